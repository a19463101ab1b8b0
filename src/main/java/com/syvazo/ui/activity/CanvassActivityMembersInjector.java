/*
 * Supplies a CanvassActivity with its canvass source, people source and AppPreferences. The
 * injector stores one provider for each; injectMembers checks the activity for null and then pulls
 * one value from each provider in turn. It writes each value directly into the matching field,
 * which therefore cannot be private.
 */
package com.syvazo.ui.activity;

import com.syvazo.api.CanvassSource;
import com.syvazo.api.PeopleSource;
import com.syvazo.manager.AppPreferences;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CanvassActivityMembersInjector implements MembersInjector<CanvassActivity> {
  private final Provider<CanvassSource> canvassSourceProvider;

  private final Provider<PeopleSource> peopleSourceProvider;

  private final Provider<AppPreferences> managerProvider;

  /**
   * Parameter order here and in create is canvass, people, preferences; callers passing providers
   * positionally must keep that order, because the people and canvass providers have different
   * types only at compile time.
   */
  public CanvassActivityMembersInjector(
      Provider<CanvassSource> canvassSourceProvider,
      Provider<PeopleSource> peopleSourceProvider,
      Provider<AppPreferences> managerProvider) {
    this.canvassSourceProvider = canvassSourceProvider;
    this.peopleSourceProvider = peopleSourceProvider;
    this.managerProvider = managerProvider;
  }

  public static MembersInjector<CanvassActivity> create(
      Provider<CanvassSource> canvassSourceProvider,
      Provider<PeopleSource> peopleSourceProvider,
      Provider<AppPreferences> managerProvider) {
    return new CanvassActivityMembersInjector(
        canvassSourceProvider, peopleSourceProvider, managerProvider);
  }

  @Override
  public void injectMembers(CanvassActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Fields are assigned in the order the providers are listed, so if one provider's get()
    // throws, the fields before it are already set and the rest stay unset.
    instance.canvassSource = canvassSourceProvider.get();
    instance.peopleSource = peopleSourceProvider.get();
    instance.appPreferences = managerProvider.get();
  }
}
