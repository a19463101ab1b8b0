/*
 * Page of PeopleResult records that also carries code, error and message fields, so the same model
 * can hold error details. Results starts as an empty list and stays that way when the key is
 * absent.
 */
package com.syvazo.api.model;

import com.syvazo.realm.model.PeopleResult;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class PeopleResponse {
    @SerializedName("next")
    public String next;

    @SerializedName("prev")
    public String prev;

    @SerializedName("results")
    public List<PeopleResult> listPeopleResult = new ArrayList<>();

    @SerializedName("code")
    public String code;

    @SerializedName("error")
    public String error;

    @SerializedName("message")
    public String message;
}
