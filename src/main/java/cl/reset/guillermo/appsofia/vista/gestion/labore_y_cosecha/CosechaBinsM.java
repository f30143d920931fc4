/*
 * Records harvest bins for the active job and splits each bin's quantity among the workers
 * attached to it. A bin number comes from typing, from the ListaWelnolin screen, from an NFC tag
 * or from a QR scan, and each of these loads the bin's workers into welnolinList. The workers come
 * from detalle_welnolin_cosecha, or, when sinLista is set, from the most recent saved crew in
 * log_app. On save, guardar stamps fecha and hora, writes or adds to the bin-level row in
 * trabajadores_en_labor_welnolin, and resets accumulated. It then calls registerWorker once per
 * worker so each receives a rounded share in trabajadores_en_labor, and every write also appends a
 * log_app row. The category spinner sets categoria, which picks the cant/precio column pair and
 * the per-unit value shown in tratoValueText, and GPS tracking registers points as the device
 * moves.
 */
package cl.reset.guillermo.appsofia.vista.gestion.labore_y_cosecha;

import app.data.CatalogItem;
import app.data.ClockTime;
import app.data.RegistroRecord;
import app.data.WorkMode;

import app.database.AppDatabaseHelper;
import app.database.LaborQueries;
import app.database.LocaleHelper;
import app.database.WorkerUtils;

import app.location.AccionRegistro;
import app.location.ControlRastreo;
import app.location.GpsHelper;
import app.location.TrackerOptions;
import app.location.WorkType;

import app.logging.DebugLog;

import app.nfc.NfcTagHandler;

import geo.DistanciaUtil;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.location.Location;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.SparseArray;
import android.view.Menu;
import android.view.MenuItem;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import com.google.android.gms.vision.CameraSource;
import com.google.android.gms.vision.Detector;
import com.google.android.gms.vision.barcode.Barcode;
import com.google.android.gms.vision.barcode.BarcodeDetector;

import cl.reset.guillermo.appsofia.R;
import cl.reset.guillermo.appsofia.controlador.gestion.LTWelnolin;
import cl.reset.guillermo.appsofia.vista.gestion.trabajadores.lista_welnolin.ListaWelnolin;
import cl.reset.guillermo.appsofia.vista.gestion.trabajadores.lista_trabajadores.ListaDeTrabajadores;
import cl.reset.guillermo.appsofia.vista.gestion.trabajadores.nfc.Nfc_interno;

import com.google.android.gms.maps.model.LatLng;

import java.io.IOException;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.List;

/**
 * Activity that acts as its own job-selection, location, barcode-processor, camera-surface and
 * NFC-tag listener, so every callback writes into the same fields and views declared below.
 */
public class CosechaBinsM extends AppCompatActivity implements WorkerUtils.JobListener, GpsHelper.LocationListener2, Detector.Processor<Barcode>, SurfaceHolder.Callback, NfcTagHandler.TagDataListener {

    AppDatabaseHelper dbOpenHelper;
    SQLiteDatabase database;
    WorkerUtils utils;
    /**
     * binsInput holds the bin number being recorded; qrField holds the code taken from a QR scan,
     * and an empty qrField means no telvorix row is written on save.
     */
    EditText binsInput, qrField;
    EditText quantityField;

    TextView tratoValueText, dayValueText, cuartelText, fechaHoraText, priceText, countText, scanStatusText, laborText, binLabel;
    /**
     * campo and user come from the launching intent and filter or stamp nearly every query and
     * insert below.
     */
    String campo = "", user = "";
    Spinner tipoSpinner;
    ArrayAdapter categoryAdapter;
    /**
     * Supplies the existence checks and the stored per-bin totals (valor_dia, rendimiento) that
     * the bin-selection paths show in dayValueText and priceText.
     */
    LaborQueries binValidator = new LaborQueries();
    /**
     * Key of the active job row in trabajos_agriclas; set from the intent extras and replaced by
     * onJobSelected.
     */
    String fechaHora = "";
    LTWelnolin welnolinList;
    /**
     * categoria (1 to 3) chooses which cant/precio pair is written, tratoType is stored as
     * tipo_trato_trabajador, and welnolin carries the bin number into log_app.n_welnolin during a
     * save and is set back to 0 by resetForm.
     */
    int categoria = 1, tratoType =1, welnolin = 0;
    /**
     * Running sum of the rounded shares handed out in one save; guardar zeroes it before the
     * worker loop so the last worker can absorb the rounding difference.
     */
    double accumulated = 0.0;
    ConstraintLayout panelControls;
    ImageView scanButton;
    AlertDialog scannerDialog;
    NfcTagHandler nfcReader;
    /**
     * Date and time stamped at the start of guardar; every row written in one save shares them,
     * which loadWorkersFromLog relies on to find a crew.
     */
    String fecha, hora;
    //=====GPS===
    ControlRastreo gpsTracker = new ControlRastreo();
    /**
     * Replaced in onCreate by the user's GPS configuration; isControlGps() gates every tracking
     * call in this class.
     */
    TrackerOptions session = new TrackerOptions();
    /**
     * Coordinates of the last registered GPS point; a zero in either one means no point has been
     * taken yet.
     */
    double latitude, longitude, distance = 0.0;
    String fundo;
    /**
     * Raw list of CatalogItem entries for the current bin; some paths replace it with the list
     * returned by welnolinList.getLista2() before appending.
     */
    List workersList = new ArrayList();
    /**
     * Starts inactive, so the first distance trigger in onLocationChanged can register a point.
     */
    ClockTime geoRecord = new ClockTime(0, 0, "", false);
    GpsHelper locationHelper;
    MenuItem editModeItem;
    /**
     * editMode is QR mode, where quantity is fixed at 1 and the QR code must pass isQrDuplicate;
     * scanning is true while the scanner dialog is open; sinLista chooses the log-based worker
     * loading and the manual worker picker.
     */
    boolean editMode = false, scanning = false, sinLista = false;
    //=====Escaner============
    private SurfaceView cameraView;
    private CameraSource cameraSource;


