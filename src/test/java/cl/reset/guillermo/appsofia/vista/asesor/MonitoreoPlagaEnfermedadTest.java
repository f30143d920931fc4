/*
 * Checks that a sample added through AgregarMonitoreoPlagaEnfermedad is stored in
 * recomendacion_muestra under the recommendation's fecha_hora, with the monitoring type and the
 * computed percentage, and that the list screen shows it when it is opened again.
 */
package cl.reset.guillermo.appsofia.vista.asesor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import androidx.test.core.app.ApplicationProvider;

import app.ui.binding.InputFormBinding;

import cl.reset.guillermo.appsofia.TestSession;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

@RunWith(RobolectricTestRunner.class)
public class MonitoreoPlagaEnfermedadTest {

    @Test
    public void addedSampleIsStoredWithItsPercentageAndListed() {
        SQLiteDatabase db = TestSession.signIn("asesor", "1234", "FUNDO A", "9", "Campo A", 3);

        // As the new recommendation opens it for its fecha_hora.
        Intent intent = new Intent(ApplicationProvider.getApplicationContext(), MonitoreoPlagaEnfermedad.class)
                .putExtra("fecha_hora", "2026-12-17 09:30:00");
        MonitoreoPlagaEnfermedad list = Robolectric.buildActivity(MonitoreoPlagaEnfermedad.class, intent).setup().get();
        list.getBinding().actionButton.performClick();
        // The list starts the form for a result, and the form is built from that same intent, so
        // the fecha_hora extra reaches it.
        Intent add = Shadows.shadowOf(list).getNextStartedActivityForResult().intent;
        assertEquals(AgregarMonitoreoPlagaEnfermedad.class.getName(), add.getComponent().getClassName());

        AgregarMonitoreoPlagaEnfermedad form = Robolectric.buildActivity(AgregarMonitoreoPlagaEnfermedad.class, add).setup().get();
        InputFormBinding b = form.getBinding();
        // Choosing spinner position 1 is expected to store monitoreo as 1.
        b.countrySpinner.setSelection(1);
        b.inputEmail.setText("Oidio");
        b.inputPhone.setText("Hongo");
        b.inputNotes.setText("3");
        b.inputExtra.setText("40");
        b.inputName.setText("10");
        b.submitButton.performClick();

        Cursor c = db.rawQuery("select monitoreo,nombre,por_afectado from recomendacion_muestra where fecha_hora = ?", new String[]{"2026-12-17 09:30:00"});
        assertTrue(c.moveToFirst());
        assertEquals(1, c.getInt(0));
        assertEquals("Oidio", c.getString(1));
        // The asserted 25.0, within 0.001, comes from the numbers typed into the fields above, so
        // changing those inputs changes this expectation.
        assertEquals(25.0, c.getDouble(2), 0.001);
        c.close();

        // A fresh instance reads the row back from the database, which shows the sample was stored
        // and not only held in memory.
        MonitoreoPlagaEnfermedad again = Robolectric.buildActivity(MonitoreoPlagaEnfermedad.class, intent).setup().get();
        assertEquals(1, again.getBinding().itemList.getAdapter().getItemCount());
    }
}
