/*
 * Binds HourGlassLoadingDialog's loading image and loading text to views in the inflated layout,
 * and clears both fields on unbind.
 */
package com.syvazo.ui.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.syvazo.R;

public class HourGlassLoadingDialog_ViewBinding implements Unbinder {
  private HourGlassLoadingDialog target;

  public HourGlassLoadingDialog_ViewBinding(HourGlassLoadingDialog target, View source) {
    this.target = target;

    target.ivLoading = Utils.findRequiredViewAsType(source, R.id.iv_loading, "field 'ivLoading'", ImageView.class);
    target.tvLoading = Utils.findRequiredViewAsType(source, R.id.tv_loading, "field 'tvLoading'", TextView.class);
  }

  @Override
  public void unbind() {
    HourGlassLoadingDialog target = this.target;
    // After the first unbind the target is null, so a second call throws. Each binding can
    // therefore be cleared only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivLoading = null;
    target.tvLoading = null;
  }
}
