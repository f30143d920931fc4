/*
 * Checks check-out by fingerprint. A worker has an enrolled template and an open row for the day;
 * the attendance menu with tipo 2 opens the fingerprint screen; and pressing the same test finger
 * on the plugged test reader must fill that row's exit. SourceAFIS builds the template from
 * TestFinger.finger(5) at 500 dpi. The press later uses the same image, so the match compares a
 * finger with its own template.
 */
package cl.reset.guillermo.appsofia.vista.gestion.asistenia.asistencia_salida_huella;

import static org.junit.Assert.assertEquals;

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
import cl.reset.guillermo.appsofia.controlador.general.FuncionesGenerales;
import cl.reset.guillermo.appsofia.vista.gestion.asistenia.menu_asistencia.Asistencia;

/** Check-out by fingerprint: the attendance menu (tipo 2) opens it, and an enrolled finger closes the day's open entry. */
@RunWith(RobolectricTestRunner.class)
public class AsistenciaSalidaHuellaTest {

    @Test
    public void anEnrolledFingerFillsTheExit() {
        SQLiteDatabase db = TestSession.signIn("ana", "pw", "F1", "7", "Campo Siete", 1);
        db.execSQL("INSERT INTO trabajador (id_trabajador,rut,nombre,apellido_paterno,apellido_materno,user,campo,estado) VALUES ('2','11111111-1','Pedro','Rojas','Soto','ana','7',1)");
        // The serialized template is stored in the huella blob. Finger 5 here must be the same
        // finger pressed below.
        byte[] template = new FingerprintTemplate(new FingerprintImage(TestFinger.finger(5), new FingerprintImageOptions().dpi(500))).toByteArray();
        db.execSQL("INSERT INTO huella (numero_huella,rut,img_huella,huella,predio,estado) VALUES (0,'11111111-1','h.png',?,7,1)", new Object[]{template});
        // The entry of today sits at 08:00:00, and its exit starts empty.
        db.execSQL("INSERT INTO asistencia_ (campo,fecha,trabajador,hora_entrada,hora_salida,cerrada) VALUES ('7',?,'11111111-1','08:00:00','','no')",
                new Object[]{new FuncionesGenerales().obtenerFecha()});
        // The reader is plugged in before the menu and the screen are built.
        TestFinger.plugReader();

        Asistencia menu = Robolectric.buildActivity(Asistencia.class,
                new Intent(ApplicationProvider.getApplicationContext(), Asistencia.class).putExtra("tipo", 2)).setup().get();
        menu.getBinding().salidaButton.performClick();
        Intent opened = Shadows.shadowOf(menu).getNextStartedActivity();
        assertEquals(AsistenciaSalidaHuella.class.getName(), opened.getComponent().getClassName());
        AsistenciaSalidaHuella screen = Robolectric.buildActivity(AsistenciaSalidaHuella.class, opened).setup().get();

        // The action button starts the reading that the press below answers.
        screen.getBinding().actionButton.performClick();
        // Idles the main looper until the reader accepts the press.
        TestFinger.idleUntil(() -> FingerprintReader.press(TestFinger.finger(5)));
        // A non-empty profileRightThree text is the sign that the screen has handled the match.
        // The database is only read after it appears.
        TestFinger.idleUntil(() -> screen.getBinding().profileRightThree.getText().length() > 0);

        // The exit may land in hora_salida or in hora_salida2, so the two are joined. ifnull keeps
        // a NULL hora_salida2 from making the whole value NULL. One time in one slot gives 8
        // characters, as in "" + "17:05:12", while times in both slots would give 16.
        try (Cursor c = db.rawQuery("select hora_entrada, hora_salida||ifnull(hora_salida2,'') from asistencia_ where trabajador='11111111-1' and campo='7'", null)) {
            assertEquals(1, c.getCount());
            c.moveToFirst();
            assertEquals("08:00:00", c.getString(0));
            assertEquals(8, c.getString(1).length());
        }
    }
}
