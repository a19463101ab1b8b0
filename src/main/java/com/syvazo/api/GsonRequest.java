package com.syvazo.api;

import com.android.volley.AuthFailureError;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.NetworkResponse;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;
import com.google.gson.JsonSyntaxException;
import com.google.gson.Gson;

import java.io.UnsupportedEncodingException;
import java.util.Map;

/**
 * Makes a HTTP request and returns a JSON response
 */
public class GsonRequest<T> extends Request<T> {

    /**
     * Each request holds its own converter instance.
     */
    private final Gson gson = new Gson();
    private final Class<T> responseType;
    private final Response.Listener<T> listener;
    private final Map<String, String> headers;

    /**
     * @param url Request URL
     * @param responseType Class of the response type
     * @param headers Map of request headers
     * @param listener Listener when the request succeeds
     * @param errorListener Listener when the request errors
     */
    public GsonRequest(final String url, final Class<T> responseType,
                       final Map<String, String> headers,
                       final Response.Listener<T> listener, final Response.ErrorListener errorListener) {
        super(Method.GET, url, errorListener);
        this.responseType = responseType;
        this.listener = listener;
        this.headers = headers;
    }

    /**
     * The headers given in the constructor, or Volley's default when none were given.
     */
    @Override
    public Map<String, String> getHeaders() throws AuthFailureError {
        return headers != null ? headers : super.getHeaders();
    }

    @Override
    protected Response<T> parseNetworkResponse(NetworkResponse response) {
        try {
            // The charset name comes from HttpHeaderParser.parseCharset(response.headers); if the JVM does not support it, the
            // String constructor throws UnsupportedEncodingException, which is returned below as a
            // ParseError.
            final String json = new String(
                    response.data, HttpHeaderParser.parseCharset(response.headers));
            // Malformed JSON, or JSON that does not fit responseType, raises JsonSyntaxException
            // and reaches the error listener as a ParseError instead of escaping.
            return Response.success(
                    gson.fromJson(json, responseType),
                    HttpHeaderParser.parseCacheHeaders(response));
        } catch (final UnsupportedEncodingException e) {
            return Response.error(new ParseError(e));
        } catch (final JsonSyntaxException e) {
            return Response.error(new ParseError(e));
        }
    }

    /**
     * Hands the parsed object to the success listener given in the constructor.
     */
    @Override
    protected void deliverResponse(final T response) {
        listener.onResponse(response);
    }


}
