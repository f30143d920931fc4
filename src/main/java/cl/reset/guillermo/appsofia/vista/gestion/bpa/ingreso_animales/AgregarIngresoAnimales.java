/*
 * Runs the form screen for adding or viewing an animal intake record, which has a row of photos
 * and a drawn signature. onCreate inflates the binding, gets a PhotoFormViewModel and restores it
 * from the intent extras. It then observes three LiveData streams: the photo list rebuilds the
 * horizontal adapter, a saved record fills the fields and may lock them, and a date string fills
 * inputNote. Taps on photos and on avatarImage first pass read-only and permission checks, then
 * open AlertDialogs whose button handlers call the view model and close the dialog. The save
 * button passes the spinner position and six field texts to saveReport and finishes with result
 * code 1, while back and home ask for confirmation only when the internal id is 0.
 */
package cl.reset.guillermo.appsofia.vista.gestion.bpa.ingreso_animales;

import cl.reset.guillermo.appsofia.R;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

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
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;

import cl.reset.guillermo.appsofia.controlador.asesor.PanelFirma;
import cl.reset.guillermo.appsofia.controlador.general.AppSofia;

import com.google.android.material.textfield.TextInputLayout;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.List;

import app.codec.ImageLoader;
import app.database.WorkerUtils;
import app.inspection.form.PhotoFormViewModel;
import app.adapter.PhotoAdapter;
import app.ui.binding.ProfileFormBinding;
import app.model2.AnimalIntakeRecord;
import app.sync.model.OpcionSeleccion;

public final class AgregarIngresoAnimales extends AppCompatActivity implements PhotoAdapter.OnItemClickListener {

    /**
     * Set once in onCreate before any handler can run; read through getBinding, which throws while
     * it is still unset.
     */
    public ProfileFormBinding binding;

    /**
     * Obtained from ViewModelProvider in onCreate, so it is scoped to this activity and shared by
     * every dialog handler and observer here; read through getViewModel.
     */
    public PhotoFormViewModel viewModel;

    /**
     * Handler for secondButton of the dialog shown after a capture: asks the view model to delete
     * the file at the photo's getNombre path, then closes the dialog. The activity and foto are
     * captured from showFotoDialog.
     */
    private static final void onDeleteFileClick(
            AgregarIngresoAnimales activity,
            OpcionSeleccion foto,
            AlertDialog dialog,
            View view
    ) {
        Intrinsics.checkNotNullParameter(activity, "this$0");
        Intrinsics.checkNotNullParameter(foto, "$foto");
        PhotoFormViewModel model = activity.getViewModel();
        String path = foto.getNombre();
        Intrinsics.checkNotNullExpressionValue(path, "foto.ruta");
        model.deleteFile(path);
        dialog.cancel();
    }

    /**
     * Handler for firstButton of the post-capture dialog: passes the photo to updatePhoto and
     * closes the dialog, with no delete requested.
     */
    private static final void onRemoveFotoClick(
            AgregarIngresoAnimales activity,
            OpcionSeleccion foto,
            AlertDialog dialog,
            View view
    ) {
        Intrinsics.checkNotNullParameter(activity, "this$0");
        Intrinsics.checkNotNullParameter(foto, "$foto");
        activity.getViewModel().updatePhoto(foto);
        dialog.cancel();
    }

    private static final void onCancelClick(AlertDialog dialog, View view) {
        dialog.cancel();
    }

    /**
     * Handler for button3 of the signature viewer: deletes the signature file at the given path
     * and clears avatarImage, since setImageResource(0) leaves it with no drawable.
     */
    private static final void onClearFotoClick(
            AgregarIngresoAnimales activity,
            String foto,
            AlertDialog dialog,
            View view
    ) {
        Intrinsics.checkNotNullParameter(activity, "this$0");
        Intrinsics.checkNotNullParameter(foto, "$foto");
        activity.getViewModel().deleteSignatureFile(foto);
        activity.getBinding().avatarImage.setImageResource(0);
        dialog.cancel();
    }

