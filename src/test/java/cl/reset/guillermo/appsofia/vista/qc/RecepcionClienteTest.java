/*
 * Robolectric tests of the quality module's client reception flow: Recepcion_informacion_cliente
 * stores a recepcion_cliente row and opens Recepcion_Muestra, where caliber counts, color counts
 * and photos are recorded for a sample identified by its fecha_hora. Each test signs in through
 * TestSession and builds the screens from intents; most seed calibre or colores rows for sample
 * type 1 first. Tests open the screens' count dialogs and check the rows in
 * recepcion_muestra_calibre, recepcion_muestra_color and recepcion_muestra_fotos, the total shown
 * on screen and toasts. Later screens are built from the intent the one before started, so the
 * reception's fecha_hora links its rows across tables.
 */
package cl.reset.guillermo.appsofia.vista.qc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.assertFalse;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.view.KeyEvent;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import app.sync.model.Calibre;

import cl.reset.guillermo.appsofia.R;
import cl.reset.guillermo.appsofia.TestSession;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class RecepcionClienteTest {

    /**
     * Types text into the EditText with the given id on the reception form; a view of another type
     * would fail the cast.
     */
    private static void fill(Recepcion_informacion_cliente s, int id, String text) {
        ((EditText) s.findViewById(id)).setText(text);
    }

    @Test
    public void receptionIsStoredAndItsSampleScreenAndHistoryShowIt() {
        SQLiteDatabase db = TestSession.signIn("calidad", "1234", "FUNDO QC", "7", "Campo QC", 2);
        Intent intent = new Intent(ApplicationProvider.getApplicationContext(), Recepcion_informacion_cliente.class).putExtra("opc", 1);
        Recepcion_informacion_cliente screen = Robolectric.buildActivity(Recepcion_informacion_cliente.class, intent).setup().get();

        // An empty form is refused by the screen's own check.
        screen.findViewById(R.id.siguiente_rm).performClick();
        // The cursor is only probed for a first row; finding none shows the empty form wrote
        // nothing.
        assertFalse(db.rawQuery("select * from recepcion_cliente", null).moveToFirst());

        fill(screen, R.id.codigo_proveedor, "P-44");
        fill(screen, R.id.nombre_proveedor, "Exportadora Norte");
        fill(screen, R.id.fecha, "2026-12-17");
        fill(screen, R.id.guia_semi, "G-123");
        fill(screen, R.id.bins, "12");
        fill(screen, R.id.predio, "El Roble");
        fill(screen, R.id.especie, "Cerezo");
        fill(screen, R.id.variedad, "Santina");
        // All eight fields are filled before the second click; guide G-123 and bins 12 are read
        // back later in the sample headers.
        screen.findViewById(R.id.siguiente_rm).performClick();

        Cursor c = db.rawQuery("select * from recepcion_cliente", null);
        assertTrue(c.moveToFirst());
        c.close();
        Intent next = Shadows.shadowOf(screen).getNextStartedActivity();
        assertEquals(Recepcion_Muestra.class.getName(), next.getComponent().getClassName());

        // The caliber is inserted after the reception is saved but before Recepcion_Muestra is
        // built, so the screen's calibers list holds this one entry from creation.
        db.execSQL("INSERT INTO calibre (id_calibre,tipo_muestra,calibre,orden) VALUES (11,1,'28mm',1)");
        Recepcion_Muestra sample = Robolectric.buildActivity(Recepcion_Muestra.class, next).setup().get();
        // The header shows the guide typed on the form.
        assertEquals("G-123", ((TextView) sample.findViewById(R.id.header_item_guide)).getText().toString());

        // A calibre count left empty is refused with the screen's message; a count is stored for the reception.
        sample.onDetailClick((Calibre) sample.calibers.get(0), 0);
        // onDetailClick on the first entry of calibers opens the count dialog used below.
        AlertDialog count = (AlertDialog) ShadowDialog.getLatestDialog();
        count.findViewById(R.id.primary_button).performClick();
        assertEquals(sample.getString(R.string.message_add_hint), ShadowToast.getTextOfLatestToast());
        // The empty count wrote no row, and the same dialog is used again for the second attempt.
        assertFalse(db.rawQuery("select * from recepcion_muestra_calibre", null).moveToFirst());
        ((EditText) count.findViewById(R.id.caliber_cantity_edittext)).setText("4");
        count.findViewById(R.id.primary_button).performClick();
        // Count rows are keyed by the sample's fecha_hora, taken from the intent that opened the
        // sample screen.
        c = db.rawQuery("select calibre,cantidad from recepcion_muestra_calibre where fecha_hora = ?", new String[]{next.getStringExtra("fecha_hora")});
        assertTrue(c.moveToFirst());
        assertEquals(11, c.getInt(0));
        assertEquals(4, c.getInt(1));
        c.close();
        // The total is shown as a decimal, so a count of 4 reads 4.0.
        assertEquals("4.0", ((TextView) sample.findViewById(R.id.total_quantity_view)).getText().toString());

        // Finished, it is reopened from the quality menu's history (ListaRecepcion, tipo 3) with its own guide and bins.
        sample.findViewById(R.id.button_finish).performClick();
        // Confirming the finish dialog ends the sample; the history screen built next lists the
        // reception from the database.
        ShadowDialog.getLatestDialog().findViewById(R.id.button_confirm).performClick();
        Intent history = new Intent(ApplicationProvider.getApplicationContext(), ListaRecepcion.class).putExtra("tipo", 3);
        ListaRecepcion list = Robolectric.buildActivity(ListaRecepcion.class, history).setup().get();
        // Clicking the first card starts Recepcion_Muestra again for that reception.
        list.recyclerView.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.card).performClick();
        Recepcion_Muestra reopened = Robolectric.buildActivity(Recepcion_Muestra.class, Shadows.shadowOf(list).getNextStartedActivity()).setup().get();
        assertEquals("G-123", ((TextView) reopened.findViewById(R.id.header_item_guide)).getText().toString());
        // Guide and bins matching the form show the reopened screen is filled from the stored
        // reception, since its intent comes from the list and not from the form.
        assertEquals("12", ((TextView) reopened.findViewById(R.id.header_item_bins)).getText().toString());
    }

    /** The screen of a new sample (opc 1) taken at 2026-12-17 08:00:00. */
    private static Intent newSample() {
        // The color and photo tests look their rows up by this same fecha_hora.
        return new Intent(ApplicationProvider.getApplicationContext(), Recepcion_Muestra.class)
                .putExtra("opc", 1).putExtra("fecha_hora", "2026-12-17 08:00:00");
    }

    @Test
    public void aCountForASampleWithoutCalibersIsStoredForItsColor() {
        SQLiteDatabase db = TestSession.signIn("calidad", "1234", "FUNDO QC", "7", "Campo QC", 2);
        // No calibre row is seeded, only color 3 for sample type 1, so the count made through the
        // add button is stored against the color.
        db.execSQL("INSERT INTO colores (id_color,tipo_muestra,color,orden) VALUES (3,1,'Rojo',1)");
        Recepcion_Muestra sample = Robolectric.buildActivity(Recepcion_Muestra.class, newSample()).setup().get();

        sample.findViewById(R.id.button_add).performClick();
        Dialog count = ShadowDialog.getLatestDialog();
        ((Spinner) count.findViewById(R.id.sample_color_spinner)).setSelection(1);
        // No quantity is typed before the click, and the row checked below has cantidad 1.
        count.findViewById(R.id.primary_button).performClick();

        Cursor c = db.rawQuery("select color,cantidad from recepcion_muestra_color where fecha_hora = '2026-12-17 08:00:00'", null);
        assertTrue(c.moveToFirst());
        assertEquals(3, c.getInt(0));
        assertEquals(1, c.getInt(1));
        c.close();
    }

    @Test
    public void aCaliberCountSavedAsZeroThenEditedKeepsOneRow() {
        SQLiteDatabase db = TestSession.signIn("calidad", "1234", "FUNDO QC", "7", "Campo QC", 2);
        db.execSQL("INSERT INTO calibre (id_calibre,tipo_muestra,calibre,orden) VALUES (11,1,'28mm',1)");
        Recepcion_Muestra sample = Robolectric.buildActivity(Recepcion_Muestra.class, newSample()).setup().get();

        // The same caliber is saved twice, first as 0 and then as 4, each through a fresh dialog;
        // inserting instead of updating would leave two rows.
        for (String n : new String[]{"0", "4"}) {
            sample.onDetailClick((Calibre) sample.calibers.get(0), 0);
            AlertDialog count = (AlertDialog) ShadowDialog.getLatestDialog();
            ((EditText) count.findViewById(R.id.caliber_cantity_edittext)).setText(n);
            count.findViewById(R.id.primary_button).performClick();
        }
        Cursor c = db.rawQuery("select cantidad from recepcion_muestra_calibre", null);
        // getCount covers the whole table, so it is 1 only if the zero count was replaced.
        assertEquals(1, c.getCount());
        c.close();
    }

    @Test
    public void aCountTypedWithACommaIsNotTakenByTheField() {
        // The returned database is used once, for the seed, so sign-in and insert are chained.
        TestSession.signIn("calidad", "1234", "FUNDO QC", "7", "Campo QC", 2).execSQL("INSERT INTO calibre (id_calibre,tipo_muestra,calibre,orden) VALUES (11,1,'28mm',1)");
        Recepcion_Muestra sample = Robolectric.buildActivity(Recepcion_Muestra.class, newSample()).setup().get();
        sample.onDetailClick((Calibre) sample.calibers.get(0), 0);
        AlertDialog count = (AlertDialog) ShadowDialog.getLatestDialog();
        EditText field = count.findViewById(R.id.caliber_cantity_edittext);
        // Keys are sent to the field one at a time as a keyboard would; the comma is not accepted,
        // so 3 and 5 join into 35.
        for (int key : new int[]{KeyEvent.KEYCODE_3, KeyEvent.KEYCODE_COMMA, KeyEvent.KEYCODE_5}) {
            field.onKeyDown(key, new KeyEvent(KeyEvent.ACTION_DOWN, key));
        }
        count.findViewById(R.id.primary_button).performClick();
        // A total of 35.0 rather than 3.5 shows the comma was dropped and both digits kept.
        assertEquals("35.0", ((TextView) sample.findViewById(R.id.total_quantity_view)).getText().toString());
    }

    @Test
    public void aPhotoTakenWhileTheScreenIsRecreatedIsSaved() {
        SQLiteDatabase db = TestSession.signIn("calidad", "1234", "FUNDO QC", "7", "Campo QC", 2);
        // Camera and storage permissions are granted to the application before the screen is
        // built.
        Shadows.shadowOf((Application) ApplicationProvider.getApplicationContext()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        ActivityController<Recepcion_Muestra> controller = Robolectric.buildActivity(Recepcion_Muestra.class, newSample()).setup();

        // The second photo slot is tapped and the camera opened; the screen is recreated before the photo comes back.
        RecyclerView slots = controller.get().findViewById(R.id.photo_list);
        // A 4000-pixel width lays out enough photo slots for position 1 to have a view holder.
        slots.measure(0, 0);
        slots.layout(0, 0, 4000, 800);
        slots.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.card).performClick();
        // Confirming starts the camera for a result; its intent is captured before the activity is
        // recreated.
        ShadowDialog.getLatestDialog().findViewById(R.id.button_confirm).performClick();
        Intent camera = Shadows.shadowOf(controller.get()).getNextStartedActivityForResult().intent;
        // recreate destroys and rebuilds the activity, so the result reaches the new instance,
        // which still has to know the chosen slot.
        Recepcion_Muestra sample = controller.recreate().get();
        Shadows.shadowOf(sample).receiveResult(camera, Activity.RESULT_OK, null);
        // Delivering the result opens a dialog whose primary button stores the photo.
        ShadowDialog.getLatestDialog().findViewById(R.id.primary_button).performClick();

        Cursor c = db.rawQuery("select n_foto from recepcion_muestra_fotos where fecha_hora = '2026-12-17 08:00:00'", null);
        assertTrue(c.moveToFirst());
        // n_foto 2 is the second slot, position 1 counted from one.
        assertEquals(2, c.getInt(0));
        c.close();
    }
}
