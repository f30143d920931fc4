/*
 * Records piece-rate harvest work per worker into the local SQLite database: the user picks a
 * cuartel, labor, unit and trato type, then identifies each worker by NFC tag, by the worker list
 * or by typing an id or rut, and saves a quantity. onCreate fills the spinners, and their
 * selection listeners cascade: classification loads cuarteles, labor loads units, unit loads price
 * and hilera settings. guardar validates the form, then checkExistingRegistro reuses a matching
 * trabajos_agriclas header or inserts a new one, and that header's fecha_hora key, kept in
 * fechaHora, scopes every trabajadores_en_labor and log_app write that follows. The pending*
 * fields let onJobSelected restore a stored job across those cascaded reloads. When the user's
 * settings enable GPS control, location changes and open or close events are recorded through
 * ControlRastreo.
 */
package cl.reset.guillermo.appsofia.vista.gestion.labore_y_cosecha;

import app.database.LocaleHelper;
import app.database.ResultCallback;
import app.database.WorkerUtils;

import app.sofia.data.LogErrorDao;
import app.sofia.data.LookupQueries;

import app.nfc.NfcTagHandler;

import app.location.AccionRegistro;
import app.location.ControlRastreo;
import app.location.GpsHelper;
import app.location.TrackerOptions;
import app.location.WorkType;

import app.data.CatalogItem;
import app.data.CatalogItem2;
import app.data.ClockTime;
import app.data.Cuartel;
import app.data.RegistroRecord;
import app.data.WorkMode;
import app.data.WorkUnit;

import factory.history.JornadasInputFactory;

import app.logging.DebugLog;

import app.spray.SyncError;

import geo.DistanciaUtil;

import android.app.DatePickerDialog;
import android.content.Intent;
import android.database.Cursor;
import android.location.Location;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;

import cl.reset.guillermo.appsofia.R;
import cl.reset.guillermo.appsofia.controlador.general.AppSofia;
import cl.reset.guillermo.appsofia.vista.gestion.trabajadores.lista_trabajadores.ListaDeTrabajadores;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.material.textfield.TextInputEditText;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Objects;

/**
 * Implements three callbacks: onJobSelected from WorkerUtils.JobListener, onLocationChanged from
 * GpsHelper.LocationListener2, and onTagData from NfcTagHandler.TagDataListener. The form fields
 * and the shared state below link these callbacks to the save flow.
 */
public class LaboresNFC extends AppCompatActivity implements WorkerUtils.JobListener, GpsHelper.LocationListener2, NfcTagHandler.TagDataListener {
    Spinner tratoSpinner;
    private Spinner cuartelSpinner, laborSpinner, unitSpinner;
    /**
     * Holds Cuartel records without the placeholder that cuartelNames carries at index 0, so
     * cuartel spinner position p maps to cuartelItems index p - 1, and position 0 means nothing
     * chosen.
     */
    private final List cuartelItems = new ArrayList<>();
    private final List cuartelNames= new ArrayList<>();
    private final List unitNames= new ArrayList<>();
    private final List laborNames= new ArrayList<>();
    /**
     * Index 0 holds CatalogItem(0, "") to match the placeholder in laborNames, so labor spinner
     * positions index this list directly with no offset.
     */
    private final List laborItems= new ArrayList<>();
    private final List classificationNames= new ArrayList<>();
    private Spinner classificationSpinner;
    /**
     * Unlike classificationNames, this list has no placeholder entry, so classification spinner
     * position p maps to index p - 1.
     */
    List classificationItems = new ArrayList<>();
    /**
     * Filled by loadTratos in the same order as the trato spinner's names, with no placeholder, so
     * positions index it directly.
     */
    List tratoItems = new ArrayList<>();
    TextInputEditText dateInput, notesInput;
    private EditText rutInput, quantityInput, valueInput, extraHoursInput;
    private TextView statusView, workerNameView;
    /**
     * Key of the active trabajos_agriclas row. It stays empty until checkExistingRegistro,
     * insertNuevoRegistro or onJobSelected sets it. Every per-worker query filters on it, and
     * onLocationChanged records no points while it is empty.
     */
    String fechaHora = "";
    Calendar calendar;

    /**
     * Seeded in onCreate from Calendar and never changed afterwards, so the date picker opens on
     * that day. The month is zero-based, as Calendar and DatePickerDialog use it.
     */
    private int pickerYear = 0, pickerMonth = 0, pickerDay = 0;
    MenuItem submitMenuItem;
    NfcTagHandler nfcAdapterHelper;
    WorkerUtils appHelper;
    /**
     * Code of the selected trato type. Value 3 forces the computed price to 0 and skips the value
     * and rendimiento checks. Value 1 requires a non-zero value in guardar.
     */
    int tratoType = 1;
    /**
     * id_interno of the labores_del_campo row matching the selected unit. It is 0 when no row
     * matched, and it is stored as id_unidad in trabajos_agriclas.
     */
    int unitId = 0;
    int classificationId = 0;
   ControlRastreo syncTask = new ControlRastreo();
    TrackerOptions settings = new TrackerOptions();
    GpsHelper nfcReader;
    double latitude, longitude;
    double distanceMeters=0;
    JornadasInputFactory jornadaTracker = new JornadasInputFactory();//helper para actualizar jornada y valor en pantalla
    /**
     * Set together by onJobSelected. Each flag is consumed and cleared by the listener or loader
     * that reloads its spinner or field, so a restored job survives the asynchronous cascade of
     * spinner selections.
     */
    boolean pendingCuartelSelection = false, pendingUnitSelection = false, pendingValueRestore = false;
    int pendingCuartelId = 0, pendingUnitId = 0;
    String pendingValue ="0.0";
    /**
     * Comes from usa_hilera of the selected unit. When it is 1, the hilera row is shown and
     * guardar requires validateHilera to pass before saving.
     */
    int usesHilera =0;
    ConstraintLayout hileraLayout;
    EditText hileraInput;
    /**
     * Allowed hilera values for the selected cuartel, split from its comma list. It is reset to
     * empty when the cuartel placeholder is selected.
     */
    String[] hileras = {};

    LookupQueries rutValidator = new LookupQueries();
    /**
     * DatePickerDialog reports a zero-based month, so 1 is added before formatting.
     */
    private final DatePickerDialog.OnDateSetListener dateListener = (view, year, month, day) -> setDateText(year, month + 1, day);

    /**
     * Passed to syncTask.siguienteIngreso2 in onLocationChanged to decide whether a new point may
     * be recorded. It is replaced after each recorded point.
     */
    ClockTime lastGeoResult = new ClockTime (0 ,0,"",false );

    /**
     * Fills the labor lists with harvest labors (cosecha='T') of the session campo, ordered by
     * name, behind a placeholder. It then fills the classification lists the same way.
     */
    private void loadSpinnerData() {
        laborNames.clear();
        laborItems.clear();
        // The campo value is concatenated into the SQL rather than bound. Column 0 is the display
        // name and column 1 is the id.
        Cursor laborCursor = AppSofia.getWritableDb().rawQuery("select labor_agricola,id_labor  from labores where cosecha='T' and campo='" + AppSofia.getSession().getCampo() + "' ORDER BY labor_agricola ASC", null);
        laborNames.add(AppSofia.getAppContext().getString(R.string.gestion_cosecha_3));
        laborItems.add(new CatalogItem(0, ""));

        if (laborCursor.moveToFirst()) {
            do {
                String itemValue = laborCursor.getString(0);
                int id_labor = laborCursor.getInt(1);
                laborNames.add(itemValue);
                laborItems.add(new CatalogItem(id_labor, itemValue));
            } while (laborCursor.moveToNext());
        }
        laborCursor.close();

        Cursor classificationCursor = AppSofia.getWritableDb().rawQuery("select id_clasificacion,descripcion  from cuartel_clasificacion ORDER BY descripcion ASC", null);
        // The placeholder goes only into the names list, which creates the p - 1 offset used by
        // the classification listener.
        classificationNames.add(getResources().getString(R.string.tipo_ejecucion_15));

        if (classificationCursor.moveToFirst()) {
            do {
                String itemValue = classificationCursor.getString(0);
                String descripcion = classificationCursor.getString(1);
                classificationNames.add(descripcion);
                classificationItems.add(new CatalogItem2(itemValue, descripcion));
            } while (classificationCursor.moveToNext());
        }
        classificationCursor.close();
        // With no classifications, the clasificacion view is hidden and every cuartel of the campo
        // is loaded straight away, since "0" means no classification filter.
        if (classificationItems.size() == 0) {
            findViewById(R.id.clasificacion).setVisibility(View.GONE);
            loadCuarteles("0");
        }
    }

