/*
 * Sets an EditBackgroundActivity's peopleSource from a stored provider. The provider is not called
 * until injectMembers, and a null activity throws a NullPointerException before any lookup.
 */
package com.syvazo.ui.activity;

import com.syvazo.api.PeopleSource;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class EditBackgroundActivityMembersInjector implements MembersInjector<EditBackgroundActivity> {
  private final Provider<PeopleSource> peopleSourceProvider;

  public EditBackgroundActivityMembersInjector(Provider<PeopleSource> peopleSourceProvider) {
    this.peopleSourceProvider = peopleSourceProvider;
  }

  public static MembersInjector<EditBackgroundActivity> create(Provider<PeopleSource> peopleSourceProvider) {
    return new EditBackgroundActivityMembersInjector(peopleSourceProvider);
  }

  @Override
  public void injectMembers(EditBackgroundActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // A fresh get() per injection; whether the PeopleSource is shared across activities depends on
    // the provider's binding.
    instance.peopleSource = peopleSourceProvider.get();
  }
}
