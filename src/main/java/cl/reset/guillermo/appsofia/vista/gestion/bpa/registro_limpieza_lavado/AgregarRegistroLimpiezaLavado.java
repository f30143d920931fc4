/*
 * Drives a form screen for adding, editing or viewing a cleaning and washing record, with
 * RegistroLimpiezaViewModel holding the data and actions. onCreate builds the binding and view
 * model, then passes the intent extras to loadArguments. It then observes four LiveData streams
 * through FunctionObserver: photos, name text, phone text and the record. Each emission refills
 * the photo strip or the form fields. Photo taps go through onItemClick, which checks read-only
 * mode and permissions before a preview or info dialog opens; camera or gallery results come back
 * in onActivityResult. Save reads every field and two radio states into saveRecord, then finishes
 * with result code 1.
 */
package cl.reset.guillermo.appsofia.vista.gestion.bpa.registro_limpieza_lavado;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import app.adapter.PhotoAdapter;

import app.codec.ImageLoader;

import app.database.WorkerUtils;

import app.model2.BathroomCleaningRecord;

import app.sync.model.OpcionSeleccion;

import app.ui.binding.RadioFormBinding2;

import app.viewmodel.RegistroLimpiezaViewModel;

import cl.reset.guillermo.appsofia.R;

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
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.google.android.material.textfield.TextInputLayout;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.List;

public final class AgregarRegistroLimpiezaLavado extends AppCompatActivity implements PhotoAdapter.OnItemClickListener {

    /**
     * Set once in onCreate; other code reads it through getBinding, which throws if it is read
     * before then.
     */
    public RadioFormBinding2 binding;
    /**
     * Obtained from ViewModelProvider in onCreate, so it belongs to this activity's ViewModel
     * store; other code reads it through getViewModel.
     */
    public RegistroLimpiezaViewModel viewModel;

    /**
     * Called by PhotoAdapter when a photo tile is tapped. In read-only mode the tap does nothing.
     * A missing permission triggers a request and ends the click, so the user must tap again once
     * it is granted. Camera permission is checked before storage.
     */
    @Override
    public void onItemClick(OpcionSeleccion foto) {
        Intrinsics.checkNotNullParameter(foto, "foto");
        if (getViewModel().isReadOnly()) {
            return;
        }
        if (!new WorkerUtils().hasCameraPermission(this)) {
            new WorkerUtils().requestCameraPermission(this);
            return;
        }
        if (!new WorkerUtils().hasStoragePermission(this)) {
            new WorkerUtils().requestStoragePermission(this);
            return;
        }
        // The selection flag is read after selectPhoto, so whatever selectPhoto does to it decides
        // the branch below. An unselected photo gets the info dialog; a selected one gets the
        // preview.
        getViewModel().selectPhoto(foto);
        if (!foto.isSeleccionado()) {
            showInfoDialog();
        } else {
            showPhotoPreview(foto);
        }
    }

    /**
     * Bound to avatarView in onCreate; the view model starts the camera with this activity, and
     * the result arrives in onActivityResult.
     */
    private static final void onCameraClicked(AgregarRegistroLimpiezaLavado activity, View view) {
        Intrinsics.checkNotNullParameter(activity, "this$0");
        activity.getViewModel().openCamera(activity);
    }

    /**
     * Bound to logoView in onCreate; the gallery result also returns through onActivityResult.
     */
    private static final void onGalleryClicked(AgregarRegistroLimpiezaLavado activity, View view) {
        Intrinsics.checkNotNullParameter(activity, "this$0");
        activity.getViewModel().openGallery(activity);
    }

    private static final void onBackClicked(AgregarRegistroLimpiezaLavado activity, View view) {
        Intrinsics.checkNotNullParameter(activity, "this$0");
        activity.finish();
    }

