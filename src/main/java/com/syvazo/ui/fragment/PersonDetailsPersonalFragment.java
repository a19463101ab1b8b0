/*
 * Shows one person's contact and personal details and lets the user email, call or text them, then
 * opens a contact-logging screen for that person after a call or text. onBindData fills the views
 * from the person record through bindContactDetails. It uses preferences injected in onCreate to
 * hide the address, ethnicity and religion rows. Dialing registers a call-state listener and
 * texting registers an SMS provider observer. The listener logs once a placed call returns to
 * idle, and the observer logs on the first provider change. Each one is unregistered after it
 * logs, and also in onResume or onDestroyView. Both listener objects are created in onViewCreated,
 * so the dial and text actions depend on the view existing.
 */
package com.syvazo.ui.fragment;

import android.content.Context;
import android.content.Intent;
import android.database.ContentObserver;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Telephony;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.syvazo.R;
import com.syvazo.app.SyvaZoApplication;
import com.syvazo.manager.AppPreferences;
import com.syvazo.realm.model.PeopleResult;
import com.syvazo.ui.activity.AddressesActivity;
import com.syvazo.ui.activity.CustomFieldsActivity;
import com.syvazo.ui.activity.DistrictsActivity;
import com.syvazo.ui.activity.LogContactActivity;
import com.syvazo.utils.CommonUtils;

import app.cluster.DisplayUtils;

public class PersonDetailsPersonalFragment extends BaseFragment2 {
    @BindView(R.id.primary_address_pin)
    ImageView mPrimaryAddressPin;
    @BindView(R.id.primary_address)
    TextView mPrimaryAddress;
    @BindView(R.id.other_addresses)
    TextView mOtherAddresses;
    @BindView(R.id.other_addresses_expand_icon)
    ImageView mOtherAddressesIcon;

    @BindView(R.id.home_phone_bubble)
    ImageView mHomePhoneBubble;
    @BindView(R.id.home_phone_hook)
    ImageView mHomePhoneHook;
    @BindView(R.id.mobile_bubble)
    ImageView mMobileBubble;
    @BindView(R.id.mobile_hook)
    ImageView mMobileHook;
    @BindView(R.id.work_phone_bubble)
    ImageView mWorkPhoneBubble;
    @BindView(R.id.work_phone_hook)
    ImageView mWorkPhoneHook;

    @BindView(R.id.email_1_envelope)
    ImageView mEmail1Envelope;
    @BindView(R.id.email_1)
    TextView mEmail1;
    @BindView(R.id.email_2_envelope)
    ImageView mEmail2Envelope;
    @BindView(R.id.email_2)
    TextView mEmail2;
    @BindView(R.id.email_3_envelope)
    ImageView mEmail3Envelope;
    @BindView(R.id.email_3)
    TextView mEmail3;
    @BindView(R.id.email_4_envelope)
    ImageView mEmail4Envelope;
    @BindView(R.id.email_4)
    TextView mEmail4;
    @BindView(R.id.home_phone)
    TextView mHomePhone;
    @BindView(R.id.mobile)
    TextView mMobile;
    @BindView(R.id.work_phone)
    TextView mWorkPhone;

    @BindView(R.id.primary_address_label)
    TextView mPrimaryAddressLabel;
    @BindView(R.id.dob_age_label)
    TextView mDobAgeLabel;
    @BindView(R.id.email_1_label)
    TextView mEmail1Label;
    @BindView(R.id.email_2_label)
    TextView mEmail2Label;
    @BindView(R.id.email_3_label)
    TextView mEmail3Label;
    @BindView(R.id.email_4_label)
    TextView mEmail4Label;
    @BindView(R.id.home_phone_label)
    TextView mHomePhoneLabel;
    @BindView(R.id.mobile_label)
    TextView mMobileLabel;
    @BindView(R.id.work_phone_label)
    TextView mWorkPhoneLabel;
    @BindView(R.id.gender_label)
    TextView mGenderLabel;
    @BindView(R.id.ethnicity_label)
    TextView mEthnicityLabel;
    @BindView(R.id.marital_status_label)
    TextView mMaritalStatusLabel;
    @BindView(R.id.religion_label)
    TextView mReligionLabel;
    @BindView(R.id.last_contact_label)
    TextView mLastContactLabel;

