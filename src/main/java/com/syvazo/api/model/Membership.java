/*
 * Plain membership record for one person; its date fields are kept as unparsed strings.
 */
package com.syvazo.api.model;

public class Membership {

    public int person_id;

    public String status;

    public String status_reason;

    public String started_at;

    public String expires_on;

    public String created_at;

    public String updated_at;

    public String name;

}
