package icons

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Info
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable

/**
 * Icon contents shared by buttons (missing: the intake list's detail button names it). infoIcon is
 * the content of a button that opens more information about a row.
 */
object IconContents {
    val infoIcon: @Composable RowScope.() -> Unit = {
        Icon(Icons.Filled.Info, contentDescription = "Detalle")
    }
}
