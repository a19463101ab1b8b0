/*
 * Binds the toolbar, a spinner inside the toolbar and the content container of CanvassActivity. No
 * listeners are added, and unbind nulls the three fields once.
 */
package com.syvazo.ui.activity;

import android.view.View;

import androidx.appcompat.widget.AppCompatSpinner;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.syvazo.R;

public class CanvassActivity_ViewBinding implements Unbinder {
  private CanvassActivity target;

  public CanvassActivity_ViewBinding(CanvassActivity target, View source) {
    this.target = target;

    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mToolbarSpinner = Utils.findRequiredViewAsType(source, R.id.toolbar_spinner, "field 'mToolbarSpinner'", AppCompatSpinner.class);
    // The container is bound as an untyped View, so any view class with this id is accepted.
    target.mContentContainer = Utils.findRequiredView(source, R.id.container_content, "field 'mContentContainer'");
  }

  @Override
  public void unbind() {
    CanvassActivity target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // Cleared first, so a second unbind hits the IllegalStateException above.
    this.target = null;

    target.mToolbar = null;
    target.mToolbarSpinner = null;
    target.mContentContainer = null;
  }
}
