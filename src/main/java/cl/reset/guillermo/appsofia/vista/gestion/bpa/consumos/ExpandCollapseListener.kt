/*
 * Lets the search action view expand and collapse without interference, since both callbacks
 * always return true.
 */
package cl.reset.guillermo.appsofia.vista.gestion.bpa.consumos

import android.view.MenuItem
import androidx.core.view.MenuItemCompat

class ExpandCollapseListener : MenuItemCompat.OnActionExpandListener {
    override fun onMenuItemActionExpand(item: MenuItem): Boolean {
        return true
    }

    override fun onMenuItemActionCollapse(item: MenuItem): Boolean {
        return true
    }
}
