/*
 * Logs a user in, first by looking up the local login table and otherwise by asking the server.
 * submitLogin is the entry point. It requests the phone-state permission, checks that no input is
 * blank and normalizes the inputs. A matching saved row then goes to ensureActivated; with no
 * match, requestLogin posts the credentials, and its reply goes to onSingleFarm or
 * onMultipleFarms, both of which end in activateAndEnter. Results reach the UI only through the
 * callbacks passed in, and failures only through toasts, debug logs and LogErrorDao. The companion
 * holds static helpers that read the active login, check its end date and open the activation,
 * menu or quality screens.
 */
package cl.reset.guillermo.appsofia

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModel
import cl.reset.guillermo.appsofia.controlador.general.AppSofia
import cl.reset.guillermo.appsofia.vista.gestion.menu.MenuApp
import cl.reset.guillermo.appsofia.vista.gestion.menu.Registro
import cl.reset.guillermo.appsofia.vista.qc.Menu_Calidad
import com.android.volley.DefaultRetryPolicy
import com.android.volley.Response
import com.android.volley.toolbox.StringRequest
import app.data.ApiEndpoints
import app.data.AppData
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.logging.DebugLog
import app.logging.RequestQueueManager
import app.sofia.data.LogErrorDao
import app.spray.LoginData
import app.spray.SyncError
import app.db.TextNormalizer
import app.database.WorkerUtils
import java.util.Calendar
import java.util.concurrent.TimeUnit
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

/**
 * Holds no state beyond the permission request code: each login attempt carries its data through
 * parameters and callbacks, so one instance can serve repeated attempts.
 */
open class LoginFlow : ViewModel() {
    /**
     * Request code handed to requestPermissions; the grant result is delivered to the activity,
     * not to this class.
     */
    private val permissionRequestCode = 1

    /**
     * Returns the first row matching user, password and client together, or null if there is none.
     * The result has no password or farm name; the campo column becomes the farm id, or 0 when it
     * is not numeric. A null activacion column stays null, and ensureActivated uses that to choose
     * between the activation screen and the start screen.
     */
    fun findLoginByCredentials(user: String, pass: String, client: String): LoginData? {

        val db = AppSofia.getWritableDb()
        val query = "select user,serie,activacion,pais,opc,campo from login where user=? and pass=? and fundo=? LIMIT 1"

        var loginData: LoginData? = null
        // The placeholders bind in order: user, then pass, then fundo.
        val savedUser = db.rawQuery(query, arrayOf(user, pass, client))
        if (savedUser.moveToFirst()) {
            loginData = LoginData(
                savedUser.getString(0),
                null,
                client,
                null,
                savedUser.getString(5).toIntOrNull() ?: 0,
                savedUser.getString(3),
                if (!savedUser.isNull(2)) savedUser.getString(2) else null,
                savedUser.getInt(4),
                null,
                null
            )
        }
        // Closed after the if, so the cursor is released whether or not a row matched.
        savedUser.close()

        return loginData
    }

