/*
 * Builds, for each test, the provider graph by hand from the generated factories, so subclasses
 * can create sources from apiModule, retrofit and preferences. Every provider is wrapped in
 * DoubleCheck, so within one test each get() returns one shared instance, for example one
 * AppPreferences seen by the interceptor and by the test. wire() must run before any provider is
 * read, and unwire() resets the Rx plugin hooks, stops the server and clears the host property so
 * nothing leaks into the next test class.
 */
package com.syvazo.api;

import android.app.Application;

import com.syvazo.manager.AppPreferences;
import com.google.gson.Gson;

import org.junit.After;
import org.junit.Before;
import org.robolectric.RuntimeEnvironment;

import app.di2.ApiInterceptorFactory;
import app.di2.ApiModule;
import app.di2.AppModule;
import app.di2.ApplicationFactory;
import app.di2.ConverterFactoryFactory;
import app.di2.GsonFactory;
import app.di2.ManagerFactory;
import app.di2.NetworkModule;
import app.di2.OkHttpClientFactory;
import app.di2.RetrofitFactory;
import dagger.internal.DoubleCheck;
import io.reactivex.android.plugins.RxAndroidPlugins;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;
import javax.inject.Provider;
import retrofit2.Retrofit;
import stubserver.StubServer;

/**
 * Wires the sources as the app's component does, against a freshly seeded server stand-in that
 * the host setting points at, signed in with its test token. The schedulers run in place, so
 * each call has finished when it returns.
 */
abstract class SourcesTestBase {

    final NetworkModule networkModule = new NetworkModule();
    final ApiModule apiModule = new ApiModule();
    final AppModule appModule = new AppModule(RuntimeEnvironment.getApplication());
    Provider<Application> application;
    Provider<Gson> gson;
    Provider<AppPreferences> preferences;
    Provider<Retrofit> retrofit;

    @Before
    public void wire() {
        // Set first, before any provider is built, so whatever reads the host property sees the
        // address that StubServer.start() returned.
        System.setProperty("syvazo.host", StubServer.start());
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> Schedulers.trampoline());
        RxAndroidPlugins.setMainThreadSchedulerHandler(scheduler -> Schedulers.trampoline());
        // DoubleCheck.provider caches the first get(), so preferences is one instance, shared by
        // the manager factory's users, the interceptor and the test.
        application = DoubleCheck.provider(ApplicationFactory.create(appModule));
        gson = DoubleCheck.provider(GsonFactory.create(networkModule));
        preferences = DoubleCheck.provider(ManagerFactory.create(appModule, application, gson));
        retrofit = DoubleCheck.provider(RetrofitFactory.create(networkModule,
                DoubleCheck.provider(OkHttpClientFactory.create(networkModule,
                        ApiInterceptorFactory.create(networkModule, preferences))),
                DoubleCheck.provider(ConverterFactoryFactory.create(networkModule, gson))));
        // The token and slug are written into the same cached preferences instance that the
        // interceptor factory was given.
        preferences.get().setAccessToken(StubServer.testToken());
        preferences.get().setSlugName("springfield");
    }

    @After
    public void unwire() {
        // Resetting the plugins restores the real schedulers, so a later test is not left on
        // trampoline.
        RxJavaPlugins.reset();
        RxAndroidPlugins.reset();
        StubServer.stop();
        System.clearProperty("syvazo.host");
    }
}
