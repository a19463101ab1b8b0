/*
 * Shows a list of households as rows with a unit label, a people count and a status icon, and
 * opens a detail screen when a row is tapped. The list passed to the constructor or to
 * setHouseholds is kept by reference, and setHouseholds redraws every row. A tap reads the
 * household at the row's current adapter position. The rank count decides which screen opens, and
 * the canvassId given at construction is passed on to the household screen.
 */
package com.syvazo.ui.adapter;

import android.content.Intent;
import android.content.res.Resources;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.syvazo.R;
import com.syvazo.realm.model.Household;
import com.syvazo.ui.activity.CanvassPersonDetailsActivity;
import com.syvazo.ui.activity.HouseholdActivity;

import java.util.List;

public class HouseholdsAdapter extends RecyclerView.Adapter<HouseholdsAdapter.HouseholdViewHolder> {

    /**
     * Passed only to HouseholdActivity.createIntent; the single-person screen does not receive it.
     */
    private int canvassId;
    private List<Household> households;

    class HouseholdViewHolder extends RecyclerView.ViewHolder
            implements View.OnClickListener {

        private TextView unitNumberView;
        private TextView tenantCountView;
        private ImageView statusImageView;

        HouseholdViewHolder(View itemView) {
            super(itemView);
            unitNumberView = itemView.findViewById(R.id.unit_number);
            tenantCountView = itemView.findViewById(R.id.number_of_tenants);
            statusImageView = itemView.findViewById(R.id.status_image);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            Intent intent;
            // A tap between a full data change and the next layout has no position yet.
            if (getAdapterPosition() == RecyclerView.NO_POSITION) return;
            Household household = households.get(getAdapterPosition());
            if (household != null) {
                // Any rank count other than one opens the household screen, including a household
                // with no ranks, e.g. 0 or 3 ranks both go to HouseholdActivity.
                if (household.realmGet$ranks().size() != 1) {
                    intent = HouseholdActivity.createIntent(view.getContext(), household, canvassId);
                } else {
                    // Reached when the household has exactly one rank.
                    intent = CanvassPersonDetailsActivity.createIntent(view.getContext(), household.realmGet$ranks().get(0).realmGet$value());
                }
                view.getContext().startActivity(intent);
            }
        }
    }

    public HouseholdsAdapter(List<Household> households, int canvassId) {
        this.households = households;
        this.canvassId = canvassId;
    }

    @Override
    public void onBindViewHolder(HouseholdsAdapter.HouseholdViewHolder holder, int position) {
        Household unit = households.get(position);
        // TextUtils.isEmpty is true for both null and "", so a household with no second address
        // line falls back to address1. When both are set, address2 is shown.
        if (TextUtils.isEmpty(unit.realmGet$address2())) {
            holder.unitNumberView.setText(unit.realmGet$address1());
        } else {
            holder.unitNumberView.setText(unit.realmGet$address2());
        }

        Resources res = holder.tenantCountView.getContext().getResources();
        // The size is passed twice: first to pick the plural form, then as the format argument.
        // For example, 3 ranks picks the "other" form and formats it with 3.
        holder.tenantCountView.setText(res.getQuantityString(R.plurals.nr_of_people_plural, unit.realmGet$ranks().size(), unit.realmGet$ranks().size()));

        // Only COMPLETED gets the check, and every other status shows the arrow. Both branches set
        // the image, so a recycled row never keeps the icon from its previous household.
        if (unit.getCanvassStatus() == Household.CanvassStatus.COMPLETED) {
            holder.statusImageView.setImageResource(R.drawable.ic_check_gray);
        } else {
            holder.statusImageView.setImageResource(R.drawable.ic_arrow_right);
        }

    }

    @Override
    public HouseholdViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_unit_household, parent, false);
        return new HouseholdViewHolder(view);
    }

    public void setHouseholds(List<Household> households) {
        // The list is stored as given, not copied. A later change to it outside this method
        // reaches the rows only after another notify.
        this.households = households;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return households.size();
    }
}
