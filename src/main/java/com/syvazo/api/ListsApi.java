package com.syvazo.api;

import com.syvazo.api.model.ListsResponse;
import com.syvazo.api.model.PeopleListRequest;
import com.syvazo.api.model.PeopleResponse;

import io.reactivex.Completable;
import io.reactivex.Observable;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.HTTP;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.Url;

/**
 * Retrofit endpoints for the nation's lists. The forms taking nextUrl have no path of their own:
 * pass the next-page URL from a prior response unchanged.
 */
public interface ListsApi {

    /**
     * Returns the first page of the nation's lists.
     * @param limit The maximum number of records to return.
     * @return The page of lists.
     */
    @GET("api/v1/lists")
    Observable<ListsResponse> getLists(@Query("limit") int limit);

    /**
     * Returns the next page of lists.
     * @param nextUrl The next-page URL returned in a previous API call.
     * @return The page of lists.
     */
    @GET
    Observable<ListsResponse> getLists(@Url String nextUrl);

    /**
     * Returns the first page of the people of a list.
     * @param listId The list's unique identifier.
     * @param limit The maximum number of records to return.
     * @return The page of people.
     */
    @GET("api/v1/lists/{id}/people")
    Observable<PeopleResponse> getPeopleOfList(@Path("id") int listId, @Query("limit") int limit);

    /**
     * Returns the next page of the people of a list.
     * @param nextUrl The next-page URL returned in a previous API call.
     * @return The page of people.
     */
    @GET
    Observable<PeopleResponse> getPeopleOfList(@Url String nextUrl);

    /**
     * Adds people to a list.
     * @param listId The list's unique identifier.
     * @param request The ids of the people to add.
     */
    @POST("api/v1/lists/{id}/people")
    Completable addPeopleToList(@Path("id") int listId, @Body PeopleListRequest request);

    /**
     * Removes people from a list.
     * @param listId The list's unique identifier.
     * @param request The ids of the people to remove.
     */
    @HTTP(method = "DELETE", path = "api/v1/lists/{id}/people", hasBody = true)
    Completable removePeopleFromList(@Path("id") int listId, @Body PeopleListRequest request);
}
