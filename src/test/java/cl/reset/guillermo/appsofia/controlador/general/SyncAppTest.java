/*
 * Runs SyncApp end to end against BackendStub under Robolectric. Each test signs in through
 * TestSession, which replaces the database, then seeds local or server rows. runSync then starts a
 * full or upload-only sync and pumps the main looper until it reports fin. Assertions read local
 * tables through count and the server's side through backend.rows, keyed by table or endpoint
 * name. Rows a test adds to the stub are removed in a finally block, so its lists are left as
 * found.
 */
package cl.reset.guillermo.appsofia.controlador.general;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Handler;
import android.os.Looper;
import android.location.Location;
import android.os.Message;
import android.widget.ListView;
import android.widget.TextView;

import androidx.compose.ui.test.ActionsKt;
import androidx.compose.ui.test.FiltersKt;
import androidx.compose.ui.test.FindersKt;
import androidx.compose.ui.test.TextActionsKt;
import androidx.compose.ui.test.junit4.AndroidComposeTestRule_androidKt;
import androidx.compose.ui.test.junit4.ComposeTestRule;
import androidx.test.core.app.ActivityScenario;
import androidx.test.core.app.ApplicationProvider;
import androidx.test.espresso.IdlingPolicies;

import cl.reset.guillermo.appsofia.R;
import app.data.TareaDiariaCalendario;
import cl.reset.guillermo.appsofia.TestSession;
import cl.reset.guillermo.appsofia.vista.agenda_asesor.detalle_agenda.DetalleAgenda;
import cl.reset.guillermo.appsofia.vista.agenda_asesor.nuevo_tarea.NuevaTarea;
import cl.reset.guillermo.appsofia.vista.gestion.bpa.historial_calibrar_equipo.HistorialCalibrarEquipo2;
import cl.reset.guillermo.appsofia.vista.gestion.menu.DetalleErrorSincrinozacion;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

import stubs.backend.BackendStub;

@RunWith(RobolectricTestRunner.class)
public class SyncAppTest {

    @Rule
    public final ComposeTestRule compose = AndroidComposeTestRule_androidKt.createEmptyComposeRule();

    @Test
    public void fullSyncSendsPendingWorkerAndLoadsMasterTables() throws Exception {
        BackendStub backend = BackendStub.start();
        TestSession.signIn("demo", "demo123", "AGRODEMO", "7", "Fundo El Roble", 1);
        addPendingWorker();

        // The password matches the signed-in one, type 1 is the main menu's sync, and true makes
        // it full (SincrCompleto).
        SyncApp sync = runSync("demo123", 1, true);

        SQLiteDatabase db = AppSofia.getWritableDb();
        boolean onServer = false;
        // |= keeps any match across all rows the stub received, so the worker's position among
        // them does not matter.
        for (Map<String, Object> row : backend.rows("trabajador"))
            onServer |= "14444444-4".equals(row.get("rut_trabajador")) && "Ana".equals(row.get("nombres"));
        assertTrue("the pending worker reached the server", onServer);
        // The upload must clear the pending flag. The two cuarteles and worker 13333333-3 are
        // expected from the stub's download.
        assertEquals(0, count(db, "select count(*) from trabajador where actualizar=1"));
        assertEquals(2, count(db, "select count(*) from cuarteles where campo='7'"));
        assertEquals(1, count(db, "select count(*) from trabajador where rut='13333333-3'"));
        // BD_registro is expected to be 0 after a clean sync and 1 when records are refused, as in
        // refusedRecordsEndInTheSyncErrorScreen.
        assertEquals(0, sync.BD_registro());
    }

