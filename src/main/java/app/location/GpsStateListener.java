/*
 * Passed to LocationTracker as its GPS-state callback. Each boolean it receives replaces only the
 * second field of the shared TrackerState, because copy mask 13 (binary 1101) keeps the location,
 * permission flag and timestamp.
 */
package app.location;

import androidx.compose.runtime.MutableState;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class GpsStateListener extends Lambda implements Function1 {
    final MutableState trackerState;

    GpsStateListener(MutableState trackerState) {
        super(1);
        this.trackerState = trackerState;
    }

    public final void updateGpsState(boolean gpsOn) {
        MutableState mutableState = this.trackerState;
        mutableState.setValue(TrackerState.copy$default((TrackerState) mutableState.getValue(), null, gpsOn, false, 0L, 13, null));
    }

    @Override
    public Unit invoke(Object p1) {
        updateGpsState(((Boolean) p1).booleanValue());
        return Unit.INSTANCE;
    }
}
