/*
 * Records one worker's manual harvest quantity at a time for the selected job, and keeps the
 * on-screen totals in step with the database. A worker is identified by an NFC tag in onTagData or
 * by the list picker handled in resultLauncher. guardar then validates the entry and either adds
 * to the worker's existing trabajadores_en_labor row through saveWorkerRecord or creates that row
 * through insertWorkerRecord. When the job uses hours, creation waits for the time picker and
 * happens in onTimeSelected. Every save also appends a log_app row. onCreate must run first
 * because it reads the extras, opens the database and loads rates that all later steps use.
 */
package cl.reset.guillermo.appsofia.vista.gestion.labore_y_cosecha;

import app.database.AppDatabaseHelper;
import app.database.LocaleHelper;
import app.database.TextToSpeechManager;
import app.database.WorkerUtils;

import app.nfc.NfcTagHandler;

import app.location.AccionRegistro;
import app.location.ControlRastreo;
import app.location.GpsHelper;
import app.location.TrackerOptions;
import app.location.WorkType;

import app.data.ClockTime;
import app.data.RegistroRecord;
import app.data.WorkMode;
import data.Worker;

import geo.DistanciaUtil;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.location.Location;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;

import cl.reset.guillermo.appsofia.R;
import cl.reset.guillermo.appsofia.controlador.gestion.NHileras;
import cl.reset.guillermo.appsofia.vista.gestion.trabajadores.lista_trabajadores.ListaDeTrabajadores;
import cl.reset.guillermo.appsofia.vista.gestion.trabajadores.nfc.Nfc_interno;

import com.google.android.gms.maps.model.LatLng;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.Objects;

/**
 * Registro manual de la producción por cantidad de un trabajador en una labor de cosecha para productividad.
 * <p>
 * Permite buscar y manualmente cambiar trabajador y producción en la aplicación de producción.
 */
public class CosechaManualOtraCantidad extends AppCompatActivity implements WorkerUtils.JobListener, GpsHelper.LocationListener2, WorkerUtils.TimeListener, NfcTagHandler.TagDataListener {
    /**
     * Objeto que permite consultar e interactuar con la base de datos
     * */
    SQLiteDatabase database;
    /**
     * Objeto que crea y actualiza la estructura de la base de datos
     * */
    AppDatabaseHelper dbHelper;
    /**
     * Objeto que realiza rutinas de consulta, gestión y comprobación de los registros de la base de datos
     * */
    WorkerUtils dataManager;
    /**
     * Objeto que lee los tag nfc descubiertos por la aplicación
     * */
    NfcTagHandler nfcHelper;
    /**
     * Objeto que implementa el cambio de categoría
     * */
    Spinner modeSpinner;
    /**
     * Objeto que contiene los datos de un trabajador
     * */
    private Worker currentWorker;
    /**
     * Objeto que contiene la lógica para determinar nueva posición geográfica de la aplicación
     * */
    GpsHelper locationHelper;
    /**
     * userId, campo and fundo come from the launch extras, and startDate is the job key that every
     * query matches against fecha_hora; onJobSelected replaces startDate when another job is
     * chosen.
     */
    private String userId, campo, startDate, fundo;
    /**
     * Written into log_app as hora_inicio and hora_termino; they stay empty strings unless
     * usesHour is set, or until onTimeSelected sets logTitle.
     */
    String logTitle = "", logTime = "";
    String menuMode;
    /**
     * latitude and longitude hold the last recorded GPS point, and 0 in either one means no
     * baseline yet; maxAmount caps a single entry only when it is above 0.
     */
    double latitude, longitude, maxAmount;
    double distance;
    /**
     * Eleven entries from getJobRates: indexes 0 to 4 are shown as tier rates, indexes 5 to 9 as
     * the amounts beside them, and index 10 selects how the amount is computed.
     */
    double[] rates = new double[11];
    /**
     * limitCount1 and limitCount2 come from loadTimeConfig and go to computeCountdown. workMode,
     * from 1 to 3, picks the cant/precio column pair that is written, and tratoType is stored as
     * tipo_trato_trabajador on new rows.
     */
    int limitCount1 = 0, limitCount2 = 0, workMode = 1, tratoType = 1;
    /**
     * Objeto que obtiene nueva ubigación geográfica y permite ejecutar código cuando el cumpla con las condiciones predeterminadas
     * */
    ControlRastreo trackingManager = new ControlRastreo();
    /**
     * Objeto que contiene las opciones de la aplicación
     * */
    TrackerOptions config = new TrackerOptions();
    ConstraintLayout spinnerLayout;
    LinearLayout layoutTop, layoutSummary, layoutRate2, layoutRate3, layoutRate4, layoutRate5;
    TextView titleText;
    ArrayAdapter modeAdapter;
    private TextView workerRutText, workerNameText, cumulativeText, dailyTotalText, performanceText, totalText,
            dateText, fieldText, laborText;
    private EditText quantityInput;
    /**
     * usesHour defers new-row creation to a time picker, hideTotal keeps cumulativeText from being
     * overwritten with totals, usesRow requires a valid row selection before saving, and checkMode
     * is passed to every speak call.
     */
    boolean usesHour = false, hideTotal = false, hasMaxAmount = false, usesRow = false, checkMode = false;
    NHileras rowSelector;
    /**
     * Holds the result of the last siguienteIngreso call and is given to siguienteIngreso2 to
     * decide whether another location point may be recorded yet.
     */
    ClockTime lastCheck = new ClockTime(0, 0, "", false);
    EditText trayInput;
    MediaPlayer beepMatch, beepSaved;
    TextToSpeechManager summaryPanel;
    TextView amountLevel1, amountLevel2, amountLevel3, amountLevel4, amountLevel5;
    TextView rateLevel1, rateLevel2, rateLevel3, rateLevel4, rateLevel5;
    TextView hiddenLabel;
    MenuItem toggleItem;


    /**
     * Switches the screen to another job. startDate is assigned before the rates, the shown rate
     * and the category options are reloaded, because all three query by startDate.
     */
    @Override
    public void onJobSelected(RegistroRecord task) {

        dateText.setText(task.getFecha());
        fieldText.setText(task.getCuartel());
        laborText.setText(task.getLabor());
        startDate = task.getFecha();
        // Rates are refetched for the new job so that the amount computations in saveWorkerRecord
        // and insertWorkerRecord use this job's table.
        rates = dataManager.getJobRates(startDate, campo, this);

        usesHour = task.getUsaHora() == 1;
        showRate("1");
        maxAmount = task.getCantMax();
        // A new cap of 0 or less turns the per-entry limit off, so isWithinLimit then accepts any
        // quantity.
        hasMaxAmount = maxAmount > 0;
        loadCategoryOptions();
        // A fresh tracker is built for the new startDate, so later points are registered under
        // this job.
        if (config.isControlGps()) {
            trackingManager = new ControlRastreo(WorkType.Cosecha, startDate, config.getTimeGpsOption(), config.getGpsTime(), this);
        }
        usesRow = task.getOrden() == 1;
        rowSelector.setVisibility(usesRow ? View.VISIBLE : View.GONE);
        // Rows are loaded only when the job uses them; otherwise the selector is just hidden.
        if(usesRow){
            rowSelector.loadHileras(task.getFecha(), database);
        }

    }

