package com.syvazo.api;

import com.syvazo.utils.AnalyticsUtils;

import io.reactivex.y.g_2;

import n.a.a;

/**
 * Each fetch has its own error consumer, so one failing request is recorded and logged without
 * stopping the other two.
 */
public class ContactsRefresher {

    private ContactsApi contactsApi;

    public ContactsRefresher(ContactsApi contactsApi) {
        this.contactsApi = contactsApi;
    }

    /**
     * Every fetch is started with clearExisting set to true, and the three are not chained to each
     * other.
     */
    public void refreshAll() {
        fetchContactStatuses(true);
        fetchContactTypes(true);
        fetchContactMethods(true);
    }

    private void fetchContactStatuses(boolean clearExisting) {
        contactsApi.getContactStatuses()
                .e0(io.reactivex.c0.a.b())
                .b0(new ContactStatusesHandler(this, clearExisting),
                        new g_2<Throwable>() {
                            @Override
                            public void accept(Throwable throwable) throws Exception {
                                // The event name tells which fetch failed; getMessage() may be
                                // null when the throwable carries no message.
                                AnalyticsUtils.recordErrorEvent("FetchContactStatusesError", throwable.getMessage());
                                a.b(throwable, "Error fetching contact statuses :::::::::::");
                            }
                        });
    }

    private void fetchContactTypes(boolean clearExisting) {
        contactsApi.getContactTypes(100)
                .e0(io.reactivex.c0.a.b())
                .b0(new ContactTypesHandler(this, clearExisting),
                        new g_2<Throwable>() {
                            @Override
                            public void accept(Throwable throwable) throws Exception {
                                AnalyticsUtils.recordErrorEvent("FetchContactTypesError", throwable.getMessage());
                                a.b(throwable, "Error fetching contact types :::::::::::");
                            }
                        });
    }

    private void fetchContactMethods(boolean clearExisting) {
        contactsApi.getContactMethods()
                .e0(io.reactivex.c0.a.b())
                .b0(new ContactMethodsHandler(this, clearExisting),
                        new g_2<Throwable>() {
                            @Override
                            public void accept(Throwable throwable) throws Exception {
                                AnalyticsUtils.recordErrorEvent("FetchContactMethodsError", throwable.getMessage());
                                a.b(throwable, "Error fetching contact methods :::::::::::");
                            }
                        });
    }
}
