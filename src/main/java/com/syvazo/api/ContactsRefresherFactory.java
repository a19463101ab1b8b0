package com.syvazo.api;

import dagger.internal.b;

import k.a.a;

/**
 * Every get() builds a new ContactsRefresher and asks the provider for ContactsApi again; nothing
 * is cached here.
 */
public final class ContactsRefresherFactory implements b<ContactsRefresher> {
    private final a<ContactsApi> contactsApiProvider;

    public ContactsRefresherFactory(a<ContactsApi> contactsApiProvider) {
        this.contactsApiProvider = contactsApiProvider;
    }

    @Override
    public ContactsRefresher get() {
        return new ContactsRefresher(contactsApiProvider.get());
    }

    public static b<ContactsRefresher> create(a<ContactsApi> contactsApiProvider) {
        return new ContactsRefresherFactory(contactsApiProvider);
    }
}
