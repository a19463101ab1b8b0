/*
 * Dagger factory that returns a new ListsSource on each get call, built from a ListsApi and
 * AppPreferences pulled from their providers at call time.
 */
package com.syvazo.api;

import com.syvazo.manager.AppPreferences;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ListsSourceFactory implements Factory<ListsSource> {
    private final Provider<ListsApi> listsApiProvider;

    private final Provider<AppPreferences> managerProvider;

    public ListsSourceFactory(Provider<ListsApi> listsApiProvider,
                              Provider<AppPreferences> managerProvider) {
        this.listsApiProvider = listsApiProvider;
        this.managerProvider = managerProvider;
    }

    @Override
    public ListsSource get() {
        return new ListsSource(listsApiProvider.get(), managerProvider.get());
    }

    public static Factory<ListsSource> create(Provider<ListsApi> listsApiProvider,
                                        Provider<AppPreferences> managerProvider) {
        // create is a static alias for the constructor: it stores both providers without resolving
        // either, so creating the factory triggers no dependency lookup.
        return new ListsSourceFactory(listsApiProvider, managerProvider);
    }
}
