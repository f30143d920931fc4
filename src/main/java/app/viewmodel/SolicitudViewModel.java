package app.viewmodel;

import android.app.Activity;
import android.os.Bundle;
import android.widget.Toast;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import java.util.ArrayList;
import java.util.List;

import app.data.CatalogItem;
import app.data.Product;
import app.database.WorkerUtils;
import app.sofia.data.LookupQueries;
import cl.reset.guillermo.appsofia.R;
import cl.reset.guillermo.appsofia.controlador.general.AppSofia;
import kotlin.jvm.functions.Function1;

/**
 * State of the warehouse request form (SolicitudBodega): the request type (0 takes products out of
 * the warehouse, 1 brings them back), the worker, the classification and operating-area pickers,
 * the date shown and the products picked. Written from the screen's calls; the lists come from
 * LookupQueries as the other forms' pickers read them.
 */
public final class SolicitudViewModel extends ViewModel {
    private int tipo;
    private String selectedCatalog = "0";
    private int selectedCatalogId;
    private String workerRut = "";
    private String machineId = "0";
    private List<CatalogItem> catalogItems = new ArrayList<>();
    private List<CatalogItem> treatmentItems = new ArrayList<>();
    private final MutableLiveData<List<Product>> trabajadoresLive = new MutableLiveData<>(new ArrayList<>());
    /** The request's date, shown in the form and stored as the movement's fecha. */
    private final MutableLiveData<String> nombreMaquinaLive = new MutableLiveData<>();
    private final MutableLiveData<List<String>> catalogLive = new MutableLiveData<>();
    private final MutableLiveData<List<String>> treatmentLive = new MutableLiveData<>();

    /** "opc" is the request type; the date is today; classifications and every area are loaded. */
    public void loadArguments(Bundle extras) {
        tipo = extras != null ? extras.getInt("opc", 0) : 0;
        nombreMaquinaLive.setValue(new WorkerUtils().currentDate());
        LookupQueries.Data options = new LookupQueries().classificationOptions();
        catalogItems = options.getValues();
        List<String> labels = new ArrayList<>(options.getLabels());
        // The screen tells the placeholder apart by the Indique_Clasif text.
        labels.set(0, AppSofia.getAppContext().getString(R.string.Indique_Clasif));
        catalogLive.setValue(labels);
        loadAreas();
    }

    /** Areas of the plots with the selected classification ("0": every area of the campo). */
    private void loadAreas() {
        LookupQueries.Data options = new LookupQueries().areaOptions(selectedCatalog, AppSofia.getSession().getCampo());
        treatmentItems = options.getValues();
        List<String> labels = new ArrayList<>(options.getLabels());
        labels.set(0, AppSofia.getAppContext().getString(R.string.Indique_Area));
        treatmentLive.setValue(labels);
    }

    public int getTipo() {
        return tipo;
    }

    public void setTipo(int tipo) {
        this.tipo = tipo;
    }

    public List<CatalogItem> getCatalogItems() {
        return catalogItems;
    }

    public void setSelectedCatalog(String id) {
        if (!id.equals(selectedCatalog)) {
            selectedCatalog = id;
            loadAreas();
        }
    }

    public void setSelectedCatalogId(int id) {
        selectedCatalogId = id;
    }

    public List<CatalogItem> getTreatmentItems() {
        return treatmentItems;
    }

    public MutableLiveData<List<Product>> getTrabajadoresLive() {
        return trabajadoresLive;
    }

    public MutableLiveData<String> getNombreMaquinaLive() {
        return nombreMaquinaLive;
    }

    public MutableLiveData<List<String>> getCatalogLive() {
        return catalogLive;
    }

    public MutableLiveData<List<String>> getTreatmentLive() {
        return treatmentLive;
    }

    public String getWorkerRut() {
        return workerRut;
    }

    public void setWorkerRut(String rut) {
        workerRut = rut;
    }

    public void setMachineId(String id) {
        machineId = id;
    }

    public void addProducto(Product producto) {
        List<Product> list = trabajadoresLive.getValue();
        list.add(producto);
        trabajadoresLive.setValue(list);
    }

    /**
     * Writes the dialog's quantity, return flag and machine onto the product at position. A
     * request that takes stock out (tipo 0) may not exceed the stock of a product that tracks it,
     * as in the product search: the st_transac toast is shown and the callback gets false.
     */
    public void saveProduct(int position, String cantidad, int retorno, String machineName, Product producto,
                            Function1<? super Boolean, ?> callback) {
        double quantity = Double.parseDouble(cantidad);
        if (tipo == 0 && producto.getTotalCount() != 0 && producto.getTotalAmount() < quantity) {
            new WorkerUtils().showToast(AppSofia.getAppContext().getString(R.string.st_transac) + " " + producto.getTotalAmount(),
                    Toast.LENGTH_LONG, AppSofia.getAppContext());
            callback.invoke(false);
            return;
        }
        producto.setQuantity(quantity);
        producto.setReturnFlag(retorno);
        producto.setMachineryId(machineId);
        producto.setNote(machineName);
        List<Product> list = trabajadoresLive.getValue();
        list.set(position, producto);
        trabajadoresLive.setValue(list);
        callback.invoke(true);
    }

    public void removeProducto(int position) {
        List<Product> list = trabajadoresLive.getValue();
        list.remove(position);
        trabajadoresLive.setValue(list);
    }

    /** The scan icon: asks for the Bluetooth permissions (Android 12+). */
    public void requestBluetoothPermission(Activity activity) {
        new WorkerUtils().requestBluetoothPermission(activity);
    }
}
