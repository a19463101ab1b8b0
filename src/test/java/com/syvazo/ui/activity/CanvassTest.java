/*
 * Runs the canvassing screens end to end under Robolectric against the stub server and Realm: walk
 * settings, the walk list on the main screen, the map and list of a running walk, and the
 * household, unit and person screens. Each test signs in through StartTestBase and starts screens
 * with start(). Tests wait with await(condition) and idle(), and call layOut before clicking
 * RecyclerView rows so there are child views to click. The helpers read Realm on the test thread
 * and the server's JSON through stored() and awaitStored(). After each test the stored walks,
 * households, lists and people are deleted, so the next test fetches afresh.
 */
package com.syvazo.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.location.LocationListener;
import android.location.LocationManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.syvazo.R;
import com.syvazo.api.CanvassSource;
import com.syvazo.app.SyvaZoApplication;
import com.syvazo.manager.AppPreferences;
import com.syvazo.manager.ResidentialUnit;
import com.syvazo.realm.model.Category;
import com.syvazo.realm.model.ContactList;
import com.syvazo.realm.model.Household;
import com.syvazo.realm.model.NameWrapper;
import com.syvazo.realm.model.Option;
import com.syvazo.realm.model.PeopleResult;
import com.syvazo.realm.model.Route;
import com.syvazo.ui.adapter.ResidentialUnitsAdapter;
import com.syvazo.ui.fragment.CanvassFragment;
import com.syvazo.ui.fragment.CanvassListFragment;
import com.syvazo.ui.fragment.CanvassMapFragment;
import com.syvazo.ui.fragment.WalkActionDialogFragment;
import com.syvazo.utils.CommonUtils;
import com.syvazo.utils.TagUtils;

import app.cluster.SearchCriteria;

import io.realm.Realm;
import io.realm.RealmList;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowLocationManager;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;

/**
 * Jobs 19 to 23 from their start behind the licence: a signed-in user (preferences set here) on
 * the screen, started with its intent, against the server stand-in. The seed's list 1 holds Bea
 * and Carl at 12 Oak Street and Dana and Eli in flats 2 and 3 of 40 Elm Street: three households
 * in two buildings. The device stands at 12 Oak Street.
 */
@RunWith(RobolectricTestRunner.class)
public class CanvassTest extends StartTestBase {

    /**
     * The device position given to standAt; sorting by distance and the active household are
     * measured from here.
     */
    private static final double OAK_LAT = 39.8010;
    private static final double OAK_LNG = -89.6455;

    private final AppPreferences preferences = preferences();

    @Before
    public void signInAtOakStreet() {
        signIn();
        preferences.setUserId(1);
        // As the licence sets it.
        preferences.setDefaultContactMethod("door_knock");
        // Placed before every test, so screens that ask for the device position get Oak Street;
        // the proximity test clears the last known locations again.
        standAt(OAK_LAT, OAK_LNG);
    }

    @After
    public void clear() {
        // Without this, a list stored by one test would stop the next from fetching, as the list
        // spinner only fetches when none is stored.
        clearStored(Route.class, Household.class, ContactList.class, PeopleResult.class);
    }

    // ======== Walks ========

    @Test
    public void aWalkIsCreatedFromAListAndRun() {
        WalkSettingsActivity activity = start(WalkSettingsActivity.class, WalkSettingsActivity.newIntent(app));
        // The lists are fetched, as none is stored yet.
        await(() -> activity.mListSpinner.getCount() == 2);

        // A walk needs a name.
        activity.mListNameInput.setText("");
        // Saving with an empty name must only show the error and store no walk.
        shadowOf(activity).clickMenuItem(R.id.menu_save);
        assertNotNull(activity.mListNameInputLayout.getError());
        assertNull(storedWalk());

        // select picks the spinner entry its predicate accepts; list 1 is the seed's list.
        select(activity.mListSpinner, list -> ((ContactList) list).realmGet$id() == 1);
        activity.mListNameInput.setText("Saturday walk");
        shadowOf(activity).clickMenuItem(R.id.menu_save);

        Route walk = storedWalk();
        assertEquals("Saturday walk", walk.realmGet$name());
        // The new walk's sequence equals the chosen list's id, here 1.
        assertEquals(1, walk.realmGet$sequence());
        Intent run = shadowOf(activity).getNextStartedActivity();
        assertEquals(CanvassActivity.class.getName(), run.getComponent().getClassName());
        // The run intent carries both the walk's own id and list 1; -1 would mean the extra is
        // missing.
        assertEquals(walk.realmGet$id(), run.getIntExtra(CanvassActivity.EXTRA_WALK_ID, -1));
        assertEquals(1, run.getIntExtra(CanvassActivity.EXTRA_LIST_ID, -1));
        // Saving also closes the settings screen.
        assertTrue(activity.isFinishing());
    }

