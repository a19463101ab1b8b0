/*
 * Shows a walk's households clustered on a Google map and, through DirectionsPresenter, walking
 * directions to the current household. onViewCreated adds a SupportMapFragment. Its onMapReady
 * callback sets up the cluster manager, subscribes to CanvassSource's status stream with consumers
 * that are given this fragment, and starts location updates. onIdleState loads the walk's
 * households from Realm, clusters detached copies and hands the live results to the presenter, and
 * each location fix also goes to the presenter. The presenter is recreated in every onStart and
 * given whatever households and location are already known. It calls back through the
 * DirectionsView methods, which draw the two polylines and switch between the bottom panel and the
 * completed panel. The fragment holds its own Realm from onCreate to onDestroy.
 */
package com.syvazo.ui.fragment;

import android.app.ProgressDialog;
import android.content.Intent;
import android.location.Location;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.syvazo.R;
import com.syvazo.api.CanvassSource;
import com.syvazo.api.model.directions.Leg;
import com.syvazo.app.SyvaZoApplication;
import com.syvazo.manager.AppPreferences;
import com.syvazo.manager.DirectionsPresenter;
import com.syvazo.realm.model.ContactList;
import com.syvazo.realm.model.Household;
import com.syvazo.realm.model.Route;
import com.syvazo.ui.activity.CanvassPersonDetailsActivity;
import com.syvazo.ui.activity.HouseholdActivity;
import com.syvazo.ui.activity.UnitActivity;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Polyline;
import com.google.android.gms.maps.model.PolylineOptions;
import com.google.android.material.snackbar.Snackbar;
import com.google.maps.android.clustering.ClusterManager;

import app.cluster.DisplayUtils;
import app.cluster.GridClusterAlgorithm;
import app.cluster.HouseholdClusterRenderer;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.realm.Realm;
import io.realm.RealmChangeListener;
import io.realm.RealmResults;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import pl.charmas.android.reactivelocation2.ReactiveLocationProvider;
import timber.log.Timber;

/**
 * The households of a walk on the map, clustered into buildings. While canvassing, the nearest
 * household is made active and the walking directions to it are drawn, with its address and
 * arrival in the bottom panel; once none is left, the walk completed panel shows.
 */
