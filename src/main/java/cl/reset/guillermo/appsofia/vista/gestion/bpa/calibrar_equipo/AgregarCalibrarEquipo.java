/*
 * Runs a form screen for creating, editing or viewing one equipment calibration record, backed by
 * a WeighingViewModel that onCreate obtains and initializes from the intent extras. onCreate fills
 * three spinners from the view model's option lists. It then registers observers that rebuild the
 * horizontal photo strip, copy an emitted record into the fields (locking them when the view model
 * reports read-only) and write the date field. Tapping a photo checks camera and storage
 * permission, stores the photo as the current item, and opens either a confirmation that launches
 * the camera or a view/delete dialog. onActivityResult then previews the capture so it can be kept
 * or cleared, and the save button hands all field values to the view model and finishes.
 */
package cl.reset.guillermo.appsofia.vista.gestion.bpa.calibrar_equipo;

import app.database.WorkerUtils;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;

import app.adapter.PhotoAdapter;

import weighing.WeighingViewModel;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;

import app.codec.ImageLoader;

import app.model2.EquipmentCalibration;

import app.sync.model.OpcionSeleccion;

import app.ui.binding.EditFormBinding2;

import cl.reset.guillermo.appsofia.R;
import cl.reset.guillermo.appsofia.controlador.general.AppSofia;

import com.google.android.material.textfield.TextInputLayout;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.List;

import kotlin.Unit;

public final class AgregarCalibrarEquipo extends AppCompatActivity implements PhotoAdapter.OnItemClickListener {

    /**
     * Assigned once in onCreate. Every later read is followed by a null check that throws, so a
     * callback that ran before the assignment would fail at once instead of touching views.
     */
    private EditFormBinding2 binding;
    /**
     * Supplies the photo list, the current photo path and item, and the read-only and new-record
     * flags used throughout. It is assigned in onCreate, so any listener or callback depends on
     * onCreate having run first.
     */
    private WeighingViewModel viewModels;
    /**
     * Checks and requests camera and storage permission in onPhotoClick.
     */
    private WorkerUtils permissions = new WorkerUtils();

    /**
     * These static accessors let the anonymous observers created in onCreate reach the private
     * fields through an explicit activity reference.
     */
    public static final EditFormBinding2 getBinding(AgregarCalibrarEquipo equipo) {
        return equipo.binding;
    }

    public static final WeighingViewModel getViewModel(AgregarCalibrarEquipo equipo) {
        return equipo.viewModels;
    }

