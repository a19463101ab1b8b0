/*
 * Holds a step's path exactly as the points string given in the JSON.
 */
package com.syvazo.api.model.directions;

public class StepPolyline {
    public String points;
}
