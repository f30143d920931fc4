/*
 * Drives an attendance screen: it records worker check-ins identified by rut, either typed in or
 * found by matching a fingerprint image, and keeps the day's labor, area and classification
 * selection. initialize must run first: it fixes the noon reference calendar and the current-time
 * calendar, sets the date, restores today's saved selection and loads the field's fingerprint
 * templates. The load methods fill the value lists that saveRecord and the find-index methods read
 * by position. registerByRut chooses between a new entry and a second-entry update from the time
 * of day and the stored state, and publishes the outcome through resultData.
 */
package app.attendance2;

import app.database.WorkerUtils;

import app.sofia.data.AsistenciaDao;
import app.sofia.data.AttendanceDao;
import app.sofia.data.FingerprintDao;
import app.sofia.data.LookupQueries;
import app.sofia.data.WorkerRepository;

import kotlin.text.StringsKt;

import app.data.AttendanceItem;
import app.data.CatalogItem;
import app.data.FingerprintRecord;
import app.data.LaborEntry;

import kotlin.jvm.internal.Intrinsics;

import android.util.Log;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.MutableLiveData;

import cl.reset.guillermo.appsofia.R;
import cl.reset.guillermo.appsofia.controlador.general.AppSofia;

import com.machinezoo.sourceafis.FingerprintImage;
import com.machinezoo.sourceafis.FingerprintImageOptions;
import com.machinezoo.sourceafis.FingerprintMatcher;
import com.machinezoo.sourceafis.FingerprintTemplate;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collection;
import java.util.List;

import kotlin.TuplesKt;

import kotlin.collections.MapsKt;

public final class AttendanceViewModel extends ViewModel {
    /**
     * Ids of the current labor, area and classification selection; saveRecord sets them to 0 when
     * "none" is chosen, and they are written with every entry.
     */
    private int areaId;
    private int classificationId;
    private int laborId;
    /**
     * Catalog items behind the area choices, replaced by loadAreas; their positions line up with
     * the labels it returns.
     */
    private List areas;
    private List classifications;
    private MutableLiveData areaData;
    private AttendanceDao attendanceRepository;
    /**
     * Day used for every lookup and write; it stays empty until initialize assigns the current
     * date.
     */
    private String date;
    private WorkerUtils generalFunctions;
    private MutableLiveData laborData;
    /**
     * Coordinates from setLocation, formatted as "lat,long" into entry records; both stay 0.0
     * until it is called.
     */
    private double latitude;
    private List labors;
    private double longitude;
    /**
     * Holds the field name loaded in initialize.
     */
    private MutableLiveData shiftData;
    /**
     * Outcome of the last registerByRut call, observed by the screen.
     */
    private MutableLiveData resultData;
    /**
     * Fingerprint records for the session's field, loaded in initialize and scanned by
     * matchFingerprint.
     */
    private List fingerprints;
    /**
     * endCalendar carries the current time of day on each registerByRut call, and startCalendar is
     * pinned to noon by initialize; both stay null until initialize runs, and their getters throw
     * before that.
     */
    public Calendar endCalendar;
    public Calendar startCalendar;


    public AttendanceViewModel() {
        date = "";
        generalFunctions = new WorkerUtils();
        fingerprints = new ArrayList();
        areas = new ArrayList();
        labors = new ArrayList();
        classifications = new ArrayList();
        resultData = new MutableLiveData();
        laborData = new MutableLiveData();
        areaData = new MutableLiveData();
        shiftData = new MutableLiveData();
        attendanceRepository = new AttendanceDao();
    }

