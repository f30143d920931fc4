/*
 * Screen for building a warehouse request, titled as a product return when the loaded tipo is 1:
 * the user picks an area, a classification, a worker and a list of products, then confirms to
 * store everything. The ViewModel holds the shared state (tipo, worker rut, machine id, catalog
 * selection and the product list), and the three result launchers write the picks returned by
 * other screens into it. Saving runs menu item, then validateAndSave, then showConfirmDialog, then
 * insertSolicitud, which writes through the DAO and finishes the activity. NFC tag reading is only
 * active between onResume and onPause, and tag intents reach the handler through onNewIntent.
 */
package cl.reset.guillermo.appsofia.vista.gestion.bodega.solicitud_bodega;

import app.adapter3.RecordAdapter4;

import app.data.Product;

import app.database.LocaleHelper;
import app.database.WorkerUtils;

import app.nfc.NfcTagHandler;

import app.sofia.data.BodegaMovimientoDao;
import app.sofia.data.WorkerRepository;

import app.ui.binding.FormViewBinding;
import app.util2.NumberParsingKt;

import app.viewmodel.SolicitudViewModel;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import androidx.lifecycle.ViewModelProvider;

import cl.reset.guillermo.appsofia.R;
import cl.reset.guillermo.appsofia.controlador.general.AppSofia;
import cl.reset.guillermo.appsofia.vista.gestion.bodega.buscar_producto.BuscarProducto;
import cl.reset.guillermo.appsofia.vista.gestion.maquinaria.buscar_maquinaria.BuscarMaquinaria;
import cl.reset.guillermo.appsofia.vista.gestion.trabajadores.lista_trabajadores.ListaDeTrabajadores;

import com.google.android.material.textfield.TextInputEditText;

import java.util.ArrayList;

public final class SolicitudBodega extends AppCompatActivity implements RecordAdapter4.OnItemSelectedListener, NfcTagHandler.TagDataListener {
    public RecordAdapter4 productoAdapter;
    public FormViewBinding binding;
    public SolicitudViewModel viewModel;
    /**
     * Points at whichever text field the machine-search result should fill; onMachineNameClick
     * sets it to the product dialog's field just before launching the search.
     */
    public TextView nombreMaquina;
    public NfcTagHandler nfcController;

    /**
     * Registered as a field initializer so it exists before the activity starts, as the result API
     * requires. On success valor2 becomes the machine id and valor3 and valor4, joined by a space,
     * become the shown machine name.
     */
    private final androidx.activity.result.ActivityResultLauncher<Intent> maquinariaLauncher =
            registerForActivityResult(new androidx.activity.result.contract.ActivityResultContracts.StartActivityForResult(), result -> {
                // A cancelled result or one without data is ignored, so the earlier machine
                // selection stays.
                if (result.getResultCode() != Activity.RESULT_OK || result.getData() == null) return;
                Intent intent = result.getData();
                android.os.Bundle b = intent.getExtras();
                viewModel.setMachineId(b.getString("valor2"));
                nombreMaquina.setText(b.getString("valor3") + " " + b.getString("valor4"));
            });
    private final androidx.activity.result.ActivityResultLauncher<Intent> productoLauncher =
            registerForActivityResult(new androidx.activity.result.contract.ActivityResultContracts.StartActivityForResult(), result -> {
                if (result.getResultCode() != Activity.RESULT_OK || result.getData() == null) return;
                Intent intent = result.getData();
                android.os.Bundle b = intent.getExtras();
                // The eight extras valor2 to valor9 are read in the Product constructor's argument
                // order; the list observer in onCreate then refreshes the adapter.
                viewModel.addProducto(new Product(b.getInt("valor2"), b.getString("valor3"), b.getDouble("valor4"), b.getInt("valor5"), b.getString("valor6"), b.getString("valor7"), b.getDouble("valor8"), b.getInt("valor9")));
            });

    private final androidx.activity.result.ActivityResultLauncher<Intent> buscarTrabajadorLauncher =
            registerForActivityResult(new androidx.activity.result.contract.ActivityResultContracts.StartActivityForResult(), result -> {
                if (result.getResultCode() != Activity.RESULT_OK || result.getData() == null) return;
                Intent intent = result.getData();
                android.os.Bundle b = intent.getExtras();
                // A missing bundle or a missing rut both end up stored as an empty rut.
                String rut = b != null ? b.getString("valor2") : null;
                viewModel.setWorkerRut(rut == null ? "" : rut);
                // The label shows the repository lookup for this rut within the session's campo;
                // validateAndSave later treats a non-empty label as "worker chosen".
                binding.textView2.setText(String.valueOf(new WorkerRepository().findByRutAndField(viewModel.getWorkerRut(), AppSofia.getSession().getCampo())));
            });

