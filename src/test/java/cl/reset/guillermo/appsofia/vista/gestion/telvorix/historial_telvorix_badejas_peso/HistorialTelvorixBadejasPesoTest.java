package cl.reset.guillermo.appsofia.vista.gestion.telvorix.historial_telvorix_badejas_peso;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import cl.reset.guillermo.appsofia.R;
import cl.reset.guillermo.appsofia.TestSession;
import cl.reset.guillermo.appsofia.vista.gestion.telvorix.historial_telvorix_badejas_peso_detalle.HistorialTelvorixBadejasPesoDetalle;

/** Weighing history (TerminoTelvorix5's history entry): one row per day with its totals; a day opens its trays. */
@RunWith(RobolectricTestRunner.class)
public class HistorialTelvorixBadejasPesoTest {

    @Test
    public void showsTheDayTotalsAndOpensTheDay() {
        SQLiteDatabase db = TestSession.signIn("ana", "pw", "F1", "7", "Campo Siete", 1);
        db.execSQL("INSERT INTO telvorix_bandeja (fecha,hora,cuartel,cantidad,peso) VALUES ('2026-12-01','08:00','31',3,10)");
        db.execSQL("INSERT INTO telvorix_bandeja (fecha,hora,cuartel,cantidad,peso) VALUES ('2026-12-01','09:00','31',5,4)");
        HistorialTelvorixBadejasPeso screen = Robolectric.buildActivity(HistorialTelvorixBadejasPeso.class,
                new Intent().putExtra("opc", 1)).setup().get();

        RecyclerView list = screen.getBinding().listView;
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
        assertEquals(1, list.getAdapter().getItemCount());
        RecyclerView.ViewHolder row = list.findViewHolderForAdapterPosition(0);
        assertEquals("8", ((TextView) row.itemView.findViewById(R.id.totalBadejas)).getText().toString());
        assertEquals("14.0", ((TextView) row.itemView.findViewById(R.id.totalPeso)).getText().toString());
        row.itemView.findViewById(R.id.item).performClick();

        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals(HistorialTelvorixBadejasPesoDetalle.class.getName(), next.getComponent().getClassName());
        assertEquals("2026-12-01", next.getStringExtra("fecha"));
    }
}
