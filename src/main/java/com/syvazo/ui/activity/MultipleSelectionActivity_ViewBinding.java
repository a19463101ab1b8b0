/*
 * Binds the title, options container, toolbar and main icon of a MultipleSelectionActivity by id,
 * without listeners; unbind clears all four once and throws on a second call.
 */
package com.syvazo.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.syvazo.R;

public class MultipleSelectionActivity_ViewBinding implements Unbinder {
  private MultipleSelectionActivity target;

  public MultipleSelectionActivity_ViewBinding(MultipleSelectionActivity target, View source) {
    this.target = target;

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'tvTitle'", TextView.class);
    target.llOptions = Utils.findRequiredViewAsType(source, R.id.ll_options, "field 'llOptions'", LinearLayout.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    // Subclasses such as MultiplePartiesSelectionActivity set this icon, which is non-null only
    // between binding and unbind.
    target.ivMainIcon = Utils.findRequiredViewAsType(source, R.id.main_icon, "field 'ivMainIcon'", ImageView.class);
  }

  @Override
  public void unbind() {
    MultipleSelectionActivity target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.tvTitle = null;
    target.llOptions = null;
    target.toolbar = null;
    target.ivMainIcon = null;
  }
}
