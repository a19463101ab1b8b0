package com.syvazo.api;

import com.syvazo.api.model.SiteSurveyResponse;
import com.syvazo.api.model.SitesResponse;
import com.syvazo.api.model.SurveyAnswerResponse;

import io.reactivex.m_2;

import retrofit2.p.a;
import retrofit2.p.f;
import retrofit2.p.o;
import retrofit2.p.s;
import retrofit2.p.t;
import retrofit2.p.x;

/**
 * Retrofit declarations for sites and surveys. The forms taking nextUrl have no path of their own,
 * so pass the next-page URL from a prior response unchanged. The path forms start at the first
 * page and cap it with limit.
 */
public interface SitesAndSurveyApi {

    /**
     * Returns a list of sites available to the user.
     * @param limit The max number of records to return.
     * @return The list of sites.
     */
    @f("api/v1/sites")
    m_2<SitesResponse> getSites(@t("limit") int limit);

    /**
     * Returns a list of sites available to the user.
     * @param nextUrl The next page URL returned in the prior API call.
     * @return The next list of sites
     */
    @f
    io.reactivex.t<SitesResponse> getSites(@x String nextUrl);

    /**
     * Returns a list of surveys published on a site available to the user.
     * @param site The site slug identifier.
     * @param limit The max number of records to return.
     * @return The list of published surveys on the specified site.
     */
    @f("api/v1/sites/{site}/pages/surveys")
    m_2<SiteSurveyResponse> getSiteSurveys(@s("site") String site,
                                           @t("limit") int limit);

    /**
     * Returns a list of surveys published on a site available to the user.
     * @param nextUrl The next-page URL returned in the previous API call.
     * @return The list of published surveys on the specified site.
     */
    @f
    io.reactivex.t<SiteSurveyResponse> getSiteSurveys(@x String nextUrl);

    /**
     * Posts a single Canvassing survey response.
     * @param request The request containing a survey question/answer pairs.
     * @return The request returned by the server.
     */
    @o("api/v1/survey_responses?")
    m_2<SurveyAnswerResponse> postSurveyResponse(@a SurveyAnswerResponse request);
}
