/*
 * Hosts a login screen that first checks a stored login and may hand off to home at once, then
 * always renders a Compose form. The form gathers client, username, password, country and module.
 * On submit every input is validated and the view model's login runs in a coroutine. A result with
 * farms opens a bottom sheet where one farm must be picked before going home; otherwise the app
 * goes home directly. The LoginInput objects hold text and error as observable state, shared
 * through one map between the field composables, which edit them, and the submit handler, which
 * validates and reads them.
 */
package cl.reset.guillermo.appsofia

import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Visibility
import androidx.compose.material.icons.filled.VisibilityOff
import androidx.compose.material3.Button
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.OutlinedTextFieldDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusDirection
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel
import cl.reset.guillermo.appsofia.controlador.general.AppSofia
import dropdown.SelectDropdown
import dropdown.rememberSelectOptions
import kotlinx.coroutines.launch
import logging.AppLog
import modal.ModalHeader
import model.LoginData
import ui.AppModal
import ui.AppTheme
import java.util.Locale

class Login2 : ComponentActivity() {
    /**
     * A single form field whose text and error are Compose state, so any composable reading them
     * recomposes when updateText or validate changes them; the length limits stay private and only
     * validate consults them.
     */
    class LoginInput(
        val label: String,
        val placeholder: String,
        val isPassword: Boolean,
        private val isRequired: Boolean,
        private val minLength: Int,
        private val maxLength: Int,
        val isEnabled: Boolean,
    ) {
        /**
         * Starts empty for every new input; it is only changed through updateText, which the text
         * fields call on each keystroke.
         */
        var text by mutableStateOf("")
        /**
         * Null means the field is valid or not yet checked; the field composables show this
         * message below the field and mark the field as in error.
         */
        var error by mutableStateOf<String?>(null)

        fun updateText(text: String) {
            this.text = text
        }

        /**
         * Sets error from the current text and returns true only when no rule failed, so the
         * caller gets both a result and an on-screen message.
         */
        fun validate(): Boolean {
            // Rules are tried in order and the first match wins: for the Fundo input (min 3, max
            // 40), an empty text gives the obligatory message, "AB" gives the minimum-length
            // message, and a 41-character text gives the maximum message.
            val message = when {
                // Checked before the length rules so a blank required field reports that it is
                // missing rather than too short.
                isRequired && text.isBlank() -> {
                    "Este campo es obligatorio"
                }

                // Runs whatever isRequired is; with minLength 0 this can never fail.
                text.length < minLength -> {
                    "Debe tener al menos $minLength caracteres"
                }

                // A maxLength of 0 means no upper bound, as for the password input, which only
                // sets minLength 4.
                maxLength > 0 && text.length > maxLength -> {
                    "Debe tener como máximo $maxLength caracteres"
                }

                else -> {
                    null
                }
            }
            // Stored even when null, so a field that passes clears the message left by an earlier
            // failed attempt.
            error = message
            return error == null
        }
    }

    /**
     * One selectable farm from a login result; the sheet shows its name and the whole object goes
     * to selectFarm.
     */
    data class LoginFarm(
        val id: Int,
        val name: String,
        val country: String,
    )

