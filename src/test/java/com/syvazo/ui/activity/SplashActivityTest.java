/*
 * Tests where the launcher screen sends the user. A signed-out user goes straight to login with no
 * message. A signed-in user is checked against StubServer, which refuses, and is sent back to
 * login with a reason that the login screen then shows in its SimpleDialog.
 */
package com.syvazo.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Job 1: the launcher sends a signed-out user to the login screen, and a signed-in one through the
 * licence check, which the stand-in refuses: back to the login screen, told why.
 */
@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest extends StartTestBase {

    @Test
    public void signedOutGoesToLogin() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();

        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        // A plain trip to login carries no message extra.
        assertNull(next.getStringExtra(LoginActivity.EXTRA_MESSAGE));
        assertTrue(splash.isFinishing());
    }

    @Test
    public void signedInWithRefusedLicenceGoesBackToLoginToldWhy() {
        signIn();
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();

        // The licence check runs off the main thread, so the test peeks until an intent is
        // recorded and only then takes it.
        waitFor("the login screen", () -> shadowOf(splash).peekNextStartedActivity() != null);
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        String why = next.getStringExtra(LoginActivity.EXTRA_MESSAGE);
        assertNotNull(why);
        // The reason must name the missing licence and the "springfield" slug that signIn set.
        assertTrue(why, why.contains("No licence") && why.contains("springfield"));

        // Login is built from the recorded intent so it receives the same message extra.
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, next).setup().get();
        waitFor("the message", () -> shownMessage(login) != null);
        assertEquals(why, shownMessage(login));
    }
}
