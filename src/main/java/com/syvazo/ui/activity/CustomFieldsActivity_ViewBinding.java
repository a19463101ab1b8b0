/*
 * Binds the toolbar and the main_content_container LinearLayout into CustomFieldsActivity, and
 * unbind clears both fields. Each lookup throws if its id is missing or the view has the wrong
 * type.
 */
package com.syvazo.ui.activity;

import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.syvazo.R;

public class CustomFieldsActivity_ViewBinding implements Unbinder {
  private CustomFieldsActivity target;

  public CustomFieldsActivity_ViewBinding(CustomFieldsActivity target, View source) {
    this.target = target;

    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mLinearLayout = Utils.findRequiredViewAsType(source, R.id.main_content_container, "field 'mLinearLayout'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    CustomFieldsActivity target = this.target;
    // A second unbind call throws, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.mLinearLayout = null;
  }
}
