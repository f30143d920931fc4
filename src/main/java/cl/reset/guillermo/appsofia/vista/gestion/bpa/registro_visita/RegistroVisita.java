/*
 * Runs a form for entering or reviewing a visit: onCreate binds the layout, gets a
 * VisitFormViewModel seeded from the intent extras, and observes its date, time and visit data to
 * fill the form. The activity only reads and writes views, while the view model holds the photo,
 * opens the pickers, saves and removes the visit, and its isEditing flag picks dialog texts and
 * back-key behaviour. Every click listener calls a static handler that takes the activity and the
 * dialog as arguments. getBinding and getViewModel work only after onCreate has set both fields.
 */
package cl.reset.guillermo.appsofia.vista.gestion.bpa.registro_visita;

import app.database.LocaleHelper;
import app.database.WorkerUtils;

import functions.Function1;

import jvm.Intrinsics;
import jvm.Lambda;

import app.ui.binding.ContentFormBinding;

import app.model2.Visit;

import visit.ui.VisitFormViewModel;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

import app.codec.ImageLoader;

import cl.reset.guillermo.appsofia.R;
import cl.reset.guillermo.appsofia.controlador.asesor.PanelFirma;

import java.io.File;

import runtime.Unit;

public final class RegistroVisita extends AppCompatActivity {
    /**
     * Set once in onCreate; reads go through getBinding, which throws instead of returning null
     * before that.
     */
    public ContentFormBinding binding;

    /**
     * Obtained through ViewModelProvider, so the same instance comes back after a configuration
     * change and the photo kept in it survives the rotation.
     */
    public VisitFormViewModel viewModel;

    /**
     * Wipes the drawing on the signature panel and leaves the dialog open for a new attempt.
     */
    private static final void clearSignature(PanelFirma panelFirma, View v) {
        Intrinsics.checkNotNullParameter(panelFirma, "$panel");
        panelFirma.clear();
    }

    /**
     * Closes the signature dialog without touching the view model, so any earlier photo stays in
     * place.
     */
    private static final void cancelSignatureDialog(androidx.appcompat.app.AlertDialog dialog, View v) {
        Intrinsics.checkNotNullParameter(dialog, "$dialog");
        dialog.cancel();
    }

    /**
     * Stores the panel's drawing in the view model first and then shows the view model's copy, so
     * the image view and the saved photo match; because the photo now lives in the view model, the
     * visit binder keeps it over the stored file after a rotation.
     */
    private static final void saveSignature(RegistroVisita registroVisita, PanelFirma panelFirma,
                                            androidx.appcompat.app.AlertDialog dialog, View v) {
        Intrinsics.checkNotNullParameter(registroVisita, "this$0");
        Intrinsics.checkNotNullParameter(panelFirma, "$panel");
        Intrinsics.checkNotNullParameter(dialog, "$dialog");
        registroVisita.getViewModel().setPhoto(panelFirma.getFirma());
        registroVisita.getBinding().iconImage.setImageBitmap(registroVisita.getViewModel().getPhoto());
        dialog.cancel();
    }

    private static final void cancelSaveDialog(androidx.appcompat.app.AlertDialog dialog, View v) {
        Intrinsics.checkNotNullParameter(dialog, "$dialog");
        dialog.cancel();
    }

    /**
     * Reads the date and time texts and the six inputs at the moment of confirmation and passes
     * them, with this activity, to saveVisit in the order date, time, name, address, email, title,
     * phone, notes, which must match that method's parameters.
     */
    private static final void confirmSave(RegistroVisita registroVisita, androidx.appcompat.app.AlertDialog dialog,
                                          View v) {
        Intrinsics.checkNotNullParameter(registroVisita, "this$0");
        Intrinsics.checkNotNullParameter(dialog, "$dialog");
        registroVisita.getViewModel()
                .saveVisit(registroVisita.getBinding().titleText.getText().toString(), registroVisita.getBinding().subtitleText.getText().toString(), String.valueOf(registroVisita.getBinding().nameInput.getText()), String.valueOf(registroVisita.getBinding().addressInput.getText()), String.valueOf(registroVisita.getBinding().emailInput.getText()), String.valueOf(registroVisita.getBinding().titleInput.getText()), String.valueOf(registroVisita.getBinding().phoneInput.getText()), String.valueOf(registroVisita.getBinding().notesInput.getText()), registroVisita);
        // The dialog is closed and the activity finished as soon as saveVisit returns.
        dialog.cancel();
        registroVisita.finish();
    }

