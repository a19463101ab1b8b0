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
import com.google.gson.l_2;

import io.reactivex.disposables.b;
import io.reactivex.m_2;
import io.reactivex.p;
import io.reactivex.subjects.a;
import io.reactivex.v;
import io.reactivex.y.g_2;
import io.realm.RealmQuery;
import io.realm.f0;
import io.realm.u;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;

import retrofit2.k_2;

public class PeopleSource {

    /**
     * Each operation has its own in-progress, done and error values, and IDLE follows every
     * terminal value.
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

    private a<Status> tagFetchSubject;
    private b tagFetchDisposable;

    private PeopleState householdProgress;

    private a<PeopleState> householdSubject;
    private a<PeopleProgress> statusSubject;
    private a<Integer> profileSubject;
    private PeopleApi api;
    private AppPreferences userSession;
    private HashSet<Integer> pendingHouseholdIds;
    private b householdDisposable;

    private String lastTag = "";

    public m_2<PeopleProgress> getStatuses() {
        return statusSubject;
    }

    public PeopleSource(PeopleApi api,
                        AppPreferences userSession) {
        this.api = api;
        this.userSession = userSession;

        // Each subject is created once here, and the same instance is returned to every caller.
        profileSubject = a.q0();
        statusSubject = a.q0();
        householdSubject = a.q0();
        tagFetchSubject = a.q0();

        pendingHouseholdIds = new HashSet<>();
    }

    // ========  FETCH LOGIC  ========

    public void refreshPeople() {
        fetchAllPeople(true);
    }

    public m_2<Integer> fetchOwnProfile() {
        // CANCELLED_CODE goes out first, so listeners see a non-success value until this request
        // ends with SUCCESS_CODE or an error code.
        profileSubject.onNext(ApiHelper.CANCELLED_CODE);
        api.getOwnProfile().e0(io.reactivex.c0.a.b())
                .Q(io.reactivex.w.c.a.c())
                .b0(response -> {
                    // The person is stored before the session fields are set, so both come from
                    // the same response.
                    savePersonToRealm(response.person);
                    userSession.setFullName(CommonUtils.getFullName(response.person));
                    userSession.setUserId(response.person.realmGet$id());
                    userSession.setEmail(response.person.realmGet$email());
                    userSession.setEmail1(response.person.realmGet$email1());
                    userSession.setEmail2(response.person.realmGet$email2());
                    userSession.setEmail3(response.person.realmGet$email3());
                    userSession.setEmail4(response.person.realmGet$email4());
                    profileSubject.onNext(ApiHelper.SUCCESS_CODE);
                }, error -> {
                    n.a.a.c("Get own profile error", error);
                    AnalyticsUtils.recordErrorEvent("FetchOwnProfileError", error.getMessage());
                    ApiHelper.reportErrorCode(error, profileSubject);
                });
        return profileSubject;
    }

    // ========  SEARCH LOGIC  ========

    public void searchPeople(String query) {
        // With limit 4 the last part keeps any remaining words; "a b c d e" gives ["a", "b", "c",
        // "d e"].
        String[] components = query.split(" ", 4);

        if (components.length == 0) return;

        // The first word is searched as a first name while the last-name searches run alongside
        // it. Each response is written as it arrives.
        m_2.N(
                api.searchPeopleByFirstName(CommonUtils.urlEncode(components[0]), 100),
                buildLastNameSearches(query))
                .e0(io.reactivex.c0.a.b())
                .p(() -> n.a.a.a("ti3t-log Search has been completed :::::::::::::::::::::::::::::::::::::"))
                .b0(response -> {
                    n.a.a.a("ti3t-log Search server response containing %s people",
                            response.listPeopleResult.size());
                    u realm = u.T1();
                    // Results are merged into the stored people; a search never clears the store
                    // first.
                    realm.Q1(r -> r.a2(response.listPeopleResult));
                    realm.close();
                }, error -> {
                    AnalyticsUtils.recordErrorEvent("SearchPersonError", error.getMessage());
                    n.a.a.a(ApiHelper.describeError(error));
                });
    }

    private m_2<PeopleResponse> buildLastNameSearches(String query) {
        String[] components = query.split(" ", 4);
        // Each word is also searched as a last name, plus the whole query when it has one to three
        // words. For "Ann Marie Lee" that is "Ann", "Marie", "Lee" and "Ann Marie Lee".
        switch(components.length) {
            case 3:
                return m_2.P(
                        api.searchPeopleByLastName(components[0], 100),
                        api.searchPeopleByLastName(components[1], 100),
                        api.searchPeopleByLastName(components[2], 100),
                        api.searchPeopleByLastName(CommonUtils.urlEncode(query), 100)
                );
            case 2:
                return m_2.O(
                        api.searchPeopleByLastName(components[0], 100),
                        api.searchPeopleByLastName(components[1], 100),
                        api.searchPeopleByLastName(CommonUtils.urlEncode(query), 100)
                );
            case 1:
                return api.searchPeopleByLastName(CommonUtils.urlEncode(query), 100);
            // Four or more words search only the four parts, without the full query.
            default:
                return m_2.P(
                        api.searchPeopleByLastName(components[0], 100),
                        api.searchPeopleByLastName(components[1], 100),
                        api.searchPeopleByLastName(components[2], 100),
                        api.searchPeopleByLastName(components[3], 100)
                );
        }
    }

    public void fetchPerson(int id) {
        // No status event is emitted; success only refreshes the stored person.
        api.getPerson(id)
                .e0(io.reactivex.c0.a.b())
                .b0(response -> {
                    n.a.a.a("ti3t-log Fetched person with id %s", response.person.realmGet$id());
                    savePersonToRealm(response.person);
                }, error -> {
                    AnalyticsUtils.recordErrorEvent("FetchPersonError", error.getMessage());
                    n.a.a.e(error, "Person response error :::::::::::");
                });
    }

    private void fetchAllPeople(boolean refresh) {
        fetchPeoplePages(refresh, -1)
                .e0(io.reactivex.c0.a.b())
                .b0(total -> n.a.a.a("ti3t-log Fetched %d people", total),
                        throwable -> n.a.a.e(throwable, "ti3t-log Fetch people error"));
    }

    public m_2<Integer> fetchPeoplePages(boolean refreshPeople, int debugPageLimit) {
        // Without a refresh nothing is fetched or cleared, and a single 0 count is returned.
        if (!refreshPeople) return m_2.L(0);

        a<String> pages = a.q0();
        m_2<String> pagesObservable;
        // Values above 0 cap the number of pages. fetchAllPeople passes -1, meaning no cap.
        if (debugPageLimit > 0) {
            // Limit the number of pages fetched
            pagesObservable = pages.h0(debugPageLimit);
        } else {
            pagesObservable = pages;
        }
        // Each url pushed into pages leads to one fetchPeoplePage call, which pushes the next url.
        // The chain ends when a response has no next.
        m_2<Integer> fetched = pagesObservable.h(url -> fetchPeoplePage(pages, url))
                .v(disposable -> clearPeopleRealm(disposable));
        // The first page url is pushed only after the chain above is built.
        pages.onNext("api/v1/people");

        return fetched;
    }

    private void clearPeopleRealm(b disposable) throws Exception {
        u realm = u.T1();
        realm.Q1(r -> {
            r.P1(PeopleResult.class);
        });
        realm.close();
    }

    private v<Integer> fetchPeoplePage(a pages, String nextPage) throws Exception {
        return api.getPeople(nextPage, 100)
                .h(response -> {
                    // A null next marks the last page and ends the page stream. Otherwise the next
                    // url is queued before this page is saved.
                    if (response.next != null) {
                        pages.onNext(response.next);
                    } else {
                        pages.onComplete();
                    }
                })
                .h(this::savePeopleAndSyncTime)
                .k(response -> response.listPeopleResult.size());
    }

    private void savePeopleAndSyncTime(PeopleResponse response) throws Exception {
        u realm = u.T1();
        realm.Q1(r -> {
            r.a2(response.listPeopleResult);
            // Only one TimeRange row is kept. It is created on the first saved page, and its end
            // time moves to now after every page.
            TimeRange timeRange = r.e2(TimeRange.class).t();
            if (timeRange == null) {
                timeRange = r.L1(TimeRange.class);
            }
            timeRange.setEndTime(System.currentTimeMillis());
            r.Z1(timeRange);
        });
        realm.close();
    }

    private void emitCompleteInProgress(int personId, b disposable) throws Exception {
        statusSubject.onNext(new PeopleProgress(INPROGRESS_COMPLETE_PERSON, personId));
    }

    private void updateSupportLevelLocal(final int targetPerson, final int supportLevel,
                                         PersonResponse personResponse) throws Exception {
        // Runs only when the response carries a person. The stored row gets supportLevel even when
        // no request was needed.
        if (personResponse.person != null) {
            u realm = u.T1();
            realm.Q1((r) -> {
                RealmQuery<PeopleResult> query =
                        r.e2(PeopleResult.class).m("id", targetPerson);
                PeopleResult person = query.t();
                if (person != null) {
                    person.realmSet$support_level(supportLevel);
                }
            });
            realm.close();
            n.a.a.a("Support level updated successful to complete person with id %s", targetPerson);
        }
    }

    private p<TaggingListRequest> putTagsAfterRemoval(int targetPerson, List<String> tagsToAdd, k_2<Object> response) throws Exception {
        // A failed removal fails the chain here, so the completed tag is never added on top of the
        // old tags.
        if (response.e()) {
            return putTags(targetPerson, tagsToAdd);
        } else {
            return m_2.y(new Exception("Cannot remove tag"));
        }
    }

    private p<PeopleResult> updateTagsLocal(final int targetPerson, List<String> tagsToRemove, final List<String> tagsToAdd,
                                             TaggingListRequest request) throws Exception {
        // Local Realm update (tagging):
        u realm = u.T1();
        // The person is looked up before the write. When no row exists, no tags change locally.
        RealmQuery<PeopleResult> query = realm.e2(PeopleResult.class).m("id", targetPerson);
        PeopleResult backgroundResult = query.t();
        if (backgroundResult != null) {
            realm.Q1(r -> {
                if (!tagsToRemove.isEmpty()) {
                    for (String tag : tagsToRemove) {
                        // Collection.remove matches by equals, so removing with a new NameWrapper
                        // depends on NameWrapper equality, not on the stored instance.
                        backgroundResult.realmGet$tags().remove(new NameWrapper(tag));
                    }
                }
                for (String tag : tagsToAdd) {
                    NameWrapper wrapper = r.F1(new NameWrapper(tag));
                    backgroundResult.realmGet$tags().add(wrapper);
                }
            });
        }
        PeopleResult updated = realm.z1(backgroundResult);
        realm.close();
        n.a.a.a("Tags update successful for targetPerson id %s", targetPerson);
        return m_2.L(updated);
    }

    private p<PersonResponse> updateSupportLevelRemote(int currentSupportLevel, final int supportLevel,
                                       int targetPerson, PeopleResult updatedResult) throws Exception {
        // When the level is unchanged, no request is made. The locally updated person is wrapped
        // in a PersonResponse so the next step receives the same type.
        if (currentSupportLevel != supportLevel) {
            n.a.a.a("Updating support level to complete person with id %s", targetPerson);
            l_2 person = new l_2();
            l_2 details = new l_2();
            // A support level of 0 is sent as JSON null, e.g. {"person": {"support_level": null}}.
            details.o("support_level", supportLevel == 0 ? null : supportLevel);
            person.l("person", details);

            return api.updatePerson(String.valueOf(targetPerson), person);

        } else {
            // No support level update needed -> Good to go!
            n.a.a.a("No support level update needed to complete person with id %s", targetPerson);
            PersonResponse response = new PersonResponse();
            response.person = updatedResult;
            return m_2.L(response);
        }
    }

    // Person Ops
    public void markPersonComplete(PeopleResult person, int newSupportLevel) {
        final int targetPerson = person.realmGet$id();
        completePersonRequest(person, newSupportLevel)
                .Q(io.reactivex.w.c.a.c())
                .v(disposable -> {
                    emitCompleteInProgress(targetPerson, disposable);
                })
                .b0(personResponse -> {
                    n.a.a.a("ti3t-log mark person complete success: %s", targetPerson);
                    // Each terminal status is followed by IDLE so listeners return to a neutral
                    // state. The same pair follows every operation below.
                    statusSubject.onNext(new PeopleProgress(DONE_COMPLETE_PERSON, targetPerson));
                    statusSubject.onNext(new PeopleProgress(IDLE, targetPerson));
                }, throwable -> {
                    n.a.a.e(throwable, "ti3t-log Error completing person with id %s :::::::::", targetPerson);
                    AnalyticsUtils.recordErrorEvent("MarkCompletePersonError", throwable.getMessage());
                    statusSubject.onNext(new PeopleProgress(ERROR_COMPLETE_PERSON, targetPerson, throwable));
                    statusSubject.onNext(new PeopleProgress(IDLE, targetPerson));
                });
    }

    public m_2<PersonResponse> completePersonRequest(PeopleResult person, int newSupportLevel) {
        int targetPerson = person.realmGet$id();
        int currentSupportLevel = person.realmGet$support_level();
        // Order matters: all current tags are removed, then the completed tag is put, then Realm
        // mirrors both, then the support level is changed. A failed removal stops the chain before
        // any tag is put.
        List<String> tagsToRemove = TagUtils.getTagNames(person);
        List<String> tagsToAdd = new ArrayList<>();
        tagsToAdd.add(TagUtils.getCompletedTag());
        // Replace the person's tags & update support level (if modified)
        return removeTags(targetPerson, tagsToRemove)
                .e0(io.reactivex.c0.a.b())
                .C(remove -> putTagsAfterRemoval(targetPerson, tagsToAdd, remove))
                .C(putTagResponse -> updateTagsLocal(targetPerson, tagsToRemove, tagsToAdd, putTagResponse))
                .C(updatedPerson -> updateSupportLevelRemote(currentSupportLevel, newSupportLevel, targetPerson, updatedPerson))
                .u(personResponse -> updateSupportLevelLocal(targetPerson, newSupportLevel, personResponse));
    }

    public void markPersonIncomplete(PeopleResult person) {
        final int targetPerson = person.realmGet$id();
        PeopleProgress progress = new PeopleProgress(INPROGRESS_INCOMPLETE_PERSON, targetPerson);
        statusSubject.onNext(progress);
        // All current tags are removed and none are added. Realm is changed only after the server
        // accepts the removal.
        final List<String> tagsToRemove = TagUtils.getTagNames(person);

        removeTags(targetPerson, tagsToRemove)
                .e0(io.reactivex.c0.a.b())
                .Q(io.reactivex.w.c.a.c())
                .b0(response -> onIncompleteMarked(targetPerson, tagsToRemove, response),
                        throwable -> onMarkIncompleteError(targetPerson, throwable));
    }

    private void onMarkIncompleteError(int targetPerson, Throwable throwable) throws Exception {
        n.a.a.e(throwable, "ti3t-log Error marking person with id %s as incomplete :::::::::", targetPerson);
        AnalyticsUtils.recordErrorEvent("MarkIncompletePersonError", throwable.getMessage());
        statusSubject.onNext(new PeopleProgress(ERROR_INCOMPLETE_PERSON, targetPerson, throwable));
        statusSubject.onNext(new PeopleProgress(IDLE, targetPerson));
    }

    private void onIncompleteMarked(int targetPerson, List<String> tagsToRemove, k_2<Object> response) throws Exception {
        // A rejected removal becomes an error here, before any local change.
        if (!response.e()) throw new Exception();

        u realm = u.T1();
        realm.Q1((r) -> {
            RealmQuery<PeopleResult> query = r.e2(PeopleResult.class).m("id", targetPerson);
            PeopleResult updated = query.t();
            if (updated != null) {
                if (!tagsToRemove.isEmpty()) {
                    for (String tag : tagsToRemove) {
                        updated.realmGet$tags().remove(new NameWrapper(tag));
                    }
                }
            }
        });

        realm.close();
        n.a.a.a("ti3t-log Successfully marked person with id %s as incomplete", targetPerson);
        statusSubject.onNext(new PeopleProgress(DONE_INCOMPLETE_PERSON, targetPerson));
        statusSubject.onNext(new PeopleProgress(IDLE, targetPerson));
    }

    public m_2<Integer> skipPersonRequest(PeopleResult person) {
        final int targetPersonId = person.realmGet$id();
        statusSubject.onNext(new PeopleProgress(INPROGRESS_SKIP_PERSON, targetPersonId));

        // Replace the person's current tags
        List<String> tagsToRemove = TagUtils.getTagNames(person);
        List<String> tagsToAdd = new ArrayList<>();
        tagsToAdd.add(TagUtils.getSkippedTag());

        // Unlike skipPerson, this returns the stream to the caller. It ends with the person's id
        // after the local tags are saved.
        return removeTags(targetPersonId, tagsToRemove)
                .e0(io.reactivex.c0.a.b())
                .C(response -> {
                    if (response.e()) {
                        return putTags(targetPersonId, tagsToAdd);
                    } else {
                        throw new Exception();
                    }
                })
                .u(response -> saveSkipTagsLocal(targetPersonId, tagsToRemove, tagsToAdd, response))
                .C(response -> m_2.L(person.realmGet$id()));
    }

    private void saveSkipTagsLocal(int targetPersonId, List<String> tagsToRemove,
                                   final List<String> tagsToAdd, TaggingListRequest request) throws Exception {
        u realm = u.T1();
        realm.Q1(r -> {
            RealmQuery<PeopleResult> query = r.e2(PeopleResult.class).m("id", targetPersonId);
            PeopleResult local = query.t();
            if (local != null) {
                if (!tagsToRemove.isEmpty()) {
                    for (String tag : tagsToRemove) {
                        local.realmGet$tags().remove(new NameWrapper(tag));
                    }
                }
                for (String tag : tagsToAdd) {
                    NameWrapper wrapper = r.F1(new NameWrapper(tag));
                    local.realmGet$tags().add(wrapper);
                }
            }
        });
        realm.close();
    }

    public void skipPerson(PeopleResult person) {
        final int targetPersonId = person.realmGet$id();
        PeopleProgress progress = new PeopleProgress(INPROGRESS_SKIP_PERSON, targetPersonId);
        statusSubject.onNext(progress);

        // Replace the person's current tags
        List<String> tagsToRemove = TagUtils.getTagNames(person);
        List<String> tagsToAdd = new ArrayList<>();
        tagsToAdd.add(TagUtils.getSkippedTag());

        removeTags(targetPersonId, tagsToRemove)
                .e0(io.reactivex.c0.a.b())
                .C(response -> {
                    if (response.e()) {
                        return putTags(targetPersonId, tagsToAdd);
                    } else {
                        throw new Exception();
                    }
                })
                .U(3L)
                .u(response -> applyTagChangesLocal(targetPersonId, tagsToRemove, tagsToAdd, response))
                .Q(io.reactivex.w.c.a.c())
                .b0(response -> onSkipTagsUpdated(targetPersonId, response), error -> onSkipError(targetPersonId, error));
    }

    private void onSkipError(int targetPersonId, Throwable error) throws Exception {
        n.a.a.e(error, "ti3t-log Error skipping person with id %s :::::::::", targetPersonId);
        AnalyticsUtils.recordErrorEvent("SkipPersonError", error.getMessage());
        statusSubject.onNext(new PeopleProgress(ERROR_SKIP_PERSON, targetPersonId, error));
        statusSubject.onNext(new PeopleProgress(IDLE, targetPersonId));
    }

    private void onSkipTagsUpdated(int targetPersonId, TaggingListRequest response) throws Exception {
        n.a.a.a("ti3t-log Tags update successful for person id %s", targetPersonId);
        // These DONE and ERROR skip events are what the household listener counts.
        statusSubject.onNext(new PeopleProgress(DONE_SKIP_PERSON, targetPersonId));
        statusSubject.onNext(new PeopleProgress(IDLE, targetPersonId));
    }

    private void applyTagChangesLocal(int targetPersonId, List<String> tagsToRemove,
                                                 final List<String> tagsToAdd, TaggingListRequest request) throws Exception {
        // Local Realm update (tagging):
        u realm = u.T1();
        realm.Q1(r -> {
            RealmQuery<PeopleResult> query = r.e2(PeopleResult.class).m("id", targetPersonId);
            PeopleResult local = query.t();
            if (local != null) {
                if (!tagsToRemove.isEmpty()) {
                    for (String tag : tagsToRemove) {
                        local.realmGet$tags().remove(new NameWrapper(tag));
                    }
                }
                for (String tag : tagsToAdd) {
                    NameWrapper wrapper = r.F1(new NameWrapper(tag));
                    local.realmGet$tags().add(wrapper);
                }
            }
        });
        realm.close();
    }

    public void deleteTempPerson() {
        u realm = u.T1();
        RealmQuery<PeopleResult> query = realm.e2(PeopleResult.class)
                .m("id", Integer.MAX_VALUE);
        PeopleResult temp = query.t();
        // isValid guards against a row that was already deleted through another reference.
        if (temp != null && temp.isValid()) {
            realm.f();
            // The address is deleted first because it is reached through the person's reference,
            // which is gone once the person is deleted.
            temp.realmGet$primary_address().deleteFromRealm();
            temp.deleteFromRealm();
            realm.T();
        }
        realm.close();
    }

    // Creates a local person with a temporary id and an empty primary address
    public PeopleResult createTempPerson() {
        PeopleResult empty = new PeopleResult();
        AddressResponse emptyAddress = new AddressResponse();

        // Integer.MAX_VALUE marks the temporary person. updateTags, updateNote and updateAddress
        // test for it and skip the server.
        empty.realmSet$id(Integer.MAX_VALUE);

        u realm = u.T1();
        realm.f();
        PeopleResult managed = realm.F1(empty);
        AddressResponse managedAddress = realm.E1(emptyAddress);
        managed.realmSet$primary_address(managedAddress);
        realm.T();
        realm.close();

        return managed;
    }

    public void createPrivateNote(int personId, String note) {
        statusSubject.onNext(new PeopleProgress(LOADING));
        l_2 person = new l_2();
        l_2 noteObj = new l_2();
        // Notes are sent as {"note": {"content": note}}, not under "person" like the other
        // updates.
        noteObj.p("content", note);
        person.l("note", noteObj);

        n.a.a.a("ti3t-log Creating a private note: %s", person);
        api.createPrivateNote(String.valueOf(personId), person)
                .e0(io.reactivex.c0.a.b())
                .Q(io.reactivex.w.c.a.c())
                .b0(response -> {
                    n.a.a.a("ti3t-log Private note created with successful");
                    statusSubject.onNext(new PeopleProgress(DONE));
                    statusSubject.onNext(PeopleProgress.idle);
                    AnalyticsUtils.logAnalyticsEvent("add_note");
                }, error -> {
                    n.a.a.e(error, "Private note error :::::::::");
                    AnalyticsUtils.recordErrorEvent("CreatePrivateNoteError", error.getMessage());
                    statusSubject.onNext(new PeopleProgress(ERROR, personId, error));
                    statusSubject.onNext(PeopleProgress.idle);
                });
    }

    public b deletePerson(int personId) {
        PeopleProgress progress = new PeopleProgress(INPROGRESS_DELETE, personId);
        statusSubject.onNext(progress);

        return api.deletePerson(String.valueOf(personId))
                .e0(io.reactivex.c0.a.b())
                .Q(io.reactivex.w.c.a.c())
                .b0(response -> {
                    // The local row is deleted only after the server confirms, and after
                    // DONE_DELETE has been emitted.
                    n.a.a.a("ti3t-log Deleted person with id %s", personId);
                    statusSubject.onNext(new PeopleProgress(DONE_DELETE, personId));
                    statusSubject.onNext(PeopleProgress.idle);

                    u realm = u.T1();
                    realm.Q1(r -> {
                        RealmQuery<PeopleResult> query = r.e2(PeopleResult.class)
                                .m("id", personId);
                        PeopleResult result = query.t();
                        result.deleteFromRealm();
                    });
                    realm.close();
                    AnalyticsUtils.logAnalyticsEvent("delete_person");
                }, throwable -> {
                    n.a.a.e(throwable, "ti3t-log Delete person resulted in error");
                    AnalyticsUtils.recordErrorEvent("DeletePersonError", throwable.getMessage());
                    statusSubject.onNext(new PeopleProgress(ERROR_DELETE, personId, throwable));
                    statusSubject.onNext(PeopleProgress.idle);
                });
    }

    public void createPerson(PersonBase data, int supportLevel) {
        statusSubject.onNext(new PeopleProgress(Status.LOADING));

        l_2 body = ApiHelper.buildPersonRequest(data, supportLevel);

        api.createPerson(body)
                .e0(io.reactivex.c0.a.b())
                .Q(io.reactivex.w.c.a.c())
                .b0(response -> {
                    n.a.a.a("ti3t-log Created new person, id: %s", response.person.realmGet$id());
                    savePersonToRealm(response.person);
                    statusSubject.onNext(new PeopleProgress(DONE, response.person.realmGet$id()));
                    statusSubject.onNext(PeopleProgress.idle);
                    AnalyticsUtils.logAnalyticsEvent("create_person");
                }, error -> {
                    n.a.a.e(error, "ti3t-log Error trying to post new person :::::::::::");
                    AnalyticsUtils.recordErrorEvent("CreateNewPersonError", error.getMessage());
                    // Integer.MAX_VALUE is the same id createTempPerson gives the temporary
                    // person.
                    statusSubject.onNext(new PeopleProgress(
                            ERROR, Integer.MAX_VALUE, error)); // NOTE:: Using Int.Max instead of targetPerson
                    statusSubject.onNext(PeopleProgress.idle);
                    ApiHelper.describeError(error);
                });
    }

    public void updatePersonDetails(int personId, PersonBase data, int supportLevel) {
        statusSubject.onNext(new PeopleProgress(LOADING));

        // The person id goes into the request body as well as the URL.
        l_2 person = ApiHelper.buildPersonEmailRequest(personId, data, supportLevel);
        updatePerson(personId, person);
    }

    // ========  TAG LOGIC  ========

    public m_2<Status> loadPeopleByTag(String tagSlug, boolean due) {

        // A fetch starts only for a new tag or when due is set. lastTag changes only on success,
        // so a tag whose fetch failed is fetched again on the next call.
        if (!tagSlug.equals(lastTag) || due) {
            fetchPeopleByTag(tagSlug);
        }

        // The same subject serves every tag, so its latest status belongs to the most recent
        // fetch.
        return tagFetchSubject;
    }

    private void fetchPeopleByTag(final String tag) {
        // cancel any active fetch process in order observe a new one
        if (tagFetchDisposable != null && !tagFetchDisposable.isDisposed()) {
            tagFetchDisposable.dispose();
        }
        // start a new fetch disposable
        tagFetchSubject.onNext(Status.LOADING);
        tagFetchDisposable = api.getPeopleByTag(tag, 100)
            .e0(io.reactivex.c0.a.b())
            .C(response -> {
               return fetchAllPages(response);
            })
            .S(
                (response, other) -> {
                    response.listPeopleResult.addAll(other.listPeopleResult);
                    return response;
                }
            )
            .d(
                response -> {
                    n.a.a.a("ti3t-log Fetched total %s people by tag %s",
                            response.listPeopleResult.size(), tag);
                    u realm = u.T1();
                    realm.Q1(r -> {
                        r.a2(response.listPeopleResult);
                    });
                    realm.close();
                    lastTag = tag;
                    tagFetchSubject.onNext(Status.DONE);
                },
                error -> {
                    n.a.a.e(error, "ti3t-log People fetch error for tag %s :::::::::::", tag);
                    AnalyticsUtils.recordErrorEvent("FetchPeopleByTagError", error.getMessage());
                    tagFetchSubject.onNext(Status.ERROR);
                }
            );
    }

    private m_2<PeopleResponse> fetchAllPages(PeopleResponse response) {

        // TextUtils.isEmpty treats both null and "" as the last page, which ends the recursion.
        if (!TextUtils.isEmpty(response.next)) {
            // Emits this page first, then recursively fetches and emits the pages after it.
            return m_2.N(m_2.L(response),
                    api.getPeople(response.next)
                            .C(r -> {
                                return fetchAllPages(r);
                            }
                    )
            );
        } else {
            return m_2.L(response);
        }
    }

    public void updateTags(int personId, List<String> tagsToRemove, List<String> tagsToAdd) {
        // Integer.MAX_VALUE is the id createTempPerson gives the temporary person. Changes to that
        // person stay in Realm, and no request is made.
        if (personId == Integer.MAX_VALUE) { // Temporary local person
            // For the temporary person tagsToRemove is ignored. An empty tagsToAdd returns without
            // any status event.
            if (tagsToAdd.isEmpty()) return;
            u realm = u.T1();
            RealmQuery<PeopleResult> query = realm.e2(PeopleResult.class)
                    .m("id", Integer.MAX_VALUE);
            PeopleResult updated = query.t();
            if (updated != null) {
                List<NameWrapper> tags = new ArrayList<>();
                realm.f();
                for (String name : tagsToAdd) {
                    RealmQuery<NameWrapper> tagsQuery = realm.e2(NameWrapper.class)
                            .n("names", name);
                    NameWrapper wrapper = tagsQuery.t();
                    // An existing NameWrapper with the same name is reused, so each tag name is
                    // stored once.
                    if (wrapper == null) {
                        wrapper = realm.M1(NameWrapper.class, name);
                    }
                    tags.add(wrapper);
                }
                updated.realmGet$tags().addAll(tags);
                realm.T();
                statusSubject.onNext(new PeopleProgress(DONE_TAGS));
                statusSubject.onNext(new PeopleProgress(IDLE));
            }
            realm.close();
        } else {
            statusSubject.onNext(new PeopleProgress(LOADING_TAGS));
            // Removal must succeed before any tag is put. Otherwise the chain fails with
            // ERROR_TAGS.
            removeTags(personId, tagsToRemove)
                    .C(response -> {
                        if (response.e()) {
                            return putTags(personId, tagsToAdd);
                        } else {
                            throw new Exception();
                        }
                    })
                    .Q(io.reactivex.w.c.a.c())
                    .b0(response -> {
                        n.a.a.a("Tags update successful");
                        statusSubject.onNext(new PeopleProgress(DONE_TAGS));
                        statusSubject.onNext(new PeopleProgress(IDLE));
                        // The remote branch edits no local tags, so the person is fetched again to
                        // bring Realm up to date.
                        fetchPerson(personId);
                    }, throwable -> {
                        n.a.a.e(throwable, "Tags update error :::::::::");
                        AnalyticsUtils.recordErrorEvent("TagsUpdateError", throwable.getMessage());
                        statusSubject.onNext(new PeopleProgress(ERROR_TAGS, personId, throwable));
                        statusSubject.onNext(new PeopleProgress(IDLE));
                    });
        }
    }

    public void updateSupportLevel(int personId, int supportLevel) {
        statusSubject.onNext(new PeopleProgress(LOADING));
        l_2 person = new l_2();
        l_2 details = new l_2();
        details.o("support_level", supportLevel == 0 ? null : supportLevel);
        person.l("person", details);

        n.a.a.a("ti3t-log Updating support level %s", person);
        updatePerson(personId, person);
    }

    public void updatePriority(int personId, int priority) {
        statusSubject.onNext(new PeopleProgress(LOADING));
        l_2 person = new l_2();
        l_2 details = new l_2();
        // Unlike support level, a priority of 0 is sent as 0.
        details.o("priority_level", priority);
        person.l("person", details);

        n.a.a.a("ti3t-log Updating priority %s", person);
        updatePerson(personId, person);
    }

    /**
     * Updates the "volunteer" status of the [PeopleResult] for [personId] on the server.
     */
    public void updateVolunteering(int personId, boolean isVolunteer) {
        statusSubject.onNext(new PeopleProgress(LOADING));

        l_2 person = new l_2();
        l_2 details = new l_2();
        details.m("is_volunteer", isVolunteer);
        person.l("person", details);

        n.a.a.a("ti3t-log Update volunteering: %s", person);
        updatePerson(personId, person);
    }

