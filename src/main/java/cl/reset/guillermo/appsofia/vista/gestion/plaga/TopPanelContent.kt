/*
 * Emits the panel body through explicit composer calls in one fixed order: a header row of three
 * columns, each a label over a value, then a summary row with the tree count and, only when
 * hasCultivo is true, an add action, and last a coordinates line. Every row and column repeats one
 * open, configure and close routine that shares the arrangement, alignment and uiNode objects. All
 * displayed values come from constructor fields, so new data needs a new instance.
 */
package cl.reset.guillermo.appsofia.vista.gestion.plaga

import A.H_2
import A.T_2
import A.V_2
import A.W_2
import A.b_2
import A.i_2
import K0.g_2
import R0.O_2
import V.G0_2
import V.O1_2
import V.u0_2
import V.v0_2
import Y.E1_2
import Y.j_2
import Y.m_2
import android.content.Context
import android.location.Location
import androidx.compose.foundation.layout.o_2
import androidx.compose.foundation.layout.r_2
import androidx.compose.ui.Modifier
import cl.reset.guillermo.appsofia.R
import d1.h_2
import d1.w_2
import d1.x_2
import app.concurrent.c_2
import app.model2.InspectionRecord

// Card content of the top panel: cuartel, cultivo and responsable, tree count and the current coordinates.
internal class TopPanelContent(
    private val location: Location?,
    private val plaga: RegistroPlaga,
    private val cuartel: InspectionRecord,
    private val hasCultivo: Boolean,
    private val plagas: Array<RegistroPlaga.Tree>,
    private val onAdd: (RegistroPlaga.Tree) -> Unit,
    private val onEdit: (RegistroPlaga.Tree) -> Unit,
) : (i_2, m_2, Int) -> Unit {

    override fun invoke(cardScope: i_2, composer: m_2, changed: Int) {
        // The mask 0x51 keeps bits 0, 4 and 6 of changed, and the body is skipped through z() only
        // when the result is exactly 16 and t() is true. For changed = 16 the mask gives 16, so
        // t() decides; for changed = 17 it gives 17, and the content is always emitted.
        if ((changed and 0x51) == 16 && composer.t()) {
            composer.z()
            return
        }
        // This H()-guarded Q call, with its constant id and label, is matched by the H()-guarded P
        // call at the end of the method.
        if (Y.p_2.H()) {
            Y.p_2.Q(
                -1640089051,
                changed,
                -1,
                "com.example.app.vista.gestion.plaga.RegistroPlaga.TopPanel.<anonymous> (RegistroPlaga.kt:430)"
            )
        }
        // 20f feeds both the header row modifier and the first h_2.m value of every header column,
        // so changing it moves all four.
        val outerPadding = 20f
        val headerRowModifier = o_2.m(r_2.h(Modifier, 0.0f, 1, null), 0.0f, h_2.m(outerPadding), 0.0f, 0.0f, 13, null)
        // The assignment compiles only because RegistroPlaga is a Context; its getString resolves
        // every label resource below.
        val context: Context = plaga
        val arrangement = b_2.a
        val alignment = c_2.a
        // uiNode supplies the factory a() and the setters c(), e(), b() and d(). Every node below
        // applies them in the same order: policy, locals, key hash, modifier.
        val uiNode = g_2.a_5

        // Row with the cuartel, cultivo and responsable columns
        val headerPolicy = T_2.b(arrangement.g(), alignment.l(), composer, 0)
        // Each node reads its key hash and locals from the composer before s() opens it, and the
        // same sequence repeats for every row and column below.
        val headerKeyHash = j_2.a(composer, 0)
        val headerLocals = composer.E()
        val headerModifier = androidx.compose.ui.c_2.e(composer, headerRowModifier)
        val headerFactory = uiNode.a()
        if (composer.u() == null) {
            j_2.c()
        }
        composer.s()
        // N receives the factory only when n() is true; otherwise G() is called and the factory
        // built above goes unused.
        if (composer.n()) {
            composer.N(headerFactory)
        } else {
            composer.G()
        }
        val headerUpdater = E1_2.a(composer)
        E1_2.b(headerUpdater, headerPolicy, uiNode.c())
        E1_2.b(headerUpdater, headerLocals, uiNode.e())
        val headerSetKeyHash = uiNode.b()
        // The policy and locals are written unconditionally. The key hash is written only when n()
        // is true or the stored f() value differs, so an unchanged hash is not set again.
        if (headerUpdater.n() || headerUpdater.f() != headerKeyHash) {
            headerUpdater.J(headerKeyHash)
            headerUpdater.g(headerKeyHash, headerSetKeyHash)
        }
        E1_2.b(headerUpdater, headerModifier, uiNode.d())

        // Cuartel column
        val rowScope = W_2.a
        val smallPadding = 5f
        val cuartelColumnModifier =
            o_2.j(V_2.b(rowScope, Modifier, 1.0f, false, 2, null), h_2.m(outerPadding), h_2.m(smallPadding))
        // Column nodes get their policy from A.g_2 and row nodes from T_2. All three header
        // columns pass arrangement.h() but differ in alignment: k() here, g() for cultivo and j()
        // for responsable.
        val cuartelPolicy = A.g_2.a(arrangement.h(), alignment.k(), composer, 0)
        val cuartelKeyHash = j_2.a(composer, 0)
        val cuartelLocals = composer.E()
        val cuartelModifier = androidx.compose.ui.c_2.e(composer, cuartelColumnModifier)
        val cuartelFactory = uiNode.a()
        if (composer.u() == null) {
            j_2.c()
        }
        composer.s()
        if (composer.n()) {
            composer.N(cuartelFactory)
        } else {
            composer.G()
        }
        val cuartelUpdater = E1_2.a(composer)
        E1_2.b(cuartelUpdater, cuartelPolicy, uiNode.c())
        E1_2.b(cuartelUpdater, cuartelLocals, uiNode.e())
        val cuartelSetKeyHash = uiNode.b()
        if (cuartelUpdater.n() || cuartelUpdater.f() != cuartelKeyHash) {
            cuartelUpdater.J(cuartelKeyHash)
            cuartelUpdater.g(cuartelKeyHash, cuartelSetKeyHash)
        }
        E1_2.b(cuartelUpdater, cuartelModifier, uiNode.d())
        // Labels come from string resources through the plaga context, while the values under them
        // come from fields of the cuartel record.
        val cuartelLabel = context.getString(R.string.Cuartel)
        // theme and themeKey are reused for every text style: l() for labels and the coordinates
        // base, b() for the cuartel and cultivo values, c() for the responsable value.
        val theme = G0_2.a
        val themeKey = G0_2.b
        val cuartelLabelStyle = theme.c(composer, themeKey).l()
        val cuartelLabelModifier = p0.a_2.a(Modifier, 0.6f)
        O1_2.b(
            cuartelLabel, cuartelLabelModifier, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
            cuartelLabelStyle, composer, 48, 0, 65532
        )
        O1_2.b(
            cuartel.cuartelName, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
            theme.c(composer, themeKey).b(), composer, 0, 0, 65534
        )
        // This R() closes the cuartel column opened by the s() above. Each s() in this method is
        // paired with one later R().
        composer.R()

        // Cultivo column
        val cultivoColumnModifier =
            o_2.j(V_2.b(rowScope, Modifier, 1.0f, false, 2, null), h_2.m(outerPadding), h_2.m(smallPadding))
        val cultivoAlignment = alignment.g()
        val cultivoPolicy = A.g_2.a(arrangement.h(), cultivoAlignment, composer, 48)
        val cultivoKeyHash = j_2.a(composer, 0)
        val cultivoLocals = composer.E()
        val cultivoModifier = androidx.compose.ui.c_2.e(composer, cultivoColumnModifier)
        val cultivoFactory = uiNode.a()
        if (composer.u() == null) {
            j_2.c()
        }
        composer.s()
        if (composer.n()) {
            composer.N(cultivoFactory)
        } else {
            composer.G()
        }
        val cultivoUpdater = E1_2.a(composer)
        E1_2.b(cultivoUpdater, cultivoPolicy, uiNode.c())
        E1_2.b(cultivoUpdater, cultivoLocals, uiNode.e())
        val cultivoSetKeyHash = uiNode.b()
        if (cultivoUpdater.n() || cultivoUpdater.f() != cultivoKeyHash) {
            cultivoUpdater.J(cultivoKeyHash)
            cultivoUpdater.g(cultivoKeyHash, cultivoSetKeyHash)
        }
        E1_2.b(cultivoUpdater, cultivoModifier, uiNode.d())
        val cultivoLabel = context.getString(R.string.Cultivo)
        val cultivoLabelStyle = theme.c(composer, themeKey).l()
        // textAlign.a() aligns the cultivo texts and the coordinates, and textAlign.b() aligns the
        // responsable texts; c1.j_2.h wraps each one before use.
        val textAlign = c1.j_2.b
        val cultivoTextAlign = textAlign.a()
        // Unlike the cuartel label, the cultivo and responsable labels pass through r_2.h before
        // the 0.6f call and also carry a text alignment.
        val cultivoLabelModifier = p0.a_2.a(r_2.h(Modifier, 0.0f, 1, null), 0.6f)
        O1_2.b(
            cultivoLabel, cultivoLabelModifier, 0L, 0L, null, null, null, 0L, null, c1.j_2.h(cultivoTextAlign), 0L, 0,
            false, 0, 0, null, cultivoLabelStyle, composer, 48, 0, 65020
        )
        // The cultivo value is shown as stored, with no fallback, so an empty name yields empty
        // text.
        val cultivoName = cuartel.cultivoName
        val cultivoStyle = theme.c(composer, themeKey).b()
        O1_2.b(
            cultivoName, null, 0L, 0L, null, null, null, 0L, null, c1.j_2.h(textAlign.a()), 0L, 0, false, 0, 0, null,
            cultivoStyle, composer, 0, 0, 65022
        )
        composer.R()

        // Responsable column
        val responsableColumnModifier =
            o_2.j(V_2.b(rowScope, Modifier, 1.0f, false, 2, null), h_2.m(outerPadding), h_2.m(smallPadding))
        val responsableAlignment = alignment.j()
        val responsablePolicy = A.g_2.a(arrangement.h(), responsableAlignment, composer, 48)
        val responsableKeyHash = j_2.a(composer, 0)
        val responsableLocals = composer.E()
        val responsableModifier = androidx.compose.ui.c_2.e(composer, responsableColumnModifier)
        val responsableFactory = uiNode.a()
        if (composer.u() == null) {
            j_2.c()
        }
        composer.s()
        if (composer.n()) {
            composer.N(responsableFactory)
        } else {
            composer.G()
        }
        val responsableUpdater = E1_2.a(composer)
        E1_2.b(responsableUpdater, responsablePolicy, uiNode.c())
        E1_2.b(responsableUpdater, responsableLocals, uiNode.e())
        val responsableSetKeyHash = uiNode.b()
        if (responsableUpdater.n() || responsableUpdater.f() != responsableKeyHash) {
            responsableUpdater.J(responsableKeyHash)
            responsableUpdater.g(responsableKeyHash, responsableSetKeyHash)
        }
        E1_2.b(responsableUpdater, responsableModifier, uiNode.d())
        val responsableLabel = context.getString(R.string.resposable)
        val responsableLabelStyle = theme.c(composer, themeKey).l()
        val responsableTextAlign = textAlign.b()
        val responsableLabelModifier = p0.a_2.a(r_2.h(Modifier, 0.0f, 1, null), 0.6f)
        O1_2.b(
            responsableLabel, responsableLabelModifier, 0L, 0L, null, null, null, 0L, null,
            c1.j_2.h(responsableTextAlign), 0L, 0, false, 0, 0, null, responsableLabelStyle, composer, 48, 0, 65020
        )
        // ifEmpty replaces only a zero-length name: "" becomes the Sin_responsable text, while a
        // name made of spaces is shown as it is.
        val responsableName = cuartel.responsableName.ifEmpty { context.getString(R.string.Sin_responsable) }
        val responsableStyle = theme.c(composer, themeKey).c()
        // Among the values, only this one passes true as its thirteenth argument and 384 instead
        // of 0, and it uses style c() rather than b().
        O1_2.b(
            responsableName, null, 0L, 0L, null, null, null, 0L, null, c1.j_2.h(textAlign.b()), 0L, 0, true, 0, 0, null,
            responsableStyle, composer, 0, 384, 60926
        )
        // The first R() closes the responsable column and the second closes the header row opened
        // at the top. Dropping either one nests every later node under the wrong parent.
        composer.R()
        composer.R()

        // Row with the tree count and, when a cultivo is set, the action button
        val gap = 10f
        val summaryRowModifier = androidx.compose.foundation.layout.i_2.a(
            o_2.i(r_2.h(Modifier, 0.0f, 1, null), h_2.m(gap)),
            H_2.Min
        )
        val summaryPolicy = T_2.b(arrangement.g(), alignment.l(), composer, 0)
        val summaryKeyHash = j_2.a(composer, 0)
        val summaryLocals = composer.E()
        val summaryModifier = androidx.compose.ui.c_2.e(composer, summaryRowModifier)
        val summaryFactory = uiNode.a()
        if (composer.u() == null) {
            j_2.c()
        }
        composer.s()
        if (composer.n()) {
            composer.N(summaryFactory)
        } else {
            composer.G()
        }
        val summaryUpdater = E1_2.a(composer)
        E1_2.b(summaryUpdater, summaryPolicy, uiNode.c())
        E1_2.b(summaryUpdater, summaryLocals, uiNode.e())
        val summarySetKeyHash = uiNode.b()
        if (summaryUpdater.n() || summaryUpdater.f() != summaryKeyHash) {
            summaryUpdater.J(summaryKeyHash)
            summaryUpdater.g(summaryKeyHash, summarySetKeyHash)
        }
        E1_2.b(summaryUpdater, summaryModifier, uiNode.d())

        // Tree count column
        val countAlignment = alignment.g()
        val countColumnModifier = o_2.i(V_2.b(rowScope, Modifier, 1.0f, false, 2, null), h_2.m(gap))
        val countPolicy = A.g_2.a(arrangement.h(), countAlignment, composer, 48)
        val countKeyHash = j_2.a(composer, 0)
        val countLocals = composer.E()
        val countModifier = androidx.compose.ui.c_2.e(composer, countColumnModifier)
        val countFactory = uiNode.a()
        if (composer.u() == null) {
            j_2.c()
        }
        composer.s()
        if (composer.n()) {
            composer.N(countFactory)
        } else {
            composer.G()
        }
        val countUpdater = E1_2.a(composer)
        E1_2.b(countUpdater, countPolicy, uiNode.c())
        E1_2.b(countUpdater, countLocals, uiNode.e())
        val countSetKeyHash = uiNode.b()
        if (countUpdater.n() || countUpdater.f() != countKeyHash) {
            countUpdater.J(countKeyHash)
            countUpdater.g(countKeyHash, countSetKeyHash)
        }
        E1_2.b(countUpdater, countModifier, uiNode.d())
        v0_2.b(S.W_2.a(P.a_2.b_2.a), "Arbol", o_2.k(Modifier, 0.0f, h_2.m(gap), 1, null), 0L, composer, 432, 8)
        // The count is plagas.size as text: an empty array shows "0" and three trees show "3". The
        // caption below is a fixed literal, not a string resource.
        O1_2.b(
            plagas.size.toString(), null, 0L, 0L, null, W0.p_2.y.a(), null, 0L, null, null, 0L, 0, false, 0, 0,
            null, null, composer, 196608, 0, 131038
        )
        O1_2.b(
            "Cantidad cultivo/especie", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
            theme.c(composer, themeKey).l(), composer, 6, 0, 65534
        )
        composer.R()
        // e(-1154733716) and Q() enclose the hasCultivo branch, so the same calls surround it
        // whether or not the action column is emitted.
        composer.e(-1154733716)
        // When hasCultivo is false, no AddPlagaAction is built, so onAdd and onEdit are never
        // handed on from this panel.
        if (hasCultivo) {
            val actionAlignment = alignment.g()
            val actionArrangement = arrangement.b()
            val actionColumnModifier =
                o_2.i(r_2.d(V_2.b(rowScope, Modifier, 1.0f, false, 2, null), 0.0f, 1, null), h_2.m(gap))
            val actionPolicy = A.g_2.a(actionArrangement, actionAlignment, composer, 54)
            val actionKeyHash = j_2.a(composer, 0)
            val actionLocals = composer.E()
            val actionModifier = androidx.compose.ui.c_2.e(composer, actionColumnModifier)
            val actionFactory = uiNode.a()
            if (composer.u() == null) {
                j_2.c()
            }
            composer.s()
            if (composer.n()) {
                composer.N(actionFactory)
            } else {
                composer.G()
            }
            val actionUpdater = E1_2.a(composer)
            E1_2.b(actionUpdater, actionPolicy, uiNode.c())
            E1_2.b(actionUpdater, actionLocals, uiNode.e())
            val actionSetKeyHash = uiNode.b()
            if (actionUpdater.n() || actionUpdater.f() != actionKeyHash) {
                actionUpdater.J(actionKeyHash)
                actionUpdater.g(actionKeyHash, actionSetKeyHash)
            }
            E1_2.b(actionUpdater, actionModifier, uiNode.d())
            // A fresh AddPlagaAction is built on every pass with the current trees, record,
            // location and both callbacks, and passed as the first argument of u0_2.a.
            u0_2.a(
                AddPlagaAction(plagas, cuartel, location, onAdd, onEdit),
                null,
                false,
                null,
                null,
                null,
                o5.c_2.a_5.d(),
                composer,
                1572864,
                62
            )
            composer.R()
        }
        composer.Q()
        // This R() closes the summary row, so the coordinates text below sits after both rows
        // rather than inside either of them.
        composer.R()

        // latitude and longitude are typed Any because each holds either a Double or "NO". A null
        // location prints "Lat: NO, Long: NO", and latitude 12.5 with longitude 45.25 prints "Lat:
        // 12.5, Long: 45.25".
        val latitude: Any = location?.latitude ?: "NO"
        val longitude: Any = location?.longitude ?: "NO"
        val coordinates = "Lat: $latitude, Long: $longitude"
        // The coordinates style starts from the label style l() and replaces one field with
        // w_2.a(10.0f, x_2.b.b()).
        val coordinatesStyle = O_2.c(
            theme.c(composer, themeKey).l(), 0L, w_2.a(10.0f, x_2.b.b()), null, null, null, null, null, 0L, null,
            null, null, 0L, null, null, null, 0, 0, 0L, null, null, null, 0, 0, null, 16777213, null
        )
        O1_2.b(
            coordinates,
            r_2.h(p0.a_2.a(o_2.j(Modifier, h_2.m(gap), h_2.m(4f)), 0.5f), 0.0f, 1, null),
            0L, 0L, null, null, null, 0L, null, c1.j_2.h(textAlign.a()), 0L, 0, false, 0, 0, null,
            coordinatesStyle, composer, 48, 0, 65020
        )
        // Closes the block started by the guarded Q call. The skip path returns before Q, so it
        // needs no P.
        if (Y.p_2.H()) {
            Y.p_2.P()
        }
    }
}
