/*
 * Draws an information card for an automated harvest entry. The card holds a padded column with a
 * header row (icon and title), an optional subtitle, fixed rows labelled "Cuartel:", "Faena:" and
 * "Labor:", an optional "Cajas:" row, and machinery rows when a Maquinaria is given.
 * showCosechaAutomatizadaInfo resolves its defaultable parameters from $default bits and builds
 * the body as the local class CardContent. It then registers a restart scope that calls it again
 * with the resolved values. Every labelled line goes through infoRow, which delegates to
 * drawInfoRow to place the label and value side by side.
 */
package ui.harvest.compose;

import A.T_2;
import A.V_2;
import A.W_2;
import A.X_2;
import A.g_2;
import A.i_2;

import G9.p_2;
import G9.q_2;

import I0.F_2;

import R0.O_2;

import V.G0_2;
import V.O1_2;
import V.n_2;
import V.o_2;
import V.v0_2;

import Y.E1_2;
import Y.M0_2;
import Y.Y0_2;
import Y.j_2;
import Y.m_2;
import Y.y_2;

import androidx.compose.foundation.layout.r_2;
import androidx.compose.ui.Modifier;

import d1.h_2;

import app.data.Maquinaria;

import t9.B_2;

/**
 * All members are static, and the class is abstract, so it is never instantiated.
 */
public abstract class CosechaAutomatizadaComposables {

