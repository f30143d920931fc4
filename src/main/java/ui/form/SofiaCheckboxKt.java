/*
 * Builds a labelled switch: a row node holds the label text, followed by a nested node holding a
 * Switch. The switch position lives in a MutableState that is created on first composition and
 * seeded from value. onChanged hears that seed once, then each toggle after the state is written.
 * The dirty flags decide whether a recomposition may skip, and the restart lambda registered at
 * the end re-calls sofiaCheckbox with the same arguments.
 */
package ui.form;

import A.Arrangement;
import A.RowKt;
import A.RowScope;
import A.RowScopeInstance;
import F9.Function0;
import F9.Function1;
import F9.Function2;
import G9.Intrinsics;
import G9.Lambda;
import I0.MeasurePolicy;
import K0.ComposeUiNode;
import V.SwitchKt;
import V.TextKt;
import Y.ComposablesKt;
import Y.Composer;
import Y.ComposerKt;
import Y.CompositionLocalMap;
import Y.MutableState;
import Y.RecomposeScopeImplKt;
import Y.ScopeUpdateScope;
import Y.SnapshotStateKt;
import Y.Updater;
import androidx.compose.foundation.layout.BoxKt;
import androidx.compose.foundation.layout.BoxScopeInstance;
import androidx.compose.ui.ComposedModifierKt;
import androidx.compose.ui.Modifier;
import app.concurrent.Alignment;
import t9.Unit;

