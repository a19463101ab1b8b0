/*
 * Injects a CanvassMapFragment's two dependencies, the canvass source and the preferences object,
 * each from its own provider. On every injectMembers call they are read in that order and assigned
 * directly to fields the fragment leaves visible in this package.
 */
package com.syvazo.ui.fragment;

import com.syvazo.api.CanvassSource;
import com.syvazo.manager.AppPreferences;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CanvassMapFragment_MembersInjector implements MembersInjector<CanvassMapFragment> {
  private final Provider<CanvassSource> canvassSourceProvider;

  private final Provider<AppPreferences> managerProvider;

  public CanvassMapFragment_MembersInjector(
      Provider<CanvassSource> canvassSourceProvider,
      Provider<AppPreferences> managerProvider) {
    this.canvassSourceProvider = canvassSourceProvider;
    this.managerProvider = managerProvider;
  }

  public static MembersInjector<CanvassMapFragment> create(
      Provider<CanvassSource> canvassSourceProvider,
      Provider<AppPreferences> managerProvider) {
    return new CanvassMapFragment_MembersInjector(canvassSourceProvider, managerProvider);
  }

  @Override
  public void injectMembers(CanvassMapFragment instance) {
    // Fails fast on null, so neither provider is asked for a value.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.canvassSource = canvassSourceProvider.get();
    instance.preferences = managerProvider.get();
  }
}
