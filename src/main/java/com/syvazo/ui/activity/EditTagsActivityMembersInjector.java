/*
 * Sets three fields of an EditTagsActivity (the preferences, the people source and the tags
 * loader) from providers stored at construction. The static create method only forwards to the
 * constructor. injectMembers reads each provider at call time, so the providers' own bindings
 * decide whether repeated injections share objects.
 */
package com.syvazo.ui.activity;

import com.syvazo.api.PeopleSource;
import com.syvazo.api.TagsLoader;
import com.syvazo.manager.AppPreferences;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class EditTagsActivityMembersInjector implements MembersInjector<EditTagsActivity> {
  private final Provider<AppPreferences> managerProvider;

  private final Provider<PeopleSource> peopleSourceProvider;

  private final Provider<TagsLoader> tagsLoaderProvider;

  public EditTagsActivityMembersInjector(
      Provider<AppPreferences> managerProvider,
      Provider<PeopleSource> peopleSourceProvider,
      Provider<TagsLoader> tagsLoaderProvider) {
    this.managerProvider = managerProvider;
    this.peopleSourceProvider = peopleSourceProvider;
    this.tagsLoaderProvider = tagsLoaderProvider;
  }

  public static MembersInjector<EditTagsActivity> create(
      Provider<AppPreferences> managerProvider,
      Provider<PeopleSource> peopleSourceProvider,
      Provider<TagsLoader> tagsLoaderProvider) {
    return new EditTagsActivityMembersInjector(
        managerProvider, peopleSourceProvider, tagsLoaderProvider);
  }

  @Override
  public void injectMembers(EditTagsActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Assignments run in field order, so if a later provider throws, the fields already assigned
    // keep their new values.
    instance.manager = managerProvider.get();
    instance.peopleSource = peopleSourceProvider.get();
    instance.tagsLoader = tagsLoaderProvider.get();
  }
}
