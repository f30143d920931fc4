/*
 * Shows Item_monitoreo records as cards in a RecyclerView, turning the monitoreo code into a label
 * and the counts into text. A tapped card is reported to the hosting context through the nested
 * Adatador interface. ViewHolder looks up the views once per inflated card, and every bind refills
 * them. Each bind also replaces the click handler, so a tap always carries the record currently
 * shown.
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
import cl.reset.guillermo.appsofia.modelo.asesor.Item_monitoreo

class AdatadorMonitoreo(
    var list: List<Item_monitoreo>, var context: Context
) : RecyclerView.Adapter<AdatadorMonitoreo.ViewHolder>() {
    // The hosting context must implement Adatador to receive item clicks
    var adatador: Adatador =  context as Adatador
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AdatadorMonitoreo.ViewHolder {
        return ViewHolder(
            LayoutInflater.from(parent.context).inflate(R.layout.item_monitoreo, parent, false)
        )
    }

    override fun onBindViewHolder(holder: AdatadorMonitoreo.ViewHolder, position: Int) {
        val item_monitoreo = list[position]
        // Only the exact string "0" gives Plaga; "1" or any other value gives Enfermedad.
        holder.monitereo.text = if (item_monitoreo.monitoreo.equals("0")) "Plaga" else "Enfermedad"
        holder.nombre.text = item_monitoreo.nombre
        holder.organismo.text = item_monitoreo.orgamismo
        holder.promedio.text = item_monitoreo.promedio.toString()
        holder.total.text = item_monitoreo.total.toString()
        holder.n_afectado.text = item_monitoreo.n_afectado.toString()
        holder.estado.visibility = if (item_monitoreo.estado == 1) View.VISIBLE else View.GONE

        holder.contenedor.setOnClickListener {
            // The position passed is the adapter position at bind time, captured in the lambda
            // together with the record.
            adatador.onclick(item_monitoreo,position)
        }
    }

    override fun getItemCount(): Int = list.size
    inner class ViewHolder(v: View) : RecyclerView.ViewHolder(v) {
        var contenedor: CardView = v.findViewById(R.id.item)
        var monitereo: TextView = v.findViewById(R.id.monitoreo)
        var nombre: TextView = v.findViewById(R.id.nombre)
        var organismo: TextView = v.findViewById(R.id.organismo)
        var promedio: TextView = v.findViewById(R.id.promedio)
        var n_afectado: TextView = v.findViewById(R.id.n_afectado)
        var total: TextView = v.findViewById(R.id.total)
        val estado: ImageView =v.findViewById(R.id.estado)
    }
    interface Adatador{
        fun onclick(item: Item_monitoreo, index: Int)
    }
}
