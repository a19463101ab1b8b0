/*
 * Fills the three dependency fields of an AddressEditFragment from Dagger providers. The
 * constructor and create only store the providers. injectMembers asks each provider for a value on
 * every call and writes it straight into the fragment's fields, so those fields must stay
 * reachable from this package.
 */
package com.syvazo.ui.fragment;

import com.syvazo.api.GPlacesAPI;
import com.syvazo.api.PeopleSource;
import com.syvazo.manager.AppPreferences;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AddressEditFragment_MembersInjector implements MembersInjector<AddressEditFragment> {
  private final Provider<PeopleSource> peopleSourceProvider;

  private final Provider<AppPreferences> managerProvider;

  private final Provider<GPlacesAPI> placesApiProvider;

  public AddressEditFragment_MembersInjector(
      Provider<PeopleSource> peopleSourceProvider,
      Provider<AppPreferences> managerProvider,
      Provider<GPlacesAPI> placesApiProvider) {
    this.peopleSourceProvider = peopleSourceProvider;
    this.managerProvider = managerProvider;
    this.placesApiProvider = placesApiProvider;
  }

  public static MembersInjector<AddressEditFragment> create(
      Provider<PeopleSource> peopleSourceProvider,
      Provider<AppPreferences> managerProvider,
      Provider<GPlacesAPI> placesApiProvider) {
    return new AddressEditFragment_MembersInjector(peopleSourceProvider, managerProvider,
        placesApiProvider);
  }

  @Override
  public void injectMembers(AddressEditFragment instance) {
    // A null fragment is rejected before any provider is asked for a value.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each call asks every provider anew, so whether fragments share an instance depends on how
    // the provider is bound.
    instance.peopleSource = peopleSourceProvider.get();
    instance.preferences = managerProvider.get();
    instance.placesApi = placesApiProvider.get();
  }
}
