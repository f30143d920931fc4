package ui.form;

import Y.o1_2;
import Y.r0_2;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The title starts as null, so getTitle returns null until setTitle is called. values keeps keys
 * in insertion order.
 */
public final class PanelState {
    private final r0_2 state;
    private Map values;

    public PanelState() {
        r0_2 titleState = o1_2.g(null, null, 2, null);
        this.state = titleState;
        this.values = new LinkedHashMap();
    }

    public final String getTitle() {
        return (String) this.state.getValue();
    }

    public final void setTitle(String str) {
        this.state.setValue(str);
    }

    /**
     * Returns the live map, so writes through it skip put's checks.
     */
    public final Map getValues() {
        return this.values;
    }

    /**
     * A repeated key replaces the value and keeps its first position.
     */
    public final void put(String key, Object value) {
        G9.p_2.g(key, "key");
        G9.p_2.g(value, "value");
        this.values.put(key, value);
    }

    public final Object getValue(String key) {
        G9.p_2.g(key, "key");
        return this.values.get(key);
    }

    /**
     * Returns null both for a missing key and for a value that is not a String.
     */
    public final String getString(String key) {
        G9.p_2.g(key, "key");
        Object value = getValue(key);
        if (value instanceof String) {
            return (String) value;
        }
        return null;
    }
}