    /**
     * Opens the worker list in selection mode. The picked worker comes back through
     * resultLauncher, which reads the identifier from the "valor2" extra.
     */
    public void BuscarTrabajador(View view) {
        Intent intent = new Intent(this, ListaDeTrabajadores.class);
        intent.putExtra("user", userId);
        intent.putExtra("campo", campo);
        intent.putExtra("fundo", fundo);
        intent.putExtra("tipo", "T");
        intent.putExtra("opc", 2);
        resultLauncher.launch(intent);

    }

    /**
     * Clears the displayed worker and quantity. currentWorker is kept but its rut is blanked, so
     * guardar refuses to save and shows the registro_nfc message until a new worker is loaded.
     */
    public void CancelarTreabajador(View view) {
        workerRutText.setText(getResources().getString(R.string.registro_nfc));
        workerNameText.setText("");
        quantityInput.setText("");
        if (!hideTotal) {
            cumulativeText.setText("0");
        }
        dailyTotalText.setText("0");
        if (currentWorker != null) {
            currentWorker.setNombre("");
            currentWorker.setRut("");
        }

    }

    /**
     * The first fix only sets the baseline, and records a NuevoRegistro point only if a start
     * record already exists. Later fixes record a CambioUbicacion point only when the distance
     * from the baseline reaches config.getDistance() and siguienteIngreso2 reports no active wait.
     * For example, with a distance of 50, a move of 30 records nothing and keeps the old baseline,
     * and a further 25 in the same direction (55 from the baseline) records a point and moves the
     * baseline there.
     */
    @Override
    public void onLocationChanged(Location mLastLocation) {
        // A baseline that lies exactly on latitude 0 or longitude 0 is treated as missing, and the
        // next fix replaces it.
        if (latitude != 0 && longitude != 0) {
            LatLng latLng = new LatLng(latitude, longitude);
            LatLng newLatLng = new LatLng(mLastLocation.getLatitude(), mLastLocation.getLongitude());
            distance = DistanciaUtil.distanceBetween(latLng, newLatLng);
            if (distance >= config.getDistance() && !trackingManager.siguienteIngreso2(lastCheck).isActive()) {
                // The baseline moves only when a point is actually registered, so small moves add
                // up against the same reference.
                latitude = mLastLocation.getLatitude();
                longitude = mLastLocation.getLongitude();
                trackingManager.registrarPunto(new LatLng(latitude, longitude), new WorkerUtils().currentTime(), new WorkerUtils().currentDate(),
                        AccionRegistro.CambioUbicacion.getCode(), this, true);
                // The returned wait is kept so the next location change can check it through
                // siguienteIngreso2.
                lastCheck = trackingManager.siguienteIngreso(this, AccionRegistro.CambioUbicacion);
            }
        } else {
            latitude = mLastLocation.getLatitude();
            longitude = mLastLocation.getLongitude();
            if (trackingManager.existeRegistroInicio(database)) {
                trackingManager.registrarPunto(new LatLng(latitude, longitude), dataManager.currentTime(), dataManager.currentDate(),
                        AccionRegistro.NuevoRegistro.getCode(), this, true);
            }
        }
    }

    /**
     * Completes a deferred insert after the time picker that guardar opens when usesHour is set
     * and the worker has no row yet. logTitle becomes the part of startDate before the first
     * underscore, a space, and the chosen time; for example, a startDate of "A_B" with "10:30"
     * gives "A 10:30".
     */
    @Override
    public void onTimeSelected(String time) {
        logTitle = startDate.split("_")[0] + " " + time;
        // loadWorker replaces currentWorker. If the worker is not found, its rut becomes empty and
        // nothing is inserted.
        boolean workerFound = loadWorker(currentWorker.getRut());
        if (workerFound) {
            // Inserts with the quantity still in the field, so the field must not be cleared
            // between guardar and the picker's callback.
            insertWorkerRecord(quantityInput.getText().toString(), currentWorker.getRut(), startDate);
            // totals[0] is shown as the daily total and totals[1] as the cumulative total, the
            // same as after every other save.
            String[] totals = dataManager.getWorkerTotals(currentWorker.getRut(), database, 1);
            dailyTotalText.setText(totals[0]);
            if (!hideTotal) {
                cumulativeText.setText(totals[1]);
            }
            // Blanking the rut forces the next entry to identify a worker again.
            currentWorker.setRut("");
            workerRutText.setText("");
            workerNameText.setText("");
            quantityInput.setText("");
            trayInput.setText("");
            beepSaved.start();
        } else {
            dataManager.showToast(getResources().getString(R.string.worker_not_found), 1, this);
        }
    }

    /**
     * data[0] is used as the worker's rut and data[1] only in the not-found text, so a tag must
     * yield at least two values. computeCountdown limits how often the same card can be read, and
     * while its result is active only the remaining-time toast is shown.
     */
    @Override
    public void onTagData(String[] data, String uidString) {
        if (data.length >= 2) {
            ClockTime remainingTime = dataManager.computeCountdown(data[0], startDate, database, limitCount1, limitCount2);
            if (!remainingTime.isActive()) {
                // The worker is searched by rut within the current campo.
                boolean workerFound = loadWorker(data[0]);
                if (workerFound) {
                    workerRutText.setText(data[0]);
                    if (currentWorker != null) {
                        workerRutText.setText(currentWorker.getRut());
                        workerNameText.setText(currentWorker.toString());
                        summaryPanel.speak(workerNameText.getText().toString(),checkMode);
                        String[] totals = dataManager.getWorkerTotals(currentWorker.getRut(), database, 1);
                        dailyTotalText.setText(totals[0]);
                        if (!hideTotal) {
                            cumulativeText.setText(totals[1]);
                        }
                        beepMatch.start();
                    }
                } else {
                    // An unknown card creates a worker from the tag uid, and the lookup is then
                    // repeated with data[0]. If it still fails, the tag's values are shown with
                    // the not-found message.
                    dataManager.createWorker(uidString, database, userId, campo, fundo, this,"COSECHA MANUAL OTRA CANTIDAD");
                    workerFound = loadWorker(data[0]);
                    if (workerFound) {
                        workerRutText.setText(data[0]);
                        if (currentWorker != null) {
                            workerRutText.setText(currentWorker.getRut());
                            workerNameText.setText(currentWorker.toString());
                            summaryPanel.speak(workerNameText.getText().toString(),checkMode);
                        }
                        // loadWorker returned true, so currentWorker was just assigned. This call
                        // throws NullPointerException if it were null.
                        Objects.requireNonNull(currentWorker);
                        String[] totals = dataManager.getWorkerTotals(currentWorker.getRut(), database, 1);
                        dailyTotalText.setText(totals[0]);
                        if (!hideTotal) {
                            cumulativeText.setText(totals[1]);
                        }
                        beepMatch.start();
                    } else {
                        workerRutText.setText(getResources().getString(R.string.trabajador_no_encontrado));
                        workerNameText.setText(data[0] + " " + data[1]);
                        showWorkerNotFound();
                    }
                }
            } else {
                // The message includes the remaining wait from computeCountdown so the operator
                // knows when the card will be accepted again.
                dataManager.showToast("ya ingreso tarjeta. Falta " + remainingTime.toString() + " volver intentar.", 3, this);
            }
        } else {
            Toast.makeText(this, getResources().getString(R.string.tag_rut_not_valid), Toast.LENGTH_SHORT).show();
        }
    }


