/*
 * Holds the observable state of the permission-rationale modal: whether it is shown and its
 * message, each kept in a Compose MutableState with structural equality. Only shown can change
 * after construction. The mask constructor supplies false and "Requiere permisos" as defaults.
 */
package app.ui.modal;

import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.SnapshotStateKt;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class RationaleData {
    private final MutableState shown;
    private final MutableState message;

    public RationaleData(boolean shown, String message) {
        Intrinsics.checkNotNullParameter(message, "message");
        // With structural equality, writing a value equal to the current one doesn't notify
        // readers, so repeated setShown(false) calls cause no recomposition.
        this.shown = SnapshotStateKt.mutableStateOf(shown, SnapshotStateKt.structuralEqualityPolicy());
        this.message = SnapshotStateKt.mutableStateOf(message, SnapshotStateKt.structuralEqualityPolicy());
    }

    public final boolean isShown() {
        return (Boolean) this.shown.getValue();
    }

    public final String getMessage() {
        return (String) this.message.getValue();
    }

    public final void setShown(boolean value) {
        this.shown.setValue(value);
    }

    // Default-argument bridge: set bits in defaultMask select the default values.
    public RationaleData(boolean shown, String message, int defaultMask, DefaultConstructorMarker marker) {
        // rememberRationaleData passes mask 3 with a null message, so both defaults apply and the
        // null never reaches the message check.
        this(
                (defaultMask & 1) != 0 ? false : shown,
                (defaultMask & 2) != 0 ? "Requiere permisos" : message
        );
    }
}
