/*
 * Drives the survey screens under Robolectric for person 2. Each test starts SurveysActivity,
 * waits until its list has an adapter, taps the survey row and builds SurveyQuestionsActivity from
 * the intent that tap started. The answer helpers set a radio choice or typed text and press next,
 * so the progress label moves from 1/2 to 2/2 and the second press submits. Posted answers are
 * read back through stored from the survey_responses collection. Setup stores organization 1 with
 * slug hq before each test, and teardown clears organizations and surveys.
 */
package com.syvazo.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioGroup;

import com.google.gson.JsonObject;
import com.syvazo.R;
import com.syvazo.realm.model.Organization;
import com.syvazo.realm.model.Survey;

import io.realm.Realm;

import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/**
 * Job 25 from the person's side, behind the licence: the surveys of the stored site "hq" (fetched
 * from the stand-in), the seed's doorstep survey with a choice question (1: Parks 1, Schools 2,
 * Roads 3) and a text question (2), answered for person 2 and posted to survey_responses.
 */
@RunWith(RobolectricTestRunner.class)
public class SurveysTest extends StartTestBase {

    @Before
    public void signInWithStoredSite() {
        signIn();
        Realm realm = Realm.getDefaultInstance();
        // insertOrUpdate overwrites organization 1 when setup runs again in the same process,
        // instead of failing on a duplicate primary key.
        realm.executeTransaction(r -> {
            Organization hq = new Organization();
            hq.realmSet$id(1);
            hq.realmSet$name("Campaign HQ");
            hq.realmSet$slug("hq");
            r.insertOrUpdate(hq);
        });
        // Each getDefaultInstance is balanced by a close on the same thread.
        realm.close();
    }

    @After
    public void clearStore() {
        // Only the two types this class writes or loads are cleared, so the next test fetches its
        // surveys afresh.
        clearStored(Organization.class, Survey.class);
    }

