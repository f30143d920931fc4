/*
 * Lists CatalogItem rows in a RecyclerView, offers an edit tap on rows whose isEstado is false,
 * and narrows the list by a text search on valor4. updateItems loads new data and drops the cached
 * ItemFilter. The filter is built on the list held when it is created. It hands its results to
 * setItems and then redraws through the adapter it holds.
 */
package app.adapter3

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Filter
import android.widget.Filterable
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.R
import app.data.CatalogItem
import java.util.Locale

// region Adapter
class ItemAdapter2(
   private var items: MutableList<Any>,
   private var listener: ItemListener?)
    : RecyclerView.Adapter<ItemAdapter2.ItemViewHolder>(), Filterable {

    // region Interface
    interface ItemListener {
        /**
         * Receives the tapped row itself, so filtering does not change which item is reported.
         */
        fun onEditClick(item: CatalogItem)
    }
    // endregion

    fun setItems(items: MutableList<Any>)
    {
        // Swaps the shown list without redrawing or touching the filter; ItemFilter calls
        // notifyDataSetChanged itself right after.
        this.items = items
    }

    fun updateItems(items: MutableList<Any>)
    {
        this.items = items
        filter = null
        notifyDataSetChanged()
    }
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.item, parent, false)
        return ItemViewHolder(view)
    }

    override fun onBindViewHolder(holder: ItemViewHolder, position: Int) {
        val item = items[position] as CatalogItem
        holder.codigoText.text = item.valor4
        holder.fechaText.text = item.valor2
        holder.horaText.text = item.valor3
        // The two icons are exclusive: isEstado shows the status icon, otherwise the edit icon
        // shows, and only the edit icon has a click action.
        holder.estadoIcon.visibility = if (item.isEstado) View.VISIBLE else View.GONE
        holder.editarIcon.visibility = if (!item.isEstado) View.VISIBLE else View.GONE

        holder.editarIcon.setOnClickListener {
            // With a null listener the tap does nothing.
            listener?.onEditClick(item)
        }
    }

    override fun getItemCount(): Int = items.size
    private var filter: ItemFilter? = null

    // region Filter
    override fun getFilter(): Filter {
        if (filter == null) {
            // Keeps the list held at the first call. Later setItems calls do not change what is
            // searched; updateItems drops it.
            filter = ItemFilter(items, this)
        }
        return filter as ItemFilter
    }

    inner class ItemViewHolder(v: View) : RecyclerView.ViewHolder(v) {
        /**
         * The !! makes a layout missing any of these ids fail when the holder is created rather
         * than later during binding.
         */
        val codigoText: TextView = v.findViewById<TextView>(R.id.codigo)!!
        val fechaText: TextView = v.findViewById<TextView>(R.id.fecha)!!
        val horaText: TextView = v.findViewById<TextView>(R.id.hora)!!
        val estadoIcon: ImageView = v.findViewById<ImageView>(R.id.estado)!!
        val editarIcon: ImageView = v.findViewById<ImageView>(R.id.editar)!!

    }
    // endregion



    // region Filter
    class ItemFilter(private val filterList: MutableList<Any>, private var adapter: ItemAdapter2) : Filter() {

        override fun performFiltering(constraints: CharSequence): FilterResults {
            val results = FilterResults()
            if (constraints.isNotEmpty()) {
                val constraint =
                    constraints.toString().uppercase(Locale.getDefault())
                val filteredItems: MutableList<Any> = ArrayList()
                for (i in filterList.indices) {
                    // Only valor4 is searched, uppercased on both sides in the default locale, so
                    // a search for ab matches Xab.
                    if ((filterList[i] as CatalogItem).valor4.uppercase(Locale.getDefault()).contains(constraint)) {
                        filteredItems.add(filterList[i])
                    }
                }
                results.count = filteredItems.size
                results.values = filteredItems
            } else {
                results.count = filterList.size
                // An empty search returns the filter's own list object, so the adapter shows that
                // same instance again.
                results.values = filterList
            }
            return results
        }

        override fun publishResults(constraint: CharSequence, results: FilterResults) {
            // The cast is unguarded, so results.values must be a MutableList when this runs.
            adapter.setItems(results.values as MutableList<Any>)

            adapter.notifyDataSetChanged()
        }
    }
    // endregion
}
// endregion
