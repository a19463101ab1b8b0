/*
 * Keeps the local Realm store of people in step with a remote people API and reports progress
 * through RxJava BehaviorSubjects. Requests run through PeopleApi on the io scheduler. Successful
 * responses are upserted into the default Realm, and each operation pushes a Status onto a
 * subject, usually followed by IDLE so late subscribers do not replay a stale result. Person
 * operations share a remove-tags-then-put-tags sequence before patching the local tags. Id
 * Integer.MAX_VALUE marks a local-only draft whose tag, note and address edits skip the network.
 * Household processing fans out skipPerson calls and tallies their outcomes from the shared status
 * subject.
 */
package com.syvazo.api;

import static com.syvazo.api.PeopleSource.Status.*;

import android.text.TextUtils;

import com.syvazo.api.model.AddressBase;
import com.syvazo.api.model.AddressResponse;
import com.syvazo.api.model.PeopleResponse;
import com.syvazo.api.model.PersonBase;
import com.syvazo.api.model.PersonResponse;
import com.syvazo.api.model.TaggingList;
import com.syvazo.api.model.TaggingListRequest;
import com.syvazo.api.utils.PeopleProgress;
import com.syvazo.api.utils.PeopleState;
import com.syvazo.manager.AppPreferences;
import com.syvazo.realm.model.NameWrapper;
import com.syvazo.realm.model.PeopleResult;
import com.syvazo.realm.model.TimeRange;
import com.syvazo.utils.AnalyticsUtils;
import com.syvazo.utils.CommonUtils;
import com.syvazo.utils.TagUtils;
import com.google.gson.JsonObject;

import io.reactivex.disposables.Disposable;
import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.subjects.BehaviorSubject;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.SingleSource;
import io.reactivex.functions.Consumer;
import io.realm.RealmQuery;
import io.realm.RealmResults;
import io.realm.Realm;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;

import retrofit2.Response;
import timber.log.Timber;

/**
 * All subjects, counters and the pending-household set are per instance, so observers only see
 * operations started on the same PeopleSource.
 */
public class PeopleSource {

    /**
     * Most operations have their own in-progress, done and error trio. IDLE is emitted after each
     * outcome to reset observers. INPROGRESS_HOUSEHOLD and DONE_HOUSEHOLD label the start and the
     * summary of a household run.
     */
    public enum Status {
        IDLE, LOADING, DONE, ERROR,
        LOADING_TAGS, DONE_TAGS, ERROR_TAGS,
        LOADING_ADDRESS, DONE_ADDRESS, ERROR_ADDRESS,
        LOADING_BACKGROUND, DONE_BACKGROUND, ERROR_BACKGROUND,
        INPROGRESS_DELETE, DONE_DELETE, ERROR_DELETE,
        INPROGRESS_COMPLETE_PERSON, DONE_COMPLETE_PERSON, ERROR_COMPLETE_PERSON,
        INPROGRESS_INCOMPLETE_PERSON, DONE_INCOMPLETE_PERSON, ERROR_INCOMPLETE_PERSON,
        INPROGRESS_SKIP_PERSON, DONE_SKIP_PERSON, ERROR_SKIP_PERSON, INPROGRESS_HOUSEHOLD,
        DONE_HOUSEHOLD
    }

    /**
     * Replays the latest tag-fetch outcome to every subscriber returned by loadPeopleByTag; it is
     * shared by all tags, so it reflects only the most recent fetch.
     */
    private BehaviorSubject<Status> tagFetchSubject;
    /**
     * Subscription of the running tag fetch, kept so a new fetch can dispose it before starting.
     */
    private Disposable tagFetchDisposable;

    /**
     * Counters for the current household run; replaced at each start and emitted once every
     * pending id has reported an outcome.
     */
    private PeopleState householdProgress;

    /**
     * Emits INPROGRESS_HOUSEHOLD when a run starts, then the final counts, then PeopleState.idle.
     */
    private BehaviorSubject<PeopleState> householdSubject;
    /**
     * Shared channel for every person operation; each PeopleProgress carries the status, usually
     * the person id, and the error when there is one. The household run also listens here.
     */
    private BehaviorSubject<PeopleProgress> statusSubject;
    /**
     * Carries ApiHelper result codes for fetchOwnProfile, starting with CANCELLED_CODE on each
     * call.
     */
    private BehaviorSubject<Integer> profileSubject;
    private PeopleApi api;
    private AppPreferences userSession;
    /**
     * Ids of household members whose skip has not yet reported DONE_SKIP_PERSON or
     * ERROR_SKIP_PERSON.
     */
    private HashSet<Integer> pendingHouseholdIds;
    private Disposable householdDisposable;

    /**
     * Updated only after a tag's people are saved, so a failed fetch is repeated the next time
     * that tag is requested.
     */
    private String lastTag = "";

    /**
     * New subscribers first receive the latest progress already emitted, if there is one.
     */
    public Observable<PeopleProgress> getStatuses() {
        return statusSubject;
    }

    public PeopleSource(PeopleApi api,
                        AppPreferences userSession) {
        this.api = api;
        this.userSession = userSession;

        // Subjects start without a seed value, so subscribers receive nothing until the first
        // emission.
        profileSubject = BehaviorSubject.create();
        statusSubject = BehaviorSubject.create();
        householdSubject = BehaviorSubject.create();
        tagFetchSubject = BehaviorSubject.create();

        pendingHouseholdIds = new HashSet<>();
    }

    // ========  FETCH LOGIC  ========

    public void refreshPeople() {
        // Passing true makes fetchPeoplePages clear the stored people before the first page
        // arrives. The subscription is not kept, so this refresh cannot be cancelled.
        fetchAllPeople(true);
    }

