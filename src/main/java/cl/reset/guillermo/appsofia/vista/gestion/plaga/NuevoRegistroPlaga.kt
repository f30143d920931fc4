/*
 * Runs a form screen for starting a new pest record: the user picks a date, a classification, a
 * plot, a person in charge and a location fix, and then saves. The classification dropdown refills
 * the plot dropdown through loadPlagas. Picking a plot sets the plot id and the crop id, and the
 * crop name and the pest and disease lists follow from them. The person in charge comes back as a
 * result from the worker list activity. Location updates stream into Compose state for as long as
 * the content is composed. Pressing the button calls saveRegistro, which inserts the row; on
 * success the screen closes and the detail screen opens with the new id.
 */
package cl.reset.guillermo.appsofia.vista.gestion.plaga

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.location.Location
import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.compose.setContent
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowDropDown
import androidx.compose.material.icons.filled.Person
import androidx.compose.material3.Button
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Snackbar
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Text
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import cl.reset.guillermo.appsofia.R
import cl.reset.guillermo.appsofia.controlador.general.AppSofia
import cl.reset.guillermo.appsofia.vista.gestion.trabajadores.lista_trabajadores.ListaDeTrabajadores
import app.ui.compose.SofiaCompose
import app.sofia.data.LookupQueries
import ui.form.SofiaDate
import ui.form.SofiaDropdown
import ui.form.rememberSofiaDropdownItems
import kotlinx.coroutines.launch
import app.data.CatalogItem
import app.db.PestRecordRepository
import app.location.LocationProvider
import app.ui.compose.SofiaCompose.Companion.borderBottom
import app.ui.compose.SofiaCompose.Companion.borderTop
import androidx.compose.runtime.DisposableEffect

class NuevoRegistroPlaga : ComponentActivity() {

    private val showPhoto = mutableStateOf(false)

    /**
     * Starts as the session id and is replaced in onCreate only when the launching intent has
     * extras. The lookups for plots and crop names are filtered by this value.
     */
    private var campoId: String = AppSofia.getSession().id

    private var userName: String? = AppSofia.getSession().userName

    /**
     * Read from inside the composable lambdas, so that a later change to campoId in onCreate is
     * the value those lookups use.
     */
    fun getCampoId(): String = campoId

    /**
     * Builds an ordered map from dropdown label to catalog item for the plots that match the given
     * filter id and this activity's campoId. Labels and values are paired by position: labels
     * ["A","B"] with values [x,y] give {A=x, B=y}. A LinkedHashMap keeps the query's order in the
     * dropdown.
     */
    fun loadPlagas(cultivoId: Int): Map<String, CatalogItem> {
        // The first argument is fixed at 0, and the second is the id taken from the classification
        // chosen in the dropdown.
        val items = LookupQueries().plotOptions(0, cultivoId, campoId)

        val map = LinkedHashMap<String, CatalogItem>(16)
        // If a label appears twice, indexOf returns its first position, so both entries map to the
        // first label's value.
        for (key in items.labels) {
            map[key] = items.values[items.labels.indexOf(key)]
        }

        return map
    }

    fun isShowPhoto(): Boolean = showPhoto.value

