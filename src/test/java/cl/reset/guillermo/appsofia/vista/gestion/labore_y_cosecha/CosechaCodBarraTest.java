/*
 * Checks the bar-code harvest without a camera. The test hands the screen a detection result
 * directly and checks that the worker's RUT appears. It then types a quantity, saves, and reads
 * the worker's yield from the database. The job is priced at 350 a unit and is keyed by the
 * fecha_inicio the screen is opened with.
 */
package cl.reset.guillermo.appsofia.vista.gestion.labore_y_cosecha;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Looper;
import android.util.SparseArray;
import android.widget.EditText;
import android.widget.TextView;

import androidx.test.core.app.ApplicationProvider;

import cl.reset.guillermo.appsofia.R;
import cl.reset.guillermo.appsofia.TestSession;

import com.google.android.gms.vision.Detector;
import com.google.android.gms.vision.Frame;
import com.google.android.gms.vision.barcode.Barcode;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;

/** A harvest captured by the worker's bar-code card (NuevaCosecha's "Cosecha Codigo Barra" mode). */
@RunWith(RobolectricTestRunner.class)
public class CosechaCodBarraTest {
    private static final String JOB = "2026-12-17_081500";

    @Test
    public void storesTheYieldOfTheWorkerWhoseCardWasScanned() {
        // Gives every media source an empty MediaInfo, so any MediaPlayer the screen prepares
        // under Robolectric does not fail for lack of one.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo());
        SQLiteDatabase db = TestSession.signIn("jefe", "1234", "FUNDO", "3", "Campo Norte", 1);
        db.execSQL("INSERT INTO trabajos_agriclas (fecha_hora,cuartel,labor,id_unidad,cosecha,user,campo,activo,por_hacer,con_welnolin,registro,valor_trato,tipo_trato,actualizar) VALUES (?,?,?,?,?,?,?,1,'no','no','Cosecha Codigo Barra','350',1,'1')",
                new Object[]{JOB, "Cuartel 7", 5, 11, "C", "jefe", "3"});
        // The worker's id_trabajador '12' is what the card's leading 0012 must resolve to.
        db.execSQL("INSERT INTO trabajador (id_trabajador,rut,nombre,apellido_paterno,apellido_materno,campo,user) VALUES ('12','11111111-1','Ana','Rojas','Soto','3','jefe')");
        Intent intent = new Intent(ApplicationProvider.getApplicationContext(), CosechaCodBarra.class)
                .putExtra("user", "jefe").putExtra("campo", "3").putExtra("fundo", "FUNDO")
                .putExtra("cuartel", "Cuartel 7").putExtra("labor", "Kilo").putExtra("fecha_inicio", JOB)
                .putExtra("trato", 1).putExtra("tipoModulo", 1).putExtra("cant_max", 0.0)
                .putExtra("usa_hora", 0).putExtra("usa_hilera", 0).putExtra("mostrarTotal", 1);
        CosechaCodBarra screen = Robolectric.buildActivity(CosechaCodBarra.class, intent).setup().get();

        // What the camera's bar-code detector hands the screen: the card's code, worker id 0012 then its serial.
        Barcode card = new Barcode();
        card.rawValue = "0012A7731";
        SparseArray<Barcode> items = new SparseArray<>();
        items.put(0, card);
        // Called the way the vision detector's processor would call it, with one barcode at key 0.
        screen.receiveDetections(new Detector.Detections<>(items, new Frame.Metadata(), true));
        // The RUT label is checked only after the main looper idles, so the detection's UI update
        // has run.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("11111111-1", ((TextView) screen.findViewById(R.id.rutText)).getText().toString());

        ((EditText) screen.findViewById(R.id.cantidadInput)).setText("9");
        screen.findViewById(R.id.accion_guardar).performClick();
        // No idle is needed here, because the row is already in the database when the click
        // returns.
        Cursor c = db.rawQuery("select rendimiento from trabajadores_en_labor where trabajador='11111111-1' and fecha_hora=?", new String[]{JOB});
        assertTrue(c.moveToFirst());
        assertEquals(9.0, c.getDouble(0), 0.001);
        c.close();
    }
}
