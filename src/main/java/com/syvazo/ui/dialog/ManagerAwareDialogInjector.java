/*
 * Dagger members injector that sets a ManagerAwareDialog's appPreferences field from an
 * AppPreferences provider. create only wraps the provider, and injectMembers does the assignment.
 */
package com.syvazo.ui.dialog;

import com.syvazo.manager.AppPreferences;

public final class ManagerAwareDialogInjector implements dagger.MembersInjector<ManagerAwareDialog> {
  private final javax.inject.Provider<AppPreferences> manager;

  public ManagerAwareDialogInjector(javax.inject.Provider<AppPreferences> manager) {
    this.manager = manager;
  }

  public static dagger.MembersInjector<ManagerAwareDialog> create(javax.inject.Provider<AppPreferences> manager) {
    return new ManagerAwareDialogInjector(manager);
  }

  @Override
  public void injectMembers(ManagerAwareDialog instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The provider is queried on every injection, so its scoping decides whether injected
    // instances share one object.
    instance.appPreferences = manager.get();
  }
}
