/*
 * Dagger factory that produces a new DonationSource on each get call from a DonationsApi and an
 * AppPreferences, both taken from their providers only when get runs.
 */
package com.syvazo.api;

import com.syvazo.manager.AppPreferences;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DonationSourceFactory implements Factory<DonationSource> {
    private final Provider<DonationsApi> donationsApiProvider;

    private final Provider<AppPreferences> managerProvider;

    public DonationSourceFactory(Provider<DonationsApi> donationsApiProvider,
                                 Provider<AppPreferences> managerProvider) {
        this.donationsApiProvider = donationsApiProvider;
        this.managerProvider = managerProvider;
    }

    @Override
    public DonationSource get() {
        // Both providers are called on every get, so whether DonationSource instances share the
        // API or preferences object depends entirely on how those providers are scoped.
        return new DonationSource(donationsApiProvider.get(), managerProvider.get());
    }

    public static Factory<DonationSource> create(Provider<DonationsApi> donationsApiProvider,
                                           Provider<AppPreferences> managerProvider) {
        return new DonationSourceFactory(donationsApiProvider, managerProvider);
    }
}
