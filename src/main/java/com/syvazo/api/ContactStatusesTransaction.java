package com.syvazo.api;

import com.syvazo.api.model.ContactStatusResponse;
import com.syvazo.realm.model.Category;

import io.realm.Realm;

/**
 * delete runs on Category only when clearExisting is set, and always before insertOrUpdate receives the contact
 * status list.
 */
class ContactStatusesTransaction implements Realm.Transaction {

    final ContactStatusesHandler handler;
    final ContactStatusResponse response;

    ContactStatusesTransaction(ContactStatusesHandler handler,
                               ContactStatusResponse response) {
        this.handler = handler;
        this.response = response;
    }

    @Override
    public void execute(Realm realm) {
        if (handler.clearExisting)
            realm.delete(Category.class);

        realm.insertOrUpdate(response.contactStatusList);
    }

}
