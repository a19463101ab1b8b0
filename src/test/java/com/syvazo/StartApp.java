/*
 * The single test pumps the main looper in 20 ms steps, replacing the current activity with each
 * one it starts, until the screen stops being SplashActivity or 30 seconds pass. It then idles
 * about a second more before printing and drawing the screen and any showing dialog.
 */
package com.syvazo;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.syvazo.ui.activity.SplashActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import stubserver.StubServer;

/**
 * The start command (mvn test -Dtest=StartApp): starts the server stand-in, points the app's hosts
 * at it, launches SplashActivity under Robolectric and follows the screens it opens; prints the
 * screen it reaches (its title and visible texts) and saves a PNG of it (-Dpng=FILE, by default
 * target/start-screen.png).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    /**
     * Lets the command run from a plain main by handing the class to JUnitCore, which applies the
     * Robolectric runner.
     */
    public static void main(String[] args) {
        JUnitCore.main(StartApp.class.getName());
    }

    @Test
    public void start() throws Exception {
        String server = StubServer.start();
        // Set before SplashActivity is built, so the address is in place when the first screen
        // starts.
        System.setProperty("syvazo.host", server);
        System.out.println("Server stand-in: " + server);

        // The launcher hands on to the screen where the start ends: wait for it, then let it settle.
        Activity screen = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // The loop also ends as soon as the current screen is anything but a SplashActivity.
        long end = System.currentTimeMillis() + 30000;
        while (screen instanceof SplashActivity && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Intent next = shadowOf(screen).getNextStartedActivity();
            if (next != null) {
                // The intent's component class name is loaded and checked as an Activity subclass,
                // then built with that intent so its extras reach the new screen.
                Class<? extends Activity> type = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
                screen = Robolectric.buildActivity(type, next).setup().get();
            }
            // Idling only runs queued main-thread work; the sleep lets real time pass for work
            // done off the main looper.
            Thread.sleep(20);
        }
        // 50 rounds of about 20 ms each give the reached screen roughly one second to settle.
        for (int i = 0; i < 50; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }

        System.out.println("Screen: " + screen.getClass().getSimpleName());
        System.out.println("Title: " + screen.getTitle());
        View root = screen.getWindow().getDecorView();
        printTexts(root);
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            System.out.println("Dialog:");
            printTexts(dialog.getWindow().getDecorView());
        }

        File png = new File(System.getProperty("png", "target/start-screen.png"));
        // createBitmap rejects a zero width or height, so an unmeasured root still gets a 1 by 1
        // bitmap.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, root.getWidth()), Math.max(1, root.getHeight()), Bitmap.Config.ARGB_8888);
        // A white fill, so areas the views leave transparent do not come out transparent in the
        // PNG.
        bitmap.eraseColor(Color.WHITE);
        Canvas canvas = new Canvas(bitmap);
        root.draw(canvas);
        if (dialog != null && dialog.isShowing()) {
            View dialogView = dialog.getWindow().getDecorView();
            // Centres the dialog over the screen: a 1080-wide root and an 800-wide dialog shift it
            // right by 140.
            canvas.translate((root.getWidth() - dialogView.getWidth()) / 2f, (root.getHeight() - dialogView.getHeight()) / 2f);
            dialogView.draw(canvas);
        }
        // getAbsoluteFile gives a bare file name such as out.png a parent, so mkdirs has a folder
        // to create.
        png.getAbsoluteFile().getParentFile().mkdirs();
        try (OutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Picture: " + png.getAbsolutePath());
        StubServer.stop();
    }

    /** The texts (or, when empty, the hints) of the text views shown under a view. */
    private static void printTexts(View view) {
        // A hidden view is skipped together with all its children.
        if (!view.isShown()) return;
        if (view instanceof TextView) {
            TextView text = (TextView) view;
            if (!TextUtils.isEmpty(text.getText())) System.out.println("  " + text.getText());
            else if (!TextUtils.isEmpty(text.getHint())) System.out.println("  [" + text.getHint() + "]");
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) printTexts(((ViewGroup) view).getChildAt(i));
        }
    }
}
