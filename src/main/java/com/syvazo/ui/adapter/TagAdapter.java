/*
 * Shows tag names from a Realm collection of NameWrapper objects, each with an initials badge, and
 * opens PeopleListActivity for the tag that is tapped. It works like the contact-list adapter but
 * differs in layout, item type and the intent it builds.
 */
package com.syvazo.ui.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.cluster.DisplayUtils;

import com.syvazo.R;
import com.syvazo.realm.model.NameWrapper;
import com.syvazo.ui.activity.PeopleListActivity;
import com.syvazo.ui.widget.RoundedLetterView;

import io.realm.OrderedRealmCollection;
import io.realm.RealmRecyclerViewAdapter;

/**
 * Populates a {@link RecyclerView} with the tag names of {@link NameWrapper}s.
 */
public class TagAdapter
        extends RealmRecyclerViewAdapter<NameWrapper,
        TagAdapter.TagViewHolder> {

    /**
     * Finds views once from item_list_tag and handles taps anywhere on the row.
     */
    class TagViewHolder extends RecyclerView.ViewHolder
            implements View.OnClickListener {

        private TextView tagNameView;
        private RoundedLetterView initialsView;

        TagViewHolder(View itemView) {
            super(itemView);
            tagNameView = itemView.findViewById(R.id.tag_name);
            initialsView = itemView.findViewById(R.id.circled_initials);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // Passes the NameWrapper at the holder's current adapter position to createTagIntent.
            v.getContext().startActivity(
                    PeopleListActivity.createTagIntent(v.getContext(), getItem(getAdapterPosition())));
        }
    }

    public TagAdapter(OrderedRealmCollection<NameWrapper> data, boolean autoUpdate,
                              boolean updateOnChange) {
        // Both flags go unchanged to RealmRecyclerViewAdapter, which controls whether Realm
        // changes refresh rows.
        super(data, autoUpdate, updateOnChange);
    }

    @Override
    public void onBindViewHolder(TagViewHolder holder, int position) {
        NameWrapper tag = getItem(position);
        // A null item leaves the holder showing its earlier tag.
        if (tag != null) {
            holder.tagNameView.setText(tag.realmGet$name());
            holder.initialsView.setTitleText(DisplayUtils.initials(tag.realmGet$name()));
            // The badge color is picked by DisplayUtils.randomContactColor at each bind rather
            // than stored per tag.
            holder.initialsView.setBackgroundColor(DisplayUtils.randomContactColor(
                    holder.initialsView.getContext()));
            holder.initialsView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public TagViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_list_tag, parent, false);
        return new TagViewHolder(view);
    }
}
