/*
 * Fills a list with connection states. Each row, inflated from item_sincronizacion, shows one
 * EstadosConexion: its estado in the nombre view and its mensajes in txtMensaje.
 */
package cl.reset.guillermo.appsofia.controlador.gestion

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.TextView
import cl.reset.guillermo.appsofia.R
import cl.reset.guillermo.appsofia.modelo.gestion.EstadosConexion

class AdapterRegistroSincronizacion (private val context : Activity, private val datos : List<EstadosConexion>) :
    ArrayAdapter<EstadosConexion>(context, R.layout.item_sincronizacion, datos) {
    override fun getView(posicion: Int, view: View?, parent: ViewGroup): View {

        val layoutInflater = context.layoutInflater
        // A new row view is inflated on each call, and the row's text is read from datos at
        // posicion.
        val itemView = layoutInflater.inflate(R.layout.item_sincronizacion, null)


        val nombre = itemView.findViewById<TextView>(R.id.nombre)
        val mensaje = itemView.findViewById<TextView>(R.id.txtMensaje)


        nombre.text = datos[posicion].estado
        mensaje.text = datos[posicion].mensajes


        return itemView
    }
}
