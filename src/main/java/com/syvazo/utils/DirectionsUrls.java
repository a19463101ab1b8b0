package com.syvazo.utils;

import android.location.Location;
import android.text.TextUtils;

import com.syvazo.api.ApiHelper;
import com.syvazo.api.model.HideActionsConfig;
import com.syvazo.api.model.HidePeopleFieldsConfig;
import com.syvazo.api.model.HideSectionsConfig;
import com.syvazo.api.model.HideStatusesConfig;
import com.syvazo.api.model.LicensingResponse;
import com.syvazo.realm.model.Household;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.newrelic.agent.android.instrumentation.GsonInstrumentation;
import com.newrelic.agent.android.instrumentation.Instrumented;

import java.util.List;
import timber.log.Timber;

@Instrumented
public class DirectionsUrls {

    /**
     * Builds the waypoints string for the directions URL from all households in the list.
     *
     * @return A string that contains the waypoints, each followed by '|'.
     */
    private static String buildWaypoints(Household householdChecked, List<Household> householdList) {
        // Every waypoint is followed by '|', including the last, and list order is kept.
        // Households at (1.5, 2.5) and (3.0, 4.0) give "1.5,2.5|3.0,4.0|".
        String waypointsString;

        String allWaypoints = "";
        for (int thisWaypoint = 0; thisWaypoint < householdList.size() ; thisWaypoint++) {
            Household waypoint = householdList.get(thisWaypoint);
            String latLng = waypoint.getLatLng().latitude + "," + waypoint.getLatLng().longitude;
            allWaypoints = allWaypoints + latLng + "|";
        }
        waypointsString = allWaypoints;

        Timber.d("Extracted waypoints: %s", waypointsString); //$NON-NLS-1$
        return waypointsString;
    }

    /**
     * Constructs a URL for a Google Directions API query, of the general form: <br>
     * https://maps.googleapis.com/maps/api/directions/json
     * ?origin=context&destination=20.0,36.0&waypoints=gate1|gate2|gate3&sensor=false&mode=walking
     *
     * @param currentLocation a Location object representing the user's current location.
     * @param destination a Household object representing the destination.
     * @param waypoints a List of Household objects for waypoints between the context of this
     * activity and the destination. May be empty.
     * @param isImperial a boolean indicating whether to use imperial measure or not.
     * @return a String containing the URL.
     */
    public static String buildDirectionsUrl(Location currentLocation,
                                            Household destination,
                                            List<Household> waypoints,
                                            boolean isImperial) {
        // Stays empty for a null or empty list, which leaves the waypoints parameter out of the
        // URL.
        String waypointsString = "";
        if (waypoints != null && !waypoints.isEmpty()) {
            waypointsString = buildWaypoints(destination, waypoints);
        }

        StringBuilder urlBuilder = new StringBuilder();
        urlBuilder.append(ApiHelper.baseUrl("https://maps.googleapis.com/maps/api/directions/json"));
        urlBuilder.append("?origin="); //$NON-NLS-1$
        // Double.toString always writes a dot as the decimal separator, whatever the device
        // locale.
        urlBuilder.append(Double.toString(currentLocation.getLatitude()));
        urlBuilder.append(",");
        urlBuilder.append(Double.toString(currentLocation.getLongitude()));
        urlBuilder.append("&destination="); //$NON-NLS-1$
        urlBuilder.append(Double.toString(destination.getLatLng().latitude));
        urlBuilder.append(",");
        urlBuilder.append(Double.toString(destination.getLatLng().longitude));
        if (!TextUtils.isEmpty(waypointsString)) {
            // optimize:true lets the Directions API reorder the waypoints, and the '|' separates
            // it from the first coordinate, giving waypoints=optimize:true|1.5,2.5|3.0,4.0|.
            urlBuilder.append("&waypoints=optimize:true|");
            urlBuilder.append(waypointsString);
        }
        urlBuilder.append("&sensor=false&mode=walking&alternatives=false");
        urlBuilder.append("&key=").append("YOUR_DIRECTIONS_API_KEY");

        // The units parameter is added only for imperial.
        if (isImperial) {
            urlBuilder.append("&units=imperial");
        }

        return urlBuilder.toString();
    }

    /**
     * Returns null when anything in parsing throws, including malformed JSON, so callers must
     * check for null.
     */
    public static LicensingResponse parseLicensingResponse(String rawJsonResponse) {
        try {
            LicensingResponse response = null;
            GsonBuilder gsonBuilder = new GsonBuilder();
            // Each Hide*Config type is paired with its own nested adapter before the Gson instance
            // is created.
            gsonBuilder.registerTypeAdapter(HidePeopleFieldsConfig.class, new HidePeopleFieldsConfig.HiddenFieldAdapter());
            gsonBuilder.registerTypeAdapter(HideSectionsConfig.class, new HideSectionsConfig.HiddenSectionAdapter());
            gsonBuilder.registerTypeAdapter(HideActionsConfig.class, new HideActionsConfig.HiddenActionAdapter());
            gsonBuilder.registerTypeAdapter(HideStatusesConfig.class, new HideStatusesConfig.HiddenStatusAdapter());
            Gson gson = gsonBuilder.create();
            response = GsonInstrumentation.fromJson(gson, rawJsonResponse, LicensingResponse.class);

            return response;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
