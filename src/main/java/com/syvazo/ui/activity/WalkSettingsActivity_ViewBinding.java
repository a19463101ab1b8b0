/*
 * Binds a WalkSettingsActivity's toolbar, list spinner, optional-section toggle and container,
 * list-name input and its layout, and four spinners for contact status, type, method and survey.
 * The show_optional view serves as both a typed field and a click target; clicks call
 * expandCollapseOptional, which takes no view argument. The constructor performs every lookup in
 * order, so a missing view stops binding partway. unbind nulls all ten fields and detaches the
 * toggle's listener, and only the first call succeeds.
 */
package com.syvazo.ui.activity;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatSpinner;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syvazo.R;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public class WalkSettingsActivity_ViewBinding implements Unbinder {
  private WalkSettingsActivity target;

  /**
   * The untyped reference to the toggle view lets unbind remove its listener after the typed
   * activity field has been cleared.
   */
  private View optionalToggleView;

  public WalkSettingsActivity_ViewBinding(final WalkSettingsActivity target, View source) {
    this.target = target;

    View view;
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mListSpinner = Utils.findRequiredViewAsType(source, R.id.list_spinner, "field 'mListSpinner'", AppCompatSpinner.class);
    // The description names both the field and the method, so a lookup failure identifies both
    // uses of this id.
    view = Utils.findRequiredView(source, R.id.show_optional, "field 'mOptionalExpandToggle' and method 'expandCollapseOptional'");
    // castView checks that the already-found view is a TextView, because findRequiredView returns
    // a plain View.
    target.mOptionalExpandToggle = Utils.castView(view, R.id.show_optional, "field 'mOptionalExpandToggle'", TextView.class);
    optionalToggleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.expandCollapseOptional();
      }
    });
    target.mOptionalContainer = Utils.findRequiredView(source, R.id.container_optional, "field 'mOptionalContainer'");
    target.mListNameInputLayout = Utils.findRequiredViewAsType(source, R.id.input_layout_list_name, "field 'mListNameInputLayout'", TextInputLayout.class);
    target.mListNameInput = Utils.findRequiredViewAsType(source, R.id.text_input_list_name, "field 'mListNameInput'", TextInputEditText.class);
    target.mContactStatusSpinner = Utils.findRequiredViewAsType(source, R.id.contact_status_spinner, "field 'mContactStatusSpinner'", AppCompatSpinner.class);
    target.mContactTypeSpinner = Utils.findRequiredViewAsType(source, R.id.contact_type_spinner, "field 'mContactTypeSpinner'", AppCompatSpinner.class);
    target.mContactMethodSpinner = Utils.findRequiredViewAsType(source, R.id.contact_method_spinner, "field 'mContactMethodSpinner'", AppCompatSpinner.class);
    target.mSurveySpinner = Utils.findRequiredViewAsType(source, R.id.survey_spinner, "field 'mSurveySpinner'", AppCompatSpinner.class);
  }

  @Override
  public void unbind() {
    WalkSettingsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.mListSpinner = null;
    target.mOptionalExpandToggle = null;
    target.mOptionalContainer = null;
    target.mListNameInputLayout = null;
    target.mListNameInput = null;
    target.mContactStatusSpinner = null;
    target.mContactTypeSpinner = null;
    target.mContactMethodSpinner = null;
    target.mSurveySpinner = null;

    // Detaching the listener matters because the anonymous listener captures the activity, so the
    // view would otherwise keep the activity reachable.
    optionalToggleView.setOnClickListener(null);
    optionalToggleView = null;
  }
}
