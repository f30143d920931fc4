/*
 * Opens the deduction harvest screen on a job row and a worker row inserted after signing in,
 * fakes an NFC card read, types a quantity and a deduction, and clicks save. The stored
 * trabajadores_en_labor row is then read back with raw queries. The tests cover the net and gross
 * quantity, the category pricing after two saves of one card, and a deduction as large as the
 * quantity, which must leave no row and show an error toast. openJob is the shared start: it
 * builds the database state and the launch intent. A test that needs a changed job tears that
 * screen down and relaunches it with the same intent.
 */
package cl.reset.guillermo.appsofia.vista.gestion.labore_y_cosecha;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.nfc.NdefMessage;
import android.nfc.NdefRecord;
import android.nfc.NfcAdapter;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.test.core.app.ApplicationProvider;

import cl.reset.guillermo.appsofia.R;
import cl.reset.guillermo.appsofia.TestSession;

import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

/** A manual harvest with a deduction (NuevaCosecha's "unidad manual restar" mode): the worker's card, the quantity and what is deducted. */
@RunWith(RobolectricTestRunner.class)
public class CosechaManualRestaTest {
    /**
     * fecha_hora of the job row, also sent as fecha_inicio, so the launch intent, the inserted job
     * and the queries on saved rows all refer to one job.
     */
    private static final String JOB = "2026-12-17_081500";
    /**
     * Set by openJob, so each test must reach openJob, directly or through enter, before using it.
     */
    private SQLiteDatabase db;

    private ActivityController<CosechaManualResta> openJob() {
        // Gives every media source an empty MediaInfo, so any MediaPlayer the screen prepares has
        // media info under Robolectric's ShadowMediaPlayer.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo());
        db = TestSession.signIn("jefe", "1234", "FUNDO", "3", "Campo Norte", 1);
        // An active harvest job ('C', activo 1, por_hacer 'no') registered as 'manual_resta', with
        // a per-unit value of 350.
        db.execSQL("INSERT INTO trabajos_agriclas (fecha_hora,cuartel,labor,id_unidad,cosecha,user,campo,activo,por_hacer,con_welnolin,registro,valor_trato,tipo_trato,actualizar) VALUES (?,?,?,?,?,?,?,1,'no','no','manual_resta','350',1,'1')",
                new Object[]{JOB, "Cuartel 7", 5, 11, "C", "jefe", "3"});
        // The worker whose RUT, 11111111-1, opens each card text these tests send.
        db.execSQL("INSERT INTO trabajador (id_trabajador,rut,nombre,apellido_paterno,apellido_materno,campo,user) VALUES ('12','11111111-1','Ana','Rojas','Soto','3','jefe')");
        Intent intent = new Intent(ApplicationProvider.getApplicationContext(), CosechaManualResta.class)
                .putExtra("user", "jefe").putExtra("campo", "3").putExtra("fundo", "FUNDO")
                .putExtra("cuartel", "Cuartel 7").putExtra("labor", "Kilo").putExtra("fecha_inicio", JOB)
                .putExtra("trato", 1).putExtra("tipoModulo", 1).putExtra("cant_max", 0.0)
                .putExtra("usa_hora", 0).putExtra("usa_hilera", 0).putExtra("mostrarTotal", 1);
        // setup() runs create, start, resume and makes the screen visible before any card is sent.
        return Robolectric.buildActivity(CosechaManualResta.class, intent).setup();
    }

    /** What the NFC stack hands the screen when the worker's card is held to the phone: the tag and its text record. */
    private static Intent cardRead(String text) {
        return new Intent(NfcAdapter.ACTION_NDEF_DISCOVERED)
                .putExtra(NfcAdapter.EXTRA_TAG, new Bundle())
                .putExtra(NfcAdapter.EXTRA_NDEF_MESSAGES, new NdefMessage[]{new NdefMessage(NdefRecord.createTextRecord("es", text))});
    }

