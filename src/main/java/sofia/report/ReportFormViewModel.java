/*
 * Backs a report form that tracks a chosen date, two signature image paths and a list of three
 * photo slots, and combines them with the caller's field values into an InocuityReleaseRecord
 * stored through FoodSafetyReleaseDao. restoreState must run first: it reads the report id and
 * read-only flag from the saved Bundle, sets the picker's starting date, seeds the three photo
 * slots and, for an existing report, calls loadReport to fill them. Images come from saveBitmap
 * (signatures) or takePhoto (camera). Both write under the "Image" folder of the app's external
 * files directory and record the path in lastImagePath. saveReport inserts when the id is 0 and
 * updates otherwise.
 */
package sofia.report;

import app.sofia.data.FoodSafetyReleaseDao;

import app.model2.InocuityReleaseRecord;

import app.sync.model.OpcionSeleccion;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.widget.DatePicker;

import androidx.core.content.FileProvider;
import androidx.lifecycle.ViewModel;

import cl.reset.guillermo.appsofia.R;
import cl.reset.guillermo.appsofia.controlador.general.AppSofia;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Calendar;

import t9.w_2;

import u9.M_2;

import app.database.WorkerUtils;

public final class ReportFormViewModel extends ViewModel {
    public Calendar calendar;

    /**
     * Built in the constructor; it forwards the picker's choice to onDateSet, which shifts the
     * month to one-based before formatting.
     */
    private final DatePickerDialog.OnDateSetListener dateListener;
    /**
     * day, year and month hold the picker's starting date, set from the current time in
     * restoreState. month stays zero-based, as Calendar returns it and as DatePickerDialog
     * expects.
     */
    private int day;
    private androidx.lifecycle.y_2<String> dateLive;

    public OpcionSeleccion itemPhoto;
    private FoodSafetyReleaseDao repository;
    private final String folderName;
    /**
     * Request code 200 is passed to startActivityForResult in takePhoto, so the activity can
     * recognise the camera result.
     */
    private final int requestCode;
    /**
     * 0 means a new report: restoreState then skips loadReport and saveReport inserts. Any other
     * value names the stored record that is loaded and later updated.
     */
    private int internalId;
    private int year;

    private int month;

    /**
     * When true, showDatePicker does nothing; it is set from the "noEditar" entry in restoreState.
     */
    private boolean readOnly;
    /**
     * Both signature fields hold image paths, "" when none. Slot 1 is the responsible person's and
     * any other slot number is the boss's, as setSignature and deleteImage use them.
     */
    private String responsibleSignature;
    private String bossSignature;

    /**
     * Path most recently named by saveBitmap or takePhoto; takePhoto sets it before the camera has
     * written anything.
     */
    private String lastImagePath;

    /**
     * Holds the three slots created in restoreState; loadReport and saveReport read positions 0, 1
     * and 2 directly.
     */
    private androidx.lifecycle.y_2<java.util.List<OpcionSeleccion>> photosLive;

    public ReportFormViewModel() {
        super();

        this.requestCode = 200;
        this.photosLive = new androidx.lifecycle.y_2<java.util.List<OpcionSeleccion>>();
        this.dateLive = new androidx.lifecycle.y_2<String>();
        this.reportLive = new androidx.lifecycle.y_2<InocuityReleaseRecord>();
        this.folderName = "Image";
        this.repository = new FoodSafetyReleaseDao();
        this.lastImagePath = "";
        this.responsibleSignature = "";
        this.bossSignature = "";
        // The listener captures this instance, so a date picked in any dialog opened by
        // showDatePicker ends up in dateLive.
        this.dateListener = (view, year, month, day) -> ReportFormViewModel.onDateSet(this, view, year, month, day);
    }


    /**
     * Builds year-MM-dd from a one-based month. For example, month 3 and day 5 are padded to "03"
     * and "05", while 12 and 25 are left as they are.
     */
    private void updateDate(int year, int month, int day) {
        String daystring = "" + day;
        String monthstring = "" + month;

        if (day < 10) {
            daystring = "0" + daystring;
        }

        if (month < 10) {
            monthstring = "0" + monthstring;
        }

        this.dateLive.m(year + "-" + monthstring + "-" + daystring);
    }

    // DatePicker months are zero-based.
    private static final void onDateSet(ReportFormViewModel viewModel, DatePicker view, int year, int month, int day) {
        viewModel.updateDate(year, month + 1, day);
    }

    private androidx.lifecycle.y_2<InocuityReleaseRecord> reportLive;

    public final void setCalendar(Calendar calendar) {
        this.calendar = calendar;
    }

