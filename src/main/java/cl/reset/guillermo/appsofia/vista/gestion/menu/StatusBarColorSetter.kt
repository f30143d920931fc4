/*
 * Paints the hosting activity's status bar in the given colour and asks for dark status-bar icons,
 * so they read on a light colour.
 */
package cl.reset.guillermo.appsofia.vista.gestion.menu

import android.app.Activity
import android.view.View
import android.view.Window
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb
import androidx.core.view.WindowCompat

internal class StatusBarColorSetter(
    private val view: View,
    private val color: Color
) : () -> Unit {
    fun applyStatusBarColor() {
        val ctx = view.context
        // When the view's context is not an Activity, window stays null and both steps are
        // skipped.
        val activity = ctx as? Activity
        val window: Window? = activity?.window
        window?.statusBarColor = color.toArgb()
        window?.let { w ->
            WindowCompat.getInsetsController(w, view).apply {
                isAppearanceLightStatusBars = true
            }
        }
    }
    override fun invoke() = applyStatusBarColor()
}
