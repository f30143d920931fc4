/*
 * Holds reusable Jetpack Compose building blocks in the companion object of an abstract class, so
 * callers reach them through the class name without creating an instance. Public composables wrap
 * a dialog, a list with an optional empty state, a themed Scaffold, a top bar, a round icon
 * button, a section menu and status-bar coloring. Modifier extensions add edge borders and
 * conditional styling. Private helpers support a second Scaffold layout, where ScreenBody applies
 * inner padding and optional scrolling. Small function classes hold drawing and click actions as
 * reusable objects.
 */
package app.ui.compose

import android.app.Activity
import android.view.View
import androidx.activity.ComponentActivity
import androidx.compose.foundation.Image
import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.FlowRowScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.LocalContentColor
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import androidx.compose.ui.zIndex
import androidx.core.view.WindowCompat
import app.menu.compose.MenuSection
import app.ui.modal.ModalHeaderConfig
import cl.reset.guillermo.appsofia.R

/**
 * Every member shown sits in the companion object, so nothing here depends on subclass state.
 */
abstract class SofiaCompose {

    companion object {

        /* ---------------------------------
           MODAL
           Titulo opcional + contenido
        --------------------------------- */
        @Composable
        fun Modal(
            visible: Boolean,
            onDismiss: () -> Unit,
            title: (@Composable () -> Unit)? = null,
            header: ModalHeaderConfig? = null,
            dismissOnBack: Boolean = true,
            dismissOnClickOutside: Boolean = false,
            content: @Composable ColumnScope.() -> Unit
        ) {
            // Returning before Dialog means nothing is composed while hidden. The dialog window is
            // removed when visible turns false and is built again, with fresh remembered state,
            // when it turns true.
            if (!visible) return

            // dismissOnBack and dismissOnClickOutside go to the dialog window. The header row (or
            // the title, which replaces it) is drawn by ModalSlideContent/ModalCardContent.
            Dialog(
                onDismissRequest = { onDismiss() },
                properties = DialogProperties(
                    dismissOnBackPress = dismissOnBack,
                    dismissOnClickOutside = dismissOnClickOutside
                )
            ) {
                // The arguments are positional, so their order must match the ModalSlideContent
                // constructor: two true flags, header, content, title, another true flag, then
                // onDismiss. renderContent() draws the result inside the dialog window.
                ModalSlideContent(true, true, header, content, title, true, onDismiss).renderContent()
            }
        }

        /* ---------------------------------
           LISTA CON CONTENIDO VACIO OPCIONAL
        --------------------------------- */
        @Composable
        fun ListData(
            list: List<ItemInfoMenuRegistroData>,
            modifier: Modifier=Modifier,
            emptyContent: (@Composable () -> Unit)?=null,
            item: @Composable LazyItemScope.(ItemInfoMenuRegistroData)->Unit){
            // The empty slot is used only when the list is empty and emptyContent is also given.
            // An empty list with no emptyContent still builds a LazyColumn, which then shows no
            // rows.
            if(list.isEmpty() && emptyContent!=null){

                emptyContent()

            }else{

                LazyColumn (modifier=modifier){

                        // Items carry no key, so rows are tracked by position and any state
                        // remembered in a row stays with its index rather than with its data item.
                        items(list) {

                            item(it)

                        }
                    }
            }
        }

        /**
         * A plain name/value pair that ListData passes to the caller's item lambda. As a data
         * class it compares by both fields.
         */
        data class ItemInfoMenuRegistroData(
            val name:String,
            val value:String)

        /* ---------------------------------
           SCREEN CON SLOTS
           Envuelto en el theme de la app
        --------------------------------- */
        @Composable
        fun Screen(
            topBar: @Composable () -> Unit = {},
            bottomBar: @Composable () -> Unit = {},
            floatingAction: @Composable () -> Unit = {},
            background: @Composable () -> Unit = {},
            modifier: Modifier = Modifier,

            topColor: Color? = null,
            bottomColor: Color? = null,

            fabShape: androidx.compose.ui.graphics.Shape? = null,

            content: @Composable (PaddingValues) -> Unit
        ) {

            // MainSofiaTheme is called with its defaults, so every Screen gets the light,
            // non-dynamic scheme and dark status-bar icons.
            MainSofiaTheme {
                Scaffold(
                    modifier = modifier,
                    topBar = { Box(Modifier.background(topColor ?: Color.Transparent)) { topBar() } },
                    bottomBar = { Box(Modifier.background(bottomColor ?: Color.Transparent)) { bottomBar() } },
                    floatingActionButton = {
                        Box(if (fabShape != null) Modifier.clip(fabShape) else Modifier) { floatingAction() }
                    },
                    content = { padding ->
                        Box(Modifier.fillMaxSize()) {
                            // background is composed before content in the same full-size Box, so
                            // content draws on top of it. The Scaffold padding goes only to
                            // content and is never applied here. content must pad itself to stay
                            // clear of the bars, while background fills the whole area.
                            background()
                            content(padding)
                        }
                    }
                )
            }
        }

        /* ---------------------------------
           TOPBAR
           Boton volver + titulo + acciones
        --------------------------------- */
        @OptIn(ExperimentalLayoutApi::class)
        @Composable
        fun TopbarDefault(
            component: ComponentActivity,
            onBack:(()->Unit)?=null,
            onAction:(@Composable FlowRowScope.()->Unit)?=null,
            title:String=component.title.toString(),
            modifier:Modifier=Modifier
        ){
            // The padding comes before fillMaxWidth, so the row still spans the full width while
            // its children sit 20dp in from each side, 5dp from the top and 10dp from the bottom.
            Row(
                modifier=modifier
                    .padding(horizontal=20.dp)
                    .padding(
                        top=5.dp,
                        bottom=10.dp
                    )
                    .fillMaxWidth(),
                verticalAlignment=Alignment.CenterVertically
            ){
                IconButton(
                    onClick={
                        if(onBack!=null) onBack() else component.finish()
                    },
                    modifier=Modifier.padding(end=10.dp)
                ){
                    Icon(
                        imageVector=Icons.Filled.ArrowBack,
                        contentDescription=null
                    )
                }

                // weight(1f) gives the title all the width left after the button and the action
                // row. A long title wraps to two lines and then ends in an ellipsis instead of
                // pushing the actions aside.
                Text(
                    text=title,
                    modifier=Modifier
                        .weight(1f)
                        .padding(top=5.dp),
                    fontWeight=FontWeight(700),
                    overflow=TextOverflow.Ellipsis,
                    maxLines=2,
                    style=MaterialTheme.typography.titleLarge
                )

                FlowRow(
                    horizontalArrangement=Arrangement.End
                ){
                    // A null onAction leaves an empty FlowRow. Actions are right-aligned and wrap
                    // onto a new line when they do not fit.
                    onAction?.invoke(this)
                }
            }
        }

        /* ---------------------------------
           BORDER EXTENSIONS
        --------------------------------- */
        fun Modifier.borderBottom(
            color: Color,
            enabled: Boolean = true
        ): Modifier = if (enabled) {
            // drawBehind paints the line beneath the element's own content. The 1dp stroke is
            // centred on the bottom edge, so half of it falls outside the layout bounds. With
            // enabled false the receiver comes back unchanged and no draw pass is added.
            drawBehind { drawBottomLine(color) }
        } else this

        fun Modifier.borderRight(
            color: Color,
            enabled: Boolean = true
        ): Modifier = if (enabled) {
            // The line is drawn at x = width from top to bottom. It is always the right edge,
            // whatever the layout direction.
            drawBehind { drawEndLine(color) }
        } else this

        fun Modifier.borderTop(
            color: Color,
            enabled: Boolean = true
        ): Modifier = if (enabled) {
            // The line runs along y = 0, the top edge, through drawStartLine.
            drawBehind { drawStartLine(color) }
        } else this

        private fun DrawScope.drawBottomLine(color: Color) {
            // toPx converts with the DrawScope's density. On a screen with density 3.0 the line is
            // 3px thick.
            drawLine(
                color = color,
                start = Offset(0f, size.height),
                end = Offset(size.width, size.height),
                strokeWidth = 1.dp.toPx()
            )
        }

        private fun DrawScope.drawEndLine(color: Color) {
            drawLine(
                color = color,
                start = Offset(size.width, 0f),
                end = Offset(size.width, size.height),
                strokeWidth = 1.dp.toPx()
            )
        }

        private fun DrawScope.drawStartLine(color: Color) {
            drawLine(
                color = color,
                start = Offset(0f, 0f),
                end = Offset(size.width, 0f),
                strokeWidth = 1.dp.toPx()
            )
        }

        /* ---------------------------------
           CONDITIONAL STYLE BUILDER
        --------------------------------- */
        @Composable
        fun Modifier.conditional(
            condition: Boolean,
            modifier: @Composable Modifier.() -> Modifier
        ): Modifier = if (condition) {
            // The lambda is applied to a fresh Modifier, not to this, and the result is appended
            // with then, so everything earlier in the chain is kept. A disabled IconButtonSized,
            // for example, appends alpha(0.5f) after its clickable.
            then(modifier(Modifier))
        } else this

        /* ---------------------------------
           ICON BUTTON CON TAMAÑO
        --------------------------------- */
        @Composable
        fun IconButtonSized(
            onClick: () -> Unit,
            enabled: Boolean = true,
            interactionSource: MutableInteractionSource = remember { MutableInteractionSource() },
            modifier: Modifier = Modifier,
            size: Dp = 50.dp,
            content: @Composable () -> Unit
        ) {
            // Order matters here. size fixes the box at size×size. The clip uses a corner radius
            // equal to the full side, so the corners are rounded as far as the box allows. Because
            // the clip comes before background and clickable, the fill and the unbounded ripple of
            // radius size are both drawn inside that rounded clip.
            Box(
                modifier = modifier
                    .size(size)
                    .clip(RoundedCornerShape(size))
                    .background(if(enabled) MaterialTheme.colorScheme.primary else Color.Transparent)
                    .clickable(
                        interactionSource = interactionSource,
                        indication = ripple(bounded = false, radius = size),
                        enabled = enabled,
                        role = Role.Button,
                        onClick = onClick
                    )
                    .conditional(!enabled) { alpha(0.5f) },
                contentAlignment = Alignment.Center
            ) {
                // Color del contenido segun estado habilitado
                val contentColor = if (enabled) {
                    // When enabled, the content color pairs with the primary fill painted by
                    // background above.
                    MaterialTheme.colorScheme.onPrimary
                } else {
                    // copy replaces the alpha outright, so the inherited color gets alpha 0.3.
                    // Under the box's 0.5 layer alpha, a disabled icon ends up at about 0.15
                    // opacity (0.5 × 0.3).
                    LocalContentColor.current.copy(alpha = 0.3f)
                }
                // Anything inside that reads LocalContentColor, such as an Icon or a Text without
                // its own color, picks up this color automatically.
                CompositionLocalProvider(LocalContentColor provides contentColor, content = content)
            }
        }

        /* ---------------------------------
           MENÚ SECCIONES
        --------------------------------- */
        @Composable
        fun menuSecciones(
            secciones: Array<MenuSection>
        ) {
            // The column scrolls with its own remembered state. Like any verticalScroll, it must
            // not sit inside another vertically scrolling parent that gives it unbounded height.
            Column(
                modifier = Modifier
                    .verticalScroll(rememberScrollState())
            ) {
                secciones.forEach { seccion ->

                    MaterialTheme.colorScheme.outline

                    val offset = remember {
                        mutableStateOf(Offset(0f, 0f))
                    }

                    // The Box stacks the optional label and the clickable row, both anchored at
                    // the top start.
                    Box {

                        // A section whose texto is empty gets no label, only the row.
                        if (seccion.texto.isNotEmpty()) {
                            // The label's modifiers build a chip. The outer 15dp/10dp padding
                            // positions it, background paints the rounded secondaryContainer
                            // shape, and the inner 15dp horizontal padding spaces the text inside
                            // it. zIndex 200 keeps the chip above the Row, which would otherwise
                            // draw over it as the later child.
                            Text(
                                seccion.texto,
                                modifier = Modifier
                                    .padding(horizontal = 15.dp, vertical = 10.dp)
                                    .background(
                                        MaterialTheme.colorScheme.secondaryContainer,
                                        RoundedCornerShape(20.dp)
                                    )
                                    .zIndex(200f)
                                    .padding(horizontal = 15.dp, vertical = 0.dp),
                                color = MaterialTheme.colorScheme.onSecondaryContainer,
                                fontWeight = FontWeight(500),
                                style = MaterialTheme.typography.titleMedium
                            )
                        }

                        // clickable comes before borderBottom and padding, so the whole padded
                        // row, including its 25dp of space above and below, reacts to taps and
                        // shows the ripple.
                        Row(
                            modifier = Modifier
                                .fillMaxWidth()
                                .clickable {
                                    seccion.onClick()
                                }
                                .borderBottom(MaterialTheme.colorScheme.outline)
                                .padding(horizontal = 20.dp, vertical = 25.dp),
                            verticalAlignment = Alignment.CenterVertically
                        ) {

                            // The image box is 80×50dp, but its 30dp end padding sits inside that
                            // size, which leaves 50×50dp for the drawable. bandera also serves as
                            // the accessibility description.
                            Image(
                                painter = painterResource(seccion.icono),
                                contentDescription = seccion.bandera,
                                modifier = Modifier
                                    .size(80.dp, 50.dp)
                                    .padding(end = 30.dp)
                            )

                            // Kotlin's uppercase() is locale-invariant, so the label's casing does
                            // not depend on the device language.
                            Text(
                                seccion.bandera.uppercase(),
                                fontSize = 18.sp,
                                fontWeight = FontWeight(750)
                            )
                        }
                    }
                }
            }
        }

        /* ---------------------------------
           STATUS BAR COLOR SIDE EFFECT
        --------------------------------- */
        @Composable
        fun statusColor(color: Color = MaterialTheme.colorScheme.background) {

            // The default color comes from whatever MaterialTheme is in scope at the call, so the
            // call must be inside the app theme to get app colors.
            val view = LocalView.current

            // isInEditMode is true in layout previews, where there is no Activity window to
            // change.
            if (!view.isInEditMode) {
                // SideEffect runs after every successful composition, so the color is set again
                // whenever the color argument changes. The cast requires the view's context to be
                // an Activity itself, or it throws.
                SideEffect {
                    val window = (view.context as Activity).window
                    window.statusBarColor = color.toArgb()
                }
            }
        }

        /* ---------------------------------
           MENSAJE LISTA VACIA CON IMAGEN
        --------------------------------- */
        @Composable
        fun whiteListMessage(
            imageRes: Int = R.drawable.lluvia
        ) {
            // alpha(0.3f) fades the image and both texts together. fillMaxSize with centred
            // arrangement and alignment places the message in the middle of the available area.
            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .alpha(0.3f),
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // Icon tints the drawable with the current content color, so the image shows as a
                // single-color shape rather than in its own colors.
                Icon(
                    painter = painterResource(imageRes),
                    contentDescription = "lluvia",
                    modifier = Modifier.padding(bottom = 20.dp)
                )
                Text(
                    "No hay datos para mostrar",
                    modifier = Modifier.fillMaxWidth(),
                    textAlign = TextAlign.Center
                )
                Text(
                    "Ingrese un nuevo registro",
                    modifier = Modifier.fillMaxWidth(),
                    textAlign = TextAlign.Center
                )
            }
        }

