// Stand-in for Firebase Analytics (com.google.firebase:firebase-analytics), which is not served
// here. A plain stand-in: events are accepted and recorded nowhere.
package com.google.firebase.analytics;

import android.content.Context;
import android.os.Bundle;

/**
 * One shared instance for the process; logEvent sends nothing anywhere.
 */
public final class FirebaseAnalytics {

    private static FirebaseAnalytics instance;

    private FirebaseAnalytics() {
    }

    public static synchronized FirebaseAnalytics getInstance(Context context) {
        if (instance == null) {
            instance = new FirebaseAnalytics();
        }
        return instance;
    }

    /**
     * Accepts the event and its parameters and records nothing.
     */
    public void logEvent(String name, Bundle params) {
    }
}
