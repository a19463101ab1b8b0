/*
 * Wires ProgressLoadingDialog's progress bar, title, progress text, cancel button and progress
 * image to views in the inflated layout. Taps on the cancel button are routed to the dialog's
 * onCancel. The cancel view is kept in a field of its own so that unbind can detach the click
 * listener after the dialog's fields have been nulled.
 */
package com.syvazo.ui.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syvazo.R;

public class ProgressLoadingDialog_ViewBinding implements Unbinder {
  private ProgressLoadingDialog target;

  /**
   * This is held separately from target.btCancel because unbind nulls the target's field before it
   * removes the listener.
   */
  private View cancelView;

  public ProgressLoadingDialog_ViewBinding(ProgressLoadingDialog target, View source) {
    this.target = target;

    target.pbProgressLoading = Utils.findRequiredViewAsType(source, R.id.pb_progress_loading, "field 'pbProgressLoading'", ProgressBar.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvProgress = Utils.findRequiredViewAsType(source, R.id.tv_progress, "field 'tvProgress'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.bt_cancel, "field 'btCancel' and method 'onCancel'");
    target.btCancel = view;
    cancelView = view;
    // The listener is debounced, so a burst of rapid taps on cancel reaches onCancel only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onCancel(v);
      }
    });
    target.ivProgress = Utils.findRequiredViewAsType(source, R.id.iv_progress, "field 'ivProgress'", ImageView.class);
  }

  @Override
  public void unbind() {
    ProgressLoadingDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.pbProgressLoading = null;
    target.tvTitle = null;
    target.tvProgress = null;
    target.btCancel = null;
    target.ivProgress = null;

    cancelView.setOnClickListener(null);
    cancelView = null;
  }
}
