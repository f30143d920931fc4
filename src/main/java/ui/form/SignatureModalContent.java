/*
 * Draws the body of the signature modal and wires its two buttons. A holder for the PanelFirma is
 * kept across passes. While imageState is empty, the panel is embedded at the given height;
 * otherwise the saved image is drawn full width at that height. A row aligned to the end holds the
 * clear button, backed by ClearSignatureAction, and the save button, backed by
 * SaveSignatureAction. Both actions reach the panel through readPanel, which returns something
 * only after PanelCreator has stored the panel.
 */
package ui.form;

import A.T_2;
import A.W_2;

import Y.E1_2;
import Y.o1_2;
import Y.r0_2;

import android.content.Context;

import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt;

import cl.reset.guillermo.appsofia.controlador.asesor.PanelFirma;

import s0.D1_2;

final class SignatureModalContent extends G9.q_2 implements F9.q_2 {
    final r0_2 imageState;
    final r0_2 flag;
    final float height;
    final String path;
    final F9.l_2 onSave;

    SignatureModalContent(r0_2 imageState, r0_2 flag, float height, String path, F9.l_2 onSave) {
        super(3);
        this.imageState = imageState;
        this.flag = flag;
        this.height = height;
        this.path = path;
        this.onSave = onSave;
    }

    /**
     * Package-level access to the panel holder for PanelCreator and the two actions. It returns
     * null until PanelCreator has stored a panel.
     */
    public static final PanelFirma readPanel(r0_2 panelState) {
        return getPanel(panelState);
    }

    public static final void writePanel(r0_2 panelState, PanelFirma panelFirma) {
        setPanel(panelState, panelFirma);
    }

    private static final PanelFirma getPanel(r0_2 panelState) {
        return (PanelFirma) panelState.getValue();
    }

    private static final void setPanel(r0_2 panelState, PanelFirma panelFirma) {
        panelState.setValue(panelFirma);
    }

