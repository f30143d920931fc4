package modifiers

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color

/** Modifiers the menu's modals share (missing from the tree, written from their callers). */
object AppModifiers {
    /** A full-width strip on the given colour, as the ad modal's title row uses it. */
    fun Modifier.coloredBackground(color: Color): Modifier = this.fillMaxWidth().background(color)
}
