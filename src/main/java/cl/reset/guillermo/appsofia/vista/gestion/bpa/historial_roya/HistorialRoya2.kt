package cl.reset.guillermo.appsofia.vista.gestion.bpa.historial_roya

import android.location.Location
import android.os.Bundle
import android.view.MenuItem
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.runtime.rememberCoroutineScope
import app.location.GpsHelper
import app.model2.CoffeeRustControl
import app.sofia.data.CoffeeQualityDao
import app.sofia.data.CoffeeRustControlDao
import app.ui.compose.SofiaCompose.Companion.ItemInfoMenuRegistroData
import cl.reset.guillermo.appsofia.R
import cl.reset.guillermo.appsofia.controlador.general.AppSofia
import factory.history.ActivityExtensionsKt
import factory.history.FactoryHistoryRecord
import ui.form.NumberType
import ui.form.SofiaInput
import ui.form.SofiaSpace

/**
 * Record screen for rust evaluations under one parent fecha_hora. It also receives GPS fixes so
 * that each saved plant stores the last known position.
 */
class HistorialRoya2 : AppCompatActivity(), GpsHelper.LocationListener2 {
    /**
     * Both coordinates stay 0.0 until the first non-null fix arrives, and that 0.0 is what gets
     * saved if no fix ever came.
     */
    var latitude = 0.0
        private set
    var longitude = 0.0
        private set
    lateinit var parentData: ParentData

    override fun onLocationChanged(location: Location?) {
        // A null location is ignored, so the previous coordinates are kept rather than cleared.
        if (location != null) {
            latitude = location.latitude
            longitude = location.longitude
        }
    }

    /** Runs after every insert or update, keyed by the same fecha_hora the rows were saved under. */
    fun loadHistorial() {
        CoffeeQualityDao().updateLeafTotals(parentData.fechaHora)
    }

    /** Identifies the parent evaluation by its fecha_hora string alone. */
    data class ParentData(val fechaHora: String)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val dao = CoffeeRustControlDao()
        // With no extras at all, parent stays unset; a missing "fecha_hora" key becomes "".
        intent.extras?.let { parentData = ParentData(it.getString("fecha_hora") ?: "") }

        FactoryHistoryRecord<CoffeeRustControl>(
            this,
            getString(R.string.evaluacion_roya),
            {
                onClear = { dao.findAll(mapOf("fecha_hora" to parentData.fechaHora)) }
                onInputChanged = {
                    arrayOf(
                        ItemInfoMenuRegistroData(getString(R.string.n_planta), it.numPlanta.toString()),
                        ItemInfoMenuRegistroData(getString(R.string.hoja_a), it.totalRamaA.toString()),
                        ItemInfoMenuRegistroData(getString(R.string.hojas_roya_a), it.totalRoyaA.toString()),
                        ItemInfoMenuRegistroData(getString(R.string.hoja_b), it.totalRamaB.toString()),
                        ItemInfoMenuRegistroData(getString(R.string.hojas_roya_b), it.totalRoyaB.toString()),
                        ItemInfoMenuRegistroData(getString(R.string.ojo_pollo), it.totalOjoPollo.toString()),
                        ItemInfoMenuRegistroData(getString(R.string.Araneo), it.totalAranero.toString()),
                    )
                }
            },
            {
                // Six integer inputs, each writing its own key into the panel state.
                dialogCallback = { formDataState, item ->
                    rememberCoroutineScope()
                    SofiaInput((item?.totalRamaA ?: "").toString(), getString(R.string.hoja_a), NumberType.integer) {
                        formDataState.put("hojas_a", it)
                    }
                    SofiaSpace()
                    SofiaInput((item?.totalRoyaA ?: "").toString(), getString(R.string.hojas_roya_a), NumberType.integer) {
                        formDataState.put("roya_a", it)
                    }
                    SofiaSpace()
                    SofiaInput((item?.totalRamaB ?: "").toString(), getString(R.string.hoja_b), NumberType.integer) {
                        formDataState.put("hojas_b", it)
                    }
                    SofiaSpace()
                    SofiaInput((item?.totalRoyaB ?: "").toString(), getString(R.string.hojas_roya_b), NumberType.integer) {
                        formDataState.put("roya_b", it)
                    }
                    SofiaSpace()
                    SofiaInput((item?.totalOjoPollo ?: "").toString(), getString(R.string.ojo_pollo), NumberType.integer) {
                        formDataState.put("ojo_pollo", it)
                    }
                    SofiaSpace()
                    SofiaInput((item?.totalAranero ?: "").toString(), getString(R.string.Araneo), NumberType.integer) {
                        formDataState.put("araneo", it)
                    }
                }
            },
            { reader, position, item ->
                // A position of 0 or more updates the selected plant, otherwise a new plant is
                // inserted. A field the user never touched is saved as 0.
                val record = CoffeeRustControl()
                record.idPredio = AppSofia.getSession().id.toInt()
                record.fechaHora = parentData.fechaHora
                if (position >= 0) {
                    record.idInterno = item?.idInterno ?: -1
                    record.numPlanta = item?.numPlanta ?: -1
                } else {
                    record.numPlanta = dao.nextPlantNumber(parentData.fechaHora)
                }
                record.totalRamaA = reader.getString("hojas_a")?.toIntOrNull() ?: 0
                record.totalRoyaA = reader.getString("roya_a")?.toIntOrNull() ?: 0
                record.totalRamaB = reader.getString("hojas_b")?.toIntOrNull() ?: 0
                record.totalRoyaB = reader.getString("roya_b")?.toIntOrNull() ?: 0
                record.totalOjoPollo = reader.getString("ojo_pollo")?.toIntOrNull() ?: 0
                record.totalAranero = reader.getString("araneo")?.toIntOrNull() ?: 0
                record.latitud = latitude.toString()
                record.longitud = longitude.toString()
                if (position >= 0) dao.update(record) else dao.insert(record)
                loadHistorial()
                true
            },
            { it.status != 0 },
            { dao.deleteById(it.idInterno) },
            R.drawable.ic_roea_24dp
        )
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        ActivityExtensionsKt.handleHomeOption(this, item)
        return super.onOptionsItemSelected(item)
    }
}
