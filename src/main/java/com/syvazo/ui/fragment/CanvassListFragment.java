/*
 * Shows a walk's residential units in a recycler view, with ResidentialUnitPresenter deciding what
 * to show and calling back through the ListView methods. The fragment feeds the presenter the
 * device's location: first the last known fix, then high-accuracy updates. The presenter answers
 * with showUnits, setSyncing, showProgress and onIdle, which fill the adapter and drive a progress
 * dialog. Two menu items store a sort order in AppPreferences (0 for address, 1 for distance) and
 * ask the presenter to re-sort the units the adapter already holds. onDestroyView disposes the
 * location stream, the dialog and the presenter.
 */
package com.syvazo.ui.fragment;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.syvazo.R;
import com.syvazo.app.SyvaZoApplication;
import com.syvazo.manager.AppPreferences;
import com.syvazo.manager.ResidentialUnit;
import com.syvazo.manager.ResidentialUnitPresenter;
import com.syvazo.ui.adapter.ResidentialUnitsAdapter;
import com.google.android.gms.location.LocationRequest;

import app.cluster.DisplayUtils;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.List;

import javax.inject.Inject;

import pl.charmas.android.reactivelocation2.ReactiveLocationProvider;
import timber.log.Timber;

/**
 * The households of a walk as a list of buildings, sorted by address or by distance from the
 * device (the canvass_list_sort preference).
 */
public class CanvassListFragment extends Fragment implements ResidentialUnitPresenter.ListView {

	private static final String ARG_WALK_ID = "walk_id";
	/**
	 * Menu item ids. onOptionsItemSelected turns SORT_DISTANCE into stored sort 1 and SORT_ADDRESS
	 * into 0.
	 */
	public static final int MENU_SORT_ADDRESS = 10;
	public static final int MENU_SORT_DISTANCE = 11;

	@BindView(R.id.recycler_view) RecyclerView mRecyclerView;

	@Inject AppPreferences preferences;

	private Unbinder unbinder;
	private ResidentialUnitsAdapter adapter;
	private ResidentialUnitPresenter presenter;
	private ProgressDialog progressDialog;
	private Disposable locationDisposable;

	public static CanvassListFragment newInstance(int walkId) {
		Bundle args = new Bundle();
		args.putInt(ARG_WALK_ID, walkId);
		CanvassListFragment fragment = new CanvassListFragment();
		fragment.setArguments(args);
		return fragment;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Without this, onCreateOptionsMenu is not called and the two sort items never appear.
		setHasOptionsMenu(true);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_canvass_list, container, false);
		unbinder = ButterKnife.bind(this, view);
		// Injection must finish before onOptionsItemSelected reads and writes preferences.
		SyvaZoApplication.getComponent().injectCanvassList(this);

		int walkId = getArguments().getInt(ARG_WALK_ID);
		adapter = new ResidentialUnitsAdapter(walkId);
		mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
		mRecyclerView.addItemDecoration(new DividerItemDecoration(getContext(), DividerItemDecoration.VERTICAL));
		mRecyclerView.setAdapter(adapter);

		// Created after the adapter exists, because its callbacks go to showUnits and from there
		// to adapter.setUnits.
		presenter = new ResidentialUnitPresenter(walkId, this);
		// Nothing is shown until the first location reaches the presenter.
		startLocationUpdates();
		return view;
	}

	/**
	 * The units are shown once the device's location is known.
	 */
	private void startLocationUpdates() {
		// High-accuracy updates about every 5000 ms, and never faster than every 1000 ms.
		LocationRequest request = LocationRequest.create()
				.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY)
				.setInterval(5000)
				.setFastestInterval(1000);
		ReactiveLocationProvider provider = new ReactiveLocationProvider(getContext());
		// concat subscribes to live updates only after the last-known stream completes, so a
		// cached fix, if there is one, reaches the presenter first. Errors are only logged, and
		// the list stays as it was.
		locationDisposable = Observable.concat(provider.getLastKnownLocation(), provider.getUpdatedLocation(request))
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(location -> presenter.onLocationChanged(location), error -> Timber.e(error));
	}

	@Override
	public void showUnits(List<ResidentialUnit> residentialUnits) {
		adapter.setUnits(residentialUnits);
	}

	@Override
	public void onIdle() {
		// Clearing the field makes showProgress do nothing until setSyncing creates a new dialog.
		DisplayUtils.dismissDialog(progressDialog);
		progressDialog = null;
	}

	@Override
	public void setSyncing(boolean isSyncing) {
		// Any earlier dialog is dismissed first so only one shows. The loading-list label is used
		// while syncing, and the plain loading label otherwise.
		DisplayUtils.dismissDialog(progressDialog);
		progressDialog = DisplayUtils.createProgressDialog(getContext(),
				getString(isSyncing ? R.string.lbl_loading_list : R.string.lbl_loading), false);
		progressDialog.show();
	}

	@Override
	public void showProgress(int count) {
		if (progressDialog != null) {
			// For example, a count of 40 shows the loading-list label followed by " 40".
			progressDialog.setMessage(getString(R.string.lbl_loading_list) + " " + count);
		}
	}

	@Override
	public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
		menu.add(Menu.NONE, MENU_SORT_ADDRESS, Menu.NONE, R.string.sort_by_address);
		menu.add(Menu.NONE, MENU_SORT_DISTANCE, Menu.NONE, R.string.sort_by_distance);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		if (item.getItemId() == MENU_SORT_ADDRESS || item.getItemId() == MENU_SORT_DISTANCE) {
			// Choosing sort by distance stores 1, and the next line reads that value back and
			// passes it to the presenter.
			preferences.setCanvassListSort(item.getItemId() == MENU_SORT_DISTANCE ? 1 : 0);
			// Sorting again takes the units of the current list.
			presenter.sortUnits(preferences.getCanvassListSort(), adapter.getUnits());
			return true;
		}
		// Other items go to the default handling.
		return super.onOptionsItemSelected(item);
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// Stops location callbacks that would otherwise keep reaching the presenter after the view
		// is gone.
		locationDisposable.dispose();
		DisplayUtils.dismissDialog(progressDialog);
		presenter.dispose();
		unbinder.unbind();
	}
}
