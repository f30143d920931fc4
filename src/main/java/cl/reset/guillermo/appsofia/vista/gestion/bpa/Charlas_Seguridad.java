/*
 * Collects the header of a safety talk (instructor, topic, materials, observation, date, start
 * time and three radio choices), stores it as a charlas_otros row with estado 2, and passes the
 * same data as extras to CharlaSeguridadTrabajador before finishing. onCreate opens one writable
 * database that stays open for the activity's life and is closed in onDestroy. Before the form is
 * used, loadLastCharla looks for a row still at estado 2 and forwards it instead. Radio listeners
 * and picker callbacks write into fields and labels that saveCharla reads later, so the saved row
 * holds whatever was last chosen.
 */
package cl.reset.guillermo.appsofia.vista.gestion.bpa;

import cl.reset.guillermo.appsofia.R;

import app.database.LocaleHelper;
import app.database.WorkerUtils;
import app.database.AppDatabaseHelper;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.nfc.NfcAdapter;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;

import java.util.Calendar;
import java.util.Objects;

public class Charlas_Seguridad extends AppCompatActivity {

    /**
     * Set in saveCharla from currentDateTimeStamp, or read back from fecha_hora in loadLastCharla;
     * in both cases it is forwarded as the fecha_hora extra.
     */
    String dateTime;
    String date;
    /**
     * Filled from the campo and user extras; Bundle.getString returns null for a missing key, so
     * these can become null even though they start empty.
     */
    public String area = "";
    public String userName = "";
    EditText instructorInput;
    EditText topicInput;
    EditText materialsInput;
    EditText observationInput;
    ConstraintLayout containerLayout;
    ConstraintLayout lilaLayout;
    TextView dateText;
    TextView timeText;
    NfcAdapter nfcAdapter;
    Calendar calendar;
    AppDatabaseHelper dbHelper;
    SQLiteDatabase database;
    WorkerUtils helper = new WorkerUtils();
    /**
     * 0 for the otra_charla choice and 1 for charla_5p; saved as tipo. The default 0 applies if
     * the otros group is never touched.
     */
    int type = 0;
    /**
     * Picker starting values captured once in onCreate; month is Calendar's zero-based month,
     * which DatePickerDialog also expects.
     */
    private int year = 0;
    private int month = 0;
    private int day = 0;
    private int hour = 0;
    private int minute = 0;
    /**
     * 1 when si is chosen in radioLila; saved as lila and forwarded as opc. digitalSignature is
     * saved as nlila and forwarded as firma_digital.
     */
    int lilaStatus = 0;
    int digitalSignature = 0;
    /**
     * The picker reports a zero-based month, so adding 1 turns index 2 into 3, which updateDate
     * writes as "03".
     */
    private final DatePickerDialog.OnDateSetListener dateSetListener = (view, year, monthOfYear, dayOfMonth) -> updateDate(year, monthOfYear + 1, dayOfMonth);

    private final TimePickerDialog.OnTimeSetListener timeSetListener = (view, hourOfDay, minuteOfHour) ->
            updateTime(hourOfDay, minuteOfHour);

    /**
     * Zero-pads both parts so the label is always HH:mm, e.g. 9 and 5 give "09:05". This text is
     * stored as hora_inicio.
     */
    private void updateTime(int hours, int mins) {
        String hoursStr = String.valueOf(hours);
        String minutesStr = String.valueOf(mins);
        hoursStr = (hours < 10) ? "0" + hoursStr : hoursStr;
        minutesStr = (mins < 10) ? "0" + minutesStr : minutesStr;
        String timeSet1 = hoursStr + ":" + minutesStr;
        timeText.setText(timeSet1);
    }

