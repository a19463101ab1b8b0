package com.syvazo.api.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Response for Survey Responses, a collection of responses to Questions in a Survey
 */
public class SurveyResponse {
    /**
     * The primitive ids default to 0 when their keys are missing from the JSON.
     */
    @SerializedName("survey_id")
    public int survey_id;

    @SerializedName("person_id")
    public int person_id;

    @SerializedName("question_responses")
    public List<QuestionResponse> responses;


}
