/*
 * Holds the form state for creating, editing or viewing one EquipmentCalibration record and writes
 * it through MeasuringEquipmentDao. initialize must run first: it reads the record id and
 * read-only flag, creates the WorkerUtils and Calendar other methods read, seeds a three-slot
 * photo list and, for an existing id, calls loadRecord. The date dialog's callback goes through
 * dateSelected into formatDate, which posts a text date to fecha. launchCamera sets photoPath,
 * which attachPhoto and deleteCurrentPhoto later read.
 */
package weighing;

import app.database.WorkerUtils;
import app.model2.EquipmentCalibration;
import app.sofia.data.MeasuringEquipmentDao;
import app.sync.model.OpcionSeleccion;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.widget.DatePicker;

import androidx.core.content.FileProvider;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import cl.reset.guillermo.appsofia.R;
import cl.reset.guillermo.appsofia.controlador.general.AppSofia;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import kotlin.TuplesKt;
import kotlin.collections.MapsKt;

public final class WeighingViewModel extends ViewModel {
    /**
     * Null until initialize assigns the current instance; its fields at that moment seed the
     * picker.
     */
    public Calendar calendar;
    /**
     * Built once in the constructor; it forwards each picked date to dateSelected with this view
     * model.
     */
    private final DatePickerDialog.OnDateSetListener dateListener;
    /**
     * Carries the picked date as text; only formatDate writes it, so it stays unset until a date
     * is picked.
     */
    private MutableLiveData fecha;
    public WorkerUtils generales;
    private final String imageDirName;
    public OpcionSeleccion item_foto;
    /**
     * Holds the photo slots; saveRecord and loadRecord read indexes 0 to 2, so the list needs at
     * least three entries.
     */
    private MutableLiveData photos;
    private int pickerDay;
    private int pickerMonth;
    private int pickerYear;
    /**
     * Path of the file the last launchCamera call prepared; each launch overwrites it.
     */
    private String photoPath = "";
    /**
     * Passed to startActivityForResult so the caller can match the camera result through
     * getRequestCode.
     */
    private final int requestCode = 200;
    /**
     * Only loadRecord sets this, with the record read from the DAO; saveRecord does not touch it.
     */
    private MutableLiveData saveResult;
    /**
     * True when noEditar equals 1; in this class it only stops showDatePicker.
     */
    private boolean readOnly;
    /**
     * 0 marks a new record (see isNewRecord); any other value is the id_interno used by loadRecord
     * and saveRecord.
     */
    private int recordId;
    private MeasuringEquipmentDao repository;

    public WeighingViewModel() {
        this.photos = new MutableLiveData();
        this.saveResult = new MutableLiveData();
        this.fecha = new MutableLiveData();
        this.imageDirName = "Image";
        this.repository = new MeasuringEquipmentDao();
        this.dateListener = new DatePickerDialog.OnDateSetListener() {
            @Override
            public final void onDateSet(DatePicker datePicker, int year, int month, int dayOfMonth) {
                WeighingViewModel.dateSelected(WeighingViewModel.this, datePicker, year, month, dayOfMonth);
            }
        };
    }

    public final Calendar getCalendar() {
        return this.calendar;
    }

    public final void setCalendar(Calendar calendar) {
        this.calendar = calendar;
    }

    public final WorkerUtils getGenerales() {
        return this.generales;
    }

    public final void setGenerales(WorkerUtils workerUtils) {
        this.generales = workerUtils;
    }

    public final MutableLiveData getPhotos() {
        return this.photos;
    }

    public final MutableLiveData getFecha() {
        return this.fecha;
    }

    public final MutableLiveData getSaveResult() {
        return this.saveResult;
    }

    /**
     * Returns a new list on each call, so callers can change it without affecting later calls;
     * items come from string resources in this order.
     */
    public final List<String> getScaleTypes() {
        List tipoE = new ArrayList<>();
        tipoE.add(AppSofia.getAppContext().getString(R.string.Bascula));
        tipoE.add(AppSofia.getAppContext().getString(R.string.Gramera));
        return tipoE;
    }

