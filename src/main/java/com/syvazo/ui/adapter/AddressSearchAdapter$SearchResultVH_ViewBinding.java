/*
 * Connects a SearchResultVH's tvAddress field to the R.id.tv_address view inside the row layout,
 * and disconnects it again on unbind.
 */
package com.syvazo.ui.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.syvazo.R;

public class AddressSearchAdapter$SearchResultVH_ViewBinding implements Unbinder {

    private AddressSearchAdapter.SearchResultVH target;

    public AddressSearchAdapter$SearchResultVH_ViewBinding(AddressSearchAdapter.SearchResultVH target, View source) {

        this.target = target;
        // The string names the field in the exception that ButterKnife throws if the view is
        // missing or is not a TextView, so a layout change fails when the row is built.
        target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'",
                TextView.class);
    }

    @Override
    public void unbind() {
        AddressSearchAdapter.SearchResultVH target = this.target;
        // unbind works once; a second call finds target already null and throws.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            // target is cleared before the fields, so the holder's view reference is released even
            // though the local copy is still used below.
            this.target = null;

            target.tvAddress = null;
        }
    }
}
