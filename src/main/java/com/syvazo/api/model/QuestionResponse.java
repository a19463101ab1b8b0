package com.syvazo.api.model;

import com.google.gson.annotations.SerializedName;

/**
 * Response for Question Response, a singular response for a Question
 */
public class QuestionResponse {
    /**
     * A missing question_id deserializes as 0, because the field is a primitive int.
     */
    @SerializedName("question_id")
    public int question_id;

    @SerializedName("response")
    public String response;
}