    @Test
    public void aHarvestLeftToDoOnTheServerIsDownloadedWithTheHarvestLabours() throws Exception {
        BackendStub backend = BackendStub.start();
        TestSession.signIn("demo", "demo123", "AGRODEMO", "7", "Fundo El Roble", 1);
        // A harvest left to do on the server for this farm.
        String[] k = "id_interno|id_predio|id_cuartel|fecha_inicio|id_labor|cosecha|valor_trato|valor_cat1|valor_cat2|valor_cat3|por_hacer|con_welnolin|cantidad1|cantidad2|cantidad3|cantidad4|cantidad5|valor2|valor3|valor4|valor5|tipo_trato|varios_valores|id_orden_interno".split("\\|");
        // split takes a regex, so the bar is escaped; an unescaped "|" would split between every
        // character. Both lists hold 24 entries and are paired by index: id_interno gets 90,
        // cosecha gets C and por_hacer gets si.
        String[] v = "90|7|1|2026-12-17|2|C|800|0|0|0|si|no|0|0|0|0|0|0|0|0|0|1|2|0".split("\\|");
        Map<String, Object> pending = new LinkedHashMap<>();
        // LinkedHashMap keeps the columns in k's order. The loop runs to k.length, so v must be at
        // least as long as k.
        for (int i = 0; i < k.length; i++) pending.put(k[i], v[i]);
        backend.rows("getDataPendiente.php").add(pending);
        try {
            // finally removes the row even when runSync's assertion fails.
            runSync("demo123", 1, true);
        } finally {
            backend.rows("getDataPendiente.php").remove(pending);
        }

        SQLiteDatabase db = AppSofia.getWritableDb();
        // '90' is the server's id_interno. The row must keep por_hacer and cosecha as sent, and a
        // harvest labour (cosecha C) for campo 7 must come down with it.
        assertEquals(1, count(db, "select count(*) from trabajos_agriclas where id='90' and por_hacer='si' and cosecha='C'"));
        assertEquals(1, count(db, "select count(*) from labores where cosecha='C' and campo='7'"));
    }

    @Test
    public void refusedRecordsEndInTheSyncErrorScreen() throws Exception {
        BackendStub.start();
        TestSession.signIn("demo", "demo123", "AGRODEMO", "7", "Fundo El Roble", 1);
        addPendingWorker();

        // The password changed on the server since this phone signed in: every record is refused.
        SyncApp sync = runSync("old-password", 1, true);

        // The phone still holds demo123. runSync must nevertheless see fin, not a connection
        // problem, and BD_registro then reports 1.
        assertEquals(1, sync.BD_registro());
        DetalleErrorSincrinozacion screen = Robolectric.buildActivity(DetalleErrorSincrinozacion.class).setup().get();
        ListView list = screen.findViewById(R.id.lista_sinc_error);
        assertEquals(1, list.getAdapter().getCount());
        // getView(0, null, list) builds the first row without a recycled view, so its two text
        // views can be read directly: the table name and the server's reason.
        android.view.View row = list.getAdapter().getView(0, null, list);
        assertEquals("Trabajador", ((TextView) row.findViewById(R.id.valueText)).getText().toString());
        assertEquals("usuario no valido", ((TextView) row.findViewById(R.id.labelText)).getText().toString());
    }

    @Test
    public void qualitySyncSendsAReceptionAndMarksItSent() throws Exception {
        BackendStub backend = BackendStub.start();
        TestSession.signIn("demo", "demo123", "AGRODEMO", "7", "Fundo El Roble", 2);
        AppSofia.getWritableDb().execSQL("INSERT INTO recepcion_cliente (cod_productor,nombre_productor,fecha,hora,guia,bins,lote,especie,variedad,fecha_hora,tipo_muestra,listo_fruta,estado,subido)"
                + " VALUES ('P-9','Agricola Sur','2026-12-16','10:00','455','12','3','Cerezo','Lapins','2026-12-16 10:00:00',4,1,1,0)");

        // As the quality menu uploads its records (Menu_Calidad: SincrSubida of a type 2 sync).
        runSync("demo123", 2, false);

        // The reception inserted with subido 0 must be flagged sent, and the server must hold it
        // under its producer name.
        assertEquals(0, count(AppSofia.getWritableDb(), "select count(*) from recepcion_cliente where subido=0"));
        boolean onServer = false;
        for (Map<String, Object> row : backend.rows("syncRecepcionCliente.php"))
            onServer |= "Agricola Sur".equals(row.get("nombre_productor"));
        assertTrue("the reception reached the server", onServer);
    }

