/*
 * Shows the login screen as a Compose activity, and before composing it checks for a saved session
 * so farm data can be refreshed in the background. The screen stacks a logo, a country dropdown
 * and a card with three LoginInput fields. Each field holds its own text and error as Compose
 * state and is remembered, so one instance per field lives across recompositions. Submitting from
 * the password field validates every field. Only when all pass and a country is chosen does it
 * hand the values to LoginViewModel.login. A farm picker modal reads its visibility and farms from
 * the view model and reports a choice by list index back to selectFarm.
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
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextField
import androidx.compose.material3.TextFieldDefaults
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
import app.logging.DebugLog
import app.spray.LoginData
import app.ui.compose.MainSofiaTheme
import app.ui.compose.SofiaCompose
import app.ui.modal.ModalHeaderConfig
import cl.reset.guillermo.appsofia.controlador.general.AppSofia
import ui.form.SofiaDropdown
import ui.form.rememberSofiaDropdownItems

/**
 * The composables are member functions, so they can use getString and resources directly and pass
 * this@Login to the view model.
 */
class Login : ComponentActivity() {

    /**
     * The session check runs before setContent, so any background refresh starts before the first
     * frame; a null session or a session with no user triggers nothing.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        AppSofia.initialize()

        // Verificar sesión guardada
        val savedSession = LoginViewModel.savedSession()
        if (savedSession != null) {
            DebugLog.logger.log("Tiene login: $savedSession")
            // With both a user and a farm name, the stored farm is loaded first and the menu
            // refresh runs only inside the callback passed to loadFarm.
            if (savedSession.user != null && savedSession.nameFarm != null) {
                LoginViewModel.loadFarm(savedSession.idFarm) {
                    LoginViewModel.silentRefreshMenuFarms(this@Login, savedSession)
                }
            }

            // Si tiene login y NO fundo
            if (savedSession.user != null && savedSession.nameFarm == null) {
                // A user without a farm name skips loadFarm and refreshes right away; the two
                // checks exclude each other because they test nameFarm for non-null and null.
                LoginViewModel.silentRefreshMenuFarms(this@Login, savedSession)
            }
        }

        setContent {
            // viewModel() returns the instance scoped to this activity, so the same LoginViewModel
            // survives recomposition and configuration changes.
            val loginViewModel: LoginViewModel = viewModel()
            val passwordVisible = true
            MainSofiaTheme {
                LoginScreen(loginViewModel, passwordVisible)
            }
        }
    }

    @Composable
    fun LoginScreen(viewModel: LoginViewModel, passwordVisible: Boolean) {
        val coroutineScope = rememberCoroutineScope()
        // Controla si el modal de selección de fundo está visible
        var modalVisible by viewModel.farmsVisible
        // Fundos disponibles para el usuario
        val farms by viewModel.farms
        var session by remember { mutableStateOf<LoginData?>(null) }

        // Each loginInput call is remembered by position, so these three calls must keep their
        // order. The client accepts 3 to 40 characters, the user 1 to 50, and the password at
        // least 4 with no upper limit.
        var clientInput = loginInput(
            label = "Fundo",
            minLength = 3,
            maxLength = 40,
            enabled = true
        )
        var usernameInput = loginInput(
            label = "Usuario",
            minLength = 1,
            maxLength = 50,
        )
        var passwordInput = loginInput(
            label = "Contraseña",
            password = true,
            minLength = 4
        )
        // Mapa de formulario que contiene los tres campos de entrada requeridos para login
        val form by remember {
            // Built once from the same remembered instances as the locals, so validating
            // clientInput, usernameInput and passwordInput in onSubmit updates the very fields
            // LoginForm renders from this map.
            mutableStateOf(
                mapOf(
                    "client" to clientInput,
                    "username" to usernameInput,
                    "password" to passwordInput
                )
            )
        }

        // País seleccionado por el usuario
        var selectedCountry by remember { mutableStateOf<String?>(null) }
        // Controla si el menú desplegable de selección de país está abierto
        var countryExpanded by remember { mutableStateOf(false) }
        // Controla si la contraseña se muestra en texto plano o oculta
        var showPassword by remember { mutableStateOf(false) }
        var isLoginEnabled by remember { mutableStateOf(false) }
        val focusManager = LocalFocusManager.current

        // rememberSaveable keeps the list across configuration changes, so the string array is
        // read from resources only when no saved value exists.
        val modules by rememberSaveable {
            mutableStateOf(resources.getStringArray(R.array.tipo_opc2).toList())
        }
        var selectedModuleIndex by rememberSaveable { mutableStateOf(0) }
        var fundoLabel by rememberSaveable {
            // Starts as the module at the saved index; with index 0 and an empty array, getOrElse
            // falls back to an empty string instead of throwing.
            mutableStateOf(modules.getOrElse(selectedModuleIndex) { "" })
        }
        // Lista de países disponibles (sin la primera entrada del arreglo)
        val countryList by rememberSaveable {
            val countries = resources.getStringArray(R.array.tipo_pais).toMutableList()
            // The array must have at least one entry, since removeAt(0) on an empty list throws
            // IndexOutOfBoundsException.
            countries.removeAt(0)
            mutableStateOf(countries.toList())
        }

        // The outer column scrolls so the whole form stays reachable on short screens.
        Column(
            modifier = Modifier
                .fillMaxSize()
                .background(MaterialTheme.colorScheme.surface)
                .verticalScroll(rememberScrollState())
        ) {
            Column {
                Logo()
                Spacer(modifier = Modifier.height(7.dp))
                // Selector de país
                CountrySelector(
                    countryList,
                    selectedCountry,
                    { selectedCountry = it },
                    countryExpanded
                )
                Spacer(modifier = Modifier.height(20.dp))
            }

            // onSubmit maps every field through validate before checking all, so each field gets
            // its message in one pass rather than stopping at the first failure. For example, an
            // empty user and the password "ab" both show errors. If any field fails or no country
            // is selected, nothing else happens.
            LoginForm(
                form = form,
                passwordVisible = showPassword,
                onPasswordVisibilityToggle = { showPassword = !showPassword },
                onNextField = { focusManager.moveFocus(FocusDirection.Down) },
                onSubmit = {
                    val isValid = listOf(clientInput, usernameInput, passwordInput)
                        .map { it.validate() }
                        .all { it }
                    val country = selectedCountry
                    if (isValid && country != null) {
                        countryExpanded = false
                        // Texts are sent exactly as onTextChange stored them, with no trimming.
                        // The country is the local copy, because the delegated selectedCountry
                        // cannot be smart-cast.
                        viewModel.login(this@Login, clientInput.text, usernameInput.text, passwordInput.text, country)
                    }
                },
                loginEnabled = isLoginEnabled,
                error = fundoLabel,
                onModuleSelected = { index, module ->
                    selectedModuleIndex = index
                    fundoLabel = module
                },
                modules = modules
            )
        }

        // Modal para selección de sedes (Fundos)
        ModalSelectionFarm(
            modalVisible = modalVisible,
            farms = farms,
            onFarmSelected = { viewModel.selectFarm(this@Login, it) },
            onDismiss = { modalVisible = false },
        )
    }

    /**
     * remember has no keys, so the arguments are used only on the first composition; later calls
     * return the same LoginInput even if label or lengths change. Arguments reach the constructor
     * in its own order, with password before required.
     */
    @Composable
    private fun loginInput(
        label: String,
        placeholder: String = "",
        required: Boolean = true,
        password: Boolean = false,
        minLength: Int = 0,
        maxLength: Int = 0,
        enabled: Boolean = false
    ): LoginInput = remember { LoginInput(label, placeholder, password, required, minLength, maxLength, enabled) }

