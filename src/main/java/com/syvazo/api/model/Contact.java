/*
 * Gson model of one logged contact with a person. Most fields are public, but type_id is private
 * and reached only through getTypeId and setTypeId, which convert between the stored string and an
 * int.
 */
package com.syvazo.api.model;

import com.google.gson.annotations.SerializedName;

public class Contact {

    @SerializedName("author_id")
    public int author_id;

    @SerializedName(value = "broadcaster_id")
    public int broadcaster_id;

    @SerializedName(value = "created_at")
    public String created_at;

    @SerializedName(value = "method")
    public String method;

    @SerializedName(value = "note")
    public String note;

    @SerializedName(value = "person_id")
    public int person_id;

    @SerializedName(value = "sender_id")
    public int sender_id;

    @SerializedName(value = "status")
    public String status;

    /**
     * Stored as text. It stays null until the JSON supplies it or setTypeId is given a positive
     * value.
     */
    @SerializedName(value = "type_id")
    private String type_id;

    public Contact() {
    }

    public String getMethod() {
        return method;
    }

    public String getStatus() {
        return status;
    }

    /**
     * Parses the stored text, so a null or non-numeric type_id throws NumberFormatException.
     */
    public int getTypeId() {
        return Integer.parseInt(type_id);
    }

    public String getNote() {
        return note;
    }

    public int getSender_id() {
        return sender_id;
    }

    public int getBroadcaster_id() {
        return broadcaster_id;
    }

    public void setBroadcaster_id(int broadcasterId) {
        this.broadcaster_id = broadcasterId;
    }

    public void setMethod(String method) {
        this.method = method;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public void setSender_id(int senderId) {
        this.sender_id = senderId;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    /**
     * Zero or negative ids are ignored and leave any earlier value in place; 7 is stored as the
     * string 7.
     */
    public void setTypeId(int typeId) {
        if (typeId > 0) {
            this.type_id = Integer.toString(typeId);
        }
    }
}
