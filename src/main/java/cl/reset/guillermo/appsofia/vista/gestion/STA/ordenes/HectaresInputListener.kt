/*
 * Parses typed hectares, caps them at the view model's total, and applies the result to both the
 * caller and the order's dose.
 */
package cl.reset.guillermo.appsofia.vista.gestion.STA.ordenes

import android.content.Context
import android.widget.Toast

internal class HectaresInputListener(private val viewModel: OrdenAplicacionViewModel, private val onValueChanged: (Double) -> Unit, private val context: Context) : (String) -> Unit {
    override fun invoke(it: String) {
        // Text that does not parse, such as an empty field, changes nothing.
        val nHectareas = it.toDoubleOrNull() ?: return
        // A null total counts as 0.0; for example, with a total of 12.5, an input of 20 yields
        // 12.5 plus a toast.
        if (nHectareas <= (viewModel.total ?: 0.0)) {
            onValueChanged(nHectareas)
            viewModel.orden?.setDosis(nHectareas)
        } else {
            onValueChanged(viewModel.total ?: 0.0)
            viewModel.orden?.setDosis(viewModel.total)
            Toast.makeText(
                context,
                "Hectáreas mayores a las permitidas",
                Toast.LENGTH_SHORT
            ).show()
        }
    }
}
