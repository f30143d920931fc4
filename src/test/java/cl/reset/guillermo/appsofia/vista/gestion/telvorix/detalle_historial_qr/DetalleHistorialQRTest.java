/*
 * Opens the QR intake detail for one date over two seeded telvorix rows that differ only in
 * codigo_qr. The test taps the delete control of whichever row the list lays out first and
 * confirms with the dialog's yes button. The table and the list's adapter must then both keep only
 * the other code.
 */
package cl.reset.guillermo.appsofia.vista.gestion.telvorix.detalle_historial_qr;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import cl.reset.guillermo.appsofia.R;
import cl.reset.guillermo.appsofia.TestSession;

/** A day's QR intakes: "Sí" on a row's delete removes that row, from the table and the list, and no other. */
@RunWith(RobolectricTestRunner.class)
public class DetalleHistorialQRTest {

    @Test
    public void deletingOneTrayRemovesOnlyThatRow() {
        SQLiteDatabase db = TestSession.signIn("ana", "pw", "F1", "7", "Campo Siete", 1);
        for (String code : new String[]{"QR-7001", "QR-7002"}) {
            db.execSQL("INSERT INTO telvorix (fecha,hora,welnolin,campo,user,actualizar,recepcion,total,codigo_qr,tipo) values (?,?,'0','7','ana','1','1','5',?,1)",
                    new Object[]{"2025-03-04", "10:00", code});
        }
        DetalleHistorialQR screen = Robolectric.buildActivity(DetalleHistorialQR.class,
                new Intent(ApplicationProvider.getApplicationContext(), DetalleHistorialQR.class).putExtra("fecha", "2025-03-04")).setup().get();
        // A RecyclerView creates child views only after measure and layout, so both run before
        // getChildAt(0).
        RecyclerView list = screen.binding.listView;
        list.measure(0, 0);
        list.layout(0, 0, 1000, 1000);
        android.view.View row = list.getChildAt(0);
        String tapped = ((TextView) row.findViewById(R.id.codigo)).getText().toString();
        // The test doesn't fix the list's order, so the expected survivor is derived from the code
        // actually shown in the first row.
        String other = tapped.equals("QR-7001") ? "QR-7002" : "QR-7001";

        // The control with id editar opens a confirmation dialog, and the removal happens only on
        // that dialog's yes button.
        row.findViewById(R.id.editar).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.yes).performClick();

        Cursor c = db.rawQuery("select codigo_qr from telvorix", null);
        assertEquals(1, c.getCount());
        c.moveToFirst();
        assertEquals(other, c.getString(0));
        c.close();
        // Measuring and laying out again makes the list rebuild its children from the adapter
        // after the deletion.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 1000);
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals(other, ((TextView) list.getChildAt(0).findViewById(R.id.codigo)).getText().toString());
    }
}