    /**
     * When a saved login has a token and a farm, the session is checked first and the callback
     * moves to home; with a token but no farm it moves home directly. The login screen is set as
     * content in every case.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        AppSofia.d()
        val savedLogin = LoginViewModel.savedLogin()
        if (savedLogin != null) {
            AppLog.log("Tiene login: $savedLogin")
            if (savedLogin.token != null && savedLogin.farm != null) {
                LoginViewModel.checkSession(savedLogin.client) {
                    LoginViewModel.goToHome(this@Login2, savedLogin)
                }
            }
            if (savedLogin.token != null && savedLogin.farm == null) {
                LoginViewModel.goToHome(this, savedLogin)
            }
        }
        setContent {
            val viewModel: LoginViewModel = viewModel()
            AppTheme {
                // isLoading is fixed to true here and is only forwarded to goToHome after a login
                // or farm choice.
                LoginScreen(viewModel = viewModel, isLoading = true)
            }
        }
    }

    @Composable
    fun LoginScreen(
        viewModel: LoginViewModel,
        isLoading: Boolean,
    ) {
        // Coroutine scope tied to this composition; it runs login and selectFarm without blocking
        // the UI thread.
        val scope = rememberCoroutineScope()
        var isFarmModalVisible by remember { mutableStateOf(false) }
        var farmList by remember { mutableStateOf<Array<LoginFarm>?>(null) }
        var session by remember { mutableStateOf<LoginData?>(null) }
        // Only this input passes isEnabled true, and LoginForm reads that flag as the signal to
        // show its text in uppercase.
        val inputFundo = rememberLoginInput(
            label = "Fundo",
            minLength = 3,
            maxLength = 40,
            isEnabled = true,
        )
        val inputUsuario = rememberLoginInput(
            label = "Usuario",
            minLength = 1,
            maxLength = 50,
        )
        val inputContrasena = rememberLoginInput(
            label = "Contraseña",
            isPassword = true,
            minLength = 4,
        )
        // Keys must match those LoginForm reads with getValue; the values are the same remembered
        // inputs, so submit validates exactly what the fields edited.
        val requestParams by remember {
            mutableStateOf(
                mapOf(
                    "client" to inputFundo,
                    "username" to inputUsuario,
                    "password" to inputContrasena,
                )
            )
        }
        // Stays null until the user picks a country; submit refuses to log in while it is null.
        var selectedCountry by remember { mutableStateOf<String?>(null) }
        // Recomputed on each submit, not while choosing, and handed to the country selector.
        var countryError by remember { mutableStateOf(false) }
        var isPasswordVisible by remember { mutableStateOf(false) }
        var isSubmitting by remember { mutableStateOf(false) }
        val focusManager = LocalFocusManager.current
        // The option list is read from resources once and survives recreation through the saved
        // state.
        val modules by rememberSaveable {
            mutableStateOf(resources.getStringArray(R.array.tipo_opc2).toList())
        }
        // Index into modules of the chosen module; 0 selects the first module until the dropdown
        // reports another choice.
        var selectedFarmIndex by rememberSaveable { mutableStateOf(0) }
        var selectedModule by rememberSaveable {
            // Falls back to an empty string when the module array is empty, so getOrNull never
            // throws here.
            mutableStateOf(modules.getOrNull(selectedFarmIndex).orEmpty())
        }
        // The tipo_pais array must hold at least one entry, since removeAt(0) throws on an empty
        // list.
        val countries by rememberSaveable {
            val list = resources.getStringArray(R.array.tipo_pais).toMutableList()
            // The first entry of the array is not a country
            list.removeAt(0)
            mutableStateOf(list.toList())
        }
        Column(
            modifier = Modifier
                .fillMaxSize()
                .background(MaterialTheme.colorScheme.background)
                .verticalScroll(rememberScrollState()),
        ) {
            Column(modifier = Modifier) {
                Logo()
                Spacer(modifier = Modifier.height(7.dp))
                CountrySelector(
                    countries = countries,
                    selectedCountry = selectedCountry,
                    onCountrySelected = { selectedCountry = it },
                    isEnabled = countryError,
                )
                Spacer(modifier = Modifier.height(20.dp))
            }
            LoginForm(
                form = requestParams,
                passwordVisible = isPasswordVisible,
                onPasswordVisibilityToggle = {
                    isPasswordVisible = !isPasswordVisible
                },
                onNextField = {
                    focusManager.moveFocus(FocusDirection.Down)
                },
                onSubmit = {
                    countryError = selectedCountry == null
                    val isFormValid = requestParams.values.map { it.validate() }.all { it }
                    if (isFormValid && !countryError) {
                        // Disables the Continuar button until the login call returns, whether it
                        // succeeds or not.
                        isSubmitting = true
                        scope.launch {
                            // The client is sent uppercased with Locale.ROOT so the result does
                            // not depend on the device language; the field only shows it
                            // uppercased, while the stored text stays as typed.
                            val login = viewModel.login(
                                country = selectedCountry.orEmpty(),
                                client = inputFundo.text.uppercase(Locale.ROOT),
                                username = inputUsuario.text,
                                password = inputContrasena.text,
                                module = modules.getOrNull(selectedFarmIndex).orEmpty(),
                            )
                            isSubmitting = false
                            // A null result ends the flow here, leaving the form as it was so the
                            // user can try again.
                            if (login != null) {
                                val loginFarms = login.farms
                                // No farms, or an empty array, means there is nothing to choose,
                                // so the app goes straight to home.
                                if (loginFarms.isNullOrEmpty()) {
                                    LoginViewModel.goToHome(this@Login2, login, isLoading)
                                } else {
                                    // The login is kept for the farm sheet, whose callback needs
                                    // it after this coroutine has finished.
                                    session = login
                                    farmList = loginFarms
                                    isFarmModalVisible = true
                                }
                            }
                        }
                    }
                },
                isSubmitting = isSubmitting,
                selectedModule = selectedModule,
                onModuleSelected = { index, module ->
                    selectedFarmIndex = index
                    selectedModule = module
                },
                modules = modules,
            )
        }
        ModalSelectionFarm(
            visible = isFarmModalVisible,
            farms = farmList,
            onFarmSelected = { farm ->
                scope.launch {
                    // Returns without action if no login was stored, so a farm tap cannot navigate
                    // without a session.
                    val login = session ?: return@launch
                    // Runs before goToHome so that navigation happens only after the farm choice
                    // has completed.
                    viewModel.selectFarm(login, farm)
                    LoginViewModel.goToHome(this@Login2, login, isLoading)
                }
            },
            onDismiss = { isFarmModalVisible = false },
        )
    }

    /**
     * Built once per call site: later changes to the arguments are ignored because remember has no
     * keys. Defaults make a field required, unlimited in length and not uppercased.
     */
    @Composable
    private fun rememberLoginInput(
        label: String,
        placeholder: String = "",
        isRequired: Boolean = true,
        isPassword: Boolean = false,
        minLength: Int = 0,
        maxLength: Int = 0,
        isEnabled: Boolean = false,
    ): LoginInput = remember {
        LoginInput(
            label = label,
            placeholder = placeholder,
            isPassword = isPassword,
            isRequired = isRequired,
            minLength = minLength,
            maxLength = maxLength,
            isEnabled = isEnabled,
        )
    }

