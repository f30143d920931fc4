/*
 * Loads one phytopathogen's local child id, record type, id and name into the five editing states
 * through RegistroPlaga.setAllStatesPublic when invoked. The arguments are positional, so their
 * order must match that function's parameter order.
 */
package cl.reset.guillermo.appsofia.vista.gestion.plaga

import androidx.compose.runtime.MutableState
import app.model2.InspectionRecord.Phytopathogen

internal class PlagueRowContentStatesAction(
    private val phytopathogen: Phytopathogen,
    private val pestState: MutableState<String?>,
    private val treeState: MutableState<Int?>,
    private val plagueState: MutableState<String?>,
    private val observationState: MutableState<String?>,
    private val photoState: MutableState<Durin?>,
) : () -> Unit {
    override fun invoke() {
        RegistroPlaga.setAllStatesPublic(
            pestState,
            treeState,
            plagueState,
            observationState,
            photoState,
            phytopathogen.localChildId,
            phytopathogen.recordType,
            phytopathogen.id,
            phytopathogen.name,
        )
    }
}