    public final List<String> getMetalTypes() {
        List tipoTT = new ArrayList<>();
        tipoTT.add(AppSofia.getAppContext().getString(R.string.Hierro));
        tipoTT.add(AppSofia.getAppContext().getString(R.string.Laton));
        return tipoTT;
    }

    public final List<String> getYesNoOptions() {
        List yesNo = new ArrayList<>();
        yesNo.add(AppSofia.getAppContext().getString(R.string.si_));
        yesNo.add(AppSofia.getAppContext().getString(R.string.no_));
        return yesNo;
    }

    public final String getFoto() {
        return this.photoPath;
    }

    public final int getRequestCode() {
        return this.requestCode;
    }

    public final OpcionSeleccion getItem_foto() {
        return this.item_foto;
    }

    public final void setItem_foto(OpcionSeleccion opcionSeleccion) {
        this.item_foto = opcionSeleccion;
    }

    public final boolean getReadOnly() {
        return this.readOnly;
    }

    public final boolean isNewRecord() {
        return this.recordId == 0;
    }

    /**
     * Null arguments leave recordId at its current value and readOnly unchanged, so a fresh
     * instance starts as a new, editable record. Calling it again replaces the photo list and
     * recomputes the picker date.
     */
    public final void initialize(Bundle arguments) {
        if (arguments != null) {
            this.recordId = arguments.getInt("id_interno", 0);
            this.readOnly = arguments.getInt("noEditar", 0) == 1;
        }
        setGenerales(new WorkerUtils());
        Calendar instance = Calendar.getInstance();
        setCalendar(instance);
        // MONTH is zero-based. These seed the picker and are not updated after a date is picked.
        this.pickerYear = getCalendar().get(Calendar.YEAR);
        this.pickerMonth = getCalendar().get(Calendar.MONTH);
        this.pickerDay = getCalendar().get(Calendar.DAY_OF_MONTH);
        // The list must be in place before loadRecord, which writes the stored photo paths into
        // its first three entries.
        getPhotos().setValue(new OpcionSeleccion().defaultListOfThree());
        if (this.recordId != 0) {
            loadRecord();
        }
    }

    // DatePicker months are zero-based
    private static void dateSelected(WeighingViewModel viewModel, DatePicker picker, int year, int month, int dayOfMonth) {
        viewModel.formatDate(year, month + 1, dayOfMonth);
    }

    /**
     * Does nothing in read-only mode; otherwise the dialog opens on the seeded picker date and
     * reports back through dateListener.
     */
    public final void showDatePicker(Context context) {
        if (!this.readOnly) {
            new DatePickerDialog(context, this.dateListener, this.pickerYear, this.pickerMonth, this.pickerDay).show();
        }
    }

    /**
     * If the Image directory is missing and mkdirs fails, the method returns without changing
     * photoPath or starting the camera.
     */
    public final void launchCamera(Activity context) {
        File mediaStorageDir = new File(context.getExternalFilesDir(null), this.imageDirName);
        boolean mkdir = true;
        if (!mediaStorageDir.exists()) {
            mkdir = mediaStorageDir.mkdirs();
        }
        if (mkdir) {
            // The name is whole seconds since the epoch, e.g. 12345678 ms gives 12345.jpg, so two
            // launches in the same second reuse one path.
            String filename = (System.currentTimeMillis() / 1000) + ".jpg";
            File externalFilesDir = context.getExternalFilesDir(null);
            this.photoPath = externalFilesDir + File.separator + this.imageDirName + File.separator + filename;
            File imageFile = new File(this.photoPath);
            Intent intentCamera = new Intent("android.media.action.IMAGE_CAPTURE");
            Context applicationContext = context.getApplicationContext();
            // The authority is the package name plus .fileprovider and must match the FileProvider
            // the app declares, or getUriForFile throws IllegalArgumentException.
            Uri photoURI = FileProvider.getUriForFile(context, applicationContext.getPackageName() + ".fileprovider", imageFile);
            intentCamera.putExtra("output", photoURI);
            context.startActivityForResult(intentCamera, this.requestCode);
        }
    }

