package com.syvazo.api;

import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.h_2;
import com.android.volley.j_2;
import com.android.volley.n.g_2;
import com.google.gson.JsonSyntaxException;
import com.google.gson.d;
import com.newrelic.agent.android.instrumentation.GsonInstrumentation;
import com.newrelic.agent.android.instrumentation.Instrumented;

import java.io.UnsupportedEncodingException;
import java.util.Map;

/**
 * Makes a HTTP request and returns a JSON response
 */
@Instrumented
public class GsonRequest<T> extends Request<T> {

    /**
     * Each request holds its own converter instance.
     */
    private final d gson = new d();
    private final Class<T> responseType;
    private final j_2.b<T> listener;

    /**
     * @param url Request URL
     * @param responseType Class of the response type
     * @param headers Map of request headers
     * @param listener Listener when the request succeeds
     * @param errorListener Listener when the request errors
     */
    public GsonRequest(final String url, final Class<T> responseType,
                       final Map<String, String> headers,
                       final j_2.b<T> listener, final j_2.a errorListener) {
        // 0 is the GET method
        super(0, url, errorListener);
        this.responseType = responseType;
        this.listener = listener;
    }

    @Override
    protected j_2<T> Q(h_2 response) {
        try {
            // The charset name comes from g_2.d(response.b); if the JVM does not support it, the
            // String constructor throws UnsupportedEncodingException, which is returned below as a
            // ParseError.
            final String json = new String(
                    response.a, g_2.d(response.b));
            // Malformed JSON, or JSON that does not fit responseType, raises JsonSyntaxException
            // and reaches the error listener as a ParseError instead of escaping.
            return j_2.c(
                    !(gson instanceof d) ? gson.l(json, responseType)
                            : GsonInstrumentation.fromJson(gson, json, responseType),
                    g_2.c(response));
        } catch (final UnsupportedEncodingException e) {
            return j_2.a(new ParseError(e));
        } catch (final JsonSyntaxException e) {
            return j_2.a(new ParseError(e));
        }
    }

    /**
     * Hands the parsed object to the success listener given in the constructor.
     */
    @Override
    protected void o(final T response) {
        listener.a(response);
    }


}
