/*
 * Robolectric tests of the crew-creation screen NuevaWelnolin, run against the SQLite database
 * that the test session sign-in returns. Each test seeds worker rows for campo 7 and launches the
 * screen with matching campo, user and fundo extras. It then types a crew number and uses pick to
 * answer each worker-list request with a chosen rut. Finally it clicks the form's last control to
 * save. The assertions read welnolin_de_cosecha and detalle_welnolin_cosecha directly, and the
 * second test also checks that existing crew rows change only within the screen's own campo.
 */
package cl.reset.guillermo.appsofia.vista.gestion.labore_y_cosecha;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.test.core.app.ApplicationProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import cl.reset.guillermo.appsofia.R;
import cl.reset.guillermo.appsofia.TestSession;
import cl.reset.guillermo.appsofia.vista.gestion.trabajadores.lista_trabajadores.ListaDeTrabajadores;

/** New crew: number, leader and workers picked from the worker list are stored as the crew and its members. */
@RunWith(RobolectricTestRunner.class)
public class NuevaWelnolinTest {

    /**
     * Clicks a pick button and answers the worker-list request it raises, as that list would. The
     * shadow's getNextStartedActivityForResult takes the oldest queued request, so each call must
     * follow its own click. The opc default of 0 makes a request without the extra fail the check
     * against 2. The reply carries valor1 "trabajador" and valor2 the rut, which is what the
     * screen reads back as the chosen worker.
     */
    private static void pick(NuevaWelnolin screen, int button, String rut) {
        screen.findViewById(button).performClick();
        ShadowActivity shadow = Shadows.shadowOf(screen);
        Intent asked = shadow.getNextStartedActivityForResult().intent;
        assertEquals(ListaDeTrabajadores.class.getName(), asked.getComponent().getClassName());
        assertEquals(2, asked.getIntExtra("opc", 0));
        // The result goes straight to the screen, so the leader or member is set before pick
        // returns and before the next step runs.
        shadow.receiveResult(asked, Activity.RESULT_OK, new Intent().putExtra("valor1", "trabajador").putExtra("valor2", rut));
    }

    @Test
    public void storesTheCrewWithItsLeaderAndWorkers() {
        // Campo "7" here matches the campo extra and the campo column of the seeded workers, so
        // the screen's queries for this campo find both of them.
        SQLiteDatabase db = TestSession.signIn("ana", "pw", "F1", "7", "Campo Siete", 1);
        // Both workers are active (estado 1) and belong to the same user; the first becomes the
        // leader and the second the only member.
        db.execSQL("INSERT INTO trabajador (id_trabajador,rut,nombre,apellido_paterno,apellido_materno,user,campo,estado) VALUES ('2','11111111-1','Pedro','Rojas','Soto','ana','7',1)");
        db.execSQL("INSERT INTO trabajador (id_trabajador,rut,nombre,apellido_paterno,apellido_materno,user,campo,estado) VALUES ('3','22222222-2','Maria','Diaz','Vera','ana','7',1)");
        Intent intent = new Intent(ApplicationProvider.getApplicationContext(), NuevaWelnolin.class)
                .putExtra("campo", "7").putExtra("user", "ana").putExtra("fundo", "F1");
        NuevaWelnolin screen = Robolectric.buildActivity(NuevaWelnolin.class, intent).setup().get();

        ((EditText) screen.findViewById(R.id.crewNumberInput)).setText("5");
        pick(screen, R.id.pickLeaderButton, "11111111-1");
        pick(screen, R.id.addWorkerButton, "22222222-2");
        // The save control is not looked up by id: it is taken as the last child of the layout
        // holding the crew-number input. Adding a view after it in that layout would change what
        // gets clicked.
        ViewGroup form = (ViewGroup) screen.findViewById(R.id.crewNumberInput).getParent();
        form.getChildAt(form.getChildCount() - 1).performClick();

        // isFinishing shows that the save went through and closed the screen rather than stopping
        // on a validation message.
        assertTrue(screen.isFinishing());
        Cursor crew = db.rawQuery("select jefe_welnolin,numero_welnolin,campo from welnolin_de_cosecha", null);
        assertTrue(crew.moveToFirst());
        assertEquals("11111111-1", crew.getString(0));
        // The crew number is stored as the typed text "5".
        assertEquals("5", crew.getString(1));
        assertEquals("7", crew.getString(2));
        crew.close();
        Cursor members = db.rawQuery("select rut,n_welnolin from detalle_welnolin_cosecha", null);
        // Exactly one detail row shows that the leader is stored only in jefe_welnolin and not
        // also as a member.
        assertEquals(1, members.getCount());
        members.moveToFirst();
        assertEquals("22222222-2", members.getString(0));
        // n_welnolin repeats the crew number, which links the member row to its crew.
        assertEquals("5", members.getString(1));
        members.close();
    }

