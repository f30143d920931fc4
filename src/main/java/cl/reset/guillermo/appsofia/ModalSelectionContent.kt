/*
 * Shows farms as full-width cards in a lazily composed column. It passes the farm whose card is
 * tapped to the caller's onSelect. Selection state and closing the modal are left to that caller.
 */
package cl.reset.guillermo.appsofia

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

class ModalSelectionContent(
    private val farms: Array<Login.Farm>?,
    private val onSelect: (Login.Farm) -> Unit) {

  @Composable
  fun drawModal() {
    LazyColumn(modifier = Modifier.fillMaxWidth().padding(8.dp)) {
      // A null array is treated as empty, so the column shows no cards. The click handler sits on
      // the whole card, not just its text.
      items(farms ?: emptyArray()) { farm ->
        Card(
            modifier =
                Modifier.fillMaxWidth().padding(vertical = 4.dp).clickable { onSelect(farm) },
            colors = CardDefaults.cardColors(containerColor = MaterialTheme.colorScheme.surface)) {
              // Each card shows only the farm's name, padded 16dp inside the card.
              Text(
                  text = farm.name,
                  modifier = Modifier.fillMaxWidth().padding(16.dp),
                  style = MaterialTheme.typography.bodyLarge)
            }
      }
    }
  }
}
