/*
 * Fills the three dependency fields of an AddEditPersonActivity from stored providers. The
 * constructor and create only keep the providers; nothing is fetched until injectMembers runs. At
 * that point each provider is called once, and its result is written straight into the activity,
 * so those fields must be visible from this package.
 */
package com.syvazo.ui.activity;

import com.syvazo.api.ListsSource;
import com.syvazo.api.PeopleSource;
import com.syvazo.manager.AppPreferences;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AddEditPersonActivityMembersInjector implements MembersInjector<AddEditPersonActivity> {
  private final Provider<PeopleSource> peopleSourceProvider;

  private final Provider<AppPreferences> managerProvider;

  private final Provider<ListsSource> listsSourceProvider;

  public AddEditPersonActivityMembersInjector(Provider<PeopleSource> peopleSourceProvider,
      Provider<AppPreferences> managerProvider, Provider<ListsSource> listsSourceProvider) {
    this.peopleSourceProvider = peopleSourceProvider;
    this.managerProvider = managerProvider;
    this.listsSourceProvider = listsSourceProvider;
  }

  public static MembersInjector<AddEditPersonActivity> create(
      Provider<PeopleSource> peopleSourceProvider,
      Provider<AppPreferences> managerProvider,
      Provider<ListsSource> listsSourceProvider) {
    return new AddEditPersonActivityMembersInjector(
        peopleSourceProvider, managerProvider, listsSourceProvider);
  }

  @Override
  public void injectMembers(AddEditPersonActivity instance) {
    // A null activity is rejected before any provider is called, so no dependency is fetched for
    // an injection that cannot happen.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.peopleSource = peopleSourceProvider.get();
    instance.appPreferences = managerProvider.get();
    instance.listsSource = listsSourceProvider.get();
  }
}
