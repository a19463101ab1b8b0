/*
 * Place details result: a status string plus the result object, read as an Android Address.
 */
package com.syvazo.api.model.gplace;

import android.location.Address;

import com.google.gson.annotations.SerializedName;

public class PlaceDetailResponse {
    @SerializedName("result")
    public Address result;

    @SerializedName("status")
    public String status;
}
