/*
 * Builds an activity screen that shows either machinery labor cards or a message saying no labor
 * is registered. onCreate picks a title from the "tipo" extra and passes nested lambdas to
 * d.e_2.b: Contenido wraps Tema, and Tema wraps BotonFlotante and CuerpoPantalla. CuerpoPantalla
 * calls Screen, which lays out a column with six fixed-text cards drawn by TarjetaLabor or a
 * single message. A boolean holder that starts false decides which of the two appears. Screen
 * creates its padding and boolean holders only when their composer slot still holds the sentinel,
 * and later passes reuse them. The floating button's click runs openReporteDiario.
 */
package cl.reset.guillermo.appsofia.vista.gestion.maquinaria.pendiente_maquinaria;

import A.M_2;
import A.T_2;
import A.W_2;
import A.b_2;
import A.i_2;

import I0.F_2;

import V.G0_2;
import V.O1_2;
import V.k1_2;
import V.q_2;
import V.v0_2;

import Y.E1_2;
import Y.M0_2;
import Y.Y0_2;
import Y.j_2;
import Y.m_2;
import Y.o1_2;
import Y.p_2;
import Y.r0_2;
import Y.y_2;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;

import androidx.compose.foundation.layout.o_2;
import androidx.compose.foundation.layout.r_2;

import androidx.compose.ui.d_2;

import cl.reset.guillermo.appsofia.R;
import cl.reset.guillermo.appsofia.vista.gestion.maquinaria.reporte_diario_maquina.ReporteDiarioMaquina2;

import d1.h_2;

import s0.x0_2;

import t9.B_2;

public final class PendienteMaquinaria2 extends androidx.appcompat.app.c_2 {
    /**
     * Reads the padding holder made in Screen; the value is cast to h_2 and unwrapped with s(), so
     * the holder may only ever hold an h_2, or the cast throws.
     */
    private static final float cardPadding(r0_2 state) {
        return ((h_2) state.getValue()).s();
    }

    /**
     * Unboxes the holder that chooses cards over the message; it starts as Boolean.FALSE, and any
     * non-Boolean value would fail the cast.
     */
    private static final boolean mostrarLabores(r0_2 state) {
        return ((Boolean) state.getValue()).booleanValue();
    }

    /**
     * Replaces this activity's own intent rather than building a separate one, so afterwards
     * getIntent() here returns the report intent. setFlags overwrites any earlier flags instead of
     * adding to them, and tipo is set to "T" for ReporteDiarioMaquina2.
     */
    public final void openReporteDiario() {
        setIntent(new Intent(getApplicationContext(), ReporteDiarioMaquina2.class));
        getIntent().putExtra("tipo", "T");
        getIntent().setFlags(4194304);
        startActivity(getIntent());
    }

