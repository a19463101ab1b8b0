/*
 * One page of Contact items, plus next and prev page references.
 */
package com.syvazo.api.model;

import java.util.List;

public class ContactsResponse {

    public String next;

    public String prev;

    public List<Contact> results;

    public ContactsResponse() {
    }
}
