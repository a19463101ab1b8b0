// Stand-in for the Intercom Android SDK (io.intercom.android:intercom-sdk), which is not served
// here. A plain stand-in: it connects to no messaging service and opens no messenger.
package io.intercom.android.sdk;

import android.app.Application;

/**
 * initialize(...) once from the application, then client() for the calls the app makes.
 */
public class Intercom {

    private static Intercom client;

    private final String apiKey;
    private final String appId;

    private Intercom(String apiKey, String appId) {
        this.apiKey = apiKey;
        this.appId = appId;
    }

    public static synchronized void initialize(Application application, String apiKey, String appId) {
        client = new Intercom(apiKey, appId);
    }

    /**
     * @throws IllegalStateException when initialize has not been called yet
     */
    public static synchronized Intercom client() {
        if (client == null) {
            throw new IllegalStateException("Please call Intercom.initialize() before requesting the client.");
        }
        return client;
    }

    /**
     * Opens nothing: there is no messenger here.
     */
    public void displayMessageComposer() {
    }
}
