/*
 * Renders a tappable card showing the current barrack, plus a dialog listing barracks from
 * CuartelRepository while a remembered Boolean flag reads true. barrackSelector owns that flag:
 * OpenDialog sets it from the card, and CloseDialog and SelectAndClose clear it, SelectAndClose
 * after first forwarding the choice to the caller. showBarrackSelectionDialog fills the dialog
 * with either a no-barracks message or LazyColumnContent, whose rows are drawn by optionView. Each
 * composable function builds change flags from its arguments, calls z() instead of its body when
 * the flag test and t() pass, and registers a restart lambda that calls itself again with the same
 * arguments.
 */
package app.composables;

import A.T_2;
import A.V_2;
import A.W_2;

import I0.F_2;

import R0.O_2;

import S.L_2;
import S.N_2;

import V.G0_2;
import V.O1_2;
import V.v0_2;

import Y.E1_2;
import Y.M0_2;
import Y.Y0_2;
import Y.o1_2;
import Y.r0_2;
import Y.y_2;

import android.content.Context;

import androidx.compose.foundation.ClickableKt;
import androidx.compose.foundation.layout.PaddingKt;
import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.ui.ComposedModifierKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt;

import app.data.Barrack;
import app.db.CuartelRepository;

import java.util.List;

import t9.B_2;

/**
 * Holds only static functions, plus the public bridges that classes in their own files call.
 */