    /**
     * Looks up the worker by rut in the session's field and publishes one AttendanceItem: not
     * registered, recorded, or already recorded. Before noon a fresh entry stores the time as the
     * first hour; at or after noon it stores it as the second hour, or, when a second entry is
     * pending, updates that record instead.
     */
    public final void registerByRut(String ruts) {
        Intrinsics.checkNotNullParameter(ruts, "ruts");
        // A null worker means the rut is not registered in this field, which leads to the final
        // branch.
        LaborEntry worker = new WorkerRepository().findByRut(MapsKt.mapOf(TuplesKt.to("rut", ruts), TuplesKt.to("campo", AppSofia.getSession().getFieldId())));
        if (worker != null) {
            String hora = generalFunctions.currentTime();
            String horaActual = new WorkerUtils().currentTime();
            Intrinsics.checkNotNullExpressionValue(horaActual, "FuncionesGenerales().obtenerHora()");
            // The time string must split on ":" into at least three integer parts, otherwise
            // indexing or parseInt throws. Example: "14:05:30" gives 14, 5 and 30.
            String[] split = (String[]) StringsKt.split(horaActual, new String[]{":"}, false, 0).toArray(new String[0]);

            // Only the time-of-day fields change; the date part of endCalendar stays as initialize
            // set it, so the comparison is against noon of that same day.
            Calendar calendar = getEndCalendar();
            calendar.set(Calendar.HOUR_OF_DAY, Integer.parseInt(split[0]));
            Calendar calendar1 = getEndCalendar();
            calendar1.set(Calendar.MINUTE, Integer.parseInt(split[1]));
            Calendar calendar2 = getEndCalendar();
            calendar2.set(Calendar.SECOND, Integer.parseInt(split[2]));

            // Compara el mediodía (calendar1) con la hora actual (calendar2)
            int horasigual = getStartCalendar().compareTo(getEndCalendar());
            // compareTo gives -1 when noon is earlier than now (afternoon), 0 at exactly noon, and
            // 1 when noon is still ahead (morning). Example: 09:15:00 gives 1, and 15:40:00 gives
            // -1. The 0 branch below follows the same logic as the afternoon path.
            if (horasigual != -1) {
                if (horasigual != 0) {
                    // Any value other than -1, 0 or 1 returns without publishing a result.
                    if (horasigual != 1) {
                        return;
                    }
                    AttendanceDao attendanceRepository = this.attendanceRepository;
                    String rut1 = worker.getRut();
                    Intrinsics.checkNotNullExpressionValue(rut1, "t.rut");
                    // Morning path: with no open entry for the day, the time goes into the
                    // first-hour slot; otherwise the worker is reported as already checked in and
                    // nothing is written.
                    if (attendanceRepository.hasNoOpenEntry(rut1, date, AppSofia.getSession().getFieldId())) {
                        String rut2 = worker.getRut();
                        Intrinsics.checkNotNullExpressionValue(rut2, "t.rut");
                        String eventoDesc = worker.getNombre() + " " + worker.getApellidoPaterno();
                        // trimIndent strips the shared leading whitespace and the blank edge
                        // lines, leaving the message, date and time on three lines.
                        String message = StringsKt
                                .trimIndent("\n                            " + AppSofia.getAppContext().getString(R.string.Ingreso_registrado) + "\n                            " + date + "\n                            " + hora + "\n                            ");
                        AttendanceItem result = new AttendanceItem(rut2, eventoDesc, message, true);
                        // Observers are notified before saveEntry writes the record.
                        this.resultData.setValue(result);
                        String rut3 = worker.getRut();
                        Intrinsics.checkNotNullExpressionValue(rut3, "t.rut");
                        Intrinsics.checkNotNullExpressionValue(hora, "hora");
                        saveEntry(rut3, hora, "");
                        return;
                    }
                    MutableLiveData result1 = this.resultData;
                    String rut4 = worker.getRut();
                    Intrinsics.checkNotNullExpressionValue(rut4, "t.rut");
                    String nombre = worker.getNombre() + " " + worker.getApellidoPaterno();
                    String duplicateMessage = AppSofia.getAppContext().getString(R.string.Ingreso_ya_registrado);
                    Intrinsics.checkNotNullExpressionValue(duplicateMessage, "getAppContext().getStrin\u2026ng.Ingreso_ya_registrado)");
                    AttendanceItem duplicateItem = new AttendanceItem(rut4, nombre, duplicateMessage, false);
                    result1.setValue(duplicateItem);
                    return;
                }
                AttendanceDao attendanceRepository2 = this.attendanceRepository;
                String rut1 = worker.getRut();
                Intrinsics.checkNotNullExpressionValue(rut1, "t.rut");
                // Exactly noon: a fresh entry goes into the second-hour slot, as in the afternoon
                // path.
                if (attendanceRepository2.hasNoOpenEntry(rut1, date, AppSofia.getSession().getFieldId())) {
                    String rut2 = worker.getRut();
                    Intrinsics.checkNotNullExpressionValue(rut2, "t.rut");
                    String nombre = worker.getNombre() + " " + worker.getApellidoPaterno();
                    String message = StringsKt.trimIndent(AppSofia.getAppContext().getString(R.string.Ingreso_registrado) + "\n                                " + date + "\n                                " + hora + "\n                            ");
                    AttendanceItem registeredItem = new AttendanceItem(rut2, nombre, message, true);
                    this.resultData.setValue(registeredItem);
                    String rut3 = worker.getRut();
                    Intrinsics.checkNotNullExpressionValue(rut3, "t.rut");
                    Intrinsics.checkNotNullExpressionValue(hora, "hora");
                    saveEntry(rut3, "", hora);
                    return;
                }
                AttendanceDao attendanceRepository3 = this.attendanceRepository;
                String rut4 = worker.getRut();
                Intrinsics.checkNotNullExpressionValue(rut4, "t.rut");
                // When the day's record still awaits its second entry, the time and current
                // coordinates are written into that record instead of inserting a new one.
                if (attendanceRepository3.isSecondEntryPending(rut4, date, AppSofia.getSession().getFieldId())) {
                    String rut5 = worker.getRut();
                    Intrinsics.checkNotNullExpressionValue(rut5, "t.rut");
                    String eventoDesc = worker.getNombre() + " " + worker.getApellidoPaterno();
                    String message = StringsKt.trimIndent(AppSofia.getAppContext().getString(R.string.Ingreso_registrado) + "\n                                    " + date + "\n                                    " + hora + "\n                                ");
                    AttendanceItem result = new AttendanceItem(rut5, eventoDesc, message, true);
                    this.resultData.setValue(result);
                    AttendanceDao dao = new AttendanceDao();
                    Intrinsics.checkNotNullExpressionValue(hora, "hora");
                    String coordinates = latitude + "," + longitude;
                    String rut3 = worker.getRut();
                    Intrinsics.checkNotNullExpressionValue(rut3, "t.rut");
                    // Under Kotlin's $default convention, mask 16 sets bit 4, so the fifth
                    // parameter takes its declared default and the null passed there is ignored.
                    AttendanceDao.updateSecondEntry$default(dao, hora, coordinates, rut3, date, null, 16, null);
                    return;
                }
                MutableLiveData result = this.resultData;
                String rut6 = worker.getRut();
                Intrinsics.checkNotNullExpressionValue(rut6, "t.rut");
                String eventoDesc = worker.getNombre() + " " + worker.getApellidoPaterno();
                String duplicateMessage = AppSofia.getAppContext().getString(R.string.Ingreso_ya_registrado);
                Intrinsics.checkNotNullExpressionValue(duplicateMessage, "getAppContext().getStrin\u2026ng.Ingreso_ya_registrado)");
                result.setValue(new AttendanceItem(rut6, eventoDesc, duplicateMessage, false));
                return;
            }

            AttendanceDao attendanceRepository4 = this.attendanceRepository;
            String rut5 = worker.getRut();
            Intrinsics.checkNotNullExpressionValue(rut5, "t.rut");
            // Afternoon path: with no open entry, a new record is inserted with the time in the
            // second-hour slot.
            if (attendanceRepository4.hasNoOpenEntry(rut5, date, AppSofia.getSession().getFieldId())) {
                String rut6 = worker.getRut();
                Intrinsics.checkNotNullExpressionValue(rut6, "t.rut");
                String nombre = worker.getNombre() + " " + worker.getApellidoPaterno();
                String message = StringsKt.trimIndent(AppSofia.getAppContext().getString(R.string.Ingreso_registrado) + "\n                                " + date + "\n                                " + hora + "\n                            ");
                AttendanceItem item = new AttendanceItem(rut6, nombre, message, true);
                this.resultData.setValue(item);
                String rut7 = worker.getRut();
                Intrinsics.checkNotNullExpressionValue(rut7, "t.rut");
                Intrinsics.checkNotNullExpressionValue(hora, "hora");
                saveEntry(rut7, "", hora);
                return;
            }
            AttendanceDao attendanceRepository5 = this.attendanceRepository;
            String rut8 = worker.getRut();
            Intrinsics.checkNotNullExpressionValue(rut8, "t.rut");
            // Next, a record waiting for its second entry is updated; if neither check passes, the
            // worker is reported as already registered.
            if (attendanceRepository5.isSecondEntryPending(rut8, date, AppSofia.getSession().getFieldId())) {
                MutableLiveData result2 = this.resultData;
                String rut9 = worker.getRut();
                Intrinsics.checkNotNullExpressionValue(rut9, "t.rut");
                String nombre = worker.getNombre() + " " + worker.getApellidoPaterno();
                String message = StringsKt.trimIndent("\n                            " + AppSofia.getAppContext().getString(R.string.Ingreso_registrado) + "\n                            " + date + "\n                            " + hora + "\n                            ");
                AttendanceItem item2 = new AttendanceItem(rut9, nombre, message, true);
                result2.setValue(item2);
                AttendanceDao dao = new AttendanceDao();
                Intrinsics.checkNotNullExpressionValue(hora, "hora");
                String coordinates = latitude + "," + longitude;
                String rutId = worker.getRut();
                Intrinsics.checkNotNullExpressionValue(rutId, "t.rut");
                AttendanceDao.updateSecondEntry$default(dao, hora, coordinates, rutId, date, null, 16, null);
                return;
            }
            MutableLiveData result3 = this.resultData;
            String rut10 = worker.getRut();
            Intrinsics.checkNotNullExpressionValue(rut10, "t.rut");
            String nombre = worker.getNombre() + " " + worker.getApellidoPaterno();
            String duplicateMessage = AppSofia.getAppContext().getString(R.string.Ingreso_ya_registrado);
            Intrinsics.checkNotNullExpressionValue(duplicateMessage, "getAppContext().getStrin\u2026ng.Ingreso_ya_registrado)");
            AttendanceItem duplicateItem = new AttendanceItem(rut10, nombre, duplicateMessage, false);
            result3.setValue(duplicateItem);
            return;
        }
        // Not registered: the message goes in the item's first field, the others stay empty, and
        // the flag is false.
        MutableLiveData result4 = this.resultData;
        String notRegisteredMessage = AppSofia.getAppContext().getString(R.string.trabajador_no_registrado);
        Intrinsics.checkNotNullExpressionValue(notRegisteredMessage, "getAppContext().getStrin\u2026Trabajador_no_registrado)");
        AttendanceItem notRegisteredItem = new AttendanceItem(notRegisteredMessage, "", "", false);
        result4.setValue(notRegisteredItem);
    }