    @BindView(R.id.dob_age)
    TextView mDobAge;
    @BindView(R.id.gender)
    TextView mGender;
    @BindView(R.id.ethnicity)
    TextView mEthnicity;
    @BindView(R.id.marital_status)
    TextView mMaritalStatus;
    @BindView(R.id.religion)
    TextView mReligion;
    @BindView(R.id.last_contact_date_text)
    TextView mLastContact;

    @BindView(R.id.facebook)
    TextView mFacebook;
    @BindView(R.id.twitter)
    TextView mTwitter;
    @BindView(R.id.linkedin)
    TextView mLinkedIn;

    /**
     * Hidden together with the rest of the address section.
     */
    @BindView(R.id.post_adress_divider)
    View mPostAddressDivider;
    /**
     * Re-anchored below marital status when the ethnicity and religion rows are hidden.
     */
    @BindView(R.id.post_pd_divider)
    View postPDDivider;

    /**
     * Created in onViewCreated; dialNumber, sendSms and the lifecycle methods use them, so they
     * are null before the view exists.
     */
    private CallStateListener callStateListener;
    private SmsObserver smsObserver;

    /**
     * Set by the injection in onCreate; supplies the hide-section, hide-religion and
     * reverse-address settings.
     */
    AppPreferences preferences;

    /**
     * Only hides the address rows, and nothing here makes them visible again. It runs at the end
     * of bindContactDetails, so a hidden address section overrides the primary address bound just
     * before.
     */
    private void updateAddressVisibility() {
        boolean hideAddress = preferences.getHideSectionsConfig().shouldHideSection("address");
        if (hideAddress) {
            mPrimaryAddressLabel.setVisibility(View.GONE);
            mPrimaryAddress.setVisibility(View.GONE);
            mPrimaryAddressPin.setVisibility(View.GONE);
            mOtherAddresses.setVisibility(View.GONE);
            mOtherAddressesIcon.setVisibility(View.GONE);
            mPostAddressDivider.setVisibility(View.GONE);
        }
    }

