/*
 * Compose tests for the Anticipo screen, launched through ActivityScenario under an empty compose
 * rule. Both tests seed one worker of campo "7" and advance type 3 "Sueldo" into the database from
 * TestSession.signIn. They find the editable fields by a setText action together with their label.
 * Typing the rut must show the worker's name, and with an amount and a type chosen, Guardar stores
 * a row in anticipos. The first test saves twice and checks the first stored row, while the second
 * checks that "0.0" leaves the table empty.
 */
package cl.reset.guillermo.appsofia.vista.gestion.trabajadores.anticipo

import android.content.Intent
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performTextInput
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import cl.reset.guillermo.appsofia.TestSession
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class AnticipoTest {

    @get:Rule
    val compose = createEmptyComposeRule()

    @Test
    fun anAdvanceForAWorkerOfTheFarmIsStoredAsARequestToSend() {
        val db = TestSession.signIn("ana", "pw", "F1", "7", "Fundo Norte", 1)
        db.execSQL(
            "INSERT INTO trabajador (id_trabajador, rut, nombre, apellido_paterno, apellido_materno, user, campo) VALUES (?,?,?,?,?,?,?)",
            arrayOf<Any>("12", "11111111-1", "Luis", "Soto", "Rojas", "ana", "7")
        )
        db.execSQL("INSERT INTO tipos_anticipos (id_tipos_anticipos, descripcion) VALUES (?,?)", arrayOf<Any>(3, "Sueldo"))

        // The workers menu opens it with a plain intent.
        ActivityScenario.launch<Anticipo>(Intent(ApplicationProvider.getApplicationContext(), Anticipo::class.java))

        // Combining hasSetTextAction with hasText picks the editable field labelled "RUT" rather
        // than some other node that shows that text.
        compose.onNode(hasSetTextAction() and hasText("RUT")).performTextInput("11111111-1")
        // The name appears in upper case as nombre plus apellido_paterno from the seeded row,
        // without apellido_materno.
        compose.onNodeWithText("LUIS SOTO").assertExists()
        compose.onNode(hasSetTextAction() and hasText("Monto")).performTextInput("5000")
        compose.onNodeWithText("Seleccione tipo de anticipo").performClick()
        compose.onNodeWithText("Sueldo").performClick()
        // performScrollTo brings Guardar into the visible area before the click is sent.
        compose.onNodeWithText("Guardar").performScrollTo().performClick()
        // The save clears both fields, so a second request is typed afresh (the type stays chosen).
        compose.onNode(hasSetTextAction() and hasText("RUT")).performTextInput("11111111-1")
        compose.onNode(hasSetTextAction() and hasText("Monto")).performTextInput("2000")
        compose.onNodeWithText("Guardar").performScrollTo().performClick()

        val c = db.rawQuery("select rut_trabajador, tipo_anticipo, monto, estado, actualizar from anticipos", null)
        // There is one row per Guardar click, and only the first is checked. It must hold the rut,
        // type 3, amount 5000 read as a real, estado 2 and actualizar 1.
        assertEquals(2, c.count)
        c.moveToFirst()
        assertEquals("11111111-1", c.getString(0))
        assertEquals(3, c.getInt(1))
        assertEquals(5000.0, c.getDouble(2), 0.0)
        assertEquals(2, c.getInt(3))
        assertEquals(1, c.getInt(4))
        c.close()
    }

    @Test
    fun anAmountOfZeroWrittenWithDecimalsIsNotStored() {
        val db = TestSession.signIn("ana", "pw", "F1", "7", "Fundo Norte", 1)
        db.execSQL(
            "INSERT INTO trabajador (id_trabajador, rut, nombre, apellido_paterno, apellido_materno, user, campo) VALUES (?,?,?,?,?,?,?)",
            arrayOf<Any>("12", "11111111-1", "Luis", "Soto", "Rojas", "ana", "7")
        )
        db.execSQL("INSERT INTO tipos_anticipos (id_tipos_anticipos, descripcion) VALUES (?,?)", arrayOf<Any>(3, "Sueldo"))
        ActivityScenario.launch<Anticipo>(Intent(ApplicationProvider.getApplicationContext(), Anticipo::class.java))

        compose.onNode(hasSetTextAction() and hasText("RUT")).performTextInput("11111111-1")
        // "0.0" is zero written with a decimal part, and the test requires that no row reaches
        // anticipos for it.
        compose.onNode(hasSetTextAction() and hasText("Monto")).performTextInput("0.0")
        compose.onNodeWithText("Seleccione tipo de anticipo").performClick()
        compose.onNodeWithText("Sueldo").performClick()
        compose.onNodeWithText("Guardar").performScrollTo().performClick()

        val c = db.rawQuery("select monto from anticipos", null)
        assertEquals(0, c.count)
        c.close()
    }
}
