/*
 * Callback for permission changes reported by LocationTracker. It records the new permission flag
 * in the shared state, replacing only the third field (copy mask 11, binary 1011), and it can ask
 * the user again through the launcher.
 */
package app.location;

import android.util.Log;

import androidx.activity.compose.ManagedActivityResultLauncher;
import androidx.compose.runtime.MutableState;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class PermissionChangeListener extends Lambda implements Function1 {
    final MutableState trackerState;
    final boolean checkOnStart;
    final TrackerOptions options;
    final ManagedActivityResultLauncher permissionLauncher;

    PermissionChangeListener(MutableState trackerState, boolean checkOnStart, TrackerOptions options, ManagedActivityResultLauncher permissionLauncher) {
        super(1);
        this.trackerState = trackerState;
        this.checkOnStart = checkOnStart;
        this.options = options;
        this.permissionLauncher = permissionLauncher;
    }

    public final void onPermissionChanged(boolean hasPermission) {
        Log.d("LocationTracker", "OnPermissionStateChange: " + hasPermission);
        MutableState mutableState = this.trackerState;
        mutableState.setValue(TrackerState.copy$default((TrackerState) mutableState.getValue(), null, false, hasPermission, 0L, 11, null));
        // The request is repeated only when permission is missing, start-up checking was requested
        // and the options enable GPS control; otherwise the lost permission is simply recorded.
        if (!hasPermission && this.checkOnStart && this.options.isControlGps()) {
            this.permissionLauncher.launch(LocationTracker.Companion.getLocationPermissions());
        }
    }

    @Override
    public Unit invoke(Object p1) {
        onPermissionChanged(((Boolean) p1).booleanValue());
        return Unit.INSTANCE;
    }
}
