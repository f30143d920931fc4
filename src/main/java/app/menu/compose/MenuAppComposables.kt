/*
 * Holds the fixed content lambdas the main menu passes to Material 3 slots: icons, the snackbar
 * item, the "Ver más" link row and the two install button labels.
 */
package app.menu.compose

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.Icon
import androidx.compose.material3.Snackbar
import androidx.compose.material3.SnackbarData
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import cl.reset.guillermo.appsofia.R

/**
 * Shared slot lambdas of the main menu (its ComposableSingletons). Each one is built once, so
 * passing it keeps its identity across recompositions.
 */
object MenuAppComposables {

    val anuncioIconLambda: @Composable () -> Unit = {
        Icon(painterResource(R.drawable.ic_anuncio), "Anuncio")
    }

    /**
     * Draws each SnackbarData with the default Material 3 Snackbar, so its message and action come
     * from the data the host shows.
     */
    val itemLambda: @Composable (SnackbarData) -> Unit = { Snackbar(it) }

    val cerrarIconLambda: @Composable () -> Unit = { Icon(Icons.Filled.Close, "Cerrar") }

    /**
     * The RowScope receiver lets it be a button's content; the 5 dp start padding spaces the text
     * from the icon.
     */
    val verMasLinkLambda: @Composable RowScope.() -> Unit = {
        Icon(painterResource(R.drawable.ic_link), "link")
        Text("Ver más", Modifier.padding(start = 5.dp))
    }

    /**
     * Same content as verMasLinkLambda, kept as its own instance.
     */
    val verMasTextButtonLambda: @Composable RowScope.() -> Unit = {
        Icon(painterResource(R.drawable.ic_link), "link")
        Text("Ver más", Modifier.padding(start = 5.dp))
    }

    /**
     * The AutoMirrored arrow flips in right-to-left layouts.
     */
    val anteriorIconLambda: @Composable () -> Unit = {
        Icon(Icons.AutoMirrored.Filled.ArrowBack, "anterior")
    }

    /**
     * Same Close icon as cerrarIconLambda.
     */
    val cerrarButtonLambda: @Composable () -> Unit = { Icon(Icons.Filled.Close, "Cerrar") }

    val cerrarDialogLambda: @Composable () -> Unit = { Icon(Icons.Filled.Close, "Cerrar") }

    /**
     * RowScope text only, for button content.
     */
    val masTardeButtonLambda: @Composable RowScope.() -> Unit = { Text("Más tarde") }

    val instalarButtonLambda: @Composable RowScope.() -> Unit = { Text("Instalar ahora") }
}