    @Test
    public void uploadSendsHarvestBpaLotAndAdvisorFarm() throws Exception {
        BackendStub backend = BackendStub.start();
        SQLiteDatabase db = TestSession.signIn("demo", "demo123", "AGRODEMO", "7", "Fundo El Roble", 1);
        // As the NFC harvest, the sprayer calibration and the advisor's recommendation store them.
        db.execSQL("INSERT INTO trabajos_agriclas (fecha_hora,fecha_inicio,hora_inicio,campo,cuartel,labor,cosecha,user,activo,con_welnolin,actualizar,por_hacer,"
                + "Varios_valores,id_clasif,id_cuartel) VALUES ('2026-12-16 08:00:00','2026-12-16','08:00','7','Cuartel 1','3','T','demo',1,'no','1','no',2,0,5)");
        db.execSQL("INSERT INTO calibrar_aspercion (id_predio,lote,fecha,equipo,operario,usuario,estado) VALUES (7,'12','2026-12-16',1,'Luis','demo',1)");
        db.execSQL("INSERT INTO recomendacion (fecha_hora,cuartels,cultivos,variedades,titulo,fecha_programacion,hora_programacion,fundo,campo,estado)"
                + " VALUES ('2026-12-16 09:00:00','5','2','4','Riego','2026-12-16','09:00','AGRODEMO',7,1)");

        // Two upload-only syncs run, type 1 and then type 3 (the advisor menu's module); between
        // them they send the three rows.
        runSync("demo123", 1, false);
        runSync("demo123", 3, false);

        // get(0) takes the first row each endpoint received and fails with an index error if it
        // got none.
        Map<String, Object> labor = backend.rows("sync4.php").get(0), lote = backend.rows("syncCalibreAspercion.php").get(0),
                rec = backend.rows("syncVisitaTecnicaPredio.php").get(0);
        assertEquals("2", labor.get("Varios_valores"));
        // The labour row stored cuartel 'Cuartel 1' and id_cuartel 5. The server's cuartel is
        // expected to be 5, the id, not the name.
        assertEquals("5", labor.get("cuartel"));
        // String.valueOf lets the comparison hold whether the stub keeps the value as a number or
        // as text.
        assertEquals("12", String.valueOf(lote.get("lote")));
        // The recommendation's campo 7 becomes predio, cuartels '5' becomes Cuartel, and Fecha is
        // the date part of fecha_hora.
        assertEquals("7", String.valueOf(rec.get("predio")));
        assertEquals("5", rec.get("Cuartel"));
        assertEquals("2026-12-16", rec.get("Fecha"));
        assertEquals(0, count(AppSofia.getWritableDb(), "select count(*) from calibrar_aspercion where estado=1"));
    }

    @Test
    public void uploadSendsACalibrationSavedWithoutPhotosAndTheClimateEventAfterIt() throws Exception {
        BackendStub backend = BackendStub.start();
        SQLiteDatabase db = TestSession.signIn("demo", "demo123", "AGRODEMO", "7", "Fundo El Roble", 1);
        IdlingPolicies.setMasterPolicyTimeout(10, TimeUnit.MINUTES);
        // Added in the calibration history's form, no photo taken.
        try (ActivityScenario<HistorialCalibrarEquipo2> s = ActivityScenario.launch(HistorialCalibrarEquipo2.class)) {
            // Java calls of Kotlin's finders must pass every default, so substring, ignoreCase and
            // useUnmergedTree are all false.
            ActionsKt.performClick(FindersKt.onNodeWithContentDescription(compose, "Añadir", false, false, false));
            // The field is the node that has a text-input action and shows Referencia. It is
            // scrolled into view before its text is replaced.
            TextActionsKt.performTextReplacement(ActionsKt.performScrollTo(compose.onNode(
                    FiltersKt.hasSetTextAction().and(FiltersKt.hasText("Referencia", false, false)), false)), "Balanza 9");
            ActionsKt.performClick(ActionsKt.performScrollTo(FindersKt.onNodeWithText(compose, "Guardar", false, false, false)));
            // Waits for the save to settle before the try block closes the scenario.
            compose.waitForIdle();
        }
        // A climate event, sent after the calibrations, as its history stores it.
        db.execSQL("INSERT INTO bpa_registro_clima (id_predio,fecha_clima,lluvias,estado) VALUES (7,'2026-12-16',12.5,1)");

        runSync("demo123", 1, false);

        boolean calibration = false, event = false;
        for (Map<String, Object> row : backend.rows("SyncCalibrarEquipoMedicion.php"))
            calibration |= "Balanza 9".equals(row.get("referencia")) && "".equals(row.get("foto1"));
        for (Map<String, Object> row : backend.rows("syncEventoClimaticos.php"))
            event |= "12.5".equals(String.valueOf(row.get("lluvias")));
        assertTrue("the calibration reached the server", calibration);
        assertTrue("the climate event reached the server", event);
    }

