/*
 * Checks that the producers' agenda lists a cta_productores row with its name and address, and
 * that the row's history option opens HistorialAsesor. The opened history receives the producer's
 * codigo_predio and nombre_cuenta as campo and fundo, not the session's values.
 */
package cl.reset.guillermo.appsofia.vista.asesor;

import static org.junit.Assert.assertEquals;

import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import cl.reset.guillermo.appsofia.R;
import cl.reset.guillermo.appsofia.TestSession;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class AgendaVisitaTest {

    @Test
    public void producersAreListedAndTheirHistoryOpensForTheirProperty() {
        android.database.sqlite.SQLiteDatabase db = TestSession.signIn("asesor", "1234", "FUNDO A", "9", "Campo A", 3);
        db.execSQL("INSERT INTO cta_productores (id_productor,nombre_campo,direccion,codigo_predio,nombre_cuenta) VALUES (11,'El Roble','Camino Real 200',42,'CUENTA 7')");

        // As the advisor menu opens the producers' agenda.
        Intent intent = new Intent(ApplicationProvider.getApplicationContext(), AgendaVisita.class)
                .putExtra("user", "asesor").putExtra("campo", "9").putExtra("fundo", "FUNDO A");
        AgendaVisita agenda = Robolectric.buildActivity(AgendaVisita.class, intent).setup().get();
        RecyclerView list = agenda.findViewById(R.id.rvComments);
        // The activity is not made visible, so the list is measured and laid out by hand. Without
        // layout no view holder exists and the position lookup below returns null.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
        assertEquals(1, list.getAdapter().getItemCount());
        RecyclerView.ViewHolder row = list.findViewHolderForAdapterPosition(0);
        assertEquals("El Roble", ((TextView) row.itemView.findViewById(R.id.primaryText)).getText().toString());
        assertEquals("Camino Real 200", ((TextView) row.itemView.findViewById(R.id.cityInput)).getText().toString());

        // The row's button shows an options dialog, and ShadowDialog returns the most recent one.
        row.itemView.findViewById(R.id.secondButton).performClick();
        Dialog options = ShadowDialog.getLatestDialog();
        options.findViewById(R.id.historial).performClick();
        // The history click may post work, so the looper is idled before the started intent is
        // read.
        ShadowLooper.idleMainLooper();
        Intent history = Shadows.shadowOf(agenda).getNextStartedActivity();
        assertEquals(HistorialAsesor.class.getName(), history.getComponent().getClassName());
        // The extras switch to the producer's values: campo becomes codigo_predio 42 as a string,
        // fundo becomes nombre_cuenta, and opc is 1.
        assertEquals("42", history.getStringExtra("campo"));
        assertEquals("CUENTA 7", history.getStringExtra("fundo"));
        assertEquals(1, history.getIntExtra("opc", 0));
    }
}
