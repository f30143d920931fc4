/*
 * Draws the detail card for one agenda visit with Jetpack Compose. An outer column holds a header
 * row (sync status, clickable title, optional start-date line, edit button), a row of start and
 * end date and time columns, a spacer, and an actions row with an optional delete button and a
 * register action. Each nested container is opened by the same sequence of composer and updater
 * calls, and the later composer.R() calls must stay matched in number with the composer.s() calls
 * that opened them. Edit and delete appear only when DetailsAgenda.isEditable(editableState)
 * holds; the register action is always added and leaves its checks to LocationCheckAction.
 */
package cl.reset.guillermo.appsofia.vista.agenda2.detail_agenda

import A.T_2
import A.V_2
import A.W_2
import A.X_2
import A.b_2
import A.g_2
import R0.O_2
import S.t_2
import S.u_2
import V.G0_2
import V.O1_2
import V.i_2
import V.k_2
import V.u0_2
import V.v0_2
import Y.E1_2
import Y.j_2
import Y.m_2
import Y.r0_2
import android.location.Location
import androidx.compose.foundation.layout.o_2
import androidx.compose.foundation.layout.r_2
import androidx.compose.ui.d_2
import cl.reset.guillermo.appsofia.R
import dralevan.DetailAgendaComposables
import d1.h_2
import java.util.Calendar
import app.concurrent.c_2
import app.data.DailyCalendarTask

/**
 * Captures everything the card reads when it is drawn. The visit supplies status, title, dates and
 * times. editableState gates edit and delete. calendar and agenda feed the editor action, and
 * location with onLocationFallback feed the register action. Implementing (m_2, Int) -> Unit lets
 * an instance be passed wherever a function of that shape is expected.
 */
