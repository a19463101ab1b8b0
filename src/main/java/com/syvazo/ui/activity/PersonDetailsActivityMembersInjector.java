/*
 * Fills a PersonDetailsActivity's AppPreferences, PeopleSource and ListsSource fields from three
 * providers held in final fields. The constructor only stores them, and create only forwards to
 * it. The providers are read inside injectMembers, after the null check, once each per injection.
 */
package com.syvazo.ui.activity;

import com.syvazo.api.ListsSource;
import com.syvazo.api.PeopleSource;
import com.syvazo.manager.AppPreferences;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PersonDetailsActivityMembersInjector implements MembersInjector<PersonDetailsActivity> {
  private final Provider<AppPreferences> managerProvider;

  private final Provider<PeopleSource> peopleSourceProvider;

  private final Provider<ListsSource> listsSourceProvider;

  public PersonDetailsActivityMembersInjector(
      Provider<AppPreferences> managerProvider,
      Provider<PeopleSource> peopleSourceProvider,
      Provider<ListsSource> listsSourceProvider) {
    this.managerProvider = managerProvider;
    this.peopleSourceProvider = peopleSourceProvider;
    this.listsSourceProvider = listsSourceProvider;
  }

  public static MembersInjector<PersonDetailsActivity> create(
      Provider<AppPreferences> managerProvider,
      Provider<PeopleSource> peopleSourceProvider,
      Provider<ListsSource> listsSourceProvider) {
    return new PersonDetailsActivityMembersInjector(
        managerProvider, peopleSourceProvider, listsSourceProvider);
  }

  @Override
  public void injectMembers(PersonDetailsActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Assignments follow constructor order (preferences, people source, then lists source), so if
    // a provider throws, the fields before it are already set.
    instance.manager = managerProvider.get();
    instance.peopleSource = peopleSourceProvider.get();
    instance.listsSource = listsSourceProvider.get();
  }
}
