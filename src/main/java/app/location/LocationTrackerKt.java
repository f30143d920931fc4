/*
 * Provides a Compose hook that creates a LocationTracker for the current screen and publishes its
 * status as observable TrackerState. Two remembered states are shared by the callbacks: the status
 * itself, and a reference to the live tracker that the permission-result callback reads to resume
 * tracking. A DisposableEffect keyed on the work type and timestamp text builds the tracker from
 * options loaded for the session user, then attaches a lifecycle observer and either asks for
 * permissions or starts tracking at once. Its DisposeHandle undoes both steps when the keys change
 * or the composable leaves.
 */
package app.location;

import app.data.AppData;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import androidx.activity.compose.ActivityResultRegistryKt;
import androidx.activity.compose.ManagedActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContract;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.DisposableEffectResult;
import androidx.compose.runtime.DisposableEffectScope;
import androidx.compose.runtime.EffectsKt;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.SnapshotStateKt;
import androidx.compose.runtime.State;
import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.compose.LocalLifecycleOwnerKt;

import cl.reset.guillermo.appsofia.controlador.general.AppSofia;

import java.util.Map;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public abstract class LocationTrackerKt {
    /**
     * Public read and write access to the tracker reference, used from inside the effect and
     * permission callbacks.
     */
    public static final LocationTracker getTracker(MutableState $this$tracker$delegate) {
        return readTracker($this$tracker$delegate);
    }

    public static final void setTracker(MutableState $this$tracker$delegate, LocationTracker locationTracker) {
        writeTracker($this$tracker$delegate, locationTracker);
    }

    /**
     * Hook de Compose que crea el LocationTracker, lo liga al ciclo de vida y devuelve el estado del rastreo.
     */
    public static final State<TrackerState> rememberLocationTracker(WorkType opcRegistro, String fechaHora, boolean checkOnStart, Function1 onLocation, Composer $composer, int $changed, int $default) {
        Intrinsics.checkNotNullParameter(opcRegistro, "opcRegistro");
        Intrinsics.checkNotNullParameter(fechaHora, "fechaHora");
        $composer.startReplaceableGroup(-985136805);
        // bits de $default: 4 = checkOnStart, 8 = onLocation
        boolean shouldCheckOnStart = ($default & 4) != 0 ? true : checkOnStart;
        // The default for onLocation is null, which LocationUpdateListener accepts.
        Function1 locationCallback = ($default & 8) != 0 ? null : onLocation;
        if (ComposerKt.isTraceInProgress()) ComposerKt.traceEventStart(-985136805, $changed, -1, "com.example.app.controlador.rastreo.rememberLocationTracker (LocationTracker.kt:73)");
        Context context = (Context) $composer.consume(AndroidCompositionLocals_androidKt.getLocalContext());
        Lifecycle lifecycle2 = ((LifecycleOwner) $composer.consume(LocalLifecycleOwnerKt.getLocalLifecycleOwner())).getLifecycle();
        // The status starts from the all-default TrackerState (mask 15). It survives recomposition
        // because it is stored in the composer's remembered slot, and only on the first pass.
        Object value$iv = $composer.rememberedValue();
        if (value$iv == Composer.Companion.getEmpty()) {
            Object value$iv2 = SnapshotStateKt.mutableStateOf(new TrackerState(null, false, false, 0L, 15, null), SnapshotStateKt.structuralEqualityPolicy());
            $composer.updateRememberedValue(value$iv2);
            value$iv = value$iv2;
        }
        MutableState state$delegate = (MutableState) value$iv;
        // Holds null until the effect creates the tracker, so a permission result that arrives
        // earlier resumes nothing.
        Object value$iv3 = $composer.rememberedValue();
        if (value$iv3 == Composer.Companion.getEmpty()) {
            Object value$iv4 = SnapshotStateKt.mutableStateOf(null, SnapshotStateKt.structuralEqualityPolicy());
            $composer.updateRememberedValue(value$iv4);
            value$iv3 = value$iv4;
        }
        MutableState trackerRef$delegate = (MutableState) value$iv3;
        ActivityResultContract contract$iv = new ActivityResultContracts.RequestMultiplePermissions();
        // The callback is rebuilt only when either remembered state object changes. After the
        // first pass neither does, so the same instance is kept.
        boolean invalid$iv = false | $composer.changed(state$delegate) | $composer.changed(trackerRef$delegate);
        Object it$iv = $composer.rememberedValue();
        if (invalid$iv || it$iv == Composer.Companion.getEmpty()) {
            final class PermissionResultCallback extends Lambda implements Function1 {
                PermissionResultCallback() {
                    super(1);
                }

                public final void onPermissionsResult(Map permissions) {
                    Intrinsics.checkNotNullParameter(permissions, "permissions");
                    boolean all = true;
                    // Every permission must be granted. A single false value makes the result
                    // false, and an empty map counts as granted.
                    for (Object granted : permissions.values()) {
                        if (!(Boolean) granted) {
                            all = false;
                            break;
                        }
                    }
                    Log.d("LocationTracker", "Permissions result: " + all);
                    MutableState trackerState = state$delegate;
                    // Mask 11 (binary 1011) replaces only the third field, the permission flag.
                    trackerState.setValue(TrackerState.copy$default((TrackerState) trackerState.getValue(), null, false, all, 0L, 11, null));
                    if (all) {
                        Log.d("LocationTracker", "Permissions granted, calling onResume");
                        LocationTracker tracker = LocationTrackerKt.getTracker(trackerRef$delegate);
                        if (tracker != null) {
                            tracker.resumeTracking();
                        }
                    }
                }

                @Override
                public Object invoke(Object p1) {
                    onPermissionsResult((Map) p1);
                    return Unit.INSTANCE;
                }
            }
            it$iv = new PermissionResultCallback();
            $composer.updateRememberedValue(it$iv);
        }
        ManagedActivityResultLauncher permissionLauncher = ActivityResultRegistryKt.rememberLauncherForActivityResult(contract$iv, (Function1) it$iv, $composer, 8);
        final class TrackerEffect extends Lambda implements Function1 {
            TrackerEffect() {
                super(1);
            }

            public final DisposableEffectResult invoke(DisposableEffectScope $this$DisposableEffect) {
                Intrinsics.checkNotNullParameter($this$DisposableEffect, "$this$DisposableEffect");
                // Options are read from the writable database for the session's user and its
                // getFundo and getCampo values, each time the effect starts.
                SQLiteDatabase db = AppSofia.getWritableDb();
                AppData se = AppSofia.getSession();
                TrackerOptions rastreo = new ControlRastreo().loadOptions(db, se.getUsuario(), se.getFundo(), se.getCampo());
                LocationTracker.Companion companion = LocationTracker.Companion;
                Intrinsics.checkNotNullExpressionValue(rastreo, "rastreo");
                // All three listeners write into the same status state, so location, GPS flag and
                // permission flag are merged into one TrackerState.
                LocationTracker locTracker = new LocationTracker(context, opcRegistro, fechaHora, rastreo, new LocationUpdateListener(state$delegate, locationCallback), new GpsStateListener(state$delegate), new PermissionChangeListener(state$delegate, shouldCheckOnStart, rastreo, permissionLauncher));
                // Published before any permission request, so the result callback can find the
                // tracker.
                LocationTrackerKt.setTracker(trackerRef$delegate, locTracker);
                LifecycleEventObserver observer = new TrackerLifecycleObserver(locTracker);
                // Adding the observer to a lifecycle that is already resumed delivers ON_RESUME at
                // once, so resumeTracking can also run from the observer.
                lifecycle2.addObserver(observer);
                // Permissions are requested only when start-up checking is on and the options
                // enable GPS control. If permissions are already held, tracking starts here;
                // otherwise this block starts nothing.
                if (shouldCheckOnStart && rastreo.isControlGps() && !locTracker.hasPermissions()) {
                    Log.d("LocationTracker", "Verificacion inicial - solicitando permisos");
                    permissionLauncher.launch(LocationTracker.Companion.getLocationPermissions());
                } else if (locTracker.hasPermissions()) {
                    Log.d("LocationTracker", "Ya tiene permisos, iniciando tracking");
                    locTracker.resumeTracking();
                }
                return new DisposeHandle(lifecycle2, observer, locTracker);
            }

            @Override
            public Object invoke(Object p1) {
                return invoke((DisposableEffectScope) p1);
            }
        }
        // Changing the work type or timestamp disposes the old tracker through DisposeHandle and
        // runs the effect again. The $changed mask 126 forwards the change bits of those first two
        // parameters.
        EffectsKt.DisposableEffect(opcRegistro, fechaHora, new TrackerEffect(), $composer, $changed & 126);
        if (ComposerKt.isTraceInProgress()) ComposerKt.traceEventEnd();
        $composer.endReplaceableGroup();
        // Returned as read-only State, so callers can observe the status but not write it.
        return state$delegate;
    }

    private static final LocationTracker readTracker(MutableState $this$tracker$delegate) {
        return (LocationTracker) $this$tracker$delegate.getValue();
    }

    private static final void writeTracker(MutableState $this$tracker$delegate, LocationTracker locationTracker) {
        $this$tracker$delegate.setValue(locationTracker);
    }
}
