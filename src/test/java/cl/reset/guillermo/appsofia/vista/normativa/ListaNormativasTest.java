/*
 * Exercises the regulation checklist screens, where a downloaded template (plantilla 0) is copied
 * into a working list marked plantilla 1, answered, and uploaded. The long test walks the whole
 * path: ListaNormativas creates the copy, then modules, contents, questions and the answer form
 * are opened in turn by tapping each list's first row. The helpers follow each tap by taking the
 * intent the tap recorded and building the next activity from it, so every screen gets the extras
 * the app itself passes. The other tests open one screen directly with hand-made extras and check
 * the counters it writes back or how it handles the back key.
 */
package cl.reset.guillermo.appsofia.vista.normativa;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Spinner;
import android.widget.TextView;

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
import cl.reset.guillermo.appsofia.controlador.general.FuncionesGenerales;
import cl.reset.guillermo.appsofia.controlador.general.SyncAppTest;
import stubs.backend.BackendStub;

@RunWith(RobolectricTestRunner.class)
public class ListaNormativasTest {

    /** Lays out the screen's list and returns its first row. */
    private static View firstRow(Activity screen, int listId) {
        // A RecyclerView creates no child views until it is measured and laid out. Without these
        // two calls getChildAt(0) would return null; 1000 by 1000 leaves room for at least the
        // first row.
        RecyclerView list = screen.findViewById(listId);
        list.measure(0, 0);
        list.layout(0, 0, 1000, 1000);
        return list.getChildAt(0);
    }

    /** Taps the first row's card and opens the screen it starts. */
    private static <T extends Activity> T openFrom(Activity screen, int listId, Class<T> next) {
        // The click goes to the row's item card, not to the row root, because the card holds the
        // listener this flow uses.
        firstRow(screen, listId).findViewById(R.id.item).performClick();
        // Robolectric records started activities instead of launching them, so the intent is taken
        // from the shadow here.
        Intent intent = shadowOf(screen).getNextStartedActivity();
        assertEquals(next.getName(), intent.getComponent().getClassName());
        // Building from the recorded intent passes along whatever extras the tapped row put in it.
        return Robolectric.buildActivity(next, intent).setup().get();
    }

