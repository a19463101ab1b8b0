package com.syvazo.api;

import dagger.internal.b;

import k.a.a;

/**
 * Every get() builds a new TagsLoader and asks the provider for TagsApi again.
 */
public final class TagsLoaderFactory implements b<TagsLoader> {
    private final a<TagsApi> tagsApiProvider;

    public TagsLoaderFactory(a<TagsApi> tagsApiProvider) {
        this.tagsApiProvider = tagsApiProvider;
    }

    @Override
    public TagsLoader get() {
        return new TagsLoader(tagsApiProvider.get());
    }

    public static b<TagsLoader> create(a<TagsApi> tagsApiProvider) {
        return new TagsLoaderFactory(tagsApiProvider);
    }
}
