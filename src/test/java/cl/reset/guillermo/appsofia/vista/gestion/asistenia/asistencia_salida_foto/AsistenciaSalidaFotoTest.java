/*
 * Drives the photo check-out flow from start to finish. The attendance menu, opened with tipo 3,
 * starts the photo screen. That screen's action button asks the worker list for a worker, then
 * asks the camera for a capture, and the open attendance row of the day must come back with an
 * exit time and a .jpg photo name. The test and the screens share the database returned by
 * TestSession.signIn: the test seeds it, and afterwards reads it back. The steps must follow the
 * screen's own order, because the camera request only exists once the worker list has answered.
 */
package cl.reset.guillermo.appsofia.vista.gestion.asistenia.asistencia_salida_foto;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.provider.MediaStore;

import androidx.test.core.app.ApplicationProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowMediaPlayer;


import cl.reset.guillermo.appsofia.TestSession;
import cl.reset.guillermo.appsofia.controlador.general.FuncionesGenerales;
import cl.reset.guillermo.appsofia.vista.gestion.asistenia.menu_asistencia.Asistencia;
import cl.reset.guillermo.appsofia.vista.gestion.trabajadores.lista_trabajadores.ListaDeTrabajadores;

/** Photo check-out: the attendance menu (tipo 3) opens it; a checked-in worker picked and photographed gets the exit with the photo. */
@RunWith(RobolectricTestRunner.class)
public class AsistenciaSalidaFotoTest {

    /** The screen plays its raw sound on each result. */
    private static void deviceStandIns() throws ReflectiveOperationException {
        // Gives every data source an empty MediaInfo, so the shadow player always has media info
        // for whatever sound the screen sets up.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo());
    }

    @Test
    public void aPhotographedWorkerGetsTheExitOfTheOpenRow() throws Exception {
        deviceStandIns();
        // Field "7" is repeated in every seeded row, so that rows filtered by the session's field
        // match.
        SQLiteDatabase db = TestSession.signIn("ana", "pw", "F1", "7", "Campo Siete", 1);
        db.execSQL("INSERT INTO trabajador (id_trabajador,rut,nombre,apellido_paterno,apellido_materno,user,campo,estado) VALUES ('2','11111111-1','Pedro','Rojas','Soto','ana','7',1)");
        // The open row is dated with the same obtenerFecha the app uses. Its date therefore equals
        // the screen's notion of today. It has an entry at 08:00:00, an empty exit, and cerrada
        // 'no'.
        db.execSQL("INSERT INTO asistencia_ (campo,fecha,trabajador,hora_entrada,hora_salida,cerrada) VALUES ('7',?,'11111111-1','08:00:00','','no')",
                new Object[]{new FuncionesGenerales().obtenerFecha()});
        // Granting the permissions up front lets the screen go on to the camera without a
        // permission request.
        Shadows.shadowOf((Application) ApplicationProvider.getApplicationContext())
                .grantPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);

        Asistencia menu = Robolectric.buildActivity(Asistencia.class,
                new Intent(ApplicationProvider.getApplicationContext(), Asistencia.class).putExtra("tipo", 3)).setup().get();
        menu.getBinding().salidaButton.performClick();
        Intent opened = Shadows.shadowOf(menu).getNextStartedActivity();
        assertEquals(AsistenciaSalidaFoto.class.getName(), opened.getComponent().getClassName());

        // The screen is built from the exact intent the menu started, so any extras the menu put
        // in reach it.
        AsistenciaSalidaFoto screen = Robolectric.buildActivity(AsistenciaSalidaFoto.class, opened).setup().get();
        ShadowActivity shadow = Shadows.shadowOf(screen);
        screen.getBinding().actionButton.performClick();
        ShadowActivity.IntentForResult list = shadow.getNextStartedActivityForResult();
        assertEquals(ListaDeTrabajadores.class.getName(), list.intent.getComponent().getClassName());
        // Answers as the worker list would, with the chosen worker's rut under "valor2".
        shadow.receiveResult(list.intent, Activity.RESULT_OK, new Intent().putExtra("valor2", "11111111-1"));

        ShadowActivity.IntentForResult camera = shadow.getNextStartedActivityForResult();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.intent.getAction());
        // The result carries no data, so the .jpg name checked below cannot come from this intent.
        shadow.receiveResult(camera.intent, Activity.RESULT_OK, null);

        Cursor c = db.rawQuery("select hora_entrada, hora_salida, foto_salida from asistencia_ where trabajador=? and campo='7'", new String[]{"11111111-1"});
        assertTrue(c.moveToFirst());
        // A count of 1 shows that the exit updated the seeded row instead of adding a second one.
        assertEquals(1, c.getCount());
        assertEquals("08:00:00", c.getString(0));
        assertTrue(c.getString(1).length() > 0);
        assertTrue(c.getString(2).endsWith(".jpg"));
        c.close();
    }
}