    public RecordAdapter4 getProductoAdapter() {
        return productoAdapter;
    }

    public FormViewBinding getBinding() {
        return binding;
    }

    public NfcTagHandler getNfcController() {
        return nfcController;
    }

    public TextView getNombreMaquina() {
        return nombreMaquina;
    }

    public SolicitudViewModel getViewModel() {
        return viewModel;
    }

    public void setProductoAdapter(RecordAdapter4 productoAdapter) {
        this.productoAdapter = productoAdapter;
    }

    public void setBinding(FormViewBinding binding) {
        this.binding = binding;
    }

    public void setNfcController(NfcTagHandler nfcController) {
        this.nfcController = nfcController;
    }

    public void setNombreMaquina(TextView nombreMaquina) {
        this.nombreMaquina = nombreMaquina;
    }

    public void setViewModel(SolicitudViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        new LocaleHelper().applyLocale(this);
        // Inflate layout con ViewBinding
        binding = FormViewBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        // Inicializar ViewModel
        viewModel = new ViewModelProvider(this).get(SolicitudViewModel.class);
        // Must run before the getTipo calls below, which decide the title and the initial spinner
        // entry.
        viewModel.loadArguments(getIntent().getExtras());

        if (viewModel.getTipo() == 1) setTitle(getResources().getString(R.string.Devolucion_producto));
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) actionBar.setDisplayHomeAsUpEnabled(true);

        // Created here because onResume, onPause and onNewIntent all dereference it.
        nfcController = new NfcTagHandler(this);

