/*
 * Shows one finished-box quality check, picked by the fecha_hora value in the launching intent,
 * and lets the user manage its samples and photos. onCreate reads the box header from
 * cajaterminada and builds fixed column titles plus one cell for each defect of the box's sample
 * type. It then fills two horizontal lists: photo slots from recepcion_muestra_fotos and samples
 * from cajaterminada_muestra. Samples are added and edited in CajaTerminadaMuestra, and
 * NuevaCajaTerminada opens from the agregar view; any result with request code 1 restarts this
 * activity, so every view is rebuilt from the database. Photos go from a slot tap through
 * permission checks to the camera and then to a dialog that stores the path and note, with the
 * tapped slot kept in foto2 and the file path in photoPath between those steps.
 */
package cl.reset.guillermo.appsofia.vista.qc;

import cl.reset.guillermo.appsofia.R;

import app.database.LocaleHelper;
import app.database.AppDatabaseHelper;
import app.database.WorkerUtils;

import app.adapter.PhotoAdapter;
import app.adapter.DefectAdapter;

import app.sync.model.Defecto;
import app.sync.model.OpcionSeleccion;
import cl.reset.guillermo.appsofia.modelo.qc.Item_caja_termimada1;

import app.codec.ImageLoader;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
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

import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.textfield.TextInputEditText;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.List;

/**
 * Listens to both adapters: PhotoAdapter reports slot taps to onPhotoClick and DefectAdapter
 * reports sample row taps to onRowClick. The database handle opened in onCreate serves every query
 * and write here and is closed with its helper in onDestroy. When subido is 1, row taps, photo
 * taps, the capture button and the agregar view are all switched off.
 */
public class CajaTerminada extends AppCompatActivity implements PhotoAdapter.OnItemClickListener, DefectAdapter.DefectClickListener {
    /**
     * Raw list that holds the Defecto entries for the box's sample type; it is used only to build
     * the defect cells, so the loop over it casts each element.
     */
    List samples = new ArrayList<>();
    /**
     * Photo slots shown by mainRecycler. Each element's id is the slot number stored as n_foto,
     * and a non-empty codigo marks the slot as holding a saved photo.
     */
    List photos = new ArrayList<>();
    RecyclerView mainRecycler, secondRecycler;
    LinearLayoutManager mainLayoutManager, secondLayoutManager;
    PhotoAdapter mainAdapter;
    DefectAdapter secondAdapter;
    Button captureButton, actionButton;
    AppDatabaseHelper dbHelper;
    SQLiteDatabase db;
    /**
     * state 1 means the task is already closed, and uploaded 1 makes the screen read-only.
     * sampleType stays 0 when no header row is found.
     */
    int state, sampleType, uploaded;
    /**
     * Slot chosen in onPhotoClick. It must last until the camera returns so that
     * showInsertPhotoDialog knows which slot to fill.
     */
    OpcionSeleccion foto2;
    /**
     * The box's fecha_hora value, used as the key in every sample and photo query here; it is null
     * when the intent carries no extras.
     */
    String id_caja_term;
    LinearLayout content;
    TextView fecha, especie, variedad, productor;

    private static String appDirName = "AppSofia/";
    /**
     * Relative to the app's external files directory; launchCamera creates it when needed.
     */
    private static String imageDirName = appDirName + "Image";
    /**
     * Full path of the latest capture. It is set before the camera starts, read when the camera
     * returns, and kept across recreation by onSaveInstanceState.
     */
    private String photoPath;
    private final int requestPickCode = 100;
    private final int requestCameraCode = 200;

    @Override
    public void onRowClick(Item_caja_termimada1 sample, int id_muestra) {
        // Sample rows cannot be edited or deleted once the box is uploaded.
        if (uploaded != 1) {
            showSampleOptionsDialog(sample, id_muestra);
        }
    }

