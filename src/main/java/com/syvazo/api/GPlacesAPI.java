package com.syvazo.api;

import com.syvazo.api.model.gplace.AutoCompleteResponse;
import com.syvazo.api.model.gplace.NearbyPlaceReponse;
import com.syvazo.api.model.gplace.PlaceDetailResponse;

import io.reactivex.Observable;

import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * Retrofit endpoints of Google Places. Paths resolve under the Places base URL, and the client
 * adds the API key to every call.
 */
public interface GPlacesAPI {

    /**
     * Returns the places whose text matches the input.
     * @param input The text typed so far.
     * @return The predictions.
     */
    @GET("autocomplete/json")
    Observable<AutoCompleteResponse> autoComplete(@Query("input") String input);

    /**
     * Returns the address of a place.
     * @param placeId The place_id of a prediction or nearby place.
     * @return The place's address.
     */
    @GET("details/json")
    Observable<PlaceDetailResponse> placeDetails(@Query("place_id") String placeId);

    /**
     * Returns the places around a point.
     * @param location The center point as "lat,lng".
     * @param radius The search radius in meters.
     * @return The nearby places.
     */
    @GET("nearbysearch/json")
    Observable<NearbyPlaceReponse> nearbySearch(@Query("location") String location,
                                                @Query("radius") int radius);
}
