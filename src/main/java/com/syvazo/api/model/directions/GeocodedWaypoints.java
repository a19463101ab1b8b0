/*
 * One waypoint's geocoder status, place id and type strings from a directions JSON response.
 */
package com.syvazo.api.model.directions;

import java.util.List;

public class GeocodedWaypoints {
    public String geocoder_status;
    public String place_id;
    public List<String> types;
}
