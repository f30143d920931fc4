/*
 * Builds a screen that lists CoffeeQualityControl records for the session's predioId and edits
 * them in a dialog form. It does this by passing a set of callbacks to FactoryHistoryRecord in
 * onCreate. ListContent loads the records from CoffeeQualityDao, turns each one into label/value
 * rows, and draws two buttons that open HistorialBroca2 or HistorialRoya2 with the record's
 * fechaHora. The form's change handlers write values into PanelState under fixed keys, and
 * SubmitAction reads those same keys through StateDataReader, validates them and inserts or
 * updates a record. Choosing a classification reloads the plot dropdown, and choosing a plot fills
 * in the variety and crop texts.
 */
package cl.reset.guillermo.appsofia.vista.gestion.bpa.historial_roya_broca

import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.Button
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import app.data.CatalogItem
import cl.reset.guillermo.appsofia.R
import cl.reset.guillermo.appsofia.controlador.general.AppSofia
import cl.reset.guillermo.appsofia.vista.gestion.bpa.historial_broca.HistorialBroca2
import cl.reset.guillermo.appsofia.vista.gestion.bpa.historial_roya.HistorialRoya2
import app.sofia.data.CoffeeQualityDao
import app.sofia.data.LookupQueries
import factory.history.PermissionRationaleController
import factory.history.FactoryHistoryRecord
import factory.history.FactoryInputConfig
import factory.history.ActivityExtensionsKt
import ui.form.DropdownItems
import ui.form.NumberType
import ui.form.PanelState
import ui.form.SofiaDate
import ui.form.SofiaDropdown
import ui.form.SofiaInput
import ui.form.StateDataReader
import ui.form.parseDate
import ui.form.rememberSofiaDropdownItems
import ui.form.SofiaSpace
import app.ui.compose.SofiaCompose.Companion.ItemInfoMenuRegistroData
import app.database.WorkerUtils
import app.sofia.data.LookupQueries.Data
import app.model2.CoffeeQualityControl
import java.util.Calendar

