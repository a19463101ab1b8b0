/*
 * Supplies a WalkSettingsActivity with AppPreferences and a lists source. Both providers are held
 * from construction. injectMembers rejects null, then calls each provider once and writes the
 * results into the activity's fields.
 */
package com.syvazo.ui.activity;

import com.syvazo.api.ListsSource;
import com.syvazo.manager.AppPreferences;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class WalkSettingsActivityMembersInjector implements MembersInjector<WalkSettingsActivity> {
  private final Provider<AppPreferences> managerProvider;

  private final Provider<ListsSource> listsSourceProvider;

  /**
   * Preferences first, lists second; create forwards its arguments in that same order.
   */
  public WalkSettingsActivityMembersInjector(
      Provider<AppPreferences> managerProvider, Provider<ListsSource> listsSourceProvider) {
    this.managerProvider = managerProvider;
    this.listsSourceProvider = listsSourceProvider;
  }

  public static MembersInjector<WalkSettingsActivity> create(
      Provider<AppPreferences> managerProvider, Provider<ListsSource> listsSourceProvider) {
    return new WalkSettingsActivityMembersInjector(managerProvider, listsSourceProvider);
  }

  @Override
  public void injectMembers(WalkSettingsActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // appPreferences is set before listsSource, so a failure in the lists provider still leaves
    // preferences assigned.
    instance.appPreferences = managerProvider.get();
    instance.listsSource = listsSourceProvider.get();
  }
}
