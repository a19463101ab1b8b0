/*
 * Shows one person's memberships. onCreate reads the person id from the intent built by
 * createIntent, and loadMemberships fetches the memberships on the io scheduler and hands the
 * result to showMemberships on the main thread. The adapter is the only store of shown rows, so
 * the empty message is judged by its count rather than by the fetched list. The subscription is
 * held in a CompositeDisposable that onDestroy disposes.
 */
package com.syvazo.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.syvazo.R;
import com.syvazo.api.MembershipsSource;
import com.syvazo.api.model.Membership;
import com.syvazo.app.SyvaZoApplication;
import com.syvazo.manager.AppPreferences;
import com.syvazo.ui.adapter.MembershipsAdapter;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import javax.inject.Inject;

import timber.log.Timber;

/**
 * Lists a person's memberships, fetched from the nation each time the screen opens. The progress
 * bar shows while they load; the empty text shows when there are none or they could not be had.
 */
public class MembershipsActivity extends AppCompatActivity {

    public static final String EXTRA_PERSON_ID = "extra-person-id";

    @BindView(R.id.toolbar) Toolbar mToolbar;
    @BindView(R.id.recycler_view) RecyclerView mRecyclerView;
    @BindView(R.id.empty_results_message) TextView mEmptyResultsText;
    @BindView(R.id.progress_bar) ProgressBar mProgressBar;

    @Inject AppPreferences manager;
    @Inject MembershipsSource membershipsSource;

    private MembershipsAdapter adapter;
    private CompositeDisposable disposables = new CompositeDisposable();

    public static Intent createIntent(Context context, int personId) {
        Intent intent = new Intent(context, MembershipsActivity.class);
        intent.putExtra(EXTRA_PERSON_ID, personId);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_memberships);
        ButterKnife.bind(this);
        SyvaZoApplication.getComponent().injectMemberships(this);

        setSupportActionBar(mToolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        setTitle(R.string.memberships);

        adapter = new MembershipsAdapter();
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(adapter);

        // A missing extra reads as person id 0, which is still sent to the source.
        loadMemberships(getIntent().getIntExtra(EXTRA_PERSON_ID, 0));
    }

    private void loadMemberships(final int personId) {
        // Progress goes on and the empty message off before the request; showMemberships reverses
        // this on both success and failure.
        mProgressBar.setVisibility(View.VISIBLE);
        mEmptyResultsText.setVisibility(View.GONE);
        // The fetch runs on the io scheduler and its results are observed on the main thread,
        // since both callbacks touch views.
        disposables.add(membershipsSource.getMemberships(personId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(memberships -> showMemberships(memberships),
                        error -> {
                            Timber.e(error, "Fetching memberships of person %s failed", personId);
                            // Passing null keeps whatever rows the adapter already holds, so the
                            // empty message shows only if it had none.
                            showMemberships(null);
                            Toast.makeText(this, R.string.error_generic, Toast.LENGTH_LONG).show();
                        }));
    }

    private void showMemberships(List<Membership> memberships) {
        mProgressBar.setVisibility(View.GONE);
        if (memberships != null) {
            adapter.setMemberships(memberships);
        }
        // Judged from the adapter's count after any update, so one check covers both an empty
        // result and a failure with nothing shown.
        mEmptyResultsText.setVisibility(adapter.getItemCount() == 0 ? View.VISIBLE : View.GONE);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's up arrow acts as the back button.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onDestroy() {
        // Disposing before super stops a late result from updating the views of a destroyed
        // activity.
        disposables.dispose();
        super.onDestroy();
    }
}