    private static final void cancelExitDialog(androidx.appcompat.app.AlertDialog dialog, View v) {
        Intrinsics.checkNotNullParameter(dialog, "$dialog");
        dialog.cancel();
    }

    /**
     * Removes the visit through the view model before finishing; this is what the save button
     * reaches, through onExitClick and showExitConfirm.
     */
    private static final void confirmExit(androidx.appcompat.app.AlertDialog dialog, RegistroVisita registroVisita,
                                          View v) {
        Intrinsics.checkNotNullParameter(dialog, "$dialog");
        Intrinsics.checkNotNullParameter(registroVisita, "this$0");
        dialog.cancel();
        registroVisita.getViewModel().removeVisit();
        registroVisita.finish();
    }

    private static final void onSignatureClick(RegistroVisita registroVisita, View v) {
        Intrinsics.checkNotNullParameter(registroVisita, "this$0");
        // Without storage permission the tap only asks for it and the dialog stays closed, so a
        // later tap is needed once it is granted; a new WorkerUtils is made for each check.
        if (!new WorkerUtils().hasStoragePermission(registroVisita)) {
            new WorkerUtils().requestStoragePermission(registroVisita);
        } else {
            registroVisita.showSignatureDialog();
        }
    }

    // Requires the three mandatory fields before asking to save.
    private static final void validateAndConfirmSave(RegistroVisita registroVisita, View v) {
        Intrinsics.checkNotNullParameter(registroVisita, "this$0");
        // Checks name, then address, then email, and only the first empty one shows its own toast:
        // with a filled name and an empty address, the address message appears and email is never
        // read. Text of only spaces has length above zero and passes.
        String string = String.valueOf(registroVisita.getBinding().nameInput.getText());
        if (string.length() > 0) {
            String string2 = String.valueOf(registroVisita.getBinding().addressInput.getText());
            if (string2.length() > 0) {
                String string3 = String.valueOf(registroVisita.getBinding().emailInput.getText());
                if (string3.length() > 0) {
                    registroVisita.showSaveConfirm();
                } else {
                    new WorkerUtils().showToast(registroVisita.getResources().getString(2131887187), 1, registroVisita);
                }
            } else {
                new WorkerUtils().showToast(registroVisita.getResources().getString(2131887166), 1, registroVisita);
            }
        } else {
            new WorkerUtils().showToast(registroVisita.getResources().getString(2131886443), 1, registroVisita);
        }
    }

    private static final void onDateClick(RegistroVisita registroVisita, View v) {
        Intrinsics.checkNotNullParameter(registroVisita, "this$0");
        // The view model opens the picker with this activity as context; the date text itself is
        // set only by the dateData observer and the visit binder in onCreate.
        registroVisita.getViewModel().showDatePicker(registroVisita);
    }

    private static final void onTimeClick(RegistroVisita registroVisita, View v) {
        Intrinsics.checkNotNullParameter(registroVisita, "this$0");
        // Same as the date case, with the time text set by the timeData observer and the visit
        // binder.
        registroVisita.getViewModel().showTimePicker(registroVisita);
    }

    private static final void onExitClick(RegistroVisita registroVisita, View v) {
        Intrinsics.checkNotNullParameter(registroVisita, "this$0");
        registroVisita.showExitConfirm();
    }

    /**
     * finish only schedules the close, so the dialog can still be cancelled after it.
     */
    private static final void leaveWithoutSaving(RegistroVisita registroVisita, DialogInterface dialog, int id) {
        Intrinsics.checkNotNullParameter(registroVisita, "this$0");
        Intrinsics.checkNotNullParameter(dialog, "dialog");
        registroVisita.finish();
        dialog.cancel();
    }

    private static final void stayOnForm(DialogInterface dialog, int id) {
        Intrinsics.checkNotNullParameter(dialog, "dialog");
        dialog.cancel();
    }