    @Override
    public void onPhotoClick(OpcionSeleccion foto) {
        if (uploaded != 1) {
            // Both permissions are needed before a photo can be taken or edited
            if (new WorkerUtils().hasCameraPermission(this)) {
                if (new WorkerUtils().hasStoragePermission(this)) {
                    this.foto2 = foto;

                    // An empty codigo means the slot has no saved photo, so the tap starts a
                    // capture; otherwise the stored photo opens for editing. Saving sets codigo to
                    // the box id and deleting resets it to empty, which switches between these two
                    // branches.
                    if (foto.getCodigo().length() == 0) {
                        showCameraPrompt();
                    } else {
                        showEditPhotoDialog(foto);
                    }
                } else {
                    // A tap requests at most one missing permission, checking the camera first, so
                    // the user taps the slot again after each grant.
                    new WorkerUtils().requestStoragePermission(this);
                }
            } else {
                new WorkerUtils().requestCameraPermission(this);
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        (new LocaleHelper()).applyLocale(this);
        setContentView(R.layout.activity_entrada_planta);

        content = findViewById(R.id.conten);
        fecha = findViewById(R.id.fecha);
        especie = findViewById(R.id.especie);
        variedad = findViewById(R.id.variedad);
        productor = findViewById(R.id.productor);

        dbHelper = new AppDatabaseHelper(this);
        db = dbHelper.getReadableDatabase();
        Bundle extras = getIntent().getExtras();

        if (extras != null) {
            id_caja_term = extras.getString("fecha_hora");
            state = extras.getInt("estado");
            uploaded = extras.getInt("subido");

            // Column indexes below follow this select list: 0 especie, 1 variedad, 2 fecha, 3
            // tipo_muestra, 4 nombre_productor.
            Cursor c = db.rawQuery("select especie,variedad,fecha,tipo_muestra,nombre_productor from cajaterminada  where fecha_hora = ?", new String[]{String.valueOf(id_caja_term)});

            // Only the first matching row is read. If there is none, the header keeps its layout
            // text and sampleType keeps 0.
            if (c.moveToFirst()) {
                fecha.setText(c.getString(2));
                especie.setText(c.getString(0));
                variedad.setText(c.getString(1));
                productor.setText(c.getString(4));
                sampleType = c.getInt(3);
            }
            c.close();
        }

        // Runs even without extras, and then loads the defects for sampleType 0.
        samples = new Defecto().listByTipoMuestra(sampleType, db);
        actionButton = findViewById(R.id.save);
        captureButton = findViewById(R.id.add);
        captureButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A new sample can be added only while the stored count is not 14; when it is 14,
                // a toast is shown instead.
                if (countSamples() != 14) {

                    Intent intent = new Intent(CajaTerminada.this, CajaTerminadaMuestra.class);

                    intent.putExtra("id_caja_terminada", id_caja_term);
                    intent.putExtra("tipo", sampleType);
                    // opc 1 asks CajaTerminadaMuestra for a new sample; the edit path in
                    // showSampleOptionsDialog passes opc 2 together with the sample's fecha_hora.
                    intent.putExtra("opc", 1);
                    // Request code 1 makes onActivityResult restart this screen whatever the
                    // result code, so the new sample appears.
                    startActivityForResult(intent, 1);

                } else {
                    new WorkerUtils().showToast(getString(R.string.evidences_maximun), 1, CajaTerminada.this);
                }
            }
        });

        if (uploaded == 1) {
            captureButton.setEnabled(false);
        }

