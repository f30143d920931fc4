/*
 * Mutable settings object for a factory input: an enabled flag plus callbacks and content lambdas
 * that callers store through setters and read back through getters. Nothing here invokes the
 * callbacks; it only holds them. A reader must therefore check for null before calling any
 * callback whose setter never ran.
 */
package factory.history;

import functions.Callback;
import functions.OnClickListener;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class FactoryInputConfig {
    private Function2 content;
    private boolean enabled;
    private Callback itemContent;
    private Function0 onDismiss;
    private Function1 onInputChanged;
    private Function0 onClear;
    private OnClickListener rowContent;

    /**
     * enabled starts as true, and every other field stays null until its setter runs.
     */
    public FactoryInputConfig() {
        this.enabled = true;
    }

    public final Function2 getContent() {
        return this.content;
    }

    public final boolean isEnabled() {
        return this.enabled;
    }

    public final Callback getItemContent() {
        return this.itemContent;
    }

    public final Function0 getOnDismiss() {
        return this.onDismiss;
    }

    public final Function1 getOnInputChanged() {
        return this.onInputChanged;
    }

    public final Function0 getOnClear() {
        return this.onClear;
    }

    public final OnClickListener getRowContent() {
        return this.rowContent;
    }

    public final void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public final void setItemContent(Callback itemContent) {
        this.itemContent = itemContent;
    }

    public final void setOnDismiss(Function0 onDismiss) {
        this.onDismiss = onDismiss;
    }

    /**
     * The callback is stored as given, so passing null clears one set earlier.
     */
    public final void setOnInputChanged(Function1 onInputChanged) {
        this.onInputChanged = onInputChanged;
    }

    public final void setOnClear(Function0 onClear) {
        this.onClear = onClear;
    }

    public final void setRowContent(OnClickListener rowContent) {
        this.rowContent = rowContent;
    }
}
