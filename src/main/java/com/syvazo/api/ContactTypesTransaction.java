package com.syvazo.api;

import com.syvazo.api.model.ContactTypeResponse;
import com.syvazo.realm.model.Option;

import io.realm.u;

/**
 * P1 runs on Option only when clearExisting is set, and always before a2 receives the contact type
 * list.
 */
class ContactTypesTransaction implements u.a {

    final ContactTypesHandler handler;
    final ContactTypeResponse response;

    ContactTypesTransaction(ContactTypesHandler handler,
                                   ContactTypeResponse response) {
        this.handler = handler;
        this.response = response;
    }

    @Override
    public void a(u realm) {
        if (handler.clearExisting)
            realm.P1(Option.class);

        realm.a2(response.contactTypeList);
    }

}
