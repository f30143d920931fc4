/*
 * Runs the main menu activity: it reads the session from the intent extras, draws one button per
 * hub that opens another activity through SyncClient.runChecked, and drives a data sync through
 * its dialogs. A sync passes through Compose states that several objects share. changeSyncing sets
 * isPending and launches the proration check, and that check sets isSyncing. A LaunchedEffect
 * keyed on isSyncing then calls runSync, which starts SyncClient.startSync with a main-looper
 * SyncMessageHandler and listener objects that write progress, end and failure back into the same
 * states. When isSyncing drops while isPending is still set, runSync cancels the job and resets
 * the progress; Prorrateo's reports arrive through EstadoProrrateo.
 */
package cl.reset.guillermo.appsofia.vista.gestion.menu

import android.content.Context
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.compose.foundation.clickable
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.TextButton
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.window.Dialog
import androidx.lifecycle.compose.LocalLifecycleOwner
import app.menu.compose.AdItem
import app.menu.compose.MenuSection
import app.ui.compose.SofiaCompose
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
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.widget.Toast
import androidx.activity.ComponentActivity
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.Card
import androidx.compose.material3.Text
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import cl.reset.guillermo.appsofia.R
import cl.reset.guillermo.appsofia.Login
import cl.reset.guillermo.appsofia.controlador.general.AppSofia
import cl.reset.guillermo.appsofia.controlador.gestion.Prorrateo
import app.sofia.data.LogErrorDao
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.spray.SyncError
import sync.SyncJob
import java.util.Random

/**
 * Menu activity that also receives Prorrateo's status callbacks; its composition is built in
 * MenuPrincipal.
 */
class MenuApp : ComponentActivity(), Prorrateo.estado {

    /**
     * Session values filled by onCreate from the extras of the same names; each stays "" when the
     * extra or the whole bundle is missing, and the hub launchers forward them.
     */
    var user: String = ""
    var campo: String = ""
    var fundo: String = ""
    var pass: String = ""

    /** The sync run SyncResultListener hands over (setSyncJob): cancelled from runSync, counted at its end. */
    private var syncJob: SyncJob? = null

    /** The handler's retry question after a connection problem (getMessageConfirm), open in SyncModal. */
    private val connectionPrompt = mutableStateOf(false)

    /** What Prorrateo last reported (EstadoProrrateo): 1 prorating, 2 done, 3 failed; 0 before or once seen. */
    private val prorationStatus = mutableStateOf(0)

