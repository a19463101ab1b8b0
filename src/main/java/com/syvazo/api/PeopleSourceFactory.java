/*
 * Dagger factory that returns a new PeopleSource on each get call, combining a PeopleApi and an
 * AppPreferences that are resolved from their providers only inside get.
 */
package com.syvazo.api;

import com.syvazo.manager.AppPreferences;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PeopleSourceFactory implements Factory<PeopleSource> {
    private final Provider<PeopleApi> peopleApiProvider;

    private final Provider<AppPreferences> managerProvider;

    public PeopleSourceFactory(Provider<PeopleApi> peopleApiProvider,
                               Provider<AppPreferences> managerProvider) {
        this.peopleApiProvider = peopleApiProvider;
        this.managerProvider = managerProvider;
    }

    @Override
    public PeopleSource get() {
        // Both providers are consulted on every call, so two PeopleSource instances share an API
        // or preferences object only if the providers return the same one.
        return new PeopleSource(peopleApiProvider.get(), managerProvider.get());
    }

    public static Factory<PeopleSource> create(Provider<PeopleApi> peopleApiProvider,
                                         Provider<AppPreferences> managerProvider) {
        return new PeopleSourceFactory(peopleApiProvider, managerProvider);
    }
}
