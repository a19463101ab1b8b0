/*
 * OkHttp interceptor that rebuilds each request passing through it so that its URL carries the
 * stored key as a "key" query parameter, then hands the rebuilt request on down the chain.
 */
package com.syvazo.api;

import java.io.IOException;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class ApiKeyInterceptor implements Interceptor {

    private String apiKey;

    public ApiKeyInterceptor(String apiKey) {
        this.apiKey = apiKey;
    }

    @Override
    public Response intercept(Interceptor.Chain chain) throws IOException {
        Request.Builder requestBuilder = chain.request().newBuilder();

        HttpUrl.Builder urlBuilder = chain.request().url().newBuilder();

        // addQueryParameter appends rather than replaces, so a URL that already has a "key"
        // parameter leaves with two of them.
        urlBuilder.addQueryParameter("key", apiKey);

        requestBuilder.url(urlBuilder.build());

        Request newRequest = requestBuilder.build();
        return chain.proceed(newRequest);
    }
}
