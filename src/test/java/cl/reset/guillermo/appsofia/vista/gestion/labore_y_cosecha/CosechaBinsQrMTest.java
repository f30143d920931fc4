/*
 * Covers the bins-by-QR capture by crew and provides crewBin, the saved bin that CorregirBinsTest
 * corrects. crewBin signs in and inserts a job paying 1000, with 1500 for the second category,
 * plus two workers in crew 7. It then opens the screen and saves one bin under a typed QR code.
 * The test here only reads back what crewBin left in the database.
 */
package cl.reset.guillermo.appsofia.vista.gestion.labore_y_cosecha;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Looper;
import android.widget.EditText;

import androidx.test.core.app.ApplicationProvider;

import cl.reset.guillermo.appsofia.R;
import cl.reset.guillermo.appsofia.TestSession;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

@RunWith(RobolectricTestRunner.class)
public class CosechaBinsQrMTest {

    @Test
    public void storesACrewsBinWithItsQrCodeAndSharesIt() {
        SQLiteDatabase db = crewBin();
        String job = "2026-12-17 08:00:00";

        Cursor crew = db.rawQuery("select rendimiento from trabajadores_en_labor_welnolin where trabajador='7' and fecha_hora=?", new String[]{job});
        assertEquals(1, crew.getCount());
        crew.moveToFirst();
        // No quantity is typed, yet the crew row holds 1: the one saved code counts as one bin.
        assertEquals(1.0, crew.getDouble(0), 0.001);
        crew.close();
        Cursor log = db.rawQuery("select count(*) from log_app where codigo_qr='QR-0001' and fecha_hora=?", new String[]{job});
        log.moveToFirst();
        // The typed code is kept on the log rows for this job.
        assertEquals(true, log.getInt(0) > 0);
        log.close();
        Cursor workers = db.rawQuery("select sum(rendimiento), count(*) from trabajadores_en_labor where fecha_hora=?", new String[]{job});
        workers.moveToFirst();
        assertEquals(1.0, workers.getDouble(0), 0.001);
        // The one bin is split over the crew's two workers, giving two rows that sum to 1.
        assertEquals(2, workers.getInt(1));
        workers.close();
    }

    /** Crew 7 (two workers) stores one bin of first category, as NuevaCosechaBins opens the screen for a bins-by-QR harvest by crew; job valor_trato 1000, second category 1500. */
    static SQLiteDatabase crewBin() {
        SQLiteDatabase db = TestSession.signIn("jefe", "1234", "FUNDO", "3", "Campo Norte", 1);
        db.execSQL("INSERT INTO trabajos_agriclas (fecha_hora,cuartel,labor,cosecha,user,campo,activo,tipo_trato,valor_trato,valor_cat2) VALUES ('2026-12-17 08:00:00','C1',5,'C','jefe','3',1,1,1000,1500)");
        for (String rut : new String[]{"11111111-1", "22222222-2"}) {
            db.execSQL("INSERT INTO trabajador (id_trabajador,rut,nombre,apellido_paterno,campo) VALUES (?,?,'Ana','Rojas','3')", new Object[]{rut.substring(0, 1), rut});
            db.execSQL("INSERT INTO detalle_welnolin_cosecha (n_welnolin,rut,campo) VALUES (7,?,'3')", new Object[]{rut});
        }
        Intent intent = new Intent(ApplicationProvider.getApplicationContext(), CosechaBinsQrM.class)
                .putExtra("user", "jefe").putExtra("campo", "3").putExtra("fundo", "FUNDO").putExtra("tipo", "C")
                .putExtra("cuartel", "C1").putExtra("labor", "Cosecha").putExtra("fecha_hora", "2026-12-17 08:00:00")
                .putExtra("sin_lista", 0).putExtra("otro_cantidad", 0);
        CosechaBinsQrM screen = Robolectric.buildActivity(CosechaBinsQrM.class, intent).setup().get();
        ((EditText) screen.findViewById(R.id.c_welnolin)).setText("7");
        screen.findViewById(R.id.incono_linear).performClick(); // from the camera to typing the code
        assertTrue(screen.findViewById(R.id.qr_cam).isShown());
        ((EditText) screen.findViewById(R.id.qr_cam)).setText("QR-0001");
        screen.findViewById(R.id.accion_guardar).performClick();
        // Idles the main looper so work queued by the save finishes before callers query the
        // returned database.
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        return db;
    }
}
