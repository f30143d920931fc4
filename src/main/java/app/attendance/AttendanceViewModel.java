/*
 * Records a worker's attendance for the current day and the session's field, and keeps the labor,
 * area and classification selection that each new record carries. initDefaults captures today's
 * date and two calendars, and it must run before registerAttendance, because the calendar getters
 * throw while unset and the date stays empty. setRut, setLocation and setPhoto supply the inputs
 * that registerAttendance reads. registerAttendance compares the current time of day with a
 * reference to choose an entry time or an exit time, writes through the repository and posts an
 * AttendanceItem to resultLive. The load methods fill catalog lists whose positions match the
 * labels they return, and saveSelection and the index getters rely on that match.
 */
package app.attendance;

import app.data.AttendanceItem;
import app.data.CatalogItem;
import app.data.LaborEntry;
import cl.reset.guillermo.appsofia.controlador.general.FuncionesGenerales;
import app.sofia.data.AsistenciaDao;
import app.sofia.data.AttendanceDao;
import app.sofia.data.LookupQueries;
import app.sofia.data.WorkerRepository;

import kotlin.jvm.internal.Intrinsics;

import kotlin.text.StringsKt;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.MutableLiveData;

import cl.reset.guillermo.appsofia.R;
import cl.reset.guillermo.appsofia.controlador.general.AppSofia;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collection;
import java.util.List;
import java.util.Map;

import kotlin.TuplesKt;

import kotlin.collections.MapsKt;

public final class AttendanceViewModel extends ViewModel {

    /**
     * Reference time for choosing between entry and exit. It is assigned only through initDefaults
     * or setCalendar1, and getCalendar1 throws while it is still null.
     */
    public Calendar calendar1;

    /**
     * Holds today's date from initDefaults. registerAttendance overwrites only its hour, minute
     * and second on every call.
     */
    public Calendar calendar2;

    private final String title = "Fotos";

    /**
     * Goes into the entry or exit photo slot in submitRecord and into updateSecondEntry. It stays
     * empty until setPhoto is called.
     */
    private String photo = "";

    /**
     * Joined as "latitude,longitude" text for stored coordinates. Both stay 0.0 until setLocation
     * runs, so "0.0,0.0" would be written.
     */
    private double latitude;
    private double longitude;

    private FuncionesGenerales generalFunctions = new FuncionesGenerales();

    /**
     * Catalog items in the same order as the labels returned by the matching load method, so one
     * spinner position indexes both lists. Each load replaces the list.
     */
    private List areaList = new ArrayList();
    private List laborList = new ArrayList();
    private List clasifList = new ArrayList();

    /**
     * Selected catalog ids, where 0 means no choice. They are set by saveSelection and read by
     * submitRecord and the index getters.
     */
    private int areaId;
    private int laborId;
    private int clasifId;

    /**
     * Receives one AttendanceItem per registerAttendance call. setValue must be called on the main
     * thread.
     */
    private MutableLiveData resultLive = new MutableLiveData();

    /**
     * Set by saveSelection to a prefixed label, or to "" when the placeholder is chosen.
     */
    private MutableLiveData laborLabel = new MutableLiveData();

    private MutableLiveData areaLabel = new MutableLiveData();

    private MutableLiveData clasifLabel = new MutableLiveData();

    private AttendanceDao repository = new AttendanceDao();

    /**
     * Worker identifier used for the lookup in registerAttendance. setRut stores any string and
     * always returns true.
     */
    private String rut = "";

    /**
     * Today's date text from initDefaults. It keys the attendance records and the day's header row
     * in saveSelection.
     */
    private String date = "";

    public final String getPhoto() {
        return this.photo;
    }

    public final void setPhoto(String photo) {
        Intrinsics.checkNotNullParameter(photo, "<set-?>");
        this.photo = photo;
    }

    public final boolean setRut(String rut) {
        Intrinsics.checkNotNullParameter(rut, "rut");
        this.rut = rut;
        return true;
    }

