package asistencia;


import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import java.util.ArrayList;
import java.util.List;

import app.data.AttendanceItem;
import app.data.CatalogItem;
import app.data.LaborEntry;
import app.database.WorkerUtils;
import app.sofia.data.AsistenciaDao;
import app.sofia.data.AttendanceDao;
import app.sofia.data.LookupQueries;
import app.sofia.data.WorkerRepository;
import cl.reset.guillermo.appsofia.R;
import cl.reset.guillermo.appsofia.controlador.general.AppSofia;
import cl.reset.guillermo.appsofia.controlador.general.FuncionesGenerales;
import kotlin.TuplesKt;
import kotlin.collections.MapsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;
import util.SettingsHelper;

/**
 * State of the NFC check-out screen (AsistenciaSalidaNFC). A worker identified by the worker list
 * (step 1), a barcode (2), an NFC tag (3) or speech (4) gets the exit mark of today's row in
 * asistencia_, the table that sincAsistencia2 uploads: a worker with no open row gets a new row
 * holding only the exit, an open row gets its first exit, then its second exit once an hour has
 * passed, and otherwise "exit already registered" is posted. The step is stored as origen_captura.
 *
 * The selection dialog of the screen keeps its own names: its "labores" spinner lists the plot
 * classifications, whose key filters the "cuarteles" spinner (the operative areas), and its
 * "hileras" spinner lists the user's labors. The choice is kept per date in opcion_asistencia,
 * as the check-in screens keep it. init() must run first: it sets the date.
 */
public final class AsistenciaViewModel extends ViewModel {

    private final AttendanceDao repository = new AttendanceDao();
    private final MutableLiveData attendance = new MutableLiveData();
    private final MutableLiveData statusLive = new MutableLiveData();
    private final MutableLiveData laborLive = new MutableLiveData();
    private final MutableLiveData cuartelLive = new MutableLiveData();
    private List laborItems = new ArrayList();
    private List cuartelItems = new ArrayList();
    private List hileraItems = new ArrayList();
    private int step = 1;
    private int laborId, areaId, clasificacionId;
    private double latitude, longitude;
    private String fecha = "";
    private boolean formatRut;

    public static void submit$default(AsistenciaViewModel viewModel, String rut, boolean isNumber, int mask, Object marker) {
        // Bit 2 is the second parameter: by default the value is taken as a rut, not a worker id.
        if ((mask & 2) != 0) {
            isNumber = false;
        }
        viewModel.submit(rut, isNumber);
    }

    public final void setStep(int step) {
        this.step = step;
    }

    public final void setLocation(double latitude, double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }

    public final MutableLiveData getAttendance() {
        return attendance;
    }

    public final MutableLiveData getStatusLive() {
        return statusLive;
    }

    public final MutableLiveData getLaborLive() {
        return laborLive;
    }

    public final MutableLiveData getCuartelLive() {
        return cuartelLive;
    }

    /**
     * Sets today's date, shows the campo's name, restores the selection saved for today and reads
     * the rut mode.
     */
    public final void init() {
        fecha = new FuncionesGenerales().obtenerFecha();
        statusLive.setValue(new LookupQueries().fieldName(AppSofia.getSession().getCampo()));
        AsistenciaDao.ItemOpcionAsistencia item = new AsistenciaDao().getAsistencia(fecha, AppSofia.getSession().getCampo());
        laborId = item.getIdLabor();
        areaId = item.getIdArea();
        clasificacionId = item.getIdClasificacion();
        laborLive.setValue(item.getLabor());
        cuartelLive.setValue(item.getCuartel());
        formatRut = new SettingsHelper().getRutMode() == 1;
    }

    /**
     * A spoken value, its spaces already removed; with isNumber it is a worker id or a rut.
     */
    public final void loadWorker(String value, boolean isNumber) {
        Intrinsics.checkNotNullParameter(value, "value");
        submit(value, isNumber);
    }