    public final void ModalContent(A.i_2 modalScope, Y.m_2 composer, int changed) {
        G9.p_2.g(modalScope, "$this$Modal");
        // The body is skipped through composer.z() only when changed has bit 4 set and bits 0 and
        // 6 clear (for example 16 or 18) and composer.t() returns true.
        if ((changed & 0x51) == 16 && composer.t()) {
            composer.z();
            return;
        }
        if (Y.p_2.H()) {
            Y.p_2.Q(589110572, changed, -1,
                    "cl.reset.guillermo.appsofia.ui.theme.form.SofiaSignature.<anonymous> (SofiaSignature.kt:120)");
        }
        Object panelValue = composer.f();
        Y.m_2.a_2 composerCompanion = Y.m_2.a;
        // The holder is created with a null panel only when composer.f() returns the marker from
        // composerCompanion.a(). Otherwise the stored holder is reused, so the same panel is kept
        // on later passes.
        if (panelValue == composerCompanion.a()) {
            panelValue = o1_2.g(null, null, 2, null);
            composer.J(panelValue);
        }
        r0_2 panelState = (r0_2) panelValue;
        // No image yet, so the drawing panel is shown. The factory is rebuilt only when composer.T
        // reports that panelState changed or nothing is stored yet.
        if (SofiaSignatureKt.readImage(imageState) == null) {
            composer.e(547881447);
            androidx.compose.ui.d_2 panelModifier = androidx.compose.foundation.layout.r_2.i(androidx.compose.ui.d_2.a_5,
                    height);
            boolean panelChanged = composer.T(panelState);
            Object panelFactory = composer.f();
            if (panelChanged || panelFactory == composerCompanion.a()) {
                panelFactory = new PanelCreator(panelState);
                composer.J(panelFactory);
            }
            androidx.compose.ui.viewinterop.e_2.b((F9.l_2) panelFactory, panelModifier, null, composer, 48, 4);
            composer.Q();
        } else {
            composer.e(547881720);
            // Once SaveSignatureAction writes an image, this branch replaces the panel with that
            // image, filling the width at the same height.
            D1_2 image = SofiaSignatureKt.readImage(imageState);
            G9.p_2.d(image);
            v.F_2.b(image, "",
                    androidx.compose.foundation.layout.r_2.l(androidx.compose.foundation.layout.r_2.h(androidx.compose.ui.d_2.a_5,
                    0.0F, 1, null), height), null, null, 0.0F, null, 0, composer, 440, 248);
            composer.Q();
        }
        // The Context is read here because SaveSignatureAction needs it to reach the external
        // files directory.
        Context context = (Context) composer.A(AndroidCompositionLocals_androidKt.g());
        androidx.compose.ui.d_2.a_2 modifierCompanion = androidx.compose.ui.d_2.a_5;
        androidx.compose.ui.d_2 actionsModifier = androidx.compose.foundation.layout.r_2.h(
                androidx.compose.foundation.layout.o_2.i(modifierCompanion, d1.h_2.m(10)), 0.0F, 1, null);
        A.b_2.e_2 endArrangement = A.b_2.a.c();
        I0.F_2 rowPolicy = T_2.b(endArrangement, l0.c_2.a.l(), composer, 6);
        int rowKeyHash = Y.j_2.a(composer, 0);
        Y.y_2 rowLocals = composer.E();
        androidx.compose.ui.d_2 rowModifier = androidx.compose.ui.c_2.e(composer, actionsModifier);
        K0.g_2.a_2 node = K0.g_2.a_5;
        F9.a_2 rowFactory = node.a();
        if (composer.u() == null) {
            Y.j_2.c();
        }
        composer.s();
        if (composer.n()) {
            composer.N(rowFactory);
        } else {
            composer.G();
        }
        Y.m_2 rowUpdater = E1_2.a(composer);
        E1_2.b(rowUpdater, rowPolicy, node.c());
        E1_2.b(rowUpdater, rowLocals, node.e());
        F9.p_2 setRowKeyHash = node.b();
        if (rowUpdater.n() || !G9.p_2.c(rowUpdater.f(), rowKeyHash)) {
            rowUpdater.J(rowKeyHash);
            rowUpdater.g(rowKeyHash, setRowKeyHash);
        }
        E1_2.b(rowUpdater, rowModifier, node.d());
        W_2 rowScope = W_2.a;
        // The clear action is rebuilt when composer.T reports a change in any of its three
        // captured values, or when nothing is stored yet.
        boolean clearChanged = composer.T(panelState) | composer.T(imageState) | composer.T(path);
        Object clearAction = composer.f();
        if (clearChanged || clearAction == composerCompanion.a()) {
            clearAction = new ClearSignatureAction(path, panelState, imageState);
            composer.J(clearAction);
        }
        F9.a_2 onClear = (F9.a_2) clearAction;
        SofiaSignatureSingletons singletons = SofiaSignatureSingletons.INSTANCE;
        V.k_2.a(onClear, null, false, null, null, null, null, null, null, singletons.clearButtonContent(), composer,
                805306368, 510);
        androidx.compose.ui.d_2 saveModifier = androidx.compose.foundation.layout.o_2.m(modifierCompanion,
                d1.h_2.m(15), 0.0F, 0.0F, 0.0F, 14, null);
        // Unlike the clear action, the save action is created anew on every pass instead of being
        // stored with composer.J.
        V.k_2.a(new SaveSignatureAction(context, onSave, panelState, imageState, flag), saveModifier, false, null, null,
                null, null, null, null, singletons.saveButtonContent(), composer, 805306416, 508);
        composer.R();
        if (Y.p_2.H()) {
            Y.p_2.P();
        }
    }

    @Override
    public Object h(Object o, Object o1, Object o2) {
        // Unpacks the scope, composer and changed bits, then runs ModalContent.
        ModalContent((A.i_2) o, (Y.m_2) o1, ((Number) o2).intValue());
        return t9.B_2.a;
    }
}
