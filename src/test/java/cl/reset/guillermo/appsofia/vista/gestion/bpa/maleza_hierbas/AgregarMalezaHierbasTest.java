/*
 * Drives the weed-monitoring entry form under Robolectric in three ways: a full record with a
 * camera photo, a camera closed with no picture, and the older single-page form answering yes to
 * its photo question. Each test signs in to get the database, grants the camera permission, builds
 * the screen from an intent, then works its widgets and the camera round trip through
 * Robolectric's shadows. The camera never runs: the test reads the output Uri the screen put in
 * its capture intent, writes a small JPEG at that spot itself and feeds back a result, so the
 * screen must find the picture by its own output path.
 */
package cl.reset.guillermo.appsofia.vista.gestion.bpa.maleza_hierbas;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import app.ui.binding.PhotoListFormBinding;
import cl.reset.guillermo.appsofia.R;
import cl.reset.guillermo.appsofia.TestSession;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class AgregarMalezaHierbasTest {

    @Test
    public void recordsWeedsWithAPhotoOfTheCamera() throws Exception {
        SQLiteDatabase db = TestSession.signIn("ana", "1234", "1", "7", "Fundo Prueba", 1);
        // Cuartel 31 points at crop '5' and variety '9'; the two rows below give those ids the
        // names Café and Catuai, which the form later shows and stores, so it resolves them
        // through these tables.
        db.execSQL("INSERT INTO cuarteles (id_cuartel,nombre_cuartel,campo,cultivo,variedad) VALUES (31,'Cuartel Norte','7','5','9')");
        db.execSQL("INSERT INTO cultivos (id_cultivo,campo,cultivo) VALUES ('5','7','Café')");
        db.execSQL("INSERT INTO variedades (id_variedad,campo,nombre) VALUES ('9','7','Catuai')");
        // Granted up front, because the tap on a photo card is expected to start the capture
        // intent straight away.
        Shadows.shadowOf(ApplicationProvider.<android.app.Application>getApplicationContext()).grantPermissions(Manifest.permission.CAMERA);

        // As the old weed history's add button (not built; nothing else starts it) opens it: no extras, a new record.
        AgregarMalezaHierbas screen = Robolectric.buildActivity(AgregarMalezaHierbas.class,
                new Intent(ApplicationProvider.getApplicationContext(), AgregarMalezaHierbas.class)).setup().get();
        PhotoListFormBinding form = screen.getBinding();
        assertEquals(screen.getString(R.string.elegir_fecha), ((cl.reset.guillermo.appsofia.controlador.gestion.IconWithWord) form.imageView).getContentDescription()); // the date button shows its word
        // Position 1 selects Cuartel Norte, as the stored sitio of 31 later confirms.
        form.spinner.setSelection(1);
        form.imageView.performClick();
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // DatePicker months count from zero, so 11 is December: this date is stored as 2026-12-01.
        picker.updateDate(2026, 11, 1);
        picker.getButton(DatePickerDialog.BUTTON_POSITIVE).performClick();
        form.input4.setText("Sector 2");
        form.input5.setText("Correhuela");
        form.input1.setText("3");
        form.input2.setText("Borde del cuartel");
        form.input3.setText("Ana");
        // Runs the main-looper work queued by the selection, so the crop and variety fields hold
        // their looked-up names before they are read.
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertEquals("Café", form.textView.getText().toString());
        assertEquals("Catuai", form.textView4.getText().toString());

        // The first photo card opens the camera; the camera writes the picture and returns.
        RecyclerView photos = form.listView.getBinding().listView;
        // Three photo cards are laid out; only the first is used, so the second image column ends
        // up empty.
        assertEquals(3, photos.getChildCount());
        photos.getChildAt(0).performClick();
        // The capture intent the card started; its "output" extra is MediaStore.EXTRA_OUTPUT, the
        // Uri the camera must write to.
        ShadowActivity.IntentForResult camera = Shadows.shadowOf(screen).getNextStartedActivityForResult();
        Uri output = camera.intent.getParcelableExtra("output");
        // The Uri's last segment names a file in the app's external Image folder; the test writes
        // a 40 by 30 JPEG there, doing the camera's part.
        File picture = new File(new File(screen.getExternalFilesDir(null), "Image"), output.getLastPathSegment());
        try (FileOutputStream out = new FileOutputStream(picture)) {
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        // RESULT_OK with no data intent: the screen has to take the picture from the path it
        // chose, not from the result.
        Shadows.shadowOf(screen).receiveResult(camera.intent, Activity.RESULT_OK, null);
        AlertDialog preview = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        // button_2 of the preview keeps the picture: the card then shows a bitmap and Foto: 1, and
        // the row stores this file's path.
        preview.findViewById(R.id.button_2).performClick();
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        ImageView shown = photos.getChildAt(0).findViewById(R.id.photoImage_2);
        assertTrue(shown.getDrawable() instanceof BitmapDrawable);
        assertEquals("Foto: 1", ((android.widget.TextView) photos.getChildAt(0).findViewById(R.id.numberText)).getText().toString());

        // Saving stores the record and closes the screen.
        form.button.performClick();
        assertTrue(screen.isFinishing());
        try (Cursor c = db.rawQuery("select sitio, fecha, especie, variedad, sector, tipo_maleza, nivel_desarrollo, observacion, responsable, imagen, imagen2, estado from monitoreo_maleza_hiervas where id_predio = 7", null)) {
            assertEquals(1, c.getCount());
            c.moveToFirst();
            assertEquals(31, c.getInt(0));
            assertEquals("2026-12-01", c.getString(1));
            assertEquals("Café", c.getString(2));
            assertEquals("Catuai", c.getString(3));
            assertEquals("Sector 2", c.getString(4));
            assertEquals("Correhuela", c.getString(5));
            assertEquals(3, c.getInt(6));
            assertEquals("Borde del cuartel", c.getString(7));
            assertEquals("Ana", c.getString(8));
            // imagen holds the full path of the file the test wrote, so the record points at the
            // picture on disk.
            assertEquals(picture.getPath(), c.getString(9));
            // The unused second slot is stored as an empty string, not null.
            assertEquals("", c.getString(10));
            assertEquals(1, c.getInt(11));
        }
    }

    @Test
    public void aCameraClosedWithoutAPictureLeavesThePhotoSlotEmpty() {
        // No cuartel rows are seeded here because this test never saves.
        TestSession.signIn("ana", "1234", "1", "7", "Fundo Prueba", 1);
        Shadows.shadowOf(ApplicationProvider.<android.app.Application>getApplicationContext()).grantPermissions(Manifest.permission.CAMERA);
        AgregarMalezaHierbas screen = Robolectric.buildActivity(AgregarMalezaHierbas.class,
                new Intent(ApplicationProvider.getApplicationContext(), AgregarMalezaHierbas.class)).setup().get();
        RecyclerView photos = screen.getBinding().listView.getBinding().listView;

        // The user backs out of the camera: nothing is written and no preview is offered.
        photos.getChildAt(0).performClick();
        // Taking the started intent off the queue matters: the later lookup then sees only the
        // second tap's intent.
        ShadowActivity.IntentForResult camera = Shadows.shadowOf(screen).getNextStartedActivityForResult();
        Shadows.shadowOf(screen).receiveResult(camera.intent, Activity.RESULT_CANCELED, null);
        assertNull(ShadowAlertDialog.getLatestAlertDialog());

        // The slot is still empty, so a tap opens the camera again.
        photos.getChildAt(0).performClick();
        // ACTION_IMAGE_CAPTURE on the second tap shows the card still treats the slot as empty
        // rather than as holding a picture.
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, Shadows.shadowOf(screen).getNextStartedActivityForResult().intent.getAction());
    }

    @Test
    public void flatFormYesToThePhotoQuestionStartsTheCameraWithAnOutputFile() {
        TestSession.signIn("ana", "1234", "1", "7", "Fundo Prueba", 1);
        // The older form also gets both storage permissions, besides the camera.
        Shadows.shadowOf(ApplicationProvider.<android.app.Application>getApplicationContext()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // The class of the same name one package up, a separate screen from the one the other
        // tests drive; it is opened with user and campo extras.
        Class<cl.reset.guillermo.appsofia.vista.gestion.bpa.AgregarMalezaHierbas> flat = cl.reset.guillermo.appsofia.vista.gestion.bpa.AgregarMalezaHierbas.class;
        Activity screen = Robolectric.buildActivity(flat,
                new Intent(ApplicationProvider.getApplicationContext(), flat).putExtra("user", "ana").putExtra("campo", "7")).setup().get();
        // The foto view asks a question first; the camera starts only after the dialog is
        // answered.
        screen.findViewById(R.id.foto).performClick();
        ShadowAlertDialog.getLatestDialog().findViewById(R.id.cerrar).performClick(); // "Sí" to "¿Desea tomar una foto?"
        Intent camera = Shadows.shadowOf(screen).getNextStartedActivityForResult().intent;
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        // The capture intent must carry an output Uri, the place the picture is written to.
        assertNotNull(camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT));
    }
}