    /**
     * barrack, taskType and task always produce rows. code appears only in the error title.
     * maquinaria, subtitle and cajas add content only when non-null, and cajas must also be
     * non-empty.
     */
    public static final void showCosechaAutomatizadaInfo(final String code, final String barrack, final String taskType, final String task, final Maquinaria maquinaria, boolean isError, String subtitle, String cajas, Modifier modifier, m_2 $composer, final int $changed, final int $default) {
        // The resolved values are final so that the local classes CardContent and RestartScope can
        // capture them.
        final boolean resolvedIsError;
        final String resolvedSubtitle;
        final String resolvedCajas;
        final Modifier modifier2;
        p_2.g(code, "code");
        p_2.g(barrack, "barrack");
        p_2.g(taskType, "taskType");
        p_2.g(task, "task");
        m_2 $composer2 = $composer.q(1269997259);
        // $default bits 32, 64, 128 and 256 replace isError, subtitle, cajas and modifier with
        // false, null, null and Modifier.Companion. For example, $default 96 (32 + 64) forces
        // isError to false and subtitle to null, but keeps the caller's cajas and modifier.
        if (($default & 32) != 0) {
            resolvedIsError = false;
        } else {
            resolvedIsError = isError;
        }
        if (($default & 64) != 0) {
            resolvedSubtitle = null;
        } else {
            resolvedSubtitle = subtitle;
        }
        if (($default & 128) != 0) {
            resolvedCajas = null;
        } else {
            resolvedCajas = cajas;
        }
        if (($default & 256) != 0) {
            modifier2 = Modifier.Companion;
        } else {
            modifier2 = modifier;
        }
        if (Y.p_2.H()) {
            Y.p_2.Q(1269997259, $changed, -1, "com.example.fieldtools.vista.gestion.cosecha_automatizada.CosechaAutomatizadaInfo (CosechaAutomatizadaComposables.kt:138)");
        }
        Modifier cardModifier = r_2.h(modifier2, 0.0f, 1, null);
        o_2 cardDefaults = o_2.a;
        float elevation = h_2.m(2);
        int cardDefaultsChanged = o_2.b;
        V.p_2 cardElevation = cardDefaults.c(elevation, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f, $composer2, (cardDefaultsChanged << 18) | 6, 62);
        n_2 cardColors = cardDefaults.b(G0_2.a.a($composer2, G0_2.b).O(), 0L, 0L, 0L, $composer2, cardDefaultsChanged << 12, 14);

        // Card body: header row with icon and title, optional subtitle, then the info rows
        final class CardContent extends q_2 implements F9.q_2 {
            /**
             * The 3 passed to the superclass matches the three arguments h accepts.
             */
            CardContent() {
                super(3);
            }

            @Override
            public Object h(Object obj, Object obj2, Object obj3) {
                // Arguments of the wrong type throw ClassCastException before render runs.
                render((i_2) obj, (m_2) obj2, ((Number) obj3).intValue());
                return B_2.a;
            }

            /**
             * Reads the captured resolved values and the outer $changed. It shifts bits of the
             * outer $changed to hand per-argument flags to the nested calls.
             */
            public final void render(i_2 $this$Card, m_2 $composer3, int $changed2) {
                p_2.g($this$Card, "$this$Card");
                // The body runs unless ($changed2 & 81) equals 16 and $composer3.t() is true. In
                // that case only $composer3.z() below runs, and the return at the end of the body
                // keeps z() off the normal path.
                if (($changed2 & 81) != 16 || !$composer3.t()) {
                    if (Y.p_2.H()) {
                        Y.p_2.Q(-1073454311, $changed2, -1, "com.example.fieldtools.vista.gestion.cosecha_automatizada.CosechaAutomatizadaInfo.<anonymous> (CosechaAutomatizadaComposables.kt:156)");
                    }
                    Modifier.Companion companion = Modifier.Companion;
                    Modifier paddedModifier = androidx.compose.foundation.layout.o_2.i(companion, h_2.m(16));
                    A.b_2 arrangement = A.b_2.a;
                    A.b_2.m_2 verticalArrangement = arrangement.h();
                    l0.c_2.a_2 alignment = l0.c_2.a;
                    // Three nested nodes are opened with the same sequence: measure policy, key
                    // hash, current locals, materialised modifier, creation or reuse, then the
                    // writes. Each one is matched by one $composer3.R() further down (after the
                    // title, after the subtitle, and at the end). Adding or removing a node means
                    // adjusting those calls to match.
                    F_2 measurePolicy = g_2.a(verticalArrangement, alignment.k(), $composer3, 0);
                    int currentCompositeKeyHash = j_2.a($composer3, 0);
                    y_2 currentCompositionLocalMap = $composer3.E();
                    Modifier materialized = androidx.compose.ui.c_2.e($composer3, paddedModifier);
                    K0.g_2.a_2 nodeFactory = K0.g_2.a_5;
                    F9.a_2 constructor = nodeFactory.a();
                    if (!($composer3.u() != null)) {
                        j_2.c();
                    }
                    $composer3.s();
                    // When n() is true the node is built from constructor; otherwise G() is called
                    // without it. The writes that follow run in both cases.
                    if ($composer3.n()) {
                        $composer3.N(constructor);
                    } else {
                        $composer3.G();
                    }
                    m_2 $composer4 = E1_2.a($composer3);
                    E1_2.b($composer4, measurePolicy, nodeFactory.c());
                    E1_2.b($composer4, currentCompositionLocalMap, nodeFactory.e());
                    F9.p_2 setCompositeKeyHash = nodeFactory.b();
                    // The hash is written only when n() is true or the stored value from f()
                    // differs, so an unchanged hash does not call g again.
                    if ($composer4.n() || !p_2.c($composer4.f(), currentCompositeKeyHash)) {
                        $composer4.J(currentCompositeKeyHash);
                        $composer4.g(currentCompositeKeyHash, setCompositeKeyHash);
                    }
                    E1_2.b($composer4, materialized, nodeFactory.d());
                    A.j_2 columnScope = A.j_2.a;
                    // The inner column repeats the outer arrangement and alignment but wraps
                    // companion directly, while the outer column took paddedModifier.
                    F_2 measurePolicy2 = g_2.a(arrangement.h(), alignment.k(), $composer3, 0);
                    int currentCompositeKeyHash2 = j_2.a($composer3, 0);
                    y_2 currentCompositionLocalMap2 = $composer3.E();
                    Modifier materialized2 = androidx.compose.ui.c_2.e($composer3, companion);
                    F9.a_2 constructor2 = nodeFactory.a();
                    if (!($composer3.u() != null)) {
                        j_2.c();
                    }
                    $composer3.s();
                    if ($composer3.n()) {
                        $composer3.N(constructor2);
                    } else {
                        $composer3.G();
                    }
                    m_2 $composer5 = E1_2.a($composer3);
                    E1_2.b($composer5, measurePolicy2, nodeFactory.c());
                    E1_2.b($composer5, currentCompositionLocalMap2, nodeFactory.e());
                    F9.p_2 setCompositeKeyHash2 = nodeFactory.b();
                    if ($composer5.n() || !p_2.c($composer5.f(), currentCompositeKeyHash2)) {
                        $composer5.J(currentCompositeKeyHash2);
                        $composer5.g(currentCompositeKeyHash2, setCompositeKeyHash2);
                    }
                    E1_2.b($composer5, materialized2, nodeFactory.d());
                    l0.c_2.c_3 verticalAlignment = alignment.i();
                    // headerModifier sets only the fourth spacing argument to h_2.m(8) and leaves
                    // the first three at 0.0f.
                    Modifier headerModifier = androidx.compose.foundation.layout.o_2.m(companion, 0.0f, 0.0f, 0.0f, h_2.m(8), 7, null);
                    F_2 measurePolicy3 = T_2.b(arrangement.g(), verticalAlignment, $composer3, 48);
                    int currentCompositeKeyHash3 = j_2.a($composer3, 0);
                    y_2 currentCompositionLocalMap3 = $composer3.E();
                    Modifier materialized3 = androidx.compose.ui.c_2.e($composer3, headerModifier);
                    F9.a_2 constructor3 = nodeFactory.a();
                    if (!($composer3.u() != null)) {
                        j_2.c();
                    }
                    $composer3.s();
                    if ($composer3.n()) {
                        $composer3.N(constructor3);
                    } else {
                        $composer3.G();
                    }
                    m_2 $composer6 = E1_2.a($composer3);
                    E1_2.b($composer6, measurePolicy3, nodeFactory.c());
                    E1_2.b($composer6, currentCompositionLocalMap3, nodeFactory.e());
                    F9.p_2 setCompositeKeyHash3 = nodeFactory.b();
                    if ($composer6.n() || !p_2.c($composer6.f(), currentCompositeKeyHash3)) {
                        $composer6.J(currentCompositeKeyHash3);
                        $composer6.g(currentCompositeKeyHash3, setCompositeKeyHash3);
                    }
                    E1_2.b($composer6, materialized3, nodeFactory.d());
                    W_2 rowScope = W_2.a;
                    y0.d_2 icon = S.n_2.a(P.a_2.a.a());
                    G0_2 theme = G0_2.a;
                    int themeChanged = G0_2.b;
                    // The tint comes from the same theme accessor K() that
                    // AutomatedHarvestFormLambda1 uses for its non-error container colour.
                    long iconTint = theme.a($composer3, themeChanged).K();
                    v0_2.b(icon, null, androidx.compose.foundation.layout.o_2.m(r_2.r(companion, h_2.m(24)), 0.0f, 0.0f, h_2.m(8), 0.0f, 11, null), iconTint, $composer3, 432, 0);
                    String title;
                    // The title depends only on resolvedIsError. false gives "Informacion", and
                    // true embeds code, so code "A12" yields "Código A12 ya registrado".
                    if (!resolvedIsError) {
                        title = "Informacion";
                    } else {
                        title = "C\u00f3digo " + code + " ya registrado";
                    }
                    O_2 titleStyle = theme.c($composer3, themeChanged).n();
                    W0.p_2.a_2 fontWeights = W0.p_2.y;
                    O1_2.b(title, null, 0L, 0L, null, fontWeights.a(), null, 0L, null, null, 0L, 0, false, 0, 0, null, titleStyle, $composer3, 196608, 0, 65502);
                    $composer3.R();
                    // The subtitle sits between $composer3.e(1659306544) and $composer3.Q(), so
                    // both its presence and its absence pass through the same pair of calls.
                    $composer3.e(1659306544);
                    if (resolvedSubtitle != null) {
                        O_2 subtitleStyle = theme.c($composer3, themeChanged).k();
                        // The subtitle uses style k() with the same weight as the title. Its flag
                        // takes the outer $changed shifted right by 18 and masked with 14.
                        O1_2.b(resolvedSubtitle, null, 0L, 0L, null, fontWeights.a(), null, 0L, null, null, 0L, 0, false, 0, 0, null, subtitleStyle, $composer3, (($changed >> 18) & 14) | 196608, 0, 65502);
                    }
                    $composer3.Q();
                    $composer3.R();
                    // X_2.a with h_2.m(8) sits between the header block and the first info row.
                    X_2.a(r_2.i(companion, h_2.m(8)), $composer3, 6);
                    // The value flags come from the outer $changed. barrack's bits are already
                    // under mask 112, while taskType's are shifted right by 3 and task's by 6, so
                    // each lands in infoRow's value position. The added 6 fills mask 14, so
                    // drawInfoRow skips its T(label) call for these literal labels.
                    CosechaAutomatizadaComposables.infoRow("Cuartel:", barrack, $composer3, ($changed & 112) | 6);
                    CosechaAutomatizadaComposables.infoRow("Faena:", taskType, $composer3, (($changed >> 3) & 112) | 6);
                    CosechaAutomatizadaComposables.infoRow("Labor:", task, $composer3, (($changed >> 6) & 112) | 6);
                    $composer3.e(1659306989);
                    // The row appears only for a non-null, non-empty value: "" adds nothing, "12"
                    // adds one row. Its flag is just 6, so (6 & 112) is 0 and drawInfoRow calls
                    // T(value) itself.
                    if (resolvedCajas != null) {
                        if (resolvedCajas.length() > 0) {
                            CosechaAutomatizadaComposables.infoRow("Cajas:", resolvedCajas, $composer3, 6);
                        }
                    }
                    $composer3.Q();
                    $composer3.e(522885340);
                    // The machinery block appears only for a non-null maquinaria and is preceded
                    // by X_2.a with h_2.m(15). Each of f(), e(), g() and h() shows "N/A" when it
                    // returns null.
                    if (maquinaria != null) {
                        X_2.a(r_2.i(companion, h_2.m(15)), $composer3, 6);
                        CosechaAutomatizadaComposables.infoRow("Modelo:", maquinaria.f() != null ? maquinaria.f() : "N/A", $composer3, 6);
                        CosechaAutomatizadaComposables.infoRow("Marca:", maquinaria.e() != null ? maquinaria.e() : "N/A", $composer3, 6);
                        CosechaAutomatizadaComposables.infoRow("Patente:", maquinaria.g() != null ? maquinaria.g() : "N/A", $composer3, 6);
                        CosechaAutomatizadaComposables.infoRow("Tipo:", maquinaria.h() != null ? maquinaria.h() : "N/A", $composer3, 6);
                        // The "Horómetros:" row is added only when c() has a non-zero length.
                        if (maquinaria.c().length() > 0) {
                            CosechaAutomatizadaComposables.infoRow("Hor\u00f3metros:", maquinaria.c() != null ? maquinaria.c() : "N/A", $composer3, 6);
                        }
                    }
                    $composer3.Q();
                    $composer3.R();
                    if (Y.p_2.H()) {
                        Y.p_2.P();
                    }
                    return;
                }
                $composer3.z();
            }
        }

        // The card gets cardModifier, cardColors, cardElevation and the CardContent body, wrapped
        // by g0.c_2.b under key -1073454311, which is the key CardContent reports in render.
        V.q_2.a(cardModifier, null, cardColors, cardElevation, null, g0.c_2.b($composer2, -1073454311, true, new CardContent()), $composer2, 196608, 18);
        if (Y.p_2.H()) {
            Y.p_2.P();
        }
        // $composer2.w() can return null, and a restart scope is attached only when it does not.
        Y0_2 endRestartGroup = $composer2.w();
        if (endRestartGroup != null) {
            // Re-runs this composable with the same arguments on recomposition
            final class RestartScope extends q_2 implements F9.p_2 {
                RestartScope() {
                    super(2);
                }

                public final void render(m_2 $composer3, int changed) {
                    // Passes the resolved values with the original $default. Any defaulted
                    // parameter therefore resolves to the same default again, while explicit ones
                    // are kept. M0_2.a is applied to $changed | 1.
                    CosechaAutomatizadaComposables.showCosechaAutomatizadaInfo(code, barrack, taskType, task, maquinaria, resolvedIsError, resolvedSubtitle, resolvedCajas, modifier2, $composer3, M0_2.a($changed | 1), $default);
                }

                @Override
                public Object o(Object obj, Object obj2) {
                    render((m_2) obj, ((Number) obj2).intValue());
                    return B_2.a;
                }
            }
            endRestartGroup.a(new RestartScope());
        }
    }