class HistorialRoyaBroca2 : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Plot table for the current predioId. Labels and values are read by the same index, so
        // values must have at least as many entries as labels.
        val cuartelTable = LookupQueries().plotOptions(campo = AppSofia.getSession().predioId)
        val idsCuartel = cuartelTable.labels.mapIndexedNotNull { index, label ->
            CuartelIdMapper(index, cuartelTable.values[index])?.let { label to it }
        }.toMap()

        val clasificacionTable = LookupQueries().classificationOptions()
        // Maps each classification label to its id and drops the entry at index 0. For example,
        // labels [X, A, B] with ids [0, 4, 7] give {A=4, B=7}.
        val classMap = clasificacionTable.labels.mapIndexedNotNull { index, label ->
            ClasificacionIdMapper(index, clasificacionTable.values[index])?.let { label to it }
        }.toMap()

        val db = CoffeeQualityDao()
        // Positional arguments are the title, list hooks, form hooks, submit callback, record
        // filter, delete callback and card background. The same db instance backs listing and
        // deletion, while SubmitAction opens its own CoffeeQualityDao.
        val adapter = FactoryHistoryRecord<CoffeeQualityControl>(
            this,
            getString(R.string.control_roya_broca),
            ListContent(db, this),
            FormContent(classMap, this),
            SubmitAction,
            NonZeroFilter,
            RecordIdCollector(db),
            R.drawable.card_view_list_item_background
        )
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Runs the shared home-button handling first, then returns whatever the superclass reports
        // for the item.
        ActivityExtensionsKt.handleHomeOption(this, item)
        return super.onOptionsItemSelected(item)
    }

    /**
     * Reads the keys written by the FormFields handlers, validates them and saves. Returning false
     * leaves an error message set on the reader, and true means a record was written. A
     * non-negative what selects update and a negative one selects insert.
     */
    private object SubmitAction : Function3<StateDataReader, Int, CoffeeQualityControl?, Boolean> {
        override fun invoke(
            dataReader: StateDataReader,
            what: Int,
            record: CoffeeQualityControl?,
        ): Boolean {
            val fecha = dataReader.getString("date")
            // CuartelChangeHandler stores the plot as a whole CatalogItem, so it is fetched raw
            // from stateData instead of through a typed getter. When the key is absent, no plot
            // was chosen.
            val cuartel = if (dataReader.stateData.values.containsKey("cuartel")) {
                dataReader.stateData.getValue("cuartel") as CatalogItem
            } else {
                null
            }
            val clasificacion = dataReader.getInt("clasificacion")
            // Producer fields are optional and become empty strings when nothing was typed.
            val rutProductor = dataReader.getString("rut_productor") ?: ""
            val nombreProductor = dataReader.getString("nombre_productor") ?: ""
            val telefono = dataReader.getString("telefono") ?: ""
            // Checks run in the order plot, date, classification, so only the first failing
            // message is set.
            if (cuartel == null) {
                dataReader.setMessage("Cuartel incorrecto")
                return false
            }
            if (fecha == null) {
                dataReader.setMessage("Fecha incorrecta")
                return false
            }
            if (clasificacion == null) {
                dataReader.setMessage("Clasificacion incorrecta")
                return false
            }
            // The reader is cleared only after all three checks pass. On failure nothing is
            // cleared and nothing is saved.
            dataReader.clear()
            val db = CoffeeQualityDao()
            val lb = WorkerUtils()
            // A fresh object is built on every submit, so no field of record is copied except
            // idInterno below.
            val item = CoffeeQualityControl()
            item.idPredio = AppSofia.getSession().predioId.toInt()
            item.fecha = fecha
            // Example: what = 2 with a record whose idInterno is 15 updates id 15, and with record
            // null the id falls back to -1. With what = -1 the item is inserted and fechaHora is
            // stamped as current date, "_", current time and a trailing space.
            if (what >= 0) {
                item.idInterno = record?.idInterno ?: -1
            } else {
                item.fechaHora = lb.currentDate() + "_" + lb.currentTime() + " "
            }
            item.idClasificacionZona = clasificacion
            item.idCuartel = cuartel.id
            // valor3 holds the crop and valor4 the variety of the chosen plot, matching the
            // lookups in CuartelChangeHandler.
            item.idCultivo = cuartel.valor3.toInt()
            item.idVariedad = cuartel.valor4.toInt()
            item.telefono = telefono
            item.nombreProductos = nombreProductor
            item.rutProductor = rutProductor
            // Uses the same sign test as the id branch above, so an update always carries the
            // record's idInterno or -1.
            if (what >= 0) {
                db.update(item)
            } else {
                db.insert(item)
            }
            return true
        }
    }

    /**
     * Drops the row at index 0 and keeps only the id of each remaining item. Used to build
     * classMap.
     */
    private object ClasificacionIdMapper {
        operator fun invoke(index: Int, item: CatalogItem): Int? =
            if (index > 0) item.id else null
    }

    private class ListContent(
        private val db: CoffeeQualityDao,
        private val context: HistorialRoyaBroca2,
    ) : Function1<FactoryInputConfig<CoffeeQualityControl>, Unit> {
        /**
         * Sets three hooks on the builder: the record loader, the row mapper and the card content
         * drawn for each record.
         */
        override fun invoke(builder: FactoryInputConfig<CoffeeQualityControl>) {
            builder.onClear = ItemsSource(db)
            builder.onInputChanged = ItemMapper(context)
            builder.itemContent = { _, it -> ItemCardContent(context)(it) }
        }

        private class ItemsSource(
            private val db: CoffeeQualityDao,
        ) : Function0<List<CoffeeQualityControl>> {
            /**
             * Runs a fresh query on every call, filtered by field campo equal to the session's
             * predioId, and casts each result to CoffeeQualityControl.
             */
            override fun invoke(): List<CoffeeQualityControl> {
                return db.findByField(
                    mapOf("campo" to AppSofia.getSession().predioId),
                ).map { it as CoffeeQualityControl }
            }
        }

        /**
         * Transforma [CoffeeQualityControl] a [ItemInfoMenuRegistroData].
         */
        private class ItemMapper(
            private val context: HistorialRoyaBroca2,
        ) : Function1<CoffeeQualityControl, Array<ItemInfoMenuRegistroData>> {
            /**
             * Produces eight rows in a fixed order, and null text fields show as empty strings.
             * The Cuartel, Variedad and Cultivo labels display ubicacion, codigoLote and nota
             * respectively, and the four percentages are shown unformatted through toString.
             */
            override fun invoke(record: CoffeeQualityControl): Array<ItemInfoMenuRegistroData> {
                return listOf(
                    ItemInfoMenuRegistroData(context.getString(R.string.Fecha), record.fecha ?: ""),
                    ItemInfoMenuRegistroData(context.getString(R.string.Cuartel), record.ubicacion ?: ""),
                    ItemInfoMenuRegistroData(context.getString(R.string.Variedad), record.codigoLote ?: ""),
                    ItemInfoMenuRegistroData(context.getString(R.string.Cultivo), record.nota ?: ""),
                    ItemInfoMenuRegistroData(
                        context.getString(R.string.porc_roya),
                        record.porcentajeRoya.toString(),
                    ),
                    ItemInfoMenuRegistroData(
                        context.getString(R.string.porc_broca),
                        record.porcentajeBroca.toString(),
                    ),
                    ItemInfoMenuRegistroData(
                        context.getString(R.string.porc_ojo_pollo),
                        record.porcentajeOjoPollo.toString(),
                    ),
                    ItemInfoMenuRegistroData(
                        context.getString(R.string.porc_aranero),
                        record.porcentajeAranero.toString(),
                    ),
                ).toTypedArray()
            }
        }

        /**
         * Composable para la tarjeta con los botones.
         */
        private class ItemCardContent(
            private val context: HistorialRoyaBroca2,
        ) {
            /**
             * Stacks the broca and roya buttons centred, with SofiaSpace between them. Each button
             * opens its detail screen for this item.
             */
            @Composable
            operator fun invoke(item: CoffeeQualityControl) {
                Column(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalAlignment = Alignment.CenterHorizontally,
                ) {
                    Button(
                        onClick = OpenBrocaAction(context, item),
                    ) {
                        EvaluacionBrocaButton(context).Content()
                    }
                    SofiaSpace()
                    Button(
                        onClick = OpenRoyaAction(context, item),
                    ) {
                        EvaluacionRoyaButton(context).Content()
                    }
                }
            }
        }

        private class OpenBrocaAction(
            private val context: HistorialRoyaBroca2,
            private val item: CoffeeQualityControl,
        ) : Function0<Unit> {
            override fun invoke() {
                // Passes fechaHora, the stamp SubmitAction sets only on insert, as the fecha_hora
                // extra.
                context.startActivity(
                    Intent(
                        context,
                        HistorialBroca2::class.java,
                    ).putExtra("fecha_hora", item.fechaHora),
                )
            }
        }

        private class OpenRoyaAction(
            private val context: HistorialRoyaBroca2,
            private val item: CoffeeQualityControl,
        ) : Function0<Unit> {
            override fun invoke() {
                // Uses the same fecha_hora key as OpenBrocaAction, so both detail screens receive
                // the same stamp for a record.
                context.startActivity(
                    Intent(
                        context,
                        HistorialRoya2::class.java,
                    ).putExtra(
                        "fecha_hora",
                        item.fechaHora,
                    ),
                )
            }
        }

        private class EvaluacionBrocaButton(
            private val context: HistorialRoyaBroca2,
        ) {
            /**
             * Label only; the click action lives in OpenBrocaAction.
             */
            @Composable
            fun Content() {
                Text(
                    text = context.getString(R.string.evaluacion_broca),
                )
            }
        }

        private class EvaluacionRoyaButton(
            private val context: HistorialRoyaBroca2,
        ) {
            @Composable
            fun Content() {
                Text(
                    text = context.getString(R.string.evaluacion_roya),
                )
            }
        }
    }

    private class FormContent(
        private val classMap: Map<String, Int>,
        private val context: HistorialRoyaBroca2,
    ) : Function1<PermissionRationaleController<CoffeeQualityControl>, Unit> {
        /**
         * Registers the dialog body. item is nullable, and when it is null every input starts
         * empty and the date defaults to now.
         */
        override fun invoke(config: PermissionRationaleController<CoffeeQualityControl>) {
            config.dialogCallback = { state, item ->
                FormFields(classMap, context).Content(state, item)
            }
        }

        private class FormFields(
            private val classMap: Map<String, Int>,
            private val context: HistorialRoyaBroca2,
        ) {
            @Composable
            fun Content(
                state: PanelState,
                item: CoffeeQualityControl?,
            ) {
                // Remembered across recompositions.
                val coroutineScope = rememberCoroutineScope()
                // When parseDate returns null for the record's fecha, or for the empty string used
                // when there is no item, the picker falls back to the current time.
                SofiaDate(
                    date = parseDate(item?.fecha ?: "", timeZone = null) ?: Calendar.getInstance().time,
                    onSelectDate = DateChangeHandler(state),
                )
                SofiaSpace()
                // Despite its name, this list feeds the Cuartel dropdown below. It is created
                // without a map and refilled by ClasificacionChangeHandler.
                val clasificacionItems = rememberSofiaDropdownItems()
                // Built from classMap and feeds the classification dropdown.
                val cuartelClasificacionItems = rememberSofiaDropdownItems(classMap)
                // Finds the label to preselect by matching the record's idClasificacionZona. For
                // example, classMap {A=4, B=7} and id 7 give key B; with no item the key is null.
                val clasificacionItem = classMap.entries.firstOrNull {
                    item != null && it.value == item.idClasificacionZona
                }
                SofiaDropdown(
                    initialKey = clasificacionItem?.key,
                    items = cuartelClasificacionItems.value,
                    label = context.getString(R.string.clasificaci_n),
                    onSelectItem =
                        ClasificacionChangeHandler(
                            state,
                            clasificacionItems,
                        ),
                )
                SofiaSpace()
                // The variety and crop texts start empty, even when editing, and are filled only
                // when a plot is selected.
                val variedad = remember { mutableStateOf("") }
                val cultivo = remember { mutableStateOf("") }
                // initialKey is the record's ubicacion text, matched against plot labels, not an
                // id.
                SofiaDropdown(
                    initialKey = item?.ubicacion,
                    items = clasificacionItems.value,
                    label = context.getString(R.string.Cuartel),
                    onSelectItem = CuartelChangeHandler(variedad, cultivo, state),
                )
                SofiaSpace()
                Text("Variedad: ${variedad.value}")
                Text("Cultivo: ${cultivo.value}")
                SofiaSpace()
                SofiaInput(
                    value = item?.rutProductor ?: "",
                    label = context.getString(R.string.rut),
                    type = NumberType.text,
                    onValueChange = RutChangeHandler(state),
                )
                SofiaSpace()
                SofiaInput(
                    value = item?.nombreProductos ?: "",
                    label = context.getString(R.string.Productor_),
                    type = NumberType.text,
                    onValueChange = NombreChangeHandler(state),
                )
                SofiaSpace()
                SofiaInput(
                    value = item?.telefono ?: "",
                    label = context.getString(R.string.nro_celular),
                    type = NumberType.text,
                    onValueChange = TelefonoChangeHandler(state),
                )
                SofiaSpace()
            }

            private class DateChangeHandler(
                private val state: PanelState,
            ) : Function1<String, Unit> {
                /**
                 * Stored under date, the first key SubmitAction reads.
                 */
                override fun invoke(date: String) {
                    state.put("date", date)
                }
            }

            private class ClasificacionChangeHandler(
                private val state: PanelState,
                private val clasificacionItems: MutableState<DropdownItems>,
            ) : Function2<String?, Any?, Unit> {
                override fun invoke(
                    selectedLabel: String?,
                    value: Any?,
                ) {
                    // A value that is not an Int is stored as -1, and that -1 is also used for the
                    // plot query below.
                    val idCalsificacion = value as? Int ?: -1
                    state.put("clasificacion", idCalsificacion)
                    // Reloads the plots for the chosen classification and farm, dropping the first
                    // row. Labels map to whole CatalogItems, so CuartelChangeHandler receives the
                    // item itself as value.
                    val cuartelTable =
                        LookupQueries().plotOptions(
                            clasification = idCalsificacion,
                            campo = AppSofia.getSession().predioId,
                        )
                    val items =
                        cuartelTable.labels.mapIndexedNotNull { index, label ->
                            ClasificacionLookup(
                                index,
                                cuartelTable.values[index],
                            )?.let { label to it }
                        }.toMap()
                    // Replaces the Cuartel dropdown's items in place through the MutableState
                    // shared with Content.
                    clasificacionItems.value.replaceItems(items)
                }

                private object ClasificacionLookup {
                    /**
                     * Keeps the whole item, unlike ClasificacionIdMapper, which keeps only the id.
                     */
                    operator fun invoke(
                        index: Int,
                        item: CatalogItem,
                    ): CatalogItem? = if (index > 0) item else null
                }
            }

            private class CuartelChangeHandler(
                private val variedad: MutableState<String>,
                private val cultivo: MutableState<String>,
                private val state: PanelState,
            ) : Function2<String?, Any?, Unit> {
                override fun invoke(
                    selectedLabel: String?,
                    value: Any?,
                ) {
                    // Ignores any selection whose value is not a CatalogItem, leaving state and
                    // texts unchanged.
                    val cuartel = (value as? CatalogItem) ?: return
                    cuartel.id
                    // Stored whole because SubmitAction needs its id, valor3 and valor4.
                    state.put("cuartel", cuartel)
                    // The variety name is looked up from valor4 and the crop name from valor3,
                    // both scoped to the session's predioId.
                    variedad.value =
                        LookupQueries().varietyName(
                            cuartel.valor4,
                            AppSofia.getSession().predioId,
                        )
                    cultivo.value =
                        LookupQueries().cropName(
                            cuartel.valor3,
                            AppSofia.getSession().predioId,
                        )
                }
            }

            private class RutChangeHandler(
                private val state: PanelState,
            ) : Function1<String, Unit> {
                override fun invoke(rut: String) {
                    // SubmitAction reads this key into rutProductor, defaulting to an empty
                    // string.
                    state.put("rut_productor", rut)
                }
            }

            private class NombreChangeHandler(
                private val state: PanelState,
            ) : Function1<String, Unit> {
                override fun invoke(nombre: String) {
                    // SubmitAction reads this key and saves it into nombreProductos.
                    state.put("nombre_productor", nombre)
                }
            }

            private class TelefonoChangeHandler(
                private val state: PanelState,
            ) : Function1<String, Unit> {
                override fun invoke(telefono: String) {
                    // SubmitAction reads this key into telefono, defaulting to an empty string.
                    state.put("telefono", telefono)
                }
            }
        }
    }

    /**
     * Same rule as ClasificacionIdMapper: index 0 yields null and any later index yields the
     * item's id.
     */
    private object CuartelIdMapper {
        operator fun invoke(index: Int, item: CatalogItem): Int? =
            if (index > 0) item.id else null
    }

    private object NonZeroFilter : Function1<CoffeeQualityControl, Boolean> {
        override fun invoke(record: CoffeeQualityControl): Boolean {
            // True for any status except 0, for example 1 or -1.
            return record.status != 0
        }
    }

    /**
     * Borra un [CoffeeQualityControl] a partir de su [CoffeeQualityControl.idInterno].
     */
    private class RecordIdCollector(
        private val db: CoffeeQualityDao,
    ) : Function1<CoffeeQualityControl, Unit> {
        /**
         * Uses the db instance created in onCreate and shared with ItemsSource.
         */
        override fun invoke(record: CoffeeQualityControl) {
            db.deleteById(record.idInterno)
        }
    }
}
