/*
 * Ties the LocationTracker to the host lifecycle: ON_RESUME calls resumeTracking, ON_PAUSE calls
 * stopIfEnabled, and every other event is ignored.
 */
package app.location;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import kotlin.jvm.internal.Intrinsics;

final class TrackerLifecycleObserver implements LifecycleEventObserver {
    final LocationTracker tracker;

    TrackerLifecycleObserver(LocationTracker tracker) {
        this.tracker = tracker;
    }

    @Override
    public final void onStateChanged(LifecycleOwner lifecycleOwner, Lifecycle.Event event) {
        Intrinsics.checkNotNullParameter(lifecycleOwner, "<anonymous parameter 0>");
        Intrinsics.checkNotNullParameter(event, "event");
        // Registering this observer on an already resumed lifecycle still delivers ON_RESUME,
        // because LifecycleRegistry replays events up to the current state.
        switch (event) {
            case ON_RESUME:
                this.tracker.resumeTracking();
                return;
            case ON_PAUSE:
                this.tracker.stopIfEnabled();
                return;
            default:
                return;
        }
    }
}
