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
import app.data.HarvestCrew
import java.util.ArrayList
import java.util.Locale

/*
 * adaptador para la lista de cuadrillas como resultado del buscador. El
 * contexto que lo contiene debe implementar la interface SquadClickListener, a la cual
 * se eleva el evento cuando se hace click sobre uno de los items de la lista.
 *
 */
class SquadAdapter(
    list: List<HarvestCrew?>,
    private val context: Context
) : RecyclerView.Adapter<RecyclerView.ViewHolder?>(), Filterable {
    /**
     * Entries are typed as nullable, but both filtering and binding dereference them with !!, so
     * the list must hold no null entries.
     */
    private var items: List<HarvestCrew?>
    private val listener: SquadClickListener
    /**
     * Built on the first getFilter call and reused, so it searches the list held then; later
     * setItems calls do not change what it searches, and updateItems drops it.
     */
    private var customFilter: CustomFilter? = null

    internal class CustomFilter(private val filterList: List<HarvestCrew?>, private val adapter: SquadAdapter) :
        Filter() {
        override fun performFiltering(constraints: CharSequence): FilterResults {
            val results = FilterResults()
            // Empty text restores the full captured list. Otherwise both sides are uppercased with
            // the default locale, so case is ignored.
            if (constraints.length > 0) {
                val query = constraints.toString().uppercase(Locale.getDefault())
                val filteredList: MutableList<HarvestCrew?> = ArrayList<HarvestCrew?>()
                for (i in filterList.indices) {
                    // The else-if chain adds a squad only once even when memberNames, crewNumber
                    // and foremanName all match.
                    if (filterList[i]!!.memberNames.uppercase(Locale.getDefault())
                            .contains(query)
                    ) {
                        filteredList.add(filterList[i])
                    } else if (filterList[i]!!.crewNumber.uppercase(Locale.getDefault())
                            .contains(query)
                    ) {
                        filteredList.add(filterList[i])
                    } else if (filterList[i]!!.foremanName.uppercase(Locale.getDefault())
                            .contains(query)
                    ) {
                        filteredList.add(filterList[i])
                    }
                }
                results.count = filteredList.size
                results.values = filteredList
            } else {
                results.count = filterList.size
                results.values = filterList
            }
            return results
        }

        override fun publishResults(constraint: CharSequence, results: FilterResults) {
            // Runs on the UI thread. The list is swapped first and then the whole list is redrawn.
            adapter.setItems(results.values as List<HarvestCrew?>)
            adapter.notifyDataSetChanged()
        }
    }

    /*
     * clase que representa cada uno de los items de la lista y que contiene
     * las vistas necesarias.
     *
     */
    class SquadViewHolder     /*
                 * constructor que inicializa las vistas del item.
                 *
                 */
        (v: View) : RecyclerView.ViewHolder(
            v
        ) {
        val nameView: TextView
        val bossView: TextView
        val workerView: TextView
        val cardView: CardView

        init {
            nameView = itemView.findViewById<TextView>(R.id.welnolin)!!
            bossView = itemView.findViewById<TextView>(R.id.jefe)!!
            workerView = itemView.findViewById<TextView>(R.id.trabajador)!!
            cardView = itemView.findViewById<CardView>(R.id.vista)!!
        }
    }

    /*
     * asigna los valores del item a sus vistas y el evento click sobre la
     * tarjeta.
     *
     */
    private fun bindItem(holder: SquadViewHolder, position: Int) {
        val item = items[position]
        // The color is set on every bind so that every reused holder looks the same.
        holder.nameView.setTextColor(context.getColor(R.color.green2))
        holder.bossView.setTextColor(context.getColor(R.color.green2))
        holder.workerView.setTextColor(context.getColor(R.color.green2))
        // nameView shows crewNumber and workerView shows memberNames, not the fields their names
        // suggest.
        holder.nameView.text = item!!.crewNumber
        holder.bossView.text = item.foremanName
        holder.workerView.text = item.memberNames
        // Set again on each bind so the tap reports the squad this holder shows now.
        holder.cardView.setOnClickListener { v ->
            listener.onSquadSelected(item)
        }
    }

    /*
     *  interface para el evento on click sobre un elemento de la lista.
     *
     */
    interface SquadClickListener {
        fun onSquadSelected(item: HarvestCrew)
    }

    /*
     * asigna el valor de la lista de datos del adaptador.
     *
     * @param items lista con los valores para el adaptador.
     *
     */
    fun setItems(items: List<HarvestCrew?>) {
        // This does not notify; the caller must do it, as publishResults does.
        this.items = items
    }

    /*
     * actualiza los valores de la lista y notifica el cambio.
     *
     * @param items lista con los valores a actualizar.
     *
     */
    fun updateItems(items: List<HarvestCrew?>) {
        this.items = items
        customFilter = null
        notifyDataSetChanged()
    }

    /*
     * retorna el filtro de la lista de resultados.
     *
     */
    override fun getFilter(): Filter {
        if (customFilter == null) {
            customFilter = CustomFilter(items, this)
        }
        return customFilter!!
    }

    /*
     * asigna los datos de la posición indicada al item de la lista.
     *
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        bindItem(holder as SquadViewHolder, position)
    }

    /*
     * cantidad de registros en la lista.
     *
     * @return valor entero la cantidad de items en la lista.
     */
    override fun getItemCount(): Int {
        return items.size
    }

    /*
     * inicializa la lista y obtiene el listener desde el contexto, que
     * debe implementar SquadClickListener.
     *
     */
    init {
        this.items = list
        // The context must implement SquadClickListener; otherwise this cast throws ClassCastException when
        // the adapter is created.
        listener = context as SquadClickListener
    }

    /*
     * infla la vista de tipo tarjeta(card view) para cada uno de los items.
     *
     * @return vista tipo item de la lista de resultados para las cuadrillas.
     *
     */
    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // attachToRoot is false because RecyclerView attaches the row itself; the parent is passed
        // only so the layout params resolve.
        val v = LayoutInflater.from(viewGroup.context)
            .inflate(R.layout.squad_item_layout, viewGroup, false)
        return SquadViewHolder(v)
    }
}
