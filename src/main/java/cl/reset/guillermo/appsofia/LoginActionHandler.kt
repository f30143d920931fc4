/*
 * Applies a numbered action to a LoginData. For action 2 or 1 it first syncs the data with the two
 * r0_2 holders: the country is copied (normalized by the navigator) when it differs, and so is the
 * option. It then passes login and data to the navigator: findActiveLogin for 2, checkExpiration
 * for 1. The two branches differ only in that final call.
 */
package cl.reset.guillermo.appsofia

import P9.n_2
import Y.r0_2
import app.spray.LoginData

class LoginActionHandler(
    private val login: Login,
    private val country: r0_2,
    private val option: r0_2
) : Function2<Int, LoginData, Unit> {
    fun applyLoginAction(action: Int, loginData: LoginData) {
        // Any action other than 1 or 2 does nothing and leaves loginData untouched.
        when (action) {
            2 -> {
                val str: String? = Login.getCountry(this.country)
                // The country is copied only when it is non-null, n_2.n returns false for it, and
                // it differs from the data's current country.
                if (str != null && !n_2.n(str) && Login.getCountry(this.country) != loginData.getCountry()) {
                    val s: String? = Login.getCountry(this.country)
                    loginData.setCountry(LoginFlow.NAVIGATOR.normalizeCountry(s!!))
                }
                // The option is copied on any difference, with no null or n_2.n check as the
                // country gets.
                if (Login.getOption(this.option) != loginData.getOption()) {
                    loginData.setOption(Login.getOption(this.option))
                }
                LoginFlow.NAVIGATOR.findActiveLogin(this.login, loginData)
            }
            1 -> {
                val str2: String? = Login.getCountry(this.country)
                if (str2 != null && !n_2.n(str2) && Login.getCountry(this.country) != loginData.getCountry()) {
                    val s2: String? = Login.getCountry(this.country)
                    loginData.setCountry(LoginFlow.NAVIGATOR.normalizeCountry(s2!!))
                }
                if (Login.getOption(this.option) != loginData.getOption()) {
                    loginData.setOption(Login.getOption(this.option))
                }
                LoginFlow.NAVIGATOR.checkExpiration(this.login, loginData)
            }
        }
    }

    override fun invoke(action: Int, loginData: LoginData) { applyLoginAction(action, loginData) }
}
