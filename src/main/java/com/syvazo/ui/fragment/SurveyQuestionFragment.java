/*
 * Shows one survey question and moves between questions by fragment transactions. newInstance puts
 * the survey id, the question's index and the ids of the people being surveyed into the arguments.
 * onCreate reads them and loads that question and the question count from the stored survey. Next
 * adds the answer through SitesAndSurveysSource for every id, then either pushes the fragment for
 * index + 1 onto the back stack or, on the last question, submits. Previous pops the back stack.
 */
package com.syvazo.ui.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.syvazo.R;
import com.syvazo.api.SitesAndSurveysSource;
import com.syvazo.api.model.QuestionResponse;
import com.syvazo.app.SyvaZoApplication;
import com.syvazo.realm.model.FeedbackNote;
import com.syvazo.realm.model.Question;
import com.syvazo.realm.model.Survey;

import io.realm.Realm;

import java.util.ArrayList;

import javax.inject.Inject;

/**
 * One question of a survey: a text answer, or one of its choices when the question is of the
 * multiple type. Next records the answer for each person (it may not be empty) and shows the next
 * question, or submits all answers after the last; previous goes back to the question before.
 */
public class SurveyQuestionFragment extends Fragment {

    private static final String ARG_SURVEY_ID = "survey-id";
    private static final String ARG_INDEX = "index";
    private static final String ARG_PERSON_IDS = "person-ids";
    /**
     * Questions of this type are answered with a choice, and any other type takes text.
     */
    private static final String TYPE_MULTIPLE = "multiple";

    @BindView(R.id.question) TextView mQuestionTitle;
    @BindView(R.id.text_input) EditText mTextInput;
    @BindView(R.id.radio_container) View mRadioContainer;
    @BindView(R.id.radio_group) RadioGroup mRadioGroup;
    @BindView(R.id.prev) TextView mPrev;
    @BindView(R.id.next) TextView mNext;
    @BindView(R.id.progress_number) TextView mProgressText;

    @Inject SitesAndSurveysSource sitesSource;

    private int surveyId;
    private int index;
    private int count;
    private Question question;
    private ArrayList<Integer> personIds;
    private Unbinder unbinder;

    public static SurveyQuestionFragment newInstance(int surveyId, int index, ArrayList<Integer> personIds) {
        Bundle args = new Bundle();
        args.putInt(ARG_SURVEY_ID, surveyId);
        args.putInt(ARG_INDEX, index);
        args.putIntegerArrayList(ARG_PERSON_IDS, personIds);
        SurveyQuestionFragment fragment = new SurveyQuestionFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SyvaZoApplication.getComponent().injectSurveyQuestion(this);
        surveyId = getArguments().getInt(ARG_SURVEY_ID);
        index = getArguments().getInt(ARG_INDEX);
        personIds = getArguments().getIntegerArrayList(ARG_PERSON_IDS);

        Realm realm = Realm.getDefaultInstance();
        // The survey is found by its surveyId field and copied out of Realm, so question and count
        // stay readable after the instance is closed on the next line.
        Survey survey = realm.copyFromRealm(realm.where(Survey.class).equalTo("surveyId", surveyId).findFirst());
        realm.close();
        count = survey.realmGet$questions().size();
        // index must lie within the survey's questions, from 0 to count - 1.
        question = survey.realmGet$questions().get(index);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_survey_question, container, false);
        unbinder = ButterKnife.bind(this, view);

        mQuestionTitle.setText(question.realmGet$prompt());
        boolean choices = TYPE_MULTIPLE.equals(question.realmGet$type());
        mTextInput.setVisibility(choices ? View.GONE : View.VISIBLE);
        mRadioContainer.setVisibility(choices ? View.VISIBLE : View.GONE);
        if (choices) {
            // Each button takes its choice's id, which is the answer sent, and by which the
            // choice is checked again on coming back to this question.
            for (Object item : question.realmGet$choices()) {
                FeedbackNote choice = (FeedbackNote) item;
                RadioButton button = new RadioButton(getContext());
                button.setId(choice.realmGet$id());
                button.setText(choice.realmGet$name());
                mRadioGroup.addView(button);
            }
        }
        // INVISIBLE rather than GONE keeps the layout in place on the first question.
        mPrev.setVisibility(index == 0 ? View.INVISIBLE : View.VISIBLE);
        // On the last question, at index count - 1, the button reads submit.
        mNext.setText(index == count - 1 ? R.string.submit : R.string.next);
        // Shown counting from 1, so index 0 of 5 questions reads as 1 and 5.
        mProgressText.setText(getString(R.string.question_progress, index + 1, count));
        return view;
    }

    @OnClick(R.id.prev)
    void onPreviousClicked() {
        // Each step forward was added to the back stack, so popping returns to the fragment of the
        // question before.
        getParentFragmentManager().popBackStack();
    }

    @OnClick(R.id.next)
    void onNextClicked() {
        boolean choices = TYPE_MULTIPLE.equals(question.realmGet$type());
        // No checked button gives a null answer. Text is trimmed, so an answer of only spaces
        // counts as empty.
        String answer = choices
                ? (mRadioGroup.getCheckedRadioButtonId() == View.NO_ID ? null : String.valueOf(mRadioGroup.getCheckedRadioButtonId()))
                : mTextInput.getText().toString().trim();
        if (TextUtils.isEmpty(answer)) {
            Toast.makeText(getContext(), R.string.answer_required, Toast.LENGTH_SHORT).show();
            return;
        }
        QuestionResponse response = new QuestionResponse();
        // One response object holds the question id and the answer, and that same object is added
        // for every person id.
        response.question_id = question.realmGet$id();
        response.response = answer;
        for (Integer personId : personIds) {
            sitesSource.addResponse(surveyId, personId, response);
        }

        // With 3 questions, index 2 submits everything added so far, and indexes 0 and 1 open the
        // next question.
        if (index == count - 1) {
            sitesSource.submitAllResponses();
        } else {
            // replace with addToBackStack lets previous come back to this question.
            getParentFragmentManager().beginTransaction()
                    .replace(R.id.container, newInstance(surveyId, index + 1, personIds))
                    .addToBackStack(null)
                    .commit();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the views bound in onCreateView.
        unbinder.unbind();
    }
}
