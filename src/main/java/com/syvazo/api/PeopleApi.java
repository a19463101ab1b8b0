package com.syvazo.api;

import com.syvazo.api.model.PeopleResponse;
import com.syvazo.api.model.PersonResponse;
import com.syvazo.api.model.TaggingListRequest;
import com.syvazo.api.model.TaggingRequest;
import com.google.gson.JsonObject;

import io.reactivex.Observable;

import retrofit2.Response;
import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.HTTP;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.Url;

/**
 * Specification of the API methods for person-related queries.
 */

public interface PeopleApi {

    /**
     * Returns the names and addresses for a list of people.
     * @param limit The maximum number of records to return.
     * @return The list of people and addresses.
     */
    @GET("api/v1/people")
    Observable<PeopleResponse> getPeople(@Query("limit") int limit);

    /**
     * Returns the names and addresses for a list of people.
     * @param nextUrl The next-page URL returned in a previous API call.
     * @param limit The maximum number of records to return.
     * @return The list of people and addresses.
     */
    @GET
    io.reactivex.Single<PeopleResponse> getPeople(@Url String nextUrl, @Query("limit") int limit);


    /**
     * Returns the names and addresses for a list of people.
     * @param nextUrl The next-page URL returned in a previous API call.
     * @return The list of people and addresses.
     */
    @GET
    Observable<PeopleResponse> getPeople(@Url String nextUrl);

    /**
     * Returns the currently logged-in user's individual profile.
     * @return The profile of the logged-in user.
     */
    @GET("api/v1/people/me?")
    Observable<PersonResponse> getOwnProfile();

    /**
     * Returns a particular person's profile.
     * @param id The person's unique identifier.
     * @return The person's profile.
     */
    @GET("api/v1/people/{id}")
    Observable<PersonResponse> getPerson(@Path("id") int id);

    /**
     * Creates a new person profile.
     * @param request The new person details.
     * @return The newly added profile.
     */
    @POST("api/v1/people")
    Observable<PersonResponse> createPerson(@Body JsonObject request);

    /**
     * Updates the specified person's profile.
     */
    @PUT("api/v1/people/{id}")
    Observable<PersonResponse> updatePerson(@Path("id") String id, @Body JsonObject request);

    /**
     * Deletes the specified person's profile.
     */
    @DELETE("api/v1/people/{id}?")
    Observable<Response<Void>> deletePerson(@Path("id") String id);

    /**
     * Attach a private note to a person.
     */
    @POST("api/v1/people/{id}/notes?")
    Observable<PersonResponse> createPrivateNote(@Path("id") String id, @Body JsonObject request);

    /**
     * Returns the names and addresses for a list of people who have a particular tag.
     * @param tag The tag identifier.
     * @param limit The maximum number of records to return.
     * @return The list of people and addresses.
     */
    @GET("api/v1/tags/{tag}/people")
    Observable<PeopleResponse> getPeopleByTag(@Path("tag") String tag, @Query("limit") int limit);

    /**
     * Search for people by first name.
     * @param firstName The first name to search for.
     * @param limit The maximum number of records to return.
     * @return The list of people and addresses.
     */
    @GET("api/v1/people/search")
    Observable<PeopleResponse> searchPeopleByFirstName(@Query("first_name") String firstName,
                                                @Query("limit") int limit);

    /**
     * Search for people by last name.
     * @param lastName The last name to search for.
     * @param limit The maximum number of records to return.
     * @return The list of people and addresses.
     */
    @GET("api/v1/people/search")
    Observable<PeopleResponse> searchPeopleByLastName(@Query("last_name") String lastName,
                                                @Query("limit") int limit);

    /**
     * Adds a tag to a person.
     * @param personId The unique ID number of the person to add a tag to.
     * @param request The body of the request, containing an array of names.
     * @return The request, enclosing an array of tags.
     */
    @PUT("api/v1/people/{id}/taggings?")
    Observable<TaggingRequest> putTag(@Path("id") String personId, @Body TaggingListRequest request);

    /**
     * Adds tags to a person.
     * @param personId The unique ID number of the person to add a tag to.
     * @param request The body of the request, containing an array of names.
     * @return The request, enclosing an array of tags.
     */
    @PUT("api/v1/people/{id}/taggings?")
    Observable<TaggingListRequest> putTagsList(@Path("id") String personId, @Body TaggingListRequest request);

    /**
     * Remove tags from a person.
     * @param personId The unique ID number of the person to remove tags from.
     * @param request The body of the request, containing an array of tag names to remove.
     * @return The HTTP response.
     */
    @HTTP(method = "DELETE", path = "api/v1/people/{id}/taggings?", hasBody = true)
    Observable<Response<Void>> removeTags(@Path("id") String personId, @Body TaggingListRequest request);

    /**
     * Returns the names and addresses for a list of people who are located nearby.
     * @param location The center point coordinates.
     * @param distance The search radius.
     * @param limit The maximum number of records to return.
     * @return The list of people and addresses.
     */
    @GET("api/v1/people/nearby")
    Observable<PeopleResponse> getNearbyPeople(
            @Query("location") String location,
            @Query("distance") float distance,
            @Query("limit") int limit);

}
