/*
 * Robolectric tests of the pending-machinery list. Each test signs in through TestSession, seeds
 * rows into the database it returns, builds the activity, and polls the main looper until the
 * adapter holds rows, because the list fills asynchronously. The first test checks that, of two
 * tractor records, only the one with finalizado 1 is listed, shown with its labour's name. It also
 * checks that tapping that row starts LaborMaquinaria with the record's fecha_hora and opc. The
 * second test checks which tipo the screen uses when none is passed.
 */
package cl.reset.guillermo.appsofia.vista.gestion.maquinaria.pendiente_maquinaria;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

import cl.reset.guillermo.appsofia.R;
import cl.reset.guillermo.appsofia.TestSession;
import cl.reset.guillermo.appsofia.vista.gestion.maquinaria.labor_maquinaria.LaborMaquinaria;

/** Pending machinery work: lists the open tractor records; a tap continues the record in the labour screen. */
@RunWith(RobolectricTestRunner.class)
public class PendienteMaquinariaTest {

    @Test
    public void listsOpenTractorWorkAndContinuesIt() {
        SQLiteDatabase db = TestSession.signIn("ana", "pw", "F1", "7", "Campo Siete", 1);
        db.execSQL("INSERT INTO labores (id_labor,labor_agricola,cosecha,campo) VALUES (3,'Rastraje','T','7')");
        // This row has finalizado 1 and is the one the assertions expect to be listed and
        // forwarded. Its faena '3' matches the seeded id_labor, which supplies the row's
        // "Rastraje" text.
        db.execSQL("INSERT INTO maquina_vehiculo (fecha_hora,cuartel,faena,labor,hora,fecha,finalizado,estado,tipo,opc) VALUES ('2026-01-05_08:00','','3','0','08:00','2026-01-05',1,1,'T',2)");
        // This row has the same tipo and faena but finalizado 0, and the asserted count of one
        // shows it is left out.
        db.execSQL("INSERT INTO maquina_vehiculo (fecha_hora,cuartel,faena,labor,hora,fecha,finalizado,estado,tipo,opc) VALUES ('2026-01-04_08:00','','3','0','08:00','2026-01-04',0,1,'T',2)");
        Intent intent = new Intent(ApplicationProvider.getApplicationContext(), PendienteMaquinaria.class).putExtra("tipo", "T");
        PendienteMaquinaria screen = Robolectric.buildActivity(PendienteMaquinaria.class, intent).setup().get();
        // Each round drains the main looper and then sleeps, for up to 50 rounds of 50 ms (about
        // 2.5 s). The loop stops as soon as a row appears; if none ever does, the count assertion
        // below fails.
        for (int i = 0; i < 50 && screen.getAdapter().getItemCount() == 0; i++) {
            Shadows.shadowOf(Looper.getMainLooper()).idle();
            try { Thread.sleep(50); } catch (InterruptedException e) { throw new AssertionError(e); }
        }
        // A final drain delivers anything posted after the last count check.
        Shadows.shadowOf(Looper.getMainLooper()).idle();

        RecyclerView list = screen.getBinding().listView;
        // Robolectric does no layout on its own, so the RecyclerView has to be measured and laid
        // out before it creates child rows; otherwise getChildAt(0) would return null.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 1000);
        assertEquals(1, list.getAdapter().getItemCount());
        View row = list.getChildAt(0);
        assertEquals("Rastraje", ((TextView) row.findViewById(R.id.spinner2_3)).getText().toString());

        row.findViewById(R.id.cardView_3).performClick();
        Intent next = Shadows.shadowOf(screen).getNextStartedActivity();
        assertEquals(LaborMaquinaria.class.getName(), next.getComponent().getClassName());
        // The extra must carry the listed record's key, not the key of the finalizado 0 record.
        assertEquals("2026-01-05_08:00", next.getStringExtra("fecha_hora"));
        // The 0 default means a missing extra would fail this check, not pass it silently.
        assertEquals(2, next.getIntExtra("opc", 0));
    }

    /** Started without a tipo, the screen lists the pumps (tipo C), as its title says. */
    @Test
    public void withoutATipoListsThePumps() {
        SQLiteDatabase db = TestSession.signIn("ana", "pw", "F1", "7", "Campo Siete", 1);
        db.execSQL("INSERT INTO maquina_vehiculo (fecha_hora,cuartel,faena,labor,hora,fecha,finalizado,estado,tipo,opc) VALUES ('2026-01-05_08:00','','3','0','08:00','2026-01-05',1,1,'C',2)");
        // No intent is given here, so no tipo extra reaches the screen.
        PendienteMaquinaria screen = Robolectric.buildActivity(PendienteMaquinaria.class).setup().get();
        for (int i = 0; i < 50 && screen.getAdapter().getItemCount() == 0; i++) {
            Shadows.shadowOf(Looper.getMainLooper()).idle();
            try { Thread.sleep(50); } catch (InterruptedException e) { throw new AssertionError(e); }
        }
        assertEquals("Cosecha mecanizada", screen.getTitle().toString());
        assertEquals(1, screen.getAdapter().getItemCount());
    }
}
