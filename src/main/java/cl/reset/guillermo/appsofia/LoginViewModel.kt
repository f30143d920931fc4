package cl.reset.guillermo.appsofia

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.viewModelScope
import app.spray.LoginData
import kotlinx.coroutines.launch

/**
 * Login's view model (missing from the tree; written from Login's calls): the sign-in runs through
 * LoginFlow, the farm picker's state lives here, and a signed-in session goes on to its menu only
 * through the licence check (LicenseCheckCallback over the stored fecha_termino).
 */
class LoginViewModel : LoginFlow() {
    val farmsVisible: MutableState<Boolean> = mutableStateOf(false)
    val farms: MutableState<Array<Login.Farm>?> = mutableStateOf(null)
    private var pendingLogin: LoginData? = null

    fun login(activity: Login, client: String, user: String, password: String, country: String) {
        viewModelScope.launch {
            submitLogin(activity, viewModelScope, activity, user, password, client, country, DEBUG,
                onSelectionFarmsRequired = { list, loginData ->
                    pendingLogin = loginData
                    farms.value = list
                    farmsVisible.value = true
                },
                onActivationScreen = { openActivationScreen(activity, it) },
                onStartScreen = { _, loginData -> checkLicence(activity, loginData) })
        }
    }

    fun selectFarm(activity: Login, index: Int) {
        val farm = farms.value?.getOrNull(index) ?: return
        viewModelScope.launch {
            onSelectFarm(activity, farm, pendingLogin, DEBUG) { openActivationScreen(activity, it) }
        }
    }

    companion object {
        private const val DEBUG = false

        fun savedSession(): LoginData? = findActiveLogin()

        fun loadFarm(idFarm: Int?, onLoaded: () -> Unit) {
            if (idFarm != null) onLoaded()
        }

        /** A saved session goes on without the form: to the activation screen, or through the licence check to its menu. */
        fun silentRefreshMenuFarms(activity: Login, session: LoginData) {
            if (session.activation == null) openActivationScreen(activity, session)
            else checkLicence(activity, session)
        }

        // The stored login row holds the licence's end date (fecha_termino, read as the session's note).
        private fun checkLicence(activity: Login, loginData: LoginData) {
            checkExpiration(findActiveLogin()?.note, LicenseCheckCallback(loginData, activity))
        }
    }
}
