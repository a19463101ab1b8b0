package com.syvazo.api;

import com.syvazo.manager.AppPreferences;

import dagger.internal.b;

import k.a.a;

/**
 * Every get() builds a new DonationSource and queries both providers again, so any scoping comes
 * from the providers.
 */
public final class DonationSourceFactory implements b<DonationSource> {
    private final a<DonationsApi> donationsApiProvider;

    private final a<AppPreferences> managerProvider;

    public DonationSourceFactory(a<DonationsApi> donationsApiProvider,
                                 a<AppPreferences> managerProvider) {
        this.donationsApiProvider = donationsApiProvider;
        this.managerProvider = managerProvider;
    }

    @Override
    public DonationSource get() {
        // Argument order follows the DonationSource constructor: api first, then preferences.
        return new DonationSource(donationsApiProvider.get(), managerProvider.get());
    }

    public static b<DonationSource> create(a<DonationsApi> donationsApiProvider,
                                           a<AppPreferences> managerProvider) {
        return new DonationSourceFactory(donationsApiProvider, managerProvider);
    }
}
