/*
 * Renders one tappable card per menu section, in array order, inside a flow row, so cards wrap
 * onto new lines when the width runs out. Each card shows the section's icon above its text, and
 * tapping it calls that section's onClick.
 */
package cl.reset.guillermo.appsofia.vista.gestion.menu

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.menu.compose.MenuSection

class MenuButtons(
    private val buttons: Array<MenuSection>
) {
    @OptIn(ExperimentalLayoutApi::class)
    @Composable
    fun drawButtons(scope: FlowRowScope) {
        val shape = RoundedCornerShape(10.dp)
        // Modifier order matters: the first horizontal padding leaves a gap outside the white
        // rounded background. Clip keeps the click ripple inside the rounded shape. The last
        // vertical padding insets the icon and text within the 95.dp-wide card.
        buttons.forEach { boton ->
            val modifier = Modifier
                .padding(horizontal = 5.dp)
                .background(Color.White, shape)
                .clip(shape)
                .clickable(onClick = { boton.onClick() })
                .width(95.dp)
                .padding(vertical = 10.dp)
            Column(
                modifier = modifier,
                verticalArrangement = Arrangement.spacedBy(5.dp),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                Image(
                    painter = painterResource(boton.icono),
                    contentDescription = boton.texto.lowercase(),
                    modifier = Modifier.size(60.dp)
                )
                Text(
                    text = boton.texto,
                    modifier = Modifier.padding(top = 10.dp),
                    textAlign = TextAlign.Center
                )
            }
        }
    }
}
