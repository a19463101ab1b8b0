package com.syvazo.api;

import com.syvazo.api.model.donations.DonationResponse;

import io.reactivex.Observable;

import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * Retrofit endpoint. The donation travels wrapped in a DonationResponse body, and so does the
 * reply.
 */
public interface DonationsApi {

    /**
     * Saves a donation.
     *
     * @param donationPost a {@link DonationResponse} holding a single donation
     * @return an async response containing the posted donation
     */
    @POST("api/v1/donations?")
    Observable<DonationResponse> postDonation(@Body DonationResponse donationPost);
}
