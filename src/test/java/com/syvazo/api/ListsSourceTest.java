package com.syvazo.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.syvazo.realm.model.ContactList;
import com.syvazo.realm.model.PeopleResult;
import com.syvazo.realm.model.TimeRange;
import com.google.gson.JsonElement;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

import app.di2.ListsApiFactory;
import io.realm.Realm;
import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class ListsSourceTest extends SourcesTestBase {

    private ListsSource lists;

    @Before
    public void build() {
        lists = ListsSourceFactory.create(ListsApiFactory.create(apiModule, retrofit), preferences).get();
        Realm realm = Realm.getDefaultInstance();
        realm.executeTransaction(r -> r.delete(ContactList.class));
        realm.close();
    }

    private static ContactList storedList(int id) {
        Realm realm = Realm.getDefaultInstance();
        ContactList list = realm.where(ContactList.class).equalTo("id", id).findFirst();
        realm.close();
        return list;
    }

    private static Set<Integer> storedPeople(int listId) {
        Set<Integer> ids = new HashSet<>();
        for (Object p : storedList(listId).F()) ids.add(((PeopleResult) p).realmGet$id());
        return ids;
    }

    private static Set<Integer> serverPeople(int listId) {
        Set<Integer> ids = new HashSet<>();
        for (JsonElement list : StubServer.data().getAsJsonArray("lists")) {
            if (list.getAsJsonObject().get("id").getAsInt() != listId) continue;
            for (JsonElement id : list.getAsJsonObject().getAsJsonArray("people_ids")) ids.add(id.getAsInt());
        }
        return ids;
    }

    @Test
    public void listsAndAListsPeopleAreStored() {
        assertEquals(Integer.valueOf(0), lists.fetchLists(false).blockingFirst());
        assertEquals(Integer.valueOf(2), lists.fetchLists(true).blockingFirst());
        assertEquals("Oak and Elm walk", storedList(1).b());
        assertEquals(4, storedList(1).g0());
        Realm realm = Realm.getDefaultInstance();
        assertTrue(realm.where(TimeRange.class).findFirst().getStartTime() > 0);
        realm.close();

        assertEquals(0L, (long) lists.getPeopleOfList(1, false).count().blockingGet());
        int fetched = lists.getPeopleOfList(1, true)
                .map(response -> response.listPeopleResult.size()).reduce(0, Integer::sum).blockingGet();
        assertEquals(4, fetched);
        assertEquals(new HashSet<>(Arrays.asList(2, 3, 4, 5)), storedPeople(1));
        assertTrue(storedList(1).s0() > 0);

        // A later refresh of the lists keeps the people already stored for them.
        lists.fetchLists(true).blockingFirst();
        assertEquals(4, storedPeople(1).size());
    }

    @Test
    public void peopleAreAddedToAndRemovedFromAList() {
        lists.fetchLists(true).blockingFirst();
        lists.getPeopleOfList(1, true).blockingSubscribe();

        lists.removePeopleFromList(1, Collections.singletonList(3)).blockingAwait();
        assertEquals(new HashSet<>(Arrays.asList(2, 4, 5)), serverPeople(1));
        assertEquals(new HashSet<>(Arrays.asList(2, 4, 5)), storedPeople(1));
        assertEquals(3, storedList(1).g0());

        lists.addPeopleToList(1, Collections.singletonList(3)).blockingAwait();
        assertEquals(new HashSet<>(Arrays.asList(2, 3, 4, 5)), serverPeople(1));
        assertEquals(new HashSet<>(Arrays.asList(2, 3, 4, 5)), storedPeople(1));
        assertEquals(4, storedList(1).g0());
    }
}
