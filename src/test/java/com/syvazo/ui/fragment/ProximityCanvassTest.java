/*
 * Drives the proximity-canvass screen through MainActivity under Robolectric. Each test opens the
 * fragment from the navigation menu and sets the range seek bar, the assign-to-me switch and the
 * tag, support-level and party pickers, then presses start walk. The tag picker is an AlertDialog
 * answered in place. The level and party pickers are separate activities whose results are fed
 * back by hand through the shadow of main. A started walk is run in CanvassActivity and checked by
 * waiting for the Route stored in Realm under its id to hold the expected number of households.
 */
package com.syvazo.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.appcompat.app.AlertDialog;

import com.google.android.material.navigation.NavigationView;
import com.google.gson.Gson;
import com.syvazo.R;
import com.syvazo.realm.model.ContactList;
import com.syvazo.realm.model.Household;
import com.syvazo.realm.model.NameWrapper;
import com.syvazo.realm.model.PeopleResult;
import com.syvazo.realm.model.Rank;
import com.syvazo.realm.model.Route;
import com.syvazo.ui.activity.CanvassActivity;
import com.syvazo.ui.activity.MainActivity;
import com.syvazo.ui.activity.MultiplePartiesSelectionActivity;
import com.syvazo.ui.activity.MultipleSupportLevelsActivity;
import com.syvazo.ui.activity.StartTestBase;

import app.cluster.SearchCriteria;

import io.realm.Realm;

import java.util.Arrays;
import java.util.TreeSet;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/**
 * Job 24 from the main screen, behind the licence (signed-in preferences set here), against the
 * server stand-in. The device stands at 12 Oak Street (Bea, Carl); Alex lives about 250 m away,
 * Dana and Eli about 340 m away, Fay some 9 miles away.
 */
@RunWith(RobolectricTestRunner.class)
public class ProximityCanvassTest extends StartTestBase {

    /**
     * Set by proximityCanvass and read by pick, startWalk and the picker reopen steps, which take
     * started intents from its shadow; the fragment must be opened before any of them runs.
     */
    private MainActivity main;

    @Before
    public void signInAtOakStreet() {
        // Preferences are written before any activity starts, so the fragment finds them when it
        // is created.
        signIn();
        preferences().setUserId(1);
        preferences().setNationCc("US");
        // The walk's buildings as a list.
        preferences().setCanvassView("list");
        // The point every range is measured from; the distances behind the tests' expectations
        // assume it.
        standAt(39.8010, -89.6455);
        Realm realm = Realm.getDefaultInstance();
        // The tags are stored before the screen opens so the tag dialog lists them;
        // copyToRealmOrUpdate writes over a name already stored instead of adding a second one.
        realm.executeTransaction(r -> {
            for (String tag : Arrays.asList("volunteer", "donor-prospect", "yard-sign", "needs-ride")) {
                r.copyToRealmOrUpdate(new NameWrapper(tag));
            }
        });
        // Each getDefaultInstance on this thread is paired with a close.
        realm.close();
    }

    @After
    public void clear() {
        // Covers every model class the tests write, the tags from setup included, so one test's
        // walk never shows up in the next.
        clearStored(Route.class, Household.class, ContactList.class, PeopleResult.class, NameWrapper.class);
    }

    @Test
    public void aWalkStartedWithARangeAndFiltersReachesTheNearbyPeopleThatPass() {
        ProximityCanvassFragment fragment = proximityCanvass();
        // The progress is the range in miles, as 0.1 shows "0.1 mi" in the next test.
        fragment.sbRange.setProgress(1f);
        pickTags(fragment, "volunteer", "yard-sign");
        pick(fragment, R.id.layout_support_level, "Strong support", "Weak support");
        pick(fragment, R.id.layout_parties, "Democratic", "Independent");

        // Of the five people within a mile, Alex (volunteer, strong support, I) and Bea
        // (yard-sign, weak support, D) pass: Dana has no party, Carl and Eli no picked tag.
        assertEquals(new TreeSet<>(Arrays.asList(1, 2)), peopleOfWalk(startWalk(fragment), 2));
    }

