/*
 * Exercises LoginActivity's sign-in. A blank slug is rejected on the spot, while a real slug goes
 * through SyvaZoAuthActivity, whose WebView page is fetched and whose form submitSignInForm posts
 * over HTTP. The redirect that comes back is handed to the WebView client as if the page had
 * navigated. The auth screen's result is then delivered to LoginActivity by hand, and the test
 * waits for the licence refusal. Robolectric neither runs the page nor passes results between
 * separately built activities, so each hop is replayed explicitly, in this order.
 */
package com.syvazo.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.webkit.WebView;

import com.syvazo.R;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

/**
 * Job 2: signing in to a nation, through the stand-in's sign-in page, up to the licence check,
 * which the stand-in refuses.
 */
@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest extends StartTestBase {

    @Test
    public void emptySlugIsRefusedWithAMessage() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // Two spaces stand for the slug, so whitespace alone must count as empty.
        login.mSlugInput.setText("  ");
        login.mConnectButton.performClick();
        idle();

        assertEquals(login.getString(R.string.slug_empty), String.valueOf(login.mSlugInput.getError()));
        // A rejected slug must not start the auth screen or any other activity.
        assertNull(shadowOf(login).getNextStartedActivity());
    }

    @Test
    public void signInHandsBackATokenThenTheLicenceIsRefused() throws Exception {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.mSlugInput.setText("springfield");
        login.mConnectButton.performClick();
        idle();

        // The auth screen is started for a result; its intent builds the screen here and later
        // identifies the result delivered to LoginActivity.
        ShadowActivity.IntentForResult request = shadowOf(login).getNextStartedActivityForResult();
        assertEquals(SyvaZoAuthActivity.class.getName(), request.intent.getComponent().getClassName());
        SyvaZoAuthActivity auth = Robolectric.buildActivity(SyvaZoAuthActivity.class, request.intent).setup().get();

        // The page the WebView loads is the stand-in's; its form is posted as a user would.
        WebView webView = auth.mWebView;
        String page = shadowOf(webView).getLastLoadedUrl();
        String redirect = submitSignInForm(page);
        assertTrue(redirect, redirect.startsWith(SyvaZoAuthActivity.REDIRECT_URI));
        // Feeding the redirect to shouldOverrideUrlLoading lets the client see the redirect URI;
        // it must claim the URL and finish the screen with the token extras.
        assertTrue(shadowOf(webView).getWebViewClient().shouldOverrideUrlLoading(webView, redirect));

        assertTrue(auth.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(auth).getResultCode());
        Intent result = shadowOf(auth).getResultIntent();
        assertEquals("springfield", result.getStringExtra(SyvaZoAuthActivity.EXTRA_SLUG));
        assertNotNull(result.getStringExtra(SyvaZoAuthActivity.EXTRA_ACCESS_TOKEN));
        assertEquals("bearer", result.getStringExtra(SyvaZoAuthActivity.EXTRA_TOKEN_TYPE));
        // The expiry is read with getStringExtra, so it is carried as the string "7200" rather
        // than as a number.
        assertEquals("7200", result.getStringExtra(SyvaZoAuthActivity.EXTRA_EXPIRES_IN));

        shadowOf(login).receiveResult(request.intent, Activity.RESULT_OK, result);
        // The licence check runs asynchronously after the result arrives, so the test waits until
        // a message is shown.
        waitFor("the licence refusal", () -> shownMessage(login) != null);

        assertTrue(shownMessage(login), shownMessage(login).contains("No licence"));
        // After the refusal the stored access token is empty, so a refused licence leaves no one
        // signed in.
        assertEquals("", preferences().getAccessToken());
        // Every queued started activity is drained and checked, since one other than MainActivity
        // may come first; none of them may be the main screen.
        for (Intent started; (started = shadowOf(login).getNextStartedActivity()) != null; ) {
            assertNotEquals(MainActivity.class.getName(), started.getComponent().getClassName());
        }
        assertFalse(login.isFinishing());
    }

    /** Posts the sign-in form of the page (its fields as given) and returns where it redirects. */
    private static String submitSignInForm(String page) throws Exception {
        // The page is fetched with a plain GET and read whole as UTF-8 before any matching.
        HttpURLConnection get = (HttpURLConnection) new URL(page).openConnection();
        String html;
        try (InputStream in = get.getInputStream()) {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            in.transferTo(bytes);
            html = bytes.toString(StandardCharsets.UTF_8);
        }
        // Both patterns expect the page's exact attribute order and double quotes; if the form is
        // written differently, find() fails and the assertion prints the HTML.
        Matcher action = Pattern.compile("<form method=\"post\" action=\"([^\"]+)\"").matcher(html);
        assertTrue(html, action.find());
        StringBuilder form = new StringBuilder();
        // Inputs are joined as name=value pairs separated by '&', in page order; "&amp;" is turned
        // back into "&" before URL-encoding, so a value "a&amp;b" is sent as "a%26b".
        Matcher input = Pattern.compile("<input type=\"[a-z]+\" name=\"([^\"]+)\" value=\"([^\"]*)\"").matcher(html);
        while (input.find()) {
            if (form.length() > 0) form.append('&');
            form.append(input.group(1)).append('=')
                    .append(URLEncoder.encode(input.group(2).replace("&amp;", "&"), StandardCharsets.UTF_8));
        }
        // The action is resolved against the page URL, so a relative action posts to the same
        // host.
        HttpURLConnection post = (HttpURLConnection) new URL(new URL(page), action.group(1)).openConnection();
        // Redirects are not followed, so the 302 and its Location header, which is the redirect
        // URI the caller needs, come back unchanged.
        post.setInstanceFollowRedirects(false);
        post.setRequestMethod("POST");
        post.setDoOutput(true);
        post.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        try (OutputStream out = post.getOutputStream()) {
            out.write(form.toString().getBytes(StandardCharsets.UTF_8));
        }
        assertEquals(302, post.getResponseCode());
        return post.getHeaderField("Location");
    }
}
