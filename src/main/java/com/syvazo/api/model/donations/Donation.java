/*
 * One donation record: the amount as a whole number of cents (2500 means 25.00), the donor id, the
 * success time kept as a raw string, the election and two type strings.
 */
package com.syvazo.api.model.donations;

import com.google.gson.annotations.SerializedName;

public class Donation {
    @SerializedName("amount_in_cents")
    public int amountInCents;

    @SerializedName("donor_id")
    public int donorId;

    @SerializedName("succeeded_at")
    public String succeededAt;

    @SerializedName("election")
    public Election election;

    @SerializedName("payment_type_name")
    public String paymentTypeName;

    @SerializedName("fec_type")
    public String fecType;
}
