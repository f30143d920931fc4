/*
 * Builds the orders screen body as a three-argument callable: h() unpacks the scope, composer and
 * flag arguments and passes them to renderTabs. renderTabs first lays out a row with two labeled
 * blocks, fed by platformState and localState. It then adds a tab row over the names "Activas" and
 * "Historial", and a horizontal pager whose pages come from HorizontalPagerContent(owner). The
 * selected tab index lives in a remembered r0_2 holding an Integer. That holder is shared by the
 * tab row, the page-change effect and the companion accessors.
 */
package cl.reset.guillermo.appsofia.vista.gestion.STA.ordenes

import A.T_2
import A.V_2
import A.W_2
import A.i_2
import E.D_2
import G9.q_2
import K0.g_2
import V.G0_2
import V.I1_2
import V.O1_2
import Y.B_2
import Y.E1_2
import Y.P_2
import Y.j_2
import Y.m_2
import Y.o1_2
import Y.p_2
import Y.r0_2
import androidx.compose.foundation.layout.o_2
import androidx.compose.foundation.layout.r_2
import d1.h_2
import s0.x0_2

/**
 * platformState and localState are only handed to the two value-text blocks, and owner is only
 * passed to HorizontalPagerContent for the pager pages.
 */
internal class OrdenTabsContent(
    private val platformState: r0_2,
    private val localState: r0_2,
    private val owner: ListaOrdenSTA
) : q_2(3), F9.q_2 {

    /**
     * Casts p1 to i_2, p2 to m_2 and p3 to Number, so other argument types throw
     * ClassCastException; the result is always t9.B_2.a.
     */
    override fun h(p1: Any?, p2: Any?, p3: Any?): Any? {
        renderTabs(screen = p1 as i_2, composer = p2 as m_2, i = (p3 as Number).toInt())
        return t9.B_2.a
    }

    fun renderTabs(screen: i_2, composer: m_2, i: Int) {
        var dirty = i
        // When bits 0xe of i are clear, ORs in 4 if composer.T(screen) is true, else 2; e.g. i = 0
        // with T true gives dirty = 4.
        if ((i and 0xe) == 0) {
            dirty =
                dirty or if (composer.T(screen)) 4 else 2
        }
        // Rendering is skipped in favour of composer.z() only when dirty masked with 0x5b equals
        // exactly 18 and composer.t() is true. For example, dirty = 18 masks to 18 and may skip,
        // while dirty = 4 masks to 0 and dirty = 2 masks to 2, so both always render.
        if ((dirty and 0x5b) != 18 || !composer.t()) {
            // p_2.Q is called only while p_2.H() is true, and the matching p_2.P() at the end sits
            // behind the same check.
            if (p_2.H()) {
                p_2.Q(
                    -737771814,
                    i,
                    -1,
                    "cl.reset.guillermo.appsofia.vista.gestion.STA.ordenes.ListaOrdenSTA.onCreate.<anonymous>.<anonymous> (ListaOrdenSTA.kt:178)"
                )
            }
            // --- COMIENZO DEL LIENZO PRINCIPAL (ROW) ---
            val rowModifier = o_2.m(
                androidx.compose.ui.d_2.a_5,
                0.0f,
                h_2.m(25f),
                0.0f,
                0.0f,
                13,
                null
            )
            val rowPolicy = T_2.b(A.b_2.a.g(), l0.c_2.a.l(), composer, 0)
            val rowHash = j_2.a(composer, 0)
            val rowLocals = composer.E()
            val rowMaterialized = androidx.compose.ui.c_2.e(composer, rowModifier)
            val rowNode = g_2.a_5
            val rowFactory = rowNode.a()
            // Crea o reutiliza el nodo de layout
            if (composer.u() == null) {
                j_2.c()
            }
            composer.s()
            if (composer.n()) {
                composer.N(rowFactory)
            } else {
                composer.G()
            }
            val rowUpdater = E1_2.a(composer)
            E1_2.b(rowUpdater, rowPolicy, rowNode.c())
            E1_2.b(rowUpdater, rowLocals, rowNode.e())
            val rowSetHash = rowNode.b()
            // The hash step runs only when rowUpdater.n() is true or the stored f() differs from
            // rowHash, so an unchanged hash is not written again.
            if (rowUpdater.n() || rowUpdater.f() != rowHash) {
                rowUpdater.J(rowHash)
                rowUpdater.g(rowHash, rowSetHash)
            }
            E1_2.b(rowUpdater, rowMaterialized, rowNode.d())
            val rowScope = W_2.a
            // Two label/content pairs; the loop gives each the same layout, so another DataBlock
            // here would get its own column with no other change.
            val blocks = arrayOf(
                DataBlock(
                    "Órdenes activas desde plataforma",
                    g0.c_2.b(
                        composer,
                        -968885456,
                        true,
                        SelectedValueText(platformState)
                    )
                ),
                DataBlock(
                    "Órdenes activas locales",
                    g0.c_2.b(
                        composer,
                        1120439473,
                        true,
                        OtherValueText(localState)
                    )
                )
            )
            // The group opened with this key stays open across the whole loop and is closed by
            // composer.Q() after it.
            composer.e(-1835285286)
            for (i in blocks.indices) {
                val dataBlock = blocks[i]
                val columnModifier = V_2.b(
                    rowScope,
                    o_2.i(
                        androidx.compose.ui.d_2.a_5,
                        h_2.m(15f)
                    ),
                    1.0f,
                    false,
                    2,
                    null
                )
                val arrangement = A.b_2.a
                val verticalArrangement = arrangement.h()
                val alignment = l0.c_2.a
                val columnPolicy = A.g_2.a(verticalArrangement, alignment.k(), composer, 0)
                val columnHash = j_2.a(composer, 0)
                val columnLocals = composer.E()
                val columnMaterialized = androidx.compose.ui.c_2.e(composer, columnModifier)
                val columnNode = g_2.a_5
                val columnFactory = columnNode.a()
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
                E1_2.b(columnUpdater, columnPolicy, columnNode.c())
                E1_2.b(columnUpdater, columnLocals, columnNode.e())
                val columnSetHash = columnNode.b()
                if (columnUpdater.n() || columnUpdater.f() != columnHash) {
                    columnUpdater.J(columnHash)
                    columnUpdater.g(columnHash, columnSetHash)
                }
                E1_2.b(columnUpdater, columnMaterialized, columnNode.d())
                val columnScope = A.j_2.a
                val label = dataBlock.label
                val textAlign = c1.j_2.b.a()
                val textModifier = r_2.h(
                    o_2.m(
                        androidx.compose.ui.d_2.a_5,
                        0.0f,
                        0.0f,
                        0.0f,
                        h_2.m(5f),
                        7,
                        null
                    ),
                    0.0f,
                    1,
                    null
                )
                // 550 is the value passed as the fontWeight argument of the label text.
                val fontWeight = W0.p_2(550)
                val theme = G0_2.a
                val themeKey = G0_2.b
                val textColor = theme.a(composer, themeKey).N()
                val textStyle = theme.c(composer, themeKey).l()
                // Text color and style are read from G0_2.a with G0_2.b on every iteration, so
                // both blocks share them.
                O1_2.b(
                    label,
                    textModifier,
                    textColor,
                    0L,
                    null,
                    fontWeight,
                    null,
                    0L,
                    null,
                    c1.j_2.h(textAlign),
                    0L,
                    0,
                    false,
                    0,
                    0,
                    null,
                    textStyle,
                    composer,
                    196656,
                    0,
                    64984
                )
                val contentArrangement = arrangement.b()
                val contentModifier = r_2.h(
                    androidx.compose.ui.d_2.a_5,
                    0.0f,
                    1,
                    null
                )
                val contentPolicy = T_2.b(contentArrangement, alignment.l(), composer, 6)
                val contentHash = j_2.a(composer, 0)
                val contentLocals = composer.E()
                val contentMaterialized = androidx.compose.ui.c_2.e(composer, contentModifier)
                // All three node setups take their factory and setters from the same g_2.a_5
                // object; here it is reached through columnNode.
                val contentFactory = columnNode.a()
                if (composer.u() == null) {
                    j_2.c()
                }
                composer.s()
                if (composer.n()) {
                    composer.N(contentFactory)
                } else {
                    composer.G()
                }
                val contentUpdater = E1_2.a(composer)
                E1_2.b(contentUpdater, contentPolicy, columnNode.c())
                E1_2.b(contentUpdater, contentLocals, columnNode.e())
                val contentSetHash = columnNode.b()
                if (contentUpdater.n() || contentUpdater.f() != contentHash) {
                    contentUpdater.J(contentHash)
                    contentUpdater.g(contentHash, contentSetHash)
                }
                E1_2.b(contentUpdater, contentMaterialized, columnNode.d())
                val contentScope = W_2.a
                // Runs the block's stored content lambda inside the inner node, after the label
                // text, with 0 as its flag argument.
                dataBlock.content.o(composer, 0)
                // These two R() calls match the two s() calls of this iteration, inner node first;
                // the row's own R() follows the loop, after Q().
                composer.R()
                composer.R()
            }
            composer.Q()
            composer.R()
            // --- FIN DEL LIENZO PRINCIPAL (ROW) ---
            // --- COMIENZO DE LA PESTAÑA SELECCIONABLE ("CAJÓN" SUPERIOR) ---
            val composerCompanion = m_2.a
            // If f() returns the m_2.a.a() marker, a new holder starting at 0 is created and
            // stored with J. On later passes f() returns the stored holder instead, so the same
            // object is reused.
            var rememberedTab = composer.f()
            if (rememberedTab === composerCompanion.a()) {
                rememberedTab = o1_2.g(0, null, 2, null)
                composer.J(rememberedTab)
            }
            val selectedTabStateLocal = rememberedTab as r0_2
            val tabNames = arrayOf("Activas", "Historial")
            // Same read-or-store step for the coroutine scope: the result of P_2.j(x9.h_2.x,
            // composer) is wrapped in B_2 and stored once.
            var rememberedScope = composer.f()
            if (rememberedScope === composerCompanion.a()) {
                val scope = P_2.j(x9.h_2.x, composer)
                val scopeHolder = B_2(scope)
                composer.J(scopeHolder)
                rememberedScope = scopeHolder
            }
            // The cast to B_2 relies on the slot holding the wrapper stored just above.
            val coroutineScope = (rememberedScope as B_2).a()
            // The pager gets a PageCountProvider over the same tabNames array the tab row uses,
            // with 0 and 0.0f as its first two arguments.
            val pagerState = D_2.k(0, 0.0f, PageCountProvider(tabNames), composer, 6, 2)
            // --- FIN DE LA PESTAÑA SELECCIONABLE ("CAJÓN" SUPERIOR) ---
            // --- COMIENZO DE INICIALIZACIONES DE VARIABLES ---
            val containerColor = x0_2.b.g()
            val contentColor = G0_2.a.a(composer, G0_2.b).x()
            // --- FIN DE INICIALIZACIONES DE VARIABLES ---
            I1_2.a(
                readSelectedTab(selectedTabStateLocal),
                null,
                containerColor,
                contentColor,
                null,
                null,
                g0.c_2.b(
                    composer,
                    1519930946,
                    true,
                    TabRowContent(tabNames, selectedTabStateLocal, coroutineScope, pagerState)
                ),
                composer,
                1573248,
                50
            )
            // Efecto relanzado al cambiar la página actual
            val u = pagerState.v()
            // Kotlin's or does not short-circuit, so composer.T runs for both pagerState and
            // selectedTabStateLocal on every pass. A new PageChangeCoroutine replaces the stored
            // one when either call is true or the slot holds the marker.
            val dirtyState = composer.T(pagerState) or composer.T(selectedTabStateLocal)
            var rememberedValue = composer.f()
            if (dirtyState || rememberedValue === composerCompanion.a()) {
                rememberedValue = PageChangeCoroutine(pagerState, selectedTabStateLocal, null)
                composer.J(rememberedValue)
            }
            // The effect block is passed with u, the value read from pagerState.v(), as its first
            // argument; the cast to F9.p_2 covers both fresh and stored blocks.
            P_2.e(u, rememberedValue as F9.p_2, composer, 64)
            // The pager gets a modifier built by i_2.c on the screen scope with 1.0f, and each
            // page is produced by HorizontalPagerContent(owner).
            E.m_2.a(
                pagerState,
                i_2.c(
                    screen,
                    androidx.compose.ui.d_2.a_5,
                    1.0f,
                    false,
                    2,
                    null
                ),
                null,
                null,
                0,
                0.0f,
                null,
                null,
                false,
                false,
                null,
                null,
                null,
                g0.c_2.b(
                    composer,
                    2116031224,
                    true,
                    HorizontalPagerContent(owner)
                ),
                composer,
                0,
                3072,
                8188
            )
            if (p_2.H()) {
                p_2.P()
            }
        } else {
            // Reached only when the skip test holds; none of the row, tab or pager calls run in
            // this pass.
            composer.z()
        }
    }

    /**
     * The public pair only forwards to the private read and write helpers; renderTabs itself uses
     * readSelectedTab directly.
     */
    companion object {
        @JvmStatic
        fun getSelectedTab(state: r0_2): Int {
            return readSelectedTab(state)
        }

        @JvmStatic
        fun setSelectedTab(state: r0_2, value: Int) {
            writeSelectedTab(state, value)
        }

        @JvmStatic
        private fun readSelectedTab(state: r0_2): Int {
            // Accepts any Number and truncates it with toInt; a null or non-Number value throws
            // here.
            return (state.value as Number).toInt()
        }

        @JvmStatic
        private fun writeSelectedTab(state: r0_2, value: Int) {
            // Stores a boxed Integer, so e.g. value 1 reads back as 1 through readSelectedTab.
            state.value = Integer.valueOf(value)
        }
    }
}
