/*
 * Exercises ListaDeTrabajadores over the fixed set from workers(): two workers of campo "7", Pedro
 * with estado 1 and Maria with estado 0, plus one of campo "8". The "opc" extra changes what a tap
 * does. With 5, a tapped card opens the ActionBottomDialog fragment. With 2, tapping Maria shows a
 * toast and keeps the screen open. The last test opens the list from the intent
 * ControlTerrenoMuestra starts, touches Pedro's name through OnScreen.touch and feeds the result
 * back, so the capture screen fills in his rut and name.
 */
package cl.reset.guillermo.appsofia.vista.gestion.trabajadores.lista_trabajadores;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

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
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import app.adapter3.WorkerAdapter;
import cl.reset.guillermo.appsofia.OnScreen;
import cl.reset.guillermo.appsofia.R;
import cl.reset.guillermo.appsofia.TestSession;
import cl.reset.guillermo.appsofia.vista.qc.ControlTerrenoMuestra;

/** Worker list: the farm's workers, searched by name or rut; a blocked worker can't be picked. */
@RunWith(RobolectricTestRunner.class)
public class ListaDeTrabajadoresTest {

    private static SQLiteDatabase workers() {
        SQLiteDatabase db = TestSession.signIn("ana", "pw", "F1", "7", "Campo Siete", 1);
        db.execSQL("INSERT INTO trabajador (id_trabajador,rut,nombre,apellido_paterno,apellido_materno,user,campo,estado) VALUES ('2','11111111-1','Pedro','Rojas','Soto','ana','7',1)");
        db.execSQL("INSERT INTO trabajador (id_trabajador,rut,nombre,apellido_paterno,apellido_materno,user,campo,estado) VALUES ('3','22222222-2','Maria','Diaz','Vera','ana','7',0)");
        // Campo "8" differs from the signed-in campo "7", which is why the list holds 2 items and
        // not 3.
        db.execSQL("INSERT INTO trabajador (id_trabajador,rut,nombre,apellido_paterno,apellido_materno,user,campo,estado) VALUES ('4','33333333-3','Otro','Campo','Ocho','ana','8',1)");
        return db;
    }

    @Test
    public void listsTheFarmsWorkersAndSearchesThem() {
        workers();
        Intent intent = new Intent(ApplicationProvider.getApplicationContext(), ListaDeTrabajadores.class).putExtra("opc", 5);
        ListaDeTrabajadores screen = Robolectric.buildActivity(ListaDeTrabajadores.class, intent).setup().get();
        RecyclerView list = screen.getBinding().recyclerView;
        WorkerAdapter adapter = (WorkerAdapter) list.getAdapter();
        assertEquals(2, adapter.getItemCount());

        // "rojas soto" matches Pedro's surnames and not Maria's (Diaz Vera). Filter.filter
        // publishes its results through the main thread, hence the idle before counting.
        adapter.getFilter().filter("rojas soto");
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, adapter.getItemCount());

        // Layout creates the card views, and a height of 10000 leaves room for every row.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 10000);
        list.getChildAt(0).findViewById(cl.reset.guillermo.appsofia.R.id.cardView_3).performClick();
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        // The tag lookup is how the test sees that the tap opened the dialog fragment.
        assertNotNull(screen.getSupportFragmentManager().findFragmentByTag("ActionBottomDialog"));
    }

    @Test
    public void aBlockedWorkerIsNotHandedBack() {
        workers();
        Intent intent = new Intent(ApplicationProvider.getApplicationContext(), ListaDeTrabajadores.class).putExtra("opc", 2);
        ListaDeTrabajadores screen = Robolectric.buildActivity(ListaDeTrabajadores.class, intent).setup().get();
        RecyclerView list = screen.getBinding().recyclerView;
        list.measure(0, 0);
        list.layout(0, 0, 1000, 10000);
        // Sorted by id: Pedro (2, enabled) then Maria (3, blocked).
        list.findViewHolderForAdapterPosition(1).itemView.findViewById(cl.reset.guillermo.appsofia.R.id.cardView_3).performClick();
        TextView shown = ShadowToast.getLatestToast().getView().findViewById(cl.reset.guillermo.appsofia.R.id.text);
        assertEquals("Trabajador bloqueado. No se puede grabar pulsera.", shown.getText().toString());
        // Since the screen is not finishing, nothing was handed back to a caller.
        assertFalse(screen.isFinishing());
    }

    @Test
    @Config(qualifiers = "w411dp-h891dp-xxhdpi")
    public void aTouchedWorkerGoesBackToTheCaptureScreen() {
        workers();
        // A new field sample, as ControlTerreno opens it; its "search worker" button asks the list for a worker.
        Intent open = new Intent(ApplicationProvider.getApplicationContext(), ControlTerrenoMuestra.class)
                .putExtra("id_control_terreno", "2026-12-17 10:00:00").putExtra("tipo", 5).putExtra("opc", 1)
                .putExtra("campo", "7").putExtra("usuario", "ana").putExtra("fundo", "F1");
        ControlTerrenoMuestra capture = Robolectric.buildActivity(ControlTerrenoMuestra.class, open).setup().visible().get();
        // The click handler is called directly with a null View. It starts the list for a result,
        // which the next line reads back.
        capture.IngresarBuscarTrabajador(null);
        Intent asked = Shadows.shadowOf(capture).getNextStartedActivityForResult().intent;
        // The list is built from the exact intent the capture screen started, so it receives every
        // extra that screen set.
        ListaDeTrabajadores screen = Robolectric.buildActivity(ListaDeTrabajadores.class, asked).setup().visible().get();
        ShadowLooper.idleMainLooper();

        // A finger on Pedro's name.
        OnScreen.touch(screen.getBinding().recyclerView.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.textView7_4));
        // The touch must end the list with a result. The code and intent are then handed to the
        // capture screen by receiveResult, because separately built activities do not exchange
        // results on their own.
        assertTrue(screen.isFinishing());
        ShadowActivity list = Shadows.shadowOf(screen);
        Shadows.shadowOf(capture).receiveResult(asked, list.getResultCode(), list.getResultIntent());
        // Trace: the returned rut fills txtRut, and lblNombre shows nombre plus apellido_paterno,
        // "Pedro Rojas".
        assertEquals("11111111-1", ((TextView) capture.findViewById(R.id.txtRut)).getText().toString());
        assertEquals("Pedro Rojas", ((TextView) capture.findViewById(R.id.lblNombre)).getText().toString());
    }
}
