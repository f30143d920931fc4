/*
 * Tests ListaWelnolin opened with "opc" 1. Only crews of campo "7" appear, ordered so that "3"
 * precedes "12" even though string order would put "12" first. The action_add menu item starts
 * NuevaWelnolin with campo "7". The second test follows the edit chain: a tap on a crew starts
 * EditarWelnolin for a result, and tapping a crew there sets RESULT_OK. That result, fed back to
 * the list, makes it start EditarWelnolinT with the chosen crew's number, its id and the campo.
 */
package cl.reset.guillermo.appsofia.vista.gestion.trabajadores.lista_welnolin;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.view.View;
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
import cl.reset.guillermo.appsofia.vista.gestion.labore_y_cosecha.NuevaWelnolin;
import cl.reset.guillermo.appsofia.vista.gestion.trabajadores.editar_welnolin.EditarWelnolin;
import cl.reset.guillermo.appsofia.vista.gestion.trabajadores.editar_welnolin_trabajador.EditarWelnolinT;

/** Crew list, as the workers menu's "Welnolin" entry opens it: the farm's crews in number order, and its add item opens a new crew. */
@RunWith(RobolectricTestRunner.class)
public class ListaWelnolinTest {

    @Test
    public void listsTheCrewsAndOpensANewOne() {
        SQLiteDatabase db = TestSession.signIn("ana", "pw", "F1", "7", "Campo Siete", 1);
        // Three crews are inserted in one statement, and crew 5 of campo "8" is left out, giving 2
        // items.
        db.execSQL("INSERT INTO welnolin_de_cosecha (id_welnolin,numero_welnolin,jefe_welnolin,campo) VALUES (1,'12','Ana','7'),(2,'3','Luis','7'),(3,'5','Otro','8')");
        Intent open = new Intent(ApplicationProvider.getApplicationContext(), ListaWelnolin.class).putExtra("opc", 1).setFlags(4194304);
        ListaWelnolin screen = Robolectric.buildActivity(ListaWelnolin.class, open).setup().get();

        // Exact specs with a real size let the RecyclerView bind its rows, so
        // findViewHolderForAdapterPosition returns a holder.
        screen.binding.recyclerView.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        screen.binding.recyclerView.layout(0, 0, 480, 2000);
        assertEquals(2, screen.adapter.getItemCount());
        TextView first = screen.binding.recyclerView.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.welnolin);
        assertEquals("3", first.getText().toString());

        Shadows.shadowOf(screen).clickMenuItem(R.id.action_add);
        Intent next = Shadows.shadowOf(screen).getNextStartedActivity();
        assertEquals(NuevaWelnolin.class.getName(), next.getComponent().getClassName());
        // The campo extra carries the signed-in campo on to the new-crew screen.
        assertEquals("7", next.getStringExtra("campo"));
    }

    /**
     * Lays out the list at 480 by 2000 pixels with exact specs, so that view holders exist for
     * lookup by position.
     */
    private static void lay(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 2000);
    }

    /** A tap on a crew opens the crew editor; the crew picked there opens its workers' edit (EditarWelnolinT) with its number and id. */
    @Test
    public void aTappedCrewOpensTheEditorChain() {
        SQLiteDatabase db = TestSession.signIn("ana", "pw", "F1", "7", "Campo Siete", 1);
        db.execSQL("INSERT INTO welnolin_de_cosecha (id_welnolin,numero_welnolin,jefe_welnolin,campo) VALUES (1,'12','Ana','7'),(2,'3','Luis','7')");
        Intent open = new Intent(ApplicationProvider.getApplicationContext(), ListaWelnolin.class).putExtra("opc", 1).setFlags(4194304);
        ListaWelnolin screen = Robolectric.buildActivity(ListaWelnolin.class, open).setup().get();
        lay(screen.binding.recyclerView);
        // Position 0 is crew "3", the first after ordering.
        screen.binding.recyclerView.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.vista).performClick();
        Intent asked = Shadows.shadowOf(screen).getNextStartedActivityForResult().intent;
        assertEquals(EditarWelnolin.class.getName(), asked.getComponent().getClassName());

        // The editor is built from the very intent the list started, so it receives the list's
        // extras.
        EditarWelnolin editor = Robolectric.buildActivity(EditarWelnolin.class, asked).setup().get();
        lay(editor.binding.rvListar);
        assertEquals(2, editor.adapter.getItemCount());
        // Position 1 is crew "12" (id 1), ordered after "3" as in the list.
        TextView second = editor.binding.rvListar.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.welnolin);
        assertEquals("12", second.getText().toString());
        editor.binding.rvListar.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.item).performClick();
        assertEquals(Activity.RESULT_OK, Shadows.shadowOf(editor).getResultCode());

        // The editor's result is handed to the list with the original request intent, as the two
        // activities were built separately.
        Shadows.shadowOf(screen).receiveResult(asked, Activity.RESULT_OK, Shadows.shadowOf(editor).getResultIntent());
        Intent next = Shadows.shadowOf(screen).getNextStartedActivity();
        assertEquals(EditarWelnolinT.class.getName(), next.getComponent().getClassName());
        // Trace: crew 12 has id_welnolin 1, so "n_welnolin" is "12" and "id_detalle" is "1", while
        // campo stays "7".
        assertEquals("12", next.getStringExtra("n_welnolin"));
        assertEquals("1", next.getStringExtra("id_detalle"));
        assertEquals("7", next.getStringExtra("campo"));
    }
}