        @Composable
        fun ModalConfirm(
            visible: Boolean,
            title: String,
            onCancel: () -> Unit,
            onConfirm: () -> Unit,
        ) {

            // onDismiss is empty and dismissOnBack keeps its default of true, so a back press
            // reaches a handler that does nothing. The dialog closes only when the caller sets
            // visible to false.
            Modal(
                visible = visible,
                onDismiss = {},
                title = {

                    Text(title)
                },
                content = {

                    Row {

                        // The two texts sit side by side with no spacing and act as buttons
                        // through clickable. Neither of them changes visible on its own.
                        Text(
                            text = "Cancelar",
                            modifier = Modifier.clickable { onCancel() }
                        )

                        Text(
                            text = "Confirmar",
                            modifier = Modifier.clickable { onConfirm() }
                        )
                    }
                }
            )
        }

        /* ---------------------------------
           Helpers reachable only from inside SofiaCompose
        --------------------------------- */

        @Composable
        private fun Screen(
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
            // This overload differs from the public Screen by taking ColumnScope content, a
            // snackbar host and an optional scroll state. It forwards every argument unchanged to
            // ScreenBody.
            ScreenBody(
                contentColor = contentColor,
                containerColor = containerColor,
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
        private fun ComposableStringFlowRow(
            content: (@Composable FlowRowScope.() -> Unit)? = null,
            modifier: Modifier = Modifier
        ) {
            // With content null the FlowRow is still laid out, just empty.
            FlowRow(
                modifier = modifier
            ) {
                content?.invoke(this)
            }
        }

        /**
         * The lambda it returns runs onDismiss when one is given; otherwise it sends a back press
         * through the activity's dispatcher.
         */
        private fun ComposableDismissClick(
            onDismiss: (() -> Unit)?,
            activity: ComponentActivity
        ): () -> Unit = DismissAction(
            onDismiss = onDismiss,
            activity = activity
        )


        /**
         * Each returns a function object that works with drawBehind. Topline draws the bottom
         * edge, ToplineStart the top edge and ToplineEnd the right edge.
         */
        private fun ComposableTopline(color: Color): DrawScope.() -> Unit = DrawBottomLine(color)
        private fun ComposableToplineStart(color: Color): DrawScope.() -> Unit = DrawStartLine(color)
        private fun ComposableToplineEnd(color: Color): DrawScope.() -> Unit = DrawEndLine(color)

        /**
         * The returned action calls section.onClick each time it runs.
         */
        private fun ComposableCloseClick(section: MenuSection): () -> Unit = ControllerCloseAction(section)

        @Composable
        private fun SetStatusBarColoring(view: View, color: Color) {
            // Previews are skipped because they have no Activity window.
            if (view.isInEditMode) return
            SideEffect {
                val currentView = view
                // The safe cast leaves window null when the context is not an Activity, and the
                // two steps below are then skipped instead of throwing.
                val window = (currentView.context as? Activity)?.window
                window?.statusBarColor = color.toArgb()
                // isAppearanceLightStatusBars = true always asks for dark status-bar icons,
                // regardless of the color passed in.
                window?.let { window ->
                    WindowCompat
                        .getInsetsController(window, currentView)
                        .isAppearanceLightStatusBars = true
                }
            }
        }

        // Applies [modifier] on top of this one only when [condition] holds.
        @Composable
        private fun Modifier.conditionalWith(condition: Boolean, modifier: Modifier.() -> Modifier): Modifier =
            if (condition) this.modifier() else this

        private class DismissAction(
            private val onDismiss: (() -> Unit)?,
            private val activity: ComponentActivity
        ) : () -> Unit {
            override fun invoke() {
                // onDismiss?.invoke() returns Unit, which is non-null, whenever onDismiss exists,
                // so the elvis branch runs only when onDismiss is null. The back press then goes
                // through the dispatcher, so registered callbacks see it before the default
                // handling.
                onDismiss?.invoke() ?: activity.onBackPressedDispatcher.onBackPressed()
            }
        }

        private class ScreenModifierConditional(
            private val scrollState: ScrollState?
        ) : (Modifier) -> Modifier {
            override fun invoke(value: Modifier): Modifier {
                // Returning value from inside the elvis skips verticalScroll when scrollState is
                // null. ScreenBody also guards this with conditionalWith, so the null path is
                // covered twice.
                return value.verticalScroll(scrollState ?: return value)
            }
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
            // The Scaffold itself only fills the width; the caller's modifier goes to the inner
            // Column. With zero contentWindowInsets, innerPadding covers only the app's top and
            // bottom bars, not the system bars, so content can reach under the status and
            // navigation bars.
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
                        .conditionalWith(scrollState != null, ScreenModifierConditional(scrollState)),
                    content = content
                )
            }
        }

