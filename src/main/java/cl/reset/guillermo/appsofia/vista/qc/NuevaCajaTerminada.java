/*
 * Runs a form screen that creates or edits one finished-box quality-control row in the local
 * SQLite table cajaterminada. onCreate binds the views and fills the sample-type spinner from
 * tipo_muestra, with a placeholder label at position 0. It then reads the "opc" and
 * "id_caja_terminada" extras; with opc 2 it loads the stored row, and saving then updates that
 * row, keyed by fecha_hora, instead of inserting a new one. Date and time come from the managed
 * showDialog/onCreateDialog pair. A camera photo flows through onActivityResult, loadBitmapFromUri
 * and processCapturedBitmap, which tries the text recognizer at four rotations and copies the
 * first detected text block into the reception id field.
 */
package cl.reset.guillermo.appsofia.vista.qc;

import cl.reset.guillermo.appsofia.R;

import app.database.LocaleHelper;
import app.database.WorkerUtils;
import app.database.AppDatabaseHelper;

import app.data.CatalogItem;

import com.google.android.gms.vision.Frame;

import com.google.android.gms.vision.text.TextBlock;
import com.google.android.gms.vision.text.TextRecognizer;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.TimePickerDialog;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.SparseArray;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.TimePicker;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.FileProvider;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class NuevaCajaTerminada extends AppCompatActivity {

    EditText receptionIdField;
    EditText producerCodeField;
    EditText producerNameField;
    EditText dateField;
    EditText timeField;
    EditText harvestDateField;
    EditText speciesField;
    EditText varietyField;
    EditText observationField;
    EditText binsField;
    Spinner sampleTypeSpinner;
    /**
     * sampleTypes holds CatalogItem objects and sampleTypeLabels holds the strings the spinner
     * shows. In create mode the labels carry one extra placeholder at index 0, so spinner position
     * p maps to sampleTypes.get(p - 1); for example, position 3 reads sampleTypes index 2.
     */
    List sampleTypes = new ArrayList<>();
    List sampleTypeLabels = new ArrayList<>();
    /**
     * Seeds for the picker dialogs, set once in onCreate from the current Calendar; the month is
     * zero-based, as Calendar.MONTH and DatePickerDialog both expect.
     */
    private int pickerYear = 0;
    private int pickerMonth = 0;
    private int pickerDay = 0;
    private int pickerHour = 0;
    private int pickerMinute = 0;

    /**
     * Chooses the field that receives a picked date: 1 writes dateField and 2 writes
     * harvestDateField. Each date button sets it just before opening dialog 1.
     */
    int pickMode = 1;
    /**
     * Set from the "opc" extra and left at 1 when there are no extras. On save, 1 inserts a new
     * row and any other value takes the update branch.
     */
    int openMode = 1;
    Calendar calendar;
    AppDatabaseHelper dbHelper;
    SQLiteDatabase database;
    Button saveButton;
    /**
     * The fecha_hora value of the row being edited; it is the key for both the load query and the
     * update's WHERE clause.
     */
    String cajaId;

    /**
     * Absolute path the camera writes to in startCameraCapture. onActivityResult case 1 reads it
     * back, and processCapturedBitmap deletes the file after recognition.
     */
    private String photoPath;
    /**
     * MediaStore entry created by the retry dialog; onActivityResult case 2 decodes it.
     */
    private Uri photoUri;
    private final int requestCode = 100;
    /**
     * Counts failed rotations of the current photo; processCapturedBitmap resets it to 0 for each
     * photo.
     */
    int scanAttempts = 0;
    private static String appDirName = "AppSofia/";
    /**
     * Resolves to "AppSofia/Image", because appDirName already ends in a slash; both uses place it
     * under the app-specific external files directory.
     */
    private static String imageDirName = appDirName + "Image";

    private DatePickerDialog.OnDateSetListener dateSetListener = new DatePickerDialog.OnDateSetListener() {
        @Override
        public void onDateSet(DatePicker datePicker, int year, int month, int day) {
            // DatePicker reports months from 0, so +1 turns it into 1 to 12 for display; March
            // arrives as 2 and is shown as 03.
            setDateText(year, month + 1, day);
        }
    };

    private TimePickerDialog.OnTimeSetListener timeSetListener = new TimePickerDialog.OnTimeSetListener() {
        @Override
        public void onTimeSet(TimePicker timePicker, int hour, int minute) {
            // The dialog is built in 24-hour mode, so hour is 0 to 23 and goes straight to the
            // text formatter.
            setTimeText(hour, minute);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        new LocaleHelper().applyLocale(this);
        setContentView(R.layout.activity_nueva_caja_terminada);
        receptionIdField = findViewById(R.id.nueva_caja_qc_id_recepcion);
        producerCodeField = findViewById(R.id.nueva_caja_qc_codigo_productor);
        producerNameField = findViewById(R.id.nueva_caja_qc_productor);
        dateField = findViewById(R.id.nueva_caja_qc_fecha);
        timeField = findViewById(R.id.nueva_caja_qc_hora);
        harvestDateField = findViewById(R.id.nueva_caja_qc_fecha_cosecha);
        binsField = findViewById(R.id.nueva_caja_qc_bins);
        speciesField = findViewById(R.id.nueva_caja_qc_especie);
        varietyField = findViewById(R.id.nueva_caja_qc_variedad);
        observationField = findViewById(R.id.nueva_caja_qc_observacion);
        dbHelper = new AppDatabaseHelper(this);
        // One writable connection serves the whole activity: the producer lookup, spinner loading,
        // save and edit loading all use it, and onDestroy closes the helper.
        database = dbHelper.getWritableDatabase();
        calendar = Calendar.getInstance();
        pickerYear = calendar.get(Calendar.YEAR);
        pickerMonth = calendar.get(Calendar.MONTH);
        pickerDay = calendar.get(Calendar.DAY_OF_MONTH);
        pickerHour = calendar.get(Calendar.HOUR_OF_DAY);
        pickerMinute = calendar.get(Calendar.MINUTE);
        // The time field starts at the current hour and minute, zero-padded; the date field takes
        // WorkerUtils' current date string.
        setTimeText(pickerHour, pickerMinute);
        dateField.setText(new WorkerUtils().currentDate());
        sampleTypeSpinner = findViewById(R.id.nueva_caja_qc_tipo_muestra);
        producerCodeField.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean hasFocus) {
                // Runs only when the producer code field loses focus while non-empty. The
                // parameterized query fills the producer name from the first match, and no match
                // leaves the name field as it was.
                if (!hasFocus && producerCodeField.getText().length() >0){
                    android.database.Cursor cursor = database.rawQuery("select nombre_proveedor from productores where codigo_productor = ?", new String[]{producerCodeField.getText().toString()});
                    if (cursor.moveToFirst()){
                        producerNameField.setText(cursor.getString(0));
                    }
                    cursor.close();
                }
            }
        });
        findViewById(R.id.nueva_caja_qc_foto_codigo_barras).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Capture needs both camera and storage permission. When either is missing, this
                // listener only requests it, so capture starts on a later tap once both are
                // granted.
                if (new WorkerUtils().hasCameraPermission(NuevaCajaTerminada.this)) {
                    if (new WorkerUtils().hasStoragePermission(NuevaCajaTerminada.this))
                        startCameraCapture();
                    else
                        new WorkerUtils().requestStoragePermission(NuevaCajaTerminada.this);
                } else
                    new WorkerUtils().requestCameraPermission(NuevaCajaTerminada.this);
            }
        });
        // Both date buttons share dialog id 1; the pickMode set here decides which field
        // setDateText writes.
        findViewById(R.id.nueva_caja_qc_fecha_boton).setOnClickListener(view -> {
            pickMode = 1;
            showDialog(1);
        });
        findViewById(R.id.nueva_caja_qc_fecha_cosecha_boton).setOnClickListener(view ->{
            pickMode = 2;
            showDialog(1);
        });
        findViewById(R.id.nueva_caja_qc_hora_boton).setOnClickListener(view ->{
            showDialog(2);
        });
        saveButton = findViewById(R.id.nueva_caja_qc_guardar);
        // The placeholder goes first so that spinner position 0 means no sample type chosen; the
        // save handler rejects it by comparing the selected label against this same string.
        sampleTypeLabels.add(getResources().getString(R.string.caja_terminada_tipo_muestra_de));
        // Catalog rows are sorted by name, and each row adds both a CatalogItem and its label,
        // keeping the two lists aligned with an offset of one.
        android.database.Cursor cursor = database.rawQuery("select id_tipo_muestra, nombre_muestra from tipo_muestra ORDER BY nombre_muestra ASC", null);
        if (cursor.moveToFirst()) {
            do {
                int id = cursor.getInt(0);
                String name = cursor.getString(1);
                sampleTypes.add(new CatalogItem(id, name));
                sampleTypeLabels.add(name);
            } while (cursor.moveToNext());
        }
        cursor.close();
        ArrayAdapter adapter = new ArrayAdapter(this, R.layout.spinner_item, sampleTypeLabels);
        sampleTypeSpinner.setAdapter(adapter);
        saveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Save runs in order: text-field validation, then rejection of the placeholder
                // sample type with a toast, then building ContentValues for insert or update.
                if (validateForm()) {
                    if (!sampleTypeSpinner.getSelectedItem().toString().equals(getResources().getString(R.string.caja_terminada_tipo_muestra_de))) {
                        // This timestamp becomes the new row's fecha_hora key and is passed to
                        // CajaTerminada. In edit mode it is not written, so the edited row keeps
                        // its original key.
                        String fecha_hora = new WorkerUtils().currentDateTimeStamp();
                        ContentValues value = new ContentValues();
                        value.put("id_recepcion_cliente", receptionIdField.getText().toString());
                        value.put("cod_productor", producerCodeField.getText().toString());
                        value.put("nombre_productor", producerNameField.getText().toString());
                        value.put("especie", speciesField.getText().toString());
                        value.put("variedad", varietyField.getText().toString());
                        value.put("fecha", dateField.getText().toString());
                        value.put("hora", timeField.getText().toString());
                        value.put("observacion", observationField.getText().toString());
                        if (openMode != 2)
                            value.put("fecha_hora", fecha_hora);
                        // Position 0 is skipped. In create mode it is the placeholder, rejected
                        // above. In edit mode it is the row's stored type, so leaving tipo_muestra
                        // out keeps the stored value.
                        if (sampleTypeSpinner.getSelectedItemPosition() != 0) {
                            value.put("tipo_muestra", ((CatalogItem) sampleTypes.get(sampleTypeSpinner.getSelectedItemPosition() - 1)).getId());
                        }
                        // Bins and harvest date are optional. When blank they are left out of the
                        // values, so an insert leaves those columns to the table's default and an
                        // update leaves them as stored.
                        if (binsField.getText().toString().length() > 0) {
                            value.put("numero_bins", binsField.getText().toString());
                        }
                        if (harvestDateField.getText().toString().length() > 0) {
                            value.put("fecha_cosecha", harvestDateField.getText().toString());
                        }
                        // Create mode inserts, then opens CajaTerminada with the new row's key,
                        // species, variety, producer name, sample type id, and estado and subido
                        // both 0. finish() removes the form from the back stack.
                        if (openMode == 1) {
                            database.insert("cajaterminada", null, value);
                            Intent intent = new Intent(NuevaCajaTerminada.this, CajaTerminada.class);
                            intent.putExtra("fecha", new WorkerUtils().currentDate());
                            intent.putExtra("especie", speciesField.getText().toString());
                            intent.putExtra("variedad", varietyField.getText().toString());
                            intent.putExtra("nombre", producerNameField.getText().toString());
                            intent.putExtra("fecha_hora", fecha_hora);
                            intent.putExtra("tipo", ((CatalogItem) sampleTypes.get(sampleTypeSpinner.getSelectedItemPosition() - 1)).getId());
                            intent.putExtra("estado", 0);
                            intent.putExtra("subido", 0);
                            startActivity(intent);
                            finish();
                        } else {
                            // Edit mode updates the row whose fecha_hora equals cajaId, then
                            // returns result code 1 to the caller with the original intent.
                            database.update("cajaterminada", value, "fecha_hora = ?", new String[]{cajaId});
                            Intent intent = getIntent();
                            setResult(1, intent);
                            finish();
                        }
                    } else {
                        new WorkerUtils().showToast(getResources().getString(R.string.CAJA_ERROR_TIPO_MUESTRA), 1, NuevaCajaTerminada.this);
                    }
                }
            }
        });
        // Extras are read after the spinner and listeners are set up, so loadCajaForEdit can
        // replace the adapter built above and the cancel button can be revealed only in edit mode.
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            openMode = extras.getInt("opc");
            cajaId = extras.getString("id_caja_terminada");
            Log.e("id",cajaId);
            if (openMode == 2) {
                TextView titulo = findViewById(R.id.textView);
                titulo.setText(getResources().getString(R.string.DES_CAJA_EDITAR));
                loadCajaForEdit(cajaId);
                Button cancelar = findViewById(R.id.nueva_caja_qc_cancelar);
                cancelar.setVisibility(View.VISIBLE);
                cancelar.setOnClickListener(view -> {
                    finish();
                });
                saveButton.setText(getResources().getString(R.string.DES_CAJA_ACTUALIZABA));
            }
        }
    }

    /**
     * Managed-dialog factory: id 1 builds the date picker and id 2 the 24-hour time picker, both
     * seeded from the picker fields; any other id returns null.
     */
    @Override
    protected Dialog onCreateDialog(int id) {
        switch (id) {
            case 1:
                return new DatePickerDialog(this, dateSetListener,
                        pickerYear, pickerMonth, pickerDay);
            case 2:
                return new TimePickerDialog(this, timeSetListener,
                        pickerHour, pickerMinute, true);
        }
        return null;
    }

    /**
     * Makes sure the image directory exists, names the file with the current time in seconds, and
     * hands the camera app a FileProvider content URI as EXTRA_OUTPUT under request code 1. If the
     * directory cannot be created, nothing is launched. The authority packageName +
     * ".fileprovider" must match a provider declared for the app.
     */
    private void startCameraCapture() {
        File cameraPictureDir = new File(getExternalFilesDir(null), imageDirName);
        boolean isDirectoryCreated = cameraPictureDir.exists();
        if (!isDirectoryCreated)
            isDirectoryCreated = cameraPictureDir.mkdirs();
        if (isDirectoryCreated) {
            Long timestamp = System.currentTimeMillis() / 1000;
            String imageName = timestamp.toString() + ".jpg";
            photoPath = getExternalFilesDir(null) + File.separator + imageDirName + File.separator + imageName;
            File imageFile = new File(photoPath);
            Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            Uri uri = FileProvider.getUriForFile(NuevaCajaTerminada.this, getApplicationContext().getPackageName() + ".fileprovider", imageFile);
            takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
            startActivityForResult(takePictureIntent, 1);
        }
    }

    /**
     * Zero-pads month and day into year-MM-dd; month 3 and day 7 of year Y give "Y-03-07".
     */
    private void setDateText(int year, int month, int day) {
        String dayString = "" + day;
        String monthString = "" + month;
        if (day < 10)
            dayString = "0" + dayString;
        if (month < 10)
            monthString = "0" + monthString;
        if (pickMode == 1)
            dateField.setText(year + "-" + monthString + "-" + dayString);
        else
            harvestDateField.setText(year + "-" + monthString + "-" + dayString);
    }

    /**
     * Zero-pads both parts to HH:mm; hour 9 and minute 5 give "09:05".
     */
    private void setTimeText(int hour, int minute) {
        String hourValue = "" + hour;
        String minuteValue = "" + minute;
        if (hour < 10)
            hourValue = "0" + hourValue;
        if (minute < 10)
            minuteValue = "0" + minuteValue;
        timeField.setText(hourValue + ":" + minuteValue);
    }

    /**
     * Builds a recognizer for each call and releases it in finally, on every path. If the
     * recognizer is not operational, it shows a message and returns false. Otherwise it returns
     * true only when the first block in the detection result has non-empty text, which it then
     * writes into receptionIdField. Any exception is logged and reported as false.
     */
    public boolean runTextRecognition(Frame image) {
        boolean returnValue;
        TextRecognizer textRecognizer = new TextRecognizer.Builder(this)
                .build();
        try {
            if (!textRecognizer.isOperational()) {
                new AlertDialog.Builder(this)
                        .setMessage("El reconocedor de texto no se pudo configurar en su dispositivo")
                        .show();
                return false;
            }
            SparseArray<TextBlock> items = textRecognizer.detect(image);
            if (items.valueAt(0).getValue().length() > 0) {
                receptionIdField.setText(items.valueAt(0).getValue());
                returnValue = true;
            } else
                returnValue = false;
        } catch (Exception e) {
            e.printStackTrace();
            returnValue = false;
        } finally {
            textRecognizer.release();
        }
        return returnValue;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request code 1 is the FileProvider capture written to photoPath, 2 is the retry capture
        // into photoUri, and 0 decodes an image URI taken from the result data. Any other code
        // goes to the superclass.
        switch (requestCode) {
            case 0: {
                if (resultCode == RESULT_OK)
                    loadBitmapFromUri(data.getData());
                break;
            }
            case 1: {
                if (resultCode == RESULT_OK) {
                    try {
                        // The media scan runs asynchronously and only logs its outcome; decoding
                        // does not wait for it and reads the file directly.
                        MediaScannerConnection.scanFile(this, new String[]{photoPath}, null,
                                new MediaScannerConnection.OnScanCompletedListener() {

                                    @Override
                                    public void onScanCompleted(String path, Uri uri) {
                                        Log.i("ExternalStorage",
                                                "Scanned " + path + ":");
                                        Log.i("ExternalStorage", "-> Uri = " + uri);
                                    }
                                });
                        Uri bmpUri = Uri.fromFile(new File(photoPath));
                        loadBitmapFromUri(bmpUri);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                break;
            }
            case 2: {
                if (resultCode == RESULT_OK)
                    loadBitmapFromUri(photoUri);
                break;
            }
            default: {
                super.onActivityResult(requestCode, resultCode, data);
            }
        }
    }

    /**
     * Decodes at half width and height (inSampleSize 2 turns 4000x3000 into 2000x1500) and runs
     * recognition synchronously on that bitmap. The bitmap is recycled in finally, so it must not
     * be kept past processCapturedBitmap. Only FileNotFoundException is caught here; the stream is
     * closed on every path.
     */
    private void loadBitmapFromUri(Uri uri) {
        Bitmap bitmap = null;
        InputStream inputStream = null;
        try {
            inputStream = getContentResolver().openInputStream(uri);
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inPreferredConfig = Bitmap.Config.ARGB_8888;
            options.inSampleSize = 2;
            options.inScreenDensity = DisplayMetrics.DENSITY_LOW;
            bitmap = BitmapFactory.decodeStream(inputStream, null, options);
            processCapturedBitmap(bitmap);
        } catch (FileNotFoundException e) {
            Log.w("NuevoCajaTermanda",
                    "Failed to find the file: " + uri, e);
        } finally {
            if (bitmap != null)
                bitmap.recycle();

            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (IOException e) {
                    Log.w("NuevoCajaTermanda", "Failed to close InputStream", e);
                }
            }
        }
    }

    /**
     * Feeds the same bitmap to the recognizer with Frame rotation codes 0 to 3 and stops at the
     * first rotation that yields text. After the loop, it deletes the file at photoPath whether or
     * not text was found.
     */
    private void processCapturedBitmap(Bitmap bitmap) {
        scanAttempts = 0;
        // Try each of the four rotations until text is recognized
        for (int i = 0; i < 4; i++) {
            Frame imageFrame = new Frame.Builder()
                    .setRotation(i)
                    .setBitmap(bitmap)
                    .build();
            if (runTextRecognition(imageFrame))
                break;
            // scanAttempts is reset for each photo, so the retry dialog appears when all four
            // rotations of this photo have failed.
            scanAttempts++;
            // show() does not block, so the loop ends and the file deletion below runs before the
            // user answers the dialog.
            if (scanAttempts == 4){
                new AlertDialog.Builder(this)
                        .setMessage("Foto Codigo Barrar. No pudo obtener datos. Intente nuevamente. ")
                        .setPositiveButton(getResources().getText(R.string.boton_aceptar), new DialogInterface.OnClickListener() {
                            // Retry creates a new MediaStore image row, asks the camera to write
                            // into it, and returns through request code 2. The local photoPath
                            // here shadows the field, so the field still names the earlier capture
                            // file.
                            public void onClick(DialogInterface dialog, int whichButton) {
                                Long tsLong = System.currentTimeMillis();
                                String photoPath = tsLong.toString() + ".jpg";
                                ContentValues values = new ContentValues();
                                values.put(MediaStore.Images.Media.TITLE, photoPath);
                                values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
                                photoUri = getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                                        values);
                                Intent intent = new Intent();
                                intent.setAction(MediaStore.ACTION_IMAGE_CAPTURE);
                                intent.putExtra(MediaStore.EXTRA_OUTPUT, photoUri);
                                startActivityForResult(intent, 2);
                                dialog.cancel();
                            }
                        })
                        .setNegativeButton(getResources().getText(R.string.boton_cancelar), new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int whichButton) {
                                dialog.cancel();
                            }
                        })
                        .show();
            }
        }
        // File.delete returns false when the file is already gone, and any exception is ignored.
        // Recognition has already finished by this point, so the image is no longer needed.
        try {
            Log.e("ruta",photoPath);
            File file = new File(photoPath);
            if (file.delete())
                Log.e("archivo","borrado");
        }
        catch (Exception e){

        }
    }

    /**
     * Fills the form from the row whose fecha_hora is cajaId. Two subqueries resolve the stored
     * sample type's name and count the cajaterminada_muestra rows linked to this box. The spinner
     * is rebuilt with that stored name at position 0 in place of the placeholder. If no row
     * matches, the fields stay as they were and the label list is left empty.
     */
    public void loadCajaForEdit(String cajaId){
        sampleTypeLabels.clear();
        android.database.Cursor cursor = database.rawQuery("Select ct.cod_productor,ct.nombre_productor,ct.id_recepcion_cliente,ct.especie,ct.variedad,ct.fecha,ct.hora,ct.observacion,ct.numero_bins,ct.fecha_cosecha,( select nombre_muestra from tipo_muestra where id_tipo_muestra =ct.tipo_muestra),ct.estado,(select count(*) from cajaterminada_muestra tm where tm.id_caja_terminada = ct.fecha_hora) from cajaterminada ct  where ct.fecha_hora = ?", new String[]{cajaId});
        if (cursor.moveToFirst()) {
            producerCodeField.setText(cursor.getString(0));
            producerNameField.setText(cursor.getString(1));
            receptionIdField.setText(cursor.getString(2));
            speciesField.setText(cursor.getString(3));
            varietyField.setText(cursor.getString(4));
            dateField.setText(cursor.getString(5));
            timeField.setText(cursor.getString(6));
            observationField.setText(cursor.getString(7));
            binsField.setText(cursor.getString(8));
            harvestDateField.setText(cursor.getString(9));
            // Column 11 is estado and column 12 is the linked-sample count. Only when both are 0
            // is the full catalog appended, letting the user change the type. Otherwise, and
            // whenever estado is non-zero, the spinner offers just the current type.
            if (cursor.getInt(11) ==0){
                sampleTypeLabels.add(cursor.getString(10));
                if (cursor.getInt(12)==0){
                    android.database.Cursor cursor2 = database.rawQuery("select id_tipo_muestra, nombre_muestra from tipo_muestra ORDER BY nombre_muestra ASC", null);
                    if (cursor2.moveToFirst()) {
                        do {
                            int id = cursor2.getInt(0);
                            String name = cursor2.getString(1);
                            sampleTypes.add(new CatalogItem(id, name));
                            sampleTypeLabels.add(name);
                        } while (cursor2.moveToNext());
                    }
                    cursor2.close();
                }
                ArrayAdapter adapter = new ArrayAdapter(this, R.layout.spinner_item, sampleTypeLabels);
                sampleTypeSpinner.setAdapter(adapter);
            }
            else {
                sampleTypeLabels.add(cursor.getString(10));
                ArrayAdapter adapter = new ArrayAdapter(this, R.layout.spinner_item, sampleTypeLabels);
                sampleTypeSpinner.setAdapter(adapter);
            }

        }
        cursor.close();
    }
    /**
     * Flags every empty required field with its error so all problems show at once; bins, harvest
     * date and observation are optional. The reception id check comes last and returns false
     * directly. For example, an empty producer code and variety mark both fields and return false.
     */
    public boolean validateForm() {
        boolean valido = true;
        if (!producerCodeField.getText().toString().equals(""))
            valido = true;
        else {
            producerCodeField.setError(getResources().getString(R.string.CAJA_ERROR_CODIGO_PRODUCTOR));
            valido = false;
        }
        if (producerNameField.getText().toString().equals("")) {
            producerNameField.setError(getResources().getString(R.string.CAJA_ERROR_NOMBRE_PRODUCTOR));
            valido = false;
        }
        if (dateField.getText().toString().equals("")) {
            dateField.setError(getResources().getString(R.string.CAJA_ERROR_FECHA_RECEPCION));
            valido = false;
        }
        if (timeField.getText().toString().equals("")) {
            timeField.setError(getResources().getString(R.string.CAJA_ERROR_HORA_RECEPCION));
            valido = false;
        }
        if (speciesField.getText().toString().equals("")) {
            speciesField.setError(getResources().getString(R.string.CAJA_ERROR_ESPECIE));
            valido = false;
        }
        if (varietyField.getText().toString().equals("")) {
            varietyField.setError(getResources().getString(R.string.CAJA_ERROR_VARIEDAD));
            valido = false;
        }
        if (receptionIdField.getText().toString().equals("")) {
            receptionIdField.setError(getResources().getString(R.string.CAJA_ERROR_ID_RECEPCION));
            return false;
        }
        return valido;
    }

    public void setDate(View view) {
        showDialog(999);
    }

    /**
     * Closing the helper also closes the database obtained from it in onCreate, ending the
     * connection that every query in this activity shares.
     */
    @Override
    protected void onDestroy() {
        if (dbHelper != null) {
            dbHelper.close();
        }
        super.onDestroy();
    }
}
