/*
 * A RecyclerView adapter that shows a list of android.location.Address results, one line each, and
 * reports a tapped address to an optional listener. Callers replace the whole list through
 * setAddresses, which triggers a full refresh. Each row's view holder is bound with ButterKnife;
 * onBindViewHolder fills it and attaches a click handler that sends back the address shown in that
 * row.
 */
package com.syvazo.ui.adapter;

import android.content.Context;
import android.location.Address;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.syvazo.R;

import java.util.ArrayList;
import java.util.List;

public class AddressSearchAdapter extends RecyclerView.Adapter<AddressSearchAdapter.SearchResultVH> {

    private Context context;
    private List<Address> addresses;

    private OnAddressSelectedListener listener;

    public AddressSearchAdapter(Context context, OnAddressSelectedListener listener) {
        this.context = context;
        // The adapter owns this list; setAddresses copies into it rather than keeping the caller's
        // list, so later changes to the caller's list do not show up until the next call.
        this.addresses = new ArrayList<>();
        this.listener = listener;
    }

    @NonNull
    @Override
    public SearchResultVH onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_address_search, parent,
            false);
        return new SearchResultVH(view);
    }

    @Override
    public void onBindViewHolder(@NonNull SearchResultVH holder, int position) {
        Address address = addresses.get(position);
        holder.bind(address);
        // A new click listener is set on every bind and captures that row's Address, so a recycled
        // view always reports the address it currently shows.
        holder.itemView.setOnClickListener(v -> onItemClicked(address, v));
    }

    private void onItemClicked(Address address, View view) {
        // With no listener, taps are silently ignored.
        if (listener != null) listener.onAddressSelected(address);
    }

    @Override
    public int getItemCount() {
        return addresses.size();
    }

    static class SearchResultVH extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_address)
        TextView tvAddress;

        public SearchResultVH(View itemView) {
            super(itemView);
            // ButterKnife.bind finds the AddressSearchAdapter$SearchResultVH_ViewBinding class,
            // which fills tvAddress.
            ButterKnife.bind(this, itemView);
        }

        public void bind(Address address) {
            tvAddress.setText(address.getAddressLine(0));
        }
    }

    public void setAddresses(List<Address> addresses) {
        // A null argument clears the list, so the adapter shows zero rows instead of failing.
        this.addresses.clear();
        if (addresses != null) this.addresses.addAll(addresses);
        // The whole list is redrawn because it is replaced rather than diffed.
        notifyDataSetChanged();
    }

    public interface OnAddressSelectedListener {
        void onAddressSelected(Address address);
    }
}
