package cl.reset.guillermo.appsofia.vista.gestion.menu

import android.content.Intent
import android.os.Build
import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonColors
import androidx.compose.material3.Card
import androidx.compose.material3.CardColors
import androidx.compose.material3.ElevatedButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.ParagraphStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextIndent
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.data.InfoCosecha
import app.database.LocaleHelper
import app.database.WorkerUtils
import app.menu.compose.MenuSection
import app.menu.compose.WorkerState
import app.sofia.data.WorkerRepository
import app.ui.compose.SofiaCompose
import app.ui.compose.SofiaCompose.Companion.borderBottom
import app.ui.modal.ModalHeaderConfig
import cl.reset.guillermo.appsofia.R
import cl.reset.guillermo.appsofia.controlador.general.AppSofia
import cl.reset.guillermo.appsofia.vista.agenda_asesor.agenda.Agenda
import cl.reset.guillermo.appsofia.vista.gestion.trabajadores.anticipo.Anticipo
import cl.reset.guillermo.appsofia.vista.gestion.trabajadores.lista_trabajadores.ListaDeTrabajadores
import cl.reset.guillermo.appsofia.vista.gestion.trabajadores.lista_welnolin.ListaWelnolin
import cl.reset.guillermo.appsofia.vista.gestion.trabajadores.nfc.Nfc_interno
import translation.Translations

/**
 * Menu screen of worker options. On creation it looks up workers without a campo. If any exist, an
 * error card appears above the menu, and its button opens a modal where each worker gets a campo
 * that is then written to the trabajador table.
 */
class MenuTrabajador2 : ComponentActivity() {
    /**
     * Drives ErrorView; only loadTrabajadores and setHasError change it.
     */
    var hasError by mutableStateOf(false)

    /**
     * Starts empty and is replaced as a whole by loadTrabajadores, never edited in place here.
     */
    var trabajadores: List<WorkerState> = emptyList()
        private set

    /**
     * Holds the open ErrorModalSolution, or null while the error modal is closed. The screen shows
     * the modal exactly when this is non-null. The error card's button sets it; the modal's
     * confirmed exit and saveFields clear it.
     */
    private var errorModalState by mutableStateOf<ErrorModalSolution?>(null)

    /**
     * Card drawn only while hasError is true: a heading, one bullet line and a button that opens
     * the error modal. With no error nothing is drawn in its place.
     */
    @Composable
    fun ErrorView() {
        if (hasError) {
            val colors = MaterialTheme.colorScheme
            Card(
                modifier = Modifier.padding(15.dp).fillMaxWidth(),
                colors = CardColors(colors.errorContainer, colors.onErrorContainer, colors.errorContainer, colors.onErrorContainer)
            ) {
                Text("Error en datos de trabajadores:", modifier = Modifier.padding(10.dp))
                Text(
                    buildAnnotatedString {
                        withStyle(ParagraphStyle(textIndent = TextIndent(restLine = 12.sp))) {
                            append("\u2022")
                            append("\t\t")
                            append("Hay trabajadores sin campo indicado.")
                        }
                    },
                    modifier = Modifier.padding(horizontal = 15.dp, vertical = 5.dp)
                )
                // Every press creates a fresh ErrorModalSolution, so choices from an earlier,
                // cancelled modal are not kept.
                ElevatedButton(
                    onClick = { errorModalState = ErrorModalSolution(this@MenuTrabajador2) },
                    modifier = Modifier.padding(horizontal = 10.dp, vertical = 10.dp),
                    colors = ButtonColors(colors.error, colors.onError, colors.errorContainer, colors.onErrorContainer)
                ) {
                    Text("Indicar datos manualmente.")
                }
            }
        }
    }

    // Loads the workers without an assigned campo; any result flags the error view.
    fun loadTrabajadores() {
        // The list is replaced, not merged, so workers that now have a campo drop out of it.
        trabajadores = WorkerRepository().findUnassigned().map {
            WorkerState(it.rut, it.nombre, it.apellidoPaterno)
        }
        // True exactly when at least one worker lacks a campo; an empty result hides the card.
        hasError = trabajadores.isNotEmpty()
    }

    /**
     * Each entry opens its screen with FLAG_ACTIVITY_REORDER_TO_FRONT, so an existing
     * instance of the target is brought forward instead of a new one being stacked.
     */
    private fun open(target: Class<*>, opc: Int? = null) {
        // The new Intent is stored as this activity's own intent before launch, so getIntent() no
        // longer returns the one that started this screen.
        intent = Intent(this, target)
        if (opc != null) intent.putExtra("opc", opc)
        intent.flags = Intent.FLAG_ACTIVITY_REORDER_TO_FRONT
        startActivity(intent)
    }

