/*
 * Drives an attendance screen. It loads labor, area and classification options, keeps the chosen
 * ids for each date and field, and records a worker's attendance by rut with the current time,
 * location and note. loadDate must run first, because it sets the date that submitAttendance,
 * saveSelection and sendAttendance key their records on, and it restores the saved ids. The load
 * methods fill the catalog lists that saveSelection and the find*Index methods read by position.
 * Results reach the UI through LiveData: resultLive gets one item per submission, laborTextLive
 * and areaTextLive get selection summaries, and optionsLive gets the field name.
 */
package app.attendance3;

import app.data.AttendanceItem;
import app.data.CatalogItem;
import app.data.LaborEntry;

import cl.reset.guillermo.appsofia.R;
import cl.reset.guillermo.appsofia.controlador.general.FuncionesGenerales;

import app.sofia.data.AsistenciaDao;
import app.sofia.data.AttendanceDao;
import app.sofia.data.LookupQueries;
import app.sofia.data.WorkerRepository;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import cl.reset.guillermo.appsofia.controlador.general.AppSofia;

import java.util.ArrayList;
import java.util.List;

import kotlin.TuplesKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import org.jetbrains.annotations.NotNull;

import kotlin.collections.MapsKt;

/**
 * Viewmodel usado por la interfaz para consultar y guardar información de asistencia.
 */
public final class AttendanceViewModel extends ViewModel {
    @NotNull
    private final String photoFolder = "Fotos";
    @NotNull
    private List areaList = new ArrayList<>();
    @NotNull
    private List classifList = new ArrayList<>();
    @NotNull
    private List laborList = new ArrayList<>();
    /**
     * Set by setRut, then used by submitAttendance to look up the worker.
     */
    @NotNull
    private String rut = "";
    @NotNull
    private String note = "";
    /**
     * Gets one AttendanceItem per submitAttendance call; its flag is true when a time was recorded
     * and false when the exit was already recorded or the worker is unknown.
     */
    @NotNull
    private MutableLiveData resultLive = new MutableLiveData();
    @NotNull
    private FuncionesGenerales helper = new FuncionesGenerales();
    @NotNull
    private MutableLiveData laborTextLive = new MutableLiveData();
    @NotNull
    private MutableLiveData areaTextLive = new MutableLiveData();
    @NotNull
    private MutableLiveData optionsLive = new MutableLiveData();
    @NotNull
    private AttendanceDao repository = new AttendanceDao();
    /**
     * Empty until loadDate runs.
     */
    @NotNull
    private String date = "";
    /**
     * Ids of the current selection; 0 means the placeholder was chosen or nothing was saved for
     * the day.
     */
    private int laborId;
    private int areaId;
    private int classifId;
    /**
     * Stays 0.0 until setLocation is called, so records then carry "0.0,0.0".
     */
    private double longitude;
    private double latitude;

