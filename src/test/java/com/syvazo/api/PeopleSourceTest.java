package com.syvazo.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.syvazo.api.model.PersonBase;
import com.syvazo.api.utils.PeopleProgress;
import com.syvazo.realm.model.NameWrapper;
import com.syvazo.realm.model.PeopleResult;
import com.syvazo.realm.model.TimeRange;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import app.di2.PeopleApiFactory;
import app.di2.TagsApiFactory;
import io.reactivex.observers.TestObserver;
import io.realm.Realm;
import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class PeopleSourceTest extends SourcesTestBase {

    private PeopleSource people;

    @Before
    public void build() {
        people = PeopleSourceFactory.create(PeopleApiFactory.create(apiModule, retrofit), preferences).get();
        Realm realm = Realm.getDefaultInstance();
        realm.executeTransaction(r -> r.delete(PeopleResult.class));
        realm.close();
    }

    private static JsonObject serverPerson(int id) {
        for (JsonElement p : StubServer.data().getAsJsonArray("people")) {
            if (p.getAsJsonObject().get("id").getAsInt() == id) return p.getAsJsonObject();
        }
        return null;
    }

    private static Set<Integer> storedIds() {
        Set<Integer> ids = new HashSet<>();
        Realm realm = Realm.getDefaultInstance();
        for (PeopleResult p : realm.where(PeopleResult.class).findAll()) ids.add(p.realmGet$id());
        realm.close();
        return ids;
    }

    private static PeopleResult stored(int id) {
        Realm realm = Realm.getDefaultInstance();
        PeopleResult p = realm.where(PeopleResult.class).equalTo("id", id).findFirst();
        realm.close();
        return p;
    }

    private static List<PeopleSource.Status> statuses(TestObserver<PeopleProgress> observer) {
        PeopleSource.Status[] out = new PeopleSource.Status[observer.values().size()];
        for (int i = 0; i < out.length; i++) out[i] = observer.values().get(i).status;
        return Arrays.asList(out);
    }

    @Test
    public void pagesFollowNextLinksAndSearchStoresMatches() {
        // More people than one page of 100, so the next link is followed.
        JsonArray all = StubServer.data().getAsJsonArray("people");
        for (int i = 0; i < 150; i++) {
            JsonObject p = new JsonObject();
            p.addProperty("id", 1000 + i);
            p.addProperty("first_name", "Extra" + i);
            p.addProperty("last_name", "Person");
            all.add(p);
        }
        int fetched = people.fetchPeoplePages(true, -1).reduce(0, Integer::sum).blockingGet();
        assertEquals(156, fetched);
        assertEquals(156, storedIds().size());
        Realm realm = Realm.getDefaultInstance();
        assertTrue(realm.where(TimeRange.class).findFirst().getDuration() > 0);
        realm.close();

        build();
        people.searchPeople("Bea Brown");
        assertEquals(new HashSet<>(Arrays.asList(2, 3)), storedIds());
    }

    @Test
    public void ownProfileIsStoredAsTheUser() {
        assertEquals(ApiHelper.SUCCESS_CODE, people.fetchOwnProfile().blockingFirst());
        assertEquals(1, preferences.get().getUserId());
        assertEquals("alex@example.org", preferences.get().getUserEmail());
        assertEquals(Collections.singletonList("alex@example.org"), preferences.get().getUserEmails());
        assertTrue(preferences.get().getUserName().contains("Alex"));
        assertNotNull(stored(1));
    }

    @Test
    public void createUpdateAndDeleteAPerson() {
        TestObserver<PeopleProgress> progress = people.getStatuses().test();
        PersonBase base = new PersonBase();
        base.first_name = "Gus";
        base.last_name = "Green";
        people.createPerson(base, 1);
        PeopleProgress done = progress.values().get(progress.values().size() - 2);
        assertEquals(PeopleSource.Status.DONE, done.status);
        int id = done.count;
        assertEquals("Gus", serverPerson(id).get("first_name").getAsString());
        assertEquals("Green", stored(id).realmGet$last_name());

        people.updatePriority(id, 3);
        assertEquals(3, serverPerson(id).get("priority_level").getAsInt());
        assertEquals(3, stored(id).realmGet$priority_level());

        people.deletePerson(id);
        assertTrue(statuses(progress).contains(PeopleSource.Status.DONE_DELETE));
        assertNull(serverPerson(id));
        assertNull(stored(id));
    }

    @Test
    public void tagsLoadAndTaggingsChange() {
        TagsLoader tags = TagsLoaderFactory.create(TagsApiFactory.create(apiModule, retrofit)).get();
        assertEquals(Integer.valueOf(4), tags.loadTags(true).blockingFirst());
        Realm realm = Realm.getDefaultInstance();
        assertEquals(4, realm.where(NameWrapper.class).findAll().size());
        realm.close();

        TestObserver<PeopleProgress> progress = people.getStatuses().test();
        people.updateTags(4, Collections.singletonList("volunteer"), Collections.singletonList("yard-sign"));
        assertTrue(statuses(progress).contains(PeopleSource.Status.DONE_TAGS));
        JsonArray serverTags = serverPerson(4).getAsJsonArray("tags");
        assertTrue(serverTags.toString().contains("yard-sign"));
        assertFalse(serverTags.toString().contains("volunteer"));

        assertEquals(PeopleSource.Status.DONE, people.loadPeopleByTag("yard-sign", true).blockingFirst());
        assertEquals(new HashSet<>(Arrays.asList(2, 4)), storedIds());
    }

    @Test
    public void unauthorizedAndServerErrorsAreReported() {
        preferences.get().setAccessToken("not-a-token");
        assertEquals(ApiHelper.UNAUTHORIZED_CODE, people.fetchOwnProfile().blockingFirst());
        assertEquals(0, preferences.get().getUserId());

        preferences.get().setAccessToken(StubServer.testToken());
        TestObserver<PeopleProgress> progress = people.getStatuses().test();
        StubServer.failNext(500);
        people.updateSupportLevel(2, 5);
        PeopleProgress error = progress.values().get(progress.values().size() - 2);
        assertEquals(PeopleSource.Status.ERROR, error.status);
        assertEquals(500, error.error.number);
        assertEquals(2, serverPerson(2).get("support_level").getAsInt());
    }
}
