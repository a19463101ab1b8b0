/*
 * Supplies a LogContactActivity with a ContactsSource, a PeopleSource and AppPreferences taken
 * from three providers. The constructor captures the providers, and create just calls the
 * constructor. The providers are not read until injectMembers runs, so the objects are only made
 * or looked up when an activity is actually injected.
 */
package com.syvazo.ui.activity;

import com.syvazo.api.ContactsSource;
import com.syvazo.api.PeopleSource;
import com.syvazo.manager.AppPreferences;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class LogContactActivityMembersInjector implements MembersInjector<LogContactActivity> {
  private final Provider<ContactsSource> contactsSourceProvider;

  private final Provider<PeopleSource> peopleSourceProvider;

  private final Provider<AppPreferences> managerProvider;

  public LogContactActivityMembersInjector(
      Provider<ContactsSource> contactsSourceProvider,
      Provider<PeopleSource> peopleSourceProvider,
      Provider<AppPreferences> managerProvider) {
    this.contactsSourceProvider = contactsSourceProvider;
    this.peopleSourceProvider = peopleSourceProvider;
    this.managerProvider = managerProvider;
  }

  public static MembersInjector<LogContactActivity> create(
      Provider<ContactsSource> contactsSourceProvider,
      Provider<PeopleSource> peopleSourceProvider,
      Provider<AppPreferences> managerProvider) {
    return new LogContactActivityMembersInjector(
        contactsSourceProvider, peopleSourceProvider, managerProvider);
  }

  @Override
  public void injectMembers(LogContactActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The order here is contacts, people, then preferences, matching the constructor. If one get
    // call throws, the fields assigned above it stay assigned.
    instance.contactsSource = contactsSourceProvider.get();
    instance.peopleSource = peopleSourceProvider.get();
    instance.manager = managerProvider.get();
  }
}
