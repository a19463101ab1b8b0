/*
 * Fetches the sites with their surveys off the main thread and lists them, one SurveySection per
 * site that has surveys. Every section is given the same one-element list of person ids.
 * showSurveys also looks for the default survey id kept in AppPreferences. If that id is found and
 * the screen is freshly created, it opens SurveyQuestionsActivity for that survey. It then chooses
 * which empty and missing texts to show through showEmpty. A second subscription to the survey
 * states closes this screen when a submission reaches DONE.
 */
package com.syvazo.ui.activity;

import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.syvazo.R;
import com.syvazo.api.SitesAndSurveysSource;
import com.syvazo.app.SyvaZoApplication;
import com.syvazo.manager.AppPreferences;
import com.syvazo.realm.model.Organization;
import com.syvazo.realm.model.Survey;
import com.syvazo.ui.adapter.SurveySection;

import io.github.luizgrp.sectionedrecyclerviewadapter.SectionedRecyclerViewAdapter;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

import timber.log.Timber;

/**
 * The surveys of the nation's stored sites, fetched anew each time the screen opens, one section
 * per site; a survey opens its questions for the person the screen was started for. The nation's
 * default survey opens at once; when it is set but not among the surveys, or the surveys could not
 * be had, the missing-surveys text shows. The screen closes once the answers are submitted.
 */
public class SurveysActivity extends AppCompatActivity {

    /** The person the surveys are answered for, as the canvass screens pass it. */
    public static final String EXTRA_PERSON_ID = "extra-person-id";

    @BindView(R.id.toolbar) Toolbar mToolbar;
    @BindView(R.id.recycler_view) RecyclerView mRecyclerView;
    @BindView(R.id.missing_surveys) TextView mMissingSurveysTextView;
    @BindView(R.id.empty_surveys_view) ConstraintLayout mEmptyView;
    @BindView(R.id.empty_missing_surveys) TextView mEmptyMissingSurveysTextView;
    @BindView(R.id.empty_surveys_no_surveys_found) TextView mEmptyNoSurveysFound;

    @Inject AppPreferences appPreferences;
    @Inject SitesAndSurveysSource sitesAndSurveysSource;

    private ArrayList<Integer> personIds;
    private CompositeDisposable disposables = new CompositeDisposable();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_surveys);
        ButterKnife.bind(this);
        SyvaZoApplication.getComponent().injectSurveys(this);

        setSupportActionBar(mToolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        setTitle(R.string.surveys);

        personIds = new ArrayList<>();
        // The list always holds exactly one id, 0 when the extra is absent, because the questions
        // screen takes a list of people.
        personIds.add(getIntent().getIntExtra(EXTRA_PERSON_ID, 0));
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));

        // Only a fresh start may open the default survey. A recreation, for example after
        // rotation, fetches the surveys again but does not push the questions screen a second
        // time.
        final boolean openDefault = savedInstanceState == null;
        disposables.add(sitesAndSurveysSource.getSitesWithSurveys(false)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(sites -> showSurveys(sites, openDefault), error -> {
                    Timber.e(error, "Fetching the surveys failed");
                    // A failed fetch is shown as an empty screen together with the missing-surveys
                    // text, the same as a default survey that cannot be found.
                    showEmpty(true, true);
                }));
        // The answers are submitted from the questions screen, which is above this one.
        disposables.add(sitesAndSurveysSource.getStates()
                .filter(state -> state.status == SitesAndSurveysSource.Status.DONE)
                .subscribe(state -> finish(), error -> Timber.e(error)));
    }

    private void showSurveys(LinkedHashMap<Organization, List<Survey>> sites, boolean openDefault) {
        long defaultSurveyId = appPreferences.getDefaultSurveyId();
        boolean defaultFound = false;
        SectionedRecyclerViewAdapter adapter = new SectionedRecyclerViewAdapter();
        for (Map.Entry<Organization, List<Survey>> site : sites.entrySet()) {
            // A site without surveys adds no section, but its empty list still goes through the
            // default-survey search below without effect.
            if (!site.getValue().isEmpty()) {
                adapter.addSection(new SurveySection(site.getKey().realmGet$name(), site.getValue(), personIds));
            }
            // The default is searched for across every site. For example, with default 12 and
            // surveys 3 and 5, defaultFound stays false.
            for (Survey survey : site.getValue()) {
                defaultFound |= survey.realmGet$id() == defaultSurveyId;
            }
        }
        mRecyclerView.setAdapter(adapter);
        // A default of 0 means none is set, so it never counts as missing. With default 12 and no
        // section added, both the empty view and its missing text show.
        showEmpty(adapter.getItemCount() == 0, defaultSurveyId != 0 && !defaultFound);
        // The default id is a long, and it is narrowed to int for the intent.
        if (defaultFound && openDefault) {
            startActivity(SurveyQuestionsActivity.createIntent(this, (int) defaultSurveyId, personIds));
        }
    }

    /**
     * The top missing text shows only when the list has entries. When the list is empty, the
     * missing text inside the empty view is used instead. For example, empty=false and
     * missing=true shows only the top text.
     */
    private void showEmpty(boolean empty, boolean missing) {
        mEmptyView.setVisibility(empty ? View.VISIBLE : View.GONE);
        mEmptyMissingSurveysTextView.setVisibility(missing ? View.VISIBLE : View.GONE);
        mMissingSurveysTextView.setVisibility(missing && !empty ? View.VISIBLE : View.GONE);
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
        super.onDestroy();
    }
}
