/*
 * Gives a ListsFragment its lists source by reading the held provider on each injectMembers call.
 * The result goes into the package-visible field that ListsFragment.loadLists uses, so it must be
 * filled before any load starts.
 */
package com.syvazo.ui.fragment;

import com.syvazo.api.ListsSource;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ListsFragment_MembersInjector implements MembersInjector<ListsFragment> {
  private final Provider<ListsSource> listsSourceProvider;

  public ListsFragment_MembersInjector(Provider<ListsSource> listsSourceProvider) {
    this.listsSourceProvider = listsSourceProvider;
  }

  public static MembersInjector<ListsFragment> create(Provider<ListsSource> listsSourceProvider) {
    return new ListsFragment_MembersInjector(listsSourceProvider);
  }

  @Override
  public void injectMembers(ListsFragment instance) {
    // Null fails here before the provider is read.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.listsSource = listsSourceProvider.get();
  }
}