    @Test
    public void aWalksContactStatusAndTypeAreShownOnReopening() {
        // Synced first so the status and type spinners hold the categories and options to choose
        // from.
        syncContactSettings();
        WalkSettingsActivity activity = start(WalkSettingsActivity.class, WalkSettingsActivity.newIntent(app));
        await(() -> activity.mListSpinner.getCount() == 2);
        select(activity.mContactStatusSpinner, status -> "refused".equals(((Category) status).realmGet$apiName()));
        select(activity.mContactTypeSpinner, type -> ((Option) type).getId() == 2);
        activity.mListNameInput.setText("Saturday walk");
        shadowOf(activity).clickMenuItem(R.id.menu_save);

        // A second settings screen, started fresh, must preselect what the first one saved.
        WalkSettingsActivity again = start(WalkSettingsActivity.class, WalkSettingsActivity.newIntent(app));
        assertEquals("refused", ((Category) again.mContactStatusSpinner.getSelectedItem()).realmGet$apiName());
        assertEquals(2, ((Option) again.mContactTypeSpinner.getSelectedItem()).getId());
    }

    @Test
    public void walksAreListedRunByATapAndDeletedByALongPress() {
        // Walk 7 on list 1 is stored directly in Realm, so the main screen lists it without a walk
        // being created through the UI.
        storeWalk(7, 1, "Oak and Elm");
        MainActivity main = start(MainActivity.class, new Intent(app, MainActivity.class));
        // Choosing the canvass item puts CanvassFragment in the container; idle lets that fragment
        // transaction run.
        main.onNavigationItemSelected(main.mNavigationView.getMenu().findItem(R.id.nav_canvass));
        idle();
        CanvassFragment fragment = (CanvassFragment) main.getSupportFragmentManager().findFragmentById(R.id.container);
        RecyclerView walks = fragment.getView().findViewById(R.id.recycler_view);
        // layOut measures the list so that getChildAt returns a row.
        layOut(walks);
        assertEquals(1, walks.getAdapter().getItemCount());
        // The fragment's action button must have an icon set.
        assertNotNull(((ImageView) fragment.getView().findViewById(R.id.action_button)).getDrawable());

        walks.getChildAt(0).performClick();
        Intent run = shadowOf(main).getNextStartedActivity();
        assertEquals(CanvassActivity.class.getName(), run.getComponent().getClassName());
        assertEquals(7, run.getIntExtra(CanvassActivity.EXTRA_WALK_ID, -1));
        assertEquals(1, run.getIntExtra(CanvassActivity.EXTRA_LIST_ID, -1));

        walks.getChildAt(0).performLongClick();
        idle();
        DialogFragment dialog = (DialogFragment) fragment.getChildFragmentManager()
                .findFragmentByTag(WalkActionDialogFragment.TAG);
        ListView items = ((AlertDialog) dialog.getDialog()).getListView();
        // The delete entry is found by its text in the action array, so the test does not depend
        // on its position.
        int delete = Arrays.asList(app.getResources().getStringArray(R.array.walk_action_items))
                .indexOf(app.getString(R.string.delete));
        // performItemClick needs the row's view, so the adapter is asked for the view at that
        // position.
        items.performItemClick(items.getAdapter().getView(delete, null, items), delete, delete);
        idle();

        assertNull(storedWalk());
        assertEquals(0, walks.getAdapter().getItemCount());
        // With its only walk gone the list is empty and the empty view shows.
        assertEquals(View.VISIBLE, fragment.getView().findViewById(R.id.empty_content_view).getVisibility());
    }

