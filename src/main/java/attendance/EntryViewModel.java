/*
 * Records worker check-ins against the current session's field and keeps the chosen labor, area
 * and classification for the day. initialize() must run first: it fixes calendar1 at noon today,
 * creates calendar2, loads the date and restores the day's saved selection, all of which checkIn
 * and sendRegistration read. The three lookup loaders cache CatalogItem values whose order matches
 * the labels they return, so saveSelection and the indexOf methods can turn a picked position into
 * an id and back. Results of each check-in reach the screen through messageData.
 */
package attendance;

import cl.reset.guillermo.appsofia.R;
import util.SettingsHelper;

import app.data.AttendanceItem;
import app.data.LaborEntry;
import app.database.WorkerUtils;
import app.sofia.data.AsistenciaDao;
import app.sofia.data.LookupQueries;
import app.sofia.data.WorkerRepository;

import app.sofia.data.AttendanceDao;

import kotlin.jvm.internal.Intrinsics;

import kotlin.text.StringsKt;

import app.data.CatalogItem;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.MutableLiveData;

import cl.reset.guillermo.appsofia.controlador.general.AppSofia;
import cl.reset.guillermo.appsofia.controlador.general.FuncionesGenerales;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import kotlin.TuplesKt;

import kotlin.collections.MapsKt;

public final class EntryViewModel extends ViewModel {

    /**
     * Entry type passed as the type argument of every insertEntry call; stays 1 unless setTypeCode
     * changes it.
     */
    private int typeCode = 1;
    /**
     * Filled by searchAreas and read by position, so index i must match label i of the last labels
     * returned; the same holds for classifications and labors.
     */
    private final List areas= new ArrayList();
    private final List classifications = new ArrayList();
    private final MutableLiveData messageData = new MutableLiveData();
    private final MutableLiveData laborData = new MutableLiveData();
    private final MutableLiveData areaData = new MutableLiveData();
    private final MutableLiveData schedule = new MutableLiveData();
    /**
     * Both stay null until initialize(), and checkIn dereferences them, so calling checkIn first
     * throws a NullPointerException.
     */
    private Calendar calendar1, calendar2;
    private double latitude, longitude;
    /**
     * An id of 0 means nothing is selected, as saveSelection sets when a placeholder label is
     * chosen.
     */
    private int laborId, classificationId, areaId;
    private String date = "";
    private final List labors = new ArrayList();
    private final AttendanceDao attendanceDao = new AttendanceDao();
    private WorkerUtils workerUtils = new WorkerUtils();
    /**
     * True only when the settings rut mode is 1; then a rut looked up from a number is also passed
     * through formatRut.
     */
    private boolean enabled;
    private final LookupQueries catalogRepository = new LookupQueries();

    /**
     * Inserts a new attendance row for the session field, current date and user, tagged with the
     * current labor, area and classification ids; checkIn always passes exactly one of hora and
     * hora2 as a non-empty time.
     */
    private void sendRegistration(String rut, String hora, String hora2) {
        String ubicacion2;
        String ubicacion;
        // The coordinates go in the location argument that pairs with the filled time, and "0,0"
        // goes in the other. ubicacion is passed ahead of ubicacion2, matching hora ahead of hora2.
        if (!Intrinsics.areEqual(hora, "") && Intrinsics.areEqual(hora2, "")) {
            ubicacion = latitude + "," + longitude;
            ubicacion2 = "0,0";
        } else {
            ubicacion2 = latitude + "," + longitude;
            ubicacion = "0,0";
        }
        new AttendanceDao().insertEntry(AppSofia.getSession().getCampo(), date, rut, hora, hora2, AppSofia.getSession().getUserId(), laborId, areaId, ubicacion, ubicacion2, classificationId, "", "", typeCode, 0);
    }

