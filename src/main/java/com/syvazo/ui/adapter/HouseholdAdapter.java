/*
 * Lists the people of one household from a Realm collection, and appends a single extra row
 * whenever at least one person has no tag. getItemCount, getItemViewType, getItemId and
 * getResultAt all compare positions with the base class's count: positions below it map to people,
 * and the one position past it is the trailing row. TenantViewHolder draws a person and opens that
 * person's details on tap. IncompleteHouseholdViewHolder gathers the untagged people's ids on tap
 * and opens a screen for them along with the household id. When auto-updating over RealmResults,
 * the constructor redraws the whole list on each change so the trailing row can appear or
 * disappear with the data.
 */
package com.syvazo.ui.adapter;

import android.content.Context;
import android.content.Intent;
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
import com.syvazo.ui.activity.CanvassPersonDetailsActivity;
import com.syvazo.ui.activity.IncompleteHouseholdPeopleActivity;
import com.syvazo.ui.widget.RoundedLetterView;
import com.syvazo.utils.CommonUtils;
import com.syvazo.utils.TagUtils;
import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;

import io.realm.OrderedRealmCollection;
import io.realm.RealmRecyclerViewAdapter;
import io.realm.RealmResults;

import java.util.ArrayList;
import java.util.List;

public class HouseholdAdapter extends RealmRecyclerViewAdapter<PeopleResult,
        RecyclerView.ViewHolder> {

    /**
     * Row colors from R.array.contact_list_colors, loaded once in the constructor. A person's id
     * picks the entry by remainder, so a person keeps one color across binds; for example, with
     * eight colors, id 13 gives index 5.
     */
    private int[] colorPalette;
    /**
     * Not read by the rows themselves; it is only passed on to the incomplete-household screen
     * when the trailing row is tapped.
     */
    private String householdId;

    /**
     * Holder for a person row, inflated from item_household_tenant for every view type other than
     * 1.
     */
    class TenantViewHolder extends RecyclerView.ViewHolder
            implements View.OnClickListener {

        private TextView nameView, detailsView, statusView, doNotContactView;
        private RoundedLetterView initialsView;
        private ImageView avatarView, arrowView;

        TenantViewHolder(View itemView) {
            super(itemView);
            nameView = itemView.findViewById(R.id.name);
            detailsView = itemView.findViewById(R.id.details);
            initialsView = itemView.findViewById(R.id.circled_initials);
            avatarView = itemView.findViewById(R.id.avatar);
            arrowView = itemView.findViewById(R.id.arrow_right);
            statusView = itemView.findViewById(R.id.tv_right_status);
            doNotContactView = itemView.findViewById(R.id.do_not_contact_household_tenant);
            itemView.setOnClickListener(this);
        }

        /**
         * A null person, which getResultAt gives past the data, leaves the holder showing whatever
         * it showed before.
         */
        public void bindPerson(PeopleResult person) {
            if (person != null) {
                nameView.setText(CommonUtils.getFullName(person));
                String details = DisplayUtils.describeBirthdateAndSex(detailsView.getContext(), person);
                // TextUtils.isEmpty treats null like an empty string, so both fall back to the
                // no_details string.
                if (TextUtils.isEmpty(details))
                    detailsView.setText(R.string.no_details);
                else
                    detailsView.setText(details);
                initialsView.setTitleText(DisplayUtils.personInitials(person));
                initialsView.setBackgroundColor(colorPalette[
                        person.realmGet$id()%colorPalette.length]);
                if (person.realmGet$profile_image_url_ssl() != null
                        && !person.realmGet$profile_image_url_ssl().contains("buddy.png")) {
                    // The avatar replaces the initials only after a successful load. A failed load
                    // shows the initials.
                    Picasso.get()
                            .load(person.realmGet$profile_image_url_ssl())
                            .into(avatarView, new Callback() {
                        @Override
                        public void onError(Exception e) {
                            avatarView.setVisibility(View.INVISIBLE);
                            initialsView.setVisibility(View.VISIBLE);
                        }

                        @Override
                        public void onSuccess() {
                            avatarView.setVisibility(View.VISIBLE);
                            initialsView.setVisibility(View.INVISIBLE);
                        }
                    });
                } else {
                    // A load still running for the person the holder showed before must not land
                    // here.
                    Picasso.get().cancelRequest(avatarView);
                    avatarView.setVisibility(View.INVISIBLE);
                    initialsView.setVisibility(View.VISIBLE);
                }
                // Skipped wins over tagged, tagged over do-not-contact, and only a person with
                // none of these gets the plain arrow. Each branch sets the arrow, status and
                // do-not-contact views together, so a reused holder drops the previous person's
                // state.
                if (TagUtils.hasAnySkipped(person)) {
                    arrowView.setVisibility(View.GONE);
                    statusView.setVisibility(View.VISIBLE);
                    doNotContactView.setVisibility(View.GONE);
                } else if (TagUtils.hasAnyTag(person)) {
                    arrowView.setVisibility(View.VISIBLE);
                    statusView.setVisibility(View.GONE);
                    // The arrow view doubles as a check mark for tagged people, and the last
                    // branch puts the arrow drawable back.
                    arrowView.setImageResource(R.drawable.ic_check_gray);
                    doNotContactView.setVisibility(View.GONE);
                } else if (person.realmGet$do_not_contact()) {
                    doNotContactView.setVisibility(View.VISIBLE);
                    statusView.setVisibility(View.GONE);
                    arrowView.setVisibility(View.GONE);
                } else {
                    statusView.setVisibility(View.GONE);
                    arrowView.setVisibility(View.VISIBLE);
                    arrowView.setImageResource(R.drawable.ic_arrow_right);
                    doNotContactView.setVisibility(View.GONE);
                }
            }
        }

        @Override
        public void onClick(View view) {
            // Only person rows use this holder, so the position maps to a person. A tap between a
            // full data change and the next layout has no position yet.
            if (getAdapterPosition() == RecyclerView.NO_POSITION) return;
            // The details screen receives the person's id rather than the row position.
            PeopleResult person = getResultAt(getAdapterPosition());
            Intent intent = CanvassPersonDetailsActivity.createIntent(view.getContext(),
                    person.realmGet$id());
            view.getContext().startActivity(intent);
        }
    }

    /**
     * Holder for the trailing row; it has no bind step and only reacts to taps.
     */
    class IncompleteHouseholdViewHolder extends RecyclerView.ViewHolder
            implements View.OnClickListener {
        public IncompleteHouseholdViewHolder(View itemView) {
            super(itemView);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // The base count is the number of people and leaves out the trailing row this adapter
            // adds.
            int numberInTheHousehold = HouseholdAdapter.super.getItemCount();
            List<Integer> tenantsLeft = new ArrayList<>();
            // Walks the whole collection with the same hasAnyTag test that getItemCount uses to
            // add this row. For example, with people 4, 7 and 9 where only 7 is tagged, the screen
            // gets [4, 9] and a count of 3.
            for (PeopleResult result : getData()) {
                if (!TagUtils.hasAnyTag(result)) {
                    tenantsLeft.add(result.realmGet$id());
                }
            }
            v.getContext().startActivity(IncompleteHouseholdPeopleActivity
                    .createIntent(v.getContext(), tenantsLeft, numberInTheHousehold, householdId));
        }
    }

    public HouseholdAdapter(Context context, OrderedRealmCollection<PeopleResult> data,
                            String householdId, boolean autoUpdate) {
        // The third argument is false, so the base class refreshes no rows for edits to existing
        // people (such as new tags).
        super(data, autoUpdate, false);
        // A new tag or a removed person can add or drop the trailing row, which the base class's
        // notifications leave out: any change to the people redraws the whole list.
        if (autoUpdate && data instanceof RealmResults) {
            ((RealmResults<PeopleResult>) data).addChangeListener(people -> notifyDataSetChanged());
        }
        // Stable ids let RecyclerView match rows across the full redraws. The setter runs here,
        // before any RecyclerView attaches, because it throws once observers are registered.
        setHasStableIds(true);
        colorPalette = context.getResources().getIntArray(R.array.contact_list_colors);
        this.householdId = householdId;
    }

    /**
     * Returns the number of people plus one when any person is untagged. For example, 3 people
     * with 1 untagged give 4 rows, 3 tagged people give 3, and an empty collection gives 0.
     */
    @Override
    public int getItemCount() {
        // getResultAt also reads the base count rather than this method's result, so calling it in
        // the loop does not recurse back here.
        int rows = super.getItemCount();
        List<Integer> tenantsNotTagged = new ArrayList<>();
        for (int i = 0; i < rows; i++) {
            PeopleResult tenant = getResultAt(i);
            if (tenant != null && !TagUtils.hasAnyTag(tenant)) {
                tenantsNotTagged.add(tenant.realmGet$id());
            }
        }
        // An extra trailing row leads to the tenants that are not tagged yet.
        if (!tenantsNotTagged.isEmpty()) {
            rows += 1;
        }
        return rows;
    }

    @Override
    public long getItemId(int position) {
        // Person rows use the person's id. The trailing row, where getResultAt gives null, uses
        // -2.
        PeopleResult result = getResultAt(position);
        if (result != null) {
            return result.realmGet$id();
        } else {
            return -2L;
        }
    }

    @Override
    public int getItemViewType(int position) {
        int viewType = 0;
        // Person rows keep the base type, which RecyclerView.Adapter gives as 0. The position past
        // the data is type 1, which onCreateViewHolder inflates as the trailing row.
        if (position < super.getItemCount()) {
            viewType = super.getItemViewType(position);
        } else {
            viewType = 1;
        }
        return viewType;
    }

    /**
     * Returns the person at the position, or null at or past the base count. This is why
     * getItemCount, getItemId and bindPerson check for null.
     */
    public PeopleResult getResultAt(int position) {
        PeopleResult result = null;
        if (position < super.getItemCount()) {
            result = super.getItem(position);
        }
        return result;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The trailing row's holder needs no data, so only person holders are bound.
        if (holder instanceof TenantViewHolder) {
            ((TenantViewHolder) holder).bindPerson(getResultAt(position));
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        RecyclerView.ViewHolder viewHolder;
        // Type 1 comes only from getItemViewType, for the position after the last person.
        if (viewType == 1) {
            View view = inflater.inflate(R.layout.item_household_incomplete,
                    parent, false);
            viewHolder = new IncompleteHouseholdViewHolder(view);
        } else {
            View view = inflater.inflate(R.layout.item_household_tenant, parent, false);
            viewHolder = new TenantViewHolder(view);
        }
        return viewHolder;
    }
}