    /**
     * Returns nothing; all output goes through the composer obtained from q. Bit 1 of defaults
     * means the caller left modifier out. The low bits of changed carry what the caller already
     * knows about modifier. Before returning, the method registers RecomponerPantalla so the same
     * call can be replayed.
     */
    public final void Screen(d_2 modifier, m_2 composer, final int changed, final int defaults) {
        int dirty;
        m_2 restarted = composer.q(1246419703);
        // Builds dirty from the flags. A defaulted modifier adds 6. When changed & 14 is empty,
        // T(modifier) adds 4 or 2. Example: changed 0, an explicit modifier and T false give dirty
        // 2.
        if ((defaults & 1) != 0) {
            dirty = changed | 6;
        } else if ((changed & 14) == 0) {
            dirty = (restarted.T(modifier) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        // The body runs unless dirty & 11 equals 2 and t() is true; with dirty 2 from the example
        // above, t() alone decides. When the body is skipped, only z() runs.
        if ((dirty & 11) != 2 || !restarted.t()) {
            // The default is applied only inside the running branch, so the null that
            // CuerpoPantalla passes with defaults 1 is replaced here before any use.
            if ((defaults & 1) != 0) {
                modifier = d_2.a_5;
            }
            // Q here and P at the end run only when H() is true, and they stay paired around the
            // whole body.
            if (p_2.H()) {
                p_2.Q(1246419703, changed, -1, "cl.reset.guillermo.appsofia.vista.gestion.maquinaria.pendiente_maquinaria.PendienteMaquinaria2.Screen (PendienteMaquinaria2.kt:82)");
            }
            b_2 arrangement = b_2.a;
            // The same h_2.m(20) value is used both as the gap between children and as the inset
            // around the caller's modifier.
            b_2.f_2 vertical = arrangement.o(h_2.m(20));
            // The trailing mask and null follow Kotlin's default-argument convention. In m_2.f, 14
            // is binary 1110, so the three arguments after m_2.c(...) are ignored placeholders.
            // The 1 in m_2.c and in r_2.f defaults each call's first value parameter.
            d_2 scrollModifier = androidx.compose.foundation.m_2.f(r_2.f(o_2.i(modifier, h_2.m(20)), 0.0f, 1, null), androidx.compose.foundation.m_2.c(0, restarted, 0, 1), false, null, false, 14, null);
            l0.c_2.a_2 alignment = l0.c_2.a;
            F_2 columnPolicy = A.g_2.a(vertical, alignment.k(), restarted, 6);
            int keyHash = j_2.a(restarted, 0);
            y_2 localMap = restarted.E();
            d_2 materialized = androidx.compose.ui.c_2.e(restarted, scrollModifier);
            K0.g_2.a_2 node = K0.g_2.a_5;
            F9.a_2 factory = node.a();
            // Every layout in this file emits its node in the same order: check u(), call s(),
            // call N(factory) when n() is true or G() otherwise, then write the policy, locals and
            // modifier through the updater. The R() after the branch closes this node, so each s()
            // must stay matched by one R().
            if (restarted.u() == null) {
                j_2.c();
            }
            restarted.s();
            if (restarted.n()) {
                restarted.N(factory);
            } else {
                restarted.G();
            }
            m_2 updater = E1_2.a(restarted);
            E1_2.b(updater, columnPolicy, node.c());
            E1_2.b(updater, localMap, node.e());
            F9.p_2 setKeyHash = node.b();
            // The key hash is rewritten only on a new node or when the stored value differs from
            // keyHash, so setKeyHash is not invoked on every pass.
            if (updater.n() || !G9.p_2.c(updater.f(), Integer.valueOf(keyHash))) {
                updater.J(Integer.valueOf(keyHash));
                updater.g(Integer.valueOf(keyHash), setKeyHash);
            }
            E1_2.b(updater, materialized, node.d());
            A.j_2 columnScope = A.j_2.a;
            Object paddingValue = restarted.f();
            m_2.a_2 composerCompanion = m_2.a;
            // f() yields the stored slot object. Only when it equals the sentinel m_2.a.a() is a
            // new holder built and stored with J, so later passes keep the same holder and its
            // current value.
            if (paddingValue == composerCompanion.a()) {
                // The padding holder starts at h_2.i(h_2.m(10)); the mask 2 in o1_2.g leaves its
                // second parameter at the default, so the null passed there is ignored.
                paddingValue = o1_2.g(h_2.i(h_2.m(10)), null, 2, null);
                restarted.J(paddingValue);
            }
            r0_2 paddingState = (r0_2) paddingValue;
            Object visibleValue = restarted.f();
            if (visibleValue == composerCompanion.a()) {
                // The holder starts as Boolean.FALSE, so a first pass takes the message branch.
                visibleValue = o1_2.g(Boolean.FALSE, null, 2, null);
                restarted.J(visibleValue);
            }
            // Each branch sits between an e() call with its own key and a Q() call: 1226290462 for
            // the cards and 1226291614 for the message, so the two kinds of content are kept
            // apart.
            if (mostrarLabores((r0_2) visibleValue)) {
                restarted.e(1226290462);

                // Content of each labor card: tractor icon beside the labor's details
                final class TarjetaLabor extends G9.q_2 implements F9.q_2 {
                    private final d_2 tarjetaModifier;
                    private final r0_2 tarjetaPadding;

                    TarjetaLabor(d_2 tarjetaModifier, r0_2 tarjetaPadding) {
                        super(3);
                        this.tarjetaModifier = tarjetaModifier;
                        this.tarjetaPadding = tarjetaPadding;
                    }

                    @Override
                    public Object h(Object obj, Object obj2, Object obj3) {
                        invoke((i_2) obj, (m_2) obj2, ((Number) obj3).intValue());
                        return B_2.a;
                    }

                    public final void invoke(i_2 card, m_2 cardComposer, int cardChanged) {
                        G9.p_2.g(card, "$this$Card");
                        // Skips through z() when cardChanged & 81 equals 16 and t() is true.
                        // Unlike CuerpoPantalla, this check does not first fold in T() of its
                        // scope parameter.
                        if ((cardChanged & 81) == 16 && cardComposer.t()) {
                            cardComposer.z();
                            return;
                        }
                        if (p_2.H()) {
                            p_2.Q(1985444092, cardChanged, -1, "cl.reset.guillermo.appsofia.vista.gestion.maquinaria.pendiente_maquinaria.PendienteMaquinaria2.Screen.<anonymous>.<anonymous>.<anonymous> (PendienteMaquinaria2.kt:102)");
                        }
                        // Only the row is padded, using the holder's value read on each run
                        // through cardPadding. The icon and text column below build on the
                        // unpadded baseModifier.
                        d_2 rowModifier = o_2.i(tarjetaModifier, cardPadding(tarjetaPadding));
                        d_2 baseModifier = tarjetaModifier;
                        b_2 cardArrangement = b_2.a;
                        b_2.e_2 horizontal = cardArrangement.g();
                        l0.c_2.a_2 cardAlignment = l0.c_2.a;
                        F_2 rowPolicy = T_2.b(horizontal, cardAlignment.l(), cardComposer, 0);
                        int rowKeyHash = j_2.a(cardComposer, 0);
                        y_2 rowLocalMap = cardComposer.E();
                        d_2 rowMaterialized = androidx.compose.ui.c_2.e(cardComposer, rowModifier);
                        K0.g_2.a_2 cardNode = K0.g_2.a_5;
                        F9.a_2 rowFactory = cardNode.a();
                        if (cardComposer.u() == null) {
                            j_2.c();
                        }
                        cardComposer.s();
                        if (cardComposer.n()) {
                            cardComposer.N(rowFactory);
                        } else {
                            cardComposer.G();
                        }
                        m_2 rowUpdater = E1_2.a(cardComposer);
                        E1_2.b(rowUpdater, rowPolicy, cardNode.c());
                        E1_2.b(rowUpdater, rowLocalMap, cardNode.e());
                        F9.p_2 rowSetKeyHash = cardNode.b();
                        if (rowUpdater.n() || !G9.p_2.c(rowUpdater.f(), Integer.valueOf(rowKeyHash))) {
                            rowUpdater.J(Integer.valueOf(rowKeyHash));
                            rowUpdater.g(Integer.valueOf(rowKeyHash), rowSetKeyHash);
                        }
                        E1_2.b(rowUpdater, rowMaterialized, cardNode.d());
                        W_2 rowScope = W_2.a;
                        v0_2.a(N0.c_2.c(2131231224, cardComposer, 0), "Tractor", r_2.r(baseModifier, h_2.m(50)), x0_2.b.h(), cardComposer, 3128, 0);
                        // Mask 14 leaves the last three padding values at their defaults, so only
                        // the first value, h_2.m(20), is applied.
                        d_2 columnModifier = o_2.m(baseModifier, h_2.m(20), 0.0f, 0.0f, 0.0f, 14, null);
                        F_2 detailPolicy = A.g_2.a(cardArrangement.h(), cardAlignment.k(), cardComposer, 0);
                        int detailKeyHash = j_2.a(cardComposer, 0);
                        y_2 detailLocalMap = cardComposer.E();
                        d_2 detailMaterialized = androidx.compose.ui.c_2.e(cardComposer, columnModifier);
                        F9.a_2 detailFactory = cardNode.a();
                        if (cardComposer.u() == null) {
                            j_2.c();
                        }
                        cardComposer.s();
                        if (cardComposer.n()) {
                            cardComposer.N(detailFactory);
                        } else {
                            cardComposer.G();
                        }
                        m_2 detailUpdater = E1_2.a(cardComposer);
                        E1_2.b(detailUpdater, detailPolicy, cardNode.c());
                        E1_2.b(detailUpdater, detailLocalMap, cardNode.e());
                        F9.p_2 detailSetKeyHash = cardNode.b();
                        if (detailUpdater.n() || !G9.p_2.c(detailUpdater.f(), Integer.valueOf(detailKeyHash))) {
                            detailUpdater.J(Integer.valueOf(detailKeyHash));
                            detailUpdater.g(Integer.valueOf(detailKeyHash), detailSetKeyHash);
                        }
                        E1_2.b(detailUpdater, detailMaterialized, cardNode.d());
                        A.j_2 detailScope = A.j_2.a;
                        // Each heading line passes W0.p_2(800) with mask 131038. That mask is
                        // 131070 with bit 5 cleared, and bit 5 is the position of W0.p_2(800).
                        // Value lines use 131070 and leave that argument at its default.
                        O1_2.b("Fecha", null, 0L, 0L, null, new W0.p_2(800), null, 0L, null, null, 0L, 0, false, 0, 0, null, null, cardComposer, 196614, 0, 131038);
                        O1_2.b("00-00-0000", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, cardComposer, 6, 0, 131070);
                        O1_2.b("Faena", null, 0L, 0L, null, new W0.p_2(800), null, 0L, null, null, 0L, 0, false, 0, 0, null, null, cardComposer, 196614, 0, 131038);
                        O1_2.b("Otros", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, cardComposer, 6, 0, 131070);
                        O1_2.b("Cuartel", null, 0L, 0L, null, new W0.p_2(800), null, 0L, null, null, 0L, 0, false, 0, 0, null, null, cardComposer, 196614, 0, 131038);
                        // The embedded newlines put three lines under the Cuartel heading in a
                        // single text call.
                        O1_2.b("Cuartel 1\nCuartel 2\nCuartel 3", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, cardComposer, 6, 0, 131070);
                        // The first R() closes the text column and the second closes the row,
                        // matching the two s() calls above in reverse order.
                        cardComposer.R();
                        cardComposer.R();
                        if (p_2.H()) {
                            p_2.P();
                        }
                    }
                }

                // The loop bound 6 matches the array length; each pass adds one card, and each
                // card gets a new TarjetaLabor that shares modifier and paddingState.
                Integer[] numeros = {1, 2, 3, 4, 5, 6};
                for (int indice = 0; indice < 6; indice++) {
                    numeros[indice].intValue();
                    // Key 1985444092 is the same one TarjetaLabor passes to Q. Mask 30 is binary
                    // 11110, which leaves the four nulls after the first argument at their
                    // defaults.
                    q_2.a(r_2.h(modifier, 0.0f, 1, null), null, null, null, null, g0.c_2.b(restarted, 1985444092, true, new TarjetaLabor(modifier, paddingState)), restarted, 196608, 30);
                }
                restarted.Q();
            } else {
                restarted.e(1226291614);
                int centro = c1.j_2.b.a();
                long color = G0_2.a.a(restarted, G0_2.b).Z();
                // Mask 130552 is 131070 with bits 1, 2 and 9 cleared. Those bits are the modifier,
                // the color and the c1.j_2.h(centro) argument, so only those three are passed
                // explicitly.
                O1_2.b("No se ha registrado ninguna labor maquinaria", r_2.z(i_2.c(columnScope, r_2.h(modifier, 0.0f, 1, null), 1.0f, false, 2, null), alignment.i(), false, 2, null), color, 0L, null, null, null, 0L, null, c1.j_2.h(centro), 0L, 0, false, 0, 0, null, null, restarted, 6, 0, 130552);
                restarted.Q();
            }
            // Closes the column node opened before the branch; it runs after either branch, which
            // keeps the s() and R() pair balanced.
            restarted.R();
            if (p_2.H()) {
                p_2.P();
            }
        } else {
            // On a skipped pass nothing in the body runs, including the holder creation and the
            // children.
            restarted.z();
        }
        // When w() returns null there is nothing to register the replay on, and the method ends.
        Y0_2 scope = restarted.w();
        if (scope == null) {
            return;
        }
        // Captures modifier after the defaulting step. On a skipped pass it is still the caller's
        // argument, possibly null, and passing defaults unchanged lets the replay apply the
        // default again.
        final d_2 screenModifier = modifier;

        // Recomposes the screen with the same arguments
        final class RecomponerPantalla extends G9.q_2 implements F9.p_2 {
            RecomponerPantalla() {
                super(2);
            }

            public final void invoke(m_2 recomposer, int recomposeFlags) {
                // M0_2.a(changed | 1) sets the low bit of the original flags before replaying with
                // the same modifier and defaults.
                PendienteMaquinaria2.this.Screen(screenModifier, recomposer, M0_2.a(changed | 1), defaults);
            }

            @Override
            public Object o(Object obj, Object obj2) {
                invoke((m_2) obj, ((Number) obj2).intValue());
                return B_2.a;
            }
        }
        scope.a(new RecomponerPantalla());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        androidx.appcompat.app.a_2 actionBar = W1();
        if (actionBar != null) {
            actionBar.s(true);
        }
        Bundle extras = getIntent().getExtras();
        String string = extras != null ? extras.getString("tipo") : null;
        // This is the hash-then-equals form of a string switch: "T".hashCode() is 84, so the hash
        // test filters cheaply and equals confirms the match. A missing extra or any other value
        // gets Pendiente_Titulo_Maquinaria.
        setTitle((string != null && string.hashCode() == 84 && string.equals("T")) ? getString(R.string.Pendiente_Titulo_Labores_Maquinaria) : getString(R.string.Pendiente_Titulo_Maquinaria));

        final class Contenido extends G9.q_2 implements F9.p_2 {
            Contenido() {
                super(2);
            }

            @Override
            public Object o(Object obj, Object obj2) {
                invoke((m_2) obj, ((Number) obj2).intValue());
                return B_2.a;
            }

            /**
             * The same skip test, changed & 11 equal to 2 with t() true, repeats at each nesting
             * level. Each level's Q key equals the key used when it was wrapped with g0.c_2.
             */
            public final void invoke(m_2 composer, int changed) {
                if ((changed & 11) == 2 && composer.t()) {
                    composer.z();
                    return;
                }
                if (p_2.H()) {
                    p_2.Q(-413169130, changed, -1, "cl.reset.guillermo.appsofia.vista.gestion.maquinaria.pendiente_maquinaria.PendienteMaquinaria2.onCreate.<anonymous> (PendienteMaquinaria2.kt:60)");
                }

                final class Tema extends G9.q_2 implements F9.p_2 {
                    Tema() {
                        super(2);
                    }

                    @Override
                    public Object o(Object obj, Object obj2) {
                        invoke((m_2) obj, ((Number) obj2).intValue());
                        return B_2.a;
                    }

                    public final void invoke(m_2 composer2, int changed2) {
                        if ((changed2 & 11) == 2 && composer2.t()) {
                            composer2.z();
                            return;
                        }
                        if (p_2.H()) {
                            p_2.Q(-1699230777, changed2, -1, "cl.reset.guillermo.appsofia.vista.gestion.maquinaria.pendiente_maquinaria.PendienteMaquinaria2.onCreate.<anonymous>.<anonymous> (PendienteMaquinaria2.kt:61)");
                        }

                        // Floating button that opens the daily machine report
                        final class BotonFlotante extends G9.q_2 implements F9.p_2 {
                            BotonFlotante() {
                                super(2);
                            }

                            @Override
                            public Object o(Object obj, Object obj2) {
                                invoke((m_2) obj, ((Number) obj2).intValue());
                                return B_2.a;
                            }

                            public final void invoke(m_2 composer3, int changed3) {
                                if ((changed3 & 11) == 2 && composer3.t()) {
                                    composer3.z();
                                    return;
                                }
                                if (p_2.H()) {
                                    p_2.Q(1950645984, changed3, -1, "cl.reset.guillermo.appsofia.vista.gestion.maquinaria.pendiente_maquinaria.PendienteMaquinaria2.onCreate.<anonymous>.<anonymous>.<anonymous> (PendienteMaquinaria2.kt:63)");
                                }
                                // texto and icono are fixed lambdas taken from k5.a_2.a_5; they
                                // are not built on each pass.
                                k5.a_2 singletons = k5.a_2.a_5;
                                F9.p_2 texto = singletons.a();
                                F9.p_2 icono = singletons.b();
                                PendienteMaquinaria2 actividad = PendienteMaquinaria2.this;
                                // The click lambda is rebuilt only when T(actividad) reports a
                                // change or the slot still holds the sentinel. Otherwise the
                                // stored AbrirReporte is reused, so the same object reaches
                                // V.r0_2.a on each pass.
                                boolean cambio = composer3.T(actividad);
                                Object onClick = composer3.f();
                                if (cambio || onClick == m_2.a.a()) {

                                    // Keeps the activity it was built with, so the click calls
                                    // openReporteDiario on that instance.
                                    final class AbrirReporte extends G9.q_2 implements F9.a_2 {
                                        private final PendienteMaquinaria2 destino;

                                        AbrirReporte(PendienteMaquinaria2 destino) {
                                            super(0);
                                            this.destino = destino;
                                        }

                                        public final void invoke() {
                                            destino.openReporteDiario();
                                        }

                                        @Override
                                        public Object e() {
                                            invoke();
                                            return B_2.a;
                                        }
                                    }

                                    onClick = new AbrirReporte(actividad);
                                    composer3.J(onClick);
                                }
                                // The click lambda goes third, after texto and icono. Mask 1016 is
                                // binary 1111111000, so the seven arguments that follow take their
                                // defaults.
                                V.r0_2.a(texto, icono, (F9.a_2) onClick, null, false, null, 0L, 0L, null, null, composer3, 54, 1016);
                                if (p_2.H()) {
                                    p_2.P();
                                }
                            }
                        }

                        final class CuerpoPantalla extends G9.q_2 implements F9.q_2 {
                            CuerpoPantalla() {
                                super(3);
                            }

                            @Override
                            public Object h(Object obj, Object obj2, Object obj3) {
                                invoke((M_2) obj, (m_2) obj2, ((Number) obj3).intValue());
                                return B_2.a;
                            }

                            public final void invoke(M_2 it, m_2 composer3, int changed3) {
                                G9.p_2.g(it, "it");
                                // Folds the scope into the flags first: if changed3 & 14 is empty,
                                // T(it) adds 4 or 2. Example: changed3 0 with T false gives 2, and
                                // 2 & 91 is 2, not 18, so the body runs; skipping needs 18 and t()
                                // true.
                                if ((((changed3 & 14) == 0 ? changed3 | (composer3.T(it) ? 4 : 2) : changed3) & 91) == 18 && composer3.t()) {
                                    composer3.z();
                                    return;
                                }
                                if (p_2.H()) {
                                    p_2.Q(1644878616, changed3, -1, "cl.reset.guillermo.appsofia.vista.gestion.maquinaria.pendiente_maquinaria.PendienteMaquinaria2.onCreate.<anonymous>.<anonymous>.<anonymous> (PendienteMaquinaria2.kt:72)");
                                }
                                // The box fills the available size after applying the padding
                                // values carried by it, and uses alignment l0.c_2.a.o() with
                                // false.
                                d_2 boxModifier = r_2.f(o_2.h(d_2.a_5, it), 0.0f, 1, null);
                                PendienteMaquinaria2 actividad = PendienteMaquinaria2.this;
                                F_2 boxPolicy = androidx.compose.foundation.layout.d_2.h(l0.c_2.a.o(), false);
                                int boxKeyHash = j_2.a(composer3, 0);
                                y_2 boxLocalMap = composer3.E();
                                d_2 boxMaterialized = androidx.compose.ui.c_2.e(composer3, boxModifier);
                                K0.g_2.a_2 boxNode = K0.g_2.a_5;
                                F9.a_2 boxFactory = boxNode.a();
                                if (composer3.u() == null) {
                                    j_2.c();
                                }
                                composer3.s();
                                if (composer3.n()) {
                                    composer3.N(boxFactory);
                                } else {
                                    composer3.G();
                                }
                                m_2 boxUpdater = E1_2.a(composer3);
                                E1_2.b(boxUpdater, boxPolicy, boxNode.c());
                                E1_2.b(boxUpdater, boxLocalMap, boxNode.e());
                                F9.p_2 boxSetKeyHash = boxNode.b();
                                if (boxUpdater.n() || !G9.p_2.c(boxUpdater.f(), Integer.valueOf(boxKeyHash))) {
                                    boxUpdater.J(Integer.valueOf(boxKeyHash));
                                    boxUpdater.g(Integer.valueOf(boxKeyHash), boxSetKeyHash);
                                }
                                E1_2.b(boxUpdater, boxMaterialized, boxNode.d());
                                androidx.compose.foundation.layout.f_2 boxScope = androidx.compose.foundation.layout.f_2.a;
                                // defaults 1 marks modifier as omitted, so Screen replaces this
                                // null before use.
                                actividad.Screen(null, composer3, 0, 1);
                                composer3.R();
                                if (p_2.H()) {
                                    p_2.P();
                                }
                            }
                        }

                        // BotonFlotante goes as the fifth argument and CuerpoPantalla as the
                        // tenth. Mask 495 is binary 111101111, so every other optional parameter
                        // takes its default and the nulls and zeros passed are ignored.
                        k1_2.a(null, null, null, null, g0.c_2.b(composer2, 1950645984, true, new BotonFlotante()), 0, 0L, 0L, null, g0.c_2.b(composer2, 1644878616, true, new CuerpoPantalla()), composer2, 805330944, 495);
                        if (p_2.H()) {
                            p_2.P();
                        }
                    }
                }

                // Mask 3 marks both leading booleans as defaulted, so the two false values are
                // ignored and a3.f_2.a uses its own defaults.
                a3.f_2.a(false, false, g0.c_2.b(composer, -1699230777, true, new Tema()), composer, 384, 3);
                if (p_2.H()) {
                    p_2.P();
                }
            }
        }

        // Runs after the title is set. Mask 1 defaults the first value parameter, so the null
        // passed is ignored and only Contenido, wrapped under key -413169130, is supplied.
        d.e_2.b(this, null, g0.c_2.c(-413169130, true, new Contenido()), 1, null);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        G9.p_2.g(item, "item");
        // A matching id is reported as handled by returning true; every other item goes to the
        // superclass.
        if (item.getItemId() == 16908332) {
            k().l();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