        ArrayAdapter<CharSequence> adapter = ArrayAdapter.createFromResource(this, R.array.tipo_solicitud_bodega, R.layout.style_spinner);
        adapter.setDropDownViewResource(R.layout.style_spinner);
        binding.thirdSpinner.setAdapter(adapter);
        // Start on the entry that matches the loaded tipo, so the initial selection keeps it.
        binding.thirdSpinner.setSelection(viewModel.getTipo() == 0 ? 0 : 1, false);
        binding.thirdSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, android.view.View view, int position, long id) {
                // Position 0 maps to tipo 0 and every other position to tipo 1.
                viewModel.setTipo(position == 0 ? 0 : 1);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

        binding.secondSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, android.view.View view, int position, long id) {
                // The placeholder entry maps to "0"; any other entry takes the id of the catalog
                // item at the same position, so the spinner adapter and getCatalogItems must list
                // items in the same order.
                viewModel.setSelectedCatalog(binding.secondSpinner.getSelectedItem().toString().equals(getResources().getString(R.string.Indique_Clasif)) ? "0" : String.valueOf(viewModel.getCatalogItems().get(position).getId()));
                viewModel.setSelectedCatalogId(binding.secondSpinner.getSelectedItem().toString().equals(getResources().getString(R.string.Indique_Clasif)) ? 0 : viewModel.getCatalogItems().get(position).getId());
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

        // Starts empty; the product list observer below fills it.
        productoAdapter = new RecordAdapter4(new ArrayList<>(), this);
        binding.recyclerView.setAdapter(productoAdapter);
        binding.imageView1.setOnClickListener(v -> onScanClick(this, v));

        // This LiveData carries the product list: it feeds the adapter, and the same value is
        // checked by validateAndSave and stored by insertSolicitud.
        viewModel.getTrabajadoresLive().observe(this, items -> productoAdapter.setItems(items));
        viewModel.getNombreMaquinaLive().observe(this, s -> binding.textView1.setText(s));

        // Observe catalog and treatment lists and update Spinners reactively
        viewModel.getCatalogLive().observe(this, catalogItems -> binding.secondSpinner.setAdapter(new ArrayAdapter<>(this, R.layout.style_spinner, catalogItems)));
        viewModel.getTreatmentLive().observe(this, treatmentItems -> binding.firstSpinner.setAdapter(new ArrayAdapter<>(this, R.layout.style_spinner, treatmentItems)));

    }

    /**
     * Opens the worker list with opc 2; the pick comes back through buscarTrabajadorLauncher.
     */
    public void BuscarTrabajador(android.view.View v) {
        Intent intent = new Intent(this, ListaDeTrabajadores.class);
        intent.putExtra("opc", 2);
        buscarTrabajadorLauncher.launch(intent);
    }

    /**
     * The checks run in order: area not the placeholder, worker label non-empty, product list
     * present and non-empty. The first one that fails shows its toast; a null list and an empty
     * list give the same message, and only when all pass is the confirmation shown.
     */
    public void validateAndSave() {
        if (!binding.firstSpinner.getSelectedItem().toString().equals(getResources().getString(R.string.Indique_Area))) {
            if (binding.textView2.getText().length() > 0) {
                if (viewModel.getTrabajadoresLive().getValue() != null) {
                    if (!viewModel.getTrabajadoresLive().getValue().isEmpty()) {
                        showConfirmDialog();
                    } else {
                        new WorkerUtils().showToast(getResources().getString(R.string.falta_productos), android.widget.Toast.LENGTH_LONG, this);
                    }
                } else {
                    new WorkerUtils().showToast(getString(R.string.falta_productos), android.widget.Toast.LENGTH_LONG, this);
                }
            } else {
                new WorkerUtils().showToast(getResources().getString(R.string.falta_trabajadores), android.widget.Toast.LENGTH_LONG, this);
            }
        } else {
            new WorkerUtils().showToast(getResources().getString(R.string.Indique_Area), android.widget.Toast.LENGTH_LONG, this);
        }
    }

    public void showConfirmDialog() {
        AlertDialog.Builder mBuilder = new AlertDialog.Builder(this);
        View mView = getLayoutInflater().inflate(R.layout.two_button_text, null);

        TextView content = (TextView) mView.findViewById(R.id.textView_5);
        Button record = (Button) mView.findViewById(R.id.aceptar);
        content.setText(getString(R.string.Esta_seguro_registrar));
        Button close = (Button) mView.findViewById(R.id.cancelButton_2);
        record.setText(getString(R.string.Guardar));
        close.setText(getString(R.string.salir));
        mBuilder.setView(mView);
        final AlertDialog dialog = mBuilder.create();
        dialog.show();
        // The listeners are attached after show and capture the dialog so each button can cancel
        // it.
        close.setOnClickListener(v -> cancelDialog(dialog, v));

        // guardar todo a la BD
        record.setOnClickListener(v -> insertSolicitud(SolicitudBodega.this, dialog, v));
    }

    public void BuscarProducto(android.view.View v) {
        Intent intent = new Intent(this, BuscarProducto.class);
        intent.putExtra("opc", 2);
        // Passes the current tipo along with opc 2 so the search screen receives the request kind.
        intent.putExtra("tipo", viewModel.getTipo());
        productoLauncher.launch(intent);
    }

    @Override
    public void onItemSelected2(Product producto, int position) {
        // A tap on an adapter row opens the edit dialog for that product and its list position.
        showProductoDialog(producto, position);
    }

    public void showProductoDialog(Product producto, int position) {
        // Seeds the ViewModel machine id from the product, so applying without touching the
        // machine keeps the product's existing machine.
        viewModel.setMachineId(producto.getMachineryId());
        AlertDialog.Builder mBuilder = new AlertDialog.Builder(this);
        View mView = getLayoutInflater().inflate(R.layout.dialog_producto_bodega, null);
        TextView current_product_name = (TextView) mView.findViewById(R.id.current_product_name);
        final EditText cantidad = mView.findViewById(R.id.cantidad);

        final ImageView restar = mView.findViewById(R.id.btnRestar);
        final ImageView add = mView.findViewById(R.id.btnSubir);
        final Button mButtonEliminar = mView.findViewById(R.id.button3);
        final ImageView setMaquina = mView.findViewById(R.id.setMaquina);
        final TextInputEditText nombreMaquina = mView.findViewById(R.id.nombreMaquina_2);
        final ImageView cleanMaquina = mView.findViewById(R.id.cleanMaquina);
        final RadioButton retorno = mView.findViewById(R.id.retorno);

        final Button mButtonCancelar = mView.findViewById(R.id.button2);
        final Button mButtonAplicar = mView.findViewById(R.id.button_2);
        current_product_name.setText(producto.getName());
        // The machine-name field is prefilled from the product's note, and a return flag of 1
        // pre-checks the radio button.
        nombreMaquina.setText(producto.getNote());
        retorno.setChecked(producto.getReturnFlag() == 1);
        cantidad.setText(String.valueOf(producto.getQuantity()));
        mButtonEliminar.setVisibility(android.view.View.VISIBLE);
        mButtonCancelar.setBackground(getDrawable(R.drawable.item_table));


        mBuilder.setView(mView);
        final AlertDialog dialog = mBuilder.create();
        dialog.show();
        restar.setOnClickListener(v -> decrementQuantity(cantidad, v));
        add.setOnClickListener(v -> incrementQuantity(cantidad, v));
        // Redirects the activity's nombreMaquina to this dialog's field before launching the
        // search, so maquinariaLauncher writes the chosen name here.
        setMaquina.setOnClickListener(v -> onMachineNameClick(SolicitudBodega.this, nombreMaquina, v));
        cleanMaquina.setOnClickListener(v -> clearMachineName(nombreMaquina, SolicitudBodega.this, v));
        mButtonCancelar.setOnClickListener(v -> dismissDialog(dialog, v));
        // Apply validates the quantity and hands the edited values to the ViewModel; the dialog
        // closes only when the save reports success.
        mButtonAplicar.setOnClickListener(v -> confirmProductWithMachine(cantidad, SolicitudBodega.this, position, retorno, nombreMaquina, producto, dialog, v));
        // Removes the product at the position captured when the dialog opened.
        mButtonEliminar.setOnClickListener(v -> removeProducto(SolicitudBodega.this, position, dialog, v));
    }

    /**
     * Launches the machine search with clasif 0, opc 2 and tipo_equipamiento 0; the result arrives
     * in maquinariaLauncher.
     */
    public void openMachineSearch() {
        Intent intent = new Intent(this, BuscarMaquinaria.class);
        intent.putExtra("clasif", 0);
        intent.putExtra("opc", 2);
        intent.putExtra("tipo_equipamiento", 0);
        maquinariaLauncher.launch(intent);
    }

    @Override
    public void onTagData(String[] parts, String token) {
        // A tag needs at least two parts; only the first is used, as the worker rut, and the token
        // is ignored. Shorter data shows an error toast and leaves the worker unchanged.
        if (parts.length >= 2) {
            viewModel.setWorkerRut(parts[0]);
            binding.textView2.setText(String.valueOf(new WorkerRepository().findByRutAndField(viewModel.getWorkerRut(), AppSofia.getSession().getCampo())));
        } else {
            android.widget.Toast.makeText(SolicitudBodega.this, "Error Leer Pulsera ", android.widget.Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Clearing first keeps repeated calls from adding the items twice.
        menu.clear();
        getMenuInflater().inflate(R.menu.solicitud_bodega_menu, menu);
        (menu.findItem(R.id.aceptar)).setTitle(getResources().getString(R.string.Guardar));
        return true;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The Back key shows a confirmation instead of reaching super: Yes finishes the screen and
        // Cancel only closes the dialog. Other keys go to super unchanged.
        if (keyCode == KeyEvent.KEYCODE_BACK) {

            android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(this);
            builder.setTitle(getResources().getString(R.string.Alerta));
            builder.setMessage(getResources().getString(R.string.quiere_salir));
            builder.setPositiveButton(getResources().getString(R.string.si_), (dialog, which) -> exitScreen(SolicitudBodega.this, dialog, which));
            builder.setNegativeButton(getResources().getString(R.string.Cancelar), (dialog, which) -> cancelDialogCallback(dialog, which));
            android.app.AlertDialog dialog = builder.create();
            dialog.show();

            return false;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Tag intents delivered while foreground dispatch is active arrive here and are forwarded
        // to the handler.
        nfcController.onNewIntent(intent);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.aceptar) {
            validateAndSave();
        }

        // The toolbar Up button calls onBackPressed directly, which does not pass through
        // onKeyDown, so it leaves without the confirmation. Both item checks run, and super's
        // result is always returned.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Paired with enableNfcDispatch in onResume, so tags are only dispatched while the screen
        // is in the foreground.
        nfcController.disableNfcDispatch();
    }

    @Override
    protected void onResume() {
        super.onResume();
        nfcController.enableNfcDispatch();
    }
//    Listeners

    private static void clearMachineName(TextInputEditText nombreMaquina, SolicitudBodega activity, View v) {
        nombreMaquina.setText("");
        // Resets the ViewModel machine id to "0" along with the visible name.
        activity.viewModel.setMachineId("0");
    }

    private static void dismissDialog(AlertDialog d, View v) {
        d.cancel();
    }

    private static void confirmProductWithMachine(EditText cantidad, SolicitudBodega activity, int position, RadioButton retorno, TextInputEditText nombreMaquina, Product producto, AlertDialog d, View v) {
        // Needs non-empty text that parses above zero; text that falls back to the 0.0 default
        // fails. For example, "2.5" passes while "0" and "-1" show the toast.
        if (cantidad.getText().length() > 0 && NumberParsingKt.getDoubleOrDefault(cantidad, 0.0) > 0) {
            // The raw quantity text, the return flag as 1 or 0 and the machine name text are
            // passed along, and DismissDialogCallback cancels the dialog only when the save
            // reports true.
            activity.viewModel.saveProduct(position, cantidad.getText().toString(), retorno.isChecked() ? 1 : 0, String.valueOf(nombreMaquina.getText()), producto, new DismissDialogCallback(d));
        } else {
            android.widget.Toast.makeText(activity.getApplicationContext(), activity.getResources().getString(R.string.debe_ingresar_cantidad), android.widget.Toast.LENGTH_LONG).show();
        }
    }

    private static void removeProducto(SolicitudBodega activity, int position, AlertDialog d, View v) {
        activity.viewModel.removeProducto(position);
        // The dialog closes right after the removal, with no confirmation.
        d.cancel();
    }

    private static void cancelDialog(AlertDialog mBuilder2, View v) {
        mBuilder2.cancel();
    }

    private static void insertSolicitud(SolicitudBodega activity, AlertDialog mBuilder2, View v) {

        // The treatment id is taken from getTreatmentItems at the spinner's position, so that list
        // must match the spinner order. The date is the label text, and the session's campo is
        // stored alongside the worker rut.
        new BodegaMovimientoDao().insertMovimientoWithProductos(
                activity.viewModel.getTreatmentItems().get(activity.binding.firstSpinner.getSelectedItemPosition()).getId(),
                activity.viewModel.getWorkerRut(),
                activity.binding.textView1.getText().toString(),
                activity.binding.descriptionText.getText().toString(),
                activity.viewModel.getTipo(),
                AppSofia.getSession().getCampo(),
                activity.viewModel.getTrabajadoresLive().getValue()
        );
        // After the insert the confirmation dialog is closed and the activity finishes, so a
        // second save from this screen is not possible.
        android.widget.Toast.makeText(activity, activity.getString(R.string.Guardar), android.widget.Toast.LENGTH_LONG).show();

        mBuilder2.cancel();
        activity.finish();

    }

    private static void onScanClick(SolicitudBodega activity, View v) {
        // The scan icon only asks the ViewModel to request Bluetooth permission for this activity.
        activity.viewModel.requestBluetoothPermission(activity);
    }

    private static void exitScreen(SolicitudBodega activity, DialogInterface dialog, int which) {
        // Finishing closes the screen without storing anything.
        activity.finish();
    }

    private static void cancelDialogCallback(DialogInterface dialog, int which) {
        dialog.cancel();
    }

    private static void decrementQuantity(EditText cantidad, android.view.View v) {
        if (cantidad.getText().length() > 0) {
            // Subtracts 1 but floors at zero, and writes a double: "3" becomes "2.0", and "0.5"
            // becomes "0.0" because 0.5 - 1 is not above zero.
            if (NumberParsingKt.getDoubleOrDefault(cantidad, 0.0) - 1 > 0) {
                cantidad.setText(String.valueOf(NumberParsingKt.getDoubleOrDefault(cantidad, 0.0) - 1));
            } else {
                cantidad.setText(String.valueOf(0.0));
            }
        } else {
            // An empty field becomes "0" rather than a negative value.
            cantidad.setText("0");
        }
    }

    private static void incrementQuantity(EditText cantidad, android.view.View v) {
        if (cantidad.getText().length() > 0) {
            // Writes a double: "2" becomes "3.0"; an empty field becomes "1".
            cantidad.setText(String.valueOf(NumberParsingKt.getDoubleOrDefault(cantidad, 0.0) + 1));
        } else {
            cantidad.setText("1");
        }
    }

    private static void onMachineNameClick(SolicitudBodega activity, TextInputEditText nombreMaquina, View v) {
        // This assignment persists after the dialog closes, so the field stays pointed at the last
        // dialog that opened a search.
        activity.nombreMaquina = nombreMaquina;
        activity.openMachineSearch();
    }
}
