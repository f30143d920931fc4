package cl.reset.guillermo.appsofia.vista.gestion.menu

import android.content.Context
import android.content.Intent
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import callbacks.UpdateCallback
import kotlinx.coroutines.CoroutineScope
import app.logging.DebugLog
import app.data.UpdateAction

class MenuApp : AppCompat() {

    /**
     * The launch lambdas read these fields when they run, not when they are composed, so later
     * assignments reach the extras.
     */
    var user: String = ""
    var campo: Int = 0
    var fundo: Int = 0
    var pass: String = ""

    @Composable
    fun MenuPrincipal(syncClient: SyncClient, scope: CoroutineScope, context: Context) {
        // A plain local, not remembered: it starts false on every recomposition, and setting it
        // from the callback does not cause one.
        var actualizar = false
        // Cualquier opción distinta de "updateDias" marca la actualización completa
        val updateCallback = object : UpdateCallback() {
            override fun onOption(opcionUpdateApp: UpdateAction) {
                actualizar = opcionUpdateApp != UpdateAction.updateDias
            }
        }

        var bpa by remember { mutableStateOf(false) }
        var cosecha by remember { mutableStateOf(false) }
        var textoEstado by remember { mutableStateOf("") }
        var pendiente by remember { mutableStateOf(false) }
        var trabajador by remember { mutableStateOf(false) }
        // Holds a whole percentage as a Double. For example, 3 of 8 gives 37.5, which floors to
        // 37.0. A total of 0 does not throw but gives NaN or Infinity.
        var percent by remember { mutableStateOf(0.0) }

        // Porcentaje de avance truncado a entero a partir de (actual, total)
        val onProgress: (Int, Int) -> Unit = { actual, total ->
            val floor = Math.floor(actual.toDouble() / total * 100.0)
            DebugLog.log(floor.toString())
            percent = floor
        }

        var mCosecha by remember { mutableStateOf(false) }
        var mTrabajador by remember { mutableStateOf(false) }

        // The intent is built and started only inside the block passed to runChecked.
        val abrirBpa: () -> Unit = {
            syncClient.runChecked(this@MenuApp, scope) {
                val intent = Intent(context, MenuBPA2::class.java)
                intent.putExtra("user", user)
                intent.putExtra("campo", campo)
                intent.putExtra("fundo", fundo)
                // Assigning replaces any earlier flags. SINGLE_TOP reuses an existing MenuBPA2 on
                // top of the task instead of stacking a new one.
                intent.flags = Intent.FLAG_ACTIVITY_SINGLE_TOP
                startActivity(intent)
            }
        }

        val abrirCosecha: () -> Unit = {
            syncClient.runChecked(this@MenuApp, scope) {
                val intent = Intent(context, MenuCosecha::class.java)
                intent.putExtra("user", user)
                intent.putExtra("campo", campo)
                intent.putExtra("fundo", fundo)
                // Moves an existing MenuCosecha in this task to the front instead of creating
                // another one.
                intent.flags = Intent.FLAG_ACTIVITY_REORDER_TO_FRONT
                startActivity(intent)
            }
        }

        val abrirBodega: () -> Unit = {
            syncClient.runChecked(this@MenuApp, scope) {
                val intent = Intent(context, MenuBodega::class.java)
                intent.putExtra("user", user)
                intent.putExtra("campo", campo)
                intent.putExtra("fundo", fundo)
                // Only the Bodega screen receives the password.
                intent.putExtra("pass", pass)
                intent.flags = Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT
                startActivity(intent)
            }
        }

        val abrirTrabajador: () -> Unit = {
            syncClient.runChecked(this@MenuApp, scope) {
                val intent = Intent(context, MenuTrabajador2::class.java)
                intent.putExtra("user", user)
                intent.putExtra("campo", campo)
                intent.putExtra("fundo", fundo)
                intent.flags = Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT
                startActivity(intent)
            }
        }

        // This only sets mTrabajador and starts no activity.
        val confirmarTrabajador: () -> Unit = {
            syncClient.runChecked(this@MenuApp, scope) { mTrabajador = true }
        }

        val abrirAsistencia: () -> Unit = {
            syncClient.runChecked(this@MenuApp, scope) {
                val intent = Intent(context, MenuAsistenciaTipos::class.java)
                intent.putExtra("user", user)
                intent.putExtra("campo", campo)
                intent.putExtra("fundo", fundo)
                intent.putExtra("tipo", 2)
                // addFlags ORs with the current flags, and on a fresh intent that matches plain
                // assignment.
                intent.addFlags(Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT)
                startActivity(intent)
            }
        }

        // Builds the same intent and flags as abrirCosecha.
        val abrirCosechaDias: () -> Unit = {
            syncClient.runChecked(this@MenuApp, scope) {
                val intent = Intent(context, MenuCosecha::class.java)
                intent.putExtra("user", user)
                intent.putExtra("campo", campo)
                intent.putExtra("fundo", fundo)
                intent.flags = Intent.FLAG_ACTIVITY_REORDER_TO_FRONT
                startActivity(intent)
            }
        }

        val abrirTrabajadorDias: () -> Unit = {
            syncClient.runChecked(this@MenuApp, scope) {
                val intent = Intent(context, MenuTrabajador2::class.java)
                intent.putExtra("user", user)
                intent.putExtra("campo", campo)
                intent.putExtra("fundo", fundo)
                intent.flags = Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT
                startActivity(intent)
            }
        }

        val confirmarTrabajadorDias: () -> Unit = {
            syncClient.runChecked(this@MenuApp, scope) { mTrabajador = true }
        }

        var mBodega by remember { mutableStateOf(false) }
        var popUpUpdate by remember { mutableStateOf(false) }
        var showLoader by remember { mutableStateOf(false) }
        var retryMode by remember { mutableStateOf(false) }
        // The remember block runs at first composition only, so initialValue is not re-read
        // afterward.
        var estadoSync by remember { mutableStateOf(SyncClient.initialValue()) }
    }
}
