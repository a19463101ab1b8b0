package com.syvazo.ui.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.syvazo.R;
import com.syvazo.api.model.AddressResponse;
import com.syvazo.app.SyvaZoApplication;
import com.syvazo.manager.AppPreferences;

import app.cluster.DisplayUtils;

/**
 * Shows the six addresses a person can hold, each with its pin while it holds one.
 */
public class AddressListFragment extends BaseFragment2 {

    TextView mPrimaryAddress;
    ImageView mPrimaryAddressPin;
    TextView mHomeAddress;
    ImageView mHomeAddressPin;
    TextView mRegisteredAddress;
    ImageView mRegisteredAddressPin;
    TextView mBillingAddress;
    ImageView mBillingAddressPin;
    TextView mWorkAddress;
    ImageView mWorkAddressPin;
    TextView mMailingAddress;
    ImageView mMailingAddressPin;

    AppPreferences preferences;

    public static AddressListFragment newInstance(int personId) {
        Bundle args = new Bundle();
        args.putInt("key_person_id", personId);
        AddressListFragment fragment = new AddressListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SyvaZoApplication.getComponent().injectAddressList(this);
    }

    @Override
    public Integer getPersonId() {
        return getArguments().getInt("key_person_id");
    }

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_address_list;
    }

    @Override
    public void onBindData() {
        bindAddress(mPrimaryAddress, mPrimaryAddressPin, person.realmGet$primary_address());
        bindAddress(mHomeAddress, mHomeAddressPin, person.realmGet$home_address());
        bindAddress(mRegisteredAddress, mRegisteredAddressPin, person.realmGet$registered_address());
        bindAddress(mBillingAddress, mBillingAddressPin, person.realmGet$billing_address());
        bindAddress(mWorkAddress, mWorkAddressPin, person.realmGet$work_address());
        bindAddress(mMailingAddress, mMailingAddressPin, person.realmGet$mailing_address());
    }

    private void bindAddress(TextView view, ImageView pin, AddressResponse address) {
        String text = address == null ? "" : DisplayUtils.formatFullAddress(address, preferences.shouldReverseAddress()).trim();
        DisplayUtils.setGreyText(view, text);
        pin.setVisibility(TextUtils.isEmpty(text) ? View.INVISIBLE : View.VISIBLE);
    }
}
