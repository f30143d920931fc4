/*
 * Expand listener for the product search item; returning true from both events lets the search
 * field expand and collapse.
 */
package cl.reset.guillermo.appsofia.vista.gestion.bodega.guia_despacho_producto

import android.view.MenuItem
import androidx.core.view.MenuItemCompat

internal class GuiaDespachoMenuListener : MenuItemCompat.OnActionExpandListener {

    override fun onMenuItemActionExpand(item: MenuItem): Boolean {
        return true
    }

    override fun onMenuItemActionCollapse(item: MenuItem): Boolean {
        return true
    }
}
