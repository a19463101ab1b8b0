/*
 * Builds the household list of a canvassing walk from a contact list's people and reports progress
 * as CanvassState values on a BehaviorSubject. setWalk records the walk, list and search criteria
 * and calls refresh. refresh either reloads the list through ListsSource or, for a mock list under
 * refreshWithLocation, takes one device location fix and pages nearby people from PeopleApi. Both
 * paths group people into Household objects by primary address, set each household's status from
 * the people's tags, store the people in Realm and replace the households of the Route whose
 * routeId equals walkId. The walkId, listId and filterSpec fields are shared by every step and
 * stay zero or null until setWalk sets them. Each request path keeps its own Disposable and
 * cancels the previous request before starting a new one.
 */
package com.syvazo.api;

import android.annotation.SuppressLint;
import android.location.Location;
import android.text.TextUtils;

import com.syvazo.api.model.PeopleResponse;
import com.syvazo.api.utils.CanvassState;
import com.syvazo.app.SyvaZoApplication;
import com.syvazo.manager.AppPreferences;
import com.syvazo.realm.model.ContactList;
import com.syvazo.realm.model.Household;
import com.syvazo.realm.model.PeopleResult;
import com.syvazo.realm.model.Rank;
import com.syvazo.realm.model.Route;
import com.syvazo.utils.AnalyticsUtils;
import com.syvazo.utils.CommonUtils;
import com.syvazo.utils.HouseholdLocator;
import com.syvazo.utils.TagUtils;
import com.google.android.gms.location.LocationRequest;

import app.cluster.SearchCriteria;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.BiFunction;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;
import io.realm.Realm;
import io.realm.RealmList;
import io.realm.RealmQuery;
import timber.log.Timber;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;

import pl.charmas.android.reactivelocation2.ReactiveLocationProvider;

public class CanvassSource {

    /**
     * States carried inside CanvassState: LOADING or SYNCING_HOUSEHOLD when a request is
     * subscribed, ERROR when it fails, and IDLE when the work ends.
     */
    @SuppressWarnings("unused")
    public enum Status {IDLE, LOADING, SYNCING_HOUSEHOLD, ERROR, IN_PROGRESS}

    private ListsSource listsSource;
    private PeopleApi peopleApi;
    private AppPreferences preferencesManager;
    /**
     * Holds only the location subscription, and startLocationUpdates clears it before adding a new
     * one.
     */
    private CompositeDisposable disposables;
    /**
     * The nearby-people request; fetchNearbyPeople disposes a still-running one before starting
     * another.
     */
    private Disposable nearbyDisposable;
    /**
     * The list-load request; loadHouseholdPeople disposes a still-running one before starting
     * another.
     */
    private Disposable syncDisposable;
    /**
     * routeId of the Route whose households, progress and total are rewritten by every load path.
     */
    private int walkId;
    /**
     * id of the ContactList that refresh and loadPeopleFromRealm read.
     */
    private int listId;
    private boolean isCanvassing;
    /**
     * Replays the last state to each new subscriber; values arrive on the main thread from the
     * nearby path and on an io thread from the list path.
     */
    private io.reactivex.subjects.BehaviorSubject<CanvassState> statusSubject;

    /**
     * Criteria used by the nearby search when a location fix triggers it.
     */
    private SearchCriteria filterSpec;

    public CanvassSource(AppPreferences preferencesManager,
                         ListsSource listsSource,
                         PeopleApi peopleApi) {
        disposables = new CompositeDisposable();
        this.preferencesManager = preferencesManager;
        this.listsSource = listsSource;
        this.peopleApi = peopleApi;
        statusSubject = io.reactivex.subjects.BehaviorSubject.create();
        // Starts from the persisted auto-directions flag, so toggleCanvassing flips the value
        // saved by an earlier session.
        isCanvassing = preferencesManager.isAutoDirections();
    }

