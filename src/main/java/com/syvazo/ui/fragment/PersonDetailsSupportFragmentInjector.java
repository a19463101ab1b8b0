/*
 * Builds the member injector for PersonDetailsSupportFragment from two providers stored unchanged
 * at construction. injectMembers checks for a null fragment, then fills the two fields in a fixed
 * order, fetching each value from its provider at that moment.
 */
package com.syvazo.ui.fragment;

import com.syvazo.api.PeopleSource;
import com.syvazo.manager.AppPreferences;

import dagger.MembersInjector;

/**
 * Fills peopleSource and preferences of a PersonDetailsSupportFragment.
 */
public final class PersonDetailsSupportFragmentInjector implements MembersInjector<PersonDetailsSupportFragment> {
  private final javax.inject.Provider<PeopleSource> peopleSourceProvider;

  private final javax.inject.Provider<AppPreferences> managerProvider;

  public PersonDetailsSupportFragmentInjector(javax.inject.Provider<PeopleSource> peopleSourceProvider,
      javax.inject.Provider<AppPreferences> managerProvider) {
    this.peopleSourceProvider = peopleSourceProvider;
    this.managerProvider = managerProvider;
  }

  public static MembersInjector<PersonDetailsSupportFragment> create(javax.inject.Provider<PeopleSource> peopleSourceProvider,
      javax.inject.Provider<AppPreferences> managerProvider) {
    return new PersonDetailsSupportFragmentInjector(peopleSourceProvider, managerProvider);
  }

  @Override
  public void injectMembers(PersonDetailsSupportFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // People source is assigned first; if its provider throws, preferences is left unset.
    instance.peopleSource = peopleSourceProvider.get();
    instance.preferences = managerProvider.get();
  }
}
