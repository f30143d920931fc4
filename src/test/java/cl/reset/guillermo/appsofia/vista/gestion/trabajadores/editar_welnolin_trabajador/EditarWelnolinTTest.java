/*
 * Drives EditarWelnolinT with the extras a crew list hands it: campo, user, fundo, the crew number
 * in "n_welnolin" and the crew id in "id_detalle". Workers are added by starting
 * ListaDeTrabajadores for a result and replying with a rut in "valor2", and the recycler shows the
 * pending members. Clicking guardarWelnolin and then btnAS2 in the confirmation dialog writes them
 * to detalle_welnolin_cosecha, after which the main looper is idled before reading. The tests
 * cover a plain addition, a worker removed and picked again before saving, and a worker moved from
 * another crew of the same campo.
 */
package cl.reset.guillermo.appsofia.vista.gestion.trabajadores.editar_welnolin_trabajador;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import androidx.appcompat.app.AlertDialog;
import androidx.test.core.app.ApplicationProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import cl.reset.guillermo.appsofia.R;
import cl.reset.guillermo.appsofia.TestSession;
import cl.reset.guillermo.appsofia.vista.gestion.trabajadores.lista_trabajadores.ListaDeTrabajadores;

/** Crew edit, opened as ListaWelnolin opens it for a crew: a worker picked from the list joins the crew once saved. */
@RunWith(RobolectricTestRunner.class)
public class EditarWelnolinTTest {

    @Test
    public void aPickedWorkerJoinsTheCrew() {
        SQLiteDatabase db = TestSession.signIn("ana", "pw", "F1", "7", "Campo Siete", 1);
        db.execSQL("INSERT INTO trabajador (id_trabajador,rut,nombre,apellido_paterno,user,campo) VALUES ('2','11111111-1','Pedro','Rojas','ana','7')");
        db.execSQL("INSERT INTO trabajador (id_trabajador,rut,nombre,apellido_paterno,user,campo) VALUES ('3','22222222-2','Luis','Soto','ana','7')");
        db.execSQL("INSERT INTO welnolin_de_cosecha (id_welnolin,numero_welnolin,campo) VALUES (10,'4','7')");
        // Pedro is already in crew id 10, so the editor opens with one item. His row links rut,
        // crew id "10", crew number 4 and worker id "2".
        db.execSQL("INSERT INTO detalle_welnolin_cosecha (id_detalle,rut,welnolin,n_welnolin,trabajador,campo) VALUES (1,'11111111-1','10',4,'2','7')");
        Intent open = new Intent(ApplicationProvider.getApplicationContext(), EditarWelnolinT.class)
                .putExtra("campo", "7").putExtra("user", "ana").putExtra("fundo", "F1").putExtra("n_welnolin", "4").putExtra("id_detalle", "10");
        EditarWelnolinT screen = Robolectric.buildActivity(EditarWelnolinT.class, open).setup().get();
        // textView2 shows the crew number taken from the "n_welnolin" extra.
        assertEquals("4", screen.getBinding().textView2.getText().toString());
        assertEquals(1, screen.getBinding().recyclerView.getAdapter().getItemCount());

        screen.findViewById(R.id.button).performClick();
        Intent asked = Shadows.shadowOf(screen).getNextStartedActivityForResult().intent;
        assertEquals(ListaDeTrabajadores.class.getName(), asked.getComponent().getClassName());
        // Replying with Luis's rut adds him to the list before any save, taking the count from 1
        // to 2.
        Shadows.shadowOf(screen).receiveResult(asked, Activity.RESULT_OK, new Intent().putExtra("valor2", "22222222-2"));
        assertEquals(2, screen.getBinding().recyclerView.getAdapter().getItemCount());

        screen.findViewById(R.id.guardarWelnolin).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).findViewById(R.id.btnAS2).performClick();
        // Idling runs the main-thread work queued by the save before the database is read.
        ShadowLooper.idleMainLooper();

