/*
 * Opens a walk for canvassing and hands the walk id, list id and, for a proximity list, search
 * criteria carried as Gson JSON to CanvassSource. onCreate stamps the walk's Route with the
 * current time, subscribes to CanvassSource status to show a toast on errors, and sets up the
 * toolbar spinner. The spinner's selection swaps in CanvassMapFragment or CanvassListFragment and
 * is saved as the canvass view preference. Fine location permission is requested at start, and a
 * grant rebuilds the shown fragment. The menu refreshes with location or toggles directions
 * through CanvassSource, and onDestroy disposes the status subscription.
 */
package com.syvazo.ui.activity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.syvazo.R;
import com.syvazo.api.CanvassSource;
import com.syvazo.api.PeopleSource;
import com.syvazo.app.SyvaZoApplication;
import com.syvazo.manager.AppPreferences;
import com.syvazo.realm.model.Route;
import com.syvazo.ui.fragment.CanvassListFragment;
import com.syvazo.ui.fragment.CanvassMapFragment;
import com.google.gson.Gson;

import app.cluster.SearchCriteria;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.realm.Realm;

import javax.inject.Inject;

import timber.log.Timber;

/**
 * Runs a walk: the households of its list on a map or as a list of buildings, as the toolbar
 * spinner (kept in the canvass_view preference) says.
 */
public class CanvassActivity extends AppCompatActivity {

    public static final String EXTRA_WALK_ID = "extra-walk-id";
    public static final String EXTRA_LIST_ID = "extra-list-id";
    /**
     * Present only for a proximity list; its value is SearchCriteria serialized by Gson.
     */
    public static final String EXTRA_CRITERIA = "extra-criteria";

    /**
     * Indexed like the spinner items: 0 is map and 1 is list. The preference stores the word, not
     * the index.
     */
    private static final String[] VIEWS = {"map", "list"};
    /**
     * Menu ids for the items that onCreateOptionsMenu adds in code.
     */
    private static final int MENU_REFRESH = 1;
    private static final int MENU_DIRECTIONS = 2;

    @BindView(R.id.toolbar) Toolbar mToolbar;
    @BindView(R.id.toolbar_spinner) AppCompatSpinner mToolbarSpinner;
    @BindView(R.id.container_content) View mContentContainer;

    @Inject CanvassSource canvassSource;
    @Inject PeopleSource peopleSource;
    @Inject AppPreferences appPreferences;

    private int walkId;
    /**
     * Holds the status subscription made in onCreate until onDestroy.
     */
    private CompositeDisposable disposables = new CompositeDisposable();

    public static Intent createIntent(Context context, int walkId, int listId) {
        return createIntent(context, walkId, listId, null);
    }

    /**
     * @param criteria who of the people near the device are canvassed, for a proximity list; null
     *                 for a list of the nation's.
     */
    public static Intent createIntent(Context context, int walkId, int listId, SearchCriteria criteria) {
        Intent intent = new Intent(context, CanvassActivity.class);
        intent.putExtra(EXTRA_WALK_ID, walkId);
        intent.putExtra(EXTRA_LIST_ID, listId);
        if (criteria != null) {
            // Sent as JSON text because the extra is a String; onCreate turns it back into
            // SearchCriteria with Gson.
            intent.putExtra(EXTRA_CRITERIA, new Gson().toJson(criteria));
        }
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_canvass);
        ButterKnife.bind(this);
        SyvaZoApplication.getComponent().injectCanvass(this);

        setSupportActionBar(mToolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);

        walkId = getIntent().getIntExtra(EXTRA_WALK_ID, 0);
        // For a list of the nation's there is no extra, getStringExtra returns null and
        // Gson.fromJson returns null, so criteria stays null and the location refresh below is
        // skipped.
        SearchCriteria criteria = new Gson().fromJson(getIntent().getStringExtra(EXTRA_CRITERIA), SearchCriteria.class);
        markWalkUsed();

        // Only ERROR produces a visible message; other statuses are ignored here, and a failure of
        // the stream itself is only logged.
        disposables.add(canvassSource.getStatusStream()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(state -> {
                    if (state.status == CanvassSource.Status.ERROR) {
                        Toast.makeText(this, R.string.error_generic, Toast.LENGTH_LONG).show();
                    }
                }, error -> Timber.e(error)));

        // A missing list id falls back to 0.
        canvassSource.setWalk(walkId, getIntent().getIntExtra(EXTRA_LIST_ID, 0), criteria);
        // The people of a proximity list are those near the device now.
        if (criteria != null) {
            canvassSource.refreshWithLocation();
        }

        ArrayAdapter<CharSequence> adapter = new ArrayAdapter<>(mToolbar.getContext(),
                android.R.layout.simple_spinner_item,
                new CharSequence[]{getString(R.string.canvass_map), getString(R.string.list)});
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        mToolbarSpinner.setAdapter(adapter);
        // Any stored value other than "list", including none, opens the map. The listener is
        // attached after this, yet a Spinner still reports its selection once laid out, which
        // makes the first showView call.
        mToolbarSpinner.setSelection(VIEWS[1].equals(appPreferences.getCanvassView()) ? 1 : 0);
        mToolbarSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Saving the choice first means the next walk opens in the same view.
                appPreferences.setCanvassView(VIEWS[position]);
                showView(position);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

        if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION)
                != PackageManager.PERMISSION_GRANTED) {
            // The request code is not checked in onRequestPermissionsResult, which acts on the
            // first grant result alone.
            ActivityCompat.requestPermissions(this,
                    new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, 0);
        }
    }

    /**
     * The walk's last use is shown in the list of walks.
     */
    private void markWalkUsed() {
        // Uses its own short-lived instance, closed before returning, since the Route is needed
        // only for this write.
        Realm realm = Realm.getDefaultInstance();
        Route route = realm.where(Route.class).equalTo("routeId", walkId).findFirst();
        if (route != null) {
            // Realm writes must run inside a transaction; a walk with no stored Route is left
            // untouched.
            realm.executeTransaction(r -> route.realmSet$lastSyncTime(System.currentTimeMillis()));
        }
        realm.close();
    }

    private void showView(int position) {
        // replace, not add, so switching between map and list keeps exactly one fragment in the
        // container.
        Fragment fragment = position == 1 ? CanvassListFragment.newInstance(walkId)
                : CanvassMapFragment.newInstance(walkId);
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.container_content, fragment)
                .commit();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The shown view starts again, now with the device's location.
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            showView(mToolbarSpinner.getSelectedItemPosition());
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        menu.add(Menu.NONE, MENU_REFRESH, Menu.NONE, R.string.refresh);
        // The check mark shows whether CanvassSource is canvassing at the time the menu is built.
        menu.add(Menu.NONE, MENU_DIRECTIONS, Menu.NONE, R.string.directions)
                .setCheckable(true).setChecked(canvassSource.isCanvassing());
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == MENU_REFRESH) {
            canvassSource.refreshWithLocation();
            return true;
        } else if (item.getItemId() == MENU_DIRECTIONS) {
            canvassSource.toggleCanvassing();
            // The state is read back after the toggle rather than flipped locally, so the check
            // mark follows CanvassSource.
            item.setChecked(canvassSource.isCanvassing());
            return true;
        } else if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onDestroy() {
        // Ends the status subscription so no toast is posted after the screen is gone.
        disposables.dispose();
        super.onDestroy();
    }
}