    @Test
    public void agendaTasksMadeOrVisitedOnThePhoneAreSentAndTheServersTaskShows() throws Exception {
        BackendStub backend = BackendStub.start();
        TestSession.signIn("demo", "demo123", "AGRODEMO", "7", "Fundo El Roble", 1);
        // The first full sync brings down the server's task for demo before the day's list is
        // opened.
        runSync("demo123", 1, true);
        // The task the server holds for demo is listed on its day.
        DetalleAgenda day = Robolectric.buildActivity(DetalleAgenda.class, new Intent().putExtra("fecha", "2026-12-21")).setup().get();
        // One item is expected on the day passed in the fecha extra.
        assertEquals(1, day.getAdapter().getItemCount());

        // Its visit is started at the position the GPS reports; a task is made in the agenda's form.
        Location here = new Location("gps");
        here.setLatitude(-34.17);
        here.setLongitude(-70.74);
        // The position is given first so the visit started next can carry its latitude, -34.17,
        // which the server row is checked for below.
        day.onLocationChanged(here);
        TareaDiariaCalendario held = new TareaDiariaCalendario();
        held.setIdInterno(900);
        // Only idInterno 900 is set on the task, and the server row is matched by that id.
        day.onOptionSelected(1, held);
        NuevaTarea form = Robolectric.buildActivity(NuevaTarea.class).setup().get();
        form.getBinding().titulo.setText("Visita productor");
        form.getBinding().horaInicio.setText("09:00");
        form.getBinding().guardar.performClick();

        runSync("demo123", 1, true);

        boolean made = false, visited = false;
        for (Map<String, Object> row : backend.rows("tareas_diarias_calendario")) {
            made |= "Visita productor".equals(row.get("titulo")) && "demo".equals(row.get("usuario_agenda"));
            visited |= "900".equals(String.valueOf(row.get("id"))) && "-34.17".equals(row.get("latitud_inicio_visita"));
        }
        assertTrue("the task made on the phone reached the server", made);
        assertTrue("the visit reached the server", visited);
        SQLiteDatabase db = AppSofia.getWritableDb();
        // Afterwards no local task may stay at estado 1. The task made on the phone must exist
        // exactly once, neither lost nor doubled by the download.
        assertEquals(0, count(db, "select count(*) from tareas_diarias_calendario where estado=1"));
        assertEquals(1, count(db, "select count(*) from tareas_diarias_calendario where titulo='Visita productor'"));
    }

    @Test
    public void aWorkerWhoseSurnameHasAnApostropheIsDownloaded() throws Exception {
        BackendStub backend = BackendStub.start();
        TestSession.signIn("demo", "demo123", "AGRODEMO", "7", "Fundo El Roble", 1);
        // Copying the stub's first worker keeps every column it sends; only the rut and the
        // surname change.
        Map<String, Object> worker = new LinkedHashMap<>(backend.rows("trabajador").get(0));
        worker.put("rut_trabajador", "15555555-5");
        worker.put("primer_apellido", "O'Ryan");
        backend.rows("trabajador").add(worker);
        try {
            runSync("demo123", 1, true);
        } finally {
            backend.rows("trabajador").remove(worker);
        }

        // Inside an SQL literal the apostrophe is doubled, so 'O''Ryan' matches the stored O'Ryan.
        assertEquals(1, count(AppSofia.getWritableDb(), "select count(*) from trabajador where rut='15555555-5' and apellido_paterno='O''Ryan'"));
    }

