/*
 * Dagger members injector that sets a ManagerAwareFragment's appPreferences field from an
 * AppPreferences provider. create only wraps the provider, and injectMembers does the assignment.
 */
package com.syvazo.ui.dialog;

import com.syvazo.manager.AppPreferences;

public final class ManagerAwareFragmentInjector implements dagger.MembersInjector<ManagerAwareFragment> {
  private final javax.inject.Provider<AppPreferences> manager;

  public ManagerAwareFragmentInjector(javax.inject.Provider<AppPreferences> manager) {
    this.manager = manager;
  }

  public static dagger.MembersInjector<ManagerAwareFragment> create(javax.inject.Provider<AppPreferences> manager) {
    return new ManagerAwareFragmentInjector(manager);
  }

  @Override
  public void injectMembers(ManagerAwareFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The provider is asked again on each injection, so its scoping decides whether fragments
    // share one preferences object.
    instance.appPreferences = manager.get();
  }
}
