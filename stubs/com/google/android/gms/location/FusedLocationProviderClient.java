// Stand-in for FusedLocationProviderClient of the fused location provider (play-services-location),
// which needs Google Play services on the device and cannot run here. It hands on to Android's
// LocationManager: the newest last known location of its providers, and updates from the providers
// that the request's priority calls for.
package com.google.android.gms.location;

import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FusedLocationProviderClient {

    /**
     * The LocationManager listeners of each callback, for every client of the process, as the
     * SDK's clients share one service.
     */
    private static final Map<LocationCallback, List<LocationListener>> listeners = new HashMap<>();

    private final LocationManager locationManager;

    FusedLocationProviderClient(Context context) {
        locationManager = (LocationManager) context.getApplicationContext()
                .getSystemService(Context.LOCATION_SERVICE);
    }

    /**
     * The newest of the providers' last known locations; the result is null when none has one.
     * Fails with a SecurityException when location permission is missing.
     */
    public Task<Location> getLastLocation() {
        try {
            Location newest = null;
            for (String provider : locationManager.getAllProviders()) {
                Location location = locationManager.getLastKnownLocation(provider);
                if (location != null && (newest == null || location.getTime() > newest.getTime())) {
                    newest = location;
                }
            }
            return Tasks.forResult(newest);
        } catch (SecurityException e) {
            return Tasks.forException(e);
        }
    }

    /**
     * Each location from the providers is handed to the callback on the looper (the calling
     * thread's, or the main one, when null), no faster than the request's fastest interval, until
     * removeLocationUpdates or the request's expiration. A callback already registered is
     * registered anew. Fails with a SecurityException when location permission is missing.
     */
    public Task<Void> requestLocationUpdates(LocationRequest request, final LocationCallback callback,
                                             Looper looper) {
        removeLocationUpdates(callback);
        if (looper == null) {
            looper = Looper.myLooper() != null ? Looper.myLooper() : Looper.getMainLooper();
        }
        List<LocationListener> registered = new ArrayList<>();
        try {
            for (String provider : providersFor(request.getPriority())) {
                LocationListener listener = location ->
                        callback.onLocationResult(LocationResult.create(Collections.singletonList(location)));
                locationManager.requestLocationUpdates(provider, request.getFastestInterval(), 0.0f,
                        listener, looper);
                registered.add(listener);
            }
        } catch (SecurityException e) {
            for (LocationListener listener : registered) {
                locationManager.removeUpdates(listener);
            }
            return Tasks.forException(e);
        }
        synchronized (listeners) {
            listeners.put(callback, registered);
        }
        if (request.getExpirationDuration() != Long.MAX_VALUE) {
            new Handler(looper).postDelayed(() -> removeLocationUpdates(callback),
                    request.getExpirationDuration());
        }
        return Tasks.forResult(null);
    }

    public Task<Void> removeLocationUpdates(LocationCallback callback) {
        List<LocationListener> registered;
        synchronized (listeners) {
            registered = listeners.remove(callback);
        }
        if (registered != null) {
            for (LocationListener listener : registered) {
                locationManager.removeUpdates(listener);
            }
        }
        return Tasks.forResult(null);
    }

    /**
     * High accuracy takes GPS and the network, balanced and low power the network, no power only
     * what other apps receive; each only where the device has that provider.
     */
    private List<String> providersFor(int priority) {
        List<String> wanted = new ArrayList<>();
        if (priority == LocationRequest.PRIORITY_HIGH_ACCURACY) {
            wanted.add(LocationManager.GPS_PROVIDER);
            wanted.add(LocationManager.NETWORK_PROVIDER);
        } else if (priority == LocationRequest.PRIORITY_NO_POWER) {
            wanted.add(LocationManager.PASSIVE_PROVIDER);
        } else {
            wanted.add(LocationManager.NETWORK_PROVIDER);
        }
        wanted.retainAll(locationManager.getAllProviders());
        return wanted;
    }
}
