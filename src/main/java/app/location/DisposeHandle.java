/*
 * Cleanup object returned by the tracker's Compose effect. When the effect leaves composition or
 * its keys change, dispose first removes the lifecycle observer and then releases the
 * LocationTracker, so no later ON_RESUME can restart it.
 */
package app.location;

import android.util.Log;

import androidx.compose.runtime.DisposableEffectResult;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;

public final class DisposeHandle implements DisposableEffectResult {
    final Lifecycle lifecycle;
    final LifecycleEventObserver observer;
    final LocationTracker tracker;

    public DisposeHandle(Lifecycle lifecycle, LifecycleEventObserver observer, LocationTracker tracker) {
        this.lifecycle = lifecycle;
        this.observer = observer;
        this.tracker = tracker;
    }

    @Override
    public void dispose() {
        Log.d("LocationTracker", "Dispose");
        this.lifecycle.removeObserver(this.observer);
        this.tracker.release();
    }
}