    /**
     * Builds the signature dialog from dialog_signature. It is not cancelable, so back and outside
     * taps don't dismiss it, and only the exit and save buttons close it. Listeners are attached
     * after show and capture the panel and dialog they act on.
     */
    public final void showSignatureDialog() {
        androidx.appcompat.app.AlertDialog.Builder mBuilder = new androidx.appcompat.app.AlertDialog.Builder(this);
        View mView = getLayoutInflater().inflate(R.layout.dialog_signature, null);
        View findViewById = mView.findViewById(R.id.titulo);
        Intrinsics.checkNotNullExpressionValue(findViewById, "mView.findViewById(R.id.titulo)");
        TextView titulo = (TextView) findViewById;
        View findViewById2 = mView.findViewById(R.id.guardar);
        Intrinsics.checkNotNullExpressionValue(findViewById2, "mView.findViewById(R.id.guardar)");
        Button Guardar = (Button) findViewById2;
        View findViewById3 = mView.findViewById(R.id.salir);
        Intrinsics.checkNotNullExpressionValue(findViewById3, "mView.findViewById(R.id.salir)");
        Button Salir = (Button) findViewById3;
        View findViewById4 = mView.findViewById(R.id.borrar);
        Intrinsics.checkNotNullExpressionValue(findViewById4, "mView.findViewById(R.id.borrar)");
        Button borrar = (Button) findViewById4;
        View findViewById5 = mView.findViewById(R.id.panel);
        Intrinsics.checkNotNullExpressionValue(findViewById5, "mView.findViewById(R.id.panel)");
        PanelFirma panel = (PanelFirma) findViewById5;
        titulo.setText(getResources().getText(2131886368));
        mBuilder.setView(mView);
        androidx.appcompat.app.AlertDialog dialog = mBuilder.create();
        Intrinsics.checkNotNullExpressionValue(dialog, "mBuilder.create()");
        dialog.setCancelable(false);
        dialog.show();
        borrar.setOnClickListener(v -> clearSignature(panel, v));
        Salir.setOnClickListener(v -> cancelSignatureDialog(dialog, v));
        Guardar.setOnClickListener(v -> saveSignature(this, panel, dialog, v));
    }

    /**
     * Shares dialog_confirmation with showSaveConfirm; views are looked up without null checks, so
     * that layout must hold titulo, btnAceptar and cancelar.
     */
    public final void showExitConfirm() {
        androidx.appcompat.app.AlertDialog.Builder mBuilder = new androidx.appcompat.app.AlertDialog.Builder(this);
        View mView = getLayoutInflater().inflate(R.layout.dialog_confirmation, null);
        TextView titulo = (TextView) mView.findViewById(R.id.titulo);
        Button btnAceptar = (Button) mView.findViewById(R.id.btnAceptar);
        titulo.setText(getResources().getString(2131886324));
        Button cancelar = (Button) mView.findViewById(R.id.cancelar);
        cancelar.setText(getResources().getString(2131887600));
        btnAceptar.setText(getResources().getString(2131886851));
        mBuilder.setView(mView);
        androidx.appcompat.app.AlertDialog dialog = mBuilder.create();
        Intrinsics.checkNotNullExpressionValue(dialog, "mBuilder.create()");
        dialog.show();
        cancelar.setOnClickListener(v -> cancelExitDialog(dialog, v));
        btnAceptar.setOnClickListener(v -> confirmExit(dialog, this, v));
    }