    /**
     * Closes the current dialog before opening a fresh signature panel, so the two dialogs are not
     * stacked.
     */
    private static final void onRetakeClick(AlertDialog dialog, AgregarIngresoAnimales activity, View view) {
        Intrinsics.checkNotNullParameter(activity, "this$0");
        dialog.cancel();
        activity.showFirmaDialog();
    }

    private static final void onDismissClick(AlertDialog dialog, View view) {
        dialog.cancel();
    }

    /**
     * Handler for button3 of the actions dialog for an already selected photo: passes it to
     * removePhoto and closes the dialog.
     */
    private static final void onSaveFotoClick(
            AgregarIngresoAnimales activity,
            OpcionSeleccion foto,
            AlertDialog dialog,
            View view
    ) {
        Intrinsics.checkNotNullParameter(activity, "this$0");
        Intrinsics.checkNotNullParameter(foto, "$foto");
        activity.getViewModel().removePhoto(foto);
        dialog.cancel();
    }

    /**
     * Handler for button_2 of the same actions dialog; it does what onRemoveFotoClick does,
     * calling updatePhoto and then closing.
     */
    private static final void onDiscardFotoClick(
            AgregarIngresoAnimales activity,
            OpcionSeleccion foto,
            AlertDialog dialog,
            View view
    ) {
        Intrinsics.checkNotNullParameter(activity, "this$0");
        Intrinsics.checkNotNullParameter(foto, "$foto");
        activity.getViewModel().updatePhoto(foto);
        dialog.cancel();
    }

    /**
     * Clears the drawing on the panel but leaves the dialog open, so the user can sign again.
     */
    private static final void onClearSignatureClick(PanelFirma panel, View view) {
        Intrinsics.checkNotNullParameter(panel, "$panel");
        panel.limpiar();
    }

    private static final void onPanelCancelClick(AlertDialog dialog, View view) {
        dialog.cancel();
    }

    /**
     * Saves the panel's bitmap through the view model, and an empty returned path counts as
     * failure. On success the same bitmap is shown in avatarImage and the path is stored as the
     * signature, so later avatarImage taps open showFotoPathDialog instead of a blank panel. On
     * failure a toast is shown and nothing is stored. The dialog closes in both cases.
     */
    private static final void onSignatureSaveClick(
            AgregarIngresoAnimales activity,
            PanelFirma panel,
            AlertDialog dialog,
            View view
    ) {
        Intrinsics.checkNotNullParameter(activity, "this$0");
        Intrinsics.checkNotNullParameter(panel, "$panel");
        PhotoFormViewModel model = activity.getViewModel();
        Bitmap firma = panel.getFirma();
        Intrinsics.checkNotNullExpressionValue(firma, "panel.firma");
        String path = model.saveBitmap(firma, activity);
        if (path.length() > 0) {
            activity.getBinding().avatarImage.setImageBitmap(panel.getFirma());
            activity.getViewModel().setSignature(path);
        } else {
            new WorkerUtils().showToast(AppSofia.getAppContext().getString(R.string.error_al_tomar_foto), 1, activity);
        }
        dialog.cancel();
    }

    private static final void onExitCancelClick(AlertDialog dialog, View view) {
        dialog.cancel();
    }

    /**
     * Confirm button of showConfirmExitDialog: closes it, then calls takePhoto with the activity.
     * The item set by onPhotoClick stays in the view model for onActivityResult to fill.
     */
    private static final void onExitConfirmClick(AlertDialog dialog, AgregarIngresoAnimales activity, View view) {
        Intrinsics.checkNotNullParameter(activity, "this$0");
        dialog.cancel();
        activity.getViewModel().takePhoto(activity);
    }

    private static final void onScanCompleted(String path, Uri uri) {}

