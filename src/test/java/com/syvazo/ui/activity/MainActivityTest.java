/*
 * Checks MainActivity's navigation drawer as a signed-in user: each item is performed through the
 * NavigationView's menu, and the fragment left in the container is inspected. The select helper
 * opens the drawer, performs the item, idles the looper so the fragment transaction commits, and
 * then reads the container. As a result, every call returns what that item put there. The second
 * test turns menu flags off in preferences before building each screen, so the flags must be in
 * place when the activity is set up.
 */
package com.syvazo.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.Menu;

import androidx.core.view.GravityCompat;
import androidx.fragment.app.Fragment;

import com.syvazo.R;
import com.syvazo.ui.dialog.HelpDialog;
import com.syvazo.ui.fragment.CanvassFragment;
import com.syvazo.ui.fragment.PeopleFragment;
import com.syvazo.ui.fragment.ProximityCanvassFragment;
import com.syvazo.ui.fragment.SettingsFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Job 4, behind the licence: signed-in preferences set by the test, the main screen started
 * directly.
 */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest extends StartTestBase {

    @Before
    public void setUp() {
        signIn();
    }

    private static Fragment select(MainActivity main, int itemId) {
        // The drawer is opened first, so the later closed-drawer check shows that choosing an item
        // closes it.
        main.mDrawer.openDrawer(GravityCompat.START);
        main.mNavigationView.getMenu().performIdentifierAction(itemId, 0);
        // Without idling, the fragment transaction would not yet be committed and the container
        // would still hold the previous fragment.
        idle();
        return main.getSupportFragmentManager().findFragmentById(R.id.container);
    }

    @Test
    public void drawerOpensEachDestination() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // With no choice made, the screen starts on the people list.
        assertTrue(main.getSupportFragmentManager().findFragmentById(R.id.container) instanceof PeopleFragment);

        assertTrue(select(main, R.id.nav_canvass) instanceof CanvassFragment);
        // Choosing canvass also sets the title from the nav_canvass string.
        assertEquals(main.getString(R.string.nav_canvass), main.getTitle().toString());
        assertTrue(select(main, R.id.nav_proximity_canvass) instanceof ProximityCanvassFragment);
        assertTrue(select(main, R.id.nav_settings) instanceof SettingsFragment);
        assertTrue(select(main, R.id.nav_people) instanceof PeopleFragment);
        assertFalse(main.mDrawer.isDrawerOpen(GravityCompat.START));

        // Help opens a dialog found by its tag, not a fragment in the container.
        select(main, R.id.nav_help);
        assertNotNull(main.getSupportFragmentManager().findFragmentByTag(HelpDialog.TAG));

        // Signing out must clear the stored token, start LoginActivity and finish the main screen.
        select(main, R.id.nav_sign_out);
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("", preferences().getAccessToken());
        assertTrue(main.isFinishing());
    }

    @Test
    public void menuFlagsHideTheCanvassDestinations() {
        // Turning the canvass flag off hides both canvass destinations but leaves people visible.
        preferences().setCanvassMenu(false);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();

        Menu menu = main.mNavigationView.getMenu();
        assertTrue(menu.findItem(R.id.nav_people).isVisible());
        assertFalse(menu.findItem(R.id.nav_canvass).isVisible());
        assertFalse(menu.findItem(R.id.nav_proximity_canvass).isVisible());

        preferences().setPeopleMenu(false);
        // A fresh activity is built after the flag change; with people also off, the screen starts
        // on settings instead of people.
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertFalse(main.mNavigationView.getMenu().findItem(R.id.nav_people).isVisible());
        assertTrue(main.getSupportFragmentManager().findFragmentById(R.id.container) instanceof SettingsFragment);
    }
}
