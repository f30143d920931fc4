/*
 * Records harvest weights from a Bluetooth scale and credits them to a "welnolin" crew and to each
 * of its members. A crew number arrives either from an NFC tag (onTagData) or from the crew list
 * screen (valueLauncher). Both paths check a countdown, look the crew up in
 * detalle_welnolin_cosecha, fill crewMembers and call saveWeight. saveWeight credits the whole
 * weight to the crew row in trabajadores_en_labor_welnolin. It then splits the weight evenly
 * across the members in trabajadores_en_labor, logs every write to log_app, and gives any rounding
 * remainder to the last member. The weight is read from the text of weightInputView, which
 * messageHandler fills from scale messages. When the user's configuration enables GPS control,
 * location fixes are passed on to a ControlRastreo tracker.
 */
package cl.reset.guillermo.appsofia.vista.gestion.labore_y_cosecha;

import app.database.AppDatabaseHelper;
import app.database.LaborQueries;
import app.database.LocaleHelper;
import app.database.WorkerUtils;

import app.nfc.NfcTagHandler;
import app.nfc.WeightParser;

import app.location.AccionRegistro;
import app.location.ControlRastreo;
import app.location.GpsHelper;
import app.location.TrackerOptions;
import app.location.WorkType;

import app.data.ClockTime;
import app.data.CatalogItem;
import app.data.RegistroRecord;
import app.data.Slot;
import app.data.WorkMode;

import app.bluetooth.BluetoothController;

import geo.DistanciaUtil;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.location.Location;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

import cl.reset.guillermo.appsofia.R;
import cl.reset.guillermo.appsofia.vista.gestion.trabajadores.lista_welnolin.ListaWelnolin;
import cl.reset.guillermo.appsofia.vista.gestion.trabajadores.nfc.Nfc_interno;

