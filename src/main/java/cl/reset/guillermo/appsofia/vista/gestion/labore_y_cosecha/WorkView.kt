/*
 * Hosts a Compose screen for a single labor work and holds the actions it uses to record yield and
 * close bins. start packs a WorkViewProps into the intent under "workData", and onCreate reads it
 * back before handing it to TopbarContent. handleChangeRequest sends a bin change either to a
 * final-worker modal callback or to submitBinChange, which calls LaborService.closeBin.
 * requestWorkerChange calls registerYield. Both report their outcome through callbacks or a
 * snackbar instead of return values, and they read campo, user and fundo from the shared AppSofia
 * session.
 */
package cl.reset.guillermo.appsofia.vista.gestion.labore_y_cosecha

import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Circle
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import cl.reset.guillermo.appsofia.controlador.general.AppSofia
import components.showErrorMessage
import components.showMessage
import app.ui.work.HarvestCategory
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.parcelize.Parcelize
import app.logging.Result
import app.db.LaborService
import app.rendimiento.BinsConfig
import app.rendimiento.BinsOrder
import app.rendimiento.Work
import work.WorkerChangeConfig
import app.rendimiento.Bins
import app.spray.Worker
import ui.Notifier

class WorkView : ComponentActivity() {

    /**
     * Holds each intent delivered to an already running instance through onNewIntent.
     */
    private val intentState = mutableStateOf<Intent?>(null)

    @Composable
    fun TopWork(content: @Composable () -> Unit) {
        // The supplied content is placed in a column with 20dp of horizontal padding and 30dp of
        // bottom padding.
        Column(modifier = Modifier.padding(horizontal = 20.dp).padding(bottom = 30.dp)) {
            content()
        }
    }

    @Composable
    fun MiddleWork(content: @Composable () -> Unit) {
        Column(modifier = Modifier.padding(bottom = 25.dp)) {
            content()
        }
    }

    companion object {
        /**
         * Inicia la actividad para ver y gestionar un trabajo específico.
         *
         * @param context Contexto para iniciar la actividad.
         * @param props Datos del trabajo como [WorkViewProps].
         */
        fun start(
            context: Context,
            props: WorkViewProps,
        ) {

            // The "workData" key must match the one onCreate reads. REORDER_TO_FRONT brings an
            // existing WorkView in the task forward instead of stacking a new one, and in that
            // case the intent arrives through onNewIntent.
            val intent = Intent(context, WorkView::class.java).apply {

                putExtra("workData", props)
                flags = Intent.FLAG_ACTIVITY_REORDER_TO_FRONT
            }
            context.startActivity(intent)
        }
    }

    @Parcelize
    data class WorkViewProps(
        val workId: Int? = null,
        val workFechaHora: String? = null,
    ) : Parcelable

