/*
 * Stores a SitesAndSurveysSource provider and, on each injectMembers call, writes its value into a
 * SurveyQuestionFragment's sitesSource field, after throwing NullPointerException for a null
 * fragment.
 */
package com.syvazo.ui.fragment;

import com.syvazo.api.SitesAndSurveysSource;

import dagger.MembersInjector;

public final class SurveyQuestionFragmentInjector implements MembersInjector<SurveyQuestionFragment> {
  private final javax.inject.Provider<SitesAndSurveysSource> sitesSourceProvider;

  public SurveyQuestionFragmentInjector(javax.inject.Provider<SitesAndSurveysSource> sitesSourceProvider) {
    this.sitesSourceProvider = sitesSourceProvider;
  }

  public static MembersInjector<SurveyQuestionFragment> create(
      javax.inject.Provider<SitesAndSurveysSource> sitesSourceProvider) {
    return new SurveyQuestionFragmentInjector(sitesSourceProvider);
  }

  @Override
  public void injectMembers(SurveyQuestionFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.sitesSource = sitesSourceProvider.get();
  }
}