    @Test
    public void aWalkNeverRunShowsNoLastUseInTheRowOfADeletedOne() {
        storeWalk(7, 1, "Oak and Elm");
        storeWalk(8, 1, "Elm only");
        Realm realm = Realm.getDefaultInstance();
        // Only walk 7 gets a last sync time, so only its row starts with a subtitle.
        realm.executeTransaction(r -> r.where(Route.class).equalTo("routeId", 7).findFirst().realmSet$lastSyncTime(System.currentTimeMillis()));
        MainActivity main = start(MainActivity.class, new Intent(app, MainActivity.class));
        main.onNavigationItemSelected(main.mNavigationView.getMenu().findItem(R.id.nav_canvass));
        idle();
        RecyclerView walks = main.getSupportFragmentManager().findFragmentById(R.id.container).getView()
                .findViewById(R.id.recycler_view);
        layOut(walks);
        assertFalse(((TextView) walks.getChildAt(0).findViewById(R.id.walk_subtitle)).getText().toString().isEmpty());

        // Deleted straight from Realm, not through the UI; after idle, walk 8 moves into the first
        // row.
        realm.executeTransaction(r -> r.where(Route.class).equalTo("routeId", 7).findFirst().deleteFromRealm());
        realm.close();
        idle();
        layOut(walks);
        assertEquals("Elm only", ((TextView) walks.getChildAt(0).findViewById(R.id.walk_title)).getText().toString());
        // Walk 8 now fills the row walk 7 had, and its subtitle must be empty rather than keep
        // walk 7's last use.
        assertEquals("", ((TextView) walks.getChildAt(0).findViewById(R.id.walk_subtitle)).getText().toString());
    }

    // ======== Running a walk ========

    @Test
    public void householdsShowOnTheMapAndInTheList() {
        CanvassActivity activity = openWalkOnMap();

        // The list's people are fetched and grouped into the walk's households.
        await(() -> householdsOfWalk(1) == 3);
        CanvassMapFragment map = mapOf(activity);
        // Zoomed in on the device: the two flats of 40 Elm Street as one cluster, and 12 Oak Street.
        await(() -> map.map != null && map.map.getMarkers().size() == 2);
        // The camera starts at zoom 17, within 0.01.
        assertEquals(17f, map.map.getCameraPosition().zoom, 0.01f);

        // Position 1 of the toolbar spinner is the list view, and choosing it is saved as "list".
        activity.mToolbarSpinner.setSelection(1);
        idle();
        assertEquals("list", preferences.getCanvassView());
        CanvassListFragment list = (CanvassListFragment) activity.getSupportFragmentManager()
                .findFragmentById(R.id.container_content);
        RecyclerView units = list.getView().findViewById(R.id.recycler_view);
        await(() -> units.getAdapter().getItemCount() == 2);
        List<ResidentialUnit> shown = ((ResidentialUnitsAdapter) units.getAdapter()).getUnits();
        // Sorted by street name: Elm Street, then Oak Street.
        assertEquals("40 Elm Street", shown.get(0).getAddress());
        // A building with more than one household is HOUSEHOLD_MULTI; Oak Street's one household
        // of two people is HOUSEHOLD_SINGLE, with a first member count of 2.
        assertEquals(ResidentialUnit.UnitType.HOUSEHOLD_MULTI, shown.get(0).getUnitType());
        assertEquals(ResidentialUnit.UnitType.HOUSEHOLD_SINGLE, shown.get(1).getUnitType());
        assertEquals(2, shown.get(1).getFirstMemberCount());
        // Sorted by distance, the building where the device stands comes first.
        list.onOptionsItemSelected(new RoboMenuItem(CanvassListFragment.MENU_SORT_DISTANCE));
        // The distance sort is saved as 1.
        assertEquals(1, preferences.getCanvassListSort());
        assertEquals("12 Oak Street", ((ResidentialUnitsAdapter) units.getAdapter()).getUnits().get(0).getAddress());
        // Sorted back by address, so the first row is 40 Elm Street again for the click below.
        list.onOptionsItemSelected(new RoboMenuItem(CanvassListFragment.MENU_SORT_ADDRESS));

        // A building opens its households.
        layOut(units);
        units.getChildAt(0).performClick();
        Intent building = shadowOf(activity).getNextStartedActivity();
        // start is given the captured intent, so UnitActivity gets the extras that the list row
        // put in.
        UnitActivity unit = start(UnitActivity.class, building);
        assertEquals(2, unit.mRecyclerView.getAdapter().getItemCount());
    }