    @Composable
    fun WorkListFeatures(work: Work?) {
        // remember is keyed on work, so the list is rebuilt when a different work is passed in.
        val features = remember(work) {
            mutableStateOf(
                if (work != null) {
                    // For example, a work whose tipoText is null and whose BinsConfig has bins
                    // gives ["N/A", "Bins"]. A work with tipoText "X" and no bins gives just
                    // ["X"].
                    buildList {
                        val tipo = work.tipoText
                        add(tipo ?: "N/A")
                        if (BinsConfig.Companion.fromWork(work).bins != null) {
                            add("Bins")
                        }
                    }
                } else {
                    emptyList<String>()
                },
            )
        }

        // A null work yields an empty list, so no row is drawn at all.
        if (features.value.isNotEmpty()) {
            Row(
                modifier = Modifier.padding(horizontal = 10.dp, vertical = 5.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                features.value.forEach { feature ->
                    Icon(
                        imageVector = Icons.Default.Circle,
                        contentDescription = "Circle",
                        modifier = Modifier.padding(end = 5.dp).size(6.dp),
                        tint = Color.Gray,
                    )
                    Text(
                        text = feature,
                        modifier = Modifier.alpha(0.5f).padding(end = 10.dp),
                        style = MaterialTheme.typography.bodySmall,
                    )
                }
            }
        }
    }

    fun handleChangeRequest(
        work: Work?,
        cantidad: Double,
        precio: Int,
        unidadProducto: HarvestCategory?,
        config: WorkerChangeConfig,
        changeRequestBinsFinal: (Boolean) -> Unit,
        snackbarSuccess: () -> Unit,
        snackbarError: (String) -> Unit,
        refreshWorkersAndResetWorker: () -> Unit,
    ) {
        // Only bins configured with order Last are handled here. For any other order, or when
        // there is no bins config, the method does nothing and no callback runs.
        if (config.binsConfig?.bins?.order == BinsOrder.Last) {
            // Caso especial: si bins!=null
            if (config.bins != null) {
                // Mostrar modal de finalizar trabajador (bins)
                changeRequestBinsFinal(true)
            } else {
                // In this branch config.bins is null, so submitBinChange falls back to
                // binsConfig.bins. Because no account is passed, the closure is sent with a null
                // cid.
                submitBinChange(
                    work,
                    cantidad,
                    precio,
                    null,
                    config.binsConfig,
                    config.bins,
                    unidadProducto,
                    { message -> snackbarError(message) },
                    {
                        // The workers are refreshed before the success snackbar is shown.
                        refreshWorkersAndResetWorker()
                        snackbarSuccess()
                    },
                )
            }
        }
    }

    fun submitBinChange(
        work: Work?,
        cantidad: Double,
        precio: Int,
        cuenta: Result?,
        binsConfig: BinsConfig? = null,
        bins: Bins? = null,
        unidadProducto: HarvestCategory? = null,
        errorMessage: (String) -> Unit,
        onSuccess: () -> Unit,
    ) {
        // A null work ends the call without invoking either callback.
        work?.let {
            if (binsConfig == null) {
                errorMessage("El trabajo no es de tipo bins para cerrar un bins.")
                return
            }
            // cidCuenta is null unless cuenta is a Success, in which case its data is taken as a
            // String. A missing unidadProducto is sent as category id 1, and an explicit bins
            // argument takes precedence over the one in binsConfig.
            val cidCuenta = (cuenta as? Result.Success<*>)?.data as String?
            // Para cerrar bins
            val resultadoBins = LaborService.INSTANCE.closeBin(
                it,
                binsConfig.sensorConfig,
                bins ?: binsConfig.bins,
                unidadProducto?.id ?: 1,
                cantidad,
                precio,
                cidCuenta,
                AppSofia.getSession().campo,
            )
            if (resultadoBins is Result.Error) {
                errorMessage(resultadoBins.message)
                return
            }
            // A result that is neither Error nor Success triggers no callback.
            if (resultadoBins is Result.Success<*>) {
                onSuccess()
            }
        }
    }

    fun requestWorkerChange(
        unidadProducto: HarvestCategory?,
        cantidad: Double,
        precio: Int,
        work: Work?,
        worker: Worker?,
        coroutineScope: CoroutineScope,
        snackbarHostState: SnackbarHostState,
        onChangeWorker: (String) -> Unit,
        onChangeRefreshWorker: () -> Unit,
    ) {
        // Any missing input returns silently, with no snackbar and no refresh.
        if (work == null) return
        if (worker == null) return
        if (unidadProducto == null) return

        val user = AppSofia.getSession().user

        val campo = AppSofia.getSession().campo

        val fundo = AppSofia.getSession().fundo

        // registerYield runs on the calling thread before the coroutine starts. Only the snackbar
        // and the refresh are launched in coroutineScope.
        val res = LaborService.INSTANCE.registerYield(
            cantidad,
            precio,
            work,
            worker,
            campo,
            user,
            fundo,
            unidadProducto,
        )

        coroutineScope.launch {
            if (res is Result.Error) {
                val errorMsg = res.message
                showErrorMessage(snackbarHostState, errorMsg)
            } else if (res is Result.Success<*>) {
                // onChangeRefreshWorker is called after showMessage returns, inside the same
                // coroutine.
                showMessage(snackbarHostState, "OK")
                // Recargar datos
                onChangeRefreshWorker()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The typed getParcelableExtra overload exists from API 33 on, and older versions use the
        // deprecated untyped one. A missing extra gives a WorkViewProps with both workId and
        // workFechaHora null.
        val workData = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            intent.getParcelableExtra("workData", WorkViewProps::class.java)
        } else {
            @Suppress("DEPRECATION")
            intent.getParcelableExtra<WorkViewProps>("workData")
        } ?: WorkViewProps()

        setContent {
            TopbarContent(workData, this@WorkView)
        }
    }
    /**
     * Only stores the new intent. The workData that onCreate read is left as it was.
     */
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        intentState.value = intent
    }
}

/**
 * Reports a save result through notifier. On success, lookup is cleared with null, then onSaved
 * runs, and only after that is the confirmation shown. On error, only the message is shown and
 * neither callback runs.
 */
suspend fun saveWork(
    result: Result,
    notifier: Notifier,
    lookup: (Any?) -> Unit,
    onSaved: () -> Unit
) {
    when (result) {
        is Result.Error -> notifier.showErrorMessage(result.message)
        is Result.Success<*> -> {
            lookup(null)
            onSaved()
            notifier.showMessage("Rendimiento guardado")
        }
    }
}
