/*
 * Shows the stored people whose first or last name has at least one character, sorted by last
 * name, and lets the user mark one as point person. The id from the intent is marked first, a tap
 * in the adapter replaces it, and Save returns the marked id. The Realm opened in onCreate backs
 * the live query results and stays open until onDestroy, which first disposes any running refresh.
 * A pull-to-refresh re-fetches people through PeopleSource on an io thread and stops the spinner
 * on the main thread when the fetch ends or fails.
 */
package com.syvazo.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.syvazo.R;
import com.syvazo.api.PeopleSource;
import com.syvazo.app.SyvaZoApplication;
import com.syvazo.realm.model.PeopleResult;
import com.syvazo.ui.adapter.PointPersonAdapter;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;
import io.realm.Case;
import io.realm.Realm;
import io.realm.Sort;

import javax.inject.Inject;

import timber.log.Timber;

/**
 * Picks a person's point person from the stored people. A tap marks a person; Save hands the
 * marked id back in EXTRA_POINT_PERSON_ID. Pulling down fetches the people again.
 */
public class AddPointPersonActivity extends AppCompatActivity {

    /**
     * The same key carries the current point person in and the chosen one back out, so the caller
     * reads the result with the constant it used to launch.
     */
    public static final String EXTRA_POINT_PERSON_ID = "extra-point-person-id";

    @BindView(R.id.recycler_view) RecyclerView recyclerView;
    @BindView(R.id.toolbar) Toolbar toolbar;
    @BindView(R.id.swipeRefreshLayout) SwipeRefreshLayout swipeRefreshLayout;

    @Inject PeopleSource peopleSource;

    private Realm realm;
    private PointPersonAdapter adapter;
    /**
     * Kept so that a second pull, or onDestroy, can cancel a fetch that is still running.
     */
    private Disposable refreshDisposable;

    /**
     * @param selectedId the current point person's id, marked when the list opens.
     */
    public static Intent newIntent(Context context, int selectedId) {
        Intent intent = new Intent(context, AddPointPersonActivity.class);
        intent.putExtra(EXTRA_POINT_PERSON_ID, selectedId);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_point_person);
        ButterKnife.bind(this);
        SyvaZoApplication.getComponent().injectAddPointPerson(this);

        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        setTitle(R.string.point_person);

        // This instance must stay open as long as the adapter shows its query results, because
        // Realm results cannot be read after close; it is closed in onDestroy.
        realm = Realm.getDefaultInstance();
        // Named people only, which leaves out the unsaved new person.
        adapter = new PointPersonAdapter(this, realm.where(PeopleResult.class)
                .beginGroup().like("first_name", "?*", Case.INSENSITIVE).or().like("last_name", "?*", Case.INSENSITIVE).endGroup()
                .sort("last_name", Sort.ASCENDING).findAll(), true,
                getResources().getIntArray(R.array.contact_list_colors), id -> adapter.setSelectedId(id));
        // With no extra the default is ID_NONE, so nothing is marked and Save returns no result
        // until a person is tapped.
        adapter.setSelectedId(getIntent().getIntExtra(EXTRA_POINT_PERSON_ID, PeopleResult.ID_NONE));
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
        swipeRefreshLayout.setOnRefreshListener(this::refreshPeople);
    }

    private void refreshPeople() {
        // Disposing the earlier fetch first means only the latest one can stop the spinner.
        if (refreshDisposable != null) refreshDisposable.dispose();
        // The fetch runs on the io scheduler, and its callbacks run on the main thread, where the
        // spinner may be touched; each emitted count is only logged.
        refreshDisposable = peopleSource.fetchPeoplePages(true, -1)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(count -> Timber.d("Fetched %d people", count), error -> {
                    Timber.e(error);
                    // A failed fetch must also stop the spinner, or it would keep turning.
                    swipeRefreshLayout.setRefreshing(false);
                }, () -> swipeRefreshLayout.setRefreshing(false));
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_save, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.menu_save) {
            // With nothing marked no result is set, so the caller sees Android's default
            // RESULT_CANCELED while the screen still closes.
            if (adapter.getSelectedId() != PeopleResult.ID_NONE) {
                setResult(RESULT_OK, new Intent().putExtra(EXTRA_POINT_PERSON_ID, adapter.getSelectedId()));
            }
            finish();
            return true;
        } else if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onDestroy() {
        // Disposed before the Realm is closed, so no callback runs against a closed instance.
        if (refreshDisposable != null) refreshDisposable.dispose();
        realm.close();
        super.onDestroy();
    }
}
