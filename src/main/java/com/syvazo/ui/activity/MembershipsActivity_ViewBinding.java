/*
 * Binds the toolbar, recycler view, empty-results text and progress bar of a MembershipsActivity
 * by id, with no click listeners. unbind nulls all four fields and throws IllegalStateException if
 * called a second time.
 */
package com.syvazo.ui.activity;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.syvazo.R;

public class MembershipsActivity_ViewBinding implements Unbinder {
  private MembershipsActivity target;

  public MembershipsActivity_ViewBinding(MembershipsActivity target, View source) {
    this.target = target;

    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    // Required like the others: binding fails here if the layout lacks empty_results_message or
    // progress_bar.
    target.mEmptyResultsText = Utils.findRequiredViewAsType(source, R.id.empty_results_message, "field 'mEmptyResultsText'", TextView.class);
    target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'mProgressBar'", ProgressBar.class);
  }

  @Override
  public void unbind() {
    MembershipsActivity target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.mToolbar = null;
    target.mRecyclerView = null;
    target.mEmptyResultsText = null;
    target.mProgressBar = null;
  }
}
