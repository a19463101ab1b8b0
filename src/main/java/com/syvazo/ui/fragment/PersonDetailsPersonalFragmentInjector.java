/*
 * Builds the member injector for PersonDetailsPersonalFragment. The constructor only stores the
 * provider, and injectMembers reads from it at each call. A null fragment gets a
 * NullPointerException before any value is fetched.
 */
package com.syvazo.ui.fragment;

import com.syvazo.manager.AppPreferences;

import dagger.MembersInjector;

/**
 * Fills the single preferences field of a PersonDetailsPersonalFragment from the AppPreferences
 * source given at construction.
 */
public final class PersonDetailsPersonalFragmentInjector implements MembersInjector<PersonDetailsPersonalFragment> {
  private final javax.inject.Provider<AppPreferences> managerProvider;

  public PersonDetailsPersonalFragmentInjector(javax.inject.Provider<AppPreferences> managerProvider) {
    this.managerProvider = managerProvider;
  }

  public static MembersInjector<PersonDetailsPersonalFragment> create(javax.inject.Provider<AppPreferences> managerProvider) {
    return new PersonDetailsPersonalFragmentInjector(managerProvider);
  }

  @Override
  public void injectMembers(PersonDetailsPersonalFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // get() runs on every injection, so whether separate fragments share one AppPreferences
    // depends on the provider alone.
    instance.preferences = managerProvider.get();
  }
}
