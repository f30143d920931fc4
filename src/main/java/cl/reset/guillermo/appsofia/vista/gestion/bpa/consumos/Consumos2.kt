/*
 * Shows a list of water or light consumption readings from a ReadingViewModel and opens a modal
 * form to add or edit one. onCreate restores the view model from the intent extras and picks the
 * title by consumption type. It then holds three remembered values: whether the modal is open, the
 * operation type and the selected row index. These go down to design with setter lambdas. Tapping
 * an editable row or the floating button writes all three, and formModal then shows ConsumoForm
 * for an update or an insert.
 */
package cl.reset.guillermo.appsofia.vista.gestion.bpa.consumos

import android.os.Bundle
import android.view.MenuItem
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add
import androidx.compose.material.icons.filled.Close
import androidx.compose.material.icons.filled.Edit
import androidx.compose.material3.FloatingActionButton
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import cl.reset.guillermo.appsofia.R
import app.enums.ConsumptionType
import app.enums.ReadingViewModel
import app.ui.modal.ModalHeaderConfig
import app.common.OperationType
import androidx.compose.foundation.border
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.ui.graphics.Color
import app.model2.WaterConsumption
import app.ui.compose.SofiaCompose

/**
 * Compose entry point for water/light consumption lists.
 */
class Consumos2 : AppCompatActivity() {

    // Tipo de registro que puede editarse
    val editable = 1

    /**
     * Scoped to this activity through viewModels(), so it outlives configuration changes. Its tipo
     * and lista LiveData drive everything drawn here.
     */
    val viewModel: ReadingViewModel by viewModels()

    /**
     * Pantalla (Vista) de lista/modal como Kotlin Composable.
     * Los datos se obtienen del ViewModel [ReadingViewModel].
     *
     * @see ItemView
     * @see formModal
     */
    @Composable
    fun design(
        formModalActive: Boolean,
        onFormModalActiveChange: (Boolean) -> Unit,
        formModalType: OperationType,
        onFormModalTypeChange: (OperationType) -> Unit,
        formModalConsumoIndex: Int,
        onFormModalConsumoIndexChange: (Int) -> Unit,
    ) {
        // observeAsState makes design recompose whenever tipo or lista change. Both are null until
        // the LiveData holds a value, which is why every use below guards or defaults them.
        val tipoconsumo by viewModel.tipo.observeAsState()
        val lista by viewModel.lista.observeAsState()
        // Loop de la lista de registros
        listData(
            lista ?: emptyList(),
            emptyContent = {
                Column(
                    modifier = Modifier.fillMaxSize().padding(50.dp),
                    verticalArrangement = Arrangement.Center,
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    Text(
                        text = "NO HAY REGISTROS...",
                        modifier = Modifier.padding(bottom = 10.dp),
                        fontWeight = FontWeight(700),
                        style = MaterialTheme.typography.titleSmall
                    )
                    // AGUA picks the water message. Any other value, including a still-null tipo,
                    // picks the light message.
                    Text(
                        text = getString(if (tipoconsumo == ConsumptionType.AGUA) R.string.no_hay_consumo_agua else R.string.no_hay_consumo_luz),
                        color = MaterialTheme.colorScheme.onSurfaceVariant,
                        textAlign = TextAlign.Center
                    )
                }
            }
        ) { index, _ ->
            val consumo = viewModel.lista.value?.get(index)
            // Each row's frame is a full-width bordered row. It is clickable only when the entry's
            // type equals editable (1), so other rows ignore taps and never show the edit icon.
            // The entry for this check is read from viewModel.lista.value by index, not from the
            // element passed in.
            Row(
                modifier = itemBorder(
                    Modifier.fillMaxWidth(),
                    MaterialTheme.colorScheme.outlineVariant
                )
                    .clickable(enabled = consumo?.type == editable) {
                        // The index and operation type are written before the active flag, so the
                        // modal opens already pointing at this row as an Update.
                        onFormModalConsumoIndexChange(index)
                        onFormModalTypeChange(OperationType.Update)
                        onFormModalActiveChange(true)
                    }
                    .padding(10.dp)
            ) {
                // The delegated property is copied to a local so it can be smart-cast to non-null.
                // While tipo is null the row stays empty apart from its border and padding.
                val tipo = tipoconsumo
                if (tipo != null) {
                    ItemView(tipo, lista?.get(index))
                }
            }
        }
        // The modal is composed only once tipo is known. Closing it only sets the active flag to
        // false, so the type and index keep their last values until the next open overwrites them.
        val tipo = tipoconsumo
        if (tipo != null)
            // formModalConsumoIndex is -1 after the floating button and the row position after a
            // row tap; formModal uses it to pick the title.
            formModal(formModalActive, formModalType, formModalConsumoIndex, tipo) {
                onFormModalActiveChange(false)
            }
    }

