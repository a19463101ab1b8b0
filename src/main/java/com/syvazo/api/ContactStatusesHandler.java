package com.syvazo.api;

import com.syvazo.api.model.ContactStatusResponse;

import io.reactivex.functions.Consumer;
import io.realm.Realm;

/**
 * Only the clearExisting flag is kept; the ContactsRefresher argument is accepted but not stored
 * here.
 */
class ContactStatusesHandler implements Consumer<ContactStatusResponse> {

    final boolean clearExisting;

    ContactStatusesHandler(ContactsRefresher source, boolean clearExisting) {
        this.clearExisting = clearExisting;
    }

    @Override
    public void accept(ContactStatusResponse response) throws Exception {
        // Each response opens its own Realm instance via getDefaultInstance and closes it once executeTransaction returns or throws.
        Realm realm = Realm.getDefaultInstance();
        try {
            realm.executeTransaction(new ContactStatusesTransaction(this, response));
        } finally {
            realm.close();
        }
    }
}
