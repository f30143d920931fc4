/*
 * Checks that the producer screen, opened with an id_productor extra, shows that producer's
 * razon_social and correo from cta_productores.
 */
package cl.reset.guillermo.appsofia.vista.asesor;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.widget.TextView;

import androidx.test.core.app.ApplicationProvider;

import cl.reset.guillermo.appsofia.R;
import cl.reset.guillermo.appsofia.TestSession;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class InformacionProductorTest {

    @Test
    public void showsTheChosenProducer() {
        SQLiteDatabase db = TestSession.signIn("asesor", "1234", "FUNDO A", "9", "Campo A", 3);
        // Values are bound as arguments, so the quotes and symbols in them need no escaping in the
        // SQL.
        db.execSQL("INSERT INTO cta_productores (id_productor,nombre_campo,razon_social,telefono,correo) VALUES (?,?,?,?,?)",
                new Object[]{4, "Fundo Los Olmos", "Agricola Olmos SpA", "+56 9 1234", "olmos@example.cl"});

        // As the producers' agenda opens it for the chosen producer.
        Intent intent = new Intent(ApplicationProvider.getApplicationContext(), InformacionProductor.class)
                .putExtra("user", "asesor").putExtra("campo", "9").putExtra("fundo", "FUNDO A").putExtra("id_productor", "4");
        InformacionProductor screen = Robolectric.buildActivity(InformacionProductor.class, intent).setup().get();
        // Only the legal name and the email are checked; the other seeded fields are not asserted.
        assertEquals("Agricola Olmos SpA", ((TextView) screen.findViewById(R.id.razon_social)).getText().toString());
        assertEquals("olmos@example.cl", ((TextView) screen.findViewById(R.id.correo)).getText().toString());
    }
}
