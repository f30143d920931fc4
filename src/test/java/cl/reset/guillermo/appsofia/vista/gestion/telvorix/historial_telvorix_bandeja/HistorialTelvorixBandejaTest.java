/*
 * Seeds one tray dispatch not yet received (recepcion '0') and one received (recepcion '1'). The
 * test opens the history through InicioTelvorix3's history menu item and builds the screen that
 * the resulting intent names. The list must hold only the dispatch not yet received, and its row's
 * text must contain that dispatch's folio and tray count.
 */
package cl.reset.guillermo.appsofia.vista.gestion.telvorix.historial_telvorix_bandeja;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.test.core.app.ApplicationProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

import cl.reset.guillermo.appsofia.R;
import cl.reset.guillermo.appsofia.TestSession;
import cl.reset.guillermo.appsofia.vista.gestion.telvorix.inicio_telvorix3.InicioTelvorix3;

/** Tray history, from the tray dispatch's history item: the dispatched (not yet received) trays are listed. */
@RunWith(RobolectricTestRunner.class)
public class HistorialTelvorixBandejaTest {

    /**
     * Walks the view tree depth first and appends each TextView's text followed by '|'. The
     * assertion can then search all of a row's text without depending on its layout ids.
     */
    private static void collect(View v, StringBuilder out) {
        if (v instanceof TextView) out.append(((TextView) v).getText()).append('|');
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) collect(((ViewGroup) v).getChildAt(i), out);
    }

    @Test
    public void listsTheDispatchedTrays() {
        SQLiteDatabase db = TestSession.signIn("ana", "pw", "F1", "7", "Campo Siete", 1);
        db.execSQL("INSERT INTO cuarteles (id_cuartel,nombre_cuartel,campo,cultivo,variedad) VALUES (31,'Cuartel Norte','7','2','5')");
        db.execSQL("INSERT INTO telvorix_bandeja (fecha_hora,fecha,hora,folio,cuartel,cantidad,recepcion,tipo_categoria) VALUES ('2026-12-17 08:00:00','2026-12-17','08:00:00','F-88',31,12,'0',4)");
        db.execSQL("INSERT INTO telvorix_bandeja (fecha_hora,fecha,hora,folio,cuartel,cantidad,recepcion,tipo_categoria) VALUES ('2026-12-17 09:00:00','2026-12-17','09:00:00','F-90',31,5,'1',4)");
        InicioTelvorix3 dispatch = Robolectric.buildActivity(InicioTelvorix3.class,
                new Intent(ApplicationProvider.getApplicationContext(), InicioTelvorix3.class)).setup().get();
        // Fires the historial_record options item as a tap would; the dispatch screen answers by
        // starting an activity.
        Shadows.shadowOf(dispatch).clickMenuItem(R.id.historial_record);
        Intent open = Shadows.shadowOf(dispatch).getNextStartedActivity();
        assertEquals(HistorialTelvorixBandeja.class.getName(), open.getComponent().getClassName());

        // The history screen is built from the exact intent the menu produced, so any extras the
        // dispatch screen added reach it.
        HistorialTelvorixBandeja screen = Robolectric.buildActivity(HistorialTelvorixBandeja.class, open).setup().get();
        // One item from the two seeded rows: the F-90 dispatch with recepcion '1' is left out.
        assertEquals(1, screen.adapter.getItemCount());
        // Exact measure specs give the RecyclerView a real 480 by 2000 size, so the first row is
        // laid out and bound before it is read.
        screen.binding.recyclerView.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        screen.binding.recyclerView.layout(0, 0, 480, 2000);
        StringBuilder shown = new StringBuilder();
        collect(screen.binding.recyclerView.findViewHolderForAdapterPosition(0).itemView, shown);
        // The joined text doubles as the failure message, so a failed run shows everything the row
        // displayed.
        assertTrue(shown.toString(), shown.toString().contains("F-88") && shown.toString().contains("12"));
    }
}
