/*
 * Connects the add/edit person screen's views to fields of AddEditPersonActivity and routes typing
 * and clicks to the activity's handler methods. The constructor finds each view by resource id
 * under the source view and stores it in its activity field. Views that also carry a handler are
 * kept in fields of this binder, and the email inputs also keep their TextWatcher, so unbind can
 * detach them later. unbind works once after construction: it nulls every activity view field,
 * removes the four email watchers and clears every click listener. A second call throws
 * IllegalStateException.
 */
package com.syvazo.ui.activity;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatSpinner;
import androidx.appcompat.widget.SwitchCompat;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syvazo.R;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public class AddEditPersonActivity_ViewBinding implements Unbinder {
  /**
   * The bound activity; null means unbind has already run, and unbind uses that as its guard
   * against a second call.
   */
  private AddEditPersonActivity target;

  /**
   * Kept as a plain View so unbind can cast it back to TextView and remove email1Watcher; emails 2
   * to 4 use the same input/watcher pairing.
   */
  private View email1Input;

  /**
   * The exact instance added to the input is stored, because removeTextChangedListener only
   * removes the listener object it is given.
   */
  private TextWatcher email1Watcher;

  /**
   * Held only so unbind can clear its click listener; every other *View field below exists for the
   * same reason.
   */
  private View email1PrimaryButtonView;

  private View email2Input;

  private TextWatcher email2Watcher;

  private View email2PrimaryButtonView;

  private View email3Input;

  private TextWatcher email3Watcher;

  private View email3PrimaryButtonView;

  private View email4Input;

  private TextWatcher email4Watcher;

  private View email4PrimaryButtonView;

  private View addressesToggleView;

  private View additionalInfoToggleView;

  private View supportInfoToggleView;

  private View homeAddressView;

  private View registeredAddressView;

  private View billingAddressView;

  private View workAddressView;

  private View mailingAddressView;

  private View dateOfBirthView;

  private View backgroundContainerView;

  private View pointPersonContainerView;

  private View tagsContainerView;

  /**
   * source is the root searched for every id. Each required lookup throws when its id is absent,
   * and its description string ends up in the error, so a layout missing any of these views fails
   * here rather than later in the activity.
   */
  public AddEditPersonActivity_ViewBinding(final AddEditPersonActivity target, View source) {
    this.target = target;

    // One local is reused for every view that needs both a field and a listener, so each block
    // must finish with the current view before the next lookup overwrites it.
    View view;
    target.mRootView = Utils.findRequiredView(source, R.id.root_view, "field 'mRootView'");
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mFirstName = Utils.findRequiredViewAsType(source, R.id.text_input_first_name, "field 'mFirstName'", TextInputEditText.class);
    target.mLastName = Utils.findRequiredViewAsType(source, R.id.text_input_last_name, "field 'mLastName'", TextInputEditText.class);
    target.mMobile = Utils.findRequiredViewAsType(source, R.id.input_layout_mobile, "field 'mMobile'", TextInputLayout.class);
    target.mHomePhone = Utils.findRequiredViewAsType(source, R.id.input_layout_home_phone, "field 'mHomePhone'", TextInputLayout.class);
    target.mWorkPhone = Utils.findRequiredViewAsType(source, R.id.input_layout_work_phone, "field 'mWorkPhone'", TextInputLayout.class);
    target.mEmail1InputLayout = Utils.findRequiredViewAsType(source, R.id.input_layout_email1, "field 'mEmail1InputLayout'", TextInputLayout.class);
    // The view is fetched untyped first, so the same reference can be cast into mEmail1 and also
    // kept in email1Input; castView fails if the view is not a TextInputEditText.
    view = Utils.findRequiredView(source, R.id.text_input_email1, "field 'mEmail1' and method 'OnEmail1TextChanged'");
    target.mEmail1 = Utils.castView(view, R.id.text_input_email1, "field 'mEmail1'", TextInputEditText.class);
    this.email1Input = view;
    // Only onTextChanged does work: it calls OnEmail1TextChanged with no arguments, dropping the
    // text and positions. A TextWatcher also fires on text set from code, so filling mEmail1 from
    // the activity triggers the handler too.
    this.email1Watcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence text, int start, int before, int count) {
        target.OnEmail1TextChanged();
      }

      @Override
      public void beforeTextChanged(CharSequence text, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable editable) {
      }
    };
    ((TextView) view).addTextChangedListener(this.email1Watcher);
    view = Utils.findRequiredView(source, R.id.email_1_primary_button, "field 'mEmail1PrimaryButton' and method 'onEmail1SetPrimary'");
    target.mEmail1PrimaryButton = Utils.castView(view, R.id.email_1_primary_button, "field 'mEmail1PrimaryButton'", TextView.class);
    this.email1PrimaryButtonView = view;
    // The click is wrapped in ButterKnife's debouncing listener, which ignores a click arriving
    // before the previous one has been handled on the main thread, so a quick double tap calls
    // onEmail1SetPrimary once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onEmail1SetPrimary();
      }
    });
    // Emails 2, 3 and 4 repeat the email 1 pattern exactly: layout, input with watcher, then
    // primary button with click handler.
    target.mEmail2InputLayout = Utils.findRequiredViewAsType(source, R.id.input_layout_email2, "field 'mEmail2InputLayout'", TextInputLayout.class);
    view = Utils.findRequiredView(source, R.id.text_input_email2, "field 'mEmail2' and method 'OnEmail2TextChanged'");
    target.mEmail2 = Utils.castView(view, R.id.text_input_email2, "field 'mEmail2'", TextInputEditText.class);
    this.email2Input = view;
    this.email2Watcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence text, int start, int before, int count) {
        target.OnEmail2TextChanged();
      }

      @Override
      public void beforeTextChanged(CharSequence text, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable editable) {
      }
    };
    ((TextView) view).addTextChangedListener(this.email2Watcher);
    view = Utils.findRequiredView(source, R.id.email_2_primary_button, "field 'mEmail2PrimaryButton' and method 'onEmail2SetPrimary'");
    target.mEmail2PrimaryButton = Utils.castView(view, R.id.email_2_primary_button, "field 'mEmail2PrimaryButton'", TextView.class);
    this.email2PrimaryButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onEmail2SetPrimary();
      }
    });
    target.mEmail3InputLayout = Utils.findRequiredViewAsType(source, R.id.input_layout_email3, "field 'mEmail3InputLayout'", TextInputLayout.class);
    view = Utils.findRequiredView(source, R.id.text_input_email3, "field 'mEmail3' and method 'OnEmail3TextChanged'");
    target.mEmail3 = Utils.castView(view, R.id.text_input_email3, "field 'mEmail3'", TextInputEditText.class);
    this.email3Input = view;
    this.email3Watcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence text, int start, int before, int count) {
        target.OnEmail3TextChanged();
      }

      @Override
      public void beforeTextChanged(CharSequence text, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable editable) {
      }
    };
    ((TextView) view).addTextChangedListener(this.email3Watcher);
    view = Utils.findRequiredView(source, R.id.email_3_primary_button, "field 'mEmail3PrimaryButton' and method 'onEmail3SetPrimary'");
    target.mEmail3PrimaryButton = Utils.castView(view, R.id.email_3_primary_button, "field 'mEmail3PrimaryButton'", TextView.class);
    this.email3PrimaryButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onEmail3SetPrimary();
      }
    });
    target.mEmail4InputLayout = Utils.findRequiredViewAsType(source, R.id.input_layout_email4, "field 'mEmail4InputLayout'", TextInputLayout.class);
    view = Utils.findRequiredView(source, R.id.text_input_email4, "field 'mEmail4' and method 'OnEmail4TextChanged'");
    target.mEmail4 = Utils.castView(view, R.id.text_input_email4, "field 'mEmail4'", TextInputEditText.class);
    this.email4Input = view;
    this.email4Watcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence text, int start, int before, int count) {
        target.OnEmail4TextChanged();
      }

      @Override
      public void beforeTextChanged(CharSequence text, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable editable) {
      }
    };
    ((TextView) view).addTextChangedListener(this.email4Watcher);
    view = Utils.findRequiredView(source, R.id.email_4_primary_button, "field 'mEmail4PrimaryButton' and method 'onEmail4SetPrimary'");
    target.mEmail4PrimaryButton = Utils.castView(view, R.id.email_4_primary_button, "field 'mEmail4PrimaryButton'", TextView.class);
    this.email4PrimaryButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onEmail4SetPrimary();
      }
    });
    // The addresses container is bound as a field only; its toggle below is the view that receives
    // the click handler.
    target.mAddressesContainer = Utils.findRequiredView(source, R.id.container_addresses, "field 'mAddressesContainer'");
    view = Utils.findRequiredView(source, R.id.show_addresses, "field 'mAddressesExpandToggle' and method 'expandCollapseAddresses'");
    target.mAddressesExpandToggle = Utils.castView(view, R.id.show_addresses, "field 'mAddressesExpandToggle'", TextView.class);
    this.addressesToggleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.expandCollapseAddresses();
      }
    });
    target.mAdditionalInfoContainer = Utils.findRequiredView(source, R.id.container_additional_info, "field 'mAdditionalInfoContainer'");
    view = Utils.findRequiredView(source, R.id.show_additional_info, "field 'mAdditionalInfoExpandToggle' and method 'expandCollapseAdditionalInfo'");
    target.mAdditionalInfoExpandToggle = Utils.castView(view, R.id.show_additional_info, "field 'mAdditionalInfoExpandToggle'", TextView.class);
    this.additionalInfoToggleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.expandCollapseAdditionalInfo();
      }
    });
    target.mSupportInfoContainer = Utils.findRequiredView(source, R.id.container_support_info, "field 'mSupportInfoContainer'");
    // The divider is a field only and gets no listener.
    target.mPostInfoDivider = Utils.findRequiredView(source, R.id.post_info_divider, "field 'mPostInfoDivider'");
    view = Utils.findRequiredView(source, R.id.show_support_info, "field 'mSupportInfoExpandToggle' and method 'expandCollapseSupportInfo'");
    target.mSupportInfoExpandToggle = Utils.castView(view, R.id.show_support_info, "field 'mSupportInfoExpandToggle'", TextView.class);
    this.supportInfoToggleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.expandCollapseSupportInfo();
      }
    });
    // Each of the five address views gets its own handler, so a click on any one of them calls
    // only that address's method on the activity.
    view = Utils.findRequiredView(source, R.id.home_address, "field 'mHomeAddress' and method 'onHomeAddressClick'");
    target.mHomeAddress = Utils.castView(view, R.id.home_address, "field 'mHomeAddress'", TextView.class);
    this.homeAddressView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onHomeAddressClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.registered_address, "field 'mRegisteredAddress' and method 'onRegisteredAddressClick'");
    target.mRegisteredAddress = Utils.castView(view, R.id.registered_address, "field 'mRegisteredAddress'", TextView.class);
    this.registeredAddressView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onRegisteredAddressClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.billing_address, "field 'mBillingAddress' and method 'onBillingAddressClick'");
    target.mBillingAddress = Utils.castView(view, R.id.billing_address, "field 'mBillingAddress'", TextView.class);
    this.billingAddressView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onBillingAddressClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.work_address, "field 'mWorkAddress' and method 'onWorkAddressClick'");
    target.mWorkAddress = Utils.castView(view, R.id.work_address, "field 'mWorkAddress'", TextView.class);
    this.workAddressView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onWorkAddressClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.mailing_address, "field 'mMailingAddress' and method 'onMailingAddressClick'");
    target.mMailingAddress = Utils.castView(view, R.id.mailing_address, "field 'mMailingAddress'", TextView.class);
    this.mailingAddressView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onMailingAddressClick();
      }
    });
    target.mGenderSpinner = Utils.findRequiredViewAsType(source, R.id.gender_spinner, "field 'mGenderSpinner'", AppCompatSpinner.class);
    // The date of birth input reacts to clicks rather than to typing, so it has a click listener
    // and no TextWatcher.
    view = Utils.findRequiredView(source, R.id.text_input_dob, "field 'mDateOfBirth' and method 'onBirthDateClick'");
    target.mDateOfBirth = Utils.castView(view, R.id.text_input_dob, "field 'mDateOfBirth'", TextInputEditText.class);
    this.dateOfBirthView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onBirthDateClick();
      }
    });
    target.mEthnicity = Utils.findRequiredViewAsType(source, R.id.text_input_ethnicity, "field 'mEthnicity'", TextInputEditText.class);
    // The ethnicity layout is bound as an untyped View, with no cast check; the religion layout
    // below is bound the same way.
    target.inputLayoutEthnicity = Utils.findRequiredView(source, R.id.input_layout_ethnicity, "field 'inputLayoutEthnicity'");
    target.mLanguageSpinner = Utils.findRequiredViewAsType(source, R.id.language_spinner, "field 'mLanguageSpinner'", AppCompatSpinner.class);
    target.mReligion = Utils.findRequiredViewAsType(source, R.id.text_input_religion, "field 'mReligion'", TextInputEditText.class);
    target.inputLayoutReligion = Utils.findRequiredView(source, R.id.input_layout_religion, "field 'inputLayoutReligion'");
    target.mOccupation = Utils.findRequiredViewAsType(source, R.id.text_input_occupation, "field 'mOccupation'", TextInputEditText.class);
    target.mEmployer = Utils.findRequiredViewAsType(source, R.id.text_input_employer, "field 'mEmployer'", TextInputEditText.class);
    target.mMaritalStatusSpinner = Utils.findRequiredViewAsType(source, R.id.marital_status_spinner, "field 'mMaritalStatusSpinner'", AppCompatSpinner.class);
    target.mPreviusPartySpinner = Utils.findRequiredViewAsType(source, R.id.previous_party_spinner, "field 'mPreviusPartySpinner'", AppCompatSpinner.class);
    target.mCurrentPartySpinner = Utils.findRequiredViewAsType(source, R.id.current_party_spinner, "field 'mCurrentPartySpinner'", AppCompatSpinner.class);
    target.mPointPerson = Utils.findRequiredViewAsType(source, R.id.point_person_name, "field 'mPointPerson'", TextView.class);
    target.mDoNotCallSwitch = Utils.findRequiredViewAsType(source, R.id.d_n_call_switch, "field 'mDoNotCallSwitch'", SwitchCompat.class);
    target.mDoNotContactSwitch = Utils.findRequiredViewAsType(source, R.id.d_n_contact_switch, "field 'mDoNotContactSwitch'", SwitchCompat.class);
    target.mDeceasedSwitch = Utils.findRequiredViewAsType(source, R.id.deceased_switch, "field 'mDeceasedSwitch'", SwitchCompat.class);
    // This view has no activity field, so its description string names only the method; the
    // reference is kept solely so unbind can remove its listener.
    view = Utils.findRequiredView(source, R.id.background_container, "method 'onBackgroundClick'");
    this.backgroundContainerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onBackgroundClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.point_person_container, "method 'onPointPersonClick'");
    this.pointPersonContainerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onPointPersonClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.tags_container, "method 'onTagsClick'");
    this.tagsContainerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onTagsClick();
      }
    });
  }

  /**
   * Clears the activity's view fields first, then detaches every watcher and listener this
   * constructor installed.
   */
  @Override
  public void unbind() {
    AddEditPersonActivity target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // The guard field is nulled before anything else, so any later call fails the check above.
    this.target = null;

    // Nulling these lets the activity drop its references to the views; the bound views remain
    // reachable only through the binder fields cleared below.
    target.mRootView = null;
    target.mToolbar = null;
    target.mFirstName = null;
    target.mLastName = null;
    target.mMobile = null;
    target.mHomePhone = null;
    target.mWorkPhone = null;
    target.mEmail1InputLayout = null;
    target.mEmail1 = null;
    target.mEmail1PrimaryButton = null;
    target.mEmail2InputLayout = null;
    target.mEmail2 = null;
    target.mEmail2PrimaryButton = null;
    target.mEmail3InputLayout = null;
    target.mEmail3 = null;
    target.mEmail3PrimaryButton = null;
    target.mEmail4InputLayout = null;
    target.mEmail4 = null;
    target.mEmail4PrimaryButton = null;
    target.mAddressesContainer = null;
    target.mAddressesExpandToggle = null;
    target.mAdditionalInfoContainer = null;
    target.mAdditionalInfoExpandToggle = null;
    target.mSupportInfoContainer = null;
    target.mPostInfoDivider = null;
    target.mSupportInfoExpandToggle = null;
    target.mHomeAddress = null;
    target.mRegisteredAddress = null;
    target.mBillingAddress = null;
    target.mWorkAddress = null;
    target.mMailingAddress = null;
    target.mGenderSpinner = null;
    target.mDateOfBirth = null;
    target.mEthnicity = null;
    target.inputLayoutEthnicity = null;
    target.mLanguageSpinner = null;
    target.mReligion = null;
    target.inputLayoutReligion = null;
    target.mOccupation = null;
    target.mEmployer = null;
    target.mMaritalStatusSpinner = null;
    target.mPreviusPartySpinner = null;
    target.mCurrentPartySpinner = null;
    target.mPointPerson = null;
    target.mDoNotCallSwitch = null;
    target.mDoNotContactSwitch = null;
    target.mDeceasedSwitch = null;

    ((TextView) this.email1Input).removeTextChangedListener(this.email1Watcher);
    // The watcher is dropped only after it has been removed from its input, since removal needs
    // this same instance.
    this.email1Watcher = null;
    this.email1Input = null;
    // Setting a null listener releases the anonymous listener, which holds target, so the view no
    // longer refers back to the activity.
    this.email1PrimaryButtonView.setOnClickListener(null);
    this.email1PrimaryButtonView = null;
    ((TextView) this.email2Input).removeTextChangedListener(this.email2Watcher);
    this.email2Watcher = null;
    this.email2Input = null;
    this.email2PrimaryButtonView.setOnClickListener(null);
    this.email2PrimaryButtonView = null;
    ((TextView) this.email3Input).removeTextChangedListener(this.email3Watcher);
    this.email3Watcher = null;
    this.email3Input = null;
    this.email3PrimaryButtonView.setOnClickListener(null);
    this.email3PrimaryButtonView = null;
    ((TextView) this.email4Input).removeTextChangedListener(this.email4Watcher);
    this.email4Watcher = null;
    this.email4Input = null;
    this.email4PrimaryButtonView.setOnClickListener(null);
    this.email4PrimaryButtonView = null;
    // The toggles, address views, date input and the three containers lose their click listeners
    // in the same way.
    this.addressesToggleView.setOnClickListener(null);
    this.addressesToggleView = null;
    this.additionalInfoToggleView.setOnClickListener(null);
    this.additionalInfoToggleView = null;
    this.supportInfoToggleView.setOnClickListener(null);
    this.supportInfoToggleView = null;
    this.homeAddressView.setOnClickListener(null);
    this.homeAddressView = null;
    this.registeredAddressView.setOnClickListener(null);
    this.registeredAddressView = null;
    this.billingAddressView.setOnClickListener(null);
    this.billingAddressView = null;
    this.workAddressView.setOnClickListener(null);
    this.workAddressView = null;
    this.mailingAddressView.setOnClickListener(null);
    this.mailingAddressView = null;
    this.dateOfBirthView.setOnClickListener(null);
    this.dateOfBirthView = null;
    this.backgroundContainerView.setOnClickListener(null);
    this.backgroundContainerView = null;
    this.pointPersonContainerView.setOnClickListener(null);
    this.pointPersonContainerView = null;
    this.tagsContainerView.setOnClickListener(null);
    this.tagsContainerView = null;
  }
}
