/*
 * Robolectric tests of the Vilab forecast and history screens: each signs in through TestSession,
 * inserts rows into vilab_pronotico or vilab_historico, builds the screen without an intent, and
 * checks header labels or the list's item count.
 */
package cl.reset.guillermo.appsofia.vista.vilab;

import static org.junit.Assert.assertEquals;

import android.database.sqlite.SQLiteDatabase;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cl.reset.guillermo.appsofia.R;
import cl.reset.guillermo.appsofia.TestSession;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class VilabTest {

    @Test
    public void forecastShowsStoredRowsAndItsState() {
        SQLiteDatabase db = TestSession.signIn("asesor", "1234", "FUNDO A", "9", "Campo A", 3);
        // The hours 25 and 26 lie outside any clock hour, so neither row can match the current
        // hour.
        db.execSQL("INSERT INTO vilab_pronotico (fecha,temperatura,humedad,velocidad_viento,direccion_viento,precipitacion,radiacion_solar,estado) VALUES ('2026-12-17 25:00:00',21,40,12,180,0,70,13)");
        db.execSQL("INSERT INTO vilab_pronotico (fecha,temperatura,humedad,velocidad_viento,direccion_viento,precipitacion,radiacion_solar,estado) VALUES ('2026-12-17 26:00:00',23,35,10,170,0,80,1)");

        Vilab_Pronostico screen = Robolectric.buildActivity(Vilab_Pronostico.class).setup().get();
        // No row has the current hour, so the header shows the first one.
        assertEquals("21.0°C", ((TextView) screen.findViewById(R.id.temp)).getText().toString());
        // The state label follows the first row's estado, not the second row's.
        assertEquals("Lluvia", ((TextView) screen.findViewById(R.id.estado)).getText().toString());
        // Both rows are listed whichever one the header shows.
        assertEquals(2, ((RecyclerView) screen.findViewById(R.id.lista)).getAdapter().getItemCount());
    }

    @Test
    public void historyListsStoredRows() {
        SQLiteDatabase db = TestSession.signIn("asesor", "1234", "FUNDO A", "9", "Campo A", 3);
        db.execSQL("INSERT INTO vilab_historico (fecha,temperatura,humedad,velocidad_viento,direccion_viento,precipitacion,radiacion_solar) VALUES ('2026-12-16 10:00:00',18,50,8,90,2,60)");
        // The screen is built after the insert, so it reads the one stored row when it is created.
        Vilab_Historico screen = Robolectric.buildActivity(Vilab_Historico.class).setup().get();
        assertEquals(1, ((RecyclerView) screen.findViewById(R.id.lista)).getAdapter().getItemCount());
    }
}
