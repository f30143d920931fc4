/*
 * Activity screen for creating an order of work type Aplicacion. The user picks zone, crop and
 * detail from spinners, fills worker fields through a worker list, and adds products and machinery
 * through dialogs. onCreate binds the layout, wires buttons and spinners, then observes
 * SprayOrderViewModel, whose LiveData repopulates the spinners and lists. Two result launchers
 * bring back a worker identifier and a chosen machine. When the user's settings enable GPS
 * control, GpsHelper tracks position while the screen is visible, and saving records the last fix
 * as the order's first point.
 */
package cl.reset.guillermo.appsofia.vista.gestion.maquinaria.orden_telefono;

import app.adapter3.CheckAllAdapter;
import app.data.CatalogItem;
import app.data.Maquinaria;
import app.data.Product;
import app.data.Product2;
import app.database.LocaleHelper;
import app.database.ResultCallback;
import app.database.WorkerUtils;
import app.location.AccionRegistro;
import app.location.ControlRastreo;
import app.location.GpsHelper;
import app.location.TrackerOptions;
import app.location.WorkType;
import app.model.quantity.SprayOrderViewModel;
import app.sheets.FilterSheet;
import app.ui.binding.FormLayoutBinding;
import app.ui.binding.ItemEditorBinding;
import app.util2.ActivityBindingDelegate;
import app.util2.NumberParsingKt;
import app.util2.ViewUtilsKt;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.location.Location;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.ViewModelLazy;

import cl.reset.guillermo.appsofia.R;
import cl.reset.guillermo.appsofia.controlador.general.AppSofia;
import cl.reset.guillermo.appsofia.databinding.ActivityNuevaOrdenAplicacionBinding;
import cl.reset.guillermo.appsofia.controlador.gestion.ListaMaquinariaView;
import cl.reset.guillermo.appsofia.controlador.gestion.ListaProductoView;
import cl.reset.guillermo.appsofia.vista.gestion.maquinaria.buscar_maquinaria.BuscarMaquinaria;
import cl.reset.guillermo.appsofia.vista.gestion.trabajadores.lista_trabajadores.ListaDeTrabajadores;

import com.google.android.gms.maps.model.LatLng;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.List;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;
import kotlin.text.StringsKt;

