/*
 * Looks up the household named in the intent in Realm and finishes at once if it is not stored.
 * Otherwise it lists the people whose ids appear in the household's ranks, through a live query
 * given to the adapter. The action button subscribes to the people source's household status and
 * then starts household processing for those people. Once the status reaches DONE_HOUSEHOLD, it
 * updates the canvass source for the household, shows a toast and closes. The realm opened in
 * onCreate and the subscription are both held until onDestroy.
 */
package com.syvazo.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MenuItem;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.syvazo.R;
import com.syvazo.api.CanvassSource;
import com.syvazo.api.PeopleSource;
import com.syvazo.app.SyvaZoApplication;
import com.syvazo.manager.AppPreferences;
import com.syvazo.realm.model.Household;
import com.syvazo.realm.model.PeopleResult;
import com.syvazo.ui.adapter.HouseholdAdapter;
import com.syvazo.utils.CommonUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.realm.Realm;
import io.realm.RealmResults;

import javax.inject.Inject;

import timber.log.Timber;

/**
 * A household of a walk: its people, each opened to be canvassed, and a row for those not reached
 * yet. The button skips everyone of the household not yet canvassed.
 */
public class HouseholdActivity extends AppCompatActivity {

    public static final String EXTRA_HOUSEHOLD_ID = "extra-household-id";
    public static final String EXTRA_CANVASS_ID = "extra-canvass-id";

    @BindView(R.id.toolbar) Toolbar mToolbar;
    @BindView(R.id.recycler_view) RecyclerView mRecyclerView;
    @BindView(R.id.header_subtitle) TextView mHeaderAddress;

    @Inject PeopleSource peopleSource;
    @Inject CanvassSource canvassSource;
    @Inject AppPreferences manager;

    /**
     * Stays open for the screen's whole life because household and people are live objects of this
     * instance.
     */
    private Realm realm;
    private Household household;
    private RealmResults<PeopleResult> people;
    private CompositeDisposable disposables = new CompositeDisposable();

    public static Intent createIntent(Context context, Household household, int canvassId) {
        Intent intent = new Intent(context, HouseholdActivity.class);
        intent.putExtra(EXTRA_HOUSEHOLD_ID, household.realmGet$id());
        intent.putExtra(EXTRA_CANVASS_ID, canvassId);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_household);
        ButterKnife.bind(this);
        SyvaZoApplication.getComponent().injectHousehold(this);

        setSupportActionBar(mToolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        realm = Realm.getDefaultInstance();
        String householdId = getIntent().getStringExtra(EXTRA_HOUSEHOLD_ID);
        household = realm.where(Household.class).equalTo("remoteId", householdId).findFirst();
        // An unknown id closes the screen before any view is filled; onDestroy still closes the
        // realm opened above.
        if (household == null) {
            finish();
            return;
        }
        setTitle(household.realmGet$address1());
        // With address2 empty the subtitle is the city alone; otherwise an address2 of B and a
        // city of C give "B, C".
        String subtitle = TextUtils.isEmpty(household.realmGet$address2()) ? household.realmGet$city()
                : household.realmGet$address2() + ", " + household.realmGet$city();
        mHeaderAddress.setText(subtitle);

        // Only people whose id is among the household's rank ids are shown.
        people = realm.where(PeopleResult.class).in("id", CommonUtils.getIds(household.realmGet$ranks())).findAll();
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
        mRecyclerView.setAdapter(new HouseholdAdapter(this, people, householdId, true));
    }

    @OnClick(R.id.action_button)
    void onFabClick() {
        // The subscription is made before processing starts below, so the listener is already in
        // place when the processing reports.
        disposables.add(peopleSource.getHouseholdStatus()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(state -> {
                    if (state.status == PeopleSource.Status.DONE_HOUSEHOLD) {
                        // Clearing drops this subscription so later statuses do not run the
                        // update, the toast or finish again; the set stays usable for another tap.
                        disposables.clear();
                        // Passes the first rank's id, or 0 when the household has no ranks; ranks
                        // with ids 12 and 40 give 12.
                        canvassSource.updateHouseholdByTenant(household.realmGet$ranks().isEmpty() ? 0
                                : CommonUtils.getIds(household.realmGet$ranks())[0]);
                        Toast.makeText(this, R.string.skipped, Toast.LENGTH_SHORT).show();
                        finish();
                    }
                }, error -> Timber.e(error)));
        peopleSource.startHouseholdProcessing(people);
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
        // The subscription is disposed before the realm closes, because its handler reads
        // household.
        disposables.dispose();
        realm.close();
        super.onDestroy();
    }
}
