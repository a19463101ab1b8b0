/*
 * Snapshot of a contacts operation: a status, plus either the loaded contacts or an error label,
 * depending on the constructor used.
 */
package com.syvazo.api.utils;

import com.syvazo.api.ApiHelper;
import com.syvazo.api.ContactsSource;
import com.syvazo.api.model.Contact;
import com.syvazo.utils.NumberedLabel;

import java.util.List;

public class ContactsState {

    public ContactsSource.Status status;
    public List<Contact> contacts;
    public NumberedLabel error;

    /**
     * Status only: contacts and error both stay null.
     */
    public ContactsState(ContactsSource.Status status) {
        this.status = status;
    }

    public ContactsState(ContactsSource.Status status, List<Contact> contacts) {
        this.status = status;
        this.contacts = contacts;
    }

    /**
     * ApiHelper.toErrorWrapper turns the throwable into a NumberedLabel; contacts stays null.
     */
    public ContactsState(ContactsSource.Status status, Throwable throwable) {
        this.status = status;
        this.error = ApiHelper.toErrorWrapper(throwable);

    }

}
