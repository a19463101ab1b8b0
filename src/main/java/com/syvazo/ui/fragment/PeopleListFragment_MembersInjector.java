/*
 * Wires a PeopleListFragment with three dependencies: a people source, a lists source and
 * preferences, each from its own provider. create and the constructor only store the providers.
 * injectMembers reads each one once per call, in that order, and assigns the results to the
 * fragment's package-visible fields.
 */
package com.syvazo.ui.fragment;

import com.syvazo.api.ListsSource;
import com.syvazo.api.PeopleSource;
import com.syvazo.manager.AppPreferences;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PeopleListFragment_MembersInjector implements MembersInjector<PeopleListFragment> {
  private final Provider<PeopleSource> peopleSourceProvider;

  private final Provider<ListsSource> listsSourceProvider;

  private final Provider<AppPreferences> managerProvider;

  public PeopleListFragment_MembersInjector(
      Provider<PeopleSource> peopleSourceProvider,
      Provider<ListsSource> listsSourceProvider,
      Provider<AppPreferences> managerProvider) {
    this.peopleSourceProvider = peopleSourceProvider;
    this.listsSourceProvider = listsSourceProvider;
    this.managerProvider = managerProvider;
  }

  public static MembersInjector<PeopleListFragment> create(
      Provider<PeopleSource> peopleSourceProvider,
      Provider<ListsSource> listsSourceProvider,
      Provider<AppPreferences> managerProvider) {
    return new PeopleListFragment_MembersInjector(peopleSourceProvider, listsSourceProvider, managerProvider);
  }

  @Override
  public void injectMembers(PeopleListFragment instance) {
    // A null fragment is refused before any provider is touched, so a bad call causes no provider
    // work and fails with a clear message.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.peopleSource = peopleSourceProvider.get();
    instance.listsSource = listsSourceProvider.get();
    instance.preferences = managerProvider.get();
  }
}
