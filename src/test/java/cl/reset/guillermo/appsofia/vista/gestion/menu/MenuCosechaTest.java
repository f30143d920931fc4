/*
 * Robolectric test of the harvest hub. It reads every row label in child order to pin down the six
 * entries and their order, then taps the mechanised harvest row and the reception row and checks
 * the screens they start. Bluetooth scan and connect permissions are granted before the hub is
 * built. tap lays out the list at 1080 by 4000 pixels, clicks the child's card and idles the main
 * looper before it reads the started intent.
 */
package cl.reset.guillermo.appsofia.vista.gestion.menu;

import static org.junit.Assert.assertEquals;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import cl.reset.guillermo.appsofia.R;
import cl.reset.guillermo.appsofia.TestSession;
import cl.reset.guillermo.appsofia.vista.gestion.cosecha_automatizada.ListAutomatedHarvestActivity;
import cl.reset.guillermo.appsofia.vista.gestion.trabajadores.recepcion_fruta.HistorialRecepcionFrutaActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

@RunWith(RobolectricTestRunner.class)
public class MenuCosechaTest {

    private Intent tap(MenuCosecha hub, int row) {
        RecyclerView list = hub.findViewById(R.id.recyclerView);
        list.measure(0, 0);
        list.layout(0, 0, 1080, 4000);
        list.getChildAt(row).findViewById(R.id.card).performClick();
        // Idling runs anything the click posted to the main looper. A start made from a posted
        // task is then recorded before getNextStartedActivity is read.
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        return Shadows.shadowOf(hub).getNextStartedActivity();
    }

    @Test
    public void automatedHarvestAndFruitReceptionEntriesOpenTheirScreens() {
        TestSession.signIn("ana", "1234", "1", "7", "Fundo Prueba", 1);
        Shadows.shadowOf((Application) ApplicationProvider.getApplicationContext())
                .grantPermissions(Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT);
        // As the main menu opens the harvest hub.
        Intent intent = new Intent(ApplicationProvider.getApplicationContext(), MenuCosecha.class)
                .putExtra("user", "ana").putExtra("campo", "7").putExtra("fundo", "1");
        MenuCosecha hub = Robolectric.buildActivity(MenuCosecha.class, intent).setup().get();
        RecyclerView list = hub.findViewById(R.id.recyclerView);
        list.measure(0, 0);
        list.layout(0, 0, 1080, 4000);
        // Joining the labels with a trailing bar turns the list into one string, so a missing,
        // extra or reordered row fails a single compare.
        StringBuilder rows = new StringBuilder();
        for (int i = 0; i < list.getChildCount(); i++)
            rows.append(((TextView) list.getChildAt(i).findViewById(R.id.c_label)).getText()).append('|');
        assertEquals("Cosecha|Cosecha mecanizada|Labores pendientes|Historial de labores|Checklist|RECEPCIÓN|", rows.toString());

        // In that order, child 1 is the mechanised harvest row and child 5 the reception row.
        Intent automated = tap(hub, 1);
        assertEquals(ListAutomatedHarvestActivity.class.getName(), automated.getComponent().getClassName());
        // The automated harvest list receives the hub's campo extra unchanged.
        assertEquals("7", automated.getStringExtra("campo"));
        Intent reception = tap(hub, 5);
        assertEquals(HistorialRecepcionFrutaActivity.class.getName(), reception.getComponent().getClassName());
    }
}
