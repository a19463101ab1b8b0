/*
 * One page of tag names from results, each wrapped in a NameWrapper, plus prev and next strings.
 */
package com.syvazo.api.model;

import com.syvazo.realm.model.NameWrapper;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class TagsResponse {

    @SerializedName("prev")
    public String prev;

    @SerializedName("next")
    public String next;

    /**
     * Starts empty, so a response with no results key leaves an empty list.
     */
    @SerializedName("results")
    public List<NameWrapper> tagsResultList = new ArrayList<>();
}
