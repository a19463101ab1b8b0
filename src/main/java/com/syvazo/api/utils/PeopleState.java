/*
 * Status of a people operation with total, completed and failed counts, all starting at zero.
 */
package com.syvazo.api.utils;

import com.syvazo.api.PeopleSource;

public class PeopleState {
    /**
     * A single shared IDLE instance with every count at zero.
     */
    public static final PeopleState idle = new PeopleState(PeopleSource.Status.IDLE);
    public PeopleState(PeopleSource.Status status) {
        this.status = status;
    }

    public PeopleSource.Status status;
    public int totalCount;
    public int completedCount;
    public int failedCount;

}
