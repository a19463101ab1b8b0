package com.syvazo.api;

import com.syvazo.api.model.MembershipsResponse;

import io.reactivex.Observable;

import retrofit2.http.GET;
import retrofit2.http.Path;
import retrofit2.http.Query;

/**
 * Retrofit endpoint for a person's memberships.
 */
public interface MembershipsApi {

    /**
     * Returns the memberships of a person.
     * @param personId The person's unique identifier.
     * @param limit The maximum number of records to return.
     * @return The page of memberships.
     */
    @GET("api/v1/people/{id}/memberships")
    Observable<MembershipsResponse> getMemberships(@Path("id") int personId,
                                                   @Query("limit") int limit);
}
