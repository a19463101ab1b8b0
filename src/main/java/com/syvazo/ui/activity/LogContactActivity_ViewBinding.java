/*
 * Connects a LogContactActivity to its layout with ButterKnife. The toolbar, three spinners and
 * the note field are only looked up and stored. Each of the five support-level views also gets a
 * debouncing click listener that calls the matching activity method, and is kept in a field here
 * so unbind can detach that listener. unbind may run once after the constructor; it nulls every
 * activity view field and the listeners, and a second call throws IllegalStateException.
 */
package com.syvazo.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syvazo.R;

public class LogContactActivity_ViewBinding implements Unbinder {
  private LogContactActivity target;

  /**
   * The same view as mStrongOppose, held so unbind can remove its listener after the activity
   * field is cleared; the four fields below do the same for their levels.
   */
  private View strongOpposeView;

  private View weakOpposeView;

  private View undecidedView;

  private View weakSupportView;

  private View strongSupportView;

  /**
   * If a required id is missing from source, or its view is of the wrong type, Utils throws, so
   * the layout must contain every id used here.
   */
  public LogContactActivity_ViewBinding(LogContactActivity target, View source) {
    this.target = target;

    View view;
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    // The spinners are only stored; no listener is set on them here, so their selection handling
    // lies with the activity.
    target.mContactTypeSpinner = Utils.findRequiredViewAsType(source, R.id.contact_type_spinner, "field 'mContactTypeSpinner'", Spinner.class);
    target.mContactMethodSpinner = Utils.findRequiredViewAsType(source, R.id.contact_method_spinner, "field 'mContactMethodSpinner'", Spinner.class);
    target.mContactStatusSpinner = Utils.findRequiredViewAsType(source, R.id.contact_status_spinner, "field 'mContactStatusSpinner'", Spinner.class);
    target.mNote = Utils.findRequiredViewAsType(source, R.id.note, "field 'mNote'", EditText.class);
    view = Utils.findRequiredView(source, R.id.strong_oppose, "field 'mStrongOppose' and method 'onStrongOpposeClick'");
    target.mStrongOppose = Utils.castView(view, R.id.strong_oppose, "field 'mStrongOppose'", TextView.class);
    strongOpposeView = view;
    // Captures the target parameter, so the activity keeps receiving clicks until unbind detaches
    // this listener; the debouncing base class drops rapid repeat clicks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onStrongOpposeClick();
      }
    });
    // The text view paired with each level is bound without a listener, so only the level views
    // react to taps.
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
  }

  @Override
  public void unbind() {
    LogContactActivity target = this.target;
    // Detects a repeated unbind; nothing is changed in that case.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.mToolbar = null;
    target.mContactTypeSpinner = null;
    target.mContactMethodSpinner = null;
    target.mContactStatusSpinner = null;
    target.mNote = null;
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

    // Runs after the fields are nulled and uses this object's own references, since the activity
    // no longer holds the views.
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
  }
}
