package com.syvazo.api;

import com.syvazo.api.model.TagsResponse;
import com.syvazo.realm.model.NameWrapper;
import com.syvazo.realm.model.TimeRange;

import io.reactivex.m_2;
import io.reactivex.subjects.a;
import io.reactivex.v;
import io.reactivex.y.g_2;
import io.reactivex.y.h_2;
import io.realm.u;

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
    public m_2<Integer> loadTags(boolean clearExisting) {
        // With clearExisting false no page is requested and the stored tags stay as they are.
        if (!clearExisting) {
            return m_2.L(0);
        }

        // A new subject is made on every call, so each load walks its own pages.
        a pageSubject = a.q0();
        m_2<Integer> observable = pageSubject
                .G((h_2<String, v>) cursor -> fetchTagsPage(pageSubject, clearExisting, cursor))
                .v(value -> {});

        pageSubject.onNext(String.format("api/v1/tags"));
        return observable;
    }

    /**
     * Saves a page of the response and checks for pagination.
     * While there is a next page it is pushed to the subject, otherwise the subject completes.
     * @param subject The subject driving the pagination
     * @param clearExisting Clear the table
     * @param slug The URL of the page to load
     * @return The number of tags saved from the page
     */
    private v fetchTagsPage(final a<String> subject, boolean clearExisting, String slug) throws Exception {

        g_2<TagsResponse> loopDecider = new g_2<TagsResponse>() {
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
        return tagsApi.getTags(slug, 100)
                .h(loopDecider)
                .h(response -> saveTags(clearExisting, response))
                .k(response -> response.tagsResultList.size());
    }

    /**
     * Clearing depends on prev being null. A response that lacks prev on a later page would also
     * clear the tags saved from the pages before it.
     */
    private void saveTags(boolean clearExisting, TagsResponse response) throws Exception {

        // Each page opens its own u instance and closes it after Q1 returns.
        u realm = u.T1();
        realm.Q1(new u.a() {

            @Override
            public void a(u realm) {

                // On the first page of a reload the stored tags are cleared.
                if (clearExisting && response.prev == null) {
                    n.a.a.a("TagsSource clean up data");
                    realm.P1(NameWrapper.class);
                }

                // Save the tag objects from the response.
                realm.a2(response.tagsResultList);

                // Record when the tags were last updated
                TimeRange timeRange = realm.e2(TimeRange.class).t();
                // A single TimeRange row is kept: the first one found is reused, and L1 is called
                // only when none is stored.
                if (timeRange == null)
                    timeRange = realm.L1(TimeRange.class);
                // Milliseconds since the epoch are set on every saved page, so after a full load
                // the time belongs to the last page.
                timeRange.setLastUpdated(System.currentTimeMillis());
                realm.Z1(timeRange);
            }


        });
        realm.close();
    }
}
