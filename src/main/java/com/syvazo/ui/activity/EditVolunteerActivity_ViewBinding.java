/*
 * Binds the toolbar and the radio_group RadioGroup into EditVolunteerActivity, and unbind nulls
 * both activity fields.
 */
package com.syvazo.ui.activity;

import android.view.View;
import android.widget.RadioGroup;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.syvazo.R;

public class EditVolunteerActivity_ViewBinding implements Unbinder {
  private EditVolunteerActivity target;

  public EditVolunteerActivity_ViewBinding(EditVolunteerActivity target, View source) {
    this.target = target;

    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    // Throws IllegalStateException naming mRadioGroup if radio_group is missing from source or is
    // not a RadioGroup.
    target.mRadioGroup = Utils.findRequiredViewAsType(source, R.id.radio_group, "field 'mRadioGroup'", RadioGroup.class);
  }

  @Override
  public void unbind() {
    EditVolunteerActivity target = this.target;
    // A second unbind throws, since target is already null after the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.mRadioGroup = null;
  }
}
