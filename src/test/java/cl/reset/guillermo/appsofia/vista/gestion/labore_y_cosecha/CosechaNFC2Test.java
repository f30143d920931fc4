/*
 * Exercises the NFC harvest screen on a job and a worker inserted after signing in: a simulated
 * card read fills the worker field, a typed quantity is saved, and the trabajadores_en_labor row
 * is checked. Further tests change the job row and relaunch with the same intent. They cover
 * category pricing over two saves, and a job with no rate, where a toast asks for the rate and the
 * typed quantity stays in the field. A last test sends a card whose text has no second item, which
 * shows an error and leaves the worker empty.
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

/** A harvest captured by NFC card (NuevaCosecha's NFC mode): the worker's card is read, then the quantity saved. */
@RunWith(RobolectricTestRunner.class)
public class CosechaNFC2Test {
    /**
     * fecha_hora of the job row, sent again as fecha_inicio, so the screen and the queries refer
     * to the same job.
     */
    private static final String JOB = "2026-12-17_081500";
    /**
     * Assigned in openJob; the tests read it only after openJob has run.
     */
    private SQLiteDatabase db;

    private ActivityController<CosechaNFC2> openJob() {
        // Every media source gets an empty MediaInfo, so media the screen prepares works under
        // Robolectric.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo());
        db = TestSession.signIn("jefe", "1234", "FUNDO", "3", "Campo Norte", 1);
        // An active harvest job registered as 'nfc', priced at 350 a unit with tipo_trato 1.
        db.execSQL("INSERT INTO trabajos_agriclas (fecha_hora,cuartel,labor,id_unidad,cosecha,user,campo,activo,por_hacer,con_welnolin,registro,valor_trato,tipo_trato,actualizar) VALUES (?,?,?,?,?,?,?,1,'no','no','nfc','350',1,'1')",
                new Object[]{JOB, "Cuartel 7", 5, 11, "C", "jefe", "3"});
        // The worker matched by the RUT that starts each card text below.
        db.execSQL("INSERT INTO trabajador (id_trabajador,rut,nombre,apellido_paterno,apellido_materno,campo,user) VALUES ('12','11111111-1','Ana','Rojas','Soto','3','jefe')");
        Intent intent = new Intent(ApplicationProvider.getApplicationContext(), CosechaNFC2.class)
                .putExtra("user", "jefe").putExtra("campo", "3").putExtra("fundo", "FUNDO")
                .putExtra("cuartel", "Cuartel 7").putExtra("labor", "Kilo").putExtra("fecha_inicio", JOB)
                .putExtra("trato", 1).putExtra("tipoModulo", 1).putExtra("cant_max", 0.0)
                .putExtra("usa_hora", 0).putExtra("usa_hilera", 0).putExtra("mostrarTotal", 1);
        // The returned controller lets a test feed card intents to the screen, or tear it down and
        // relaunch it.
        return Robolectric.buildActivity(CosechaNFC2.class, intent).setup();
    }

    /** What the NFC stack hands the screen when the worker's card is held to the phone: the tag and its text record. */
    private static Intent cardRead(String text) {
        return new Intent(NfcAdapter.ACTION_NDEF_DISCOVERED)
                .putExtra(NfcAdapter.EXTRA_TAG, new Bundle())
                .putExtra(NfcAdapter.EXTRA_NDEF_MESSAGES, new NdefMessage[]{new NdefMessage(NdefRecord.createTextRecord("es", text))});
    }

    @Test
    public void storesTheYieldOfTheWorkerWhoseCardWasRead() {
        ActivityController<CosechaNFC2> controller = openJob();
        // newIntent delivers the card to the running screen, as a tag read arrives while the
        // screen is in front.
        controller.newIntent(cardRead("11111111-1;Ana Rojas"));
        CosechaNFC2 screen = controller.get();
        // The worker field shows just the RUT, the part of the card text before ';'.
        assertEquals("11111111-1", ((TextView) screen.findViewById(R.id.trabajador)).getText().toString());
        ((EditText) screen.findViewById(R.id.cantidad)).setText("18");
        screen.findViewById(R.id.accion_guardar).performClick();

        Cursor c = db.rawQuery("select rendimiento from trabajadores_en_labor where trabajador='11111111-1' and fecha_hora=?", new String[]{JOB});
        assertTrue(c.moveToFirst());
        // The saved rendimiento is the 18 typed, unchanged.
        assertEquals(18.0, c.getDouble(0), 0.001);
        c.close();
    }