    // Zero-pads month and day to yyyy-MM-dd
    private final void formatDate(int y, int m, int d) {
        String month = "" + m;
        String day = "" + d;
        // Example: formatDate(y, 3, 7) yields y-03-07, while 12 and 25 are kept as they are.
        if (d < 10) {
            day = "0" + day;
        }
        if (m < 10) {
            month = "0" + month;
        }
        getFecha().setValue(y + "-" + month + "-" + day);
    }

    /**
     * Finds the first slot with the same id, stores photoPath in it, clears its description and
     * marks it selected, then sets the same list back so observers of photos are notified; with no
     * match the list is posted unchanged.
     */
    public final void attachPhoto(OpcionSeleccion foto) {
        List idFotos = (List) getPhotos().getValue();
        for (OpcionSeleccion item : (List<OpcionSeleccion>) idFotos) {
            if (item.getId() == foto.getId()) {
                item.setDescripcion("");
                item.setNombre(this.photoPath);
                item.setSeleccionado(true);
                break;
            }
        }
        getPhotos().setValue(idFotos);
    }

    /**
     * Removes the file at photoPath; the boolean result of delete is ignored.
     */
    public final void deleteCurrentPhoto() {
        new File(this.photoPath).delete();
    }

    /**
     * Deletes the file named by the slot, then clears the matching entry's name, code and
     * description, unselects it and posts the list again.
     */
    public final void removePhoto(OpcionSeleccion foto) {
        new File(foto.getNombre()).delete();
        List idFotos = (List) getPhotos().getValue();
        for (OpcionSeleccion item : (List<OpcionSeleccion>) idFotos) {
            if (item.getId() != foto.getId()) {
                continue;
            }
            item.setDescripcion("");
            item.setNombre("");
            item.setCodigo("");
            item.setSeleccionado(false);
            break;
        }
        getPhotos().setValue(idFotos);
    }

    /**
     * Both branches fill the same fields. Numeric text is stored as 0.0 whenever isPositiveNumber
     * returns false, so parseDouble only sees accepted text. The session id must parse as an
     * integer, and initialize must have run because getGenerales supplies the timestamp. Each
     * photo field takes the name of slot 0, 1 or 2, which is empty after removePhoto.
     */
    public final void saveRecord(String fecha, int tipoMedicion, String referencia, String capacidad, int tipoPatron, String peso_patron, String peso_obtenido, int resultado, String operario, String accion_correctiva) {
        if (isNewRecord()) {
            EquipmentCalibration itemP = new EquipmentCalibration();
            itemP.setIdPredio(Integer.parseInt(AppSofia.getSession().getId()));
            itemP.setFecha(fecha);
            itemP.setTipoMedicion(tipoMedicion);
            itemP.setReferencia(referencia);
            itemP.setCapacidad(new WorkerUtils().isPositiveNumber(capacidad) ? Double.parseDouble(capacidad) : 0.0d);
            itemP.setTipoPatron(tipoPatron);
            itemP.setPesoPatron(new WorkerUtils().isPositiveNumber(peso_patron) ? Double.parseDouble(peso_patron) : 0.0d);
            itemP.setPesoObtenido(new WorkerUtils().isPositiveNumber(peso_obtenido) ? Double.parseDouble(peso_obtenido) : 0.0d);
            itemP.setResultado(resultado);
            itemP.setOperario(operario);
            itemP.setAccionCorrectiva(accion_correctiva);
            itemP.setFechaDos(getGenerales().currentDateTimeStamp());
            itemP.setUsuario(AppSofia.getSession().getUsername());
            List idFotos = (List) getPhotos().getValue();
            OpcionSeleccion foto1 = idFotos != null ? (OpcionSeleccion) idFotos.get(0) : null;
            itemP.setFoto1(foto1 != null ? foto1.getNombre() : null);
            OpcionSeleccion foto2 = idFotos != null ? (OpcionSeleccion) idFotos.get(1) : null;
            itemP.setFoto2(foto2 != null ? foto2.getNombre() : null);
            OpcionSeleccion foto3 = idFotos != null ? (OpcionSeleccion) idFotos.get(2) : null;
            itemP.setFoto3(foto3 != null ? foto3.getNombre() : null);
            // Only inserted records get estado 1; the update branch leaves it unset.
            itemP.setEstado(1);
            this.repository.insert(itemP);
            return;
        }
        EquipmentCalibration itemP = new EquipmentCalibration();
        itemP.setIdPredio(Integer.parseInt(AppSofia.getSession().getId()));
        itemP.setFecha(fecha);
        itemP.setTipoMedicion(tipoMedicion);
        itemP.setReferencia(referencia);
        itemP.setCapacidad(new WorkerUtils().isPositiveNumber(capacidad) ? Double.parseDouble(capacidad) : 0.0d);
        itemP.setTipoPatron(tipoPatron);
        itemP.setPesoPatron(new WorkerUtils().isPositiveNumber(peso_patron) ? Double.parseDouble(peso_patron) : 0.0d);
        itemP.setPesoObtenido(new WorkerUtils().isPositiveNumber(peso_obtenido) ? Double.parseDouble(peso_obtenido) : 0.0d);
        itemP.setResultado(resultado);
        itemP.setOperario(operario);
        itemP.setAccionCorrectiva(accion_correctiva);
        itemP.setFechaDos(getGenerales().currentDateTimeStamp());
        itemP.setUsuario(AppSofia.getSession().getUsername());
        List idFotos = (List) getPhotos().getValue();
        OpcionSeleccion foto1 = idFotos != null ? (OpcionSeleccion) idFotos.get(0) : null;
        itemP.setFoto1(foto1 != null ? foto1.getNombre() : null);
        OpcionSeleccion foto2 = idFotos != null ? (OpcionSeleccion) idFotos.get(1) : null;
        itemP.setFoto2(foto2 != null ? foto2.getNombre() : null);
        OpcionSeleccion foto3 = idFotos != null ? (OpcionSeleccion) idFotos.get(2) : null;
        itemP.setFoto3(foto3 != null ? foto3.getNombre() : null);
        itemP.setIdInterno(this.recordId);
        this.repository.update(itemP);
    }

