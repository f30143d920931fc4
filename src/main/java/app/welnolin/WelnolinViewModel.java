package app.welnolin;

import cl.reset.guillermo.appsofia.R;
import kotlin.jvm.internal.Intrinsics;

import app.data.CatalogItem;
import app.data.HarvestCrewDetail;
import app.data.LaborEntry;
import app.database.WorkerUtils;
import app.sofia.data.TelvorixBandejaDao;
import app.sofia.data.CrewDetailDao;
import app.sofia.data.LookupQueries;
import app.sofia.data.WorkerRepository;

import android.widget.ArrayAdapter;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.MutableLiveData;

import cl.reset.guillermo.appsofia.controlador.general.AppSofia;

import java.util.ArrayList;
import java.util.List;

import kotlin.TuplesKt;
import kotlin.collections.MapsKt;

/**
 * Holds search, paging and crew state for one screen, with most fields simply set and read by the
 * caller. loadPrimary fills primaryLiveData with plot labels and catalogItems with the matching
 * values. searchByCode looks a crew up by code, publishes a message, and either loads its workers
 * into welnolinLiveData or publishes an empty list. submitAssignment writes an insert for the
 * catalog item at a label position, so loadPrimary must run first.
 */
public final class WelnolinViewModel extends ViewModel {
    /**
     * Must be set through setArrayAdapter before the getter is used; until then getArrayAdapter
     * throws.
     */
    public ArrayAdapter arrayAdapter;

    /**
     * Final list handed out by reference, so callers change this exact list.
     */
    private final ArrayList pendingItems = new ArrayList();
    private int current_page;
    private int startPage = 1;
    private int total_pages;

    private boolean found;
    private MutableLiveData welnolinLiveData = new MutableLiveData();
    private final MutableLiveData primaryLiveData = new MutableLiveData();
    private String searchTerm = "";

    private MutableLiveData messageLiveData = new MutableLiveData();

    public final MutableLiveData getMessageLiveData() {
        return this.messageLiveData;
    }

    public final MutableLiveData getWelnolinLiveData() {
        return this.welnolinLiveData;
    }

    public final String getSearchTerm() {
        return this.searchTerm;
    }

    public final void setSearchTerm(String searchTerm) {
        Intrinsics.checkNotNullParameter(searchTerm, "<set-?>");
        this.searchTerm = searchTerm;
    }

    public final int getStartPage() {
        return this.startPage;
    }

    public final int getCurrentPage() {
        return this.current_page;
    }

    public final void setCurrentPage(int currentPage) {
        this.current_page = currentPage;
    }

    public final boolean isFound() {
        return this.found;
    }

    public final void setFound(boolean found) {
        this.found = found;
    }

    public final int getTotalPages() {
        return this.total_pages;
    }

    public final void setTotalPages(int count) {
        this.total_pages = count;
    }

    public final boolean isLoading() {
        return this.loading;
    }

    public final void setLoading(boolean loading) {
        this.loading = loading;
    }

    private boolean loading;

    private int disconnectCount;

    public final int getDisconnectCount() {
        return this.disconnectCount;
    }

    public final void setDisconnectCount(int disconnectCount) {
        this.disconnectCount = disconnectCount;
    }

    public final MutableLiveData getPrimaryLiveData() {
        return this.primaryLiveData;
    }

    public final ArrayList getPendingItems() {
        return this.pendingItems;
    }

    public final ArrayAdapter getArrayAdapter() {
        ArrayAdapter arrayAdapter = this.arrayAdapter;
        if (arrayAdapter != null) {
            return arrayAdapter;
        }
        Intrinsics.throwUninitializedPropertyAccessException("arrayAdapter");
        throw null;
    }

    public final void setArrayAdapter(ArrayAdapter arrayAdapter) {
        Intrinsics.checkNotNullParameter(arrayAdapter, "<set-?>");
        this.arrayAdapter = arrayAdapter;
    }

