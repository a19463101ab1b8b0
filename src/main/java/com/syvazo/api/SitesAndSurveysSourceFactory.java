package com.syvazo.api;

import com.syvazo.manager.AppPreferences;

import dagger.internal.b;

import k.a.a;

/**
 * Every get() builds a new SitesAndSurveysSource and queries both providers again, so any scoping
 * comes from the providers.
 */
public final class SitesAndSurveysSourceFactory implements b<SitesAndSurveysSource> {
    private final a<SitesAndSurveyApi> sitesAndSurveyApiProvider;

    private final a<AppPreferences> managerProvider;

    public SitesAndSurveysSourceFactory(a<SitesAndSurveyApi> sitesAndSurveyApiProvider,
                                        a<AppPreferences> managerProvider) {
        this.sitesAndSurveyApiProvider = sitesAndSurveyApiProvider;
        this.managerProvider = managerProvider;
    }

    @Override
    public SitesAndSurveysSource get() {
        // Argument order follows the SitesAndSurveysSource constructor: api first, then
        // preferences.
        return new SitesAndSurveysSource(sitesAndSurveyApiProvider.get(), managerProvider.get());
    }

    public static b<SitesAndSurveysSource> create(a<SitesAndSurveyApi> sitesAndSurveyApiProvider,
                                                  a<AppPreferences> managerProvider) {
        return new SitesAndSurveysSourceFactory(sitesAndSurveyApiProvider, managerProvider);
    }
}
