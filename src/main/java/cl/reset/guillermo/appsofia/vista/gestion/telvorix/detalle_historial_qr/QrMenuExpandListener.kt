/*
 * Lets the QR history search item expand and collapse: both action-expand callbacks return true,
 * so neither change is blocked.
 */
package cl.reset.guillermo.appsofia.vista.gestion.telvorix.detalle_historial_qr

import android.view.MenuItem
import androidx.core.view.MenuItemCompat

class QrMenuExpandListener : MenuItemCompat.OnActionExpandListener {
    override fun onMenuItemActionExpand(item: MenuItem): Boolean {
        return true
    }

    override fun onMenuItemActionCollapse(item: MenuItem): Boolean {
        return true
    }
}
