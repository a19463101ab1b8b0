/*
 * Shows people from a live Realm collection as selectable rows and marks at most one row, chosen
 * by person id. RealmRecyclerViewAdapter supplies the data and, when autoUpdate is set, its change
 * notifications. setSelectedId changes the mark by sending a payload to just the old and new rows,
 * so PointPersonVH.bind then updates only the marker instead of reloading the name, dates and
 * avatar. Taps are passed back as the tapped person's id through
 * PersonAdapter.OnPersonClickListener. Avatar images load with Picasso, and the coloured initials
 * show when there is no image.
 */
package com.syvazo.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import app.cluster.DisplayUtils;

import com.syvazo.R;
import com.syvazo.realm.model.PeopleResult;
import com.syvazo.ui.widget.RoundedLetterView;
import com.syvazo.utils.CommonUtils;
import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;

import io.realm.OrderedRealmCollection;
import io.realm.RealmRecyclerViewAdapter;

import java.util.ArrayList;
import java.util.List;

import timber.log.Timber;

public class PointPersonAdapter extends RealmRecyclerViewAdapter<PeopleResult,
    PointPersonAdapter.PointPersonVH> {

  private LayoutInflater inflater;
  /**
   * May be null; onItemClicked then ignores taps.
   */
  private PersonAdapter.OnPersonClickListener onItemClickListener;
  /**
   * ID_NONE means no row is marked, provided no person has that id.
   */
  private int selectedId = PeopleResult.ID_NONE;
  /**
   * Palette for the initials background, indexed by person id; it needs at least one entry, since
   * its length is the divisor.
   */
  private int[] colors;

  public PointPersonAdapter(Context context,
                            @Nullable OrderedRealmCollection<PeopleResult> data,
                            boolean autoUpdate,
                            int[] colors,
                            PersonAdapter.OnPersonClickListener onItemClickListener) {
    super(data, autoUpdate);
    this.inflater = LayoutInflater.from(context);
    this.colors = colors;
    this.onItemClickListener = onItemClickListener;
  }

  @NonNull
  @Override
  public PointPersonVH onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
    View itemView = inflater.inflate(R.layout.item_point_person, parent, false);
    PointPersonVH holder = new PointPersonVH(itemView, colors);
    // The listener is attached once per created view, not per bind, so it reads the holder's
    // current position only when the tap happens.
    itemView.setOnClickListener(view -> onItemClicked(holder, view));

    return holder;
  }

  private void onItemClicked(PointPersonVH holder, View view) {
    if (onItemClickListener != null) {
      // The position is read at click time, so the reported id belongs to whatever person the
      // recycled row shows now.
      onItemClickListener.onPersonSelected(getItem(holder.getAdapterPosition()).realmGet$id());
    }
  }

  public int getSelectedId() {
    return selectedId;
  }

  @Override
  public void onBindViewHolder(@NonNull PointPersonVH holder, int position) {
    // An empty payload list makes bind do a full redraw of the row.
    onBindViewHolder(holder, position, new ArrayList<>());
  }

  @Override
  public void onBindViewHolder(@NonNull PointPersonVH holder, int position, @NonNull List<Object> payloads) {
    PeopleResult person = getItem(position);

    Timber.d("On Bind %d %d %d", position, person.getId(), selectedId);

    // Selection is worked out from selectedId here, not from the payload's Boolean; the payload
    // only tells bind to skip the full redraw.
    holder.bind(person, person.getId().equals(selectedId), payloads);
  }

  public void setSelectedId(int selectedId) {
    int oldId = this.selectedId;
    this.selectedId = selectedId;

    // Rebind only the old and new selection, passing the selection state as payload
    int pos = 0;
    // getData may be null before a collection is attached, in which case nothing is notified.
    List<PeopleResult> results = getData();
    if (results != null) {
      // Walks the entire collection to find the old and new rows by id. For example, going from id
      // 4 to id 9 notifies only the rows holding 4 and 9, each with a payload.
      for (PeopleResult result : results) {
        if (result.realmGet$id() == oldId) {
          // When the old and new ids are equal, only this branch fires; that row is still rebound
          // and shows the mark, because bind compares against selectedId.
          notifyItemChanged(pos, false);
        } else if (result.realmGet$id() == this.selectedId) {
          notifyItemChanged(pos, true);
        }
        pos++;
      }
    }
  }

  public static class PointPersonVH extends RecyclerView.ViewHolder {

    @BindView(R.id.name)
    TextView tvName;
    @BindView(R.id.last_contact_at)
    TextView tvLastEditedAt;
    @BindView(R.id.avatar)
    ImageView ivAvatar;
    @BindView(R.id.circled_initials)
    RoundedLetterView tvInitials;
    @BindView(R.id.iv_person_selected)
    ImageView ivPersonSelected;

    private int[] colors;

    /**
     * colors is kept per holder so bind can pick an initials colour without reaching back into the
     * adapter.
     */
    public PointPersonVH(View itemView, int[] colors) {
      super(itemView);
      this.colors = colors;
      ButterKnife.bind(this, itemView);
    }

    public void bind(PeopleResult person, boolean isSelected, List<Object> payloads) {
      // A payload means only the selection marker changed
      if (payloads == null || payloads.isEmpty()) {
        Context context = itemView.getContext();
        tvName.setText(CommonUtils.getFullName(person));
        String lastEdit = context.getString(R.string.last_edited,
            String.valueOf(CommonUtils.daysSince(person.realmGet$updated_at())));
        tvLastEditedAt.setText(lastEdit);
        tvInitials.setTitleText(DisplayUtils.personInitials(person));
        // The palette is chosen by id modulo palette size. For example, id 7 with 5 colours uses
        // colors[2], so a given person always gets the same colour.
        tvInitials.setBackgroundColor(colors[person.realmGet$id() % colors.length]);
        String url = person.realmGet$profile_image_url_ssl();
        // A null URL or one containing buddy.png is not loaded, and the initials show.
        if (url != null && !url.contains("buddy.png")) {
          // The visibility switch happens only in the callbacks. Until the load finishes, the row
          // keeps whatever the recycled view last showed.
          Picasso.get().load(url).into(ivAvatar, new Callback() {

            @Override
            public void onSuccess() {
              ivAvatar.setVisibility(View.VISIBLE);
              tvInitials.setVisibility(View.INVISIBLE);
            }

            @Override
            public void onError(Exception e) {
              // A failed load falls back to the initials, the same as having no URL.
              ivAvatar.setVisibility(View.INVISIBLE);
              tvInitials.setVisibility(View.VISIBLE);
            }
          });
        } else {
          // Cancelling stops a still-pending load for the person this view showed before from
          // later filling the avatar of the person shown now.
          Picasso.get().cancelRequest(ivAvatar);
          ivAvatar.setVisibility(View.INVISIBLE);
          tvInitials.setVisibility(View.VISIBLE);
        }
      }

      // Runs for both full and payload-only binds, so the selection mark is always refreshed.
      ivPersonSelected.setVisibility(isSelected ? View.VISIBLE : View.INVISIBLE);
    }
  }
}
