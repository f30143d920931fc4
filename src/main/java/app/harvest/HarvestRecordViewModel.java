/*
 * Holds the screen state for creating or editing one record stored through CapachoWashDao: a date
 * string, three photo slots, the plot options and the loaded record, shared through LiveData and
 * plain getters. restoreState must run first. It reads the record id and read-only flag, seeds
 * today's date and the photo slot list, and loads the stored record when the id is non-zero.
 * Photos flow through capturePhoto, then attachPhoto with the stored path, and removePhoto empties
 * a slot. saveRecord combines the form values with the photo slots and inserts a new row when the
 * id is 0, or updates the existing row otherwise.
 */
package app.harvest;

import app.sofia.data.CapachoWashDao;
import app.sofia.data.LookupQueries;
import app.model2.CapachoWashRecord;
import app.data.CatalogItem;
import app.sync.model.OpcionSeleccion;
import app.database.WorkerUtils;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.DatePicker;

import androidx.core.content.FileProvider;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.MutableLiveData;

import cl.reset.guillermo.appsofia.R;
import cl.reset.guillermo.appsofia.controlador.general.AppSofia;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import kotlin.TuplesKt;
import kotlin.collections.MapsKt;
import kotlin.jvm.internal.Intrinsics;

public final class HarvestRecordViewModel extends ViewModel {
    /**
     * Day, 0-based month and year that the date picker opens on. restoreState fills all three from
     * the current date; before that they are 0.
     */
    private int day;
    /**
     * True when the saved state holds noEditar == 1; showDatePicker then does nothing.
     */
    private boolean readOnly;
    private int year;
    /**
     * Catalog items filled by loadOptions. saveRecord and indexOfOption index into this list, so
     * loadOptions must run before either of them or the list is empty.
     */
    private List options = new ArrayList();
    /**
     * Emits the picked date as year-month-day text with two-digit month and day.
     */
    private MutableLiveData dateData = new MutableLiveData();
    /**
     * Emits the record read by loadRecord.
     */
    private MutableLiveData resultData = new MutableLiveData();
    private CapachoWashDao repository = new CapachoWashDao();
    /**
     * Slot the caller is working on; getCurrentPhoto throws until setCurrentPhoto has set it.
     */
    public OpcionSeleccion currentPhoto;
    /**
     * Request code passed to startActivityForResult in capturePhoto; the caller matches the camera
     * result against it.
     */
    private final int requestCode = 200;
    /**
     * List of photo slots installed by restoreState. attachPhoto and removePhoto throw while it is
     * still null, and saveRecord reads slots 0 to 2 as photos 1 to 3.
     */
    private MutableLiveData photosData = new MutableLiveData();
    private final String folderName = "Image";
    /**
     * Absolute path of the last file handed to the camera; it stays empty until capturePhoto runs.
     */
    private String photoPath = "";
    /**
     * Internal id of the record being edited. 0 means a new record, and that choice decides insert
     * versus update in saveRecord.
     */
    private int harvestId = 0;
    private int month = 0;
    /**
     * Set in restoreState; getCalendar throws while it is null.
     */
    public Calendar calendar;
    private final DatePickerDialog.OnDateSetListener dateSetListener = new DatePickerDialog.OnDateSetListener() {
        @Override
        public void onDateSet(DatePicker view, int year, int month, int day) {
            // DatePicker months are 0-based, so one is added before formatting; picking the third
            // month passes 2 and publishes 3.
            HarvestRecordViewModel.this.publishDate(year, month + 1, day);
        }
    };

    /**
     * Zero-pads day and month to two digits: day 5 and month 3 become "05" and "03", while 12
     * stays "12". The year is used as is. setValue must run on the main thread, which is where the
     * picker callback arrives.
     */
    private void publishDate(int year, int month, int day) {
        String valueText = "" + day;
        String strMonth = "" + month;
        if (day < 10) {
            valueText = "0" + valueText;
        }
        if (month < 10) {
            strMonth = "0" + month;
        }
        MutableLiveData mutableLiveData = this.dateData;
        mutableLiveData.setValue(year + "-" + strMonth + "-" + valueText);
    }

