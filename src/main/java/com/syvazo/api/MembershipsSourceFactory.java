/*
 * Dagger factory that returns a new MembershipsSource on each get call, built from the
 * MembershipsApi its single provider supplies at that moment.
 */
package com.syvazo.api;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MembershipsSourceFactory implements Factory<MembershipsSource> {
    private final Provider<MembershipsApi> membershipsApiProvider;

    public MembershipsSourceFactory(Provider<MembershipsApi> membershipsApiProvider) {
        this.membershipsApiProvider = membershipsApiProvider;
    }

    @Override
    public MembershipsSource get() {
        // Unlike the other source factories in this package, no AppPreferences is supplied here.
        return new MembershipsSource(membershipsApiProvider.get());
    }

    public static Factory<MembershipsSource> create(Provider<MembershipsApi> membershipsApiProvider) {
        return new MembershipsSourceFactory(membershipsApiProvider);
    }
}