    /**
     * Receives the bin chosen in ListaWelnolin under "valor2". Setting binsInput here also
     * triggers the text watcher registered in onCreate.
     */
    ActivityResultLauncher welnolinLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), result -> {
        if (result.getResultCode() == Activity.RESULT_OK) {
            Intent intent = result.getData();
            if (intent != null) {
                Bundle bundle = intent.getExtras();
                if (bundle != null) {
                    String valor = bundle.getString("valor2");
                    binsInput.setText(valor);
                    if (sinLista) loadWorkersFromLog(valor);
                    else loadWelnolinWorkers(valor);
                    binLabel.setText(getResources().getString(R.string.bin_selected, valor));
                    // An existing bin-level record for this job shows its stored totals; a new bin
                    // shows zeros, and the quantity is put back to 1.
                    if (binValidator.existsWelnolinRecord(binsInput.getText().toString(), fechaHora, campo, user, getApplication())) {
                        dayValueText.setText(binValidator.getValorDia(binsInput.getText().toString(), fechaHora, user, campo, getApplication()));
                        priceText.setText(binValidator.getRendimiento(binsInput.getText().toString(), fechaHora, user, campo, getApplication()));
                    } else {
                        dayValueText.setText("0");
                        priceText.setText("0");
                        quantityField.setText("1");
                    }
                }
            }
        }
    });

    /**
     * Receives a worker rut under "valor2" from ListaDeTrabajadores. Reading getLista2 first makes
     * the addition extend the list the view currently shows.
     */
    ActivityResultLauncher workerLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), result -> {
        if (result.getResultCode() == Activity.RESULT_OK) {
            Intent i = result.getData();
            if (i != null) {
                Bundle bundle = i.getExtras();
                if (bundle != null) {
                    workersList = welnolinList.getLista2();
                    // A rut already in the list only raises a toast, so the same worker is never
                    // added twice.
                    if (isWorkerNotInList(bundle.getString("valor2"))) {
                        CatalogItem item = findWorkerByRut(bundle.getString("valor2"));
                        // A rut missing from the trabajador table for this campo gives null and is
                        // silently ignored.
                        if (item != null) {
                            workersList.add(item);
                            welnolinList.setLista3(workersList);
                        }
                    } else {
                        utils.showToast(getString(R.string.already_entered), 3, this);
                    }
                }
            }
        }
    });

    /**
     * Runs after a successful save, clearing the worker view, the bin and QR fields and the totals
     * so the next bin starts empty, with quantity back at 1.
     */
    private void resetForm() {
        welnolinList.removeAllViews();
        workersList.clear();
        welnolinList.setLista3(workersList);
        binsInput.setText("");
        dayValueText.setText("0");
        priceText.setText("0");
        quantityField.setText("1");
        binLabel.setText("");
        qrField.setText("");
        welnolin = 0;
    }

    /**
     * Linear scan by rut; it returns true for an empty list and false as soon as any entry
     * matches.
     */
    private boolean isWorkerNotInList(String rut) {
        for (CatalogItem item : (List<CatalogItem>) workersList)
            if (item.getRut().equals(rut)) return false;
        return true;
    }

    /**
     * Switches the screen to another job record. The per-unit label returns to the general value
     * (valor_trato), the category list and worker count are reloaded for the new fechaHora, and
     * with GPS control on, a new tracker is bound to it.
     */
    @Override
    public void onJobSelected(RegistroRecord registroRecord) {
        fechaHoraText.setText(registroRecord.getFecha());
        cuartelText.setText(registroRecord.getCuartel());
        laborText.setText(registroRecord.getLabor());
        fechaHora = registroRecord.getFecha();
        setTratoLabel("1");
        loadCategories();
        countText.setText(new WorkerUtils().countWorkers(fechaHora, this, 1, campo));
        if (session.isControlGps())
            gpsTracker = new ControlRastreo(WorkType.Cosecha, fechaHora, session.getTimeGpsOption(), session.getGpsTime(), this);
    }

    /**
     * Builds a CatalogItem from the first trabajador row matching rut and campo, with the display
     * name made of the three name columns joined by spaces. It returns null when there is no match
     * or no open database.
     */
    public CatalogItem findWorkerByRut(String rut) {
        CatalogItem item = null;
        if (database != null) {
            Cursor cursor = database.rawQuery("select id_trabajador,nombre,apellido_paterno,apellido_materno from trabajador where rut=? and campo=?", new String[]{String.valueOf(rut), String.valueOf(campo)});
            if (cursor.moveToFirst()) {
                String v = cursor.getString(1) + " " + cursor.getString(2) + " " + cursor.getString(3);
                item = new CatalogItem(cursor.getInt(0), rut, v, true);
            }
            cursor.close();
        }
        return item;
    }

    /**
     * c is the worker's 1-based position in the save loop. A worker who already has a row for this
     * job gets the share added to it; otherwise a row is inserted, but only if the rut exists in
     * trabajador, and if neither holds, nothing is written for that worker.
     */
    public void registerWorker(String rut, int c) {
        if (binValidator.existsLaborRecord(rut, fechaHoraText.getText().toString(), campo, user, this))
            updateWorkerRecords(rut, c);
        else if (binValidator.existsTrabajador(rut, campo, this))
            insertWorkerRecords(quantityField.getText().toString(), rut, fechaHoraText.getText().toString(), c);
    }


    /**
     * The detector calls this off the main thread, so the work is posted to qrField to touch views
     * on the UI thread. Only the first detected code is used, and the camera is stopped before
     * parsing.
     */
    @Override
    public void receiveDetections(Detector.Detections<Barcode> detections) {
        SparseArray sparseArray = detections.getDetectedItems();
        if (sparseArray.size() != 0) {
            qrField.post(() -> {
                scanning = false;
                cameraSource.stop();
                // Codes without a ';' are ignored apart from closing the dialog. With exactly
                // three parts, as in "a;b;c", part 1 goes to qrField and part 0 becomes the bin
                // whose workers are loaded; with any other count above one, only part 0 is taken
                // as the QR code.
                if (((Barcode) sparseArray.valueAt(0)).rawValue.split(";").length > 1) {
                    String resultados[] = ((Barcode) sparseArray.valueAt(0)).rawValue.split(";");
                    if (resultados.length == 3) {
                        // A true result here is treated as the code being new; false shows the
                        // already-entered toast and leaves the fields unchanged.
                        if (utils.isQrDuplicate(resultados[1], database)) {
                            qrField.setText(resultados[1]);
                            binsInput.setText(resultados[0]);
                            if (sinLista) loadWorkersFromLog(resultados[0]);
                            else loadWelnolinWorkers(resultados[0]);
                        } else
                            utils.showToast("C\u00f3digo QR ya fue ingresado. Volver intentar otro c\u00f3digo QR", 1, CosechaBinsM.this);
                    } else if (utils.isQrDuplicate(resultados[0], database))
                        qrField.setText(resultados[0]);
                    else
                        utils.showToast("C\u00f3digo QR ya fue ingresado. Volver intentar otro c\u00f3digo QR", 1, CosechaBinsM.this);

                }
                // The dialog closes after any detection, accepted or not, while the cancel button
                // in showScanner is the other way out.
                scannerDialog.cancel();
            });
        }

    }

    /**
     * Returns valor_trato followed by valor_cat1 to valor_cat6 for the job shown in fechaHoraText.
     * Each entry is "0" when no row matches, and all entries are null when there is no open
     * database.
     */
    public String[] getTratoValues() {
        String[] values = new String[7];
        if (database != null) {
            Cursor carImp = database.rawQuery("select valor_trato,valor_cat1,valor_cat2,valor_cat3,valor_cat4,valor_cat5,valor_cat6 from trabajos_agriclas where fecha_hora=? and campo=?", new String[]{fechaHoraText.getText().toString(), String.valueOf(campo)});
            String a = "0", b = "0", f = "0", l = "0", v = "0", vt = "0", tv = "0";
            if (carImp.moveToFirst()) {
                a = carImp.getString(0);
                b = carImp.getString(1);
                f = carImp.getString(2);
                l = carImp.getString(3);
                v = carImp.getString(4);
                vt = carImp.getString(5);
                tv = carImp.getString(6);
            }
            values[0] = a;
            values[1] = b;
            values[2] = f;
            values[3] = l;
            values[4] = v;
            values[5] = vt;
            values[6] = tv;
            carImp.close();
        }
        return values;
    }

    /**
     * Opens a non-cancelable dialog with the camera preview. The camera source starts only in
     * surfaceCreated, once the SurfaceView's surface exists, and detections arrive in
     * receiveDetections because this activity is the detector's processor.
     */
    void showScanner() {
        scanning = true;
        View scannerView = getLayoutInflater().inflate(R.layout.scanner_qr, null);
        cameraView = (SurfaceView) scannerView.findViewById(R.id.surface_qr);

        Button btCancel = (Button) scannerView.findViewById(R.id.cancel_scanner);
        scanStatusText = (TextView) scannerView.findViewById(R.id.scan_status);

        BarcodeDetector detector = new BarcodeDetector.Builder(this).setBarcodeFormats(0).build();
        cameraSource = new CameraSource.Builder(this, detector).setAutoFocusEnabled(true).setRequestedFps(60.0f).setFacing(CameraSource.CAMERA_FACING_BACK).build();

        cameraView.getHolder().addCallback(this);
        detector.setProcessor(this);

        AlertDialog.Builder dialog = new AlertDialog.Builder(this);
        dialog.setView(scannerView);
        dialog.setCancelable(false);
        scannerDialog = dialog.create();

        // Cancel releases the camera source, whereas a detection only stops it.
        btCancel.setOnClickListener(v -> {
            scanning = false;
            cameraSource.release();
            scannerDialog.cancel();
        });

        scannerDialog.show();
    }

    /**
     * Maps an option to an index of getTratoValues: "1" gives valor_trato and "2" to "6" give
     * valor_cat2 to valor_cat6, so index 1 is never read. Any other value leaves the label as it
     * was. For example, the category1 spinner entry passes "2" and shows valor_cat2.
     */
    public void setTratoLabel(String p) {
        String[] values = getTratoValues();
        switch (p) {
            case "1":
                tratoValueText.setText(values[0]);
                break;
            case "2":
                tratoValueText.setText(values[2]);
                break;
            case "3":
                tratoValueText.setText(values[3]);
                break;
            case "4":
                tratoValueText.setText(values[4]);
                break;
            case "5":
                tratoValueText.setText(values[5]);
                break;
            case "6":
                tratoValueText.setText(values[6]);
                break;
        }
    }

    /**
     * fecha here is the job key passed by registerWorker, while this.fecha is the save date
     * stamped by guardar. Both go into log_app, which is why the field is qualified.
     */
    public void insertWorkerRecords(String cantidad, String rut, String fecha, int c) {
        int size = welnolinList.getCountT();
        // Share per worker is cantidad / size rounded to two decimals HALF_UP. For example,
        // cantidad 1 with size 3 gives 0.33. size comes from getCountT and is at least 1 when
        // called from guardar's loop.
        double weight = new BigDecimal(Double.parseDouble(cantidad) / size).setScale(2, RoundingMode.HALF_UP).doubleValue();
        accumulated = accumulated + weight;

        // The last worker absorbs the rounding difference so the shares add up to the quantity
        if (size == c) {
            // Both non-equal branches add cantidad minus accumulated, so the last share becomes
            // weight plus the gap. For example, with three shares of 0.33, accumulated is 0.99 and
            // the last worker gets 0.33 + 0.01 = 0.34.
            weight = (accumulated > Double.parseDouble(cantidad)) ? weight + (Double.parseDouble(cantidad) - accumulated) : (accumulated < Double.parseDouble(cantidad)) ? weight + (Double.parseDouble(cantidad) - accumulated) : weight;

        }
        // The money value uses the unrounded share: per-unit value times cantidad / size. For
        // example, 500 × 1 / 3 gives about 166.67.
        double d = Double.parseDouble(tratoValueText.getText().toString()) * Double.parseDouble(cantidad) / size;
        // Throws NumberFormatException if the bin field is not an integer; guardar has already
        // checked it is non-empty and not "0".
        int bin = Integer.parseInt(binsInput.getText().toString());

        // Each category writes the share and value into its own cant/precio pair and zeros the
        // other two pairs, then logs the same pair in log_app with jornada '1'.
        if (categoria == 1) {
           if (database != null) {

                database.execSQL("INSERT INTO trabajadores_en_labor (trabajador,rendimiento,valor_dia,cant1,precio1,cant2,precio2,cant3,precio3,fecha_hora,user,campo,actualizar,welnolin, valor_trato, tipo_trato_trabajador)values(?," + weight + "," + d + "," + weight + "," + d + ", 0 , 0 , 0 , 0 ,?,?,?,'1',?, ?, '" + tratoType + "')", new Object[]{rut, fecha, user, campo, bin, tratoValueText.getText().toString()});

                database.execSQL("INSERT INTO log_app (trabajador,rendimiento,valor_dia , cant1 , precio1, fecha_hora,user,campo,actualizar,fecha,hora,n_welnolin,categoria,codigo_qr,jornada, valor_trato)values(?," + weight + "," + d + "," + weight + "," + d + " ,?,?,?,'1' ,?,?,?," + categoria + ",?,'1', ?)", new Object[]{rut, fecha, user, campo, this.fecha, hora, bin, qrField.getText().toString(), tratoValueText.getText().toString()});

           }

        }
        if (categoria == 2) {
            if (database != null) {

                database.execSQL("INSERT INTO trabajadores_en_labor (trabajador,rendimiento,valor_dia,cant1,precio1,cant2,precio2,cant3,precio3,fecha_hora,user,campo,actualizar,welnolin, valor_trato, tipo_trato_trabajador)values(?," + weight + "," + d + ",0,0," + weight + "," + d + ",0,0,?,?,?,'1',?, ?, '" + tratoType + "')", new Object[]{rut, fecha, user, campo, bin, tratoValueText.getText().toString()});
                database.execSQL("INSERT INTO log_app (trabajador, rendimiento, valor_dia , cant2 , precio2, fecha_hora,user,campo,actualizar,fecha,hora,n_welnolin,categoria,codigo_qr,jornada, valor_trato)values(?," + weight + "," + d + "," + weight + "," + d + " ,?,?,?,'1' ,?,?,?," + categoria + ",?,'1', ?)", new Object[]{rut, fecha, user, campo, this.fecha, hora, bin, qrField.getText().toString(), tratoValueText.getText().toString()});

            }


        }
        if (categoria == 3) {
            if (database != null) {

                database.execSQL("INSERT INTO trabajadores_en_labor (trabajador,rendimiento,valor_dia,cant1,precio1,cant2,precio2,cant3,precio3,fecha_hora,user,campo,actualizar,welnolin, valor_trato, tipo_trato_trabajador)values(?," + weight + "," + d + ",0,0,0,0," + weight + "," + d + ",?,?,?,'1',?, ?, '" + tratoType + "')", new Object[]{rut, fecha, user, campo, bin, tratoValueText.getText().toString()});

                database.execSQL("INSERT INTO log_app (trabajador,rendimiento,valor_dia , cant3 , precio3, fecha_hora,user,campo,actualizar,fecha,hora,n_welnolin,categoria,codigo_qr,jornada, valor_trato)values(?," + weight + "," + d + "," + weight + "," + d + " ,?,?,?,'1' ,?,?,?," + categoria + ",?,'1', ?)", new Object[]{rut, fecha, user, campo, this.fecha, hora, bin, qrField.getText().toString(), tratoValueText.getText().toString()});

            }

        }

    }

    /**
     * Creates the bin-level rows for a bin with no record yet for this job, using the bin number
     * as trabajador. rate is the per-unit value times qty, for example 500 × 2 = 1000; the catch
     * rethrows, so an unparsable value still reaches the caller.
     */
    public void insertWelnolinRecords(String qty, String binId, String fecha) {

        double rate = 0;
        String valor_trato= tratoValueText.getText().toString();

        try {

            rate = Double.parseDouble(valor_trato);
            rate = rate * Double.parseDouble(qty);

        } catch (NumberFormatException e) {
            throw e;
        }

        if (categoria == 1) {
            if (database != null) {

                // qty is concatenated as text into the statement, so it must be a plain number,
                // which guardar checks with isPositiveNumber before calling.
                database.execSQL("INSERT INTO trabajadores_en_labor_welnolin (trabajador,rendimiento,valor_dia,cant1,precio1,fecha_hora,user,campo,actualizar, tipo_trato_trabajador)values(?," + qty + "," + rate + "," + qty + "," + rate + ",?,?,?,'1', '" + tratoType + "')", new Object[]{binId, fecha, user, campo});

                // welnolin 'si' marks this log row as bin-level; loadWorkersFromLog looks for
                // these rows to find the timestamp of the last save of a bin.
                database.execSQL("INSERT INTO log_app (trabajador,rendimiento,valor_dia , cant1 , precio1, fecha_hora,user,campo,actualizar,fecha,hora,welnolin,n_welnolin,categoria,codigo_qr,valor_trato)values(?," + qty + "," + rate + "," + qty + "," + rate + " ,?,?,?,'1' ,?,?,'si'," + welnolin + "," + categoria + ",?, ?)", new Object[]{binId, fecha, user, campo, this.fecha, hora, qrField.getText().toString(), tratoValueText.getText().toString()});

            }
        }
        if (categoria == 2) {
            if (database != null) {

                database.execSQL("INSERT INTO trabajadores_en_labor_welnolin (trabajador,rendimiento,valor_dia,cant2,precio2,fecha_hora,user,campo,actualizar, tipo_trato_trabajador)values(?," + qty + "," + rate + "," + qty + "," + rate + ",?,?,?,'1', '" + tratoType + "')", new Object[]{binId, fecha, user, campo});

                database.execSQL("INSERT INTO log_app (trabajador,rendimiento,valor_dia ,  cant2 , precio2 , fecha_hora,user,campo,actualizar,fecha,hora,welnolin,n_welnolin,categoria,codigo_qr, valor_trato)values(?," + qty + "," + rate + "," + qty + "," + rate + ",?,?,?,'1' ,?,?,'si'," + welnolin + "," + categoria + ",?, ?)", new Object[]{binId, fecha, user, campo, this.fecha, hora, qrField.getText().toString(), tratoValueText.getText().toString()});

            }
        }
        if (categoria == 3) {
            if (database != null) {

                database.execSQL("INSERT INTO trabajadores_en_labor_welnolin (trabajador,rendimiento,valor_dia,cant3,precio3,fecha_hora,user,campo,actualizar, tipo_trato_trabajador)values(?," + qty + "," + rate + "," + qty + "," + rate + ",?,?,?,'1', '" + tratoType + "')", new Object[]{binId, fecha, user, campo});

                database.execSQL("INSERT INTO log_app (trabajador,rendimiento,valor_dia ,cant3,precio3,fecha_hora,user,campo,actualizar,fecha,hora,welnolin,n_welnolin,categoria,codigo_qr, valor_trato)values(?," + qty + "," + rate + "," + qty + "," + rate + ",?,?,?,'1' ,?,?,'si'," + welnolin + "," + categoria + ",?, ?)", new Object[]{binId, fecha, user, campo, this.fecha, hora, qrField.getText().toString(), tratoValueText.getText().toString()});

            }
        }


        // A telvorix row is written only when a QR code is present, with the cuartel id resolved
        // from the job key through getCuartelForDate.
        if (!qrField.getText().toString().equals(""))

            database.execSQL("INSERT INTO telvorix (fecha_hora,fecha,hora,welnolin,cuartel,cantidad,jefe,campo,user,actualizar,categoria,recepcion,codigo_qr,tipo,origen_registro)values(?,?,?,'" + welnolin + "',?,?,'',?,?,'1','" + categoria + "','0',?,1,1)", new Object[]{fecha, this.fecha, hora, getCuartelForDate(fecha), qty, campo, user, qrField.getText().toString()});

    }

    /**
     * The general category is always the first entry. category1 and category2 are added only when
     * valor_cat2 and valor_cat3 are non-zero, so a job with neither shows a single option.
     */
    void loadCategories() {
        categoryAdapter = new ArrayAdapter(this, R.layout.spinner_item_categoria);
        categoryAdapter.add(getResources().getString(R.string.general_category));
        int[] categories = new int[2];
        if (database != null) {
            Cursor carImp = database.rawQuery("select valor_cat2,valor_cat3 from trabajos_agriclas where fecha_hora=? and campo=?", new String[]{fechaHoraText.getText().toString(), String.valueOf(campo)});
            if (carImp.moveToFirst()) {
                categories[0] = carImp.getInt(0);
                categories[1] = carImp.getInt(1);
            }
            if (categories[0] != 0) categoryAdapter.add(getResources().getString(R.string.category1));
            if (categories[1] != 0) categoryAdapter.add(getResources().getString(R.string.category2));
            carImp.close();
        }
        tipoSpinner.setAdapter(categoryAdapter);
    }


    /**
     * In sinLista mode this does nothing, and workers are instead added one at a time through the
     * selectbutton set up in onCreate.
     */
    public void Seach(View v) {
        if (!sinLista) {
            Intent intent = new Intent(this, ListaWelnolin.class);
            intent.putExtra("user", user);
            intent.putExtra("campo", campo);
            intent.putExtra("fundo", fundo);
            intent.putExtra("opc", 2);
            intent.setFlags(Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT);
            welnolinLauncher.launch(intent);
        }
    }

    /*===========================Funciones GPS=====================================*/

    @Override
    public void onLocationChanged(Location location) {
        // First fix: the point becomes the base, and a new-record point is registered only if the
        // tracker finds a start record in the database.
        if (latitude == 0 || longitude == 0) {
            latitude = location.getLatitude();
            longitude = location.getLongitude();
            if (gpsTracker.existeRegistroInicio(database))
                gpsTracker.registrarPunto(new LatLng(latitude, longitude), utils.currentTime(), utils.currentDate(), AccionRegistro.NuevoRegistro.getCode(), this, true);
        } else {
            // Later fixes are measured from the last registered point, not from the previous fix.
            // For example, with a session distance of 50, a move of 60 qualifies, while repeated
            // moves of 30 are measured against the same base until one reaches 50.
            distance = DistanciaUtil.distanceBetween(new LatLng(latitude, longitude), new LatLng(location.getLatitude(), location.getLongitude()));
            if (distance >= session.getDistance()) {
                // A point is registered only while the pending geoRecord is inactive; after
                // registering, the next geoRecord is computed from the tracker for the
                // location-change action.
                if (!gpsTracker.siguienteIngreso2(geoRecord).isActive()) {
                    latitude = location.getLatitude();
                    longitude = location.getLongitude();
                    gpsTracker.registrarPunto(new LatLng(latitude, longitude), new WorkerUtils().currentTime(), new WorkerUtils().currentDate(), AccionRegistro.CambioUbicacion.getCode(), this, true);
                    geoRecord = gpsTracker.siguienteIngreso(this, AccionRegistro.CambioUbicacion);
                }
            }
        }
    }

    @Override
    public void release() {
    }


    /*===========================================NFC===========================================*/

    @Override
    public void onTagData(String[] data, String id) {
        // A tag read while the scanner is open closes it, so the NFC result takes over.
        if (scanning) {
            scannerDialog.cancel();
            scanning = false;
        }
        // Tags need at least two data fields. A first field of up to four characters is taken as a
        // bin number and loads its workers like the other bin paths; anything longer is taken as a
        // worker rut.
        if (data.length >= 2) {
            if (data[0].length() <= 4) {
                binsInput.setText(data[0]);
                binLabel.setText(getResources().getString(R.string.bin_selected, data[0]));

                if (sinLista) loadWorkersFromLog(data[0]);
                else loadWelnolinWorkers(data[0]);

                if (binValidator.existsWelnolinRecord(binsInput.getText().toString(), fechaHora, campo, user, getApplication())) {
                    dayValueText.setText(binValidator.getValorDia(binsInput.getText().toString(), fechaHora, user, campo, getApplication()));
                    priceText.setText(binValidator.getRendimiento(binsInput.getText().toString(), fechaHora, user, campo, getApplication()));
                } else {
                    dayValueText.setText("0");
                    priceText.setText("0");
                    quantityField.setText("1");
                }
            } else {
                workersList = welnolinList.getLista2();
                if (isWorkerNotInList(data[0])) {
                    CatalogItem worker = findWorkerByRut(data[0]);
                    if (worker != null) {
                        workersList.add(worker);
                        welnolinList.setLista3(workersList);
                    } else {
                        utils.createWorker(id, database, user, campo, fundo, this, "COSECHA BINS M");
                        CatalogItem searchAgain = findWorkerByRut(data[0]);
                        if (searchAgain != null) {
                            workersList.add(searchAgain);
                            welnolinList.setLista3(workersList);
                        }
                    }
                } else {
                    utils.showToast(getResources().getString(R.string.already_entered), 3, this);
                }
            }
        }
    }


    /*===========================Guardar===========================================*/

    public void guardar(View v) {
        // fecha and hora are stamped before anything is written, so every row from this save
        // shares one timestamp.
        fecha = new WorkerUtils().currentDate();
        hora = new WorkerUtils().currentTime();
        // Checks run in order: bin present and not "0", a category, a positive quantity, then in
        // QR mode a code accepted by isQrDuplicate. Each failure shows its own message.
        if (binsInput.getText().length() > 0 && !binsInput.getText().toString().equals("0")) {
            if (categoria > 0) {
                if (utils.isPositiveNumber(quantityField.getText().toString())) {
                    if (!editMode || utils.isQrDuplicate(qrField.getText().toString(), database)) {
                        int i = 0;
                        // A bin already recorded for this job adds to its totals, and it needs
                        // workers counted in the view. A new bin inserts fresh rows, and it needs
                        // a non-empty workersList.
                        if (binValidator.existsWelnolinRecord(binsInput.getText().toString(), fechaHora, campo, user, this)) {
                            if (welnolinList.getCountT() > 0) {
                                welnolin = Integer.parseInt(binsInput.getText().toString());
                                updateWelnolinRecords(binsInput.getText().toString());
                                accumulated = 0.0;
                                // Workers are shuffled before the split, so which worker absorbs
                                // the rounding difference changes from save to save. The ++i in
                                // the loop passes positions 1 to getCountT(), and the last call
                                // sees c equal to size.
                                final List<CatalogItem> items = utils.shuffleList(welnolinList.getLista2());
                                while (i < welnolinList.getCountT()) registerWorker(items.get(i).getRut(), ++i);
                                utils.showTwoLineMessage("", binLabel.getText().toString());
                                resetForm();
                            } else
                                utils.showMessage(getResources().getString(R.string.worker_list_empty));
                        } else {
                            if (workersList.size() > 0) {
                                welnolin = Integer.parseInt(binsInput.getText().toString());
                                insertWelnolinRecords(quantityField.getText().toString(), binsInput.getText().toString(), fechaHoraText.getText().toString());
                                accumulated = 0.0;
                                final List<CatalogItem> items = utils.shuffleList(welnolinList.getLista2());
                                while (i < welnolinList.getCountT()) registerWorker(items.get(i).getRut(), ++i);
                                utils.showTwoLineMessage("", binLabel.getText().toString());
                                resetForm();
                            } else
                                utils.showMessage(getResources().getString(R.string.worker_list_empty));
                        }
                    } else
                        utils.showToast("C\u00f3digo QR ya fue ingresado. Volver intentar otro c\u00f3digo QR", 1, CosechaBinsM.this);
                } else
                    utils.showMessage(getResources().getString(R.string.number_mandatory));
            } else
                utils.showMessage(getResources().getString(R.string.select_category));
            // The worker count is refreshed after every outcome except a missing bin number.
            countText.setText(new WorkerUtils().countWorkers(fechaHora, this, 1, campo));
        } else
            utils.showMessage(getResources().getString(R.string.bin_number_mandatory));
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The locale is applied before the layout is inflated, so its strings use it.
        new LocaleHelper().applyLocale(this);
        setContentView(R.layout.activity_cosecha_bins_m);
        nfcReader = new NfcTagHandler(this);
        dbOpenHelper = new AppDatabaseHelper(this);
        // One writable database is held for the activity's lifetime and closed in onDestroy.
        database = dbOpenHelper.getWritableDatabase();
        utils = new WorkerUtils(this, false);

        cuartelText = (TextView) findViewById(R.id.quartel_textView);
        tipoSpinner = (Spinner) findViewById(R.id.category_spinner);
        binLabel = (TextView) findViewById(R.id.bin_label_number);
        binsInput = (EditText) findViewById(R.id.bin);
        quantityField = (EditText) findViewById(R.id.quantity);

        countText = (TextView) findViewById(R.id.count_bin);
        tratoValueText = (TextView) findViewById(R.id.trato_active);
        dayValueText = (TextView) findViewById(R.id.dayv);
        priceText = (TextView) findViewById(R.id.price);
        fechaHoraText = (TextView) findViewById(R.id.fecha_hora_textView);
        laborText = (TextView) findViewById(R.id.labor_textView);
        welnolinList = (LTWelnolin) findViewById(R.id.plv2);
        panelControls = (ConstraintLayout) findViewById(R.id.control_box);
        scanButton = (ImageView) findViewById(R.id.scan_qr_button);
        qrField = (EditText) findViewById(R.id.qr_text);

        // Launch extras set the scope of the screen: campo, user and fundo filter data, a
        // sin_lista value of 1 switches to log-based crews, and trato defaults to 1 when absent.
        Bundle parametros = this.getIntent().getExtras();
        if (parametros != null) {
            campo = parametros.getString("campo");
            user = parametros.getString("user");
            fundo = parametros.getString("fundo");
            sinLista = parametros.getInt("sin_lista", 0) == 1;
            fechaHora = parametros.getString("fecha_hora");
            cuartelText.setText(parametros.getString("cuartel"));
            laborText.setText(parametros.getString("labor"));
            tratoType = parametros.getInt("trato", 1);
            DebugLog.logger.log("trato: " + tratoType);

        }
        countText.setText(new WorkerUtils().countWorkers(fechaHora, this, 1, campo));
        binsInput.setInputType(InputType.TYPE_CLASS_NUMBER);


        ArrayAdapter<CharSequence> adapter = ArrayAdapter.createFromResource(this, R.array.category_array,
                R.layout.style_spinner);
        adapter.setDropDownViewResource(R.layout.style_spinner);
        setTratoLabel("1");

        fechaHoraText.setText(fechaHora);
        // Starts on the general category to match the first spinner entry built by loadCategories.
        categoria = 1;
        loadCategories();

        // Selection is matched by displayed text: general maps to 1, category1 to 2, and any other
        // entry (category2) to 3.
        tipoSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                if (tipoSpinner.getSelectedItem().toString().equals(getString(R.string.general_category))) {
                    setTratoLabel("1");
                    categoria = 1;
                } else if (tipoSpinner.getSelectedItem().toString().equals(getString(R.string.category1))) {
                    setTratoLabel("2");
                    categoria = 2;
                }
                else {
                    setTratoLabel("3");
                    categoria = 3;
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
            }
        });

        // On losing focus, the count is refreshed and the typed bin's workers and stored totals
        // are reloaded, following the same steps as the launcher and tag paths.
        binsInput.setOnFocusChangeListener((view, b) -> {
            if (!b) {

                countText.setText(new WorkerUtils().countWorkers(fechaHora, getApplicationContext(), 1, campo));
                if (binsInput.getText().length() > 0) {
                    binLabel.setText(getResources().getString(R.string.bin_selected, binsInput.getText().toString()));
                    if (sinLista) loadWorkersFromLog(binsInput.getText().toString());
                    else loadWelnolinWorkers(binsInput.getText().toString());
                    if (binValidator.existsWelnolinRecord(binsInput.getText().toString(), fechaHora, campo, user, getApplication())) {
                        dayValueText.setText(binValidator.getValorDia(binsInput.getText().toString(), fechaHora, user, campo, getApplication()));
                        priceText.setText(binValidator.getRendimiento(binsInput.getText().toString(), fechaHora, user, campo, getApplication()));
                    } else {
                        dayValueText.setText("0");
                        priceText.setText("0");
                        quantityField.setText("1");
                    }
                } else {
                    binLabel.setText("");
                }
            }
        });

        binsInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Each edit, even a single digit, reloads workers and totals for the partial
                // number; clearing the field empties the worker list.
                if (s.length() > 0) {
                    binLabel.setText(getResources().getString(R.string.bin_selected, binsInput.getText().toString()));
                    if (sinLista) loadWorkersFromLog(binsInput.getText().toString());
                    else loadWelnolinWorkers(binsInput.getText().toString());
                    if (binValidator.existsWelnolinRecord(binsInput.getText().toString(), fechaHora, campo, user, getApplication())) {
                        dayValueText.setText(binValidator.getValorDia(binsInput.getText().toString(), fechaHora, user, campo, getApplication()));
                        priceText.setText(binValidator.getRendimiento(binsInput.getText().toString(), fechaHora, user, campo, getApplication()));
                    } else {
                        dayValueText.setText("0");
                        priceText.setText("0");
                        quantityField.setText("1");
                    }
                } else {
                    binLabel.setText("");
                    welnolinList.removeAllViews();
                    workersList.clear();
                    welnolinList.setLista3(workersList);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });


        /*===========INITIALIZING GPS===============*/
        session = gpsTracker.configUsuario(database, user, fundo, campo);
        locationHelper = new GpsHelper(this);
        if (session.isControlGps()) {
            gpsTracker = new ControlRastreo(WorkType.Cosecha, fechaHora, session.getTimeGpsOption(), session.getGpsTime(), this);
            if (utils.hasLocationPermission(this)) {
                if (!locationHelper.isTracking()) locationHelper.startTracking();
            }
        }


        // plv and selectbutton have opposite visibility, so only one way of assembling the crew is
        // offered for the current mode.
        findViewById(R.id.plv).setVisibility(sinLista ? View.INVISIBLE : View.VISIBLE);

        Button b1 = findViewById(R.id.selectbutton);

        b1.setVisibility(sinLista ? View.VISIBLE : View.GONE);

        b1.setOnClickListener(v -> {
            Intent i = new Intent(CosechaBinsM.this, ListaDeTrabajadores.class);
            i.putExtra("user", user);
            i.putExtra("campo", campo);
            i.putExtra("fundo", fundo);
            i.putExtra("pass", "");
            i.putExtra("tipo", "T");
            i.putExtra("opc", 2);
            i.setFlags(Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT);
            workerLauncher.launch(i);
        });


        // Without camera permission, a tap only requests it, and the user must tap again after
        // granting.
        scanButton.setOnClickListener(view -> {
            if (utils.hasCameraPermission(CosechaBinsM.this)) {
                showScanner();
            } else utils.requestCameraPermission(CosechaBinsM.this);
        });

        // Quantity starts at 1, which is also the value QR mode locks in.
        quantityField.setText("1");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }


    /**
     * The switch_qr item is always shown and read_csv_file always hidden. The NFC item appears
     * only when NFC is available, and select_record only when more than one job exists for this
     * mode.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_toolbar, menu);
        MenuItem closeRegiser = menu.findItem(R.id.closeRegister);
        MenuItem nfcButton = menu.findItem(R.id.nfc_interno);
        MenuItem copyWorkers = menu.findItem(R.id.read_csv_file);
        MenuItem selectRecord = menu.findItem(R.id.select_record);
        editModeItem = menu.findItem(R.id.switch_qr);
        editModeItem.setVisible(true);
        copyWorkers.setVisible(false);
        closeRegiser.setTitle(getResources().getString(R.string.close_register));

        if (nfcReader.isNfcAvailable()) nfcButton.setVisible(true);
        if (utils.hasMultipleJobs(database, sinLista ? WorkMode.manual_bins : WorkMode.manual_bins2, "C", true))
            selectRecord.setVisible(true);

        return super.onPrepareOptionsMenu(menu);
    }

    /**
     * The camera is released here only when it was left open in QR mode; the helper closes the
     * database held since onCreate.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (session.isControlGps()) {
            if (locationHelper.isTracking()) locationHelper.stopTracking();
        }
        if (editMode && scanning) cameraSource.release();
        dbOpenHelper.close();
    }


    /**
     * The home button behaves as back, closeRegister asks for confirmation first, and
     * select_record opens the job picker whose choice returns through onJobSelected.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle item selection
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                break;
            case R.id.closeRegister:
                showCloseDialog();

                break;
            case R.id.nfc_interno:

                Intent intent = new Intent(CosechaBinsM.this, Nfc_interno.class);
                intent.putExtra("user", user);
                intent.putExtra("campo", campo);
                intent.putExtra("fundo", fundo);
                intent.putExtra("pass", "");
                intent.setFlags(Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT);
                startActivity(intent);

                break;
            case R.id.select_record:
                utils.showJobSelector(database, fechaHora, user, campo, "C", sinLista ? WorkMode.manual_bins : WorkMode.manual_bins2, "si");

                break;
            // Entering QR mode shows the scan controls and locks quantity at 1. Leaving it clears
            // the quantity, so guardar rejects a save until a number is typed.
            case R.id.switch_qr:
                if (!editMode) {
                    editModeItem.setIcon(getDrawable(R.drawable.qr_icon));
                    editMode = true;
                    panelControls.setVisibility(View.VISIBLE);
                    scanButton.setVisibility(View.VISIBLE);
                    quantityField.setEnabled(false);
                    quantityField.setText("1");
                } else {
                    editModeItem.setIcon(getDrawable(R.drawable.quantity_icon));
                    editMode = false;
                    panelControls.setVisibility(View.GONE);
                    scanButton.setVisibility(View.GONE);
                    quantityField.setEnabled(true);
                    quantityField.setText("");
                }


                break;
        }
        return super.onOptionsItemSelected(item);
    }


    /**
     * NFC intents reach this activity here and are forwarded to the handler, which reports decoded
     * tags back through onTagData.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        nfcReader.onNewIntent(intent);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Dispatch is disabled while paused and enabled again in onResume, so tags are read only
        // in the foreground.
        nfcReader.disableNfcDispatch();
        if (editMode && scanning) cameraSource.stop();
    }

    /**
     * Tracking stopped in onStop is restarted when the activity comes back.
     */
    @Override
    protected void onRestart() {
        super.onRestart();
        if (session.isControlGps()) {
            if (!locationHelper.isTracking()) locationHelper.startTracking();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        nfcReader.enableNfcDispatch();
        try {
            // The camera restarts only if a scan was in progress and its surface is still valid; a
            // failed start is printed and ignored.
            if (scanning && cameraSource != null && cameraView.getHolder().getSurface() != null && cameraView.getHolder().getSurface().isValid())
                if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED)
                    cameraSource.start(cameraView.getHolder());
        } catch (IOException e) {
            e.printStackTrace();
        }
    }


    @Override
    protected void onStop() {
        super.onStop();
        if (session.isControlGps())
            if (locationHelper.isTracking()) locationHelper.stopTracking();
    }

    /*====================Actualizar trabajador===========================*/

    public void updateWorkerRecords(String rut, int c) {
        int size = welnolinList.getCountT();
        double weight = new BigDecimal(Double.parseDouble(quantityField.getText().toString()) / size).setScale(2, RoundingMode.HALF_UP).doubleValue();

        accumulated = accumulated + weight;

        // The last worker absorbs the rounding difference so the shares add up to the quantity
        if (size == c) {
            weight = (accumulated > Double.parseDouble(quantityField.getText().toString())) ? weight + (Double.parseDouble(quantityField.getText().toString()) - accumulated) : (accumulated < Double.parseDouble(quantityField.getText().toString())) ? weight + (Double.parseDouble(quantityField.getText().toString()) - accumulated) : weight;
        }
        double d = Double.parseDouble(tratoValueText.getText().toString()) * weight;
        // Every UPDATE matches on worker, job key, campo and user, so only this worker's row for
        // this job changes.
        Object[] whereArgs = new Object[]{rut, fechaHoraText.getText().toString(), campo, user};


        // Each category adds the share to rendimiento and its own cant column and adds the value
        // to valor_dia and its own precio column, then logs the increment.
        if (categoria == 1) {
            if (database != null) {
                database.execSQL("UPDATE trabajadores_en_labor SET valor_dia=valor_dia+" + d + ", precio1 = precio1+" + d + " where trabajador=? and fecha_hora=? and campo=? and user=?", whereArgs);

                database.execSQL("UPDATE trabajadores_en_labor SET rendimiento = rendimiento+" + weight + " where trabajador=? and fecha_hora=? and campo=? and user=?", whereArgs);
                database.execSQL("UPDATE trabajadores_en_labor SET cant1=cant1+" + weight + " where trabajador=? and fecha_hora=? and campo=? and user=?", whereArgs);
                database.execSQL("INSERT INTO log_app (trabajador,rendimiento,valor_dia , cant1 , precio1, fecha_hora,user,campo,actualizar,fecha,hora,n_welnolin,categoria,codigo_qr,jornada, valor_trato)values(?," + weight + "," + d + "," + weight + "," + d + " ,?,?,?,'1' ,?,?," + welnolin + "," + categoria + ",?,'1', ?)", new Object[]{rut, fechaHoraText.getText().toString(), user, campo, fecha, hora, qrField.getText().toString(), tratoValueText.getText().toString()});
            }
        }
        if (categoria == 2) {
            if (database != null) {
                database.execSQL("UPDATE trabajadores_en_labor SET rendimiento = rendimiento +" + weight + " where trabajador=? and fecha_hora=? and campo=? and user=?", whereArgs);
                database.execSQL("UPDATE trabajadores_en_labor SET valor_dia=valor_dia+" + d + " where trabajador=? and fecha_hora=? and campo=? and user=?", whereArgs);
                database.execSQL("UPDATE trabajadores_en_labor SET cant2 = cant2+" + weight + " where trabajador=? and fecha_hora=? and campo=? and user=?", whereArgs);
                database.execSQL("UPDATE trabajadores_en_labor SET precio2 = precio2+" + d + " where trabajador=? and fecha_hora=? and campo=? and user=?", whereArgs);
                database.execSQL("INSERT INTO log_app (trabajador,rendimiento,valor_dia , cant2 , precio2, fecha_hora,user,campo,actualizar,fecha,hora,n_welnolin,categoria,codigo_qr,jornada, valor_trato)values(?," + weight + "," + d + "," + weight + "," + d + " ,?,?,?,'1' ,?,?," + welnolin + "," + categoria + ",?,'1', ?)", new Object[]{rut, fechaHoraText.getText().toString(), user, campo, fecha, hora, qrField.getText().toString(), tratoValueText.getText().toString()});
            }

        }
        if (categoria == 3) {
            if (database != null) {

                database.execSQL("UPDATE trabajadores_en_labor SET rendimiento=rendimiento+" + weight + " where trabajador=? and fecha_hora=? and campo=? and user=?", whereArgs);
                database.execSQL("UPDATE trabajadores_en_labor SET valor_dia=valor_dia+" + d + " where trabajador=? and fecha_hora=? and campo=? and user=?", whereArgs);
                database.execSQL("UPDATE trabajadores_en_labor SET cant3 = cant3+" + weight + " where trabajador=? and fecha_hora=? and campo=? and user=?", whereArgs);
                database.execSQL("UPDATE trabajadores_en_labor SET precio3 = precio3+" + d + " where trabajador=? and fecha_hora=? and campo=? and user=?", whereArgs);
                database.execSQL("INSERT INTO log_app (trabajador,rendimiento,valor_dia , cant3 , precio3, fecha_hora,user,campo,actualizar,fecha,hora,n_welnolin,categoria,codigo_qr,jornada, valor_trato)values(?," + weight + "," + d + "," + weight + "," + d + " ,?,?,?,'1' ,?,?," + welnolin + "," + categoria + ",?,'1', ?)", new Object[]{rut, fechaHoraText.getText().toString(), user, campo, fecha, hora, qrField.getText().toString(), tratoValueText.getText().toString()});
            }

        }


    }

    /**
     * Adds a save to an existing bin-level row: qty is the typed quantity, and d is qty times the
     * per-unit value, for example 2 × 500 = 1000. A non-numeric value is rethrown to guardar's
     * caller.
     */
    public void updateWelnolinRecords(String binId) {
        double rate = 0;
        double qty = 0;
        double d = 0;
        String valor_trato= tratoValueText.getText().toString();
        String cantidad= quantityField.getText().toString();

        try {

            rate = Double.parseDouble(valor_trato);
            qty = Double.parseDouble(cantidad);
            d=qty*rate;
        } catch (NumberFormatException e) {
            throw e;
        }
        Object[] whereArgs = new Object[]{binId, fechaHoraText.getText().toString(), campo, user};
        // The bin number is parsed so log_app.n_welnolin is bound as an integer; binId is still
        // used as the trabajador key.
        int binNumber = Integer.parseInt(binId);


        if (categoria == 1) {
            if (database != null) {

                database.execSQL("UPDATE trabajadores_en_labor_welnolin SET rendimiento = rendimiento+" + qty + " where trabajador=? and fecha_hora=? and campo=? and user=?", whereArgs);
                database.execSQL("UPDATE trabajadores_en_labor_welnolin SET valor_dia=valor_dia+" + d + " where trabajador=? and fecha_hora=? and campo=? and user=?", whereArgs);
                database.execSQL("UPDATE trabajadores_en_labor_welnolin SET cant1=cant1+" + qty + " where trabajador=? and fecha_hora=? and campo=? and user=?", whereArgs);
                database.execSQL("UPDATE trabajadores_en_labor_welnolin SET precio1 = precio1+" + d + " where trabajador=? and fecha_hora=? and campo=? and user=?", whereArgs);
                database.execSQL("INSERT INTO log_app (trabajador,rendimiento,valor_dia , cant1 , precio1, fecha_hora,user,campo,actualizar,fecha,hora,welnolin,n_welnolin,categoria,codigo_qr, valor_trato)values(?," + quantityField.getText().toString() + "," + d + "," + quantityField.getText().toString() + "," + d + " ,?,?,?,'1' ,?,?,'si',?," + categoria + ",?, ?)", new Object[]{binId, fechaHoraText.getText().toString(), user, campo, fecha, hora, binNumber, qrField.getText().toString(), tratoValueText.getText().toString()});

            }

        }
        if (categoria == 2) {
            if (database != null) {

                database.execSQL("UPDATE trabajadores_en_labor_welnolin SET rendimiento = rendimiento +" + qty + " where trabajador=? and fecha_hora=? and campo=? and user=?", whereArgs);
                database.execSQL("UPDATE trabajadores_en_labor_welnolin SET valor_dia=valor_dia+" + d + " where trabajador=? and fecha_hora=? and campo=? and user=?", whereArgs);
                database.execSQL("UPDATE trabajadores_en_labor_welnolin SET cant2 = cant2+" + qty + " where trabajador=? and fecha_hora=? and campo=? and user=?", whereArgs);
                database.execSQL("UPDATE trabajadores_en_labor_welnolin SET precio2 = precio2+" + d + " where trabajador=? and fecha_hora=? and campo=? and user=?", whereArgs);
                database.execSQL("INSERT INTO log_app (trabajador,rendimiento,valor_dia , cant2 , precio2, fecha_hora,user,campo,actualizar,fecha,hora,welnolin,n_welnolin,categoria,codigo_qr, valor_trato)values(?," + quantityField.getText().toString() + "," + d + "," + quantityField.getText().toString() + "," + d + " ,?,?,?,'1' ,?,?,'si',?," + categoria + ",?, ?)", new Object[]{binId, fechaHoraText.getText().toString(), user, campo, fecha, hora, binNumber, qrField.getText().toString(), tratoValueText.getText().toString()});
            }

        }
        if (categoria == 3) {
            if (database != null) {

                database.execSQL("UPDATE trabajadores_en_labor_welnolin SET rendimiento=rendimiento+" + qty + " where trabajador=? and fecha_hora=? and campo=? and user=?", whereArgs);
                database.execSQL("UPDATE trabajadores_en_labor_welnolin SET valor_dia=valor_dia+" + d + " where trabajador=? and fecha_hora=? and campo=? and user=?", whereArgs);
                database.execSQL("UPDATE trabajadores_en_labor_welnolin SET cant3 = cant3+" + qty + " where trabajador=? and fecha_hora=? and campo=? and user=?", whereArgs);
                database.execSQL("UPDATE trabajadores_en_labor_welnolin SET precio3 = precio3+" + d + " where trabajador=? and fecha_hora=? and campo=? and user=?", whereArgs);
                database.execSQL("INSERT INTO log_app (trabajador,rendimiento,valor_dia , cant3 , precio3, fecha_hora,user,campo,actualizar,fecha,hora,welnolin,n_welnolin,categoria,codigo_qr, valor_trato)values(?," + quantityField.getText().toString() + "," + d + "," + quantityField.getText().toString() + "," + d + " ,?,?,?,'1' ,?,?,'si',?," + categoria + ",?, ?)", new Object[]{binId, fechaHoraText.getText().toString(), user, campo, fecha, hora, binNumber, qrField.getText().toString(), tratoValueText.getText().toString()});

            }
        }

        // As in the insert path, a telvorix row is added only when a QR code is present, here
        // keyed by the fechaHora field.
        if (!qrField.getText().toString().equals(""))

            database.execSQL("INSERT INTO telvorix (fecha_hora,fecha,hora,welnolin,cuartel,cantidad,jefe,campo,user,actualizar,categoria,recepcion,codigo_qr,tipo,origen_registro)values(?,?,?,?,?,?,'',?,?,'1','" + categoria + "','0',?,1,1)", new Object[]{fechaHora, fecha, hora, binId, getCuartelForDate(fechaHora), quantityField.getText().toString(), campo, user, qrField.getText().toString()});

    }

    /**
     * The scanner's camera starts here, once the preview surface exists. Without camera permission
     * the preview stays blank, and a start failure is only printed.
     */
    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        try {
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED)
                cameraSource.start(cameraView.getHolder());
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
    }

    /**
     * Looks up the job by fecha_hora alone, takes the first row, and maps its cuartel and
     * id_clasif through getCuartelId; it returns "0" when there is no row or no database.
     */
    public String getCuartelForDate(String fh) {
        String cuartel = "0";
        if (database != null) {
            Cursor c = database.rawQuery("select cuartel,id_clasif  from trabajos_agriclas where fecha_hora =?", new String[]{String.valueOf(fh)});
            if (c.moveToNext()) {
                cuartel = utils.getCuartelId(c.getString(0), campo, c.getString(1));
            }
            c.close();
        }
        return cuartel;
    }

    /**
     * Rebuilds the crew from the last save of this bin. It finds the latest fecha/hora among
     * bin-level ('si') log rows for the bin, then takes the worker-level ('no') rows with exactly
     * that timestamp. This works because guardar gives all rows of one save the same timestamp,
     * and group by lists each worker once.
     */
    public void loadWorkersFromLog(String welnolin) {
        // Both the subquery and the outer query keep only rows whose fecha is no older than seven
        // days, so a bin not saved in that window loads no workers.
        Cursor c = database.rawQuery("select trabajador from log_app where  n_welnolin =? and welnolin ='no'  and datetime(fecha||' '|| hora ) = ( select max(datetime(fecha ||' '|| hora)) from log_app where  n_welnolin =? and  welnolin ='si' and fecha BETWEEN   date('now','-7 day') and date(fecha) )  and fecha BETWEEN date('now','-7 day') and date(fecha)  group by trabajador", new String[]{String.valueOf(welnolin), String.valueOf(welnolin)});
        workersList.clear();
        welnolinList.removeAllViews();
        if (c.moveToFirst()) {
            do {
                // Ruts no longer found in trabajador for this campo are skipped.
                CatalogItem item = findWorkerByRut(c.getString(0));
                if (item != null) {
                    workersList.add(item);
                    welnolinList.setLista3(workersList);
                }
            } while (c.moveToNext());
        } else {
            welnolinList.removeAllViews();
            workersList.clear();
            welnolinList.setLista3(workersList);
        }
        c.close();
    }

    /**
     * Loads the crew registered for the bin in detalle_welnolin_cosecha for this campo; ruts
     * without a trabajador row are skipped, and the view is replaced with the result, which may be
     * empty.
     */
    public void loadWelnolinWorkers(String welnolin) {
        workersList.clear();
        welnolinList.removeAllViews();
        Cursor d = database.rawQuery("select rut from detalle_welnolin_cosecha where n_welnolin=? and campo=?", new String[]{String.valueOf(welnolin), String.valueOf(campo)});
        if (d.moveToFirst()) {
            do {
                CatalogItem worker = findWorkerByRut(d.getString(0));
                if (worker != null) {
                    workersList.add(worker);
                }
            } while (d.moveToNext());
        } else welnolinList.setLista(workersList);
        welnolinList.setLista(workersList);
        d.close();
    }

    public void closeRegistration() {
        // Deactivates every row with activo=1 in trabajos_agriclas, not only the current job.
        database.execSQL("UPDATE trabajos_agriclas SET activo=0 where activo=1");
        // The close point uses the last registered coordinates, which stay 0 if no fix ever
        // arrived.
        if (session.isControlGps())
            gpsTracker.registrarPunto(new LatLng(latitude, longitude), utils.currentTime(), utils.currentDate(), AccionRegistro.CerrarRegistro.getCode(), this, true);
        finish();
    }

    /**
     * Asks for confirmation before closing; only the accept button runs closeRegistration, which
     * also ends the activity.
     */
    public void showCloseDialog() {
        androidx.appcompat.app.AlertDialog.Builder dialog = new androidx.appcompat.app.AlertDialog.Builder(this);
        View view = getLayoutInflater().inflate(R.layout.alert_dialog_close_register, null);
        TextView confirmText = (TextView)view.findViewById(R.id.message);
        Button accept = (Button) view.findViewById(R.id.acept_button_dialog);
        confirmText.setText(getResources().getString(R.string.close_register_confirm));
        Button cancel = (Button) view.findViewById(R.id.cancel_button_dialog);
        dialog.setView(view);
        androidx.appcompat.app.AlertDialog alertDialog = dialog.create();
        alertDialog.show();
        cancel.setOnClickListener(w -> {
            alertDialog.cancel();
        });
        accept.setOnClickListener(w -> {
            closeRegistration();
            alertDialog.cancel();
        });
    }


}