    @Test
    public void aSmallRangeAndAssignToMeKeepOnlyTheUsersPeopleNextDoor() {
        ProximityCanvassFragment fragment = proximityCanvass();
        // 0.1 mi is about 160 m, short of the nearest other building at about 250 m, so only the
        // device's own building is in range.
        fragment.sbRange.setProgress(0.1f);
        assertEquals("0.1 mi", fragment.tvRangeValue.getText().toString());
        // Narrows the walk further, to people assigned to user id 1 from setup.
        fragment.switchAssignToMe.setChecked(true);

        // Bea and Carl live at 12 Oak Street; only Bea is assigned to the user.
        assertEquals(new TreeSet<>(Arrays.asList(2)), peopleOfWalk(startWalk(fragment), 1));
    }

    @Test
    public void eachPickerReturnsItsChoiceAndOffersItAgain() {
        ProximityCanvassFragment fragment = proximityCanvass();
        pickTags(fragment, "needs-ride");
        // Picked tags are shown by name.
        assertEquals("needs-ride", fragment.tvTagsValue.getText().toString());

        pick(fragment, R.id.layout_support_level, "Undecided", "Strong oppose");
        // Support levels are shown by title, joined with ", " in the order picked.
        assertEquals("Undecided, Strong oppose", fragment.tvSupportValue.getText().toString());
        pick(fragment, R.id.layout_parties, "Green");
        // Parties are shown by their one-letter codes rather than their names.
        assertEquals("G", fragment.tvPartiesValue.getText().toString());

        // Opened again, each picker starts from the choice made.
        click(fragment.getView().findViewById(R.id.layout_support_level));
        // Each call takes the next recorded start-for-result, so the two clicks are read back in
        // the order they were made. The levels travel as integers, not titles.
        Intent levels = shadowOf(main).getNextStartedActivityForResult().intent;
        assertEquals(Arrays.asList(3, 5), levels.getIntegerArrayListExtra(MultipleSupportLevelsActivity.EXTRA_SELECTED_LEVELS));
        click(fragment.getView().findViewById(R.id.layout_parties));
        Intent parties = shadowOf(main).getNextStartedActivityForResult().intent;
        assertEquals(Arrays.asList("G"), parties.getStringArrayListExtra(MultiplePartiesSelectionActivity.EXTRA_SELECTED_PARTIES));
    }

    @Test
    public void resetClearsTheFiltersAndTheRange() {
        ProximityCanvassFragment fragment = proximityCanvass();
        // Every control is moved off its default first, so reset has something to undo on each.
        fragment.sbRange.setProgress(3f);
        fragment.switchAssignToMe.setChecked(true);
        pickTags(fragment, "volunteer");
        pick(fragment, R.id.layout_support_level, "Weak support");
        pick(fragment, R.id.layout_parties, "Republican");

        click(fragment.getView().findViewById(R.id.bt_reset));
        String any = app.getString(R.string.any);
        assertEquals(any, fragment.tvTagsValue.getText().toString());
        assertEquals(any, fragment.tvSupportValue.getText().toString());
        assertEquals(any, fragment.tvPartiesValue.getText().toString());
        assertFalse(fragment.switchAssignToMe.isChecked());
        // The range text returns to 1.0 mi, the same value the criteria carry as radius below.
        assertEquals("1.0 mi", fragment.tvRangeValue.getText().toString());

        // The walk is started but not run: the criteria it would use are read straight from the
        // intent's Gson JSON.
        click(fragment.getView().findViewById(R.id.bt_start_walk));
        SearchCriteria criteria = new Gson().fromJson(shadowOf(main).getNextStartedActivity()
                .getStringExtra(CanvassActivity.EXTRA_CRITERIA), SearchCriteria.class);
        assertEquals(1f, criteria.radius, 0.001f);
        assertFalse(criteria.enabled);
        // The three lists must be empty rather than null, or the assertion itself throws.
        assertTrue(criteria.tags.isEmpty() && criteria.ids.isEmpty() && criteria.labels.isEmpty());
    }

    // ======== Helpers ========

