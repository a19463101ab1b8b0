package com.syvazo.ui.adapter;

import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.syvazo.R;
import com.syvazo.api.model.Contact;
import com.syvazo.realm.model.Category;
import com.syvazo.realm.model.Label;
import com.syvazo.realm.model.PeopleResult;
import com.syvazo.ui.activity.PersonDetailsActivity;
import com.syvazo.utils.CommonUtils;

import io.realm.Realm;
import io.realm.RealmQuery;
import io.realm.RealmResults;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * RecyclerView Adapter for displaying contacts.
 */
public class ContactsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * The three result sets are loaded in setContacts. Binding scans them to resolve names,
     * methods and statuses.
     */
    private ArrayList<Contact> contacts;
    private RealmResults<PeopleResult> peopleResults;
    private int currentPersonId;
    private RealmResults<Label> methodResults;
    private RealmResults<Category> statusResults;
    private Context context;

    /**
     * The context is used for strings and colours, and to start person details from name links.
     */
    public ContactsAdapter(Context context, int currentPersonId) {
        this.currentPersonId = currentPersonId;
        this.contacts = new ArrayList<>();
        this.context = context;
    }

    @Override
    public int getItemCount() {
        return this.contacts.size();
    }

    /**
     * Clears existing contacts and then adds the supplied contacts into local contacts list.
     */
    public void setContacts(List<Contact> contacts, Realm realm) {
        // Order matters here. The new contacts must be in place before collectPersonIds reads
        // them, and the lookups must load before notifyDataSetChanged triggers binding.
        this.contacts.clear();
        this.contacts.addAll(contacts);
        loadPeople(realm);
        loadLookups(realm);
        notifyDataSetChanged();
    }

    private void loadPeople(Realm realm) {
        Integer[] personIds = collectPersonIds(contacts);
        // With no ids the query is skipped, and peopleResults keeps whatever it held before.
        if (personIds.length > 0) {
            RealmQuery<PeopleResult> query = realm.where(PeopleResult.class);
            query.in("id", personIds);
            peopleResults = query.findAll();
            timber.log.Timber.d("REALM RESULTS ARE NOW DONE, SIZE: %s", peopleResults.size());
        }
    }

    private void loadLookups(Realm realm) {
        methodResults = realm.where(Label.class).findAll();
        statusResults = realm.where(Category.class).findAll();
    }

    /**
     * Extracts a set of unique author and person ids that appear in the supplied list of contacts.
     * This array is suitable for a Realm query so that these user details may be located.
     *
     * @param contacts List of contacts from which the author and person ids will be extracted.
     * @return An array of Integer id values.
     */
    private Integer[] collectPersonIds(List<Contact> contacts) {
        // The set removes duplicates. For example, contacts (author 1, person 2) and (author 1,
        // person 3) give ids {1, 2, 3}.
        Set<Integer> persons = new HashSet<>();
        if (contacts.size() > 0) {
            for (Contact contact : contacts) {
                persons.add(contact.author_id);
                persons.add(contact.person_id);
            }
        }
        return persons.toArray(new Integer[persons.size()]);
    }

    /**
     * Tries to locate a PeopleResult with a matching ID.
     *
     * @param personId The person ID.
     * @return The PeopleResult or null if not available.
     */
    private PeopleResult findPerson(int personId) {
        // Linear scan over the loaded people; binding a row calls it twice.
        for (PeopleResult person : peopleResults) {
            if (person.realmGet$id().intValue() == personId) {
                return person;
            }
        }
        return null;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ContactViewHolder contactHolder = (ContactViewHolder) holder;
        Contact contact = this.contacts.get(position);

        contactHolder.titleView.setText(CommonUtils.formatIsoDateTime(contact.created_at));
        // The position is used as the index into contacts.
        contactHolder.descView.setText(buildContactText(position));
        // Add link-click behaviour to contact description
        contactHolder.descView.setMovementMethod(LinkMovementMethod.getInstance());
        contactHolder.descView.setHighlightColor(ContextCompat.getColor(context, R.color.blue_text));

        // A null or empty note hides both the toggle and the notes.
        if (TextUtils.isEmpty(contact.note)) {
            contactHolder.showMoreView.setVisibility(View.GONE);
            contactHolder.notesView.setVisibility(View.GONE);
        } else {
            contactHolder.showMoreView.setVisibility(View.VISIBLE);
            // The holder may have shown another contact's open notes: a bound row starts closed.
            contactHolder.notesView.setVisibility(View.GONE);
            contactHolder.showMoreView.setText(R.string.show_more);
            contactHolder.notesView.setText(contact.note);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_contact, parent, false);
        return new ContactViewHolder(view);
    }

    /**
     * Caches view references for improved performance.
     */
    private static class ContactViewHolder extends RecyclerView.ViewHolder
            implements View.OnClickListener {

        private TextView titleView;
        private TextView descView;
        private TextView notesView;
        private TextView showMoreView;

        ContactViewHolder(View itemView) {
            super(itemView);
            titleView = itemView.findViewById(R.id.contact_title);
            descView = itemView.findViewById(R.id.contact_desc);
            notesView = itemView.findViewById(R.id.notes);
            showMoreView = itemView.findViewById(R.id.show_more);
            showMoreView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // Visibility and label flip together, so the label always names the next action.
            boolean visible = notesView.getVisibility() == View.VISIBLE;
            notesView.setVisibility(visible ? View.GONE : View.VISIBLE);
            showMoreView.setText(visible
                    ? showMoreView.getContext().getString(R.string.show_more)
                    : showMoreView.getContext().getString(R.string.show_less));
        }
    }

    /**
     * Creates the contact description, with clickable links to the people involved.
     */
    private SpannableString buildContactText(int position) {
        Contact contact = contacts.get(position);

        String author;
        PeopleResult authorResult = findPerson(contact.author_id);
        String person;
        PeopleResult personResult = findPerson(contact.person_id);

        if (authorResult != null) {
            author = CommonUtils.getFullName(authorResult);
        } else {
            author = context.getString(R.string.someone);
        }
        if (personResult != null) {
            person = CommonUtils.getFullName(personResult);
        } else {
            person = context.getString(R.string.someone);
        }

        // Produces "<author> contacted <person> via <method>. <status>". Missing people fall back
        // to the someone text.
        String text = author + " contacted " + person
                + " via " + methodName(contact.method) + ". " + statusName(contact.status);
        SpannableString spanString = new SpannableString(text);
        // The author span covers characters 0 to author.length(). It is added even when the
        // fallback text is shown.
        spanString.setSpan(new PersonLinkSpan(contact.author_id), 0, author.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        // The person is linked only when found and when that person is not the one this list
        // belongs to.
        if (personResult != null && !personResult.realmGet$id().equals(currentPersonId)) {
            // lastIndexOf picks the later occurrence, so when author and person share a name, the
            // link lands on the second one.
            int nameStart = text.lastIndexOf(person);
            spanString.setSpan(new PersonLinkSpan(contact.person_id), nameStart, nameStart + person.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        }

        return spanString;
    }

    private class PersonLinkSpan extends ClickableSpan {

        private int personId;

        PersonLinkSpan(int personId) {
            this.personId = personId;
        }

        @Override
        public void onClick(View view) {
            // Uses the adapter's context, not the clicked view's.
            context.startActivity(PersonDetailsActivity.createIntent(context, personId));
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            super.updateDrawState(ds);
            // Keeps the default link drawing from super but removes the underline.
            ds.setUnderlineText(false);
        }
    }

    /**
     * Uses REALM Label data to locate a label with the matching method name.
     * As a fall-back returns the unknown method text.
     */
    private String methodName(String value) {
        // The first label whose key matches wins. The unknown-method text is used when none match.
        for (Label method : methodResults) {
            if (method.realmGet$apiName().equals(value)) return method.getLabel();
        }
        return context.getString(R.string.unknown_method);
    }

    /**
     * Uses REALM Category data to locate a category with the matching status name.
     * As a fall-back returns the unknown status text.
     */
    private String statusName(String value) {
        // The first category whose key matches wins. The unknown-status text is used when none
        // match.
        for (Category status : statusResults) {
            if (status.realmGet$apiName().equals(value)) return status.getLabel();
        }
        return context.getString(R.string.unknown_status);
    }
}
