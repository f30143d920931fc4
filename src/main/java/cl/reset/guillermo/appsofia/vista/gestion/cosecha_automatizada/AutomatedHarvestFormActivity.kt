/*
 * Hosts one Compose screen that serves either a harvest ("COSECHA") or a reception ("RECEPCION")
 * form, chosen by the FORM_TYPE Intent extra. The companion launchers write the extras and launch
 * flags. onCreate reads the extras back once and passes them to the view model's initForm. It then
 * draws a top bar titled by form type, a snackbar host, and the form wrapped in
 * MultiPermissionHandler, whose requirement list also depends on form type. Saving calls
 * submitForm, whose success and error callbacks post snackbars on the composition's coroutine
 * scope.
 */
package cl.reset.guillermo.appsofia.vista.gestion.cosecha_automatizada

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.Log
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Snackbar
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.lifecycle.viewmodel.compose.viewModel
import cl.reset.guillermo.appsofia.R
import kotlinx.coroutines.launch
import components.showErrorMessage
import components.showMessage
import app.composables.MultiPermissionHandler
import app.composables.RequirementDialog as PermissionRequirement
import app.ui.compose.SofiaCompose

class AutomatedHarvestFormActivity: ComponentActivity() {
    /**
     * Assigned only inside setContent, so reading it before the first composition throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var viewModel: AutomatedHarvestFormViewModel

    companion object {
        fun startHarvestForm(
            context: Context,
            idTaskType: String,
            taskName: String,
            machineryId: Int?
        ) {
            val intent = Intent(context, AutomatedHarvestFormActivity::class.java).apply {
                putExtra("FORM_TYPE", "COSECHA")
                putExtra("ID_TASK_TYPE", idTaskType)
                putExtra("TASK_NAME", taskName)
                // MACHINERY_ID is written only when non-null. onCreate treats -1 as absent, so a
                // caller passing -1 ends up with a null machineryId, the same as passing null.
                machineryId?.let { putExtra("MACHINERY_ID", it) }
                // REORDER_TO_FRONT brings an existing instance of this activity forward instead of
                // stacking a new one. NEW_TASK is added only for non-Activity contexts, because
                // Android requires it when starting an activity from those. From an Application
                // context, for example, the flags become REORDER_TO_FRONT | NEW_TASK.
                flags = Intent.FLAG_ACTIVITY_REORDER_TO_FRONT or (if (context is Activity) 0 else Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            Log.d("AutomatedHarvestForm", "Opening harvest form: taskType=$idTaskType, machinery=$machineryId")
            context.startActivity(intent)
        }

        fun startReceptionForm(context: Context) {
            val intent = Intent(context, AutomatedHarvestFormActivity::class.java).apply {
                putExtra("FORM_TYPE", "RECEPCION")
                // Same flag choice as the harvest launcher. Only FORM_TYPE is set, so the task,
                // machinery and barrack values that onCreate reads come back null.
                flags = Intent.FLAG_ACTIVITY_REORDER_TO_FRONT or (if (context is Activity) 0 else Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            Log.d("AutomatedHarvestForm", "Opening reception form")
            context.startActivity(intent)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContent {
            viewModel = viewModel()
            val notifier = remember { SnackbarHostState() }
            val coroutineScope = rememberCoroutineScope()

            // Keyed on Unit, so it runs once when it enters the composition and not on later
            // recompositions.
            LaunchedEffect(Unit) {
                // A missing extra falls back to COSECHA. valueOf throws IllegalArgumentException
                // for any string that is not an exact enum constant name, so values must match
                // "COSECHA" or "RECEPCION" as the launchers write them.
                val formTypeString = intent.getStringExtra("FORM_TYPE") ?: "COSECHA"
                val formType = AutomatedHarvestFormViewModel.FormType.valueOf(formTypeString)
                // Neither launcher puts ID_BARRACK, so it is null when the activity is opened
                // through them.
                val idBarrack = intent.getStringExtra("ID_BARRACK")
                val idTaskType = intent.getStringExtra("ID_TASK_TYPE")
                val taskName = intent.getStringExtra("TASK_NAME")
                // -1 is the default that getIntExtra returns when the extra is missing, and it is
                // mapped to null here.
                val machineryId = intent.getIntExtra("MACHINERY_ID", -1).takeIf { it != -1 }
                viewModel.initForm(this@AutomatedHarvestFormActivity, formType, idBarrack, idTaskType, taskName, machineryId)
            }

            // The harvest title comes from a string resource, while the reception title is a
            // literal.
            SofiaCompose.Screen(
                topBar = {
                    val title = if (viewModel.formType == AutomatedHarvestFormViewModel.FormType.COSECHA)
                        getString(R.string.titulo_cosecha)
                    else
                        "Recepción Cosecha Automatizada"
                    SofiaCompose.TopbarDefault(this@AutomatedHarvestFormActivity, title = title)
                },
                content = { padding -> Column(Modifier.padding(padding)) {
                    // Sits outside the scrolling column, so snackbars stay in place while the form
                    // scrolls.
                    SnackbarHost(notifier, snackbar = { data -> Snackbar(snackbarData = data) })
                    Column(Modifier.verticalScroll(rememberScrollState())) {
                    // Harvest needs GPS; reception needs Bluetooth switched on
                    val requirements = if (viewModel.formType == AutomatedHarvestFormViewModel.FormType.COSECHA)
                        listOf(
                            PermissionRequirement.BLUETOOTH_PERMISSIONS,
                            PermissionRequirement.LOCATION_PERMISSIONS,
                            PermissionRequirement.GPS_ENABLE,
                            PermissionRequirement.CAMERA_PERMISSION
                        )
                    else
                        listOf(
                            PermissionRequirement.BLUETOOTH_PERMISSIONS,
                            PermissionRequirement.BLUETOOTH_ENABLE,
                            PermissionRequirement.LOCATION_PERMISSIONS,
                            PermissionRequirement.CAMERA_PERMISSION
                        )
                    // FormContent, and so the save action, is placed inside the permission handler
                    // as its content.
                    MultiPermissionHandler(
                        requiredPermissions = requirements,
                        content = {
                            FormContent(
                                vm = viewModel,
                                onSave = {
                                    viewModel.submitForm(
                                        onSuccess = {
                                            coroutineScope.launch {
                                                // formType is read when the save succeeds, not when
                                                // the button was composed.
                                                val message = if (viewModel.formType == AutomatedHarvestFormViewModel.FormType.COSECHA)
                                                    "Cosecha guardada exitosamente"
                                                else
                                                    "Recepción guardada exitosamente"
                                                // Launched on rememberCoroutineScope, which is
                                                // cancelled when this composition leaves, so a
                                                // pending snackbar is dropped if the screen is gone.
                                                showMessage(notifier, message)
                                            }
                                        },
                                        onError = { error ->
                                            coroutineScope.launch {
                                                // The error value from submitForm is passed through
                                                // unchanged to the error snackbar.
                                                showErrorMessage(notifier, error)
                                            }
                                        }
                                    )
                                }
                            )
                        }
                    )
                    }
                } }
            )
        }
    }
}
