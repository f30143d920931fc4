/*
 * Lists and edits the coffee borer checks of one evaluation, whose key arrives as the "fecha_hora"
 * intent extra. onCreate builds a FactoryHistoryRecord from a loader filtered by that key, a
 * three-value row summary, a two-field dialog, a submit handler and a delete action. Saving or
 * deleting a check then recomputes the evaluation's grain totals through sendParentData. As a
 * GpsHelper.LocationListener2, the activity keeps the latest non-null fix in latitude and
 * longitude, and submit copies those into each saved check as text.
 */
package cl.reset.guillermo.appsofia.vista.gestion.bpa.historial_broca

import android.location.Location
import android.os.Bundle
import android.view.MenuItem
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.runtime.rememberCoroutineScope
import app.location.GpsHelper
import app.model2.CoffeeBorerCheck
import app.sofia.data.CoffeeBorerControlDao
import app.sofia.data.CoffeeQualityDao
import app.ui.compose.SofiaCompose.Companion.ItemInfoMenuRegistroData
import cl.reset.guillermo.appsofia.R
import factory.history.ActivityExtensionsKt
import factory.history.FactoryHistoryRecord
import ui.form.NumberType
import ui.form.SofiaInput
import ui.form.SofiaSpace

/**
 * Screen for the borer checks of one evaluation, keyed by fecha_hora. Every check saved here is
 * stamped with the latest GPS fix this listener received.
 */
class HistorialBroca2 : AppCompatActivity(), GpsHelper.LocationListener2 {
    /**
     * Set in onCreate when the intent carries extras, with a missing "fecha_hora" becoming "". The
     * loader, submit and sendParentData all read it.
     */
    lateinit var parent: ParentData

    /**
     * Stays 0.0 until the first non-null fix arrives, so a check saved before any fix stores "0.0"
     * for both coordinates.
     */
    var latitude = 0.0
        private set
    var longitude = 0.0
        private set

    /**
     * A null location is ignored, so the coordinates from the previous fix stay in place.
     */
    override fun onLocationChanged(location: Location?) {
        if (location != null) {
            latitude = location.latitude
            longitude = location.longitude
        }
    }

    /** Recomputes grain totals for the current fecha_hora. Needs parent to be set. */
    fun sendParentData() {
        CoffeeQualityDao().updateGrainTotals(parent.fechaHora)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val dao = CoffeeBorerControlDao()
        intent.extras?.let { parent = ParentData(it.getString("fecha_hora") ?: "") }

        FactoryHistoryRecord<CoffeeBorerCheck>(
            this,
            getString(R.string.evaluacion_broca),
            {
                // The list shows every check stored under this evaluation's fecha_hora.
                onClear = { dao.findAll(mapOf("fecha_hora" to parent.fechaHora)) }
                // Each row shows the plant number, the grain count and the bored-grain count.
                onInputChanged = {
                    listOf(
                        ItemInfoMenuRegistroData(getString(R.string.mata), "${it.plantNumber}"),
                        ItemInfoMenuRegistroData(getString(R.string.granos), "${it.grainCount}"),
                        ItemInfoMenuRegistroData(getString(R.string.granos_brocados), "${it.borerCount}"),
                    ).toTypedArray()
                }
            },
            {
                // An edited check shows its stored counts and a new one shows empty fields. Raw
                // text is written under "granos" and "granos_brocados", which submit reads back.
                dialogCallback = { formDataState, item ->
                    rememberCoroutineScope()
                    SofiaInput((item?.grainCount ?: "").toString(), getString(R.string.granos), NumberType.integer) {
                        formDataState.put("granos", it)
                    }
                    SofiaSpace()
                    SofiaInput((item?.borerCount ?: "").toString(), getString(R.string.granos_brocados), NumberType.integer) {
                        formDataState.put("granos_brocados", it)
                    }
                    SofiaSpace()
                }
            },
            { submitState, id, result ->
                val granos = submitState.getString("granos")
                val granosBrocados = submitState.getString("granos_brocados")
                val check = CoffeeBorerCheck()
                // A non-negative id means an existing check is being edited, so it keeps its
                // internal id and plant number. A new check instead takes the next plant number
                // the dao gives for this evaluation.
                if (id >= 0) {
                    check.internalId = result?.internalId ?: -1
                    check.dateTime = parent.fechaHora
                    check.plantNumber = result?.plantNumber ?: -1
                } else {
                    check.dateTime = parent.fechaHora
                    check.plantNumber = dao.nextPlantNumber(parent.fechaHora)
                }
                // Coordinates are stored as Double.toString text, so -33.45 is saved as "-33.45".
                check.longitude = longitude.toString()
                check.latitude = latitude.toString()
                // Empty or non-integer text is saved as 0, so "12a" stores 0 grains.
                check.grainCount = granos?.toIntOrNull() ?: 0
                check.borerCount = granosBrocados?.toIntOrNull() ?: 0
                if (id >= 0) dao.update(check) else dao.insert(check)
                // Totals are recomputed after every insert or update, and the handler then reports
                // success.
                sendParentData()
                true
            },
            { it.status != 0 },
            { dao.deleteById(it.internalId); sendParentData() },
            R.drawable.icon_new13
        )
    }

    /**
     * The home option goes to handleHomeOption first, and the item still reaches super, whose
     * result is returned.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        ActivityExtensionsKt.handleHomeOption(this, item)
        return super.onOptionsItemSelected(item)
    }

    /** Holds the evaluation key. Equality and hash depend on fecha_hora alone. */
    data class ParentData(val fechaHora: String)
}
