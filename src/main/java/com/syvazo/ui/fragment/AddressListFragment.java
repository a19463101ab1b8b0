/*
 * Shows a stored person's six addresses as grey text, each with a pin that is visible only when
 * that address's text is non-empty. BaseFragment2 reads the person id back from the arguments that
 * newInstance sets, queries that person and calls onBindData each time the person is stored or
 * changes. onBindData sends every address through bindAddress, which formats it using the user's
 * reverse-address preference. The preferences field is injected in onCreate, before BaseFragment2
 * can first call onBindData from onViewCreated.
 */
package com.syvazo.ui.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.syvazo.R;
import com.syvazo.api.model.AddressResponse;
import com.syvazo.app.SyvaZoApplication;
import com.syvazo.manager.AppPreferences;

import app.cluster.DisplayUtils;

import javax.inject.Inject;

/**
 * Shows the six addresses a person can hold, each with its pin while it holds one.
 */
public class AddressListFragment extends BaseFragment2 {

    @BindView(R.id.primary_address) TextView mPrimaryAddress;
    @BindView(R.id.primary_address_pin) ImageView mPrimaryAddressPin;
    @BindView(R.id.home_address) TextView mHomeAddress;
    @BindView(R.id.home_address_pin) ImageView mHomeAddressPin;
    @BindView(R.id.registered_address) TextView mRegisteredAddress;
    @BindView(R.id.registered_address_pin) ImageView mRegisteredAddressPin;
    @BindView(R.id.billing_address) TextView mBillingAddress;
    @BindView(R.id.billing_address_pin) ImageView mBillingAddressPin;
    @BindView(R.id.work_address) TextView mWorkAddress;
    @BindView(R.id.work_address_pin) ImageView mWorkAddressPin;
    @BindView(R.id.mailing_address) TextView mMailingAddress;
    @BindView(R.id.mailing_address_pin) ImageView mMailingAddressPin;

    @Inject AppPreferences preferences;

    /**
     * Stores the id under key_person_id, the same key getPersonId reads back in
     * BaseFragment2.onCreate.
     */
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
        // Injection has to finish before onViewCreated, where the base class first calls
        // onBindData and bindAddress reads preferences.
        SyvaZoApplication.getComponent().injectAddressList(this);
    }

    @Override
    public Integer getPersonId() {
        // Bundle.getInt returns 0 when the key is absent, so a fragment built without newInstance
        // queries person id 0.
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
        // A null address gives empty text, and the formatted address is trimmed. An address that
        // formats to only whitespace therefore also counts as empty below.
        String text = address == null ? "" : DisplayUtils.formatFullAddress(address, preferences.shouldReverseAddress()).trim();
        DisplayUtils.setGreyText(view, text);
        // INVISIBLE keeps the pin's space in the layout, unlike GONE, so the row keeps its size
        // whether or not the pin shows.
        pin.setVisibility(TextUtils.isEmpty(text) ? View.INVISIBLE : View.VISIBLE);
    }
}
