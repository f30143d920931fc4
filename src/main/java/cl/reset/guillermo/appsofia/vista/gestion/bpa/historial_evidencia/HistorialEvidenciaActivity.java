/*
 * Lists the photo evidence records tied to one date-time value passed in the launching intent, and
 * lets the user add, re-caption or delete them. Adding a photo runs in sequence: the add button
 * checks permissions, an info dialog launches the camera into a file under the app's external
 * "Image" folder, and the result callback opens a dialog that saves the record with the latest GPS
 * fix. Tapping a list item opens an edit dialog only when the store reports the record as active.
 * Every change goes through the DAO and then calls refreshList, which reloads the list and toggles
 * the add button.
 */
package cl.reset.guillermo.appsofia.vista.gestion.bpa.historial_evidencia;

import app.database.WorkerUtils;

import app.sofia.data.CoffeeEvidenceDao;

import kotlin.jvm.internal.DefaultConstructorMarker;

import app.location.GpsHelper;

import app.ui.binding.ButtonRecyclerBinding4;

import app.model2.CoffeeEvidence;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.location.Location;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.FileProvider;

import com.google.android.material.textfield.TextInputEditText;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.List;

import kotlin.TuplesKt;

import kotlin.collections.MapsKt;

import app.adapter3.PhotoAdapter;

import app.codec.ImageLoader;

import kotlin.jvm.internal.Intrinsics;

import cl.reset.guillermo.appsofia.R;

public final class HistorialEvidenciaActivity extends AppCompatActivity implements PhotoAdapter.OnItemClickListener, GpsHelper.LocationListener2 {
    /**
     * Path of the file the camera is currently writing to; set in launchCamera and read by the
     * result callback and both add-dialog buttons, so it always refers to the most recent capture.
     */
    private String photoPath;
    /**
     * Updated only by onLocationChanged; stays 0.0 until a fix arrives, so a photo saved before
     * any fix stores "0.0".
     */
    private double longitude;
    private double latitude;
    /**
     * Filter key for the list and the date-time stamped on new records. It becomes the text "null"
     * when extras exist but lack the key, and stays "" when there are no extras.
     */
    private String fechaHora;

    private CoffeeEvidenceDao photoStore;
    public WorkerUtils generales;

    public ButtonRecyclerBinding4 binding;
    public PhotoAdapter adapter;

    public GpsHelper gps;
    private ActivityResultLauncher<Intent> photoLauncher;

    public static final int MAX_PHOTOS = 8;

    public static final Companion INSTANCE = new Companion(null);

    /**
     * Checks the camera permission first, then storage. A missing one is only requested, and the
     * info dialog does not open, so the user must tap again after granting it.
     */
    private static final void onAddClick(HistorialEvidenciaActivity activity, View view) {
        Intrinsics.checkNotNullParameter(activity, "this$0");
        if (activity.getGenerales().hasCameraPermission(activity)) {
            if (activity.getGenerales().hasStoragePermission(activity)) activity.showInfoDialog();
            else activity.getGenerales().requestStoragePermission(activity);
        } else
            activity.getGenerales().requestCameraPermission(activity);
    }

    private static final void discardPhoto(HistorialEvidenciaActivity activity, AlertDialog pDialogAddPhoto, View v) {
        Intrinsics.checkNotNullParameter(activity, "this$0");
        // File.delete returns false and throws nothing when the file is already gone, so a missing
        // capture is tolerated.
        new File(activity.photoPath).delete();
        pDialogAddPhoto.cancel();
    }

