/*
 * Wraps the single PeopleResult found under the JSON key person.
 */
package com.syvazo.api.model;

import com.syvazo.realm.model.PeopleResult;
import com.google.gson.annotations.SerializedName;

public class PersonResponse {

    @SerializedName("person")
    public PeopleResult person;
}
