/*
 * Tests the drafts screen of application orders against a seeded database. openDrafts signs in to
 * field 7 and stores one platform order, one unfinished phone order and one finished phone order,
 * then lays the screen out. The list shows the platform order in row 0 and the unfinished phone
 * order in row 1, with cuartel ids turned into names. The tests tap a row's card, or the restore
 * icon followed by confirmation, and read the intent the screen started next, plus the finalizado
 * flag the restore writes.
 */
package cl.reset.guillermo.appsofia.vista.gestion.maquinaria;

import static org.junit.Assert.assertEquals;

import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;

import cl.reset.guillermo.appsofia.R;
import cl.reset.guillermo.appsofia.TestSession;

/** The drafts list, opened as ListaOrden's menu opens it: it lists the field's platform order and the unfinished phone order; a tap on the phone order opens it, on the platform order opens it as saved. */
@RunWith(RobolectricTestRunner.class)
public class HistorialAplicacionTest {

    /**
     * Set by openDrafts and read by the tests to check what the screen wrote.
     */
    private SQLiteDatabase db;

    /** Field 7's drafts: platform order 31, the unfinished phone order of 2026-12-17 and a finished one; the list laid out. */
    private HistorialAplicacion openDrafts() {
        db = TestSession.signIn("ana", "pw", "F1", "7", "Campo Siete", 1);
        // Cuarteles 5 and 6 give the names shown for the orders' cuartel lists.
        db.execSQL("INSERT INTO cuarteles (id_cuartel,nombre_cuartel,campo) VALUES (5,'Norte','7'),(6,'Sur','7')");
        db.execSQL("INSERT INTO Orden (id_interno,id_predio,id_cuartel,fecha_inicio,fecha_inicio_aplica,fecha_termino_aplica,estado) VALUES (31,7,5,'2026-12-01','2026-12-02','2026-12-03',1)");
        // The unfinished phone order, finalizado 0, listing cuarteles 5 and 6 as a comma-ended
        // list.
        db.execSQL("INSERT INTO orden_aplicacion_app (fecha_hora,cuartel,fecha_inicio_aplica,fecha_termino_aplica,finalizado,estado,opc) VALUES ('2026-12-17_08:00:00','5,6,','2026-12-17','',0,0,1)");
        // A finished phone order, finalizado 1, which the list leaves out, so only two rows
        // appear.
        db.execSQL("INSERT INTO orden_aplicacion_app (fecha_hora,cuartel,fecha_inicio_aplica,fecha_termino_aplica,finalizado,estado,opc) VALUES ('2026-12-16_08:00:00','5,','2026-12-16','',1,0,1)");
        Intent intent = new Intent(ApplicationProvider.getApplicationContext(), HistorialAplicacion.class).putExtra("campo", "7");
        HistorialAplicacion screen = Robolectric.buildActivity(HistorialAplicacion.class, intent).setup().get();
        View root = screen.getWindow().getDecorView();
        // Measure, layout and idle are repeated so that the RecyclerView creates and binds its
        // child rows after the data loaded by posted work arrives.
        for (int i = 0; i < 3; i++) {
            root.measure(0, 0);
            root.layout(0, 0, 1080, 4000);
            Shadows.shadowOf(Looper.getMainLooper()).idle();
        }
        return screen;
    }

    @Test
    public void listsDraftOrdersAndOpensThePhoneOrder() {
        HistorialAplicacion screen = openDrafts();
        RecyclerView list = screen.findViewById(R.id.recyclerView);
        // The platform order and the unfinished phone order; the finished one is not listed.
        assertEquals(2, list.getAdapter().getItemCount());
        assertEquals("Norte", ((TextView) list.getChildAt(0).findViewById(R.id.c_name)).getText().toString());
        assertEquals("2026-12-17_08:00:00", ((TextView) list.getChildAt(1).findViewById(R.id.c_heading)).getText().toString());
        // Each id in "5,6," becomes its name followed by ", ", trailing separator included.
        assertEquals("Norte, Sur, ", ((TextView) list.getChildAt(1).findViewById(R.id.c_name)).getText().toString());

        list.getChildAt(1).findViewById(R.id.card).performClick();
        Intent next = Shadows.shadowOf(screen).getNextStartedActivity();
        assertEquals(OrdenAplicacion.class.getName(), next.getComponent().getClassName());
        assertEquals("2026-12-17_08:00:00", next.getStringExtra("fecha_hora"));
        // The stored opc is 1, but a tap on the draft opens the order with opc 4.
        assertEquals(4, next.getIntExtra("opc", 0));

        // The saved platform order reopens with its state as the int OrdenPlataformaActivity reads.
        list.getChildAt(0).findViewById(R.id.card).performClick();
        next = Shadows.shadowOf(screen).getNextStartedActivity();
        assertEquals(1, next.getIntExtra("estado", 0));
    }

    @Test
    public void restoringAPhoneDraftMarksItDoneAndOpensIt() {
        HistorialAplicacion screen = openDrafts();
        RecyclerView list = screen.findViewById(R.id.recyclerView);
        // The third icon on the phone order's row asks to restore the draft.
        list.getChildAt(1).findViewById(R.id.c_icon_third).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Runs the update and the navigation that the confirmation posts.
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        try (Cursor c = db.rawQuery("select finalizado from orden_aplicacion_app where fecha_hora='2026-12-17_08:00:00'", null)) {
            c.moveToFirst();
            // Restoring sets finalizado from 0 to 1.
            assertEquals(1, c.getInt(0));
        }
        Intent next = Shadows.shadowOf(screen).getNextStartedActivity();
        assertEquals(OrdenAplicacion.class.getName(), next.getComponent().getClassName());
        assertEquals("2026-12-17_08:00:00", next.getStringExtra("fecha_hora"));
    }
}
