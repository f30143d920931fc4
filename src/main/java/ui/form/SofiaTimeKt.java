/*
 * Draws a time field backed by a SofiaTimeState plus a dialog for picking the time, and creates
 * that state. SofiaTime keeps a remembered Boolean flag for whether the dialog is open, and
 * changes it only through updatePickerOpen. Focusing the field sets the flag, and confirm, dismiss
 * or a dismiss request clear it. While the dialog is open, a picker value is built from the
 * state's hour and minute. Confirming writes the picker's values back through setTime, which
 * updates the shown text and fires the state's callback. rememberSofiaTimeState supplies the state
 * and keeps the same instance across recompositions.
 */
package ui.form;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;
import kotlin.text.StringsKt;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.ScopeUpdateScope;
import androidx.compose.runtime.SnapshotStateKt;
import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import V.M1_2;
import V.O1_2;
import V.S1_2;
import V.V1_2;
import V.d_2;
import V.k_2;

import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.focus.FocusChangedModifierKt;
import androidx.compose.ui.platform.CompositionLocalsKt;

import java.util.Calendar;

public abstract class SofiaTimeKt {
    /**
     * changed carries a force bit plus three bits per parameter: state, label, modifier and
     * enabled, from the second bit upward. In defaults, bits 1, 2, 4 and 8 mark that the caller
     * omitted state, label, modifier or enabled.
     */
    public static final void SofiaTime(final SofiaTimeState state, final String label, Modifier modifier, boolean enabled, Composer composer, final int changed, final int defaults) {
        int dirty;
        Intrinsics.checkNotNullParameter(state, "state");
        Intrinsics.checkNotNullParameter(label, "label");
        Composer restartComposer = composer.startRestartGroup(29298010);
        // Each block fills one parameter's slot in dirty. An omitted parameter is marked static, a
        // slot the caller already filled is kept, and otherwise the composer compares the value
        // with the last call: a changed state adds 4 and an equal one adds 2.
        if ((defaults & 1) != 0) {
            dirty = changed | 6;
        } else if ((changed & 14) == 0) {
            dirty = changed | (restartComposer.changed(state) ? 4 : 2);
        } else {
            dirty = changed;
        }
        if ((defaults & 2) != 0) {
            dirty |= 48;
        } else if ((changed & 112) == 0) {
            dirty |= restartComposer.changed(label) ? 32 : 16;
        }
        int modifierDefault = defaults & 4;
        if (modifierDefault != 0) {
            dirty |= 384;
        } else if ((changed & 896) == 0) {
            dirty |= restartComposer.changed(modifier) ? 256 : 128;
        }
        int enabledDefault = defaults & 8;
        if (enabledDefault != 0) {
            dirty |= 3072;
        } else if ((changed & 7168) == 0) {
            dirty |= restartComposer.changed(enabled) ? 2048 : 1024;
        }
        // 5851 keeps the force bit and two bits of each slot, and 1170 (2|16|128|1024) is the
        // pattern where every parameter reads unchanged. Only then, and only if the composer
        // allows skipping, is the body skipped. Any changed argument or the force bit draws it
        // again.
        if ((dirty & 5851) != 1170 || !restartComposer.getSkipping()) {
            // Defaults are applied only on the drawing path: an omitted modifier becomes
            // Modifier.Companion and an omitted enabled becomes true.
            if (modifierDefault != 0) {
                modifier = Modifier.Companion;
            }
            if (enabledDefault != 0) {
                enabled = true;
            }
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(29298010, dirty, -1, "com.example.app.ui.theme.form.SofiaTime (SofiaTime.kt:28)");
            }
            // The open flag is remembered once per call site and starts false, so the dialog is
            // closed on first display and keeps its state across recompositions.
            Object remembered = restartComposer.rememberedValue();
            Composer.Companion companion = Composer.Companion;
            if (remembered == companion.getEmpty()) {
                remembered = SnapshotStateKt.mutableStateOf$default(Boolean.FALSE, null, 2, null);
                restartComposer.updateRememberedValue(remembered);
            }
            final MutableState mutableStateHolder = (MutableState) remembered;
            // The loader is rebuilt whenever a different state object arrives, so it never reads a
            // stale state.
            boolean stateChanged = restartComposer.changed(state);
            Object initialTimeLoader = restartComposer.rememberedValue();
            if (stateChanged || initialTimeLoader == companion.getEmpty()) {
                initialTimeLoader = new Function0() {
                    // Seeds hour and minute from the initial time text, if one was given
                    public final void restoreInitialTime() {
                        Calendar calendar;
                        String str = state.getTime();
                        // Blank text and the literal "null" count as no initial time. Text that
                        // fails to parse gives a null Calendar and then 0 for hour and minute, so
                        // "abc" becomes 00:00, while "14:05" gives hour 14 and minute 5. In both
                        // cases setTime also fires the callback.
                        if (str != null && !StringsKt.isBlank(str) && !Intrinsics.areEqual(state.getTime(), "null")) {
                            SofiaTimeState f_ = state;
                            calendar = SofiaTimeState.parseTime$default(f_, f_.getTime(), null, 2, null);
                            state.setTime(calendar != null ? calendar.get(11) : 0, calendar != null ? calendar.get(12) : 0);
                        }
                    }

                    @Override
                    public Object invoke() {
                        restoreInitialTime();
                        return Unit.INSTANCE;
                    }
                };
                restartComposer.updateRememberedValue(initialTimeLoader);
            }
            // The loader is only handed to SofiaFormKt.runOnOpen here, not called directly.
            SofiaFormKt.runOnOpen((Function0) initialTimeLoader, restartComposer, 0);
            final Ref.ObjectRef index = new Ref.ObjectRef();
            // The focus manager is read from LocalFocusManager during composition and held in a
            // Ref so the focus listener can reach it later.
            index.element = restartComposer.consume(CompositionLocalsKt.getLocalFocusManager());
            String timeText = state.getTimeText();
            // Focusing the field opens the picker dialog instead of the keyboard
            Function1 focusListener = new Function1() {
                public final void onFocusChanged(q0.l_2 it) {
                    Intrinsics.checkNotNullParameter(it, "it");
                    // When it.g() is true, the open flag is set first, and then q0.e_2.c is called
                    // on the stored focus manager with false.
                    if (it.g()) {
                        SofiaTimeKt.updatePickerOpen(mutableStateHolder, true);
                        q0.e_2.c((q0.e_2) index.element, false, 1, null);
                    }
                }

                @Override
                public Object invoke(Object o) {
                    onFocusChanged((q0.l_2) o);
                    return Unit.INSTANCE;
                }
            };
            // The field fills the width under the caller's modifier, with the focus listener added
            // on top of it.
            Modifier hours = FocusChangedModifierKt.onFocusChanged(SizeKt.fillMaxWidth$default(modifier, 0.0f, 1, null), focusListener);
            // IgnoreText is the second argument to M1_2.a and drops any string it receives, so the
            // shown text changes only when setTime rewrites timeText.
            IgnoreText ignoreText = IgnoreText.INSTANCE;
            final int dirtyFlags = dirty;
            ComposableLambda labelLambda = ComposableLambdaKt.composableLambda(restartComposer, -1453479626, true, new Function2() {
                public final void render(Composer innerComposer, int innerChanged) {
                    if ((innerChanged & 11) == 2 && innerComposer.getSkipping()) {
                        innerComposer.skipToGroupEnd();
                        return;
                    }
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-1453479626, innerChanged, -1, "com.example.app.ui.theme.form.SofiaTime.<anonymous> (SofiaTime.kt:50)");
                    }
                    // Shifting right by 3 moves label's slot into the first slot, and 14 keeps its
                    // three bits, so an unchanged label (16) becomes 2.
                    O1_2.b(label, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, innerComposer, (dirtyFlags >> 3) & 14, 0, 131070);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                }

                @Override
                public Object invoke(Object o, Object o2) {
                    render((Composer) o, ((Number) o2).intValue());
                    return Unit.INSTANCE;
                }
            });
            // Only the enabled slot of dirty (mask 7168) is merged into the fixed flags, passing
            // on whether enabled changed.
            M1_2.a(timeText, ignoreText, hours, enabled, true, null, labelLambda, null, null, SofiaTimeSingletons.INSTANCE.getDateLambda(), null, null, null, false, null, null, null, false, 0, 0, null, null, null, restartComposer, (dirty & 7168) | 806903856, 0, 0, 8388000);
            // Time picker dialog
            if (isPickerOpen(mutableStateHolder)) {
                // index2 holds the picker state built from the current hour and minute. The
                // confirm button and the dialog body read it through this Ref.
                final Ref.ObjectRef index2 = new Ref.ObjectRef();
                // Built on every composition while the dialog is open, from the hour and minute
                // currently in state.
                index2.element = S1_2.b0(state.getHour(), state.getMinute(), false, restartComposer, 0, 4);
                // Rebuilt when the flag holder changes, so closing always targets the holder this
                // call uses.
                boolean pickerStateChanged = restartComposer.changed(mutableStateHolder);
                Object dismissRequest = restartComposer.rememberedValue();
                if (pickerStateChanged || dismissRequest == companion.getEmpty()) {
                    dismissRequest = new Function0() {
                        public final void closePicker() {
                            SofiaTimeKt.updatePickerOpen(mutableStateHolder, false);
                        }

                        @Override
                        public Object invoke() {
                            closePicker();
                            return Unit.INSTANCE;
                        }
                    };
                    restartComposer.updateRememberedValue(dismissRequest);
                }
                ComposableLambda confirmButton = ComposableLambdaKt.composableLambda(restartComposer, 1107465965, true, new Function2() {
                    public final void render(Composer innerComposer, int innerChanged) {
                        if ((innerChanged & 11) == 2 && innerComposer.getSkipping()) {
                            innerComposer.skipToGroupEnd();
                            return;
                        }
                        if (ComposerKt.isTraceInProgress()) {
                            ComposerKt.traceEventStart(1107465965, innerChanged, -1, "com.example.app.ui.theme.form.SofiaTime.<anonymous> (SofiaTime.kt:81)");
                        }
                        k_2.e(new Function0() {
                            public final void applyPickedTime() {
                                // The picked values go through setTime before the dialog closes,
                                // so the field text and onTimeChanged see the new time. h()
                                // supplies the hour and d() the minute.
                                state.setTime(((V1_2) index2.element).h(), ((V1_2) index2.element).d());
                                SofiaTimeKt.updatePickerOpen(mutableStateHolder, false);
                            }

                            @Override
                            public Object invoke() {
                                applyPickedTime();
                                return Unit.INSTANCE;
                            }
                        }, null, false, null, null, null, null, null, null, SofiaTimeSingletons.INSTANCE.getOkLambda(), innerComposer, 805306368, 510);
                        if (ComposerKt.isTraceInProgress()) {
                            ComposerKt.traceEventEnd();
                        }
                    }

                    @Override
                    public Object invoke(Object o, Object o2) {
                        render((Composer) o, ((Number) o2).intValue());
                        return Unit.INSTANCE;
                    }
                });
                ComposableLambda dismissButton = ComposableLambdaKt.composableLambda(restartComposer, 184298539, true, new Function2() {
                    public final void render(Composer innerComposer, int innerChanged) {
                        if ((innerChanged & 11) == 2 && innerComposer.getSkipping()) {
                            innerComposer.skipToGroupEnd();
                            return;
                        }
                        if (ComposerKt.isTraceInProgress()) {
                            ComposerKt.traceEventStart(184298539, innerChanged, -1, "com.example.app.ui.theme.form.SofiaTime.<anonymous> (SofiaTime.kt:73)");
                        }
                        // This button shows the close label. It only closes the dialog, so the
                        // time in state stays as it was.
                        k_2.e(new Function0() {
                            public final void closePicker() {
                                SofiaTimeKt.updatePickerOpen(mutableStateHolder, false);
                            }

                            @Override
                            public Object invoke() {
                                closePicker();
                                return Unit.INSTANCE;
                            }
                        }, null, false, null, null, null, null, null, null, SofiaTimeSingletons.INSTANCE.getCloseLambda(), innerComposer, 805306368, 510);
                        if (ComposerKt.isTraceInProgress()) {
                            ComposerKt.traceEventEnd();
                        }
                    }

                    @Override
                    public Object invoke(Object o, Object o2) {
                        render((Composer) o, ((Number) o2).intValue());
                        return Unit.INSTANCE;
                    }
                });
                // Arguments are the dismiss request, the confirm and dismiss buttons, and a body
                // that passes index2's picker value to S1_2.n, so the body and the confirm button
                // share one value.
                d_2.a((Function0) dismissRequest, confirmButton, null, dismissButton, null, null, ComposableLambdaKt.composableLambda(restartComposer, 947031048, true, new Function2() {
                    public final void render(Composer innerComposer, int innerChanged) {
                        if ((innerChanged & 11) == 2 && innerComposer.getSkipping()) {
                            innerComposer.skipToGroupEnd();
                            return;
                        }
                        if (ComposerKt.isTraceInProgress()) {
                            ComposerKt.traceEventStart(947031048, innerChanged, -1, "com.example.app.ui.theme.form.SofiaTime.<anonymous> (SofiaTime.kt:89)");
                        }
                        S1_2.n((V1_2) index2.element, null, null, 0, innerComposer, 8, 14);
                        if (ComposerKt.isTraceInProgress()) {
                            ComposerKt.traceEventEnd();
                        }
                    }

                    @Override
                    public Object invoke(Object o, Object o2) {
                        render((Composer) o, ((Number) o2).intValue());
                        return Unit.INSTANCE;
                    }
                }), null, 0L, 0L, 0L, 0L, 0.0f, null, restartComposer, 1575984, 0, 16308);
            }
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            restartComposer.skipToGroupEnd();
        }
        // modifier and enabled are copied after defaults were applied, so the restart lambda can
        // capture them as final values.
        final Modifier restartModifier = modifier;
        final boolean restartEnabled = enabled;
        ScopeUpdateScope scope = restartComposer.endRestartGroup();
        // A null scope means nothing read in this call can trigger recomposition, so no restart
        // lambda is registered.
        if (scope == null) {
            return;
        }
        scope.updateScope(new Function2() {
            public final void recompose(Composer innerComposer, int innerChanged) {
                // The restart reuses the original arguments and defaults mask, so omitted
                // parameters are defaulted again. changed | 1 adds the force bit before
                // updateChangedFlags.
                SofiaTimeKt.SofiaTime(state, label, restartModifier, restartEnabled, innerComposer, RecomposeScopeImplKt.updateChangedFlags(changed | 1), defaults);
            }

            @Override
            public Object invoke(Object o, Object o2) {
                recompose((Composer) o, ((Number) o2).intValue());
                return Unit.INSTANCE;
            }
        });
    }

    /**
     * Reading the flag during composition makes any later change to it recompose SofiaTime.
     */
    private static final boolean isPickerOpen(MutableState mutableStateHolder) {
        return ((Boolean) mutableStateHolder.getValue()).booleanValue();
    }

    private static final void setPickerOpen(MutableState mutableStateHolder, boolean isOpened) {
        mutableStateHolder.setValue(Boolean.valueOf(isOpened));
    }

    /**
     * Public entry used by the focus listener and the dialog callbacks to open or close the
     * dialog.
     */
    public static final void updatePickerOpen(MutableState mutableStateHolder, boolean isOpened) {
        setPickerOpen(mutableStateHolder, isOpened);
    }

    /**
     * Bit 1 of defaults means time was omitted, and then it is null. The SofiaTimeState is created
     * only on the first call, and later calls return the same holder, ignoring new time and
     * onTimeChanged values.
     */
    public static final MutableState rememberSofiaTimeState(String time, Function1 onTimeChanged, Composer composer, int changed, int defaults) {
        Intrinsics.checkNotNullParameter(onTimeChanged, "onTimeChanged");
        // The replaceable group keeps the remembered slot at a stable position in the caller's
        // composition.
        composer.startReplaceableGroup(-1211986781);
        String initialTime = (defaults & 1) != 0 ? null : time;
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(-1211986781, changed, -1, "com.example.app.ui.theme.form.rememberSofiaTimeState (SofiaTime.kt:144)");
        }
        Object remembered = composer.rememberedValue();
        if (remembered == Composer.Companion.getEmpty()) {
            remembered = SnapshotStateKt.mutableStateOf$default(new SofiaTimeState(initialTime, onTimeChanged), null, 2, null);
            composer.updateRememberedValue(remembered);
        }
        MutableState mutableStateHolder = (MutableState) remembered;
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
        composer.endReplaceableGroup();
        return mutableStateHolder;
    }
}
