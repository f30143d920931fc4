/*
 * Renders a tonal button that shows either a placeholder or a label followed by the date held in
 * dateState, and opens a date picker dialog when pressed. A remembered boolean state controls the
 * dialog. The button's click callback sets it true, and dismissing sets it false. The confirm
 * callback copies the picker's selection into dateState, passes it to onDateSelected, then sets it
 * false. The dialog is composed only while that boolean is true, and dateState is read as epoch
 * milliseconds, so it must hold a Long or null.
 */
package app.composables;

import A.ColumnScope;
import A.RowScope;

import P.Icons;

import S.w_2;

import V.ButtonKt;
import V.DatePickerKt;
import V.DatePickerState;
import V.IconKt;
import V.O_2;
import V.TextKt;

import Y.Composer;
import Y.ComposerKt;
import Y.M0_2;
import Y.MutableState;
import Y.ScopeUpdateScope;
import Y.o1_2;

import androidx.compose.foundation.layout.PaddingKt;
import androidx.compose.ui.Modifier;

import d1.Dp;

import F9.Function0;
import F9.Function1;
import F9.Function2;
import F9.Function3;

import G9.Intrinsics;
import G9.Lambda;

import g0.ComposableLambdaKt;

import java.text.DateFormat;
import java.util.Date;

import t9.Unit;

/**
 * Holds only static members; the local callback classes reach the dialog flag through
 * updateDialogOpen rather than touching the state directly.
 */
