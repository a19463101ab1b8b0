/*
 * Exercises the main screen's people pager (people, lists and tags pages) and the list, tag and
 * person-list screens under Robolectric, with StubServer's JSON data acting as the server. Tests
 * change StubServer.data() inside synchronized (StubServer.class) blocks. Some tests also start or
 * turn a screen while holding that lock, so its load stays unanswered until the block ends. The
 * helpers find pages among PeopleFragment's child fragments and drive search through the toolbar's
 * SearchView. They reach the private SwipeRefreshLayout and ItemTouchHelper listeners by
 * reflection instead of performing real gestures. settle advances the main looper in 10 ms steps
 * for at least a wall-clock span.
 */
package com.syvazo.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.CheckBox;
import android.widget.RadioButton;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import com.syvazo.R;
import com.syvazo.realm.model.ContactList;
import com.syvazo.realm.model.NameWrapper;
import com.syvazo.realm.model.PeopleResult;
import com.syvazo.realm.model.TimeRange;
import com.syvazo.ui.activity.AddEditPersonActivity;
import com.syvazo.ui.activity.MainActivity;
import com.syvazo.ui.activity.PeopleListActivity;
import com.syvazo.ui.activity.PersonDetailsActivity;
import com.syvazo.ui.activity.PersonListActivity;
import com.syvazo.ui.activity.StartTestBase;
import com.syvazo.ui.adapter.PersonAdapter;
import com.syvazo.ui.dialog.ManagerAwareSheet;
import com.syvazo.ui.dialog.SortOptionsDialog;

import io.realm.Realm;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import stubserver.StubServer;