    /**
     * Bound to clearIcon in onCreate. It opens the view model's date picker, and DateCallback
     * writes each date emitted by getDateLive into inputNote.
     */
    private static final void onFotoButtonClick(AgregarIngresoAnimales activity, View view) {
        Intrinsics.checkNotNullParameter(activity, "this$0");
        activity.getViewModel().showDatePicker(activity);
    }

    /**
     * Cancel button: finishes without saving and without setting a result, and skips the
     * confirmation used by back and home.
     */
    private static final void onFinishClick(AgregarIngresoAnimales activity, View view) {
        Intrinsics.checkNotNullParameter(activity, "this$0");
        activity.finish();
    }

    /**
     * avatarImage tap, ignored in read-only mode. Without storage permission only a permission
     * request is made, and the tap must be repeated. An empty signature string opens the drawing
     * panel, while a stored path opens showFotoPathDialog with that path.
     */
    private static final void onPhotoRequestClick(AgregarIngresoAnimales activity, View view) {
        Intrinsics.checkNotNullParameter(activity, "this$0");
        if (!activity.getViewModel().isReadOnly()) {
            if (new WorkerUtils().hasStoragePermission(activity)) {
                if (Intrinsics.areEqual(activity.getViewModel().getSignature(), "")) {
                    activity.showFirmaDialog();
                } else {
                    activity.showFotoPathDialog(activity.getViewModel().getSignature());
                }
            } else {
                new WorkerUtils().requestStoragePermission(activity);
            }
        }
    }

    /**
     * Collects the form in a fixed order: spinner position, then inputEmail, inputName,
     * inputExtraOne, inputExtraTwo, inputExtraThree and inputNote. String.valueOf turns a null
     * text into the string "null" rather than failing. saveReport runs before setResult and
     * finish, and the caller gets result code 1 with the intent that started this activity.
     */
    private static final void onSaveIngresoClick(AgregarIngresoAnimales activity, View view) {
        Intrinsics.checkNotNullParameter(activity, "this$0");
        activity.getViewModel().saveReport(
                activity.getBinding().spinnerCountry.getSelectedItemPosition(),
                String.valueOf(activity.getBinding().inputEmail.getText()),
                String.valueOf(activity.getBinding().inputName.getText()),
                String.valueOf(activity.getBinding().inputExtraOne.getText()),
                String.valueOf(activity.getBinding().inputExtraTwo.getText()),
                String.valueOf(activity.getBinding().inputExtraThree.getText()),
                String.valueOf(activity.getBinding().inputNote.getText())
        );
        activity.setResult(1, activity.getIntent());
        activity.finish();
    }

    /**
     * Positive button of the back-key dialog: finishes directly, because onKeyDown returned false
     * and did not start the default back action.
     */
    private static final void onExitYes(AgregarIngresoAnimales activity, DialogInterface dialogInterface, int which) {
        Intrinsics.checkNotNullParameter(activity, "this$0");
        activity.finish();
    }

    private static final void onExitNo(DialogInterface dialogInterface, int which) {
        Intrinsics.checkNotNullParameter(dialogInterface, "dialog");
        dialogInterface.cancel();
    }

    /**
     * Positive button of the home dialog: runs the default back handling through onBackPressed.
     */
    private static final void onExitBackYes(AgregarIngresoAnimales activity, DialogInterface dialogInterface, int which) {
        Intrinsics.checkNotNullParameter(activity, "this$0");
        activity.onBackPressed();
    }

    private static final void onExitBackNo(DialogInterface dialogInterface, int which) {
        Intrinsics.checkNotNullParameter(dialogInterface, "dialog");
        dialogInterface.cancel();
    }

