/*
 * Shows a month grid of days for the session user and opens a day's detail or a new-task screen.
 * The displayed month lives in the static CalendarUtils.selectedDate, which onCreate resets to
 * today and the previous and next actions shift by one month. Each shift rebuilds daysInMonth,
 * pushes it to the CalendarAdapter, reloads event markers from TaskCalendarDao and relabels the
 * month. onCreate must run before refreshEvents, since binding, daysInMonth and calendarAdapter
 * are unset until then and their getters throw. Clicking a day stores it as selectedDate and
 * starts DetalleAgenda with the formatted date.
 */
package cl.reset.guillermo.appsofia.vista.agenda_asesor.agenda;

import app.sofia.data.TaskCalendarDao;

import kotlin.jvm.internal.Intrinsics;

import app.ui.binding.ListScreenBinding2;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts.StartActivityForResult;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;

import cl.reset.guillermo.appsofia.controlador.general.AppSofia;
import cl.reset.guillermo.appsofia.vista.agenda_asesor.detalle_agenda.DetalleAgenda;
import cl.reset.guillermo.appsofia.vista.agenda_asesor.nuevo_tarea.NuevaTarea;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;

import calendar.CalendarAdapter;
import calendar.CalendarUtils;

public final class Agenda extends AppCompatActivity implements CalendarAdapter.OnItemListener {
    private final TaskCalendarDao repository = new TaskCalendarDao();
    public CalendarAdapter calendarAdapter;
    public ListScreenBinding2 binding;
    /**
     * Holds the last month status list from the repository, and each refresh replaces it rather
     * than merging into it.
     */
    private List dates = new ArrayList();
    public ArrayList<LocalDate> daysInMonth;
    /**
     * Only RESULT_OK refreshes the label here. Event markers are reloaded by onResume
     * when this activity comes back.
     */
    private ActivityResultLauncher<Intent> taskLauncher = registerForActivityResult(new StartActivityForResult(), new ActivityResultCallback() {
        @Override
        public void onActivityResult(Object result) {
            handleResult((ActivityResult) result);
        }

        public final void handleResult(ActivityResult result) {
            Intrinsics.checkNotNullParameter(result, "result");
            if (result.getResultCode() == Activity.RESULT_OK) {
                refreshDateText(Agenda.this);
            }
        }
    });

