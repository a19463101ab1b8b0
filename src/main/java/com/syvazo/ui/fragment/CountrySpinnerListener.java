/*
 * Stores the chosen country in the settings fragment's preferences whenever the spinner selection
 * changes.
 */
package com.syvazo.ui.fragment;

import android.view.View;
import android.widget.AdapterView;

import java.util.List;

class CountrySpinnerListener implements AdapterView.OnItemSelectedListener {
  final SettingsFragment settingsFragment;
  final List<String> countries;

  CountrySpinnerListener(SettingsFragment settingsFragment, List<String> countries) {
    this.settingsFragment = settingsFragment;
    this.countries = countries;
  }

  @Override
  public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
    // The position indexes countries, so the list must match the spinner's item order; a position
    // past its end throws.
    settingsFragment.appPreferences.setNationCc(countries.get(position));
  }

  @Override
  public void onNothingSelected(AdapterView<?> parent) {
  }
}
