package com.syvazo.api;

import com.syvazo.api.model.ContactTypeResponse;

import io.reactivex.y.g_2;
import io.realm.u;

/**
 * Only the clearExisting flag is kept; the ContactsRefresher argument is accepted but not stored.
 */
class ContactTypesHandler implements g_2<ContactTypeResponse> {

    final boolean clearExisting;

    ContactTypesHandler(ContactsRefresher source, boolean clearExisting) {
        this.clearExisting = clearExisting;
    }

    @Override
    public void accept(ContactTypeResponse response) throws Exception {
        // Each response opens its own u instance via T1 and closes it after Q1 returns.
        u realm = u.T1();
        realm.Q1(new ContactTypesTransaction(this, response));
        realm.close();
    }
}
