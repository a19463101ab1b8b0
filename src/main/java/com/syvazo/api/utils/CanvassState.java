/*
 * Snapshot of a canvass operation, holding a status plus either a progress count or an error
 * label, each set by the constructor that matches the case.
 */
package com.syvazo.api.utils;

import com.syvazo.api.ApiHelper;
import com.syvazo.api.CanvassSource;
import com.syvazo.utils.NumberedLabel;

public class CanvassState {
    public CanvassSource.Status status;
    private int count;

    public NumberedLabel error;

    /**
     * count is private and has no setter, so only the progress constructor gives it a value other
     * than zero.
     */
    public int getCount() {
        return count;
    }

    public CanvassState(CanvassSource.Status status) {
        this.status = status;
    }

    /**
     * A bare number always means IN_PROGRESS, so new CanvassState(5) yields IN_PROGRESS, count 5
     * and a null error.
     */
    public CanvassState(int progress) {
        this.status = CanvassSource.Status.IN_PROGRESS;
        this.count = progress;
    }

    public CanvassState(CanvassSource.Status status, Throwable throwable) {
        this.status = status;
        this.error = ApiHelper.toErrorWrapper(throwable);
    }

}