public abstract class DatePickerSofiaKt {
    /**
     * dateState is required and checked for null. Bits 2, 4, 8 and 16 of defaultFlags replace
     * modifier, onDateSelected, label and buttonModifier with Modifier.Companion, null, null and
     * Modifier.Companion. modifier is passed only to the icon call inside the button, while
     * buttonModifier goes to the button itself.
     */
    public static final void DatePickerSofia(final MutableState dateState, Modifier modifier, Function1 onDateSelected, String label, Modifier buttonModifier, Composer composer, final int changed, final int defaultFlags) {
        Modifier modifier2;
        Modifier buttonModifier2;
        Intrinsics.checkNotNullParameter(dateState, "dateState");
        Composer $composer = composer.startRestartGroup(-475136171);
        // Bit mask of the parameters that changed since the last composition
        int $dirty = changed;
        // Each parameter owns a three-bit slot in changed and $dirty, starting at bit 1 for
        // dateState (mask 14). A defaulted parameter gets 6 in its slot. When the caller left the
        // slot empty, the composer is asked, and the slot gets 4 for changed or 2 for unchanged.
        if ((defaultFlags & 1) != 0) {
            $dirty |= 6;
        } else if ((changed & 14) == 0) {
            $dirty |= $composer.changed(dateState) ? 4 : 2;
        }
        // Same pattern one slot higher for modifier: mask 112 is 14 << 3, and 48, 32 and 16 are 6,
        // 4 and 2 shifted left by three bits.
        int i$iv = defaultFlags & 2;
        if (i$iv != 0) {
            $dirty |= 48;
            modifier2 = modifier;
        } else if ((changed & 112) == 0) {
            modifier2 = modifier;
            $dirty |= $composer.changed(modifier2) ? 32 : 16;
        } else {
            modifier2 = modifier;
        }
        // onDateSelected sits in the third slot (mask 896 is 14 << 6) and is checked with
        // changedInstance, so passing a new lambda object counts as a change.
        int i$iv2 = defaultFlags & 4;
        Function1 onDateSelected2 = onDateSelected;
        if (i$iv2 != 0) {
            $dirty |= 384;
        } else if ((changed & 896) == 0) {
            $dirty |= $composer.changedInstance(onDateSelected2) ? 256 : 128;
        }
        // label uses the fourth slot, with 7168 being 14 << 9 and 3072, 2048 and 1024 being 6, 4
        // and 2 shifted by nine.
        int i$iv3 = defaultFlags & 8;
        String label2 = label;
        if (i$iv3 != 0) {
            $dirty |= 3072;
        } else if ((changed & 7168) == 0) {
            $dirty |= $composer.changed(label2) ? 2048 : 1024;
        }
        // buttonModifier sits in the fifth slot: 57344 is 14 << 12, and 24576, 16384 and 8192 are
        // 6, 4 and 2 shifted by twelve.
        int i$iv4 = defaultFlags & 16;
        if (i$iv4 != 0) {
            $dirty |= 24576;
            buttonModifier2 = buttonModifier;
        } else if ((57344 & changed) == 0) {
            buttonModifier2 = buttonModifier;
            $dirty |= $composer.changed(buttonModifier2) ? 16384 : 8192;
        } else {
            buttonModifier2 = buttonModifier;
        }
        // 9362 is 2 + 16 + 128 + 1024 + 8192, the sum of the unchanged answers from all five
        // slots. The body is skipped only when the masked bits reproduce that sum and the composer
        // permits skipping. A slot that reported 4 leaves 0 after masking, which breaks the
        // equality and forces the body to run.
        if ((46811 & $dirty) == 9362 && $composer.getSkipping()) {
            $composer.skipToGroupEnd();
        } else {
            // Defaults are resolved only on the composing path; on the skip path the raw arguments
            // are kept for the restart lambda.
            final Modifier modifier3 = i$iv != 0 ? Modifier.Companion : modifier2;
            Function1 onDateSelected3 = i$iv2 != 0 ? null : onDateSelected2;
            final String label3 = i$iv3 != 0 ? null : label2;
            Modifier buttonModifier3 = i$iv4 != 0 ? Modifier.Companion : buttonModifier2;
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-475136171, $dirty, -1, "com.example.app.vista.composables.DatePickerSofia (DatePickerSofia.kt:29)");
            }
            // Whether the date picker dialog is shown, remembered across recompositions
            Object rememberedValue = $composer.rememberedValue();
            Composer.Companion composerCompanion = Composer.Companion;
            if (rememberedValue == composerCompanion.getEmpty()) {
                // The dialog starts closed. The value is stored only when nothing was remembered,
                // so later recompositions reuse the same state object.
                rememberedValue = o1_2.g(Boolean.FALSE, null, 2, null);
                $composer.updateRememberedValue(rememberedValue);
            }
            final MutableState dialogOpen$delegate = (MutableState) rememberedValue;
            // The callback is rebuilt only when the state object differs from the last composition
            // or nothing is remembered yet. Because the state is itself remembered once, the same
            // OpenDialog instance is normally reused, which keeps the button's click argument
            // stable.
            boolean invalid$iv = $composer.changed(dialogOpen$delegate);
            Object it$iv$iv = $composer.rememberedValue();
            if (invalid$iv || it$iv$iv == composerCompanion.getEmpty()) {
                // Setting the flag true changes state read by this function, so the next
                // composition takes the dialog branch below.
                final class OpenDialog extends Lambda implements Function0 {
                    OpenDialog() {
                        super(0);
                    }

                    @Override
                    public Object invoke() {
                        DatePickerSofiaKt.updateDialogOpen(dialogOpen$delegate, true);
                        return Unit.INSTANCE;
                    }
                }
                it$iv$iv = new OpenDialog();
                $composer.updateRememberedValue(it$iv$iv);
            }
            final Function0 onClick = (Function0) it$iv$iv;
            final class ButtonContent extends Lambda implements Function3 {
                ButtonContent() {
                    super(3);
                }