    @Test
    public void aBuildingTappedOnTheMapOpensItsFlats() {
        CanvassActivity activity = openWalkOnMap();
        CanvassMapFragment map = mapOf(activity);
        await(() -> map.map != null && map.map.getMarkers().size() == 2);

        // 40 Elm Street, where Dana's and Eli's flats are.
        map.map.clickMarker(map.map.getMarkers().stream()
                .filter(marker -> marker.getPosition().latitude == 39.8025).findFirst().get());
        // The marker at latitude 39.8025 is the Elm Street cluster, so its tap starts the unit
        // screen, not a household screen.
        Intent building = shadowOf(activity).getNextStartedActivity();
        assertEquals(UnitActivity.class.getName(), building.getComponent().getClassName());
        UnitActivity unit = start(UnitActivity.class, building);
        assertEquals("40 Elm Street", unit.getTitle().toString());
        assertEquals(2, unit.mRecyclerView.getAdapter().getItemCount());
    }

    @Test
    public void aHouseholdWithNobodyInItOpensAsAHousehold() {
        CanvassActivity activity = openWalkOnMap();
        CanvassMapFragment map = mapOf(activity);
        // The panel shows once a household is active, so the walk has loaded before it is changed
        // below.
        await(() -> map.getView().findViewById(R.id.bottom_info_panel).getVisibility() == View.VISIBLE);
        // Nobody left at 12 Oak Street, nor in Dana's flat at 40 Elm Street.
        Realm realm = Realm.getDefaultInstance();
        realm.executeTransaction(r -> {
            for (Household household : r.where(Household.class).findAll()) {
                // Dana's flat is the household whose first rank id is 4; clearing ranks leaves
                // each household stored but with nobody in it.
                if ("12 Oak Street".equals(household.realmGet$address1()) || CommonUtils.getIds(household.realmGet$ranks())[0] == 4) {
                    household.realmGet$ranks().clear();
                }
            }
        });
        realm.close();
        idle();

        // The active household, 12 Oak Street, opened from the panel below the map.
        click(map.getView().findViewById(R.id.bottom_info_panel));
        // Even with nobody left, Oak Street opens as a household, not as a unit.
        assertEquals(HouseholdActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        activity.mToolbarSpinner.setSelection(1);
        idle();
        RecyclerView units = ((CanvassListFragment) activity.getSupportFragmentManager()
                .findFragmentById(R.id.container_content)).getView().findViewById(R.id.recycler_view);
        await(() -> units.getAdapter().getItemCount() == 2);
        layOut(units);
        // Elm Street, then Oak Street.
        units.getChildAt(1).performClick();
        // Row 1 is Oak Street, a single household, so its row opens the household screen too.
        assertEquals(HouseholdActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        // Elm Street's unit screen is started by hand for list 1, and each of its two flats, one
        // now empty, is clicked in turn.
        UnitActivity building = start(UnitActivity.class, UnitActivity.createIntent(app, "40 Elm Street", null, null, 1));
        layOut(building.mRecyclerView);
        List<String> opened = new ArrayList<>();
        for (int i = 0; i < 2; i++) {
            click(building.mRecyclerView.getChildAt(i));
            opened.add(shadowOf(building).getNextStartedActivity().getComponent().getClassName());
        }
        // At least one of the two flats must open HouseholdActivity; the check does not tie that
        // to a particular row.
        assertTrue(opened.contains(HouseholdActivity.class.getName()));
    }

    @Test
    public void directionsAreDrawnToTheActiveHousehold() {
        CanvassActivity activity = openWalkOnMap();
        CanvassMapFragment map = mapOf(activity);

        // The nearest household is made active, and the way to it drawn.
        await(() -> map.map != null && !map.map.getPolylines().isEmpty()
                && map.getView().findViewById(R.id.bottom_info_panel).getVisibility() == View.VISIBLE);
        // The panel and the stored status agree: Oak Street, where the device stands, is the
        // active household.
        assertEquals("12 Oak Street", ((TextView) map.getView().findViewById(R.id.address)).getText().toString());
        assertEquals("12 Oak Street", activeHousehold(1).realmGet$address1());
        // Once the way is drawn, an arrival text is filled in.
        assertFalse(((TextView) map.getView().findViewById(R.id.arrival)).getText().toString().isEmpty());

        // With canvassing off, no household is active and no way is drawn.
        activity.canvassSource.toggleCanvassing();
        // Toggling off leaves no household ACTIVE_ME and turns auto directions off.
        assertNull(activeHousehold(1));
        assertFalse(preferences.isAutoDirections());
    }

    @Test
    public void aWalkThatCannotBeFetchedIsReportedAndKeepsItsHouseholds() {
        storeWalk(1, 1, "Oak and Elm");
        // A source injected as the app would inject it, driven without any screen.
        CanvassSource source = canvassSource();
        source.setWalk(1, 1, null);
        await(() -> householdsOfWalk(1) == 3);

        // A list synced just now is built from the stored people: no request is made.
        StubServer.failNext(500);
        // A copy-on-write list, because the subscriber adds statuses while await reads the list.
        List<CanvassSource.Status> seen = new java.util.concurrent.CopyOnWriteArrayList<>();
        // Subscribed before the second setWalk, so that call's LOADING and IDLE are seen.
        source.getStatusStream().subscribe(state -> seen.add(state.status));
        // failNext(500) is armed, so an ERROR from this call would mean a request had been sent.
        source.setWalk(1, 1, null);
        await(() -> seen.contains(CanvassSource.Status.LOADING)
                && seen.get(seen.size() - 1) == CanvassSource.Status.IDLE);
        assertFalse(seen.contains(CanvassSource.Status.ERROR));
        assertEquals(3, householdsOfWalk(1));

        // Asked to sync, the list is fetched again; its failure is reported.
        seen.clear();
        // refreshWithLocation makes the request that failNext fails, and the three stored
        // households must survive the failure.
        source.refreshWithLocation();
        await(() -> seen.contains(CanvassSource.Status.ERROR));
        assertEquals(3, householdsOfWalk(1));
    }

    @Test
    public void aProximityWalkWaitsOnItsNewestLocationRequestAndTakesDirectionsBeforeItsHouseholds() {
        storeWalk(1, 1, "Near me");
        Realm realm = Realm.getDefaultInstance();
        // isMockList marks list 1 as the proximity walk this test is about.
        realm.executeTransaction(r -> r.where(ContactList.class).equalTo("id", 1).findFirst().realmSet$isMockList(true));
        realm.close();
        ShadowLocationManager locations = shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE));
        // The device is not found yet.
        locations.setLastKnownLocation(LocationManager.GPS_PROVIDER, null);
        locations.setLastKnownLocation(LocationManager.PASSIVE_PROVIDER, null);
        SearchCriteria criteria = new SearchCriteria();
        criteria.radius = 1f;
        CanvassSource source = canvassSource();
        source.setWalk(1, 1, criteria);
        source.refreshWithLocation();
        // One GPS listener means the first refresh is waiting for a fix.
        await(() -> locations.getLocationUpdateListeners(LocationManager.GPS_PROVIDER).size() == 1);
        LocationListener first = locations.getLocationUpdateListeners(LocationManager.GPS_PROVIDER).get(0);

        // Refreshed before the device is found, the walk waits on the newest request alone.
        source.refreshWithLocation();
        await(() -> locations.getLocationUpdateListeners(LocationManager.GPS_PROVIDER).stream().anyMatch(l -> l != first));
        // The first listener is gone once the second request is made: there is still exactly one
        // listener, and it is a new one.
        assertEquals(1, locations.getLocationUpdateListeners(LocationManager.GPS_PROVIDER).size());

        // Directions are turned on while the walk has no household yet.
        source.toggleCanvassing();
        // Two toggles turn canvassing off and on again, ending with auto directions on while the
        // walk still has zero households.
        source.toggleCanvassing();
        assertTrue(preferences.isAutoDirections());
        assertEquals(0, householdsOfWalk(1));
    }

