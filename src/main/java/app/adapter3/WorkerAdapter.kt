/*
 * Lists LaborEntry work records as cards and narrows them with a text search. The adapter binds
 * whichever list it currently holds. getFilter lazily creates a WorkerFilter that keeps the list
 * present at that moment as its source. Each search runs performFiltering over that source, and
 * publishResults swaps the matches in through setList, which leaves the cached filter in place so
 * later searches still start from the full source. updateList replaces the source by dropping the
 * filter. Card taps go to the hosting context, which must implement WorkerClickListener.
 */
package app.adapter3

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Filter
import android.widget.Filterable
import androidx.recyclerview.widget.RecyclerView
import app.R
import app.data.LaborEntry
import app.ui.binding.CardItemBinding
import java.util.Locale

class WorkerAdapter(
    private var items: List<LaborEntry>,
    private val context: Context
) : RecyclerView.Adapter<RecyclerView.ViewHolder>(), Filterable {

    interface WorkerClickListener {
        fun onWorkerSelected(worker: LaborEntry)
    }

    // El contexto que aloja el adaptador recibe los clics
    private var listener: WorkerClickListener = context as WorkerClickListener
    private var cachedFilter: WorkerFilter? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = CardItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return WorkerViewHolder(binding)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as WorkerViewHolder).bind(position)
    }

    override fun getItemCount(): Int = items.size

    /**
     * The filter is built once, from the list held at the first call. updateList drops it, and the
     * next search builds one over the new list.
     */
    override fun getFilter(): Filter {
        if (cachedFilter == null) {
            cachedFilter = WorkerFilter(items, this)
        }
        return cachedFilter!!
    }

    inner class WorkerViewHolder(val binding: CardItemBinding) : RecyclerView.ViewHolder(binding.root) {

        fun bind(position: Int) {
            val trabajadores = items[position]

            binding.textView1.text = trabajadores.tipoTrato
            binding.textView2.text = trabajadores.observacion.ifEmpty { context.getString(R.string.descripcion_de_tarea_no_disponible) }

            // Mostrar u ocultar el layout de contenido adicional
            binding.constraintLayout.visibility = if (trabajadores.observacion.isNotEmpty()) View.VISIBLE else View.GONE

            // Actualizar ícono según el código de trato
            binding.imageView.setImageDrawable(
                if (trabajadores.codigoTrato == "1")
                    binding.imageView.context.getDrawable(R.drawable.manager_24dp)
                else
                    binding.imageView.context.getDrawable(R.drawable.worker_24dp)
            )

            binding.textView8.text = trabajadores.rut
            binding.textView7.text = trabajadores.nombre
            // The surnames are joined with a single space, the same text the filter searches as
            // nombreCompleto.
            binding.textView6.text = trabajadores.apellidoPaterno + " " + trabajadores.apellidoMaterno

            // Agregar acción al ser seleccionado
            binding.cardView.setOnClickListener {
                // trabajadores is captured at each bind, so a recycled card reports the entry it
                // was last bound to.
                listener.onWorkerSelected(trabajadores)
            }
        }
    }

    fun updateList(newItems: List<LaborEntry>) {
        items = newItems
        cachedFilter = null
        notifyDataSetChanged()
    }

    /**
     * Only the shown list is swapped here; RecyclerView is not notified and the filter is not
     * reset, so publishResults follows this call with notifyDataSetChanged.
     */
    fun setList(items: List<LaborEntry>) {
        this.items = items
    }

    /**
     * Results are always drawn from the list captured at creation, not from the list currently
     * shown, so a second query searches the full source again rather than the previous result.
     */
    class WorkerFilter(
        private var originalItems: List<LaborEntry>,
        private val adapter: WorkerAdapter
    ) : Filter() {

        override fun performFiltering(query: CharSequence): FilterResults {
            val results = FilterResults()
            if (query.isNotEmpty()) {
                val filteredList = mutableListOf<LaborEntry>()
                // The query and each field are uppercased with the default locale, which makes the
                // match case-insensitive; for example, the query lop becomes LOP.
                val queryString = query.toString().uppercase(Locale.getDefault())

                for (i in originalItems.indices) {
                    // For apellidoPaterno Lopez and apellidoMaterno Diaz this gives LOPEZ DIAZ, so
                    // a query such as EZ DI that spans both surnames still matches.
                    val nombreCompleto = "${originalItems[i].apellidoPaterno} ${originalItems[i].apellidoMaterno}".uppercase(Locale.getDefault())

                    // An entry is kept when any of nombre, rut, tipoTrato, observacion or the
                    // joined surnames contains the query.
                    if (originalItems[i].nombre.uppercase(Locale.getDefault()).contains(queryString) ||
                        originalItems[i].rut.uppercase(Locale.getDefault()).contains(queryString) ||
                        originalItems[i].tipoTrato.uppercase(Locale.getDefault()).contains(queryString) ||
                        originalItems[i].observacion.uppercase(Locale.getDefault()).contains(queryString) ||
                        nombreCompleto.contains(queryString)
                    ) {
                        filteredList.add(originalItems[i])
                    }
                }
                results.count = filteredList.size
                results.values = filteredList
            } else {
                // An empty query returns the source list itself, which restores every entry.
                results.count = originalItems.size
                results.values = originalItems
            }
            return results
        }

        override fun publishResults(query: CharSequence, results: FilterResults) {
            // results.values is either the new filtered list or the filter's own source list, and
            // it becomes the adapter's shown list.
            adapter.setList(results.values as List<LaborEntry>)
            adapter.notifyDataSetChanged()
        }
    }
}