    private ProximityCanvassFragment proximityCanvass() {
        // Each call replaces main, so the fragment and the shadow the helpers use belong to the
        // same activity.
        main = start(MainActivity.class, null);
        NavigationView navigation = main.findViewById(R.id.navigation_view);
        // Calls the navigation handler directly instead of tapping the drawer; idle then runs the
        // pending fragment work so findFragmentById can find the fragment.
        main.onNavigationItemSelected(navigation.getMenu().findItem(R.id.nav_proximity_canvass));
        idle();
        return (ProximityCanvassFragment) main.getSupportFragmentManager().findFragmentById(R.id.container);
    }

    private void pickTags(ProximityCanvassFragment fragment, String... tags) {
        click(fragment.getView().findViewById(R.id.layout_tags));
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        ListView items = dialog.getListView();
        for (String tag : tags) {
            // Tags are matched by text against the adapter, so a name not in the list is passed
            // over without error.
            for (int i = 0; i < items.getAdapter().getCount(); i++) {
                if (tag.equals(items.getAdapter().getItem(i))) {
                    items.performItemClick(items.getAdapter().getView(i, null, items), i, i);
                }
            }
        }
        // The positive button hands the checked tags to the fragment; idle lets them land before
        // the row text is read.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
    }

    /** Opens the picker behind the row, checks the named options and goes back with them. */
    private void pick(ProximityCanvassFragment fragment, int row, String... titles) {
        click(fragment.getView().findViewById(row));
        Intent request = shadowOf(main).getNextStartedActivityForResult().intent;
        // The picker is started with the fragment's own request, so it sees the earlier selection
        // the fragment put in it.
        Activity picker = start(classOf(request), request);
        LinearLayout options = picker.findViewById(R.id.ll_options);
        for (int i = 0; i < options.getChildCount(); i++) {
            CheckBox option = (CheckBox) options.getChildAt(i);
            // Options are matched by shown text; a title with no option checks nothing and raises
            // nothing.
            if (Arrays.asList(titles).contains(option.getText().toString())) option.setChecked(true);
        }
        // Going back makes the picker set its result, which is then handed to main as if the
        // system had returned it.
        picker.onBackPressed();
        shadowOf(main).receiveResult(request, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        idle();
    }

    @SuppressWarnings("unchecked")
    private static Class<Activity> classOf(Intent intent) {
        try {
            return (Class<Activity>) Class.forName(intent.getComponent().getClassName());
        } catch (ClassNotFoundException e) {
            // A class missing from the classpath fails the test instead of forcing callers to
            // handle a checked exception.
            throw new AssertionError(e);
        }
    }

    /** Starts the walk and runs it; returns the walk's id. */
    private int startWalk(ProximityCanvassFragment fragment) {
        click(fragment.getView().findViewById(R.id.bt_start_walk));
        Intent run = shadowOf(main).getNextStartedActivity();
        assertEquals(CanvassActivity.class.getName(), run.getComponent().getClassName());
        start(CanvassActivity.class, run);
        // The id is read from the same intent that started the run; -1 means the extra was absent.
        return run.getIntExtra(CanvassActivity.EXTRA_WALK_ID, -1);
    }

    /** The ids of the people of the walk's households, once it holds that many households. */
    private static TreeSet<Integer> peopleOfWalk(int walkId, int households) {
        TreeSet<Integer> ids = new TreeSet<>();
        // Retries until the check returns true, since the walk's households can be written after
        // start returns.
        await(() -> {
            Realm realm = Realm.getDefaultInstance();
            try {
                Route route = realm.where(Route.class).equalTo("routeId", walkId).findFirst();
                // A missing route or a different household count returns false, so a partly
                // written walk is never read.
                if (route == null || route.realmGet$households() == null || route.realmGet$households().size() != households) return false;
                // Emptied before filling, so ids never mixes attempts.
                ids.clear();
                for (Object household : route.realmGet$households()) {
                    // Each Rank's value is what is collected as a person's id.
                    for (Object rank : ((Household) household).realmGet$ranks()) ids.add(((Rank) rank).realmGet$value());
                }
                return true;
            } finally {
                realm.close();
            }
        });
        return ids;
    }
}