@Suppress("DEPRECATION", "UNCHECKED_CAST")
internal class DraleVanContent(
    private val visit: DailyCalendarTask,
    private val callback: () -> Unit,
    private val position: Int,
    private val agenda: DetailsAgenda,
    private val editableState: r0_2,
    private val calendar: Calendar,
    private val onDismiss: () -> Unit,
    private val location: Location?,
    private val onLocationFallback: () -> Unit
) : (m_2, Int) -> Unit {
    /**
     * Builds the whole card in one pass, top to bottom, in the order the blocks appear on screen.
     * Moving a block means moving its opening sequence and its matching R() calls together.
     */
    override fun invoke(
        composer: m_2,
        changed: Int
    ) {
        // The mask keeps bits 0, 1 and 3 of changed, and the test passes only when bit 1 is the
        // only one of those set: changed = 2 or 6 passes, changed = 3 or 10 does not. Only then,
        // and only when composer.t() also returns true, does composer.z() run and nothing else get
        // drawn.
        if ((changed and 0b1011) == 0b0010 && composer.t()) {
            composer.z()
            return
        }
        // Guarded by the same Y.p_2.H() test as the P() call at the end of invoke, so the two
        // calls occur as a pair.
        if (Y.p_2.H()) {
            Y.p_2.Q(-2055056536, changed, -1, "cl.reset.guillermo.appsofia.vista.agenda2.detail_agenda.DetailsAgenda.Task.<anonymous> (DetailAgenda.kt:470)")
        }
        val modifierCompanion = d_2.a_5
        // outerPadding (16) is used both for the card's outer modifier and for the element added
        // between the dates row and the actions row.
        val outerPadding = 16f
        val outerModifier = o_2.i(modifierCompanion, h_2.m(outerPadding))
        // arrangement and alignment are read once and reused. Columns built with g_2.a take h()
        // with k() or g(), rows built with T_2.b take g() with i() or l(), and the actions row
        // takes e() with i().
        val arrangement = b_2.a
        val alignment = c_2.a

        // Column holding the whole card
        val contentPolicy = g_2.a(arrangement.h(), alignment.k(), composer, 0)
        // This opening sequence repeats for every block below. Compute a hash with j_2.a, read
        // composer.E(), build the modifier through c_2.e and take the factory from node.a(). Call
        // j_2.c() if composer.u() is null, then call composer.s(). Call N(factory) when
        // composer.n() is true, or G() otherwise. Finally write policy, locals and modifier
        // through the updater with node.c(), node.e() and node.d(). Each copy keeps this exact
        // order.
        val contentHash = j_2.a(composer, 0)
        val contentLocals = composer.E()
        val contentModifier = androidx.compose.ui.c_2.e(composer, outerModifier)
        val node = K0.g_2.a_5
        val contentFactory = node.a()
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
        E1_2.b(contentUpdater, contentPolicy, node.c())
        E1_2.b(contentUpdater, contentLocals, node.e())
        val contentSetHash = node.b()
        // The hash is written with J() and passed to the node.b() setter only when updater.n() is
        // true or updater.f() differs from contentHash. If the stored hash is equal, both calls
        // are skipped.
        if (contentUpdater.n() || contentUpdater.f() != contentHash) {
            contentUpdater.J(contentHash)
            contentUpdater.g(contentHash, contentSetHash)
        }
        E1_2.b(contentUpdater, contentModifier, node.d())
        val columnScope = A.j_2.a

        // Header row: sync icon, title and edit button
        val headerBaseModifier = o_2.k(r_2.h(modifierCompanion, 0.0f, 1, null), h_2.m(10f), 0.0f, 2, null)
        // smallPadding (5) is reused by the header, the start-date line, both time labels and the
        // actions row.
        val smallPadding = 5f
        val headerModifier = o_2.m(headerBaseModifier, 0.0f, 0.0f, 0.0f, h_2.m(smallPadding), 7, null)
        val headerPolicy = T_2.b(arrangement.g(), alignment.i(), composer, 48)
        val headerHash = j_2.a(composer, 0)
        val headerLocals = composer.E()
        val headerMaterialized = androidx.compose.ui.c_2.e(composer, headerModifier)
        val headerFactory = node.a()
        if (composer.u() == null) {
            j_2.c()
        }
        composer.s()
        if (composer.n()) {
            composer.N(headerFactory)
        } else {
            composer.G()
        }
        val headerUpdater = E1_2.a(composer)
        E1_2.b(headerUpdater, headerPolicy, node.c())
        E1_2.b(headerUpdater, headerLocals, node.e())
        val headerSetHash = node.b()
        if (headerUpdater.n() || headerUpdater.f() != headerHash) {
            headerUpdater.J(headerHash)
            headerUpdater.g(headerHash, headerSetHash)
        }
        E1_2.b(headerUpdater, headerMaterialized, node.d())
        val rowScope = W_2.a
        // visit.status picks icon, text and color together. 0 gives the t_2 icon with
        // "Sincronizado", and 1 gives the u_2 icon with "Pendiente de sincronizar". Any other
        // value, for example 2 or -1, reuses the u_2 icon but shows "Sin sincronizar".
        val syncIcon = when (visit.status) {
            0 -> t_2.a(P.a_2.a.a())
            1 -> u_2.a(P.a_2.a.a())
            else -> u_2.a(P.a_2.a.a())
        }
        val syncText = when (visit.status) {
            0 -> "Sincronizado"
            1 -> "Pendiente de sincronizar"
            else -> "Sin sincronizar"
        }
        val syncColor: Long
        // Each branch reads its color between a composer.e call with its own key and composer.Q().
        // Status 1 and any other value share the s() color but keep distinct keys, so merging
        // those branches would change the keys the composer sees.
        when (visit.status) {
            0 -> {
                composer.e(-483149415)
                syncColor = G0_2.a.a(composer, G0_2.b).K()
                composer.Q()
            }
            1 -> {
                composer.e(-483149315)
                syncColor = G0_2.a.a(composer, G0_2.b).s()
                composer.Q()
            }
            else -> {
                composer.e(-483149221)
                syncColor = G0_2.a.a(composer, G0_2.b).s()
                composer.Q()
            }
        }
        // The icon, syncText and syncColor chosen above are passed together, so the three status
        // switches must keep the same cases.
        v0_2.b(
            syncIcon,
            syncText,
            o_2.m(r_2.r(modifierCompanion, h_2.m(45f)), 0.0f, 0.0f, h_2.m(20f), 0.0f, 11, null),
            syncColor,
            composer,
            384,
            0
        )

        // Title column
        val titleColumnModifier = V_2.b(rowScope, modifierCompanion, 1.0f, false, 2, null)
        val titlePolicy = g_2.a(arrangement.h(), alignment.k(), composer, 0)
        val titleHash = j_2.a(composer, 0)
        val titleLocals = composer.E()
        val titleMaterialized = androidx.compose.ui.c_2.e(composer, titleColumnModifier)
        val titleFactory = node.a()
        if (composer.u() == null) {
            j_2.c()
        }
        composer.s()
        if (composer.n()) {
            composer.N(titleFactory)
        } else {
            composer.G()
        }
        val titleUpdater = E1_2.a(composer)
        E1_2.b(titleUpdater, titlePolicy, node.c())
        E1_2.b(titleUpdater, titleLocals, node.e())
        val titleSetHash = node.b()
        if (titleUpdater.n() || titleUpdater.f() != titleHash) {
            titleUpdater.J(titleHash)
            titleUpdater.g(titleHash, titleSetHash)
        }
        E1_2.b(titleUpdater, titleMaterialized, node.d())
        // A null title is replaced by "-"; any non-null value, blank ones included, is shown
        // unchanged.
        val title = visit.title ?: "-"
        val theme = G0_2.a
        val themeKey = G0_2.b
        val titleStyle = O_2.c(
            theme.c(composer, themeKey).n(), 0L, 0L, W0.p_2.y.a(), null, null, null, null, 0L, null, null, null, 0L, null,
            null, null, 0, 0, 0L, null, null, null, 0, 0, null, 16777211, null
        )
        // The click wrapper is kept through the composer. A new InvokeTitleCallback is built and
        // saved with J() only when T(callback) reports true or f() returns the value of m_2.a.a();
        // otherwise the object from the previous call is reused.
        val callbackChanged = composer.T(callback)
        var clickHandler: Any? = composer.f()
        if (callbackChanged || clickHandler == m_2.a.a()) {
            clickHandler = InvokeTitleCallback(callback)
            composer.J(clickHandler)
        }
        O1_2.b(
            title, androidx.compose.foundation.d_2.d(modifierCompanion, false, null, null, clickHandler as () -> Unit, 7, null), 0L, 0L, null, null,
            null, 0L, null, null, 0L, 0, false, 0, 0, null, titleStyle, composer, 0, 0, 65532
        )
        // This composer.e call is matched by composer.Q() after the conditional start-date line,
        // so the bracket is the same whether or not the line is drawn.
        composer.e(-483148519)
        // Start date is only shown when it differs from the end date
        if (!visit.startDate.isNullOrBlank() && !visit.endDate.isNullOrBlank() && visit.startDate != visit.endDate) {
            // Example: when startDate and endDate are both set and different, "Inicia: " plus
            // agenda.formatDateTime(startDate) is shown. Equal values, or either one null or
            // blank, show nothing.
            val startsText = "Inicia: " + agenda.formatDateTime(visit.startDate)
            val startsStyle = theme.c(composer, themeKey).l()
            val startsColor = theme.a(composer, themeKey).N()
            O1_2.b(
                startsText, o_2.m(modifierCompanion, 0.0f, h_2.m(2f), 0.0f, h_2.m(smallPadding), 5, null), startsColor, 0L, null, null, null, 0L, null,
                null, 0L, 0, false, 0, 0, null, startsStyle, composer, 48, 0, 65528
            )
        }
        composer.Q()
        // This R() matches the composer.s() of the title column; the R() after the edit-button
        // block matches the header row's s().
        composer.R()
        composer.e(680435182)
        // The same isEditable test gates the delete button in the actions row, so edit and delete
        // always appear together.
        if (DetailsAgenda.isEditable(editableState))
        {
            // OpenEditorForDate receives agenda, calendar and visit; the button content comes from
            // DetailAgendaComposables.editButtonLambda.
            u0_2.b(
                OpenEditorForDate(agenda, calendar, visit), modifierCompanion, false, null, null,
                DetailAgendaComposables.editButtonLambda, composer, 196656, 28
            )
        }
        composer.Q()
        composer.R()

        // Row with the start and end dates
        val datesModifier = r_2.h(modifierCompanion, 0.0f, 1, null)
        val datesPolicy = T_2.b(arrangement.g(), alignment.l(), composer, 0)
        val datesHash = j_2.a(composer, 0)
        val datesLocals = composer.E()
        val datesMaterialized = androidx.compose.ui.c_2.e(composer, datesModifier)
        val datesFactory = node.a()
        if (composer.u() == null) {
            j_2.c()
        }
        composer.s()
        if (composer.n()) {
            composer.N(datesFactory)
        } else {
            composer.G()
        }
        val datesUpdater = E1_2.a(composer)
        E1_2.b(datesUpdater, datesPolicy, node.c())
        E1_2.b(datesUpdater, datesLocals, node.e())
        val datesSetHash = node.b()
        if (datesUpdater.n() || datesUpdater.f() != datesHash) {
            datesUpdater.J(datesHash)
            datesUpdater.g(datesHash, datesSetHash)
        }
        E1_2.b(datesUpdater, datesMaterialized, node.d())

        // Start column
        val startColumnModifier = V_2.b(rowScope, modifierCompanion, 1.0f, false, 2, null)
        val startPolicy = g_2.a(arrangement.h(), alignment.g(), composer, 48)
        val startHash = j_2.a(composer, 0)
        val startLocals = composer.E()
        val startMaterialized = androidx.compose.ui.c_2.e(composer, startColumnModifier)
        val startFactory = node.a()
        if (composer.u() == null) {
            j_2.c()
        }
        composer.s()
        if (composer.n()) {
            composer.N(startFactory)
        } else {
            composer.G()
        }
        val startUpdater = E1_2.a(composer)
        E1_2.b(startUpdater, startPolicy, node.c())
        E1_2.b(startUpdater, startLocals, node.e())
        val startSetHash = node.b()
        if (startUpdater.n() || startUpdater.f() != startHash) {
            startUpdater.J(startHash)
            startUpdater.g(startHash, startSetHash)
        }
        E1_2.b(startUpdater, startMaterialized, node.d())
        // Labels come from string resources through agenda.getString, while the values below use
        // theme color E() and no style.
        val startLabel = agenda.getString(R.string.Fecha_inicio_visita)
        val startLabelStyle = theme.c(composer, themeKey).k()
        val startLabelColor = theme.a(composer, themeKey).N()
        O1_2.b(startLabel, null, startLabelColor, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, startLabelStyle, composer, 0, 0, 65530)
        val startValuesPolicy = g_2.a(arrangement.h(), alignment.k(), composer, 0)
        val startValuesHash = j_2.a(composer, 0)
        val startValuesLocals = composer.E()
        val startValuesMaterialized = androidx.compose.ui.c_2.e(composer, modifierCompanion)
        val startValuesFactory = node.a()
        if (composer.u() == null) {
            j_2.c()
        }
        composer.s()
        if (composer.n()) {
            composer.N(startValuesFactory)
        } else {
            composer.G()
        }
        val startValuesUpdater = E1_2.a(composer)
        E1_2.b(startValuesUpdater, startValuesPolicy, node.c())
        E1_2.b(startValuesUpdater, startValuesLocals, node.e())
        val startValuesSetHash = node.b()
        if (startValuesUpdater.n() || startValuesUpdater.f() != startValuesHash) {
            startValuesUpdater.J(startValuesHash)
            startValuesUpdater.g(startValuesHash, startValuesSetHash)
        }
        E1_2.b(startValuesUpdater, startValuesMaterialized, node.d())
        // visit.visitStartDate goes through agenda.formatDateTime, the same formatter used for the
        // start-date line in the header.
        O1_2.b(
            agenda.formatDateTime(visit.visitStartDate), null, theme.a(composer, themeKey).E(), 0L, null, null, null,
            0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131066
        )
        val startTimeLabel = agenda.getString(R.string.HoraInicio)
        val startTimeModifier = o_2.m(modifierCompanion, 0.0f, h_2.m(smallPadding), 0.0f, 0.0f, 13, null)
        val startTimeStyle = theme.c(composer, themeKey).k()
        val startTimeColor = theme.a(composer, themeKey).N()
        O1_2.b(startTimeLabel, startTimeModifier, startTimeColor, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, startTimeStyle, composer, 48, 0, 65528)
        // A null visitStartTime shows "No disponible"; the end column uses the same fallback for
        // visitEndTime.
        val startTime = visit.visitStartTime ?: "No disponible"
        O1_2.b(
            startTime, null, theme.a(composer, themeKey).E(), 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0,
            0, 131066
        )
        // These two R() calls match the s() calls of the start values column and then the start
        // column.
        composer.R()
        composer.R()

        // End column
        val endColumnModifier = V_2.b(rowScope, modifierCompanion, 1.0f, false, 2, null)
        // Mirrors the start column step for step, with end labels and values; keep the two in step
        // when changing either.
        val endPolicy = g_2.a(arrangement.h(), alignment.g(), composer, 48)
        val endHash = j_2.a(composer, 0)
        val endLocals = composer.E()
        val endMaterialized = androidx.compose.ui.c_2.e(composer, endColumnModifier)
        val endFactory = node.a()
        if (composer.u() == null) {
            j_2.c()
        }
        composer.s()
        if (composer.n()) {
            composer.N(endFactory)
        } else {
            composer.G()
        }
        val endUpdater = E1_2.a(composer)
        E1_2.b(endUpdater, endPolicy, node.c())
        E1_2.b(endUpdater, endLocals, node.e())
        val endSetHash = node.b()
        if (endUpdater.n() || endUpdater.f() != endHash) {
            endUpdater.J(endHash)
            endUpdater.g(endHash, endSetHash)
        }
        E1_2.b(endUpdater, endMaterialized, node.d())
        val endLabel = agenda.getString(R.string.Fecha_termino_visita)
        val endLabelStyle = theme.c(composer, themeKey).k()
        val endLabelColor = theme.a(composer, themeKey).N()
        O1_2.b(endLabel, null, endLabelColor, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, endLabelStyle, composer, 0, 0, 65530)
        val endValuesPolicy = g_2.a(arrangement.h(), alignment.k(), composer, 0)
        val endValuesHash = j_2.a(composer, 0)
        val endValuesLocals = composer.E()
        val endValuesMaterialized = androidx.compose.ui.c_2.e(composer, modifierCompanion)
        val endValuesFactory = node.a()
        if (composer.u() == null) {
            j_2.c()
        }
        composer.s()
        if (composer.n()) {
            composer.N(endValuesFactory)
        } else {
            composer.G()
        }
        val endValuesUpdater = E1_2.a(composer)
        E1_2.b(endValuesUpdater, endValuesPolicy, node.c())
        E1_2.b(endValuesUpdater, endValuesLocals, node.e())
        val endValuesSetHash = node.b()
        if (endValuesUpdater.n() || endValuesUpdater.f() != endValuesHash) {
            endValuesUpdater.J(endValuesHash)
            endValuesUpdater.g(endValuesHash, endValuesSetHash)
        }
        E1_2.b(endValuesUpdater, endValuesMaterialized, node.d())
        O1_2.b(
            agenda.formatDateTime(visit.visitEndDate), null, theme.a(composer, themeKey).E(), 0L, null, null, null,
            0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131066
        )
        val endTimeLabel = agenda.getString(R.string.HoraSalida)
        val endTimeStyle = theme.c(composer, themeKey).k()
        val endTimeModifier = o_2.m(modifierCompanion, 0.0f, h_2.m(smallPadding), 0.0f, 0.0f, 13, null)
        val endTimeColor = theme.a(composer, themeKey).N()
        O1_2.b(endTimeLabel, endTimeModifier, endTimeColor, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, endTimeStyle, composer, 48, 0, 65528)
        val endTime = visit.visitEndTime ?: "No disponible"
        O1_2.b(
            endTime, null, theme.a(composer, themeKey).E(), 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0,
            0, 131066
        )
        // Three R() calls match the end values column, the end column, and then the dates row
        // opened above the start column.
        composer.R()
        composer.R()
        composer.R()
        X_2.a(r_2.i(modifierCompanion, h_2.m(outerPadding)), composer, 6)

        // Actions row: delete button, spacer and register button
        val actionsModifier = o_2.m(r_2.h(modifierCompanion, 0.0f, 1, null), 0.0f, h_2.m(smallPadding), 0.0f, 0.0f, 13, null)
        val actionsPolicy = T_2.b(arrangement.e(), alignment.i(), composer, 54)
        val actionsHash = j_2.a(composer, 0)
        val actionsLocals = composer.E()
        val actionsMaterialized = androidx.compose.ui.c_2.e(composer, actionsModifier)
        val actionsFactory = node.a()
        if (composer.u() == null) {
            j_2.c()
        }
        composer.s()
        if (composer.n()) {
            composer.N(actionsFactory)
        } else {
            composer.G()
        }
        val actionsUpdater = E1_2.a(composer)
        E1_2.b(actionsUpdater, actionsPolicy, node.c())
        E1_2.b(actionsUpdater, actionsLocals, node.e())
        val actionsSetHash = node.b()
        if (actionsUpdater.n() || actionsUpdater.f() != actionsHash) {
            actionsUpdater.J(actionsHash)
            actionsUpdater.g(actionsHash, actionsSetHash)
        }
        E1_2.b(actionsUpdater, actionsMaterialized, node.d())
        // This composer.e call is matched by Q() after the delete button, keeping the bracket the
        // same whether or not the button is drawn.
        composer.e(-483144078)
        if (DetailsAgenda.isEditable(editableState)) {
            // Uses the same caching as the title click: InvokeDismissCallback is rebuilt only when
            // T(onDismiss) is true or f() returns m_2.a.a().
            val dismissChanged = composer.T(onDismiss)
            var dismissHandler: Any? = composer.f()
            if (dismissChanged || dismissHandler == m_2.a.a()) {
                dismissHandler = InvokeDismissCallback(onDismiss)
                composer.J(dismissHandler)
            }
            u0_2.b(
                dismissHandler as () -> Unit, p0.a_2.a(modifierCompanion, 0.7f), false, null, null,
                DetailAgendaComposables.deleteButtonLambda, composer, 196656, 28
            )
        }
        composer.Q()
        // Takes the same V_2.b(rowScope, ..., 1.0f, ...) modifier as the start and end columns and
        // sits between the delete button and the register action.
        androidx.compose.foundation.layout.d_2.a(V_2.b(rowScope, modifierCompanion, 1.0f, false, 2, null), composer, 0)
        // Added on every call regardless of editableState. LocationCheckAction decides, when
        // invoked, whether onLocationFallback runs or a toast appears, using the visit and
        // location captured here.
        k_2.e(
            LocationCheckAction(
                visit,
                location,
                agenda,
                onLocationFallback
            ),
            null, false, null,
            i_2.a.b(theme.a(composer, themeKey).K(), theme.a(composer, themeKey).A(), 0L, 0L, composer, i_2.o shl 12, 12),
            null, null, null, null,
            DetailAgendaComposables.registerButtonLambda, composer, 805306368, 494
        )
        // The last two R() calls match the actions row and the outer card column.
        composer.R()
        composer.R()
        if (Y.p_2.H()) {
            Y.p_2.P()
        }
    }
}
