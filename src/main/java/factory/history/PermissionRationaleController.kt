package factory.history

import androidx.compose.runtime.Composable
import app.ui.modal.RationaleData
import ui.form.PanelState

/**
 * Holds the callbacks of the record form and of its permission rationale dialog. Only
 * dialogCallback can be replaced after construction.
 */
class PermissionRationaleController<T>(private val onSetRationalData: (RationaleData) -> Unit) {
    /** Draws the form fields for the selected item (null for a new record). */
    var dialogCallback: (@Composable (PanelState, T?) -> Unit)? = null
    /** Title of the form sheet, given whether a record is selected. */
    val resultCallback: ((Boolean) -> String)? = null

    /**
     * Forwards the rationale to the callback given at construction; nothing is stored here.
     */
    fun dispatchRationale(rationale: RationaleData) {
        onSetRationalData(rationale)
    }
}
