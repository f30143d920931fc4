/*
 * Shows a list of LogInfo records as cards and lets the user search them by text. RecyclerView
 * calls onCreateViewHolder to inflate v_log_list, then onBindViewHolder to fill each holder from
 * items[position]. A tap on a card goes to the hosting Context, which must implement
 * LogClickListener. Searches run through LogFilter, which scans the list it was built with, swaps
 * the adapter's list via setItems and then asks for a full rebind.
 */
package app.adapter3

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Filter
import android.widget.Filterable
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import app.data.LogInfo
import cl.reset.guillermo.appsofia.R
import java.util.ArrayList
import java.util.Locale

class LogListAdapter(private var items: List<LogInfo>, private val context: Context,private val viewMode:Int) : RecyclerView.Adapter<LogListAdapter.LogViewHolder>(),Filterable {
    private var filter: LogFilter? = null
    /**
     * The cast runs at construction, so a Context that does not implement LogClickListener throws
     * ClassCastException as soon as the adapter is created.
     */
    private var listener:LogClickListener = context as LogClickListener

    interface LogClickListener{
        fun onLogSelected(logInfo: LogInfo)
    }
    class LogViewHolder(v:View) : RecyclerView.ViewHolder(v){
        val dateText = v.findViewById<TextView>(R.id.txtFecha)!!
        val timeText = v.findViewById<TextView>(R.id.txtHora)!!
        val workerText = v.findViewById<TextView>(R.id.txtTrabajador)!!
        val nameText = v.findViewById<TextView>(R.id.txtNombre)!!
        val shiftText = v.findViewById<TextView>(R.id.jornada)!!
        val yieldText = v.findViewById<TextView>(R.id.txtRendimiento)!!
        val typeText = v.findViewById<TextView>(R.id.textView69)!!
        val categoryText = v.findViewById<TextView>(R.id.txtCat)!!
        val startTimeText = v.findViewById<TextView>(R.id.hora_inicio)!!
        val endTimeText = v.findViewById<TextView>(R.id.hora_termino)!!
        val hoursLayout = v.findViewById<ConstraintLayout>(R.id.item_horas)!!
        val itemCard:CardView = v.findViewById<CardView>(R.id.item)!!

    }


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): LogViewHolder {
        val layoutViewer = LayoutInflater.from(parent.context).inflate(R.layout.v_log_list,parent,false)
        return LogViewHolder(layoutViewer)
    }
    /**
     * Only replaces the list; the caller must notify the adapter afterwards, as publishResults
     * does.
     */
    fun setItems(items:List<LogInfo>){
        this.items=items
    }
    override fun getItemCount(): Int = items.size

    override fun onBindViewHolder(holder: LogViewHolder, position: Int) {
        val logInfo:LogInfo = items[position]

        holder.dateText.text = logInfo.fecha
        holder.timeText.text= logInfo.hora
        holder.workerText.text = logInfo.trabajador
        holder.nameText.text = logInfo.nombre
        holder.shiftText.text = logInfo.shift.toString()
        holder.yieldText.text = logInfo.performance

        // view mode 1 also shows the start and end times
        if (viewMode ==1){
            // Only viewMode 1 sets anything on the hours row; in other modes its visibility and
            // texts stay as the layout or an earlier bind of this recycled holder left them.
            holder.hoursLayout.visibility = View.VISIBLE
            holder.startTimeText.text = logInfo.startTime
            holder.endTimeText.text = logInfo.endTime
        }

        // Kind "C" clears the category and maps kindCode to a label: 1, 2 and 3 each pick one
        // string, and any other code sets no type text. Every other kind shows the cost category
        // and the record's own type name.
        if(logInfo.kind == "C"){
            holder.categoryText.text = ""
            if(logInfo.kindCode == 1 ){
                holder.typeText.text = context.getString(R.string.arg_pay)
            }
            if(logInfo.kindCode==2){
                holder.typeText.text = context.getString(R.string.arg_paid)
            }
            if(logInfo.kindCode==3){
                holder.typeText.text = context.getString(R.string.arg_outofdate)
            }
        }

        else{
            holder.categoryText.text = context.getString(R.string.arg_costo)
            holder.typeText.text = logInfo.typeName
        }




        // The lambda captures this row's logInfo, and each bind sets a new listener, so a recycled
        // holder reports the record it currently shows.
        holder.itemCard.setOnClickListener{
            listener.onLogSelected(logInfo)
        }


    }


    /**
     * The filter is built on the first call from the list current then. Later calls reuse it, even
     * after setItems has changed the adapter's list.
     */
    override fun getFilter(): Filter {
        if(filter == null){
            filter = LogFilter(items,this)
        }

        return filter as LogFilter
    }

    class LogFilter(private val items:List<LogInfo>, private val adapter: LogListAdapter): Filter() {
        /**
         * Runs on the Filter's worker thread. A non-empty query is upper-cased in the default
         * locale and matched as a substring of worker, date, time or name. The else-if chain adds
         * each record at most once, even when several fields match. Example: "ana" becomes "ANA"
         * and matches the worker "Juana". An empty query returns the filter's full list, which
         * undoes an earlier search.
         */
        override fun performFiltering(constraints: CharSequence): FilterResults {
            val results = FilterResults()
            if(constraints.isNotEmpty()){
                val constraint=constraints.toString().uppercase(Locale.getDefault())
                val temp=ArrayList<LogInfo>()
                for(i in items.indices){
                    if(items[i].trabajador.uppercase(Locale.getDefault()).contains(constraint)){
                        temp.add(items[i])
                    }else if(items[i].fecha.uppercase(Locale.getDefault()).contains(constraint)){
                        temp.add(items[i])
                    }else if(items[i].hora.uppercase(Locale.getDefault()).contains(constraint)){
                        temp.add(items[i])
                    }else if(items[i].nombre.uppercase(Locale.getDefault()).contains(constraint)){
                        temp.add(items[i])
                    }
                }
                results.count=temp.size
                results.values=temp
            }else{
                results.count=items.size
                results.values=items
            }
            return results
        }

        /**
         * Runs on the main thread. The cast expects a List of LogInfo, and both branches of
         * performFiltering provide one.
         */
        override fun publishResults(constraint: CharSequence, results: FilterResults) {
            adapter.setItems(results.values as List<LogInfo>)
            adapter.notifyDataSetChanged()
        }

    }


}
