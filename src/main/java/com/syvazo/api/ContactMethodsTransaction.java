package com.syvazo.api;

import com.syvazo.api.model.ContactMethodResponse;
import com.syvazo.realm.model.Label;

import io.realm.u;

/**
 * P1 runs on Label only when clearExisting is set, and always before a2 receives the contact
 * method list.
 */
class ContactMethodsTransaction implements u.a {

    final ContactMethodsHandler handler;
    final ContactMethodResponse response;

    ContactMethodsTransaction(ContactMethodsHandler handler,
                              ContactMethodResponse response) {
        this.handler = handler;
        this.response = response;
    }

    @Override
    public void a(u realm) {
        if (handler.clearExisting)
            realm.P1(Label.class);

        realm.a2(response.contactMethodList);
    }

}
