/*
 * Draws one chip and one deselect dialog per phytopathogen inside a flow row. For each entry it
 * keeps a remembered showDialog flag and a saveable selected flag whose first value comes from
 * FindRecordState. It then builds a SaveRecordAction that shares those flags with selectedTree and
 * the five Boolean states, and hands the actions to plaga.Chip and plaga.DeselectModal. The chip's
 * checked mark follows selected, and the dialog's visibility follows showDialog. A null
 * phytopathogens array draws nothing.
 */
package cl.reset.guillermo.appsofia.vista.gestion.plaga

import android.content.Context
import android.location.Location
import androidx.compose.foundation.layout.FlowRowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.model2.InspectionRecord

internal class PlagueRowContent(
	private val phytopathogens: Array<InspectionRecord.Phytopathogen>?,
	private val plaga: RegistroPlaga,
	private val expanded: Boolean,
	private val indent: Int,
	private val childItems: MutableState<Array<InspectionRecord.Child>>,
	private val location: Location?,
	private val record: InspectionRecord,
	private val selectedTree: MutableState<RegistroPlaga.Tree?>,
	private val stateB: MutableState<Boolean>,
	private val stateC: MutableState<Boolean>,
	private val stateD: MutableState<Boolean>,
	private val stateE: MutableState<Boolean>,
	private val stateF: MutableState<Boolean>,
	private val context: Context,
	private val onSelect: Function1<Boolean, Unit>
) : Function3<FlowRowScope, Composer, Int, Unit> {

    companion object {
        /**
         * Reading state.value during composition subscribes this scope, so changes to the flag
         * recompose the row.
         */
        private fun isSelected(state: MutableState<Boolean>): Boolean {
            return state.value
        }
    }

    override fun invoke(flowRow: FlowRowScope, composer: Composer, i: Int) {
		// Skip recomposition when nothing changed
		if ((i and 0x51) == 16 && composer.skipping) {
			composer.skipToGroupEnd()
			return
		}
		val plagues = phytopathogens
		if (plagues != null) {
			for (phytopathogen in plagues) {
				// Remembered slots are positional and the loop uses no keys. Keep the order and
				// length of phytopathogens stable between recompositions, or flags attach to the
				// wrong entry.
				var remembered = composer.rememberedValue()
				if (remembered == Composer.Empty) {
					remembered = mutableStateOf(false)
					composer.updateRememberedValue(remembered)
				}
				@Suppress("UNCHECKED_CAST")
				val showDialog = remembered as MutableState<Boolean>

				// The value is restored across recreation when it was saved; FindRecordState only
				// supplies the first value.
				val selected = rememberSaveable(
					arrayOf(), null, null,
					FindRecordState(phytopathogen, childItems),
					composer, 8, 6
				)

				// This is rebuilt on every composition. It holds the state objects, not their
				// values, so it reads current values when invoked.
				val saveRecordAction = SaveRecordAction(
					phytopathogen, location, record,
					selected, selectedTree, stateB, stateC, stateD, stateE, stateF
				)

				val name = phytopathogen.name
				val isChecked = isSelected(selected)
				val modifier = Modifier.padding(start = 5.dp)
				val clickAction = ChipClickAction(plaga, saveRecordAction, context, selected, showDialog)
				val configAction = ChipConfigAction(phytopathogen, stateB, stateC, stateD, stateE, stateF)
				// Worked example: indent = 1 gives flags 0x1000. Masking with 0x380000 clears it
				// and 0xe000 keeps it, so Chip receives 0x31000.
				val flags = indent shl 12
				plaga.Chip(
					name,
					isChecked,
					clickAction,
					configAction,
					expanded,
					modifier,
					composer,
					(flags and 0x380000) or ((0xe000 and flags) or 0x30000),
					0
				)

				val dialogVisible = isSelected(showDialog)
				// The dismiss action is cached in the composer and rebuilt only when showDialog
				// differs from the stored one or nothing is cached yet.
				val dialogChanged = composer.changed(showDialog)
				var dismissAction = composer.rememberedValue()
				if (dialogChanged || dismissAction == Composer.Empty) {
					dismissAction = CloseDialogAction(showDialog)
					composer.updateRememberedValue(dismissAction)
				}
				// For any indent below 128, (indent shl 3) and 0x1c00 is 0; for example, 1 shl 3 =
				// 8, which has no bit inside 0x1c00.
				@Suppress("UNCHECKED_CAST")
				plaga.DeselectModal(
					dialogVisible,
					dismissAction as Function0<Unit>,
					ConfirmDeselectAction(phytopathogen, record, onSelect, saveRecordAction, showDialog),
					composer,
					(indent shl 3) and 0x1c00
				)
			}
		}
    }

}
