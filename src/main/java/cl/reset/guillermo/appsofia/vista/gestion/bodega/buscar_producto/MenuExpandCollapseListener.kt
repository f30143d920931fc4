/*
 * Lets the search menu item expand and collapse; both callbacks return true, allowing each change.
 */
package cl.reset.guillermo.appsofia.vista.gestion.bodega.buscar_producto

import android.view.MenuItem
import androidx.core.view.MenuItemCompat

internal class MenuExpandCollapseListener : MenuItemCompat.OnActionExpandListener {

    override fun onMenuItemActionCollapse(item: MenuItem): Boolean {
        // Returning false would keep the search field expanded.
        return true
    }

    override fun onMenuItemActionExpand(item: MenuItem): Boolean {
        return true
    }
}
