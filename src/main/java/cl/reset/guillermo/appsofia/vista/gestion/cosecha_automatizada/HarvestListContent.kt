/*
 * Fills a lazy list with one row per HarvestView, drawing each row through the activity's
 * showHarvestItem with the given view type. The list, context and view type are fixed when the
 * object is built, so a new instance is needed whenever the data or the view changes.
 */
package cl.reset.guillermo.appsofia.vista.gestion.cosecha_automatizada

import android.content.Context
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import cl.reset.guillermo.appsofia.R
import cl.reset.guillermo.appsofia.vista.gestion.cosecha_automatizada.ListAutomatedHarvestActivity.HarvestView
import cl.reset.guillermo.appsofia.vista.gestion.cosecha_automatizada.ListAutomatedHarvestActivity.ViewType

internal class HarvestListContent(
    private val list: List<HarvestView>,
    private val context: Context,
    private val activity: ListAutomatedHarvestActivity,
    private val viewType: ViewType
) : (LazyListScope) -> Unit {
    override fun invoke(scope: LazyListScope) = scope.buildLazyList()

    private fun LazyListScope.buildLazyList() {
        // An empty list gets a single centered placeholder row, read from the string resources, in
        // place of any harvest rows.
        if (list.isEmpty()) {
            item {
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.Center
                ) {
                    Text(
                        text = context.getString(R.string.No_hay_datos),
                        modifier = Modifier.padding(15.dp),
                        textAlign = TextAlign.Center,
                        style = MaterialTheme.typography.bodyMedium
                    )
                }
            }
        }
        // This runs even when the list is empty, where it adds zero items. The index always lies
        // in 0 until list.size, so list[index] stays in bounds.
        items(list.size) { index ->
            activity.showHarvestItem(list[index], viewType, false)
        }
    }
}
