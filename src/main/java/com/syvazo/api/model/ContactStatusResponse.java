/*
 * Gson wrapper that maps the JSON results array onto a list of Category records.
 */
package com.syvazo.api.model;

import com.syvazo.realm.model.Category;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class ContactStatusResponse {
    @SerializedName("results")
    public ArrayList<Category> contactStatusList;
}