import com.google.android.gms.maps.model.LatLng;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class BalanzaAutomaticaWelnolin extends AppCompatActivity implements WorkerUtils.JobListener, GpsHelper.LocationListener2, NfcTagHandler.TagDataListener {
    ImageView readButton;
    WorkerUtils appUtils;
    TextView weightInputView,statusView, crewNumberView, tradeValueView, totalLabelView, totalView, amountView, quarterView, laborNameView, dateView;
    String userName = "", fieldName = "", estateName;
    String startDate = "";
    NfcTagHandler nfcManager;
    String currentDate, currentTime;
    SQLiteDatabase database;
    /**
     * Running sum of the rounded member shares for the current weighing. saveWeight resets it to
     * zero before each member loop, and the share methods read it to find the remainder owed to
     * the last member.
     */
    double accumulatedShare = 0.0;
    /**
     * pieceCountA and pieceCountB come from the first two entries of loadTimeConfig and are passed
     * to computeCountdown. selectedCrewIndex is a spinner position, so position n maps to
     * deviceList entry n-1. crewNumber is set from crewNumberView during saveWeight, written to
     * the n_welnolin column and reset to 0 afterwards.
     */
    int pieceCountA, pieceCountB, selectedCrewIndex, crewNumber = 0;
    /**
     * getIndex() is used as the BigDecimal scale for member shares; the same object configures
     * WeightParser and each scale connection.
     */
    Slot decimalSettings;
    /**
     * Replaced in onCreate by the result of configUsuario; isControlGps() decides whether any
     * tracking happens.
     */
    TrackerOptions activeLabor = new TrackerOptions();
    ControlRastreo laborTracker = new ControlRastreo();
    ImageView connectionIcon;
    /**
     * A value of 0.0 in both means no point stored yet. onLocationChanged then treats the next fix
     * as the first one.
     */
    double latitude, longitude;
    GpsHelper locationTracker;
    double distanceMeters = 0.0;
    /**
     * Holds one CatalogItem per member of the crew being weighed; its size is the divisor for
     * every share.
     */
    List crewMembers = new ArrayList();
    /**
     * Result of the last siguienteIngreso call; onLocationChanged passes it to siguienteIngreso2
     * to decide whether a new point may be recorded.
     */
    ClockTime limitResult = new ClockTime(0, 0,"",false);
    int disconnectCount = 0;
    /**
     * Discovered scales in discovery order, deduplicated by address. The spinner holds a
     * placeholder at position 0, so spinner position n is deviceList entry n-1.
     */
    private final ArrayList deviceList = new ArrayList();
    double maxAmount = 0;
    /**
     * Set whenever maxAmount is above zero; isWithinLimit enforces the limit only when this is
     * true.
     */
    boolean hasMaxAmount = false;
    int decimalMode = 1;
    WeightParser weightConverter;
    private ArrayAdapter crewAdapter;
    private Spinner crewSpinner;
    /**
     * scaleBusy becomes true when the handler reports a connection and false on any disconnect
     * path; it also guards the exit confirmation and the rescan in onResume.
     */
    private boolean scaleBusy = false, weightReceived = false;
    /**
     * Set once the user picks a scale or taps read; together with scaleBusy it makes back and home
     * ask for confirmation.
     */
    Boolean manualSelection = false;
    /**
     * Last weight text shown, so repeated identical readings do not rewrite the view.
     */
    String lastWeight = "0";
    boolean usesHour = false,hideTotal=false;
    /**
     * scaleIndex is 0 until the first reading after a connection picks the numeric field to use.
     * payType is stored as tipo_trato_trabajador on new member rows.
     */
    int shiftType = 1, scaleIndex = 0,payType=1;
    Handler messageHandler;
    AppDatabaseHelper dbHelper;
    LaborQueries laborRules = new LaborQueries();

    BluetoothController scaleConnection;
    /**
     * Reinicia la lista de balanzas disponibles y vuelve a escanear dispositivos.
     */
    private void resetCrewList() {
        // Both lists are cleared together and the placeholder is added first, which keeps spinner
        // positions one ahead of deviceList indexes.
        crewAdapter.clear();
        deviceList.clear();
        crewAdapter.add(getResources().getString(R.string.selectScale));
        scaleConnection.startScan(10000,true);
    }
    @Override
    public void onJobSelected(RegistroRecord s) {
        // dateView must hold the new date before loadTradeValue, which queries by the text of
        // dateView.
        dateView.setText(s.getFecha());
        quarterView.setText(s.getCuartel());
        laborNameView.setText(s.getLabor());
        startDate = s.getFecha();
        usesHour = s.getUsaHora() == 1;
        maxAmount= s.getCantMax();
        hasMaxAmount = maxAmount>0;
        loadTradeValue();

        totalView.setText(new WorkerUtils().countWorkers(startDate,this,1,fieldName));
        // A new tracker is built for the new start date so that later points belong to the
        // selected job.
        if (activeLabor.isControlGps()) {
            laborTracker = new ControlRastreo(WorkType.Cosecha, startDate, activeLabor.getTimeGpsOption(), activeLabor.getGpsTime(), this);
        }
    }

    /**
     * Aplica el cálculo de proporción de rendimiento de cada trabajador.
     * @param rut RUT del trabajador.
     * @param measuredWeight Posición del trabajador dentro de la welnolin (desde 1).
     * @param weight Peso medido por la balanza.
     */
    public void applyWorkerShare(String rut,int measuredWeight,double weight) {
        Double weightVal;
        Double yield;
        double drPay;
        // In the shown calls this runs inside the member loop of saveWeight, so the list is not
        // empty and size is at least 1.
        int size = crewMembers.size();

        // Example: 10 kg over 3 members at scale 2 gives 3.3333, rounded HALF_UP to 3.33. After
        // the third member accumulatedShare is about 9.99, so the last member is credited about
        // 3.34.
        weightVal = (weight / size);
        BigDecimal bd = new BigDecimal(weightVal);
        bd = bd.setScale(decimalSettings.getIndex(), RoundingMode.HALF_UP);
        weightVal = bd.doubleValue();
        yield = weightVal;
        accumulatedShare +=weightVal;
        // el último trabajador absorbe la diferencia de redondeo
        if(size==measuredWeight&&(accumulatedShare>weight||accumulatedShare<weight)){
            double diff;
            diff = weight-accumulatedShare;
            yield = weightVal +diff;
        }
        // Pay is the trade value times the unrounded share. Example: trade value 150 and 10 kg
        // over 3 members gives 500 per member, so pay is not adjusted by the rounding remainder.
        drPay = (Double.parseDouble(tradeValueView.getText().toString()) *weight)/size;
        if (database != null) {
            // The three updates add pay to valor_dia and precio1, and the rounded share to
            // rendimiento and cant1. Each matches the row by worker, the date in dateView, field
            // and user.
            this.database.execSQL("UPDATE trabajadores_en_labor SET valor_dia=valor_dia+?, precio1 = precio1+? where trabajador=? and fecha_hora=? and campo=? and user=?", new Object[]{drPay, drPay, rut, dateView.getText().toString(), String.valueOf(fieldName), String.valueOf(userName)});
            this.database.execSQL("UPDATE trabajadores_en_labor SET rendimiento = rendimiento+? where trabajador=? and fecha_hora=? and campo=? and user=?", new Object[]{yield, rut, dateView.getText().toString(), String.valueOf(fieldName), String.valueOf(userName)});
            this.database.execSQL("UPDATE trabajadores_en_labor SET cant1=cant1+? where trabajador=? and fecha_hora=? and campo=? and user=?", new Object[]{yield, rut, dateView.getText().toString(), String.valueOf(fieldName), String.valueOf(userName)});
            // Each member credit also gets a log_app row flagged actualizar '1', with the crew
            // number in n_welnolin and shiftType as categoria.
            String query = "INSERT INTO log_app (trabajador,rendimiento,valor_dia , cant1 , precio1, fecha_hora,user,campo,actualizar,fecha,hora,n_welnolin,categoria,codigo_qr,jornada, valor_trato)values(?,?,?,?,? ,?,?,?,'1' ,?,?,?,?,'0','1', ?)";
            this.database.execSQL(query, new Object[]{rut, yield, drPay, yield, drPay, dateView.getText().toString(), String.valueOf(userName), String.valueOf(fieldName), currentDate, currentTime, crewNumber, shiftType, tradeValueView.getText().toString()});
        }
    }
    /**
     * Adds a weighing to an existing crew row; the crewNumber parameter is the crew id used as
     * trabajador, while this.crewNumber fills n_welnolin in the log.
     */
    public void applyCrewShare(String crewNumber,double weight) {
        double value=0.0, creditedWeight=0.0, drPay=0.0;

        // If the trade value text is not a number, the catch leaves creditedWeight and drPay at
        // zero, so the crew row gains nothing. Example: a trade value of 150 and 20 kg add 3000 to
        // valor_dia and precio1.
        try{
            value =Double.parseDouble(tradeValueView.getText().toString());
            drPay = value*weight;
            creditedWeight = weight;

        }catch (NumberFormatException nfe){
        }
        if (database != null) {
            // All four updates match the crew row by crew number, the date in dateView, field and
            // user.
            this.database.execSQL("UPDATE trabajadores_en_labor_welnolin SET rendimiento = rendimiento+? where trabajador=? and fecha_hora=? and campo=? and user=?", new Object[]{creditedWeight, crewNumber, dateView.getText().toString(), String.valueOf(fieldName), String.valueOf(userName)});
            this.database.execSQL("UPDATE trabajadores_en_labor_welnolin SET valor_dia=valor_dia+? where trabajador=? and fecha_hora=? and campo=? and user=?", new Object[]{drPay, crewNumber, dateView.getText().toString(), String.valueOf(fieldName), String.valueOf(userName)});
            this.database.execSQL("UPDATE trabajadores_en_labor_welnolin SET cant1=cant1+? where trabajador=? and fecha_hora=? and campo=? and user=?", new Object[]{creditedWeight, crewNumber, dateView.getText().toString(), String.valueOf(fieldName), String.valueOf(userName)});
            this.database.execSQL("UPDATE trabajadores_en_labor_welnolin SET precio1 = precio1+? where trabajador=? and fecha_hora=? and campo=? and user=?", new Object[]{drPay, crewNumber, dateView.getText().toString(), String.valueOf(fieldName), String.valueOf(userName)});

            // The log row is marked welnolin 'si' and records the raw weight, not creditedWeight.
            String query = "INSERT INTO log_app (trabajador,rendimiento,valor_dia , cant1 , precio1, fecha_hora,user,campo,actualizar,fecha,hora,welnolin,n_welnolin,codigo_qr,categoria, valor_trato)values(?,?,?,?,? ,?,?,?,'1' ,?,?,'si',?,'0',?, ?)";
            this.database.execSQL(query, new Object[]{crewNumber, weight, drPay, weight, drPay, dateView.getText().toString(), String.valueOf(userName), String.valueOf(fieldName), currentDate, currentTime, this.crewNumber, shiftType, tradeValueView.getText().toString()});
        }
    }
    /**
     * Carga los trabajadores asociados a una welnolin.
     * @param crew Identificador de la welnolin.
     */
    public void loadCrewMembers(String crew) {
        // Cleared first so members from an earlier crew never mix into this one.
        crewMembers.clear();
        // Members are matched by crew number and the current field; this query does not check
        // database for null.
        Cursor c = this.database.rawQuery("select rut from detalle_welnolin_cosecha where n_welnolin=? and campo=?", new String[]{String.valueOf(crew), String.valueOf(fieldName)});

        if (c.moveToFirst()) {
            //Recorremos el cursor hasta que no haya más registros
            do {
                crewMembers.add(new CatalogItem(c.getInt(0), c.getString(0), "", true));
            } while (c.moveToNext());
        }
        c.close();
    }

    /**
     * Cierra la labor actual y actualiza la base de datos.
     */
    public void closeLabor() {
        /* se desactiva registro activo */
        database.execSQL("UPDATE trabajos_agriclas SET activo=0 where activo=1");
        // The close point uses the last stored coordinates and must be recorded before finish ends
        // the activity.
        if (activeLabor.isControlGps()) {
            laborTracker.registrarPunto(new LatLng(latitude, longitude), appUtils.currentTime(), appUtils.currentDate(), AccionRegistro.CerrarRegistro.getCode(),this,true);
        }
        // Finishing leads to onDestroy, which stops tracking, destroys the scale connection and
        // closes the helper.
        finish();
    }
    //confirmacion del cierre
    public void showCloseDialog() {

        // Custom confirmation dialog: the negative button only dismisses it; the positive button
        // closes the labor and then dismisses it.
        androidx.appcompat.app.AlertDialog.Builder builder1 = new androidx.appcompat.app.AlertDialog.Builder(BalanzaAutomaticaWelnolin.this);
        View customLayout = getLayoutInflater().inflate(R.layout.custom_layout, null);
        TextView txt = (TextView) customLayout.findViewById(R.id.mTitle);
        Button btnsincronizar = (Button) customLayout.findViewById(R.id.btnAccionPositiva);
        txt.setText(getResources().getString(R.string.closeLaborCosecha));
        Button cancelar = (Button) customLayout.findViewById(R.id.btnAccionNegativa);
        builder1.setView(customLayout);

        androidx.appcompat.app.AlertDialog ald = builder1.create();
        ald.show();

        // Listeners are attached after show, which works because both buttons belong to the
        // inflated custom view.
        cancelar.setOnClickListener(view -> ald.cancel());
        btnsincronizar.setOnClickListener(v -> {
            closeLabor();
            ald.cancel();

        });
    }
    /**
     * Guarda el peso medido y actualiza la información del trabajador y welnolin.
     */
    public void saveWeight() {
        // Date and time are taken once, so the crew row, member rows and log rows of one weighing
        // share the same timestamp.
        this.currentDate = new WorkerUtils().currentDate();
        this.currentTime = new WorkerUtils().currentTime();
        // The checks run in order: first the limit, then a positive number in weightInputView,
        // then whether the crew already has a row for startDate.
        if (isWithinLimit()) {
            if(appUtils.isPositiveNumber(weightInputView.getText().toString())) {
                // An existing crew row is updated; otherwise a new crew row is inserted. Both
                // branches then split the same weight among the members.
                if (laborRules.existsWelnolinRecord(crewNumberView.getText().toString(), this.startDate, this.fieldName, this.userName, this)) {
                    double weight;
                    // crewNumberView was set by the tag or list path just before this call; its
                    // text must parse as an integer.
                    this.crewNumber = Integer.parseInt(crewNumberView.getText().toString());
                    appUtils.showTwoLineMessage("", this.statusView.getText().toString());
                    weight = Double.parseDouble(weightInputView.getText().toString());
                    applyCrewShare(crewNumberView.getText().toString(), weight);
                    // Reset before the loop so the last member's remainder reflects only this
                    // weighing.
                    accumulatedShare = 0.0;
                    for (int i = 0; i < crewMembers.size(); i++) {
                        // Positions start at 1, so the member at position crewMembers.size() is
                        // the one that takes the rounding remainder.
                        this.distributeWeightToMember(((CatalogItem) crewMembers.get(i)).getRut(), i + 1, weight);
                    }
                    // Clearing members and crewNumber means every later weighing must load the
                    // crew again.
                    crewMembers.clear();
                    this.crewNumber = 0;

                } else {
                    double value, weight;
                    this.crewNumber = Integer.parseInt(crewNumberView.getText().toString());
                    appUtils.showTwoLineMessage("", this.statusView.getText().toString());
                    String weightText = weightInputView.getText().toString();
                    value = Double.parseDouble(weightText);
                    // The new crew row is keyed by the crew number text and the date shown in
                    // dateView.
                    this.insertCrewLabor(value, crewNumberView.getText().toString(), dateView.getText().toString());
                    accumulatedShare = 0.0;
                    weight = Double.parseDouble(weightText);
                    for (int i = 0; i < crewMembers.size(); i++) {
                        this.distributeWeightToMember(((CatalogItem) crewMembers.get(i)).getRut(), i + 1, weight);
                    }
                    crewMembers.clear();
                    this.crewNumber = 0;
                }
            }else{
                appUtils.showMessage(getResources().getString(R.string.error_numero));
            }
        } else {
            // Example: with maxAmount 500, a reading of 520 is rejected here, and nothing is
            // written.
            appUtils.showToast(getResources().getString(R.string.limits)+" "+maxAmount,1,this);

        }
    }
    /**
     * Distribuye el peso entre los miembros de la welnolin.
     * @param rut RUT del trabajador.
     * @param i Posición del trabajador dentro de la welnolin (desde 1).
     * @param weight Peso medido por la balanza.
     */
    public void distributeWeightToMember(String rut,int i,double weight) {

        // A member who already has a row for this date gets the share added; a known worker
        // without one gets a new row; anyone else gets nothing written.
        if (laborRules.existsLaborRecord(rut, dateView.getText().toString(), this.fieldName, this.userName, this)) {
            this.applyWorkerShare(rut, i,weight);
        } else if(laborRules.existsTrabajador(rut, this.fieldName, this)) {
            this.insertWorkerLabor(weight, rut, dateView.getText().toString(),i);
        }

    }

    /**
     * Carga el valor del trato desde la base de datos.
     */
    public void loadTradeValue() {
        // Nothing happens when the database is missing; the view keeps its previous text.
        if (this.database != null) {
            // Stays "0" when no job row matches the date in dateView and the field, so pay
            // computed from it is zero.
            String tradeVal = "0";
            Cursor fila = this.database.rawQuery("select valor_trato from trabajos_agriclas where fecha_hora=? and campo=?", new String[]{dateView.getText().toString(), String.valueOf(this.fieldName)});

            if (fila.moveToFirst()) {
                    tradeVal = fila.getString(0);

            }
            fila.close();
            tradeValueView.setText(tradeVal);

        }
    }
    /**
     * Inserta un nuevo registro de labor para un trabajador.
     * @param weight Peso registrado.
     * @param rut RUT del trabajador.
     * @param date Fecha de la labor.
     */
    public void insertWorkerLabor(double weight, String rut,String date,int i) {
        // Splits the weight exactly as applyWorkerShare does, but creates the member's first row
        // for the date instead of adding to one.
        double dailyValue;
        Double weightVal;
        Double yield;
        int size = crewMembers.size();

        weightVal = (weight / size);
        BigDecimal bd = new BigDecimal(weightVal);
        bd = bd.setScale(decimalSettings.getIndex(), RoundingMode.HALF_UP);
        weightVal = bd.doubleValue();
        yield = weightVal;
// Updated for every inserted member, so a mix of updated and inserted members still sums toward
// the full weight.
accumulatedShare +=weightVal;
        // el último trabajador absorbe la diferencia de redondeo
        if(size==i&&(accumulatedShare>weight||accumulatedShare<weight)){
            double diff;
            diff = weight-accumulatedShare;
            yield = weightVal +diff;
        }
        dailyValue = (Double.parseDouble(tradeValueView.getText().toString()) *weight)/size;
        if (this.database != null) {
            // The second and third quantity and price pairs start at zero; welnolin stores the
            // crew number and tipo_trato_trabajador stores payType.
            String query = "INSERT INTO trabajadores_en_labor (trabajador,rendimiento,valor_dia,cant1,precio1,cant2,precio2,cant3,precio3,fecha_hora,user,campo,actualizar,welnolin,tipo_trato_trabajador, valor_trato)values(?,?,?,?,?, 0 , 0 , 0 , 0 ,?,?,?,'1',?,?, ?)";
            this.database.execSQL(query, new Object[]{rut, yield, dailyValue, yield, dailyValue, date, String.valueOf(this.userName), String.valueOf(fieldName), crewNumber, payType, tradeValueView.getText().toString()});
            query = "INSERT INTO log_app (trabajador,rendimiento,valor_dia , cant1 , precio1, fecha_hora,user,campo,actualizar,fecha,hora,n_welnolin,categoria,codigo_qr,jornada, valor_trato)values(?,?,?,?,? ,?,?,?,'1' ,?,?,?,?,'0','1', ?)";
            this.database.execSQL(query, new Object[]{rut, yield, dailyValue, yield, dailyValue, date, String.valueOf(this.userName), String.valueOf(fieldName), currentDate, currentTime, crewNumber, shiftType, tradeValueView.getText().toString()});
        }
    }

    /**
     * Inserta un nuevo registro de labor para una welnolin.
     * @param weight Peso registrado.
     * @param rut Número de la welnolin.
     * @param date Fecha de la labor.
     */
    public void insertCrewLabor(double weight, String rut,String date) {
        // The rut parameter holds the crew number. If the trade value cannot be parsed, dailyValue
        // stays 0.0 and the weight is still recorded.
        double dailyValue = 0.0;
        double value;
        try{
            value = Double.parseDouble(tradeValueView.getText().toString());
            dailyValue = value*weight;
        }catch (NumberFormatException nfe){
        }

        if (this.database != null) {
            // Creates the crew row that applyCrewShare later adds to for the same date, field and
            // user.
            String query = "INSERT INTO trabajadores_en_labor_welnolin (trabajador,rendimiento,valor_dia,cant1,precio1,fecha_hora,user,campo,actualizar)values(?,?,?,?,?,?,?,?,'1' )";
            this.database.execSQL(query, new Object[]{rut, weight, dailyValue, weight, dailyValue, date, String.valueOf(this.userName), String.valueOf(fieldName)});

            query = "INSERT INTO log_app (trabajador,rendimiento,valor_dia , cant1 , precio1, fecha_hora,user,campo,actualizar,fecha,hora,welnolin,n_welnolin,codigo_qr,categoria, valor_trato)values(?,?,?,?,? ,?,?,?,'1' ,?,?,'si',?,'0',?, ?)";
            this.database.execSQL(query, new Object[]{rut, weight, dailyValue, weight, dailyValue, date, String.valueOf(this.userName), String.valueOf(fieldName), currentDate, currentTime, crewNumber, shiftType, tradeValueView.getText().toString()});
        }
    }

    public boolean isWithinLimit(){
        // With a limit set, the reading must not exceed it. Text that is not a number passes here
        // and is rejected later by the positive-number check in saveWeight.
        if(hasMaxAmount) {
            try {
                return Double.parseDouble(this.weightInputView.getText().toString()) <= maxAmount;
            } catch (NumberFormatException nfe) {
                return true;
            }
        }
        return true;
    }
    @Override
    public void onLocationChanged(Location location) {

        // Non-zero coordinates mean a point was stored earlier. Distance is measured from that
        // stored point, not from the previous fix, because the coordinates change only when a
        // point is recorded.
        if(latitude!=0.0&&longitude!=0.0) {
            distanceMeters = DistanciaUtil.distanceBetween(new LatLng(latitude, longitude), new LatLng(location.getLatitude(), location.getLongitude()));
            // A new point needs both the configured minimum distance and an inactive result from
            // siguienteIngreso2. Example: with a 50 m setting, a fix 30 m away records nothing.
            if (distanceMeters >= activeLabor.getDistance()) {
                if (!laborTracker.siguienteIngreso2(limitResult).isActive()) {
                    latitude = location.getLatitude();
                    longitude = location.getLongitude();
                    laborTracker.registrarPunto(new LatLng(latitude, longitude), new WorkerUtils().currentTime(), new WorkerUtils().currentDate(), AccionRegistro.CambioUbicacion.getCode(),this,true);
                    // The new limitResult governs when the next location change may be recorded.
                    limitResult = laborTracker.siguienteIngreso(this, AccionRegistro.CambioUbicacion);
                }
            }
        }else{
            // The first fix is always stored; a NuevoRegistro point is written only if
            // existeRegistroInicio reports a start record.
            latitude = location.getLatitude();
            longitude = location.getLongitude();
            if(laborTracker.existeRegistroInicio(database))
                laborTracker.registrarPunto(new LatLng(latitude, longitude), appUtils.currentTime(),appUtils.currentDate(), AccionRegistro.NuevoRegistro.getCode(),this,true);
        }
    }
    @Override
    public void onTagData(String[] localStringArray, String tag) {
        // The first element of the tag data is taken as the crew number; shorter data shows the
        // no-tag toast.
        if(localStringArray.length>=2) {
            if (localStringArray.length >= 2 && database!=null) {
                // An active countdown for this crew blocks the reading, and the remaining time is
                // shown in the toast.
                ClockTime result=appUtils.computeCountdown(localStringArray[0],startDate,database,this.pieceCountA,this.pieceCountB);
                if (!result.isActive()) {
                    crewNumberView.setText(localStringArray[0]);
                    // The crew must appear in detalle_welnolin_cosecha for this field; otherwise
                    // only a not-found status is shown.
                    Cursor contacto = database.rawQuery("select n_welnolin from detalle_welnolin_cosecha where n_welnolin=? and campo=?", new String[]{crewNumberView.getText().toString(), String.valueOf(this.fieldName)});
                    if (contacto.moveToFirst()) {
                        statusView.setText(getResources().getString(R.string.crew)+" " + contacto.getString(0));
                        this.loadCrewMembers(contacto.getString(0));
                        // saveWeight uses whatever weight weightInputView shows at the moment of
                        // the tag read.
                        this.saveWeight();
                        // The crew's totals for the day are read back after saving; the day value
                        // is skipped when the total is hidden.
                        amountView.setText(laborRules.getRendimiento(crewNumberView.getText().toString(), startDate, this.userName, this.fieldName,this.getApplication()));
                        if(!hideTotal)
                            totalLabelView.setText(laborRules.getValorDia(crewNumberView.getText().toString(), startDate, this.userName, this.fieldName,this.getApplication()));

                    }else{
                        statusView.setText(getResources().getString(R.string.horrnot));
                    }
                    contacto.close();
                } else {
                    appUtils.showToast("ya ingreso tarjeta. Falta " + result.toString() + " volver intentar.", 3, this);
                }
            }
            // The worker count is refreshed for every tag with at least two elements, even when
            // the database is missing.
            totalView.setText(new WorkerUtils().countWorkers(startDate,this,1,fieldName));

        } else {
            Toast.makeText(this,getResources().getString(R.string.notag), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Maneja las desconexiones de Bluetooth.
     */
    private final BroadcastReceiver disconnectReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (BluetoothDevice.ACTION_ACL_DISCONNECTED.equals(intent.getAction())) {
                disconnectCount++;
                // Every ACL disconnect is counted, but the UI is only reset when a scale was
                // marked as connected and the device is the selected scale.
                if (scaleBusy && scaleConnection.isConnectedTo(intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE))) {
                    Toast.makeText(BalanzaAutomaticaWelnolin.this.getApplication(), getResources().getString(R.string.disconnected), Toast.LENGTH_LONG).show();
                    statusView.setText(getResources().getString(R.string.disconnected));
                    scaleBusy = false;
                    crewSpinner.setEnabled(true);
                    connectionIcon.setImageResource(R.drawable.ic_action_disconnected);
                    readButton.setVisibility(View.VISIBLE);
                    weightInputView.setFocusable(true);
                }
            }
        }
    };
    @SuppressLint("HandlerLeak")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The locale is applied before setContentView so the layout is inflated with it.
        new LocaleHelper().applyLocale(this);
        setContentView(R.layout.activity_balanza_automatica_welnolin);

        nfcManager = new NfcTagHandler(this);
        this.dbHelper = new AppDatabaseHelper(this);//obtiene helper
        this.database = this.dbHelper.getWritableDatabase();
        appUtils = new WorkerUtils(this,false);
        this.quarterView = (TextView) findViewById(R.id.txtCuartel);
        this.statusView = (TextView) findViewById(R.id.txtMsj);
        this.crewNumberView = (TextView) findViewById(R.id.txtWelnolin);
        this.weightInputView = (TextView) findViewById(R.id.tPeso);
        this.totalView = (TextView) findViewById(R.id.txtTotal);
        this.tradeValueView = (TextView) findViewById(R.id.txtValorTrato);
        this.amountView = (TextView) findViewById(R.id.txtDiaRendimientoT);
        this.totalLabelView = (TextView) findViewById(R.id.txtDiaValorT);
        this.dateView = (TextView) findViewById(R.id.txtFecha);
        this.laborNameView = (TextView) findViewById(R.id.txtLabor);
        this.connectionIcon = (ImageView) findViewById(R.id.imageView);

        // Without extras, user, field and date keep their defaults and the quantity limit stays at
        // 0, meaning none.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            this.userName = bundle.getString("user");
            this.fieldName = bundle.getString("campo");
            this.startDate = bundle.getString("fecha_inicio");
            this.quarterView.setText(bundle.getString("cuartel"));
            this.laborNameView.setText(bundle.getString("labor"));
            this.maxAmount = bundle.getDouble("cant_max");
            this.payType = bundle.getInt("trato", 1);
            this.estateName = bundle.getString("fundo");
            // mostrarTotal equal to 0 hides the crew day value; a missing key defaults to 1 and
            // shows it.
            hideTotal=(bundle.getInt("mostrarTotal", 1)==0);
            if(hideTotal){
                this.totalLabelView.setText(R.string.nodayvalue);
            }else{
                this.totalLabelView.setText(getResources().getString(R.string.valuedaycrew));
            }
        }
        if(maxAmount>0){
            hasMaxAmount = true;
        }
        // loadTimeConfig is read twice, once for each of the first two entries.
        pieceCountA = appUtils.loadTimeConfig(this.database)[0];
        pieceCountB = appUtils.loadTimeConfig(this.database)[1];
        this.totalView.setText(new WorkerUtils().countWorkers(startDate,this,1,fieldName));
        ArrayAdapter hr = ArrayAdapter.createFromResource(this, R.array.mySpinnerLabors, R.layout.support_simple_spinner_dropdown_item);
        hr.setDropDownViewResource(R.layout.support_simple_spinner_dropdown_item);
        this.dateView.setText(this.startDate);
        this.shiftType = 1;
        // The user's labor configuration decides GPS control, the minimum distance and the GPS
        // timing options.
        activeLabor = laborTracker.configUsuario(database,userName,estateName,fieldName);
        locationTracker = new GpsHelper(this);
        if(activeLabor.isControlGps()){
            laborTracker= new ControlRastreo(WorkType.Cosecha,startDate,activeLabor.getTimeGpsOption(),activeLabor.getGpsTime(),this);
            // Tracking starts here only when the location permission is already granted; onRestart
            // starts it again after a stop.
            if(appUtils.hasLocationPermission(this)){
                if(!locationTracker.isTracking())
                locationTracker.startTracking();
            }
        }
        // Scale settings must be loaded before WeightParser is built and before any connect call,
        // since both receive decimalSettings.
        decimalSettings = new WorkerUtils().loadScaleConfig(database,fieldName, userName);
        weightConverter = new WeightParser(this, decimalSettings, maxAmount,decimalMode);
        this.readButton = findViewById(R.id.lectorBtBP);
        this.readButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                readButton.setVisibility(View.GONE);
                manualSelection = true;
                // Position 0 is the placeholder, so only positions 1 to deviceList.size() connect
                // to a scale.
                if (selectedCrewIndex > 0 && selectedCrewIndex <= deviceList.size())// compruebo que sea un dispositivo conocido
                {
                    scaleConnection.connect((BluetoothController.DeviceInfo) deviceList.get(selectedCrewIndex - 1),decimalSettings);
                    crewSpinner.setEnabled(false);
                }
            }
        });
        // The handler is created on the main thread during onCreate, so scale messages update
        // views on that thread.
        messageHandler = new Handler()
        {
            @Override
            public void handleMessage(@NonNull Message msg) {
                try
                {
                    switch (msg.what) {
                        case 100: //cuando encuentra un dispositivo
                            if (msg.obj instanceof BluetoothController.DeviceInfo)
                            {
                                BluetoothController.DeviceInfo deviceInfo = (BluetoothController.DeviceInfo) msg.obj;

                                // Verificar si el dispositivo ya está en la lista
                                boolean deviceExists = false;
                                // Scans may report the same scale more than once; matching on
                                // address keeps one spinner entry per device.
                                for (BluetoothController.DeviceInfo device : (ArrayList<BluetoothController.DeviceInfo>) deviceList) {
                                    if (device.getAddress().equals(deviceInfo.getAddress())) {
                                        deviceExists = true;
                                        break;
                                    }
                                }

                                if (!deviceExists) {
                                    // The device and its name are added together, which keeps
                                    // spinner positions aligned with deviceList.
                                    deviceList.add(deviceInfo);
                                    crewAdapter.add(deviceInfo.getName());
                                }
                            }
                            break;

                        case 103:
                            // Resetting scaleIndex makes the first reading after a new connection
                            // choose the numeric field again.
                            scaleIndex = 0;
                            scaleBusy = true;
                            crewSpinner.setEnabled(false);
                            connectionIcon.setImageResource(R.drawable.ic_action_connected);
                            statusView.setText(getResources().getString(R.string.welnolin_conectada));
                            break;

                        case 102:
                            weightReceived = true;
                            break;

                        case 105:
                            if (msg.obj != null) {
                                // The "kg:" prefix makes a normal reading split into exactly two
                                // parts. A reading containing ':' gives more parts and an empty
                                // one gives fewer, and both are ignored.
                                String input="kg:"+(String) msg.obj;
                                String[] parts = input.split(":");
                                if(parts.length==2){
                                    if(scaleIndex==0){
                                        // The first reading only picks the field index and is not
                                        // displayed. If the returned index is 0, the next reading
                                        // tries again.
                                        scaleIndex = weightConverter.findNumericFieldIndex(parts[1]);
                                        break;
                                    }else{
                                        String weight;
                                        weight = weightConverter.parseWeightField(parts[1],scaleIndex);
                                        if(!weight.equals(lastWeight)){
                                            weightInputView.setText(weight);
                                            // The text colour comes from the parser for this
                                            // weight, which was built with maxAmount.
                                            weightInputView.setTextColor(weightConverter.getWeightColor(Double.parseDouble(weight)));
                                            lastWeight = weight;
                                        }
                                    }
                                }
                            }
                            break;

                        // Returns the screen to a state where another scale can be picked or read.
                        case 107:
                            statusView.setText(getResources().getString(R.string.WaitC));
                            readButton.setVisibility(View.VISIBLE);
                            scaleBusy = false;
                            crewSpinner.setEnabled(true);
                            break;

                        case 104:
                        case 106:
                            // Disconnect messages change the screen only while a connection is
                            // marked active, and the shown weight is reset to "0".
                            if(scaleBusy) {
                                Toast.makeText(getApplication(), getResources().getString(R.string.disconnected), Toast.LENGTH_LONG).show();
                                scaleBusy = false;
                                crewSpinner.setEnabled(true);
                                readButton.setVisibility(View.VISIBLE);
                                connectionIcon.setImageResource(R.drawable.ic_action_disconnected);
                                weightInputView.setText("0");
                            }
                            break;

                        default:
                            break;
                    }
                }
                catch(Exception e){
                    e.printStackTrace();
                }
            }
        };
        // Built after messageHandler because the controller reports discovery, connection and
        // readings through it.
        scaleConnection = new BluetoothController(this,messageHandler);
        // conecto con la interfaz
        this.crewSpinner = findViewById(R.id.spinner1);

        // creo y asigno el adaptador a spinner
        crewAdapter = new ArrayAdapter<String>(this, R.layout.name_spinner);
        crewSpinner.setAdapter(crewAdapter);
        // conecto el item para escuchar el cambio de estado
        crewSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener()
        {
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id)
            {
                // en el caso que seleccione uno válido inicio la conexión
                if (!BalanzaAutomaticaWelnolin.this.crewSpinner.getSelectedItem().equals(getResources().getString(R.string.selectScale))) {
                    statusView.setText(getResources().getString(R.string.tConWelnolin) + " " + crewSpinner.getSelectedItem() + "...");
                    selectedCrewIndex = position;
                    manualSelection = true;
                    if (selectedCrewIndex > 0 && selectedCrewIndex <= deviceList.size())// compruebo que sea un dispositivo conocido
                    {
                        scaleConnection.connect((BluetoothController.DeviceInfo) deviceList.get(selectedCrewIndex - 1),decimalSettings);
                        readButton.setVisibility(View.GONE);
                        crewSpinner.setEnabled(false);
                    }
                }
            }
            public void onNothingSelected(AdapterView<?> parent)
            {
                parent.getAdapter();
            }
        });

        //verifico cuando el bluetooth se pierde
        IntentFilter filter = new IntentFilter(BluetoothDevice.ACTION_ACL_DISCONNECTED);
        // From Android 14 the receiver is registered with an explicit export flag; older versions
        // use the plain call.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
            registerReceiver(this.disconnectReceiver, filter, Context.RECEIVER_EXPORTED);
        }else{
            registerReceiver(this.disconnectReceiver, filter);
        }
        // Runs after dateView holds startDate, because the trade value is looked up by that date.
        loadTradeValue();
        ActionBar actionBar = getSupportActionBar();
        // Throws if the theme provides no action bar.
        Objects.requireNonNull(actionBar).setDisplayHomeAsUpEnabled(true);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_balanza_welnolin, menu);
        // The correction item is always hidden and the crew id item always shown. The NFC read
        // item is shown only when NFC is available, and the jobs item only when there are several
        // jobs.
        MenuItem sengDB = menu.findItem(R.id.action_send);
        MenuItem iread=menu.findItem(R.id.action_read);
        MenuItem corrbin=menu.findItem(R.id.action_corregir_bing);
        MenuItem idscn=menu.findItem(R.id.action_id);
        corrbin.setVisible(false);
        idscn.setVisible(true);
        MenuItem ijobs=menu.findItem(R.id.action_jobs);
        sengDB.setTitle(getResources().getString(R.string.closeLabor));
        if(nfcManager.isNfcAvailable())
            iread.setVisible(true);
        if(appUtils.hasMultipleJobs(database,WorkMode.balanza_automatico_welnolin,"C",true))
            ijobs.setVisible(true);

        // The inflated menu is finished by returning the result of onPrepareOptionsMenu.
        return super.onPrepareOptionsMenu(menu);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The receiver is registered unconditionally in onCreate, so unregistering here is always
        // paired.
        unregisterReceiver(disconnectReceiver);
        if(activeLabor.isControlGps()) {
            if(locationTracker.isTracking())
                locationTracker.stopTracking();
        }
        if(scaleConnection!=null){
            scaleConnection.destroy();
        }
        if(dbHelper!=null){
            dbHelper.close();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // While a scale is connected or chosen, back asks for confirmation. super is not called,
        // so the activity stays open until the user confirms.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && (scaleBusy || manualSelection)) {
            AlertDialog.Builder ad = new AlertDialog.Builder(this);
            ad.setTitle(getResources().getString(R.string.bscales));
            ad.setMessage(getResources().getString(R.string.config_connecting));
            ad.setPositiveButton(getResources().getString(R.string.yesexit), (dialog, which) -> {
                if (scaleBusy) {
                    scaleBusy = false;
                    // The connection is destroyed 3000 ms later, after scaleBusy is cleared so
                    // disconnect messages no longer change the screen.
                    new Handler().postDelayed(() -> scaleConnection.destroy(), 3000);
                }
                dialog.cancel();
                finish();
            });
            ad.setNegativeButton(getResources().getString(R.string.notex), (dialog, arg1) -> {
                dialog.cancel();
            });
             ad.create().show();

            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Tag intents delivered while the activity is on top are passed to the NFC handler.
        nfcManager.onNewIntent(intent);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {

            case R.id.action_read:
                // Opens the NFC screen for the same user, field and estate, with an empty pass.
                Intent res = new Intent(this, Nfc_interno.class);
                res.putExtra("user", userName);
                res.putExtra("campo", fieldName);
                res.putExtra("fundo", this.estateName);
                res.putExtra("pass","");
                res.setFlags(Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT);
                startActivity(res);

                break;
            case R.id.action_corregir_bing:
                // Opens bin correction for this date with rut "0" and the current usaHora flag;
                // this item is hidden in the menu.
                Intent ic = new Intent(this, CorregirBins.class);
                ic.putExtra("fecha", this.startDate);
                ic.putExtra("user", userName);
                ic.putExtra("campo", fieldName);
                ic.putExtra("rut", "0");
                ic.putExtra("usaHora", this.usesHour? 1:0);
                ic.putExtra("tipoLabor", 1);
                ic.setFlags(Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT);
                startActivity(ic);
                break;
            case R.id.action_jobs:
                // Offers the other jobs of this mode and type for the date; onJobSelected applies
                // a chosen record.
                appUtils.showJobSelector(database,this.startDate,userName,fieldName,"C",WorkMode.balanza_automatico_welnolin,"si");
                break;
            case R.id.action_send:
                showCloseDialog();
                break;
            case R.id.action_id:
                openCrewList();
                break;
            case android.R.id.home:
                // Home follows the same confirmation rule as back, but leaves through
                // onBackPressed.
                if (scaleBusy || manualSelection) {
                    AlertDialog.Builder ad = new AlertDialog.Builder(this);
                    ad.setTitle(getResources().getString(R.string.bscales));
                    ad.setMessage(getResources().getString(R.string.config_connecting));
                    ad.setPositiveButton(getResources().getString(R.string.yesexit), (dialog, which) -> {
                        if (scaleBusy) {
                            scaleBusy = false;
                            new Handler().postDelayed(() -> scaleConnection.destroy(), 3000);
                        }
                        dialog.cancel();
                        onBackPressed();

                    });
                    ad.setNegativeButton(getResources().getString(R.string.notex), (dialog, arg1) -> dialog.cancel());
                    ad.create().show();

                }else
                    onBackPressed();
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onPause() {
        super.onPause();

        // NFC dispatch is enabled in onResume and disabled here, so tags are routed only while the
        // screen is in front.
        nfcManager.disableNfcDispatch();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Restarts tracking after onStop halted it; the first start happens in onCreate.
        if (activeLabor.isControlGps()) {
            if(!locationTracker.isTracking())
            locationTracker.startTracking();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Each resume without a scale connection clears the device list and scans again, so the
        // spinner only offers scales found since the last resume.
        if (!scaleBusy) {
            resetCrewList();
        }
        nfcManager.enableNfcDispatch();
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Tracking is halted whenever the activity is no longer visible.
        if(activeLabor.isControlGps()) {
            if(locationTracker.isTracking())
                locationTracker.stopTracking();
        }
    }

    public void openCrewList(){
        // Opens the crew list for the same user, field and estate, with type "C" and option 2; the
        // chosen crew returns through valueLauncher.
        Intent lc = new Intent(this, ListaWelnolin.class);
        lc.putExtra("user", userName);
        lc.putExtra("campo", fieldName);
        lc.putExtra("fundo", this.estateName);
        lc.putExtra("tipo", "C");
        lc.putExtra("opc",2);
        lc.setFlags(Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT);
        valueLauncher.launch(lc);
    }
    /**
     * Registered as a field initializer, before the activity starts, as the Activity Result API
     * requires.
     */
    ActivityResultLauncher<Intent> valueLauncher = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(),
            result -> {
                if (result.getResultCode() == Activity.RESULT_OK)
                {
                    Intent intent = result.getData();
                    if (intent != null)
                    {
                        Bundle bundle = intent.getExtras();
                        // Defaults to "0" when the result has no extras; the chosen crew number is
                        // read from "valor2".
                        String welnolinPorLeer="0";
                        if(bundle!=null){
                            welnolinPorLeer = bundle.getString("valor2");
                        }
                        if(database!=null) {
                            // From here the flow matches onTagData: countdown check, crew lookup,
                            // loading members, saveWeight, then a refresh of the day totals.
                            ClockTime result1 = appUtils.computeCountdown(welnolinPorLeer,startDate,database,this.pieceCountA,this.pieceCountB);
                            if (!result1.isActive()) {
                                crewNumberView.setText(welnolinPorLeer);
                                Cursor contacto = database.rawQuery("select n_welnolin from detalle_welnolin_cosecha where n_welnolin=? and campo=?", new String[]{crewNumberView.getText().toString(), String.valueOf(fieldName)});
                                if (contacto.moveToFirst()) {
                                    statusView.setText(getResources().getString(R.string.crew)+" " + contacto.getString(0));
                                    this.loadCrewMembers(contacto.getString(0));
                                    this.saveWeight();
                                    amountView.setText(laborRules.getRendimiento(crewNumberView.getText().toString(), startDate, this.userName, this.fieldName,this.getApplication()));
                                    if(!hideTotal)
                                    totalLabelView.setText(laborRules.getValorDia(crewNumberView.getText().toString(), startDate, this.userName, this.fieldName,this.getApplication()));

                                }else{
                                            statusView.setText(getResources().getString(R.string.horrnot));
                                }
                                contacto.close();
                            }else{
                                appUtils.showToast("ya ingreso tarjeta. Falta "+result1.toString()+" volver intentar.",3,this);
                            }
                        }
                        // The worker count is refreshed for every OK result that carries data,
                        // whether or not a weight was saved.
                        totalView.setText(new WorkerUtils().countWorkers(startDate,this,1,fieldName));

                    }
                }
            }
    );
}
