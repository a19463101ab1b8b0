package com.syvazo.api;

import com.syvazo.api.model.Contact;
import com.syvazo.api.model.ContactResponse;
import com.syvazo.api.model.ContactsResponse;
import com.syvazo.api.utils.ContactsState;
import com.syvazo.manager.AppPreferences;
import com.syvazo.utils.AnalyticsUtils;

import androidx.core.util.Pair;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.subjects.BehaviorSubject;
import timber.log.Timber;

/**
 * A single-point source of contact logs for people.
 */
public class ContactsSource {

    public enum Status {IDLE, LOADING, ERROR}

    private BehaviorSubject<ContactsState> contactsSubject;
    private BehaviorSubject<Pair<Status, Contact>> contactStatusSubject;
    /**
     * -1 means no person's contacts are loaded or the last load failed. getContactsFor fetches
     * whenever the requested id differs.
     */
    private int currentPersonId = -1;
    private ContactsApi contactsApi;
    private Disposable loadDisposable, postDisposable;
    /**
     * A marker compared by identity in isPlaceholder, never by content.
     */
    private final Contact blankContact = new Contact();

    public ContactsSource(ContactsApi contactsApi, AppPreferences preferencesManager) {
        this.contactsApi = contactsApi;
        contactsSubject = BehaviorSubject.create();
        contactStatusSubject = BehaviorSubject.create();
    }

    /**
     * Perform the actual call to the API for contacts.
     *
     * @param personId the id of the person for which to retrieve contacts
     */
    private void fetchContacts(final int personId) {
        // Cancelling the earlier load keeps its result from being reported for the newly selected
        // person.
        if (loadDisposable != null && !loadDisposable.isDisposed()) {
            loadDisposable.dispose();
        }
        // Set before the request finishes, so asking again for the same person while loading
        // starts no second request.
        currentPersonId = personId;
        contactsSubject.onNext(new ContactsState(Status.LOADING));
        loadDisposable = contactsApi.getContacts(String.valueOf(personId))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<ContactsResponse>() {
                    @Override
                    public void accept(ContactsResponse response) throws Exception {
                        Timber.d("Fetched contacts for person with id %s", personId);
                        contactsSubject.onNext(new ContactsState(Status.IDLE, response.results));
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        Timber.d(throwable, "Contacts response error :::::::::::");
                        AnalyticsUtils.recordErrorEvent("FetchContactLogsForPersonError", throwable.getMessage());
                        // Reset so that the next getContactsFor for this person retries.
                        currentPersonId = -1;
                        contactsSubject.onNext(new ContactsState(Status.ERROR, throwable));
                    }
                });
    }

    /**
     * Perform the API call to log an interaction with the person.
     *
     * @param personId the unique ID of the person in the API
     * @param contact the contact object as logged.
     */
    public void logContact(final int personId, final Contact contact) {
        // Only one post is tracked. A new one cancels the pending post, whose outcome is then
        // never reported.
        if (postDisposable != null && !postDisposable.isDisposed()) {
            postDisposable.dispose();
        }
        contactStatusSubject.onNext(Pair.create(Status.LOADING, contact));

        ContactResponse response = new ContactResponse();
        response.contact = contact;
        postDisposable = contactsApi.postContact(String.valueOf(personId), response)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<ContactResponse>() {
                    @Override
                    public void accept(ContactResponse response) throws Exception {
                        Timber.d("Posted contact for recipient with id %s", response.contact.person_id);
                        contactStatusSubject.onNext(Pair.create(Status.IDLE, response.contact));
                        // The placeholder follows the posted contact so subscribers settle back to
                        // a neutral state. isPlaceholder tells the two apart.
                        contactStatusSubject.onNext(Pair.create(Status.IDLE, blankContact));
                        AnalyticsUtils.logAnalyticsEvent("log_contact");
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        Timber.d(throwable, "Log contact error :::::::::::");
                        AnalyticsUtils.recordErrorEvent("LogContactError", throwable.getMessage());
                        // Both the error and the following IDLE carry the placeholder, not the
                        // contact that failed.
                        contactStatusSubject.onNext(Pair.create(Status.ERROR, blankContact));
                        contactStatusSubject.onNext(Pair.create(Status.IDLE, blankContact));
                    }
                });
    }


    /**
     * Initiates an asynchronous call to the API to fetch contacts if they
     * haven't already been fetched.
     *
     * @param personId the id of the person for whom to get contact logs
     * @return an observable that reports state
     */
    public Observable<ContactsState> getContactsFor(int personId) {
        // Both paths return the same subject, so subscribers also see later loads for other
        // people.
        if (personId != currentPersonId) {
            fetchContacts(personId);
        }
        return contactsSubject;
    }

    /**
     * Gets the publisher that reports status of the current contact log.
     *
     * @return an observable that can be subscribed to for status updates.
     */
    public Observable<Pair<Status, Contact>> getStatusStream() {
        return contactStatusSubject;
    }

    /**
     * Forces the next getContactsFor to fetch again, even for the same person.
     */
    public void reset() {
        this.currentPersonId = -1;
    }

    public boolean isPlaceholder(Contact contact) {
        return contact == blankContact;
    }
}
