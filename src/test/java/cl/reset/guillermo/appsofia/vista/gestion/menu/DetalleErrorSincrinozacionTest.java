/*
 * One Robolectric test writes two sync-problem rows straight into AppSofia's writable database,
 * without signing in. It then opens the sync-error detail screen and checks that its ListView has
 * both rows, with the later insert first, showing estado in valueText and mensaje in labelText.
 */
package cl.reset.guillermo.appsofia.vista.gestion.menu;

import static org.junit.Assert.assertEquals;

import android.widget.ListView;
import android.widget.TextView;

import cl.reset.guillermo.appsofia.R;
import cl.reset.guillermo.appsofia.controlador.general.AppSofia;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DetalleErrorSincrinozacionTest {

    @Test
    public void listsStoredSyncProblemsNewestFirst() {
        AppSofia.getWritableDb().execSQL("INSERT INTO problema_sincronizacion (estado,mensaje,contador,correcto,error) VALUES (?,?,?,?,?)",
                new Object[]{"Trabajadores", "sin conexion", 3, 1, 2});
        // This row is inserted second, so the newest-first order puts it at position 0.
        AppSofia.getWritableDb().execSQL("INSERT INTO problema_sincronizacion (estado,mensaje,contador,correcto,error) VALUES (?,?,?,?,?)",
                new Object[]{"Asistencia", "error servidor", 5, 4, 1});

        DetalleErrorSincrinozacion screen = Robolectric.buildActivity(DetalleErrorSincrinozacion.class).setup().get();

        ListView list = screen.findViewById(R.id.lista_sinc_error);
        assertEquals(2, list.getAdapter().getCount());
        // The row view is taken from the adapter directly, so no layout pass is needed.
        android.view.View first = list.getAdapter().getView(0, null, list);
        assertEquals("Asistencia", ((TextView) first.findViewById(R.id.valueText)).getText().toString());
        assertEquals("error servidor", ((TextView) first.findViewById(R.id.labelText)).getText().toString());
    }
}