    /**
     * Shown after a capture returns, using the input_row layout with its observation field hidden.
     * The image is loaded at a requested size of 1024 by 1024 only when a file exists at
     * getNombre; otherwise the image view stays empty. setCancelable(false) means only the two
     * buttons close it, and their listeners are attached after show because the views already
     * exist once inflated.
     */
    public final void showFotoDialog(final OpcionSeleccion foto) {
        Intrinsics.checkNotNullParameter(foto, "foto");
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        final View dialogView = getLayoutInflater().inflate(R.layout.input_row, null);
        final View firstButton = (Button) dialogView.findViewById(R.id.button_2);
        final View secondButton = (Button) dialogView.findViewById(R.id.button2);
        View observationView = dialogView.findViewById(R.id.observationView);
        Intrinsics.checkNotNullExpressionValue(observationView, "mView.findViewById(R.id.txt_obser)");
        final View observationLayout = (TextInputLayout) observationView;
        final ImageView photoView = (ImageView) dialogView.findViewById(R.id.imageView_4);
        // The observation field is hidden and takes no space.
        observationLayout.setVisibility(View.GONE);
        try {
            if (new File(foto.getNombre()).exists()) {
                Bitmap bitmap = ImageLoader.getInstance().setPath(foto.getNombre()).setSize(1024, 1024).load();
                Intrinsics.checkNotNullExpressionValue(bitmap, "init().from(foto.ruta).r\u2026stSize(1024, 1024).bitmap");
                photoView.setImageBitmap(bitmap);
            }
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
        builder.setCancelable(false);
        builder.setView(dialogView);
        final AlertDialog dialog = builder.create();
        dialog.show();
        final AgregarIngresoAnimales activity = this;
        secondButton.setOnClickListener(view -> onDeleteFileClick(activity, foto, dialog, view));
        firstButton.setOnClickListener(view -> onRemoveFotoClick(activity, foto, dialog, view));
    }

    /**
     * Shows the stored signature from its file path, with three buttons: button2 closes, button3
     * deletes the signature and button_2 redraws it. Unlike showFotoDialog it makes no exists
     * check, and a FileNotFoundException from loading is printed and leaves the image blank.
     */
    public final void showFotoPathDialog(final String foto) {
        Intrinsics.checkNotNullParameter(foto, "foto");
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        final View dialogView = getLayoutInflater().inflate(R.layout.login_form2, null);
        final View firstButton = (Button) dialogView.findViewById(R.id.button_2);
        final View secondButton = (Button) dialogView.findViewById(R.id.button2);
        final View thirdButton = (Button) dialogView.findViewById(R.id.button3);
        View observationView = dialogView.findViewById(R.id.observationView);
        Intrinsics.checkNotNullExpressionValue(observationView, "mView.findViewById(R.id.txt_obser)");
        ((TextInputLayout) observationView).setVisibility(View.GONE);
        final ImageView photoView = (ImageView) dialogView.findViewById(R.id.imageView_4);
        try {
            Bitmap bitmap = ImageLoader.getInstance().setPath(foto).setSize(1024, 1024).load();
            Intrinsics.checkNotNullExpressionValue(bitmap, "init().from(foto).requestSize(1024, 1024).bitmap");
            photoView.setImageBitmap(bitmap);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
        builder.setCancelable(false);
        builder.setView(dialogView);
        final AlertDialog dialog = builder.create();
        dialog.show();
        secondButton.setOnClickListener(view -> onCancelClick(dialog, view));
        final AgregarIngresoAnimales activity = this;
        thirdButton.setOnClickListener(view -> onClearFotoClick(activity, foto, dialog, view));
        firstButton.setOnClickListener(view -> onRetakeClick(dialog, activity, view));
    }

    /**
     * Opened from onPhotoClick for a photo already marked selected. It reuses the login_form2
     * layout of the signature viewer: button2 dismisses, button3 calls removePhoto and button_2
     * calls updatePhoto. A FileNotFoundException while loading leaves the image empty.
     */
    public final void showFotoActionsDialog(final OpcionSeleccion foto) {
        Intrinsics.checkNotNullParameter(foto, "foto");
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        final View dialogView = getLayoutInflater().inflate(R.layout.login_form2, null);
        final View firstButton = (Button) dialogView.findViewById(R.id.button_2);
        final View secondButton = (Button) dialogView.findViewById(R.id.button2);
        final View thirdButton = (Button) dialogView.findViewById(R.id.button3);
        View observationView = dialogView.findViewById(R.id.observationView);
        Intrinsics.checkNotNullExpressionValue(observationView, "mView.findViewById(R.id.txt_obser)");
        final View observationLayout = (TextInputLayout) observationView;
        final ImageView photoView = (ImageView) dialogView.findViewById(R.id.imageView_4);
        observationLayout.setVisibility(View.GONE);
        try {
            Bitmap bitmap = ImageLoader.getInstance().setPath(foto.getNombre()).setSize(1024, 1024).load();
            Intrinsics.checkNotNullExpressionValue(bitmap, "init().from(foto.ruta).r\u2026stSize(1024, 1024).bitmap");
            photoView.setImageBitmap(bitmap);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
        builder.setCancelable(false);
        builder.setView(dialogView);
        final AlertDialog dialog = builder.create();
        dialog.show();
        secondButton.setOnClickListener(view -> onDismissClick(dialog, view));
        final AgregarIngresoAnimales activity = this;
        thirdButton.setOnClickListener(view -> onSaveFotoClick(activity, foto, dialog, view));
        firstButton.setOnClickListener(view -> onDiscardFotoClick(activity, foto, dialog, view));
    }

    /**
     * Builds the drawing dialog around the PanelFirma found by id panelView. It is not cancelable,
     * so it ends only through button2 (cancel) or button_2 (save); button3 only clears the panel.
     */
    public final void showFirmaDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        final View dialogView = getLayoutInflater().inflate(R.layout.panel_firma, null);
        final TextView titleView = (TextView) dialogView.findViewById(R.id.textView_5);
        final View firstButton = (Button) dialogView.findViewById(R.id.button_2);
        final View secondButton = (Button) dialogView.findViewById(R.id.button2);
        final View thirdButton = (Button) dialogView.findViewById(R.id.button3);
        View panelView = dialogView.findViewById(R.id.panelView);
        Intrinsics.checkNotNullExpressionValue(panelView, "mView.findViewById(R.id.panel)");
        final PanelFirma panel = (PanelFirma) panelView;
        titleView.setText(getResources().getText(R.string.Firma_encargada));
        builder.setView(dialogView);
        builder.setCancelable(false);
        final AlertDialog dialog = builder.create();
        dialog.show();
        thirdButton.setOnClickListener(view -> onClearSignatureClick(panel, view));
        secondButton.setOnClickListener(view -> onPanelCancelClick(dialog, view));
        final AgregarIngresoAnimales activity = this;
        firstButton.setOnClickListener(view -> onSignatureSaveClick(activity, panel, dialog, view));
    }

    /**
     * Asks before a capture for a photo not yet selected. setCancelable is not called, so the
     * dialog keeps AlertDialog's default and can also be dismissed without a button, in which case
     * takePhoto is not called.
     */
    public final void showConfirmExitDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        final View dialogView = getLayoutInflater().inflate(R.layout.two_button_text, null);
        final Button confirmButton = (Button) dialogView.findViewById(R.id.aceptar);
        final View cancelButton = (Button) dialogView.findViewById(R.id.cancelButton_2);
        final TextView messageView = (TextView) dialogView.findViewById(R.id.textView_5);
        confirmButton.setText(getResources().getString(R.string.si_));
        messageView.setText(getResources().getString(R.string.usar_camara));
        builder.setView(dialogView);
        final AlertDialog dialog = builder.create();
        dialog.show();
        cancelButton.setOnClickListener(view -> onExitCancelClick(dialog, view));
        final AgregarIngresoAnimales activity = this;
        confirmButton.setOnClickListener(view -> onExitConfirmClick(dialog, activity, view));
    }

    // Throws when read before onCreate has set the binding
    public final ProfileFormBinding getBinding() {
        ProfileFormBinding binding = this.binding;
        if (binding != null) {
            return binding;
        }
        // throwUninitializedPropertyAccessException always throws, so the null return below is
        // never reached.
        Intrinsics.throwUninitializedPropertyAccessException("binding");
        return null;
    }

    /**
     * Display width in pixels, read on every call; photo items get one third of it, e.g. 1080 px
     * gives 360.
     */
    public final int getScreenWidth() {
        return getResources().getDisplayMetrics().widthPixels;
    }

    // Throws when read before onCreate has set the view model
    public final PhotoFormViewModel getViewModel() {
        PhotoFormViewModel viewModel = this.viewModel;
        if (viewModel != null) {
            return viewModel;
        }
        Intrinsics.throwUninitializedPropertyAccessException("viewModel");
        return null;
    }

    /**
     * Photo row tap, ignored in read-only mode. Camera permission is checked before storage, so a
     * user lacking both is asked for the camera first and must tap again to be asked for storage.
     * setItemFoto runs before any dialog because onActivityResult later writes the captured path
     * into that same item. An unselected photo leads to the capture prompt, and a selected one to
     * its actions dialog.
     */
    @Override
    public void onPhotoClick(OpcionSeleccion foto) {
        Intrinsics.checkNotNullParameter(foto, "foto");
        if (!getViewModel().isReadOnly()) {
            if (new WorkerUtils().hasCameraPermission(this)) {
                if (new WorkerUtils().hasStoragePermission(this)) {
                    getViewModel().setItemFoto(foto);
                    if (!foto.isSeleccionado()) {
                        showConfirmExitDialog();
                    } else {
                        showFotoActionsDialog(foto);
                    }
                } else {
                    new WorkerUtils().requestStoragePermission(this);
                }
            } else {
                new WorkerUtils().requestCameraPermission(this);
            }
        }
    }

    /**
     * Handles the capture return. The file at getPhotoPath is handed to MediaScannerConnection so
     * the media store indexes it. The same path is then copied into the item set by onPhotoClick,
     * and that item is shown in showFotoDialog. Any exception in these steps is printed and the
     * screen stays as it was.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled capture leaves the photo slot as it was.
        if (resultCode != RESULT_OK) return;
        try {
            MediaScannerConnection.scanFile(
                    this,
                    new String[]{getViewModel().getPhotoPath()},
                    null,
                    (path, uri) -> onScanCompleted(path, uri)
            );
            getViewModel().getItemFoto().setNombre(getViewModel().getPhotoPath());
            showFotoDialog(getViewModel().getItemFoto());
        } catch (Exception e) {
            try {
                e.printStackTrace();
            } catch (Exception e2) {
                e2.printStackTrace();
            }
        }
    }

    /**
     * Order matters here. The binding must be set before setContentView and before any getBinding
     * call. The view model must be created and restored from the intent extras before observers
     * and handlers read it through getViewModel. getExtras returns null when the intent carries no
     * extras, and that null goes straight to restoreState.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ProfileFormBinding inflate = ProfileFormBinding.inflate(getLayoutInflater());
        Intrinsics.checkNotNullExpressionValue(inflate, "inflate(layoutInflater)");
        setBinding(inflate);
        setContentView(getBinding().getRoot());
        setViewModel((PhotoFormViewModel) new ViewModelProvider(this).get(PhotoFormViewModel.class));

        getViewModel().restoreState(getIntent().getExtras());
        // Photos scroll horizontally in a single row.
        getBinding().recyclerItems.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));

        // Rebuilds the photo list adapter each time the list changes
        final class PhotoListCallback extends Lambda implements Function1 {

            PhotoListCallback() {
                super(1);
            }

            /**
             * Builds a new PhotoAdapter on every emission instead of updating the old one. It
             * passes the list, this activity (which implements PhotoAdapter.OnItemClickListener)
             * and two values that are each a third of the screen width, e.g. 360 and 360 on a 1080
             * px screen.
             */
            public final void update(List<OpcionSeleccion> list) {
                AgregarIngresoAnimales activity;
                getBinding().recyclerItems.setAdapter(
                        new PhotoAdapter(
                                list,
                                activity = AgregarIngresoAnimales.this,
                                activity.getScreenWidth() / 3,
                                getScreenWidth() / 3
                        )
                );
            }

            @Override
            public Object invoke(Object list) {
                update((List<OpcionSeleccion>) list);
                return Unit.INSTANCE;
            }
        }
        // Registered with this activity as lifecycle owner, so LiveData stops calling it once the
        // activity is destroyed.
        getViewModel().getPhotosLive().observe(this, new ObserverAdapter(new PhotoListCallback()));