    // Mostrar la foto
    public final void showPhotoDialog(OpcionSeleccion foto) {
        // Shows an already selected photo in a dialog. The image is decoded from foto.getNombre(),
        // treated as a file path and bounded to 1024 by 1024. A missing file only logs the stack
        // trace and leaves the image empty, and the description input is hidden. Exit and keep
        // both just close the dialog, while delete removes the photo from the view model.
        Intrinsics.checkNotNullParameter(foto, "foto");
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        LayoutInflater inflater = this.getLayoutInflater();
        View mView = inflater.inflate(R.layout.ico_manage_photo, null);
        Button delPicture = mView.findViewById(R.id.btn_delete_pic);
        Button btn_exit = mView.findViewById(R.id.bt_negative);
        Button btn_keep = mView.findViewById(R.id.bt_positive);
        TextInputLayout txtDescr = mView.findViewById(R.id.txt_obser);
        ImageView imgPic = mView.findViewById(R.id.img_q_cal);
        txtDescr.setVisibility(View.GONE);
        try {
            Bitmap thumbnailPhoto = ImageLoader.getInstance().setPath(foto.getNombre()).setSize(1024, 1024).load();
            Intrinsics.checkNotNullExpressionValue(thumbnailPhoto, "init().from(foto.ruta).r…stSize(1024, 1024).bitmap");

            imgPic.setImageBitmap(thumbnailPhoto);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
        // Because the dialog is not cancelable, back or an outside tap cannot close it, so one of
        // the three buttons is the only way out.
        builder.setCancelable(false);
        builder.setView(mView);
        final AlertDialog alertDialog = builder.create();
        alertDialog.show();
        btn_exit.setOnClickListener(v -> cancelDialog(alertDialog, v));
        btn_keep.setOnClickListener(v -> cancelDialog(alertDialog, v));

        delPicture.setOnClickListener(v -> deleteFotoFromPreview(this, foto, alertDialog, v));
    }

    // Mostrar diálogo de confirmación
    public final void showErrorDialog() {
        // Asks for confirmation with the duplicated_cal message. Accepting closes the dialog and
        // launches the camera through the view model, and the capture comes back in
        // onActivityResult. Unlike the two photo dialogs, this one stays cancelable.
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        View mView = getLayoutInflater().inflate(R.layout.ico_just_msg, null);
        Button btn_accept = mView.findViewById(R.id.bt_accept);
        Button btn_regret = mView.findViewById(R.id.bt_cancel_msq);
        TextView tvMsgGnc = mView.findViewById(R.id.tv_msg_gnc);
        btn_accept.setText(AppSofia.getAppContext().getString(R.string.yes));
        tvMsgGnc.setText(AppSofia.getAppContext().getString(R.string.duplicated_cal));
        builder.setView(mView);
        final AlertDialog alertDialog = builder.create();
        alertDialog.show();
        btn_regret.setOnClickListener(v -> dismissDialog(alertDialog, v));
        btn_accept.setOnClickListener(v -> acceptCalibration(alertDialog, this, v));
    }


    // Obtener el ancho de pantalla en píxeles
    public final int getScreenWidth() {
        // Used in onCreate to size each photo cell to a third of the screen width.
        return getResources().getDisplayMetrics().widthPixels;
    }

    // Escuchar los clics del adaptador de fotos
    @Override
    public void onPhotoClick(OpcionSeleccion foto) {
        // Does nothing for a read-only record. A missing camera permission is requested and the
        // click ends there. Storage is checked only once camera is granted, so one tap may request
        // camera and a later tap request storage. The photo is stored as the current item before
        // either dialog opens, so that onActivityResult can preview it after the camera returns.
        Intrinsics.checkNotNullParameter(foto, "foto");
        //si el registro está cerrado, se deshabilita la captura de fotos
        if (!viewModels.getReadOnly()) {
            if (permissions.hasCameraPermission(this)) {
                if (permissions.hasStoragePermission(this)) {
                    viewModels.setItem_foto(foto);

                    // An unselected slot goes to the camera confirmation, and a selected one opens
                    // the view/delete dialog.
                    if (!foto.isSeleccionado()) {
                        showErrorDialog();
                    } else showPhotoDialog(foto);

                } else {
                    permissions.requestStoragePermission(this);
                }
            } else {
                permissions.requestCameraPermission(this);
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        try {
            // Only a completed capture for the view model's request code opens the preview;
            // showFotoPreview shows no image if the file is missing.
            if (requestCode == viewModels.getRequestCode() && resultCode == RESULT_OK) {
                try {
                    // The scan registers the captured file at viewModels.getFoto() with the media
                    // store. It runs asynchronously with a callback that does nothing, and the
                    // preview opens without waiting for it.
                    MediaScannerConnection.scanFile(this, new String[]{viewModels.getFoto()}, null,(file, uri) -> onScanComplete(file, uri));
                    showFotoPreview(viewModels.getItem_foto());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout comes from the generated binding, so all later view access goes through its
        // fields instead of findViewById.
        EditFormBinding2 binding = EditFormBinding2.inflate(getLayoutInflater());
        Intrinsics.checkNotNullExpressionValue(binding, "inflate(layoutInflater)");
        this.binding = binding;
        // throwUninitializedPropertyAccessException always throws, so the null assignment after it
        // is never reached. The same guard repeats before each binding read below.
        if (this.binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            binding = null;
        }
        setContentView(binding.getRoot());
        // The provider scopes the view model to this activity, so it outlives configuration
        // changes. initialize receives getExtras(), which is null when the intent carried no
        // extras.
        viewModels = new ViewModelProvider(this).get(WeighingViewModel.class);

        viewModels.initialize(getIntent().getExtras());

        binding = this.binding;
        if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            binding = null;
        }
        // Sets a horizontal strip; the observer below replaces its adapter each time.
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));

        // Every photo list emission builds a new PhotoAdapter whose cells are a third of the
        // screen width in both directions. For example, a 1080 px wide screen gives 360 by 360.
        viewModels.getPhotos().observe(this, new FunctionObserver(new Function1<List<OpcionSeleccion>, Unit>() {

            @Override
            public Unit invoke(List<OpcionSeleccion> photos) {
                EditFormBinding2 binding= AgregarCalibrarEquipo.getBinding(AgregarCalibrarEquipo.this);
                if (binding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    binding = null;
                }
                binding.recyclerView.setAdapter(new PhotoAdapter(photos, AgregarCalibrarEquipo.this,
                        getScreenWidth() / 3, getScreenWidth() / 3));

                return Unit.INSTANCE;
            }
        }));

        binding = this.binding;
        if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            binding = null;
        }
        Spinner spinnerMetalTipos = binding.spinner3;

        // The raw List cast hands the view model's option list to the adapter unchecked. These
        // adapters are set before the saveResult observer is registered, so the setSelection calls
        // there index into populated spinners.
        spinnerMetalTipos.setAdapter(new ArrayAdapter<String>(this, R.layout.spinner_item, (List) viewModels.getMetalTypes()));

        binding = this.binding;
        if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            binding = null;
        }
        Spinner spnQ41 = binding.spinner1;

        spnQ41.setAdapter(new ArrayAdapter<String>(this, R.layout.spinner_item, (List) viewModels.getYesNoOptions()));

        binding = this.binding;
        if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            binding = null;
        }
        Spinner spnQ3 = binding.spinner2;
        spnQ3.setAdapter(new ArrayAdapter<String>(this, R.layout.spinner_item, (List) viewModels.getScaleTypes()));

        binding = this.binding;
        if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            binding = null;
        }
        // Tapping the image view calls the view model's showDatePicker through openCamera, not the
        // camera.
        binding.imageView.setOnClickListener(v -> openCamera(this, v));

