package com.syvazo.api;

import android.text.TextUtils;

import com.syvazo.api.model.ListsResponse;
import com.syvazo.api.model.PeopleListRequest;
import com.syvazo.api.model.PeopleResponse;
import com.syvazo.manager.AppPreferences;
import com.syvazo.realm.model.ContactList;
import com.syvazo.realm.model.PeopleResult;
import com.syvazo.realm.model.TimeRange;

import io.reactivex.Completable;
import io.reactivex.Observable;
import io.realm.Realm;
import io.realm.RealmList;

import java.util.ArrayList;
import java.util.List;

/**
 * Fetches the nation's lists and the people of each list, and adds people to a list or takes
 * them off it, keeping the stored lists in step.
 */
public class ListsSource {

    private ListsApi api;
    private AppPreferences userSession;

    public ListsSource(ListsApi api, AppPreferences userSession) {
        this.api = api;
        this.userSession = userSession;
    }

    /**
     * Fetches every page of lists and replaces the stored lists with them; the proximity lists
     * made on the device stay. Emits the number of lists fetched.
     * @param fullRefresh When false nothing is fetched and a single 0 is emitted.
     */
    public Observable<Integer> fetchLists(boolean fullRefresh) {
        if (!fullRefresh) return Observable.just(0);

        return api.getLists(100)
                .concatMap(this::fetchAllListPages)
                .reduce(new ArrayList<ContactList>(), (lists, response) -> {
                    lists.addAll(response.listsResultList);
                    return lists;
                })
                .map(this::saveLists)
                .toObservable();
    }

    private Observable<ListsResponse> fetchAllListPages(ListsResponse response) {
        // A null or empty next marks the last page.
        if (!TextUtils.isEmpty(response.next)) {
            return Observable.concat(Observable.just(response),
                    api.getLists(response.next).concatMap(this::fetchAllListPages));
        }
        return Observable.just(response);
    }

    private Integer saveLists(List<ContactList> lists) {
        Realm realm = Realm.getDefaultInstance();
        realm.executeTransaction(r -> {
            // A list keeps the people and sync time stored for it, so it is not fetched again
            // before it is due.
            for (ContactList list : lists) {
                ContactList stored = r.where(ContactList.class)
                        .equalTo("id", list.realmGet$id()).findFirst();
                RealmList<PeopleResult> people = new RealmList<>();
                if (stored != null) {
                    people.addAll(stored.realmGet$people());
                    list.realmSet$lastSyncTime(stored.realmGet$lastSyncTime());
                }
                list.realmSet$people(people);
            }
            r.where(ContactList.class).equalTo("isMockList", Boolean.FALSE).findAll()
                    .deleteAllFromRealm();
            r.insertOrUpdate(lists);
            TimeRange timeRange = r.where(TimeRange.class).findFirst();
            if (timeRange == null) {
                timeRange = r.createObject(TimeRange.class);
            }
            timeRange.realmSet$startTime(System.currentTimeMillis());
        });
        realm.close();
        return lists.size();
    }

    /**
     * Fetches every page of a list's people, storing each page as the list's people before it is
     * emitted.
     * @param fetch When false nothing is fetched and nothing is emitted, so callers fall back to
     * the stored people.
     */
    public Observable<PeopleResponse> getPeopleOfList(final int listId, boolean fetch) {
        if (!fetch) return Observable.empty();

        return api.getPeopleOfList(listId, 100)
                // Only the first page passes here: the stored people are replaced once it arrives.
                .doOnNext(response -> clearPeopleOfList(listId))
                .concatMap(this::fetchAllPeoplePages)
                .doOnNext(response -> savePeopleOfList(listId, response))
                .doOnComplete(() -> markListSynced(listId));
    }

    private Observable<PeopleResponse> fetchAllPeoplePages(PeopleResponse response) {
        if (!TextUtils.isEmpty(response.next)) {
            return Observable.concat(Observable.just(response),
                    api.getPeopleOfList(response.next).concatMap(this::fetchAllPeoplePages));
        }
        return Observable.just(response);
    }

    private void clearPeopleOfList(int listId) {
        Realm realm = Realm.getDefaultInstance();
        realm.executeTransaction(r -> {
            ContactList list = r.where(ContactList.class).equalTo("id", listId).findFirst();
            if (list != null) {
                list.realmGet$people().clear();
            }
        });
        realm.close();
    }

    private void savePeopleOfList(int listId, PeopleResponse response) {
        Realm realm = Realm.getDefaultInstance();
        realm.executeTransaction(r -> {
            List<PeopleResult> people = r.copyToRealmOrUpdate(response.listPeopleResult);
            ContactList list = r.where(ContactList.class).equalTo("id", listId).findFirst();
            if (list != null) {
                list.realmGet$people().addAll(people);
            }
        });
        realm.close();
    }

    private void markListSynced(int listId) {
        Realm realm = Realm.getDefaultInstance();
        realm.executeTransaction(r -> {
            ContactList list = r.where(ContactList.class).equalTo("id", listId).findFirst();
            if (list != null) {
                list.realmSet$lastSyncTime(System.currentTimeMillis());
            }
        });
        realm.close();
    }

    /**
     * Adds people to a list on the server, then to the stored list.
     */
    public Completable addPeopleToList(final int listId, final List<Integer> peopleIds) {
        return api.addPeopleToList(listId, new PeopleListRequest(peopleIds))
                .doOnComplete(() -> updateStoredList(listId, peopleIds, true));
    }

    /**
     * Takes people off a list on the server, then off the stored list.
     */
    public Completable removePeopleFromList(final int listId, final List<Integer> peopleIds) {
        return api.removePeopleFromList(listId, new PeopleListRequest(peopleIds))
                .doOnComplete(() -> updateStoredList(listId, peopleIds, false));
    }

    /**
     * The list's count follows its people, so a stored list stays complete after the change.
     */
    private void updateStoredList(int listId, List<Integer> peopleIds, boolean add) {
        Realm realm = Realm.getDefaultInstance();
        realm.executeTransaction(r -> {
            ContactList list = r.where(ContactList.class).equalTo("id", listId).findFirst();
            if (list == null) return;
            for (Integer id : peopleIds) {
                PeopleResult person = r.where(PeopleResult.class).equalTo("id", id).findFirst();
                if (person == null) continue;
                if (add && !list.realmGet$people().contains(person)) {
                    list.realmGet$people().add(person);
                    list.realmSet$count(list.realmGet$count() + 1);
                } else if (!add && list.realmGet$people().remove(person)) {
                    list.realmSet$count(list.realmGet$count() - 1);
                }
            }
        });
        realm.close();
    }
}
