/*
 * Filters a list of Product2 for a ProductAdapter search. performFiltering matches the query
 * against category, product name and active ingredient. publishResults hands the resulting list to
 * the adapter through setList and refreshes it.
 */
package app.adapter3

import android.widget.Filter
import app.data.Product2
import java.util.Locale

class ProductFilter(
    private val filterList: List<Product2>,
    private val adapter: ProductAdapter
) : Filter() {

    override fun performFiltering(constraints: CharSequence): FilterResults {
        val results = FilterResults()
        if (constraints.isNotEmpty()) {
            val upperStr = constraints.toString().uppercase(Locale.getDefault())
            val filteredList = mutableListOf<Product2>()

            // Matching is a case-insensitive substring test: "ure" becomes "URE" and matches a
            // name "Urea" read as "UREA". The when stops at the first matching field, so each
            // product is added at most once.
            filterList.indices.forEach { i ->
                when {
                    filterList[i].categoria.uppercase(Locale.getDefault())
                        .contains(upperStr) -> filteredList.add(filterList[i])

                    filterList[i].nombreProducto.uppercase(Locale.getDefault())
                        .contains(upperStr) -> filteredList.add(filterList[i])

                    filterList[i].ingActivo.uppercase(Locale.getDefault())
                        .contains(upperStr) -> filteredList.add(filterList[i])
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

    /**
     * Any exception from the cast or from setList is swallowed; notifyDataSetChanged still runs,
     * so the adapter then redraws whatever list it already held.
     */
    override fun publishResults(constraint: CharSequence, results: FilterResults) {
        try {
            @Suppress("UNCHECKED_CAST")
            adapter.setList(results.values as MutableList<Product2>)
        } catch (e: Exception) {
        }
        adapter.notifyDataSetChanged()
    }
}
