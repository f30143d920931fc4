/*
 * Shows a header row that toggles between collapsed and expanded, and reveals the caller's body
 * below it with an animation while expanded. ExpansionPanel owns the expanded flag and passes a
 * toggling lambda to ExpansionPanelButton, which draws the header as a surface-coloured button
 * with a bottom divider. Theme colours are read during composition and captured by the draw
 * lambda.
 */
@file:JvmName("SofiaExpansionPanel")

package ui.form

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.expandVertically
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.KeyboardArrowDown
import androidx.compose.material.icons.filled.KeyboardArrowUp
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.LocalContentColor
import androidx.compose.material3.LocalTextStyle
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextFieldDefaults
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.role
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp

/**
 * A panel whose header button flips an expanded flag; the body below the header shows only while
 * it is expanded.
 */
@Composable
fun ExpansionPanel(
    label: String,
    expandedDefault: Boolean = false,
    contentPadding: PaddingValues = PaddingValues(top = 10.dp),
    content: @Composable () -> Unit
) {
    // A new expandedDefault replaces any value the header toggle had set.
    val expandedState = remember(expandedDefault) { mutableStateOf(expandedDefault) }
    Column {
        // Each click inverts the remembered flag, and recomposition then swaps the arrow and shows
        // or hides the body.
        ExpansionPanelButton(onClick = { expandedState.value = !expandedState.value }, modifier = Modifier.fillMaxWidth()) {
            // The weight(1f) label takes all free width, so the arrow sits at the right end.
            Text(label, Modifier.weight(1f))
            // The down arrow shows while collapsed and the up arrow while expanded; a null
            // description leaves the icon unlabelled for accessibility.
            Icon(if (!expandedState.value) Icons.Filled.KeyboardArrowDown else Icons.Filled.KeyboardArrowUp, null)
        }
        // The body grows downward from a height of 0 under the header; the default exit transition
        // is kept.
        AnimatedVisibility(expandedState.value, enter = expandVertically(expandFrom = Alignment.Top) { 0 }) {
            // Padding comes after background, so the surface colour also fills the padded area.
            Column(Modifier.fillMaxWidth().background(MaterialTheme.colorScheme.surface).padding(contentPadding)) {
                content()
            }
        }
    }
}

/** The header of ExpansionPanel: a surface-coloured button row with a line along its bottom. */
@Composable
fun ExpansionPanelButton(
    onClick: () -> Unit,
    enabled: Boolean = true,
    modifier: Modifier = Modifier,
    content: @Composable RowScope.() -> Unit
) {
    val contentColor = MaterialTheme.colorScheme.onSurface
    // Both colours are read here, in composition, because the drawBehind lambda runs in the draw
    // phase, where MaterialTheme cannot be read.
    val lineColor = MaterialTheme.colorScheme.outlineVariant
    Surface(
        onClick = { onClick() },
        modifier = modifier.semantics { role = Role.Button },
        enabled = enabled,
        color = MaterialTheme.colorScheme.surface,
        contentColor = contentColor
    ) {
        // Text in the row uses the onSurface colour and labelLarge merged over the surrounding
        // text style.
        CompositionLocalProvider(
            LocalContentColor provides contentColor,
            LocalTextStyle provides LocalTextStyle.current.merge(MaterialTheme.typography.labelLarge)
        ) {
            // drawBehind comes before padding, so the line spans the full row rather than the
            // padded interior.
            Row(
                Modifier
                    .defaultMinSize(ButtonDefaults.MinWidth, ButtonDefaults.MinHeight)
                    .drawBehind {
                        // A one-dp line along the bottom edge.
                        val bottom = size.height
                        // The stroke is centred on the bottom edge, and 1 * density turns one dp
                        // into pixels, for example 3 px at density 3.
                        drawLine(lineColor, Offset(0f, bottom), Offset(size.width, bottom), 1 * density)
                    }
                    .padding(OutlinedTextFieldDefaults.contentPadding()),
                verticalAlignment = Alignment.CenterVertically,
                content = content
            )
        }
    }
}
