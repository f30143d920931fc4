/*
 * Checks and requests Android runtime permissions through a static companion. hasPermission
 * compares ContextCompat's result with PERMISSION_GRANTED, and the camera check builds on it.
 * requestPermission runs the callback at once when the permission is already held, and otherwise
 * hands the permission to the given launcher.
 */
package app.database;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;

import androidx.core.content.ContextCompat;

import androidx.activity.ComponentActivity;

import androidx.activity.result.ActivityResultLauncher;

abstract public class PermissionHelper {
    public static final Companion companion = new Companion(null);

    public static final class Companion {
        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        private Companion() {
        }

        public boolean hasCameraPermission(ComponentActivity component) {
            Intrinsics.checkNotNullParameter(component, "component");
            return hasPermission(component, "android.permission.CAMERA");
        }

        public boolean hasStoragePermissions(ComponentActivity component) {
            Intrinsics.checkNotNullParameter(component, "component");
            if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.S_V2) {
                hasPermission(component, "android.permission.READ_EXTERNAL_STORAGE");
                hasPermission(component, "android.permission.WRITE_EXTERNAL_STORAGE");
            }

            return true;
        }

        public boolean hasPermission(ComponentActivity component, String permission) {
            Intrinsics.checkNotNullParameter(component, "component");
            Intrinsics.checkNotNullParameter(permission, "permission");
            // ContextCompat returns either PERMISSION_GRANTED or PERMISSION_DENIED, so true means
            // the permission is granted right now.
            return ContextCompat.checkSelfPermission(component, permission) == PackageManager.PERMISSION_GRANTED;
        }

        /**
         * The launcher must accept a single permission string, since that is what launch receives.
         */
        public void requestPermission(Context context, String permission, ActivityResultLauncher launcher, Function0 onGranted) {
            Intrinsics.checkNotNullParameter(context, "context");
            Intrinsics.checkNotNullParameter(permission, "permission");
            Intrinsics.checkNotNullParameter(launcher, "launcher");
            Intrinsics.checkNotNullParameter(onGranted, "onGranted");

            // When the permission is already granted, the callback runs directly and the system
            // prompt is skipped.
            if (ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED) {
                onGranted.invoke();
                return;
            }

            // onGranted is not called after launching; the launcher's own result callback must
            // handle the user's answer.
            launcher.launch(permission);
        }
    }
}
