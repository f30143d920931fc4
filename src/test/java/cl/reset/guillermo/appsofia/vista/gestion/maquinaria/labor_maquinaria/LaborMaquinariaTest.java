package cl.reset.guillermo.appsofia.vista.gestion.maquinaria.labor_maquinaria;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Looper;
import android.widget.EditText;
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

/** Machine labour, one machine: closing with the hour meter's end and total hours finishes the record. */
@RunWith(RobolectricTestRunner.class)
public class LaborMaquinariaTest {

    @Test
    public void closesTheRecordWithTheMachinesHours() {
        SQLiteDatabase db = TestSession.signIn("ana", "pw", "F1", "7", "Campo Siete", 1);
        db.execSQL("INSERT INTO labores (id_labor,labor_agricola,cosecha,campo) VALUES (3,'Rastraje','T','7')");
        db.execSQL("INSERT INTO maquina (id_maquinarias,marca,campo,modelo,tipo,patente,clasif,codigo,tipo_equipamiento,horometros) VALUES (4,'Deere','7','5075E','Tractor','AB-12',0,'T-04',0,120)");
        db.execSQL("INSERT INTO maquina_vehiculo (fecha_hora,cuartel,faena,labor,hora,fecha,finalizado,estado,cuartel_listo,cuartel_por_hacer,tipo,opc) VALUES ('2026-01-05_08:00','','3','0','08:00','2026-01-05',1,1,0,0,'T',2)");
        db.execSQL("INSERT INTO maquina_moviento (fecha_hora,id_maquinarias,inicio,estado) VALUES ('2026-01-05_08:00',4,120,0)");
        Intent intent = new Intent(ApplicationProvider.getApplicationContext(), LaborMaquinaria.class)
                .putExtra("fecha_hora", "2026-01-05_08:00").putExtra("tipo", "T").putExtra("opc", 2);
        LaborMaquinaria screen = Robolectric.buildActivity(LaborMaquinaria.class, intent).setup().get();
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Rastraje", ((TextView) screen.findViewById(R.id.valueOne)).getText().toString());

        screen.findViewById(R.id.imageOne).performClick();
        Dialog close = ShadowDialog.getLatestDialog();
        assertEquals("120.0", ((EditText) close.findViewById(R.id.emailField)).getText().toString());
        ((EditText) close.findViewById(R.id.nameField)).setText("129.5");
        ((EditText) close.findViewById(R.id.noteField)).setText("9.5");
        close.findViewById(R.id.submitButton).performClick();

        assertTrue(screen.isFinishing());
        try (Cursor c = db.rawQuery("SELECT v.finalizado, m.final, m.hora FROM maquina_vehiculo v JOIN maquina_moviento m ON m.fecha_hora = v.fecha_hora", null)) {
            c.moveToFirst();
            assertEquals(0, c.getInt(0));
            assertEquals(129.5, c.getDouble(1), 0.001);
            assertEquals(9.5, c.getDouble(2), 0.001);
        }
    }
}