    public final void showSaveConfirm() {
        androidx.appcompat.app.AlertDialog.Builder mBuilder = new androidx.appcompat.app.AlertDialog.Builder(this);
        View mView = getLayoutInflater().inflate(R.layout.dialog_confirmation, null);
        TextView titulo = (TextView) mView.findViewById(R.id.titulo);
        Button btnAceptar = (Button) mView.findViewById(R.id.btnAceptar);
        // isEditing chooses both the title and the accept label, read again each time the dialog
        // is built.
        titulo.setText(getViewModel().isEditing() ? getResources().getString(2131886334) : getResources().getString(2131886331));
        Button cancelar = (Button) mView.findViewById(R.id.cancelar);
        cancelar.setText(getResources().getString(2131887600));
        btnAceptar.setText(getViewModel().isEditing() ? getResources().getString(2131886999) : getResources().getString(2131886386));
        mBuilder.setView(mView);
        androidx.appcompat.app.AlertDialog dialog = mBuilder.create();
        Intrinsics.checkNotNullExpressionValue(dialog, "mBuilder.create()");
        dialog.show();
        cancelar.setOnClickListener(v -> cancelSaveDialog(dialog, v));
        btnAceptar.setOnClickListener(v -> confirmSave(this, dialog, v));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The locale is applied right after super.onCreate and before anything is inflated.
        new LocaleHelper().applyLocale(this);
        ContentFormBinding inflate = ContentFormBinding.inflate(getLayoutInflater());
        Intrinsics.checkNotNullExpressionValue(inflate, "inflate(layoutInflater)");
        // The binding has to be set before setContentView and every observer and listener below,
        // since they all read it through getBinding.
        setBinding(inflate);
        setContentView(getBinding().getRoot());
        setViewModel((VisitFormViewModel) new ViewModelProvider(this).get(VisitFormViewModel.class));
        // Runs on every onCreate with the current extras, including after a rotation when the view
        // model already exists.
        getViewModel().initialize(getIntent().getExtras());

        // Writes each String from dateData into the date text; invoke casts its argument, so a
        // non-String value throws ClassCastException, while null passes the cast.
        final class DateTextUpdater extends Lambda implements Function1 {
            DateTextUpdater() {
                super(1);
            }

            public final void setDateText(String s) {
                RegistroVisita.this.getBinding().titleText.setText(s);
            }

            @Override
            public Object invoke(Object o) {
                setDateText((String) o);
                return Unit.INSTANCE;
            }
        }
        // With this activity as lifecycle owner, updates stop once it is destroyed and the latest
        // value is delivered again to the next instance's observer.
        getViewModel().getDateData().observe(this, new FunctionObserver(new DateTextUpdater()));

        // Same pattern as the date updater, writing into the time text.
        final class TimeTextUpdater extends Lambda implements Function1 {
            TimeTextUpdater() {
                super(1);
            }

            public final void setTimeText(String s) {
                RegistroVisita.this.getBinding().subtitleText.setText(s);
            }

            @Override
            public Object invoke(Object o) {
                setTimeText((String) o);
                return Unit.INSTANCE;
            }
        }
        getViewModel().getTimeData().observe(this, new FunctionObserver(new TimeTextUpdater()));
        getBinding().actionButton.setOnClickListener(v -> validateAndConfirmSave(this, v));
        getBinding().iconImage.setOnClickListener(v -> onSignatureClick(this, v));
        getBinding().titleText.setOnClickListener(v -> onDateClick(this, v));
        getBinding().subtitleText.setOnClickListener(v -> onTimeClick(this, v));

        // Fills the form with a stored visit and locks it when the visit may no longer be edited.
        final class VisitDataBinder extends Lambda implements Function1 {
            VisitDataBinder() {
                super(1);
            }

            /**
             * Copies every stored field into the form, overwriting whatever was typed each time
             * the visit is delivered.
             */
            public final void showVisit(Visit visit) {
                RegistroVisita.this.getBinding().titleText.setText(visit.getDate());
                RegistroVisita.this.getBinding().subtitleText.setText(visit.getTime());
                RegistroVisita.this.getBinding().nameInput.setText(visit.getName());
                RegistroVisita.this.getBinding().addressInput.setText(visit.getAddress());
                RegistroVisita.this.getBinding().phoneInput.setText(visit.getPhone());
                RegistroVisita.this.getBinding().emailInput.setText(visit.getEmail());
                RegistroVisita.this.getBinding().titleInput.setText(visit.getTitle());
                RegistroVisita.this.getBinding().notesInput.setText(String.valueOf(visit.getNotes()));
                // A photo is shown only when the path is non-empty and the file exists; otherwise
                // the image view keeps what it already showed.
                if (!Intrinsics.areEqual(visit.getPhotoPath(), "") && new File(visit.getPhotoPath()).exists()) {
                    // The visit is delivered again after a rotation; a photo the view model already
                    // holds, such as a signature drawn since, is kept rather than the stored file.
                    if (RegistroVisita.this.getViewModel().getPhoto() == null) {
                        // The stored file is decoded with a 1024 by 1024 resize before being kept
                        // in the view model.
                        RegistroVisita.this.getViewModel().setPhoto(ImageLoader.getInstance().load(visit.getPhotoPath()).resize(1024, 1024).decode());
                    }
                    RegistroVisita.this.getBinding().iconImage.setImageBitmap(RegistroVisita.this.getViewModel().getPhoto());
                }
                // Every delivered visit shows the save button and gives actionButton the same
                // string that showSaveConfirm uses as its accept label while editing.
                RegistroVisita.this.getBinding().saveButton.setVisibility(0);
                RegistroVisita.this.getBinding().actionButton.setText(RegistroVisita.this.getResources().getString(2131886999));
                // Editable equal to zero makes the form read-only: inputs, header texts and the
                // signature image are disabled, so their click listeners no longer fire, and both
                // buttons are hidden, which removes the ways into saving and removal.
                if (visit.getEditable() == 0) {
                    RegistroVisita.this.getBinding().titleText.setEnabled(false);
                    RegistroVisita.this.getBinding().subtitleText.setEnabled(false);
                    RegistroVisita.this.getBinding().nameInput.setEnabled(false);
                    RegistroVisita.this.getBinding().addressInput.setEnabled(false);
                    RegistroVisita.this.getBinding().phoneInput.setEnabled(false);
                    RegistroVisita.this.getBinding().emailInput.setEnabled(false);
                    RegistroVisita.this.getBinding().titleInput.setEnabled(false);
                    RegistroVisita.this.getBinding().actionButton.setVisibility(8);
                    RegistroVisita.this.getBinding().saveButton.setVisibility(8);
                    RegistroVisita.this.getBinding().titleText.setEnabled(false);
                    RegistroVisita.this.getBinding().subtitleText.setEnabled(false);
                    RegistroVisita.this.getBinding().iconImage.setEnabled(false);
                    RegistroVisita.this.getBinding().notesInput.setEnabled(false);
                }
            }

            @Override
            public Object invoke(Object o) {
                showVisit((Visit) o);
                return Unit.INSTANCE;
            }
        }
        getViewModel().getVisitData().observe(this, new FunctionObserver(new VisitDataBinder()));
        // The save button opens the exit dialog, whose accept removes the visit; it does not save.
        getBinding().saveButton.setOnClickListener(v -> onExitClick(this, v));
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            // The up arrow enabled here is handled in onOptionsItemSelected.
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
    }