public class CanvassMapFragment extends Fragment implements OnMapReadyCallback,
		DirectionsPresenter.DirectionsView {

	private static final String ARG_WALK_ID = "walk_id";
	/**
	 * Camera zoom applied when the first location fix centres the map.
	 */
	private static final float ZOOM = 17f;

	@BindView(R.id.list_size_warning_text) TextView mListSizeWarning;
	@BindView(R.id.bottom_info_panel) View mBottomInfoPanel;
	@BindView(R.id.mainView) ViewGroup mainView;
	@BindView(R.id.address) TextView mAddressText;
	@BindView(R.id.arrival) TextView mArrival;
	@BindView(R.id.completed_walk_info_panel) View mCompletedWalkInfoPanel;

	@Inject CanvassSource canvassSource;
	@Inject AppPreferences preferences;

	public GoogleMap map;
	/**
	 * Null until the first fix. onLocationChanged uses that to centre the camera only once, and
	 * onStart replays it into a new presenter.
	 */
	public Location lastLocation;
	/**
	 * Reset to 0 each time showLoading builds a new dialog.
	 */
	public int progressCount;
	public ProgressDialog progressDialog;

	private int walkId;
	private Unbinder unbinder;
	private Realm realm;
	private RealmResults<Household> households;
	private ClusterManager<Household> clusterManager;
	private DirectionsPresenter directionsPresenter;
	private Polyline activePolyline;
	private Polyline passivePolyline;
	private Snackbar status;
	/**
	 * Holds the status and location subscriptions. clear in onDestroyView ends both while leaving
	 * the container usable if the view is created again.
	 */
	private CompositeDisposable disposables = new CompositeDisposable();

	public static CanvassMapFragment newInstance(int walkId) {
		Bundle args = new Bundle();
		args.putInt(ARG_WALK_ID, walkId);
		CanvassMapFragment fragment = new CanvassMapFragment();
		fragment.setArguments(args);
		return fragment;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		walkId = getArguments().getInt(ARG_WALK_ID);
		// This Realm stays open until onDestroy, outliving the view, so the household query can be
		// rebuilt across view recreations.
		realm = Realm.getDefaultInstance();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_canvass_map, container, false);
		unbinder = ButterKnife.bind(this, view);
		SyvaZoApplication.getComponent().injectCanvassMap(this);
		return view;
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		SupportMapFragment mapFragment = SupportMapFragment.newInstance();
		// commitNow attaches the map fragment at once, so getMapAsync is called on a fragment that
		// is already in place.
		getChildFragmentManager().beginTransaction().replace(R.id.map, mapFragment).commitNow();
		mapFragment.getMapAsync(this);
	}

	@Override
	public void onMapReady(GoogleMap googleMap) {
		map = googleMap;
		clusterManager = new ClusterManager<>(getContext(), map);
		// Grid clustering groups nearby households, and each cluster is treated as one building
		// below.
		clusterManager.setAlgorithm(new GridClusterAlgorithm<Household>());
		clusterManager.setRenderer(new HouseholdClusterRenderer(getContext(), map, clusterManager));
		clusterManager.setOnClusterItemClickListener(household -> {
			openHousehold(household);
			return true;
		});
		clusterManager.setOnClusterClickListener(cluster -> {
			// The first household supplies the building's address and city. UnitActivity also
			// receives every household in the cluster, copied into a list.
			Household building = cluster.getItems().iterator().next();
			startActivity(UnitActivity.createIntent(getContext(), building.realmGet$address1(),
					building.realmGet$city(), new ArrayList<>(cluster.getItems()), walkId));
			return true;
		});
		// The cluster manager reclusters when the camera stops and routes marker taps to the two
		// listeners above.
		map.setOnCameraIdleListener(clusterManager);
		map.setOnMarkerClickListener(clusterManager);

		// Status events are observed on the main thread and added to disposables so onDestroyView
		// can end them.
		disposables.add(canvassSource.getStatusStream()
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(new StateConsumer(this), new ErrorConsumer(this)));
		// Started only once the map exists, because the first fix animates the map's camera.
		startLocationUpdates();
	}

	@Override
	public void onStart() {
		super.onStart();
		// A new presenter on every start. Households and a location that are already known are
		// replayed into it so it starts from the current state.
		directionsPresenter = new DirectionsPresenter(this);
		if (households != null) {
			directionsPresenter.setHouseholds(households);
		}
		if (lastLocation != null) {
			directionsPresenter.setLocation(lastLocation);
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		directionsPresenter.onResume();
	}

	@Override
	public void onStop() {
		// The presenter is stopped before the fragment's own onStop.
		directionsPresenter.onStop();
		super.onStop();
	}

	private void startLocationUpdates() {
		LocationRequest request = LocationRequest.create()
				.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY)
				.setInterval(5000)
				.setFastestInterval(1000);
		ReactiveLocationProvider provider = new ReactiveLocationProvider(getContext());
		disposables.add(Observable.concat(provider.getLastKnownLocation(), provider.getUpdatedLocation(request))
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(this::onLocationChanged, error -> {
					Timber.e(error);
					// On a location error the snackbar asks the user to wait for a location.
					showStatus(getString(R.string.waiting_location));
				}));
	}

	private void onLocationChanged(Location location) {
		// First fix only: centre the camera there and clear any waiting message.
		if (lastLocation == null) {
			map.animateCamera(getMapUpdate(location));
			hideStatus();
		}
		lastLocation = location;
		// Guarded because the presenter is only created in onStart.
		if (directionsPresenter != null) {
			directionsPresenter.setLocation(location);
		}
	}

	CameraUpdate getMapUpdate(Location location) {
		return CameraUpdateFactory.newLatLngZoom(new LatLng(location.getLatitude(), location.getLongitude()), ZOOM);
	}

	/**
	 * @param syncing true when the list is fetched from the nation, false when loaded from the
	 *                device.
	 */
	void showLoading(boolean syncing) {
		// Replaces any earlier dialog and resets the counter. The bar's maximum is the count of
		// the stored ContactList whose listId matches the source's current list, or 0 when that
		// list is not stored.
		DisplayUtils.dismissDialog(progressDialog);
		progressCount = 0;
		progressDialog = DisplayUtils.createProgressDialog(getContext(),
				getString(syncing ? R.string.lbl_loading_list : R.string.lbl_loading), false);
		progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
		ContactList list = realm.where(ContactList.class).equalTo("listId", canvassSource.getListId()).findFirst();
		progressDialog.setMax(list == null ? 0 : list.realmGet$count());
		progressDialog.show();
	}

	void showStatus(String message) {
		if (status == null) {
			// One snackbar is reused, and later calls only change its text.
			status = Snackbar.make(mainView, message, Snackbar.LENGTH_INDEFINITE);
		}
		status.setText(message);
		status.show();
	}

	void hideStatus() {
		if (status != null) {
			status.dismiss();
		}
	}

	/**
	 * The walk's households are stored: they are shown, and handed to the directions.
	 */
	void onIdleState() {
		DisplayUtils.dismissDialog(progressDialog);
		progressDialog = null;
		// Refreshing brings this Realm up to date before querying, so households written since the
		// last refresh are seen.
		realm.refresh();
		Route walk = realm.where(Route.class).equalTo("routeId", walkId).findFirst();
		// Nothing is shown until the route and its household list are stored.
		if (walk == null || walk.realmGet$households() == null) {
			return;
		}
		ContactList list = realm.where(ContactList.class).equalTo("listId", canvassSource.getListId()).findFirst();
		// The warning shows when the walk's total is below the list's count. For example, a total
		// of 80 against a count of 100 shows it, and 100 against 100 hides it.
		mListSizeWarning.setVisibility(list != null && walk.realmGet$total() < list.realmGet$count() ? View.VISIBLE : View.GONE);

		if (households != null) {
			// Removes the previous query's listener so that repeated idle states do not stack
			// listeners.
			households.removeAllChangeListeners();
		}
		households = walk.realmGet$households().where().findAll();
		households.addChangeListener(new RealmChangeListener<RealmResults<Household>>() {
			@Override
			public void onChange(RealmResults<Household> results) {
				// The map gets detached copies on every change, while the presenter keeps the live
				// results.
				showHouseholds(realm.copyFromRealm(results));
			}
		});
		showHouseholds(realm.copyFromRealm(households));
		if (directionsPresenter != null) {
			directionsPresenter.setHouseholds(households);
		}
	}

	private void openHousehold(Household household) {
		Intent intent;
		// A household with exactly one rank opens that rank's person details. Zero or several
		// ranks open the household screen.
		if (household.realmGet$ranks().size() != 1) {
			intent = HouseholdActivity.createIntent(getContext(), household, walkId);
		} else {
			intent = CanvassPersonDetailsActivity.createIntent(getContext(), household.realmGet$ranks().get(0).realmGet$value());
		}
		startActivity(intent);
	}

	@OnClick(R.id.bottom_info_panel)
	void onBottomInfoPanelClick() {
		// There is no current household before the presenter has chosen one.
		if (directionsPresenter.getHousehold() != null) {
			openHousehold(directionsPresenter.getHousehold());
		}
	}

	@OnClick(R.id.completed_walk_info_panel)
	void onWalkCompleteInfoPanelClick() {
		getActivity().finish();
	}

	// DirectionsPresenter.DirectionsView

	@Override
	public void showPassivePolyline(PolylineOptions polyline) {
		if (passivePolyline != null) {
			// Removes the previous line first so that only one passive polyline is on the map.
			passivePolyline.remove();
		}
		passivePolyline = map.addPolyline(polyline);
	}

	@Override
	public void showActiveStep(Household closest, Leg leg) {
		// An active step hides the completed panel, so a walk that gains households again shows
		// directions.
		mCompletedWalkInfoPanel.setVisibility(View.GONE);
		mBottomInfoPanel.setVisibility(View.VISIBLE);
		mAddressText.setText(closest.realmGet$address1());
		mArrival.setText(getString(R.string.arrival, leg.duration.text, leg.distance.text));
	}

	@Override
	public void showActivePolyline(PolylineOptions polyline) {
		if (activePolyline != null) {
			activePolyline.remove();
		}
		activePolyline = map.addPolyline(polyline);
	}

	@Override
	public void showWalkCompleted() {
		// Both lines are removed and their fields cleared before the completed panel is shown.
		removePolylines();
		mBottomInfoPanel.setVisibility(View.GONE);
		mCompletedWalkInfoPanel.setVisibility(View.VISIBLE);
	}

	@Override
	public void showDirectionsError() {
		removePolylines();
		// The completed panel is left as it is.
		mBottomInfoPanel.setVisibility(View.GONE);
	}

	@Override
	public void showHouseholds(List<Household> copy) {
		// Replacing all items and reclustering makes the map match the new copy.
		clusterManager.clearItems();
		clusterManager.addItems(copy);
		clusterManager.cluster();
	}

	private void removePolylines() {
		if (activePolyline != null) {
			activePolyline.remove();
			// Clearing the fields stops the show methods from removing a polyline a second time.
			activePolyline = null;
		}
		if (passivePolyline != null) {
			passivePolyline.remove();
			passivePolyline = null;
		}
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// Ends the status and location streams so no callback reaches views that are being
		// unbound.
		disposables.clear();
		DisplayUtils.dismissDialog(progressDialog);
		if (households != null) {
			// Removed here so no household change triggers clustering after the view is gone.
			households.removeAllChangeListeners();
		}
		unbinder.unbind();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Closed only after onDestroyView has removed the households listener.
		realm.close();
	}
}
