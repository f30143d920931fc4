package cl.reset.guillermo.appsofia.vista.gestion.STA.ordenes

import android.content.Context
import android.content.Intent
import cl.reset.guillermo.appsofia.vista.gestion.trabajadores.lista_trabajadores.ListaDeTrabajadores
import d.h_2

/**
 * Opens ListaDeTrabajadores with extra "opc" = 2. The intent goes to launcher.a, not started from
 * context.
 */
internal class OpenWorkerListLambda(
    private val context: Context,
    private val launcher: h_2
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
        launcher.a(intent)
    }
}
