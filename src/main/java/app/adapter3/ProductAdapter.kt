package app.adapter3

import android.graphics.Color
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.Filter
import android.widget.Filterable
import androidx.recyclerview.widget.RecyclerView
import app.data.Product2
import app.ui.binding.CardDetailBinding

/**
 * Shows Product2 rows. The list passed in is held directly, not copied, and the click listener may
 * be null.
 */
class ProductAdapter(
    private var items: MutableList<Product2>,
    private var listener: ProductClickListener?
) : RecyclerView.Adapter<RecyclerView.ViewHolder>(), Filterable {

    interface ProductClickListener {
        fun onProductClick(producto: Product2)
    }

    private var cachedFilter: ProductFilter? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = CardDetailBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ProductViewHolder(binding)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as ProductViewHolder).bind(position)
    }

    override fun getItemCount(): Int = items.size

    /**
     * The filter is built once, from the list held at the first call. Later setList calls do not
     * change the list it was given; updateList drops it, and the next search builds one anew.
     */
    override fun getFilter(): Filter {
        if (cachedFilter == null) {
            cachedFilter = ProductFilter(items, this)
        }
        return cachedFilter!!
    }

    inner class ProductViewHolder(val binding: CardDetailBinding) : RecyclerView.ViewHolder(binding.root) {

        // Color original del stock, para restaurarlo al reciclar la vista
        private val defaultStockColors = binding.updatedText.textColors

        fun bind(position: Int) {
            val producto = items[position]

            binding.nameText.text = producto.nombreProducto
            // A blank field and the literal text "null" both show as empty.
            binding.codeText.text = if (producto.categoria.isNotEmpty() && producto.categoria != "null") producto.categoria else ""
            binding.updatedText.text = producto.stock.toString()
            binding.roleText.text = if (producto.ingActivo.isNotEmpty() && producto.ingActivo != "null") producto.ingActivo else ""
            binding.extraText.text = if (producto.unidad.isNotEmpty() && producto.unidad != "null") producto.unidad else ""

            // Destacar en rojo si el stock no supera el mínimo
            if (producto.stock <= producto.stockMin) {
                // Equal counts are highlighted too: stock 5 with stockMin 5 turns red.
                binding.updatedText.setTextColor(Color.RED)
            } else {
                // The captured colors must be restored here, because a recycled holder may still
                // show red from an earlier row.
                binding.updatedText.setTextColor(defaultStockColors)
            }

            binding.cardView.setOnClickListener {
                // With a null listener the click does nothing.
                listener?.onProductClick(producto)
            }
        }
    }

    fun updateList(newItems: MutableList<Product2>) {
        items = newItems
        cachedFilter = null
        notifyDataSetChanged()
    }

    /**
     * Replaces the list without notifying, so the caller must refresh the view.
     */
    fun setList(items: MutableList<Product2>) {
        this.items = items
    }
}
