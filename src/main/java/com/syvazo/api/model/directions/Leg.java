/*
 * One route leg: its distance, duration, ending address and ordered steps.
 */
package com.syvazo.api.model.directions;

import java.util.List;

public class Leg {
    public WalkDistance distance;
    public WalkDuration duration;
    public String end_address;
    public List<Step> steps;

}
