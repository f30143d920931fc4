/*
 * Lays out the row inside the agenda top bar and decides whether that row contains an icon button.
 * It builds the row node directly: the measure policy, composition locals, key hash and modifier
 * are written into a ComposeUiNode through Updater, then the child is emitted and the node is
 * closed. The child is an IconButton that runs RefreshClickAction with the scope and drawer state.
 * The button appears only when calendarState falls in the same month and year as
 * Calendar.getInstance().
 */
package cl.reset.guillermo.appsofia.vista.agenda2.calendar_agenda

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.rowMeasurePolicy
import androidx.compose.material3.DrawerState
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.Updater
import androidx.compose.runtime.currentCompositeKeyHash
import androidx.compose.runtime.invalidApplier
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.materialize
import androidx.compose.ui.node.ComposeUiNode
import app.calendar.CalendarComposables
import app.logging.DebugLog
import java.util.Calendar
import kotlin.jvm.internal.Lambda
import kotlinx.coroutines.CoroutineScope

internal class AgendaTopbarContent(
    private val calendarState: MutableState<Calendar>,
    private val scope: CoroutineScope,
    private val drawerState: DrawerState,
) : Lambda<Unit>(3), Function3<RowScope, Composer, Int, Unit> {
    override fun invoke(p1: RowScope, p2: Composer, p3: Int) {
        renderTopbar(p1, p2, p3)
    }

    private fun renderTopbar(topbarDefault: RowScope, m: Composer, i: Int) {
        var p3 = i
        // When the caller has not yet said whether the RowScope changed, the code compares it here
        // and records the result in p3, so the skip test below can use it.
        if ((i and 14) == 0) {
            p3 = p3 or if (m.changed(topbarDefault)) 4 else 2
        }
        // Uses p3 rather than i, so the RowScope comparison just made counts toward the decision
        // to skip.
        if ((p3 and 91) == 18 && m.skipping) {
            m.skipToGroupEnd()
            return
        }
        if (isTraceInProgress()) {
            traceEventStart(
                1432460459,
                i,
                -1,
                "cl.reset.guillermo.appsofia.vista.agenda2.calendar_agenda.CalendarAgenda.onCreate.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous> (CalendarAgenda.kt:194)",
            )
        }
        // weight is only available inside a RowScope, so it is taken from the scope the top bar
        // supplies. The row then takes the leftover width of its parent row.
        val rowModifier = with(topbarDefault) { Modifier.weight(1.0f) }
        val horizontalArrangement = Arrangement.c()
        val measurePolicy = rowMeasurePolicy(horizontalArrangement, Alignment.l(), m, 6)
        val keyHash = currentCompositeKeyHash(m, 0)
        val localMap = m.currentCompositionLocalMap
        val materializedModifier = m.materialize(rowModifier)
        val factory = ComposeUiNode.Constructor
        if (m.applier == null) {
            invalidApplier()
        }
        // On the first composition (inserting) a new node is built from ComposeUiNode.Constructor;
        // on later passes the existing node is reused. The setters below therefore run in both
        // cases.
        m.startReusableNode()
        if (m.inserting) {
            m.createNode(factory)
        } else {
            m.useNode()
        }
        val updater = Updater<ComposeUiNode>(m)
        updater.set(measurePolicy, ComposeUiNode.SetMeasurePolicy)
        updater.set(localMap, ComposeUiNode.SetResolvedCompositionLocals)
        val setKeyHash = ComposeUiNode.SetCompositeKeyHash
        // The key hash is kept in a remembered slot. It is applied to the node only when the node
        // is new or the hash differs from the stored one.
        if (updater.composer.inserting || updater.composer.rememberedValue() != keyHash) {
            updater.composer.updateRememberedValue(keyHash)
            updater.composer.apply(keyHash, setKeyHash)
        }
        updater.set(materializedModifier, ComposeUiNode.SetModifier)
        CalendarAgendaContent.getCalendar(calendarState)
        val calendarInstance = Calendar.getInstance()
        // Fields 2 and 1 are Calendar.MONTH and Calendar.YEAR. MONTH is zero-based, so January
        // reads as 0.
        val month = calendarInstance.get(2)
        val year = calendarInstance.get(1)
        // Runs on every recomposition of this row, not only when the calendar actually changes.
        DebugLog.log("Calendar change")
        // The action is only offered while the displayed month is the current one
        val z = CalendarAgendaContent.getCalendar(calendarState).get(2) == month && CalendarAgendaContent.getCalendar(calendarState).get(1) == year
        // The fixed-key replaceable group keeps the slots that follow in place as the button
        // appears and disappears when z flips.
        m.startReplaceableGroup(386045803)
        if (z) {
            IconButton(RefreshClickAction(this.scope, this.drawerState), null, false, null, null, CalendarComposables.iconContent(), m, 196608, 30)
        }
        m.endReplaceableGroup()
        // Closes the node opened by startReusableNode. The IconButton emitted above becomes its
        // only child.
        m.endNode()
        if (isTraceInProgress()) {
            traceEventEnd()
        }
    }
}