    @Test
    public void paysTheCategoryRateOnTheWholeQuantityOnTheWorkersSecondSave() {
        ActivityController<CosechaNFC2> controller = openJob();
        // Torn down first so that only the relaunched screen below remains.
        controller.pause().stop().destroy();
        // The job priced by category, Categoría 1 paid 400 a unit; the screen reads it on opening.
        db.execSQL("UPDATE trabajos_agriclas SET Varios_valores=3, valor_cat2='400'");
        // No wait before the same card may be read again.
        db.execSQL("UPDATE login SET tiempo=0");
        controller = Robolectric.buildActivity(CosechaNFC2.class, controller.getIntent()).setup();
        CosechaNFC2 screen = controller.get();
        ((Spinner) screen.findViewById(R.id.spinnerCategorias)).setSelection(1);
        // Idling runs the spinner's selection callback for index 1 before the first card arrives.
        ShadowLooper.idleMainLooper();
        // The same card on each pass, saving 10 and then 5.
        for (String quantity : new String[]{"10", "5"}) {
            controller.newIntent(cardRead("11111111-1;Ana Rojas"));
            ((EditText) screen.findViewById(R.id.cantidad)).setText(quantity);
            screen.findViewById(R.id.accion_guardar).performClick();
            // The reader takes the next card two seconds later.
            ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        }

        Cursor c = db.rawQuery("select cant2,valor_dia from trabajadores_en_labor where trabajador='11111111-1' and fecha_hora=?", new String[]{JOB});
        assertTrue(c.moveToFirst());
        // Whole quantity at the category rate: cant2 is 10 + 5 = 15, and valor_dia is 15 × 400 =
        // 6000, with nothing added at the job's 350.
        assertEquals(15.0, c.getDouble(0), 0.001);
        assertEquals(6000.0, c.getDouble(1), 0.001);
        c.close();
    }

    @Test
    public void keepsTheEntryWhenTheJobHasNoRate() {
        ActivityController<CosechaNFC2> controller = openJob();
        controller.pause().stop().destroy();
        // The job now has no per-unit value at all; the relaunch below opens the screen on this
        // row.
        db.execSQL("UPDATE trabajos_agriclas SET valor_trato=NULL");
        controller = Robolectric.buildActivity(CosechaNFC2.class, controller.getIntent()).setup();
        // newIntent returns the controller, so get() yields the screen that has just taken the
        // card.
        CosechaNFC2 screen = controller.newIntent(cardRead("11111111-1;Ana Rojas")).get();
        ((EditText) screen.findViewById(R.id.cantidad)).setText("18");
        screen.findViewById(R.id.accion_guardar).performClick();

        // The quantity field still holds 18, so the save did not clear the form.
        assertEquals("18", ((EditText) screen.findViewById(R.id.cantidad)).getText().toString());
        // The toast's own text view must carry the prompt to enter the rate.
        assertEquals(screen.getString(R.string.ingrese_valor_trato), ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.text)).getText().toString());
    }

    @Test
    public void refusesACardWithNoWorkerItem() {
        // A card text with no ';' has no name part after the RUT.
        CosechaNFC2 screen = openJob().newIntent(cardRead("11111111-1")).get();
        // The toast text must be exactly message_3 followed by " (2)".
        assertEquals(screen.getString(R.string.message_3) + " (2)", ShadowToast.getTextOfLatestToast());
        // The worker field stays empty, so no worker was taken from this card.
        assertEquals("", ((TextView) screen.findViewById(R.id.trabajador)).getText().toString());
    }
}