    @Test
    public void advisorUploadGoesOnAfterASignatureToTheClimateEvents() throws Exception {
        BackendStub backend = BackendStub.start();
        SQLiteDatabase db = TestSession.signIn("demo", "demo123", "AGRODEMO", "7", "Fundo El Roble", 1);
        // A signature as the advisor's signature screen stores it, and a climate event as its history does.
        db.execSQL("INSERT INTO recomendacion_fotos (n_foto,fecha_hora,foto,nombre_archivo,tipo_foto,campo,fundo) VALUES (1,'2026-12-16 09:00:00','','firma.png',1,7,'AGRODEMO')");
        db.execSQL("INSERT INTO bpa_registro_clima (id_predio,fecha_clima,lluvias,estado) VALUES (7,'2026-12-17',8.5,1)");

        runSync("demo123", 3, false);

        boolean event = false;
        for (Map<String, Object> row : backend.rows("syncEventoClimaticos.php"))
            event |= "8.5".equals(String.valueOf(row.get("lluvias")));
        assertTrue("the climate event reached the server", event);
        assertEquals(0, count(AppSofia.getWritableDb(), "select count(*) from recomendacion_fotos where subido=0"));
    }

    @Test
    public void uploadSendsAnApplicationOrderWithItsObservations() throws Exception {
        BackendStub backend = BackendStub.start();
        SQLiteDatabase db = TestSession.signIn("demo", "demo123", "AGRODEMO", "7", "Fundo El Roble", 1);
        // An order applied on the phone, its observations written, as the order's form stores it.
        db.execSQL("INSERT INTO Orden (id_interno,id_predio,fecha_inicio,observaciones,estado) VALUES (77,7,'2026-12-16','Viento suave',1)");

        runSync("demo123", 1, false);

        boolean sent = false;
        for (Map<String, Object> row : backend.rows("registro_aplicacion4.php"))
            sent |= "Viento suave".equals(row.get("observaciones"));
        assertTrue("the order's observations reached the server", sent);
    }

    /** A worker added on the phone and not sent yet. */
    private static void addPendingWorker() {
        // actualizar 1 marks the worker pending; fullSync expects the flag cleared and the row on
        // the server.
        AppSofia.getWritableDb().execSQL("INSERT INTO trabajador (id_trabajador,rut,nombre,apellido_paterno,apellido_materno,user,campo,fundo,codigo,estado,actualizar)"
                + " VALUES ('0','14444444-4','Ana','Rojas','Vera','demo','7','AGRODEMO','T009',1,1)");
    }

    /**
     * As the menus build the sync (MenuAppSofia type 1, Menu_Calidad type 2) and start it once
     * code.php accepted the code (full) or to send what is pending (upload only).
     */
    public static SyncApp runSync(String password, int tipo, boolean completo) throws InterruptedException {
        // handleMessage runs on the test's thread when the loop below idles the main looper, so
        // events is filled and read on one thread.
        List<String> events = new ArrayList<>();
        Handler handler = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                // Each progress message carries its event in the dato1 string.
                events.add(msg.getData().getString("dato1"));
            }
        };
        SyncApp sync = new SyncApp(ApplicationProvider.getApplicationContext(), "7", "AGRODEMO", "demo", password,
                handler, tipo, "TEST-CODE", "TEST-DEVICE");
        if (completo) sync.SincrCompleto();
        else sync.SincrSubida();
        // The loop ends on fin, on Problema conexion, or after 180 s. Each round idles the main
        // looper to deliver the handler's messages, then sleeps 10 ms so work off the main thread
        // can proceed.
        for (long end = System.currentTimeMillis() + 180_000; !events.contains("fin") && !events.contains("Problema conexion")
                && System.currentTimeMillis() < end; Thread.sleep(10)) {
            Shadows.shadowOf(Looper.getMainLooper()).idle();
        }
        // events.toString() is the failure message, so a timeout or a connection problem shows
        // what was reported, for example [Problema conexion].
        assertTrue(events.toString(), events.contains("fin"));
        return sync;
    }

    private static int count(SQLiteDatabase db, String sql) {
        try (Cursor c = db.rawQuery(sql, null)) {
            // count(*) always returns one row, so moveToFirst and then getInt(0) read the total.
            c.moveToFirst();
            return c.getInt(0);
        }
    }
}
