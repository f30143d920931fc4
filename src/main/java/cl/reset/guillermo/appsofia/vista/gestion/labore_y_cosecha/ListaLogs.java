/*
 * Shows the edit log rows for one job, matched by its fecha_hora key and optionally narrowed to
 * one worker by rut, and lets a user correct a row's rendimiento, jornada, extra hours and
 * start/end times. onCreate reads the intent extras and loads rows on a background thread into a
 * LogListAdapter. A tapped row goes through onLogSelected, which may first ask for a
 * usuario_editar login in showPasswordDialog before showEditDialog validates the input and calls
 * updateLogRecord. updateLogRecord rewrites the edited log_app row and the worker's totals in
 * trabajadores_en_labor, adds an alerta_registro entry, and rebuilds the adapter from loadLogs.
 * The fields fecha, rut, usesHour and usuarioNote are set early in this flow and read by the later
 * steps.
 */
package cl.reset.guillermo.appsofia.vista.gestion.labore_y_cosecha;

import app.database.LocaleHelper;
import app.database.WorkerUtils;

import android.app.TimePickerDialog;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SearchView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.view.MenuItemCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.adapter3.LogListAdapter;
import app.data.LogInfo;

import cl.reset.guillermo.appsofia.R;
import cl.reset.guillermo.appsofia.controlador.general.AppSofia;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Acts as its own LogListAdapter.LogClickListener, so the adapter reports tapped rows through
 * onLogSelected.
 */
public class ListaLogs extends AppCompatActivity implements LogListAdapter.LogClickListener {


    private RecyclerView recyclerView;
    /**
     * Replaced by a new instance after each save; getAdapter always reads this field, so search
     * filtering reaches whichever adapter is shown.
     */
    private LogListAdapter adapter;
    /**
     * Set from AppSofia.getDatabase() in onCreate; loadLogs, loadJobRecord, loadWorkerRecord and
     * updateLogRecord skip their queries when it is null.
     */
    SQLiteDatabase database;

    /**
     * Job key taken from the intent extra "fecha"; every query here matches it against a
     * fecha_hora column.
     */
    private String fecha = "";
    /**
     * The value "0" makes loadLogs return every worker's rows; any other value, including the
     * default "", restricts the list to trabajador = rut.
     */
    private String rut = "";
    /**
     * The value 1 makes loadLogs split the stored start/end times and makes the edit dialog show
     * the time fields; any nonzero value makes the accept button require both times in order.
     */
    private int usesHour = 0;
    private int usesRowFlag = 0;

    /**
     * The label that the next time-picker result is written to; each label's click handler sets it
     * just before opening its picker, because both pickers share timeSetListener.
     */
    TextView selectedTimeView;
    /**
     * Wall-clock hour and minute captured once in onCreate; every time picker opens at these
     * values, not at the time already shown in the label.
     */
    private int currentHour = 0;
    private int currentMinute = 0;

    /**
     * Computed once in onCreate from hasPasswordUsers; when true, edits to harvest rows (cosecha
     * "C") need a login first.
     */
    boolean requiresPassword = false;
    /**
     * Suffix for the alerta_registro message; set after a successful login and kept for later
     * edits made in this activity.
     */
    String usuarioNote = "";

    private final TimePickerDialog.OnTimeSetListener timeSetListener = (timePicker, hour, minute) -> setTimeText(hour, minute);

    /**
     * Zero-pads both parts and fixes the seconds at 00, e.g. hour 7 and minute 5 give "07:05:00",
     * which is the HH:mm:ss shape isTimeBefore parses.
     */
    private void setTimeText(int hour, int minute) {
        String hourText;
        String minuteText;
        hourText = hour + "";
        minuteText = minute + "";
        if (hour < 10)
            hourText = "0" + hour;
        if (minute < 10)
            minuteText = "0" + minute;

        selectedTimeView.setText(hourText + ":" + minuteText + ":" + "00");
    }

    /**
     * Returns false and shows a toast only when the job has a nonzero cant_max and the typed
     * quantity is above it. Example: cant_max 50 rejects "60" and accepts "50".
     */
    private boolean checkMaxQuantity(String qtyText) {
        double maxQty = 0;
        double qty = 0;

        // Matches on fecha_hora alone, without campo, and reads only the first row; with no row
        // maxQty stays 0.
        Cursor cursor = database.rawQuery("select cant_max from trabajos_agriclas where fecha_hora=?", new String[]{fecha});
        if (cursor.moveToNext())
            maxQty = cursor.getDouble(0);
        cursor.close();

        // A cant_max of 0, or no job row at all, means no limit is checked.
        if (maxQty == 0)
            return true;

        // Empty or "." input counts as quantity 0, so it passes here and is rejected later by the
        // edit dialog's own check.
        if (!qtyText.equals("") && !qtyText.equals("."))
            qty = Double.parseDouble(qtyText);

        if (maxQty < qty) {
            new WorkerUtils().showToast(getResources().getString(R.string.cant_maxima) + " " + maxQty, Toast.LENGTH_LONG, ListaLogs.this);
            return false;
        }

        return true;
    }