    public void showDatePicker(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        // In read-only mode no dialog opens, so the date cannot change. Otherwise the dialog
        // starts on the stored year, month and day.
        if (!this.readOnly) {
            new DatePickerDialog(context, this.dateSetListener, this.year, this.month, this.day).show();
        }
    }

    public void removePhoto(OpcionSeleccion foto) {
        Intrinsics.checkNotNullParameter(foto, "foto");
        // A slot's name holds its photo file path, so the file on disk is removed before the slot
        // is emptied.
        new File(foto.getNombre()).delete();
        Object value = this.photosData.getValue();
        Intrinsics.checkNotNull(value);
        List list = (List) value;
        // Slots are matched by id, not by reference. Only the first match is emptied and
        // unselected.
        for (OpcionSeleccion item : (List<OpcionSeleccion>) list) {
            if (item.getId() == foto.getId()) {
                item.setDescripcion("");
                item.setNombre("");
                item.setCodigo("");
                item.setSeleccionado(false);
                break;
            }
        }
        // Posting the same list object still notifies observers, because setValue always
        // dispatches.
        this.photosData.setValue(list);
    }

    public Calendar getCalendar() {
        Calendar calendar = this.calendar;
        if (calendar != null) {
            return calendar;
        }
        Intrinsics.throwUninitializedPropertyAccessException("calendar");
        return null;
    }

    public void loadRecord() {
        // Looks the record up by the id_interno key. The three photo paths go into slots 0, 1 and
        // 2 by position, so the slot list must already hold three entries, as restoreState sets
        // up.
        CapachoWashRecord record = this.repository.findById(MapsKt.mapOf(TuplesKt.to("id_interno", String.valueOf(this.harvestId))));
        List nameList1 = (List) this.photosData.getValue();
        OpcionSeleccion flagSlot3 = null;
        OpcionSeleccion nameSlot1 = nameList1 != null ? (OpcionSeleccion) nameList1.get(0) : null;
        if (nameSlot1 != null) {
            nameSlot1.setNombre(record.getPhoto1());
        }
        List nameList2 = (List) this.photosData.getValue();
        OpcionSeleccion nameSlot2 = nameList2 != null ? (OpcionSeleccion) nameList2.get(1) : null;
        if (nameSlot2 != null) {
            nameSlot2.setNombre(record.getPhoto2());
        }
        List nameList3 = (List) this.photosData.getValue();
        OpcionSeleccion nameSlot3 = nameList3 != null ? (OpcionSeleccion) nameList3.get(2) : null;
        if (nameSlot3 != null) {
            nameSlot3.setNombre(record.getPhoto3());
        }
        List flagList1 = (List) this.photosData.getValue();
        OpcionSeleccion flagSlot1 = flagList1 != null ? (OpcionSeleccion) flagList1.get(0) : null;
        // A slot counts as filled only when its stored path is longer than 10 characters; an empty
        // or shorter value leaves it unselected.
        if (flagSlot1 != null) {
            flagSlot1.setSeleccionado(record.getPhoto1().length() > 10);
        }
        List flagList2 = (List) this.photosData.getValue();
        OpcionSeleccion flagSlot2 = flagList2 != null ? (OpcionSeleccion) flagList2.get(1) : null;
        if (flagSlot2 != null) {
            flagSlot2.setSeleccionado(record.getPhoto2().length() > 10);
        }
        List flagList3 = (List) this.photosData.getValue();
        if (flagList3 != null) {
            flagSlot3 = (OpcionSeleccion) flagList3.get(2);
        }
        if (flagSlot3 != null) {
            flagSlot3.setSeleccionado(record.getPhoto3().length() > 10);
        }
        // The slots are changed in place without re-posting photosData; only resultData is emitted
        // here.
        this.resultData.setValue(record);
    }