    /**
     * Argument order must match saveRecord's parameters: name, phone, email, comment, thirdRadio
     * checked, date, price, firstRadio checked, quantity, tax, discount. Quantity comes before tax
     * here. String.valueOf turns a null text into the string "null" rather than failing.
     */
    private static final void onSaveClicked(AgregarRegistroLimpiezaLavado activity, View view) {
        Intrinsics.checkNotNullParameter(activity, "this$0");
        RegistroLimpiezaViewModel vm = activity.getViewModel();
        String obj = String.valueOf(activity.getBinding().nameInput.getText());
        String obj2 = String.valueOf(activity.getBinding().phoneInput.getText());
        String obj3 = String.valueOf(activity.getBinding().emailInput.getText());
        String obj4 = String.valueOf(activity.getBinding().commentInput.getText());
        vm.saveRecord(obj, obj2, obj3, obj4, activity.getBinding().thirdRadio.isChecked(), String.valueOf(activity.getBinding().dateInput.getText()), String.valueOf(activity.getBinding().priceInput.getText()), activity.getBinding().firstRadio.isChecked(), String.valueOf(activity.getBinding().quantityInput.getText()), String.valueOf(activity.getBinding().taxInput.getText()), String.valueOf(activity.getBinding().discountInput.getText()));
        // Result code 1 with the original intent lets the caller tell a save apart from the plain
        // finish in onBackClicked, which sets no result.
        activity.setResult(1, activity.getIntent());
        activity.finish();
    }

    /**
     * Positive button of the back-key dialog from onKeyDown; it finishes directly, with no result
     * set.
     */
    private static final void onExitConfirmed(AgregarRegistroLimpiezaLavado activity, DialogInterface dialog, int which) {
        Intrinsics.checkNotNullParameter(activity, "this$0");
        activity.finish();
    }

    private static final void onExitCancelled(DialogInterface dialog, int which) {
        Intrinsics.checkNotNullParameter(dialog, "dialog");
        dialog.cancel();
    }

    /**
     * Positive button of the toolbar dialog; it calls onBackPressed, which does not go back
     * through onKeyDown, so the dialog does not reopen.
     */
    private static final void onNavExitConfirmed(AgregarRegistroLimpiezaLavado activity, DialogInterface dialog, int which) {
        Intrinsics.checkNotNullParameter(activity, "this$0");
        activity.onBackPressed();
    }

    private static final void onNavExitCancelled(DialogInterface dialog, int which) {
        Intrinsics.checkNotNullParameter(dialog, "dialog");
        dialog.cancel();
    }

