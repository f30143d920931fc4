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

@RunWith(RobolectricTestRunner.class)
public class HistorialImprimirTest {

    @Test
    public void aWorkerModeLabourPrintsItsWorkersWithTheirTotals() {
        SQLiteDatabase db = TestSession.signIn("jefe", "1234", "FUNDO", "3", "Campo Norte", 1);
        db.execSQL("INSERT INTO trabajador (rut,nombre,apellido_paterno,apellido_materno) VALUES ('11-1','Luis','Rojas','Vera')");
        db.execSQL("INSERT INTO trabajadores_en_labor (fecha_hora,campo,trabajador,rendimiento,valor_dia) VALUES ('2026-12-18_0700','3','11-1',10,12.5)");

        // As the harvest detail opens it for a labour done by worker ("welnolin" is the Trabajador label).
        Intent intent = new Intent(ApplicationProvider.getApplicationContext(), Historial_imprimir.class)
                .putExtra("user", "jefe").putExtra("campo", "3").putExtra("fecha", "2026-12-18_0700")
                .putExtra("welnolin", ApplicationProvider.getApplicationContext().getString(R.string.Trabajador));
        Historial_imprimir screen = Robolectric.buildActivity(Historial_imprimir.class, intent).setup().get();

        assertEquals("Lista trabajadores", ((TextView) screen.findViewById(R.id.print_performance)).getText().toString());
        assertEquals(1, ((RecyclerView) screen.findViewById(R.id.print_list)).getAdapter().getItemCount());
    }
}
