/*
 * Exercises the View-based equipment calibration form under Robolectric. The first test picks a
 * date, fills every field and takes a photo through a simulated camera round trip. It then saves,
 * reads the row back from calibrar_equipo_medicion, and reopens the form on that row's id_interno
 * to see the answers again. The second test checks that a cancelled camera leaves no photo preview
 * open. Dialogs are reached through the shadows' latest-dialog lookups, so each lookup depends on
 * the dialog the click just before it opened.
 */
package cl.reset.guillermo.appsofia.vista.gestion.bpa.calibrar_equipo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.Manifest;
import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import cl.reset.guillermo.appsofia.R;
import cl.reset.guillermo.appsofia.TestSession;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class AgregarCalibrarEquipoTest {

    @Test
    public void calibrationFormIsStoredAndReopensWithItsAnswers() throws Exception {
        SQLiteDatabase db = TestSession.signIn("ana", "1234", "1", "7", "Fundo Prueba", 1);
        Intent intent = new Intent(ApplicationProvider.getApplicationContext(), AgregarCalibrarEquipo.class);
        AgregarCalibrarEquipo screen = Robolectric.buildActivity(AgregarCalibrarEquipo.class, intent).setup().get();

        // The date button is an IconWithWord, and its content description must be the elegir_fecha
        // string.
        assertEquals(screen.getString(R.string.elegir_fecha), ((cl.reset.guillermo.appsofia.controlador.gestion.IconWithWord) screen.findViewById(R.id.imageView)).getContentDescription()); // the date button shows its word
        screen.findViewById(R.id.imageView).performClick();
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // DatePicker months count from zero, so month 11 here is stored as month 12 in the fecha
        // column checked below.
        picker.updateDate(2026, 11, 7);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Running the main looper's pending work lets the positive-button click take effect before
        // the rest of the form is filled.
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        ((Spinner) screen.findViewById(R.id.spinner2_6)).setSelection(1);
        ((EditText) screen.findViewById(R.id.inputField7)).setText("Balanza 3");
        ((EditText) screen.findViewById(R.id.inputField2)).setText("30");
        ((Spinner) screen.findViewById(R.id.spinner3_2)).setSelection(1);
        ((EditText) screen.findViewById(R.id.inputField6)).setText("10");
        ((EditText) screen.findViewById(R.id.inputField5)).setText("10.1");
        ((EditText) screen.findViewById(R.id.inputField4)).setText("Pedro");
        ((EditText) screen.findViewById(R.id.inputField1)).setText("Ninguna");

        // First photo slot: yes to the question, the camera writes the file, the preview keeps it.
        Shadows.shadowOf(screen.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        // itemList_11 holds the photo slots, and tapping its first child starts the photo flow for
        // slot one.
        RecyclerView photos = screen.findViewById(R.id.itemList_11);
        photos.getChildAt(0).performClick();
        // CAMERA was granted just before this tap, and the next started activity is expected to be
        // the image-capture intent.
        ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.bt_accept).performClick();
        Intent camera = Shadows.shadowOf(screen).getNextStartedActivity();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        // Builds the file the camera would write: the external files dir, then "Image/", then the
        // last path segment of EXTRA_OUTPUT. foto1 is later compared with this path.
        File shot = new File(screen.getExternalFilesDir(null), "Image/" + camera.<Uri>getParcelableExtra(MediaStore.EXTRA_OUTPUT).getLastPathSegment());
        try (FileOutputStream out = new FileOutputStream(shot)) {
            // Robolectric runs no camera app, so the test writes a small 4×4 JPEG into that file
            // itself.
            Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        // Returning RESULT_OK with no data mimics a finished capture and leads to the preview
        // dialog.
        Shadows.shadowOf(screen).receiveResult(camera, Activity.RESULT_OK, null);
        // The foto1 assertion below expects the photo path to remain stored after this click.
        ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.btn_delete_pic).performClick();
        // button_2 saves the form, and the activity must then be finishing.
        screen.findViewById(R.id.button_2).performClick();
        assertTrue(screen.isFinishing());

        int id;
        // Exactly one row is expected, holding every answer plus the session user and the status.
        try (Cursor c = db.rawQuery("select id_interno, id_predio, fecha, tipo_medicion, referencia, capacidad, tipo_patron,"
                + " peso_patron, peso_obtenido, resultado, operario, accion_correctiva, usuario, estado, foto1 from calibrar_equipo_medicion", null)) {
            assertEquals(1, c.getCount());
            c.moveToFirst();
            id = c.getInt(0);
            assertEquals(7, c.getInt(1));
            assertEquals("2026-12-07", c.getString(2));
            // Both spinners set to position 1 are expected to store the value 1.
            assertEquals(1, c.getInt(3));
            assertEquals("Balanza 3", c.getString(4));
            assertEquals(30.0, c.getDouble(5), 0.0);
            assertEquals(1, c.getInt(6));
            assertEquals(10.0, c.getDouble(7), 0.0);
            assertEquals(10.1, c.getDouble(8), 0.0);
            // resultado was never set by hand here, yet it is expected to be 1. On reopening it
            // shows as "yes" in spinner1_3.
            assertEquals(1, c.getInt(9)); // "Sí" chosen
            assertEquals("Pedro", c.getString(10));
            assertEquals("Ninguna", c.getString(11));
            // usuario comes from the signed-in session, not from any form field, and estado is
            // expected to be 1.
            assertEquals("ana", c.getString(12));
            assertEquals(1, c.getInt(13));
            // foto1 keeps the full path of the file written above.
            assertEquals(shot.getPath(), c.getString(14));
        }

        // Reopened on the stored row, the form shows its answers.
        AgregarCalibrarEquipo again = Robolectric.buildActivity(AgregarCalibrarEquipo.class,
                new Intent(intent).putExtra("id_interno", id)).setup().get();
        // With id_interno in the intent, the screen loads the stored row instead of opening a
        // blank form.
        assertEquals("Balanza 3", ((EditText) again.findViewById(R.id.inputField7)).getText().toString());
        assertEquals(again.getString(R.string.yes), ((Spinner) again.findViewById(R.id.spinner1_3)).getSelectedItem());
        // On a reopened record, button_2's label changes to the form_q_activity_action_attend
        // string.
        assertEquals(again.getString(R.string.form_q_activity_action_attend), ((Button) again.findViewById(R.id.button_2)).getText().toString());
    }

    @Test
    public void cancelledCameraOpensNoPhotoPreview() {
        TestSession.signIn("ana", "1234", "1", "7", "Fundo Prueba", 1);
        AgregarCalibrarEquipo screen = Robolectric.buildActivity(AgregarCalibrarEquipo.class,
                new Intent(ApplicationProvider.getApplicationContext(), AgregarCalibrarEquipo.class)).setup().get();
        // The setup matches the first test up to the accept tap, so the capture intent is next in
        // line.
        Shadows.shadowOf(screen.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        ((RecyclerView) screen.findViewById(R.id.itemList_11)).getChildAt(0).performClick();
        ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.bt_accept).performClick();

        // The user backs out of the camera: no preview offers to keep a photo that was never taken.
        Shadows.shadowOf(screen).receiveResult(Shadows.shadowOf(screen).getNextStartedActivity(), Activity.RESULT_CANCELED, null);
        // A preview would be the latest alert dialog and would be showing. The latest one being
        // hidden shows that no preview opened.
        assertFalse(ShadowAlertDialog.getLatestAlertDialog().isShowing());
    }
}
