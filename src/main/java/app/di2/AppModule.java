/*
 * Holds the Application given to the constructor and supplies it, a new AppPreferences built from
 * it and a Gson, and a fixed key string.
 */
package app.di2;

import android.app.Application;

import com.syvazo.manager.AppPreferences;
import com.google.gson.Gson;

public class AppModule {
    private Application application;

    public AppModule(Application application) {
        this.application = application;
    }

    Application getApplication() {
        return application;
    }

    /**
     * Builds a fresh AppPreferences on every call, so whether one instance is shared depends on
     * how the caller scopes it.
     */
    AppPreferences createManager(Application application, Gson gson) {
        return new AppPreferences(application, gson);
    }

    String googleApiKey() {
        return "YOUR_GOOGLE_API_KEY";
    }
}
