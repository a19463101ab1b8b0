/*
 * Fills a PersonDetailsActivityFragment's preferences and contacts source from two providers. On
 * every injectMembers call it reads preferences first, then contacts, and writes each straight
 * into a field the fragment keeps visible within this package.
 */
package com.syvazo.ui.fragment;

import com.syvazo.api.ContactsSource;
import com.syvazo.manager.AppPreferences;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PersonDetailsActivityFragment_MembersInjector implements MembersInjector<PersonDetailsActivityFragment> {
  private final Provider<AppPreferences> managerProvider;

  private final Provider<ContactsSource> contactsSourceProvider;

  public PersonDetailsActivityFragment_MembersInjector(
      Provider<AppPreferences> managerProvider,
      Provider<ContactsSource> contactsSourceProvider) {
    this.managerProvider = managerProvider;
    this.contactsSourceProvider = contactsSourceProvider;
  }

  public static MembersInjector<PersonDetailsActivityFragment> create(
      Provider<AppPreferences> managerProvider, Provider<ContactsSource> contactsSourceProvider) {
    return new PersonDetailsActivityFragment_MembersInjector(managerProvider, contactsSourceProvider);
  }

  @Override
  public void injectMembers(PersonDetailsActivityFragment instance) {
    // Refuses null before either provider is read, giving a clear message instead of a bare
    // dereference failure.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.preferences = managerProvider.get();
    instance.contactsSource = contactsSourceProvider.get();
  }
}