public abstract class BarrackSelector {
    /**
     * Draws the list dialog. onDismiss goes to V.d_2.a and is the action of the close button;
     * onBarrackSelected is the SelectAndClose that barrackSelector builds, so any row tap both
     * reports and closes.
     */
    private static final void showBarrackSelectionDialog(F9.a_2 onDismiss, F9.l_2 onBarrackSelected, Y.m_2 composer,
            int changed) {
        Y.m_2 restartComposer = composer.q(-28961064);
        int dirty;
        // The 0xe group holds onDismiss's flags. When the caller left it at 0, it is filled from
        // l(onDismiss): 4 when l is true, 2 otherwise.
        if ((changed & 0xe) == 0) {
            dirty = changed | (restartComposer.l(onDismiss) ? 4 : 2);
        } else {
            dirty = changed;
        }
        // onBarrackSelected's flags sit in 0x70: 32 when l reports true, 16 otherwise.
        if ((changed & 0x70) == 0) {
            dirty |= restartComposer.l(onBarrackSelected) ? 32 : 16;
        }
        // 0x5b keeps bit 0 and the lower two bits of each group, and 18 is 2 + 16. Example: dirty
        // 18 with t() true calls z(); dirty 20 (onDismiss flagged 4) masks to 16 and runs the
        // body.
        if ((dirty & 0x5b) == 18 && restartComposer.t()) {
            restartComposer.z();
        } else {
            // Q and P run only when Y.p_2.H() is true, and each Q here is matched by the P at the
            // end of the same branch.
            if (Y.p_2.H()) {
                Y.p_2.Q(-28961064, dirty, -1,
                        "com.example.fieldapp.vista.composables.BarrackSelectionDialog (BarrackSelector.kt:124)");
            }
            Context context = (Context) restartComposer.A(AndroidCompositionLocals_androidKt.g());
            Object remembered = restartComposer.f();
            // There is no change check here, so the list is loaded only when f returns the marker
            // Y.m_2.a.a(). Later passes reuse the stored list even if the Context differs.
            if (remembered == Y.m_2.a.a()) {
                remembered = CuartelRepository.INSTANCE.load(context);
                restartComposer.J(remembered);
            }
            List barracks = (List) remembered;
            // dirty is reassigned above and so cannot be captured by the local classes. Only its
            // onDismiss bits (0xe) are forwarded to the close button and the dialog.
            int dialogDirty = dirty;
            // Close-button content, wrapped by g0.c_2.b under the same key -516288624 it reports
            // to Q. It passes onDismiss (CloseDialog from barrackSelector) as V.k_2.e's first
            // argument, with the label from BarrackSelectorLambdas.
            final class CloseButton extends G9.q_2 implements F9.p_2 {
                CloseButton() {
                    super(2);
                }

                public final void invoke(Y.m_2 buttonComposer, int buttonChanged) {
                    // Mask 0xb covers bits 0, 1 and 3; only the value 2 together with t() true
                    // skips.
                    if ((buttonChanged & 0xb) == 2 && buttonComposer.t()) {
                        buttonComposer.z();
                        return;
                    }
                    if (Y.p_2.H()) {
                        Y.p_2.Q(-516288624, buttonChanged, -1,
                                "com.example.fieldapp.vista.composables.BarrackSelectionDialog.<anonymous> (BarrackSelector.kt:168)");
                    }
                    V.k_2.e(onDismiss, null, false, null, null, null, null, null, null,
                            BarrackSelectorLambdas.INSTANCE.closeButtonContent(), buttonComposer,
                            dialogDirty & 0xe | 0x30000000, 510);
                    if (Y.p_2.H()) {
                        Y.p_2.P();
                    }
                }

                @Override
                public Object o(Object o1, Object o2) {
                    invoke((Y.m_2) o1, ((Number) o2).intValue());
                    return B_2.a;
                }
            }
            // Dialog body: a column holding either an empty-state message or the lazy barrack
            // list, chosen by whether the remembered list is empty.
            final class DialogContent extends G9.q_2 implements F9.p_2 {
                DialogContent() {
                    super(2);
                }

                public final void invoke(Y.m_2 dialogComposer, int dialogChanged) {
                    if ((dialogChanged & 0xb) == 2 && dialogComposer.t()) {
                        dialogComposer.z();
                        return;
                    }
                    if (Y.p_2.H()) {
                        Y.p_2.Q(329430251, dialogChanged, -1,
                                "com.example.fieldapp.vista.composables.BarrackSelectionDialog.<anonymous> (BarrackSelector.kt:138)");
                    }
                    Modifier.Companion companion = Modifier.Companion;
                    Modifier columnModifier = SizeKt.h(companion, 0.0F, 1, null);
                    A.b_2 arrangements = A.b_2.a;
                    A.b_2.m_2 verticalArrangement = arrangements.h();
                    l0.c_2.a_2 alignments = l0.c_2.a;
                    F_2 columnPolicy = A.g_2.a(verticalArrangement, alignments.k(), dialogComposer, 0);
                    int columnHash = Y.j_2.a(dialogComposer, 0);
                    y_2 columnLocals = dialogComposer.E();
                    Modifier columnMaterialized = ComposedModifierKt.e(dialogComposer, columnModifier);
                    K0.g_2.a_2 nodes = K0.g_2.a_5;
                    F9.a_2 columnFactory = nodes.a();
                    if (dialogComposer.u() == null) {
                        Y.j_2.c();
                    }
                    // Every node below follows the same order: policy, hash from Y.j_2.a, locals
                    // from E, and materialized modifier. Then s() runs, then N(factory) if n() is
                    // true or G() otherwise, then the updater writes all four values. This
                    // column's closing R() is the last one in invoke, after whichever branch ran.
                    dialogComposer.s();
                    if (dialogComposer.n()) {
                        dialogComposer.N(columnFactory);
                    } else {
                        dialogComposer.G();
                    }
                    Y.m_2 columnUpdater = E1_2.a(dialogComposer);
                    E1_2.b(columnUpdater, columnPolicy, nodes.c());
                    E1_2.b(columnUpdater, columnLocals, nodes.e());
                    F9.p_2 setColumnHash = nodes.b();
                    // The hash is written only for a new node (n() true) or when G9.p_2.c finds it
                    // differs from the stored value.
                    if (columnUpdater.n() || !G9.p_2.c(columnUpdater.f(), columnHash)) {
                        columnUpdater.J(columnHash);
                        columnUpdater.g(columnHash, setColumnHash);
                    }
                    E1_2.b(columnUpdater, columnMaterialized, nodes.d());
                    A.j_2 columnScope = A.j_2.a;
                    // Each branch opens its own e key (-890565581 for empty, -890565086 for the
                    // list) and closes it with Q before the column's R(). This keeps the two cases
                    // in separate groups.
                    if (barracks.isEmpty()) {
                        dialogComposer.e(-890565581);
                        Modifier emptyModifier = PaddingKt.i(SizeKt.h(companion, 0.0F, 1, null), d1.h_2.m(32));
                        l0.c_2.b_2 horizontalAlignment = alignments.g();
                        F_2 emptyPolicy = A.g_2.a(arrangements.h(), horizontalAlignment, dialogComposer, 48);
                        int emptyHash = Y.j_2.a(dialogComposer, 0);
                        y_2 emptyLocals = dialogComposer.E();
                        Modifier emptyMaterialized = ComposedModifierKt.e(dialogComposer, emptyModifier);
                        F9.a_2 emptyFactory = nodes.a();
                        if (dialogComposer.u() == null) {
                            Y.j_2.c();
                        }
                        dialogComposer.s();
                        if (dialogComposer.n()) {
                            dialogComposer.N(emptyFactory);
                        } else {
                            dialogComposer.G();
                        }
                        Y.m_2 emptyUpdater = E1_2.a(dialogComposer);
                        E1_2.b(emptyUpdater, emptyPolicy, nodes.c());
                        E1_2.b(emptyUpdater, emptyLocals, nodes.e());
                        F9.p_2 setEmptyHash = nodes.b();
                        if (emptyUpdater.n() || !G9.p_2.c(emptyUpdater.f(), emptyHash)) {
                            emptyUpdater.J(emptyHash);
                            emptyUpdater.g(emptyHash, setEmptyHash);
                        }
                        E1_2.b(emptyUpdater, emptyMaterialized, nodes.d());
                        // Shown only when the repository returned an empty list; the empty
                        // column's R() and then Q follow directly.
                        O1_2.b("No hay cuarteles disponibles", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0,
                                false, 0, 0, null, G0_2.a.c(dialogComposer, G0_2.b).b(), dialogComposer, 6, 0, 65534);
                        dialogComposer.R();
                        dialogComposer.Q();
                    } else {
                        dialogComposer.e(-890565086);
                        // LazyColumnContent receives the remembered list, the SelectAndClose
                        // callback and dialogDirty, and builds the clear row and one row per
                        // barrack.
                        B.b_2.a(SizeKt.i(companion, d1.h_2.m(300)), null, null, false, null, null, null, false,
                                new LazyColumnContent(barracks, onBarrackSelected, dialogDirty), dialogComposer, 6, 254);
                        dialogComposer.Q();
                    }
                    dialogComposer.R();
                    if (Y.p_2.H()) {
                        Y.p_2.P();
                    }
                }

                @Override
                public Object o(Object o1, Object o2) {
                    invoke((Y.m_2) o1, ((Number) o2).intValue());
                    return B_2.a;
                }
            }
            // dirty & 0xe carries onDismiss's flags into V.d_2.a. Both content lambdas are wrapped
            // under the keys their Q traces use, and the title comes from BarrackSelectorLambdas.
            V.d_2.a(onDismiss, g0.c_2.b(restartComposer, -516288624, true, new CloseButton()), null, null, null,
                    BarrackSelectorLambdas.INSTANCE.titleContent(),
                    g0.c_2.b(restartComposer, 329430251, true, new DialogContent()), null, 0L, 0L, 0L, 0L, 0.0F, null,
                    restartComposer, dirty & 0xe | 0x1b0030, 0, 16284);
            if (Y.p_2.H()) {
                Y.p_2.P();
            }
        }
        // When w() returns null, no restart is registered and the method ends here.
        Y0_2 scope = restartComposer.w();
        if (scope == null) {
            return;
        }
        // Re-enters through accessShowBarrackSelectionDialog with the same two callbacks. It
        // passes changed with bit 0 set, through M0_2.a, rather than the computed dirty.
        final class RestartDialog extends G9.q_2 implements F9.p_2 {
            RestartDialog() {
                super(2);
            }

            public final void invoke(Y.m_2 scopeComposer, int scopeChanged) {
                BarrackSelector.accessShowBarrackSelectionDialog(onDismiss, onBarrackSelected, scopeComposer,
                        M0_2.a(changed | 1));
            }

            @Override
            public Object o(Object o1, Object o2) {
                invoke((Y.m_2) o1, ((Number) o2).intValue());
                return B_2.a;
            }
        }
        scope.a(new RestartDialog());
    }

