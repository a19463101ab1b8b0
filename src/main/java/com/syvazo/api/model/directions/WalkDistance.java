/*
 * A leg's distance as display text plus an integer value.
 */
package com.syvazo.api.model.directions;

public class WalkDistance {
    public String text;
    public int value;

}
