/*
 * Sets a SurveyQuestionsActivity's sitesAndSurveysSource from one stored provider. injectMembers
 * rejects a null activity, then calls the provider once and writes the result into the activity's
 * field.
 */
package com.syvazo.ui.activity;

import com.syvazo.api.SitesAndSurveysSource;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SurveyQuestionsActivityMembersInjector implements MembersInjector<SurveyQuestionsActivity> {
  private final Provider<SitesAndSurveysSource> sitesAndSurveysSourceProvider;

  public SurveyQuestionsActivityMembersInjector(
      Provider<SitesAndSurveysSource> sitesAndSurveysSourceProvider) {
    this.sitesAndSurveysSourceProvider = sitesAndSurveysSourceProvider;
  }

  public static MembersInjector<SurveyQuestionsActivity> create(
      Provider<SitesAndSurveysSource> sitesAndSurveysSourceProvider) {
    return new SurveyQuestionsActivityMembersInjector(sitesAndSurveysSourceProvider);
  }

  @Override
  public void injectMembers(SurveyQuestionsActivity instance) {
    // Throwing here, before get(), means a bad call never triggers creation of the
    // sites-and-surveys dependency.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Called on every injection; reuse of one SitesAndSurveysSource across activities depends on
    // how the provider is bound.
    instance.sitesAndSurveysSource = sitesAndSurveysSourceProvider.get();
  }
}
