package com.syvazo.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import androidx.core.util.Pair;

import com.syvazo.api.model.Contact;
import com.syvazo.api.model.Membership;
import com.syvazo.api.model.donations.Donation;
import com.syvazo.api.utils.ContactsState;
import com.syvazo.realm.model.Category;
import com.syvazo.realm.model.Label;
import com.syvazo.realm.model.Option;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import app.di2.ContactsApiFactory;
import app.di2.DonationsApiFactory;
import app.di2.MembershipsApiFactory;
import io.reactivex.observers.TestObserver;
import io.realm.Realm;
import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class ContactsDonationsMembershipsTest extends SourcesTestBase {

    @Test
    public void contactsAreListedAndLoggedAndSettingsStored() {
        ContactsSource contacts = ContactsSourceFactory.create(ContactsApiFactory.create(apiModule, retrofit), preferences).get();
        ContactsState loaded = contacts.getContactsFor(2).blockingFirst();
        assertEquals(ContactsSource.Status.IDLE, loaded.status);
        assertEquals("Asked for a yard sign", loaded.contacts.get(0).note);

        TestObserver<Pair<ContactsSource.Status, Contact>> posted = contacts.getStatusStream().test();
        Contact contact = new Contact();
        contact.method = "phone_call";
        contact.status = "not_home";
        contact.note = "Try again";
        contacts.logContact(2, contact);
        Pair<ContactsSource.Status, Contact> reply = posted.values().get(posted.values().size() - 2);
        assertEquals(ContactsSource.Status.IDLE, reply.first);
        assertFalse(contacts.isPlaceholder(reply.second));
        assertEquals(2, reply.second.person_id);
        assertEquals(2, StubServer.data().getAsJsonArray("contacts").size());

        // A method the nation does not have is refused: the error carries the placeholder.
        contact.method = "carrier_pigeon";
        contacts.logContact(2, contact);
        Pair<ContactsSource.Status, Contact> refused = posted.values().get(posted.values().size() - 2);
        assertEquals(ContactsSource.Status.ERROR, refused.first);
        assertTrue(contacts.isPlaceholder(refused.second));

        ContactsRefresherFactory.create(ContactsApiFactory.create(apiModule, retrofit)).get().refreshAll();
        Realm realm = Realm.getDefaultInstance();
        assertEquals(3, realm.where(Option.class).findAll().size());
        assertEquals(4, realm.where(Label.class).findAll().size());
        assertEquals(4, realm.where(Category.class).findAll().size());
        realm.close();
    }

    @Test
    public void aDonationIsPosted() {
        DonationSource donations = DonationSourceFactory.create(DonationsApiFactory.create(apiModule, retrofit), preferences).get();
        TestObserver<Pair<DonationSource.Status, Donation>> status = donations.getDonationStatus().test();
        Donation donation = new Donation();
        donation.donorId = 3;
        donation.amountInCents = 2500;
        donations.saveDonation(donation);
        Pair<DonationSource.Status, Donation> saved = status.values().get(status.values().size() - 2);
        assertEquals(DonationSource.Status.IDLE, saved.first);
        assertEquals(2500, saved.second.amountInCents);
        JsonObject stored = StubServer.data().getAsJsonArray("donations").get(0).getAsJsonObject();
        assertEquals(3, stored.get("donor_id").getAsInt());
    }

    @Test
    public void aPersonsMembershipsAreListed() {
        MembershipsSource memberships = MembershipsSourceFactory.create(MembershipsApiFactory.create(apiModule, retrofit)).get();
        List<Membership> list = memberships.getMemberships(4).blockingFirst();
        assertEquals(2, list.size());
        assertEquals("expired", list.get(0).status);
        assertEquals("Volunteer corps", list.get(1).name);
        assertTrue(memberships.getMemberships(6).blockingFirst().isEmpty());
    }
}
