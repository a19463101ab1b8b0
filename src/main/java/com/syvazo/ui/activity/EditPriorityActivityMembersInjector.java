/*
 * Gives an EditPriorityActivity its AppPreferences and people source. The injector holds both
 * providers from construction, and injectMembers checks the activity for null before calling each
 * provider once. It then assigns the results directly to the activity's fields.
 */
package com.syvazo.ui.activity;

import com.syvazo.api.PeopleSource;
import com.syvazo.manager.AppPreferences;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class EditPriorityActivityMembersInjector implements MembersInjector<EditPriorityActivity> {
  private final Provider<AppPreferences> managerProvider;

  private final Provider<PeopleSource> peopleSourceProvider;

  /**
   * Unlike several sibling injectors, this constructor takes the preferences provider first, then
   * the people provider; create keeps the same order.
   */
  public EditPriorityActivityMembersInjector(Provider<AppPreferences> managerProvider,
      Provider<PeopleSource> peopleSourceProvider) {
    this.managerProvider = managerProvider;
    this.peopleSourceProvider = peopleSourceProvider;
  }

  public static MembersInjector<EditPriorityActivity> create(
      Provider<AppPreferences> managerProvider, Provider<PeopleSource> peopleSourceProvider) {
    return new EditPriorityActivityMembersInjector(managerProvider, peopleSourceProvider);
  }

  @Override
  public void injectMembers(EditPriorityActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // appPreferences is assigned before peopleSource, matching the constructor's parameter order.
    instance.appPreferences = managerProvider.get();
    instance.peopleSource = peopleSourceProvider.get();
  }
}
