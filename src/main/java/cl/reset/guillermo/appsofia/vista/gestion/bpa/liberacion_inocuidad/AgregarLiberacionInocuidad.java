/*
 * Drives a form screen backed by ReportFormViewModel. onCreate builds the binding, restores the
 * view model from the intent extras, and observes three LiveData streams that fill the photo
 * strip, the form fields and the date field. User actions flow back as view-model calls. Photo
 * taps pass permission checks and dialogs to reach takePhoto, onActivityResult, then updatePhoto
 * or removePhoto. Signature taps open a drawing pad or an image viewer for slot 1 (iconLeft) or
 * slot 2 (iconRight). Submit hands every field to saveReport. When isReadOnly is true, photo and
 * signature taps are ignored and submit is hidden.
 */
package cl.reset.guillermo.appsofia.vista.gestion.bpa.liberacion_inocuidad;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import app.adapter.PhotoAdapter;

import sofia.report.ReportFormViewModel;

import app.ui.binding.ProfileFormBinding2;

import app.model2.InocuityReleaseRecord;

import app.sync.model.OpcionSeleccion;

import app.database.WorkerUtils;

import app.codec.ImageLoader;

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
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;

import cl.reset.guillermo.appsofia.controlador.asesor.PanelFirma;

import com.google.android.material.textfield.TextInputLayout;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.List;

/**
 * Also acts as the PhotoAdapter click listener, so every adapter built by AdapterBinder reports
 * photo taps to onFotoSelected.
 */
public final class AgregarLiberacionInocuidad extends AppCompatActivity implements PhotoAdapter.OnItemClickListener {
    /**
     * Assigned once in onCreate; read through getBinding, which throws while it is still unset.
     */
    public ProfileFormBinding2 binding;
    /**
     * Obtained from ViewModelProvider in onCreate, so it comes from the activity's view-model
     * store rather than being built here.
     */
    public ReportFormViewModel viewModel;

    /**
     * Width in pixels from the current display metrics; AdapterBinder divides it by 3 to size each
     * photo cell.
     */
    public final int getScreenWidth() {
        return getResources().getDisplayMetrics().widthPixels;
    }

    /**
     * Camera permission is checked before storage permission, and a missing one is only requested:
     * the tap is not replayed, so the user must tap again after granting. With both granted, a
     * slot whose isSeleccionado is true opens showFotoOptions, and any other slot opens
     * showInfoDialog, which can start the camera.
     */
    @Override
    public void onFotoSelected(OpcionSeleccion opcionSeleccion) {
        Intrinsics.checkNotNullParameter(opcionSeleccion, "foto");
        // Read-only records ignore photo taps completely, before any permission prompt.
        if (getViewModel().isReadOnly()) {
            return;
        }
        if (!new WorkerUtils().hasCameraPermission(this)) {
            new WorkerUtils().requestCameraPermission(this);
        } else if (new WorkerUtils().hasStoragePermission(this)) {
            // Must happen before the camera starts, because onActivityResult writes the new path
            // into whatever getItemPhoto returns.
            getViewModel().setItemPhoto(opcionSeleccion);
            if (opcionSeleccion.isSeleccionado()) {
                showFotoOptions(opcionSeleccion);
            } else {
                showInfoDialog();
            }
        } else {
            new WorkerUtils().requestStoragePermission(this);
        }
    }

