/*
 * Sets the preferences field of an AddressListFragment from a Dagger provider. injectMembers
 * fetches one value per call and assigns it directly, so the field must be visible within this
 * package.
 */
package com.syvazo.ui.fragment;

import com.syvazo.manager.AppPreferences;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AddressListFragment_MembersInjector implements MembersInjector<AddressListFragment> {
  private final Provider<AppPreferences> managerProvider;

  public AddressListFragment_MembersInjector(Provider<AppPreferences> managerProvider) {
    this.managerProvider = managerProvider;
  }

  public static MembersInjector<AddressListFragment> create(Provider<AppPreferences> managerProvider) {
    return new AddressListFragment_MembersInjector(managerProvider);
  }

  @Override
  public void injectMembers(AddressListFragment instance) {
    // Rejects null before the provider is asked for a value.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.preferences = managerProvider.get();
  }
}
