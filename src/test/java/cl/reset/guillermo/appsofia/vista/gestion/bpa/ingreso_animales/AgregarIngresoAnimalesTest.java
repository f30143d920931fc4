/*
 * Drives the animal-intake entry screen through its Android views with Robolectric and checks the
 * row it writes to ingreso_animales. The single test opens the screen with no extras as a new
 * entry. It picks a date in the dialog, selects a cuartel in the spinner, fills the text fields
 * and takes a photo. The photo comes from a recorded camera intent and a file the test writes
 * itself. The test then accepts a signature and saves. It expects one row holding the session's
 * predio and user, the cuartel id, the typed texts, the picked date and existing photo and
 * signature files, and it expects the screen to finish.
 */
package cl.reset.guillermo.appsofia.vista.gestion.bpa.ingreso_animales;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.Manifest;
import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.os.Looper;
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
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class AgregarIngresoAnimalesTest {

    @Test
    public void savesANewIntakeWithItsPickedDateCuartelPhotoAndSignature() throws Exception {
        SQLiteDatabase db = TestSession.signIn("demo", "demo123", "AGRODEMO", "3", "Campo Norte", 1);
        // campo '3' matches the predio passed to signIn; spinner selection 1 below is expected to
        // resolve to this cuartel, whose id 12 lands in sitio.
        db.execSQL("INSERT INTO cuarteles (id_cuartel,nombre_cuartel,campo) VALUES (12,'Cuartel 12','3')");

        // As the intake history's add button opens it: no extras, a new entry.
        Intent intent = new Intent(ApplicationProvider.getApplicationContext(), AgregarIngresoAnimales.class);
        AgregarIngresoAnimales screen = Robolectric.buildActivity(AgregarIngresoAnimales.class, intent).setup().get();
        // With no extras the title is expected to be the add-intake string.
        assertEquals(screen.getString(R.string.Agregar_ingreso_animales), screen.getTitle().toString());

        assertEquals(screen.getString(R.string.elegir_fecha), ((cl.reset.guillermo.appsofia.controlador.gestion.IconWithWord) screen.findViewById(R.id.imageView)).getContentDescription()); // the date button shows its word
        screen.findViewById(R.id.imageView).performClick();
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // DatePicker months count from zero, so month 2 is stored as 03 in the saved date.
        picker.updateDate(2026, 2, 7);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling the main looper runs any work the dialog queued on the main thread before the
        // fields are filled.
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        ((Spinner) screen.findViewById(R.id.spinner_3)).setSelection(1);
        ((EditText) screen.findViewById(R.id.searchInput)).setText("IA-7");
        ((EditText) screen.findViewById(R.id.title1)).setText("Corral norte");
        ((EditText) screen.findViewById(R.id.textInputEditText3_2)).setText("Dos perros sueltos");
        ((EditText) screen.findViewById(R.id.textInputEditText4_2)).setText("Ana Rojas");
        ((EditText) screen.findViewById(R.id.input4_3)).setText("Luis Soto");

        // A photo: its tile, the camera prompt, the camera's picture, the preview's accept.
        Shadows.shadowOf(screen.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        ((RecyclerView) screen.findViewById(R.id.itemList_11)).getChildAt(0).performClick();
        // With the camera permission granted above, accepting the prompt starts the capture
        // intent, which Robolectric records.
        ShadowDialog.getLatestDialog().findViewById(R.id.aceptar).performClick();
        Intent camera = Shadows.shadowOf(screen).getNextStartedActivityForResult().intent;
        // No camera runs, so the test writes the picture itself to the path the view model holds;
        // an 8 by 8 PNG is enough for a real image file.
        try (FileOutputStream picture = new FileOutputStream(screen.getViewModel().getPhotoPath())) {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, picture);
        }
        // Answering the recorded request with RESULT_OK and no data reports the capture as done.
        Shadows.shadowOf(screen).receiveResult(camera, Activity.RESULT_OK, null);
        ShadowDialog.getLatestDialog().findViewById(R.id.button_2).performClick();

        // image2 opens a dialog whose button_2 is pressed without drawing, yet a signature file is
        // expected to exist afterwards.
        screen.findViewById(R.id.image2).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.button_2).performClick();
        Shadows.shadowOf(Looper.getMainLooper()).idle();

        // The screen's own button_2 saves the form, and idling lets the save and the finish run.
        screen.findViewById(R.id.button_2).performClick();
        Shadows.shadowOf(Looper.getMainLooper()).idle();

        Cursor c = db.rawQuery("select id_predio, usuario, sitio, codigo, area, obs, revisor, supervisor, fecha, firma_revisor, estado, foto1 from ingreso_animales", null);
        assertEquals(1, c.getCount());
        c.moveToFirst();
        // id_predio and usuario come from the session passed to signIn, not from any field.
        assertEquals(3, c.getInt(0));
        assertEquals("demo", c.getString(1));
        // sitio holds the chosen cuartel's id, not its name.
        assertEquals("12", c.getString(2));
        assertEquals("IA-7", c.getString(3));
        assertEquals("Corral norte", c.getString(4));
        assertEquals("Dos perros sueltos", c.getString(5));
        assertEquals("Ana Rojas", c.getString(6));
        assertEquals("Luis Soto", c.getString(7));
        assertEquals("2026-03-07", c.getString(8));
        // The screen chooses the signature and photo paths, so only the existence of each file is
        // checked.
        assertTrue(new File(c.getString(9)).isFile());
        assertEquals(1, c.getInt(10));
        assertTrue(new File(c.getString(11)).isFile());
        c.close();
        // A successful save closes the screen.
        assertTrue(screen.isFinishing());
    }
}
