/*
 * A route's legs plus its waypoint_order integer array as given in the JSON.
 */
package com.syvazo.api.model.directions;

import java.util.List;

public class WalkRoute {
    public List<Leg> legs;
    public int[] waypoint_order;


}
