package cl.reset.guillermo.appsofia.vista.evaluacion;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.widget.TextView;

import androidx.test.core.app.ApplicationProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import cl.reset.guillermo.appsofia.R;
import cl.reset.guillermo.appsofia.TestSession;

@RunWith(RobolectricTestRunner.class)
public class NuevoChequeTecnicoTest {

    @Test
    public void aTechnicalRecordNeedsItsResponsibleAndCountsOnItsQuestion() {
        SQLiteDatabase db = TestSession.signIn("ana", "1234", "1", "7", "Fundo Prueba", 1);
        db.execSQL("INSERT INTO lista_chequeo_pregunta (fecha_hora,id_pregunta,descripcion,tipo_item,evalua) VALUES ('2026-12-17 09:00:00',21,'Lavado de manos','p',1)");

        // As ListaChequeoContenido opens the question's technical records, whose new-record button opens it.
        Intent list = new Intent(ApplicationProvider.getApplicationContext(), ListaChequeoTecnico.class)
                .putExtra("campo", "7").putExtra("usuario", "ana").putExtra("id_interno_lista", 0).putExtra("id_interno_pregunta", 0)
                .putExtra("fecha_hora", "2026-12-17 09:00:00").putExtra("id_pregunta", "21").putExtra("fundo", "1");
        ListaChequeoTecnico records = Robolectric.buildActivity(ListaChequeoTecnico.class, list).setup().get();
        records.findViewById(R.id.nuevoTecnico).performClick();
        Intent intent = shadowOf(records).getNextStartedActivity();
        NuevoChequeTecnico screen = Robolectric.buildActivity(NuevoChequeTecnico.class, intent).setup().get();

        screen.findViewById(R.id.guardar).performClick();
        assertEquals("Falta seleccionar responsable",
                ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.text_toast)).getText().toString());
        assertFalse(db.rawQuery("select * from lista_chequeo_tecnico", null).moveToFirst());

        ((TextView) screen.findViewById(R.id.resposable)).setText("Pedro");
        ((TextView) screen.findViewById(R.id.comentario)).setText("Revisado en terreno");
        screen.findViewById(R.id.guardar).performClick();

        assertTrue(screen.isFinishing());
        Cursor c = db.rawQuery("select t.responsable, t.comentario, t.id_detalle, p.numero_evaluaciones from lista_chequeo_tecnico t, lista_chequeo_pregunta p where p.id_pregunta = 21", null);
        c.moveToFirst();
        assertEquals("Pedro", c.getString(0));
        assertEquals("Revisado en terreno", c.getString(1));
        assertEquals("2026-12-17 09:00:00", c.getString(2));
        assertEquals(1, c.getInt(3));
        c.close();
    }
}
