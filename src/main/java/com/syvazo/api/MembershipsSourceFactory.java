package com.syvazo.api;

import dagger.internal.b;

import k.a.a;

/**
 * Every get() builds a new MembershipsSource and asks the provider for MembershipsApi again;
 * nothing is cached.
 */
public final class MembershipsSourceFactory implements b<MembershipsSource> {
    private final a<MembershipsApi> membershipsApiProvider;

    public MembershipsSourceFactory(a<MembershipsApi> membershipsApiProvider) {
        this.membershipsApiProvider = membershipsApiProvider;
    }

    @Override
    public MembershipsSource get() {
        return new MembershipsSource(membershipsApiProvider.get());
    }

    public static b<MembershipsSource> create(a<MembershipsApi> membershipsApiProvider) {
        return new MembershipsSourceFactory(membershipsApiProvider);
    }
}
