/*
 * Copies a TagsLoader from its provider into the tagSource field of a PeopleListFragment2. create
 * and the constructor only store the provider, and injectMembers does the assignment.
 */
package com.syvazo.ui.fragment;

import com.syvazo.api.TagsLoader;

import dagger.MembersInjector;

public final class PeopleListFragmentInjector implements MembersInjector<PeopleListFragment2> {
  private final javax.inject.Provider<TagsLoader> tagSourceProvider;

  public PeopleListFragmentInjector(javax.inject.Provider<TagsLoader> tagSourceProvider) {
    this.tagSourceProvider = tagSourceProvider;
  }

  public static MembersInjector<PeopleListFragment2> create(javax.inject.Provider<TagsLoader> tagSourceProvider) {
    return new PeopleListFragmentInjector(tagSourceProvider);
  }

  @Override
  public void injectMembers(PeopleListFragment2 instance) {
    // A null fragment is rejected before the provider is asked for anything.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.tagSource = tagSourceProvider.get();
  }
}
