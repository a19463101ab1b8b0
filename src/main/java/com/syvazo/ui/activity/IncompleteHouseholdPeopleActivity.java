package com.syvazo.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.core.util.Pair;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.syvazo.R;
import com.syvazo.api.CanvassSource;
import com.syvazo.api.ContactsSource;
import com.syvazo.api.PeopleSource;
import com.syvazo.api.model.Contact;
import com.syvazo.api.utils.PeopleProgress;
import com.syvazo.app.SyvaZoApplication;
import com.syvazo.manager.AppPreferences;
import com.syvazo.realm.model.Household;
import com.syvazo.realm.model.PeopleResult;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.realm.Realm;
import io.realm.RealmResults;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import javax.inject.Inject;

import timber.log.Timber;

/**
 * The people of a household not canvassed yet, taken together: one contact, support level and
 * outcome (complete or skip) for all of them, which settles the household.
 */
public class IncompleteHouseholdPeopleActivity extends SupportLevelPickerActivity {

    public static final String EXTRA_TENANT_IDS = "extra-tenant-ids";
    public static final String EXTRA_HOUSEHOLD_SIZE = "extra-household-size";
    public static final String EXTRA_HOUSEHOLD_ID = "extra-household-id";

    @BindView(R.id.toolbar) Toolbar mToolbar;
    @BindView(R.id.tv_house_address) TextView mHouseAddress;
    @BindView(R.id.tv_summary) TextView mSummary;
    @BindView(R.id.contact_status_radio_group) RadioGroup mContactRadioGroup;
    @BindView(R.id.add_note) EditText mNote;
    @BindView(R.id.action_button_1) TextView mActionButton1;
    @BindView(R.id.action_button_2) TextView mActionButton2;

    @Inject PeopleSource peopleSource;
    @Inject ContactsSource contactsSource;
    @Inject CanvassSource canvassSource;
    @Inject AppPreferences manager;

    private List<Integer> tenantIds;
    private RealmResults<PeopleResult> tenants;
    /**
     * The tenants whose completion has not been answered yet.
     */
    private Set<Integer> pending = new HashSet<>();
    private List<Integer> contactQueue = new ArrayList<>();
    private Contact contact;
    private boolean posting;
    private boolean done;
    private Realm realm;
    private CompositeDisposable disposables = new CompositeDisposable();
    private Disposable contactDisposable;

    public static Intent createIntent(Context context, List<Integer> tenantIds, int householdSize,
                                      String householdId) {
        Intent intent = new Intent(context, IncompleteHouseholdPeopleActivity.class);
        intent.putIntegerArrayListExtra(EXTRA_TENANT_IDS, new ArrayList<>(tenantIds));
        intent.putExtra(EXTRA_HOUSEHOLD_SIZE, householdSize);
        intent.putExtra(EXTRA_HOUSEHOLD_ID, householdId);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_incomplete_household_people);
        ButterKnife.bind(this);
        SyvaZoApplication.getComponent().injectIncompleteHousehold(this);

        setSupportActionBar(mToolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        setTitle(R.string.incomplete_household_title);

        realm = Realm.getDefaultInstance();
        tenantIds = getIntent().getIntegerArrayListExtra(EXTRA_TENANT_IDS);
        tenants = realm.where(PeopleResult.class).in("id", tenantIds.toArray(new Integer[0])).findAll();
        Household household = realm.where(Household.class)
                .equalTo("remoteId", getIntent().getStringExtra(EXTRA_HOUSEHOLD_ID)).findFirst();
        mHouseAddress.setText(household == null ? "" : household.realmGet$address1());
        mSummary.setText(getString(R.string.incomplete_household_summary, tenantIds.size(),
                getIntent().getIntExtra(EXTRA_HOUSEHOLD_SIZE, tenantIds.size())));
        CanvassPersonDetailsActivity.bindContactViews(this, realm, manager, mContactRadioGroup);

        disposables.add(peopleSource.getStatuses()
                .subscribe(progress -> onTenantStatus(progress), error -> Timber.e(error)));
        contactDisposable = contactsSource.getStatusStream()
                .subscribe(state -> onContactStatus(state), error -> Timber.e(error));
    }

    /**
     * The same contact is logged with each of the tenants, one after the other, as the source posts
     * one contact at a time.
     */
    private void logContacts() {
        contact = CanvassPersonDetailsActivity.buildContact(this, manager, mContactRadioGroup,
                manager.getDefaultContactMethod(), mNote.getText().toString());
        if (contact != null) {
            contactQueue.addAll(tenantIds);
            logNextContact();
        }
    }

    /**
     * A contact posted, or refused, lets the next one go.
     */
    private void onContactStatus(Pair<ContactsSource.Status, Contact> state) {
        if (state.first == ContactsSource.Status.ERROR
                || (state.first == ContactsSource.Status.IDLE && !contactsSource.isPlaceholder(state.second))) {
            posting = false;
            logNextContact();
        }
    }

    private void logNextContact() {
        if (!contactQueue.isEmpty()) {
            posting = true;
            contactsSource.logContact(contactQueue.remove(0), contact);
        } else if (done) {
            finish();
        }
    }

    /**
     * Completes every tenant, each with the chosen support level or else their own.
     */
    @OnClick(R.id.action_button_1)
    void onActionButton1Click() {
        logContacts();
        List<PeopleResult> people = new ArrayList<>(tenants);
        for (PeopleResult person : people) {
            pending.add(person.realmGet$id());
        }
        for (PeopleResult person : people) {
            peopleSource.markPersonComplete(person, supportLevel != 0 ? supportLevel : person.realmGet$support_level());
        }
    }

    /**
     * Skips every tenant.
     */
    @OnClick(R.id.action_button_2)
    void onActionButton2Click() {
        logContacts();
        disposables.add(peopleSource.getHouseholdStatus()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(state -> {
                    if (state.status == PeopleSource.Status.DONE_HOUSEHOLD) {
                        onHouseholdDone(state.failedCount == 0, R.string.skipped);
                    }
                }, error -> Timber.e(error)));
        peopleSource.startHouseholdProcessing(tenants);
    }

    private void onTenantStatus(PeopleProgress progress) {
        if (!pending.contains(progress.count)) {
            return;
        }
        if (progress.status == PeopleSource.Status.DONE_COMPLETE_PERSON
                || progress.status == PeopleSource.Status.ERROR_COMPLETE_PERSON) {
            pending.remove(progress.count);
            if (pending.isEmpty()) {
                onHouseholdDone(progress.status == PeopleSource.Status.DONE_COMPLETE_PERSON, R.string.saved);
            }
        }
    }

    private void onHouseholdDone(boolean success, int messageResId) {
        disposables.clear();
        if (!tenantIds.isEmpty()) {
            canvassSource.updateHouseholdByTenant(tenantIds.get(0));
        }
        Toast.makeText(this, success ? messageResId : R.string.error_generic, Toast.LENGTH_SHORT).show();
        // The screen closes once the contacts are logged too.
        done = true;
        if (!posting) {
            logNextContact();
        }
    }

    @OnClick(R.id.survey_container)
    void onSurveyClick() {
        startActivity(new Intent(this, SurveysActivity.class)
                .putExtra(SurveysActivity.EXTRA_PERSON_ID, tenantIds.get(0)));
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
        disposables.dispose();
        contactDisposable.dispose();
        realm.close();
        super.onDestroy();
    }
}
