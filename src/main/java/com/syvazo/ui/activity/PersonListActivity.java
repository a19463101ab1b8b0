/*
 * Changes which contact lists one person is on. onCreate fills the spinner from stored non-mock
 * lists, leaving out the list given by EXTRA_LIST_ID and showing that list beside the remove box
 * instead; when no stored list matches, the remove row is hidden. onSaveClicked turns the spinner
 * choice and the box into up to two ListsSource calls. It runs them one after another on the io
 * scheduler and finishes with RESULT_OK once all of them complete. The Realm opened in onCreate
 * stays open until onDestroy, because the spinner holds its ContactList objects.
 */
package com.syvazo.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.syvazo.R;
import com.syvazo.api.ListsSource;
import com.syvazo.app.SyvaZoApplication;
import com.syvazo.manager.AppPreferences;
import com.syvazo.realm.model.ContactList;

import io.reactivex.Completable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;
import io.realm.Realm;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.inject.Inject;

import timber.log.Timber;

/**
 * Adds a person to the list chosen in the spinner (its first entry, none, adds nothing) and, when
 * opened from one of the person's lists and the box is checked, takes them off that list.
 */
public class PersonListActivity extends AppCompatActivity {

    public static final String EXTRA_PERSON_ID = "extra-person-id";
    public static final String EXTRA_LIST_ID = "extra-list-id";

    @BindView(R.id.sp_lists) Spinner spLists;
    @BindView(R.id.toolbar) Toolbar toolbar;
    @BindView(R.id.layout_remove_from_list) View layoutRemoveFromList;
    @BindView(R.id.iv_checkbox_remove) CheckBox cbRemoveFromList;
    @BindView(R.id.tv_list_name) TextView tvListName;

    @Inject AppPreferences manager;
    @Inject ListsSource listsSource;

    private Realm realm;
    /**
     * Read once from the intent in onCreate; a missing extra reads as 0.
     */
    private int personId, listId;
    private CompositeDisposable disposables = new CompositeDisposable();

    /**
     * @param listId the list the person is seen in, or 0 when none.
     */
    public static Intent createIntent(Context context, int personId, int listId) {
        Intent intent = new Intent(context, PersonListActivity.class);
        intent.putExtra(EXTRA_PERSON_ID, personId);
        intent.putExtra(EXTRA_LIST_ID, listId);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_person_list);
        ButterKnife.bind(this);
        SyvaZoApplication.getComponent().injectPersonList(this);

        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        setTitle(R.string.list);

        personId = getIntent().getIntExtra(EXTRA_PERSON_ID, 0);
        listId = getIntent().getIntExtra(EXTRA_LIST_ID, 0);

        realm = Realm.getDefaultInstance();
        // Entries mix the none string with ContactList objects. The adapter shows each through
        // toString, and onSaveClicked tells them apart by type.
        List<Object> entries = new ArrayList<>();
        entries.add(getString(R.string.none));
        ContactList current = null;
        // The current list is kept out of the spinner, so the person cannot be added to the list
        // they were opened from.
        for (ContactList list : realm.where(ContactList.class).equalTo("isMockList", Boolean.FALSE).findAll()) {
            if (list.realmGet$id() == listId)
                current = list;
            else
                entries.add(list);
        }
        ArrayAdapter<Object> adapter = new ArrayAdapter<>(this, android.R.layout.simple_spinner_item, entries);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spLists.setAdapter(adapter);

        // The remove row appears only when listId matched a stored list; onSaveClicked checks this
        // visibility before removing.
        if (current != null)
            tvListName.setText(current.realmGet$name());
        else
            layoutRemoveFromList.setVisibility(View.GONE);
    }

    @OnClick(R.id.bt_save)
    void onSaveClicked(View view) {
        // Both calls take a list of ids; here it holds only this person.
        List<Integer> ids = Collections.singletonList(personId);
        List<Completable> changes = new ArrayList<>();
        Object chosen = spLists.getSelectedItem();
        // The none entry is a String, so choosing it adds no call.
        if (chosen instanceof ContactList)
            changes.add(listsSource.addPeopleToList(((ContactList) chosen).realmGet$id(), ids));
        // The removal depends on the row being visible, so a checked box is ignored when no
        // current list was found.
        if (layoutRemoveFromList.getVisibility() == View.VISIBLE && cbRemoveFromList.isChecked())
            changes.add(listsSource.removePeopleFromList(listId, ids));

        // The toast reports an addition whenever a list was chosen, even if a removal runs too;
        // otherwise it reports a removal.
        final int message = chosen instanceof ContactList ? R.string.people_added_to_list : R.string.people_removed_from_list;
        // concat runs the calls in order, add before remove, and completes at once when there are
        // none. For example, choosing list 7 after opening from list 3 with the box checked adds
        // the person to 7, then removes them from 3.
        disposables.add(Completable.concat(changes)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(() -> {
                    // With no changes the screen still finishes with RESULT_OK but shows no toast.
                    if (!changes.isEmpty())
                        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
                    setResult(RESULT_OK);
                    finish();
                }, error -> {
                    // On failure the screen stays open; a call that already succeeded is not
                    // undone.
                    Timber.e(error, "Changing the lists of person %s failed", personId);
                    Toast.makeText(this, R.string.error_generic, Toast.LENGTH_LONG).show();
                }));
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
        // Disposing first stops a pending result from finishing the activity during teardown; the
        // Realm is closed afterwards.
        disposables.dispose();
        realm.close();
        super.onDestroy();
    }
}
