package com.syvazo.api;

import com.syvazo.api.model.TagsResponse;
import com.syvazo.realm.model.NameWrapper;
import com.syvazo.realm.model.TimeRange;

import io.reactivex.Observable;
import io.reactivex.subjects.BehaviorSubject;
import io.reactivex.SingleSource;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.realm.Realm;
import timber.log.Timber;

/**
 * Loads all tags from the remote server.
 *
 * The pages are walked through a subject: the "next" link of each response is pushed to it,
 * which fetches the following page, until a response has no "next" link.
 */
public class TagsLoader {

    private TagsApi tagsApi;

    public TagsLoader(TagsApi tagsApi) {
        this.tagsApi = tagsApi;
    }

    /**
     * Returns an observable emitting the number of tags saved from each page
     * @param clearExisting When false nothing is loaded; when true the stored tags are replaced
     * @return Observable to track and subscribe to
     */
    public Observable<Integer> loadTags(boolean clearExisting) {
        // With clearExisting false no page is requested and the stored tags stay as they are.
        if (!clearExisting) {
            return Observable.just(0);
        }

        // A new subject is made on every call, so each load walks its own pages.
        BehaviorSubject pageSubject = BehaviorSubject.create();
        Observable<Integer> observable = pageSubject
                .flatMapSingle((Function<String, SingleSource>) cursor -> fetchTagsPage(pageSubject, clearExisting, cursor));

        pageSubject.onNext("api/v1/tags");
        return observable;
    }

    /**
     * Saves a page of the response and checks for pagination.
     * While there is a next page it is pushed to the subject, otherwise the subject completes.
     * @param subject The subject driving the pagination
     * @param clearExisting Clear the table
     * @param pageUrl The URL of the page to load
     * @return The number of tags saved from the page
     */
    private SingleSource fetchTagsPage(final BehaviorSubject<String> subject, boolean clearExisting, String pageUrl) throws Exception {

        Consumer<TagsResponse> loopDecider = new Consumer<TagsResponse>() {
            @Override
            public void accept(TagsResponse tagsResponse) throws Exception {
                // Paging goes on for as long as responses carry a non-null next link, whatever URL
                // it names.
                if (tagsResponse.next != null) {
                    subject.onNext(tagsResponse.next);
                } else {
                    subject.onComplete();
                }
            }
        };


        // loopDecider is attached ahead of saveTags, so the next link is pushed from the same
        // response that is then saved.
        return tagsApi.getTags(pageUrl, 100)
                .doOnSuccess(loopDecider)
                .doOnSuccess(response -> saveTags(clearExisting, response))
                .map(response -> response.tagsResultList.size());
    }

    /**
     * Clearing depends on prev being null. A response that lacks prev on a later page would also
     * clear the tags saved from the pages before it.
     */
    private void saveTags(boolean clearExisting, TagsResponse response) throws Exception {

        // Each page opens its own Realm instance and closes it after executeTransaction returns.
        Realm realm = Realm.getDefaultInstance();
        realm.executeTransaction(new Realm.Transaction() {

            @Override
            public void execute(Realm realm) {

                // On the first page of a reload the stored tags are cleared.
                if (clearExisting && response.prev == null) {
                    Timber.d("TagsSource clean up data");
                    realm.delete(NameWrapper.class);
                }

                // Save the tag objects from the response.
                realm.insertOrUpdate(response.tagsResultList);

                // Record when the tags were last updated
                TimeRange timeRange = realm.where(TimeRange.class).findFirst();
                // A single TimeRange row is kept: the first one found is reused, and createObject is called
                // only when none is stored.
                if (timeRange == null)
                    timeRange = realm.createObject(TimeRange.class);
                // Milliseconds since the epoch are set on every saved page, so after a full load
                // the time belongs to the last page.
                timeRange.realmSet$endTime(System.currentTimeMillis());
                realm.insertOrUpdate(timeRange);
            }


        });
        realm.close();
    }
}
