/*
 * Robolectric tests for the day agenda. The first follows one task from the agenda's add button,
 * through the new-task form, into tareas_diarias_calendario, then opens the day's detail and
 * records the visit's start and end at a GPS position. The second checks how the detail list marks
 * a row that is not yet sent and where each row places its description. The third checks that
 * option sheets open on a row are gone once the screen is recreated. Each test signs in through
 * TestSession and queries the database it returns, so every assertion reads exactly what the
 * screens wrote.
 */
package cl.reset.guillermo.appsofia.vista.agenda_asesor.agenda;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.location.Location;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.time.LocalDate;

import app.adapter3.EventAdapter;
import app.data.TareaDiariaCalendario;
import app.database.WorkerUtils;
import app.sheets.RecordOptionsSheet;
import app.sheets.RecordTwoOptionsSheet;
import app.ui.binding.DetailBinding2;
import cl.reset.guillermo.appsofia.OnScreen;
import cl.reset.guillermo.appsofia.TestSession;
import cl.reset.guillermo.appsofia.vista.agenda_asesor.detalle_agenda.DetalleAgenda;
import cl.reset.guillermo.appsofia.vista.agenda_asesor.nuevo_tarea.NuevaTarea;

@RunWith(RobolectricTestRunner.class)
public class AgendaTest {

    @Test
    public void aTaskAddedFromTheAgendaIsStoredForTheUserAndListedOnItsDay() {
        // The returned handle points at the database the screens write to, so the raw queries
        // below see stored rows without going back through the UI.
        SQLiteDatabase db = TestSession.signIn("ana", "pw", "F1", "7", "Fundo Norte", 3);

        // The workers menu opens the agenda with a plain intent; its add button opens a new task.
        Agenda agenda = Robolectric.buildActivity(Agenda.class).setup().get();
        // Robolectric only records the started activity here. The test then builds NuevaTarea from
        // that same intent, so any extras the agenda puts on it reach the form.
        agenda.getBinding().actionButton.performClick();
        Intent newTask = shadowOf(agenda).getNextStartedActivity();
        assertEquals(NuevaTarea.class.getName(), newTask.getComponent().getClassName());

        NuevaTarea screen = Robolectric.buildActivity(NuevaTarea.class, newTask).setup().get();
        // The expected date comes from the same helper the app uses, so these assertions follow
        // whatever format that helper produces.
        String today = new WorkerUtils().currentDate();
        // A new task starts on today's date.
        assertEquals(today, screen.getBinding().fechaInicio.getText().toString());
        screen.getBinding().titulo.setText("Visita productor");
        screen.getBinding().horaInicio.setText("09:00");
        screen.getBinding().guardar.performClick();

        // Columns are read back by position, so indices 0 to 4 below must follow this select
        // order. A count of 1 also requires the table to be empty right after sign-in.
        Cursor c = db.rawQuery("select titulo, fecha_inicio, hora_inicio, usuario_agenda, usuario_creador from tareas_diarias_calendario", null);
        assertEquals(1, c.getCount());
        c.moveToFirst();
        assertEquals("Visita productor", c.getString(0));
        assertEquals(today, c.getString(1));
        assertEquals("09:00", c.getString(2));
        // Both the agenda owner and the creator are expected to be the signed-in user, because the
        // user created the task for their own agenda.
        assertEquals("ana", c.getString(3));
        assertEquals("ana", c.getString(4));
        c.close();

        // The day's detail, which the agenda opens from the day's cell, lists the task.
        Intent day = new Intent(agenda, DetalleAgenda.class).putExtra("fecha", LocalDate.now().toString());
        DetalleAgenda detail = Robolectric.buildActivity(DetalleAgenda.class, day).setup().get();
        assertEquals(1, detail.getAdapter().getItemCount());

        // Today's visit is started and ended from its sheet at the position the GPS reports.
        Location here = new Location("gps");
        here.setLatitude(-35.42);
        here.setLongitude(-71.65);
        // The fix is delivered before any option is chosen. The latitude and longitude asserted
        // below can only come from it, so moving this call after the options would break those
        // checks.
        detail.onLocationChanged(here);
        c = db.rawQuery("select id_interno from tareas_diarias_calendario", null);
        c.moveToFirst();
        // Only the internal id is filled in, so handling the options has to find the row by that
        // id alone.
        TareaDiariaCalendario task = new TareaDiariaCalendario();
        task.setIdInterno(c.getInt(0));
        c.close();
        // Option 1 is expected to record the start (date and latitude) and option 2 the end (date
        // and longitude), and they run in that order.
        detail.onOptionSelected(1, task);
        detail.onOptionSelected(2, task);
        c = db.rawQuery("select fecha_inicio_visita, latitud_inicio_visita, fecha_termino_visita, longitud_termino_visita from tareas_diarias_calendario", null);
        c.moveToFirst();
        assertEquals(today, c.getString(0));
        // Coordinates are compared as text, so the stored value must print exactly as the double
        // that was set, for example -35.42.
        assertEquals("-35.42", c.getString(1));
        assertEquals(today, c.getString(2));
        assertEquals("-71.65", c.getString(3));
        c.close();
    }

