package cl.reset.guillermo.appsofia.vista.gestion.menu

import android.app.Activity
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.widget.Toast
import app.data.ApiEndpoints
import app.logging.RequestQueueManager
import cl.reset.guillermo.appsofia.R
import cl.reset.guillermo.appsofia.controlador.general.AppSofia
import cl.reset.guillermo.appsofia.controlador.general.SyncApp
import com.android.volley.DefaultRetryPolicy
import com.android.volley.Request
import com.android.volley.toolbox.StringRequest
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import sync.SyncJob
import java.util.concurrent.TimeUnit

/**
 * The main menu's sync driver (missing from the tree, written from MenuApp's calls). startSync
 * first asks the licence server (code.php) whether this device's activation code is still in force,
 * as the other menus do before a sync, and only then runs SyncApp's full sync for the signed-in
 * user and field: pending records go up, master tables come down. SyncApp's messages reach the
 * menu's handler unchanged; each one that names a step also goes to the progress listener.
 * runChecked opens a menu entry unless a sync is running. The context is the menu's; its application
 * context holds the request queue.
 */
class SyncClient(private val context: Context) {

    enum class SyncResult { Start, DisabledCode, ConnectionError }

    private var job: SyncJob? = null

    fun runChecked(activity: Activity, scope: CoroutineScope, open: () -> Unit) {
        scope.launch {
            if (job?.isRunning == true) {
                Toast.makeText(activity, activity.getString(R.string.sincronizando), Toast.LENGTH_SHORT).show()
            } else {
                open()
            }
        }
    }

    fun startSync(
        progressCount: Int,
        syncStage: Int,
        handler: Handler,
        activity: Activity,
        restart: () -> Unit,
        progress: (String, Int) -> Unit,
        result: (SyncResult, SyncJob) -> Unit,
    ) {
        val login = loginRow() ?: return
        val (user, campo, pass, fundo, serie, activacion) = login
        var count = maxOf(progressCount, 0)
        val relay = object : Handler(Looper.getMainLooper()) {
            override fun handleMessage(msg: Message) {
                val data = msg.data
                when (data.getString("dato1")) {
                    "fin", "Problema", "Problema conexion" -> job?.finish()
                    else -> progress(data.getString("dato2") ?: "", ++count)
                }
                handler.dispatchMessage(Message.obtain(msg))
            }
        }
        val syncJob = SyncJob(SyncApp(activity, campo, fundo, user, pass, relay, 1, activacion, serie))
        job = syncJob
        val url = ApiEndpoints.httpBase + AppSofia.getAppConfig().serverHost + "/code.php"
        val request = object : StringRequest(Request.Method.POST, url, { response ->
            val values = response.split(",")
            if (values[0] == "ok-conectado") {
                if (values.size > 2) {
                    AppSofia.getWritableDb().execSQL(
                        "update login set fecha_termino=? where user=? and campo=? and fundo=?",
                        arrayOf<Any>(values[2], user, campo, fundo)
                    )
                }
                syncJob.start()
                result(SyncResult.Start, syncJob)
            } else {
                // The code is no longer valid for this device: the activation is cleared and the
                // user goes back to Login.
                Toast.makeText(activity, "Codigo deshabilitado para este dispositivo", Toast.LENGTH_LONG).show()
                AppSofia.getWritableDb().execSQL("UPDATE login SET activacion=null where user=?", arrayOf<Any>(user))
                result(SyncResult.DisabledCode, syncJob)
                restart()
            }
        }, {
            result(SyncResult.ConnectionError, syncJob)
        }) {
            override fun getParams(): Map<String, String> = hashMapOf(
                "login" to user,
                "password" to pass,
                "NombreCampo" to fundo,
                "serial" to serie,
                "codigo" to activacion,
            )
        }
        request.retryPolicy = DefaultRetryPolicy(TimeUnit.SECONDS.toMillis(60).toInt(), 0, 1.0f)
        RequestQueueManager.getOrCreate(context.applicationContext).enqueue(request)
    }

    /** user, campo, pass, fundo, serie and activacion of the signed-in login row. */
    private fun loginRow(): List<String>? {
        AppSofia.getReadableDb().rawQuery(
            "select user,campo,pass,fundo,serie,activacion from login where activo=1 LIMIT 1", null
        ).use { c ->
            if (!c.moveToFirst()) return null
            return (0..5).map { c.getString(it) ?: "" }
        }
    }

    private operator fun <T> List<T>.component6(): T = this[5]

    companion object {
        private const val INITIAL = 0
        private const val CANCELLED = -1

        /** The stage a menu starts with, before any sync ran. */
        @JvmStatic
        fun initialValue(): Int = INITIAL

        /** The stage the menu records when the user cancelled the run. */
        @JvmStatic
        fun cancelledCode(): Int = CANCELLED
    }
}
