/*
 * Supplies a CanvassListFragment with its preferences object. The provider kept by create or the
 * constructor is read once on each injectMembers call, and the result is written into the
 * fragment's package-visible field.
 */
package com.syvazo.ui.fragment;

import com.syvazo.manager.AppPreferences;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CanvassListFragment_MembersInjector implements MembersInjector<CanvassListFragment> {
  private final Provider<AppPreferences> managerProvider;

  public CanvassListFragment_MembersInjector(Provider<AppPreferences> managerProvider) {
    this.managerProvider = managerProvider;
  }

  public static MembersInjector<CanvassListFragment> create(Provider<AppPreferences> managerProvider) {
    return new CanvassListFragment_MembersInjector(managerProvider);
  }

  @Override
  public void injectMembers(CanvassListFragment instance) {
    // Null is rejected before the provider is consulted.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.preferences = managerProvider.get();
  }
}
