/*
 * Binds the four TextViews of a MembershipsAdapter.ItemViewHolder to their ids in the membership
 * row layout, and clears them on unbind.
 */
package com.syvazo.ui.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.syvazo.R;

public class MembershipsAdapter$ItemViewHolder_ViewBinding implements Unbinder {

    private MembershipsAdapter.ItemViewHolder target;

    public MembershipsAdapter$ItemViewHolder_ViewBinding(
            MembershipsAdapter.ItemViewHolder target,
            View source) {
        this.target = target;
        // Each lookup is required: a missing id or a view that is not a TextView throws, and the
        // quoted field name appears in that error.
        target.membership = Utils.findRequiredViewAsType(source, R.id.membership, "field 'membership'",
                TextView.class);
        target.startedOn = Utils.findRequiredViewAsType(source, R.id.started_on, "field 'startedOn'",
                TextView.class);
        target.expiresOn = Utils.findRequiredViewAsType(source, R.id.expires_on, "field 'expiresOn'",
                TextView.class);
        target.status = Utils.findRequiredViewAsType(source, R.id.status, "field 'status'", TextView.class);
    }

    @Override
    public void unbind() {
        MembershipsAdapter.ItemViewHolder target = this.target;
        // A second unbind throws an IllegalStateException, because the first call set target to
        // null.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // The target is dropped first, then each field is set to null, so the holder no longer
        // keeps the row's views alive.
        this.target = null;

        target.membership = null;
        target.startedOn = null;
        target.expiresOn = null;
        target.status = null;
    }
}
