package com.syvazo.manager;

import android.app.Application;
import android.content.Context;
import android.location.Location;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.Volley;
import com.syvazo.R;
import com.syvazo.api.CanvassSource;
import com.syvazo.api.GsonRequest;
import com.syvazo.api.model.directions.GoogleDirectionsResponse;
import com.syvazo.api.model.directions.Leg;
import com.syvazo.api.model.directions.Step;
import com.syvazo.api.model.directions.WalkRoute;
import com.syvazo.app.SyvaZoApplication;
import com.syvazo.realm.model.Household;
import com.syvazo.utils.DirectionsUrls;
import com.syvazo.utils.HouseholdLocator;
import com.google.android.gms.maps.model.PolylineOptions;
import com.google.maps.android.PolyUtil;

import io.realm.Realm;
import io.realm.RealmResults;

import java.util.Arrays;
import java.util.List;
import java.util.Locale;

import javax.inject.Inject;

import timber.log.Timber;

/**
 * Requests walking directions to the active household and draws them. A refresh happens only once
 * the presenter is resumed and both households and location are set.
 */
public class DirectionsPresenter implements Response.ErrorListener {

    private static final String TAG = DirectionsPresenter.class.getSimpleName();

    private DirectionsView view;

    private RequestQueue requestQueue;
    private RealmResults<Household> households;
    private Household household;
    private GoogleDirectionsResponse response;
    private Location location;

    /**
     * Two- and three-letter codes in lower case. The locale country is lowercased before the
     * lookup.
     */
    private static List<String> imperialCountries = Arrays.asList("us", "usa", "gb", "mm", "mmr", "lr", "lbr");

    @Inject
    CanvassSource canvassSource;

    @Inject
    Application application;

    private boolean resumed;

    public DirectionsPresenter(DirectionsView view) {
        // Injection must come first: the Volley queue below is built from the injected
        // application.
        SyvaZoApplication.getComponent().injectDirectionsPresenter(this);
        this.view = view;
        resumed = false;
        requestQueue = Volley.newRequestQueue(application);
    }

    private void pickHousehold() {
        // Reuses an already active household. Otherwise the nearest idle one is marked ACTIVE_ME
        // and stored. The field is left null when none remains.
        if (HouseholdLocator.hasActive(households)) {
            household = HouseholdLocator.findActive(households);
        } else {
            household = HouseholdLocator.findNearestIdle(location, households);
            if (household != null) {
                Realm realm = Realm.getDefaultInstance();
                realm.executeTransaction(new Realm.Transaction() {
                    @Override
                    public void execute(Realm realm) {
                        household.setCanvassStatus(Household.CanvassStatus.ACTIVE_ME);
                    }
                });
                realm.close();
                Timber.d("Active household: %s", household.realmGet$address1());
            } else {
                view.showWalkCompleted();
                Timber.d("Walk completed");
            }
        }
    }

    private void requestDirections() {
        if (household == null) {
            view.showWalkCompleted();
            return;
        }

        final Context appContext = application.getApplicationContext();
        // Build the URL to request the directions.
        Locale locale = Locale.getDefault();
        String country = locale.getCountry();
        // A locale with no region has an empty country, which matches nothing, so the flag is
        // false.
        boolean isImperial = imperialCountries.contains(country.toLowerCase());

        String url = DirectionsUrls.buildDirectionsUrl(location, household, null, isImperial);

        GsonRequest<GoogleDirectionsResponse> directionsRequest =
                new GsonRequest<>(
                        url,
                        GoogleDirectionsResponse.class,
                        null,
                        new Response.Listener<GoogleDirectionsResponse>() {
                            @Override
                            public void onResponse(GoogleDirectionsResponse response) {
                                DirectionsPresenter.this.response = response;
                                // A null or route-less response stops here, so drawRoutes only
                                // receives at least one route from this path.
                                if (response == null ||
                                        response.routes == null ||
                                        response.routes.size() == 0) {
                                    // The toast uses the application context, so it still shows if
                                    // the view has detached.
                                    Toast.makeText(appContext, appContext.getString(R.string.directions_error),
                                            Toast.LENGTH_LONG).show();
                                    if (view != null) {
                                        view.showDirectionsError();
                                    }
                                    return;
                                }
                                drawRoutes();
                            }
                        },
                        this
                );
        // Set the tag on the request.
        directionsRequest.setTag(TAG + this.toString());

        // Add the request to the RequestQueue.
        requestQueue.add(directionsRequest);
    }

