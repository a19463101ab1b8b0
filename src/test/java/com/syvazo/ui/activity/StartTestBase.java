package com.syvazo.ui.activity;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.syvazo.app.SyvaZoApplication;
import com.syvazo.manager.AppPreferences;
import com.syvazo.realm.model.Category;
import com.syvazo.realm.model.Label;
import com.syvazo.realm.model.Option;
import com.syvazo.realm.model.PeopleResult;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import io.realm.Realm;
import io.realm.RealmModel;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;
import java.util.function.Predicate;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import stubserver.StubServer;

/**
 * Starts a freshly seeded server stand-in for each test and points the app's hosts at it; waits on
 * the main looper for work that the app does on other threads. Screens started with start() are
 * destroyed after the test.
 */
public abstract class StartTestBase {

    protected final Application app = RuntimeEnvironment.getApplication();
    private final List<ActivityController<?>> started = new ArrayList<>();

    @Before
    public void startServer() {
        butterknife.internal.ClickGuard.open();
        // Picasso's provider, which a device starts from the manifest and Robolectric does not.
        Robolectric.setupContentProvider(com.squareup.picasso.PicassoProvider.class);
        System.setProperty("syvazo.host", StubServer.start());
    }

    @After
    public void stopServer() {
        for (ActivityController<?> controller : started) controller.pause().stop().destroy();
        StubServer.stop();
        System.clearProperty("syvazo.host");
    }

    protected static AppPreferences preferences() {
        return new AppPreferences(RuntimeEnvironment.getApplication(), new Gson());
    }

    /** Signed in to the seed's nation with its test token. */
    protected static void signIn() {
        preferences().setAccessToken(StubServer.testToken());
        preferences().setAccessTokenType("bearer");
        preferences().setSlugName("springfield");
    }

    /** The device stands here, with leave to know it. */
    protected void standAt(double latitude, double longitude) {
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(latitude);
        here.setLongitude(longitude);
        here.setTime(System.currentTimeMillis());
        shadowOf((LocationManager) app.getSystemService(Application.LOCATION_SERVICE)).simulateLocation(here);
    }

    protected <T extends Activity> T start(Class<T> type, Intent intent) {
        return control(type, intent).get();
    }

    /** Starts the screen as start() does and hands back its controller. */
    protected <T extends Activity> ActivityController<T> control(Class<T> type, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        started.add(controller);
        return controller;
    }

    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Clicks a view; the click guard lets the next click through once the looper runs. */
    protected static void click(View view) {
        view.performClick();
        idle();
    }

    protected static void layOut(RecyclerView rows) {
        rows.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        rows.layout(0, 0, 1080, 1920);
    }

    /** Lays the rows out and returns the holder of one. */
    protected static RecyclerView.ViewHolder row(RecyclerView rows, int position) {
        layOut(rows);
        return rows.findViewHolderForAdapterPosition(position);
    }

    protected static void select(Spinner spinner, Predicate<Object> item) {
        for (int i = 0; i < spinner.getCount(); i++) {
            if (item.test(spinner.getItemAtPosition(i))) {
                spinner.setSelection(i);
                idle();
                return;
            }
        }
        throw new AssertionError("No such item");
    }

    protected static void sleep() {
        try {
            Thread.sleep(20);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
    }

    /** Runs the main looper until the condition holds, for at most twenty seconds. */
    protected static void waitFor(String what, BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 20000;
        while (true) {
            idle();
            if (condition.getAsBoolean()) return;
            if (System.currentTimeMillis() > end) fail("Timed out waiting for " + what);
            sleep();
        }
    }

    protected static void await(BooleanSupplier condition) {
        waitFor("the condition", condition);
    }

    protected static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** The first TextView under the view whose text is the given one, or null. */
    protected static TextView findText(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return (TextView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView found = findText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** The message of the SimpleDialog an activity shows, or null. */
    protected static String shownMessage(FragmentActivity activity) {
        DialogFragment fragment = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("SimpleDialog");
        Dialog dialog = fragment == null ? null : fragment.getDialog();
        TextView message = dialog == null ? null : dialog.findViewById(android.R.id.message);
        return message == null ? null : message.getText().toString();
    }

    /** Copies of the stand-in's stored records of the collection that pass the filter. */
    protected static List<JsonObject> stored(String collection, Predicate<JsonObject> filter) {
        List<JsonObject> found = new ArrayList<>();
        synchronized (StubServer.class) {
            for (JsonElement element : StubServer.data().getAsJsonArray(collection)) {
                if (filter.test(element.getAsJsonObject())) found.add(element.getAsJsonObject().deepCopy());
            }
        }
        return found;
    }

    protected static JsonObject awaitStored(String collection, Predicate<JsonObject> filter) {
        await(() -> !stored(collection, filter).isEmpty());
        return stored(collection, filter).get(0);
    }

    protected static String str(JsonObject object, String name) {
        JsonElement value = object == null ? null : object.get(name);
        return value == null || value.isJsonNull() ? null : value.getAsString();
    }

    /** Stores the stand-in's person as the app fetches them, through PeopleSource. */
    protected static void storePerson(int id) {
        EditBackgroundActivity holder = new EditBackgroundActivity();
        SyvaZoApplication.getComponent().injectEditBackground(holder);
        holder.peopleSource.fetchPerson(id);
        await(() -> storedPerson(id) != null);
    }

    protected static PeopleResult storedPerson(int id) {
        Realm realm = Realm.getDefaultInstance();
        try {
            PeopleResult person = realm.where(PeopleResult.class).equalTo("id", id).findFirst();
            return person == null ? null : realm.copyFromRealm(person);
        } finally {
            realm.close();
        }
    }

    @SafeVarargs
    protected static void clearStored(Class<? extends RealmModel>... types) {
        Realm realm = Realm.getDefaultInstance();
        realm.executeTransaction(r -> {
            for (Class<? extends RealmModel> type : types) r.delete(type);
        });
        realm.close();
    }

    /** The contact settings of the first sync, fetched from the stand-in by the sign-in's refresher. */
    protected static void syncContactSettings() {
        LoginActivity login = new LoginActivity();
        SyvaZoApplication.getComponent().injectLogin(login);
        login.contactsRefresher.refreshAll();
        await(() -> {
            Realm realm = Realm.getDefaultInstance();
            try {
                return realm.where(Option.class).findAll().size() == 3 && realm.where(Label.class).findAll().size() == 4
                        && realm.where(Category.class).findAll().size() == 4;
            } finally {
                realm.close();
            }
        });
    }
}
