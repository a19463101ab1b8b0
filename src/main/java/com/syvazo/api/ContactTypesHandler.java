package com.syvazo.api;

import com.syvazo.api.model.ContactTypeResponse;

import io.reactivex.functions.Consumer;
import io.realm.Realm;

/**
 * Only the clearExisting flag is kept; the ContactsRefresher argument is accepted but not stored.
 */
class ContactTypesHandler implements Consumer<ContactTypeResponse> {

    final boolean clearExisting;

    ContactTypesHandler(ContactsRefresher source, boolean clearExisting) {
        this.clearExisting = clearExisting;
    }

    @Override
    public void accept(ContactTypeResponse response) throws Exception {
        // Each response opens its own Realm instance via getDefaultInstance and closes it once executeTransaction returns or throws.
        Realm realm = Realm.getDefaultInstance();
        try {
            realm.executeTransaction(new ContactTypesTransaction(this, response));
        } finally {
            realm.close();
        }
    }
}
