package app.ui.compose

import android.app.Activity
import android.view.View
import androidx.activity.ComponentActivity
import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.FlowRowScope
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.SideEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.unit.dp
import androidx.core.view.WindowCompat
import app.menu.compose.MenuSection

class SofiaCompose {

    /**
     * Members of a private companion are reachable only from inside SofiaCompose, so these helpers
     * cannot be called from other classes.
     */
    private companion object {

        /**
         * Thin wrapper over ScreenBody. A null color falls back to the theme's background or
         * onBackground there, and a null scrollState leaves the column unscrolled.
         */
        @Composable
        fun Screen(
            floatingActionButton: @Composable (() -> Unit) = {},
            content: @Composable ColumnScope.() -> Unit = {},
            topBar: @Composable (() -> Unit) = {},
            bottomBar: @Composable (() -> Unit) = {},
            snackbarHost: @Composable (() -> Unit) = {},
            modifier: Modifier = Modifier,
            containerColor: Color? = null,
            contentColor: Color? = null,
            scrollState: ScrollState? = null
        ) {
            ScreenBody(
                contentColor = containerColor,
                containerColor = contentColor,
                topBar = topBar,
                bottomBar = bottomBar,
                snackbarHost = snackbarHost,
                floatingActionButton = floatingActionButton,
                modifier = modifier,
                scrollState = scrollState,
                content = content
            )
        }

        @OptIn(ExperimentalLayoutApi::class)
        @Composable
        fun ComposableStringFlowRow(
            content: (@Composable FlowRowScope.() -> Unit)? = null,
            modifier: Modifier = Modifier
        ) {
            // With null content the row stays empty but still applies the modifier, so it still
            // takes part in layout.
            FlowRow(
                modifier = modifier
            ) {
                content?.invoke(this)
            }
        }

        /**
         * Only builds the handler; neither onDismiss nor the back dispatcher is touched until the
         * handler is invoked.
         */
        fun ComposableDismissClick(
            onDismiss: (() -> Unit)?,
            activity: ComponentActivity
        ): () -> Unit = DismissAction(
            onDismiss = onDismiss,
            activity = activity
        )


        /**
         * Each call creates a new instance, and these classes do not override equals, so two calls
         * with the same color never compare equal.
         */
        fun ComposableTopline(color: Color): DrawScope.() -> Unit = DrawBottomLine(color)
        fun ComposableToplineStart(color: Color): DrawScope.() -> Unit = DrawStartLine(color)
        fun ComposableToplineEnd(color: Color): DrawScope.() -> Unit = DrawEndLine(color)

        fun ComposableCloseClick(section: MenuSection): () -> Unit = ControllerCloseAction(section)

        @Composable
        fun SetStatusBarColoring(view: View, color: Color) {
            // A layout preview has no real Activity window, so nothing is changed there.
            if (view.isInEditMode) return
            // SideEffect runs after every successful composition, so the window is set again on
            // each recomposition.
            SideEffect {
                val currentView = view
                // The safe cast turns this into a silent no-op when the view's context is not an
                // Activity, for example a wrapped context.
                val window = (currentView.context as? Activity)?.window
                window?.statusBarColor = color.toArgb()
                // Status bar icons are always set to the dark variant, whatever color is passed.
                window?.let { window ->
                    WindowCompat
                        .getInsetsController(window, currentView)
                        .isAppearanceLightStatusBars = true
                }
            }
        }

        // Applies [modifier] on top of this one only when [condition] holds.
        @Composable
        fun Modifier.conditional(condition: Boolean, modifier: Modifier.() -> Modifier): Modifier =
            if (condition) this.modifier() else this

        private class DismissAction(
            private val onDismiss: (() -> Unit)?,
            private val activity: ComponentActivity
        ) : () -> Unit {
            override fun invoke() {
                // Back navigation runs only when onDismiss is null. A non-null onDismiss returns
                // Unit, which is not null, so the elvis branch is skipped.
                onDismiss?.invoke() ?: activity.onBackPressedDispatcher.onBackPressed()
            }
        }

        /**
         * Reached through conditional, which already skips it when scrollState is null; the elvis
         * return keeps it a no-op if it is called directly. A vertically scrolled column gives its
         * children unbounded height, so they must not hold a nested vertical scroller.
         */
        private class ScreenModifierConditional(
            private val scrollState: ScrollState?
        ) : (Modifier) -> Modifier {
            override fun invoke(value: Modifier): Modifier =
                value.verticalScroll(scrollState ?: return value)
        }

        @Composable
        private fun ScreenBody(
            contentColor: Color?,
            containerColor: Color?,
            topBar: @Composable (() -> Unit),
            bottomBar: @Composable (() -> Unit),
            snackbarHost: @Composable (() -> Unit),
            floatingActionButton: @Composable (() -> Unit),
            modifier: Modifier,
            scrollState: ScrollState?,
            content: @Composable ColumnScope.() -> Unit
        ) {
            // Zero contentWindowInsets means innerPadding reserves only the space of the
            // Scaffold's own slots, not system bars. Content draws under those unless insets are
            // handled elsewhere.
            Scaffold(
                modifier = Modifier.fillMaxWidth(),
                topBar = topBar,
                bottomBar = bottomBar,
                snackbarHost = snackbarHost,
                floatingActionButton = floatingActionButton,
                containerColor = containerColor ?: MaterialTheme.colorScheme.background,
                contentColor = contentColor ?: MaterialTheme.colorScheme.onBackground,
                contentWindowInsets = WindowInsets(0.dp, 0.dp, 0.dp, 0.dp)
            ) { innerPadding ->
                Column(
                    modifier = modifier
                        .padding(innerPadding)
                        .conditional(scrollState != null, ScreenModifierConditional(scrollState)),
                    content = content
                )
            }
        }

        /**
         * Draws along the bottom edge. The stroke is centered on y = height, so half of it lies
         * outside the bounds; at density 2 the 2px stroke leaves 1px visible.
         */
        private class DrawBottomLine(
            private val color: Color
        ) : (DrawScope) -> Unit {
            override fun invoke(value: DrawScope) {
                val strokeWidthPx = with(value) { 1.dp.toPx() }
                val y = value.size.height

                value.drawLine(
                    color = color,
                    start = Offset(0f, y),
                    end = Offset(value.size.width, y),
                    strokeWidth = strokeWidthPx
                )
            }
        }

        /**
         * Draws along the top edge, from x = 0 to the full width, not down a side; half of the
         * stroke falls above y = 0.
         */
        private class DrawStartLine(
            private val color: Color
        ) : (DrawScope) -> Unit {
            override fun invoke(value: DrawScope) {
                val strokeWidthPx = with(value) { 1.dp.toPx() }

                value.drawLine(
                    color = color,
                    start = Offset(0f, 0f),
                    end = Offset(value.size.width, 0f),
                    strokeWidth = strokeWidthPx
                )
            }
        }

        /**
         * Draws down the right edge at x = width. DrawScope coordinates are not mirrored for
         * right-to-left layouts, so it stays on the right; half of the stroke falls outside.
         */
        private class DrawEndLine(
            private val color: Color
        ) : (DrawScope) -> Unit {
            override fun invoke(value: DrawScope) {
                val strokeWidthPx = with(value) { 1.dp.toPx() }
                val x = value.size.width

                value.drawLine(
                    color = color,
                    start = Offset(x, 0f),
                    end = Offset(x, value.size.height),
                    strokeWidth = strokeWidthPx
                )
            }
        }

        private class ControllerCloseAction(
            private val section: MenuSection
        ) : () -> Unit {
            override fun invoke() {
                section.onClick()
            }
        }
    }


}
