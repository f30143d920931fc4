/*
 * Draws the menu top-bar row with the layout direction forced to right-to-left, and passes every
 * state and dependency straight through to MenuScaffoldContent.
 */
package cl.reset.guillermo.appsofia.vista.gestion.menu

import android.content.Context
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.unit.LayoutDirection
import app.menu.compose.AdItem

internal class MenuRtlContent(
    private val drawerOpen: MutableState<Boolean>,
    private val panelVisible: MutableState<Boolean>,
    private val sheetVisible: MutableState<Boolean>,
    private val app: MenuApp,
    private val context: Context,
    private val ads: State<Array<AdItem>?>
) {
    @androidx.compose.runtime.Composable
    fun content() {
        // Everything inside, including the order of the Row's buttons, lays out from the right,
        // whatever the device locale says.
        CompositionLocalProvider(LocalLayoutDirection provides LayoutDirection.Rtl) {
            MenuScaffoldContent(drawerOpen, panelVisible, sheetVisible, app, context, ads).drawContent()
        }
    }
}