    /**
     * Builds year-MM-dd with padded month and day, e.g. month 3 and day 7 give "-03-07". It
     * updates only the label, not the year/month/day fields, so the picker always reopens on the
     * onCreate date.
     */
    private void updateDate(int year, int month, int day) {
        String dayStr = String.valueOf(day);
        String monthStr = String.valueOf(month);
        dayStr = (day < 10) ? "0" + dayStr : dayStr;
        monthStr = (month < 10) ? "0" + monthStr : monthStr;

        dateText.setText(year + "-" + monthStr + "-" + dayStr);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        LocaleHelper langHelper = new LocaleHelper();
        langHelper.applyLocale(this);

        setContentView(R.layout.activity_charla_seguridad);

        Bundle getData = this.getIntent().getExtras();
        if (getData != null) {
            area = getData.getString("campo");
            userName = getData.getString("user");
        }

        dbHelper = new AppDatabaseHelper(this);
        // Kept open in a field because saveCharla and loadLastCharla both use it after onCreate
        // returns.
        database = dbHelper.getWritableDatabase();

        containerLayout = findViewById(R.id.linear_tarja);
        lilaLayout = findViewById(R.id.linear_register);

        instructorInput = findViewById(R.id.instructor);
        topicInput = findViewById(R.id.tematica);
        materialsInput = findViewById(R.id.materiales);
        observationInput = findViewById(R.id.observacion);
        dateText = findViewById(R.id.fecha);
        timeText = findViewById(R.id.hora);

        //guardar
        findViewById(R.id.guardarCharla).setOnClickListener(v -> validateAndSave());

        nfcAdapter = NfcAdapter.getDefaultAdapter(this);
        // An unfinished talk (estado = 2) resumes directly in the worker screen
        loadLastCharla();

        RadioGroup rg = findViewById(R.id.radioLila);
        // Matches the checked button's text against the si/no string resources. si shows
        // lilaLayout and no hides it. Any other text leaves lilaStatus unchanged.
        rg.setOnCheckedChangeListener((group, checkedId) -> {
            RadioButton rb = findViewById(checkedId);
            String seleccion = rb.getText().toString();
            if (seleccion.equals(getResources().getString(R.string.si))) {
                lilaStatus = 1;
                lilaLayout.setVisibility(View.VISIBLE);
            }
            if (seleccion.equals(getResources().getString(R.string.no))) {
                lilaStatus = 0;
                lilaLayout.setVisibility(View.GONE);
            }
        });

        RadioGroup rgNOLIla = findViewById(R.id.radioNLila);
        // Same si/no text match as the Lila group, but it only sets the digital signature flag and
        // changes no visibility.
        rgNOLIla.setOnCheckedChangeListener((group, checkedIdNLILA) -> {
            RadioButton rbNLila = findViewById(checkedIdNLILA);
            String seleccionNLILA = rbNLila.getText().toString();
            if (seleccionNLILA.equals(getResources().getString(R.string.si))) {
                digitalSignature = 1;
            }
            if (seleccionNLILA.equals(getResources().getString(R.string.no))) {
                digitalSignature = 0;
            }
        });

        RadioGroup otros = findViewById(R.id.otros);
        otros.setOnCheckedChangeListener((group, checkedId) -> {
            RadioButton rb = findViewById(checkedId);
            String seleccion = rb.getText().toString();
            if (seleccion.equals(getResources().getString(R.string.otra_charla))) {
                type = 0;
            }
            if (seleccion.equals(getResources().getString(R.string.charla_5p))) {
                type = 1;
            }
        });


        // This snapshot only seeds the pickers; the labels get their initial text from WorkerUtils
        // instead.
        calendar = Calendar.getInstance();
        year = calendar.get(Calendar.YEAR);
        month = calendar.get(Calendar.MONTH);
        day = calendar.get(Calendar.DAY_OF_MONTH);
        hour = calendar.get(Calendar.HOUR_OF_DAY);
        minute = calendar.get(Calendar.MINUTE);
        // These texts are what saveCharla stores, so a user who never opens a picker saves the
        // current date and time.
        dateText.setText(new WorkerUtils().currentDate());
        timeText.setText(new WorkerUtils().currentTime());

        findViewById(R.id.fechaButton).setOnClickListener(v -> showDatePicker());

        findViewById(R.id.hora_button).setOnClickListener(v -> showTimePicker());

        Objects.requireNonNull(getSupportActionBar()).setDisplayHomeAsUpEnabled(true);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key opens a confirmation dialog. Returning false without calling super skips
        // the default back handling, so only the si button finishes the activity.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle(getResources().getString(R.string.alerta_info));
            builder.setMessage(getResources().getString(R.string.description_msg_exit));
            builder.setPositiveButton
                    (getResources().getString(R.string.si), (dialog, which) -> finish());
            builder.setNegativeButton
                    (getResources().getString(R.string.cancelar), (dialog, which) -> dialog.cancel());
            AlertDialog alert11 = builder.create();

            alert11.show();
            return false;

        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int itemId = item.getItemId();
        // The up arrow calls onBackPressed directly, which does not go through onKeyDown, so the
        // exit confirmation is not shown on this path.
        if (itemId == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        // Closes the connection opened in onCreate before the activity is torn down.
        database.close();
        super.onDestroy();
    }

    public void saveCharla() {
        // Taken at save time, while fecha and hora_inicio come from the labels and can differ if
        // the user picked another moment.
        dateTime = new WorkerUtils().currentDateTimeStamp();

        ContentValues charla = new ContentValues();
        charla.put("fecha", dateText.getText().toString());
        charla.put("fecha_hora", dateTime);
        charla.put("instructor", instructorInput.getText().toString());
        charla.put("tematica", topicInput.getText().toString());
        charla.put("materiales", materialsInput.getText().toString());
        charla.put("observacion", observationInput.getText().toString());
        charla.put("tipo", type);
        // estado 2 marks the talk as unfinished. loadLastCharla resumes rows with this value, so a
        // saved row keeps reopening until something else changes its estado.
        charla.put("estado", 2);
        charla.put("hora_inicio", timeText.getText().toString());
        charla.put("lila", lilaStatus);
        charla.put("nlila", digitalSignature);
        database.insert("charlas_otros", null, charla);

        // The extra keys here must match those in loadLastCharla, so the worker screen gets the
        // same data whether it starts from a new or a resumed talk. The topic travels as
        // t_tematica and the Lila flag as opc.
        Intent nextScreen = new Intent(this, CharlaSeguridadTrabajador.class);
        nextScreen.putExtra("instructor", instructorInput.getText().toString());
        nextScreen.putExtra("t_tematica", topicInput.getText().toString());
        nextScreen.putExtra("fecha", dateText.getText().toString());
        nextScreen.putExtra("fecha_hora", dateTime);
        nextScreen.putExtra("campo", area);
        nextScreen.putExtra("usuario", userName);
        nextScreen.putExtra("opc", lilaStatus);
        nextScreen.putExtra("estado", 2);
        nextScreen.putExtra("firma_digital", digitalSignature);
        startActivity(nextScreen);
        // Finishing removes this form from the back stack, so leaving the worker screen does not
        // return here.
        finish();

    }

    public void loadLastCharla() {
        // Ordering by id_charla descending makes the first row the most recently inserted
        // unfinished talk. Any older rows at estado 2 are ignored.
        Cursor c = database.rawQuery("Select instructor,tematica,fecha,fecha_hora,lila,estado,nlila from charlas_otros  where estado = 2 ORDER BY id_charla DESC", null);
        // With no unfinished row the cursor is empty and the form stays on screen. The cursor is
        // closed either way.
        if (c.moveToFirst()) {
            String inst = c.getString(0);
            String t_tematica = c.getString(1);
            // Reading into the date and dateTime fields stores them on this instance, which
            // finishes right after.
            date = c.getString(2);
            dateTime = c.getString(3);
            lilaStatus = c.getInt(4);
            int estado = c.getInt(5);
            digitalSignature = c.getInt(6);
            Intent nextScreen = new Intent(this, CharlaSeguridadTrabajador.class);
            nextScreen.putExtra("instructor", inst);
            nextScreen.putExtra("t_tematica", t_tematica);
            nextScreen.putExtra("fecha", date);
            nextScreen.putExtra("fecha_hora", dateTime);
            nextScreen.putExtra("campo", area);
            nextScreen.putExtra("usuario", userName);
            nextScreen.putExtra("opc", lilaStatus);
            nextScreen.putExtra("firma_digital", digitalSignature);
            nextScreen.putExtra("estado", estado);
            startActivity(nextScreen);
            finish();
        }
        c.close();
    }

    /**
     * Instructor is checked first, then topic, so only one toast shows per attempt. Materials,
     * observation and the radio choices may be left empty.
     */
    public void validateAndSave() {
        if (instructorInput.getText().length() > 0) {
            if (topicInput.getText().length() > 0) {
                saveCharla();
            } else {
                helper.showToast(getResources().getString(R.string.toast_tematica),
                        1, this);
            }
        } else {
            helper.showToast(getResources().getString(R.string.toast_instructor),
                    1, this);
        }
    }

    public void showDatePicker() {
        // Opens on the date captured in onCreate, using the zero-based month stored in the month
        // field.
        DatePickerDialog dialog = new DatePickerDialog(this, this.dateSetListener, year, month, day);
        dialog.show();
    }

    public void showTimePicker() {
        // The last argument true selects the 24-hour clock, which matches the HH:mm label written
        // by updateTime.
        TimePickerDialog dialog = new TimePickerDialog(this, this.timeSetListener, hour, minute, true);
        dialog.show();
    }
}