    // ======== A household and its people ========

    @Test
    public void aHouseholdShowsItsPeopleOpensTheRestAndIsSkipped() {
        loadWalk();
        Household oak = household("12 Oak Street");
        // The household read from Realm is passed to createIntent together with list 1.
        HouseholdActivity activity = start(HouseholdActivity.class, HouseholdActivity.createIntent(app, oak, 1));
        layOut(activity.mRecyclerView);
        // Bea and Carl, and the row for those of them not canvassed yet.
        assertEquals(3, activity.mRecyclerView.getAdapter().getItemCount());

        // Row 2, after Bea and Carl, opens the rest of the household, ids 2 and 3.
        activity.mRecyclerView.getChildAt(2).performClick();
        Intent rest = shadowOf(activity).getNextStartedActivity();
        assertEquals(IncompleteHouseholdPeopleActivity.class.getName(), rest.getComponent().getClassName());
        assertEquals(Arrays.asList(2, 3),
                rest.getIntegerArrayListExtra(IncompleteHouseholdPeopleActivity.EXTRA_TENANT_IDS));

        // The button skips the whole household.
        activity.findViewById(R.id.action_button).performClick();
        // The activity finishes once the skip is saved, and only then is the server checked.
        await(activity::isFinishing);
        // hasTag looks on the server's copy of each person for a walk tag ending in "Skipped".
        assertTrue(hasTag(serverPerson(2), "Skipped"));
        assertTrue(hasTag(serverPerson(3), "Skipped"));
        // With both people skipped, the household is COMPLETED.
        assertEquals(Household.CanvassStatus.COMPLETED, household("12 Oak Street").getCanvassStatus());
    }

