package com.syvazo.api;

import com.syvazo.manager.AppPreferences;
import com.newrelic.agent.android.instrumentation.Instrumented;
import com.newrelic.agent.android.instrumentation.okhttp3.OkHttp3Instrumentation;

import java.io.IOException;

import okhttp3.b0;
import okhttp3.d0;
import okhttp3.x;

@Instrumented
public class AuthInterceptor implements x {

    private AppPreferences manager;

    public AuthInterceptor(AppPreferences manager) {
        this.manager = manager;
    }

    @Override
    public d0 a(x.a chain) throws IOException {
        b0 request = chain.request();

        String searchString = "slug";
        String realSlug = manager.getSlugName();
        // Every "slug" anywhere in the URL, path or query, is replaced. replaceAll reads realSlug
        // as a replacement pattern, so '$' or '\' in it are interpreted, and a null slug makes it
        // throw.
        String requestUrl = request.i().toString().replaceAll(searchString, realSlug);

        b0.a requestBuilder = request.h();
        requestBuilder.a("Accept", "application/json");
        requestBuilder.a("Content-type", "application/json");
        // String.format turns a null token into the text "Bearer null".
        requestBuilder.a("Authorization", String.format("Bearer %s", manager.getAccessToken()));
        requestBuilder.g(requestUrl);
        b0 newRequest = !(requestBuilder instanceof b0.a)
                ? requestBuilder.b()
                : OkHttp3Instrumentation.build(requestBuilder);

        return chain.a(newRequest);
    }
}
