/*
 * Tests the ID-card reader by calling receiveDetections directly with recognizer results built by
 * hand. card turns a list of lines into one TextBlock through reflection. The first test opens the
 * reader from the new-worker form's menu item and feeds the reader's result back into the form.
 * The second checks that a partial frame ahead of full ones still ends in a result. The third
 * delivers a frame from a background thread for a carnet value the reader answers with a
 * country-unavailable toast.
 */
package cl.reset.guillermo.appsofia.vista.gestion.trabajadores.reconocimento_carnet;

import static org.junit.Assert.assertEquals;

import android.Manifest;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.os.Looper;
import android.util.SparseArray;

import androidx.test.core.app.ApplicationProvider;

import com.google.android.gms.internal.vision.zzac;
import com.google.android.gms.internal.vision.zzaj;
import com.google.android.gms.internal.vision.zzw;
import com.google.android.gms.vision.Detector;
import com.google.android.gms.vision.Frame;
import com.google.android.gms.vision.text.TextBlock;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Constructor;

import cl.reset.guillermo.appsofia.R;
import cl.reset.guillermo.appsofia.TestSession;
import cl.reset.guillermo.appsofia.vista.gestion.trabajadores.nuevo_trabajador.DaldeVio;

/** ID card, from the new-worker form's card item: a Chilean card read on three frames fills the form with its RUN and names. */
@RunWith(RobolectricTestRunner.class)
public class ReconocimentoCarnetTest {

    /** One text block as play-services' recognizer hands it over: a line per text, stacked top to bottom. */
    private static TextBlock card(String... lines) throws Exception {
        // Each text line becomes one entry keyed by its index.
        SparseArray<zzac> parts = new SparseArray<>();
        for (int i = 0; i < lines.length; i++) {
            // The second argument steps by 30 per line (10, 40, 70, and so on) while the others
            // stay fixed, which gives the lines their top-to-bottom order.
            zzw box = new zzw(10, 10 + 30 * i, 300, 25, 0f);
            parts.put(i, new zzac(new zzaj[0], box, box, box, lines[i], 1f, "es", 0, false, i, i));
        }
        // TextBlock is built from its SparseArray constructor through reflection, with
        // setAccessible letting the test call it.
        Constructor<TextBlock> block = TextBlock.class.getDeclaredConstructor(SparseArray.class);
        block.setAccessible(true);
        return block.newInstance(parts);
    }

    @Test
    public void aChileanCardFillsTheNewWorker() throws Exception {
        SQLiteDatabase db = TestSession.signIn("ana", "pw", "F1", "7", "Campo Siete", 1);
        // With the login row's country set to chile, the form's card item opens the reader with
        // carnet 2, as asserted below.
        db.execSQL("UPDATE login SET pais='chile'");
        // Camera permission is granted before either activity is set up.
        Shadows.shadowOf((android.app.Application) ApplicationProvider.getApplicationContext()).grantPermissions(Manifest.permission.CAMERA);
        DaldeVio form = Robolectric.buildActivity(DaldeVio.class,
                new Intent(ApplicationProvider.getApplicationContext(), DaldeVio.class)).setup().get();
        ShadowActivity formShadow = Shadows.shadowOf(form);
        formShadow.clickMenuItem(R.id.carnet);
        // Robolectric records the intent instead of launching it, and the reader is then built
        // from that same intent.
        Intent open = formShadow.getNextStartedActivityForResult().intent;
        assertEquals(2, open.getIntExtra("carnet", 0));

        ReconocimentoCarnet reader = Robolectric.buildActivity(ReconocimentoCarnet.class, open).setup().get();
        SparseArray<TextBlock> frame = new SparseArray<>();
        frame.put(0, card("REPÚBLICA DE CHILE", "APELLIDOS", "ROJAS", "SOTO", "NOMBRES", "PEDRO ANDRES", "RUN 12.345.678-5"));
        // The same full frame is delivered three times before the result is read.
        for (int i = 0; i < 3; i++) reader.receiveDetections(new Detector.Detections<>(frame, new Frame.Metadata(), true));

        ShadowActivity readerShadow = Shadows.shadowOf(reader);
        // Robolectric does not route results between activities by itself, so receiveResult hands
        // the reader's code and intent to the form's result handling.
        formShadow.receiveResult(open, readerShadow.getResultCode(), readerShadow.getResultIntent());
        // Expected mapping: the line after APELLIDOS becomes the paternal surname, the next one
        // the maternal, the line after NOMBRES the names, and the RUN line without its label the
        // RUT.
        assertEquals("12.345.678-5", form.getBinding().rutInput.getText().toString());
        assertEquals("PEDRO ANDRES", form.getBinding().nombreInput.getText().toString());
        assertEquals("ROJAS", form.getBinding().apellidoPaternoInput.getText().toString());
        assertEquals("SOTO", form.getBinding().apellidoMaternoInput.getText().toString());
    }

    @Test
    public void aFrameThatEndsAtTheSurnamesLabelDoesNotStopTheReading() throws Exception {
        SQLiteDatabase db = TestSession.signIn("ana", "pw", "F1", "7", "Campo Siete", 1);
        db.execSQL("UPDATE login SET pais='chile'");
        Shadows.shadowOf((android.app.Application) ApplicationProvider.getApplicationContext()).grantPermissions(Manifest.permission.CAMERA);
        Intent open = new Intent(ApplicationProvider.getApplicationContext(), ReconocimentoCarnet.class).putExtra("carnet", 2);
        ReconocimentoCarnet reader = Robolectric.buildActivity(ReconocimentoCarnet.class, open).setup().get();
        // The card comes into view: the first frame reads it only down to the surnames label.
        SparseArray<TextBlock> partial = new SparseArray<>();
        // This frame ends at the surnames label, with no names or RUN after it.
        partial.put(0, card("REPÚBLICA DE CHILE", "APELLIDOS"));
        reader.receiveDetections(new Detector.Detections<>(partial, new Frame.Metadata(), true));
        SparseArray<TextBlock> frame = new SparseArray<>();
        frame.put(0, card("REPÚBLICA DE CHILE", "APELLIDOS", "ROJAS", "SOTO", "NOMBRES", "PEDRO ANDRES", "RUN 12.345.678-5"));
        for (int i = 0; i < 3; i++) reader.receiveDetections(new Detector.Detections<>(frame, new Frame.Metadata(), true));

        // The RUT comes back in the result extra valor2.
        assertEquals("12.345.678-5", Shadows.shadowOf(reader).getResultIntent().getStringExtra("valor2"));
    }

    @Test
    public void aCountryWithoutACardReaderSaysSoFromTheDetectorThread() throws Exception {
        // No country is set on the login row here, and the intent carries carnet 4.
        TestSession.signIn("ana", "pw", "F1", "7", "Campo Siete", 1);
        Intent open = new Intent(ApplicationProvider.getApplicationContext(), ReconocimentoCarnet.class).putExtra("carnet", 4);
        ReconocimentoCarnet reader = Robolectric.buildActivity(ReconocimentoCarnet.class, open).setup().get();
        SparseArray<TextBlock> frame = new SparseArray<>();
        frame.put(0, card("REPÚBLICA DE CHILE"));
        // Play-services' camera source hands each frame's text over on its own thread.
        Thread detector = new Thread(() -> reader.receiveDetections(new Detector.Detections<>(frame, new Frame.Metadata(), true)));
        detector.start();
        // join waits for the detector thread, and idle then runs what it posted to the main
        // looper, so the toast exists before it is read.
        detector.join();
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Todavia no disponible este pais", ShadowToast.getTextOfLatestToast());
    }
}
