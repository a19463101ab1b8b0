/*
 * Binds a PersonDetailsPersonalFragment to the views of its inflated layout and forwards taps on
 * those views to the fragment's handler methods. The constructor looks up each required view in
 * source and stores a typed reference in the fragment's field. For clickable views it also keeps
 * the view in a field of this binder and attaches a listener that calls the matching handler.
 * unbind later clears the fragment's fields and detaches every listener through those kept views.
 * It may run only once per binder; a second call throws.
 */
package com.syvazo.ui.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syvazo.R;

public class PersonDetailsPersonalFragment_ViewBinding implements Unbinder {
    /**
     * The fragment being bound. It is non-null from construction until unbind, and unbind uses
     * null here as the sign that bindings are already cleared.
     */
    private PersonDetailsPersonalFragment target;
    /**
     * Each view that gets a click listener is kept in its own field, because unbind needs it after
     * the target's fields are nulled. Two of these views, voting districts and custom fields, have
     * no target field at all.
     */
    private View homePhoneBubbleView;
    private View homePhoneHookView;
    private View mobileBubbleView;
    private View mobileHookView;
    private View workPhoneBubbleView;
    private View workPhoneHookView;
    private View email1EnvelopeView;
    private View email2EnvelopeView;
    private View email3EnvelopeView;
    private View email4EnvelopeView;
    private View otherAddressesView;
    private View facebookView;
    private View twitterView;
    private View linkedInView;
    private View votingDistrictsView;
    private View customFieldsView;

