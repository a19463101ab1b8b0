/*
 * Tests the person screens under Robolectric against StubServer: the details screen with its tabs,
 * contact hooks, custom fields and delete action, and the editors for tags, priority, support
 * level, volunteering, background and private notes. Each test either changes StubServer's seeded
 * data or stores a person in Realm through storePerson. It then builds the screen from its own
 * newIntent and uses await to run the main looper until the app's background work appears in the
 * views, in StubServer's records or in Realm. Every test starts signed in with user id 1, and the
 * people and name tables are emptied after each test.
 */
package com.syvazo.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.provider.Telephony;
import android.telephony.TelephonyManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import com.syvazo.R;
import com.syvazo.realm.model.NameWrapper;
import com.syvazo.realm.model.PeopleResult;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowTelephonyManager;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;

/**
 * Jobs 9 and 12 to 14 from their start behind the licence: a signed-in user (preferences set
 * here) on the screen, started with its intent, against the server stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class PersonScreensTest extends StartTestBase {

    @Before
    public void signInAsUser() {
        signIn();
        // The user id is set separately because signIn sets only the token, its type and the
        // nation slug.
        preferences().setUserId(1);
    }

    @After
    public void clear() {
        // Requests the screens still have under way are let finish before the stand-in stops.
        long end = System.currentTimeMillis() + 500;
        // await idles the main looper between checks, so callbacks of those requests run during
        // the half second. JUnit runs this @After before the base class's stopServer.
        await(() -> System.currentTimeMillis() > end);
        // Emptying these tables stops a person stored by one test from satisfying storedPerson, or
        // filling a screen, in the next test.
        clearStored(PeopleResult.class, NameWrapper.class);
    }

    // ======== View a person ========

    @Test
    public void personIsShownInTabsWithTheirPointPersonAndContacts() {
        // The seed is changed under the same class lock that stored() takes. The person at index 1
        // gets 1250 cents, which the screen for id 2 below shows as $12.50.
        synchronized (StubServer.class) {
            StubServer.data().getAsJsonArray("people").get(1).getAsJsonObject().addProperty("capital_amount_in_cents", 1250);
        }
        // Nothing is stored first, so the screen has to load person 2 itself; this is why the
        // title is awaited rather than read at once.
        PersonDetailsActivity activity = Robolectric.buildActivity(PersonDetailsActivity.class,
                PersonDetailsActivity.newIntent(app, 2)).setup().get();

        await(() -> "Bea Brown".equals(String.valueOf(activity.mCollapsingToolbarLayout.getTitle())));
        // The activity tab is the third of three, at index 2, which setCurrentItem(2) opens below.
        assertEquals(3, activity.mTabLayout.getTabCount());
        assertEquals(app.getString(R.string.person_tab_activity), activity.mTabLayout.getTabAt(2).getText());
        assertEquals("555-0200", text(activity, R.id.home_phone));
        assertEquals(app.getString(R.string.weak_support), text(activity, R.id.support_level));
        // The 1250 cents set above read as dollars with two decimals: 1250 / 100 = 12.50.
        assertEquals("$12.50", text(activity, R.id.political_capital));
        // The first child of the tags container holds the first tag's text.
        assertEquals("yard-sign", ((TextView) ((ViewGroup) activity.findViewById(R.id.tags_container)).getChildAt(0)).getText().toString());
        // The point person is not stored yet: they are fetched, then named.
        await(() -> "Alex Admin".equals(text(activity, R.id.point_person)));

        activity.mViewPager.setCurrentItem(2);
        // The activity rows arrive only after that tab is selected, so the row text is awaited
        // inside the recycler view.
        await(() -> findText(activity.findViewById(R.id.recycler_view), "Asked for a yard sign") != null);
        // The note shows once asked for.
        TextView note = findText(activity.findViewById(R.id.recycler_view), "Asked for a yard sign");
        // The note's text view exists but stays GONE until show more is clicked. click() idles
        // afterwards so the click guard opens again.
        assertEquals(View.GONE, note.getVisibility());
        click(findText(activity.findViewById(R.id.recycler_view), app.getString(R.string.show_more)));
        assertEquals(View.VISIBLE, note.getVisibility());
        // With at least one activity row, the empty-results view stays hidden.
        assertEquals(View.GONE, activity.findViewById(R.id.empty_results_content_container).getVisibility());
    }

    @Test
    public void personalTabCallsTextsAndEmails() {
        PersonDetailsActivity activity = Robolectric.buildActivity(PersonDetailsActivity.class,
                PersonDetailsActivity.newIntent(app, 2)).setup().get();
        // The phone number appears only after the person loads, so it is awaited before any hook
        // is tapped.
        await(() -> "555-0200".equals(text(activity, R.id.home_phone)));
        // Bea was never contacted.
        assertEquals(View.GONE, activity.findViewById(R.id.last_contact_label).getVisibility());

        // The taps are debounced until the main looper runs again.
        activity.findViewById(R.id.home_phone_hook).performClick();
        idle();
        // getNextStartedActivity removes the intent it returns, so each later call sees the next
        // started screen.
        Intent call = shadowOf(activity).getNextStartedActivity();
        // ACTION_DIAL opens the dialer with the number filled in; it does not place the call.
        assertEquals(Intent.ACTION_DIAL, call.getAction());
        assertEquals("tel:555-0200", call.getDataString());
        activity.findViewById(R.id.home_phone_bubble).performClick();
        idle();
        // The bubble starts a text through the sms: scheme with the same number.
        assertEquals("sms:555-0200", shadowOf(activity).getNextStartedActivity().getDataString());
        activity.findViewById(R.id.email_1_envelope).performClick();
        idle();
        // The envelope beside the first email starts a mailto: intent.
        assertEquals("mailto:bea@example.org", shadowOf(activity).getNextStartedActivity().getDataString());
    }

    @Test
    public void aCallOrTextNotGoneOnWithIsNotLoggedLater() {
        ActivityController<PersonDetailsActivity> screen = Robolectric.buildActivity(PersonDetailsActivity.class,
                PersonDetailsActivity.newIntent(app, 2)).setup();
        PersonDetailsActivity activity = screen.get();
        await(() -> "555-0200".equals(text(activity, R.id.home_phone)));

        // Back from the dialer and the messaging app with no call made and no text sent.
        click(activity.findViewById(R.id.home_phone_hook));
        click(activity.findViewById(R.id.home_phone_bubble));
        // Pausing then resuming is the return from the dialer and the messaging app.
        screen.pause().resume();
        // These events arrive after the screen has resumed, so nothing the earlier taps started
        // may treat them as a call or text to log.
        callAndText();
        // The screen left while the dialer is open.
        click(activity.findViewById(R.id.home_phone_hook));
        // The screen is torn down completely while the dialer is still open, before the call
        // events arrive.
        screen.pause().stop().destroy();
        callAndText();

        // The loop drains every activity recorded on the application's shadow. Intents without a
        // component are skipped, and none may target LogContactActivity.
        for (Intent next; (next = shadowOf(app).getNextStartedActivity()) != null; ) {
            assertFalse(next.getComponent() != null && next.getComponent().getClassName().equals(LogContactActivity.class.getName()));
        }
    }

    /** A call made and ended and a text sent from other apps. */
    private void callAndText() {
        ShadowTelephonyManager phone = shadowOf((TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE));
        // Going OFFHOOK then IDLE is the sequence of a call that was made and then hung up.
        phone.setCallState(TelephonyManager.CALL_STATE_OFFHOOK);
        phone.setCallState(TelephonyManager.CALL_STATE_IDLE);
        // Notifying the SMS content URI reaches any observer registered on it, as a newly sent
        // text would.
        app.getContentResolver().notifyChange(Telephony.Sms.CONTENT_URI, null);
        // Idling runs whatever those notifications posted to the main looper.
        idle();
    }

    @Test
    public void customFieldsShowWhatThePersonHolds() {
        // storePerson fetches person 5 through PeopleSource and returns only once the person is in
        // Realm, so the screen finds them stored.
        storePerson(5);
        PersonDetailsActivity activity = Robolectric.buildActivity(PersonDetailsActivity.class,
                PersonDetailsActivity.newIntent(app, 5)).setup().get();
        idle();

        activity.findViewById(R.id.custom_fields).performClick();
        idle();
        // Robolectric does not launch started activities, so the custom fields screen is built
        // from the intent the click recorded.
        CustomFieldsActivity fields = Robolectric.buildActivity(CustomFieldsActivity.class,
                shadowOf(activity).getNextStartedActivity()).setup().get();

        // Both the field's name and the person's value for it must appear among the layout's text
        // views.
        assertNotNull(findText(fields.mLinearLayout, "favourite issue"));
        assertNotNull(findText(fields.mLinearLayout, "Parks"));
    }

    @Test
    public void deletingThePersonRemovesThemAndClosesTheScreen() {
        storePerson(3);
        PersonDetailsActivity activity = Robolectric.buildActivity(PersonDetailsActivity.class,
                PersonDetailsActivity.newIntent(app, 3)).setup().get();

        // The action button must have an icon set.
        assertNotNull(activity.mFab.getDrawable());
        activity.mFab.performClick();
        AlertDialog actions = (AlertDialog) ShadowDialog.getLatestDialog();
        // Delete is the last entry of the action list, so its index is the item count minus one.
        int delete = actions.getListView().getCount() - 1;
        assertEquals(app.getString(R.string.delete), actions.getListView().getItemAtPosition(delete));
        // The item click opens a confirmation dialog, whose positive button confirms the delete on
        // the next line.
        actions.getListView().performItemClick(null, delete, delete);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();

        await(activity::isFinishing);
        // The delete must reach StubServer's record as well as remove the local copy, which is
        // awaited next.
        assertTrue(stored("people", p -> p.get("id").getAsInt() == 3).isEmpty());
        await(() -> storedPerson(3) == null);
    }

    // ======== Edit tags ========

    @Test
    public void tagsAreAddedAndRemoved() {
        storePerson(4);
        EditTagsActivity activity = Robolectric.buildActivity(EditTagsActivity.class,
                EditTagsActivity.newIntent(app, 4)).setup().get();
        // Person 4's seed holds two tags, each shown as one child view.
        assertEquals(2, activity.mTagsContainer.getChildCount());

        // Clicking a tag's view removes that tag.
        findText(activity.mTagsContainer, "volunteer").performClick();
        activity.mTagInput.setText("needs-ride");
        activity.findViewById(R.id.add_tag_button).performClick();
        idle();
        // The count is still two because one tag was removed and one added: 2 - 1 + 1.
        assertEquals(2, activity.mTagsContainer.getChildCount());
        shadowOf(activity).clickMenuItem(R.id.menu_save);

        await(activity::isFinishing);
        JsonArray tags = stored("people", p -> p.get("id").getAsInt() == 4).get(0).getAsJsonArray("tags");
        // Saving sends the whole edited tag list: "volunteer" is gone, "donor-prospect" is kept
        // and "needs-ride" is added.
        assertFalse(tags.contains(new JsonPrimitive("volunteer")));
        assertTrue(tags.contains(new JsonPrimitive("donor-prospect")));
        assertTrue(tags.contains(new JsonPrimitive("needs-ride")));
    }

    @Test
    public void anEmptyTagIsNotAdded() {
        storePerson(4);
        EditTagsActivity activity = Robolectric.buildActivity(EditTagsActivity.class,
                EditTagsActivity.newIntent(app, 4)).setup().get();

        // Input made only of spaces counts as empty.
        activity.mTagInput.setText("  ");
        activity.findViewById(R.id.add_tag_button).performClick();
        idle();

        // The error is shown on the input itself, and the tag count stays at two.
        assertEquals(app.getString(R.string.tag_empty), String.valueOf(activity.mTagInput.getError()));
        assertEquals(2, activity.mTagsContainer.getChildCount());
    }

    // ======== Priority, support level, volunteering, background ========

    @Test
    public void priorityIsSaved() {
        storePerson(2);
        EditPriorityActivity activity = Robolectric.buildActivity(EditPriorityActivity.class,
                EditPriorityActivity.newIntent(app, 2)).setup().get();
        // Person 2's stored priority of "2" is shown checked as medium-low.
        assertEquals(app.getString(R.string.medium_low), checked(activity.mRadioGroup).getText().toString());

        findText(activity.mRadioGroup, app.getString(R.string.high)).performClick();
        shadowOf(activity).clickMenuItem(R.id.menu_save);

        // High is saved as 5. str uses getAsString, so a numeric 5 also matches "5".
        awaitStored("people", p -> p.get("id").getAsInt() == 2 && "5".equals(str(p, "priority_level")));
        await(activity::isFinishing);
    }

    @Test
    public void aRefusedChangeKeepsTheScreenOpen() {
        storePerson(2);
        EditPriorityActivity activity = Robolectric.buildActivity(EditPriorityActivity.class,
                EditPriorityActivity.newIntent(app, 2)).setup().get();

        findText(activity.mRadioGroup, app.getString(R.string.high)).performClick();
        StubServer.failNext(500);
        shadowOf(activity).clickMenuItem(R.id.menu_save);

        // The refused save shows the generic error toast. The screen stays open, and StubServer's
        // record keeps priority "2".
        await(() -> app.getString(R.string.error_generic).equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(activity.isFinishing());
        assertEquals("2", str(stored("people", p -> p.get("id").getAsInt() == 2).get(0), "priority_level"));
    }

    @Test
    public void supportLevelIsSaved() {
        storePerson(2);
        EditSupportLevelActivity activity = Robolectric.buildActivity(EditSupportLevelActivity.class,
                EditSupportLevelActivity.newIntent(app, 2)).setup().get();
        // Person 2's stored support level is shown checked as weak support.
        assertEquals(app.getString(R.string.weak_support), checked(activity.mRadioGroup).getText().toString());

        findText(activity.mRadioGroup, app.getString(R.string.strong_oppose)).performClick();
        shadowOf(activity).clickMenuItem(R.id.menu_save);

        // Strong oppose is saved as support level 5.
        awaitStored("people", p -> p.get("id").getAsInt() == 2 && "5".equals(str(p, "support_level")));
        await(activity::isFinishing);
    }

    @Test
    public void volunteeringIsSaved() {
        storePerson(2);
        EditVolunteerActivity activity = Robolectric.buildActivity(EditVolunteerActivity.class,
                EditVolunteerActivity.newIntent(app, 2)).setup().get();
        // Person 2 starts out not marked as a volunteer.
        assertEquals(app.getString(R.string.no), checked(activity.mRadioGroup).getText().toString());

        findText(activity.mRadioGroup, app.getString(R.string.yes)).performClick();
        shadowOf(activity).clickMenuItem(R.id.menu_save);

        // Choosing yes stores is_volunteer as true in StubServer's record.
        awaitStored("people", p -> p.get("id").getAsInt() == 2 && "true".equals(str(p, "is_volunteer")));
        await(activity::isFinishing);
    }

    @Test
    public void backgroundIsSaved() {
        storePerson(2);
        EditBackgroundActivity activity = Robolectric.buildActivity(EditBackgroundActivity.class,
                EditBackgroundActivity.newIntent(app, 2)).setup().get();

        activity.mBackground.setText("Met at the county fair");
        shadowOf(activity).clickMenuItem(R.id.menu_save);

        awaitStored("people", p -> p.get("id").getAsInt() == 2 && "Met at the county fair".equals(str(p, "note")));
        await(activity::isFinishing);
        // The saved background reaches both StubServer's note field and the person's Realm copy,
        // read through realmGet$note.
        await(() -> "Met at the county fair".equals(storedPerson(2).realmGet$note()));
    }

    // ======== Add a private note ========

    @Test
    public void privateNoteIsPostedForThePerson() {
        // No person is stored first; this screen needs only the id in its intent.
        AddPrivateNoteActivity activity = Robolectric.buildActivity(AddPrivateNoteActivity.class,
                AddPrivateNoteActivity.newIntent(app, 2)).setup().get();

        activity.mPrivateNote.setText("Call back after six");
        shadowOf(activity).clickMenuItem(R.id.menu_save);

        // awaitStored returns the first matching note once StubServer holds it.
        JsonObject note = awaitStored("notes", n -> "Call back after six".equals(str(n, "content")));
        assertEquals(2, note.get("person_id").getAsInt());
        await(activity::isFinishing);
        // A private note is not the person's background.
        assertNull(str(stored("people", p -> p.get("id").getAsInt() == 2).get(0), "note"));
    }

    @Test
    public void anEmptyNoteIsNotSent() {
        AddPrivateNoteActivity activity = Robolectric.buildActivity(AddPrivateNoteActivity.class,
                AddPrivateNoteActivity.newIntent(app, 2)).setup().get();

        shadowOf(activity).clickMenuItem(R.id.menu_save);
        idle();

        // Saving with no text sets an error on the note field and does not close the screen.
        assertEquals(app.getString(R.string.note_empty), String.valueOf(activity.mPrivateNote.getError()));
        // The filter accepts every note, so this passes only while StubServer holds no notes at
        // all.
        assertTrue(stored("notes", n -> true).isEmpty());
        assertFalse(activity.isFinishing());
    }

    // ======== Helpers ========

    private static RadioButton checked(RadioGroup group) {
        // With nothing checked, the group returns -1 (NO_ID), and findViewById then yields null.
        return group.findViewById(group.getCheckedRadioButtonId());
    }
}
