/*
 * Simple event record whose toString returns only its name, or null when no name was set.
 */
package com.syvazo.api.model;

public class Event {
    public String name;

    public String slug;

    public String title;

    public long id;

    public String status;

    public Event() {
    }

    @Override
    public String toString() {
        return name;
    }
}
