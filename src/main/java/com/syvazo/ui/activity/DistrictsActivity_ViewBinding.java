/*
 * Binds the toolbar and twelve district TextViews, precinct through fire, from the layout into
 * DistrictsActivity's fields, and unbind clears the same thirteen fields. Field names differ from
 * view ids in several cases; for example, federal is read from federal_district and citySub from
 * city_sub_district, so renaming an id means changing the matching lookup here.
 */
package com.syvazo.ui.activity;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.syvazo.R;

public class DistrictsActivity_ViewBinding implements Unbinder {
  private DistrictsActivity target;

  /**
   * Lookups run in order, and each throws IllegalStateException naming its field if the id is
   * absent from source or the view is not the requested Toolbar or TextView. A layout missing
   * fire_district therefore fails only after the earlier twelve fields are already set.
   */
  public DistrictsActivity_ViewBinding(DistrictsActivity target, View source) {
    this.target = target;

    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.precinct = Utils.findRequiredViewAsType(source, R.id.precinct, "field 'precinct'", TextView.class);
    target.federal = Utils.findRequiredViewAsType(source, R.id.federal_district, "field 'federal'", TextView.class);
    target.stateLower = Utils.findRequiredViewAsType(source, R.id.state_lower_district, "field 'stateLower'", TextView.class);
    target.stateUpper = Utils.findRequiredViewAsType(source, R.id.state_upper_district, "field 'stateUpper'", TextView.class);
    target.county = Utils.findRequiredViewAsType(source, R.id.county_district, "field 'county'", TextView.class);
    target.city = Utils.findRequiredViewAsType(source, R.id.city_district, "field 'city'", TextView.class);
    target.citySub = Utils.findRequiredViewAsType(source, R.id.city_sub_district, "field 'citySub'", TextView.class);
    target.village = Utils.findRequiredViewAsType(source, R.id.village_district, "field 'village'", TextView.class);
    target.school = Utils.findRequiredViewAsType(source, R.id.school_district, "field 'school'", TextView.class);
    target.schoolSub = Utils.findRequiredViewAsType(source, R.id.school_sub_district, "field 'schoolSub'", TextView.class);
    target.judicial = Utils.findRequiredViewAsType(source, R.id.judicial_district, "field 'judicial'", TextView.class);
    target.fire = Utils.findRequiredViewAsType(source, R.id.fire_district, "field 'fire'", TextView.class);
  }

  @Override
  public void unbind() {
    DistrictsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a repeat unbind throw rather than silently nulling the fields
    // again.
    this.target = null;

    target.mToolbar = null;
    target.precinct = null;
    target.federal = null;
    target.stateLower = null;
    target.stateUpper = null;
    target.county = null;
    target.city = null;
    target.citySub = null;
    target.village = null;
    target.school = null;
    target.schoolSub = null;
    target.judicial = null;
    target.fire = null;
  }
}