    /**
     * Emits CANCELLED_CODE before the request so the replayed value from an earlier call is
     * replaced, then SUCCESS_CODE or an error code. The same subject is returned on every call.
     */
    public Observable<Integer> fetchOwnProfile() {
        profileSubject.onNext(ApiHelper.CANCELLED_CODE);
        api.getOwnProfile().subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    // Stores the profile as a person row and mirrors the name, id and all five
                    // email fields into the session preferences.
                    savePersonToRealm(response.person);
                    userSession.setUserName(CommonUtils.getFullName(response.person));
                    userSession.setUserId(response.person.realmGet$id());
                    userSession.setUserEmail(response.person.realmGet$email());
                    userSession.setUserEmail1(response.person.realmGet$email1());
                    userSession.setUserEmail2(response.person.realmGet$email2());
                    userSession.setUserEmail3(response.person.realmGet$email3());
                    userSession.setUserEmail4(response.person.realmGet$email4());
                    profileSubject.onNext(ApiHelper.SUCCESS_CODE);
                }, error -> {
                    Timber.e("Get own profile error", error);
                    AnalyticsUtils.recordErrorEvent("FetchOwnProfileError", error.getMessage());
                    // ApiHelper turns the failure into a code pushed onto profileSubject.
                    ApiHelper.reportErrorCode(error, profileSubject);
                });
        return profileSubject;
    }

    // ========  SEARCH LOGIC  ========

    public void searchPeople(String query) {
        // The limit of 4 keeps the rest of a long query in the last piece: "a b c d e" gives "a",
        // "b", "c" and "d e".
        String[] components = query.split(" ", 4);

        if (components.length == 0) return;

        // The first-name search on the first word runs alongside the last-name searches. Each
        // response is written to Realm as it arrives, so results from different queries can
        // interleave.
        Observable.merge(
                api.searchPeopleByFirstName(CommonUtils.urlEncode(components[0]), 100),
                buildLastNameSearches(query))
                .subscribeOn(Schedulers.io())
                .doOnComplete(() -> Timber.d("ti3t-log Search has been completed :::::::::::::::::::::::::::::::::::::"))
                .subscribe(response -> {
                    Timber.d("ti3t-log Search server response containing %s people",
                            response.listPeopleResult.size());
                    // There is no observeOn, so each response is saved on an io thread with its
                    // own Realm instance, which is closed right after.
                    Realm realm = Realm.getDefaultInstance();
                    realm.executeTransaction(r -> r.insertOrUpdate(response.listPeopleResult));
                    realm.close();
                }, error -> {
                    // A failed search is only logged and recorded; no status is emitted.
                    AnalyticsUtils.recordErrorEvent("SearchPersonError", error.getMessage());
                    Timber.d(ApiHelper.describeError(error));
                });
    }

    /**
     * Chooses the last-name queries by word count. Example: "Ann Lee" searches "Ann", "Lee" and
     * the encoded "Ann Lee"; a single word searches only its encoded form. Single words are passed
     * unencoded, unlike the whole query.
     */
    private Observable<PeopleResponse> buildLastNameSearches(String query) {
        String[] components = query.split(" ", 4);
        switch(components.length) {
            case 3:
                return Observable.merge(
                        api.searchPeopleByLastName(components[0], 100),
                        api.searchPeopleByLastName(components[1], 100),
                        api.searchPeopleByLastName(components[2], 100),
                        api.searchPeopleByLastName(CommonUtils.urlEncode(query), 100)
                );
            case 2:
                return Observable.merge(
                        api.searchPeopleByLastName(components[0], 100),
                        api.searchPeopleByLastName(components[1], 100),
                        api.searchPeopleByLastName(CommonUtils.urlEncode(query), 100)
                );
            case 1:
                return api.searchPeopleByLastName(CommonUtils.urlEncode(query), 100);
            // Reached only with four pieces, because the split limit caps the count. Each piece is
            // searched on its own and the whole query is not searched.
            default:
                return Observable.merge(
                        api.searchPeopleByLastName(components[0], 100),
                        api.searchPeopleByLastName(components[1], 100),
                        api.searchPeopleByLastName(components[2], 100),
                        api.searchPeopleByLastName(components[3], 100)
                );
        }
    }

    /**
     * Saves the fetched person on an io thread; nothing is emitted on statusSubject.
     */
    public void fetchPerson(int id) {
        api.getPerson(id)
                .subscribeOn(Schedulers.io())
                .subscribe(response -> {
                    Timber.d("ti3t-log Fetched person with id %s", response.person.realmGet$id());
                    savePersonToRealm(response.person);
                }, error -> {
                    AnalyticsUtils.recordErrorEvent("FetchPersonError", error.getMessage());
                    Timber.e(error, "Person response error :::::::::::");
                });
    }

    /**
     * The Disposable is not kept, and the per-page counts are only logged.
     */
    private void fetchAllPeople(boolean refresh) {
        fetchPeoplePages(refresh, -1)
                .subscribeOn(Schedulers.io())
                .subscribe(total -> Timber.d("ti3t-log Fetched %d people", total),
                        throwable -> Timber.e(throwable, "ti3t-log Fetch people error"));
    }

    /**
     * Fetches every people page in order and emits the size of each page, not a running total.
     * Example: pages of 100, 100 and 37 emit 100, 100 and 37, then complete. A positive
     * debugPageLimit caps the page count. Passing false emits a single 0 without touching Realm.
     */
    public Observable<Integer> fetchPeoplePages(boolean refreshPeople, int debugPageLimit) {
        if (!refreshPeople) return Observable.just(0);

        // Acts as a queue of URLs: each page response pushes the next URL, and completing the
        // subject ends the stream.
        BehaviorSubject<String> pages = BehaviorSubject.create();
        Observable<String> pagesObservable;
        if (debugPageLimit > 0) {
            // Limit the number of pages fetched
            pagesObservable = pages.take(debugPageLimit);
        } else {
            pagesObservable = pages;
        }
        // concatMapSingle fetches one page at a time, and a queued URL waits until the current
        // page is saved. The doOnSubscribe clear runs at subscription, before the first request.
        Observable<Integer> fetched = pagesObservable.concatMapSingle(url -> fetchPeoplePage(pages, url))
                .doOnSubscribe(disposable -> clearPeopleRealm(disposable));
        // Seeded before anyone subscribes; the BehaviorSubject replays this first URL to the
        // subscriber.
        pages.onNext("api/v1/people");

        return fetched;
    }

    /**
     * Deletes every stored PeopleResult; the Disposable argument only satisfies the doOnSubscribe
     * signature.
     */
    private void clearPeopleRealm(Disposable disposable) throws Exception {
        Realm realm = Realm.getDefaultInstance();
        realm.executeTransaction(r -> {
            r.delete(PeopleResult.class);
        });
        realm.close();
    }

    /**
     * Queues the next URL before this page is saved, but concatMapSingle starts that request only
     * after this Single completes. A null next completes the queue, so the outer stream ends after
     * this page.
     */
    private SingleSource<Integer> fetchPeoplePage(BehaviorSubject pages, String nextPage) throws Exception {
        return api.getPeople(nextPage, 100)
                .doOnSuccess(response -> {
                    if (response.next != null) {
                        pages.onNext(response.next);
                    } else {
                        pages.onComplete();
                    }
                })
                .doOnSuccess(this::savePeopleAndSyncTime)
                .map(response -> response.listPeopleResult.size());
    }

    /**
     * Upserts the page and writes the current wall-clock time into the TimeRange row, creating the
     * row on first use. The stamp therefore records when the latest page was saved.
     */
    private void savePeopleAndSyncTime(PeopleResponse response) throws Exception {
        Realm realm = Realm.getDefaultInstance();
        realm.executeTransaction(r -> {
            r.insertOrUpdate(response.listPeopleResult);
            // Only the first TimeRange row is read or written, so it behaves as a single shared
            // record.
            TimeRange timeRange = r.where(TimeRange.class).findFirst();
            if (timeRange == null) {
                timeRange = r.createObject(TimeRange.class);
            }
            timeRange.realmSet$durationMillis(System.currentTimeMillis());
            r.insertOrUpdate(timeRange);
        });
        realm.close();
    }

    /**
     * The Disposable is not used; the signature fits doOnSubscribe.
     */
    private void emitCompleteInProgress(int personId, Disposable disposable) throws Exception {
        statusSubject.onNext(new PeopleProgress(INPROGRESS_COMPLETE_PERSON, personId));
    }

    /**
     * Applies the level only when the response carries a person; if the local row is missing,
     * nothing is changed.
     */
    private void updateSupportLevelLocal(final int targetPerson, final int supportLevel,
                                         PersonResponse personResponse) throws Exception {
        if (personResponse.person != null) {
            Realm realm = Realm.getDefaultInstance();
            realm.executeTransaction((r) -> {
                RealmQuery<PeopleResult> query =
                        r.where(PeopleResult.class).equalTo("id", targetPerson);
                PeopleResult person = query.findFirst();
                if (person != null) {
                    person.realmSet$support_level(supportLevel);
                }
            });
            realm.close();
            Timber.d("Support level updated successful to complete person with id %s", targetPerson);
        }
    }

    /**
     * removeTags emits a successful Response both after calling the API and when there is nothing
     * to remove, so a failed removal normally arrives as a stream error. This check also turns any
     * other unsuccessful Response into an error, so no tag is put.
     */
    private ObservableSource<TaggingListRequest> putTagsAfterRemoval(int targetPerson, List<String> tagsToAdd, Response<Object> response) throws Exception {
        if (response.isSuccessful()) {
            return putTags(targetPerson, tagsToAdd);
        } else {
            return Observable.error(new Exception("Cannot remove tag"));
        }
    }

    /**
     * Mirrors the server tag change on the stored row: removes each old tag, then upserts each new
     * tag and appends it. The request argument is not read. Returns a detached copy that stays
     * usable after the Realm closes.
     */
    private ObservableSource<PeopleResult> updateTagsLocal(final int targetPerson, List<String> tagsToRemove, final List<String> tagsToAdd,
                                             TaggingListRequest request) throws Exception {
        // Local Realm update (tagging):
        Realm realm = Realm.getDefaultInstance();
        // The lookup runs before the transaction; the transaction below edits this same managed
        // object.
        RealmQuery<PeopleResult> query = realm.where(PeopleResult.class).equalTo("id", targetPerson);
        PeopleResult stored = query.findFirst();
        if (stored != null) {
            realm.executeTransaction(r -> {
                if (!tagsToRemove.isEmpty()) {
                    for (String tag : tagsToRemove) {
                        // Removal depends on NameWrapper equality matching the stored element.
                        stored.realmGet$tags().remove(new NameWrapper(tag));
                    }
                }
                for (String tag : tagsToAdd) {
                    // copyToRealmOrUpdate reuses an existing tag row with the same key instead of
                    // adding a duplicate.
                    NameWrapper wrapper = r.copyToRealmOrUpdate(new NameWrapper(tag));
                    stored.realmGet$tags().add(wrapper);
                }
            });
        }
        // copyFromRealm detaches the row before close, because managed objects cannot be used once
        // their Realm is closed.
        PeopleResult updated = realm.copyFromRealm(stored);
        realm.close();
        Timber.d("Tags update successful for targetPerson id %s", targetPerson);
        return Observable.just(updated);
    }

    /**
     * Sends a support-level change only when it differs from the person's level before the call.
     * Otherwise it wraps the locally updated copy in a new PersonResponse, so the next step
     * receives the same type either way.
     */
    private ObservableSource<PersonResponse> updateSupportLevelRemote(int currentSupportLevel, final int supportLevel,
                                       int targetPerson, PeopleResult updatedResult) throws Exception {
        if (currentSupportLevel != supportLevel) {
            Timber.d("Updating support level to complete person with id %s", targetPerson);
            JsonObject person = new JsonObject();
            JsonObject details = new JsonObject();
            // Zero is sent as JSON null: 0 gives {"person":{"support_level":null}}, 3 gives
            // {"person":{"support_level":3}}.
            details.addProperty("support_level", supportLevel == 0 ? null : supportLevel);
            person.add("person", details);

            return api.updatePerson(String.valueOf(targetPerson), person);

        } else {
            // No support level update needed -> Good to go!
            Timber.d("No support level update needed to complete person with id %s", targetPerson);
            PersonResponse response = new PersonResponse();
            response.person = updatedResult;
            return Observable.just(response);
        }
    }

    // Person Ops
    public void markPersonComplete(PeopleResult person, int newSupportLevel) {
        // Runs completePersonRequest and reports INPROGRESS_COMPLETE_PERSON on subscribe, then
        // DONE or ERROR for this id. The subscription is not kept.
        final int targetPerson = person.realmGet$id();
        completePersonRequest(person, newSupportLevel)
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(disposable -> {
                    emitCompleteInProgress(targetPerson, disposable);
                })
                .subscribe(personResponse -> {
                    Timber.d("ti3t-log mark person complete success: %s", targetPerson);
                    statusSubject.onNext(new PeopleProgress(DONE_COMPLETE_PERSON, targetPerson));
                    // IDLE after each outcome means the BehaviorSubject replays a neutral value,
                    // not a stale DONE or ERROR, to later subscribers.
                    statusSubject.onNext(new PeopleProgress(IDLE, targetPerson));
                }, throwable -> {
                    Timber.e(throwable, "ti3t-log Error completing person with id %s :::::::::", targetPerson);
                    AnalyticsUtils.recordErrorEvent("MarkCompletePersonError", throwable.getMessage());
                    statusSubject.onNext(new PeopleProgress(ERROR_COMPLETE_PERSON, targetPerson, throwable));
                    statusSubject.onNext(new PeopleProgress(IDLE, targetPerson));
                });
    }

    /**
     * Completes a person in five ordered steps: remove on the server the tags
     * TagUtils.getWalkOrListTags selects, put the completed tag, patch the local tags, update the
     * support level on the server if it changed, then patch it locally. A failing step errors the
     * stream and skips the later steps, so the local row changes only after the server accepts the
     * tags. Nothing runs until subscribed.
     */
    public Observable<PersonResponse> completePersonRequest(PeopleResult person, int newSupportLevel) {
        int targetPerson = person.realmGet$id();
        // Read at call time, so the remote comparison uses the level the passed person had before
        // any step ran.
        int currentSupportLevel = person.realmGet$support_level();
        List<String> tagsToRemove = TagUtils.getWalkOrListTags(person);
        List<String> tagsToAdd = new ArrayList<>();
        tagsToAdd.add(TagUtils.createCompletedTag());
        // Replace the person's tags & update support level (if modified)
        return removeTags(targetPerson, tagsToRemove)
                .subscribeOn(Schedulers.io())
                .flatMap(remove -> putTagsAfterRemoval(targetPerson, tagsToAdd, remove))
                .flatMap(putTagResponse -> updateTagsLocal(targetPerson, tagsToRemove, tagsToAdd, putTagResponse))
                .flatMap(updatedPerson -> updateSupportLevelRemote(currentSupportLevel, newSupportLevel, targetPerson, updatedPerson))
                .doOnNext(personResponse -> updateSupportLevelLocal(targetPerson, newSupportLevel, personResponse));
    }

    /**
     * Emits INPROGRESS_INCOMPLETE_PERSON at once, removes the selected tags on the server, and on
     * success drops the same tags from the local row. Unlike completion, no tag is added.
     */
    public void markPersonIncomplete(PeopleResult person) {
        final int targetPerson = person.realmGet$id();
        PeopleProgress progress = new PeopleProgress(INPROGRESS_INCOMPLETE_PERSON, targetPerson);
        statusSubject.onNext(progress);
        final List<String> tagsToRemove = TagUtils.getWalkOrListTags(person);

        removeTags(targetPerson, tagsToRemove)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> onIncompleteMarked(targetPerson, tagsToRemove, response),
                        throwable -> onMarkIncompleteError(targetPerson, throwable));
    }

    /**
     * Reports the failure for this id, then resets the subject to IDLE.
     */
    private void onMarkIncompleteError(int targetPerson, Throwable throwable) throws Exception {
        Timber.e(throwable, "ti3t-log Error marking person with id %s as incomplete :::::::::", targetPerson);
        AnalyticsUtils.recordErrorEvent("MarkIncompletePersonError", throwable.getMessage());
        statusSubject.onNext(new PeopleProgress(ERROR_INCOMPLETE_PERSON, targetPerson, throwable));
        statusSubject.onNext(new PeopleProgress(IDLE, targetPerson));
    }

    private void onIncompleteMarked(int targetPerson, List<String> tagsToRemove, Response<Object> response) throws Exception {
        // In RxJava 2 an exception thrown by the subscribe success callback is passed to its error
        // callback, so this ends in onMarkIncompleteError.
        if (!response.isSuccessful()) throw new Exception();

        Realm realm = Realm.getDefaultInstance();
        realm.executeTransaction((r) -> {
            RealmQuery<PeopleResult> query = r.where(PeopleResult.class).equalTo("id", targetPerson);
            PeopleResult updated = query.findFirst();
            if (updated != null) {
                if (!tagsToRemove.isEmpty()) {
                    for (String tag : tagsToRemove) {
                        updated.realmGet$tags().remove(new NameWrapper(tag));
                    }
                }
            }
        });

        realm.close();
        Timber.d("ti3t-log Successfully marked person with id %s as incomplete", targetPerson);
        statusSubject.onNext(new PeopleProgress(DONE_INCOMPLETE_PERSON, targetPerson));
        statusSubject.onNext(new PeopleProgress(IDLE, targetPerson));
    }

    /**
     * Emits INPROGRESS_SKIP_PERSON at call time, not at subscription, and emits only the person id
     * on success. No DONE, ERROR or IDLE is sent and there is no retry, so the caller reports the
     * outcome.
     */
    public Observable<Integer> skipPersonRequest(PeopleResult person) {
        final int targetPersonId = person.realmGet$id();
        statusSubject.onNext(new PeopleProgress(INPROGRESS_SKIP_PERSON, targetPersonId));

        // Replace the person's current tags
        List<String> tagsToRemove = TagUtils.getWalkOrListTags(person);
        List<String> tagsToAdd = new ArrayList<>();
        tagsToAdd.add(TagUtils.createSkippedTag());

        // Local tags change only after the server put succeeds, and nothing happens at all unless
        // the caller subscribes.
        return removeTags(targetPersonId, tagsToRemove)
                .subscribeOn(Schedulers.io())
                .flatMap(response -> {
                    if (response.isSuccessful()) {
                        return putTags(targetPersonId, tagsToAdd);
                    } else {
                        // An unsuccessful removal fails the stream before any tag is put.
                        throw new Exception();
                    }
                })
                .doOnNext(response -> saveSkipTagsLocal(targetPersonId, tagsToRemove, tagsToAdd, response))
                .flatMap(response -> Observable.just(person.realmGet$id()));
    }

    /**
     * Removes the old tags and appends the new ones on the stored row inside one transaction. A
     * person missing from Realm is skipped. The request argument is not read.
     */
    private void saveSkipTagsLocal(int targetPersonId, List<String> tagsToRemove,
                                   final List<String> tagsToAdd, TaggingListRequest request) throws Exception {
        Realm realm = Realm.getDefaultInstance();
        realm.executeTransaction(r -> {
            RealmQuery<PeopleResult> query = r.where(PeopleResult.class).equalTo("id", targetPersonId);
            PeopleResult local = query.findFirst();
            if (local != null) {
                if (!tagsToRemove.isEmpty()) {
                    for (String tag : tagsToRemove) {
                        local.realmGet$tags().remove(new NameWrapper(tag));
                    }
                }
                for (String tag : tagsToAdd) {
                    NameWrapper wrapper = r.copyToRealmOrUpdate(new NameWrapper(tag));
                    local.realmGet$tags().add(wrapper);
                }
            }
        });
        realm.close();
    }

    /**
     * Fire-and-forget skip with retries. It reports DONE_SKIP_PERSON or ERROR_SKIP_PERSON with the
     * person id, and the household run counts those statuses.
     */
    public void skipPerson(PeopleResult person) {
        final int targetPersonId = person.realmGet$id();
        PeopleProgress progress = new PeopleProgress(INPROGRESS_SKIP_PERSON, targetPersonId);
        statusSubject.onNext(progress);

        // Replace the person's current tags
        List<String> tagsToRemove = TagUtils.getWalkOrListTags(person);
        List<String> tagsToAdd = new ArrayList<>();
        tagsToAdd.add(TagUtils.createSkippedTag());

        // The retry(3L) below resubscribes the removal-and-put chain after an error up to three
        // times, so at most four attempts. The local update sits after it and runs only once, on
        // success.
        removeTags(targetPersonId, tagsToRemove)
                .subscribeOn(Schedulers.io())
                .flatMap(response -> {
                    if (response.isSuccessful()) {
                        return putTags(targetPersonId, tagsToAdd);
                    } else {
                        throw new Exception();
                    }
                })
                .retry(3L)
                .doOnNext(response -> applyTagChangesLocal(targetPersonId, tagsToRemove, tagsToAdd, response))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> onSkipTagsUpdated(targetPersonId, response), error -> onSkipError(targetPersonId, error));
    }

    /**
     * Every outcome is paired with IDLE; the household listener reacts only to the ERROR value.
     */
    private void onSkipError(int targetPersonId, Throwable error) throws Exception {
        Timber.e(error, "ti3t-log Error skipping person with id %s :::::::::", targetPersonId);
        AnalyticsUtils.recordErrorEvent("SkipPersonError", error.getMessage());
        statusSubject.onNext(new PeopleProgress(ERROR_SKIP_PERSON, targetPersonId, error));
        statusSubject.onNext(new PeopleProgress(IDLE, targetPersonId));
    }

    /**
     * DONE_SKIP_PERSON carries the id that the household run removes from its pending set.
     */
    private void onSkipTagsUpdated(int targetPersonId, TaggingListRequest response) throws Exception {
        Timber.d("ti3t-log Tags update successful for person id %s", targetPersonId);
        statusSubject.onNext(new PeopleProgress(DONE_SKIP_PERSON, targetPersonId));
        statusSubject.onNext(new PeopleProgress(IDLE, targetPersonId));
    }

    /**
     * Drops the old tags, then upserts and appends the new ones in one transaction; a missing row
     * is skipped.
     */
    private void applyTagChangesLocal(int targetPersonId, List<String> tagsToRemove,
                                                 final List<String> tagsToAdd, TaggingListRequest request) throws Exception {
        // Local Realm update (tagging):
        Realm realm = Realm.getDefaultInstance();
        realm.executeTransaction(r -> {
            RealmQuery<PeopleResult> query = r.where(PeopleResult.class).equalTo("id", targetPersonId);
            PeopleResult local = query.findFirst();
            if (local != null) {
                if (!tagsToRemove.isEmpty()) {
                    for (String tag : tagsToRemove) {
                        local.realmGet$tags().remove(new NameWrapper(tag));
                    }
                }
                for (String tag : tagsToAdd) {
                    NameWrapper wrapper = r.copyToRealmOrUpdate(new NameWrapper(tag));
                    local.realmGet$tags().add(wrapper);
                }
            }
        });
        realm.close();
    }

    /**
     * Removes the draft with id Integer.MAX_VALUE. Realm does not cascade deletes, so the linked
     * primary address is deleted first, while the row still reaches it. isValid skips a row that
     * is already gone.
     */
    public void deleteTempPerson() {
        Realm realm = Realm.getDefaultInstance();
        RealmQuery<PeopleResult> query = realm.where(PeopleResult.class)
                .equalTo("id", Integer.MAX_VALUE);
        PeopleResult temp = query.findFirst();
        if (temp != null && temp.isValid()) {
            realm.beginTransaction();
            temp.realmGet$primary_address().deleteFromRealm();
            temp.deleteFromRealm();
            realm.commitTransaction();
        }
        realm.close();
    }

    // Creates a local person with a temporary id and an empty primary address
    public PeopleResult createTempPerson() {
        // copyToRealmOrUpdate replaces any earlier draft with the same id. The new empty address
        // becomes a separate row, linked in the same transaction.
        PeopleResult empty = new PeopleResult();
        AddressResponse emptyAddress = new AddressResponse();

        // Integer.MAX_VALUE is the id the update methods check to treat a person as local-only.
        empty.realmSet$id(Integer.MAX_VALUE);

        Realm realm = Realm.getDefaultInstance();
        realm.beginTransaction();
        PeopleResult managed = realm.copyToRealmOrUpdate(empty);
        AddressResponse managedAddress = realm.copyToRealm(emptyAddress);
        managed.realmSet$primary_address(managedAddress);
        realm.commitTransaction();
        realm.close();

        return managed;
    }

    /**
     * Sends {"note":{"content":note}}. LOADING and DONE carry no person id, while ERROR carries
     * personId.
     */
    public void createPrivateNote(int personId, String note) {
        statusSubject.onNext(new PeopleProgress(LOADING));
        JsonObject person = new JsonObject();
        JsonObject noteObj = new JsonObject();
        noteObj.addProperty("content", note);
        person.add("note", noteObj);

        Timber.d("ti3t-log Creating a private note: %s", person);
        api.createPrivateNote(String.valueOf(personId), person)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    Timber.d("ti3t-log Private note created with successful");
                    statusSubject.onNext(new PeopleProgress(DONE));
                    statusSubject.onNext(PeopleProgress.idle);
                    AnalyticsUtils.logAnalyticsEvent("add_note");
                }, error -> {
                    Timber.e(error, "Private note error :::::::::");
                    AnalyticsUtils.recordErrorEvent("CreatePrivateNoteError", error.getMessage());
                    statusSubject.onNext(new PeopleProgress(ERROR, personId, error));
                    statusSubject.onNext(PeopleProgress.idle);
                });
    }

    /**
     * Returns the Disposable so the caller can cancel the request. DONE_DELETE and IDLE are
     * emitted before the local row is deleted, so observers run while the row still exists.
     */
    public Disposable deletePerson(int personId) {
        PeopleProgress progress = new PeopleProgress(INPROGRESS_DELETE, personId);
        statusSubject.onNext(progress);

        return api.deletePerson(String.valueOf(personId))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    Timber.d("ti3t-log Deleted person with id %s", personId);
                    statusSubject.onNext(new PeopleProgress(DONE_DELETE, personId));
                    statusSubject.onNext(PeopleProgress.idle);

                    Realm realm = Realm.getDefaultInstance();
                    realm.executeTransaction(r -> {
                        RealmQuery<PeopleResult> query = r.where(PeopleResult.class)
                                .equalTo("id", personId);
                        PeopleResult result = query.findFirst();
                        result.deleteFromRealm();
                    });
                    realm.close();
                    AnalyticsUtils.logAnalyticsEvent("delete_person");
                }, throwable -> {
                    Timber.e(throwable, "ti3t-log Delete person resulted in error");
                    AnalyticsUtils.recordErrorEvent("DeletePersonError", throwable.getMessage());
                    statusSubject.onNext(new PeopleProgress(ERROR_DELETE, personId, throwable));
                    statusSubject.onNext(PeopleProgress.idle);
                });
    }

    /**
     * Posts the body built by ApiHelper.buildPersonRequest. On success it saves the returned
     * person and reports DONE with the id the server assigned.
     */
    public void createPerson(PersonBase data, int supportLevel) {
        statusSubject.onNext(new PeopleProgress(Status.LOADING));

        JsonObject body = ApiHelper.buildPersonRequest(data, supportLevel);

        api.createPerson(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    Timber.d("ti3t-log Created new person, id: %s", response.person.realmGet$id());
                    savePersonToRealm(response.person);
                    statusSubject.onNext(new PeopleProgress(DONE, response.person.realmGet$id()));
                    statusSubject.onNext(PeopleProgress.idle);
                    AnalyticsUtils.logAnalyticsEvent("create_person");
                }, error -> {
                    Timber.e(error, "ti3t-log Error trying to post new person :::::::::::");
                    AnalyticsUtils.recordErrorEvent("CreateNewPersonError", error.getMessage());
                    // A failed create has no server id, so the error is tagged with the draft id
                    // that createTempPerson uses.
                    statusSubject.onNext(new PeopleProgress(
                            ERROR, Integer.MAX_VALUE, error)); // NOTE:: Using Int.Max instead of targetPerson
                    statusSubject.onNext(PeopleProgress.idle);
                    ApiHelper.describeError(error);
                });
    }

    /**
     * Only LOADING is emitted here; updatePerson reports the DONE or ERROR outcome.
     */
    public void updatePersonDetails(int personId, PersonBase data, int supportLevel) {
        statusSubject.onNext(new PeopleProgress(LOADING));

        JsonObject person = ApiHelper.buildPersonEmailRequest(personId, data, supportLevel);
        updatePerson(personId, person);
    }

    // ========  TAG LOGIC  ========

    public Observable<Status> loadPeopleByTag(String tagSlug, boolean due) {

        // Fetches again only for a tag other than the last one loaded or when due is true;
        // otherwise the caller just gets the subject's latest status.
        if (!tagSlug.equals(lastTag) || due) {
            fetchPeopleByTag(tagSlug);
        }

        return tagFetchSubject;
    }

    /**
     * Loads every page for the tag, joins them into one list and writes it to Realm in one
     * transaction. Example: pages of 100, 100 and 40 give one insert of 240 people and a single
     * DONE. Stored people are upserted, not cleared first.
     */
    private void fetchPeopleByTag(final String tag) {
        // cancel any active fetch process in order observe a new one
        if (tagFetchDisposable != null && !tagFetchDisposable.isDisposed()) {
            // Disposing stops the earlier stream, so its DONE or ERROR cannot arrive after this
            // fetch's LOADING.
            tagFetchDisposable.dispose();
        }
        // start a new fetch disposable
        tagFetchSubject.onNext(Status.LOADING);
        tagFetchDisposable = api.getPeopleByTag(tag, 100)
            .subscribeOn(Schedulers.io())
            .flatMap(response -> {
               return fetchAllPages(response);
            })
            .reduce(
                (response, other) -> {
                    // The reduce appends each later page onto the first response's list.
                    // fetchAllPages always emits the first response, so the resulting Maybe is
                    // never empty.
                    response.listPeopleResult.addAll(other.listPeopleResult);
                    return response;
                }
            )
            .subscribe(
                response -> {
                    Timber.d("ti3t-log Fetched total %s people by tag %s",
                            response.listPeopleResult.size(), tag);
                    Realm realm = Realm.getDefaultInstance();
                    realm.executeTransaction(r -> {
                        r.insertOrUpdate(response.listPeopleResult);
                    });
                    realm.close();
                    // Set only after the save, so a failed fetch leaves lastTag unchanged.
                    lastTag = tag;
                    tagFetchSubject.onNext(Status.DONE);
                },
                error -> {
                    Timber.e(error, "ti3t-log People fetch error for tag %s :::::::::::", tag);
                    AnalyticsUtils.recordErrorEvent("FetchPeopleByTagError", error.getMessage());
                    tagFetchSubject.onNext(Status.ERROR);
                }
            );
    }

    /**
     * Emits this page, then requests response.next and recursively emits what that yields,
     * stopping when next is null or empty. Each request needs the previous response, so pages
     * arrive in order. Later pages use the single-argument getPeople.
     */
    private Observable<PeopleResponse> fetchAllPages(PeopleResponse response) {

        if (!TextUtils.isEmpty(response.next)) {
            return Observable.merge(Observable.just(response),
                    api.getPeople(response.next)
                            .flatMap(r -> {
                                return fetchAllPages(r);
                            }
                    )
            );
        } else {
            return Observable.just(response);
        }
    }

    /**
     * Two paths. For the draft id, only tagsToAdd is applied, locally; tagsToRemove is ignored,
     * and an empty tagsToAdd returns with no status. For a server person, removal runs before
     * adding, and success re-fetches the person instead of patching Realm.
     */
    public void updateTags(int personId, List<String> tagsToRemove, List<String> tagsToAdd) {
        if (personId == Integer.MAX_VALUE) { // Temporary local person
            if (tagsToAdd.isEmpty()) return;
            Realm realm = Realm.getDefaultInstance();
            RealmQuery<PeopleResult> query = realm.where(PeopleResult.class)
                    .equalTo("id", Integer.MAX_VALUE);
            PeopleResult updated = query.findFirst();
            if (updated != null) {
                List<NameWrapper> tags = new ArrayList<>();
                realm.beginTransaction();
                for (String name : tagsToAdd) {
                    RealmQuery<NameWrapper> tagsQuery = realm.where(NameWrapper.class)
                            .equalTo("name", name);
                    // Reuses a tag row with this name or creates one keyed by the name, so no
                    // duplicate key is inserted.
                    NameWrapper wrapper = tagsQuery.findFirst();
                    if (wrapper == null) {
                        wrapper = realm.createObject(NameWrapper.class, name);
                    }
                    tags.add(wrapper);
                }
                // addAll appends without checking for tags the draft already has.
                updated.realmGet$tags().addAll(tags);
                realm.commitTransaction();
                statusSubject.onNext(new PeopleProgress(DONE_TAGS));
                statusSubject.onNext(new PeopleProgress(IDLE));
            }
            // If the draft row is missing, no status is emitted and the Realm is just closed.
            realm.close();
        } else {
            statusSubject.onNext(new PeopleProgress(LOADING_TAGS));
            removeTags(personId, tagsToRemove)
                    .flatMap(response -> {
                        if (response.isSuccessful()) {
                            return putTags(personId, tagsToAdd);
                        } else {
                            throw new Exception();
                        }
                    })
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(response -> {
                        Timber.d("Tags update successful");
                        statusSubject.onNext(new PeopleProgress(DONE_TAGS));
                        statusSubject.onNext(new PeopleProgress(IDLE));
                        // The local copy is refreshed from the server after the statuses have
                        // already been emitted.
                        fetchPerson(personId);
                    }, throwable -> {
                        Timber.e(throwable, "Tags update error :::::::::");
                        AnalyticsUtils.recordErrorEvent("TagsUpdateError", throwable.getMessage());
                        statusSubject.onNext(new PeopleProgress(ERROR_TAGS, personId, throwable));
                        statusSubject.onNext(new PeopleProgress(IDLE));
                    });
        }
    }

    public void updateSupportLevel(int personId, int supportLevel) {
        statusSubject.onNext(new PeopleProgress(LOADING));
        JsonObject person = new JsonObject();
        JsonObject details = new JsonObject();
        // Zero becomes JSON null, as in updateSupportLevelRemote.
        details.addProperty("support_level", supportLevel == 0 ? null : supportLevel);
        person.add("person", details);

        Timber.d("ti3t-log Updating support level %s", person);
        updatePerson(personId, person);
    }

    public void updatePriority(int personId, int priority) {
        statusSubject.onNext(new PeopleProgress(LOADING));
        JsonObject person = new JsonObject();
        JsonObject details = new JsonObject();
        // The priority is sent as given, with no zero-to-null mapping, unlike the support level.
        details.addProperty("priority_level", priority);
        person.add("person", details);

        Timber.d("ti3t-log Updating priority %s", person);
        updatePerson(personId, person);
    }

    /**
     * Updates the "volunteer" status of the [PeopleResult] for [personId] on the server.
     */
    public void updateVolunteering(int personId, boolean isVolunteer) {
        statusSubject.onNext(new PeopleProgress(LOADING));

        JsonObject person = new JsonObject();
        JsonObject details = new JsonObject();
        details.addProperty("is_volunteer", isVolunteer);
        person.add("person", details);

        Timber.d("ti3t-log Update volunteering: %s", person);
        updatePerson(personId, person);
    }

    /**
     * Posts the json data to the server using retrofit to attempt to update the [PeopleResult]
     * for [personId].
     */
    private void updatePerson(int personId, JsonObject person) {
        Timber.d("ti3t-log updatePerson Updating person: %s", person);

        api.updatePerson(String.valueOf(personId), person)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    Timber.d("ti3t-log Person update successful to server");
                    // Success reports Integer.MIN_VALUE in place of the id, while ERROR carries
                    // personId. The returned person overwrites the local row after both statuses
                    // go out.
                    statusSubject.onNext(new PeopleProgress(DONE, Integer.MIN_VALUE));
                    statusSubject.onNext(PeopleProgress.idle);
                    savePersonToRealm(response.person);
                    AnalyticsUtils.logAnalyticsEvent("save_person");
                }, error -> {
                    Timber.e(error, "ti3t-log Person update error :::::::::");
                    AnalyticsUtils.recordErrorEvent("UpdatePersonError", error.getMessage());
                    statusSubject.onNext(new PeopleProgress(Status.ERROR, personId, error));
                    statusSubject.onNext(PeopleProgress.idle);
                });
    }

    /**
     * The draft id writes the note locally and reports DONE_BACKGROUND without a request. Other
     * ids send {"person":{"note":note}} and save the person the server returns. Both paths use the
     * BACKGROUND status group.
     */
    public void updateNote(int personId, String note) {
        if (personId == Integer.MAX_VALUE) { // Temporary local person
            Realm realm = Realm.getDefaultInstance();
            RealmQuery<PeopleResult> query = realm.where(PeopleResult.class)
                    .equalTo("id", Integer.MAX_VALUE);
            PeopleResult updated = query.findFirst();
            if (updated != null) {
                realm.beginTransaction();
                updated.realmSet$note(note);
                realm.commitTransaction();
                statusSubject.onNext(new PeopleProgress(DONE_BACKGROUND));
                statusSubject.onNext(PeopleProgress.idle);
            }
            realm.close();
        } else {
            statusSubject.onNext(new PeopleProgress(LOADING_BACKGROUND));
            JsonObject person = new JsonObject();
            JsonObject details = new JsonObject();
            details.addProperty("note", note);
            person.add("person", details);

            Timber.d("ti3t-log updateBackground Updating person: %s", person);
            api.updatePerson(String.valueOf(personId), person)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(response -> {
                        Timber.d("ti3t-log Person update successful");
                        statusSubject.onNext(new PeopleProgress(DONE_BACKGROUND));
                        statusSubject.onNext(PeopleProgress.idle);
                        savePersonToRealm(response.person);
                        AnalyticsUtils.logAnalyticsEvent("save_person");
                    }, error -> {
                        Timber.e(error, "ti3t-log Person update error :::::::::");
                        AnalyticsUtils.recordErrorEvent("UpdatePersonError", error.getMessage());
                        statusSubject.onNext(new PeopleProgress(ERROR_BACKGROUND, personId, error));
                        statusSubject.onNext(PeopleProgress.idle);
                    });
        }
    }

    /**
     * fieldName picks which of six address links to set. For the draft, a new AddressResponse row
     * is created, linked and filled from addressData. For a server person, addressData is nested
     * under fieldName, e.g. {"person":{"home_address":{...}}}.
     */
    public void updateAddress(int personId, AddressBase addressData, String fieldName) {
        if (personId == Integer.MAX_VALUE) { // Temporary local person
            Realm realm = Realm.getDefaultInstance();
            RealmQuery<PeopleResult> query = realm.where(PeopleResult.class)
                    .equalTo("id", Integer.MAX_VALUE);
            PeopleResult updated = query.findFirst();
            if (updated != null) {
                realm.beginTransaction();
                AddressResponse address = realm.createObject(AddressResponse.class);
                switch (fieldName) {
                    case "primary_address":
                        updated.realmSet$primary_address(address);
                        break;
                    case "home_address":
                        updated.realmSet$home_address(address);
                        break;
                    case "work_address":
                        updated.realmSet$work_address(address);
                        break;
                    case "billing_address":
                        updated.realmSet$billing_address(address);
                        break;
                    case "mailing_address":
                        updated.realmSet$mailing_address(address);
                        break;
                    case "registered_address":
                        updated.realmSet$registered_address(address);
                        break;
                    default:
                        // Any fieldName not in the six cases throws IllegalStateException.
                        throw new IllegalStateException("Invalid address field");
                }
                // The address is already managed, so these field writes happen inside the open
                // transaction.
                address.realmSet$streetName(addressData.streetName);
                address.realmSet$streetNumber(addressData.streetNumber);
                address.realmSet$address1(addressData.address1);
                address.realmSet$address2(addressData.address2);
                address.realmSet$address3(addressData.address3);
                address.realmSet$city(addressData.city);
                address.realmSet$county(addressData.county);
                address.realmSet$state(addressData.state);
                address.realmSet$country_code(addressData.country_code);
                address.realmSet$zip(addressData.zip);
                realm.commitTransaction();
                statusSubject.onNext(new PeopleProgress(DONE_ADDRESS));
                statusSubject.onNext(PeopleProgress.idle);
            }
            realm.close();
        } else {
            statusSubject.onNext(new PeopleProgress(LOADING_ADDRESS));
            JsonObject person = new JsonObject();
            JsonObject detail = new JsonObject();

            detail.add(fieldName, new com.google.gson.Gson().toJsonTree(addressData, AddressBase.class).getAsJsonObject());
            person.add("person", detail);
            Timber.d("ti3t-log updateAddress update person: %s", person);
            api.updatePerson(String.valueOf(personId), person)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(response -> {
                        Timber.d("ti3t-log Person update successful");
                        statusSubject.onNext(new PeopleProgress(DONE_ADDRESS));
                        statusSubject.onNext(PeopleProgress.idle);
                        savePersonToRealm(response.person);
                    }, error -> {
                        Timber.e(error, "ti3t-log Person update error :::::::::");
                        AnalyticsUtils.recordErrorEvent("UpdatePersonError", error.getMessage());
                        statusSubject.onNext(new PeopleProgress(ERROR_ADDRESS, personId, error));
                        statusSubject.onNext(PeopleProgress.idle);
                    });
        }
    }

    /**
     * Wraps the tags in a TaggingList inside a TaggingListRequest. The API reply is replaced by
     * Response.success(null), so callers see only success or a stream error. An empty list makes
     * no request and emits success at once. Results are delivered on the main thread.
     */
    public Observable<Response<Object>> removeTags(final int personId, List<String> tags) {
        if (!tags.isEmpty()) {
            TaggingList request = new TaggingList();
            request.tag = tags;
            TaggingListRequest list = new TaggingListRequest();
            list.tagging = request;
            return api.removeTags(String.valueOf(personId), list)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .map(response -> Response.success(null));
        } else {
            Response<Object> empty = Response.success(null);
            return Observable.just(empty);
        }
    }

    /**
     * A single tag uses putTag, and its one-tag reply is rebuilt into a one-element
     * TaggingListRequest, matching the shape putTagsList returns for several tags. An empty list
     * makes no request and emits a request whose tagging is unset.
     */
    public Observable<TaggingListRequest> putTags(final int personId, List<String> tags) {
        TaggingListRequest list = new TaggingListRequest();
        if (!tags.isEmpty()) {
            TaggingList request = new TaggingList();
            request.tag = tags;
            list.tagging = request;
            if (tags.size() == 1) {
                return api.putTag(String.valueOf(personId), list)
                        .flatMap(response -> {
                            TaggingListRequest newList = new TaggingListRequest();
                            TaggingList newTag = new TaggingList();
                            newTag.tag = new ArrayList<>();
                            newTag.tag.add(response.tagging.tag);
                            newList.tagging = newTag;
                            return Observable.just(newList);
                        })
                        .subscribeOn(Schedulers.io());
            } else {
                return api.putTagsList(String.valueOf(personId), list)
                        .subscribeOn(Schedulers.io());
            }
        } else {
            return Observable.just(list);
        }
    }

    // ========  HOUSEHOLD LOGIC  ========

    public void startHouseholdProcessing(RealmResults<PeopleResult> results) {
        // Detaches the results, drops people already tagged complete, records the rest as pending,
        // listens on statusSubject, then skips each one. The summary is emitted once every pending
        // id reports an outcome.
        householdSubject.onNext(new PeopleState(INPROGRESS_HOUSEHOLD));

        Realm realm = Realm.getDefaultInstance();
        // copyFromRealm detaches the list so it can be filtered and used after the Realm closes.
        List<PeopleResult> people = realm.copyFromRealm(results);
        realm.close();
        Iterator<PeopleResult> iterator = people.iterator();
        while (iterator.hasNext()) {
            PeopleResult result = iterator.next();
            if (TagUtils.hasCompletedTag(result)) {
                iterator.remove();
            }
        }

        // Clearing discards ids left from an earlier run.
        pendingHouseholdIds.clear();
        for (PeopleResult result : people) {
            pendingHouseholdIds.add(result.realmGet$id());
        }
        householdProgress = new PeopleState(Status.DONE_HOUSEHOLD);
        householdProgress.totalCount = pendingHouseholdIds.size();

        // Subscribed before any skip starts, so no outcome is missed. statusSubject replays its
        // latest value at once, and the handler checks for an empty pending set even for other
        // statuses. With no pending people, that replay, if a value exists, ends the run at once
        // with zero counts.
        householdDisposable = statusSubject.subscribe(new Consumer<PeopleProgress>() {
            @Override
            public void accept(PeopleProgress progress) throws Exception {
                onHouseholdStatusChanged(progress);
            }
        });

        for (PeopleResult result : people) {
            // Each skipPerson emits INPROGRESS_SKIP_PERSON at once and later DONE or ERROR with
            // the person id.
            skipPerson(result);
        }
    }

    /**
     * Synchronized, so the set and counters are updated under the instance lock. The person id
     * passed as the second PeopleProgress argument is read back through its count field. Example:
     * three pending ids, two DONE and one ERROR give completedCount 2 and failedCount 1, then the
     * summary, idle, and disposal of the listener.
     */
    private synchronized void onHouseholdStatusChanged(PeopleProgress progress) {
        if (progress.status == DONE_SKIP_PERSON) {
            pendingHouseholdIds.remove(progress.count);
            householdProgress.completedCount++;
        } else if (progress.status == ERROR_SKIP_PERSON) {
            pendingHouseholdIds.remove(progress.count);
            householdProgress.failedCount++;
        }
        if (pendingHouseholdIds.isEmpty()) {
            householdSubject.onNext(householdProgress);
            householdSubject.onNext(PeopleState.idle);
            if (householdDisposable != null && !householdDisposable.isDisposed()) {
                householdDisposable.dispose();
            }
        }
    }

    /**
     * Late subscribers receive the last household state, which after a finished run is idle.
     */
    public Observable<PeopleState> getHouseholdStatus() {
        return householdSubject;
    }

    /**
     * Opens the default Realm on the calling thread, upserts the person and closes it. Callers
     * reach it from either the main thread or an io thread, depending on their observeOn.
     */
    private void savePersonToRealm(final PeopleResult person) {
        Timber.d("ti3t-log PeopleSource savePersonToRealm");
        Realm realm = Realm.getDefaultInstance();
        realm.executeTransaction((r) -> r.insertOrUpdate(person));
        realm.close();
    }
}