    /**
     * Static accessor used by the search listener in onCreateOptionsMenu, so the filter reaches
     * the adapter currently set rather than one captured earlier.
     */
    static LogListAdapter getAdapter(ListaLogs info) {
        return info.adapter;
    }

    /**
     * Binds text as a Long when it is a whole number and as a Double otherwise, so "5" is stored
     * as 5 and "5.5" as 5.5. Text that neither parses throws NumberFormatException from
     * Double.valueOf.
     */
    private static Object numericValue(String text) {
        String value = text.trim();
        try {
            return Long.valueOf(value);
        } catch (NumberFormatException e) {
            return Double.valueOf(value);
        }
    }

    /**
     * Sits in front of showEditDialog: it carries the row's values through unchanged and opens the
     * edit dialog only after checkCredentials accepts the typed user and password.
     */
    private void showPasswordDialog(String fecha_hora, String trabajador, String rendimiento, String cant1, String cant2,
                                    String cant3, String fecha, String hora, Double jornada, String nombre, int type, String hora_inicio,
                                    String hora_termino, String horasExtras, int tipoTrato) {

        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
        View viewInflated = getLayoutInflater().inflate(R.layout.password_dialog, null);

        final EditText username = (EditText) viewInflated.findViewById(R.id.username);
        final EditText password = (EditText) viewInflated.findViewById(R.id.password);
        final Button acceptButton = (Button) viewInflated.findViewById(R.id.login_button);
        final Button cancelButton = (Button) viewInflated.findViewById(R.id.cancel_button);

        alertDialogBuilder.setView(viewInflated);

        final AlertDialog alertDialog = alertDialogBuilder.create();
        alertDialog.show();

        cancelButton.setOnClickListener(v12 -> alertDialog.cancel());

        acceptButton.setOnClickListener(v1 -> {

            // Empty user or password is rejected with a toast before any query runs, and the
            // dialog stays open.
            if (username.getText().toString().equals("") || password.getText().toString().equals("")) {
                new WorkerUtils().showToast(getResources().getString(R.string.error_1), Toast.LENGTH_LONG, ListaLogs.this);
            } else {

                // On success the login dialog closes and the user name goes into usuarioNote, so
                // the audit message written by updateLogRecord names who made the edit.
                if (checkCredentials(username.getText().toString(), password.getText().toString())) {
                    alertDialog.cancel();
                    usuarioNote = " Usuario: " + username.getText().toString();
                    showEditDialog(fecha_hora, trabajador, rendimiento, cant1, cant2, cant3, fecha, hora, jornada, nombre, type, hora_inicio, hora_termino,
                            horasExtras, tipoTrato);
                } else {
                    new WorkerUtils().showToast(getResources().getString(R.string.password_incorrect), Toast.LENGTH_LONG, ListaLogs.this);
                }

            }

        });

        alertDialog.show();
    }

    /**
     * Any usuario_editar row with both the same password and the same usuario counts as valid.
     */
    private boolean checkCredentials(String username, String password) {
        Cursor cursor = database.rawQuery("select * from usuario_editar where password == ?" +
                " and usuario == ?", new String[]{password, username});
        return cursor.moveToNext();
    }

    /**
     * Returns the worker's running totals for the job as strings: 0 rendimiento, 1 valor_dia, 2
     * cant1, 3 precio1, 4 cant2, 5 precio2, 6 cant3, 7 precio3. Filtered by the session campo and
     * user; all slots stay null when no row matches or the database is null.
     */
    public String[] loadWorkerRecord(String fecha_hora, String rut) {
        Cursor cursor;
        String[] row = new String[8];

        if (database != null) {
            String query = "select rendimiento,valor_dia,cant1,precio1,cant2,precio2,cant3,precio3 from  trabajadores_en_labor where trabajador=? " +
                    "and  fecha_hora = ? and campo=? and user=? ";
            cursor = database.rawQuery(query, new String[]{rut, fecha_hora,
                    String.valueOf(AppSofia.getSession().getCampo()), String.valueOf(AppSofia.getSession().getUser())});

            if (cursor.moveToFirst()) {
                row[0] = cursor.getString(0);
                row[1] = cursor.getString(1);
                row[2] = cursor.getString(2);
                row[3] = cursor.getString(3);
                row[4] = cursor.getString(4);
                row[5] = cursor.getString(5);
                row[6] = cursor.getString(6);
                row[7] = cursor.getString(7);
            }

            cursor.close();
        }

        return row;
    }

