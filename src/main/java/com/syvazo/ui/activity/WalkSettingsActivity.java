/*
 * Builds a walk from a stored list that is not a mock list, using the Realm opened in onCreate and
 * closed in onDestroy. bindLists and bindOptionalSpinners fill the spinners from Realm and
 * preselect the contact status, type, method and survey saved last time. When no list is stored
 * yet, the lists are fetched and bindLists runs again. Saving validates the name, stores the
 * choices through saveDefaults, gives a new Route the next free id and its list id as sequence,
 * and hands both ids to CanvassActivity.
 */
package com.syvazo.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.syvazo.R;
import com.syvazo.api.ListsSource;
import com.syvazo.app.SyvaZoApplication;
import com.syvazo.manager.AppPreferences;
import com.syvazo.realm.model.Category;
import com.syvazo.realm.model.ContactList;
import com.syvazo.realm.model.Household;
import com.syvazo.realm.model.Label;
import com.syvazo.realm.model.Option;
import com.syvazo.realm.model.Route;
import com.syvazo.realm.model.Survey;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;
import io.realm.Realm;
import io.realm.RealmList;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import timber.log.Timber;

/**
 * Starts a walk from a list: the list, the walk's name and, optionally, the contact status, type,
 * method and survey that canvassing at the door starts from. Saving stores a new Route, whose
 * sequence holds the list's id, and runs it in CanvassActivity.
 */
public class WalkSettingsActivity extends AppCompatActivity {

    /**
     * Contact status and type are kept in the default SharedPreferences under these keys. Method
     * and survey are kept in AppPreferences.
     */
    private static final String PREF_CONTACT_STATUS = "walk_contact_status";
    private static final String PREF_CONTACT_TYPE = "walk_contact_type";

    @BindView(R.id.toolbar) Toolbar mToolbar;
    @BindView(R.id.list_spinner) AppCompatSpinner mListSpinner;
    @BindView(R.id.show_optional) TextView mOptionalExpandToggle;
    @BindView(R.id.container_optional) View mOptionalContainer;
    @BindView(R.id.input_layout_list_name) TextInputLayout mListNameInputLayout;
    @BindView(R.id.text_input_list_name) TextInputEditText mListNameInput;
    @BindView(R.id.contact_status_spinner) AppCompatSpinner mContactStatusSpinner;
    @BindView(R.id.contact_type_spinner) AppCompatSpinner mContactTypeSpinner;
    @BindView(R.id.contact_method_spinner) AppCompatSpinner mContactMethodSpinner;
    @BindView(R.id.survey_spinner) AppCompatSpinner mSurveySpinner;

    @Inject AppPreferences appPreferences;
    @Inject ListsSource listsSource;

    private Realm realm;
    private CompositeDisposable disposables = new CompositeDisposable();

    public static Intent newIntent(Context context) {
        return new Intent(context, WalkSettingsActivity.class);
    }