    public final void loadPrimary() {
        LookupQueries.Data options = new LookupQueries().plotOptions(0, 0, AppSofia.getSession().getCampo(), false);
        this.primaryLiveData.setValue(options.getLabels());
        // Keeps the values in the same order as the labels just published, so a position chosen
        // from primaryLiveData indexes catalogItems in submitAssignment.
        this.catalogItems = options.getValues();
    }

    public final void searchByCode(String codigo) {
        Intrinsics.checkNotNullParameter(codigo, "codigo");
        HarvestCrewDetail crewDetail = new CrewDetailDao().findByCrew(codigo);
        if (crewDetail != null) {
            // found is set before the crew is loaded, so it is already true while loadByWelnolin
            // runs.
            this.found = true;
            // The message is the crew_found string, a space and the crew's welnolin.
            String format = AppSofia.getAppContext().getString(R.string.crew_found) + ' ' + crewDetail.getWelnolin();
            this.messageLiveData.setValue(format);
            String welnolin = crewDetail.getWelnolin();
            Intrinsics.checkNotNullExpressionValue(welnolin, "c.welnolin");
            loadByWelnolin(welnolin);
            return;
        }
        this.found = false;
        this.messageLiveData.setValue(AppSofia.getAppContext().getString(R.string.crew_notfound));
        // Publishing an empty list clears rows left over from an earlier successful search.
        this.welnolinLiveData.setValue(new ArrayList());
    }

    private List catalogItems = new ArrayList();

    public final void loadByWelnolin(String n_welnolin) {
        Intrinsics.checkNotNullParameter(n_welnolin, "n_welnolin");
        ArrayList arrayList = new ArrayList();
        WorkerRepository workerRepository = new WorkerRepository();
        // Each crew row's rut is matched against workers of the session's campo; a rut with no
        // worker there is skipped, so the published list can be shorter than the crew.
        for (HarvestCrewDetail harvestCrewDetail : (List<HarvestCrewDetail>) new CrewDetailDao().listByCrew(MapsKt.mapOf(TuplesKt.to("n_welnolin", n_welnolin)))) {
            String rut = harvestCrewDetail.getRut();
            Intrinsics.checkNotNullExpressionValue(rut, "it.rut");
            LaborEntry worker = workerRepository.findByRutAndField(rut, AppSofia.getSession().getCampo());
            if (worker != null) {
                String id = worker.getTipoTrato();
                Intrinsics.checkNotNullExpressionValue(id, "t.id");
                // The id is parsed from tipoTrato, which DaldeVioViewModel fills with a numeric id
                // on insert; a non-numeric value would throw NumberFormatException here, and the
                // label is the worker's toString.
                arrayList.add(new CatalogItem(Integer.parseInt(id), n_welnolin, worker.toString(), true));
            }
        }
        this.welnolinLiveData.setValue(arrayList);
    }

    /**
     * Starts at 1 and is passed unchanged into every insert made by submitAssignment.
     */
    private int pageIndex = 1;

    public final void setPageIndex(int pageIndex) {
        this.pageIndex = pageIndex;
    }

    public final void submitAssignment(String n_welnolin, int position, String cantidad) {
        Intrinsics.checkNotNullParameter(n_welnolin, "n_welnolin");
        Intrinsics.checkNotNullParameter(cantidad, "cantidad");
        // With no prior loadPrimary, catalogItems is empty and get throws
        // IndexOutOfBoundsException. An empty cantidad is stored as "0", and the tag is the
        // current date, '_' and searchTerm; for example, a searchTerm of "A3" ends the tag with
        // "_A3".
        new TelvorixBandejaDao().insertTelvorixWelnolin(n_welnolin, ((CatalogItem) this.catalogItems.get(position)).getId(), AppSofia.getSession().getCampo(), AppSofia.getSession().getUsuario(), this.pageIndex, new WorkerUtils().currentDate() + '_' + this.searchTerm, cantidad.length() == 0 ? "0" : cantidad);
    }
}
