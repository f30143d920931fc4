/*
 * Lists the session user's tasks for one date passed as the fecha extra, and lets the user stamp a
 * task's start or end, edit it, view it or delete it. TaskCalendarDao supplies the rows through
 * reloadRecords, which runs at creation, after any RESULT_OK from NuevaTarea and after a delete.
 * An empty list for a date that is not past opens a dialog offering to create a task. Tapping a
 * row opens one of two bottom sheets, and their callbacks return to onOptionSelected and
 * onOptionSelected2. GpsHelper runs while the activity is visible and feeds the coordinates that
 * onOptionSelected stores with a visit stamp.
 */
package cl.reset.guillermo.appsofia.vista.agenda_asesor.detalle_agenda;

import app.database.WorkerUtils;
import cl.reset.guillermo.appsofia.controlador.general.FuncionesGenerales;

import app.sofia.data.TaskCalendarDao;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import app.location.GpsHelper;

import app.ui.binding.RecyclerProgressBinding;

import kotlin.text.Regex;

import app.data.TareaDiariaCalendario;

import android.app.Activity;
import android.content.Intent;
import android.location.Location;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts.StartActivityForResult;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import app.sheets.RecordOptionsSheet;
import app.sheets.RecordTwoOptionsSheet;

import app.adapter3.EventAdapter;

import cl.reset.guillermo.appsofia.R;
import cl.reset.guillermo.appsofia.controlador.general.AppSofia;
import cl.reset.guillermo.appsofia.vista.agenda_asesor.nuevo_tarea.NuevaTarea;

import kotlin.jvm.functions.Function2;

import java.util.Calendar;
import java.util.List;
import java.util.ListIterator;

import kotlin.Pair;
import kotlin.TuplesKt;
import kotlin.Unit;

import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;

public final class DetalleAgenda extends AppCompatActivity implements RecordOptionsSheet.ItemClickListener, RecordTwoOptionsSheet.ItemClickListener, GpsHelper.LocationListener2 {
    /**
     * Stays empty when the fecha extra is missing. isDateNotPast parses it, so it must hold year,
     * month and day parts separated by dashes.
     */
    private String date = "";
    /**
     * Both coordinates stay 0.0 until onLocationChanged receives a fix, and onOptionSelected
     * treats 0.0 as no location.
     */
    private double latitude;
    private double longitude;

    public RecyclerProgressBinding binding;
    public EventAdapter adapter;

    private final WorkerUtils timeUtils = new WorkerUtils();

    public final WorkerUtils getTimeUtils() {
        return this.timeUtils;
    }

    private final TaskCalendarDao repository = new TaskCalendarDao();
    /**
     * Only RESULT_OK reloads the list. Other codes leave it as is.
     */
    private ActivityResultLauncher<Intent> editLauncher = registerForActivityResult(new StartActivityForResult(), new ActivityResultCallback() {
        @Override
        public void onActivityResult(Object result) {
            handleResult((ActivityResult) result);
        }

        public final void handleResult(ActivityResult result) {
            Intrinsics.checkNotNullParameter(result, "result");
            if (result.getResultCode() == Activity.RESULT_OK) {
                reloadRecords();
            }
        }
    });
    public GpsHelper gps;

    /**
     * Cancel button of the no-tasks dialog, and it only closes the dialog.
     */
    private static final void showLocationDialog$lambda$3(AlertDialog $dialog, View v) {
        Intrinsics.checkNotNullParameter($dialog, "$dialog");
        $dialog.cancel();
    }

    /**
     * Accept button: closes the dialog and opens NuevaTarea for this date, and a RESULT_OK from it
     * reloads the list.
     */
    private static final void showLocationDialog$lambda$4(AlertDialog $dialog, DetalleAgenda this$0, View v) {
        Intrinsics.checkNotNullParameter($dialog, "$dialog");
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        $dialog.cancel();
        Intent intent = new Intent(this$0, NuevaTarea.class);
        intent.putExtra("fecha", this$0.date);
        this$0.editLauncher.launch(intent);
    }

    public final RecyclerProgressBinding getBinding() {
        RecyclerProgressBinding recyclerProgressBinding = this.binding;
        if (recyclerProgressBinding != null) {
            return recyclerProgressBinding;
        }
        Intrinsics.throwUninitializedPropertyAccessException("binding");
        return null;
    }

