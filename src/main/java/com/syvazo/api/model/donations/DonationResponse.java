/*
 * Wraps the single Donation found under the JSON key donation.
 */
package com.syvazo.api.model.donations;

public class DonationResponse {
    public Donation donation;
}
