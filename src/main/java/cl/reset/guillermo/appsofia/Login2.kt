/*
 * Wires up a login screen whose state lives in Compose MutableState holders, each read and written
 * only through Login2's static getters and setters. LoginStarter checks the inputs and the
 * country, then runs LoginController.performLogin in a coroutine while a loading flag is shown.
 * FarmSelectedHandler runs the follow-up farm login from the stored session. ModuleCallback writes
 * the selected farm index and MatchingItemFinder reads it, while the factory objects supply fresh
 * state holders.
 */
package cl.reset.guillermo.appsofia

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import input.ActionScope
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import logging.Logger
import model.LoginData

open class Login2_v2 {
    class LoginStarter(
        private val controller: LoginController,
        private val requestParamsState: MutableState<Map<String, Login2.LoginInput>>,
        private val selectedCountryState: MutableState<String?>,
        private val countryMenuOpenState: MutableState<Boolean>,
        private val loadingState: MutableState<Boolean>,
        private val scope: CoroutineScope,
        private val login: Login2,
        private val userInput: Ref.ObjectRef<Any?>,
        private val passwordInput: Ref.ObjectRef<Any?>,
        private val extraInput: Ref.ObjectRef<Any?>,
        private val rememberSession: Boolean,
        private val farmsState: MutableState<Array<Login2.Farm>>,
        private val modulesState: MutableState<List<String>>,
        private val selectedFarmIndexState: MutableState<Int>,
        private val pendingActionState: MutableState<Any?>,
    ) {
        fun launchLogin() {
            // True means the login is blocked; each check below can only set it to true.
            var bLaunchLogin: Boolean

            // The any call stops at the first failing input, so validate is not called on the
            // inputs after it.
            val requestParams = Login2.getRequestParamsState(requestParamsState).values

            // Any input that fails validation blocks the login
            bLaunchLogin = requestParams.any { !it.validate() }

            val selectedCountry = Login2.getSelectedCountryState(selectedCountryState)
            // A null or blank country opens the country menu and blocks the login; a chosen
            // country closes the menu.
            if (selectedCountry.isNullOrBlank()) {
                Login2.setCountryMenuOpenState(countryMenuOpenState, true)
                bLaunchLogin = true
            } else {
                Login2.setCountryMenuOpenState(countryMenuOpenState, false)
            }
            if (!bLaunchLogin) {
                Login2.setLoadingState(loadingState, true)

                scope.launch {
                    // All three refs must hold Login2.LoginInput by now; anything else throws
                    // here, before performLogin runs, and the loading flag stays set.
                    val typedUserInput = userInput.element as Login2.LoginInput
                    val typedPasswordInput = passwordInput.element as Login2.LoginInput
                    val typedExtraInput = extraInput.element as Login2.LoginInput

                    val userData = typedUserInput.text
                    val passData = typedPasswordInput.text
                    val extraData = typedExtraInput.text
                    // The country is read again when the coroutine runs, and null becomes an empty
                    // string.
                    val countryData = Login2.getSelectedCountryState(selectedCountryState) ?: ""

                    controller.performLogin(
                        login, scope, login, userData, passData, extraData, countryData,
                        rememberSession,
                        LoadedDataHandler(farmsState, modulesState, selectedFarmIndexState),
                        LoginSubmitHandler(login),
                        LoginActionHandler(login, selectedCountryState, pendingActionState),
                    )
                    // Loading clears 2000 ms after performLogin returns, and not at all if it
                    // throws.
                    delay(2000)
                    Login2.setLoadingState(loadingState, false)
                }
            }
        }
    }

    class ModuleCallback(
        private val errorMessageState: MutableState<String?>,
        private val selectedFarmIndexState: MutableState<Int>,
    ) {
        /**
         * Stores the module name as the error message and the status as the selected farm index,
         * so a status of 3 selects farm index 3.
         */
        fun onModuleStatus(moduleName: String, status: Int) {
            Logger.log("${moduleName}, ${status}")
            Login2.setErrorMessageState(errorMessageState, moduleName)
            Login2.setSelectedFarmIndexState(selectedFarmIndexState, status)
        }
    }

    class FarmSelectedHandler(
        private val scope: CoroutineScope,
        private val controller: LoginController,
        private val login: Login2,
        private val rememberSession: Boolean,
        private val sessionState: MutableState<LoginData>,
    ) {
        fun onLoginFarmSelected(loginFarm: Login2.Farm) {
            scope.launch {
                val session = Login2.getSessionState(sessionState)
                // The session is read when the coroutine runs, and each resulting LoginData goes
                // to farmIndexMapper.report.
                controller.loginToFarm(login, loginFarm, session, rememberSession) { loginData ->
                    LoginController.farmIndexMapper.report(
                        login,
                        loginData,
                    )
                }
            }
        }
    }

    class ErrorFlagClearer(
        private val farmModalShownState: MutableState<Boolean>,
    ) {
        fun clearFlag() {
            Login2.setFarmModalShownState(farmModalShownState, false)
        }
    }

    object FalseStateFactory : () -> MutableState<Boolean> {
        /**
         * Each call returns a new holder, so callers never share one.
         */
        override fun invoke(): MutableState<Boolean> {
            return mutableStateOf(false)
        }
    }


    class MatchingItemFinder(
        private val modulesState: MutableState<List<String>>,
        private val selectedFarmIndexState: MutableState<Int>,
    ) : () -> MutableState<String?> {
        /**
         * Returns a new state holding the first module whose mapped position equals the selected
         * farm index; an empty list or no match gives a state holding null.
         */
        override fun invoke(): MutableState<String?> {
            Login2.getModulesState(modulesState).forEach { module ->
                val index =
                    Login2.getModulesState(modulesState).indexOf(module) // Get the index of the current item
                val mappedIndex =
                    LoginController.farmIndexMapper.toFarmIndex(index) // Map it to the farm index
                // indexOf finds the first occurrence, so for modules A, B, A the second A maps
                // from index 0, never from index 2.
                if (mappedIndex == Login2.getSelectedFarmIndexState(selectedFarmIndexState)) {
                    return mutableStateOf(module) // Return a state holding the matching item
                }
            }
            return mutableStateOf(null) // Return a state containing null if no match is found
        }
    }

    object OneStateFactory : () -> MutableState<Int> {
        override fun invoke(): MutableState<Int> {
            return mutableStateOf(1)
        }
    }

    class CallbackInvoker(private val callback: () -> Unit) {
        /**
         * The ActionScope argument is ignored; only the stored callback runs.
         */
        fun runCallback(content: ActionScope) = callback()
    }
}
