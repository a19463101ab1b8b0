/*
 * Hosts the app's top-level navigation: a drawer opened from the toolbar, whose item taps all go
 * through onNavigationItemSelected. That method either swaps a new fragment into the container,
 * opens help, or signs out. Which items show is read from the AppPreferences flags once in
 * onCreate, and the same flags choose the first screen on a fresh start. All destinations share
 * the one container, so each choice replaces whatever was shown before.
 */
package com.syvazo.ui.activity;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import androidx.annotation.NonNull;
import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.syvazo.R;
import com.syvazo.app.SyvaZoApplication;
import com.syvazo.manager.AppPreferences;
import com.syvazo.ui.dialog.HelpDialog;
import com.syvazo.ui.fragment.CanvassFragment;
import com.syvazo.ui.fragment.PeopleFragment;
import com.syvazo.ui.fragment.ProximityCanvassFragment;
import com.syvazo.ui.fragment.SettingsFragment;
import com.google.android.material.navigation.NavigationView;

import javax.inject.Inject;

/**
 * The main screen: a drawer whose items open the people area, the walks, the proximity canvass and
 * the settings in the container, show the help, or sign out. The people and canvass items are
 * shown as the licence's menu flags say.
 */
public class MainActivity extends AppCompatActivity implements NavigationView.OnNavigationItemSelectedListener {

    @BindView(R.id.toolbar) Toolbar mToolbar;
    @BindView(R.id.drawer_layout) DrawerLayout mDrawer;
    @BindView(R.id.navigation_view) NavigationView mNavigationView;

    /**
     * Injected right after ButterKnife binding in onCreate; it must be set before the menu flags
     * are read below.
     */
    @Inject AppPreferences manager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        ButterKnife.bind(this);
        SyvaZoApplication.getComponent().injectMain(this);

        setSupportActionBar(mToolbar);
        // The toggle ties the toolbar's home button to the drawer; syncState sets the icon to
        // match the drawer's current open or closed state.
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(this, mDrawer, mToolbar,
                R.string.open_drawer, R.string.close_drawer);
        mDrawer.addDrawerListener(toggle);
        toggle.syncState();

        Menu menu = mNavigationView.getMenu();
        menu.findItem(R.id.nav_people).setVisible(manager.isPeopleMenu());
        menu.findItem(R.id.nav_canvass).setVisible(manager.isCanvassMenu());
        // Proximity canvass has no flag of its own and follows the canvass flag.
        menu.findItem(R.id.nav_proximity_canvass).setVisible(manager.isCanvassMenu());
        mNavigationView.setNavigationItemSelectedListener(this);

        // Only on a fresh start: after recreation the fragment manager restores the container's
        // fragment, and selecting again would replace it with a new one.
        if (savedInstanceState == null) {
            // Picks the first visible destination in order: people, then canvass, then settings.
            // For example, with only the canvass flag set the walks screen opens.
            int first = manager.isPeopleMenu() ? R.id.nav_people
                    : manager.isCanvassMenu() ? R.id.nav_canvass : R.id.nav_settings;
            onNavigationItemSelected(menu.findItem(first));
        }
    }

    /**
     * A destination is checked and titles the toolbar; help and sign-out are not checked.
     */
    @Override
    public boolean onNavigationItemSelected(@NonNull MenuItem item) {
        // The drawer closes for every item, help and sign-out included.
        mDrawer.closeDrawer(GravityCompat.START);
        int id = item.getItemId();
        if (id == R.id.nav_people) {
            showFragment(new PeopleFragment(), item);
        } else if (id == R.id.nav_canvass) {
            showFragment(new CanvassFragment(), item);
        } else if (id == R.id.nav_proximity_canvass) {
            showFragment(new ProximityCanvassFragment(), item);
        } else if (id == R.id.nav_settings) {
            showFragment(new SettingsFragment(), item);
        } else if (id == R.id.nav_help) {
            HelpDialog.newInstance().show(getSupportFragmentManager(), HelpDialog.TAG);
            // Returning false leaves help unchecked, so the current destination stays highlighted.
            return false;
        } else if (id == R.id.nav_sign_out) {
            // Clears the stored user, then opens login and finishes, so back cannot return to this
            // screen.
            manager.clearUser();
            startActivity(LoginActivity.createIntent(this, null));
            finish();
            return false;
        }
        return true;
    }

    /**
     * Each call gets a fresh fragment; replace without a back stack discards the previous one, so
     * back leaves the activity rather than stepping through destinations.
     */
    private void showFragment(Fragment fragment, MenuItem item) {
        item.setChecked(true);
        setTitle(item.getTitle());
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.container, fragment)
                .commit();
    }

    @Override
    public void onBackPressed() {
        // Back first closes an open drawer; only when the drawer is closed does the activity
        // handle it.
        if (mDrawer.isDrawerOpen(GravityCompat.START)) {
            mDrawer.closeDrawer(GravityCompat.START);
        } else {
            super.onBackPressed();
        }
    }
}
