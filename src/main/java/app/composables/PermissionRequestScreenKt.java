/*
 * Shows a full-screen explanation of one missing requirement, chosen by a RequirementDialog value,
 * with an icon, a title, a message and an action button. Clicking the button runs the helper
 * action for that type on an activity: either the one passed in or, failing that, the
 * composition's context if it is a ComponentActivity. It then hands a fresh snapshot from
 * buildPermissionState to onResult and finally calls onDismiss. buildPermissionState gathers
 * Bluetooth, location, GPS, camera, storage and NFC status into one PermissionsState.
 */
package app.composables;

import A.Arrangement;
import A.ColumnKt;
import A.ColumnScopeInstance;
import A.RowScope;
import A.SpacerKt;

import app.database.StoragePermissionState;
import app.database.PermissionHelper;
import app.database.PermissionsState;
import app.database.BluetoothPermissionState;
import app.database.LocationPermissionState;
import app.database.GpsState;
import app.database.CameraPermissionState;
import app.database.NfcState;

import app.bluetooth.BluetoothPermissionsHelper;

import I0.MeasurePolicy;

import K0.ComposeUiNode;

import R0.TextStyle;

import V.ButtonKt;
import V.IconKt;
import V.MaterialTheme;
import V.TextKt;

import W0.FontWeight;

import Y.ComposablesKt;
import Y.Composer;
import Y.ComposerKt;
import Y.CompositionLocalMap;
import Y.M0_2;
import Y.ScopeUpdateScope;
import Y.Updater;

import c1.TextAlign;

import d1.Dp;

import app.concurrent.Alignment;

import y0.ImageVector;

import androidx.compose.foundation.layout.PaddingKt;
import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.ui.ComposedModifierKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt;

import android.content.Context;
import android.nfc.NfcAdapter;
import android.util.Log;

import androidx.core.content.ContextCompat;

import c.ComponentActivity;

import F9.Function0;
import F9.Function1;
import F9.Function2;
import F9.Function3;

import G9.Intrinsics;
import G9.Lambda;

import g0.ComposableLambdaKt;

import t9.Unit;

/**
 * Holds only static members; TAG labels the log lines written when the button is pressed.
 */
public abstract class PermissionRequestScreenKt {
    private static final String TAG = "PermissionRequestScreen";

