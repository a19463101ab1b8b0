/*
 * Election details of a donation: cycle, period and period_ngp_code, all kept as strings.
 */
package com.syvazo.api.model.donations;

import com.google.gson.annotations.SerializedName;

public class Election {
    @SerializedName("cycle")
    public String cycle;

    @SerializedName("period")
    public String period;

    @SerializedName("period_ngp_code")
    public String periodNgpCode;
}
