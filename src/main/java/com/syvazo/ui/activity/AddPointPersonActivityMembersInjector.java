/*
 * Sets an AddPointPersonActivity's peopleSource from a stored provider. The provider is held
 * without being called until injectMembers runs, and a null activity throws before it is called.
 */
package com.syvazo.ui.activity;

import com.syvazo.api.PeopleSource;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AddPointPersonActivityMembersInjector implements MembersInjector<AddPointPersonActivity> {
  private final Provider<PeopleSource> peopleSourceProvider;

  public AddPointPersonActivityMembersInjector(Provider<PeopleSource> peopleSourceProvider) {
    this.peopleSourceProvider = peopleSourceProvider;
  }

  public static MembersInjector<AddPointPersonActivity> create(Provider<PeopleSource> peopleSourceProvider) {
    return new AddPointPersonActivityMembersInjector(peopleSourceProvider);
  }

  @Override
  public void injectMembers(AddPointPersonActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // get() runs on every injection; whether several activities end up with one shared
    // PeopleSource depends on how the provider is bound.
    instance.peopleSource = peopleSourceProvider.get();
  }
}