    public final void setItemPhoto(OpcionSeleccion opcionSeleccion) {
        this.itemPhoto = opcionSeleccion;
    }

    // Returns the saved path, or "" when writing fails.
    public final String saveBitmap(Bitmap bitmap, Activity context) {
        File folder = new File(context.getExternalFilesDir(null), this.folderName);
        boolean success = true;
        if (!folder.exists()) {
            success = folder.mkdirs();
        }
        // When the folder cannot be created nothing is written and "" is returned.
        if (success) {
            // The file name is the current Unix time in seconds plus ".jpg", the same scheme
            // takePhoto uses.
            String name = System.currentTimeMillis() / 1000 + ".jpg";
            // lastImagePath is replaced before the write starts, so it changes even when writing
            // then fails.
            this.lastImagePath = context.getExternalFilesDir(null) + File.separator + this.folderName + File.separator + name;

            FileOutputStream out = null;
            File file = new File(this.lastImagePath);

            try {
                out = new FileOutputStream(file);
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
                out.flush();
                out.close();
            } catch (FileNotFoundException e) {
                e.printStackTrace();
                return "";
            } catch (IOException e) {
                e.printStackTrace();
                return "";
            }
        } else {
            return "";
        }
        return this.lastImagePath;
    }

    public final void showDatePicker(Context context) {
        if (!this.readOnly) {
            // Opens at the year, month and day stored by restoreState.
            new DatePickerDialog(context, this.dateListener, this.year, this.month, this.day).show();
        }
    }

    /**
     * oneOrTwo 1 clears the responsible signature path; any other value clears the boss's.
     */
    public final void deleteImage(String ruta, int oneOrTwo) {
        File foto = new File(ruta);
        foto.delete();

        if (oneOrTwo == 1) {
            this.responsibleSignature = "";
        } else {
            this.bossSignature = "";
        }
    }

    /**
     * The slot's name field holds the image file path, so that file is deleted first. Then the
     * first slot with the same id has its description, name and code emptied and is unselected,
     * and the same list is handed back to photosLive.m.
     */
    public final void removePhoto(OpcionSeleccion foto) {
        File file = new File(foto.getNombre());
        file.delete();

        java.util.List<OpcionSeleccion> current = this.photosLive.e();
        for (OpcionSeleccion item : current) {
            if (item.getId() == foto.getId()) {
                item.setDescripcion("");
                item.setNombre("");
                item.setCodigo("");
                item.setSeleccionado(false);
                break;
            }
        }
        this.photosLive.m(current);
    }

    public final Calendar getCalendar() {
        return this.calendar;
    }

    /**
     * Reads the record whose "id_interno" matches internalId and copies its two signatures and
     * three photo paths into the current slots. It needs the list seeded by restoreState, which
     * calls it only after that step.
     */
    public final void loadReport() {
        InocuityReleaseRecord data = this.repository.findByFilters(M_2.c(
                w_2.a("id_interno", String.valueOf(this.internalId))
        ));

        this.responsibleSignature = data.getResponsibleSignature();
        this.bossSignature = data.getChiefSignature();

        java.util.List<OpcionSeleccion> current = this.photosLive.e();
        OpcionSeleccion effectivePhoto1 = current != null ? current.get(0) : null;
        java.util.List<OpcionSeleccion> current1 = this.photosLive.e();
        OpcionSeleccion effectivePhoto2 = current1 != null ? current1.get(1) : null;
        java.util.List<OpcionSeleccion> current2 = this.photosLive.e();
        OpcionSeleccion effectivePhoto3 = current2 != null ? current2.get(2) : null;

        if (effectivePhoto1 != null) {
            effectivePhoto1.setNombre(data.getPhoto1());
        }
        if (effectivePhoto2 != null) {
            effectivePhoto2.setNombre(data.getPhoto2());
        }
        if (effectivePhoto3 != null) {
            effectivePhoto3.setNombre(data.getPhoto3());
        }

        java.util.List<OpcionSeleccion> current3 = this.photosLive.e();
        OpcionSeleccion seleccionado1 = current3 != null ? current3.get(0) : null;
        java.util.List<OpcionSeleccion> current4 = this.photosLive.e();
        OpcionSeleccion seleccionado2 = current4 != null ? current4.get(1) : null;
        java.util.List<OpcionSeleccion> current5 = this.photosLive.e();
        OpcionSeleccion seleccionado3 = current5 != null ? current5.get(2) : null;

        // A slot counts as selected only when its stored path is longer than 10 characters, so an
        // empty path of length 0 leaves it unselected.
        if (seleccionado1 != null) {
            seleccionado1.setSeleccionado(data.getPhoto1().length() > 10);
        }
        if (seleccionado2 != null) {
            seleccionado2.setSeleccionado(data.getPhoto2().length() > 10);
        }
        if (seleccionado3 != null) {
            seleccionado3.setSeleccionado(data.getPhoto3().length() > 10);
        }

        // The whole record is passed on last, after the signatures and slots have been set.
        this.reportLive.m(data);
    }

