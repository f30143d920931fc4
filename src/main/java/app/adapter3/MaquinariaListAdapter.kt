/*
 * Lists Maquinaria records as cards, with a tap handler and a text search. onCreateViewHolder
 * inflates v_maquinaria_list and onBindViewHolder fills the holder from items[position]. Card taps
 * go to the Context, which must implement MaquinariaClickListener. MaquinariaFilter searches the
 * list it captured and pushes its results back through setItems. replaceItems is the call that
 * loads new data, because it also drops the cached filter so the next search covers the new list.
 */
package app.adapter3

import android.content.Context
import cl.reset.guillermo.appsofia.R
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Filter
import android.widget.Filterable
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.RecyclerView
import app.data.Maquinaria
import java.util.ArrayList

class MaquinariaListAdapter(private var items: List<Maquinaria>, private val context: Context) : RecyclerView.Adapter<MaquinariaListAdapter.MaquinariaViewHolder>(),Filterable {
    private var filter:MaquinariaFilter?=null
    /**
     * Cast at construction; a Context without this interface fails with ClassCastException.
     */
    private var listener:MaquinariaClickListener= context as MaquinariaClickListener
    inner class MaquinariaViewHolder(v:View)  : RecyclerView.ViewHolder(v){
        val brandText = v.findViewById<TextView>(R.id.marca)
        val modelText = v.findViewById<TextView>(R.id.modelo)
        val typeText = v.findViewById<TextView>(R.id.tipo)
        val itemCard :CardView = v.findViewById(R.id.item)
        val idText = v.findViewById<TextView>(R.id.id)
        val plateText = v.findViewById<TextView>(R.id.patente)
        val codeText = v.findViewById<TextView>(R.id.codigo)
    }
    interface MaquinariaClickListener{
        fun onMaquinariaSelected(maquinaria: Maquinaria)

    }
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MaquinariaViewHolder {
        val layoutViewer = LayoutInflater.from(parent.context).inflate(R.layout.v_maquinaria_list,parent,false)
        return MaquinariaViewHolder(layoutViewer)
    }
    /**
     * The filter uses this to show its results. It neither notifies nor resets the filter, so the
     * filter keeps searching the same source list.
     */
    fun setItems(items:List<Maquinaria>){
        this.items=items
    }
    /**
     * Clearing filter makes the next getFilter build one over this new list; notifyDataSetChanged
     * then redraws every row.
     */
    fun replaceItems(items:List<Maquinaria>){
        this.items=items
        filter=null
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = items.size

    override fun onBindViewHolder(holder: MaquinariaViewHolder, position: Int) {
        val maquinaria:Maquinaria = items[position]

        holder.brandText.text = maquinaria.marca
        holder.modelText.text = maquinaria.modelo
        holder.typeText.text = maquinaria.type
        holder.plateText.text = maquinaria.plate
        holder.codeText.text = maquinaria.codigo
        // Concatenating with a string turns the id into text for the TextView.
        holder.idText.text = "" + maquinaria.id
        holder.itemCard.setOnClickListener {
            listener.onMaquinariaSelected(maquinaria)
        }
    }

    /**
     * The filter is created once with the list current at that moment, and again after
     * replaceItems. Every later search runs over that list, not over the filtered one.
     */
    override fun getFilter(): Filter {
        if(filter==null){
            filter= MaquinariaFilter(items)
        }
        return filter as MaquinariaFilter
    }

    inner class MaquinariaFilter(private val items:List<Maquinaria>): Filter() {
        private val adapter: MaquinariaListAdapter = this@MaquinariaListAdapter

        /**
         * Kotlin's uppercase() without a locale argument uses the invariant locale, so matching
         * ignores case whatever the device language. A record is kept if its brand, model or code
         * contains the query, and the else-if chain adds it only once. Example: "ab" matches the
         * code "XAB1". An empty query returns the full captured list.
         */
        override fun performFiltering(constraint: CharSequence): FilterResults {
            val results = FilterResults()
            if(constraint.isNotEmpty()){
                val constraintUpper = constraint.toString().uppercase()
                val temp = ArrayList<Maquinaria>()

                for(i in items.indices){
                    if(items[i].marca.uppercase().contains(constraintUpper)){
                        temp.add(items[i])
                    }else if(items[i].modelo.uppercase().contains(constraintUpper)){
                        temp.add(items[i])
                    }else if(items[i].modelo.uppercase().contains(constraintUpper)){
                        temp.add(items[i])
                    }else if(items[i].codigo.uppercase().contains(constraintUpper)){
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
         * Runs on the main thread after performFiltering; the cast relies on values being a
         * Maquinaria list.
         */
        override fun publishResults(constraint: CharSequence, results: FilterResults) {
            adapter.setItems(results.values as List<Maquinaria>)
            adapter.notifyDataSetChanged()
        }

    }


}