    // Composable que muestra el selector de fundo en un modal
    @Composable
    fun ModalSelectionFarm(
        modalVisible: Boolean,
        farms: Array<Farm>?,
        onFarmSelected: (Int) -> Unit,
        onDismiss: () -> Unit
    ) {
        SofiaCompose.Modal(
            visible = modalVisible,
            onDismiss = onDismiss,
            header = ModalHeaderConfig("Seleccionar Campo", null, true)
        ) {
            // A null farm array leaves the modal empty. Tapping a row reports the row's index, not
            // Farm.id, and then dismisses, which in LoginScreen writes false to the view model's
            // farmsVisible.
            farms?.forEachIndexed { i, farm ->
                Text(
                    text = farm.name,
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(vertical = 8.dp, horizontal = 4.dp)
                        .clickable { onFarmSelected(i); onDismiss() }
                )
            }
        }
    }

    // Campo de texto del formulario con validación y estilos
    @Composable
    fun LoginTextField(
        input: LoginInput,
        keyboardType: KeyboardType,
        imeAction: ImeAction,
        uppercase: Boolean = false,
        onImeAction: () -> Unit
    ) {
        // Uppercasing changes only the value shown; onTextChange stores whatever string the field
        // reports, so input.text is not forced to uppercase.
        var text = input.text
        if (uppercase) {
            text = text.uppercase()
        }

        // Both onDone and onNext route to onImeAction, so the callback fires whichever ImeAction
        // the caller passes.
        TextField(
            value = text,
            onValueChange = { value -> input.onTextChange(value) },
            modifier = Modifier.fillMaxWidth(),
            label = { Text(input.label) },
            placeholder = { Text(input.placeholder) },
            isError = input.error != null,
            keyboardOptions = KeyboardOptions(
                keyboardType = keyboardType,
                imeAction = imeAction
            ),
            keyboardActions = KeyboardActions(
                onDone = { onImeAction() },
                onNext = { onImeAction() }
            ),
            singleLine = true,
            colors = TextFieldDefaults.colors(
                focusedIndicatorColor = MaterialTheme.colorScheme.primary,
                unfocusedIndicatorColor = MaterialTheme.colorScheme.outline,
            )
        )
        // Shown under the field only while error is set; validate clears it by assigning null.
        if (input.error != null) {
            Text(
                text = input.error!!,
                style = MaterialTheme.typography.labelSmall.copy(color = MaterialTheme.colorScheme.error)
            )
        }
    }

