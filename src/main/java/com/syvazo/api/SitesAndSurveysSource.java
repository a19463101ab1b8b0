package com.syvazo.api;

import com.syvazo.api.model.QuestionResponse;
import com.syvazo.api.model.SiteSurveyResponse;
import com.syvazo.api.model.SitesResponse;
import com.syvazo.api.model.SurveyAnswerResponse;
import com.syvazo.api.model.SurveyResponse;
import com.syvazo.api.utils.SitesAndSurveysState;
import com.syvazo.manager.AppPreferences;
import com.syvazo.realm.model.Organization;
import com.syvazo.realm.model.Survey;
import com.syvazo.utils.AnalyticsUtils;

import androidx.core.util.Pair;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.subjects.BehaviorSubject;
import io.reactivex.SingleSource;
import io.reactivex.functions.BiFunction;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.realm.RealmQuery;
import io.realm.Realm;
import timber.log.Timber;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Data source for sites and surveys.
 */
public class SitesAndSurveysSource {

    /**
     * Submission moves through these in order: LOADING while posting, then DONE and IDLE after
     * success, or ERROR and IDLE after a failure.
     */
    public enum Status {
        IDLE,
        LOADING,
        DONE,
        ERROR
    }

    private SitesAndSurveyApi api;
    private BehaviorSubject<SitesAndSurveysState> states;

    /**
     * Holds one pending survey response per person id. A person answering a different survey
     * replaces the earlier response.
     */
    private Map<Integer, SurveyResponse> surveyResponses = new ConcurrentHashMap<>();

    public SitesAndSurveysSource(SitesAndSurveyApi api, AppPreferences mgr) {
        this.api = api;
        states = BehaviorSubject.create();
    }

    /**
     * Refresh the local data source with a new fetch from the network.
     */
    public void refresh() {
        // Passing true makes the savers delete all stored sites and surveys in the same
        // transaction that writes the new ones.
        fetchSitesAndSurveys(true);
    }

