/*
 * Fills six fields of a SettingsFragment, each from its own provider: preferences, people, lists,
 * contacts refresher, sites and surveys, and tags. create and the constructor take the providers
 * in one fixed order and store them unchanged. injectMembers rejects a null fragment, then fetches
 * and assigns each value in the same order.
 */
package com.syvazo.ui.fragment;

import com.syvazo.api.ContactsRefresher;
import com.syvazo.api.ListsSource;
import com.syvazo.api.PeopleSource;
import com.syvazo.api.SitesAndSurveysSource;
import com.syvazo.api.TagsLoader;
import com.syvazo.manager.AppPreferences;

import dagger.MembersInjector;

public final class SettingsFragmentInjector implements MembersInjector<SettingsFragment> {
  private final javax.inject.Provider<AppPreferences> managerProvider;

  private final javax.inject.Provider<PeopleSource> peopleSourceProvider;

  private final javax.inject.Provider<ListsSource> listsSourceProvider;

  private final javax.inject.Provider<ContactsRefresher> contactsRefresherProvider;

  private final javax.inject.Provider<SitesAndSurveysSource> sitesSourceProvider;

  private final javax.inject.Provider<TagsLoader> tagSourceProvider;

  /**
   * Parameter order must match the order in which callers of create pass providers; several share
   * the Provider type, so a swap would still compile.
   */
  public SettingsFragmentInjector(javax.inject.Provider<AppPreferences> managerProvider,
      javax.inject.Provider<PeopleSource> peopleSourceProvider, javax.inject.Provider<ListsSource> listsSourceProvider,
      javax.inject.Provider<ContactsRefresher> contactsRefresherProvider,
      javax.inject.Provider<SitesAndSurveysSource> sitesSourceProvider, javax.inject.Provider<TagsLoader> tagSourceProvider) {
    this.managerProvider = managerProvider;
    this.peopleSourceProvider = peopleSourceProvider;
    this.listsSourceProvider = listsSourceProvider;
    this.contactsRefresherProvider = contactsRefresherProvider;
    this.sitesSourceProvider = sitesSourceProvider;
    this.tagSourceProvider = tagSourceProvider;
  }

  public static MembersInjector<SettingsFragment> create(javax.inject.Provider<AppPreferences> managerProvider,
      javax.inject.Provider<PeopleSource> peopleSourceProvider, javax.inject.Provider<ListsSource> listsSourceProvider,
      javax.inject.Provider<ContactsRefresher> contactsRefresherProvider,
      javax.inject.Provider<SitesAndSurveysSource> sitesSourceProvider, javax.inject.Provider<TagsLoader> tagSourceProvider) {
    return new SettingsFragmentInjector(managerProvider, peopleSourceProvider, listsSourceProvider,
        contactsRefresherProvider, sitesSourceProvider, tagSourceProvider);
  }

  @Override
  public void injectMembers(SettingsFragment instance) {
    // The check comes first so a null fragment causes no provider calls.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each field gets a fresh get(); if one provider throws, the fields after it stay unset.
    instance.appPreferences = managerProvider.get();
    instance.peopleSource = peopleSourceProvider.get();
    instance.listsSource = listsSourceProvider.get();
    instance.contactsRefresher = contactsRefresherProvider.get();
    instance.sitesSource = sitesSourceProvider.get();
    instance.tagSource = tagSourceProvider.get();
  }
}
