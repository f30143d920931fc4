/*
 * Covers the weighing history and its per-day detail. The first test seeds two trays on one day
 * and checks the day row's sums, 3+5=8 trays and 10+4 shown as 14.0. It also checks that clicking
 * the day starts the detail screen with that date. The second test opens the detail for a day
 * holding an uploaded tray and a not-uploaded tray with the same fecha and hora. It edits the
 * not-uploaded tray and checks the uploaded tray's cantidad is still 5.
 */
package cl.reset.guillermo.appsofia.vista.gestion.telvorix.historial_telvorix_badejas_peso;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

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
        // The intent carries only opc=1 and no component; buildActivity supplies the activity
        // class itself.
        HistorialTelvorixBadejasPeso screen = Robolectric.buildActivity(HistorialTelvorixBadejasPeso.class,
                new Intent().putExtra("opc", 1)).setup().get();

        RecyclerView list = screen.getBinding().listView;
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
        assertEquals(1, list.getAdapter().getItemCount());
        // Once layout has run, this returns the holder bound to the first adapter position, so its
        // views already show the day's data.
        RecyclerView.ViewHolder row = list.findViewHolderForAdapterPosition(0);
        assertEquals("8", ((TextView) row.itemView.findViewById(R.id.totalBadejas)).getText().toString());
        // The weight total is shown as a decimal, 14.0, while the tray total is shown as an
        // integer, 8.
        assertEquals("14.0", ((TextView) row.itemView.findViewById(R.id.totalPeso)).getText().toString());
        row.itemView.findViewById(R.id.item).performClick();

        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals(HistorialTelvorixBadejasPesoDetalle.class.getName(), next.getComponent().getClassName());
        assertEquals("2026-12-01", next.getStringExtra("fecha"));
    }

    @Test
    public void editingATrayLeavesAnUploadedTrayOfTheSameMinuteAlone() {
        SQLiteDatabase db = TestSession.signIn("ana", "pw", "F1", "7", "Campo Siete", 1);
        // Both trays share fecha, hora and cuartel. Only subido and the amounts differ, and the
        // check below relies on that difference.
        db.execSQL("INSERT INTO telvorix_bandeja (fecha,hora,cuartel,cantidad,peso,subido) VALUES ('2026-12-01','08:00','31',5,4,1)");
        db.execSQL("INSERT INTO telvorix_bandeja (fecha,hora,cuartel,cantidad,peso,subido) VALUES ('2026-12-01','08:00','31',3,10,0)");
        HistorialTelvorixBadejasPesoDetalle screen = Robolectric.buildActivity(HistorialTelvorixBadejasPesoDetalle.class,
                new Intent().putExtra("fecha", "2026-12-01")).setup().get();

        RecyclerView list = screen.getBinding().listView;
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
        // A row whose estado view isn't visible is taken to be the not-uploaded tray, and only
        // such rows are clicked to open the edit dialog.
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            View row = list.findViewHolderForAdapterPosition(i).itemView;
            if (row.findViewById(R.id.estado).getVisibility() != View.VISIBLE) row.findViewById(R.id.item).performClick();
        }
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((TextView) dialog.findViewById(R.id.cantidad_in)).setText("6");
        dialog.findViewById(R.id.btn_save).performClick();

        // The uploaded tray must still hold its original 5 after the other tray's cantidad was
        // saved as 6.
        Cursor c = db.rawQuery("select cantidad from telvorix_bandeja where subido = 1", null);
        c.moveToFirst();
        assertEquals(5, c.getInt(0));
        c.close();
    }
}