    /**
     * Lays out one row: the label with weight d(), then the value with no weight argument, both in
     * theme style b(). $dirty starts from $changed and gains a bit pair for each argument not
     * already flagged: 4 or 2 under mask 14 for label, 32 or 16 under mask 112 for value. For
     * example, $changed 6 with T(value) true gives 6 | 32 = 38.
     */
    private static final void drawInfoRow(final String label, final String value, m_2 $composer, final int $changed) {
        int $dirty;
        m_2 $composer2 = $composer.q(-1101256420);
        if (($changed & 14) == 0) {
            $dirty = $changed | ($composer2.T(label) ? 4 : 2);
        } else {
            $dirty = $changed;
        }
        if (($changed & 112) == 0) {
            $dirty |= $composer2.T(value) ? 32 : 16;
        }
        // (38 & 91) is 2, not 18, so the example above is always drawn. Skipping needs ($dirty &
        // 91) == 18 plus $composer2.t() true, as when $changed 0 and both T calls return false
        // give 2 | 16 = 18.
        if ((($dirty & 91) != 18) || !$composer2.t()) {
            if (Y.p_2.H()) {
                Y.p_2.Q(-1101256420, $dirty, -1, "com.example.fieldtools.vista.gestion.cosecha_automatizada.InfoRow (CosechaAutomatizadaComposables.kt:213)");
            }
            Modifier.Companion companion = Modifier.Companion;
            Modifier rowModifier = androidx.compose.foundation.layout.o_2.k(r_2.h(companion, 0.0f, 1, null), 0.0f, h_2.m(4), 1, null);
            // The row follows the same node sequence as the card's nodes and is closed by the
            // single $composer2.R() after the value text.
            F_2 measurePolicy = T_2.b(A.b_2.a.g(), l0.c_2.a.l(), $composer2, 0);
            int currentCompositeKeyHash = j_2.a($composer2, 0);
            y_2 currentCompositionLocalMap = $composer2.E();
            Modifier materialized = androidx.compose.ui.c_2.e($composer2, rowModifier);
            K0.g_2.a_2 nodeFactory = K0.g_2.a_5;
            F9.a_2 constructor = nodeFactory.a();
            if (!($composer2.u() != null)) {
                j_2.c();
            }
            $composer2.s();
            if ($composer2.n()) {
                $composer2.N(constructor);
            } else {
                $composer2.G();
            }
            m_2 $composer3 = E1_2.a($composer2);
            E1_2.b($composer3, measurePolicy, nodeFactory.c());
            E1_2.b($composer3, currentCompositionLocalMap, nodeFactory.e());
            F9.p_2 setCompositeKeyHash = nodeFactory.b();
            if ($composer3.n() || !p_2.c($composer3.f(), currentCompositeKeyHash)) {
                $composer3.J(currentCompositeKeyHash);
                $composer3.g(currentCompositeKeyHash, setCompositeKeyHash);
            }
            E1_2.b($composer3, materialized, nodeFactory.d());
            W_2 rowScope = W_2.a;
            G0_2 theme = G0_2.a;
            int themeChanged = G0_2.b;
            O_2 labelStyle = theme.c($composer2, themeChanged).b();
            W0.p_2 labelWeight = W0.p_2.y.d();
            // Label takes 40% of the row, value the remaining 60%
            O1_2.b(label, V_2.b(rowScope, companion, 0.4f, false, 2, null), 0L, 0L, null, labelWeight, null, 0L, null, null, 0L, 0, false, 0, 0, null, labelStyle, $composer2, ($dirty & 14) | 196608, 0, 65500);
            // The value repeats the b() lookup, so label and value share a style and differ only
            // in weight.
            O_2 valueStyle = theme.c($composer2, themeChanged).b();
            // The value's flag is $dirty shifted right by 3 and masked with 14, which moves its
            // mask-112 bits into the first-argument position; 38 gives 4.
            O1_2.b(value, V_2.b(rowScope, companion, 0.6f, false, 2, null), 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, valueStyle, $composer2, ($dirty >> 3) & 14, 0, 65532);
            $composer2.R();
            if (Y.p_2.H()) {
                Y.p_2.P();
            }
        } else {
            $composer2.z();
        }
        // As in the card, a restart scope is registered only when $composer2.w() returns non-null.
        Y0_2 endRestartGroup = $composer2.w();
        if (endRestartGroup != null) {
            final class RestartScope extends q_2 implements F9.p_2 {
                RestartScope() {
                    super(2);
                }

                public final void render(m_2 $composer4, int changed) {
                    // Restarts through infoRow, which forwards the arguments unchanged to
                    // drawInfoRow.
                    CosechaAutomatizadaComposables.infoRow(label, value, $composer4, M0_2.a($changed | 1));
                }

                @Override
                public Object o(Object obj, Object obj2) {
                    render((m_2) obj, ((Number) obj2).intValue());
                    return B_2.a;
                }
            }
            endRestartGroup.a(new RestartScope());
        }
    }

    /**
     * Every row in the card goes through this method, which forwards all four arguments unchanged
     * to the private drawInfoRow.
     */
    public static final void infoRow(String label, String value, m_2 $composer, int $changed) {
        drawInfoRow(label, value, $composer, $changed);
    }
}
