package cl.reset.guillermo.appsofia.vista.gestion.STA.ordenes

import android.content.Context
import android.content.Intent
import cl.reset.guillermo.appsofia.vista.gestion.trabajadores.lista_trabajadores.ListaDeTrabajadores
import androidx.activity.compose.ManagedActivityResultLauncher

/**
 * Opens ListaDeTrabajadores with extra "opc" = 2. The intent goes to the launcher, not started from
 * context.
 */
internal class OpenWorkerListLambda(
    private val context: Context,
    private val launcher: ManagedActivityResultLauncher<Intent, *>
) : Function0<Unit> {
    override fun invoke() {
        val intent = Intent(
            context,
            ListaDeTrabajadores::class.java
        )
        intent.putExtra(
            "opc",
            2
        )
        launcher.launch(intent)
    }
}
