/*
 * Shows the households of one walk that share an address, read live from Realm. The Realm opened
 * in onCreate stays open for the whole screen, because the RealmResults and the change listener
 * that updates the adapter depend on it. onDestroy removes the listener and then closes the Realm.
 */
package com.syvazo.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.syvazo.R;
import com.syvazo.api.CanvassSource;
import com.syvazo.app.SyvaZoApplication;
import com.syvazo.realm.model.Household;
import com.syvazo.realm.model.Route;
import com.syvazo.ui.adapter.HouseholdsAdapter;

import io.realm.Realm;
import io.realm.RealmChangeListener;
import io.realm.RealmResults;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

/**
 * A building of a walk: the households that share its address, each with its number of people and
 * whether it has been canvassed.
 */
public class UnitActivity extends AppCompatActivity {

    public static final String EXTRA_ADDRESS = "extra-address";
    public static final String EXTRA_CITY = "extra-city";
    public static final String EXTRA_CANVASS_ID = "extra-canvass-id";

    @BindView(R.id.toolbar) Toolbar mToolbar;
    @BindView(R.id.recycler_view) RecyclerView mRecyclerView;
    @BindView(R.id.header_subtitle) TextView mHeaderAddress;

    @Inject CanvassSource canvassSource;

    private Realm realm;
    private RealmResults<Household> households;

    /**
     * The households are read again from the walk, by their shared address, so that they follow
     * the canvassing done meanwhile.
     */
    public static Intent createIntent(Context context, String address, String city,
                                      List<Household> households, int canvassId) {
        Intent intent = new Intent(context, UnitActivity.class);
        intent.putExtra(EXTRA_ADDRESS, address);
        intent.putExtra(EXTRA_CITY, city);
        intent.putExtra(EXTRA_CANVASS_ID, canvassId);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_unit);
        ButterKnife.bind(this);
        SyvaZoApplication.getComponent().injectUnit(this);

        setSupportActionBar(mToolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        String address = getIntent().getStringExtra(EXTRA_ADDRESS);
        setTitle(address);
        mHeaderAddress.setText(getIntent().getStringExtra(EXTRA_CITY));

        // The walk from canvassSource is only a fallback when the intent carries no canvass id.
        int canvassId = getIntent().getIntExtra(EXTRA_CANVASS_ID, canvassSource.getWalkId());
        realm = Realm.getDefaultInstance();
        Route walk = realm.where(Route.class).equalTo("routeId", canvassId).findFirst();
        // The adapter starts empty, so a missing walk, or a walk with no households, shows an
        // empty list rather than failing.
        final HouseholdsAdapter adapter = new HouseholdsAdapter(new ArrayList<Household>(), canvassId);
        if (walk != null && walk.realmGet$households() != null) {
            // Only address1 is matched against the address extra. The city extra is shown in the
            // header and takes no part in the filter.
            households = walk.realmGet$households().where().equalTo("address1", address).findAll();
            // Realm calls this whenever a household matching the query is added, removed or
            // changed, so the list follows canvassing done on other screens.
            households.addChangeListener(new RealmChangeListener<RealmResults<Household>>() {
                @Override
                public void onChange(RealmResults<Household> results) {
                    adapter.setHouseholds(results);
                }
            });
            adapter.setHouseholds(households);
        }
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
        mRecyclerView.setAdapter(adapter);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onDestroy() {
        // The listener is removed before the Realm is closed. The null check covers the case where
        // no walk was found and no query was made.
        if (households != null) {
            households.removeAllChangeListeners();
        }
        realm.close();
        super.onDestroy();
    }
}
