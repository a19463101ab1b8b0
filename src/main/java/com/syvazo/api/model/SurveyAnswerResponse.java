/*
 * Wraps the SurveyResponse found under the JSON key survey_response.
 */
package com.syvazo.api.model;

import com.google.gson.annotations.SerializedName;

public class SurveyAnswerResponse {
    @SerializedName("survey_response")
    public SurveyResponse survey_response;
}
