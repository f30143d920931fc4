/*
 * Form activity for a record of type WeedMonitorRecord. It collects a date, a sector from a
 * spinner, species and variety, five text inputs and up to three photo names, and hands them to
 * WeedRecordViewModel.saveRecord. The binding and the view model are both lazy, and the view model
 * comes from ViewModelLazy fed by the store, factory and creation-extras suppliers. onCreate
 * initialises the view model from the intent extras, fills the sector spinner and registers four
 * LiveData observers that push species, variety, a full record and a date into the form, then
 * creates the photo controller last. A selected id of 0 makes the back key and the Up button ask
 * before leaving, and read-only mode locks the inputs and hides the save button.
 */
package cl.reset.guillermo.appsofia.vista.gestion.bpa.maleza_hierbas;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import app.photos.ui.PhotoCaptureController;

import app.ui.binding.PhotoListFormBinding;

import app.weed.WeedRecordViewModel;

import app.model2.WeedMonitorRecord;

import app.sync.model.OpcionSeleccion;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Spinner;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelLazy;

import cl.reset.guillermo.appsofia.R;
import cl.reset.guillermo.appsofia.controlador.photo.listphotoscontroller.ListPhotosView;

import java.util.List;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Unit;

public final class AgregarMalezaHierbas extends AppCompatActivity {
    /**
     * Null until the end of onCreate. The save handler and onActivityResult both check for null,
     * and the record observer skips its photo step without it.
     */
    private PhotoCaptureController photoController;
    /**
     * The first getBinding call inflates the layout. onCreate makes that call when setting the
     * content view, after super.onCreate.
     */
    private final Lazy binding;
    /**
     * Created on the first getViewModel call. ViewModelLazy caches the instance and keeps it in
     * the activity's ViewModelStore.
     */
    private final Lazy viewModel;

    public AgregarMalezaHierbas() {
        // Inflates the layout binding on first use.
        final class BindingSupplier extends Lambda implements Function0 {
            @Override
            public final PhotoListFormBinding invoke() {
                return PhotoListFormBinding.inflate(AgregarMalezaHierbas.this.getLayoutInflater());
            }

            BindingSupplier() {
                super(0);
            }
        }
        // LazyKt.lazy defers the inflation, so no inflater is used while the activity is being
        // constructed.
        this.binding = LazyKt.lazy(new BindingSupplier());
        AgregarMalezaHierbas$DefaultFactorySupplier factorySupplier = new AgregarMalezaHierbas$DefaultFactorySupplier(this);
        // The creation-extras supplier gets a null producer, so the activity's default extras are
        // used. None of the three suppliers is called until getViewModel is first invoked.
        this.viewModel = new ViewModelLazy(Reflection.getOrCreateKotlinClass(WeedRecordViewModel.class), new AgregarMalezaHierbas$ViewModelStoreSupplier(this), factorySupplier, new AgregarMalezaHierbas$CreationExtrasSupplier(null, this));
    }

    public final PhotoListFormBinding getBinding() {
        return (PhotoListFormBinding) this.binding.getValue();
    }

    public final WeedRecordViewModel getViewModel() {
        return (WeedRecordViewModel) this.viewModel.getValue();
    }

    /**
     * Tapping imageView asks the view model to show its date picker, with this activity as
     * context. In this class the date input is written only by the dateLive and recordLive
     * observers.
     */
    private static final void onCameraClick(AgregarMalezaHierbas agregarMalezaHierbas, View view) {
        agregarMalezaHierbas.getViewModel().showDatePicker(agregarMalezaHierbas);
    }

