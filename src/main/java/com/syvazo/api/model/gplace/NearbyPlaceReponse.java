/*
 * Nearby search result: a status string plus places, each with a name, an address and a place id.
 */
package com.syvazo.api.model.gplace;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class NearbyPlaceReponse {

    @SerializedName("results")
    public List<NearbyPlace> results;

    @SerializedName("status")
    public String status;

    public static class NearbyPlace {
        /**
         * The vicinity key is what fills the address field.
         */
        @SerializedName("vicinity")
        public String address;

        @SerializedName("name")
        public String name;

        @SerializedName("place_id")
        public String placeID;
    }
}
