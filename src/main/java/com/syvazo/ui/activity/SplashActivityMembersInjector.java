/*
 * Supplies a SplashActivity with a licensing source, a people source and AppPreferences. Providers
 * are captured at construction and only called inside injectMembers, once each per activity and
 * after a null check. Results go directly into the activity's fields, so those fields need at
 * least package visibility.
 */
package com.syvazo.ui.activity;

import com.syvazo.api.LicensingSource;
import com.syvazo.api.PeopleSource;
import com.syvazo.manager.AppPreferences;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SplashActivityMembersInjector implements MembersInjector<SplashActivity> {
  private final Provider<LicensingSource> licensingSourceProvider;

  private final Provider<PeopleSource> peopleSourceProvider;

  private final Provider<AppPreferences> managerProvider;

  public SplashActivityMembersInjector(Provider<LicensingSource> licensingSourceProvider,
      Provider<PeopleSource> peopleSourceProvider, Provider<AppPreferences> managerProvider) {
    this.licensingSourceProvider = licensingSourceProvider;
    this.peopleSourceProvider = peopleSourceProvider;
    this.managerProvider = managerProvider;
  }

  /**
   * Static factory equal to calling the constructor with the same three providers in the same
   * order: licensing, people, preferences.
   */
  public static MembersInjector<SplashActivity> create(
      Provider<LicensingSource> licensingSourceProvider,
      Provider<PeopleSource> peopleSourceProvider,
      Provider<AppPreferences> managerProvider) {
    return new SplashActivityMembersInjector(
        licensingSourceProvider, peopleSourceProvider, managerProvider);
  }

  @Override
  public void injectMembers(SplashActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Licensing source is fetched first; if its provider throws, neither peopleSource nor
    // appPreferences is set on the activity.
    instance.licensingSource = licensingSourceProvider.get();
    instance.peopleSource = peopleSourceProvider.get();
    instance.appPreferences = managerProvider.get();
  }
}
