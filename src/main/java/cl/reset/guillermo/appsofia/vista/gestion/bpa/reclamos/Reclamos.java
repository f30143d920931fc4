/*
 * Runs a claim form screen with three spinners, several text fields, two signature slots and a
 * horizontal photo strip, all backed by an AccionCorrectivaViewModel. onCreate must run before
 * anything else: it inflates the binding, gets the view model, hands it the intent extras, and
 * then registers three LiveData observers that copy view-model state into the views. Click
 * handlers pass work back to the view model, such as date picking, dictation, photo capture,
 * signature storage and saving. Results return through those observers or through
 * onActivityResult. Photo and signature dialogs are built on demand, and each button handler
 * receives the dialog, the activity and any slot number as captured values. When getIdInterno() is
 * 0, leaving by the back key or the up arrow first asks for confirmation.
 */
package cl.reset.guillermo.appsofia.vista.gestion.bpa.reclamos;

import app.adapter.PhotoAdapter;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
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

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import app.ui.binding.FormBinding;

import app.model2.ClaimRecord;

import app.codec.ImageLoader;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import app.sync.model.OpcionSeleccion;

import app.database.WorkerUtils;

import app.accion.AccionCorrectivaViewModel;

public final class Reclamos extends AppCompatActivity implements PhotoAdapter.OnItemClickListener {
    /**
     * The three public fields stay null until onCreate assigns them, and their getters throw an
     * uninitialized-property exception if they are read earlier, so no handler may run before
     * onCreate.
     */
    public PhotoAdapter fotoAdapter;
    public AccionCorrectivaViewModel viewModel;
    public FormBinding binding;

    /**
     * onCreate divides this by 3 for each photo cell's width and height, so a 1080 px wide screen
     * gives 360 by 360 px cells.
     */
    public final int getScreenWidth() {
        return getResources().getDisplayMetrics().widthPixels;
    }

    /**
     * The 1 or 2 passed to seleccionarFecha picks the slot; FechaCallback later writes the chosen
     * date into editText6 when getCampoFecha() is 1, and into editText7 otherwise.
     */
    private static final void onCaptureFirstClick(Reclamos reclamos, View view) {
        Intrinsics.checkNotNullParameter(reclamos, "this$0");
        reclamos.getViewModel().seleccionarFecha(1, reclamos);
    }

    private static final void onCaptureSecondClick(Reclamos reclamos, View view) {
        Intrinsics.checkNotNullParameter(reclamos, "this$0");
        reclamos.getViewModel().seleccionarFecha(2, reclamos);
    }

    private static final void onCloseClick(Reclamos reclamos, View view) {
        Intrinsics.checkNotNullParameter(reclamos, "this$0");
        reclamos.finish();
    }

    /**
     * The numbers 1 to 4 given to iniciarDictado are the values onActivityResult compares with
     * getSpeechTarget(): 1 goes to editText4, 2 to editText2, 3 to editText3 and 4 to editText8.
     */
    private static final void onAttachFirstClick(Reclamos reclamos, View view) {
        Intrinsics.checkNotNullParameter(reclamos, "this$0");
        reclamos.getViewModel().iniciarDictado(reclamos, 1);
    }

    private static final void onAttachSecondClick(Reclamos reclamos, View view) {
        Intrinsics.checkNotNullParameter(reclamos, "this$0");
        reclamos.getViewModel().iniciarDictado(reclamos, 2);
    }

    private static final void onAttachThirdClick(Reclamos reclamos, View view) {
        Intrinsics.checkNotNullParameter(reclamos, "this$0");
        reclamos.getViewModel().iniciarDictado(reclamos, 3);
    }

    private static final void onAttachFourthClick(Reclamos reclamos, View view) {
        Intrinsics.checkNotNullParameter(reclamos, "this$0");
        reclamos.getViewModel().iniciarDictado(reclamos, 4);
    }

    /**
     * Does nothing on a read-only record. Without storage permission it only requests it, so the
     * user must tap again after granting. An empty firmaResponsable path opens the signature pad
     * for slot 1; otherwise the stored file is shown in the preview dialog.
     */
    private static final void onPhotoFirstClick(Reclamos reclamos, View view) {
        Intrinsics.checkNotNullParameter(reclamos, "this$0");
        if (!reclamos.getViewModel().isSoloLectura()) {
            if (new WorkerUtils().hasStoragePermission(reclamos)) {
                if (Intrinsics.areEqual(reclamos.getViewModel().getFirmaResponsable(), "")) {
                    reclamos.showSignatureDialog(1);
                    return;
                }
                reclamos.showPhotoPreviewDialog(reclamos.getViewModel().getFirmaResponsable(), 1);
                return;
            }
            new WorkerUtils().requestStoragePermission(reclamos);
        }
    }

