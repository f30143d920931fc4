/*
 * Launches the ListaTrabajosAgricolas activity from the held Context, passing the current order's
 * internal id under the "id" extra key.
 */
package cl.reset.guillermo.appsofia.vista.gestion.STA.ordenes

import android.content.Context
import android.content.Intent
import cl.reset.guillermo.appsofia.vista.gestion.STA.lista_trabajos_agricolas.ListaTrabajosAgricolas

internal class OpenListaTrabajosAction(private val context: Context, private val viewModel: OrdenAplicacionViewModel) : () -> Unit {
    override fun invoke() {
        val intent = Intent(context, ListaTrabajosAgricolas::class.java)
        intent.putExtra("id", viewModel.orden?.idInterno)
        context.startActivity(intent)
    }
}