    public void submitAttendance() {
        // Looks up the worker by rut within the session's field; null means no worker matches.
        LaborEntry t = new WorkerRepository().findByRut(MapsKt.mapOf(TuplesKt.to("rut", rut), TuplesKt.to("campo", AppSofia.getSession().getCampo())));
        if (t != null) {
            String hora = new FuncionesGenerales().obtenerHora();
            // An existing entry for this worker, date and field means this call fills an exit. The
            // first exit slot is tried before the second, and when both are filled nothing is
            // written.
            if (repository.hasOpenEntry(t.getRut(), date, AppSofia.getSession().getCampo())) {
                if (repository.isExitPending(t.getRut(), date, AppSofia.getSession().getCampo())) {
                    // Posted before the update runs. The message is the resource text followed by
                    // the date and the time on their own lines, and trimIndent drops the trailing
                    // blank line.
                    resultLive.setValue(new AttendanceItem(t.getRut(), t.getNombre() + " " + t.getApellidoPaterno(), StringsKt.trimIndent(AppSofia.getAppContext().getString(R.string.Salida_registrada) + "\n                        " + date + "\n                        " + hora + "\n                        "), true));
                    repository.updateExit(hora, t.getRut(), date, AppSofia.getSession().getCampo(), latitude + "," + longitude, note);
                } else if (repository.isSecondExitPending(t.getRut(), date, AppSofia.getSession().getCampo())) {
                    resultLive.setValue(new AttendanceItem(t.getRut(), t.getNombre() + " " + t.getApellidoPaterno(), StringsKt.trimIndent(AppSofia.getAppContext().getString(R.string.Salida_registrada) + "\n                        " + date + "\n                        " + hora + "\n                        "), true));
                    repository.updateSecondExit(hora, t.getRut(), date, AppSofia.getSession().getCampo(), latitude + "," + longitude, note);
                } else {
                    resultLive.setValue(new AttendanceItem(t.getRut(), t.getNombre() + " " + t.getApellidoPaterno(), AppSofia.getAppContext().getString(R.string.Salida_ya_registrada), false));
                }
            } else {
                // No entry yet for this date, so sendAttendance inserts a new record with the
                // current selection ids.
                resultLive.setValue(new AttendanceItem(t.getRut(), t.getNombre() + " " + t.getApellidoPaterno(), StringsKt.trimIndent(AppSofia.getAppContext().getString(R.string.Salida_registrada) + "\n                        " + date + "\n                        " + hora + "\n                        "), true));
                String workerRut = t.getRut();
                Intrinsics.checkNotNullExpressionValue(workerRut, "t.rut");
                Intrinsics.checkNotNullExpressionValue(hora, "hora");
                sendAttendance(workerRut, hora);
            }
        } else {
            // Unknown worker: echoes the typed rut with an empty detail.
            resultLive.setValue(new AttendanceItem(rut, AppSofia.getAppContext().getString(R.string.trabajador_no_registrado), "", false));
        }
    }

    /**
     * Values go to areaList and labels are returned for display, so a label's position is the
     * index saveSelection uses to fetch its id.
     */
    public @NotNull List loadAreas(@NotNull String fieldId) {
        Intrinsics.checkNotNullParameter(fieldId, "s");
        LookupQueries queries = new LookupQueries();
        String campo = AppSofia.getSession().getCampo();
        LookupQueries.Data options = queries.areaOptions(fieldId, campo);
        areaList = options.getValues();
        return options.getLabels();
    }

    public @NotNull List loadClassifications() {
        LookupQueries.Data options = new LookupQueries().classificationOptions();
        classifList = options.getValues();
        return options.getLabels();
    }

    /**
     * Labor options are filtered by both the session field and the session user.
     */
    public @NotNull List loadLabors() {
        LookupQueries.Data options = new LookupQueries().laborOptionsByUser(AppSofia.getSession().getCampo(), AppSofia.getSession().getUser());
        laborList = options.getValues();
        return options.getLabels();
    }

    public void setLocation(double latitude, double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }

    public void loadDate() {
        FuncionesGenerales generales = new FuncionesGenerales();
        String fecha = generales.obtenerFecha();
        Intrinsics.checkNotNullExpressionValue(fecha, "FuncionesGenerales().obtenerFecha()");
        // Must happen before submitAttendance or saveSelection, which both key records on this
        // date.
        date = fecha;
        MutableLiveData fieldNameLive = optionsLive;
        LookupQueries queries = new LookupQueries();
        String campo = AppSofia.getSession().getCampo();
        fieldNameLive.setValue(queries.fieldName(campo));
        AsistenciaDao asistenciaDao = new AsistenciaDao();
        // Restores the ids and texts saved by saveSelection for this date and field, so find*Index
        // can reposition the selectors.
        AsistenciaDao.ItemOpcionAsistencia asistencia = asistenciaDao.getAsistencia(date, AppSofia.getSession().getCampo());
        laborId = asistencia.getIdLabor();
        areaId = asistencia.getIdArea();
        classifId = asistencia.getIdClasificacion();
        laborTextLive.setValue(asistencia.getLabor());
        areaTextLive.setValue(asistencia.getCuartel());
    }

    public @NotNull MutableLiveData getAreaTextLive() {
        return areaTextLive;
    }

    public @NotNull MutableLiveData getLaborTextLive() {
        return laborTextLive;
    }

    public @NotNull MutableLiveData getOptionsLive() {
        return optionsLive;
    }

