/*
 * Builds a Compose form screen and a few small helpers. GenericForm fills a column with the
 * caller's composable, passing it the PanelState. It then shows the state's message when one is
 * set and, unless turned off, a row with a button whose click hands onSubmit a new FormSubmission
 * built from that same state. SofiaSpace emits one element sized from d1.h_2.m(10).
 * rememberSofiaFormDataState and OnInitCompose read a value from the composer and, only when it
 * equals the composer's sentinel, build a new one and pass it to composer.J, so later passes get
 * the stored holder back. GenericForm and SofiaSpace end by registering a restart object that
 * calls them again with the same arguments.
 */
package ui.form;

import A.T_2;
import A.W_2;

import V.G0_2;
import V.O1_2;

import Y.E1_2;
import Y.M0_2;
import Y.Y0_2;
import Y.o1_2;
import Y.r0_2;

public abstract class SofiaFormKt {
    /**
     * i2 is a mask of arguments to replace: bit 2 swaps modifier for androidx.compose.ui.d_2.a_5
     * and bit 8 forces showSubmit to true. So i2 = 10 replaces both, while i2 = 0 keeps the
     * caller's values. stateData, onSubmit and composable are each checked for null before
     * anything else runs.
     */
    public static final void GenericForm(PanelState stateData, androidx.compose.ui.d_2 modifier, F9.l_2 onSubmit, boolean showSubmit, F9.q_2 composable, Y.m_2 composer, int i, int i2) {
        G9.p_2.g(stateData, "stateData");
        G9.p_2.g(onSubmit, "onSubmit");
        G9.p_2.g(composable, "composable");
        Y.m_2 composer2 = composer.q(330175345);
        androidx.compose.ui.d_2 formModifier;
        if ((i2 & 2) != 0) {
            formModifier = androidx.compose.ui.d_2.a_5;
        } else {
            formModifier = modifier;
        }
        if ((i2 & 8) != 0) {
            showSubmit = true;
        }
        if (Y.p_2.H()) {
            Y.p_2.Q(330175345, i, -1, "com.example.dev.appsofia.ui.theme.form.GenericForm (SofiaForm.kt:51)");
        }
        androidx.compose.ui.d_2 clip = androidx.compose.foundation.m_2.f(androidx.compose.foundation.layout.r_2.h(formModifier, 0.0F, 1, null), androidx.compose.foundation.m_2.c(0, composer2, 0, 1), false, null, false, 14, null);
        A.b_2 arrangement = A.b_2.a;
        A.b_2.m_2 verticalArrangement = arrangement.h();
        l0.c_2.a_2 alignments = l0.c_2.a;
        I0.F_2 columnMeasurePolicy = A.g_2.a(verticalArrangement, alignments.k(), composer2, 0);
        int currentCompositeKeyHash = Y.j_2.a(composer2, 0);
        Y.y_2 currentCompositeLocals = composer2.E();
        androidx.compose.ui.d_2 materialized = androidx.compose.ui.c_2.e(composer2, clip);
        K0.g_2.a_2 nodeFactory = K0.g_2.a_5;
        F9.a_2 factory = nodeFactory.a();
        if (composer2.u() == null) {
            Y.j_2.c();
        }
        composer2.s();
        // When n() is true the node factory is handed to N, otherwise G is called instead; either
        // way the E1_2.b calls below then set the measure policy, locals and modifier on
        // columnComposer.
        if (composer2.n()) {
            composer2.N(factory);
        } else {
            composer2.G();
        }
        Y.m_2 columnComposer = E1_2.a(composer2);
        E1_2.b(columnComposer, columnMeasurePolicy, nodeFactory.c());
        E1_2.b(columnComposer, currentCompositeLocals, nodeFactory.e());
        F9.p_2 setCompositeKeyHash = nodeFactory.b();
        // The key hash is written only when n() is true or the value f() returns differs from
        // currentCompositeKeyHash, so an unchanged hash is not set again.
        if (columnComposer.n() || !G9.p_2.c(columnComposer.f(), currentCompositeKeyHash)) {
            columnComposer.J(currentCompositeKeyHash);
            columnComposer.g(currentCompositeKeyHash, setCompositeKeyHash);
        }
        E1_2.b(columnComposer, materialized, nodeFactory.d());
        A.j_2 columnScope = A.j_2.a;
        // The caller's content runs inside the column before the message and the button. Its flags
        // come from i: i >> 9 & 0x70 moves bits 13 to 15 of i down to bits 4 to 6, and | 8 sets
        // bit 3. For example, i = 0x4000 gives 0x20 | 8 = 0x28.
        composable.h(stateData, composer2, i >> 9 & 0x70 | 8);
        // Each e call here is matched by the Q after its if block, whether or not the block ran,
        // so the composer sees the same bracket on both paths.
        composer2.e(316768012);
        if (stateData.getMessage() != null) {
            androidx.compose.ui.d_2 headline = androidx.compose.foundation.layout.o_2.k(androidx.compose.ui.d_2.a_5, 0.0F, d1.h_2.m(5), 1, null);
            String message = stateData.getMessage();
            // getMessage is read a second time here; if that read returns null, the label becomes
            // an empty string rather than null.
            String label = message == null ? "" : message;
            O1_2.b(label, headline, G0_2.a.a(composer2, G0_2.b).s(), 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer2, 48, 0, 131064);
        }
        composer2.Q();
        composer2.e(1690940789);
        // With showSubmit false neither the row nor the button is built, so this form offers no
        // way to reach onSubmit.
        if (showSubmit) {
            androidx.compose.ui.d_2 sizedModifier = androidx.compose.foundation.layout.o_2.m(androidx.compose.foundation.layout.r_2.h(androidx.compose.ui.d_2.a_5, 0.0F, 1, null), 0.0F, d1.h_2.m(15), 0.0F, 0.0F, 13, null);
            I0.F_2 rowMeasurePolicy = T_2.b(arrangement.c(), alignments.l(), composer2, 6);
            int rowKey = Y.j_2.a(composer2, 0);
            Y.y_2 rowLocals = composer2.E();
            androidx.compose.ui.d_2 rowModified = androidx.compose.ui.c_2.e(composer2, sizedModifier);
            F9.a_2 rowFactory = nodeFactory.a();
            if (composer2.u() == null) {
                Y.j_2.c();
            }
            composer2.s();
            if (composer2.n()) {
                composer2.N(rowFactory);
            } else {
                composer2.G();
            }
            Y.m_2 rowComposer = E1_2.a(composer2);
            E1_2.b(rowComposer, rowMeasurePolicy, nodeFactory.c());
            E1_2.b(rowComposer, rowLocals, nodeFactory.e());
            F9.p_2 setRowKey = nodeFactory.b();
            if (rowComposer.n() || !G9.p_2.c(rowComposer.f(), rowKey)) {
                rowComposer.J(rowKey);
                rowComposer.g(rowKey, setRowKey);
            }
            E1_2.b(rowComposer, rowModified, nodeFactory.d());
            W_2 rowScope = W_2.a;
            // Each click builds a new FormSubmission from stateData at click time and passes it to
            // onSubmit through i.
            final class SubmitClick extends G9.q_2 implements F9.a_2 {
                SubmitClick() {
                    super(0);
                }

                public final void invoke() {
                    onSubmit.i(new FormSubmission(stateData));
                }

                /**
                 * e() runs invoke and then returns t9.B_2.a as the callback's result.
                 */
                @Override
                public Object e() {
                    invoke();
                    return t9.B_2.a;
                }
            }
            V.k_2.a(new SubmitClick(), null, false, null, null, null, null, null, null, SofiaFormSingletons.INSTANCE.getSubmitButtonContent(), composer2, 805306368, 510);
            // This R pairs with the s() before the row node; the R after the block pairs with the
            // s() before the column node.
            composer2.R();
        }
        composer2.Q();
        composer2.R();
        if (Y.p_2.H()) {
            Y.p_2.P();
        }
        // w() can return null, in which case no restart object is registered and the method just
        // ends.
        Y0_2 scopeUpdateScope = composer2.w();
        if (scopeUpdateScope == null) {
            return;
        }
        // The values after defaulting are captured for the restart, and i2 is passed on unchanged,
        // so the same defaults are applied again on that call.
        androidx.compose.ui.d_2 capturedModifier = formModifier;
        boolean capturedShowSubmit = showSubmit;
        final class RestartGenericForm extends G9.q_2 implements F9.p_2 {
            RestartGenericForm() {
                super(2);
            }

            public final void invoke(Y.m_2 restartComposer, int force) {
                // i | 1 sets the lowest bit before M0_2.a builds the restart flags, so i = 0
                // restarts with M0_2.a(1).
                SofiaFormKt.GenericForm(stateData, capturedModifier, onSubmit, capturedShowSubmit, composable, restartComposer, M0_2.a(i | 1), i2);
            }

            @Override
            public Object o(Object o, Object o1) {
                invoke((Y.m_2) o, ((Number) o1).intValue());
                return t9.B_2.a;
            }
        }
        scopeUpdateScope.a(new RestartGenericForm());
    }