    @Test
    public void anotherThreadsWriteReachesTheHouseholdOnlyThroughTheLooper() throws InterruptedException {
        loadWalk();
        HouseholdActivity activity = start(HouseholdActivity.class,
                HouseholdActivity.createIntent(app, household("12 Oak Street"), 1));
        layOut(activity.mRecyclerView);
        Thread canvassing = new Thread(() -> {
            Realm realm = Realm.getDefaultInstance();
            realm.executeTransaction(r -> {
                // One completed tag, built by TagUtils, is added to both Bea and Carl.
                NameWrapper canvassed = r.createObject(NameWrapper.class, TagUtils.createCompletedTag());
                for (PeopleResult tenant : r.where(PeopleResult.class).in("id", new Integer[]{2, 3}).findAll()) {
                    tenant.realmGet$tags().add(canvassed);
                }
            });
            realm.close();
        });
        canvassing.start();
        // Waits at most 300 ms, during which the main looper is not run by this thread.
        canvassing.join(300);

        // Until the main looper delivers the write, the rows laid out stay as they are.
        assertEquals(3, activity.mRecyclerView.getAdapter().getItemCount());
        // Once the thread has finished and its write has been delivered, the re-laid-out list has
        // two child views instead of three.
        await(() -> !canvassing.isAlive());
        layOut(activity.mRecyclerView);
        assertEquals(2, activity.mRecyclerView.getChildCount());
    }

