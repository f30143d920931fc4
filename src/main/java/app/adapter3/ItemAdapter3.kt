/*
 * Binds catalog items to ItemBinding rows in a RecyclerView, putting valor2 and valor3 into a
 * title and subtitle and passing taps to the hosting context, which must implement
 * OnItemClickListener. Filtering goes through ItemFilter, which matches valor2 against the query
 * case-insensitively and hands the matches back through setItems before a full redraw. updateItems
 * also discards the cached filter, so the next getFilter call searches the new list.
 */
package app.adapter3

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.Filter
import android.widget.Filterable
import androidx.recyclerview.widget.RecyclerView
import app.data.CatalogItem
import app.ui.binding.ItemBinding
import java.util.Locale

class ItemAdapter3(private var items: List<CatalogItem>,context: Context) : RecyclerView.Adapter<ItemAdapter3.ItemViewHolder>(), Filterable {
    private var filter: ItemFilter? = null
    /**
     * Cast when the adapter is built; a context lacking OnItemClickListener fails with
     * ClassCastException here.
     */
    private val listener: OnItemClickListener = context as OnItemClickListener

    interface OnItemClickListener {
        fun onItemClick(item: CatalogItem)
    }
    fun updateItems(newItems: List<CatalogItem>) {
        items = newItems
        filter = null
        notifyDataSetChanged()
    }
    /**
     * Swaps the list without notifying and keeps the cached filter, so filter output never becomes
     * the list that later searches run over.
     */
    fun setItems(newItems: List<CatalogItem>){
        items = newItems
    }
    class ItemViewHolder(val binding: ItemBinding) : RecyclerView.ViewHolder(binding.root)
    lateinit var binding: ItemBinding
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder {
        binding = ItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ItemViewHolder(binding)
    }
    /**
     * Reads from holder.binding rather than the binding field, so each row writes into the views
     * inflated for it.
     */
    override fun onBindViewHolder(holder: ItemViewHolder, position: Int) {
        val item = items[position]
        holder.binding.apply {
            titleText.text = item.valor2
            subtitleText.text = item.valor3
            itemLayout.setOnClickListener { listener.onItemClick(item) }
        }
    }
    override fun getItemCount(): Int {
        return items.size
    }
    override fun getFilter(): Filter {
        if (filter == null)
            // Built once from the list held at the first call; updateItems drops it, so a list
            // passed there is searched.
            filter = ItemFilter(items)
        return filter as ItemFilter
    }
    inner class ItemFilter(private var items: List<CatalogItem>) : Filter() {
        override fun performFiltering(constraint: CharSequence): FilterResults {
            val results = FilterResults()
            if (constraint.isNotEmpty()) {
                // With the default locale on both sides, a query of "ab" keeps an item whose
                // valor2 is "Lab 3"; an empty query returns the captured list unchanged.
                val filterStr: String = constraint.toString().uppercase(Locale.getDefault())
                val filteredItems: MutableList<CatalogItem> = ArrayList()
                for (i in items.indices) {
                    val filterableString: String = items[i].valor2.uppercase(Locale.getDefault())
                    if (filterableString.contains(filterStr)) {
                        filteredItems.add(items[i])
                    }
                }
                results.count = filteredItems.size
                results.values = filteredItems
            }
            else {
                results.count = items.size
                results.values = items
            }
            return results
        }
        override fun publishResults(charSequence: CharSequence,filterResults: FilterResults) {
            try {
                setItems(filterResults.values as List<CatalogItem>)
            }catch (e: Exception){
                //no ve esto solo funciona
            }
            notifyDataSetChanged()
        }
    }
}
