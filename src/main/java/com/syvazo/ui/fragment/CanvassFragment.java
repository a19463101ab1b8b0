/*
 * Lists the walks (Route objects) stored in Realm, newest lastSyncTime first, and shows an empty
 * view while there are none. It uses the Realm that BaseFragment opens in onCreate, so the query
 * here runs on an open instance. A tap opens CanvassActivity for the route's id and sequence, and
 * a long press shows WalkActionDialogFragment. The button opens WalkSettingsActivity. The change
 * listener is removed in onDestroyView, before the base class closes the Realm in onDestroy.
 */
package com.syvazo.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.syvazo.R;
import com.syvazo.realm.model.Route;
import com.syvazo.ui.activity.CanvassActivity;
import com.syvazo.ui.activity.WalkSettingsActivity;
import com.syvazo.ui.adapter.WalksAdapter;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import io.realm.RealmChangeListener;
import io.realm.RealmResults;
import io.realm.Sort;

/**
 * The walks stored on the device, most recently used first. A tap runs the walk, a long press
 * offers to delete it, and the button starts a new walk from a list.
 */
public class CanvassFragment extends BaseFragment implements WalksAdapter.WalkListener {

	@BindView(R.id.recycler_view) RecyclerView mRecyclerView;
	@BindView(R.id.empty_content_view) View mEmptyContentView;
	@BindView(R.id.action_button) FloatingActionButton mFab;

	private Unbinder unbinder;
	private RealmResults<Route> walks;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_canvass, container, false);
		unbinder = ButterKnife.bind(this, view);

		// Realm keeps these results live, so the listener below fires after each change to the
		// stored walks.
		walks = realm.where(Route.class).sort("lastSyncTime", Sort.DESCENDING).findAll();
		mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
		mRecyclerView.setAdapter(new WalksAdapter(this, walks, true, true));
		// Adds the dividers. It is called once per newly inflated recycler view, so a recreated
		// view does not stack decorations.
		setupRecyclerView(mRecyclerView);
		walks.addChangeListener(new RealmChangeListener<RealmResults<Route>>() {
			@Override
			public void onChange(RealmResults<Route> results) {
				// Only the empty view is updated here.
				showEmptyView();
			}
		});
		// Sets the first state, since the listener fires only on later changes.
		showEmptyView();
		return view;
	}

	private void showEmptyView() {
		mEmptyContentView.setVisibility(walks.isEmpty() ? View.VISIBLE : View.GONE);
	}

	@OnClick(R.id.action_button)
	void onFabClick() {
		startActivity(WalkSettingsActivity.newIntent(getContext()));
	}

	@Override
	public void onWalkClick(Route route) {
		startActivity(CanvassActivity.createIntent(getContext(), route.realmGet$id(), route.realmGet$sequence()));
	}

	@Override
	public void onWalkLongClick(Route route) {
		// Shown in the child fragment manager under its TAG, with only the route id passed along.
		WalkActionDialogFragment.newInstance(route.realmGet$id())
				.show(getChildFragmentManager(), WalkActionDialogFragment.TAG);
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// Removing the listener stops it from touching mEmptyContentView after the views are
		// unbound on the next line.
		walks.removeAllChangeListeners();
		unbinder.unbind();
	}
}