    /**
     * Reads the screen height on every composition; for example, a screen 592dp tall gets the
     * 150dp logo and one 640dp tall gets the 200dp logo.
     */
    @Composable
    fun Logo() {
        val screenHeightDp = LocalConfiguration.current.screenHeightDp
        AppLog.log("Screen height: ${screenHeightDp}dp")
        Column(
            modifier = Modifier.fillMaxWidth(),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            Image(
                painter = painterResource(id = R.drawable.logo),
                contentDescription = "Logo Sofia",
                // Smaller logo on short screens
                modifier = Modifier
                    .size(if (screenHeightDp < 600) 150.dp else 200.dp)
                    .align(Alignment.CenterHorizontally),
            )
        }
    }

    /**
     * Lists each farm name as a full-width clickable row; a null farm array leaves the sheet with
     * only its header.
     */
    @Composable
    fun ModalSelectionFarm(
        visible: Boolean,
        farms: Array<LoginFarm>?,
        onFarmSelected: (LoginFarm) -> Unit,
        onDismiss: () -> Unit,
    ) {
        AppModal.BottomSheet(
            visible,
            onDismiss,
            header = ModalHeader(title = "Seleccionar Campo", showClose = true),
        ) {
            farms?.forEach { farm ->
                Text(
                    text = farm.name,
                    modifier = Modifier
                        .fillMaxWidth()
                        .clickable { onFarmSelected(farm) }
                        .padding(16.dp),
                )
            }
        }
    }