    /**
     * The fixed screen qualifiers give the list a real size once visible, so view holders exist
     * for both rows and the lookups below are non-null.
     */
    @Test
    @Config(qualifiers = "w411dp-h891dp-xxhdpi")
    public void aDaysTaskShowsItsDescriptionUnderItsWordAndOnlyAnUnsentTaskIsMarkedPending() {
        SQLiteDatabase db = TestSession.signIn("ana", "pw", "F1", "7", "Fundo Norte", 3);
        String today = LocalDate.now().toString();
        // Task 2 was written here (estado 1, not yet sent); task 1 came with the download (estado 0).
        db.execSQL("insert into tareas_diarias_calendario (id_interno,titulo,descripcion,fecha_inicio,usuario_agenda,opc,estado) values (1,'Reunion','Plan de cosecha',?,'ana',1,0),(2,'Visita','Revisar riego',?,'ana',1,1)", new Object[]{today, today});
        Intent day = new Intent().putExtra("fecha", today);
        DetalleAgenda detail = Robolectric.buildActivity(DetalleAgenda.class, day).setup().visible().get();
        // The unsent task 2 is expected at position 0 and the downloaded task 1 at position 1, so
        // the list order is part of this check.
        DetailBinding2 sent = ((EventAdapter.EventViewHolder) detail.getBinding().listView.findViewHolderForAdapterPosition(1)).getBinding();
        DetailBinding2 unsent = ((EventAdapter.EventViewHolder) detail.getBinding().listView.findViewHolderForAdapterPosition(0)).getBinding();
        assertEquals(View.GONE, sent.mainImageView.getVisibility());
        // The pending mark must be more than merely visible: the helper checks that the whole view
        // fits on screen at this size.
        OnScreen.assertWhollyShown("pending mark", unsent.mainImageView);
        assertEquals("Pendiente por sincronizar", unsent.mainImageView.getContentDescription().toString());
        ViewGroup row = (ViewGroup) unsent.mainTextView4.getParent();
        // Sibling indexes are compared inside the same parent: mainTextView4 must come directly
        // after mainTextView5, so the description sits right under its word.
        assertEquals(row.indexOfChild(unsent.mainTextView5) + 1, row.indexOfChild(unsent.mainTextView4));
    }

    /**
     * Both option sheets are opened from the single row, the screen is recreated, and the test
     * expects neither sheet to survive.
     */
    @Test
    public void aTasksOptionSheetsOpenWhenTheScreenIsRecreatedCloseInsteadOfCrashing() {
        SQLiteDatabase db = TestSession.signIn("ana", "pw", "F1", "7", "Fundo Norte", 3);
        String today = LocalDate.now().toString();
        db.execSQL("insert into tareas_diarias_calendario (id_interno,titulo,fecha_inicio,usuario_agenda,opc,estado) values (1,'Reunion',?,'ana',1,0)", new Object[]{today});
        ActivityController<DetalleAgenda> controller = Robolectric.buildActivity(DetalleAgenda.class, new Intent().putExtra("fecha", today)).setup().visible();
        ((EventAdapter.EventViewHolder) controller.get().getBinding().listView.findViewHolderForAdapterPosition(0)).getBinding().mainButton.performClick();
        // Idling the main looper lets the fragment transaction from the click commit before the
        // next click and before the fragment checks.
        shadowOf(Looper.getMainLooper()).idle();
        ((EventAdapter.EventViewHolder) controller.get().getBinding().listView.findViewHolderForAdapterPosition(0)).getBinding().mainButton2.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(controller.get().getSupportFragmentManager().getFragments().stream().anyMatch(f -> f instanceof RecordOptionsSheet));
        assertTrue(controller.get().getSupportFragmentManager().getFragments().stream().anyMatch(f -> f instanceof RecordTwoOptionsSheet));
        // A rotation recreates the screen and its sheets, without the record the row gave them.
        controller.recreate();
        shadowOf(Looper.getMainLooper()).idle();
        // Restored sheets have no row to act on, so the screen is expected to drop them once it
        // has idled after recreation rather than show them.
        assertTrue(controller.get().getSupportFragmentManager().getFragments().stream().noneMatch(f -> f instanceof RecordOptionsSheet || f instanceof RecordTwoOptionsSheet));
    }
}
