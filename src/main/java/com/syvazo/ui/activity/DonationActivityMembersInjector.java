/*
 * Gives a DonationActivity its donation and people sources from two stored providers. Nothing is
 * fetched at construction; injectMembers checks for null and then calls each provider once,
 * writing the results into the activity's package-visible fields.
 */
package com.syvazo.ui.activity;

import com.syvazo.api.DonationSource;
import com.syvazo.api.PeopleSource;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class DonationActivityMembersInjector implements MembersInjector<DonationActivity> {
  private final Provider<DonationSource> donationSourceProvider;

  private final Provider<PeopleSource> peopleSourceProvider;

  public DonationActivityMembersInjector(Provider<DonationSource> donationSourceProvider,
      Provider<PeopleSource> peopleSourceProvider) {
    this.donationSourceProvider = donationSourceProvider;
    this.peopleSourceProvider = peopleSourceProvider;
  }

  public static MembersInjector<DonationActivity> create(
      Provider<DonationSource> donationSourceProvider, Provider<PeopleSource> peopleSourceProvider) {
    return new DonationActivityMembersInjector(donationSourceProvider, peopleSourceProvider);
  }

  @Override
  public void injectMembers(DonationActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Donation source is set before people source; the order only matters if a provider's get()
    // throws, leaving the second field unset.
    instance.donationSource = donationSourceProvider.get();
    instance.peopleSource = peopleSourceProvider.get();
  }
}
