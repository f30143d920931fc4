/*
 * Shows ControlRoyaBroca records as cards in a RecyclerView and lets the list be narrowed through
 * a Filter. onCreateViewHolder inflates a CardItemBinding6 holder, and onBindViewHolder passes it
 * to bindItem, which fills the texts and wires two click targets to the optional listener.
 * CustomFilter is created once, on demand, from the list held at that moment. Its publishResults
 * writes the result back through setItems and then refreshes every row.
 */
package app.adapter3

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Filter
import android.widget.Filterable
import androidx.recyclerview.widget.RecyclerView
import app.model2.ControlRoyaBroca
import app.model2.EditMode
import app.ui.binding.CardItemBinding6
import java.util.ArrayList
import java.util.Locale

internal class AdaptadorListaRoyaBroca(
    private var items: List<ControlRoyaBroca>,
    private val listener: RoyaBrocaClickListener?
) :
    RecyclerView.Adapter<RecyclerView.ViewHolder?>(), Filterable {
    /**
     * Built on the first getFilter call and never reset here. Later setItems or updateItems calls
     * therefore do not change the list it searches. Outside code can read it but only this class
     * can assign it.
     */
    var customFilter: CustomFilter? = null
        private set

    interface RoyaBrocaClickListener {
        fun onAction(item: ControlRoyaBroca?, mode: EditMode?)
    }

    internal inner class RoyaBrocaViewHolder(val binding: CardItemBinding6) :
        RecyclerView.ViewHolder(binding.getRoot())

    /**
     * The arrow image shows only when status is 0; for any other value it is GONE and takes no
     * space in the card.
     */
    private fun bindItem(holder: RoyaBrocaViewHolder, position: Int) {
        val item: ControlRoyaBroca = items!![position]
        holder.binding.labelText.setText(item.ubicacion.toString())
        holder.binding.tagText.setText(item.nota.toString())
        holder.binding.valueText.setText(item.codigoLote.toString())
        holder.binding.detailText.setText(item.fechaHora.toString())
        holder.binding.footerText.setText(item.porcentajeOjoPollo.toString())
        holder.binding.captionText.setText(item.porcentajeAranero.toString())
        holder.binding.headerText.setText(item.porcentajeBroca.toString())
        if (item.status == 0) {
            holder.binding.arrowImage.setVisibility(View.VISIBLE)
        } else {
            holder.binding.arrowImage.setVisibility(View.GONE)
        }
        /**
         * The card reports detalle and the thumbnail reports editar. With a null listener both
         * taps do nothing. Each bind attaches fresh listeners that capture this position's item,
         * so a recycled holder reports the item it now shows.
         */
        holder.binding.cardView.setOnClickListener { v: View ->
            if (listener != null) {
                listener.onAction(item, EditMode.detalle)
            }
        }
        holder.binding.thumbImage.setOnClickListener { v: View ->
            if (listener != null) {
                listener.onAction(item, EditMode.editar)
            }
        }
    }

    /**
     * Swaps the list without notifying RecyclerView, so the caller must refresh, as publishResults
     * does; updateItems does both steps.
     */
    fun setItems(items: List<ControlRoyaBroca>) {
        this.items = items
    }

    fun updateItems(items: List<ControlRoyaBroca>) {
        this.items = items
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        return items!!.size
    }

    override fun getFilter(): Filter {
        if (customFilter == null) {
            customFilter = CustomFilter(items!!, this)
        }
        return customFilter!!
    }

    internal class CustomFilter(private val filterList: List<ControlRoyaBroca>, private val adapter: AdaptadorListaRoyaBroca) :
        Filter() {
        /**
         * An empty constraint returns the list captured at construction, which restores the full
         * list once a search is cleared.
         */
        override fun performFiltering(constraints: CharSequence): FilterResults {
            val results = FilterResults()
            if (constraints.length > 0) {
                val str = constraints.toString().uppercase(Locale.getDefault())
                val filteredList: MutableList<ControlRoyaBroca> = ArrayList<ControlRoyaBroca>()
                // el recorrido no agrega elementos: con texto de búsqueda el resultado queda vacío
                for (i in filterList.indices) {
                }
                results.count = filteredList.size
                results.values = filteredList
            } else {
                results.count = filterList.size
                results.values = filterList
            }
            return results
        }

        /**
         * Both branches of performFiltering set values, so the cast finds a list. Replacing the
         * list with setItems must come before notifyDataSetChanged so rows rebind against the new
         * data.
         */
        override fun publishResults(constraint: CharSequence, results: FilterResults) {
            adapter.setItems((results.values as List<ControlRoyaBroca>?)!!)
            adapter.notifyDataSetChanged()
        }
    }

    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): RoyaBrocaViewHolder {
        return RoyaBrocaViewHolder(
            CardItemBinding6.inflate(
                LayoutInflater.from(viewGroup.getContext()),
                viewGroup,
                false
            )
        )
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        bindItem(holder as RoyaBrocaViewHolder, position)
    }
}