    /**
     * Rendimiento, money and quantity columns are rewritten only when the number changes, so "5"
     * and "5.0" leave them untouched. The times, jornada and horas_extras are always written, and
     * the list is then rebuilt.
     */
    void updateLogRecord(String rendimiento_new, String rendimiento_old, String fecha_hora, String rut, String nombre,
                         String cant1, String cant2, String cant3, String fecha, String hora, String jornada,
                         int category, String hora_inicio, String hora_termino, String horasExtras, int tipoTrato) {

        String[] row;
        String[] carga;
        String cosecha;
        String valor_unitario;
        String cantidad_actual;
        String cantidad_anterior;
        String cantidad_tipo;
        String precio_tipo;

        if (database != null) {

            // Both values are parsed as doubles, so each must be numeric text; the edit dialog
            // rejects an empty or "." new value before calling this.
            if (Double.parseDouble(rendimiento_new) != Double.parseDouble(rendimiento_old)) {

                // Worker totals and job settings are loaded before any write, so the figures below
                // are computed from the values as they stood before this edit.
                row = loadWorkerRecord(fecha_hora, rut);
                carga = loadJobRecord(fecha_hora);

                // carga[4] is the job's cosecha flag; "C" chooses among three categories, while
                // any other value always uses the category 1 price and the cant1/precio1 columns.
                cosecha = carga[4];

                // Valor unitario, cantidad y columnas según la categoría de la cosecha
                if (cosecha.equals("C")) {

                    // category picks the unit price from carga[0..2], the worker's current total
                    // for that category from row[2], row[4] or row[6], the column names, and the
                    // log row's old quantity. Any other category sets price and quantities to "0"
                    // and falls back to the cant1/precio1 columns.
                    if (category == 1) {
                        valor_unitario = carga[0];
                        cantidad_actual = row[2];
                        precio_tipo = "precio1";
                        cantidad_tipo = "cant1";
                        cantidad_anterior = cant1;
                    } else if (category == 2) {
                        valor_unitario = carga[1];
                        cantidad_actual = row[4];
                        precio_tipo = "precio2";
                        cantidad_tipo = "cant2";
                        cantidad_anterior = cant2;
                    } else if (category == 3) {
                        valor_unitario = carga[2];
                        cantidad_actual = row[6];
                        precio_tipo = "precio3";
                        cantidad_tipo = "cant3";
                        cantidad_anterior = cant3;
                    } else {
                        cantidad_anterior = "0";
                        valor_unitario = "0";
                        cantidad_actual = "0";
                        precio_tipo = "precio1";
                        cantidad_tipo = "cant1";
                    }

                } else {
                    valor_unitario = carga[0];
                    cantidad_actual = row[2];
                    precio_tipo = "precio1";
                    cantidad_tipo = "cant1";
                    cantidad_anterior = cant1;
                }

                // The old log quantity, not rendimiento_old, is swapped out of the worker's day
                // value. Example: price 100, old cant1 5, new 8, worker valor_dia 1500:
                // valor_trato 800, valor_no_trabajado 500, valor_dia_trabajador 800 + (1500 - 500)
                // = 1800.
                double valor_trato = Double.parseDouble(valor_unitario) * Double.parseDouble(rendimiento_new);
                double valor_no_trabajado = Double.parseDouble(cantidad_anterior) * Double.parseDouble(valor_unitario);
                double valor_dia_trabajador = valor_trato + (Double.parseDouble(row[1]) - valor_no_trabajado);

                // Same swap applied to the worker's rendimiento; with worker rendimiento 15 in the
                // example, 15 - 5 = 10 stays, and adding the new 8 gives 18.
                double rendimientonotrabajador = Double.parseDouble(row[0]) - Double.parseDouble(cantidad_anterior);

                double rendimiento_trabajador = Double.parseDouble(rendimiento_new) + rendimientonotrabajador;
                // Category total after the swap; with a worker cant1 of 15 it is (15 - 5) + 8 =
                // 18, and cantidad_precio is then 100 * 18 = 1800.
                double cantidad_nuevo = (Double.parseDouble(cantidad_actual) - Double.parseDouble(cantidad_anterior))
                        + Double.parseDouble(rendimiento_new);
                double cantidad_precio = Double.parseDouble(valor_unitario) * cantidad_nuevo;

                // log_app updates also match fecha and hora, so only the one edited log row
                // changes, not other entries for the same worker and job.
                database.execSQL("UPDATE log_app SET rendimiento =? where trabajador=? and fecha_hora=? and" +
                        " campo=? and user=? and  fecha = ? and hora =?",
                        new Object[]{numericValue(rendimiento_new), rut, fecha_hora, String.valueOf(AppSofia.getSession().getCampo()),
                                String.valueOf(AppSofia.getSession().getUser()), fecha, hora});

                // When tipoTrato is 3, valor_dia and the price columns are written as 0 instead of
                // the computed amount, in log_app here and in trabajadores_en_labor below.
                database.execSQL("UPDATE log_app SET valor_dia = ? where trabajador=? and fecha_hora=? and" +
                        " campo=? and user=? and  fecha = ? and hora =?",
                        new Object[]{tipoTrato != 3 ? valor_trato : 0, rut, fecha_hora, String.valueOf(AppSofia.getSession().getCampo()),
                                String.valueOf(AppSofia.getSession().getUser()), fecha, hora});

                // The column name is joined into the SQL text; cantidad_tipo and precio_tipo only
                // ever hold one of the six fixed names chosen above.
                database.execSQL("UPDATE log_app SET  " + cantidad_tipo + " = ? where trabajador=? and fecha_hora=? and" +
                        " campo=? and user=? and  fecha = ? and hora =?",
                        new Object[]{numericValue(rendimiento_new), rut, fecha_hora, String.valueOf(AppSofia.getSession().getCampo()),
                                String.valueOf(AppSofia.getSession().getUser()), fecha, hora});

                // The log row's price column gets valor_trato, the value of this row's quantity
                // alone (800 in the example), not the worker's total.
                database.execSQL("UPDATE log_app SET  " + precio_tipo + " =?  where trabajador=? and fecha_hora=? and" +
                        " campo=? and user=? and  fecha = ? and hora =?",
                        new Object[]{tipoTrato != 3 ? valor_trato : 0, rut, fecha_hora, String.valueOf(AppSofia.getSession().getCampo()),
                                String.valueOf(AppSofia.getSession().getUser()), fecha, hora});

                // Varios_valores "1" or "4" replaces the worker's day value with one WorkerUtils
                // computes from the new category total and the job's rates; any other value keeps
                // the swap-based figure from above.
                if (carga[5].equals("1")) {
                    double[] rates = new WorkerUtils().getJobRates(fecha_hora, AppSofia.getSession().getCampo(), this);
                    valor_dia_trabajador = new WorkerUtils().computeTotalValue(cantidad_nuevo, rates);
                }

                if (carga[5].equals("4")) {
                    double[] rates = new WorkerUtils().getJobRates(fecha_hora, AppSofia.getSession().getCampo(), this);

                    valor_dia_trabajador = new WorkerUtils().computeRate(cantidad_nuevo, rates);
                }

                // DATOS TOTALES
                database.execSQL("UPDATE trabajadores_en_labor SET  rendimiento = ? where trabajador=? and fecha_hora=? " +
                        "and campo=? and user=?",
                        new Object[]{rendimiento_trabajador, rut, fecha_hora, String.valueOf(AppSofia.getSession().getCampo()),
                                String.valueOf(AppSofia.getSession().getUser())});
                // Worker-total updates match trabajador, fecha_hora, campo and user without fecha
                // or hora, so they change the worker's aggregate row for the job.
                database.execSQL("UPDATE trabajadores_en_labor SET  valor_dia =  ? where trabajador=? and fecha_hora=? and campo=? and " +
                        "user=?",
                        new Object[]{tipoTrato != 3 ? valor_dia_trabajador : 0, rut, fecha_hora, String.valueOf(AppSofia.getSession().getCampo()),
                                String.valueOf(AppSofia.getSession().getUser())});
                // Writes the recomputed category total, 18 in the example above.
                database.execSQL("UPDATE trabajadores_en_labor SET  " + cantidad_tipo + " =  ? where trabajador=? and fecha_hora=? and " +
                        "campo=? and user=?",
                        new Object[]{cantidad_nuevo, rut, fecha_hora, String.valueOf(AppSofia.getSession().getCampo()),
                                String.valueOf(AppSofia.getSession().getUser())});
                database.execSQL("UPDATE trabajadores_en_labor SET  " + precio_tipo + " = ? where trabajador=? and fecha_hora=? and " +
                        "campo=? and user=?",
                        new Object[]{tipoTrato != 3 ? cantidad_precio : 0, rut, fecha_hora, String.valueOf(AppSofia.getSession().getCampo()),
                                String.valueOf(AppSofia.getSession().getUser())});

                // Written only when rendimiento changed and only after all the updates above,
                // stamped with WorkerUtils' current date and time and the new and old values plus
                // usuarioNote.
                database.execSQL("INSERT INTO alerta_registro (fecha_hora,fecha,hora,contenido,modulo_origen,destinatario,usuario,campo)" +
                        " values (?,?,?,?,'edita_cosecha_app',?,?," +
                        AppSofia.getSession().getCampo() + ")",
                        new Object[]{fecha_hora, new WorkerUtils().currentDate(), new WorkerUtils().currentTime(),
                                "Cambio  rendimiento a " + rendimiento_new + ", valor anterior es: " + rendimiento_old + "." + usuarioNote,
                                getResources().getString(R.string.trabajador) + ": " + rut + " " + getResources().getString(R.string.linea) + " " + nombre,
                                String.valueOf(AppSofia.getSession().getUser())});

            }

            // Runs even when rendimiento is unchanged, so an edit that touches only the times,
            // jornada or extra hours still saves. Times are saved as "today's date + time".
            // loadLogs splits on the space to get the time back, so this format must stay in step
            // with it.
            database.execSQL("UPDATE log_app SET  hora_inicio=?" +
                    " ,hora_termino=?" +
                    "  where trabajador=? and fecha_hora=? and" +
                    " campo=? and user=? and  fecha = ? and hora =?",
                    new Object[]{new WorkerUtils().currentDate() + " " + hora_inicio, new WorkerUtils().currentDate() + " " + hora_termino,
                            rut, fecha_hora, String.valueOf(AppSofia.getSession().getCampo()),
                            String.valueOf(AppSofia.getSession().getUser()), fecha, hora});

            // jornada is bound as the raw text from the dialog, while horas_extras goes through
            // numericValue.
            database.execSQL("UPDATE trabajadores_en_labor SET  jornada =? where trabajador=? and fecha_hora=? and " +
                    "campo=? and user=?",
                    new Object[]{jornada, rut, fecha_hora, String.valueOf(AppSofia.getSession().getCampo()),
                            String.valueOf(AppSofia.getSession().getUser())});

            // The dialog sends "0" for an empty extra-hours field, so that case binds the integer
            // 0.
            database.execSQL("UPDATE trabajadores_en_labor SET  horas_extras = ? where trabajador=? and fecha_hora=? and " +
                    "campo=? and user=?",
                    new Object[]{numericValue(horasExtras), rut, fecha_hora, String.valueOf(AppSofia.getSession().getCampo()),
                            String.valueOf(AppSofia.getSession().getUser())});

            // A fresh adapter replaces the old one; here loadLogs runs on the UI thread because
            // this method is reached from a dialog button.
            adapter = new LogListAdapter(loadLogs(fecha), ListaLogs.this, usesHour);
            recyclerView.setAdapter(adapter);
        }
    }

