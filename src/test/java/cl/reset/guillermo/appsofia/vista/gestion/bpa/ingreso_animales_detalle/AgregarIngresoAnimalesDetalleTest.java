/*
 * Opens the animal-entry detail form on an existing row and checks that saving after a change
 * edits that row in place. The signed-in session hands back the database, the test seeds one
 * detail row, types a new animal type and touches save, then reads the table back.
 */
package cl.reset.guillermo.appsofia.vista.gestion.bpa.ingreso_animales_detalle;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import androidx.test.core.app.ApplicationProvider;

import cl.reset.guillermo.appsofia.OnScreen;
import cl.reset.guillermo.appsofia.TestSession;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AgregarIngresoAnimalesDetalleTest {

    @Test
    public void editingASavedDetailUpdatesItsRow() {
        SQLiteDatabase db = TestSession.signIn("ana", "1234", "1", "7", "Fundo Prueba", 1);
        // Row 5 under parent '3' is the target: the intent's id_interno and fecha_hora extras name
        // it, so the save must land on this row.
        db.execSQL("INSERT INTO ingreso_animales_detalle (id_interno,id_predio,id_padre,tipo_animal,cantidad,estado) VALUES (5,7,'3','Perro',2,1)");
        // As the detail history opens a saved row: its id and its parent in fecha_hora.
        Intent intent = new Intent(ApplicationProvider.getApplicationContext(), AgregarIngresoAnimalesDetalle.class)
                .putExtra("id_interno", 5).putExtra("fecha_hora", "3");
        AgregarIngresoAnimalesDetalle screen = Robolectric.buildActivity(AgregarIngresoAnimalesDetalle.class, intent).setup().get();

        screen.getBinding().notesInput.setText("Gato");
        OnScreen.touch(screen.getBinding().saveButton);

        Cursor c = db.rawQuery("select tipo_animal, id_padre from ingreso_animales_detalle", null);
        // A count of 1 shows the save changed row 5 instead of inserting a second row; id_padre
        // staying '3' shows the parent taken from fecha_hora is kept.
        assertEquals(1, c.getCount());
        c.moveToFirst();
        assertEquals("Gato", c.getString(0));
        assertEquals("3", c.getString(1));
        c.close();
    }
}
