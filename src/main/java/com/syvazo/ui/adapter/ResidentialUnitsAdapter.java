package com.syvazo.ui.adapter;

import android.content.Intent;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.syvazo.R;
import com.syvazo.manager.ResidentialUnit;
import com.syvazo.realm.model.Household;
import com.syvazo.ui.activity.CanvassPersonDetailsActivity;
import com.syvazo.ui.activity.HouseholdActivity;
import com.syvazo.ui.activity.UnitActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists residential units, each either a building with several households or a single household,
 * and shows an icon, address, count and status for each. A tap opens one of three screens. The
 * adapter starts with an empty list; setUnits replaces it, and getUnits hands back that same
 * object. The unit type from getUnitType decides both how a row is drawn and where a tap leads.
 * The canvassId from the constructor is forwarded to the unit and household screens.
 */
public class ResidentialUnitsAdapter
        extends RecyclerView.Adapter<ResidentialUnitsAdapter.ItemViewHolder> {

    /**
     * Forwarded to UnitActivity and HouseholdActivity intents, but not to the single-person
     * screen.
     */
    private int canvassId;
    private List<ResidentialUnit> units;

    class ItemViewHolder extends RecyclerView.ViewHolder
            implements View.OnClickListener {

        @BindView(R.id.item_icon)
        ImageView itemIcon;
        @BindView(R.id.unit_address)
        TextView unitAddress;
        @BindView(R.id.number_of_subitems)
        TextView subitemsCount;
        @BindView(R.id.unit_status)
        TextView unitStatus;
        @BindView(R.id.expand_image)
        ImageView expandImage;

        ItemViewHolder(View itemView) {
            super(itemView);
            // Fills the @BindView fields below. It runs before setOnClickListener and before any
            // bind, so the fields are never read while unset.
            ButterKnife.bind(this, itemView);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            // getAdapterPosition gives the row's current place in the data, so the click resolves
            // to the unit now shown, not the one that was bound earlier. A tap between a full data
            // change and the next layout has no position yet.
            if (getAdapterPosition() == RecyclerView.NO_POSITION) return;
            ResidentialUnit unit = units.get(getAdapterPosition());
            Intent intent;

            // Multi-household units open the list of households. Otherwise the first household
            // decides: a single rank opens that person directly, and any other number of ranks
            // opens the household.
            if (unit.getUnitType() == ResidentialUnit.UnitType.HOUSEHOLD_MULTI) {
                intent = UnitActivity.createIntent(view.getContext(), unit.getAddress(),
                        unit.getFirstHousehold().realmGet$city(), unit.getHouseholds(), canvassId);
            } else if (unit.getFirstHousehold().realmGet$ranks().size() != 1) {
                intent = HouseholdActivity.createIntent(view.getContext(), unit.getFirstHousehold(),
                        canvassId);
            } else {
                // Reached only when the first household has exactly one rank.
                intent = CanvassPersonDetailsActivity.createIntent(view.getContext(),
                        unit.getFirstHousehold().realmGet$ranks().get(0).realmGet$value());
            }
            view.getContext().startActivity(intent);
        }
    }

    public ResidentialUnitsAdapter(int canvassId) {
        this.canvassId = canvassId;
        this.units = new ArrayList<>();
    }

    /**
     * Returns the adapter's own list rather than a copy. Changes made through it reach the screen
     * only after the caller notifies the adapter.
     */
    public List<ResidentialUnit> getUnits() {
        return this.units;
    }

    @Override
    public int getItemCount() {
        return units.size();
    }

    @Override
    public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_canvass_list, parent, false);
        return new ItemViewHolder(view);
    }

    public void setUnits(List<ResidentialUnit> units) {
        this.units = units;
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(ItemViewHolder holder, int position) {
        ResidentialUnit unit = units.get(position);

        holder.unitAddress.setText(unit.getAddress());
        // Building rows count households and show progress. Every other unit type is drawn from
        // its first household in the else branch.
        if (unit.getUnitType() == ResidentialUnit.UnitType.HOUSEHOLD_MULTI) {
            holder.itemIcon.setImageResource(R.drawable.ic_building);

            Resources res = holder.subitemsCount.getContext().getResources();
            // The count is passed twice, once to choose the plural form and once to fill it in.
            // For example, 4 households yields the plural string formatted with 4.
            holder.subitemsCount.setText(res.getQuantityString(R.plurals.nr_of_household_plural,
                    unit.getHouseholdCount(), unit.getHouseholdCount()));

            // An active household is checked before the visited count, so a unit with one always
            // shows the green pin.
            if (unit.hasActiveHousehold()) {
                holder.expandImage.setVisibility(View.VISIBLE);
                holder.expandImage.setImageResource(R.drawable.ic_location_pin_green);
                holder.unitStatus.setVisibility(View.INVISIBLE);
            } else if (unit.getVisitedCount() == unit.getHouseholdCount()) {
                holder.expandImage.setVisibility(View.VISIBLE);
                holder.expandImage.setImageResource(R.drawable.ic_check_gray);
                holder.unitStatus.setVisibility(View.INVISIBLE);
            } else {
                holder.expandImage.setVisibility(View.INVISIBLE);
                holder.unitStatus.setVisibility(View.VISIBLE);
                holder.unitStatus.setText(unit.getVisitedCount() + "/" + unit.getHouseholdCount());
            }
        } else {
            holder.itemIcon.setImageResource(R.drawable.ic_household);

            Resources res = holder.subitemsCount.getContext().getResources();
            // A single-household row counts the people of its first household instead of
            // households.
            holder.subitemsCount.setText(res.getQuantityString(R.plurals.nr_of_people_plural,
                    unit.getFirstMemberCount(), unit.getFirstMemberCount()));
            // Non-building rows always show the icon and never the visited text, whichever icon is
            // chosen below.
            holder.expandImage.setVisibility(View.VISIBLE);
            holder.unitStatus.setVisibility(View.INVISIBLE);

            // Completed is tested before active.
            if (unit.getFirstStatus() == Household.CanvassStatus.COMPLETED) {
                // This means a completed first household shows the gray check even when
                // hasActiveHousehold is also true.
                holder.expandImage.setImageResource(R.drawable.ic_check_gray);
            } else if (unit.hasActiveHousehold()) {
                holder.expandImage.setImageResource(R.drawable.ic_location_pin_green);
            } else {
                // The arrow appears only when the first household is not completed and the unit
                // has no active household.
                holder.expandImage.setImageResource(R.drawable.ic_arrow_right);
            }
        }

    }
}
