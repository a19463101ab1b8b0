// Stand-in for ReactiveLocationProvider of Android-ReactiveLocation2
// (pl.charmas.android:android-reactive-location2), which runs on Google Play services and cannot
// run here. It hands on to Android's LocationManager.
package pl.charmas.android.reactivelocation2;

import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.location.LocationRequest;

import io.reactivex.Observable;

public class ReactiveLocationProvider {

    private final LocationManager locationManager;

    public ReactiveLocationProvider(Context context) {
        locationManager = (LocationManager) context.getApplicationContext().getSystemService(Context.LOCATION_SERVICE);
    }

    /**
     * Emits the newest of the providers' last known locations, if there is one, and completes.
     * Fails with a SecurityException when location permission is missing.
     */
    public Observable<Location> getLastKnownLocation() {
        return Observable.create(emitter -> {
            Location newest = null;
            for (String provider : locationManager.getAllProviders()) {
                Location location = locationManager.getLastKnownLocation(provider);
                if (location != null && (newest == null || location.getTime() > newest.getTime())) {
                    newest = location;
                }
            }
            if (newest != null) {
                emitter.onNext(newest);
            }
            emitter.onComplete();
        });
    }

    /**
     * Emits each location of the providers that the request's priority calls for, on the main
     * thread, no faster than its fastest interval, until disposed or the request expires. Fails
     * with a SecurityException when location permission is missing.
     */
    public Observable<Location> getUpdatedLocation(final LocationRequest request) {
        return Observable.create(emitter -> {
            LocationListener listener = emitter::onNext;
            emitter.setCancellable(() -> locationManager.removeUpdates(listener));
            for (String provider : locationManager.getAllProviders()) {
                if (wanted(provider, request.getPriority())) {
                    locationManager.requestLocationUpdates(provider, request.getFastestInterval(), 0.0f, listener,
                            Looper.getMainLooper());
                }
            }
            if (request.getExpirationDuration() != Long.MAX_VALUE) {
                new Handler(Looper.getMainLooper()).postDelayed(() -> locationManager.removeUpdates(listener),
                        request.getExpirationDuration());
            }
        });
    }

    /**
     * High accuracy takes GPS and the network, no power what other apps receive, the rest the
     * network.
     */
    private static boolean wanted(String provider, int priority) {
        if (priority == LocationRequest.PRIORITY_HIGH_ACCURACY) {
            return provider.equals(LocationManager.GPS_PROVIDER) || provider.equals(LocationManager.NETWORK_PROVIDER);
        }
        return provider.equals(priority == LocationRequest.PRIORITY_NO_POWER
                ? LocationManager.PASSIVE_PROVIDER : LocationManager.NETWORK_PROVIDER);
    }
}