        // A closed task relabels the action button, and a click on it then only finishes.
        if (state == 1) {
            actionButton.setText(getResources().getString(R.string.close_task));
        }
        if (uploaded != 1) {
            // agregar opens NuevaCajaTerminada with opc 2 and request code 1, so returning from it
            // also restarts this screen.
            findViewById(R.id.agregar).setOnClickListener(v -> {
                Intent intent = new Intent(CajaTerminada.this, NuevaCajaTerminada.class);
                intent.putExtra("id_caja_terminada", id_caja_term).putExtra("opc", 2);
                startActivityForResult(intent, 1);
            });
        } else {
            findViewById(R.id.agregar).setVisibility(View.GONE);
        }
        actionButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // For an open task, the user is asked to confirm first: yes sets estado to 1 on
                // the box's row and leaves, and no keeps the task open.
                if (state != 1) {
                    AlertDialog.Builder dialogo = new AlertDialog.Builder(CajaTerminada.this);
                    View dialog = getLayoutInflater().inflate(R.layout.dialog_generic2, null);
                    Button yesButton = dialog.findViewById(R.id.yes);
                    Button noButton = dialog.findViewById(R.id.no);
                    TextView yesnoView = dialog.findViewById(R.id.message);
                    yesnoView.setText(getResources().getString(R.string.complete_task));

                    dialogo.setView(dialog);
                    final AlertDialog dialog2 = dialogo.create();
                    dialog2.show();

                    noButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialog2.cancel();
                        }
                    });

                    yesButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialog2.cancel();
                            db.execSQL("update cajaterminada set estado = 1 where fecha_hora = ?", new Object[]{String.valueOf(id_caja_term)});
                            finish();
                        }
                    });
                } else {
                    finish();
                }
            }
        });

        // Title and cell views are appended to content in a fixed order: three headings, one cell
        // per defect, then four more headings; the order of the addView calls sets the order on
        // screen.
        LayoutInflater li = getLayoutInflater();
        View v = li.inflate(R.layout.row_item_simple_bold_center, null);
        TextView title = v.findViewById(R.id.simpleTextView);
        title.setText(getResources().getString(R.string.sample_number));
        title.setGravity(Gravity.CENTER);
        title.setTextColor(getResources().getColor(R.color.colorAccent));
        title.setPadding(3, 3, 3, 3);
        title.setAllCaps(true);
        content.addView(title);



        v = li.inflate(R.layout.row_item_simple_bold_center, null);
        title = v.findViewById(R.id.simpleTextView);
        title.setText(getResources().getString(R.string.category));
        title.setGravity(Gravity.CENTER);
        title.setTextColor(getResources().getColor(R.color.colorAccent));
        title.setPadding(3, 3, 3, 3);
        title.setAllCaps(true);
        content.addView(title);

        v = li.inflate(R.layout.row_item_simple_bold_center, null);
        title = v.findViewById(R.id.simpleTextView);
        title.setText(getResources().getString(R.string.defect));
        title.setGravity(Gravity.CENTER);
        title.setTextColor(getResources().getColor(R.color.colorAccent));
        title.setPadding(3, 3, 3, 3);
        title.setAllCaps(true);
        content.addView(title);

        // One cell per defect of this sample type, in the order listByTipoMuestra returns them,
        // drawn on the defect background rather than in the bold heading style.
        for (Defecto defecto : (List<Defecto>) samples) {
            v = li.inflate(R.layout.row_item_simple, null);
            title = v.findViewById(R.id.simpleTextView);
            title.setText(defecto.getNombre());
            title.setGravity(Gravity.CENTER);
            title.setTextColor(getResources().getColor(R.color.colorAccent));
            title.setBackgroundDrawable(getResources().getDrawable(R.drawable.defect));
            title.setPadding(3, 3, 3, 3);
            content.addView(title);

        }

        // This heading uses the red color, unlike the accent-colored headings around it.
        v = li.inflate(R.layout.row_item_simple_bold_center, null);
        title = v.findViewById(R.id.simpleTextView);
        title.setText(getResources().getString(R.string.sample_less_50));
        title.setGravity(Gravity.CENTER);
        title.setTextColor(getResources().getColor(R.color.red));
        title.setPadding(3, 3, 3, 3);
        title.setAllCaps(true);
        content.addView(title);

        v = li.inflate(R.layout.row_item_simple_bold_center, null);
        title = v.findViewById(R.id.simpleTextView);
        title.setText(getResources().getString(R.string.caliber));
        title.setGravity(Gravity.CENTER);
        title.setTextColor(getResources().getColor(R.color.colorAccent));
        title.setPadding(3, 3, 3, 3);
        title.setAllCaps(true);
        content.addView(title);

        v = li.inflate(R.layout.row_item_simple_bold_center, null);
        title = v.findViewById(R.id.simpleTextView);
        title.setText(getResources().getString(R.string.percent));
        title.setGravity(Gravity.CENTER);
        title.setTextColor(getResources().getColor(R.color.colorAccent));
        title.setPadding(3, 3, 3, 3);
        title.setAllCaps(true);
        content.addView(title);

        v = li.inflate(R.layout.row_item_simple_bold_center, null);
        title = v.findViewById(R.id.simpleTextView);
        title.setText(getResources().getString(R.string.observation));
        title.setGravity(Gravity.CENTER);
        title.setTextColor(getResources().getColor(R.color.colorAccent));
        title.setPadding(3, 3, 3, 3);
        title.setAllCaps(true);
        content.addView(title);

        // Slots start empty; reloadPhotos at the end of onCreate fills the ones that have stored
        // rows.
        photos = new OpcionSeleccion().defaultListOfFive();

        mainRecycler = findViewById(R.id.qc_photos);
        mainLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        mainRecycler.setLayoutManager(mainLayoutManager);
        // The adapter sends slot taps back to this activity through onPhotoClick.
        mainAdapter = new PhotoAdapter(photos, this);
        mainRecycler.setAdapter(mainAdapter);

        secondLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        secondRecycler = findViewById(R.id.qc_defects);
        secondRecycler.setLayoutManager(secondLayoutManager);
        // Sample rows come from loadSamples, and taps on them arrive at onRowClick.
        secondAdapter = new DefectAdapter(loadSamples(), this);
        secondRecycler.setAdapter(secondAdapter);

        reloadPhotos();
    }

    /**
     * Counts this box's sample rows directly in the database and returns 0 if the cursor has no
     * row; the finally block closes the cursor even when reading throws.
     */
    public int countSamples() {
        List list = new ArrayList();
        Cursor c = db.rawQuery("Select count(*) from cajaterminada_muestra where id_caja_terminada = ? ", new String[]{String.valueOf(id_caja_term)});

        try {
            if (c.moveToFirst()) return c.getInt(0);
        } finally {
            c.close();
        }

        return 0;
    }

    private void launchCamera() {
        // Captures go under the app-specific external directory. If the folder neither exists nor
        // can be created, the camera does not start and nothing is reported.
        File navImage = new File(getExternalFilesDir(null), imageDirName);
        if (navImage.exists() || navImage.mkdirs()) {
            // Integer division drops the milliseconds, so a clock of 5999 ms gives the file name
            // 5.jpg.
            long unixTime = System.currentTimeMillis() / 1000;
            String newPhoto = unixTime + ".jpg";
            // photoPath is stored before the camera starts because the intent carries only a
            // content URI; the result handler and the save dialog read the file through this path.
            photoPath = getExternalFilesDir(null) + File.separator + imageDirName + File.separator + newPhoto;
            File photo = new File(photoPath);
            Intent camera = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            // The camera app writes through a FileProvider content URI whose authority is the
            // package name plus .fileprovider, and a provider with that authority must be declared
            // for getUriForFile to succeed.
            camera.putExtra(MediaStore.EXTRA_OUTPUT, FileProvider.getUriForFile(this, getApplicationContext().getPackageName() + ".fileprovider", photo));
            startActivityForResult(camera, requestCameraCode);
        }
    }

    @Override
    protected void onActivityResult(final int requestCode, int resultCode, Intent data) {
        try {
            super.onActivityResult(requestCode, resultCode, data);
            // Request code 1 comes from the sample editor, the new-box screen and the sample edit
            // button, and the screen restarts for any result code, cancel included.
            if (requestCode == 1) {
                Log.e("paso", "aqui");
                restartActivity();
            }

            // Only a completed capture opens the save dialog; a cancelled one opens nothing.
            if (requestCode == requestCameraCode && resultCode == RESULT_OK) {
                try {
                    // The scan makes the new image visible to media-indexing apps, and its
                    // callback only logs.
                    MediaScannerConnection.scanFile(CajaTerminada.this, new String[]{photoPath}, null,
                            new MediaScannerConnection.OnScanCompletedListener() {
                                public void onScanCompleted(String path, Uri uri) {
                                    Log.i("ExternalStorage", "Scanned " + path + ":");
                                    Log.i("ExternalStorage", "-> Uri = " + uri);
                                }
                            });
                    // foto2 is the slot tapped before the camera started, or the one
                    // onRestoreInstanceState found again if the activity was recreated.
                    showInsertPhotoDialog(foto2);
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        } catch (Exception ex) {
        }
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // The slot is matched by id against photos, which onCreate has already rebuilt, so foto2
        // points at an element of the current list and not at an object from before recreation.
        photoPath = savedInstanceState.getString("file_path");
        String slot = savedInstanceState.getString("foto_slot");
        if (slot != null) {
            for (OpcionSeleccion foto : (List<OpcionSeleccion>) photos) {
                if (String.valueOf(foto.getId()).equals(slot)) {
                    foto2 = foto;
                    break;
                }
            }
        }
    }

    @Override
    public void onSaveInstanceState(Bundle savedInstanceState) {
        super.onSaveInstanceState(savedInstanceState);
        // photoPath and the tapped slot link the launched camera to its result. They are saved here
        // so onActivityResult can still find the file if the activity is recreated while the
        // camera is open.
        savedInstanceState.putString("file_path", photoPath);
        // Only the slot id is saved, and the object is looked up again on restore.
        if (foto2 != null) savedInstanceState.putString("foto_slot", String.valueOf(foto2.getId()));
    }

    public void showInsertPhotoDialog(OpcionSeleccion foto) {
        final OpcionSeleccion selected = foto;
        AlertDialog.Builder dialogo = new AlertDialog.Builder(this);
        View dialog = getLayoutInflater().inflate(R.layout.dialog_photo, null);
        Button guardar = dialog.findViewById(R.id.guardar);
        Button cancelar = dialog.findViewById(R.id.cancel);
        TextInputEditText descriptionView = dialog.findViewById(R.id.description);
        ImageView imageView = dialog.findViewById(R.id.image);

        // An existing note is filled in; getDescripcion must not return null here.
        if (!foto.getDescripcion().equals("")) {
            descriptionView.setText(foto.getDescripcion());
        }

        try {

            // The preview is loaded from photoPath through ImageLoader with size 1024 by 1024. A
            // missing file is only logged, and the image stays empty.
            imageView.setImageBitmap(ImageLoader.getInstance().setPath(photoPath).setSize(1024, 1024).load());
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }

        // Not cancelable, so the user must pick save or cancel, and the captured file is either
        // stored or deleted.
        dialogo.setCancelable(false);
        dialogo.setView(dialog);
        final AlertDialog dialog2 = dialogo.create();
        dialog2.show();

        cancelar.setOnClickListener(v -> {
            // Cancel deletes the captured file so that no unsaved image is left in the capture
            // folder.
            File fdelete = new File(photoPath);
            fdelete.delete();
            dialog2.cancel();
        });

        guardar.setOnClickListener(v -> {
            // The row ties the file to this box through fecha_hora and to the slot through n_foto,
            // and it is stored with opc 2.
            ContentValues valores = new ContentValues();
            valores.put("fecha_hora", id_caja_term);
            valores.put("foto", photoPath);
            valores.put("n_foto", selected.getId());
            valores.put("obser", descriptionView.getText().toString());
            valores.put("opc", 2);
            db.insert("recepcion_muestra_fotos", null, valores);

            // The in-memory slot is updated to match the new row; setting codigo to the box id
            // makes the next tap on this slot open the edit dialog.
            for (OpcionSeleccion foto1 : (List<OpcionSeleccion>) photos)  {
                if (foto1.getId() == selected.getId()) {
                    foto1.setDescripcion(descriptionView.getText().toString());
                    foto1.setNombre(photoPath);
                    foto1.setCodigo(id_caja_term);
                    break;
                }
            }

            // A new adapter is set instead of notifying the old one, so every slot view is redrawn
            // from photos.
            mainRecycler.removeAllViews();
            mainAdapter = new PhotoAdapter(photos, CajaTerminada.this);
            mainRecycler.setAdapter(mainAdapter);
            dialog2.cancel();
        });
    }

    /**
     * Copies stored photo rows onto the slots whose id equals n_foto. Rows that match no slot are
     * skipped, and slots with no row stay empty.
     */
    public void reloadPhotos() {

        Cursor fotos = db.rawQuery("select n_foto,foto,fecha_hora,obser,subido from recepcion_muestra_fotos  where  fecha_hora = ? ", new String[]{String.valueOf(id_caja_term)});
        if (fotos.moveToFirst()) {
            do {
                for (OpcionSeleccion foto1 : (List<OpcionSeleccion>) photos) {
                    if (foto1.getId() == fotos.getInt(0)) {
                        // A null path leaves the slot's current name unchanged.
                        if (!fotos.isNull(1))
                            foto1.setNombre(fotos.getString(1));

                        foto1.setDescripcion(fotos.getString(3));
                        // codigo receives the row's fecha_hora, so slots that have a row count as
                        // filled in onPhotoClick, and orden receives the subido value.
                        foto1.setCodigo(fotos.getString(2));
                        foto1.setOrden(fotos.getInt(4));
                        break;
                    }
                }
            } while (fotos.moveToNext());
        }
        fotos.close();

        mainAdapter = new PhotoAdapter(photos, this);
        mainRecycler.removeAllViews();
        mainRecycler.setAdapter(mainAdapter);
    }

    /**
     * Opens a stored photo from the slot's path so the user can change its note or delete it; the
     * layout has the extra delete button.
     */
    public void showEditPhotoDialog(OpcionSeleccion f) {
        final OpcionSeleccion foto1 = f;
        AlertDialog.Builder dialogo = new AlertDialog.Builder(this);
        View dialog = getLayoutInflater().inflate(R.layout.dialog_photo_button, null);
        Button guardar = dialog.findViewById(R.id.guardar);
        Button cancelar = dialog.findViewById(R.id.cancel);
        Button eliminar = dialog.findViewById(R.id.delete_photo);
        TextInputEditText descriptionView = dialog.findViewById(R.id.description);
        ImageView imageView = dialog.findViewById(R.id.image);

        if (!foto1.getDescripcion().equals("")) {
            descriptionView.setText(foto1.getDescripcion());
        }

        try {
            imageView.setImageBitmap(ImageLoader.getInstance().setPath(foto1.getNombre()).setSize(1024, 1024).load());
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }

        dialogo.setCancelable(false);
        dialogo.setView(dialog);
        final AlertDialog dialog2 = dialogo.create();
        dialog2.show();

        cancelar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog2.cancel();
            }
        });

        eliminar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Delete removes the file, then the row matched by the slot's codigo and n_foto,
                // then clears the slot so the next tap starts a capture.
                File fdelete = new File(foto1.getNombre());
                fdelete.delete();
                db.execSQL("delete from recepcion_muestra_fotos where fecha_hora = ? and n_foto =" + foto1.getId() + " ", new Object[]{String.valueOf(foto1.getCodigo())});

                for (OpcionSeleccion foto : (List<OpcionSeleccion>) photos) {
                    if (foto.getId() == foto1.getId()) {
                        foto.setDescripcion("");
                        foto.setNombre("");
                        foto.setCodigo("");
                        break;
                    }
                }

                mainRecycler.removeAllViews();
                mainAdapter = new PhotoAdapter(photos, CajaTerminada.this);
                mainRecycler.setAdapter(mainAdapter);
                dialog2.cancel();
                dialog2.cancel();
            }
        });

        guardar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ContentValues valores = new ContentValues();
                valores.put("fecha_hora", id_caja_term);
                valores.put("foto", foto1.getNombre());
                valores.put("n_foto", foto1.getId());
                valores.put("obser", descriptionView.getText().toString());
                valores.put("opc", 2);

                // Path and slot are written back with their stored values, so only obser changes.
                // The row is found by the slot's codigo, which reloadPhotos or the insert dialog
                // set to the box id, together with n_foto.
                db.update("recepcion_muestra_fotos", valores, "fecha_hora = ? and n_foto =" + foto1.getId(), new String[]{String.valueOf(foto1.getCodigo())});

                for (OpcionSeleccion foto : (List<OpcionSeleccion>) photos) {
                    if (foto.getId() == foto1.getId()) {
                        foto.setDescripcion(descriptionView.getText().toString());
                        foto.setNombre(foto1.getNombre());
                        foto.setCodigo(id_caja_term);
                        break;
                    }
                }

                mainRecycler.removeAllViews();
                mainAdapter = new PhotoAdapter(photos, CajaTerminada.this);
                mainRecycler.setAdapter(mainAdapter);
                dialog2.cancel();
            }
        });
    }

    /**
     * Offers edit or delete for one sample; the sample's fecha_hora identifies it in both tables
     * it touches.
     */
    public void showSampleOptionsDialog(Item_caja_termimada1 sample, int idmuestra) {
        final Item_caja_termimada1 sample1 = sample;
        AlertDialog.Builder dialogo = new AlertDialog.Builder(this);
        View dialog = getLayoutInflater().inflate(R.layout.muestra_dialogo, null);
        Button cancel = dialog.findViewById(R.id.cancel);
        Button edit = dialog.findViewById(R.id.editar);
        Button delete = dialog.findViewById(R.id.eliminar);
        edit.setText(getResources().getString(R.string.edit));
        delete.setText(getResources().getString(R.string.delete));
        TextView msgView = dialog.findViewById(R.id.message);
        msgView.setText(getResources().getString(R.string.sample_options));
        dialogo.setView(dialog);
        final AlertDialog dialog2 = dialogo.create();
        dialog2.setCancelable(false);
        dialog2.show();

        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog2.cancel();
            }
        });

        edit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Edit also uses request code 1, so the screen restarts when CajaTerminadaMuestra
                // returns.
                Intent intent = new Intent(CajaTerminada.this, CajaTerminadaMuestra.class);

                intent.putExtra("id_caja_terminada", id_caja_term);
                intent.putExtra("tipo", sampleType);
                intent.putExtra("fecha_hora", sample1.getFecha_hora());
                intent.putExtra("opc", 2);
                startActivityForResult(intent, 1);
            }
        });

        delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The options dialog closes before a separate yes/no confirmation opens; the inner
                // dialog2 refers only to that confirmation.
                dialog2.cancel();
                AlertDialog.Builder dialogo = new AlertDialog.Builder(CajaTerminada.this);
                View confirmDialog = getLayoutInflater().inflate(R.layout.dialog_generic2, null);
                Button yesButton = confirmDialog.findViewById(R.id.yes);
                Button noButton = confirmDialog.findViewById(R.id.no);
                TextView yesnoView = confirmDialog.findViewById(R.id.message);
                yesnoView.setText(getResources().getString(R.string.are_you_sure2));
                dialogo.setView(confirmDialog);
                final AlertDialog dialog2 = dialogo.create();
                dialog2.show();

                noButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog2.cancel();
                    }
                });

                yesButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog2.cancel();
                        // The sample row and its defect rows share the sample's fecha_hora, so
                        // both are deleted by it. Only the sample list is reloaded afterwards, and
                        // the stored count checked by the capture button goes down as well.
                        db.execSQL("delete from cajaterminada_muestra where fecha_hora = ?", new Object[]{String.valueOf(sample1.getFecha_hora())});
                        db.execSQL("delete from recepcion_muestra_defecto where fecha_hora = ?", new Object[]{String.valueOf(sample1.getFecha_hora())});
                        secondAdapter = new DefectAdapter(loadSamples(), CajaTerminada.this);
                        secondRecycler.removeAllViews();
                        secondRecycler.setAdapter(secondAdapter);
                    }
                });
            }
        });
    }

    /**
     * Returns the box's samples in the order they were inserted, or an empty list if there are
     * none. Column order must match the Item_caja_termimada1 constructor's parameter order.
     */
    public List loadSamples() {
        List lista = new ArrayList();
        Item_caja_termimada1 sample = null;

        Cursor samples = db.rawQuery("Select id_caja_terminada,calibre,categoria,peso,brix,firmeza,plu,total,fecha_hora from cajaterminada_muestra where id_caja_terminada = ? order by id_cajaterminada_muestra", new String[]{String.valueOf(id_caja_term)});

        if (samples.moveToFirst()) {
            do {
                // getInt(0) reads id_caja_terminada as a number and the other columns are passed
                // as strings; fecha_hora comes last and later identifies the sample for edit and
                // delete.
                sample = new Item_caja_termimada1(samples.getInt(0), samples.getString(1), samples.getString(2), samples.getString(3), samples.getString(4), samples.getString(5), samples.getString(6), samples.getString(7), samples.getString(8));
                lista.add(sample);
            } while (samples.moveToNext());
        }
        samples.close();
        return lista;
    }

    /**
     * Reloads everything by finishing and relaunching with the same intent, so the same extras
     * select the same box and onCreate runs all its queries again.
     */
    public void restartActivity() {
        finish();
        startActivity(getIntent());
    }

    /**
     * Asks before opening the camera: yes calls launchCamera, which does nothing if the capture
     * folder cannot be created, and no only closes the prompt.
     */
    public void showCameraPrompt() {
        AlertDialog.Builder dialogo = new AlertDialog.Builder(this);
        View dialog = getLayoutInflater().inflate(R.layout.dialog_generic2, null);
        Button yesButton = dialog.findViewById(R.id.yes);
        Button noButton = dialog.findViewById(R.id.no);
        TextView msgView = dialog.findViewById(R.id.message);
        yesButton.setText(getResources().getString(R.string.open_camera));
        msgView.setText(getResources().getString(R.string.take_photo1));
        dialogo.setView(dialog);
        final AlertDialog dialog2 = dialogo.create();
        dialog2.show();

        noButton.setOnClickListener(v -> dialog2.cancel());

        yesButton.setOnClickListener(v -> {
            launchCamera();
            dialog2.cancel();
        });
    }

    @Override
    protected void onDestroy() {
        // The helper that opened the shared db handle is closed here, after which db should no
        // longer be used.
        if (dbHelper != null) {
            dbHelper.close();
        }
        super.onDestroy();
    }
}
