/*
 * Holds the state behind a screen that looks up a crew by code, lists its members and records an
 * entry for it. The constructor loads classification and labor option data once, publishing their
 * labels through summaryLiveData and statsLiveData and keeping their values in cuadrillas and
 * groups. loadHistory and loadDetail do the same for a given id, filling historyLiveData with
 * members and detailLiveData with groupMembers. lookupCode finds a crew, sets found and a message,
 * then calls loadMembers to publish the member list. register reads members by index, so
 * loadHistory must have run before it.
 */
package app.viewmodel2;

import app.sofia.data.WorkerRepository;
import app.sofia.data.TelvorixBandejaDao;
import app.sofia.data.LookupQueries;
import app.sofia.data.CrewDetailDao;

import app.data.CatalogItem;
import app.data.LaborEntry;
import app.data.HarvestCrewDetail;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.MutableLiveData;

import cl.reset.guillermo.appsofia.R;
import cl.reset.guillermo.appsofia.controlador.general.AppSofia;

import cl.reset.guillermo.appsofia.controlador.general.FuncionesGenerales;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import kotlin.TuplesKt;

import kotlin.collections.MapsKt;

public final class WelnolinViewModel extends ViewModel
{
    private List cuadrillas;
    private List members;
    private boolean found;
    private MutableLiveData memberListLiveData;
    private int selectedId;
    private List groups;
    private List groupMembers;
    private String note;
    private MutableLiveData messageLiveData;
    private int currentPage;
    private int pageSize;
    private int quantity;

    private final MutableLiveData historyLiveData;
    private final MutableLiveData statsLiveData;
    private final MutableLiveData detailLiveData;
    private final MutableLiveData summaryLiveData;

    /**
     * Every LiveData is created before the setValue calls below. LiveData.setValue must run on the
     * main thread, so this ViewModel has to be built there. The session's campo and usuario are
     * read only here, so a later session change does not reload these two lists.
     */
    public WelnolinViewModel() {
        super();
        this.cuadrillas = new ArrayList();
        this.members = new ArrayList();
        this.memberListLiveData = new MutableLiveData();
        this.groups = new ArrayList();
        this.groupMembers = new ArrayList();
        this.note = "";
        this.messageLiveData = new MutableLiveData();
        this.currentPage = 1;
        // Starts at 1 and is sent as text with every register call until setPageSize changes it.
        this.pageSize = 1;
        this.historyLiveData = new MutableLiveData();
        this.statsLiveData = new MutableLiveData();
        this.detailLiveData = new MutableLiveData();
        this.summaryLiveData = new MutableLiveData();
        LookupQueries.Data classifications = (new LookupQueries()).classificationOptions();
        this.cuadrillas = classifications.getValues();
        this.summaryLiveData.setValue(classifications.getLabels());
        String year = AppSofia.getSession().getCampo();
        String account = AppSofia.getSession().getUsuario();
        LookupQueries.Data labors = (new LookupQueries()).laborOptionsByUser(year, account);
        this.statsLiveData.setValue(labors.getLabels());
        this.groups = labors.getValues();
    }

    public final List getCuadrillas() {
        return this.cuadrillas;
    }

    public final List getMembers() {
        return this.members;
    }

    public final boolean getFound() {
        return this.found;
    }

    public final void setFound(boolean found) {
        this.found = found;
    }

    public final MutableLiveData getMemberListLiveData() {
        return this.memberListLiveData;
    }

    public final int getSelectedId() {
        return this.selectedId;
    }

    public final void setSelectedId(int selectedId) {
        this.selectedId = selectedId;
    }

    public final List getGroups() {
        return this.groups;
    }

    public final List getGroupMembers() {
        return this.groupMembers;
    }

    public final String getNote() {
        return this.note;
    }

    public final void setNote(String note) {
        this.note = note;
    }

    public final MutableLiveData getMessageLiveData() {
        return this.messageLiveData;
    }

    public final int getPageSize() {
        return this.pageSize;
    }

    public final void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public final int getQuantity() {
        return this.quantity;
    }

    public final void setQuantity(int quantity) {
        this.quantity = quantity;
    }

    public final MutableLiveData getHistoryLiveData() {
        return this.historyLiveData;
    }

    public final MutableLiveData getStatsLiveData() {
        return this.statsLiveData;
    }

    public final MutableLiveData getDetailLiveData() {
        return this.detailLiveData;
    }

