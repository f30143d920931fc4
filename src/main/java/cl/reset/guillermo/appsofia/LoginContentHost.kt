/*
 * Holds a Login, its flow and a form-visibility flag, and draws the login screen from them on
 * demand.
 */
package cl.reset.guillermo.appsofia

import androidx.compose.runtime.Composable

class LoginContentHost(
    private val login: Login,
    private val flow: LoginFlow,
    private val showLoginForm: Boolean) {
  @Composable fun drawContent() = login.showLoginScreen(flow, showLoginForm)
}
