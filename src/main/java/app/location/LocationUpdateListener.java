/*
 * Location callback handed to LocationTracker. Each fix is written into the shared Compose state
 * and then forwarded to the caller's optional callback, which is null when rememberLocationTracker
 * got no onLocation.
 */
package app.location;

import android.location.Location;
import android.util.Log;

import androidx.compose.runtime.MutableState;

import com.google.android.gms.maps.model.LatLng;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class LocationUpdateListener extends Lambda implements Function1 {
    final MutableState trackerState;
    final Function1 callback;

    LocationUpdateListener(MutableState trackerState, Function1 callback) {
        super(1);
        this.trackerState = trackerState;
        this.callback = callback;
    }

    public final void updateLocation(Location location) {
        Intrinsics.checkNotNullParameter(location, "location");
        MutableState mutableState = this.trackerState;
        // Mask 6 (binary 0110) keeps the second and third fields, so only the LatLng and the
        // timestamp are replaced. The timestamp is the current wall-clock millis, not the fix's
        // own time.
        mutableState.setValue(TrackerState.copy$default((TrackerState) mutableState.getValue(), new LatLng(location.getLatitude(), location.getLongitude()), false, false, System.currentTimeMillis(), 6, null));
        Function1 function1 = this.callback;
        if (function1 != null) {
            function1.invoke(location);
        }
        Log.d("LocationTracker", "onLocationUpdate: " + location);
    }

    @Override
    public Unit invoke(Object p1) {
        updateLocation((Location) p1);
        return Unit.INSTANCE;
    }
}
