/*
 * Builds a composable field that keeps a decimal as text and lets it be stepped by whole units or
 * edited directly. The text lives in one MutableState remembered on first composition and seeded
 * from value. The step actions on the nodes at either side and the text-change action handed to
 * M1_2.a all write that state, then report the state's text to onValueChanged. Steps go through
 * addAmount, which truncates the text to two decimals before adding; typed edits pass a filter and
 * are stored as typed. The emitted tree is an outer node holding one inner node, which holds the
 * minus node, a middle node and the plus node, in that order.
 */
package ui.form;

import A.Arrangement;
import A.T_2;
import A.V_2;
import A.W_2;

import F9.Function0;
import F9.Function1;
import F9.Function2;

import G9.Intrinsics;
import G9.Lambda;

import I0.MeasurePolicy;

import K0.ComposeUiNode;

import R0.O_2;

import V.G0_2;
import V.M1_2;
import V.O1_2;
import V.h1_2;
import V.v0_2;

import Y.ComposablesKt;
import Y.Composer;
import Y.ComposerKt;
import Y.CompositionLocalMap;
import Y.MutableState;
import Y.RecomposeScopeImplKt;
import Y.ScopeUpdateScope;
import Y.Updater;
import Y.o1_2;

import d1.Dp;

import app.concurrent.Alignment;

import t9.Unit;

import androidx.compose.ui.ComposedModifierKt;
import androidx.compose.ui.Modifier;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

import v.I_2;

/**
 * Holds only static members, so the composable and its helpers share no fields; the only mutable
 * data is the MutableState passed between them.
 */
public abstract class IncrementalDecimalKt {
    /**
     * Steps the text by amount and always reports the resulting text to onValueChanged, even when
     * the text was left unchanged. Text such as "" or "-" makes the parse throw
     * NumberFormatException, which is an IllegalArgumentException, so the state keeps it. Any
     * other exception resets the text to "0.0"; for example, a null state value reaching
     * Double.parseDouble does this.
     */
    private static final void addAmount(Function1 onValueChanged, MutableState mutableStateHolder, double amount) {
        try {
            // Locale.ROOT symbols keep '.' as the separator on any device locale, so BigDecimal
            // can parse the formatted string back. The pattern has no grouping, so large numbers
            // get no separators.
            DecimalFormat decimalFormat = new DecimalFormat("#.##", DecimalFormatSymbols.getInstance(Locale.ROOT));
            // FLOOR truncates toward negative infinity past two decimals: 2.999 becomes "2.99" and
            // -2.001 becomes "-2.01".
            decimalFormat.setRoundingMode(RoundingMode.FLOOR);
            // Worked example: text "3.456" parses to 3.456, formats to "3.45" and becomes
            // BigDecimal 3.45. Trailing zeros are dropped here, so "5.0" becomes 5.
            BigDecimal bigDecimal = new BigDecimal(decimalFormat.format(Double.parseDouble(textOf(mutableStateHolder))));
            // The amounts the callers pass, 1.0 and -1.0, convert to BigDecimal exactly. So 3.45
            // plus 1 gives 4.45 and 5 minus 1 gives 4, with no binary rounding noise.
            BigDecimal add = bigDecimal.add(new BigDecimal(amount));
            Intrinsics.checkNotNullExpressionValue(add, "decimal.add(BigDecimal(amount))");
            // BigDecimal.toString keeps the scale of the sum, so "4.45" or "4" is written rather
            // than a fixed number of decimals.
            writeText(mutableStateHolder, add.toString());
        } catch (IllegalArgumentException unused) {
            // text that is not a number (such as "" or "-") is left as it is
        } catch (Exception unused2) {
            // The fallback "0.0" is the same text String.valueOf gives for the default value of
            // 0.0.
            writeText(mutableStateHolder, "0.0");
        }
        // The text is read back from the state rather than taken from add, so the callback sees
        // what the state holds in every branch.
        onValueChanged.invoke(textOf(mutableStateHolder));
    }

