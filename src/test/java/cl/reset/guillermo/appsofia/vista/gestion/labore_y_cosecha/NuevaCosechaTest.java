/*
 * Drives NuevaCosecha, the screen where a harvest job is set up and started, under Robolectric.
 * The open helper seeds a cuartel and a priced harvest labour, builds the screen and picks both.
 * Each test then chooses a capture mode, taps the start action, and reads the new row in
 * trabajos_agriclas and the screen started next. The tests cover four cases: the manual mode
 * opening ManualLabores; a labour maximum locking the maximum fields and being stored; the start
 * button reached by scrolling on a phone; and the scale-with-wait mode starting exactly one job
 * and one BalanzaEsperaNFC screen.
 */
package cl.reset.guillermo.appsofia.vista.gestion.labore_y_cosecha;

import static cl.reset.guillermo.appsofia.OnScreen.assertWhollyShown;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.Spinner;

import androidx.test.core.app.ApplicationProvider;

import cl.reset.guillermo.appsofia.R;
import cl.reset.guillermo.appsofia.TestSession;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
public class NuevaCosechaTest {

    /** Puts cuartel 7 and the harvest labour 5 (350 a Kilo, with the given maximum; 0 is none, the column's default) in farm 3, opens the screen as the harvest item menu does (tipo "U" its first item, "P" its second, the scale modes) and picks both. */
    private static NuevaCosecha open(SQLiteDatabase db, int maximum, String tipo) {
        db.execSQL("INSERT INTO cuarteles (id_cuartel,nombre_cuartel,campo,cultivo,variedad,clasificacion) VALUES (7,'Cuartel 7','3','1','2',0)");
        db.execSQL("INSERT INTO labores (labor_agricola,id_labor,cosecha,campo) VALUES ('Cosecha cereza',5,'C','3')");
        db.execSQL("INSERT INTO labores_del_campo (id_interno,labores,valor_trato,unidad_trato,estado,campo,valor_maximo) VALUES (11,5,'350','Kilo',1,'3',?)", new Object[]{maximum});
        Intent intent = new Intent(ApplicationProvider.getApplicationContext(), NuevaCosecha.class)
                .putExtra("user", "jefe").putExtra("campo", "3").putExtra("fundo", "FUNDO").putExtra("tipo", tipo);
        NuevaCosecha screen = Robolectric.buildActivity(NuevaCosecha.class, intent).setup().get();
        ((Spinner) screen.findViewById(R.id.spinnerCuartel)).setSelection(1);
        ((Spinner) screen.findViewById(R.id.spinnerLabor)).setSelection(1);
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        return screen;
    }

    @Test
    public void startsAManualHarvestAndOpensItsCaptureScreen() {
        SQLiteDatabase db = TestSession.signIn("jefe", "1234", "FUNDO", "3", "Campo Norte", 1);
        NuevaCosecha screen = open(db, 0, "U");
        // The user picks NFC, then the record type "Cuartel", which is captured by hand.
        RadioButton nfc = screen.findViewById(R.id.rbNfc);
        nfc.setChecked(true);
        RadioGroup types = screen.findViewById(R.id.radioGroup);
        // The record type buttons are found by their label, matched against the cuartel string,
        // rather than by id.
        for (int i = 0; i < types.getChildCount(); i++)
            if (screen.getString(R.string.cuartel).contentEquals(((RadioButton) types.getChildAt(i)).getText())) types.getChildAt(i).performClick();
        RadioButton manual = screen.findViewById(R.id.rbManual);
        // Choosing Cuartel switches the mode to manual and clears NFC.
        assertTrue(manual.isChecked());
        assertFalse(nfc.isChecked());
        assertEquals(screen.getString(R.string.PUM), manual.getText().toString());
        ((EditText) screen.findViewById(R.id.etCantidad)).setText("1");
        screen.findViewById(R.id.accion_lanzarventanacosecha).performClick();

        // A single job row is created: harvest type C, by hand, active, with Varios_valores 1.
        Cursor c = db.rawQuery("select cosecha,registro,activo,campo,fecha_hora,Varios_valores from trabajos_agriclas", null);
        assertTrue(c.moveToFirst());
        assertEquals("C", c.getString(0));
        assertEquals("manual", c.getString(1));
        assertEquals(1, c.getInt(2));
        assertEquals(1, c.getInt(5));
        Intent next = Shadows.shadowOf(screen).getNextStartedActivity();
        while (next != null && next.getComponent() == null) next = Shadows.shadowOf(screen).getNextStartedActivity();
        assertEquals(ManualLabores.class.getName(), next.getComponent().getClassName());
        // ManualLabores receives the stored fecha_hora as its fecha_inicio, which ties its rows to
        // this job.
        assertEquals(c.getString(4), next.getStringExtra("fecha_inicio"));
        c.close();
    }

