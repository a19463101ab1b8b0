/*
 * Paged Gson wrapper of Option records. The JSON key prev is read into the field previous, not
 * into a field named prev.
 */
package com.syvazo.api.model;

import com.syvazo.realm.model.Option;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class ContactTypeResponse {
    @SerializedName("results")
    public ArrayList<Option> contactTypeList;

    @SerializedName("next")
    public String next;

    @SerializedName("prev")
    public String previous;
}