    /**
     * Intercepts only key code 4 (KeyEvent.KEYCODE_BACK) while getInternalId is 0, showing a
     * confirmation dialog. Every other key, and back on a record whose internal id is not 0, goes
     * to the default handling.
     */
    @Override
    public boolean onKeyDown(int i, KeyEvent keyEvent) {
        Intrinsics.checkNotNullParameter(keyEvent, "event");
        if (i != 4 || getViewModel().getInternalId() != 0) {
            return super.onKeyDown(i, keyEvent);
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(getResources().getString(2131886111));
        builder.setMessage(getResources().getString(2131887564));
        // Confirming finishes the activity directly; the negative button only cancels the dialog,
        // so the screen stays open.
        builder.setPositiveButton(getResources().getString(2131887620), new DialogInterface.OnClickListener() {
            @Override
            public final void onClick(DialogInterface dialogInterface, int i2) {
                AgregarLiberacionInocuidad.onExitConfirmed(AgregarLiberacionInocuidad.this, dialogInterface, i2);
            }
        });
        builder.setNegativeButton(getResources().getString(2131886168), new DialogInterface.OnClickListener() {
            @Override
            public final void onClick(DialogInterface dialogInterface, int i2) {
                AgregarLiberacionInocuidad.onExitCancelled(dialogInterface, i2);
            }
        });
        builder.create().show();
        // Returning false without calling super skips the superclass key handling for this press,
        // leaving the dialog to decide whether the screen closes.
        return false;
    }

    /**
     * The toolbar home item follows the same rule as the back key: internal id 0 asks for
     * confirmation, and any other id goes straight to onBackPressed. The home item is reported as
     * handled in both cases.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        Intrinsics.checkNotNullParameter(menuItem, "item");
        if (menuItem.getItemId() == android.R.id.home) {
            if (getViewModel().getInternalId() == 0) {
                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                builder.setTitle(getResources().getString(2131886111));
                builder.setMessage(getResources().getString(2131887564));
                builder.setPositiveButton(getResources().getString(2131887620), new DialogInterface.OnClickListener() {
                    @Override
                    public final void onClick(DialogInterface dialogInterface, int i) {
                        AgregarLiberacionInocuidad.onHomeExitConfirmed(AgregarLiberacionInocuidad.this, dialogInterface, i);
                    }
                });
                builder.setNegativeButton(getResources().getString(2131886168), new DialogInterface.OnClickListener() {
                    @Override
                    public final void onClick(DialogInterface dialogInterface, int i) {
                        AgregarLiberacionInocuidad.onHomeExitCancelled(dialogInterface, i);
                    }
                });
                builder.create().show();
            } else {
                onBackPressed();
            }
            return true;
        }
        return super.onOptionsItemSelected(menuItem);
    }

    /**
     * Observer body for getPhotosLive: each emitted list replaces the RecyclerView adapter with a
     * new PhotoAdapter instead of updating the previous one.
     */
    final class AdapterBinder extends Lambda implements Function1 {
        AdapterBinder() {
            super(1);
        }

        public final void bindAdapter(List<OpcionSeleccion> list) {
            // Cells are square, a third of the screen width by integer division: a 1080 px screen
            // gives 360 x 360, and 1081 px also gives 360.
            AgregarLiberacionInocuidad.this.getBinding().itemList.setAdapter(new PhotoAdapter(list, AgregarLiberacionInocuidad.this, AgregarLiberacionInocuidad.this.getScreenWidth() / 3, AgregarLiberacionInocuidad.this.getScreenWidth() / 3));
        }

        @Override
        public Object invoke(Object obj) {
            bindAdapter((List<OpcionSeleccion>) obj);
            return Unit.INSTANCE;
        }
    }

    /**
     * Intrinsics.throwUninitializedPropertyAccessException throws, so the trailing return null is
     * never reached and callers always get a non-null binding or an exception.
     */
    public final ProfileFormBinding2 getBinding() {
        ProfileFormBinding2 profileFormBinding2 = this.binding;
        if (profileFormBinding2 != null) {
            return profileFormBinding2;
        }
        Intrinsics.throwUninitializedPropertyAccessException("binding");
        return null;
    }

    /**
     * Same contract as getBinding, applied to the view model assigned in onCreate.
     */
    public final ReportFormViewModel getViewModel() {
        ReportFormViewModel reportFormViewModel = this.viewModel;
        if (reportFormViewModel != null) {
            return reportFormViewModel;
        }
        Intrinsics.throwUninitializedPropertyAccessException("viewModel");
        return null;
    }

    @Override
    protected void onActivityResult(int i, int i2, Intent intent) {
        // The request code is not checked. A cancelled capture (not RESULT_OK) is ignored; any
        // other result stores the last image path in the slot chosen in onFotoSelected and opens
        // the preview.
        super.onActivityResult(i, i2, intent);
        if (i2 != RESULT_OK) {
            return;
        }
        try {
            // The scan completion callback does nothing, so the preview below opens without
            // waiting for the scan.
            MediaScannerConnection.scanFile(this, new String[]{getViewModel().getLastImagePath()}, null, new MediaScannerConnection.OnScanCompletedListener() {
                @Override
                public final void onScanCompleted(String str, Uri uri) {
                    AgregarLiberacionInocuidad.onMediaScanned(str, uri);
                }
            });
            getViewModel().getItemPhoto().setNombre(getViewModel().getLastImagePath());
            // The preview lets the user keep this capture through updatePhoto or discard it, which
            // deletes the file.
            showFotoPreview(getViewModel().getItemPhoto());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Order matters: binding and viewModel are assigned before any getter runs, and restoreState
     * is called before the observers are attached.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(2131492908);

        ProfileFormBinding2 inflate = ProfileFormBinding2.inflate(getLayoutInflater());
        Intrinsics.checkNotNullExpressionValue(inflate, "inflate(layoutInflater)");
        setBinding(inflate);
        // The binding's root replaces the layout set just above, so every view touched below
        // belongs to this binding.
        setContentView(getBinding().getRoot());
        setViewModel((ReportFormViewModel) new ViewModelProvider(this).get(ReportFormViewModel.class));
        // getExtras returns null when the launching intent carries no extras, and that value is
        // passed on as is.
        getViewModel().restoreState(getIntent().getExtras());
        setTitle(getResources().getString(2131886101));
        // Orientation 0 is LinearLayoutManager.HORIZONTAL and the layout is not reversed, so the
        // photos form one horizontal strip.
        getBinding().itemList.setLayoutManager(new LinearLayoutManager(this, 0, false));
        // All three observers are bound to this activity's lifecycle, so they receive values only
        // while it is active and are removed on destroy.
        getViewModel().getPhotosLive().observe(this, new AgregarLiberacionInocuidad$FunctionObserver(new AdapterBinder()));
        // The avatarImage view opens the view model's date picker; phoneInput is written by the
        // getDateLive observer registered at the end of this method.
        getBinding().avatarImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                AgregarLiberacionInocuidad.onDateClick(AgregarLiberacionInocuidad.this, view);
            }
        });
        getBinding().cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                AgregarLiberacionInocuidad.onCancelClick(AgregarLiberacionInocuidad.this, view);
            }
        });
        // iconLeft is signature slot 1 (getResponsibleSignature) and iconRight is slot 2
        // (getBossSignature); showSignatureDialog, showImageDialog, deleteImage and setSignature
        // all use this same numbering.
        getBinding().iconLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                AgregarLiberacionInocuidad.onResponsibleSignatureClick(AgregarLiberacionInocuidad.this, view);
            }
        });
        getBinding().iconRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                AgregarLiberacionInocuidad.onBossSignatureClick(AgregarLiberacionInocuidad.this, view);
            }
        });
        getBinding().submitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                AgregarLiberacionInocuidad.onSubmitClick(AgregarLiberacionInocuidad.this, view);
            }
        });
        // The up arrow is enabled only when an action bar exists; its clicks arrive in
        // onOptionsItemSelected as the home item.
        ActionBar supportActionBar = getSupportActionBar();
        if (supportActionBar != null) {
            supportActionBar.setDisplayHomeAsUpEnabled(true);
        }
        // getReportLive fills the whole form when a record is emitted, while getDateLive only
        // rewrites phoneInput with each new date string.
        getViewModel().getReportLive().observe(this, new AgregarLiberacionInocuidad$FunctionObserver(new FormBinder()));
        getViewModel().getDateLive().observe(this, new AgregarLiberacionInocuidad$FunctionObserver(new DateBinder()));
    }

    /**
     * Observer body for getReportLive. A received record switches the button text and title,
     * copies every stored value into the fields and loads both signature images. In read-only mode
     * it then locks the inputs and hides submit.
     */
    final class FormBinder extends Lambda implements Function1 {
        FormBinder() {
            super(1);
        }

        public final void bindForm(InocuityReleaseRecord report) {
            // These labels change only when a record arrives, so a screen that never receives one
            // keeps the title set in onCreate.
            AgregarLiberacionInocuidad.this.getBinding().submitButton.setText(AgregarLiberacionInocuidad.this.getResources().getText(2131886999));
            AgregarLiberacionInocuidad agregarLiberacionInocuidad = AgregarLiberacionInocuidad.this;
            agregarLiberacionInocuidad.setTitle(agregarLiberacionInocuidad.getResources().getString(2131886289));

            AgregarLiberacionInocuidad.this.getBinding().subtitleInput.setText(report.getCode());
            AgregarLiberacionInocuidad.this.getBinding().titleInput.setText(report.getArea());
            AgregarLiberacionInocuidad.this.getBinding().noteInput.setText(report.getCompanyName());
            AgregarLiberacionInocuidad.this.getBinding().emailInput.setText(report.getFromPerson());
            AgregarLiberacionInocuidad.this.getBinding().addressInput.setText(report.getToPerson());
            // phoneInput holds the start date; onSubmitClick sends its text back as the last
            // argument of saveReport.
            AgregarLiberacionInocuidad.this.getBinding().phoneInput.setText(report.getStartDate());

            // Each flag is an int that checks its control only when it equals 1; 0 or any other
            // value leaves it unchecked. The order toggleSecond, toggleThird, toggleFirst,
            // enableSwitch matches the boolean argument order in onSubmitClick.
            AgregarLiberacionInocuidad.this.getBinding().toggleSecond.setChecked(report.getPresence() == 1);
            AgregarLiberacionInocuidad.this.getBinding().toggleThird.setChecked(report.getPresenceAdults() == 1);
            AgregarLiberacionInocuidad.this.getBinding().toggleFirst.setChecked(report.getPools() == 1);
            AgregarLiberacionInocuidad.this.getBinding().enableSwitch.setChecked(report.getContact() == 1);

            AgregarLiberacionInocuidad.this.getBinding().nameInput.setText(report.getObservations());
            AgregarLiberacionInocuidad.this.getBinding().codeInput.setText(report.getReviewer());
            try {
                // Each signature is loaded from its stored path at a 1024 x 1024 request size; a
                // FileNotFoundException is only printed and leaves the icon unchanged.
                Bitmap load = ImageLoader.getInstance().setPath(report.getResponsibleSignature()).setSize(1024, 1024).load();
                AgregarLiberacionInocuidad.this.getBinding().iconLeft.setImageBitmap(load);
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            }
            try {
                Bitmap load2 = ImageLoader.getInstance().setPath(report.getChiefSignature()).setSize(1024, 1024).load();
                AgregarLiberacionInocuidad.this.getBinding().iconRight.setImageBitmap(load2);
            } catch (FileNotFoundException e2) {
                e2.printStackTrace();
            }
            // Text inputs are made unfocusable in both focus modes so they cannot be edited, the
            // four toggles are disabled, and the title set earlier in this method is replaced.
            if (AgregarLiberacionInocuidad.this.getViewModel().isReadOnly()) {
                AgregarLiberacionInocuidad.this.getBinding().subtitleInput.setFocusable(false);
                AgregarLiberacionInocuidad.this.getBinding().subtitleInput.setFocusableInTouchMode(false);
                AgregarLiberacionInocuidad.this.getBinding().titleInput.setFocusable(false);
                AgregarLiberacionInocuidad.this.getBinding().titleInput.setFocusableInTouchMode(false);
                AgregarLiberacionInocuidad.this.getBinding().noteInput.setFocusable(false);
                AgregarLiberacionInocuidad.this.getBinding().noteInput.setFocusableInTouchMode(false);

                AgregarLiberacionInocuidad.this.getBinding().emailInput.setFocusable(false);
                AgregarLiberacionInocuidad.this.getBinding().emailInput.setFocusableInTouchMode(false);
                AgregarLiberacionInocuidad.this.getBinding().addressInput.setFocusable(false);
                AgregarLiberacionInocuidad.this.getBinding().addressInput.setFocusableInTouchMode(false);

                AgregarLiberacionInocuidad.this.getBinding().codeInput.setFocusable(false);
                AgregarLiberacionInocuidad.this.getBinding().codeInput.setFocusableInTouchMode(false);
                AgregarLiberacionInocuidad.this.getBinding().nameInput.setFocusable(false);
                AgregarLiberacionInocuidad.this.getBinding().nameInput.setFocusableInTouchMode(false);

                AgregarLiberacionInocuidad.this.getBinding().toggleSecond.setEnabled(false);
                AgregarLiberacionInocuidad.this.getBinding().toggleThird.setEnabled(false);
                AgregarLiberacionInocuidad.this.getBinding().toggleFirst.setEnabled(false);
                AgregarLiberacionInocuidad.this.getBinding().enableSwitch.setEnabled(false);

                // GONE removes the button from the layout as well, so a read-only record offers no
                // way to reach onSubmitClick.
                AgregarLiberacionInocuidad.this.getBinding().submitButton.setVisibility(View.GONE);
                AgregarLiberacionInocuidad agregarLiberacionInocuidad2 = AgregarLiberacionInocuidad.this;
                agregarLiberacionInocuidad2.setTitle(agregarLiberacionInocuidad2.getResources().getString(2131886456));
            }
        }

        @Override
        public Object invoke(Object obj) {
            bindForm((InocuityReleaseRecord) obj);
            return Unit.INSTANCE;
        }
    }

    /**
     * Observer body for getDateLive; each emitted string overwrites phoneInput, replacing whatever
     * text it held.
     */
    final class DateBinder extends Lambda implements Function1 {
        DateBinder() {
            super(1);
        }

        public final void bindDate(String date) {
            AgregarLiberacionInocuidad.this.getBinding().phoneInput.setText(date);
        }

        @Override
        public Object invoke(Object obj) {
            bindDate((String) obj);
            return Unit.INSTANCE;
        }
    }

    /**
     * Rejects null, so once onCreate sets the binding it cannot be cleared through this setter.
     */
    public final void setBinding(ProfileFormBinding2 profileFormBinding2) {
        Intrinsics.checkNotNullParameter(profileFormBinding2, "<set-?>");
        this.binding = profileFormBinding2;
    }

    /**
     * Same null check as setBinding, for the view model.
     */
    public final void setViewModel(ReportFormViewModel reportFormViewModel) {
        Intrinsics.checkNotNullParameter(reportFormViewModel, "<set-?>");
        this.viewModel = reportFormViewModel;
    }

    /**
     * Prompt shown before a capture into a slot that is not selected. Only the accept button
     * starts the camera through takePhoto; cancel closes it with no other effect. Listeners are
     * attached after show, which works because the callbacks capture the dialog object already
     * created.
     */
    public final void showInfoDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);

        View mView = getLayoutInflater().inflate(2131493171, null);

        Button button2 = (Button) mView.findViewById(2131296600);
        Button button = (Button) mView.findViewById(2131296559);
        TextView textAction = (TextView) mView.findViewById(2131300421);

        button2.setText(getResources().getString(2131887620));
        textAction.setText(getResources().getString(2131887713));

        builder.setView(mView);
        AlertDialog dialog = builder.create();
        dialog.show();
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                AgregarLiberacionInocuidad.onInfoCancel(dialog, view);
            }
        });
        button2.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                AgregarLiberacionInocuidad.onInfoAccept(dialog, AgregarLiberacionInocuidad.this, view);
            }
        });
    }

    /**
     * Shown for a slot that already holds a photo: it displays the stored file and offers cancel,
     * remove (removePhoto) and update (updatePhoto). The dialog is not cancelable, so back presses
     * and outside touches do not close it; only its three buttons do.
     */
    public final void showFotoOptions(OpcionSeleccion seleccion) {
        Intrinsics.checkNotNullParameter(seleccion, "foto");
        AlertDialog.Builder builder = new AlertDialog.Builder(this);

        View mView = getLayoutInflater().inflate(2131493208, null);

        Button button2 = (Button) mView.findViewById(2131297796);
        Button button = (Button) mView.findViewById(2131299622);
        Button button3 = (Button) mView.findViewById(2131296482);
        TextInputLayout txtObser = (TextInputLayout) mView.findViewById(2131300591);
        ImageView imageView = (ImageView) mView.findViewById(2131297771);

        txtObser.setVisibility(View.GONE);
        try {
            // getNombre holds the photo's file path; if the file is missing the image stays empty
            // and the dialog still opens.
            Bitmap load = ImageLoader.getInstance().setPath(seleccion.getNombre()).setSize(1024, 1024).load();
            Intrinsics.checkNotNullExpressionValue(load, "init().from(foto.ruta).r\u2026stSize(1024, 1024).bitmap");
            imageView.setImageBitmap(load);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
        builder.setCancelable(false);
        builder.setView(mView);
        AlertDialog create = builder.create();
        create.show();

        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                AgregarLiberacionInocuidad.onFotoOptionsCancel(create, view);
            }
        });
        button3.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                AgregarLiberacionInocuidad.onFotoRemove(AgregarLiberacionInocuidad.this, seleccion, create, view);
            }
        });
        button2.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                AgregarLiberacionInocuidad.onFotoUpdate(AgregarLiberacionInocuidad.this, seleccion, create, view);
            }
        });
    }

    /**
     * Shown by onActivityResult after a capture, with its own layout. Keeping the photo calls
     * updatePhoto; discarding it deletes the file. Like the options dialog, it closes only through
     * its buttons.
     */
    public final void showFotoPreview(OpcionSeleccion seleccion) {
        Intrinsics.checkNotNullParameter(seleccion, "foto");
        AlertDialog.Builder builder = new AlertDialog.Builder(this);

        View mView = getLayoutInflater().inflate(2131493129, null);

        Button button2 = (Button) mView.findViewById(2131297796);
        Button delete = (Button) mView.findViewById(2131299622);
        TextInputLayout txtObser = (TextInputLayout) mView.findViewById(2131300591);
        ImageView imageView = (ImageView) mView.findViewById(2131297771);
        txtObser.setVisibility(View.GONE);
        try {
            // The file is checked before loading, so a missing capture shows an empty image
            // instead of reaching the catch block.
            if (new File(seleccion.getNombre()).exists()) {
                Bitmap load = ImageLoader.getInstance().setPath(seleccion.getNombre()).setSize(1024, 1024).load();
                Intrinsics.checkNotNullExpressionValue(load, "init().from(foto.ruta).r\u2026stSize(1024, 1024).bitmap");
                imageView.setImageBitmap(load);
            }
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
        builder.setCancelable(false);
        builder.setView(mView);
        AlertDialog create = builder.create();
        create.show();
        delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                AgregarLiberacionInocuidad.onPreviewDiscard(seleccion, create, view);
            }
        });
        button2.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                AgregarLiberacionInocuidad.onPreviewAccept(AgregarLiberacionInocuidad.this, seleccion, create, view);
            }
        });
    }

    /**
     * Opens a drawing pad for slot i: 1 selects one title and any other value the second, matching
     * the icon choice in onSignatureAccept. Clear wipes the pad but keeps the dialog open, cancel
     * drops the drawing, and accept stores it.
     */
    public final void showSignatureDialog(int i) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);

        View mView = getLayoutInflater().inflate(2131493423, null);
        TextView textView = (TextView) mView.findViewById(2131300421);
        Button button3 = (Button) mView.findViewById(2131297796);
        Button button2 = (Button) mView.findViewById(2131299622);
        Button button = (Button) mView.findViewById(2131296482);
        PanelFirma panelFirma = (PanelFirma) mView.findViewById(2131299436);
        if (i == 1) {
            textView.setText(getResources().getText(2131886371));
        } else {
            textView.setText(getResources().getText(2131886370));
        }

        builder.setView(mView);
        final AlertDialog debitDialog2 = builder.create();

        // Back presses and outside touches cannot close this dialog, so it ends only through
        // cancel or accept.
        debitDialog2.setCancelable(false);
        debitDialog2.show();

        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                AgregarLiberacionInocuidad.onSignatureClear(panelFirma, view);
            }
        });
        button2.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                AgregarLiberacionInocuidad.onSignatureCancel(debitDialog2, view);
            }
        });
        button3.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                AgregarLiberacionInocuidad.onSignatureAccept(AgregarLiberacionInocuidad.this, panelFirma, i, debitDialog2, view);
            }
        });
    }

    /**
     * Shows an existing signature from path str for slot i. Delete removes it through deleteImage
     * and blanks the matching icon. Replace closes this viewer and reopens the drawing pad for the
     * same slot, so a signature is changed by drawing a new one, never edited.
     */
    public final void showImageDialog(String str, int i) {
        Intrinsics.checkNotNullParameter(str, "foto");
        AlertDialog.Builder builder = new AlertDialog.Builder(this);

        View mView = getLayoutInflater().inflate(2131493208, null);

        Button button2 = (Button) mView.findViewById(2131297796);
        Button button = (Button) mView.findViewById(2131299622);
        Button button3 = (Button) mView.findViewById(2131296482);

        ((TextInputLayout) mView.findViewById(2131300591)).setVisibility(View.GONE);
        ImageView imageView = (ImageView) mView.findViewById(2131297771);
        try {
            Bitmap load = ImageLoader.getInstance().setPath(str).setSize(1024, 1024).load();
            Intrinsics.checkNotNullExpressionValue(load, "init().from(foto).requestSize(1024, 1024).bitmap");
            imageView.setImageBitmap(load);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
        builder.setCancelable(false);
        builder.setView(mView);
        AlertDialog create = builder.create();
        create.show();

        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                AgregarLiberacionInocuidad.onImageDialogCancel(create, view);
            }
        });
        button3.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                AgregarLiberacionInocuidad.onImageDelete(AgregarLiberacionInocuidad.this, str, i, create, view);
            }
        });
        button2.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                AgregarLiberacionInocuidad.onImageReplace(create, AgregarLiberacionInocuidad.this, i, view);
            }
        });
    }

    private static final void onMediaScanned(String str, Uri uri) {
    }

    /**
     * Entry point for slot 2. Read-only records ignore it, and without storage permission it only
     * requests the permission. An empty stored path opens the drawing pad; any other path is shown
     * in showImageDialog.
     */
    private static final void onBossSignatureClick(AgregarLiberacionInocuidad agregarLiberacionInocuidad, View view) {
        Intrinsics.checkNotNullParameter(agregarLiberacionInocuidad, "this$0");
        if (agregarLiberacionInocuidad.getViewModel().isReadOnly()) {
            return;
        }
        if (!new WorkerUtils().hasStoragePermission(agregarLiberacionInocuidad)) {
            new WorkerUtils().requestStoragePermission(agregarLiberacionInocuidad);
        } else if (Intrinsics.areEqual(agregarLiberacionInocuidad.getViewModel().getBossSignature(), "")) {
            agregarLiberacionInocuidad.showSignatureDialog(2);
        } else {
            agregarLiberacionInocuidad.showImageDialog(agregarLiberacionInocuidad.getViewModel().getBossSignature(), 2);
        }
    }

    /**
     * Passes the fields to saveReport by position: subtitleInput, titleInput, noteInput,
     * emailInput and addressInput, then the four toggles in bindForm's order, then nameInput,
     * codeInput and phoneInput. String.valueOf turns a null text into the string "null". Nothing
     * is validated before saving.
     */
    private static final void onSubmitClick(AgregarLiberacionInocuidad agregarLiberacionInocuidad, View view) {
        Intrinsics.checkNotNullParameter(agregarLiberacionInocuidad, "this$0");
        agregarLiberacionInocuidad.getViewModel().saveReport(String.valueOf(agregarLiberacionInocuidad.getBinding().subtitleInput.getText()), String.valueOf(agregarLiberacionInocuidad.getBinding().titleInput.getText()), String.valueOf(agregarLiberacionInocuidad.getBinding().noteInput.getText()), String.valueOf(agregarLiberacionInocuidad.getBinding().emailInput.getText()), String.valueOf(agregarLiberacionInocuidad.getBinding().addressInput.getText()), agregarLiberacionInocuidad.getBinding().toggleSecond.isChecked(), agregarLiberacionInocuidad.getBinding().toggleThird.isChecked(), agregarLiberacionInocuidad.getBinding().toggleFirst.isChecked(), agregarLiberacionInocuidad.getBinding().enableSwitch.isChecked(), String.valueOf(agregarLiberacionInocuidad.getBinding().nameInput.getText()), String.valueOf(agregarLiberacionInocuidad.getBinding().codeInput.getText()), String.valueOf(agregarLiberacionInocuidad.getBinding().phoneInput.getText()));
        // Result code 1 is Activity.RESULT_FIRST_USER, not RESULT_OK, and it is returned together
        // with the launching intent itself.
        agregarLiberacionInocuidad.setResult(1, agregarLiberacionInocuidad.getIntent());
        agregarLiberacionInocuidad.finish();
    }

    /**
     * Any tap on avatarImage reaches the view model's date picker, including in read-only mode,
     * since no isReadOnly check is made here.
     */
    private static final void onDateClick(AgregarLiberacionInocuidad agregarLiberacionInocuidad, View view) {
        Intrinsics.checkNotNullParameter(agregarLiberacionInocuidad, "this$0");
        agregarLiberacionInocuidad.getViewModel().showDatePicker(agregarLiberacionInocuidad);
    }

    /**
     * Closes the screen without the confirmation used by back and home, whatever the internal id.
     */
    private static final void onCancelClick(AgregarLiberacionInocuidad agregarLiberacionInocuidad, View view) {
        Intrinsics.checkNotNullParameter(agregarLiberacionInocuidad, "this$0");
        agregarLiberacionInocuidad.finish();
    }

    /**
     * Same flow as onBossSignatureClick, but for slot 1 and getResponsibleSignature.
     */
    private static final void onResponsibleSignatureClick(AgregarLiberacionInocuidad agregarLiberacionInocuidad, View view) {
        Intrinsics.checkNotNullParameter(agregarLiberacionInocuidad, "this$0");
        if (agregarLiberacionInocuidad.getViewModel().isReadOnly()) {
            return;
        }
        if (!new WorkerUtils().hasStoragePermission(agregarLiberacionInocuidad)) {
            new WorkerUtils().requestStoragePermission(agregarLiberacionInocuidad);
        } else if (Intrinsics.areEqual(agregarLiberacionInocuidad.getViewModel().getResponsibleSignature(), "")) {
            agregarLiberacionInocuidad.showSignatureDialog(1);
        } else {
            agregarLiberacionInocuidad.showImageDialog(agregarLiberacionInocuidad.getViewModel().getResponsibleSignature(), 1);
        }
    }

    /**
     * Confirmation from the back-key dialog; finish closes the screen without saving and sets no
     * result.
     */
    private static final void onExitConfirmed(AgregarLiberacionInocuidad agregarLiberacionInocuidad, DialogInterface dialogInterface, int i) {
        Intrinsics.checkNotNullParameter(agregarLiberacionInocuidad, "this$0");
        agregarLiberacionInocuidad.finish();
    }

    private static final void onExitCancelled(DialogInterface dialogInterface, int i) {
        Intrinsics.checkNotNullParameter(dialogInterface, "dialog");
        dialogInterface.cancel();
    }

    /**
     * Confirmation from the home dialog goes through onBackPressed instead of finish, so the
     * activity's normal back handling runs.
     */
    private static final void onHomeExitConfirmed(AgregarLiberacionInocuidad agregarLiberacionInocuidad, DialogInterface dialogInterface, int i) {
        Intrinsics.checkNotNullParameter(agregarLiberacionInocuidad, "this$0");
        agregarLiberacionInocuidad.onBackPressed();
    }

    /**
     * Cancelling only closes the dialog, and the form keeps its entered values.
     */
    private static final void onHomeExitCancelled(DialogInterface dialogInterface, int i) {
        Intrinsics.checkNotNullParameter(dialogInterface, "dialog");
        dialogInterface.cancel();
    }

    private static final void onFotoOptionsCancel(AlertDialog alertDialog, View view) {
        alertDialog.cancel();
    }

    /**
     * Removal is delegated to the view model; the strip changes only when getPhotosLive emits a
     * new list, which rebuilds the adapter.
     */
    private static final void onFotoRemove(AgregarLiberacionInocuidad agregarLiberacionInocuidad, OpcionSeleccion opcionSeleccion, AlertDialog alertDialog, View view) {
        Intrinsics.checkNotNullParameter(agregarLiberacionInocuidad, "this$0");
        Intrinsics.checkNotNullParameter(opcionSeleccion, "$foto");
        agregarLiberacionInocuidad.getViewModel().removePhoto(opcionSeleccion);
        alertDialog.cancel();
    }

    /**
     * Reached from showFotoOptions on a slot that already holds a photo; onPreviewAccept makes the
     * same view-model call after a new capture.
     */
    private static final void onFotoUpdate(AgregarLiberacionInocuidad agregarLiberacionInocuidad, OpcionSeleccion opcionSeleccion, AlertDialog alertDialog, View view) {
        Intrinsics.checkNotNullParameter(agregarLiberacionInocuidad, "this$0");
        Intrinsics.checkNotNullParameter(opcionSeleccion, "$foto");
        agregarLiberacionInocuidad.getViewModel().updatePhoto(opcionSeleccion);
        alertDialog.cancel();
    }

    // Discards the freshly taken photo file.
    private static final void onPreviewDiscard(OpcionSeleccion opcionSeleccion, AlertDialog alertDialog, View view) {
        Intrinsics.checkNotNullParameter(opcionSeleccion, "$foto");
        // Only the file is removed; updatePhoto is not called, so the view model is not notified
        // of this capture.
        new File(opcionSeleccion.getNombre()).delete();
        alertDialog.cancel();
    }

    /**
     * Same view-model call as onFotoUpdate, made with the slot onActivityResult just gave the
     * captured path.
     */
    private static final void onPreviewAccept(AgregarLiberacionInocuidad agregarLiberacionInocuidad, OpcionSeleccion opcionSeleccion, AlertDialog alertDialog, View view) {
        Intrinsics.checkNotNullParameter(agregarLiberacionInocuidad, "this$0");
        Intrinsics.checkNotNullParameter(opcionSeleccion, "$foto");
        agregarLiberacionInocuidad.getViewModel().updatePhoto(opcionSeleccion);
        alertDialog.cancel();
    }

    private static final void onImageDialogCancel(AlertDialog alertDialog, View view) {
        alertDialog.cancel();
    }

    /**
     * Removes the stored signature for slot i, then blanks iconLeft for slot 1 or iconRight for
     * any other value; setImageResource(0) sets no drawable.
     */
    private static final void onImageDelete(AgregarLiberacionInocuidad agregarLiberacionInocuidad, String str, int i, AlertDialog alertDialog, View view) {
        Intrinsics.checkNotNullParameter(agregarLiberacionInocuidad, "this$0");
        Intrinsics.checkNotNullParameter(str, "$foto");
        agregarLiberacionInocuidad.getViewModel().deleteImage(str, i);
        if (i == 1) {
            agregarLiberacionInocuidad.getBinding().iconLeft.setImageResource(0);
        } else {
            agregarLiberacionInocuidad.getBinding().iconRight.setImageResource(0);
        }
        alertDialog.cancel();
    }

    /**
     * The viewer is closed before the new pad opens, so only one of the two dialogs is on screen.
     */
    private static final void onImageReplace(AlertDialog alertDialog, AgregarLiberacionInocuidad agregarLiberacionInocuidad, int i, View view) {
        Intrinsics.checkNotNullParameter(agregarLiberacionInocuidad, "this$0");
        alertDialog.cancel();
        agregarLiberacionInocuidad.showSignatureDialog(i);
    }

    private static final void onInfoCancel(AlertDialog alertDialog, View view) {
        alertDialog.cancel();
    }

    /**
     * Closes the prompt, then starts the camera through takePhoto; its outcome returns in
     * onActivityResult.
     */
    private static final void onInfoAccept(AlertDialog alertDialog, AgregarLiberacionInocuidad agregarLiberacionInocuidad, View view) {
        Intrinsics.checkNotNullParameter(agregarLiberacionInocuidad, "this$0");
        alertDialog.cancel();
        agregarLiberacionInocuidad.getViewModel().takePhoto(agregarLiberacionInocuidad);
    }

    /**
     * Clears the drawing but keeps the dialog open, so the user can start again.
     */
    private static final void onSignatureClear(PanelFirma panelFirma, View view) {
        Intrinsics.checkNotNullParameter(panelFirma, "$firma");
        panelFirma.clear();
    }

    private static final void onSignatureCancel(AlertDialog alertDialog, View view) {
        alertDialog.cancel();
    }

    /**
     * Sends the drawn bitmap to setSignature for slot i and shows the same bitmap in iconLeft for
     * slot 1 or iconRight otherwise, so the icon updates without a reload from disk.
     */
    private static final void onSignatureAccept(AgregarLiberacionInocuidad agregarLiberacionInocuidad, PanelFirma panelFirma, int i, AlertDialog alertDialog, View view) {
        Intrinsics.checkNotNullParameter(agregarLiberacionInocuidad, "this$0");
        Intrinsics.checkNotNullParameter(panelFirma, "$firma");
        agregarLiberacionInocuidad.getViewModel().setSignature(panelFirma.getFirma(), i, agregarLiberacionInocuidad);
        if (i == 1) {
            agregarLiberacionInocuidad.getBinding().iconLeft.setImageBitmap(panelFirma.getFirma());
        } else {
            agregarLiberacionInocuidad.getBinding().iconRight.setImageBitmap(panelFirma.getFirma());
        }
        alertDialog.cancel();
    }
}
