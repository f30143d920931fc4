/*
 * Composable that shows a text-type SofiaInput whose trailing icon is a microphone button, with
 * voice results appended to a text state it remembers. That state is seeded from text only when
 * composer2.f() returns Y.m_2.a.a(), and AppendTextAction writes to it after that. Each
 * composition its value goes to SofiaInput as currentText, and SofiaInput's edits and reseeds
 * reach onChanged through ChangeForwarder. RecomposeBlock reruns the function with the resolved
 * text and the same defaults.
 */
package ui.form;

import V.u0_2;

import Y.M0_2;
import Y.Y0_2;
import Y.o1_2;
import Y.r0_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public abstract class SofiaInputMicKt {

    public static final void SofiaInputMic(c.j_2 component, String label, String text, Function1 onChanged,
            Y.m_2 composer, int changed, int defaults) {
        Intrinsics.checkNotNullParameter(component, "component");
        Intrinsics.checkNotNullParameter(label, "label");
        Intrinsics.checkNotNullParameter(onChanged, "onChanged");
        Y.m_2 composer2 = composer.q(702564211);
        String text2;
        // Bit 2 of defaults marks text, the third parameter, as defaulted, and it then becomes "".
        if ((defaults & 4) != 0) {
            text2 = "";
        } else {
            text2 = text;
        }
        if (Y.p_2.H()) {
            Y.p_2.Q(702564211, changed, -1, "com.example.appsofia.ui.theme.form.SofiaInputMic (SofiaInputMic.kt:16)");
        }
        Object remembered = composer2.f();
        Y.m_2.a_2 composerCompanion = Y.m_2.a;
        if (remembered == composerCompanion.a()) {
            remembered = o1_2.g(text2, null, 2, null);
            composer2.J(remembered);
        }
        r0_2 textState = (r0_2) remembered;
        NumberType inputType = NumberType.text;
        // The value is read each composition and passed as currentText; this is how appended voice
        // text reaches SofiaInput, which reseeds its own state when its currentText check returns
        // true.
        String currentText = getStateText(textState);
        final class MicButton extends Lambda implements Function2 {
            MicButton() {
                super(2);
            }

            public final void invoke(Y.m_2 composer3, int i) {
                if ((i & 0xb) == 2 && composer3.t()) {
                    composer3.z();
                    return;
                }
                if (Y.p_2.H()) {
                    Y.p_2.Q(-1149667239, i, -1,
                            "com.example.appsofia.ui.theme.form.SofiaInputMic.<anonymous> (SofiaInputMic.kt:27)");
                }
                // Mask 30 defaults the second to fifth arguments, and 196608 (0x30000) is the
                // changed value sent with the icon content from SofiaInputMicSingletons.
                u0_2.b(new MicClickAction(component, textState), null, false, null, null,
                        SofiaInputMicSingletons.INSTANCE.getIconContent(), composer3, 196608, 30);
                if (Y.p_2.H()) {
                    Y.p_2.P();
                }
            }

            @Override
            public Object invoke(Object o, Object o1) {
                invoke((Y.m_2) o, ((Number) o1).intValue());
                return Unit.INSTANCE;
            }
        }
        g0.a_2 micButton = g0.c_2.b(composer2, -1149667239, true, new MicButton());
        boolean onChangedChanged = composer2.T(onChanged);
        Object rememberedHandler = composer2.f();
        // ChangeForwarder is rebuilt only when the onChanged check returns true or nothing is
        // stored yet; it passes each string straight to onChanged.
        if (onChangedChanged || rememberedHandler == composerCompanion.a()) {
            final class ChangeForwarder extends Lambda implements Function1 {
                ChangeForwarder() {
                    super(1);
                }

                public final void invoke(String it) {
                    Intrinsics.checkNotNullParameter(it, "it");
                    onChanged.invoke(it);
                }

                @Override
                public Object invoke(Object o) {
                    invoke((String) o);
                    return Unit.INSTANCE;
                }
            }
            rememberedHandler = new ChangeForwarder();
            composer2.J(rememberedHandler);
        }
        // Defaults 153 sets bits 0, 3, 4 and 7, so value, enabled, modifier and textStyle take
        // SofiaInput's defaults and the null, false and null given here are ignored. changed keeps
        // the caller's label slot (0x70) and fills the type (0x180) and trailingIcon (0x30000)
        // slots as a default would.
        SofiaInputKt.SofiaInput(null, label, inputType, false, null, micButton, currentText, null,
                (Function1) rememberedHandler, composer2, changed & 0x70 | 0x30180, 153);
        if (Y.p_2.H()) {
            Y.p_2.P();
        }
        Y0_2 endScope = composer2.w();
        if (endScope == null) {
            return;
        }
        String text3 = text2;
        final class RecomposeBlock extends Lambda implements Function2 {
            RecomposeBlock() {
                super(2);
            }

            public final void invoke(Y.m_2 composer3, int i) {
                SofiaInputMicKt.SofiaInputMic(component, label, text3, onChanged, composer3, M0_2.a(changed | 1), defaults);
            }

            @Override
            public Object invoke(Object o, Object o1) {
                invoke((Y.m_2) o, ((Number) o1).intValue());
                return Unit.INSTANCE;
            }
        }
        endScope.a(new RecomposeBlock());
    }

    /**
     * The cast requires the state to hold a String; getText and setText are the public wrappers
     * that AppendTextAction uses.
     */
    private static final String getStateText(r0_2 state) {
        return (String) state.getValue();
    }

    private static final void setStateText(r0_2 state, String text) {
        state.setValue(text);
    }

    public static final String getText(r0_2 state) {
        return getStateText(state);
    }

    public static final void setText(r0_2 state, String text) {
        setStateText(state, text);
    }
}
