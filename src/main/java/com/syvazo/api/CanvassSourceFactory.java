/*
 * Dagger factory that builds a CanvassSource from three providers: app preferences, a ListsSource
 * and the PeopleApi. Each get() call asks every provider for a value and constructs a new
 * CanvassSource, so any scoping comes from the providers or the component, not from this class.
 */
package com.syvazo.api;

import com.syvazo.manager.AppPreferences;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CanvassSourceFactory implements Factory<CanvassSource> {

    private final Provider<AppPreferences> managerProvider;

    private final Provider<ListsSource> listsSourceProvider;

    private final Provider<PeopleApi> peopleApiProvider;

    public CanvassSourceFactory(Provider<AppPreferences> managerProvider,
                                Provider<ListsSource> listsSourceProvider, Provider<PeopleApi> peopleApiProvider) {
        this.managerProvider = managerProvider;
        this.listsSourceProvider = listsSourceProvider;
        this.peopleApiProvider = peopleApiProvider;
    }

    @Override
    public CanvassSource get() {
        return new CanvassSource(
                managerProvider.get(), listsSourceProvider.get(), peopleApiProvider.get());
    }

    /**
     * Static entry point that only wraps the three providers; no provider is asked for a value
     * until get() is called.
     */
    public static Factory<CanvassSource> create(Provider<AppPreferences> managerProvider,
                                          Provider<ListsSource> listsSourceProvider, Provider<PeopleApi> peopleApiProvider) {
        return new CanvassSourceFactory(managerProvider, listsSourceProvider, peopleApiProvider);
    }
}
