/*
 * Dagger factory that returns a new TagsLoader on each get call, passing in the TagsApi its
 * provider supplies at that moment.
 */
package com.syvazo.api;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class TagsLoaderFactory implements Factory<TagsLoader> {
    private final Provider<TagsApi> tagsApiProvider;

    public TagsLoaderFactory(Provider<TagsApi> tagsApiProvider) {
        this.tagsApiProvider = tagsApiProvider;
    }

    @Override
    public TagsLoader get() {
        return new TagsLoader(tagsApiProvider.get());
    }

    /**
     * create stores the provider without resolving it.
     */
    public static Factory<TagsLoader> create(Provider<TagsApi> tagsApiProvider) {
        return new TagsLoaderFactory(tagsApiProvider);
    }
}
