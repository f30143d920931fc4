/*
 * Bridges tag reads into shared state. Each call stores the full text, the split fields and the
 * current time in a new NfcState copy that keeps availability and the enabled flag. It then passes
 * the same two values to an optional external callback. The generic invoke casts its arguments and
 * returns Unit.
 */
package app.nfc;

import androidx.compose.runtime.MutableState;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * Internal callback that forwards tag data to both state and external callback.
 */
final class TagReadCallback extends Lambda implements Function2 {
    final MutableState stateHolder;
    final Function2 externalCallback;

    TagReadCallback(MutableState stateHolder, Function2 externalCallback) {
        super(2);
        this.stateHolder = stateHolder;
        this.externalCallback = externalCallback;
    }

    public final void onTagRead(String[] tagArray, String fullData) {
        Intrinsics.checkNotNullParameter(tagArray, "tagArray");
        Intrinsics.checkNotNullParameter(fullData, "fullData");
        MutableState stateHolder = this.stateHolder;
        NfcState state = (NfcState) stateHolder.getValue();
        // State is updated before the external callback runs, so that callback can already read
        // the new values from the holder.
        stateHolder.setValue(state.copy(state.isAvailable(), state.isEnabled(), fullData, tagArray, System.currentTimeMillis()));
        Function2 callback = this.externalCallback;
        if (callback != null) {
            callback.invoke(tagArray, fullData);
        }
    }

    @Override
    public Object invoke(Object tagArray, Object fullData) {
        this.onTagRead((String[])tagArray, (String)fullData);
        return Unit.INSTANCE;
    }
}
