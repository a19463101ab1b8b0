/*
 * Drives four screens (contact logging, donations, memberships and RSVPs) through Robolectric as
 * signed-in user 1, and checks what each save leaves in StubServer's data. Each test builds its
 * activity from that activity's own intent factory, fills the widgets directly, and triggers save
 * from the menu or a button. It then waits on the stored record or on the activity finishing.
 * Setup runs before any activity is built, so every screen starts with the sign-in preferences in
 * place. The failure cases check that the stored collection did not grow and that the screen
 * stayed open.
 */
package com.syvazo.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.syvazo.R;
import com.syvazo.realm.model.Category;
import com.syvazo.realm.model.Label;
import com.syvazo.realm.model.Option;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;

/**
 * Jobs 15 to 18 from their start behind the licence: a signed-in user (preferences set here) on
 * the screen, started with its intent, against the server stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class ContactsAndMoneyTest extends StartTestBase {

    /**
     * Runs before every test, so the user id stamped on what the screens send is 1; the sender_id
     * and author_id assertions depend on this.
     */
    @Before
    public void signInAsUser() {
        signIn();
        preferences().setUserId(1);
    }

    // ======== Log a contact ========

    @Test
    public void logContactPostsTheContactAndTheChosenSupportLevel() {
        // Contact settings are synced before the activity is built, so the spinners the test
        // selects from already have entries.
        syncContactSettings();
        LogContactActivity activity = Robolectric.buildActivity(LogContactActivity.class,
                LogContactActivity.newIntent(app, 2, "Phone call")).setup().get();

        // The "Phone call" passed to the intent preselects the method whose apiName is phone_call,
        // and that value later appears as the contact's method field.
        assertEquals("phone_call", ((Label) activity.mContactMethodSpinner.getSelectedItem()).realmGet$apiName());
        select(activity.mContactTypeSpinner, o -> ((Option) o).getId() == 1);
        select(activity.mContactStatusSpinner, c -> "refused".equals(((Category) c).realmGet$apiName()));
        activity.mNote.setText("Would rather not say");
        // Clicking strong oppose must select it; the save is then expected to write support_level
        // "5" onto person 2 as well as the contact.
        activity.mStrongOppose.performClick();
        assertTrue(activity.mStrongOppose.isSelected());
        shadowOf(activity).clickMenuItem(R.id.menu_save);

        // The unique note text picks out this save's contact from any other contacts in the
        // collection.
        JsonObject contact = awaitStored("contacts", c -> "Would rather not say".equals(str(c, "note")));
        assertEquals(2, contact.get("person_id").getAsInt());
        assertEquals("phone_call", str(contact, "method"));
        assertEquals("refused", str(contact, "status"));
        // The option is chosen by integer id 1, but type_id is compared as the string "1", which
        // pins the JSON type the save sends.
        assertEquals("1", str(contact, "type_id"));
        assertEquals(1, contact.get("sender_id").getAsInt());
        assertEquals(1, contact.get("author_id").getAsInt());
        // Support level is checked on the people collection, not on the contact, so saving a
        // contact must also update the person.
        awaitStored("people", p -> p.get("id").getAsInt() == 2 && "5".equals(str(p, "support_level")));
        await(activity::isFinishing);
        assertEquals(app.getString(R.string.contact_logged), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aContactTheNationRefusesKeepsTheScreenOpen() {
        syncContactSettings();
        // Nothing is selected or typed on this screen; the save fails only because of the server
        // error forced below.
        LogContactActivity activity = Robolectric.buildActivity(LogContactActivity.class,
                LogContactActivity.newIntent(app, 2, null)).setup().get();
        // Counting first lets the final check prove that the failed request added nothing, however
        // many contacts already exist.
        int contacts = stored("contacts", c -> true).size();

        // The next request is made to answer with status 500, so the save takes its error path.
        StubServer.failNext(500);
        shadowOf(activity).clickMenuItem(R.id.menu_save);

        // Waiting for the generic-error toast, rather than idling once, gives the failed call time
        // to come back before the screen is checked.
        await(() -> app.getString(R.string.error_generic).equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(activity.isFinishing());
        assertEquals(contacts, stored("contacts", c -> true).size());
    }

    // ======== Record a donation ========

    @Test
    public void donationIsSavedInCentsForThePerson() {
        DonationActivity activity = Robolectric.buildActivity(DonationActivity.class,
                DonationActivity.createIntent(app, 3)).setup().get();

        // An amount of 12.50 is expected to reach the server as amount_in_cents 1250, that is,
        // 12.50 times 100.
        activity.mDonationAmount.setText("12.50");
        activity.mDonationSpinner.setSelection(1);
        // The payment type is read back from the spinner instead of being written out, so the test
        // only needs position 1 to exist.
        String paymentType = String.valueOf(activity.mDonationSpinner.getSelectedItem());
        shadowOf(activity).clickMenuItem(R.id.menu_save);

        // donor_id 3 matches the person id given to createIntent.
        JsonObject donation = awaitStored("donations", d -> d.get("donor_id").getAsInt() == 3);
        assertEquals(1250, donation.get("amount_in_cents").getAsInt());
        assertEquals(paymentType, str(donation, "payment_type_name"));
        await(activity::isFinishing);
    }

    @Test
    public void donationWithoutAnAmountIsNotSent() {
        DonationActivity activity = Robolectric.buildActivity(DonationActivity.class,
                DonationActivity.createIntent(app, 3)).setup().get();

        shadowOf(activity).clickMenuItem(R.id.menu_save);
        // One idle is enough here because no request is expected; the amount check is made on the
        // screen.
        idle();

        // The error sits on the amount field itself, and no donation may be stored.
        assertEquals(app.getString(R.string.donation_amount_empty), String.valueOf(activity.mDonationAmount.getError()));
        assertTrue(stored("donations", d -> true).isEmpty());
        assertFalse(activity.isFinishing());
    }

    // ======== See memberships ========

    @Test
    public void membershipsOfThePersonAreListed() {
        MembershipsActivity activity = Robolectric.buildActivity(MembershipsActivity.class,
                MembershipsActivity.createIntent(app, 4)).setup().get();

        // The progress bar turning GONE marks the end of the load; only after that are the row
        // count and the empty text meaningful.
        await(() -> activity.mProgressBar.getVisibility() == View.GONE);
        // Person 4 is expected to have exactly two memberships, and person 2, in the next test,
        // none.
        assertEquals(2, activity.mRecyclerView.getAdapter().getItemCount());
        assertEquals(View.GONE, activity.mEmptyResultsText.getVisibility());
        TextView expiry = row(activity.mRecyclerView, 0).itemView.findViewById(R.id.expires_on);
        // The expiry must be three word characters, a space, one or two digits, a comma, a space
        // and four digits; the text itself is the failure message.
        assertTrue(expiry.getText().toString(), expiry.getText().toString().matches("\\w{3} \\d{1,2}, \\d{4}"));
    }

    @Test
    public void aPersonWithoutMembershipsSeesTheEmptyText() {
        MembershipsActivity activity = Robolectric.buildActivity(MembershipsActivity.class,
                MembershipsActivity.createIntent(app, 2)).setup().get();

        await(() -> activity.mProgressBar.getVisibility() == View.GONE);
        assertEquals(0, activity.mRecyclerView.getAdapter().getItemCount());
        assertEquals(View.VISIBLE, activity.mEmptyResultsText.getVisibility());
    }

    // ======== RSVP to an event ========

    @Test
    public void rsvpCarriesWhatTheScreenCollects() {
        RSVPActivity activity = Robolectric.buildActivity(RSVPActivity.class,
                RSVPActivity.createIntent(app, 2)).setup().get();
        // The event spinner fills asynchronously, and waiting for two entries keeps
        // setSelection(1) from running on an empty adapter.
        await(() -> activity.spEvent.getAdapter().getCount() == 2);

        // Position 1 is sent as event_id 1, while the next test shows that the default position 0
        // counts as no event chosen.
        activity.spEvent.setSelection(1);
        activity.etGuestCount.setText("2");
        activity.switchPrivate.setChecked(true);
        activity.switchVolunteer.setChecked(true);
        // This screen saves from a button rather than the menu, and on success it finishes with
        // RESULT_OK.
        activity.findViewById(R.id.bt_save).performClick();

        JsonObject rsvp = awaitStored("rsvps", v -> v.get("person_id").getAsInt() == 2);
        assertEquals(1, rsvp.get("event_id").getAsInt());
        assertEquals(2, rsvp.get("guests_count").getAsInt());
        assertTrue(rsvp.get("private").getAsBoolean());
        assertTrue(rsvp.get("volunteer").getAsBoolean());
        await(activity::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
    }

    @Test
    public void rsvpWithoutAnEventIsNotSent() {
        RSVPActivity activity = Robolectric.buildActivity(RSVPActivity.class,
                RSVPActivity.createIntent(app, 2)).setup().get();
        await(() -> activity.spEvent.getAdapter().getCount() == 2);

        // Saving with the spinner still on its first entry must be refused with the choose-event
        // toast, and nothing may be sent.
        activity.findViewById(R.id.bt_save).performClick();
        idle();

        assertEquals(app.getString(R.string.rsvp_choose_event), ShadowToast.getTextOfLatestToast());
        assertTrue(stored("rsvps", v -> true).isEmpty());
        assertFalse(activity.isFinishing());
    }
}
