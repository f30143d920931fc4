/*
 * Checks the machine history screen against seeded open machine work: a labour, a machine, a
 * movement that links record FH1 to that machine, and work records of tipo T and C. Each case
 * opens the screen with a "tipo" extra and then polls the main looper until the list has rows,
 * because the rows only arrive after setup has returned. The first case expects only the T record
 * and checks that its row names the machine and the labour. The second passes a null tipo and
 * expects the lone C record.
 */
package cl.reset.guillermo.appsofia.vista.gestion.maquinaria.historial_maquinaria;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

import app.ui.binding.CardDetailBinding3;
import cl.reset.guillermo.appsofia.TestSession;

/** Machine history (PendienteMaquinaria's history entry): the open machine work of the screen's tipo is listed with its machine and labour. */
@RunWith(RobolectricTestRunner.class)
public class HistorialMaquinariaTest {

    @Test
    public void listsTheOpenMachineWorkOfItsTipo() throws InterruptedException {
        SQLiteDatabase db = TestSession.signIn("ana", "pw", "F1", "7", "Campo Siete", 1);
        // Labour 3 is what the work records' faena '3' points at, and its name becomes the row's
        // detail text.
        db.execSQL("INSERT INTO labores (id_labor,labor_agricola,cosecha,campo) VALUES (3,'Rastraje','T','7')");
        db.execSQL("INSERT INTO maquina (id_maquinarias,marca,modelo,campo) VALUES (4,'Fiat','780','7')");
        // This movement ties work FH1 to machine 4, which is how the row finds "Fiat" and "780".
        db.execSQL("INSERT INTO maquina_moviento (fecha_hora,id_maquinarias) VALUES ('FH1',4)");
        String work = "INSERT INTO maquina_vehiculo (fecha_hora,faena,fecha,hora,finalizado,tipo) VALUES (?,'3','2026-12-01','08:00',?,?)";
        // Both records are open (finalizado 0) and differ only in tipo, so with tipo "T" only FH1
        // may appear.
        db.execSQL(work, new Object[]{"FH1", 0, "T"});
        db.execSQL(work, new Object[]{"FH2", 0, "C"});
        Intent intent = new Intent(ApplicationProvider.getApplicationContext(), HistorialMaquinaria.class).putExtra("tipo", "T");
        HistorialMaquinaria screen = Robolectric.buildActivity(HistorialMaquinaria.class, intent).setup().get();
        RecyclerView list = screen.getBinding().recyclerView;
        // Idles the main looper every 10 ms until a row appears, giving up after 30 seconds; if
        // the list never fills, the count assertion below fails.
        for (long end = System.currentTimeMillis() + 30_000; list.getAdapter().getItemCount() == 0 && System.currentTimeMillis() < end; Thread.sleep(10)) {
            Shadows.shadowOf(Looper.getMainLooper()).idle();
        }

        assertEquals(1, list.getAdapter().getItemCount());
        View root = screen.getWindow().getDecorView();
        // Laying out the whole window gives the RecyclerView a size, so it creates its first row
        // view.
        root.measure(0, 0);
        root.layout(0, 0, 1080, 1920);
        CardDetailBinding3 row = CardDetailBinding3.bind(list.getChildAt(0));
        // Marca and modelo are joined by a space: "Fiat" + " " + "780".
        assertEquals("Fiat 780", row.labelText.getText().toString());
        assertEquals("Rastraje", row.detailText1.getText().toString());
    }

    /** Opened from a pending list that had no tipo (the tipo it forwards is null), the history lists the pumps (tipo C). */
    @Test
    public void withoutATipoListsThePumps() throws InterruptedException {
        SQLiteDatabase db = TestSession.signIn("ana", "pw", "F1", "7", "Campo Siete", 1);
        // Only a tipo C record exists and no machine or labour rows, so a count of 1 shows that
        // the null tipo was taken as C.
        db.execSQL("INSERT INTO maquina_vehiculo (fecha_hora,faena,fecha,hora,finalizado,tipo) VALUES ('FH2','3','2026-12-01','08:00',0,'C')");
        // The cast selects the String overload, so the screen receives a tipo extra that is
        // present but null.
        Intent intent = new Intent(ApplicationProvider.getApplicationContext(), HistorialMaquinaria.class).putExtra("tipo", (String) null);
        HistorialMaquinaria screen = Robolectric.buildActivity(HistorialMaquinaria.class, intent).setup().get();
        RecyclerView list = screen.getBinding().recyclerView;
        for (long end = System.currentTimeMillis() + 30_000; list.getAdapter().getItemCount() == 0 && System.currentTimeMillis() < end; Thread.sleep(10)) {
            Shadows.shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(1, list.getAdapter().getItemCount());
    }
}
