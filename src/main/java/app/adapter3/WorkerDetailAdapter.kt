/*
 * Lists LaborEntry records, which may be null, as detail cards and narrows them with a search on
 * name, rut and surnames. getFilter creates a WorkerDetailFilter over the list held at that moment
 * and caches it. publishResults hands the matches back through setList without clearing that
 * cache. updateList installs a new list and clears the cache, so the next search uses the new
 * source. Card taps pass the record, possibly null, to the hosting context, which must implement
 * WorkerDetailClickListener.
 */
package app.adapter3

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.Filter
import android.widget.Filterable
import androidx.recyclerview.widget.RecyclerView
import app.data.LaborEntry
import app.ui.binding.WorkerDetailBinding
import java.util.Locale

class WorkerDetailAdapter(
    private var items: MutableList<LaborEntry?>,
    context: Context
) : RecyclerView.Adapter<RecyclerView.ViewHolder>(), Filterable {

    interface WorkerDetailClickListener {
        /**
         * The record may be null, because the list allows null entries.
         */
        fun onWorkerDetailClick(worker: LaborEntry?)
    }

    // El contexto que aloja el adaptador recibe los clics
    private var listener: WorkerDetailClickListener = context as WorkerDetailClickListener
    /**
     * Readable from outside; getFilter assigns it over the list shown, and a new list drops it.
     */
    var cachedFilter: WorkerDetailFilter? = null
        private set

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = WorkerDetailBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return WorkerDetailViewHolder(binding)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as WorkerDetailViewHolder).bind(position)
    }

    override fun getItemCount(): Int = items.size

    override fun getFilter(): Filter {
        if (cachedFilter == null) {
            cachedFilter = WorkerDetailFilter(items, this)
        }
        return cachedFilter!!
    }

    inner class WorkerDetailViewHolder(val binding: WorkerDetailBinding) : RecyclerView.ViewHolder(binding.root) {

        fun bind(position: Int) {
            // For a null entry the safe calls set every field to null.
            val trabajador = items[position]

            binding.rutText.text = trabajador?.rut
            binding.nombreText.text = trabajador?.nombre
            // listOfNotNull drops a missing surname, so apellidoPaterno Rojas with no
            // apellidoMaterno shows Rojas with no trailing space.
            binding.apellidoText.text = trabajador?.let { listOfNotNull(it.apellidoPaterno, it.apellidoMaterno).joinToString(" ") }
            binding.predioText.text = trabajador?.predio
            binding.codigoText.text = trabajador?.hora
            binding.sueldoText.text = trabajador?.sueldo


            // Agregar acción al ser seleccionado
            binding.cardView.setOnClickListener {
                listener.onWorkerDetailClick(trabajador)
            }
        }
    }

    fun updateList(newItems: MutableList<LaborEntry?>) {
        items = newItems
        cachedFilter = null
        notifyDataSetChanged()
    }

    /**
     * No notification happens here; publishResults follows this call with notifyDataSetChanged.
     */
    fun setList(items: MutableList<LaborEntry?>) {
        this.items = items
    }

    class WorkerDetailFilter(
        private var originalItems: MutableList<LaborEntry?>,
        private val adapter: WorkerDetailAdapter
    ) : Filter() {

        override fun performFiltering(query: CharSequence): FilterResults {
            val results = FilterResults()
            if (query.isNotEmpty()) {
                val filteredList = mutableListOf<LaborEntry?>()
                val queryString = query.toString().uppercase(Locale.getDefault())

                for (i in originalItems.indices) {
                    // Both sides are uppercased with the default locale, so the query lop matches
                    // LOPEZ DIAZ.
                    val nombreCompleto = "${originalItems[i]?.apellidoPaterno} ${originalItems[i]?.apellidoMaterno}".uppercase(Locale.getDefault())
                    // An entry is kept when its nombre, its rut or its joined surnames contain the
                    // query.
                    if (originalItems[i]?.nombre!!.uppercase(Locale.getDefault()).contains(queryString) ||
                        originalItems[i]?.rut!!.uppercase(Locale.getDefault()).contains(queryString) ||
                        nombreCompleto.contains(queryString)
                    ) {
                        filteredList.add(originalItems[i])
                    }
                }
                results.count = filteredList.size
                results.values = filteredList
            } else {
                results.count = originalItems.size
                // An empty query returns the source list itself, which restores every entry.
                results.values = originalItems
            }
            return results
        }

        override fun publishResults(query: CharSequence, results: FilterResults) {
            // toMutableList copies the results into a new list, so even for an empty query the
            // adapter never holds the filter's source list object.
            adapter.setList((results.values as List<LaborEntry?>).toMutableList())
            adapter.notifyDataSetChanged()
        }
    }
}