    /**
     * value seeds the text only once, label is passed to the middle node, and onValueChanged
     * receives every text the field stores, the seed included. changed carries one three-bit slot
     * per parameter starting at bit 1, plus bit 0, which RecomposeAction sets. Bit 0 of defaults
     * means value was omitted and becomes 0.0.
     */
    public static final void IncrementalDecimalField(double value, String label, Function1 onValueChanged, Composer composer, int changed, int defaults) {
        // dirty starts from the caller's bits. Each parameter's slot gains 4 when the composer
        // reports a change and 2 when it does not; the slot is scaled by 8 for label and by 64 for
        // onValueChanged.
        int dirty = changed;
        Intrinsics.checkNotNullParameter(label, "label");
        Intrinsics.checkNotNullParameter(onValueChanged, "onValueChanged");
        Composer startRestartGroup = composer.startRestartGroup(726807455);
        // An omitted value gets 6 in its slot. Masked by 731 this reads as 2, the unchanged code,
        // so an omitted value never blocks skipping.
        if ((defaults & 1) != 0) {
            dirty = changed | 6;
        } else if ((changed & 14) == 0) {
            // The composer is asked only when the caller left this slot at 0; bits the caller
            // already encoded are kept as they are.
            dirty = (startRestartGroup.changed(value) ? 4 : 2) | changed;
        }
        if ((defaults & 2) != 0) {
            dirty |= 48;
        } else if ((changed & 112) == 0) {
            dirty |= startRestartGroup.changed(label) ? 32 : 16;
        }
        if ((defaults & 4) != 0) {
            dirty |= 384;
        } else if ((changed & 896) == 0) {
            // changedInstance compares the callback by identity, so passing a new lambda instance
            // counts as a change.
            dirty |= startRestartGroup.changedInstance(onValueChanged) ? 256 : 128;
        }
        // Mask 731 keeps bits 0, 1, 3, 4, 6, 7 and 9, and 146 is 2 + 16 + 128: the unchanged code
        // in all three slots with bit 0 clear. Dirty 146 with skipping allowed reuses the previous
        // output. Dirty 148 (value changed) masks to 144 and runs the body.
        if ((dirty & 731) == 146 && startRestartGroup.getSkipping()) {
            startRestartGroup.skipToGroupEnd();
        } else {
            // The default is applied only on the path that runs; the skipping path never reads
            // value.
            if ((defaults & 1) != 0) {
                value = 0.0d;
            }
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(726807455, dirty, -1, "com.example.app.ui.theme.form.IncrementalDecimal (IncrementalDecimal.kt:40)");
            }
            // Remembered slots are read positionally, so the order of the rememberedValue calls
            // below must be the same in every composition.
            Object rememberedValue = startRestartGroup.rememberedValue();
            Composer.Companion companion = Composer.Companion;
            if (rememberedValue == companion.getEmpty()) {
                // This branch runs only on the first composition at this position: value 0.0 gives
                // "0.0", which is reported to onValueChanged at once. Later calls with a different
                // value do not replace the stored text.
                String valueOf = String.valueOf(value);
                onValueChanged.invoke(valueOf);
                rememberedValue = o1_2.g(valueOf, null, 2, null);
                startRestartGroup.updateRememberedValue(rememberedValue);
            }
            // The three action classes capture this one state and the field reads its text from
            // it, so every path reads and writes the same string.
            MutableState mutableStateHolder = (MutableState) rememberedValue;
            Modifier.Companion companion2 = Modifier.Companion;
            Arrangement arrangement = Arrangement.INSTANCE;
            Arrangement.m_2 outerArrangement = arrangement.h();
            Alignment.Companion companion3 = Alignment.Companion;
            MeasurePolicy outerPolicy = A.g_2.a(outerArrangement, companion3.k(), startRestartGroup, 0);
            // Each of the five nodes is emitted the same way: take the key hash and the locals,
            // materialize the modifier, open the node, then set its properties.
            int currentCompositeKeyHash = ComposablesKt.getCurrentCompositeKeyHash(startRestartGroup, 0);
            CompositionLocalMap currentCompositionLocalMap = startRestartGroup.getCurrentCompositionLocalMap();
            Modifier materialize = ComposedModifierKt.materialize(startRestartGroup, companion2);
            ComposeUiNode.Companion companion4 = ComposeUiNode.Companion;
            Function0 constructor = companion4.getConstructor();
            // Nodes can only be emitted through an applier, so invalidApplier is called when there
            // is none.
            if (startRestartGroup.getApplier() == null) {
                ComposablesKt.invalidApplier();
            }
            // On insertion a new node is built from the ComposeUiNode constructor; otherwise the
            // node already at this position is reused and only its properties are refreshed.
            startRestartGroup.startReusableNode();
            if (startRestartGroup.getInserting()) {
                startRestartGroup.createNode(constructor);
            } else {
                startRestartGroup.useNode();
            }
            Composer nodeComposer = Updater.a(startRestartGroup);
            Updater.b(nodeComposer, outerPolicy, companion4.getSetMeasurePolicy());
            Updater.b(nodeComposer, currentCompositionLocalMap, companion4.getSetCompositionLocalMap());
            Function2 setCompositeKeyHash = companion4.getSetCompositeKeyHash();
            // The key hash is written only on insertion or when it differs from the remembered
            // one, so an unchanged hash is not applied again on recomposition.
            if (nodeComposer.getInserting() || !Intrinsics.areEqual(nodeComposer.rememberedValue(), Integer.valueOf(currentCompositeKeyHash))) {
                nodeComposer.updateRememberedValue(Integer.valueOf(currentCompositeKeyHash));
                nodeComposer.apply(Integer.valueOf(currentCompositeKeyHash), setCompositeKeyHash);
            }
            Updater.b(nodeComposer, materialize, companion4.getSetModifier());
            A.j_2 layoutScope = A.j_2.a;
            Modifier paddedModifier = androidx.compose.foundation.layout.o_2.k(companion2, Dp.m(5), 0.0f, 2, null);
            MeasurePolicy innerPolicy = T_2.b(arrangement.g(), companion3.l(), startRestartGroup, 0);
            int currentCompositeKeyHash2 = ComposablesKt.getCurrentCompositeKeyHash(startRestartGroup, 0);
            CompositionLocalMap currentCompositionLocalMap2 = startRestartGroup.getCurrentCompositionLocalMap();
            Modifier materialize2 = ComposedModifierKt.materialize(startRestartGroup, paddedModifier);
            Function0 constructor2 = companion4.getConstructor();
            if (startRestartGroup.getApplier() == null) {
                ComposablesKt.invalidApplier();
            }
            startRestartGroup.startReusableNode();
            if (startRestartGroup.getInserting()) {
                startRestartGroup.createNode(constructor2);
            } else {
                startRestartGroup.useNode();
            }
            Composer nodeComposer2 = Updater.a(startRestartGroup);
            Updater.b(nodeComposer2, innerPolicy, companion4.getSetMeasurePolicy());
            Updater.b(nodeComposer2, currentCompositionLocalMap2, companion4.getSetCompositionLocalMap());
            Function2 setCompositeKeyHash2 = companion4.getSetCompositeKeyHash();
            if (nodeComposer2.getInserting() || !Intrinsics.areEqual(nodeComposer2.rememberedValue(), Integer.valueOf(currentCompositeKeyHash2))) {
                nodeComposer2.updateRememberedValue(Integer.valueOf(currentCompositeKeyHash2));
                nodeComposer2.apply(Integer.valueOf(currentCompositeKeyHash2), setCompositeKeyHash2);
            }
            Updater.b(nodeComposer2, materialize2, companion4.getSetModifier());
            V_2 scope = W_2.a;
            Modifier alignedModifier = scope.c(companion2, companion3.i());
            // buttonSize 70 dp sizes both step nodes and iconSize 25 dp sizes each of their
            // children, so both sides stay the same size.
            float buttonSize = 70;
            Modifier clippedModifier = p0.e_2.a(androidx.compose.foundation.layout.r_2.r(alignedModifier, Dp.m(buttonSize)), H.g_2.a(50));
            G0_2 theme = G0_2.a;
            int themeStable = G0_2.b;
            Modifier background = androidx.compose.foundation.b_2.d(clippedModifier, theme.a(startRestartGroup, themeStable).O(), null, 2, null);
            P0.h_2.a_2 roleCompanion = P0.h_2.b;
            int role = roleCompanion.a();
            // The interaction source is remembered without keys, so it is created once and kept
            // for as long as this position stays in the composition.
            Object rememberedValue2 = startRestartGroup.rememberedValue();
            if (rememberedValue2 == companion.getEmpty()) {
                rememberedValue2 = z.k_2.a();
                startRestartGroup.updateRememberedValue(rememberedValue2);
            }
            z.l_2 interactionSource = (z.l_2) rememberedValue2;
            I_2 indication = h1_2.c(false, 0.0F, 0L, 6, null);
            P0.h_2 boxedRole = P0.h_2.h(role);
            // Shifts label's three-bit slot down into the first slot, so its change bits can be
            // passed along for the first argument of O1_2.b.
            int labelFlags = dirty >> 3;
            // Uses | rather than || so both changed calls run every time. Each call records its
            // value in the composer, and skipping one would shift the later slots. The action is
            // rebuilt only when the state object or the callback changes.
            boolean changedState = startRestartGroup.changed(mutableStateHolder) | startRestartGroup.changed(onValueChanged);
            Object rememberedValue3 = startRestartGroup.rememberedValue();
            if (changedState || rememberedValue3 == companion.getEmpty()) {
                // Subtracts one through increment. An empty or lone-minus text is left as it is
                // and is still reported.
                final class DecrementAction extends Lambda implements Function0 {
                    DecrementAction() {
                        super(0);
                    }

                    public final void perform() {
                        IncrementalDecimalKt.increment(onValueChanged, mutableStateHolder, -1.0d);
                    }

                    @Override
                    public Object invoke() {
                        perform();
                        return Unit.INSTANCE;
                    }
                }
                rememberedValue3 = new DecrementAction();
                startRestartGroup.updateRememberedValue(rememberedValue3);
            }
            // The remembered decrement action becomes the click handler of the first step node,
            // which is enabled and uses the remembered interaction source and the role.
            Modifier clickable = androidx.compose.foundation.d_2.b(background, interactionSource, indication, true, null, boxedRole, (Function0) rememberedValue3, 8, null);
            MeasurePolicy boxMeasurePolicy = androidx.compose.foundation.layout.d_2.h(companion3.e(), false);
            int currentCompositeKeyHash3 = ComposablesKt.getCurrentCompositeKeyHash(startRestartGroup, 0);
            CompositionLocalMap currentCompositionLocalMap3 = startRestartGroup.getCurrentCompositionLocalMap();
            Modifier materialize3 = ComposedModifierKt.materialize(startRestartGroup, clickable);
            Function0 constructor3 = companion4.getConstructor();
            if (startRestartGroup.getApplier() == null) {
                ComposablesKt.invalidApplier();
            }
            startRestartGroup.startReusableNode();
            if (startRestartGroup.getInserting()) {
                startRestartGroup.createNode(constructor3);
            } else {
                startRestartGroup.useNode();
            }
            Composer nodeComposer3 = Updater.a(startRestartGroup);
            Updater.b(nodeComposer3, boxMeasurePolicy, companion4.getSetMeasurePolicy());
            Updater.b(nodeComposer3, currentCompositionLocalMap3, companion4.getSetCompositionLocalMap());
            Function2 setCompositeKeyHash3 = companion4.getSetCompositeKeyHash();
            if (nodeComposer3.getInserting() || !Intrinsics.areEqual(nodeComposer3.rememberedValue(), Integer.valueOf(currentCompositeKeyHash3))) {
                nodeComposer3.updateRememberedValue(Integer.valueOf(currentCompositeKeyHash3));
                nodeComposer3.apply(Integer.valueOf(currentCompositeKeyHash3), setCompositeKeyHash3);
            }
            Updater.b(nodeComposer3, materialize3, companion4.getSetModifier());
            androidx.compose.foundation.layout.f_2 boxScope = androidx.compose.foundation.layout.f_2.a;
            float iconSize = 25;
            Modifier iconModifier = androidx.compose.foundation.layout.r_2.r(companion2, Dp.m(iconSize));
            v0_2.a(N0.c_2.c(2131231092, startRestartGroup, 0), "minus", iconModifier, 0L, startRestartGroup, 440, 8);
            // Closes the minus node; the inner node stays open for the middle and plus nodes.
            startRestartGroup.endNode();
            // The middle node is emitted like the others and holds three children: the label, the
            // editable text and the unit string, in that order.
            Modifier fieldModifier = androidx.compose.foundation.layout.o_2.k(V_2.b(scope, companion2, 1.0F, false, 2, null), Dp.m(7), 0.0F, 2, null);
            MeasurePolicy fieldPolicy = A.g_2.a(arrangement.h(), companion3.k(), startRestartGroup, 0);
            int currentCompositeKeyHash4 = ComposablesKt.getCurrentCompositeKeyHash(startRestartGroup, 0);
            CompositionLocalMap currentCompositionLocalMap4 = startRestartGroup.getCurrentCompositionLocalMap();
            Modifier materialize4 = ComposedModifierKt.materialize(startRestartGroup, fieldModifier);
            Function0 constructor4 = companion4.getConstructor();
            if (startRestartGroup.getApplier() == null) {
                ComposablesKt.invalidApplier();
            }
            startRestartGroup.startReusableNode();
            if (startRestartGroup.getInserting()) {
                startRestartGroup.createNode(constructor4);
            } else {
                startRestartGroup.useNode();
            }
            Composer nodeComposer4 = Updater.a(startRestartGroup);
            Updater.b(nodeComposer4, fieldPolicy, companion4.getSetMeasurePolicy());
            Updater.b(nodeComposer4, currentCompositionLocalMap4, companion4.getSetCompositionLocalMap());
            Function2 setCompositeKeyHash4 = companion4.getSetCompositeKeyHash();
            if (nodeComposer4.getInserting() || !Intrinsics.areEqual(nodeComposer4.rememberedValue(), Integer.valueOf(currentCompositeKeyHash4))) {
                nodeComposer4.updateRememberedValue(Integer.valueOf(currentCompositeKeyHash4));
                nodeComposer4.apply(Integer.valueOf(currentCompositeKeyHash4), setCompositeKeyHash4);
            }
            Updater.b(nodeComposer4, materialize4, companion4.getSetModifier());
            Modifier labelModifier = androidx.compose.foundation.layout.r_2.h(companion2, 0.0F, 1, null);
            c1.j_2.a_2 textAlignCompanion = c1.j_2.b;
            c1.j_2 textAlign = c1.j_2.h(textAlignCompanion.a());
            // 14 keeps only label's slot, and 48 puts 6 into the second slot, the same code used
            // above for an omitted value.
            O1_2.b(label, labelModifier, 0L, 0L, null, null, null, 0L, null, textAlign, 0L, 0, false, 0, 0, null, null, startRestartGroup,
                    labelFlags & 14 | 48, 0, 130556);
            // The state is read during composition, so a change to its text recomposes this scope
            // and refreshes the field.
            String text = textOf(mutableStateHolder);
            I.x_2 keyboardOptions = new I.x_2(0, null, X0.y_2.b.b(), 0, null, null, null, 123, null);
            O_2 textStyle = O_2.c(theme.c(startRestartGroup, themeStable).h(), 0L, 0L, new W0.p_2(700), null, null, null, null, 0L, null, null, null, 0L,
                    null, null, null, textAlignCompanion.a(), 0, 0L, null, null, null, 0, 0, null, 16744443, null);
            // Keyed the same way as the decrement action: rebuilt when the state or the callback
            // changes.
            boolean changedState2 = startRestartGroup.changed(mutableStateHolder) | startRestartGroup.changed(onValueChanged);
            Object rememberedValue4 = startRestartGroup.rememberedValue();
            if (changedState2 || rememberedValue4 == companion.getEmpty()) {
                final class TextChangeAction extends Lambda implements Function1 {
                    TextChangeAction() {
                        super(1);
                    }

                    /**
                     * Accepted text is stored exactly as typed, with no two-decimal truncation;
                     * truncation happens only when a step node is used.
                     */
                    public final void onTextChanged(String it) {
                        // only numbers, an empty text or a lone minus sign are accepted
                        if (P9.n_2.f(it) == null && it.length() != 0 && !Intrinsics.areEqual(it, "-")) {
                            // A rejected edit returns before touching the state, so the field
                            // keeps its previous text and onValueChanged is not called.
                            return;
                        }
                        IncrementalDecimalKt.setText(mutableStateHolder, it);
                        // The callback gets the text read back through getText, the same string
                        // the field will show.
                        onValueChanged.invoke(IncrementalDecimalKt.getText(mutableStateHolder));
                    }

                    @Override
                    public Object invoke(Object o) {
                        onTextChanged((String) o);
                        return Unit.INSTANCE;
                    }
                }
                rememberedValue4 = new TextChangeAction();
                startRestartGroup.updateRememberedValue(rememberedValue4);
            }
            // M1_2.a receives the current text and the remembered text-change action, together
            // with keyboardOptions and textStyle; the text is not turned back into a number here.
            M1_2.a(text, (Function1) rememberedValue4, null, false, false, textStyle, null, null, null, null, null, null, null, false, null, keyboardOptions,
                    null, false, 1, 0, null, null, null, startRestartGroup, 0, 100859904, 0, 8093660);
            Modifier unitModifier = androidx.compose.foundation.layout.r_2.h(companion2, 0.0F, 1, null);
            int unitAlign = textAlignCompanion.a();
            // The unit string is fixed and depends on no parameter.
            O1_2.b("KW/h", unitModifier, 0L, 0L, null, new W0.p_2(600), null, 0L, null, c1.j_2.h(unitAlign), 0L, 0, false, 0, 0, null,
                    null, startRestartGroup, 196662, 0, 130524);
            // Closes the middle node; the plus node is the last child of the inner node.
            startRestartGroup.endNode();
            // Built the same way as the minus node's background, so both step nodes get the same
            // size, clip and color.
            Modifier background2 = androidx.compose.foundation.b_2.d(p0.e_2.a(androidx.compose.foundation.layout.r_2.r(scope.c(companion2,
                    companion3.i()), Dp.m(buttonSize)), H.g_2.a(50)), theme.a(startRestartGroup, themeStable).O(), null, 2, null);
            int role2 = roleCompanion.a();
            // The plus node gets its own remembered interaction source, so the two step nodes
            // share no interaction state.
            Object rememberedValue5 = startRestartGroup.rememberedValue();
            if (rememberedValue5 == companion.getEmpty()) {
                rememberedValue5 = z.k_2.a();
                startRestartGroup.updateRememberedValue(rememberedValue5);
            }
            z.l_2 interactionSource2 = (z.l_2) rememberedValue5;
            I_2 indication2 = h1_2.c(false, 0.0F, 0L, 6, null);
            P0.h_2 boxedRole2 = P0.h_2.h(role2);
            boolean changedState3 = startRestartGroup.changed(mutableStateHolder) | startRestartGroup.changed(onValueChanged);
            Object rememberedValue6 = startRestartGroup.rememberedValue();
            if (changedState3 || rememberedValue6 == companion.getEmpty()) {
                // Adds one through increment: "4.45" becomes "5.45" and "-0.5" becomes "0.5".
                final class IncrementAction extends Lambda implements Function0 {
                    IncrementAction() {
                        super(0);
                    }

                    public final void perform() {
                        IncrementalDecimalKt.increment(onValueChanged, mutableStateHolder, 1.0d);
                    }

                    @Override
                    public Object invoke() {
                        perform();
                        return Unit.INSTANCE;
                    }
                }
                rememberedValue6 = new IncrementAction();
                startRestartGroup.updateRememberedValue(rememberedValue6);
            }
            Modifier clickable2 = androidx.compose.foundation.d_2.b(background2, interactionSource2, indication2, true, null, boxedRole2,
                    (Function0) rememberedValue6, 8, null);
            MeasurePolicy boxMeasurePolicy2 = androidx.compose.foundation.layout.d_2.h(companion3.e(), false);
            int currentCompositeKeyHash5 = ComposablesKt.getCurrentCompositeKeyHash(startRestartGroup, 0);
            CompositionLocalMap currentCompositionLocalMap5 = startRestartGroup.getCurrentCompositionLocalMap();
            Modifier materialize5 = ComposedModifierKt.materialize(startRestartGroup, clickable2);
            Function0 constructor5 = companion4.getConstructor();
            if (startRestartGroup.getApplier() == null) {
                ComposablesKt.invalidApplier();
            }
            startRestartGroup.startReusableNode();
            if (startRestartGroup.getInserting()) {
                startRestartGroup.createNode(constructor5);
            } else {
                startRestartGroup.useNode();
            }
            Composer nodeComposer5 = Updater.a(startRestartGroup);
            Updater.b(nodeComposer5, boxMeasurePolicy2, companion4.getSetMeasurePolicy());
            Updater.b(nodeComposer5, currentCompositionLocalMap5, companion4.getSetCompositionLocalMap());
            Function2 setCompositeKeyHash5 = companion4.getSetCompositeKeyHash();
            if (nodeComposer5.getInserting() || !Intrinsics.areEqual(nodeComposer5.rememberedValue(), Integer.valueOf(currentCompositeKeyHash5))) {
                nodeComposer5.updateRememberedValue(Integer.valueOf(currentCompositeKeyHash5));
                nodeComposer5.apply(Integer.valueOf(currentCompositeKeyHash5), setCompositeKeyHash5);
            }
            Updater.b(nodeComposer5, materialize5, companion4.getSetModifier());
            Modifier iconModifier2 = androidx.compose.foundation.layout.r_2.r(companion2, Dp.m(iconSize));
            v0_2.a(N0.c_2.c(2131231213, startRestartGroup, 0), "sum", iconModifier2, 0L, startRestartGroup, 440, 8);
            startRestartGroup.endNode();
            // The last two endNode calls close the inner node and then the outer node. Together
            // with the minus, middle and plus closes, this gives five endNode calls for the five
            // startReusableNode calls, in reverse order.
            startRestartGroup.endNode();
            startRestartGroup.endNode();
            // Ends the trace section, only when tracing is active, matching the start guarded the
            // same way.
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        // A null result means no restart scope was kept; otherwise the lambda below is stored to
        // rerun this function.
        ScopeUpdateScope endRestartGroup = startRestartGroup.endRestartGroup();
        if (endRestartGroup != null) {
            // Captures value after any default was applied; label and onValueChanged are captured
            // as they are.
            double finalValue = value;
            final class RecomposeAction extends Lambda implements Function2 {
                RecomposeAction() {
                    super(2);
                }

                public final void recompose(Composer nextComposer, int ignored) {
                    // Re-enters with the caller's changed bits plus bit 0, passed through
                    // updateChangedFlags, and the same defaults, so an omitted value is set to 0.0
                    // again.
                    IncrementalDecimalKt.IncrementalDecimalField(finalValue, label, onValueChanged, nextComposer,
                            RecomposeScopeImplKt.updateChangedFlags(changed | 1), defaults);
                }

                @Override
                public Object invoke(Object o, Object o1) {
                    recompose((Composer) o, ((Number) o1).intValue());
                    return Unit.INSTANCE;
                }
            }
            endRestartGroup.updateScope(new RecomposeAction());
        }
    }

    /**
     * Casts the state's value to String. A null value comes back as null, which addAmount turns
     * into "0.0".
     */
    private static final String textOf(MutableState s) {
        return (String) s.getValue();
    }

    /**
     * Shared entry for both step actions; the shown callers pass -1.0 and 1.0.
     */
    public static final void increment(Function1 onValueChanged, MutableState obj, double amount) {
        addAmount(onValueChanged, obj, amount);
    }

    /**
     * TextChangeAction uses this to read the text back after storing it.
     */
    public static final String getText(MutableState obj) {
        return textOf(obj);
    }

    /**
     * TextChangeAction uses this to store typed text without the two-decimal truncation that
     * addAmount applies.
     */
    public static final void setText(MutableState s, String obj) {
        writeText(s, obj);
    }

    /**
     * The only setValue call on the state: steps, typed edits and the "0.0" fallback all write
     * through here.
     */
    private static final void writeText(MutableState s, String obj) {
        s.setValue(obj);
    }
}