    /**
     * source must be the root that contains every id below. If any id is missing, findRequiredView
     * throws IllegalStateException with the quoted description in its message. A layout edit that
     * drops an id therefore fails here at bind time, not later at a null field.
     */
    public PersonDetailsPersonalFragment_ViewBinding(final PersonDetailsPersonalFragment target, View source) {
        this.target = target;

        // Scratch reference reused for every view that both fills a field and gets a listener.
        // Each one is found once untyped, cast for the field, saved in a binder field, and then
        // given its listener.
        View view;
        target.mLastContact = Utils.findRequiredViewAsType(source, R.id.last_contact_date_text, "field 'mLastContact'", TextView.class);
        target.mLastContactLabel = Utils.findRequiredViewAsType(source, R.id.last_contact_label, "field 'mLastContactLabel'", TextView.class);
        target.mHomePhoneLabel = Utils.findRequiredViewAsType(source, R.id.home_phone_label, "field 'mHomePhoneLabel'", TextView.class);
        target.mHomePhone = Utils.findRequiredViewAsType(source, R.id.home_phone, "field 'mHomePhone'", TextView.class);
        // The description names both the field and the handler, so a missing view reports both
        // bindings that depend on it.
        view = Utils.findRequiredView(source, R.id.home_phone_bubble, "field 'mHomePhoneBubble' and method 'messageHomePhone'");
        // castView throws if the found view is not an ImageView, for example if the layout turns
        // the bubble into a TextView.
        target.mHomePhoneBubble = Utils.castView(view, R.id.home_phone_bubble, "field 'mHomePhoneBubble'", ImageView.class);
        homePhoneBubbleView = view;
        // ButterKnife's debouncing listeners share one enabled flag and turn it back on only after
        // the current click is handled. A rapid double tap therefore calls messageHomePhone once,
        // and a tap on any other listed view in that moment is dropped too.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // This calls the target captured at construction. unbind removes the listener, so
                // a click after unbind does not reach the cleared fragment.
                target.messageHomePhone();
            }
        });
        // The phone hook uses the same find, cast, save and listen sequence as the bubble, but the
        // tap calls callHomePhone instead of messageHomePhone.
        view = Utils.findRequiredView(source, R.id.home_phone_hook, "field 'mHomePhoneHook' and method 'callHomePhone'");
        target.mHomePhoneHook = Utils.castView(view, R.id.home_phone_hook, "field 'mHomePhoneHook'", ImageView.class);
        homePhoneHookView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.callHomePhone();
            }
        });
        // The mobile row repeats the home-phone pattern: two plain text fields, then a bubble and
        // a hook that each forward taps.
        target.mMobileLabel = Utils.findRequiredViewAsType(source, R.id.mobile_label, "field 'mMobileLabel'", TextView.class);
        target.mMobile = Utils.findRequiredViewAsType(source, R.id.mobile, "field 'mMobile'", TextView.class);
        view = Utils.findRequiredView(source, R.id.mobile_bubble, "field 'mMobileBubble' and method 'messageMobilePhone'");
        target.mMobileBubble = Utils.castView(view, R.id.mobile_bubble, "field 'mMobileBubble'", ImageView.class);
        mobileBubbleView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.messageMobilePhone();
            }
        });
        view = Utils.findRequiredView(source, R.id.mobile_hook, "field 'mMobileHook' and method 'callMobilePhone'");
        target.mMobileHook = Utils.castView(view, R.id.mobile_hook, "field 'mMobileHook'", ImageView.class);
        mobileHookView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.callMobilePhone();
            }
        });

        // The work-phone row follows the same layout, with its own message and call handlers.
        target.mWorkPhoneLabel = Utils.findRequiredViewAsType(source, R.id.work_phone_label, "field 'mWorkPhoneLabel'", TextView.class);
        target.mWorkPhone = Utils.findRequiredViewAsType(source, R.id.work_phone, "field 'mWorkPhone'", TextView.class);
        view = Utils.findRequiredView(source, R.id.work_phone_bubble, "field 'mWorkPhoneBubble' and method 'messageWorkPhone'");
        target.mWorkPhoneBubble = Utils.castView(view, R.id.work_phone_bubble, "field 'mWorkPhoneBubble'", ImageView.class);
        workPhoneBubbleView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.messageWorkPhone();
            }
        });
        view = Utils.findRequiredView(source, R.id.work_phone_hook, "field 'mWorkPhoneHook' and method 'callWorkPhone'");
        target.mWorkPhoneHook = Utils.castView(view, R.id.work_phone_hook, "field 'mWorkPhoneHook'", ImageView.class);
        workPhoneHookView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.callWorkPhone();
            }
        });
        // Each of the four email rows binds a label, an address text and an envelope icon. The
        // envelope's click calls the handler with the same number. If an id and a handler number
        // fall out of step, a tap calls another row's handler.
        target.mEmail1Label = Utils.findRequiredViewAsType(source, R.id.email_1_label, "field 'mEmail1Label'", TextView.class);
        target.mEmail1 = Utils.findRequiredViewAsType(source, R.id.email_1, "field 'mEmail1'", TextView.class);
        view = Utils.findRequiredView(source, R.id.email_1_envelope, "field 'mEmail1Envelope' and method 'onEmail1SendAction'");
        target.mEmail1Envelope = Utils.castView(view, R.id.email_1_envelope, "field 'mEmail1Envelope'", ImageView.class);
        email1EnvelopeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onEmail1SendAction();
            }
        });

        target.mEmail2Label = Utils.findRequiredViewAsType(source, R.id.email_2_label, "field 'mEmail2Label'", TextView.class);
        target.mEmail2 = Utils.findRequiredViewAsType(source, R.id.email_2, "field 'mEmail2'", TextView.class);
        view = Utils.findRequiredView(source, R.id.email_2_envelope, "field 'mEmail2Envelope' and method 'onEmail2SendAction'");
        target.mEmail2Envelope = Utils.castView(view, R.id.email_2_envelope, "field 'mEmail2Envelope'", ImageView.class);
        email2EnvelopeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onEmail2SendAction();
            }
        });

        target.mEmail3Label = Utils.findRequiredViewAsType(source, R.id.email_3_label, "field 'mEmail3Label'", TextView.class);
        target.mEmail3 = Utils.findRequiredViewAsType(source, R.id.email_3, "field 'mEmail3'", TextView.class);
        view = Utils.findRequiredView(source, R.id.email_3_envelope, "field 'mEmail3Envelope' and method 'onEmail3SendAction'");
        target.mEmail3Envelope = Utils.castView(view, R.id.email_3_envelope, "field 'mEmail3Envelope'", ImageView.class);
        email3EnvelopeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onEmail3SendAction();
            }
        });

        target.mEmail4Label = Utils.findRequiredViewAsType(source, R.id.email_4_label, "field 'mEmail4Label'", TextView.class);
        target.mEmail4 = Utils.findRequiredViewAsType(source, R.id.email_4, "field 'mEmail4'", TextView.class);
        view = Utils.findRequiredView(source, R.id.email_4_envelope, "field 'mEmail4Envelope' and method 'onEmail4SendAction'");
        target.mEmail4Envelope = Utils.castView(view, R.id.email_4_envelope, "field 'mEmail4Envelope'", ImageView.class);
        email4EnvelopeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onEmail4SendAction();
            }
        });

        // The label, address and pin of the primary address are plain fields with no listener, so
        // the binder keeps no view for them.
        target.mPrimaryAddressLabel = Utils.findRequiredViewAsType(source, R.id.primary_address_label, "field 'mPrimaryAddressLabel'",
                TextView.class);
        target.mPrimaryAddress = Utils.findRequiredViewAsType(source, R.id.primary_address, "field 'mPrimaryAddress'", TextView.class);
        target.mPrimaryAddressPin = Utils.findRequiredViewAsType(source, R.id.primary_address_pin, "field 'mPrimaryAddressPin'",
                ImageView.class);
        // Other addresses is bound as a TextView, not an icon. Only this text is clickable; the
        // expand icon next to it gets no listener.
        view = Utils.findRequiredView(source, R.id.other_addresses, "field 'mOtherAddresses' and method 'onOtherAddressesClick'");
        target.mOtherAddresses = Utils.castView(view, R.id.other_addresses, "field 'mOtherAddresses'", TextView.class);
        otherAddressesView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onOtherAddressesClick();
            }
        });
        target.mOtherAddressesIcon = Utils.findRequiredViewAsType(source, R.id.other_addresses_expand_icon, "field 'mOtherAddressesIcon'",
                ImageView.class);
        // The dividers use findRequiredView with no cast, so any View type in the layout satisfies
        // these fields.
        target.mPostAddressDivider = Utils.findRequiredView(source, R.id.post_adress_divider, "field 'mPostAddressDivider'");
        target.mGenderLabel = Utils.findRequiredViewAsType(source, R.id.gender_label, "field 'mGenderLabel'", TextView.class);
        target.mGender = Utils.findRequiredViewAsType(source, R.id.gender, "field 'mGender'", TextView.class);
        target.mDobAgeLabel = Utils.findRequiredViewAsType(source, R.id.dob_age_label, "field 'mDobAgeLabel'", TextView.class);
        target.mDobAge = Utils.findRequiredViewAsType(source, R.id.dob_age, "field 'mDobAge'", TextView.class);
        target.mEthnicityLabel = Utils.findRequiredViewAsType(source, R.id.ethnicity_label, "field 'mEthnicityLabel'", TextView.class);
        target.mEthnicity = Utils.findRequiredViewAsType(source, R.id.ethnicity, "field 'mEthnicity'", TextView.class);
        target.mMaritalStatusLabel = Utils.findRequiredViewAsType(source, R.id.marital_status_label, "field 'mMaritalStatusLabel'",
                TextView.class);
        target.mMaritalStatus = Utils.findRequiredViewAsType(source, R.id.marital_status, "field 'mMaritalStatus'", TextView.class);
        target.mReligionLabel = Utils.findRequiredViewAsType(source, R.id.religion_label, "field 'mReligionLabel'", TextView.class);
        target.mReligion = Utils.findRequiredViewAsType(source, R.id.religion, "field 'mReligion'", TextView.class);
        target.postPDDivider = Utils.findRequiredView(source, R.id.post_pd_divider, "field 'postPDDivider'");
        // The three social entries are TextViews. A click on each one is forwarded to its own
        // handler.
        view = Utils.findRequiredView(source, R.id.facebook, "field 'mFacebook' and method 'onFacebookClick'");
        target.mFacebook = Utils.castView(view, R.id.facebook, "field 'mFacebook'", TextView.class);
        facebookView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onFacebookClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.twitter, "field 'mTwitter' and method 'onTwitterClick'");
        target.mTwitter = Utils.castView(view, R.id.twitter, "field 'mTwitter'", TextView.class);
        twitterView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onTwitterClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.linkedin, "field 'mLinkedIn' and method 'onLinkedInClick'");
        target.mLinkedIn = Utils.castView(view, R.id.linkedin, "field 'mLinkedIn'", TextView.class);
        linkedInView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onLinkedInClick();
            }
        });
        // This view gets only a listener. The description therefore names a method and no field,
        // and unbind has nothing to null on the target for it.
        view = Utils.findRequiredView(source, R.id.voting_districts, "method 'onVotingDistrictsClick'");
        votingDistrictsView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onVotingDistrictsClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.custom_fields, "method 'onCustomFieldsClick'");
        customFieldsView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onCustomFieldsClick();
            }
        });
    }

    /**
     * unbind nulls each view field on the fragment, so the fragment no longer holds views. It also
     * removes every listener, so no view still holds a callback into the fragment.
     */
    @Override
    public void unbind() {
        // Keeps the fragment in a local, because this.target is cleared before the fragment's
        // fields are reset.
        PersonDetailsPersonalFragment target = this.target;
        // A second unbind lands here and throws. Each binder must be unbound exactly once.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            this.target = null;
            target.mLastContact = null;
            target.mLastContactLabel = null;
            target.mHomePhoneLabel = null;
            target.mHomePhone = null;
            target.mHomePhoneBubble = null;
            target.mHomePhoneHook = null;
            target.mMobileLabel = null;
            target.mMobile = null;
            target.mMobileBubble = null;
            target.mMobileHook = null;
            target.mWorkPhoneLabel = null;
            target.mWorkPhone = null;
            target.mWorkPhoneBubble = null;
            target.mWorkPhoneHook = null;
            target.mEmail1Label = null;
            target.mEmail1 = null;
            target.mEmail1Envelope = null;
            target.mEmail2Label = null;
            target.mEmail2 = null;
            target.mEmail2Envelope = null;
            target.mEmail3Label = null;
            target.mEmail3 = null;
            target.mEmail3Envelope = null;
            target.mEmail4Label = null;
            target.mEmail4 = null;
            target.mEmail4Envelope = null;
            target.mPrimaryAddressLabel = null;
            target.mPrimaryAddress = null;
            target.mPrimaryAddressPin = null;
            target.mOtherAddresses = null;
            target.mOtherAddressesIcon = null;
            target.mPostAddressDivider = null;
            target.mGenderLabel = null;
            target.mGender = null;
            target.mDobAgeLabel = null;
            target.mDobAge = null;
            target.mEthnicityLabel = null;
            target.mEthnicity = null;
            target.mMaritalStatusLabel = null;
            target.mMaritalStatus = null;
            target.mReligionLabel = null;
            target.mReligion = null;
            target.postPDDivider = null;
            target.mFacebook = null;
            target.mTwitter = null;
            target.mLinkedIn = null;
            // Each listener is removed before the binder drops its reference, because after the
            // field is nulled the view can no longer be reached. All sixteen kept views are
            // handled here, including the two with no target field.
            this.homePhoneBubbleView.setOnClickListener(null);
            this.homePhoneBubbleView = null;
            this.homePhoneHookView.setOnClickListener(null);
            this.homePhoneHookView = null;
            this.mobileBubbleView.setOnClickListener(null);
            this.mobileBubbleView = null;
            this.mobileHookView.setOnClickListener(null);
            this.mobileHookView = null;
            this.workPhoneBubbleView.setOnClickListener(null);
            this.workPhoneBubbleView = null;
            this.workPhoneHookView.setOnClickListener(null);
            this.workPhoneHookView = null;
            this.email1EnvelopeView.setOnClickListener(null);
            this.email1EnvelopeView = null;
            this.email2EnvelopeView.setOnClickListener(null);
            this.email2EnvelopeView = null;
            this.email3EnvelopeView.setOnClickListener(null);
            this.email3EnvelopeView = null;
            this.email4EnvelopeView.setOnClickListener(null);
            this.email4EnvelopeView = null;
            this.otherAddressesView.setOnClickListener(null);
            this.otherAddressesView = null;
            this.facebookView.setOnClickListener(null);
            this.facebookView = null;
            this.twitterView.setOnClickListener(null);
            this.twitterView = null;
            this.linkedInView.setOnClickListener(null);
            this.linkedInView = null;
            this.votingDistrictsView.setOnClickListener(null);
            this.votingDistrictsView = null;
            this.customFieldsView.setOnClickListener(null);
            this.customFieldsView = null;
        }
    }
}
