/*
 * Gives a MembershipsActivity its AppPreferences and MembershipsSource from two providers passed
 * to the constructor or to create, which only forwards them. Each injectMembers call fetches
 * values from both providers again. Whether two activities share the same source therefore depends
 * on how those providers are bound.
 */
package com.syvazo.ui.activity;

import com.syvazo.api.MembershipsSource;
import com.syvazo.manager.AppPreferences;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MembershipsActivityMembersInjector implements MembersInjector<MembershipsActivity> {
  private final Provider<AppPreferences> managerProvider;

  private final Provider<MembershipsSource> membershipsSourceProvider;

  public MembershipsActivityMembersInjector(
      Provider<AppPreferences> managerProvider,
      Provider<MembershipsSource> membershipsSourceProvider) {
    this.managerProvider = managerProvider;
    this.membershipsSourceProvider = membershipsSourceProvider;
  }

  public static MembersInjector<MembershipsActivity> create(
      Provider<AppPreferences> managerProvider,
      Provider<MembershipsSource> membershipsSourceProvider) {
    return new MembershipsActivityMembersInjector(managerProvider, membershipsSourceProvider);
  }

  @Override
  public void injectMembers(MembershipsActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Preferences are assigned before the memberships source, so a failure in the second get
    // leaves only the first field set.
    instance.manager = managerProvider.get();
    instance.membershipsSource = membershipsSourceProvider.get();
  }
}
