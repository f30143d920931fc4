/*
 * Tests the attachment screen NuevoChequeoAdjunto, opened from the question's attachment list
 * ListaChequeAdjunto that list() builds. Attachments come back either through activity results fed
 * with receiveResult or from the audio recording dialog that recorder() opens. The tests check
 * that an oversized file is refused and that a cancelled camera keeps an edited attachment's file.
 * They also check that recording can restart after a stop, that a recording is saved with tipo 2,
 * and that leaving the recorder mid-recording ends its timer thread, counted by timers().
 */
package cl.reset.guillermo.appsofia.vista.evaluacion;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.widget.Button;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.RandomAccessFile;
import java.util.Arrays;

import cl.reset.guillermo.appsofia.R;
import cl.reset.guillermo.appsofia.TestSession;
import cl.reset.guillermo.appsofia.controlador.general.AppSofia;

@RunWith(RobolectricTestRunner.class)
public class NuevoChequeoAdjuntoTest {

    /** The question's attachment list, as the evaluation's question opens it, with the attachment screen's permissions granted. */
    static ListaChequeAdjunto list() {
        // Permissions are granted before the list is built, so the attachment screens find camera,
        // audio and storage access already allowed.
        shadowOf((Application) ApplicationProvider.getApplicationContext()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.RECORD_AUDIO, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Intent list = new Intent(ApplicationProvider.getApplicationContext(), ListaChequeAdjunto.class)
                .putExtra("campo", "7").putExtra("user", "ana").putExtra("fecha_hora", "2026-12-17 09:00:00").putExtra("id_pregunta", "21").putExtra("fundo", "1");
        return Robolectric.buildActivity(ListaChequeAdjunto.class, list).setup().get();
    }

    @Test
    public void aFileOverTheSizeLimitIsNotSaved() throws Exception {
        SQLiteDatabase db = TestSession.signIn("ana", "1234", "1", "7", "Fundo Prueba", 1);
        ListaChequeAdjunto attachments = list();
        attachments.findViewById(R.id.nuevoArchivo).performClick();
        NuevoChequeoAdjunto screen = Robolectric.buildActivity(NuevoChequeoAdjunto.class, shadowOf(attachments).getNextStartedActivity()).setup().get();

        // The file search returns an 11 MB file, over the 10 MB limit; then save is tapped.
        File big = new File(screen.getCacheDir(), "plano.pdf");
        try (RandomAccessFile f = new RandomAccessFile(big, "rw")) {
            // setLength sets the size without writing data. 11,000,000 bytes is over 10 MB whether
            // a megabyte counts as 1,000,000 or 1,048,576 bytes.
            f.setLength(11_000_000);
        }
        screen.findViewById(R.id.archivo).performClick();
        // The ingresar option starts an activity for result. Its intent is taken back and answered
        // with RESULT_OK and the big file's Uri, as a file picker would answer.
        ShadowDialog.getLatestDialog().findViewById(R.id.ingresar).performClick();
        shadowOf(screen).receiveResult(shadowOf(screen).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                new Intent().setData(Uri.fromFile(big)));
        screen.findViewById(R.id.guardar).performClick();

        // A refused save leaves the screen open and the table empty.
        assertFalse(screen.isFinishing());
        assertFalse(db.rawQuery("select * from lista_chequeo_adjunto", null).moveToFirst());
    }

    @Test
    public void aPhotoCancelledWhileEditingKeepsTheAttachmentsFile() {
        SQLiteDatabase db = TestSession.signIn("ana", "1234", "1", "7", "Fundo Prueba", 1);
        // The stored row is a file attachment of tipo 2, with a path and a name that a cancelled
        // photo must not overwrite.
        db.execSQL("INSERT INTO lista_chequeo_adjunto (id_detalle,id_pregunta,id_interno_preguntas,fecha_ingreso,nombre_archivo,ubucacion_archivo,tipo)"
                + " VALUES ('2026-12-17 09:00:00',21,0,'2026-12-17','informe.pdf','/sdcard/informe.pdf',2)");
        ListaChequeAdjunto attachments = list();
        RecyclerView rows = attachments.findViewById(R.id.ListaArchivo);
        rows.measure(0, 0);
        rows.layout(0, 0, 480, 800);
        rows.getChildAt(0).findViewById(R.id.opcion).performClick();
        NuevoChequeoAdjunto screen = Robolectric.buildActivity(NuevoChequeoAdjunto.class, shadowOf(attachments).getNextStartedActivity()).setup().get();

        // The camera is opened from the file options and closed without a photo; then save is tapped.
        screen.findViewById(R.id.archivo).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.historial).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.cerrar).performClick();
        // RESULT_CANCELED with null data is what a camera returns when it is closed without a
        // photo.
        shadowOf(screen).receiveResult(shadowOf(screen).getNextStartedActivityForResult().intent, Activity.RESULT_CANCELED, null);
        screen.findViewById(R.id.guardar).performClick();

