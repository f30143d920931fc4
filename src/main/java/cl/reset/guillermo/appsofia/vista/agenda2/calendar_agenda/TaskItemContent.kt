/*
 * Lays out one task card: an optional check icon, then a column with the description and time on
 * one line, the title beneath, and the formatted date last. The icon depends only on the task's
 * visit dates, and a null task shows no icon. The date is turned into text by the view model each
 * time the card is drawn.
 */
package cl.reset.guillermo.appsofia.vista.agenda2.calendar_agenda

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.CheckCircle
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.calendar.CalendarViewModel
import app.data.DailyCalendarTask

internal class TaskItemContent(private val task: DailyCalendarTask?, private val title: String, private val viewModel: CalendarViewModel, private val date: String?, private val description: String, private val time: String) {
    @Composable
    public final fun drawTaskItem(ColumnScope: ColumnScope) {
        Row(modifier = Modifier.padding(12.dp)) {
            // A task with both visit dates set counts as completed
            if (task != null && !task.visitStartDate.isNullOrEmpty() && !task.visitEndDate.isNullOrEmpty()) {
                // isNullOrEmpty treats an empty visit date like a missing one. Because padding
                // comes after size, the 8dp gap is taken from inside the 30dp box.
                Icon(
                    imageVector = Icons.Filled.CheckCircle,
                    contentDescription = "Tarea completada",
                    modifier = Modifier
                        .size(30.dp)
                        .padding(end = 8.dp),
                    tint = MaterialTheme.colorScheme.primary
                )
            }
            // The weight gives this column all the width the icon leaves, so long text wraps
            // inside the card.
            Column(modifier = Modifier.weight(1.0f)) {
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.SpaceBetween
                ) {
                    // A Row measures unweighted children first, so the time on the right keeps its
                    // full width and the description gets the rest.
                    Text(
                        text = description,
                        modifier = Modifier.weight(1.0f),
                        style = MaterialTheme.typography.titleSmall
                    )
                    Text(
                        text = time,
                        color = MaterialTheme.colorScheme.primary,
                        style = MaterialTheme.typography.labelMedium
                    )
                }
                Text(
                    text = title,
                    modifier = Modifier.padding(top = 4.dp),
                    color = MaterialTheme.colorScheme.onSurfaceVariant,
                    style = MaterialTheme.typography.bodySmall
                )
                // The raw date, which may be null, goes straight to formatDate, and the view model
                // decides what it shows.
                Text(
                    text = viewModel.formatDate(date),
                    modifier = Modifier.padding(top = 4.dp),
                    color = MaterialTheme.colorScheme.outline,
                    style = MaterialTheme.typography.labelSmall
                )
            }
        }
    }
}
