/*
 * Realm transaction run by SiteSaver: when the saver's clearExisting flag is set it first deletes
 * every stored Organization, then inserts or updates the response's sites, so a replace leaves
 * only these sites.
 */
package com.syvazo.api;

import com.syvazo.api.model.SitesResponse;
import com.syvazo.realm.model.Organization;

import io.realm.Realm;

class SiteSaveTransaction implements Realm.Transaction {

    final SiteSaver saver;
    final SitesResponse response;

    SiteSaveTransaction(SiteSaver saver, SitesResponse response) {
        this.saver = saver;
        this.response = response;
    }

    @Override
    public void execute(Realm realm) {
        if (saver.clearExisting) {
            realm.delete(Organization.class);
        }
        realm.insertOrUpdate(response.sites);
    }
}
