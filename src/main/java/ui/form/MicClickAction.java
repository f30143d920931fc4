/*
 * Click handler for the microphone button built by SofiaInputMic; each click starts VoiceInput
 * listening on the given component, and AppendTextAction adds the results to the shared text
 * state.
 */
package ui.form;

import Y.r0_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import voice.VoiceInput;

final class MicClickAction extends Lambda implements Function0 {
    final c.j_2 component;
    final r0_2 textState;

    MicClickAction(c.j_2 component, r0_2 textState) {
        super(0);
        this.component = component;
        this.textState = textState;
    }

    public final void onClick() {
        VoiceInput.startListening$default(component, null, new AppendTextAction(textState), 1, null);
    }

    @Override
    public Object invoke() {
        onClick();
        return Unit.INSTANCE;
    }
}
