/*
 * Binds only the toolbar of a PeopleListActivity; unbind nulls it once and throws
 * IllegalStateException on any later call, since target is already null.
 */
package com.syvazo.ui.activity;

import android.view.View;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.syvazo.R;

public class PeopleListActivity_ViewBinding implements Unbinder {
  private PeopleListActivity target;

  public PeopleListActivity_ViewBinding(PeopleListActivity target, View source) {
    this.target = target;

    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
  }

  @Override
  public void unbind() {
    PeopleListActivity target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.mToolbar = null;
  }
}
