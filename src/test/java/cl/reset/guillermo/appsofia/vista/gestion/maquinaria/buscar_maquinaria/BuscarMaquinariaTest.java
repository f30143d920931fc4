/*
 * Drives the machine search screen: two machines are seeded but only one shares the session's
 * campo "7", the screen opens with classification and equipment type 0, and the list must hold
 * just that machine, whose tap ends the screen with RESULT_OK and its id in "valor2".
 */
package cl.reset.guillermo.appsofia.vista.gestion.maquinaria.buscar_maquinaria;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.os.Looper;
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

/** Machine search: lists the farm's machines of the asked equipment type; a tap hands the machine back. */
@RunWith(RobolectricTestRunner.class)
public class BuscarMaquinariaTest {

    @Test
    public void listsTheFarmsMachinesAndReturnsThePickedOne() {
        // The database returned is the one the screen reads, so the rows inserted here are what it
        // lists.
        SQLiteDatabase db = TestSession.signIn("ana", "pw", "F1", "7", "Campo Siete", 1);
        db.execSQL("INSERT INTO maquina (id_maquinarias,marca,campo,modelo,tipo,patente,clasif,codigo,tipo_equipamiento,horometros) VALUES (4,'Deere','7','5075E','Tractor','AB-12',0,'T-04',0,120)");
        // Machine 5 is in campo "8", outside the signed-in campo, so it is the row the count of 1
        // must leave out.
        db.execSQL("INSERT INTO maquina (id_maquinarias,marca,campo,modelo,tipo,patente,clasif,codigo,tipo_equipamiento,horometros) VALUES (5,'Otra','8','X','Tractor','CD-34',0,'T-05',0,0)");
        Intent intent = new Intent(ApplicationProvider.getApplicationContext(), BuscarMaquinaria.class)
                .putExtra("opc", 2).putExtra("clasif", 0).putExtra("tipo_equipamiento", 0);
        BuscarMaquinaria screen = Robolectric.buildActivity(BuscarMaquinaria.class, intent).setup().get();
        // Runs work the screen posted to the main thread while starting, so the adapter is filled
        // before it is read.
        Shadows.shadowOf(Looper.getMainLooper()).idle();

        RecyclerView list = screen.binding.itemList;
        // A RecyclerView creates row views only during layout; without measuring and laying it
        // out, getChildAt(0) would return null.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 1000);
        assertEquals(1, list.getAdapter().getItemCount());
        android.view.View row = list.getChildAt(0);
        assertEquals("Deere", ((TextView) row.findViewById(R.id.marca)).getText().toString());
        assertEquals("T-04", ((TextView) row.findViewById(R.id.codigo)).getText().toString());

        row.findViewById(R.id.item).performClick();
        assertEquals(Activity.RESULT_OK, Shadows.shadowOf(screen).getResultCode());
        // The id comes back as text: machine 4 yields "4".
        assertEquals("4", Shadows.shadowOf(screen).getResultIntent().getStringExtra("valor2"));
    }
}
