package com.syvazo.api;

import com.syvazo.manager.AppPreferences;

import dagger.internal.b;

import k.a.a;

/**
 * Every get() builds a new ContactsSource and queries both providers again, so any scoping comes
 * from the providers.
 */
public final class ContactsSourceFactory implements b<ContactsSource> {
    private final a<ContactsApi> contactsApiProvider;

    private final a<AppPreferences> managerProvider;

    public ContactsSourceFactory(a<ContactsApi> contactsApiProvider,
                                 a<AppPreferences> managerProvider) {
        this.contactsApiProvider = contactsApiProvider;
        this.managerProvider = managerProvider;
    }

    @Override
    public ContactsSource get() {
        // Argument order follows the ContactsSource constructor: api first, then preferences.
        return new ContactsSource(contactsApiProvider.get(), managerProvider.get());
    }

    public static b<ContactsSource> create(a<ContactsApi> contactsApiProvider,
                                           a<AppPreferences> managerProvider) {
        return new ContactsSourceFactory(contactsApiProvider, managerProvider);
    }
}
