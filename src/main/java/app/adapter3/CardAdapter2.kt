/*
 * Shows catalog items as cards in a RecyclerView, writing valor2, valor3 and valor4 into three
 * text views and passing card taps to the hosting context, which must implement CardClickListener.
 * A lazily created CardFilter narrows the shown list by a case-insensitive substring match on
 * valor2. Its performFiltering builds the result from the list the filter captured, and
 * publishResults swaps that result into items and redraws. updateItems and setItems both replace
 * items, but only updateItems notifies the RecyclerView.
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
import androidx.recyclerview.widget.RecyclerView
import app.R
import app.data.CatalogItem
import java.util.Locale

class CardAdapter2(private var items: List<CatalogItem>, context: Context) : RecyclerView.Adapter<CardAdapter2.CardViewHolder>(), Filterable {
    private var filter: CardFilter? = null
    /**
     * The cast runs at construction, so a context that does not implement CardClickListener throws
     * ClassCastException here.
     */
    private val listener: CardClickListener = context as CardClickListener
    interface CardClickListener {
        fun onItemClick(item: CatalogItem)
    }
    /**
     * Replaces the list without notifying; publishResults calls notifyDataSetChanged itself right
     * after calling this.
     */
    fun setItems(newItems: List<CatalogItem>){
        items = newItems
    }
    fun updateItems(newItems: List<CatalogItem>) {
        items = newItems
        notifyDataSetChanged()
    }
    class CardViewHolder(v: View) : RecyclerView.ViewHolder(v) {
        val predioView: TextView = v.findViewById(R.id.predio)
        val latitudView: TextView = v.findViewById(R.id.latitud)
        val longitudView: TextView = v.findViewById(R.id.longitud)
        val itemCard: CardView = v.findViewById(R.id.item)
    }
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CardViewHolder {
        val v = LayoutInflater.from(parent.context).inflate(R.layout.fragment_card, parent, false)
        return CardViewHolder(v)
    }
    override fun onBindViewHolder(holder: CardViewHolder, position: Int) {
        val item = items[position]
        holder.predioView.text = item.valor2 // predio
        holder.latitudView.text = item.valor3  // latitud
        holder.longitudView.text = item.valor4
        // Set on every bind so a recycled holder reports the item now at its position, not the one
        // it first showed.
        holder.itemCard.setOnClickListener { listener.onItemClick(item) }
    }
    override fun getItemCount(): Int {
        return items.size
    }
    override fun getFilter(): Filter {
        // Created once from the list held at the first call and kept afterwards; neither setItems
        // nor updateItems resets it, so later searches run over that captured list.
        if (filter == null)
            filter = CardFilter(items)
        return filter as CardFilter
    }
    inner class CardFilter(private var items: List<CatalogItem>) : Filter() {
        override fun performFiltering(constraint: CharSequence): FilterResults {
            val results = FilterResults()
            if (constraint.isNotEmpty()) {
                // Both sides are upper-cased with the default locale, so a query of "ab" matches a
                // valor2 of "Lab 3".
                val filterStr: String = constraint.toString().uppercase(Locale.getDefault())
                val filteredItems: MutableList<CatalogItem> = ArrayList()
                for (i in items.indices) {
                    val filterableString: String = items[i].valor2.uppercase(Locale.getDefault())
                    if (filterableString.contains(filterStr))
                        filteredItems.add(items[i])
                }
                results.count = filteredItems.size
                results.values = filteredItems
            }
            else {
                // An empty query restores the whole captured list.
                results.count = items.size
                results.values = items
            }
            return results
        }
        override fun publishResults(charSequence: CharSequence,filterResults: FilterResults) {
            try {
                setItems(filterResults.values as List<CatalogItem>)
            }catch (e: Exception){

            }
            notifyDataSetChanged()
        }
    }
}
