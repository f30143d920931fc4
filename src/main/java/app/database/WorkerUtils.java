/*
 * Gathers the helpers the app's screens share: dialogs and toasts built from layouts, timestamp
 * strings, lookups on the job, worker, log and login tables, piece-rate band totals, QR reuse
 * checks and runtime permission checks. An instance built with the two-argument constructor casts
 * its Context to JobListener, and optionally to TimeListener, so the job selector and the time
 * dialog can report the user's pick back to the hosting screen. The no-argument constructor leaves
 * the context and both listeners null, so on such an instance only methods that take their own
 * Context or database are usable. getJobRates fills the eleven-slot array that computeTotalValue
 * and computeRate read. Some queries run on the shared AppSofia.getWritableDb connection and leave
 * it open, while others open their own AppDatabaseHelper connection and close it before returning.
 */
package app.database;

import app.sofia.data.LogErrorDao;

import app.data.CatalogItem;
import app.data.ClockTime;
import app.data.RegistroRecord;
import app.data.SerialMode;
import app.data.Slot;
import app.data.WorkMode;
import app.data.Worker;

import app.logging.DebugLog;

import app.spray.SyncError;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.TimePickerDialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Handler;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import app.adapter3.ItemListAdapter;

import cl.reset.guillermo.appsofia.R;
import cl.reset.guillermo.appsofia.controlador.general.AppSofia;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Objects;
import java.util.concurrent.ThreadLocalRandom;

import org.json.JSONArray;
import org.json.JSONObject;

public class  WorkerUtils {
    /**
     * Set from the context in the two-argument constructor; showJobSelector hands the tapped
     * record to it.
     */
    private JobListener jobListener;
    /**
     * Set only when the constructor's withTimeListener flag is true, and showTimePicker's OK
     * button calls it, so showTimePicker needs an instance built with that flag.
     */
    private TimeListener timeCallback;
    /**
     * The label the shared timePickerListener writes into; showTimePicker points it at its own
     * label just before opening the picker, because the listener holds no other reference.
     */
    private TextView timeLabel;
    private Context context;
    /**
     * Starting hour and minute for the TimePickerDialog, set to the current time in
     * showTimePicker. The picker listener does not write them back, so the picker always opens at
     * the time the dialog was built.
     */
    private int hour=0;
    private int minute=0;