    /**
     * Checks run in this order: the tray count, then the quantity, then the per-entry cap, then
     * the row selection. Each failure stops the save, and a failed row check shows no message from
     * this method. The worker count in totalText is refreshed whenever the tray check passes, even
     * if a later check fails.
     */
    public void guardar(View view) {
        boolean status = false;
        if (dataManager.isPositiveNumber(trayInput.getText().toString())) {
            if (dataManager.isPositiveNumber(quantityInput.getText().toString())) {
                // The cap applies to this entry alone and not to the worker's accumulated total.
                // With maxAmount 20, an entry of 15 passes even if the worker already has 15
                // saved.
                if (isWithinLimit()) {
                    if (usesRow){
                        if(!rowSelector.validateHilera()){
                            status = false;
                        }else{
                            status = true;
                        }
                    }else {
                        status = true;
                    }
                    if(status){
                        // A worker must be loaded with a non-empty rut; CancelarTreabajador and
                        // every successful save blank the rut, which makes this branch fail.
                        if (currentWorker != null && !currentWorker.getRut().equals("")) {
                            // An existing row for this worker, job, campo and user means the save
                            // adds to it. Otherwise a row is created, either directly or, when
                            // usesHour is set, after the time picker calls onTimeSelected.
                            boolean workerFound = isWorkerRegistered(currentWorker.getRut());
                            if (workerFound) {
                                saveWorkerRecord(currentWorker.getRut());
                                String[] totals = dataManager.getWorkerTotals(currentWorker.getRut(), database, 1);
                                dailyTotalText.setText(totals[0]);
                                if (!hideTotal) {
                                    cumulativeText.setText(totals[1]);
                                }
                                currentWorker.setRut("");
                                workerRutText.setText("");
                                workerNameText.setText("");
                                quantityInput.setText("");
                                trayInput.setText("");
                                // Unlike the insert done in onTimeSelected, this path also clears
                                // the row selection after saving.
                                rowSelector.setText("");
                                beepSaved.start();

                            } else {
                                if (usesHour) {
                                    // Returns at once, and the insert happens later in
                                    // onTimeSelected with the inputs still filled in.
                                    dataManager.showTimePicker(startDate);
                                } else {
                                    workerFound = loadWorker(currentWorker.getRut());
                                    if (workerFound) {
                                        insertWorkerRecord(quantityInput.getText().toString(), currentWorker.getRut(), startDate);
                                        String[] totals = dataManager.getWorkerTotals(currentWorker.getRut(), database, 1);
                                        dailyTotalText.setText(totals[0]);
                                        if (!hideTotal) {
                                            cumulativeText.setText(totals[1]);
                                        }
                                        currentWorker.setRut("");
                                        workerRutText.setText("");
                                        workerNameText.setText("");
                                        quantityInput.setText("");
                                        trayInput.setText("");
                                        rowSelector.setText("");
                                        beepSaved.start();
                                    } else {
                                        dataManager.showToast(getResources().getString(R.string.worker_not_found), 1, this);
                                    }
                                }
                            }

                        } else {
                            dataManager.showToast(getResources().getString(R.string.registro_nfc), 2, this);
                        }
                    }


                } else {
                    dataManager.showToast(getResources().getString(R.string.exceso_pactado) + " " + maxAmount, 1, this);
                }

            } else {
                dataManager.showToast(getResources().getString(R.string.must_enter_rate), 1, this);
            }
            totalText.setText(dataManager.countWorkers(startDate, this, 1,campo));

        } else {
            dataManager.showToast(getResources().getString(R.string.must_enter_tray), 1, this);
        }


    }

