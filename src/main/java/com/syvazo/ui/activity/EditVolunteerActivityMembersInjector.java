/*
 * Copies an AppPreferences and a PeopleSource into an EditVolunteerActivity's fields, taking each
 * from a provider kept in a final field. The injector holds no other state, so one instance can
 * serve any number of activities. Each injectMembers call asks both providers again.
 */
package com.syvazo.ui.activity;

import com.syvazo.api.PeopleSource;
import com.syvazo.manager.AppPreferences;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class EditVolunteerActivityMembersInjector implements MembersInjector<EditVolunteerActivity> {
  private final Provider<AppPreferences> managerProvider;

  private final Provider<PeopleSource> peopleSourceProvider;

  public EditVolunteerActivityMembersInjector(
      Provider<AppPreferences> managerProvider,
      Provider<PeopleSource> peopleSourceProvider) {
    this.managerProvider = managerProvider;
    this.peopleSourceProvider = peopleSourceProvider;
  }

  public static MembersInjector<EditVolunteerActivity> create(
      Provider<AppPreferences> managerProvider,
      Provider<PeopleSource> peopleSourceProvider) {
    return new EditVolunteerActivityMembersInjector(managerProvider, peopleSourceProvider);
  }

  @Override
  public void injectMembers(EditVolunteerActivity instance) {
    // A null activity fails fast with NullPointerException before either provider is touched.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.manager = managerProvider.get();
    instance.peopleSource = peopleSourceProvider.get();
  }
}
