/*
 * Checks the pending-order list of the signed-in farm. Each test puts rows straight into the
 * session database, launches ListaOrdenSTA with the extras its menu entry passes, reads the
 * Compose nodes, and then looks at the intent Robolectric recorded when an order was tapped. Rows
 * that share a numero_orden are expected to show as one pending entry with a count. Tapping that
 * entry starts OrdenProrrateoSTA with the shared number, so both screens have to agree on the
 * "numero_orden" extra.
 */
package cl.reset.guillermo.appsofia.vista.gestion.STA.ordenes

import android.content.Intent
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import cl.reset.guillermo.appsofia.TestSession
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class ListaOrdenSTATest {

    @get:Rule
    val compose = createEmptyComposeRule()

    @Test
    fun listsTheFarmsPendingOrdersAndOpensTheOnesThatShareANumberTogether() {
        // The session's campo "7" is what matches the orders' id_predio 7; predio 8 below stands
        // for a different farm.
        val db = TestSession.signIn("ana", "pw", "F1", "7", "Fundo Norte", 1)
        db.execSQL("INSERT INTO cuarteles (id_cuartel, nombre_cuartel, campo) VALUES (3, 'Cuartel Norte', '7')")
        val orden = "INSERT INTO Orden (id_interno, id_predio, id_cuartel, fecha_inicio, fecha_inicio_aplica, estado, numero_orden) VALUES (?,?,?,?,?,?,?)"
        // The three rows with estado 0 and predio 7 are the pending ones, and 16 and 17 share B2,
        // so "Pendientes (2)" only holds if the list groups rows by numero_orden: A1 and B2.
        db.execSQL(orden, arrayOf<Any>(15, 7, 3, "2026-12-01", "08:00", 0, "A1"))
        db.execSQL(orden, arrayOf<Any>(16, 7, 3, "2026-12-02", "09:00", 0, "B2"))
        db.execSQL(orden, arrayOf<Any>(17, 7, 3, "2026-12-02", "09:00", 0, "B2"))
        // another farm's order and a synchronised one stay out of the pending list
        db.execSQL(orden, arrayOf<Any>(18, 8, 3, "2026-12-03", "10:00", 0, "C3"))
        db.execSQL(orden, arrayOf<Any>(19, 7, 3, "2026-12-04", "11:00", 2, "D4"))

        // MenuLaboresAgricolas2's order entry opens it with the session's user, campo and fundo.
        val intent = Intent(ApplicationProvider.getApplicationContext(), ListaOrdenSTA::class.java)
            .putExtra("user", "ana").putExtra("campo", "7").putExtra("fundo", "F1")
        ActivityScenario.launch<ListaOrdenSTA>(intent).use { scenario ->
            compose.onNodeWithText("Pendientes (2)").assertExists()
            compose.onNodeWithText("ID 15", substring = true).assertExists()
            compose.onNodeWithText("Cuartel Norte").assertExists()
            // The B2 group holds two rows, and that count is shown on its card.
            compose.onNodeWithText("Cantidad de ordenes: 2").assertExists()
            compose.onNodeWithText("ID 18", substring = true).assertDoesNotExist()

            // Tapping the group's card starts the next screen instead of opening one row.
            compose.onNodeWithText("Orden: B2").performClick()
            scenario.onActivity { activity ->
                val next = shadowOf(activity).nextStartedActivity
                // nextStartedActivity is null if the tap started nothing, so the safe-call on
                // component would fail this assertion and not throw.
                assertEquals(OrdenProrrateoSTA::class.java.name, next.component?.className)
                assertEquals("B2", next.getStringExtra("numero_orden"))
            }
        }
    }

    @Test
    fun ordersOfACuartelNotOnThePhoneAreListedAndApportioned() {
        val db = TestSession.signIn("ana", "pw", "F1", "7", "Fundo Norte", 1)
        // cuartel 9 never reached the phone, so the orders' cuartel name comes back empty
        val orden = "INSERT INTO Orden (id_interno, id_predio, id_cuartel, fecha_inicio, fecha_inicio_aplica, estado, numero_orden) VALUES (?,?,?,?,?,?,?)"
        // Both rows share E5 and point at cuartel 9, which has no row in cuarteles, so the
        // grouping has to survive a missing cuartel name.
        db.execSQL(orden, arrayOf<Any>(20, 7, 9, "2026-12-05", "08:00", 0, "E5"))
        db.execSQL(orden, arrayOf<Any>(21, 7, 9, "2026-12-05", "08:00", 0, "E5"))

        val intent = Intent(ApplicationProvider.getApplicationContext(), ListaOrdenSTA::class.java)
            .putExtra("user", "ana").putExtra("campo", "7").putExtra("fundo", "F1")
        // The intent is kept outside the first scenario so the apportioning screen can be launched
        // from it after the list screen is closed.
        var prorrateo: Intent? = null
        ActivityScenario.launch<ListaOrdenSTA>(intent).use { scenario ->
            compose.onNodeWithText("Pendientes (1)").assertExists()
            compose.onNodeWithText("Orden: E5").performClick()
            scenario.onActivity { prorrateo = shadowOf(it).nextStartedActivity }
        }
        // The !! fails the test if the tap started no activity.
        ActivityScenario.launch<OrdenProrrateoSTA>(prorrateo!!).use {
            // Both E5 rows reach the apportioning screen even without a cuartel name.
            compose.onNodeWithText("Órdenes totales (2)").assertExists()
            compose.onNodeWithText("ID 21", substring = true).assertExists()
        }
    }
}
