/*
 * Callback that MicClickAction hands to VoiceInput.startListening$default; it adds each string it
 * is given to the end of the shared text state.
 */
package ui.form;

import Y.r0_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

// Appends recognized text to the field, separated by a space
final class AppendTextAction extends Lambda implements Function1 {
    final r0_2 textState;

    AppendTextAction(r0_2 textState) {
        super(1);
        this.textState = textState;
    }

    public final void invoke(String it) {
        Intrinsics.checkNotNullParameter(it, "it");
        r0_2 state = textState;
        // A space goes in only when the state already holds text: "" plus "ab" gives "ab", while
        // "x" plus "ab" gives "x ab".
        SofiaInputMicKt.setText(state, (SofiaInputMicKt.getText(state).length() > 0 ? SofiaInputMicKt.getText(textState) + " " : "") + it);
    }

    @Override
    public Object invoke(Object o) {
        invoke((String) o);
        return Unit.INSTANCE;
    }
}
