/*
 * Drives the add-or-view form for a CapachoWashRecord. onCreate binds the layout, restores
 * HarvestRecordViewModel from the intent extras and fills four spinners from view-model lists. It
 * observes three LiveData sources that rebuild the photo strip, write a date into emailInput and
 * load a stored record, locking the fields when the view model is read-only. Photo taps go through
 * onItemClick, which checks read-only mode and permissions and opens a capture prompt or retake
 * dialog; a capture comes back in onActivityResult and opens the preview. Saving sends all fields
 * to saveRecord, returns result code 1 and finishes.
 */
package cl.reset.guillermo.appsofia.vista.gestion.bpa.lavado_capacho;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;

import app.adapter.PhotoAdapter;
import cl.reset.guillermo.appsofia.R;
import app.codec.ImageLoader;
import app.database.WorkerUtils;
import app.ui.binding.FormBinding7;
import app.harvest.HarvestRecordViewModel;
import app.model2.CapachoWashRecord;
import app.sync.model.OpcionSeleccion;

import com.google.android.material.textfield.TextInputLayout;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * Passed as the listener to each PhotoAdapter built in onCreate, so taps on photo cells arrive in
 * onItemClick.
 */
public final class AgregarLavadoCapacho extends AppCompatActivity implements PhotoAdapter.OnItemClickListener {
    public FormBinding7 binding;
    public HarvestRecordViewModel viewModel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FormBinding7 inflate = FormBinding7.inflate(getLayoutInflater());
        Intrinsics.checkNotNullExpressionValue(inflate, "inflate(layoutInflater)");
        setBinding(inflate);
        setContentView(getBinding().getRoot());
        setViewModel((HarvestRecordViewModel) new ViewModelProvider(this).get(HarvestRecordViewModel.class));
        getViewModel().restoreState(getIntent().getExtras());
        // The layout manager is attached before the photos observer is registered, so each adapter
        // that observer installs already has a layout manager.
        getBinding().itemList.setLayoutManager(new LinearLayoutManager(this, 0, false));
        LiveData photosLiveData = getViewModel().getPhotosData();
        final class PhotosRenderer extends Lambda implements Function1 {
            public final void renderPhotos(List list) {
                // Each emitted photo list replaces the whole adapter instead of updating it. Both
                // size arguments are a third of the screen width, so 1080 px gives 360 and 360.
                getBinding().itemList.setAdapter(new PhotoAdapter(list, AgregarLavadoCapacho.this, getScreenWidth() / 3, getScreenWidth() / 3));
            }

            @Override
            public Object invoke(Object obj) {
                renderPhotos((List) obj);
                return Unit.INSTANCE;
            }

            PhotosRenderer() {
                super(1);
            }
        }

        PhotosRenderer photosRenderer = new PhotosRenderer();
        photosLiveData.observe(this, new FunctionObserver(photosRenderer));
        // stateSpinner uses the loadOptions list. renderRecord maps a stored site number to a
        // position with indexOfOption, and onSaveClick sends both the selected text and its
        // position.
        getBinding().stateSpinner.setAdapter(new ArrayAdapter(this, R.layout.item_spinner, getViewModel().loadOptions()));
        // The three spinners filled from getYesNoOptions get their positions in renderRecord
        // straight from the record's washing, rinsing and hanging integers, so those values are
        // used directly as positions in that list.
        getBinding().typeSpinner.setAdapter(new ArrayAdapter(this, R.layout.item_spinner, getViewModel().getYesNoOptions()));
        getBinding().countrySpinner.setAdapter(new ArrayAdapter(this, R.layout.item_spinner, getViewModel().getYesNoOptions()));
        getBinding().citySpinner.setAdapter(new ArrayAdapter(this, R.layout.item_spinner, getViewModel().getYesNoOptions()));

        // Tapping logoImage calls showDatePicker on the view model; the getDateData observer below
        // is what writes a date text into emailInput.
        getBinding().logoImage.setOnClickListener(view -> {
            onCameraClick(AgregarLavadoCapacho.this, view);
        });

