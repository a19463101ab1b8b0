/*
 * Binds the toolbar, the recycler_view RecyclerView and the header_subtitle TextView into
 * HouseholdActivity, and sends taps on action_button to onFabClick through a debounced listener.
 * unbind nulls the three activity fields, then removes that listener and drops the button
 * reference held here.
 */
package com.syvazo.ui.activity;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syvazo.R;

public class HouseholdActivity_ViewBinding implements Unbinder {
  private HouseholdActivity target;

  private View viewActionButton;

  public HouseholdActivity_ViewBinding(final HouseholdActivity target, View source) {
    this.target = target;

    View view;
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    // mHeaderAddress reads the view at header_subtitle.
    target.mHeaderAddress = Utils.findRequiredViewAsType(source, R.id.header_subtitle, "field 'mHeaderAddress'", TextView.class);
    // No activity field receives this view, so viewActionButton is its only reference for unbind.
    view = Utils.findRequiredView(source, R.id.action_button, "method 'onFabClick'");
    viewActionButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onFabClick();
      }
    });
  }

  @Override
  public void unbind() {
    HouseholdActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;
    target.mToolbar = null;
    target.mRecyclerView = null;
    target.mHeaderAddress = null;

    viewActionButton.setOnClickListener(null);
    viewActionButton = null;
  }
}
