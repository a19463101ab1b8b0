/*
 * One page of surveys read from the results key, with prev and next kept as plain strings.
 */
package com.syvazo.api.model;

import com.syvazo.realm.model.Survey;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class SiteSurveyResponse {

    @SerializedName("prev")
    public String prev;

    @SerializedName("next")
    public String next;

    @SerializedName("results")
    public List<Survey> surveys;
}