    @Test
    public void aPersonIsCanvassedWithAContactAndASupportLevel() {
        syncContactSettings();
        loadWalk();
        CanvassPersonDetailsActivity activity = start(CanvassPersonDetailsActivity.class,
                CanvassPersonDetailsActivity.createIntent(app, 3));

        activity.mWeakSupport.performClick();
        // Taps are debounced until the next frame.
        idle();
        // The chosen level looks chosen.
        assertEquals(app.getColor(R.color.colorAccent),
                ((ColorDrawable) activity.mWeakSupport.getBackground().getCurrent()).getColor());
        // check clicks the radio button whose tag is the status name, and fails if none has it.
        check(activity.mContactRadioGroup, "answered");
        activity.mNote.setText("Will come to the town hall");
        // Action button 1 saves the canvass.
        activity.mActionButton1.performClick();

        await(activity::isFinishing);
        JsonObject carl = serverPerson(3);
        assertTrue(carl.get("tags").toString(), hasTag(carl, "Canvassed"));
        // Weak support reaches the server as level 2.
        assertEquals(2, carl.get("support_level").getAsInt());
        // awaitStored waits until the server holds a contact for person 3.
        JsonObject contact = awaitStored("contacts", c -> c.get("person_id").getAsInt() == 3);
        assertEquals("answered", contact.get("status").getAsString());
        assertEquals("Will come to the town hall", contact.get("note").getAsString());
        // Bea is still to be seen: the household stays open.
        assertEquals(Household.CanvassStatus.IDLE, household("12 Oak Street").getCanvassStatus());
        // The local copy of Carl has the completed tag as well.
        assertTrue(TagUtils.hasCompletedTag(storedPerson(3)));
    }

    @Test
    public void aPersonSurveyedAndSkippedThenTheRestMarkedCompleteSettlesTheHousehold() {
        syncContactSettings();
        loadWalk();
        CanvassPersonDetailsActivity carl = start(CanvassPersonDetailsActivity.class,
                CanvassPersonDetailsActivity.createIntent(app, 3));
        // The survey opens for the person.
        carl.findViewById(R.id.survey_container).performClick();
        idle();
        // The survey screen is started with Carl's id, 3.
        Intent survey = shadowOf(carl).getNextStartedActivity();
        assertEquals(SurveysActivity.class.getName(), survey.getComponent().getClassName());
        assertEquals(3, survey.getIntExtra(SurveysActivity.EXTRA_PERSON_ID, 0));

        // Action button 2 skips Carl; Bea is left, so the household stays IDLE.
        carl.mActionButton2.performClick();
        await(carl::isFinishing);
        assertTrue(hasTag(serverPerson(3), "Skipped"));
        assertEquals(Household.CanvassStatus.IDLE, household("12 Oak Street").getCanvassStatus());

        // The rest screen is started for Bea alone, with the Oak Street household's id.
        IncompleteHouseholdPeopleActivity rest = start(IncompleteHouseholdPeopleActivity.class,
                IncompleteHouseholdPeopleActivity.createIntent(app, Arrays.asList(2), 2,
                        household("12 Oak Street").realmGet$id()));
        assertEquals("12 Oak Street", rest.mHouseAddress.getText().toString());
        check(rest.mContactRadioGroup, "not_home");
        rest.mActionButton1.performClick();

        await(rest::isFinishing);
        assertTrue(hasTag(serverPerson(2), "Canvassed"));
        // The contact with id 1 is left out of the match, so the one found is a contact newer than
        // it.
        assertEquals("not_home", awaitStored("contacts",
                c -> c.get("person_id").getAsInt() == 2 && c.get("id").getAsInt() > 1).get("status").getAsString());
        // Everyone of the household is done.
        assertEquals(Household.CanvassStatus.COMPLETED, household("12 Oak Street").getCanvassStatus());
        // Saving the rest of the household ends with the saved toast.
        assertEquals(app.getString(R.string.saved), ShadowToast.getTextOfLatestToast());
    }

    // ======== Helpers ========

    private CanvassSource canvassSource() {
        // A bare activity used only as the injection target; it is never started, and the injected
        // canvassSource is returned.
        CanvassActivity holder = new CanvassActivity();
        SyvaZoApplication.getComponent().injectCanvass(holder);
        return holder.canvassSource;
    }

