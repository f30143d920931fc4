/*
 * Lists RecommendationItem rows as cards from the recomendacion_item layout and forwards card taps
 * to the hosting context. The context passed in must implement RecommendationListener, and the
 * adapter casts it once when created. Each bind fills the text fields, shows the status icon only
 * when estado is 1, and sets a click handler that sends the item and its bind-time position. The
 * adapter has no method to replace its list.
 */
package app.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.RecyclerView
import app.R
import app.model.RecommendationItem

class RecommendationAdapter(
    private var items: MutableList<RecommendationItem>,
    private var context:Context
):RecyclerView.Adapter<RecommendationAdapter.RecommendationViewHolder>()
{

    interface RecommendationListener{
        fun onRecommendationSelected(item:RecommendationItem,position:Int)
    }
    private var listener:RecommendationListener?=null
    init {
        // If the context does not implement RecommendationListener, this cast throws
        // ClassCastException and the adapter cannot be built.
        listener=context as RecommendationListener
    }

    /**
     * Views are found once per holder and reused when the holder is recycled for another row.
     */
    inner class RecommendationViewHolder(v: View):RecyclerView.ViewHolder(v){
        val card:CardView=v.findViewById(R.id.item)
        val productoText:TextView=v.findViewById(R.id.producto)
        val ingActivoText:TextView=v.findViewById(R.id.ing_activo)
        val cantidadText:TextView=v.findViewById(R.id.cantidad)
        val dosisHaText:TextView=v.findViewById(R.id.dosis_ha)
        val mojaHaText:TextView=v.findViewById(R.id.moja_ha)
        val unidadText:TextView=v.findViewById(R.id.unidad)
        val fechaEjecucionText:TextView=v.findViewById(R.id.fecha_ejecucion)
        val estadoIcon:ImageView=v.findViewById(R.id.estado)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecommendationViewHolder {
        val view=LayoutInflater.from(parent.context).inflate(R.layout.recomendacion_item,parent,false)
        return RecommendationViewHolder(view)
    }

    override fun getItemCount(): Int = items.size

    override fun onBindViewHolder(holder: RecommendationViewHolder, position: Int) {
        val item=items[position]
        with(holder){
            productoText.text=item.producto
            // Numeric fields use toString without formatting, so a Double dosis of 1.5 shows as
            // "1.5".
            ingActivoText.text = item.ingActivo.toString()
            cantidadText.text = item.dosis.toString()
            dosisHaText.text = item.dosisHa.toString()
            mojaHaText.text = item.mojaHa.toString()
            unidadText.text = item.unidad.toString()
            // fechaEjecucion is shown exactly as stored, with no date parsing or formatting.
            fechaEjecucionText.text = item.fechaEjecucion
            // GONE frees the icon's space when estado is not 1. Because every bind sets the
            // visibility, a recycled row never keeps a stale icon.
            estadoIcon.visibility=if (item.estado==1) View.VISIBLE else View.GONE
            card.setOnClickListener {
                // Sends the item together with the position captured when this row was bound.
                listener?.onRecommendationSelected(item,position)
            }
        }
    }

}