    /**
     * An unknown rut posts the not-registered item. For a known worker the outcome depends on
     * where the current time falls relative to the reference, and on which records already exist
     * today.
     */
    public final void registerAttendance() {
        Map queryParams = MapsKt.mapOf(TuplesKt.to("rut", this.rut), TuplesKt.to("campo", AppSofia.getSession().getCampo()));
        LaborEntry entry = new WorkerRepository().findByRut(queryParams);
        if (entry != null) {
            String hora = this.generalFunctions.obtenerHora();
            String currentTime = (new FuncionesGenerales()).obtenerHora();
            Intrinsics.checkNotNullExpressionValue(currentTime, "FuncionesGenerales().obtenerHora()");
            // Expects at least three colon-separated numeric parts. Fewer parts throw
            // ArrayIndexOutOfBoundsException, and a non-numeric part throws NumberFormatException.
            String[] timeParts = (String[]) ((Collection) StringsKt.split(currentTime, new String[]{":"}, false, 0)).toArray(new String[0]);
            // The day stays the one captured in initDefaults.
            this.getCalendar2().set(Calendar.HOUR_OF_DAY, Integer.parseInt(timeParts[0]));
            this.getCalendar2().set(Calendar.MINUTE, Integer.parseInt(timeParts[1]));
            this.getCalendar2().set(Calendar.SECOND, Integer.parseInt(timeParts[2]));
            // calendar1 holds today's noon, calendar2 the current time of day
            switch (this.getCalendar1().compareTo(this.getCalendar2())) {
                // Current time is after the reference, e.g. 14:30:00 against 12:00:00. With no
                // open record today, a record is inserted with only the exit time. If a second
                // entry is pending, it is completed instead. Otherwise the worker gets the
                // already-registered text and false.
                case -1: {
                    if (this.repository.hasNoOpenEntry(entry.getRut(), this.date, AppSofia.getSession().getCampo())) {
                        String entryRut = entry.getRut();
                        Intrinsics.checkNotNullExpressionValue(entryRut, "t.rut");
                        String fullName = entry.getNombre() + " " + entry.getApellidoPaterno();
                        // trimIndent removes the shared leading spaces, so the message reads as
                        // the registered text, the date and the time on separate lines.
                        String message = StringsKt.trimIndent(AppSofia.getAppContext().getString(R.string.Registro_ingresado) + "\n                                " + this.date
                                + "\n                                " + hora + "\n                            ");
                        this.resultLive.setValue(new AttendanceItem(entryRut, fullName, message, true));
                        this.submitRecord(entryRut, "", hora);
                        return;
                    }
                    if (this.repository.isSecondEntryPending(entry.getRut(), this.date, AppSofia.getSession().getCampo())) {
                        String entryRut = entry.getRut();
                        Intrinsics.checkNotNullExpressionValue(entryRut, "t.rut");
                        String fullName = entry.getNombre() + " " + entry.getApellidoPaterno();
                        String message = StringsKt.trimIndent("\n                            " + AppSofia.getAppContext().getString(R.string.Registro_ingresado)
                                + "\n                            " + this.date + "\n                            " + hora
                                + "\n                            ");
                        this.resultLive.setValue(new AttendanceItem(entryRut, fullName, message, true));
                        // Completes the pending record with the time, "latitude,longitude" text
                        // and the current photo, without inserting a new row.
                        this.repository.updateSecondEntry(hora, this.latitude + "," + this.longitude, entry.getRut(), this.date, this.photo);
                        return;
                    }
                    String entryRut = entry.getRut();
                    Intrinsics.checkNotNullExpressionValue(entryRut, "t.rut");
                    String fullName = entry.getNombre() + " " + entry.getApellidoPaterno();
                    String alreadyRegistered = AppSofia.getAppContext().getString(R.string.Ingreso_ya_registrado);
                    Intrinsics.checkNotNullExpressionValue(alreadyRegistered, "getAppContext().getStrin…ng.Ingreso_ya_registrado)");
                    this.resultLive.setValue(new AttendanceItem(entryRut, fullName, alreadyRegistered, false));
                    return;
                }
                // A time equal to the reference to the second, e.g. exactly 12:00:00, takes the
                // same path as the later case.
                case 0: {
                    if (this.repository.hasNoOpenEntry(entry.getRut(), this.date, AppSofia.getSession().getCampo())) {
                        String entryRut = entry.getRut();
                        Intrinsics.checkNotNullExpressionValue(entryRut, "t.rut");
                        String fullName = entry.getNombre() + " " + entry.getApellidoPaterno();
                        String message = StringsKt.trimIndent(AppSofia.getAppContext().getString(R.string.Registro_ingresado) + "\n                                " + this.date
                                + "\n                                " + hora + "\n                            ");
                        this.resultLive.setValue(new AttendanceItem(entryRut, fullName, message, true));
                        this.submitRecord(entryRut, "", hora);
                        return;
                    }
                    if (this.repository.isSecondEntryPending(entry.getRut(), this.date, AppSofia.getSession().getCampo())) {
                        String entryRut = entry.getRut();
                        Intrinsics.checkNotNullExpressionValue(entryRut, "t.rut");
                        String fullName = entry.getNombre() + " " + entry.getApellidoPaterno();
                        String message = StringsKt.trimIndent(AppSofia.getAppContext().getString(R.string.Registro_ingresado) + "\n                                    " + this.date
                                + "\n                                    " + hora + "\n                                ");
                        this.resultLive.setValue(new AttendanceItem(entryRut, fullName, message, true));
                        this.repository.updateSecondEntry(hora, this.latitude + "," + this.longitude, entry.getRut(), this.date, this.photo);
                        return;
                    }
                    String entryRut = entry.getRut();
                    Intrinsics.checkNotNullExpressionValue(entryRut, "t.rut");
                    String fullName = entry.getNombre() + " " + entry.getApellidoPaterno();
                    String alreadyRegistered = AppSofia.getAppContext().getString(R.string.Ingreso_ya_registrado);
                    Intrinsics.checkNotNullExpressionValue(alreadyRegistered, "getAppContext().getStrin…ng.Ingreso_ya_registrado)");
                    this.resultLive.setValue(new AttendanceItem(entryRut, fullName, alreadyRegistered, false));
                    return;
                }
                // Current time is before the reference, e.g. 08:15:00. Only a fresh record can be
                // written here, and submitRecord receives the time as hora1, so the location and
                // photo go to the entry slot. There is no second-entry path in this case.
                case 1: {
                    if (this.repository.hasNoOpenEntry(entry.getRut(), this.date, AppSofia.getSession().getCampo())) {
                        String entryRut = entry.getRut();
                        Intrinsics.checkNotNullExpressionValue(entryRut, "t.rut");
                        String fullName = entry.getNombre() + " " + entry.getApellidoPaterno();
                        String message = StringsKt.trimIndent("\n                            " + AppSofia.getAppContext().getString(R.string.Registro_ingresado)
                                + "\n                            " + this.date + "\n                            " + hora
                                + "\n                            ");
                        this.resultLive.setValue(new AttendanceItem(entryRut, fullName, message, true));
                        this.submitRecord(entryRut, hora, "");
                        return;
                    }
                    String entryRut = entry.getRut();
                    Intrinsics.checkNotNullExpressionValue(entryRut, "t.rut");
                    String fullName = entry.getNombre() + " " + entry.getApellidoPaterno();
                    String alreadyRegistered = AppSofia.getAppContext().getString(R.string.Ingreso_ya_registrado);
                    Intrinsics.checkNotNullExpressionValue(alreadyRegistered, "getAppContext().getStrin…ng.Ingreso_ya_registrado)");
                    this.resultLive.setValue(new AttendanceItem(entryRut, fullName, alreadyRegistered, false));
                    return;
                }
            }
        } else {
            // Unknown worker: the not-registered text goes in the first field, where a rut
            // normally sits, with an empty name and message.
            MutableLiveData result = this.resultLive;
            String notRegistered = AppSofia.getAppContext().getString(R.string.trabajador_no_registrado);
            Intrinsics.checkNotNullExpressionValue(notRegistered, "getAppContext().getStrin…Trabajador_no_registrado)");
            AttendanceItem item = new AttendanceItem(notRegistered, "", "", false);
            result.setValue(item);
        }
    }

