/*
 * Builds the grouped, sorted list of residential units for the walk whose Route has routeId equal
 * to walkId, and pushes it to a ListView. The canvass status stream drives loading: each IDLE
 * status loads the route's households from Realm and signals ready, and later changes to those
 * households signal ready again. combineLatest joins readiness with location updates, so no
 * refresh runs until a location and a loaded walk both exist; after that, either kind of event
 * re-runs refresh. A refresh may first mark the nearest idle household active, then groups
 * households by address and sorts them per the saved preference. dispose releases the
 * subscriptions, listeners and Realm.
 */
package com.syvazo.manager;

import android.location.Location;

import com.syvazo.api.CanvassSource;
import com.syvazo.api.utils.CanvassState;
import com.syvazo.app.SyvaZoApplication;
import com.syvazo.realm.model.Household;
import com.syvazo.realm.model.Route;
import com.syvazo.utils.AnalyticsUtils;
import com.syvazo.utils.HouseholdLocator;

import app.cluster.UnitDistanceComparator;
import app.cluster.UnitNameComparator;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.BiFunction;
import io.reactivex.functions.Consumer;
import io.reactivex.subjects.PublishSubject;
import io.realm.OrderedCollectionChangeSet;
import io.realm.Realm;
import io.realm.RealmQuery;
import io.realm.RealmResults;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import javax.inject.Inject;

import timber.log.Timber;

public class ResidentialUnitPresenter {

    /**
     * Realm instance opened in the constructor and closed in dispose; households are live results
     * from it.
     */
    private Realm realm;
    private int walkId;
    private RealmResults<Household> households;
    private ListView view;
    private PublishSubject<Location> locationSubject;
    private PublishSubject<Boolean> readySubject;
    private Location location;
    private CompositeDisposable disposables = new CompositeDisposable();
    private boolean ready;

    @Inject
    CanvassSource canvassSource;

    @Inject
    AppPreferences preferences;

