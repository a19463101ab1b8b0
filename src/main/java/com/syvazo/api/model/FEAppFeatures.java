/*
 * Feature flags read from hyphenated JSON keys; a key missing from the JSON leaves its flag false.
 */
package com.syvazo.api.model;

import com.google.gson.annotations.SerializedName;

public class FEAppFeatures {

    @SerializedName("canvass-menu")
    public boolean canvassMenu;

    @SerializedName("people-menu")
    public boolean peopleMenu;

    @SerializedName("sample-menu")
    public boolean sampleMenu;
}
