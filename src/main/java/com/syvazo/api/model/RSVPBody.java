package com.syvazo.api.model;

public class RSVPBody {

    /**
     * Gson takes the JSON key from the field name, so the body is sent under rsvp.
     */
    private RsvpRequest rsvp;

    public RSVPBody(int person_id, int voter_registration_id, boolean rsvp_as_host, boolean drop_from_default_queue, int event_id) {
        rsvp = new RsvpRequest(person_id, voter_registration_id, rsvp_as_host, drop_from_default_queue, event_id);
    }

    private static class RsvpRequest {
        public RsvpRequest(int person_id, int voter_registration_id, boolean rsvp_as_host, boolean drop_from_default_queue, int event_id) {

        }
    }
}
