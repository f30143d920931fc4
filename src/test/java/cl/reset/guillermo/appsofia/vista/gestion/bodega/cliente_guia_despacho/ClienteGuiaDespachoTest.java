/*
 * Checks the client picker for dispatch guides. It lists only the clients whose campo matches the
 * signed-in field, and tapping a card finishes with RESULT_OK plus the client's rut and id. The
 * second client is seeded in field '9' to prove that filter.
 */
package cl.reset.guillermo.appsofia.vista.gestion.bodega.cliente_guia_despacho;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import cl.reset.guillermo.appsofia.R;
import cl.reset.guillermo.appsofia.TestSession;

/** Picking the client of a dispatch guide: the field's clients are listed, and a tap hands the pick back. */
@RunWith(RobolectricTestRunner.class)
public class ClienteGuiaDespachoTest {

    @Test
    public void listsTheFieldsClientsAndReturnsThePickedOne() {
        // The session field is "7", so of the two clients below only the first belongs to it.
        SQLiteDatabase db = TestSession.signIn("demo", "demo123", "AGRODEMO", "7", "Fundo El Roble", 1);
        db.execSQL("INSERT INTO guia_despacho_cliente (id_producto_cliente,campo,nombre,rut_cliente,giro,direccion,ciudad) VALUES (4,'7','Frutas del Sur','76.111.111-1','Exportadora','Ruta 5','Curico')");
        db.execSQL("INSERT INTO guia_despacho_cliente (id_producto_cliente,campo,nombre,rut_cliente,giro,direccion,ciudad) VALUES (5,'9','Otro Campo','77.222.222-2','','','')");

        ActivityController<ClienteGuiaDespacho> controller =
                Robolectric.buildActivity(ClienteGuiaDespacho.class, new Intent()).setup();
        ClienteGuiaDespacho activity = controller.get();
        RecyclerView list = activity.binding.itemList;
        // The layout pass creates the view holder that findViewHolderForAdapterPosition(0)
        // returns.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);

        // A count of 1, not 2, shows the client of field '9' was left out.
        assertEquals(1, list.getAdapter().getItemCount());
        RecyclerView.ViewHolder row = list.findViewHolderForAdapterPosition(0);
        assertEquals("Frutas del Sur", ((TextView) row.itemView.findViewById(R.id.valueText)).getText().toString());

        row.itemView.findViewById(R.id.itemCardView).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        Intent result = shadowOf(activity).getResultIntent();
        // The rut comes back as a string and the id as an int, under different keys.
        assertEquals("76.111.111-1", result.getStringExtra("rut_cliente"));
        assertEquals(4, result.getIntExtra("id_cliente", 0));
    }
}
