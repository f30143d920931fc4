/*
 * Shows RegistroRecord entries in rows inflated from item_record, with views found once per row in
 * RecordViewHolder. Each bind sets the texts, an optional comment band, an icon chosen from tipo
 * and actualizar, whether the delete icon shows, and a background that marks prorrateo records.
 * Taps go to the hosting Context as ClickListener: 1 for the row, 2 for the delete icon. Like
 * updateItems, the filter's publishResults replaces items and redraws. updateItems also clears the
 * cached RecordFilter, so the next search uses the new list.
 */
package app.adapter3

import app.data.RegistroRecord
import cl.reset.guillermo.appsofia.R
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Filter
import android.widget.Filterable
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import java.util.Locale

class RecordAdapter(list: List<RegistroRecord>, private var context: Context) : RecyclerView.Adapter<RecordAdapter.RecordViewHolder>(), Filterable {

    interface ClickListener {
        fun onItemAction(item: RegistroRecord, action: Int)
    }

    var items = list
    private var filter: RecordFilter? = null
    /**
     * The cast runs at construction, so a Context without ClickListener fails here instead of at
     * the first tap.
     */
    private val listener = context as ClickListener

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecordViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_record, parent, false)
        return RecordViewHolder(view)
    }

    override fun onBindViewHolder(holder: RecordViewHolder, position: Int) {
        bindItem(holder, position)
    }

    private fun bindItem(holder: RecordViewHolder, position: Int) {
        val item = items[position]
        // fechaInicio and horaInicio are joined with three spaces into one label.
        holder.fechaText.text = item.fechaInicio + "   " + item.horaInicio
        holder.cuartelText.text = item.cuartel
        holder.laborText.text = item.labor
        holder.faenaText.text = item.faena

        // Set on every bind so the tap reports the item now shown, not one from an earlier bind of
        // this reused holder.
        holder.deleteIcon.setOnClickListener {
            listener.onItemAction(item, 2)
        }

        // Only an empty comentario hides the band; any other value, even whitespace, shows it.
        if (!item.comentario.equals("")) {
            holder.itemClasifLayout.visibility = View.VISIBLE
            holder.clasifText.text = item.comentario
        } else {
            holder.itemClasifLayout.visibility = View.GONE
        }

        // The layout shows the delete icon; a recycled holder gets it back before the branches below.
        holder.deleteIcon.visibility = View.VISIBLE
        // Icon depends on the record type and whether it is still pending upload
        if (item.tipo == context.getString(R.string.record_type_control)) {
            // For control records, actualizar "0" picks the stopwatch icon; any other value picks
            // the hourglass and may hide delete.
            if (item.actualizar == "0") {
                holder.iconImage.setImageDrawable(context.getDrawable(R.drawable.ic_stopwatch_alt_lap_arrow))
            } else {
                holder.iconImage.setImageDrawable(context.getDrawable(R.drawable.ic_hourglass_clock))
                // Only hourglass control records can lose the delete icon: cantMax 5.0 with
                // prorrateo 0 hides it, while cantMax 0.0 or prorrateo 1 keeps it.
                if (item.cantMax == 0.0 || item.prorrateo == 1) {
                    holder.deleteIcon.visibility = View.VISIBLE
                } else {
                    holder.deleteIcon.visibility = View.GONE
                }
            }
        } else {
            // Records of any other tipo always keep the delete icon; actualizar "0" chooses the
            // upload variant of the weight icon.
            if (item.actualizar == "0") {
                holder.iconImage.setImageDrawable(context.getDrawable(R.drawable.ic_balance_weight_upload))
            } else {
                holder.iconImage.setImageDrawable(context.getDrawable(R.drawable.ic_balance_weight))
            }
        }

        // The background is set in both branches so a reused row does not keep the prorrateo
        // color.
        if (item.prorrateo == 1) {
            holder.itemLayout.setBackgroundColor(context.getColor(R.color.darker_blue_transparent))
        } else {
            holder.itemLayout.background = context.getDrawable(R.drawable.item_clasif_background)
        }

        holder.itemLayout.setOnClickListener { listener.onItemAction(item, 1) }
    }

    fun updateItems(list: List<RegistroRecord>) {
        items = list
        // With the filter cleared, the next getFilter call builds one over this list.
        filter = null
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun getFilter(): Filter {
        if (filter == null) {
            // Cached after the first call and bound to the list held then; updateItems clears
            // it.
            filter = RecordFilter(items)
        }
        return filter as RecordFilter
    }

    /**
     * Each view is looked up once per holder, and later binds reuse the references.
     */
    class RecordViewHolder(v: View) : RecyclerView.ViewHolder(v) {
        val fechaText: TextView = v.findViewById(R.id.txtFecha)
        val cuartelText: TextView = v.findViewById(R.id.txtCuartel)
        val laborText: TextView = v.findViewById(R.id.txtLabor)
        val faenaText: TextView = v.findViewById(R.id.text_faena)
        val deleteIcon: ImageView = v.findViewById(R.id.borrar)
        val iconImage: ImageView = v.findViewById(R.id.imgIcono)
        val itemLayout: ConstraintLayout = v.findViewById(R.id.item)
        val itemClasifLayout: ConstraintLayout = v.findViewById(R.id.item_clasif)
        val clasifText: TextView = v.findViewById(R.id.clasif)
    }

    /**
     * Declared inner so publishResults can reach the adapter's items through this@RecordAdapter.
     */
    inner class RecordFilter(filterList: List<RegistroRecord>) : Filter() {
        /**
         * This shadows the adapter's items; inside this class, items is the captured source list.
         */
        private val items = filterList

        // Matches the query against the quarter name only
        override fun performFiltering(constraint: CharSequence): FilterResults {
            val results = FilterResults()
            // An empty query returns the whole source list, so clearing the search shows every
            // record again.
            if (constraint.isNotEmpty()) {
                val uppercaseConstraint = constraint.toString().uppercase(Locale.getDefault())
                val filteredItems = ArrayList<RegistroRecord>()

                for (i in items.indices) {
                    // e.g. "sur" becomes "SUR" and matches cuartel "Cuartel Sur 2"; labor and
                    // faena are not searched.
                    if (items[i].cuartel.uppercase(Locale.getDefault()).contains(uppercaseConstraint)) {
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
                // The qualified name targets the adapter's list, not this filter's own items
                // field; the notify below runs even if the cast throws.
                this@RecordAdapter.items = results.values as List<RegistroRecord>
            } catch (ex: Exception) {}
            notifyDataSetChanged()
        }
    }
}