    /**
     * Queries the area options for the argument and the session's field, keeps the values for
     * index lookups and returns the labels for display.
     */
    public final List loadAreas(String areaId) {
        Intrinsics.checkNotNullParameter(areaId, "s");
        LookupQueries.Data selectedArea = new LookupQueries().areaOptions(areaId, AppSofia.getSession().getFieldId());
        areas = selectedArea.getValues();
        return selectedArea.getLabels();
    }

    /**
     * Same pattern for classifications, which are not filtered by field.
     */
    public final List loadClassifications() {
        LookupQueries.Data selectedClassification = new LookupQueries().classificationOptions();
        classifications = selectedClassification.getValues();
        return selectedClassification.getLabels();
    }

    /**
     * Labor options are filtered by the session's field and user name.
     */
    public final List loadLabors() {
        LookupQueries.Data selectedLabor = new LookupQueries().laborOptionsByUser(AppSofia.getSession().getFieldId(), AppSofia.getSession().getUserName());
        labors = selectedLabor.getValues();
        return selectedLabor.getLabels();
    }

    /**
     * Without this call, entries are saved with 0.0,0.0 as coordinates.
     */
    public final void setLocation(double latInput, double longInput) {
        latitude = latInput;
        longitude = longInput;
    }

    /**
     * Throws UninitializedPropertyAccessException if initialize has not run; the return null after
     * it is never reached.
     */
    public final Calendar getStartCalendar() {
        Calendar calendar = startCalendar;
        if (calendar != null) {
            return calendar;
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("calendar1");
            return null;
        }
    }

