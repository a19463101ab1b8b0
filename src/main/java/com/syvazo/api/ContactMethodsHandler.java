package com.syvazo.api;

import com.syvazo.api.model.ContactMethodResponse;

import io.reactivex.y.g_2;
import io.realm.u;

/**
 * Only the clearExisting flag is kept; the ContactsRefresher argument is accepted but not stored.
 */
class ContactMethodsHandler implements g_2<ContactMethodResponse> {

    final boolean clearExisting;

    ContactMethodsHandler(ContactsRefresher source, boolean clearExisting) {
        this.clearExisting = clearExisting;
    }

    @Override
    public void accept(ContactMethodResponse response) throws Exception {
        // Each response opens its own u instance via T1 and closes it after Q1 returns.
        u realm = u.T1();
        realm.Q1(new ContactMethodsTransaction(this, response));
        realm.close();
    }

}
