/*
 * Shows people from a Realm collection as rows with a name, a city/state/zip line, the days since
 * the last edit, and either a downloaded avatar or a colored initials badge. A tap hands the
 * person's id to the OnPersonClickListener given to the constructor, so the caller decides what
 * happens next. Row colors come from a palette indexed by person id. Change handling is left to
 * the base adapter through the constructor's flags.
 */
package com.syvazo.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.cluster.DisplayUtils;

import com.syvazo.R;
import com.syvazo.realm.model.PeopleResult;
import com.syvazo.ui.widget.RoundedLetterView;
import com.syvazo.utils.CommonUtils;
import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;

import io.realm.OrderedRealmCollection;
import io.realm.RealmRecyclerViewAdapter;

/**
 * Populates a {@link RecyclerView} with names of {@link PeopleResult}s.
 */
public class PersonAdapter
        extends RealmRecyclerViewAdapter<
        PeopleResult,
        PersonAdapter.PersonViewHolder> {

    /**
     * Element-clicked callback interface
     */
    public interface OnPersonClickListener {
        /**
         * Receives the tapped person's id, not the row position.
         */
        void onPersonSelected(int personId);
    }

    /**
     * Loaded once from R.array.contact_list_colors. The id modulo its length picks the row color;
     * for example, id 10 with 4 colors gives index 2.
     */
    private int[] colorPalette;
    /**
     * Set once in the constructor and called on row taps.
     */
    private OnPersonClickListener listener;

    class PersonViewHolder extends RecyclerView.ViewHolder
            implements View.OnClickListener {

        private TextView nameView, addressView, lastContactView;
        private RoundedLetterView initialsView;
        private ImageView avatarView;

        /**
         * Views are found once per holder from item_list_person and reused across binds.
         */
        PersonViewHolder(View itemView) {
            super(itemView);
            nameView = itemView.findViewById(R.id.name);
            addressView = itemView.findViewById(R.id.address);
            lastContactView = itemView.findViewById(R.id.last_contact_at);
            initialsView = itemView.findViewById(R.id.circled_initials);
            avatarView = itemView.findViewById(R.id.avatar);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // The listener is dereferenced without a check, so the constructor needs a non-null
            // one. A tap between a full data change and the next layout has no position yet.
            if (getAdapterPosition() == RecyclerView.NO_POSITION) return;
            listener.onPersonSelected(getItem(getAdapterPosition()).getId());
        }
    }

    public PersonAdapter(Context context,
                         OrderedRealmCollection<PeopleResult> data,
                         boolean autoUpdate,
                         boolean updateOnChange,
                         OnPersonClickListener listener) {
        super(data, autoUpdate, updateOnChange);
        colorPalette = context.getResources().getIntArray(R.array.contact_list_colors);
        this.listener = listener;
    }

    /**
     * Uses the person's id as the item id. RecyclerView reads it only when stable ids are enabled,
     * which this adapter does not do itself.
     */
    @Override
    public long getItemId(int position) {
        return getItem(position).getId();
    }

    @Override
    public void onBindViewHolder(PersonViewHolder holder, int position) {
        // A null item skips every step, so the holder keeps its earlier content.
        PeopleResult person = getItem(position);
        if (person != null) {
            holder.nameView.setText(CommonUtils.getFullName(person));
            // An empty formatted address shows the no_address string instead.
            String address = DisplayUtils.formatCityStateZip(person.realmGet$primary_address());
            holder.addressView.setText(
                    TextUtils.isEmpty(address) ? holder.addressView.getContext().getString(R.string.no_address) : address);
            // Fills R.string.last_edited with the result of CommonUtils.daysSince on updated_at,
            // turned into text.
            String description = holder.lastContactView.getContext().getString(R.string.last_edited,
                    String.valueOf(CommonUtils.daysSince(person.realmGet$updated_at())));
            holder.lastContactView.setText(description);
            holder.initialsView.setTitleText(DisplayUtils.personInitials(person));
            holder.initialsView.setBackgroundColor(colorPalette[
                    person.realmGet$id()%colorPalette.length]);
            String avatarUrl = person.realmGet$profile_image_url_ssl();
            // A URL containing buddy.png is handled like a missing URL, so that person gets the
            // initials badge.
            if (avatarUrl != null && !avatarUrl.contains("buddy.png")) {
                Picasso.get()
                        .load(avatarUrl)
                        .into(holder.avatarView, new Callback() {
                            @Override
                            public void onError(Exception e) {
                                holder.avatarView.setVisibility(View.INVISIBLE);
                                holder.initialsView.setVisibility(View.VISIBLE);
                            }

                            @Override
                            public void onSuccess() {
                                // The swap happens only once the image has loaded. On error the
                                // initials show.
                                holder.avatarView.setVisibility(View.VISIBLE);
                                holder.initialsView.setVisibility(View.INVISIBLE);
                            }
                        });
            } else {
                // A load still running for the person the holder showed before must not land here.
                Picasso.get().cancelRequest(holder.avatarView);
                holder.avatarView.setVisibility(View.INVISIBLE);
                holder.initialsView.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public PersonViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_list_person,
                parent, false);
        return new PersonViewHolder(view);
    }
}
