/*
 * Gives a HouseholdActivity its PeopleSource, CanvassSource and AppPreferences by reading three
 * providers passed to the constructor. The constructor and create take the people source first and
 * preferences last, unlike several other injectors in this package that put preferences first.
 * Each provider is read once per injectMembers call.
 */
package com.syvazo.ui.activity;

import com.syvazo.api.CanvassSource;
import com.syvazo.api.PeopleSource;
import com.syvazo.manager.AppPreferences;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class HouseholdActivityMembersInjector implements MembersInjector<HouseholdActivity> {
  private final Provider<PeopleSource> peopleSourceProvider;

  private final Provider<CanvassSource> canvassSourceProvider;

  private final Provider<AppPreferences> managerProvider;

  public HouseholdActivityMembersInjector(
      Provider<PeopleSource> peopleSourceProvider,
      Provider<CanvassSource> canvassSourceProvider,
      Provider<AppPreferences> managerProvider) {
    this.peopleSourceProvider = peopleSourceProvider;
    this.canvassSourceProvider = canvassSourceProvider;
    this.managerProvider = managerProvider;
  }

  public static MembersInjector<HouseholdActivity> create(
      Provider<PeopleSource> peopleSourceProvider,
      Provider<CanvassSource> canvassSourceProvider,
      Provider<AppPreferences> managerProvider) {
    return new HouseholdActivityMembersInjector(
        peopleSourceProvider, canvassSourceProvider, managerProvider);
  }

  @Override
  public void injectMembers(HouseholdActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // These are direct field writes, so the activity's fields must be visible within this package.
    // They are set in the order people source, canvass source, then preferences.
    instance.peopleSource = peopleSourceProvider.get();
    instance.canvassSource = canvassSourceProvider.get();
    instance.manager = managerProvider.get();
  }
}
