package com.syvazo.api;

import com.syvazo.api.model.BaseCollectionResponse;
import com.syvazo.api.model.Event;
import com.syvazo.api.model.RSVPBody;
import com.google.gson.JsonObject;

import io.reactivex.Observable;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

/**
 * Retrofit endpoints for the events published on a site and their RSVPs.
 */
public interface EventsAPI {

    /**
     * Returns the events published on a site.
     * @param site The site slug identifier.
     * @param limit The maximum number of records to return.
     * @return The page of events.
     */
    @GET("api/v1/sites/{site}/pages/events")
    Observable<BaseCollectionResponse<Event>> getEvents(@Path("site") String site,
                                                       @Query("limit") int limit);

    /**
     * RSVPs a person to an event.
     * @param site The site slug identifier.
     * @param eventId The event's unique identifier.
     * @param body The RSVP.
     * @return The RSVP returned by the server.
     */
    @POST("api/v1/sites/{site}/pages/events/{id}/rsvps")
    Observable<JsonObject> rsvp(@Path("site") String site, @Path("id") long eventId,
                                @Body RSVPBody body);
}
