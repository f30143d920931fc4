/*
 * Supplies the content for a button's row: a single text read from the Ver string resource through
 * the plaga object.
 */
package cl.reset.guillermo.appsofia.vista.gestion.plaga

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import androidx.compose.material3.Text
import cl.reset.guillermo.appsofia.R

class VerButtonContent(
    private val plaga: ListaRegistroPlaga
) {
    @Composable
    fun renderVerButton(textButton: RowScope) {
        Text(text = plaga.getString(R.string.Ver))
    }
}