    public MutableLiveData getDateData() {
        return this.dateData;
    }

    public int getHarvestId() {
        return this.harvestId;
    }

    public MutableLiveData getResultData() {
        return this.resultData;
    }

    public OpcionSeleccion getCurrentPhoto() {
        OpcionSeleccion opcionSeleccion = this.currentPhoto;
        if (opcionSeleccion != null) {
            return opcionSeleccion;
        }
        Intrinsics.throwUninitializedPropertyAccessException("item_foto");
        return null;
    }

    public MutableLiveData getPhotosData() {
        return this.photosData;
    }

    public List loadOptions() {
        // Queries plot options for the session's getCampo value. The catalog items are kept for
        // saveRecord and indexOfOption, and only the labels go back to the caller.
        LookupQueries.Data siteOpts = new LookupQueries().plotOptions(0, 0, AppSofia.getSession().getCampo(), true);
        this.options = siteOpts.getValues();
        return siteOpts.getLabels();
    }

    public String getPhotoPath() {
        return this.photoPath;
    }

    public boolean isReadOnly() {
        return this.readOnly;
    }

    public List getYesNoOptions() {
        List<String> opcionesSiNo = new ArrayList<>();
        // The order is no, then yes, so position 0 means no and position 1 means yes. saveRecord
        // compares against the same localized yes string, so these exact texts must come back to
        // it.
        String not = AppSofia.getAppContext().getString(R.string.no_);
        Intrinsics.checkNotNullExpressionValue(not, "getAppContext().getString(R.string.no_)");
        opcionesSiNo.add(not);
        String yes = AppSofia.getAppContext().getString(R.string.si_);
        Intrinsics.checkNotNullExpressionValue(yes, "getAppContext().getString(R.string.si_)");
        opcionesSiNo.add(yes);
        return opcionesSiNo;
    }

    public void attachPhoto(OpcionSeleccion foto) {
        Intrinsics.checkNotNullParameter(foto, "foto");
        Object value = this.photosData.getValue();
        Intrinsics.checkNotNull(value);
        List list = (List) value;
        for (OpcionSeleccion item : (List<OpcionSeleccion>) list) {
            if (item.getId() == foto.getId()) {
                item.setDescripcion("");
                // Stores the incoming path in the slot with the matching id and marks that slot
                // selected. If no slot matches, the list is unchanged but is still re-posted.
                item.setNombre(foto.getNombre());
                item.setSeleccionado(true);
                break;
            }
        }
        this.photosData.setValue(list);
    }

