/*
 * OkHttp interceptor that rewrites each request before passing it on. It substitutes the stored
 * slug name into the URL and adds JSON Accept and Content-type headers. It also adds a Bearer
 * Authorization header built from the access token, and AppPreferences is read afresh on every
 * request for both the slug name and the token.
 */
package com.syvazo.api;

import com.syvazo.manager.AppPreferences;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class AuthInterceptor implements Interceptor {

    private AppPreferences manager;

    public AuthInterceptor(AppPreferences manager) {
        this.manager = manager;
    }

    @Override
    public Response intercept(Interceptor.Chain chain) throws IOException {
        Request request = chain.request();

        String searchString = "slug";
        String realSlug = manager.getSlugName();
        // Every occurrence of "slug" anywhere in the full URL string is replaced. For example,
        // "/slug/contacts" with slug name "acme" becomes "/acme/contacts".
        String requestUrl = request.url().toString().replaceAll(searchString, realSlug);

        Request.Builder requestBuilder = request.newBuilder();
        requestBuilder.addHeader("Accept", "application/json");
        requestBuilder.addHeader("Content-type", "application/json");
        requestBuilder.addHeader("Authorization", String.format("Bearer %s", manager.getAccessToken()));
        requestBuilder.url(requestUrl);
        Request newRequest = requestBuilder.build();

        return chain.proceed(newRequest);
    }
}
