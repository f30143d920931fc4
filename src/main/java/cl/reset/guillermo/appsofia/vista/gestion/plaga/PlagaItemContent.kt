/*
 * Draws one list entry for the tree at a given index. drawItem first merges the change flags and
 * may return early. Otherwise it builds a row holding a tree icon and a column. The column shows
 * "#" plus the tree id, then a row for tree.plagues and a row for tree.diseases, each present only
 * when that value is non-empty. Every row and column is set up through the same steps on the
 * composer and an E1_2 updater. Its composer.s call is matched by a composer.R call, closed in
 * reverse order of opening.
 */
package cl.reset.guillermo.appsofia.vista.gestion.plaga

import A.T_2
import A.W_2
import A.b_2

import B.c_2

import F9.l_2
import F9.r_2

import G9.q_2

import K0.g_2

import V.G0_2
import V.O1_2
import V.v0_2

import Y.E1_2
import Y.j_2
import Y.m_2
import Y.p_2

import androidx.compose.foundation.layout.o_2
import androidx.compose.ui.d_2

import d1.h_2

import t9.B_2

class PlagaItemContent(
    private val keys: Array<out Any?>,
    private val onSelected: l_2
) : r_2, q_2(4) {
    /**
     * A wrong argument type throws ClassCastException before anything is drawn.
     */
    override fun l(o: Any?, o1: Any?, o2: Any?, o3: Any?): Any? {
        drawItem(o as c_2, (o1 as Number).toInt(), o2 as m_2, (o3 as Number).toInt())
        return B_2.a
    }

    fun drawItem(itemScope: c_2, index: Int, composer: m_2, changed: Int) {
        var dirty = changed
        // If the bits under mask 6 are clear, composer.T(itemScope) supplies them: 4 when it
        // returns true, else 2.
        if ((changed and 6) == 0) dirty = changed or (if (composer.T(itemScope)) 4 else 2)
        // Same for the index under mask 0x30: 0x20 when composer.i(index) is true, else 0x10.
        if ((changed and 0x30) == 0) dirty = dirty or (if (composer.i(index)) 0x20 else 0x10)
        // Nothing changed for this item: skip recomposition
        if ((dirty and 0x93) == 0x92 && composer.t()) {
            composer.z()
            return
        }
        if (p_2.H()) {
            p_2.Q(-1043393750, dirty, -1, "androidx.compose.foundation.lazy.items.<anonymous> (LazyDsl.kt:224)")
        }
        // A non-Tree element throws ClassCastException, and an index past keys throws.
        val tree = keys[index] as RegistroPlaga.Tree
        val modifier = d_2.a_5
        // onSelected reaches the UI only through the PlagaItemClickAction given to
        // androidx.compose.foundation.d_2.d here. A selection therefore reports this tree's id.
        val rowModifier = o_2.j(
            androidx.compose.foundation.d_2.d(
                androidx.compose.foundation.layout.r_2.h(modifier, 0.0f, 1, null),
                false, null, null, PlagaItemClickAction(onSelected, tree), 7, null
            ),
            h_2.m(50f),
            h_2.m(15f)
        )
        val arrangement = b_2.a
        val rowArrangement = arrangement.g()
        val alignment = l0.c_2.a
        // Every node below follows this order. First it gets the measure policy, the j_2.a hash,
        // composer.E() and the materialized modifier. Next it checks composer.u(), calls
        // composer.s(), then N or G. Finally it writes through the updater.
        val rowMeasurePolicy = T_2.b(rowArrangement, alignment.l(), composer, 0)
        val rowKeyHash = j_2.a(composer, 0)
        val rowLocals = composer.E()
        val rowMaterialized = androidx.compose.ui.c_2.e(composer, rowModifier)
        val node = g_2.a_5
        val rowFactory = node.a()
        // A null composer.u() leads to j_2.c() before the node is opened.
        if (composer.u() == null) {
            j_2.c()
        }
        composer.s()
        // composer.n() chooses N with the factory from node.a(); otherwise G is called.
        if (composer.n()) {
            composer.N(rowFactory)
        } else {
            composer.G()
        }
        val rowUpdater = E1_2.a(composer)
        E1_2.b(rowUpdater, rowMeasurePolicy, node.c())
        E1_2.b(rowUpdater, rowLocals, node.e())
        val rowSetKeyHash = node.b()
        // The hash is written only when rowUpdater.n() is true or the stored f() differs from
        // rowKeyHash. An unchanged hash causes no J or g calls.
        if (rowUpdater.n() || rowUpdater.f() != rowKeyHash) {
            rowUpdater.J(rowKeyHash)
            rowUpdater.g(rowKeyHash, rowSetKeyHash)
        }
        E1_2.b(rowUpdater, rowMaterialized, node.d())
        val rowScope = W_2.a
        val treeIcon = S.W_2.a(P.a_2.b_2.a)
        val treeIconModifier = o_2.m(modifier, 0.0f, 0.0f, h_2.m(20f), 0.0f, 11, null)
        val theme = G0_2.a
        val themeStable = G0_2.b
        // The icon color comes from theme.a(composer, themeStable).N(), read once per draw.
        v0_2.b(treeIcon, "Arbol", treeIconModifier, theme.a(composer, themeStable).N(), composer, 432, 0)
        val columnMeasurePolicy = A.g_2.a(arrangement.h(), alignment.k(), composer, 0)
        val columnKeyHash = j_2.a(composer, 0)
        val columnLocals = composer.E()
        val columnMaterialized = androidx.compose.ui.c_2.e(composer, modifier)
        val columnFactory = node.a()
        if (composer.u() == null) {
            j_2.c()
        }
        composer.s()
        if (composer.n()) {
            composer.N(columnFactory)
        } else {
            composer.G()
        }
        val columnUpdater = E1_2.a(composer)
        E1_2.b(columnUpdater, columnMeasurePolicy, node.c())
        E1_2.b(columnUpdater, columnLocals, node.e())
        val columnSetKeyHash = node.b()
        if (columnUpdater.n() || columnUpdater.f() != columnKeyHash) {
            columnUpdater.J(columnKeyHash)
            columnUpdater.g(columnKeyHash, columnSetKeyHash)
        }
        E1_2.b(columnUpdater, columnMaterialized, node.d())
        val columnScope = A.j_2.a
        // Tree 7 shows as "#7".
        O1_2.b(
            "#" + tree.id, null, 0L, 0L, null, W0.p_2.y.a(), null, 0L, null, null, 0L, 0, false, 0, 0, null, null,
            composer, 196608, 0, 131038
        )
        // This call and composer.Q() after the block run whether or not plagues is empty. Both
        // branches therefore leave the same e/Q pair.
        composer.e(-488572641)
        // With empty plagues, only that pair is emitted and no row is built.
        if (tree.plagues.isNotEmpty()) {
            val plagueRowPadding = o_2.m(modifier, 0.0f, 0.0f, 0.0f, h_2.m(4f), 7, null)
            // Shared by the row modifier and the icon modifier, so both use the same 5f spacing.
            val iconSpacing = 5f
            val plagueRowModifier = o_2.m(plagueRowPadding, 0.0f, h_2.m(iconSpacing), 0.0f, 0.0f, 13, null)
            val centerVertically = alignment.i()
            val plagueMeasurePolicy = T_2.b(arrangement.g(), centerVertically, composer, 48)
            val plagueKeyHash = j_2.a(composer, 0)
            val plagueLocals = composer.E()
            val plagueMaterialized = androidx.compose.ui.c_2.e(composer, plagueRowModifier)
            val plagueFactory = node.a()
            if (composer.u() == null) {
                j_2.c()
            }
            composer.s()
            if (composer.n()) {
                composer.N(plagueFactory)
            } else {
                composer.G()
            }
            val plagueUpdater = E1_2.a(composer)
            E1_2.b(plagueUpdater, plagueMeasurePolicy, node.c())
            E1_2.b(plagueUpdater, plagueLocals, node.e())
            val plagueSetKeyHash = node.b()
            if (plagueUpdater.n() || plagueUpdater.f() != plagueKeyHash) {
                plagueUpdater.J(plagueKeyHash)
                plagueUpdater.g(plagueKeyHash, plagueSetKeyHash)
            }
            E1_2.b(plagueUpdater, plagueMaterialized, node.d())
            v0_2.b(
                T.c_2.a(P.a_2.c_2.a), "Plaga",
                o_2.m(androidx.compose.foundation.layout.r_2.r(modifier, h_2.m(21f)), 0.0f, 0.0f, h_2.m(iconSpacing), 0.0f, 11, null),
                0L, composer, 432, 8
            )
            // Shows the plagues value itself, with theme.c(composer, themeStable).k() passed in.
            O1_2.b(
                tree.plagues, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                theme.c(composer, themeStable).k(), composer, 0, 0, 65534
            )
            // Matches the composer.s() of this row.
            composer.R()
        }
        composer.Q()
        // Same structure as the plagues block, under key 1815232268. It uses a T.b_2 icon and 1f
        // in place of 4f, and has no separate spacing modifier on the row.
        composer.e(1815232268)
        if (tree.diseases.isNotEmpty()) {
            val diseaseRowModifier = o_2.m(modifier, 0.0f, 0.0f, 0.0f, h_2.m(1f), 7, null)
            val centerVertically = alignment.i()
            val diseaseMeasurePolicy = T_2.b(arrangement.g(), centerVertically, composer, 48)
            val diseaseKeyHash = j_2.a(composer, 0)
            val diseaseLocals = composer.E()
            val diseaseMaterialized = androidx.compose.ui.c_2.e(composer, diseaseRowModifier)
            val diseaseFactory = node.a()
            if (composer.u() == null) {
                j_2.c()
            }
            composer.s()
            if (composer.n()) {
                composer.N(diseaseFactory)
            } else {
                composer.G()
            }
            val diseaseUpdater = E1_2.a(composer)
            E1_2.b(diseaseUpdater, diseaseMeasurePolicy, node.c())
            E1_2.b(diseaseUpdater, diseaseLocals, node.e())
            val diseaseSetKeyHash = node.b()
            if (diseaseUpdater.n() || diseaseUpdater.f() != diseaseKeyHash) {
                diseaseUpdater.J(diseaseKeyHash)
                diseaseUpdater.g(diseaseKeyHash, diseaseSetKeyHash)
            }
            E1_2.b(diseaseUpdater, diseaseMaterialized, node.d())
            v0_2.b(
                T.b_2.a(P.a_2.c_2.a), "Plaga",
                o_2.m(androidx.compose.foundation.layout.r_2.r(modifier, h_2.m(21f)), 0.0f, 0.0f, h_2.m(5f), 0.0f, 11, null),
                0L, composer, 432, 8
            )
            O1_2.b(
                tree.diseases, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                theme.c(composer, themeStable).k(), composer, 0, 0, 65534
            )
            composer.R()
        }
        composer.Q()
        // The last two R calls match the column's s and then the row's s.
        composer.R()
        composer.R()
        // Pairs with the p_2.Q call near the top, under the same p_2.H() check.
        if (p_2.H()) {
            p_2.P()
        }
    }
}
