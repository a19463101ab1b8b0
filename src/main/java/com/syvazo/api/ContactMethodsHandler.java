package com.syvazo.api;

import com.syvazo.api.model.ContactMethodResponse;

import io.reactivex.functions.Consumer;
import io.realm.Realm;

/**
 * Only the clearExisting flag is kept; the ContactsRefresher argument is accepted but not stored.
 */
class ContactMethodsHandler implements Consumer<ContactMethodResponse> {

    final boolean clearExisting;

    ContactMethodsHandler(ContactsRefresher source, boolean clearExisting) {
        this.clearExisting = clearExisting;
    }

    @Override
    public void accept(ContactMethodResponse response) throws Exception {
        // Each response opens its own Realm instance via getDefaultInstance and closes it once executeTransaction returns or throws.
        Realm realm = Realm.getDefaultInstance();
        try {
            realm.executeTransaction(new ContactMethodsTransaction(this, response));
        } finally {
            realm.close();
        }
    }

}
