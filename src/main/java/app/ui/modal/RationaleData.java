package app.ui.modal;

import Y.o1_2;
import Y.r0_2;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

/**
 * Holds the shown flag and the message. The message may not be null, and because no setter exists
 * for it, it keeps its constructed value.
 */
public final class RationaleData {
    private final r0_2 shown;
    private final r0_2 message;

    public RationaleData(boolean shown, String message) {
        Intrinsics.checkNotNullParameter(message, "message");
        this.shown = o1_2.g(shown, null, 2, null);
        this.message = o1_2.g(message, null, 2, null);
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
        // Example: mask 3 gives (false, "Requiere permisos"), which is the form
        // rememberRationaleData uses.
        this(
                (defaultMask & 1) != 0 ? false : shown,
                (defaultMask & 2) != 0 ? "Requiere permisos" : message
        );
    }
}
