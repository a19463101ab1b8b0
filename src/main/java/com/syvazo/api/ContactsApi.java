package com.syvazo.api;

import com.syvazo.api.model.ContactMethodResponse;
import com.syvazo.api.model.ContactResponse;
import com.syvazo.api.model.ContactStatusResponse;
import com.syvazo.api.model.ContactTypeResponse;
import com.syvazo.api.model.ContactsResponse;

import io.reactivex.Observable;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

/**
 * Retrofit endpoints. Paths are resolved against the base URL of the Retrofit instance that
 * creates this interface. Ids travel as path text, so numeric ids are converted with
 * String.valueOf before the call.
 */
public interface ContactsApi {

    /**
     * Gets the contact logs for the selected person.
     *
     * @param personId the person's id
     * @return an async response containing the contact logs
     */
    @GET("api/v1/people/{id}/contacts?")
    Observable<ContactsResponse> getContacts(@Path("id") String personId);

    /**
     * Gets the settings for contact methods.
     *
     * @return an async response containing the contact methods
     */
    @GET("api/v1/settings/contact_methods?")
    Observable<ContactMethodResponse> getContactMethods();

    /**
     * Gets the settings for contact statuses.
     *
     * @return an async response containing the contact statuses
     */
    @GET("api/v1/settings/contact_statuses?")
    Observable<ContactStatusResponse> getContactStatuses();

    /**
     * Gets the settings for contact types.
     *
     * @return an async response containing the contact types
     */
    @GET("api/v1/settings/contact_types")
    Observable<ContactTypeResponse> getContactTypes(@Query("limit") int limit);

    /**
     * Logs a contact for the selected person.
     *
     * @param personId the person's id
     * @return an async response containing the posted contact
     */
    @POST("api/v1/people/{id}/contacts?")
    Observable<ContactResponse> postContact(@Path("id") String personId,
                                              @Body ContactResponse contact);
}