        Cursor c = db.rawQuery("select ubucacion_archivo, nombre_archivo from lista_chequeo_adjunto", null);
        c.moveToFirst();
        assertEquals("/sdcard/informe.pdf", c.getString(0));
        assertEquals("informe.pdf", c.getString(1));
        c.close();
    }

    /** A new attachment's screen, as the question's attachment list opens it. */
    static NuevoChequeoAdjunto newAttachment() {
        TestSession.signIn("ana", "1234", "1", "7", "Fundo Prueba", 1);
        ListaChequeAdjunto attachments = list();
        attachments.findViewById(R.id.nuevoArchivo).performClick();
        return Robolectric.buildActivity(NuevoChequeoAdjunto.class, shadowOf(attachments).getNextStartedActivity()).setup().get();
    }

    /** Taps the attachment, then "record audio": the recording dialog. */
    static Dialog recorder(NuevoChequeoAdjunto screen) {
        screen.findViewById(R.id.archivo).performClick();
        // The options dialog's imprimir button opens the recording dialog, which is then the
        // latest dialog.
        ShadowDialog.getLatestDialog().findViewById(R.id.imprimir).performClick();
        return ShadowDialog.getLatestDialog();
    }

    @Test
    public void aSecondClipCanBeRecordedAfterTheFirstIsStopped() {
        NuevoChequeoAdjunto screen = newAttachment();
        Dialog d = recorder(screen);
        d.findViewById(R.id.grabar).performClick();
        d.findViewById(R.id.detener).performClick();
        // The dialog is reopened after the stop. Once grabar is tapped again it reads the pause
        // text, which shows that a second recording started.
        d = recorder(screen);
        d.findViewById(R.id.grabar).performClick();
        assertEquals(screen.getString(R.string.pause), ((Button) d.findViewById(R.id.grabar)).getText().toString());
    }

    @Test
    public void aRecordedClipIsSavedAsAFileNotAnImage() {
        NuevoChequeoAdjunto screen = newAttachment();
        Dialog d = recorder(screen);
        d.findViewById(R.id.grabar).performClick();
        d.findViewById(R.id.detener).performClick();
        screen.findViewById(R.id.guardar).performClick();
        // newAttachment() discards the sign-in database, so the row is read through AppSofia's
        // writable database instead.
        Cursor c = AppSofia.getWritableDb().rawQuery("select tipo from lista_chequeo_adjunto", null);
        c.moveToFirst();
        // tipo 2 is the same value that the seeded file attachment uses in the cancelled-photo
        // test.
        assertEquals(2, c.getInt(0));
        c.close();
    }

    /** Recording timer threads now running. */
    static long timers() {
        // A thread counts when any of its frames is a run method declared on NuevoChequeoAdjunto
        // itself. A frame in a nested class would read NuevoChequeoAdjunto$ followed by a suffix,
        // and would not match.
        return Thread.getAllStackTraces().keySet().stream().filter(t -> Arrays.toString(t.getStackTrace()).contains("NuevoChequeoAdjunto.run")).count();
    }

    @Test
    public void leavingTheRecorderWhileRecordingStopsItsTimer() throws Exception {
        // A baseline is taken first, because timer threads from other tests in the same JVM may
        // still be alive.
        long before = timers();
        Dialog d = recorder(newAttachment());
        d.findViewById(R.id.grabar).performClick();
        d.findViewById(R.id.salir).performClick();
        // The pause gives a stopped timer thread time to return before the threads are counted
        // again.
        Thread.sleep(100);
        assertEquals(before, timers());
    }
}
