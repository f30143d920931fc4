/*
 * Shows one field control, keyed by the fecha_hora string passed in the launch extras, as a
 * horizontal table of sample rows with a strip of photo slots above it. onCreate reads the extras,
 * opens the database, builds one rotated column header per defect of the sample type, then fills
 * the slots from recepcion_muestra_fotos and the rows from control_terreno_muestra. A photo tap
 * sets pendingPhoto. An empty slot goes through showRetakeDialog and launchCamera, which sets
 * filePath, and onActivityResult then opens showPhotoDialog to save it; a filled slot opens
 * showEditPhotoDialog. Sample add and edit open ControlTerrenoMuestra with request code 1, and its
 * return restarts this activity to reload everything.
 */
package cl.reset.guillermo.appsofia.vista.qc;

import app.adapter.PhotoAdapter;
import app.adapter.ReportAdapter;
import cl.reset.guillermo.appsofia.R;
import app.codec.ImageLoader;
import app.database.AppDatabaseHelper;
import app.database.LocaleHelper;
import app.database.WorkerUtils;
import app.sync.model.Defecto;
import app.sync.model.OpcionSeleccion;
import cl.reset.guillermo.appsofia.modelo.qc.Item_control_Terreno;

import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.textfield.TextInputEditText;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.List;

public class ControlTerreno extends AppCompatActivity implements PhotoAdapter.OnItemClickListener, ReportAdapter.ReportClickListener {

    /**
     * Relative folder; launchCamera resolves it under getExternalFilesDir(null), not under shared
     * storage.
     */
    private static String rootFolder = "AppSofia/";
    /**
     * Evaluated once at class load from rootFolder, giving "AppSofia/Image".
     */
    private static String imageFolder = rootFolder + "Image";

    Button addSampleButton;
    /**
     * field, user and estate come from the extras and are forwarded unchanged to
     * ControlTerrenoMuestra; field also narrows the worker lookup in getWorkerName.
     */
    String field;
    String user;
    String estate;
    LinearLayoutManager defectLayoutManager,sampleLayoutManager;
    RecyclerView defectRecycler, sampleRecycler;
    ReportAdapter defectAdapter;
    LinearLayout headerLayout;
    TextView dateView, speciesView, varietyView, nameView;
    /**
     * Key of this control: used as id_control_terreno when listing samples, as fecha_hora on photo
     * rows and in the estado update. If the extras lack it, String.valueOf turns the null into the
     * text "null" in every query.
     */
    String controlDateTime;
    AppDatabaseHelper dbHelper;
    /**
     * Opened with getReadableDatabase yet also used for every insert, update and delete here; it
     * is closed through dbHelper in onDestroy.
     */
    SQLiteDatabase db;
    /**
     * sampleType, state and uploaded are read with Bundle.getInt, so a missing key yields 0.
     * uploaded == 1 makes the screen read-only; state == 1 changes what the finish button does.
     */
    int sampleType;
    int state;
    int uploaded;
    PhotoAdapter photoAdapter;
    /**
     * Absolute path of the image the camera was told to write. It is set in launchCamera before
     * the camera starts, read when the result arrives, and kept across recreation through the
     * saved instance state.
     */
    private String filePath;
    /**
     * The slot the user tapped, held until the camera returns because the result arrives in a
     * separate callback.
     */
    OpcionSeleccion pendingPhoto;
    List<Defecto> defectos = new ArrayList<>();
    /**
     * Replaced in onCreate by defaultListOfFive before any adapter uses it. A slot whose codigo is
     * empty has no saved photo, which is how onPhotoClick chooses between capture and edit.
     */
    List<OpcionSeleccion> fotos = new ArrayList<>();
    Button finalizar;


