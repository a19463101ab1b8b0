/*
 * Progress report for a people operation: a status and a count, plus an error label when it is
 * built from a throwable.
 */
package com.syvazo.api.utils;

import com.syvazo.api.ApiHelper;
import com.syvazo.api.PeopleSource;

public class PeopleProgress {
    /**
     * A single shared IDLE instance whose fields are public and mutable, so any write to it is
     * seen by every holder.
     */
    public static final PeopleProgress idle= new PeopleProgress(PeopleSource.Status.IDLE);



    public PeopleSource.Status status;
    public com.syvazo.utils.NumberedLabel error;
    public int count;

    public PeopleProgress(PeopleSource.Status status, int count) {
        this.status = status;
        this.count = count;

    }
    public PeopleProgress(PeopleSource.Status status) {
        this.status = status;

    }

    /**
     * ApiHelper.toErrorWrapper converts the throwable; the other constructors leave error null.
     */
    public PeopleProgress(PeopleSource.Status status, int count, Throwable throwable) {
        this.status = status;
        this.count = count;
        this.error = ApiHelper.toErrorWrapper(throwable);

    }
}