    @Composable
    fun LoginPasswordField(
        input: LoginInput,
        passwordVisible: Boolean,
        onPasswordVisibilityToggle: () -> Unit,
        onImeAction: () -> Unit
    ) {
        // The action is fixed to Next and only onNext is handled, so in LoginForm pressing the
        // keyboard action here is what calls onSubmit. PasswordVisualTransformation masks only the
        // display, while input.text keeps the plain characters.
        TextField(
            value = input.text,
            onValueChange = { value -> input.onTextChange(value) },
            modifier = Modifier.fillMaxWidth(),
            label = { Text(input.label) },
            placeholder = { Text(input.placeholder) },
            trailingIcon = {
                IconButton(onClick = onPasswordVisibilityToggle) {
                    // With passwordVisible true the open-eye icon shows, and the description names
                    // the hide action a tap will perform; false reverses both.
                    Icon(
                        imageVector = if (passwordVisible) Icons.Filled.Visibility else Icons.Filled.VisibilityOff,
                        contentDescription = if (passwordVisible) "Ocultar contraseña" else "Mostrar contraseña"
                    )
                }
            },
            isError = input.error != null,
            visualTransformation = if (passwordVisible) VisualTransformation.None else PasswordVisualTransformation(),
            keyboardOptions = KeyboardOptions(
                keyboardType = KeyboardType.Password,
                imeAction = ImeAction.Next
            ),
            keyboardActions = KeyboardActions(
                onNext = { onImeAction() }
            ),
            singleLine = true,
            colors = TextFieldDefaults.colors(
                focusedIndicatorColor = MaterialTheme.colorScheme.primary,
                unfocusedIndicatorColor = MaterialTheme.colorScheme.outline,
            )
        )
        if (input.error != null) {
            Text(
                text = input.error!!,
                style = MaterialTheme.typography.labelSmall.copy(color = MaterialTheme.colorScheme.error)
            )
        }
    }

