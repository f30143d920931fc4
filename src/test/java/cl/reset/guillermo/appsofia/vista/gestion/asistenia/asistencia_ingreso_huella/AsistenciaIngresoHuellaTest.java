/*
 * Fingerprint check-in. The test enrolls a finger by storing its template in huella, plugs in the
 * test reader, and opens AsistenciaIngresoHuella from the attendance menu with tipo 2. It starts a
 * capture and presses the same finger, then waits until the screen shows a rut. It expects one
 * asistencia_ row with either entry time set.
 */
package cl.reset.guillermo.appsofia.vista.gestion.asistenia.asistencia_ingreso_huella;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import androidx.test.core.app.ApplicationProvider;

import com.machinezoo.sourceafis.FingerprintImage;
import com.machinezoo.sourceafis.FingerprintImageOptions;
import com.machinezoo.sourceafis.FingerprintTemplate;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

import app.fingerprint.FingerprintReader;
import cl.reset.guillermo.appsofia.TestFinger;
import cl.reset.guillermo.appsofia.TestSession;
import cl.reset.guillermo.appsofia.vista.gestion.asistenia.menu_asistencia.Asistencia;

/** Check-in by fingerprint: the attendance menu (tipo 2) opens it, and an enrolled finger stores the worker's entry. */
@RunWith(RobolectricTestRunner.class)
public class AsistenciaIngresoHuellaTest {

    @Test
    public void anEnrolledFingerStoresTheEntry() {
        SQLiteDatabase db = TestSession.signIn("ana", "pw", "F1", "7", "Campo Siete", 1);
        db.execSQL("INSERT INTO trabajador (id_trabajador,rut,nombre,apellido_paterno,apellido_materno,user,campo,estado) VALUES ('2','11111111-1','Pedro','Rojas','Soto','ana','7',1)");
        // The template is built from the same test finger pressed later, at 500 dpi, and
        // serialized to the bytes the huella column holds.
        byte[] template = new FingerprintTemplate(new FingerprintImage(TestFinger.finger(5), new FingerprintImageOptions().dpi(500))).toByteArray();
        // The fingerprint row ties the template to the worker's rut and to predio 7, the signed-in
        // campo.
        db.execSQL("INSERT INTO huella (numero_huella,rut,img_huella,huella,predio,estado) VALUES (0,'11111111-1','h.png',?,7,1)", new Object[]{template});
        TestFinger.plugReader();

        Asistencia menu = Robolectric.buildActivity(Asistencia.class,
                new Intent(ApplicationProvider.getApplicationContext(), Asistencia.class).putExtra("tipo", 2)).setup().get();
        menu.getBinding().ingresoButton.performClick();
        Intent opened = Shadows.shadowOf(menu).getNextStartedActivity();
        assertEquals(AsistenciaIngresoHuella.class.getName(), opened.getComponent().getClassName());
        AsistenciaIngresoHuella screen = Robolectric.buildActivity(AsistenciaIngresoHuella.class, opened).setup().get();

        screen.getBinding().btnCapturar.performClick();
        // Repeats until press accepts the finger, because the reader only takes it once capture is
        // waiting.
        TestFinger.idleUntil(() -> FingerprintReader.press(TestFinger.finger(5)));
        // The matching runs off the main thread, so the test waits until the rut is shown before
        // checking the database.
        TestFinger.idleUntil(() -> screen.getBinding().txtRut.getText().length() > 0);

        assertTrue(screen.getBinding().txtInfo.getText().toString().contains("11111111-1"));
        // Either entry column counts, because which one is filled depends on the time of day.
        try (Cursor c = db.rawQuery("select count(*) from asistencia_ where trabajador='11111111-1' and campo='7' and (hora_entrada<>'' or hora_entrada2<>'')", null)) {
            c.moveToFirst();
            assertEquals(1, c.getInt(0));
        }
    }
}