    private final int requestCodeSample = 100;
    /**
     * Distinguishes the camera result from request code 1, which the sample screens use.
     */
    private final  int requestCodeImage = 200;
    /**
     * Builds a jpg path named by whole seconds since the epoch (currentTimeMillis 1234567 gives
     * "1234.jpg") and asks the camera to write the full image there through a FileProvider content
     * URI. getUriForFile throws IllegalArgumentException unless a provider with authority
     * packageName + ".fileprovider" covers that folder.
     */
    private void launchCamera() {

            File f;
            f = new File(getExternalFilesDir(null), imageFolder);


            boolean success = true;
            // mkdirs runs only when the folder is missing; if it returns false the camera is
            // simply not launched and nothing is shown to the user.
            if (!f.exists()) {
                success = f.mkdirs();
            }
            if (success) {
                String imageFileName = System.currentTimeMillis() / 1000 + ".jpg";

                // Stored in the field, not a local, because onActivityResult and showPhotoDialog
                // read it after the camera returns.
                filePath =  getExternalFilesDir(null).toString() + File.separator + imageFolder + File.separator
                        + imageFileName;

                File imageFile = new File(filePath);
                Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                Uri uriSavedImage = FileProvider.getUriForFile(this,getApplicationContext().getPackageName() + ".fileprovider",imageFile);
                intent.putExtra(MediaStore.EXTRA_OUTPUT, uriSavedImage);
                startActivityForResult(intent,requestCodeImage);
            }



    }
    @Override
    public void onReportClick(Item_control_Terreno sampleRow, int index ){
        // Once the control is uploaded, sample rows can no longer be edited or removed.
        if (uploaded !=1){
            showSampleOptions(sampleRow,index);
        }

    }
    @Override
    public void onPhotoClick(OpcionSeleccion item) {
        // Camera permission is checked before storage permission. When either is missing the
        // request is made and the tap ends there, so the user must tap the slot again after
        // granting.
        if (uploaded !=1){
            if(new WorkerUtils().hasCameraPermission(this)){
                if(new WorkerUtils().hasStoragePermission(this)){
                    // Set before any dialog opens so the slot is known when the camera result
                    // comes back.
                    pendingPhoto = item;
                    // An empty codigo means no saved photo, so this goes to capture; otherwise the
                    // saved photo is shown for editing.
                    if(item.getCodigo().length()==0) {

                        showRetakeDialog();
                    }else{
                        showEditPhotoDialog(item);}

                }
                else{new WorkerUtils().requestStoragePermission(this);
                }

            }else{
                new WorkerUtils().requestCameraPermission(this);}
        }

    }

