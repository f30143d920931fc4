/*
 * Draws the OK and Cancel buttons at the bottom of a modal column in a full-width row with the
 * buttons centered. The two text buttons run the confirm and cancel callbacks, and their labels
 * come from string resources.
 */
package app.ui.compose

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.R

class ModalButtonsContent(
    private val onConfirm: () -> Unit,
    private val onCancel: () -> Unit,
) {

    @Composable
    fun ColumnScope.renderButtons() {
        Row(
            modifier = Modifier.fillMaxWidth().padding(bottom = 10.dp),
            horizontalArrangement = Arrangement.Center,
        ) {
            // The 10 dp end padding here and the 10 dp start padding on Cancel leave a 20 dp gap
            // between the two buttons.
            TextButton(
                onClick = { ConfirmAction(onConfirm).invokeAction() },
                modifier = Modifier.padding(end = 10.dp),
            ) {
                Text(text = stringResource(R.string.btn_ok))
            }
            TextButton(
                onClick = { CancelAction(onCancel).invokeAction() },
                modifier = Modifier.padding(start = 10.dp),
            ) {
                Text(text = stringResource(R.string.btn_cancel))
            }
        }
    }
}
