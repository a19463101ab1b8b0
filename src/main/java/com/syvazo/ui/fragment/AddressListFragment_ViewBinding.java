/*
 * Binds AddressListFragment's six address rows to their layout views: primary, home, registered,
 * billing, work and mailing. Each row is a text view paired with a pin image. No listeners are
 * attached, so unbind only has to null the twelve fields on the fragment. A double unbind is
 * rejected like in the other bindings.
 */
package com.syvazo.ui.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.syvazo.R;

public class AddressListFragment_ViewBinding implements Unbinder {
  private AddressListFragment target;

  /**
   * Each findRequiredViewAsType call checks both that the view exists and that it has the right
   * type. A missing id or a view of another class stops binding with an exception that names the
   * field.
   */
  public AddressListFragment_ViewBinding(AddressListFragment target, View source) {
    this.target = target;

    target.mPrimaryAddress = Utils.findRequiredViewAsType(source, R.id.primary_address, "field 'mPrimaryAddress'", TextView.class);
    target.mPrimaryAddressPin = Utils.findRequiredViewAsType(source, R.id.primary_address_pin, "field 'mPrimaryAddressPin'", ImageView.class);
    target.mHomeAddress = Utils.findRequiredViewAsType(source, R.id.home_address, "field 'mHomeAddress'", TextView.class);
    target.mHomeAddressPin = Utils.findRequiredViewAsType(source, R.id.home_address_pin, "field 'mHomeAddressPin'", ImageView.class);
    target.mRegisteredAddress = Utils.findRequiredViewAsType(source, R.id.registered_address, "field 'mRegisteredAddress'", TextView.class);
    target.mRegisteredAddressPin = Utils.findRequiredViewAsType(source, R.id.registered_address_pin, "field 'mRegisteredAddressPin'", ImageView.class);
    target.mBillingAddress = Utils.findRequiredViewAsType(source, R.id.billing_address, "field 'mBillingAddress'", TextView.class);
    target.mBillingAddressPin = Utils.findRequiredViewAsType(source, R.id.billing_address_pin, "field 'mBillingAddressPin'", ImageView.class);
    target.mWorkAddress = Utils.findRequiredViewAsType(source, R.id.work_address, "field 'mWorkAddress'", TextView.class);
    target.mWorkAddressPin = Utils.findRequiredViewAsType(source, R.id.work_address_pin, "field 'mWorkAddressPin'", ImageView.class);
    target.mMailingAddress = Utils.findRequiredViewAsType(source, R.id.mailing_address, "field 'mMailingAddress'", TextView.class);
    target.mMailingAddressPin = Utils.findRequiredViewAsType(source, R.id.mailing_address_pin, "field 'mMailingAddressPin'", ImageView.class);
  }

  @Override
  public void unbind() {
    AddressListFragment target = this.target;
    // After the first unbind the target is null, so a second call throws instead of silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every field lets the fragment outlive its view hierarchy without keeping the old
    // text and image views alive.
    target.mPrimaryAddress = null;
    target.mPrimaryAddressPin = null;
    target.mHomeAddress = null;
    target.mHomeAddressPin = null;
    target.mRegisteredAddress = null;
    target.mRegisteredAddressPin = null;
    target.mBillingAddress = null;
    target.mBillingAddressPin = null;
    target.mWorkAddress = null;
    target.mWorkAddressPin = null;
    target.mMailingAddress = null;
    target.mMailingAddressPin = null;
  }
}
