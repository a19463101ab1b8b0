/*
 * Turns a Retrofit instance into typed service clients. Each method passes one interface class to
 * Retrofit.create, which returns a proxy whose calls go through that Retrofit's base URL,
 * OkHttpClient, converter and call adapter. The class keeps no state, so the Retrofit each caller
 * passes in is the only thing that decides which host a service talks to.
 */
package app.di2;

import com.syvazo.api.ContactsApi;
import com.syvazo.api.DonationsApi;
import com.syvazo.api.EventsAPI;
import com.syvazo.api.GPlacesAPI;
import com.syvazo.api.ListsApi;
import com.syvazo.api.MembershipsApi;
import com.syvazo.api.PeopleApi;
import com.syvazo.api.SitesAndSurveyApi;
import com.syvazo.api.TagsApi;

import retrofit2.Retrofit;

public class ApiModule {

    ContactsApi contactsApi(Retrofit retrofit) {
        return retrofit.create(ContactsApi.class);
    }

    DonationsApi donationsApi(Retrofit retrofit) {
        return retrofit.create(DonationsApi.class);
    }

    ListsApi listsApi(Retrofit retrofit) {
        return retrofit.create(ListsApi.class);
    }

    MembershipsApi membershipsApi(Retrofit retrofit) {
        return retrofit.create(MembershipsApi.class);
    }

    PeopleApi peopleApi(Retrofit retrofit) {
        return retrofit.create(PeopleApi.class);
    }

    SitesAndSurveyApi sitesAndSurveyApi(Retrofit retrofit) {
        return retrofit.create(SitesAndSurveyApi.class);
    }

    TagsApi tagsApi(Retrofit retrofit) {
        return retrofit.create(TagsApi.class);
    }

    EventsAPI eventsApi(Retrofit retrofit) {
        return retrofit.create(EventsAPI.class);
    }

    /**
     * Built the same way as the other services, so the host it reaches depends only on the
     * Retrofit it receives, for example the one from NetworkModule.createPlacesRetrofit.
     */
    GPlacesAPI gPlacesApi(Retrofit retrofit) {
        return retrofit.create(GPlacesAPI.class);
    }
}