    private static final void onSaveClick(AgregarMalezaHierbas agregarMalezaHierbas, View view) {
        String imagen1;
        String imagen2;
        String imagen3;
        List<OpcionSeleccion> photos;
        OpcionSeleccion photo;
        WeedRecordViewModel viewModel = agregarMalezaHierbas.getViewModel();
        // Values are read from the widgets as shown, with no checks here. The date, sector and
        // text inputs go through String.valueOf, and species and variety go through toString.
        int selectedItemPosition = agregarMalezaHierbas.getBinding().spinner.getSelectedItemPosition();
        String fecha = String.valueOf(agregarMalezaHierbas.getBinding().input.getText());
        String especie = agregarMalezaHierbas.getBinding().textView.getText().toString();
        String variedad = agregarMalezaHierbas.getBinding().textView4.getText().toString();
        String sector = String.valueOf(agregarMalezaHierbas.getBinding().input4.getText());
        String tipoMaleza = String.valueOf(agregarMalezaHierbas.getBinding().input5.getText());
        String nivelDesarrollo = String.valueOf(agregarMalezaHierbas.getBinding().input1.getText());
        String observacion = String.valueOf(agregarMalezaHierbas.getBinding().input2.getText());
        String responsable = String.valueOf(agregarMalezaHierbas.getBinding().input3.getText());
        PhotoCaptureController photoCaptureController = agregarMalezaHierbas.photoController;
        // Each of the three photo slots yields its name only when the controller, its photo list
        // and that slot all exist. Otherwise, or for a null name, the slot becomes an empty
        // string. get(2) throws IndexOutOfBoundsException on a list shorter than three. Example:
        // names "a.jpg", null and "c.jpg" give imagen1 "a.jpg", imagen2 "" and imagen3 "c.jpg".
        if (photoCaptureController != null && (photos = photoCaptureController.getPhotos()) != null && (photo = photos.get(0)) != null) {
            imagen1 = photo.getNombre();
        } else {
            imagen1 = null;
        }
        if (imagen1 == null) {
            imagen1 = "";
        }
        PhotoCaptureController photoCaptureController2 = agregarMalezaHierbas.photoController;
        if (photoCaptureController2 != null && (photos = photoCaptureController2.getPhotos()) != null && (photo = photos.get(1)) != null) {
            imagen2 = photo.getNombre();
        } else {
            imagen2 = null;
        }
        if (imagen2 == null) {
            imagen2 = "";
        }
        PhotoCaptureController photoCaptureController3 = agregarMalezaHierbas.photoController;
        if (photoCaptureController3 != null && (photos = photoCaptureController3.getPhotos()) != null && (photo = photos.get(2)) != null) {
            imagen3 = photo.getNombre();
        } else {
            imagen3 = null;
        }
        if (imagen3 == null) {
            imagen3 = "";
        }
        // The argument order must match saveRecord's parameters: sector position first, then the
        // eight text values, then the three photo names. The caller receives result code 1 with
        // the starting intent.
        viewModel.saveRecord(selectedItemPosition, fecha, especie, variedad, sector, tipoMaleza, nivelDesarrollo, observacion, responsable, imagen1, imagen2, imagen3);
        agregarMalezaHierbas.setResult(1, agregarMalezaHierbas.getIntent());
        agregarMalezaHierbas.finish();
    }

    /**
     * OK button of the back-key dialog: closes the screen without saving.
     */
    private static final void onExitConfirm(AgregarMalezaHierbas agregarMalezaHierbas, DialogInterface dialogInterface, int which) {
        agregarMalezaHierbas.finish();
    }

    private static final void onCancelDialog(DialogInterface dialog, int which) {
        dialog.cancel();
    }

    /**
     * OK button of the Up dialog: runs the normal back action, which does not go through onKeyDown
     * and so shows no second dialog.
     */
    private static final void onBackConfirm(AgregarMalezaHierbas agregarMalezaHierbas, DialogInterface dialogInterface, int which) {
        agregarMalezaHierbas.onBackPressed();
    }

