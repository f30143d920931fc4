/*
 * Walks the map menu, the list of drawn lines and the drawing map in one scenario. Points in
 * predio_geopoligonos that share a timestamp make up one line, so the three seeded points show as
 * two rows. The test deletes the line stored at 10:00 and checks that both of its points go. It
 * then draws a new line with three taps on the map and saves it under a cuartel, which is
 * required. After the list is paused and resumed it shows the new line in place of the deleted
 * one.
 */
package cl.reset.guillermo.appsofia.vista.gestion.mapa

import android.Manifest
import android.content.Intent
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.widget.Button
import android.widget.Spinner
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import cl.reset.guillermo.appsofia.R
import cl.reset.guillermo.appsofia.TestSession
import cl.reset.guillermo.appsofia.vista.gestion.mapa.dibujo_mapas.MapsActivity
import cl.reset.guillermo.appsofia.vista.gestion.mapa.lista_dibujo_map.ListaDibujoActivity
import cl.reset.guillermo.appsofia.vista.gestion.mapa.menu.MapaMenuActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class ListaDibujoTest {

    @Test
    fun theMapMenuListsTheFarmsLinesDeletingOneRemovesAllItsPointsAndPlusDrawsANewOne() {
        // Field 7 is the farm whose lines are listed; the cuartel below belongs to it.
        val db = TestSession.signIn("ana", "1234", "1", "7", "Fundo Prueba", 1)
        db.execSQL("INSERT INTO cuarteles (id_cuartel,nombre_cuartel,campo) VALUES (3,'Cuartel Norte','7')")
        // Two points sharing one timestamp and potrero 3: one line of two points.
        for (p in listOf("-33.1", "-33.2")) db.execSQL(
            "INSERT INTO predio_geopoligonos (id_predio,id_potrero,tipo_registro,latitud,longitud,fecha_hora,estado) VALUES (7,3,0,?,'-70.1','2026-12-17 10:00',1)", arrayOf(p))
        // A single point with no potrero under another timestamp, making the second row; the final
        // query leaves it out by that timestamp.
        db.execSQL("INSERT INTO predio_geopoligonos (id_predio,tipo_registro,latitud,longitud,fecha_hora) VALUES (7,0,'-33.3','-70.3','2026-12-17 11:00')")

        // The farm-position screen opens the map menu with these extras; its second entry lists the lines.
        val menuIntent = Intent(ApplicationProvider.getApplicationContext(), MapaMenuActivity::class.java)
            .putExtra("id_predio", 7).putExtra("latitude", -33.4).putExtra("longitude", -70.6)
        // The intent's latitude and longitude are where the map is later centred; the first new
        // point is expected to land on them.
        val menu = Robolectric.buildActivity(MapaMenuActivity::class.java, menuIntent).setup().get()
        val entries = menu.findViewById<RecyclerView>(R.id.rvListar)
        // Without measure and layout the RecyclerView has no child views, and getChildAt would
        // return null.
        entries.measure(0, 0); entries.layout(0, 0, 1000, 2000)
        entries.getChildAt(1).findViewById<android.view.View>(R.id.card).performClick()
        val listIntent = shadowOf(menu).nextStartedActivity
        assertEquals(ListaDibujoActivity::class.java.name, listIntent.component?.className)
        // The lines list is opened with tipo 0.
        assertEquals(0, listIntent.getIntExtra("tipo", -1))

        val listController = Robolectric.buildActivity(ListaDibujoActivity::class.java, listIntent).setup()
        val list = listController.get()
        val rows = list.findViewById<RecyclerView>(R.id.rvRegistros)
        rows.measure(0, 0); rows.layout(0, 0, 1000, 2000)
        // Two rows: the 10:00 line and the 11:00 point.
        assertEquals(2, rows.adapter!!.itemCount)

        // Option 3 on the 10:00 row, confirmed in the dialog below, is the delete path.
        list.onOptionSelected(3, list.viewModel.registros.value!!.first { it.fechaHora == "2026-12-17 10:00" })
        ShadowAlertDialog.getLatestDialog().findViewById<Button>(R.id.btnDemoAccept).performClick()
        // Runs the posted work that deletes the rows and refreshes the list.
        ShadowLooper.idleMainLooper()
        // Both points of the deleted line are gone, not only one of them.
        db.rawQuery("select count(*) from predio_geopoligonos where fecha_hora='2026-12-17 10:00'", null).use {
            it.moveToFirst(); assertEquals(0, it.getInt(0))
        }
        // The adapter drops the deleted row without the screen being reopened.
        assertEquals(1, rows.adapter!!.itemCount)

        // "+" opens the map at the farm; three taps on it are the new line's points, saved for the chosen cuartel.
        list.findViewById<View>(R.id.fabDrawing).performClick()
        // The fab's started intent opens the map screen.
        val maps = Robolectric.buildActivity(MapsActivity::class.java, shadowOf(list).nextStartedActivity).setup().get()
        // without the location permission the map asks for it
        assertEquals(Manifest.permission.ACCESS_FINE_LOCATION, shadowOf(maps).lastRequestedPermission.requestedPermissions[0])
        val map = maps.supportFragmentManager.findFragmentById(R.id.mapReady)!!.requireView()
        // Taps at the centre, 100 px right of it and 100 px below it. A tap at the centre maps to
        // the farm position the map opened at.
        for ((dx, dy) in listOf(0 to 0, 100 to 0, 0 to 100)) tap(map, map.width / 2f + dx, map.height / 2f + dy)
        shadowOf(maps).clickMenuItem(R.id.guardar)
        val dialog = ShadowAlertDialog.getLatestDialog()
        dialog.findViewById<Button>(R.id.saveButton).performClick()
        // Saving with no cuartel chosen only shows this toast, and the dialog stays open.
        assertEquals("Seleccione un cuartel", (ShadowToast.getLatestToast().view!!.findViewById<TextView>(R.id.text)).text)
        // Position 1 is the seeded Cuartel Norte, id 3.
        dialog.findViewById<Spinner>(R.id.cuartelSpinner).setSelection(1)
        dialog.findViewById<Button>(R.id.saveButton).performClick()
        // The 11:00 point is excluded, and the deleted line's points are already gone, so every
        // row left is new; ordering by id_interno puts the centre tap first.
        db.rawQuery("select id_potrero, latitud, longitud from predio_geopoligonos where fecha_hora != '2026-12-17 11:00' order by id_interno", null).use {
            // One stored row for each of the three taps.
            assertEquals(3, it.count)
            it.moveToFirst()
            assertEquals(3, it.getInt(0))
            // The first point is the map centre, which is the farm's latitude and longitude from
            // the menu intent.
            assertEquals(-33.4, it.getDouble(1), 1e-9)
            assertEquals(-70.6, it.getDouble(2), 1e-9)
        }
        // Pausing and resuming reloads the list from the database.
        listController.pause().resume()
        assertEquals(2, rows.adapter!!.itemCount)
        // The list's first line is now the new one, saved under potrero 3.
        assertEquals(3, list.viewModel.registros.value!!.first().idPotrero)
    }

    /**
     * A tap is a DOWN and an UP at the same point, 50 ms apart, with no meta keys.
     */
    private fun tap(view: View, x: Float, y: Float) {
        val time = SystemClock.uptimeMillis()
        view.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, x, y, 0))
        view.dispatchTouchEvent(MotionEvent.obtain(time, time + 50, MotionEvent.ACTION_UP, x, y, 0))
    }
}