public abstract class SofiaCheckboxKt {
    /**
     * label and onChanged must be non-null, or the checks throw. Bits 1, 2, 4 and 8 of defaults
     * mark label, value, modifier and onChanged as defaulted; a defaulted value becomes false and
     * a defaulted modifier becomes Modifier.Companion.
     */
    public static final void sofiaCheckbox(String label, boolean value, Modifier modifier, Function1 onChanged, Composer composer, int changed, int defaults) {
        int dirty = changed;
        Intrinsics.checkNotNullParameter(label, "label");
        Intrinsics.checkNotNullParameter(onChanged, "onChanged");
        Composer restartComposer = composer.startRestartGroup(-1020220538);
        if ((defaults & 1) != 0) {
            // A defaulted parameter gets 6 in its 3-bit slot. Otherwise changed() gives 4 for a
            // new label or 2 for an equal one, and a slot the caller already filled (changed & 14
            // non-zero) is taken as given. The same pattern repeats at 48, 384 and 3072.
            dirty = changed | 6;
        } else if ((changed & 14) == 0) {
            dirty = (restartComposer.changed(label) ? 4 : 2) | changed;
        }
        int valueDefault = defaults & 2;
        if (valueDefault != 0) {
            dirty |= 48;
        } else if ((changed & 112) == 0) {
            dirty |= restartComposer.changed(value) ? 32 : 16;
        }
        int modifierDefault = defaults & 4;
        // Holds the modifier in effect and is replaced by Modifier.Companion only when the body
        // runs. The restart lambda captures this variable.
        Modifier modifier2;
        if (modifierDefault != 0) {
            dirty |= 384;
            modifier2 = modifier;
        } else if ((changed & 896) == 0) {
            modifier2 = modifier;
            dirty |= restartComposer.changed(modifier) ? 256 : 128;
        } else {
            modifier2 = modifier;
        }
        if ((defaults & 8) != 0) {
            dirty |= 3072;
        } else if ((changed & 7168) == 0) {
            // changedInstance compares the listener by identity, not by equals.
            dirty |= restartComposer.changedInstance(onChanged) ? 2048 : 1024;
        }
        // Example: with changed = 0 and nothing new, dirty = 2|16|128|1024 = 1170, so a skipping
        // composer skips. A new label gives 4 instead of 2, the masked value becomes 1168 and the
        // body runs. A defaulted label's 6 masks to 2 and still counts as unchanged.
        if ((dirty & 5851) == 1170 && restartComposer.getSkipping()) {
            restartComposer.skipToGroupEnd();
        } else {
            if (valueDefault != 0) {
                value = false;
            }
            if (modifierDefault != 0) {
                modifier2 = Modifier.Companion;
            }
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-1020220538, dirty, -1, "cl.reset.guillermo.appsofia.ui.theme.form.SofiaCheckbox (SofiaCheck.kt:20)");
            }
            // The state is created once; the initial value is reported to the listener at that moment
            Object remembered = restartComposer.rememberedValue();
            Composer.Companion companion = Composer.Companion;
            // Because this slot is filled only when it is empty, a later call with a different
            // value does not move the switch.
            if (remembered == companion.getEmpty()) {
                onChanged.invoke(Boolean.valueOf(value));
                remembered = SnapshotStateKt.mutableStateOf$default(Boolean.valueOf(value), null, 2, null);
                restartComposer.updateRememberedValue(remembered);
            }
            final MutableState checkedState = (MutableState) remembered;
            Alignment.Companion alignment = Alignment.Companion;
            MeasurePolicy rowPolicy = RowKt.rowMeasurePolicy(Arrangement.INSTANCE.getStart(), alignment.getCenterVertically(), restartComposer, 48);
            int rowKeyHash = ComposablesKt.getCurrentCompositeKeyHash(restartComposer, 0);
            CompositionLocalMap rowLocalMap = restartComposer.getCurrentCompositionLocalMap();
            Modifier rowModifier = ComposedModifierKt.e(restartComposer, modifier2);
            ComposeUiNode.Companion node = ComposeUiNode.Companion;
            Function0 rowConstructor = node.getConstructor();
            if (restartComposer.getApplier() == null) {
                ComposablesKt.invalidApplier();
            }
            // Opens the row's node, creating it while inserting and reusing it otherwise. It stays
            // open until the second endNode below, so the label and the nested node become its
            // children.
            restartComposer.startReusableNode();
            if (restartComposer.getInserting()) {
                restartComposer.createNode(rowConstructor);
            } else {
                restartComposer.useNode();
            }
            Composer rowUpdater = Updater.a(restartComposer);
            Updater.b(rowUpdater, rowPolicy, node.getSetMeasurePolicy());
            Updater.b(rowUpdater, rowLocalMap, node.getSetResolvedCompositionLocals());
            Function2 setRowKeyHash = node.getSetCompositeKeyHash();
            // The key hash is applied only on insertion or when it differs from the stored one, so
            // an unchanged hash is not reapplied on each pass.
            if (rowUpdater.getInserting() || !Intrinsics.areEqual(rowUpdater.rememberedValue(), Integer.valueOf(rowKeyHash))) {
                rowUpdater.updateRememberedValue(Integer.valueOf(rowKeyHash));
                rowUpdater.apply(Integer.valueOf(rowKeyHash), setRowKeyHash);
            }
            Updater.b(rowUpdater, rowModifier, node.getSetModifier());
            RowScopeInstance rowScope = RowScopeInstance.INSTANCE;
            Modifier.Companion modifierCompanion = Modifier.Companion;
            // RowScope weight 1f gives the label the row width that the switch node leaves free.
            // Passing dirty & 14 forwards only the label's change bits.
            TextKt.b(label, RowScope.weight$default(rowScope, modifierCompanion, 1.0f, false, 2, null), 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, restartComposer, dirty & 14, 0, 131068);
            MeasurePolicy boxPolicy = BoxKt.h(alignment.getCenter(), false);
            int boxKeyHash = ComposablesKt.getCurrentCompositeKeyHash(restartComposer, 0);
            CompositionLocalMap boxLocalMap = restartComposer.getCurrentCompositionLocalMap();
            Modifier boxModifier = ComposedModifierKt.e(restartComposer, modifierCompanion);
            Function0 boxConstructor = node.getConstructor();
            if (restartComposer.getApplier() == null) {
                ComposablesKt.invalidApplier();
            }
            // Opens the nested node in the same way, inside the still-open row node.
            restartComposer.startReusableNode();
            if (restartComposer.getInserting()) {
                restartComposer.createNode(boxConstructor);
            } else {
                restartComposer.useNode();
            }
            Composer boxUpdater = Updater.a(restartComposer);
            Updater.b(boxUpdater, boxPolicy, node.getSetMeasurePolicy());
            Updater.b(boxUpdater, boxLocalMap, node.getSetResolvedCompositionLocals());
            Function2 setBoxKeyHash = node.getSetCompositeKeyHash();
            if (boxUpdater.getInserting() || !Intrinsics.areEqual(boxUpdater.rememberedValue(), Integer.valueOf(boxKeyHash))) {
                boxUpdater.updateRememberedValue(Integer.valueOf(boxKeyHash));
                boxUpdater.apply(Integer.valueOf(boxKeyHash), setBoxKeyHash);
            }
            Updater.b(boxUpdater, boxModifier, node.getSetModifier());
            BoxScopeInstance boxScope = BoxScopeInstance.INSTANCE;
            // The switch shows the remembered state, not the value argument.
            boolean checked = readChecked(checkedState);
            // The single | runs both changed() calls on every pass, so each keeps its stored
            // comparison value. With || the second call would be skipped whenever the first
            // returned true.
            boolean listenerChanged = restartComposer.changed(checkedState) | restartComposer.changed(onChanged);
            Object listener = restartComposer.rememberedValue();
            if (listenerChanged || listener == companion.getEmpty()) {
                final class CheckedChangeLambda extends Lambda implements Function1 {
                    CheckedChangeLambda() {
                        super(1);
                    }

                    /**
                     * Writes the state, then reads it back, so onChanged receives the value just
                     * stored.
                     */
                    public final void invoke(boolean newChecked) {
                        SofiaCheckboxKt.setChecked(checkedState, newChecked);
                        onChanged.invoke(Boolean.valueOf(SofiaCheckboxKt.isChecked(checkedState)));
                    }

                    @Override
                    public Object invoke(Object obj) {
                        invoke(((Boolean) obj).booleanValue());
                        return Unit.INSTANCE;
                    }
                }
                // A new listener is built and stored only when checkedState or onChanged changed
                // or no listener is stored yet. Otherwise the remembered one is reused.
                listener = new CheckedChangeLambda();
                restartComposer.updateRememberedValue(listener);
            }
            SwitchKt.Switch(checked, (Function1) listener, null, false, null, null, restartComposer, 0, 60);
            // Closes the nested node, then the row node, in reverse order of opening.
            restartComposer.endNode();
            restartComposer.endNode();
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        ScopeUpdateScope endRestartGroup = restartComposer.endRestartGroup();
        // A null scope leaves nothing to re-invoke, so no restart lambda is registered.
        if (endRestartGroup == null) {
            return;
        }
        // value and modifier2 are reassigned above, so the local class needs effectively final
        // copies to capture them.
        final boolean restartValue = value;
        final Modifier restartModifier = modifier2;
        final class RestartLambda extends Lambda implements Function2 {
            RestartLambda() {
                super(2);
            }

            public final void invoke(Composer nextComposer, int ignored) {
                // Re-invokes with the same arguments and defaults. changed | 1 sets bit 0, so with
                // changed = 0 the flags handed on start from 1.
                sofiaCheckbox(label, restartValue, restartModifier, onChanged, nextComposer, RecomposeScopeImplKt.updateChangedFlags(changed | 1), defaults);
            }

            @Override
            public Object invoke(Object obj, Object obj2) {
                invoke((Composer) obj, ((Number) obj2).intValue());
                return Unit.INSTANCE;
            }
        }
        endRestartGroup.updateScope(new RestartLambda());
    }

    /**
     * Unboxes the stored Boolean; a null or non-Boolean value in the state would throw here.
     */
    private static final boolean readChecked(MutableState state) {
        return ((Boolean) state.getValue()).booleanValue();
    }

    private static final void writeChecked(MutableState state, boolean value) {
        state.setValue(Boolean.valueOf(value));
    }

    /**
     * Public forwarders that the listener lambda uses to reach the private accessors.
     */
    public static final boolean isChecked(MutableState state) {
        return readChecked(state);
    }

    public static final void setChecked(MutableState state, boolean value) {
        writeChecked(state, value);
    }
}
