/*
 * Lists FruitReception entries with their id, date, driver, plate and weights, and reports button
 * taps to the hosting Context, which must implement ActionListener. Actions are passed as numbers:
 * 1 from the pending button or the first action, 2 from the second action. items is the list on
 * screen: updateItems replaces it and drops the cached ReceptionFilter, and publishResults
 * replaces it with each search result. A search runs over the list held when the filter was last
 * built.
 */
package app.adapter3

import app.data.FruitReception
import app.ui.binding.ReceptionItemBinding
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Filter
import android.widget.Filterable
import androidx.recyclerview.widget.RecyclerView
import java.util.Locale

class ReceptionAdapter(list: List<FruitReception>, context: Context) :
    RecyclerView.Adapter<ReceptionAdapter.ReceptionViewHolder>(), Filterable {

    interface ActionListener {
        fun onItemAction(item: FruitReception, action: Int)
    }

    var items = list
    private var filter: ReceptionFilter? = null
    /**
     * The cast runs at construction, so a Context that does not implement ActionListener throws
     * ClassCastException here rather than on the first tap.
     */
    private val listener = context as ActionListener

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ReceptionViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val binding = ReceptionItemBinding.inflate(inflater, parent, false)
        return ReceptionViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ReceptionViewHolder, position: Int) {
        bindItem(holder, position)
    }

    private fun bindItem(holder: ReceptionViewHolder, position: Int) {
        val item = items[position]
        holder.binding.internalIdText.text = item.idInterno.toString()
        holder.binding.dateText.text = item.fechaRecepcion
        holder.binding.driverText.text = item.nombreConductor
        holder.binding.plateText.text = item.patenteMaquinaria
        holder.binding.grossWeightText.text = item.pesoBruto.toString()
        holder.binding.netWeightText.text = item.pesoNeto.toString()
        // estado 0 marks a pending reception; the same test chooses the buttons below.
        holder.binding.pendingIcon.visibility = if (item.estado == 0) View.VISIBLE else View.GONE

        // Pending receptions only offer the pending action; others get both actions
        if (item.estado == 0) {
            // Both branches set every button's visibility, because a reused holder would otherwise
            // keep the previous row's buttons.
            holder.binding.secondAction.visibility = View.GONE
            holder.binding.firstAction.visibility = View.GONE
            holder.binding.pendingAction.visibility = View.VISIBLE
            // This sends the same code 1 as firstAction; only item.estado tells the two apart.
            holder.binding.pendingAction.setOnClickListener { listener.onItemAction(item, 1) }
        } else {
            holder.binding.secondAction.visibility = View.VISIBLE
            holder.binding.firstAction.visibility = View.VISIBLE
            holder.binding.pendingAction.visibility = View.GONE
            holder.binding.firstAction.setOnClickListener { listener.onItemAction(item, 1) }
            holder.binding.secondAction.setOnClickListener { listener.onItemAction(item, 2) }
        }
    }

    fun updateItems(list: List<FruitReception>) {
        items = list
        // With the filter cleared, the next getFilter call builds one over this new list.
        filter = null
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun getFilter(): Filter {
        if (filter == null) {
            // Built once from the list held at first request; updateItems drops it, so the next
            // search looks through the list passed there.
            filter = ReceptionFilter(items)
        }
        return filter as ReceptionFilter
    }

    inner class ReceptionViewHolder(val binding: ReceptionItemBinding) : RecyclerView.ViewHolder(binding.root)

    /**
     * Declared inner so publishResults can assign the adapter's items and call its
     * notifyDataSetChanged directly.
     */
    inner class ReceptionFilter(filterList: List<FruitReception>) : Filter() {
        private val sourceItems = filterList

        // Matches the query against date, driver name and plate
        override fun performFiltering(constraint: CharSequence): FilterResults {
            val results = FilterResults()
            // An empty query yields the whole source list, which undoes an earlier search.
            if (constraint.isNotEmpty()) {
                // Query and fields are uppercased with the same default locale, so e.g. "ab"
                // matches plate "ab-12" as "AB".
                val uppercaseConstraint = constraint.toString().uppercase(Locale.getDefault())
                val filteredItems = ArrayList<FruitReception>()

                // The else-if chain adds each reception at most once, even when date, driver and
                // plate all match.
                for (i in sourceItems.indices) {
                    if (sourceItems[i].fechaRecepcion.uppercase(Locale.getDefault()).contains(uppercaseConstraint)) {
                        filteredItems.add(sourceItems[i])
                    } else if (sourceItems[i].nombreConductor.uppercase(Locale.getDefault()).contains(uppercaseConstraint)) {
                        filteredItems.add(sourceItems[i])
                    } else if (sourceItems[i].patenteMaquinaria.uppercase(Locale.getDefault()).contains(uppercaseConstraint)) {
                        filteredItems.add(sourceItems[i])
                    }
                }
                results.count = filteredItems.size
                results.values = filteredItems
            } else {
                results.count = sourceItems.size
                results.values = sourceItems
            }
            return results
        }

        override fun publishResults(constraint: CharSequence, results: FilterResults) {
            try {
                // values is either the filtered ArrayList or the source list itself; if the cast
                // throws, items stays as it was, and the notify below runs in either case.
                items = results.values as List<FruitReception>
            } catch (ex: Exception) {}
            notifyDataSetChanged()
        }
    }
}
