/*
 * Exercises the checklist evaluation screens against the signed-in test database. The first test
 * creates an evaluation through ListaChequeo's dialog and checks the row it writes. It then opens
 * the card into ListaChequeoContenido and approves the copied question through the state dialog.
 * The second test reopens a stored evaluation's edit dialog and checks that its comment survives a
 * save. The third filters the question list with the search view, changes a state while filtered,
 * and checks that the list is whole and has no repeats once the search is cleared. The
 * evaluation's fecha_hora is the key carried between these screens and written into state changes.
 */
package cl.reset.guillermo.appsofia.vista.evaluacion;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Looper;
import android.widget.Spinner;
import android.widget.Switch;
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
import cl.reset.guillermo.appsofia.controlador.general.BD_Sofia;

@RunWith(RobolectricTestRunner.class)
public class ListaChequeoTest {

    /**
     * Toasts here use a custom view, so the message is read from its text_toast TextView.
     * getLatestToast returns the most recent toast, so each call reflects the click just before
     * it.
     */
    private static String toast() {
        return ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.text_toast)).getText().toString();
    }

    @Test
    public void aNewEvaluationCopiesItsQuestionsAndAQuestionIsApproved() {
        SQLiteDatabase db = TestSession.signIn("ana", "1234", "1", "7", "Fundo Prueba", 1);
        db.execSQL("INSERT INTO lista_chequeo (id_interno,descripcion,nom_columna_uno,nom_columna_dos) VALUES (3,'BPA Packing','Item','Nivel')");
        // Template question 21 belongs to checklist 3, and its tipo F points to the category row
        // inserted next.
        db.execSQL("INSERT INTO lista_preguntas_chequeo (id_interno,id_lista_chequeo,tipo_item,orden_pregunta,nivel,descripcion,tipo,evalua) VALUES (21,3,'p','1.1','A','Lavado de manos','F',1)");
        db.execSQL("INSERT INTO lista_chequeo_categoria (cod_interno,descripcion,color) VALUES ('F','Fundamental','4caf50')");

        // Nothing in the menus starts it: opened with the extras its code reads.
        Intent intent = new Intent(ApplicationProvider.getApplicationContext(), ListaChequeo.class)
                .putExtra("user", "ana").putExtra("campo", "7").putExtra("fundo", "1");
        ListaChequeo screen = Robolectric.buildActivity(ListaChequeo.class, intent).setup().get();
        db = new BD_Sofia(screen).getWritableDatabase(); // the title's farm look-up closed the shared one

        screen.findViewById(R.id.nuevo_chequeo).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Saving with the spinner untouched is rejected with a toast. setSelection(1) below is
        // what clears that error, and with one template inserted it yields the tipo_chequeo 3
        // asserted later.
        dialog.findViewById(R.id.guardar).performClick();
        assertEquals("Seleccione chequeo", toast());
        ((Spinner) dialog.findViewById(R.id.opc_chequeo)).setSelection(1);
        dialog.findViewById(R.id.guardar).performClick();
        assertEquals("Debe ingresar descripción", toast());
        // Both rejected saves wrote nothing, so the table is still empty before the valid save.
        assertFalse(db.rawQuery("select * from lista_chequeo_evaluacion", null).moveToFirst());
        ((TextView) dialog.findViewById(R.id.descripcion)).setText("Auditoría diciembre");
        dialog.findViewById(R.id.guardar).performClick();

        // usuario and id_predio come from the user and campo extras. fecha_hora is kept so it can
        // be matched against the state change later.
        Cursor c = db.rawQuery("select tipo_chequeo, descripcion, usuario, id_predio, fecha_hora from lista_chequeo_evaluacion", null);
        c.moveToFirst();
        assertEquals(1, c.getCount());
        assertEquals(3, c.getInt(0));
        assertEquals("Auditoría diciembre", c.getString(1));
        assertEquals("ana", c.getString(2));
        assertEquals(7, c.getInt(3));
        String fechaHora = c.getString(4);
        c.close();

        RecyclerView list = screen.findViewById(R.id.listaChequeo);
        list.measure(0, 0);
        list.layout(0, 0, 1000, 1000);
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals("BPA Packing", ((TextView) list.getChildAt(0).findViewById(R.id.chequeo)).getText().toString());

        // The card opens its contents with the evaluation's key.
        list.getChildAt(0).findViewById(R.id.item).performClick();
        // The started intent is captured and used to build ListaChequeoContenido, so the contents
        // screen gets exactly the extras the card put in.
        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals(ListaChequeoContenido.class.getName(), next.getComponent().getClassName());
        ListaChequeoContenido contents = Robolectric.buildActivity(ListaChequeoContenido.class, next).setup().get();
        RecyclerView questions = contents.findViewById(R.id.listaContenido);
        questions.measure(0, 0);
        questions.layout(0, 0, 1000, 1000);
        // Question 21 appears here although only lista_preguntas_chequeo held it. Saving the
        // evaluation therefore copied it into lista_chequeo_pregunta, the table the query below
        // reads.
        assertEquals("Lavado de manos", ((TextView) questions.getChildAt(0).findViewById(R.id.descripcion)).getText().toString());

        questions.getChildAt(0).findViewById(R.id.ButtomEstado).performClick();
        Dialog state = ShadowDialog.getLatestDialog();
        ((TextView) state.findViewById(R.id.resposable)).setText("Pedro");
        ((Switch) state.findViewById(R.id.estado)).setChecked(true);
        state.findViewById(R.id.guardar).performClick();

        // The two tables are listed without a join condition, each filtered to question 21. With
        // one copied question and one state change, the cursor holds a single row.
        c = db.rawQuery("select p.aprobado, e.responsable, e.id_detalle, e.usuario from lista_chequeo_pregunta p, lista_chequeo_cambio_estado e where p.id_pregunta = 21 and e.id_pregunta = '21'", null);
        c.moveToFirst();
        assertEquals(1, c.getInt(0));
        assertEquals("Pedro", c.getString(1));
        // The state change's id_detalle equals the evaluation's fecha_hora read earlier, and that
        // is how a change is tied to its evaluation.
        assertEquals(fechaHora, c.getString(2));
        assertEquals("ana", c.getString(3));
        c.close();
    }

    @Test
    public void editingAnEvaluationKeepsItsComment() {
        SQLiteDatabase db = TestSession.signIn("ana", "1234", "1", "7", "Fundo Prueba", 1);
        db.execSQL("INSERT INTO lista_chequeo (id_interno,descripcion) VALUES (3,'Inocuidad Huerto')");
        // The stored evaluation already has a comment, and its id_predio and fundo match the campo
        // and fundo extras below.
        db.execSQL("INSERT INTO lista_chequeo_evaluacion (tipo_chequeo,descripcion,fecha_inicio,fecha_termino,fecha_hora,comentario,subido,id_interno_plataforma,id_predio,fundo) VALUES (3,'Revisión marzo','2026-03-01','2026-03-31','2026-12-18 09:00:00','Revisar extintores y hojas de seguridad',0,0,7,'1')");
        Intent intent = new Intent(ApplicationProvider.getApplicationContext(), ListaChequeo.class)
                .putExtra("user", "ana").putExtra("campo", "7").putExtra("fundo", "1");
        ListaChequeo screen = Robolectric.buildActivity(ListaChequeo.class, intent).setup().get();
        db = new BD_Sofia(screen).getWritableDatabase();
        RecyclerView list = screen.findViewById(R.id.listaChequeo);
        list.measure(0, 0);
        list.layout(0, 0, 1000, 1000);

        // The card's opcion view opens the edit dialog, which must be prefilled with the stored
        // comment rather than left blank.
        list.getChildAt(0).findViewById(R.id.opcion).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("Revisar extintores y hojas de seguridad", ((TextView) dialog.findViewById(R.id.comentario)).getText().toString());
        dialog.findViewById(R.id.guardar).performClick();
        Cursor c = db.rawQuery("select comentario from lista_chequeo_evaluacion", null);
        c.moveToFirst();
        assertEquals("Revisar extintores y hojas de seguridad", c.getString(0));
        c.close();
    }

    @Test
    public void aStateChangedDuringASearchLeavesEveryQuestionOnceWhenTheSearchIsCleared() {
        SQLiteDatabase db = TestSession.signIn("ana", "1234", "1", "7", "Fundo Prueba", 1);
        db.execSQL("INSERT INTO lista_chequeo_categoria (cod_interno,descripcion,color) VALUES ('F','Fundamental','4caf50')");
        // Questions go straight into lista_chequeo_pregunta with the fecha_hora and
        // id_interno_lista that the intent passes, and the screen lists them with no evaluation
        // row present.
        db.execSQL("INSERT INTO lista_chequeo_pregunta (fecha_hora,id_interno_lista,id_pregunta,orden_preguntas,nivel,tipo_item,descripcion,tipo,evalua) VALUES ('2026-12-17 08:00:00',3,21,'1.1','A','p','Lavado de manos','F',1)");
        db.execSQL("INSERT INTO lista_chequeo_pregunta (fecha_hora,id_interno_lista,id_pregunta,orden_preguntas,nivel,tipo_item,descripcion,tipo,evalua) VALUES ('2026-12-17 08:00:00',3,22,'1.2','A','p','Riego','F',1)");
        Intent intent = new Intent(ApplicationProvider.getApplicationContext(), ListaChequeoContenido.class)
                .putExtra("user", "ana").putExtra("campo", "7").putExtra("fundo", "1")
                .putExtra("fecha_hora", "2026-12-17 08:00:00").putExtra("id_interno_lista", 3);
        // Unlike the other tests, the activity is also made visible, because the search item in
        // its action bar is clicked next.
        ListaChequeoContenido contents = Robolectric.buildActivity(ListaChequeoContenido.class, intent).setup().visible().get();
        // The magnifier opens the search; "riego" leaves one question, whose state is then changed.
        contents.findViewById(R.id.action_search).performClick();
        // The SearchView is reached as the parent of its inner search_bar view.
        SearchView search = (SearchView) contents.findViewById(androidx.appcompat.R.id.search_bar).getParent();
        search.setQuery("riego", false);
        // Idling the main looper runs the work the query change posted, so the filtered list is in
        // place before it is measured.
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView questions = contents.findViewById(R.id.listaContenido);
        questions.measure(0, 0);
        questions.layout(0, 0, 1000, 1000);
        // The lower-case query riego matches only question 22, Riego.
        assertEquals(1, questions.getAdapter().getItemCount());

        questions.getChildAt(0).findViewById(R.id.ButtomEstado).performClick();
        Dialog state = ShadowDialog.getLatestDialog();
        ((TextView) state.findViewById(R.id.resposable)).setText("Pedro");
        ((Switch) state.findViewById(R.id.estado)).setChecked(true);
        state.findViewById(R.id.guardar).performClick();

        // The search cleared: each question shows once.
        search.setQuery("", false);
        shadowOf(Looper.getMainLooper()).idle();
        questions.measure(0, 0);
        questions.layout(0, 0, 1000, 1000);
        // Two cards appear in the order inserted, and the question changed during the search is
        // neither repeated nor missing.
        assertEquals(2, questions.getAdapter().getItemCount());
        assertEquals("Lavado de manos", ((TextView) questions.getChildAt(0).findViewById(R.id.descripcion)).getText().toString());
        assertEquals("Riego", ((TextView) questions.getChildAt(1).findViewById(R.id.descripcion)).getText().toString());
    }
}
