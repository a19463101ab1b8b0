/*
 * Dagger factory that assembles a LicensingSource from the Application, AppPreferences and an
 * OkHttpClient. Nothing is resolved at construction; each get call asks every provider anew and
 * returns a separate LicensingSource.
 */
package com.syvazo.api;

import android.app.Application;

import com.syvazo.manager.AppPreferences;

import dagger.internal.Factory;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

public final class LicensingSourceFactory implements Factory<LicensingSource> {
    private final Provider<Application> applicationProvider;

    private final Provider<AppPreferences> managerProvider;

    private final Provider<OkHttpClient> okHttpClientProvider;

    public LicensingSourceFactory(Provider<Application> applicationProvider,
                                  Provider<AppPreferences> managerProvider,
                                  Provider<OkHttpClient> okHttpClientProvider) {
        this.applicationProvider = applicationProvider;
        this.managerProvider = managerProvider;
        this.okHttpClientProvider = okHttpClientProvider;
    }

    @Override
    public LicensingSource get() {
        // Arguments are evaluated left to right, so the providers are queried in the order
        // application, preferences, HTTP client, and any side effects of resolving them happen in
        // that order.
        return new LicensingSource(
                applicationProvider.get(), managerProvider.get(), okHttpClientProvider.get());
    }

    public static Factory<LicensingSource> create(Provider<Application> applicationProvider,
                                            Provider<AppPreferences> managerProvider,
                                            Provider<OkHttpClient> okHttpClientProvider) {
        // create only stores the three providers.
        return new LicensingSourceFactory(
                applicationProvider, managerProvider, okHttpClientProvider);
    }
}
