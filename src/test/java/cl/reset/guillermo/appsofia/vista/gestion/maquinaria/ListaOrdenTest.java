/*
 * Tests the list of application orders. It opens the list from the labours menu, or on its own,
 * with field 7's orders seeded. The first test checks each row's title and lots text, checks that
 * tapping the platform order opens OrdenPlataformaActivity and tapping the phone order opens
 * OrdenAplicacion, each with its own extras, and checks that the drafts menu item opens
 * HistorialAplicacion for the same field. The second test shows that a finished phone order with
 * no cuartel value is still listed, with empty lots text.
 */
package cl.reset.guillermo.appsofia.vista.gestion.maquinaria;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.os.Looper;
import android.widget.ListView;
import android.widget.TextView;

import androidx.test.core.app.ApplicationProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

import cl.reset.guillermo.appsofia.R;
import cl.reset.guillermo.appsofia.TestSession;
import cl.reset.guillermo.appsofia.modelo.gestion.ItemMenu;
import cl.reset.guillermo.appsofia.vista.gestion.maquinaria.orden_plataforma.OrdenPlataformaActivity;
import cl.reset.guillermo.appsofia.vista.gestion.menu.MenuLaboresItem;

/** The order list, opened from MenuLaboresItem's application-order entry: it lists the open platform order and the closed phone order, each with its lots' names; each tap opens the screen of its kind; its drafts item opens HistorialAplicacion. */
@RunWith(RobolectricTestRunner.class)
public class ListaOrdenTest {

    @Test
    public void listsOrdersAndOpensEachKind() {
        SQLiteDatabase db = TestSession.signIn("ana", "pw", "F1", "7", "Campo Siete", 1);
        db.execSQL("INSERT INTO cuarteles (id_cuartel,nombre_cuartel,campo) VALUES (5,'Norte','7')");
        // A platform order with number 100 and an empty end date.
        db.execSQL("INSERT INTO Orden (id_interno,id_predio,id_cuartel,fecha_inicio,fecha_inicio_aplica,fecha_termino_aplica,numero_orden) VALUES (31,7,5,'2026-12-01','2026-12-02','','100')");
        // A finished phone order with opc 2 and cuartel list "5,".
        db.execSQL("INSERT INTO orden_aplicacion_app (fecha_hora,cuartel,fecha_inicio_aplica,fecha_termino_aplica,finalizado,opc) VALUES ('2026-12-17_08:00:00','5,','2026-12-17','2026-12-17',1,2)");
        Intent toMenu = new Intent(ApplicationProvider.getApplicationContext(), MenuLaboresItem.class)
                .putExtra("user", "ana").putExtra("campo", "7").putExtra("fundo", "F1");
        MenuLaboresItem menu = Robolectric.buildActivity(MenuLaboresItem.class, toMenu).setup().get();
        // Entry 2 of the labours menu list is the application-order entry, which starts
        // ListaOrden.
        menu.OpcItem(ItemMenu.getListaMenuLabors().get(2));
        Intent toList = Shadows.shadowOf(menu).getNextStartedActivity();
        assertEquals(ListaOrden.class.getName(), toList.getComponent().getClassName());

        // Built from the menu's own intent, so it gets the same user, field and fundo extras.
        ListaOrden screen = Robolectric.buildActivity(ListaOrden.class, toList).setup().get();
        // Runs posted loading work before the adapter is read.
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        ListView list = screen.findViewById(R.id.list_ordenes_ordeninforme);
        assertEquals(2, list.getAdapter().getCount());
        // getView with a null convertView inflates a new row each time, so rows can be read
        // without laying the list out.
        TextView title = list.getAdapter().getView(0, null, list).findViewById(R.id.nombre_cuartel);
        // The platform order's title joins its internal id and its order number.
        assertEquals("ID orden 31 / N° orden 100", title.getText().toString());
        // Each row names its lots, not the order id again.
        assertEquals("Norte", ((TextView) list.getAdapter().getView(0, null, list).findViewById(R.id.estado)).getText().toString());
        // The phone order's "5," becomes "Norte, ", keeping the trailing separator.
        assertEquals("Norte, ", ((TextView) list.getAdapter().getView(1, null, list).findViewById(R.id.estado)).getText().toString());

        list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
        Intent next = Shadows.shadowOf(screen).getNextStartedActivity();
        assertEquals(OrdenPlataformaActivity.class.getName(), next.getComponent().getClassName());
        // The platform order's id is passed as a string.
        assertEquals("31", next.getStringExtra("id_aplicacion"));
        // An estado of 0 is passed for this order, whose row was inserted without an estado value.
        assertEquals(0, next.getIntExtra("estado", -1));

        list.performItemClick(list.getAdapter().getView(1, null, list), 1, 1);
        next = Shadows.shadowOf(screen).getNextStartedActivity();
        assertEquals(OrdenAplicacion.class.getName(), next.getComponent().getClassName());
        assertEquals("2026-12-17_08:00:00", next.getStringExtra("fecha_hora"));
        // The stored opc 2 is passed through unchanged.
        assertEquals(2, next.getIntExtra("opc", 0));

        Shadows.shadowOf(screen).clickMenuItem(R.id.action_borrador);
        next = Shadows.shadowOf(screen).getNextStartedActivity();
        assertEquals(HistorialAplicacion.class.getName(), next.getComponent().getClassName());
        // The field extra is carried over to the drafts screen.
        assertEquals("7", next.getStringExtra("campo"));
    }

    @Test
    public void aFinishedOrderWithoutLotsIsStillListed() {
        SQLiteDatabase db = TestSession.signIn("ana", "pw", "F1", "7", "Campo Siete", 1);
        // A finished phone order whose cuartel column was never filled.
        db.execSQL("INSERT INTO orden_aplicacion_app (fecha_hora,fecha_inicio_aplica,fecha_termino_aplica,finalizado,opc) VALUES ('2026-12-17_08:00:00','2026-12-17','2026-12-17',1,2)");
        // Opened directly, with the extras the menu passes.
        Intent toList = new Intent(ApplicationProvider.getApplicationContext(), ListaOrden.class)
                .putExtra("user", "ana").putExtra("campo", "7").putExtra("fundo", "F1");
        ListaOrden screen = Robolectric.buildActivity(ListaOrden.class, toList).setup().get();
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        ListView list = screen.findViewById(R.id.list_ordenes_ordeninforme);
        assertEquals(1, list.getAdapter().getCount());
        // A missing lots list shows as empty text and is not an error.
        assertEquals("", ((TextView) list.getAdapter().getView(0, null, list).findViewById(R.id.estado)).getText().toString());
    }
}