    /**
     * Must run inside a coroutine. The Volley listener inside requestLogin is not a suspend
     * context, so the farm handlers, which suspend, are started through scope.launch. Nothing is
     * returned: every outcome is reported through a callback, a toast or a log.
     */
    suspend fun submitLogin(
        context: Context,
        scope: CoroutineScope,
        activity: Activity,
        user: String,
        password: String,
        client: String,
        country: String,
        debug: Boolean,
        onSelectionFarmsRequired: (farms: Array<Login.Farm>, loginData: LoginData) -> Unit,
        onActivationScreen: (loginData: LoginData) -> Unit,
        onStartScreen: (option: Int, loginData: LoginData) -> Unit
    ) {

        // The request does not wait for the user's answer, so the login continues whether or not
        // the permission is granted.
        requestPhoneStatePermission(activity, debug)

        // validateInputs invokes this lambda before it returns, so the whole flow below runs
        // within this call.
        validateInputs(user, password, client, country, debug) { validationResult ->

            if (!validationResult) {
                if (debug) DebugLog.logger.log("Error al ingresar los datos")
                WorkerUtils().showToast("Verifique los datos ingresados", 1, context)
                // Leaves only the lambda, which ends the attempt after the toast.
                return@validateInputs
            }

            // Mutable copies that shadow the parameters, so the normalize callback can overwrite
            // them with the cleaned values.
            var user = user
            var password = password
            var client = client
            var country = country

            // The callback runs synchronously, so the copies already hold the normalized values
            // when the lookup below uses them; for example, a user typed as " ana " is looked up
            // as "ana".
            normalizeInputs(user, password, client, country, debug) { uUser, uPassword, uClient, uCountry ->
                user = uUser
                password = uPassword
                client = uClient
                country = uCountry
            }

            // The database lookup runs on the IO dispatcher. ensureActivated returns Unit, which
            // is non-null, so the elvis branch runs only when no saved login matched, and only
            // then is the server asked.
            withContext(Dispatchers.IO) { findLoginByCredentials(user, password, client) }?.let { activeLogin ->
                ensureActivated(activeLogin, debug, onActivationScreen, onStartScreen)
            } ?: requestLogin(context, user, password, client, debug) { isOk, check, _, estado, campo, cantidad ->

                scope.launch {
                    // isOk is true only when validador is "ok", and in that case cantidad is
                    // always set. A count of exactly 1 takes the single-farm path; any other
                    // count, 0 included, goes to the selection list. For example, 3 farms lead to
                    // onSelectionFarmsRequired.
                    if (isOk) {
                        if (cantidad != 1) onMultipleFarms(
                            campo,
                            user,
                            password,
                            client,
                            estado,
                            country,
                            debug,
                            onSelectionFarmsRequired
                        )
                        else onSingleFarm(
                            context,
                            user,
                            password,
                            client,
                            estado,
                            country,
                            campo,
                            debug,
                            onActivationScreen
                        )
                    } else {
                        // On a rejection, the toast shows the server's own estado text.
                        WorkerUtils().showToast(
                            check.getString("estado"),
                            1,
                            context
                        )
                    }
                }
            }
        }
    }

    /**
     * Trims user and password. The client goes through TextNormalizer.removeAccents, then is
     * uppercased and trimmed; if removeAccents gives null, the raw client is kept and only
     * trimmed, without uppercasing. The country goes through normalizeCountry. The results are
     * handed to the callback before the method returns.
     */
    fun normalizeInputs(
        rawUser: String,
        rawPassword: String,
        rawClient: String,
        rawCountry: String,
        debug: Boolean,
        callback: (user: String, password: String, client: String, country: String) -> Unit
    ) {

        val country: String = normalizeCountry(rawCountry)
        val normalizedClient: String = TextNormalizer.companion.removeAccents(rawClient)?.uppercase() ?: rawClient
        val client = normalizedClient.trim()
        val user: String = rawUser.trim()
        val password: String = rawPassword.trim()

        if (debug) {
            DebugLog.logger.log("Transform inputs:")
            DebugLog.logger.log(" - User: $rawUser")
            DebugLog.logger.log(" - Password: ***")
            DebugLog.logger.log(" - Client: $client")
            DebugLog.logger.log(" - Country: $country")
        }

        callback(user, password, client, country)
    }

    /**
     * Reports true only when all four values are non-blank, where blank means empty or whitespace
     * only; a user of "  " yields false. It checks the raw values, before normalization.
     */
    suspend fun validateInputs(
        user: String,
        password: String,
        client: String,
        country: String,
        debug: Boolean,
        onValidate: suspend (Boolean) -> Unit
    ) {

        if (debug) DebugLog.logger.log(" - Inputs is valid - ")

        if (!user.isBlank() && !password.isBlank() && !client.isBlank() && !country.isBlank()) {
            if (debug) DebugLog.logger.log("Valid")
            onValidate(true)
        } else {
            if (debug) DebugLog.logger.log("Invalid")
            onValidate(false)
        }
    }