    public final Calendar getEndCalendar() {
        Calendar calendar = endCalendar;
        if (calendar != null) {
            return calendar;
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("calendar2");
            return null;
        }
    }

    /**
     * Maps a list position to the classification id as text; an empty list yields "0", otherwise
     * the position must be in range or get throws.
     */
    public final String getClassificationId(int position) {
        if (!((Collection) classifications).isEmpty()) {
            return String.valueOf(((CatalogItem) classifications.get(position)).getId());
        }
        return "0";
    }

    public final MutableLiveData<AttendanceItem> getResultData() {
        return resultData;
    }

    /**
     * Linear search for the position of the stored areaId, where the first match wins. A missing
     * id and an empty list both return 0, the same as the first item, so callers cannot tell these
     * cases apart.
     */
    public final int findAreaIndex() {
        int areasCount = areas.size();
        int idx = 0;
        if (0 < areasCount) {
            do {
                if (((CatalogItem) areas.get(idx)).getId() == areaId) {
                    return idx;
                }
                idx++;
            } while (idx < areasCount);
        }
        return 0;
    }

    /**
     * Same search over classifications, against classificationId.
     */
    public final int findClassificationIndex() {
        int classificationsCount = classifications.size();
        int idx = 0;
        if (0 < classificationsCount) {
            do {
                if (((CatalogItem) classifications.get(idx)).getId() == classificationId) {
                    return idx;
                }
                idx++;
            } while (idx < classificationsCount);
        }
        return 0;
    }

