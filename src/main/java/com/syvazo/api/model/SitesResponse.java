/*
 * One page of Organization entries read from the results key, with prev and next kept as plain
 * strings.
 */
package com.syvazo.api.model;

import com.syvazo.realm.model.Organization;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class SitesResponse {

    @SerializedName("prev")
    public String prev;

    @SerializedName("next")
    public String next;

    @SerializedName("results")
    public List<Organization> sites;

}