    /**
     * Shows a photo that is already in the list. The dialog is non-cancelable, so only its three
     * buttons close it. The listeners are attached after show() and capture the final dialog so
     * that each can close it. Rechazar only closes it. Desechar calls deletePhoto. Confirmar calls
     * discardPhoto.
     */
    public final void showPhotoPreview(final OpcionSeleccion foto) {
        Intrinsics.checkNotNullParameter(foto, "foto");
        androidx.appcompat.app.AlertDialog.Builder mBuilder = new androidx.appcompat.app.AlertDialog.Builder(this);
        final View mView = getLayoutInflater().inflate(R.layout.modal_preview_image, (ViewGroup) null);
        Button btnDesecharImg = (Button) mView.findViewById(R.id.btn_desechar_img);
        Button btnCanelImg = (Button) mView.findViewById(R.id.btn_rechazar_img);
        Button btnConfirmarImg = (Button) mView.findViewById(R.id.btn_confirmar_img);
        TextInputLayout txtTitulo = (TextInputLayout) mView.findViewById(R.id.txt_obser);
        final ImageView imgPreview = (ImageView) mView.findViewById(R.id.img_new_foto);
        txtTitulo.setVisibility(8);
        try {
            // the loader does not declare FileNotFoundException; this keeps the catch below valid
            if (false) {
                throw (FileNotFoundException) null;
            }
            // The image is decoded at most 1024 by 1024 to bound memory. Unlike
            // showCapturedPhotoDialog, the file is not checked for existence first.
            Bitmap fromFile = ImageLoader.init().from(foto.getRuta()).setSize(1024, 1024).getBitmap();
            // A null bitmap throws NullPointerException here, which the FileNotFoundException
            // catch below does not handle.
            Intrinsics.checkNotNullExpressionValue(fromFile, "init().from(foto.ruta).r…stSize(1024, 1024).bitmap");
            imgPreview.setImageBitmap(fromFile);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
        mBuilder.setCancelable(false);
        mBuilder.setView(mView);
        final androidx.appcompat.app.AlertDialog dialog = mBuilder.create();
        Intrinsics.checkNotNullExpressionValue(dialog, "mBuilder.create()");
        dialog.show();
        btnCanelImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                AgregarRegistroLimpiezaLavado.onCancelClicked(dialog, view);
            }
        });
        btnDesecharImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                AgregarRegistroLimpiezaLavado.onRemovePhotoClicked(AgregarRegistroLimpiezaLavado.this, foto, dialog, view);
            }
        });
        btnConfirmarImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                AgregarRegistroLimpiezaLavado.onDiscardPhotoClicked(AgregarRegistroLimpiezaLavado.this, foto, dialog, view);
            }
        });
    }

    /**
     * Shown after a camera or gallery result for the view model's current photo. The image loads
     * only if the file exists; otherwise the preview stays empty but the dialog still opens.
     * Rechazar deletes the file on disk without telling the view model. Desechar calls deletePhoto
     * on the view model.
     */
    public final void showCapturedPhotoDialog(final OpcionSeleccion foto) {
        Intrinsics.checkNotNullParameter(foto, "foto");
        androidx.appcompat.app.AlertDialog.Builder mBuilder = new androidx.appcompat.app.AlertDialog.Builder(this);
        final View mView = getLayoutInflater().inflate(R.layout.modal_delete_image, (ViewGroup) null);
        Button btnDesecharImg = (Button) mView.findViewById(R.id.btn_desechar_img);
        Button btnCanelImg = (Button) mView.findViewById(R.id.btn_rechazar_img);
        TextInputLayout txtTitulo = (TextInputLayout) mView.findViewById(R.id.txt_obser);
        final ImageView imgPreview = (ImageView) mView.findViewById(R.id.img_new_foto);
        txtTitulo.setVisibility(8);
        try {
            // the loader does not declare FileNotFoundException; this keeps the catch below valid
            if (false) {
                throw (FileNotFoundException) null;
            }
            if (new File(foto.getRuta()).exists()) {
                Bitmap fromFile = ImageLoader.init().from(foto.getRuta()).setSize(1024, 1024).getBitmap();
                Intrinsics.checkNotNullExpressionValue(fromFile, "init().from(foto.ruta).r…stSize(1024, 1024).bitmap");
                imgPreview.setImageBitmap(fromFile);
            }
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
        mBuilder.setCancelable(false);
        mBuilder.setView(mView);
        final androidx.appcompat.app.AlertDialog dialog = mBuilder.create();
        Intrinsics.checkNotNullExpressionValue(dialog, "mBuilder.create()");
        dialog.show();
        btnCanelImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                AgregarRegistroLimpiezaLavado.deletePhotoFile(foto, dialog, view);
            }
        });
        btnDesecharImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                AgregarRegistroLimpiezaLavado.onDeletePhotoClicked(AgregarRegistroLimpiezaLavado.this, foto, dialog, view);
            }
        });
    }

    /**
     * Shown for a tap on an unselected photo. The builder is not set non-cancelable, so back or an
     * outside tap closes it without acknowledgeInfo running. Only Aceptar reaches the view model.
     */
    public final void showInfoDialog() {
        androidx.appcompat.app.AlertDialog.Builder mBuilder = new androidx.appcompat.app.AlertDialog.Builder(this);
        final View mView = getLayoutInflater().inflate(R.layout.modal_info_select, (ViewGroup) null);
        Button btnAceptar = (Button) mView.findViewById(R.id.btn_aceptar);
        Button btnCanelImg = (Button) mView.findViewById(R.id.btn_cancelar);
        TextView txtMensaje = (TextView) mView.findViewById(R.id.txt_mensaje);
        btnAceptar.setText(getResources().getString(R.string.aceptar));
        txtMensaje.setText(getResources().getString(R.string.la_imagen_se_agregara_por_defecto));
        mBuilder.setView(mView);
        final androidx.appcompat.app.AlertDialog dialog = mBuilder.create();
        Intrinsics.checkNotNullExpressionValue(dialog, "mBuilder.create()");
        dialog.show();
        btnCanelImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                AgregarRegistroLimpiezaLavado.onDismissClicked(dialog, view);
            }
        });
        btnAceptar.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                AgregarRegistroLimpiezaLavado.onConfirmClicked(dialog, AgregarRegistroLimpiezaLavado.this, view);
            }
        });
    }

    /**
     * Runs for every request code whose result is RESULT_OK, and always works on the view model's
     * current photo path.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != RESULT_OK) {
            return;
        }
        try {
            // Registers the new file at the current photo path with the media scanner so other
            // apps can see it; the completion callback does nothing.
            MediaScannerConnection.scanFile(this, new String[]{getViewModel().getCurrentPhotoPath()}, (String[]) null, new MediaScannerConnection.OnScanCompletedListener() {
                @Override
                public final void onScanCompleted(String str, Uri uri) {
                    AgregarRegistroLimpiezaLavado.onMediaScanned(str, uri);
                }
            });
            // The photo's nombre is set to its full path before the dialog shows it. Any exception
            // here is printed, and then no dialog appears.
            getViewModel().getCurrentPhoto().setNombre(getViewModel().getCurrentPhotoPath());
            showCapturedPhotoDialog(getViewModel().getCurrentPhoto());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Pixel width of the current display, read on each call, so a rotation changes it for later
     * adapters.
     */
    public final int getScreenWidth() {
        return getResources().getDisplayMetrics().widthPixels;
    }

    /**
     * Order matters. The binding is set before setContentView and before any observer touches
     * views, and the view model exists before loadArguments. Observers are registered last, so
     * LiveData delivers its current values once the lifecycle starts.
     */
    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        RadioFormBinding2 inflate = RadioFormBinding2.inflate(getLayoutInflater());
        Intrinsics.checkNotNullExpressionValue(inflate, "inflate(layoutInflater)");
        setBinding(inflate);
        setContentView(getBinding().getRoot());
        setViewModel((RegistroLimpiezaViewModel) new ViewModelProvider(this).get(RegistroLimpiezaViewModel.class));
        // getExtras() is null when the activity is started without extras; loadArguments receives
        // that null as is.
        getViewModel().loadArguments(getIntent().getExtras());
        setTitle(getResources().getString(R.string.agregar_registro_limpieza));
        getBinding().itemList.setLayoutManager(new LinearLayoutManager(this, 0, false));

        // Each emission of the photo list replaces the whole adapter, so the strip's scroll
        // position resets. This activity is passed as the click listener, which routes taps to
        // onItemClick.
        class ListObserver extends Lambda implements Function1 {
            public ListObserver() {
                super(1);
            }

            @Override
            public Object invoke(Object param) {
                updateList((List<? extends OpcionSeleccion>) param);
                return Unit.INSTANCE;
            }

            private void updateList(List<? extends OpcionSeleccion> params) {
                // Tiles are square at one third of the screen width using integer division: for
                // example, 1080 / 3 = 360 and 1081 / 3 = 360.
                AgregarRegistroLimpiezaLavado.this.getBinding().itemList.setAdapter(new PhotoAdapter((List<OpcionSeleccion>) params, AgregarRegistroLimpiezaLavado.this, AgregarRegistroLimpiezaLavado.this.getScreenWidth() / 3, AgregarRegistroLimpiezaLavado.this.getScreenWidth() / 3));
            }
        }

        ListObserver listObserver = new ListObserver();
        getViewModel().getPhotos().observe(this, new FunctionObserver(listObserver));
        getBinding().avatarView.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                AgregarRegistroLimpiezaLavado.onCameraClicked(AgregarRegistroLimpiezaLavado.this, view);
            }
        });
        getBinding().logoView.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                AgregarRegistroLimpiezaLavado.onGalleryClicked(AgregarRegistroLimpiezaLavado.this, view);
            }
        });
        getBinding().cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                AgregarRegistroLimpiezaLavado.onBackClicked(AgregarRegistroLimpiezaLavado.this, view);
            }
        });

        // Copies each value of getNameText into nameInput. Typing does not write back, so a later
        // emission overwrites what the user typed.
        class TextObserver extends Lambda implements Function1 {
            public TextObserver() {
                super(1);
            }

            @Override
            public Object invoke(Object param) {
                updateText((String) param);
                return Unit.INSTANCE;
            }

            private void updateText(String params) {
                AgregarRegistroLimpiezaLavado.this.getBinding().nameInput.setText(params);
            }
        }

        TextObserver textObserver = new TextObserver();
        getViewModel().getNameText().observe(this, new FunctionObserver(textObserver));

        // Despite its name, it writes getPhoneText values into phoneInput.
        class NameObserver extends Lambda implements Function1 {
            public NameObserver() {
                super(1);
            }

            @Override
            public Object invoke(Object param) {
                updateText((String) param);
                return Unit.INSTANCE;
            }

            private void updateText(String params) {
                AgregarRegistroLimpiezaLavado.this.getBinding().phoneInput.setText(params);
            }
        }

        NameObserver nameObserver = new NameObserver();
        getViewModel().getPhoneText().observe(this, new FunctionObserver(nameObserver));
        getBinding().saveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                AgregarRegistroLimpiezaLavado.onSaveClicked(AgregarRegistroLimpiezaLavado.this, view);
            }
        });

        // A record arriving switches the screen to edit mode: it sets the save button label and
        // the title, then copies each record field into the input that onSaveClicked reads in the
        // matching argument slot.
        class RecordObserver extends Lambda implements Function1 {
            public RecordObserver() {
                super(1);
            }

            @Override
            public Object invoke(Object param) {
                bindRecord((BathroomCleaningRecord) param);
                return Unit.INSTANCE;
            }

            private void bindRecord(BathroomCleaningRecord registro) {
                AgregarRegistroLimpiezaLavado.this.getBinding().saveButton.setText(AgregarRegistroLimpiezaLavado.this.getResources().getText(R.string.acknowledge));
                AgregarRegistroLimpiezaLavado agregarRegistroLimpiezaLavado = AgregarRegistroLimpiezaLavado.this;
                agregarRegistroLimpiezaLavado.setTitle(agregarRegistroLimpiezaLavado.getResources().getString(R.string.edit_registro_limpieza));
                AgregarRegistroLimpiezaLavado.this.getBinding().nameInput.setText(registro.getReviewDate());
                AgregarRegistroLimpiezaLavado.this.getBinding().phoneInput.setText(registro.getHour());
                AgregarRegistroLimpiezaLavado.this.getBinding().emailInput.setText(registro.getBathroomId());
                AgregarRegistroLimpiezaLavado.this.getBinding().commentInput.setText(registro.getBathroomType());
                AgregarRegistroLimpiezaLavado.this.getBinding().dateInput.setText(registro.getBathroomLocation());
                // personCount is converted with String.valueOf; the other fields are set as
                // returned.
                AgregarRegistroLimpiezaLavado.this.getBinding().priceInput.setText(String.valueOf(registro.getPersonCount()));
                AgregarRegistroLimpiezaLavado.this.getBinding().taxInput.setText(registro.getResponsiblePerson());
                AgregarRegistroLimpiezaLavado.this.getBinding().quantityInput.setText(registro.getCleaningMethod());
                AgregarRegistroLimpiezaLavado.this.getBinding().discountInput.setText(registro.getObservations());
                String it = registro.getEstacion_lavado();
                Intrinsics.checkNotNullExpressionValue(it, "it.estacion_lavado");
                // parseInt throws NumberFormatException for a non-numeric or null-derived value. A
                // value of exactly 1 checks thirdRadio, and any other integer checks secondRadio.
                // The pair is set explicitly in both branches so the form never shows both or
                // neither.
                if (Integer.parseInt(it) == 1) {
                    AgregarRegistroLimpiezaLavado.this.getBinding().thirdRadio.setChecked(true);
                    AgregarRegistroLimpiezaLavado.this.getBinding().secondRadio.setChecked(false);
                } else {
                    AgregarRegistroLimpiezaLavado.this.getBinding().thirdRadio.setChecked(false);
                    AgregarRegistroLimpiezaLavado.this.getBinding().secondRadio.setChecked(true);
                }
                // cleanDirty equal to 1 checks firstRadio; any other value checks fourthRadio.
                if (registro.getCleanDirty() == 1) {
                    AgregarRegistroLimpiezaLavado.this.getBinding().firstRadio.setChecked(true);
                    AgregarRegistroLimpiezaLavado.this.getBinding().fourthRadio.setChecked(false);
                } else {
                    AgregarRegistroLimpiezaLavado.this.getBinding().firstRadio.setChecked(false);
                    AgregarRegistroLimpiezaLavado.this.getBinding().fourthRadio.setChecked(true);
                }
                // Read-only mode blocks focus on all nine inputs so they cannot be edited, hides
                // the save button and disables all four radios. It also replaces the edit title
                // set above with the viewing title, so this block must stay after that setTitle.
                if (AgregarRegistroLimpiezaLavado.this.getViewModel().isReadOnly()) {
                    AgregarRegistroLimpiezaLavado.this.getBinding().nameInput.setFocusable(false);
                    AgregarRegistroLimpiezaLavado.this.getBinding().nameInput.setFocusableInTouchMode(false);
                    AgregarRegistroLimpiezaLavado.this.getBinding().phoneInput.setFocusable(false);
                    AgregarRegistroLimpiezaLavado.this.getBinding().phoneInput.setFocusableInTouchMode(false);
                    AgregarRegistroLimpiezaLavado.this.getBinding().emailInput.setFocusable(false);
                    AgregarRegistroLimpiezaLavado.this.getBinding().emailInput.setFocusableInTouchMode(false);
                    AgregarRegistroLimpiezaLavado.this.getBinding().commentInput.setFocusable(false);
                    AgregarRegistroLimpiezaLavado.this.getBinding().commentInput.setFocusableInTouchMode(false);
                    AgregarRegistroLimpiezaLavado.this.getBinding().dateInput.setFocusable(false);
                    AgregarRegistroLimpiezaLavado.this.getBinding().dateInput.setFocusableInTouchMode(false);
                    AgregarRegistroLimpiezaLavado.this.getBinding().priceInput.setFocusable(false);
                    AgregarRegistroLimpiezaLavado.this.getBinding().priceInput.setFocusableInTouchMode(false);
                    AgregarRegistroLimpiezaLavado.this.getBinding().quantityInput.setFocusable(false);
                    AgregarRegistroLimpiezaLavado.this.getBinding().quantityInput.setFocusableInTouchMode(false);
                    AgregarRegistroLimpiezaLavado.this.getBinding().taxInput.setFocusable(false);
                    AgregarRegistroLimpiezaLavado.this.getBinding().taxInput.setFocusableInTouchMode(false);
                    AgregarRegistroLimpiezaLavado.this.getBinding().discountInput.setFocusable(false);
                    AgregarRegistroLimpiezaLavado.this.getBinding().discountInput.setFocusableInTouchMode(false);
                    AgregarRegistroLimpiezaLavado.this.getBinding().saveButton.setVisibility(8);
                    AgregarRegistroLimpiezaLavado.this.getBinding().firstRadio.setEnabled(false);
                    AgregarRegistroLimpiezaLavado.this.getBinding().fourthRadio.setEnabled(false);
                    AgregarRegistroLimpiezaLavado.this.getBinding().thirdRadio.setEnabled(false);
                    AgregarRegistroLimpiezaLavado.this.getBinding().secondRadio.setEnabled(false);
                    AgregarRegistroLimpiezaLavado agregarRegistroLimpiezaLavado2 = AgregarRegistroLimpiezaLavado.this;
                    agregarRegistroLimpiezaLavado2.setTitle(agregarRegistroLimpiezaLavado2.getResources().getString(R.string.registro_limpieza));
                }
            }
        }

        RecordObserver recordObserver = new RecordObserver();
        getViewModel().getRecord().observe(this, new FunctionObserver(recordObserver));
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
    }

    /**
     * The back key shows a confirm dialog only when getChangeCount() is 0. In that case it returns
     * false without calling super, so the activity stays open until the user picks a button. Any
     * other key, or a nonzero count, goes to the default handling.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        Intrinsics.checkNotNullParameter(event, "event");
        if (keyCode == KeyEvent.KEYCODE_BACK && getViewModel().getChangeCount() == 0) {
            AlertDialog.Builder dialog = new AlertDialog.Builder(this);
            dialog.setTitle(getResources().getString(R.string.alerta));
            dialog.setMessage(getResources().getString(R.string.los_datos_no_se_cargaran));
            dialog.setPositiveButton(getResources().getString(R.string.aceptar), new DialogInterface.OnClickListener() {
                @Override
                public final void onClick(DialogInterface dialogInterface, int i) {
                    AgregarRegistroLimpiezaLavado.onExitConfirmed(AgregarRegistroLimpiezaLavado.this, dialogInterface, i);
                }
            });
            dialog.setNegativeButton(getResources().getString(R.string.cancel), new DialogInterface.OnClickListener() {
                @Override
                public final void onClick(DialogInterface dialogInterface, int i) {
                    AgregarRegistroLimpiezaLavado.onExitCancelled(dialogInterface, i);
                }
            });
            dialog.create().show();
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Mirrors onKeyDown for the toolbar item whose id is tested here. When the count is 0 it asks
     * first; otherwise it goes straight to onBackPressed. Returning true marks the item as
     * handled.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        Intrinsics.checkNotNullParameter(item, "item");
        if (item.getItemId() == 16908332) {
            if (getViewModel().getChangeCount() == 0) {
                AlertDialog.Builder dialog = new AlertDialog.Builder(this);
                dialog.setTitle(getResources().getString(R.string.alerta));
                dialog.setMessage(getResources().getString(R.string.los_datos_no_se_cargaran));
                dialog.setPositiveButton(getResources().getString(R.string.aceptar), new DialogInterface.OnClickListener() {
                    @Override
                    public final void onClick(DialogInterface dialogInterface, int i) {
                        AgregarRegistroLimpiezaLavado.onNavExitConfirmed(AgregarRegistroLimpiezaLavado.this, dialogInterface, i);
                    }
                });
                dialog.setNegativeButton(getResources().getString(R.string.cancel), new DialogInterface.OnClickListener() {
                    @Override
                    public final void onClick(DialogInterface dialogInterface, int i) {
                        AgregarRegistroLimpiezaLavado.onNavExitCancelled(dialogInterface, i);
                    }
                });
                dialog.create().show();
            } else {
                onBackPressed();
            }
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Throws UninitializedPropertyAccessException if called before setBinding; the trailing return
     * is never reached because that call throws.
     */
    public final RadioFormBinding2 getBinding() {
        RadioFormBinding2 radioFormBinding2 = this.binding;
        if (radioFormBinding2 != null) {
            return radioFormBinding2;
        }
        Intrinsics.throwUninitializedPropertyAccessException("binding");
        return null;
    }

    /**
     * Same guard as getBinding: it throws if called before onCreate assigns the view model.
     */
    public final RegistroLimpiezaViewModel getViewModel() {
        RegistroLimpiezaViewModel registroLimpiezaViewModel = this.viewModel;
        if (registroLimpiezaViewModel != null) {
            return registroLimpiezaViewModel;
        }
        Intrinsics.throwUninitializedPropertyAccessException("viewModel");
        return null;
    }

    /**
     * Rejects null, so once onCreate sets the field, getBinding succeeds from then on.
     */
    public final void setBinding(RadioFormBinding2 radioFormBinding2) {
        Intrinsics.checkNotNullParameter(radioFormBinding2, "<set-?>");
        this.binding = radioFormBinding2;
    }

    public final void setViewModel(RegistroLimpiezaViewModel registroLimpiezaViewModel) {
        Intrinsics.checkNotNullParameter(registroLimpiezaViewModel, "<set-?>");
        this.viewModel = registroLimpiezaViewModel;
    }

    /**
     * Desechar in the captured-photo dialog: the view model removes the photo, then the dialog
     * closes.
     */
    private static final void onDeletePhotoClicked(AgregarRegistroLimpiezaLavado agregarRegistroLimpiezaLavado, OpcionSeleccion opcionSeleccion, androidx.appcompat.app.AlertDialog alertDialog2, View view) {
        Intrinsics.checkNotNullParameter(agregarRegistroLimpiezaLavado, "this$0");
        Intrinsics.checkNotNullParameter(opcionSeleccion, "$foto");
        Intrinsics.checkNotNullParameter(alertDialog2, "$dialog");
        agregarRegistroLimpiezaLavado.getViewModel().deletePhoto(opcionSeleccion);
        alertDialog2.cancel();
    }

    private static final void onCancelClicked(androidx.appcompat.app.AlertDialog alertDialog2, View view) {
        Intrinsics.checkNotNullParameter(alertDialog2, "$dialog");
        alertDialog2.cancel();
    }

    /**
     * Confirmar in the preview dialog calls discardPhoto, not deletePhoto, before closing.
     */
    private static final void onDiscardPhotoClicked(AgregarRegistroLimpiezaLavado agregarRegistroLimpiezaLavado, OpcionSeleccion opcionSeleccion, androidx.appcompat.app.AlertDialog alertDialog2, View view) {
        Intrinsics.checkNotNullParameter(agregarRegistroLimpiezaLavado, "this$0");
        Intrinsics.checkNotNullParameter(opcionSeleccion, "$foto");
        Intrinsics.checkNotNullParameter(alertDialog2, "$dialog");
        agregarRegistroLimpiezaLavado.getViewModel().discardPhoto(opcionSeleccion);
        alertDialog2.cancel();
    }

    /**
     * Desechar in the preview dialog; same steps as onDeletePhotoClicked.
     */
    private static final void onRemovePhotoClicked(AgregarRegistroLimpiezaLavado agregarRegistroLimpiezaLavado, OpcionSeleccion opcionSeleccion, androidx.appcompat.app.AlertDialog alertDialog2, View view) {
        Intrinsics.checkNotNullParameter(agregarRegistroLimpiezaLavado, "this$0");
        Intrinsics.checkNotNullParameter(opcionSeleccion, "$foto");
        Intrinsics.checkNotNullParameter(alertDialog2, "$dialog");
        agregarRegistroLimpiezaLavado.getViewModel().deletePhoto(opcionSeleccion);
        alertDialog2.cancel();
    }

    /**
     * Closes the dialog before handing the activity to acknowledgeInfo, so anything
     * acknowledgeInfo opens is not hidden behind it.
     */
    private static final void onConfirmClicked(androidx.appcompat.app.AlertDialog alertDialog2, AgregarRegistroLimpiezaLavado agregarRegistroLimpiezaLavado, View view) {
        Intrinsics.checkNotNullParameter(alertDialog2, "$dialog");
        Intrinsics.checkNotNullParameter(agregarRegistroLimpiezaLavado, "this$0");
        alertDialog2.cancel();
        agregarRegistroLimpiezaLavado.getViewModel().acknowledgeInfo(agregarRegistroLimpiezaLavado);
    }

    private static final void onDismissClicked(androidx.appcompat.app.AlertDialog alertDialog2, View view) {
        Intrinsics.checkNotNullParameter(alertDialog2, "$dialog");
        alertDialog2.cancel();
    }

    /**
     * Scan completion is ignored; nothing waits on the scan.
     */
    private static final void onMediaScanned(String str, Uri uri) {
    }

    /**
     * Removes the image file only. The boolean from delete() is ignored, and the view model's
     * photo list is not changed here.
     */
    private static final void deletePhotoFile(OpcionSeleccion opcionSeleccion, androidx.appcompat.app.AlertDialog alertDialog2, View view) {
        Intrinsics.checkNotNullParameter(opcionSeleccion, "$foto");
        Intrinsics.checkNotNullParameter(alertDialog2, "$dialog");
        new File(opcionSeleccion.getRuta()).delete();
        alertDialog2.cancel();
    }
}
