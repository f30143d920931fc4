package cl.reset.guillermo.appsofia.vista.gestion.STA.ordenes

import Y.r0_2

import f.a_2

internal class WorkerPickerResultHandler(
    private val viewModel: OrdenAplicacionViewModel,
    private val flagState: r0_2<Boolean>,
    private val textState: r0_2<String?>,
) : Function1<a_2, Unit> {
    override fun invoke(result: a_2) {
        handleResult(result)
    }

    fun handleResult(result: a_2) {
        // Only result code -1 is handled; any other code, or a missing intent, leaves both states
        // unchanged.
        if (result.b() == -1) {
            val intent = result.a()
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
                WorkersSheet.writeFlag(flagState, true)
                WorkersSheet.writeText(textState, rut)
            }
        }
    }

}
