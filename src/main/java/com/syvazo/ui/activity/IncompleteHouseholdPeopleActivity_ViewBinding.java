/*
 * Connects an IncompleteHouseholdPeopleActivity to the views of its layout with ButterKnife. The
 * constructor looks up each required view by id in source and stores it in a field of the
 * activity. For eight views it also installs a debouncing click listener that calls the matching
 * activity method. Those eight clicked views are also kept in this object's own fields, so unbind
 * can later remove their listeners. The constructor must run first; unbind may then run once,
 * clearing the activity's view fields and the listeners, and a second call throws
 * IllegalStateException.
 */
package com.syvazo.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syvazo.R;

public class IncompleteHouseholdPeopleActivity_ViewBinding implements Unbinder {
  /**
   * The bound activity; unbind sets it to null, which is how a repeated unbind is detected.
   */
  private IncompleteHouseholdPeopleActivity target;

  /**
   * Kept here rather than read back from the activity, so unbind can remove the listener after the
   * activity fields are nulled; the view fields below serve the same purpose.
   */
  private View actionButton1View;

  private View actionButton2View;

  private View strongOpposeView;

  private View weakOpposeView;

  private View undecidedView;

  private View weakSupportView;

  private View strongSupportView;

  /**
   * The survey container has no activity field, so this is the only reference used to remove its
   * listener.
   */
  private View surveyContainerView;

  /**
   * If an id is missing from source, or its view is of the wrong type, Utils throws and binding
   * stops there, leaving the later fields unset.
   */
  public IncompleteHouseholdPeopleActivity_ViewBinding(IncompleteHouseholdPeopleActivity target,
      View source) {
    this.target = target;

    View view;
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mHouseAddress = Utils.findRequiredViewAsType(source, R.id.tv_house_address, "field 'mHouseAddress'", TextView.class);
    target.mSummary = Utils.findRequiredViewAsType(source, R.id.tv_summary, "field 'mSummary'", TextView.class);
    target.mContactRadioGroup = Utils.findRequiredViewAsType(source, R.id.contact_status_radio_group, "field 'mContactRadioGroup'", RadioGroup.class);
    target.mNote = Utils.findRequiredViewAsType(source, R.id.add_note, "field 'mNote'", EditText.class);
    // A view that is both a field and a click target is found untyped, so the plain View can keep
    // the listener while the activity gets a TextView.
    view = Utils.findRequiredView(source, R.id.action_button_1, "field 'mActionButton1' and method 'onActionButton1Click'");
    target.mActionButton1 = Utils.castView(view, R.id.action_button_1, "field 'mActionButton1'", TextView.class);
    actionButton1View = view;
    // The listener captures the constructor's target parameter, not this.target, so it keeps
    // calling the activity until unbind removes it; the debouncing base class drops rapid repeat
    // clicks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onActionButton1Click();
      }
    });
    view = Utils.findRequiredView(source, R.id.action_button_2, "field 'mActionButton2' and method 'onActionButton2Click'");
    target.mActionButton2 = Utils.castView(view, R.id.action_button_2, "field 'mActionButton2'", TextView.class);
    actionButton2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onActionButton2Click();
      }
    });
    view = Utils.findRequiredView(source, R.id.strong_oppose, "field 'mStrongOppose' and method 'onStrongOpposeClick'");
    target.mStrongOppose = Utils.castView(view, R.id.strong_oppose, "field 'mStrongOppose'", TextView.class);
    strongOpposeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onStrongOpposeClick();
      }
    });
    // Each support level is a pair: the clickable view above and a separate text view, which is
    // bound without a listener.
    target.mStrongOpposeText = Utils.findRequiredViewAsType(source, R.id.strong_oppose_text, "field 'mStrongOpposeText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.weak_oppose, "field 'mWeakOppose' and method 'onWeakOpposeClick'");
    target.mWeakOppose = Utils.castView(view, R.id.weak_oppose, "field 'mWeakOppose'", TextView.class);
    weakOpposeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onWeakOpposeClick();
      }
    });
    target.mWeakOpposeText = Utils.findRequiredViewAsType(source, R.id.weak_oppose_text, "field 'mWeakOpposeText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.undecided, "field 'mUndecided' and method 'onUndecidedClick'");
    target.mUndecided = Utils.castView(view, R.id.undecided, "field 'mUndecided'", TextView.class);
    undecidedView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onUndecidedClick();
      }
    });
    target.mUndecidedText = Utils.findRequiredViewAsType(source, R.id.undecided_text, "field 'mUndecidedText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.weak_support, "field 'mWeakSupport' and method 'onWeakSupportClick'");
    target.mWeakSupport = Utils.castView(view, R.id.weak_support, "field 'mWeakSupport'", TextView.class);
    weakSupportView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onWeakSupportClick();
      }
    });
    target.mWeakSupportText = Utils.findRequiredViewAsType(source, R.id.weak_support_text, "field 'mWeakSupportText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.strong_support, "field 'mStrongSupport' and method 'onStrongSupportClick'");
    target.mStrongSupport = Utils.castView(view, R.id.strong_support, "field 'mStrongSupport'", TextView.class);
    strongSupportView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onStrongSupportClick();
      }
    });
    target.mStrongSupportText = Utils.findRequiredViewAsType(source, R.id.strong_support_text, "field 'mStrongSupportText'", TextView.class);
    // Bound only for its click, so unbind has no activity field to null for this view.
    view = Utils.findRequiredView(source, R.id.survey_container, "method 'onSurveyClick'");
    surveyContainerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onSurveyClick();
      }
    });
  }

  @Override
  public void unbind() {
    IncompleteHouseholdPeopleActivity target = this.target;
    // A second unbind fails here, before anything is changed; nulling this.target just below is
    // what arms this check.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.mToolbar = null;
    target.mHouseAddress = null;
    target.mSummary = null;
    target.mContactRadioGroup = null;
    target.mNote = null;
    target.mActionButton1 = null;
    target.mActionButton2 = null;
    target.mStrongOppose = null;
    target.mStrongOpposeText = null;
    target.mWeakOppose = null;
    target.mWeakOpposeText = null;
    target.mUndecided = null;
    target.mUndecidedText = null;
    target.mWeakSupport = null;
    target.mWeakSupportText = null;
    target.mStrongSupport = null;
    target.mStrongSupportText = null;

    // Listeners are removed through this object's own references, because the activity fields were
    // nulled above; after this no click reaches the activity.
    actionButton1View.setOnClickListener(null);
    actionButton1View = null;
    actionButton2View.setOnClickListener(null);
    actionButton2View = null;
    strongOpposeView.setOnClickListener(null);
    strongOpposeView = null;
    weakOpposeView.setOnClickListener(null);
    weakOpposeView = null;
    undecidedView.setOnClickListener(null);
    undecidedView = null;
    weakSupportView.setOnClickListener(null);
    weakSupportView = null;
    strongSupportView.setOnClickListener(null);
    strongSupportView = null;
    surveyContainerView.setOnClickListener(null);
    surveyContainerView = null;
  }
}
