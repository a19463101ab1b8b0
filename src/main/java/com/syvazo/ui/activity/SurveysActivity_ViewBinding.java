/*
 * Binds six views of a SurveysActivity: the toolbar, the survey list, a missing-surveys message,
 * and an empty-state layout with its two text views. All lookups happen in the constructor, each
 * required by both id and type, and unbind sets the same six fields back to null. No click
 * listeners are attached, so unbind has nothing to detach.
 */
package com.syvazo.ui.activity;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.syvazo.R;

public class SurveysActivity_ViewBinding implements Unbinder {
  private SurveysActivity target;

  public SurveysActivity_ViewBinding(SurveysActivity target, View source) {
    this.target = target;

    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.mMissingSurveysTextView = Utils.findRequiredViewAsType(source, R.id.missing_surveys, "field 'mMissingSurveysTextView'", TextView.class);
    target.mEmptyView = Utils.findRequiredViewAsType(source, R.id.empty_surveys_view, "field 'mEmptyView'", ConstraintLayout.class);
    target.mEmptyMissingSurveysTextView = Utils.findRequiredViewAsType(source, R.id.empty_missing_surveys, "field 'mEmptyMissingSurveysTextView'", TextView.class);
    target.mEmptyNoSurveysFound = Utils.findRequiredViewAsType(source, R.id.empty_surveys_no_surveys_found, "field 'mEmptyNoSurveysFound'", TextView.class);
  }

  @Override
  public void unbind() {
    SurveysActivity target = this.target;
    // target is the only state this binder keeps, so nulling it is what makes a repeated unbind
    // throw instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.mRecyclerView = null;
    target.mMissingSurveysTextView = null;
    target.mEmptyView = null;
    target.mEmptyMissingSurveysTextView = null;
    target.mEmptyNoSurveysFound = null;
  }
}
