/*
 * Top of a directions JSON response; only its list of routes is read.
 */
package com.syvazo.api.model.directions;

import java.util.List;

public class GoogleDirectionsResponse {
    public List<WalkRoute> routes;
}
