/*
 * Binds the survey question fragment's title, text input, radio container and group, progress
 * text, and previous and next buttons to the layout. Only the previous and next buttons get click
 * listeners, which unbind removes after nulling all bound fields.
 */
package com.syvazo.ui.fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syvazo.R;

public class SurveyQuestionFragment_ViewBinding implements Unbinder {
  /**
   * Non-null only while bound; unbind's null check relies on it.
   */
  private SurveyQuestionFragment target;

  private View prevView;

  private View nextView;

  public SurveyQuestionFragment_ViewBinding(final SurveyQuestionFragment target, View source) {
    this.target = target;

    View view;
    target.mQuestionTitle = Utils.findRequiredViewAsType(source, R.id.question, "field 'mQuestionTitle'", TextView.class);
    target.mTextInput = Utils.findRequiredViewAsType(source, R.id.text_input, "field 'mTextInput'", EditText.class);
    // Stored as a plain View with no cast, so any container type fits this id.
    target.mRadioContainer = Utils.findRequiredView(source, R.id.radio_container, "field 'mRadioContainer'");
    target.mRadioGroup = Utils.findRequiredViewAsType(source, R.id.radio_group, "field 'mRadioGroup'", RadioGroup.class);
    // Each navigation button is looked up once, cast for the field, and reused as the click
    // target.
    view = Utils.findRequiredView(source, R.id.prev, "field 'mPrev' and method 'onPreviousClicked'");
    target.mPrev = Utils.castView(view, R.id.prev, "field 'mPrev'", TextView.class);
    prevView = view;
    // Debouncing swallows repeat clicks until the main thread re-enables them, so a quick double
    // tap calls onPreviousClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onPreviousClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.next, "field 'mNext' and method 'onNextClicked'");
    target.mNext = Utils.castView(view, R.id.next, "field 'mNext'", TextView.class);
    nextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onNextClicked();
      }
    });
    target.mProgressText = Utils.findRequiredViewAsType(source, R.id.progress_number, "field 'mProgressText'", TextView.class);
  }

  @Override
  public void unbind() {
    SurveyQuestionFragment target = this.target;
    // target is cleared before the fields, so calling unbind twice throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mQuestionTitle = null;
    target.mTextInput = null;
    target.mRadioContainer = null;
    target.mRadioGroup = null;
    target.mPrev = null;
    target.mNext = null;
    target.mProgressText = null;

    // Removing the listeners drops the views' references back to the fragment.
    prevView.setOnClickListener(null);
    prevView = null;
    nextView.setOnClickListener(null);
    nextView = null;
  }
}