    /**
     * Adds one entry to a worker who already has a row for this job. The quantity text is parsed
     * with empty treated as 0 and is not rounded, unlike insertWorkerRecord. When rates[10] is 1
     * the amount comes from computeTotalValue over the whole rates table; otherwise it is quantity
     * times the displayed rate. For example, a rate of 250 with quantity 4 adds 1000. If the rate
     * text is not a number the amount stays 0, and if the quantity is not a number both stay 0.
     */
    public void saveWorkerRecord(String rut) {
        // With hours in use, this entry's log row starts at the worker's last end time from
        // lastEndTime and ends now.
        if (usesHour) {
            logTitle = dataManager.lastEndTime(rut, startDate);
            logTime = dataManager.currentDateTime();
        }
        double cant = 0, salary = 0;
        double highestRate;
        try {
            cant = Double.parseDouble(quantityInput.getText().toString().length() > 0 ? quantityInput.getText().toString() : "0");
            try {
                highestRate = Double.parseDouble(performanceText.getText().toString());
                salary = highestRate;
                if (rates[10] == 1) {
                    salary = new WorkerUtils().computeTotalValue(cant, rates);
                } else {
                    salary = cant * highestRate;
                }
            } catch (NumberFormatException err) {
                // Tarifa no numérica: el valor queda en lo ya calculado
            }
        } catch (NumberFormatException err) {
            // Cantidad no numérica: no se suma rendimiento ni valor
        }

        // Together these four values identify the worker's single row for this job, campo and
        // user, and every UPDATE below matches on them.
        Object[] whereArgs = {rut, startDate, campo, userId};
        // An empty tray field counts as 0; guardar has already checked that it is a positive
        // number.
        String tray = trayInput.getText().toString().length() > 0 ? trayInput.getText().toString() : "0";
        String rate = performanceText.getText().toString();
        Object[] trayArgs = {tray, rut, startDate, campo, userId};
        // Mode 1 adds the amount to both valor_dia and precio1, and the quantity to both
        // rendimiento and cant1, so the per-mode columns stay a breakdown of the overall ones.
        if (workMode == 1) {
            if (database != null) {
                database.execSQL("UPDATE trabajadores_en_labor SET valor_dia=valor_dia+" + salary + ", precio1 = precio1+" + salary +
                        " where trabajador=? and fecha_hora=? and campo=? and user=?", whereArgs);
                database.execSQL("UPDATE trabajadores_en_labor SET rendimiento = rendimiento+" + cant +
                        " where trabajador=? and fecha_hora=? and campo=? and user=?", whereArgs);
                database.execSQL("UPDATE trabajadores_en_labor SET cant1=cant1+" + cant +
                        " where trabajador=? and fecha_hora=? and campo=? and user=?", whereArgs);

                // The tray count is bound as a parameter and added to the stored bandeja in every
                // mode.
                database.execSQL("UPDATE trabajadores_en_labor SET bandeja = bandeja + ?" +
                        " where trabajador=? and fecha_hora=? and campo=? and user=?", trayArgs);
                // Each save also appends one log_app row. Placeholders bind in this order: rut,
                // startDate, userId, campo, today's date, the current time in milliseconds as
                // hora, tray, logTitle as hora_inicio, logTime as hora_termino, the row selector
                // text as hilera, and the displayed rate as valor_trato. n_welnolin is fixed at
                // 0, categoria takes workMode, and actualizar and jornada are fixed at '1'.
                String consulta = "INSERT INTO log_app (trabajador,rendimiento,valor_dia , cant1 , precio1, fecha_hora" +
                        ",user,campo,actualizar,fecha,hora,n_welnolin,categoria,bandeja,hora_inicio,hora_termino,jornada,hilera, valor_trato)values(?," +
                        cant +
                        "," + salary +
                        "," + cant + "," + salary + " " + ",?,?,?" +
                        ",'1' ,?,?," +
                        0 +
                        "," + workMode +
                        ",?" +
                        ",?" +
                        ",?" +
                        ",'1',?" +
                        ", ?)";
                database.execSQL(consulta, new Object[]{rut, startDate, userId, campo,
                        String.valueOf(dataManager.currentDate()), String.valueOf(dataManager.currentTimeMillis()),
                        tray, logTitle, logTime, String.valueOf(rowSelector.getText()), rate});
            }
        }
        // Mode 2 makes the same additions, but into cant2 and precio2.
        if (workMode == 2) {
            if (database != null) {
                database.execSQL("UPDATE trabajadores_en_labor SET rendimiento = rendimiento +" + cant +
                        " where trabajador=? and fecha_hora=? and campo=? and user=?", whereArgs);
                database.execSQL("UPDATE trabajadores_en_labor SET valor_dia=valor_dia+" + salary +
                        " where trabajador=? and fecha_hora=? and campo=? and user=?", whereArgs);
                database.execSQL("UPDATE trabajadores_en_labor SET cant2 = cant2+" + cant +
                        " where trabajador=? and fecha_hora=? and campo=? and user=?", whereArgs);
                database.execSQL("UPDATE trabajadores_en_labor SET precio2 = precio2+" + salary +
                        " where trabajador=? and fecha_hora=? and campo=? and user=?", whereArgs);

                database.execSQL("UPDATE trabajadores_en_labor SET bandeja = bandeja + ?" +
                        " where trabajador=? and fecha_hora=? and campo=? and user=?", trayArgs);
                // The log row for mode 2 fills cant2 and precio2 instead of cant1 and precio1,
                // with the same placeholder order as mode 1.
                String consulta = "INSERT INTO log_app (trabajador,rendimiento,valor_dia , cant2 , precio2, fecha_hora" +
                        ",user,campo,actualizar,fecha,hora,n_welnolin,categoria,bandeja,hora_inicio,hora_termino,jornada,hilera, valor_trato)values(?" +
                        "," + cant +
                        "," + salary +
                        "," + cant + "," + salary + " " + ",?,?,?" +
                        ",'1' ,?,?," +
                        0 +
                        "," + workMode +
                        ",?" +
                        ",?" +
                        ",?" +
                        ",'1',?" +
                        ", ?)";
                database.execSQL(consulta, new Object[]{rut, startDate, userId, campo,
                        String.valueOf(dataManager.currentDate()), String.valueOf(dataManager.currentTimeMillis()),
                        tray, logTitle, logTime, String.valueOf(rowSelector.getText()), rate});
            }
        }
        // Mode 3 makes the same additions into cant3 and precio3. Only one of the three mode
        // blocks matches, since workMode holds a single value.
        if (workMode == 3) {
            if (database != null) {
                database.execSQL("UPDATE trabajadores_en_labor SET rendimiento=rendimiento+" + cant +
                        " where trabajador=? and fecha_hora=? and campo=? and user=?", whereArgs);
                database.execSQL("UPDATE trabajadores_en_labor SET valor_dia=valor_dia+" + salary +
                        " where trabajador=? and fecha_hora=? and campo=? and user=?", whereArgs);
                database.execSQL("UPDATE trabajadores_en_labor SET cant3 = cant3+" + cant +
                        " where trabajador=? and fecha_hora=? and campo=? and user=?", whereArgs);
                database.execSQL("UPDATE trabajadores_en_labor SET precio3 = precio3+" + salary +
                        " where trabajador=? and fecha_hora=? and campo=? and user=?", whereArgs);

                database.execSQL("UPDATE trabajadores_en_labor SET bandeja = bandeja + ?" +
                        " where trabajador=? and fecha_hora=? and campo=? and user=?", trayArgs);
                String consulta = "INSERT INTO log_app (trabajador,rendimiento,valor_dia , cant3 , precio3, fecha_hora" +
                        ",user,campo,actualizar,fecha,hora,n_welnolin,categoria,bandeja,hora_inicio,hora_termino,jornada,hilera, valor_trato)values(?" +
                        "," + cant +
                        "," + salary +
                        "," + cant + "," + salary + " " + ",?,?,?" +
                        ",'1' ,?,?," +
                        0 +
                        "," + workMode +
                        ",?" +
                        ",?" +
                        ",?" +
                        ",'1',?" +
                        ", ?)";
                database.execSQL(consulta, new Object[]{rut, startDate, userId, campo,
                        String.valueOf(dataManager.currentDate()), String.valueOf(dataManager.currentTimeMillis()),
                        tray, logTitle, logTime, String.valueOf(rowSelector.getText()), rate});
            }
        }
        // Confirms the save on screen with the rut and the displayed name; callers clear those
        // views only after this returns.
        dataManager.showTwoLineMessage(rut, workerNameText.getText().toString());
    }


    /**
     * Marks every row in trabajos_agriclas whose activo is 1 as inactive, not only the current
     * job. With GPS control on, it records a CerrarRegistro point at the last baseline, which is
     * 0,0 if no fix was ever received, and then finishes the activity.
     */
    public void closeRecord() {
        database.execSQL("UPDATE trabajos_agriclas SET activo=0 where activo=1");
        if (config.isControlGps()) {
            trackingManager.registrarPunto(new LatLng(latitude, longitude), dataManager.currentTime(), dataManager.currentDate(), AccionRegistro.CerrarRegistro.getCode(), this, true);
        }
        finish();
    }

