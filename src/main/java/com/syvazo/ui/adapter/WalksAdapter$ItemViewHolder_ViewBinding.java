package com.syvazo.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.syvazo.R;

/**
 * Looks up the four view fields of a WalksAdapter row holder from its view when the holder is
 * created. unbind clears all four, and a second unbind throws because the target is already gone.
 */
public class WalksAdapter$ItemViewHolder_ViewBinding implements Unbinder {
  private WalksAdapter.ItemViewHolder target;

  public WalksAdapter$ItemViewHolder_ViewBinding(WalksAdapter.ItemViewHolder target, View source) {
    this.target = target;

    // Each required lookup throws if the id is missing from the walk layout or the view is of
    // another class.
    target.headerImage = Utils.findRequiredViewAsType(source, R.id.header_image, "field 'headerImage'", ImageView.class);
    target.progressCount = Utils.findRequiredViewAsType(source, R.id.walk_progress_count, "field 'progressCount'", TextView.class);
    target.walkTitle = Utils.findRequiredViewAsType(source, R.id.walk_title, "field 'walkTitle'", TextView.class);
    target.walkSubtitle = Utils.findRequiredViewAsType(source, R.id.walk_subtitle, "field 'walkSubtitle'", TextView.class);
  }

  @Override
  public void unbind() {
    WalksAdapter.ItemViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the target first means any later unbind hits the exception above.
    this.target = null;

    target.headerImage = null;
    target.progressCount = null;
    target.walkTitle = null;
    target.walkSubtitle = null;
  }
}
