package com.syvazo.api;

import android.app.Application;

import com.syvazo.manager.AppPreferences;

import dagger.internal.b;

import k.a.a;

import okhttp3.a0;

/**
 * Every get() builds a new LicensingSource and queries all three providers again, so any scoping
 * comes from the providers.
 */
public final class LicensingSourceFactory implements b<LicensingSource> {
    private final a<Application> applicationProvider;

    private final a<AppPreferences> managerProvider;

    private final a<a0> okHttpClientProvider;

    public LicensingSourceFactory(a<Application> applicationProvider,
                                  a<AppPreferences> managerProvider,
                                  a<a0> okHttpClientProvider) {
        this.applicationProvider = applicationProvider;
        this.managerProvider = managerProvider;
        this.okHttpClientProvider = okHttpClientProvider;
    }

    @Override
    public LicensingSource get() {
        // Argument order follows the LicensingSource constructor: application, then preferences,
        // then the HTTP client.
        return new LicensingSource(
                applicationProvider.get(), managerProvider.get(), okHttpClientProvider.get());
    }

    public static b<LicensingSource> create(a<Application> applicationProvider,
                                            a<AppPreferences> managerProvider,
                                            a<a0> okHttpClientProvider) {
        return new LicensingSourceFactory(
                applicationProvider, managerProvider, okHttpClientProvider);
    }
}
