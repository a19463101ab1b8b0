/*
 * Binds the toolbar of a SurveyQuestionsActivity by id, failing at construction if the layout
 * lacks a Toolbar with that id. unbind clears the field once and throws IllegalStateException on
 * any later call.
 */
package com.syvazo.ui.activity;

import android.view.View;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.syvazo.R;

public class SurveyQuestionsActivity_ViewBinding implements Unbinder {
  private SurveyQuestionsActivity target;

  public SurveyQuestionsActivity_ViewBinding(SurveyQuestionsActivity target, View source) {
    this.target = target;

    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
  }

  @Override
  public void unbind() {
    SurveyQuestionsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
  }
}
