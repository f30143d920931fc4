/*
 * Shows WaterConsumption rows in a RecyclerView and narrows them by a text search. The list given
 * to the constructor or to setItems is what gets drawn. getFilter wraps that list in a
 * ConsumptionFilter, whose results come back through setItems2 and are then redrawn. Both binding
 * and filtering cast every element to WaterConsumption. Row taps reach the PositionListener as an
 * index into whichever list is shown at that moment.
 */
package app.adapter3

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Filter
import android.widget.Filterable
import androidx.recyclerview.widget.RecyclerView
import app.model2.WaterConsumption
import app.ui.binding.ConsumoItemBinding
import java.util.Locale

// region Adapter

class ConsumoAdapter(private  var items: MutableList<Any>,private val listener: PositionListener) : RecyclerView.Adapter<ConsumoAdapter.ViewHolder>(),Filterable, FilterableList {
    /**
     * Created lazily by getFilter and reused until setItems replaces the data.
     */
    private var filter: ConsumptionFilter? = null
    class ViewHolder(val binding: ConsumoItemBinding) : RecyclerView.ViewHolder(binding.root)

    // region Add
    @SuppressLint("NotifyDataSetChanged")
    override fun setItems(items: MutableList<Any>) {
        this.items = items
        filter = null
        notifyDataSetChanged()
    }
    // endregion


    fun setItems2(it: MutableList<Any>) {
        // Swaps the shown list without redrawing; publishResults redraws right after calling it.
        // The filter is kept, so later searches still run over the full list it was built on.
        this.items = it
    }



    // region Click Handlers
    private fun onRowClick(position: Int, v: View) {
        listener.onPositionSelected(position)
    }
    // endregion

    // region Bind views with models
    @SuppressLint("SetTextI18n")
    private fun bindHolder(holder: ViewHolder, position: Int) {
        val row = items[position] as WaterConsumption
        holder.binding.internalIdText.text = "${row.internalId}"
        holder.binding.dateText.text = row.date
        holder.binding.auxiliaryOneText.text = row.auxiliaryOne
        holder.binding.auxiliaryTwoText.text = row.auxiliaryTwo
        // Units are appended as text, so a quantity of 12.5 shows as 12.5 M3.
        holder.binding.quantityText.text = "${row.quantity} M3"
        holder.binding.publicQuantityText.text = "${row.publicQuantity} M3"
        holder.binding.totalQuantityText.text = "${row.totalQuantity} M3"
        holder.binding.flowText.text = "${row.flow} Lts/s" // Lts/s
        // The position is fixed when the row is bound. After a search it indexes the filtered
        // list, not the full one.
        holder.binding.actionButton.setOnClickListener{ onRowClick(position, it) }
        // The icon shows only for a code of 0; any other code hides it.
        holder.binding.statusIcon.visibility = if (row.code == 0) View.VISIBLE else View.GONE
    }
    // endregion

    // region On Create View Holder Override

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding: ConsumoItemBinding = ConsumoItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ViewHolder(binding)
    }
    // endregion

    // region On Bind View Holder Override
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        bindHolder(holder, position)
    }
    // endregion

    // region Items Count Override
    override fun getItemCount(): Int = items.size
    // endregion

    // region Filter
    override fun getFilter(): Filter {
        if (filter == null) {
            // Built on the list held at this call. setItems clears it so that the next call
            // searches the new list.
            filter = ConsumptionFilter(items)
        }
        return filter as ConsumptionFilter
    }

    internal inner class ConsumptionFilter(private val filterList: MutableList<Any>) : Filter() {

        /**
         * Filter.filter runs this off the UI thread. Each call searches the full list held by this
         * filter, not the last result, so deleting characters widens the result again.
         */
        override fun performFiltering(constraint: CharSequence): FilterResults {
            val results = FilterResults()
            if (constraint.isNotEmpty()) {
                // Both sides are uppercased in the default locale, so the match ignores case: a
                // search for ab finds a row whose auxiliaryOne is xAbc.
                val constr = constraint.toString().uppercase(Locale.getDefault())
                val filteredContacts = ArrayList<Any>()
                for (i in filterList.indices) {
                    // The else-if chain adds a row once even when date, auxiliaryTwo and
                    // auxiliaryOne all match. Rows keep the order of the full list.
                    if ((filterList[i] as WaterConsumption).date.uppercase(Locale.getDefault()).contains(constr)) {
                        filteredContacts.add(filterList[i])
                    } else if ((filterList[i] as WaterConsumption).auxiliaryTwo.uppercase(Locale.getDefault()).contains(constr)) {
                        filteredContacts.add(filterList[i])
                    } else if ((filterList[i] as WaterConsumption).auxiliaryOne.uppercase(Locale.getDefault()).contains(constr)) {
                        filteredContacts.add(filterList[i])
                    }
                }
                results.count = filteredContacts.size
                results.values = filteredContacts
            } else {
                results.count = filterList.size
                // An empty search hands back the filter's own list, so the shown list becomes that
                // same object again.
                results.values = filterList
            }
            return results
        }

        override fun publishResults(constraint: CharSequence, results: FilterResults) {
            try{
                setItems2(results.values as MutableList<Any>)
            }catch(ex: Exception)
            {
                // the current list stays as it is
            }

            // This runs on the UI thread, and because setItems2 does not notify, this call is what
            // redraws the rows.
            notifyDataSetChanged()
        }
    }
    // endregion Filter
}
// endregion Adapter
