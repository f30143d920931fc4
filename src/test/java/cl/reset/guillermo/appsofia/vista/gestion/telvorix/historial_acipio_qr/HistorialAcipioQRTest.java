/*
 * Seeds two QR intakes with the same date, campo and user, then opens the QR intake history. The
 * list must fold them into one row whose total is the count of intakes, 2. Clicking that row must
 * start DetalleHistorialQR with the date as its fecha extra, the same extra DetalleHistorialQRTest
 * hands to that screen.
 */
package cl.reset.guillermo.appsofia.vista.gestion.telvorix.historial_acipio_qr;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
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
import cl.reset.guillermo.appsofia.vista.gestion.telvorix.detalle_historial_qr.DetalleHistorialQR;

/** QR intake history: one row per date with its count; a date opens its detail. */
@RunWith(RobolectricTestRunner.class)
public class HistorialAcipioQRTest {

    @Test
    public void showsTheCountPerDateAndOpensTheDetail() {
        SQLiteDatabase db = TestSession.signIn("ana", "pw", "F1", "7", "Campo Siete", 1);
        // The two rows differ only in codigo_qr, so any grouping by date must put them in the same
        // group.
        for (String code : new String[]{"A1", "A2"}) {
            db.execSQL("INSERT INTO telvorix (fecha,hora,welnolin,campo,user,actualizar,recepcion,total,codigo_qr,tipo) values (?,?,'0','7','ana','1','1','5',?,1)",
                    new Object[]{"2025-03-04", "10:00", code});
        }
        HistorialAcipioQR screen = Robolectric.buildActivity(HistorialAcipioQR.class,
                new Intent(ApplicationProvider.getApplicationContext(), HistorialAcipioQR.class)).setup().get();

        RecyclerView list = screen.getBinding().recyclerView;
        // The RecyclerView creates its row views only after measure and layout, so getChildAt(0)
        // needs both first.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 1000);
        assertEquals(1, list.getAdapter().getItemCount());
        android.view.View row = list.getChildAt(0);
        assertEquals("2", ((TextView) row.findViewById(R.id.total)).getText().toString());
        assertEquals("2025-03-04", ((TextView) row.findViewById(R.id.fecha)).getText().toString());

        row.findViewById(R.id.item).performClick();
        // Robolectric records a started activity instead of launching it, so this is the intent
        // produced by the row click.
        Intent next = Shadows.shadowOf(screen).getNextStartedActivity();
        assertEquals(DetalleHistorialQR.class.getName(), next.getComponent().getClassName());
        assertEquals("2025-03-04", next.getStringExtra("fecha"));
    }
}
