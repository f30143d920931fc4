/*
 * Keeps a form panel's title in Compose snapshot state, so composables reading getTitle see later
 * setTitle calls. Other values go into a plain insertion-ordered map that snapshot state does not
 * track. put and the getters all use that one map, and getString narrows a lookup to String.
 */
package ui.form;

import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.SnapshotStateKt;

import java.util.LinkedHashMap;
import java.util.Map;

public final class PanelState {
    private final MutableState state;
    private Map values;

    public PanelState() {
        // The title starts as null, and structural equality treats setting an equal string again
        // as no change.
        this.state = SnapshotStateKt.mutableStateOf(null, SnapshotStateKt.structuralEqualityPolicy());
        this.values = new LinkedHashMap();
    }

    public final String getTitle() {
        return (String) this.state.getValue();
    }

    public final void setTitle(String title) {
        this.state.setValue(title);
    }

    public final Map getValues() {
        return this.values;
    }

    public final void put(String key, Object value) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(key, "key");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(value, "value");
        this.values.put(key, value);
    }

    public final Object getValue(String key) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(key, "key");
        return this.values.get(key);
    }

    public final String getString(String key) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(key, "key");
        Object value = getValue(key);
        // Returns null both for a missing key and for a value of another type, such as an Integer.
        if (value instanceof String) {
            return (String) value;
        }
        return null;
    }
}
