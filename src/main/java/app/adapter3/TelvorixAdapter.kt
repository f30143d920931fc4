/*
 * Shows BinIntake records as cards in a RecyclerView and narrows them by text matched against
 * cuartel or categoria. updateItems loads new data, redraws and drops the cached TelvorixFilter,
 * so getFilter builds the next one on the list held then. Filter results come back through
 * setItems, which only swaps the list, and the filter redraws afterwards. Taps pass the BinIntake
 * itself to TelvorixListener.
 */
package app.adapter3

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Filter
import android.widget.Filterable
import android.widget.ImageView
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.RecyclerView
import app.R
import app.data.BinIntake
import java.util.Locale

class TelvorixAdapter(
    private var items: MutableList<Any>,
    private var listener: TelvorixListener)
    : RecyclerView.Adapter<TelvorixAdapter.TelvorixViewHolder>(), Filterable {
    /**
     * Built lazily by getFilter and kept until updateItems.
     */
    private var filter: TelvorixFilter? = null
    // region Interface
    interface TelvorixListener {
        fun onItemClick(item: BinIntake)
    }
    // endregion
    fun setItems(items: MutableList<Any>)
    {
        // Does not notify. TelvorixFilter redraws right after calling it.
        this.items = items
    }

    /**
     * Unlike setItems, it redraws and clears the filter so the next search covers this list.
     */
    fun updateItems(items: MutableList<Any>)
    {
        this.items = items
        filter = null
        notifyDataSetChanged()
    }
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TelvorixViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.telvorix_item, parent, false)
        return TelvorixViewHolder(view)
    }

    override fun onBindViewHolder(holder: TelvorixViewHolder, position: Int) {
        val item = items[position] as BinIntake
        // Date and time share one view, joined by a single space.
        holder.dateText.text = "${item.fecha} ${item.hora}"
        holder.cuartelText.text = item.cuartel
        holder.categoriaText.text = item.categoria
        holder.totalBandejasText.text = item.cantidad
        holder.totalPesoText.text = item.peso
        // Compared as a string: only the exact value 1 shows the icon, and anything else hides it.
        holder.estadoIcon.visibility = if (item.extraA == "1") View.VISIBLE else View.GONE
        // The listener gets the bound item rather than a position, so a filtered list still
        // reports the right record.
        holder.itemCard.setOnClickListener { v: View -> onRowClick(item,v) }
    }

    // region Click Handlers
    private fun onRowClick(item: BinIntake, v: View) {
        listener.onItemClick(item)
    }
    // endregion

    override fun getItemCount(): Int = items.size

    // region Filter
    override fun getFilter(): Filter {
        if (filter == null) {
            // Keeps the list held at the first call together with this adapter. Later setItems
            // calls do not change what is searched; updateItems drops it.
            filter = TelvorixFilter(items, this)
        }
        return filter as TelvorixFilter
    }

    class TelvorixViewHolder(v: View) : RecyclerView.ViewHolder(v) {
        val dateText: TextView = v.findViewById(R.id.fecha)
        val cuartelText: TextView = v.findViewById(R.id.cuartel)
        val categoriaText: TextView = v.findViewById(R.id.categoria)
        val totalBandejasText: TextView = v.findViewById(R.id.totalBandejas)
        val totalPesoText: TextView = v.findViewById(R.id.totalPeso)
        val estadoIcon: ImageView = v.findViewById(R.id.estado)
        val itemCard: CardView = v.findViewById(R.id.item)
    }
    /**
     * Although this is an inner class, it reaches the adapter through the reference passed in,
     * which getFilter sets to this same adapter.
     */
    inner class TelvorixFilter(private val filterList: MutableList<Any>, private var adapter: TelvorixAdapter) : Filter() {

        /**
         * Runs off the UI thread and always searches the list kept at creation, so each new search
         * starts from the full data rather than the last result.
         */
        override fun performFiltering(constraints: CharSequence): FilterResults {
            val results = FilterResults()
            if (constraints.isNotEmpty()) {
                val constraint =
                    constraints.toString().uppercase(Locale.getDefault())
                val filteredItems: MutableList<Any> = ArrayList()
                for (i in filterList.indices) {
                    // Matching ignores case through default-locale uppercasing. The else-if keeps
                    // a row that matches both cuartel and categoria from being added twice.
                    if ((filterList[i] as BinIntake).cuartel.uppercase(Locale.getDefault()).contains(constraint)) {
                        filteredItems.add(filterList[i])
                    } else if ((filterList[i] as BinIntake).categoria.uppercase(Locale.getDefault()).contains(constraint)) {
                        filteredItems.add(filterList[i])
                    }
                }
                results.count = filteredItems.size
                results.values = filteredItems
            } else {
                results.count = filterList.size
                // An empty search restores the kept list object itself.
                results.values = filterList
            }
            return results
        }

        override fun publishResults(constraint: CharSequence, results: FilterResults) {
            try{adapter.setItems(results.values as MutableList<Any>)}catch(ex: Exception)
            {
                // the current list stays as it is
            }


            // Runs even if the cast failed, so the view is redrawn with whatever list is current.
            adapter.notifyDataSetChanged()
        }
    }
    // endregion
}