        LiveData dateLiveData = getViewModel().getDateData();
        final class DescriptionRenderer extends Lambda implements Function1 {
            public final void renderDescription(String description) {
                // emailInput holds the date. renderRecord also fills it from getDate, and
                // onSaveClick sends it as the last argument, so whichever of the two observers
                // emits last decides the date shown.
                getBinding().emailInput.setText(description);
            }

            @Override
            public Object invoke(Object obj) {
                renderDescription((String) obj);
                return Unit.INSTANCE;
            }

            DescriptionRenderer() {
                super(1);
            }
        }

        DescriptionRenderer descriptionRenderer = new DescriptionRenderer();
        dateLiveData.observe(this, new FunctionObserver(descriptionRenderer));

        getBinding().cancelButton.setOnClickListener(view -> {
            onBackClick(AgregarLavadoCapacho.this, view);
        });

        getBinding().submitButton.setOnClickListener(view -> {
            onSaveClick(AgregarLavadoCapacho.this, view);
        });

        // Default title for a new record; renderRecord replaces it with record_detail, or with
        // no_edit in read-only mode.
        setTitle(getResources().getString(R.string.capacho_wash_form_title));
        ActionBar actionBar = getSupportActionBar();
        // Null when the theme has no action bar, and then the up arrow handled in
        // onOptionsItemSelected does not appear.
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
        LiveData resultLiveData = getViewModel().getResultData();
        final class RecordRenderer extends Lambda implements Function1 {
            /**
             * Fills the form from a stored record and switches the labels to detail mode. Field
             * mapping, which onSaveClick mirrors: supervisor to zipInput, date to emailInput,
             * getCapuchoCount to phoneInput, harvest variety to notesInput, crew number to
             * nameInput, responsible to addressInput.
             */
            public final void renderRecord(CapachoWashRecord it) {
                getBinding().submitButton.setText(getResources().getText(R.string.save));
                setTitle(getResources().getString(R.string.record_detail));
                AdapterView adapterView = getBinding().stateSpinner;
                HarvestRecordViewModel viewModel = getViewModel();
                String sitio = it.getSiteName();
                // The site name must be non-null and numeric. checkNotNullExpressionValue throws
                // on null and Integer.parseInt throws NumberFormatException on text such as "A1";
                // "12" becomes indexOfOption(12).
                Intrinsics.checkNotNullExpressionValue(sitio, "it.sitio");
                adapterView.setSelection(viewModel.indexOfOption(Integer.parseInt(sitio)));
                getBinding().zipInput.setText(it.getSupervisor());
                getBinding().emailInput.setText(it.getDate());
                getBinding().phoneInput.setText(String.valueOf(it.getCapuchoCount()));
                // washing goes to typeSpinner, rinsing to citySpinner and hanging to
                // countrySpinner; onSaveClick reads them back in type, city, country order.
                getBinding().typeSpinner.setSelection(it.getWashing());
                getBinding().citySpinner.setSelection(it.getRinsing());
                getBinding().countrySpinner.setSelection(it.getHanging());
                getBinding().notesInput.setText(it.getHarvestVariety());
                getBinding().nameInput.setText(String.valueOf(it.getCrewNumber()));
                getBinding().addressInput.setText(it.getResponsible());
                // Read-only is checked after the fields are filled, so the values stay visible.
                // Spinners are disabled and each text field loses both focus modes, which blocks
                // editing by keyboard and by touch. The submit button's visibility is set to 8,
                // and the title becomes no_edit, overriding record_detail set above.
                if (getViewModel().isReadOnly()) {
                    getBinding().stateSpinner.setEnabled(false);
                    getBinding().typeSpinner.setEnabled(false);
                    getBinding().citySpinner.setEnabled(false);
                    getBinding().countrySpinner.setEnabled(false);
                    getBinding().emailInput.setFocusable(false);
                    getBinding().zipInput.setFocusable(false);
                    getBinding().phoneInput.setFocusable(false);
                    getBinding().notesInput.setFocusable(false);
                    getBinding().nameInput.setFocusable(false);
                    getBinding().addressInput.setFocusable(false);
                    getBinding().emailInput.setFocusableInTouchMode(false);
                    getBinding().zipInput.setFocusableInTouchMode(false);
                    getBinding().phoneInput.setFocusableInTouchMode(false);
                    getBinding().notesInput.setFocusableInTouchMode(false);
                    getBinding().nameInput.setFocusableInTouchMode(false);
                    getBinding().addressInput.setFocusableInTouchMode(false);
                    getBinding().submitButton.setVisibility(8);
                    AgregarLavadoCapacho this$0 = AgregarLavadoCapacho.this;
                    this$0.setTitle(this$0.getResources().getString(R.string.no_edit));
                }
            }

