/*
 * Robolectric tests drive the fruta comercial screens of the quality module: each test signs in
 * through TestSession, which returns the database, seeds rows with SQL, builds activities from the
 * intents their callers send, fills or clicks views, and then checks stored rows, the next started
 * intent or what is on screen. The first test chains three screens by passing each started intent
 * into the next buildActivity. This carries the record's generated fecha_hora from the new-record
 * form through the record screen to the sample screen, where it becomes the sample's
 * id_fruta_comercial.
 */
package cl.reset.guillermo.appsofia.vista.qc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.Spinner;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import cl.reset.guillermo.appsofia.R;
import cl.reset.guillermo.appsofia.TestSession;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class FrutaComercialTest {

    @Test
    public void newRecordThenSampleIsStoredAndListed() {
        // The returned database is the one the screens write to, so the queries below read back
        // what the form saved.
        SQLiteDatabase db = TestSession.signIn("calidad", "1234", "FUNDO QC", "7", "Campo QC", 2);
        // Seeds one sample type with id 3; the spinner choice below is expected to land on it, and
        // the stored tipo_muestra is compared with this id.
        db.execSQL("INSERT INTO tipo_muestra (id_tipo_muestra,nombre_muestra) VALUES (?,?)", new Object[]{3, "Ciruela"});

        // As the pending list's "new" button opens it.
        Intent intent = new Intent(ApplicationProvider.getApplicationContext(), NuevoFrutaComercial.class)
                .putExtra("id_fruto_comercial", "0").putExtra("opc", 1);
        // setup() takes the activity through create, start and resume, so its views exist before
        // they are filled.
        NuevoFrutaComercial form = Robolectric.buildActivity(NuevoFrutaComercial.class, intent).setup().get();
        ((EditText) form.findViewById(R.id.editTextRecepcionId)).setText("R-7");
        ((EditText) form.findViewById(R.id.etCodProductor)).setText("P-2");
        ((EditText) form.findViewById(R.id.etNombrePRoductor)).setText("Frutas del Maule");
        ((EditText) form.findViewById(R.id.etFecha)).setText("2026-12-17");
        ((EditText) form.findViewById(R.id.etEspecie)).setText("Ciruelo");
        ((EditText) form.findViewById(R.id.etVariedad)).setText("Angeleno");
        ((Spinner) form.findViewById(R.id.spinnerTipoMuestra)).setSelection(1);
        // Saving both writes the fruta_comercial row and starts the record screen; the checks
        // below read both results.
        form.findViewById(R.id.btnGuardar).performClick();

        // Column order matters here: index 2 is tipo_muestra and index 3 is fecha_hora.
        Cursor c = db.rawQuery("select nombre_productor,variedad,tipo_muestra,fecha_hora from fruta_comercial", null);
        assertTrue(c.moveToFirst());
        assertEquals("Frutas del Maule", c.getString(0));
        assertEquals(3, c.getInt(2));
        // The generated fecha_hora is kept because the later steps find this record's samples by
        // it.
        String key = c.getString(3);
        c.close();
        // getNextStartedActivity returns the intent the form started, and it is reused as is to
        // open the record screen.
        Intent record = Shadows.shadowOf(form).getNextStartedActivity();
        assertEquals(FrutaComercial.class.getName(), record.getComponent().getClassName());

        // The record screen's add button opens the sample screen for this record.
        FrutaComercial recordScreen = Robolectric.buildActivity(FrutaComercial.class, record).setup().get();
        recordScreen.findViewById(R.id.add).performClick();
        Intent sampleIntent = Shadows.shadowOf(recordScreen).getNextStartedActivity();
        // The sample screen must receive the stored fecha_hora under the id_fruto_comercial extra.
        assertEquals(key, sampleIntent.getStringExtra("id_fruto_comercial"));

        FrutaComercialMuestra sample = Robolectric.buildActivity(FrutaComercialMuestra.class, sampleIntent).setup().get();
        ((RadioButton) sample.findViewById(R.id.rb_si)).setChecked(true);
        // Guardar is called directly with a null view; the confirmation dialog's accept button
        // then commits the sample.
        sample.Guardar(null);
        ((AlertDialog) ShadowDialog.getLatestDialog()).findViewById(R.id.acept_btn).performClick();

        // With the si radio checked and no defects added, the stored sample is expected to have
        // tipo_proceso 1 and fruta_buena 100.
        c = db.rawQuery("select tipo_proceso,fruta_buena from fruta_comercial_muestra where id_fruta_comercial = ?", new String[]{key});
        assertTrue(c.moveToFirst());
        assertEquals(1, c.getInt(0));
        assertEquals(100, c.getInt(1));
        c.close();

        // Back on the record screen the sample is listed.
        ActivityController<FrutaComercial> again = Robolectric.buildActivity(FrutaComercial.class, record).setup();
        // A fresh activity is built from the same intent, so its list is loaded from the database
        // again rather than kept from the first instance.
        RecyclerView list = again.get().findViewById(R.id.qc_defects);
        assertEquals(1, list.getAdapter().getItemCount());
    }

    /** Scrolling a long list of samples down and back up shows the first sample's cells once. */
    @Test
    public void aSampleScrolledBackIntoViewShowsItsCellsOnce() {
        SQLiteDatabase db = TestSession.signIn("calidad", "1234", "FUNDO QC", "7", "Campo QC", 2);
        // Forty samples for record R1 make the list longer than the screen, so the first row can
        // scroll fully out of view.
        for (int i = 0; i < 40; i++) {
            db.execSQL("INSERT INTO fruta_comercial_muestra (id_fruta_comercial,tipo_proceso,hora,total_dano,fruta_buena,exp,fecha_hora) VALUES ('R1',1,'08:00',0,100,0,?)", new Object[]{"M" + i});
        }
        // The record screen looks up its samples by the fecha_hora extra, which here equals the
        // seeded id_fruta_comercial R1.
        Intent record = new Intent(ApplicationProvider.getApplicationContext(), FrutaComercial.class).putExtra("fecha_hora", "R1");
        FrutaComercial screen = Robolectric.buildActivity(FrutaComercial.class, record).setup().get();
        RecyclerView list = screen.findViewById(R.id.qc_defects);
        View root = screen.getWindow().getDecorView();
        // Each draw measures and lays out the whole window at a fixed 1080 by 1920 size, so
        // RecyclerView binds rows for the current scroll position.
        Runnable draw = () -> {
            root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
            root.layout(0, 0, 1080, 1920);
        };
        draw.run();

        // Scrolling to the last row and back makes row 0 bind a second time; cells added on each
        // bind would then show up twice.
        list.scrollToPosition(39);
        draw.run();
        list.scrollToPosition(0);
        draw.run();

        // tipo_proceso, hora, total, fruta buena and exp: five cells, the sample having no defects
        assertEquals(5, ((ViewGroup) list.findViewHolderForAdapterPosition(0).itemView).getChildCount());
    }

    @Test
    public void theBackKeyAsksBeforeLeavingTheSample() {
        TestSession.signIn("calidad", "1234", "FUNDO QC", "7", "Campo QC", 2);
        // As the record screen's add button opens it.
        Intent intent = new Intent(ApplicationProvider.getApplicationContext(), FrutaComercialMuestra.class)
                .putExtra("id_fruto_comercial", "R1").putExtra("tipo", 3).putExtra("opc", 1);
        FrutaComercialMuestra sample = Robolectric.buildActivity(FrutaComercialMuestra.class, intent).setup().get();

        // Both the down and the up event are sent, as one full key press, so the screen's back
        // handling runs whichever event it acts on.
        sample.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        sample.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));

        // The exit confirmation is up and the unsaved sample stays open until it is accepted.
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        // isFinishing staying false shows the back press was taken over by the dialog instead of
        // closing the activity.
        assertFalse(sample.isFinishing());
    }
}
