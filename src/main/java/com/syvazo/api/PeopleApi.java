package com.syvazo.api;

import com.syvazo.api.model.PeopleResponse;
import com.syvazo.api.model.PersonResponse;
import com.syvazo.api.model.TaggingListRequest;
import com.syvazo.api.model.TaggingRequest;
import com.google.gson.l_2;

import io.reactivex.m_2;

import retrofit2.k_2;
import retrofit2.p.a;
import retrofit2.p.b;
import retrofit2.p.f;
import retrofit2.p.h_2;
import retrofit2.p.o;
import retrofit2.p.p;
import retrofit2.p.s;
import retrofit2.p.t;
import retrofit2.p.x;

/**
 * Specification of the API methods for person-related queries.
 */

public interface PeopleApi {

    /**
     * Returns the names and addresses for a list of people.
     * @param limit The maximum number of records to return.
     * @return The list of people and addresses.
     */
    @f("api/v1/people")
    m_2<PeopleResponse> getPeople(@t("limit") int limit);

    /**
     * Returns the names and addresses for a list of people.
     * @param nextUrl The next-page URL returned in a previous API call.
     * @param limit The maximum number of records to return.
     * @return The list of people and addresses.
     */
    @f
    io.reactivex.t<PeopleResponse> getPeople(@x String nextUrl, @t("limit") int limit);


    /**
     * Returns the names and addresses for a list of people.
     * @param nextUrl The next-page URL returned in a previous API call.
     * @return The list of people and addresses.
     */
    @f
    m_2<PeopleResponse> getPeople(@x String nextUrl);

    /**
     * Returns the currently logged-in user's individual profile.
     * @return The profile of the logged-in user.
     */
    @f("api/v1/people/me?")
    m_2<PersonResponse> getOwnProfile();

    /**
     * Returns a particular person's profile.
     * @param id The person's unique identifier.
     * @return The person's profile.
     */
    @f("api/v1/people/{id}")
    m_2<PersonResponse> getPerson(@s("id") int id);

    /**
     * Creates a new person profile.
     * @param request The new person details.
     * @return The newly added profile.
     */
    @o("api/v1/people")
    m_2<PersonResponse> createPerson(@a l_2 request);

    /**
     * Updates the specified person's profile.
     */
    @p("api/v1/people/{id}")
    m_2<PersonResponse> updatePerson(@s("id") String id, @a l_2 request);

    /**
     * Deletes the specified person's profile.
     */
    @b("api/v1/people/{id}?")
    m_2<k_2<Void>> deletePerson(@s("id") String id);

    /**
     * Attach a private note to a person.
     */
    @o("api/v1/people/{id}/notes?")
    m_2<PersonResponse> createPrivateNote(@s("id") String id, @a l_2 request);

    /**
     * Returns the names and addresses for a list of people who have a particular tag.
     * @param tag The tag identifier.
     * @param limit The maximum number of records to return.
     * @return The list of people and addresses.
     */
    @f("api/v1/tags/{tag}/people")
    m_2<PeopleResponse> getPeopleByTag(@s("tag") String tag, @t("limit") int limit);

    /**
     * Search for people by first name.
     * @param firstName The first name to search for.
     * @param limit The maximum number of records to return.
     * @return The list of people and addresses.
     */
    @f("api/v1/people/search")
    m_2<PeopleResponse> searchPeopleByFirstName(@t("first_name") String firstName,
                                                @t("limit") int limit);

    /**
     * Search for people by last name.
     * @param lastName The last name to search for.
     * @param limit The maximum number of records to return.
     * @return The list of people and addresses.
     */
    @f("api/v1/people/search")
    m_2<PeopleResponse> searchPeopleByLastName(@t("last_name") String lastName,
                                                @t("limit") int limit);

    /**
     * Adds a tag to a person.
     * @param personId The unique ID number of the person to add a tag to.
     * @param request The body of the request, containing an array of names.
     * @return The request, enclosing an array of tags.
     */
    @p("api/v1/people/{id}/taggings?")
    m_2<TaggingRequest> putTag(@s("id") String personId, @a TaggingListRequest request);

    /**
     * Adds tags to a person.
     * @param personId The unique ID number of the person to add a tag to.
     * @param request The body of the request, containing an array of names.
     * @return The request, enclosing an array of tags.
     */
    @p("api/v1/people/{id}/taggings?")
    m_2<TaggingListRequest> putTagsList(@s("id") String personId, @a TaggingListRequest request);

    /**
     * Remove tags from a person.
     * @param personId The unique ID number of the person to remove tags from.
     * @param request The body of the request, containing an array of tag names to remove.
     * @return The HTTP response.
     */
    @h_2(method = "DELETE", path = "api/v1/people/{id}/taggings?", hasBody = true)
    m_2<k_2<Void>> removeTags(@s("id") String personId, @a TaggingListRequest request);

    /**
     * Returns the names and addresses for a list of people who are located nearby.
     * @param location The center point coordinates.
     * @param distance The search radius.
     * @param limit The maximum number of records to return.
     * @return The list of people and addresses.
     */
    @f("api/v1/people/nearby")
    m_2<PeopleResponse> getNearbyPeople(
            @t("location") String location,
            @t("distance") float distance,
            @t("limit") int limit);

}
