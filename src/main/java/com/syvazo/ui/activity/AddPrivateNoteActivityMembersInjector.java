/*
 * Sets an AddPrivateNoteActivity's peopleSource from a stored provider. The provider is only
 * called inside injectMembers, after the null check, so building the injector fetches nothing.
 */
package com.syvazo.ui.activity;

import com.syvazo.api.PeopleSource;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AddPrivateNoteActivityMembersInjector implements MembersInjector<AddPrivateNoteActivity> {
  private final Provider<PeopleSource> peopleSourceProvider;

  public AddPrivateNoteActivityMembersInjector(Provider<PeopleSource> peopleSourceProvider) {
    this.peopleSourceProvider = peopleSourceProvider;
  }

  public static MembersInjector<AddPrivateNoteActivity> create(Provider<PeopleSource> peopleSourceProvider) {
    return new AddPrivateNoteActivityMembersInjector(peopleSourceProvider);
  }

  @Override
  public void injectMembers(AddPrivateNoteActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each injection calls get() again, so sharing between activities is decided by the provider's
    // binding, not here.
    instance.peopleSource = peopleSourceProvider.get();
  }
}
