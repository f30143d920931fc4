/*
 * Drives ListaLogs, the screen listing a job's log_app entries, under Robolectric. Each test signs
 * in through TestSession, seeds rows for one job key and opens the screen with that key, rut "0"
 * and the usaHora flag. The first test waits for the list's adapter, lays the list out and checks
 * that its single entry shows the worker's full name from trabajador. The second calls
 * updateLogRecord directly and checks the stored end time.
 */
package cl.reset.guillermo.appsofia.vista.gestion.labore_y_cosecha;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Looper;
import android.os.SystemClock;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import cl.reset.guillermo.appsofia.R;
import cl.reset.guillermo.appsofia.TestSession;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

@RunWith(RobolectricTestRunner.class)
public class ListaLogsTest {

    @Test
    public void listsTheJobsLogEntriesWithTheWorkersName() {
        SQLiteDatabase db = TestSession.signIn("jefe", "1234", "FUNDO", "3", "Campo Norte", 1);
        String job = "2026-12-17 08:00:00";
        db.execSQL("INSERT INTO trabajos_agriclas (fecha_hora,cuartel,labor,cosecha,user,campo,activo,tipo_trato) VALUES (?,?,?,?,?,?,1,1)",
                new Object[]{job, "C1", 5, "C", "jefe", "3"});
        db.execSQL("INSERT INTO trabajador (rut,nombre,apellido_paterno,campo) VALUES (?,?,?,?)", new Object[]{"11111111-1", "Ana", "Rojas", "3"});
        db.execSQL("INSERT INTO log_app (trabajador,rendimiento,fecha_hora,user,campo,fecha,hora,editado,actualizar) VALUES (?,?,?,?,?,?,?,?,?)",
                new Object[]{"11111111-1", 12.5, job, "jefe", "3", "2026-12-17", "09:10:00", "no", "1"});

        // As a capture screen's "log" action opens it: the job and every worker ("0").
        Intent intent = new Intent(ApplicationProvider.getApplicationContext(), ListaLogs.class)
                .putExtra("fecha", job).putExtra("rut", "0").putExtra("usaHora", 0);
        ListaLogs screen = Robolectric.buildActivity(ListaLogs.class, intent).setup().get();
        RecyclerView list = screen.findViewById(R.id.recycler_view);
        // Polls up to 100 times, 20 ms apart (about two seconds in all), because the adapter is
        // not yet set when setup returns. Each pass runs what has been posted to the main looper.
        for (int i = 0; i < 100 && list.getAdapter() == null; i++) {
            SystemClock.sleep(20);
            Shadows.shadowOf(Looper.getMainLooper()).idle();
        }
        // Measuring the list and laying it out at 1000 × 2000 creates its child views, without
        // which getChildAt(0) would be null.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);

        assertEquals(1, list.getAdapter().getItemCount());
        TextView name = list.getChildAt(0).findViewById(R.id.txtNombre);
        // The shown name joins nombre and apellido_paterno of the seeded worker.
        assertEquals("Ana Rojas", name.getText().toString());
    }

    @Test
    public void anEditOfOnlyTheTimesSavesThem() {
        SQLiteDatabase db = TestSession.signIn("jefe", "1234", "FUNDO", "3", "Campo Norte", 1);
        String job = "2026-12-17 08:00:00";
        db.execSQL("INSERT INTO log_app (trabajador,rendimiento,fecha_hora,user,campo,fecha,hora,actualizar,hora_inicio,hora_termino) VALUES (?,?,?,?,?,?,?,?,?,?)",
                new Object[]{"11111111-1", 12.5, job, "jefe", "3", "2026-12-17", "09:10:00", "1", "2026-12-17 08:00", "2026-12-17 12:00"});
        Intent intent = new Intent(ApplicationProvider.getApplicationContext(), ListaLogs.class)
                .putExtra("fecha", job).putExtra("rut", "0").putExtra("usaHora", 1);
        ListaLogs screen = Robolectric.buildActivity(ListaLogs.class, intent).setup().get();

        // Rendimiento stays 12.5; only the end time moves to 13:30.
        screen.updateLogRecord("12.5", "12.5", job, "11111111-1", "Ana Rojas", "12.5", "0", "0", "2026-12-17", "09:10:00",
                "1", 1, "08:00", "13:30", "0", 1);

        try (Cursor c = db.rawQuery("select hora_termino from log_app", null)) {
            c.moveToFirst();
            // The stored end time keeps its date part, so only its ending is checked; on failure
            // the message shows the actual value.
            assertTrue(c.getString(0), c.getString(0).endsWith(" 13:30"));
        }
    }
}