        // Spinner entries come from loadItems; SavedRecordCallback later maps a stored site number
        // to a position in them with indexOfItem.
        getBinding().spinnerCountry.setAdapter(
                new ArrayAdapter(this, R.layout.style_spinner, getViewModel().loadItems())
        );

        final AgregarIngresoAnimales activity = this;
        getBinding().clearIcon.setOnClickListener(view -> onFotoButtonClick(activity, view));
        getBinding().cancelButton.setOnClickListener(view -> onFinishClick(activity, view));
        getBinding().avatarImage.setOnClickListener(view -> onPhotoRequestClick(activity, view));
        // This title holds for a new record; SavedRecordCallback replaces it when a record
        // arrives.
        setTitle(getResources().getString(R.string.Agregar_ingreso_animales));
        getBinding().saveButton.setOnClickListener(view -> onSaveIngresoClick(activity, view));

        // getSupportActionBar returns null when the theme has no action bar, and then the up arrow
        // stays off.
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }

        // Fills the form from a stored record and locks it when read-only
        final class SavedRecordCallback extends Lambda implements Function1 {

            SavedRecordCallback() {
                super(1);
            }

            /**
             * Runs on each emission of the saved-record LiveData. getSite must hold a decimal
             * integer string; otherwise Integer.parseInt throws NumberFormatException before any
             * field is filled. The record fills the same seven inputs that onSaveIngresoClick
             * reads: code to inputEmail, area to inputName, observations, reviewer and supervisor
             * to the three extra inputs, and date to inputNote.
             */
            public final void update(AnimalIntakeRecord animalIntakeRecord) {
                getBinding().spinnerCountry.setSelection(
                        getViewModel().indexOfItem(Integer.parseInt(animalIntakeRecord.getSite()))
                );
                getBinding().inputEmail.setText(animalIntakeRecord.getCode());
                getBinding().inputName.setText(animalIntakeRecord.getArea());
                getBinding().inputExtraOne.setText(animalIntakeRecord.getObservations());
                getBinding().inputExtraTwo.setText(animalIntakeRecord.getReviewer());
                getBinding().inputExtraThree.setText(animalIntakeRecord.getSupervisor());
                getBinding().inputNote.setText(animalIntakeRecord.getDate());
                // The save button now reads as edit and the detail title is set; a read-only
                // record replaces this title below.
                getBinding().saveButton.setText(getResources().getText(R.string.editar));
                setTitle(getResources().getString(R.string.Detalle_ingreso_animales));

                // The signature image is loaded at 1024 by 1024; on FileNotFoundException
                // avatarImage keeps whatever it was showing.
                try {
                    Bitmap bitmap = ImageLoader.getInstance()
                            .setPath(animalIntakeRecord.getSignaturePath())
                            .setSize(1024, 1024)
                            .load();
                    getBinding().avatarImage.setImageBitmap(bitmap);
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                }

                // Both focus flags are cleared so the fields can be focused neither by keys nor by
                // touch. View.GONE removes the save button.
                if (getViewModel().isReadOnly()) {
                    getBinding().spinnerCountry.setEnabled(false);
                    getBinding().inputEmail.setFocusable(false);
                    getBinding().inputName.setFocusable(false);
                    getBinding().inputExtraOne.setFocusable(false);
                    getBinding().inputExtraTwo.setFocusable(false);
                    getBinding().inputExtraThree.setFocusable(false);
                    getBinding().inputNote.setFocusable(false);
                    getBinding().inputEmail.setFocusableInTouchMode(false);
                    getBinding().inputName.setFocusableInTouchMode(false);
                    getBinding().inputExtraOne.setFocusableInTouchMode(false);
                    getBinding().inputExtraTwo.setFocusableInTouchMode(false);
                    getBinding().inputExtraThree.setFocusableInTouchMode(false);
                    getBinding().inputNote.setFocusableInTouchMode(false);
                    getBinding().saveButton.setVisibility(View.GONE);
                    setTitle(getResources().getString(R.string.ingreso_animales));
                }
            }

            @Override
            public Object invoke(Object record) {
                update((AnimalIntakeRecord) record);
                return Unit.INSTANCE;
            }
        }
        getViewModel().getSavedLive().observe(this, new ObserverAdapter(new SavedRecordCallback()));

        // Writes each date emitted by getDateLive into inputNote, replacing any typed text;
        // inputNote is the last value passed to saveReport.
        final class DateCallback extends Lambda implements Function1 {

            DateCallback() {
                super(1);
            }

            public final void update(String date) {
                getBinding().inputNote.setText(date);
            }

            @Override
            public Object invoke(Object date) {
                update((String) date);
                return Unit.INSTANCE;
            }
        }
        getViewModel().getDateLive().observe(this, new ObserverAdapter(new DateCallback()));
    }

    /**
     * Only the back key with an internal id of 0 asks for confirmation; other keys and
     * ids get default handling. Returning false without calling super means the default back
     * action is not started from here.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        Intrinsics.checkNotNullParameter(event, "event");
        if (keyCode != KeyEvent.KEYCODE_BACK || getViewModel().getInternalId() != 0) {
            return super.onKeyDown(keyCode, event);
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(getResources().getString(R.string.Alerta));
        builder.setMessage(getResources().getString(R.string.quiere_salir));
        final AgregarIngresoAnimales activity = this;
        builder.setPositiveButton(getResources().getString(R.string.si_), (dialogInterface, which) -> onExitYes(activity, dialogInterface, which));
        builder.setNegativeButton(getResources().getString(R.string.Cancelar), (dialogInterface, which) -> onExitNo(dialogInterface, which));
        builder.create().show();
        return false;
    }

    /**
     * Home arrow: with internal id 0 a confirmation dialog is shown whose yes runs onBackPressed,
     * and any other id goes back at once. Returning true marks the item as handled in both cases;
     * other items go to super.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        Intrinsics.checkNotNullParameter(item, "item");
        if (item.getItemId() == android.R.id.home) {
            if (getViewModel().getInternalId() == 0) {
                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                builder.setTitle(getResources().getString(R.string.Alerta));
                builder.setMessage(getResources().getString(R.string.quiere_salir));
                final AgregarIngresoAnimales activity = this;
                builder.setPositiveButton(getResources().getString(R.string.si_), (dialogInterface, which) -> onExitBackYes(activity, dialogInterface, which));
                builder.setNegativeButton(getResources().getString(R.string.Cancelar), (dialogInterface, which) -> onExitBackNo(dialogInterface, which));
                builder.create().show();
            } else {
                onBackPressed();
            }
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * checkNotNullParameter throws for a null argument, so the field can only be set to a non-null
     * binding.
     */
    public final void setBinding(ProfileFormBinding profileFormBinding) {
        Intrinsics.checkNotNullParameter(profileFormBinding, "<set-?>");
        this.binding = profileFormBinding;
    }

    /**
     * Same null check as setBinding, applied to the view model.
     */
    public final void setViewModel(PhotoFormViewModel photoFormViewModel) {
        Intrinsics.checkNotNullParameter(photoFormViewModel, "<set-?>");
        this.viewModel = photoFormViewModel;
    }

}
