package com.syvazo.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.location.Address;

import com.syvazo.api.model.QuestionResponse;
import com.syvazo.api.model.gplace.AutoCompleteResponse;
import com.syvazo.api.model.gplace.NearbyPlaceReponse;
import com.syvazo.api.utils.SitesAndSurveysState;
import com.syvazo.realm.model.Organization;
import com.syvazo.realm.model.Survey;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.LinkedHashMap;
import java.util.List;

import app.di2.ApiKeyFactory;
import app.di2.DefaultClientFactory;
import app.di2.GPlacesApiFactory;
import app.di2.LoggingClientFactory;
import app.di2.PlacesRetrofitFactory;
import app.di2.SitesAndSurveyApiFactory;
import app.di2.ConverterFactoryFactory;
import io.reactivex.observers.TestObserver;
import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class SurveysPlacesLicenceTest extends SourcesTestBase {

    @Test
    public void sitesAndSurveysAreFetchedAndAResponseIsPosted() {
        SitesAndSurveysSource source = SitesAndSurveysSourceFactory.create(
                SitesAndSurveyApiFactory.create(apiModule, retrofit), preferences).get();
        LinkedHashMap<Organization, List<Survey>> sites = source.getSitesWithSurveys(true).blockingGet();
        assertEquals(1, sites.size());
        Organization hq = sites.keySet().iterator().next();
        assertEquals("hq", hq.f());
        // Only the published survey is kept; the expired one is dropped.
        assertEquals(1, sites.get(hq).size());
        assertEquals("Doorstep survey", sites.get(hq).get(0).name);

        TestObserver<SitesAndSurveysState> states = source.getStates().test();
        QuestionResponse answer = new QuestionResponse();
        answer.question_id = 1;
        answer.response = "1";
        source.addResponse(1, 2, answer);
        source.submitAllResponses();
        assertEquals(SitesAndSurveysSource.Status.DONE, states.values().get(states.values().size() - 2).status);
        JsonObject posted = StubServer.data().getAsJsonArray("survey_responses").get(0).getAsJsonObject();
        assertEquals(2, posted.get("person_id").getAsInt());
    }

    @Test
    public void placesAreLookedUpWithTheKey() {
        GPlacesAPI places = GPlacesApiFactory.create(apiModule, PlacesRetrofitFactory.create(networkModule,
                LoggingClientFactory.create(networkModule, ApiKeyFactory.create(appModule)),
                ConverterFactoryFactory.create(networkModule, gson))).get();
        AutoCompleteResponse predictions = places.autoComplete("town hall").blockingFirst();
        assertEquals("OK", predictions.status);
        String placeId = predictions.predictions.get(0).placeID;

        Address address = places.placeDetails(placeId).blockingFirst().result;
        assertEquals("Springfield", address.getLocality());
        assertEquals("US", address.getCountryCode());
        assertTrue(address.hasLatitude());

        NearbyPlaceReponse nearby = places.nearbySearch(address.getLatitude() + "," + address.getLongitude(), 200)
                .blockingFirst();
        assertEquals(placeId, nearby.results.get(0).placeID);
    }

    @Test
    public void theLicenceServerRefusesAndNothingIsGranted() {
        LicensingSource licensing = LicensingSourceFactory.create(application, preferences,
                DefaultClientFactory.create(networkModule)).get();
        TestObserver<?> check = licensing.checkLicense("springfield").test();
        check.assertError(LicensingSource.LicensingException.class);
        assertTrue(check.errors().get(0).getMessage().contains("springfield"));
        // The defaults stand: nothing of a refused reply is stored.
        assertTrue(preferences.get().isCanvassMenu());
        assertEquals(0L, preferences.get().getDefaultSurveyId());
        assertFalse(preferences.get().shouldHideReligion());
    }
}
