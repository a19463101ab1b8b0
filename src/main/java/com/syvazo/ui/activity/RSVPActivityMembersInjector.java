/*
 * Injects an EventsAPI, the app preferences and a Gson instance into an RSVPActivity, each read
 * from a provider the constructor stores. create passes its three providers straight through in
 * the same order. injectMembers, after rejecting null, assigns the fields from the events API
 * first to Gson last, calling each provider once per injection.
 */
package com.syvazo.ui.activity;

import com.syvazo.api.EventsAPI;
import com.syvazo.manager.AppPreferences;
import com.google.gson.Gson;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class RSVPActivityMembersInjector implements MembersInjector<RSVPActivity> {
  private final Provider<EventsAPI> eventsApiProvider;

  private final Provider<AppPreferences> managerProvider;

  private final Provider<Gson> gsonProvider;

  public RSVPActivityMembersInjector(
      Provider<EventsAPI> eventsApiProvider,
      Provider<AppPreferences> managerProvider,
      Provider<Gson> gsonProvider) {
    this.eventsApiProvider = eventsApiProvider;
    this.managerProvider = managerProvider;
    this.gsonProvider = gsonProvider;
  }

  public static MembersInjector<RSVPActivity> create(
      Provider<EventsAPI> eventsApiProvider,
      Provider<AppPreferences> managerProvider,
      Provider<Gson> gsonProvider) {
    return new RSVPActivityMembersInjector(eventsApiProvider, managerProvider, gsonProvider);
  }

  @Override
  public void injectMembers(RSVPActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // A provider that throws leaves the fields before it assigned.
    instance.eventsApi = eventsApiProvider.get();
    instance.manager = managerProvider.get();
    instance.gson = gsonProvider.get();
  }
}
