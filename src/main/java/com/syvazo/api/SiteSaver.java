package com.syvazo.api;

import com.syvazo.api.model.SitesResponse;
import com.syvazo.realm.model.Organization;

import io.reactivex.m_2;
import io.reactivex.y.h_2;
import io.realm.u;

/**
 * Saves fetched sites in Realm and emits them one by one.
 */
class SiteSaver implements h_2<SitesResponse, m_2<Organization>> {

    final boolean clearExisting;

    SiteSaver(SitesAndSurveysSource outerDao, boolean clearExisting) {
        this.clearExisting = clearExisting;
    }

    /**
     * The whole page is written before its sites are emitted one by one, so later steps find each
     * site already stored.
     */
    @Override
    public m_2<Organization> apply(SitesResponse response) throws Exception {
        u realm = u.T1();
        realm.Q1(new SiteSaveTransaction(this, response));
        realm.close();
        return m_2.J(response.sites);
    }
}
