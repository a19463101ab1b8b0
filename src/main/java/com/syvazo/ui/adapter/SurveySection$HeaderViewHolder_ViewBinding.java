package com.syvazo.ui.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.syvazo.R;

/**
 * Looks up the header title view for a SurveySection header holder when the holder is created.
 * unbind clears the reference, and a second unbind throws because the target is already gone.
 */
public class SurveySection$HeaderViewHolder_ViewBinding implements Unbinder {
  private SurveySection.HeaderViewHolder target;

  public SurveySection$HeaderViewHolder_ViewBinding(SurveySection.HeaderViewHolder target, View source) {
    this.target = target;

    // Throws at construction if header_title is missing from the header layout or is not a
    // TextView.
    target.headerTitle = Utils.findRequiredViewAsType(source, R.id.header_title, "field 'headerTitle'", TextView.class);
  }

  @Override
  public void unbind() {
    SurveySection.HeaderViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.headerTitle = null;
  }
}
