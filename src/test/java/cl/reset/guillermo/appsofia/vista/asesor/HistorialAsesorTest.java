/*
 * Seeds two uploaded recommendations and checks that touching the title cell of the second listed
 * row opens Asesor for that row's fecha_hora. The class-wide screen qualifiers give the visible
 * list a real size, so view holders exist for both rows.
 */
package cl.reset.guillermo.appsofia.vista.asesor;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import app.adapters.AsesorListAdapter;

import cl.reset.guillermo.appsofia.OnScreen;
import cl.reset.guillermo.appsofia.TestSession;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
public class HistorialAsesorTest {

    @Test
    public void touchingARowsTitleOpensThatRecommendation() {
        SQLiteDatabase db = TestSession.signIn("asesor", "1234", "FUNDO A", "9", "Campo A", 3);
        // These rows carry the session's campo 9 and 'FUNDO A', while the intent below carries the
        // producer's 42 and 'CUENTA 7'; both rows are still expected in the list.
        db.execSQL("INSERT INTO recomendacion (fecha_hora,cuartels,asesor,titulo,descripcion,fecha_programacion,hora_programacion,estado,subido,campo,fundo) VALUES ('2026-12-17 09:30:00','',0,'Control de oidio','Aplicar temprano','2026-12-17','09:30',1,1,9,'FUNDO A')");
        db.execSQL("INSERT INTO recomendacion (fecha_hora,cuartels,asesor,titulo,descripcion,fecha_programacion,hora_programacion,estado,subido,campo,fundo) VALUES ('2026-12-10 08:00:00','',0,'Riego de apoyo','Regar al alba','2026-12-10','08:00',1,1,9,'FUNDO A')");

        // As the producers' agenda opens the history from its Historial button.
        Intent intent = new Intent(ApplicationProvider.getApplicationContext(), HistorialAsesor.class)
                .putExtra("user", "asesor").putExtra("campo", "42").putExtra("fundo", "CUENTA 7").putExtra("opc", 1);
        HistorialAsesor screen = Robolectric.buildActivity(HistorialAsesor.class, intent).setup().visible().get();
        // Idling lets any posted loading finish before the row count is read.
        ShadowLooper.idleMainLooper();
        RecyclerView list = screen.getBinding().listView;
        assertEquals(2, list.getAdapter().getItemCount());

        // Position 1 is expected to be the recommendation with the earlier fecha_hora, so the
        // later one is listed first. The touch goes to the text6 cell of that row.
        OnScreen.touch(((AsesorListAdapter.AsesorViewHolder) list.findViewHolderForAdapterPosition(1)).getBinding().text6);
        Intent opened = Shadows.shadowOf(screen).getNextStartedActivity();
        assertEquals(Asesor.class.getName(), opened.getComponent().getClassName());
        assertEquals("2026-12-10 08:00:00", opened.getStringExtra("fecha_hora"));
    }
}
