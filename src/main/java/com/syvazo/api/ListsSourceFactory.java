package com.syvazo.api;

import com.syvazo.manager.AppPreferences;

import dagger.internal.b;

import k.a.a;

/**
 * Every get() builds a new ListsSource and queries both providers again, so any scoping comes from
 * the providers.
 */
public final class ListsSourceFactory implements b<ListsSource> {
    private final a<ListsApi> listsApiProvider;

    private final a<AppPreferences> managerProvider;

    public ListsSourceFactory(a<ListsApi> listsApiProvider,
                              a<AppPreferences> managerProvider) {
        this.listsApiProvider = listsApiProvider;
        this.managerProvider = managerProvider;
    }

    @Override
    public ListsSource get() {
        // Argument order follows the ListsSource constructor: api first, then preferences.
        return new ListsSource(listsApiProvider.get(), managerProvider.get());
    }

    public static b<ListsSource> create(a<ListsApi> listsApiProvider,
                                        a<AppPreferences> managerProvider) {
        return new ListsSourceFactory(listsApiProvider, managerProvider);
    }
}
