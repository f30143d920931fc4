package cl.reset.guillermo.appsofia.vista.gestion.STA.ordenes

import android.app.Activity
import androidx.activity.result.ActivityResult
import androidx.compose.runtime.MutableState

internal class WorkerPickerResultHandler(
    private val viewModel: OrdenAplicacionViewModel,
    private val flagState: MutableState<Boolean>,
    private val textState: MutableState<String?>,
) : Function1<ActivityResult, Unit> {
    override fun invoke(result: ActivityResult) {
        handleResult(result)
    }

    fun handleResult(result: ActivityResult) {
        // Only RESULT_OK is handled; any other code, or a missing intent, leaves both states
        // unchanged.
        if (result.resultCode == Activity.RESULT_OK) {
            val intent = result.data
            if (intent != null) {
                val extras = intent.getExtras()
                val valor = extras?.getString("valor2")
                // A blank value counts as no selection
                val rut = if (valor == null || !valor.isBlank()) valor else null
                // Ignore a worker that is already in the list
                for (insumo in viewModel.insumos) {
                    // A null rut matches any insumo whose rut is also null.
                    if (insumo.rut == rut) {
                        return
                    }
                }
                // The flag and text are written only for a worker not yet listed.
                flagState.value = true
                textState.value = rut
            }
        }
    }

}