    @Test
    public void surveyIsAnsweredAndSubmitted() {
        SurveysActivity surveys = startSurveys();
        SurveyQuestionsActivity questions = openDoorstepSurvey(surveys);

        assertEquals("1/2", text(questions, R.id.progress_number));
        assertEquals("Which issue matters most to you?", text(questions, R.id.question));
        // Radio id 2 is sent as the string "2" in question_responses, as the assertion below
        // shows.
        answerChoice(questions, 2);
        assertEquals("2/2", text(questions, R.id.progress_number));
        assertEquals(questions.getString(R.string.submit), text(questions, R.id.next));
        answerText(questions, "More bike lanes");

        // The submit is not checked straight after the tap; the test waits until exactly one
        // response is stored.
        waitFor("the response", () -> responses().size() == 1);
        JsonObject response = responses().get(0).getAsJsonObject();
        assertEquals(2, response.get("person_id").getAsInt());
        assertEquals(1, response.get("survey_id").getAsInt());
        // Comparing the whole JSON text fixes both the order of entries, question 1 before 2, and
        // the string form of the choice id.
        assertEquals("[{\"question_id\":1,\"response\":\"2\"},{\"question_id\":2,\"response\":\"More bike lanes\"}]",
                response.get("question_responses").toString());
        // A submit is expected to close both the questions screen and the surveys screen behind
        // it.
        waitFor("the screens to close", () -> questions.isFinishing() && surveys.isFinishing());
        assertEquals(questions.getString(R.string.survey_submitted), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void anEmptyAnswerIsRefused() {
        SurveyQuestionsActivity questions = openDoorstepSurvey(startSurveys());

        // Next is pressed with no radio button checked.
        click(questions.findViewById(R.id.next));
        assertEquals(questions.getString(R.string.answer_required), ShadowToast.getTextOfLatestToast());
        assertEquals("1/2", text(questions, R.id.progress_number));

        answerChoice(questions, 1);
        // The reset makes sure that the toast checked below comes from the blank-text press and
        // not from the earlier refusal.
        ShadowToast.reset();
        // Whitespace alone is expected to be refused like an empty answer, without posting or
        // leaving question 2.
        answerText(questions, "   ");
        assertEquals(questions.getString(R.string.answer_required), ShadowToast.getTextOfLatestToast());
        assertEquals("2/2", text(questions, R.id.progress_number));
        assertFalse(questions.isFinishing());
        assertEquals(0, responses().size());
    }

    @Test
    public void answeringAgainAfterGoingBackSendsOneAnswerPerQuestion() {
        SurveyQuestionsActivity questions = openDoorstepSurvey(startSurveys());

        answerChoice(questions, 1);
        // Going back to question 1 keeps the answer already given.
        click(questions.findViewById(R.id.prev));
        assertEquals("1/2", text(questions, R.id.progress_number));
        // The earlier choice is shown again.
        assertEquals(1, ((RadioGroup) questions.findViewById(R.id.radio_group)).getCheckedRadioButtonId());
        // Picking 3 after going back must replace the earlier 1 rather than add a second entry for
        // question 1.
        answerChoice(questions, 3);
        answerText(questions, "No");

        waitFor("the response", () -> responses().size() == 1);
        assertEquals("[{\"question_id\":1,\"response\":\"3\"},{\"question_id\":2,\"response\":\"No\"}]",
                responses().get(0).getAsJsonObject().get("question_responses").toString());
    }

    @Test
    public void theDefaultSurveyOpensAtOnceOrIsReportedMissing() {
        // With a default survey id set, the surveys screen starts the questions without a tap.
        preferences().setDefaultSurveyId(1);
        SurveysActivity withDefault = startSurveys();
        // The adapter is awaited first, because the default survey is only opened once the site's
        // surveys are loaded.
        waitFor("the surveys", () -> withDefault.mRecyclerView.getAdapter() != null);
        Intent next = shadowOf(withDefault).getNextStartedActivity();
        assertEquals(SurveyQuestionsActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(1, next.getIntExtra(SurveyQuestionsActivity.EXTRA_SURVEY_ID, 0));
        assertEquals(View.GONE, withDefault.mMissingSurveysTextView.getVisibility());

        // The seed's survey 2 is expired: it is not among the site's surveys.
        preferences().setDefaultSurveyId(2);
        SurveysActivity surveys = startSurveys();
        waitFor("the surveys", () -> surveys.mRecyclerView.getAdapter() != null);
        assertEquals(View.VISIBLE, surveys.mMissingSurveysTextView.getVisibility());
        assertEquals(View.GONE, surveys.mEmptyView.getVisibility());
        // Null means that no screen was started for the missing default.
        assertNull(shadowOf(surveys).getNextStartedActivity());
    }

    /** The surveys screen for person 2, started as the canvass screens start it. */
    private static SurveysActivity startSurveys() {
        // setup() takes the activity through create, start and resume before it is returned.
        return Robolectric.buildActivity(SurveysActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                SurveysActivity.class).putExtra(SurveysActivity.EXTRA_PERSON_ID, 2)).setup().get();
    }

    /** Waits for the site's section, taps the doorstep survey and starts the questions it asks for. */
    private static SurveyQuestionsActivity openDoorstepSurvey(SurveysActivity surveys) {
        waitFor("the surveys", () -> surveys.mRecyclerView.getAdapter() != null);
        assertEquals(View.GONE, surveys.mEmptyView.getVisibility());
        assertEquals(View.GONE, surveys.mMissingSurveysTextView.getVisibility());
        // The site's header and its one published survey.
        assertEquals(2, surveys.mRecyclerView.getAdapter().getItemCount());
        row(surveys.mRecyclerView, 1).itemView.performClick();

        Intent next = shadowOf(surveys).getNextStartedActivity();
        assertEquals(SurveyQuestionsActivity.class.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(SurveyQuestionsActivity.class, next).setup().get();
    }

    private static void answerChoice(SurveyQuestionsActivity questions, int choiceId) {
        ((RadioGroup) questions.findViewById(R.id.radio_group)).check(choiceId);
        click(questions.findViewById(R.id.next));
    }

    private static void answerText(SurveyQuestionsActivity questions, String answer) {
        ((EditText) questions.findViewById(R.id.text_input)).setText(answer);
        click(questions.findViewById(R.id.next));
    }

    private static List<JsonObject> responses() {
        // The filter accepts every entry, so all stored responses are returned.
        return stored("survey_responses", response -> true);
    }
}
