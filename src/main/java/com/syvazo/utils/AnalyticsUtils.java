package com.syvazo.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;

import com.syvazo.app.SyvaZoApplication;
import com.newrelic.agent.android.NewRelic;

import java.util.HashMap;
import java.util.Map;

/**
 * Utility class to share methods to reach analytics.
 */

public class AnalyticsUtils {

    /**
     * Logs a specified event using an analytics tool.
     *
     * @param message a String description of the event.
     */
    public static void logAnalyticsEvent(String message) {
        Context context = SyvaZoApplication.getInstance();
        SharedPreferences
                defaultPreferences = PreferenceManager.getDefaultSharedPreferences(context);

        // With no preferences the event is dropped without being logged.
        if (defaultPreferences == null) return;

        String email = defaultPreferences.getString("user_email", ""); //$NON-NLS-1$
        // user_id is stored as an int, so an absent id becomes "0" and is sent as text, alongside
        // an email that defaults to "".
        String uid = String.valueOf(defaultPreferences.getInt("user_id", 0));

        Bundle eventBundle = new Bundle();
        eventBundle.putString("user_email", email); //$NON-NLS-1$
        eventBundle.putString("user_id", uid); //$NON-NLS-1$
        SyvaZoApplication.getAnalytics().logEvent(message, eventBundle);
    }

    /**
     * Publishes error event to new-relic
     *
     * @param eventType     Identifies the type of the event
     * @param errorMessage  the error message recorded with the event
     */
    public static void recordErrorEvent(String eventType, String errorMessage) {
        Context context = SyvaZoApplication.getInstance();
        SharedPreferences
                defaultPreferences = PreferenceManager.getDefaultSharedPreferences(context);

        if (defaultPreferences == null) return;

        String email = defaultPreferences.getString("user_email", ""); //$NON-NLS-1$
        String uid = String.valueOf(defaultPreferences.getInt("user_id", 0));

        // New Relic receives the same user_email and user_id keys as the analytics bundle.
        Map<String, Object> eventMap = new HashMap<>();
        eventMap.put("user_email", email);
        eventMap.put("user_id", uid);
        eventMap.put("error_message", errorMessage);
        NewRelic.recordCustomEvent(eventType, eventMap);
    }
}
