package com.syvazo.api;

import com.newrelic.agent.android.instrumentation.Instrumented;
import com.newrelic.agent.android.instrumentation.okhttp3.OkHttp3Instrumentation;

import java.io.IOException;

import okhttp3.b0;
import okhttp3.d0;
import okhttp3.w;
import okhttp3.x;

/**
 * Adds the API key as a "key" query parameter to every outgoing URL; the rest of the request is
 * carried over.
 */
@Instrumented
public class ApiKeyInterceptor implements x {

    private String apiKey;

    public ApiKeyInterceptor(String apiKey) {
        this.apiKey = apiKey;
    }

    @Override
    public d0 a(x.a chain) throws IOException {
        b0.a originalRequest = chain.request().h();

        w.a urlBuilder = chain.request().i().j();

        urlBuilder.b("key", apiKey);

        // The rebuilt URL replaces the request's URL before the request is built.
        originalRequest.h(urlBuilder.c());

        b0 newRequest = !(originalRequest instanceof b0.a)
                ? originalRequest.b()
                : OkHttp3Instrumentation.build(originalRequest);
        return chain.a(newRequest);
    }
}