    /**
     * Locale.US keeps a dot as the decimal separator whatever the device locale, and %f gives six
     * decimals: latitude 40.5 and longitude -73.25 become "40.500000,-73.250000".
     */
    private void fetchNearbyByLocation(Location location) throws Exception {
        fetchNearbyPeople(
                String.format(Locale.US, "%f,%f", location.getLatitude(), location.getLongitude()),
                filterSpec);
    }

    /**
     * Asks for one location fix and then runs the nearby search from it on the main thread; a
     * failure is logged and recorded as an analytics event, and no status is emitted.
     */
    @SuppressLint("MissingPermission")
    private void startLocationUpdates() {
        LocationRequest locationRequest = LocationRequest.create();
        locationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
        locationRequest.setInterval(2000);
        locationRequest.setFastestInterval(200);
        // High-accuracy updates every 2 s, at most every 200 ms, stop being requested after 10 s.
        locationRequest.setExpirationDuration(10000);

        ReactiveLocationProvider locationProvider = new ReactiveLocationProvider(
                SyvaZoApplication.getInstance());
        // A refresh replaces the updates that an earlier one is still waiting on.
        disposables.clear();
        // concat subscribes to live updates only when the last-known location completes without a
        // value, and firstElement ends the whole chain at the first location it gets.
        Disposable disposable = Observable.concat(locationProvider.getLastKnownLocation(), locationProvider.getUpdatedLocation(locationRequest))
                .firstElement()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::fetchNearbyByLocation,
                        throwable -> {
                            AnalyticsUtils.recordErrorEvent("RefreshProximityListError", throwable.getMessage());
                            Timber.e(throwable);
                        });
        // Kept so the next refresh's clear() can cancel a fix that has not arrived yet.
        disposables.add(disposable);
    }

    /**
     * Persists the flag, then resets household state of the current walk. Switching off hands the
     * households to HouseholdLocator.clearActive, and switching on sets a household back to IDLE.
     * Only the flag changes when the walk or its household list is missing, or when switching on
     * finds the list empty.
     */
    private void setCanvassingState(boolean value) {

        isCanvassing = value;
        // Persisted so the constructor can restore the flag in a later session.
        preferencesManager.setAutoDirections(value);

        Realm realm = Realm.getDefaultInstance();

        RealmQuery<Route> routeRealmQuery = realm.where(Route.class);
        routeRealmQuery.equalTo("routeId", walkId);
        Route route = routeRealmQuery.findFirst();
        if (route != null && route.realmGet$households() != null) {
            RealmList<Household> households = route.realmGet$households();
            if (!value) {
                HouseholdLocator.clearActive(households);
            } else if (!households.isEmpty()) {
                realm.executeTransaction(new Realm.Transaction() {
                    @Override
                    public void execute(Realm realm) {
                        // Only the first household in the route's list is reset; the others keep
                        // their status.
                        households.first().setCanvassStatus(Household.CanvassStatus.IDLE);
                    }
                });
            }
        }

        // Closed only on the normal path; this instance was opened on the calling thread.
        realm.close();
    }

    /**
     * Stores the given people and replaces the households of the current walk with the ones
     * built from them.
     */
    private void replaceHouseholds(final ArrayList<PeopleResult> people) throws Exception {
        // With no people the walk's stored households are left as they were and only IDLE is
        // emitted.
        if (people.size() == 0) {
            statusSubject.onNext(new CanvassState(Status.IDLE));
            return;
        }
        // Grouping also writes progress and total to the route, in its own Realm instance.
        Map<Household, List<PeopleResult>> householdMap = groupPeopleByHousehold(people);
        // Statuses are set on the unmanaged households before they are copied, so the copy stores
        // them.
        updateHouseholdStatus(householdMap);

        Realm realm = null;
        try {
            realm = Realm.getDefaultInstance();
            // People are stored first because each household's ranks hold person ids, which
            // updateHouseholdByTenant later looks up among stored PeopleResult rows.
            realm.executeTransaction(new Realm.Transaction() {
                @Override
                public void execute(Realm realm) {
                    realm.insertOrUpdate(people);
                }
            });

            RealmQuery<Route> routeRealmQuery = realm.where(Route.class);
            routeRealmQuery.equalTo("routeId", walkId);
            Route route = routeRealmQuery.findFirst();
            if (route != null) {
                realm.executeTransaction(new Realm.Transaction() {
                    @Override
                    public void execute(Realm realm) {
                        // deleteAllFromRealm removes the old Household rows themselves, not just
                        // their links, so households of earlier loads do not remain in Realm.
                        boolean result = route.realmGet$households().deleteAllFromRealm();
                        Timber.d("Delete all household related to walk %d result:%b", route.realmGet$id(), result);

                        // Each household got a fresh random id while grouping, so this always
                        // inserts new rows; the managed copies returned are linked to the route.
                        List<Household> households = realm.copyToRealmOrUpdate(householdMap.keySet());
                        RealmList<Household> temp = new RealmList<>();
                        temp.addAll(households);
                        route.realmSet$households(temp);
                    }
                });
            }

        } catch (Exception e) {
            // A failure emits ERROR here and then IDLE from the finally block, so subscribers see
            // both in that order.
            AnalyticsUtils.recordErrorEvent("GetHouseholdsError", e.getMessage());
            statusSubject.onNext(new CanvassState(Status.ERROR, e));
        } finally {
            if (null != realm) realm.close();
            // IDLE is emitted on every path once the instance is closed.
            statusSubject.onNext(new CanvassState(Status.IDLE));
        }
    }

    /**
     * Stores the given people and replaces the households of the current walk with the ones
     * built from them.
     */
    private void storePeople(final List<PeopleResult> people) {
        // No empty check here: an empty list gives an empty map, so the walk's households are
        // deleted and replaced by an empty list, and progress and total become 0.
        Map<Household, List<PeopleResult>> householdMap = groupPeopleByHousehold(people);
        updateHouseholdStatus(householdMap);

        Realm realm = null;
        try {
            realm = Realm.getDefaultInstance();
            realm.executeTransaction(new Realm.Transaction() {
                @Override
                public void execute(Realm realm) {
                    realm.insertOrUpdate(people);
                }
            });

            RealmQuery<Route> routeRealmQuery = realm.where(Route.class);
            routeRealmQuery.equalTo("routeId", walkId);
            Route route = routeRealmQuery.findFirst();
            if (route != null) {
                realm.executeTransaction(new Realm.Transaction() {
                    @Override
                    public void execute(Realm realm) {
                        boolean result = route.realmGet$households().deleteAllFromRealm();
                        Timber.d("Delete all household related to walk %d result:%b", route.realmGet$id(), result);

                        List<Household> households = realm.copyToRealmOrUpdate(householdMap.keySet());
                        RealmList<Household> temp = new RealmList<>();
                        temp.addAll(households);
                        route.realmSet$households(temp);
                    }
                });
            }

        } catch (Exception e) {
            // Same order as replaceHouseholds, ERROR then IDLE, but without an analytics event.
            statusSubject.onNext(new CanvassState(Status.ERROR, e));
        } finally {
            if (null != realm) realm.close();
            statusSubject.onNext(new CanvassState(Status.IDLE));
        }
    }

    /**
     * Takes the list of people and aggregates them by the primary address. Each "set" of people
     * is considered a household. The tagged and total counts are stored on the current walk.
     *
     * @param people The list of people fetched from the service.
     * @return A map with the household as the key, and the people at that household as the value.
     */
    private Map<Household, List<PeopleResult>>
    groupPeopleByHousehold(List<PeopleResult> people) {
        Map<Household, List<PeopleResult>> map = new HashMap<>();
        int totalTagged = 0;
        for (PeopleResult p : people) {
            // People with no primary address are left out of every household but still count in
            // the total written below.
            if (p.realmGet$primary_address() != null) {
                if (TextUtils.isEmpty(p.realmGet$primary_address().realmGet$streetName()) &&
                        TextUtils.isEmpty(p.realmGet$primary_address().realmGet$streetNumber()) &&
                        TextUtils.isEmpty(p.realmGet$primary_address().realmGet$address1())) {
                    // Skip people without any street address.
                    continue;
                }
                // Counts any tag at all, not just COMPLETED or SKIPPED, so progress can differ
                // from the household statuses set later.
                if (TagUtils.hasAnyTag(p)) {
                    ++totalTagged;
                }
                // Two people share a household when the Household objects built from their
                // addresses match as map keys; the reverse-address preference is passed into each
                // one.
                Household household = new Household(p.realmGet$primary_address(), preferencesManager.shouldReverseAddress());
                if (map.containsKey(household)) {
                    map.get(household).add(p);
                } else {
                    ArrayList<PeopleResult> list = new ArrayList<>();
                    list.add(p);
                    // Only the first Household built for a key gets an id and is kept; later equal
                    // ones are used for the lookup and dropped.
                    household.realmSet$id(UUID.randomUUID().toString());
                    map.put(household, list);
                }
            }
        }

        // Each household's ranks list its people's ids in the order they appeared in the input.
        for (Household household : map.keySet()) {
            List<PeopleResult> peopleList = map.get(household);
            RealmList<Rank> ranks = new RealmList<>();
            for (PeopleResult person : peopleList) {
                ranks.add(new Rank(person.realmGet$id()));
            }
            household.realmSet$ranks(ranks);
        }
        Timber.d("%s household(s) in total, %s people in total, %s completed",
                map.size(), people.size(), totalTagged);

        // Opened on the calling thread and closed before the map is returned.
        Realm realm = Realm.getDefaultInstance();
        RealmQuery<Route> walkQuery = realm.where(Route.class);
        walkQuery.equalTo("routeId", walkId);
        Route route = walkQuery.findFirst();
        if (route != null) {
            final int completedCount = totalTagged;
            realm.executeTransaction(new Realm.Transaction() {
                @Override
                public void execute(Realm realm) {
                    route.realmSet$progress(completedCount);
                    // Total is the full input size: with 10 people, 2 without a street address and
                    // 3 tagged, total is 10 and progress is 3 if those 3 were kept.
                    route.realmSet$total(people.size());
                }
            });
        }

        realm.close();
        return map;
    }

    /**
     * Marks each household COMPLETED when all of its people are completed or skipped,
     * otherwise IDLE.
     */
    private void updateHouseholdStatus(Map<Household, List<PeopleResult>> householdMap) {
        for (Household household : householdMap.keySet()) {
            int completed = 0;
            List<PeopleResult> peopleList = householdMap.get(household);
            for (PeopleResult person : peopleList) {
                // Example: a household of 3 with 2 COMPLETED and 1 SKIPPED becomes COMPLETED; with
                // only 2 of 3 done it stays IDLE.
                switch (TagUtils.getTagStatus(person)) {
                    case COMPLETED:
                    case SKIPPED:
                        completed++;
                        break;
                    default:
                        break;
                }
            }
            // Every key was added with at least one person, so an empty list never reaches this
            // check.
            if (completed == peopleList.size()) {
                household.setCanvassStatus(Household.CanvassStatus.COMPLETED);
            } else {
                household.setCanvassStatus(Household.CanvassStatus.IDLE);
            }
        }
    }

    /**
     * Check whether the list of contacts to be displayed on the canvassing routes needs to be
     * refetched and does so accordingly. If it does not need to be refreshed, the locally-stored
     * values are loaded and rendered into {@code Household} objects.
     *
     * @param useActiveLocation true if the device's geolocation is to be used as a search criteria;
     *                          false if some other, predetermined locale is the focus of search.
     */
    private void refresh(Boolean useActiveLocation) {

        Realm realm = Realm.getDefaultInstance();

        RealmQuery<ContactList> contactListRealmQuery = realm.where(ContactList.class);
        contactListRealmQuery.equalTo("id", listId);
        ContactList contactList = contactListRealmQuery.findFirst();
        if (null != contactList) {
            boolean fetchNearby = false;
            // 1800000 ms is 30 × 60 × 1000, so a list synced 31 minutes ago (1860000 ms) is
            // fetched again, as is one whose stored people count differs from its count.
            if (contactList.realmGet$people().size() != contactList.realmGet$count() ||
                    (System.currentTimeMillis() - contactList.realmGet$lastSyncTime() >= 1800000L)) {
                fetchNearby = true;
            }

            if (!useActiveLocation) {
                // if the stored list is incomplete or older than half an hour, re-fetch it,
                // unless it is a proximity list.
                loadHouseholdPeople(fetchNearby && !contactList.realmGet$isMockList(), false);
            } else {
                // proximity lists are refreshed from the device's location, other lists are
                // synced again.
                if (contactList.realmGet$isMockList()) {
                    // This path ignores the staleness check above and always takes a new location
                    // fix.
                    startLocationUpdates();
                } else {
                    // Other lists are always fetched again and report SYNCING_HOUSEHOLD rather
                    // than LOADING.
                    loadHouseholdPeople(true, true);
                }
            }
            // The list is read in both branches above, so the instance is closed only now.
            realm.close();
        } else {
            // With no stored list for listId nothing is loaded and no status is emitted.
            realm.close();
        }
    }

    /**
     * Fetches all pages of people near the given location, filters them by the criteria and
     * stores them as the households of the current walk.
     *
     * @param query A {@code String} naming the location or coordinates to use as the geographic
     *              criteria; if empty, the query of the criteria is used.
     */
    private void fetchNearbyPeople(String query, SearchCriteria criteria) {
        if (nearbyDisposable != null && !nearbyDisposable.isDisposed()) {
            nearbyDisposable.dispose();
        }

        int limit = 100;
        // An empty query falls back to the criteria's own query; the location path always passes
        // coordinates.
        String queryValue = query.isEmpty() ? criteria.query : query;
        // The page size is 100 per request, and fetchAllPages follows each page's next link.
        nearbyDisposable = peopleApi.getNearbyPeople(queryValue, criteria.radius, limit)
                .subscribeOn(Schedulers.io())
                .flatMap(responseObject -> fetchAllPages(responseObject))
                .doOnNext(peopleResponse -> publishFetchedCount(peopleResponse))
                .reduce(new BiFunction<PeopleResponse, PeopleResponse, PeopleResponse>() {
                    @Override
                    public PeopleResponse apply(PeopleResponse peopleResponse, PeopleResponse peopleResponse2) throws Exception {
                        // Pages are appended into the first response's list, so one response holds
                        // every person when the stream ends.
                        peopleResponse.listPeopleResult.addAll(peopleResponse2.listPeopleResult);
                        return peopleResponse;
                    }
                })
                .doOnSubscribe(disposable -> publishSyncing(disposable))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<PeopleResponse>() {
                    @Override
                    public void accept(PeopleResponse peopleResponse) throws Exception {
                        Timber.d("Fetched nearby total %s people", peopleResponse.listPeopleResult.size());

                        List<PeopleResult> finalListPeople = new ArrayList<>();

                        if (!peopleResponse.listPeopleResult.isEmpty()) {
                            for (PeopleResult peopleResult : peopleResponse.listPeopleResult) {
                                // With no tags in the criteria everyone passes; otherwise a person
                                // passes if any tag name is in the criteria, and the loop stops at
                                // the first match.
                                boolean matches = criteria.tags.isEmpty();
                                for (int i = 0; !matches && i < peopleResult.realmGet$tags().size(); i++) {
                                    matches = criteria.tags.contains(peopleResult.realmGet$tags().get(i).realmGet$name());
                                }
                                // An empty id or label set puts no restriction on support level or
                                // party; a non-empty one requires membership.
                                matches = matches & (criteria.ids.isEmpty() || criteria.ids.contains(peopleResult.realmGet$support_level()));
                                matches = matches & (criteria.labels.isEmpty() || criteria.labels.contains(peopleResult.realmGet$party()));
                                // When enabled, only people whose parent_id equals the user id as
                                // text pass, ignoring case: user id 42 matches parent_id "42".
                                if (criteria.enabled) {
                                    matches = matches & String.valueOf(preferencesManager.getUserId()).equalsIgnoreCase(peopleResult.realmGet$parent_id());
                                }
                                if (matches) {
                                    finalListPeople.add(peopleResult);
                                }
                            }
                            // Called even when the filter drops everyone, which leaves the walk
                            // with no households.
                            storePeople(finalListPeople);
                        } else {
                            // An empty server result leaves the stored households untouched.
                            statusSubject.onNext(new CanvassState(Status.IDLE));
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        Timber.e(throwable, "People nearby fetch error");
                        AnalyticsUtils.recordErrorEvent("FetchNearbyPeopleError", throwable.getMessage());
                        statusSubject.onNext(new CanvassState(Status.ERROR, throwable));
                    }
                });
    }

    /**
     * Loads the people of the current list, falling back to the stored people when nothing is
     * returned, and replaces the households of the current walk with them.
     */
    private void loadHouseholdPeople(boolean fetchHouseholdPeople, final boolean needSync) {
        if (syncDisposable != null && !syncDisposable.isDisposed()) {
            syncDisposable.dispose();
        }
        // fetchHouseholdPeople decides whether ListsSource fetches again; needSync only picks the
        // state published at subscription.
        syncDisposable = listsSource.getPeopleOfList(getListId(), fetchHouseholdPeople)
                .switchIfEmpty(Observable.defer(this::loadPeopleFromRealm))
                .doOnNext(peopleResponse -> publishLoadedCount(peopleResponse))
                .reduce(new ArrayList<PeopleResult>(), (peopleResults, peopleResponse) -> {
                    peopleResults.addAll(peopleResponse.listPeopleResult);
                    return peopleResults;
                })
                .doOnSubscribe(disposable -> publishLoadingState(needSync, disposable))
                .subscribeOn(Schedulers.io())
                .subscribe(peopleResults -> replaceHouseholds(peopleResults),
                        new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable throwable) throws Exception {
                                statusSubject.onNext(new CanvassState(Status.ERROR, throwable));
                            }
                        });
    }

    /**
     * Emits the page, then requests the next link and recurses, merging results as they arrive; it
     * ends at a page whose next is null or empty, so pages of 100, 100 and 40 give three emissions
     * and 240 people after reduce.
     */
    private Observable<PeopleResponse> fetchAllPages(PeopleResponse responseObject) {
        if (!TextUtils.isEmpty(responseObject.next)) {
            return Observable.merge(Observable.just(responseObject),
                    peopleApi.getPeople(responseObject.next).flatMap(new Function<PeopleResponse, Observable<PeopleResponse>>() {
                        @Override
                        public Observable<PeopleResponse> apply(PeopleResponse responseObject1) throws Exception {
                            return fetchAllPages(responseObject1);
                        }
                    }));
        }
        return Observable.just(responseObject);
    }

    /**
     * CanvassState built from a count carries this page's size only.
     */
    private void publishFetchedCount(PeopleResponse responseObject) throws Exception {
        statusSubject.onNext(new CanvassState(responseObject.listPeopleResult.size()));
    }

    /**
     * The disposable is ignored; the signature fits doOnSubscribe.
     */
    private void publishSyncing(Disposable disposable) throws Exception {
        statusSubject.onNext(new CanvassState(Status.SYNCING_HOUSEHOLD));
    }

    /**
     * copyFromRealm detaches the people so the list stays usable after the instance is closed on
     * this thread.
     */
    private ObservableSource<PeopleResponse> loadPeopleFromRealm() throws Exception {
        Realm realm = Realm.getDefaultInstance();

        RealmQuery<ContactList> contactListRealmQuery = realm.where(ContactList.class);
        contactListRealmQuery.equalTo("id", listId);
        ContactList contactList = contactListRealmQuery.findFirst();

        List<PeopleResult> peopleResultList = realm.copyFromRealm(contactList.realmGet$people());
        realm.close();

        PeopleResponse response = new PeopleResponse();
        response.listPeopleResult = peopleResultList;

        return Observable.just(response);
    }

    private void publishLoadedCount(PeopleResponse peopleResponse) throws Exception {
        statusSubject.onNext(new CanvassState(peopleResponse.listPeopleResult.size()));
    }

    /**
     * SYNCING_HOUSEHOLD for a forced sync, LOADING for an ordinary load.
     */
    private void publishLoadingState(boolean needSync, Disposable disposable) throws Exception {
        if (needSync) {
            statusSubject.onNext(new CanvassState(Status.SYNCING_HOUSEHOLD));
        } else {
            statusSubject.onNext(new CanvassState(Status.LOADING));
        }
    }

    // -------------------------------------------------------------------------
    // public

    public void refreshWithLocation() {
        // Mock lists get a location-based nearby search; other lists are fetched again.
        refresh(true);
    }

    public void setWalk(int walkId, int listId, SearchCriteria filterSpec) {
        this.walkId = walkId;
        this.listId = listId;
        this.filterSpec = filterSpec;
        // Loads the new walk from the stored list, fetching only when it is incomplete or more
        // than half an hour old.
        refresh(false);
    }

    public void toggleCanvassing() {
        setCanvassingState(!isCanvassing);
    }

    /**
     * Based on the people of the household of the current walk, set the canvassing status.
     * IDLE (indicating no or partial progress) or COMPLETED (indicating all members completed
     * or skipped)
     *
     * @param tenantId the ID of the tenant
     */
    public void updateHouseholdByTenant(int tenantId) {

        Realm realm = Realm.getDefaultInstance();

        RealmQuery<Route> routeRealmQuery = realm.where(Route.class);
        routeRealmQuery.equalTo("routeId", walkId);
        Route route = routeRealmQuery.findFirst();

        // Finds the first household of the walk whose ranks contain the tenant's id.
        RealmQuery<Household> recordRealmQuery = route.realmGet$households().where();
        recordRealmQuery.equalTo("ranks.value", tenantId);
        Household record = recordRealmQuery.findFirst();

        if (record != null) {

            RealmQuery<PeopleResult> peopleQuery = realm.where(PeopleResult.class);
            // Looks up every stored person listed in that household's ranks.
            peopleQuery.in("id", CommonUtils.getIds(record.realmGet$ranks()));

            List<PeopleResult> personList = peopleQuery.findAll();
            if (personList != null) {
                int totalTagged = 0;
                for (PeopleResult person : personList) {
                    switch (TagUtils.getTagStatus(person)) {
                        case COMPLETED:
                        case SKIPPED:
                            totalTagged++;
                            break;
                        default:
                            break;
                    }
                }
                // Example: 2 done of 2 stored people gives COMPLETED, 1 of 2 gives IDLE.
                Household.CanvassStatus status = totalTagged == personList.size() ?
                        Household.CanvassStatus.COMPLETED : Household.CanvassStatus.IDLE;
                realm.executeTransaction(new Realm.Transaction() {
                    @Override
                    public void execute(Realm realm) {
                        record.setCanvassStatus(status);
                    }
                });
            }
        }
        realm.close();
    }

    // -------------------------------------------------------------------------
    // getters

    public int getListId() {
        return listId;
    }

    /**
     * The subject itself is returned, so a new subscriber first gets the latest state.
     */
    public Observable<CanvassState> getStatusStream() {
        return statusSubject;
    }

    public int getWalkId() {
        return walkId;
    }

    public boolean isCanvassing() {
        return isCanvassing;
    }

}
