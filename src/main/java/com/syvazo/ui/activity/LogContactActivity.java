package com.syvazo.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.core.util.Pair;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.syvazo.R;
import com.syvazo.api.ContactsSource;
import com.syvazo.api.PeopleSource;
import com.syvazo.api.model.Contact;
import com.syvazo.api.model.HideStatusesConfig;
import com.syvazo.app.SyvaZoApplication;
import com.syvazo.manager.AppPreferences;
import com.syvazo.realm.model.Category;
import com.syvazo.realm.model.Label;
import com.syvazo.realm.model.Option;

import io.reactivex.disposables.CompositeDisposable;
import io.realm.Realm;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import timber.log.Timber;

/**
 * Logs a contact with a person: its type, method and status from the contact settings stored by
 * ContactsRefresher, a note, and optionally a new support level for the person.
 */
public class LogContactActivity extends SupportLevelPickerActivity {

    public static final String EXTRA_PERSON_ID = "extra-person-id";
    public static final String EXTRA_METHOD = "extra-method";

    @BindView(R.id.toolbar) Toolbar mToolbar;
    @BindView(R.id.contact_type_spinner) Spinner mContactTypeSpinner;
    @BindView(R.id.contact_method_spinner) Spinner mContactMethodSpinner;
    @BindView(R.id.contact_status_spinner) Spinner mContactStatusSpinner;
    @BindView(R.id.note) EditText mNote;

    @Inject ContactsSource contactsSource;
    @Inject PeopleSource peopleSource;
    @Inject AppPreferences manager;

    private int personId;
    private Realm realm;
    private CompositeDisposable disposables = new CompositeDisposable();

    /**
     * @param method the contact method to preselect, matched to a method's name or API name;
     *               null for the nation's default contact method.
     */
    public static Intent newIntent(Context context, int personId, String method) {
        Intent intent = new Intent(context, LogContactActivity.class);
        intent.putExtra(EXTRA_PERSON_ID, personId);
        intent.putExtra(EXTRA_METHOD, method);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_log_contact);
        ButterKnife.bind(this);
        SyvaZoApplication.getComponent().injectLogContact(this);

        setSupportActionBar(mToolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        setTitle(R.string.log_contact);

        personId = getIntent().getIntExtra(EXTRA_PERSON_ID, 0);
        realm = Realm.getDefaultInstance();
        bindSpinners();

        // The source replays its last state; the placeholder that ends every post is skipped.
        disposables.add(contactsSource.getStatusStream()
                .subscribe(state -> onContactStatus(state), error -> Timber.e(error)));
    }

    private void bindSpinners() {
        mContactTypeSpinner.setAdapter(spinnerAdapter(realm.where(Option.class).findAll()));

        List<Label> methods = realm.where(Label.class).findAll();
        mContactMethodSpinner.setAdapter(spinnerAdapter(methods));
        String method = getIntent().getStringExtra(EXTRA_METHOD);
        if (TextUtils.isEmpty(method)) {
            method = manager.getDefaultContactMethod();
        }
        for (int i = 0; i < methods.size(); i++) {
            if (method != null && (method.equalsIgnoreCase(methods.get(i).getLabel())
                    || method.equalsIgnoreCase(methods.get(i).realmGet$apiName()))) {
                mContactMethodSpinner.setSelection(i);
                break;
            }
        }

        // Statuses the nation hides are not offered.
        HideStatusesConfig hiddenStatuses = manager.getHideStatusesConfig();
        List<Category> statuses = new ArrayList<>();
        for (Category status : realm.where(Category.class).findAll()) {
            String key = status.getLabel() == null ? "" : HideStatusesConfig.getStatusConfigName(status.getLabel());
            if (key.isEmpty() || !hiddenStatuses.shouldHideStatus(key)) {
                statuses.add(status);
            }
        }
        mContactStatusSpinner.setAdapter(spinnerAdapter(statuses));
    }

    private <T> ArrayAdapter<T> spinnerAdapter(List<T> items) {
        ArrayAdapter<T> adapter = new ArrayAdapter<>(this, android.R.layout.simple_spinner_item, items);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        return adapter;
    }

    private void logContact() {
        Contact contact = new Contact();
        Option type = (Option) mContactTypeSpinner.getSelectedItem();
        if (type != null) {
            contact.setTypeId(type.getId());
        }
        Label method = (Label) mContactMethodSpinner.getSelectedItem();
        if (method != null) {
            contact.setMethod(method.realmGet$apiName());
        }
        Category status = (Category) mContactStatusSpinner.getSelectedItem();
        if (status != null) {
            contact.setStatus(status.realmGet$apiName());
        }
        contact.setNote(mNote.getText().toString().trim());
        contact.setSender_id(manager.getUserId());
        contact.setBroadcaster_id(manager.getUserId());

        contactsSource.logContact(personId, contact);
        if (supportLevel != 0) {
            peopleSource.updateSupportLevel(personId, supportLevel);
        }
    }

    private void onContactStatus(Pair<ContactsSource.Status, Contact> state) {
        switch (state.first) {
            case ERROR:
                Toast.makeText(this, R.string.error_generic, Toast.LENGTH_LONG).show();
                break;
            case IDLE:
                if (!contactsSource.isPlaceholder(state.second)) {
                    Toast.makeText(this, R.string.contact_logged, Toast.LENGTH_SHORT).show();
                    // The person's activity is fetched again the next time it is shown.
                    contactsSource.reset();
                    setResult(RESULT_OK);
                    finish();
                }
                break;
            default:
                break;
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_save, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.menu_save) {
            logContact();
            return true;
        } else if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onDestroy() {
        disposables.dispose();
        realm.close();
        super.onDestroy();
    }
}