    /**
     * Fetches area options for s and the session field, keeps the items for id lookups and returns
     * only their labels.
     */
    public final List loadAreas(String s) {
        Intrinsics.checkNotNullParameter(s, "s");
        LookupQueries.Data options = (new LookupQueries()).areaOptions(s, AppSofia.getSession().getCampo());
        this.areaList = options.getValues();
        return options.getLabels();
    }

    public final List loadClasifs() {
        LookupQueries.Data options = (new LookupQueries()).classificationOptions();
        this.clasifList = options.getValues();
        return options.getLabels();
    }

    public final List loadLabors() {
        LookupQueries.Data options = (new LookupQueries()).laborOptionsByUser(AppSofia.getSession().getCampo(), AppSofia.getSession().getUser());
        this.laborList = options.getValues();
        return options.getLabels();
    }

    public final void setLocation(double latitude, double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }

    /**
     * While calendar1 is null this throws the uninitialized-property exception, so the null return
     * after it is never reached.
     */
    public final Calendar getCalendar1() {
        Calendar calendar = this.calendar1;
        if (calendar != null) {
            return calendar;
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("calendar1");
            return null;
        }
    }

    public final Calendar getCalendar2() {
        Calendar calendar = this.calendar2;
        if (calendar != null) {
            return calendar;
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("calendar2");
            return null;
        }
    }

