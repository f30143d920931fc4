/*
 * Tests the recommendation form (Asesor), opened from the NuevaRecomendacion list the way the app
 * opens it. openForm seeds one cuartel, its crop and its variety, and returns the form. With a
 * title, saving writes a recomendacion row holding the checked cuartel's ids and closes the form,
 * and the list then shows it. Without a title, saving shows a toast, writes nothing and leaves the
 * form open.
 */
package cl.reset.guillermo.appsofia.vista.asesor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import app.adapter3.CheckAllAdapter;
import app.data.CheckItem;

import cl.reset.guillermo.appsofia.R;
import cl.reset.guillermo.appsofia.TestSession;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class NuevaRecomendacionTest {

    /**
     * The cuartel row refers to cultivo 2 and variedad 7, the ids of the crop and variety rows
     * seeded next; the stored recommendation is expected to carry these ids.
     */
    private Asesor openForm(SQLiteDatabase db) {
        db.execSQL("INSERT INTO cuarteles (id_cuartel,nombre_cuartel,campo,fundo,cultivo,variedad,p_valor) VALUES (5,'Cuartel Norte','9','FUNDO A','2','7',3)");
        db.execSQL("INSERT INTO cultivos (id_cultivo,cultivo,fundo) VALUES (2,'Cerezo','FUNDO A')");
        db.execSQL("INSERT INTO variedades (id_variedad,nombre,cultivo) VALUES (7,'Lapins','2')");
        // Labores agricolas opens the list without extras; its button opens the form.
        Intent open = new Intent(ApplicationProvider.getApplicationContext(), NuevaRecomendacion.class);
        NuevaRecomendacion list = Robolectric.buildActivity(NuevaRecomendacion.class, open).setup().get();
        list.getBinding().button.performClick();
        // The list's button starts the form for a result, and the form is built from that intent
        // so it gets whatever extras the list adds.
        Intent form = Shadows.shadowOf(list).getNextStartedActivityForResult().intent;
        assertEquals(Asesor.class.getName(), form.getComponent().getClassName());
        return Robolectric.buildActivity(Asesor.class, form).setup().get();
    }

    @Test
    public void newRecommendationIsStoredForTheCheckedCuartelAndListed() {
        SQLiteDatabase db = TestSession.signIn("asesor", "1234", "FUNDO A", "9", "Campo A", 3);
        Asesor form = openForm(db);
        // Item 1 of the adapter is checked, not item 0; the stored cuartels value "5," shows that
        // item 1 is the seeded cuartel.
        CheckAllAdapter cuarteles = (CheckAllAdapter) ((Spinner) form.findViewById(R.id.monobolan)).getAdapter();
        ((CheckItem) cuarteles.getItems().get(1)).setSelected(true);
        ((EditText) form.findViewById(R.id.text)).setText("Control de oidio");
        ((EditText) form.findViewById(R.id.monotree)).setText("Aplicar azufre");
        ((Button) form.findViewById(R.id.button)).performClick();

        Cursor c = db.rawQuery("select cuartels,cultivos,variedades,titulo,descripcion,estado from recomendacion where campo = 9 and fundo = 'FUNDO A'", null);
        assertTrue(c.moveToFirst());
        // Each id field is written as ids each followed by a comma, so one cuartel gives "5,". The
        // crop and variety ids come from that cuartel row.
        assertEquals("5,", c.getString(0));
        assertEquals("2,", c.getString(1));
        assertEquals("7,", c.getString(2));
        assertEquals("Control de oidio", c.getString(3));
        assertEquals("Aplicar azufre", c.getString(4));
        assertEquals(1, c.getInt(5));
        c.close();
        // A successful save ends the form.
        assertTrue(form.isFinishing());

        NuevaRecomendacion again = Robolectric.buildActivity(NuevaRecomendacion.class,
                new Intent(ApplicationProvider.getApplicationContext(), NuevaRecomendacion.class)).setup().get();
        RecyclerView rows = again.getBinding().recyclerView;
        assertEquals(1, rows.getAdapter().getItemCount());
    }

    @Test
    public void recommendationWithoutTitleIsRefused() {
        SQLiteDatabase db = TestSession.signIn("asesor", "1234", "FUNDO A", "9", "Campo A", 3);
        Asesor form = openForm(db);
        CheckAllAdapter cuarteles = (CheckAllAdapter) ((Spinner) form.findViewById(R.id.monobolan)).getAdapter();
        ((CheckItem) cuarteles.getItems().get(1)).setSelected(true);
        ((Button) form.findViewById(R.id.button)).performClick();

        // The toast uses a custom view, so its message is read from the view's text field.
        TextView message = ShadowToast.getLatestToast().getView().findViewById(R.id.text);
        assertEquals(form.getString(R.string.debe_ingresar_el_titulo_de_la_recomendacion), message.getText().toString());
        Cursor c = db.rawQuery("select count(*) from recomendacion", null);
        c.moveToFirst();
        assertEquals(0, c.getInt(0));
        c.close();
        // After the refusal the table is still empty and the form stays open for the title to be
        // entered.
        assertFalse(form.isFinishing());
    }
}