    /**
     * With isNumber a worker id (trabajador.id_trabajador) is first turned into its rut, and with
     * rut mode 1 (read in init) the result is formatted, as the check-in does.
     */
    public final void submit(String value, boolean isNumber) {
        Intrinsics.checkNotNullParameter(value, "value");
        String rut = isNumber ? new LookupQueries().workerRut(value) : value;
        if (isNumber && formatRut) rut = new WorkerUtils().formatRut(rut);
        String campo = AppSofia.getSession().getCampo();
        LaborEntry worker = new WorkerRepository().findByRut(MapsKt.mapOf(TuplesKt.to("rut", rut), TuplesKt.to("campo", campo)));
        if (worker == null) {
            attendance.setValue(new AttendanceItem(rut, AppSofia.getAppContext().getString(R.string.trabajador_no_registrado), "", false));
            return;
        }
        String hora = new FuncionesGenerales().obtenerHora();
        String nombre = worker.getNombre() + " " + worker.getApellidoPaterno();
        String registered = StringsKt.trimIndent(AppSofia.getAppContext().getString(R.string.Salida_registrada) + "\n" + fecha + "\n" + hora);
        String ubicacion = latitude + "," + longitude;
        if (repository.hasOpenEntry(worker.getRut(), fecha, campo)) {
            if (repository.isExitPending(worker.getRut(), fecha, campo)) {
                attendance.setValue(new AttendanceItem(worker.getRut(), nombre, registered, true));
                repository.updateExit(hora, worker.getRut(), fecha, campo, ubicacion, "");
            } else if (repository.isSecondExitPending(worker.getRut(), fecha, campo)) {
                attendance.setValue(new AttendanceItem(worker.getRut(), nombre, registered, true));
                repository.updateSecondExit(hora, worker.getRut(), fecha, campo, ubicacion, "");
            } else {
                attendance.setValue(new AttendanceItem(worker.getRut(), nombre, AppSofia.getAppContext().getString(R.string.Salida_ya_registrada), false));
            }
        } else {
            attendance.setValue(new AttendanceItem(worker.getRut(), nombre, registered, true));
            repository.insertExit(campo, fecha, worker.getRut(), hora, AppSofia.getSession().getUser(), laborId, areaId, ubicacion, clasificacionId, "", step, 0);
        }
    }

    /** The classifications, first the placeholder. */
    public final List getLabores() {
        LookupQueries.Data data = new LookupQueries().classificationOptions();
        laborItems = data.getValues();
        return data.getLabels();
    }

    /** The operative areas of plots with that classification; "0" lists all of the campo. */
    public final List getCuarteles(String key) {
        Intrinsics.checkNotNullParameter(key, "key");
        LookupQueries.Data data = new LookupQueries().areaOptions(key, AppSofia.getSession().getCampo());
        cuartelItems = data.getValues();
        return data.getLabels();
    }

    /** The user's labors, first the placeholder. */
    public final List getHileras() {
        LookupQueries.Data data = new LookupQueries().laborOptionsByUser(AppSofia.getSession().getCampo(), AppSofia.getSession().getUser());
        hileraItems = data.getValues();
        return data.getLabels();
    }

    public final String getLaborKey(int position) {
        return laborItems.isEmpty() ? "0" : String.valueOf(((CatalogItem) laborItems.get(position)).getId());
    }

    public final int getLaborPosition() {
        return indexOf(laborItems, clasificacionId);
    }

    public final int getCuartelPosition() {
        return indexOf(cuartelItems, areaId);
    }

    public final int getHileraPosition() {
        return indexOf(hileraItems, laborId);
    }

    private static int indexOf(List items, int id) {
        for (int i = 0; i < items.size(); i++) {
            if (((CatalogItem) items.get(i)).getId() == id) {
                return i;
            }
        }
        return 0;
    }

    /**
     * Position 0 of each spinner is its placeholder and clears that choice.
     */
    public final void saveSelection(String hilera, String cuartel, String labor, int hileraPosition, int cuartelPosition, int laborPosition) {
        Intrinsics.checkNotNullParameter(hilera, "hilera");
        Intrinsics.checkNotNullParameter(cuartel, "cuartel");
        Intrinsics.checkNotNullParameter(labor, "labor");
        laborId = hileraPosition > 0 ? ((CatalogItem) hileraItems.get(hileraPosition)).getId() : 0;
        laborLive.setValue(laborId == 0 ? "" : AppSofia.getAppContext().getString(R.string.labor) + ": " + hilera);
        areaId = cuartelPosition > 0 ? ((CatalogItem) cuartelItems.get(cuartelPosition)).getId() : 0;
        cuartelLive.setValue(areaId == 0 ? "" : AppSofia.getAppContext().getString(R.string.cuartel) + " " + cuartel);
        clasificacionId = laborPosition > 0 && !laborItems.isEmpty() ? ((CatalogItem) laborItems.get(laborPosition)).getId() : 0;
        String campo = AppSofia.getSession().getCampo();
        if (new AsistenciaDao().existsAsistencia(fecha)) {
            new AsistenciaDao().updateAsistencia(laborId, clasificacionId, areaId, campo, fecha);
        } else {
            new AsistenciaDao().insertAsistencia(fecha, laborId, clasificacionId, areaId, campo);
        }
    }
}