    /**
     * Same flow as the first slot, but it reads getFirmaEvaluado() and uses slot 2, which maps to
     * imageView4.
     */
    private static final void onPhotoSecondClick(Reclamos reclamos, View view) {
        Intrinsics.checkNotNullParameter(reclamos, "this$0");
        if (!reclamos.getViewModel().isSoloLectura()) {
            if (new WorkerUtils().hasStoragePermission(reclamos)) {
                if (Intrinsics.areEqual(reclamos.getViewModel().getFirmaEvaluado(), "")) {
                    reclamos.showSignatureDialog(2);
                    return;
                }
                reclamos.showPhotoPreviewDialog(reclamos.getViewModel().getFirmaEvaluado(), 2);
                return;
            }
            new WorkerUtils().requestStoragePermission(reclamos);
        }
    }

    /**
     * Spinner values are sent as zero-based positions, while RegistroCallback loads stored codes
     * minus one, so a stored code of 3 appears at position 2. finish() follows guardar directly,
     * so the screen closes right after the call with no further step on this side.
     */
    private static final void onSaveClick(Reclamos reclamos, View view) {
        Intrinsics.checkNotNullParameter(reclamos, "this$0");
        reclamos.getViewModel().guardar(reclamos.getBinding().spinner2.getSelectedItemPosition(), String.valueOf(reclamos.getBinding().editText5.getText()), String.valueOf(reclamos.getBinding().editText6.getText()), String.valueOf(reclamos.getBinding().editText4.getText()), String.valueOf(reclamos.getBinding().editText9.getText()), String.valueOf(reclamos.getBinding().editText2.getText()), String.valueOf(reclamos.getBinding().editText3.getText()), reclamos.getBinding().spinner3.getSelectedItemPosition(), String.valueOf(reclamos.getBinding().editText1.getText()), reclamos.getBinding().spinner1.getSelectedItemPosition(), String.valueOf(reclamos.getBinding().editText7.getText()), String.valueOf(reclamos.getBinding().editText8.getText()));
        reclamos.finish();
    }

    private static final void onMediaScanned(String str, Uri uri) {
    }

    public final PhotoAdapter getFotoAdapter() {
        PhotoAdapter photoAdapter = this.fotoAdapter;
        if (photoAdapter != null) {
            return photoAdapter;
        }
        // throwUninitializedPropertyAccessException always throws, so the return after it is never
        // reached; the same holds for the other two getters.
        Intrinsics.throwUninitializedPropertyAccessException("foto");
        return null;
    }

    public final void setFotoAdapter(PhotoAdapter fotoAdapter) {
        // The "<set-?>" check rejects null with an exception, so these setters never store null.
        Intrinsics.checkNotNullParameter(fotoAdapter, "<set-?>");
        this.fotoAdapter = fotoAdapter;
    }

    public final AccionCorrectivaViewModel getViewModel() {
        AccionCorrectivaViewModel accionCorrectivaViewModel = this.viewModel;
        if (accionCorrectivaViewModel != null) {
            return accionCorrectivaViewModel;
        }
        Intrinsics.throwUninitializedPropertyAccessException("viewModel");
        return null;
    }

    public final void setViewModel(AccionCorrectivaViewModel accionCorrectivaViewModel) {
        Intrinsics.checkNotNullParameter(accionCorrectivaViewModel, "<set-?>");
        this.viewModel = accionCorrectivaViewModel;
    }

    public final FormBinding getBinding() {
        FormBinding formBinding = this.binding;
        if (formBinding != null) {
            return formBinding;
        }
        Intrinsics.throwUninitializedPropertyAccessException("binding");
        return null;
    }

    public final void setBinding(FormBinding formBinding) {
        Intrinsics.checkNotNullParameter(formBinding, "<set-?>");
        this.binding = formBinding;
    }

