/*
 * Attaches a UnitActivity's toolbar, recycler view and header subtitle text to views found under a
 * root view. unbind clears all three once.
 */
package com.syvazo.ui.activity;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.syvazo.R;

public class UnitActivity_ViewBinding implements Unbinder {
  private UnitActivity target;

  public UnitActivity_ViewBinding(UnitActivity target, View source) {
    this.target = target;

    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    // The field mHeaderAddress is filled from the header_subtitle id.
    target.mHeaderAddress = Utils.findRequiredViewAsType(source, R.id.header_subtitle, "field 'mHeaderAddress'", TextView.class);
  }

  @Override
  public void unbind() {
    UnitActivity target = this.target;
    // A second unbind finds target already null and throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.mRecyclerView = null;
    target.mHeaderAddress = null;
  }
}