    /**
     * The api name of the contact status chosen for the last walk started, or "".
     */
    public static String getDefaultContactStatus(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context).getString(PREF_CONTACT_STATUS, "");
    }

    /**
     * The id of the contact type chosen for the last walk started, or 0.
     */
    public static int getDefaultContactType(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context).getInt(PREF_CONTACT_TYPE, 0);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_walk_settings);
        ButterKnife.bind(this);
        SyvaZoApplication.getComponent().injectWalkSettings(this);

        setSupportActionBar(mToolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        setTitle(R.string.start_walk);
        mOptionalContainer.setVisibility(View.GONE);

        realm = Realm.getDefaultInstance();
        bindLists();
        bindOptionalSpinners();

        // Lists never fetched on this device are fetched first.
        if (mListSpinner.getCount() == 0) {
            // When the fetch succeeds, bindLists runs again and replaces the empty adapter with
            // the stored lists. A failed fetch is only logged and leaves the spinner empty.
            disposables.add(listsSource.fetchLists(true)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(count -> bindLists(), error -> Timber.e(error)));
        }
    }

    private void bindLists() {
        List<ContactList> lists = realm.where(ContactList.class).equalTo("isMockList", Boolean.FALSE).findAll();
        mListSpinner.setAdapter(spinnerAdapter(this, lists));
        // Every selection replaces the name field with the chosen list's name, which also
        // overwrites anything typed before.
        mListSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // The walk is named after its list until a name is typed.
                mListNameInput.setText(((ContactList) parent.getItemAtPosition(position)).realmGet$name());
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
    }

    private void bindOptionalSpinners() {
        List<Category> statuses = realm.where(Category.class).findAll();
        mContactStatusSpinner.setAdapter(spinnerAdapter(this, statuses));
        // Every matching index is selected in turn, so when two statuses share the saved api name,
        // the last one wins. A saved "" matches only a status whose api name is "".
        for (int i = 0; i < statuses.size(); i++) {
            if (getDefaultContactStatus(this).equals(statuses.get(i).realmGet$apiName())) {
                mContactStatusSpinner.setSelection(i);
            }
        }
        List<Option> types = realm.where(Option.class).findAll();
        mContactTypeSpinner.setAdapter(spinnerAdapter(this, types));
        for (int i = 0; i < types.size(); i++) {
            if (types.get(i).getId() == getDefaultContactType(this)) {
                mContactTypeSpinner.setSelection(i);
            }
        }

        List<Label> methods = realm.where(Label.class).findAll();
        mContactMethodSpinner.setAdapter(spinnerAdapter(this, methods));
        for (int i = 0; i < methods.size(); i++) {
            // Methods match the saved method ignoring case, unlike statuses and types, which must
            // match exactly.
            if (appPreferences.getDefaultContactMethod().equalsIgnoreCase(methods.get(i).realmGet$apiName())) {
                mContactMethodSpinner.setSelection(i);
            }
        }

        // The "none" string fills position 0, so survey indexes start at 1. That is why the loop
        // below starts at 1 and can cast without a type check.
        List<Object> surveys = new ArrayList<>();
        surveys.add(getString(R.string.none));
        surveys.addAll(realm.where(Survey.class).findAll());
        mSurveySpinner.setAdapter(spinnerAdapter(this, surveys));
        for (int i = 1; i < surveys.size(); i++) {
            if (((Survey) surveys.get(i)).realmGet$id() == appPreferences.getDefaultSurveyId()) {
                mSurveySpinner.setSelection(i);
            }
        }
    }

    /**
     * The items are passed to the adapter as they are, which lets mixed lists such as the surveys
     * list, with its leading "none" string, be used.
     */
    public static <T> ArrayAdapter<T> spinnerAdapter(Context context, List<T> items) {
        ArrayAdapter<T> adapter = new ArrayAdapter<>(context, android.R.layout.simple_spinner_item, items);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        return adapter;
    }

    @OnClick(R.id.show_optional)
    void expandCollapseOptional() {
        mOptionalContainer.setVisibility(mOptionalContainer.getVisibility() == View.VISIBLE
                ? View.GONE : View.VISIBLE);
    }

    private void startWalk() {
        ContactList list = (ContactList) mListSpinner.getSelectedItem();
        String name = mListNameInput.getText() == null ? "" : mListNameInput.getText().toString().trim();
        // A missing list and a blank name both show the same name error. No Route is stored and no
        // defaults are saved.
        if (list == null || TextUtils.isEmpty(name)) {
            mListNameInputLayout.setError(getString(R.string.walk_name_empty));
            return;
        }
        saveDefaults(this, appPreferences, mContactStatusSpinner, mContactTypeSpinner, mContactMethodSpinner, mSurveySpinner);

        // The new id is one more than the largest stored route id, and never below 1. For example,
        // routes 3 and 7 give 8, and no routes give 1.
        int walkId = 1;
        for (Route route : realm.where(Route.class).findAll()) {
            walkId = Math.max(walkId, route.realmGet$id() + 1);
        }
        final Route route = new Route();
        route.realmSet$id(walkId);
        route.realmSet$name(name);
        route.realmSet$sequence(list.realmGet$id());
        route.realmSet$households(new RealmList<Household>());
        // copyToRealmOrUpdate overwrites any route that already has this id. With the id computed
        // above, that happens only if another route is stored between the scan and this write.
        realm.executeTransaction(r -> r.copyToRealmOrUpdate(route));

        // The screen finishes after starting the walk, so going back from the canvass does not
        // return to these settings.
        startActivity(CanvassActivity.createIntent(this, walkId, list.realmGet$id()));
        finish();
    }

    /**
     * Keeps the contact status, type, method and survey chosen for the walk, which canvassing at
     * the door starts from; also for a proximity canvass.
     */
    public static void saveDefaults(Context context, AppPreferences appPreferences, AppCompatSpinner statusSpinner,
                                    AppCompatSpinner typeSpinner, AppCompatSpinner methodSpinner, AppCompatSpinner surveySpinner) {
        // Status and type are written together with one apply. The Realm objects are reduced to
        // their api name and id, so the values stay readable after the Realm is closed.
        SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(context).edit();
        Category status = (Category) statusSpinner.getSelectedItem();
        editor.putString(PREF_CONTACT_STATUS, status == null ? "" : status.realmGet$apiName());
        Option type = (Option) typeSpinner.getSelectedItem();
        editor.putInt(PREF_CONTACT_TYPE, type == null ? 0 : type.getId());
        editor.apply();
        // A missing method leaves the saved method as it was, while a missing status or type is
        // stored as "" or 0.
        Label method = (Label) methodSpinner.getSelectedItem();
        if (method != null) {
            appPreferences.setDefaultContactMethod(method.realmGet$apiName());
        }
        Object survey = surveySpinner.getSelectedItem();
        // Choosing "none" is not a Survey, so it stores 0. The surveys screen reads 0 as no
        // default survey.
        appPreferences.setDefaultSurveyId(survey instanceof Survey ? ((Survey) survey).realmGet$id() : 0);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_save, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.menu_save) {
            startWalk();
            return true;
        } else if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onDestroy() {
        // Disposing before closing the Realm keeps a late list fetch from calling bindLists on a
        // closed Realm.
        disposables.dispose();
        realm.close();
        super.onDestroy();
    }
}
