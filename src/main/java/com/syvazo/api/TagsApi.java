/*
 * Retrofit endpoint that fetches one page of tags from a full or relative URL with a limit query.
 */
package com.syvazo.api;

import com.syvazo.api.model.TagsResponse;

import io.reactivex.Single;

import retrofit2.http.GET;
import retrofit2.http.Url;

public interface TagsApi {
    /**
     * Returns a list of tags
     */
    @GET
    Single<TagsResponse> getTags(
            @Url String nextUrl,
            @retrofit2.http.Query("limit") int limit);
}
