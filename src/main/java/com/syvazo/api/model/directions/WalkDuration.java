/*
 * A leg's duration as display text plus an integer value.
 */
package com.syvazo.api.model.directions;

public class WalkDuration {
    public String text;
    public int value;
}