    /**
     * Renderiza un registro de consumo según su tipo (luz o agua).
     *
     * @see WaterConsumption
     */
    @Composable
    fun RowScope.ItemView(tipo: ConsumptionType, consumo: WaterConsumption?) {
        // Only LUZ takes this branch. Every other tipo value is drawn with the water layout below.
        if (tipo == ConsumptionType.LUZ) {
            // Cada item de consumo de luz se renderiza acá.
            Image(
                painter = painterResource(R.drawable.ic_luz),
                contentDescription = "LUZ",
                modifier = Modifier.size(80.dp).padding(5.dp).padding(end = 20.dp)
            )
            Column {
                Column {
                    Row(modifier = Modifier.fillMaxWidth()) {
                        Text(
                            text = "Fecha: ",
                            modifier = Modifier.weight(1f).alpha(0.5f),
                            style = MaterialTheme.typography.bodySmall
                        )
                        // Same condition as the row's clickable flag, so the pencil icon appears
                        // exactly on the rows that open the edit form.
                        if (consumo?.type == editable)
                            Icon(
                                Icons.Filled.Edit,
                                "Edit",
                                Modifier.size(15.dp),
                                tint = MaterialTheme.colorScheme.onSurface.copy(alpha = 0.5f)
                            )
                    }
                    // toString on a nullable value prints "null" when consumo or its date is null,
                    // so the text is never empty.
                    Text(text = consumo?.date.toString(), fontWeight = FontWeight(600))
                }
                Column {
                    Text(
                        text = "Consumo: ",
                        modifier = Modifier.alpha(0.5f),
                        style = MaterialTheme.typography.bodySmall
                    )
                    Text(text = consumo?.quantity.toString(), fontWeight = FontWeight(700))
                }
                // isNullOrEmpty on consumo?.auxiliaryOne is true for a null consumo too, so the
                // meter number block is hidden both when the entry is missing and when the field
                // is blank.
                if (!consumo?.auxiliaryOne.isNullOrEmpty()) {
                    Column {
                        Text(
                            text = "Numero medidor: ",
                            modifier = Modifier.alpha(0.5f),
                            style = MaterialTheme.typography.bodySmall
                        )
                        Text(text = consumo?.auxiliaryOne.toString(), fontWeight = FontWeight(600))
                    }
                }
            }
        } else {
            // Cada item de consumo de agua se renderiza acá.
            Image(
                painter = painterResource(R.drawable.ic_agua),
                contentDescription = "AGUA",
                modifier = Modifier.size(80.dp).padding(5.dp).padding(end = 20.dp)
            )
            Column {
                Column {
                    Row(modifier = Modifier.fillMaxWidth()) {
                        Text(
                            text = "Fecha y hora: ",
                            modifier = Modifier.weight(1f).alpha(0.5f),
                            style = MaterialTheme.typography.bodySmall
                        )
                        if (consumo?.type == editable)
                            Icon(
                                Icons.Filled.Edit,
                                "Edit",
                                Modifier.size(15.dp),
                                tint = MaterialTheme.colorScheme.onSurface.copy(alpha = 0.5f)
                            )
                    }
                    // The date and totalQuantity share one line under the date-and-time label,
                    // joined by a space. A string template prints either part as "null" if it is
                    // absent.
                    Text(
                        text = "${consumo?.date} ${consumo?.totalQuantity}",
                        fontWeight = FontWeight(600)
                    )
                }
                // The private and public quantities sit side by side. The 20 dp end padding on the
                // first column keeps them apart.
                Row {
                    Column(modifier = Modifier.padding(end = 20.dp)) {
                        Text(
                            text = "Consumo privado: ",
                            modifier = Modifier.alpha(0.5f),
                            style = MaterialTheme.typography.bodySmall
                        )
                        Text(text = consumo?.quantity.toString(), fontWeight = FontWeight(600))
                    }
                    Column {
                        Text(
                            text = "Consumo publico: ",
                            modifier = Modifier.alpha(0.5f),
                            style = MaterialTheme.typography.bodySmall
                        )
                        Text(text = consumo?.publicQuantity.toString(), fontWeight = FontWeight(600))
                    }
                }
                Column {
                    Text(
                        text = "Caudal: ",
                        modifier = Modifier.alpha(0.5f),
                        style = MaterialTheme.typography.bodySmall
                    )
                    Text(text = consumo?.flow.toString(), fontWeight = FontWeight(600))
                }
                Column {
                    Text(
                        text = "Zona: ",
                        modifier = Modifier.alpha(0.5f),
                        style = MaterialTheme.typography.bodySmall
                    )
                    Text(text = consumo?.zoneId.toString(), fontWeight = FontWeight(600))
                }
                // The explicit null check on consumo, together with isNullOrEmpty, lets
                // observation be smart-cast to a non-null String. That is why the Text below takes
                // it without toString.
                if (consumo != null && !consumo.observation.isNullOrEmpty()) {
                    Column {
                        Text(
                            text = "Observacion: ",
                            modifier = Modifier.alpha(0.5f),
                            style = MaterialTheme.typography.bodySmall
                        )
                        Text(text = consumo.observation, fontWeight = FontWeight(600))
                    }
                }
            }
        }
    }

