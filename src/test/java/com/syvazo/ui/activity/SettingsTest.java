/*
 * Tests the settings screen, opened through the main screen's navigation drawer, against
 * StubServer. Each test signs in, builds the main screen, and picks the settings item from the
 * drawer. It then works on the SettingsFragment view found in the container. The tests cover a
 * forced resync that picks up a server-side change, a resync failure, and storing the chosen
 * country.
 */
package com.syvazo.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.view.View;

import androidx.core.view.GravityCompat;

import com.google.gson.JsonElement;
import com.syvazo.R;
import com.syvazo.realm.model.PeopleResult;
import com.syvazo.ui.fragment.SettingsFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import io.realm.Realm;
import stubserver.StubServer;

/** Job 26, behind the licence: the settings screen opened from the main screen's drawer. */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest extends StartTestBase {

    /**
     * main is kept so its strings, resources and view tree stay reachable after setup.
     */
    private MainActivity main;
    private View settings;

    @Before
    public void openSettings() {
        signIn();
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.mDrawer.openDrawer(GravityCompat.START);
        // Choosing the drawer item swaps SettingsFragment into the container; idle lets the
        // fragment transaction finish before the view is read.
        main.mNavigationView.getMenu().performIdentifierAction(R.id.nav_settings, 0);
        idle();
        settings = ((SettingsFragment) main.getSupportFragmentManager().findFragmentById(R.id.container)).getView();
    }

    private static int storedNamed(String firstName) {
        // This counts the stored people with that first name in the default Realm.
        return Realm.getDefaultInstance().where(PeopleResult.class).equalTo("first_name", firstName).findAll().size();
    }

    @Test
    public void resyncBringsAChangeOnTheServerIntoTheStoredData() {
        synchronized (StubServer.class) {
            for (JsonElement person : StubServer.data().getAsJsonArray("people")) {
                // Person 2's first name is changed in StubServer only, so Realm gets "Beatrix"
                // only through a resync.
                if (person.getAsJsonObject().get("id").getAsInt() == 2) person.getAsJsonObject().addProperty("first_name", "Beatrix");
            }
        }
        settings.findViewById(R.id.force_resync_icon).performClick();
        // The done message is searched from the root view because it may appear outside the
        // fragment.
        waitFor("the resync", () -> findText(settings.getRootView(), main.getString(R.string.resync_done)) != null);
        assertEquals(1, storedNamed("Beatrix"));
    }

    @Test
    public void aFailedResyncSaysSo() {
        // An access token StubServer does not accept makes the resync fail.
        preferences().setAccessToken("expired-token");
        settings.findViewById(R.id.force_resync_icon).performClick();
        waitFor("the failure", () -> findText(settings.getRootView(), main.getString(R.string.resync_failed)) != null);
    }

    @Test
    public void theChosenCountryIsStored() {
        String[] codes = main.getResources().getStringArray(R.array.country_codes_arr);
        ((android.widget.Spinner) settings.findViewById(R.id.nation_country_spinner)).setSelection(codes.length - 1);
        idle();
        // The selection is written to the preferences as the nation country code.
        assertEquals(codes[codes.length - 1], preferences().getNationCc());
        // The app's version shows below.
        assertNotNull(findText(settings, main.getString(R.string.app_version, "1.0")));
    }
}
