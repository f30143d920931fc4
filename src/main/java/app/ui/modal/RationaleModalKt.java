/*
 * Shows a permission-rationale modal driven by a RationaleData. rememberRationaleData keeps one
 * hidden RationaleData with the default message in the composer's slots. RationaleModal emits
 * nothing while that data is hidden; otherwise it calls SofiaCompose.Companion.modal with a fixed
 * header and a content lambda that holds the message above a row with an OK button. The modal's
 * dismiss action and the OK button run the same steps: setShown(false), then the optional
 * onDismiss. isShown is read during composition, so a setShown(true) from elsewhere schedules a
 * redraw that opens the modal.
 */
package app.ui.modal;

import A.T_2;
import A.W_2;
import A.i_2;

import I0.F_2;

import V.O1_2;
import V.k_2;

import Y.E1_2;
import Y.M0_2;
import Y.Y0_2;
import Y.j_2;
import Y.m_2;
import Y.y_2;

import android.content.Context;

import androidx.compose.foundation.layout.o_2;
import androidx.compose.foundation.layout.r_2;
import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt;

import app.ui.compose.SofiaCompose;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public abstract class RationaleModalKt {

    /**
     * i holds the caller's change flags. Bit 1 of defaults marks rationale as left out, and bit 2
     * marks onDismiss as left out, which then becomes null.
     */
    public static final void RationaleModal(
            RationaleData rationale,
            Function0 onDismiss,
            m_2 composer,
            int i,
            int defaults
    ) {
        Intrinsics.checkNotNullParameter(rationale, "rationale");
        composer = composer.q(-412523937);

        // Change flags for the arguments; bits in defaults mark omitted ones.
        int mask = i;
        // Each argument has its own slot in mask: rationale uses 0x0E and onDismiss uses 0x70.
        // When the caller gave no flags for a slot, composer.T or composer.l is asked, and the
        // slot becomes 4 or 32 on a change, or 2 or 16 otherwise.
        if ((defaults & 1) != 0) {
            mask |= 6;
        } else if ((i & 0x0E) == 0) {
            mask |= composer.T(rationale) ? 4 : 2;
        }

        Function0 dismissAction = onDismiss;

        if ((defaults & 2) != 0) {
            mask |= 0x30;
        } else if ((i & 0x70) == 0) {
            mask |= composer.l(onDismiss) ? 32 : 16;
        }

        // Example: i is 0 and neither argument changed, so mask is 2 | 16 = 18 and the body is
        // skipped if t() allows it. A restart passes i with bit 1 set, giving 19 here, so a rerun
        // from RationaleContent always executes the body.
        if ((mask & 0x5B) != 18 || !composer.t()) {
            if ((defaults & 2) != 0) {
                // This null is what the restart lambda captures, and because defaults bit 2 is
                // still set, a rerun nulls it again.
                dismissAction = null;
            }

            if (Y.p_2.H()) {
                Y.p_2.Q(
                        -412523937,
                        mask,
                        -1,
                        "com.example.studio.appsofia.ui.theme.specific.RationaleModal (SofiaComposeModalPermissionRational.kt:53)"
                );
            }

            // When hidden, nothing is drawn, but the restart group is still closed and registered
            // below.
            if (rationale.isShown()) {
                final Function0 dismissCallback = dismissAction;

                SofiaCompose.Companion companion = SofiaCompose.Companion;
                boolean isShown = rationale.isShown();
                // Using | instead of || keeps both T calls running on every pass, so the composer
                // sees the same sequence of calls whatever the first result. A new dismiss lambda
                // is built and handed to J when either call reports a change or f() returns the
                // m_2.a.a() marker.
                boolean changedState = composer.T(rationale) | composer.T(dismissCallback);

                Object onDismissAction = composer.f();
                if (changedState || onDismissAction == m_2.a.a()) {
                    onDismissAction = new Function0() {
                        public final void dismiss() {
                            // The state is hidden before the caller's callback runs, so the
                            // callback already sees isShown() as false.
                            rationale.setShown(false);
                            if (dismissCallback != null) {
                                dismissCallback.invoke();
                            }
                        }

                        @Override
                        public Object invoke() {
                            dismiss();
                            return Unit.INSTANCE;
                        }
                    };
                    composer.J(onDismissAction);
                }

                // Content drawn inside the modal. It captures rationale and dismissCallback from
                // this pass and is wrapped under key 1143194854, the same key its trace call uses.
                final class ModalContent extends Lambda
                        implements Function3 {

                    ModalContent() {
                        super(3);
                    }

                    public final void render(i_2 $this$Modal,
                                             m_2 composer,
                                             int i2) {
                        Intrinsics.checkNotNullParameter($this$Modal, "$this$Modal");
                        // Same skip test as in OkButtonLambda: the body returns after z() only
                        // when the flag bits under 0x51 equal 16 and t() is true.
                        if ((i2 & 0x51) == 16 && composer.t()) {
                            composer.z();
                            return;
                        }

                        if (Y.p_2.H()) {
                            Y.p_2.Q(
                                    1143194854,
                                    i2,
                                    -1,
                                    "com.example.studio.appsofia.ui.theme.specific.RationaleModal.<anonymous> (SofiaComposeModalPermissionRational.kt:61)"
                            );
                        }

                        Context context =
                                (Context) composer.A(AndroidCompositionLocals_androidKt.g());

                        // Column layout node: its modifier, measure policy, key hash and locals
                        // are gathered first. The node is then opened, and each value is handed to
                        // E1_2.b with the matching nodeCompanion setter. The row below repeats the
                        // same sequence one level deeper.
                        androidx.compose.ui.d_2 columnModifier$iv =
                                o_2.i(
                                        androidx.compose.ui.d_2.a_5,
                                        d1.h_2.m(10)
                                );

                        A.b_2 verticalArr$iv = A.b_2.a;
                        A.b_2.m_2 topArr =
                                verticalArr$iv.h();

                        l0.c_2.a_2 alignment = l0.c_2.a;

                        F_2 columnMeasurePolicy$iv =
                                A.g_2.a(topArr, alignment.k(), composer, 0);

                        int currentCompositeKeyHash$iv$iv$iv =
                                j_2.a(composer, 0);

                        y_2 currentCompositionLocalMap$iv$iv$iv =
                                composer.E();

                        androidx.compose.ui.d_2 finalModifier$iv =
                                androidx.compose.ui.c_2.e(composer, columnModifier$iv);

                        K0.g_2.a_2 nodeCompanion$iv =
                                K0.g_2.a_5;

                        Function0 factory$iv =
                                nodeCompanion$iv.a();

                        // Node opening order: check u(), call s(), then call N with the factory
                        // when n() is true, or G() otherwise. The two R() calls after the button
                        // close the row and then this column, so node blocks and R() calls must
                        // stay matched.
                        if (composer.u() == null) {
                            j_2.c();
                        }

                        composer.s();
                        if (composer.n()) {
                            composer.N(factory$iv);
                        } else {
                            composer.G();
                        }

                        m_2 composer$iv =
                                E1_2.a(composer);

                        E1_2.b(
                                composer$iv,
                                columnMeasurePolicy$iv,
                                nodeCompanion$iv.c()
                        );

                        E1_2.b(
                                composer$iv,
                                currentCompositionLocalMap$iv$iv$iv,
                                nodeCompanion$iv.e()
                        );

                        Function2 setResolvedIndices$iv =
                                nodeCompanion$iv.b();

                        // The key hash is written only when n() is true or f() returns a different
                        // value; it is then handed to J and to g along with the setter from
                        // nodeCompanion.b().
                        if (composer$iv.n()
                                || !Intrinsics.areEqual(
                                composer$iv.f(),
                                currentCompositeKeyHash$iv$iv$iv
                        )) {

                            composer$iv.J(
                                    currentCompositeKeyHash$iv$iv$iv
                            );

                            composer$iv.g(
                                    currentCompositeKeyHash$iv$iv$iv,
                                    setResolvedIndices$iv
                            );
                        }

                        E1_2.b(
                                composer$iv,
                                finalModifier$iv,
                                nodeCompanion$iv.d()
                        );

                        A.j_2 columnScope = A.j_2.a;

                        String messageText = rationale.getMessage();
                        O1_2.b(
                                messageText,
                                null,
                                0L,
                                0L,
                                null,
                                null,
                                null,
                                0L,
                                null,
                                null,
                                0L,
                                0,
                                false,
                                0,
                                0,
                                null,
                                null,
                                composer,
                                0,
                                0,
                                131070
                        );

                        float rowTopPadding =
                                d1.h_2.m(5);

                        // Mask 13 is 1 + 4 + 8, which leaves only the second float, rowTopPadding,
                        // unmarked; the other three floats are passed as 0.0f.
                        androidx.compose.ui.d_2 rowModifier$iv =
                                o_2.m(
                                        r_2.h(androidx.compose.ui.d_2.a_5, 0.0f, 1, null),
                                        0.0f,
                                        rowTopPadding,
                                        0.0f,
                                        0.0f,
                                        13,
                                        null
                                );

                        m_2 composer$iv2 =
                                composer;

                        F_2 rowMeasurePolicy$iv =
                                T_2.b(
                                        verticalArr$iv.c(),
                                        alignment.l(),
                                        composer$iv2,
                                        6
                                );

                        int currentCompositeKeyHash$iv2 =
                                j_2.a(composer$iv2, 0);

                        y_2 currentCompositionLocalMap$iv2 =
                                composer$iv2.E();

                        androidx.compose.ui.d_2 finalModifier$iv2 =
                                androidx.compose.ui.c_2.e(composer$iv2, rowModifier$iv);

                        K0.g_2.a_2 nodeCompanion$iv2 =
                                K0.g_2.a_5;

                        Function0 factory$iv2 =
                                nodeCompanion$iv2.a();

                        if (composer$iv2.u() == null) {
                            j_2.c();
                        }

                        composer$iv2.s();
                        if (composer$iv2.n()) {
                            composer$iv2.N(factory$iv2);
                        } else {
                            composer$iv2.G();
                        }

                        m_2 composer$iv2$iv2 =
                                E1_2.a(composer$iv2);

                        E1_2.b(
                                composer$iv2$iv2,
                                rowMeasurePolicy$iv,
                                nodeCompanion$iv2.c()
                        );

                        E1_2.b(
                                composer$iv2$iv2,
                                currentCompositionLocalMap$iv2,
                                nodeCompanion$iv2.e()
                        );

                        Function2 setResolvedIndices$iv2 =
                                nodeCompanion$iv2.b();

                        if (composer$iv2$iv2.n()
                                || !Intrinsics.areEqual(
                                composer$iv2$iv2.f(),
                                currentCompositeKeyHash$iv2
                        )) {

                            composer$iv2$iv2.J(
                                    currentCompositeKeyHash$iv2
                            );

                            composer$iv2$iv2.g(
                                    currentCompositeKeyHash$iv2,
                                    setResolvedIndices$iv2
                            );
                        }

                        E1_2.b(
                                composer$iv2$iv2,
                                finalModifier$iv2,
                                nodeCompanion$iv2.d()
                        );

                        W_2 rowScope = W_2.a;

                        // A second dismiss lambda with the same steps as the modal's; it is held
                        // in its own slot inside the content and rebuilt under the same change
                        // conditions.
                        boolean changedRationale = composer.T(rationale) | composer.T(dismissCallback);

                        Object onDismissAction2 = composer.f();
                        if (changedRationale || onDismissAction2 == m_2.a.a()) {
                            onDismissAction2 = new Function0() {
                                public void onDismiss() {
                                    rationale.setShown(false);

                                    if (dismissCallback != null) {
                                        dismissCallback.invoke();
                                    }
                                }

                                @Override
                                public Object invoke() {
                                    onDismiss();
                                    return Unit.INSTANCE;
                                }
                            };
                            composer.J(onDismissAction2);
                        }

                        // Receives the row's dismiss lambda first and the shared OK lambda as its
                        // content. In its modifier, mask 11 is 1 + 2 + 8, which leaves only the
                        // third float, 10, unmarked.
                        k_2.e(
                                (Function0) onDismissAction2,
                                o_2.m(
                                        androidx.compose.ui.d_2.a_5,
                                        0.0f,
                                        0.0f,
                                        d1.h_2.m(10),
                                        0.0f,
                                        11,
                                        null
                                ),
                                false,
                                null,
                                null,
                                null,
                                null,
                                null,
                                null,
                                ComposableSingletons.instance.getOkButtonLambda(),
                                composer,
                                805306416,
                                508
                        );

                        // Closes the row first, then the column, innermost first.
                        composer.R();
                        composer.R();

                        if (Y.p_2.H()) {
                            Y.p_2.P();
                        }
                    }

                    @Override
                    public Object invoke(Object scope, Object composer, Object changed) {
                        render(
                                (i_2) scope,
                                (m_2) composer,
                                ((Number) changed).intValue()
                        );

                        return Unit.INSTANCE;
                    }
                }

                // The header is built with mask 6, so the false passed for includeLineBottom is
                // replaced by true and extraButtons is null. The content lambda is wrapped by
                // g0.c_2.b with the composer and key 1143194854.
                companion.modal(
                        isShown,
                        (Function0) onDismissAction,
                        null,
                        new ModalHeaderConfig(
                                "Permisos rechazados",
                                null,
                                false,
                                6,
                                null
                        ),
                        false,
                        false,
                        g0.c_2.b(
                                composer,
                                1143194854,
                                true,
                                new ModalContent()
                        ),
                        composer,
                        14155776,
                        52
                );
            }

            if (Y.p_2.H()) {
                Y.p_2.P();
            }
        } else {
            // Skip path: z() replaces the whole body, and the restart below is still registered.
            composer.z();
        }

        // Runs on both paths. RationaleContent captures dismissAction, which equals onDismiss on
        // the skip path and is null on the run path when defaults bit 2 is set.
        Y0_2 endRestartGroup = composer.w();
        if (endRestartGroup != null) {
            endRestartGroup.a(
                    new RationaleContent(rationale, dismissAction, i, defaults)
            );
        }
    }

    /**
     * e and Q bracket the body under key -2071919243. A RationaleData is built only when f()
     * returns the m_2.a.a() marker and is then handed to J. Later passes get the same object back,
     * because nothing here checks for changes.
     */
    public static final RationaleData rememberRationaleData(m_2 composer, int i) {
        composer.e(-2071919243);
        if (Y.p_2.H()) {
            Y.p_2.Q(
                    -2071919243,
                    i,
                    -1,
                    "com.example.studio.appsofia.ui.theme.specific.rememberRationaleData (SofiaComposeModalPermissionRational.kt:45)"
            );
        }

        Object rememberedData = composer.f();
        if (rememberedData == m_2.a.a()) {
            // Mask 3 selects both defaults: hidden, and the default message.
            rememberedData = new RationaleData(false, null, 3, null);
            composer.J(rememberedData);
        }

        RationaleData data = (RationaleData) rememberedData;

        if (Y.p_2.H()) {
            Y.p_2.P();
        }

        composer.Q();
        return data;
    }

    // Re-runs RationaleModal() when the composition restarts this group.
    private static final class RationaleContent extends Lambda
            implements Function2 {
        /**
         * Captured at the end of RationaleModal; dismissAction has already been resolved to null
         * when defaults bit 2 is set.
         */
        private final RationaleData rationale;
        private final Function0 dismissAction;
        private final int i;
        private final int defaults;

        RationaleContent(RationaleData rationale, Function0 dismissAction, int i, int defaults) {
            super(2);
            this.rationale = rationale;
            this.dismissAction = dismissAction;
            this.i = i;
            this.defaults = defaults;
        }

        /**
         * changed is ignored; i goes through M0_2.a with bit 1 set, which makes the skip test in
         * RationaleModal fail, so the body always runs.
         */
        public final void render(m_2 composer, int changed) {
            RationaleModalKt.RationaleModal(
                    rationale,
                    dismissAction,
                    composer,
                    M0_2.a(i | 1),
                    defaults
            );
        }

        @Override
        public Object invoke(Object p1, Object p2) {
            render((m_2) p1, ((Number) p2).intValue());
            return Unit.INSTANCE;
        }
    }
}