    /**
     * When isNumber is true the input is first resolved to a rut through workerRut, otherwise it
     * is used as the rut directly; the worker is then looked up by rut and session field.
     */
    public final void checkIn(String ruts, boolean isNumber) {
        String newRuts = ruts;
        if (isNumber) {
            newRuts = catalogRepository.workerRut(newRuts);
            if (enabled)
                newRuts = workerUtils.formatRut(newRuts);

        }
        LaborEntry t = new WorkerRepository().findByRut(MapsKt.mapOf(TuplesKt.to("rut", newRuts), TuplesKt.to("campo", AppSofia.getSession().getCampo())));
        if (t != null) {
            String hora = new FuncionesGenerales().obtenerHora();
            String time = new FuncionesGenerales().obtenerHora();
            // The time is expected as three colon-separated numbers; fewer parts throw
            // ArrayIndexOutOfBoundsException and a non-numeric part throws NumberFormatException.
            String[] times = (String[]) StringsKt.split(time, new String[]{":"}, false, 0).toArray(new String[0]);
            // Only hour, minute and second are set, so calendar2 keeps the calendar date it had
            // when initialize() created it.
            calendar2.set(Calendar.HOUR_OF_DAY, Integer.parseInt(times[0]));
            calendar2.set(Calendar.MINUTE, Integer.parseInt(times[1]));
            calendar2.set(Calendar.SECOND, Integer.parseInt(times[2]));
            // calendar1 holds noon of today, calendar2 the current time
            int result = calendar1.compareTo(calendar2);
            // Calendar.compareTo only returns -1, 0 or 1, so these three cases cover every result;
            // 1 means noon is still ahead (morning), while 0 and -1 mean noon or later.
            switch (result) {
                case 0:
                    // At or after noon, a worker with no open entry gets a new row holding only
                    // the second time; a pending second entry is completed by update instead;
                    // otherwise an "already registered" message with success false is posted.
                    if (attendanceDao.hasNoOpenEntry(t.getRut(), date, AppSofia.getSession().getCampo())) {
                        AttendanceItem rr = new AttendanceItem(t.getRut(), t.getNombre() + " " + t.getApellidoPaterno(), StringsKt.trimIndent(AppSofia.getAppContext().getString(R.string.Registro_ingresado)
                                + "\n                                " + date + "\n                                " + hora + "\n                            "), true);
                        messageData.setValue(rr);
                        sendRegistration(t.getRut(), "", hora);
                    } else if (attendanceDao.isSecondEntryPending(t.getRut(), date, AppSofia.getSession().getCampo())) {
                        AttendanceItem rr = new AttendanceItem(t.getRut(), t.getNombre() + " " + t.getApellidoPaterno(), StringsKt.trimIndent(AppSofia.getAppContext().getString(R.string.Registro_ingresado)
                                + "\n                                    " + date + "\n                                    " + hora + "\n                                "), true);
                        messageData.setValue(rr);
                        // Writes the current time and coordinates into the existing row for this
                        // rut and date rather than inserting a second row.
                        new AttendanceDao().updateSecondEntry(hora, latitude + "," + longitude, t.getRut(), date, "");
                    } else
                        messageData.setValue(new AttendanceItem(t.getRut(), t.getNombre() + " " + t.getApellidoPaterno(), AppSofia.getAppContext().getString(R.string.Ingreso_ya_registrado), false));
                    break;
                // Same three-way handling as the exact-noon case: insert with second time only,
                // complete a pending entry, or report already registered.
                case -1:
                    if (attendanceDao.hasNoOpenEntry(t.getRut(), date, AppSofia.getSession().getCampo())) {
                        AttendanceItem rr = new AttendanceItem(t.getRut(), t.getNombre() + " " + t.getApellidoPaterno(), StringsKt.trimIndent(AppSofia.getAppContext().getString(R.string.Registro_ingresado)
                                + "\n                                " + date + "\n                                " + hora + "\n                            "), true);
                        messageData.setValue(rr);
                        sendRegistration(t.getRut(), "", hora);
                    } else if (attendanceDao.isSecondEntryPending(t.getRut(), date, AppSofia.getSession().getCampo())) {
                        AttendanceItem rr = new AttendanceItem(t.getRut(), t.getNombre() + " " + t.getApellidoPaterno(), StringsKt.trimIndent("\n                            " + AppSofia.getAppContext().getString(R.string.Registro_ingresado)
                                + "\n                            " + date + "\n                            " + hora + "\n                            "), true);
                        messageData.setValue(rr);
                        new AttendanceDao().updateSecondEntry(hora, latitude + "," + longitude, t.getRut(), date, "");
                    } else
                        messageData.setValue(new AttendanceItem(t.getRut(), t.getNombre() + " " + t.getApellidoPaterno(), AppSofia.getAppContext().getString(R.string.Ingreso_ya_registrado), false));
                    break;
                // Before noon only a fresh entry with the first time is possible; there is no
                // pending-entry branch, so any existing entry reports already registered.
                case 1:
                    if (attendanceDao.hasNoOpenEntry(t.getRut(), date, AppSofia.getSession().getCampo())) {
                        AttendanceItem rr = new AttendanceItem(t.getRut(), t.getNombre() + " " + t.getApellidoPaterno(), StringsKt.trimIndent("\n                            " + AppSofia.getAppContext().getString(R.string.Registro_ingresado)
                                + "\n                            " + date + "\n                            " + hora + "\n                            "), true);
                        messageData.setValue(rr);
                        sendRegistration(t.getRut(), hora, "");
                    } else
                        messageData.setValue(new AttendanceItem(t.getRut(), t.getNombre() + " " + t.getApellidoPaterno(), AppSofia.getAppContext().getString(R.string.Ingreso_ya_registrado), false));
                    break;
            }
        } else {
            // Reports the raw input rather than the resolved rut, so a number that did not match a
            // worker is shown as typed.
            messageData.setValue(new AttendanceItem(ruts, AppSofia.getAppContext().getString(R.string.trabajador_no_registrado), "", false));
        }
    }

    /**
     * Looks up areas for the session field matching s, replaces the cached area values and returns
     * the display labels in the same order.
     */
    public final List searchAreas(String s) {
        LookupQueries.Data result = new LookupQueries().areaOptions(s, AppSofia.getSession().getCampo());
        areas.clear();
        areas.addAll(result.getValues());
        return result.getLabels();
    }

