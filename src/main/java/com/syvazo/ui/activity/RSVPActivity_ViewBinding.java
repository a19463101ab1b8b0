/*
 * Connects an RSVPActivity's event spinner, guest-count field and two switches to views under a
 * root view. Clicks on the save and cancel buttons are forwarded to onSaveClicked and onCancel.
 * Both buttons are kept in fields so that unbind, which may run only once, can detach their
 * listeners after clearing the activity's view fields.
 */
package com.syvazo.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;

import androidx.appcompat.widget.SwitchCompat;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syvazo.R;

public class RSVPActivity_ViewBinding implements Unbinder {
  private RSVPActivity target;

  private View saveView;

  private View cancelView;

  public RSVPActivity_ViewBinding(final RSVPActivity target, View source) {
    this.target = target;

    View view;
    target.spEvent = Utils.findRequiredViewAsType(source, R.id.sp_event, "field 'spEvent'", Spinner.class);
    target.etGuestCount = Utils.findRequiredViewAsType(source, R.id.text_input_guest_count, "field 'etGuestCount'", EditText.class);
    target.switchPrivate = Utils.findRequiredViewAsType(source, R.id.switch_private, "field 'switchPrivate'", SwitchCompat.class);
    target.switchVolunteer = Utils.findRequiredViewAsType(source, R.id.switch_volunteer, "field 'switchVolunteer'", SwitchCompat.class);
    // The local view variable is reused for both buttons, so each one is copied to its own field
    // before the next lookup overwrites it.
    view = Utils.findRequiredView(source, R.id.bt_save, "method 'onSaveClicked'");
    saveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSaveClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_cancel, "method 'onCancel'");
    cancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCancel(p0);
      }
    });
  }

  @Override
  public void unbind() {
    RSVPActivity target = this.target;
    // Reading target into a local before nulling the field lets the rest of unbind still reach the
    // activity, while a second call finds null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.spEvent = null;
    target.etGuestCount = null;
    target.switchPrivate = null;
    target.switchVolunteer = null;

    saveView.setOnClickListener(null);
    saveView = null;
    cancelView.setOnClickListener(null);
    cancelView = null;
  }
}
