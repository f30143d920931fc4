/*
 * Drives the advisor's routes screen Rutas under Robolectric against the database that
 * TestSession.signIn returns. Each test inserts producer rows into cta_productores, opens Rutas
 * with the campo and fundo extras, then lays out the RecyclerView so its rows exist as child
 * views. One test taps the only card and checks the navigation intent it starts. The other checks
 * that a producer whose coordenada_gps is empty gets no card while the other producer still gets
 * one.
 */
package cl.reset.guillermo.appsofia.vista.asesor;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import cl.reset.guillermo.appsofia.R;
import cl.reset.guillermo.appsofia.TestSession;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

@RunWith(RobolectricTestRunner.class)
public class RutasTest {

    @Test
    public void producerCardHandsItsCoordinateToNavigation() {
        SQLiteDatabase db = TestSession.signIn("asesor", "1234", "FUNDO A", "9", "Campo A", 3);
        db.execSQL("INSERT INTO cta_productores (id_productor,nombre_campo,direccion,coordenada_gps) VALUES (?,?,?,?)",
                new Object[]{1, "Fundo Los Olmos", "Camino Real 12", "-70.65,-33.45"});

        // As the advisor menu's routes entry opens it.
        Intent intent = new Intent(ApplicationProvider.getApplicationContext(), Rutas.class)
                .putExtra("campo", "9").putExtra("fundo", "FUNDO A");
        Rutas screen = Robolectric.buildActivity(Rutas.class, intent).setup().get();
        RecyclerView list = screen.findViewById(R.id.rutas_recycler);
        // Measuring and laying out give the RecyclerView a size; without them it creates no child
        // views, and getChildAt(0) below would be null.
        list.measure(0, 0);
        list.layout(0, 0, 480, 800);
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals("Fundo Los Olmos", ((TextView) list.getChildAt(0).findViewById(R.id.txtNombreRutaPac)).getText().toString());

        list.getChildAt(0).findViewById(R.id.contenedurCardRuta).performClick();
        // The card starts an ACTION_VIEW intent rather than one of this app's screens, so the
        // intent is read from the activity's shadow instead of being built into an activity.
        Intent nav = Shadows.shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, nav.getAction());
        // The stored pair -70.65,-33.45 reaches the URI's ll parameter swapped, as -33.45,-70.65,
        // so the screen reverses the two comma-separated parts before building the link.
        assertEquals("https://waze.com/ul?ll=-33.45,-70.65&navigate=yes", nav.getData().toString());
    }

    @Test
    public void aProducerWithoutCoordinateIsLeftOffAndTheOthersAreListed() {
        SQLiteDatabase db = TestSession.signIn("asesor", "1234", "FUNDO A", "9", "Campo A", 3);
        db.execSQL("INSERT INTO cta_productores (id_productor,nombre_campo,direccion,coordenada_gps) VALUES (?,?,?,?)",
                new Object[]{1, "Fundo Los Olmos", "Camino Real 12", "-70.65,-33.45"});
        // The case checked is an empty coordinate string, not a null; the count of 1 below shows
        // this row is dropped while the first producer stays listed.
        db.execSQL("INSERT INTO cta_productores (id_productor,nombre_campo,direccion,coordenada_gps) VALUES (?,?,?,?)",
                new Object[]{2, "Parcela El Sauce", "Camino Viejo 3", ""});

        Intent intent = new Intent(ApplicationProvider.getApplicationContext(), Rutas.class)
                .putExtra("campo", "9").putExtra("fundo", "FUNDO A");
        Rutas screen = Robolectric.buildActivity(Rutas.class, intent).setup().get();
        RecyclerView list = screen.findViewById(R.id.rutas_recycler);
        list.measure(0, 0);
        list.layout(0, 0, 480, 800);
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals("Fundo Los Olmos", ((TextView) list.getChildAt(0).findViewById(R.id.txtNombreRutaPac)).getText().toString());
    }
}
