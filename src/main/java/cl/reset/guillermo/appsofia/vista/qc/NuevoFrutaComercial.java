/*
 * Form screen that creates or edits one row of the local fruta_comercial table, plus a camera and
 * text-recognition path that fills the reception id field. onCreate binds the fields, fills the
 * sample-type spinner from tipo_muestra and wires the listeners; in edit mode it then reloads the
 * stored row through loadFrutaComercial. Saving runs validateForm, builds ContentValues and either
 * inserts and opens FrutaComercial, or updates the row whose fecha_hora equals currentRecordId.
 * The camera path runs launchCamera, then onActivityResult, decodeImageFromUri and scanBarcodes,
 * which tries four frame rotations through recognizeBarcode. The fields photoPath, photoUri, mode,
 * currentRecordId and datePickerTarget carry state between these steps.
 */
package cl.reset.guillermo.appsofia.vista.qc;

import cl.reset.guillermo.appsofia.R;

import app.database.AppDatabaseHelper;
import app.database.LocaleHelper;
import app.database.WorkerUtils;

import app.data.CatalogItem;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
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
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.FileProvider;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import com.google.android.gms.vision.Frame;
import com.google.android.gms.vision.text.TextBlock;
import com.google.android.gms.vision.text.TextRecognizer;

public class NuevoFrutaComercial extends AppCompatActivity {

    EditText etCodProductor,etNombreProductor,etFecha,etNumeroBins,etFechaCosecha,
            etObservacion,etVariedad,etEspecie,etRecepcionCliente;
    Spinner spinnerTipoMuestra;
    Button btnGuardar;
    SQLiteDatabase database;
    AppDatabaseHelper dbHelper;
    /**
     * Nothing in this class reads this value; the camera intents are started with request code 1.
     */
    private final int requestCode = 100;

    /**
     * Counts failed rotations within one scanBarcodes call; that call sets it back to 0 at its
     * start.
     */
    private int barcodeAttempts = 0;
    //Manejando Tipo de Muestra
    List tipoMuestraItems = new ArrayList<CatalogItem>();
    /**
     * Position 0 holds the placeholder prompt, so name index n matches tipoMuestraItems index n-1
     * on a fresh form.
     */
    List tipoMuestraNames = new ArrayList<String>();

    //Manejando calendar
    Calendar calendar;
    /**
     * Seeded with today's date in onCreate and used only as the DatePicker's starting value; month
     * is 0-based here, as Calendar gives it.
     */
    private int year = 0, month = 0, day = 0;
    int datePickerTarget = 1; //1 = date, 2 = cosecha

    //Manejo de edit
    String currentRecordId;
    /**
     * Set from the "opc" extra; any value other than 1 makes Save take the update branch.
     */
    int mode =1; //1 = nuevo, 2 = Editar

    /**
     * Set only by the retry dialog in scanBarcodes to a MediaStore entry; onActivityResult reads
     * it and clears it.
     */
    private Uri photoUri;

    /**
     * Absolute path of the file launchCamera asked the camera to write, later decoded and then
     * deleted by scanBarcodes.
     */
    private String photoPath;
    private static String imageDir = "Image";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LocaleHelper localeHelper = new LocaleHelper();
        localeHelper.applyLocale(this);

        setContentView(R.layout.activity_new_fruta_comercial);
        etRecepcionCliente = findViewById(R.id.editTextRecepcionId);
        etCodProductor = findViewById(R.id.etCodProductor);
        etNombreProductor= findViewById(R.id.etNombrePRoductor);
        etFecha = findViewById(R.id.etFecha);
        etEspecie= findViewById(R.id.etEspecie);
        etVariedad = findViewById(R.id.etVariedad);
        etNumeroBins = findViewById(R.id.etNumBins);
        etFechaCosecha = findViewById(R.id.etFechaCosecha);
        etObservacion = findViewById(R.id.etObservacion);
        dbHelper = new AppDatabaseHelper(this);
        // The same handle serves every query, insert and update in this class until onDestroy
        // closes the helper.
        database = dbHelper.getWritableDatabase();

