package com.syvazo.ui.activity;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import com.syvazo.manager.AppPreferences;
import com.google.gson.Gson;

import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.junit.BeforeClass;
import org.robolectric.RuntimeEnvironment;

import stubserver.StubServer;

/**
 * Starts the server stand-in and points the app's hosts at it; waits on the main looper for work
 * that the app does on other threads.
 */
abstract class StartTestBase {

    @BeforeClass
    public static void startServer() {
        System.setProperty("syvazo.host", StubServer.start());
    }

    @Before
    public void openClickGuard() {
        butterknife.internal.ClickGuard.open();
    }

    static AppPreferences preferences() {
        return new AppPreferences(RuntimeEnvironment.getApplication(), new Gson());
    }

    /** Signed in to the seed's nation with its test token. */
    static void signIn() {
        preferences().setAccessToken(StubServer.testToken());
        preferences().setAccessTokenType("bearer");
        preferences().setSlugName("springfield");
    }

    static void waitFor(String what, BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 20000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) return;
            if (System.currentTimeMillis() > end) fail("Timed out waiting for " + what);
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** The message of the SimpleDialog an activity shows, or null. */
    static String shownMessage(FragmentActivity activity) {
        DialogFragment fragment = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("SimpleDialog");
        Dialog dialog = fragment == null ? null : fragment.getDialog();
        TextView message = dialog == null ? null : dialog.findViewById(android.R.id.message);
        return message == null ? null : message.getText().toString();
    }
}
