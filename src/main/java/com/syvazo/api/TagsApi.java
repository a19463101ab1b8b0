package com.syvazo.api;

import com.syvazo.api.model.TagsResponse;

import io.reactivex.t;

import retrofit2.p.f;
import retrofit2.p.x;

/**
 * nextUrl is the next-page URL from a previous response. limit caps the records returned.
 */
public interface TagsApi {
    /**
     * Returns a list of tags
     */
    @f
    t<TagsResponse> getTags(
            @x String nextUrl,
            @retrofit2.p.t("limit") int limit);
}
