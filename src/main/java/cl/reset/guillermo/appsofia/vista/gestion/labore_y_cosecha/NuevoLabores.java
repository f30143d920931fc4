/*
 * Sets up a new field-work session and starts the screen that captures it. The activity first
 * reopens any still-open session from the local database. Otherwise it fills cascading selectors
 * from that database: a classification filters the cuarteles, a labor selects its units of trato,
 * and a unit fills the trato value and the hour and row flags. Radio groups decide which options
 * and panels are visible. Optional machines and products come back from search screens through
 * result launchers. lanzarVentanaCosecha checks the selection, calls saveTrabajo to insert the
 * session rows, passes the returned key to the chosen capture screen, and then finishes.
 */
package cl.reset.guillermo.appsofia.vista.gestion.labore_y_cosecha;

import app.database.LocaleHelper;
import app.database.WorkerUtils;

import app.location.ControlRastreo;
import app.location.TrackerOptions;

import app.data.CatalogItem;
import app.data.CatalogItem2;
import app.data.CheckItem;
import app.data.Product;
import app.data.WorkMode;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.os.Bundle;
import android.text.InputType;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.app.ActivityCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cl.reset.guillermo.appsofia.R;
import cl.reset.guillermo.appsofia.controlador.general.AppSofia;
import cl.reset.guillermo.appsofia.vista.gestion.bodega.buscar_producto.BuscarProducto;
import cl.reset.guillermo.appsofia.vista.gestion.maquinaria.buscar_maquinaria.BuscarMaquinaria;

import com.google.android.material.textfield.TextInputEditText;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Objects;

import app.adapter3.CheckAllAdapter;
import app.adapter3.RecordAdapter4;

/**
 * Implementing RecordAdapter4.OnItemSelectedListener means a tap on a product row in
 * listaProductos reaches onItemSelected2, which opens the edit dialog for that row.
 */
public class NuevoLabores extends AppCompatActivity implements RecordAdapter4.OnItemSelectedListener {

    private RadioButton rbModoManual;
    private RadioButton rbConWelnolin;
    private RadioGroup groupModoWelnolin;
    private RadioGroup groupOpcionWelnolin;
    private RadioButton rbWelnolinAlternativa;
    private RadioButton rbWelnolinPrincipal;
    ConstraintLayout layoutSeccionTrato;
    Spinner spinnerTipoLabor;
    RadioGroup groupModalidad;
    ConstraintLayout layoutBalanzaOpciones;
    ConstraintLayout layoutPanelWelnolin;
    ConstraintLayout layoutPanelSecundario;
    ConstraintLayout layoutHorometro;
    Spinner spinnerTipoTrato;
    Calendar calendario;
    TextInputEditText campoFecha;
    private Spinner spinnerUnidadTrato;
    private Spinner spinnerLabor;
    Spinner spinnerCuartel;
    CheckAllAdapter adaptadorCuarteles;
    private String usuario;
    private String campo;
    private String fundo;
    private RadioButton rbModoElectronico;
    EditText horometroInicio;
    EditText horometroFinal;
    EditText horometroTotal;
    private RadioButton rbMultiplesCuarteles;
    TextView textoMaquina;
    private RadioButton rbTipoManual;
    TextView textoMaquina2;
    private RadioButton rbEntradaManual;
    private RadioButton rbBalanzaManual;
    private RecordAdapter4 adaptadorProductos;
    private RadioButton rbAutomatico;
    RecyclerView listaProductos;
    private EditText campoCantidad;
    TextInputEditText campoTextoAdicional;
    private EditText campoValorTrato;
    RadioGroup groupTipoRegistro;
    private RadioButton rbCosechaQr;
    private RadioButton rbBalanzaQr;
    private RadioButton rbBalanza;
    private RadioButton rbManualImpresora;
    private RadioButton rbBalanzaUnidad;
    private RadioButton rbUnidadHora;
    private RadioButton rbBalanzaHora;

    /**
     * Holds the names shown in spinnerTipoLabor. Index 0 is the no-selection caption, so a spinner
     * position i above 0 maps to tiposLaborCatalogo.get(i - 1).
     */
    private final List nombresTiposLabor = new ArrayList<>();
    /**
     * Runs in parallel with laboresItems at the same index. Both start with a placeholder, so
     * spinnerLabor's position indexes laboresItems directly.
     */
    private final List nombresLabores = new ArrayList<>();
    /**
     * Backs spinnerUnidadTrato. loadUnidadesTrato clears and refills it, and it holds one "" entry
     * when the labor has no units, so the spinner always has a selected item.
     */
    private final List unidadesTrato = new ArrayList<>();
    /**
     * CatalogItem entries whose getId() is the id_labor. Index 0 is CatalogItem(0, ""), so with
     * nothing chosen, saveTrabajo stores labor "0".
     */
    private final List laboresItems = new ArrayList<>();
    /**
     * Holds the id_interno of the labores_del_campo row for the chosen labor and unit, or 0 when
     * none matched. saveTrabajo writes it unquoted into id_unidad.
     */
    int idInternoLabor = 0;
    /**
     * Flags read from usa_hora and usa_hilera of the chosen unit and forwarded to every capture
     * screen. saveTrabajo also sets usaHora to 1 when an hour mode is checked, and the field keeps
     * that value afterwards.
     */
    int usaHora = 0;
    int usaHilera = 0;
    /**
     * Tare weight. It changes only in the balanza manual dialog and is otherwise saved as 0.0.
     */
    private double tara = 0.0;
    /**
     * Has no placeholder entry, so it is one shorter than nombresTiposLabor. Its size tells
     * loadLaborCatalogs whether any classifications exist.
     */
    List tiposLaborCatalogo = new ArrayList<>();
    /**
     * Holds the id_clasificacion of the chosen type. 0 means no filter. It is stored as id_clasif
     * and passed as clasif to the machine search.
     */
    int idClasificacion = 0;

    /**
     * Comma-terminated id list built by countSelectedCuarteles, for example "12,7," for two
     * selections. It stays "" unless that method ran, and saveTrabajo stores whatever it holds.
     */
    String listaCuarteles = "";
    /**
     * Starts at 1 and is replaced by the code of the selected tipos_trato row. That code is saved
     * as tipo_trato and sent as the trato extra.
     */
    int tipoTrato = 1;
    /**
     * Taken from the calendar once in onCreate. The picker always opens on this date, not on the
     * last date picked.
     */
    private int anioInicial = 0;
    private int mesInicial = 0;
    private int diaInicial = 0;
    /**
     * Supplies configUsuario, whose result in estadoPermisos decides whether location permission
     * is requested.
     */
    ControlRastreo gestorConsultas = new ControlRastreo();
    TrackerOptions estadoPermisos = new TrackerOptions();
    /**
     * Backing list for adaptadorCuarteles. loadCuartelesCampo clears and rebuilds it on every
     * reload.
     */
    ArrayList cuartelesItems = new ArrayList<>();
    List tiposTrato = new ArrayList<>();
    /**
     * The empty string means no machine was chosen. A non-empty id makes saveTrabajo insert a
     * maquina_moviento row, and the main id also shows the horometro panel.
     */
    String idMaquinaria = "";
    String idMaquinariaAlterna = "";
    /**
     * Products returned by BuscarProducto. The dialog edits or removes them by list position, and
     * saveTrabajo writes one movimiento_producto_bodega row for each.
     */
    List productosAplicados = new ArrayList<>();

    /**
     * Used by the unit-of-trato listener to reach the private spinner and field from inside its
     * anonymous class.
     */
    static Spinner getTratoSpinner(NuevoLabores activity) {
        return activity.spinnerUnidadTrato;
    }

