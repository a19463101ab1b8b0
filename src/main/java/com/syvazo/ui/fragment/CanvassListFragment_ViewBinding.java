/*
 * Binds CanvassListFragment's single recycler view from its layout. With no listeners attached,
 * unbind only nulls that field, and calling unbind twice throws.
 */
package com.syvazo.ui.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.syvazo.R;

public class CanvassListFragment_ViewBinding implements Unbinder {
  private CanvassListFragment target;

  public CanvassListFragment_ViewBinding(CanvassListFragment target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    CanvassListFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
  }
}
