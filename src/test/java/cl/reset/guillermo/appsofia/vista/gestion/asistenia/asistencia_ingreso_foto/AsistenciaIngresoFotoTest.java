/*
 * Covers photo check-in and its options dialog. The first test follows the real flow. The
 * attendance menu with tipo 3 starts AsistenciaIngresoFoto. Its action button asks the worker list
 * for a rut, then the screen asks the camera for a picture, and each result is fed back through
 * Robolectric's shadow activity. The test then expects one attendance row for the worker with a
 * .jpg file name. The second test opens the screen the same way, saves its configuration dialog,
 * and checks that one options row is written for the campo.
 */
package cl.reset.guillermo.appsofia.vista.gestion.asistenia.asistencia_ingreso_foto;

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
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;


import cl.reset.guillermo.appsofia.R;
import cl.reset.guillermo.appsofia.TestSession;
import cl.reset.guillermo.appsofia.vista.gestion.asistenia.menu_asistencia.Asistencia;
import cl.reset.guillermo.appsofia.vista.gestion.trabajadores.lista_trabajadores.ListaDeTrabajadores;

/** Photo check-in: the attendance menu (tipo 3) opens it; a worker picked from the list and photographed gets today's entry with the photo. */
@RunWith(RobolectricTestRunner.class)
public class AsistenciaIngresoFotoTest {

    /** The screen plays its raw sound on each result. */
    private static void deviceStandIns() throws ReflectiveOperationException {
        // Every data source gets an empty MediaInfo, so the sound the screen plays on each result
        // can be prepared under Robolectric.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo());
    }

    @Test
    public void aPickedAndPhotographedWorkerGetsTheEntry() throws Exception {
        deviceStandIns();
        SQLiteDatabase db = TestSession.signIn("ana", "pw", "F1", "7", "Campo Siete", 1);
        db.execSQL("INSERT INTO trabajador (id_trabajador,rut,nombre,apellido_paterno,apellido_materno,user,campo,estado) VALUES ('2','11111111-1','Pedro','Rojas','Soto','ana','7',1)");
        // Granting camera and storage up front lets the screen go straight to the worker list and
        // camera without a permission prompt.
        Shadows.shadowOf((Application) ApplicationProvider.getApplicationContext())
                .grantPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);

        Asistencia menu = Robolectric.buildActivity(Asistencia.class,
                new Intent(ApplicationProvider.getApplicationContext(), Asistencia.class).putExtra("tipo", 3)).setup().get();
        // With tipo 3 the menu's entry button is expected to start the photo screen.
        menu.getBinding().ingresoButton.performClick();
        Intent opened = Shadows.shadowOf(menu).getNextStartedActivity();
        assertEquals(AsistenciaIngresoFoto.class.getName(), opened.getComponent().getClassName());

        AsistenciaIngresoFoto screen = Robolectric.buildActivity(AsistenciaIngresoFoto.class, opened).setup().get();
        ShadowActivity shadow = Shadows.shadowOf(screen);
        screen.getBinding().btnAction.performClick();
        ShadowActivity.IntentForResult list = shadow.getNextStartedActivityForResult();
        assertEquals(ListaDeTrabajadores.class.getName(), list.intent.getComponent().getClassName());
        // The worker list returns the rut under "valor2".
        shadow.receiveResult(list.intent, Activity.RESULT_OK, new Intent().putExtra("valor2", "11111111-1"));

        // Receiving the worker is what starts the camera request, so it has to be fed before this
        // lookup.
        ShadowActivity.IntentForResult camera = shadow.getNextStartedActivityForResult();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.intent.getAction());
        // Null data is enough because the picture is not read from the result intent.
        shadow.receiveResult(camera.intent, Activity.RESULT_OK, null);

        Cursor c = db.rawQuery("select hora_entrada, hora_entrada2, foto_entrada, foto_entrada2, origen_captura from asistencia_ where trabajador=? and campo='7'", new String[]{"11111111-1"});
        assertTrue(c.moveToFirst());
        // One row means the photo result stored a single entry for the worker.
        assertEquals(1, c.getCount());
        // Before noon the time and photo go to the first entry, from noon on to the second one.
        assertTrue(c.getString(0).length() > 0 ? c.getString(2).endsWith(".jpg") : c.getString(3).endsWith(".jpg"));
        // origen_captura records how the entry was captured; the NFC screen stores 3 and this one
        // 5.
        assertEquals(5, c.getInt(4));
        c.close();
    }

    @Test
    public void theOptionsSavedInACampoWithoutClassificationsAreStored() {
        // No classification rows are seeded for campo 7, so the dialog is saved with nothing
        // chosen.
        SQLiteDatabase db = TestSession.signIn("ana", "pw", "F1", "7", "Campo Siete", 1);
        Asistencia menu = Robolectric.buildActivity(Asistencia.class,
                new Intent(ApplicationProvider.getApplicationContext(), Asistencia.class).putExtra("tipo", 3)).setup().get();
        menu.getBinding().ingresoButton.performClick();
        AsistenciaIngresoFoto screen = Robolectric.buildActivity(AsistenciaIngresoFoto.class,
                Shadows.shadowOf(menu).getNextStartedActivity()).setup().get();

        Shadows.shadowOf(screen).clickMenuItem(R.id.action_configurar);
        // The button is looked up in the latest dialog, the one action_configurar just opened.
        ShadowDialog.getLatestDialog().findViewById(R.id.guardarSeleccion).performClick();

        Cursor c = db.rawQuery("select count(*) from opcion_asistencia where id_predio=7", null);
        assertTrue(c.moveToFirst());
        // Saving writes one opcion_asistencia row for predio 7 even without classifications.
        assertEquals(1, c.getInt(0));
        c.close();
    }
}
