/*
 * Injects four dependencies into a CanvassPersonDetailsActivity: people, contacts and canvass
 * sources plus AppPreferences. The providers are captured once at construction and reused for
 * every activity passed in. injectMembers rejects null, then calls each provider and assigns its
 * result directly to the activity's field of the same role.
 */
package com.syvazo.ui.activity;

import com.syvazo.api.CanvassSource;
import com.syvazo.api.ContactsSource;
import com.syvazo.api.PeopleSource;
import com.syvazo.manager.AppPreferences;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CanvassPersonDetailsActivityMembersInjector implements MembersInjector<CanvassPersonDetailsActivity> {
  private final Provider<PeopleSource> peopleSourceProvider;

  private final Provider<ContactsSource> contactsSourceProvider;

  private final Provider<CanvassSource> canvassSourceProvider;

  private final Provider<AppPreferences> managerProvider;

  /**
   * managerProvider supplies the activity's appPreferences field; the name differs from the field
   * but the type ties them together.
   */
  public CanvassPersonDetailsActivityMembersInjector(Provider<PeopleSource> peopleSourceProvider,
      Provider<ContactsSource> contactsSourceProvider,
      Provider<CanvassSource> canvassSourceProvider, Provider<AppPreferences> managerProvider) {
    this.peopleSourceProvider = peopleSourceProvider;
    this.contactsSourceProvider = contactsSourceProvider;
    this.canvassSourceProvider = canvassSourceProvider;
    this.managerProvider = managerProvider;
  }

  public static MembersInjector<CanvassPersonDetailsActivity> create(
      Provider<PeopleSource> peopleSourceProvider,
      Provider<ContactsSource> contactsSourceProvider,
      Provider<CanvassSource> canvassSourceProvider,
      Provider<AppPreferences> managerProvider) {
    return new CanvassPersonDetailsActivityMembersInjector(
        peopleSourceProvider, contactsSourceProvider, canvassSourceProvider, managerProvider);
  }

  @Override
  public void injectMembers(CanvassPersonDetailsActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Four separate get() calls are made per injection, one per field, in this order; a failure
    // part way leaves the later fields unset.
    instance.peopleSource = peopleSourceProvider.get();
    instance.contactsSource = contactsSourceProvider.get();
    instance.canvassSource = canvassSourceProvider.get();
    instance.appPreferences = managerProvider.get();
  }
}
