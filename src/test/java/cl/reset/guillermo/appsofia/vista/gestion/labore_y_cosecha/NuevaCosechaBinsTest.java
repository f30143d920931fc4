/*
 * Drives NuevaCosechaBins, the screen that starts a bins harvest, under Robolectric. The first
 * test runs at a phone size with native text measuring. It picks a classification, cuartel and
 * labour, switches to QR mode and scrolls to the start button. It then taps the button and checks
 * the active job row and that CosechaBinsQrM opens with the job's key. The second test seeds a
 * manual crew bins job left active; opening the screen hands straight over to CosechaBinsM, where
 * a bin is saved and its deal type checked.
 */
package cl.reset.guillermo.appsofia.vista.gestion.labore_y_cosecha;

import static cl.reset.guillermo.appsofia.OnScreen.assertWhollyShown;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Rect;
import android.os.Looper;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;

import androidx.test.core.app.ApplicationProvider;

import java.time.Duration;

import cl.reset.guillermo.appsofia.R;
import cl.reset.guillermo.appsofia.TestSession;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
public class NuevaCosechaBinsTest {

    @Test
    @Config(qualifiers = "w411dp-h891dp-xxhdpi")
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // text measured as a device draws it
    public void onAPhoneWithClassificationsTheQrModeScrollsToComenzarAndStartsTheHarvest() {
        SQLiteDatabase db = TestSession.signIn("jefe", "1234", "FUNDO", "3", "Campo Norte", 1);
        db.execSQL("INSERT INTO cuartel_clasificacion (id_clasificacion,descripcion,campo,fundo) VALUES (4,'Sector Norte',3,'FUNDO')");
        // Cuartel 7 is filed under classification 4, the one picked below, and the job must record
        // that id.
        db.execSQL("INSERT INTO cuarteles (id_cuartel,nombre_cuartel,campo,cultivo,variedad,clasificacion) VALUES (7,'Cuartel 7','3','1','2',4)");
        db.execSQL("INSERT INTO labores (labor_agricola,id_labor,cosecha,campo) VALUES ('Cosecha cereza',5,'C','3')");
        // Grants the camera permission before QR mode is chosen.
        Shadows.shadowOf(ApplicationProvider.<Application>getApplicationContext()).grantPermissions(Manifest.permission.CAMERA);
        // As the harvest menu (MenuCosechaItem) opens it.
        Intent open = new Intent(ApplicationProvider.getApplicationContext(), NuevaCosechaBins.class)
                .putExtra("user", "jefe").putExtra("campo", "3").putExtra("fundo", "FUNDO").putExtra("tipo", "C");
        NuevaCosechaBins screen = Robolectric.buildActivity(NuevaCosechaBins.class, open).setup().visible().get();
        // The classification spinner must be visible for this flow.
        assertTrue(screen.findViewById(R.id.spinnerClasificacion).isShown());
        ((Spinner) screen.findViewById(R.id.spinnerClasificacion)).setSelection(1);
        // Idles between the classification pick and the cuartel pick so the cuartel list reflects
        // the chosen classification.
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        ((Spinner) screen.findViewById(R.id.spinnerCuartelCosechaBins)).setSelection(1);
        ((Spinner) screen.findViewById(R.id.spinnerLaborCosechaBins)).setSelection(1);
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        screen.findViewById(R.id.rb_bins_qr).performClick();
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)); // the window lays out again
        // radio_cantidad being shown means the QR mode's options were laid out.
        assertTrue(screen.findViewById(R.id.radio_cantidad).isShown());

        // The user scrolls the form to Comenzar: it then lies wholly inside the window, as high as its word needs.
        Button comenzar = screen.findViewById(R.id.btn_cosecha_bins);
        // Asks the enclosing scroll container to bring the whole button into view, as a user's
        // scroll would. true makes it move at once, without animating.
        comenzar.requestRectangleOnScreen(new Rect(0, 0, comenzar.getWidth(), comenzar.getHeight()), true);
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertWhollyShown("Comenzar", comenzar);
        // At least two line heights tall, so the label is not clipped if it wraps to a second
        // line.
        assertTrue(comenzar.getHeight() >= comenzar.getLineHeight() * 2);
        assertEquals(screen.getString(R.string.comenzar_cosecha_bins), comenzar.getText().toString());
        comenzar.performClick();

        // The started job is the only active row. registro qr_otros marks QR mode, and id_clasif
        // keeps classification 4.
        Cursor c = db.rawQuery("select registro, id_clasif, cuartel, fecha_hora from trabajos_agriclas where activo=1", null);
        assertTrue(c.moveToFirst());
        assertEquals("qr_otros", c.getString(0));
        assertEquals(4, c.getInt(1));
        assertEquals("Cuartel 7", c.getString(2));
        Intent next = Shadows.shadowOf(screen).getNextStartedActivity();
        assertEquals(CosechaBinsQrM.class.getName(), next.getComponent().getClassName());
        // The next screen receives the job key stored as fecha_hora.
        assertEquals(c.getString(3), next.getStringExtra("fecha_hora"));
        c.close();
    }

    /** A manual crew harvest left open with the second deal type is reopened with it, and its bins are stored under it. */
    @Test
    public void aResumedManualCrewHarvestKeepsItsDealType() {
        SQLiteDatabase db = TestSession.signIn("jefe", "1234", "FUNDO", "3", "Campo Norte", 1);
        String job = "2026-12-17_081500";
        // An active job with cosecha_bins 1, registro manual_bins2 and deal type 2, stored as a
        // harvest left open.
        db.execSQL("INSERT INTO trabajos_agriclas (fecha_hora,cuartel,labor,cosecha,user,campo,activo,cosecha_bins,registro,tipo_trato,valor_trato) VALUES (?,'C1',5,'C','jefe','3',1,1,'manual_bins2',2,1000)", new Object[]{job});
        db.execSQL("INSERT INTO trabajador (id_trabajador,rut,nombre,apellido_paterno,campo) VALUES ('1','11111111-1','Ana','Rojas','3')");
        // Ana belongs to crew 7, the bin number typed below.
        db.execSQL("INSERT INTO detalle_welnolin_cosecha (n_welnolin,rut,campo) VALUES (7,'11111111-1','3')");
        Intent open = new Intent(ApplicationProvider.getApplicationContext(), NuevaCosechaBins.class)
                .putExtra("user", "jefe").putExtra("campo", "3").putExtra("fundo", "FUNDO").putExtra("tipo", "C");
        NuevaCosechaBins screen = Robolectric.buildActivity(NuevaCosechaBins.class, open).setup().get();
        // With this job open, opening the screen starts CosechaBinsM at once, with nothing picked.
        Intent next = Shadows.shadowOf(screen).getNextStartedActivity();
        assertEquals(CosechaBinsM.class.getName(), next.getComponent().getClassName());

        // The capture screen is built from the very intent that was started, so it carries the
        // resumed job's extras.
        CosechaBinsM bins = Robolectric.buildActivity(CosechaBinsM.class, next).setup().get();
        ((EditText) bins.findViewById(R.id.bin)).setText("7");
        ((EditText) bins.findViewById(R.id.quantity)).setText("1");
        bins.findViewById(R.id.accion_guardar).performClick();
        // Runs anything the save posted to the main looper before the table is read.
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        // The crew row for bin 7 keeps deal type 2, taken from the resumed job.
        assertEquals(2.0, CaptureJob.first(db, "select tipo_trato_trabajador from trabajadores_en_labor_welnolin where trabajador='7' and fecha_hora=?", job), 0.001);
    }
}
