/*
 * Backs an inspection form with a site, text fields, a date, a signature file and three photo
 * slots, saved as an AnimalIntakeRecord through AnimalEntryDao. restoreState must run first: it
 * reads the id and read-only flag, seeds the date picker from today, resets the slots and, for a
 * nonzero id, fills them from the stored record. Photos are written under the Image folder of the
 * external files directory, then placed with updatePhoto or cleared with removePhoto. saveReport
 * resolves the site through the catalog from loadItems, then inserts or updates.
 */
package app.inspection.form;

import app.data.CatalogItem;
import app.database.WorkerUtils;
import app.model2.AnimalIntakeRecord;
import app.sofia.data.AnimalEntryDao;
import app.sofia.data.LookupQueries;
import app.sync.model.OpcionSeleccion;

import kotlin.TuplesKt;
import kotlin.collections.MapsKt;
import kotlin.jvm.internal.Intrinsics;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.FileProvider;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import cl.reset.guillermo.appsofia.controlador.general.AppSofia;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Iterator;
import java.util.List;

public final class PhotoFormViewModel extends ViewModel {


    /**
     * Set to the current time by restoreState; getCalendar throws until then.
     */
    public Calendar calendar;
    /**
     * Start position of the date picker, filled from the calendar in restoreState and 0 before it.
     */
    private int pickerYear;
    private int pickerMonth;
    private int pickerDay;
    /**
     * Internal record id; 0 means a new record, so saveReport inserts instead of updating.
     */
    private int inspectionId;

    /**
     * Holds the chosen date as a year-month-day string built by setDate.
     */
    private MutableLiveData dateLive = new MutableLiveData();
    private String signature = "";
    /**
     * Holds the list of three photo slots that restoreState creates; loadInspection, saveReport
     * and the photo methods index or search it.
     */
    private MutableLiveData photosLive = new MutableLiveData();
    private MutableLiveData savedLive = new MutableLiveData();
    public OpcionSeleccion itemFoto;
    /**
     * Path of the last file created by takePhoto or saveBitmap, read back through getPhotoPath.
     */
    private String photoPath = "";
    private final String folderName = "Image";
    private boolean readOnly;
    /**
     * Catalog entries from loadItems, in the same order as the labels it returns, so a list
     * position maps to an entry.
     */
    private List items = new ArrayList();
    private AnimalEntryDao repository = new AnimalEntryDao();

    /**
     * Expects a month from 1 to 12 and zero-pads one-digit parts: day 5 becomes "05", month 12
     * stays "12".
     */
    public final void setDate(int year, int month, int day){
        String date = day+"";
        String fecha_mes = month +"";
        if (day < 10){
            date = "0"+ date;
        }

        if (month < 10){
            fecha_mes = "0"+ month;
        }

        dateLive.setValue(year+"-"+fecha_mes+"-"+date);
    }

    public final void setCalendar(@NonNull Calendar calendar) {
        this.calendar = calendar;
    }

    public final Calendar getCalendar() {
        Calendar cal = this.calendar;
        if (cal == null) {
            Intrinsics.throwUninitializedPropertyAccessException("calendar");
        }
        return cal;
    }

