package com.syvazo.api;

import com.syvazo.api.model.SiteSurveyResponse;
import com.syvazo.api.model.SitesResponse;
import com.syvazo.api.model.SurveyAnswerResponse;

import io.reactivex.Observable;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.Url;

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
    @GET("api/v1/sites")
    Observable<SitesResponse> getSites(@Query("limit") int limit);

    /**
     * Returns a list of sites available to the user.
     * @param nextUrl The next page URL returned in the prior API call.
     * @return The next list of sites
     */
    @GET
    io.reactivex.Single<SitesResponse> getSites(@Url String nextUrl);

    /**
     * Returns a list of surveys published on a site available to the user.
     * @param site The site slug identifier.
     * @param limit The max number of records to return.
     * @return The list of published surveys on the specified site.
     */
    @GET("api/v1/sites/{site}/pages/surveys")
    Observable<SiteSurveyResponse> getSiteSurveys(@Path("site") String site,
                                           @Query("limit") int limit);

    /**
     * Returns a list of surveys published on a site available to the user.
     * @param nextUrl The next-page URL returned in the previous API call.
     * @return The list of published surveys on the specified site.
     */
    @GET
    io.reactivex.Single<SiteSurveyResponse> getSiteSurveys(@Url String nextUrl);

    /**
     * Posts a single Canvassing survey response.
     * @param request The request containing a survey question/answer pairs.
     * @return The request returned by the server.
     */
    @POST("api/v1/survey_responses?")
    Observable<SurveyAnswerResponse> postSurveyResponse(@Body SurveyAnswerResponse request);
}
