/*
 * Opens the BuscarMaquinaria search screen for accessories through an activity result launcher,
 * then hides the menu. The extras pass that screen the order's classification, an opc mode of 2
 * and equipment type 1. The chosen result returns through whatever callback the launcher was
 * registered with.
 */
package cl.reset.guillermo.appsofia.vista.gestion.STA.ordenes

import android.content.Context
import android.content.Intent
import androidx.activity.result.ActivityResultLauncher
import androidx.compose.runtime.MutableState
import cl.reset.guillermo.appsofia.vista.gestion.maquinaria.buscar_maquinaria.BuscarMaquinaria
import kotlin.jvm.internal.Ref

internal class LaunchSearchTypeOneAction(
    private val context: Context,
    private val viewModel: OrdenAplicacionViewModel,
    private val launcher: Ref.ObjectRef<ActivityResultLauncher<Intent>>,
    private val visible: MutableState<Boolean>
) : () -> Unit {

    override fun invoke() {
        launchSearch()
    }

    private fun launchSearch() {
        val intent = Intent(
            context,
            BuscarMaquinaria::class.java
        ).apply {
            // When orden is null, the classification falls back to 0.
            putExtra("clasif", viewModel.orden?.tipoTrato ?: 0)
            putExtra("opc", 2)
            // This value is the only extra that differs from LaunchSearchTypeZeroAction, which
            // sends 0.
            putExtra("tipo_equipamiento", 1)
        }

        // The launcher is read from the Ref at call time, so it must already be assigned when the
        // item is clicked.
        launcher.element.launch(intent)

        MaquinariasModalContent.setVisible(visible, false)
    }
}