    /**
     * Only rows with actualizar "1" and a null editado open an editor, with the login step added
     * when requiresPassword is set and the row's cosecha is "C". Rows with actualizar "0" or
     * already edited only get a toast; other actualizar values do nothing.
     */
    @Override
    public void onLogSelected(LogInfo logInfo) {

        if (logInfo.getEditado() == null && logInfo.getActualizar().equals("1")) {
            if (requiresPassword && logInfo.getCosecha().equals("C")) {
                showPasswordDialog(logInfo.getFechaHora(), logInfo.getTrabajador(), logInfo.getRendimiento(), logInfo.getCant1(), logInfo.getCant2(),
                        logInfo.getCant3(), logInfo.getFecha(), logInfo.getHora(), logInfo.getJornada(), logInfo.getNombre(), logInfo.getCategoria(),
                        logInfo.getHoraInicio(), logInfo.getHoraTermino(), logInfo.getHorasExtras(), logInfo.getTrato());
            } else {
                showEditDialog(logInfo.getFechaHora(), logInfo.getTrabajador(), logInfo.getRendimiento(), logInfo.getCant1(), logInfo.getCant2(),
                        logInfo.getCant3(), logInfo.getFecha(), logInfo.getHora(), logInfo.getJornada(), logInfo.getNombre(), logInfo.getCategoria(),
                        logInfo.getHoraInicio(), logInfo.getHoraTermino(), logInfo.getHorasExtras(), logInfo.getTrato());
            }
        }

        if (logInfo.getActualizar().equals("0"))
            Toast.makeText(this, getResources().getString(R.string.desactualizado), Toast.LENGTH_LONG).show();

        if (logInfo.getActualizar().equals("1") && logInfo.getEditado() != null)
            Toast.makeText(this, getResources().getString(R.string.desactualizado_2), Toast.LENGTH_LONG).show();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        new LocaleHelper().applyLocale(this);
        setContentView(R.layout.lista_logs);

        // Without extras, fecha and rut stay "", and since "" is not "0", loadLogs filters on
        // trabajador = "".
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            fecha = bundle.getString("fecha");
            rut = bundle.getString("rut");
            usesHour = bundle.getInt("usaHora", 0);
            usesRowFlag = bundle.getInt("usaHilera", 0);
        }

