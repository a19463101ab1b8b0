/*
 * Drives the person screens as signed-in user 1: AddEditPersonActivity and the address, tags and
 * point-person screens it opens. Each test checks the person record that a save leaves in
 * StubServer's data. Sub-screens are built by hand from the intent the main screen started, and
 * results the main screen waits for are delivered with receiveResult. While a person is being
 * added, address and tags are kept on a temporary person, which must be gone once the person is
 * posted. Stored PeopleResult rows are cleared after each test, so people added with storePerson
 * do not carry over.
 */
package com.syvazo.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;
import com.syvazo.R;
import com.syvazo.api.model.HidePeopleFieldsConfig;
import com.syvazo.manager.AppPreferences;
import com.syvazo.realm.model.PeopleResult;
import com.syvazo.ui.adapter.PointPersonAdapter;
import com.syvazo.ui.fragment.AddressEditFragment;

import io.realm.Realm;

import java.time.Duration;
import java.util.Arrays;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stubserver.StubServer;

/**
 * Jobs 10 and 11 from their start behind the licence: a signed-in user (preferences set here) on
 * the screen, started with its intent, against the server stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class PersonEditTest extends StartTestBase {

    @Before
    public void signInAsUser() {
        signIn();
        preferences().setUserId(1);
    }

    @After
    public void clear() {
        // Clearing after each test keeps people stored by one test, and any leftover temporary
        // person, out of the next test's lists.
        clearStored(PeopleResult.class);
    }

    // ======== Add a person ========

    @Test
    public void newPersonIsPostedWithTheFormAndTheAddressGatheredOnTheTemporaryPerson() {
        AddEditPersonActivity activity = Robolectric.buildActivity(AddEditPersonActivity.class,
                new Intent(app, AddEditPersonActivity.class)).setup().get();
        activity.mFirstName.setText("Gail");
        activity.mLastName.setText("Green");
        activity.mMobile.getEditText().setText("555-0700");
        activity.mEmail2.setText("gail@example.org");
        // Marking the second email primary is what yields primary_email_id "2" below.
        click(activity.mEmail2PrimaryButton);
        // Gender position 2 is expected to be sent as sex "F".
        activity.mGenderSpinner.setSelection(2);
        click(activity.mDateOfBirth);
        DatePickerDialog picker = (DatePickerDialog) ((DialogFragment) activity.getSupportFragmentManager()
                .findFragmentByTag("date_picker")).getDialog();
        // DatePicker months count from zero, so month 4 is sent as 05 in the birthdate asserted
        // below.
        picker.updateDate(1990, 4, 17);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();

        // The home address is edited on its own screen and kept on the temporary person.
        click(activity.mHomeAddress);
        // The address screen is started without a result; it writes to the temporary person, and
        // the main screen's summary then shows the street.
        Intent addressIntent = shadowOf(activity).getNextStartedActivity();
        AddressesActivity addresses = Robolectric.buildActivity(AddressesActivity.class, addressIntent).setup().get();
        AddressEditFragment edit = (AddressEditFragment) addresses.getSupportFragmentManager().findFragmentById(R.id.container);
        ((android.widget.EditText) edit.getView().findViewById(R.id.text_input_street_number)).setText("7");
        ((android.widget.EditText) edit.getView().findViewById(R.id.text_input_street)).setText("Birch Lane");
        ((android.widget.EditText) edit.getView().findViewById(R.id.text_input_city)).setText("Springfield");
        shadowOf(addresses).clickMenuItem(R.id.menu_save);
        await(addresses::isFinishing);
        assertTrue(activity.mHomeAddress.getText().toString().contains("Birch Lane"));

        // So are the tags.
        click(activity.findViewById(R.id.tags_container));
        EditTagsActivity tags = Robolectric.buildActivity(EditTagsActivity.class,
                shadowOf(activity).getNextStartedActivity()).setup().get();
        // The nation's tags load first: a first load replaces every stored tag.
        await(() -> tags.mTagInput.getAdapter().getCount() > 0);
        // Tags are added in this order and must appear in the same order in the sent JSON array.
        for (String tag : new String[]{"volunteer", "new-neighbour"}) {
            tags.mTagInput.setText(tag);
            click(tags.findViewById(R.id.add_tag_button));
        }
        shadowOf(tags).clickMenuItem(R.id.menu_save);
        await(tags::isFinishing);

        // Save runs only after both sub-screens have finished, so the post carries their data.
        shadowOf(activity).clickMenuItem(R.id.menu_save);

        JsonObject person = awaitStored("people", p -> "Gail".equals(str(p, "first_name")));
        assertEquals("Green", str(person, "last_name"));
        assertEquals("555-0700", str(person, "mobile"));
        assertEquals("F", str(person, "sex"));
        assertEquals("1990-05-17", str(person, "birthdate"));
        assertEquals("2", str(person, "primary_email_id"));
        assertEquals("Birch Lane", str(person.getAsJsonObject("home_address"), "street_name"));
        // address1 is expected to join the street number and the street name with one space.
        assertEquals("7 Birch Lane", str(person.getAsJsonObject("home_address"), "address1"));
        assertEquals("[\"volunteer\",\"new-neighbour\"]", person.get("tags").toString());
        // Without a choice, the signed-in user is the point person.
        assertEquals("1", str(person, "parent_id"));
        await(activity::isFinishing);
        assertEquals(person.get("id").getAsInt(),
                shadowOf(activity).getResultIntent().getIntExtra(AddEditPersonActivity.EXTRA_NEW_PERSON_ID, 0));
        // The temporary person, looked up by id Integer.MAX_VALUE, must be gone after a successful
        // post.
        assertNull(storedPerson(Integer.MAX_VALUE));
    }

    @Test
    public void aPersonWithoutANameIsNotSent() {
        AddEditPersonActivity activity = Robolectric.buildActivity(AddEditPersonActivity.class,
                new Intent(app, AddEditPersonActivity.class)).setup().get();
        // Counting first lets the end check prove that the refused save added no one.
        int people = StubServer.data().getAsJsonArray("people").size();
        // Only an email is filled in, so the missing name puts name_required on the first-name
        // field.
        activity.mEmail1.setText("nobody@example.org");

        shadowOf(activity).clickMenuItem(R.id.menu_save);
        idle();

        assertEquals(app.getString(R.string.name_required), String.valueOf(activity.mFirstName.getError()));
        assertEquals(people, StubServer.data().getAsJsonArray("people").size());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void pickedPointPersonIsSentAsTheParent() {
        // Person 4 is stored first so that the picker has them to list.
        storePerson(4);
        AddEditPersonActivity activity = Robolectric.buildActivity(AddEditPersonActivity.class,
                new Intent(app, AddEditPersonActivity.class)).setup().get();
        activity.mLastName.setText("Hill");

        click(activity.findViewById(R.id.point_person_container));
        Intent pickIntent = shadowOf(activity).getNextStartedActivityForResult().intent;
        AddPointPersonActivity picker = Robolectric.buildActivity(AddPointPersonActivity.class, pickIntent).setup().get();
        RecyclerView list = picker.recyclerView;
        // The row is found by id rather than by position, because this test does not fix the
        // list's order.
        int row = -1;
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            if (((com.syvazo.ui.adapter.PointPersonAdapter) list.getAdapter()).getItem(i).realmGet$id() == 4) row = i;
        }
        click(row(list, row).itemView);
        shadowOf(picker).clickMenuItem(R.id.menu_save);
        assertTrue(picker.isFinishing());
        // The picker's result code and intent are forwarded to the edit screen as the platform
        // would deliver them.
        shadowOf(activity).receiveResult(pickIntent, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        assertEquals("Dana Diaz", activity.mPointPerson.getText().toString());

        shadowOf(activity).clickMenuItem(R.id.menu_save);

        assertEquals("4", str(awaitStored("people", p -> "Hill".equals(str(p, "last_name"))), "parent_id"));
    }

    @Test
    public void aPickerRowTakenFromAPersonWithAPhotoShowsTheNextOnesInitials() {
        // Two people are stored, and person 2 is given a local drawable as photo, so the picker
        // lists person 2, with a photo, then person 4.
        storePerson(2);
        storePerson(4);
        Realm realm = Realm.getDefaultInstance();
        realm.executeTransaction(r -> r.where(PeopleResult.class).equalTo("id", 2).findFirst()
                .realmSet$profile_image_url_ssl("android.resource://com.syvazo/drawable/ic_household_active"));
        realm.close();
        AddPointPersonActivity picker = start(AddPointPersonActivity.class, new Intent(app, AddPointPersonActivity.class));
        PointPersonAdapter adapter = (PointPersonAdapter) picker.recyclerView.getAdapter();
        // Bea Brown, with a photo, then Dana Diaz, with the nation's placeholder.
        PointPersonAdapter.PointPersonVH row = (PointPersonAdapter.PointPersonVH) row(picker.recyclerView, 0);
        View avatar = row.itemView.findViewById(R.id.avatar);
        // The photo loads asynchronously; each poll advances the main looper by 50 ms until the
        // avatar shows.
        waitFor("Bea's photo", () -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            return avatar.getVisibility() == View.VISIBLE;
        });

        // Rebinding the same holder to position 1 reuses it for the person without a photo: the
        // initials must show, and the avatar from the previous binding must not stay visible.
        adapter.bindViewHolder(row, 1);
        assertEquals(View.VISIBLE, row.itemView.findViewById(R.id.circled_initials).getVisibility());
        assertNotEquals(View.VISIBLE, avatar.getVisibility());
    }

    // ======== Edit a person ========

    @Test
    public void editedPersonIsPutWithTheChangedFieldsAndNoneTheNationHides() {
        storePerson(2);
        // The hide config is stored through AppPreferences with HiddenFieldAdapter registered, and
        // it hides the mobile field.
        new AppPreferences(app, new GsonBuilder().registerTypeAdapter(HidePeopleFieldsConfig.class,
                new HidePeopleFieldsConfig.HiddenFieldAdapter()).create())
                .setHidePeopleFieldsConfig(new HidePeopleFieldsConfig(Arrays.asList("mobile")));
        AddEditPersonActivity activity = Robolectric.buildActivity(AddEditPersonActivity.class,
                AddEditPersonActivity.newIntent(app, 2)).setup().get();
        assertEquals("Bea", activity.mFirstName.getText().toString());
        // A hidden field is not shown on the form at all.
        assertEquals(View.GONE, activity.mMobile.getVisibility());

        activity.mOccupation.setText("Teacher");
        activity.mDoNotCallSwitch.setChecked(true);
        shadowOf(activity).clickMenuItem(R.id.menu_save);

        // Matching both id 2 and the new occupation skips person 2's earlier record.
        JsonObject person = awaitStored("people", p -> p.get("id").getAsInt() == 2 && "Teacher".equals(str(p, "occupation")));
        assertEquals("Bea", str(person, "first_name"));
        assertTrue(person.get("do_not_call").getAsBoolean());
        // The hidden field is left out of the request entirely, while an unedited visible field
        // such as employer is sent as an empty string.
        assertFalse(person.has("mobile"));
        assertEquals("", str(person, "employer"));
        await(activity::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
    }

    // ======== Edit an address ========

    @Test
    public void addressPickedThroughPlacesIsSaved() {
        storePerson(2);
        AddressesActivity activity = Robolectric.buildActivity(AddressesActivity.class,
                AddressesActivity.newIntent(app, 2, "work_address")).setup().get();
        AddressEditFragment edit = (AddressEditFragment) activity.getSupportFragmentManager().findFragmentById(R.id.container);
        View view = edit.getView();
        RecyclerView results = view.findViewById(R.id.rv_address_result);

        ((android.widget.EditText) view.findViewById(R.id.et_address_search)).setText("oak library");
        // This search text is expected to give exactly one result.
        await(() -> results.getAdapter().getItemCount() == 1);
        click(row(results, 0).itemView);
        // Picking a result hides the search group and fills the address fields.
        await(() -> view.findViewById(R.id.group_search_result).getVisibility() == View.GONE);
        assertEquals("Oak Street", ((android.widget.EditText) view.findViewById(R.id.text_input_street)).getText().toString());
        shadowOf(activity).clickMenuItem(R.id.menu_save);

        // The filter requires a work_address, so an earlier record of person 2 without one is
        // skipped.
        JsonObject work = awaitStored("people", p -> p.get("id").getAsInt() == 2 && p.has("work_address")).getAsJsonObject("work_address");
        assertEquals("20", str(work, "street_number"));
        assertEquals("Oak Street", str(work, "street_name"));
        assertEquals("62701", str(work, "zip"));
        assertEquals("US", str(work, "country_code"));
        // Latitude is compared within 1e-6, since it is a double.
        assertEquals(39.8014, work.get("lat").getAsDouble(), 1e-6);
        await(activity::isFinishing);
    }
}
