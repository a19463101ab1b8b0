/*
 * Gson model of a person's core details, with each field bound to the JSON key of the same
 * snake-case name. Values are kept as raw strings, birthdate included, and the three boolean flags
 * stay false when their keys are absent.
 */
package com.syvazo.api.model;

import com.google.gson.annotations.SerializedName;

public class PersonBase {

    @SerializedName(value = "first_name")
    public String first_name;

    @SerializedName(value = "last_name")
    public String last_name;

    @SerializedName("is_deceased")
    public boolean is_deceased;

    @SerializedName("marital_status")
    public String marital_status;

    @SerializedName("birthdate")
    public String birthdate;

    @SerializedName("language")
    public String language;

    @SerializedName("sex")
    public String sex;

    @SerializedName("religion")
    public String religion;

    @SerializedName("party")
    public String party;

    @SerializedName("previous_party")
    public String previous_party;

    /**
     * do_not_call and do_not_contact are separate flags; nothing here makes one imply the other.
     */
    @SerializedName("do_not_call")
    public boolean do_not_call;

    @SerializedName("do_not_contact")
    public boolean do_not_contact;

    @SerializedName("occupation")
    public String occupation;

    @SerializedName("employer")
    public String employer;

    /**
     * Four email addresses and three phone numbers are flat fields rather than lists, so adding
     * another means adding a field.
     */
    @SerializedName("email1")
    public String email1;

    @SerializedName("email2")
    public String email2;

    @SerializedName("email3")
    public String email3;

    @SerializedName("email4")
    public String email4;

    @SerializedName("ethnicity")
    public String ethnicity;

    @SerializedName("phone")
    public String phone;

    @SerializedName("mobile")
    public String mobile;

    @SerializedName("work_phone_number")
    public String work_phone_number;
}
