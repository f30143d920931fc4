/*
 * Shows a bordered card with a heading and two figures, yield rate and fixed total, for a piece of
 * work. A LaunchedEffect keyed on work, worker, the log array and the filter chooses which summary
 * to load, and it sets the heading and mode along with it. The layout then reads summary and shows
 * "0" for any figure it lacks. label and mode are kept across configuration changes through
 * rememberSaveable, while summary uses plain remember and is filled in again by the effect.
 */
package app.ui.work

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.db.LaborService
import app.composables.WorkComposables
import app.db.WorkerYieldDao
import app.rendimiento.Origin
import app.rendimiento.Scope
import app.rendimiento.Work
import app.rendimiento.WorkerYield
import app.rendimiento.WorkerYieldLog
import app.rendimiento.YieldFilter
import app.spray.Worker
import app.ui.compose.ComposeModifiers.Companion.borderSection

@Composable
fun WorkerYieldInfo(
    work: Work?,
    workerYieldsLog: Array<WorkerYieldLog>,
    yieldLabel: String,
    yieldRevenueLabel: String,
    worker: Worker? = null,
    yieldFilter: YieldFilter? = null,
    modifier: Modifier = Modifier
) {
    // The else branch below never resets label or mode, so if the inputs move to an unmatched
    // case, the earlier heading stays while both figures drop to "0".
    var label by rememberSaveable { mutableStateOf("Rendimiento") }
    var mode by rememberSaveable { mutableStateOf(WorkMode.Individual) }
    // Null until the effect assigns it and whenever no case matches, in which case both info items
    // show "0".
    var summary by remember { mutableStateOf<WorkerYield?>(null) }
    // Individual yield for a given worker; grouped yield of workers without a registered QR otherwise
    LaunchedEffect(work, worker, workerYieldsLog, yieldFilter) {
        summary = when {
            // Checked first, so a non-null worker wins even when a matching no-QR filter is also
            // passed; a worker with a null rut is looked up with an empty string instead of being
            // skipped.
            work != null && worker != null -> WorkerYieldDao.findYieldForWork(worker.rut ?: "", work).also {
                label = "Rendimiento del trabajador"; mode = WorkMode.Individual
            }
            // All four conditions must hold: a filter with Local origin but a scope other than
            // Last falls to else and gives null.
            work != null && yieldFilter != null
                    && yieldFilter.hasNoQr()
                    && yieldFilter.origin() == Origin.Local
                    && yieldFilter.scope() == Scope.Last -> {
                label = "Rendimiento de trabajadores que no tienen registrado QR (cierre el bins para registrar el QR correspondiente)"
                mode = WorkMode.Group
                // Summarizes the whole workerYieldsLog array as passed; work is only checked for
                // null here and is not used to narrow the logs.
                LaborService.summarizeYields(workerYieldsLog)
            }
            else -> null
        }
    }

    // The first padding sits outside the border and the top padding inside it, spacing the heading
    // from the border line.
    Column(
        modifier = modifier
            .padding(horizontal = 20.dp, vertical = 10.dp)
            .borderSection(
                MaterialTheme.colorScheme.outline.copy(alpha = 0.5f)
            )
            .padding(top = 20.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Text(
            text = label, style = MaterialTheme.typography.bodyLarge,
            modifier = Modifier
                .fillMaxWidth()
                .padding(bottom = 25.dp),
            textAlign = TextAlign.Center
        )

        Row(
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            // Both items take weight 1f, so the row's width is split evenly between yield rate and
            // fixed total.
            WorkComposables.infoItem(
                icon = Default.quantityIcon(),
                label = yieldLabel,
                value = summary?.yieldRate?.toString() ?: "0",
                style = MaterialTheme.typography.bodyMedium.copy(
                    color = MaterialTheme.colorScheme.onSurface
                ),
                horizontalAlignment = Alignment.CenterHorizontally,
                modifier = Modifier.weight(1f)
            )

            WorkComposables.infoItem(
                icon = Default.priceIcon(),
                label = yieldRevenueLabel,
                value = summary?.fixedTotal?.toString() ?: "0",
                style = MaterialTheme.typography.bodyMedium.copy(
                    color = MaterialTheme.colorScheme.onSurface
                ),
                horizontalAlignment = Alignment.CenterHorizontally,
                modifier = Modifier.weight(1f)
            )
        }
    }
}