    @Test
    public void aLabourWithAMaximumLocksTheMaximumAndStartsWithIt() {
        SQLiteDatabase db = TestSession.signIn("jefe", "1234", "FUNDO", "3", "Campo Norte", 1);
        NuevaCosecha screen = open(db, 25, "U");
        // The screen lays out again with the maximum set: the kind the scale screens enforce.
        View window = screen.getWindow().getDecorView();
        // Measures the whole window at 1080 × 2340 pixels and lays it out, so the fields are read
        // after a full layout pass.
        window.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2340, View.MeasureSpec.EXACTLY));
        window.layout(0, 0, 1080, 2340);
        Spinner tope = screen.findViewById(R.id.spinnerTopeMaximo);
        // Position 2 of the tope spinner is the one a set maximum selects; it is stored below as
        // opc_tope_maximo 2.
        assertEquals(2, tope.getSelectedItemPosition());
        assertFalse(tope.isEnabled());
        EditText maximo = screen.findViewById(R.id.etCantidadMaxima);
        assertEquals("25", maximo.getText().toString());
        // Both fields are disabled, so the labour's maximum cannot be edited here.
        assertFalse(maximo.isEnabled());

        ((RadioButton) screen.findViewById(R.id.rbManual)).setChecked(true);
        // Starting in manual mode still carries the locked maximum into the job.
        screen.findViewById(R.id.accion_lanzarventanacosecha).performClick();
        Cursor c = db.rawQuery("select cant_max,opc_tope_maximo from trabajos_agriclas", null);
        assertTrue(c.moveToFirst());
        // cant_max holds 25 and opc_tope_maximo holds 2, matching what the screen showed.
        assertEquals(25.0, c.getDouble(0), 0.001);
        assertEquals(2, c.getInt(1));
        c.close();
    }

    @Test
    @Config(qualifiers = "w411dp-h891dp-xxhdpi")
    public void onAPhoneTheUserScrollsToComenzarAndStartsTheJob() {
        SQLiteDatabase db = TestSession.signIn("jefe", "1234", "FUNDO", "3", "Campo Norte", 1);
        NuevaCosecha screen = open(db, 0, "U");
        // performClick, unlike setChecked, goes through the button's click listener as a tap
        // would.
        screen.findViewById(R.id.rbManual).performClick();
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        // The user swipes to the end of the form: Comenzar then lies wholly inside the window.
        ScrollView form = (ScrollView) ((ViewGroup) screen.findViewById(android.R.id.content)).getChildAt(0);
        // ScrollView clamps the offset, so scrolling by the child's full height lands at the very
        // end of the form.
        form.scrollTo(0, form.getChildAt(0).getHeight());
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        View comenzar = screen.findViewById(R.id.accion_lanzarventanacosecha);
        // Checked by the shared OnScreen helper after the scroll has been processed.
        assertWhollyShown("Comenzar", comenzar);
        comenzar.performClick();

        Cursor c = db.rawQuery("select registro from trabajos_agriclas where activo=1", null);
        assertTrue(c.moveToFirst());
        assertEquals("manual", c.getString(0));
        c.close();
        Intent next = Shadows.shadowOf(screen).getNextStartedActivity();
        while (next != null && next.getComponent() == null) next = Shadows.shadowOf(screen).getNextStartedActivity();
        assertEquals(ManualLabores.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void aScaleWithWaitStartsOneJobAndOpensOneScreen() {
        SQLiteDatabase db = TestSession.signIn("jefe", "1234", "FUNDO", "3", "Campo Norte", 1);
        // Grants the Bluetooth connect and scan permissions before the scale mode is chosen.
        Shadows.shadowOf((Application) ApplicationProvider.getApplicationContext()).grantPermissions(Manifest.permission.BLUETOOTH_CONNECT, Manifest.permission.BLUETOOTH_SCAN);
        NuevaCosecha screen = open(db, 0, "P");
        screen.findViewById(R.id.rbBalanzaEspera).performClick();
        ((EditText) screen.findViewById(R.id.etCantidad)).setText("1");
        screen.findViewById(R.id.accion_lanzarventanacosecha).performClick();

        Cursor c = db.rawQuery("select registro from trabajos_agriclas", null);
        // Exactly one job row, so the tap does not start the job twice.
        assertEquals(1, c.getCount());
        assertTrue(c.moveToFirst());
        assertEquals("balanza espera", c.getString(0));
        c.close();
        int screens = 0;
        // Drains every started intent and counts those for BalanzaEsperaNFC; a count above one
        // would mean the screen was opened twice.
        for (Intent next; (next = Shadows.shadowOf(screen).getNextStartedActivity()) != null; )
            if (next.getComponent() != null && next.getComponent().getClassName().equals(BalanzaEsperaNFC.class.getName())) screens++;
        assertEquals(1, screens);
    }
}