    /**
     * Zero-pads day and month to two digits and writes yyyy-MM-dd into the date field; for
     * example, month 3 and day 7 become "03" and "07".
     */
    private void setDateText(int year, int month, int day) {
        String dayText = "";
        String monthText = "";
        dayText += day;
        monthText += month;
        if (day < 10) {
            dayText = "0" + dayText;
        }
        if (month < 10) {
            monthText = "0" + month;
        }
        dateInput.setText(year + "-" + monthText + "-" + dayText);
    }

    /**
     * Restores a stored job into the form. Spinners that can be set directly are selected here.
     * The cuartel, unit and trato value are also queued in the pending fields, because changing
     * the classification and labor reloads the cuartel and unit spinners and would otherwise reset
     * them.
     */
    @Override
    public void onJobSelected(RegistroRecord record) {
        fechaHora = record.getFecha();
        dateInput.setText(record.getFechaInicio());
        notesInput.setText(record.getObjetos());
        // These flags must be set before the selections below, because those selections trigger
        // the loaders that read them.
        pendingCuartelSelection = true;
        pendingUnitSelection = true;
        pendingValueRestore = true;
        pendingCuartelId = record.getIdCuartel();
        // This value is later resolved with getUnidadTratoById, so it is treated as a
        // labores_del_campo id_interno.
        pendingUnitId = record.getIdLabor();
        pendingValue = record.getValorTrato();
        // Classification ids are compared as strings. The +1 skips the placeholder. The resulting
        // selection fires the classification listener, which reloads cuarteles and reselects
        // pendingCuartelId.
        for (int i = 0; i < classificationItems.size(); i++) {
            if (((CatalogItem2) classificationItems.get(i)).getId().equals(String.valueOf(record.getClasificacion()))) {
                classificationSpinner.setSelection(i + 1);
            }
        }
        for (int i = 0; i < cuartelItems.size(); i++) {
            if (((Cuartel) cuartelItems.get(i)).getIdCuartel().equals(String.valueOf(record.getIdCuartel()))) {
                cuartelSpinner.setSelection(i + 1);
            }
        }
        // Labor positions need no offset. loadUnitTratos is called here so the unit list matches
        // the record's labor, and because pendingUnitSelection is already true, it schedules the
        // delayed unit selection.
        for (int i = 0; i < laborItems.size(); i++) {
            if (((CatalogItem)laborItems.get(i)).getId() == record.getIdFaena()) {
                laborSpinner.setSelection(i);
                loadUnitTratos(((CatalogItem)laborItems.get(laborSpinner.getSelectedItemPosition())).getId());
            }
        }
        // Trato positions map one-to-one to tratoItems; the first match wins.
        if (tratoItems.size() > 0) {
            for (int i = 0; i < tratoItems.size(); i++) {
                if (((CatalogItem)tratoItems.get(i)).getId() == record.getTipoTrato()) {
                    tratoSpinner.setSelection(i);
                    break;
                }
            }
        }
    }



    /**
     * Overwrites an existing worker's row in the current registro with an accumulated rendimiento.
     * precio is rendimiento times the value field, with an empty field read as "0"; for example,
     * rendimiento 12.5 at value 300 gives 3750, and tratoType 3 gives 0. Each UPDATE is keyed by
     * rut, fechaHora, campo and user.
     */
    public void updateTrabajadorLabor(String rut, double rendimiento) {
        int valueLength = valueInput.getText().toString().length();
        String valueString = "0";
        if (valueLength > 0) {
            valueString = valueInput.getText().toString();
        }
        double precio = rendimiento * Double.parseDouble(valueString);
        if (tratoType == 3) {
            precio = 0;
        }
        AppSofia.getWritableDb().execSQL("UPDATE trabajadores_en_labor SET rendimiento = " + rendimiento + " where trabajador=? and fecha_hora=? and campo='" + AppSofia.getSession().getCampo() + "' and user='" + AppSofia.getSession().getUser() + "'", new Object[]{String.valueOf(rut), String.valueOf(fechaHora)});
        AppSofia.getWritableDb().execSQL("UPDATE trabajadores_en_labor SET valor_dia=" + precio + " where trabajador=? and fecha_hora=? and campo='" + AppSofia.getSession().getCampo() + "' and user='" + AppSofia.getSession().getUser() + "'", new Object[]{String.valueOf(rut), String.valueOf(fechaHora)});
        // cant1 mirrors rendimiento and precio1 mirrors valor_dia, so both column pairs carry the
        // same figures.
        AppSofia.getWritableDb().execSQL("UPDATE trabajadores_en_labor SET cant1=" + rendimiento + " where trabajador=? and fecha_hora=? and campo='" + AppSofia.getSession().getCampo() + "' and user='" + AppSofia.getSession().getUser() + "'", new Object[]{String.valueOf(rut), String.valueOf(fechaHora)});
        AppSofia.getWritableDb().execSQL("UPDATE trabajadores_en_labor SET precio1 = " + precio + " where trabajador=? and fecha_hora=? and campo='" + AppSofia.getSession().getCampo() + "' and user='" + AppSofia.getSession().getUser() + "'", new Object[]{String.valueOf(rut), String.valueOf(fechaHora)});
        // Jornadas and daily hours come from jornadaTracker's current state, not from the stored
        // row.
        AppSofia.getWritableDb().execSQL("UPDATE trabajadores_en_labor SET jornada = '" + (jornadaTracker.getJornadas()) + "', horas_dia = '" +(jornadaTracker.getHours()) + "'  where trabajador=? and fecha_hora=? and campo='" + AppSofia.getSession().getCampo() + "' and user='" + AppSofia.getSession().getUser() + "'", new Object[]{String.valueOf(rut), String.valueOf(fechaHora)});
        AppSofia.getWritableDb().execSQL("UPDATE trabajadores_en_labor SET tipo_trato_trabajador = '" + tratoType + "'  where trabajador=? and fecha_hora=? and campo='" + AppSofia.getSession().getCampo() + "' and user='" + AppSofia.getSession().getUser() + "'", new Object[]{String.valueOf(rut), String.valueOf(fechaHora)});
        AppSofia.getWritableDb().execSQL("UPDATE trabajadores_en_labor SET valor_trato=? where trabajador=? and fecha_hora=? and campo='" + AppSofia.getSession().getCampo() + "' and user='" + AppSofia.getSession().getUser() + "'", new Object[]{valueString, String.valueOf(rut), String.valueOf(fechaHora)});
        AppSofia.getWritableDb().execSQL("UPDATE trabajadores_en_labor SET horas_extras = ?  where trabajador=? and fecha_hora=? and campo='" + AppSofia.getSession().getCampo() + "' and user='" + AppSofia.getSession().getUser() + "'", new Object[]{extraHoursInput.getText().toString(), String.valueOf(rut), String.valueOf(fechaHora)});
        // The log row binds quantityInput, the amount typed for this save, while
        // trabajadores_en_labor receives the accumulated total. hilera falls back to "0" when its
        // field is empty.
        String log = "INSERT INTO log_app (trabajador,rendimiento,valor_dia , cant1 , precio1, fecha_hora,user,campo,actualizar,fecha,hora,jornada,hilera, valor_trato)values(?,?," + precio + ",?," + precio + " ,?,'" + AppSofia.getSession().getUser() + "','" + AppSofia.getSession().getCampo() + "','1' ,'" + appHelper.currentDate() + "','" + appHelper.currentTimeMillis() + "','" + jornadaTracker.getJornadas()  + "',?, ?)";
        AppSofia.getWritableDb().execSQL(log, new Object[]{String.valueOf(rut), quantityInput.getText().toString(), quantityInput.getText().toString(), String.valueOf(fechaHora), (hileraInput.getText().toString().length() > 0 ? hileraInput.getText().toString(): "0"), valueInput.getText().toString()});
    }