    /**
     * Asks for confirmation before closing the activity. Only the accept button reaches
     * closeRecord; the other button just dismisses the dialog.
     */
    public void showCloseDialog() {

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        View alertDialog = getLayoutInflater().inflate(R.layout.custom_dialog, null);
        TextView title = alertDialog.findViewById(R.id.tvTitle);
        Button acceptButton = alertDialog.findViewById(R.id.btnSi);
        title.setText(getResources().getString(R.string.finalizar_actividad));
        Button cancelButton = alertDialog.findViewById(R.id.btnNo);
        builder.setView(alertDialog);
        final AlertDialog alert = builder.create();
        alert.show();

        cancelButton.setOnClickListener(v -> alert.cancel());
        // closeRecord calls finish first, and the dialog is cancelled afterwards so it does not
        // outlive the activity's window.
        acceptButton.setOnClickListener(v -> {
            closeRecord();
            alert.cancel();
        });

    }


    /**
     * Setup order matters here. dataManager must exist before its first use, the extras must
     * supply startDate and campo before any query that needs them, the database must be opened
     * before loadTimeConfig, and performanceText must be found before showRate writes to it.
     * Without extras, startDate and campo stay null, and the queries then match on the text
     * "null".
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        new LocaleHelper().applyLocale(this);
        setContentView(R.layout.activity_manual_rendimiento);
        workerNameText = findViewById(R.id.tvNombre2);
        dateText = findViewById(R.id.tvfecha5);
        fieldText = findViewById(R.id.tvCuartel2);
        laborText = findViewById(R.id.tvLabor5);
        cumulativeText = findViewById(R.id.tvAcumulado);
        rowSelector = findViewById(R.id.hilerasLayout);
        dataManager = new WorkerUtils(this, true);
        Bundle extras = getIntent().getExtras();

        if (extras != null) {
            userId = extras.getString("user");
            campo = extras.getString("campo");
            startDate = extras.getString("fecha_inicio");
            dateText.setText(extras.getString("fecha_inicio"));
            fieldText.setText(extras.getString("cuartel"));
            laborText.setText(extras.getString("labor"));
            maxAmount = extras.getDouble("cant_max");
            fundo = extras.getString("fundo");
            usesHour = extras.getInt("usa_hora", 0) == 1;
            // A "mostrarTotal" of 0 hides the cumulative total, and the default of 1 shows it.
            // When hidden, cumulativeText keeps the mostrar_acumulado label because saves skip it.
            hideTotal = extras.getInt("mostrarTotal", 1) == 0;
            usesRow = extras.getInt("usa_hilera", 0) == 1;
            tratoType = extras.getInt("trato",1);
            if(hideTotal){
                cumulativeText.setText(R.string.mostrar_acumulado);
            }else{
                cumulativeText.setText(getResources().getString(R.string.acumulado));
            }
        }
        hasMaxAmount = maxAmount > 0;
        dbHelper = new AppDatabaseHelper(this);
        database = dbHelper.getWritableDatabase();
        // loadTimeConfig is called twice, and index 0 and index 1 of the results feed the two
        // limits given to computeCountdown.
        limitCount1 = dataManager.loadTimeConfig(database)[0];
        limitCount2 = dataManager.loadTimeConfig(database)[1];
        beepMatch = MediaPlayer.create(this, R.raw.beep_matching);
        beepSaved = MediaPlayer.create(this, R.raw.beep_success);
        workerRutText = findViewById(R.id.tvRutTrabajador);
        quantityInput = findViewById(R.id.etKilos);
        dailyTotalText = findViewById(R.id.tvTotalDia);
        performanceText = findViewById(R.id.tvRendimiento);

        // Shows the single job rate (valor_trato) as the default; this is the text saves multiply
        // by when rates[10] is not 1.
        showRate("1");
        modeSpinner = findViewById(R.id.spTipoRendimiento);
        spinnerLayout = findViewById(R.id.llTipoRendimientoPanel);
        titleText = findViewById(R.id.tvTipoRendimiento);
        layoutTop = findViewById(R.id.layout_top);
        layoutSummary = findViewById(R.id.layout_summary);
        layoutRate2 = findViewById(R.id.layout_rate2);
        layoutRate3 = findViewById(R.id.layout_rate3);
        layoutRate4 = findViewById(R.id.layout_rate4);
        layoutRate5 = findViewById(R.id.layout_rate5);
        amountLevel1 = findViewById(R.id.amount_level1);
        amountLevel2 = findViewById(R.id.amount_level2);
        amountLevel3 = findViewById(R.id.amount_level3);
        amountLevel4 = findViewById(R.id.amount_level4);
        amountLevel5 = findViewById(R.id.amount_level5);
        rateLevel1 = findViewById(R.id.rate_level1);
        rateLevel2 = findViewById(R.id.rate_level2);
        rateLevel3 = findViewById(R.id.rate_level3);
        rateLevel4 = findViewById(R.id.rate_level4);
        rateLevel5 = findViewById(R.id.rate_level5);
        hiddenLabel = findViewById(R.id.tvRendimientoTitulo);
        trayInput = findViewById(R.id.etBandejas);
        // Loaded after startDate and campo are known, because the tier panels below depend on it.
        rates = dataManager.getJobRates(startDate, campo, this);
        // rates[10]: 1 = tarifa por tramos, 3 = tarifa por categoría
        if (rates[10] == 1) {
            // Tier mode hides the single-rate label and value and shows the tier table instead;
            // the first tier is always shown.
            hiddenLabel.setVisibility(View.GONE);
            performanceText.setVisibility(View.GONE);
            layoutTop.setVisibility(View.VISIBLE);
            layoutSummary.setVisibility(View.VISIBLE);
            rateLevel1.setText("" + rates[0]);
            amountLevel1.setText(String.valueOf(rates[5]));
            // 999999999 marca un tramo sin definir
            if (rates[1] != 999999999) {
                layoutRate2.setVisibility(View.VISIBLE);
                rateLevel2.setText(String.valueOf(rates[1]));
                amountLevel2.setText(String.valueOf(rates[6]));
            }
            if (rates[2] != 999999999) {
                layoutRate3.setVisibility(View.VISIBLE);
                rateLevel3.setText(String.valueOf(rates[2]));
                amountLevel3.setText(String.valueOf(rates[7]));
            }
            if (rates[3] != 999999999) {
                layoutRate4.setVisibility(View.VISIBLE);
                rateLevel4.setText(String.valueOf(rates[3]));
                amountLevel4.setText(String.valueOf(rates[8]));
            }
            if (rates[4] != 999999999) {
                layoutRate5.setVisibility(View.VISIBLE);
                rateLevel5.setText(String.valueOf(rates[4]));
                amountLevel5.setText(String.valueOf(rates[9]));
            }
        }
        // Category mode shows the spinner. Each selection sets both workMode and the rate shown
        // for that mode. The labels are compared with the same string resources that
        // loadCategoryOptions adds, and any label other than trabajador or welnolin, which is
        // equipo, selects mode 3.
        if (rates[10] == 3) {
            spinnerLayout.setVisibility(View.VISIBLE);
            modeSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                    if (modeSpinner.getSelectedItem().toString().equals(getString(R.string.trabajador))) {
                        showRate("1");
                        workMode = 1;
                    } else if (modeSpinner.getSelectedItem().toString().equals(getString(R.string.welnolin))) {
                        showRate("2");
                        workMode = 2;
                    } else {
                        showRate("3");
                        workMode = 3;
                    }
                }

                @Override
                public void onNothingSelected(AdapterView<?> adapterView) {

                }
            });
            loadCategoryOptions();

        }

        // Shows the count of workers for this job and campo; guardar refreshes it after each
        // attempt.
        totalText = findViewById(R.id.tvCantidad);
        totalText.setText(dataManager.countWorkers(startDate,this,1,campo));
        nfcHelper = new NfcTagHandler(this);
        // Replaces the default options with the user's stored options, and these decide below
        // whether GPS tracking starts.
        config = trackingManager.configUsuario(database, userId, fundo, campo);

        // The row selector is always set up and loaded, and is only hidden when the job does not
        // use rows, so onJobSelected can show it later.
        rowSelector.setOrientation(LinearLayout.VERTICAL);
        rowSelector.loadDefaultLayout();
        rowSelector.loadHileras(startDate, database);
        rowSelector.setVisibility(usesRow ? View.VISIBLE : View.GONE);
        rowSelector.setColor(Color.BLACK);

        // Tracking starts only with GPS control on and location permission granted; onRestart and
        // onStop later resume and pause it under the same GPS-control condition.
        locationHelper = new GpsHelper(this);
        if (config.isControlGps()) {
            trackingManager = new ControlRastreo(WorkType.Cosecha, startDate, config.getTimeGpsOption(), config.getGpsTime(), this);
            if (dataManager.hasLocationPermission(this)) {
                if (!locationHelper.isTracking()) {
                    locationHelper.startTracking();
                }
            }
        }
        // Enables the up arrow, which onOptionsItemSelected treats as back.
        Objects.requireNonNull(getSupportActionBar()).setDisplayHomeAsUpEnabled(true);
        summaryPanel = new TextToSpeechManager(this);
    }

    /**
     * The local variable config is the close-activity menu item, not the TrackerOptions field.
     * menuMode "C" is stored for the job selector opened from the menu. The job list item appears
     * only when hasMultipleJobs finds more than one job for this work mode.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        menu.clear();
        getMenuInflater().inflate(R.menu.menu_opciones_manual_trabajos, menu);
        MenuItem config = menu.findItem(R.id.action_cerrar_actividad);
        MenuItem jobs = menu.findItem(R.id.menu_lista_trabajos);
        MenuItem mode = menu.findItem(R.id.buscarNFC);
        config.setTitle(getResources().getString(R.string.cerrar_actividad));
        toggleItem = menu.findItem(R.id.menu_toggle_work);
        toggleItem.setVisible(true);
        menuMode = "C";
        if (dataManager.hasMultipleJobs(database, WorkMode.Manual_Otra_Cantidad, "C", false)) {
            jobs.setVisible(true);
        }
        mode.setVisible(true);
        return super.onPrepareOptionsMenu(menu);
    }


    /**
     * Releases what onCreate acquired: GPS tracking when GPS control is on, both beep players, the
     * database helper and the speech engine. Each release is skipped when its object is null.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (config.isControlGps()) {
            if (locationHelper.isTracking()) {
                locationHelper.stopTracking();
            }
        }
        if (beepMatch != null) {
            beepMatch.release();
        }
        if (beepSaved != null) {
            beepSaved.release();
        }
        if (dbHelper != null) {
            dbHelper.close();
        }
        if (summaryPanel != null) {
            summaryPanel.shutdown();
        }

    }

    /**
     * Tag intents that reach this activity are handed to nfcHelper, which was built with this
     * activity as its listener.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        nfcHelper.onNewIntent(intent);
    }


    /**
     * Each case opens a dialog or another activity, and the call falls through to the superclass
     * at the end for any item.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                break;
            case R.id.action_cerrar_actividad:
                showCloseDialog();
                break;
            case R.id.menu_lista_trabajos:
                // Opens the job selector for this work mode; this activity implements JobListener,
                // and onJobSelected applies whichever job is chosen.
                dataManager.showJobSelector(database, startDate, userId, campo, menuMode, WorkMode.Manual_Otra_Cantidad, "no");
                break;

            case R.id.action_info:
                // The log list opens for the whole job, with rut "0", and is told whether hours
                // and rows are in use.
                Intent intent = new Intent(this, ListaLogs.class);
                intent.putExtra("fecha", startDate);
                intent.putExtra("user", userId);
                intent.putExtra("campo", campo);
                intent.putExtra("rut", "0");
                intent.putExtra("usaHora", usesHour ? 1 : 0);
                intent.putExtra("usaHilera", usesRow ? 1 : 0);
                intent.setFlags(Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT);
                startActivity(intent);
                break;
            case R.id.buscarNFC:
                Intent intentNfc = new Intent(this, Nfc_interno.class);
                intentNfc.putExtra("user", userId);
                intentNfc.putExtra("campo", campo);
                intentNfc.putExtra("fundo", fundo);
                intentNfc.putExtra("pass", "");
                intentNfc.setFlags(Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT);
                startActivity(intentNfc);
                break;
            case R.id.menu_toggle_work:
                toggleCheckMode();
                break;

        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Flips checkMode and its menu icon; the flag is passed to each speak call when a worker is
     * loaded.
     */
    private void toggleCheckMode() {
        if (checkMode) {
            checkMode = false;
            toggleItem.setIcon(R.drawable.baseline_check_box_outline_blank_24);
        } else {
            checkMode = true;
            toggleItem.setIcon(R.drawable.baseline_check_box_24);
        }
    }