    /**
     * Returns the written path, or "" when the folder cannot be created or the write fails.
     */
    public final String saveBitmap(@NonNull Bitmap bitmap, Activity context) {

        File folder = new File(context.getExternalFilesDir(null), folderName);

        boolean success = true;

        if (!folder.exists()) {
            success = folder.mkdirs();
        }

        if (success) {
            // Whole seconds since the epoch, so two files made within the same second get the same
            // name and the later one replaces the earlier.
            String fileName = System.currentTimeMillis() / 1000 + ".jpg";
            // Stored in photoPath before the write, so on failure the field still holds the new
            // path even though "" is returned.
            photoPath = context.getExternalFilesDir(null)+File.separator+ folderName +File.separator+fileName;
            File imageFile = new File(photoPath);

            try {
                FileOutputStream fileOutputStream = new FileOutputStream(imageFile);
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, fileOutputStream);
                fileOutputStream.flush();
                fileOutputStream.close();
            } catch (FileNotFoundException e) {
                e.printStackTrace();
                return "";
            } catch (IOException e) {
                e.printStackTrace();
                return "";
            }
        }
        return success ? photoPath : "";
    }

    /**
     * Only prepares a target file and starts the camera; the photo is written by the camera app
     * and reported through onActivityResult with request code 200.
     */
    public final void takePhoto(Activity context) {

        File folder = new File(context.getExternalFilesDir(null), folderName);
        boolean success = true;

        if (!folder.exists()) {
            success = folder.mkdirs();
        }
        if (success) {
            String fileName = System.currentTimeMillis() / 1000 + ".jpg";
            photoPath = context.getExternalFilesDir(null)+File.separator+ folderName +File.separator+fileName;
            File imageFile = new File(photoPath);
            Intent callCameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);

             // The authority is the package name plus ".fileprovider", so the FileProvider must be
             // declared with that authority or this call fails.
             Uri contentUri = FileProvider.getUriForFile(
            context, context.getPackageName() + ".fileprovider", imageFile);
            callCameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, contentUri);

            context.startActivityForResult(callCameraIntent, 200);
        }
    }

    /**
     * Does nothing in read-only mode; otherwise opens on the values restoreState took from the
     * calendar.
     */
    public final void showDatePicker(@NonNull Context context) {
        if (!this.readOnly) {
            DatePickerDialog pickerDialog = new DatePickerDialog(
                    context, dateSetListener,
                    this.pickerYear,
                    this.pickerMonth, this.pickerDay);
            pickerDialog.show();

        }
    }



    private final DatePickerDialog.OnDateSetListener dateSetListener = (view, year, monthOfYear, dayOfMonth)
            -> {
        // The dialog reports months from 0, so adding 1 gives setDate the 1 to 12 range it pads.
        this.setDate(year, monthOfYear + 1, dayOfMonth);
    };

    /**
     * Throws if restoreState has not created the slot list yet.
     */
    public final void removePhoto(@NonNull OpcionSeleccion foto) {
        List fotos = (List)this.photosLive.getValue();

        Intrinsics.checkNotNull(fotos);

        File file = new File(foto.getNombre());
        file.delete();
        Iterator iterator = fotos.iterator();

        while(iterator.hasNext()) {
            OpcionSeleccion opcionSeleccion = (OpcionSeleccion)iterator.next();
            // The slot is emptied rather than removed, so the list keeps its three positions for
            // loadInspection and saveReport.
            if (opcionSeleccion.getId() == foto.getId()) {
                opcionSeleccion.setDescripcion("");
                opcionSeleccion.setNombre("");
                opcionSeleccion.setCodigo("");
                opcionSeleccion.setSeleccionado(false);
                break;
            }
        }

        // Setting the same list again makes observers redraw after the in-place change.
        this.photosLive.setValue(fotos);
    }

    public final void restoreState(@Nullable Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            this.inspectionId = savedInstanceState.getInt("id_interno", 0);
            // Read-only only when the flag is exactly 1.
            this.readOnly = savedInstanceState.getInt("noEditar", 0) == 1;
        }

        Calendar instance = Calendar.getInstance();
        Intrinsics.checkNotNullExpressionValue(instance, "getInstance()");
        this.setCalendar(instance);
        // MONTH counts from 0, which is what DatePickerDialog takes.
        this.pickerYear = this.getCalendar().get(Calendar.YEAR);
        this.pickerMonth = this.getCalendar().get(Calendar.MONTH);
        this.pickerDay = this.getCalendar().get(Calendar.DAY_OF_MONTH);

        // Discards any slots already filled; loadInspection below relies on this list having at
        // least three entries.
        this.photosLive.setValue(new OpcionSeleccion().defaultListOfThree());

        if(this.inspectionId != 0){
            this.loadInspection();
        }
    }

    public final void loadInspection() {
        // Looks the record up by a map with the id as a string; the stored record is published
        // through savedLive.
        AnimalIntakeRecord data = repository.findById(MapsKt.mapOf(TuplesKt.to("id_interno", String.valueOf(this.inspectionId))));
        this.savedLive.setValue(data);
        String signaturePath = data.getSignaturePath();

        // Throws if the stored signature path is null.
        Intrinsics.checkNotNullExpressionValue(signaturePath, "data.firma_revisor");

        this.signature = signaturePath;
        List fotos = (List)this.photosLive.getValue();
        OpcionSeleccion foto = fotos!=null?(OpcionSeleccion) fotos.get(0):null;
        if (foto!=null) {
            foto.setNombre(data.getPhoto1Path());
        }

        fotos = (List)this.photosLive.getValue();

        foto=fotos!=null?(OpcionSeleccion) fotos.get(1):null;


        if (foto!=null) {
            foto.setNombre(data.getPhoto2Path());
        }

        fotos = (List)this.photosLive.getValue();
        foto=fotos!=null?(OpcionSeleccion) fotos.get(2):null;

        if (foto!=null) {
            foto.setNombre(data.getPhoto3Path());
        }

        fotos = (List)this.photosLive.getValue();
        foto=fotos!=null?(OpcionSeleccion) fotos.get(0):null;

        if (foto!=null) {
            String photo1 = data.getPhoto1Path();
            // A slot counts as holding a photo only when its path is longer than 10 characters, so
            // an empty or very short stored value leaves it unselected.
            foto.setSeleccionado(photo1.length() > 10);
        }

        fotos = (List)this.photosLive.getValue();
        foto=fotos!=null?(OpcionSeleccion) fotos.get(1):null;

        if (foto!=null) {
            String photo2 = data.getPhoto2Path();
            foto.setSeleccionado(photo2.length() > 10);
        }

        fotos = (List)this.photosLive.getValue();
        foto=fotos!=null?(OpcionSeleccion) fotos.get(2):null;

        if (foto!=null){
            String photo3 = data.getPhoto3Path();
            foto.setSeleccionado(photo3.length() > 10);
        }
    }

    /**
     * site is a position in the list from loadItems, which must have run before this call or the
     * lookup fails. The session property id must parse as an integer.
     */
    public final void saveReport(int site, @NonNull String codigo, @NonNull String area,
                                 @NonNull String obs, @NonNull String revisor,
                                 @NonNull String supervisor, @NonNull String fecha) {

        int propertyId = 0;
        String user = "";
        String photo1Path;
        String photo2Path;
        if (inspectionId == 0) {
            AnimalIntakeRecord inspection = new AnimalIntakeRecord();
            propertyId = Integer.parseInt(AppSofia.getSession().getPropertyId());

            inspection.setPropertyId(propertyId);
            user = AppSofia.getSession().getUser();
            inspection.setUser(user);
            String siteId =String.valueOf(((CatalogItem)items.get(site)).getId());
            inspection.setSite(siteId);
            String reportCode = codigo;
            inspection.setCode(reportCode);
            inspection.setArea(area);
            inspection.setObservations(obs);
            inspection.setReviewer(revisor);
            inspection.setSignaturePath(signature);
            inspection.setSupervisor(supervisor);
            inspection.setDate(fecha);
            // The date and timestamp come from WorkerUtils at save time, not from the form date.
            inspection.setCreatedDate(new WorkerUtils().currentDate());
            inspection.setDateTime(new WorkerUtils().currentDateTimeStamp());

            List firstFotos = (List)this.photosLive.getValue();
            OpcionSeleccion foto = firstFotos!=null?(OpcionSeleccion) firstFotos.get(0):null;
            photo1Path = foto!=null?foto.getNombre():null;
            inspection.setPhoto1Path(photo1Path);
            List fotos = (List)this.photosLive.getValue();
            foto = fotos!=null?(OpcionSeleccion) fotos.get(1):null;

            photo2Path = foto!=null?foto.getNombre():null;
            inspection.setPhoto2Path(photo2Path);
            fotos = (List)this.photosLive.getValue();
            foto = fotos!=null?(OpcionSeleccion) fotos.get(2):null;

            String photo3Path = foto!=null?foto.getNombre():null;
            inspection.setPhoto3Path(photo3Path);
            // Status 1 and the date-time stamp are set only for new records; the update branch
            // leaves them unset.
            inspection.setStatus(1);

            repository.insert(inspection);
        } else {
            // A fresh record is built here too, so every field the form does not supply is left at
            // its default in the update.
            AnimalIntakeRecord inspection = new AnimalIntakeRecord();
            propertyId = Integer.parseInt(AppSofia.getSession().getPropertyId());

            inspection.setPropertyId(propertyId);
            user = AppSofia.getSession().getUser();
            inspection.setUser(user);
            String siteId =String.valueOf(((CatalogItem)items.get(site)).getId());
            inspection.setSite(siteId);
            String reportCode = codigo;
            inspection.setCode(reportCode);
            inspection.setArea(area);
            inspection.setObservations(obs);
            inspection.setReviewer(revisor);
            inspection.setSignaturePath(signature);
            inspection.setSupervisor(supervisor);
            inspection.setDate(fecha);
            inspection.setCreatedDate(new WorkerUtils().currentDate());

            List firstFotos = (List)this.photosLive.getValue();
            OpcionSeleccion foto = firstFotos!=null?(OpcionSeleccion) firstFotos.get(0):null;
            photo1Path = foto!=null?foto.getNombre():null;
            inspection.setPhoto1Path(photo1Path);
            List fotos = (List)this.photosLive.getValue();
            foto = fotos!=null?(OpcionSeleccion) fotos.get(1):null;

            photo2Path = foto!=null?foto.getNombre():null;
            inspection.setPhoto2Path(photo2Path);
            fotos = (List)this.photosLive.getValue();
            foto = fotos!=null?(OpcionSeleccion) fotos.get(2):null;

            String photo3Path = foto!=null?foto.getNombre():null;
            inspection.setPhoto3Path(photo3Path);
            // Targets the existing row by its internal id.
            inspection.setIdInterno(inspectionId);

            repository.update(inspection);
        }
    }

    public final void setSignature(@NonNull String signature) {
        this.signature = signature;
    }

    /**
     * Clears the signature as well, so a later saveReport stores an empty path.
     */
    public final void deleteSignatureFile(@NonNull String foto) {
        File file = new File(foto);
        file.delete();
        this.signature = "";
    }

    public final void deleteFile(@NonNull String foto) {
        File file = new File(foto);
        file.delete();
    }

    public final MutableLiveData getDateLive() {
        return dateLive;
    }

    public final String getSignature() {
        return signature;
    }

    public final int getInternalId() {
        return inspectionId;
    }

    public final MutableLiveData getSavedLive() {
        return savedLive;
    }

    public final MutableLiveData getPhotosLive() {
        return photosLive;
    }

    public final void setItemFoto(@NonNull OpcionSeleccion itemFoto) {
        this.itemFoto = itemFoto;
    }

    /**
     * Throws until setItemFoto has been called.
     */
    public final OpcionSeleccion getItemFoto() {
        OpcionSeleccion item = this.itemFoto;
        if (item == null) {
            Intrinsics.throwUninitializedPropertyAccessException("item_foto");
        }

        return item;
    }

    /**
     * Replaces items with the catalog of the session property and returns the matching labels in
     * the same order.
     */
    public final List loadItems() {
        LookupQueries dao = new LookupQueries();
        LookupQueries.Data options = dao.plotOptions(0, 0, AppSofia.getSession().getPropertyId(), true);
        items = options.getValues();

        return options.getLabels();
    }

    public final String getPhotoPath() {
        return photoPath;
    }

    public final boolean isReadOnly() {
        return readOnly;
    }

    /**
     * Copies the file path into the slot with the same id and marks it selected; if no id matches,
     * the list is republished unchanged.
     */
    public final void updatePhoto(@NonNull OpcionSeleccion foto) {
        List dated = (List)this.photosLive.getValue();

        Intrinsics.checkNotNull(dated);

        Iterator iterator = dated.iterator();

        while(iterator.hasNext()) {
            OpcionSeleccion opcionSeleccion = (OpcionSeleccion)iterator.next();
            if (opcionSeleccion.getId() == foto.getId()) {
                opcionSeleccion.setDescripcion("");
                opcionSeleccion.setNombre(foto.getNombre());
                opcionSeleccion.setSeleccionado(true);
                break;
            }
        }

        photosLive.setValue(dated);
    }

    /**
     * Maps a catalog id back to its list position. With ids 4, 7, 9, asking for 7 gives 1; an id
     * not found also gives 0, the same as the first entry.
     */
    public final int indexOfItem(int index) {
        int position = 0;

        for(int size = this.items.size(); position < size; ++position) {

            if (((CatalogItem) items.get(position)).getId() == index) {
                return position;
            }
        }

        return 0;
    }
}
