/*
 * Dagger members injector that sets a ManagerAwareSheet's appPreferences field from an
 * AppPreferences provider. create only wraps the provider, and injectMembers does the assignment.
 */
package com.syvazo.ui.dialog;

import com.syvazo.manager.AppPreferences;

public final class ManagerAwareSheetInjector implements dagger.MembersInjector<ManagerAwareSheet> {
  private final javax.inject.Provider<AppPreferences> manager;

  public ManagerAwareSheetInjector(javax.inject.Provider<AppPreferences> manager) {
    this.manager = manager;
  }

  public static dagger.MembersInjector<ManagerAwareSheet> create(javax.inject.Provider<AppPreferences> manager) {
    return new ManagerAwareSheetInjector(manager);
  }

  @Override
  public void injectMembers(ManagerAwareSheet instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // A fresh provider call on each injection means the provider's scoping decides whether sheets
    // share one object.
    instance.appPreferences = manager.get();
  }
}