public final class NuevaOrdenAplicacion extends AppCompatActivity
        implements GpsHelper.LocationListener2, ResultCallback, FilterSheet.FilterListener {

    /**
     * Selects which worker field the next worker-list result fills: 1 reposable, 2 dosificador, 3
     * verificador, 4 to 6 aplicador, aplicador2 and aplicador3. Click handlers set it before the
     * list opens. It is read again when the result arrives and when getRutResult emits.
     */
    private int opcion = 1;
    /**
     * Rebuilt on every selectedItems change. Stays null until the first emission, and
     * actualizarRegistros treats that as an empty list.
     */
    private CheckAllAdapter listaAdapter;
    /**
     * Used at first only to read the user's settings. After a save with GPS control on, it is
     * replaced by a ControlRastreo bound to the new order.
     */
    private ControlRastreo orden = new ControlRastreo();
    private final ActivityBindingDelegate bindingDelegate;
    /**
     * Last fix received in onLocationChanged. Both coordinates stay 0.0 until a location arrives,
     * and those zeros are what a save records if no fix came.
     */
    private double latitud;
    private double longitud;
    /**
     * Replaced in configurarBotones by the stored settings of the session user. The GPS checks in
     * onStop, onRestart, onDestroy and the save callback all read this field.
     */
    private TrackerOptions configUsuario = new TrackerOptions();

    /**
     * Created on first use, so no GpsHelper exists until tracking is started or queried.
     */
    private final Lazy localizador = LazyKt.lazy(() -> new GpsHelper(NuevaOrdenAplicacion.this));
    /**
     * Builds SprayOrderViewModel on first access from the activity's store, its default factory
     * and its default extras. The instance therefore lives in the activity's ViewModelStore.
     */
    private final Lazy viewModelDelegate;
    private final WorkerUtils mensajes = new WorkerUtils();
    private ActivityResultLauncher buscarMaquinariaLauncher;
    private ActivityResultLauncher listaTrabajadoresLauncher;

    public static final int $stable = 8;

    public NuevaOrdenAplicacion() {
        super();
        // The delegate inflates the binding through BindingInflaterFunction; getBinding resolves
        // it against delegatedProperties[0].
        this.bindingDelegate = new ActivityBindingDelegate(this, BindingInflaterFunction.INSTANCE);
        this.viewModelDelegate = new ViewModelLazy(
                Reflection.getOrCreateKotlinClass(SprayOrderViewModel.class),
                new ViewModelStoreProvider(this),
                new ViewModelFactoryProvider(this),
                new CreationExtrasProvider(null, this));

        // Both launchers are registered in the constructor because registerForActivityResult must
        // be called before the activity is started.
        buscarMaquinariaLauncher = registerForActivityResult(
                new ActivityResultContracts.StartActivityForResult(),
                result -> {
                    Intrinsics.checkNotNullParameter(result, "result");
                    if (result.getResultCode() == Activity.RESULT_OK) {
                        Intent intent = result.getData();
                        if (intent != null) {
                            android.os.Bundle datos = intent.getExtras();
                            if (datos != null) {
                                SprayOrderViewModel viewModel = getViewModel();
                                // valor2 carries the machine id as text, and a missing key yields
                                // 0. The same key is parsed again below for the Maquinaria. The
                                // other fields fall back to "0", except the model, which falls
                                // back to "".
                                int id = Integer.parseInt(datos.getString("valor2", "0"));
                                // Only machines that isMachineAvailable accepts for this id reach
                                // the editor. Otherwise a long toast reports the machine as
                                // already added.
                                if (viewModel.isMachineAvailable(id)) {
                                    Maquinaria item = new Maquinaria();
                                    item.setId(Integer.parseInt(datos.getString("valor2", "0")));
                                    item.setCodigo(datos.getString("valor3", "0"));
                                    item.setMarca(datos.getString("valor4", "0"));
                                    item.setHorometros(datos.getString("horometros", "0"));
                                    item.setModelo(datos.getString("valor5", ""));
                                    // Passing false opens the editor in add mode: the button reads
                                    // Guardar and there is no delete button.
                                    mostrarEditorMaquinaria(item, false);
                                } else {
                                    mensajes.showToast(getString(R.string.ya_agregada_maquinaria), 1, this);
                                }
                            }
                        }
                    }
                }
        );

        listaTrabajadoresLauncher = registerForActivityResult(
                new ActivityResultContracts.StartActivityForResult(),
                result -> {
                    Intrinsics.checkNotNullParameter(result, "result");
                    if (result.getResultCode() == Activity.RESULT_OK) {
                        Intent intent = result.getData();
                        if (intent != null) {
                            android.os.Bundle extra = intent.getExtras();
                            if (extra != null) {
                                // The chosen worker's identifier comes back under valor2, and an
                                // empty string is passed on if the key is missing.
                                String rut = extra.getString("valor2", "");
                                Intrinsics.checkNotNullExpressionValue(rut, "extra.getString(\"valor2\", \"\")");
                                // opcion tells the view model which field this identifier is for.
                                // The display text comes back later through getRutResult, and the
                                // observer places it using the same opcion.
                                getViewModel().setRut(rut, opcion);
                            }
                        }
                    }
                }
        );
    }

    private final ActivityNuevaOrdenAplicacionBinding getBinding() {
        // Resolves through the delegate, which needs the property metadata stored in
        // delegatedProperties[0].
        return (ActivityNuevaOrdenAplicacionBinding) bindingDelegate.resolveBinding(this, delegatedProperties[0]);
    }

    private final GpsHelper getLocalizador() {
        return (GpsHelper) localizador.getValue();
    }

    private final SprayOrderViewModel getViewModel() {
        return (SprayOrderViewModel) viewModelDelegate.getValue();
    }

    /**
     * Static accessor that lets TipoSelectedListener and ClasificacionSelectedListener reach the
     * private view model getter.
     */
    public static final SprayOrderViewModel access$getViewModel(NuevaOrdenAplicacion aplicacion) {
        return aplicacion.getViewModel();
    }

    private final void observarViewModel() {
        SprayOrderViewModel viewModel = getViewModel();
        // initialize runs before any subscription. Each observer is tied to this activity's
        // lifecycle, so updates stop once it is destroyed. Every list emission installs a fresh
        // ArrayAdapter, which moves the spinner back to its first entry.
        viewModel.initialize();
        viewModel.getSelectedItems().observe(this, new LambdaObserver<List>(items -> {
            // The adapter is rebuilt around each new list, so actualizarRegistros always reads the
            // items of the latest emission.
            listaAdapter = new CheckAllAdapter(NuevaOrdenAplicacion.this, 0, items);
            getBinding().listaSeleccion.setAdapter(listaAdapter);
            return Unit.INSTANCE;
        }));
        viewModel.getTotalLabel().observe(this, new LambdaObserver<String>(texto -> {
            getBinding().total.setText(texto);
            return Unit.INSTANCE;
        }));
        viewModel.getCropOptions().observe(this, new LambdaObserver<List>(lista -> {
            getBinding().cultivo.setAdapter(new ArrayAdapter<>(NuevaOrdenAplicacion.this, R.layout.style_spinner, lista));
            return Unit.INSTANCE;
        }));
        viewModel.getZoneOptions().observe(this, new LambdaObserver<List>(lista -> {
            // With exactly one zone there is nothing to choose, so the zone row is hidden. The
            // spinner still receives the list, so position 0 stays selected and getZoneId can
            // resolve it.
            if (lista.size() == 1) {
                LinearLayout itemClasif = getBinding().itemClasif;
                Intrinsics.checkNotNullExpressionValue(itemClasif, "binding.itemClasif");
                ViewUtilsKt.hideView(itemClasif);
            }
            getBinding().clasif.setAdapter(new ArrayAdapter<>(NuevaOrdenAplicacion.this, R.layout.style_spinner, lista));
            return Unit.INSTANCE;
        }));
        viewModel.getDetailLive().observe(this, new LambdaObserver<List>(lista -> {
            getBinding().detalle.setAdapter(new ArrayAdapter<>(NuevaOrdenAplicacion.this, R.layout.style_spinner, lista));
            return Unit.INSTANCE;
        }));
        viewModel.getInputFields().observe(this, new LambdaObserver<List>(lista -> {
            getBinding().entrada.setAdapter(new ArrayAdapter<>(NuevaOrdenAplicacion.this, R.layout.style_spinner, lista));
            return Unit.INSTANCE;
        }));
        viewModel.getOptionsLive().observe(this, new LambdaObserver<List>(lista -> {
            getBinding().opciones.setAdapter(new ArrayAdapter<>(NuevaOrdenAplicacion.this, R.layout.style_spinner, lista));
            return Unit.INSTANCE;
        }));
        viewModel.getProductLive().observe(this, new LambdaObserver<List>(items -> {
            ListaProductoView lista = getBinding().listaProductos;
            Intrinsics.checkNotNullExpressionValue(items, "it");
            lista.setList(items);
            return Unit.INSTANCE;
        }));
        viewModel.getRutResult().observe(this, new LambdaObserver<String>(texto -> {
            // Routes the returned text into the field matching opcion, for values 1 to 6. Any
            // other value of opcion leaves every field unchanged.
            if (opcion == 1) getBinding().reposable.setText(texto);
            else if (opcion == 2) getBinding().dosificador.setText(texto);
            else if (opcion == 3) { TextView verificador = getBinding().verificador; if (verificador != null) verificador.setText(texto); }
            else if (opcion == 4) { TextView aplicador = getBinding().aplicador; if (aplicador != null) aplicador.setText(texto); }
            else if (opcion == 5) { TextView aplicador2 = getBinding().aplicador2; if (aplicador2 != null) aplicador2.setText(texto); }
            else if (opcion == 6) { TextView aplicador3 = getBinding().aplicador3; if (aplicador3 != null) aplicador3.setText(texto); }
            return Unit.INSTANCE;
        }));
        viewModel.getMachineLive().observe(this, new LambdaObserver<List>(items -> {
            ListaMaquinariaView lista = getBinding().listaMaquinaria;
            Intrinsics.checkNotNullExpressionValue(items, "it");
            lista.setList(items);
            return Unit.INSTANCE;
        }));
    }

    private final void configurarSpinners() {
        getBinding().clasif.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                Intrinsics.checkNotNullParameter(view, "view");
                SprayOrderViewModel viewModel = getViewModel();
                // Changing the zone converts the selected position into a zone id and reloads the
                // selectable items for it. That reload is what makes selectedItems emit.
                viewModel.loadSelectableItems(viewModel.getZoneId(getBinding().clasif.getSelectedItemPosition()));
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {}
        });
        getBinding().cultivo.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                Intrinsics.checkNotNullParameter(view, "view");
                ConstraintLayout container = getBinding().itemMojamiento;
                Intrinsics.checkNotNullExpressionValue(container, "binding.itemMojamiento");
                // Choosing a crop first shows the wetting row and then loads that crop's details.
                // The detail listener then hides the row again unless the chosen detail's value is
                // "1".
                ViewUtilsKt.showView(container);
                getViewModel().loadDetails(getBinding().cultivo.getSelectedItemPosition());
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {}
        });
        getBinding().detalle.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                Intrinsics.checkNotNullParameter(view, "view");
                CatalogItem detalle = getViewModel().getDetail(getBinding().detalle.getSelectedItemPosition());
                if (detalle != null) {
                    // Only a detail whose value equals "1" keeps the wetting row visible. The text
                    // is cleared in both cases, so a value typed under the previous detail does
                    // not carry over; a null detail leaves the row untouched.
                    getBinding().itemMojamiento.setVisibility(Intrinsics.areEqual(detalle.getValue(), "1") ? View.VISIBLE : View.GONE);
                    getBinding().mojamiento.setText("");
                    getBinding().mojamiento.setHint("0");
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {}
        });
    }

    private final void configurarBotones() {
        // Each worker field sets opcion before opening the list, so both the result and the later
        // rutResult land in the field that was tapped.
        getBinding().reposable.setOnClickListener(v -> { opcion = 1; abrirListaTrabajadores(); });
        getBinding().dosificador.setOnClickListener(v -> { opcion = 2; abrirListaTrabajadores(); });
        getBinding().verificador.setOnClickListener(v -> { opcion = 3; abrirListaTrabajadores(); });
        getBinding().aplicador.setOnClickListener(v -> { opcion = 4; abrirListaTrabajadores(); });
        getBinding().aplicador2.setOnClickListener(v -> { opcion = 5; abrirListaTrabajadores(); });
        getBinding().aplicador3.setOnClickListener(v -> { opcion = 6; abrirListaTrabajadores(); });
        // Loads tracking settings for the session's user, company and field from the writable
        // database. Tracking starts below only when GPS control is on, location permission is
        // held, and GpsHelper is not already tracking.
        TrackerOptions control = orden.configUsuario(AppSofia.getWritableDb(), AppSofia.getSession().getUsuario(), AppSofia.getSession().getEmpresa(), AppSofia.getSession().getCampo());
        Intrinsics.checkNotNullExpressionValue(control, "control.configUsuario(\n \u2026etSofia().campo\n        )");
        this.configUsuario = control;
        if (control.isControlGps() && mensajes.hasLocationPermission(this) && !getLocalizador().isTracking()) {
            getLocalizador().startTracking();
        }
        ActionBar barra = getSupportActionBar();
        if (barra != null) barra.setDisplayHomeAsUpEnabled(true);
        // The product and machinery lists report add clicks and item clicks. Item clicks are cast
        // to Product and Maquinaria respectively.
        getBinding().listaProductos.setOnClickAdd(() -> { mostrarDialogoAgregarProducto(); return Unit.INSTANCE; });
        getBinding().listaProductos.setOnClickItem(producto -> { mostrarDialogoDetalleProducto((Product) producto); return Unit.INSTANCE; });
        getBinding().listaMaquinaria.setOnClickAdd(() -> { mostrarDialogoMaquinaria(); return Unit.INSTANCE; });
        getBinding().listaMaquinaria.setOnClickItem(maquinaria -> { mostrarEditorMaquinaria((Maquinaria) maquinaria, true); return Unit.INSTANCE; });
        // The guardar button validates the form and saves through guardarOrden.
        getBinding().guardar.setOnClickListener(v -> guardarOrden());
    }

    public final void mostrarDialogoAgregarProducto() {
        FormLayoutBinding binding = FormLayoutBinding.inflate(getLayoutInflater());
        Intrinsics.checkNotNullExpressionValue(binding, "inflate(layoutInflater)");
        // Sets up a chain of dependent spinners. tipo fills clasificacion through
        // TipoSelectedListener, clasificacion fills producto through
        // ClasificacionSelectedListener, and producto fills unidad and subtipo in the listener
        // below.
        ArrayAdapter<String> tipoAdapter = new ArrayAdapter<>(this, R.layout.style_spinner, getViewModel().loadTypes());
        binding.tipo.setAdapter(tipoAdapter);
        binding.tipo.setOnItemSelectedListener(new TipoSelectedListener(binding, this));
        binding.clasificacion.setOnItemSelectedListener(new ClasificacionSelectedListener(binding, this));
        binding.producto.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                Intrinsics.checkNotNullParameter(view, "view");
                // The producto position indexes the view model's current product list. When no
                // item is found, the unit lookup gets an empty code and the history lookup gets
                // null.
                Product2 item = getViewModel().getProductAt(binding.producto.getSelectedItemPosition());
                Spinner unidad = binding.unidad;
                unidad.setAdapter(new ArrayAdapter<>(NuevaOrdenAplicacion.this, R.layout.style_spinner,
                        new String[]{ getViewModel().getUnitName(item != null && item.getUnidad() != null ? item.getUnidad() : "") }));
                Spinner subtipo = binding.subtipo;
                subtipo.setAdapter(new ArrayAdapter<>(NuevaOrdenAplicacion.this, R.layout.style_spinner,
                        getViewModel().loadHistory(item != null ? item.getExtra() : null)));
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {}
        });
        binding.botonFecha.setOnClickListener(v -> mostrarSelectorFechaSolicitud(binding, v));
        // When cantidad gains focus it is computed from wetting, dose and the order total; see
        // calcularCantidadSolicitud.
        binding.cantidad.setOnFocusChangeListener((v, hasFocus) -> calcularCantidadSolicitud(binding, this, v, hasFocus));
        CatalogItem detalle = getViewModel().getDetail(getBinding().detalle.getSelectedItemPosition());
        // String.valueOf turns a null detail value into "null", so only a detail valued "1" shows
        // the wetting field. In that case the field is seeded with the screen's mojamiento text;
        // in every other case it is hidden.
        if (Intrinsics.areEqual(String.valueOf(detalle != null ? detalle.getValue() : null), "1")) {
            binding.moja.setText(getBinding().mojamiento.getText());
            binding.moja.setEnabled(true);
            ConstraintLayout mojamiento = binding.contenedorMoja;
            if (mojamiento != null) ViewUtilsKt.showView(mojamiento);
        } else {
            ConstraintLayout mojamiento = binding.contenedorMoja;
            if (mojamiento != null) ViewUtilsKt.hideView(mojamiento);
        }
        // The request date defaults to today, and the date picker can overwrite it.
        binding.fecha.setText(new WorkerUtils().currentDate());
        androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(this);
        builder.setView(binding.getRoot());
        builder.create();
        // The buttons are wired after show so their handlers can cancel this exact dialog
        // instance.
        final androidx.appcompat.app.AlertDialog dialog = builder.show();
        binding.cancelar.setOnClickListener(v -> cerrarDialogo(binding, v, dialog));
        binding.aceptar.setOnClickListener(v -> confirmarAgregarProducto(binding, this, dialog));
    }

    public final void abrirListaTrabajadores() {
        Intent intent = new Intent(this, ListaDeTrabajadores.class);
        // opc is set to 2 for the worker list screen.
        intent.putExtra("opc", 2);
        String filtro;
        // The worker filter depends on opcion: 1 responsible, 2 dosifier, 3 technical verifier. 4,
        // 5, 6 and any other value share the applicator filter.
        switch (opcion) {
            case 1: filtro = "BuscarPorResponsableApp"; break;
            case 2: filtro = "BuscarPorDosificadorApp"; break;
            case 3: filtro = "BuscarPorVerificadorTecnicoApp"; break;
            default: filtro = "BuscarPorAplicadorApp"; break;
        }
        intent.putExtra("filtro", filtro);
        listaTrabajadoresLauncher.launch(intent);
    }

    /**
     * Sends the CheckAllAdapter's current items to setRutDay, or an empty list if no selectedItems
     * emission has arrived yet. The Boolean argument is not read.
     */
    public void actualizarRegistros(Boolean item) {
        SprayOrderViewModel viewModel = getViewModel();
        ArrayList items = listaAdapter != null ? listaAdapter.getItems() : null;
        viewModel.setRutDay(items == null ? new ArrayList<>() : items);
    }

    @Override
    public void onResult(Object resultado) {
        // The result must be a Boolean or null, or the cast throws ClassCastException.
        actualizarRegistros((Boolean) resultado);
    }

    @Override
    public void onLocationChanged(Location ubicacion) {
        Intrinsics.checkNotNullParameter(ubicacion, "ubicacion");
        this.latitud = ubicacion.getLatitude();
        this.longitud = ubicacion.getLongitude();
    }

    public final double getLatitud() { return latitud; }
    public final double getLongitud() { return longitud; }

    public final void guardarOrden() {
        // Checks run in this order and stop at the first failure with a toast: selection not
        // empty, a crop past position 0, products present, reposable filled, dosificador filled.
        if (getViewModel().isSelectionEmpty()) {
            mensajes.showToast(getString(R.string.falta_seleccionar_cuartel), 2, this);
            return;
        }
        if (getBinding().cultivo.getSelectedItemPosition() == 0) {
            mensajes.showToast(getString(R.string.Seleccione_Labor), 2, this);
            return;
        }
        if (getViewModel().isProductListEmpty()) {
            mensajes.showToast(getString(R.string.falta_productos), 2, this);
            return;
        }
        if (getBinding().reposable.getText().length() == 0) {
            mensajes.showToast(getString(R.string.falta_Seleccionar_Resposable), 2, this);
            return;
        }
        if (getBinding().dosificador.getText().length() == 0) {
            mensajes.showToast(getString(R.string.falta_Seleccionar_Dosificador), 2, this);
            return;
        }
        SprayOrderViewModel viewModel = getViewModel();
        int activa = getBinding().clasif.getSelectedItemPosition();
        String mojamiento = getBinding().mojamiento.getText().toString();
        int pos = getBinding().cultivo.getSelectedItemPosition();
        CatalogItem detalle = getViewModel().getDetail(getBinding().detalle.getSelectedItemPosition());
        // Passes spinner positions for zone, crop, entrada and opciones. Only the detail is turned
        // into an id, and that id defaults to 0 when getDetail finds nothing at the position.
        // mojamiento, referencia and observacion are passed as raw text.
        viewModel.saveOrder(activa, mojamiento, pos, detalle != null ? detalle.getId() : 0, getBinding().entrada.getSelectedItemPosition(),
                getBinding().opciones.getSelectedItemPosition(), getBinding().referencia.getText().toString(), String.valueOf(getBinding().observacion.getText()),
                id -> {
                    // The callback receives the new order's id. With GPS control on, it starts a
                    // ControlRastreo for that order and records the stored latitude and longitude
                    // as a new-record point; for example, with no fix yet the point is 0.0, 0.0.
                    // It then returns RESULT_OK and closes.
                    if (configUsuario.isControlGps()) {
                        orden = new ControlRastreo(WorkType.Aplicacion, (String) id, configUsuario.getTimeGpsOption(), configUsuario.getGpsTime(), NuevaOrdenAplicacion.this);
                        orden.registrarPunto(new LatLng(getLatitud(), getLongitud()), new WorkerUtils().currentTime(), new WorkerUtils().currentDate(), AccionRegistro.NuevoRegistro.getCode(), NuevaOrdenAplicacion.this, false);
                    }
                    setResult(Activity.RESULT_OK);
                    finish();
                    return Unit.INSTANCE;
                });
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // The locale is applied before setContentView, so the layout is inflated after the change.
        new LocaleHelper().applyLocale(this);
        setContentView(getBinding().getRoot());
        // configurarBotones runs first because it loads configUsuario and may start tracking. The
        // spinner listeners are attached before observarViewModel fills the spinners, so the first
        // lists already drive the dependent loads.
        configurarBotones();
        configurarSpinners();
        observarViewModel();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Tracking is stopped only when the settings enabled it and it is still running.
        if (configUsuario.isControlGps() && getLocalizador().isTracking()) {
            getLocalizador().stopTracking();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        Intrinsics.checkNotNullParameter(event, "event");
        super.onKeyDown(keyCode, event);
        // The back key opens a confirmation dialog and returns false instead of leaving at once.
        // Si calls finish, and Cancelar only cancels the dialog.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            AlertDialog.Builder dialogo = new AlertDialog.Builder(this);
            dialogo.setTitle(getResources().getString(R.string.Alerta));
            dialogo.setMessage(getResources().getString(R.string.quiere_salir));
            dialogo.setPositiveButton(getResources().getString(R.string.si_), (di, which) -> confirmarSalida(di, which));
            dialogo.setNegativeButton(getResources().getString(R.string.Cancelar), (di, which) -> cancelarDialogoSalida(di, which));
            dialogo.create().show();
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    private final void confirmarSalida(DialogInterface dialog, int which) {
        finish();
    }

    private final void cancelarDialogoSalida(DialogInterface dialog, int which) {
        Intrinsics.checkNotNullParameter(dialog, "dialog");
        dialog.cancel();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        Intrinsics.checkNotNullParameter(item, "item");
        // The toolbar up arrow goes through the back dispatcher instead of finishing directly.
        if (item.getItemId() == android.R.id.home) {
            getOnBackPressedDispatcher().onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Tracking resumes here and pauses in onStop, so after the first start it runs only while
        // the screen is visible, and only when GPS control is on.
        if (configUsuario.isControlGps() && !getLocalizador().isTracking()) {
            getLocalizador().startTracking();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (configUsuario.isControlGps() && getLocalizador().isTracking()) {
            getLocalizador().stopTracking();
        }
    }

    private final void mostrarEditorMaquinaria(final Maquinaria item, final boolean update) {
        ItemEditorBinding binding = ItemEditorBinding.inflate(getLayoutInflater());
        Intrinsics.checkNotNullExpressionValue(binding, "inflate(layoutInflater)");
        binding.subtitleText.setText(item.getNombre());
        // The hour meter input starts at 0 in both modes, not at the machine's stored hours.
        binding.inputField.setText("0");
        binding.captionText.setText(item.getMarca() + " " + item.getModelo());
        binding.detailText.setText(item.getCodigo());
        // In update mode the button reads Editar and the delete button is visible. In add mode the
        // button reads Guardar and the delete button is gone.
        binding.secondButton.setText(getText(update ? R.string.editar : R.string.Guardar));
        binding.firstButton.setVisibility(update ? View.VISIBLE : View.GONE);
        androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(this);
        builder.setView(binding.getRoot());
        builder.create();
        final androidx.appcompat.app.AlertDialog dialog = builder.show();
        binding.secondButton.setOnClickListener(v -> confirmarDetalleMaquinaria(update, item, binding, dialog));
        binding.actionButton.setOnClickListener(v -> cerrarDialogoDetalle(binding, v, dialog));
        binding.firstButton.setOnClickListener(v -> eliminarMaquinaria(item, binding, dialog, v));
        // trailingIcon lowers and leadingIcon raises the hour meter by one.
        binding.trailingIcon.setOnClickListener(v -> decrementarHorometro(binding, v));
        binding.leadingIcon.setOnClickListener(v -> incrementarHorometro(binding, v));
    }

    private final void mostrarDialogoMaquinaria() {
        FilterSheet newInstance = FilterSheet.FACTORY.create();
        // The sheet reports the chosen equipment model back through onFilterSelected.
        newInstance.show(getSupportFragmentManager(), newInstance.getTag());
    }

    @Override
    public void onFilterSelected(int model) {
        Intent intent = new Intent(this, BuscarMaquinaria.class);
        // The machine search is limited to the current zone's id and to the chosen equipment
        // model. Its answer returns through buscarMaquinariaLauncher.
        intent.putExtra("clasif", getViewModel().getZoneId(getBinding().clasif.getSelectedItemPosition()));
        intent.putExtra("opc", 2);
        intent.putExtra("tipo_equipamiento", model);
        buscarMaquinariaLauncher.launch(intent);
    }

    private final void mostrarDialogoDetalleProducto(final Product itemProducto) {
        FormLayoutBinding binding = FormLayoutBinding.inflate(getLayoutInflater());
        Intrinsics.checkNotNullExpressionValue(binding, "inflate(layoutInflater)");
        // Each spinner gets a single-entry list holding the product's stored value, so the
        // product's identity cannot change. Quantity, dose, date and, when shown, wetting stay
        // editable.
        binding.tipo.setAdapter(new ArrayAdapter<>(this, R.layout.style_spinner, new String[]{itemProducto.getWarehouse()}));
        binding.clasificacion.setAdapter(new ArrayAdapter<>(this, R.layout.style_spinner, new String[]{itemProducto.getClassification()}));
        binding.unidad.setAdapter(new ArrayAdapter<>(this, R.layout.style_spinner, new String[]{itemProducto.getUnit()}));
        binding.subtipo.setAdapter(new ArrayAdapter<>(this, R.layout.style_spinner, new String[]{itemProducto.getTreatmentName()}));
        binding.producto.setAdapter(new ArrayAdapter<>(this, R.layout.style_spinner, new String[]{itemProducto.getName()}));
        CatalogItem detalle = getViewModel().getDetail(getBinding().detalle.getSelectedItemPosition());
        // Same rule as in the add dialog: only a detail valued "1" shows the wetting field, seeded
        // here from the product's stored wetness.
        if (Intrinsics.areEqual(String.valueOf(detalle != null ? detalle.getValue() : null), "1")) {
            binding.moja.setText(String.valueOf(itemProducto.getWetness()));
            binding.moja.setEnabled(true);
            ConstraintLayout mojamiento = binding.contenedorMoja;
            if (mojamiento != null) ViewUtilsKt.showView(mojamiento);
        } else {
            ConstraintLayout mojamiento = binding.contenedorMoja;
            if (mojamiento != null) ViewUtilsKt.hideView(mojamiento);
        }
        binding.cantidad.setText(String.valueOf(itemProducto.getQuantity()));
        binding.dosis.setText(String.valueOf(itemProducto.getDose()));
        binding.fecha.setText(itemProducto.getDate());
        binding.botonFecha.setOnClickListener(v -> mostrarSelectorFechaOrden(binding, v));
        // The quantity computation matches the add dialog; see calcularCantidadDosis.
        binding.cantidad.setOnFocusChangeListener((v, hasFocus) -> calcularCantidadDosis(binding, this, v, hasFocus));
        androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(this);
        builder.setView(binding.getRoot());
        builder.create();
        final androidx.appcompat.app.AlertDialog dialog = builder.show();
        // The delete button appears only in this edit dialog.
        Button borrar = binding.borrar;
        Intrinsics.checkNotNullExpressionValue(borrar, "mView.borrar");
        ViewUtilsKt.showView(borrar);
        binding.cancelar.setOnClickListener(v -> cerrarDialogoProducto(binding, v, dialog));
        binding.aceptar.setText(getString(R.string.editar));
        binding.aceptar.setOnClickListener(v -> confirmarProducto(binding, this, itemProducto, dialog));
        binding.borrar.setOnClickListener(v -> eliminarProducto(this, itemProducto, dialog, v));
    }

    private final void confirmarDetalleMaquinaria(boolean update, Maquinaria item, ItemEditorBinding mView, androidx.appcompat.app.AlertDialog dialog) {
        if (update) {
            // In update mode the typed hours go to updateMachineHours. In add mode they are
            // written onto the item before addMachine.
            getViewModel().updateMachineHours(item, mView.inputField.getText().toString());
        } else {
            SprayOrderViewModel viewModel = getViewModel();
            item.setHorometros(mView.inputField.getText().toString());
            viewModel.addMachine(item);
        }
        dialog.cancel();
    }

    private final void cerrarDialogoDetalle(ItemEditorBinding mView, View v, androidx.appcompat.app.AlertDialog dialog) {
        dialog.cancel();
    }

    private final void eliminarMaquinaria(Maquinaria item, ItemEditorBinding mView, androidx.appcompat.app.AlertDialog dialog, View v) {
        // Removes the machine from the view model's list and then closes the editor.
        getViewModel().removeMachine(item);
        dialog.cancel();
    }

    private final void decrementarHorometro(ItemEditorBinding mView, View v) {
        // Subtracts one and clamps at 0.0, and empty input becomes "0". For example, "3" gives
        // 2.0, and "0.5" gives -0.5, which is shown as 0.0.
        if (mView.inputField.getText().length() > 0) {
            double horometro = Double.parseDouble(mView.inputField.getText().toString()) - 1;
            if (horometro > 0.0) {
                mView.inputField.setText(String.valueOf(horometro));
            } else {
                mView.inputField.setText(String.valueOf(0.0));
            }
        } else {
            mView.inputField.setText("0");
        }
    }

    private static final void incrementarHorometro(ItemEditorBinding mView, View v) {
        // Adds one with no upper limit, and empty input becomes "1". For example, "2" gives 3.0.
        if (mView.inputField.getText().length() > 0) {
            double horometro = Double.parseDouble(mView.inputField.getText().toString()) + 1;
            mView.inputField.setText(String.valueOf(horometro));
        } else {
            mView.inputField.setText("1");
        }
    }

    private final void mostrarSelectorFechaSolicitud(FormLayoutBinding mView, View v) {
        // The picker opens at the year, month and day stored in the view model.
        // SolicitudDateSetListener writes the chosen date back into both the dialog and the view
        // model.
        SprayOrderViewModel viewModel = getViewModel();
        // Mask 8 leaves the fourth argument to the helper's default.
        ViewUtilsKt.showDatePicker$default(this, viewModel.getYear(), viewModel.getMonth(), viewModel.getDay(),
                null, new SolicitudDateSetListener(mView, viewModel), 8, null);
    }

    private static final void calcularCantidadSolicitud(FormLayoutBinding mView, NuevaOrdenAplicacion this$0, View v, boolean hasFocus) {
        // Runs only when the field gains focus, a positive dose is present and the view model's
        // total is above zero. With a positive wetting value the quantity is wetting × dose / 100
        // × total; without one it is dose × total. The result is rounded up to three decimals. For
        // example, wetting 1000, dose 0.1 and total 2.5 give 2.5. With no wetting, dose 2 and
        // total 0.3333 give 0.6666, shown as 0.667.
        if (hasFocus) {
            if (NumberParsingKt.isPositiveNumber(String.valueOf(mView.moja.getText()))) {
                if (NumberParsingKt.isPositiveNumber(String.valueOf(mView.dosis.getText())) && this$0.getViewModel().getTotal() > 0.0) {
                    // Mask 1 makes the helper use its own default value.
                    double mojamiento = NumberParsingKt.getDoubleOrDefault$default(mView.moja, 0.0, 1, null);
                    double dosificacion = NumberParsingKt.getDoubleOrDefault$default(mView.dosis, 0.0, 1, null);
                    double bd = BigDecimal.valueOf((mojamiento * dosificacion / 100) * this$0.getViewModel().getTotal())
                            .setScale(3, RoundingMode.UP).doubleValue();
                    mView.cantidad.setText(String.valueOf(bd));
                }
            } else {
                if (NumberParsingKt.isPositiveNumber(String.valueOf(mView.dosis.getText())) && this$0.getViewModel().getTotal() > 0.0) {
                    double bd = BigDecimal.valueOf(NumberParsingKt.parseDoubleOrDefault$default(String.valueOf(mView.dosis.getText()), 0.0, 1, null) * this$0.getViewModel().getTotal())
                            .setScale(3, RoundingMode.UP).doubleValue();
                    mView.cantidad.setText(String.valueOf(bd));
                }
            }
        }
    }

    private static final void cerrarDialogo(FormLayoutBinding mView, View v, androidx.appcompat.app.AlertDialog dialog) {
        dialog.cancel();
    }

    private static final void confirmarAgregarProducto(FormLayoutBinding mView, NuevaOrdenAplicacion this$0, androidx.appcompat.app.AlertDialog dialog) {
        // Checks run in order and stop at the first failure, keeping the dialog open: a product
        // found, a quantity above zero, a quantity within the item's stock, tipo past position 0,
        // and clasificacion text that is not blank. The local mojamiento holds that clasificacion
        // text.
        Product2 item = this$0.getViewModel().getProductAt(mView.producto.getSelectedItemPosition());
        double cantidad = NumberParsingKt.getDoubleOrDefault$default(mView.cantidad, 0.0, 1, null);
        int tratamiento = mView.tipo.getSelectedItemPosition();
        String mojamiento = mView.clasificacion.getSelectedItem().toString();
        if (item == null) {
            this$0.mensajes.showToast(this$0.getResources().getString(R.string.falta_productos), 1, this$0);
        } else if (cantidad <= 0.0) {
            this$0.mensajes.showToast(this$0.getResources().getString(R.string.debe_ingresar_cantidad), 1, this$0);
        } else if (item.getStock() < NumberParsingKt.getDoubleOrDefault$default(mView.cantidad, 0.0, 1, null)) {
            new WorkerUtils().showToast(this$0.getResources().getString(R.string.Cantidad_mayor_stock) + " " + item.getStock(), 1, this$0);
        } else if (tratamiento == 0) {
            this$0.mensajes.showToast(this$0.getResources().getString(R.string.falta_tipo_bodega), 1, this$0);
        } else if (StringsKt.isBlank(mojamiento)) {
            this$0.mensajes.showToast(this$0.getResources().getString(R.string.falta_tipo_clasificacion), 1, this$0);
        } else {
            // The amounts are read again from the fields, with dose and wetting falling back to
            // 0.0. The dialog closes only after addProduct.
            this$0.getViewModel().addProduct(item,
                    NumberParsingKt.getDoubleOrDefault$default(mView.cantidad, 0.0, 1, null),
                    NumberParsingKt.getDoubleOrDefault$default(mView.dosis, 0.0, 1, null),
                    NumberParsingKt.getDoubleOrDefault$default(mView.moja, 0.0, 1, null),
                    mView.subtipo.getSelectedItemPosition(),
                    mView.tipo.getSelectedItem().toString(),
                    String.valueOf(mView.fecha.getText()),
                    mView.unidad.getSelectedItem().toString());
            dialog.cancel();
        }
    }

    private final void mostrarSelectorFechaOrden(FormLayoutBinding mView, View v) {
        // Same picker as the add dialog, but OrdenDateSetListener writes the choice into the edit
        // dialog.
        SprayOrderViewModel viewModel = getViewModel();
        ViewUtilsKt.showDatePicker$default(this, viewModel.getYear(), viewModel.getMonth(), viewModel.getDay(),
                null, new OrdenDateSetListener(mView, viewModel), 8, null);
    }

    private static final void calcularCantidadDosis(FormLayoutBinding mView, NuevaOrdenAplicacion this$0, View v, boolean hasFocus) {
        // Same conditions and formula as calcularCantidadSolicitud, used by the product edit
        // dialog.
        if (hasFocus) {
            if (NumberParsingKt.isPositiveNumber(String.valueOf(mView.moja.getText()))) {
                if (NumberParsingKt.isPositiveNumber(String.valueOf(mView.dosis.getText())) && this$0.getViewModel().getTotal() > 0.0) {
                    double mojamiento = NumberParsingKt.getDoubleOrDefault$default(mView.moja, 0.0, 1, null);
                    double dosificacion = NumberParsingKt.getDoubleOrDefault$default(mView.dosis, 0.0, 1, null);
                    double bd = BigDecimal.valueOf((mojamiento * dosificacion / 100) * this$0.getViewModel().getTotal())
                            .setScale(3, RoundingMode.UP).doubleValue();
                    mView.cantidad.setText(String.valueOf(bd));
                }
            } else {
                if (NumberParsingKt.isPositiveNumber(String.valueOf(mView.dosis.getText())) && this$0.getViewModel().getTotal() > 0.0) {
                    double bd = BigDecimal.valueOf(NumberParsingKt.getDoubleOrDefault$default(mView.dosis, 0.0, 1, null) * this$0.getViewModel().getTotal())
                            .setScale(3, RoundingMode.UP).doubleValue();
                    mView.cantidad.setText(String.valueOf(bd));
                }
            }
        }
    }

    private static final void cerrarDialogoProducto(FormLayoutBinding mView, View v, androidx.appcompat.app.AlertDialog dialog) {
        dialog.cancel();
    }

    private static final void confirmarProducto(FormLayoutBinding mView, NuevaOrdenAplicacion this$0, Product itemProducto, androidx.appcompat.app.AlertDialog dialog) {
        if (NumberParsingKt.getDoubleOrDefault$default(mView.cantidad, 0.0, 1, null) <= 0.0) {
            this$0.mensajes.showToast(this$0.getResources().getString(R.string.debe_ingresar_cantidad), 1, this$0);
        } else {
            // Finds the catalog product from the index of the stored name within the names listed
            // for the product's classification. A name that is not in the list gives index -1 to
            // getProductAt.
            Product2 item = this$0.getViewModel().getProductAt(this$0.getViewModel().productNamesFor(itemProducto.getClassification()).indexOf(itemProducto.getName()));
            if (item == null) {
                this$0.mensajes.showToast(this$0.getResources().getString(R.string.falta_productos), 1, this$0);
            } else {
                // Saves only when getFechaVencimiento is 0 and stock covers the typed quantity.
                // Every other case shows the over-stock message with the stock value and keeps the
                // dialog open.
                if (item.getFechaVencimiento() == 0 && !(item.getStock() < NumberParsingKt.getDoubleOrDefault$default(mView.cantidad, 0.0, 1, null))) {
                    this$0.getViewModel().updateProductAmounts(itemProducto,
                            Double.parseDouble(String.valueOf(mView.cantidad.getText())),
                            NumberParsingKt.parseDoubleOrDefault$default(String.valueOf(mView.dosis.getText()), 0.0, 1, null),
                            NumberParsingKt.parseDoubleOrDefault$default(String.valueOf(mView.moja.getText()), 0.0, 1, null));
                    dialog.cancel();
                } else {
                    new WorkerUtils().showToast(this$0.getResources().getString(R.string.Cantidad_mayor_stock) + " " + item.getStock(), 1, this$0);
                }
            }
        }
    }

    private static final void eliminarProducto(NuevaOrdenAplicacion this$0, Product itemProducto, androidx.appcompat.app.AlertDialog dialog, View v) {
        // Removes the product from the view model and closes the edit dialog.
        this$0.getViewModel().removeProduct(itemProducto);
        dialog.cancel();
    }

    // Property metadata handed to the binding delegate.
    static final KProperty[] delegatedProperties = {
            Reflection.property1(new PropertyReference1Impl(NuevaOrdenAplicacion.class, "binding", "getBinding()Lcl/reset/guillermo/appsofia/databinding/ActivityNuevaOrdenAplicacionBinding;", 0))
    };
}
