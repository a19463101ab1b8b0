package com.syvazo.ui.fragment;

import com.syvazo.api.PeopleSource;
import com.syvazo.manager.AppPreferences;

import dagger.MembersInjector;

/**
 * Fills peopleSource and featureManager of a PersonDetailsSupportFragment. featureManager is typed
 * and sourced as AppPreferences.
 */
public final class PersonDetailsSupportFragmentInjector implements MembersInjector<PersonDetailsSupportFragment> {
  private final k.a.a<PeopleSource> peopleSourceProvider;

  private final k.a.a<AppPreferences> managerProvider;

  public PersonDetailsSupportFragmentInjector(k.a.a<PeopleSource> peopleSourceProvider,
      k.a.a<AppPreferences> managerProvider) {
    this.peopleSourceProvider = peopleSourceProvider;
    this.managerProvider = managerProvider;
  }

  public static MembersInjector<PersonDetailsSupportFragment> create(k.a.a<PeopleSource> peopleSourceProvider,
      k.a.a<AppPreferences> managerProvider) {
    return new PersonDetailsSupportFragmentInjector(peopleSourceProvider, managerProvider);
  }

  @Override
  public void injectMembers(PersonDetailsSupportFragment instance) {
    // Null is rejected before either source is asked for a value.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // There is one get() per field on every call, so injecting twice fetches twice.
    instance.peopleSource = peopleSourceProvider.get();
    instance.featureManager = managerProvider.get();
  }
}