    /**
     * Returns "0" when no classifications are loaded. Otherwise index must lie within the loaded
     * list, or get throws.
     */
    public final String getClasifIdAt(int index) {
        if (!this.clasifList.isEmpty()) {
            CatalogItem item = (CatalogItem) this.clasifList.get(index);
            return String.valueOf(item.getId());
        } else {
            return "0";
        }
    }

    public final MutableLiveData getResult() {
        return this.resultLive;
    }

    public final String getTitle() {
        return this.title;
    }

    /**
     * Linear search for the stored areaId. It returns 0 both when the first item matches and when
     * nothing matches, e.g. areaId 0 after a placeholder choice.
     */
    public final int getAreaIndex() {
        int position = 0;
        int i = 0;

        for (int size = this.areaList.size(); i < size; ++i) {
            if (((CatalogItem) this.areaList.get(i)).getId() == this.areaId) {
                position = i;
                break;
            }
        }

        return position;
    }

    /**
     * Same lookup for clasifId, with the same 0 result when nothing matches.
     */
    public final int getClasifIndex() {
        int position = 0;
        int i = 0;

        for (int size = this.clasifList.size(); i < size; ++i) {
            if (((CatalogItem) this.clasifList.get(i)).getId() == this.clasifId) {
                position = i;
                break;
            }
        }

        return position;
    }

    /**
     * Same lookup for laborId over the labor list.
     */
    public final int getLaborIndex() {
        int position = 0;
        int i = 0;

        for (int size = this.laborList.size(); i < size; ++i) {
            if (((CatalogItem) this.laborList.get(i)).getId() == this.laborId) {
                position = i;
                break;
            }
        }

        return position;
    }

    public final MutableLiveData getAreaLabel() {
        return this.areaLabel;
    }

    public final MutableLiveData getClasifLabel() {
        return this.clasifLabel;
    }

    public final MutableLiveData getLaborLabel() {
        return this.laborLabel;
    }

