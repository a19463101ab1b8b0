/*
 * Fills the AppPreferences and PeopleSource fields of an EditSupportLevelActivity from two
 * providers stored at construction. Callers get the injector through create or the constructor and
 * call injectMembers once the activity object exists. Each call asks both providers for a value
 * again.
 */
package com.syvazo.ui.activity;

import com.syvazo.api.PeopleSource;
import com.syvazo.manager.AppPreferences;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class EditSupportLevelActivityMembersInjector
    implements MembersInjector<EditSupportLevelActivity> {
  private final Provider<AppPreferences> managerProvider;

  private final Provider<PeopleSource> peopleSourceProvider;

  public EditSupportLevelActivityMembersInjector(
      Provider<AppPreferences> managerProvider,
      Provider<PeopleSource> peopleSourceProvider) {
    this.managerProvider = managerProvider;
    this.peopleSourceProvider = peopleSourceProvider;
  }

  public static MembersInjector<EditSupportLevelActivity> create(
      Provider<AppPreferences> managerProvider,
      Provider<PeopleSource> peopleSourceProvider) {
    return new EditSupportLevelActivityMembersInjector(managerProvider, peopleSourceProvider);
  }

  @Override
  public void injectMembers(EditSupportLevelActivity instance) {
    // Rejecting null up front means no provider is asked for a value when there is nothing to
    // inject into.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.manager = managerProvider.get();
    instance.peopleSource = peopleSourceProvider.get();
  }
}
