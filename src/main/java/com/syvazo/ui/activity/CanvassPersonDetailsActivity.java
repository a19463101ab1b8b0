/*
 * Shows a stored person to a canvasser and records the outcome of a door visit. onCreate looks the
 * person up by the intent's id, fills the header, the contact status radio group and the contact
 * method spinner, then subscribes to the people source's statuses. Completing or skipping first
 * logs a contact built from the checked status, the selected method and the note, then asks the
 * people source to act on the person; reverting a completed person logs nothing. When the matching
 * done status arrives for this id, the household is updated and the screen closes. The Realm
 * opened in onCreate stays open until onDestroy because the person is read from it throughout.
 */
package com.syvazo.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.syvazo.R;
import com.syvazo.api.CanvassSource;
import com.syvazo.api.ContactsSource;
import com.syvazo.api.PeopleSource;
import com.syvazo.api.model.Contact;
import com.syvazo.api.model.HideStatusesConfig;
import com.syvazo.api.utils.PeopleProgress;
import com.syvazo.app.SyvaZoApplication;
import com.syvazo.manager.AppPreferences;
import com.syvazo.realm.model.Category;
import com.syvazo.realm.model.Label;
import com.syvazo.realm.model.PeopleResult;
import com.syvazo.ui.widget.RoundedLetterView;
import com.syvazo.utils.CommonUtils;
import com.syvazo.utils.TagUtils;
import com.squareup.picasso.Picasso;

import app.cluster.DisplayUtils;

import de.hdodenhof.circleimageview.CircleImageView;

import io.reactivex.disposables.CompositeDisposable;
import io.realm.Realm;

import java.util.List;

import javax.inject.Inject;

import timber.log.Timber;

/**
 * A person at the door: their support level, the contact made (status, method and note), then
 * marked complete or skipped, which settles their household; or their survey.
 */
public class CanvassPersonDetailsActivity extends SupportLevelPickerActivity {

    public static final String EXTRA_PERSON_ID = "extra-person-id";

    @BindView(R.id.toolbar) Toolbar mToolbar;
    @BindView(R.id.avatar) CircleImageView mAvatar;
    @BindView(R.id.circled_initials) RoundedLetterView mCircledInitials;
    @BindView(R.id.first_last_name) TextView mFirstLastName;
    @BindView(R.id.person_summary) TextView mSummary;
    @BindView(R.id.person_support_level) TextView mSupportLevelSummary;
    @BindView(R.id.last_contact_date_text) TextView mLastContactText;
    @BindView(R.id.last_contact_label) TextView mLastContactLabel;
    @BindView(R.id.marked_complete_date_text) TextView mMarkedCompleteDateText;
    @BindView(R.id.marked_complete_label) TextView mMarkedCompleteLabel;
    @BindView(R.id.contact_status_radio_group) RadioGroup mContactRadioGroup;
    @BindView(R.id.contact_method_spinner) Spinner mContactMethodSpinner;
    @BindView(R.id.contact_type_method_spinner_container) View mContactMethodTypeContainer;
    @BindView(R.id.add_note) EditText mNote;
    @BindView(R.id.action_button_1) TextView mActionButton1;
    @BindView(R.id.action_button_2) TextView mActionButton2;
    @BindView(R.id.do_not_contact_profile) TextView mDoNotContactProfile;
    @BindView(R.id.view_full_profile) TextView mTapToViewFullProfile;

    @Inject PeopleSource peopleSource;
    @Inject ContactsSource contactsSource;
    @Inject CanvassSource canvassSource;
    @Inject AppPreferences appPreferences;

    /**
     * Read from the intent, 0 when the extra is absent; it filters status events and is passed to
     * every source call.
     */
    private int personId;
    private PeopleResult person;
    /**
     * Stays open for the whole life of the screen, since person is a live object of this Realm
     * that the click handlers read; it is closed in onDestroy.
     */
    private Realm realm;
    private CompositeDisposable disposables = new CompositeDisposable();

    public static Intent createIntent(Context context, int personId) {
        Intent intent = new Intent(context, CanvassPersonDetailsActivity.class);
        intent.putExtra(EXTRA_PERSON_ID, personId);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_canvass_person_details);
        ButterKnife.bind(this);
        SyvaZoApplication.getComponent().injectCanvassPersonDetails(this);

