/*
 * Sets the AppPreferences and ListsSource fields of a PersonListActivity, taking each from a
 * provider stored at construction. create is a plain forwarding factory, and nothing is fetched
 * until injectMembers is called.
 */
package com.syvazo.ui.activity;

import com.syvazo.api.ListsSource;
import com.syvazo.manager.AppPreferences;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PersonListActivityMembersInjector implements MembersInjector<PersonListActivity> {
  private final Provider<AppPreferences> managerProvider;

  private final Provider<ListsSource> listsSourceProvider;

  public PersonListActivityMembersInjector(
      Provider<AppPreferences> managerProvider,
      Provider<ListsSource> listsSourceProvider) {
    this.managerProvider = managerProvider;
    this.listsSourceProvider = listsSourceProvider;
  }

  public static MembersInjector<PersonListActivity> create(
      Provider<AppPreferences> managerProvider,
      Provider<ListsSource> listsSourceProvider) {
    return new PersonListActivityMembersInjector(managerProvider, listsSourceProvider);
  }

  @Override
  public void injectMembers(PersonListActivity instance) {
    // A null target throws NullPointerException with a fixed message before either provider is
    // asked for a value.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.manager = managerProvider.get();
    instance.listsSource = listsSourceProvider.get();
  }
}
