/*
 * Opens the harvest detail screen for finished jobs at phone size, once for a crew harvest and
 * once for a per-worker labour. The screen fills its totals and its worker list after setup
 * returns. Each test therefore polls up to 100 rounds of a 20 ms sleep plus a main-looper idle,
 * about two seconds, before asserting.
 */
package cl.reset.guillermo.appsofia.vista.gestion.labore_y_cosecha;

import static cl.reset.guillermo.appsofia.OnScreen.assertWhollyShown;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.os.Looper;
import android.view.View;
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
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
public class CosechaDetalleTest {

    /** A crew harvest whose two crews picked 2 and 3 bins: the totals show the 5 bins and their pay. */
    @Test
    public void aCrewHarvestShowsTheCrewsTotals() throws InterruptedException {
        SQLiteDatabase db = TestSession.signIn("jefe", "1234", "FUNDO", "3", "Campo Norte", 1);
        String job = "2026-12-17_43";
        // activo 0 marks the job as finished, and con_welnolin 'si' makes it a crew job.
        // valor_trato 1000 is the bin rate.
        db.execSQL("INSERT INTO trabajos_agriclas (fecha_hora,fecha_inicio,hora_inicio,cuartel,labor,cosecha,user,campo,activo,por_hacer,con_welnolin,actualizar,valor_trato) VALUES (?,'2026-12-17','08:00:00','C1',5,'C','jefe','3',0,'no','si','1',1000)", new Object[]{job});
        // Crews 7 and 8 picked 2 and 3 bins, each paid at 1000 a bin.
        db.execSQL("INSERT INTO trabajadores_en_labor_welnolin (trabajador,rendimiento,valor_dia,fecha_hora,user,campo,actualizar) VALUES ('7',2,2000,?,'jefe','3','1'),('8',3,3000,?,'jefe','3','1')", new Object[]{job, job});
        // As HistorialCosecha opens a finished crew harvest.
        Intent intent = new Intent(ApplicationProvider.getApplicationContext(), CosechaDetalle.class).putExtra("fecha", job)
                .putExtra("user", "jefe").putExtra("campo", "3").putExtra("welnolin", "Cuadrilla").putExtra("cuartel", "C1")
                .putExtra("labor", "Cosecha").putExtra("fecha_inicio", "2026-12-17").putExtra("hora_inicio", "08:00:00")
                .putExtra("actualizar", "1").putExtra("valor", "1000").putExtra("tipos", "C").putExtra("unidad", "Bins");
        CosechaDetalle screen = Robolectric.buildActivity(CosechaDetalle.class, intent).setup().get();
        TextView bins = screen.findViewById(R.id.rendimiento_detalle), pay = screen.findViewById(R.id.valor_detalle);
        // Stops as soon as the bins total shows any text. If it never does, the asserts below see
        // no total and fail.
        for (int i = 0; i < 100 && bins.getText().length() == 0; i++) {
            Thread.sleep(20);
            Shadows.shadowOf(Looper.getMainLooper()).idle();
        }
        // 2 + 3 bins and 2000 + 3000 pay: the totals add up the crew rows rather than counting
        // them.
        assertEquals("5", bins.getText().toString());
        assertEquals("5000", pay.getText().toString());
    }

    /** A finished labour with twenty workers, at phone size: its action button stays in the window below the list, and reopens the labour. */
    @Test
    public void theActionButtonStaysInTheWindowBelowALongWorkerList() throws InterruptedException {
        SQLiteDatabase db = TestSession.signIn("jefe", "1234", "FUNDO", "3", "Campo Norte", 1);
        String job = "2026-12-17_42";
        db.execSQL("INSERT INTO trabajos_agriclas (fecha_hora,fecha_inicio,hora_inicio,cuartel,labor,cosecha,user,campo,activo,por_hacer,con_welnolin,actualizar,valor_trato) VALUES (?,'2026-12-17','08:00:00','C1',9,'T','jefe','3',0,'no','no','1',500)", new Object[]{job});
        // Twenty workers, with indexes 10 to 29 built into distinct RUTs, each with 12 units and
        // 6000 pay.
        for (int i = 10; i < 30; i++)
            db.execSQL("INSERT INTO trabajadores_en_labor (trabajador,rendimiento,valor_dia,fecha_hora,user,campo,actualizar,jornada) VALUES (?,12,6000,?,'jefe','3','1','1')", new Object[]{"111111" + i + "-1", job});
        // As HistorialCosecha opens a finished labour.
        Intent intent = new Intent(ApplicationProvider.getApplicationContext(), CosechaDetalle.class).putExtra("fecha", job)
                .putExtra("user", "jefe").putExtra("campo", "3").putExtra("welnolin", "Trabajador").putExtra("cuartel", "C1")
                .putExtra("labor", "Poda").putExtra("fecha_inicio", "2026-12-17").putExtra("hora_inicio", "08:00:00")
                .putExtra("actualizar", "1").putExtra("valor", "500").putExtra("tipos", "T").putExtra("unidad", "Jornada");
        CosechaDetalle screen = Robolectric.buildActivity(CosechaDetalle.class, intent).setup().get();
        RecyclerView workers = screen.findViewById(R.id.cosecha_recyclerview);
        // Waits for the adapter to exist and to hold all twenty rows, since it can be set after
        // setup returns.
        for (int i = 0; i < 100 && (workers.getAdapter() == null || workers.getAdapter().getItemCount() < 20); i++) {
            Thread.sleep(20);
            Shadows.shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(20, workers.getAdapter().getItemCount());

        View button = screen.findViewById(R.id.boton_ir_nueva_cosecha);
        // With twenty rows at phone size, the button must still sit fully inside the window rather
        // than be pushed off by the list.
        assertWhollyShown("the action button", button);
        button.performClick();
        // The button opens NuevoLabores, which is how a finished labour is reopened here.
        assertEquals(NuevoLabores.class.getName(), Shadows.shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
    }
}
