/*
 * Draws the inside of the login button: a spinner while loading, and otherwise the bold sign-in
 * text.
 */
package cl.reset.guillermo.appsofia

import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.foundation.layout.size
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp

class LoginButtonContent(private val loading: Boolean) {
  @Composable
  fun drawButtonContent() {
    if (loading) {
      // onPrimary is the Material colour for content drawn over the primary colour. The fixed 24dp
      // size keeps the spinner small.
      CircularProgressIndicator(
          modifier = Modifier.size(24.dp), color = MaterialTheme.colorScheme.onPrimary)
    } else {
      Text(
          "Iniciar Sesión",
          fontWeight = FontWeight.Bold,
          style = MaterialTheme.typography.titleMedium)
    }
  }
}