    public final List loadClassifications() {
        LookupQueries.Data result = new LookupQueries().classificationOptions();
        classifications.clear();
        classifications.addAll(result.getValues());
        return result.getLabels();
    }

    public final List loadLabors() {
        LookupQueries.Data result = new LookupQueries().laborOptionsByUser(AppSofia.getSession().getCampo(), AppSofia.getSession().getUserId());
        labors.clear();
        labors.addAll(result.getValues());
        return result.getLabels();
    }

    public final void setLocation(double latitud, double longitud) {
        latitude = latitud;
        longitude = longitud;
    }

    public final MutableLiveData getMessageData() {
        return messageData;
    }

    /**
     * Returns "0" when no classifications are cached; otherwise selIndex must be within the cached
     * list or get throws IndexOutOfBoundsException.
     */
    public final String getClassificationCode(int selIndex) {
        if (!classifications.isEmpty())
            return String.valueOf(((CatalogItem) classifications.get(selIndex)).getId());
        else
            return "0";
    }

    /**
     * Finds the position of the stored areaId among cached areas; with no match or an empty list
     * it returns 0, so the first option is shown, e.g. areaId 0 with no item of id 0 gives 0.
     */
    public final int indexOfArea() {
        for (int i = 0, len = areas.size(); i < len; i++)
            if (((CatalogItem) (areas.get(i))).getId() == areaId)
                return i;
        return 0;
    }

    public final int indexOfClassification() {
        for (int i = 0, len = classifications.size(); i < len; i++)
            if (((CatalogItem) (classifications.get(i))).getId() == classificationId)
                return i;
        return 0;
    }

    public final int indexOfLabor() {
        for (int i = 0, len = labors.size(); i < len; i++)
            if (((CatalogItem) (labors.get(i))).getId() == laborId)
                return i;
        return 0;
    }

    public final MutableLiveData getAreaData() {
        return areaData;
    }

    public final MutableLiveData getSchedule() {
        return schedule;
    }

    public final MutableLiveData getLaborData() {
        return laborData;
    }

    /**
     * Each label is compared with its placeholder prompt: a placeholder sets the id to 0, any
     * other label takes the id at the given index of the cached list, so indices must refer to the
     * lists loaded earlier.
     */
    public final void saveSelection(String labor, String area, String clasif, int laborIndex, int areaIndex, int clasifIndex) {
        if (Intrinsics.areEqual(labor, AppSofia.getAppContext().getString(R.string.Seleccione_Labor))) {
            laborId = 0;
            laborData.setValue("");
        } else {
            laborData.setValue(AppSofia.getAppContext().getString(R.string.TrabajoEditar) + ": " + labor);
            laborId = ((CatalogItem) (labors.get(laborIndex))).getId();
        }
        if (Intrinsics.areEqual(area, AppSofia.getAppContext().getString(R.string.Indique_Area))) {
            areaData.setValue("");
            areaId = 0;
        } else {
            areaData.setValue(AppSofia.getAppContext().getString(R.string.Area) + " " + area);
            areaId = ((CatalogItem) (areas.get(areaIndex))).getId();
        }

        if (!Intrinsics.areEqual(clasif, AppSofia.getAppContext().getString(R.string.Indique_Clasif)))
            classificationId = ((CatalogItem) (classifications.get(clasifIndex))).getId();
        else
            classificationId = 0;

        // The selection is stored per date: an existing row for the date is updated, otherwise a
        // new row is inserted with the session field.
        if (new AsistenciaDao().existsAsistencia(date))
            new AsistenciaDao().updateAsistencia(laborId, classificationId, areaId, AppSofia.getSession().getCampo(), date);
        else
            new AsistenciaDao().insertAsistencia(date, laborId, classificationId, areaId, AppSofia.getSession().getCampo());

    }

    public final void initialize() {
        calendar1 = Calendar.getInstance();
        calendar2 = Calendar.getInstance();
        // Noon is the boundary checkIn uses to choose between the first-time and second-time
        // slots.
        calendar1.set(Calendar.HOUR_OF_DAY, 12);
        calendar1.set(Calendar.MINUTE, 0);
        calendar1.set(Calendar.SECOND, 0);
        date = new FuncionesGenerales().obtenerFecha();
        schedule.setValue(new LookupQueries().fieldName(AppSofia.getSession().getCampo()));
        // Restores the selection saved for today and this field, so indexOf methods and new
        // entries use it until saveSelection changes it.
        AsistenciaDao.ItemOpcionAsistencia laborArea = new AsistenciaDao().getAsistencia(date, AppSofia.getSession().getCampo());
        laborId = laborArea.getIdLabor();
        areaId = laborArea.getIdArea();
        classificationId = laborArea.getIdClasificacion();
        laborData.setValue(laborArea.getLabor());
        areaData.setValue(laborArea.getCuartel());
        enabled = new SettingsHelper().getRutMode() == 1;
    }

    /**
     * Affects only entries inserted after the call; already stored rows keep their type.
     */
    public final void setTypeCode(int typeCode1) {
        typeCode = typeCode1;
    }
}