    /**
     * Same search over labors, against laborId.
     */
    public final int findLaborIndex() {
        int laborsCount = labors.size();
        int idx = 0;
        if (0 < laborsCount) {
            do {
                if (((CatalogItem) labors.get(idx)).getId() == laborId) {
                    return idx;
                }
                idx++;
            } while (idx < laborsCount);
        }
        return 0;
    }

    public final MutableLiveData<String> getAreaData() {
        return areaData;
    }

    public final MutableLiveData<String> getShiftData() {
        return shiftData;
    }

    public final MutableLiveData<String> getLaborData() {
        return laborData;
    }

    /**
     * Applies the chosen options: a label equal to its "none" string resource sets the matching id
     * to 0, otherwise the id is read from the loaded list at the given index, so the load methods
     * must have run and the indices must be in range. Labor and area also update their display
     * text. The three ids are then stored for the day, updating the record when one exists for
     * date and inserting one otherwise.
     */
    public final void saveRecord(String labor, String area, String clasif, int laborIndex, int areaIndex, int classificationIndex) {
        Intrinsics.checkNotNullParameter(labor, "labor");
        Intrinsics.checkNotNullParameter(area, "area");
        Intrinsics.checkNotNullParameter(clasif, "clasif");
        boolean isLabor = Intrinsics.areEqual(labor, AppSofia.getAppContext().getString(R.string.No_labor));
        if (!isLabor) {
            String laborLabel = AppSofia.getAppContext().getString(R.string.lbl_Labor);
            String laborText = laborLabel + ": " + labor;
            laborData.setValue(laborText);
            // laborIndex must index labors, which loadLabors fills.
            laborId = ((CatalogItem) labors.get(laborIndex)).getId();
        } else {
            laborId = 0;
            laborData.setValue("");
        }

        if (!Intrinsics.areEqual(area, AppSofia.getAppContext().getString(R.string.Otro_cuartel))) {
            String areaText = AppSofia.getAppContext().getString(R.string.Trabajo_cuartel) + " " + area;
            areaData.setValue(areaText);
            areaId = ((CatalogItem) areas.get(areaIndex)).getId();
        } else {
            areaId = 0;
            areaData.setValue("");
        }

        // Classification has no display text; only its id is stored.
        int selectedClassificationId = 0;
        if (!Intrinsics.areEqual(clasif, AppSofia.getAppContext().getString(R.string.Sin_clasificacion))) {
            selectedClassificationId = ((CatalogItem) classifications.get(classificationIndex)).getId();
        }

        classificationId = selectedClassificationId;

        // Existence is checked by date alone, while update and insert also pass the field id.
        if (new AsistenciaDao().existsAsistencia(date)) {
            new AsistenciaDao().updateAsistencia(laborId, classificationId, areaId, AppSofia.getSession().getFieldId(), date);
        } else {
            new AsistenciaDao().insertAsistencia(date, laborId, classificationId, areaId, AppSofia.getSession().getFieldId());
        }

    }

