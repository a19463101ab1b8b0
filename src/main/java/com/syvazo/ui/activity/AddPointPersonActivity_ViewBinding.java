/*
 * Binds the recycler view, toolbar and swipe-refresh layout of AddPointPersonActivity by id from
 * the source view and adds no listeners. unbind nulls those three fields once, and a second call
 * throws IllegalStateException.
 */
package com.syvazo.ui.activity;

import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.syvazo.R;

public class AddPointPersonActivity_ViewBinding implements Unbinder {
  private AddPointPersonActivity target;

  public AddPointPersonActivity_ViewBinding(AddPointPersonActivity target, View source) {
    this.target = target;

    // Each lookup throws if its id is missing or the view found is not of the requested class.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
  }

  @Override
  public void unbind() {
    AddPointPersonActivity target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // The guard field is cleared first, so any repeat call fails the null check.
    this.target = null;

    target.recyclerView = null;
    target.toolbar = null;
    target.swipeRefreshLayout = null;
  }
}
