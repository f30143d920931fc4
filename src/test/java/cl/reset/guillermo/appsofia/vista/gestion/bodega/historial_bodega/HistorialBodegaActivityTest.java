/*
 * Robolectric tests drive the warehouse movement history against the SQLite database returned by
 * TestSession.signIn, seeding a movimiento_bodega head and its movimiento_producto_bodega lines
 * linked by the same fecha_hora. Each test opens HistorialBodegaActivity, uses shown to lay out
 * its list, and clicks a row's cardView_4. That click produces an intent, which the test captures
 * and uses to build Editar_producto, so the editor gets the same extras the history sent. The
 * first and third tests then edit the quantity through the editor's dialog, and the first one
 * reads the stored line back to check it.
 */
package cl.reset.guillermo.appsofia.vista.gestion.bodega.historial_bodega;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

import cl.reset.guillermo.appsofia.R;
import cl.reset.guillermo.appsofia.TestSession;
import cl.reset.guillermo.appsofia.vista.gestion.bodega.Editar_producto;

/** Warehouse history (hub, 5th entry): a movement not yet sent is listed, opened in the editor and its quantity changed. */
@RunWith(RobolectricTestRunner.class)
public class HistorialBodegaActivityTest {

    /**
     * Runs a measure and layout pass, so the adapter binds rows as child views; every
     * getChildAt(0) call in these tests needs that pass first. A measure spec of 0 is UNSPECIFIED
     * with size 0. The 1000 by 5000 frame leaves room for the one or two rows seeded here.
     */
    private static RecyclerView shown(RecyclerView list) {
        list.measure(0, 0);
        list.layout(0, 0, 1000, 5000);
        return list;
    }

