package cl.reset.guillermo.appsofia.vista.gestion.STA.ordenes

import android.content.Context
import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

internal class SaveButtonContent(
    private val context: Context
) {
    /**
     * scope is unused. The label is looked up from context each time this runs.
     */
    @Composable
    fun drawSaveButton(scope: RowScope) {
        // R.string.Guardar
        val label = context.getString(
            2131886386
        )
        Text(label)
    }
}