    @Test
    public void aNewRegulationIsCopiedFromItsTemplateAnsweredAndUploadedWithoutTheTemplate() throws Exception {
        SQLiteDatabase db = TestSession.signIn("ana", "1234", "1", "7", "Fundo Prueba", 1);
        // Template chain, all with plantilla 0: list 5, module 8 under list 5, content 13 under
        // module 8, and question 30 under content 13, so the copy has one row at every level.
        db.execSQL("INSERT INTO normas_lista (id_norma_lista_plantilla,descripcion,version,plantilla) VALUES (5,'GlobalGAP','v5',0)");
        db.execSQL("INSERT INTO normas_modulo (id_norma_lista,id_modulo,nombre_modulo,contenido_modulo,plantilla) VALUES (5,8,'Módulo AF','Todo el fundo',0)");
        db.execSQL("INSERT INTO normas_modulo_contenido (id_norma_modulo,id_contenido,numero,descripcion_contenido,numero_preguntas,plantilla) VALUES (8,13,'AF 1','Historial del sitio',1,0)");
        db.execSQL("INSERT INTO normas_modulo_pregunta (id_pregunta,id_normas_modulo_contenido,n_pregunta,n_item,descripcion_preguntas,exigencia_text,descripcion_criterio,evaluacion,plantilla) VALUES (30,13,'1','1','¿Existe un registro?','Mayor','Debe existir',1,0)");

        // Nothing in the menus starts it: opened with the extras its code reads.
        Intent intent = new Intent(ApplicationProvider.getApplicationContext(), ListaNormativas.class)
                .putExtra("user", "ana").putExtra("campo", "7").putExtra("fundo", "1");
        ListaNormativas screen = Robolectric.buildActivity(ListaNormativas.class, intent).setup().get();
        db = new BD_Sofia(screen).getWritableDatabase(); // the title's farm look-up closed the shared one

        screen.findViewById(R.id.nuevaEvaluacion).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((Spinner) dialog.findViewById(R.id.opc_chequeo)).setSelection(1);
        // The first save has no description, so only the toast must appear and no plantilla 1 list
        // may be written, as the next two lines assert.
        dialog.findViewById(R.id.guardar).performClick();
        assertEquals("Debe ingresar descripción",
                ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.text_toast)).getText().toString());
        assertFalse(db.rawQuery("select * from normas_lista where plantilla = 1", null).moveToFirst());
        ((TextView) dialog.findViewById(R.id.comentario)).setText("Auditoría 2026");
        dialog.findViewById(R.id.guardar).performClick();

        // The new row's label comes from the template's descripcion, which shows the copy keeps
        // it.
        assertEquals("GlobalGAP", ((TextView) firstRow(screen, R.id.listaNormativa).findViewById(R.id.chequeo)).getText().toString());
        // Each openFrom both checks which activity the tap starts and builds it, so a wrong target
        // fails here and not at a later assertion.
        ItemNormativas modules = openFrom(screen, R.id.listaNormativa, ItemNormativas.class);
        assertEquals("Módulo AF", ((TextView) firstRow(modules, R.id.listaModulo).findViewById(R.id.modulo)).getText().toString());
        ContenidoNormativa contents = openFrom(modules, R.id.listaModulo, ContenidoNormativa.class);
        assertEquals("Historial del sitio", ((TextView) firstRow(contents, R.id.listaContenido).findViewById(R.id.subtitulo)).getText().toString());
        ListaPreguntaNormativa questions = openFrom(contents, R.id.listaContenido, ListaPreguntaNormativa.class);
        assertEquals("¿Existe un registro?", ((TextView) firstRow(questions, R.id.listaPregunta).findViewById(R.id.pregunta)).getText().toString());
        PreguntaNormativa question = openFrom(questions, R.id.listaPregunta, PreguntaNormativa.class);

        // Saving before a response is chosen must be refused with this toast.
        question.findViewById(R.id.guardar).performClick();
        assertEquals("Seleccione respuesta",
                ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.text_toast)).getText().toString());
        ((Spinner) question.findViewById(R.id.respuesta)).setSelection(1); // Sí
        ((TextView) question.findViewById(R.id.comentario)).setText("Registro al día");
        question.findViewById(R.id.guardar).performClick();
        // After a save, the confirmation dialog must be closed before the data is read back.
        ShadowDialog.getLatestDialog().findViewById(R.id.cerrar).performClick();

        // Exactly one plantilla 1 question must exist, the copy of question 30. It must carry the
        // answer (tipo_respuesta 1, respuesta 1), the comment in justificado, and campo "7" from
        // the screen's extras.
        Cursor c = db.rawQuery("select tipo_respuesta, respuesta, justificado, campo from normas_modulo_pregunta where plantilla = 1", null);
        c.moveToFirst();
        assertEquals(1, c.getCount());
        assertEquals(1, c.getInt(0));
        assertEquals(1, c.getInt(1));
        assertEquals("Registro al día", c.getString(2));
        assertEquals("7", c.getString(3));
        c.close();

        // The upload sends this list and its rows, not the downloaded template's.
        BackendStub backend = BackendStub.start();
        // Script names are used exactly as the backend stub records them; a different spelling
        // would find no rows.
        String[] scripts = {"SyncListaNorma.php", "SyncNormasModulos.php", "SyncNormasContemido.php", "SyncNormasPreguntas.php"};
        // The stub's rows are cleared first, so the counts below include only this sync.
        for (String script : scripts) backend.rows(script).clear();
        SyncAppTest.runSync("demo123", 1, false);
        // One row per script means the four plantilla 0 template rows were left out and only the
        // copy was sent.
        for (String script : scripts) assertEquals(script, 1, backend.rows(script).size());
        assertEquals("Auditoría 2026", backend.rows(scripts[0]).get(0).get("comentario"));
        // scripts[3] is the question upload, so this checks that the answer's comment reaches the
        // server under justificado.
        assertEquals("Registro al día", backend.rows(scripts[3]).get(0).get("justificado"));
    }

    @Test
    public void aNewListIsCreatedOnItsStartDate() {
        SQLiteDatabase db = TestSession.signIn("ana", "1234", "1", "7", "Fundo Prueba", 1);
        db.execSQL("INSERT INTO normas_lista (id_norma_lista_plantilla,descripcion,version,plantilla) VALUES (5,'GlobalGAP','v5',0)");
        Intent intent = new Intent(ApplicationProvider.getApplicationContext(), ListaNormativas.class)
                .putExtra("user", "ana").putExtra("campo", "7").putExtra("fundo", "1");
        ListaNormativas screen = Robolectric.buildActivity(ListaNormativas.class, intent).setup().get();
        db = new BD_Sofia(screen).getWritableDatabase();

        screen.findViewById(R.id.nuevaEvaluacion).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((Spinner) dialog.findViewById(R.id.opc_chequeo)).setSelection(1);
        ((TextView) dialog.findViewById(R.id.comentario)).setText("Auditoría 2026");
        dialog.findViewById(R.id.guardar).performClick();

        Cursor c = db.rawQuery("select fecha_creacion from normas_lista where plantilla = 1", null);
        assertTrue(c.moveToFirst());
        assertEquals(new FuncionesGenerales().obtenerFecha(), c.getString(0));
        c.close();
    }

    @Test
    public void theContentHeaderShowsCompletedOverTotal() {
        SQLiteDatabase db = TestSession.signIn("ana", "1234", "1", "7", "Fundo Prueba", 1);
        db.execSQL("INSERT INTO normas_modulo_contenido (id_norma_modulo,id_contenido,numero,descripcion_contenido,numero_preguntas,pregunta_respondidas,fecha_hora,campo,plantilla) VALUES (8,13,'AF 1','Historial',1,1,'2026-12-01 08:00:00','7',1)");
        db.execSQL("INSERT INTO normas_modulo_contenido (id_norma_modulo,id_contenido,numero,descripcion_contenido,numero_preguntas,pregunta_respondidas,fecha_hora,campo,plantilla) VALUES (8,14,'AF 2','Suelo',2,0,'2026-12-01 08:00:00','7',1)");
        Intent intent = new Intent(ApplicationProvider.getApplicationContext(), ContenidoNormativa.class)
                .putExtra("fecha_hora", "2026-12-01 08:00:00").putExtra("campo", "7").putExtra("id_modulo", 8);
        ContenidoNormativa screen = Robolectric.buildActivity(ContenidoNormativa.class, intent).setup().get();

        assertTrue(((TextView) screen.findViewById(R.id.contenido)).getText().toString().endsWith("\n1/2"));
    }

    @Test
    public void aModuleWithoutPlatformIdStoresItsContentTotals() {
        SQLiteDatabase db = TestSession.signIn("ana", "1234", "1", "7", "Fundo Prueba", 1);
        db.execSQL("INSERT INTO normas_modulo (id_norma_lista,id_modulo,nombre_modulo,fecha_hora,campo,plantilla) VALUES (5,8,'Módulo AF','2026-12-01 08:00:00','7',1)");
        db.execSQL("INSERT INTO normas_modulo_contenido (id_norma_modulo,id_contenido,numero,descripcion_contenido,numero_preguntas,pregunta_respondidas,fecha_hora,campo,plantilla) VALUES (8,13,'AF 1','Historial',1,1,'2026-12-01 08:00:00','7',1)");
        Intent intent = new Intent(ApplicationProvider.getApplicationContext(), ContenidoNormativa.class)
                .putExtra("fecha_hora", "2026-12-01 08:00:00").putExtra("campo", "7").putExtra("id_modulo", 8);
        ContenidoNormativa screen = Robolectric.buildActivity(ContenidoNormativa.class, intent).setup().get();

        Cursor c = new BD_Sofia(screen).getWritableDatabase().rawQuery("select respondido_contenidos, numero_contenidos from normas_modulo", null);
        assertTrue(c.moveToFirst());
        assertEquals(1, c.getInt(0));
        assertEquals(1, c.getInt(1));
        c.close();
    }

    @Test
    public void aContentWithoutPlatformIdStoresItsAnsweredQuestions() {
        SQLiteDatabase db = TestSession.signIn("ana", "1234", "1", "7", "Fundo Prueba", 1);
        db.execSQL("INSERT INTO normas_modulo_contenido (id_norma_modulo,id_contenido,numero,descripcion_contenido,numero_preguntas,fecha_hora,campo,plantilla) VALUES (8,13,'AF 1','Historial',1,'2026-12-01 08:00:00','7',1)");
        db.execSQL("INSERT INTO normas_modulo_pregunta (id_normas_modulo_contenido,n_pregunta,descripcion_preguntas,tipo_respuesta,fecha_hora,campo,plantilla) VALUES (13,'1','¿Existe un registro?',1,'2026-12-01 08:00:00','7',1)");
        Intent intent = new Intent(ApplicationProvider.getApplicationContext(), ListaPreguntaNormativa.class)
                .putExtra("fecha_hora", "2026-12-01 08:00:00").putExtra("campo", "7").putExtra("id_contenido", 13);
        ListaPreguntaNormativa screen = Robolectric.buildActivity(ListaPreguntaNormativa.class, intent).setup().get();

        Cursor c = new BD_Sofia(screen).getWritableDatabase().rawQuery("select pregunta_respondidas from normas_modulo_contenido", null);
        assertTrue(c.moveToFirst());
        assertEquals(1, c.getInt(0));
        c.close();
    }

    @Test
    public void theBackKeyWaitsForTheQuestionsConfirmation() {
        TestSession.signIn("ana", "1234", "1", "7", "Fundo Prueba", 1);
        Intent intent = new Intent(ApplicationProvider.getApplicationContext(), PreguntaNormativa.class)
                .putExtra("pregunta", "¿Existe un registro?").putExtra("fecha_hora", "2026-12-01 08:00:00")
                .putExtra("id_pregunta", 1).putExtra("evaluacion", 1);
        PreguntaNormativa screen = Robolectric.buildActivity(PreguntaNormativa.class, intent).setup().get();

        // Both key events are sent because Activity acts on back at the up event after a tracked
        // down.
        screen.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        screen.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));

        // The screen must stay open and show its confirmation dialog instead of closing at once.
        assertFalse(screen.isFinishing());
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }
}
