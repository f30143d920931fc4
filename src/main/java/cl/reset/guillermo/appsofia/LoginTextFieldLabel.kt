/*
 * Composable that shows a login input's label text, for use as a field label.
 */
package cl.reset.guillermo.appsofia

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

class LoginTextFieldLabel(private val input: Login.LoginInput) {
  @Composable
  fun drawLabel() {
    Text(input.label)
  }
}
