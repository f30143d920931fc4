package app.adapter3

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Filter
import android.widget.Filterable
import androidx.recyclerview.widget.RecyclerView
import app.model2.WaterConsumption
import app.ui.binding.ArticleCardBinding
import java.util.Locale

// region Adapter
class ConsumoKwAdapter(private  var items: MutableList<Any>, private val listener: PositionListener) : RecyclerView.Adapter<ConsumoKwAdapter.ViewHolder>() ,Filterable, FilterableList {
    /**
     * Created by getFilter and reused until setItems replaces the data.
     */
    private var filter: ConsumptionFilter? = null
    class ViewHolder(val binding: ArticleCardBinding) : RecyclerView.ViewHolder(binding.root)

    // region Add
    @SuppressLint("NotifyDataSetChanged")
    override fun setItems(items: MutableList<Any>) {
        this.items = items
        filter = null
        notifyDataSetChanged()
    }
    // endregion


    fun setItems3(it: MutableList<Any>) {
        // Does not notify. publishResults redraws right after calling it.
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
        // Elements must be WaterConsumption. Other types throw ClassCastException.
        val row = items[position] as WaterConsumption
        holder.binding.priceText.text = "${row.internalId}"
        holder.binding.dateText.text = row.date
        holder.binding.nameText.text = "${row.quantity} KW/h"

        // The captured position indexes the list shown now, which may be a filtered subset.
        holder.binding.cardView.setOnClickListener { v -> onRowClick(position, v) }
        // The icon shows only when code is 0.
        holder.binding.avatarImage.visibility = if (row.code == 0) View.VISIBLE else View.GONE
    }
    // endregion

    // region On Create View Holder Override

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding: ArticleCardBinding = ArticleCardBinding.inflate(LayoutInflater.from(parent.context), parent, false)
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
            // Keeps the list held at this call. setItems clears it so that the next call
            // searches the new list.
            filter = ConsumptionFilter(items)
        }
        return filter as ConsumptionFilter
    }

    internal inner class ConsumptionFilter(private val filterList: MutableList<Any>) : Filter() {

        override fun performFiltering(constraint: CharSequence): FilterResults {
            val results = FilterResults()
            if (constraint.isNotEmpty()) {
                val constr = constraint.toString().uppercase(Locale.getDefault())
                val filteredContacts = ArrayList<Any>()
                for (i in filterList.indices) {
                    // Only the date is matched. Upper-casing both sides with the default locale
                    // makes the match case-insensitive.
                    if ((filterList[i] as WaterConsumption).date.uppercase(Locale.getDefault()).contains(constr)) {
                        filteredContacts.add(filterList[i])
                    }
                }
                results.count = filteredContacts.size
                results.values = filteredContacts
            } else {
                results.count = filterList.size
                // An empty query returns the source list itself, so the adapter ends up sharing it
                // with the filter.
                results.values = filterList
            }
            return results
        }

        override fun publishResults(constraint: CharSequence, results: FilterResults) {
            try{
                // A failed cast keeps the current list, and the redraw still runs.
                setItems3(results.values as MutableList<Any>)
            }catch(ex: Exception)
            {
                // the current list stays as it is
            }

            notifyDataSetChanged()
        }
    }
    // endregion Filter
}
// endregion Adapter
