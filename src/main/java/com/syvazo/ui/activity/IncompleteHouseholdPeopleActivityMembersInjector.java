/*
 * Injects four collaborators into an IncompleteHouseholdPeopleActivity: the people, contacts and
 * canvass sources plus the app preferences. Each dependency has its own final provider field, set
 * once by the constructor. create is a static shortcut with the same four parameters in the same
 * order. injectMembers checks the target, then assigns the fields in parameter order, calling each
 * provider once per injection.
 */
package com.syvazo.ui.activity;

import com.syvazo.api.CanvassSource;
import com.syvazo.api.ContactsSource;
import com.syvazo.api.PeopleSource;
import com.syvazo.manager.AppPreferences;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class IncompleteHouseholdPeopleActivityMembersInjector
    implements MembersInjector<IncompleteHouseholdPeopleActivity> {
  private final Provider<PeopleSource> peopleSourceProvider;

  private final Provider<ContactsSource> contactsSourceProvider;

  private final Provider<CanvassSource> canvassSourceProvider;

  private final Provider<AppPreferences> managerProvider;

  public IncompleteHouseholdPeopleActivityMembersInjector(
      Provider<PeopleSource> peopleSourceProvider,
      Provider<ContactsSource> contactsSourceProvider,
      Provider<CanvassSource> canvassSourceProvider,
      Provider<AppPreferences> managerProvider) {
    this.peopleSourceProvider = peopleSourceProvider;
    this.contactsSourceProvider = contactsSourceProvider;
    this.canvassSourceProvider = canvassSourceProvider;
    this.managerProvider = managerProvider;
  }

  public static MembersInjector<IncompleteHouseholdPeopleActivity> create(
      Provider<PeopleSource> peopleSourceProvider,
      Provider<ContactsSource> contactsSourceProvider,
      Provider<CanvassSource> canvassSourceProvider,
      Provider<AppPreferences> managerProvider) {
    return new IncompleteHouseholdPeopleActivityMembersInjector(
        peopleSourceProvider, contactsSourceProvider, canvassSourceProvider, managerProvider);
  }

  @Override
  public void injectMembers(IncompleteHouseholdPeopleActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each provider's get runs here rather than in the constructor, so building the injector never
    // creates any of the four objects. A provider that throws leaves the earlier fields set and
    // the later ones untouched.
    instance.peopleSource = peopleSourceProvider.get();
    instance.contactsSource = contactsSourceProvider.get();
    instance.canvassSource = canvassSourceProvider.get();
    instance.manager = managerProvider.get();
  }
}