    /**
     * The id is stored in the arguments under the same key that getPersonId reads, so it survives
     * the fragment being recreated from its arguments.
     */
    public static PersonDetailsPersonalFragment newInstance(int personId) {
        Bundle args = new Bundle();
        args.putInt("key_person_id", personId);
        PersonDetailsPersonalFragment fragment = new PersonDetailsPersonalFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Called from CallStateListener when a placed call ends. An empty or null number does nothing
     * and leaves the listener registered.
     */
    private void logPhoneCall(String phoneNumber) {
        if (!TextUtils.isEmpty(phoneNumber)) {
            // Stop listening for call state changes
            TelephonyManager manager = (TelephonyManager) getContext().getSystemService(Context.TELEPHONY_SERVICE);
            // Unregistering before the log screen starts keeps later state changes from logging
            // the same call again.
            manager.listen(callStateListener, PhoneStateListener.LISTEN_NONE);

            // Log call
            startActivity(LogContactActivity.newIntent(getContext(), person.realmGet$id(), "Phone call"));
        }
    }

    private void bindContactDetails() {
        // When the date is empty, the last-contact row's visibility is left as it was.
        if (!TextUtils.isEmpty(person.realmGet$last_contacted_at())) {
            mLastContact.setVisibility(View.VISIBLE);
            mLastContactLabel.setVisibility(View.VISIBLE);
            String lastContact = CommonUtils.formatIsoDate(person.realmGet$last_contacted_at());
            mLastContact.setText(lastContact);
        }

        // Home and mobile rows apply only to individual signups. For other signup types they are
        // removed, and the work row is relabelled as the single phone.
        if (person.realmGet$signup_type() == PeopleResult.SIGNUP_TYPE_PERSON) {
            // Home Phone
            DisplayUtils.setGreyText(mHomePhone, person.realmGet$phone());
            if (!TextUtils.isEmpty(person.realmGet$phone())) {
                // Do-not-contact outranks do-not-call: with both set, the number is struck through
                // and both icons are hidden.
                if (person.realmGet$do_not_contact()) {
                    // Do not contact: hide actions, strike through number
                    mHomePhoneBubble.setVisibility(View.INVISIBLE);
                    mHomePhoneHook.setVisibility(View.INVISIBLE);
                    // OR sets only the strike-through bit and keeps the other paint flags. The AND
                    // with its complement in the other branches clears just that bit, so a rebind
                    // after the flags change removes a strike left from before.
                    mHomePhone.setPaintFlags(mHomePhone.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                } else if (person.realmGet$do_not_call()) {
                    // Do not call: messaging only
                    mHomePhoneBubble.setVisibility(View.VISIBLE);
                    // GONE removes only the call icon from the layout while the message icon
                    // stays; INVISIBLE elsewhere hides icons but keeps their space.
                    mHomePhoneHook.setVisibility(View.GONE);
                    mHomePhone.setPaintFlags(mHomePhone.getPaintFlags() & ~Paint.STRIKE_THRU_TEXT_FLAG);
                } else {
                    // Calling and messaging allowed
                    mHomePhoneBubble.setVisibility(View.VISIBLE);
                    mHomePhoneHook.setVisibility(View.VISIBLE);
                    mHomePhone.setPaintFlags(mHomePhone.getPaintFlags() & ~Paint.STRIKE_THRU_TEXT_FLAG);
                }
            } else {
                // With no number, both icons are hidden but keep their space, and the strike flag
                // is not touched.
                mHomePhoneBubble.setVisibility(View.INVISIBLE);
                mHomePhoneHook.setVisibility(View.INVISIBLE);
            }

            // Mobile Phone
            DisplayUtils.setGreyText(mMobile, person.realmGet$mobile());
            if (!TextUtils.isEmpty(person.realmGet$mobile())) {
                // The mobile is also treated as unreachable when it is marked bad or not opted in.
                // For example, do_not_call true with mobile_opt_in false still strikes the number
                // rather than offering messaging only.
                if (person.realmGet$do_not_contact() ||
                        person.realmGet$is_mobile_bad() ||
                        !person.realmGet$mobile_opt_in()) {
                    // Not reachable: hide actions, strike through number
                    mMobileBubble.setVisibility(View.INVISIBLE);
                    mMobileHook.setVisibility(View.INVISIBLE);
                    mMobile.setPaintFlags(mMobile.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                } else if (person.realmGet$do_not_call()) {
                    // Do not call: messaging only
                    mMobileBubble.setVisibility(View.VISIBLE);
                    mMobileHook.setVisibility(View.GONE);
                    mMobile.setPaintFlags(mMobile.getPaintFlags() & ~Paint.STRIKE_THRU_TEXT_FLAG);
                } else {
                    // Calling and messaging allowed
                    mMobileBubble.setVisibility(View.VISIBLE);
                    mMobileHook.setVisibility(View.VISIBLE);
                    mMobile.setPaintFlags(mMobile.getPaintFlags() & ~Paint.STRIKE_THRU_TEXT_FLAG);
                }

            } else {
                mMobileBubble.setVisibility(View.INVISIBLE);
                mMobileHook.setVisibility(View.INVISIBLE);
            }
        } else {
            mHomePhoneLabel.setVisibility(View.GONE);
            mHomePhone.setVisibility(View.GONE);
            mHomePhoneBubble.setVisibility(View.GONE);
            mHomePhoneHook.setVisibility(View.GONE);

            mMobileLabel.setVisibility(View.GONE);
            mMobile.setVisibility(View.GONE);
            mMobileBubble.setVisibility(View.GONE);
            mMobileHook.setVisibility(View.GONE);

            mWorkPhoneLabel.setText(R.string.phone);
        }

        // Work Phone
        DisplayUtils.setGreyText(mWorkPhone, person.realmGet$work_phone_number());
        // Work phone shows for every signup type and uses the same three-way rule as the home
        // phone.
        if (!TextUtils.isEmpty(person.realmGet$work_phone_number())) {
            if (person.realmGet$do_not_contact()) {
                // Do not contact: hide actions, strike through number
                mWorkPhoneBubble.setVisibility(View.INVISIBLE);
                mWorkPhoneHook.setVisibility(View.INVISIBLE);
                mWorkPhone.setPaintFlags(mWorkPhone.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            } else if (person.realmGet$do_not_call()) {
                // Do not call: messaging only
                mWorkPhoneBubble.setVisibility(View.VISIBLE);
                mWorkPhoneHook.setVisibility(View.GONE);
                mWorkPhone.setPaintFlags(mWorkPhone.getPaintFlags() & ~Paint.STRIKE_THRU_TEXT_FLAG);
            } else {
                // Calling and messaging allowed
                mWorkPhoneBubble.setVisibility(View.VISIBLE);
                mWorkPhoneHook.setVisibility(View.VISIBLE);
                mWorkPhone.setPaintFlags(mWorkPhone.getPaintFlags() & ~Paint.STRIKE_THRU_TEXT_FLAG);
            }

        } else {
            mWorkPhoneBubble.setVisibility(View.INVISIBLE);
            mWorkPhoneHook.setVisibility(View.INVISIBLE);
        }

        // Email 1
        DisplayUtils.setGreyText(mEmail1, person.realmGet$email1());
        if (!TextUtils.isEmpty(person.realmGet$email1())) {
            // A bad address or do-not-contact hides the envelope, which is the only control that
            // starts an email from this row.
            if (person.realmGet$email1_is_bad() || person.realmGet$do_not_contact()) {
                mEmail1Envelope.setVisibility(View.INVISIBLE);
                mEmail1.setPaintFlags(mEmail1.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            } else {
                mEmail1Envelope.setVisibility(View.VISIBLE);
                mEmail1.setPaintFlags(mEmail1.getPaintFlags() & ~Paint.STRIKE_THRU_TEXT_FLAG);
            }
        } else {
            mEmail1Envelope.setVisibility(View.INVISIBLE);
        }

        // Email 2
        DisplayUtils.setGreyText(mEmail2, person.realmGet$email2());
        if (!TextUtils.isEmpty(person.realmGet$email2())) {
            if (person.realmGet$email2_is_bad() || person.realmGet$do_not_contact()) {
                mEmail2Envelope.setVisibility(View.INVISIBLE);
                mEmail2.setPaintFlags(mEmail2.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            } else {
                mEmail2Envelope.setVisibility(View.VISIBLE);
                mEmail2.setPaintFlags(mEmail2.getPaintFlags() & ~Paint.STRIKE_THRU_TEXT_FLAG);
            }
        } else {
            mEmail2Envelope.setVisibility(View.INVISIBLE);
        }

        // Email 3
        DisplayUtils.setGreyText(mEmail3, person.realmGet$email3());
        if (!TextUtils.isEmpty(person.realmGet$email3())) {
            if (person.realmGet$email3_is_bad() || person.realmGet$do_not_contact()) {
                mEmail3Envelope.setVisibility(View.INVISIBLE);
                mEmail3.setPaintFlags(mEmail3.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            } else {
                mEmail3Envelope.setVisibility(View.VISIBLE);
                mEmail3.setPaintFlags(mEmail3.getPaintFlags() & ~Paint.STRIKE_THRU_TEXT_FLAG);
            }
        } else {
            mEmail3Envelope.setVisibility(View.INVISIBLE);
        }

        // Email 4
        DisplayUtils.setGreyText(mEmail4, person.realmGet$email4());
        if (!TextUtils.isEmpty(person.realmGet$email4())) {
            if (person.realmGet$email4_is_bad() || person.realmGet$do_not_contact()) {
                mEmail4Envelope.setVisibility(View.INVISIBLE);
                mEmail4.setPaintFlags(mEmail4.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            } else {
                mEmail4Envelope.setVisibility(View.VISIBLE);
                mEmail4.setPaintFlags(mEmail4.getPaintFlags() & ~Paint.STRIKE_THRU_TEXT_FLAG);
            }
        } else {
            mEmail4Envelope.setVisibility(View.INVISIBLE);
        }

        // Update labels for email fields
        if (!TextUtils.isEmpty(person.realmGet$email())) {
            if (person.realmGet$email().equals(person.realmGet$email1())) {
                mEmail1Label.setText(DisplayUtils.labelWithPrimary(getContext(), R.string.email_1));
                mEmail2Label.setText(R.string.email_2);
                mEmail3Label.setText(R.string.email_3);
                mEmail4Label.setText(R.string.email_4);
            } else if (person.realmGet$email().equals(person.realmGet$email2())) {
                mEmail1Label.setText(R.string.email_1);
                mEmail2Label.setText(DisplayUtils.labelWithPrimary(getContext(), R.string.email_2));
                mEmail3Label.setText(R.string.email_3);
                mEmail4Label.setText(R.string.email_4);
            } else if (person.realmGet$email().equals(person.realmGet$email3())) {
                mEmail1Label.setText(R.string.email_1);
                mEmail2Label.setText(R.string.email_2);
                mEmail3Label.setText(DisplayUtils.labelWithPrimary(getContext(), R.string.email_3));
                mEmail4Label.setText(R.string.email_4);
            } else if (person.realmGet$email().equals(person.realmGet$email4())) {
                mEmail1Label.setText(R.string.email_1);
                mEmail2Label.setText(R.string.email_2);
                mEmail3Label.setText(R.string.email_3);
                mEmail4Label.setText(DisplayUtils.labelWithPrimary(getContext(), R.string.email_4));
            }
        }

        // binding Primary Address
        if (person.realmGet$primary_address() != null) {
            // The preference decides whether the address parts are reversed. An empty formatted
            // result hides the pin but keeps its space.
            String address = DisplayUtils.formatFullAddress(person.realmGet$primary_address(), preferences.shouldReverseAddress());
            DisplayUtils.setGreyText(mPrimaryAddress, address);
            mPrimaryAddressPin.setVisibility(TextUtils.isEmpty(address) ? View.INVISIBLE : View.VISIBLE);
        }

        if (person.realmGet$signup_type() == PeopleResult.SIGNUP_TYPE_PERSON) {
            // Gender
            String gender = CommonUtils.getGenderLabel(getContext(), person.realmGet$sex());
            DisplayUtils.setGreyText(mGender, gender);

            // Marital Status
            String status = CommonUtils.getMaritalStatusLabel(getContext(), person.realmGet$marital_status());
            DisplayUtils.setGreyText(mMaritalStatus, status);

            // Ethnicity and Religion
            if (!preferences.shouldHideReligion()) {
                DisplayUtils.setGreyText(mEthnicity, person.realmGet$ethnicity());
                DisplayUtils.setGreyText(mReligion, person.realmGet$religion());
            } else {
                mEthnicityLabel.setVisibility(View.GONE);
                mEthnicity.setVisibility(View.GONE);
                mReligionLabel.setVisibility(View.GONE);
                mReligion.setVisibility(View.GONE);
                // With those rows gone, the divider's top is anchored to the bottom of marital
                // status so it sits directly below it. The cast requires the divider's parent to
                // be a ConstraintLayout.
                ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) postPDDivider.getLayoutParams();
                layoutParams.topToBottom = mMaritalStatus.getId();
                postPDDivider.setLayoutParams(layoutParams);
            }
        } else {
            mGenderLabel.setVisibility(View.GONE);
            mGender.setVisibility(View.GONE);
            mEthnicityLabel.setVisibility(View.GONE);
            mEthnicity.setVisibility(View.GONE);
            mMaritalStatusLabel.setVisibility(View.GONE);
            mMaritalStatus.setVisibility(View.GONE);
            mReligionLabel.setVisibility(View.GONE);
            mReligion.setVisibility(View.GONE);
            // Non-individual signups reuse the birth-date row for a founding date.
            mDobAgeLabel.setText(R.string.founding_date);
        }

        // DOB & Age
        String dobAge = TextUtils.isEmpty(person.realmGet$birthdate())
                ? ""
                : CommonUtils.formatDate(person.realmGet$birthdate()) + " (" + CommonUtils.getAge(person.realmGet$birthdate()) + ")";
        // Empty when there is no birthdate, otherwise the formatted date followed by the age in
        // parentheses; an age of 42 gives the date then " (42)".
        DisplayUtils.setGreyText(mDobAge, dobAge);

        // Facebook
        DisplayUtils.setTextOrPlaceholder(mFacebook, person.realmGet$facebook_username(), R.color.blue_text);

        // Twitter
        DisplayUtils.setTextOrPlaceholder(mTwitter, person.realmGet$twitter_login(), R.color.blue_text);

        // LinkedIn
        DisplayUtils.setTextOrPlaceholder(mLinkedIn, person.realmGet$linkedin_id(), R.color.blue_text);

        updateAddressVisibility();
    }

    /**
     * ACTION_SENDTO with a mailto URI limits the handlers to apps that send email.
     */
    private void sendEmail(String emailAddress) {
        final Uri uri = Uri
                .parse("mailto:" + emailAddress)
                .buildUpon()
                .build();
        startActivityForResult(new Intent(Intent.ACTION_SENDTO, uri), 11);
    }

    @OnClick(R.id.email_1_envelope)
    void onEmail1SendAction() {
        // The address is read back from the displayed text and trimmed, not taken from the person
        // record.
        sendEmail(mEmail1.getText().toString().trim());
    }

    @OnClick(R.id.email_2_envelope)
    void onEmail2SendAction() {
        sendEmail(mEmail2.getText().toString().trim());
    }

    @OnClick(R.id.email_3_envelope)
    void onEmail3SendAction() {
        sendEmail(mEmail3.getText().toString().trim());
    }

    @OnClick(R.id.email_4_envelope)
    void onEmail4SendAction() {
        sendEmail(mEmail4.getText().toString().trim());
    }

    @Override
    public Integer getPersonId() {
        // Reads the id stored by newInstance; getInt returns 0 when the key is missing.
        return getArguments().getInt("key_person_id");
    }

    public void dialNumber(String phone) {
        // An empty number does nothing. The listener is given the number and registered before the
        // dialer opens, so the call's state changes are seen.
        if (phone.length() > 0) {
            callStateListener.setPhoneNumber(phone);

            TelephonyManager manager = (TelephonyManager) getContext().getSystemService(Context.TELEPHONY_SERVICE);
            manager.listen(callStateListener, PhoneStateListener.LISTEN_CALL_STATE);

            // ACTION_DIAL only fills in the dialer and the user places the call. The resulting
            // OFFHOOK then IDLE sequence is what leads to logging.
            Intent dialIntent = new Intent(Intent.ACTION_DIAL);
            dialIntent.setData(Uri.parse("tel:" + phone));
            startActivity(dialIntent);
        }
    }

    /**
     * Each call and message action takes the number from the person record rather than from the
     * displayed text.
     */
    @OnClick(R.id.home_phone_hook)
    void callHomePhone() {
        dialNumber(person.realmGet$phone());
    }

    @OnClick(R.id.work_phone_hook)
    void callWorkPhone() {
        dialNumber(person.realmGet$work_phone_number());
    }

    @OnClick(R.id.mobile_hook)
    void callMobilePhone() {
        dialNumber(person.realmGet$mobile());
    }

    public void sendSms(String phone) {
        if (phone.length() > 0) {
            // The observer watches the SMS provider URI and every descendant.
            // Telephony.Sms.CONTENT_URI exists from KitKat on, and older versions use the plain
            // sms content URI.
            getContext().getContentResolver().registerContentObserver(Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT
                    ? Telephony.Sms.CONTENT_URI
                    : Uri.parse("content://sms"), true, smsObserver);

            Intent smsIntent = new Intent(Intent.ACTION_SENDTO);
            smsIntent.setData(Uri.parse("sms:" + phone));
            // An sms: URI with ACTION_SENDTO opens a messaging app addressed to the number.
            startActivityForResult(smsIntent, 10);
        }
    }

    @OnClick(R.id.home_phone_bubble)
    void messageHomePhone() {
        sendSms(person.realmGet$phone());
    }

    @OnClick(R.id.work_phone_bubble)
    void messageWorkPhone() {
        sendSms(person.realmGet$work_phone_number());
    }

    @OnClick(R.id.mobile_bubble)
    void messageMobilePhone() {
        sendSms(person.realmGet$mobile());
    }

    @OnClick(R.id.custom_fields)
    void onCustomFieldsClick() {
        startActivity(CustomFieldsActivity.newIntent(getContext(), personId));
    }

    @OnClick(R.id.other_addresses)
    void onOtherAddressesClick() {
        startActivity(AddressesActivity.newIntent(getContext(), person.realmGet$id()));
    }

    @OnClick(R.id.voting_districts)
    void onVotingDistrictsClick() {
        startActivity(DistrictsActivity.newIntent(getContext(), person.realmGet$id()));
    }

    @OnClick(R.id.linkedin)
    void onLinkedInClick() {
        if (!TextUtils.isEmpty(person.realmGet$linkedin_id())) {
            timber.log.Timber.d("LINKED ID %s", person.realmGet$linkedin_id());
            startActivity(CommonUtils.getTwitterIntent(getContext(), person.realmGet$twitter_login()));
        }
    }

    @OnClick(R.id.twitter)
    void onTwitterClick() {
        // Nothing opens when the Twitter id is empty.
        if (!TextUtils.isEmpty(person.realmGet$twitter_id())) {
            startActivity(CommonUtils.getTwitterIntent(getContext(), person.realmGet$twitter_login()));
        }
    }

    @OnClick(R.id.facebook)
    void onFacebookClick() {
        // Nothing opens when the profile URL is empty; the intent is started through the host
        // activity.
        if (!TextUtils.isEmpty(person.realmGet$facebook_profile_url())) {
            getActivity().startActivity(CommonUtils.getFacebookIntent(getContext(), person.realmGet$facebook_profile_url()));
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This injects preferences, which bindContactDetails depends on.
        SyvaZoApplication.getComponent().injectPersonDetailsPersonal(this);
    }

    @Override
    public void onBindData() {
        bindContactDetails();
    }

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_person_details_personal;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // New listener objects are made each time the view is created, and onDestroyView
        // unregisters the previous ones.
        callStateListener = new CallStateListener();
        smsObserver = new SmsObserver(new Handler());
    }

    @Override
    public void onResume() {
        super.onResume();
        // Back from the dialer with no call under way, or from the messaging app: a later call or
        // text is not logged against this person.
        if (callStateListener.lastCallState == TelephonyManager.CALL_STATE_IDLE)
            ((TelephonyManager) getContext().getSystemService(Context.TELEPHONY_SERVICE))
                    .listen(callStateListener, PhoneStateListener.LISTEN_NONE);
        // The SMS observer is dropped on every resume, whether or not a text was sent.
        getContext().getContentResolver().unregisterContentObserver(smsObserver);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // A call or text still awaited is not logged once the view is gone.
        ((TelephonyManager) getContext().getSystemService(Context.TELEPHONY_SERVICE))
                .listen(callStateListener, PhoneStateListener.LISTEN_NONE);
        getContext().getContentResolver().unregisterContentObserver(smsObserver);
    }

    /**
     * Listens to phone call state changes to log a placed call once it ends.
     */
    private class CallStateListener extends PhoneStateListener {
        /**
         * Starts as idle, so an IDLE report right after registering equals it and is ignored.
         */
        int lastCallState = TelephonyManager.CALL_STATE_IDLE;

        /**
         * Marks that an incoming call rang. It stays true until an OFFHOOK that does not follow
         * RINGING, so an answered incoming call is not logged when it ends.
         */
        boolean ringing;

        String phoneNumber;

        void setPhoneNumber(String number) {
            phoneNumber = number;
        }

        @Override
        public void onCallStateChanged(int state, String incomingNumber) {
            super.onCallStateChanged(state, incomingNumber);

            // A repeated report of the same state is ignored, so it can never log twice.
            if (lastCallState == state)
                return;

            switch (state) {
                case TelephonyManager.CALL_STATE_IDLE:
                    // Logs only a call that went off-hook without ringing first. Outgoing: IDLE to
                    // OFFHOOK clears ringing, then OFFHOOK to IDLE logs. Missed incoming: RINGING
                    // to IDLE is skipped. Answered incoming: RINGING sets ringing, OFFHOOK keeps
                    // it, and the final IDLE is skipped.
                    if (lastCallState != TelephonyManager.CALL_STATE_RINGING && !ringing)
                        logPhoneCall(phoneNumber);
                    break;

                case TelephonyManager.CALL_STATE_RINGING:
                    ringing = true;
                    break;

                case TelephonyManager.CALL_STATE_OFFHOOK:
                    if (lastCallState != TelephonyManager.CALL_STATE_RINGING)
                        ringing = false;
                    break;
            }

            // Updated after the switch so the checks above compare against the previous state.
            lastCallState = state;
        }
    }

    /**
     * Watches the SMS provider for changes to log a sent text message.
     */
    private class SmsObserver extends ContentObserver {
        /**
         * The handler decides which thread onChange runs on; created with new Handler() in
         * onViewCreated, it uses the main thread's looper.
         */
        SmsObserver(Handler handler) {
            super(handler);
        }

        @Override
        public void onChange(boolean selfChange) {
            super.onChange(selfChange);
            System.out.println("On Change " + selfChange);
            // Any change under the SMS provider counts as a sent text and opens the log screen.
            // SINGLE_TOP reuses that screen if it is already on top.
            Intent intent = LogContactActivity.newIntent(getContext(), person.realmGet$id(), "Text");
            intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
            startActivity(intent);
            // Unregistering right after the first change keeps further provider changes from
            // logging again.
            getContext().getContentResolver().unregisterContentObserver(smsObserver);
        }
    }
}
