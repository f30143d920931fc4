/*
 * Shows WeedMonitorRecord entries as cards in a RecyclerView, with a text search provided by
 * WeedFilter. onCreateViewHolder inflates a CardItemBinding7 holder, and onBindViewHolder sends it
 * to bindItem, which fills the texts and reports a card tap to the listener. getFilter builds
 * WeedFilter once from the list held at that time. The filter's results come back through setItems
 * followed by a full refresh.
 */
package app.adapter3

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Filter
import android.widget.Filterable
import androidx.recyclerview.widget.RecyclerView
import app.model2.WeedMonitorRecord
import app.ui.binding.CardItemBinding7
import java.util.ArrayList
import java.util.Locale

class WeedAdapter(private var items: List<WeedMonitorRecord>, private val listener: WeedClickListener) :
    RecyclerView.Adapter<RecyclerView.ViewHolder?>(), Filterable {
    /**
     * Created lazily in getFilter and never reset, so it keeps searching the list that was current
     * on the first call, even after setItems replaces items.
     */
    private var customFilter: WeedFilter? = null
    inner class WeedFilter(private val filterList: List<WeedMonitorRecord>) : Filter() {
        /**
         * Set in init to the enclosing adapter; because WeedFilter is an inner class, this is the
         * same instance that created it.
         */
        private val adapter: WeedAdapter
        override fun performFiltering(constraint: CharSequence): FilterResults {
            val results = FilterResults()
            // An empty query returns the captured list unchanged, bringing back every record once
            // the search text is cleared.
            if (constraint.length == 0) {
                results.count = filterList.size
                results.values = filterList
            } else {
                // Both sides are uppercased with the default locale, so matching ignores case:
                // "nor" becomes "NOR" and matches the cuartel name (extra) "Norte 3" as "NORTE 3".
                val filter = constraint.toString().uppercase(Locale.getDefault())
                val filteredList = ArrayList<WeedMonitorRecord>()
                for (i in filterList.indices) {
                    // The else-if chain adds an item only once even when the date (createdDate), the cuartel name (extra) and
                    // sector all match; the date is tried first.
                    if (filterList[i].createdDate.uppercase(Locale.getDefault())
                            .contains(filter)
                    ) {
                        filteredList.add(filterList[i])
                    } else if (filterList[i].extra.uppercase(Locale.getDefault())
                            .contains(filter)
                    ) {
                        filteredList.add(filterList[i])
                    } else if (filterList[i].sector.uppercase(Locale.getDefault())
                            .contains(filter)
                    ) {
                        filteredList.add(filterList[i])
                    }
                }
                // The count equals the number of matches; with no match the result is an empty
                // list and the view shows no cards.
                results.count = filteredList.size
                results.values = filteredList
            }
            return results
        }

        /**
         * Any exception from the cast or from setItems is swallowed. notifyDataSetChanged still
         * runs, so the view rebinds the list the adapter already had.
         */
        override fun publishResults(constraint: CharSequence, results: FilterResults) {
            try {
                adapter.setItems((results.values as List<WeedMonitorRecord>?)!!)
            } catch (ignored: Exception) {
            }
            adapter.notifyDataSetChanged()
        }

        init {
            adapter = this@WeedAdapter
        }
    }

    class WeedViewHolder(val binding: CardItemBinding7) : RecyclerView.ViewHolder(
        binding.getRoot()
    )

    private fun bindItem(holder: WeedViewHolder, position: Int) {
        val rawWeed = items[position]
        holder.binding.valueText.setText(rawWeed.internalId.toString())
        holder.binding.subtitleText.setText(rawWeed.createdDate)
        holder.binding.titleText.setText(rawWeed.extra)
        holder.binding.captionText.setText(rawWeed.sector)
        holder.binding.footerText.setText(rawWeed.weedType)
        holder.binding.labelText.setText(rawWeed.developmentLevel.toString())
        /**
         * The icon is visible only for state 0 and GONE for any other value, so it takes no space
         * then.
         */
        holder.binding.iconView.visibility = if ( rawWeed.state ==  0) View.VISIBLE else View.GONE
        /**
         * A fresh listener is set on every bind and captures this position's record, so a recycled
         * holder reports the record it currently shows.
         */
        holder.binding.cardView.setOnClickListener( View.OnClickListener { v ->
                listener.onHerbSelected(rawWeed)
            })
    }

    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): WeedViewHolder {
        return WeedViewHolder(
            CardItemBinding7.inflate(
                LayoutInflater.from(viewGroup.getContext()),
                viewGroup,
                false
            )
        )
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        bindItem(holder as WeedViewHolder, position)
    }

    /**
     * Replaces the list without notifying RecyclerView; publishResults calls notifyDataSetChanged
     * right after.
     */
    fun setItems(items: List<WeedMonitorRecord>) {
        this.items = items
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun getFilter(): Filter {
        if (customFilter == null) {
            customFilter = WeedFilter(items)
        }
        return customFilter!!
    }

    /**
     * The constructor takes a non-null WeedClickListener, so every card tap reaches
     * onHerbSelected.
     */
    interface WeedClickListener {
        fun onHerbSelected(item: WeedMonitorRecord)
    }
}