    /**
     * Inserts one record and returns the value from the repository. The caller treats -1 as a
     * failed insert and any other value as the new record's id.
     */
    fun saveRegistro(
        fechaInicio: String,
        estadoId: Int,
        cultivoId: Int,
        rut_responsable: String,
        location: Location?
    ): Long {
        // The session id is parsed as an integer, and 0 is used when it is not numeric.
        val integer = AppSofia.getSession().id.toIntOrNull()
        // Longitude is passed before latitude. With no location fix, both coordinates are stored
        // as 0.0.
        return PestRecordRepository.queries.insertRecord(
            integer ?: 0,
            fechaInicio,
            estadoId,
            cultivoId,
            location?.longitude ?: 0.0,
            location?.latitude ?: 0.0,
            rut_responsable
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Shadows the Activity property with a local value only for readability; it is the same
        // intent.
        val intent = intent
        val extras = intent.extras
        if (extras != null) {
            // When extras exist but have no "campo" key, campoId becomes an empty string, not the
            // session id. The start helper adds no extras, so screens opened through it keep the
            // session id.
            campoId = extras.getString("campo") ?: ""
        }

        setContent {
            val scope = rememberCoroutineScope()
            val snackbarState = remember { SnackbarHostState() }
            SofiaCompose.Screen(
                topBar = { SofiaCompose.TopbarDefault(this@NuevoRegistroPlaga) },
                content = { padding -> Column(Modifier.padding(padding)) {
                    SofiaCompose.statusColor()
                    // rememberSaveable keeps the form values across configuration changes. The
                    // location is held with plain remember, so it is requested again after a
                    // change.
                    val fechaInicio = rememberSaveable { mutableStateOf("") }
                    val cuartelId = rememberSaveable { mutableStateOf(0) }
                    val cultivoId = rememberSaveable { mutableStateOf(0) }
                    // Keyed on cultivoId, so the crop name is looked up again each time a plot
                    // selection changes the crop id. Before any selection, the lookup runs with id
                    // 0.
                    val cultivoNombre = rememberSaveable(cultivoId.value) {
                        mutableStateOf(LookupQueries().cropName(cultivoId.value.toString(), getCampoId()))
                    }
                    val responsableRut = rememberSaveable { mutableStateOf<String?>(null) }
                    val locationProvider = remember { LocationProvider(this@NuevoRegistroPlaga) }
                    val location = remember { mutableStateOf<Location?>(null) }
                    // Starts location updates when the provider enters composition. Each new fix
                    // replaces the displayed location.
                    DisposableEffect(locationProvider) {
                        val updates = locationProvider.requestLocation { newLocation: Location? ->
                            location.value = newLocation
                        }
                        // Marks the request as disposed and removes whichever listener was
                        // registered, fused client or LocationManager, so updates stop when the
                        // screen leaves composition.
                        onDispose {
                            updates.disposed = true
                            updates.locationCallback?.let { locationProvider.fusedLocationClient.removeLocationUpdates(it) }
                            updates.locationManagerListener?.let { locationProvider.locationManager?.removeUpdates(it) }
                        }
                    }

                    Column(
                        modifier = Modifier
                            .weight(1f)
                            .padding(30.dp)
                            .verticalScroll(rememberScrollState())
                    ) {
                        SofiaDate(
                            label = getString(R.string.fecha),
                            modifier = Modifier.padding(bottom = 15.dp),
                            onSelectDate = { fechaInicio.value = it }
                        )

                        // The plot list starts from loadPlagas(0). Later selections change it
                        // through replaceItems on this state, not by rebuilding it.
                        val cuartelListState = rememberSofiaDropdownItems(loadPlagas(0))

                        // Builds the classification label-to-item map by index, the same pairing
                        // that loadPlagas uses.
                        val clasificaciones = LookupQueries().classificationOptions()
                        val clasificacionMap = LinkedHashMap<String, CatalogItem>()
                        clasificaciones.labels.forEachIndexed { index, label ->
                            clasificacionMap[label] = clasificaciones.values[index]
                        }
                        val clasificacionState = rememberSofiaDropdownItems(clasificacionMap).value

                        // Choosing a classification reloads the plot list, filtered by that item's
                        // id. A value that is not a CatalogItem is treated as id 0.
                        SofiaDropdown(
                            items = clasificacionState,
                            label = getString(R.string.Seleccione_clasificacion),
                            modifier = Modifier.padding(bottom = 10.dp),
                            onSelectItem = { _, value ->
                                val item = value as? CatalogItem
                                val id = item?.id ?: 0
                                cuartelListState.value.replaceItems(loadPlagas(id))
                            }
                        )

                        // The cuartel's crop id is its third value (cuarteles.cultivo).
                        SofiaDropdown(
                            items = cuartelListState.value,
                            label = getString(R.string.Cuartel),
                            modifier = Modifier.padding(bottom = 15.dp),
                            onSelectItem = { _, value ->
                                val item = value as? CatalogItem
                                cuartelId.value = item?.id ?: 0
                                cultivoId.value = item?.valor3?.toIntOrNull() ?: 0
                            }
                        )

                        rememberSofiaDropdownItems()

                        // Handles the worker list's result. Only RESULT_OK with a "valor2" string
                        // extra sets the person in charge. Any other result leaves the earlier
                        // choice in place.
                        val launcher = rememberLauncherForActivityResult(
                            ActivityResultContracts.StartActivityForResult()
                        ) { result ->
                            if (result.resultCode == Activity.RESULT_OK) {
                                val valor = result.data?.extras?.getString("valor2")
                                if (valor != null) {
                                    responsableRut.value = valor
                                }
                            }
                        }

                        // Picking the person in charge opens the worker list
                        Column(
                            modifier = Modifier
                                .fillMaxWidth()
                                .clickable {
                                    // The worker list is launched with the extra "opc" set to 2
                                    // and is expected to return its choice through the launcher
                                    // above.
                                    val workersIntent = Intent(this@NuevoRegistroPlaga, ListaDeTrabajadores::class.java)
                                    workersIntent.putExtra("opc", 2)
                                    launcher.launch(workersIntent)
                                }
                                .padding(horizontal = 15.dp, vertical = 15.dp)
                        ) {
                            Text(
                                "Responsable",
                                modifier = Modifier.padding(bottom = 5.dp),
                                style = MaterialTheme.typography.bodySmall
                            )
                            Row {
                                Icon(
                                    Icons.Filled.Person,
                                    "Responsable",
                                    modifier = Modifier
                                        .align(Alignment.CenterVertically)
                                        .padding(end = 5.dp)
                                )
                                // Shows the placeholder text until a person in charge has been
                                // returned. After that, it shows the returned value.
                                Text(
                                    if (responsableRut.value == null) getString(R.string.Seleccione_responsable) else responsableRut.value!!,
                                    modifier = Modifier.weight(1f)
                                )
                                Icon(Icons.Filled.ArrowDropDown, "Select")
                            }
                        }

                        // The crop panel appears only after a plot with a nonzero id has been
                        // chosen. Leaving and re-entering this branch runs the remembered queries
                        // below again.
                        if (cuartelId.value != 0) {
                            Column(
                                modifier = Modifier.padding(top = 10.dp).borderTop(
                                    MaterialTheme.colorScheme.outline.copy(alpha = 0.6f)
                                ).padding(top = 10.dp)
                            ) {
                                Column(modifier = Modifier.padding(bottom = 20.dp)) {
                                    Text("Cultivo:", style = MaterialTheme.typography.bodySmall)
                                    Text(cultivoNombre.value)
                                }
                                Text(
                                    "Plagas y enfermedades disponibles segun cultivo",
                                    modifier = Modifier.fillMaxWidth().padding(bottom = 15.dp).borderBottom(
                                        MaterialTheme.colorScheme.outline
                                    ).padding(bottom = 5.dp),
                                    textAlign = TextAlign.Center,
                                    style = MaterialTheme.typography.bodyLarge
                                )
                                // Both lists are queried once, when the panel enters composition,
                                // using the session id parsed as an integer, or null if it is not
                                // numeric. They do not depend on the chosen plot.
                                val plagas = remember {
                                    mutableStateOf(PestRecordRepository.queries.getTreatmentsByPredioType1(AppSofia.getSession().id.toIntOrNull()))
                                }
                                val enfermedades = remember {
                                    mutableStateOf(PestRecordRepository.queries.getTreatmentsByPredioType2(AppSofia.getSession().id.toIntOrNull()))
                                }
                                Row(
                                    modifier = Modifier
                                        .padding(horizontal = 20.dp)
                                        .fillMaxWidth()
                                ) {
                                    Column(modifier = Modifier.weight(1f)) {
                                        Text(
                                            getString(R.string.Plagas),
                                            modifier = Modifier
                                                .fillMaxWidth()
                                                .padding(bottom = 10.dp),
                                            fontWeight = FontWeight.Bold,
                                            textAlign = TextAlign.Center
                                        )
                                        // A null result shows no rows, and entries with no name
                                        // show as blank lines.
                                        plagas.value?.forEach {
                                            Text(it.name ?: "", modifier = Modifier.fillMaxWidth(), textAlign = TextAlign.Center)
                                        }
                                    }
                                    Column(modifier = Modifier.weight(1f)) {
                                        Text(
                                            getString(R.string.Enfermedades),
                                            modifier = Modifier
                                                .fillMaxWidth()
                                                .padding(bottom = 10.dp),
                                            fontWeight = FontWeight.Bold,
                                            textAlign = TextAlign.Center
                                        )
                                        enfermedades.value?.forEach {
                                            Text(it.name ?: "", modifier = Modifier.fillMaxWidth(), textAlign = TextAlign.Center)
                                        }
                                    }
                                }
                            }
                        }

                        // Current coordinates, latitude first
                        Text(
                            getString(R.string.Ubicacion) + ": " + location.value?.latitude + ", " + location.value?.longitude,
                            modifier = Modifier.padding(top = 20.dp)
                        )

                        // The card is shown only when the showPhoto state is true, and that state
                        // starts as false.
                        if (isShowPhoto()) {
                            Card(
                                modifier = Modifier.padding(top = 10.dp),
                                elevation = CardDefaults.cardElevation(defaultElevation = 1.dp)
                            ) {}
                        }
                    }

                    // Saving requires a chosen plot. Without one, a snackbar asks for it and
                    // nothing is written. The date and person in charge may still be empty; the
                    // person in charge is passed as an empty string.
                    Button(
                        onClick = {
                            if (cuartelId.value != 0) {
                                val registroId = saveRegistro(
                                    fechaInicio.value,
                                    cultivoId.value,
                                    cuartelId.value,
                                    responsableRut.value ?: "",
                                    location.value
                                )
                                // On success, the form closes before the detail screen opens with
                                // the returned id, so Back from that screen does not return to
                                // this form.
                                if (registroId != -1L) {
                                    finish()
                                    RegistroPlaga.start(registroId, this@NuevoRegistroPlaga)
                                } else {
                                    // Snackbars are suspend calls, so they are launched in the
                                    // composition's coroutine scope from the click handler.
                                    scope.launch {
                                        snackbarState.showSnackbar("Ha ocurrido un error al insertar.")
                                    }
                                }
                            } else {
                                scope.launch {
                                    snackbarState.showSnackbar("Debe seleccionar un cuartel.")
                                }
                            }
                        },
                        modifier = Modifier
                            .padding(horizontal = 30.dp)
                            .padding(bottom = 30.dp)
                            .fillMaxWidth(),
                        shape = RoundedCornerShape(4.dp)
                    ) {
                        Text(
                            getString(R.string.Empezar),
                            modifier = Modifier.padding(horizontal = 20.dp)
                        )
                    }
                    // Placed after the button inside the padded column, so messages appear below
                    // the form.
                    SnackbarHost(snackbarState, snackbar = { Snackbar(it) })
                } }
            )
        }
    }

    override fun onDestroy() {
        super.onDestroy()
    }


    companion object {

        /**
         * Opens the form with no extras, which leaves campoId at the session id.
         */
        fun start(context: Context) {
            val intent = Intent(context, NuevoRegistroPlaga::class.java)
            context.startActivity(intent)
        }
    }
}