    /**
     * Selector reutilizable de cuartel. Muestra el nombre del cuartel y abre
     * un diálogo con la lista de cuarteles disponibles al hacer tap.
     *
     * Parámetros:
     * - selected: cuartel seleccionado actualmente (puede ser null).
     * - onBarrackSelected: callback cuando se elige un cuartel.
     * - enabled: habilita la interacción.
     * - label: etiqueta opcional (por defecto "Cuartel").
     */
    public static final void barrackSelector(Barrack selected, F9.l_2 onBarrackSelected, Modifier modifier,
            boolean enabled, String label, Y.m_2 composer, int changed, int defaults) {
        // dirty starts from the caller's flags. Each argument owns a group (0xe, 0x70, 0x380,
        // 0x1c00, 0xe000), filled with its lower two bits when defaulted, or from a T, l or c
        // check when the caller left it at 0.
        int dirty = changed;
        G9.p_2.g(onBarrackSelected, "onBarrackSelected");
        Y.m_2 restartComposer = composer.q(98456581);
        // defaults bit 1 marks selected, 2 onBarrackSelected, 4 modifier, 8 enabled and 0x10
        // label. Only the last three get replacement values below: Modifier.Companion, true and
        // "Cuartel".
        if ((defaults & 1) != 0) {
            dirty = changed | 6;
        } else if ((changed & 0xe) == 0) {
            dirty = (restartComposer.T(selected) ? 4 : 2) | changed;
        }
        if ((defaults & 2) != 0) {
            dirty |= 0x30;
        } else if ((changed & 0x70) == 0) {
            dirty |= restartComposer.l(onBarrackSelected) ? 32 : 16;
        }
        // currentModifier always takes the incoming modifier here; the three branches differ only
        // in the flag they add.
        int modifierDefault = defaults & 4;
        Modifier currentModifier;
        if (modifierDefault != 0) {
            dirty |= 0x180;
            currentModifier = modifier;
        } else if ((changed & 0x380) == 0) {
            currentModifier = modifier;
            dirty |= restartComposer.T(modifier) ? 256 : 128;
        } else {
            currentModifier = modifier;
        }
        int enabledDefault = defaults & 8;
        if (enabledDefault != 0) {
            dirty |= 0xc00;
        } else if ((changed & 0x1c00) == 0) {
            dirty |= restartComposer.c(enabled) ? 2048 : 1024;
        }
        int labelDefault = defaults & 0x10;
        String currentLabel;
        if (labelDefault != 0) {
            dirty |= 0x6000;
            currentLabel = label;
        } else if ((0xe000 & changed) == 0) {
            currentLabel = label;
            dirty |= restartComposer.T(label) ? 16384 : 8192;
        } else {
            currentLabel = label;
        }
        // 0xb6db keeps bit 0 and the lower two bits of each group, and 9362 is 2 + 16 + 128 + 1024
        // + 8192. Example: with changed 0, defaults 0 and all five checks false, dirty is exactly
        // 9362, so t() true leads to z().
        if ((0xb6db & dirty) == 9362 && restartComposer.t()) {
            restartComposer.z();
        } else {
            if (modifierDefault != 0) {
                currentModifier = Modifier.Companion;
            }
            if (enabledDefault != 0) {
                enabled = true;
            }
            // A defaulted label always shows "Cuartel", even when a non-null label was passed
            // alongside the default bit.
            String labelText = labelDefault != 0 ? "Cuartel" : currentLabel;
            if (Y.p_2.H()) {
                Y.p_2.Q(98456581, dirty, -1,
                        "com.example.fieldapp.vista.composables.BarrackSelector (BarrackSelector.kt:46)");
            }
            Object rememberedState = restartComposer.f();
            Y.m_2.a_2 composerCompanion = Y.m_2.a;
            // The flag is created once, starting at Boolean.FALSE, and reused on later passes.
            // OpenDialog, CloseDialog and SelectAndClose all write this same holder.
            if (rememberedState == composerCompanion.a()) {
                rememberedState = o1_2.g(Boolean.FALSE, null, 2, null);
                restartComposer.J(rememberedState);
            }
            r0_2 dialogOpen = (r0_2) rememberedState;
            Modifier fillModifier = SizeKt.h(currentModifier, 0.0F, 1, null);
            boolean openChanged = restartComposer.T(dialogOpen);
            Object openAction = restartComposer.f();
            // OpenDialog is rebuilt only when T reports a change for dialogOpen or the slot holds
            // the marker; otherwise the stored action object is passed again.
            if (openChanged || openAction == composerCompanion.a()) {
                final class OpenDialog extends G9.q_2 implements F9.a_2 {
                    OpenDialog() {
                        super(0);
                    }

                    public final void invoke() {
                        BarrackSelector.accessSetDialogOpen(dialogOpen, true);
                    }

                    @Override
                    public Object e() {
                        invoke();
                        return B_2.a;
                    }
                }
                openAction = new OpenDialog();
                restartComposer.J(openAction);
            }
            Modifier clickableModifier = ClickableKt.d(fillModifier, enabled, null, null, (F9.a_2) openAction, 6, null);
            V.o_2 cardDefaults = V.o_2.a;
            float defaultElevation = d1.h_2.m(2);
            int cardDefaultsStable = V.o_2.b;
            V.p_2 elevation = cardDefaults.c(defaultElevation, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, restartComposer,
                    cardDefaultsStable << 18 | 6, 62);
            long containerColor;
            // The container colour depends only on whether selected is null: L() of the G0_2.a.a
            // result for a selection, P() otherwise. Each branch is bracketed by its own e key and
            // Q.
            if (selected != null) {
                restartComposer.e(-27916198);
                containerColor = G0_2.a.a(restartComposer, G0_2.b).L();
                restartComposer.Q();
            } else {
                restartComposer.e(-27916122);
                containerColor = G0_2.a.a(restartComposer, G0_2.b).P();
                restartComposer.Q();
            }
            V.n_2 colors = cardDefaults.b(containerColor, 0L, 0L, 0L, restartComposer, cardDefaultsStable << 12, 14);
            // Copied for capture. The label's group is shifted right by 12 and masked with 0xe
            // when passed with the label text; for example, a label flag 0x4000 becomes 4.
            int selectorDirty = dirty;
            // Card body: an outer row holding an inner row and then a trailing icon described as
            // "Seleccionar". The inner row holds an icon and a column with the label and the
            // barrack name.
            final class SelectorCardContent extends G9.q_2 implements F9.q_2 {
                SelectorCardContent() {
                    super(3);
                }

                public final void invoke(A.i_2 cardScope, Y.m_2 cardComposer, int cardChanged) {
                    G9.p_2.g(cardScope, "$this$Card");
                    if ((cardChanged & 0x51) == 16 && cardComposer.t()) {
                        cardComposer.z();
                        return;
                    }
                    if (Y.p_2.H()) {
                        Y.p_2.Q(-521412781, cardChanged, -1,
                                "com.example.fieldapp.vista.composables.BarrackSelector.<anonymous> (BarrackSelector.kt:67)");
                    }
                    Modifier.Companion companion = Modifier.Companion;
                    Modifier rowModifier = PaddingKt.i(SizeKt.h(companion, 0.0F, 1, null), d1.h_2.m(16));
                    l0.c_2.a_2 alignments = l0.c_2.a;
                    l0.c_2.c_3 verticalAlignment = alignments.i();
                    A.b_2 arrangements = A.b_2.a;
                    A.b_2.f_2 horizontalArrangement = arrangements.e();
                    F_2 rowPolicy = T_2.b(horizontalArrangement, verticalAlignment, cardComposer, 54);
                    int rowHash = Y.j_2.a(cardComposer, 0);
                    y_2 rowLocals = cardComposer.E();
                    Modifier rowMaterialized = ComposedModifierKt.e(cardComposer, rowModifier);
                    K0.g_2.a_2 nodes = K0.g_2.a_5;
                    F9.a_2 rowFactory = nodes.a();
                    if (cardComposer.u() == null) {
                        Y.j_2.c();
                    }
                    cardComposer.s();
                    if (cardComposer.n()) {
                        cardComposer.N(rowFactory);
                    } else {
                        cardComposer.G();
                    }
                    Y.m_2 rowUpdater = E1_2.a(cardComposer);
                    E1_2.b(rowUpdater, rowPolicy, nodes.c());
                    E1_2.b(rowUpdater, rowLocals, nodes.e());
                    F9.p_2 setRowHash = nodes.b();
                    if (rowUpdater.n() || !G9.p_2.c(rowUpdater.f(), rowHash)) {
                        rowUpdater.J(rowHash);
                        rowUpdater.g(rowHash, setRowHash);
                    }
                    E1_2.b(rowUpdater, rowMaterialized, nodes.d());
                    W_2 rowScope = W_2.a;
                    l0.c_2.c_3 innerAlignment = alignments.i();
                    // The inner row's modifier comes from V_2.b with 1.0F. The trailing icon stays
                    // outside it because the second R() closes the inner row before that icon is
                    // drawn.
                    Modifier innerModifier = V_2.b(rowScope, companion, 1.0F, false, 2, null);
                    F_2 innerPolicy = T_2.b(arrangements.g(), innerAlignment, cardComposer, 48);
                    int innerHash = Y.j_2.a(cardComposer, 0);
                    y_2 innerLocals = cardComposer.E();
                    Modifier innerMaterialized = ComposedModifierKt.e(cardComposer, innerModifier);
                    F9.a_2 innerFactory = nodes.a();
                    if (cardComposer.u() == null) {
                        Y.j_2.c();
                    }
                    cardComposer.s();
                    if (cardComposer.n()) {
                        cardComposer.N(innerFactory);
                    } else {
                        cardComposer.G();
                    }
                    Y.m_2 innerUpdater = E1_2.a(cardComposer);
                    E1_2.b(innerUpdater, innerPolicy, nodes.c());
                    E1_2.b(innerUpdater, innerLocals, nodes.e());
                    F9.p_2 setInnerHash = nodes.b();
                    if (innerUpdater.n() || !G9.p_2.c(innerUpdater.f(), innerHash)) {
                        innerUpdater.J(innerHash);
                        innerUpdater.g(innerHash, setInnerHash);
                    }
                    E1_2.b(innerUpdater, innerMaterialized, nodes.d());
                    P.a_2 iconSet = P.a_2.a;
                    v0_2.b(N_2.a(iconSet.a()), "Cuartel",
                            PaddingKt.m(SizeKt.r(companion, d1.h_2.m(40)), 0.0F, 0.0F, d1.h_2.m(12), 0.0F, 11, null),
                            0L, cardComposer, 432, 8);
                    F_2 columnPolicy = A.g_2.a(arrangements.h(), alignments.k(), cardComposer, 0);
                    int columnHash = Y.j_2.a(cardComposer, 0);
                    y_2 columnLocals = cardComposer.E();
                    Modifier columnMaterialized = ComposedModifierKt.e(cardComposer, companion);
                    F9.a_2 columnFactory = nodes.a();
                    if (cardComposer.u() == null) {
                        Y.j_2.c();
                    }
                    cardComposer.s();
                    if (cardComposer.n()) {
                        cardComposer.N(columnFactory);
                    } else {
                        cardComposer.G();
                    }
                    Y.m_2 columnUpdater = E1_2.a(cardComposer);
                    E1_2.b(columnUpdater, columnPolicy, nodes.c());
                    E1_2.b(columnUpdater, columnLocals, nodes.e());
                    F9.p_2 setColumnHash = nodes.b();
                    if (columnUpdater.n() || !G9.p_2.c(columnUpdater.f(), columnHash)) {
                        columnUpdater.J(columnHash);
                        columnUpdater.g(columnHash, setColumnHash);
                    }
                    E1_2.b(columnUpdater, columnMaterialized, nodes.d());
                    A.j_2 columnScope = A.j_2.a;
                    G0_2 theme = G0_2.a;
                    int themeStable = G0_2.b;
                    O1_2.b(labelText, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                            theme.c(cardComposer, themeStable).k(), cardComposer, selectorDirty >> 12 & 0xe, 0, 65534);
                    String selectedName;
                    // Falls back to "Seleccionar cuartel" both when nothing is selected and when
                    // the selected barrack's getName() returns null.
                    if (selected == null || (selectedName = selected.getName()) == null) {
                        selectedName = "Seleccionar cuartel";
                    }
                    O_2 nameStyle = theme.c(cardComposer, themeStable).c();
                    W0.p_2.a_2 fontWeights = W0.p_2.y;
                    // The weight is fontWeights.a() whenever a barrack is selected, including the
                    // placeholder case with a null name, and c() when selected is null.
                    O1_2.b(selectedName, null, 0L, 0L, null, selected != null ? fontWeights.a() : fontWeights.c(),
                            null, 0L, null, null, 0L, 0, false, 0, 0, null, nameStyle, cardComposer, 0, 0, 65502);
                    // These two R() calls close the label column and then the inner row; the R()
                    // after the trailing icon closes the outer row.
                    cardComposer.R();
                    cardComposer.R();
                    v0_2.b(L_2.a(iconSet.a()), "Seleccionar", null, 0L, cardComposer, 48, 12);
                    cardComposer.R();
                    if (Y.p_2.H()) {
                        Y.p_2.P();
                    }
                }

                @Override
                public Object h(Object o1, Object o2, Object o3) {
                    invoke((A.i_2) o1, (Y.m_2) o2, ((Number) o3).intValue());
                    return B_2.a;
                }
            }
            V.q_2.a(clickableModifier, null, colors, elevation, null,
                    g0.c_2.b(restartComposer, -521412781, true, new SelectorCardContent()), restartComposer, 196608,
                    18);
            // The dialog branch runs only while the flag reads true. Once CloseDialog or
            // SelectAndClose sets it false, a later run of this method skips the whole branch.
            if (isDialogOpen(dialogOpen)) {
                boolean closeChanged = restartComposer.T(dialogOpen);
                Object closeAction = restartComposer.f();
                // CloseDialog is cached the same way as OpenDialog, keyed only on dialogOpen.
                if (closeChanged || closeAction == composerCompanion.a()) {
                    final class CloseDialog extends G9.q_2 implements F9.a_2 {
                        CloseDialog() {
                            super(0);
                        }

                        public final void invoke() {
                            BarrackSelector.accessSetDialogOpen(dialogOpen, false);
                        }

                        @Override
                        public Object e() {
                            invoke();
                            return B_2.a;
                        }
                    }
                    closeAction = new CloseDialog();
                    restartComposer.J(closeAction);
                }
                F9.a_2 onDismiss = (F9.a_2) closeAction;
                // The non-short-circuit | makes both T calls run on every pass. SelectAndClose is
                // rebuilt when either the callback or the flag holder reports a change.
                boolean selectChanged = restartComposer.T(onBarrackSelected) | restartComposer.T(dialogOpen);
                Object selectAction = restartComposer.f();
                if (selectChanged || selectAction == composerCompanion.a()) {
                    // Notifica la selección y cierra el diálogo.
                    final class SelectAndClose extends G9.q_2 implements F9.l_2 {
                        SelectAndClose() {
                            super(1);
                        }

                        /**
                         * onBarrackSelected runs before the flag is cleared, so an exception from
                         * the callback leaves the dialog open. The null from the clear row is
                         * forwarded unchanged.
                         */
                        public final void invoke(Barrack barrack) {
                            onBarrackSelected.i(barrack);
                            BarrackSelector.accessSetDialogOpen(dialogOpen, false);
                        }

                        @Override
                        public Object i(Object o1) {
                            invoke((Barrack) o1);
                            return B_2.a;
                        }
                    }
                    selectAction = new SelectAndClose();
                    restartComposer.J(selectAction);
                }
                // changed is 0, so showBarrackSelectionDialog computes every flag from its own
                // checks.
                showBarrackSelectionDialog(onDismiss, (F9.l_2) selectAction, restartComposer, 0);
            }
            if (Y.p_2.H()) {
                Y.p_2.P();
            }
            // currentLabel takes the resolved text, so the restart passes it on. Since defaults is
            // passed unchanged, a label default bit still yields "Cuartel" on restart.
            currentLabel = labelText;
        }
        Y0_2 scope = restartComposer.w();
        if (scope == null) {
            return;
        }
        // These copies hold the values after defaults were applied, or the incoming ones when the
        // body was skipped. They exist because modifier, enabled and label locals are reassigned
        // and cannot be captured.
        Modifier restartModifier = currentModifier;
        boolean restartEnabled = enabled;
        String restartLabel = currentLabel;
        final class RestartSelector extends G9.q_2 implements F9.p_2 {
            RestartSelector() {
                super(2);
            }

            public final void invoke(Y.m_2 scopeComposer, int scopeChanged) {
                BarrackSelector.barrackSelector(selected, onBarrackSelected, restartModifier, restartEnabled,
                        restartLabel, scopeComposer, M0_2.a(changed | 1), defaults);
            }

            @Override
            public Object o(Object o1, Object o2) {
                invoke((Y.m_2) o1, ((Number) o2).intValue());
                return B_2.a;
            }
        }
        scope.a(new RestartSelector());
    }

