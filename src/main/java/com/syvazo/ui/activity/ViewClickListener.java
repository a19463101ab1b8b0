/*
 * Calls onFabClick on the stored activity for any view it is attached to; the clicked view itself
 * is ignored.
 */
package com.syvazo.ui.activity;

import android.view.View;

/**
 * Forwards view clicks to {@link PersonDetailsActivity}.
 */
class ViewClickListener implements View.OnClickListener {
    final PersonDetailsActivity activity;

    ViewClickListener(PersonDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        this.activity.onFabClick();
    }
}
