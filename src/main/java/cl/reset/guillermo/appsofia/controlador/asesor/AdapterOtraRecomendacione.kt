/*
 * Shows OtraRecomendacion records as cards in a RecyclerView and passes a tapped card's record and
 * position to the hosting context through the nested Onclick interface. The context is cast once
 * at construction. onCreateViewHolder inflates a card and caches its views in a ViewHolder, and
 * onBindViewHolder fills those views from the list and attaches the click handler.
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
import cl.reset.guillermo.appsofia.modelo.asesor.OtraRecomendacion

class AdapterOtraRecomendacione(
    var list: List<OtraRecomendacion>, context: Context
) : RecyclerView.Adapter<AdapterOtraRecomendacione.ViewHolder>() {
    // The hosting context must implement Onclick to receive item clicks
    private val onclick: Onclick = context as Onclick
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(
            LayoutInflater.from(parent.context)
                .inflate(R.layout.item_otra_recomendaciones, parent, false)
        )
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val recomendacion = list[position]
        holder.fecha_ejecucion.text = recomendacion.fecha_ejecucion
        holder.recomendacion.text = recomendacion.recomendacion
        // Only estado 1 shows the icon; 0 or any other value hides it with GONE, so it takes no
        // space in the card.
        holder.estado.visibility = if (recomendacion.estado == 1) View.VISIBLE else View.GONE
        holder.item.setOnClickListener {
            onclick.OtrosOnclick(
                recomendacion, position
            )
        }
    }

    override fun getItemCount(): Int = list.size

    inner class ViewHolder(v: View) : RecyclerView.ViewHolder(v) {
        var item: CardView = v.findViewById(R.id.item)
        var fecha_ejecucion: TextView = v.findViewById(R.id.fecha)
        var recomendacion: TextView = v.findViewById(R.id.recomendacion)
        var estado : ImageView = v.findViewById(R.id.estado)
    }

    interface Onclick {
        fun OtrosOnclick(item: OtraRecomendacion, posicion: Int)
    }
}