        database = AppSofia.getDatabase();
        recyclerView = (RecyclerView) findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));

        // Starts with an empty list; it is attached to the RecyclerView only once the background
        // load finishes.
        adapter = new LogListAdapter(Collections.<LogInfo>emptyList(), ListaLogs.this, usesHour);

        final ListaLogs activity = ListaLogs.this;

        // loadLogs runs on a single background thread and its result is handed back through
        // runOnUiThread, because adapter items and views must be changed on the main thread.
        ExecutorService executor = Executors.newSingleThreadExecutor();
        executor.execute(() -> {
            final List<LogInfo> logs = activity.loadLogs(fecha);
            activity.runOnUiThread(() -> {
                adapter.setItems(logs);
                recyclerView.setAdapter(adapter);
            });
        });

        // Captured once here; the time pickers in showEditDialog open at this time.
        Calendar calendar = Calendar.getInstance();
        currentHour = calendar.get(Calendar.HOUR_OF_DAY);
        currentMinute = calendar.get(Calendar.MINUTE);

        // Evaluated once per activity creation, so password rows added later only take effect on
        // the next open.
        requiresPassword = hasPasswordUsers();

        ActionBar actionBar = getSupportActionBar();
        // Throws NullPointerException if the theme supplies no action bar.
        Objects.requireNonNull(actionBar).setDisplayHomeAsUpEnabled(true);
        setTitle(getString(R.string.log_menu));
    }

    // Añadir menú de búsqueda a la action bar
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.action_menu, menu);

        // Obtener el ítem del action bar buscar
        MenuItem searchItem = menu.findItem(R.id.action_search);

        // Obtener el SearchView y cambiar el hint del QueryHint
        SearchView searchView = (SearchView) MenuItemCompat.getActionView(searchItem);

        searchView.setQueryHint(getResources().getString(R.string.informacion_en_general));

        searchView.setOnQueryTextFocusChangeListener((v, hasFocus) -> {

        });

        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextChange(String query) {

                // The query is lower-cased and trimmed before filtering, on every keystroke; it
                // goes through getAdapter so it targets the adapter currently set.
                getAdapter(ListaLogs.this).getFilter().filter(query.toLowerCase().trim());
                return true;
            }

            @Override
            public boolean onQueryTextSubmit(String query) {
                // Returning false leaves submit to the SearchView's default handling, since
                // filtering already runs on each change.
                return false;
            }
        });

        // Both callbacks return true, which lets the search item expand and collapse.
        MenuItemCompat.setOnActionExpandListener(searchItem, new MenuItemCompat.OnActionExpandListener() {
            @Override
            public boolean onMenuItemActionExpand(MenuItem item) {
                return true;
            }

            @Override
            public boolean onMenuItemActionCollapse(MenuItem item) {
                return true;
            }
        });

        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        int id = item.getItemId();

        // The Up arrow acts as Back; the call still falls through to super.
        if (id == android.R.id.home)
            onBackPressed();

        return super.onOptionsItemSelected(item);
    }

    /**
     * Prefixes both times with today's date, so it expects HH:mm:ss text like setTimeText writes.
     * Equal times give false, and so does a span across midnight, e.g. "22:00:00" then "06:00:00".
     * A parse failure prints the stack trace and also returns false, which the edit dialog treats
     * as a bad order.
     */
    public boolean isTimeBefore(String one, String two) {

        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date date1;
        Date date2;

        try {
            date1 = format.parse(new WorkerUtils().currentDate() + " " + one);
            date2 = format.parse(new WorkerUtils().currentDate() + " " + two);

            return date1.compareTo(date2) < 0;

        } catch (Exception e) {
            e.printStackTrace();
        }

        return false;
    }

    /**
     * True when any usuario_editar row has a non-empty password; in SQLite a NULL password does
     * not satisfy != '', so such rows do not count.
     */
    boolean hasPasswordUsers() {
        Cursor cursor = database.rawQuery("select * from usuario_editar where password !=''", null);
        return cursor.moveToNext();
    }


    /**
     * Slots are: 0 valor_trato, 1 valor_cat2, 2 valor_cat3, 3 con_welnolin, 4 cosecha, 5
     * Varios_valores, 6 tipo_trato. All are null when no job matches the session campo.
     */
    public String[] loadJobRecord(String hcc) {
        String[] row = new String[7];

        if (database != null) {
            // Matched by fecha_hora and the session campo; only the first row is read.
            Cursor cursor = database.rawQuery("select valor_trato,valor_cat2,valor_cat3,con_welnolin, cosecha,Varios_valores,tipo_trato from trabajos_agriclas where fecha_hora=? and" +
                    " campo=?", new String[]{hcc, String.valueOf(AppSofia.getSession().getCampo())});

            if (cursor.moveToFirst()) {
                row[0] = cursor.getString(0);
                row[1] = cursor.getString(1);
                row[2] = cursor.getString(2);
                row[3] = cursor.getString(3);
                row[4] = cursor.getString(4);
                row[5] = cursor.getString(5);
                row[6] = cursor.getString(6);

            }

            cursor.close();
        }
        return row;
    }

    /**
     * Builds one LogInfo per log_app row for the job key, newest first by fecha and then hora.
     * Returns an empty list when the database is null.
     */
    public List loadLogs(String hcc) {
        Cursor cursor;
        if (database != null) {
            final List<LogInfo> logs = new ArrayList<>();

            if (rut.equals("0")) {
                // Subqueries fetch jornada and horas_extras from trabajadores_en_labor, the worker
                // name from trabajador, and cosecha, the trato description and tipo_trato from
                // trabajos_agriclas; this column order fixes the cursor indexes read below.
                String query = "select lg.trabajador, lg.rendimiento, lg.valor_dia, lg.cant1, lg.precio1, lg.cant2, lg.precio2, lg.cant3, lg.precio3, lg.fecha_hora, lg.user, lg.campo, lg.actualizar, lg.fecha, lg.hora, lg.editado," +
                        " ( select tl.jornada from trabajadores_en_labor tl where tl.trabajador= lg.trabajador  and tl.fecha_hora=lg.fecha_hora and tl.campo=lg.campo) as jornada," +
                        " ( select (t.nombre ||' '||t.apellido_paterno) from trabajador t where t.rut = lg.trabajador) as nombre ,categoria,hora_inicio,hora_termino," +
                        "(select tl.horas_extras from trabajadores_en_labor tl where tl.trabajador= lg.trabajador  and tl.fecha_hora=lg.fecha_hora and tl.campo=lg.campo) " +
                        "as horas_extras,(select t.cosecha from trabajos_agriclas t where t.fecha_hora= lg.fecha_hora)" +
                        " as cosecha,(select (select descripcion from tipos_trato where codigo = t.tipo_trato and id_predio ="+AppSofia.getSession().getCampo()+") from trabajos_agriclas t where t.fecha_hora= lg.fecha_hora) as tipo, " +
                        " (select t.tipo_trato from trabajos_agriclas t where t.fecha_hora= lg.fecha_hora) as trato " +
                        " from log_app lg " +
                        "  where  fecha_hora=? ORDER BY fecha DESC,hora DESC";
                cursor = database.rawQuery(query, new String[]{hcc});
            } else {
                // Same columns in the same order as the all-workers query plus a trabajador
                // filter, so one reading loop serves both.
                String query = "select lg.trabajador, lg.rendimiento, lg.valor_dia, lg.cant1, lg.precio1, lg.cant2, lg.precio2, lg.cant3, lg.precio3, lg.fecha_hora, lg.user, lg.campo, " +
                        "lg.actualizar, lg.fecha, lg.hora, lg.editado," +
                        "( select tl.jornada from trabajadores_en_labor tl where tl.trabajador= lg.trabajador  and tl.fecha_hora=lg.fecha_hora and tl.campo=lg.campo) as jornada," +
                        "( select (t.nombre ||' '||t.apellido_paterno) from trabajador t where t.rut = lg.trabajador) as nombre, categoria,hora_inicio,hora_termino," +
                        "(select tl.horas_extras from trabajadores_en_labor tl where tl.trabajador= lg.trabajador  and tl.fecha_hora=lg.fecha_hora and tl.campo=lg.campo) as horas_extras,(select t.cosecha from trabajos_agriclas t where t.fecha_hora= lg.fecha_hora) " +
                        "as cosecha,(select (select descripcion from tipos_trato where codigo = t.tipo_trato and id_predio ="+AppSofia.getSession().getCampo()+") from trabajos_agriclas t where t.fecha_hora= lg.fecha_hora) as tipo, " +
                        " (select t.tipo_trato from trabajos_agriclas t where t.fecha_hora= lg.fecha_hora) as trato " +
                        " from log_app lg where  fecha_hora=? and trabajador =? ORDER BY fecha DESC,hora DESC";
                cursor = database.rawQuery(query, new String[]{hcc, rut});
            }


            if (cursor.moveToFirst()) {
                do {
                    String trabajador = cursor.getString(0);
                    String rendimiento = cursor.getString(1);
                    String valor_dia = cursor.getString(2);
                    String cant1 = cursor.getString(3);
                    String precio1 = cursor.getString(4);
                    String cant2 = cursor.getString(5);
                    String precio2 = cursor.getString(6);
                    String cant3 = cursor.getString(7);
                    String precio3 = cursor.getString(8);
                    String fecha_hora = cursor.getString(9);
                    String user = cursor.getString(10);
                    String campo = cursor.getString(11);
                    String actualizar = cursor.getString(12);
                    String fecha = cursor.getString(13);
                    String hora = cursor.getString(14);
                    String editado = cursor.getString(15);
                    double jornada = cursor.getDouble(16);
                    String nombre = cursor.getString(17);
                    int category = cursor.getInt(18);
                    String[] inicio = {"", ""};
                    String[] termino = {"", ""};
                    // Only with usesHour 1 are the stored "date time" values split on the space;
                    // element 1 is the time part that updateLogRecord saves after today's date.
                    // Otherwise both parts stay "" in the item.
                    if (usesHour == 1) {
                        inicio = cursor.getString(19).split(" ");
                        termino = cursor.getString(20).split(" ");
                    }
                    String horas_extras = cursor.getString(21);
                    String cosecha = cursor.getString(22);
                    String tipoCosecha = cursor.getString(23);
                    int tipoTrato = cursor.getInt(24);


                    // editado is passed both before and after actualizar, so the constructor's
                    // argument order differs from the cursor order; keep it aligned with LogInfo
                    // when adding columns.
                    logs.add(new LogInfo(trabajador, rendimiento, valor_dia, cant1, precio1, cant2, precio2, cant3, precio3,
                            fecha_hora, user, campo, fecha, hora, editado, actualizar, editado, jornada, nombre, category, inicio[1],
                            termino[1], horas_extras, cosecha, tipoCosecha, tipoTrato));

                } while (cursor.moveToNext());
            }
            cursor.close();

            return logs;
        }
        return new ArrayList();
    }

    /**
     * Prefills the dialog from the tapped row, checks the input on accept, and passes the typed
     * values together with the row's original rendimiento and per-category quantities to
     * updateLogRecord.
     */
    public void showEditDialog(String fecha_hora, String trabajador, String rendimiento, String cant1, String cant2,
                               String cant3, String fecha, String hora, Double jornada, String nombre, int category,
                               String hora_inicio, String hora_termino, String horasExtras, int tipoTrato) {

        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
        View viewInflated = getLayoutInflater().inflate(R.layout.edit_dialog, null);

        // The variable and view names do not match what is shown: this view gets the trabajador
        // value and the next one gets nombre.
        final TextView fecha_hora_edit = (TextView) viewInflated.findViewById(R.id.textViewTrabajadorContainer);
        fecha_hora_edit.setText(trabajador);

        final TextView rut_edit = (TextView) viewInflated.findViewById(R.id.textViewFecha);
        rut_edit.setText(nombre);

        final EditText rendimiento_edit = (EditText) viewInflated.findViewById(R.id.editTextRendimiento);
        rendimiento_edit.setText(rendimiento);

        final EditText valor_edit = (EditText) viewInflated.findViewById(R.id.valor_edit);
        // jornada is shown through Double's string form, e.g. 1.0, and that text is later saved as
        // typed.
        valor_edit.setText(jornada + "");

        final ConstraintLayout welnolinHoras = viewInflated.findViewById(R.id.cuadrillas_hora_layout);
        final TextView texto_hora_inicio = (TextView) viewInflated.findViewById(R.id.hora_inicio_view);
        final TextView texto_hora_termino = (TextView) viewInflated.findViewById(R.id.hora_termino_view);

        final EditText edit_text_horas_extras = (EditText) viewInflated.findViewById(R.id.edit_text_horas_extras);
        edit_text_horas_extras.setText(horasExtras);

        // Time fields show and accept taps only when usesHour is 1; both tap handlers point
        // selectedTimeView at their own label first.
        if (usesHour == 1) {

            welnolinHoras.setVisibility(View.VISIBLE);
            texto_hora_inicio.setText(hora_inicio);
            texto_hora_termino.setText(hora_termino);

            texto_hora_inicio.setOnClickListener(view -> {
                selectedTimeView = texto_hora_inicio;

                TimePickerDialog timePickerDialog = new TimePickerDialog(ListaLogs.this, timeSetListener,
                        currentHour, currentMinute, true);
                timePickerDialog.show();
            });

            texto_hora_termino.setOnClickListener(view -> {

                selectedTimeView = texto_hora_termino;

                TimePickerDialog timePickerDialog = new TimePickerDialog(ListaLogs.this, timeSetListener,
                        currentHour, currentMinute, true);
                timePickerDialog.show();
            });

        } else {
            welnolinHoras.setVisibility(View.GONE);
        }

        final Button acceptButton = (Button) viewInflated.findViewById(R.id.accept_button);
        final Button cancelButton = (Button) viewInflated.findViewById(R.id.cancel_button);


        alertDialogBuilder.setView(viewInflated);
        final AlertDialog alertDialog = alertDialogBuilder.create();
        alertDialog.show();

        cancelButton.setOnClickListener(v12 -> alertDialog.cancel());
        acceptButton.setOnClickListener(v1 -> {

            // Checks run in order: maximum quantity, non-empty rendimiento, a jornada that is set
            // and not "0" or ".", jornada at most 2, then, when usesHour is nonzero, both times
            // set with start before end. The first failure shows its toast and leaves the dialog
            // open.
            if (checkMaxQuantity(rendimiento_edit.getText().toString())) {

                if (rendimiento_edit.getText().toString().length() <= 0
                        || rendimiento_edit.getText().toString().equals(".")) {

                    new WorkerUtils().showToast(getResources().getString(R.string.rendimiento_1), Toast.LENGTH_LONG, ListaLogs.this);
                } else {
                    // This if has no braces; its body is the inner if/else, and the later else
                    // pairs with it. Empty, "0" or "." jornada gives rendimiento_2, while e.g.
                    // "2.5" fails the <= 2 test and gives rendimiento_1.
                    if (valor_edit.getText().toString().length() > 0 &&
                            !valor_edit.getText().toString().equals("0") && !valor_edit.getText().toString().equals("."))

                        if (Double.parseDouble(valor_edit.getText().toString()) <= 2) {

                            if (usesHour != 0 && texto_hora_inicio.getText().toString().length() <= 0) {
                                new WorkerUtils().showToast(getResources().getString(R.string.error_jornada), Toast.LENGTH_LONG, ListaLogs.this);
                                return;
                            }

                            if (usesHour != 0 && texto_hora_termino.getText().toString().length() <= 0) {
                                new WorkerUtils().showToast(getResources().getString(R.string.error_jornada_1), Toast.LENGTH_LONG, ListaLogs.this);
                                return;
                            }

                            if (usesHour != 0 && !isTimeBefore(texto_hora_inicio.getText().toString(), texto_hora_termino.getText().toString())) {
                                new WorkerUtils().showToast(getResources().getString(R.string.jornada_error_menor), Toast.LENGTH_LONG, ListaLogs.this);
                                return;
                            }

                            // The dialog closes before the save; an empty extra-hours field is
                            // sent as "0".
                            alertDialog.cancel();
                            updateLogRecord(rendimiento_edit.getText().toString(), rendimiento, fecha_hora, trabajador, nombre, cant1, cant2,
                                    cant3, fecha, hora, valor_edit.getText().toString(), category, texto_hora_inicio.getText().toString(),
                                    texto_hora_termino.getText().toString(), edit_text_horas_extras.getText().toString().length() > 0 ? edit_text_horas_extras.getText().toString() : "0", tipoTrato);
                        } else
                            new WorkerUtils().showToast(getResources().getString(R.string.rendimiento_1), Toast.LENGTH_LONG, ListaLogs.this);
                    else {
                        new WorkerUtils().showToast(getResources().getString(R.string.rendimiento_2), Toast.LENGTH_LONG, ListaLogs.this);

                    }
                }
            }
        });

        alertDialog.show();

    }

}