    /**
     * Synchronized because setHouseholds, onResume and setLocation can each trigger a refresh.
     */
    private synchronized void refresh() {
        if (view == null) {
            return;
        }
        if (canvassSource.isCanvassing()) {
            pickHousehold();
            requestDirections();
        } else {
            // Clearing the household makes getHousehold return null while not canvassing.
            household = null;
            view.showDirectionsError();
        }
        // Always update the list of households
        Realm realm = Realm.getDefaultInstance();
        // copyFromRealm returns unmanaged objects, which stay readable after the instance is
        // closed on the next line.
        List<Household> copy = realm.copyFromRealm(households);
        realm.close();
        view.showHouseholds(copy);
    }

    /**
     * Helper method for {@linkplain #drawRoutes()} for drawing the active route {@linkplain Leg}.
     *
     * @param leg The {@linkplain Leg} representing the active route {@linkplain Step}s.
     */
    private void drawActiveRoute(Leg leg) {
        if (view == null) {
            return;
        }
        PolylineOptions activePolyLine = new PolylineOptions();
        activePolyLine.color(ContextCompat.getColor(application, R.color.polyline_active));
        activePolyLine.geodesic(true);
        activePolyLine.width(12);

        for (Step step : leg.steps) {
            // Each step's encoded polyline is decoded and appended in step order, giving one
            // continuous line for the leg.
            activePolyLine.addAll(PolyUtil.decode(step.polyline.points));
        }
        view.showActivePolyline(activePolyLine);

        view.showActiveStep(household, leg);
    }

    /**
     * Helper method for {@linkplain #drawRoutes()} to draw the passed route {@linkplain Leg}s.
     *
     * @param legs The remaining {@linkplain Leg}s of the route.
     */
    private void drawPassiveRoutes(List<Leg> legs) {
        PolylineOptions passivePolyLine = new PolylineOptions();
        passivePolyLine.color(ContextCompat.getColor(application, R.color.polyline_passive));
        passivePolyLine.geodesic(true);
        passivePolyLine.width(12);
        for (Leg leg : legs) {
            for (Step step : leg.steps) {
                passivePolyLine.addAll(PolyUtil.decode(step.polyline.points));
            }
        }
        view.showPassivePolyline(passivePolyLine);
    }

    /**
     * Method for drawing the routes passed in from {@linkplain #requestDirections}.
     */
    private void drawRoutes() {
        if (response.routes.size() == 0) {
            return;
        }
        // Only the first route is used. Leg 0 leads to the active household and is drawn as
        // active, while the other legs are drawn as passive.
        WalkRoute route = response.routes.get(0);
        // Uses the Leg flowing to the first Household
        drawActiveRoute(route.legs.get(0));

        // Draws the passive, or skipped over Steps
        if (route.legs.size() > 1) {
            final List<Leg> legs = route.legs;
            final int startPos = 1;
            final int endPos = legs.size();
            // subList(1, size) is a view that excludes leg 0. With 4 legs, legs 1 to 3 are drawn
            // as passive.
            List<Leg> passiveLegs = legs.subList(startPos, endPos);
            drawPassiveRoutes(passiveLegs);
        }
    }

    @Override
    public void onErrorResponse(VolleyError volleyError) {
        // The user is told, as for a response with no route.
        Timber.e("Volley responded with an error: %s", volleyError.getMessage());
        Toast.makeText(application, application.getString(R.string.directions_error), Toast.LENGTH_LONG).show();
        if (view != null) {
            view.showDirectionsError();
        }
    }

    /**
     * Get the {@link Household} destination associated with this presenter.
     * @return The currently active household
     */
    public Household getHousehold() {
        return household;
    }

    /**
     * Set the list of {@link Household}s to determine the walk and set the active destination.
     * Once set, a refresh will be performed.
     * @param households A list of candidate {@link Household}s one of which will be active
     */
    public void setHouseholds(RealmResults<Household> households) {
        this.households = households;
        // The refresh waits until the presenter is resumed and a location is known.
        if (resumed && location != null) {
            refresh();

        }

    }

    /**
     * Should be called on resume of view to ensure refresh().
     */
    public void onResume() {
        if (households != null && location != null) {
            refresh();

        }
        // onStop does not clear this flag. After onStop, refresh returns early because the view is
        // null.
        resumed = true;
    }

    /**
     * Set the {@link Location} for the current location of the Presenter
     * @param location The {@link Location} to update to
     */
    public void setLocation(Location location) {
        this.location = location;
        if (households != null && resumed) {
            refresh();

        }

    }

    /**
     * Callback called on view stop.
     */
    public void onStop() {
        // Uses the same tag as requestDirections, so only this presenter's pending requests are
        // cancelled.
        requestQueue.cancelAll(TAG + toString());
        view = null;

    }

    public interface DirectionsView{
        void showPassivePolyline(PolylineOptions polyline);
        void showActiveStep(Household closest, Leg leg);
        void showActivePolyline(PolylineOptions polyline);
        void showWalkCompleted();
        void showDirectionsError();
        void showHouseholds(List<Household> copy);

    }

}
