/*
 * Records a new field-control sample. Spinners for sample types, plot classifications, plots and
 * contractors are filled from the local SQLite database, and the user can photograph a label whose
 * text on-device text recognition reads into scannedText. Saving inserts one row into
 * control_terreno and then opens ControlTerreno. Each spinner's label list starts with a
 * placeholder, so the matching data list is indexed with position minus one. A photo passes from
 * launchCamera or the retry dialog through onActivityResult, loadImageFromUri,
 * processCapturedBitmap and recognizeText, and every query shares the database opened in onCreate.
 */
package cl.reset.guillermo.appsofia.vista.qc;

import cl.reset.guillermo.appsofia.R;

import app.database.AppDatabaseHelper;
import app.database.LocaleHelper;
import app.database.WorkerUtils;

import app.data.CatalogItem;
import app.data.CatalogItem2;
import app.data.Cuartel;

import androidx.appcompat.app.AppCompatActivity;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.database.SQLException;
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
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.Spinner;

import androidx.core.content.FileProvider;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class NuevoControlTerreno extends AppCompatActivity {
    /**
     * Relative folder under the app's external files directory; launchCamera joins it with
     * getExternalFilesDir(null) to build the photo path.
     */
    private static String baseFolder="AppSofia/";
    private static String imageFolder = baseFolder + "Image";

    Button saveButton;
    EditText scannedText;
    Spinner plotSpinner, sampleTypeSpinner, contractorSpinner, classificationSpinner;
    EditText dateInput;
    EditText speciesInput, varietyInput;
    SQLiteDatabase database;
    AppDatabaseHelper dbHelper;
    /**
     * Spinner labels for classifications: index 0 is the placeholder string, so label i matches
     * classifications.get(i - 1).
     */
    private List classificationLabels = new ArrayList();
    private String photoPath;
    /**
     * Counts failed rotations for the current photo; processCapturedBitmap resets it to 0 and
     * shows the retry dialog when it reaches 4.
     */
    int scanAttempts = 0;
    /**
     * Sample types in query order; sampleTypeLabels below holds the placeholder first and then the
     * same names, so spinner position p maps to sampleTypes.get(p - 1).
     */
    List sampleTypes = new ArrayList();
    List sampleTypeLabels = new ArrayList();

    /**
     * Initial year, zero-based month and day for the date picker, taken from the Calendar in
     * onCreate; choosing a date does not update them.
     */
    int day= 0, year= 0, month= 0;

    /**
     * Plots of the current field and classification, rebuilt by loadPlots together with
     * plotLabels; a plot spinner position p above 0 maps to plots.get(p - 1).
     */
    List plots = new ArrayList();
    List classifications = new ArrayList();
    int selectedClassificationId =0;
    private List plotLabels=new ArrayList();
    /**
     * MediaStore target of the retry capture; launchCamera resets it to null so onActivityResult
     * falls back to photoPath.
     */
    private Uri photoUri;
    Calendar calendar;
    private final int requestCode = 100;


    /**
     * Field id, user name and farm name received as the campo, usuario and fundo extras; fieldId
     * filters plots and contractors, and all three are passed on to ControlTerreno.
     */
    String fieldId,userName,fundName;

    // When non-zero, the default crop and variety are shown while no plot is selected
    private int defaultCropMode = 0;
    int defaultCultivoId=0,defaultVarietyId=0;

    /**
     * Contractor names shown in the spinner, with a placeholder first; contractorRuts holds the
     * matching RUTs without a placeholder, so position p maps to contractorRuts.get(p - 1).
     */
    private List contractorLabels =new ArrayList();
    private List contractorRuts =new ArrayList();

    /**
     * Decodes the image at uri and hands it to processCapturedBitmap, which finishes with it
     * before the finally block recycles it and closes the stream. A missing file is only logged,
     * so no recognition runs and the form stays unchanged.
     */
    private void loadImageFromUri(Uri uri) {
        Bitmap decodedBitmap = null;
        InputStream input = null;
        try {
            input = getContentResolver().openInputStream(uri);
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inPreferredConfig = Bitmap.Config.ARGB_8888;
            int scale = 1;
            // An inSampleSize of 2 keeps every second pixel in each direction, e.g. a 4000x3000
            // photo decodes to 2000x1500, about a quarter of the memory.
            options.inSampleSize = scale * 2;
            options.inScreenDensity = DisplayMetrics.DENSITY_LOW;
            decodedBitmap = BitmapFactory.decodeStream(input, null, options);
            processCapturedBitmap(decodedBitmap);
        } catch (FileNotFoundException e) {
            Log.w("NuevoFrutaComercial", "Failed to find the file: " + uri, e);
        } finally {
            if (decodedBitmap != null) {
                decodedBitmap.recycle();
                decodedBitmap = null;
            }
            if (input != null) {
                try
                {
                    input.close();
                }
                catch (IOException ioe)
                {
                    Log.w("NuevoFrutaComercial", "Failed to close InputStream", ioe);
                }
            }
        }
    }

    /**
     * Tries recognition on the bitmap at each of the four frame rotations and stops at the first
     * that yields text; afterwards it deletes the file at photoPath whether or not recognition
     * succeeded.
     */
    private void processCapturedBitmap(Bitmap finalBitmap) {
        int i;
        boolean recognized=false;
        scanAttempts = 0;
        // Try the four rotations until text is recognized
        for (i = 0; i < 4; i++) {

            // setRotation takes the Mobile Vision rotation constants 0 to 3, i.e. 0, 90, 180 and
            // 270 degrees, so every orientation of the label is tried.
            com.google.android.gms.vision.Frame frame = new com.google.android.gms.vision.Frame.Builder()
                    .setRotation(i)
                    .setBitmap(finalBitmap)
                    .build();

             recognized=recognizeText(frame);
            if (recognized) {
                break;
            } else {
                scanAttempts++;

                // scanAttempts is reset for each photo. The dialog appears only on the failed
                // rotation that brings it to exactly 4.
                if(scanAttempts==4)
                {
                    // The dialog does not block the loop: it appears after the last rotation
                    // fails, and the file deletion below runs right away, before the user answers.
                    new AlertDialog.Builder(NuevoControlTerreno.this)
                            .setMessage("Foto Codigo Barrar. No pudo obtener datos. Intente nuevamente. ")
                            .setPositiveButton(getResources().getText(R.string.capturar), new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {

                                    // Captures again into a new MediaStore image entry; photoUri
                                    // is set here so onActivityResult for request 1 reads the
                                    // photo from this entry instead of photoPath.
                                    String timeStamp = String.valueOf(System.currentTimeMillis()) + ".jpg";
                                    ContentValues values = new ContentValues();
                                    values.put(MediaStore.Images.Media.TITLE, timeStamp);
                                    values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
                                    photoUri = getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
                                    Intent takePictureIntent = new Intent();
                                    takePictureIntent.setAction(MediaStore.ACTION_IMAGE_CAPTURE);
                                    takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoUri);
                                    startActivityForResult(takePictureIntent, 1);

                                    dialog.cancel();
                                }
                            })
                            .setNegativeButton(getResources().getText(R.string.cancel), new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {

                                    dialog.cancel();
                                }
                            })
                            .show();
                }
            }
        }
        // The File constructor throws on a null photoPath, which the catch absorbs; a delete that
        // fails only returns false.
        try {
            File fileTest = new File(photoPath);
            fileTest.delete();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Starts the camera to write a full-size JPEG into the AppSofia/Image folder, creating the
     * folder first; if it cannot be created nothing is launched.
     */
    private void launchCamera() {

        File imagesFolder = new File(getExternalFilesDir(null),imageFolder);
        boolean success = true;
        if (!imagesFolder.exists()) {
            success = imagesFolder.mkdirs();
        }
        if (success) {

            // File names use seconds since the epoch, so two captures within the same second get
            // the same name and the later overwrites the earlier.
            String timestamp = Long.valueOf(System.currentTimeMillis()/1000).toString()+".jpg";
            photoPath = getExternalFilesDir(null)+File.separator+imageFolder +File.separator+ timestamp;
            // Clearing photoUri tells onActivityResult to read from photoPath rather than from a
            // MediaStore entry left by an earlier retry.
            photoUri = null;

            File file = new File(photoPath);



            Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);

            // The camera app receives a content URI from FileProvider; the authority, package name
            // plus .fileprovider, has to match the provider declared for this app or getUriForFile
            // throws.
            takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, FileProvider.getUriForFile(
                    this,
                    getApplicationContext().getPackageName() + ".fileprovider",
                    file));
            startActivityForResult(takePictureIntent, 1);
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Applied before setContentView, so the layout is inflated after the locale change.
        new LocaleHelper().applyLocale(this);
        setContentView(R.layout.control_terreno_nuevo);

        // Without extras, fieldId, userName and fundName stay null.
        Bundle extras = getIntent().getExtras();
        if (extras != null) {

            fieldId = extras.getString("campo");
            userName = extras.getString("usuario");
            fundName=extras.getString("fundo");
        }



        scannedText = (EditText) findViewById(R.id.scanned_text);
        dateInput=(EditText)findViewById(R.id.recording_date);
        speciesInput = (EditText)  findViewById(R.id.species_name);
        varietyInput = (EditText)  findViewById(R.id.variety_name);

        plotSpinner = (Spinner) findViewById(R.id.plot_list);

        contractorSpinner = (Spinner) findViewById(R.id.select_contractor);

        classificationSpinner = (Spinner) findViewById(R.id.select_classification);




        dbHelper = new AppDatabaseHelper(this);
        database = dbHelper.getWritableDatabase();

        // Calendar months are zero-based, which is what DatePickerDialog expects; the text field
        // itself gets the formatted current date from WorkerUtils.
        calendar = Calendar.getInstance();
        day = calendar.get(Calendar.DATE);
        year = calendar.get(Calendar.YEAR);
        month = calendar.get(Calendar.MONTH);
        dateInput.setText(new WorkerUtils().currentDate());



        sampleTypeSpinner = (Spinner) findViewById(R.id.select_recording_type);


        final NuevoControlTerreno activity = this;
        // The camera starts only when camera and storage permissions are both already held;
        // otherwise this tap requests the first one missing, camera before storage, and the user
        // taps again once it is granted.
        findViewById(R.id.scan_barcode).setOnClickListener(v -> {


            WorkerUtils workerUtils = new WorkerUtils();
            if(workerUtils.hasCameraPermission(activity))
            {
                if(workerUtils.hasStoragePermission(activity))
                {
                    launchCamera();
                }
                else{
                    workerUtils.requestStoragePermission(activity);
                }
            }
            else{

                workerUtils.requestCameraPermission(activity);

            }

        });

        findViewById(R.id.recordingDate).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Id 1 is the id onCreateDialog turns into the date picker.
                showDialog(1);
            }

        });



        saveButton = (Button) findViewById(R.id.save);

        // Placeholder at index 0 of the labels; saving is refused while it is selected.
        sampleTypeLabels.add(getResources().getString(R.string.tipo_muestra_));

        // Each row adds a CatalogItem to sampleTypes and its name to sampleTypeLabels in the same
        // order, keeping the two lists aligned one position apart.
        Cursor c = database.rawQuery("select id_tipo_muestra, nombre_muestra from tipo_muestra ORDER BY nombre_muestra ASC",null);

        if (c.moveToFirst()) {
            do {
                int id= c.getInt(0);
                String tipoMuestra = c.getString(1);
                CatalogItem item = new CatalogItem(id,tipoMuestra);
                sampleTypes.add(item);
                sampleTypeLabels.add(tipoMuestra);
            } while(c.moveToNext());

        }
        c.close();

        ArrayAdapter sampleType = new ArrayAdapter(this,R.layout.spinner_item, sampleTypeLabels);
        sampleTypeSpinner.setAdapter(sampleType);

        saveButton.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v)
            {

                // validateForm runs first and marks every empty required field; the sample-type
                // check follows only when it passes.
                if(validateForm())
                {


                    if(!sampleTypeSpinner.getSelectedItem().toString().equals(getResources().getString(R.string.tipo_muestra_)))
                    {


                        String dateTime = new WorkerUtils().currentDateTimeStamp();
                        ContentValues values = new ContentValues();
                        values.put("id_recepcion_cliente", scannedText.getText().toString());
                        values.put("nombre_productor", fundName);

                        // Classification, plot and contractor are optional: at position 0, the
                        // placeholder, their column is left out of the insert.
                        if(classificationSpinner.getSelectedItemPosition()>0)
                        {
                            values.put("clasificacion", ((CatalogItem2) classifications.get(classificationSpinner.getSelectedItemPosition() - 1)).getId());

                        }

                        if(plotSpinner.getSelectedItemPosition()>0)
                        {
                            values.put("cuartel", ((Cuartel) plots.get(plotSpinner.getSelectedItemPosition() - 1)).getIdCuartel());
                        }
                        if(contractorSpinner.getSelectedItemPosition()>0)
                        {
                            values.put("rut_contratista", (String) contractorRuts.get(contractorSpinner.getSelectedItemPosition() - 1));
                        }
                        values.put("especie", speciesInput.getText().toString());
                        values.put("variedad", varietyInput.getText().toString());
                        values.put("fecha", dateInput.getText().toString());
                        values.put("fecha_hora", dateTime);
                        // The position is at least 1 here because the placeholder check above
                        // rejected 0, so the index is valid.
                        values.put("tipo_muestra", ((CatalogItem) sampleTypes.get(sampleTypeSpinner.getSelectedItemPosition() - 1)).getId());

                        // Inserts one row; the fecha column takes the text in dateInput, while
                        // fecha_hora is the timestamp taken at save time.
                        database.insert("control_terreno", null, values);

                        Intent intent = new Intent(NuevoControlTerreno.this, ControlTerreno.class);

                        // The fecha extra is today's date from WorkerUtils, not the date chosen in
                        // dateInput; estado and subido start at 0 for the new record.
                        intent.putExtra("fecha",new WorkerUtils().currentDate());
                        intent.putExtra("especie",speciesInput.getText().toString());
                        intent.putExtra("variedad",varietyInput.getText().toString());

                        if(plotSpinner.getSelectedItemPosition()>0) {
                            intent.putExtra("nombre", plotSpinner.getSelectedItem().toString());
                        }

                        intent.putExtra("fecha_hora",dateTime);
                        intent.putExtra("tipo",((CatalogItem) sampleTypes.get(sampleTypeSpinner.getSelectedItemPosition() - 1)).getId());
                        intent.putExtra("estado",0);
                        intent.putExtra("subido",0);
                        intent.putExtra("campo", fieldId);
                        intent.putExtra("usuario", userName);
                        intent.putExtra("fundo",fundName);

                        startActivityForResult(intent, 1);
                        // finish removes this form from the back stack, so leaving ControlTerreno
                        // does not show it again.
                        finish();
                    }
                    else{
                        new WorkerUtils().showToast(getResources().getString(R.string.toast_invalid_sampletype),1, NuevoControlTerreno.this);
                    }

                }
            }
        });


        // Each classification becomes a CatalogItem2 of id and description in classifications, and
        // its description goes into classificationLabels after the placeholder.
        Cursor classification = database.rawQuery("select id_clasificacion,descripcion " +
                " from cuartel_clasificacion ORDER BY descripcion ASC", null);


        classificationLabels.add(getResources().getString(R.string.campo_clasificacion));

        if (classification.moveToFirst()) {
            do {

                String tipo_clasificacion = classification.getString(1);
                classificationLabels.add(tipo_clasificacion);

                CatalogItem2 item = new CatalogItem2(classification.getString(0),classification.getString(1));

                classifications.add(item);

            } while (classification.moveToNext());
        }
        classification.close();

        // With no classifications the label is hidden and the plots of the whole field are loaded
        // directly.
        if(classifications.size() == 0)
        {
            findViewById(R.id.label_select_classification).setVisibility(View.GONE);
            loadPlots("0");
        }

        String[] classificationArray= new String[classificationLabels.size()];
        classificationLabels.toArray(classificationArray);
        ArrayAdapter adapterclas = new ArrayAdapter(this,R.layout.layout_spinner, classificationArray);
        classificationSpinner.setAdapter(adapterclas);
        classificationSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int pos, long l) {


                // The placeholder is recognized by its text, and "0" loads every plot of the
                // field; a classification whose description equals the placeholder text would also
                // count as none.
                if(classificationSpinner.getSelectedItem().toString().equals(getResources().getString(R.string.campo_clasificacion)))
                {
                    loadPlots("0");
                    selectedClassificationId = 0;
                }
                else{
                    // pos - 1 skips the placeholder; choosing a classification rebuilds the plot
                    // spinner, which puts it back on its placeholder.
                    loadPlots(((CatalogItem2) classifications.get(pos-1)).id);
                    selectedClassificationId = Integer.valueOf(((CatalogItem2) classifications.get(pos-1)).id);
                }

            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });


        // Contractors are loaded once here; loadContractors appends to its lists without clearing
        // them.
        loadContractors();


    }

    @Override
    protected Dialog onCreateDialog(int id) {

        // Only id 1 builds a dialog; any other id returns null.
        switch (id) {
            case 1:
                // set date picker as current date
                return new DatePickerDialog(this, dateSetListener, year, month,day);
        }
        return null;
    }

    /**
     * Formats the date as year-month-day with month and day padded to two digits; monthOfYear must
     * already be 1-based. E.g. month 3 and day 7 give year-03-07, while 11 and 25 stay 11-25.
     */
    private void setDateText(int year, int monthOfYear, int dayOfMonth) {
        // Set the date in the edit text
        String day="";
        String month="";
        day=day+dayOfMonth;
        month=month+monthOfYear;

        if(dayOfMonth<10)
        {
            day="0"+day;
        }
        if(monthOfYear<10)
        {
            month="0"+monthOfYear;
        }

        dateInput
                .setText(
                        year
                                + "-"
                                + (month)
                                + "-"
                                + (day));
    }

    /**
     * Listener for the Date DatePicker dialog
     */
    private DatePickerDialog.OnDateSetListener dateSetListener=
            new DatePickerDialog.OnDateSetListener() {

                // DatePicker reports months from 0, so 1 is added before formatting; picking the
                // fourth month passes 4.
                @Override
                public void onDateSet( DatePicker view,
                                       int year,
                                       int monthOfYear,
                                       int dayOfMonth) {
                    // Set the date text
                    setDateText(year, monthOfYear + 1, dayOfMonth);
                }
            };

    /**
     * Rebuilds plots and plotLabels for the field, filtered by classification unless
     * classificationId is "0", then installs a fresh adapter and listener on the plot spinner,
     * which resets its selection to the placeholder. Any exception is printed and leaves the lists
     * as far as they were filled.
     */
    public void loadPlots(String classificationId)
    {
        try {
            Cursor plotCursor;

            if (classificationId.equals("0")) {
                plotCursor = database.rawQuery("select id_cuartel,nombre_cuartel,cultivo,variedad " +
                        "from cuarteles where campo=?  ORDER BY cuarteles.nombre_cuartel ASC", new String[]{String.valueOf(fieldId)});
            } else {
                // The field id is bound as a parameter, while classificationId is concatenated
                // into the SQL text, so it has to be the numeric id text taken from
                // classifications.
                plotCursor = database.rawQuery("select id_cuartel,nombre_cuartel,cultivo,variedad " +
                        "from cuarteles where campo=? and clasificacion =" + classificationId + "  ORDER BY cuarteles.nombre_cuartel ASC", new String[]{String.valueOf(fieldId)});
            }
            // Both lists are cleared together so label i keeps matching plots.get(i - 1).
            plots.clear();
            plotLabels.clear();

            plotLabels.add(getResources().getString(R.string.campo_cuartel_bitacora));


            if (plotCursor.moveToFirst()) {

                do {
                    String cuartel = plotCursor.getString(1);
                    plotLabels.add(cuartel);
                    Cuartel newCuartel = new Cuartel(plotCursor.getString(0), plotCursor.getString(1), plotCursor.getString(2),plotCursor.getString(3));

                    plots.add(newCuartel);

                } while (plotCursor.moveToNext());
            }
            plotCursor.close();

            String[] cuartelArray= new String[plotLabels.size()];
            plotLabels.toArray(cuartelArray);

            plotSpinner = (Spinner) findViewById(R.id.plot_list);

            ArrayAdapter adaptercua = new ArrayAdapter(this,R.layout.layout_spinner, cuartelArray);
            plotSpinner.setAdapter(adaptercua);

            plotSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> adapterView, View view, int pos, long l) {

                    // A chosen plot fills species and variety with the names looked up for its
                    // crop and variety ids; a lookup that finds no row leaves the field empty, and
                    // validateForm then rejects it.
                    if(plotSpinner.getSelectedItemPosition() != 0)
                    {
                        Cuartel selectedCuartel = (Cuartel) plots.get(pos-1);

                        speciesInput.setText(getCultivoName(selectedCuartel.getCultivo()));
                        varietyInput.setText(getVarietyName(selectedCuartel.getVariedad()));
                    }
                    else{
                        // At the placeholder the fields show the default crop and variety when
                        // defaultCropMode is non-zero; otherwise they are cleared.
                        if(defaultCropMode != 0)
                        {
                            varietyInput.setText(getVarietyName(""+defaultVarietyId));
                            speciesInput.setText(getCultivoName(""+defaultCultivoId));
                        }
                        else{
                            varietyInput.setText("");
                            speciesInput.setText("");
                        }


                    }

                }

                @Override
                public void onNothingSelected(AdapterView<?> adapterView) {

                }
            });



        }catch(Exception e)
        {
            e.printStackTrace();
        }
    }

    public void setDate(View view) {
        showDialog(999);

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent result) {
        // Request 0 carries a picked image URI in result.getData(); request 1 is the camera,
        // started either by launchCamera or by the retry dialog.
        switch (requestCode) {
            case 0:
                if (resultCode == Activity.RESULT_OK) {
                    Uri selectedImage = result.getData();
                    loadImageFromUri(selectedImage);
                }
                break;
            case 1:
                // The camera writes to the EXTRA_OUTPUT target, so the image is read from
                // photoUri or photoPath and not from result.getData().
                if (resultCode == Activity.RESULT_OK) {
                    if (photoUri != null) {
                        loadImageFromUri(photoUri);
                        break;
                    }
                    try {
                        // scanFile only registers the photo with the media scanner and finishes
                        // asynchronously; the image is decoded right away from the file URI
                        // without waiting for it.
                        MediaScannerConnection.scanFile(this, new String[] { photoPath }, null,  new MediaScannerConnection.OnScanCompletedListener() {
                            public void onScanCompleted(String path, Uri uri) {
                                Log.i("ExternalStorage", "Scanned " + path + ":");
                                Log.i("ExternalStorage", "-> Uri = " + uri);
                            }
                        });
                        loadImageFromUri(Uri.fromFile(new File(photoPath)));
                    }catch(Exception e)
                    {
                        e.printStackTrace();
                    }
                }
                break;
            default:
                super.onActivityResult(requestCode, resultCode, result);
                break;
        }

    }



    /**
     * Returns the crop name for id from cultivos, or an empty string when no row matches.
     */
    public String getCultivoName(String id)
    {
        String name="";
        Cursor c = database.rawQuery("select cultivo from cultivos where id_cultivo=?", new String[]{String.valueOf(id)});

        if (c.moveToNext()) {
            name = c.getString(0);
        }
        c.close();

        return name;
    }

    /**
     * Same lookup for a variety name in variedades; the result is empty when the id is unknown.
     */
    public String getVarietyName(String id)
    {
        String name="";
        Cursor c = database.rawQuery("select nombre from variedades where id_variedad=?", new String[]{String.valueOf(id)});

        if (c.moveToNext()) {
            name = c.getString(0);
        }
        c.close();

        return name;
    }

    /**
     * Checks date, species and variety without stopping at the first failure, so every empty field
     * shows its error at once; returns true only if all three have text.
     */
    public boolean validateForm()
    {
        boolean valid=true;

        if (dateInput.getText().toString().equals("")) {
            dateInput.setError(getResources().getString(R.string.error_invalid_date));
            valid = false;
        }

        if (speciesInput.getText().toString().equals("")) {
            speciesInput.setError(getResources().getString(R.string.error_invalid_species));
            valid = false;
        }


        if (varietyInput.getText().toString().equals("")) {
            varietyInput.setError(getResources().getString(R.string.error_invalid_variety));
            valid = false;
        }



        return  valid;
    }

    /**
     * Fills the contractor spinner with the contractors whose id_predio equals fieldId. Names go
     * into contractorLabels after the placeholder and RUTs into contractorRuts in the same order.
     * A SQLException is ignored, and the spinner keeps only the entries read before it.
     */
    public void loadContractors()
    {

        contractorLabels.add(getResources().getString(R.string.select_contractor));



        try {
            Cursor contractorCursor = database.rawQuery("select " +
                    "nombre_contratista ,rut_contratista " +
                    " from contratista where id_predio =?  ORDER BY nombre_contratista ASC", new String[]{String.valueOf(fieldId)});


            if (contractorCursor.moveToFirst()) {

                do {
                    String contratista = contractorCursor.getString(0);
                    contractorLabels.add(contratista);


                    String contractorRut = contractorCursor.getString(1);
                    contractorRuts.add(contractorRut);

                } while (contractorCursor.moveToNext());



            }
            contractorCursor.close();
        }catch(SQLException e)
        {

        }

            // The adapter is set even when the query failed, so the spinner always has at least
            // the placeholder.
            String[] contractorArray= new String[contractorLabels.size()];
            contractorLabels.toArray(contractorArray);
            ArrayAdapter adapter = new ArrayAdapter(this,R.layout.layout_spinner, contractorArray);
            contractorSpinner.setAdapter(adapter);
    }

    /**
     * Runs Mobile Vision text detection on one frame, copies the first text block into scannedText
     * and returns true when that block is non-empty. A recognizer is built and released on every
     * call. When it is not operational, a message dialog is shown and false is returned, so one
     * photo can show this message four times, once per rotation. Exceptions are printed and give
     * false.
     */
    public boolean recognizeText(com.google.android.gms.vision.Frame mFrame)
    {
        com.google.android.gms.vision.text.TextRecognizer mTextRecognizer = new com.google.android.gms.vision.text.TextRecognizer.Builder(this).build();
        try {
            if (!mTextRecognizer.isOperational()) {
                new AlertDialog.Builder(NuevoControlTerreno.this).setMessage("El reconocedor de texto no se pudo configurar en su dispositivo").show();
                return false;
            } else {
                SparseArray<com.google.android.gms.vision.text.TextBlock> mTextBlockSparseArray = mTextRecognizer.detect(mFrame);
                // Only the block at index 0 of the detection result is used; any other blocks
                // found in the image are ignored.
                if (mTextBlockSparseArray.valueAt(0).getValue().length() > 0) {
                    scannedText.setText(mTextBlockSparseArray.valueAt(0).getValue());

                    return true;
                } else {
                    return false;

                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        } finally {

            // release runs on every path, including the early return, and frees the detector built
            // for this call.
            mTextRecognizer.release();

        }
        return false;
    }

    @Override
    protected void onDestroy() {
        // Closing the helper also closes the database opened with getWritableDatabase in onCreate.
        if (dbHelper != null) {
            dbHelper.close();
        }
        super.onDestroy();
    }

}
