/*
 * Draws a day's number in small label type, bold when the day is selected.
 */
package cl.reset.guillermo.appsofia.vista.agenda2.calendar_agenda

import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.font.FontWeight
import app.calendar.CalendarDay

@Composable
internal fun DayCountText(day: CalendarDay) {
    // Numbers of zero or below draw nothing, so such entries render as empty cells.
    if (day.number > 0)
        Text(
            text = day.number.toString(),
            style = MaterialTheme.typography.labelSmall.run {
                if (day.isSelected)
                    copy(fontWeight = FontWeight.Bold)
                else
                    this
            }
        )

}