    /**
     * Builds six new sections on every call, and the screen calls it on every pass.
     */
    fun MenuContent(): Array<MenuSection> {
        val menuConfig = Translations
        return arrayOf(
            MenuSection("Trabajador", R.drawable.ic_menu_trabajador, menuConfig.translate("trabajador"), "") {
                open(ListaDeTrabajadores::class.java, 5)
            },
            MenuSection("Welnolin", R.drawable.ic_menu_welnolin, menuConfig.translate("welnolin"), "") {
                open(ListaWelnolin::class.java, 1)
            },
            // Sensor is launched with no opc extra, unlike Trabajador and Welnolin.
            MenuSection("Sensor", R.drawable.ic_menu_sensor, menuConfig.translate("sensor"), "") {
                open(Nfc_interno::class.java)
            },
            // The worker lookup by QR card opens through its own launch.
            MenuSection("Referencia QR", R.drawable.ic_baseline_qr_code_scanner_24, menuConfig.translate("referenciaqr"), "") {
                ReferenciaQR.launch(this)
            },
            MenuSection("Solicitud de anticipo", R.drawable.ic_menu_anticipo, menuConfig.translate("solicitudanticipo"), "") {
                open(Anticipo::class.java)
            },
            MenuSection("Agenda personal", R.drawable.ic_menu_agenda, menuConfig.translate("agendapersonal"), "") {
                // Without location permission only the request is made; the user has to tap
                // again once it is granted. Agenda opens only on API 26 and above.
                if (WorkerUtils().hasLocationPermission(this)) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        open(Agenda::class.java)
                    }
                } else {
                    WorkerUtils().requestLocationPermission(this)
                }
            }
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Setup and the worker query run before the content is set, so the first pass already
        // knows whether to show the error card.
        super.onCreate(savedInstanceState)
        LocaleHelper().applyLocale(this)
        loadTrabajadores()
        setContent {
            SofiaCompose.Screen(topBar = { SofiaCompose.TopbarDefault(this@MenuTrabajador2) }) { padding ->
              Column(modifier = Modifier.padding(padding)) {
                // Visible exactly while an ErrorModalSolution is set. Dismissing does nothing, so
                // the modal closes only when its confirmed exit or saveFields clears the state.
                SofiaCompose.Modal(
                    visible = errorModalState != null,
                    onDismiss = {},
                    title = {
                        Text(
                            "Trabajadores sin datos",
                            modifier = Modifier.padding(15.dp),
                            style = MaterialTheme.typography.titleLarge
                        )
                    },
                    dismissOnBack = false,
                    dismissOnClickOutside = false
                ) {
                    errorModalState?.Modal()
                }
                ErrorView()
                SofiaCompose.menuSecciones(MenuContent())
              }
            }
        }
        title = resources.getString(R.string.Trabajadores)
    }

    /**
     * State and UI of one opening of the error modal. fields holds the campo list read from the
     * database, and dialogVisible controls the inner campo picker. A new instance is made per
     * opening, so nothing carries over once the state is cleared.
     */
    class ErrorModalSolution(val owner: MenuTrabajador2) {
        val dialogVisible = mutableStateOf(false)
        val fields = mutableStateOf<List<InfoCosecha>>(ArrayList())

        /**
         * Draws the worker list with a campo button per worker, then Cancel and Save. Cancel does
         * not close at once. It raises a confirm dialog, and confirming reloads the workers and
         * closes the modal without saving.
         */
        @Composable
        fun Modal() {
            var confirmVisible by remember { mutableStateOf(false) }
            SofiaCompose.ModalConfirm(
                confirmVisible,
                "Est\u00e1s seguro de salir, los datos se cancelar\u00e1n\u2026",
                onCancel = { confirmVisible = false },
                onConfirm = {
                    // Reload first so the card matches the database, then drop the modal. Campo
                    // choices made on the old WorkerState objects are discarded along with them.
                    owner.loadTrabajadores()
                    owner.errorModalState = null
                }
            )
            Column(modifier = Modifier.verticalScroll(rememberScrollState())) {
                // The picker and the worker list are drawn only while workers lack a campo; with
                // none, only the buttons remain.
                if (owner.trabajadores.isNotEmpty()) {
                    // Shared by all rows and starts as null. The rows set it, the picker builds its
                    // title from it, and a picked campo is given to it.
                    val selectedWorker = remember { mutableStateOf<WorkerState?>(null) }
                    SofiaCompose.Modal(
                        visible = dialogVisible.value,
                        onDismiss = { dialogVisible.value = false },
                        header = ModalHeaderConfig("Campos")
                    ) {
                        FieldList(selectedWorker)
                    }
                    Column(modifier = Modifier.padding(10.dp)) {
                        Text("Trabajadores sin campo indicado.", color = MaterialTheme.colorScheme.error)
                        Text(
                            "Problema que puede ocurrir por m\u00faltiples formas, ingreso de datos, ya sea NFC, manual, etc. Seleccione los campos para evitar problemas en la sincronizaci\u00f3n.",
                            style = MaterialTheme.typography.labelSmall
                        )
                        LazyColumn(modifier = Modifier.padding(10.dp).heightIn(max = 200.dp)) {
                            // The item count is read from the owner's list, and each row looks
                            // its index up in that same list.
                            items(owner.trabajadores.size) { index -> WorkerItem(index, selectedWorker) }
                        }
                    }
                }
                Row(
                    modifier = Modifier.fillMaxWidth().padding(10.dp),
                    horizontalArrangement = Arrangement.SpaceAround,
                    verticalAlignment = Alignment.Top
                ) {
                    Button(onClick = { confirmVisible = true }) { Text("Cancelar") }
                    Button(onClick = { saveFields() }) { Text("Cambiar") }
                }
            }
        }

        /**
         * One row of the worker list: the rut, then nombre and apellidoP, and a button that picks
         * the campo for this worker.
         */
        @Composable
        private fun WorkerItem(index: Int, selectedWorker: MutableState<WorkerState?>) {
            // Created once from the worker at this index and then kept.
            val worker = remember { owner.trabajadores[index] }
            Row(verticalAlignment = Alignment.CenterVertically, horizontalArrangement = Arrangement.Start) {
                Column(modifier = Modifier.weight(1f)) {
                    Text(worker.rut.value as String)
                    Text(
                        "${worker.nombre.value} ${worker.apellido.value}",
                        style = MaterialTheme.typography.labelSmall
                    )
                }
                // Marks this worker as selected, then opens the picker through Show.
                OutlinedButton(onClick = {
                    selectedWorker.value = worker
                    Show()
                }) {
                    // "Selec. Campo" until the worker has a campo, then the campo's name.
                    Text(worker.displayName.value as String? ?: "Selec. Campo")
                }
            }
        }

        /**
         * Body of the campo picker: a bold, underlined title naming the selected worker's rut,
         * followed by the campo list. A picked campo goes to the selected worker and closes the
         * picker.
         */
        @Composable
        private fun FieldList(selectedWorker: MutableState<WorkerState?>) {
            Text(
                "Trabajador: " + selectedWorker.value?.rut?.value,
                modifier = Modifier.fillMaxWidth().padding(10.dp)
                    .borderBottom(MaterialTheme.colorScheme.outlineVariant)
                    .padding(bottom = 10.dp),
                fontWeight = FontWeight.Bold
            )
            LazyColumn(modifier = Modifier.heightIn(max = 300.dp)) {
                items(fields.value.size) { index ->
                    val campo = fields.value[index]
                    Row(
                        modifier = Modifier.fillMaxWidth().clickable {
                            selectedWorker.value?.update(campo.cuartel, campo.labor)
                            dialogVisible.value = false
                        }.padding(15.dp)
                    ) {
                        Text(campo.cuartel)
                    }
                }
            }
        }

        /**
         * Fields are reloaded before the picker opens, so each opening shows the current campo
         * table.
         */
        fun Show() {
            loadFields()
            dialogVisible.value = true
        }

        fun loadFields() {
            // Rows are sorted by nombre_campo in descending order: the name is shown, the id is
            // stored.
            val list = ArrayList<InfoCosecha>()
            val cursor = AppSofia.getDatabase()
                .rawQuery("select nombre_campo, id_campo from campo  ORDER BY nombre_campo DESC", null)
            if (cursor.moveToFirst()) {
                do {
                    list.add(InfoCosecha(cursor.getString(0), cursor.getString(1), "", null, null, null, null))
                } while (cursor.moveToNext())
            }
            cursor.close()
            fields.value = list
        }

        // Stores the chosen campo of each worker; unset ids ("0", "-1", "null") are skipped.
        fun saveFields() {
            val database = AppSofia.getDatabase()
            for (worker in owner.trabajadores) {
                if (worker.id != "0" && worker.id != "-1" && worker.id != "null") {
                    // A failed update is ignored; that worker still lacks a campo and shows up
                    // again after the reload.
                    try {
                        database.execSQL("UPDATE trabajador SET campo = ? WHERE rut = ?", arrayOf<Any?>(worker.id, worker.rut.value))
                    } catch (ignored: Exception) {
                    }
                }
            }
            // Reloading after the writes drops workers that now have a campo and clears hasError
            // once none remain; after that the modal is closed.
            owner.loadTrabajadores()
            owner.errorModalState = null
        }
    }
}
