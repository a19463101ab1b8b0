package com.syvazo.api;

import com.syvazo.api.model.ContactMethodResponse;
import com.syvazo.realm.model.Label;

import io.realm.Realm;

/**
 * delete runs on Label only when clearExisting is set, and always before insertOrUpdate receives the contact
 * method list.
 */
class ContactMethodsTransaction implements Realm.Transaction {

    final ContactMethodsHandler handler;
    final ContactMethodResponse response;

    ContactMethodsTransaction(ContactMethodsHandler handler,
                              ContactMethodResponse response) {
        this.handler = handler;
        this.response = response;
    }

    @Override
    public void execute(Realm realm) {
        if (handler.clearExisting)
            realm.delete(Label.class);

        realm.insertOrUpdate(response.contactMethodList);
    }

}