    /**
     * Must run before registerByRut and saveRecord. Both calendars start from the same instant,
     * and only the start calendar is moved to noon here.
     */
    public final void initialize() {
        Calendar calendar = Calendar.getInstance();
        Intrinsics.checkNotNullExpressionValue(calendar, "getInstance()");
        setStartCalendar(calendar);
        Calendar calendar1 = Calendar.getInstance();
        Intrinsics.checkNotNullExpressionValue(calendar1, "getInstance()");
        setEndCalendar(calendar1);

        // calendar1 queda fijado a las 12:00:00 del día actual
        Calendar mutableCalendar = getStartCalendar();
        mutableCalendar.set(Calendar.HOUR_OF_DAY, 12);
        Calendar mutableCalendar1 = getStartCalendar();
        mutableCalendar1.set(Calendar.MINUTE, 0);
        Calendar mutableCalendar2 = getStartCalendar();
        mutableCalendar2.set(Calendar.SECOND, 0);

        String fechaGeneral = generalFunctions.currentDate();
        Intrinsics.checkNotNullExpressionValue(fechaGeneral, "generales.obtenerFecha()");
        date = fechaGeneral;

        String fecha = new WorkerUtils().currentDate();
        Intrinsics.checkNotNullExpressionValue(fecha, "FuncionesGenerales().obtenerFecha()");
        date = fecha;

        shiftData.setValue(new LookupQueries().fieldName(AppSofia.getSession().getFieldId()));

        // Restores today's saved selection, so new entries carry the same labor, area and
        // classification ids, and the display text comes from the stored record.
        AsistenciaDao.ItemOpcionAsistencia opcion = new AsistenciaDao().getAsistencia(date, AppSofia.getSession().getFieldId());
        laborId = opcion.getIdLabor();
        areaId = opcion.getIdArea();
        classificationId = opcion.getIdClasificacion();
        laborData.setValue(opcion.getLabor());
        areaData.setValue(opcion.getCuartel());
        // Templates are loaded only here; records added later are not seen by matchFingerprint
        // until initialize runs again.
        fingerprints = new FingerprintDao().listByField(MapsKt.mapOf(TuplesKt
                .to("campo", AppSofia.getSession().getFieldId()))
        );
    }

