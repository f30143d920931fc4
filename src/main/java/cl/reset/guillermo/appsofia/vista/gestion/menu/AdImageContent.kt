/*
 * Renders the body of an ad held in a shared MutableState<AdItem>: an optional full-width image, a
 * bold title and a description, inside a column capped at 400dp that scrolls vertically. When that
 * column can scroll, a thin custom thumb is drawn at the top-end corner of the surrounding
 * BoxWithConstraints and slides with the scroll position. Every field is read through state.value,
 * so replacing the AdItem recomposes the content.
 */
package cl.reset.guillermo.appsofia.vista.gestion.menu

import androidx.compose.animation.core.animateDpAsState
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.zIndex
import app.menu.compose.AdItem

internal class AdImageContent(
    private val state: MutableState<AdItem>,
) {

    @Composable
    fun renderContent(scope: BoxWithConstraintsScope) = with(scope) {
        val scrollState = rememberScrollState()
        // Indicador de desplazamiento propio, solo cuando el contenido desborda
        if (scrollState.canScrollForward || scrollState.canScrollBackward) {
            // Thumb length is one tenth of the box's available height in dp; for example, a 600dp
            // box gives a 60dp thumb.
            val thumbHeight = maxHeight.value / 10
            // Maps scroll pixels onto the 400dp track so the thumb ends flush with the bottom.
            // With a 60dp thumb, a value equal to maxValue gives 340dp and halfway gives 170dp.
            // The enclosing check ensures maxValue is above zero, so the division is defined.
            val scrollOffset by animateDpAsState(
                targetValue = (scrollState.value * (400 - thumbHeight) / scrollState.maxValue).dp,
                label = "scrollan"
            )
            // The thumb is declared before the column, so the high zIndex is what keeps it drawn
            // over the scrolling content.
            Box(
                modifier = Modifier
                    .offset(y = scrollOffset)
                    .height(thumbHeight.dp)
                    .width(3.dp)
                    .background(MaterialTheme.colorScheme.primary, RoundedCornerShape(5.dp))
                    .align(Alignment.TopEnd)
                    .zIndex(1000f)
            )
        }
        Column(
            modifier = Modifier
                .heightIn(max = 400.dp)
                .verticalScroll(scrollState)
        ) {
            // Ads without a bitmap show only their text.
            if (state.value.imagenBitmap != null) {
                Image(
                    bitmap = state.value.imagenBitmap!!.asImageBitmap(),
                    contentDescription = "",
                    modifier = Modifier.fillMaxWidth().background(Color.White),
                    contentScale = ContentScale.FillWidth
                )
            }
            Text(
                text = state.value.titulo,
                modifier = Modifier.padding(horizontal = 10.dp, vertical = 15.dp),
                fontWeight = FontWeight(700)
            )
            Text(
                text = state.value.descripcion,
                modifier = Modifier.padding(horizontal = 10.dp).padding(bottom = 10.dp)
            )
        }
    }
}
