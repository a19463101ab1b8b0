/*
 * Holds several tag strings, serialized as a JSON array under the key tag.
 */
package com.syvazo.api.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class TaggingList {

    @SerializedName("tag")
    public List<String> tag;
}
