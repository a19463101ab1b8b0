/*
 * Status of a sites-and-surveys operation, plus an error label when it is built from a throwable.
 */
package com.syvazo.api.utils;

import com.syvazo.api.ApiHelper;
import com.syvazo.api.SitesAndSurveysSource;
import com.syvazo.utils.NumberedLabel;

public class SitesAndSurveysState {
    public SitesAndSurveysSource.Status status;
    public NumberedLabel error;

    public SitesAndSurveysState(SitesAndSurveysSource.Status status) {
        this.status = status;
    }

    /**
     * ApiHelper.toErrorWrapper converts the throwable; the status-only constructor leaves error
     * null.
     */
    public SitesAndSurveysState(SitesAndSurveysSource.Status status, Throwable throwable) {
        this.status = status;
        this.error = ApiHelper.toErrorWrapper(throwable);


    }
}