    /**
     * type must not be null. Bits 2, 4, 8 and 16 of defaultFlags make activity, onResult and
     * onDismiss null and modifier Modifier.Companion.
     */
    public static final void PermissionRequestScreen(final RequirementDialog type, ComponentActivity activity, Function1 onResult, Function0 onDismiss, Modifier modifier, Composer composer, final int changed, final int defaultFlags) {
        ComponentActivity activity2;
        Function1 onResult2;
        Function0 onDismiss2;
        Modifier modifier2;
        // Bit mask of the parameters that changed since the last composition
        int $dirty = changed;
        Intrinsics.checkNotNullParameter(type, "type");
        Composer $composer = composer.startRestartGroup(1501839504);
        // Each parameter has a three-bit slot. A defaulted parameter gets 6 in it; otherwise the
        // composer answers 4 for changed or 2 for unchanged, but only when the caller's slot is
        // empty (mask 14 for type).
        if ((defaultFlags & 1) != 0) {
            $dirty |= 6;
        } else if ((changed & 14) == 0) {
            $dirty |= $composer.changed(type) ? 4 : 2;
        }
        // activity is never compared. Only the 16 bit is set when it is defaulted, and a supplied
        // activity leaves its slot as the caller gave it.
        int i$iv = defaultFlags & 2;
        if (i$iv != 0) {
            $dirty |= 16;
        }
        int i$iv2 = defaultFlags & 4;
        if (i$iv2 != 0) {
            $dirty |= 384;
            onResult2 = onResult;
        } else if ((changed & 896) == 0) {
            onResult2 = onResult;
            $dirty |= $composer.changedInstance(onResult2) ? 256 : 128;
        } else {
            onResult2 = onResult;
        }
        int i$iv3 = defaultFlags & 8;
        if (i$iv3 != 0) {
            $dirty |= 3072;
            onDismiss2 = onDismiss;
        } else if ((changed & 7168) == 0) {
            onDismiss2 = onDismiss;
            $dirty |= $composer.changedInstance(onDismiss2) ? 2048 : 1024;
        } else {
            onDismiss2 = onDismiss;
        }
        int i$iv4 = defaultFlags & 16;
        if (i$iv4 != 0) {
            $dirty |= 24576;
            modifier2 = modifier;
        } else if ((changed & 57344) == 0) {
            modifier2 = modifier;
            $dirty |= $composer.changed(modifier2) ? 16384 : 8192;
        } else {
            modifier2 = modifier;
        }
        // i$iv equals 2 only when activity was defaulted. Because a supplied activity is never
        // compared, skipping is allowed only in that case. It also needs every other slot to match
        // the unchanged sum 9362 and the composer to permit skipping.
        if (i$iv == 2 && ($dirty & 46811) == 9362 && $composer.getSkipping()) {
            $composer.skipToGroupEnd();
            activity2 = activity;
        } else {
            // Defaults are applied only on the composing path. activity2 stays null when
            // defaulted, so each recomposition repeats the context fallback.
            activity2 = i$iv != 0 ? null : activity;
            if (i$iv2 != 0) {
                onResult2 = null;
            }
            if (i$iv3 != 0) {
                onDismiss2 = null;
            }
            if (i$iv4 != 0) {
                modifier2 = Modifier.Companion;
            }
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(1501839504, changed, -1, "com.example.app.vista.composables.PermissionRequestScreen (PermissionRequestScreen.kt:55)");
            }
            final Context context = (Context) $composer.consume(AndroidCompositionLocals_androidKt.g());
            // Falls back to the hosting activity when none was passed in
            ComponentActivity resolvedActivity = activity2 == null ? context instanceof ComponentActivity ? (ComponentActivity) context : null : activity2;
            Modifier modifier5 = SizeKt.f(modifier2, 0.0f, 1, null);
            // The 32 dp value is used both for the outer padding and for the gap under the icon.
            float padding = 32;
            Modifier modifier6 = PaddingKt.i(modifier5, Dp.m(padding));
            // Column layout node
            Alignment.Horizontal horizontalAlignment = Alignment.Companion.g();
            MeasurePolicy columnMeasurePolicy = ColumnKt.columnMeasurePolicy(Arrangement.INSTANCE.b(), horizontalAlignment, $composer, 54);
            int compositeKeyHash = ComposablesKt.getCurrentCompositeKeyHash($composer, 0);
            CompositionLocalMap localMap = $composer.getCurrentCompositionLocalMap();
            Modifier materialized = ComposedModifierKt.e($composer, modifier6);
            ComposeUiNode.Companion uiNode = ComposeUiNode.Companion;
            Function0 factory = uiNode.a();
            // A missing applier is reported through invalidApplier before any node is started.
            if ($composer.getApplier() == null) {
                ComposablesKt.invalidApplier();
            }
            $composer.startReusableNode();
            if ($composer.getInserting()) {
                $composer.createNode(factory);
            } else {
                $composer.useNode();
            }
            Composer $this$set = Updater.a($composer);
            Updater.b($this$set, columnMeasurePolicy, uiNode.c());
            Updater.b($this$set, localMap, uiNode.e());
            Function2 setCompositeKeyHash = uiNode.b();
            // The key hash is written only on first insertion or when it differs from the
            // remembered one, so an unchanged hash is not applied again on recomposition.
            if ($this$set.getInserting() || !Intrinsics.areEqual($this$set.rememberedValue(), Integer.valueOf(compositeKeyHash))) {
                $this$set.updateRememberedValue(Integer.valueOf(compositeKeyHash));
                $this$set.apply(Integer.valueOf(compositeKeyHash), setCompositeKeyHash);
            }
            Updater.b($this$set, materialized, uiNode.d());
            ColumnScopeInstance columnScope = ColumnScopeInstance.INSTANCE;
            // The children are the icon, the title, the message and the button, separated by
            // spacers built from 32, 16 and 48 dp; the icon's modifier is built from 120 dp.
            ImageVector icon = type.getIcon();
            Modifier.Companion modifierCompanion = Modifier.Companion;
            Modifier iconModifier = SizeKt.r(modifierCompanion, Dp.m(120));
            MaterialTheme theme = MaterialTheme.INSTANCE;
            int themeFlags = MaterialTheme.b;
            long iconTint = theme.a($composer, themeFlags).K();
            final Function0 clickOnDismiss = onDismiss2;
            IconKt.b(icon, null, iconModifier, iconTint, $composer, 432, 0);
            SpacerKt.Spacer(SizeKt.i(modifierCompanion, Dp.m(padding)), $composer, 6);
            String title = type.getTitle();
            TextStyle titleStyle = theme.c($composer, themeFlags).h();
            FontWeight titleWeight = FontWeight.Companion.a();
            TextAlign.Companion textAlignCompanion = TextAlign.Companion;
            TextKt.b(title, null, 0L, 0L, null, titleWeight, null, 0L, null, TextAlign.h(textAlignCompanion.a()), 0L, 0, false, 0, 0, null, titleStyle, $composer, 196608, 0, 64990);
            SpacerKt.Spacer(SizeKt.i(modifierCompanion, Dp.m(16)), $composer, 6);
            String message = type.getMessage();
            TextStyle messageStyle = theme.c($composer, themeFlags).a();
            int messageAlign = textAlignCompanion.a();
            TextKt.b(message, null, theme.a($composer, themeFlags).F(), 0L, null, null, null, 0L, null, TextAlign.h(messageAlign), 0L, 0, false, 0, 0, null, messageStyle, $composer, 0, 0, 65018);
            SpacerKt.Spacer(SizeKt.i(modifierCompanion, Dp.m(48)), $composer, 6);
            final ComponentActivity clickActivity = resolvedActivity;
            final Function1 clickOnResult = onResult2;
            // The type selects one helper action. BLUETOOTH_NOT_SUPPORTED, and any type not
            // listed, falls to default and runs none, though onResult and onDismiss still run.
            final class OnClick extends Lambda implements Function0 {
                OnClick() {
                    super(0);
                }

                @Override
                public Object invoke() {
                    ComponentActivity currentActivity = clickActivity;
                    if (currentActivity != null) {
                        Log.d(PermissionRequestScreenKt.getTag(), "Permiso faltante: " + type);
                        switch (type) {
                            case BLUETOOTH_ENABLE:
                                BluetoothPermissionsHelper.INSTANCE.enableBluetooth(currentActivity);
                                Log.d(PermissionRequestScreenKt.getTag(), "Intentando activar Bluetooth");
                                break;
                            case BLUETOOTH_PERMISSIONS:
                                BluetoothPermissionsHelper.showPermissionsDialog$default(BluetoothPermissionsHelper.INSTANCE, currentActivity, "Se requieren permisos de Bluetooth para continuar. ¿Desea ir a la configuración para activarlos?", null, null, 12, null);
                                break;
                            case LOCATION_PERMISSIONS:
                                BluetoothPermissionsHelper.showPermissionsDialog$default(BluetoothPermissionsHelper.INSTANCE, currentActivity, "Se requieren permisos de ubicación para escanear dispositivos Bluetooth. ¿Desea ir a la configuración para activarlos?", null, null, 12, null);
                                break;
                            case GPS_ENABLE:
                                BluetoothPermissionsHelper.INSTANCE.openLocationSettings(currentActivity);
                                break;
                            case CAMERA_PERMISSION:
                                BluetoothPermissionsHelper.showPermissionsDialog$default(BluetoothPermissionsHelper.INSTANCE, currentActivity, "Se requiere permiso de cámara para continuar. ¿Desea ir a la configuración para activarlo?", null, null, 12, null);
                                break;
                            case NFC_ENABLE:
                                BluetoothPermissionsHelper.showPermissionsDialog$default(BluetoothPermissionsHelper.INSTANCE, currentActivity, "NFC está desactivado. Por favor, actívalo en la configuración del dispositivo.", null, null, 12, null);
                                break;
                            default:
                                break;
                        }
                        // The snapshot is taken as soon as the helper call returns, before
                        // onDismiss runs.
                        if (clickOnResult != null) {
                            clickOnResult.invoke(PermissionRequestScreenKt.buildPermissionState(currentActivity));
                        }
                    }
                    // onDismiss runs whether or not an activity was found.
                    Function0 dismiss = clickOnDismiss;
                    if (dismiss != null) {
                        dismiss.invoke();
                    }
                    return Unit.INSTANCE;
                }
            }
            final class ButtonContent extends Lambda implements Function3 {
                ButtonContent() {
                    super(3);
                }

                public final void content(RowScope $this$Button, Composer composer2, int flags) {
                    Intrinsics.checkNotNullParameter($this$Button, "$this$Button");
                    if ((flags & 81) == 16 && composer2.getSkipping()) {
                        composer2.skipToGroupEnd();
                        return;
                    }
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(1432032118, flags, -1, "com.example.app.vista.composables.PermissionRequestScreen.<anonymous>.<anonymous> (PermissionRequestScreen.kt:147)");
                    }
                    TextKt.b(type.getButtonText(), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer2, 0, 0, 131070);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                }

                @Override
                public Object invoke(Object obj, Object obj2, Object obj3) {
                    content((RowScope) obj, (Composer) obj2, ((Number) obj3).intValue());
                    return Unit.INSTANCE;
                }
            }
            // The button is disabled only for BLUETOOTH_NOT_SUPPORTED. 805306416 is 6 << 27 for
            // the content lambda plus 48 (6 << 3) for the modifier slot, the same 6 used for
            // defaulted parameters.
            ButtonKt.Button(new OnClick(), SizeKt.h(modifierCompanion, 0.0f, 1, null), type != RequirementDialog.BLUETOOTH_NOT_SUPPORTED, null, null, null, null, null, null, ComposableLambdaKt.composableLambda($composer, 1432032118, true, new ButtonContent()), $composer, 805306416, 504);
            $composer.endNode();
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        ScopeUpdateScope endRestartGroup = $composer.endRestartGroup();
        if (endRestartGroup == null) {
            return;
        }
        // The restart passes activity2, not the resolved activity, so a defaulted activity is
        // looked up from the context again on each recomposition.
        final ComponentActivity restartActivity = activity2;
        final Function1 restartOnResult = onResult2;
        final Function0 restartOnDismiss = onDismiss2;
        final Modifier restartModifier = modifier2;
        // Recomposes this function with the resolved arguments
        final class Restart extends Lambda implements Function2 {
            Restart() {
                super(2);
            }

