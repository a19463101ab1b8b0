/*
 * Binds the toolbar, the tag_input AutoCompleteTextView and the tags_container FlowLayout into
 * EditTagsActivity, and routes taps on add_tag_button to onAddTagClick. The button is kept only in
 * this class, so unbind can detach its listener after clearing the activity's three fields.
 */
package com.syvazo.ui.activity;

import android.view.View;
import android.widget.AutoCompleteTextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syvazo.R;

import org.apmem.tools.layouts.FlowLayout;

public class EditTagsActivity_ViewBinding implements Unbinder {
  private EditTagsActivity target;

  private View viewAddTagButton;

  public EditTagsActivity_ViewBinding(final EditTagsActivity target, View source) {
    this.target = target;

    View view;
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mTagInput = Utils.findRequiredViewAsType(source, R.id.tag_input, "field 'mTagInput'", AutoCompleteTextView.class);
    target.mTagsContainer = Utils.findRequiredViewAsType(source, R.id.tags_container, "field 'mTagsContainer'", FlowLayout.class);
    view = Utils.findRequiredView(source, R.id.add_tag_button, "method 'onAddTagClick'");
    viewAddTagButton = view;
    // Debounced, so a quick double tap on add_tag_button calls onAddTagClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onAddTagClick();
      }
    });
  }

  @Override
  public void unbind() {
    EditTagsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;
    target.mToolbar = null;
    target.mTagInput = null;
    target.mTagsContainer = null;

    // Detaching the listener drops the anonymous class's captured reference to the activity.
    viewAddTagButton.setOnClickListener(null);
    viewAddTagButton = null;
  }
}