        // Ordered by rut, Luis "22222222-2" comes last. His row must carry crew id "10" from
        // "id_detalle" and worker id "3", the id of the seeded trabajador with that rut.
        try (Cursor c = db.rawQuery("select rut,welnolin,n_welnolin,trabajador from detalle_welnolin_cosecha where n_welnolin=4 order by rut", null)) {
            assertEquals(2, c.getCount());
            c.moveToLast();
            assertEquals("22222222-2", c.getString(0));
            assertEquals("10", c.getString(1));
            assertEquals("3", c.getString(3));
        }
    }

    @Test
    public void aWorkerAddedRemovedAndPickedAgainJoinsTheCrew() {
        SQLiteDatabase db = TestSession.signIn("ana", "pw", "F1", "7", "Campo Siete", 1);
        db.execSQL("INSERT INTO trabajador (id_trabajador,rut,nombre,apellido_paterno,user,campo) VALUES ('3','22222222-2','Luis','Soto','ana','7')");
        db.execSQL("INSERT INTO welnolin_de_cosecha (id_welnolin,numero_welnolin,campo) VALUES (10,'4','7')");
        Intent open = new Intent(ApplicationProvider.getApplicationContext(), EditarWelnolinT.class)
                .putExtra("campo", "7").putExtra("user", "ana").putExtra("fundo", "F1").putExtra("n_welnolin", "4").putExtra("id_detalle", "10");
        EditarWelnolinT screen = Robolectric.buildActivity(EditarWelnolinT.class, open).setup().get();
        // The same result intent is reused for both picks, so the second pick is exactly the rut
        // removed just before.
        Intent picked = new Intent().putExtra("valor2", "22222222-2");

        screen.findViewById(R.id.button).performClick();
        Intent asked = Shadows.shadowOf(screen).getNextStartedActivityForResult().intent;
        Shadows.shadowOf(screen).receiveResult(asked, Activity.RESULT_OK, picked);
        // The user takes the worker out again, then picks the same worker once more.
        androidx.recyclerview.widget.RecyclerView list = screen.getBinding().recyclerView;
        // Measuring and laying out the list makes the RecyclerView create its child views, so
        // getChildAt(0) below returns the first card.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
        // Tapping the card asks for removal, and btnAS2 in the dialog confirms it, dropping the
        // list to 0 items.
        app.ui.binding.CardItemBinding.bind(list.getChildAt(0)).cardView.performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).findViewById(R.id.btnAS2).performClick();
        assertEquals(0, list.getAdapter().getItemCount());
        // Picking the removed worker again must add him back once, giving 1 item.
        screen.findViewById(R.id.button).performClick();
        asked = Shadows.shadowOf(screen).getNextStartedActivityForResult().intent;
        Shadows.shadowOf(screen).receiveResult(asked, Activity.RESULT_OK, picked);
        assertEquals(1, list.getAdapter().getItemCount());

        screen.findViewById(R.id.guardarWelnolin).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).findViewById(R.id.btnAS2).performClick();
        ShadowLooper.idleMainLooper();

        // A single row for crew 4 means the re-pick was stored once, with no row left over from
        // the earlier addition.
        try (Cursor c = db.rawQuery("select rut from detalle_welnolin_cosecha where n_welnolin=4", null)) {
            assertEquals(1, c.getCount());
            c.moveToFirst();
            assertEquals("22222222-2", c.getString(0));
        }
    }

    @Test
    public void aWorkerMovedFromAnotherCrewMarksOnlyThatCrewAndNotOneWithItsNumberInAnotherCampo() {
        SQLiteDatabase db = TestSession.signIn("ana", "pw", "F1", "7", "Campo Siete", 1);
        db.execSQL("INSERT INTO trabajador (id_trabajador,rut,nombre,apellido_paterno,user,campo) VALUES ('3','22222222-2','Maria','Diaz','ana','7')");
        // Crew id 20 is number 5, the one being edited. Ids 10 and 11 both have number '3' but sit
        // in campo 7 and campo 8.
        db.execSQL("INSERT INTO welnolin_de_cosecha (id_welnolin,numero_welnolin,campo) VALUES (20,'5','7')");
        db.execSQL("INSERT INTO welnolin_de_cosecha (id_welnolin,numero_welnolin,campo) VALUES (10,'3','7')");
        db.execSQL("INSERT INTO welnolin_de_cosecha (id_welnolin,numero_welnolin,campo) VALUES (11,'3','8')");
        // Crew 3 of this campo (id 10) holds Maria and one more worker; campo 8 has its own crew 3 (id 11).
        db.execSQL("INSERT INTO detalle_welnolin_cosecha (id_detalle,welnolin,trabajador,n_welnolin,rut,campo,fundo,estado) VALUES ('1','10','3','3','22222222-2','7','F1',0)");
        db.execSQL("INSERT INTO detalle_welnolin_cosecha (id_detalle,welnolin,trabajador,n_welnolin,rut,campo,fundo,estado) VALUES ('2','10','4','3','33333333-3','7','F1',0)");
        // This campo-8 row shares crew number 3 with Maria's old crew, and it must keep estado 0
        // after the move.
        db.execSQL("INSERT INTO detalle_welnolin_cosecha (id_detalle,welnolin,trabajador,n_welnolin,rut,campo,fundo,estado) VALUES ('3','11','5','3','44444444-4','8','F1',0)");
        Intent open = new Intent(ApplicationProvider.getApplicationContext(), EditarWelnolinT.class)
                .putExtra("campo", "7").putExtra("user", "ana").putExtra("fundo", "F1").putExtra("n_welnolin", "5").putExtra("id_detalle", "20");
        EditarWelnolinT screen = Robolectric.buildActivity(EditarWelnolinT.class, open).setup().get();

        screen.findViewById(R.id.button).performClick();
        Intent asked = Shadows.shadowOf(screen).getNextStartedActivityForResult().intent;
        Shadows.shadowOf(screen).receiveResult(asked, Activity.RESULT_OK, new Intent().putExtra("valor2", "22222222-2"));
        // Maria belongs to crew 3: the screen asks before moving her.
        ((AlertDialog) ShadowDialog.getLatestDialog()).findViewById(R.id.btn_aceptarRutEnWelnolin).performClick();
        // The save runs only after the move dialog was accepted, and guardarWelnolin then btnAS2
        // commit it.
        screen.findViewById(R.id.guardarWelnolin).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).findViewById(R.id.btnAS2).performClick();
        ShadowLooper.idleMainLooper();

        // There are still three rows, so Maria keeps a single row, now with crew id "20". Her
        // former crewmate in crew 10 gets estado 2, while the campo-8 worker stays at 0. The mark
        // therefore follows the crew id, not the bare crew number.
        try (Cursor c = db.rawQuery("select rut,welnolin,estado from detalle_welnolin_cosecha order by rut", null)) {
            assertEquals(3, c.getCount());
            c.moveToNext();
            assertEquals("22222222-2", c.getString(0));
            assertEquals("20", c.getString(1));
            c.moveToNext();
            assertEquals("33333333-3", c.getString(0));
            assertEquals(2, c.getInt(2));
            c.moveToNext();
            assertEquals("44444444-4", c.getString(0));
            assertEquals(0, c.getInt(2));
        }
    }
}