    public final MutableLiveData getSummaryLiveData() {
        return this.summaryLiveData;
    }

    /**
     * Replaces members with a new list, so an index picked from an earlier history may now point
     * at a different item or fall outside the list.
     */
    public final void loadHistory(int id) {
        LookupQueries.Data history = new LookupQueries().plotOptions(0, id, AppSofia.getSession().getCampo(), true);
        this.historyLiveData.setValue(history.getLabels());
        this.members = history.getValues();
    }

    /**
     * Follows the same pattern as loadHistory for groupMembers and detailLiveData, reading the
     * session campo on each call.
     */
    public final void loadDetail(int id) {
        LookupQueries.Data detail = (new LookupQueries()).fieldLaborOptions(id, AppSofia.getSession().getCampo());
        this.detailLiveData.setValue(detail.getLabels());
        this.groupMembers = detail.getValues();
    }

    /**
     * Publishes one checked CatalogItem for each crew detail whose rut matches a worker in the
     * current session year. Ruts with no such worker are skipped. No matches publishes an empty
     * list.
     */
    public final void loadMembers(String n_welnolin)
    {
        List tratosList = new ArrayList();

        WorkerRepository worker = new WorkerRepository();

        CrewDetailDao crewDetailDao = new CrewDetailDao();

        // The query map has the single key n_welnolin, mapped to the crew value passed in.
        Map query = MapsKt.mapOf(TuplesKt.to("n_welnolin", n_welnolin));
        List<HarvestCrewDetail> details = crewDetailDao.listByCrew(query);

        for( HarvestCrewDetail cuadrilladetail : details )
        {
            String rut = cuadrilladetail.getRut();

            // Each rut is matched against the session campo, which is read again on every pass.
            LaborEntry t = worker.findByRutAndField(rut, AppSofia.getSession().getCampo());

            if( t != null )
            {
                String id = t.getTipoTrato();

                // getTipoTrato must hold a decimal integer. For example "12" gives 12, while any
                // other text throws NumberFormatException and nothing is published.
                int workerId = Integer.parseInt(id);
                String label = t.toString();
                boolean checked = true;
                // Every item starts checked and carries the crew value it was loaded for.
                tratosList.add(new CatalogItem(workerId, n_welnolin, label, checked));
            }
        }
        // setValue replaces the previous list even when the new one is empty, so observers only
        // see the members of the latest crew.
        this.memberListLiveData.setValue(tratosList);
    }

    /**
     * index must be a valid position in members as last set by loadHistory, or get throws
     * IndexOutOfBoundsException. cantidad and note are passed on unchanged. Date and time come
     * from two separate calls, read again when the date changed in between.
     */
    public final void register(String welnolin, int index, String cantidad ) {
        TelvorixBandejaDao classDao = new TelvorixBandejaDao();

        FuncionesGenerales funciones = new FuncionesGenerales();
        String fecha;
        String hora;
        // If fecha is read just before midnight and hora just after, the second date read differs
        // and both are read again, so the pair never joins one day's date with the next day's
        // time.
        do {
            fecha = funciones.obtenerFecha();
            hora = funciones.obtenerHora();
        } while (!fecha.equals(funciones.obtenerFecha()));

        // The member id comes from the CatalogItem at index in members. pageSize and note are sent
        // as they stand at call time, with pageSize turned into text.
        classDao.insertTelvorixWithFechaHora(fecha, hora,
                welnolin,
                AppSofia.getSession().getCampo(),
                AppSofia.getSession().getUsuario(),
                cantidad,
                String.valueOf(((CatalogItem)members.get(index)).getId()),
                String.valueOf(this.pageSize),
                this.note);
    }

    /**
     * On a match, the message is published before loadMembers runs, so observers get the crew
     * message ahead of its member list.
     */
    public final void lookupCode(String codigo) {
        CrewDetailDao crewDetailDao = new CrewDetailDao();

        HarvestCrewDetail c = crewDetailDao.findByCrew(codigo);

        if (c != null) {
            this.found = true;
            this.messageLiveData.setValue(AppSofia.getContext().getString(R.string.crew_found) + " " + c.getWelnolin() );
            String welnolin = c.getWelnolin();
            this.loadMembers(welnolin);
        } else {
            this.found = false;
            this.messageLiveData.setValue(AppSofia.getContext().getString(R.string.crew_notfound));
            // An empty list, not null, clears any members left from an earlier lookup.
            this.memberListLiveData.setValue(new ArrayList());
        }

    }
}
