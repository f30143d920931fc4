/*
 * Tests the screen that works through an open phone application order, using one seeded cuartel,
 * crop, worker and checklist. settle lays out and idles a window so its RecyclerViews have rows.
 * The first test marks the only plot done in the plots dialog and confirms the close dialog. It
 * then checks that the order row is updated and that one work row is written to trabajos_agriclas.
 * The second test feeds a wristband read through an NFC intent whose rut matches no worker and
 * checks that it is refused with a toast and that no row is added.
 */
package cl.reset.guillermo.appsofia.vista.gestion.maquinaria;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.nfc.NdefMessage;
import android.nfc.NdefRecord;
import android.nfc.NfcAdapter;
import android.os.Bundle;
import android.os.Looper;
import android.os.Parcelable;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import cl.reset.guillermo.appsofia.R;
import cl.reset.guillermo.appsofia.TestSession;

/** An open application order (as ListaOrden opens it): its plot is marked done and the order is closed; the work row is stored and the order ends. */
@RunWith(RobolectricTestRunner.class)
public class OrdenAplicacionTest {

    /**
     * Measure, layout and idle run three times so that rows loaded by posted work are created and
     * bound before getChildAt is used.
     */
    private static void settle(View root) {
        for (int i = 0; i < 3; i++) {
            root.measure(0, 0);
            root.layout(0, 0, 1080, 4000);
            Shadows.shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void closesTheOrderAndStoresItsWork() {
        SQLiteDatabase db = TestSession.signIn("ana", "pw", "F1", "7", "Campo Siete", 1);
        // Cuartel 5 gives the plot listed in the plots dialog and the id checked in the work row.
        db.execSQL("INSERT INTO cuarteles (id_cuartel,nombre_cuartel,campo,p_valor,cultivo,variedad) VALUES (5,'Norte','7',2,4,'Roja')");
        db.execSQL("INSERT INTO cultivos (id_cultivo,cultivo) VALUES (4,'Cerezo')");
        db.execSQL("INSERT INTO trabajador (id_trabajador,rut,nombre,apellido_paterno,campo,estado) VALUES (1,'11111111-1','Pedro','Rojas','7',1)");
        // Order with one plot to do ("5," with cuartel_por_hacer 1); its responsible person and
        // doser are the seeded worker's rut.
        db.execSQL("INSERT INTO orden_aplicacion_app (fecha_hora,cuartel,cuartel_listo,cuartel_por_hacer,faena,labor,fecha,resposable,dosificador,fecha_inicio_aplica,hora_inicio_aplica,finalizado,opc,clasif,temperatura)"
                + " VALUES ('2026-12-17_08:00:00','5,',0,1,'3',3,'2026-12-17','11111111-1','11111111-1','2026-12-17','08:00',1,1,0,20)");
        db.execSQL("INSERT INTO orden_ckeck (fecha_hora,proteccion_guantes,lavado_triple) VALUES ('2026-12-17_08:00:00',1,1)");
        // The order's one assigned worker.
        db.execSQL("INSERT INTO orden_trabajadores (rut,fecha_hora) VALUES ('11111111-1','2026-12-17_08:00:00')");
        Intent intent = new Intent(ApplicationProvider.getApplicationContext(), OrdenAplicacion.class)
                .putExtra("fecha_hora", "2026-12-17_08:00:00").putExtra("campo", "7").putExtra("user", "ana")
                .putExtra("fundo", "F1").putExtra("opc", 1).putExtra("estado", 1);
        OrdenAplicacion screen = Robolectric.buildActivity(OrdenAplicacion.class, intent).setup().get();
        settle(screen.getWindow().getDecorView());
        // The pending-plot count is shown as stored.
        assertEquals("1", ((TextView) screen.findViewById(R.id.cuartel_por_hacer)).getText().toString());
        // The responsible rut resolves to the worker's first name and paternal surname.
        assertEquals("Pedro Rojas", ((TextView) screen.findViewById(R.id.resposable)).getText().toString());

        screen.findViewById(R.id.guardarCuartels).performClick();
        Dialog plots = ShadowDialog.getLatestDialog();
        // The dialog has its own window and needs its own layout pass before its list has
        // children.
        settle(plots.getWindow().getDecorView());
        RecyclerView list = plots.findViewById(R.id.lista);
        // Marks the first and only plot as done.
        list.getChildAt(0).findViewById(R.id.opc).performClick();
        plots.findViewById(R.id.guardar).performClick();

        // Saving the last plot opens the dialog that closes the order, titled with cerrar_orden.
        Dialog close = ShadowDialog.getLatestDialog();
        assertEquals(screen.getString(R.string.cerrar_orden), ((TextView) close.findViewById(R.id.titulo)).getText().toString());
        close.findViewById(R.id.guardar).performClick();

        assertTrue(screen.isFinishing());
        try (Cursor c = db.rawQuery("SELECT finalizado,cuartel_subido,fecha_termino_aplica FROM orden_aplicacion_app", null)) {
            c.moveToFirst();
            // Closing the order changes finalizado from 1 to 0.
            assertEquals(0, c.getInt(0));
            // The done plot's id is copied into cuartel_subido.
            assertEquals("5,", c.getString(1));
            // Closing writes an end date; only that it is not empty is checked.
            assertTrue(c.getString(2).length() > 0);
        }
        try (Cursor c = db.rawQuery("SELECT id_cuartel,registro,jefe_huerto FROM trabajos_agriclas", null)) {
            // Exactly one work row for the one plot.
            assertEquals(1, c.getCount());
            c.moveToFirst();
            assertEquals(5, c.getInt(0));
            assertEquals("Aplicacion", c.getString(1));
            // jefe_huerto is taken from the order's responsible rut.
            assertEquals("11111111-1", c.getString(2));
        }
    }

    /** A wristband whose rut is not in the worker table is refused: the order gets no row for it. */
    @Test
    public void refusesTheWristbandOfAnUnknownWorker() {
        SQLiteDatabase db = TestSession.signIn("ana", "pw", "F1", "7", "Campo Siete", 1);
        db.execSQL("INSERT INTO cuarteles (id_cuartel,nombre_cuartel,campo,p_valor,cultivo,variedad) VALUES (5,'Norte','7',2,4,'Roja')");
        db.execSQL("INSERT INTO cultivos (id_cultivo,cultivo) VALUES (4,'Cerezo')");
        // No worker row is inserted, so no wristband rut can match.
        db.execSQL("INSERT INTO orden_aplicacion_app (fecha_hora,cuartel,cuartel_listo,cuartel_por_hacer,faena,labor,fecha,finalizado,opc,clasif,temperatura)"
                + " VALUES ('2026-12-17_08:00:00','5,',0,1,'3',3,'2026-12-17',1,1,0,20)");
        db.execSQL("INSERT INTO orden_ckeck (fecha_hora) VALUES ('2026-12-17_08:00:00')");
        Intent intent = new Intent(ApplicationProvider.getApplicationContext(), OrdenAplicacion.class)
                .putExtra("fecha_hora", "2026-12-17_08:00:00").putExtra("campo", "7").putExtra("user", "ana")
                .putExtra("fundo", "F1").putExtra("opc", 1).putExtra("estado", 1);
        ActivityController<OrdenAplicacion> screen = Robolectric.buildActivity(OrdenAplicacion.class, intent).setup();
        // The wristband text holds a rut and a name separated by ';'; this rut is not in
        // trabajador.
        NdefMessage tag = new NdefMessage(NdefRecord.createTextRecord("es", "22222222-2;Luis"));
        // newIntent delivers the read as an NFC intent, carrying the tag extra and the NDEF
        // messages, to the screen that is already open.
        screen.newIntent(new Intent().putExtra(NfcAdapter.EXTRA_TAG, new Bundle()).putExtra(NfcAdapter.EXTRA_NDEF_MESSAGES, new Parcelable[] {tag}));
        // Runs the work posted by the read before the toast and the table are checked.
        settle(screen.get().getWindow().getDecorView());

        // The refusal toast's text, trailing space included.
        assertEquals("Error Leer Pulsera ", ShadowToast.getTextOfLatestToast());
        try (Cursor c = db.rawQuery("SELECT rut FROM orden_trabajadores", null)) {
            assertEquals(0, c.getCount());
        }
    }
}
