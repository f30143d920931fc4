/*
 * Lists RouteStop entries as cards from the monitoreo_item layout and reports taps to the hosting
 * context. The context given at construction must implement MonitoringListener. Each bind sets the
 * card's click handler to send the stop and its position. The adapter has no method to replace its
 * list.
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
import app.model.RouteStop

class MonitoringAdapter(
    private var items: MutableList<RouteStop>,
    private var context:Context
):RecyclerView.Adapter<MonitoringAdapter.MonitoringViewHolder>()
{

    interface MonitoringListener{
        fun onMonitoringClick(stop:RouteStop,position:Int)
    }
    private var listener:MonitoringListener?=null
    init {
        // Throws ClassCastException at construction if the context does not implement
        // MonitoringListener.
        listener=context as MonitoringListener
    }
    /**
     * Each view is looked up once per holder, so binding only assigns values.
     */
    inner class MonitoringViewHolder(v: View):RecyclerView.ViewHolder(v){
        val card:CardView=v.findViewById(R.id.item)
        val monitoreoText:TextView=v.findViewById(R.id.monitoreo)
        val nombreText:TextView=v.findViewById(R.id.nombre)
        val organismoText:TextView=v.findViewById(R.id.organismo)
        val promedioText:TextView=v.findViewById(R.id.promedio)
        val nAfectadoText:TextView=v.findViewById(R.id.n_afectado)
        val totalText:TextView=v.findViewById(R.id.total)
        val estadoIcon:ImageView=v.findViewById(R.id.estado)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MonitoringViewHolder {
        val view=LayoutInflater.from(parent.context).inflate(R.layout.monitoreo_item,parent,false)
        return MonitoringViewHolder(view)
    }

    override fun getItemCount(): Int = items.size

    override fun onBindViewHolder(holder: MonitoringViewHolder, position: Int) {
        val item=items[position]
        with(holder){
            // A name of exactly "0" shows "Plaga", and any other value, including an empty one,
            // shows "Enfermedad".
            monitoreoText.text=if (item.name == "0") "Plaga" else "Enfermedad"
            nombreText.text = item.address
            organismoText.text = item.district
            // Numeric fields are shown as toString produces them, with no rounding, units or
            // locale formatting.
            promedioText.text = item.latitude.toString()
            totalText.text = item.longitude.toString()
            nAfectadoText.text = item.distance.toString()

            // GONE removes the icon from the layout whenever count is anything but 1.
            estadoIcon.visibility=if (item.count==1) View.VISIBLE else View.GONE
            card.setOnClickListener {
                // The position captured at bind time is passed to the listener unchanged.
                listener?.onMonitoringClick(item,position)
            }

        }
    }

}