    /**
     * Target of the action button listener set in onCreate, and it starts NuevaTarea through
     * taskLauncher.
     */
    private static final void onAddButtonClick(Agenda this$0, View v) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        this$0.openNewTask();
    }

    private static final void refreshDateText(Agenda this$0) {
        this$0.updateDateLabel();
    }

    /**
     * Throws UninitializedPropertyAccessException until onCreate has stored the binding, so the
     * trailing return null is not reached.
     */
    public final ListScreenBinding2 getBinding() {
        ListScreenBinding2 listScreenBinding2 = this.binding;
        if (listScreenBinding2 != null) {
            return listScreenBinding2;
        }
        Intrinsics.throwUninitializedPropertyAccessException("binding");
        return null;
    }

    public final void setBinding(ListScreenBinding2 listScreenBinding2) {
        Intrinsics.checkNotNullParameter(listScreenBinding2, "<set-?>");
        this.binding = listScreenBinding2;
    }

    public final CalendarAdapter getCalendarAdapter() {
        CalendarAdapter calendarAdapter = this.calendarAdapter;
        if (calendarAdapter != null) {
            return calendarAdapter;
        }
        Intrinsics.throwUninitializedPropertyAccessException("calendarAdapter");
        return null;
    }

    public final void setCalendarAdapter(CalendarAdapter calendarAdapter) {
        Intrinsics.checkNotNullParameter(calendarAdapter, "<set-?>");
        this.calendarAdapter = calendarAdapter;
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        ListScreenBinding2 actividad_main2 = ListScreenBinding2.inflate(getLayoutInflater());
        Intrinsics.checkNotNullExpressionValue(actividad_main2, "inflate(layoutInflater)");
        setBinding(actividad_main2);
        setContentView(getBinding().getRoot());
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
        ActionBar actionBar2 = getSupportActionBar();
        if (actionBar2 != null) {
            actionBar2.setElevation(0.0f);
        }
        // Resets the shared selected month to today each time the activity is created, so it does
        // not open on a month left by an earlier visit.
        CalendarUtils.selectedDate = LocalDate.now();
        final Agenda this$0 = this;
        getBinding().actionButton.setOnClickListener(v -> onAddButtonClick(this$0, v));
        // Seven columns give one grid row per week.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(AppSofia.getAppContext(), 7);
        Agenda agenda = this;
        getBinding().itemList.setLayoutManager(gridLayoutManager);
        ArrayList<LocalDate> diasMes = CalendarUtils.daysInMonthArray(CalendarUtils.selectedDate);
        Intrinsics.checkNotNullExpressionValue(diasMes, "daysInMonthArray(CalendarUtils.selectedDate)");
        setDaysInMonth(diasMes);
        // The event list starts empty, and onResume fills it through refreshEvents.
        setCalendarAdapter(new CalendarAdapter(getDaysInMonth(), agenda, new ArrayList()));
        getBinding().itemList.setAdapter(getCalendarAdapter());
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        Intrinsics.checkNotNullParameter(item, "item");
        // The up arrow enabled in onCreate acts as back, and the item still goes on to the
        // superclass.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Moves the shared month back by one, so a selected date in January becomes December of the
     * previous year through LocalDate.minusMonths. daysInMonth must be rebuilt before
     * refreshEvents, because refreshEvents queries the repository for exactly those days.
     */
    public final void previousMonthAction(View view) {
        CalendarUtils.selectedDate = CalendarUtils.selectedDate.minusMonths(1L);
        ArrayList<LocalDate> dias = CalendarUtils.daysInMonthArray(CalendarUtils.selectedDate);
        Intrinsics.checkNotNullExpressionValue(dias, "daysInMonthArray(CalendarUtils.selectedDate)");
        setDaysInMonth(dias);
        getCalendarAdapter().setDays(getDaysInMonth());
        refreshEvents();
        updateDateLabel();
    }

    /**
     * Mirrors previousMonthAction using plusMonths. If the day of month does not exist in the next
     * month, LocalDate clamps it to that month's last day, so the 31st becomes the 30th or
     * earlier.
     */
    public final void nextMonthAction(View view) {
        CalendarUtils.selectedDate = CalendarUtils.selectedDate.plusMonths(1L);
        ArrayList<LocalDate> dias = CalendarUtils.daysInMonthArray(CalendarUtils.selectedDate);
        Intrinsics.checkNotNullExpressionValue(dias, "daysInMonthArray(CalendarUtils.selectedDate)");
        setDaysInMonth(dias);
        getCalendarAdapter().setDays(getDaysInMonth());
        refreshEvents();
        updateDateLabel();
    }

    private final void updateDateLabel() {
        // emptyText serves as the month-and-year heading here.
        getBinding().emptyText.setText(CalendarUtils.monthYearFromDate(CalendarUtils.selectedDate));
    }

    @Override
    protected void onResume() {
        // Runs on first display and whenever the activity returns from NuevaTarea or
        // DetalleAgenda, so the markers reflect tasks added or deleted there.
        refreshEvents();
        updateDateLabel();
        super.onResume();
    }

    @Override
    public void onItemClick(int position, LocalDate date) {
        // Cells that pass a null date are ignored, with no navigation and no change to the
        // selection.
        if (date != null) {
            CalendarUtils.selectedDate = date;
            updateDateLabel();
            Intent intent = new Intent(this, DetalleAgenda.class);
            // DetalleAgenda reads this fecha extra and splits it on dashes into year, month and
            // day.
            intent.putExtra("fecha", CalendarUtils.formatDate(CalendarUtils.selectedDate));
            startActivity(intent);
        }
    }

    public final ArrayList<LocalDate> getDaysInMonth() {
        ArrayList<LocalDate> arrayList = this.daysInMonth;
        if (arrayList != null) {
            return arrayList;
        }
        Intrinsics.throwUninitializedPropertyAccessException("daysInMonth");
        return null;
    }

    public final void setDaysInMonth(ArrayList<LocalDate> arrayList) {
        Intrinsics.checkNotNullParameter(arrayList, "<set-?>");
        this.daysInMonth = arrayList;
    }

    public final void refreshEvents() {
        // Looks up task status for every day in daysInMonth, filtered by the logged-in user, and
        // hands the result to the adapter for marking.
        this.dates = this.repository.getMonthStatus(getDaysInMonth(), AppSofia.getSession().getUsuario());
        getCalendarAdapter().setEvents(this.dates);
    }

    private final void openNewTask() {
        Intent intent = new Intent(this, NuevaTarea.class);
        // Launched for a result so that RESULT_OK can refresh the month label through the launcher
        // callback.
        this.taskLauncher.launch(intent);
    }
}
