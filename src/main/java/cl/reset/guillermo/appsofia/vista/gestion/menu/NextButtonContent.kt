/*
 * Fills a button row whose look follows flag: a forward arrow alone while flag is false, and a
 * check icon labelled OK once it is true. Reading flag.value recomposes the row whenever it
 * changes.
 */
package cl.reset.guillermo.appsofia.vista.gestion.menu

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowForward
import androidx.compose.material.icons.filled.Done
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

internal class NextButtonContent(private val flag: State<Boolean>) {

    @Composable
    fun renderContent(scope: RowScope) = with(scope) {
        Icon(
            imageVector = if (flag.value) Icons.Filled.Done else Icons.AutoMirrored.Filled.ArrowForward,
            contentDescription = "siguiente"
        )
        if (flag.value) Text(
            text = "OK",
            modifier = Modifier.padding(start = 5.dp)
        )
    }
}
