/*
 * Posts donations through DonationsApi and reports each post as a status and donation pair on a
 * BehaviorSubject. saveDonation hands the donation to postDonation, which cancels a pending post,
 * emits LOADING with the donation, and then on the main thread emits either the server's donation
 * as IDLE followed by IDLE with blankDonation, or ERROR followed by IDLE with blankDonation.
 * isPlaceholder lets subscribers tell the blankDonation pairs apart by identity.
 */
package com.syvazo.api;

import com.syvazo.api.model.donations.Donation;
import com.syvazo.api.model.donations.DonationResponse;
import com.syvazo.manager.AppPreferences;
import com.syvazo.utils.AnalyticsUtils;

import androidx.core.util.Pair;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.subjects.BehaviorSubject;
import timber.log.Timber;

/**
 * A single-point source for saving donations.
 */
public class DonationSource {

    public enum Status {IDLE, LOADING, ERROR}

    /**
     * Replays the last pair to new subscribers, so one that joins after a post ends sees IDLE with
     * the placeholder.
     */
    private BehaviorSubject<Pair<Status, Donation>> donationSubject;
    private DonationsApi donationsApi;
    private Disposable postDisposable;
    /**
     * Compared by reference in isPlaceholder, so an equal but different Donation is never taken
     * for it.
     */
    private final Donation blankDonation = new Donation();

    public DonationSource(DonationsApi donationsApi, AppPreferences preferencesManager) {
        this.donationsApi = donationsApi;
        donationSubject = BehaviorSubject.create();
    }

    /**
     * Perform the API call to save a donation.
     *
     * @param donation the donation structure used to create the API query.
     */
    private void postDonation(final Donation donation) {
        // Disposing a pending post means its result or error is never emitted.
        if (postDisposable != null && !postDisposable.isDisposed()) {
            postDisposable.dispose();
        }
        donationSubject.onNext(Pair.create(Status.LOADING, donation));

        DonationResponse response = new DonationResponse();
        response.donation = donation;
        postDisposable = donationsApi.postDonation(response)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<DonationResponse>() {
                    @Override
                    public void accept(DonationResponse response) throws Exception {
                        Timber.d("Posted donation for donor with id %s", response.donation.donorId);
                        donationSubject.onNext(Pair.create(Status.IDLE, response.donation));
                        // The trailing placeholder pair leaves the stream in a neutral IDLE state
                        // after the real result.
                        donationSubject.onNext(Pair.create(Status.IDLE, blankDonation));
                        AnalyticsUtils.logAnalyticsEvent("save_donation");
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        Timber.d(throwable, "Donation post error :::::::::::");
                        // ERROR is followed at once by IDLE, so a late subscriber sees only the
                        // IDLE placeholder.
                        donationSubject.onNext(Pair.create(Status.ERROR, blankDonation));
                        donationSubject.onNext(Pair.create(Status.IDLE, blankDonation));
                    }
                });
    }

    /**
     * Save a donation.
     *
     * @param donation the donation structure to save.
     */
    public void saveDonation(Donation donation) {
        postDonation(donation);
    }

    /**
     * Gets the publisher that reports status of the current donation post.
     *
     * @return an observable that can be subscribed to for status updates.
     */
    public Observable<Pair<Status, Donation>> getDonationStatus() {
        return donationSubject;
    }

    public boolean isPlaceholder(Donation donation) {
        return donation == blankDonation;
    }
}
