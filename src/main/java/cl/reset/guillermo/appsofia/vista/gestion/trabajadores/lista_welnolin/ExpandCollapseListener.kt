package cl.reset.guillermo.appsofia.vista.gestion.trabajadores.lista_welnolin

import android.view.MenuItem
import androidx.core.view.MenuItemCompat

class ExpandCollapseListener internal constructor() : MenuItemCompat.OnActionExpandListener {
    override fun onMenuItemActionExpand(item: MenuItem): Boolean {
        // Returning true from both callbacks lets the search view expand and collapse; false would
        // block either.
        return true // Return true to expand action view
    }

    override fun onMenuItemActionCollapse(item: MenuItem): Boolean {
        return true // Return true to collapse action view
    }
}
