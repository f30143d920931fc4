/*
 * Each invocation passes the given LoginData, with the held Login, to LoginFlow.openMenu.
 */
package cl.reset.guillermo.appsofia

import app.spray.LoginData

class SubmitLoginAction(
    private val login: Login
) : Function1<LoginData, Unit> {
    fun submitLogin(loginData: LoginData) {
        LoginFlow.openMenu(this.login, loginData)
    }

    override fun invoke(loginData: LoginData) { submitLogin(loginData) }
}
