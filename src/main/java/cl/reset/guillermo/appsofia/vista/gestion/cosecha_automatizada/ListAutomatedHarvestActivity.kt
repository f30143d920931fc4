/*
 * Shows the machine-harvest records for the field name taken from the session as a list with two
 * views, harvest and reception, plus sync counters and entry points to the harvest and reception
 * forms. onCreate settles the user, field and farm from the session or from intent extras.
 * MainContent then asks AutomatedHarvestViewModel to load records on start and on each resume, and
 * maps every record into a HarvestView held in activity-level Compose state. The chosen ViewType
 * drives both the filter in HarvestList and the layout in HarvestItem. While no view is chosen, a
 * modal asks for one, and dismissing that modal closes the activity. The add button either opens
 * HarvestDataSelectionModal, which chains a Faena list to a Labor list before launching the
 * harvest form, or goes straight to the reception form.
 */
package cl.reset.guillermo.appsofia.vista.gestion.cosecha_automatizada

import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.border
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add
import androidx.compose.material.icons.filled.CalendarToday
import androidx.compose.material.icons.filled.CheckCircle
import androidx.compose.material.icons.filled.Close
import androidx.compose.material.icons.filled.CloudDone
import androidx.compose.material.icons.filled.CloudOff
import androidx.compose.material.icons.filled.CloudUpload
import androidx.compose.material.icons.filled.Grass
import androidx.compose.material.icons.filled.HourglassEmpty
import androidx.compose.material.icons.filled.Layers
import androidx.compose.material.icons.filled.Scale
import androidx.compose.material.icons.filled.Schedule
import androidx.compose.material3.Button
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ExposedDropdownMenuBox
import androidx.compose.material3.ExposedDropdownMenuDefaults
import androidx.compose.material3.FloatingActionButton
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.compose.LocalLifecycleOwner
import androidx.lifecycle.viewmodel.compose.viewModel
import cl.reset.guillermo.appsofia.R
import cl.reset.guillermo.appsofia.controlador.general.AppSofia
import app.data.Maquinaria
import harvest.AutomatedHarvestViewModel
import kotlinx.coroutines.launch
import app.spray.Task
import app.spray.TaskType
import app.ui.compose.SofiaCompose
import app.ui.modal.ModalHeaderConfig
import app.db.LaborCatalogDao
import app.db.LaborDao
import ui.thenIf
import app.sofia.data.LookupQueries

/**
 * All screen state lives in mutableStateOf fields owned by the activity, so composables that read
 * a field recompose when it is reassigned. These fields last only as long as this activity
 * instance, so a recreated activity starts again with no records mapped and no view chosen.
 */
class ListAutomatedHarvestActivity : ComponentActivity() {
    // Definir vista inicial
    enum class ViewType { COSECHA, RECEPCION }

    // Definir estado de sincronización
    enum class SyncStatus { SINCRONIZADO, PENDIENTE_SINCRONIZAR, SIN_DATOS }

    // Para manejo de datos del usuario y campo (solo inicialización)
    private var  fieldName:String =  AppSofia.getSession().getCampo()
    /**
     * Like fieldName, user and farm start from the session, and onCreate may replace them from
     * intent extras before any composable reads them.
     */
    private var  user:String =  AppSofia.getSession().getUser()
    private var  farm:String =   AppSofia.getSession().getFundo()


    /**
     * Extras are applied before setContent, so the first composition and every DAO query already
     * use the overridden field name. A key that is absent, or that does not hold a String, makes
     * getString return null and leaves the session value in place.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Obtener parámetros de usuario, campo y fundo si se proporcionan
        intent?.extras?.let { extras ->
            extras.getString("user")?.let {
                user = it
            }
            extras.getString("campo")?.let {
                fieldName = it
            }
            extras.getString("fundo")?.let {
                farm = it
            }
        }
        setContent {
            MainContent()
        }
    }

    /**
     * Backing state for the mapped list. Recomposition is triggered only by assigning a new array
     * to harvestViews; writing into a slot of the existing array would not notify readers.
     */
    private val harvestViewsState = mutableStateOf<Array<HarvestView>>(arrayOf())
    private var harvestViews: Array<HarvestView>
        get() = harvestViewsState.value
        set(value) { harvestViewsState.value = value }

    /**
     * Null means the user has not picked a view yet. In that state MainContent shows
     * ViewTypeSelectionModal, HarvestList falls back to COSECHA, and the add button behaves as it
     * does in the harvest view.
     */
    private val viewTypeState = mutableStateOf<ViewType?>(null)
    private var currentView: ViewType?
        get() = viewTypeState.value
        set(value) { viewTypeState.value = value }

