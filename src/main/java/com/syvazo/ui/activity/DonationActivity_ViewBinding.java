/*
 * Binds the toolbar, the donation_amount EditText and the donation_spinner AppCompatSpinner into
 * DonationActivity, and unbind nulls all three fields.
 */
package com.syvazo.ui.activity;

import android.view.View;
import android.widget.EditText;

import androidx.appcompat.widget.AppCompatSpinner;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.syvazo.R;

public class DonationActivity_ViewBinding implements Unbinder {
  private DonationActivity target;

  public DonationActivity_ViewBinding(DonationActivity target, View source) {
    this.target = target;

    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mDonationAmount = Utils.findRequiredViewAsType(source, R.id.donation_amount, "field 'mDonationAmount'", EditText.class);
    // If the view at donation_spinner is not an AppCompatSpinner, this lookup throws and
    // construction stops.
    target.mDonationSpinner = Utils.findRequiredViewAsType(source, R.id.donation_spinner, "field 'mDonationSpinner'", AppCompatSpinner.class);
  }

  @Override
  public void unbind() {
    DonationActivity target = this.target;
    // Because target is cleared before the fields, calling unbind twice throws
    // IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.mDonationAmount = null;
    target.mDonationSpinner = null;
  }
}
