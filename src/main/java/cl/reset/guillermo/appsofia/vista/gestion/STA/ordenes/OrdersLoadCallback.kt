/*
 * Turns a loaded treatment into the product dropdown's options. The treatment is always stored.
 * When its extra text is a comma list of integers, those ids pick the options; otherwise the
 * default options are used. A missing treatment or blank extra empties the dropdown.
 */
package cl.reset.guillermo.appsofia.vista.gestion.STA.ordenes

import androidx.compose.runtime.MutableState
import app.data.Product2
import app.data.CatalogItem
import app.sofia.data.LookupQueries

internal class OrdersLoadCallback(
    private val state: MutableState<Product2?>,
    private val dropdown: MutableState<*>
) {

    fun onOrdersLoaded(key: String, treatment: Any?) {
        val list = treatment as? Product2
        ProductoFormContent.setTratamiento(state, list)

        if (list != null && !list.getExtra().isNullOrBlank()) {
            val value: Map<String, CatalogItem>
            val ids = list.getExtra()?.split(",")
            // For example, "3,7" passes and is queried as is, while "3,x" or "3,,7" falls back
            // because a non-numeric or empty piece parses to null.
            if (ids != null && ids.all { it.toIntOrNull() != null }) {
                val extra = list.getExtra() ?: "0"
                val plans = LookupQueries().options(extra)
                // Labels and values pair by position, so labels [A, B] with values [x, y] give
                // {A=x, B=y}.
                value = plans.getLabels().associateWith { plans.getValues()[plans.getLabels().indexOf(it)] }
            } else {
                // Extra ids are not all numeric: fall back to the default options
                val fallback = LookupQueries().options(null)
                value = fallback.getLabels().associateWith { fallback.getValues()[fallback.getLabels().indexOf(it)] }
            }
            ProductoFormContent.getProductoOptions(dropdown).value = value
            return
        }

        ProductoFormContent.getProductoOptions(dropdown).value = emptyMap()
    }
}
