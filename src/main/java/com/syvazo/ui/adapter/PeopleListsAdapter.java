/*
 * Shows each ContactList as a row with its name, its stored count and an initials badge, and opens
 * PeopleListActivity for a list when its row is tapped. Realm change handling is left to the base
 * adapter through the two flags passed to the constructor.
 */
package com.syvazo.ui.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.cluster.DisplayUtils;

import com.syvazo.R;
import com.syvazo.realm.model.ContactList;
import com.syvazo.ui.activity.PeopleListActivity;
import com.syvazo.ui.widget.RoundedLetterView;

import io.realm.OrderedRealmCollection;
import io.realm.RealmRecyclerViewAdapter;

/**
 * Populates a {@link RecyclerView} with names of {@link ContactList}s.
 */
public class PeopleListsAdapter
        extends RealmRecyclerViewAdapter<
                ContactList,
                PeopleListsAdapter.ListViewHolder> {

    /**
     * Finds the row's views once from item_list_list and handles taps anywhere on the row.
     */
    class ListViewHolder extends RecyclerView.ViewHolder
            implements View.OnClickListener {

        private TextView nameView, countView;
        private RoundedLetterView initialsView;

        ListViewHolder(View itemView) {
            super(itemView);
            nameView = itemView.findViewById(R.id.name);
            countView = itemView.findViewById(R.id.list_count);
            initialsView = itemView.findViewById(R.id.circled_initials);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // The list is looked up from the holder's adapter position at tap time and passed
            // whole to createListIntent.
            v.getContext().startActivity(
                    PeopleListActivity.createListIntent(v.getContext(), getItem(getAdapterPosition())));
        }
    }

    public PeopleListsAdapter(OrderedRealmCollection<ContactList> data, boolean autoUpdate,
                                boolean updateOnChange) {
        // autoUpdate and updateOnChange go unchanged to RealmRecyclerViewAdapter, which decides
        // whether collection changes refresh the rows.
        super(data, autoUpdate, updateOnChange);
    }

    @Override
    public void onBindViewHolder(ListViewHolder holder, int position) {
        // A null item leaves the holder showing its earlier list.
        ContactList list = getItem(position);
        if (list != null) {
            holder.nameView.setText(list.realmGet$name());
            // The count shown is the list's stored count field; no people are counted here.
            holder.countView.setText(String.valueOf(list.realmGet$count()));
            holder.initialsView.setTitleText(DisplayUtils.initials(list.realmGet$name()));
            // The color comes from DisplayUtils.randomContactColor on each bind, and nothing here
            // ties it to the list, unlike the id-based palette in the person adapters.
            holder.initialsView.setBackgroundColor(DisplayUtils.randomContactColor(
                    holder.initialsView.getContext()));
            holder.initialsView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public ListViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_list_list, parent, false);
        return new ListViewHolder(view);
    }
}
