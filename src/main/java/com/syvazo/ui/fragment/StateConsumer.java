/*
 * Reacts to each emitted CanvassState by updating CanvassMapFragment directly: loading indicators,
 * the status text, the camera and a running progress count. It touches the fragment's views and
 * dialogs, so it has to be delivered on the thread that owns them.
 */
package com.syvazo.ui.fragment;

import com.syvazo.R;
import com.syvazo.api.utils.CanvassState;
import com.syvazo.utils.AnalyticsUtils;

import io.reactivex.functions.Consumer;

class StateConsumer implements Consumer<CanvassState> {
    CanvassMapFragment canvassMapFragment;

    StateConsumer(CanvassMapFragment canvassMapFragment) {
        this.canvassMapFragment = canvassMapFragment;
    }

    @Override
    public void accept(CanvassState canvassState) throws Exception {
        switch (canvassState.status) {
            case LOADING:
                canvassMapFragment.showLoading(false);
                break;
            case IDLE:
                // With no location yet, only a waiting message is shown. Once a location exists,
                // the camera moves to it and the status is hidden. onIdleState runs in both cases.
                if (canvassMapFragment.lastLocation == null) {
                    canvassMapFragment.showStatus(canvassMapFragment.getString(R.string.waiting_location));
                } else {
                    canvassMapFragment.map.animateCamera(canvassMapFragment.getMapUpdate(canvassMapFragment.lastLocation));
                    canvassMapFragment.hideStatus();
                }
                canvassMapFragment.onIdleState();
                break;
            case ERROR:
                canvassMapFragment.hideStatus();
                break;
            case SYNCING_HOUSEHOLD:
                AnalyticsUtils.logAnalyticsEvent("sync_households");
                canvassMapFragment.showLoading(true);
                break;
            case IN_PROGRESS:
                // Counts accumulate across IN_PROGRESS events. A running total of 3 plus a count
                // of 2 gives 5, which is pushed to the dialog if one exists and is kept either
                // way.
                canvassMapFragment.progressCount += canvassState.getCount();

                if (canvassMapFragment.progressDialog != null) {
                    canvassMapFragment.progressDialog.setProgress(canvassMapFragment.progressCount);
                }
                break;
        }
    }
}