    /**
     * Previews the image just captured (read from filePath, not from the slot) and lets the user
     * discard it or save it with a description. The dialog is not cancelable, so one of its two
     * buttons must be used to close it.
     */
    public void showPhotoDialog(OpcionSeleccion item) {

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        final View layout = getLayoutInflater().inflate(R.layout.dialog_photo, null);
        final Button cancelButton = layout.findViewById(R.id.dialog_photo_cancelar);
        final Button discardButton = layout.findViewById(R.id.dialog_photo_discard);
        ImageView imageView = layout.findViewById(R.id.dialog_photo_imagen);

        final TextInputEditText description = layout.findViewById(R.id.dialog_photo_descripcion);
        if(!item.getDescripcion().equals("")) {
            description.setText(item.getDescripcion());
        }

        try {
            // ImageLoader is asked for a 1024 by 1024 size; if the file is missing, the trace is
            // printed and the image view is left unset while the dialog still opens.
            Bitmap bitmap = ImageLoader.getInstance().setPath(filePath).setSize(1024, 1024).load();
            imageView.setImageBitmap(bitmap);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }

        builder.setCancelable(false);
        builder.setView(layout);

        final AlertDialog dialog = builder.create();
        dialog.show();

        // Discard deletes only the captured file; no row is written and the slot keeps its empty
        // codigo, so the next tap offers capture again.
        discardButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                File file = new File(filePath);
                file.delete();
                dialog.cancel();
            }
        });
        // Despite its name, this button saves: it inserts a new photo row with opc 4 for this
        // control and the slot's id as n_foto.
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                ContentValues values = new ContentValues();
                values.put("fecha_hora", controlDateTime);
                values.put("foto",filePath);
                values.put("n_foto", item.getId());
                values.put("obser", description.getText().toString());
                values.put("opc",4);

                // SQLiteDatabase.insert returns -1 on failure instead of throwing; the slot below
                // is updated in memory either way.
                db.insert("recepcion_muestra_fotos", null, values);
                for (OpcionSeleccion opcion : fotos) {

                    // Only the first slot with a matching id is updated. Setting codigo to
                    // controlDateTime marks it as saved, so the next tap opens the edit dialog.
                    if (opcion.getId() == item.getId()) {
                        opcion.setDescripcion(description.getText().toString());
                        opcion.setNombre(filePath);
                        opcion.setCodigo(controlDateTime);

                        break;
                    }

                }
                // The adapter is rebuilt from the same list instead of being notified of the
                // change.
                sampleRecycler.removeAllViews();
                photoAdapter = new PhotoAdapter(fotos, ControlTerreno.this);
                sampleRecycler.setAdapter(photoAdapter);
                dialog.cancel();
            }
        });
    }

    /**
     * Returns "" when db is null or no type has that id, and otherwise that type's descripcion.
     */
    public String getSampleTypeName(String sampleType){
        String result = "";
        if(db != null) {

            Cursor c = db.rawQuery("select descripcion from terreno_tipo_muestra where id_interno = ?", new String[]{sampleType});
            if (c.moveToFirst()) {
                // The break makes this read only the first matching row.
                do {

                    result = c.getString(0);
                    break;
                } while (c.moveToNext());
            }
            c.close();
        }
        return result;
    }




    /**
     * Copies each saved photo row of this control onto the slot whose id equals n_foto; rows with
     * no matching slot are ignored. A null foto keeps the slot's current nombre, codigo becomes
     * the row's fecha_hora so the slot counts as saved, and orden takes the subido column. It
     * needs fotos and sampleRecycler already set up, which is why onCreate calls it last.
     */
    public void refreshPhotos(){


        String query = "select n_foto,foto,fecha_hora,obser,subido from recepcion_muestra_fotos " +
                " where  fecha_hora = ? ";

        Cursor cursor = db.rawQuery(query, new String[]{String.valueOf(controlDateTime)});

        if(cursor.moveToFirst()){
            do{
                for (OpcionSeleccion opcion : fotos) {

                    // If two rows share an n_foto, the later row in the cursor overwrites the
                    // earlier one.
                    if (opcion.getId() == cursor.getInt(0)) {
                        if (!cursor.isNull(1)) {
                            opcion.setNombre(cursor.getString(1));

                        }
                        opcion.setDescripcion(cursor.getString(3));
                        opcion.setCodigo(cursor.getString(2));
                        opcion.setOrden(cursor.getInt(4));
                        break;
                    }

                }


            } while (cursor.moveToNext());
        }
        cursor.close();
        photoAdapter = new PhotoAdapter(fotos, ControlTerreno.this);
        sampleRecycler.removeAllViews();
        sampleRecycler.setAdapter(photoAdapter);
    }
    /**
     * Shows a saved photo from the slot's own path with three actions: close without change,
     * delete the photo, or save an edited description. Like the capture dialog it cannot be
     * dismissed by tapping outside.
     */
    public void showEditPhotoDialog(OpcionSeleccion item) {

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        final View layout = getLayoutInflater().inflate(R.layout.dialog_edit_photo, null);
        final Button cancelButton = layout.findViewById(R.id.dialog_photo_cancelar);
        final Button discardButton = layout.findViewById(R.id.dialog_photo_discard);
        final Button deleteButton = layout.findViewById(R.id.dialog_photo_delete);
        ImageView imageView = layout.findViewById(R.id.dialog_photo_imagen);

        final TextInputEditText description = layout.findViewById(R.id.dialog_photo_descripcion);
        if(!item.getDescripcion().equals("")) {
            description.setText(item.getDescripcion());
        }

        try {
            Bitmap bitmap = ImageLoader.getInstance().setPath(item.getNombre()).setSize(1024, 1024).load();
            imageView.setImageBitmap(bitmap);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }

        builder.setCancelable(false);
        builder.setView(layout);

        final AlertDialog dialog = builder.create();
        dialog.show();

        // Closes only; nothing on disk, in the database or in the slot changes.
        discardButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.cancel();
            }
        });
        deleteButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Removes the image file, then the row matched by the slot's codigo and id, then
                // clears the slot; the empty codigo returns it to the capture path on the next
                // tap.
                File file = new File(item.getNombre());
                file.delete();
                db.execSQL("delete from recepcion_muestra_fotos where fecha_hora = ? and n_foto ="+item.getId()+" ", new Object[]{String.valueOf(item.getCodigo())});
                for (OpcionSeleccion opcion : fotos) {

                    if (opcion.getId() == item.getId()) {
                        opcion.setDescripcion( "");
                        opcion.setNombre( "");
                        opcion.setCodigo("");
                        break;
                    }

                }
                sampleRecycler.removeAllViews();
                photoAdapter = new PhotoAdapter(fotos, ControlTerreno.this);
                sampleRecycler.setAdapter(photoAdapter);
                dialog.cancel();
            }
        });
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Saves the edited description as an update with opc 3, keeping the same file
                // path.
                ContentValues values = new ContentValues();
                values.put("fecha_hora", controlDateTime);
                values.put("foto",item.getNombre());
                values.put("n_foto", item.getId());
                values.put("obser", description.getText().toString());
                values.put("opc",3);


                // The row is found by the slot's codigo (the fecha_hora loaded for it) and its id;
                // with no match, update changes nothing and the slot is still refreshed below.
                db.update("recepcion_muestra_fotos",values,"fecha_hora = ? and n_foto ="+item.getId(),new String[]{String.valueOf(item.getCodigo())});
                for (OpcionSeleccion opcion : fotos) {

                    if (opcion.getId() == item.getId()) {
                        opcion.setDescripcion( description.getText().toString());
                        opcion.setNombre( item.getNombre());
                        opcion.setCodigo(controlDateTime);
                        break;
                    }

                }
                sampleRecycler.removeAllViews();
                photoAdapter = new PhotoAdapter(fotos, ControlTerreno.this);
                sampleRecycler.setAdapter(photoAdapter);
                dialog.cancel();
            }
        });
    }
    /**
     * Offers edit or removal of one sample row; the options dialog can only be closed through its
     * buttons.
     */
    public void showSampleOptions(Item_control_Terreno sample,int index ){

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        final View layout = getLayoutInflater().inflate(R.layout.dialog_report_options, null);
        final Button discardButton = layout.findViewById(R.id.dialog_photo_discard);
        final Button bEdit = layout.findViewById(R.id.report_options_edit);
        final Button bDelete = layout.findViewById(R.id.report_options_delete);
        bEdit.setText(getResources().getString(R.string.edit));
        bDelete.setText(getResources().getString(R.string.remove));
        final TextView title = layout.findViewById(R.id.dialog_verify_text);

        title.setText(getResources().getString(R.string.lot));


        builder.setView(layout);


        final AlertDialog dialog = builder.create();
        dialog.setCancelable(false);
        dialog.show();

        discardButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.cancel();
            }
        });
        bEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.cancel();

                // The intent carries the control's key and the chosen row's fecha_hora, together
                // with opc 2 for editing.
                Intent i = new Intent(ControlTerreno.this, ControlTerrenoMuestra.class);
                i.putExtra("id_control_terreno", controlDateTime);
                i.putExtra("fecha_hora", sample.getFecha_hora());
                i.putExtra("tipo", sampleType);
                i.putExtra("opc",2);
                i.putExtra("campo",field);
                i.putExtra("usuario", user);
                i.putExtra("fundo", estate);
                // Request code 1 makes onActivityResult restart this activity whatever result
                // comes back, so the table reloads with any changes.
                startActivityForResult(i, 1);


            }
        });
        bDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.cancel();
                // A second confirmation dialog; its local names hide the outer builder, layout and
                // dialog inside this listener.
                AlertDialog.Builder builder = new AlertDialog.Builder(ControlTerreno.this);
                final View layout = getLayoutInflater().inflate(R.layout.dialog_verify, null);
                final Button confirm = layout.findViewById(R.id.dialog_verify_confirm);
                final Button cancel = layout.findViewById(R.id.dialog_verify_cancel);
                final TextView verifyText = layout.findViewById(R.id.dialog_verify_text);
                verifyText.setText(getResources().getString(R.string.verify_delete));
                builder.setView(layout);

                final AlertDialog dialog = builder.create();
                dialog.show();

                cancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.cancel();
                    }
                });
                confirm.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.cancel();

                        // Deletes the sample by its own fecha_hora along with its defect rows in
                        // recepcion_muestra_defecto, then rebuilds the table from the database.
                        // Photo rows are not touched.
                        db.execSQL("delete from control_terreno_muestra where fecha_hora = ?", new Object[]{String.valueOf(sample.getFecha_hora())});
                        db.execSQL("delete from recepcion_muestra_defecto where fecha_hora = ?", new Object[]{String.valueOf(sample.getFecha_hora())});
                        defectAdapter = new ReportAdapter(loadSamples(), ControlTerreno.this);
                        defectRecycler.removeAllViews();
                        defectRecycler.setAdapter(defectAdapter);
                    }
                });
            }
        });

    }
    /**
     * Request code 1 restarts the screen whatever the result; the camera result is handled only on
     * RESULT_OK. Any exception thrown here is caught by the outer try and dropped without a trace.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
       try {
           super.onActivityResult(requestCode, resultCode, data);


           if (requestCode == 1) {
               restartActivity();
           }
           // pendingPhoto was set in onPhotoClick and filePath in launchCamera before the camera
           // started.
           if(requestCode == requestCodeImage && resultCode == RESULT_OK) {
               try {
                   // The scan only logs the path and URI it reports; the dialog opens at once
                   // without waiting for the scan to finish.
                   MediaScannerConnection.scanFile(this, new String[]{filePath}, null,
                           new MediaScannerConnection.OnScanCompletedListener() {
                               @Override
                               public void onScanCompleted(String path, Uri uri) {
                                   Log.i("ExternalStorage", "Scanned " + path + ":");
                                   Log.i("ExternalStorage", "-> Uri = " + uri);
                               }
                           });
                   // If pendingPhoto is null here, showPhotoDialog throws on its description and
                   // the catch below only prints the trace.
                   showPhotoDialog(pendingPhoto);
               } catch (Exception e) {
                   e.printStackTrace();
               }
           }

       }catch(Exception ex){}

    }

    /**
     * Order matters: the locale is applied before the layout is inflated, the extras are read
     * before the database queries that use them, and photo and sample loading come after their
     * recyclers exist.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LocaleHelper localeHelper = new LocaleHelper();
        localeHelper.applyLocale(this);
        setContentView(R.layout.activity_control_terreno);
        headerLayout = findViewById(R.id.datos_muestra_header);
         dateView = findViewById(R.id.control_terreno_date);
         speciesView = findViewById(R.id.control_terreno_species);
         varietyView = findViewById(R.id.control_terreno_variety);
         nameView = findViewById(R.id.control_terreno_name);

        Bundle bundle = getIntent().getExtras();
        // Without extras, the strings stay null and the ints stay 0, so the screen acts as an
        // unfinished, not uploaded control.
        if (bundle != null ) {

            dateView.setText(bundle.getString("fecha"));
            speciesView.setText(bundle.getString("especie"));
            varietyView.setText(bundle.getString("variedad"));
            nameView.setText(bundle.getString("nombre"));

            controlDateTime = bundle.getString("fecha_hora");
            field = bundle.getString("campo");
            user = bundle.getString("usuario");
            estate = bundle.getString("fundo");
            sampleType = bundle.getInt("tipo");
            state = bundle.getInt("estado");
            uploaded = bundle.getInt("subido");
        }

        dbHelper = new AppDatabaseHelper(this);
        db = dbHelper.getReadableDatabase();
        // Needs both the open database and sampleType, so it must follow the extras and the
        // helper; the list drives the defect headers below.
        defectos = new Defecto().listByTipoMuestra(sampleType,db);

        finalizar = findViewById(R.id.control_terreno_finish);

        addSampleButton = findViewById(R.id.control_terreno_add);
        addSampleButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                Intent i = new Intent(ControlTerreno.this, ControlTerrenoMuestra.class);
                i.putExtra("id_control_terreno", controlDateTime);
                i.putExtra("tipo", sampleType);
                i.putExtra("opc",1);
                i.putExtra("campo",field);
                i.putExtra("usuario", user);
                i.putExtra("fundo", estate);
                startActivityForResult(i,1);
            }
        });

        // Only adding is disabled here; editing rows and photos is blocked inside their click
        // listeners.
        if(uploaded == 1){
            addSampleButton.setEnabled(false);
        }

        if(state == 1 ){

            finalizar.setText(getResources().getString(R.string.activate));
        }
        // For an active control (state other than 1) the button asks for confirmation, sets estado
        // to 1 and closes. For state 1, labelled activate, it only closes and changes nothing in
        // the database.
        finalizar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if(state !=1) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(ControlTerreno.this);
                    final View layout = getLayoutInflater().inflate(R.layout.dialog_verify, null);
                    final Button confirm = layout.findViewById(R.id.dialog_verify_confirm);
                    final Button cancel = layout.findViewById(R.id.dialog_verify_cancel);
                    final TextView verifyText = layout.findViewById(R.id.dialog_verify_text);
                    verifyText.setText(getResources().getString(R.string.verify_disable));
                    builder.setView(layout);

                    final AlertDialog dialog = builder.create();
                    dialog.show();

                    cancel.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialog.cancel();
                        }
                    });
                    confirm.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialog.cancel();


                            // Marks this control with estado 1 before finishing.
                            db.execSQL("update control_terreno set estado = 1 where fecha_hora = ?", new Object[]{String.valueOf(controlDateTime)});

                            finish();
                        }
                    });
                }else{
                    finish();
                }


            }
        });


        // Column headers are added in this fixed order: bin, date, hour, one per defect, damaged
        // fruit, observations, status, cms, total damaged. Only the inner text view of each
        // inflated header is added to headerLayout.
        LayoutInflater inflater = getLayoutInflater();
        View headerView = inflater.inflate(R.layout.tabla_headers, null);
        TextView textView = headerView.findViewById(R.id.table_header_text);
        textView.setText(getResources().getString(R.string.bin));
        textView.setGravity(Gravity.CENTER);
        textView.setTextColor(getResources().getColor(R.color.color_grey_text));
        textView.setAllCaps(true);
        headerLayout.addView(textView);

        headerView = inflater.inflate(R.layout.tabla_headers, null);
        textView = headerView.findViewById(R.id.table_header_text);
        textView.setText(getResources().getString(R.string.date));
        textView.setGravity(Gravity.CENTER);
        textView.setTextColor(getResources().getColor(R.color.color_grey_text));
        textView.setAllCaps(true);
        headerLayout.addView(textView);

        headerView = inflater.inflate(R.layout.tabla_headers, null);
        textView = headerView.findViewById(R.id.table_header_text);
        textView.setText(getResources().getString(R.string.hour));
        textView.setGravity(Gravity.CENTER);
        textView.setTextColor(getResources().getColor(R.color.color_grey_text));
        textView.setAllCaps(true);
        headerLayout.addView(textView);

        // One rotated header per defect of this sample type
        for(Defecto defecto : defectos ){
            headerView = inflater.inflate(R.layout.tabla_headers_rotada, null);
            textView = headerView.findViewById(R.id.table_header_text);
            textView.setText(defecto.getNombre());
            textView.setGravity(Gravity.CENTER);
            textView.setTextColor(getResources().getColor(R.color.color_grey_text));
            textView.setBackgroundDrawable(getResources().getDrawable(R.drawable.round_border_colored));
            headerLayout.addView(textView);

        }

        headerView = inflater.inflate(R.layout.tabla_headers, null);
        textView = headerView.findViewById(R.id.table_header_text);
        textView.setText(getResources().getString(R.string.qc_damaged_fruit));
        textView.setGravity(Gravity.CENTER);
        textView.setTextColor(getResources().getColor(R.color.color_grey_text));
        headerLayout.addView(textView);

        headerView = inflater.inflate(R.layout.tabla_headers, null);
        textView = headerView.findViewById(R.id.table_header_text);
        textView.setText(getResources().getString(R.string.observations));
        textView.setGravity(Gravity.CENTER);
        textView.setTextColor(getResources().getColor(R.color.color_grey_text));
        textView.setAllCaps(true);
        headerLayout.addView(textView);

        headerView = inflater.inflate(R.layout.tabla_headers, null);
        textView = headerView.findViewById(R.id.table_header_text);
        textView.setText(getResources().getString(R.string._status));
        textView.setGravity(Gravity.CENTER);
        textView.setTextColor(getResources().getColor(R.color.color_grey_text));
        textView.setAllCaps(true);
        headerLayout.addView(textView);

        headerView = inflater.inflate(R.layout.tabla_headers, null);
        textView = headerView.findViewById(R.id.table_header_text);
        textView.setText(getResources().getString(R.string.cms));
        textView.setGravity(Gravity.CENTER);
        textView.setTextColor(getResources().getColor(R.color.color_grey_text));
        textView.setAllCaps(true);
        headerLayout.addView(textView);

        headerView = inflater.inflate(R.layout.tabla_headers, null);
        textView = headerView.findViewById(R.id.table_header_text);
        textView.setText(getResources().getString(R.string.qc_total_damaged));
        textView.setGravity(Gravity.CENTER);
        textView.setTextColor(getResources().getColor(R.color.color_grey_text));
        textView.setAllCaps(true);
        headerLayout.addView(textView);

        // Rebuilt here before the photo adapter and refreshPhotos use it.
        fotos = new OpcionSeleccion().defaultListOfFive();

        sampleRecycler = findViewById(R.id.control_terreno_fotos);
        sampleLayoutManager = new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false);
        sampleRecycler.setLayoutManager(sampleLayoutManager);
        photoAdapter = new PhotoAdapter(fotos, this);
        sampleRecycler.setAdapter(photoAdapter);


        defectLayoutManager = new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false);
        defectRecycler = findViewById(R.id.control_terreno_report_recycler);
        defectRecycler.setLayoutManager(defectLayoutManager);
        // loadSamples queries with controlDateTime, so db and the extras must be ready by this
        // point.
        defectAdapter = new ReportAdapter(loadSamples(), this);
        defectRecycler.setAdapter(defectAdapter);

        // Runs last because it overwrites slots in fotos and then replaces sampleRecycler's
        // adapter.
        refreshPhotos();
    }

    /**
     * Runs after onCreate, so fotos already holds the new slot objects. pendingPhoto is matched
     * again by id so saving writes into the live list, and filePath is restored so a camera result
     * that arrives after recreation still finds its file.
     */
    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        filePath = savedInstanceState.getString("file_path");
        String pendingId = savedInstanceState.getString("pending_photo");
        if (pendingId != null) {
            for (OpcionSeleccion opcion : fotos) {
                if (String.valueOf(opcion.getId()).equals(pendingId)) {
                    pendingPhoto = opcion;
                    break;
                }
            }
        }
    }

    /**
     * Stores the capture path and the pending slot's id as text; the slot itself is found again by
     * that id on restore.
     */
    @Override
    public void onSaveInstanceState(Bundle savedInstanceState){
        super.onSaveInstanceState(savedInstanceState);
        savedInstanceState.putString("file_path",filePath);
        if (pendingPhoto != null) {
            savedInstanceState.putString("pending_photo", String.valueOf(pendingPhoto.getId()));
        }
    }
    /**
     * Asks for confirmation before capturing; confirm starts the camera and then closes the
     * dialog, and cancel only closes.
     */
    public void showRetakeDialog() {


        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        final View layout = getLayoutInflater().inflate(R.layout.dialog_verify, null);
        final Button confirm = layout.findViewById(R.id.dialog_verify_confirm);
        final Button cancel = layout.findViewById(R.id.dialog_verify_cancel);
        final TextView verifyText = layout.findViewById(R.id.dialog_verify_text);
        confirm.setText(getResources().getString(R.string.Reassign));
        verifyText.setText(getResources().getString(R.string.verify_correct));
        builder.setView(layout);

        final AlertDialog dialog = builder.create();
        dialog.show();

        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.cancel();
            }
        });
        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                launchCamera();
                dialog.cancel();

            }
        });

    }
    /**
     * Returns "nombre apellido_paterno" for the first worker with this rut in the current field;
     * with a db of null or no match it returns the rut unchanged. For example, columns "A" and "B"
     * give "A B", and a null column turns into the text "null".
     */
    public String getWorkerName(String worker){


        String result=worker;

        if(db != null) {

            Cursor c = db.rawQuery("select nombre,apellido_paterno from trabajador where rut = ? and campo = ?", new String[]{String.valueOf(worker), String.valueOf(field)});
            if (c.moveToFirst()) {
                do {
                    result = c.getString(0)+" "+c.getString(1);
                    break;
                } while (c.moveToNext());
            }
            c.close();
        }
        return result;
    }

    /**
     * Builds one Item_control_Terreno per sample of this control, ordered by
     * id_control_terreno_muestra, and runs two more queries per row to turn the type id and worker
     * rut into display names. Column positions 0 to 9 map in order onto the constructor arguments.
     */
    public List loadSamples(){

        List<Item_control_Terreno> listData=new ArrayList<>();

        Cursor cursor = db.rawQuery("Select id_control_terreno_muestra,tipo_muestra,hora,rut_trabajador," +
                "observacion,estada_muestra,total_dano,fruta_buena,exp,fecha_hora" +
                " from control_terreno_muestra " +
                "where id_control_terreno = ? order by id_control_terreno_muestra", new String[]{String.valueOf(controlDateTime)});

        if(cursor.moveToFirst()) {

           do {
                listData.add(new Item_control_Terreno(cursor.getInt(0),
                        getSampleTypeName(cursor.getString(1)),
                        cursor.getString(2),
                        getWorkerName(cursor.getString(3)),
                        cursor.getString(4),
                        cursor.getString(5),
                        cursor.getString(6),
                        cursor.getString(7),cursor.getString(8),
                        cursor.getString(9)

                ));

            } while (cursor.moveToNext());
        }
        cursor.close();
        return listData;

    }

    /**
     * Restarts with the same intent so onCreate reads the same extras and reloads everything from
     * the database.
     */
    public void restartActivity () {

        Intent mIntent = getIntent();
        finish();
        startActivity(mIntent);
    }

    @Override
    protected void onDestroy() {
        // Closing the helper also closes the db taken from it in onCreate.
        if (dbHelper != null) {
            dbHelper.close();
        }
        super.onDestroy();
    }
}