    /**
     * Each chosen label is compared with its placeholder text. A placeholder resets the id to 0,
     * and for labor and area it also clears the label. Any other choice reads the id at the given
     * index, which must fit the list loaded last. The ids are then stored in the day's header row,
     * inserted the first time and updated afterwards. Note the different argument orders of
     * insertAsistencia and updateAsistencia.
     */
    public final void saveSelection(String labor, String area, String clasif, int indexLabor, int indexArea, int indexClasif) {
        Intrinsics.checkNotNullParameter(labor, "labor");
        Intrinsics.checkNotNullParameter(area, "area");
        Intrinsics.checkNotNullParameter(clasif, "clasif");
        if (Intrinsics.areEqual(labor, AppSofia.getAppContext().getString(R.string.Indique))) {
            this.laborId = 0;
            this.laborLabel.setValue("");
        } else {
            MutableLiveData label = this.laborLabel;
            String prefix = AppSofia.getAppContext().getString(R.string.TrabajoEditar);
            label.setValue(prefix + ": " + labor);
            this.laborId = ((CatalogItem) this.laborList.get(indexLabor)).getId();
        }

        if (Intrinsics.areEqual(area, AppSofia.getAppContext().getString(R.string.Indique_Area))) {
            this.areaLabel.setValue("");
            this.areaId = 0;
        } else {
            MutableLiveData label = this.areaLabel;
            String prefix = AppSofia.getAppContext().getString(R.string.Area);
            label.setValue(prefix + " " + area);
            this.areaId = ((CatalogItem) this.areaList.get(indexArea)).getId();
        }

        if (Intrinsics.areEqual(clasif, AppSofia.getAppContext().getString(R.string.Indique_Clasif))) {
            this.clasifId = 0;
        } else {
            this.clasifId = ((CatalogItem) this.clasifList.get(indexClasif)).getId();
        }

        if (!new AsistenciaDao().existsAsistencia(this.date)) {
              new AsistenciaDao().insertAsistencia(this.date,laborId,clasifId,areaId,AppSofia.getSession().getCampo());
        } else {
            new AsistenciaDao().updateAsistencia(this.laborId,this.clasifId, this.areaId, AppSofia.getSession().getCampo(),this.date);
        }

    }

    /**
     * Both calendars start from the current instant, so calendar1 keeps today's date with its time
     * fixed to 12:00:00. Calling this again after midnight moves the date and reference to the new
     * day.
     */
    public final void initDefaults() {
        Calendar calendar = Calendar.getInstance();
        Intrinsics.checkNotNullExpressionValue(calendar, "getInstance()");
        this.setCalendar1(calendar);
        calendar = Calendar.getInstance();
        Intrinsics.checkNotNullExpressionValue(calendar, "getInstance()");
        this.setCalendar2(calendar);
        this.getCalendar1().set(Calendar.HOUR_OF_DAY, 12);
        this.getCalendar1().set(Calendar.MINUTE, 0);
        this.getCalendar1().set(Calendar.SECOND, 0);
        String today = this.generalFunctions.obtenerFecha();
        Intrinsics.checkNotNullExpressionValue(today, "generales.obtenerFecha()");
        this.date = today;
    }

    /**
     * Inserts today's record for rut with the session field and user and the selected ids.
     * Example: hora1 "08:15:00" and hora2 "" give entry coordinates "latitude,longitude", exit
     * "0,0" and the photo in the entry slot.
     */
    public final void submitRecord(String rut, String hora1, String hora2) {
        Intrinsics.checkNotNullParameter(rut, "rut");
        Intrinsics.checkNotNullParameter(hora1, "hora1");
        Intrinsics.checkNotNullParameter(hora2, "hora2");
        String startCoords;
        String endCoords;
        String startPhoto;
        String endPhoto;
        // Location and photo go to the entry slot when only hora1 is set, otherwise to the exit slot
        if (!Intrinsics.areEqual(hora1, "") && Intrinsics.areEqual(hora2, "")) {
            startCoords = this.latitude + "," + this.longitude;
            endCoords = "0,0";
            startPhoto = this.photo;
            endPhoto = "";
        } else {
            // Also reached when both times are set or both are empty.
            startCoords = "0,0";
            endCoords = this.latitude + "," + this.longitude;
            startPhoto = "";
            endPhoto = this.photo;
        }

        this.repository.insertEntry(AppSofia.getSession().getCampo(), this.date, rut, hora1, hora2, AppSofia.getSession().getUser(), this.laborId, this.areaId, startCoords, endCoords, this.clasifId, startPhoto, endPhoto, 5, 1);
    }

    /**
     * Setting a calendar directly skips the midday setup in initDefaults, and registerAttendance
     * compares against whatever calendar is set here.
     */
    public final void setCalendar1(Calendar calendar) {
        Intrinsics.checkNotNullParameter(calendar, "<set-?>");
        this.calendar1 = calendar;
    }

    public final void setCalendar2(Calendar calendar) {
        Intrinsics.checkNotNullParameter(calendar, "<set-?>");
        this.calendar2 = calendar;
    }


}