    /**
     * Posts the json data to the server using retrofit to attempt to update the [PeopleResult]
     * for [personId].
     */
    private void updatePerson(int personId, l_2 person) {
        n.a.a.a("ti3t-log updatePerson Updating person: %s", person);

        api.updatePerson(String.valueOf(personId), person)
                .e0(io.reactivex.c0.a.b())
                .Q(io.reactivex.w.c.a.c())
                .b0(response -> {
                    n.a.a.a("ti3t-log Person update successful to server");
                    statusSubject.onNext(new PeopleProgress(DONE, Integer.MIN_VALUE));
                    statusSubject.onNext(PeopleProgress.idle);
                    // Realm takes the server's version of the person, and only after success.
                    savePersonToRealm(response.person);
                    AnalyticsUtils.logAnalyticsEvent("save_person");
                }, error -> {
                    n.a.a.e(error, "ti3t-log Person update error :::::::::");
                    AnalyticsUtils.recordErrorEvent("UpdatePersonError", error.getMessage());
                    statusSubject.onNext(new PeopleProgress(Status.ERROR, personId, error));
                    statusSubject.onNext(PeopleProgress.idle);
                });
    }

    public void updateNote(int personId, String note) {
        // The temporary person's note is saved locally only. If no such row exists, nothing is
        // emitted.
        if (personId == Integer.MAX_VALUE) { // Temporary local person
            u realm = u.T1();
            RealmQuery<PeopleResult> query = realm.e2(PeopleResult.class)
                    .m("id", Integer.MAX_VALUE);
            PeopleResult updated = query.t();
            if (updated != null) {
                realm.f();
                updated.realmSet$note(note);
                realm.T();
                statusSubject.onNext(new PeopleProgress(DONE_BACKGROUND));
                statusSubject.onNext(PeopleProgress.idle);
            }
            realm.close();
        } else {
            statusSubject.onNext(new PeopleProgress(LOADING_BACKGROUND));
            l_2 person = new l_2();
            l_2 details = new l_2();
            details.p("note", note);
            person.l("person", details);

            n.a.a.a("ti3t-log updateBackground Updating person: %s", person);
            api.updatePerson(String.valueOf(personId), person)
                    .e0(io.reactivex.c0.a.b())
                    .Q(io.reactivex.w.c.a.c())
                    .b0(response -> {
                        n.a.a.a("ti3t-log Person update successful");
                        statusSubject.onNext(new PeopleProgress(DONE_BACKGROUND));
                        statusSubject.onNext(PeopleProgress.idle);
                        savePersonToRealm(response.person);
                        AnalyticsUtils.logAnalyticsEvent("save_person");
                    }, error -> {
                        n.a.a.e(error, "ti3t-log Person update error :::::::::");
                        AnalyticsUtils.recordErrorEvent("UpdatePersonError", error.getMessage());
                        statusSubject.onNext(new PeopleProgress(ERROR_BACKGROUND, personId, error));
                        statusSubject.onNext(PeopleProgress.idle);
                    });
        }
    }

