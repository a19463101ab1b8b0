/*
 * Request body that Gson writes as a people_ids array. The constructor copies the ids, so later
 * changes to the caller's list are not sent.
 */
package com.syvazo.api.model;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class PeopleListRequest {

    @SerializedName("people_ids")
    private List<Integer> peopleIds = new ArrayList<>();

    public PeopleListRequest(List<Integer> ids) {
        this.peopleIds.addAll(ids);
    }
}
