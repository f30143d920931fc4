/*
 * Toggles the disease record of one phytopathogen on the selected tree. It passes the pre-toggle
 * selected value to createChild with the tree id, phytopathogen id and location. On a positive
 * local id it stores that id, inverts selected and, only when the entry was just turned on, fills
 * the five shared states through setAllStatesPublic.
 */
package cl.reset.guillermo.appsofia.vista.gestion.plaga

import android.location.Location
import androidx.compose.runtime.MutableState
import app.db.PestRecordRepository
import app.model2.InspectionRecord

internal class SaveRecordAction(
	private val phytopathogen: InspectionRecord.Phytopathogen,
	private val location: Location?,
	private val record: InspectionRecord,
	private val selected: MutableState<Boolean>,
	private val selectedTree: MutableState<RegistroPlaga.Tree?>,
	private val stateF: MutableState<Boolean>,
	private val stateG: MutableState<Boolean>,
	private val stateH: MutableState<Boolean>,
	private val stateI: MutableState<Boolean>,
	private val stateJ: MutableState<Boolean>
) : Function0<Unit> {

	override fun invoke() {
		// This is read before the write, so the repository and the later check both see the value
		// from before the toggle.
		val wasSelected = selected.value

		// A selected tree is a precondition: with none selected, this line throws before anything
		// is stored.
		val treeId = RegistroPlaga.getSelectedTree(selectedTree)!!.id

		// Stores the disease child record for the selected tree; returns its local id
		val localId = PestRecordRepository.createChild(
			record,
			treeId,
			InspectionRecord.IssueKind.enfermedad,
			phytopathogen.id,
			location?.latitude ?: 0.0,
			location?.longitude ?: 0.0,
			wasSelected
		)
		// A result of 0 or below leaves selected, localChildId and the shared states unchanged.
		if (localId > 0L) {
			phytopathogen.localChildId = localId
			selected.value = !selected.value
			if (!wasSelected) {
				RegistroPlaga.setAllStatesPublic(
					stateF, stateG, stateH, stateI, stateJ,
					localId,
					phytopathogen.qty,
					phytopathogen.id,
					phytopathogen.name
				)
			}
		}
	}
}
