/*
 * Connects the five views of a PointPersonAdapter.PointPersonVH (name, last-edited text, avatar
 * image, initials circle, selection mark) to their ids in the row layout, and clears them on
 * unbind.
 */
package com.syvazo.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.syvazo.R;
import com.syvazo.ui.widget.RoundedLetterView;

public class PointPersonAdapter$PointPersonVH_ViewBinding implements Unbinder {

    private PointPersonAdapter.PointPersonVH target;

    public PointPersonAdapter$PointPersonVH_ViewBinding(
            PointPersonAdapter.PointPersonVH target,
            View source) {
        this.target = target;
        target.tvName = Utils.findRequiredViewAsType(source, R.id.name, "field 'tvName'",
                TextView.class);
        // tvLastEditedAt is bound to R.id.last_contact_at; the field name and the id differ, and
        // the quoted name is what appears in the error if the view is missing.
        target.tvLastEditedAt = Utils.findRequiredViewAsType(source, R.id.last_contact_at, "field 'tvLastEditedAt'",
                TextView.class);
        target.ivAvatar = Utils.findRequiredViewAsType(source, R.id.avatar, "field 'ivAvatar'",
                ImageView.class);
        // The initials view must be a RoundedLetterView; a plain view with that id would fail here
        // with an exception that names 'tvInitials'.
        target.tvInitials = Utils.findRequiredViewAsType(source, R.id.circled_initials, "field 'tvInitials'",
                RoundedLetterView.class);
        target.ivPersonSelected = Utils.findRequiredViewAsType(source, R.id.iv_person_selected,
                "field 'ivPersonSelected'", ImageView.class);
    }

    @Override
    public void unbind() {
        PointPersonAdapter.PointPersonVH target = this.target;
        // Only the first unbind succeeds; any later call throws because target has already been
        // cleared.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        // Nulling every field lets the released row views be collected while the holder object may
        // still be referenced elsewhere.
        target.tvName = null;
        target.tvLastEditedAt = null;
        target.ivAvatar = null;
        target.tvInitials = null;
        target.ivPersonSelected = null;
    }
}
