// Stand-in for the New Relic agent's OkHttp3Instrumentation, which is not served here. It hands
// each call on to OkHttp directly, with no tracing.
package com.newrelic.agent.android.instrumentation.okhttp3;

import okhttp3.Request;

public final class OkHttp3Instrumentation {

    private OkHttp3Instrumentation() {
    }

    public static Request build(Request.Builder builder) {
        return builder.build();
    }
}
