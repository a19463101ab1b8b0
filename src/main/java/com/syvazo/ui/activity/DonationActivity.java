/*
 * Takes a donation amount and a payment type for one person and saves them through the donation
 * source. The save menu converts the amount to cents and hands a new Donation to the source. The
 * result comes back as a status and donation pair from getDonationStatus, subscribed in onCreate
 * and disposed in onDestroy. A saved donation triggers a fresh fetch of the donor, sets RESULT_OK
 * and closes the screen, while an error leaves it open with a message.
 */
package com.syvazo.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.appcompat.widget.Toolbar;
import androidx.core.util.Pair;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.syvazo.R;
import com.syvazo.api.DonationSource;
import com.syvazo.api.PeopleSource;
import com.syvazo.api.model.donations.Donation;
import com.syvazo.app.SyvaZoApplication;

import io.reactivex.disposables.CompositeDisposable;

import java.math.BigDecimal;
import java.math.RoundingMode;

import javax.inject.Inject;

import org.joda.time.DateTime;

import timber.log.Timber;

/**
 * Records a donation from a person: the amount and the payment type, saved through
 * DonationSource. Once it is saved the person is fetched again, so their donation totals follow.
 */
public class DonationActivity extends AppCompatActivity {

    public static final String EXTRA_PERSON_ID = "extra-person-id";

    @BindView(R.id.toolbar) Toolbar mToolbar;
    @BindView(R.id.donation_amount) EditText mDonationAmount;
    @BindView(R.id.donation_spinner) AppCompatSpinner mDonationSpinner;

    @Inject DonationSource donationSource;
    @Inject PeopleSource peopleSource;

    /**
     * Read from the intent, 0 when absent, and used as the donor id.
     */
    private int personId;
    private CompositeDisposable disposables = new CompositeDisposable();

    public static Intent createIntent(Context context, int personId) {
        Intent intent = new Intent(context, DonationActivity.class);
        intent.putExtra(EXTRA_PERSON_ID, personId);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_donation);
        ButterKnife.bind(this);
        SyvaZoApplication.getComponent().injectDonation(this);

        setSupportActionBar(mToolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        setTitle(R.string.record_donation);

        personId = getIntent().getIntExtra(EXTRA_PERSON_ID, 0);
        ArrayAdapter<CharSequence> paymentTypes = ArrayAdapter.createFromResource(this,
                R.array.payment_types_arr, android.R.layout.simple_spinner_item);
        paymentTypes.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        mDonationSpinner.setAdapter(paymentTypes);

        // The source replays its last state; the placeholder that ends every save is skipped.
        disposables.add(donationSource.getDonationStatus()
                .subscribe(state -> onDonationStatus(state), error -> Timber.e(error)));
    }

    private void onDonationStatus(Pair<DonationSource.Status, Donation> state) {
        switch (state.first) {
            case ERROR:
                Toast.makeText(this, R.string.error_generic, Toast.LENGTH_LONG).show();
                break;
            case IDLE:
                // A real donation in the idle state means the save finished; the donor is fetched
                // by the id stored on the donation, not by this screen's personId.
                if (!donationSource.isPlaceholder(state.second)) {
                    Toast.makeText(this, R.string.donation_saved, Toast.LENGTH_SHORT).show();
                    peopleSource.fetchPerson(state.second.donorId);
                    setResult(RESULT_OK);
                    finish();
                }
                break;
            default:
                break;
        }
    }

    /**
     * The amount in whole cents, or 0 when it is empty or not a number.
     */
    private int amountInCents() {
        try {
            // For example, 12.345 rounds half up to 12.35 and moves to 1235 cents; empty or
            // non-numeric text throws NumberFormatException, and a cent count beyond an int throws
            // ArithmeticException, both giving 0.
            return new BigDecimal(mDonationAmount.getText().toString().trim())
                    .setScale(2, RoundingMode.HALF_UP).movePointRight(2).intValueExact();
        } catch (NumberFormatException | ArithmeticException e) {
            return 0;
        }
    }

    private void saveDonation() {
        int cents = amountInCents();
        // Zero, negative and unreadable amounts share this check, which shows the empty-amount
        // error on the field and sends nothing.
        if (cents <= 0) {
            mDonationAmount.setError(getString(R.string.donation_amount_empty));
            return;
        }
        Donation donation = new Donation();
        donation.amountInCents = cents;
        donation.donorId = personId;
        donation.paymentTypeName = String.valueOf(mDonationSpinner.getSelectedItem());
        // The success time is the device's current time, in Joda's ISO 8601 form.
        donation.succeededAt = DateTime.now().toString();
        Timber.d("Saving a donation of %s cents from person %s", cents, personId);
        donationSource.saveDonation(donation);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_save, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Save validates and sends; the screen stays open until the status reports the outcome.
        if (item.getItemId() == R.id.menu_save) {
            saveDonation();
            return true;
        } else if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onDestroy() {
        // Disposing stops status callbacks from reaching a finished screen.
        disposables.dispose();
        super.onDestroy();
    }
}