        calendar = Calendar.getInstance();
        year = calendar.get(Calendar.YEAR);
        month = calendar.get(Calendar.MONTH);
        day = calendar.get(Calendar.DAY_OF_MONTH);
        WorkerUtils workerUtils = new WorkerUtils();
        // The date field starts with today's date, but the picker can replace it.
        etFecha.setText(workerUtils.currentDate());

        spinnerTipoMuestra = (Spinner) findViewById(R.id.spinnerTipoMuestra);

        etCodProductor.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean b) {
                // The lookup runs only when focus leaves a non-empty producer code; if no producer
                // matches, the name field keeps whatever it had.
                if(!b){
                    if(etCodProductor.getText().length() > 0 ) {
                        Cursor codProdCursor = database.rawQuery("select nombre_proveedor from productores where codigo_productor = ?", new String[]{etCodProductor.getText().toString()});
                        if (codProdCursor.moveToFirst()) {
                            etNombreProductor.setText(codProdCursor.getString(0));
                        }
                        codProdCursor.close();

                    }

                }

            }
        });

        View btnCamera = findViewById(R.id.btCamera);
        btnCamera.setOnClickListener((View v) -> {
            // The camera starts only when camera and storage permission are both already granted;
            // otherwise the tap only requests the missing permission, and the user has to tap
            // again.
            if(new WorkerUtils().hasCameraPermission(NuevoFrutaComercial.this)) {
                if(new WorkerUtils().hasStoragePermission(NuevoFrutaComercial.this)) {
                    launchCamera();
                }else {
                    new WorkerUtils().requestStoragePermission(NuevoFrutaComercial.this);
                }
            } else{
                new WorkerUtils().requestCameraPermission(NuevoFrutaComercial.this);
            }
        });

        findViewById(R.id.btnFecha).setOnClickListener((View v) ->{
            // Both buttons open the same cached dialog id 1, so datePickerTarget alone decides
            // which field setDateText writes.
            datePickerTarget = 1;
            showDialog(1);
        });
        findViewById(R.id.btnFechaCosecha).setOnClickListener((View v) ->{
            datePickerTarget = 2;
            showDialog(1);
        });
        btnGuardar = (Button) findViewById(R.id.btnGuardar);
        //Rellenando Spinner Tipo de Muestra
        tipoMuestraNames.add(getResources().getString(R.string.qc_framework_sample_selection));
        Cursor cursor = database.rawQuery("select id_tipo_muestra, nombre_muestra from tipo_muestra ORDER BY nombre_muestra ASC", null);
        if (cursor.moveToFirst()) {
            do {
                int id = cursor.getInt(0);
                String nombre_muestra = cursor.getString(1);
                tipoMuestraItems.add(new CatalogItem(id,nombre_muestra));
                tipoMuestraNames.add(nombre_muestra);
            } while (cursor.moveToNext());

        }
        cursor.close();
        ArrayAdapter adaptadorTiposMuestra = new ArrayAdapter(this, R.layout.support_simple_spinner_dropdown_item, tipoMuestraNames);
        spinnerTipoMuestra.setAdapter(adaptadorTiposMuestra);

        //Evento onClick del boton Guardar
        btnGuardar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(validateForm()){
                    // validateForm runs before this check, so field errors show even when the
                    // sample type is still the placeholder.
                    if(!spinnerTipoMuestra.getSelectedItem().toString().equals(getResources().getString(R.string.qc_framework_sample_selection))) {
                        String fecha = new WorkerUtils().currentDateTimeStamp();
                        ContentValues values = new ContentValues();
                        values.put("id_recepcion_cliente", etRecepcionCliente.getText().toString());
                        values.put("cod_productor", etCodProductor.getText().toString());
                        values.put("nombre_productor", etNombreProductor.getText().toString());
                        values.put("especie", etEspecie.getText().toString());
                        values.put("variedad", etVariedad.getText().toString());
                        values.put("fecha", etFecha.getText().toString());
                        values.put("observacion", etObservacion.getText().toString());
                        // fecha_hora serves as the record key, so an edit must not overwrite it;
                        // only new rows get the current timestamp.
                        if(mode != 2) {
                            values.put("fecha_hora", fecha);
                        }
                        if(spinnerTipoMuestra.getSelectedItemPosition() > 0 ){
                            // The -1 undoes the placeholder offset: choosing spinner position 3
                            // stores tipoMuestraItems.get(2).getId(). At position 0, tipo_muestra
                            // is left out of values, so an update keeps the stored type.
                            values.put("tipo_muestra", ((CatalogItem) tipoMuestraItems.get(spinnerTipoMuestra.getSelectedItemPosition()-1)).getId());
                        }

                        // Number of bins and harvest date are optional, so empty text leaves those
                        // columns out rather than storing an empty string.
                        if(etNumeroBins.getText().toString().length() > 0) {
                            values.put("numero_bins", etNumeroBins.getText().toString());
                        }
                        if(etFechaCosecha.getText().toString().length() > 0) {
                            values.put("fecha_cosecha", etFechaCosecha.getText().toString());
                        }
                        if(mode == 1) {
                            // After inserting, the new record's key (fecha_hora) and summary go to
                            // the FrutaComercial screen with estado and subido set to 0, and this
                            // form closes.
                            database.insert("fruta_comercial", null, values);
                            Intent i = new Intent(NuevoFrutaComercial.this, FrutaComercial.class);
                            i.putExtra("fecha", new WorkerUtils().currentDate());
                            i.putExtra("especie", etEspecie.getText().toString());
                            i.putExtra("variedad", etVariedad.getText().toString());
                            i.putExtra("nombre", etNombreProductor.getText().toString());
                            i.putExtra("fecha_hora", fecha);
                            i.putExtra("tipo",((CatalogItem) tipoMuestraItems.get(spinnerTipoMuestra.getSelectedItemPosition() - 1)).getId());
                            i.putExtra("estado", 0);
                            i.putExtra("subido", 0);
                            startActivityForResult(i, 1);
                            finish();
                        }else{
                            String whereClause = "fecha_hora = ?";
                            // The row is found by its fecha_hora key, the value passed in as
                            // id_fruto_comercial.
                            database.update("fruta_comercial",values,whereClause,new String[]{String.valueOf(currentRecordId)});
                            Intent returnIntent = getIntent();
                            // RESULT_FIRST_USER together with the launching intent tells the
                            // caller an edit was saved.
                            setResult(RESULT_FIRST_USER, returnIntent);
                            finish();
                        }

                    }else{
                        new WorkerUtils().showToast(getResources().getString(R.string.fruta_comercial_sample_type_not_valid), Toast.LENGTH_LONG, NuevoFrutaComercial.this);

                    }

                }
            }
        });


        final Bundle mBundle = getIntent().getExtras();
        if(mBundle != null){
            // getInt gives 0 when "opc" is absent, which also lands Save in the update branch.
            mode = mBundle.getInt("opc");
            currentRecordId = mBundle.getString("id_fruto_comercial");

            Log.e("id",currentRecordId);
            if(mode == 2) {
                TextView tvTitulo = (TextView) findViewById(R.id.txtTitleInsp);
                tvTitulo.setText(getResources().getString(R.string.global_edit_text));
                // loadFrutaComercial replaces the spinner adapter built above, so the spinner
                // contents in edit mode follow the rules in that method.
                loadFrutaComercial(currentRecordId);
                Button btnRegresar = (Button) findViewById(R.id.btnRegresar);
                btnRegresar.setVisibility(View.VISIBLE);
                btnRegresar.setOnClickListener((View v) -> {
                    finish();
                });

                btnGuardar.setText(getResources().getString(R.string.global_button_save));
            }
        }


    }
    @Override
    protected Dialog onCreateDialog(int id) {
        // Only id 1 builds a dialog, a DatePickerDialog that starts at the year, month and day
        // fields; any other id returns null.
        switch (id) {
            case 1:
                return new DatePickerDialog(this, dateSetListener, year, month, day);
        }
        return null;
    }

    public void loadFrutaComercial(String codigo_fruta_comercial){
        // The placeholder is dropped here, so in edit mode position 0 is the record's current
        // sample type, which Save accepts and maps to leaving tipo_muestra unchanged.
        tipoMuestraNames.clear();
        // Column 9 is the current sample type's name, column 10 is estado and column 11 counts the
        // fruta_comercial_muestra rows linked through fecha_hora.
        Cursor cursor = database.rawQuery("Select ct.cod_productor,ct.nombre_productor,ct.id_recepcion_cliente,ct.especie,ct.variedad,ct.fecha,ct.observacion," +
                "ct.numero_bins,ct.fecha_cosecha,( select nombre_muestra from tipo_muestra where id_tipo_muestra =ct.tipo_muestra),ct.estado,(select count(*) from fruta_comercial_muestra tm where tm.id_fruta_comercial = ct.fecha_hora) from fruta_comercial ct  " +
                "where ct.fecha_hora = ?", new String[]{String.valueOf(codigo_fruta_comercial)});
        if (cursor.moveToFirst()) {
            etCodProductor.setText(cursor.getString(0));
            etNombreProductor.setText(cursor.getString(1));
            etRecepcionCliente.setText(cursor.getString(2));
            etEspecie.setText(cursor.getString(3));
            etVariedad.setText(cursor.getString(4));
            etFecha.setText(cursor.getString(5));
            etObservacion.setText(cursor.getString(6));
            etNumeroBins.setText(cursor.getString(7));
            etFechaCosecha.setText(cursor.getString(8));
            // With estado 0 and no linked samples, the full catalog is appended after the current
            // type so it can be changed; with samples present, or estado not 0, the spinner offers
            // only the current type.
            if(cursor.getInt(10) == 0) {
                tipoMuestraNames.add(cursor.getString(9));
                if (cursor.getInt(11) == 0) {
                    Cursor cursor2 = database.rawQuery("select id_tipo_muestra, nombre_muestra from tipo_muestra ORDER BY nombre_muestra ASC", null);
                    if (cursor2.moveToFirst()) {
                        do {
                            int id = cursor2.getInt(0);
                            String nombre_muestra = cursor2.getString(1);
                            // tipoMuestraItems is not cleared first, so these entries go after the
                            // ones onCreate added.
                            tipoMuestraItems.add(new CatalogItem(id, nombre_muestra));
                            tipoMuestraNames.add(nombre_muestra);
                        } while (cursor2.moveToNext());

                    }
                    cursor2.close();
                }
                ArrayAdapter adaptadorTiposMuestra = new ArrayAdapter(this, R.layout.support_simple_spinner_dropdown_item, tipoMuestraNames);
                spinnerTipoMuestra.setAdapter(adaptadorTiposMuestra);
            }else {
                tipoMuestraNames.add(cursor.getString(9));
                ArrayAdapter adaptadorTiposMuestraAux = new ArrayAdapter(this, R.layout.support_simple_spinner_dropdown_item, tipoMuestraNames);
                spinnerTipoMuestra.setAdapter(adaptadorTiposMuestraAux);
            }
        }
        cursor.close();
    }



    //Validate All the fields -> Return TRUE is all is validate else FALSE
    public boolean validateForm(){
        // Every check runs, with no early return, so each empty required field gets its error mark
        // in a single pass.
        boolean toReturn = true;

        if(etCodProductor.getText().toString().equals("")){
            etCodProductor.setError(getResources().getString(R.string.qc_error_codigo_productor));
            toReturn = false;
        }
        if(etNombreProductor.getText().toString().equals("")){
            etNombreProductor.setError(getResources().getString(R.string.qc_error_nombre_productor));
            toReturn = false;
        }
        if(etFecha.getText().toString().equals("")){
            etFecha.setError(getResources().getString(R.string.qc_error_fecha));
            toReturn = false;
        }
        if(etEspecie.getText().toString().equals("")){
            etEspecie.setError(getResources().getString(R.string.qc_error_especie));
            toReturn = false;
        }
        if(etVariedad.getText().toString().equals("")){
            etVariedad.setError(getResources().getString(R.string.qc_error_variedad));
            toReturn = false;
        }



        return toReturn;

    }

    //Codigo para Manejar Foto Codigo Barra y OCR del Id Recepcion


    public boolean recognizeBarcode(Frame myFrame){
        boolean result = true;

        // A new recognizer is built for each frame and released in finally, whichever way the
        // method exits.
        TextRecognizer textRecognizer = new TextRecognizer.Builder(this).build();
        try {
            if (!textRecognizer.isOperational()) {
                AlertDialog.Builder dialog = new AlertDialog.Builder(this);
                dialog.setMessage("El reconocedor de texto no se pudo configurar en su dispositivo").show();
                // Returning false here still lets scanBarcodes move on to the next rotation, so
                // this dialog can be shown once per rotation.
                return false;
            }
            SparseArray<TextBlock> items = textRecognizer.detect(myFrame);
            // Only the first detected text block is used. Any exception, such as one from reading
            // an empty detection result, is caught and gives false.
            if(items.valueAt(0).getValue().length() > 0){
                etRecepcionCliente.setText(items.valueAt(0).getValue());
            }else{
                result = false;
            }
        }catch (Exception e){
            e.printStackTrace();
            result = false;
        }finally {
            textRecognizer.release();
        }
        return result;
    }

        //Codigo para la Manejo de Foto del Documento y OCR
    private void decodeImageFromUri(Uri imageUri) {
        final String TAG = "NuevoFrutaComercial";
        Bitmap mBitmap = null;
        InputStream inputStream = null;
        try {
            try {
                // The bitmap is scanned while the stream is open, and both are released in
                // finally, because scanBarcodes finishes all its work synchronously.
                inputStream = getContentResolver().openInputStream(imageUri);
                final BitmapFactory.Options options = new BitmapFactory.Options();
                options.inPreferredConfig = Bitmap.Config.ARGB_8888;
                // A sample size of 2 halves width and height, so a 4000x3000 photo decodes at
                // 2000x1500, a quarter of the pixels.
                options.inSampleSize = 2;
                options.inScreenDensity = DisplayMetrics.DENSITY_LOW;
                mBitmap = BitmapFactory.decodeStream(inputStream, null, options);
                scanBarcodes(mBitmap);
            } catch (FileNotFoundException fileNotFound) {
                // A URI that cannot be opened is only logged; no scan runs and no retry dialog
                // appears.
                Log.w(TAG, "Failed to find the file: " + imageUri, fileNotFound);
            }
        } finally {
            if (mBitmap != null) {
                mBitmap.recycle();
            }
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (IOException e) {
                    Log.w(TAG, "Failed to close InputStream", e);
                }
            }
        }
    }
    private void scanBarcodes(Bitmap mBitmap) {
        barcodeAttempts = 0;
        // The Frame rotation values 0 to 3 stand for quarter turns, so the text is tried at 0, 90,
        // 180 and 270 degrees and the loop stops at the first success.
        for (int orientation = 0; orientation < 4; orientation++) {
            Frame myFrame = new Frame.Builder()
                    .setRotation(orientation)
                    .setBitmap(mBitmap)
                    .build();
            if (recognizeBarcode(myFrame)) {
                break;
            }
            barcodeAttempts++;
            // barcodeAttempts is reset at the start of each scan, so it counts failures of this scan.
            // The retry dialog appears only when the count is exactly 4, i.e. when all four
            // orientations of this photo failed.
            if (barcodeAttempts == 4) {
                new AlertDialog.Builder(this).setMessage("Foto Codigo Barrar. No pudo obtener datos. Intente nuevamente. ")
                        .setPositiveButton(getResources().getText(R.string.global_dialog_ok_button),
                                new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int id) {
                                        String fileName = System.currentTimeMillis() + ".jpg";
                                        ContentValues values = new ContentValues();
                                        values.put(MediaStore.Images.Media.TITLE, fileName);
                                        values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
                                        // The retry photo goes into a new MediaStore entry rather
                                        // than photoPath; keeping its URI in the field is what
                                        // sends onActivityResult down the retry branch.
                                        photoUri = getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
                                        Intent intent = new Intent();
                                        intent.setAction(MediaStore.ACTION_IMAGE_CAPTURE);
                                        intent.putExtra(MediaStore.EXTRA_OUTPUT, photoUri);
                                        startActivityForResult(intent, 1);
                                        dialog.cancel();
                                    }
                                })
                        .setNegativeButton(getResources().getText(R.string.global_dialog_cancel_button), new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {
                                dialog.cancel();
                            }
                        }).show();
            }
        }
        try {
            // The captured file is removed after every scan, successful or not; a null photoPath
            // throws here and is only logged.
            File fdelete = new File(photoPath);
            fdelete.delete();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        switch (requestCode) {
            // No code in this class starts a request with code 0.
            case 0:
                if (resultCode == RESULT_OK) {
                    // Request code 0 delivers an image URI in the result; request code 1 relies on
                    // photoPath or the retry photoUri.
                    decodeImageFromUri(intent.getData());
                }
                break;

            case 1:
                Uri retryUri = photoUri;
                // The field is cleared before the result is checked, so a canceled retry cannot
                // leave a stale URI for the next capture.
                photoUri = null;
                if (resultCode == RESULT_OK) {
                    if (retryUri != null) {
                        decodeImageFromUri(retryUri);
                        break;
                    }
                    try {
                        // The file is reported to the media scanner before being decoded; the
                        // callback only logs, and decoding does not wait for it.
                        MediaScannerConnection.scanFile(this, new String[] {
                                        photoPath
                                }, null,
                                new MediaScannerConnection.OnScanCompletedListener() {
                                    public void onScanCompleted(String path, Uri uri) {
                                        Log.i("ExternalStorage", "Scanned " + path + ":");
                                        Log.i("ExternalStorage", "-> Uri = " + uri);

                                    }
                                });
                        Uri tempUri = Uri.fromFile(new File(photoPath));
                        decodeImageFromUri(tempUri);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                break;
            default:
                super.onActivityResult(requestCode, resultCode, intent);
        }
    }

    private void launchCamera() {
        // Photos go under the app-specific external files directory in an "Image" subfolder, which
        // is created on first use.
        File dir = new File(getExternalFilesDir(null), imageDir);
        boolean success = true;
        if (!dir.exists()) {
            success = dir.mkdirs();
        }

        if (success) {
            // The file name is the capture time in whole seconds followed by .jpg.
            long timeStamp = System.currentTimeMillis() / 1000;
            String date = timeStamp + ".jpg";
            photoPath = getExternalFilesDir(null) + File.separator + imageDir + File.separator + date;
            File photo = new File(photoPath);

            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            // This local photoUri hides the field, so the field stays null and onActivityResult
            // decodes from photoPath instead. The authority has to match a FileProvider declared
            // with this name.
            Uri photoUri = FileProvider.getUriForFile(
                    this,
                    getApplicationContext().getPackageName() + ".fileprovider",
                    photo);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, photoUri);
            startActivityForResult(intent, 1);
        }
    }

    // the callback received when the user "sets" the date in the dialog
    private DatePickerDialog.OnDateSetListener dateSetListener = new DatePickerDialog.OnDateSetListener() {
        public void onDateSet(DatePicker view, int year, int month, int day) {
            // DatePicker months are 0-based, so one is added before formatting.
            setDateText(year, month+1, day);
        }
    };

    private void setDateText(int year, int month, int day){
        String p_day =day+"";
        String p_month = month+"";
        // Single digits get a leading zero, so month 3 and day 7 become "03" and "07" in the
        // year-month-day text.
        if(day < 10){
            p_day = "0" + p_day;
        }
        if(month < 10 ){
            p_month = "0" + month;
        }
        // Target 1 writes the sample date and any other value writes the harvest date.
        if(datePickerTarget == 1) {
            etFecha.setText(year + "-" + p_month + "-" + p_day );
        }else {
            etFechaCosecha.setText(year + "-" + p_month + "-" + p_day);
        }
    }

    public void setDate(View view) {
        // onCreateDialog builds nothing for id 999, so this call opens no picker.
        showDialog(999);
    }

    @Override
    protected void onDestroy() {
        if (dbHelper != null) {
            // Closing the helper also closes the database opened in onCreate, so no query may run
            // after this point.
            dbHelper.close();
        }
        super.onDestroy();
    }


}
