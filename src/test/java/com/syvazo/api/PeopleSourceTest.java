/*
 * Checks that fetching the signed-in user's own profile through the people source fills the
 * preferences and stores the person in Realm. It also checks that a bad access token is reported
 * with the unauthorized code and leaves the user id unset. Each test gets a source built from the
 * base class's providers and starts with no people in Realm.
 */
package com.syvazo.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.syvazo.realm.model.PeopleResult;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Collections;

import app.di2.PeopleApiFactory;
import io.realm.Realm;

@RunWith(RobolectricTestRunner.class)
public class PeopleSourceTest extends SourcesTestBase {

    private PeopleSource people;

    @Before
    public void build() {
        people = PeopleSourceFactory.create(PeopleApiFactory.create(apiModule, retrofit), preferences).get();
        Realm realm = Realm.getDefaultInstance();
        // Clears people left by an earlier test, so stored(1) can only find a person that this
        // test's fetch wrote.
        realm.executeTransaction(r -> r.delete(PeopleResult.class));
        realm.close();
    }

    private static PeopleResult stored(int id) {
        Realm realm = Realm.getDefaultInstance();
        PeopleResult p = realm.where(PeopleResult.class).equalTo("id", id).findFirst();
        realm.close();
        return p;
    }

    @Test
    public void ownProfileIsStoredAsTheUser() {
        // The fetch's observable emits a status code rather than the profile, and blockingFirst
        // takes that first code.
        assertEquals(ApiHelper.SUCCESS_CODE, people.fetchOwnProfile().blockingFirst());
        assertEquals(1, preferences.get().getUserId());
        assertEquals("alex@example.org", preferences.get().getUserEmail());
        assertEquals(Collections.singletonList("alex@example.org"), preferences.get().getUserEmails());
        assertTrue(preferences.get().getUserName().contains("Alex"));
        assertNotNull(stored(1));
    }

    @Test
    public void anUnauthorizedProfileFetchIsReported() {
        preferences.get().setAccessToken("not-a-token");
        assertEquals(ApiHelper.UNAUTHORIZED_CODE, people.fetchOwnProfile().blockingFirst());
        // The failed fetch stores no user, so the id is still 0; the base class never sets one.
        assertEquals(0, preferences.get().getUserId());
    }
}
