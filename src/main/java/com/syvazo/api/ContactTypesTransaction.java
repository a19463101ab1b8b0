package com.syvazo.api;

import com.syvazo.api.model.ContactTypeResponse;
import com.syvazo.realm.model.Option;

import io.realm.Realm;

/**
 * delete runs on Option only when clearExisting is set, and always before insertOrUpdate receives the contact type
 * list.
 */
class ContactTypesTransaction implements Realm.Transaction {

    final ContactTypesHandler handler;
    final ContactTypeResponse response;

    ContactTypesTransaction(ContactTypesHandler handler,
                                   ContactTypeResponse response) {
        this.handler = handler;
        this.response = response;
    }

    @Override
    public void execute(Realm realm) {
        if (handler.clearExisting)
            realm.delete(Option.class);

        realm.insertOrUpdate(response.contactTypeList);
    }

}
