package cl.reset.guillermo.appsofia.vista.gestion.labore_y_cosecha;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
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
public class CosechaPendienteTest {

    @Test
    public void listsPendingHarvestsAndOpensTheChosenOne() {
        SQLiteDatabase db = TestSession.signIn("jefe", "1234", "FUNDO", "3", "Campo Norte", 1);
        db.execSQL("INSERT INTO cuarteles (id_cuartel,nombre_cuartel,campo) VALUES (7,'Cuartel 7','3')");
        db.execSQL("INSERT INTO labores (labor_agricola,id_labor,cosecha,campo) VALUES ('Cosecha cereza',5,'C','3')");
        db.execSQL("INSERT INTO trabajos_agriclas (id,fecha_hora,cuartel,labor,cosecha,user,campo,activo,por_hacer,con_welnolin,fecha_inicio,hora_inicio,actualizar) VALUES ('40','2026-12-18_0700','7','5','C','jefe','3',0,'si','no','2026-12-18','07:00','1')");
        db.execSQL("INSERT INTO trabajos_agriclas (id,fecha_hora,cuartel,labor,cosecha,user,campo,activo,por_hacer,con_welnolin,actualizar) VALUES ('41','2026-12-10_0700','7','5','C','jefe','3',0,'no','no','1')");

        // As the harvest menu opens it.
        Intent intent = new Intent(ApplicationProvider.getApplicationContext(), CosechaPendiente.class)
                .putExtra("user", "jefe").putExtra("campo", "3").putExtra("fundo", "FUNDO").putExtra("pass", "1234").putExtra("tipo", "C");
        CosechaPendiente screen = Robolectric.buildActivity(CosechaPendiente.class, intent).setup().get();
        RecyclerView list = screen.findViewById(R.id.recycler_view);
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);

        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals("7", ((TextView) list.getChildAt(0).findViewById(R.id.textView114)).getText().toString());
        list.getChildAt(0).findViewById(R.id.item).performClick();
        Intent next = Shadows.shadowOf(screen).getNextStartedActivity();
        assertEquals(RealizarCosechaPendiente.class.getName(), next.getComponent().getClassName());
        assertEquals("2026-12-18_0700", next.getStringExtra("fecha"));
        assertEquals("Cuartel 7", next.getStringExtra("cuartel"));
        assertEquals("Cosecha cereza", next.getStringExtra("labor"));
    }
}
