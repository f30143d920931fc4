/*
 * Checks that closing a farm on the farm-position screen saves the last reported position into
 * that farm's campo row. The test feeds a location straight to the screen's listener and selects
 * action 1 on catalog item 7. It confirms in the dialog, then runs the main looper before reading
 * latitude, longitude and estado.
 */
package cl.reset.guillermo.appsofia.vista.gestion.menu

import android.location.Location
import android.widget.Button
import app.data.CatalogItem
import cl.reset.guillermo.appsofia.R
import cl.reset.guillermo.appsofia.TestSession
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowLooper

@RunWith(RobolectricTestRunner::class)
class PosicionPredioTest {

    @Test
    fun closingAFarmStoresTheCurrentPositionAsItsLocation() {
        val db = TestSession.signIn("ana", "1234", "1", "7", "Fundo Prueba", 1)
        val screen = Robolectric.buildActivity(PosicionPredio::class.java).setup().get()
        // The location goes directly to onLocationChanged, so no location provider has to be set
        // up.
        screen.onLocationChanged(Location("gps").apply { latitude = -33.45; longitude = -70.66 })
        // Item id 7 is the campo id used at sign-in, so the row queried below is the one the
        // action updates.
        screen.onActionSelected(1, CatalogItem(7, "Fundo Prueba", "0", "0"))
        ShadowAlertDialog.getLatestDialog().findViewById<Button>(R.id.btn_close_predio).performClick()
        // Runs main-looper work due within two seconds, so the save finishes before the query.
        ShadowLooper.idleMainLooper(2, java.util.concurrent.TimeUnit.SECONDS)
        db.rawQuery("select latitude, longitude, estado from campo where id_campo='7'", null).use {
            it.moveToFirst()
            assertEquals(-33.45, it.getDouble(0), 1e-9)
            assertEquals(-70.66, it.getDouble(1), 1e-9)
            // estado is expected to remain 1 after the position is stored.
            assertEquals(1, it.getInt(2))
        }
    }
}