    /**
     * Builds a new record from the typed observation and the capture state held on the activity.
     * Because the record stores the same fechaHora used as the list filter, the new photo appears
     * in the refreshed list.
     */
    private static final void saveNewPhoto(TextInputEditText text, HistorialEvidenciaActivity activity, AlertDialog pDialogAddPhoto, View v) {
        Intrinsics.checkNotNullParameter(text, "$text");
        Intrinsics.checkNotNullParameter(activity, "this$0");
        CoffeeEvidence foto = new CoffeeEvidence();
        foto.setObservation(String.valueOf(text.getText()));
        foto.setPhotoPath(activity.photoPath);
        foto.setDateTime(activity.fechaHora);
        foto.setDate(activity.getGenerales().currentDate());
        foto.setLatitude(String.valueOf(activity.latitude));
        foto.setLongitude(String.valueOf(activity.longitude));
        activity.photoStore.insert(foto);
        activity.refreshList();
        pDialogAddPhoto.cancel();
    }

    private static final void closeDialog(AlertDialog pDialogPhoto, View v) {
        pDialogPhoto.cancel();
    }

    private static final void deletePhoto(CoffeeEvidence foto, HistorialEvidenciaActivity activity, AlertDialog pDialogPhoto, View v) {
        Intrinsics.checkNotNullParameter(foto, "$foto");
        Intrinsics.checkNotNullParameter(activity, "this$0");
        // The file is removed before the row. If the path no longer exists, delete simply returns
        // false and the row is still deleted.
        new File(foto.getPhotoPath()).delete();
        activity.photoStore.deleteById(foto.getInternalId());
        activity.refreshList();
        pDialogPhoto.cancel();
    }

    /**
     * Only the observation changes here; the path, dates and coordinates keep their stored values.
     */
    private static final void updatePhoto(CoffeeEvidence foto, TextInputEditText text, HistorialEvidenciaActivity activity, AlertDialog pDialogPhoto, View v) {
        Intrinsics.checkNotNullParameter(foto, "$foto");
        Intrinsics.checkNotNullParameter(text, "$text");
        Intrinsics.checkNotNullParameter(activity, "this$0");
        foto.setObservation(String.valueOf(text.getText()));
        activity.photoStore.update(foto);
        activity.refreshList();
        pDialogPhoto.cancel();
    }

    private static final void dismissInfoDialog(AlertDialog pDialogInfo, View view) {
        pDialogInfo.cancel();
    }

    /**
     * The info dialog is closed before launching the camera so it is not left behind the camera
     * screen.
     */
    private static final void launchCameraFromDialog(AlertDialog pDialogInfo, HistorialEvidenciaActivity activity, View view) {
        Intrinsics.checkNotNullParameter(activity, "this$0");
        pDialogInfo.cancel();
        activity.launchCamera();
    }

    public HistorialEvidenciaActivity() {
        this.fechaHora = "";
        this.photoPath = "";
        this.photoStore = new CoffeeEvidenceDao();
        // Registering in the constructor satisfies the rule that result launchers be registered
        // before the activity reaches STARTED. The callback reads photoPath at result time, so it
        // sees the path set by the launchCamera call that started the capture.
        this.photoLauncher = this.registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new ActivityResultCallback<ActivityResult>() {

            public final void handleResult(ActivityResult result) {
                Intrinsics.checkNotNullParameter(result, "result");
                // A result other than RESULT_OK does nothing, and any file already created for
                // that capture is left in place.
                if (result.getResultCode() == Activity.RESULT_OK)
                    try {
                        File file = new File(photoPath);
                        // A file that is missing despite RESULT_OK is treated as a cancelled
                        // capture and shown as a toast.
                        if (file.exists()) showAddPhotoDialog();
                        else
                            getGenerales().showToast(getString(R.string.btn_foto_cancelado), 1, HistorialEvidenciaActivity.this);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
            }

            @Override
            public void onActivityResult(ActivityResult result) {
                this.handleResult(result);
            }
        });
    }

    /**
     * Reloads every record whose "fecha_hora" equals fechaHora and swaps them into the adapter.
     * The add button is hidden only when the count is exactly five; any other count, including
     * zero, shows it.
     */
    public final void refreshList() {
        List<CoffeeEvidence> photos = this.photoStore.findAll(MapsKt.mapOf(TuplesKt.to("fecha_hora", this.fechaHora)));
        this.getAdapter().setItems(photos);
        if (photos.size() == 5) this.getBinding().button.setVisibility(View.GONE);
        else this.getBinding().button.setVisibility(View.VISIBLE);

    }