    public final androidx.lifecycle.y_2<String> getDateLive() {
        return this.dateLive;
    }

    public final String getSignature2() {
        return this.bossSignature;
    }

    /**
     * Signature 1 is the responsible person's, matching oneOrTwo 1 in setSignature; getSignature2
     * gives the boss's.
     */
    public final String getSignature1() {
        return this.responsibleSignature;
    }

    public final int getInternalId() {
        return this.internalId;
    }

    public final androidx.lifecycle.y_2<InocuityReleaseRecord> getReportLive() {
        return this.reportLive;
    }

    public final OpcionSeleccion getItemPhoto() {
        return this.itemPhoto;
    }

    public final androidx.lifecycle.y_2<java.util.List<OpcionSeleccion>> getPhotosLive() {
        return this.photosLive;
    }

    public final String getLastImagePath() {
        return this.lastImagePath;
    }

    public final boolean isReadOnly() {
        return this.readOnly;
    }

    /**
     * A null Bundle or missing keys give 0 for both entries, which means a new, editable report.
     */
    public final void restoreState(Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            this.internalId = savedInstanceState.getInt("id_interno", 0);
            this.readOnly = savedInstanceState.getInt("noEditar", 0) == 1;
        }

        Calendar instance = Calendar.getInstance();
        this.setCalendar(instance);
        // Calendar.get with 1, 2 and 5 reads YEAR, MONTH (zero-based) and DAY_OF_MONTH of the
        // current time.
        this.year = this.getCalendar().get(1);
        this.month = this.getCalendar().get(2);
        this.day = this.getCalendar().get(5);

        // The slots must exist before loadReport runs, because it writes into positions 0 to 2.
        this.photosLive.m(new OpcionSeleccion().defaultListOfThree());

