/*
 * Draws one selectable chip per phytopathogen in a flow row and keeps each chip in step with the
 * pest entries saved for the selected tree. For each item, a saveable flag starts true when the
 * record's children already hold a plaga-type entry for it, and a remembered flag opens a deselect
 * confirmation dialog. Tapping an unselected chip saves it at once. Tapping a selected chip opens
 * the dialog, whose confirm deletes the item's photos before the same save call toggles the entry
 * off. The caller's editing states are filled from the item when it becomes selected or when the
 * chip's onSelect fires.
 */
package cl.reset.guillermo.appsofia.vista.gestion.plaga

import android.content.Context
import android.location.Location
import android.widget.Toast
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.db.PestRecordRepository
import app.model2.InspectionRecord
import app.model2.InspectionRecord.Child
import app.model2.InspectionRecord.Phytopathogen
import app.model2.InspectionRecord.Type
import app.logging.LocationUtils

/**
 * The MutableState parameters come from outside and are written here, so every change is visible
 * to whoever else holds them; one instance shares them across all the chips it draws.
 */
internal class BottomSheetFlowRowContent(
    private val phytopathogens: Array<Phytopathogen>?,
    private val plaga: RegistroPlaga,
    private val enabled: Boolean,
    private val childrenState: MutableState<Array<Child>>,
    private val location: Location?,
    private val record: InspectionRecord,
    private val selectedTreeState: MutableState<RegistroPlaga.Tree?>,
    private val pestState: MutableState<String?>,
    private val treeState: MutableState<Int?>,
    private val plagueState: MutableState<String?>,
    private val observationState: MutableState<String?>,
    private val photoState: MutableState<Durin?>,
    private val context: Context,
    private val onError: (String) -> Unit,
) {
    @OptIn(ExperimentalLayoutApi::class)
    @Composable
    fun Content(scope: FlowRowScope) {
        // A null array draws nothing. The remember calls inside this loop are bound to their
        // position in the composition, so if the array changes order between recompositions, a
        // flag stays with the position rather than with the item.
        phytopathogens?.forEach { phytopathogen ->
            val locationFlag = remember { mutableStateOf(false) }
            // Selected when the record already holds a pest entry for this item
            val found = rememberSaveable {
                // The lambda runs only when no value exists yet, so later changes to childrenState
                // do not recompute the flag. A match needs typeId equal to the item id as Int and
                // type equal to Type.plaga's ordinal.
                val foundChild = RegistroPlaga.getItemsArray(childrenState).find {
                    it.typeId == phytopathogen.id.toInt() &&
                            it.type == Type.plaga.ordinal
                }
                if (foundChild != null) {
                    // Keeps the existing child id on the item so photo deletion and onSelect can
                    // refer to it before any new save.
                    phytopathogen.localChildId = foundChild.id
                    mutableStateOf(true)
                } else {
                    mutableStateOf(false)
                }
            }
            // Toggles the pest on the selected tree, stored with the current location
            val save = {
                val currentSelection = getSelected(found)
                val selectedTree = RegistroPlaga.getSelectedTree(selectedTreeState)!!
                val latitude = location?.latitude ?: 0.0
                val longitude = location?.longitude ?: 0.0
                val child = PestRecordRepository.queries.upsertChildTreatment(
                    record = record,
                    arbolId = selectedTree.id.toLong(),
                    type = Type.plaga,
                    typeId = phytopathogen.id,
                    latitude = latitude,
                    longitude = longitude,
                    selected = currentSelection
                )
                if (child > 0L) {
                    // Reached only when upsertChildTreatment returns a positive id. Coordinates
                    // are sent as 0.0 when location is null. The pre-call selection is passed as
                    // selected, so an unselected chip (false) is saved and then shown as selected.
                    phytopathogen.localChildId = child
                    // getSelected and setExpanded read and write the same found state, so this
                    // flips the chip.
                    setExpanded(found, !getSelected(found))
                    // currentSelection still holds the value from before the flip, so this runs
                    // only when the item has just become selected, loading it into the editing
                    // states under the new child id.
                    if (!currentSelection) {
                        RegistroPlaga.setAllStatesPublic(
                            pestState = pestState,
                            treeState = treeState,
                            plagueState = plagueState,
                            observationState = observationState,
                            photoState = photoState,
                            localChildId = child,
                            recordType = phytopathogen.recordType,
                            id = phytopathogen.id,
                            name = phytopathogen.name,
                        )
                    }
                }
            }
            // selected is read from found on each recomposition, so the flip done in save redraws
            // the chip.
            plaga.Chip(
                text = phytopathogen.name,
                selected = getSelected(found),

                onSelected = { selected ->
                    val locationEnabled = LocationUtils.isLocationEnabled(plaga)
                    if (!locationEnabled) {
                        // With location off nothing is saved and the chip keeps its state.
                        Toast.makeText(
                            context,
                            "Active la ubicación para poder registrar.",
                            Toast.LENGTH_LONG
                        ).show()
                    } else {
                        // A selected chip is not removed at once: raising locationFlag shows the
                        // DeselectModal below, and the removal happens on confirm.
                        if (getSelected(found)) {
                            setSelected(locationFlag, true)
                        } else {
                            // An unselected chip is saved directly, which marks it selected.
                            save()
                        }
                    }
                },
                onSelect = {
                    RegistroPlaga.setAllStatesPublic(
                        pestState = pestState,
                        treeState = treeState,
                        plagueState = plagueState,
                        observationState = observationState,
                        photoState = photoState,
                        localChildId = phytopathogen.localChildId,
                        recordType = phytopathogen.recordType,
                        id = phytopathogen.id,
                        name = phytopathogen.name,
                    )
                },
                enabled = enabled,
                modifier = Modifier.padding(start = 5.dp)
            )
            // Drawn for every item but open only while that item's locationFlag is true; dismiss
            // only lowers the flag, so the entry stays selected.
            plaga.DeselectModal(
                openModal = readFlag(locationFlag),
                onDismiss = { setSelected(locationFlag, false) },
                onConfirm = {
                    if (phytopathogen.localChildId != null) {
                        // Targets the photos of this item's child before save toggles the entry
                        // off; with no child id the deletion is skipped.
                        val totalDeleted = PestRecordRepository.queries.deletePhotos(
                            record,
                            phytopathogen.localChildId ?: 0L
                        )
                        if (totalDeleted != 0) {
                            onError("Error al eliminar fotos")
                        }
                    }
                    save()
                    setSelected(locationFlag, false)
                },
            )
        }
    }

    /**
     * Every helper here just reads or writes value on the given state. setSelected goes through
     * writeFlag and getSelected through readVisible, so the name chosen does not change behavior.
     */
    companion object {
        internal fun setSelected(
            state: MutableState<Boolean>,
            value: Boolean,
        ) = writeFlag(state, value)

        internal fun getSelected(state: MutableState<Boolean>): Boolean = readVisible(state)

        internal fun setExpanded(
            state: MutableState<Boolean>,
            value: Boolean,
        ) = writeVisible(state, value)

        private fun readFlag(state: MutableState<Boolean>): Boolean = state.value

        private fun writeFlag(
            state: MutableState<Boolean>,
            value: Boolean,
        ) {
            state.value = value
        }

        private fun readVisible(state: MutableState<Boolean>): Boolean = state.value

        private fun writeVisible(
            state: MutableState<Boolean>,
            value: Boolean,
        ) {
            state.value = value
        }
    }
}