    fun requestPhoneStatePermission(activity: Activity, debug: Boolean) {
        if (debug) DebugLog.logger.log("Requiere permiso de lectura de telefono")

        // Asks only on versions below Android 10 (Q), and only while the permission is not yet
        // granted; on newer versions nothing is requested.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q && ContextCompat.checkSelfPermission(
                activity,
                Manifest.permission.READ_PHONE_STATE
            ) != PackageManager.PERMISSION_GRANTED
        ) {
            ActivityCompat.requestPermissions(
                activity,
                arrayOf(Manifest.permission.READ_PHONE_STATE),
                permissionRequestCode
            )
        }
    }

    /**
     * Posts the form to getLogin.php on the configured server host (method 1 is a POST in Volley).
     * The callback fires only for a reply that parses as JSON. Unparseable replies and network
     * errors end in a toast, with no callback, so the calling flow stops there.
     */
    fun requestLogin(
        context: Context,
        user: String,
        password: String,
        client: String,
        debug: Boolean,
        callback: (isOk: Boolean, json: JSONObject, response: String?, estado: String?, campo: JSONArray?, cantidad: Int?) -> Unit
    ) {

        if (debug) DebugLog.logger.log(" - Request login: $user, ***, $client - ")

        val request: StringRequest = object : StringRequest(
            1, "${ApiEndpoints.httpBase}${AppSofia.getAppConfig().serverHost}/getLogin.php",
            Response.Listener<String> { response ->
                try {
                    // A reply that is not JSON, or one missing any key read below, throws
                    // JSONException, and the catch handles it.
                    val json = JSONObject(response)

                    if (json.getString("validador") == "ok") {
                        if (debug) DebugLog.logger.log("is OK")
                        // On success, the estado, campo and count values must all be present;
                        // otherwise the catch logs the error and the callback is skipped.
                        callback(true, json, response, json.getString("estado"), json.getJSONArray("campo"), json.getInt("cantidad "))
                    } else {
                        if (debug) DebugLog.logger.log("not OK")
                        callback(false, json, response, null, null, null)
                    }
                } catch (e: JSONException) {
                    if (debug) DebugLog.logger.log("Error al procesar la respuesta del servidor")
                    LogErrorDao.logError(SyncError.LOGIN, "Error al procesar la respuesta del servidor: ${e.message}")
                    WorkerUtils().showToast("Error!", 1, context)
                }
            },
            Response.ErrorListener {
                if (debug) DebugLog.logger.log("Error en solicitud a servidor.")
                WorkerUtils().showToast("Error al intentar conectarse", 1, context)
            }) {

            // Volley calls this when it builds the request body, so the device serial is read at
            // send time, not when the request is created.
            override fun getParams(): Map<String, String> = HashMap<String, String>().also {
                val serial: String = WorkerUtils().getDeviceIdOrMac(context)
                it["login"] = user
                it["password"] = password
                it["NombreCampo"] = client
                it["serial"] = serial

                if (debug) DebugLog.logger.log("Parametros al servidor: $user, ***, $client, $serial")
            }
        }

        // 60 s timeout, no retries, backoff multiplier 1
        request.setRetryPolicy(
            DefaultRetryPolicy(
                TimeUnit.SECONDS.toMillis(60).toInt(),
                0,
                1.0f
            )
        )

        // Enqueueing returns at once; the listeners above run later, once the server answers or
        // the timeout passes.
        RequestQueueManager.getOrCreate(context).enqueue(request)
    }

    /**
     * Builds a LoginData with no farm name or id and with option 1. The callback shows the parsed
     * farms, and onSelectFarm takes the farm that is picked together with this LoginData.
     */
    fun onMultipleFarms(
        farms: JSONArray?,
        user: String,
        password: String,
        client: String,
        estado: String?,
        country: String,
        debug: Boolean,
        onSelectionFarmsRequired: (farms: Array<Login.Farm>, loginData: LoginData) -> Unit
    ) {

        val farmList: Array<Login.Farm> = parseFarms(farms)

        if (debug) {
            DebugLog.logger.log(" - Selection multiple farm case - ")

            farmList.forEach {
                DebugLog.logger.log("- ${it.id}: ${it.name}, ${it.country}")
            }
        }

        onSelectionFarmsRequired(
            farmList,
            LoginData(
                user,
                password,
                client,
                null,
                null,
                country,
                estado,
                1,
                null,
                null
            )
        )
    }

    /**
     * A null array gives an empty result. An entry whose id_predio is not an integer, or is
     * literally -1, is logged and left out. An entry that throws JSONException is logged and
     * skipped without stopping the loop. For example, ids "12" and "x" yield one Farm, with id 12.
     */
    fun parseFarms(farms: JSONArray?): Array<Login.Farm> {
        val list = mutableListOf<Login.Farm>()

        farms?.let {
            val nameKeyPredio: String = "nombre_predio"
            val idKeyPredio: String = "id_predio"
            val countryKeyPredio: String = "pais"

            for (i in ZERO until it.length()) {
                try {
                    val campoObj = it.getJSONObject(i)
                    val name = campoObj.getString(nameKeyPredio)
                    // -1 marks an id that could not be parsed, and the check below filters on it.
                    val id = campoObj.getString(idKeyPredio).toIntOrNull() ?: -1
                    val country = campoObj.getString(countryKeyPredio)

                    if (id != -1) {
                        list.add(Login.Farm(id, name, country))
                    } else {
                        LogErrorDao.logError(SyncError.LOGIN, "Id de campo $name ($country) no es valido, no puede ser -1")
                    }
                } catch (e: JSONException) {
                    LogErrorDao.logError(SyncError.LOGIN, "Error al procesar el JSON de campos: ${e.message}")
                    e.printStackTrace()
                }
            }
        }
        return list.toTypedArray()
    }

    /**
     * Handles a reply that lists exactly one farm. When the farm id is not numeric, it is only
     * logged, and the user is not sent on.
     */
    suspend fun onSingleFarm(
        context: Context,
        user: String,
        password: String,
        client: String,
        estado: String?,
        country: String,
        campos: JSONArray?,
        debug: Boolean,
        onActivationScreen: (loginData: LoginData) -> Unit
    ) {

        if (debug) DebugLog.logger.log(" - One farm case - ")

        // A null array or one whose length is not 1 ends the flow with only a debug log.
        if (campos != null && campos.length() == 1) {
            val campoObj = campos.getJSONObject(0)
            val idKeyPredio: String = "id_predio"
            val nameKeyPredio: String = "nombre_predio"
            val countryKeyPredio: String = "pais"

            val id: String = campoObj.getString(idKeyPredio)
            val name: String = campoObj.getString(nameKeyPredio)
            val farmCountry: String = campoObj.getString(countryKeyPredio)
            // A non-numeric id becomes 0, and the when below refuses 0.
            val farm: Login.Farm = Login.Farm(id.toIntOrNull() ?: 0, name, farmCountry)

            val loginData = LoginData(
                user,
                password,
                client,
                farm.name,
                farm.id,
                country,
                estado,
                1,
                null,
                null
            )

            if (debug) DebugLog.logger.log("Campo obtenido: $id, $name")

            // For example, id_predio "7" proceeds to activation, while "abc" becomes 0 and is only
            // logged.
            when (farm.id) {
                0 -> {
                    LogErrorDao.logError(SyncError.LOGIN, "Id de campo ${farm.name} no es valido, no puede ser 0")
                }
                else -> {
                    activateAndEnter(context, loginData, onActivationScreen, debug)
                }
            }
        } else {
            if (debug) DebugLog.logger.log(" - Error, oneFarmCase no encontro el campo - ")
        }
    }

    /**
     * Rebuilds the login with the chosen farm's name and id. User, password, client, country and
     * activation come from the LoginData given to onSelectionFarmsRequired, and the option is set
     * to 1. A null loginData is logged and shown as a toast, with no navigation.
     */
    suspend fun onSelectFarm(
        context: Context,
        farm: Login.Farm,
        loginData: LoginData?,
        debug: Boolean,
        onActivationScreen: (loginData: LoginData) -> Unit
    ) {

        if (debug) DebugLog.logger.log(" - On select farm - ")

        loginData?.let {
            val finalLoginData = LoginData(
                it.user,
                it.password,
                it.client,
                farm.name,
                farm.id,
                it.country,
                it.activation,
                1,
                null,
                null
            )

            activateAndEnter(context, finalLoginData, onActivationScreen, debug)
        } ?: run {
            if (debug) DebugLog.logger.log(" - Error al seleccionar campo - ")
            LogErrorDao.logError(SyncError.LOGIN, "No se pudo acceder al campo seleccionado, LoginData original es nulo.")
            WorkerUtils().showToast("Error al seleccionar el campo", 1, context)
        }
    }

    /**
     * Proceeds only when activation is exactly the string "no activado", the estado the server
     * sent. The record is written with insert33 on the IO dispatcher. Any other value is logged
     * and toasted as NOA1 without navigating.
     */
    suspend fun activateAndEnter(
        context: Context,
        loginData: LoginData,
        onActivationScreen: (loginData: LoginData) -> Unit,
        debug: Boolean
    ) {

        if (debug) DebugLog.logger.log(" - Access - ")

        if (loginData.activation == "no activado") {

            if (debug) DebugLog.logger.log("No activado, procede a activar y enviar a activation")

            // Only a result above ZERO counts as a successful write. After it, the client count is
            // checked and then the activation screen opens.
            if (withContext(Dispatchers.IO) { loginData.insert33(context, debug) } > ZERO) {
                checkLoginClients(loginData)
                onActivationScreen(loginData)
            } else {
                if (debug) DebugLog.logger.log("Error al insertar id")
                WorkerUtils().showToast("Error al ingresar (IN1)", 1, context)
                LogErrorDao.logError(SyncError.LOGIN, "Error al ingresar, no se pudo crear el registro en la base de datos.")
            }
        } else {
            if (debug) DebugLog.logger.log("Error, activacion incorrecta")
            LogErrorDao.logError(SyncError.LOGIN, "Error al intentar acceder, el usuario ya esta activo o no requiere activacion.")
            WorkerUtils().showToast("Error desde servidor (NOA1)", 1, context)
        }
    }

    /**
     * Only logs when the login table holds no rows, and never blocks the login that called it.
     */
    suspend fun checkLoginClients(loginData: LoginData) {
        val totalClients: Int = withContext(Dispatchers.IO) { AppData.queries.countLogins() }

        if (totalClients == ZERO)
            LogErrorDao.logError(SyncError.LOGIN, "No hay clientes en el login, se accedio igualmente")
    }

    /**
     * Both branches run activate() on the IO dispatcher and differ only in where a success leads.
     * A stored activacion value goes to onStartScreen with the saved option, and a null one goes
     * to onActivationScreen. A failed activation is logged only when debug is on.
     */
    suspend fun ensureActivated(
        loginData: LoginData,
        debug: Boolean,
        onActivationScreen: (loginData: LoginData) -> Unit,
        onStartScreen: (option: Int, loginData: LoginData) -> Unit
    ) {

        if (debug) DebugLog.logger.log(" - Request activation - ")

        if (loginData.activation != null) {
            val isActive = withContext(Dispatchers.IO) { loginData.activate() }

            if (isActive) {
                if (debug) DebugLog.logger.log("Activacion de usuario")
                checkLoginClients(loginData)
                onStartScreen(loginData.option, loginData)
            } else {
                if (debug) DebugLog.logger.log("Error al activar usuario")
            }
        } else {
            val isActive = withContext(Dispatchers.IO) { loginData.activate() }

            if (isActive) {
                if (debug) DebugLog.logger.log("Activacion de usuario")
                checkLoginClients(loginData)
                onActivationScreen(loginData)
            } else {
                if (debug) DebugLog.logger.log("Error al activar usuario")
            }
        }
    }

    /**
     * Static helpers, callable from activities without an instance of the ViewModel.
     */
    companion object Navigator {
        /**
         * Compared against database counts, insert results and Calendar.compareTo results.
         */
        const val ZERO: Int = 0

        /**
         * The match is exact and case-sensitive: "Peru" becomes "peru" and "Colombia" is kept as
         * it is. Any other text, "PERU" included, becomes "chile".
         */
        fun normalizeCountry(rawCountry: String): String {
            return when (rawCountry) {
                "Peru" -> "peru"
                "Colombia" -> "Colombia"
                else -> "chile"
            }
        }

        /**
         * Reads the first row with activo=1, or returns null. Null pais and fecha_termino become
         * empty strings, while a null activacion stays null; redirectToStart relies on that null.
         */
        fun findActiveLogin(): LoginData? {

            val db = AppSofia.getWritableDb()
            val query = "select user,campo,pass,fundo,serie,activacion,fecha_termino,pais,opc from login where activo=1 LIMIT 1"

            var loginData: LoginData? = null
            val logged = db.rawQuery(query, null)
            if (logged.moveToFirst()) {
                // Cursor indexes follow the select list: 0 user, 1 campo, 2 pass, 3 fundo, 4
                // serie, 5 activacion, 6 fecha_termino, 7 pais, 8 opc.
                loginData = LoginData(
                    logged.getString(0),
                    logged.getString(2),
                    logged.getString(3),
                    null,
                    logged.getString(1).toIntOrNull() ?: 0,
                    if (!logged.isNull(7)) logged.getString(7) else "",
                    if (!logged.isNull(5)) logged.getString(5) else null,
                    logged.getInt(8),
                    logged.getString(4),
                    // fecha_termino: the end date of the licence
                    if (!logged.isNull(6)) logged.getString(6) else ""
                )
            }
            logged.close()

            return loginData
        }

        @Suppress("kotlin:S1172")
        fun checkExpiration(endSubscriptionDate: String?, onCallback: (isActivation: Boolean) -> Unit) {

            // A null date is logged and reported as false. Otherwise the parts split on "-" are
            // set on a fresh calendar, which is compared with the current time, and the callback
            // gets true only when the end calendar is later.
            endSubscriptionDate?.let { dateValue ->

                val calendar = Calendar.getInstance()

                // Date is expected as year-month-day
                dateValue.split("-".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray().let {
                    val year = it[0].toInt()
                    val month = it[1].toInt()
                    val dayOfMonth = it[2].toInt()

                    Calendar.getInstance().also { loginEndDate ->
                        loginEndDate[year, month] = dayOfMonth
                    }.compareTo(calendar).let {
                        // Calendar.compareTo returns only -1, 0 or 1. A result of -1 or 0 means
                        // the login is not active, and 1 means it is.
                        when (it) {
                            -1 -> {
                                onCallback(false)
                            }
                            ZERO -> {
                                onCallback(false)
                            }
                            1 -> {
                                onCallback(true)
                            }
                        }
                    }
                }
            } ?: run {
                LogErrorDao.logError(SyncError.LOGIN, "Fecha de termino es nula, no se puede verificar si el login esta activo.")
                onCallback(false)
            }
        }

        /**
         * Maps 1 to 2, and 0 or any other code to 1.
         */
        fun codeToType(code: Int): Int {
            return when (code) {
                0 -> 1
                1 -> 2
                else -> 1
            }
        }

        /**
         * With no active login, it opens Login and finishes the current activity. When the active
         * login has no series, nothing happens. A null activation opens the activation screen and
         * keeps the current activity open, because it passes finish as false.
         */
        fun redirectToStart(component: ComponentActivity) {
            findActiveLogin()?.let {
                if (it.series != null) {

                    if (it.activation == null) openActivationScreen(component, it, false)
                    else {
                        // An activated login goes back to Login, which takes it through the licence check to its role's menu.
                        component.startActivity(Intent(component, Login::class.java))
                        component.finish()
                    }
                }
            } ?: run {
                component.startActivity(Intent(component, Login::class.java))
                component.finish()
            }
        }

        @Suppress("kotlin:S1172")
        fun openActivationScreen(componentActivity: ComponentActivity, loginData: LoginData, finish: Boolean = true) {

            DebugLog.logger.log("Activation code screen: ")
            DebugLog.logger.log(loginData.toString())

            Intent(componentActivity, Registro::class.java).also {
                it.putExtra("user", loginData.user);
                it.putExtra("fundo", loginData.client);
                it.putExtra("pass", loginData.password);
                it.putExtra("campo", loginData.idFarm.toString())
                it.putExtra("modulo", loginData.option)
            }.also {
                componentActivity.startActivity(it)
                if (finish) componentActivity.finish()
            }
        }

        /**
         * Sends the same extras as openQualityMenu, with tipo fixed at "0"; the two differ only in
         * the target activity.
         */
        fun openMenu(componentActivity: ComponentActivity, loginData: LoginData, finish: Boolean = true) {

            Intent(componentActivity, MenuApp::class.java).also {
                it.putExtra("user", loginData.user)
                it.putExtra("fundo", loginData.client)
                it.putExtra("pass", loginData.password)
                it.putExtra("campo", loginData.idFarm.toString())
                it.putExtra("tipo", "0")
            }.also {
                componentActivity.startActivity(it)
                if (finish) componentActivity.finish()
            }
        }

        fun openQualityMenu(componentActivity: ComponentActivity, loginData: LoginData, finish: Boolean = true) {

            Intent(componentActivity, Menu_Calidad::class.java).also {
                it.putExtra("user", loginData.user)
                it.putExtra("fundo", loginData.client)
                it.putExtra("pass", loginData.password)
                it.putExtra("campo", loginData.idFarm.toString())
                it.putExtra("tipo", "0")
            }.also {
                componentActivity.startActivity(it)
                if (finish) componentActivity.finish()
            }
        }
    }
}