    // (Composable que integra menu desplegable con opciones predefinidas, para seleccionar país)
    @Composable
    fun CountrySelector(
        countries: List<String>,
        selected: String?,
        onCountrySelected: (String) -> Unit,
        expanded: Boolean,
    ) {
        // A null key from the dropdown is ignored, so once a country is chosen it can be changed
        // but not cleared back to null.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 20.dp)
        ) {
            // Cada país es a la vez clave y texto del menú
            val countriesList by rememberSofiaDropdownItems(countries.associateWith { it })
            // Componente personalizado para mostrar menú desplegable
            SofiaDropdown(
                selected,
                countriesList,
                getString(R.string.Pais),
                onSelectItem = { selectedKey, _ -> selectedKey?.let { onCountrySelected(it) } }
            )
        }
    }

    // --------- COMPOSABLE DEL LOGO ---------
    @Composable
    fun Logo() {
        // Read from LocalConfiguration, so a height change recomposes with the new value; the
        // height is logged on every composition of the logo.
        val screenHeight = LocalConfiguration.current.screenHeightDp
        DebugLog.logger.log("Screen height: " + screenHeight + "dp")
        Column(
            modifier = Modifier.fillMaxWidth(),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // A screenHeightDp of 560 gives a 150dp logo, while exactly 600 gives 200dp because
            // the test is strictly less than.
            Image(
                painter = painterResource(id = R.drawable.sofia_logo_200),
                contentDescription = "Logo Sofia",
                // Logo más pequeño en pantallas de poca altura
                modifier = Modifier
                    .size((if (screenHeight < 600) 150 else 200).dp)
                    .align(Alignment.CenterHorizontally)
            )
        }
    }

    @Composable
    fun LoginForm(
        form: Map<String, LoginInput>,
        passwordVisible: Boolean,
        onPasswordVisibilityToggle: () -> Unit,
        onNextField: () -> Unit,
        onSubmit: () -> Unit,
        loginEnabled: Boolean,
        error: String?,
        onModuleSelected: (Int, String) -> Unit,
        modules: List<String>
    ) {
        Card(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 24.dp)
                .padding(top = 10.dp, bottom = 24.dp),
            colors = CardDefaults.cardColors(
                containerColor = MaterialTheme.colorScheme.surfaceContainer
            ),
            elevation = CardDefaults.cardElevation(defaultElevation = 4.dp)
        ) {
            // Fields are laid out in the fixed order client, user, password whatever the map
            // order; a key missing from the map just omits that field.
            Column(modifier = Modifier.padding(16.dp)) {
                form["client"]?.let {
                    // onNextField moves focus down, from client to user and then to password.
                    LoginTextField(it, KeyboardType.Text, ImeAction.Next, onImeAction = onNextField)
                }
                form["username"]?.let {
                    LoginTextField(it, KeyboardType.Text, ImeAction.Next, onImeAction = onNextField)
                }
                form["password"]?.let {
                    LoginPasswordField(it, passwordVisible, onPasswordVisibilityToggle, onSubmit)
                }
            }
        }
    }

    // Clase que representa un campo de entrada del formulario
    class LoginInput(
        val label: String,                 // Etiqueta del campo
        val placeholder: String,           // Texto de placeholder
        val password: Boolean,             // Indica si es un campo de contraseña
        private val required: Boolean,     // Si el campo es obligatorio
        private val minLength: Int,        // Longitud mínima
        private val maxLength: Int,        // Longitud máxima (0 = sin límite)
        val enabled: Boolean
    ) {
        /**
         * Backed by Compose state, so writing text from onTextChange recomposes every field that
         * reads it.
         */
        var text by mutableStateOf("") // Estado mutable para el texto ingresado
        var error by mutableStateOf<String?>(null) // Mensaje de error si existe

        fun validate(): Boolean {       // Validación del campo según reglas
            // Rules are checked in order and the first match wins: a required blank value, then
            // too short, then too long when maxLength is above 0.
            error = when {
                // isBlank treats whitespace as empty, so a required field holding three spaces
                // fails here even though its length is 3.
                required && text.isBlank() -> "Este campo es obligatorio"
                // This also applies to optional fields: an empty non-required field with minLength
                // 2 still fails. The password "ab" passes the blank check, then 2 < 4 gives the
                // minimum-length message.
                text.length < minLength -> "Debe tener al menos $minLength caracteres"
                // For the client field, 41 characters gives the maximum-length message; a
                // maxLength of 0 skips this rule entirely.
                maxLength > 0 && text.length > maxLength -> "Debe tener como máximo $maxLength caracteres"
                else -> null
            }
            return error == null   // True si no hay error
        }

        /**
         * Only replaces the text; error keeps its last value until validate runs again.
         */
        fun onTextChange(text: String) {
            this.text = text
        }
    }

    /**
     * The picker reads only name and identifies the choice by array position, not by id.
     */
    data class Farm(
        val id: Int,
        val name: String,
        val country: String,
    )
}