    public ResidentialUnitPresenter(int walkId, ListView view) {
        SyvaZoApplication.getComponent().injectResidentialUnitPresenter(this);
        this.walkId = walkId;
        this.view = view;
        this.realm = Realm.getDefaultInstance();
        this.locationSubject = PublishSubject.create();
        this.readySubject = PublishSubject.create();
        // The BiFunction stores the latest location and always yields true, so every location fix
        // or readiness signal after the first pair re-runs refresh with the newest location.
        disposables.add(Observable.combineLatest(locationSubject, readySubject,
                new BiFunction<Location, Boolean, Boolean>() {
                    @Override
                    public Boolean apply(Location location, Boolean aBoolean) throws Exception {
                        ResidentialUnitPresenter.this.location = location;
                        return true;
                    }
                })
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean aBoolean) throws Exception {
                        if (aBoolean) {
                            ResidentialUnitPresenter.this.ready = true;
                            ResidentialUnitPresenter.this.refresh();
                        }
                    }
                }));
        observeSyncState();
    }

    /**
     * Households with the same address1 string share one unit, a null address included since
     * HashMap accepts a null key: three at "10 Elm St" and one at "12 Elm St" give two units, a
     * HOUSEHOLD_MULTI of 3 and a HOUSEHOLD_SINGLE.
     */
    private void groupByAddress(RealmResults<Household> households) {
        HashMap<String, List<Household>> addressMap = new HashMap<>();
        for (Household household : households) {
            String address = household.realmGet$address1();
            if (addressMap.containsKey(address)) {
                addressMap.get(address).add(household);
            } else {
                List<Household> units = new ArrayList<>();
                units.add(household);
                addressMap.put(address, units);

            }
        }
        List<ResidentialUnit> units = new ArrayList<>();
        for (String address : addressMap.keySet()) {
            units.add(new ResidentialUnit(address, addressMap.get(address)));
        }
        sortUnits(preferences.getCanvassListSort(), units);
    }

    /**
     * Measures from the current location to each unit's first household and writes the result into
     * distanceMeters; location is non-null here because refresh only runs after combineLatest has
     * received one.
     */
    private void computeDistances(List<ResidentialUnit> units) {
        for (ResidentialUnit unit : units) {
            unit.distanceMeters = location.distanceTo(HouseholdLocator.toLocation(unit.getFirstHousehold().getLatLng()));
        }
    }

    /**
     * Method to modify the {@linkplain Household.CanvassStatus} of the closest {@linkplain Household}
     * to ACTIVE_ME if there is no active household.
     *
     * @param location The current {@linkplain Location}.
     */
    private void activateNearestHousehold(Location location) {
        // Nothing to do if a household is already active
        if (HouseholdLocator.hasActive(households)) {
            return;
        }

        // Find the new active
        final Household nearest = HouseholdLocator.findNearestIdle(location, households);
        if (nearest != null) {
            // The write runs in its own Realm instance, closed right after; the status change then
            // fires the change listener from loadWalk, which signals ready again, and the
            // hasActive check above stops that second refresh from activating another household.
            Realm transactionRealm = Realm.getDefaultInstance();
            transactionRealm.executeTransaction(new Realm.Transaction() {
                @Override
                public void execute(Realm realm) {
                    nearest.setCanvassStatus(Household.CanvassStatus.ACTIVE_ME);
                }
            });
            transactionRealm.close();
            Timber.d("Active household: %s", nearest.realmGet$address1());

        } else {
            Timber.d("Walk completed");
        }

    }

    private void loadWalk() {
        // Brings this Realm up to the latest committed data so that households written by a sync
        // are visible to the query.
        realm.refresh();
        RealmQuery<Route> query = realm.where(Route.class);
        query.equalTo("routeId", walkId);
        Route walk = query.findFirst();
        if (walk != null && walk.realmGet$households() != null) {
            // Re-queried as live RealmResults so a change listener can be attached; a missing
            // Route or household list leaves the presenter not ready, and nothing is shown.
            this.households = walk.realmGet$households().where().findAll();
            readySubject.onNext(true);
            households.addChangeListener((households, changeSet) -> {
                onHouseholdsChanged(households, changeSet);
            });
        }
    }

    private void onHouseholdsChanged(RealmResults households, OrderedCollectionChangeSet changeSet) {
        readySubject.onNext(true);
    }

    /**
     * Handles each status on the main thread, where the view is updated and loadWalk reads the
     * Realm; statuses not listed in the switch are ignored.
     */
    private void observeSyncState() {
        disposables.add(canvassSource.getStatusStream()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<CanvassState>() {
                    @Override
                    public void accept(CanvassState canvassState) throws Exception {
                        switch (canvassState.status) {
                            case IDLE:
                                view.onIdle();
                                loadWalk();
                                break;

                            case LOADING:
                                view.setSyncing(false);
                                break;

                            case SYNCING_HOUSEHOLD:
                                AnalyticsUtils.logAnalyticsEvent("sync_households");
                                view.setSyncing(true);
                                break;

                            // An error returns the view to idle but, unlike IDLE, does not reload
                            // the walk.
                            case ERROR:
                                view.onIdle();
                                break;

                            case IN_PROGRESS:
                                view.showProgress(canvassState.getCount());
                                break;
                        }
                    }
                }));
    }

    /**
     * Refresh and populate the list in the view
     */
    private void refresh() {
        // Activation happens before grouping, so the unit holding the newly active household is
        // built with hasActiveHousehold set.
        if (canvassSource.isCanvassing()) {
            activateNearestHousehold(location);
        }
        long ts = System.currentTimeMillis();
        groupByAddress(households);
        Timber.d("Time to calculate %d", System.currentTimeMillis() - ts);
    }

    /**
     * Option 1 fills in the distances, then sorts with UnitDistanceComparator. Option 0 sorts with
     * UnitNameComparator. Any other value keeps the HashMap order. Once dispose has cleared the
     * view, the units are dropped.
     */
    public void sortUnits(int sortOption, List<ResidentialUnit> units) {
        long ts = System.currentTimeMillis();
        switch (sortOption) {
            // Distances are computed only for this option, so distanceMeters stays 0 on units
            // sorted by name or left unsorted.
            case 1:
                computeDistances(units);
                Collections.sort(units, new UnitDistanceComparator());
                break;
            case 0:
                Collections.sort(units, new UnitNameComparator());
            break;
            default:
                break;
        }
        Timber.d("Time to sort %d", System.currentTimeMillis() - ts);
        if (view != null) {
            view.showUnits(units);
        }
    }

    public void dispose() {
        // Subscriptions are disposed first so no refresh starts during teardown, and change
        // listeners are removed before their Realm is closed; the presenter cannot be reused
        // afterwards.
        if (disposables != null && !disposables.isDisposed()) {
            disposables.dispose();
        }
        if (households != null) {
            households.removeAllChangeListeners();
        }
        realm.close();
        view = null;
    }

    public void onLocationChanged(Location loc) {
        // Fixes pushed before a walk is loaded are kept only as the latest value; refresh waits
        // until readiness is also signalled.
        locationSubject.onNext(loc);
    }

    /**
     * Status callbacks arrive on the main thread; showUnits runs on whichever thread delivered the
     * location or readiness signal that triggered the refresh.
     */
    public interface ListView {
        void showUnits(List<ResidentialUnit> residentialUnits);

        void onIdle();

        void setSyncing(boolean isSyncing);

        void showProgress(int count);

    }
}
