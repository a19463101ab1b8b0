/*
 * Binds only the toolbar of AddressesActivity. unbind nulls it once, and a second call throws
 * IllegalStateException.
 */
package com.syvazo.ui.activity;

import android.view.View;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.syvazo.R;

public class AddressesActivity_ViewBinding implements Unbinder {
  private AddressesActivity target;

  public AddressesActivity_ViewBinding(AddressesActivity target, View source) {
    this.target = target;

    // The lookup throws if no Toolbar has this id under source.
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
  }

  @Override
  public void unbind() {
    AddressesActivity target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.mToolbar = null;
  }
}
