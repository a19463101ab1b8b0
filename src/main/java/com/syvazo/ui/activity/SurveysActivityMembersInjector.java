/*
 * Gives a SurveysActivity its AppPreferences and sites-and-surveys source. Both providers are
 * stored when the injector is built. injectMembers checks the activity for null, then calls each
 * provider once and assigns the results directly to the activity's fields.
 */
package com.syvazo.ui.activity;

import com.syvazo.api.SitesAndSurveysSource;
import com.syvazo.manager.AppPreferences;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SurveysActivityMembersInjector implements MembersInjector<SurveysActivity> {
  private final Provider<AppPreferences> managerProvider;

  private final Provider<SitesAndSurveysSource> sitesAndSurveysSourceProvider;

  /**
   * Preferences come first and the sites-and-surveys provider second, the same order that create
   * and injectMembers use.
   */
  public SurveysActivityMembersInjector(
      Provider<AppPreferences> managerProvider,
      Provider<SitesAndSurveysSource> sitesAndSurveysSourceProvider) {
    this.managerProvider = managerProvider;
    this.sitesAndSurveysSourceProvider = sitesAndSurveysSourceProvider;
  }

  public static MembersInjector<SurveysActivity> create(
      Provider<AppPreferences> managerProvider,
      Provider<SitesAndSurveysSource> sitesAndSurveysSourceProvider) {
    return new SurveysActivityMembersInjector(managerProvider, sitesAndSurveysSourceProvider);
  }

  @Override
  public void injectMembers(SurveysActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // If the preferences provider throws, sitesAndSurveysSource is left unassigned because the
    // steps run in sequence.
    instance.appPreferences = managerProvider.get();
    instance.sitesAndSurveysSource = sitesAndSurveysSourceProvider.get();
  }
}
