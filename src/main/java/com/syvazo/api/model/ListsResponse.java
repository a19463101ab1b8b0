/*
 * Page of ContactList records with next and prev references. Results starts as an empty list, so
 * it stays non-null when the JSON omits the key.
 */
package com.syvazo.api.model;

import com.syvazo.realm.model.ContactList;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class ListsResponse {

    @SerializedName("next")
    public String next;

    @SerializedName("prev")
    public String prev;

    @SerializedName("results")
    public ArrayList<ContactList> listsResultList = new ArrayList<>();
}
