/*
 * Draws the label of an accept button as a Compose Text inside a row, resolving the localized
 * string through the Context it was built with.
 */
package cl.reset.guillermo.appsofia.vista.gestion.STA.ordenes

import android.content.Context
import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import cl.reset.guillermo.appsofia.R

internal class AceptarButtonContent(private val context: Context) {

    @Composable
    fun drawAceptarButton(scope: RowScope) {
        Text(text = context.getString(R.string.Aceptar))
    }

}
