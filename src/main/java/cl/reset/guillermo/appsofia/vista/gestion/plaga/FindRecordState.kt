/*
 * Decides the initial selected state of a phytopathogen chip. It reports whether itemsState
 * already holds a disease child for this phytopathogen, and when it does, it copies that child's
 * id onto the phytopathogen.
 */
package cl.reset.guillermo.appsofia.vista.gestion.plaga

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import app.model2.InspectionRecord

internal class FindRecordState(
	private val phytopathogen: InspectionRecord.Phytopathogen,
	private val itemsState: MutableState<Array<InspectionRecord.Child>>
) : Function0<MutableState<Boolean>> {

	override fun invoke(): MutableState<Boolean> {
		val records = RegistroPlaga.getItemsArray(itemsState)
		// The first child matching both conditions wins. If there are duplicates, later matches
		// are ignored.
		val match = records.firstOrNull {
			it.id_tree == phytopathogen.id.toInt() &&
				it.type == InspectionRecord.IssueKind.enfermedad.ordinal
		}
		return if (match != null) {
			// The id is written onto the shared phytopathogen, not only into the returned state,
			// so later saves can see it.
			phytopathogen.localChildId = match.id
			mutableStateOf(true)
		} else {
			mutableStateOf(false)
		}
	}

}