        if (this.internalId != 0) {
            this.loadReport();
        }
    }

    /**
     * Builds a path the way saveBitmap does but writes nothing itself; if the folder cannot be
     * created, nothing happens. The camera app is given a FileProvider content URI whose authority
     * is the package name plus ".fileprovider", so a provider must be declared under that
     * authority. After the result comes back with request code 200, getLastImagePath returns the
     * target path.
     */
    public final void takePhoto(Activity activity) {
        File folder = new File(activity.getExternalFilesDir(null), this.folderName);
        boolean success = true;
        if (!folder.exists()) {
            success = folder.mkdirs();
        }
        if (success) {
            String name = System.currentTimeMillis() / 1000 + ".jpg";
            this.lastImagePath = activity.getExternalFilesDir(null) + File.separator + this.folderName + File.separator + name;

            File photoFile = new File(this.lastImagePath);

            Intent takePictureIntent = new Intent("android.media.action.IMAGE_CAPTURE");
            Uri photoUri = FileProvider.getUriForFile(
                    activity, activity.getPackageName() + ".fileprovider", photoFile);

            // "output" is the extra key the image capture intent reads for its target URI.
            takePictureIntent.putExtra("output", photoUri);
            activity.startActivityForResult(takePictureIntent, this.requestCode);
        }
    }

    /**
     * With internalId 0 a new record stamped with currentDateTimeStamp is inserted; otherwise an
     * update carrying internalId is sent, without that stamp. Booleans are stored as 1 or 0, and
     * state is always 1. The property id is parsed from the session string, so a non-numeric value
     * throws NumberFormatException. Photo paths come from slots 0 to 2.
     */
    public final void saveReport(
            String codigo, String area, String razon_social,
            String de, String para, boolean danoGui, boolean danoIns,
            boolean danoPis, boolean riesgo, String obs, String revisor, String fecha_inicio) {

        if (this.internalId == 0) {
            InocuityReleaseRecord report = new InocuityReleaseRecord();
            report.setPropertyId(Integer.parseInt(AppSofia.getSession().getPropertyId()));
            report.setUserName(AppSofia.getSession().getUserName());
            report.setCode(codigo);
            report.setArea(area);
            report.setCompanyName(razon_social);
            report.setFromPerson(de);
            report.setToPerson(para);
            report.setStartDate(fecha_inicio);
            report.setCreatedDate(new WorkerUtils().currentDate());
            report.setPresence(danoGui ? 1 : 0);
            report.setInstallationDamage(danoIns ? 1 : 0);
            report.setPools(danoPis ? 1 : 0);
            report.setContact(riesgo ? 1 : 0);
            report.setObservations(obs);
            report.setResponsibleSignature(this.responsibleSignature);
            report.setChiefSignature(this.bossSignature);
            report.setReviewer(revisor);
            report.setDateTime(new WorkerUtils().currentDateTimeStamp());

            java.util.List<OpcionSeleccion> current = this.photosLive.e();
            OpcionSeleccion photo1 = (current != null) ? current.get(0) : null;
            java.util.List<OpcionSeleccion> current2 = this.photosLive.e();
            OpcionSeleccion photo2 = (current2 != null) ? current2.get(1) : null;
            java.util.List<OpcionSeleccion> current3 = this.photosLive.e();
            OpcionSeleccion photo3 = (current3 != null) ? current3.get(2) : null;

            report.setPhoto1(photo1 != null ? photo1.getNombre() : null);
            report.setPhoto2(photo2 != null ? photo2.getNombre() : null);
            report.setPhoto3(photo3 != null ? photo3.getNombre() : null);
            report.setState(1);

            this.repository.insert4(report);
        } else {
            InocuityReleaseRecord report = new InocuityReleaseRecord();
            report.setPropertyId(Integer.parseInt(AppSofia.getSession().getPropertyId()));
            report.setUserName(AppSofia.getSession().getUserName());
            report.setCode(codigo);
            report.setArea(area);
            report.setCompanyName(razon_social);
            report.setFromPerson(de);
            report.setToPerson(para);
            report.setStartDate(fecha_inicio);
            report.setCreatedDate(new WorkerUtils().currentDate());
            report.setPresence(danoGui ? 1 : 0);
            report.setInstallationDamage(danoIns ? 1 : 0);
            report.setPools(danoPis ? 1 : 0);
            report.setContact(riesgo ? 1 : 0);
            report.setObservations(obs);
            report.setResponsibleSignature(this.responsibleSignature);
            report.setChiefSignature(this.bossSignature);
            report.setReviewer(revisor);

            java.util.List<OpcionSeleccion> current = this.photosLive.e();
            OpcionSeleccion photo1 = (current != null) ? current.get(0) : null;
            java.util.List<OpcionSeleccion> current2 = this.photosLive.e();
            OpcionSeleccion photo2 = (current2 != null) ? current2.get(1) : null;
            java.util.List<OpcionSeleccion> current3 = this.photosLive.e();
            OpcionSeleccion photo3 = (current3 != null) ? current3.get(2) : null;

            report.setPhoto1(photo1 != null ? photo1.getNombre() : null);
            report.setPhoto2(photo2 != null ? photo2.getNombre() : null);
            report.setPhoto3(photo3 != null ? photo3.getNombre() : null);
            report.setState(1);
            report.setInternalId(this.internalId);

            this.repository.update4(report);
        }
    }

    /**
     * A null bitmap does nothing. oneOrTwo 1 stores the saved path as the responsible signature
     * and any other value as the boss's. When saveBitmap returns "", the previous path is kept and
     * an error toast is shown.
     */
    public final void setSignature(Bitmap bitmap, int oneOrTwo, Activity context) {
        String fileSignature;
        if (bitmap != null) {
            if (oneOrTwo == 1) {
                fileSignature = this.saveBitmap(bitmap, context);
                if (fileSignature.length() > 0) {
                    this.responsibleSignature = fileSignature;
                } else {
                    new WorkerUtils().showToast(AppSofia.getAppContext().getString(R.string.error_al_guardar_la_imagen), 1, context);
                }
            } else {
                fileSignature = this.saveBitmap(bitmap, context);
                if (fileSignature.length() > 0) {
                    this.bossSignature = fileSignature;
                } else {
                    new WorkerUtils().showToast(AppSofia.getAppContext().getString(R.string.error_al_guardar_la_imagen), 1, context);
                }
            }
        }
    }

    /**
     * Fills the first slot whose id matches foto's, copying its path, clearing the description and
     * marking it selected; unlike removePhoto, it leaves the code unchanged.
     */
    public final void updatePhoto(OpcionSeleccion foto) {
        java.util.List<OpcionSeleccion> current = this.photosLive.e();
        for (OpcionSeleccion item : current) {
            if (item.getId() == foto.getId()) {
                item.setDescripcion("");
                item.setNombre(foto.getNombre());
                item.setSeleccionado(true);
                break;
            }
        }

        this.photosLive.m(current);
    }
}
