/*
 * Composable that shows a login input's placeholder, for use as a field hint.
 */
package cl.reset.guillermo.appsofia

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

class LoginTextFieldHint(private val input: Login.LoginInput) {
  @Composable
  fun drawHint() {
    Text(input.placeholder)
  }
}