    /** The walk's households built from list 1's people, fetched from the stand-in. */
    private void loadWalk() {
        storeWalk(1, 1, "Oak and Elm");
        // setWalk starts the load, and the households reach Realm afterwards, so the next line
        // waits for all three.
        canvassSource().setWalk(1, 1, null);
        await(() -> householdsOfWalk(1) == 3);
    }

    /** Opens walk 1 of list 1, stored as "Oak and Elm", on its map. */
    private CanvassActivity openWalkOnMap() {
        storeWalk(1, 1, "Oak and Elm");
        // The view preference is set before start so that the map fragment is the one shown.
        preferences.setCanvassView("map");
        return start(CanvassActivity.class, CanvassActivity.createIntent(app, 1, 1));
    }

    private static CanvassMapFragment mapOf(CanvassActivity activity) {
        // The map and list fragments both sit in container_content, so this cast only holds while
        // the map is shown.
        return (CanvassMapFragment) activity.getSupportFragmentManager()
                .findFragmentById(R.id.container_content);
    }

    private void storeWalk(int walkId, int listId, String name) {
        ContactList list = new ContactList();
        list.listId = listId;
        // The list's name differs from the walk's; count 4 is the seed's four people, and the
        // people and households start empty.
        list.name = "Oak and Elm walk";
        list.count = 4;
        list.people = new RealmList<>();
        Route route = new Route();
        route.routeId = walkId;
        route.name = name;
        route.sequence = listId;
        route.households = new RealmList<>();
        Realm realm = Realm.getDefaultInstance();
        realm.executeTransaction(r -> {
            // copyToRealmOrUpdate replaces any list or walk with the same key, so storing one
            // twice does not fail.
            r.copyToRealmOrUpdate(list);
            r.copyToRealmOrUpdate(route);
        });
        realm.close();
    }

    private static Route storedWalk() {
        Realm realm = Realm.getDefaultInstance();
        try {
            // Any walk will do: each test that calls this holds at most one walk.
            return realm.where(Route.class).findFirst();
        } finally {
            realm.close();
        }
    }

    private static int householdsOfWalk(int walkId) {
        Realm realm = Realm.getDefaultInstance();
        try {
            Route route = realm.where(Route.class).equalTo("routeId", walkId).findFirst();
            // A walk that is not stored, or has no households list, counts as 0.
            return route == null || route.realmGet$households() == null ? 0 : route.realmGet$households().size();
        } finally {
            realm.close();
        }
    }

    private static Household household(String address1) {
        Realm realm = Realm.getDefaultInstance();
        try {
            // All callers pass "12 Oak Street", the one address with a single household.
            return realm.where(Household.class).equalTo("address1", address1).findFirst();
        } finally {
            realm.close();
        }
    }

    private static Household activeHousehold(int walkId) {
        Realm realm = Realm.getDefaultInstance();
        try {
            Route route = realm.where(Route.class).equalTo("routeId", walkId).findFirst();
            // Returns the household marked ACTIVE_ME for this walk, or null when none is.
            for (Object household : route.realmGet$households()) {
                if (((Household) household).getCanvassStatus() == Household.CanvassStatus.ACTIVE_ME) {
                    return (Household) household;
                }
            }
            return null;
        } finally {
            realm.close();
        }
    }

    private static void check(RadioGroup group, String status) {
        for (int i = 0; i < group.getChildCount(); i++) {
            RadioButton button = (RadioButton) group.getChildAt(i);
            if (status.equals(button.getTag())) {
                button.performClick();
                return;
            }
        }
        throw new AssertionError("No status " + status);
    }

    private static boolean hasTag(JsonObject person, String status) {
        for (JsonElement tag : person.getAsJsonArray("tags")) {
            // Matches only walk tags, those starting with "fe:walk:", whose text ends with the
            // status; the part in between is not checked.
            if (tag.getAsString().startsWith("fe:walk:") && tag.getAsString().endsWith(status)) return true;
        }
        return false;
    }

    private static JsonObject serverPerson(int id) {
        // The server's stored JSON for the person; get(0) fails if no person with that id is
        // stored.
        return stored("people", p -> p.get("id").getAsInt() == id).get(0);
    }
}
