/*
 * Shows one ad at a time from a shared list, with the counter state as the current page index.
 * Each composition reads the ad at that index into a remembered state and renders its image. It
 * then lays out a bottom row whose link and image buttons appear only when the ad has a non-empty
 * link or image. A previous button appears only past the first page, and a next button always
 * appears, fed a derived last-page flag.
 */
package cl.reset.guillermo.appsofia.vista.gestion.menu

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.menu.compose.AdItem
import app.menu.compose.MenuAppComposables
import styling.ModalSurface

class AdModal(
    private val counter: MutableState<Int>,
    private val items: MutableState<List<AdItem>>,
    private val lookup: (Int) -> Unit,
    private val index: Int,
    private val app: MenuApp
) {

    /**
     * Helpers that return a state's current value; the private ones are also called inside
     * drawContent.
     */
    companion object {
        fun getAction(state: MutableState<AdItem>): AdItem =
            unwrapAction(state)
        private fun unwrapAction(state: MutableState<AdItem>): AdItem =
            state.value

        fun isLastPage(flag: State<Boolean>): Boolean =
            unwrapFlag(flag)
        private fun unwrapFlag(flag: State<Boolean>): Boolean =
            flag.value
    }

    @Composable
    fun drawContent(
        scope: ColumnScope
    ) {
        // The shown ad is re-read from the list whenever the page index changes
        val item = remember(counter.value) {
            // counter.value must be a valid index into items.value, so an empty list or an
            // out-of-range counter throws here.
            mutableStateOf(items.value[counter.value])
        }

        // propagateMinConstraints passes the incoming minimum size on to the image content.
        BoxWithConstraints(propagateMinConstraints = true) {
            AdImageContent(item).renderContent(this)
        }

        val isLastPage = remember {
            // No remember key is needed, since derivedStateOf tracks its reads of counter and
            // items and recomputes when either changes; with 3 ads it is true only when counter is
            // 2.
            derivedStateOf { counter.value == items.value.size - 1 }
        }
        // The same value pads the row and separates the previous button from the next button.
        val padding = 10
        val modifier = ModalSurface.body(Modifier, MaterialTheme.colorScheme.onPrimary)
            .fillMaxWidth()
            .padding(padding.dp)

        Row(modifier = modifier, horizontalArrangement = Arrangement.End) {
            Column(modifier = Modifier.weight(1f)) {
                if (!unwrapAction(item).link.isNullOrEmpty()) {
                    TextButton(
                        onClick = OpenAdLinkAction(app, item),
                        content = MenuAppComposables.verMasLinkLambda
                    )
                }
                if (!unwrapAction(item).image.isNullOrEmpty()) {
                    TextButton(
                        onClick = OpenAdImageAction(app, item),
                        content = MenuAppComposables.verMasTextButtonLambda
                    )
                }
            }
            // Hidden on the first page (counter 0), so this view offers no way back from index 0.
            if (counter.value > 0) {
                IconButton(
                    onClick = remember(counter) { DecrementCounterAction(counter) },
                    modifier = Modifier.padding(end = padding.dp),
                    content = MenuAppComposables.anteriorIconLambda
                )
            }
            Button(
                onClick = remember(isLastPage, lookup, counter) {
                    IncrementCounterAction(lookup, isLastPage, counter)
                },
                content = { NextButtonContent(isLastPage).renderContent(this) }
            )
        }
    }
}