    public void updateAddress(int personId, AddressBase addressData, String fieldName) {
        if (personId == Integer.MAX_VALUE) { // Temporary local person
            u realm = u.T1();
            RealmQuery<PeopleResult> query = realm.e2(PeopleResult.class)
                    .m("id", Integer.MAX_VALUE);
            PeopleResult updated = query.t();
            if (updated != null) {
                realm.f();
                // Each call creates a new AddressResponse and points the chosen field at it.
                AddressResponse address = realm.L1(AddressResponse.class);
                // fieldName must be one of the six keys below; any other value throws.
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
                        throw new IllegalStateException("Invalid address field");
                }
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
                realm.T();
                statusSubject.onNext(new PeopleProgress(DONE_ADDRESS));
                statusSubject.onNext(PeopleProgress.idle);
            }
            realm.close();
        } else {
            statusSubject.onNext(new PeopleProgress(LOADING_ADDRESS));
            l_2 person = new l_2();
            l_2 detail = new l_2();

            // The address is sent under the key named by fieldName, e.g. {"person":
            // {"home_address": {...}}}.
            detail.l(fieldName, new com.google.gson.d().C(addressData, AddressBase.class).c());
            person.l("person", detail);
            n.a.a.a("ti3t-log updateAddress update person: %s", person);
            api.updatePerson(String.valueOf(personId), person)
                    .e0(io.reactivex.c0.a.b())
                    .Q(io.reactivex.w.c.a.c())
                    .b0(response -> {
                        n.a.a.a("ti3t-log Person update successful");
                        statusSubject.onNext(new PeopleProgress(DONE_ADDRESS));
                        statusSubject.onNext(PeopleProgress.idle);
                        savePersonToRealm(response.person);
                    }, error -> {
                        n.a.a.e(error, "ti3t-log Person update error :::::::::");
                        AnalyticsUtils.recordErrorEvent("UpdatePersonError", error.getMessage());
                        statusSubject.onNext(new PeopleProgress(ERROR_ADDRESS, personId, error));
                        statusSubject.onNext(PeopleProgress.idle);
                    });
        }
    }

    public m_2<k_2<Object>> removeTags(final int personId, List<String> tags) {
        // An empty list makes no request but still emits one value, so the next step in a chain
        // runs.
        if (!tags.isEmpty()) {
            TaggingList request = new TaggingList();
            request.tag = tags;
            TaggingListRequest list = new TaggingListRequest();
            list.tagging = request;
            return api.removeTags(String.valueOf(personId), list)
                    .e0(io.reactivex.c0.a.b())
                    .Q(io.reactivex.w.c.a.c())
                    .M(response -> k_2.g(null));
        } else {
            k_2<Object> empty = k_2.g(null);
            return m_2.L(empty);
        }
    }

    public m_2<TaggingListRequest> putTags(final int personId, List<String> tags) {
        TaggingListRequest list = new TaggingListRequest();
        if (!tags.isEmpty()) {
            TaggingList request = new TaggingList();
            request.tag = tags;
            list.tagging = request;
            // A single tag uses putTag, whose reply holds one tag. It is rewrapped below so both
            // branches emit a TaggingListRequest.
            if (tags.size() == 1) {
                return api.putTag(String.valueOf(personId), list)
                        .C(response -> {
                            TaggingListRequest newList = new TaggingListRequest();
                            TaggingList newTag = new TaggingList();
                            newTag.tag = new ArrayList<>();
                            newTag.tag.add(response.tagging.tag);
                            newList.tagging = newTag;
                            return m_2.L(newList);
                        })
                        .e0(io.reactivex.c0.a.b());
            } else {
                return api.putTagsList(String.valueOf(personId), list)
                        .e0(io.reactivex.c0.a.b());
            }
        } else {
            // An empty list makes no request and emits a request whose tagging is unset.
            return m_2.L(list);
        }
    }

    // ========  HOUSEHOLD LOGIC  ========

    public void startHouseholdProcessing(f0<PeopleResult> results) {
        householdSubject.onNext(new PeopleState(INPROGRESS_HOUSEHOLD));

        u realm = u.T1();
        List<PeopleResult> people = realm.B1(results);
        Iterator<PeopleResult> iterator = people.iterator();
        while (iterator.hasNext()) {
            PeopleResult result = iterator.next();
            // Excluded people are dropped before their ids are recorded, so they are neither
            // skipped nor counted.
            if (TagUtils.isExcludedFromHousehold(result)) {
                iterator.remove();
            }
        }

        // Cleared for each run, so ids left from an earlier run cannot hold back this run's
        // summary.
        pendingHouseholdIds.clear();
        for (PeopleResult result : people) {
            pendingHouseholdIds.add(result.realmGet$id());
        }
        // totalCount counts only people who were not excluded. For example, 5 results with 2
        // excluded give totalCount 3, and completedCount plus failedCount reach 3 when all skips
        // end.
        householdProgress = new PeopleState(Status.DONE_HOUSEHOLD);
        householdProgress.totalCount = pendingHouseholdIds.size();

        // The listener is attached before the first skipPerson call, so none of their DONE or
        // ERROR events is missed.
        householdDisposable = statusSubject.a0(new g_2<PeopleProgress>() {
            @Override
            public void accept(PeopleProgress progress) throws Exception {
                onHouseholdStatusChanged(progress);
            }
        });

        for (PeopleResult result : people) {
            skipPerson(result);
        }
    }

    /**
     * Synchronized because every skip callback updates the same counters and id set. The summary
     * goes out once the last pending id reports DONE or ERROR.
     */
    private synchronized void onHouseholdStatusChanged(PeopleProgress progress) {
        if (progress.status == DONE_SKIP_PERSON) {
            // pendingHouseholdIds holds person ids, so removal relies on progress.count carrying
            // the id that skipPerson passed as the second PeopleProgress argument.
            pendingHouseholdIds.remove(progress.count);
            householdProgress.completedCount++;
        } else if (progress.status == ERROR_SKIP_PERSON) {
            pendingHouseholdIds.remove(progress.count);
            householdProgress.failedCount++;
        }
        // Any status event runs this check, so the summary and IDLE follow whichever event empties
        // the set. The listener is detached after that.
        if (pendingHouseholdIds.isEmpty()) {
            householdSubject.onNext(householdProgress);
            householdSubject.onNext(PeopleState.idle);
            if (householdDisposable != null && !householdDisposable.isDisposed()) {
                householdDisposable.dispose();
            }
        }
    }

    public m_2<PeopleState> getHouseholdStatus() {
        return householdSubject;
    }

    /**
     * Written in one transaction. In this class it is called only with persons returned by the
     * server.
     */
    private void savePersonToRealm(final PeopleResult person) {
        n.a.a.a("ti3t-log PeopleSource savePersonToRealm");
        u realm = u.T1();
        realm.Q1((r) -> r.Z1(person));
        realm.close();
    }
}
