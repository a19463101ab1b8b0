/*
 * Wires six dependencies into a LoginActivity: the licensing, people, lists and sites-and-surveys
 * sources, a contacts refresher and the app preferences. The constructor stores one provider per
 * dependency, and create forwards the same six arguments in the same order. injectMembers later
 * calls each provider once and writes the result into the matching activity field. All six
 * parameters are providers of distinct types, so passing them in the wrong order fails to compile
 * rather than misbehaving at run time.
 */
package com.syvazo.ui.activity;

import com.syvazo.api.ContactsRefresher;
import com.syvazo.api.LicensingSource;
import com.syvazo.api.ListsSource;
import com.syvazo.api.PeopleSource;
import com.syvazo.api.SitesAndSurveysSource;
import com.syvazo.manager.AppPreferences;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class LoginActivityMembersInjector implements MembersInjector<LoginActivity> {
  private final Provider<LicensingSource> licensingSourceProvider;

  private final Provider<PeopleSource> peopleSourceProvider;

  private final Provider<ListsSource> listsSourceProvider;

  private final Provider<ContactsRefresher> contactsRefresherProvider;

  private final Provider<SitesAndSurveysSource> sitesAndSurveysSourceProvider;

  private final Provider<AppPreferences> managerProvider;

  /**
   * Holds the providers without calling them, so constructing the injector has no effect on any of
   * the six sources.
   */
  public LoginActivityMembersInjector(
      Provider<LicensingSource> licensingSourceProvider,
      Provider<PeopleSource> peopleSourceProvider,
      Provider<ListsSource> listsSourceProvider,
      Provider<ContactsRefresher> contactsRefresherProvider,
      Provider<SitesAndSurveysSource> sitesAndSurveysSourceProvider,
      Provider<AppPreferences> managerProvider) {
    this.licensingSourceProvider = licensingSourceProvider;
    this.peopleSourceProvider = peopleSourceProvider;
    this.listsSourceProvider = listsSourceProvider;
    this.contactsRefresherProvider = contactsRefresherProvider;
    this.sitesAndSurveysSourceProvider = sitesAndSurveysSourceProvider;
    this.managerProvider = managerProvider;
  }

  public static MembersInjector<LoginActivity> create(
      Provider<LicensingSource> licensingSourceProvider,
      Provider<PeopleSource> peopleSourceProvider,
      Provider<ListsSource> listsSourceProvider,
      Provider<ContactsRefresher> contactsRefresherProvider,
      Provider<SitesAndSurveysSource> sitesAndSurveysSourceProvider,
      Provider<AppPreferences> managerProvider) {
    return new LoginActivityMembersInjector(
        licensingSourceProvider,
        peopleSourceProvider,
        listsSourceProvider,
        contactsRefresherProvider,
        sitesAndSurveysSourceProvider,
        managerProvider);
  }

  @Override
  public void injectMembers(LoginActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Fields are assigned in constructor order, licensing first and preferences last. A provider
    // that throws stops the sequence, leaving the earlier fields already set.
    instance.licensingSource = licensingSourceProvider.get();
    instance.peopleSource = peopleSourceProvider.get();
    instance.listsSource = listsSourceProvider.get();
    instance.contactsRefresher = contactsRefresherProvider.get();
    instance.sitesAndSurveysSource = sitesAndSurveysSourceProvider.get();
    instance.manager = managerProvider.get();
  }
}