        setSupportActionBar(mToolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        personId = getIntent().getIntExtra(EXTRA_PERSON_ID, 0);
        realm = Realm.getDefaultInstance();
        person = realm.where(PeopleResult.class).equalTo("id", personId).findFirst();
        // With no stored person the screen closes at once; onDestroy still runs and closes the
        // Realm opened above.
        if (person == null) {
            finish();
            return;
        }
        bindPerson();
        bindContactViews(this, realm, appPreferences, mContactRadioGroup);
        bindMethods();

        // Every people status event arrives here, and onPersonStatus keeps only those for this
        // person; the subscription is disposed in onDestroy.
        disposables.add(peopleSource.getStatuses()
                .subscribe(progress -> onPersonStatus(progress), error -> Timber.e(error)));
    }

    private void bindPerson() {
        setTitle(CommonUtils.getFullName(person));
        mFirstLastName.setText(CommonUtils.getFullName(person));
        mSummary.setText(CommonUtils.getPersonSummary(this, person, getString(R.string.lbl_unknown)));
        mSupportLevelSummary.setText(CommonUtils.getSupportLabel(this, person.realmGet$support_level()));
        mCircledInitials.setTitleText(DisplayUtils.personInitials(person));
        String image = person.realmGet$profile_image_url_ssl();
        // The photo replaces the initials only when a URL is present and does not contain
        // buddy.png; otherwise the initials stay visible.
        if (!TextUtils.isEmpty(image) && !image.contains("buddy.png")) {
            mAvatar.setVisibility(View.VISIBLE);
            mCircledInitials.setVisibility(View.INVISIBLE);
            Picasso.get().load(image).into(mAvatar);
        }

        String lastContact = CommonUtils.formatIsoDate(person.realmGet$last_contacted_at());
        mLastContactText.setText(lastContact);
        // An empty formatted date hides both the label and the date.
        mLastContactLabel.setVisibility(lastContact.isEmpty() ? View.GONE : View.VISIBLE);
        mLastContactText.setVisibility(lastContact.isEmpty() ? View.GONE : View.VISIBLE);

        boolean completed = TagUtils.hasCompletedTag(person);
        // Without a completed tag the date text is cleared, and its label and text are hidden
        // together.
        mMarkedCompleteDateText.setText(completed ? TagUtils.formatTagDates(person) : "");
        mMarkedCompleteLabel.setVisibility(completed ? View.VISIBLE : View.GONE);
        mMarkedCompleteDateText.setVisibility(completed ? View.VISIBLE : View.GONE);
        mDoNotContactProfile.setVisibility(person.realmGet$do_not_contact() ? View.VISIBLE : View.GONE);
        // Once complete, the first action takes the person back to incomplete.
        mActionButton1.setText(completed ? R.string.mark_incomplete : R.string.complete);
        // The skip button is disabled for a person who already has a skipped tag.
        mActionButton2.setEnabled(!TagUtils.hasSkippedTag(person));
    }

    /**
     * Fills the radio group with the nation's contact statuses that it does not hide, and checks
     * the one chosen for the walk. Each button's tag is its status's api name.
     */
    static void bindContactViews(Context context, Realm realm, AppPreferences preferences, RadioGroup group) {
        HideStatusesConfig hiddenStatuses = preferences.getHideStatusesConfig();
        String walkStatus = WalkSettingsActivity.getDefaultContactStatus(context);
        // Each stored category becomes one button, in the order the query returns them.
        for (Category status : realm.where(Category.class).findAll()) {
            // A category without a label gets an empty key, which is never tested against the hide
            // config, so that category is always shown.
            String key = status.getLabel() == null ? "" : HideStatusesConfig.getStatusConfigName(status.getLabel());
            if (!key.isEmpty() && hiddenStatuses.shouldHideStatus(key)) {
                continue;
            }
            RadioButton button = new RadioButton(context);
            // A generated id lets group.check and getCheckedRadioButtonId address the button.
            button.setId(View.generateViewId());
            button.setText(status.getLabel());
            button.setTag(status.realmGet$apiName());
            group.addView(button);
            // If several categories share the walk's api name, each check moves the selection, so
            // the last one stays checked; if none match, nothing is checked and buildContact will
            // return null.
            if (walkStatus.equals(status.realmGet$apiName())) {
                group.check(button.getId());
            }
        }
    }

