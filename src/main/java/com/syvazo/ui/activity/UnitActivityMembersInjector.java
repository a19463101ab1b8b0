/*
 * Sets a UnitActivity's canvassSource from a stored provider. The provider is called once per
 * injectMembers call, only after the activity has passed a null check.
 */
package com.syvazo.ui.activity;

import com.syvazo.api.CanvassSource;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class UnitActivityMembersInjector implements MembersInjector<UnitActivity> {
  private final Provider<CanvassSource> canvassSourceProvider;

  public UnitActivityMembersInjector(Provider<CanvassSource> canvassSourceProvider) {
    this.canvassSourceProvider = canvassSourceProvider;
  }

  public static MembersInjector<UnitActivity> create(Provider<CanvassSource> canvassSourceProvider) {
    return new UnitActivityMembersInjector(canvassSourceProvider);
  }

  @Override
  public void injectMembers(UnitActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The value comes from get() at injection time, not at construction, so a provider bound later
    // in startup is still honoured.
    instance.canvassSource = canvassSourceProvider.get();
  }
}
