/*
 * Handles edits to the selected tree's id text. A new numeric id that no other tree in the record
 * uses moves the tree's children to that id and renumbers the tree. An id already taken only sets
 * an observation message.
 */
package cl.reset.guillermo.appsofia.vista.gestion.plaga

import androidx.compose.runtime.MutableState
import app.db.PestRecordRepository

internal class PlagueIdChangeListener(
    private val trees: Array<RegistroPlaga.Tree>,
    private val onTreeChanged: (RegistroPlaga.Tree) -> Unit,
    private val selectedTree: MutableState<RegistroPlaga.Tree?>,
    private val observation: MutableState<String?>,
) : (String) -> Unit {
    override fun invoke(value: String) {
        // Non-numeric or empty text is ignored, and so is the current id: typing 5 when the tree
        // is already 5 does nothing.
        val intVal = value.toIntOrNull() ?: return
        val baseTree = RegistroPlaga.getSelectedTree(selectedTree)!!
        if (intVal != baseTree.id) {
            // The new id must not be used by another tree of the record
            val foundTree = trees.firstOrNull { it.id == intVal }
            if (foundTree != null) {
                RegistroPlaga.setObservation(observation, "Id ya existe en el registro, seleccione otro.")
            } else {
                RegistroPlaga.setObservation(observation, null)
                // Children are moved in storage before the in-memory id changes. apply then
                // mutates the same Tree object held in selectedTree, and the callback receives it.
                PestRecordRepository.queries.moveChildToArbol(baseTree.id, intVal)
                val updatedTree = RegistroPlaga.getSelectedTree(selectedTree)!!.apply { id = intVal }
                onTreeChanged.invoke(updatedTree)
            }
        }
    }
}