    private static final void onCancelBack(DialogInterface dialog, int which) {
        dialog.cancel();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only the request code reaches the photo controller, before the superclass handles the
        // result. resultCode and data are not passed on.
        PhotoCaptureController photoCaptureController = this.photoController;
        if (photoCaptureController != null) {
            photoCaptureController.onActivityResult(requestCode);
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This first getBinding call inflates the layout through the lazy binding.
        setContentView(getBinding().getRoot());
        // initialize runs before any other view model call in this method.
        getViewModel().initialize(getIntent().getExtras());
        setTitle(getResources().getString(R.string.agregar_maleza_hierbas));
        Spinner spinner = getBinding().spinner;
        List<String> sectors = getViewModel().loadSectors();
        // Spinner positions follow the order of the list returned by loadSectors. The same
        // positions go to onSectorSelected and saveRecord.
        spinner.setAdapter(new ArrayAdapter(this, R.layout.style_spinner, sectors));
        getBinding().spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Reads getSelectedItemPosition rather than the position argument. Both give the
                // newly selected index.
                AgregarMalezaHierbas.this.getViewModel().onSectorSelected(AgregarMalezaHierbas.this.getBinding().spinner.getSelectedItemPosition());
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
        getBinding().imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                onCameraClick(AgregarMalezaHierbas.this, view);
            }
        });
        // The four observers below all wrap their lambda in AgregarMalezaHierbas$FunctionObserver,
        // bound to this activity's lifecycle.
        LiveData<String> speciesLive = getViewModel().getSpeciesLive();
        final Function1<String, Unit> speciesCallback = new Function1<String, Unit>() {
            @Override
            public Unit invoke(String value) {
                showEspecie(value);
                return Unit.INSTANCE;
            }

            public final void showEspecie(String value) {
                AgregarMalezaHierbas.this.getBinding().textView.setText(value);
            }
        };
        // Species text goes straight into textView, and onSaveClick later reads it back from
        // there.
        speciesLive.observe(this, new AgregarMalezaHierbas$FunctionObserver(speciesCallback));
        LiveData<String> varietyLive = getViewModel().getVarietyLive();
        final Function1<String, Unit> varietyCallback = new Function1<String, Unit>() {
            @Override
            public Unit invoke(String value) {
                showVariedad(value);
                return Unit.INSTANCE;
            }

            public final void showVariedad(String value) {
                AgregarMalezaHierbas.this.getBinding().textView4.setText(value);
            }
        };
        // Variety text goes into textView4, which onSaveClick reads back as the variety.
        varietyLive.observe(this, new AgregarMalezaHierbas$FunctionObserver(varietyCallback));
        LiveData<WeedMonitorRecord> recordLive = getViewModel().getRecordLive();
        final Function1<WeedMonitorRecord, Unit> recordCallback = new Function1<WeedMonitorRecord, Unit>() {
            @Override
            public Unit invoke(WeedMonitorRecord weedMonitorRecord) {
                showRecord(weedMonitorRecord);
                return Unit.INSTANCE;
            }

            // Loads an existing record into every input and switches the screen to edit mode. It
            // relabels the button with the guardar string and changes the title.
            public final void showRecord(WeedMonitorRecord weedMonitorRecord) {
                AgregarMalezaHierbas.this.getBinding().input.setText(weedMonitorRecord.getDate());
                // findSectorIndex maps the record's site to a spinner position. Setting it can run
                // the item-selected listener, which reports the position to onSectorSelected.
                AgregarMalezaHierbas.this.getBinding().spinner.setSelection(AgregarMalezaHierbas.this.getViewModel().findSectorIndex(weedMonitorRecord.getSite()));
                AgregarMalezaHierbas.this.getBinding().textView.setText(weedMonitorRecord.getSpecies());
                AgregarMalezaHierbas.this.getBinding().textView4.setText(weedMonitorRecord.getVariety());
                AgregarMalezaHierbas.this.getBinding().input4.setText(weedMonitorRecord.getSector());
                AgregarMalezaHierbas.this.getBinding().input5.setText(weedMonitorRecord.getWeedType());
                // The development level is converted with String.valueOf, so a level of 3 shows as
                // "3".
                AgregarMalezaHierbas.this.getBinding().input1.setText(String.valueOf(weedMonitorRecord.getDevelopmentLevel()));
                AgregarMalezaHierbas.this.getBinding().input2.setText(weedMonitorRecord.getObservation());
                AgregarMalezaHierbas.this.getBinding().input3.setText(weedMonitorRecord.getResponsible());
                AgregarMalezaHierbas.this.getBinding().button.setText(AgregarMalezaHierbas.this.getResources().getText(R.string.guardar));
                AgregarMalezaHierbas.this.setTitle(AgregarMalezaHierbas.this.getResources().getString(R.string.editar_ficha_mm_maleza));
                // LiveData delivers values only once the activity is started, which is after
                // onCreate has created the controller, so this branch normally runs. Each photo's
                // name and selected flag are copied from the record. The image strings must be
                // non-null, because length() is called on them.
                if (AgregarMalezaHierbas.this.getPhotoController() != null) {
                    // A stored image name longer than 10 characters marks the photo as taken.
                    PhotoCaptureController photoController = AgregarMalezaHierbas.this.getPhotoController();
                    Intrinsics.checkNotNull(photoController);
                    photoController.getPhotos().get(0).setNombre(weedMonitorRecord.getImage1());
                    PhotoCaptureController photoController2 = AgregarMalezaHierbas.this.getPhotoController();
                    Intrinsics.checkNotNull(photoController2);
                    // Example: a 12-character name gives true, while a 10-character or empty name
                    // gives false.
                    photoController2.getPhotos().get(0).setSeleccionado(weedMonitorRecord.getImage1().length() > 10);
                    PhotoCaptureController photoController3 = AgregarMalezaHierbas.this.getPhotoController();
                    Intrinsics.checkNotNull(photoController3);
                    photoController3.getPhotos().get(1).setNombre(weedMonitorRecord.getImage2());
                    PhotoCaptureController photoController4 = AgregarMalezaHierbas.this.getPhotoController();
                    Intrinsics.checkNotNull(photoController4);
                    photoController4.getPhotos().get(1).setSeleccionado(weedMonitorRecord.getImage2().length() > 10);
                    PhotoCaptureController photoController5 = AgregarMalezaHierbas.this.getPhotoController();
                    Intrinsics.checkNotNull(photoController5);
                    photoController5.getPhotos().get(2).setNombre(weedMonitorRecord.getImage3());
                    PhotoCaptureController photoController6 = AgregarMalezaHierbas.this.getPhotoController();
                    Intrinsics.checkNotNull(photoController6);
                    photoController6.getPhotos().get(2).setSeleccionado(weedMonitorRecord.getImage3().length() > 10);
                }
                // Read-only mode makes the five text inputs non-focusable, disables the spinner
                // and hides the save button. It then replaces the edit title set above with the
                // view title.
                if (AgregarMalezaHierbas.this.getViewModel().isReadOnly()) {
                    AgregarMalezaHierbas.this.getBinding().input4.setFocusable(false);
                    AgregarMalezaHierbas.this.getBinding().input4.setFocusableInTouchMode(false);
                    AgregarMalezaHierbas.this.getBinding().input5.setFocusable(false);
                    AgregarMalezaHierbas.this.getBinding().input5.setFocusableInTouchMode(false);
                    AgregarMalezaHierbas.this.getBinding().input1.setFocusable(false);
                    AgregarMalezaHierbas.this.getBinding().input1.setFocusableInTouchMode(false);
                    AgregarMalezaHierbas.this.getBinding().input2.setFocusable(false);
                    AgregarMalezaHierbas.this.getBinding().input2.setFocusableInTouchMode(false);
                    AgregarMalezaHierbas.this.getBinding().input3.setFocusable(false);
                    AgregarMalezaHierbas.this.getBinding().input3.setFocusableInTouchMode(false);
                    AgregarMalezaHierbas.this.getBinding().spinner.setEnabled(false);
                    AgregarMalezaHierbas.this.getBinding().button.setVisibility(View.GONE);
                    AgregarMalezaHierbas.this.setTitle(AgregarMalezaHierbas.this.getResources().getString(R.string.ver_ficha_mm_maleza));
                }
            }
        };
        recordLive.observe(this, new AgregarMalezaHierbas$FunctionObserver(recordCallback));
        // The main button saves through onSaveClick. Read-only mode hides it in the record
        // observer.
        getBinding().button.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                onSaveClick(AgregarMalezaHierbas.this, view);
            }
        });
        LiveData<String> dateLive = getViewModel().getDateLive();
        final Function1<String, Unit> dateCallback = new Function1<String, Unit>() {
            @Override
            public Unit invoke(String value) {
                showFecha(value);
                return Unit.INSTANCE;
            }

            public final void showFecha(String value) {
                AgregarMalezaHierbas.this.getBinding().input.setText(value);
            }
        };
        // Each date value overwrites whatever the date input holds, including a date set by the
        // record observer.
        dateLive.observe(this, new AgregarMalezaHierbas$FunctionObserver(dateCallback));
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
        ListPhotosView listPhotosView = getBinding().listView;
        // The controller is tied to the binding's listView and is built after the view model is
        // initialised. It is enabled only when isReadOnly is false.
        PhotoCaptureController photoCaptureController = new PhotoCaptureController(this, listPhotosView, null, null);
        this.photoController = photoCaptureController;
        Intrinsics.checkNotNull(photoCaptureController);
        photoCaptureController.setEnabled(!getViewModel().isReadOnly());
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key with selected id 0 shows an exit dialog instead of the default handling.
        // Returning false skips the superclass, and only OK finishes the activity. Any other key
        // or selected id goes to the superclass.
        if (keyCode == KeyEvent.KEYCODE_BACK && getViewModel().getSelectedId() == 0) {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle(getResources().getString(R.string.dialog_alert_title));
            builder.setMessage(getResources().getString(R.string.dialog_alert_exit_message));
            builder.setPositiveButton(getResources().getString(R.string.dialog_ok), new DialogInterface.OnClickListener() {
                @Override
                public final void onClick(DialogInterface dialogInterface, int which) {
                    onExitConfirm(AgregarMalezaHierbas.this, dialogInterface, which);
                }
            });
            builder.setNegativeButton(getResources().getString(R.string.cancel_caps), new DialogInterface.OnClickListener() {
                @Override
                public final void onClick(DialogInterface dialogInterface, int which) {
                    onCancelDialog(dialogInterface, which);
                }
            });
            builder.create().show();
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The Up button is always consumed and returns true. With selected id 0 it first asks for
        // confirmation, otherwise it goes straight to onBackPressed.
        if (item.getItemId() != android.R.id.home) {
            return super.onOptionsItemSelected(item);
        }
        if (getViewModel().getSelectedId() == 0) {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle(getResources().getString(R.string.dialog_alert_title));
            builder.setMessage(getResources().getString(R.string.dialog_alert_exit_message));
            builder.setPositiveButton(getResources().getString(R.string.dialog_ok), new DialogInterface.OnClickListener() {
                @Override
                public final void onClick(DialogInterface dialogInterface, int which) {
                    onBackConfirm(AgregarMalezaHierbas.this, dialogInterface, which);
                }
            });
            builder.setNegativeButton(getResources().getString(R.string.cancel_caps), new DialogInterface.OnClickListener() {
                @Override
                public final void onClick(DialogInterface dialogInterface, int which) {
                    onCancelBack(dialogInterface, which);
                }
            });
            builder.create().show();
        } else {
            onBackPressed();
        }
        return true;
    }

    /**
     * Null until onCreate finishes. The record observer checks it before touching photos.
     */
    public final PhotoCaptureController getPhotoController() {
        return this.photoController;
    }
}
