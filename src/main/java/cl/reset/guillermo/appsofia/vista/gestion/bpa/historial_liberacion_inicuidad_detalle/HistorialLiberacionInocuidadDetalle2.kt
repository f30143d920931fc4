/*
 * Shows the species-release records under one parent record, lets the user add or edit them by
 * picking a plot (cuartel), and fills species and variety from that plot's catalog entry. onCreate
 * reads the parent id and state from the intent, builds a label-to-catalog map of plots, and hands
 * FactoryHistoryRecord callbacks that load the records, describe each row, draw the form and save
 * it. The form keeps its choices in formDataState under "cuartel", "especie" and "variedad", and
 * the submit callback reads them back under those keys.
 */
package cl.reset.guillermo.appsofia.vista.gestion.bpa.historial_liberacion_inicuidad_detalle

import android.os.Bundle
import android.view.MenuItem
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.material3.Text
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import app.data.CatalogItem
import cl.reset.guillermo.appsofia.R
import cl.reset.guillermo.appsofia.controlador.general.AppSofia
import app.sofia.data.FoodSafetyReleaseSpeciesDao
import app.sofia.data.LookupQueries
import app.database.WorkerUtils
import ui.form.SofiaSpace
import ui.form.SofiaDropdown
import ui.form.rememberSofiaDropdownItems
import factory.history.FactoryHistoryRecord
import factory.history.ActivityExtensionsKt
import app.model2.SpeciesReleaseRecord
import app.ui.compose.SofiaCompose.Companion.ItemInfoMenuRegistroData

class HistorialLiberacionInocuidadDetalle2 : AppCompatActivity() {
    /**
     * Both stay at -1 when the intent has no extras; when extras exist but a key is missing,
     * Bundle.getInt gives 0.
     */
    private var idPadre = -1
    private var estadoPadre = -1
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val guioObj = FoodSafetyReleaseSpeciesDao()
        val extras = intent.extras
        if (extras != null) {
            idPadre = extras.getInt("id_padre")
            estadoPadre = extras.getInt("estado_padre")
        }
        // plotOptions returns parallel lists, so labels[i] names values[i].
        val lists = LookupQueries().plotOptions(campo = AppSofia.getSession().campo)
        val values = lists.values
        val labels = lists.labels
        val cuarteles = LinkedHashMap<String, CatalogItem>()
        // The entry at index 0 is left out of the map
        labels.forEachIndexed { index, label ->
            val cat = if (index > 0) values[index] as CatalogItem else null
            // A repeated label overwrites the earlier catalog item, while LinkedHashMap keeps that
            // label in its first position.
            if (cat != null) cuarteles[label] = cat
        }
        // Editing is enabled for any parent state except 0, including -1 when no extras were
        // passed. The list lambda filters by the session's campo and this parent id, and each row
        // shows the plot, plus species and variety only when they are non-empty.
        FactoryHistoryRecord<SpeciesReleaseRecord>(
            activity = this,
            title = getString(R.string.LIBERACION_INOCUIDAD_DETALLE),
            configureInputComponents = {
                isEnabled = estadoPadre != 0
                onClear = { guioObj.listByParent(mapOf("campo" to AppSofia.getSession().campo, "id_padre" to idPadre.toString())).map { it as SpeciesReleaseRecord } }
                onInputChanged = { item ->
                    val listItems = mutableListOf(
                        ItemInfoMenuRegistroData(getString(R.string.Cuartel), item.sector ?: "")
                    )
                    item.species?.let { if (it.isNotEmpty()) listItems.add(ItemInfoMenuRegistroData(getString(R.string.Especie), it)) }
                    item.variety?.let { if (it.isNotEmpty()) listItems.add(ItemInfoMenuRegistroData(getString(R.string.Variedad), it)) }
                    listItems.toTypedArray()
                }
            },
            configureForm = {
                dialogCallback = { formDataState, data ->
                    val scope = rememberCoroutineScope()
                    var especie by remember { mutableStateOf("") }
                    var variedad by remember { mutableStateOf("") }
                    val cuartelItems by rememberSofiaDropdownItems(cuarteles)
                    SofiaDropdown(
                        initialKey = data?.sector,
                        items = cuartelItems,
                        label = getString(R.string.Cuartel),
                        onSelectItem = { _, value ->
                            val item = value as CatalogItem
                            formDataState.put("cuartel", item.id)
                            especie = LookupQueries().cropName(item.valor3, AppSofia.getSession().campo)
                            formDataState.put("especie", item.valor3)
                            variedad = LookupQueries().varietyName(item.valor4, AppSofia.getSession().campo)
                            formDataState.put("variedad", item.valor4)
                        }
                    )
                    SofiaSpace()
                    Text("Especie: " + especie)
                    SofiaSpace()
                    Text("Variedad: " + variedad)
                    SofiaSpace()
                }
            },
            onSubmitForm = { reader, index: Int, record: SpeciesReleaseRecord? ->
                val cuartel = reader.getInt("cuartel")
                val especie = reader.getString("especie")
                val variedad = reader.getString("variedad")
                if (cuartel == null || cuartel < 0) {
                    // Submission with no plot, or a negative plot id, stops here and returns
                    // false, so nothing is written.
                    reader.setMessage("Cuartel no seleccionado")
                    false
                } else {
                // The reader is cleared only after a valid plot was read.
                reader.clear()
                val worker = WorkerUtils()
                // A negative index means a new record. Otherwise the record at that index is
                // updated.
                if (index < 0) {
                    guioObj.insert(
                        SpeciesReleaseRecord().apply {
                            // toInt throws NumberFormatException if the session's campo is not
                            // numeric.
                            propertyId = AppSofia.getSession().campo.toInt()
                            parentId = idPadre.toString()
                            userName = AppSofia.getSession().usuario
                            species = especie
                            variety = variedad
                            // The plot id is stored as text in sector, which is also the key the
                            // dropdown receives as initialKey when editing.
                            sector = cuartel.toString()
                            // New records start in state 1, which propertyForActiveItem treats as
                            // active because only state 0 counts as inactive.
                            state = 1
                        }
                    )
                } else {
                    // The update object sets only parent, species, variety, sector and id.
                    // Property, user and state are not set here.
                    guioObj.update(
                        SpeciesReleaseRecord().apply {
                            parentId = idPadre.toString()
                            species = especie
                            variety = variedad
                            sector = cuartel.toString()
                            // With no record passed in, the id falls back to -1.
                            internalId = record?.internalId ?: -1
                        }
                    )
                }
                // true reports a successful save after the insert or update.
                true
                }
            },
            propertyForActiveItem = { it.state != 0 },
            onDeleteItem = { guioObj.deleteById(it.internalId) },
            imageRes = R.drawable.ic_cliente
        )
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The home option is handed to the shared extension first. The superclass still receives
        // every item.
        ActivityExtensionsKt.handleHomeOption(this, item)
        return super.onOptionsItemSelected(item)
    }
}