    @Test
    public void aWorkerMovedFromAnotherCrewMarksOnlyThatCrewAndNotOneWithItsNumberInAnotherCampo() {
        SQLiteDatabase db = TestSession.signIn("ana", "pw", "F1", "7", "Campo Siete", 1);
        db.execSQL("INSERT INTO trabajador (id_trabajador,rut,nombre,apellido_paterno,apellido_materno,user,campo,estado) VALUES ('2','11111111-1','Pedro','Rojas','Soto','ana','7',1)");
        db.execSQL("INSERT INTO trabajador (id_trabajador,rut,nombre,apellido_paterno,apellido_materno,user,campo,estado) VALUES ('3','22222222-2','Maria','Diaz','Vera','ana','7',1)");
        // Crew 3 of this campo (id 10) holds Maria and one more worker; campo 8 has its own crew 3 (id 11).
        db.execSQL("INSERT INTO detalle_welnolin_cosecha (id_detalle,welnolin,trabajador,n_welnolin,rut,campo,fundo,estado) VALUES ('1','10','3','3','22222222-2','7','F1',0)");
        // A second member of the same crew id 10, so after the move crew 3 in campo 7 still holds
        // a worker whose row can be marked.
        db.execSQL("INSERT INTO detalle_welnolin_cosecha (id_detalle,welnolin,trabajador,n_welnolin,rut,campo,fundo,estado) VALUES ('2','10','4','3','33333333-3','7','F1',0)");
        // Same crew number 3 but a different crew id and campo 8; this row must stay as it is.
        db.execSQL("INSERT INTO detalle_welnolin_cosecha (id_detalle,welnolin,trabajador,n_welnolin,rut,campo,fundo,estado) VALUES ('3','11','5','3','44444444-4','8','F1',0)");
        Intent intent = new Intent(ApplicationProvider.getApplicationContext(), NuevaWelnolin.class)
                .putExtra("campo", "7").putExtra("user", "ana").putExtra("fundo", "F1");
        NuevaWelnolin screen = Robolectric.buildActivity(NuevaWelnolin.class, intent).setup().get();

        ((EditText) screen.findViewById(R.id.crewNumberInput)).setText("5");
        pick(screen, R.id.pickLeaderButton, "11111111-1");
        pick(screen, R.id.addWorkerButton, "22222222-2");
        // Maria belongs to crew 3: the screen asks before moving her.
        ShadowDialog.getLatestDialog().findViewById(R.id.okButton).performClick();
        ViewGroup form = (ViewGroup) screen.findViewById(R.id.crewNumberInput).getParent();
        form.getChildAt(form.getChildCount() - 1).performClick();

        assertTrue(screen.isFinishing());
        // Ordering by rut fixes the order of the three rows so that the assertions below can step
        // through them.
        Cursor rows = db.rawQuery("select rut,n_welnolin,estado from detalle_welnolin_cosecha order by rut", null);
        // Still three rows: the moved worker now has crew 5 and no extra row has been added for
        // her.
        assertEquals(3, rows.getCount());
        rows.moveToNext();
        assertEquals("22222222-2", rows.getString(0));
        assertEquals("5", rows.getString(1));
        rows.moveToNext();
        assertEquals("33333333-3", rows.getString(0));
        // estado 2 marks the crew member left behind in this campo's crew 3.
        assertEquals(2, rows.getInt(2));
        rows.moveToNext();
        assertEquals("44444444-4", rows.getString(0));
        // The campo 8 row keeps estado 0 although its n_welnolin is also 3, so the marking is not
        // made by crew number alone.
        assertEquals(0, rows.getInt(2));
        rows.close();
    }
}
