/*
 * Gson data holder for an address. Each public field is filled from the JSON key named in its
 * annotation, and every field, coordinates included, is kept as a string with no checks or
 * conversion.
 */
package com.syvazo.api.model;

import com.google.gson.annotations.SerializedName;

public class AddressBase {
    @SerializedName("street_name")
    public String streetName;

    @SerializedName("street_number")
    public String streetNumber;

    @SerializedName(value = "street_suffix")
    public String streetSuffix;

    @SerializedName(value = "street_type")
    public String streetType;

    @SerializedName("address1")
    public String address1;

    @SerializedName("address2")
    public String address2;

    @SerializedName("address3")
    public String address3;

    @SerializedName(value = "city")
    public String city;

    @SerializedName(value = "county")
    public String county;

    @SerializedName(value = "state")
    public String state;

    @SerializedName(value = "country_code")
    public String country_code;

    @SerializedName(value = "zip")
    public String zip;

    /**
     * Coordinates stay as text here, whereas AddressResponse reads lat and lng as doubles.
     */
    @SerializedName(value = "lat")
    public String lat;

    @SerializedName(value = "lng")
    public String lng;
}
