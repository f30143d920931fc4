/*
 * Shows GeoPointRecord items as cards in a RecyclerView, each with a title, detail text and an
 * image whose visibility and drawable depend on sequence and isEnabled. Tapping a card passes its
 * record to the callback given to the constructor. Search runs through FieldFilter, which keeps
 * the list held when getFilter was first called. FieldFilter hands each result back through
 * updateItems, which replaces the shown list and redraws every row.
 */
package app.adapter3

import app.data.GeoPointRecord
import app.ui.binding.ItemCardBinding
import cl.reset.guillermo.appsofia.R
import cl.reset.guillermo.appsofia.controlador.general.AppSofia
import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Filter
import android.widget.Filterable
import androidx.recyclerview.widget.RecyclerView
import java.util.Locale

class FieldAdapter(
    list: List<GeoPointRecord> = ArrayList(),
    actionDialogCallback: (GeoPointRecord) -> Unit
) : RecyclerView.Adapter<FieldAdapter.FieldViewHolder>(), Filterable {

    private var items = list
    private var onClickListener = actionDialogCallback
    private var filter: FieldFilter? = null
    /**
     * Holds the binding of the most recently created holder; each onCreateViewHolder call
     * overwrites it, so it does not follow any one row.
     */
    lateinit var bindind: ItemCardBinding

    class FieldViewHolder(val binding: ItemCardBinding) : RecyclerView.ViewHolder(binding.root) {
        /**
         * Captured when the holder is built, before any bind, so it is the image the layout was
         * inflated with; sequence 0 rows put it back after a recycled view showed the check icon.
         */
        val defaultImage: Drawable? = binding.firstImage.drawable
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FieldViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        bindind = ItemCardBinding.inflate(inflater, parent, false)
        return FieldViewHolder(bindind)
    }

    override fun onBindViewHolder(holder: FieldViewHolder, position: Int) {
        bindItem(holder, position)
    }

    private fun bindItem(holder: FieldViewHolder, position: Int) {
        val item = items[position]
        holder.binding.titleText.text = item.label
        holder.binding.detailText.text = item.observacion

        // With sequence 0, isEnabled true hides the image and isEnabled false shows the layout
        // default; any other sequence shows the check icon whatever isEnabled is.
        if (item.sequence == 0) {
            holder.binding.firstImage.visibility = if (item.isEnabled) View.GONE else View.VISIBLE
            holder.binding.firstImage.setImageDrawable(holder.defaultImage)
        } else {
            holder.binding.firstImage.visibility = View.VISIBLE
            holder.binding.firstImage.setImageDrawable(AppSofia.getAppContext().getDrawable(R.drawable.ic_square_check))
        }

        // The lambda captures this bind's item, so a recycled card reports the record it currently
        // shows.
        holder.binding.cardView.setOnClickListener { onClickListener(item) }
    }

    fun updateItems(list: List<GeoPointRecord>) {
        items = list
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = items.size

    override fun getFilter(): Filter {
        // Created once and kept; later updateItems calls do not replace it, so every search runs
        // over the list captured here.
        if (filter == null) {
            filter = FieldFilter(items, this)
        }
        return filter!!
    }

    class FieldFilter(
        filterList: List<GeoPointRecord>,
        adaptado: FieldAdapter
    ) : Filter() {

        private val items = filterList
        private val adapted = adaptado

        // Matches the query against the record type name and the field name
        override fun performFiltering(constraints: CharSequence): FilterResults {
            val results = FilterResults()

            // An empty query returns the captured list unchanged, which brings back every record
            // after a search.
            if (constraints.isNotEmpty()) {
                // Both sides are uppercased so matching ignores case, e.g. "lot" becomes "LOT" and
                // matches a label "Lote 3" uppercased to "LOTE 3".
                val uppercaseConstraint = constraints.toString().uppercase()
                val filteredItems = ArrayList<GeoPointRecord>()

                // The else-if adds a record only once even when both tag and label match.
                for (i in items.indices) {
                    if (items[i].tag.uppercase(Locale.getDefault()).contains(uppercaseConstraint)) {
                        filteredItems.add(items[i])
                    } else if (items[i].label.uppercase(Locale.getDefault()).contains(uppercaseConstraint)) {
                        filteredItems.add(items[i])
                    }
                }
                results.count = filteredItems.size
                results.values = filteredItems
            } else {
                results.count = items.size
                results.values = items
            }
            return results
        }

        override fun publishResults(constraint: CharSequence, results: FilterResults) {
            try {
                // Goes through updateItems, so the adapter shows the filtered list while this
                // filter keeps its captured source.
                adapted.updateItems(results.values as List<GeoPointRecord>)
            } catch (ex: Exception) {
            }
        }
    }
}
