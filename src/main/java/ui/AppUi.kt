package ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

import app.ui.compose.SofiaCompose

/**
 * Screen frame and card style of the application-order lists (missing from the tree: written from
 * its caller, STA.ordenes.ListaOrdenSTA): a top bar with the title and the navigation slot over the
 * content, inside the app's Compose screen.
 */
object AppUi {

    @OptIn(ExperimentalMaterial3Api::class)
    @Composable
    fun Screen(
        title: @Composable () -> Unit,
        navigationIcon: @Composable () -> Unit = {},
        content: @Composable () -> Unit
    ) {
        SofiaCompose.Screen(
            topBar = { TopAppBar(title = title, navigationIcon = navigationIcon) }
        ) { padding ->
            Box(modifier = Modifier.padding(padding)) {
                content()
            }
        }
    }

    /** A list card: a small outer margin and the colour behind rounded corners. */
    fun Modifier.cardBackground(color: Color): Modifier =
        this.padding(horizontal = 8.dp, vertical = 4.dp)
            .background(color, RoundedCornerShape(8.dp))
}

/** Appends [modifier] only when [condition] holds. */
fun Modifier.thenIf(condition: Boolean, modifier: Modifier): Modifier =
    if (condition) this.then(modifier) else this
