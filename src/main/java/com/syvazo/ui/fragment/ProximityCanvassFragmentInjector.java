/*
 * Fills a ProximityCanvassFragment's manager, peopleApi and preferences fields. Only two providers
 * are held, so manager and preferences both come from the AppPreferences provider. injectMembers
 * rejects a null fragment first, then assigns the three fields in order.
 */
package com.syvazo.ui.fragment;

import com.syvazo.api.PeopleApi;
import com.syvazo.manager.AppPreferences;

import dagger.MembersInjector;

public final class ProximityCanvassFragmentInjector implements MembersInjector<ProximityCanvassFragment> {
  private final javax.inject.Provider<AppPreferences> managerProvider;

  private final javax.inject.Provider<PeopleApi> peopleApiProvider;

  public ProximityCanvassFragmentInjector(javax.inject.Provider<AppPreferences> managerProvider,
      javax.inject.Provider<PeopleApi> peopleApiProvider) {
    this.managerProvider = managerProvider;
    this.peopleApiProvider = peopleApiProvider;
  }

  public static MembersInjector<ProximityCanvassFragment> create(javax.inject.Provider<AppPreferences> managerProvider,
      javax.inject.Provider<PeopleApi> peopleApiProvider) {
    return new ProximityCanvassFragmentInjector(managerProvider, peopleApiProvider);
  }

  @Override
  public void injectMembers(ProximityCanvassFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // This field and preferences each take a separate get() call; they hold the same object only
    // if the provider returns one.
    instance.manager = managerProvider.get();
    instance.peopleApi = peopleApiProvider.get();
    instance.preferences = managerProvider.get();
  }
}
