// Stand-in for ReactiveLocationProvider of Android-ReactiveLocation2
// (pl.charmas.android:android-reactive-location2), which runs on Google Play services and cannot
// run here. It hands on to the fused location stand-in (LocationServices), and so to Android's
// LocationManager.
package pl.charmas.android.reactivelocation2;

import android.content.Context;
import android.location.Location;
import android.os.Looper;

import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationResult;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.tasks.Task;

import io.reactivex.Observable;

public class ReactiveLocationProvider {

    private final Context context;

    public ReactiveLocationProvider(Context context) {
        this.context = context.getApplicationContext();
    }

    /**
     * Emits the last known location, if there is one, and completes.
     */
    public Observable<Location> getLastKnownLocation() {
        return Observable.create(emitter -> {
            Task<Location> task = LocationServices.getFusedLocationProviderClient(context).getLastLocation();
            if (!task.isSuccessful()) {
                emitter.onError(task.getException());
                return;
            }
            if (task.getResult() != null) {
                emitter.onNext(task.getResult());
            }
            emitter.onComplete();
        });
    }

    /**
     * Emits each location update asked for by the request, on the main thread, until disposed.
     */
    public Observable<Location> getUpdatedLocation(final LocationRequest request) {
        return Observable.create(emitter -> {
            final FusedLocationProviderClient client = LocationServices.getFusedLocationProviderClient(context);
            final LocationCallback callback = new LocationCallback() {
                @Override
                public void onLocationResult(LocationResult result) {
                    for (Location location : result.getLocations()) {
                        emitter.onNext(location);
                    }
                }
            };
            Task<Void> task = client.requestLocationUpdates(request, callback, Looper.getMainLooper());
            if (!task.isSuccessful()) {
                emitter.onError(task.getException());
                return;
            }
            emitter.setCancellable(() -> client.removeLocationUpdates(callback));
        });
    }
}
