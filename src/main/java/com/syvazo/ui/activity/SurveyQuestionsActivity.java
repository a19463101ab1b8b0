/*
 * Opens the stored survey named in the intent and finishes at once when it is missing or has no
 * questions. Otherwise it starts the first SurveyQuestionFragment with the person ids. The
 * fragments and this activity share sitesAndSurveysSource: responses are cleared here on a fresh
 * start, and this screen listens to the source's states to learn how the submission ended. DONE
 * closes the screen with RESULT_OK, and ERROR keeps it open for another try.
 */
package com.syvazo.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.syvazo.R;
import com.syvazo.api.SitesAndSurveysSource;
import com.syvazo.api.utils.SitesAndSurveysState;
import com.syvazo.app.SyvaZoApplication;
import com.syvazo.realm.model.Survey;
import com.syvazo.ui.fragment.SurveyQuestionFragment;

import io.reactivex.disposables.CompositeDisposable;
import io.realm.Realm;

import java.util.ArrayList;

import javax.inject.Inject;

import timber.log.Timber;

/**
 * Asks the questions of a stored survey one at a time, each in a SurveyQuestionFragment, for the
 * people it was started for; the last one submits the answers, and the screen closes once the
 * nation has them.
 */
public class SurveyQuestionsActivity extends AppCompatActivity {

    public static final String EXTRA_SURVEY_ID = "extra-survey-id";
    public static final String EXTRA_PERSON_IDS = "extra-person-ids";

    @BindView(R.id.toolbar) Toolbar mToolbar;

    @Inject SitesAndSurveysSource sitesAndSurveysSource;

    private CompositeDisposable disposables = new CompositeDisposable();

    public static Intent createIntent(Context context, int surveyId, ArrayList<Integer> personIds) {
        Intent intent = new Intent(context, SurveyQuestionsActivity.class);
        intent.putExtra(EXTRA_SURVEY_ID, surveyId);
        intent.putIntegerArrayListExtra(EXTRA_PERSON_IDS, personIds);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_survey_questions);
        ButterKnife.bind(this);
        SyvaZoApplication.getComponent().injectSurveyQuestions(this);

        setSupportActionBar(mToolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // A missing extra gives id 0, which normally matches no stored survey, so the screen
        // closes without asking anything.
        int surveyId = getIntent().getIntExtra(EXTRA_SURVEY_ID, 0);
        Realm realm = Realm.getDefaultInstance();
        Survey survey = realm.where(Survey.class).equalTo("surveyId", surveyId).findFirst();
        int questions = survey == null ? 0 : survey.realmGet$questions().size();
        setTitle(survey == null ? null : survey.realmGet$title());
        // The question count and title are read into plain values before the Realm is closed,
        // because the Survey object cannot be read after close.
        realm.close();
        if (questions == 0) {
            finish();
            return;
        }

        // The source is cleared and the first question (index 0) is added only on a fresh start.
        // After a recreation the fragment manager restores the current question, and the answers
        // given so far are kept.
        if (savedInstanceState == null) {
            // Answers left from a survey that was not submitted are not sent with this one.
            sitesAndSurveysSource.clearResponses();
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.container, SurveyQuestionFragment.newInstance(surveyId, 0,
                            getIntent().getIntegerArrayListExtra(EXTRA_PERSON_IDS)))
                    .commit();
        }
        // This subscription is made on every creation, including recreations, so a submission that
        // ends while the screen is rebuilt still reaches onSubmitState.
        disposables.add(sitesAndSurveysSource.getStates()
                .subscribe(state -> onSubmitState(state), error -> Timber.e(error)));
    }

    /**
     * Only DONE and ERROR are acted on; every other status, for example while the submission is
     * still running, is ignored.
     */
    private void onSubmitState(SitesAndSurveysState state) {
        switch (state.status) {
            case DONE:
                Toast.makeText(this, R.string.survey_submitted, Toast.LENGTH_SHORT).show();
                setResult(RESULT_OK);
                finish();
                break;
            case ERROR:
                Toast.makeText(this, R.string.error_generic, Toast.LENGTH_LONG).show();
                break;
            default:
                break;
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // Up only finishes, without setting a result, so the caller gets RESULT_CANCELED.
            finish();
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
