/*
 * Connects the canvass person details layout to CanvassPersonDetailsActivity. The constructor
 * looks up each required view in source, casts it and stores it in an activity field. It also
 * attaches debounced click listeners that call the activity's handlers for the two action buttons,
 * the five support-level buttons, the header image and the survey container. Views with listeners
 * are also kept in this object's own fields, so unbind can detach them after it has nulled the
 * activity's fields. The binding is single use: unbind may run once.
 */
package com.syvazo.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syvazo.R;
import com.syvazo.ui.widget.RoundedLetterView;

import de.hdodenhof.circleimageview.CircleImageView;

public class CanvassPersonDetailsActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, and that null is how a second unbind call is detected.
   */
  private CanvassPersonDetailsActivity target;

  /**
   * Each view* field holds the plain View behind one click binding; unbind needs these because it
   * nulls the activity's copies before it detaches listeners.
   */
  private View viewActionButton1;

  private View viewActionButton2;

  private View viewStrongSupport;

  private View viewStrongOppose;

  private View viewWeakOppose;

  private View viewUndecided;

  private View viewWeakSupport;

  /**
   * The header image and survey container get no activity field, so these two references are the
   * only ones kept for them.
   */
  private View viewHeaderBgImage;

  private View viewSurveyContainer;

  /**
   * Lookups run top to bottom, and each throws IllegalStateException quoting its description
   * string when the id is missing from source or the view is not the requested class; fields set
   * before the failing lookup stay assigned.
   */
  public CanvassPersonDetailsActivity_ViewBinding(final CanvassPersonDetailsActivity target,
      View source) {
    this.target = target;

    // Reused for every view that gets a listener; each one is copied into its view* field right
    // after lookup, before the next lookup overwrites it.
    View view;
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mAvatar = Utils.findRequiredViewAsType(source, R.id.avatar, "field 'mAvatar'", CircleImageView.class);
    target.mCircledInitials = Utils.findRequiredViewAsType(source, R.id.circled_initials, "field 'mCircledInitials'", RoundedLetterView.class);
    target.mFirstLastName = Utils.findRequiredViewAsType(source, R.id.first_last_name, "field 'mFirstLastName'", TextView.class);
    target.mSummary = Utils.findRequiredViewAsType(source, R.id.person_summary, "field 'mSummary'", TextView.class);
    target.mSupportLevelSummary = Utils.findRequiredViewAsType(source, R.id.person_support_level, "field 'mSupportLevelSummary'", TextView.class);
    target.mLastContactText = Utils.findRequiredViewAsType(source, R.id.last_contact_date_text, "field 'mLastContactText'", TextView.class);
    target.mLastContactLabel = Utils.findRequiredViewAsType(source, R.id.last_contact_label, "field 'mLastContactLabel'", TextView.class);
    target.mMarkedCompleteDateText = Utils.findRequiredViewAsType(source, R.id.marked_complete_date_text, "field 'mMarkedCompleteDateText'", TextView.class);
    target.mMarkedCompleteLabel = Utils.findRequiredViewAsType(source, R.id.marked_complete_label, "field 'mMarkedCompleteLabel'", TextView.class);
    target.mContactRadioGroup = Utils.findRequiredViewAsType(source, R.id.contact_status_radio_group, "field 'mContactRadioGroup'", RadioGroup.class);
    target.mContactMethodSpinner = Utils.findRequiredViewAsType(source, R.id.contact_method_spinner, "field 'mContactMethodSpinner'", Spinner.class);
    // Taken as a plain View with no cast, so any view type at this id is accepted.
    target.mContactMethodTypeContainer = Utils.findRequiredView(source, R.id.contact_type_method_spinner_container, "field 'mContactMethodTypeContainer'");
    target.mNote = Utils.findRequiredViewAsType(source, R.id.add_note, "field 'mNote'", EditText.class);
    // Found uncast first so one instance serves both the TextView field and listener removal; the
    // description names the field and the method, so a missing id reports both.
    view = Utils.findRequiredView(source, R.id.action_button_1, "field 'mActionButton1' and method 'onActionButton1Click'");
    // castView throws if the view found at action_button_1 is not a TextView.
    target.mActionButton1 = Utils.castView(view, R.id.action_button_1, "field 'mActionButton1'", TextView.class);
    viewActionButton1 = view;
    // ButterKnife's DebouncingOnClickListener ignores a click that arrives before its main-thread
    // re-enable post has run, and that flag is shared by all such listeners, so a fast double tap,
    // even across two buttons here, reaches only one handler.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onActionButton1Click();
      }
    });
    view = Utils.findRequiredView(source, R.id.action_button_2, "field 'mActionButton2' and method 'onActionButton2Click'");
    target.mActionButton2 = Utils.castView(view, R.id.action_button_2, "field 'mActionButton2'", TextView.class);
    viewActionButton2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onActionButton2Click();
      }
    });
    target.mDoNotContactProfile = Utils.findRequiredViewAsType(source, R.id.do_not_contact_profile, "field 'mDoNotContactProfile'", TextView.class);
    // The five support-level buttons repeat this pattern in the order strong oppose, weak oppose,
    // undecided, weak support, strong support; each is followed by its separate label TextView,
    // which gets no listener.
    view = Utils.findRequiredView(source, R.id.strong_oppose, "field 'mStrongOppose' and method 'onStrongOpposeClick'");
    target.mStrongOppose = Utils.castView(view, R.id.strong_oppose, "field 'mStrongOppose'", TextView.class);
    viewStrongOppose = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onStrongOpposeClick();
      }
    });
    target.mStrongOpposeText = Utils.findRequiredViewAsType(source, R.id.strong_oppose_text, "field 'mStrongOpposeText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.weak_oppose, "field 'mWeakOppose' and method 'onWeakOpposeClick'");
    target.mWeakOppose = Utils.castView(view, R.id.weak_oppose, "field 'mWeakOppose'", TextView.class);
    viewWeakOppose = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onWeakOpposeClick();
      }
    });
    target.mWeakOpposeText = Utils.findRequiredViewAsType(source, R.id.weak_oppose_text, "field 'mWeakOpposeText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.undecided, "field 'mUndecided' and method 'onUndecidedClick'");
    target.mUndecided = Utils.castView(view, R.id.undecided, "field 'mUndecided'", TextView.class);
    viewUndecided = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onUndecidedClick();
      }
    });
    target.mUndecidedText = Utils.findRequiredViewAsType(source, R.id.undecided_text, "field 'mUndecidedText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.weak_support, "field 'mWeakSupport' and method 'onWeakSupportClick'");
    target.mWeakSupport = Utils.castView(view, R.id.weak_support, "field 'mWeakSupport'", TextView.class);
    viewWeakSupport = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onWeakSupportClick();
      }
    });
    target.mWeakSupportText = Utils.findRequiredViewAsType(source, R.id.weak_support_text, "field 'mWeakSupportText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.strong_support, "field 'mStrongSupport' and method 'onStrongSupportClick'");
    target.mStrongSupport = Utils.castView(view, R.id.strong_support, "field 'mStrongSupport'", TextView.class);
    viewStrongSupport = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onStrongSupportClick();
      }
    });
    target.mStrongSupportText = Utils.findRequiredViewAsType(source, R.id.strong_support_text, "field 'mStrongSupportText'", TextView.class);
    target.mTapToViewFullProfile = Utils.findRequiredViewAsType(source, R.id.view_full_profile, "field 'mTapToViewFullProfile'", TextView.class);
    // Click-only binding: the description names just the viewFullProfile method, and no activity
    // field is set.
    view = Utils.findRequiredView(source, R.id.header_bg_image, "method 'viewFullProfile'");
    viewHeaderBgImage = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.viewFullProfile();
      }
    });
    view = Utils.findRequiredView(source, R.id.survey_container, "method 'onSurveyClick'");
    viewSurveyContainer = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onSurveyClick();
      }
    });
  }

  /**
   * Clearing this.target before touching anything else makes a repeated call throw instead of
   * nulling fields on an already released activity.
   */
  @Override
  public void unbind() {
    CanvassPersonDetailsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls all twenty-eight view fields the constructor set, so the activity no longer holds
    // references into the view tree.
    target.mToolbar = null;
    target.mAvatar = null;
    target.mCircledInitials = null;
    target.mFirstLastName = null;
    target.mSummary = null;
    target.mSupportLevelSummary = null;
    target.mLastContactText = null;
    target.mLastContactLabel = null;
    target.mMarkedCompleteDateText = null;
    target.mMarkedCompleteLabel = null;
    target.mContactRadioGroup = null;
    target.mContactMethodSpinner = null;
    target.mContactMethodTypeContainer = null;
    target.mNote = null;
    target.mActionButton1 = null;
    target.mActionButton2 = null;
    target.mDoNotContactProfile = null;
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
    target.mTapToViewFullProfile = null;

    // Removing each listener frees the anonymous listener that captured the activity; all nine
    // views were assigned in the constructor, so none is null here.
    viewActionButton1.setOnClickListener(null);
    viewActionButton1 = null;
    viewActionButton2.setOnClickListener(null);
    viewActionButton2 = null;
    viewStrongOppose.setOnClickListener(null);
    viewStrongOppose = null;
    viewWeakOppose.setOnClickListener(null);
    viewWeakOppose = null;
    viewUndecided.setOnClickListener(null);
    viewUndecided = null;
    viewWeakSupport.setOnClickListener(null);
    viewWeakSupport = null;
    viewStrongSupport.setOnClickListener(null);
    viewStrongSupport = null;
    viewHeaderBgImage.setOnClickListener(null);
    viewHeaderBgImage = null;
    viewSurveyContainer.setOnClickListener(null);
    viewSurveyContainer = null;
  }
}