            public final void recompose(Composer composer2, int flags) {
                PermissionRequestScreenKt.PermissionRequestScreen(type, restartActivity, restartOnResult, restartOnDismiss, restartModifier, composer2, M0_2.a(changed | 1), defaultFlags);
            }

            @Override
            public Object invoke(Object obj, Object obj2) {
                recompose((Composer) obj, ((Number) obj2).intValue());
                return Unit.INSTANCE;
            }
        }
        endRestartGroup.updateScope(new Restart());
    }

    public static final String getTag() {
        return TAG;
    }

    /**
     * Queries every status anew on each call, so every click produces a fresh snapshot rather than
     * a stored one.
     */
    public static final PermissionsState buildPermissionState(ComponentActivity activity) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        BluetoothPermissionsHelper.BluetoothCheckResult bluetoothResult = BluetoothPermissionsHelper.INSTANCE.checkBluetoothState(activity);
        PermissionHelper.Companion permissionHelper = PermissionHelper.Companion;
        boolean cameraGranted = permissionHelper.hasCameraPermission(activity);
        boolean storageGranted = permissionHelper.hasStoragePermissions(activity);
        // A device without NFC yields a null adapter, which maps to unsupported and disabled.
        NfcAdapter nfcAdapter = NfcAdapter.getDefaultAdapter(activity);
        boolean nfcSupported = nfcAdapter != null;
        boolean nfcEnabled = nfcAdapter != null ? nfcAdapter.isEnabled() : false;
        // checkSelfPermission returning 0 means PERMISSION_GRANTED. The location and storage
        // states pair the helper's own answer with separate fine and coarse, and read and write,
        // checks, in that constructor order.
        return new PermissionsState(new BluetoothPermissionState(bluetoothResult.isBluetoothSupported(), bluetoothResult.isBluetoothEnabled(), bluetoothResult.hasBluetoothPermissions()), new LocationPermissionState(bluetoothResult.hasLocationPermission(), ContextCompat.checkSelfPermission(activity, "android.permission.ACCESS_FINE_LOCATION") == 0, ContextCompat.checkSelfPermission(activity, "android.permission.ACCESS_COARSE_LOCATION") == 0), new GpsState(bluetoothResult.isGpsEnabled()), new CameraPermissionState(cameraGranted), new StoragePermissionState(storageGranted, ContextCompat.checkSelfPermission(activity, "android.permission.READ_EXTERNAL_STORAGE") == 0, ContextCompat.checkSelfPermission(activity, "android.permission.WRITE_EXTERNAL_STORAGE") == 0), new NfcState(nfcSupported, nfcEnabled));
    }
}