    /**
     * Accessors for late-set fields throw UninitializedPropertyAccessException when read before
     * onCreate assigns them. For example, onDestroy relies on gps having been set.
     */
    public final PhotoAdapter getAdapter() {
        PhotoAdapter value = this.adapter;
        if (value == null) {
            Intrinsics.throwUninitializedPropertyAccessException("adapter");
            return null;
        }

        return value;
    }

    public final ButtonRecyclerBinding4 getBinding() {
        ButtonRecyclerBinding4 value = this.binding;
        if (value == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            return null;
        }

        return value;
    }

    public final WorkerUtils getGenerales() {
        WorkerUtils value = this.generales;
        if (value == null) {
            Intrinsics.throwUninitializedPropertyAccessException("generales");
            return null;
        }

        return value;
    }

    public final GpsHelper getGps() {
        GpsHelper value = this.gps;
        if (value == null) {
            Intrinsics.throwUninitializedPropertyAccessException("gps");
            return null;
        }

        return value;
    }

    public final void setAdapter(PhotoAdapter adapter) {
        Intrinsics.checkNotNullParameter(adapter, "<set-?>");
        this.adapter = adapter;
    }

    public final void setBinding(ButtonRecyclerBinding4 bind) {
        Intrinsics.checkNotNullParameter(bind, "<set-?>");
        this.binding = bind;
    }

    public final void setGenerales(WorkerUtils generales) {
        Intrinsics.checkNotNullParameter(generales, "<set-?>");
        this.generales = generales;
    }

    public final void setGps(GpsHelper gps) {
        Intrinsics.checkNotNullParameter(gps, "<set-?>");
        this.gps = gps;
    }

    @Override
    public void onItemClick(CoffeeEvidence foto) {
        Intrinsics.checkNotNullParameter(foto, "item");
        // Records the store does not report as active open no dialog; the user gets the
        // synced-photo toast instead.
        if (this.photoStore.isActive(foto.getInternalId())) this.showPhotoDialog(foto);
        else
            Toast.makeText(this, this.getResources().getString(R.string.msg_foto_sincronizado), Toast.LENGTH_LONG).show();
    }

