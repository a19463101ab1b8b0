package com.syvazo.api;

import com.syvazo.manager.AppPreferences;

import dagger.internal.b;

import k.a.a;

/**
 * Every get() builds a new PeopleSource and queries both providers again, so any scoping comes
 * from the providers.
 */
public final class PeopleSourceFactory implements b<PeopleSource> {
    private final a<PeopleApi> peopleApiProvider;

    private final a<AppPreferences> managerProvider;

    public PeopleSourceFactory(a<PeopleApi> peopleApiProvider,
                               a<AppPreferences> managerProvider) {
        this.peopleApiProvider = peopleApiProvider;
        this.managerProvider = managerProvider;
    }

    @Override
    public PeopleSource get() {
        // Argument order follows the PeopleSource constructor: api first, then preferences.
        return new PeopleSource(peopleApiProvider.get(), managerProvider.get());
    }

    public static b<PeopleSource> create(a<PeopleApi> peopleApiProvider,
                                         a<AppPreferences> managerProvider) {
        return new PeopleSourceFactory(peopleApiProvider, managerProvider);
    }
}
