package viewmodel;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import java.util.ArrayList;
import java.util.List;

import app.data.CatalogItem;
import app.data.LaborEntry;
import app.database.WorkerUtils;
import app.sofia.data.LookupQueries;
import app.sofia.data.TelvorixBandejaDao;
import app.sofia.data.WorkerRepository;
import cl.reset.guillermo.appsofia.controlador.general.AppSofia;

/**
 * Form state of the tray dispatch (InicioTelvorix3): the classification, cuartel and category
 * options of the session's field, the two workers picked (capataz and chofer), and the saving of one
 * telvorix_bandeja row with the same values the tag carries to the reception at the yard.
 */
public final class ActionBottomDialog extends ViewModel {
    private final MutableLiveData<List<String>> unitOptions = new MutableLiveData<>();
    private final MutableLiveData<List<String>> sortOptions = new MutableLiveData<>();
    private final MutableLiveData<List<String>> categoryOptions = new MutableLiveData<>();
    private List<CatalogItem> campoItems = new ArrayList<>();
    private List<CatalogItem> cuartelItems = new ArrayList<>();
    private List<CatalogItem> categoryItems = new ArrayList<>();
    private int campoId;
    private int welnolinId;
    private int searchMode;
    private int pendingOp;
    private String firstValue = "";
    private String secondValue = "";
    private String note = "";

    public ActionBottomDialog() {
        LookupQueries.Data classifications = new LookupQueries().classificationOptions();
        campoItems = classifications.getValues();
        unitOptions.setValue(classifications.getLabels());
        LookupQueries.Data categories = new LookupQueries().storageCategoryOptions();
        categoryItems = categories.getValues();
        categoryOptions.setValue(categories.getLabels());
        loadCuarteles();
    }

    /** The cuarteles of the session's field, narrowed by the chosen classification (0: all). */
    private void loadCuarteles() {
        LookupQueries.Data plots = new LookupQueries().plotOptions(0, campoId, AppSofia.getSession().getCampo(), true);
        cuartelItems = plots.getValues();
        sortOptions.setValue(plots.getLabels());
    }

    public MutableLiveData<List<String>> getUnitOptions() {
        return unitOptions;
    }

    public MutableLiveData<List<String>> getSortOptions() {
        return sortOptions;
    }

    public MutableLiveData<List<String>> getCategoryOptions() {
        return categoryOptions;
    }

    public List<CatalogItem> getCampoItems() {
        return campoItems;
    }

    public List<CatalogItem> getCuartelItems() {
        return cuartelItems;
    }

    /** The classification picked; the cuartel list follows it. */
    public void setCampoId(int campoId) {
        if (this.campoId != campoId) {
            this.campoId = campoId;
            loadCuarteles();
        }
    }

    public void setWelnolinId(int welnolinId) {
        this.welnolinId = welnolinId;
    }

    /** The classification stored as the row's zona and written second on the tag. */
    public int getSelectedNumber() {
        return welnolinId;
    }

    /** Which worker picker is open: 1 fills the first worker, 2 the second. */
    public void setSearchMode(int searchMode) {
        this.searchMode = searchMode;
    }

    public int getMode() {
        return searchMode;
    }

    /** 2 while a record waits for a tag to be written on, 0 otherwise. */
    public void setMode(int mode) {
        this.pendingOp = mode;
    }

    public int getPendingOp() {
        return pendingOp;
    }

    public void setFirstValue(String firstValue) {
        this.firstValue = firstValue;
    }

    public void setSecondValue(String secondValue) {
        this.secondValue = secondValue;
    }

    /** Rut of the first worker picked (capataz); empty until one is picked. */
    public String getSelectedCode() {
        return firstValue;
    }

    /** Rut of the second worker picked (chofer). */
    public String getSelectedName() {
        return secondValue;
    }

    /** The record's date and time, taken when it is confirmed. */
    public void setTimestamp(String timestamp) {
        this.note = timestamp;
    }

    public String getNote() {
        return note;
    }

    public String resolveWorker(String rut) {
        LaborEntry worker = new WorkerRepository().findByRutAndField(rut, AppSofia.getSession().getCampo());
        return worker == null ? rut : worker.toString();
    }

    public String resolveCampo(String idCultivo) {
        return new LookupQueries().cropName(idCultivo, AppSofia.getSession().getCampo());
    }

    public String resolveCuartel(String idVariedad) {
        return new LookupQueries().varietyName(idVariedad, AppSofia.getSession().getCampo());
    }

    public String resolveCategory(String id) {
        for (CatalogItem category : categoryItems) {
            if (String.valueOf(category.getId()).equals(id)) {
                return category.getValor2();
            }
        }
        return id;
    }

    /**
     * Stores the dispatched trays as not yet received (recepcion "0") and without weight: the
     * cuartel and category are the spinner positions of the lists above.
     */
    public void saveEntry(String folio, int cuartelPosition, String cantidad, int categoryPosition, String observacion) {
        CatalogItem cuartel = cuartelItems.get(cuartelPosition);
        WorkerUtils utils = new WorkerUtils();
        TelvorixBandejaDao.insertBandejaDefault(new TelvorixBandejaDao(), note, utils.currentDate(), utils.currentTime(),
                utils.currentYear(), AppSofia.getSession().getCampo(), String.valueOf(welnolinId), firstValue, secondValue,
                folio, String.valueOf(cuartel.getId()), cuartel.getValor3(), cuartel.getValor4(), cantidad,
                String.valueOf(categoryItems.get(categoryPosition).getId()), observacion, null, null, 98304, null);
    }
}
