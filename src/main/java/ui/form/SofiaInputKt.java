/*
 * Composable text field with a label, filtering by NumberType, and an optional trailing icon laid
 * out in a row. SofiaInput keeps its text in a remembered state, seeded from currentText or value
 * and reported through onValueChange. A remembered ValueChangeHandler filters each edit before it
 * writes that state, and FocusChangeHandler empties an invalid number when focus leaves. Parameter
 * changes are tracked in three-bit slots of $dirty so the body can be skipped, and RecomposeBlock
 * reruns the function with the resolved arguments.
 */
package ui.form;

import A.T_2;
import A.V_2;
import A.W_2;

import R0.O_2;

import V.O1_2;
import V.W0_2;

import Y.E1_2;
import Y.M0_2;
import Y.Y0_2;
import Y.o1_2;
import Y.r0_2;

import android.content.Context;
import android.widget.Toast;

import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt;

import app.logging.DebugLog;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Ref;

public abstract class SofiaInputKt {

    /**
     * Bit i of defaults marks parameter i as defaulted, e.g. 1 for value, 8 for enabled, 0x40 for
     * currentText and 0x100 for onValueChange; each parameter also owns a three-bit slot in
     * changed, starting at bit 1 (value 0xe, label 0x70, up to onValueChange 0xe000000).
     */
    public static final void SofiaInput(String value, String label, NumberType type, boolean enabled,
            androidx.compose.ui.d_2 modifier, Function2 trailingIcon, String currentText, O_2 textStyle,
            Function1 onValueChange, Y.m_2 composer, int changed, int defaults) {
        int $dirty = changed;
        Intrinsics.checkNotNullParameter(label, "label");
        Intrinsics.checkNotNullParameter(type, "type");
        Intrinsics.checkNotNullParameter(onValueChange, "onValueChange");
        Y.m_2 composer2 = composer.q(994366549);
        int valueDefault = defaults & 1;
        String value2;
        if (valueDefault != 0) {
            // A defaulted parameter sets its slot to 6. When the caller left the slot at 0, it
            // becomes 4 if composer2.T returns true and 2 if it returns false. A slot the caller
            // already filled is kept as is.
            $dirty = changed | 6;
            value2 = value;
        } else if ((changed & 0xe) == 0) {
            value2 = value;
            $dirty = (composer2.T(value) ? 4 : 2) | changed;
        } else {
            value2 = value;
        }
        if ((defaults & 2) != 0) {
            $dirty |= 0x30;
        } else if ((changed & 0x70) == 0) {
            $dirty |= composer2.T(label) ? 32 : 16;
        }
        if ((defaults & 4) != 0) {
            $dirty |= 0x180;
        } else if ((changed & 0x380) == 0) {
            $dirty |= composer2.T(type) ? 256 : 128;
        }
        int enabledDefault = defaults & 8;
        if (enabledDefault != 0) {
            $dirty |= 0xc00;
        } else if ((changed & 0x1c00) == 0) {
            // enabled is a primitive, so its slot at bits 10-12 is filled through composer2.c
            // rather than T; 2048 and 1024 are that slot's 4 and 2.
            $dirty |= composer2.c(enabled) ? 2048 : 1024;
        }
        int modifierDefault = defaults & 0x10;
        androidx.compose.ui.d_2 modifier2;
        if (modifierDefault != 0) {
            $dirty |= 0x6000;
            modifier2 = modifier;
        } else if ((0xe000 & changed) == 0) {
            modifier2 = modifier;
            $dirty |= composer2.T(modifier) ? 16384 : 8192;
        } else {
            modifier2 = modifier;
        }
        int trailingIconDefault = defaults & 0x20;
        Function2 trailingIcon2;
        if (trailingIconDefault != 0) {
            $dirty |= 0x30000;
            trailingIcon2 = trailingIcon;
        } else {
            trailingIcon2 = trailingIcon;
            if ((changed & 0x70000) == 0) {
                // The two function parameters, trailingIcon and onValueChange, are checked with
                // composer2.l instead; for onValueChange, 67108864 and 33554432 are the slot's 4
                // and 2 moved to bits 25-27.
                $dirty |= composer2.l(trailingIcon) ? 131072 : 65536;
            }
        }
        int currentTextDefault = defaults & 0x40;
        if (currentTextDefault != 0) {
            $dirty |= 0x180000;
        } else if ((changed & 0x380000) == 0) {
            $dirty |= composer2.T(currentText) ? 1048576 : 524288;
        }
        int textStyleDefault = defaults & 0x80;
        if (textStyleDefault != 0) {
            $dirty |= 0xc00000;
        } else if ((changed & 0x1c00000) == 0) {
            $dirty |= composer2.T(textStyle) ? 8388608 : 4194304;
        }
        if ((defaults & 0x100) != 0) {
            $dirty |= 100663296;
        } else if ((0xe000000 & changed) == 0) {
            $dirty |= composer2.l(onValueChange) ? 67108864 : 33554432;
        }
        String currentText2;
        O_2 textStyle2;
        // Nothing changed since the last composition: skip this group
        if ((0xb6db6db & $dirty) == 38347922 && composer2.t()) {
            composer2.z();
            // No defaults are applied on this path, so the raw arguments are passed on, together
            // with the same defaults mask, through RecomposeBlock.
            currentText2 = currentText;
            textStyle2 = textStyle;
        } else {
            // Defaults are filled in only here: value "", enabled true, the companion modifier,
            // and null for trailingIcon, currentText and textStyle.
            if (valueDefault != 0) {
                value2 = "";
            }
            if (enabledDefault != 0) {
                enabled = true;
            }
            if (modifierDefault != 0) {
                modifier2 = androidx.compose.ui.d_2.a_5;
            }
            if (trailingIconDefault != 0) {
                trailingIcon2 = null;
            }
            if (currentTextDefault != 0) {
                currentText2 = null;
            } else {
                currentText2 = currentText;
            }
            textStyle2 = textStyleDefault != 0 ? null : textStyle;
            if (Y.p_2.H()) {
                Y.p_2.Q(994366549, $dirty, -1, "com.example.appsofia.ui.theme.form.SofiaInput (SofiaInput.kt:61)");
            }
            // A value provided by the enclosing form takes precedence over the parameter
            Boolean localEnabled = (Boolean) composer2.A(SofiaFormLocals.getSofiaLocal());
            boolean enabledValue;
            // A null falls back to the resolved enabled, which is true when defaulted; a non-null
            // value wins even over an explicit false.
            if (localEnabled != null) {
                enabledValue = localEnabled;
            } else {
                enabledValue = enabled;
            }
            // The state is rebuilt when the currentText check returns true or composer2.f()
            // returns Y.m_2.a.a(); each rebuild calls onValueChange with the seed, so the caller
            // learns the starting text.
            boolean currentTextChanged = composer2.T(currentText2);
            Object remembered = composer2.f();
            if (currentTextChanged || remembered == Y.m_2.a.a()) {
                String initialText;
                // currentText wins over value: value "5" with a null currentText seeds "5", while
                // currentText "7" seeds "7" whatever value is.
                if (currentText2 == null) {
                    initialText = value2;
                } else {
                    initialText = currentText2;
                }
                onValueChange.invoke(initialText);
                r0_2 newState = o1_2.g(initialText, null, 2, null);
                composer2.J(newState);
                remembered = newState;
            }
            r0_2 textState = (r0_2) remembered;
            A.b_2 arrangement = A.b_2.a;
            A.b_2.e_2 horizontalArrangement = arrangement.g();
            l0.c_2.a_2 alignmentCompanion = l0.c_2.a;
            I0.F_2 measurePolicy = T_2.b(horizontalArrangement, alignmentCompanion.l(), composer2, 0);
            int keyHash = Y.j_2.a(composer2, 0);
            Y.y_2 localMap = composer2.E();
            androidx.compose.ui.d_2 materialized = androidx.compose.ui.c_2.e(composer2, modifier2);
            K0.g_2.a_2 nodeCompanion = K0.g_2.a_5;
            Function0 factory = nodeCompanion.a();
            // The node steps run in a fixed order: create with the factory or reuse, then the
            // measure policy, local map, key hash and materialized modifier; the icon row below
            // repeats the same order.
            if (composer2.u() == null) {
                Y.j_2.c();
            }
            composer2.s();
            if (composer2.n()) {
                composer2.N(factory);
            } else {
                composer2.G();
            }
            Y.m_2 updater = E1_2.a(composer2);
            E1_2.b(updater, measurePolicy, nodeCompanion.c());
            E1_2.b(updater, localMap, nodeCompanion.e());
            Function2 setKeyHash = nodeCompanion.b();
            if (updater.n() || !Intrinsics.areEqual(updater.f(), keyHash)) {
                updater.J(keyHash);
                updater.g(keyHash, setKeyHash);
            }
            E1_2.b(updater, materialized, nodeCompanion.d());
            W_2 rowScope = W_2.a;
            // Created through i0.b_2.e with an empty key array and InitialFalseState as
            // initializer, so the flag starts false.
            r0_2 wasFocused = (r0_2) i0.b_2.e(new Object[0], null, null, InitialFalseState.INSTANCE, composer2, 3080, 6);
            // The context is held in a Ref.ObjectRef so the local FocusChangeHandler class can
            // reach it to show toasts, casting it back to Context at that point.
            Ref.ObjectRef contextRef = new Ref.ObjectRef();
            contextRef.element = composer2.A(AndroidCompositionLocals_androidKt.g());
            androidx.compose.ui.d_2.a_2 modifierCompanion = androidx.compose.ui.d_2.a_5;
            // Validates the number once the field loses focus
            final class FocusChangeHandler extends Lambda implements Function1 {
                FocusChangeHandler() {
                    super(1);
                }

                /**
                 * An event whose g() is true only records that the field was focused. Validation
                 * runs on a later event where g() is false, the text passes the P9.n_2.n check and
                 * wasFocused is still true.
                 */
                public final void invoke(q0.l_2 it) {
                    Intrinsics.checkNotNullParameter(it, "it");
                    if (it.g()) {
                        SofiaInputKt.setFlag(wasFocused, true);
                        return;
                    }
                    if (!P9.n_2.n(SofiaInputKt.getText(textState)) && !it.g() && SofiaInputKt.getFlag(wasFocused)) {
                        // The flag is reset before validating, so a further unfocused event with
                        // no new focus does nothing.
                        SofiaInputKt.setFlag(wasFocused, false);
                        DebugLog.logger.log("Focus change: " + SofiaInputKt.getText(textState));
                        NumberType numberType = type;
                        // An integer field whose text P9.n_2.g answers with null is emptied and
                        // shows a long toast; a decimal field does the same with P9.n_2.f, and a
                        // text field is never changed here.
                        if (numberType == NumberType.integer) {
                            if (P9.n_2.g(SofiaInputKt.getText(textState)) == null) {
                                SofiaInputKt.setText(textState, "");
                                Toast.makeText((Context) contextRef.element, "El número ingresado debe ser un entero", 1).show();
                                return;
                            }
                        } else if (numberType == NumberType.decimal && P9.n_2.f(SofiaInputKt.getText(textState)) == null) {
                            SofiaInputKt.setText(textState, "");
                            Toast.makeText((Context) contextRef.element, "El número ingresado debe ser decimal válido", 1).show();
                        }
                    }
                }

                @Override
                public Object invoke(Object o) {
                    invoke((q0.l_2) o);
                    return Unit.INSTANCE;
                }
            }
            androidx.compose.ui.d_2 focusedModifier = androidx.compose.ui.focus.b_2.a(
                    V_2.b(rowScope, modifierCompanion, 1.0F, false, 2, null), new FocusChangeHandler());
            O_2 style = ((O_2) composer2.A(O1_2.d())).I(textStyle2);
            String text = getStateText(textState);
            boolean isNumeric;
            // isNumeric is true for the integer and decimal types only, and it is the eighteenth
            // argument to W0_2.b.
            switch (type) {
                case integer:
                case decimal:
                    isNumeric = true;
                    break;
                default:
                    isNumeric = false;
                    break;
            }
            I.x_2 defaultKeyboardOptions = I.x_2.g.a();
            int keyboardType;
            switch (type) {
                case integer:
                    keyboardType = X0.y_2.b.d();
                    break;
                case decimal:
                    keyboardType = X0.y_2.b.d();
                    break;
                default:
                    keyboardType = X0.y_2.b.h();
                    break;
            }
            // Mask 123 sets bits 0, 1 and 3 to 6 and leaves bit 2 clear, so only the third
            // argument, keyboardType, comes from this call and the rest are defaulted.
            I.x_2 keyboardOptions = I.x_2.c(defaultKeyboardOptions, 0, null, keyboardType, 0, null, null, null, 123, null);
            // The non-short-circuit | runs all three checks every time; the handler is rebuilt if
            // any of them returns true or nothing is stored yet.
            boolean handlerInputsChanged = composer2.T(type) | composer2.T(textState) | composer2.T(onValueChange);
            Object rememberedHandler = composer2.f();
            if (handlerInputsChanged || rememberedHandler == Y.m_2.a.a()) {
                // Rejects input that is not a valid number for the field's type,
                // unless it is empty or starts with '-' or '.'
                final class ValueChangeHandler extends Lambda implements Function1 {
                    ValueChangeHandler() {
                        super(1);
                    }

                    public final void invoke(String it) {
                        Intrinsics.checkNotNullParameter(it, "it");
                        // Empty input and input starting with '-' or '.' skip the type checks, so
                        // the field can be cleared and "-" is accepted even in an integer field.
                        if (it.length() > 0 && it.charAt(0) != '-' && it.charAt(0) != '.') {
                            NumberType numberType = type;
                            // An integer field drops the edit when any P9.n_2.x check on '-', '.'
                            // or ',' is true, or when P9.n_2.g returns null. A decimal field drops
                            // it when P9.n_2.f returns null, and a text field is never filtered.
                            if (numberType == NumberType.integer
                                    ? P9.n_2.x(it, '-', false, 2, null) || P9.n_2.x(it, '.', false, 2, null)
                                    || P9.n_2.x(it, ',', false, 2, null) || P9.n_2.g(it) == null
                                    : numberType == NumberType.decimal && P9.n_2.f(it) == null) {
                                // A dropped edit leaves textState untouched and onValueChange
                                // uncalled, so the text passed to W0_2.b stays the same.
                                return;
                            }
                        }
                        SofiaInputKt.setText(textState, it);
                        onValueChange.invoke(it);
                    }

                    @Override
                    public Object invoke(Object o) {
                        invoke((String) o);
                        return Unit.INSTANCE;
                    }
                }
                rememberedHandler = new ValueChangeHandler();
                composer2.J(rememberedHandler);
            }
            Function1 valueChangeHandler = (Function1) rememberedHandler;
            int labelDirty = $dirty;
            final class LabelContent extends Lambda implements Function2 {
                LabelContent() {
                    super(2);
                }

                public final void invoke(Y.m_2 composer3, int i) {
                    if ((i & 0xb) == 2 && composer3.t()) {
                        composer3.z();
                        return;
                    }
                    if (Y.p_2.H()) {
                        Y.p_2.Q(-474024749, i, -1,
                                "com.example.appsofia.ui.theme.form.SofiaInput.<anonymous>.<anonymous> (SofiaInput.kt:122)");
                    }
                    // labelDirty >> 3 & 0xe moves label's slot from bits 4-6 to bits 1-3; a
                    // defaulted label's 0x30 becomes 6.
                    O1_2.b(label, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer3,
                            labelDirty >> 3 & 0xe, 0, 131070);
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
            W0_2.b(text, valueChangeHandler, focusedModifier, enabledValue, false, style,
                    g0.c_2.b(composer2, -474024749, true, new LabelContent()), null, null, null, null, null, null, false,
                    null, keyboardOptions, null, isNumeric, 0, 0, null, null, null, composer2, 1572864, 0, 0, 8224656);
            // The group keyed -1686815739 is opened whether or not an icon is drawn, and it pairs
            // with composer2.Q() after the if.
            composer2.e(-1686815739);
            if (trailingIcon2 != null) {
                // Mask 14 keeps only the first float, d1.h_2.m(10), as given and defaults the
                // three 0.0F arguments.
                androidx.compose.ui.d_2 iconModifier = androidx.compose.foundation.layout.o_2.m(modifierCompanion,
                        d1.h_2.m(10), 0.0F, 0.0F, 0.0F, 14, null);
                I0.F_2 iconMeasurePolicy = T_2.b(arrangement.g(), alignmentCompanion.l(), composer2, 0);
                int iconKeyHash = Y.j_2.a(composer2, 0);
                Y.y_2 iconLocalMap = composer2.E();
                androidx.compose.ui.d_2 iconMaterialized = androidx.compose.ui.c_2.e(composer2, iconModifier);
                Function0 iconFactory = nodeCompanion.a();
                if (composer2.u() == null) {
                    Y.j_2.c();
                }
                composer2.s();
                if (composer2.n()) {
                    composer2.N(iconFactory);
                } else {
                    composer2.G();
                }
                Y.m_2 iconUpdater = E1_2.a(composer2);
                E1_2.b(iconUpdater, iconMeasurePolicy, nodeCompanion.c());
                E1_2.b(iconUpdater, iconLocalMap, nodeCompanion.e());
                Function2 setIconKeyHash = nodeCompanion.b();
                if (iconUpdater.n() || !Intrinsics.areEqual(iconUpdater.f(), iconKeyHash)) {
                    iconUpdater.J(iconKeyHash);
                    iconUpdater.g(iconKeyHash, setIconKeyHash);
                }
                E1_2.b(iconUpdater, iconMaterialized, nodeCompanion.d());
                // $dirty >> 15 & 0xe moves trailingIcon's slot from bits 16-18 to bits 1-3, so a
                // defaulted 0x30000 becomes 6.
                trailingIcon2.invoke(composer2, $dirty >> 15 & 0xe);
                composer2.R();
            }
            composer2.Q();
            composer2.R();
            if (Y.p_2.H()) {
                Y.p_2.P();
            }
        }
        // When composer2.w() returns a scope, RecomposeBlock reruns SofiaInput with the resolved
        // arguments, changed | 1 through M0_2.a, and the original defaults, so defaulted
        // parameters are filled again on that run.
        Y0_2 endScope = composer2.w();
        if (endScope == null) {
            return;
        }
        String value3 = value2;
        boolean enabled2 = enabled;
        androidx.compose.ui.d_2 modifier3 = modifier2;
        Function2 trailingIcon3 = trailingIcon2;
        String currentText3 = currentText2;
        O_2 textStyle3 = textStyle2;
        final class RecomposeBlock extends Lambda implements Function2 {
            RecomposeBlock() {
                super(2);
            }

            public final void invoke(Y.m_2 composer3, int i) {
                SofiaInputKt.SofiaInput(value3, label, type, enabled2, modifier3, trailingIcon3, currentText3, textStyle3,
                        onValueChange, composer3, M0_2.a(changed | 1), defaults);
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
     * The cast requires the state to hold a String or null.
     */
    private static final String getStateText(r0_2 state) {
        return (String) state.getValue();
    }

    private static final void setStateText(r0_2 state, String text) {
        state.setValue(text);
    }

    /**
     * Unboxing throws NullPointerException if the state holds null; wasFocused starts at false
     * through InitialFalseState.
     */
    private static final boolean getStateFlag(r0_2 state) {
        return (Boolean) state.getValue();
    }

    private static final void setStateFlag(r0_2 state, boolean flag) {
        state.setValue(flag);
    }

    /**
     * Public wrappers that FocusChangeHandler and ValueChangeHandler call through SofiaInputKt.
     */
    public static final String getText(r0_2 state) {
        return getStateText(state);
    }

    public static final void setText(r0_2 state, String text) {
        setStateText(state, text);
    }

    public static final boolean getFlag(r0_2 state) {
        return getStateFlag(state);
    }

    public static final void setFlag(r0_2 state, boolean flag) {
        setStateFlag(state, flag);
    }
}
