/*
 * Draws the agenda's main area. It reads cards, title, count and flag from their holders and
 * passes them to CalendarAgenda.Agenda, together with two callbacks and the resolved lookup value.
 * MonthShiftAction replaces calendarState with a copy moved by some number of months.
 * DaySelectAction opens the details for a day within the month currently held in calendarState.
 * Both callbacks share calendarState, so a shift changes the month that a later day tap reports.
 */
package cl.reset.guillermo.appsofia.vista.agenda2.calendar_agenda

import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import app.calendar.Card
import app.ui.compose.ScreenComponents
import java.util.Calendar
import kotlin.jvm.internal.Lambda

internal class AgendaScreenContent(
    private val agenda: CalendarAgenda,
    private val calendarState: MutableState<Calendar>,
    private val cards: MutableState<Array<Card>>,
    private val title: MutableState<String?>,
    private val count: MutableState<Int>,
    private val flag: MutableState<Boolean>,
    private val lookup: Lazy<*>,
) : Lambda<Unit>(3), Function3<A.i_2, Composer, Int, Unit> {
    override fun invoke(p1: A.i_2, p2: Composer, p3: Int) {
        renderScreen(p1, p2, p3)
    }

    private fun renderScreen(screen: A.i_2, m: Composer, i1: Int) {
        if ((i1 and 81) == 16 && m.skipping) {
            m.skipToGroupEnd()
            return
        }
        if (isTraceInProgress()) {
            traceEventStart(
                -369840363,
                i1,
                -1,
                "cl.reset.guillermo.appsofia.vista.agenda2.calendar_agenda.CalendarAgenda.onCreate.<anonymous>.<anonymous>.<anonymous>.<anonymous> (CalendarAgenda.kt:221)",
            )
        }
        ScreenComponents.StatusBarColor(0L, m, 48, 1)
        val agenda = this.agenda
        val days = CalendarAgendaContent.getCards(this.cards)
        val titleText = CalendarAgendaContent.getTitle(this.title)
        val countValue = CalendarAgendaContent.getCount(this.count)
        val flagValue = CalendarAgendaContent.getFlag(this.flag)
        // Callbacks are remembered and only recreated when their captured values change
        val calendarChanged = m.changed(this.calendarState)
        // The two rememberedValue reads take slots in a fixed order, so the month-shift callback
        // must come before the day-select callback. Swapping them would return each callback the
        // other's stored object, and the casts would produce the wrong function.
        var monthShift = m.rememberedValue()
        if (calendarChanged || monthShift == Composer.Empty) {
            monthShift = MonthShiftAction(this.calendarState)
            m.updateRememberedValue(monthShift)
        }
        val onMonthShift = monthShift as (Int) -> Unit
        // The day callback captures both agenda and calendarState, so a change to either one
        // rebuilds it. Boolean or does not short-circuit, so both changed() checks always run and
        // record their values.
        val daySelectChanged = m.changed(this.calendarState) or m.changed(this.agenda)
        var daySelect = m.rememberedValue()
        if (daySelectChanged || daySelect == Composer.Empty) {
            daySelect = DaySelectAction(this.agenda, this.calendarState)
            m.updateRememberedValue(daySelect)
        }
        // Worked example: if Agenda invokes the day callback with 5 while calendarState holds a
        // March date, DaySelectAction passes day 5, month 2 (zero-based) and that date's year to
        // DetailsAgenda.start.
        agenda.Agenda(days, titleText, countValue, flagValue, onMonthShift, daySelect as (Int) -> Unit, CalendarAgendaContent.getLookup(this.lookup), m, 8)
        if (isTraceInProgress()) {
            traceEventEnd()
        }
    }
}
