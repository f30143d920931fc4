/*
 * Shows the photo slots stored for one date-time key and lets the user capture, annotate, update
 * and delete them, keeping the recomendacion_fotos table (rows with tipo_foto = 0) in step with
 * the in-memory list fotos. onCreate reads the "fecha_hora" extra, builds the slots through
 * loadPhotos and hands them to a PhotoAdapter. A tap reaches onPhotoClick: an empty slot goes
 * through the options dialog, openCamera, cameraLauncher, showPhotoPreview and saveNewPhoto, which
 * inserts a row. A filled slot whose row is still pending opens showPhotoDetail, which updates or
 * deletes the row. photoPath and itemFoto carry state from the tap and the camera launch to the
 * later callback and dialogs.
 */
package cl.reset.guillermo.appsofia.vista.asesor;

import android.app.Activity;
import app.adapter.PhotoAdapter;

import app.database.WorkerUtils;

import app.sync.model.OpcionSeleccion;

import app.ui.binding.InputRowBinding;
import app.ui.binding.LoginFormBinding2;
import app.ui.binding.RecyclerOnlyBinding;
import app.ui.binding.TwoButtonTextBinding;

import app.codec.ImageLoader;

import cl.reset.guillermo.appsofia.R;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import android.app.AlertDialog;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.MenuItem;
import android.view.View;
import android.widget.Toast;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.LinearLayoutManager;

import cl.reset.guillermo.appsofia.controlador.general.AppSofia;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.List;

/**
 * Receives slot taps from PhotoAdapter through onPhotoClick. After every save, update or delete, a
 * new adapter is built over the same fotos list.
 */
public final class GaleriaFotografica extends AppCompatActivity implements PhotoAdapter.OnItemClickListener {

