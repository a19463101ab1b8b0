/*
 * Binds the toolbar and the RadioGroup at radio_group into EditSupportLevelActivity; unbind nulls
 * both fields and can run only once.
 */
package com.syvazo.ui.activity;

import android.view.View;
import android.widget.RadioGroup;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.syvazo.R;

public class EditSupportLevelActivity_ViewBinding implements Unbinder {
  private EditSupportLevelActivity target;

  public EditSupportLevelActivity_ViewBinding(EditSupportLevelActivity target, View source) {
    this.target = target;

    // Each lookup throws if its id is absent from source, or if the view found is not a Toolbar or
    // a RadioGroup respectively.
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mRadioGroup = Utils.findRequiredViewAsType(source, R.id.radio_group, "field 'mRadioGroup'", RadioGroup.class);
  }

  @Override
  public void unbind() {
    EditSupportLevelActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.mRadioGroup = null;
  }
}
