/*
 * Connects AddressEditFragment's address form fields, country spinner, search results list and
 * progress bar to views in the inflated layout. It also wires the search box, the nearby-address
 * button and the search background to the fragment's handlers. Every lookup is required, so a
 * layout that lacks any of these ids, or has a view of the wrong class, fails at bind time with an
 * exception naming the field. unbind reverses the work: it nulls the fragment's view fields, then
 * detaches each listener through the view references kept here.
 */
package com.syvazo.ui.fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.ProgressBar;

import androidx.appcompat.widget.AppCompatSpinner;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syvazo.R;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public class AddressEditFragment_ViewBinding implements Unbinder {
  private AddressEditFragment target;

  /**
   * The views that carry listeners are stored on the binding itself. The search background has no
   * fragment field at all, and the other fields are nulled on the target before their listeners
   * are removed.
   */
  private View addressSearchView;

  private View nearbyAddressView;

  private View searchBackgroundView;

  public AddressEditFragment_ViewBinding(AddressEditFragment target, View source) {
    this.target = target;

    target.mLayoutStreetNumber = Utils.findRequiredViewAsType(source, R.id.input_layout_street_number, "field 'mLayoutStreetNumber'", TextInputLayout.class);
    target.mLayoutStreetName = Utils.findRequiredViewAsType(source, R.id.input_layout_street, "field 'mLayoutStreetName'", TextInputLayout.class);
    target.mLayoutBuildingApt = Utils.findRequiredViewAsType(source, R.id.input_layout_building_apt, "field 'mLayoutBuildingApt'", TextInputLayout.class);
    target.mStreetName = Utils.findRequiredViewAsType(source, R.id.text_input_street, "field 'mStreetName'", TextInputEditText.class);
    target.mStreetNumber = Utils.findRequiredViewAsType(source, R.id.text_input_street_number, "field 'mStreetNumber'", TextInputEditText.class);
    target.mBuildingApt = Utils.findRequiredViewAsType(source, R.id.text_input_building_apt, "field 'mBuildingApt'", TextInputEditText.class);
    target.mPostcode = Utils.findRequiredViewAsType(source, R.id.text_input_postcode, "field 'mPostcode'", TextInputEditText.class);
    target.mCity = Utils.findRequiredViewAsType(source, R.id.text_input_city, "field 'mCity'", TextInputEditText.class);
    target.mStateRegion = Utils.findRequiredViewAsType(source, R.id.text_input_state_region, "field 'mStateRegion'", TextInputEditText.class);
    target.mCountrySpinner = Utils.findRequiredViewAsType(source, R.id.country_spinner, "field 'mCountrySpinner'", AppCompatSpinner.class);
    target.rvAddressResult = Utils.findRequiredViewAsType(source, R.id.rv_address_result, "field 'rvAddressResult'", RecyclerView.class);
    target.pbAddressSearch = Utils.findRequiredViewAsType(source, R.id.pb_address_search, "field 'pbAddressSearch'", ProgressBar.class);
    View view;
    // The search box takes two handlers, a debounced click and a focus change. It is found once as
    // a plain View, then cast to EditText for the field, and that cast fails if the view is of
    // another class.
    view = Utils.findRequiredView(source, R.id.et_address_search, "field 'etAddressSearch', method 'onSearchClick', and method 'onSearchFocus'");
    target.etAddressSearch = Utils.castView(view, R.id.et_address_search, "field 'etAddressSearch'", EditText.class);
    addressSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onSearchClick(v);
      }
    });
    // Focus changes are not debounced, so every gain or loss of focus reaches onSearchFocus
    // together with the new focus state.
    view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
      @Override
      public void onFocusChange(View v, boolean hasFocus) {
        target.onSearchFocus(v, hasFocus);
      }
    });
    target.groupSearchResult = Utils.findRequiredView(source, R.id.group_search_result, "field 'groupSearchResult'");
    view = Utils.findRequiredView(source, R.id.bt_nearby_address, "field 'btNearbyAddress' and method 'onNearbyAddressClick'");
    target.btNearbyAddress = view;
    nearbyAddressView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onNearbyAddressClick(v);
      }
    });
    // Only a click handler is bound here. The background view is not stored on the fragment, so
    // searchBackgroundView is the only reference unbind can use.
    view = Utils.findRequiredView(source, R.id.bgr_search, "method 'onOutsideClick'");
    searchBackgroundView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onOutsideClick(v);
      }
    });
  }

  /**
   * The target is cleared first, so a second unbind is caught by the null check and throws before
   * it touches any view.
   */
  @Override
  public void unbind() {
    AddressEditFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLayoutStreetNumber = null;
    target.mLayoutStreetName = null;
    target.mLayoutBuildingApt = null;
    target.mStreetName = null;
    target.mStreetNumber = null;
    target.mBuildingApt = null;
    target.mPostcode = null;
    target.mCity = null;
    target.mStateRegion = null;
    target.mCountrySpinner = null;
    target.rvAddressResult = null;
    target.pbAddressSearch = null;
    target.etAddressSearch = null;
    target.groupSearchResult = null;
    target.btNearbyAddress = null;

    addressSearchView.setOnClickListener(null);
    // Both listeners set on the search box are removed, so the view no longer refers back to the
    // handlers that call into the fragment.
    addressSearchView.setOnFocusChangeListener(null);
    addressSearchView = null;
    nearbyAddressView.setOnClickListener(null);
    nearbyAddressView = null;
    searchBackgroundView.setOnClickListener(null);
    searchBackgroundView = null;
  }
}