    public static final GaleriaFotografica.Companion Companion = new GaleriaFotografica.Companion(null);
    public static final int STABILITY;
    /**
     * Used for toasts and for the camera and storage permission checks. It is set in onCreate, and
     * getGenerales throws if it is read before then.
     */
    public WorkerUtils generales;
    public PhotoAdapter fotoAdapter;
    /**
     * Slot most recently tapped; the camera callback reads it to know which slot the new photo
     * fills.
     */
    public OpcionSeleccion itemFoto;
    public RecyclerOnlyBinding binding;
    /**
     * Key from the launching intent; every query, insert, update and delete in this class filters
     * or stamps rows with it.
     */
    private String fechaHora = "";
    /**
     * Absolute path of the file the camera was asked to write; set by openCamera and read by the
     * callback, the preview, saveNewPhoto and discardNewPhoto.
     */
    private String photoPath = "";
    /**
     * Slots shown by the adapter; the save, update and delete handlers edit these objects in place
     * before rebuilding the adapter.
     */
    private List fotos = new ArrayList<>();
    // Shows the preview once the camera has written the photo
    private ActivityResultLauncher cameraLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new ActivityResultCallback() {

        @Override
        public void onActivityResult(Object result) {
            this.handleResult((ActivityResult) result);
        }

        public final void handleResult(ActivityResult result) {
            // A cancelled capture does nothing, and photoPath keeps the path of the file that was
            // never written.
            if (result.getResultCode() == Activity.RESULT_OK) {
                // RESULT_OK alone is not taken as proof of a photo, so the file written through
                // the output URI is checked before the preview opens.
                File file = new File(GaleriaFotografica.this.photoPath);
                if (file.exists()) {
                    GaleriaFotografica.this.showPhotoPreview(GaleriaFotografica.this.getItemFoto());
                    return;
                }
                // Shows the capture error as a toast, passing 1 as the duration argument.
                GaleriaFotografica.this.getGenerales()
                        .showToast(GaleriaFotografica.this.getString(R.string.error_al_tomar_foto), 1, GaleriaFotografica.this);
            }
        }
    });

    static {
        STABILITY = 8;
    }

    /**
     * Throws UninitializedPropertyAccessException if read before onCreate has inflated and stored
     * the binding.
     */
    public final RecyclerOnlyBinding getBinding() {
        RecyclerOnlyBinding current = this.binding;
        if (current == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
        }

        return current;
    }

    public final void setBinding(RecyclerOnlyBinding binding) {
        this.binding = binding;
    }

    /**
     * Width in pixels. The adapter gets the full width and half the height, so a 1080x2340 screen
     * passes 1080 and 1170.
     */
    private final int getScreenWidth() {
        DisplayMetrics metrics = this.getResources().getDisplayMetrics();
        int width = metrics.widthPixels;
        return width;
    }

    private final int getScreenHeight() {
        DisplayMetrics metrics = this.getResources().getDisplayMetrics();
        int height = metrics.heightPixels;
        return height;
    }

    /**
     * Photos go in an "Image" folder under the app's external files directory. If the folder
     * neither exists nor can be created, no camera is launched and no message is shown.
     */
    private final void openCamera() {
        File carpeta = new File(this.getExternalFilesDir(null), "Image");
        boolean isDirectoryCreated = carpeta.exists();
        if (!isDirectoryCreated) {
            isDirectoryCreated = carpeta.mkdirs();
        }

        if (isDirectoryCreated) {
            // Names the file by whole seconds since the epoch, so 1700000000123 ms gives
            // "1700000000.jpg"; two captures in the same second get the same name.
            String _name = System.currentTimeMillis() / (long) 1000 + ".jpg";
            this.photoPath = this.getExternalFilesDir(null) + File.separator + "Image" + File.separator + _name;
            File foto = new File(this.photoPath);
            Intent intent = new Intent("android.media.action.IMAGE_CAPTURE");
            // "output" is the key the capture intent reads for the target URI. The camera writes
            // straight to the FileProvider URI for foto, whose authority is the package name plus
            // ".fileprovider".
            intent.putExtra("output", FileProvider.getUriForFile(this, this.getApplicationContext().getPackageName() + ".fileprovider", foto));
            this.cameraLauncher.launch(intent);
        }

    }

    /**
     * Asks whether to use the camera; show() builds and displays the dialog instance that the two
     * buttons close.
     */
    private final void showOptionsDialog() {
        AlertDialog.Builder alertBuilder = new AlertDialog.Builder(this);
        TwoButtonTextBinding mView = TwoButtonTextBinding.inflate(this.getLayoutInflater());
        mView.textView.setText(this.getResources().getString(R.string.usar_camara));
        alertBuilder.create();
        alertBuilder.setView(mView.getRoot());
        final AlertDialog dialogo = alertBuilder.show();
        mView.firstButton.setOnClickListener((new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                GaleriaFotografica.cancelOptionsDialog(dialogo, view);
            }
        }));
        mView.secondButton.setOnClickListener((new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                GaleriaFotografica.confirmOptionsDialog(dialogo, GaleriaFotografica.this, view);
            }
        }));
    }

    private static void cancelOptionsDialog(AlertDialog dialog, View view) {
        dialog.cancel();
    }

    /**
     * Closes the question before the camera activity is launched.
     */
    private static void confirmOptionsDialog(AlertDialog dialog, GaleriaFotografica activity, View view) {
        dialog.cancel();
        activity.openCamera();
    }

    /**
     * Shows the new photo, scaled by the loader with a 1024x1024 size, next to a note field. The
     * dialog is not cancelable, so it closes only through its cancel or accept button.
     */
    private final void showPhotoPreview(final OpcionSeleccion foto) {
        AlertDialog.Builder alertBuilder = new AlertDialog.Builder(this);
        final InputRowBinding mView = InputRowBinding.inflate(this.getLayoutInflater());

        try {
            // Lets the catch compile: the loader may throw FileNotFoundException without declaring it
            if (false) {
                throw (FileNotFoundException) null;
            }
            File f = new File(this.photoPath);
            // If the file is missing, the dialog still opens, but without an image.
            if (f.exists()) {
                Bitmap bitmap = ImageLoader.getInstance().setPath(this.photoPath).setSize(1024, 1024).load();
                mView.cmdIcono.setImageBitmap(bitmap);
            }
        } catch (FileNotFoundException ex) {
            ex.printStackTrace();
        }

        alertBuilder.setCancelable(false);
        alertBuilder.setView(mView.getRoot());
        alertBuilder.create();
        final AlertDialog dialogo = alertBuilder.show();
        mView.cmdCancel.setOnClickListener((new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                GaleriaFotografica.discardNewPhoto(GaleriaFotografica.this, dialogo, view);
            }
        }));

        mView.cmdAccept.setOnClickListener((new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                GaleriaFotografica.saveNewPhoto(GaleriaFotografica.this, dialogo, foto, mView, view);
            }

        }));
    }

    /**
     * Removes the captured file only; fotos and the database are left as they were before the
     * capture.
     */
    private static void discardNewPhoto(GaleriaFotografica activity, AlertDialog dialog, View view) {
        (new File(activity.photoPath)).delete();
        dialog.cancel();
    }

    /**
     * Fills every slot in fotos whose id matches foto with the note and the captured path, then
     * inserts one row. The insert reads the path and note back from foto, so they hold the new
     * values only when foto is one of the list objects just updated.
     */
    private static void saveNewPhoto(GaleriaFotografica activity, AlertDialog dialog, OpcionSeleccion foto, InputRowBinding mView, View view) {
        for (OpcionSeleccion it : (List<OpcionSeleccion>) activity.fotos) {
            if (it.getId() == foto.getId()) {
                it.setDescripcion(String.valueOf(mView.cmdInput.getText()));
                it.setNombre(activity.photoPath);
                it.setSeleccionado(true);
            }
        }

        SQLiteDatabase db = AppSofia.getSQLiteDatabase();
        ContentValues datos = new ContentValues();
        datos.put("n_foto", foto.getId());
        datos.put("fecha_hora", activity.fechaHora);
        datos.put("foto", foto.getNombre());
        // For example, a path ending in /Image/1700000000.jpg stores 1700000000.jpg.
        String ruta = foto.getNombre();
        // The file name is the last segment of the path
        datos.put("nombre_archivo", (String) CollectionsKt.last(StringsKt.split(ruta, new String[]{"/"}, false, 0)));
        datos.put("obser", foto.getDescripcion());
        datos.put("campo", AppSofia.getSesion().getCampo());
        datos.put("fundo", AppSofia.getSesion().getFundo());
        // Type 0 is the value that every query, update and delete in this class filters on.
        datos.put("tipo_foto", 0);
        Unit unit = Unit.INSTANCE;
        db.insert("recomendacion_fotos", null, datos);
        // The old rows are cleared and a new adapter is built over the edited list, so the changed
        // slot is redrawn.
        activity.getBinding().recyclerView.removeAllViews();
        activity.setFotoAdapter(new PhotoAdapter(activity.fotos, activity, activity.getScreenWidth(), activity.getScreenHeight() / 2));
        activity.getBinding().recyclerView.setAdapter(activity.getFotoAdapter());
        dialog.cancel();
    }

    /**
     * Counts rows for this slot and key that have tipo_foto 0 and subido 0. It returns true only
     * for exactly one row, so zero or several rows give false; the cursor is closed on both paths.
     */
    private final boolean existsInDatabase(int idPregunta) {
        Cursor c = AppSofia.getSQLiteDatabase().rawQuery("select count(*) from recomendacion_fotos where n_foto = " + idPregunta + " and fecha_hora = ? and tipo_foto = 0 and subido = 0", new String[]{this.fechaHora});
        if (c.moveToFirst()) {
            int count = c.getInt(0);
            if (count == 1) {
                c.close();
                return true;
            }
        }

        c.close();
        return false;
    }

    /**
     * Shows a stored photo with its note. The tertiary button closes the dialog, the primary
     * button deletes the photo and the secondary button saves the edited note.
     */
    private final void showPhotoDetail(final OpcionSeleccion foto) {
        AlertDialog.Builder alertBuilder = new AlertDialog.Builder(this);
        final LoginFormBinding2 mView = LoginFormBinding2.inflate(this.getLayoutInflater());
        mView.inputField.setText(foto.getDescripcion());

        try {
            // Lets the catch compile: the loader may throw FileNotFoundException without declaring it
            if (false) {
                throw (FileNotFoundException) null;
            }
            // The path comes from the foto column that loadPhotos copied into the slot's name.
            Bitmap bitmap = ImageLoader.getInstance().setPath(foto.getNombre()).setSize(1024, 1024).load();
            mView.iconImage.setImageBitmap(bitmap);
        } catch (FileNotFoundException ex) {
            ex.printStackTrace();
        }

        alertBuilder.setCancelable(false);
        alertBuilder.setView(mView.getRoot());
        alertBuilder.create();
        final AlertDialog dialogo = alertBuilder.show();
        mView.tertiaryButton.setOnClickListener((new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                GaleriaFotografica.cancelPhotoDetail(dialogo, view);
            }

        }));

        mView.primaryButton.setOnClickListener((new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                GaleriaFotografica.deletePhoto(foto, GaleriaFotografica.this, dialogo, view);
            }
        }));
        mView.secondaryButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                GaleriaFotografica.updatePhoto(GaleriaFotografica.this, foto, dialogo, mView, view);
            }
        });
    }

    private static void cancelPhotoDetail(AlertDialog dialog, View view) {
        dialog.cancel();
    }

    /**
     * Deletes the file, then empties the matching slots so they count as unselected again. It
     * removes all rows for this key, slot and type 0, without filtering on subido.
     */
    private static void deletePhoto(OpcionSeleccion foto, GaleriaFotografica activity, AlertDialog dialog, View view) {
        (new File(foto.getNombre())).delete();
        for (OpcionSeleccion it : (List<OpcionSeleccion>) activity.fotos) {
            if (it.getId() == foto.getId()) {
                it.setDescripcion("");
                it.setNombre("");
                it.setCodigo("");
                it.setSeleccionado(false);
            }
        }

        AppSofia.getSQLiteDatabase().delete("recomendacion_fotos", "fecha_hora = ? and n_foto= " + foto.getId() + " and tipo_foto = 0", new String[]{activity.fechaHora});
        activity.getBinding().recyclerView.removeAllViews();
        activity.setFotoAdapter(new PhotoAdapter(activity.fotos, activity, activity.getScreenWidth(), activity.getScreenHeight() / 2));
        activity.getBinding().recyclerView.setAdapter(activity.getFotoAdapter());
        dialog.cancel();
    }

    /**
     * Keeps the slot's path and replaces its note from the input field. The row update reads the
     * note back from foto, which assumes foto is the list object edited above.
     */
    private static void updatePhoto(GaleriaFotografica activity, OpcionSeleccion foto, AlertDialog dialog, LoginFormBinding2 mView, View view) {
        for (OpcionSeleccion it : (List<OpcionSeleccion>) activity.fotos) {
            if (it.getId() == foto.getId()) {
                it.setDescripcion(String.valueOf(mView.inputField.getText()));
                it.setNombre(foto.getNombre());
                it.setSeleccionado(true);
            }
        }

        SQLiteDatabase db = AppSofia.getSQLiteDatabase();
        ContentValues datos = new ContentValues();
        datos.put("foto", foto.getNombre());
        String ruta = foto.getNombre();
        // The file name is the last segment of the path
        datos.put("nombre_archivo", (String) CollectionsKt.last(StringsKt.split(ruta, new String[]{"/"}, false, 0)));
        datos.put("obser", foto.getDescripcion());
        Unit unit = Unit.INSTANCE;
        // Matches on the key, the slot id and type 0, so only this slot's row for this key
        // changes.
        db.update("recomendacion_fotos", datos, "fecha_hora = ? and n_foto= " + foto.getId() + " and tipo_foto = 0", new String[]{activity.fechaHora});
        activity.getBinding().recyclerView.removeAllViews();
        activity.setFotoAdapter(new PhotoAdapter(activity.fotos, activity, activity.getScreenWidth(), activity.getScreenHeight() / 2));
        activity.getBinding().recyclerView.setAdapter(activity.getFotoAdapter());
        dialog.cancel();
    }

    public final PhotoAdapter getFotoAdapter() {
        PhotoAdapter current = this.fotoAdapter;
        if (current == null) {
            Intrinsics.throwUninitializedPropertyAccessException("foto");
        }

        return current;
    }

    public final void setFotoAdapter(PhotoAdapter fotoAdapter) {
        this.fotoAdapter = fotoAdapter;
    }

    public final WorkerUtils getGenerales() {
        WorkerUtils current = this.generales;
        if (current == null) {
            Intrinsics.throwUninitializedPropertyAccessException("generales");
        }

        return current;
    }

    public final void setGenerales(WorkerUtils generales) {
        this.generales = generales;
    }

    public final OpcionSeleccion getItemFoto() {
        OpcionSeleccion current = this.itemFoto;
        if (current == null) {
            Intrinsics.throwUninitializedPropertyAccessException("itemFoto");
        }

        return current;
    }

    public final void setItemFoto(OpcionSeleccion itemFoto) {
        this.itemFoto = itemFoto;
    }

    /**
     * Starts from the slots given by defaultListOfFive on itemFoto and fills each slot whose id
     * equals a row's n_foto. The first matching slot takes the row, and a row whose n_foto matches
     * no slot is ignored. For example, a row (3, path, "note", 1) fills the slot with id 3 and
     * marks it selected.
     */
    public final List loadPhotos() {
        List lista = this.getItemFoto().defaultListOfFive();
        Cursor c = AppSofia.getSQLiteDatabase().rawQuery("select n_foto,foto,obser,subido from recomendacion_fotos where fecha_hora = ? and tipo_foto = 0", new String[]{this.fechaHora});
        if (c.moveToFirst()) {
            do {
                for (OpcionSeleccion it : (List<OpcionSeleccion>) lista) {
                    if (it.getId() != c.getInt(0)) {
                        continue;
                    }

                    // The slot's orden field holds the row's subido value, not a position.
                    it.setOrden(c.getInt(3));
                    it.setNombre(c.getString(1));
                    it.setDescripcion(c.getString(2));
                    it.setSeleccionado(true);
                    break;
                }
            } while (c.moveToNext());
        }

        c.close();
        return lista;
    }

    /**
     * Checks the camera permission first, then the storage permission. When either is missing, the
     * tap only requests it, and the user must tap again afterwards.
     */
    @Override
    public void onPhotoClick(OpcionSeleccion foto) {
        // Stored first because the camera result arrives later and must know which slot was
        // tapped.
        this.setItemFoto(foto);
        if (!this.getGenerales().hasCameraPermission(this)) {
            this.getGenerales().requestCameraPermission(this);
        } else if (!this.getGenerales().hasStoragePermission(this)) {
            this.getGenerales().requestStoragePermission(this);
        } else if (foto.isSeleccionado()) {
            if (this.existsInDatabase(foto.getId())) {
                this.showPhotoDetail(foto);
            } else {
                // A selected slot with no pending row for this key is treated as already uploaded
                // and cannot be edited.
                Toast.makeText(this, this.getResources().getString(R.string.registro_subido), Toast.LENGTH_LONG).show();
            }
        } else {
            this.showOptionsDialog();
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        RecyclerOnlyBinding inflated = RecyclerOnlyBinding.inflate(this.getLayoutInflater());
        this.setBinding(inflated);
        this.setContentView(this.getBinding().getRoot());
        Bundle extras = this.getIntent().getExtras();
        // When the extra is absent, String.valueOf(null) yields the text "null", and that text
        // becomes the key.
        this.fechaHora = String.valueOf(extras != null ? extras.getString("fecha_hora") : null);
        this.setGenerales(new WorkerUtils());
        // An empty item must be in place before loadPhotos, which calls getItemFoto().defaultListOfFive()
        // and would throw on an unset itemFoto.
        this.setItemFoto(new OpcionSeleccion());
        this.fotos = this.loadPhotos();
        this.setFotoAdapter(new PhotoAdapter(this.fotos, this, this.getScreenWidth(), this.getScreenHeight() / 2));
        // Orientation 1 is vertical, with the layout not reversed.
        this.getBinding().recyclerView.setLayoutManager(new LinearLayoutManager(this, 1, false));
        this.getBinding().recyclerView.setAdapter(this.getFotoAdapter());
        ActionBar actionBar = this.getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The action bar's up arrow behaves like the back button.
        if (item.getItemId() == android.R.id.home) {
            this.onBackPressed();
            return true;
        } else {
            return super.onOptionsItemSelected(item);
        }
    }

    /**
     * Holds no state; the public constructor ignores its marker argument and delegates to the
     * private one.
     */
    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker constructorMarker) {
            this();
        }
    }
}