    /**
     * On Android 10 and later it returns ANDROID_ID. On earlier versions it returns the telephony
     * device id only when READ_PHONE_STATE has been granted, and otherwise null. getDeviceIdOrMac
     * treats that null as the signal to fall back to the Wi-Fi MAC.
     */
    private String getDeviceId2(Context context) {

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        }
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED) {
            final TelephonyManager mTelephony = (TelephonyManager) Objects.requireNonNull(context.getSystemService(Context.TELEPHONY_SERVICE));
            return mTelephony.getDeviceId();
        }

        return null;
    }

    /**
     * Reads the MAC of the current Wi-Fi connection info. When the platform reports no MAC, a
     * fixed message replaces it, so callers get text and not null.
     */
    private String getMacAddress2(Context context) {
        WifiManager wimanager = (WifiManager) Objects.requireNonNull(context.getSystemService(Context.WIFI_SERVICE));
        String macAddress = wimanager.getConnectionInfo().getMacAddress();
        if (macAddress == null) {
            macAddress = "No tienes numero de serie";
        }
        return macAddress;
    }

    /**
     * Both ends are inclusive because nextInt's upper bound is exclusive, hence max + 1.
     * randomInt(0, 3) can return 0, 1, 2 or 3, and randomInt(5, 5) always returns 5.
     * ThreadLocalRandom rejects min greater than max with IllegalArgumentException.
     */
    public static int randomInt(int min, int max) {
        ThreadLocalRandom random = ThreadLocalRandom.current();
        return random.nextInt(min, max + 1);
    }

    /**
     * Returns the highest numeric id_trabajador plus one. The CAST makes the comparison numeric:
     * with ids "7" and "12", a text MAX would pick "7", but the cast picks 12, so the result is
     * 13. An empty table gives MAX = NULL, which getInt reads as 0, so the first id is 1. A null
     * database also yields 1.
     */
    private int nextWorkerId(SQLiteDatabase database) {

        int result = 0;

        if (database != null) {
            Cursor newCursor = database.rawQuery("select max(CAST(id_trabajador as INTEGER)) from trabajador ", null);
            if (newCursor.moveToFirst()) {
                result = newCursor.getInt(0);
            }
            newCursor.close();
        }

        return result + 1;

    }

    /**
     * Accepts only text that parses as a Java int. "42" and "-7" pass; "3.5", "" and "2147483648"
     * (past Integer.MAX_VALUE) fail. A null argument also returns false, since parseInt reports
     * null as NumberFormatException.
     */
    public static boolean isInteger(String s) {
        try {
            Integer.parseInt(s);
        } catch (NumberFormatException e) {
            return false;
        }
        // only got here if we didn't return false
        return true;
    }


    /**
     * Pads single-digit parts to two digits before writing to timeLabel, so 9 h 5 min shows as
     * "09:05". The OK button in showTimePicker later reads this text back, so the "HH:mm" shape it
     * writes is what the time callback gets.
     */
    private final TimePickerDialog.OnTimeSetListener timePickerListener = (view, hourOfDay, minuteOfHour) -> {

        String mlzHrs = "" + hourOfDay;
        String mlzMin = "" + minuteOfHour;

        if (hourOfDay < 10) {
            mlzHrs = "0" + hourOfDay;
        }
        if (minuteOfHour < 10) {
            mlzMin = "0" + minuteOfHour;
        }

        timeLabel.setText(mlzHrs + ":" + mlzMin);

    };

    /**
     * The context must implement JobListener, and TimeListener when withTimeListener is true;
     * otherwise the cast throws ClassCastException here, before any dialog is shown.
     */
    public WorkerUtils(Context context, boolean withTimeListener) {
        this.jobListener = (JobListener) context;
        if (withTimeListener) {
            this.timeCallback = (TimeListener) context;
        }
        this.context = context;
    }

    /**
     * Leaves context and both listeners null. Only methods that do not touch those fields are
     * usable, such as the time formatters and the rate calculations.
     */
    public WorkerUtils() {
    }

    /**
     * The task string must hold an underscore followed by a colon-separated time, the shape
     * currentDateTimeStamp produces (yyyy-MM-dd_HH:mm:ss). Without an underscore, or without a
     * colon after it, the split below throws ArrayIndexOutOfBoundsException before any dialog
     * appears.
     */
    public void showTimePicker(String task) {

        Calendar mcurrentTime = Calendar.getInstance();
        hour = mcurrentTime.get(Calendar.HOUR_OF_DAY);
        minute = mcurrentTime.get(Calendar.MINUTE);

        final AlertDialog.Builder menuForm = new AlertDialog.Builder(context);
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(context.LAYOUT_INFLATER_SERVICE);
        Objects.requireNonNull(inflater);
        @SuppressLint("InflateParams") final View dialogLayout = inflater.inflate(R.layout.change_time_from_job, null);
        TextView tvTimeSelected = dialogLayout.findViewById(R.id.tv_selected_time_id);
        // Takes the piece after the first underscore and splits it on colons; for "..._14:30:00"
        // the label shows "14:30" and the seconds are dropped.
        String[] timeParse = task.split("_")[1].split(":");
        tvTimeSelected.setText(timeParse[0] + ":" + timeParse[1]);
        Button as = dialogLayout.findViewById(R.id.btn_ok_from_job_dialog_id);
        Button ns = dialogLayout.findViewById(R.id.pre_negative);
        menuForm.setView(dialogLayout);
        final AlertDialog dg2 = menuForm.create();

        as.setOnClickListener(view -> {
            // Appends ":00", so the listener always receives HH:mm:ss with zero seconds, e.g.
            // "14:30:00", whatever seconds the original task held.
            timeCallback.onTimeSelected(tvTimeSelected.getText().toString() + ":00");
            dg2.cancel();
        });

        ns.setOnClickListener(view -> dg2.cancel());

        // Tapping the label opens a 24-hour TimePickerDialog. timeLabel is pointed at this label
        // first, so the picker's result lands here and is what the OK button later sends.
        tvTimeSelected.setOnClickListener(view -> {
            timeLabel = tvTimeSelected;
            new TimePickerDialog(context,

                    timePickerListener, hour, minute,
                    true).show();

        });


        dg2.show();
    }


    /**
     * Adds timestamp, session user, app code, a fixed "ANDROID" device tag and the app version to
     * the given JSON object. The keys are put in order and any exception is swallowed, so a
     * failure part way, such as getAppVersion's RuntimeException, leaves the keys written before
     * it in place and the rest missing.
     */
    public void addDeviceInfo(JSONObject JsonFile) {
        try {
            @SuppressLint("SimpleDateFormat") String timeStamp = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", Locale.getDefault()).format(new java.util.Date());
            // A fresh no-argument instance is enough here because getAppVersion uses only the
            // Context it is given.
            WorkerUtils composer = new WorkerUtils();
            JsonFile.put("fecha_hora", timeStamp);
            JsonFile.put("usuario", AppSofia.getSession().getUser());
            JsonFile.put("codigo_app", AppSofia.getSession().getAppCode());
            JsonFile.put("dispositivo", "ANDROID");
            JsonFile.put("version", composer.getAppVersion(AppSofia.getAppContext()));
        } catch (Exception ignored) {
        }
    }

    /**
     * Walks every position and swaps it with a position picked uniformly from the whole list,
     * changing the list in place and returning the same object. Every element must be a
     * CatalogItem, or the cast throws ClassCastException. An empty list is returned untouched.
     */
    public List shuffleList(List myList) {

        for (int i = 0; i < myList.size(); i++) {
            int rnd1 = randomInt(0, myList.size() - 1);
            CatalogItem holder1 = (CatalogItem) myList.get(i);
            myList.set(i, (CatalogItem) myList.get(rnd1));
            myList.set(rnd1, holder1);
        }
        return myList;
    }

    /**
     * Reads the second dash-separated part as a month number and returns its Spanish name, so
     * "yyyy-03-dd" gives "marzo". A value with no dash, a non-numeric month or a number outside 1
     * to 12 returns an empty string.
     */
    public String monthName(String automaticDate) {
        String month = "";
        try {
            String[] date = automaticDate.split("-");
            switch (Integer.parseInt(date[1])) {
                case 1:
                    return "enero";
                case 2:
                    return "febrero";
                case 3:
                    return "marzo";
                case 4:
                    return "abril";
                case 5:
                    return "mayo";
                case 6:
                    return "junio";
                case 7:
                    return "julio";
                case 8:
                    return "agosto";
                case 9:
                    return "septiembre";
                case 10:
                    return "octubre";
                case 11:
                    return "noviembre";
                case 12:
                    return "diciembre";
            }

        } catch (Exception f) {
            return month;
        }
        return month;
    }


    /**
     * Lists the jobs that match the user, field, harvest type, crew flag and registration mode,
     * newest first, leaving out the job whose fecha_hora equals fechaHora. Tapping a row passes
     * its record to jobListener and closes the dialog. A null database does nothing, and any
     * exception, including a context that is not an Activity, is swallowed, so the dialog just
     * does not appear.
     */
    public void showJobSelector(final SQLiteDatabase dataBase, String fechaHora, String user, String campo,String cosecha, WorkMode registro,String welnolin) {
        if (dataBase != null) {
            try {
                ItemListAdapter adapter;
                List<RegistroRecord> listItem = new ArrayList<RegistroRecord>();
                // The column order matters because the constructor below reads the columns by
                // index; the nested selects fill in the unit, the labor name and the
                // classification description, and ifnull turns a missing classification into an
                // empty string.
                Cursor cusrLabor = dataBase.rawQuery("select fecha_hora, cuartel,(select unidad_trato from labores_del_campo where id_interno=id_unidad), con_welnolin,fecha_inicio,hora_inicio,actualizar,(select labor_agricola from labores where id_labor=labor),cant_max,usa_hora,labor,id_unidad,id_cuartel,objetivo_general,tipo_trato,id_clasif,valor_trato,usa_hilera,ifnull((select descripcion from cuartel_clasificacion where id_clasificacion = id_clasif) ,'') from trabajos_agriclas where user=? and campo=? and por_hacer='no' and cosecha=? and con_welnolin =? and actualizar = 1 and registro =? ORDER BY fecha_hora DESC",
                        new String[]{String.valueOf(user), String.valueOf(campo), String.valueOf(cosecha), String.valueOf(welnolin), String.valueOf(registro.getCode())});
                if (cusrLabor.moveToFirst()) {
                    do {
                        // Arguments are taken by index and not in query order: cuartel (1) comes
                        // first, then the unit (2), then fecha_hora (0). Column 3 is shown as the
                        // localized yes text only when it is exactly "si"; any other value shows
                        // the no text.
                        RegistroRecord listLabores = new RegistroRecord(
                                cusrLabor.getString(1),
                                cusrLabor.getString(2),
                                cusrLabor.getString(0),
                                (cusrLabor.getString(3).equals("si")) ? context.getResources().getString(R.string.si) : context.getResources().getString(R.string.no),
                                cusrLabor.getString(4),
                                cusrLabor.getString(5),
                                cusrLabor.getString(6),
                                cusrLabor.getString(7),
                                cusrLabor.getDouble(8),
                                cusrLabor.getInt(9),
                                cusrLabor.getInt(10),
                                cusrLabor.getInt(11),
                                cusrLabor.getInt(12),
                                cusrLabor.getString(13),
                                cusrLabor.getInt(14),
                                cusrLabor.getInt(15),
                                cusrLabor.getString(16),
                                cusrLabor.getInt(17),
                                "",
                                cusrLabor.getString(18)
                        );
                        // Leaves out the job already open on screen, identified by its fecha_hora,
                        // so the list offers only other jobs to switch to.
                        if (!cusrLabor.getString(0).equals(fechaHora)) {
                            listItem.add(listLabores);
                        }
                    } while (cusrLabor.moveToNext());
                }
                cusrLabor.close();
                // The adapter needs an Activity, so this cast requires the constructor's context
                // to be one.
                adapter = new ItemListAdapter((Activity) context, listItem);

                final AlertDialog.Builder menuForm = new AlertDialog.Builder(context);
                LayoutInflater inflater = (LayoutInflater) context.getSystemService(context.LAYOUT_INFLATER_SERVICE);
                Objects.requireNonNull(inflater);
                final View dialogLayout = inflater.inflate(R.layout.job_selector_layout, null);
                ListView lv = dialogLayout.findViewById(R.id.listViewId);
                TextView ns = dialogLayout.findViewById(R.id.pre_negative);
                lv.setAdapter(adapter);
                menuForm.setView(dialogLayout);
                final AlertDialog dg = menuForm.create();


                // The adapter's item at the tapped position is the record shown there; a null item
                // closes the dialog without notifying the listener.
                lv.setOnItemClickListener((parent, view, position, id1) -> {
                    final RegistroRecord laborSeleccionada = (RegistroRecord) adapter.getItem(position);
                    if (laborSeleccionada != null) {
                        jobListener.onJobSelected(laborSeleccionada);
                    }
                    dg.cancel();

                });
                ns.setOnClickListener(view -> dg.cancel());
                dg.show();

            } catch (Exception e) {

            }
        }
    }

    /**
     * Returns seven sums for one job on one field. When welnolin is "no", the seven columns come
     * from trabajadores_en_labor. For any other value they come from
     * trabajadores_en_labor_welnolin, which supplies only five, and slots 5 and 6 are set to "0".
     * An aggregate query always returns one row, but when no rows match, each SUM is NULL and the
     * slot holds null. A null database leaves all seven slots null.
     */
    protected String[] getWorkerSums(String dateTime, String campo, Context context,String welnolin) {

        AppDatabaseHelper appDatabaseHelper = new AppDatabaseHelper(context);
        SQLiteDatabase database = appDatabaseHelper.getReadableDatabase();
        String[] sums = new String[7];

        if (database != null) {

            if(welnolin.equals("no")){
                Cursor rStatusCount = database.rawQuery("select Sum(rendimiento),Sum(valor_dia),Sum(cant1),Sum(cant2),Sum(cant3),Sum(bandeja),Sum(rendimiento_real) from trabajadores_en_labor where fecha_hora=? and campo=?", new String[]{String.valueOf(dateTime), String.valueOf(campo)});
                if (rStatusCount != null) {

                    if (rStatusCount.moveToFirst()) {
                        sums[0] = rStatusCount.getString(0);
                        sums[1] = rStatusCount.getString(1);
                        sums[2] = rStatusCount.getString(2);
                        sums[3] = rStatusCount.getString(3);
                        sums[4] = rStatusCount.getString(4);
                        sums[5] = rStatusCount.getString(5);
                        sums[6] = rStatusCount.getString(6);
                    }
                    rStatusCount.close();
                }
               }else{
                Cursor rStatusCount = database.rawQuery("select Sum(rendimiento),Sum(valor_dia),Sum(cant1),Sum(cant2),Sum(cant3) from trabajadores_en_labor_welnolin where fecha_hora=? and campo=?", new String[]{String.valueOf(dateTime), String.valueOf(campo)});
                if (rStatusCount != null) {

                    if (rStatusCount.moveToFirst()) {
                        sums[0] = rStatusCount.getString(0);
                        sums[1] = rStatusCount.getString(1);
                        sums[2] = rStatusCount.getString(2);
                        sums[3] = rStatusCount.getString(3);
                        sums[4] = rStatusCount.getString(4);
                        sums[5] ="0";
                        sums[6] ="0";
                    }
                    rStatusCount.close();
                }

            }
            // This connection was opened by the method itself, so it is closed here, unlike
            // queries on the shared AppSofia connection.
            database.close();
        }
        return sums;

    }

    /**
     * Maps the color codes 1, 2 and 3 to fixed background color ints; any other code leaves 0. The
     * custom layout is shown long, pinned to the top and stretched across the screen. Inflation or
     * view errors are swallowed, so nothing is shown.
     */
    public void showToast(String menssage, int color, Context context) {
        int sColor = 0;
        switch (color) {
            case 1:
                sColor = -48060;
                break;
            case 2:
                sColor = -6697984;
                break;
            case 3:
                sColor = -13388315;

                break;
        }

        try {
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(context.LAYOUT_INFLATER_SERVICE);
            Objects.requireNonNull(inflater);
            @SuppressLint("InflateParams") final View toastRoot = inflater.inflate(R.layout.my_custom_toast, null);
            LinearLayout linearLayout = toastRoot.findViewById(R.id.custom_toast_layout_id);
            linearLayout.setBackgroundColor(sColor);
            TextView tv = toastRoot.findViewById(R.id.text);
            tv.setText(menssage);

            Toast toast = new Toast(context);
            toast.setDuration(Toast.LENGTH_LONG);
            toast.setView(toastRoot);
            toast.setGravity(Gravity.TOP | Gravity.FILL_HORIZONTAL, 50, 0);
            toast.show();
        } catch (Exception e) {

        }

    }

    /**
     * Inserts a worker with id from nextWorkerId, salary 0, today's date as hire date, actualizar
     * 1, and empty codigo and rut_contratista. Then it shows the green-coded (code 2) toast
     * through the given context. The database must be writable and non-null, since execSQL is
     * called directly on it.
     */
    public void insertWorker(String rut, String nombres, String apPaterno, String apMaterno, SQLiteDatabase database, String username, String campo, String fundo, Context context) {
        database.execSQL(" INSERT INTO trabajador (id_trabajador,rut,nombre,apellido_paterno,apellido_materno,user,campo,fundo,sueldo,fecha_ingreso,actualizar,codigo,rut_contratista) VALUES (?,?,?,?,?,?,?,?,0,?,1,'','')",
                new Object[]{String.valueOf(nextWorkerId(database)), String.valueOf(rut), String.valueOf(nombres), String.valueOf(apPaterno), String.valueOf(apMaterno), String.valueOf(username), String.valueOf(campo), String.valueOf(fundo), new WorkerUtils().currentDate()});
        showToast("un nuevo trabajador registrado.", 2, context);
    }

    /**
     * Four-digit year as text, e.g. "2025"-style; the QR checks compare it against SQLite's
     * strftime('%Y') output, which has the same form.
     */
    public String currentYear() {

        return String.valueOf(Calendar.getInstance().get(Calendar.YEAR));

    }

    /**
     * Returns null when the text does not match "HH:mm:ss". Callers have to handle that.
     */
    public Date parseTime(String mystring) {
        // Parses only the time of day; the date fields default to the epoch day, so two parsed
        // times can be subtracted to get the gap within one day. Text that does not start with
        // H:m:s, such as "8h30", gives null.
        DateFormat formatter = new SimpleDateFormat("HH:mm:ss");
        try {
            return formatter.parse(mystring);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return null;
    }

    public String currentDate() {

        // Date only, in the form also used for fecha_ingreso on new workers and for the
        // fecha_inicio filter in getWorkerTotals.
        String timeStamp = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(new Date());
        return timeStamp;

    }

    public String currentDateTimeStamp() {

        // Date and time joined by an underscore; showTimePicker splits such a value on that
        // underscore to find the time.
        final Date d = new Date();
        @SuppressLint("SimpleDateFormat") SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd_HH:mm:ss");
        return format.format(d);

    }

    public String currentDateTimeStampMillis() {

        final Date d = new Date();
        @SuppressLint("SimpleDateFormat") SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd_HH:mm:ss.SSS");
        return format.format(d);

    }

    /**
     * Counts the distinct hilera values logged for this worker in this job and returns the count
     * as text. An aggregate count always yields one row, so no matching rows gives the string "0"
     * from SQLite itself.
     */
    protected String countHileras(String fechaHoraControl, String trabajador) {

        String count = "0";
        Cursor cursor = AppSofia.getWritableDb().rawQuery("select count( DISTINCT hilera) from log_app where fecha_hora = ? and trabajador = ?", new String[]{String.valueOf(fechaHoraControl), String.valueOf(trabajador)});

        if (cursor.moveToFirst()) {
            count = cursor.getString(0);
        }

        cursor.close();

        return count;


    }


    /**
     * Current time as HH:mm:ss, the same pattern parseTime reads, so computeCountdown can parse
     * this result with it.
     */
    public String currentTime() {

        String timeStamp;

        timeStamp = new SimpleDateFormat("HH:mm:ss").format(new Date());

        return timeStamp;

    }

    /**
     * Same as currentTime with milliseconds appended after a dot.
     */
    public String currentTimeMillis() {

        String timeStamp;

        timeStamp = new SimpleDateFormat("HH:mm:ss.SSS").format(new Date());

        return timeStamp;


    }

    /**
     * Date and time separated by a space, unlike currentDateTimeStamp, which uses an underscore.
     */
    public String currentDateTime() {

        String timeStamp;

        timeStamp = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());

        return timeStamp;

    }

    /**
     * Sums end minus start over every log row for this worker and job and formats the total as
     * HH:mm:ss. Both columns must hold "yyyy-MM-dd H:m:s" values; the loose H:m:s pattern also
     * accepts single-digit fields. One row with an empty start or end makes the whole result
     * "00:00:00", discarding seconds already summed. Example: rows 08:00:00 to 09:30:15 and
     * 10:00:00 to 10:45:00 give 5415 + 2700 = 8115 seconds, which is "02:15:15".
     */
    protected String computeWorkedTime(String fechaHoraControl, String trabajador) throws ParseException {

        Cursor cursor = AppSofia.getWritableDb().rawQuery("select hora_inicio,hora_termino from log_app where fecha_hora = ? and trabajador = ?", new String[]{String.valueOf(fechaHoraControl), String.valueOf(trabajador)});
        double totalSeconds = 0;
        int horas;
        int mins;
        int sec;

        try {
        if (cursor.moveToFirst()) {
            do {
                if (!cursor.getString(1).equals("") && !cursor.getString(0).equals("")) {
                    SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd H:m:s");
                    Date start = formatter.parse(cursor.getString(0));
                    Date end = formatter.parse(cursor.getString(1));
                    // The cast applies to the millisecond difference before the division, and
                    // integer division then drops the remainder, so 1999 ms adds 1 second.
                    totalSeconds += (int) (end.getTime() - start.getTime()) / 1000;

                } else {
                    return "00:00:00";
                }

            } while (cursor.moveToNext());
        }
        } finally {
            // The finally block closes the cursor on every path, including the early "00:00:00"
            // return and a ParseException thrown to the caller.
            cursor.close();
        }

        // Both branches give the same minutes and seconds when hours are 0; only values under 10
        // get a leading zero, so 125 hours print as "125".
        horas = (int) (totalSeconds / 3600);
        if (totalSeconds >= 3600) {
            mins = (int) ((totalSeconds - (horas * 3600)) / 60);
            sec = (int) (totalSeconds - (((horas * 3600) + (mins * 60))));
        } else {
            mins = (int) (totalSeconds / 60);
            sec = (int) (totalSeconds - (((mins * 60))));
        }

        return (horas < 10 ? "0" + horas : horas) + ":" + (mins < 10 ? "0" + mins : mins) + ":" + (sec < 10 ? "0" + sec : sec);
    }

    /**
     * Prefers getDeviceId2 and falls back to the Wi-Fi MAC only when it returns null, so the
     * result is never null.
     */
    public String getDeviceIdOrMac(Context context) {
        String id = getDeviceId2(context);
        if (id == null) {
            id = getMacAddress2(context);
        }
        return id;
    }

    /**
     * Android 12 and later need both BLUETOOTH_SCAN and BLUETOOTH_CONNECT; older versions check
     * the single BLUETOOTH permission.
     */
    public boolean hasBluetoothPermission(Context context) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            return context.checkSelfPermission(Manifest.permission.BLUETOOTH_SCAN) ==
                    PackageManager.PERMISSION_GRANTED &&
                    context.checkSelfPermission(Manifest.permission.BLUETOOTH_CONNECT) ==
                            PackageManager.PERMISSION_GRANTED;
        }
        return context.checkSelfPermission(Manifest.permission.BLUETOOTH) ==
                PackageManager.PERMISSION_GRANTED;
    }

    public boolean hasCameraPermission(Context context) {
        return context.checkSelfPermission(
                Manifest.permission.CAMERA) ==
                PackageManager.PERMISSION_GRANTED;
    }

    /**
     * Requires both fine and coarse location; having only coarse returns false.
     */
    public boolean hasLocationPermission(Context context) {
        return context.checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) ==
                PackageManager.PERMISSION_GRANTED &&
                context.checkSelfPermission(Manifest.permission.ACCESS_COARSE_LOCATION) ==
                        PackageManager.PERMISSION_GRANTED;
    }

    /**
     * Up to Android 12L both read and write external storage must be granted; on Android 13 and
     * later it returns true without checking.
     */
    public boolean hasStoragePermission(Context context) {
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.S_V2) {
            int readPermission = ContextCompat.checkSelfPermission(context, Manifest.permission.READ_EXTERNAL_STORAGE);
            int writePermission = ContextCompat.checkSelfPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE);
            return readPermission == PackageManager.PERMISSION_GRANTED
                    && writePermission == PackageManager.PERMISSION_GRANTED;
        }
        return true;
    }

    /**
     * Turns the text "null" and the all-zero time and date placeholders into an empty string and
     * returns anything else unchanged. A null argument throws NullPointerException, since switch
     * on a String dereferences it.
     */
    String emptyIfDefault(String value) {
        switch (value) {
            case "null":
            case "00:00:00":
            case "0000-00-00":
                return "";
            default:
                return value;
        }
    }

    /**
     * Stores the agenda's tasks as getTareasDiariasCalendario.php sends them, after dropping the
     * rows already sent (estado 0). SyncApp's download and DatabaseLoader.processData (175) call it.
     */
    public void loadDailyTasks(String response) {
        // Every element is parsed into ContentValues before anything is deleted, so a malformed
        // response or a missing key throws during parsing and leaves the existing rows untouched.
        // Only after a full parse are the rows with estado 0 removed and the new ones inserted.
        // Any exception is printed and not rethrown.
        SQLiteDatabase db = AppSofia.getWritableDb();
        String sql = "DELETE FROM tareas_diarias_calendario where estado =0";
        try {

            JSONArray array = new JSONArray(response);
            List<ContentValues> tareas = new ArrayList<>();
            for (int i = 0; i < array.length(); i++) {

                ContentValues tareaDiaria = new ContentValues();
                // The server's "id" is stored as id_interno. The date fields and the visit date
                // and time fields go through emptyIfDefault, while hora_inicio and hora_termino
                // are stored exactly as received.
                tareaDiaria.put("id_interno", array.getJSONObject(i).getInt("id"));
                tareaDiaria.put("titulo", array.getJSONObject(i).getString("titulo"));
                tareaDiaria.put("descripcion", array.getJSONObject(i).getString("descripcion"));
                tareaDiaria.put("fecha_inicio", emptyIfDefault(array.getJSONObject(i).getString("fecha_inicio")));
                tareaDiaria.put("hora_inicio", array.getJSONObject(i).getString("hora_inicio"));
                tareaDiaria.put("fecha_termino", emptyIfDefault(array.getJSONObject(i).getString("fecha_termino")));
                tareaDiaria.put("hora_termino", array.getJSONObject(i).getString("hora_termino"));
                tareaDiaria.put("recurrencia", array.getJSONObject(i).getString("recurrencia"));
                tareaDiaria.put("periodo", array.getJSONObject(i).getString("periodo"));
                tareaDiaria.put("usuario_creador", array.getJSONObject(i).getString("usuario_creador"));
                tareaDiaria.put("usuario_agenda", array.getJSONObject(i).getString("usuario_agenda"));
                tareaDiaria.put("ids_departamentos", array.getJSONObject(i).getString("ids_departamentos"));
                tareaDiaria.put("lista_usuarios", array.getJSONObject(i).getString("lista_usuarios"));
                tareaDiaria.put("id_predio_visita", array.getJSONObject(i).getString("id_predio_visita"));
                tareaDiaria.put("fecha_inicio_visita", emptyIfDefault(array.getJSONObject(i).getString("fecha_inicio_visita")));
                tareaDiaria.put("hora_inicio_visita", emptyIfDefault(array.getJSONObject(i).getString("hora_inicio_visita")));
                tareaDiaria.put("latitud_inicio_visita", array.getJSONObject(i).getString("latitud_inicio_visita"));
                tareaDiaria.put("longitud_inicio_visita", array.getJSONObject(i).getString("longitud_inicio_visita"));
                tareaDiaria.put("fecha_termino_visita", emptyIfDefault(array.getJSONObject(i).getString("fecha_termino_visita")));
                tareaDiaria.put("hora_termino_visita", emptyIfDefault(array.getJSONObject(i).getString("hora_termino_visita")));
                tareaDiaria.put("latitud_termino_visita", array.getJSONObject(i).getString("latitud_termino_visita"));
                tareaDiaria.put("longitud_termino_visita", array.getJSONObject(i).getString("longitud_termino_visita"));
                tareaDiaria.put("comentario_visita", array.getJSONObject(i).getString("comentario_visita"));
                tareaDiaria.put("tarea_realizada", array.getJSONObject(i).getInt("tarea_realizada"));
                tareaDiaria.put("editar", array.getJSONObject(i).getInt("editar"));
                tareas.add(tareaDiaria);
            }
            // The delete runs only here, after parsing succeeded, which is why the SQL text is
            // built above but executed late.
            db.execSQL(sql);
            for (ContentValues tarea : tareas) {
                // insert reports failure through its return value, not an exception, so a row the
                // table rejects is skipped without stopping the loop.
                db.insert("tareas_diarias_calendario", null, tarea);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Slots 0 to 4 hold the quantity thresholds cantidad1 to cantidad5, slots 5 to 9 the matching
     * prices valor_trato and valor2 to valor5, and slot 10 Varios_valores. When no job row
     * matches, all slots stay 0, and the band rule below then sets slots 1 to 4 to the unused-band
     * mark. A null database returns eleven zeros.
     */
    public double[] getJobRates(String cier, String campo, Context context) {

        double[] rates = new double[11];
        SQLiteDatabase database = AppSofia.getWritableDb();
        if (database != null) {
            Cursor cursor = database.rawQuery("select cantidad1,cantidad2,cantidad3,cantidad4,cantidad5,valor_trato,valor2,valor3,valor4,valor5,Varios_valores from trabajos_agriclas where fecha_hora=? and campo=?", new String[]{String.valueOf(cier), String.valueOf(campo)});
            if (cursor.moveToFirst()) {
                rates[0] = cursor.getDouble(0);
                rates[1] = cursor.getDouble(1);
                rates[2] = cursor.getDouble(2);
                rates[3] = cursor.getDouble(3);
                rates[4] = cursor.getDouble(4);
                rates[5] = cursor.getDouble(5);
                rates[6] = cursor.getDouble(6);
                rates[7] = cursor.getDouble(7);
                rates[8] = cursor.getDouble(8);
                rates[9] = cursor.getDouble(9);
                rates[10] = cursor.getDouble(10);

            }
            // An unused band (threshold and price both 0) gets 999999999, the mark the screens test
            // to hide its row, as its threshold. computeTotalValue and computeRate then never reach that band or
            // any band above it for realistic quantities. rates[0] is the floor of the first band
            // and stays 0 either way.
            if (rates[0] == 0 && rates[5] == 0) {
                rates[0] = 0;
            }
            if (rates[1] == 0 && rates[6] == 0) {
                rates[1] = 999999999;
            }
            if (rates[2] == 0 && rates[7] == 0) {
                rates[2] = 999999999;
            }
            if (rates[3] == 0 && rates[8] == 0) {
                rates[3] = 999999999;
            }
            if (rates[4] == 0 && rates[9] == 0) {
                rates[4] = 999999999;
            }
            // The cursor is closed after the band marks are applied; the marks only change the
            // array, not the row.
            cursor.close();
        }
        return rates;

    }

    /**
     * Needs the constructor's context. The dialog closes itself after 2000 ms; the no-argument
     * Handler binds to the calling thread's Looper, so this must be called from a thread that has
     * one, such as the main thread.
     */
    public void showMessage(String message) {
        final AlertDialog.Builder menuForm = new AlertDialog.Builder(context);
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(context.LAYOUT_INFLATER_SERVICE);
        Objects.requireNonNull(inflater);
        @SuppressLint("InflateParams") final View dialogLayout = inflater.inflate(R.layout.show_message, null);
        TextView tv_message = dialogLayout.findViewById(R.id.tv_info2);
        tv_message.setText(message);
        menuForm.setView(dialogLayout);
        final AlertDialog dg2 = menuForm.create();
        dg2.show();

        new Handler().postDelayed(dg2::cancel, 2000);

    }

    /**
     * Same two-second self-closing dialog as showMessage, with a title line above the text.
     */
    public void showTwoLineMessage(String title, String text) {

        final AlertDialog.Builder menuForm = new AlertDialog.Builder(context);
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(context.LAYOUT_INFLATER_SERVICE);
        Objects.requireNonNull(inflater);
        @SuppressLint("InflateParams") final View dialogLayout = inflater.inflate(R.layout.two_line_showmessage, null);
        TextView tv_title = dialogLayout.findViewById(R.id.tv_title);
        TextView tv_message = dialogLayout.findViewById(R.id.tv_info2);
        tv_title.setText(title);
        tv_message.setText(text);
        menuForm.setView(dialogLayout);
        final AlertDialog dg2 = menuForm.create();


        dg2.show();

        new Handler().postDelayed(dg2::cancel, 2000);

    }

    /**
     * Returns true when the code has no telvorix row with recepcion '1' for this crew, or when the
     * row found is dated in another year. Returns false when such a row exists for the current
     * year. An empty code or "0" always returns false. A null database leaves true.
     */
    public boolean isTelvorixPending(String qrCode, String trabajador, SQLiteDatabase database) {

        boolean isDuplicate = true;
        String matchQr;

        if (qrCode.length() > 0 && !qrCode.equals("0")) {

            if (database != null) {
                // Only the first returned row is checked, and the query has no ORDER BY, so when
                // several rows match, the row SQLite returns first decides.
                Cursor rQrCode = database.rawQuery("select codigo_qr,strftime('%Y',fecha) from telvorix where codigo_qr =? and welnolin = ? and recepcion ='1'", new String[]{qrCode, String.valueOf(trabajador)});

                if (rQrCode.moveToFirst()) {

                    matchQr = rQrCode.getString(0);
                    if (matchQr.equals(qrCode)) {
                        String year = rQrCode.getString(1);
                        // The result turns on the year alone: a received row dated in the current
                        // year gives false, and one dated in an earlier year gives true.
                        isDuplicate = !year.equals(currentYear());
                    }

                } else {
                    isDuplicate = true;
                }
                rQrCode.close();
            }

        } else {
            isDuplicate = false;
        }


        return isDuplicate;
    }

    /**
     * Requests only on Android 12 and later; on older versions nothing is requested, and
     * hasBluetoothPermission checks the single BLUETOOTH permission there. Every request method
     * here uses request code 100, so the permission result callback cannot tell them apart by
     * code.
     */
    public void requestBluetoothPermission(Activity activity) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            activity.requestPermissions(new String[]{
                            Manifest.permission.BLUETOOTH_SCAN,
                            Manifest.permission.BLUETOOTH_CONNECT},
                    100);
        }

    }

    /**
     * Same rule as isTelvorixPending, but it looks only at rows with recepcion '0'.
     */
    public boolean isTelvorixNotReceived(String qrCode, String trabajador, SQLiteDatabase database) {

        boolean isDuplicate = true;
        String matchQr;

        if (qrCode.length() > 0 && !qrCode.equals("0")) {

            if (database != null) {
                // Identical to isTelvorixPending except for the recepcion '0' filter, so both
                // share its empty-code and null-database outcomes.
                Cursor rQrCode = database.rawQuery("select codigo_qr,strftime('%Y',fecha) from telvorix where codigo_qr =? and welnolin = ? and recepcion ='0'", new String[]{qrCode, String.valueOf(trabajador)});

                if (rQrCode.moveToFirst()) {

                    matchQr = rQrCode.getString(0);
                    if (matchQr.equals(qrCode)) {
                        String year = rQrCode.getString(1);
                        isDuplicate = !year.equals(currentYear());
                    }

                } else {
                    isDuplicate = true;
                }
                rQrCode.close();
            }

        } else {
            isDuplicate = false;
        }


        return isDuplicate;
    }

    /**
     * Asks for the camera permission with the shared request code 100; the result arrives in the
     * Activity's permission callback.
     */
    public void requestCameraPermission(Activity activity) {

        activity.requestPermissions(
                new String[]{Manifest.permission.CAMERA},
                100);
    }

    /**
     * Returns false when the code was logged for this worker in the current year, and true when no
     * row exists or the latest row is from an earlier year. Rows are ordered by numeric year,
     * newest first, so the first row carries the most recent year. An empty code or "0" returns
     * false, and a null database leaves true.
     */
    public boolean isWorkerQrDuplicate(String qrCode, String tref, SQLiteDatabase database) {

        boolean isDuplicate = true;
        String matchQr;

        if (qrCode.length() > 0 && !qrCode.equals("0")) {

            if (database != null) {
                Cursor rQrCode = database.rawQuery("select codigo_qr,strftime('%Y',fecha)  from log_app where codigo_qr =? and trabajador = ? order by CAST(strftime('%Y',fecha) AS INTEGER) desc", new String[]{qrCode, String.valueOf(tref)});

                if (rQrCode.moveToFirst()) {

                    matchQr = rQrCode.getString(0);
                    if (matchQr.equals(qrCode)) {
                        String year = rQrCode.getString(1);
                        isDuplicate = !year.equals(currentYear());
                    }

                } else {
                    isDuplicate = true;
                }
                rQrCode.close();
            }

        } else {
            isDuplicate = false;
        }


        return isDuplicate;

    }

    /**
     * Requests fine and coarse location together, matching hasLocationPermission, which needs
     * both.
     */
    public void requestLocationPermission(Activity activity) {
        activity.requestPermissions(new String[]{
                        Manifest.permission.ACCESS_FINE_LOCATION,
                        Manifest.permission.ACCESS_COARSE_LOCATION},
                100);
    }

    /**
     * Same rule as isWorkerQrDuplicate but across all workers: any current-year log row for the
     * code gives false.
     */
    public boolean isQrDuplicate(String qrCode, SQLiteDatabase database) {

        boolean isDuplicate = true;
        String matchQr;

        if (qrCode.length() > 0 && !qrCode.equals("0")) {

            if (database != null) {
                Cursor rQrCode = database.rawQuery("select codigo_qr,strftime('%Y',fecha) from log_app where codigo_qr =? order by CAST(strftime('%Y',fecha) AS INTEGER) desc", new String[]{qrCode});

                if (rQrCode.moveToFirst()) {

                    matchQr = rQrCode.getString(0);
                    if (matchQr.equals(qrCode)) {
                        String year = rQrCode.getString(1);
                        isDuplicate = !year.equals(currentYear());
                    }

                } else {
                    isDuplicate = true;
                }
                rQrCode.close();
            }

        } else {
            isDuplicate = false;
        }


        return isDuplicate;

    }


    /**
     * Requests both storage permissions through ActivityCompat; on versions where
     * hasStoragePermission returns true without checking, this request is not needed.
     */
    public void requestStoragePermission(Activity activity) {
        ActivityCompat.requestPermissions(activity, new String[]{
                        Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.READ_EXTERNAL_STORAGE},
                100);
    }

    /**
     * Returns the greatest hora_termino by text order for this worker and job, or "0" when none
     * exists. Text order matches clock order only for zero-padded times, e.g. "09:05:00" sorts
     * before "10:00:00" but "9:05:00" would not. Needs the constructor's context, and it closes
     * the connection it opens.
     */
    public String lastEndTime(String worker, String dateTime) {
        String query = "select hora_termino from log_app where fecha_hora =? and trabajador =? ORDER BY hora_termino desc LIMIT 1;";
        String result = "0";
        AppDatabaseHelper helper = new AppDatabaseHelper(context);
        SQLiteDatabase db = helper.getWritableDatabase();
        if (db != null) {
            Cursor cursor = db.rawQuery(query, new String[]{String.valueOf(dateTime), String.valueOf(worker)});
            if (cursor.moveToFirst()) {
                result = cursor.getString(0);
            }
            cursor.close();
            db.close();
        }
        return result;
    }

    /**
     * Strips spaces, dots and dashes, treats the last character as the check digit after a dash,
     * and groups the rest in threes with dots from the right. Input of four characters or fewer,
     * counted before stripping, is returned unchanged.
     */
    @SuppressLint("DefaultLocale")
    public String formatRut(String rut) {

        if (rut.length() > 4) {

            rut = rut.replace(" ", "");
            rut = rut.replace(".", "");
            rut = rut.replace("-", "");

            int largo = rut.length(), c = 0;
            String rTemp = "-" + rut.substring(largo - 1, largo);

            // Trace for "12345678-5": stripped to "123456785", rTemp starts as "-5". Digits are
            // prepended right to left, and a dot goes in after every third digit unless it was the
            // first digit, giving "12.345.678-5".
            for (int i = largo - 2; i >= 0; i--) {

                rTemp = rut.substring(i, i + 1) + rTemp;
                c++;

                // The non-short-circuit & gives the same result as && here, since both operands
                // are plain boolean comparisons.
                if (c == 3 & i != 0) {

                    rTemp = "." + rTemp;
                    c = 0;
                }
            }

            rut = rTemp;

        }

        return rut;
    }

    /**
     * Uses the Context passed in, not the field, so it also works on a no-argument instance. A
     * status of 1 shows the online text, and any other value the offline text. It closes itself
     * after 2000 ms on the calling thread's Looper.
     */
    public void showStatusDialog(String title, String text, int status, Context context) {
        final AlertDialog.Builder menuForm = new AlertDialog.Builder(context);
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(context.LAYOUT_INFLATER_SERVICE);
        Objects.requireNonNull(inflater);
        @SuppressLint("InflateParams") final View dialogLayout = inflater.inflate(R.layout.two_line_showmessage, null);
        TextView tv_status = dialogLayout.findViewById(R.id.tv_status);
        if (status == 1) {
            tv_status.setText(context.getResources().getString(R.string.online));
        } else {
            tv_status.setText(context.getResources().getString(R.string.offline));
        }
        TextView tv_title = dialogLayout.findViewById(R.id.tv_title);
        TextView tv_message = dialogLayout.findViewById(R.id.tv_info2);
        tv_title.setText(title);
        tv_message.setText(text);
        menuForm.setView(dialogLayout);
        final AlertDialog dg2 = menuForm.create();
        dg2.show();

        new Handler().postDelayed(dg2::cancel, 2000);

    }

    /**
     * Returns the text before the first dash, or the whole string when there is none. Null, or a
     * string made only of dashes (which split turns into an empty array), lands in the catch and
     * returns "".
     */
    public String firstSplitPart(String data) {

        try {
            String[] _temp = data.split("-");
            return _temp[0];
        } catch (Exception e) {
            return "";
        }

    }


    /**
     * Reads the latest log time of this worker in this job (text order on hora) and works out how
     * long ago it was. pauseOption 1 treats maxTimer as seconds and 2 as minutes; any other
     * option, a blank worker, a null database or no log row returns ClockTime(0, 0, false). The
     * stored hora must be HH:mm:ss, since parseTime returns null for anything else.
     */
    public ClockTime computeCountdown(String trabajador, String fechaHoraControl, SQLiteDatabase database, int pauseOption, int maxTimer) {

        ClockTime clockTime;

        if (trabajador.trim().length() > 0 && database != null) {
            String command = "select hora from log_app where trabajador =? and fecha_hora = ? ORDER BY hora DESC";
            Cursor cursor = database.rawQuery(command, new String[]{trabajador, String.valueOf(fechaHoraControl)});
            if (cursor.moveToFirst()) {
                String strStartedTime = cursor.getString(0); //last log time

                // Both times are parsed with the same "HH:mm:ss" pattern, so the difference covers
                // only time of day. A start later than now, such as one past midnight, gives a
                // zero or negative difference, which is treated as not running.
                Date startedTime = parseTime(strStartedTime);
                Date currentTime = parseTime(currentTime());
                long difference = currentTime.getTime() - startedTime.getTime();

                Calendar curTime = Calendar.getInstance();
                // Only the MINUTE and SECOND fields of the difference are read and hours are
                // ignored, so an elapsed 1 h 05 min 20 s gives minutes 5 and seconds 20.
                curTime.setTimeInMillis(difference);
                int minutes = curTime.get(Calendar.MINUTE);
                int seconds = curTime.get(Calendar.SECOND);
                cursor.close();

                switch (pauseOption) {
                    case 1: // limit in seconds

                        // Running means 0 < elapsed seconds <= maxTimer, and the result is the
                        // seconds left: with maxTimer 10 and 4 seconds elapsed, ClockTime(6, 0,
                        // true). Outside the window, the elapsed seconds field is returned with
                        // false.
                        if (difference / 1000 <= maxTimer && difference / 1000 > 0) { //running
                            clockTime = new ClockTime((int) (maxTimer - difference / 1000), 0, true);
                        } else {
                            clockTime = new ClockTime(seconds, 0, false);
                        }

                        break;
                    case 2: // limit in minutes

                        if (difference / 1000 <= maxTimer * 60 && difference / 1000 > 0) { //running
                            // Minutes left are split into seconds and minutes: with maxTimer 5 and
                            // 2 min 15 s elapsed, seconds 60 - 15 = 45 and minutes 5 - 2 - 1 = 2,
                            // i.e. 2:45 remaining.
                            clockTime = new ClockTime(60 - seconds, maxTimer - minutes - 1, true);
                        } else {
                            // Outside the window the elapsed minute and second fields are
                            // returned, flagged as not running.
                            clockTime = new ClockTime(seconds, minutes, false);
                        }

                        break;
                    default:
                        clockTime = new ClockTime(0, 0, false);
                        break;
                }


            } else {
                cursor.close();
                clockTime = new ClockTime(0, 0, false);
            }


        } else {
            clockTime = new ClockTime(0, 0, false);
        }


        return clockTime;
    }

    /**
     * welnolin == 1 selects the non-crew table and any other value the crew table, the opposite
     * sense from a "si"/"no" crew flag.
     */
    public String countWorkers(String fecha_hora, Context context, int welnolin, String campo) {

        // Returns the row count as text, or "0" when the database is null. The method opens its
        // own connection and closes it.
        String query;
        if (welnolin == 1) {
            query = "select count(*) from trabajadores_en_labor where fecha_hora =? and campo =?";
        } else {
            query = "select count(*) from trabajadores_en_labor_welnolin where fecha_hora =? and campo =?";
        }
        String result = "0";
        AppDatabaseHelper helper = new AppDatabaseHelper(context);
        SQLiteDatabase db = helper.getWritableDatabase();
        if (db != null) {
            Cursor cursor = db.rawQuery(query, new String[]{String.valueOf(fecha_hora), String.valueOf(campo)});
            if (cursor.moveToFirst()) {
                result = cursor.getString(0);
            }
            cursor.close();
            db.close();
        }
        return result;
    }

    /**
     * Code 1 maps to continua and 2 to uart; 0 and every other code fall back to saltoLinea, the
     * same default loadScaleConfig uses.
     */
    SerialMode scaleModeFromCode(int balanza) {

        switch (balanza) {
            case 1:
                return SerialMode.continua;
            case 2:
                return SerialMode.uart;
        }

        return SerialMode.saltoLinea;
    }

    /**
     * Returns the first matching id_cuartel by name and field, or "0" when none matches. When
     * clasifId is not "0", the extra clasificacion filter is appended to the SQL text as is, so
     * clasifId must be plain numeric text.
     */
    public String getCuartelId(String cuartelStr, String campo, String clasifId) {
        String cuartelId = "0";
        Cursor cursor;

        if (!clasifId.equals("0")) {
            cursor = AppSofia.getWritableDb().rawQuery("select id_cuartel from cuarteles where nombre_cuartel=? and campo=? and clasificacion=" + clasifId, new String[]{String.valueOf(cuartelStr), String.valueOf(campo)});
        } else {
            cursor = AppSofia.getWritableDb().rawQuery("select id_cuartel from cuarteles where nombre_cuartel=? and campo=?", new String[]{String.valueOf(cuartelStr), String.valueOf(campo)});
        }

        if (cursor.moveToFirst()) {
            cuartelId = cursor.getString(0);
        }

        cursor.close();

        return cuartelId;
    }

    /**
     * Returns 0.0 for null, empty or non-numeric text, so a real zero and bad input look the same
     * to the caller.
     */
    public double parseDoubleSafe(String value) {

        try {
            return Double.parseDouble(value);
        } catch (Exception e) {
            return 0.0;
        }

    }

    /**
     * Looks up the id for a labor name on this field. When nothing matches, or the database is
     * null, it returns the name itself, so the caller gets either an id or the original text. The
     * connection it opens is closed.
     */
    public String getLaborId(String labor, String campo, Context context) {

        String laborId = labor;
        AppDatabaseHelper appDatabaseHelper = new AppDatabaseHelper(context);
        SQLiteDatabase database = appDatabaseHelper.getWritableDatabase();

        if (database != null) {
            Cursor cursor = database.rawQuery("select id_labor from labores where labor_agricola=? and campo =?", new String[]{String.valueOf(labor), String.valueOf(campo)});
            if (cursor.moveToFirst()) {
                laborId = cursor.getString(0);
            }
            cursor.close();
            database.close();
        }
        return laborId;

    }

    /**
     * Prices the quantity progressively: each band's share is charged at that band's own price,
     * and all bands below are charged in full. Example: thresholds 0, 100, 200 with the rest
     * unused, and prices 10, 12, 15. A value of 150 falls in the second band and gives 10*100 +
     * 12*50 = 1600.
     */
    public Double computeTotalValue(Double value, double[] rates) {

        double total = 0.0, first = 0.0, second = 0.0, third = 0.0, fourth = 0.0, fifth = 0.0;
        // The first band charges the whole value from zero, not from rates[0]. A value of 0 or
        // less, or one not above rates[0], matches no branch and totals 0.
        if ((rates[0] < value) && (value < rates[1])) { //first
            first = rates[5] * value;
            second = 0.0;
            third = 0.0;
            fourth = 0.0;
            fifth = 0.0;
        } else if ((rates[1] <= value) && (value < rates[2])) { // second
            first = rates[5] * rates[1];
            second = rates[6] * (value - rates[1]);
            third = 0.0;
            fourth = 0.0;
            fifth = 0.0;
        } else if ((rates[2] <= value) && (value < rates[3])) { // third
            first = rates[5] * rates[1];
            second = rates[6] * (rates[2] - rates[1]);
            third = rates[7] * (value - rates[2]);
            fourth = 0.0;
            fifth = 0.0;
        } else if ((rates[3] <= value) && (value < rates[4])) { //fourth
            first = rates[5] * rates[1];
            second = rates[6] * (rates[2] - rates[1]);
            third = rates[7] * (rates[3] - rates[2]);
            fourth = rates[8] * (value - rates[3]);
            fifth = 0.0;
        } else if ((rates[4] <= value)) { //fifth
            first = rates[5] * rates[1];
            second = rates[6] * (rates[2] - rates[1]);
            third = rates[7] * (rates[3] - rates[2]);
            fourth = rates[8] * (rates[4] - rates[3]);
            fifth = rates[9] * (value - rates[4]);
        }

        total = first + second + third + fourth + fifth;
        return total;

    }

    /**
     * Sums output and day value for this worker over jobs started today, with cosecha 'T' when tOC
     * is 2 and 'C' for any other value. Because it aggregates with ifnull, the query always
     * returns one row and no matches give "0" and "0"; a null database leaves both slots null.
     */
    public String[] getWorkerTotals(String trabajador, SQLiteDatabase database, int tOC) {
        String[] result = new String[2];
        if (database != null) {

            Cursor selectCommand = database.rawQuery("select ifnull(sum(rendimiento),0),ifnull(sum(valor_dia),0) from trabajadores_en_labor tl,trabajos_agriclas ta where tl.trabajador=? and tl.fecha_hora= ta.fecha_hora and ta.cosecha = '" + ((tOC == 2) ? "T" : "C") + "' and ta.fecha_inicio ='"+currentDate()+"'", new String[]{String.valueOf(trabajador)});
            if (selectCommand.moveToFirst()) {
                result[0] = selectCommand.getString(0);
                result[1] = selectCommand.getString(1);
            } else {
                result[0] = "0";
                result[1] = "0";
            }
            selectCommand.close();

        }
        return result;
    }

    /**
     * Unlike computeTotalValue, the whole quantity is charged at the single price of the band it
     * falls in: with the same example rates, 150 gives 150*12 = 1800. The fourth and fifth bands
     * both use rates[8], and any value no branch matches, including one not above rates[0], also
     * lands in that last branch.
     */
    public Double computeRate(Double value, double[] ratesDB) {

        double rate = 0.0;

        if ((ratesDB[0] < value) && (value < ratesDB[1])) { //first
            rate = value * ratesDB[5];
        } else if ((ratesDB[1] <= value) && (value < ratesDB[2])) { // second
            rate = value * ratesDB[6];
        } else if ((ratesDB[2] <= value) && (value < ratesDB[3])) { // third
            rate = value * ratesDB[7];
        } else { //fourth,fifth
            rate = value * ratesDB[8];
        }

        return rate;

    }

    /**
     * Returns serie and activacion for the session's user, password and fundo; when no login row
     * matches, both slots are null.
     */
    public String[] getLoginInfo() {

        String[] result = new String[2];
        SQLiteDatabase database = AppSofia.getWritableDb();

        Cursor cursor = database.rawQuery("select serie,activacion from login where user=? and pass=? and fundo=?",
                new String[]{String.valueOf(AppSofia.getSession().getUser()), String.valueOf(AppSofia.getSession().getPassword()), String.valueOf(AppSofia.getSession().getFundo())});

        if (cursor.moveToFirst()) {
            result[0] = cursor.getString(0);
            result[1] = cursor.getString(1);
        }

        cursor.close();

        return result;
    }

    /**
     * True only for text that parses to a value above zero: "0", "-1" and "NaN" give false, "1e3"
     * gives true.
     */
    public boolean isPositiveNumber(String edit) {
        try {
            double d = Double.parseDouble(edit);
            return d > 0;
        } catch (NumberFormatException nfe) {
            return false;
        }
    }

    /**
     * True only when exactly one job row with this fecha_hora has Varios_valores '3'; zero rows,
     * or two such rows, give false. The usesHilera and usesHora methods follow the same
     * exactly-one rule.
     */
    protected boolean hasSingleValue(String fechaHoraControl) {

        int countSingleValue;
        Cursor cursor = AppSofia.getWritableDb().rawQuery("select Count(*) from trabajos_agriclas where fecha_hora = ? and Varios_valores ='3' ", new String[]{String.valueOf(fechaHoraControl)});
        if (cursor.moveToFirst()) {
            countSingleValue = cursor.getInt(0);
            if (countSingleValue == 1) {
                cursor.close();
                return true;
            }
        }
        cursor.close();
        return false;
    }


    /**
     * Accepts anything Double.parseDouble accepts, including "1e5", "NaN", "Infinity" and text
     * with surrounding whitespace, since parseDouble trims it.
     */
    public boolean isDecimalNumber(String edit) {
        try {
            double d = Double.parseDouble(edit);
        } catch (NumberFormatException nfe) {
            return false;
        }
        return true;
    }

    /**
     * True when two or more pending jobs (actualizar 1) match the harvest type, the crew flag
     * ("si" or "no") and the mode's code; a null database gives false.
     */
    public boolean hasMultipleJobs(SQLiteDatabase database, WorkMode mode, String cosecha, boolean isCrew) {

        boolean flag = false;

        if (database != null) {
            Cursor selectCursor = database.rawQuery("select count(*) from trabajos_agriclas where cosecha =? "
                    + "and actualizar=1 and con_welnolin ='" + (isCrew ? "si'" : "no'") + " " +
                    "and registro = ? ", new String[]{String.valueOf(cosecha), String.valueOf(mode.getCode())});
            if (selectCursor.moveToFirst()) {
                if (!(selectCursor.getInt(0) < 2)) {
                    flag = true;
                }
            }
            selectCursor.close();
        }
        return flag;
    }

    /**
     * Like isPositiveNumber but zero passes, so "0" and "-0.0" are accepted and "-1" is not.
     */
    public boolean isNonNegativeNumber(String edit) {
        try {
            double d = Double.parseDouble(edit);
            return d >= 0;
        } catch (NumberFormatException nfe) {
            return false;
        }
    }

    /**
     * Reads the scale settings of the first login row for this user and field: balanza becomes the
     * serial mode, decimal the index, and inverso equal to 1 sets the enabled flag. With no row,
     * or a null database, it falls back to saltoLinea, index 2 and disabled.
     */
    public Slot loadScaleConfig(SQLiteDatabase database, String campo, String user) {

        Slot slot = new Slot();

        if (database != null) {
            //region loading balanace settings

            String balanceCommand = "Select balanza,decimal,inverso from login where user =? and campo =?";
            Cursor balanzaCursor = database.rawQuery(balanceCommand, new String[]{String.valueOf(user), String.valueOf(campo)});
            if (balanzaCursor.moveToFirst()) {

                slot.setTask(scaleModeFromCode(balanzaCursor.getInt(0)));
                slot.setIndex(balanzaCursor.getInt(1));
                slot.setEnabled(balanzaCursor.getInt(2) == 1);

            } else {

                slot.setTask(SerialMode.saltoLinea);
                slot.setIndex(2);
                slot.setEnabled(false);

            }
            balanzaCursor.close();
            //endregion

        } else {

            slot.setTask(SerialMode.saltoLinea);
            slot.setIndex(2);
            slot.setEnabled(false);

        }

        return slot;
    }

    /**
     * True only when exactly one job row with this fecha_hora has usa_hilera 1.
     */
    protected boolean usesHilera(String fechaHoraControl) {

        int usaHilera;
        Cursor cursor = AppSofia.getWritableDb().rawQuery("select Count(*) from trabajos_agriclas where fecha_hora = ? and usa_hilera =1 ", new String[]{String.valueOf(fechaHoraControl)});
        if (cursor.moveToFirst()) {
            usaHilera = cursor.getInt(0);
            if (usaHilera == 1) {
                cursor.close();
                return true;
            }
        }
        cursor.close();
        return false;

    }

    /**
     * Returns opc_tiempo and tiempo from the first active login row, in that order. With no active
     * row, or a null database, it returns the defaults 1 and 10.
     */
    public int[] loadTimeConfig(SQLiteDatabase database) {

        int opt_tiempo = 1;
        int tiempo = 10;
        int[] result = new int[2];

        if (database != null) {

            String timeCommand = "Select opc_tiempo,tiempo from login where activo=1";
            Cursor timeCursor = database.rawQuery(timeCommand, null);

            if (timeCursor.moveToFirst()) {
                opt_tiempo = timeCursor.getInt(0);
                tiempo = timeCursor.getInt(1);
                result[0] = opt_tiempo;
                result[1] = tiempo;
            } else { //default values
                result[0] = 1;
                result[1] = 10;
            }

            timeCursor.close();
        } else { //default values
            result[0] = 1;
            result[1] = 10;
        }

        return result;
    }

    /**
     * True only when exactly one job row with this fecha_hora has usa_hora 1.
     */
    protected boolean usesHora(String fechaHoraControl) {

        int usaHilera;
        Cursor cursor = AppSofia.getWritableDb().rawQuery("select Count(*) from trabajos_agriclas where fecha_hora = ? and usa_hora =1 ", new String[]{String.valueOf(fechaHoraControl)});

        if (cursor.moveToFirst()) {
            usaHilera = cursor.getInt(0);
            if (usaHilera == 1) {
                cursor.close();
                return true;
            }
        }

        cursor.close();

        return false;
    }

    /**
     * Implemented by the hosting context when the instance is built with withTimeListener true; it
     * receives the picked time as "HH:mm:00".
     */
    public interface TimeListener {
        void onTimeSelected(String time);
    }

    /**
     * True only when the first active login row has no_uso_hora_orden equal to 1; no active row,
     * or a null database, gives false.
     */
    public boolean noUsoHora(SQLiteDatabase database) {
        boolean result = false;
        if (database != null) {
            String timeCommand = "Select no_uso_hora_orden from login where activo=1";
            Cursor timeCursor = database.rawQuery(timeCommand, null);
            if (timeCursor.moveToFirst()) {
                int noOrderTime = timeCursor.getInt(0);

                if (noOrderTime == 1) {
                    result = true;
                }
            }
            timeCursor.close();
        }

        return result;
    }

    /**
     * An empty, null, "null" or "0" field is replaced by the session's field, and an error is
     * logged that names callingId. The rut text is parsed into a Worker, and nothing is inserted
     * when parsing gives null, the rut is "0" or the worker is flagged invalid. Unlike
     * insertWorker, salary, codigo and rut_contratista come from the parsed Worker.
     */
    public void createWorker(String rut, SQLiteDatabase database, String user, String campo, String fundo, Context context, String callingId) {

        DebugLog.Companion.log(user+", "+campo+", "+fundo);
        if(campo == null || campo.length() == 0 || campo.equals("null") || campo.equals("0")){
            campo = AppSofia.getSession().getCampo();
            LogErrorDao.Companion.logError(SyncError.UNSPECIFIC, "Crear trabajador con ID nulo, 0 o vacio - "+callingId, null);
        }

        Worker worker = new Worker().parse(rut);
        if (worker != null) {
            if (!worker.getRut().equals("0") && !worker.isInvalid()) {
                database.execSQL("INSERT INTO trabajador (id_trabajador,rut,nombre,apellido_paterno,apellido_materno,user,campo,fundo,sueldo,fecha_ingreso,actualizar,codigo,rut_contratista) "
                        + "VALUES (?,?,?,?,?,?,?,?,?,?,1,?,?)",
                        new Object[]{String.valueOf(nextWorkerId(database)), String.valueOf(worker.getRut()), String.valueOf(worker.getNombre()), String.valueOf(worker.getApellidoPaterno()), String.valueOf(worker.getApellidoMaterno()),
                                String.valueOf(user), String.valueOf(campo), String.valueOf(fundo), worker.getSueldo(), new WorkerUtils().currentDate(), String.valueOf(worker.getCodigo()), String.valueOf(worker.getRutContratista())});
                showToast("un nuevo trabajador registrado.", 2, context);
            }
        }
    }

    /**
     * Returns the package versionName. When the package cannot be found, it logs the error and
     * rethrows it as a RuntimeException, which addDeviceInfo's catch swallows.
     */
    public String getAppVersion(Context context) {
        String version = "0";
        try {
            PackageManager pm = context.getPackageManager();
            PackageInfo pInfo = pm.getPackageInfo(context.getPackageName(), 0);
            version = pInfo.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            LogErrorDao.Companion.logError(SyncError.UNSPECIFIC, "Default version error - "+e.getMessage(), null);
            throw new RuntimeException(e);
        }
        return version;
    }

    /**
     * True when a job row with this id exists. The method opens its own connection and closes it
     * on both the found and not-found paths.
     */
    boolean jobExists(String uniqueId, Context context) {

        AppDatabaseHelper helper = new AppDatabaseHelper(context);
        SQLiteDatabase db = helper.getWritableDatabase();
        if (db != null) {

            Cursor rStatusCount = db.rawQuery("select id from trabajos_agriclas where id=?", new String[]{String.valueOf(uniqueId)});
            if (rStatusCount.moveToFirst()) {
                rStatusCount.close();
                db.close();

                return true;

            } else {
                rStatusCount.close();
            }
            db.close();
        }

        return false;

    }

    /**
     * Implemented by the hosting context, which the two-argument constructor casts to this type;
     * showJobSelector calls it with the tapped job.
     */
    public interface JobListener {
        void onJobSelected(RegistroRecord record);
    }

}