    /**
     * Returns {valor_trato, estado, usa_hilera} for one labores_del_campo row of the campo, or "0"
     * for all three when no row matches. The unit listener uses estado "1" to decide whether the
     * value field is editable.
     */
    public String[] getLaborDelCampoValues(int idInterno) {
        String[] values = new String[3];
        Cursor priceCursor = AppSofia.getWritableDb().rawQuery("select valor_trato,estado,usa_hilera from labores_del_campo where id_interno='" + idInterno + "' and campo ='" + AppSofia.getSession().getCampo() + "'", null);
        if (priceCursor.moveToFirst()) {
            values[0] = priceCursor.getString(0);
            values[1] = priceCursor.getString(1);
            values[2] = priceCursor.getString(2);
        } else {
            values[0] = "0";
            values[1] = "0";
            values[2] = "0";
        }
        priceCursor.close();
        return values;
    }

    /**
     * Opens the worker list with opc 2; the chosen worker comes back in workerPicker.
     */
    public void BuscarTrabajador(View view) {
        Intent intent = new Intent(this, ListaDeTrabajadores.class);
        intent.putExtra("opc", 2);
        workerPicker.launch(intent);
    }
    /**
     * Handles the worker list result. The "valor2" extra is placed in rutInput and mapped to a
     * rut. The worker is found by rut within the campo, and the form is then filled the same way
     * loadTrabajadorByRut fills it.
     */
    ActivityResultLauncher workerPicker = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(),
            result -> {
                if (result.getResultCode() == RESULT_OK) {
                    Intent intent = result.getData();
                    if (intent != null) {
                        Bundle bundle = intent.getExtras();
                        String workerId = bundle.getString("valor2");
                        rutInput.setText(workerId);
                        String rut = getRutFromId(rutInput.getText().toString());
                        Cursor workerCursor = AppSofia.getWritableDb().rawQuery("select nombre,apellido_paterno,apellido_materno from trabajador where rut LIKE ? and campo='" + AppSofia.getSession().getCampo() + "'", new String[]{String.valueOf(rut)});
                        if (workerCursor.moveToFirst()) {
                            workerNameView.setText(workerCursor.getString(0) + " " + workerCursor.getString(1) + " " + workerCursor.getString(2));
                            // A worker already saved in this registro gets their stored jornadas,
                            // hours, value and extra hours back. Any other worker gets reset
                            // defaults.
                            if (hasTrabajadorEnLabor(rut)) {
                                CatalogItem dayInfo = loadTrabajadorJornada(rut);
                                // loadTrabajadorJornada turns a null or empty jornada or horas_dia
                                // into "0", so these parses receive numeric text.
                                double jornadas =  Double.parseDouble(  dayInfo.getJornada());
                                double horas = Double.parseDouble(dayInfo.getHorasDia());
                                jornadaTracker.setData(jornadas,horas);
                                valueInput.setText(dayInfo.getValorTrato());
                                extraHoursInput.setText(dayInfo.getHorasExtras());
                            }else{
                                jornadaTracker.updateFromUnit();
                                extraHoursInput.setText("0");
                                quantityInput.setText("0");
                            }

                        } else {
                            workerNameView.setText(getResources().getString(R.string.tipo_trabajador_3));
                            quantityInput.setText("0");
                            jornadaTracker.updateFromUnit();
                            extraHoursInput.setText("0");

                        }
                        workerCursor.close();
                    }
                }
            });
    /**
     * Lists the unidad_trato values defined for a labor in the campo. With none, a single empty
     * entry keeps the spinner non-empty. Setting the new adapter leads to the unit listener
     * refreshing unitId and the value field.
     */
    public void loadUnitTratos(int labor) {
        unitNames.clear();
        Cursor unitCursor = AppSofia.getWritableDb().rawQuery("select unidad_trato from labores_del_campo where labores='" + labor + "' and campo='" + AppSofia.getSession().getCampo() + "'", null);

        if (unitCursor.moveToFirst()) {
            do {
                String itemValue = unitCursor.getString(0);
                unitNames.add(itemValue);
            } while (unitCursor.moveToNext());
        } else {
            unitNames.add("");
        }
        unitCursor.close();
        ArrayAdapter<String> unitAdapter = new ArrayAdapter<>(this,R.layout.spinner_item, unitNames);
        unitSpinner.setAdapter(unitAdapter);
        // For a restored job, the unit whose unidad_trato matches pendingUnitId is selected on a
        // Handler after a 500 ms delay, and the flag is cleared only inside that delayed block.
        if (pendingUnitSelection) {
            new Handler().postDelayed(() -> {
                String unidad=getUnidadTratoById(pendingUnitId);
                for (int i = 0; i < unitNames.size(); i++) {
                    if (((String) unitNames.get(i)).equals(unidad)) {
                        unitSpinner.setSelection(i);
                    }
                }
                pendingUnitSelection = false;
            }, 500);
        }
    }

    /**
     * Reloads the cuartel spinner, filtered by classification unless the id is "0". Cuartel id,
     * name, cultivo and variedad are kept in cuartelItems. A failure is logged through LogErrorDao
     * instead of being thrown.
     */
    public void loadCuarteles(String clasificacionId) {
        try {
            final String propertyId = String.valueOf(AppSofia.getSession().getCampo());
            Cursor query;
            if (clasificacionId.equals("0")) {
                query = AppSofia.getWritableDb().rawQuery("select id_cuartel,nombre_cuartel,cultivo,variedad from cuarteles where campo='" + propertyId + "'  ORDER BY cuarteles.nombre_cuartel ASC", null);
            } else {
                query = AppSofia.getWritableDb().rawQuery("select id_cuartel,nombre_cuartel,cultivo,variedad from cuarteles where campo='" + propertyId + "' and clasificacion =" + clasificacionId + "  ORDER BY cuarteles.nombre_cuartel ASC", null);
            }
            cuartelItems.clear();
            cuartelNames.clear();
            cuartelNames.add(getResources().getString(R.string.estado_cuartel_2));

            if (query.moveToFirst()) {
                do {
                    String name = query.getString(1);
                    String id = query.getString(0);
                    String cultivo = query.getString(2);
                    String variedad = query.getString(3);
                    Cuartel cuartelRecord = new Cuartel(id, name, cultivo, variedad);
                    cuartelNames.add(name);
                    cuartelItems.add(cuartelRecord);
                } while (query.moveToNext());
            }
            query.close();
            ArrayAdapter<String> cuartelAdapter = new ArrayAdapter<>(this,R.layout.spinner_item, cuartelNames);
            cuartelSpinner.setAdapter(cuartelAdapter);
            // Reselects the restored job's cuartel after the reload; +1 accounts for the
            // placeholder.
            if (pendingCuartelSelection) {
                for (int i = 0; i < cuartelItems.size(); i++) {
                    if (((Cuartel) cuartelItems.get(i)).getIdCuartel().equals(String.valueOf(pendingCuartelId))) {
                        cuartelSpinner.setSelection(i + 1);
                        break;
                    }
                }
                pendingCuartelSelection = false;
            }
        } catch (Exception ex) {
            LogErrorDao.Companion.logError(SyncError.UNSPECIFIC, "LaboresNFC, carga cuartel para spinner (" + ex.getMessage() + ")", null);
        }
    }

    /**
     * Deactivates every trabajos_agriclas row with activo=1; the WHERE clause has no campo or user
     * filter. When GPS control is on, it records a CerrarRegistro point at the last stored
     * coordinates before finishing the activity.
     */
    public void closeRegistro() {
        AppSofia.getWritableDb().execSQL("UPDATE trabajos_agriclas SET activo=0 where activo=1");
        if (settings.isControlGps()) {
            syncTask.registrarPunto((new LatLng(latitude, longitude)), appHelper.currentTime(), appHelper.currentDate(), AccionRegistro.CerrarRegistro.getCode(), this, true);
        }
        finish();
    }

    /**
     * Asks for confirmation before closeRegistro. Cancel only dismisses the dialog.
     */
    public void showCloseDialog() {
        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(this);
        View dialogView = getLayoutInflater().inflate(R.layout.notificacion_salida, null);
        TextView titleTextView = dialogView.findViewById(R.id.texto_notificacion_salida);
        Button acceptButton = dialogView.findViewById(R.id.btn_notificacion_S);
        titleTextView.setText(getResources().getString(R.string.texto_alerta_salida));
        Button cancelButton = dialogView.findViewById(R.id.btn_notificacion_N);
        dialogBuilder.setView(dialogView);
        AlertDialog finishDialog = dialogBuilder.create();
        finishDialog.show();

        cancelButton.setOnClickListener(v -> finishDialog.cancel());
        acceptButton.setOnClickListener(v -> {
            closeRegistro();
            finishDialog.cancel();
        });
    }

    /**
     * Inserts a new trabajos_agriclas header and, on success, passes its fecha_hora key to
     * callback. The key is the date text plus "_" and the current millis, which makes each insert
     * distinct. The cuartel and labor must not be placeholders; in this code that is checked
     * before the call by checkExistingRegistro, which also ensures the value text is non-empty
     * before valueNumber parses it.
     */
    public void insertNuevoRegistro(ResultCallback callback) {
        String fecha = dateInput.getText().toString();
        String hora = appHelper.currentTime();
        String fecha_hora = fecha + "_" + appHelper.currentTimeMillis();
        String nombre_cuartel = ((Cuartel) cuartelItems.get(cuartelSpinner.getSelectedItemPosition() - 1)).getNombreCuartel();
        String id_cuartel = ((Cuartel) cuartelItems.get(cuartelSpinner.getSelectedItemPosition() - 1)).getIdCuartel();
        String cultivo = ((Cuartel) cuartelItems.get(cuartelSpinner.getSelectedItemPosition() - 1)).getCultivo();
        int id_labor = ((CatalogItem) laborItems.get(laborSpinner.getSelectedItemPosition())).getId();
        String varios_valores = WorkMode.manual2.getX();
        String variedad = ((Cuartel) cuartelItems.get(cuartelSpinner.getSelectedItemPosition() - 1)).getVariedad();
        boolean emptyCuartel = nombre_cuartel.equals(getResources().getString(R.string.estado_cuartel_2));
        boolean emptyLabor = laborSpinner.getSelectedItem().toString().equals(getResources().getString(R.string.gestion_cosecha_3));
        String cultivoCuartel = ((Cuartel) cuartelItems.get(cuartelSpinner.getSelectedItemPosition() - 1)).getCultivo();
        int valueLength = valueInput.getText().toString().length();
        String valueText = "0";
        if (valueLength > 0) {
            valueText = valueInput.getText().toString();
        }
        double valueNumber = Double.parseDouble(valueInput.getText().toString());
        if ((!emptyCuartel)) {
            if (!emptyLabor) {
                if (cultivoCuartel != null) {
                    // A value is required and must be positive unless tratoType is 3. Each failed
                    // check shows its own toast and skips the callback.
                    if (tratoType == 3 || (valueInput.getText().length() > 0 && valueNumber > 0)) {
                        String log = "INSERT INTO trabajos_agriclas (fecha_hora,fecha_inicio,hora_inicio,campo,cuartel,labor,id_unidad, cosecha,user,activo,con_welnolin,valor_trato,valor_cat1,valor_cat2,valor_cat3,actualizar,registro,pendiente,cultivo,por_hacer,variedad,kg_sistema,varios_valores,tara,tipo_trato,id_clasif,objetivo_general,id_cuartel,usa_hilera)values(?,?,'" + hora + "','" + AppSofia.getSession().getCampo() + "',?,'" + id_labor + "'," + unitId + ",'T','" + AppSofia.getSession().getUser() + "',1,'no',?," + valueNumber + ",0,0 , '1' , '" + varios_valores + "','no',?,'no',?,'0',2," + 0.0 + "," + tratoType + "," + classificationId + ",?," + id_cuartel + "," +usesHilera+ ")";
                        // The seven bound values follow the ? order in the SQL: fecha_hora, fecha,
                        // cuartel name, value text, cultivo, variedad, then the notes as
                        // objetivo_general.
                        AppSofia.getWritableDb().execSQL(log, new Object[]{fecha_hora, fecha, String.valueOf(nombre_cuartel), valueText, String.valueOf(cultivo), String.valueOf(variedad), notesInput.getText().toString()});
                        fechaHora = fecha_hora;
                        if (appHelper.hasMultipleJobs(AppSofia.getWritableDb(), WorkMode.laborNFC, "T", false)) {
                            submitMenuItem.setVisible(true);
                        }
                        if (settings.isControlGps()) {
                            // The tracker is rebuilt for the new key, so later location points
                            // attach to this registro. The NuevoRegistro point is recorded at the
                            // last known coordinates.
                            syncTask = new ControlRastreo(WorkType.Labores, fechaHora, settings.getTimeGpsOption(), settings.getGpsTime(), this);
                            syncTask.registrarPunto((new LatLng(latitude, longitude)), appHelper.currentTime(), appHelper.currentDate(), AccionRegistro.NuevoRegistro.getCode(), this, true);
                        }
                        callback.onResult(fecha_hora);
                    } else {
                        appHelper.showToast(getResources().getString(R.string.ingrese_valor_trato), Toast.LENGTH_LONG, this);
                    }
                } else {
                    appHelper.showToast(getResources().getString(R.string.gestionCosecha18), Toast.LENGTH_LONG, this);
                }
            } else {
                appHelper.showToast(getResources().getString(R.string.seleccione_cuartel_labor), Toast.LENGTH_LONG, this);
            }
        } else {
            appHelper.showToast(getResources().getString(R.string.monitoreo_19), Toast.LENGTH_LONG, this);
        }
    }

    /**
     * Resolves an id to a rut with getRutFromId and reports whether a worker with that rut exists
     * in the campo.
     */
    public boolean trabajadorExists(String rut) {
        Cursor query = AppSofia.getWritableDb().rawQuery("select nombre,apellido_paterno,apellido_materno from trabajador where rut LIKE ? and campo='" + AppSofia.getSession().getCampo() + "'", new String[]{String.valueOf(getRutFromId(rut))});
        boolean hasTrabajador = query.moveToFirst();
        query.close();
        return hasTrabajador;
    }

    /**
     * True when the worker already has a row in the current registro, matched on rut, fechaHora,
     * campo and user.
     */
    public boolean hasTrabajadorEnLabor(String rut) {
        Cursor query = AppSofia.getWritableDb().rawQuery("select trabajador,fecha_hora from trabajadores_en_labor where trabajador=? and fecha_hora=? and campo='" + AppSofia.getSession().getCampo() + "' and user='" + AppSofia.getSession().getUser() + "' ", new String[]{String.valueOf(rut), String.valueOf(fechaHora)});
        boolean exists = query.moveToFirst();
        query.close();
        return exists;
    }

    /**
     * Reloads tratoItems for the campo (id_predio) and returns the descriptions in the same order
     * for the spinner adapter.
     */
    public List loadTratos() {
        tratoItems.clear();
        List tratoValues = new ArrayList<>();
        String tratoQuery = "select codigo,descripcion from tipos_trato where id_predio=" + AppSofia.getSession().getCampo();
        Cursor tratoCursor = AppSofia.getWritableDb().rawQuery(tratoQuery, null);

        if (tratoCursor.moveToFirst()) {
            do {
                String itemValue = tratoCursor.getString(1);
                int id_type = tratoCursor.getInt(0);
                tratoValues.add(itemValue);
                CatalogItem tratoItem = new CatalogItem(id_type, itemValue);
                tratoItems.add(tratoItem);
            } while (tratoCursor.moveToNext());
        }
        tratoCursor.close();
        return tratoValues;
    }

    /**
     * Inserts the worker's first row in a registro. precio is value times rendimiento; for
     * example, "250" and "4" give 1000, and tratoType 3 gives 0. Category columns 2 and 3 are
     * zeroed. A matching log_app row is written with the same rendimiento.
     */
    public void insertTrabajadorEnLabor(String rendimiento, String rut, String fecha_hora) {
        int valueLength = valueInput.getText().toString().length();
        String valueString = "0";
        if (valueLength > 0) {
            valueString = valueInput.getText().toString();
        }
        double precio = Double.parseDouble(valueString) * Double.parseDouble(rendimiento);
        if (tratoType == 3) {
            precio = 0;
        }
        String log = "INSERT INTO trabajadores_en_labor (trabajador,rendimiento,valor_dia,cant1,precio1,cant2,precio2,cant3,precio3,fecha_hora,user,campo,actualizar,jornada, horas_dia, tipo_trato_trabajador,valor_trato,horas_extras, valor_trato)values(?,?," + precio + ",?," + precio + ", 0 , 0 , 0 , 0 ,?,'" + AppSofia.getSession().getUser() + "','" + AppSofia.getSession().getCampo() + "','1','" + jornadaTracker.getJornadas() + "', '" + jornadaTracker.getHours() + "'," + tratoType + ",?,?, ?)";
        // Bound in ? order: rut, rendimiento twice, fecha_hora, the value string, extra hours
        // (defaulting to "0"), and the raw value text.
        AppSofia.getWritableDb().execSQL(log, new Object[]{String.valueOf(rut), rendimiento, rendimiento, String.valueOf(fecha_hora), valueString, (extraHoursInput.getText().toString().length() > 0 ? extraHoursInput.getText().toString() : "0"), valueInput.getText().toString()});
        log = "INSERT INTO log_app (trabajador,rendimiento,valor_dia , cant1 , precio1, fecha_hora,user,campo,actualizar,fecha,hora,jornada,hilera, valor_trato)values(?,?," + precio + ",?," + precio + " ,?,'" + AppSofia.getSession().getUser() + "','" + AppSofia.getSession().getCampo() + "','1' ,'" + appHelper.currentDate() + "','" + appHelper.currentTimeMillis() + "','" + jornadaTracker.getJornadas()  + "',?, ?)";
        AppSofia.getWritableDb().execSQL(log, new Object[]{String.valueOf(rut), rendimiento, rendimiento, String.valueOf(fecha_hora), (hileraInput.getText().toString().length() > 0 ? hileraInput.getText().toString(): "0"), valueInput.getText().toString()});
    }

    /**
     * Reads the worker's stored row for the current registro. Jornada and horas_dia default to "0"
     * when missing, null or empty. valor_trato and horas_extras are returned exactly as stored.
     * The values travel in a CatalogItem read back through getJornada, getValorTrato,
     * getHorasExtras and getHorasDia.
     */
    public CatalogItem loadTrabajadorJornada(String rut) {
        String jornadas = "0";
        String valor = "0";
        String horas = "0";
        String horas_dia = "0";
        Cursor query = AppSofia.getWritableDb().rawQuery("select jornada,valor_trato,horas_extras, horas_dia from trabajadores_en_labor where trabajador=? and fecha_hora=? and campo='" + AppSofia.getSession().getCampo() + "' and user='" + AppSofia.getSession().getUser() + "' ", new String[]{String.valueOf(rut), String.valueOf(fechaHora)});
        if (query.moveToFirst()) {
            jornadas = !query.isNull(0) &&  query.getString(0).length()>0? query.getString(0) : "0";
            valor = query.getString(1);
            horas = query.getString(2);
            horas_dia =!query.isNull(3)  && query.getString(3).length() > 0 ? query.getString(3) : "0";
        }

        query.close();
        return new CatalogItem(0, jornadas,valor,horas, false,0.0,horas_dia) ;
    }

    /**
     * Finds or creates the registro for the current form and hands its fecha_hora to the callback.
     * A match needs the same date, campo, cuartel id, labor, unit, variedad and trato type, with
     * cosecha 'T', actualizar '1' and con_welnolin 'no'. If the cuartel or labor is a placeholder,
     * nothing happens and the callback is not called.
     */
    public void checkExistingRegistro(ResultCallback fecha_hora) {
        String fecha = dateInput.getText().toString();
        if (valueInput.getText().length() > 0) {
            if (!(cuartelSpinner.getSelectedItem().toString().equals(getResources().getString(R.string.estado_cuartel_2)) || laborSpinner.getSelectedItem().toString().equals(getResources().getString(R.string.gestion_cosecha_3)))) {
                Cuartel cuartel = ((Cuartel) cuartelItems.get(cuartelSpinner.getSelectedItemPosition() - 1));
                String id_cuartel = cuartel.getIdCuartel();
                int id_labor = ((CatalogItem) laborItems.get(laborSpinner.getSelectedItemPosition())).getId();
                String variedad = cuartel.getVariedad();
                String buscar_registro = "Select fecha_hora from trabajos_agriclas where fecha_inicio =? and campo ='" + AppSofia.getSession().getCampo() + "' and id_cuartel ='" + id_cuartel + "' and labor=" + id_labor + " and id_unidad =" + unitId + " and variedad = '" + variedad + "'  and cosecha ='T' and actualizar ='1' and con_welnolin='no' and tipo_trato =" + tratoType + "  ";
                Cursor buscarRegistroQuery = AppSofia.getWritableDb().rawQuery(buscar_registro, new String[]{fecha});

                if (buscarRegistroQuery.moveToFirst()) {
                    fechaHora = buscarRegistroQuery.getString(0);
                    // The callback runs synchronously, before the tracker below is rebuilt.
                    // Reusing an existing registro records no NuevoRegistro point.
                    fecha_hora.onResult(buscarRegistroQuery.getString(0));
                    if (settings.isControlGps()) {
                        syncTask = new ControlRastreo(WorkType.Labores, buscarRegistroQuery.getString(0), settings.getTimeGpsOption(), settings.getGpsTime(), this);
                    }
                } else {
                    insertNuevoRegistro(fecha_hora);
                }
                buscarRegistroQuery.close();

            }
        } else {
                appHelper.showToast(getResources().getString(R.string.gestion_labor_24), Toast.LENGTH_LONG, this);
        }
    }

    /**
     * Maps an id_trabajador to its rut within the campo and user, and returns the input unchanged
     * when no row matches. A value that is already a rut therefore passes through.
     */
    public String getRutFromId(String idTrabajador) {
        Cursor cursor = AppSofia.getWritableDb().rawQuery("select rut from trabajador where id_trabajador=? and campo='" + AppSofia.getSession().getCampo() + "' and user='" + AppSofia.getSession().getUser() + "' ", new String[]{String.valueOf(idTrabajador)});
        String rut = idTrabajador;
        if (cursor.moveToFirst()) {
            rut = cursor.getString(0);
        }
        cursor.close();
        return rut;
    }

    /**
     * Finds the id_interno for a unit name under the selected labor, with no position offset
     * because laborItems has its placeholder. It returns 0 when there is no selection (position
     * -1) or no match.
     */
    public int getLaborDelCampoId(String unidadTrato) {
        int idInterno = 0;
        int selectedPosition = laborSpinner.getSelectedItemPosition();
        if (selectedPosition >= 0) {
            String consulta = "select id_interno from labores_del_campo where unidad_trato='" + unidadTrato + "'  and labores=" + ((CatalogItem)laborItems.get(selectedPosition)).getId() + "  and campo='" + AppSofia.getSession().getCampo() + "'";
            Cursor cursor = AppSofia.getWritableDb().rawQuery(consulta, null);
            if (cursor.moveToFirst()) {
                idInterno = cursor.getInt(0);
            }
            cursor.close();
        }
        return idInterno;
    }

    /**
     * Reverse of getLaborDelCampoId; returns an empty string when the id is unknown in the campo.
     */
    public String getUnidadTratoById(int idInterno) {
        String unidadTrato = "";
        String consulta = "select unidad_trato from labores_del_campo where id_interno=" + idInterno + " and campo='" + AppSofia.getSession().getCampo() + "'";
        Cursor cursor = AppSofia.getWritableDb().rawQuery(consulta, null);
        if (cursor.moveToFirst()) {
            unidadTrato = cursor.getString(0);
        }
        cursor.close();
        return unidadTrato;
    }

    /**
     * Returns the stored rendimiento for the worker in the current registro as text. A missing row
     * or unparsable value gives "0.0", so guardar can add to it safely.
     */
    public String getRendimiento(String rut) {
        Cursor query = AppSofia.getWritableDb().rawQuery("select rendimiento from trabajadores_en_labor where trabajador=? and fecha_hora=? and campo='" + AppSofia.getSession().getCampo() + "' and user='" + AppSofia.getSession().getUser() + "' ", new String[]{String.valueOf(rut), String.valueOf(fechaHora)});
        double rendimiento = 0.0;
        if (query.moveToFirst()) {
            String rendimientoStr = query.getString(0);
            try {
                rendimiento = Double.parseDouble(rendimientoStr);
            } catch (NumberFormatException ignored) {
            }
        }
        query.close();
        return String.valueOf(rendimiento);
    }

    /**
     * Accepts an id or a rut. When the worker is found, rutInput is overwritten with the stored
     * rut, so the later registro lookups use the rut form. An empty input does nothing.
     */
    public void loadTrabajadorByRut(String rut) {
        if (rut.length() > 0) {
            String idTrabajador = getRutFromId(rut);
            rutInput.setText(idTrabajador);
            String consulta = "select nombre,apellido_paterno,apellido_materno,rut from trabajador where rut LIKE ? and campo='" + AppSofia.getSession().getCampo() + "'";
            Cursor cursor = AppSofia.getWritableDb().rawQuery(consulta, new String[]{String.valueOf(idTrabajador)});

            if (cursor.moveToFirst()) {
                rutInput.setText(cursor.getString(3));
                workerNameView.setText(cursor.getString(0) + " " + cursor.getString(1) + " " + cursor.getString(2));
                // Same restore-or-reset rule as the worker picker: stored jornada, value and extra
                // hours for a worker already in this registro, defaults otherwise.
                if (hasTrabajadorEnLabor(rutInput.getText().toString())) {
                    CatalogItem dayInfo  = loadTrabajadorJornada(rutInput.getText().toString());
                    double jornadas = Double.parseDouble(  dayInfo.getJornada());
                    double horas = Double.parseDouble(dayInfo.getHorasDia());
                    jornadaTracker.setData(jornadas, horas);
                    valueInput.setText(dayInfo.getValorTrato());
                    extraHoursInput.setText(dayInfo.getHorasExtras());

                }else{
                    quantityInput.setText("0");
                    jornadaTracker.updateFromUnit();
                    extraHoursInput.setText("0");
                }
            } else {
                workerNameView.setText(getResources().getString(R.string.tipo_trabajador_3));
                quantityInput.setText("0");
                jornadaTracker.updateFromUnit();
                extraHoursInput.setText("0");
            }

            cursor.close();
        }
    }

    /**
     * Opens on the date captured in onCreate; the chosen date goes through dateListener into the
     * date field.
     */
    public void showDatePicker() {
        new DatePickerDialog(this, dateListener, pickerYear, pickerMonth, pickerDay).show();
    }

    /**
     * Loads the cuartel's lista_hileras and splits it on commas; for example, "1,2,3" gives
     * {"1","2","3"}. Spaces are kept, so "1, 2" gives " 2". When no row is found, the previous
     * hileras stay in place.
     */
    public void loadHileras(String id_cuartel) {
        Cursor hilerasCursor = AppSofia.getWritableDb().rawQuery("select c.lista_hileras from cuarteles c where c.id_cuartel =" + id_cuartel, null);
        if (hilerasCursor.moveToFirst()) {
            hileras = hilerasCursor.getString(0).split(",");
        }
        hilerasCursor.close();
    }

    /**
     * Passes only when the hilera text equals one listed value exactly, so "01" does not match
     * "1". An empty input shows a toast. A non-empty input with no list loaded returns false with
     * no toast.
     */
    public boolean validateHilera() {
        if (hileraInput.getText().toString().length() > 0) {
            if (hileras.length > 0) {
                for (String hilera : hileras) {
                    if (hileraInput.getText().toString().equals(hilera)) {
                        return true;
                    }
                }
                appHelper.showToast(getResources().getString(R.string.gestion_labor_30), Toast.LENGTH_LONG, this);
            }
        } else {
            appHelper.showToast(getResources().getString(R.string.etHILERANFC), Toast.LENGTH_LONG, this);
        }
        return false;
    }
    /**
     * The first fix, while either coordinate is still 0.0, only stores the position. After that, a
     * CambioUbicacion point is recorded when the device has moved at least settings.getDistance()
     * metres from the last recorded point, a registro exists, and siguienteIngreso2 reports the
     * previous result inactive; with a 50 m setting, a 62 m move qualifies. The reference point
     * moves only when a point is recorded.
     */
    @Override
    public void onLocationChanged(Location location) {
        if (latitude == 0.0 || longitude == 0.0) {
            latitude = location.getLatitude();
            longitude = location.getLongitude();

        } else {
            distanceMeters = DistanciaUtil.distanceBetween((new LatLng(latitude, longitude)), (new LatLng(location.getLatitude(), location.getLongitude())));
            if (distanceMeters >= settings.getDistance()) {
                if (!fechaHora.equals("")) {
                    if (!syncTask.siguienteIngreso2(lastGeoResult).isActive()) {
                        latitude = location.getLatitude();
                        longitude = location.getLongitude();
                        syncTask.registrarPunto((new LatLng(latitude, longitude)), appHelper.currentTime(), appHelper.currentDate(), AccionRegistro.CambioUbicacion.getCode(), this, true);
                        lastGeoResult = syncTask.siguienteIngreso(this, AccionRegistro.CambioUbicacion);
                    }
                }
            }
        }
    }
    /**
     * Element 0 of the tag data is treated as the worker id or rut. An unknown worker is first
     * created through appHelper.createWorker with the tag timestamp and session data. In both
     * cases the worker is then loaded into the form and a sound plays; the player releases itself
     * on completion.
     */
    @Override
    public void onTagData(String[] tagData, String timestamp ) {
        if (tagData.length > 0) {
            if (trabajadorExists(tagData[0])) {
                loadTrabajadorByRut(tagData[0]);
                MediaPlayer mp = MediaPlayer.create(this, R.raw.sensor);// llamar al sonido de notificación
                mp.start();
                mp.setOnCompletionListener(MediaPlayer::release);
            }else{
                appHelper.createWorker(timestamp,AppSofia.getWritableDb(),AppSofia.getSession().getUser(),AppSofia.getSession().getCampo(),AppSofia.getSession().getFundo(),this,"LABORES NFC");
                loadTrabajadorByRut(tagData[0]);
                MediaPlayer mp = MediaPlayer.create(this, R.raw.sensor);// llamar al sonido de notificación
                mp.start();
                mp.setOnCompletionListener(MediaPlayer::release);
            }
        } else {
            Toast.makeText(this, "Error Leer Pulsera ", Toast.LENGTH_SHORT).show();
        }
    }
    /**
     * Saves the current worker's quantity. The first failed check shows its toast: cuartel or
     * labor placeholder, invalid rendimiento, invalid value, jornada not at least 0, or missing
     * cultivo. The trato rules, the jornada limit and the hilera check follow, then the registro
     * is found or created and the worker row is inserted or accumulated.
     */
    public void guardar(View view) {
        rutInput.setText(rutInput.getText().toString().trim());
        String cuartel = cuartelSpinner.getSelectedItem().toString();
        String labor = laborSpinner.getSelectedItem().toString();
        String rut = rutInput.getText().toString();


        boolean noCuartel = cuartel.equals(getResources().getString(R.string.estado_cuartel_2));
        boolean noLabor = labor.equals(getResources().getString(R.string.gestion_cosecha_3));

        String getCultivo = "";
        int selectedPosition = cuartelSpinner.getSelectedItemPosition();
        if (selectedPosition > 0) {
            getCultivo = ((Cuartel) cuartelItems.get(selectedPosition - 1)).getCultivo();
        }
        // isDecimalNumber is checked before parsing, so invalid text becomes 0.0 instead of
        // throwing.
        double precio = Double.parseDouble(appHelper.isDecimalNumber(valueInput.getText().toString()) ? valueInput.getText().toString() : "0.0");
        boolean validPrecio = appHelper.isDecimalNumber(valueInput.getText().toString());
        boolean validRendimiento = appHelper.isDecimalNumber(quantityInput.getText().toString());
        double rendimiento = Double.parseDouble(validRendimiento ? quantityInput.getText().toString() : "0.0");
        if (noCuartel || noLabor) {
            appHelper.showToast(getResources().getString(R.string.seleccione_cuartel_labor), Toast.LENGTH_LONG, this);
        } else if (!validRendimiento) {
            appHelper.showToast(getResources().getString(R.string.rendimiento_invalido), Toast.LENGTH_LONG, this);
        } else if (!validPrecio) {
            appHelper.showToast(getResources().getString(R.string.gestion_labor_24), Toast.LENGTH_LONG, this);
        } else if (!(jornadaTracker.getValue() >= 0.0)) {
            appHelper.showToast(getResources().getString(R.string.jornada_invalida), Toast.LENGTH_LONG, this);
        } else if (getCultivo == null || getCultivo.length() == 0) {
            appHelper.showToast(getResources().getString(R.string.gestionCosecha18), Toast.LENGTH_LONG, this);
        } else {
            if (tratoType != 3 && rendimiento <= 0.0) {
                appHelper.showToast(getResources().getString(R.string.tipo_labor_7), Toast.LENGTH_LONG, this);
                return;
            }
            if (tratoType == 1 && (valueInput.getText().toString().length() == 0 || precio == 0.0)) {
                appHelper.showToast(getResources().getString(R.string.ingrese_valor_trato), Toast.LENGTH_LONG, this);
                return;
            }
            // With the unit in JORNADAS, a non-contractor at 2.0 jornadas or more is blocked,
            // while 1.5 passes.
            if (jornadaTracker.getUnit() == WorkUnit.JORNADAS && jornadaTracker.getJornadas() >= 2.0 && !rutValidator.isContractor(rut)) {
                appHelper.showToast(getResources().getString(R.string.jornada), Toast.LENGTH_LONG, this);
                return;
            }
            if (usesHilera == 0 || validateHilera()) {
                // checkExistingRegistro calls this synchronously, so the save finishes before the
                // status count below is refreshed.
                checkExistingRegistro(result -> {
                    fechaHora = (String) result;
                    if (hasTrabajadorEnLabor(getRutFromId(rut))) {
                        String quantity = quantityInput.getText().toString();
                        String currentQuantity = getRendimiento(getRutFromId(rutInput.getText().toString()));
                        double newQuantity = 0;
                        try {
                            // Adds the typed amount to the stored total; for example, stored 10.0
                            // plus typed 5 writes 15.0. If either parse fails, newQuantity stays 0
                            // and that value is written.
                            newQuantity = Double.parseDouble(currentQuantity) + Double.parseDouble(quantity);
                        } catch (NumberFormatException ignored) {
                        }
                        updateTrabajadorLabor(getRutFromId(rutInput.getText().toString()), newQuantity);
                        appHelper.showTwoLineMessage(rutInput.getText().toString(), workerNameView.getText().toString());
                        // Clears the worker fields for the next scan. This branch keeps
                        // jornadaTracker and extra hours as they are, while the insert branch
                        // resets them.
                        rutInput.setText("");
                        quantityInput.setText("0");
                        workerNameView.setText("");
                        hileraInput.setText("");
                        MediaPlayer mp = MediaPlayer.create(this, R.raw.save_sound);
                        mp.start();
                        mp.setOnCompletionListener(MediaPlayer::release);
                    } else if (trabajadorExists(rutInput.getText().toString())) {
                        insertTrabajadorEnLabor(quantityInput.getText().toString(), getRutFromId(rutInput.getText().toString()), fechaHora);
                        appHelper.showTwoLineMessage(rutInput.getText().toString(), workerNameView.getText().toString());
                        rutInput.setText("");
                        quantityInput.setText("0");
                        workerNameView.setText("");
                        hileraInput.setText("");
                        DebugLog.INSTANCE.log("Jornadas cambiado");
                        jornadaTracker.updateFromUnit();
                        extraHoursInput.setText("0");

                        MediaPlayer mp = MediaPlayer.create(this, R.raw.save_sound);
                        mp.start();
                        mp.setOnCompletionListener(MediaPlayer::release);
                    } else {
                        appHelper.showToast(getResources().getString(R.string.tipo_trabajador_17), 3, this);
                    }
                });
            }
        }
        // Runs on every path, including failed validation, and shows the worker count for
        // fechaHora.
        statusView.setText(appHelper.countWorkers(fechaHora, this, 1, AppSofia.getSession().getCampo()));
    }

    /**
     * Views must be bound before loadSpinnerData, because it can call loadCuarteles, which sets
     * the cuartel adapter. appHelper must exist before countWorkers and before any save.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        new LocaleHelper().applyLocale(this);
        setContentView(R.layout.activity_labore_ynfc2);
        dateInput = findViewById(R.id.etfecha);
        notesInput = findViewById(R.id.etobservacionesNFC);
        quantityInput = findViewById(R.id.etrendimientoNFC);
        hileraInput = findViewById(R.id.etHilera);
        valueInput = findViewById(R.id.etvalorNFC);
        rutInput = findViewById(R.id.etrutNFC);
        workerNameView = findViewById(R.id.tlxtview_nombre_trabajador);
        hileraLayout = findViewById(R.id.lh);
        classificationSpinner = findViewById(R.id.scupar_clasificacion);
        tratoSpinner = findViewById(R.id.scupar_trato);
        unitSpinner = findViewById(R.id.scupar_unidad_trato);
        cuartelSpinner = findViewById(R.id.scupar_cuartel2);
        laborSpinner = findViewById(R.id.scupar_labores);
        extraHoursInput = findViewById(R.id.etHE);
        statusView = findViewById(R.id.tvEstado);
        nfcReader = new GpsHelper(this);
        appHelper = new WorkerUtils(this, false);
        nfcAdapterHelper = new NfcTagHandler(this);
        loadSpinnerData();
        String currentDate = appHelper.currentDate();
        dateInput.setText(currentDate);
        statusView.setText(appHelper.countWorkers(fechaHora, this, 1, AppSofia.getSession().getCampo()));
        // loadTratos also refills tratoItems, and the trato listener depends on that list.
        ArrayAdapter<String> tratoAdapter = new ArrayAdapter<>(this,R.layout.spinner_item, loadTratos());
        tratoSpinner.setAdapter(tratoAdapter);

        tratoSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                if (tratoItems.size() > 0) {
                    // Guarded because the spinner can report a selection while tratoItems is
                    // empty.
                    tratoType = ((CatalogItem)tratoItems.get(position)).getId();
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

        ArrayAdapter<String> classificationAdapter = new ArrayAdapter<>(this,R.layout.spinner_item, classificationNames);
        classificationSpinner.setAdapter(classificationAdapter);
        classificationSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // The placeholder loads all cuarteles and sets classificationId to 0; any other
                // position maps to index position - 1.
                String selectedClassification = classificationSpinner.getSelectedItem().toString();
                if (selectedClassification.equals(getResources().getString(R.string.tipo_ejecucion_15))) {
                    loadCuarteles("0");
                    classificationId = 0;
                } else {
                    loadCuarteles(((CatalogItem2) classificationItems.get(position - 1)).id);
                    classificationId = Integer.parseInt(((CatalogItem2) classificationItems.get(position - 1)).id);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

        ArrayAdapter<String> laborAdapter = new ArrayAdapter<>(this,R.layout.spinner_item, laborNames);
        laborSpinner.setAdapter(laborAdapter);
        laborSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                loadUnitTratos(((CatalogItem)laborItems.get(laborSpinner.getSelectedItemPosition())).getId());
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

        unitSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Each unit change refreshes unitId, the default value, whether the value is
                // editable, and hilera visibility from labores_del_campo. With no matching row,
                // the value is reset to an editable "0" and the hilera row is hidden.
                unitId = getLaborDelCampoId(unitSpinner.getSelectedItem().toString());


                if (unitId != 0) {
                    String[] values = getLaborDelCampoValues(unitId);
                    valueInput.setText(values[0]!= null?values[0]:"0");
                    valueInput.setEnabled(values[1] != null && values[1].equals("1"));
                    usesHilera = Integer.parseInt(values[2]);
                    hileraLayout.setVisibility(usesHilera == 1 ?View.VISIBLE: View.GONE);
                }else{
                    valueInput.setText("0");
                    valueInput.setEnabled(true);
                    hileraLayout.setVisibility(View.GONE);
                }
                // Runs after the defaults above so a restored job's value overrides them. In the
                // other order, the default would overwrite the restored value.
                if (pendingValueRestore) {
                    valueInput.setText(pendingValue);
                    pendingValueRestore = false;
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

        findViewById(R.id.btfecha_nfc).setOnClickListener(v -> showDatePicker());
        calendar = Calendar.getInstance();
        pickerYear = calendar.get(Calendar.YEAR);
        pickerMonth = calendar.get(Calendar.MONTH);
        pickerDay = calendar.get(Calendar.DAY_OF_MONTH);

        // Until this line, settings holds a default TrackerOptions. Tracking starts only when the
        // loaded settings enable GPS control and location permission is held.
        settings = syncTask.configUsuario(AppSofia.getWritableDb(), AppSofia.getSession().getUser(), AppSofia.getSession().getFundo(), AppSofia.getSession().getCampo());
        if (settings.isControlGps()) {
            if (appHelper.hasLocationPermission(this)) {
                if (!nfcReader.isTracking()) {
                    nfcReader.startTracking();
                }
            }
        }

        // On leaving the field, the text is trimmed and the worker is looked up, accepting either
        // an id or a rut.
        rutInput.setOnFocusChangeListener((v, hasFocus) -> {
            if (!hasFocus) {
                rutInput.setText(rutInput.getText().toString().trim());
                loadTrabajadorByRut(rutInput.getText().toString());
            }
        });
        // Clears the "0" placeholder on focus and puts it back if the field is left empty; the
        // extra-hours field below does the same.
        quantityInput.setOnFocusChangeListener((v, hasFocus) -> {
            if (hasFocus) {
                if (quantityInput.getText().toString().equals("0")) {
                    quantityInput.setText("");
                }
            } else {
                if (quantityInput.getText().toString().equals("")) {
                    quantityInput.setText("0");
                }
            }
        });

        extraHoursInput.setOnFocusChangeListener((v, hasFocus) -> {
            if (hasFocus) {
                if (extraHoursInput.getText().toString().equals("0")) {
                    extraHoursInput.setText("");
                }
            } else {
                if (extraHoursInput.getText().toString().equals("")) {
                    extraHoursInput.setText("0");
                }
            }
        });

        // Loads the hilera list for the chosen cuartel using the p - 1 offset. The placeholder
        // clears the list.
        cuartelSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                if (!cuartelSpinner.getSelectedItem().toString().equals(getResources().getString(R.string.estado_cuartel_2))) {
                    String id_cuartel = ((Cuartel) cuartelItems.get(cuartelSpinner.getSelectedItemPosition() - 1)).getIdCuartel();
                    loadHileras(id_cuartel);
                } else {
                    hileras = new String[]{};
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

        ActionBar actionBar = getSupportActionBar();
        // requireNonNull throws if the theme provides no action bar.
        Objects.requireNonNull(actionBar).setDisplayHomeAsUpEnabled(true);

        EditText etHoras = findViewById(R.id.etHDia);
        TextView tvWarning = findViewById(R.id.tvHorasWarning);
        // Connects jornadaTracker to the daily-hours field and its warning view. The tracker's
        // values are read when saving and logging.
        jornadaTracker.bind(etHoras, tvWarning,  null);

    }

    /**
     * Stores the send-jobs item, which insertNuevoRegistro shows once hasMultipleJobs reports
     * several laborNFC jobs with cosecha 'T'.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_jobs_labores_nfc, menu);
        submitMenuItem = menu.findItem(R.id.itemSendJobs);
        if (appHelper.hasMultipleJobs(AppSofia.getWritableDb(), WorkMode.laborNFC, "T", false)) {
            submitMenuItem.setVisible(true);
        }
        return super.onPrepareOptionsMenu(menu);
    }

    /**
     * Stops tracking if GPS control is on and tracking is still running. onStop does the same, and
     * onRestart starts it again.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (settings.isControlGps() ) {
            // Detiene el servicio si está activo
            if ( nfcReader.isTracking()) {
                nfcReader.stopTracking();
            }

        }
    }

    /**
     * NFC foreground dispatch delivers tags as new intents, which are forwarded here to the
     * NfcTagHandler built with this activity.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        nfcAdapterHelper.onNewIntent(intent);
    }

    /**
     * Home goes back. Send makes sure a registro exists, then opens ListaLogs for it with rut "0"
     * and the hilera flag. Close asks for confirmation. Send-jobs shows the job selector for this
     * user, campo, cosecha 'T' and laborNFC mode.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        switch (id) {
            case android.R.id.home:
                onBackPressed();
                break;
            case R.id.action_send:
                checkExistingRegistro(s -> {
                    Intent intent = new Intent(LaboresNFC.this, ListaLogs.class);
                    intent.putExtra("fecha", (String) s);
                    intent.putExtra("user", AppSofia.getSession().getUser());
                    intent.putExtra("campo", AppSofia.getSession().getCampo());
                    intent.putExtra("rut", "0");
                    intent.putExtra("usaHilera",usesHilera);
                    startActivity(intent);
                });
                break;
            case R.id.itemCloseJob:
                showCloseDialog();
                break;
            case R.id.itemSendJobs:
                appHelper.showJobSelector(AppSofia.getWritableDb(), fechaHora, AppSofia.getSession().getUser(), AppSofia.getSession().getCampo(),"T",WorkMode.laborNFC,"no");
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Foreground NFC dispatch may only stay enabled while the activity is resumed, so it is turned
     * off here and turned on again in onResume.
     */
    @Override
    public void onPause() {
        super.onPause();
        nfcAdapterHelper.disableNfcDispatch();

    }



    /**
     * Restarts the tracking that onStop stopped, provided GPS control is enabled.
     */
    @Override
    protected void onRestart() {
        super.onRestart();
        if (settings.isControlGps() ) {
                if ( !nfcReader.isTracking()) {
                    nfcReader.startTracking();
                }

            }

    }

    @Override
    protected void onResume() {
        super.onResume();
        nfcAdapterHelper.enableNfcDispatch();
    }

    /**
     * Stops tracking whenever the activity is no longer visible; onRestart resumes it.
     */
    @Override
    protected void onStop() {
        super.onStop();
        if (settings.isControlGps() ) {
            // Detiene el servicio si está activo
            if ( nfcReader.isTracking()) {
                nfcReader.stopTracking();
            }

        }
    }
}