    public static final void SofiaSpace(Y.m_2 composer, int i) {
        Y.m_2 composer2 = composer.q(1471896120);
        // The body is skipped only when i is 0 and t() is true; z() is called instead, and the
        // restart object is still registered below.
        if (i == 0 && composer2.t()) {
            composer2.z();
        } else {
            if (Y.p_2.H()) {
                Y.p_2.Q(1471896120, i, -1, "com.example.dev.appsofia.ui.theme.form.SofiaSpace (SofiaForm.kt:92)");
            }
            androidx.compose.foundation.layout.d_2.a(androidx.compose.foundation.layout.r_2.i(androidx.compose.ui.d_2.a_5, d1.h_2.m(10)), composer2, 6);
            if (Y.p_2.H()) {
                Y.p_2.P();
            }
        }
        Y0_2 scopeUpdateScope = composer2.w();
        if (scopeUpdateScope == null) {
            return;
        }
        final class RestartSofiaSpace extends G9.q_2 implements F9.p_2 {
            RestartSofiaSpace() {
                super(2);
            }

            public final void invoke(Y.m_2 restartComposer, int force) {
                SofiaFormKt.SofiaSpace(restartComposer, M0_2.a(i | 1));
            }

            @Override
            public Object o(Object o, Object o1) {
                invoke((Y.m_2) o, ((Number) o1).intValue());
                return t9.B_2.a;
            }
        }
        scopeUpdateScope.a(new RestartSofiaSpace());
    }