    @Override
    protected void onActivityResult(int i, int i2, Intent intent) {
        // The speech and camera checks are separate ifs, not else-ifs; each one acts only when the
        // request code matches its own code from the view model. The outer catch prints any
        // failure so that a bad result cannot crash the screen.
        super.onActivityResult(i, i2, intent);
        try {
            // Dictated text is appended to the field chosen when dictation started
            if (i == getViewModel().getSpeechRequestCode() && i2 == -1 && intent != null) {
                // Only the first entry of the results list is used. If the list or its first entry
                // is null, str stays "" and the field just gets a trailing space. An empty list
                // makes get(0) throw, which the outer catch handles, and the field is left
                // unchanged.
                ArrayList<String> stringArrayListExtra = intent.getStringArrayListExtra("android.speech.extra.RESULTS");
                int speechTarget = getViewModel().getSpeechTarget();
                String str = "";
                // Worked example: with target 1 and editText4 holding "Falla", a result of "en
                // motor" produces "Falla en motor". A target outside 1 to 4 changes nothing.
                if (speechTarget != 1) {
                    if (speechTarget != 2) {
                        if (speechTarget != 3) {
                            if (speechTarget == 4) {
                                TextView textView = getBinding().editText8;
                                Editable text = getBinding().editText8.getText();
                                if (stringArrayListExtra != null) {
                                    String str2 = stringArrayListExtra.get(0);
                                    if (str2 != null) {
                                        str = str2;
                                    }
                                }
                                textView.setText(text + " " + str);
                            }
                        } else {
                            TextView textView2 = getBinding().editText3;
                            Editable text2 = getBinding().editText3.getText();
                            if (stringArrayListExtra != null) {
                                String str3 = stringArrayListExtra.get(0);
                                if (str3 != null) {
                                    str = str3;
                                }
                            }
                            textView2.setText(text2 + " " + str);
                        }
                    } else {
                        TextView textView3 = getBinding().editText2;
                        Editable text3 = getBinding().editText2.getText();
                        if (stringArrayListExtra != null) {
                            String str4 = stringArrayListExtra.get(0);
                            if (str4 != null) {
                                str = str4;
                            }
                        }
                        textView3.setText(text3 + " " + str);
                    }
                } else {
                    TextView textView4 = getBinding().editText4;
                    Editable text4 = getBinding().editText4.getText();
                    if (stringArrayListExtra != null) {
                        String str5 = stringArrayListExtra.get(0);
                        if (str5 != null) {
                            str = str5;
                        }
                    }
                    textView4.setText(text4 + " " + str);
                }
            }
            // Only a successful capture assigns the path and opens the dialog. showFotoDialog
            // draws the image only if the file exists.
            if (i == getViewModel().getCameraRequestCode() && i2 == -1) {
                try {
                    // The new file is passed to the media scanner, whose callback does nothing.
                    // getItemFoto() is the strip entry that onFotoItemClick stored before the
                    // confirm dialog led to tomarFoto, so this path is attached to the photo the
                    // user tapped.
                    MediaScannerConnection.scanFile(this, new String[]{getViewModel().getRutaArchivo()}, null, (scannedPath, scannedUri) -> onMediaScanned(scannedPath, scannedUri));
                    getViewModel().getItemFoto().setRuta(getViewModel().getRutaArchivo());
                    showFotoDialog(getViewModel().getItemFoto());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // The binding is set and used as the content view first, because every later step reads
        // views through getBinding().
        FormBinding inflate = FormBinding.inflate(getLayoutInflater());
        setBinding(inflate);
        setContentView(getBinding().getRoot());
        // ViewModelProvider(this) ties the view model to this activity, so iniciar receives the
        // extras on each onCreate. getExtras() may be null when the intent has no extras.
        setViewModel((AccionCorrectivaViewModel) new ViewModelProvider(this).get(AccionCorrectivaViewModel.class));
        getViewModel().iniciar(getIntent().getExtras());
        setTitle(getResources().getString(2131886805));
        // Orientation 0 with no reversal gives a left-to-right horizontal strip.
        getBinding().recyclerView.setLayoutManager(new LinearLayoutManager(this, 0, false));
        // The adapter starts with an empty list; FotosCallback replaces its items each time the
        // fotos LiveData emits.
        setFotoAdapter(new PhotoAdapter(new ArrayList(), this, getScreenWidth() / 3, getScreenWidth() / 3));
        getBinding().recyclerView.setAdapter(getFotoAdapter());
        // Lambda(1) declares an arity of one. invoke casts the value, forwards it to
        // actualizarFotos and returns Unit as Function1 requires.
        final class FotosCallback extends Lambda implements Function1 {
            public final void actualizarFotos(List list) {
                getFotoAdapter().setItems(list);
            }

            @Override
            public Object invoke(Object o) {
                actualizarFotos((List) o);
                return Unit.INSTANCE;
            }

            FotosCallback() {
                super(1);
            }
        }
        // Observing with this activity as lifecycle owner delivers values only while the screen is
        // started and drops the observer when it is destroyed.
        getViewModel().getFotos().observe(this, new FunctionObserver(new FotosCallback()));
        // All three spinners use the same item layout and take their option lists from the view
        // model, so their positions follow the order of those lists.
        getBinding().spinner2.setAdapter(new ArrayAdapter(this, 2131493205, getViewModel().getCategorias()));
        getBinding().spinner3.setAdapter(new ArrayAdapter(this, 2131493205, getViewModel().getTiposAccion()));
        getBinding().spinner1.setAdapter(new ArrayAdapter(this, 2131493205, getViewModel().getResultadosEvaluacion()));
        getBinding().imageView1.setOnClickListener(view -> onCaptureFirstClick(this, view));
        getBinding().imageView2.setOnClickListener(view -> onCaptureSecondClick(this, view));
        // The chosen date goes to the first or second date field
        final class FechaCallback extends Lambda implements Function1 {
            public final void mostrarFecha(String s) {
                if (getViewModel().getCampoFecha() == 1) {
                    getBinding().editText6.setText(s);
                    return;
                }
                getBinding().editText7.setText(s);
            }

            @Override
            public Object invoke(Object o) {
                mostrarFecha((String) o);
                return Unit.INSTANCE;
            }

            FechaCallback() {
                super(1);
            }
        }
        getViewModel().getFecha().observe(this, new FunctionObserver(new FechaCallback()));
        // Fills the form with an existing record and locks it when read-only
        final class RegistroCallback extends Lambda implements Function1 {
            /**
             * Runs when an existing record arrives. It switches the button text and title to other
             * resource strings, then fills every field. Each stored one-based code is shifted down
             * by one to become a spinner position.
             */
            public final void mostrarRegistro(ClaimRecord registro) {
                getBinding().primaryButton.setText(getResources().getText(2131886999));
                setTitle(getResources().getString(2131887001));
                getBinding().spinner2.setSelection(registro.getCategoria() - 1);
                getBinding().spinner3.setSelection(registro.getTipoAccion() - 1);
                getBinding().spinner1.setSelection(registro.getResultado() - 1);
                getBinding().editText5.setText(registro.getCliente());
                getBinding().editText6.setText(registro.getFechaReclamo());
                getBinding().editText4.setText(registro.getDescripcion());
                getBinding().editText9.setText(registro.getProducto());
                getBinding().editText2.setText(registro.getCausa());
                getBinding().editText3.setText(registro.getAccionCorrectiva());
                getBinding().editText7.setText(registro.getFechaCierre());
                getBinding().editText8.setText(registro.getObservacion());
                getBinding().editText1.setText(registro.getResponsable());
                // A missing signature file only prints the FileNotFoundException and leaves that
                // slot's image unset, and the rest of the form is still filled.
                try {
                    Bitmap bitmap = ImageLoader.init().from(registro.getRutaFirmaResponsable()).requestSize(1024, 1024).getBitmap();
                    getBinding().imageView3.setImageBitmap(bitmap);
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                }
                try {
                    Bitmap bitmap = ImageLoader.init().from(registro.getRutaFirmaEvaluado()).requestSize(1024, 1024).getBitmap();
                    getBinding().imageView4.setImageBitmap(bitmap);
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                }
                // Read-only mode removes focus from the listed text fields so they cannot be typed
                // into, sets the save button to GONE (8), disables the spinners and sets a third
                // title. The photo and signature handlers check isSoloLectura on their own.
                if (getViewModel().isSoloLectura()) {
                    getBinding().editText5.setFocusable(false);
                    getBinding().editText5.setFocusableInTouchMode(false);
                    getBinding().editText4.setFocusable(false);
                    getBinding().editText4.setFocusableInTouchMode(false);
                    getBinding().editText9.setFocusable(false);
                    getBinding().editText9.setFocusableInTouchMode(false);
                    getBinding().editText2.setFocusable(false);
                    getBinding().editText2.setFocusableInTouchMode(false);
                    getBinding().editText3.setFocusable(false);
                    getBinding().editText3.setFocusableInTouchMode(false);
                    getBinding().editText9.setFocusable(false);
                    getBinding().editText9.setFocusableInTouchMode(false);
                    getBinding().editText8.setFocusable(false);
                    getBinding().editText8.setFocusableInTouchMode(false);
                    getBinding().editText1.setFocusable(false);
                    getBinding().editText1.setFocusableInTouchMode(false);
                    getBinding().primaryButton.setVisibility(8);
                    getBinding().spinner2.setEnabled(false);
                    getBinding().spinner3.setEnabled(false);
                    getBinding().spinner1.setEnabled(false);
                    setTitle(getResources().getString(2131886605));
                }
            }

            @Override
            public Object invoke(Object o) {
                mostrarRegistro((ClaimRecord) o);
                return Unit.INSTANCE;
            }

            RegistroCallback() {
                super(1);
            }
        }
        // Registering the record observer after the spinner adapters are set lets setSelection act
        // on populated spinners.
        getViewModel().getRegistro().observe(this, new FunctionObserver(new RegistroCallback()));
        getBinding().secondaryButton.setOnClickListener(view -> onCloseClick(this, view));
        // The four attach icons start dictation for slots 1 to 4 in the order imageView6,
        // imageView5, imageView7, imageView8, which is not the order of their view numbers.
        getBinding().imageView6.setOnClickListener(view -> onAttachFirstClick(this, view));
        getBinding().imageView5.setOnClickListener(view -> onAttachSecondClick(this, view));
        getBinding().imageView7.setOnClickListener(view -> onAttachThirdClick(this, view));
        getBinding().imageView8.setOnClickListener(view -> onAttachFourthClick(this, view));
        // imageView3 is signature slot 1 and imageView4 is slot 2; deleteFotoAndClearSlot and
        // applySignature use the same mapping.
        getBinding().imageView3.setOnClickListener(view -> onPhotoFirstClick(this, view));
        getBinding().imageView4.setOnClickListener(view -> onPhotoSecondClick(this, view));
        getBinding().primaryButton.setOnClickListener(view -> onSaveClick(this, view));
        // Shows the up arrow, which onOptionsItemSelected handles.
        ActionBar supportActionBar = getSupportActionBar();
        if (supportActionBar != null) {
            supportActionBar.setDisplayHomeAsUpEnabled(true);
        }
    }

    /**
     * The positive button of the back-key dialog closes the screen with finish(), without going
     * through onKeyDown again.
     */
    private static final void onExitConfirmed(Reclamos reclamos, DialogInterface dialogInterface, int i) {
        Intrinsics.checkNotNullParameter(reclamos, "this$0");
        reclamos.finish();
    }

    private static final void onExitCancelled(DialogInterface dialogInterface, int i) {
        Intrinsics.checkNotNullParameter(dialogInterface, "dialog");
        dialogInterface.cancel();
    }

    /**
     * The confirmation appears only for key code 4 (back) when getIdInterno() is 0. In that case
     * super is not called and false is returned, so the screen closes only through the dialog's
     * positive button. Every other key, and back on a record with a non-zero id, goes to the
     * default handling.
     */
    @Override
    public boolean onKeyDown(int i, KeyEvent keyEvent) {
        Intrinsics.checkNotNullParameter(keyEvent, "event");
        if (i != 4 || getViewModel().getIdInterno() != 0) {
            return super.onKeyDown(i, keyEvent);
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(getResources().getString(2131886111));
        builder.setMessage(getResources().getString(2131887564));
        builder.setPositiveButton(getResources().getString(2131887620), (dialogInterface, which) -> onExitConfirmed(this, dialogInterface, which));
        builder.setNegativeButton(getResources().getString(2131886168), (dialogInterface, which) -> onExitCancelled(dialogInterface, which));
        builder.create().show();
        return false;
    }

    /**
     * onBackPressed does not pass through onKeyDown, so confirming here does not show the back-key
     * dialog a second time.
     */
    private static final void onNavBackConfirmed(Reclamos reclamos, DialogInterface dialogInterface, int i) {
        Intrinsics.checkNotNullParameter(reclamos, "this$0");
        reclamos.onBackPressed();
    }

    private static final void onNavBackCancelled(DialogInterface dialogInterface, int i) {
        Intrinsics.checkNotNullParameter(dialogInterface, "dialog");
        dialogInterface.cancel();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        Intrinsics.checkNotNullParameter(menuItem, "item");
        // 16908332 is the platform's home (up arrow) id. Other items go to super, while home
        // always returns true after either showing the dialog or going back.
        if (menuItem.getItemId() != 16908332) {
            return super.onOptionsItemSelected(menuItem);
        }
        if (getViewModel().getIdInterno() == 0) {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle(getResources().getString(2131886111));
            builder.setMessage(getResources().getString(2131887564));
            builder.setPositiveButton(getResources().getString(2131887620), (dialogInterface, which) -> onNavBackConfirmed(this, dialogInterface, which));
            builder.setNegativeButton(getResources().getString(2131886168), (dialogInterface, which) -> onNavBackCancelled(dialogInterface, which));
            builder.create().show();
        } else {
            onBackPressed();
        }
        return true;
    }

    /**
     * Checks camera permission first, then storage; a missing permission is requested and the tap
     * ends there. setItemFoto runs before either dialog so that onActivityResult and the edit
     * handlers act on this entry. An unselected entry asks to take a photo, and a selected one
     * opens its editor.
     */
    @Override
    public void onFotoItemClick(OpcionSeleccion opcionSeleccion) {
        Intrinsics.checkNotNullParameter(opcionSeleccion, "foto");
        if (!getViewModel().isSoloLectura()) {
            if (new WorkerUtils().hasCameraPermission(this)) {
                if (new WorkerUtils().hasStoragePermission(this)) {
                    getViewModel().setItemFoto(opcionSeleccion);
                    if (!opcionSeleccion.isSeleccionado()) {
                        showConfirmDialog();
                    } else {
                        showFotoEditDialog(opcionSeleccion);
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
     * Listeners are attached after show(); the positive button closes the dialog and then calls
     * tomarFoto, while the other button only cancels.
     */
    public final void showConfirmDialog() {
        androidx.appcompat.app.AlertDialog.Builder alertDialogBuilder = new androidx.appcompat.app.AlertDialog.Builder(this);
        View inflate = getLayoutInflater().inflate(2131493171, null);
        Button button = (Button) inflate.findViewById(2131296600);
        Button button2 = (Button) inflate.findViewById(2131296559);
        TextView textView = (TextView) inflate.findViewById(2131300421);
        button.setText(getResources().getString(2131887620));
        textView.setText(getResources().getString(2131887713));
        alertDialogBuilder.setView(inflate);
        androidx.appcompat.app.AlertDialog create = alertDialogBuilder.create();
        create.show();
        button2.setOnClickListener(view -> dismissConfirmDialog(create, view));
        button.setOnClickListener(view -> confirmAndSend(create, this, view));
    }

    private static final void dismissConfirmDialog(androidx.appcompat.app.AlertDialog alertDialog2, View view) {
        Intrinsics.checkNotNullParameter(alertDialog2, "$dialog");
        alertDialog2.cancel();
    }

    private static final void confirmAndSend(androidx.appcompat.app.AlertDialog alertDialog2, Reclamos reclamos, View view) {
        Intrinsics.checkNotNullParameter(alertDialog2, "$dialog");
        Intrinsics.checkNotNullParameter(reclamos, "this$0");
        alertDialog2.cancel();
        reclamos.getViewModel().tomarFoto(reclamos);
    }

    /**
     * Opened after a capture. It is not cancelable, so only its two buttons close it, and a stored
     * description is shown unless it is empty.
     */
    public final void showFotoDialog(OpcionSeleccion opcionSeleccion) {
        Intrinsics.checkNotNullParameter(opcionSeleccion, "foto");
        androidx.appcompat.app.AlertDialog.Builder alertDialogBuilder = new androidx.appcompat.app.AlertDialog.Builder(this);
        View inflate = getLayoutInflater().inflate(2131493129, null);
        Button button = (Button) inflate.findViewById(2131297796);
        Button button2 = (Button) inflate.findViewById(2131299622);
        TextInputEditText textInputEditText = (TextInputEditText) inflate.findViewById(2131299388);
        ImageView imageView = (ImageView) inflate.findViewById(2131297771);
        if (!Intrinsics.areEqual(opcionSeleccion.getDescripcion(), "")) {
            textInputEditText.setText(opcionSeleccion.getDescripcion());
        }
        try {
            File file = new File(opcionSeleccion.getRuta());
            if (file.exists()) {
                Bitmap bitmap = ImageLoader.init().from(opcionSeleccion.getRuta()).requestSize(1024, 1024).getBitmap();
                imageView.setImageBitmap(bitmap);
            }
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
        alertDialogBuilder.setCancelable(false);
        alertDialogBuilder.setView(inflate);
        androidx.appcompat.app.AlertDialog create = alertDialogBuilder.create();
        create.show();
        button2.setOnClickListener(view -> removeFotoRecord(this, opcionSeleccion, create, view));
        button.setOnClickListener(view -> saveFotoNote(opcionSeleccion, textInputEditText, this, create, view));
    }

    /**
     * Passes only the file path to descartarFoto, unlike discardFoto, which passes the whole entry
     * to eliminarFoto.
     */
    private static final void removeFotoRecord(Reclamos reclamos, OpcionSeleccion opcionSeleccion, androidx.appcompat.app.AlertDialog alertDialog2, View view) {
        Intrinsics.checkNotNullParameter(reclamos, "this$0");
        Intrinsics.checkNotNullParameter(opcionSeleccion, "$foto");
        Intrinsics.checkNotNullParameter(alertDialog2, "$dialog");
        AccionCorrectivaViewModel viewModel2 = reclamos.getViewModel();
        String ruta = opcionSeleccion.getRuta();
        viewModel2.descartarFoto(ruta);
        alertDialog2.cancel();
    }

    /**
     * The typed text is written into the same OpcionSeleccion object before actualizarFoto, so the
     * view model receives the updated description.
     */
    private static final void saveFotoNote(OpcionSeleccion opcionSeleccion, TextInputEditText textInputEditText, Reclamos reclamos, androidx.appcompat.app.AlertDialog alertDialog2, View view) {
        Intrinsics.checkNotNullParameter(opcionSeleccion, "$foto");
        Intrinsics.checkNotNullParameter(textInputEditText, "$obser");
        Intrinsics.checkNotNullParameter(reclamos, "this$0");
        Intrinsics.checkNotNullParameter(alertDialog2, "$dialog");
        opcionSeleccion.setDescripcion(String.valueOf(textInputEditText.getText()));
        reclamos.getViewModel().actualizarFoto(opcionSeleccion);
        alertDialog2.cancel();
    }

    /**
     * Previews a stored signature using the same layout as the photo editor, with the note field's
     * layout set to GONE. The third button deletes the signature, the second closes the preview,
     * and the first opens a new signature pad for slot i.
     */
    public final void showPhotoPreviewDialog(String str, int i) {
        Intrinsics.checkNotNullParameter(str, "foto");
        androidx.appcompat.app.AlertDialog.Builder alertDialogBuilder = new androidx.appcompat.app.AlertDialog.Builder(this);
        View inflate = getLayoutInflater().inflate(2131493208, null);
        Button button = (Button) inflate.findViewById(2131297796);
        Button button2 = (Button) inflate.findViewById(2131299622);
        Button button3 = (Button) inflate.findViewById(2131296482);
        ((TextInputLayout) inflate.findViewById(2131300591)).setVisibility(8);
        ImageView imageView = (ImageView) inflate.findViewById(2131297771);
        try {
            Bitmap bitmap = ImageLoader.init().from(str).requestSize(1024, 1024).getBitmap();
            imageView.setImageBitmap(bitmap);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
        alertDialogBuilder.setCancelable(false);
        alertDialogBuilder.setView(inflate);
        androidx.appcompat.app.AlertDialog create = alertDialogBuilder.create();
        create.show();
        button2.setOnClickListener(view -> dismissDialog(create, view));
        button3.setOnClickListener(view -> deleteFotoAndClearSlot(str, i, this, create, view));
        button.setOnClickListener(view -> reopenSignatureDialog(create, this, i, view));
    }

    private static final void dismissDialog(androidx.appcompat.app.AlertDialog alertDialog2, View view) {
        Intrinsics.checkNotNullParameter(alertDialog2, "$dialog");
        alertDialog2.cancel();
    }

    /**
     * Deletes the file before clearing the slot. borrarFirma and setImageResource(0) clear slot 1
     * when i is 1; any other value clears slot 2.
     */
    private static final void deleteFotoAndClearSlot(String str, int i, Reclamos reclamos, androidx.appcompat.app.AlertDialog alertDialog2, View view) {
        Intrinsics.checkNotNullParameter(str, "$foto");
        Intrinsics.checkNotNullParameter(reclamos, "this$0");
        Intrinsics.checkNotNullParameter(alertDialog2, "$dialog");
        new File(str).delete();
        if (i == 1) {
            reclamos.getViewModel().borrarFirma(1);
            reclamos.getBinding().imageView3.setImageResource(0);
        } else {
            reclamos.getViewModel().borrarFirma(2);
            reclamos.getBinding().imageView4.setImageResource(0);
        }
        alertDialog2.cancel();
    }

    /**
     * Closes the preview first, so only the new signature pad stays on screen for the same slot.
     */
    private static final void reopenSignatureDialog(androidx.appcompat.app.AlertDialog alertDialog2, Reclamos reclamos, int i, View view) {
        Intrinsics.checkNotNullParameter(alertDialog2, "$dialog");
        Intrinsics.checkNotNullParameter(reclamos, "this$0");
        alertDialog2.cancel();
        reclamos.showSignatureDialog(i);
    }

    /**
     * Edits a photo already in the strip. The image loads without a file-existence check, so a
     * missing file only prints FileNotFoundException and leaves the preview blank.
     */
    public final void showFotoEditDialog(OpcionSeleccion opcionSeleccion) {
        Intrinsics.checkNotNullParameter(opcionSeleccion, "foto");
        androidx.appcompat.app.AlertDialog.Builder alertDialogBuilder = new androidx.appcompat.app.AlertDialog.Builder(this);
        View inflate = getLayoutInflater().inflate(2131493208, null);
        Button button = (Button) inflate.findViewById(2131297796);
        Button button2 = (Button) inflate.findViewById(2131299622);
        Button button3 = (Button) inflate.findViewById(2131296482);
        TextInputEditText textInputEditText = (TextInputEditText) inflate.findViewById(2131299388);
        ImageView imageView = (ImageView) inflate.findViewById(2131297771);
        if (!Intrinsics.areEqual(opcionSeleccion.getDescripcion(), "")) {
            textInputEditText.setText(opcionSeleccion.getDescripcion());
        }
        try {
            Bitmap bitmap = ImageLoader.init().from(opcionSeleccion.getRuta()).requestSize(1024, 1024).getBitmap();
            imageView.setImageBitmap(bitmap);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
        alertDialogBuilder.setCancelable(false);
        alertDialogBuilder.setView(inflate);
        androidx.appcompat.app.AlertDialog create = alertDialogBuilder.create();
        create.show();
        button2.setOnClickListener(view -> dismissPhotoDialog(create, view));
        button3.setOnClickListener(view -> discardFoto(this, opcionSeleccion, create, view));
        button.setOnClickListener(view -> saveEditedNote(opcionSeleccion, textInputEditText, this, create, view));
    }

    private static final void dismissPhotoDialog(androidx.appcompat.app.AlertDialog alertDialog2, View view) {
        Intrinsics.checkNotNullParameter(alertDialog2, "$dialog");
        alertDialog2.cancel();
    }

    /**
     * eliminarFoto receives the whole entry, while the capture dialog discards by path through
     * descartarFoto.
     */
    private static final void discardFoto(Reclamos reclamos, OpcionSeleccion opcionSeleccion, androidx.appcompat.app.AlertDialog alertDialog2, View view) {
        Intrinsics.checkNotNullParameter(reclamos, "this$0");
        Intrinsics.checkNotNullParameter(opcionSeleccion, "$foto");
        Intrinsics.checkNotNullParameter(alertDialog2, "$dialog");
        reclamos.getViewModel().eliminarFoto(opcionSeleccion);
        alertDialog2.cancel();
    }

    private static final void saveEditedNote(OpcionSeleccion opcionSeleccion, TextInputEditText textInputEditText, Reclamos reclamos, androidx.appcompat.app.AlertDialog alertDialog2, View view) {
        Intrinsics.checkNotNullParameter(opcionSeleccion, "$foto");
        Intrinsics.checkNotNullParameter(textInputEditText, "$obser");
        Intrinsics.checkNotNullParameter(reclamos, "this$0");
        Intrinsics.checkNotNullParameter(alertDialog2, "$dialog");
        opcionSeleccion.setDescripcion(String.valueOf(textInputEditText.getText()));
        reclamos.getViewModel().actualizarFoto(opcionSeleccion);
        alertDialog2.cancel();
    }

    /**
     * Slot 1 and every other value get different titles. The dialog is not cancelable, and its
     * clear button wipes the pad without closing it.
     */
    public final void showSignatureDialog(int i) {
        androidx.appcompat.app.AlertDialog.Builder alertDialogBuilder = new androidx.appcompat.app.AlertDialog.Builder(this);
        View inflate = getLayoutInflater().inflate(2131493423, null);
        TextView textView = (TextView) inflate.findViewById(2131300421);
        Button button = (Button) inflate.findViewById(2131297796);
        Button button2 = (Button) inflate.findViewById(2131299622);
        Button button3 = (Button) inflate.findViewById(2131296482);
        PanelFirma panelFirma = (PanelFirma) inflate.findViewById(2131299436);
        if (i == 1) {
            textView.setText(getResources().getText(2131886371));
        } else {
            textView.setText(getResources().getText(2131886370));
        }
        alertDialogBuilder.setView(inflate);
        alertDialogBuilder.setCancelable(false);
        androidx.appcompat.app.AlertDialog create = alertDialogBuilder.create();
        create.show();
        button3.setOnClickListener(view -> clearSignaturePanel(panelFirma, view));
        button2.setOnClickListener(view -> dismissSignatureDialog(create, view));
        button.setOnClickListener(view -> applySignature(panelFirma, this, i, create, view));
    }

    private static final void clearSignaturePanel(PanelFirma panelFirma, View view) {
        Intrinsics.checkNotNullParameter(panelFirma, "$firma");
        panelFirma.clear();
    }

    private static final void dismissSignatureDialog(androidx.appcompat.app.AlertDialog alertDialog2, View view) {
        Intrinsics.checkNotNullParameter(alertDialog2, "$dialog");
        alertDialog2.cancel();
    }

    /**
     * When getFirma gives null, nothing is saved. Otherwise guardarFirma returns a path, and for a
     * non-empty path the bitmap already in memory is shown in slot 1 or 2 without reloading the
     * file. The dialog closes in every case.
     */
    private static final void applySignature(PanelFirma panelFirma, Reclamos reclamos, int i, androidx.appcompat.app.AlertDialog alertDialog2, View view) {
        Intrinsics.checkNotNullParameter(panelFirma, "$firma");
        Intrinsics.checkNotNullParameter(reclamos, "this$0");
        Intrinsics.checkNotNullParameter(alertDialog2, "$dialog");

        Bitmap firma = panelFirma.getFirma();
        if (firma != null) {
            // An empty path means the signature could not be saved
            if (reclamos.getViewModel().guardarFirma(firma, reclamos, i).length() > 0) {
                if (i == 1) {
                    reclamos.getBinding().imageView3.setImageBitmap(firma);
                } else {
                    reclamos.getBinding().imageView4.setImageBitmap(firma);
                }
            } else {
                // Toast duration 1 is the long length; the slot image stays as it was.
                new WorkerUtils().showToast(reclamos.getResources().getString(2131887025), 1, reclamos);
            }
        }
        alertDialog2.cancel();
    }
}
