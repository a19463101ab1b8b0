/*
 * Gson model of the licensing reply: a result code, message and success flag, plus the slug,
 * company, app settings and feature flags. Each keeps its null or default value when its key is
 * absent.
 */
package com.syvazo.api.model;

import com.google.gson.annotations.SerializedName;

public class LicensingResponse {

    @SerializedName("code")
    public int code;

    @SerializedName("message")
    public String message;

    @SerializedName("success")
    public boolean success;

    @SerializedName("slug")
    public String slug;

    @SerializedName("company")
    public String company;

    @SerializedName("app-settings")
    public FEAppSettings appSettings;

    @SerializedName("features")
    public FEAppFeatures features;

    public LicensingResponse() {

    }
}
