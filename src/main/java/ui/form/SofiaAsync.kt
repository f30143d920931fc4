/*
 * Shows a centered 30 dp progress spinner while a suspend loader runs, then shows the given
 * composable content in its place.
 */
package ui.form

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.size
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

@Composable
fun SofiaAsync(
    loader: suspend () -> Unit,
    composable: @Composable () -> Unit
) {
    // Starts false and becomes true only after loader returns, so true means loading has finished;
    // if loader throws, the flag stays false and the spinner remains.
    var loading: Boolean by remember { mutableStateOf(false) }

    // The constant key runs the loader once each time this enters composition, not on every
    // recomposition.
    LaunchedEffect(true) {
        loader()
        loading = true
    }
    if (!loading) {
        Column(
            modifier = Modifier.fillMaxSize(),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            CircularProgressIndicator(
                modifier = Modifier.size(30.dp)
            )
        }
    } else {
        composable()
    }
}