    // The back key asks for confirmation before leaving a visit that is not being edited.
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // While editing, the back key gets default handling with no dialog, as does every other
        // key.
        if (keyCode != 4 || getViewModel().isEditing()) {
            return super.onKeyDown(keyCode, event);
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(getResources().getString(2131886111));
        builder.setMessage(getResources().getString(2131887564));
        builder.setPositiveButton(getResources().getString(2131887620), (dialog, id) -> leaveWithoutSaving(this, dialog, id));
        builder.setNegativeButton(getResources().getString(2131886168), (dialog, id) -> stayOnForm(dialog, id));
        builder.create().show();
        // Returns false without calling the superclass, so the superclass back handling does not
        // run from here and the activity closes only through the dialog's positive button.
        return false;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        Intrinsics.checkNotNullParameter(item, "item");
        // Only this item id is handled here, by calling onBackPressed; that call does not pass
        // through onKeyDown, so this path shows no confirmation dialog.
        if (item.getItemId() != 16908332) {
            return super.onOptionsItemSelected(item);
        }
        onBackPressed();
        return true;
    }

    public final ContentFormBinding getBinding() {
        ContentFormBinding contentFormBinding = this.binding;
        if (contentFormBinding != null) {
            return contentFormBinding;
        }
        // throwUninitializedPropertyAccessException throws, so reading binding before onCreate
        // fails here and the return below is never reached.
        Intrinsics.throwUninitializedPropertyAccessException("binding");
        return null;
    }

    public final VisitFormViewModel getViewModel() {
        VisitFormViewModel visitFormViewModel = this.viewModel;
        if (visitFormViewModel != null) {
            return visitFormViewModel;
        }
        // Same guard for the view model, which is null until onCreate sets it through
        // setViewModel.
        Intrinsics.throwUninitializedPropertyAccessException("viewModel");
        return null;
    }

    public final void setBinding(ContentFormBinding contentFormBinding) {
        // Rejects null, so binding can only go from unset to a real value.
        Intrinsics.checkNotNullParameter(contentFormBinding, "<set-?>");
        this.binding = contentFormBinding;
    }

    public final void setViewModel(VisitFormViewModel visitFormViewModel) {
        // Rejects null, keeping getViewModel's guard the only failure path.
        Intrinsics.checkNotNullParameter(visitFormViewModel, "<set-?>");
        this.viewModel = visitFormViewModel;
    }
}
