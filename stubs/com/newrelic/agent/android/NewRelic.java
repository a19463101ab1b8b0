// Stand-in for the New Relic Android agent (com.newrelic.agent.android), which is not served here.
// A plain stand-in: start() starts no monitoring and custom events are recorded nowhere.
package com.newrelic.agent.android;

import android.content.Context;

import java.util.Map;

/**
 * Agent entry point as the app calls it: withApplicationToken(...).start(context) and
 * recordCustomEvent.
 */
public final class NewRelic {

    private final String token;

    private NewRelic(String token) {
        this.token = token;
    }

    public static NewRelic withApplicationToken(String token) {
        return new NewRelic(token);
    }

    /**
     * Starts no agent: nothing is monitored or sent.
     */
    public void start(Context context) {
    }

    /**
     * Records nothing, so it always answers false (not recorded).
     */
    public static boolean recordCustomEvent(String eventType, Map<String, Object> eventAttributes) {
        return false;
    }
}
