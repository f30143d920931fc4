/*
 * Draws the sync-related dialogs for an Activity from boolean flags passed in by the caller. User
 * choices go back only through the change callbacks, so a dialog opens or closes only when the
 * caller flips its flag. A start prompt turns syncing on with SyncType.Total. While syncing, a
 * progress dialog asks for confirmation before stopping. When typeSyncing turns true, a one-shot
 * effect checks percentageValue and picks a success or a problem outcome; retry paths set
 * SyncType.Retry before turning syncing back on, and two Prorrateo modals hang off their own
 * flags.
 */
package cl.reset.guillermo.appsofia.vista.gestion.menu

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.widget.Button

import androidx.appcompat.app.AlertDialog
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Button
import androidx.compose.material3.Card
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.LocalTextStyle
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

import cl.reset.guillermo.appsofia.R

import data.QualityDetailDao

import app.logging.DebugLog

import app.ui.compose.SofiaCompose
import app.ui.modal.ModalHeaderConfig

/**
 * Each if block below is independent, so several dialogs can be composed in the same pass when
 * more than one flag is true. modalDecision is always called as (message, first, second): in every
 * use the first lambda only closes the prompt and the second carries out the action.
 */
@Composable
fun Activity.SyncModal(
    syncing: Boolean,
    changeSyncing: (Boolean) -> Unit,
    changeTypeSyncing: (SyncType) -> Unit,
    startSyncModal: Boolean,
    changeStartSyncModal: (Boolean) -> Unit,
    typeSyncing: Boolean,
    changeFinishedSyncModal: (Boolean) -> Unit,
    percentage: String,
    codeTextSync: String,
    changePercentageText: (String) -> Unit,
    noCompletedSync: Boolean,
    changeNoCompletedSyncModal: (Boolean) -> Unit,
    noConnectionSync: Boolean,
    changeNoConnectionSyncModal: (Boolean) -> Unit,
    notification: (String, String, Int) -> Unit,
    notificationFlag: Boolean,
    errorProrrateo: Boolean,
    changeErrorProrrateo: (Boolean) -> Unit,
    modalDecision: @Composable (String, () -> Unit, () -> Unit) -> Unit,
    percentageValue: QualityDetailDao?,
    context: Context,
) {
    if (syncing) {
        // rememberSaveable keeps the cancel prompt open across a configuration change. Because it
        // is created inside the if, it is dropped when syncing turns false, so the next sync
        // starts with the prompt closed.
        val cancelDialogOpen = rememberSaveable { mutableStateOf(false) }
        // onDismissRequest only opens the cancel prompt, so back and outside taps cannot close the
        // progress dialog directly while syncing is true.
        androidx.compose.ui.window.Dialog(
            onDismissRequest = { cancelDialogOpen.value = true },
            content = {
                Column {
                    Card(
                        modifier = Modifier
                            .width(250.dp)
                            .padding(bottom = 60.dp),
                    ) {
                        // Tapping the progress area shows or hides the sync code text
                        val showCodeText = remember { mutableStateOf(false) }
                        Row(
                            verticalAlignment = Alignment.CenterVertically,
                            modifier = Modifier.padding(15.dp)
                        ) {
                            Text(text = getString(R.string.sincronizando))
                        }
                        // The clickable covers the bar, the percentage and the code text, so a tap
                        // on any of them toggles the code. showCodeText uses plain remember, so
                        // unlike cancelDialogOpen it goes back to hidden after the Activity is
                        // recreated.
                        Column(
                            modifier = Modifier
                                .clickable { showCodeText.value = !showCodeText.value }
                                .padding(bottom = 3.dp)
                        ) {
                            // No progress value is passed, so the bar is indeterminate; the only
                            // progress shown is the percentage string, displayed as given and
                            // never parsed.
                            LinearProgressIndicator(
                                modifier = Modifier.padding(horizontal = 25.dp),
                            )
                            Text(
                                text = percentage,
                                modifier = Modifier
                                    .padding(top = 5.dp, bottom = 5.dp)
                                    .fillMaxWidth(),
                                textAlign = TextAlign.Center,
                                style = MaterialTheme.typography.labelSmall.copy(
                                    color = LocalTextStyle.current.color.copy(alpha = 0.5f)
                                )
                            )
                            if (showCodeText.value) {
                                Text(
                                    text = codeTextSync,
                                    modifier = Modifier
                                        .padding(top = 5.dp)
                                        .padding(horizontal = 10.dp)
                                        .fillMaxWidth(),
                                    textAlign = TextAlign.Center,
                                    style = MaterialTheme.typography.labelSmall.copy(
                                        color = LocalTextStyle.current.color.copy(alpha = 0.5f)
                                    )
                                )
                            }
                        }
                        Text(
                            text = "¡No cierre la aplicación hasta que termine el proceso!",
                            modifier = Modifier
                                .alpha(0.7F)
                                .fillMaxWidth()
                                .padding(horizontal = 10.dp)
                                .padding(bottom = 10.dp),
                            textAlign = TextAlign.Center,
                            style = MaterialTheme.typography.bodySmall
                        )
                    }
                }
            })
        // The cancel prompt is composed next to the progress Dialog and does not replace it. The
        // second option clears the prompt before calling changeSyncing(false), and the progress
        // Dialog disappears only once the caller actually passes syncing as false.
        if (cancelDialogOpen.value) {
            modalDecision(
                getString(R.string.quiere_cerrar_sincronizacion),
                {
                    cancelDialogOpen.value = false
                },
                {
                    cancelDialogOpen.value = false
                    changeSyncing(
                        false,
                    )
                },
            )
        }
    }
    if (startSyncModal) {
        val finalText = getString(R.string.quiere_sincronizar)
        modalDecision(
            finalText,
            {
                changeStartSyncModal(
                    false,
                )
            },
            {
                // Confirming closes the start prompt first, then asks the caller to begin syncing
                // and marks the run as a full (Total) sync.
                changeStartSyncModal(
                    false,
                )
                changeSyncing(
                    true,
                )
                changeTypeSyncing(SyncType.Total)
            },
        )
    }

    if (typeSyncing) {
        // null means no outcome has been chosen yet, and neither result modal is composed while it
        // stays null. The value is saveable, so a recreated Activity keeps the chosen modal, but
        // it resets to null whenever typeSyncing turns false and this block leaves composition.
        val results = rememberSaveable { mutableStateOf<Boolean?>(null) }
        // typeSyncing is always true inside this block, so the effect runs once each time the
        // block enters composition, not on every recomposition. It does not run again if
        // percentageValue changes afterwards.
        LaunchedEffect(typeSyncing) {
            typeSyncing.let {
                DebugLog.log("Finished sync")
                // When percentageValue is null nothing happens here: no notification is posted and
                // results stays null, so no result modal appears.
                if (percentageValue != null) {
                    val percent = percentageValue?.count()
                    // Worked example: count() returning 0 takes the success path and sets results
                    // to true. A count of 3 takes the problem path. Any count at or below zero
                    // counts as success.
                    if (percent!! <= 0) {
                        notification(
                            resources.getString(R.string.Sincronizar),
                            resources.getString(R.string.sincronizaci_n_finalizada),
                            R.drawable.ic_launcher_logo_final_padding
                        )
                        // On success the percentage text shown under the progress bar is cleared
                        // before the success modal is requested.
                        changePercentageText("")
                        results.value = true
                    } else {
                        // The problem path posts a notification with the warning icon, then shows
                        // a View-based AlertDialog instead of a Compose modal; results is not set
                        // in this branch.
                        notification(
                            "Problemas de sincronizaci" + "ó" + "n.",
                            resources.getString(R.string.verifique_su_conexi_n_a_internet),
                            R.drawable.ic_warning
                        )

                        val mBuilder = AlertDialog.Builder(context)
                        val mView = layoutInflater.inflate(R.layout.alert2, null)
                        val mBtnAlertYes = mView.findViewById<Button>(R.id.boton)
                        val mBtnAlertNo = mView.findViewById<Button>(R.id.salir)
                        val mBtnAlertError = mView.findViewById<Button>(R.id.ver_info)
                        mBuilder.setView(mView)
                        // With setCancelable(false), back presses and outside taps cannot close
                        // this dialog. It closes only through its three buttons, and each of them
                        // calls cancel().
                        mBuilder.setCancelable(false)
                        val mAlertDialog = mBuilder.create()
                        mAlertDialog.show()
                        // The info button closes the alert before starting the error-detail
                        // activity from this Activity.
                        mBtnAlertError.setOnClickListener {
                            mAlertDialog.cancel()
                            startActivity(Intent(context, DetalleErrorSincrinozacion::class.java))
                        }
                        mBtnAlertNo.setOnClickListener {
                            mAlertDialog.cancel()
                        }
                        mBtnAlertYes.setOnClickListener {
                            mAlertDialog.cancel()
                        }
                    }
                }
            }
        }
        // visible is bound to typeSyncing, which is true inside this block. Both dismissing and
        // the Salir button call changeFinishedSyncModal(false), so the modal stays up until the
        // caller reacts to that call.
        if (results.value == true) {
            val text = context.getString(R.string.Sincronizado)
            val dialogParams = ModalHeaderConfig(text)
            SofiaCompose.Modal(
                visible = typeSyncing,
                onDismiss = {
                    changeFinishedSyncModal(
                        false,
                    )
                },
                header = dialogParams,
                content = {
                    Column(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(horizontal = 25.dp, vertical = 10.dp),
                        horizontalAlignment = Alignment.CenterHorizontally
                    ) {

                        Image(
                            painterResource(R.drawable.ic_launcher_logo_final_padding),
                            contentDescription = "Comprobado",
                            modifier = Modifier.padding(bottom = 20.dp)
                        )

                        Text(
                            text = context.getString(R.string.sincronizaci_n_finalizada),
                            modifier = Modifier.fillMaxWidth(),
                            textAlign = TextAlign.Center,
                            style = MaterialTheme.typography.headlineSmall
                        )
                        Button(
                            modifier = Modifier
                                .fillMaxWidth()
                                .padding(top = 20.dp, bottom = 10.dp),
                            onClick = {
                                changeFinishedSyncModal(
                                    false,
                                )
                            },
                        ) {
                            Text(text = context.getString(R.string.salir))
                        }
                    }
                },
            )
        }
        if (results.value == false) {
            val text = context.getString(R.string.error)
            val dialogParams = ModalHeaderConfig(text)
            SofiaCompose.Modal(
                visible = typeSyncing,
                onDismiss = {
                    changeFinishedSyncModal(
                        false,
                    )
                },
                header = dialogParams,
                content = {
                    Column(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(horizontal = 25.dp, vertical = 10.dp),
                        horizontalAlignment = Alignment.CenterHorizontally,
                    ) {
                        Image(
                            painterResource(R.drawable.ic_warning),
                            "Alerta",
                            modifier = Modifier.padding(vertical = 10.dp)
                        )

                        Text(text = context.getString(R.string.verifique_su_conexi_n_a_internet))
                        // This button opens the error-detail activity without clearing any flag,
                        // so the error modal is still composed when the user returns.
                        TextButton(
                            onClick = {
                                context.startActivity(Intent(context, DetalleErrorSincrinozacion::class.java))
                            },
                            modifier = Modifier.fillMaxWidth(),
                        ) {
                            Text(text = context.getString(R.string.ver_problemas_sincronización))
                        }
                        Row(
                            modifier = Modifier
                                .fillMaxWidth(1f).padding(horizontal = 2.dp, vertical = 5.dp),
                            horizontalArrangement = Arrangement.Center
                        ) {
                            // Retry closes this modal, marks the next run as SyncType.Retry and
                            // then turns syncing on. The connection prompt below uses the same
                            // type-before-syncing order.
                            Button(
                                onClick = {
                                    changeFinishedSyncModal(
                                        false,
                                    )
                                    changeTypeSyncing(SyncType.Retry)
                                    changeSyncing(true)
                                },
                            ) {
                                Text(text = context.getString(R.string.volver_sincronizar))
                            }
                        }
                    }
                },
            )
        }
    }
    // Dismissing this modal and pressing Aceptar both clear noCompletedSync; nothing else happens
    // here.
    if (noCompletedSync) {
        val text = context.getString(R.string.error)
        val dialogParams = ModalHeaderConfig(text)
        SofiaCompose.Modal(
            visible = noCompletedSync,
            onDismiss = {
                changeNoCompletedSyncModal(
                    false,
                )
            },
            header = dialogParams,
            content = {
                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = 25.dp, vertical = 10.dp),
                    horizontalAlignment = Alignment.CenterHorizontally,
                ) {
                    Text(text = "La sincronización no ha terminado de ejecutarse, por favor permita que la sincronización sea ejecutada de forma correcta.")
                    Row(
                        modifier = Modifier.fillMaxWidth().padding(15.dp),
                        horizontalArrangement = Arrangement.Center,
                    ) {
                        Button(
                            onClick = {
                                changeNoCompletedSyncModal(
                                    false,
                                )
                            },
                        ) {
                            Text(text = context.getString(R.string.Aceptar))
                        }
                    }
                }
            },
        )
    }
    // Confirming sets a Retry run and turns syncing on before closing the prompt; cancelling only
    // closes it.
    if (noConnectionSync) {
        modalDecision(
            getString(R.string.verificar_conexion_reintentar),
            {
                changeNoConnectionSyncModal(
                    false,
                )
            },
            {
                changeTypeSyncing(SyncType.Retry)
                changeSyncing(true)
                changeNoConnectionSyncModal(
                    false,
                )
            },
        )
    }
    // onDismiss does nothing, so the user cannot close this spinner modal. It stays visible until
    // the caller sets notificationFlag to false.
    if (notificationFlag) {
        val text = "Prorrateo"
        val dialogParams = ModalHeaderConfig(text)
        SofiaCompose.Modal(
            visible = true,
            onDismiss = { },
            header = dialogParams,
            content = {
                CircularProgressIndicator()
            },
        )
    }
    // Dismissing and Accept both clear errorProrrateo. visible is fixed to true because the if
    // already guards it.
    if (errorProrrateo) {
        val text = "Prorrateo"
        val dialogParams = ModalHeaderConfig(text)
        SofiaCompose.Modal(
            visible = true,
            onDismiss = {
                changeErrorProrrateo(
                    false,
                )
            },
            header = dialogParams,
            content = {
                Image(
                    painterResource(R.drawable.ic_warning),
                    "Error",
                    modifier = Modifier
                        .align(Alignment.CenterHorizontally)
                        .padding(5.dp),
                )
                Text(
                    text = "¡Ha ocurrido un error durante el proceso!",
                    modifier = Modifier
                        .padding(15.dp)
                        .fillMaxWidth(),
                    textAlign = TextAlign.Center
                )
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(10.dp),
                    horizontalArrangement = Arrangement.Center,
                ) {
                    Button(onClick = {
                        changeErrorProrrateo(
                            false,
                        )
                    }) {
                        Text(text = getString(R.string.Aceptar))
                    }
                }
            }
        )
    }
}