    public void restoreState(Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            // Without a bundle the id and read-only flag keep their current values, which are 0
            // and false on a fresh instance, so the screen opens as a new record.
            this.harvestId = savedInstanceState.getInt("id_interno", 0);
            this.readOnly = savedInstanceState.getInt("noEditar", 0) == 1;
        }
        Calendar currentDateTime = Calendar.getInstance();
        Intrinsics.checkNotNullExpressionValue(currentDateTime, "getInstance()");
        setCalendar(currentDateTime);
        // MONTH is 0-based.
        this.year = getCalendar().get(Calendar.YEAR);
        this.month = getCalendar().get(Calendar.MONTH);
        this.day = getCalendar().get(Calendar.DAY_OF_MONTH);
        // Installs the default slot list, from which loadRecord and saveRecord read indices 0 to
        // 2. This must happen before loadRecord fills it.
        this.photosData.setValue(new OpcionSeleccion().defaultListOfThree());
        if (this.harvestId != 0) {
            loadRecord();
        }
    }

    public void capturePhoto(Activity activity) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        // Photos are kept under an Image folder in the app's external files directory.
        File dir = new File(activity.getExternalFilesDir(null), this.folderName);
        // Solo continúa si la carpeta existe o se pudo crear
        if (dir.exists() || dir.mkdirs()) {
            // The file name is the current Unix time in seconds plus .jpg.
            String file = System.currentTimeMillis() / 1000 + ".jpg";
            StringBuilder pathBuilder = new StringBuilder().append(activity.getExternalFilesDir(null));
            String separator = File.separator;
            // The full path is kept so the caller can read it back with getPhotoPath once the
            // result for request code 200 arrives.
            this.photoPath = pathBuilder.append(separator).append(this.folderName).append(separator).append(file).toString();
            File f = new File(this.photoPath);
            Intent intent = new Intent("android.media.action.IMAGE_CAPTURE");
            StringBuilder authorityBuilder = new StringBuilder();
            String packageName = activity.getPackageName();
            // The camera gets a content URI from FileProvider, with the package name plus
            // .fileprovider as authority. getUriForFile throws IllegalArgumentException if no
            // provider with that authority covers the path.
            intent.putExtra("output", FileProvider.getUriForFile(activity, authorityBuilder.append(packageName).append(".fileprovider").toString(), f));
            activity.startActivityForResult(intent, this.requestCode);
        }
    }

    /**
     * Linear search by catalog id. An id missing from the list, or an empty list, returns 0, so
     * the first position is chosen. For ids 7, 9 and 12, asking for 9 returns 1.
     */
    public int indexOfOption(int idValue) {
        int size = this.options.size();
        for (int i = 0; i < size; i++) {
            if (((CatalogItem) this.options.get(i)).getId() == idValue) {
                return i;
            }
        }
        return 0;
    }

    public void saveRecord(String sitio, int sitio_pos, String supervisor, String n_capuchos, String lavado, String enjuagado, String colgado, String variedad_cosechada, String welnolin, String responsable, String fecha) {
        Intrinsics.checkNotNullParameter(sitio, "sitio");
        Intrinsics.checkNotNullParameter(supervisor, "supervisor");
        Intrinsics.checkNotNullParameter(n_capuchos, "n_capuchos");
        Intrinsics.checkNotNullParameter(lavado, "lavado");
        Intrinsics.checkNotNullParameter(enjuagado, "enjuagado");
        Intrinsics.checkNotNullParameter(colgado, "colgado");
        Intrinsics.checkNotNullParameter(variedad_cosechada, "variedad_cosechada");
        Intrinsics.checkNotNullParameter(welnolin, "welnolin");
        Intrinsics.checkNotNullParameter(responsable, "responsable");
        Intrinsics.checkNotNullParameter(fecha, "fecha");
        // Id 0 means insert. Both branches build the record the same way; only the insert sets
        // state 1, and only the update sets the internal id.
        if (this.harvestId == 0) {
            CapachoWashRecord record = new CapachoWashRecord();
            record.setPropertyId(Integer.parseInt(AppSofia.getSession().getCampo()));
            record.setUserName(AppSofia.getSession().getUsuario());
            // sitio_pos indexes the options list, and the catalog id, not the label, is saved as
            // text. The sitio argument itself is only null-checked.
            record.setSiteName(String.valueOf(((CatalogItem) this.options.get(sitio_pos)).getId()));
            record.setSupervisor(supervisor);
            // The count is parsed only when WorkerUtils.isPositiveNumber accepts the text;
            // otherwise it is 0.0.
            record.setCapuchoCount(new WorkerUtils().isPositiveNumber(n_capuchos) ? Double.parseDouble(n_capuchos) : 0.0d);
            // Each yes/no field stores 1 only for an exact match with the localized yes string, so
            // any other text, including an empty one, stores 0.
            record.setWashing(Intrinsics.areEqual(lavado, AppSofia.getAppContext().getString(R.string.si_)) ? 1 : 0);
            record.setRinsing(Intrinsics.areEqual(enjuagado, AppSofia.getAppContext().getString(R.string.si_)) ? 1 : 0);
            record.setHanging(Intrinsics.areEqual(colgado, AppSofia.getAppContext().getString(R.string.si_)) ? 1 : 0);
            record.setHarvestVariety(variedad_cosechada);
            // Empty text stores 0. Other text goes through Integer.parseInt, which throws
            // NumberFormatException for anything that is not an integer.
            record.setCrewNumber(!Intrinsics.areEqual(welnolin, "") ? Integer.parseInt(welnolin) : 0);
            record.setResponsible(responsable);
            // Records the moment of saving, kept separate from the user-chosen date in fecha.
            record.setDateTime(new WorkerUtils().currentDateTimeStamp());
            record.setDate(fecha);
            List photos1 = (List) this.photosData.getValue();
            OpcionSeleccion photo1 = photos1 != null ? (OpcionSeleccion) photos1.get(0) : null;
            // Each photo slot's path is stored; if photosData is null, all three photos become
            // null.
            record.setPhoto1(photo1 != null ? photo1.getNombre() : null);
            List photos2 = (List) this.photosData.getValue();
            OpcionSeleccion photo2 = photos2 != null ? (OpcionSeleccion) photos2.get(1) : null;
            record.setPhoto2(photo2 != null ? photo2.getNombre() : null);
            List photos3 = (List) this.photosData.getValue();
            OpcionSeleccion photo3 = photos3 != null ? (OpcionSeleccion) photos3.get(2) : null;
            record.setPhoto3(photo3 != null ? photo3.getNombre() : null);
            record.setState(1);
            this.repository.insert(record);
            return;
        } else {
            CapachoWashRecord record = new CapachoWashRecord();
            record.setPropertyId(Integer.parseInt(AppSofia.getSession().getCampo()));
            record.setUserName(AppSofia.getSession().getUsuario());
            record.setSiteName(String.valueOf(((CatalogItem) this.options.get(sitio_pos)).getId()));
            record.setSupervisor(supervisor);
            record.setCapuchoCount(new WorkerUtils().isPositiveNumber(n_capuchos) ? Double.parseDouble(n_capuchos) : 0.0d);
            record.setWashing(Intrinsics.areEqual(lavado, AppSofia.getAppContext().getString(R.string.si_)) ? 1 : 0);
            record.setRinsing(Intrinsics.areEqual(enjuagado, AppSofia.getAppContext().getString(R.string.si_)) ? 1 : 0);
            record.setHanging(Intrinsics.areEqual(colgado, AppSofia.getAppContext().getString(R.string.si_)) ? 1 : 0);
            record.setHarvestVariety(variedad_cosechada);
            record.setCrewNumber(!Intrinsics.areEqual(welnolin, "") ? Integer.parseInt(welnolin) : 0);
            record.setResponsible(responsable);
            record.setDateTime(new WorkerUtils().currentDateTimeStamp());
            record.setDate(fecha);
            List photos1 = (List) this.photosData.getValue();
            OpcionSeleccion photo1 = photos1 != null ? (OpcionSeleccion) photos1.get(0) : null;
            record.setPhoto1(photo1 != null ? photo1.getNombre() : null);
            List photos2 = (List) this.photosData.getValue();
            OpcionSeleccion photo2 = photos2 != null ? (OpcionSeleccion) photos2.get(1) : null;
            record.setPhoto2(photo2 != null ? photo2.getNombre() : null);
            List photos3 = (List) this.photosData.getValue();
            OpcionSeleccion photo3 = photos3 != null ? (OpcionSeleccion) photos3.get(2) : null;
            record.setPhoto3(photo3 != null ? photo3.getNombre() : null);
            // The update targets the row with this internal id.
            record.setInternalId(this.harvestId);
            this.repository.update(record);
        }
    }

    public void setCalendar(Calendar calendar) {
        Intrinsics.checkNotNullParameter(calendar, "<set-?>");
        this.calendar = calendar;
    }

    public void setCurrentPhoto(OpcionSeleccion opcionSeleccion) {
        Intrinsics.checkNotNullParameter(opcionSeleccion, "<set-?>");
        this.currentPhoto = opcionSeleccion;
    }
}
