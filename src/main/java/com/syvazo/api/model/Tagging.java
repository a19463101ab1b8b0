/*
 * Holds one tag string, serialized under the key tag by its field name.
 */
package com.syvazo.api.model;

public class Tagging {

    public String tag;
}