    /**
     * NFC dispatch is disabled while paused and enabled again in onResume, so tags are read only
     * while the screen is in the foreground.
     */
    @Override
    public void onPause() {
        super.onPause();
        nfcHelper.disableNfcDispatch();
    }

    /**
     * Resumes tracking on return to the screen if GPS control is on and tracking had stopped.
     */
    @Override
    protected void onRestart() {
        super.onRestart();
        if (config.isControlGps()) {
            if (!locationHelper.isTracking()) {
                locationHelper.startTracking();
            }
        }

    }

    @Override
    protected void onResume() {
        super.onResume();
        nfcHelper.enableNfcDispatch();
    }

    /**
     * Stops tracking while the screen is not visible, as a pair with onRestart.
     */
    @Override
    protected void onStop() {
        super.onStop();
        if (config.isControlGps()) {
            if (locationHelper.isTracking()) {
                locationHelper.stopTracking();
            }
        }

    }


    /**
     * Registered as a field initializer so it exists before the activity starts, which
     * registerForActivityResult requires. On RESULT_OK it loads the worker named in "valor2" and
     * shows their name and totals. If the worker is not found, it shows the not-found message.
     */
    ActivityResultLauncher<Intent> resultLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), result -> {
        if (result.getResultCode() == Activity.RESULT_OK) {
            Intent data = result.getData();
            if (data != null) {
                Bundle in = data.getExtras();
                if (in != null) {
                    boolean workerFound = loadWorker(in.getString("valor2"));
                    if (workerFound) {
                        workerRutText.setText(in.getString("valor2"));
                        workerNameText.setText(currentWorker.toString());
                        if (currentWorker != null) {
                            workerRutText.setText(currentWorker.getRut());
                            workerNameText.setText(currentWorker.toString());
                            summaryPanel.speak(workerNameText.getText().toString(),checkMode);
                            String[] totals = dataManager.getWorkerTotals(currentWorker.getRut(), database, 1);
                            dailyTotalText.setText(totals[0]);
                            if (!hideTotal) {
                                cumulativeText.setText(totals[1]);
                            }
                        }
                    } else {
                        workerRutText.setText(getResources().getString(R.string.trabajador_no_encontrado));
                        showWorkerNotFound();
                    }
                }
            }
        }
    });

    /**
     * Looks the worker up by rut within campo. If a row is found, currentWorker becomes that
     * worker; if not, it becomes a blank worker with an empty rut, which guardar then rejects.
     * When database is null the method returns false and leaves currentWorker unchanged.
     * String.valueOf turns a null rut into the text "null".
     */
    public boolean loadWorker(String rut) {
        boolean encontrado = false;
        if (database != null) {
            String sql = "select nombre,apellido_paterno,apellido_materno from trabajador where rut=? and campo=?";
            Cursor c = database.rawQuery(sql, new String[]{String.valueOf(rut), String.valueOf(campo)});
            if (c.moveToFirst()) {
                encontrado = true;
                // The three selected columns (first name and two surnames) are passed in query
                // order after the rut.
                currentWorker = new Worker(null, rut, c.getString(0), c.getString(1), c.getString(2), "0", "0");
            } else {
                currentWorker = new Worker(null, "", "", "", "", "0", "0");
            }
            c.close();
        }
        return encontrado;
    }


    /**
     * Reports whether the worker already has a row for this job, campo and user. guardar uses the
     * answer to choose between adding with UPDATEs and creating the row with INSERT.
     */
    public boolean isWorkerRegistered(String rut) {
        if (database != null) {
            String sql = "select trabajador,fecha_hora from trabajadores_en_labor where trabajador=? and fecha_hora=?" +
                    " and campo=? and user=? ";
            Cursor c = database.rawQuery(sql, new String[]{String.valueOf(rut), String.valueOf(startDate),
                    String.valueOf(campo), String.valueOf(userId)});
            boolean found = c.moveToFirst();
            c.close();
            return found;
        }

        return false;
    }


    /**
     * Opens its own helper and connection on every call and closes the helper before returning. It
     * returns seven strings in column order: valor_trato first, then valor_cat1 through
     * valor_cat6. Each is "0" when no job row matches; columns that are NULL in the table come
     * back as null.
     */
    public String[] loadHarvestRates() {
        String[] arr = new String[7];
        String valor_trato = "0", valor1 = "0", valor2 = "0", valor3 = "0", valor4 = "0", valor5 = "0", valor6 = "0";
        AppDatabaseHelper dbHelper = new AppDatabaseHelper(CosechaManualOtraCantidad.this);
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        if (db != null) {
            String sql = "select valor_trato,valor_cat1,valor_cat2,valor_cat3,valor_cat4,valor_cat5,valor_cat6 from" +
                    " trabajos_agriclas where fecha_hora=? and campo=?";
            Cursor c = db.rawQuery(sql, new String[]{String.valueOf(startDate), String.valueOf(campo)});
            if (c.moveToFirst()) {
                valor_trato = c.getString(0);
                valor1 = c.getString(1);
                valor2 = c.getString(2);
                valor3 = c.getString(3);
                valor4 = c.getString(4);
                valor5 = c.getString(5);
                valor6 = c.getString(6);
            }
            // The array is filled only when a connection was obtained; otherwise all seven entries
            // are null.
            arr[0] = valor_trato;
            arr[1] = valor1;
            arr[2] = valor2;
            arr[3] = valor3;
            arr[4] = valor4;
            arr[5] = valor5;
            arr[6] = valor6;
            c.close();
        }
        dbHelper.close();
        return arr;
    }

    /**
     * Input "1" shows valor_trato, and inputs "2" to "6" show the category value at the same
     * index. Index 1 is never shown, and any other input leaves the text as it was.
     */
    public void showRate(String input) {
        String[] salir = loadHarvestRates();
        switch (input) {
            case "1":
                performanceText.setText(salir[0]);
                break;
            case "2":
                performanceText.setText(salir[2]);
                break;
            case "3":
                performanceText.setText(salir[3]);
                break;
            case "4":
                performanceText.setText(salir[4]);
                break;
            case "5":
                performanceText.setText(salir[5]);
                break;
            case "6":
                performanceText.setText(salir[6]);
                break;
        }
    }

    /**
     * Uses the worker_not_found message, the same one the save paths show through dataManager.
     */
    public void showWorkerNotFound() {

        dataManager.showToast((getResources().getString(R.string.worker_not_found)), 1, this);
    }

    /**
     * Creates the worker's row for this job and its first log_app row. newHarvest must parse as a
     * number. When usesHour is set, logTime becomes now, while logTitle keeps whatever the caller
     * last set. The stored quantity is rounded HALF_UP to two decimals from the exact double
     * value, so "2.675", stored in binary just below 2.675, becomes 2.67.
     */
    public void insertWorkerRecord(String newHarvest, String rut, String fechaHora) {
        if (usesHour) {
            logTime = dataManager.currentDateTime();
        }
        double cant = Double.parseDouble(newHarvest);
        BigDecimal bd = new BigDecimal(cant);
        bd = bd.setScale(2, RoundingMode.HALF_UP);
        cant = bd.doubleValue();
        // The amount uses the unrounded quantity text while cant is stored rounded. For example, a
        // rate of 300 with "7.456" gives 2236.8 beside a cant of 7.46. Unlike saveWorkerRecord, a
        // rate or quantity that is not a number throws NumberFormatException here instead of
        // falling back to 0. When rates[10] is 1, the amount comes from the whole rates table
        // and the rate text is not parsed.
        double salary = rates[10] == 1 ? new WorkerUtils().computeTotalValue(Double.parseDouble(newHarvest), rates)
                : Double.parseDouble(performanceText.getText().toString()) * Double.parseDouble(newHarvest);
        // An empty tray field counts as 0, the same as in saveWorkerRecord.
        String tray = trayInput.getText().toString().length() > 0 ? trayInput.getText().toString() : "0";
        String rate = performanceText.getText().toString();
        // Mode 1 fills cant1/precio1 and writes 0 to the other two pairs. Modes 2 and 3 put the
        // same values into cant2/precio2 or cant3/precio3 instead. welnolin is fixed at 0, and
        // tipo_trato_trabajador takes tratoType from the "trato" extra, which defaults to 1.
        // guardar reaches this only when isWorkerRegistered found no row, so later saves of the
        // same worker go through the UPDATEs in saveWorkerRecord.
        if (workMode == 1) {
            if (database != null) {
                String consulta = "INSERT INTO trabajadores_en_labor (trabajador,rendimiento,valor_dia,cant1,precio1,cant2,precio2,cant3,precio3,fecha_hora,user,campo,actualizar,welnolin,bandeja,tipo_trato_trabajador, valor_trato)values(?,"
                        + cant
                        + "," + salary + "," + cant + "," + salary + ", 0 , 0 , 0 , 0 ,?,?,?" +
                        ",'1'," + 0 + ",?," + tratoType + ", ?)";
                // Binds, in order, the rut, the job key passed in, the user, the campo, the tray
                // count and the displayed rate.
                database.execSQL(consulta, new Object[]{rut, fechaHora, userId, campo, tray, rate});
                // This log row has the same layout and placeholder order as the one in
                // saveWorkerRecord, except that fecha_hora comes from the fechaHora argument.
                consulta = "INSERT INTO log_app (trabajador,rendimiento,valor_dia , cant1 , precio1, fecha_hora" +
                        ",user,campo,actualizar,fecha,hora,n_welnolin,categoria,bandeja,hora_inicio,hora_termino,jornada,hilera, valor_trato)values(?" +
                        "," + cant +
                        "," + salary +
                        "," + cant + "," + salary + " " + ",?,?,?" +
                        ",'1' ,?,?," +
                        0 +
                        "," + workMode +
                        ",?" +
                        ",?" +
                        ",?" +
                        ",'1',?" +
                        ", ?)";
                database.execSQL(consulta, new Object[]{rut, fechaHora, userId, campo,
                        String.valueOf(dataManager.currentDate()), String.valueOf(dataManager.currentTimeMillis()),
                        tray, logTitle, logTime, String.valueOf(rowSelector.getText()), rate});
            }
        }
        // Mode 2 writes zeros to cant1, precio1, cant3 and precio3, so later UPDATEs in
        // saveWorkerRecord start from 0 in every pair.
        if (workMode == 2) {
            if (database != null) {
                String consulta = "INSERT INTO trabajadores_en_labor (trabajador,rendimiento,valor_dia,cant1,precio1,cant2,precio2,cant3,precio3,fecha_hora,user,campo,actualizar,welnolin,bandeja,tipo_trato_trabajador, valor_trato)values(?,"
                        + cant
                        + "," + salary + ",0,0," + cant + "," + salary + ",0,0,?,?,?" +
                        ",'1'," + 0 + ",?," + tratoType + ", ?)";
                database.execSQL(consulta, new Object[]{rut, fechaHora, userId, campo, tray, rate});
                consulta = "INSERT INTO log_app (trabajador, rendimiento, valor_dia , cant2 , precio2, fecha_hora" +
                        ",user,campo,actualizar,fecha,hora,n_welnolin,categoria,bandeja,hora_inicio,hora_termino,jornada,hilera, valor_trato)values(?" +
                        "," + cant +
                        "," + salary +
                        "," + cant + "," + salary + " " + ",?,?,?" +
                        ",'1' ,?,?," +
                        0 +
                        "," + workMode +
                        ",?" +
                        ",?" +
                        ",?" +
                        ",'1',?" +
                        ", ?)";
                database.execSQL(consulta, new Object[]{rut, fechaHora, userId, campo,
                        String.valueOf(dataManager.currentDate()), String.valueOf(dataManager.currentTimeMillis()),
                        tray, logTitle, logTime, String.valueOf(rowSelector.getText()), rate});
            }
        }
        // Mode 3 zeroes the first two pairs and fills cant3 and precio3.
        if (workMode == 3) {
            if (database != null) {
                String consulta = "INSERT INTO trabajadores_en_labor (trabajador,rendimiento,valor_dia,cant1,precio1,cant2,precio2,cant3,precio3,fecha_hora,user,campo,actualizar,welnolin,bandeja,tipo_trato_trabajador, valor_trato)values(?,"
                        + cant
                        + "," + salary + ",0,0,0,0," + cant + "," + salary + ",?,?,?" +
                        ",'1'," + 0 + ",?," + tratoType + ", ?)";
                database.execSQL(consulta, new Object[]{rut, fechaHora, userId, campo, tray, rate});
                consulta = "INSERT INTO log_app (trabajador,rendimiento,valor_dia , cant3 , precio3, fecha_hora" +
                        ",user,campo,actualizar,fecha,hora,n_welnolin,categoria,bandeja,hora_inicio,hora_termino,jornada,hilera, valor_trato)values(?" +
                        "," + cant +
                        "," + salary +
                        "," + cant + "," + salary + " " + ",?,?,?" +
                        ",'1' ,?,?," +
                        0 +
                        "," + workMode +
                        ",?" +
                        ",?" +
                        ",?" +
                        ",'1',?" +
                        ", ?)";
                database.execSQL(consulta, new Object[]{rut, fechaHora, userId, campo,
                        String.valueOf(dataManager.currentDate()), String.valueOf(dataManager.currentTimeMillis()),
                        tray, logTitle, logTime, String.valueOf(rowSelector.getText()), rate});
            }
        }
        // Shows the same two-line confirmation as saveWorkerRecord after either kind of save.
        dataManager.showTwoLineMessage(rut, workerNameText.getText().toString());
    }

    /**
     * Rebuilds the spinner's choices for the current job. trabajador is always first, welnolin is
     * added only when the job's valor_cat2 is non-zero, and equipo comes last. When no job row
     * matches, valor_cat2 reads as 0 and only trabajador and equipo remain. The texts must match
     * those compared in the listener set up in onCreate.
     */
    public void loadCategoryOptions() {
        int[] rendimiento_extra = new int[2];
        modeAdapter = new ArrayAdapter(this, R.layout.item_spinner_tiptrato);
        modeAdapter.add(getResources().getString(R.string.trabajador));
        AppDatabaseHelper dbHelper = new AppDatabaseHelper(CosechaManualOtraCantidad.this);
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        if (db != null) {
            String sql = "select valor_cat2,valor_cat3 from trabajos_agriclas where fecha_hora=?" +
                    " and campo=?";
            Cursor c = db.rawQuery(sql, new String[]{String.valueOf(startDate), String.valueOf(campo)});
            if (c.moveToFirst()) {
                rendimiento_extra[0] = c.getInt(0);
                rendimiento_extra[1] = c.getInt(1);
            }
            if (rendimiento_extra[0] != 0) {
                modeAdapter.add(getResources().getString(R.string.welnolin));
            }
            modeAdapter.add(getResources().getString(R.string.equipo));
            c.close();
        }
        dbHelper.close();
        modeSpinner.setAdapter(modeAdapter);
    }

    /**
     * Compares only this entry's quantity with the cap, and the boundary is inclusive: with
     * maxAmount 20, 20 passes and 20.5 fails. guardar calls this after isPositiveNumber accepts
     * the text, and with no cap it accepts any quantity.
     */
    public boolean isWithinLimit() {
        if (hasMaxAmount) {
            return Double.parseDouble(quantityInput.getText().toString()) <= maxAmount;
        }
        return true;
    }
}
