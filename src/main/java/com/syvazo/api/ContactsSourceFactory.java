/*
 * Dagger factory that produces a new ContactsSource on each get call from a ContactsApi and an
 * AppPreferences, each taken from its provider only when get runs.
 */
package com.syvazo.api;

import com.syvazo.manager.AppPreferences;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ContactsSourceFactory implements Factory<ContactsSource> {
    private final Provider<ContactsApi> contactsApiProvider;

    private final Provider<AppPreferences> managerProvider;

    public ContactsSourceFactory(Provider<ContactsApi> contactsApiProvider,
                                 Provider<AppPreferences> managerProvider) {
        this.contactsApiProvider = contactsApiProvider;
        this.managerProvider = managerProvider;
    }

    @Override
    public ContactsSource get() {
        // Both providers are called again on every get, so whether instances are shared depends on
        // the providers' own scoping.
        return new ContactsSource(contactsApiProvider.get(), managerProvider.get());
    }

    public static Factory<ContactsSource> create(Provider<ContactsApi> contactsApiProvider,
                                           Provider<AppPreferences> managerProvider) {
        return new ContactsSourceFactory(contactsApiProvider, managerProvider);
    }
}
