/*
 * Walks the attendance report screens over rows seeded in asistencia_. One path goes month list,
 * then day list, then the day's rows; the other goes worker list, then that worker's months, then
 * his rows. Each step lays out the RecyclerView at a fixed size so its first view holder exists
 * and taps it. The test then reads the intent Robolectric recorded and builds the next screen from
 * it. The last screen's first row is flattened into text and searched for the seeded name and
 * times.
 */
package cl.reset.guillermo.appsofia.vista.gestion.asistenia.asistencia_mes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

import cl.reset.guillermo.appsofia.R;
import cl.reset.guillermo.appsofia.TestSession;
import cl.reset.guillermo.appsofia.vista.gestion.asistenia.asistencia_detalle.AsistenciaDetalle;
import cl.reset.guillermo.appsofia.vista.gestion.asistenia.buscar_trabajado_asistencia.BuscarTrabajadoAsistencia;
import cl.reset.guillermo.appsofia.vista.gestion.asistenia.lista_asistencia_detalles.ListaAsistenciaDetalles;
import cl.reset.guillermo.appsofia.vista.gestion.asistenia.lista_asistencia_detalles2.ListaAsistenciaDetalles2;
import cl.reset.guillermo.appsofia.vista.gestion.asistenia.lista_asistencia_trabajador.ListaAsistenciaTrabajador;

/** Attendance reports, from the attendance menu's list: month → day → the day's rows, and per worker → month → rows. */
@RunWith(RobolectricTestRunner.class)
public class AttendanceReportsTest {

    /**
     * One worker and one open row in campo 7 with an entry time but an empty exit time, enough for
     * each report to list a single month, day and row.
     */
    private static SQLiteDatabase attendance() {
        SQLiteDatabase db = TestSession.signIn("ana", "pw", "F1", "7", "Campo Siete", 1);
        db.execSQL("INSERT INTO trabajador (id_trabajador,rut,nombre,apellido_paterno,apellido_materno,user,campo) VALUES ('2','11111111-1','Pedro','Rojas','Soto','ana','7')");
        db.execSQL("INSERT INTO asistencia_ (campo,fecha,ano,mes,trabajador,hora_entrada,hora_salida,cerrada) VALUES ('7','2026-11-03','2026','11','11111111-1','08:00:00','','no')");
        return db;
    }

    /** Taps the first row's view with the given id (the row itself when it carries the id). */
    private static Intent tapFirst(Activity screen, RecyclerView list, int id) {
        // A RecyclerView only creates view holders after measure and layout; without this,
        // findViewHolderForAdapterPosition(0) returns null.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 2000);
        View row = list.findViewHolderForAdapterPosition(0).itemView;
        (id == 0 ? row : row.findViewById(id)).performClick();
        // Returns the intent the tap started, or null if it started nothing.
        return Shadows.shadowOf(screen).getNextStartedActivity();
    }

    private static String firstRowText(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 2000);
        StringBuilder out = new StringBuilder();
        // Collects the first row's texts after the same forced layout, each followed by '|'.
        collect(list.findViewHolderForAdapterPosition(0).itemView, out);
        return out.toString();
    }

    private static void collect(View v, StringBuilder out) {
        if (v instanceof TextView) out.append(((TextView) v).getText()).append('|');
        // Depth-first walk, so texts are appended in view order; a view that is both a TextView
        // and a group would be visited both ways.
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) collect(((ViewGroup) v).getChildAt(i), out);
    }

    @Test
    public void monthThenDayShowsTheDaysRows() {
        attendance();
        Asistencia_mes months = Robolectric.buildActivity(Asistencia_mes.class,
                new Intent(ApplicationProvider.getApplicationContext(), Asistencia_mes.class)).setup().get();
        Intent day = tapFirst(months, months.binding.recyclerView, R.id.itemLayout);
        assertEquals(AsistenciaDetalle.class.getName(), day.getComponent().getClassName());
        // The day screen gets year and month as strings, copied from the row's ano and mes
        // columns.
        assertEquals("2026", day.getStringExtra("ano"));
        assertEquals("11", day.getStringExtra("mes"));

        AsistenciaDetalle days = Robolectric.buildActivity(AsistenciaDetalle.class, day).setup().get();
        Intent detail = tapFirst(days, days.getBinding().recycler, 0);
        // The tapped day passes its fecha on to the row list.
        assertEquals("2026-11-03", detail.getStringExtra("fecha"));

        ListaAsistenciaDetalles rows = Robolectric.buildActivity(ListaAsistenciaDetalles.class, detail).setup().get();
        String shown = firstRowText(rows.getBinding().listView);
        // The message argument puts the collected row text into the failure; "----" is expected
        // among the texts of a row whose exit time is empty.
        assertTrue(shown, shown.contains("Pedro Rojas") && shown.contains("08:00:00") && shown.contains("----"));
    }

    @Test
    public void theSameMonthOfTwoYearsIsListedOncePerYear() {
        SQLiteDatabase db = attendance();
        // Same month number, different ano, and this row is closed.
        db.execSQL("INSERT INTO asistencia_ (campo,fecha,ano,mes,trabajador,hora_entrada,hora_salida,cerrada) VALUES ('7','2025-11-04','2025','11','11111111-1','08:00:00','17:00:00','si')");
        Asistencia_mes months = Robolectric.buildActivity(Asistencia_mes.class,
                new Intent(ApplicationProvider.getApplicationContext(), Asistencia_mes.class)).setup().get();
        // Two items mean the month list groups by year and month, not by month alone.
        assertEquals(2, months.binding.recyclerView.getAdapter().getItemCount());
    }

    @Test
    public void aWorkersMonthShowsHisRows() {
        attendance();
        BuscarTrabajadoAsistencia workers = Robolectric.buildActivity(BuscarTrabajadoAsistencia.class,
                new Intent(ApplicationProvider.getApplicationContext(), BuscarTrabajadoAsistencia.class)).setup().get();
        // On the worker list the tap target is cardView_3, not the whole row.
        Intent periods = tapFirst(workers, workers.binding.recyclerView, R.id.cardView_3);
        assertEquals(ListaAsistenciaTrabajador.class.getName(), periods.getComponent().getClassName());

        ListaAsistenciaTrabajador months = Robolectric.buildActivity(ListaAsistenciaTrabajador.class, periods).setup().get();
        Intent rows = tapFirst(months, months.binding.recyclerView, R.id.itemLayout);
        assertEquals(ListaAsistenciaDetalles2.class.getName(), rows.getComponent().getClassName());

        ListaAsistenciaDetalles2 detail = Robolectric.buildActivity(ListaAsistenciaDetalles2.class, rows).setup().get();
        String shown = firstRowText(detail.getBinding().listView);
        // The worker's row list shows the seeded day's fecha and its entry time.
        assertTrue(shown, shown.contains("2026-11-03") && shown.contains("08:00:00"));
    }
}
