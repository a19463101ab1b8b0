/*
 * Sets the single AppPreferences field of a MainActivity from a provider stored at construction.
 * injectMembers rejects null and otherwise calls the provider once per injection.
 */
package com.syvazo.ui.activity;

import com.syvazo.manager.AppPreferences;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MainActivityMembersInjector implements MembersInjector<MainActivity> {
  private final Provider<AppPreferences> managerProvider;

  public MainActivityMembersInjector(Provider<AppPreferences> managerProvider) {
    this.managerProvider = managerProvider;
  }

  public static MembersInjector<MainActivity> create(Provider<AppPreferences> managerProvider) {
    return new MainActivityMembersInjector(managerProvider);
  }

  @Override
  public void injectMembers(MainActivity instance) {
    // The null check runs before the provider, so a null target never triggers a get call.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.manager = managerProvider.get();
  }
}
