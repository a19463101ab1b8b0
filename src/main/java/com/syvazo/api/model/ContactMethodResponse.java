/*
 * Gson wrapper that maps the JSON results array onto a list of Label records.
 */
package com.syvazo.api.model;

import com.syvazo.realm.model.Label;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class ContactMethodResponse {
    @SerializedName("results")
    public ArrayList<Label> contactMethodList;
}