    /**
     * Inserts one entry record. A first-entry call (hora1 set, hora2 empty) puts the current
     * coordinates in the first coordinate slot and "0,0" in the second, and every other
     * combination does the reverse. Example: lat -33.4 and long -70.6 with hora1 "08:10:00" give
     * "-33.4,-70.6" and then "0,0".
     */
    public final void saveEntry(String rut, String hora1, String hora2) {
        Intrinsics.checkNotNullParameter(rut, "rut");
        Intrinsics.checkNotNullParameter(hora1, "hora1");
        Intrinsics.checkNotNullParameter(hora2, "hora2");
        String empty = "";
        String labor = empty;

        if (!Intrinsics.areEqual(hora1, empty) && Intrinsics.areEqual(hora2, empty)) {
            labor = latitude + "," + longitude;
            empty = "0,0";
        } else {
            empty = latitude + "," + longitude;
            labor = "0,0";
        }

        // Mask 22528 sets bits 11, 12 and 14, so under Kotlin's $default convention the two nulls
        // and the 0 take the parameters' defaults, while the 4 is passed as given.
        AttendanceDao.insertEntry$default(
                attendanceRepository,
                AppSofia.getSession().getFieldId(),
                date,
                rut,
                hora1,
                hora2,
                AppSofia.getSession().getUserName(),
                laborId,
                areaId,
                labor,
                empty,
                classificationId,
                null,
                null,
                4,
                0,
                22528,
                null
        );
    }

    /**
     * Builds a SourceAFIS template from the raw image at 500 dpi and compares it with each stored
     * template of the field, returning the name of the first record scoring at least 40, which
     * holds the worker's rut. It returns an empty string when nothing matches or the list is
     * empty. Example: scores of 12.5 then 41.0 stop at the second record. Errors are logged and
     * rethrown.
     */
    public final String matchFingerprint(byte[] img) {
        Intrinsics.checkNotNullParameter(img, "img");

        try {
            Log.d("AsistenciaIngresoHuella", "Iniciando procesamiento de huella...");

            FingerprintImageOptions options = new FingerprintImageOptions();
            options.dpi(500.0);
            FingerprintImage fingerprintImage = new FingerprintImage(img, options);

            FingerprintTemplate template = new FingerprintTemplate(fingerprintImage);
            Log.d("AsistenciaIngresoHuella", "Template creado, comparando con " + fingerprints.size() + " huellas...");

            String rutHuella = "";
            for (FingerprintRecord f : (List<FingerprintRecord>) fingerprints) {
                // A matcher is built for every stored template on each call, so the work grows
                // with the number of records.
                FingerprintMatcher m = new FingerprintMatcher(f.getTemplate());
                double score = m.match(template);
                boolean matches = score >= 40.0;
                Log.d("AsistenciaIngresoHuella", "Comparando huella " + f.getName() + ", score: " + score + ", matches: " + matches);

                if (matches) {
                    rutHuella = f.getName();
                    Intrinsics.checkNotNullExpressionValue(rutHuella, "huella.rut");
                    Log.d("AsistenciaIngresoHuella", "Huella encontrada: " + rutHuella);
                    break;
                }
            }

            Log.d("AsistenciaIngresoHuella", "Cargando datos para RUT: " + rutHuella);

            Log.d("AsistenciaIngresoHuella", "Procesamiento completado");
            return rutHuella;
        } catch (Exception e) {
            Log.e("AsistenciaIngresoHuella", "Error en registroHuella: " + e.getMessage(), e);
            // Nothing is published to resultData on failure; the caller receives the exception.
            throw e;
        }
    }

    /**
     * Both setters reject null.
     */
    public final void setStartCalendar(Calendar calendar) {
        Intrinsics.checkNotNullParameter(calendar, "<set-?>");
        startCalendar = calendar;
    }

    public final void setEndCalendar(Calendar calendar) {
        Intrinsics.checkNotNullParameter(calendar, "<set-?>");
        endCalendar = calendar;
    }
}