    /**
     * Lays out the three inputs, the module dropdown and the submit button inside a card; all
     * state lives in the caller, and this composable only forwards events.
     */
    @Composable
    fun LoginForm(
        form: Map<String, LoginInput>,
        passwordVisible: Boolean,
        onPasswordVisibilityToggle: () -> Unit,
        onNextField: () -> Unit,
        onSubmit: () -> Unit,
        isSubmitting: Boolean,
        selectedModule: String,
        onModuleSelected: (Int, String) -> Unit,
        modules: List<String>,
    ) {
        Card(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 24.dp)
                .padding(top = 10.dp, bottom = 24.dp),
            colors = CardDefaults.cardColors(containerColor = MaterialTheme.colorScheme.surface),
            elevation = CardDefaults.cardElevation(defaultElevation = 4.dp),
        ) {
            Column(modifier = Modifier.padding(16.dp)) {
                // getValue throws NoSuchElementException if the map lacks this key or the username
                // and password keys read below.
                val client = form.getValue("client")
                LoginTextField(
                    input = client,
                    keyboardType = KeyboardType.Text,
                    imeAction = ImeAction.Next,
                    uppercase = client.isEnabled,
                    onImeAction = onNextField,
                )
                Spacer(modifier = Modifier.height(8.dp))
                LoginTextField(
                    input = form.getValue("username"),
                    keyboardType = KeyboardType.Text,
                    imeAction = ImeAction.Next,
                    onImeAction = onNextField,
                )
                Spacer(modifier = Modifier.height(8.dp))
                // The keyboard action on the password field submits the form instead of moving
                // focus.
                LoginPasswordField(
                    input = form.getValue("password"),
                    passwordVisible = passwordVisible,
                    onPasswordVisibilityToggle = onPasswordVisibilityToggle,
                    onImeAction = onSubmit,
                )
                Spacer(modifier = Modifier.height(8.dp))
                // Each module name is both key and label, so the dropdown returns the name itself.
                val moduleOptions by rememberSelectOptions(modules.associateWith { it })
                // The index is found again with indexOf, so duplicate module names resolve to the
                // first one, and a name not in the list gives -1, which the submit reads as an
                // empty module.
                SelectDropdown(
                    selectedModule,
                    moduleOptions,
                    "Módulo",
                    false,
                    onSelected = { module, _ ->
                        onModuleSelected(modules.indexOf(module), module)
                    },
                )
                Spacer(modifier = Modifier.height(32.dp))
                Button(
                    onClick = onSubmit,
                    enabled = !isSubmitting,
                    modifier = Modifier.fillMaxWidth().height(48.dp),
                ) {
                    Text("Continuar")
                }
            }
        }
    }

    /**
     * Both Done and Next keyboard actions call the same callback, so the field behaves the same
     * whichever imeAction the caller picks.
     */
    @Composable
    fun LoginTextField(
        input: LoginInput,
        keyboardType: KeyboardType,
        imeAction: ImeAction,
        uppercase: Boolean = false,
        onImeAction: () -> Unit,
    ) {
        // Uppercasing affects only what is shown; onValueChange stores the raw input, and the
        // submit handler uppercases the client itself.
        var value = input.text
        if (uppercase) {
            value = value.uppercase(Locale.ROOT)
        }
        OutlinedTextField(
            value = value,
            onValueChange = { input.updateText(it) },
            modifier = Modifier.fillMaxWidth(),
            label = { Text(input.label) },
            placeholder = { Text(input.placeholder) },
            isError = input.error != null,
            keyboardOptions = KeyboardOptions(
                keyboardType = keyboardType,
                imeAction = imeAction,
            ),
            keyboardActions = KeyboardActions(
                onDone = { onImeAction() },
                onNext = { onImeAction() },
            ),
            singleLine = true,
            colors = OutlinedTextFieldDefaults.colors(
                focusedBorderColor = MaterialTheme.colorScheme.primary,
                unfocusedBorderColor = MaterialTheme.colorScheme.outline,
            ),
        )
        // The message appears only after validate has set an error, and it stays until the next
        // validate.
        if (input.error != null) {
            Text(
                text = input.error!!,
                style = MaterialTheme.typography.bodySmall.copy(color = MaterialTheme.colorScheme.error),
            )
        }
    }

    /**
     * Works like LoginTextField, but adds a trailing icon that toggles between masked and plain
     * text; the visibility state is owned by the caller.
     */
    @Composable
    fun LoginPasswordField(
        input: LoginInput,
        passwordVisible: Boolean,
        onPasswordVisibilityToggle: () -> Unit,
        onImeAction: () -> Unit,
    ) {
        OutlinedTextField(
            value = input.text,
            onValueChange = { input.updateText(it) },
            modifier = Modifier.fillMaxWidth(),
            label = { Text(input.label) },
            placeholder = { Text(input.placeholder) },
            trailingIcon = {
                IconButton(
                    onClick = onPasswordVisibilityToggle,
                ) {
                    // The icon shows the action the tap will perform: the crossed eye while the
                    // text is visible, the open eye while it is masked.
                    Icon(
                        imageVector = if (passwordVisible) Icons.Default.VisibilityOff else Icons.Default.Visibility,
                        contentDescription = null,
                    )
                }
            },
            isError = input.error != null,
            visualTransformation = if (passwordVisible) VisualTransformation.None else PasswordVisualTransformation(),
            keyboardOptions = KeyboardOptions(
                keyboardType = KeyboardType.Password,
                imeAction = ImeAction.Next,
            ),
            keyboardActions = KeyboardActions(
                onNext = { onImeAction() },
            ),
            singleLine = true,
            colors = OutlinedTextFieldDefaults.colors(
                focusedBorderColor = MaterialTheme.colorScheme.primary,
                unfocusedBorderColor = MaterialTheme.colorScheme.outline,
            ),
        )
        if (input.error != null) {
            Text(
                text = input.error!!,
                style = MaterialTheme.typography.bodySmall.copy(color = MaterialTheme.colorScheme.error),
            )
        }
    }

    /**
     * Wraps the shared dropdown for countries; the label comes from the Pais string resource, and
     * only the chosen country name is passed back to the caller.
     */
    @Composable
    fun CountrySelector(
        countries: List<String>,
        selectedCountry: String?,
        onCountrySelected: (String) -> Unit,
        isEnabled: Boolean,
    ) {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 20.dp),
        ) {
            // Each country name maps to itself, so the value passed back is the displayed name.
            val options by rememberSelectOptions(countries.associateWith { it })
            SelectDropdown(
                selectedCountry,
                options,
                getString(R.string.Pais),
                isEnabled,
                onSelected = { country, _ -> onCountrySelected(country) },
            )
        }
    }
}
