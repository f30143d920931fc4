/*
 * Opens the current ad's link1 through an ACTION_VIEW intent started from app, so the system picks
 * an app able to show that URI.
 */
package cl.reset.guillermo.appsofia.vista.gestion.menu

import android.content.Intent
import android.net.Uri
import androidx.compose.runtime.MutableState
import app.menu.compose.AdItem

internal class OpenAdLinkAction(
    private val app: MenuApp,
    private val state: MutableState<AdItem>,
) {

    operator fun invoke() {
        val url = Uri.parse(state.value.link1)
        url?.let {
            app.startActivity(Intent(Intent.ACTION_VIEW, it))
        }
    }
}
