package viewmodel;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import java.util.ArrayList;
import java.util.List;

import app.data.CatalogItem;
import app.sofia.data.LookupQueries;
import cl.reset.guillermo.appsofia.R;
import cl.reset.guillermo.appsofia.controlador.general.AppSofia;

/**
 * Form state of the QR dispatch (InicioTelvorix4), as the screen reads it: getCuartelData is the
 * classification spinner (its first row, id 0, stands for all, so a one-row list means the field has
 * none); loadData(id) lists the session field's cuarteles of that classification in getLaborData,
 * after a first prompt row; the QR read gives the crew number (getNumeroCuartel, stored as welnolin)
 * and the code; the category picked (setAsociacion) is stored as the row's categoria (getCodigoExtra).
 */
public final class AcopioViewModel extends ViewModel {
    private final MutableLiveData<List<CatalogItem>> cuartelData = new MutableLiveData<>();
    private final MutableLiveData<List<CatalogItem>> laborData = new MutableLiveData<>();
    private List<CatalogItem> cuarteles = new ArrayList<>();
    private List<CatalogItem> labores = new ArrayList<>();
    private int cuartelId;
    private int asociacion = 1;
    private int numeroCuartel;
    private String codigo = "";
    private boolean envasado;
    private boolean scanning;

    public AcopioViewModel() {
        LookupQueries.Data classes = new LookupQueries().classificationOptions();
        List<CatalogItem> list = new ArrayList<>(classes.getValues());
        list.set(0, new CatalogItem(0, classes.getLabels().get(0)));
        cuarteles = list;
        cuartelData.setValue(list);
    }

    /** The cuarteles of the session's field in classification id (0: all), after the prompt row. */
    public void loadData(int id) {
        List<CatalogItem> list = new ArrayList<>();
        list.add(new CatalogItem(0, AppSofia.getAppContext().getString(R.string.selecciona_labor)));
        list.addAll(new LookupQueries().plotOptions(0, id, AppSofia.getSession().getCampo(), false).getValues());
        labores = list;
        laborData.setValue(list);
    }

    public MutableLiveData<List<CatalogItem>> getCuartelData() {
        return cuartelData;
    }

    public MutableLiveData<List<CatalogItem>> getLaborData() {
        return laborData;
    }

    public List<CatalogItem> getCuarteles() {
        return cuarteles;
    }

    public List<CatalogItem> getLabores() {
        return labores;
    }

    public int getCuartelId() {
        return cuartelId;
    }

    public void setCuartelId(int cuartelId) {
        this.cuartelId = cuartelId;
    }

    public void setAsociacion(int asociacion) {
        this.asociacion = asociacion;
    }

    public int getCodigoExtra() {
        return asociacion;
    }

    public int getNumeroCuartel() {
        return numeroCuartel;
    }

    public void setNumeroCuartel(int numeroCuartel) {
        this.numeroCuartel = numeroCuartel;
    }

    public String getCodigo() {
        return codigo;
    }

    public void setCodigo(String codigo) {
        this.codigo = codigo;
    }

    /** True when the code read is a packed-product label (no crew), false for a crew's waybill. */
    public boolean isEnvasado() {
        return envasado;
    }

    public void setEnvasado(boolean envasado) {
        this.envasado = envasado;
    }

    public boolean isScanning() {
        return scanning;
    }

    public void setScanning(boolean scanning) {
        this.scanning = scanning;
    }
}