    public final void setBinding(RecyclerProgressBinding recyclerProgressBinding) {
        Intrinsics.checkNotNullParameter(recyclerProgressBinding, "<set-?>");
        this.binding = recyclerProgressBinding;
    }

    public final EventAdapter getAdapter() {
        EventAdapter eventAdapter = this.adapter;
        if (eventAdapter != null) {
            return eventAdapter;
        }
        Intrinsics.throwUninitializedPropertyAccessException("adapter");
        return null;
    }

    public final void setAdapter(EventAdapter eventAdapter) {
        Intrinsics.checkNotNullParameter(eventAdapter, "<set-?>");
        this.adapter = eventAdapter;
    }

    public final GpsHelper getGps() {
        GpsHelper gpsHelper = this.gps;
        if (gpsHelper != null) {
            return gpsHelper;
        }
        Intrinsics.throwUninitializedPropertyAccessException("gps");
        return null;
    }

    public final void setGps(GpsHelper gpsHelper) {
        Intrinsics.checkNotNullParameter(gpsHelper, "<set-?>");
        this.gps = gpsHelper;
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        RecyclerProgressBinding detalle_agenda2 = RecyclerProgressBinding.inflate(getLayoutInflater());
        Intrinsics.checkNotNullExpressionValue(detalle_agenda2, "inflate(layoutInflater)");
        setBinding(detalle_agenda2);
        setContentView(getBinding().getRoot());
        Bundle bundle2 = getIntent().getExtras();
        // Uses the empty-string default when the key is absent and null when there are no extras
        // at all, and both cases end up as an empty date.
        String fecha = bundle2 != null ? bundle2.getString("fecha", "") : null;
        this.date = fecha != null ? fecha : "";
        // Adapter row callback that takes the tapped task and an option code. Code 1 shows the
        // two-option sheet only when the task's start date equals WorkerUtils.currentDate(), and
        // otherwise shows a toast. Code 2 shows the other options sheet, and any other code does
        // nothing. The sheets report back through the listener interfaces this activity
        // implements.
        final class ItemClickHandler extends Lambda implements Function2 {
            ItemClickHandler() {
                super(2);
            }

            public final void handle(TareaDiariaCalendario item, int option) {
                Intrinsics.checkNotNullParameter(item, "item");
                if (option != 1) {
                    if (option != 2) {
                        return;
                    }
                    RecordOptionsSheet instance = RecordOptionsSheet.Companion.newInstance();
                    instance.setRegistro(item);
                    instance.show(DetalleAgenda.this.getSupportFragmentManager(), instance.getTag());
                    return;
                }
                if (Intrinsics.areEqual(item.getFechaInicio(), DetalleAgenda.this.getTimeUtils().currentDate())) {
                    RecordTwoOptionsSheet instance2 = RecordTwoOptionsSheet.Companion.newInstance();
                    instance2.setRegistro(item);
                    instance2.show(DetalleAgenda.this.getSupportFragmentManager(), instance2.getTag());
                } else {
                    DetalleAgenda.this.getTimeUtils().showToast(DetalleAgenda.this.getString(R.string.mensaje_seleccione_fecha_actual), 1, DetalleAgenda.this);
                }
            }

            /**
             * Kotlin function bridge that unboxes the option Number and returns Unit, as a
             * Function2 must.
             */
            @Override
            public Object invoke(Object item, Object option) {
                handle((TareaDiariaCalendario) item, ((Number) option).intValue());
                return Unit.INSTANCE;
            }
        }
        setAdapter(new EventAdapter(new ItemClickHandler()));
        getBinding().listView.setAdapter(getAdapter());
        // Loads the rows before the title and GPS setup, so the no-tasks dialog may already appear
        // during onCreate.
        reloadRecords();
        // The action bar title shows the raw fecha string.
        setTitle(this.date);
        setGps(new GpsHelper(this));
        // Avoids starting a second tracking session, and onRestart uses the same check.
        if (!getGps().isTracking()) {
            getGps().startTracking();
        }
        // Placeholder text until onLocationChanged replaces it with coordinates and hides the
        // progress bar.
        getBinding().titleView.setText(getString(R.string.buscando_mi_ubicacion));
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        Intrinsics.checkNotNullParameter(menu, "menu");
        getMenuInflater().inflate(R.menu.detalle_agenda_menu, menu);
        // The add item shows only for dates that are today or later.
        menu.findItem(R.id.action_add).setVisible(isDateNotPast());
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        Intrinsics.checkNotNullParameter(item, "item");
        int itemId = item.getItemId();
        if (itemId != android.R.id.home) {
            if (itemId == R.id.action_add) {
                Intent intent = new Intent(this, NuevaTarea.class);
                intent.putExtra("fecha", this.date);
                this.editLauncher.launch(intent);
            }
        } else {
            // The up arrow goes through the back dispatcher, and both branches still fall through
            // to the superclass.
            getOnBackPressedDispatcher().onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }

    public final void reloadRecords() {
        // The query keys are usuario and fecha. The date is read again from the intent extras,
        // with an empty string when it is absent.
        Pair usuario = TuplesKt.to("usuario", AppSofia.getSession().getUsuario());
        Bundle bundle = getIntent().getExtras();
        String fecha = bundle != null ? bundle.getString("fecha", "") : null;
        List model = this.repository.listByUserAndDate(MapsKt.mapOf(usuario, TuplesKt.to("fecha", fecha != null ? fecha : "")));
        getAdapter().setItems(model);
        // Both conditions must hold, so a past date with no tasks shows the empty list without the
        // dialog.
        if (model.isEmpty() && isDateNotPast()) {
            showLocationDialog();
        }
    }

    /**
     * True when date is today or later. Both calendars keep the current time of day, and hoy is
     * taken first. On the same day hoy is therefore not after fechaTarea, and today counts as not
     * past.
     */
    public final boolean isDateNotPast() {
        Calendar hoy = Calendar.getInstance();
        Calendar fechaTarea = Calendar.getInstance();
        hoy.set(hoy.get(Calendar.YEAR), hoy.get(Calendar.MONTH), hoy.get(Calendar.DAY_OF_MONTH));
        // Regex.split with limit 0 keeps trailing empty strings, and the block below removes them.
        List<String> split = new Regex("-").split(this.date, 0);
        List<String> parts;
        // drop the trailing empty parts of the split date
        trim:
        {
            if (!split.isEmpty()) {
                ListIterator<String> iterator = split.listIterator(split.size());
                while (iterator.hasPrevious()) {
                    if (iterator.previous().length() != 0) {
                        // take keeps everything up to the last non-empty part, so a date string
                        // ending in a dash still yields three parts.
                        parts = CollectionsKt.take(split, iterator.nextIndex() + 1);
                        break trim;
                    }
                }
            }
            // Reached when the split is empty or every part is empty.
            parts = CollectionsKt.emptyList();
        }
        String[] fechaPartes = parts.toArray(new String[0]);
        // Calendar months count from 0, so month part 3 becomes index 2. The date must hold at
        // least three numeric parts for this line to succeed.
        fechaTarea.set(Integer.parseInt(fechaPartes[0]), Integer.parseInt(fechaPartes[1]) - 1, Integer.parseInt(fechaPartes[2]));
        Log.e("calendar3", String.valueOf(hoy.compareTo(fechaTarea)));
        // Calendar.compareTo yields -1, 0 or 1 here, and only 1 (hoy after fechaTarea) means past.
        // For a task dated one day before today the comparison is 1, so the result is false.
        return hoy.compareTo(fechaTarea) != 1;
    }

    /**
     * Shows the no-tasks message with a cancel button and a button that opens NuevaTarea for this
     * date.
     */
    public final void showLocationDialog() {
        AlertDialog.Builder mBuilder = new AlertDialog.Builder(this);
        View mView = getLayoutInflater().inflate(R.layout.mensaje_no_posee_tareas, null);
        TextView mMessage = (TextView) mView.findViewById(R.id.message);
        Button mGuardar = (Button) mView.findViewById(R.id.bt_guardar);
        mMessage.setText(getResources().getString(R.string.mensaje_calendario_vacio));
        Button mCancelar = (Button) mView.findViewById(R.id.bt_cancelar);
        mBuilder.setView(mView);
        AlertDialog dialog = mBuilder.create();
        Intrinsics.checkNotNullExpressionValue(dialog, "mBuilder.create()");
        dialog.show();
        mCancelar.setOnClickListener(v -> showLocationDialog$lambda$3(dialog, v));
        mGuardar.setOnClickListener(v -> showLocationDialog$lambda$4(dialog, this, v));
    }

    @Override
    protected void onRestart() {
        // Tracking resumes when the activity comes back from being stopped, pairing with the stop
        // in onStop.
        super.onRestart();
        if (!getGps().isTracking()) {
            getGps().startTracking();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (getGps().isTracking()) {
            getGps().stopTracking();
        }
    }

    @Override
    protected void onDestroy() {
        // Repeats the onStop check so that tracking is not left running past destruction.
        super.onDestroy();
        if (getGps().isTracking()) {
            getGps().stopTracking();
        }
    }

    @Override
    public void onOptionSelected2(int option, TareaDiariaCalendario registro) {
        Intrinsics.checkNotNullParameter(registro, "registro");
        if (option != 1) {
            if (option == 2) {
                Intent intent = new Intent(this, NuevaTarea.class);
                intent.putExtra("opc", 2);
                intent.putExtra("tipo", registro.getOpc());
                intent.putExtra("id", registro.getIdInterno());
                this.editLauncher.launch(intent);
                return;
            }
            this.repository.delete(registro);
            reloadRecords();
            return;
        }
        Intent intent = new Intent(this, NuevaTarea.class);
        intent.putExtra("opc", 1);
        intent.putExtra("tipo", registro.getOpc());
        intent.putExtra("id", registro.getIdInterno());
        this.editLauncher.launch(intent);
    }

    @Override
    public void onLocationChanged(Location location) {
        // Null updates are ignored, which leaves the last stored coordinates in place.
        if (location != null) {
            this.latitude = location.getLatitude();
            this.longitude = location.getLongitude();
            getBinding().titleView.setText(getString(R.string.ubicacion_actual) + "\n " + location.getLatitude() + "," + location.getLongitude());
            getBinding().progressBar.setVisibility(View.GONE);
        }
    }

    @Override
    public void onOptionSelected(int option, TareaDiariaCalendario registro) {
        Intrinsics.checkNotNullParameter(registro, "registro");
        // A stamp is written when the session type is 0, when the task has no visit site id (0),
        // or when both coordinates are non-zero. For example, a session of another type with visit
        // id 5 and latitude still 0.0 gets the toast and no stamp.
        if (AppSofia.getSession().getTipo() == 0 || registro.getIdPredioVisita() == 0 || (this.latitude != 0.0d && this.longitude != 0.0d)) {
            // option is passed through to the repository, and the same value picks the success
            // dialog's title.
            this.repository.updateVisitStamp(this.latitude, this.longitude, registro.getIdInterno(), option);
            reloadRecords();
            String currentTime = new FuncionesGenerales().obtenerHora();
            Intrinsics.checkNotNullExpressionValue(currentTime, "FuncionesGenerales().obtenerHora()");
            showSuccessDialog(option, currentTime);
            return;
        }
        Toast.makeText(getApplicationContext(), "No es posible obtener ubicacion actual.", Toast.LENGTH_LONG).show();
    }

    /**
     * The title comes from the inicio string for option 1 and the termino string for any other
     * option. The dialog closes itself after 2000 ms through a main-thread Handler.
     */
    private final void showSuccessDialog(int option, String hora) {
        AlertDialog.Builder mBuilder = new AlertDialog.Builder(this);
        View mView = getLayoutInflater().inflate(R.layout.dialog_success, null);
        TextView mTitle = (TextView) mView.findViewById(R.id.message);
        TextView mUsuario = (TextView) mView.findViewById(R.id.tvUsuario);
        TextView mFecha = (TextView) mView.findViewById(R.id.tvFecha);
        mTitle.setText(option == 1 ? getResources().getString(R.string.inicio_item_titulo_inicio) : getResources().getString(R.string.inicio_item_titulo_termino));
        mUsuario.setText(AppSofia.getSession().getUsuario());
        mFecha.setText(hora);
        mBuilder.setView(mView);
        AlertDialog dialog = mBuilder.create();
        Intrinsics.checkNotNullExpressionValue(dialog, "mBuilder.create()");
        dialog.show();
        new Handler(Looper.getMainLooper()).postDelayed(() -> showSuccessDialog$lambda$5(dialog), 2000L);
    }

    private static final void showSuccessDialog$lambda$5(AlertDialog $dialog) {
        Intrinsics.checkNotNullParameter($dialog, "$dialog");
        $dialog.cancel();
    }
}
