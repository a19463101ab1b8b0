/*
 * Request body that nests one RSVP's values under an rsvp key, serialized as
 * {"rsvp":{"person_id":..,"event_id":..,"guests_count":..,"private":..,"volunteer":..}} by the
 * constructor filling the nested object.
 */
package com.syvazo.api.model;

import com.google.gson.annotations.SerializedName;

public class RSVPBody {

    private RsvpRequest rsvp;

    public RSVPBody(int person_id, int event_id, int guests_count, boolean is_private, boolean volunteer) {
        rsvp = new RsvpRequest(person_id, event_id, guests_count, is_private, volunteer);
    }

    private static class RsvpRequest {
        int person_id;
        int event_id;
        int guests_count;
        /**
         * Java does not allow private as a field name, so this annotation supplies that JSON key.
         */
        @SerializedName("private")
        boolean is_private;
        boolean volunteer;

        public RsvpRequest(int person_id, int event_id, int guests_count, boolean is_private, boolean volunteer) {
            this.person_id = person_id;
            this.event_id = event_id;
            this.guests_count = guests_count;
            this.is_private = is_private;
            this.volunteer = volunteer;
        }
    }
}
