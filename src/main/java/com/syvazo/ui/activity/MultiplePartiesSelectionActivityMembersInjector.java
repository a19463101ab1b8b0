/*
 * Holds one AppPreferences provider and hands its value to the activity each time injectMembers
 * runs. create is a static wrapper around the constructor.
 */
package com.syvazo.ui.activity;

import com.syvazo.manager.AppPreferences;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Sets the appPreferences field of a MultiplePartiesSelectionActivity.
 */
public final class MultiplePartiesSelectionActivityMembersInjector
    implements MembersInjector<MultiplePartiesSelectionActivity> {
  private final Provider<AppPreferences> managerProvider;

  public MultiplePartiesSelectionActivityMembersInjector(Provider<AppPreferences> managerProvider) {
    this.managerProvider = managerProvider;
  }

  public static MembersInjector<MultiplePartiesSelectionActivity> create(
      Provider<AppPreferences> managerProvider) {
    return new MultiplePartiesSelectionActivityMembersInjector(managerProvider);
  }

  @Override
  public void injectMembers(MultiplePartiesSelectionActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Unlike the other injectors in this package, the provider named managerProvider writes to a
    // field called appPreferences rather than manager.
    instance.appPreferences = managerProvider.get();
  }
}
