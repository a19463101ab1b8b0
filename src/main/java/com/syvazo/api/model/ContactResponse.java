/*
 * Wrapper holding a single Contact, read from the JSON key contact.
 */
package com.syvazo.api.model;

public class ContactResponse {

    public Contact contact;

    public ContactResponse() {

    }
}