    /**
     * An empty map still reports success, so observers get DONE then IDLE without any network
     * call.
     */
    public void submitAllResponses() {
        if (surveyResponses.isEmpty()) {
            onSubmitSuccess();
            return;
        }
        states.onNext(new SitesAndSurveysState(Status.LOADING));
        // Responses are copied into a list first because each confirmed post removes its own entry
        // from surveyResponses.
        List<SurveyAnswerResponse> postList = new ArrayList<>();
        for (Map.Entry<Integer, SurveyResponse> entry : surveyResponses.entrySet()) {
            SurveyAnswerResponse answer = new SurveyAnswerResponse();
            answer.survey_response = entry.getValue();
            postList.add(answer);
        }
        Observable.fromIterable(postList)
                .flatMap(this::submitResponse)
                .toList()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<List<SurveyAnswerResponse>>() {
                    @Override
                    public void accept(List<SurveyAnswerResponse> responses) throws Exception {
                        onSubmitSuccess();
                        AnalyticsUtils.logAnalyticsEvent("submit_survey");
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // IDLE follows ERROR so observers can offer another submit. Responses not
                        // yet confirmed stay in the map for that retry.
                        states.onNext(new SitesAndSurveysState(Status.ERROR, throwable));
                        Timber.d("Submit survey response error: %s", ApiHelper.describeError(throwable));
                        AnalyticsUtils.recordErrorEvent("SubmitSurveyResponsesError", throwable.getMessage());
                        states.onNext(new SitesAndSurveysState(Status.IDLE));
                    }
                });

    }

    private ObservableSource submitResponse(SurveyAnswerResponse answerResponse) throws Exception {
        return api.postSurveyResponse(answerResponse)
                .doOnNext(r -> removeSubmittedResponse(r));
    }

    /**
     * Clears every pending response, including any added while the posts were running.
     */
    private void onSubmitSuccess() {
        states.onNext(new SitesAndSurveysState(Status.DONE));
        clearResponses();
        Timber.d("Submit survey response success");
        states.onNext(new SitesAndSurveysState(Status.IDLE));
    }

    /**
     * Asks for at most 100 sites and 100 surveys per site. Next-page links are not followed here.
     */
    private void fetchSitesAndSurveys(boolean replace) {
        api.getSites(100)
                .subscribeOn(Schedulers.io())
                .flatMap(new SiteSaver(this, replace))
                .flatMap(site -> api.getSiteSurveys(site.realmGet$slug(), 100))
                .reduce(new BiFunction<SiteSurveyResponse, SiteSurveyResponse, SiteSurveyResponse>() {
                    // Appends each later site's surveys onto the first response object, so the
                    // saver receives one combined list.
                    @Override
                    public SiteSurveyResponse apply(SiteSurveyResponse prior, SiteSurveyResponse next) throws Exception {
                        prior.surveys.addAll(next.surveys);
                        return prior;
                    }
                })
                .subscribe(new SurveySaver(this, replace), new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        AnalyticsUtils.recordErrorEvent("FetchSitesAndSurverysError", throwable.getMessage());
                        Timber.e(throwable, "Error fetching sites and surveys");
                    }
                });
    }

    /**
     * Make the API call that returns an observable stream of site responses.
     * @param pages The accumulating stream of observable-wrapped responses.
     * @param nextUrl The URL (if any) of the next page of results.
     * @return An observable emitting the list of sites specified by the page URL.
     * @throws Exception Bubbled up exceptions from Retrofit.
     */
    private ObservableSource<Organization> fetchSitesPage(final BehaviorSubject<String> pages, String nextUrl) throws Exception {
        // Each page feeds its next URL back into pages, which requests the following page. A null
        // next completes pages and ends the paging. Each page is stored in Realm before its sites
        // are emitted.
        return api.getSites(nextUrl)
                .doOnSuccess(response -> {
                    if (response.next != null) {
                        pages.onNext(response.next);
                    } else {
                        pages.onComplete();
                    }
                })
                .doOnSuccess(response -> saveSites(response))
                .flatMapObservable(response -> Observable.fromIterable(response.sites));
    }

    /**
     * Callback to clear out realm before performing a "replace all" operation.
     */
    private void clearCachedSites(io.reactivex.disposables.Disposable d) throws Exception {
        // Removes surveys as well as sites, so a forced refresh leaves no surveys behind for sites
        // the server stopped returning.
        Realm realm = Realm.getDefaultInstance();
        realm.executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                realm.delete(Organization.class);
                realm.delete(Survey.class);
            }
        });
        realm.close();
    }

    /**
     * Surveys are always fetched from the network here, even when the sites came from Realm.
     */
    private SingleSource fetchSiteWithSurveys(final Organization site) throws Exception {
        return getSurveysForSite(site.realmGet$slug(), true)
                .map(items -> new Pair<>(site, items));
    }

    /**
     * Make the API call that returns an observable stream of surveys for a site.
     * @param pages The accumulating stream of observable-wrapped responses.
     * @param nextUrl The URL (if any) of the next page of results.
     * @return An observable emitting the list of surveys specified by the page URL.
     * @throws Exception Bubbled up exceptions from Retrofit.
     */
    private ObservableSource fetchSurveysPage(final BehaviorSubject<String> pages, String nextUrl) throws Exception {
        // saveSurveys prunes response.surveys in place before the list is emitted, so subscribers
        // only get published or unlisted surveys.
        return api.getSiteSurveys(nextUrl)
                .doOnSuccess(response -> {
                    if (response.next != null) {
                        pages.onNext(response.next);
                    } else {
                        pages.onComplete();
                    }
                })
                .doOnSuccess(response -> saveSurveys(response))
                .flatMapObservable(response -> Observable.just(response.surveys));
    }

    /**
     * Callback to delete any stored surveys for a given site.
     * @param siteSlug The site slug whose surveys to delete.
     */
    private void deleteSurveysForSite(String siteSlug, io.reactivex.disposables.Disposable d) throws Exception {
        // Deletes only surveys whose siteSlug matches. Other sites' surveys are kept.
        Realm realm = Realm.getDefaultInstance();
        realm.executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                RealmQuery<Survey> query = realm.where(Survey.class);
                query.equalTo("siteSlug", siteSlug);
                query.findAll().deleteAllFromRealm();
            }
        });
        realm.close();
    }

    /**
     * Given a stream of sites, fetches and returns surveys for each.
     * @return A single emitting site-keyed lists of surveys.
     */
    public io.reactivex.Single<LinkedHashMap<Organization, List<Survey>>> getSitesWithSurveys(
            boolean forceFetch) {

        Observable sites;
        if (forceFetch) {
            final BehaviorSubject<String> pages = BehaviorSubject.create();
            // Kick off with the first call.
            pages.onNext("api/v1/sites?limit=100");
            sites = pages.flatMap((nextUrl) -> fetchSitesPage(pages, nextUrl))
                    .doOnSubscribe(d -> clearCachedSites(d));
        } else {
            Realm realm = Realm.getDefaultInstance();
            List<Organization> orgs = realm.copyFromRealm(realm.where(Organization.class).findAll());
            realm.close();
            sites = Observable.fromIterable(orgs);
        }
        // LinkedHashMap keeps sites in the order their pairs are added. A key added twice keeps
        // its first position and takes the later survey list.
        return sites
                .flatMapSingle((Function<Organization, SingleSource>) site -> fetchSiteWithSurveys(site))
                .reduce(
                        new LinkedHashMap<Organization, List<Survey>>(),
                        LinkedMapAccumulator.INSTANCE
                );
    }

    public Observable<SitesAndSurveysState> getStates() {
        return states;
    }

    /**
     * Saves received sites-survey response in Realm.
     */
    private void saveSurveys(final SiteSurveyResponse response) throws Exception {
        // Surveys that are neither published nor unlisted do not get saved.
        Iterator<Survey> iter = response.surveys.iterator();
        // Iterator.remove is used because removing through the list inside a for-each loop would
        // throw ConcurrentModificationException.
        while (iter.hasNext()) {
            Survey survey = iter.next();
            if (!"published".equals(survey.realmGet$status()) && !"unlisted".equals(survey.realmGet$status())) {
                iter.remove();
            }
        }
        Realm realm = Realm.getDefaultInstance();
        realm.executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                realm.insertOrUpdate(response.surveys);
            }
        });
        realm.close();
    }

    /**
     * Saves received sites in Realm.
     */
    private void saveSites(final SitesResponse response) throws Exception {
        Realm realm = Realm.getDefaultInstance();
        realm.executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                realm.insertOrUpdate(response.sites);
            }
        });
        realm.close();
    }

    /**
     * Removes a person's survey response after confirmation of successful submission to server.
     */
    private void removeSubmittedResponse(SurveyAnswerResponse answerResponse) throws Exception {
        // The key is the person id, matching surveyResponses. An id with no entry leaves the map
        // unchanged.
        surveyResponses.remove(answerResponse.survey_response.person_id);
    }


    /**
     * Interface method to add a single question responses. Can be called as many times as
     * the user needs to fill out the survey.
     */
    public void addResponse(int surveyId, int personId, QuestionResponse answerResponse) {
        // An answer replaces the person's earlier answer to the same question. A new survey id
        // starts a fresh response and drops the old answers.
        SurveyResponse response = surveyResponses.get(personId);
        if (response == null || response.survey_id != surveyId) {
            response = new SurveyResponse();
            response.responses = new ArrayList<>();
            response.survey_id = surveyId;
            response.person_id = personId;
            surveyResponses.put(personId, response);
        }
        for (int i = 0; i < response.responses.size(); i++) {
            if (response.responses.get(i).question_id == answerResponse.question_id) {
                response.responses.set(i, answerResponse);
                return;
            }
        }
        response.responses.add(answerResponse);
    }


    /**
     * Clears all local question answers in the DAO.
     */
    public void clearResponses() {
        surveyResponses.clear();
    }

    /**
     * Returns the surveys of a site, fetched from the network if forceFetch is set, else read
     * from Realm.
     */
    public io.reactivex.Single<ArrayList<Survey>> getSurveysForSite(String siteSlug, boolean forceFetch) {
        // A forced fetch collects every page into one list and also deletes this site's stored
        // surveys. Otherwise the stored surveys for the slug are returned.
        if (forceFetch) {
            final BehaviorSubject<String> pages = BehaviorSubject.create();
            // Kick off with the first call.
            pages.onNext(String.format("api/v1/sites/%s/pages/surveys?limit=100", siteSlug));
            return pages.flatMap((nextUrl) -> fetchSurveysPage(pages, nextUrl))
                    .reduce(new ArrayList<Survey>(), ListAppender.INSTANCE)
                    .doOnSubscribe((Consumer<io.reactivex.disposables.Disposable>) d -> deleteSurveysForSite(siteSlug, d));
        } else {
            Realm realm = Realm.getDefaultInstance();
            RealmQuery<Survey> query = realm.where(Survey.class);
            query.equalTo("siteSlug", siteSlug);
            List<Survey> results = realm.copyFromRealm(query.findAll());
            realm.close();
            return io.reactivex.Single.just(new ArrayList<>(results));
        }
    }
}
