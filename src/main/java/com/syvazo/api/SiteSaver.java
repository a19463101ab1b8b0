/*
 * Flat-map step for a sites fetch: it writes the response's sites to the default Realm in one
 * SiteSaveTransaction, closes the Realm, then emits the same site objects one at a time for the
 * next step.
 */
package com.syvazo.api;

import com.syvazo.api.model.SitesResponse;
import com.syvazo.realm.model.Organization;

import io.reactivex.Observable;
import io.reactivex.functions.Function;
import io.realm.Realm;

/**
 * Saves fetched sites in Realm and emits them one by one.
 */
class SiteSaver implements Function<SitesResponse, Observable<Organization>> {

    final boolean clearExisting;

    SiteSaver(SitesAndSurveysSource source, boolean clearExisting) {
        this.clearExisting = clearExisting;
    }

    @Override
    public Observable<Organization> apply(SitesResponse response) throws Exception {
        Realm realm = Realm.getDefaultInstance();
        realm.executeTransaction(new SiteSaveTransaction(this, response));
        realm.close();
        return Observable.fromIterable(response.sites);
    }
}