    /**
     * Unboxes the holder's value, so a null value would throw NullPointerException; the holder
     * starts at Boolean.FALSE and only receives booleans here.
     */
    private static final boolean isDialogOpen(r0_2 dialogOpen) {
        return (Boolean) dialogOpen.getValue();
    }

    /**
     * Boxes open into the holder; reached through accessSetDialogOpen from OpenDialog, CloseDialog
     * and SelectAndClose.
     */
    private static final void setDialogOpen(r0_2 dialogOpen, boolean open) {
        dialogOpen.setValue(open);
    }

    /**
     * Draws one option card: an icon, the text label.i(barrack) and, for a barrack with area, a
     * hectares line; a tap calls onSelect with that same barrack. Callers pass either a list
     * barrack with the label defaulted, or null with DefaultTitle for the clear row.
     */
    private static final void optionView(Barrack barrack, F9.l_2 label, F9.l_2 onSelect, Y.m_2 composer, int changed,
            int defaults) {
        int dirty = changed;
        Y.m_2 restartComposer = composer.q(-114866935);
        // Flag groups: barrack 0xe, label 0x70, onSelect 0x380. defaults bits 1, 2 and 4 mark them
        // defaulted, but only label gets a value below (DisplayName).
        if ((defaults & 1) != 0) {
            dirty = changed | 6;
        } else if ((changed & 0xe) == 0) {
            dirty = (restartComposer.T(barrack) ? 4 : 2) | changed;
        }
        int labelDefault = defaults & 2;
        F9.l_2 currentLabel;
        if (labelDefault != 0) {
            dirty |= 0x30;
            currentLabel = label;
        } else if ((changed & 0x70) == 0) {
            currentLabel = label;
            dirty |= restartComposer.l(label) ? 32 : 16;
        } else {
            currentLabel = label;
        }
        if ((defaults & 4) != 0) {
            dirty |= 0x180;
        } else if ((changed & 0x380) == 0) {
            dirty |= restartComposer.l(onSelect) ? 256 : 128;
        }
        // 0x2db keeps bit 0 and the lower two bits of each group, and 146 is 2 + 16 + 128. Example
        // from ItemContent (changed 0, defaults 2, T and l false): dirty is 0x32 | 0x80 = 178,
        // which masks to 146, so t() true skips.
        if ((dirty & 0x2db) == 146 && restartComposer.t()) {
            restartComposer.z();
        } else {
            if (labelDefault != 0) {
                currentLabel = DisplayName.INSTANCE;
            }
            if (Y.p_2.H()) {
                Y.p_2.Q(-114866935, dirty, -1,
                        "com.example.fieldapp.vista.composables.OptionView (BarrackSelector.kt:177)");
            }
            Modifier itemModifier = PaddingKt.k(SizeKt.h(Modifier.Companion, 0.0F, 1, null), 0.0F, d1.h_2.m(4), 1,
                    null);
            // Rebuilt when onSelect or barrack reports a change, so each row's action targets its
            // own barrack; | runs both T calls.
            boolean selectChanged = restartComposer.T(onSelect) | restartComposer.T(barrack);
            Object selectAction = restartComposer.f();
            if (selectChanged || selectAction == Y.m_2.a.a()) {
                final class SelectOption extends G9.q_2 implements F9.a_2 {
                    SelectOption() {
                        super(0);
                    }

                    public final void invoke() {
                        onSelect.i(barrack);
                    }

                    @Override
                    public Object e() {
                        invoke();
                        return B_2.a;
                    }
                }
                selectAction = new SelectOption();
                restartComposer.J(selectAction);
            }
            Modifier clickableModifier = ClickableKt.d(itemModifier, false, null, null, (F9.a_2) selectAction, 7, null);
            V.p_2 elevation = V.o_2.a.c(d1.h_2.m(1), 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, restartComposer,
                    V.o_2.b << 18 | 6, 62);
            // Captured copy, because currentLabel is reassigned above.
            F9.l_2 cardLabel = currentLabel;
            final class OptionCardContent extends G9.q_2 implements F9.q_2 {
                OptionCardContent() {
                    super(3);
                }

                public final void invoke(A.i_2 cardScope, Y.m_2 cardComposer, int cardChanged) {
                    G9.p_2.g(cardScope, "$this$Card");
                    if ((cardChanged & 0x51) == 16 && cardComposer.t()) {
                        cardComposer.z();
                        return;
                    }
                    if (Y.p_2.H()) {
                        Y.p_2.Q(-1843310469, cardChanged, -1,
                                "com.example.fieldapp.vista.composables.OptionView.<anonymous> (BarrackSelector.kt:188)");
                    }
                    Modifier.Companion companion = Modifier.Companion;
                    Modifier rowModifier = PaddingKt.i(companion, d1.h_2.m(12));
                    l0.c_2.a_2 alignments = l0.c_2.a;
                    l0.c_2.c_3 verticalAlignment = alignments.i();
                    A.b_2 arrangements = A.b_2.a;
                    F_2 rowPolicy = T_2.b(arrangements.g(), verticalAlignment, cardComposer, 48);
                    int rowHash = Y.j_2.a(cardComposer, 0);
                    y_2 rowLocals = cardComposer.E();
                    Modifier rowMaterialized = ComposedModifierKt.e(cardComposer, rowModifier);
                    K0.g_2.a_2 nodes = K0.g_2.a_5;
                    F9.a_2 rowFactory = nodes.a();
                    if (cardComposer.u() == null) {
                        Y.j_2.c();
                    }
                    cardComposer.s();
                    if (cardComposer.n()) {
                        cardComposer.N(rowFactory);
                    } else {
                        cardComposer.G();
                    }
                    Y.m_2 rowUpdater = E1_2.a(cardComposer);
                    E1_2.b(rowUpdater, rowPolicy, nodes.c());
                    E1_2.b(rowUpdater, rowLocals, nodes.e());
                    F9.p_2 setRowHash = nodes.b();
                    if (rowUpdater.n() || !G9.p_2.c(rowUpdater.f(), rowHash)) {
                        rowUpdater.J(rowHash);
                        rowUpdater.g(rowHash, setRowHash);
                    }
                    E1_2.b(rowUpdater, rowMaterialized, nodes.d());
                    W_2 rowScope = W_2.a;
                    v0_2.b(N_2.a(P.a_2.a.a()), null,
                            PaddingKt.m(SizeKt.r(companion, d1.h_2.m(32)), 0.0F, 0.0F, d1.h_2.m(8), 0.0F, 11, null),
                            0L, cardComposer, 432, 8);
                    F_2 columnPolicy = A.g_2.a(arrangements.h(), alignments.k(), cardComposer, 0);
                    int columnHash = Y.j_2.a(cardComposer, 0);
                    y_2 columnLocals = cardComposer.E();
                    Modifier columnMaterialized = ComposedModifierKt.e(cardComposer, companion);
                    F9.a_2 columnFactory = nodes.a();
                    if (cardComposer.u() == null) {
                        Y.j_2.c();
                    }
                    cardComposer.s();
                    if (cardComposer.n()) {
                        cardComposer.N(columnFactory);
                    } else {
                        cardComposer.G();
                    }
                    Y.m_2 columnUpdater = E1_2.a(cardComposer);
                    E1_2.b(columnUpdater, columnPolicy, nodes.c());
                    E1_2.b(columnUpdater, columnLocals, nodes.e());
                    F9.p_2 setColumnHash = nodes.b();
                    if (columnUpdater.n() || !G9.p_2.c(columnUpdater.f(), columnHash)) {
                        columnUpdater.J(columnHash);
                        columnUpdater.g(columnHash, setColumnHash);
                    }
                    E1_2.b(columnUpdater, columnMaterialized, nodes.d());
                    A.j_2 columnScope = A.j_2.a;
                    // With the labels used here, DisplayName gives the name or "Cuartel sin
                    // nombre", and DefaultTitle always gives "Seleccionar cuartel".
                    String optionName = (String) cardLabel.i(barrack);
                    G0_2 theme = G0_2.a;
                    int themeStable = G0_2.b;
                    O_2 nameStyle = theme.c(cardComposer, themeStable).a();
                    O1_2.b(optionName, null, 0L, 0L, null, W0.p_2.y.a(), null, 0L, null, null, 0L, 0, false, 0, 0,
                            null, nameStyle, cardComposer, 196608, 0, 65502);
                    // The e/Q pair keyed 1569071179 runs whether or not the hectares line is
                    // drawn.
                    cardComposer.e(1569071179);
                    // A null barrack (the clear row) never shows hectares; otherwise the line
                    // depends on hasArea() and prints getHectares() after the "Hectáreas: "
                    // prefix.
                    if (barrack != null && barrack.hasArea()) {
                        O1_2.b("Hectáreas: " + barrack.getHectares(), null, 0L, 0L, null, null, null, 0L, null, null,
                                0L, 0, false, 0, 0, null, theme.c(cardComposer, themeStable).b(), cardComposer, 0, 0,
                                65534);
                    }
                    cardComposer.Q();
                    cardComposer.R();
                    cardComposer.R();
                    if (Y.p_2.H()) {
                        Y.p_2.P();
                    }
                }

                @Override
                public Object h(Object o1, Object o2, Object o3) {
                    invoke((A.i_2) o1, (Y.m_2) o2, ((Number) o3).intValue());
                    return B_2.a;
                }
            }
            // Colours are passed as null, so unlike the selector card nothing here depends on the
            // current selection.
            V.q_2.a(clickableModifier, null, null, elevation, null,
                    g0.c_2.b(restartComposer, -1843310469, true, new OptionCardContent()), restartComposer, 196608,
                    22);
            if (Y.p_2.H()) {
                Y.p_2.P();
            }
        }
        Y0_2 scope = restartComposer.w();
        if (scope == null) {
            return;
        }
        // The restart keeps the resolved label, so a defaulted label re-enters as DisplayName
        // while defaults still carries bit 2.
        F9.l_2 restartLabel = currentLabel;
        final class RestartOption extends G9.q_2 implements F9.p_2 {
            RestartOption() {
                super(2);
            }

            public final void invoke(Y.m_2 scopeComposer, int scopeChanged) {
                BarrackSelector.accessOptionView(barrack, restartLabel, onSelect, scopeComposer,
                        M0_2.a(changed | 1), defaults);
            }

            @Override
            public Object o(Object o1, Object o2) {
                invoke((Y.m_2) o1, ((Number) o2).intValue());
                return B_2.a;
            }
        }
        scope.a(new RestartOption());
    }

    // Accesos para las lambdas definidas fuera de esta clase.
    public static final void accessShowBarrackSelectionDialog(F9.a_2 onDismiss, F9.l_2 onBarrackSelected,
            Y.m_2 composer, int changed) {
        // Public bridge used by RestartDialog.
        showBarrackSelectionDialog(onDismiss, onBarrackSelected, composer, changed);
    }

    /**
     * Public bridge used by OpenDialog, CloseDialog and SelectAndClose.
     */
    public static final void accessSetDialogOpen(r0_2 dialogOpen, boolean open) {
        setDialogOpen(dialogOpen, open);
    }

    public static final void accessOptionView(Barrack barrack, F9.l_2 label, F9.l_2 onSelect, Y.m_2 composer,
            int changed, int defaults) {
        // Public bridge used by RestartOption and by BarrackItem and ItemContent, which live in
        // their own files.
        optionView(barrack, label, onSelect, composer, changed, defaults);
    }
}
