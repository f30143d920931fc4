package cl.reset.guillermo.appsofia.vista.gestion.menu;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.os.Looper;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import cl.reset.guillermo.appsofia.R;
import cl.reset.guillermo.appsofia.TestSession;
import cl.reset.guillermo.appsofia.vista.gestion.labore_y_cosecha.CosechaDetalle;
import cl.reset.guillermo.appsofia.vista.gestion.labore_y_cosecha.historial_cosecha.HistorialCosecha;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

@RunWith(RobolectricTestRunner.class)
public class MenuFaenaLaborTest {

    private static RecyclerView laidOut(RecyclerView list) {
        list.measure(0, 0);
        list.layout(0, 0, 1000, 3000);
        return list;
    }

    @Test
    public void aFinishedLabourIsListedInTheHistoryAndShowsItsWorkers() throws InterruptedException {
        SQLiteDatabase db = TestSession.signIn("jefe", "1234", "FUNDO", "3", "Campo Norte", 1);
        String job = "2026-12-17_42";
        db.execSQL("INSERT INTO labores (labor_agricola,id_labor,cosecha,campo) VALUES ('Poda',9,'T','3')");
        db.execSQL("INSERT INTO trabajos_agriclas (fecha_hora,fecha_inicio,hora_inicio,cuartel,labor,cosecha,user,campo,activo,por_hacer,con_welnolin,actualizar,valor_trato) VALUES (?,?,?,?,?,?,?,?,0,'no','no','1',500)",
                new Object[]{job, "2026-12-17", "08:00:00", "C1", 9, "T", "jefe", "3"});
        db.execSQL("INSERT INTO trabajadores_en_labor (trabajador,rendimiento,valor_dia,fecha_hora,user,campo,actualizar,jornada) VALUES ('11111111-1',12,6000,?,'jefe','3','1','1')", new Object[]{job});

        // As the farm tasks menu opens it.
        Intent intent = new Intent(ApplicationProvider.getApplicationContext(), MenuFaenaLabor.class)
                .putExtra("user", "jefe").putExtra("campo", "3").putExtra("fundo", "FUNDO");
        MenuFaenaLabor menu = Robolectric.buildActivity(MenuFaenaLabor.class, intent).setup().get();
        laidOut(menu.findViewById(R.id.recyclerView)).findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.card).performClick();
        Intent opened = Shadows.shadowOf(menu).getNextStartedActivity();
        assertEquals(HistorialCosecha.class.getName(), opened.getComponent().getClassName());
        assertEquals("T", opened.getStringExtra("tipo"));

        HistorialCosecha history = Robolectric.buildActivity(HistorialCosecha.class, opened).setup().get();
        RecyclerView rows = history.findViewById(R.id.itemList_9);
        for (int i = 0; i < 50 && (rows.getAdapter() == null || rows.getAdapter().getItemCount() == 0); i++) {
            Thread.sleep(20);
            Shadows.shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(1, rows.getAdapter().getItemCount());
        laidOut(rows).findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.item).performClick();
        Intent detail = Shadows.shadowOf(history).getNextStartedActivity();
        assertEquals(CosechaDetalle.class.getName(), detail.getComponent().getClassName());
        assertEquals(job, detail.getStringExtra("fecha"));

        CosechaDetalle screen = Robolectric.buildActivity(CosechaDetalle.class, detail).setup().get();
        RecyclerView workers = screen.findViewById(R.id.cosecha_recyclerview);
        assertEquals(1, workers.getAdapter().getItemCount());
        assertEquals("1", ((TextView) screen.findViewById(R.id.total_registros_cosecha)).getText().toString());
        assertEquals("12", ((TextView) screen.findViewById(R.id.rendimiento_detalle)).getText().toString());
    }
}
