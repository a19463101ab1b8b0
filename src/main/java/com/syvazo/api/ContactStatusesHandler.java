package com.syvazo.api;

import com.syvazo.api.model.ContactStatusResponse;

import io.reactivex.y.g_2;
import io.realm.u;

/**
 * Only the clearExisting flag is kept; the ContactsRefresher argument is accepted but not stored
 * here.
 */
class ContactStatusesHandler implements g_2<ContactStatusResponse> {

    final boolean clearExisting;

    ContactStatusesHandler(ContactsRefresher source, boolean clearExisting) {
        this.clearExisting = clearExisting;
    }

    @Override
    public void accept(ContactStatusResponse response) throws Exception {
        // Each response opens its own u instance via T1 and closes it after Q1 returns.
        u realm = u.T1();
        realm.Q1(new ContactStatusesTransaction(this, response));
        realm.close();
    }
}