    /**
     * Looks the record up by id_interno as text, e.g. recordId 42 becomes "42", and publishes it
     * on saveResult before filling the photo slots in place without calling setValue on photos.
     * The stored photo fields must be non-null, since their length is read.
     */
    public final void loadRecord() {
        EquipmentCalibration equipo = this.repository.findById(MapsKt.mapOf(TuplesKt.to("id_interno", String.valueOf(this.recordId))));
        this.saveResult.setValue(equipo);
        List idFotos = (List) getPhotos().getValue();
        OpcionSeleccion foto1 = idFotos != null ? (OpcionSeleccion) idFotos.get(0) : null;
        if (foto1 != null) {
            foto1.setNombre(equipo.getFoto1());
        }
        OpcionSeleccion foto2 = idFotos != null ? (OpcionSeleccion) idFotos.get(1) : null;
        if (foto2 != null) {
            foto2.setNombre(equipo.getFoto2());
        }
        OpcionSeleccion foto3 = idFotos != null ? (OpcionSeleccion) idFotos.get(2) : null;
        if (foto3 != null) {
            foto3.setNombre(equipo.getFoto3());
        }
        // A stored path longer than 10 characters counts as an attached photo
        OpcionSeleccion fotoSeleccion1 = idFotos != null ? (OpcionSeleccion) idFotos.get(0) : null;
        if (fotoSeleccion1 != null) {
            fotoSeleccion1.setSeleccionado(equipo.getFoto1().length() > 10);
        }
        OpcionSeleccion fotoSeleccion2 = idFotos != null ? (OpcionSeleccion) idFotos.get(1) : null;
        if (fotoSeleccion2 != null) {
            fotoSeleccion2.setSeleccionado(equipo.getFoto2().length() > 10);
        }
        OpcionSeleccion fotoSeleccion3 = idFotos != null ? (OpcionSeleccion) idFotos.get(2) : null;
        if (fotoSeleccion3 != null) {
            fotoSeleccion3.setSeleccionado(equipo.getFoto3().length() > 10);
        }
    }
}