    static EditText getValorTratoField(NuevoLabores activity) {
        return activity.campoValorTrato;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        new LocaleHelper().applyLocale(this);
        setTitle(getString(R.string.trabajos_aplicados));
        setContentView(R.layout.activity_labores_del_campo);
        // When any extra is missing, usuario, campo or fundo stay null. String.valueOf then binds
        // the text "null" in the queries, so they match no real campo.
        Bundle bundle = getIntent().getExtras();

        if (bundle != null) {
            usuario = bundle.getString("user");
            campo = bundle.getString("campo");
            fundo = bundle.getString("fundo");
        }
        // Runs before any view is bound. When a pending session launches a screen, finish() does
        // not return, so the rest of onCreate still runs on the finishing activity.
        openPendingActivity();

        layoutBalanzaOpciones = findViewById(R.id.layoutBalanza);
        layoutSeccionTrato = findViewById(R.id.labores_y_trato);
        spinnerCuartel = findViewById(R.id.spinner_cuartel);
        rbBalanzaManual = findViewById(R.id.balanza_manual);
        rbEntradaManual = findViewById(R.id.Manual);
        rbAutomatico = findViewById(R.id.Automatico);
        spinnerLabor = findViewById(R.id.spinner_labor);
        campoCantidad = findViewById(R.id.trabajadores);
        campoValorTrato = findViewById(R.id.valor_dia);
        rbBalanza = findViewById(R.id.balanza);
        rbUnidadHora = findViewById(R.id.unidad_manual_hora);
        rbBalanzaHora = findViewById(R.id.balanza_unidad_manual_hora);
        rbModoElectronico = findViewById(R.id.modoElectronico);
        rbMultiplesCuarteles = findViewById(R.id.multiples_cuarteles);
        rbTipoManual = findViewById(R.id.Prorrateo);
        rbCosechaQr = findViewById(R.id.Cosecha_Qr);
        rbBalanzaQr = findViewById(R.id.balanza_qr);
        rbManualImpresora = findViewById(R.id.Manual_impresora);
        rbBalanzaUnidad = findViewById(R.id.balanza_unidad_manual);
        campoTextoAdicional = findViewById(R.id.otros_parametros);
        layoutPanelWelnolin = findViewById(R.id.maquinaria);
        layoutPanelSecundario = findViewById(R.id.trabajadoresWelnolin);
        layoutHorometro = findViewById(R.id.layoutHorometro);
        horometroInicio = findViewById(R.id.horometro_inicio);
        horometroFinal = findViewById(R.id.horametro_final);
        horometroTotal =  findViewById(R.id.horometro_total);
        textoMaquina = findViewById(R.id.maquinaria_selecionada);
        textoMaquina2 = findViewById(R.id.maquinaria_selecionada2);
        groupTipoRegistro = findViewById(R.id.groupBalanza);
        groupOpcionWelnolin = findViewById(R.id.recargas_compostaje);
        listaProductos = findViewById(R.id.lista_productos);

        rbModoManual = findViewById(R.id.modoManual);
        rbConWelnolin = findViewById(R.id.conWelnolin);
        rbWelnolinPrincipal = findViewById(R.id.welnolin1);
        rbWelnolinAlternativa = findViewById(R.id.welnolin2);
        groupModoWelnolin = findViewById(R.id.ModalidadTrabajoWelnolin);
        spinnerUnidadTrato = findViewById(R.id.spinnerUnidadTrato);
        groupModalidad = findViewById(R.id.groupMode);
        spinnerTipoLabor = findViewById(R.id.spinner_tipoLabor);
        spinnerTipoTrato = findViewById(R.id.tipo_trato);
        // The product launcher sets the same layout options again each time it rebuilds the
        // adapter.
        listaProductos.setHasFixedSize(true);
        listaProductos.setLayoutManager(new LinearLayoutManager(this));

        // Must come after the findViewById calls. When there are no classifications, it calls
        // loadCuartelesCampo, which reads rbMultiplesCuarteles and sets the adapter on
        // spinnerCuartel.
        loadLaborCatalogs(campo);

        // The adapter wraps the same list object that loadLaborCatalogs just filled, so the names
        // show in query order after the placeholder.
        spinnerTipoLabor.setAdapter(new ArrayAdapter(this, R.layout.support_simple_spinner_dropdown_item, nombresTiposLabor));

        spinnerTipoLabor.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // Also runs for the initial selection the spinner reports, which is position 0.
                // That loads every cuartel of the campo and resets idClasificacion to 0.
                String selected = spinnerTipoLabor.getSelectedItem().toString();

                if (selected.equals(getResources().getString(R.string.caption_sin_seleccion_18))) {
                    loadCuartelesCampo("0");
                    idClasificacion = 0;
                } else {
                    // Shifts by one for the placeholder. For example, position 3 reads
                    // tiposLaborCatalogo.get(2). parseInt throws if that id_clasificacion is not
                    // integer text.
                    loadCuartelesCampo(((CatalogItem2) tiposLaborCatalogo.get(i - 1)).id);
                    idClasificacion = Integer.parseInt(((CatalogItem2) tiposLaborCatalogo.get(i - 1)).id);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
            }
        });

        spinnerLabor.setAdapter(new ArrayAdapter(this, R.layout.support_simple_spinner_dropdown_item, nombresLabores));
        spinnerLabor.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // The placeholder at position 0 has id 0, so the units query then runs with
                // labores='0'. Replacing the units adapter makes spinnerUnidadTrato fire its own
                // listener, which recomputes the trato value.
                loadUnidadesTrato(((CatalogItem) laboresItems.get(spinnerLabor.getSelectedItemPosition())).getId());
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
            }
        });

        spinnerUnidadTrato.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // The spinner holds unidad_trato values, or "" when there are none. An empty unit
                // finds no id_interno, so the else branch below resets the field.
                if (!getTratoSpinner(NuevoLabores.this).getSelectedItem().equals(getResources().getString(R.string.caption_sin_seleccion_labor))) {
                    idInternoLabor = findIdInterno(getTratoSpinner(NuevoLabores.this).getSelectedItem().toString());

                    if (idInternoLabor != 0) {
                        // Index 0 is valor_trato and 1 is estado. The field is editable only when
                        // estado is exactly "1". Indexes 2 and 3 must be integer text, because
                        // parseInt throws on null or other text.
                        String[] valores = loadValoresTrato(idInternoLabor);
                        getValorTratoField(NuevoLabores.this).setText(valores[0] != null ? valores[0] : "0");
                        getValorTratoField(NuevoLabores.this).setEnabled(valores[1] != null && valores[1].equals("1"));
                        usaHora = Integer.parseInt(valores[2]);
                        usaHilera = Integer.parseInt(valores[3]);
                    } else {
                        getValorTratoField(NuevoLabores.this).setText("0");
                        getValorTratoField(NuevoLabores.this).setEnabled(true);
                        usaHora = 0;
                        usaHilera = 0;
                    }
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
            }
        });

        groupOpcionWelnolin.setOnCheckedChangeListener((radioGroup, checkedId) ->
        {
            RadioButton rb = findViewById(checkedId);
            boolean isAlternativa = rb.getText().toString().equals(
                    getResources().getString(R.string.caption_welnolin_alternativa));
        });

        // Any change of crew mode re-selects the principal crew. The principal/alternate choice is
        // hidden under "con welnolin", so in that mode saveTrabajo always picks manual_welnolin.
        groupModoWelnolin.setOnCheckedChangeListener((radioGroup, checkedId) ->
        {
            RadioButton selectedRadioButton = findViewById(checkedId);
            String modo = selectedRadioButton.getText().toString();

            if (modo.equals(getResources().getString(R.string.caption_con_welnolin_21))) {
                groupOpcionWelnolin.setVisibility(View.GONE);
            } else {
                groupOpcionWelnolin.setVisibility(View.VISIBLE);
            }

            rbWelnolinPrincipal.setChecked(true);
            rbWelnolinAlternativa.setChecked(false);
        });

        // Decisions here compare the checked button's displayed text with string resources, so the
        // labels and those resources must match. Any change hides both crew panels. The trato
        // section is shown only for the caption_manual_47 option.
        groupTipoRegistro.setOnCheckedChangeListener((radioGroup, checkedId) -> {
            RadioButton selectedRadioButton = findViewById(checkedId);
            String modo = selectedRadioButton.getText().toString();

            if (modo.equals(getResources().getString(R.string.caption_sin_balanza))) {
                layoutBalanzaOpciones.setVisibility(View.GONE);
            } else {
                layoutBalanzaOpciones.setVisibility(View.VISIBLE);
            }

            layoutPanelWelnolin.setVisibility(View.GONE);
            layoutPanelSecundario.setVisibility(View.GONE);
            if (modo.equals(getResources().getString(R.string.caption_manual_47))) {
                layoutSeccionTrato.setVisibility(View.VISIBLE);
            } else {
                layoutSeccionTrato.setVisibility(View.GONE);
            }
        });

        // Chooses by the button's text among three work modes. Each one reloads the cuarteles for
        // the current idClasificacion, shows its own set of registration options, and resets the
        // crew radios to manual. A label matching none of the three changes nothing.
        groupModalidad.setOnCheckedChangeListener((radioGroup, checkedId) ->
        {
            RadioButton selectedRadioButton = findViewById(checkedId);
            String modoTrabajo = selectedRadioButton.getText().toString();

            if (modoTrabajo.equals(getResources().getString(R.string.caption_directo_2))) {
                loadCuartelesCampo("" + idClasificacion);
                rbBalanzaManual.setVisibility(View.VISIBLE);
                rbEntradaManual.setVisibility(View.VISIBLE);
                rbAutomatico.setVisibility(View.VISIBLE);
                rbBalanza.setVisibility(View.VISIBLE);
                rbBalanzaQr.setVisibility(View.VISIBLE);
                rbManualImpresora.setVisibility(View.VISIBLE);
                rbBalanzaUnidad.setVisibility(View.VISIBLE);
                rbUnidadHora.setVisibility(View.VISIBLE);
                rbBalanzaHora.setVisibility(View.VISIBLE);
                layoutPanelWelnolin.setVisibility(View.GONE);
                layoutPanelSecundario.setVisibility(View.GONE);
                rbCosechaQr.setVisibility(View.VISIBLE);
                // In the directo mode, the scale panel is hidden only if manual entry is already
                // checked. Otherwise it keeps its current visibility.
                if (rbEntradaManual.isChecked()) {
                    layoutBalanzaOpciones.setVisibility(View.GONE);
                }
                groupModoWelnolin.setVisibility(View.GONE);
                rbModoManual.setChecked(true);
                rbConWelnolin.setChecked(false);
            } else if (modoTrabajo.equals(getResources().getString(R.string.hint_trato_manual_3))) {
                loadCuartelesCampo("" + idClasificacion);
                rbBalanzaManual.setVisibility(View.GONE);
                rbEntradaManual.setVisibility(View.VISIBLE);
                rbAutomatico.setVisibility(View.GONE);
                rbBalanza.setVisibility(View.GONE);
                rbBalanzaQr.setVisibility(View.GONE);
                rbManualImpresora.setVisibility(View.GONE);
                rbBalanzaUnidad.setVisibility(View.GONE);
                rbCosechaQr.setVisibility(View.GONE);
                rbUnidadHora.setVisibility(View.GONE);
                rbBalanzaHora.setVisibility(View.GONE);
                layoutPanelWelnolin.setVisibility(View.GONE);
                layoutPanelSecundario.setVisibility(View.GONE);
                groupModoWelnolin.setVisibility(View.GONE);
                rbModoManual.setChecked(true);
                rbConWelnolin.setChecked(false);
                // Manual entry was just checked, so the test below always holds and the scale
                // options panel is shown.
                rbEntradaManual.setChecked(true);

                if (rbEntradaManual.isChecked()) {
                    layoutBalanzaOpciones.setVisibility(View.VISIBLE);
                }
            } else if (modoTrabajo.equals(getResources().getString(R.string.caption_con_maquinaria))) {
                loadCuartelesCampo("" + idClasificacion);
                rbBalanzaManual.setVisibility(View.GONE);
                rbEntradaManual.setVisibility(View.VISIBLE);
                rbAutomatico.setVisibility(View.GONE);
                rbBalanza.setVisibility(View.GONE);
                rbBalanzaQr.setVisibility(View.GONE);
                rbManualImpresora.setVisibility(View.GONE);
                rbBalanzaUnidad.setVisibility(View.GONE);
                groupModoWelnolin.setVisibility(View.VISIBLE);
                rbModoManual.setChecked(true);
                rbConWelnolin.setChecked(false);
                rbCosechaQr.setVisibility(View.GONE);
                rbUnidadHora.setVisibility(View.GONE);
                rbBalanzaHora.setVisibility(View.GONE);
                layoutPanelWelnolin.setVisibility(View.VISIBLE);
                // The horometro panel is hidden first and shown again only when a main machine has
                // already been picked. Picking one later shows it from the machine launcher.
                layoutHorometro.setVisibility(View.GONE);
                if (idMaquinaria.length() > 0) {
                    layoutHorometro.setVisibility(View.VISIBLE);
                }
                layoutPanelSecundario.setVisibility(View.VISIBLE);

                rbEntradaManual.setChecked(true);
                if (rbEntradaManual.isChecked()) {
                    layoutBalanzaOpciones.setVisibility(View.VISIBLE);
                }
            }
        });

        // loadTiposTrato fills tiposTrato in the same order as the names it returns, with no
        // placeholder, so spinner position i maps straight to tiposTrato.get(i).
        ArrayAdapter dataAdapter = new ArrayAdapter<>(this,
                R.layout.support_simple_spinner_dropdown_item, loadTiposTrato());
        spinnerTipoTrato.setAdapter(dataAdapter);
        spinnerTipoTrato.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // With an empty catalog the spinner has no rows and tipoTrato stays 1.
                if (tiposTrato.size() > 0) {
                    tipoTrato = (((CatalogItem) tiposTrato.get(i))).getId();
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
            }
        });
        campoFecha = findViewById(R.id.fecha);
        // The default date text comes from WorkerUtils. A date picked afterwards replaces it with
        // the year-month-day form built by setFechaText.
        campoFecha.setText(new WorkerUtils().currentDate());
        findViewById(R.id.cal_fecha).setOnClickListener(view -> CalendarioFecha());
        calendario = Calendar.getInstance();
        anioInicial = calendario.get(Calendar.YEAR);
        mesInicial = calendario.get(Calendar.MONTH);
        diaInicial = calendario.get(Calendar.DAY_OF_MONTH);
        // Loads the user's tracking configuration for this fundo and campo. When GPS control is
        // on, fine location is requested with request code 1.
        estadoPermisos = gestorConsultas.configUsuario(AppSofia.getWritableDb(), usuario, fundo, campo);

        if (estadoPermisos.isControlGps()) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, 1);
            hasLocationPermission();
        }

        // The total is recomputed each time the field gains focus: final minus inicio, with an
        // empty inicio taken as 0, rounded to two places HALF_UP. For example, final 1250.5 and
        // inicio 1240.25 gives "10.25". It is skipped when final is empty or exactly "0", and
        // non-numeric text throws NumberFormatException.
        horometroTotal.setOnFocusChangeListener((view, hasFocus) ->
        {
            if (hasFocus) {
                if (!horometroFinal.getText().toString().equals("0") && horometroFinal.getText().length() != 0) {
                    double restar = Double.parseDouble(horometroFinal.getText().toString()) - Double.parseDouble(horometroInicio.getText().toString().length() > 0 ? horometroInicio.getText().toString() : "0");
                    horometroTotal.setText(new BigDecimal(restar).setScale(2, RoundingMode.HALF_UP).toString());
                }
            }
        });

        ActionBar actionBar = getSupportActionBar();
        // requireNonNull throws if the theme gives the activity no action bar, so the layout's
        // theme must provide one.
        Objects.requireNonNull(actionBar).setDisplayHomeAsUpEnabled(true);
    }

    /**
     * Builds two catalogs. The first holds the labors for this campo that have cosecha='T', sorted
     * by name, behind a placeholder with id 0. The second holds every cuartel classification,
     * sorted by description and not filtered by campo. The display lists and item lists are kept
     * index-aligned for the spinner listeners.
     */
    private void loadLaborCatalogs(final String campo) {
        nombresLabores.clear();
        laboresItems.clear();

        Cursor cursor = AppSofia.getWritableDb().rawQuery("select labor_agricola,id_labor  from labores where cosecha='T' and campo=? ORDER BY labor_agricola ASC",
                new String[]{String.valueOf(campo)});
        nombresLabores.add(getString(R.string.caption_sin_seleccion_labor));
        // The id-0 placeholder keeps laboresItems aligned with nombresLabores. It is also the id
        // the labor listener and saveTrabajo read when nothing is chosen.
        laboresItems.add(new CatalogItem(0, ""));

        if (cursor.moveToFirst()) {
            do {
                String nombre = cursor.getString(0);
                nombresLabores.add(nombre);
                laboresItems.add(new CatalogItem(cursor.getInt(1), cursor.getString(0)));
            } while (cursor.moveToNext());
        }

        cursor.close();
        cursor = AppSofia.getWritableDb().rawQuery("select id_clasificacion,descripcion  from cuartel_clasificacion ORDER BY descripcion ASC", null);
        nombresTiposLabor.add(getResources().getString(R.string.caption_sin_seleccion_18));

        if (cursor.moveToFirst()) {
            do {
                String nombre = cursor.getString(1);
                nombresTiposLabor.add(nombre);
                CatalogItem2 item = new CatalogItem2(cursor.getString(0), cursor.getString(1));
                tiposLaborCatalogo.add(item);
            } while (cursor.moveToNext());
        }

        cursor.close();
        // With no classifications, the type spinner holds only its placeholder. The dependency
        // caption is hidden, and the cuarteles are loaded here unfiltered.
        if (tiposLaborCatalogo.size() == 0) {
            findViewById(R.id.tv_caption_cuarteles_dependientes).setVisibility(View.GONE);
            loadCuartelesCampo("0");
        }
    }

    /**
     * Opens the machine search with tipo_equipamiento 1. BuscarMaq sends 0, and both share
     * lanzadorMaquinaria, whose opc result decides which machine slot is filled.
     */
    public void BuscarAcess(View view) {
        Intent intent = new Intent(this, BuscarMaquinaria.class);
        intent.putExtra("user", usuario);
        intent.putExtra("campo", campo);
        intent.putExtra("fundo", "");
        intent.putExtra("clasif", idClasificacion);
        intent.putExtra("opc", 2);
        intent.putExtra("tipo_equipamiento", 1);
        lanzadorMaquinaria.launch(intent);
    }

    public void BuscarMaq(View view) {
        Intent intent = new Intent(this, BuscarMaquinaria.class);
        intent.putExtra("user", usuario);
        intent.putExtra("campo", campo);
        intent.putExtra("fundo", "");
        intent.putExtra("clasif", idClasificacion);
        intent.putExtra("opc", 2);
        intent.putExtra("tipo_equipamiento", 0);
        lanzadorMaquinaria.launch(intent);
    }

    /**
     * Registered in a field initializer, so registration happens when the activity is constructed.
     * The Activity Result API needs that before the activity starts.
     */
    ActivityResultLauncher<Intent> lanzadorProducto = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(),
            result -> {
                if (result.getResultCode() == Activity.RESULT_OK) {
                    Intent mIntent = result.getData();
                    if (mIntent != null) {
                        Bundle bundle = mIntent.getExtras();
                        if (bundle != null) {
                            // Builds a Product from the result extras valor2 to valor9 in
                            // constructor order. Missing keys give the Bundle defaults: 0, 0.0 or
                            // null.
                            productosAplicados.add(new Product(
                                    bundle.getInt("valor2"),
                                    bundle.getString("valor3"),
                                    bundle.getDouble("valor4"),
                                    bundle.getInt("valor5"),
                                    bundle.getString("valor6"),
                                    bundle.getString("valor7"),
                                    bundle.getDouble("valor8"),
                                    bundle.getInt("valor9")));
                            // The adapter is rebuilt over the whole list on every addition, not
                            // updated in place.
                            adaptadorProductos = new RecordAdapter4(productosAplicados, this, false);
                            listaProductos.setHasFixedSize(true);
                            listaProductos.setLayoutManager(new LinearLayoutManager(this));
                            listaProductos.setAdapter(adaptadorProductos);
                        }
                    }
                }
            }
    );


    public void BuscarProducto(View view) {
        Intent intent = new Intent(this, BuscarProducto.class);
        intent.putExtra("user", usuario);
        intent.putExtra("campo", campo);
        intent.putExtra("fundo", fundo);
        intent.putExtra("tipo", "T");
        intent.putExtra("opc", 1);
        intent.putExtra("tipo", 1);
        lanzadorProducto.launch(intent);
    }

    /**
     * An opc of 0 fills the main machine. It takes the id from valor2 and the label from valor3
     * and valor4, pre-fills horometro inicio from "horometros", and shows the horometro panel. Any
     * other opc fills only the alternate machine's id and label.
     */
    ActivityResultLauncher<Intent> lanzadorMaquinaria = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(),
            result ->
            {
                if (result.getResultCode() == Activity.RESULT_OK) {
                    Intent mIntent = result.getData();
                    if (mIntent != null) {
                        Bundle bundle = mIntent.getExtras();
                        if (bundle != null) {
                            if (bundle.getInt("opc") == 0) {
                                idMaquinaria = bundle.getString("valor2");
                                textoMaquina.setText(bundle.getString("valor3") + " " + bundle.getString("valor4"));
                                horometroInicio.setText(bundle.getString("horometros"));
                                layoutHorometro.setVisibility(View.VISIBLE);
                            } else {
                                idMaquinariaAlterna = bundle.getString("valor2");
                                textoMaquina2.setText(bundle.getString("valor3") + " " + bundle.getString("valor4"));
                            }
                        }
                    }
                }
            }
    );

    /**
     * Runs only from the tare dialog, after tara is set. saveTrabajo is called while the intent is
     * built, so the session row is inserted with that tara before the screen starts, and its key
     * becomes fecha_inicio.
     */
    public void openBalanzaManualNfc() {
        String cuartel = ((CheckItem) spinnerCuartel.getSelectedItem()).getLabel();
        Intent intent = new Intent(this, BalanzaManualNFC.class);
        intent.putExtra("user", usuario);
        intent.putExtra("campo", campo);
        intent.putExtra("fundo", fundo);
        intent.putExtra("cuartel", cuartel);
        intent.putExtra("labor", spinnerUnidadTrato.getSelectedItem().toString());
        intent.putExtra("tipo", getResources().getString(R.string.hint_tipo_trabajador));
        intent.putExtra("fecha_inicio", saveTrabajo());
        intent.putExtra("tipoModulo", 2);
        intent.putExtra("usa_hora", usaHora);
        intent.putExtra("usa_hilera", usaHilera);
        intent.putExtra("trato", tipoTrato);
        intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        startActivity(intent);
        finish();
    }

    /**
     * Rebuilds listaCuarteles from scratch and counts checked items whose id parses above 0. That
     * excludes the "0" placeholder and the negative select-all entry. For example, checked ids 12
     * and 7 give "12,7," and return 2. A non-numeric id throws NumberFormatException.
     */
    public int countSelectedCuarteles() {
        listaCuarteles = "";
        List<CheckItem> items = adaptadorCuarteles.getItems();
        int total = 0;

        for (CheckItem item : items) {
            if (item.isSelected() && Integer.parseInt(item.getId()) > 0) {
                total++;
                listaCuarteles = String.format("%s%s,", listaCuarteles, item.getId());
            }
        }

        Log.e("ListaCuarteles", listaCuarteles);
        return total;
    }

    /**
     * Loads the cuarteles of this campo, filtered by classification unless clasif is "0". The list
     * starts with a placeholder whose id and cultivo are "0", which saveTrabajo and
     * lanzarVentanaCosecha check. The select-all entry and the checkable adapter depend on
     * rbMultiplesCuarteles at the time of loading, so the spinner reflects that choice as of the
     * last reload.
     */
    public void loadCuartelesCampo(final String clasif) {

        Cursor registro;
        if (clasif.equals("0")) {
            registro = AppSofia.getWritableDb().rawQuery("select id_cuartel,nombre_cuartel,cultivo,variedad from cuarteles where campo=?  ORDER BY cuarteles.nombre_cuartel ASC",
                    new String[]{String.valueOf(campo)});
        } else {
            registro = AppSofia.getWritableDb().rawQuery("select id_cuartel,nombre_cuartel,cultivo,variedad from cuarteles where campo=? and clasificacion = ?  ORDER BY cuarteles.nombre_cuartel ASC",
                    new String[]{String.valueOf(campo), clasif});
        }
        cuartelesItems.clear();
        cuartelesItems.add(new CheckItem("0", getResources().getString(R.string.caption_sin_seleccion_cuartel), "0", "0", false));

        // The select-all entry is added only when there are rows to select and several cuarteles
        // are allowed.
        if (registro.getCount() > 0 && rbMultiplesCuarteles.isChecked()) {
            cuartelesItems.add(new CheckItem("-330", "Seleccionar todo", "0", "", false));
        }

        if (registro.moveToFirst()) {
            do {
                cuartelesItems.add(new CheckItem(registro.getString(0), registro.getString(1), registro.getString(2), registro.getString(3), false));
            } while (registro.moveToNext());
        }

        registro.close();

        // The boolean tells CheckAllAdapter whether items can be checked in bulk. It matches the
        // multiple-cuarteles option read a few lines above.
        if (rbMultiplesCuarteles.isChecked()) {
            adaptadorCuarteles = new CheckAllAdapter(this, 0, cuartelesItems, true);
        } else {
            adaptadorCuarteles = new CheckAllAdapter(this, 0, cuartelesItems, false);
        }

        spinnerCuartel.setAdapter(adaptadorCuarteles);
    }

    /**
     * Loads every unidad_trato configured for the labor in this campo, in query order. When there
     * are none, one "" entry keeps the spinner non-empty so getSelectedItem never returns null.
     */
    public void loadUnidadesTrato(int idLabor) {
        unidadesTrato.clear();
        Cursor cursor = AppSofia.getWritableDb().rawQuery("select unidad_trato from labores_del_campo where labores='" + idLabor + "'  and  campo =?",
                new String[]{String.valueOf(campo)});

        if (cursor.moveToFirst()) {
            do {
                String codigoTrato = cursor.getString(0);
                unidadesTrato.add(codigoTrato);
            } while (cursor.moveToNext());
        } else {
            unidadesTrato.add("");
        }

        cursor.close();
        spinnerUnidadTrato.setAdapter(new ArrayAdapter(this, R.layout.support_simple_spinner_dropdown_item, unidadesTrato));
    }

    /**
     * Returns the id_interno of the first row matching the unit text, the labor currently selected
     * in spinnerLabor, and campo. It returns 0 when nothing matches, and callers treat 0 as no
     * configuration.
     */
    public int findIdInterno(String unidadTrato) {
        String query = "select id_interno from labores_del_campo where unidad_trato=?  and labores="
                + ((CatalogItem) laboresItems.get(spinnerLabor.getSelectedItemPosition())).getId() + " and campo =?";
        Cursor cursor = AppSofia.getWritableDb().rawQuery(query, new String[]{String.valueOf(unidadTrato), String.valueOf(campo)});
        int idInterno = cursor.moveToFirst() ? cursor.getInt(0) : 0;
        cursor.close();
        return idInterno;
    }

    /**
     * Returns valor_trato, estado, usa_hora and usa_hilera as text, in that order, from the first
     * matching row. With no row, all four are "0". With a row, any of them can be null, and the
     * caller substitutes only the first two.
     */
    public String[] loadValoresTrato(int idInterno) {
        String[] valores = new String[4];
        Cursor cursor = AppSofia.getWritableDb().rawQuery("select valor_trato,estado,usa_hora,usa_hilera from labores_del_campo where id_interno='"
                + idInterno + "'  and campo =?", new String[]{String.valueOf(campo)});

        if (cursor.moveToFirst()) {
            valores[0] = cursor.getString(0);
            valores[1] = cursor.getString(1);
            valores[2] = cursor.getString(2);
            valores[3] = cursor.getString(3);
        } else {
            valores[0] = "0";
            valores[1] = "0";
            valores[2] = "0";
            valores[3] = "0";
        }

        cursor.close();
        return valores;
    }

    public boolean hasLocationPermission() {
        return checkCallingOrSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * Inserts one trabajos_agriclas row for the current form, plus maquina_moviento rows for each
     * chosen machine and movimiento_producto_bodega rows for each product. All of them share
     * fechaHoraRegistro. That key is returned, passed to the capture screen as fecha_inicio, and
     * read back by openPendingActivity as fecha_hora.
     */
    public String saveTrabajo() {
        String fechaSeleccionada = Objects.requireNonNull(campoFecha.getText()).toString();
        String horaActual = new WorkerUtils().currentTime();
        // The key is the chosen date text, "_", and the current milliseconds from WorkerUtils.
        // That keeps two sessions saved on the same date apart.
        String fechaHoraRegistro = fechaSeleccionada + "_" + new WorkerUtils().currentTimeMillis();
        String campoActual = campo;
        // The cuartel column stores the selected item's label. Its id goes to id_cuartel through
        // codigoCuartel.
        String cuartelId = ((CheckItem) spinnerCuartel.getSelectedItem()).getLabel();
        String codigoCuartel = ((CheckItem) spinnerCuartel.getSelectedItem()).getId();
        int idLabor = ((CatalogItem) laboresItems.get(spinnerLabor.getSelectedItemPosition())).getId();
        // Stored in kg_sistema. Anything that is not a positive number becomes "1". The trato
        // value below falls back to "0" in the same way.
        String cantidadTrabajadores = new WorkerUtils().isPositiveNumber(campoCantidad.getText().toString())
                ? campoCantidad.getText().toString() : "1";
        // The cultivo column gets "0" when the placeholder is selected. Otherwise it gets the
        // item's cultivo.
        String cuartelSeleccionado = cuartelId.equals(getResources().getString(R.string.caption_sin_seleccion_cuartel))
                ? "0" : ((CheckItem) spinnerCuartel.getSelectedItem()).getCultivo();
        String valorTrato = new WorkerUtils().isPositiveNumber(campoValorTrato.getText().toString())
                ? campoValorTrato.getText().toString() : "0";
        String clasificacion = ((CheckItem) spinnerCuartel.getSelectedItem()).getVariedad();
        String selectedWorkMode = "";
        // Precedence: when several options are checked, each later line wins over the earlier
        // ones. Several cuarteles with manual entry becomes prorrateo unless a later option is
        // checked. Manual entry with a crew overrides everything and picks manual_welnolin or
        // manual_welnolin2 from the crew radio. With nothing checked the mode is "".
        selectedWorkMode = rbEntradaManual.isChecked() ? WorkMode.manual.getX() : selectedWorkMode;
        selectedWorkMode = rbBalanzaManual.isChecked() ? WorkMode.balanza_manual.getX() : selectedWorkMode;
        selectedWorkMode = rbAutomatico.isChecked() ? WorkMode.automatico.getX() : selectedWorkMode;
        selectedWorkMode = rbBalanza.isChecked() ? WorkMode.balanza.getX() : selectedWorkMode;
        selectedWorkMode = rbCosechaQr.isChecked() ? WorkMode.cosecha_qr.getX() : selectedWorkMode;
        selectedWorkMode = rbBalanzaQr.isChecked() ? WorkMode.balanza_qr.getX() : selectedWorkMode;
        // Set only with several cuarteles plus manual entry, and saved as prorrateo 1 or 0. It
        // stays true even when a later option replaces the mode string.
        Boolean prorrateo = false;
        if (rbMultiplesCuarteles.isChecked() && rbEntradaManual.isChecked()) {
            selectedWorkMode = WorkMode.prorrateo.getX();
            prorrateo = true;
        }
        selectedWorkMode = rbManualImpresora.isChecked() ? WorkMode.Manual_Impresora.getX() : selectedWorkMode;
        selectedWorkMode = rbBalanzaUnidad.isChecked() ? WorkMode.balanza_unidad_manual.getX() : selectedWorkMode;
        selectedWorkMode = rbUnidadHora.isChecked() ? WorkMode.unidad_manual_hora.getX() : selectedWorkMode;
        // Hour modes force usaHora to 1 in the field before it is concatenated into the insert.
        // The capture screen then receives 1 even if the unit's usa_hora was 0.
        if (rbUnidadHora.isChecked()) {
            usaHora = 1;
        }

        selectedWorkMode = rbBalanzaHora.isChecked() ? WorkMode.balanza_hora.getX() : selectedWorkMode;
        if (rbBalanzaHora.isChecked()) {
            usaHora = 1;
        }

        if (rbEntradaManual.isChecked() && rbConWelnolin.isChecked()) {
            selectedWorkMode = rbWelnolinPrincipal.isChecked() ? WorkMode.manual_welnolin.getX() : WorkMode.manual_welnolin2.getX();
        }

        // The number values (id_unidad, tara, tipo_trato, id_clasif, prorrateo, usa_hora,
        // usa_hilera) and the constants are concatenated. Fifteen placeholders are bound in column
        // order. valorTrato fills both valor_trato and valor_cat1, kg_sistema gets the worker
        // count, and tipo_manual is always 1. con_welnolin is 'si' only for manual entry with a
        // crew.
        String sql = "INSERT INTO trabajos_agriclas (fecha_hora,fecha_inicio,hora_inicio,campo,cuartel,labor,id_unidad,cosecha,user,activo,"
                + "con_welnolin,valor_trato,valor_cat1,valor_cat2,valor_cat3,actualizar,registro,pendiente,cultivo,por_hacer,variedad,kg_sistema,Varios_valores,tara,tipo_trato,tipo_manual,id_clasif,lista_cuarteles,prorrateo,usa_hora,id_cuartel,usa_hilera"
                + ")values(?,?,?,?,?,?,"
                + idInternoLabor + ",'T',?,1," + (rbEntradaManual.isChecked() && rbConWelnolin.isChecked() ? ("'si'") : ("'no'"))
                + ",?,?," + "0" + "," + "0" + ",'1',?,'no',?"
                + ",'no',?,?," + 2 + "," + tara + "," + tipoTrato + ",1," + idClasificacion + ",?,"
                + (prorrateo ? 1 : 0) + "," + usaHora + ",?," + usaHilera + ")";

        // Text values are bound to keep names with quotes from breaking the statement
        AppSofia.getWritableDb().execSQL(sql, new Object[]{fechaHoraRegistro, fechaSeleccionada, String.valueOf(horaActual),
                String.valueOf(campoActual), cuartelId, String.valueOf(idLabor), String.valueOf(usuario), valorTrato, valorTrato,
                String.valueOf(selectedWorkMode), String.valueOf(cuartelSeleccionado), String.valueOf(clasificacion),
                cantidadTrabajadores, listaCuarteles, codigoCuartel});

        // The main machine row records horometro inicio, final and total.
        if (idMaquinaria.length() > 0) {
            ContentValues valores = new ContentValues();
            valores.put("fecha_hora", fechaHoraRegistro);
            valores.put("id_maquinarias", idMaquinaria);
            valores.put("inicio", horometroInicio.getText().toString());
            valores.put("final", horometroFinal.getText().toString());
            valores.put("hora", horometroTotal.getText().toString());
            valores.put("estado", 1);
            AppSofia.getWritableDb().insert("maquina_moviento", null, valores);
        }

        // The alternate machine row has no inicio or final and reuses the same total as the main
        // machine. SQLiteDatabase.insert reports failure through a -1 result, which is not checked
        // here.
        if (idMaquinariaAlterna.length() > 0) {
            ContentValues valores = new ContentValues();
            valores.put("fecha_hora", fechaHoraRegistro);
            valores.put("id_maquinarias", idMaquinariaAlterna);
            valores.put("hora", horometroTotal.getText().toString());
            valores.put("estado", 1);
            AppSofia.getWritableDb().insert("maquina_moviento", null, valores);
        }

        // Each product row points to the main machine id, or "0" without one, and is saved with
        // estado 1 and reporte 1.
        for (Product producto : (List<Product>) productosAplicados) {
            ContentValues valores = new ContentValues();
            valores.put("fecha_hora", fechaHoraRegistro);
            valores.put("id_producto", producto.getId());
            valores.put("id_maquinaria", idMaquinaria.length() > 0 ? idMaquinaria : "0");
            valores.put("fecha_ingreso", producto.getDate());
            valores.put("dosis_ha", producto.getDose());
            valores.put("mojamiento_ha", producto.getWetness());
            valores.put("cantidad", producto.getQuantity());
            valores.put("tratamiento", producto.getTreatment());
            valores.put("estado", 1);
            valores.put("reporte", 1);
            AppSofia.getWritableDb().insert("movimiento_producto_bodega", null, valores);
        }

        return fechaHoraRegistro;
    }

    /**
     * Expects a 1-based month. Day and month below 10 get a leading zero, so month 3 and day 7
     * become "03" and "07" after the year.
     */
    private void setFechaText(final int year, final int month, final int day) {
        String mes = "" + month;
        String dia = "" + day;

        if (day < 10) {
            dia = "0" + dia;
        }

        if (month < 10) {
            mes = "0" + month;
        }

        campoFecha.setText(year + "-" + mes + "-" + dia);
    }

    /**
     * DatePickerDialog reports months 0-based, so one is added before formatting.
     */
    private final DatePickerDialog.OnDateSetListener listenerFecha = (view, year, month, day) -> setFechaText(year, (month + 1), day);

    public void CalendarioFecha() {
        DatePickerDialog dialog = new DatePickerDialog(this, listenerFecha,
                anioInicial, mesInicial, diaInicial);
        dialog.show();
    }

    /**
     * Edits the product at posicion in productosAplicados. Minus and plus change the quantity by
     * 1, and minus never goes below 0.0. Accept saves only a quantity above 0, and delete removes
     * the row. Each change rebuilds the list adapter.
     */
    public void showProductoDialog(Product producto, final int posicion) {
        androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(this);
        View dialogView = this.getLayoutInflater().inflate(R.layout.dialog_producto_detalle, null);
        ((TextView) dialogView.findViewById(R.id.title)).setText(producto.getName());
        Button btnAceptar = dialogView.findViewById(R.id.btnAceptar);
        Button btnCancelar = dialogView.findViewById(R.id.btnCancelar);
        Button btnEliminar = dialogView.findViewById(R.id.btnEliminar);
        ImageView btnRestar = dialogView.findViewById(R.id.restar);
        ImageView btnSumar = dialogView.findViewById(R.id.sumar);
        EditText cantidad = dialogView.findViewById(R.id.cantidad);
        btnCancelar.setBackground(this.getDrawable(R.drawable.border_button));
        btnEliminar.setVisibility(View.VISIBLE);
        cantidad.setText(String.valueOf(producto.getQuantity()));
        RadioButton rbDevolucion = dialogView.findViewById(R.id.devolucion_retiro);
        // The return flag comes from the product. Its group is hidden below, so accepting writes
        // back the same flag the dialog started with.
        rbDevolucion.setChecked(producto.getReturnFlag() == 1);
        ConstraintLayout layoutDevolucion = dialogView.findViewById(R.id.group_devolucion_retiro);
        layoutDevolucion.setVisibility(View.GONE);
        builder.setView(dialogView);
        androidx.appcompat.app.AlertDialog dialog = builder.create();
        dialog.show();

        btnRestar.setOnClickListener(v ->
        {
            if (cantidad.getText().length() > 0) {
                // Parses the current text, so non-numeric input throws NumberFormatException. For
                // example, 2.5 becomes 1.5, and 0.5 drops to 0.0.
                double valor = Double.parseDouble(cantidad.getText().toString()) - 1.0;

                if (valor > 0.0) {
                    cantidad.setText(String.valueOf(valor));
                } else {
                    cantidad.setText(String.valueOf(0.0));
                }
            } else {
                cantidad.setText("0");
            }
        });

        btnSumar.setOnClickListener(v ->
        {
            if (cantidad.getText().length() > 0) {
                double valor = Double.parseDouble(cantidad.getText().toString()) + 1.0;
                cantidad.setText(String.valueOf(valor));
            } else {
                cantidad.setText("1");
            }
        });

        btnCancelar.setOnClickListener(v -> dialog.cancel());
        btnEliminar.setOnClickListener(v ->
        {
            // posicion is an int, so List.remove(int) removes by index, not by matching the
            // object.
            productosAplicados.remove(posicion);
            adaptadorProductos = new RecordAdapter4(productosAplicados, this, false);
            listaProductos.setAdapter(adaptadorProductos);
            dialog.cancel();
        });

        btnAceptar.setOnClickListener(v ->
        {
            // Empty text or a value of 0 or less falls through to the toast, and the dialog stays
            // open.
            if (cantidad.getText().length() > 0) {
                if (Double.parseDouble(cantidad.getText().toString()) > 0) {
                    producto.setQuantity(Double.parseDouble(cantidad.getText().toString()));

                    if (rbDevolucion.isChecked()) {
                        producto.setReturnFlag(1);
                    } else {
                        producto.setReturnFlag(0);
                    }

                    // The product was changed in place. set keeps it at the same index before the
                    // adapter is rebuilt.
                    productosAplicados.set(posicion, producto);
                    adaptadorProductos = new RecordAdapter4(productosAplicados, this, false);
                    listaProductos.setAdapter(adaptadorProductos);
                    dialog.cancel();
                    return;
                }
            }

            Toast.makeText(this.getApplicationContext(), this.getResources().getString(R.string.alerta_cantidad), Toast.LENGTH_LONG).show();
        });
    }

    /**
     * Resumes an open session. If trabajos_agriclas holds an active harvest row for this campo
     * with cosecha_bins 0, this starts the capture screen that matches its con_welnolin and
     * registro values, then finishes. Only the first row found is used. The locals shadow the
     * fields with the same names, so only campo is written back to a field, and fundo always comes
     * from the intent. Without a row every string stays "", nothing below matches, and setup
     * continues normally.
     */
    public void openPendingActivity() {
        String fechaSeleccionada = "";
        String cuartel = "";
        String labor = "";
        String usuario = "";
        String conWelnolin = "";
        String modoTrabajo = "";
        String valorTrato = "";
        String entradaManualWelnolin = "";
        String listaCuarteles = "";
        int prorrateo = 0;
        int usaHora = 0;
        int usaHilera = 0;
        int tipoTrato = 1;
        // Column map: 0 fecha_hora, 1 cuartel, 2 unit-of-trato text for id_unidad, 4 campo, 5
        // user, 6 con_welnolin, 7 registro (work mode), 8 valor_trato, 9 tipo_manual, 10
        // lista_cuarteles, 11 prorrateo, 12 usa_hora, 13 usa_hilera, 14 tipo_trato. So
        // valorTrato, sent as "Valor_dia", holds column 8, and entradaManualWelnolin holds column
        // 9.
        Cursor registro = AppSofia.getWritableDb().rawQuery("select fecha_hora,cuartel,(select unidad_trato from labores_del_campo where id_interno=id_unidad),fundo,campo,user,con_welnolin,registro,valor_trato,tipo_manual,lista_cuarteles, prorrateo,usa_hora,usa_hilera,tipo_trato  from trabajos_agriclas where cosecha ='T' and activo=1 and campo=? and cosecha_bins= 0",
                new String[]{String.valueOf(this.campo)});

        // Only the first row returned is read, so one open session is resumed even if several
        // match.
        if (registro.moveToFirst()) {
            fechaSeleccionada = registro.getString(0);
            cuartel = registro.getString(1);
            labor = registro.getString(2);
            campo = registro.getString(4);
            usuario = registro.getString(5);
            conWelnolin = registro.getString(6);
            modoTrabajo = registro.getString(7);
            valorTrato = registro.getString(8);
            entradaManualWelnolin = registro.getString(9);
            listaCuarteles = registro.getString(10);
            prorrateo = registro.getInt(11);
            usaHora = registro.getInt(12);
            usaHilera = registro.getInt(13);
            tipoTrato = registro.getInt(14);
        }

        registro.close();

        if (fechaSeleccionada.length() > 0) {
            // The mode literals below are compared with registro exactly, case included. A row
            // resumes only if it stored one of these strings. Since registro holds one value and
            // con_welnolin one, at most one screen is launched.
            if (conWelnolin.equals("no") && modoTrabajo.equals("manual 2")) {
                // This mode resumes LaboresNFC only when tipo_manual is "0". saveTrabajo writes
                // tipo_manual as 1.
                if (entradaManualWelnolin.equals("0")) {
                    Intent intent = new Intent(this, LaboresNFC.class);
                    intent.putExtra("user", usuario);
                    intent.putExtra("campo", campo);
                    intent.putExtra("fundo", fundo);
                    intent.putExtra("cuartel", cuartel);
                    intent.putExtra("labor", labor);
                    intent.putExtra("tipo", "Trabajador");
                    intent.putExtra("fecha_inicio", fechaSeleccionada);
                    intent.putExtra("Valor_dia", valorTrato);
                    intent.putExtra("tipoModulo", 2);
                    intent.putExtra("trato", tipoTrato);
                    intent.putExtra("usa_hora", usaHora);
                    intent.putExtra("usa_hilera", usaHilera);
                    startActivity(intent);
                    finish();
                }
            }

            // The "manual" and "Prorrateo" rows both reopen ManualLabores. They pass the stored
            // cuartel list and prorrateo flag, and valor_trato as Valor_dia.
            if (conWelnolin.equals("no") && modoTrabajo.equals("manual") && entradaManualWelnolin.equals("1")) {
                Intent intent = new Intent(this, ManualLabores.class);
                intent.putExtra("user", usuario);
                intent.putExtra("campo", campo);
                intent.putExtra("fundo", fundo);
                intent.putExtra("cuartel", cuartel);
                intent.putExtra("labor", labor);
                intent.putExtra("tipo", "Trabajador");
                intent.putExtra("fecha_inicio", fechaSeleccionada);
                intent.putExtra("Valor_dia", valorTrato);
                intent.putExtra("tipoModulo", 2);
                intent.putExtra("trato", tipoTrato);
                intent.putExtra("listaCuarteles", listaCuarteles);
                intent.putExtra("prorrateo", prorrateo);
                intent.putExtra("usa_hora", usaHora);
                intent.putExtra("usa_hilera", usaHilera);
                startActivity(intent);
                finish();
            }

            if (conWelnolin.equals("no") && modoTrabajo.equals("Prorrateo") && entradaManualWelnolin.equals("1")) {
                Intent intent = new Intent(this, ManualLabores.class);
                intent.putExtra("user", usuario);
                intent.putExtra("campo", campo);
                intent.putExtra("fundo", fundo);
                intent.putExtra("cuartel", cuartel);
                intent.putExtra("labor", labor);
                intent.putExtra("tipo", "Trabajador");
                intent.putExtra("fecha_inicio", fechaSeleccionada);
                intent.putExtra("Valor_dia", valorTrato);
                intent.putExtra("trato", tipoTrato);
                intent.putExtra("tipoModulo", 2);
                intent.putExtra("listaCuarteles", listaCuarteles);
                intent.putExtra("prorrateo", prorrateo);
                intent.putExtra("usa_hora", usaHora);
                intent.putExtra("usa_hilera", usaHilera);
                startActivity(intent);
                finish();
            }
        }

        // This check and those below sit outside the fecha_hora check. Each one matches the stored
        // registro text exactly and restarts that mode's screen with the stored cuartel, unit,
        // trato and flags.
        if (conWelnolin.equals("no") && modoTrabajo.equals("automatico")) {
            Intent intent = new Intent(this, AutomaticaNFC.class);
            intent.putExtra("user", usuario);
            intent.putExtra("campo", campo);
            intent.putExtra("fundo", fundo);
            intent.putExtra("cuartel", cuartel);
            intent.putExtra("labor", labor);
            intent.putExtra("tipo", "Trabajador");
            intent.putExtra("fecha_inicio", fechaSeleccionada);
            intent.putExtra("tipoModulo", 2);
            intent.putExtra("usa_hora", usaHora);
            intent.putExtra("trato", tipoTrato);
            intent.putExtra("usa_hilera", usaHilera);
            startActivity(intent);
            finish();
        }

        if (conWelnolin.equals("no") && modoTrabajo.equals("balanza")) {
            Intent intent = new Intent(this, BalanzaAutoNFC.class);
            intent.putExtra("user", usuario);
            intent.putExtra("campo", campo);
            intent.putExtra("fundo", fundo);
            intent.putExtra("cuartel", cuartel);
            intent.putExtra("labor", labor);
            intent.putExtra("tipo", "Trabajador");
            intent.putExtra("fecha_inicio", fechaSeleccionada);
            intent.putExtra("tipoModulo", 2);
            intent.putExtra("usa_hora", usaHora);
            intent.putExtra("trato", tipoTrato);
            intent.putExtra("usa_hilera", usaHilera);
            startActivity(intent);
            finish();
        }

        if (conWelnolin.equals("no") && modoTrabajo.equals("balanza manual")) {
            Intent intent = new Intent(this, BalanzaManualNFC.class);
            intent.putExtra("user", usuario);
            intent.putExtra("campo", campo);
            intent.putExtra("fundo", fundo);
            intent.putExtra("cuartel", cuartel);
            intent.putExtra("labor", labor);
            intent.putExtra("trato", tipoTrato);
            intent.putExtra("tipo", "Trabajador");
            intent.putExtra("fecha_inicio", fechaSeleccionada);
            intent.putExtra("tipoModulo", 2);
            intent.putExtra("usa_hora", usaHora);
            intent.putExtra("usa_hilera", usaHilera);
            startActivity(intent);
            finish();
        }

        if (conWelnolin.equals("no") && modoTrabajo.equals("cosecha qr")) {
            Intent intent = new Intent(this, CosechaQR.class);
            intent.putExtra("user", usuario);
            intent.putExtra("campo", campo);
            intent.putExtra("fundo", fundo);
            intent.putExtra("cuartel", cuartel);
            intent.putExtra("labor", labor);
            intent.putExtra("trato", tipoTrato);
            intent.putExtra("tipo", getResources().getString(R.string.hint_tipo_trabajador));
            intent.putExtra("fecha_inicio", fechaSeleccionada);
            intent.putExtra("tipoModulo", 2);
            intent.putExtra("usa_hora", usaHora);
            intent.putExtra("usa_hilera", usaHilera);
            startActivity(intent);
            finish();
        }

        if (conWelnolin.equals("no") && modoTrabajo.equals("balanza qr")) {
            Intent intent = new Intent(this, BalanzaQR.class);
            intent.putExtra("user", usuario);
            intent.putExtra("campo", campo);
            intent.putExtra("fundo", fundo);
            intent.putExtra("cuartel", cuartel);
            intent.putExtra("labor", labor);
            intent.putExtra("trato", tipoTrato);
            intent.putExtra("tipo", getResources().getString(R.string.hint_tipo_trabajador));
            intent.putExtra("fecha_inicio", fechaSeleccionada);
            intent.putExtra("tipoModulo", 2);
            intent.putExtra("usa_hora", usaHora);
            intent.putExtra("usa_hilera", usaHilera);
            startActivity(intent);
            finish();
        }

        if (conWelnolin.equals("no") && modoTrabajo.equals("Manual Impresora")) {
            Intent intent = new Intent(this, CosechaManualImpresora.class);
            intent.putExtra("user", usuario);
            intent.putExtra("campo", campo);
            intent.putExtra("fundo", fundo);
            intent.putExtra("cuartel", cuartel);
            intent.putExtra("labor", labor);
            intent.putExtra("trato", tipoTrato);
            intent.putExtra("tipo", getResources().getString(R.string.hint_tipo_trabajador));
            intent.putExtra("fecha_inicio", fechaSeleccionada);
            intent.putExtra("tipoModulo", 2);
            intent.putExtra("usa_hora", usaHora);
            intent.putExtra("usa_hilera", usaHilera);
            startActivity(intent);
            finish();
        }

        // A "manual 3" row reopens ManualLabores without a cuartel list, a prorrateo flag or
        // Valor_dia.
        if (conWelnolin.equals("no") && modoTrabajo.equals("manual 3")) {
            Intent intent = new Intent(this, ManualLabores.class);
            intent.putExtra("user", usuario);
            intent.putExtra("campo", campo);
            intent.putExtra("fundo", fundo);
            intent.putExtra("cuartel", cuartel);
            intent.putExtra("labor", labor);
            intent.putExtra("tipo", getResources().getString(R.string.hint_tipo_trabajador));
            intent.putExtra("fecha_inicio", fechaSeleccionada);
            intent.putExtra("tipoModulo", 2);
            intent.putExtra("trato", tipoTrato);
            intent.putExtra("usa_hora", usaHora);
            intent.putExtra("usa_hilera", usaHilera);
            startActivity(intent);
            finish();
        }

        if (conWelnolin.equals("no") && modoTrabajo.equals("balanza unidad manual")) {
            Intent intent = new Intent(this, BalanzaUnidadManual.class);
            intent.putExtra("user", usuario);
            intent.putExtra("campo", campo);
            intent.putExtra("fundo", fundo);
            intent.putExtra("cuartel", cuartel);
            intent.putExtra("labor", labor);
            intent.putExtra("trato", tipoTrato);
            intent.putExtra("tipo", getResources().getString(R.string.hint_tipo_trabajador));
            intent.putExtra("fecha_inicio", fechaSeleccionada);
            intent.putExtra("tipoModulo", 2);
            intent.putExtra("usa_hora", usaHora);
            intent.putExtra("usa_hilera", usaHilera);
            startActivity(intent);
            finish();
        }

        if (conWelnolin.equals("no") && modoTrabajo.equals("Unidad Manual + Horas")) {
            Intent intent = new Intent(this, UnidadManualHora.class);
            intent.putExtra("user", usuario);
            intent.putExtra("campo", campo);
            intent.putExtra("fundo", fundo);
            intent.putExtra("cuartel", cuartel);
            intent.putExtra("labor", labor);
            intent.putExtra("trato", tipoTrato);
            intent.putExtra("tipo", getResources().getString(R.string.hint_tipo_trabajador));
            intent.putExtra("fecha_inicio", fechaSeleccionada);
            intent.putExtra("tipoModulo", 2);
            intent.putExtra("usa_hora", usaHora);
            intent.putExtra("usa_hilera", usaHilera);
            startActivity(intent);
            finish();
        }

        if (conWelnolin.equals("no") && modoTrabajo.equals("Balanza + Horas")) {
            Intent intent = new Intent(this, BalanzaUnidadManualHora.class);
            intent.putExtra("user", usuario);
            intent.putExtra("campo", campo);
            intent.putExtra("fundo", fundo);
            intent.putExtra("cuartel", cuartel);
            intent.putExtra("labor", labor);
            intent.putExtra("trato", tipoTrato);
            intent.putExtra("tipo", getResources().getString(R.string.hint_tipo_trabajador));
            intent.putExtra("fecha_inicio", fechaSeleccionada);
            intent.putExtra("tipoModulo", 2);
            intent.putExtra("usa_hora", usaHora);
            intent.putExtra("usa_hilera", usaHilera);
            startActivity(intent);
            finish();
        }

        // Crew rows go to LaboresWelnolin. sin_lista is 1 for the principal crew mode and 0 for
        // the alternate one.
        if (conWelnolin.equals("si") && modoTrabajo.equals(WorkMode.manual_welnolin.getX())) {
            Intent intent = new Intent(this, LaboresWelnolin.class);
            intent.putExtra("user", usuario);
            intent.putExtra("campo", campo);
            intent.putExtra("fundo", fundo);
            intent.putExtra("cuartel", cuartel);
            intent.putExtra("labor", labor);
            intent.putExtra("trato", tipoTrato);
            intent.putExtra("tipo", getResources().getString(R.string.caption_directo_3));
            intent.putExtra("fecha_inicio", fechaSeleccionada);
            intent.putExtra("tipoModulo", 2);
            intent.putExtra("usa_hora", usaHora);
            intent.putExtra("usa_hilera", usaHilera);
            intent.putExtra("sin_lista", 1);
            startActivity(intent);
            finish();
        }

        if (conWelnolin.equals("si") && modoTrabajo.equals(WorkMode.manual_welnolin2.getX())) {
            Intent intent = new Intent(this, LaboresWelnolin.class);
            intent.putExtra("user", usuario);
            intent.putExtra("campo", campo);
            intent.putExtra("fundo", fundo);
            intent.putExtra("cuartel", cuartel);
            intent.putExtra("labor", labor);
            intent.putExtra("trato", tipoTrato);
            intent.putExtra("tipo", getResources().getString(R.string.caption_directo_3));
            intent.putExtra("fecha_inicio", fechaSeleccionada);
            intent.putExtra("tipoModulo", 2);
            intent.putExtra("usa_hora", usaHora);
            intent.putExtra("usa_hilera", usaHilera);
            intent.putExtra("sin_lista", 0);
            startActivity(intent);
            finish();
        }
    }

    /**
     * Clears tiposTrato and refills it, in query order, with the tipos_trato rows whose id_predio
     * equals campo. It returns a new list of the descriptions at the same indexes for the spinner
     * adapter.
     */
    public List loadTiposTrato() {
        tiposTrato.clear();
        List valores = new ArrayList();
        String query = "select codigo,descripcion from tipos_trato where id_predio=?";
        Cursor registro = AppSofia.getWritableDb().rawQuery(query, new String[]{String.valueOf(campo)});

        if (registro.moveToFirst()) {
            do {
                valores.add(registro.getString(1));
                tiposTrato.add(new CatalogItem(registro.getInt(0), registro.getString(1)));
            } while (registro.moveToNext());
        }

        registro.close();
        return valores;
    }

    @Override
    public void onItemSelected2(Product product, final int position) {
        showProductoDialog(product, position);
    }

    /**
     * Handles the start button. Depending on the checked options, it validates the selection,
     * saves the session through saveTrabajo, and starts the matching capture screen. Each launch
     * calls finish() but the method keeps going, so each later check still runs. A failed
     * validation shows a toast or silently starts nothing.
     */
    public void lanzarVentanaCosecha(View view) {
        CheckItem cuartelSeleccionado = (CheckItem) spinnerCuartel.getSelectedItem();
        String cuartel = "";

        // With several cuarteles allowed, the single label stays "", which skips the
        // single-cuartel branch below.
        if (cuartelSeleccionado != null && !rbMultiplesCuarteles.isChecked()) {
            cuartel = cuartelSeleccionado.getLabel();
        }

        String selectedLaborItem = spinnerLabor.getSelectedItem().toString();

        // Electronic mode with manual entry opens LaboresNFC and sends only user, campo and fundo.
        // Nothing is saved first.
        if (rbModoElectronico.isChecked() && rbEntradaManual.isChecked()) {
            Intent intent = new Intent(this, LaboresNFC.class);
            intent.putExtra("user", usuario);
            intent.putExtra("campo", campo);
            intent.putExtra("fundo", fundo);
            intent.setFlags(Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT);
            startActivity(intent);
            finish();
        }

        if (rbMultiplesCuarteles.isChecked()) {
            // Counting before saveTrabajo matters, because it fills listaCuarteles, which the
            // insert stores. With zero selected cuarteles nothing happens and no toast is shown.
            if (countSelectedCuarteles() > 0) {
                if (!selectedLaborItem.equals(getResources().getString(R.string.caption_sin_seleccion_labor))) {
                    if (rbMultiplesCuarteles.isChecked() && rbEntradaManual.isChecked()) {
                        Intent intent = new Intent(this, ManualLabores.class);
                        intent.putExtra("user", usuario);
                        intent.putExtra("campo", campo);
                        intent.putExtra("fundo", fundo);
                        intent.putExtra("cuartel", cuartel);
                        intent.putExtra("labor", spinnerUnidadTrato.getSelectedItem().toString());
                        intent.putExtra("tipo", getResources().getString(R.string.hint_tipo_trabajador));
                        intent.putExtra("fecha_inicio", saveTrabajo());
                        intent.putExtra("tipoModulo", 2);
                        intent.putExtra("listaCuarteles", listaCuarteles);
                        intent.putExtra("prorrateo", 1);
                        intent.putExtra("usa_hora", usaHora);
                        intent.putExtra("trato", tipoTrato);
                        intent.putExtra("usa_hilera", usaHilera);
                        intent.setFlags(Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT);
                        startActivity(intent);
                        finish();
                    }
                } else {
                    Toast.makeText(this, getResources().getString(R.string.caption_sin_seleccion_labor), Toast.LENGTH_LONG).show();
                }
            }
        }

        if (cuartel.length() > 0 && !cuartel.equals(getResources().getString(R.string.caption_sin_seleccion_cuartel))) {
            if (!selectedLaborItem.equals(getResources().getString(R.string.caption_sin_seleccion_labor))) {
                if (cuartel.equals(getResources().getString(R.string.caption_sin_seleccion_cuartel)) || selectedLaborItem.equals(getResources().getString(R.string.caption_sin_seleccion_labor))) {
                    Toast.makeText(this, getResources().getString(R.string.caption_sin_seleccion_cuartel), Toast.LENGTH_LONG).show();
                    return;
                }

                // The placeholder item's cultivo is "0", so this stops a session from starting
                // without a real cuartel.
                String codigoCuartel = ((CheckItem) spinnerCuartel.getSelectedItem()).getCultivo();
                if (codigoCuartel.equals("0")) {
                    Toast.makeText(this, getResources().getString(R.string.caption_selecciona_labor), Toast.LENGTH_LONG).show();
                    return;
                }

                // Each mode branch also needs the trato value to pass isDecimalNumber. When it
                // fails, no branch runs and nothing is saved.
                if (rbModoElectronico.isChecked() && rbAutomatico.isChecked() && new WorkerUtils().isDecimalNumber(campoValorTrato.getText().toString())) {
                    Intent intent = new Intent(this, AutomaticaNFC.class);
                    intent.putExtra("user", usuario);
                    intent.putExtra("campo", campo);
                    intent.putExtra("fundo", fundo);
                    intent.putExtra("cuartel", cuartel);
                    intent.putExtra("labor", spinnerUnidadTrato.getSelectedItem().toString());
                    intent.putExtra("tipo", getResources().getString(R.string.hint_tipo_trabajador));
                    intent.putExtra("fecha_inicio", saveTrabajo());
                    intent.putExtra("tipoModulo", 2);
                    intent.putExtra("usa_hora", usaHora);
                    intent.putExtra("trato", tipoTrato);
                    intent.putExtra("usa_hilera", usaHilera);
                    intent.setFlags(Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT);
                    startActivity(intent);
                    finish();
                }

                if (rbModoElectronico.isChecked() && rbCosechaQr.isChecked() && new WorkerUtils().isDecimalNumber(campoValorTrato.getText().toString())) {
                    // Without camera permission the permission is requested, and no row is saved
                    // and no screen starts on this click.
                    if (new WorkerUtils().hasCameraPermission(this)) {
                        Intent intent = new Intent(this, CosechaQR.class);
                        intent.putExtra("user", usuario);
                        intent.putExtra("campo", campo);
                        intent.putExtra("fundo", fundo);
                        intent.putExtra("cuartel", cuartel);
                        intent.putExtra("labor", spinnerUnidadTrato.getSelectedItem().toString());
                        intent.putExtra("tipo", getResources().getString(R.string.hint_tipo_trabajador));
                        intent.putExtra("fecha_inicio", saveTrabajo());
                        intent.putExtra("tipoModulo", 2);
                        intent.putExtra("usa_hora", usaHora);
                        intent.putExtra("usa_hilera", usaHilera);
                        intent.putExtra("trato", tipoTrato);
                        intent.setFlags(Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT);
                        startActivity(intent);
                        finish();
                    } else {
                        new WorkerUtils().requestCameraPermission(this);
                    }
                }

                if (rbModoElectronico.isChecked() && rbUnidadHora.isChecked() && new WorkerUtils().isDecimalNumber(campoValorTrato.getText().toString())) {
                    Intent intent = new Intent(this, UnidadManualHora.class);
                    intent.putExtra("user", usuario);
                    intent.putExtra("campo", campo);
                    intent.putExtra("fundo", fundo);
                    intent.putExtra("cuartel", cuartel);
                    intent.putExtra("labor", selectedLaborItem);
                    intent.putExtra("tipo", getResources().getString(R.string.hint_tipo_trabajador));
                    intent.putExtra("fecha_inicio", saveTrabajo());
                    intent.putExtra("tipoModulo", 2);
                    intent.putExtra("usa_hora", usaHora);
                    intent.putExtra("usa_hilera", usaHilera);
                    intent.putExtra("trato", tipoTrato);
                    intent.setFlags(Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT);
                    startActivity(intent);
                    finish();
                }

                // The rbTipoManual option with manual entry saves the session and opens either
                // ManualLabores or LaboresWelnolin, depending on the crew mode.
                if (rbTipoManual.isChecked() && rbEntradaManual.isChecked() && new WorkerUtils().isDecimalNumber(campoValorTrato.getText().toString())) {
                    // Manual mode opens ManualLabores; crew mode opens LaboresWelnolin.
                    if (rbModoManual.isChecked()) {
                        Intent intent = new Intent(this, ManualLabores.class);
                        intent.putExtra("user", usuario);
                        intent.putExtra("campo", campo);
                        intent.putExtra("fundo", fundo);
                        intent.putExtra("cuartel", cuartel);
                        intent.putExtra("labor", selectedLaborItem);
                        intent.putExtra("tipo", getResources().getString(R.string.hint_tipo_trabajador));
                        intent.putExtra("fecha_inicio", saveTrabajo());
                        intent.putExtra("tipoModulo", 2);
                        intent.putExtra("usa_hora", usaHora);
                        intent.putExtra("usa_hilera", usaHilera);
                        intent.putExtra("trato", tipoTrato);
                        intent.setFlags(Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT);
                        startActivity(intent);
                        finish();
                    } else {
                        Intent intent = new Intent(this, LaboresWelnolin.class);
                        intent.putExtra("user", usuario);
                        intent.putExtra("campo", campo);
                        intent.putExtra("fundo", fundo);
                        intent.putExtra("cuartel", cuartel);
                        intent.putExtra("labor", selectedLaborItem);
                        intent.putExtra("tipo", getResources().getString(R.string.hint_tipo_trabajador));
                        intent.putExtra("fecha_inicio", saveTrabajo());
                        intent.putExtra("tipoModulo", 2);
                        intent.putExtra("usa_hora", usaHora);
                        intent.putExtra("usa_hilera", usaHilera);
                        intent.putExtra("trato", tipoTrato);
                        intent.setFlags(Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT);
                        startActivity(intent);
                        finish();
                    }
                }

                    // The scale and printer modes need Bluetooth permission. Without it the request
                    // is made and the click ends here.
                    if ((rbBalanza.isChecked() || rbBalanzaManual.isChecked() || rbBalanzaUnidad.isChecked() || rbBalanzaHora.isChecked()
                            || rbBalanzaQr.isChecked() || rbManualImpresora.isChecked()) && !new WorkerUtils().hasBluetoothPermission(this)) {
                        new WorkerUtils().requestBluetoothPermission(this);
                        return;
                    }

                    if (rbModoElectronico.isChecked() && rbBalanza.isChecked() && new WorkerUtils().isDecimalNumber(campoValorTrato.getText().toString())) {
                        Intent intent = new Intent(this, BalanzaAutoNFC.class);
                        intent.putExtra("user", usuario);
                        intent.putExtra("campo", campo);
                        intent.putExtra("fundo", fundo);
                        intent.putExtra("cuartel", cuartel);
                        intent.putExtra("labor", spinnerUnidadTrato.getSelectedItem().toString());
                        intent.putExtra("tipo", getResources().getString(R.string.hint_tipo_trabajador));
                        intent.putExtra("fecha_inicio", saveTrabajo());
                        intent.putExtra("tipoModulo", 2);
                        intent.putExtra("usa_hora", usaHora);
                        intent.putExtra("usa_hilera", usaHilera);
                        intent.putExtra("trato", tipoTrato);
                        intent.setFlags(Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT);
                        startActivity(intent);
                        finish();
                    }

                    if (rbModoElectronico.isChecked() && rbBalanzaQr.isChecked() && new WorkerUtils().isDecimalNumber(campoValorTrato.getText().toString())) {
                        if (new WorkerUtils().hasCameraPermission(this)) {
                            Intent intent = new Intent(this, BalanzaQR.class);
                            intent.putExtra("user", usuario);
                            intent.putExtra("campo", campo);
                            intent.putExtra("fundo", fundo);
                            intent.putExtra("cuartel", cuartel);
                            intent.putExtra("labor", spinnerUnidadTrato.getSelectedItem().toString());
                            intent.putExtra("tipo", getResources().getString(R.string.hint_tipo_trabajador));
                            intent.putExtra("fecha_inicio", saveTrabajo());
                            intent.putExtra("tipoModulo", 2);
                            intent.putExtra("usa_hora", usaHora);
                            intent.putExtra("usa_hilera", usaHilera);
                            intent.putExtra("trato", tipoTrato);
                            intent.setFlags(Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT);
                            startActivity(intent);
                            finish();
                        } else {
                            new WorkerUtils().requestCameraPermission(this);
                        }
                    }

                    if (rbModoElectronico.isChecked() && rbManualImpresora.isChecked() && new WorkerUtils().isDecimalNumber(campoValorTrato.getText().toString())) {
                        Intent intent = new Intent(this, CosechaManualImpresora.class);
                        intent.putExtra("user", usuario);
                        intent.putExtra("campo", campo);
                        intent.putExtra("fundo", fundo);
                        intent.putExtra("cuartel", cuartel);
                        intent.putExtra("labor", selectedLaborItem);
                        intent.putExtra("tipo", getResources().getString(R.string.hint_tipo_trabajador));
                        intent.putExtra("fecha_inicio", saveTrabajo());
                        intent.putExtra("tipoModulo", 2);
                        intent.putExtra("usa_hora", usaHora);
                        intent.putExtra("usa_hilera", usaHilera);
                        intent.putExtra("trato", tipoTrato);
                        intent.setFlags(Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT);
                        startActivity(intent);
                        finish();
                    }

                    if (rbModoElectronico.isChecked() && rbBalanzaUnidad.isChecked() && new WorkerUtils().isDecimalNumber(campoValorTrato.getText().toString())) {
                        Intent intent = new Intent(this, BalanzaUnidadManual.class);
                        intent.putExtra("user", usuario);
                        intent.putExtra("campo", campo);
                        intent.putExtra("fundo", fundo);
                        intent.putExtra("cuartel", cuartel);
                        intent.putExtra("labor", selectedLaborItem);
                        intent.putExtra("tipo", getResources().getString(R.string.hint_tipo_trabajador));
                        intent.putExtra("fecha_inicio", saveTrabajo());
                        intent.putExtra("tipoModulo", 2);
                        intent.putExtra("usa_hora", usaHora);
                        intent.putExtra("usa_hilera", usaHilera);
                        intent.putExtra("trato", tipoTrato);
                        intent.setFlags(Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT);
                        startActivity(intent);
                        finish();
                    }

                    if (rbModoElectronico.isChecked() && rbBalanzaHora.isChecked() && new WorkerUtils().isDecimalNumber(campoValorTrato.getText().toString())) {
                        Intent intent = new Intent(this, BalanzaUnidadManualHora.class);
                        intent.putExtra("user", usuario);
                        intent.putExtra("campo", campo);
                        intent.putExtra("fundo", fundo);
                        intent.putExtra("cuartel", cuartel);
                        intent.putExtra("labor", selectedLaborItem);
                        intent.putExtra("tipo", getResources().getString(R.string.hint_tipo_trabajador));
                        intent.putExtra("fecha_inicio", saveTrabajo());
                        intent.putExtra("tipoModulo", 2);
                        intent.putExtra("usa_hora", usaHora);
                        intent.putExtra("usa_hilera", usaHilera);
                        intent.putExtra("trato", tipoTrato);
                        intent.setFlags(Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT);
                        startActivity(intent);
                        finish();
                    }

                    if (rbModoElectronico.isChecked() && rbBalanzaManual.isChecked() && new WorkerUtils().isDecimalNumber(campoValorTrato.getText().toString())) {
                        // Asks for the tare weight. An empty or unparsable entry closes the
                        // dialog and starts nothing. A valid number is parsed into tara before
                        // openBalanzaManualNfc saves the row.
                        AlertDialog.Builder builder = new AlertDialog.Builder(this);
                        builder.setTitle(getResources().getString(R.string.caption_peso_tara));
                        builder.setMessage(getResources().getString(R.string.caption_ingrese_peso_tara));
                        EditText input = new EditText(this);
                        input.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
                        builder.setView(input);
                        builder.setPositiveButton(getResources().getString(R.string.caption_aceptar), (dialog, id) ->
                        {
                            String taraText = input.getEditableText().toString();

                            if (new WorkerUtils().isDecimalNumber(taraText)) {
                                tara = Double.parseDouble(taraText);
                                openBalanzaManualNfc();
                            }
                        });
                        builder.setNegativeButton(getResources().getString(R.string.caption_cancelar_8), (dialog, id) -> dialog.cancel());
                        AlertDialog alert = builder.create();
                        alert.show();
                    }
            } else {
                // Shown when a single cuartel is chosen but the labor spinner is still on its
                // placeholder.
                Toast.makeText(this, getResources().getString(R.string.caption_sin_seleccion_labor), Toast.LENGTH_LONG).show();
            }
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The action bar's up arrow behaves like the back button.
        if (item.getItemId() == android.R.id.home) {
            NuevoLabores.this.onBackPressed();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }
}
