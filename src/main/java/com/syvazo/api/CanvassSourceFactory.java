package com.syvazo.api;

import com.syvazo.manager.AppPreferences;

import dagger.internal.b;

import k.a.a;

/**
 * Builds a new CanvassSource on every get(), reading each provider at that moment. Nothing is
 * cached.
 */
public final class CanvassSourceFactory implements b<CanvassSource> {

    private final a<AppPreferences> managerProvider;

    private final a<ListsSource> listsSourceProvider;

    private final a<PeopleApi> peopleApiProvider;

    public CanvassSourceFactory(a<AppPreferences> managerProvider,
                                a<ListsSource> listsSourceProvider, a<PeopleApi> peopleApiProvider) {
        this.managerProvider = managerProvider;
        this.listsSourceProvider = listsSourceProvider;
        this.peopleApiProvider = peopleApiProvider;
    }

    @Override
    public CanvassSource get() {
        // Arguments must stay in CanvassSource's constructor order: preferences, lists source,
        // then people API.
        return new CanvassSource(
                managerProvider.get(), listsSourceProvider.get(), peopleApiProvider.get());
    }

    public static b<CanvassSource> create(a<AppPreferences> managerProvider,
                                          a<ListsSource> listsSourceProvider, a<PeopleApi> peopleApiProvider) {
        return new CanvassSourceFactory(managerProvider, listsSourceProvider, peopleApiProvider);
    }
}