    /**
     * The seeded line starts at quantity 4, and the test expects it to end at 3 in place, with no
     * second line added.
     */
    @Test
    public void aMovementIsListedAndItsQuantityEdited() {
        SQLiteDatabase db = TestSession.signIn("ana", "pw", "F1", "7", "Campo Siete", 1);
        // The worker is stored in campo '7', the same campo as the signed-in session, and the
        // editor later shows nombre followed by both surnames.
        db.execSQL("INSERT INTO trabajador (rut,nombre,apellido_paterno,apellido_materno,campo) VALUES ('11-1','Luis','Soto','Paz','7')");
        db.execSQL("INSERT INTO bodega_producto (id_producto,nombre_producto,stock,campo) VALUES (10,'Urea',40,'7')");
        // The head row has estado 1. Its fecha_hora is the key that ties it to the product line
        // below, and the final query finds the line by that key.
        db.execSQL("INSERT INTO movimiento_bodega (campo,id_cuartel,rut,fecha,fecha_hora,observacion,opcion,estado) VALUES ('7',3,'11-1','2026-01-02','2026-01-02 08:00:00','',0,1)");
        db.execSQL("INSERT INTO movimiento_producto_bodega (fecha_hora,id_producto,cantidad,retorno,id_maquinaria,estado) VALUES ('2026-01-02 08:00:00',10,4,0,0,1)");
        Intent intent = new Intent(ApplicationProvider.getApplicationContext(), HistorialBodegaActivity.class).setFlags(4194304);
        HistorialBodegaActivity history = Robolectric.buildActivity(HistorialBodegaActivity.class, intent).setup().get();

        RecyclerView list = shown(history.findViewById(R.id.recyclerView));
        // One head with one line gives one list item.
        assertEquals(1, list.getAdapter().getItemCount());
        list.getChildAt(0).findViewById(R.id.cardView_4).performClick();
        // getNextStartedActivity returns the intent the click produced without starting it, so the
        // test can check the target and build it by hand.
        Intent opened = Shadows.shadowOf(history).getNextStartedActivity();
        assertEquals(Editar_producto.class.getName(), opened.getComponent().getClassName());

        Editar_producto editor = Robolectric.buildActivity(Editar_producto.class, opened).setup().get();
        // The worker name comes from the trabajador row seeded above, matched by the rut '11-1' on
        // the movement.
        assertEquals("Luis Soto Paz", ((TextView) editor.findViewById(R.id.nombre_trabajador)).getText().toString());
        // Clicking the product name in the first detail row opens the quantity dialog, which
        // getLatestDialog then returns.
        shown(editor.findViewById(R.id.detalle)).getChildAt(0).findViewById(R.id.nombre).performClick();
        Dialog edit = ShadowDialog.getLatestDialog();
        ((EditText) edit.findViewById(R.id.cantidad)).setText("3");
        // guardar takes the quantity typed in the dialog, and Editar then writes the movement. A
        // second dialog opens after that, and its cerrar button is pressed next.
        edit.findViewById(R.id.guardar).performClick();
        editor.findViewById(R.id.Editar).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.cerrar).performClick();
        // Advances the main looper clock by two seconds, so tasks posted with a delay up to that
        // length run before the checks below.
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));

        assertTrue(editor.isFinishing());
        Cursor c = db.rawQuery("SELECT cantidad FROM movimiento_producto_bodega WHERE fecha_hora='2026-01-02 08:00:00'", null);
        assertTrue(c.moveToFirst());
        assertEquals(3.0, c.getDouble(0), 0.001);
        // A count of 1 shows that the existing line was changed rather than a new line inserted
        // next to it.
        assertEquals(1, c.getCount());
        c.close();
    }

    /** A movement with two product lines is listed once. */
    @Test
    public void aMovementWithTwoLinesIsListedOnce() {
        // No trabajador or bodega_producto rows are seeded here, so the count below depends only
        // on the movement tables.
        SQLiteDatabase db = TestSession.signIn("ana", "pw", "F1", "7", "Campo Siete", 1);
        db.execSQL("INSERT INTO movimiento_bodega (campo,id_cuartel,rut,fecha,fecha_hora,observacion,opcion,estado) VALUES ('7',3,'11-1','2026-01-02','2026-01-02 08:00:00','',0,1)");
        // Both lines carry the head's fecha_hora. Counting 1 item rather than 2 shows the list has
        // one entry per head, not one per line.
        db.execSQL("INSERT INTO movimiento_producto_bodega (fecha_hora,id_producto,cantidad,retorno,id_maquinaria,estado) VALUES ('2026-01-02 08:00:00',10,4,0,0,1),('2026-01-02 08:00:00',11,2,0,0,1)");
        HistorialBodegaActivity history = Robolectric.buildActivity(HistorialBodegaActivity.class, new Intent(ApplicationProvider.getApplicationContext(), HistorialBodegaActivity.class).setFlags(4194304)).setup().get();
        assertEquals(1, shown(history.findViewById(R.id.recyclerView)).getAdapter().getItemCount());
    }

    /** A lone "." typed as the quantity is refused with the quantity toast, and the dialog stays open. */
    @Test
    public void aQuantityThatIsNoNumberIsRefused() {
        // The product row is seeded so the editor has the product's data, but no worker row is
        // needed to reach the dialog.
        SQLiteDatabase db = TestSession.signIn("ana", "pw", "F1", "7", "Campo Siete", 1);
        db.execSQL("INSERT INTO bodega_producto (id_producto,nombre_producto,stock,campo) VALUES (10,'Urea',40,'7')");
        db.execSQL("INSERT INTO movimiento_bodega (campo,id_cuartel,rut,fecha,fecha_hora,observacion,opcion,estado) VALUES ('7',3,'11-1','2026-01-02','2026-01-02 08:00:00','',0,1)");
        db.execSQL("INSERT INTO movimiento_producto_bodega (fecha_hora,id_producto,cantidad,retorno,id_maquinaria,estado) VALUES ('2026-01-02 08:00:00',10,4,0,0,1)");
        HistorialBodegaActivity history = Robolectric.buildActivity(HistorialBodegaActivity.class, new Intent(ApplicationProvider.getApplicationContext(), HistorialBodegaActivity.class).setFlags(4194304)).setup().get();
        shown(history.findViewById(R.id.recyclerView)).getChildAt(0).findViewById(R.id.cardView_4).performClick();
        Editar_producto editor = Robolectric.buildActivity(Editar_producto.class, Shadows.shadowOf(history).getNextStartedActivity()).setup().get();
        shown(editor.findViewById(R.id.detalle)).getChildAt(0).findViewById(R.id.nombre).performClick();
        Dialog edit = ShadowDialog.getLatestDialog();
        ((EditText) edit.findViewById(R.id.cantidad)).setText(".");
        // A lone "." is text in the field but no number, so guardar must reject it.
        edit.findViewById(R.id.guardar).performClick();

        assertTrue(edit.isShowing());
        assertEquals(editor.getString(R.string.debe_ingresar_cantidad), org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
    }
}
