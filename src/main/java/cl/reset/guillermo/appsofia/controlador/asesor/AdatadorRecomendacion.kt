/*
 * Shows Item_recomendacion records (product, active ingredient, doses, unit and execution date) as
 * cards in a RecyclerView. A tapped card is reported to the hosting context through the nested
 * Adatador interface. onCreateViewHolder inflates item_recomendacion, and ViewHolder caches its
 * views. onBindViewHolder then copies one record into them, sets the estado icon and attaches a
 * click handler holding that record and its position.
 */
package cl.reset.guillermo.appsofia.controlador.asesor

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.RecyclerView

import cl.reset.guillermo.appsofia.R
import cl.reset.guillermo.appsofia.modelo.asesor.Item_recomendacion

class AdatadorRecomendacion(
    var list: List<Item_recomendacion>, var context: Context
) : RecyclerView.Adapter<AdatadorRecomendacion.ViewHolder>() {
    // The hosting context must implement Adatador to receive item clicks
    private val adatador: Adatador =  context as Adatador
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AdatadorRecomendacion.ViewHolder {
        return ViewHolder(
            LayoutInflater.from(parent.context).inflate(R.layout.item_recomendacion, parent, false)
        )
    }

    override fun onBindViewHolder(holder: AdatadorRecomendacion.ViewHolder, position: Int) {
        val item_recomendacion = list[position]
        holder.producto.text = item_recomendacion.producto
        // The fields other than product and date go through toString, so each shows its value's
        // text form; for example, a dose of 2.5 shows as "2.5".
        holder.ing_activo.text = item_recomendacion.ing_activo.toString()
        holder.dosis.text = item_recomendacion.dosis.toString()
        holder.dosis_ha.text = item_recomendacion.dosis_ha.toString()
        holder.moja_ha.text = item_recomendacion.moja_ha.toString()
        holder.unidad.text = item_recomendacion.unidad.toString()
        holder.fecha_ejecucion.text = item_recomendacion.fecha_ejecucion
        // Estado 1 shows the icon; any other value hides it with GONE, freeing its space.
        holder.estado.visibility = if (item_recomendacion.estado == 1) View.VISIBLE else View.GONE

        holder.contenedor.setOnClickListener {
            adatador.Onclick(item_recomendacion,position)
        }
    }

    override fun getItemCount(): Int = list.size
    inner class ViewHolder(v: View) : RecyclerView.ViewHolder(v) {
        val contenedor: CardView = v.findViewById(R.id.item)
        val producto: TextView = v.findViewById(R.id.producto)
        val ing_activo: TextView = v.findViewById(R.id.ing_activo)
        /**
         * The dosis field reads the view with id cantidad.
         */
        val dosis: TextView = v.findViewById(R.id.cantidad)
        val dosis_ha: TextView = v.findViewById(R.id.dosis_ha)
        val moja_ha: TextView = v.findViewById(R.id.moja_ha)
        val unidad: TextView = v.findViewById(R.id.unidad)
        val fecha_ejecucion: TextView = v.findViewById(R.id.fecha_ejecucion)
        val  estado: ImageView = v.findViewById(R.id.estado)
    }

    interface Adatador {
        fun Onclick(recomendacion: Item_recomendacion, index: Int)
    }
}