            @Override
            public Object invoke(Object obj) {
                renderRecord((CapachoWashRecord) obj);
                return Unit.INSTANCE;
            }

            RecordRenderer() {
                super(1);
            }
        }

        RecordRenderer recordRenderer = new RecordRenderer();
        resultLiveData.observe(this, new FunctionObserver(recordRenderer));
    }

    /**
     * Read from the current display metrics on each call, so it uses the pixel width at the moment
     * the photo adapter is built.
     */
    public final int getScreenWidth() {
        return getResources().getDisplayMetrics().widthPixels;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        Intrinsics.checkNotNullParameter(item, "item");
        // Item 16908332 is the only item handled here, and all others go to the superclass. This
        // branch returns true whether it shows the prompt or leaves.
        if (item.getItemId() == 16908332) {
            // A harvest id of 0 asks before leaving: Yes calls onBackPressed through
            // onLeaveConfirmed and No only dismisses the dialog. Any other id leaves at once.
            if (getViewModel().getHarvestId() == 0) {
                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                builder.setTitle(getResources().getString(R.string.app_name));
                builder.setMessage(getResources().getString(R.string.confirm_exit));

                builder.setPositiveButton(getResources().getString(R.string.yes), (dialog, which) -> {
                    onLeaveConfirmed(AgregarLavadoCapacho.this, dialog, which);
                });
                builder.setNegativeButton(getResources().getString(R.string.no), (dialog, which) -> {
                    onStayConfirmed(dialog, which);
                });
                builder.create().show();
            } else {
                onBackPressed();
            }
            return true;
        } else {
            return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        Intrinsics.checkNotNullParameter(event, "event");
        // Key code 4 with a harvest id of 0 opens the exit prompt; every other combination gets
        // the superclass handling.
        if (keyCode != 4 || getViewModel().getHarvestId() != 0) {
            return super.onKeyDown(keyCode, event);
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(getResources().getString(R.string.app_name));
        builder.setMessage(getResources().getString(R.string.confirm_exit));

        // Yes here calls finish directly through onExitConfirmed, while the menu path leaves
        // through onBackPressed.
        builder.setPositiveButton(getResources().getString(R.string.yes), (dialog, which) -> {
            onExitConfirmed(AgregarLavadoCapacho.this, dialog, which);
        });
        builder.setNegativeButton(getResources().getString(R.string.no), (dialog, which) -> {
            onDialogCancel(dialog, which);
        });
        // The superclass is skipped and false is returned, so this key press only shows the
        // prompt.
        builder.create().show();
        return false;
    }

    // Camera and storage permissions are required before a photo can be shown or taken.
    @Override
    public void onItemClick(OpcionSeleccion opcionSeleccion) {
        Intrinsics.checkNotNullParameter(opcionSeleccion, "foto");
        // In read-only mode taps do nothing. Camera permission is checked first and storage
        // second. When either is missing, only a request is made and the tap ends, so the user
        // taps again after granting it.
        if (!getViewModel().isReadOnly()) {
            if (new WorkerUtils().hasCameraPermission(this)) {
                if (new WorkerUtils().hasStoragePermission(this)) {
                    // The current photo is stored before any dialog opens, so onActivityResult can
                    // later write the captured file path into this same item.
                    getViewModel().setCurrentPhoto(opcionSeleccion);
                    // If isSeleccionado is false, the capture prompt opens; if true, the retake
                    // dialog opens for the existing file.
                    if (!opcionSeleccion.isSeleccionado()) {
                        showNoPhotoDialog();
                        return;
                    }
                    showPhotoDialog(opcionSeleccion);
                    return;
                }
                new WorkerUtils().requestStoragePermission(this);
                return;
            }
            new WorkerUtils().requestCameraPermission(this);
        }
    }

    /**
     * Preview after a capture. The observation field is hidden, and the dialog cannot be
     * cancelled, so it closes only through its two buttons: delete removes the file on disk, and
     * done calls attachPhoto.
     */
    public final void showPhotoPreview(OpcionSeleccion foto) {
        Intrinsics.checkNotNullParameter(foto, "foto");
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        View mView = getLayoutInflater().inflate(R.layout.full_screen_image, null);
        Button btnDelete = (Button) mView.findViewById(R.id.delete);
        Button btnRemove = (Button) mView.findViewById(R.id.done);
        View findViewById = mView.findViewById(R.id.txt_obser);
        Intrinsics.checkNotNullExpressionValue(findViewById, "mView.findViewById(R.id.txt_obser)");
        TextInputLayout txtObservacion = (TextInputLayout) findViewById;
        ImageView fullscreenImage = (ImageView) mView.findViewById(R.id.fullscreen_image);
        txtObservacion.setVisibility(8);
        try {
            // Loading is skipped when the path does not exist, which leaves the image view empty
            // while the dialog still opens.
            if (new File(foto.getNombre()).exists()) {
                Bitmap bitmap = ImageLoader.getInstance().setPath(foto.getNombre()).setSize(1024, 1024).load();
                Intrinsics.checkNotNullExpressionValue(bitmap, "init().from(foto.ruta).r…stSize(1024, 1024).bitmap");
                fullscreenImage.setImageBitmap(bitmap);
            }
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
        builder.setCancelable(false);
        builder.setView(mView);
        AlertDialog alertDialog = builder.create();
        alertDialog.show();

        btnDelete.setOnClickListener(v -> {
            onDeletePhotoClick(foto, alertDialog, v);
        });

        btnRemove.setOnClickListener(v -> {
            onRemovePhotoClick(AgregarLavadoCapacho.this, foto, alertDialog, v);
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any request code is accepted; only results other than RESULT_OK, such as a cancelled
        // capture, are dropped.
        if (resultCode != RESULT_OK) { return; }
        try {
            // Registers the captured file with the media scanner; the callback ignores its path
            // and uri.
            MediaScannerConnection.scanFile(this, new String[]{getViewModel().getPhotoPath()}, null, (path, uri) -> {
                onScanCompleted(path, uri);
            });
            // The view model's photo path becomes the current item's name, which both photo
            // dialogs use as the file path to load.
            getViewModel().getCurrentPhoto().setNombre(getViewModel().getPhotoPath());
            showPhotoPreview(getViewModel().getCurrentPhoto());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Dialog for a photo already taken, also not cancelable. R.id.delete only closes it,
     * R.id.remove calls removePhoto and R.id.done calls attachPhoto, and each then closes the
     * dialog.
     */
    public final void showPhotoDialog(OpcionSeleccion foto) {
        Intrinsics.checkNotNullParameter(foto, "foto");
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        View mView = getLayoutInflater().inflate(R.layout.full_screen_image_retake, null);
        Button btnDelete = (Button) mView.findViewById(R.id.delete);
        Button btnCancel = (Button) mView.findViewById(R.id.remove);
        Button btnDone = (Button) mView.findViewById(R.id.done);
        View findViewById = mView.findViewById(R.id.txt_obser);
        Intrinsics.checkNotNullExpressionValue(findViewById, "mView.findViewById(R.id.txt_obser)");
        TextInputLayout txtObservacion = (TextInputLayout) findViewById;
        ImageView fullscreenImage = (ImageView) mView.findViewById(R.id.fullscreen_image);
        txtObservacion.setVisibility(8);
        try {
            // There is no existence check here, unlike in showPhotoPreview; a missing file ends in
            // the FileNotFoundException branch and the dialog opens without an image.
            Bitmap bitmap = ImageLoader.getInstance().setPath(foto.getNombre()).setSize(1024, 1024).load();
            Intrinsics.checkNotNullExpressionValue(bitmap, "init().from(foto.ruta).r…stSize(1024, 1024).bitmap");
            fullscreenImage.setImageBitmap(bitmap);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
        builder.setCancelable(false);
        builder.setView(mView);
        AlertDialog alertDialog = builder.create();
        alertDialog.show();

        btnDelete.setOnClickListener(v -> {
            onDismissClick(alertDialog, v);
        });

        btnCancel.setOnClickListener(v -> {
            onKeepPhotoClick(AgregarLavadoCapacho.this, foto, alertDialog, v);
        });

        btnDone.setOnClickListener(v -> {
            onRetakePhotoClick(AgregarLavadoCapacho.this, foto, alertDialog, v);
        });
    }

    /**
     * Shown when the tapped item has no picture. This builder keeps the default cancelable
     * setting, so back also closes it. The tomar_foto button is relabelled with the yes string and
     * starts a capture; cancel only closes.
     */
    public final void showNoPhotoDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        View view = getLayoutInflater().inflate(R.layout.dialog_no_photo, null);
        Button btnTomarFoto = (Button) view.findViewById(R.id.tomar_foto);
        Button btnCancelar = (Button) view.findViewById(R.id.cancel);
        TextView textView = (TextView) view.findViewById(R.id.message);
        btnTomarFoto.setText(getResources().getString(R.string.yes));
        textView.setText(getResources().getString(R.string.no_photo_taken));
        builder.setView(view);
        AlertDialog dialog = builder.create();
        dialog.show();

        btnCancelar.setOnClickListener(v -> {
            onCloseDialogClick(dialog, v);
        });

        btnTomarFoto.setOnClickListener(v -> {
            onSendClick(dialog, AgregarLavadoCapacho.this, v);
        });
    }

    /**
     * Returns the binding set in onCreate; an earlier read throws through
     * throwUninitializedPropertyAccessException, so the return null is never reached.
     */
    public final FormBinding7 getBinding() {
        FormBinding7 formBinding7 = this.binding;
        if (formBinding7 != null) {
            return formBinding7;
        }
        Intrinsics.throwUninitializedPropertyAccessException("binding");
        return null;
    }

    public final HarvestRecordViewModel getViewModel() {
        HarvestRecordViewModel harvestRecordViewModel = this.viewModel;
        if (harvestRecordViewModel != null) {
            return harvestRecordViewModel;
        }
        Intrinsics.throwUninitializedPropertyAccessException("viewModel");
        return null;
    }

    public final void setBinding(FormBinding7 formBinding7) {
        Intrinsics.checkNotNullParameter(formBinding7, "<set-?>");
        this.binding = formBinding7;
    }

    public final void setViewModel(HarvestRecordViewModel harvestRecordViewModel) {
        Intrinsics.checkNotNullParameter(harvestRecordViewModel, "<set-?>");
        this.viewModel = harvestRecordViewModel;
    }

    private static final void onDismissClick(AlertDialog alertDialog, View it) {
        alertDialog.cancel();
    }

    private static final void onKeepPhotoClick(AgregarLavadoCapacho this$0, OpcionSeleccion $foto, AlertDialog alertDialog, View it) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        Intrinsics.checkNotNullParameter($foto, "$foto");
        this$0.getViewModel().removePhoto($foto);
        alertDialog.cancel();
    }

    private static final void onRetakePhotoClick(AgregarLavadoCapacho this$0, OpcionSeleccion $foto, AlertDialog alertDialog, View it) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        Intrinsics.checkNotNullParameter($foto, "$foto");
        this$0.getViewModel().attachPhoto($foto);
        alertDialog.cancel();
    }

    private static final void onCloseDialogClick(AlertDialog dialog, View it) {
        dialog.cancel();
    }

    private static final void onSendClick(AlertDialog dialog, AgregarLavadoCapacho this$0, View it) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        // The prompt is closed before capturePhoto starts, and the outcome comes back through
        // onActivityResult.
        dialog.cancel();
        this$0.getViewModel().capturePhoto(this$0);
    }

    private static final void onScanCompleted(String path, Uri uri) {
    }

    /**
     * Bound to logoImage: opens the date picker through the view model and leaves the form open.
     */
    private static final void onCameraClick(AgregarLavadoCapacho this$0, View it) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        this$0.getViewModel().showDatePicker(this$0);
    }

    private static final void onBackClick(AgregarLavadoCapacho this$0, View it) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        this$0.finish();
    }

    /**
     * Arguments in order: site text and position, supervisor, capucho count, washing, rinsing and
     * hanging texts, harvest variety, crew number, responsible and date.
     * getSelectedItem().toString() is called on each spinner, so each spinner needs a selected
     * item.
     */
    private static final void onSaveClick(AgregarLavadoCapacho this$0, View it) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        this$0.getViewModel().saveRecord(this$0.getBinding().stateSpinner.getSelectedItem().toString(), this$0.getBinding().stateSpinner.getSelectedItemPosition(), String.valueOf(this$0.getBinding().zipInput.getText()), String.valueOf(this$0.getBinding().phoneInput.getText()), this$0.getBinding().typeSpinner.getSelectedItem().toString(), this$0.getBinding().citySpinner.getSelectedItem().toString(), this$0.getBinding().countrySpinner.getSelectedItem().toString(), String.valueOf(this$0.getBinding().notesInput.getText()), String.valueOf(this$0.getBinding().nameInput.getText()), String.valueOf(this$0.getBinding().addressInput.getText()), String.valueOf(this$0.getBinding().emailInput.getText()));
        // The caller receives result code 1 with the launching intent as data; this method does no
        // check of the inputs.
        this$0.setResult(1, this$0.getIntent());
        this$0.finish();
    }

    private static final void onExitConfirmed(AgregarLavadoCapacho this$0, DialogInterface dialog, int which) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        this$0.finish();
    }

    private static final void onDialogCancel(DialogInterface dialog, int which) {
        Intrinsics.checkNotNullParameter(dialog, "dialog");
        dialog.cancel();
    }

    private static final void onLeaveConfirmed(AgregarLavadoCapacho this$0, DialogInterface dialog, int which) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        // Leaves through onBackPressed rather than finish, so the activity's back handling runs.
        this$0.onBackPressed();
    }

    private static final void onStayConfirmed(DialogInterface dialog, int which) {
        Intrinsics.checkNotNullParameter(dialog, "dialog");
        dialog.cancel();
    }

    private static final void onDeletePhotoClick(OpcionSeleccion $foto, AlertDialog alertDialog, View it) {
        Intrinsics.checkNotNullParameter($foto, "$foto");
        // Only the file on disk is deleted, and the boolean result of delete is not read; the item
        // held by the view model is left as it is.
        new File($foto.getNombre()).delete();
        alertDialog.cancel();
    }

    private static final void onRemovePhotoClick(AgregarLavadoCapacho this$0, OpcionSeleccion $foto, AlertDialog alertDialog, View it) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        Intrinsics.checkNotNullParameter($foto, "$foto");
        // Keeps the captured photo by passing it to attachPhoto, then closes the preview.
        this$0.getViewModel().attachPhoto($foto);
        alertDialog.cancel();
    }
}