        binding = this.binding;
        if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            binding = null;
        }
        // The secondary button closes the screen without saving and without setting a result.
        binding.actionButton2.setOnClickListener(v -> closeScreen(this, v));

        // Starts with the add title; the saveResult observer replaces it with the edit or
        // view-only title when it emits.
        setTitle(getResources().getString(R.string.add_reg));

        // On each emitted record, every field is filled and the save button and title switch to
        // edit mode. getTipoMedicion and getTipoPatron are used directly as spinner positions.
        // Resultado 1 selects position 0 and anything else selects 1, which mirrors
        // saveCalibration storing 1 when the selected item equals the yes string. That round trip
        // holds only when yes is the first entry of getYesNoOptions.
        viewModels.getSaveResult().observe(this, new FunctionObserver(new Function1<EquipmentCalibration, Unit>() {

            @Override
            public Unit invoke(EquipmentCalibration resultCalibration) {
                EditFormBinding2 binding=AgregarCalibrarEquipo.getBinding(AgregarCalibrarEquipo.this);
                if (binding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    binding = null;
                }
                binding.inputField3.setText(resultCalibration.getFecha());

                binding = AgregarCalibrarEquipo.getBinding(AgregarCalibrarEquipo.this);
                if (binding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    binding = null;
                }
                binding.spinner2.setSelection(resultCalibration.getTipoMedicion());

                binding = AgregarCalibrarEquipo.getBinding(AgregarCalibrarEquipo.this);
                if (binding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    binding = null;
                }
                binding.inputField7.setText(resultCalibration.getReferencia());

                binding = AgregarCalibrarEquipo.getBinding(AgregarCalibrarEquipo.this);
                if (binding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    binding = null;
                }
                binding.inputField2.setText(String.valueOf(resultCalibration.getCapacidad()));

                binding = AgregarCalibrarEquipo.getBinding(AgregarCalibrarEquipo.this);
                if (binding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    binding = null;
                }
                binding.spinner3.setSelection(resultCalibration.getTipoPatron());

                binding = AgregarCalibrarEquipo.getBinding(AgregarCalibrarEquipo.this);
                if (binding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    binding = null;
                }
                binding.inputField6.setText(String.valueOf(resultCalibration.getPesoPatron()));

                binding = AgregarCalibrarEquipo.getBinding(AgregarCalibrarEquipo.this);
                if (binding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    binding = null;
                }
                binding.inputField5.setText(String.valueOf(resultCalibration.getPesoObtenido()));

                binding = AgregarCalibrarEquipo.getBinding(AgregarCalibrarEquipo.this);
                if (binding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    binding = null;
                }
                binding.spinner1.setSelection(resultCalibration.getResultado() == 1 ? 0 : 1);

                binding = AgregarCalibrarEquipo.getBinding(AgregarCalibrarEquipo.this);
                if (binding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    binding = null;
                }
                binding.inputField4.setText(resultCalibration.getOperario());

                binding = AgregarCalibrarEquipo.getBinding(AgregarCalibrarEquipo.this);
                if (binding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    binding = null;
                }
                binding.inputField1.setText(resultCalibration.getAccionCorrectiva());

                binding = AgregarCalibrarEquipo.getBinding(AgregarCalibrarEquipo.this);
                if (binding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    binding = null;
                }
                binding.actionButton.setText(getResources().getText(R.string.form_q_activity_action_attend));
                setTitle(getResources().getString(R.string.edit_reg));

                // For a read-only record, all three spinners are disabled and the text fields lose
                // both focus flags so taps do not start editing. The save button is hidden and the
                // title becomes view-only. Photo taps are blocked separately in onPhotoClick.
                if (AgregarCalibrarEquipo.getViewModel(AgregarCalibrarEquipo.this).getReadOnly()) {
                    binding = AgregarCalibrarEquipo.getBinding(AgregarCalibrarEquipo.this);
                    if (binding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        binding = null;
                    }
                    binding.spinner1.setEnabled(false);//Primer spinner

                    binding = AgregarCalibrarEquipo.getBinding(AgregarCalibrarEquipo.this);
                    if (binding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        binding = null;
                    }
                    binding.spinner2.setEnabled(false);//Segundo spinner
                    binding = AgregarCalibrarEquipo.getBinding(AgregarCalibrarEquipo.this);
                    if (binding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        binding = null;
                    }
                    binding.spinner3.setEnabled(false);//Tercer spinner
                    binding = AgregarCalibrarEquipo.getBinding(AgregarCalibrarEquipo.this);
                    if (binding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        binding = null;
                    }
                    binding.inputField7.setFocusable(false);//Lectura referencial
                    binding = AgregarCalibrarEquipo.getBinding(AgregarCalibrarEquipo.this);
                    if (binding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        binding = null;
                    }
                    binding.inputField2.setFocusable(false);//Capacidad
                    binding = AgregarCalibrarEquipo.getBinding(AgregarCalibrarEquipo.this);
                    if (binding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        binding = null;
                    }
                    binding.inputField6.setFocusable(false);//Peso patron
                    binding = AgregarCalibrarEquipo.getBinding(AgregarCalibrarEquipo.this);
                    if (binding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        binding = null;
                    }
                    binding.inputField5.setFocusable(false);//Peso obtenido
                    binding = AgregarCalibrarEquipo.getBinding(AgregarCalibrarEquipo.this);
                    if (binding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        binding = null;
                    }
                    binding.inputField4.setFocusable(false);//Nombre operario
                    binding = AgregarCalibrarEquipo.getBinding(AgregarCalibrarEquipo.this);
                    if (binding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        binding = null;
                    }
                    binding.inputField1.setFocusable(false);//Observaciones
                    binding = AgregarCalibrarEquipo.getBinding(AgregarCalibrarEquipo.this);
                    if (binding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        binding = null;
                    }
                    binding.inputField7.setFocusableInTouchMode(false);//Lectura referencial
                    binding = AgregarCalibrarEquipo.getBinding(AgregarCalibrarEquipo.this);
                    if (binding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        binding = null;
                    }
                    binding.inputField2.setFocusableInTouchMode(false);//Capacidad
                    binding = AgregarCalibrarEquipo.getBinding(AgregarCalibrarEquipo.this);
                    if (binding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        binding = null;
                    }
                    binding.inputField6.setFocusableInTouchMode(false);//Peso patron
                    binding = AgregarCalibrarEquipo.getBinding(AgregarCalibrarEquipo.this);
                    if (binding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        binding = null;
                    }
                    binding.inputField5.setFocusableInTouchMode(false);//Peso obtenido
                    binding = AgregarCalibrarEquipo.getBinding(AgregarCalibrarEquipo.this);
                    if (binding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        binding = null;
                    }
                    binding.inputField4.setFocusableInTouchMode(false);//Nombre operario
                    binding = AgregarCalibrarEquipo.getBinding(AgregarCalibrarEquipo.this);
                    if (binding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        binding = null;
                    }
                    binding.inputField1.setFocusableInTouchMode(false);//Observaciones
                    binding = AgregarCalibrarEquipo.getBinding(AgregarCalibrarEquipo.this);
                    if (binding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        binding = null;
                    }
                    binding.actionButton.setVisibility(View.GONE);//Boton save

                    setTitle(getResources().getString(R.string.view_only));
                }
                return Unit.INSTANCE;
            }
        }));

        binding = this.binding;
        if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            binding = null;
        }
        // The values are read at click time in saveCalibration, not when the record was loaded.
        binding.actionButton.setOnClickListener(v -> saveCalibration(AgregarCalibrarEquipo.this, v));

        // Writes each emitted date into inputField3, the same field that saveResult fills and that
        // saveCalibration reads as the date.
        viewModels.getFecha().observe(this, new FunctionObserver(new Function1<String, Unit>() {
            @Override
            public Unit invoke(String fecha) {
                EditFormBinding2 binding= AgregarCalibrarEquipo.getBinding(AgregarCalibrarEquipo.this);
                if (binding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    binding = null;
                }
                binding.inputField3.setText(fecha);
                return Unit.INSTANCE;
            }
        }));

        // Shows the up arrow that onOptionsItemSelected handles as android.R.id.home.
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // For a new record, the back key asks before leaving. Yes finishes without saving, and no
        // only closes the dialog. Returning false without calling super keeps the default back
        // handling from running for that press. Other keys, and back on an existing record, take
        // the normal path.
        Intrinsics.checkNotNullParameter(event, "event");
        if (keyCode == KeyEvent.KEYCODE_BACK && viewModels.isNewRecord()) {

            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle(getResources().getString(R.string.alert));

            builder.setMessage(getResources().getString(R.string.save_question));

            builder.setPositiveButton(getResources().getString(R.string.yes), (dialog, which) -> finish());

            builder.setNegativeButton(getResources().getString(R.string.no), (dialog, which) -> dialog.cancel());
            AlertDialog alert = builder.create();
            alert.show();

            return false;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Only the up button is handled here. A new record gets the same save question, with yes
        // calling onBackPressed, while an existing record goes back directly. Returning true marks
        // the item consumed, and every other item falls through to the default.
        Intrinsics.checkNotNullParameter(item, "item");
        int id = item.getItemId();


        if (id == android.R.id.home) {

            //si el registro es nuevo debe confirmar si desea salir o guardar
            if (viewModels.isNewRecord()) {

                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                builder.setTitle(getResources().getString(R.string.alert));
                builder.setMessage(getResources().getString(R.string.save_question));
                builder.setPositiveButton(getResources().getString(R.string.yes), (dialog, which) -> onBackPressed());
                builder.setNegativeButton(getResources().getString(R.string.no), (dialog, which) -> dialog.cancel());
                AlertDialog alert = builder.create();
                alert.show();
            } else {
                onBackPressed();
            }
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    // mostrar foto
    public final void showFotoPreview(OpcionSeleccion foto) {
        // Previews the photo just captured, reading the path from viewModels.getFoto() rather than
        // from foto. The exists check skips decoding when the file is absent, leaving the image
        // empty. foto is passed on only when the capture is kept.
        Intrinsics.checkNotNullParameter(foto, "foto");
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        LayoutInflater inflater = getLayoutInflater();
        View mView = inflater.inflate(R.layout.ico_manage_photo2, null);
        Button delPicture = mView.findViewById(R.id.btn_delete_pic);
        Button btn_clear = mView.findViewById(R.id.bt_negative);
        TextInputLayout txtDescr = mView.findViewById(R.id.txt_obser);
        ImageView imgPic = mView.findViewById(R.id.img_q_cal);
        txtDescr.setVisibility(View.GONE);

        try {
            File file = new File(viewModels.getFoto());
            if (file.exists()) {
                Bitmap thumbnailPhoto = ImageLoader.getInstance().setPath(viewModels.getFoto()).setSize(1024, 1024).load();
                Intrinsics.checkNotNullExpressionValue(thumbnailPhoto, "init().from(viewModels.m…stSize(1024, 1024).bitmap");
                imgPic.setImageBitmap(thumbnailPhoto);
            }
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }

        // Not cancelable, so the capture must be cleared or kept through one of the two buttons.
        builder.setCancelable(false);
        builder.setView(mView);
        final AlertDialog alertDialog = builder.create();
        alertDialog.show();
        // Clear discards the capture through the view model. The other button keeps it in the slot.
        btn_clear.setOnClickListener(v -> clearFoto(this, alertDialog, v));

        delPicture.setOnClickListener(v -> keepFoto(this, foto, alertDialog, v));
    }

    /**
     * Used by both exit and keep in showPhotoDialog; the record and photo list are left unchanged.
     */
    private static void cancelDialog(AlertDialog dialog, View view) {
        dialog.cancel();
    }

    /**
     * Bound to the preview's btn_delete_pic button. It attaches the capture to the clicked slot in
     * the view model and then closes the preview.
     */
    private static void keepFoto(AgregarCalibrarEquipo activity, OpcionSeleccion foto, AlertDialog dialog, View view) {
        activity.viewModels.attachPhoto(foto);
        dialog.cancel();
    }

    /**
     * Bound to btn_delete_pic in showPhotoDialog. It removes the selected photo from the view
     * model and then closes the dialog.
     */
    private static void deleteFotoFromPreview(AgregarCalibrarEquipo activity, OpcionSeleccion foto, AlertDialog dialog, View view) {
        activity.viewModels.removePhoto(foto);
        dialog.cancel();
    }

    private static void dismissDialog(AlertDialog dialog, View view) {
        dialog.cancel();
    }

    /**
     * The dialog is closed before the camera starts. The capture result arrives in
     * onActivityResult, which acts only on viewModels.getRequestCode() with RESULT_OK.
     */
    private static void acceptCalibration(AlertDialog dialog, AgregarCalibrarEquipo activity, View view) {
        dialog.cancel();
        activity.viewModels.launchCamera(activity);
    }

    // Sin acción al terminar el escaneo del archivo
    private static void onScanComplete(String path, Uri uri) {
    }

    /**
     * Bound to the image view in onCreate; it opens the view model's date picker.
     */
    private static void openCamera(AgregarCalibrarEquipo activity, View view) {
        activity.viewModels.showDatePicker(activity);
    }

    private static void closeScreen(AgregarCalibrarEquipo activity, View view) {
        activity.finish();
    }

    // Guardar el registro con los valores del formulario
    private static void saveCalibration(AgregarCalibrarEquipo activity, View view) {
        // Collects every field as text or spinner position and passes them to saveRecord in the
        // same order the saveResult observer reads them back. That order is fecha, tipoMedicion,
        // referencia, capacidad, tipoPatron, pesoPatron, pesoObtenido, resultado, operario and
        // accionCorrectiva. Numeric fields are passed as their raw text, unparsed.
        EditFormBinding2 binding = activity.binding;
        if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            binding = null;
        }
        activity.viewModels.saveRecord(
                String.valueOf(binding.inputField3.getText()),
                binding.spinner2.getSelectedItemPosition(),
                String.valueOf(binding.inputField7.getText()),
                String.valueOf(binding.inputField2.getText()),
                binding.spinner3.getSelectedItemPosition(),
                String.valueOf(binding.inputField6.getText()),
                String.valueOf(binding.inputField5.getText()),
                binding.spinner1.getSelectedItem().equals(activity.getString(R.string.yes)) ? 1 : 0,
                String.valueOf(binding.inputField4.getText()),
                String.valueOf(binding.inputField1.getText()));
        // Result code 1 equals Activity.RESULT_FIRST_USER and is returned with the launching
        // intent. The activity finishes right after calling saveRecord, without waiting for
        // saveResult.
        activity.setResult(1, activity.getIntent());
        activity.finish();
    }

    private static void clearFoto(AgregarCalibrarEquipo activity, AlertDialog dialog, View view) {
        // Discards the current capture through the view model when the preview's clear button is
        // pressed.
        activity.viewModels.deleteCurrentPhoto();
        dialog.cancel();
    }

    private static void deleteFotoFromList(AgregarCalibrarEquipo activity, OpcionSeleccion foto, AlertDialog dialog, View view) {
        activity.viewModels.removePhoto(foto);
        dialog.cancel();
    }

}
