/*
 * Follows a sensor-QR bins harvest from its setup screen into WorkView, then stores a worker's
 * yield there. It seeds a cuartel, a harvest labour and a worker, chooses them on NuevaCosechaBins
 * with a deal value and the sensor-QR mode, and presses the start button. The test then takes the
 * intent that screen started, checks that it targets WorkView, builds WorkView from it, and looks
 * up the stored work by the timestamp carried in the intent's props. Calling requestWorkerChange
 * on that work must leave exactly one trabajadores_en_labor row holding the quantity passed in.
 */
package cl.reset.guillermo.appsofia.vista.gestion.labore_y_cosecha

import android.content.Intent
import android.os.Looper
import android.widget.EditText
import android.widget.RadioButton
import android.widget.Spinner
import androidx.compose.material3.SnackbarHostState
import androidx.test.core.app.ApplicationProvider
import app.db.LaborService
import app.spray.Worker
import app.ui.work.HarvestCategory
import cl.reset.guillermo.appsofia.R
import cl.reset.guillermo.appsofia.TestSession
import kotlinx.coroutines.test.TestScope
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows

@RunWith(RobolectricTestRunner::class)
class WorkViewTest {

    @Test
    fun aSensorBinsHarvestOpensWorkViewWhichStoresAWorkersYield() {
        val db = TestSession.signIn("jefe", "1234", "FUNDO", "3", "Campo Norte", 1)
        db.execSQL("INSERT INTO cuarteles (id_cuartel,nombre_cuartel,campo,cultivo,variedad,clasificacion) VALUES (7,'Cuartel 7','3','1','2',0)")
        db.execSQL("INSERT INTO labores (labor_agricola,id_labor,cosecha,campo) VALUES ('Cosecha cereza',5,'C','3')")
        db.execSQL("INSERT INTO trabajador (id_trabajador,rut,nombre,apellido_paterno,campo) VALUES ('1','11111111-1','Ana','Rojas','3')")

        // As the harvest menu (MenuCosechaItem) opens it.
        val open = Intent(ApplicationProvider.getApplicationContext(), NuevaCosechaBins::class.java)
            .putExtra("user", "jefe").putExtra("campo", "3").putExtra("fundo", "FUNDO").putExtra("tipo", "C")
        // setup() fills the spinners from the rows seeded above.
        val screen = Robolectric.buildActivity(NuevaCosechaBins::class.java, open).setup().get()
        // Position 1 picks the seeded cuartel; the labour spinner below is set the same way.
        screen.findViewById<Spinner>(R.id.spinnerCuartelCosechaBins).setSelection(1)
        screen.findViewById<Spinner>(R.id.spinnerLaborCosechaBins).setSelection(1)
        // Runs the selection callbacks posted by the spinners before the form is filled in and the
        // button is pressed.
        Shadows.shadowOf(Looper.getMainLooper()).idle()
        screen.findViewById<EditText>(R.id.editValorTrato).setText("350")
        screen.findViewById<RadioButton>(R.id.rb_bins_sensor_qr).isChecked = true
        screen.findViewById<android.view.View>(R.id.btn_cosecha_bins).performClick()

        // The harvest screen starts WorkView itself instead of saving a work; the next started
        // intent is that hand-off.
        val started = Shadows.shadowOf(screen).nextStartedActivity
        assertEquals(WorkView::class.java.name, started.component!!.className)
        // The props parcel carries the new work's timestamp, which is the key used to look the
        // work up below.
        val props = started.getParcelableExtra<WorkView.WorkViewProps>("workData")!!
        val view = Robolectric.buildActivity(WorkView::class.java, started).setup().get()

        val work = LaborService.INSTANCE.findWorkByDate(props.workFechaHora!!, "3")!!
        // Choosing the sensor-QR radio button stores this work type on the work.
        assertEquals("sensor_qrfinal", work.data.tipoTrabajo)
        // A worker value built with the seeded worker's id, rut and names; the other positional
        // fields are passed as given.
        val worker = Worker("1", "11111111-1", "Ana", "Rojas", "", "jefe", "3", "FUNDO", "", "", 1, "", "", 0, 0, 0, "", "", "", "", "", 0, 0, "", 0, "", "", "")
        // Quantity 4.0 under the category; the coroutine scope, snackbar host and two no-op
        // callbacks are what the call requires.
        view.requestWorkerChange(HarvestCategory(1, "Exportación", 1.0), 4.0, 1, work, worker,
            TestScope(), SnackbarHostState(), {}, {})

        val c = db.rawQuery("select rendimiento from trabajadores_en_labor where trabajador='11111111-1' and campo='3' and fecha_hora=?", arrayOf(props.workFechaHora))
        // Exactly one row for the worker on this work, so the call inserts once and does not
        // duplicate.
        assertEquals(1, c.count)
        c.moveToFirst()
        assertEquals(4.0, c.getDouble(0), 0.001)
        c.close()
    }
}
