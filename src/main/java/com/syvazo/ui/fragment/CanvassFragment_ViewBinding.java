/*
 * Binds CanvassFragment's recycler view, empty-content view and floating action button, and sends
 * debounced taps on the button to onFabClick. The button is also kept as fabView so that unbind
 * can remove its listener after clearing the fragment's fields.
 */
package com.syvazo.ui.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syvazo.R;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

public class CanvassFragment_ViewBinding implements Unbinder {
  private CanvassFragment target;

  private View fabView;

  public CanvassFragment_ViewBinding(CanvassFragment target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.mEmptyContentView = Utils.findRequiredView(source, R.id.empty_content_view, "field 'mEmptyContentView'");
    View view;
    // The button is found once as a plain View, so the same instance can be cast for the field,
    // stored for unbind and given the click listener.
    view = Utils.findRequiredView(source, R.id.action_button, "field 'mFab' and method 'onFabClick'");
    target.mFab = Utils.castView(view, R.id.action_button, "field 'mFab'", FloatingActionButton.class);
    fabView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // onFabClick takes no arguments, so the clicked view is not passed on.
        target.onFabClick();
      }
    });
  }

  @Override
  public void unbind() {
    CanvassFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mEmptyContentView = null;
    target.mFab = null;

    fabView.setOnClickListener(null);
    fabView = null;
  }
}
