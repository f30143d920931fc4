/*
 * Tests the screen that starts a platform application order. It seeds order 12 with its start and
 * end fields stored as the text "null", then checks the title and the cuartel name. A start date
 * is picked in the date picker and a start time in the time picker, and the fab is pressed. The
 * screen must then finish and the order row must hold estado 1 with the picked date and
 * zero-padded time.
 */
package cl.reset.guillermo.appsofia.vista.gestion.maquinaria;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Looper;
import android.widget.TextView;

import androidx.test.core.app.ApplicationProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;

import cl.reset.guillermo.appsofia.R;
import cl.reset.guillermo.appsofia.TestSession;

/** An application order shown with its number; its start date and time are picked and the order is stored as started. */
@RunWith(RobolectricTestRunner.class)
public class MostrasAplicacionTest {

    @Test
    public void startsTheOrderWithThePickedDateAndTime() {
        SQLiteDatabase db = TestSession.signIn("ana", "pw", "F1", "7", "Campo Siete", 1);
        db.execSQL("INSERT INTO cuarteles (id_cuartel,nombre_cuartel,campo) VALUES (5,'Norte','7')");
        // as the download stores it: JSON nulls become the text "null"
        db.execSQL("INSERT INTO Orden (id_interno,id_predio,id_cuartel,id_cultivo,id_variedad,fecha_inicio,fecha_inicio_aplica,hora_inicio_aplica,fecha_termino_aplica,hora_termino_aplica,numero_orden)"
                + " VALUES (12,7,5,4,3,'2026-12-01','null','null','null','null','40')");
        // The screen reads the order by id_aplicacion within field 7; estado 0 and opc 0 open it
        // as not yet started.
        Intent intent = new Intent(ApplicationProvider.getApplicationContext(), MostrasAplicacion.class)
                .putExtra("id_aplicacion", "12").putExtra("campo", "7").putExtra("estado", 0).putExtra("opc", 0);
        MostrasAplicacion screen = Robolectric.buildActivity(MostrasAplicacion.class, intent).setup().get();
        // Title built from the internal id 12 and the order number 40.
        assertEquals("ID 12 / N° Orden 40", ((TextView) screen.findViewById(R.id.textView89)).getText().toString());
        // The order's id_cuartel 5 resolves to the cuartel's name.
        assertEquals("Norte", ((TextView) screen.findViewById(R.id.textView138)).getText().toString());

        screen.findViewById(R.id.fecha_Inicio).performClick();
        DatePickerDialog date = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // DatePicker months count from zero, so month 11 is stored as month 12.
        date.updateDate(2026, 11, 17);
        date.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        screen.findViewById(R.id.horaInicio).performClick();
        TimePickerDialog time = (TimePickerDialog) ShadowDialog.getLatestDialog();
        // 8:30 is stored as "08:30", zero-padded.
        time.updateTime(8, 30);
        time.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Runs the pickers' posted updates before the save.
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        screen.findViewById(R.id.fab).performClick();

        // Saving closes the screen.
        assertTrue(screen.isFinishing());
        try (Cursor c = db.rawQuery("SELECT estado, fecha_inicio_aplica, hora_inicio_aplica FROM Orden WHERE id_interno = 12", null)) {
            c.moveToFirst();
            // estado, date and time read as one string: the order is started with what was picked.
            assertEquals("1 2026-12-17 08:30", c.getInt(0) + " " + c.getString(1) + " " + c.getString(2));
        }
    }
}