    /**
     * Builds the menu screen and owns most of the sync state; the states made here with remember
     * are passed by reference to runSync, the handler and the listeners, so their writes redraw
     * this screen.
     */
    @OptIn(ExperimentalLayoutApi::class)
    @Composable
    fun MenuPrincipal(syncClient: SyncClient, scope: CoroutineScope, context: Context) {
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
        // Example for onProgress: actual 3 of total 8 gives 37.5, floored to 37.0; a total of 0
        // gives NaN or Infinity rather than an exception, because the division is done in Double.
        var percent by remember { mutableStateOf(0.0) }

        // Porcentaje de avance truncado a entero a partir de (actual, total)
        val onProgress: (Int, Int) -> Unit = { actual, total ->
            val floor = Math.floor(actual.toDouble() / total * 100.0)
            DebugLog.log(floor.toString())
            percent = floor
        }

        var mCosecha by remember { mutableStateOf(false) }
        var mTrabajador by remember { mutableStateOf(false) }

        // Each hub launcher builds and starts its Intent only inside the block handed to
        // syncClient.runChecked, so whether and when the activity starts depends on that call.
        val abrirBpa: () -> Unit = {
            syncClient.runChecked(this@MenuApp, scope) {
                val intent = Intent(context, MenuBPA2::class.java)
                intent.putExtra("user", user)
                intent.putExtra("campo", campo)
                intent.putExtra("fundo", fundo)
                // SINGLE_TOP reuses MenuBPA2 only when it is already on top of the task, instead
                // of stacking a second copy.
                intent.flags = Intent.FLAG_ACTIVITY_SINGLE_TOP
                startActivity(intent)
            }
        }

        // REORDER_TO_FRONT moves an existing MenuCosecha in the task to the front instead of
        // creating a new one.
        val abrirCosecha: () -> Unit = {
            syncClient.runChecked(this@MenuApp, scope) {
                val intent = Intent(context, MenuCosecha::class.java)
                intent.putExtra("user", user)
                intent.putExtra("campo", campo)
                intent.putExtra("fundo", fundo)
                intent.flags = Intent.FLAG_ACTIVITY_REORDER_TO_FRONT
                startActivity(intent)
            }
        }

        // Bodega is the only hub that also receives pass.
        val abrirBodega: () -> Unit = {
            syncClient.runChecked(this@MenuApp, scope) {
                val intent = Intent(context, MenuBodega::class.java)
                intent.putExtra("user", user)
                intent.putExtra("campo", campo)
                intent.putExtra("fundo", fundo)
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

        val confirmarTrabajador: () -> Unit = {
            syncClient.runChecked(this@MenuApp, scope) { mTrabajador = true }
        }

        // The assistance hub adds a "tipo" extra of 2 and uses addFlags, which keeps any flags
        // already on the intent, where the others assign flags outright.
        val abrirAsistencia: () -> Unit = {
            syncClient.runChecked(this@MenuApp, scope) {
                val intent = Intent(context, MenuAsistenciaTipos::class.java)
                intent.putExtra("user", user)
                intent.putExtra("campo", campo)
                intent.putExtra("fundo", fundo)
                intent.putExtra("tipo", 2)
                intent.addFlags(Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT)
                startActivity(intent)
            }
        }

        // Launches the same MenuCosecha with the same extras and flag as abrirCosecha.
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
        // Captured once as the starting value of syncStage below; later changes to estadoSync do
        // not reach syncStage.
        var estadoSync by remember { mutableStateOf(SyncClient.initialValue()) }

        // Menu entries, in the order the hubs are listed.
        val secciones = arrayOf(
            MenuSection(getString(R.string.menu_bpa), R.drawable.ic_menu_bpa, "bpa", "", abrirBpa),
            MenuSection(getString(R.string.menu_cosecha), R.drawable.ic_menu_cosecha, "cosecha", "", abrirCosecha),
            MenuSection(getString(R.string.menu_bodega), R.drawable.ic_menu_bodega, "bodega", "", abrirBodega),
            MenuSection(getString(R.string.menu_trabajadores), R.drawable.ic_menu_trabajadores, "trabajadores", "", abrirTrabajador),
            MenuSection(getString(R.string.menu_asistencia), R.drawable.ic_menu_asistencia, "asistencia", "", abrirAsistencia)
        )

        val drawerOpen = remember { mutableStateOf(false) }
        val panelVisible = remember { mutableStateOf(false) }
        val showConfig = remember { mutableStateOf(false) }
        val ads = remember { mutableStateOf<Array<AdItem>?>(null) }
        val counter = remember { mutableStateOf(0) }
        val fieldName = remember { mutableStateOf<String?>(null) }
        val bandejas = remember { mutableStateOf("") }
        val loadingConfig = remember { mutableStateOf(true) }

        // Sync state, shared with runSync and its listeners
        val isSyncing = remember { mutableStateOf(false) }
        val isPending = remember { mutableStateOf(false) }
        val isFinished = remember { mutableStateOf(false) }
        val isFailed = remember { mutableStateOf(false) }
        val progressMessage = remember { mutableStateOf("") }
        // -1 is the "no progress yet" count; runSync's cancel branch resets it to -1, and it is
        // passed to startSync as the count to resume from.
        val progressCount = remember { mutableStateOf(-1) }
        // Passed to startSync as the stage to start from; runSync's cancel branch replaces it with
        // SyncClient.cancelledCode().
        val syncStage = remember { mutableStateOf(estadoSync) }
        val progressPercent = remember { mutableStateOf("") }
        val showDialog = remember { mutableStateOf(false) }
        val prorationDone = remember { mutableStateOf(false) }

        // Keyed on Unit, so FieldLoadCoroutine runs once when MenuPrincipal enters composition and
        // recomposition does not restart it.
        LaunchedEffect(Unit) { FieldLoadCoroutine(this@MenuApp, fieldName)() }
        val lifecycleOwner = LocalLifecycleOwner.current
        // The effect is disposed and created again only if the lifecycle owner changes.
        DisposableEffect(lifecycleOwner, effect = MenuAppLifecycleEffect(lifecycleOwner))
        // Sí in a sync prompt asks for a run: isPending holds the request until the pre-sync check
        // (launchProrationCheck) clears it and sets isSyncing. False ends the progress, and runSync
        // then cancels a run that is still pending.
        val changeSyncing: (Boolean) -> Unit = { sync ->
            if (sync) {
                // Set before the check launches, so during the check a false isSyncing with a true
                // isPending marks a request, not a cancellation.
                isPending.value = true
                launchProrationCheck(scope, isPending, this@MenuApp, isSyncing, isPending, prorationDone)
            } else {
                // Only isSyncing drops here; isPending stays as it was, which is what lets
                // runSync's second branch tell a running sync from an idle one.
                isSyncing.value = false
            }
        }
        // Keyed on isSyncing alone: the request (isPending without isSyncing) must not reach
        // runSync's cancel step, and a run that reported Start goes on until isSyncing drops.
        LaunchedEffect(isSyncing.value) {
            // Each change of isSyncing cancels the previous run of this block and starts a new
            // one; runSync itself is not suspending and returns at once.
            runSync(
                syncClient, context, isSyncing, isPending, isFinished, isFailed, progressMessage,
                progressCount, syncStage, progressPercent, showDialog
            )
        }

        SofiaCompose.Screen(topBar = {
            Row(modifier = Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
                // The field name shows as "" until FieldLoadCoroutine fills fieldName, and each
                // tap on it runs CounterClickAction with the shared counter.
                Text(
                    text = fieldName.value ?: "",
                    modifier = Modifier
                        .weight(1f)
                        .clickable { CounterClickAction(context, this@MenuApp, counter)() }
                        .padding(16.dp)
                )
                // The sync icon button does not start a sync; through runChecked it only opens the
                // start prompt, and the sync starts when that prompt calls changeSyncing(true).
                TextButton(colors = ButtonDefaults.textButtonColors(contentColor = MaterialTheme.colorScheme.onSurface), onClick = {
                    syncClient.runChecked(this@MenuApp, scope) { showDialog.value = true }
                }) {
                    Column(horizontalAlignment = Alignment.CenterHorizontally) {
                        Icon(painterResource(R.drawable.baseline_sync_problem_24), getString(R.string.Sincronizar), tint = Color.Unspecified)
                        Text(getString(R.string.Sincronizar), style = MaterialTheme.typography.labelSmall)
                    }
                }
                // The drawer, panel and config flags are handed over as states, so MenuRtlContent
                // can open the config dialog below by setting showConfig.
                MenuRtlContent(drawerOpen, panelVisible, showConfig, this@MenuApp, context, ads).content()
            }
        }) { padding ->
            Column(modifier = Modifier.padding(padding).fillMaxWidth().verticalScroll(rememberScrollState())) {
                // The progress line appears only while isSyncing is true: the handler's message
                // text followed by the listener's percentage string.
                if (isSyncing.value) {
                    Text(progressMessage.value + " " + progressPercent.value, modifier = Modifier.padding(10.dp))
                }
                FlowRow(
                    modifier = Modifier.fillMaxWidth().padding(10.dp),
                    horizontalArrangement = Arrangement.Center,
                    verticalArrangement = Arrangement.spacedBy(10.dp)
                ) {
                    // Buttons follow the order of secciones and wrap onto new rows when the width
                    // runs out.
                    MenuButtons(secciones).drawButtons(this)
                }
            }
            if (showConfig.value) {
                // This LaunchedEffect sits inside the if, so it leaves composition when the dialog
                // closes and runs again each time showConfig turns true, reloading bandejas.
                LaunchedEffect(Unit) { InitBandejasCoroutine(scope, bandejas, loadingConfig).invokeCoroutine() }
                Dialog(onDismissRequest = { showConfig.value = false }) {
                    Card {
                        // The last argument is 0, and the close lambda is the same one the dialog
                        // uses when dismissed.
                        ConfigModalContent(loadingConfig, bandejas, scope, this@MenuApp, { showConfig.value = false }, 0)
                            .content(this)
                    }
                }
            }
            // The sync's dialogs: the start prompt (showDialog), progress while isSyncing, the end
            // report once a run finished or failed (records left: the sync-error list), the retry
            // question (getMessageConfirm) and the proration's progress and error (EstadoProrrateo).
            SyncModal(
                syncing = isSyncing.value,
                changeSyncing = changeSyncing,
                changeTypeSyncing = { retryMode = it == SyncType.Retry },
                startSyncModal = showDialog.value,
                changeStartSyncModal = { showDialog.value = it },
                typeSyncing = (isFinished.value || isFailed.value) && !isSyncing.value,
                changeFinishedSyncModal = { isFinished.value = it; isFailed.value = it },
                percentage = progressPercent.value,
                codeTextSync = progressMessage.value,
                changePercentageText = { progressPercent.value = it },
                noCompletedSync = false,
                changeNoCompletedSyncModal = {},
                noConnectionSync = connectionPrompt.value,
                changeNoConnectionSyncModal = { connectionPrompt.value = it },
                notification = NotificationShower(this@MenuApp),
                notificationFlag = prorationStatus.value == 1,
                errorProrrateo = prorationStatus.value == 3,
                changeErrorProrrateo = { prorationStatus.value = 0 },
                modalDecision = { text, onNo, onYes ->
                    Dialog(onDismissRequest = onNo) { ConfirmDialogContent(this@MenuApp).showConfirmDialog(text, onNo, onYes) }
                },
                percentageValue = getSyncJob(),
                context = this@MenuApp,
            )
        }
    }

    /**
     * The session extras are read before setContent, so the first composition already sees user,
     * campo, fundo and pass.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Login and Registro pass the session as string extras.
        val extras = intent.extras
        if (extras != null) {
            user = extras.getString("user") ?: ""
            campo = extras.getString("campo") ?: ""
            fundo = extras.getString("fundo") ?: ""
            pass = extras.getString("pass") ?: ""
        }
        // One SyncClient per activity instance, shared by every launcher, the sync button and
        // runSync through MenuPrincipal.
        val syncClient = SyncClient(this)
        setContent {
            // This scope belongs to the composition and is cancelled when the content leaves it;
            // the launchers and the proration check run in it.
            val scope = rememberCoroutineScope()
            MenuPrincipal(syncClient, scope, this)
        }
    }

    /** Yes/no decision card of the menu's dialogs (ConfirmDialogContent). */
    @Composable
    fun modalDecision(text: String, onNo: () -> Unit, onYes: () -> Unit) {
        // The card puts its text above a No button that runs onNo and a Sí button that runs onYes.
        ModalContentRenderer(text, onYes, onNo, this).drawModalContent()
    }

    /**
     * JvmStatic lets Java code call these as static methods to read and write a MutableState's
     * value.
     */
    companion object {
        @JvmStatic
        fun readBooleanStateF(state: MutableState<Boolean>): Boolean = state.value

        @JvmStatic
        fun readStringStateB(state: MutableState<String>): String = state.value

        @JvmStatic
        fun writeStringStateB(state: MutableState<String>, value: String) {
            state.value = value
        }

        @JvmStatic
        fun writeBooleanStateG(state: MutableState<Boolean>, value: Boolean) {
            state.value = value
        }
    }

    /**
     * Handed to startSync as the action that restarts the app at Login.
     */
    class RestartLoginAction(
        private val context: android.content.Context,
        private val app: MenuApp
    ) : () -> Unit {
        override fun invoke() {
            restartApp()
        }

        private fun restartApp() {
            var restartApplication = Intent(context, Login::class.java)
            // makeRestartActivityTask builds an intent that clears the task and starts Login as
            // its new root, so the menu and the hubs above it are removed from the back stack.
            restartApplication = Intent.makeRestartActivityTask(restartApplication.component)
            context.startActivity(restartApplication)
            // finish is also called directly on the menu activity, after the restart intent has
            // been sent.
            app.finish()
        }
    }

    /**
     * startSync's progress callback: it stores the percentage string shown in the progress line
     * and the count that a later startSync resumes from.
     */
    class SyncProgressListener(
        private val progressPercent: MutableState<String>,
        private val progressCount: MutableState<Int>
    ) : (String, Int) -> Unit {
        override fun invoke(percentage: String, i: Int) {
            showProgress(percentage, i)
        }

        private fun showProgress(percentage: String, i: Int) {
            progressPercent.value = percentage
            progressCount.value = i
            DebugLog.logger.log(".-" + progressCount.value)
        }
    }

    /**
     * startSync's result callback: each result first records the job, then sets the sync states.
     */
    class SyncResultListener(
        private val app: MenuApp,
        private val isPending: MutableState<Boolean>,
        private val isSyncing: MutableState<Boolean>,
        private val isFailed: MutableState<Boolean>
    ) : (SyncClient.SyncResult, SyncJob) -> Unit {
        override fun invoke(result: SyncClient.SyncResult, syncApp: SyncJob) {
            handleSyncResult(result, syncApp)
        }

        private fun handleSyncResult(result: SyncClient.SyncResult, syncApp: SyncJob) {
            // Runs for every result, including DisabledCode and failures, so getSyncJob returns
            // the job of the latest result.
            app.setSyncJob(syncApp)
            when (result) {
                // DisabledCode stops the progress without setting isFailed, so no end report
                // opens.
                SyncClient.SyncResult.DisabledCode -> {
                    isSyncing.value = false
                }
                // Start marks the run as in progress; from then on, when isSyncing drops,
                // runSync's cancel branch runs.
                SyncClient.SyncResult.Start -> {
                    isPending.value = true
                }
                else -> {
                    // Any other result ends the progress and flags a failure, which SyncModal
                    // shows as the end report.
                    isSyncing.value = false
                    isFailed.value = true
                }
            }
        }
    }

    /**
     * Built on the main looper in runSync, so its state writes and the retry prompt run on the
     * main thread whatever thread sends the messages.
     */
    private class SyncMessageHandler : Handler {
        private val app: MenuApp
        private val isSyncing: MutableState<Boolean>
        private val isFinished: MutableState<Boolean>
        private val isFailed: MutableState<Boolean>
        private val progressMessage: MutableState<String>

        constructor(
            looper: Looper,
            app: MenuApp,
            isSyncing: MutableState<Boolean>,
            isFinished: MutableState<Boolean>,
            isFailed: MutableState<Boolean>,
            progressMessage: MutableState<String>
        ) : super(looper) {
            this.app = app
            this.isSyncing = isSyncing
            this.isFinished = isFinished
            this.isFailed = isFailed
            this.progressMessage = progressMessage
        }

         /**
          * Each message carries its kind in the bundle key "dato1" and an optional text in
          * "dato2"; a message without "dato1" throws at the !!.
          */
         override fun handleMessage(msg: Message) {
            val bundle = msg.data
            when (bundle.getString("dato1")!!) {
                "Contador" -> progressMessage.value = bundle.getString("dato2") ?: ""
                "fin" -> {
                    // The end of a run: dropping isSyncing restarts runSync's effect, and with
                    // isFinished set SyncModal shows the end report.
                    DebugLog.logger.log("Fin de handler")
                    isSyncing.value = false
                    isFinished.value = true
                }
                "Problema", "Problema conexion" -> {
                    // Both problem messages fail the run, log the error, and ask whether to retry
                    // through getMessageConfirm, which opens connectionPrompt.
                    DebugLog.logger.log("Problema conexion desde handler")
                    isSyncing.value = false
                    isFailed.value = true
                    LogErrorDao.logErrorImmediateFirebase(SyncError.UNSPECIFIC, "No tiene conexion a internet")
                    val title: String = app.getResources().getString(R.string.Sincronizar)
                    app.getMessageConfirm(
                        title,
                        "Verificar su conexion internet\n ¿Intentar nuevamente?",
                        R.drawable.baseline_sync_problem_24
                    )
                }
                "mostrar" -> if (!app.isFinishing()) {
                    // "mostrar" ends the progress without setting finished or failed, and is
                    // ignored once the activity is finishing.
                    DebugLog.logger.log("Mostrar desde handler")
                    isSyncing.value = false
                }
                else -> if (bundle.getString("dato2") != null) {
                    // For any other kind, the kind string itself becomes the progress text, and
                    // only when "dato2" is present; for example dato1 "Subiendo" with any dato2
                    // shows "Subiendo".
                    progressMessage.value = bundle.getString("dato1") ?: ""
                }
            }
        }
    }

    /**
     * Returns a value from 0 to 7999 taken from a new Random on each call.
     */
    private suspend fun randomDelay() = Random().nextInt(8000)

    /**
     * Turns state on when it gets true and ignores false, so once set it stays set until other
     * code clears it.
     */
    private class ToggleResultHandler(private val state: MutableState<Boolean>) :
        (Boolean) -> Unit {
        override fun invoke(value: Boolean) {
            handleResult(value)
        }

        private fun handleResult(value: Boolean) {
            if (value) {
                state.value = true
            }
        }
    }

    /**
     * Puts ModalCardRenderer's text and two buttons inside a Card.
     */
    private class ModalContentRenderer(
        private val text: String,
        private val onYes: () -> Unit,
        private val onNo: () -> Unit,
        private val app: MenuApp
    ) {
        @Composable
        fun drawModalContent() {
            Card {
                with(ModalCardRenderer(text = text, onYes = onYes, onNo = onNo, app = app)) {
                    drawCard()
                }
            }
        }
    }

    /**
     * Lays out the dialog text centred above a row with the No and Sí buttons; the two buttons
     * share the width equally with a small spacer between them.
     */
    private class ModalCardRenderer(
        private val text: String,
        private val onYes: () -> Unit,
        private val onNo: () -> Unit,
        private val app: MenuApp
    ) {
        @Composable
        fun ColumnScope.drawCard() {
            Text(
                text = text,
                modifier = Modifier
                    .padding(15.dp)
                    .fillMaxWidth(),
                textAlign = TextAlign.Center
            )
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(10.dp)
            ) {
                // remember keyed on onNo keeps the same click lambda across recompositions until
                // onNo itself changes. The "No" button runs onNo and the "Sí" button onYes.
                val noDecisionDismiss = remember(onNo) { onNo }
                Button(
                    modifier = Modifier.weight(1f),
                    onClick = noDecisionDismiss
                ) {
                    with(NoButtonText(app = app)) {
                        content()
                    }
                }
                Spacer(modifier = Modifier.weight(0.2f))
                val yesDecisionDismiss = remember(onYes) { onYes }
                Button(
                    modifier = Modifier.weight(1f),
                    onClick = yesDecisionDismiss
                ) {
                    with(ModalButtonRenderer(app = app)) {
                        drawButton()
                    }
                }
            }
        }
    }

    /**
     * Label of the No button, read from the activity's resources at each composition.
     */
    private class NoButtonText(private val app: MenuApp) {
        @Composable
        fun RowScope.content() {
            Text(text = app.getString(R.string.no))
        }
    }

    /**
     * Label of the Sí button, taken from the resource si_.
     */
    private class ModalButtonRenderer(private val app: MenuApp) {
        @Composable
        fun RowScope.drawButton() {
            val yesText = app.getString(R.string.si_)
            Text(text = yesText)
        }
    }

     /**
      * The pre-sync check: it reads the open cosecha on IO, then either blocks the sync with a
      * toast, starts it directly, or hands it to the proration. Each of the three branches clears
      * isPending.
      */
     internal suspend fun checkProration(
        sectionState: MutableState<SectionState>,
        isSyncing: MutableState<Boolean>,
        isPending: MutableState<Boolean>,
        prorationDone: MutableState<Boolean>
    ) {
        // The database read runs on Dispatchers.IO; the code after it runs back on the caller's
        // context, where the toasts and state writes happen.
        val tipoCosechaTask: String = withContext(Dispatchers.IO) {
            getCosechaFromDb()
        }
        // An open harvest or labour blocks the sync: isSyncing is not set, so runSync does not run
        // a sync.
        if (tipoCosechaTask.isNotEmpty()) {
            // "T" asks for an avance first; any other non-empty value asks for an ACU first.
            if (tipoCosechaTask == "T") Toast.makeText(
                this,
                getString(R.string.DebeIngresarPrimeroUnAvance),
                Toast.LENGTH_LONG
            ).show()
            else Toast.makeText(
                this,
                getString(R.string.DebeIngresarPrimeroUnACU),
                Toast.LENGTH_LONG
            ).show()
            isPending.value = false
        } else if (!sectionState.value.isProrationNeeded) {
            // isSyncing is written before isPending is cleared, so the request never passes
            // through a state with both flags false.
            isSyncing.value = true
            isPending.value = false
        } else {
            DebugLog.logger.log("Requiere prorrateo")
            // Nothing sets prorationDone, so each sync that finds a pending proration runs it. A
            // failed one changes nothing and is reported (EstadoProrrateo 3), and the sync still
            // goes on (ProrationCheckCoroutine) and uploads the labour unprorated, one row over
            // all its cuarteles; once sent (actualizar 0) no later sync finds it to prorate.
            if (!prorationDone.value) {
                // prorate is launched here and reports back through EstadoProrrateo; isSyncing is
                // not set in this branch.
                sectionState.value.prorate()
            }
            isPending.value = false
        }
    }

    /**
     * Called on every change of isSyncing. With isSyncing true and no run pending it starts a
     * sync; with isSyncing false and a run pending it cancels and resets. With isSyncing false and
     * nothing pending it does nothing.
     */
    private fun runSync(
        client: SyncClient,
        context: android.content.Context,
        isSyncing: MutableState<Boolean>,
        isPending: MutableState<Boolean>,
        isFinished: MutableState<Boolean>,
        isFailed: MutableState<Boolean>,
        progressMessage: MutableState<String>,
        progressCount: MutableState<Int>,
        syncStage: MutableState<Int>,
        progressPercent: MutableState<String>,
        showDialog: MutableState<Boolean>
    ) {
        DebugLog.logger.log("sync ${isSyncing.value}")
        if (isSyncing.value) {
            // A pending run means one has already reported Start, so a second startSync is not
            // made.
            if (!isPending.value) {
                val mainLooper: Looper = Looper.getMainLooper()
                val h = SyncMessageHandler(
                    mainLooper, this,
                    isSyncing, isFinished, isFailed,
                    progressMessage
                )
                DebugLog.logger.log("====== Sincronizacion real ======")
                // Only this branch builds a SyncMessageHandler, so each started sync gets its own
                // handler bound to the current states.
                client.startSync(
                    progressCount.value,
                    syncStage.value,
                    h,
                    this,
                    RestartLoginAction(context, this),
                    SyncProgressListener(progressPercent, progressCount),
                    SyncResultListener(this, isPending, isSyncing, isFailed)
                )
            }
            // Read after startSync returns: it is true when a run was already pending or when the
            // result listener reported Start before the call returned. The progress then closes
            // and the start prompt opens again.
            if (isPending.value) {
                isSyncing.value = false
                showDialog.value = true
            }
        } else if (isPending.value) {
            // Any drop of isSyncing while a run is pending ends here, whether
            // changeSyncing(false), the handler or the result listener caused the drop.
            syncStage.value = SyncClient.cancelledCode()
            DebugLog.logger.log("Sincronizacion cancelada")
            val job = getSyncJob()
            // With no job recorded yet, nothing is cancelled, but the states are still reset.
            job?.cancel()
            progressMessage.value = ""
            progressCount.value = -1
            progressPercent.value = ""
            isPending.value = false
            // The reset ends with the session being reloaded for the "Menu" screen.
            AppSofia.reloadSession("Menu")
        }
    }

    /**
     * Plain field, not Compose state: setting it does not redraw the screen, and SyncModal sees a
     * new job only at its next recomposition.
     */
    private fun setSyncJob(syncJob: SyncJob?) { this.syncJob = syncJob }

    private fun getSyncJob(): SyncJob? { return syncJob }

    /** Opens the retry prompt; its title and text are the prompt's own (verificar_conexion_reintentar). */
    private fun getMessageConfirm(s: String, s1: String, i: Int) { connectionPrompt.value = true }

    /** The cosecha type of a harvest or labour still open on this campo, as MenuAppSofia reads it; "" when none. */
    private fun getCosechaFromDb(): String {
        // The campo argument is bound to the ? placeholder; only the first row is read, a NULL
        // column gives "", and use closes the cursor even on the early return.
        AppSofia.getReadableDb().rawQuery("select cosecha from trabajos_agriclas where activo =1 and campo =?", arrayOf(campo)).use { c ->
            return if (c.moveToFirst()) c.getString(0) ?: "" else ""
        }
    }

    /**
     * Prorrateo's status callback; because prorationStatus is Compose state, each report redraws
     * SyncModal.
     */
    override fun EstadoProrrateo(estado: Int) {
        // 1 shows the proration notification and 3 shows its error; 2 matches neither flag, so a
        // finished proration closes the notification without an error.
        prorationStatus.value = estado
    }
}
