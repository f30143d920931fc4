/*
 * Exercises the evidence-photo screen, built from plain Android views, under Robolectric. The
 * first test plays the whole capture path: the button and a confirm dialog fire an image-capture
 * intent, the test creates the file at the given output, feeds back RESULT_OK, fills the note in
 * the add dialog and saves. It then checks the row, the list item and an edit of the note. The
 * second test checks that location updates registered during setup are removed when the screen is
 * destroyed.
 */
package cl.reset.guillermo.appsofia.vista.gestion.bpa.historial_evidencia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.location.LocationManager;
import android.net.Uri;
import android.provider.MediaStore;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;

import cl.reset.guillermo.appsofia.R;
import cl.reset.guillermo.appsofia.TestSession;

@RunWith(RobolectricTestRunner.class)
public class HistorialEvidenciaActivityTest {

    @Test
    public void aPhotoTakenIsStoredUnderTheCheckAndItsNoteEdited() throws Exception {
        SQLiteDatabase db = TestSession.signIn("ana", "1234", "1", "7", "Fundo Prueba", 1);
        Application app = ApplicationProvider.getApplicationContext();
        // Granted up front so the screen's permission checks pass on the capture path.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);

        // Opened as the rust/borer history's evidence option opens it: the check's fecha_hora.
        Intent intent = new Intent(app, HistorialEvidenciaActivity.class).putExtra("fecha_hora", "2026-12-17 10:00:00");
        // setup() runs create, start and resume, so the screen is fully shown before its button is
        // clicked.
        HistorialEvidenciaActivity screen = Robolectric.buildActivity(HistorialEvidenciaActivity.class, intent).setup().get();

        screen.findViewById(R.id.button).performClick();
        // The button first opens a dialog, and its OK is what launches the camera.
        ShadowDialog.getLatestDialog().findViewById(R.id.btnOk).performClick();
        // Robolectric records the started-for-result intent instead of opening a camera.
        Intent camera = shadowOf(screen).getNextStartedActivityForResult().intent;
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        Uri output = camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // The expected path is rebuilt as the Image folder under the app's external files dir plus
        // the output Uri's last segment. The stored nombre_archivo must equal it.
        File photo = new File(new File(screen.getExternalFilesDir(null), "Image"), output.getLastPathSegment());
        new FileOutputStream(photo).close(); // the camera writes the file
        // The returned Intent carries no data, so the stored path can only come from the output
        // Uri the screen chose.
        shadowOf(screen).receiveResult(camera, Activity.RESULT_OK, new Intent());

        // The OK result opens the add dialog, which is now the newest dialog.
        Dialog add = ShadowDialog.getLatestDialog();
        ((TextView) add.findViewById(R.id.obser)).setText("Hojas con roya");
        add.findViewById(R.id.btnGuardar).performClick();

        // fecha_hora must equal the launch extra, which ties the photo to its check.
        Cursor c = db.rawQuery("select nombre_archivo, fecha_hora, observacion, id_interno from control_calidad_cafe_evidencia", null);
        c.moveToFirst();
        assertEquals(1, c.getCount());
        assertEquals(photo.getPath(), c.getString(0));
        assertEquals("2026-12-17 10:00:00", c.getString(1));
        assertEquals("Hojas con roya", c.getString(2));
        // id_interno is kept so the update below targets this row.
        int id = c.getInt(3);
        c.close();

        RecyclerView list = screen.findViewById(R.id.recyclerView3);
        // The RecyclerView is measured and laid out by hand so its first child exists and can be
        // read.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 1000);
        assertEquals("Hojas con roya", ((TextView) list.getChildAt(0).findViewById(R.id.textView)).getText().toString());

        // A photo not yet synced (estado 1) opens for editing.
        db.execSQL("update control_calidad_cafe_evidencia set estado = 1 where id_interno = " + id);
        list.getChildAt(0).findViewById(R.id.cardView_3).performClick();
        // The edit dialog uses the same obser and btnGuardar ids as the add dialog.
        Dialog edit = ShadowDialog.getLatestDialog();
        ((TextView) edit.findViewById(R.id.obser)).setText("Roya en 3 plantas");
        edit.findViewById(R.id.btnGuardar).performClick();
        // There is no where clause because only one row exists, so the first row is the edited
        // one.
        c = db.rawQuery("select observacion from control_calidad_cafe_evidencia", null);
        c.moveToFirst();
        assertEquals("Roya en 3 plantas", c.getString(0));
        c.close();
    }

    @Test
    public void closingTheScreenStopsItsLocationUpdates() {
        // Only location permission is granted here, because the photo flow is not used.
        TestSession.signIn("ana", "1234", "1", "7", "Fundo Prueba", 1);
        Application app = ApplicationProvider.getApplicationContext();
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        LocationManager manager = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);

        Intent intent = new Intent(app, HistorialEvidenciaActivity.class).putExtra("fecha_hora", "2026-12-17 10:00:00");
        ActivityController<HistorialEvidenciaActivity> controller = Robolectric.buildActivity(HistorialEvidenciaActivity.class, intent).setup();
        // Setup alone registers at least one location listener.
        assertFalse(shadowOf(manager).getLocationUpdateListeners().isEmpty());

        // The controller goes through pause, stop and destroy in order, as a real close would, and
        // no listener may remain afterwards.
        controller.pause().stop().destroy();
        assertTrue(shadowOf(manager).getLocationUpdateListeners().isEmpty());
    }
}
