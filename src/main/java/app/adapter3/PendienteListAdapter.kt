/*
 * Lists infoBasicaCosechaPendiente entries, each showing a title, a cuartel and a detail. Row taps
 * go to the Context, which must implement PendienteClickListener. Binding builds the title from
 * string resources plus the crop and the variety. PendienteFilter is created on the first
 * getFilter call. It searches only the cuartel field of the list it captured and hands its matches
 * back through setItems.
 */
package app.adapter3

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Filter
import android.widget.Filterable
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import app.data.infoBasicaCosechaPendiente
import cl.reset.guillermo.appsofia.R
import java.util.ArrayList
import java.util.Locale

class PendienteListAdapter(private var items: List<infoBasicaCosechaPendiente>, private val context: Context) : RecyclerView.Adapter<PendienteListAdapter.PendienteViewHolder>(),Filterable {
    private var filter:PendienteFilter?=null
    /**
     * Cast at construction; ClassCastException if the Context lacks the interface.
     */
    private val listener:PendienteClickListener= context as PendienteClickListener
    class PendienteViewHolder(v:View)  : RecyclerView.ViewHolder(v){
        val titleText = v.findViewById<TextView>(R.id.textView112)
        val cuartelText = v.findViewById<TextView>(R.id.textView114)
        val detailText = v.findViewById<TextView>(R.id.textView117)
        val itemLayout :ConstraintLayout = v.findViewById(R.id.item)

    }
    interface PendienteClickListener{
        fun onPendienteSelected(pendingHarvestInfo: infoBasicaCosechaPendiente)

    }
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PendienteViewHolder {
        val layoutViewer = LayoutInflater.from(parent.context).inflate(R.layout.v_pendiente_list,parent,false)
        return PendienteViewHolder(layoutViewer)
    }
    fun setItems(items:List<infoBasicaCosechaPendiente>){
        this.items=items
    }


    override fun getItemCount(): Int = items.size

    override fun onBindViewHolder(holder: PendienteViewHolder, position: Int) {
        // The title is built as follows. Crop "Uva" with variety "Red" gives the title string, "
        // Uva", " / ", the variety label and " Red". A variety of "NULL" gives only the title
        // string and " Uva".
        val pendiente:infoBasicaCosechaPendiente = items[position]

        // the variety is appended only when it is set
        holder.titleText.text = context.getString(R.string.arg_pendlist_title) + " " + pendiente.crop + if(pendiente.variety!="" && pendiente.variety != "NULL")" / " + context.getString(R.string.arg_pendlist_variety) + " " + pendiente.variety else ""
        holder.cuartelText.text = pendiente.cuartel
        holder.detailText.text = pendiente.detail
        holder.itemLayout.setOnClickListener {
            listener.onPendienteSelected(pendiente)
        }
    }

    /**
     * Built once from the list current at the first call. Nothing in this adapter resets it, so
     * every search scans that first list.
     */
    override fun getFilter(): Filter {
        if(filter==null){
            filter= PendienteFilter(items)
        }
        return filter!!
    }

    inner class PendienteFilter(private val items:List<infoBasicaCosechaPendiente>): Filter() {
        private val adapter: PendienteListAdapter = this@PendienteListAdapter

        /**
         * Matches only cuartel, as a substring, after upper-casing both sides in the default
         * locale. Example: "b2" matches the cuartel "Sector B2". An empty query returns the whole
         * captured list.
         */
        override fun performFiltering(constraint: CharSequence): FilterResults {
            val results = FilterResults()
            if(constraint.isNotEmpty()){
                val constraintUpper = constraint.toString().uppercase(Locale.getDefault())
                val temp = ArrayList<infoBasicaCosechaPendiente>()

                for(i in items.indices){
                    if(items[i].cuartel.uppercase(Locale.getDefault()).contains(constraintUpper)){
                        temp.add(items[i])
                    }
                }
                results.count = temp.size
                results.values = temp
            }else{
                results.count=items.size
                results.values=items
            }

            return results
        }

        /**
         * Any exception from the cast or from setItems is caught and ignored. notifyDataSetChanged
         * still runs, so the rows are redrawn from whatever list the adapter already held.
         */
        override fun publishResults(constraint: CharSequence, results: FilterResults) {
            try {
                adapter.setItems(results.values as List<infoBasicaCosechaPendiente>)
            }catch (e:Exception){

            }
            adapter.notifyDataSetChanged()
        }

    }
}
