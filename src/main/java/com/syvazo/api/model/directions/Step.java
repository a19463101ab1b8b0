/*
 * One step: its instruction text, which carries HTML, and its polyline.
 */
package com.syvazo.api.model.directions;

public class Step {
    public String html_instructions;
    public StepPolyline polyline;
}
