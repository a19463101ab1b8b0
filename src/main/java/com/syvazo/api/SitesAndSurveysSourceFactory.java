/*
 * Dagger factory that creates a new SitesAndSurveysSource each time get is called. It passes in a
 * SitesAndSurveyApi and an AppPreferences resolved from their providers at that time, not when the
 * factory is built.
 */
package com.syvazo.api;

import com.syvazo.manager.AppPreferences;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SitesAndSurveysSourceFactory implements Factory<SitesAndSurveysSource> {
    private final Provider<SitesAndSurveyApi> sitesAndSurveyApiProvider;

    private final Provider<AppPreferences> managerProvider;

    public SitesAndSurveysSourceFactory(Provider<SitesAndSurveyApi> sitesAndSurveyApiProvider,
                                        Provider<AppPreferences> managerProvider) {
        this.sitesAndSurveyApiProvider = sitesAndSurveyApiProvider;
        this.managerProvider = managerProvider;
    }

    @Override
    public SitesAndSurveysSource get() {
        // The factory caches nothing itself, so any sharing of either dependency across instances
        // comes from the providers.
        return new SitesAndSurveysSource(sitesAndSurveyApiProvider.get(), managerProvider.get());
    }

    public static Factory<SitesAndSurveysSource> create(Provider<SitesAndSurveyApi> sitesAndSurveyApiProvider,
                                                  Provider<AppPreferences> managerProvider) {
        // create only stores the two providers.
        return new SitesAndSurveysSourceFactory(sitesAndSurveyApiProvider, managerProvider);
    }
}
