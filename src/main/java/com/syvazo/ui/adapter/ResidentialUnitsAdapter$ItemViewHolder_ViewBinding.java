package com.syvazo.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.syvazo.R;

/**
 * Fills the five view fields of a ResidentialUnitsAdapter row holder from the row's view, and
 * clears them again in unbind. ButterKnife.bind in the holder's constructor pairs with this class.
 * The target is dropped on unbind, so a second unbind throws rather than clearing nothing.
 */
public class ResidentialUnitsAdapter$ItemViewHolder_ViewBinding implements Unbinder {
  private ResidentialUnitsAdapter.ItemViewHolder target;

  public ResidentialUnitsAdapter$ItemViewHolder_ViewBinding(
      ResidentialUnitsAdapter.ItemViewHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent from the layout or the view is not of the
    // requested class. A layout missing any of these five ids fails when the holder is created.
    target.itemIcon = Utils.findRequiredViewAsType(source, R.id.item_icon, "field 'itemIcon'", ImageView.class);
    target.unitAddress = Utils.findRequiredViewAsType(source, R.id.unit_address, "field 'unitAddress'", TextView.class);
    target.subitemsCount = Utils.findRequiredViewAsType(source, R.id.number_of_subitems, "field 'subitemsCount'", TextView.class);
    target.unitStatus = Utils.findRequiredViewAsType(source, R.id.unit_status, "field 'unitStatus'", TextView.class);
    target.expandImage = Utils.findRequiredViewAsType(source, R.id.expand_image, "field 'expandImage'", ImageView.class);
  }

  @Override
  public void unbind() {
    ResidentialUnitsAdapter.ItemViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before its fields, so any later unbind call meets the exception above.
    this.target = null;

    target.itemIcon = null;
    target.unitAddress = null;
    target.subitemsCount = null;
    target.unitStatus = null;
    target.expandImage = null;
  }
}