    /**
     * Ventana modal del formulario de consumo.
     * Puede ser usado tanto para crear nuevos registros como para
     * editar los existentes.
     *
     * @see SofiaCompose.modal
     */
    @Composable
    fun formModal(
        formModalActive: Boolean,
        type: OperationType,
        consumoIndex: Int = -1,
        tipoConsumo: ConsumptionType,
        onClose: () -> Unit,
    ) {
        // The title depends only on the index, not on the operation type. An index of 0 or more
        // shows the edit title, while the -1 default or the floating button's -1 shows the plain
        // consumption title.
        val textTitle =
            if (consumoIndex >= 0) getString(R.string.editar_consumo) else getString(R.string.consumo)
        // Dismissing the modal and pressing the header's close icon both call onClose, which in
        // design only sets the active flag to false.
        SofiaCompose.Modal(
            formModalActive,
            { onClose() },
            header = ModalHeaderConfig(textTitle, {
                IconButton(onClick = onClose) {
                    Icon(Icons.Filled.Close, contentDescription = null)
                }
            })
        ) {
            // The form gets the activity's own view model together with the operation type,
            // consumption type and row index. Reads and writes for the selected row therefore go
            // through the same lista this screen observes.
            ConsumoForm(type, tipoConsumo, consumoIndex, viewModel, onClose)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // The view model is restored from the intent extras before anything reads tipo. Otherwise
        // the setupDefaults check and the title below would see an unset type. Only the water type
        // calls setupDefaults.
        viewModel.restoreState(this.intent.extras)
        if (viewModel.tipo.value == ConsumptionType.AGUA)
            viewModel.setupDefaults()

        // LUZ gets the light title. Any other value, including null, gets the water title.
        title = if (viewModel.tipo.value == ConsumptionType.LUZ)
            this.getResources().getString(R.string.titulo_consumo_luz)
        else this.getResources().getString(R.string.titulo_consumo_agua)
        // Proporcionar una UP navigation
        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        // The modal state lives in remember inside setContent. It starts closed, set to Insert,
        // with index -1, and is reset to those same values by the floating button before opening.
        setContent {
            var formModalActive by remember { mutableStateOf(false) }
            var formModalType by remember { mutableStateOf(OperationType.Insert) }
            var formModalConsumoIndex by remember { mutableStateOf(-1) }
            SofiaCompose.Screen(
                floatingAction = {
                    FloatingActionButton(onClick = {
                        formModalType = OperationType.Insert
                        formModalConsumoIndex = -1
                        formModalActive = true
                    }) {
                        Icon(Icons.Filled.Add, contentDescription = null)
                    }
                }
            ) {
                // design receives the current values together with lambdas that write back into
                // these remembered states. The row taps and the modal's close action can therefore
                // change the state owned here.
                design(
                    formModalActive,
                    { formModalActive = it },
                    formModalType,
                    { formModalType = it },
                    formModalConsumoIndex,
                    { formModalConsumoIndex = it },
                )
            }
        }

        super.onCreate(savedInstanceState)
    }


    /** The list, or emptyContent while it holds nothing; item gets each row's position. */
    @Composable
    private fun listData(list: List<WaterConsumption>, emptyContent: @Composable () -> Unit, item: @Composable (Int, WaterConsumption) -> Unit) {
        // An empty list shows only emptyContent. Otherwise a LazyColumn hands each element and its
        // position to item, and the position is what design uses for lookups and for
        // formModalConsumoIndex.
        if (list.isEmpty()) emptyContent()
        else LazyColumn { itemsIndexed(list) { index, consumo -> item(index, consumo) } }
    }

    /** A row's frame: the given modifier with a thin border of the given colour. */
    private fun itemBorder(modifier: Modifier, color: Color): Modifier = modifier.border(1.dp, color)

    /**
     * UP button.
     */

    override fun onOptionsItemSelected(item: MenuItem): Boolean =
        when (item.itemId) {
            // The up arrow enabled in onCreate arrives as android.R.id.home. It is handled as a
            // back press, and returning true marks the event as consumed. Every other item goes to
            // the base implementation.
            android.R.id.home -> {
                onBackPressed()
                true
            }
            else -> super.onOptionsItemSelected(item)
        }

}
