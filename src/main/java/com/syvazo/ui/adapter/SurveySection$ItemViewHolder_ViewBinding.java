package com.syvazo.ui.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.syvazo.R;

/**
 * Looks up the title and subtitle views of a SurveySection item holder when the holder is created.
 * unbind clears both references, and a second unbind throws because the target is already gone.
 */
public class SurveySection$ItemViewHolder_ViewBinding implements Unbinder {
  private SurveySection.ItemViewHolder target;

  public SurveySection$ItemViewHolder_ViewBinding(SurveySection.ItemViewHolder target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing from the item layout or the view is not a TextView,
    // so both ids must exist.
    target.title = Utils.findRequiredViewAsType(source, R.id.survey_title, "field 'title'", TextView.class);
    target.subtitle = Utils.findRequiredViewAsType(source, R.id.survey_subtitle, "field 'subtitle'", TextView.class);
  }

  @Override
  public void unbind() {
    SurveySection.ItemViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.subtitle = null;
  }
}
