/*
 * Forwards each Realm change notification for a NameWrapper query to
 * EditTagsActivity.onTagsChanged, handing over the same live result set that Realm delivered.
 */
package com.syvazo.ui.activity;

import com.syvazo.realm.model.NameWrapper;

import io.realm.RealmChangeListener;
import io.realm.RealmResults;

/**
 * Passes changed tag results on to the activity.
 */
class TagsChangeListener implements RealmChangeListener<RealmResults<NameWrapper>> {

  final EditTagsActivity activity;

  TagsChangeListener(EditTagsActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onChange(RealmResults<NameWrapper> nameWrappers) {
    activity.onTagsChanged(nameWrappers);
  }

}