    @Override
    public void onLocationChanged(Location location) {
        // A null location is ignored, so the previous coordinates stay in use.
        if (location != null) {
            this.latitude = location.getLatitude();
            this.longitude = location.getLongitude();
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButtonRecyclerBinding4 inflated = ButtonRecyclerBinding4.inflate(this.getLayoutInflater());
        Intrinsics.checkNotNullExpressionValue(inflated, "inflate(layoutInflater)");
        // The binding must be set before setContentView and before refreshList, which both read it
        // through getBinding.
        this.setBinding(inflated);
        this.setContentView(this.getBinding().getRoot());
        Bundle extras = this.getIntent().getExtras();
        if (extras != null) this.fechaHora = String.valueOf(extras.getString("fecha_hora"));
        this.setGenerales(new WorkerUtils());
        // The adapter starts empty and must exist before refreshList calls getAdapter; the
        // activity itself is passed as the click listener.
        this.setAdapter(new PhotoAdapter(new ArrayList<CoffeeEvidence>(), this));
        this.getBinding().recyclerView3.setAdapter(this.getAdapter());
        ActionBar actionBar = this.getSupportActionBar();
        if (actionBar != null) actionBar.setDisplayHomeAsUpEnabled(true);
        this.getBinding().button.setOnClickListener(new View.OnClickListener() {

            public final void onClick(View view) {
                HistorialEvidenciaActivity.onAddClick(HistorialEvidenciaActivity.this, view);
            }
        });
        // Loads the list once the adapter is attached, so existing records for this fechaHora
        // appear on entry.
        this.refreshList();
        this.setTitle(this.getString(R.string.activity_historial));
        GpsHelper gpsHelper = new GpsHelper(this);
        this.setGps(gpsHelper);
        // The isTracking check avoids starting tracking a second time on the same helper.
        if (!this.getGps().isTracking()) this.getGps().startTracking();
    }

    @Override
    protected void onDestroy() {
        // Tracking starts in onCreate, so it is stopped here, when the screen goes away.
        this.getGps().stopTracking();
        super.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        Intrinsics.checkNotNullParameter(item, "item");
        if (item.getItemId() == android.R.id.home) {
            this.onBackPressed();
            return true;
        } else return super.onOptionsItemSelected(item);
    }

    private final void launchCamera() {
        // The directory is resolved under the app-specific external files folder, so no shared
        // storage path is used.
        File imageDir = new File(this.getExternalFilesDir(null), "Image");
        boolean exists = imageDir.exists();
        // Only go on when the folder exists or could be created
        if (exists || imageDir.mkdirs()) {
            // Names the file after whole seconds since the epoch. For example, 1234567890123 ms
            // becomes "1234567890.jpg", so two captures in the same second reuse the same path.
            String fileName = System.currentTimeMillis() / 1000L + ".jpg";
            this.photoPath = this.getExternalFilesDir(null) + File.separator + "Image" + File.separator + fileName;
            File photoFile = new File(this.photoPath);
            Intent intent = new Intent("android.media.action.IMAGE_CAPTURE");
            // Passes a content URI from FileProvider so the camera app can write the full-size
            // image to photoFile. The authority is the package name plus ".fileprovider", and
            // getUriForFile throws IllegalArgumentException when no provider with that authority
            // covers the path.
            intent.putExtra("output", FileProvider.getUriForFile(this, this.getApplicationContext().getPackageName() + ".fileprovider", photoFile));
            this.photoLauncher.launch(intent);
        }
    }

    /**
     * Opened by the camera result callback once the captured file exists. It previews the image
     * and offers save or discard; the dialog is not cancellable, so one of its two buttons must be
     * used.
     */
    public final void showAddPhotoDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        LayoutInflater inflater = this.getLayoutInflater();
        View mView = inflater.inflate(R.layout.dialog_photo_add, null);
        Button btnGuardar = (Button)mView.findViewById(R.id.btnGuardar);
        Button btnCancelar = (Button)mView.findViewById(R.id.btnCancelar);
        View obserView = mView.findViewById(R.id.obser);
        Intrinsics.checkNotNullExpressionValue(obserView, "mView.findViewById(R.id.obser)");
        final TextInputEditText texto = (TextInputEditText)obserView;
        ImageView foto = (ImageView)mView.findViewById(R.id.imageView);

        try {
            // Never runs; keeps the checked catch below valid
            if (false) throw (FileNotFoundException) null;
            File photoFile = new File(this.photoPath);

            if (photoFile.exists()) {
                // Requests a bitmap of at most 1024 by 1024 for the preview; the file itself is
                // left unchanged.
                Bitmap myBitmap = ImageLoader.getInstance().setPath(this.photoPath).setSize(1024, 1024).load();
                Intrinsics.checkNotNullExpressionValue(myBitmap, "init().from(mPath).requestSize(1024, 1024).bitmap");
                foto.setImageBitmap(myBitmap);
            }
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }

        builder.setCancelable(false);
        builder.setView(mView);
        final AlertDialog pDialogAddPhoto = builder.create();
        pDialogAddPhoto.show();
        // Captured so the anonymous listeners can pass the activity to the static handlers.
        final HistorialEvidenciaActivity activity = this;
        btnCancelar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                discardPhoto(activity, pDialogAddPhoto, view);
            }
        });
        btnGuardar.setOnClickListener(new View.OnClickListener() {

            public final void onClick(View view) {
                HistorialEvidenciaActivity.saveNewPhoto(texto, activity, pDialogAddPhoto, view);
            }
        });
    }

    /**
     * Unlike the add dialog, there is no existence check on the stored path before loading, so a
     * missing file reaches the FileNotFoundException catch and the dialog still opens with no
     * image.
     */
    public final void showPhotoDialog(final CoffeeEvidence foto) {
        Intrinsics.checkNotNullParameter(foto, "foto");
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        LayoutInflater inflater = this.getLayoutInflater();
        View mView = inflater.inflate(R.layout.dialog_photo_show, null);
        Button btnGuardar = (Button)mView.findViewById(R.id.btnGuardar);
        Button btnCancelar = (Button)mView.findViewById(R.id.btnCancelar);
        Button btnEliminar = (Button)mView.findViewById(R.id.btnEliminar);
        View obserView = mView.findViewById(R.id.obser);
        Intrinsics.checkNotNullExpressionValue(obserView, "mView.findViewById(R.id.obser)");
        final TextInputEditText texto = (TextInputEditText)obserView;
        // Prefills the stored observation so Save writes back the edited text.
        texto.setText(foto.getObservation());
        ImageView photo = (ImageView)mView.findViewById(R.id.imageView);

        try {
            // Never runs; keeps the checked catch below valid
            if (false) throw (FileNotFoundException) null;
            Bitmap myBitmap = ImageLoader.getInstance().setPath(foto.getPhotoPath()).setSize(1024, 1024).load();
            Intrinsics.checkNotNullExpressionValue(myBitmap, "init().from(foto.nombre_…stSize(1024, 1024).bitmap");
            photo.setImageBitmap(myBitmap);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
        builder.setCancelable(false);
        builder.setView(mView);
        final AlertDialog pDialogPhoto = builder.create();
        pDialogPhoto.show();
        final HistorialEvidenciaActivity activity = this;
        btnCancelar.setOnClickListener(new View.OnClickListener() {

            public final void onClick(View view) {
                HistorialEvidenciaActivity.closeDialog(pDialogPhoto, view);
            }
        });
        btnEliminar.setOnClickListener(new View.OnClickListener() {

            public final void onClick(View view) {
                HistorialEvidenciaActivity.deletePhoto(foto, activity, pDialogPhoto, view);
            }
        });
        btnGuardar.setOnClickListener(new View.OnClickListener() {

            public final void onClick(View view) {
                HistorialEvidenciaActivity.updatePhoto(foto, texto, activity, pDialogPhoto, view);
            }
        });
    }

    /**
     * This dialog keeps the builder's default cancelable setting, so back or an outside tap also
     * closes it, and the camera then does not launch.
     */
    public final void showInfoDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        LayoutInflater inflater = this.getLayoutInflater();
        View mView = inflater.inflate(R.layout.dialog_info_message, null);
        Button btnOtro = (Button)mView.findViewById(R.id.btnOk);
        Button btnCancelar = (Button)mView.findViewById(R.id.btnNo);
        TextView texto = (TextView)mView.findViewById(R.id.textView);
        // Reuses a generic info layout, relabeling its OK button and message for taking a photo.
        btnOtro.setText(this.getResources().getString(R.string.btn_d_sincronizar));
        texto.setText(this.getResources().getString(R.string.d_tomar_fotografia));
        builder.setView(mView);
        AlertDialog pDialogInfo = builder.create();
        pDialogInfo.show();
        btnCancelar.setOnClickListener(new View.OnClickListener() {

            public final void onClick(View view) {
                HistorialEvidenciaActivity.dismissInfoDialog(pDialogInfo, view);
            }
        });
        btnOtro.setOnClickListener(new View.OnClickListener() {

            public final void onClick(View view) {
                HistorialEvidenciaActivity.launchCameraFromDialog(pDialogInfo, HistorialEvidenciaActivity.this, view);
            }
        });
    }

    public static final class Companion {

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        private Companion() {
        }

    }
}
