/*
 * Runs an implicit-grant sign-in inside a WebView for the slug given in the intent. buildSignInUrl
 * makes the authorize URL. The WebViewClient sends every navigation to onRedirect, which lets
 * ordinary pages load. When the callback URI is reached, onRedirect reads the token values out of
 * it and finishes with RESULT_OK and the values, or with RESULT_CANCELED when no token came back.
 * Up behaves like back and leaves without a result.
 */
package com.syvazo.ui.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.MenuItem;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.syvazo.R;
import com.syvazo.api.ApiHelper;

import timber.log.Timber;

/**
 * Shows the nation's sign-in page in a WebView. The page redirects to REDIRECT_URI with the access
 * token, its type and its expiry in the fragment; they are handed back to the caller with the slug.
 */
public class SyvaZoAuthActivity extends AppCompatActivity {

    public static final String EXTRA_SLUG = "extra-slug";
    public static final String EXTRA_ACCESS_TOKEN = "extra-access-token";
    public static final String EXTRA_TOKEN_TYPE = "extra-token-type";
    public static final String EXTRA_EXPIRES_IN = "extra-expires-in";

    static final String CLIENT_ID = "YOUR_NATION_CLIENT_ID";
    static final String REDIRECT_URI = "syvazo://oauth/callback";

    WebView mWebView;

    public static Intent createIntent(Context context, String slug) {
        Intent intent = new Intent(context, SyvaZoAuthActivity.class);
        intent.putExtra(EXTRA_SLUG, slug);
        return intent;
    }

    /**
     * The nation's authorize page, asking for a token (implicit grant) sent to REDIRECT_URI.
     */
    static String buildSignInUrl(String slug) {
        // Uri.Builder encodes each query value, so the redirect URI's ':' and '/' reach the server
        // escaped.
        return Uri.parse(ApiHelper.baseUrl("https://" + slug + ".nationbuilder.com/oauth/authorize")).buildUpon()
                .appendQueryParameter("response_type", "token")
                .appendQueryParameter("client_id", CLIENT_ID)
                .appendQueryParameter("redirect_uri", REDIRECT_URI)
                .build().toString();
    }

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_syva_zo_auth);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        mWebView = findViewById(R.id.web_view);
        mWebView.getSettings().setJavaScriptEnabled(true);
        mWebView.setWebChromeClient(new ConsoleLogClient(this));
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Returning true keeps the WebView from trying to load the callback URI's custom
                // scheme itself.
                return onRedirect(url);
            }
        });
        mWebView.loadUrl(buildSignInUrl(getIntent().getStringExtra(EXTRA_SLUG)));
    }

    /**
     * Takes the token from a redirect to REDIRECT_URI and finishes; any other url loads as usual.
     */
    private boolean onRedirect(String url) {
        // Any URL outside the callback URI returns false, so the WebView loads it normally.
        if (!url.startsWith(REDIRECT_URI)) return false;
        // The fragment is read as a query: access_token=...&token_type=...&expires_in=...
        Uri uri = Uri.parse(url);
        // The values are moved behind a '?' of a new URI so that getQueryParameter can split and
        // decode them. For example, "#access_token=abc&token_type=bearer" becomes
        // "?access_token=abc&token_type=bearer", and token is "abc". If there is neither a
        // fragment nor a query, Java concatenation gives "?null", which has no access_token, so
        // the result is cancelled.
        Uri values = Uri.parse(REDIRECT_URI + "?" + (uri.getEncodedFragment() != null
                ? uri.getEncodedFragment() : uri.getEncodedQuery()));
        String token = values.getQueryParameter("access_token");
        // An empty token is treated the same as none. The server's error parameter, if any, is
        // only logged.
        if (token == null || token.isEmpty()) {
            Timber.w("Sign-in redirect without a token: %s", values.getQueryParameter("error"));
            setResult(RESULT_CANCELED);
        } else {
            setResult(RESULT_OK, new Intent()
                    .putExtra(EXTRA_SLUG, getIntent().getStringExtra(EXTRA_SLUG))
                    .putExtra(EXTRA_ACCESS_TOKEN, token)
                    .putExtra(EXTRA_TOKEN_TYPE, values.getQueryParameter("token_type"))
                    .putExtra(EXTRA_EXPIRES_IN, values.getQueryParameter("expires_in")));
        }
        finish();
        // It finishes in both cases, so the user never sees the callback page.
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