    private CosechaManualResta enter(String quantity, String deduction) {
        // The card text is the RUT and the name joined by ';'.
        CosechaManualResta screen = openJob().newIntent(cardRead("11111111-1;Ana Rojas")).get();
        ((EditText) screen.findViewById(R.id.et_rendimiento_registro)).setText(quantity);
        ((EditText) screen.findViewById(R.id.et_descuento)).setText(deduction);
        // The tests query right after this click, without idling the looper.
        screen.findViewById(R.id.accion_guardar).performClick();
        return screen;
    }

    @Test
    public void storesTheQuantityLessTheDeduction() {
        enter("12", "2");
        Cursor c = db.rawQuery("select rendimiento,rendimiento_real from trabajadores_en_labor where trabajador='11111111-1' and fecha_hora=?", new String[]{JOB});
        assertTrue(c.moveToFirst());
        // rendimiento holds 12 − 2 = 10, while rendimiento_real keeps the 12 typed before the
        // deduction.
        assertEquals(10.0, c.getDouble(0), 0.001);
        assertEquals(12.0, c.getDouble(1), 0.001);
        c.close();
    }

    @Test
    public void addsTheCategoryRateTimesTheQuantityOnTheWorkersSecondSave() {
        ActivityController<CosechaManualResta> controller = openJob();
        // The first screen is torn down so that only the relaunched one below remains.
        controller.pause().stop().destroy();
        // The job priced by category, the first extra category paid 400 a unit; the screen reads it on opening.
        db.execSQL("UPDATE trabajos_agriclas SET Varios_valores=3, valor_cat2='400'");
        // No wait before the same card may be read again.
        db.execSQL("UPDATE login SET tiempo=0");
        // Reusing the first controller's intent relaunches the screen with identical extras.
        controller = Robolectric.buildActivity(CosechaManualResta.class, controller.getIntent()).setup();
        CosechaManualResta screen = controller.get();
        ((Spinner) screen.findViewById(R.id.spn_tipo_trato)).setSelection(1);
        // Idling the main looper delivers the spinner selection at index 1 to its listener before
        // the first card is read.
        ShadowLooper.idleMainLooper();
        // Each pass reads the same card again with a deduction of 0, so the whole quantity counts.
        for (String quantity : new String[]{"10", "5"}) {
            controller.newIntent(cardRead("11111111-1;Ana Rojas"));
            ((EditText) screen.findViewById(R.id.et_rendimiento_registro)).setText(quantity);
            ((EditText) screen.findViewById(R.id.et_descuento)).setText("0");
            screen.findViewById(R.id.accion_guardar).performClick();
            // The reader takes the next card two seconds later.
            ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        }

        Cursor c = db.rawQuery("select cant2,valor_dia,precio2 from trabajadores_en_labor where trabajador='11111111-1' and fecha_hora=?", new String[]{JOB});
        assertTrue(c.moveToFirst());
        // 10 + 5 gives cant2 15, and 15 × 400 gives 6000 in valor_dia and again in precio2.
        assertEquals(15.0, c.getDouble(0), 0.001);
        assertEquals(6000.0, c.getDouble(1), 0.001);
        assertEquals(6000.0, c.getDouble(2), 0.001);
        c.close();
    }

    @Test
    public void refusesADeductionNotBelowTheQuantityWithItsMessage() {
        // A deduction equal to the quantity, 2 from 2, must be refused.
        CosechaManualResta screen = enter("2", "2");
        Cursor c = db.rawQuery("select count(*) from trabajadores_en_labor", null);
        c.moveToFirst();
        // No row at all in trabajadores_en_labor shows that the refused save wrote nothing.
        assertEquals(0, c.getInt(0));
        c.close();
        // The toast carries a view, so its text is read from that view's TextView with id text.
        TextView message = ShadowToast.getLatestToast().getView().findViewById(R.id.text);
        assertEquals(screen.getString(R.string.error_descuento), message.getText().toString());
    }
}