    public void saveSelection(@NotNull String laborLabel, @NotNull String areaLabel, @NotNull String classifLabel, int laborPosition, int areaPosition, int classifPosition) {
        Intrinsics.checkNotNullParameter(laborLabel, "labor");
        Intrinsics.checkNotNullParameter(areaLabel, "area");
        Intrinsics.checkNotNullParameter(classifLabel, "clasif");
        int classifValue;
        // A placeholder label resets the id to 0 and the text to empty. Any other label takes the
        // id at the given position, so the matching load method must have run, or get throws
        // IndexOutOfBoundsException.
        if (Intrinsics.areEqual(laborLabel, AppSofia.getAppContext().getString(R.string.Seleccione_Labor))) {
            laborId = 0;
            laborTextLive.setValue("");
        } else {
            laborTextLive.setValue(AppSofia.getAppContext().getString(R.string.TrabajoEditar) + ": " + laborLabel);
            laborId = ((CatalogItem) laborList.get(laborPosition)).getId();
        }

        if (Intrinsics.areEqual(areaLabel, AppSofia.getAppContext().getString(R.string.Indique_Area))) {
            areaTextLive.setValue("");
            areaId = 0;
        } else {
            areaTextLive.setValue(AppSofia.getAppContext().getString(R.string.Area) + " " + areaLabel);
            areaId = ((CatalogItem) areaList.get(areaPosition)).getId();
        }

        if (Intrinsics.areEqual(classifLabel, AppSofia.getAppContext().getString(R.string.Indique_Clasif))) {
            classifValue = 0;
        } else {
            CatalogItem classifItem = (CatalogItem) classifList.get(classifPosition);
            classifValue = classifItem.getId();
        }

        classifId = classifValue;
        // Existence is checked by date alone, while update and insert also pass the session field.
        if (new AsistenciaDao().existsAsistencia(date)) {
            new AsistenciaDao().updateAsistencia(laborId, classifId, areaId, AppSofia.getSession().getCampo(), date);
        } else {
            new AsistenciaDao().insertAsistencia(date, laborId, classifId, areaId, AppSofia.getSession().getCampo());
        }
    }

    public void setNote(@NotNull String noteValue) {
        Intrinsics.checkNotNullParameter(noteValue, "<set-?>");
        note = noteValue;
    }

    public boolean setRut(@NotNull String textFilter) {
        Intrinsics.checkNotNullParameter(textFilter, "rut");
        rut = textFilter;
        // Always true, whatever the input.
        return true;
    }

    /**
     * Linear search for the stored areaId that returns 0 when it is absent or the list is empty.
     * For example, ids 3, 7, 9 with areaId 7 give 1.
     */
    public int findAreaIndex() {
        int size = areaList.size();
        for (int index = 0; index < size; index++) {
            if (((CatalogItem) areaList.get(index)).getId() == areaId) {
                return index;
            }
        }

        return 0;
    }

    public int findClassifIndex() {
        int size = classifList.size();
        for (int index = 0; index < size; index++) {
            if (((CatalogItem) classifList.get(index)).getId() == classifId) {
                return index;
            }
        }

        return 0;
    }

    public int findLaborIndex() {
        int size = laborList.size();
        for (int index = 0; index < size; index++) {
            if (((CatalogItem) laborList.get(index)).getId() == laborId) {
                return index;
            }
        }

        return 0;
    }

    @NotNull
    public final MutableLiveData getResultLive() {
        return resultLive;
    }

    @NotNull
    public final String getPhotoFolder() {
        return photoFolder;
    }

    @NotNull
    public final String getNote() {
        return note;
    }

    public void sendAttendance(@NotNull String rut, @NotNull String hora) {
        Intrinsics.checkNotNullParameter(rut, "rut");
        Intrinsics.checkNotNullParameter(hora, "hora");
        // Location is sent as "latitude,longitude", so 1.5 and -2.25 become "1.5,-2.25". The
        // trailing 5 and 1 are fixed arguments.
        repository.insertExit(AppSofia.getSession().getCampo(), date, rut, hora, AppSofia.getSession().getUser(), laborId, areaId, latitude + "," + longitude, classifId, note, 5, 1);
    }

    public @NotNull String getClassifIdAt(int position) {
        String idText;
        // An empty list gives "0". Otherwise position must be in range, or get throws.
        if (!classifList.isEmpty()) {
            idText = String.valueOf(((CatalogItem) classifList.get(position)).getId());
        } else {
            idText = "0";
        }

        return idText;
    }
}