/**
 * Jobs 5 to 8 from the main screen's people area, behind the licence (signed-in preferences set
 * here), against the server stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class PeopleAreaTest extends StartTestBase {

    @Before
    public void signInToAnEmptyStore() {
        // signIn comes from StartTestBase and runs before the store is cleared.
        signIn();
        // The stored data outlives a test in this process: start from an empty store.
        clearStored(PeopleResult.class, ContactList.class, NameWrapper.class, TimeRange.class);
    }

    // ======== People: pages, search, sort ========

    @Test
    public void peopleArePagedAndSearchedByFirstAndLastName() {
        synchronized (StubServer.class) {
            JsonArray people = StubServer.data().getAsJsonArray("people");
            // The seed holds 6 people, so adding 105 gives 6 + 105 = 111 rows. That is enough that
            // one fetch does not bring them all.
            for (int i = 0; i < 105; i++) people.add(person(100 + i, "Page", "Person" + i, 0));
        }
        PeopleFragment area = peopleArea();
        PeopleListFragment page = page(area, PeopleListFragment.class);
        waitFor("every page of people", () -> rows(page) == 111);

        // Typed text filters the stored people by first or last name.
        search(page, "brown");
        // Two stored people match "brown". Adding the first name "bea" narrows the result to one.
        assertEquals(2, rows(page));
        search(page, "bea brown");
        assertEquals(1, rows(page));

        // A person only the server knows is found there by name and shown.
        synchronized (StubServer.class) {
            // Zed is added after the first load, so the stored people do not include him and only
            // the server can find him.
            StubServer.data().getAsJsonArray("people").add(person(300, "Zed", "Zimmer", 0));
        }
        search(page, "zed");
        waitFor("the server's search result", () -> rows(page) == 1);
        assertEquals("Zed Zimmer", name(page, 0));
        search(page, "zimmer");
        assertEquals(1, rows(page));

        // The search box cleared: everyone again.
        search(page, "");
        // Zed is stored once the server has found him, so the full list is 111 + 1 = 112.
        assertEquals(112, rows(page));

        // The add button shows its icon and opens the new person's screen.
        assertNotNull(area.mFab.getDrawable());
        area.mFab.performClick();
        Intent add = shadowOf(area.getActivity()).getNextStartedActivity();
        assertEquals(AddEditPersonActivity.class.getName(), add.getComponent().getClassName());
        // An add intent carries no EXTRA_PERSON_ID, unlike opening an existing person.
        assertFalse(add.hasExtra(AddEditPersonActivity.EXTRA_PERSON_ID));
    }

    @Test
    public void aSearchThatMatchesNobodyShowsNobody() {
        PeopleFragment area = peopleArea();
        PeopleListFragment page = page(area, PeopleListFragment.class);
        waitFor("the people", () -> rows(page) == 6);

        search(page, "nobody");
        assertEquals(0, rows(page));
        // The second check, after a second of settling, shows that no late server answer fills an
        // empty search result.
        settle(1000);
        assertEquals(0, rows(page));
        search(page, "");
        assertEquals(6, rows(page));
    }

    @Test
    public void theSortSheetFiltersAndTheSortDialogOrders() {
        synchronized (StubServer.class) {
            // The seed's 6 people plus these two give the 8 rows awaited below. Acme has
            // signup_type 1 and Abe carries the volunteer tag.
            StubServer.data().getAsJsonArray("people").add(person(50, "Acme", "Works", 1));
            StubServer.data().getAsJsonArray("people").add(person(51, "Abe", "Zane", 0, "volunteer"));
        }
        PeopleFragment area = peopleArea();
        PeopleListFragment page = page(area, PeopleListFragment.class);
        waitFor("the people", () -> rows(page) == 8);

        // The sheet opens beside the pages and hands its choice back to the people page.
        menu(area.getActivity()).performIdentifierAction(R.id.menu_sort, 0);
        settle(50);
        ManagerAwareSheet sheet = (ManagerAwareSheet) area.getChildFragmentManager().findFragmentByTag(ManagerAwareSheet.TAG);
        assertNotNull(sheet);
        ((RadioButton) sheet.getView().findViewById(2)).setChecked(true);
        settle(50);
        assertEquals(1, rows(page));
        assertEquals("Acme Works", name(page, 0));

        // A tag's people: the dialog re-orders them by the order picked.
        PeopleListActivity tag = start(PeopleListActivity.class,
                PeopleListActivity.createTagIntent(RuntimeEnvironment.getApplication(), new NameWrapper("volunteer")));
        PeopleListFragment tagPeople = (PeopleListFragment) tag.getSupportFragmentManager().findFragmentById(R.id.container);
        // The volunteer tag now has Abe and the seed's two volunteers, Alex Admin and Dana Diaz.
        waitFor("the tag's people", () -> rows(tagPeople) == 3);
        assertEquals("Abe Zane", name(tagPeople, 0));

        menu(tag).performIdentifierAction(R.id.menu_sort, 0);
        settle(50);
        SortOptionsDialog dialog = (SortOptionsDialog) tagPeople.getChildFragmentManager().getFragments().stream()
                .filter(f -> f instanceof SortOptionsDialog).findFirst().orElse(null);
        assertNotNull(dialog);
        ((AlertDialog) dialog.getDialog()).getListView().performItemClick(null, 1, 1);
        settle(50);
        assertEquals("Alex Admin", name(tagPeople, 0));
        assertEquals("Dana Diaz", name(tagPeople, 1));
        assertEquals("Abe Zane", name(tagPeople, 2));

        // Sorted while a search shows one of them: clearing the search shows all three again.
        search(tagPeople, "zane");
        assertEquals(1, rows(tagPeople));
        menu(tag).performIdentifierAction(R.id.menu_sort, 0);
        settle(50);
        ((AlertDialog) ((SortOptionsDialog) tagPeople.getChildFragmentManager().getFragments().stream()
                .filter(f -> f instanceof SortOptionsDialog).findFirst().get()).getDialog()).getListView().performItemClick(null, 0, 0);
        settle(50);
        search(tagPeople, "");
        // Clearing the search after a sort must bring back all three people, not just the one that
        // was showing.
        assertEquals(3, rows(tagPeople));
    }

    @Test
    public void aSecondVisitShowsWhatIsStoredUntilPulledToRefresh() {
        PeopleFragment first = peopleArea();
        waitFor("the people", () -> rows(page(first, PeopleListFragment.class)) == 6);
        // The pager creates each page only once it is visited, so the lists and tags pages are
        // reached before they are counted.
        first.mViewPager.setCurrentItem(1);
        settle(50);
        waitFor("the lists", () -> rowCount(page(first, ListsFragment.class)) == 2);
        first.mViewPager.setCurrentItem(2);
        settle(50);
        // PeopleListFragment2 is the tags page, and the seed has 4 tags.
        waitFor("the tags", () -> rowCount(page(first, PeopleListFragment2.class)) == 4);

        synchronized (StubServer.class) {
            // Gil, with the new tag canvasser, and list 4 exist only on the server after the first
            // visit. A later pull is what fetches them.
            StubServer.data().getAsJsonArray("people").add(person(70, "Gil", "Gray", 0, "canvasser"));
            JsonObject list = new JsonObject();
            list.addProperty("id", 4);
            list.addProperty("name", "Canvassers");
            list.add("people_ids", new JsonArray());
            StubServer.data().getAsJsonArray("lists").add(list);
        }

        // Within five minutes of the last fetch each page shows what is stored.
        PeopleFragment area = peopleArea();
        // A full second of settling leaves the people page at 6, so the new visit has not fetched
        // Gil.
        settle(1000);
        assertEquals(6, rows(page(area, PeopleListFragment.class)));

        area.mViewPager.setCurrentItem(2);
        settle(1000);
        assertEquals(4, rowCount(page(area, PeopleListFragment2.class)));
        // A pull refetches each page: tags go from 4 to 5 with canvasser, lists from 2 to 3, and
        // people from 6 to 7 with Gil.
        pull(page(area, PeopleListFragment2.class).getView());
        waitFor("the new tag", () -> rowCount(page(area, PeopleListFragment2.class)) == 5);

        area.mViewPager.setCurrentItem(1);
        settle(1000);
        assertEquals(2, rowCount(page(area, ListsFragment.class)));
        pull(page(area, ListsFragment.class).getView());
        waitFor("the new list", () -> rowCount(page(area, ListsFragment.class)) == 3);

        area.mViewPager.setCurrentItem(0);
        settle(50);
        PeopleListFragment people = page(area, PeopleListFragment.class);
        pull(people.getView());
        waitFor("the new person", () -> rows(people) == 7);
    }

    @SuppressWarnings({"rawtypes", "unchecked"})
    @Test
    public void aRowTakenForAnotherPersonBeforeItsPhotoLoadsShowsTheOthersInitials() {
        synchronized (StubServer.class) {
            JsonObject ann = person(60, "Ann", "Avery", 0);
            // An android.resource URL lets the photo load from the app's own drawables.
            ann.addProperty("profile_image_url_ssl", "android.resource://com.syvazo/drawable/ic_household_inactive");
            StubServer.data().getAsJsonArray("people").add(ann);
        }
        PeopleListFragment page = page(peopleArea(), PeopleListFragment.class);
        waitFor("the people", () -> rows(page) == 7);
        PersonAdapter adapter = (PersonAdapter) page.mRecyclerView.getAdapter();
        int ann = 0;
        while (adapter.getItem(ann).realmGet$id() != 60) ann++;
        RecyclerView.ViewHolder row = row(page.mRecyclerView, ann);

        // Ann's photo is still on its way when her row is bound to someone with the placeholder.
        ((RecyclerView.Adapter) adapter).bindViewHolder(row, ann == 0 ? 1 : 0);
        settle(500);
        // After Ann's photo arrives, the recycled row must still show the other person's initials
        // and not Ann's avatar.
        assertEquals(View.VISIBLE, row.itemView.findViewById(R.id.circled_initials).getVisibility());
        assertNotEquals(View.VISIBLE, row.itemView.findViewById(R.id.avatar).getVisibility());
    }

    @Test
    public void aFailedRefreshStopsTheSpinnerAndThePeoplePageSaysSo() {
        PeopleFragment area = peopleArea();
        waitFor("the people", () -> rows(page(area, PeopleListFragment.class)) == 6);
        area.mViewPager.setCurrentItem(1);
        settle(50);
        waitFor("the lists and tags", () -> rowCount(page(area, ListsFragment.class)) == 2
                && rowCount(page(area, PeopleListFragment2.class)) == 4);
        // Loads are given time to finish so that the failures below hit the pulls rather than the
        // first fetch.
        settle(500);

        for (Class<? extends Fragment> type : Arrays.asList(PeopleListFragment.class, ListsFragment.class, PeopleListFragment2.class)) {
            // failNext is set before each pull, so each page's refresh meets a failed request.
            StubServer.failNext(500);
            pull(page(area, type).getView());
            SwipeRefreshLayout spinner = page(area, type).getView().findViewById(R.id.swipeRefreshLayout);
            waitFor("the spinner of " + type.getSimpleName() + " to stop", () -> !spinner.isRefreshing());
        }
        // The generic error text is searched for anywhere in the window, not in one given view.
        assertNotNull(findText(area.getActivity().getWindow().getDecorView(), area.getString(R.string.error_generic)));
    }

    @Test
    public void listsAndTagsCutShortByLeavingTheScreenLoadOnReturn() {
        ActivityController<MainActivity> main;
        PeopleFragment area;
        synchronized (StubServer.class) {
            // control returns the controller, unlike start. Holding the lock keeps the lists and
            // tags loads unanswered while the screen is paused and stopped.
            main = control(MainActivity.class, null);
            area = (PeopleFragment) main.get().getSupportFragmentManager().findFragmentById(R.id.container);
            area.mViewPager.setCurrentItem(1);
            idle();
            main.pause().stop();
        }
        // The loads cut short by the stop are expected to run again on restart, once the lock is
        // released.
        main.restart().resume();
        waitFor("the lists and tags", () -> rowCount(page(area, ListsFragment.class)) == 2
                && rowCount(page(area, PeopleListFragment2.class)) == 4);
        settle(500);
        // A load redone on return must also stop the lists page's spinner.
        assertFalse(((SwipeRefreshLayout) page(area, ListsFragment.class).getView().findViewById(R.id.swipeRefreshLayout)).isRefreshing());
    }

    // ======== Lists and tags ========

    @Test
    public void aListOpensWithItsPeopleAndASwipeTakesOneOff() {
        PeopleFragment area = peopleArea();
        area.mViewPager.setCurrentItem(1);
        settle(50);
        ListsFragment lists = page(area, ListsFragment.class);
        RecyclerView listRows = lists.getView().findViewById(R.id.recycler_view);
        waitFor("the lists", () -> listRows.getAdapter().getItemCount() == 2);

        // Position 0 is the walk list, list 1, whose people are checked below.
        PeopleListActivity list = open(listRows, 0);
        assertEquals("Oak and Elm walk", list.getTitle().toString());
        PeopleListFragment people = (PeopleListFragment) list.getSupportFragmentManager().findFragmentById(R.id.container);
        waitFor("the list's people", () -> rows(people) == 4);
        assertEquals("Bea Brown", name(people, 0));

        // A tap opens the person in the list's context.
        row(people.mRecyclerView, 0).itemView.performClick();
        Intent details = shadowOf(list).getNextStartedActivity();
        assertEquals(PersonDetailsActivity.class.getName(), details.getComponent().getClassName());

        // Swiping Bea (person 2) removes her from list 1 on the server, checked through listIds
        // under the lock.
        swipe(people.mRecyclerView, 0);
        waitFor("Bea off the list", () -> rows(people) == 3);
        synchronized (StubServer.class) {
            assertFalse(listIds(1).contains(new JsonPrimitive(2)));
        }
    }

    @Test
    public void aListOrTagTurnedWhileLoadingStillLoadsAndSwipes() {
        PeopleFragment area = peopleArea();
        RecyclerView listRows = page(area, ListsFragment.class).getView().findViewById(R.id.recycler_view);
        waitFor("the lists", () -> listRows.getAdapter().getItemCount() == 2);
        row(listRows, 0).itemView.performClick();

        // The tap's intent is taken from the application's shadow and then started and recreated
        // while the server is held.
        PeopleListFragment list = turnedWhileLoading(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        waitFor("the list's people, its loading dialog gone",
                () -> rows(list) == 4 && list.getChildFragmentManager().getFragments().isEmpty());
        swipe(list.mRecyclerView, 0);
        waitFor("Bea off the list", () -> rows(list) == 3);

        PeopleListFragment tag = turnedWhileLoading(
                PeopleListActivity.createTagIntent(RuntimeEnvironment.getApplication(), new NameWrapper("volunteer")));
        waitFor("the tag's people, its loading dialog gone",
                () -> rows(tag) == 2 && tag.getChildFragmentManager().getFragments().isEmpty());
    }

    @Test
    public void anEmptyListShowsNobody() {
        synchronized (StubServer.class) {
            JsonObject empty = new JsonObject();
            empty.addProperty("id", 3);
            empty.addProperty("name", "Nobody yet");
            empty.addProperty("slug", "nobody_yet");
            // The list has an id and a name but no people.
            empty.add("people_ids", new JsonArray());
            StubServer.data().getAsJsonArray("lists").add(empty);
        }
        PeopleFragment area = peopleArea();
        area.mViewPager.setCurrentItem(1);
        settle(50);
        RecyclerView listRows = page(area, ListsFragment.class).getView().findViewById(R.id.recycler_view);
        waitFor("the lists", () -> listRows.getAdapter().getItemCount() == 3);

        PeopleListActivity list = open(listRows, 2);
        PeopleListFragment people = (PeopleListFragment) list.getSupportFragmentManager().findFragmentById(R.id.container);
        Realm realm = Realm.getDefaultInstance();
        ContactList stored = realm.where(ContactList.class).equalTo("listId", 3).findFirst();
        // lastSyncTime above 0 shows the empty list was fetched. Without this wait, zero rows
        // could just mean it had not loaded yet.
        waitFor("the empty list synced", () -> stored.realmGet$lastSyncTime() > 0);
        realm.close();
        settle(50);
        assertEquals(0, rows(people));
        // An empty list must not close its screen.
        assertFalse(list.isFinishing());
    }

    @Test
    public void aTagOpensWithItsPeople() {
        PeopleFragment area = peopleArea();
        area.mViewPager.setCurrentItem(2);
        settle(50);
        RecyclerView tagRows = page(area, PeopleListFragment2.class).getView().findViewById(R.id.recycler_view);
        waitFor("the tags", () -> tagRows.getAdapter().getItemCount() == 4);

        // donor-prospect, needs-ride, volunteer, yard-sign
        PeopleListActivity tag = open(tagRows, 2);
        assertEquals("volunteer", tag.getTitle().toString());
        PeopleListFragment people = (PeopleListFragment) tag.getSupportFragmentManager().findFragmentById(R.id.container);
        waitFor("the tag's people", () -> rows(people) == 2);
        assertEquals("Alex Admin", name(people, 0));
        assertEquals("Dana Diaz", name(people, 1));
    }

    // ======== A person's lists ========

    @Test
    public void aPersonIsAddedToAListAndTakenOffAnother() {
        PeopleFragment area = peopleArea();
        waitFor("the people", () -> rows(page(area, PeopleListFragment.class)) == 6);
        area.mViewPager.setCurrentItem(1);
        settle(50);
        RecyclerView listRows = page(area, ListsFragment.class).getView().findViewById(R.id.recycler_view);
        waitFor("the lists", () -> listRows.getAdapter().getItemCount() == 2);

        // Fay (6) seen in the phone bank (2): onto the walk list (1), off the phone bank.
        PersonListActivity screen = start(PersonListActivity.class,
                PersonListActivity.createIntent(RuntimeEnvironment.getApplication(), 6, 2));
        assertEquals("Phone bank", ((TextView) screen.findViewById(R.id.tv_list_name)).getText().toString());
        Spinner lists = screen.findViewById(R.id.sp_lists);
        // The spinner offers two lists here, and selection 1 is the walk list.
        assertEquals(2, lists.getCount());
        lists.setSelection(1);
        ((CheckBox) screen.findViewById(R.id.iv_checkbox_remove)).setChecked(true);
        screen.findViewById(R.id.bt_save).performClick();
        waitFor("the change saved", screen::isFinishing);

        synchronized (StubServer.class) {
            assertTrue(listIds(1).contains(new JsonPrimitive(6)));
            assertFalse(listIds(2).contains(new JsonPrimitive(6)));
        }
        Realm realm = Realm.getDefaultInstance();
        ContactList walk = realm.where(ContactList.class).equalTo("listId", 1).findFirst();
        // The walk list held 4 people, so adding Fay makes its stored count 4 + 1 = 5.
        assertEquals(5, walk.realmGet$count());
        assertTrue(walk.realmGet$people().contains(realm.where(PeopleResult.class).equalTo("id", 6).findFirst()));
        realm.close();

        // Seen outside a list, nothing is offered to take off; a refused change keeps the screen.
        PersonListActivity again = start(PersonListActivity.class,
                PersonListActivity.createIntent(RuntimeEnvironment.getApplication(), 3, 0));
        assertEquals(View.GONE, again.findViewById(R.id.layout_remove_from_list).getVisibility());
        ((Spinner) again.findViewById(R.id.sp_lists)).setSelection(2);
        // The save fails on the server, so person 3 must not reach list 2 and the screen must stay
        // open.
        StubServer.failNext(500);
        again.findViewById(R.id.bt_save).performClick();
        settle(500);
        assertFalse(again.isFinishing());
        synchronized (StubServer.class) {
            assertFalse(listIds(2).contains(new JsonPrimitive(3)));
        }
    }

    // ======== Helpers ========

    private PeopleFragment peopleArea() {
        MainActivity main = start(MainActivity.class, null);
        Fragment area = main.getSupportFragmentManager().findFragmentById(R.id.container);
        assertTrue(area instanceof PeopleFragment);
        // Settling lets the pager attach its child pages before callers look for them.
        settle(50);
        return (PeopleFragment) area;
    }

    private static <T extends Fragment> T page(PeopleFragment area, Class<T> type) {
        for (Fragment f : area.getChildFragmentManager().getFragments()) {
            if (type.isInstance(f)) return type.cast(f);
        }
        // The error is thrown when the pager has not yet created a page of that type.
        throw new AssertionError("No page " + type.getSimpleName());
    }

    private static android.view.Menu menu(FragmentActivity activity) {
        return ((Toolbar) activity.findViewById(R.id.toolbar)).getMenu();
    }

    private static void search(PeopleListFragment page, String text) {
        android.view.MenuItem item = menu(page.getActivity()).findItem(R.id.menu_search);
        // Expanding the item creates the SearchView; setQuery without submit relies on the query
        // text listener. The short settle lets the filter apply.
        item.expandActionView();
        ((SearchView) item.getActionView()).setQuery(text, false);
        settle(20);
    }

    private static int rows(PeopleListFragment page) {
        // -1 before the view or adapter exists lets waitFor conditions stay false instead of
        // throwing.
        RecyclerView.Adapter<?> adapter = page.mRecyclerView == null ? null : page.mRecyclerView.getAdapter();
        return adapter == null ? -1 : adapter.getItemCount();
    }

    private static String name(PeopleListFragment page, int position) {
        PeopleResult person = ((PersonAdapter) page.mRecyclerView.getAdapter()).getItem(position);
        return person.first_name + " " + person.last_name;
    }

    private static int rowCount(Fragment page) {
        RecyclerView rows = page.getView().findViewById(R.id.recycler_view);
        // -1 before an adapter is set keeps count conditions false while the page is still
        // loading.
        return rows.getAdapter() == null ? -1 : rows.getAdapter().getItemCount();
    }

    /** Hands a pull to the page's refresh listener, as a finished pull down does. */
    private static void pull(View page) {
        try {
            // The private field name mListener belongs to SwipeRefreshLayout; if it is not found,
            // the test fails with an AssertionError.
            Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
            listener.setAccessible(true);
            ((SwipeRefreshLayout.OnRefreshListener) listener.get(page.findViewById(R.id.swipeRefreshLayout))).onRefresh();
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** Starts the screen of a list or tag and turns it before the stand-in answers its load. */
    private PeopleListFragment turnedWhileLoading(Intent intent) {
        ActivityController<PeopleListActivity> screen;
        synchronized (StubServer.class) {
            screen = control(PeopleListActivity.class, intent);
            // Recreating while the lock is held turns the screen before its load can be answered.
            screen.recreate();
        }
        // After recreate, get() returns the new activity, whose container fragment is the one that
        // is checked.
        return (PeopleListFragment) screen.get().getSupportFragmentManager().findFragmentById(R.id.container);
    }

    /** Taps a row of the lists or tags page and starts the screen it asks for. */
    private PeopleListActivity open(RecyclerView rows, int position) {
        row(rows, position).itemView.performClick();
        // The row's tap starts its screen through the application, so the intent is read from the
        // application's shadow.
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(PeopleListActivity.class.getName(), next.getComponent().getClassName());
        PeopleListActivity screen = start(PeopleListActivity.class, next);
        settle(50);
        return screen;
    }

    /** Hands a swipe to the row's touch helper, as a finished swipe to the left does. */
    private static void swipe(RecyclerView rows, int position) {
        try {
            // An attached ItemTouchHelper is registered as an item decoration, which is how it is
            // found here.
            for (int i = 0; i < rows.getItemDecorationCount(); i++) {
                if (rows.getItemDecorationAt(i) instanceof ItemTouchHelper) {
                    Field callback = ItemTouchHelper.class.getDeclaredField("mCallback");
                    callback.setAccessible(true);
                    ((ItemTouchHelper.Callback) callback.get(rows.getItemDecorationAt(i)))
                            .onSwiped(row(rows, position), ItemTouchHelper.LEFT);
                    return;
                }
            }
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
        // This is reached only when no ItemTouchHelper is attached, because a found one returns
        // above.
        fail("No swipe on these rows");
    }

    private static JsonArray listIds(int listId) {
        // Callers read the server's data while holding the StubServer lock.
        for (JsonElement list : StubServer.data().getAsJsonArray("lists")) {
            if (list.getAsJsonObject().get("id").getAsInt() == listId)
                return list.getAsJsonObject().getAsJsonArray("people_ids");
        }
        throw new AssertionError("No list " + listId);
    }

    private static JsonObject person(int id, String first, String last, int signupType, String... tags) {
        JsonObject p = new JsonObject();
        p.addProperty("id", id);
        p.addProperty("first_name", first);
        p.addProperty("last_name", last);
        p.addProperty("signup_type", signupType);
        JsonArray tagged = new JsonArray();
        // With no tags given, the person gets an empty tags array rather than no tags field.
        for (String tag : tags) tagged.add(tag);
        p.add("tags", tagged);
        return p;
    }

    private static void settle(long millis) {
        long end = System.currentTimeMillis() + millis;
        // The do-while runs at least one idle step even for 0 ms. Each step advances the main
        // looper's clock by 10 ms and runs what is due, then sleep lets work off the main thread
        // make progress.
        do {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            sleep();
        } while (System.currentTimeMillis() < end);
    }
}