                public final void content(RowScope $this$FilledTonalButton, Composer composer2, int flags) {
                    Intrinsics.checkNotNullParameter($this$FilledTonalButton, "$this$FilledTonalButton");
                    if ((flags & 81) == 16 && composer2.getSkipping()) {
                        composer2.skipToGroupEnd();
                        return;
                    }
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-1128373693, flags, -1, "com.example.app.vista.composables.DatePickerSofia.<anonymous> (DatePickerSofia.kt:37)");
                    }
                    IconKt.b(w_2.a(Icons.Filled.INSTANCE), "select date", PaddingKt.m(modifier3, 0.0f, 0.0f, Dp.m(10), 0.0f, 11, null), 0L, composer2, 48, 8);
                    String text;
                    // The label is prepended with no separator, so it must carry its own spacing,
                    // and a null label adds nothing. Example: label "Fecha: " and a stored value
                    // of 0 give "Fecha: " followed by the epoch date formatted with the default
                    // locale's date format.
                    if (dateState.getValue() != null) {
                        DateFormat dateInstance = DateFormat.getDateInstance();
                        String prefix = label3 == null ? "" : label3;
                        Object value = dateState.getValue();
                        Intrinsics.checkNotNull(value);
                        // Here the value may be any Number, but the dialog branch below casts it
                        // to Long, so only Long values work along both paths.
                        long millis = ((Number) value).longValue();
                        text = prefix + dateInstance.format(new Date(millis));
                    } else {
                        text = "Seleccionar fecha";
                    }
                    TextKt.b(text, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer2, 0, 0, 131070);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                }

                @Override
                public Object invoke(Object obj, Object obj2, Object obj3) {
                    content((RowScope) obj, (Composer) obj2, ((Number) obj3).intValue());
                    return Unit.INSTANCE;
                }
            }
            // Moves buttonModifier's change bits from the fifth slot (bits 13 to 15) down to the
            // second slot (bits 4 to 6), which is FilledTonalButton's second parameter. For
            // example, a changed buttonModifier gives 16384 >> 9 = 32, and an unchanged one gives
            // 8192 >> 9 = 16.
            int i2 = ($dirty >> 9) & 112;
            // 805306368 equals 6 << 27, the same 6 this function writes for a defaulted parameter,
            // placed in the tenth slot for the content lambda and OR'd with the shifted
            // buttonModifier bits.
            ButtonKt.FilledTonalButton(onClick, buttonModifier3, false, null, null, null, null, null, null, ComposableLambdaKt.composableLambda($composer, -1128373693, true, new ButtonContent()), $composer, 805306368 | i2, 508);
            if (isDialogOpen(dialogOpen$delegate)) {
                // The (Long) cast makes a non-Long value in dateState throw at the moment the
                // dialog opens.
                final DatePickerState datePickerState = DatePickerKt.K((Long) dateState.getValue(), null, null, 0, null, $composer, 0, 30);
                // Cached the same way as the open callback. Dismissing only closes the dialog, so
                // dateState keeps the date it held before the dialog opened.
                boolean invalid$iv2 = $composer.changed(dialogOpen$delegate);
                Object it$iv$iv2 = $composer.rememberedValue();
                if (invalid$iv2 || it$iv$iv2 == composerCompanion.getEmpty()) {
                    final class DismissDialog extends Lambda implements Function0 {
                        DismissDialog() {
                            super(0);
                        }

                        @Override
                        public Object invoke() {
                            DatePickerSofiaKt.updateDialogOpen(dialogOpen$delegate, false);
                            return Unit.INSTANCE;
                        }
                    }
                    it$iv$iv2 = new DismissDialog();
                    $composer.updateRememberedValue(it$iv$iv2);
                }
                final Function0 onDismissRequest = (Function0) it$iv$iv2;
                final class ConfirmButton extends Lambda implements Function2 {
                    ConfirmButton() {
                        super(2);
                    }

                    public final void content(Composer composer2, int flags) {
                        if ((flags & 11) == 2 && composer2.getSkipping()) {
                            composer2.skipToGroupEnd();
                            return;
                        }
                        if (ComposerKt.isTraceInProgress()) {
                            ComposerKt.traceEventStart(22133512, flags, -1, "com.example.app.vista.composables.DatePickerSofia.<anonymous> (DatePickerSofia.kt:52)");
                        }
                        // The confirm button writes the picker's selection, if any, to dateState and
                        // passes it to onDateSelected, then closes the dialog.
                        final MutableState dialogState = dialogOpen$delegate;
                        boolean invalid$iv3 = composer2.changed(dialogState);
                        Object it$iv$iv3 = composer2.rememberedValue();
                        // This cache lives in the confirm lambda's own composer and, like the
                        // others, is keyed on the dialog state object alone.
                        if (invalid$iv3 || it$iv$iv3 == Composer.Companion.getEmpty()) {
                            final class ConfirmDismiss extends Lambda implements Function0 {
                                ConfirmDismiss() {
                                    super(0);
                                }

                                @Override
                                public Object invoke() {
                                    // dateState is written before onDateSelected is called, so the
                                    // callback already finds the new value in dateState.
                                    Number selectedDate = datePickerState.f();
                                    if (selectedDate != null) {
                                        long it = selectedDate.longValue();
                                        dateState.setValue(Long.valueOf(it));
                                        if (onDateSelected3 != null) {
                                            onDateSelected3.invoke(Long.valueOf(it));
                                        }
                                    }
                                    DatePickerSofiaKt.updateDialogOpen(dialogState, false);
                                    return Unit.INSTANCE;
                                }
                            }
                            it$iv$iv3 = new ConfirmDismiss();
                            composer2.updateRememberedValue(it$iv$iv3);
                        }
                        ButtonKt.e((Function0) it$iv$iv3, null, false, null, null, null, null, null, null, DatePickerSofiaLambdas.INSTANCE.getConfirmButtonContent(), composer2, 805306368, 510);
                        if (ComposerKt.isTraceInProgress()) {
                            ComposerKt.traceEventEnd();
                        }
                    }

                    @Override
                    public Object invoke(Object obj, Object obj2) {
                        content((Composer) obj, ((Number) obj2).intValue());
                        return Unit.INSTANCE;
                    }
                }
                // Places the picker inside the dialog body. Its trace key -574588399 matches the
                // key given to composableLambda when the dialog is built, as 22133512 does for the
                // confirm button.
                final class DialogContent extends Lambda implements Function3 {
                    DialogContent() {
                        super(3);
                    }

                    public final void content(ColumnScope $this$DatePickerDialog, Composer composer2, int flags) {
                        Intrinsics.checkNotNullParameter($this$DatePickerDialog, "$this$DatePickerDialog");
                        if ((flags & 81) == 16 && composer2.getSkipping()) {
                            composer2.skipToGroupEnd();
                            return;
                        }
                        if (ComposerKt.isTraceInProgress()) {
                            ComposerKt.traceEventStart(-574588399, flags, -1, "com.example.app.vista.composables.DatePickerSofia.<anonymous> (DatePickerSofia.kt:58)");
                        }
                        DatePickerKt.b(datePickerState, null, null, null, null, false, null, composer2, 0, 126);
                        if (ComposerKt.isTraceInProgress()) {
                            ComposerKt.traceEventEnd();
                        }
                    }

                    @Override
                    public Object invoke(Object obj, Object obj2, Object obj3) {
                        content((ColumnScope) obj, (Composer) obj2, ((Number) obj3).intValue());
                        return Unit.INSTANCE;
                    }
                }
                O_2.a(onDismissRequest, ComposableLambdaKt.composableLambda($composer, 22133512, true, new ConfirmButton()), null, null, null, 0.0f, null, null, ComposableLambdaKt.composableLambda($composer, -574588399, true, new DialogContent()), $composer, 100663344, 252);
            }
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
            // Storing the resolved values lets the restart lambda pass Modifier.Companion and
            // nulls explicitly. defaultFlags is forwarded as well, so the same defaults are chosen
            // again.
            modifier2 = modifier3;
            onDateSelected2 = onDateSelected3;
            label2 = label3;
            buttonModifier2 = buttonModifier3;
        }
        ScopeUpdateScope endRestartGroup = $composer.endRestartGroup();
        // With no scope returned there is nothing to attach the restart lambda to, so the function
        // returns.
        if (endRestartGroup == null) {
            return;
        }
        final Modifier restartModifier = modifier2;
        final Function1 restartOnDateSelected = onDateSelected2;
        final String restartLabel = label2;
        final Modifier restartButtonModifier = buttonModifier2;
        // Recomposes this function with the resolved arguments
        final class Restart extends Lambda implements Function2 {
            Restart() {
                super(2);
            }

            public final void recompose(Composer composer2, int flags) {
                // dateState is passed through as the original required argument, and the other
                // parameters as resolved above. changed is OR'd with 1 before being forwarded.
                DatePickerSofiaKt.DatePickerSofia(dateState, restartModifier, restartOnDateSelected, restartLabel, restartButtonModifier, composer2, M0_2.a(changed | 1), defaultFlags);
            }

            @Override
            public Object invoke(Object obj, Object obj2) {
                recompose((Composer) obj, ((Number) obj2).intValue());
                return Unit.INSTANCE;
            }
        }
        endRestartGroup.updateScope(new Restart());
    }

    /**
     * Unboxes the Boolean, so the state must not hold null. The only writes shown are the initial
     * FALSE and setDialogOpen's boolean.
     */
    private static final boolean isDialogOpen(MutableState dialogOpen$delegate) {
        return (Boolean) dialogOpen$delegate.getValue();
    }

    private static final void setDialogOpen(MutableState dialogOpen$delegate, boolean z) {
        dialogOpen$delegate.setValue(z);
    }

    /**
     * A value of true makes the next composition build the dialog, and false removes it. The local
     * classes call this public method to reach the private setter.
     */
    public static final void updateDialogOpen(MutableState isDialogOpen$delegate, boolean z) {
        setDialogOpen(isDialogOpen$delegate, z);
    }
}
