/*
 * Lets the tray history search item expand and collapse, since both action-expand callbacks return
 * true and never block either change.
 */
package cl.reset.guillermo.appsofia.vista.gestion.telvorix.historial_telvorix_badejas_peso_detalle

import android.view.MenuItem
import androidx.core.view.MenuItemCompat

class TrayMenuExpandListener : MenuItemCompat.OnActionExpandListener {
    override fun onMenuItemActionExpand(item: MenuItem): Boolean {
        return true
    }

    override fun onMenuItemActionCollapse(item: MenuItem): Boolean {
        return true
    }
}
