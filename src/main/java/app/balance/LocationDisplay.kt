/*
 * Shows the device's location as a small label and passes each reading to an optional callback. A
 * LocationProvider is remembered per context, a DisposableEffect keyed on that provider asks it
 * for the location, and the callback writes the reading into Compose state so the label redraws
 * when a reading arrives.
 */
package app.balance

import android.content.Context
import android.location.Location
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.location.LocationProvider

/**
 * Follows the device's location and shows it as "📍 lat, lng" once known (source of the compiled
 * LocationDisplayKt.java); each location read is also handed to onLocation.
 */
@Composable
fun LocationDisplay(context: Context, modifier: Modifier = Modifier, onLocation: ((Location?) -> Unit)? = null) {
    // Keyed on context, so a new context builds a new provider and, through the effect key below,
    // a new request.
    val locationProvider = remember(context) { LocationProvider(context) }
    var location by remember { mutableStateOf<Location?>(null) }
    DisposableEffect(locationProvider) {
        locationProvider.requestLocation { loc ->
            location = loc
            onLocation?.invoke(loc)
        }
        onDispose { }
    }
    // Nothing is drawn until a non-null reading arrives, and a later null reading hides the label
    // again.
    location?.let {
        Text("\uD83D\uDCCD " + it.latitude + ", " + it.longitude, modifier = modifier.padding(8.dp), style = MaterialTheme.typography.labelSmall)
    }
}
