/*
 * Dagger factory that builds a new ContactsRefresher on each get call, taking the ContactsApi from
 * its provider at that moment rather than at construction.
 */
package com.syvazo.api;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ContactsRefresherFactory implements Factory<ContactsRefresher> {
    private final Provider<ContactsApi> contactsApiProvider;

    public ContactsRefresherFactory(Provider<ContactsApi> contactsApiProvider) {
        this.contactsApiProvider = contactsApiProvider;
    }

    @Override
    public ContactsRefresher get() {
        return new ContactsRefresher(contactsApiProvider.get());
    }

    /**
     * create only wraps the provider; nothing is resolved until get runs.
     */
    public static Factory<ContactsRefresher> create(Provider<ContactsApi> contactsApiProvider) {
        return new ContactsRefresherFactory(contactsApiProvider);
    }
}
