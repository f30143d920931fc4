/*
 * Callbacks that carry a login result back into Login2's state holders or on to SessionHelper.
 * FarmsReceivedCallback stores the farm list and login data and then marks them loaded.
 * SingleFarmLoginCallback enters at once with the data it receives. FarmChoiceCallback first
 * copies the typed password and keep-session flag into the LoginData, then enters by the route the
 * choice selects.
 */
package cl.reset.guillermo.appsofia

import Y.r0_2

import model.LoginData

internal class FarmsReceivedCallback(
    private val farmsState: r0_2,
    private val loginDataState: r0_2,
    private val farmsLoadedState: r0_2
) : (Array<Login2.Farm>, LoginData) -> Unit {
    override fun invoke(farms: Array<Login2.Farm>, loginData: LoginData) {
        Login2.setFarms(farmsState, farms)
        Login2.setLoginData(loginDataState, loginData)
        // The loaded flag is written last, after farms and login data are already in place.
        Login2.setFarmsLoaded(farmsLoadedState, true)
    }
}

internal class SingleFarmLoginCallback(private val login: Login2) : (LoginData) -> Unit {
    override fun invoke(loginData: LoginData) {
        // loginData is passed on as received, without the password and keep-session sync that
        // FarmChoiceCallback does.
        SessionHelper.enter(login, loginData)
    }
}

internal class FarmChoiceCallback(
    private val login: Login2,
    private val passwordState: r0_2,
    private val keepSessionState: r0_2
) : (Int, LoginData) -> Unit {
    override fun invoke(choice: Int, loginData: LoginData) {
        // Choice 1 falls through to the code below and ends in enterWithPrimary, choice 2 ends in
        // enterWithSecondary, and any other value returns with loginData untouched.
        if (choice != 1) {
            if (choice != 2) {
                return
            }
            val password = Login2.getPasswordInput(passwordState)
            // The password is replaced only when the input is non-null, non-blank and differs from
            // loginData.password; e.g. input "abc" over stored "xyz" stores encodePassword("abc"),
            // while blank input keeps "xyz".
            if (password != null && !password.isBlank() && Login2.getPasswordInput(passwordState) != loginData.password) {
                val current = Login2.getPasswordInput(passwordState)
                loginData.password = SessionHelper.encodePassword(current!!)
            }
            // The keep-session choice is copied only when it differs, so loginData matches the
            // screen before entry.
            if (Login2.getKeepSession(keepSessionState) != loginData.keepSession) {
                loginData.keepSession = Login2.getKeepSession(keepSessionState)
            }
            SessionHelper.enterWithSecondary(login, loginData)
            return
        }
        // Same sync as the choice-2 branch, done before enterWithPrimary so that call receives the
        // updated password and flag.
        val password = Login2.getPasswordInput(passwordState)
        if (password != null && !password.isBlank() && Login2.getPasswordInput(passwordState) != loginData.password) {
            val current = Login2.getPasswordInput(passwordState)
            loginData.password = SessionHelper.encodePassword(current!!)
        }
        if (Login2.getKeepSession(keepSessionState) != loginData.keepSession) {
            loginData.keepSession = Login2.getKeepSession(keepSessionState)
        }
        SessionHelper.enterWithPrimary(login, loginData)
    }
}
