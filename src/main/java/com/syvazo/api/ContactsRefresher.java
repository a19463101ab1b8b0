/*
 * Starts three independent background fetches from ContactsApi: contact statuses, contact types
 * and contact methods, each subscribed on the io scheduler. Each successful response goes to a
 * handler for its kind, which writes it into Realm. The stored rows are cleared first because
 * refreshAll passes clearExisting as true. Each failure is recorded as an analytics error event
 * with its own name and logged through Timber. The three requests are not ordered relative to one
 * another, and refreshAll returns before any of them completes.
 */
package com.syvazo.api;

import com.syvazo.utils.AnalyticsUtils;

import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import timber.log.Timber;

public class ContactsRefresher {

    private ContactsApi contactsApi;

    public ContactsRefresher(ContactsApi contactsApi) {
        this.contactsApi = contactsApi;
    }

    /**
     * The Disposable returned by each subscribe is dropped, so once started these fetches cannot
     * be cancelled through this class.
     */
    public void refreshAll() {
        fetchContactStatuses(true);
        fetchContactTypes(true);
        fetchContactMethods(true);
    }

    private void fetchContactStatuses(boolean clearExisting) {
        contactsApi.getContactStatuses()
                .subscribeOn(Schedulers.io())
                .subscribe(new ContactStatusesHandler(this, clearExisting),
                        new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable throwable) throws Exception {
                                // getMessage may return null when the throwable carries no
                                // message, so the recorded event can have a null description.
                                AnalyticsUtils.recordErrorEvent("FetchContactStatusesError", throwable.getMessage());
                                Timber.d(throwable, "Error fetching contact statuses :::::::::::");
                            }
                        });
    }

    private void fetchContactTypes(boolean clearExisting) {
        contactsApi.getContactTypes(100)
                .subscribeOn(Schedulers.io())
                .subscribe(new ContactTypesHandler(this, clearExisting),
                        new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable throwable) throws Exception {
                                AnalyticsUtils.recordErrorEvent("FetchContactTypesError", throwable.getMessage());
                                Timber.d(throwable, "Error fetching contact types :::::::::::");
                            }
                        });
    }

    private void fetchContactMethods(boolean clearExisting) {
        contactsApi.getContactMethods()
                .subscribeOn(Schedulers.io())
                .subscribe(new ContactMethodsHandler(this, clearExisting),
                        new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable throwable) throws Exception {
                                AnalyticsUtils.recordErrorEvent("FetchContactMethodsError", throwable.getMessage());
                                Timber.d(throwable, "Error fetching contact methods :::::::::::");
                            }
                        });
    }
}
