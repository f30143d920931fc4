/*
 * Tests the technical-record screen NuevoChequeTecnico as it is reached from a question's record
 * list, ListaChequeoTecnico. Each test seeds rows and builds the list with the extras a question
 * passes. The record screen is then built from the exact intent the list starts, either through
 * its new-record button or through a row's edit icon. The tests cover a required responsible,
 * saving and deleting against the question's numero_evaluaciones counter, a search by responsible
 * over a record with no comment, and keeping fecha_ingreso when a record is edited.
 */
package cl.reset.guillermo.appsofia.vista.evaluacion;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Looper;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import cl.reset.guillermo.appsofia.R;
import cl.reset.guillermo.appsofia.TestSession;

@RunWith(RobolectricTestRunner.class)
public class NuevoChequeTecnicoTest {

    @Test
    public void aTechnicalRecordNeedsItsResponsibleAndCountsOnItsQuestion() {
        SQLiteDatabase db = TestSession.signIn("ana", "1234", "1", "7", "Fundo Prueba", 1);
        // The question is keyed by fecha_hora and id_pregunta 21, and the list intent repeats
        // both. numero_evaluaciones is left at its default.
        db.execSQL("INSERT INTO lista_chequeo_pregunta (fecha_hora,id_pregunta,descripcion,tipo_item,evalua) VALUES ('2026-12-17 09:00:00',21,'Lavado de manos','p',1)");

        // As ListaChequeoContenido opens the question's technical records, whose new-record button opens it.
        Intent list = new Intent(ApplicationProvider.getApplicationContext(), ListaChequeoTecnico.class)
                .putExtra("campo", "7").putExtra("usuario", "ana").putExtra("id_interno_lista", 0).putExtra("id_interno_pregunta", 0)
                .putExtra("fecha_hora", "2026-12-17 09:00:00").putExtra("id_pregunta", "21").putExtra("fundo", "1");
        ListaChequeoTecnico records = Robolectric.buildActivity(ListaChequeoTecnico.class, list).setup().get();
        records.findViewById(R.id.nuevoTecnico).performClick();
        // The record screen is built from the intent the list started, so it carries the list's
        // extras unchanged.
        Intent intent = shadowOf(records).getNextStartedActivity();
        NuevoChequeTecnico screen = Robolectric.buildActivity(NuevoChequeTecnico.class, intent).setup().get();

        // Saving with no responsible shows this toast and inserts nothing, as the empty-table
        // check below confirms.
        screen.findViewById(R.id.guardar).performClick();
        assertEquals("Falta seleccionar responsable",
                ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.text_toast)).getText().toString());
        assertFalse(db.rawQuery("select * from lista_chequeo_tecnico", null).moveToFirst());

        ((TextView) screen.findViewById(R.id.resposable)).setText("Pedro");
        ((TextView) screen.findViewById(R.id.comentario)).setText("Revisado en terreno");
        screen.findViewById(R.id.guardar).performClick();

        // A valid save closes the screen.
        assertTrue(screen.isFinishing());
        // No join condition links the two tables. With one record and one question, the cross
        // product is a single row that pairs the new record with question 21.
        Cursor c = db.rawQuery("select t.responsable, t.comentario, t.id_detalle, p.numero_evaluaciones from lista_chequeo_tecnico t, lista_chequeo_pregunta p where p.id_pregunta = 21", null);
        c.moveToFirst();
        assertEquals("Pedro", c.getString(0));
        assertEquals("Revisado en terreno", c.getString(1));
        // id_detalle takes the fecha_hora extra, which ties the record to the question's
        // evaluation.
        assertEquals("2026-12-17 09:00:00", c.getString(2));
        // The save raised the question's count from its unset default to 1.
        assertEquals(1, c.getInt(3));
        c.close();
    }

    @Test
    public void yesOnDeleteRemovesTheTechnicalRecordAndUncountsIt() {
        SQLiteDatabase db = TestSession.signIn("ana", "1234", "1", "7", "Fundo Prueba", 1);
        // The question starts out counted once. Its id_interno_plataforma of 5 is the value that
        // the record's id_interno_preguntas and the list's id_interno_pregunta extra also carry.
        db.execSQL("INSERT INTO lista_chequeo_pregunta (fecha_hora,id_pregunta,descripcion,tipo_item,evalua,numero_evaluaciones,id_interno_plataforma) VALUES ('2026-12-18 10:00:00',31,'Orden de bodega','p',1,1,5)");
        db.execSQL("INSERT INTO lista_chequeo_tecnico (id_detalle,id_interno_preguntas,id_pregunta,fecha_ingreso,responsable,comentario) VALUES ('2026-12-18 10:00:00',5,31,'2026-12-18','Luis','Bodega limpia')");

        // The question's technical records, whose row's edit icon opens the record with its delete button.
        Intent list = new Intent(ApplicationProvider.getApplicationContext(), ListaChequeoTecnico.class)
                .putExtra("campo", "7").putExtra("user", "ana").putExtra("id_interno_lista", 0).putExtra("id_interno_pregunta", 5)
                .putExtra("fecha_hora", "2026-12-18 10:00:00").putExtra("id_pregunta", "31").putExtra("fundo", "1");
        ListaChequeoTecnico records = Robolectric.buildActivity(ListaChequeoTecnico.class, list).setup().get();
        // Layout creates the row views, so a row's edit icon can be clicked.
        RecyclerView rows = records.findViewById(R.id.ListaTecnico);
        rows.measure(0, 0);
        rows.layout(0, 0, 480, 800);
        // A row's opcion view opens the record screen for that record, which shows a delete
        // button.
        rows.getChildAt(0).findViewById(R.id.opcion).performClick();
        NuevoChequeTecnico screen = Robolectric.buildActivity(NuevoChequeTecnico.class, shadowOf(records).getNextStartedActivity()).setup().get();

        screen.findViewById(R.id.borrar).performClick();
        // The confirmation dialog's cerrar button is the one that confirms: after it, the record
        // is gone and the count drops from 1 to 0.
        ShadowDialog.getLatestDialog().findViewById(R.id.cerrar).performClick();

        assertTrue(screen.isFinishing());
        assertFalse(db.rawQuery("select * from lista_chequeo_tecnico", null).moveToFirst());
        Cursor c = db.rawQuery("select numero_evaluaciones from lista_chequeo_pregunta where id_pregunta = 31", null);
        c.moveToFirst();
        assertEquals(0, c.getInt(0));
        c.close();
    }

    @Test
    public void aSearchByResponsibleFindsARecordWithoutComment() {
        // The record is inserted with no comentario, so that field is null; the search must still
        // match it by responsible.
        TestSession.signIn("ana", "1234", "1", "7", "Fundo Prueba", 1)
                .execSQL("INSERT INTO lista_chequeo_tecnico (id_detalle,id_interno_preguntas,id_pregunta,fecha_ingreso,responsable) VALUES ('2026-12-18 10:00:00',5,31,'2026-12-18','Luis')");
        Intent list = new Intent(ApplicationProvider.getApplicationContext(), ListaChequeoTecnico.class)
                .putExtra("campo", "7").putExtra("user", "ana").putExtra("id_interno_lista", 0).putExtra("id_interno_pregunta", 5)
                .putExtra("fecha_hora", "2026-12-18 10:00:00").putExtra("id_pregunta", "31").putExtra("fundo", "1");
        // This list is made visible, because the search item in its action bar is clicked below.
        ListaChequeoTecnico records = Robolectric.buildActivity(ListaChequeoTecnico.class, list).setup().visible().get();

        // The magnifier opens the search; the responsible's name finds the record that has no comment.
        records.findViewById(R.id.action_search).performClick();
        ((SearchView) records.findViewById(androidx.appcompat.R.id.search_bar).getParent()).setQuery("luis", false);
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView rows = records.findViewById(R.id.ListaTecnico);
        rows.measure(0, 0);
        rows.layout(0, 0, 480, 800);
        // The lower-case query luis matched the capitalised responsible, so the search ignores
        // case, and the null comment did not drop the record.
        assertEquals(1, rows.getAdapter().getItemCount());
        assertEquals("Luis", ((TextView) rows.getChildAt(0).findViewById(R.id.resposable)).getText().toString());
    }

    @Test
    public void savingAnEditedTechnicalRecordKeepsItsDate() {
        SQLiteDatabase db = TestSession.signIn("ana", "1234", "1", "7", "Fundo Prueba", 1);
        // fecha_ingreso differs from the date in id_detalle, so the assertion below shows that the
        // edit kept the stored value rather than deriving one.
        db.execSQL("INSERT INTO lista_chequeo_tecnico (id_detalle,id_interno_preguntas,id_pregunta,fecha_ingreso,responsable,comentario) VALUES ('2026-12-18 10:00:00',5,31,'2025-03-07','Luis','Bodega limpia')");
        Intent list = new Intent(ApplicationProvider.getApplicationContext(), ListaChequeoTecnico.class)
                .putExtra("campo", "7").putExtra("user", "ana").putExtra("id_interno_lista", 0).putExtra("id_interno_pregunta", 5)
                .putExtra("fecha_hora", "2026-12-18 10:00:00").putExtra("id_pregunta", "31").putExtra("fundo", "1");
        ListaChequeoTecnico records = Robolectric.buildActivity(ListaChequeoTecnico.class, list).setup().get();
        RecyclerView rows = records.findViewById(R.id.ListaTecnico);
        rows.measure(0, 0);
        rows.layout(0, 0, 480, 800);
        rows.getChildAt(0).findViewById(R.id.opcion).performClick();
        NuevoChequeTecnico screen = Robolectric.buildActivity(NuevoChequeTecnico.class, shadowOf(records).getNextStartedActivity()).setup().get();

        ((TextView) screen.findViewById(R.id.comentario)).setText("Bodega ordenada");
        // Only the comment is changed before saving.
        screen.findViewById(R.id.guardar).performClick();

        Cursor c = db.rawQuery("select fecha_ingreso, comentario from lista_chequeo_tecnico", null);
        c.moveToFirst();
        assertEquals("2025-03-07", c.getString(0));
        assertEquals("Bodega ordenada", c.getString(1));
        c.close();
    }
}
