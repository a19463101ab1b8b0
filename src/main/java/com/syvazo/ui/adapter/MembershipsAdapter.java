/*
 * A RecyclerView adapter that shows membership records, one row each, with the name, start date,
 * expiry date and status. setMemberships replaces the adapter's own list and redraws everything.
 * Each row is an ItemViewHolder whose four TextViews are bound with ButterKnife. onBindViewHolder
 * formats the two dates with CommonUtils.formatIsoDate and hands each value to
 * DisplayUtils.setTextOrPlaceholder together with R.color.grey_primary.
 */
package com.syvazo.ui.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import app.cluster.DisplayUtils;

import com.syvazo.R;
import com.syvazo.api.model.Membership;
import com.syvazo.utils.CommonUtils;

import java.util.ArrayList;
import java.util.List;

public class MembershipsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Created at construction, so getItemCount returns 0 before the first setMemberships call.
     */
    private List<Membership> memberships = new ArrayList<>();

    public void setMemberships(List<Membership> memberships) {
        this.memberships.clear();
        // The argument must be non-null, since ArrayList.addAll throws on null; the contents are
        // copied, not the list reference.
        this.memberships.addAll(memberships);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return memberships.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        // The cast holds because onCreateViewHolder only ever creates ItemViewHolder, whatever the
        // viewType.
        ItemViewHolder holder = (ItemViewHolder) viewHolder;
        Membership membership = memberships.get(position);
        DisplayUtils.setTextOrPlaceholder(holder.membership,
                membership.name, R.color.grey_primary);
        // started_at and expires_on are both routed through formatIsoDate before display; the name
        // and status are passed through as they are.
        DisplayUtils.setTextOrPlaceholder(holder.startedOn,
                CommonUtils.formatIsoDate(membership.started_at), R.color.grey_primary);
        DisplayUtils.setTextOrPlaceholder(holder.expiresOn,  CommonUtils.formatIsoDate(
                membership.expires_on), R.color.grey_primary);
        DisplayUtils.setTextOrPlaceholder(holder.status, membership.status, R.color.grey_primary);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(
            ViewGroup viewGroup,
            int viewType) {
        // Inflates with attachToRoot false so the RecyclerView can attach the row itself; the
        // parent is passed only for layout parameters.
        return new ItemViewHolder(
                LayoutInflater.from(viewGroup.getContext())
                        .inflate(R.layout.item_membership, viewGroup, false));
    }

    /**
     * Declared as an inner class, so each holder keeps a reference to its adapter.
     */
    class ItemViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.membership)
        TextView membership;
        @BindView(R.id.started_on)
        TextView startedOn;
        @BindView(R.id.expires_on)
        TextView expiresOn;
        @BindView(R.id.status)
        TextView status;

        ItemViewHolder(View itemView) {
            super(itemView);
            // ButterKnife.bind uses MembershipsAdapter$ItemViewHolder_ViewBinding to fill the four
            // annotated fields.
            ButterKnife.bind(this, itemView);
        }
    }
}
