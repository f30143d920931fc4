/*
 * Takes the tray dispatch screen through one save on a device without NFC. A save with no cuartel
 * picked is refused with a toast and shows no dialog. Next a cuartel and a category are picked, a
 * worker is chosen through the picker's result, and a folio and a tray count are typed. The
 * confirmation dialog's button then stores one telvorix_bandeja row with recepcion '0'. The row's
 * cultivo, variedad and fundo come from the seeded cuartel and the campo, and the count field is
 * emptied afterwards.
 */
package cl.reset.guillermo.appsofia.vista.gestion.telvorix.inicio_telvorix3;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.widget.TextView;

import androidx.test.core.app.ApplicationProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import cl.reset.guillermo.appsofia.R;
import cl.reset.guillermo.appsofia.TestSession;

/** Tray dispatch from the field (dispatch menu, third entry) on a device without NFC: the trays are stored as not yet received. */
@RunWith(RobolectricTestRunner.class)
public class InicioTelvorix3Test {

    @Test
    public void storesTheDispatchedTrays() {
        SQLiteDatabase db = TestSession.signIn("ana", "pw", "F1", "7", "Campo Siete", 1);
        db.execSQL("INSERT INTO cuarteles (id_cuartel,nombre_cuartel,campo,cultivo,variedad) VALUES (31,'Cuartel Norte','7','2','5')");
        db.execSQL("INSERT INTO categoria_telvorix (id_interno,descripcion) VALUES (4,'Primera')");
        db.execSQL("INSERT INTO trabajador (id_trabajador,rut,nombre,apellido_paterno,apellido_materno,campo) VALUES ('1','11111111-1','Luis','Soto','Rojas','7')");
        Intent intent = new Intent(ApplicationProvider.getApplicationContext(), InicioTelvorix3.class)
                .setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        InicioTelvorix3 screen = Robolectric.buildActivity(InicioTelvorix3.class, intent).setup().get();

        // Saving before a cuartel is picked is refused with the placeholder's own words.
        screen.getBinding().iconA.performClick();
        // The toast's text is read from the R.id.text child of its view.
        TextView refusal = ShadowToast.getLatestToast().getView().findViewById(R.id.text);
        assertEquals("Seleccione cuartel", refusal.getText().toString());
        // No dialog at all shows that the refusal stops the save before the confirmation step.
        assertNull(ShadowDialog.getLatestDialog());

        screen.getBinding().sortSpinner.setSelection(1, false);
        screen.getBinding().categorySpinner.setSelection(1, false);
        screen.getBinding().iconB.performClick();
        // iconB starts a picker activity; receiveResult returns a rut under valor2 as if a worker
        // had been chosen there.
        Intent pick = shadowOf(screen).getNextStartedActivity();
        shadowOf(screen).receiveResult(pick, Activity.RESULT_OK, new Intent().putExtra("valor2", "11111111-1"));
        // The worker picked is looked up in the session's campo and named on the screen.
        assertTrue(screen.getBinding().labelText.getText().toString().contains("Luis"));
        screen.getBinding().searchInput.setText("F-88");
        // searchInput holds the folio and noteInput the tray count, as the stored row's folio and
        // cantidad show.
        screen.getBinding().noteInput.setText("12");
        screen.getBinding().iconA.performClick();
        // Runs posted work so the confirmation dialog exists before it is fetched.
        ShadowLooper.idleMainLooper();

        Dialog choice = ShadowDialog.getLatestDialog();
        // btnDialog commits the save, so the row can only be checked after this click.
        choice.findViewById(R.id.btnDialog).performClick();

        try (Cursor c = db.rawQuery("select folio,cuartel,cultivo,variedad,cantidad,tipo_categoria,capataz,recepcion,fundo from telvorix_bandeja", null)) {
            assertEquals(1, c.getCount());
            c.moveToFirst();
            assertEquals("F-88", c.getString(0));
            assertEquals("31", c.getString(1));
            assertEquals("2", c.getString(2));
            assertEquals("5", c.getString(3));
            assertEquals(12, c.getInt(4));
            assertEquals(4, c.getInt(5));
            // capataz stores the rut returned by the picker, not the worker's id.
            assertEquals("11111111-1", c.getString(6));
            assertEquals("0", c.getString(7));
            assertEquals("7", c.getString(8));
        }
        // The count field is emptied after the save, ready for the next dispatch.
        assertEquals("", screen.getBinding().noteInput.getText().toString());
    }
}