    /**
     * Each call site keeps one holder. The first pass wraps a new PanelState and stores it, and
     * later passes cast and return the stored value, so the same PanelState is reused on every
     * pass at that site.
     */
    public static final r0_2 rememberSofiaFormDataState(Y.m_2 composer, int i) {
        composer.e(2014657065);
        if (Y.p_2.H()) {
            Y.p_2.Q(2014657065, i, -1, "com.example.dev.appsofia.ui.theme.form.rememberSofiaFormDataState (SofiaForm.kt:44)");
        }
        Object value = composer.f();
        if (value == Y.m_2.a.a()) {
            value = o1_2.g(new PanelState(), null, 2, null);
            composer.J(value);
        }
        r0_2 mutableStateHolder = (r0_2) value;
        if (Y.p_2.H()) {
            Y.p_2.P();
        }
        composer.Q();
        return mutableStateHolder;
    }

    /**
     * Returns a holder whose value starts as Boolean.FALSE; nothing in this method changes it.
     */
    public static final r0_2 OnInitCompose(F9.a_2 init, Y.m_2 composer, int i) {
        G9.p_2.g(init, "init");
        composer.e(1212310896);
        if (Y.p_2.H()) {
            Y.p_2.Q(1212310896, i, -1, "com.example.dev.appsofia.ui.theme.form.OnInitCompose (SofiaForm.kt:124)");
        }
        Object value = composer.f();
        // Runs init only the first time this call is composed
        if (value == Y.m_2.a.a()) {
            // init runs before the holder is stored, so if init throws, nothing is stored and the
            // next pass finds the sentinel again and runs init once more.
            init.e();
            value = o1_2.g(Boolean.FALSE, null, 2, null);
            composer.J(value);
        }
        r0_2 mutableStateHolder = (r0_2) value;
        if (Y.p_2.H()) {
            Y.p_2.P();
        }
        composer.Q();
        return mutableStateHolder;
    }
}
