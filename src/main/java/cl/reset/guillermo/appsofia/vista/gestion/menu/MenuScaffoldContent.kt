/*
 * Draws a padded row that holds a menu icon button and an announcements text button. The icon
 * button runs MenuScaffoldToggleAction on a saveable toggle and renders MenuScaffoldMenuBody with
 * that toggle and sheetVisible, so the body reads the same state the click changes. The
 * announcements button runs MenuScaffoldOpenAction on drawerOpen and panelVisible, and it is
 * enabled only while ads holds a non-empty array. The companion helpers read and write a Boolean
 * state outside composition.
 */
package cl.reset.guillermo.appsofia.vista.gestion.menu

import android.content.Context
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.Column
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.menu.compose.AdItem
import app.menu.compose.MenuAppComposables
import cl.reset.guillermo.appsofia.R

internal class MenuScaffoldContent(
    private val drawerOpen: MutableState<Boolean>,
    private val panelVisible: MutableState<Boolean>,
    private val sheetVisible: MutableState<Boolean>,
    private val app: MenuApp,
    private val context: Context,
    private val ads: State<Array<AdItem>?>
) {
    companion object {
        @JvmStatic
        fun getToggleState(state: MutableState<Boolean>): Boolean = state.value

        @JvmStatic
        fun setToggleState(state: MutableState<Boolean>, value: Boolean) {
            state.value = value
        }
    }
    @androidx.compose.runtime.Composable
    fun drawContent() {
        // Only as wide as its icons: it sits in MenuApp's top-bar row beside the farm name's
        // weight(1f) Text, which gets the width that is left.
        Row(
            Modifier
                .padding(start = 10.dp, top = 10.dp)
        ) {
            // rememberSaveable keeps the toggle through configuration changes such as rotation; it
            // starts at false through FalseStateFactory.
            val toggle = rememberSaveable { FalseStateFactory() }

            // The click action is remembered for each toggle, so recomposition reuses the same
            // action object.
            IconButton(
                onClick = remember(toggle) { MenuScaffoldToggleAction(toggle) },
                content = {
                    MenuScaffoldMenuBody(toggle, sheetVisible, app, context)
                }
            )

            // Rebuilt only when either state object changes identity.
            val dismiss = remember(drawerOpen, panelVisible) {
                MenuScaffoldOpenAction(drawerOpen, panelVisible)
            }
            // Reading ads.value here subscribes this composable, so a newly delivered array
            // re-decides whether the button is enabled; null and empty arrays both disable it.
            val banners = ads.value
            // Only enabled when there is at least one item to show
            val hasBanners = banners != null && banners.isNotEmpty()

            // Its word reads in the bar's text colour, and in a lighter grey while there is nothing to show.
            TextButton(onClick = dismiss, enabled = hasBanners, colors = ButtonDefaults.textButtonColors(
                contentColor = MaterialTheme.colorScheme.onSurface, disabledContentColor = MaterialTheme.colorScheme.outline)) {
                // Icon stacked above its label, both centred.
                Column(horizontalAlignment = Alignment.CenterHorizontally) {
                    MenuAppComposables.anuncioIconLambda()
                    Text(stringResource(R.string.words2_anuncios), style = MaterialTheme.typography.labelSmall)
                }
            }
        }
    }
}
