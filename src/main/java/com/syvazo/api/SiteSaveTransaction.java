package com.syvazo.api;

import com.syvazo.api.model.SitesResponse;
import com.syvazo.realm.model.Organization;

import io.realm.u;

/**
 * With clearExisting set, all stored Organization rows are deleted in this transaction before the
 * page's sites are written.
 */
class SiteSaveTransaction implements u.a {

    final SiteSaver saver;
    final SitesResponse response;

    SiteSaveTransaction(SiteSaver saver, SitesResponse response) {
        this.saver = saver;
        this.response = response;
    }

    @Override
    public void a(io.realm.u realm) {
        if (saver.clearExisting) {
            realm.P1(Organization.class);
        }
        realm.a2(response.sites);
    }
}
