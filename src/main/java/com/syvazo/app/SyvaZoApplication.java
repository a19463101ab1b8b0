package com.syvazo.app;

import android.app.Application;
import android.content.Context;

import androidx.multidex.MultiDex;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.newrelic.agent.android.NewRelic;

import app.di.AppComponent;
import app.di.DaggerAppComponent;
import app.di2.ApiModule;
import app.di2.AppModule;
import app.di2.NetworkModule;
import app.migration.AppMigration;

import io.intercom.android.sdk.Intercom;
import io.realm.Realm;
import io.realm.RealmConfiguration;

/**
 * Holds process-wide statics: the injection component, the analytics instance and the application
 * itself. All are set in onCreate, so the getters return null if called before it runs.
 */
public class SyvaZoApplication extends Application {

    private static SyvaZoApplication application;

    private static FirebaseAnalytics analytics;

    private static AppComponent component;

    /**
     * Retrieve the dependency injection component.
     * @return The {@linkplain AppComponent}
     */
    public static AppComponent getComponent(){
        return component;

    }

    /**
     * The shared analytics instance.
     * @return The {@linkplain FirebaseAnalytics}
     */
    public static FirebaseAnalytics getAnalytics(){
        return analytics;

    }

    /**
     * Returns the application as a Context. It is null until onCreate has run.
     */
    public static Context getInstance(){
        return application;

    }

    // Enables multidex support
    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // MultiDex.install has to run here, after super.attachBaseContext and before onCreate, so
        // classes in secondary dex files can be loaded from then on.
        MultiDex.install(this);

    }

    @Override
    public void onCreate() {
        super.onCreate();

        application = this;

        // Builds the injection component
        component =  DaggerAppComponent.builder()
                .apiModule(new ApiModule())
                .appModule(new AppModule(this))
                .networkModule(new NetworkModule())
                .build();

        // Initialize Realm
        Realm.init(this);

        // Setup the Configuration file
        RealmConfiguration.Builder realmConfig = new RealmConfiguration.Builder();

        // Each update with changes to the database tables should increment the schema version
        realmConfig.schemaVersion(13);
        // Realm runs this migration when the schema version stored on disk is below the one
        // configured above. The version number and the migration steps must change together.
        realmConfig.migration(new AppMigration());
        realmConfig.allowWritesOnUiThread(true);

        // Set the current configuration for this Realm
        Realm.setDefaultConfiguration(realmConfig.build());

        // Initialize Intercom
        Intercom.initialize(this, "YOUR_INTERCOM_API_KEY", "YOUR_INTERCOM_APP_ID");

        // Obtain the shared Firebase Analytics Instance
        analytics = FirebaseAnalytics.getInstance(this);

        // Start New Relic monitoring
        NewRelic.withApplicationToken("YOUR_NEW_RELIC_APP_TOKEN").start(this.getApplicationContext());

    }
    
}