        private class DrawBottomLine(
            private val color: Color
        ) : (DrawScope) -> Unit {
            override fun invoke(value: DrawScope) {
                // toPx needs a density, which with(value) takes from the DrawScope.
                val strokeWidthPx = with(value) { 1.dp.toPx() }
                // y = height puts the line on the bottom edge of the drawn area, centred there
                // like borderBottom's line.
                val y = value.size.height

                value.drawLine(
                    color = color,
                    start = Offset(0f, y),
                    end = Offset(value.size.width, y),
                    strokeWidth = strokeWidthPx
                )
            }
        }

        private class DrawStartLine(
            private val color: Color
        ) : (DrawScope) -> Unit {
            override fun invoke(value: DrawScope) {
                // The line runs from (0, 0) to (width, 0), along the top edge.
                val strokeWidthPx = with(value) { 1.dp.toPx() }

                value.drawLine(
                    color = color,
                    start = Offset(0f, 0f),
                    end = Offset(value.size.width, 0f),
                    strokeWidth = strokeWidthPx
                )
            }
        }

        private class DrawEndLine(
            private val color: Color
        ) : (DrawScope) -> Unit {
            override fun invoke(value: DrawScope) {
                val strokeWidthPx = with(value) { 1.dp.toPx() }
                // x = width puts the line on the right edge in every layout direction.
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
                // The call is delegated to the section's own handler, and the section stays
                // referenced for as long as this action object does.
                section.onClick()
            }
        }
    }

}
