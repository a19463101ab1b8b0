package com.syvazo.api;

import com.syvazo.api.model.ContactStatusResponse;
import com.syvazo.realm.model.Category;

import io.realm.u;

/**
 * P1 runs on Category only when clearExisting is set, and always before a2 receives the contact
 * status list.
 */
class ContactStatusesTransaction implements u.a {

    final ContactStatusesHandler handler;
    final ContactStatusResponse response;

    ContactStatusesTransaction(ContactStatusesHandler handler,
                               ContactStatusResponse response) {
        this.handler = handler;
        this.response = response;
    }

    @Override
    public void a(u realm) {
        if (handler.clearExisting)
            realm.P1(Category.class);

        realm.a2(response.contactStatusList);
    }

}
