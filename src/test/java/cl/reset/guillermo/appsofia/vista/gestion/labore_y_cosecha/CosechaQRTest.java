/*
 * Opens the QR harvest screen on the first of three active harvest jobs, two registered as
 * 'cosecha qr' and one as 'nfc', and uses the cambiar_trabajo menu action to switch jobs. The
 * selector dialog must offer one row, the other QR job, leaving out both the job already open and
 * the NFC one. Clicking that row must put the chosen job's stamp in the screen's fechaInicio
 * field.
 */
package cl.reset.guillermo.appsofia.vista.gestion.labore_y_cosecha;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.widget.ListView;
import android.widget.TextView;

import androidx.test.core.app.ApplicationProvider;

import cl.reset.guillermo.appsofia.OnScreen;
import cl.reset.guillermo.appsofia.R;
import cl.reset.guillermo.appsofia.TestSession;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;

/** A harvest captured by QR card (NuevaCosecha's "Cosecha QR" mode): its job switch offers the other QR jobs. */
@RunWith(RobolectricTestRunner.class)
public class CosechaQRTest {

    @Test
    public void cambiarLaborListsTheOtherQrJobAndNoNfcJob() {
        // Every media source gets an empty MediaInfo, so media prepared by the screen works under
        // Robolectric.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo());
        SQLiteDatabase db = TestSession.signIn("jefe", "1234", "FUNDO", "3", "Campo Norte", 1);
        // Each pair is a fecha_hora and a registro; the screen opens on the first.
        String[][] jobs = {{"2026-12-17_081500", "cosecha qr"}, {"2026-12-17_091500", "cosecha qr"}, {"2026-12-17_101500", "nfc"}};
        // The three rows are identical except for stamp and registro, so only those can set them
        // apart in the selector.
        for (String[] job : jobs)
            db.execSQL("INSERT INTO trabajos_agriclas (fecha_hora,cuartel,labor,id_unidad,cosecha,user,campo,activo,por_hacer,con_welnolin,registro,valor_trato,tipo_trato,actualizar) VALUES (?,'Cuartel 7',5,11,'C','jefe','3',1,'no','no',?,'350',1,'1')", job);
        Intent intent = new Intent(ApplicationProvider.getApplicationContext(), CosechaQR.class)
                .putExtra("user", "jefe").putExtra("campo", "3").putExtra("fundo", "FUNDO")
                .putExtra("cuartel", "Cuartel 7").putExtra("labor", "Kilo").putExtra("fecha_inicio", jobs[0][0])
                .putExtra("trato", 1).putExtra("tipoModulo", 1).putExtra("cant_max", 0.0)
                .putExtra("usa_hora", 0).putExtra("usa_hilera", 0).putExtra("mostrarTotal", 1);
        CosechaQR screen = Robolectric.buildActivity(CosechaQR.class, intent).setup().get();

        // The action must be among the items shown, not merely defined in the menu.
        assertTrue(OnScreen.shownMenuItems(screen).contains(R.id.cambiar_trabajo));
        shadowOf(screen).clickMenuItem(R.id.cambiar_trabajo);
        Dialog selector = ShadowDialog.getLatestDialog();
        ListView rows = selector.findViewById(R.id.listViewId);
        // One row out of three jobs.
        assertEquals(1, rows.getAdapter().getCount());
        shadowOf(rows).performItemClick(0);
        // Choosing row 0 switches the screen to the second job's stamp.
        assertEquals(jobs[1][0], ((TextView) screen.findViewById(R.id.fechaInicio)).getText().toString());
    }
}
