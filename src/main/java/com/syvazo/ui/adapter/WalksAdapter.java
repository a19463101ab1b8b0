package com.syvazo.ui.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.syvazo.R;
import com.syvazo.realm.model.Route;
import com.syvazo.utils.CommonUtils;

import io.realm.OrderedRealmCollection;
import io.realm.RealmRecyclerViewAdapter;

/**
 * Shows Realm Route records as walk rows with a name, a last-used time and a progress count that
 * is tinted once the walk is complete. Taps and long presses pass the row's Route to a
 * WalkListener. The collection and the two update flags go to RealmRecyclerViewAdapter, and
 * getItem reads rows from it in both binding and click handling.
 */
public class WalksAdapter extends RealmRecyclerViewAdapter<Route, WalksAdapter.ItemViewHolder> {

    /**
     * Called on every tap and long press without a null check, so it must be set for clicks to
     * work.
     */
    private WalkListener listener;

    public WalksAdapter(WalksAdapter.WalkListener listener,
                        OrderedRealmCollection<Route> data,
                        boolean autoUpdate, boolean updateOnModification) {
        super(data, autoUpdate, updateOnModification);
        this.listener = listener;
    }

    class ItemViewHolder extends RecyclerView.ViewHolder
            implements View.OnClickListener, View.OnLongClickListener {

        @BindView(R.id.header_image)
        ImageView headerImage;
        @BindView(R.id.walk_progress_count)
        TextView progressCount;
        @BindView(R.id.walk_title)
        TextView walkTitle;
        @BindView(R.id.walk_subtitle)
        TextView walkSubtitle;

        ItemViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
            view.setOnClickListener(this);
            view.setOnLongClickListener(this);
        }

        @Override
        public void onClick(View view) {
            listener.onWalkClick(getItem(getAdapterPosition()));
        }

        @Override
        public boolean onLongClick(View view) {
            listener.onWalkLongClick(getItem(getAdapterPosition()));
            // Returning true consumes the long press, so a normal click is not also delivered for
            // it.
            return true;
        }
    }

    @Override
    public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_canvass_walk, parent, false);
        return new ItemViewHolder(view);
    }

    @Override
    public void onBindViewHolder(WalksAdapter.ItemViewHolder holder, int position) {
        Route route = getItem(position);
        holder.walkTitle.setText(route.realmGet$name());

        // The subtitle shows the last sync time, and stays empty for a walk never synced.
        if (route.realmGet$lastSyncTime() != 0) {
            String time = CommonUtils.getRelativeTime(holder.walkSubtitle.getContext(), route.realmGet$lastSyncTime()).toString();
            time = holder.walkSubtitle.getContext().getString(R.string.last_used, time);
            holder.walkSubtitle.setText(time);
        } else {
            // Clears any subtitle left on a recycled row by a previously synced walk.
            holder.walkSubtitle.setText(null);
        }

        String total = String.valueOf(route.realmGet$total());
        String progress = String.valueOf(route.realmGet$progress());
        // The string receives the progress first and the total second, e.g. progress 5 and total
        // 12 fill it as 5 then 12.
        holder.progressCount.setText(holder.
                progressCount.getContext().
                getString(R.string.completed_of_total, progress, total));

        // Equal values count as complete, e.g. 12 of 12, and so does 0 of 0. The same color then
        // tints both the count and the header image.
        if (route.realmGet$progress() == route.realmGet$total()) {
            int color = ContextCompat.getColor(holder.progressCount.getContext(), R.color.light_yellow_green);
            holder.progressCount.setTextColor(color);
            holder.headerImage.setColorFilter(color);
        } else {
            // Resets the count to the subtitle's current text color and removes the tint, so a
            // recycled row from a completed walk does not stay highlighted.
            holder.progressCount.setTextColor(holder.walkSubtitle.getCurrentTextColor());
            holder.headerImage.clearColorFilter();
        }

    }

    /**
     * Implemented by the screen that owns the list. It receives the Route under the tapped or
     * long-pressed row.
     */
    public interface WalkListener {
        void onWalkClick(Route route);
        void onWalkLongClick(Route route);
    }
}
