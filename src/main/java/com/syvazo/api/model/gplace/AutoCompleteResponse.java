/*
 * Autocomplete result: a status string plus predictions, each pairing display text with a place
 * id.
 */
package com.syvazo.api.model.gplace;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Response object from the autocomplete API places
 */
public class AutoCompleteResponse {

    @SerializedName("predictions")
    public List<Prediction> predictions;

    @SerializedName("status")
    public String status;

    /**
     * One suggestion; its place_id key is read into placeID.
     */
    public static class Prediction {
        @SerializedName("description")
        public String description;

        @SerializedName("place_id")
        public String placeID;
    }
}
