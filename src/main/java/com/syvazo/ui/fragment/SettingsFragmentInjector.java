package com.syvazo.ui.fragment;

import com.syvazo.api.ContactsRefresher;
import com.syvazo.api.ListsSource;
import com.syvazo.api.PeopleSource;
import com.syvazo.api.SitesAndSurveysSource;
import com.syvazo.api.TagsLoader;
import com.syvazo.manager.AppPreferences;

import dagger.MembersInjector;

/**
 * Fills six fields of a SettingsFragment, each from its own source passed to the constructor.
 */
public final class SettingsFragmentInjector implements MembersInjector<SettingsFragment> {
  private final k.a.a<AppPreferences> managerProvider;

  private final k.a.a<PeopleSource> peopleSourceProvider;

  private final k.a.a<ListsSource> listsSourceProvider;

  /**
   * Its value goes to contactsRefresher.
   */
  private final k.a.a<ContactsRefresher> settingsSourceProvider;

  private final k.a.a<SitesAndSurveysSource> sitesSourceProvider;

  private final k.a.a<TagsLoader> tagSourceProvider;

  /**
   * Every parameter has a distinct type, so passing sources in the wrong order fails to compile
   * instead of wiring the wrong fields.
   */
  public SettingsFragmentInjector(k.a.a<AppPreferences> managerProvider,
      k.a.a<PeopleSource> peopleSourceProvider, k.a.a<ListsSource> listsSourceProvider,
      k.a.a<ContactsRefresher> settingsSourceProvider,
      k.a.a<SitesAndSurveysSource> sitesSourceProvider, k.a.a<TagsLoader> tagSourceProvider) {
    this.managerProvider = managerProvider;
    this.peopleSourceProvider = peopleSourceProvider;
    this.listsSourceProvider = listsSourceProvider;
    this.settingsSourceProvider = settingsSourceProvider;
    this.sitesSourceProvider = sitesSourceProvider;
    this.tagSourceProvider = tagSourceProvider;
  }

  public static MembersInjector<SettingsFragment> create(k.a.a<AppPreferences> managerProvider,
      k.a.a<PeopleSource> peopleSourceProvider, k.a.a<ListsSource> listsSourceProvider,
      k.a.a<ContactsRefresher> settingsSourceProvider,
      k.a.a<SitesAndSurveysSource> sitesSourceProvider, k.a.a<TagsLoader> tagSourceProvider) {
    return new SettingsFragmentInjector(managerProvider, peopleSourceProvider, listsSourceProvider,
        settingsSourceProvider, sitesSourceProvider, tagSourceProvider);
  }

  @Override
  public void injectMembers(SettingsFragment instance) {
    // Null fails before any of the six get() calls.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Fields are filled in constructor order. If a get() throws, the fields after it stay unset.
    instance.appPreferences = managerProvider.get();
    instance.peopleSource = peopleSourceProvider.get();
    instance.listsSource = listsSourceProvider.get();
    instance.contactsRefresher = settingsSourceProvider.get();
    instance.sitesSource = sitesSourceProvider.get();
    instance.tagSource = tagSourceProvider.get();
  }
}