    /**
     * Controls whether MainContent composes HarvestDataSelectionModal. The add button sets it in
     * the harvest view, and confirm or dismiss clears it. The same value is also passed to the
     * Modal as its visible flag.
     */
    private val modalShownState = mutableStateOf(false)
    private var modalShown: Boolean
        get() = modalShownState.value
        set(value) { modalShownState.value = value }

    /**
     * Only read by the composables: HarvestDataSelectionModal copies this value once when it first
     * composes, and passes it on as the machine. When it is null, the harvest form receives a null
     * machine id.
     */
    private val selectedItemState = mutableStateOf<Maquinaria?>(null)
    private val selectedItem: Maquinaria?
        get() = selectedItemState.value

    // Harvest entry data class
    data class HarvestView(
        val id: Long,
        val codigo: String,
        val fechaCosecha: String,
        val horaCosecha: String,
        val cantidadCosecha: String,
        val nombreCuartel: String?,
        val estado: SyncStatus,
        val tieneDatosRecepcion: Boolean,
        val cantidadRecepcion: String,
        val fechaRecepcion: String,
        val sincronizado: Boolean,
        val pesoRecepcion: String,
        val idServer:Int?
    )


    companion object

    /**
     * Root composable. It loads records, maps them into harvestViews plus three counters, and lays
     * out, from top to bottom, the two modals, the view switch, the summary cards and the list.
     */
    @Composable
    private fun MainContent() {
        // viewModel() scopes the ViewModel to this activity, so the ViewModel and its
        // harvestRecords flow survive recomposition.
        val viewModel: AutomatedHarvestViewModel = viewModel()
        val context = LocalContext.current
        // These counters are remembered local state. They change only inside the mapping effect
        // below and are not recomputed on an ordinary recomposition.
        var totalCount by remember { mutableStateOf(0) }
        var pendingCount by remember { mutableStateOf(0) }
        var syncedCount by remember { mutableStateOf(0) }

        // Initial load, keyed on Unit so it runs once each time MainContent enters composition.
        // The resume observer below also loads. An observer added while the activity is already
        // resumed is brought up to date with ON_RESUME right away, so loadHarvests can run twice
        // at start.
        LaunchedEffect(Unit) {
            viewModel.loadHarvests()
        }

        // The records are exposed as Compose state. Until the flow first emits, the list is empty,
        // and the mapping effect then sets all three counters to zero.
        val harvests by viewModel.harvestRecords.collectAsState(initial = emptyList())

        // Convierte los registros en vistas y recalcula los contadores
        LaunchedEffect(harvests) {
            // Runs again whenever the collected list changes by equality. It rebuilds every view
            // and all three counters in one pass, so the cards and the list are always computed
            // from the same records.
            harvestViews = harvests.map { record ->
                val cuartelName = if (record.quarterId > 0) LookupQueries().plotName(record.quarterId.toString(), fieldName) else null
                // Either half is enough: a record counts as having data when its harvest or its
                // receipt is complete.
                val hasData = record.isHarvestComplete() || record.isReceiptComplete()
                // A server id takes priority over completeness, so a record with one is
                // SINCRONIZADO even if its data are incomplete. Without a server id, complete data
                // give PENDIENTE_SINCRONIZAR, and no data give SIN_DATOS.
                val status = if (record.hasServerId()) {
                    SyncStatus.SINCRONIZADO
                } else if (hasData) {
                    SyncStatus.PENDIENTE_SINCRONIZAR
                } else {
                    SyncStatus.SIN_DATOS
                }
                HarvestView(
                    id = record.id,
                    codigo = record.code,
                    fechaCosecha = record.harvestDate,
                    horaCosecha = record.harvestTime,
                    cantidadCosecha = record.harvestAmount,
                    nombreCuartel = cuartelName,
                    estado = status,
                    tieneDatosRecepcion = record.isReceiptComplete(),
                    cantidadRecepcion = record.receiptAmount,
                    fechaRecepcion = record.receiptDate,
                    sincronizado = record.hasServerId(),
                    pesoRecepcion = record.receiptWeight,
                    idServer = record.serverId
                )
            }.toTypedArray()
            // SIN_DATOS entries count toward the total but toward neither of the other counters.
            // For example, 5 records with 2 synced, 2 complete but unsynced and 1 empty show Total
            // 5, Pendientes Sync 2 and Sincronizados 2.
            totalCount = harvestViews.size
            pendingCount = harvestViews.count { it.estado == SyncStatus.PENDIENTE_SINCRONIZAR }
            syncedCount = harvestViews.count { it.estado == SyncStatus.SINCRONIZADO }
        }

        val lifecycleOwner = LocalLifecycleOwner.current
        // Reloads on every ON_RESUME, so records written while another screen was in front appear
        // on return. The observer is removed on dispose, and it is registered again if the
        // lifecycle owner changes.
        DisposableEffect(lifecycleOwner) {
            val observer = LifecycleEventObserver { _, event ->
                if (event == Lifecycle.Event.ON_RESUME) {
                    viewModel.loadHarvests()
                }
            }
            lifecycleOwner.lifecycle.addObserver(observer)
            onDispose {
                lifecycleOwner.lifecycle.removeObserver(observer)
            }
        }

        // The add button only changes state or starts another activity. With no view chosen yet,
        // it opens the harvest data modal, exactly as in the harvest view.
        SofiaCompose.Screen(
            topBar = {
                val title = getString(R.string.cosecha_maquina)
                SofiaCompose.TopbarDefault(this@ListAutomatedHarvestActivity, title = title)
            },
            floatingAction = {
                // In the harvest view the modal opens first; the reception view starts a new reception form.
                FloatingActionButton(onClick = { if (currentView == ViewType.RECEPCION) AutomatedHarvestFormActivity.startReceptionForm(context) else modalShown = true }) {
                    Icon(Icons.Default.Add, contentDescription = null)
                }
            }
        ) { padding -> Column(modifier = Modifier.padding(padding)) {
            // The modal is composed only while modalShown is true. Hiding it therefore discards
            // its remembered selections and loaded lists.
            if (modalShown) {
                // The lambda's first argument is the TaskType picked in the Faena dropdown, and
                // its second is the Task picked in the Labor dropdown, matching
                // HarvestDataSelectionModal's parameter types. The form receives the TaskType id
                // as text, the Task's unidadTrato, and the machine id or null. The modal is then
                // closed, so it is already hidden when the user returns.
                HarvestDataSelectionModal(
                    onConfirm = { task, taskType, machine ->
                        AutomatedHarvestFormActivity.startHarvestForm(context, task.id.toString(), taskType.unidadTrato, machine?.id)
                        modalShown = false
                    },
                    onDismiss = { modalShown = false }
                )
            }
            // Shown for as long as currentView is null. Picking a view sets currentView and hides
            // the modal, while dismissing it finishes the activity, so the user either chooses a
            // view or leaves the screen.
            if (currentView == null) {
                ViewTypeSelectionModal(
                    onSelect = { currentView = it },
                    onDismiss = { finish() }
                )
            }
            // Lets the user switch views after the first choice. The box that matches currentView
            // is highlighted, and neither box is highlighted while currentView is null.
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 20.dp, vertical = 15.dp)
            ) {
                Text(
                    "Tipo de Vista",
                    modifier = Modifier.padding(bottom = 8.dp),
                    fontWeight = FontWeight.Bold,
                    style = MaterialTheme.typography.titleSmall
                )
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.spacedBy(12.dp)
                ) {
                    SelectionBox(
                        Icons.Default.Grass,
                        "Cosecha",
                        { currentView = ViewType.COSECHA },
                        Modifier.weight(1f),
                        currentView == ViewType.COSECHA
                    )
                    SelectionBox(
                        Icons.Default.CheckCircle,
                        "Recepción",
                        { currentView = ViewType.RECEPCION },
                        Modifier.weight(1f),
                        currentView == ViewType.RECEPCION
                    )
                }
            }
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 20.dp, vertical = 10.dp),
                horizontalArrangement = Arrangement.spacedBy(12.dp)
            ) {
                // A local class used only to build the three summary cards. Modifier.weight(1f) on
                // each card splits the row width equally between them.
                class StatItem(val title: String, val count: Int, val color: Color, val icon: ImageVector)

                // The pending and synced colours are fixed orange and green, matching
                // getStatusColor, while Total follows the theme's primary colour.
                val stats = listOf(
                    StatItem("Total", totalCount, MaterialTheme.colorScheme.primary, Icons.Default.Scale),
                    StatItem("Pendientes Sync", pendingCount, Color(0xFFFF9800), Icons.Default.CloudUpload),
                    StatItem("Sincronizados", syncedCount, Color(0xFF4CAF50), Icons.Default.CloudDone)
                )
                stats.forEach { stat ->
                    Card(
                        modifier = Modifier
                            .weight(1f)
                            .height(90.dp),
                        colors = CardDefaults.cardColors(containerColor = MaterialTheme.colorScheme.surfaceVariant),
                        elevation = CardDefaults.cardElevation(defaultElevation = 1.dp)
                    ) {
                        Column(
                            modifier = Modifier
                                .fillMaxSize()
                                .padding(8.dp),
                            verticalArrangement = Arrangement.Center,
                            horizontalAlignment = Alignment.CenterHorizontally
                        ) {
                            Icon(stat.icon, contentDescription = stat.title, tint = stat.color)
                            Text(stat.count.toString(), color = stat.color, fontWeight = FontWeight.Bold)
                            Text(stat.title, textAlign = TextAlign.Center)
                        }
                    }
                }
            }
            // COSECHA is used only for rendering while the selection modal is still open;
            // currentView itself stays null until the user picks a view.
            HarvestList(harvestViews, currentView ?: ViewType.COSECHA)
        } }
    }

    /**
     * A clickable card whose fill and content colours follow selected. The 2 dp border is the same
     * in both states, so the fill and the bold title are the only cues that show selection.
     * Callers pass a weight modifier so that two boxes share a row.
     */
    @Composable
    private fun SelectionBox(
        icon: ImageVector,
        title: String,
        onClick: () -> Unit,
        modifier: Modifier = Modifier,
        selected: Boolean = false
    ) {
        Card(
            modifier = modifier
                .clickable(onClick = onClick)
                .height(120.dp),
            colors = CardDefaults.cardColors(
                containerColor = if (selected) MaterialTheme.colorScheme.primaryContainer else MaterialTheme.colorScheme.surface,
                contentColor = if (selected) MaterialTheme.colorScheme.onPrimaryContainer else MaterialTheme.colorScheme.onSurface
            ),
            border = BorderStroke(2.dp, MaterialTheme.colorScheme.outlineVariant)
        ) {
            Column(
                modifier = Modifier.fillMaxSize(),
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                Icon(icon, contentDescription = title, modifier = Modifier.size(32.dp))
                Spacer(modifier = Modifier.height(8.dp))
                Text(title, fontWeight = if (selected) FontWeight.Bold else FontWeight.Normal)
            }
        }
    }

    /**
     * Visible exactly while currentView is null, so the modal closes on its own once onSelect sets
     * a view. Its boxes leave selected at the default false, so neither is ever shown as
     * highlighted.
     */
    @Composable
    private fun ViewTypeSelectionModal(
        onSelect: (ViewType) -> Unit,
        onDismiss: () -> Unit
    ) {
        SofiaCompose.Modal(
            currentView == null,
            onDismiss,
            header = ModalHeaderConfig("Seleccionar Tipo")
        ) {
            Text(
                "¿Qué acción desea realizar?",
                modifier = Modifier.padding(horizontal = 20.dp, vertical = 10.dp),
                style = MaterialTheme.typography.bodyMedium
            )
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 20.dp, vertical = 10.dp),
                horizontalArrangement = Arrangement.spacedBy(12.dp)
            ) {
                SelectionBox(
                    Icons.Default.Grass,
                    "Cosecha",
                    { onSelect(ViewType.COSECHA) },
                    Modifier.weight(1f)
                )
                SelectionBox(
                    Icons.Default.CheckCircle,
                    "Recepción",
                    { onSelect(ViewType.RECEPCION) },
                    Modifier.weight(1f)
                )
            }
            Spacer(modifier = Modifier.height(10.dp))
        }
    }

    /**
     * A two-step picker. The Faena list (TaskType) loads once from LaborCatalogDao, and each Faena
     * choice reloads the Labor list (Task) from LaborDao, keeping only tasks whose labores equals
     * the chosen TaskType id. Both queries use fieldName with the same true flag. Confirm hands
     * over the TaskType, the Task, and the machine captured at first composition.
     */
    @Composable
    private fun HarvestDataSelectionModal(
        onConfirm: (TaskType, Task, Maquinaria?) -> Unit,
        onDismiss: () -> Unit
    ) {
        val context = LocalContext.current
        val scope = rememberCoroutineScope()
        // All remembered state here lasts only while the modal is composed. Every time the modal
        // opens, it starts with no selection and loads the Faena list again.
        var selectedTask by remember { mutableStateOf<TaskType?>(null) }
        var selectedTaskType by remember { mutableStateOf<Task?>(null) }
        // remember keeps the value read at first composition. A later change to selectedItemState
        // while the modal is open does not reach machine.
        val machine by remember { mutableStateOf(selectedItem) }
        var tasks by remember { mutableStateOf<List<TaskType>>(emptyList()) }
        var taskTypes by remember { mutableStateOf<List<Task>>(emptyList()) }

        LaunchedEffect(Unit) {
            // filterIsInstance keeps only TaskType entries; any other entries in the returned list
            // are dropped without error.
            scope.launch {
                tasks = LaborCatalogDao.instance.listByField(fieldName, true).filterIsInstance<TaskType>()
            }
        }

        // Recarga las labores cada vez que cambia la faena
        LaunchedEffect(selectedTask) {
            // The state is copied to a local val because a delegated state var cannot be
            // smart-cast. When no Faena is selected, the Labor list is cleared and no query runs.
            val task = selectedTask
            if (task != null) {
                scope.launch {
                    taskTypes = LaborDao.instance.listByField(fieldName, true).filterIsInstance<Task>().filter { it.labores == task.id }
                }
            } else {
                taskTypes = emptyList()
            }
        }

        // Visibility comes from modalShown, which is true whenever this composable is composed.
        // Dismissal goes through onDismiss, which clears modalShown.
        SofiaCompose.Modal(
            modalShown,
            onDismiss,
            header = ModalHeaderConfig("Datos de Cosecha")
        ) {
            Column(modifier = Modifier.padding(horizontal = 20.dp)) {
                Text(
                    "Faena",
                    modifier = Modifier.padding(top = 16.dp, bottom = 8.dp),
                    fontWeight = FontWeight.Bold,
                    style = MaterialTheme.typography.titleSmall
                )
                // Picked names are matched back by nombre, so when two Faenas share a name the
                // first one is selected. Changing the Faena also clears the Labor choice, so a
                // Task from the previous Faena cannot be confirmed.
                DropdownMenuBox(
                    tasks.map { it.nombre },
                    selectedTask?.nombre,
                    { name ->
                        selectedTask = tasks.find { it.nombre == name }
                        selectedTaskType = null
                    },
                    "Seleccionar Faena"
                )
                Text(
                    "Labor",
                    modifier = Modifier.padding(top = 16.dp, bottom = 8.dp),
                    fontWeight = FontWeight.Bold,
                    style = MaterialTheme.typography.titleSmall
                )
                // Labors are listed and matched by unidadTrato, the same value later passed to the
                // form; with duplicate values, the first match wins. The box stays disabled until
                // a Faena is chosen and its Labor list is non-empty.
                DropdownMenuBox(
                    taskTypes.map { it.unidadTrato },
                    selectedTaskType?.unidadTrato,
                    { name -> selectedTaskType = taskTypes.find { it.unidadTrato == name } },
                    "Seleccionar Labor",
                    selectedTask != null && taskTypes.isNotEmpty()
                )
                // Enabled only when both choices are set. The click handler checks again through
                // local vals, so the values passed to onConfirm are non-null without any forced
                // unwrapping.
                Button(
                    onClick = {
                        val task = selectedTask
                        val taskType = selectedTaskType
                        if (task != null && taskType != null) {
                            onConfirm(task, taskType, machine)
                        }
                    },
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(vertical = 20.dp),
                    enabled = selectedTask != null && selectedTaskType != null
                ) {
                    Text("Confirmar")
                }
            }
        }
    }

    /**
     * A read-only exposed dropdown: the field only displays selectedItem, or the placeholder while
     * that is null, and cannot be typed into. When enabled is false, onExpandedChange ignores
     * every request, so the menu cannot open. Choosing an item reports it through onSelect and
     * collapses the menu. An empty items list opens an empty menu.
     */
    @OptIn(ExperimentalMaterial3Api::class)
    @Composable
    private fun DropdownMenuBox(
        items: List<String>,
        selectedItem: String?,
        onSelect: (String) -> Unit,
        placeholder: String,
        enabled: Boolean = true
    ) {
        // expanded is local to each dropdown instance, so opening the Faena menu leaves the Labor
        // menu closed.
        var expanded by remember { mutableStateOf(false) }
        ExposedDropdownMenuBox(
            expanded = expanded,
            onExpandedChange = { if (enabled) expanded = it }
        ) {
            // menuAnchor ties the menu's position and width to this field.
            OutlinedTextField(
                value = selectedItem ?: "",
                onValueChange = {},
                readOnly = true,
                enabled = enabled,
                placeholder = { Text(placeholder) },
                trailingIcon = { ExposedDropdownMenuDefaults.TrailingIcon(expanded = expanded) },
                modifier = Modifier
                    .menuAnchor()
                    .fillMaxWidth()
            )
            ExposedDropdownMenu(
                expanded = expanded,
                onDismissRequest = { expanded = false }
            ) {
                items.forEach { item ->
                    DropdownMenuItem(
                        text = { Text(item) },
                        onClick = {
                            onSelect(item)
                            expanded = false
                        }
                    )
                }
            }
        }
    }

    /**
     * The harvest view lists entries with a non-empty harvest date, and the reception view lists
     * entries whose receipt is complete. An entry with both appears in both views. An entry with
     * neither appears in no list, yet still counts toward the Total card.
     */
    @Composable
    private fun HarvestList(harvests: Array<HarvestView>, viewType: ViewType) {
        val context = LocalContext.current
        val filtered = when (viewType) {
            ViewType.COSECHA -> harvests.filter { it.fechaCosecha.isNotEmpty() }
            ViewType.RECEPCION -> harvests.filter { it.tieneDatosRecepcion }
        }
        LazyColumn(modifier = Modifier.fillMaxSize()) {
            items(filtered) { harvest ->
                HarvestItem(harvest, viewType)
            }
        }
    }

    /**
     * Renders one entry as a bordered row: the sync icon with id and code, an optional plot, the
     * view-specific details, and a status column on the right. The padding before border leaves a
     * margin outside the frame, while the padding after fillMaxWidth spaces the content inside it.
     * HarvestList passes neither enabled nor leadingContent, so their defaults apply there.
     */
    @Composable
    private fun HarvestItem(
        harvest: HarvestView,
        viewType: ViewType = ViewType.COSECHA,
        enabled: Boolean = true,
        leadingContent: (@Composable (HarvestView) -> Unit)? = null
    ) {
        Row(
            modifier = Modifier.padding(horizontal = 8.dp, vertical = 4.dp).border(1.dp, MaterialTheme.colorScheme.outlineVariant, RoundedCornerShape(8.dp))
                .thenIf(enabled, Modifier.clickable { })
                .fillMaxWidth()
                .padding(horizontal = 25.dp, vertical = 20.dp)
        ) {
            leadingContent?.invoke(harvest)
            Column(
                modifier = Modifier.weight(1f),
                verticalArrangement = Arrangement.spacedBy(5.dp)
            ) {
                Row(
                    horizontalArrangement = Arrangement.spacedBy(6.dp),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // This icon follows idServer directly, whereas the status column follows
                    // estado, which MainContent derived from hasServerId().
                    Icon(
                        getSyncIcon(harvest.idServer),
                        contentDescription = "Sincronización",
                        modifier = Modifier.size(18.dp),
                        tint = getSyncColor(harvest.idServer)
                    )
                    Text(
                        "ID " + harvest.id + " / " + harvest.codigo,
                        fontWeight = FontWeight(600),
                        style = MaterialTheme.typography.bodyMedium
                    )
                }
                Spacer(modifier = Modifier.height(4.dp))
                // Only entries whose quarterId was above zero carry a plot name.
                if (harvest.nombreCuartel != null) {
                    Row(
                        horizontalArrangement = Arrangement.spacedBy(4.dp),
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        Icon(
                            Icons.Default.Layers,
                            contentDescription = "Cuartel",
                            modifier = Modifier.size(14.dp),
                            tint = MaterialTheme.colorScheme.onSurfaceVariant
                        )
                        Text(
                            harvest.nombreCuartel,
                            color = MaterialTheme.colorScheme.onSurfaceVariant,
                            style = MaterialTheme.typography.labelSmall
                        )
                    }
                }
                when (viewType) {
                    // Harvest view: harvest date and time, the quantity with no unit, then whether
                    // reception data exist, as decided by tieneDatosRecepcion.
                    ViewType.COSECHA -> {
                        Row(
                            horizontalArrangement = Arrangement.spacedBy(4.dp),
                            verticalAlignment = Alignment.CenterVertically
                        ) {
                            Icon(
                                Icons.Default.CalendarToday,
                                contentDescription = "Fecha",
                                modifier = Modifier.size(14.dp),
                                tint = MaterialTheme.colorScheme.onSurfaceVariant
                            )
                            Text(
                                harvest.fechaCosecha,
                                overflow = TextOverflow.Ellipsis,
                                maxLines = 1,
                                style = MaterialTheme.typography.labelSmall
                            )
                            Icon(
                                Icons.Default.Schedule,
                                contentDescription = "Hora",
                                modifier = Modifier.size(14.dp),
                                tint = MaterialTheme.colorScheme.onSurfaceVariant
                            )
                            Text(
                                harvest.horaCosecha,
                                overflow = TextOverflow.Ellipsis,
                                maxLines = 1,
                                style = MaterialTheme.typography.labelSmall
                            )
                        }
                        Spacer(modifier = Modifier.height(4.dp))
                        Row(
                            horizontalArrangement = Arrangement.spacedBy(4.dp),
                            verticalAlignment = Alignment.CenterVertically
                        ) {
                            Icon(
                                Icons.Default.Scale,
                                contentDescription = "Cantidad",
                                modifier = Modifier.size(16.dp),
                                tint = MaterialTheme.colorScheme.primary
                            )
                            Text(
                                "Cantidad: " + harvest.cantidadCosecha,
                                color = MaterialTheme.colorScheme.primary,
                                fontWeight = FontWeight(500),
                                style = MaterialTheme.typography.labelMedium
                            )
                        }
                        // tieneDatosRecepcion comes from isReceiptComplete(), so a partly filled
                        // receipt still shows as pending.
                        if (harvest.tieneDatosRecepcion) {
                            Row(
                                horizontalArrangement = Arrangement.spacedBy(4.dp),
                                verticalAlignment = Alignment.CenterVertically
                            ) {
                                Icon(
                                    Icons.Default.CheckCircle,
                                    contentDescription = "Con recepción",
                                    modifier = Modifier.size(14.dp),
                                    tint = Color(0xFF4CAF50)
                                )
                                Text(
                                    "Con recepción registrada",
                                    color = Color(0xFF4CAF50),
                                    style = MaterialTheme.typography.labelSmall
                                )
                            }
                        } else {
                            Row(
                                horizontalArrangement = Arrangement.spacedBy(4.dp),
                                verticalAlignment = Alignment.CenterVertically
                            ) {
                                Icon(
                                    Icons.Default.HourglassEmpty,
                                    contentDescription = "Sin recepción",
                                    modifier = Modifier.size(14.dp),
                                    tint = Color(0xFFFF9800)
                                )
                                Text(
                                    "Pendiente de recepción",
                                    color = Color(0xFFFF9800),
                                    style = MaterialTheme.typography.labelSmall
                                )
                            }
                        }
                    }
                    // Reception view: the receipt date or "Sin fecha", the harvest amount if there
                    // is one, the receipt weight, then the difference between harvest and receipt.
                    ViewType.RECEPCION -> {
                        Row(
                            horizontalArrangement = Arrangement.spacedBy(4.dp),
                            verticalAlignment = Alignment.CenterVertically
                        ) {
                            Icon(
                                Icons.Default.CalendarToday,
                                contentDescription = "Fecha Recepción",
                                modifier = Modifier.size(14.dp),
                                tint = MaterialTheme.colorScheme.secondary
                            )
                            Text(
                                harvest.fechaRecepcion.ifEmpty { "Sin fecha" },
                                overflow = TextOverflow.Ellipsis,
                                maxLines = 1,
                                style = MaterialTheme.typography.labelSmall
                            )
                            if (harvest.fechaRecepcion.isNotEmpty()) {
                                Icon(
                                    Icons.Default.Schedule,
                                    contentDescription = "Hora Recepción",
                                    modifier = Modifier.size(14.dp),
                                    tint = MaterialTheme.colorScheme.secondary
                                )
                                Text(
                                    harvest.fechaRecepcion,
                                    overflow = TextOverflow.Ellipsis,
                                    maxLines = 1,
                                    style = MaterialTheme.typography.labelSmall
                                )
                            }
                        }
                        Spacer(modifier = Modifier.height(4.dp))
                        // The harvest line is left out when cantidadCosecha is empty. Unlike the
                        // difference check below, this check treats a string of spaces as present.
                        if (harvest.cantidadCosecha.isNotEmpty()) {
                            Row(
                                horizontalArrangement = Arrangement.spacedBy(4.dp),
                                verticalAlignment = Alignment.CenterVertically
                            ) {
                                Icon(
                                    Icons.Default.Scale,
                                    contentDescription = "Comparación",
                                    modifier = Modifier.size(16.dp),
                                    tint = MaterialTheme.colorScheme.secondary
                                )
                                Text(
                                    "Cosecha: " + harvest.cantidadCosecha + " kg",
                                    style = MaterialTheme.typography.labelSmall
                                )
                            }
                        }
                        Row(
                            horizontalArrangement = Arrangement.spacedBy(4.dp),
                            verticalAlignment = Alignment.CenterVertically
                        ) {
                            Icon(
                                Icons.Default.Scale,
                                contentDescription = "Recepción",
                                modifier = Modifier.size(16.dp),
                                tint = MaterialTheme.colorScheme.primary
                            )
                            // Shows pesoRecepcion, falling back to "0" when it is empty.
                            Text(
                                "Recepción: " + harvest.pesoRecepcion.ifEmpty { "0" } + " kg",
                                color = MaterialTheme.colorScheme.primary,
                                fontWeight = FontWeight(500),
                                style = MaterialTheme.typography.labelMedium
                            )
                        }
                        // Runs only when both amounts are non-blank, and it compares
                        // cantidadRecepcion, not the pesoRecepcion shown above. A value that does
                        // not parse as a Double counts as 0.0. For example, harvest "100" and
                        // receipt "92" give a difference of 8.0 and 8.0%, shown red with a cross;
                        // a receipt of "105" gives -5.0 and -5.0%, shown green with a check.
                        if (!harvest.cantidadRecepcion.isBlank() && !harvest.cantidadCosecha.isBlank()) {
                            val harvestQuantity = harvest.cantidadCosecha.toDoubleOrNull() ?: 0.0
                            val difference = harvestQuantity - (harvest.cantidadRecepcion.toDoubleOrNull() ?: 0.0)
                            // The percentage is relative to the harvest amount. It is 0.0 when
                            // that amount is zero or below, which avoids dividing by zero; for
                            // example, harvest "abc" and receipt "10" give a difference of -10.0
                            // and 0.0%.
                            val percentage = if (harvestQuantity > 0.0) difference / harvestQuantity * 100 else 0.0
                            // Equal amounts hide the difference row entirely.
                            if (difference != 0.0) {
                                Row(
                                    horizontalArrangement = Arrangement.spacedBy(4.dp),
                                    verticalAlignment = Alignment.CenterVertically
                                ) {
                                    Icon(
                                        if (difference > 0.0) Icons.Default.Close else Icons.Default.CheckCircle,
                                        contentDescription = "Diferencia",
                                        modifier = Modifier.size(14.dp),
                                        tint = if (difference > 0.0) Color.Red else Color(0xFF4CAF50)
                                    )
                                    // String.format uses the default locale, so the decimal
                                    // separator may be a comma, as in 8,0.
                                    Text(
                                        "Diferencia cantidad: " + String.format("%.1f", difference) +
                                            " (" + String.format("%.1f", percentage) + "%)",
                                        color = if (difference > 0.0) Color.Red else Color(0xFF4CAF50),
                                        style = MaterialTheme.typography.labelSmall
                                    )
                                }
                            }
                        }
                    }
                }
            }
            // Status column: its icon, colour and label all come from the entry's estado.
            Column(
                modifier = Modifier.padding(start = 15.dp),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                Icon(
                    getStatusIcon(harvest.estado, harvest.sincronizado),
                    contentDescription = "Estado",
                    tint = getStatusColor(harvest.estado, harvest.sincronizado)
                )
                Text(
                    getStatusText(harvest.estado, harvest.sincronizado),
                    textAlign = TextAlign.Center,
                    style = MaterialTheme.typography.labelSmall
                )
            }
        }
    }

    /**
     * Same colours as the summary cards: green for synced, orange for pending, and red for no
     * data, which has no card.
     */
    private fun getStatusColor(status: SyncStatus, synced: Boolean): Color {
        return when (status) {
            SyncStatus.SINCRONIZADO -> Color(0xFF4CAF50)
            SyncStatus.PENDIENTE_SINCRONIZAR -> Color(0xFFFF9800)
            SyncStatus.SIN_DATOS -> Color.Red
        }
    }

    /**
     * The when expression must cover every SyncStatus value, so adding a value breaks compilation
     * until a branch is added here and in the two sibling functions.
     */
    private fun getStatusIcon(status: SyncStatus, synced: Boolean): ImageVector {
        return when (status) {
            SyncStatus.SINCRONIZADO -> Icons.Filled.CloudDone
            SyncStatus.PENDIENTE_SINCRONIZAR -> Icons.Filled.CloudUpload
            SyncStatus.SIN_DATOS -> Icons.Filled.CloudOff
        }
    }

    /**
     * Short labels placed under the status icon.
     */
    private fun getStatusText(status: SyncStatus, synced: Boolean): String {
        return when (status) {
            SyncStatus.SINCRONIZADO -> "Sincronizado"
            SyncStatus.PENDIENTE_SINCRONIZAR -> "Pendiente Sync"
            SyncStatus.SIN_DATOS -> "Sin Datos"
        }
    }

    // Verde si el registro ya tiene id en el servidor, naranja si no
    private fun getSyncColor(idServer: Int?): Color {
        if (idServer != null) {
            return Color(0xFF4CAF50)
        }
        return Color(0xFFFF9800)
    }

    /**
     * Uses the same null test as getSyncColor, so the icon and its colour always agree: CloudDone
     * in green, or CloudOff in orange.
     */
    private fun getSyncIcon(idServer: Int?): ImageVector {
        if (idServer != null) {
            return Icons.Default.CloudDone
        }
        return Icons.Default.CloudOff
    }

}