    /**
     * The contact made with the person, or null when no status is checked.
     */
    static Contact buildContact(Context context, AppPreferences preferences, RadioGroup group,
                                String method, String note) {
        // With nothing checked the group reports View.NO_ID, which the lookup resolves to no view.
        View checked = group.findViewById(group.getCheckedRadioButtonId());
        if (checked == null) {
            return null;
        }
        Contact contact = new Contact();
        // The tag set in bindContactViews carries the status's api name.
        contact.setStatus((String) checked.getTag());
        contact.setTypeId(WalkSettingsActivity.getDefaultContactType(context));
        contact.setMethod(method);
        // note must not be null; it is trimmed, so blank input becomes an empty note.
        contact.setNote(note.trim());
        // The same user id is stored as both sender and broadcaster.
        contact.setSender_id(preferences.getUserId());
        contact.setBroadcaster_id(preferences.getUserId());
        return contact;
    }

    private void bindMethods() {
        List<Label> methods = realm.where(Label.class).findAll();
        ArrayAdapter<Label> adapter = new ArrayAdapter<>(this, android.R.layout.simple_spinner_item, methods);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        mContactMethodSpinner.setAdapter(adapter);
        // Matching ignores case; if several methods match, the last match stays selected, and with
        // no match the spinner keeps its initial selection.
        for (int i = 0; i < methods.size(); i++) {
            if (appPreferences.getDefaultContactMethod().equalsIgnoreCase(methods.get(i).realmGet$apiName())) {
                mContactMethodSpinner.setSelection(i);
            }
        }
    }

    private void logContact() {
        // Null when the spinner holds no methods; the contact is then built with a null method.
        Label method = (Label) mContactMethodSpinner.getSelectedItem();
        Contact contact = buildContact(this, appPreferences, mContactRadioGroup,
                method == null ? null : method.realmGet$apiName(), mNote.getText().toString());
        // No checked status means no contact is logged, yet the caller still goes on to complete
        // or skip the person.
        if (contact != null) {
            contactsSource.logContact(personId, contact);
        }
    }

    /**
     * Complete, or back to incomplete when the person is already complete.
     */
    @OnClick(R.id.action_button_1)
    void onActionButton1Click() {
        // A completed person is only reverted, and no contact is logged in this case.
        if (TagUtils.hasCompletedTag(person)) {
            peopleSource.markPersonIncomplete(person);
            return;
        }
        logContact();
        // A level picked on this screen wins, and 0 falls back to the stored level: with the
        // picker at 0 and a stored 3, 3 is sent; with the picker at 2, 2 is sent.
        peopleSource.markPersonComplete(person, supportLevel != 0 ? supportLevel : person.realmGet$support_level());
    }

    @OnClick(R.id.action_button_2)
    void onActionButton2Click() {
        // The contact is logged before the skip is requested; the screen closes only when
        // onPersonStatus sees the matching done status.
        logContact();
        peopleSource.skipPerson(person);
    }

    private void onPersonStatus(PeopleProgress progress) {
        // The event's count is compared with this person's id, and events with any other value are
        // ignored.
        if (progress.count != personId) {
            return;
        }
        switch (progress.status) {
            case DONE_COMPLETE_PERSON:
            case DONE_SKIP_PERSON:
            case DONE_INCOMPLETE_PERSON:
                // Each of the three outcomes refreshes this person's household before the screen
                // closes; only a skip shows the skipped message, and the others show saved.
                canvassSource.updateHouseholdByTenant(personId);
                Toast.makeText(this, progress.status == PeopleSource.Status.DONE_SKIP_PERSON
                        ? R.string.skipped : R.string.saved, Toast.LENGTH_SHORT).show();
                finish();
                break;
            case ERROR_COMPLETE_PERSON:
            case ERROR_SKIP_PERSON:
            case ERROR_INCOMPLETE_PERSON:
                // On an error the screen stays open with the person unchanged here.
                Toast.makeText(this, R.string.error_generic, Toast.LENGTH_LONG).show();
                break;
            default:
                break;
        }
    }

    @OnClick(R.id.header_bg_image)
    void viewFullProfile() {
        startActivity(PersonDetailsActivity.newIntent(this, personId));
    }

    @OnClick(R.id.survey_container)
    void onSurveyClick() {
        startActivity(new Intent(this, SurveysActivity.class).putExtra(SurveysActivity.EXTRA_PERSON_ID, personId));
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onDestroy() {
        // The subscription is disposed before the Realm is closed, and both are released whether
        // or not onCreate got past the person lookup.
        disposables.dispose();
        realm.close();
        super.onDestroy();
    }
}
