/*
 * Creates a new job row in trabajos_agriclas with cosecha 'C' and opens the capture screen chosen
 * for it, or resumes an active row that already exists. onCreate first calls
 * abrirActividadPendiente, which forwards to the screen named by a pending row's registro and
 * finishes; the rest of onCreate still runs and wires the form. The form chains spinners over the
 * local database, classification to cuarteles and labor to unidades de trato, and picking a unit
 * copies its value, editability, maximum and flags into fields shared across the class. Two radio
 * groups swap panels and mode buttons by comparing button labels with string resources.
 * lanzarVentanaCosecha checks cuartel and labor, then for the checked mode calls insertarTrabajo,
 * whose returned key travels as fecha_inicio to the started activity.
 */
package cl.reset.guillermo.appsofia.vista.gestion.labore_y_cosecha;

import app.database.LocaleHelper;

import app.database.WorkerUtils;
import app.location.ControlRastreo;
import app.location.TrackerOptions;

import app.data.CatalogItem;
import app.data.CatalogItem2;
import app.data.Cuartel;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.app.ActivityCompat;

import cl.reset.guillermo.appsofia.R;
import cl.reset.guillermo.appsofia.controlador.general.AppSofia;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * Reads the extras user, campo, fundo and tipo; campo filters every catalogue query in this class,
 * and tipo picks which capture modes the profile switch in onCreate shows.
 */
public class NuevaCosecha extends AppCompatActivity {

    /**
     * Session values copied from the launching intent. usuario is stored as the row's user and
     * passed on, fundo goes to configUsuario and into every intent, and campo both filters queries
     * and is stored in the row.
     */
    private String usuario;
    private String campo;
    private String fundo;
    /**
     * Profile code. 'U' shows the non-balanza modes, 'O' shows most of both sets, and any other
     * value shows the balanza modes; the tipo extra defaults it to 'U' when the key is missing.
     */
    String tipoPerfil;

    /**
     * Label list for spinnerClasificacion. Index 0 is the sin clasificación entry and the rest
     * mirror listClasificacionesDatos, so label position p maps to data index p - 1.
     */
    private final List listClasificaciones = new ArrayList();
    /**
     * Label list for spinnerCuartel, rebuilt by cargarCuarteles with the sin cuartel entry at
     * index 0. It is offset by one against listCuartelesDatos, and insertarTrabajo relies on that
     * offset.
     */
    private final List listCuarteles = new ArrayList();
    /**
     * Labels for spinnerLabor; index 0 is the sin labor entry and index i matches listLaborObjetos
     * index i.
     */
    private final List listNombresLabores = new ArrayList();
    /**
     * Unit names for the selected labor, or a single empty string when the labor has none, so
     * spinnerUnidadTrato is never left without an item.
     */
    private final List listUnidadesTrato = new ArrayList();
    /**
     * Labor objects aligned one-to-one with listNombresLabores, with a CatalogItem of id 0 and
     * empty name at index 0, so the labor spinner position indexes it directly without an offset.
     */
    private final List listLaborObjetos = new ArrayList();
    /**
     * Tipo trato objects in the same order as the tipo trato spinner labels, with no placeholder;
     * an empty table leaves both empty and tratoSeleccionado at 1.
     */
    private final List listTiposTrato = new ArrayList();

    private RadioButton rbManual;
    private RadioButton rbBalanzaManual;
    private RadioButton rbNfc;
    private RadioButton rbBalanzaEspera;
    private RadioButton rbBalanzaQr;
    private RadioButton rbAutomatico;
    private RadioButton rbQrAutomatico;
    private EditText etRegistro;
    private EditText etCantidad;
    private RadioButton rbManualImpresora;
    private RadioButton rbBalanzaUnidadManual;
    private EditText etValorCat1;
    private EditText etValorCat2;
    private RadioButton rbBalanza;
    private RadioButton rbUnidadManualRestar;
    private RadioButton rbBalanzaOtraCantidad;
    private RadioButton rbManualOtraCantidad;
    private RadioButton rbBalanzaHoras;
    private RadioButton rbBalanzaRestar;
    private RadioButton rbBalanzaWelnolin;
    private RadioButton rbBalanza2Welnolin;
    private ConstraintLayout layoutPanelSuperior;
    private ConstraintLayout layoutPanelMedio;
    private ConstraintLayout layoutPanelInferior;
    private ConstraintLayout layoutPanelCantidadFija;
    protected EditText etCantidadPrincipal;
    protected EditText etCategoria1;
    protected EditText etCategoria2;
    protected EditText etCategoria3;
    protected EditText etCategoria4;
    protected EditText etCategoria5;
    protected EditText etCategoria6;
    protected EditText etCategoria7;
    protected EditText etCategoria8;
    protected EditText etCategoria9;
    EditText etCantidadMaxima;
    EditText etValorManual;
    private RadioButton rbCosechaQr;
    private RadioButton rbUnidadManualHoras;
    ConstraintLayout layoutCodigo;
    ConstraintLayout layoutPanelRestar;
    ConstraintLayout layoutWelnolin;
    ConstraintLayout layoutCantidadMaxima;
    ConstraintLayout layoutFila1;
    ConstraintLayout layoutFila2;
    ConstraintLayout layoutFila3;
    ConstraintLayout layoutFila4;
    ConstraintLayout layoutFila5;
    private Spinner spinnerCuartel;
    private Spinner spinnerClasificacion;
    private Spinner spinnerLabor;
    private Spinner spinnerUnidadTrato;
    Spinner spinnerTopeMaximo;
    Spinner spinnerTipoTrato;

    /**
     * Database rows behind the classification and cuartel spinners, without placeholders.
     * cargarCuarteles clears and refills listCuartelesDatos on each call; the classification list
     * is filled once.
     */
    List listClasificacionesDatos = new ArrayList();
    List listCuartelesDatos = new ArrayList();

    /**
     * id_interno of the labores_del_campo row matching the selected unit and labor, or 0 when none
     * matches. insertarTrabajo writes it as id_unidad, and abrirActividadPendiente turns that id
     * back into the unit name.
     */
    int idLaborCampo = 0;
    /**
     * Set by the first radio group: 1 for cuartel, 2 for ayuda técnica, 3 for registro de pagos, 4
     * for monitoreo. insertarTrabajo stores it in the Varios_valores column.
     */
    private int tipoRegistro = 2; // por defecto items 2
    int idClasificacion = 0;
    /**
     * Written to the tara column. Only the balanza manual path sets it, from etValorManual, and it
     * does so before the row is inserted; otherwise it keeps 0.
     */
    private double cantidadManual = 0;
    /**
     * configUsuario on this object supplies the options checked at the end of onCreate; the
     * TrackerOptions created below is replaced by that result.
     */
    ControlRastreo helperRepo = new ControlRastreo();

    TrackerOptions resultadoVerificacion = new TrackerOptions();


    /**
     * True while a maximum applies: the tope spinner sits on a non-zero position, or the selected
     * unit carries a fixed valor_maximo. It decides whether opc_tope_maximo stores the spinner
     * position or 0, and whether the second radio group shows the maximum field.
     */
    boolean topeActivo = false;
    /**
     * usa_hora and usa_hilera flags of the selected unit. insertarTrabajo forces usaHora to 1 for
     * the two horas modes before writing it.
     */
    int usaHora = 0;
    int usaHilera = 0;
    /**
     * mostrar_total of the selected unit, 1 when no unit row is found; written to the row and
     * passed to every capture screen.
     */
    int mostrarTotal = 1;
    /**
     * codigo of the chosen tipo trato, 1 until the tipo spinner reports a selection; stored as
     * tipo_trato and passed as the trato extra.
     */
    int tratoSeleccionado = 1;

    /**
     * Order matters here. Extras are read before abrirActividadPendiente, which uses fundo. Views
     * are bound before the profile switch and listeners touch them, and each catalogue list is
     * filled while its adapter is built, before any selection event reads it.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        new LocaleHelper().applyLocale(this);
        setContentView(R.layout.activity_nueva_cosecha);

        // Without an extras bundle the session fields stay null and tipoPerfil gets no 'U'
        // default, because the default only applies to a bundle that exists.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            usuario = bundle.getString("user");
            campo = bundle.getString("campo");
            fundo = bundle.getString("fundo");
            tipoPerfil = bundle.getString("tipo", "U");
        }

        // Runs before the form is built. When a pending row is found it starts that screen and
        // calls finish, but finish does not return from onCreate, so the bindings and listeners
        // below are still set up on the finishing activity.
        abrirActividadPendiente();

        rbManual = findViewById(R.id.rbManual);
        rbBalanzaManual = findViewById(R.id.rbBalanzaManual);
        rbNfc = findViewById(R.id.rbNfc);
        rbBalanzaEspera = findViewById(R.id.rbBalanzaEspera);
        rbBalanzaQr = findViewById(R.id.rbBalanzaQr);
        rbAutomatico = findViewById(R.id.rbAutomatico);
        rbQrAutomatico = findViewById(R.id.rbQrAutomatico);
        spinnerLabor = findViewById(R.id.spinnerLabor);
        etRegistro = findViewById(R.id.etRegistro);
        rbManualImpresora = findViewById(R.id.rbManualImpresora);
        rbBalanzaUnidadManual = findViewById(R.id.rbBalanzaUnidadManual);
        etCantidad = findViewById(R.id.etCantidad);
        etValorCat1 = findViewById(R.id.etValorCat1);
        etValorCat2 = findViewById(R.id.etValorCat2);
        rbBalanza = findViewById(R.id.rbBalanza);
        spinnerTopeMaximo = findViewById(R.id.spinnerTopeMaximo);
        layoutPanelRestar = findViewById(R.id.layoutPanelRestar);
        rbUnidadManualRestar = findViewById(R.id.rbUnidadManualRestar);
        rbBalanzaOtraCantidad = findViewById(R.id.rbBalanzaOtraCantidad);
        rbManualOtraCantidad = findViewById(R.id.rbManualOtraCantidad);
        rbBalanzaHoras = findViewById(R.id.rbBalanzaHoras);
        rbBalanzaRestar = findViewById(R.id.rbBalanzaRestar);
        rbBalanzaWelnolin = findViewById(R.id.rbBalanzaWelnolin);
        rbBalanza2Welnolin = findViewById(R.id.rbBalanza2Welnolin);
        layoutFila1 = findViewById(R.id.layoutFila1);
        layoutFila2 = findViewById(R.id.layoutFila2);
        layoutFila3 = findViewById(R.id.layoutFila3);
        layoutFila4 = findViewById(R.id.layoutFila4);
        layoutFila5 = findViewById(R.id.layoutFila5);
        rbCosechaQr = findViewById(R.id.rbCosechaQr);
        layoutPanelSuperior = findViewById(R.id.layoutPanelSuperior);
        layoutPanelMedio = findViewById(R.id.layoutPanelMedio);
        layoutPanelInferior = findViewById(R.id.layoutPanelInferior);
        etCantidadPrincipal = findViewById(R.id.etCantidadPrincipal);
        etCategoria1 = findViewById(R.id.etCategoria1);
        etCategoria2 = findViewById(R.id.etCategoria2);
        etCategoria3 = findViewById(R.id.etCategoria3);
        etCategoria4 = findViewById(R.id.etCategoria4);
        etCategoria5 = findViewById(R.id.etCategoria5);
        etCategoria6 = findViewById(R.id.etCategoria6);
        etCategoria7 = findViewById(R.id.etCategoria7);
        etCategoria8 = findViewById(R.id.etCategoria8);
        etCategoria9 = findViewById(R.id.etCategoria9);
        layoutPanelCantidadFija = findViewById(R.id.layoutPanelCantidadFija);
        etValorManual = findViewById(R.id.etValorManual);
        etCantidadMaxima = findViewById(R.id.etCantidadMaxima);
        rbUnidadManualHoras = findViewById(R.id.rbUnidadManualHoras);
        spinnerClasificacion = findViewById(R.id.spinnerClasificacion);
        layoutCantidadMaxima = findViewById(R.id.layoutCantidadMaxima);
        layoutWelnolin = findViewById(R.id.layoutWelnolin);
        RadioGroup radioGroup = findViewById(R.id.radioGroup);
        RadioGroup radioGroup2 = findViewById(R.id.radioGroup2);

        // Upper, middle and fixed-quantity panels start hidden; the first radio group decides
        // which of them appear.
        layoutPanelSuperior.setVisibility(View.GONE);
        layoutPanelMedio.setVisibility(View.GONE);
        layoutPanelCantidadFija.setVisibility(View.GONE);
        // radioGroup2 shows this code panel for the bar code and QR modes and hides it for every
        // other label.
        layoutCodigo = findViewById(R.id.layoutCodigo);

        // These spinners must be bound before cargarClasificaciones runs, because with no
        // classification rows it calls cargarCuarteles, which sets spinnerCuartel's adapter.
        spinnerUnidadTrato = findViewById(R.id.spinnerUnidadTrato);
        spinnerTipoTrato = findViewById(R.id.spinnerTipoTrato);
        spinnerCuartel = findViewById(R.id.spinnerCuartel);

        // Java matches case labels by value, so the default branch written before "O" does not
        // catch "O". Each branch sets most mode buttons; rbManual is never touched here and keeps
        // its layout visibility.
        switch (tipoPerfil) {
            case "U":
                // U profile: NFC, automatic, QR, printer, other-quantity, horas and restar manual
                // modes shown; every balanza button hidden.
                rbNfc.setVisibility(View.VISIBLE);
                rbQrAutomatico.setVisibility(View.VISIBLE);
                rbAutomatico.setVisibility(View.VISIBLE);
                rbBalanza.setVisibility(View.GONE);
                rbBalanzaManual.setVisibility(View.GONE);
                rbBalanzaEspera.setVisibility(View.GONE);
                rbBalanzaQr.setVisibility(View.GONE);
                rbBalanzaUnidadManual.setVisibility(View.GONE);
                rbCosechaQr.setVisibility(View.VISIBLE);
                rbManualImpresora.setVisibility(View.VISIBLE);
                rbManualOtraCantidad.setVisibility(View.VISIBLE);
                rbBalanzaOtraCantidad.setVisibility(View.GONE);
                rbUnidadManualHoras.setVisibility(View.VISIBLE);
                rbBalanzaHoras.setVisibility(View.GONE);
                rbUnidadManualRestar.setVisibility(View.VISIBLE);
                rbBalanzaRestar.setVisibility(View.GONE);
                rbBalanzaWelnolin.setVisibility(View.GONE);
                rbBalanza2Welnolin.setVisibility(View.GONE);
                break;
            default:
                // Any profile other than U and O: the NFC, automatic, QR, printer and manual
                // other-quantity, horas and restar modes are hidden, and the balanza buttons are
                // shown.
                rbNfc.setVisibility(View.GONE);
                rbAutomatico.setVisibility(View.GONE);
                rbQrAutomatico.setVisibility(View.GONE);
                rbCosechaQr.setVisibility(View.GONE);
                rbManualImpresora.setVisibility(View.GONE);
                rbBalanza.setVisibility(View.VISIBLE);
                rbBalanzaManual.setVisibility(View.VISIBLE);
                rbBalanzaEspera.setVisibility(View.VISIBLE);
                rbBalanzaQr.setVisibility(View.VISIBLE);
                rbBalanzaUnidadManual.setVisibility(View.VISIBLE);
                rbManualOtraCantidad.setVisibility(View.GONE);
                rbBalanzaOtraCantidad.setVisibility(View.VISIBLE);
                rbUnidadManualHoras.setVisibility(View.GONE);
                rbBalanzaHoras.setVisibility(View.VISIBLE);
                rbUnidadManualRestar.setVisibility(View.GONE);
                rbBalanzaRestar.setVisibility(View.VISIBLE);
                rbBalanzaWelnolin.setVisibility(View.VISIBLE);
                rbBalanzaWelnolin.setVisibility(View.VISIBLE);
                break;
            case "O":
                // O profile: both sets are shown except rbUnidadManualHoras, rbCosechaQr and
                // rbUnidadManualRestar.
                rbUnidadManualHoras.setVisibility(View.GONE);
                rbCosechaQr.setVisibility(View.GONE);
                rbNfc.setVisibility(View.VISIBLE);
                rbAutomatico.setVisibility(View.VISIBLE);
                rbQrAutomatico.setVisibility(View.VISIBLE);
                rbBalanza.setVisibility(View.VISIBLE);
                rbBalanzaUnidadManual.setVisibility(View.VISIBLE);
                rbBalanzaManual.setVisibility(View.VISIBLE);
                rbBalanzaEspera.setVisibility(View.VISIBLE);
                rbBalanzaQr.setVisibility(View.VISIBLE);
                rbManualImpresora.setVisibility(View.VISIBLE);
                rbManualOtraCantidad.setVisibility(View.VISIBLE);
                rbBalanzaOtraCantidad.setVisibility(View.VISIBLE);
                rbBalanzaHoras.setVisibility(View.VISIBLE);
                rbUnidadManualRestar.setVisibility(View.GONE);
                rbBalanzaRestar.setVisibility(View.VISIBLE);
                rbBalanzaWelnolin.setVisibility(View.VISIBLE);
                rbBalanzaWelnolin.setVisibility(View.VISIBLE);
                break;
        }
        // The checked button is matched by its label against string resources, so the layout
        // labels must equal those resources exactly; a label that matches no branch leaves the
        // screen unchanged. Each matching branch sets tipoRegistro, which insertarTrabajo stores.
        radioGroup.setOnCheckedChangeListener((group, checkedId) -> {
            RadioButton radioButton = findViewById(checkedId);
            String tipoDetalle = radioButton.getText().toString();
            TextView tvTitulo = findViewById(R.id.tvTitulo);
            TextView tvcantidad = findViewById(R.id.tvcantidad);
            TextView tvvalorUnidad = findViewById(R.id.tvvalorUnidad);

            //Validar si ayuda tecnica
            if (tipoDetalle.equals(getResources().getString(R.string.ayuda_tecnica))) {
                // Ayuda técnica: only the lower panel stays, with tipoRegistro 2. The listed mode
                // buttons for the profile are made visible; nothing is hidden in this branch.
                layoutPanelSuperior.setVisibility(View.GONE);
                layoutPanelMedio.setVisibility(View.GONE);
                tvTitulo.setText(getResources().getString(R.string.tareas_realizadas));
                tipoRegistro = 2;
                layoutPanelInferior.setVisibility(View.VISIBLE);
                layoutPanelCantidadFija.setVisibility(View.GONE);
                if (tipoPerfil.equals("U")){
                    rbNfc.setVisibility(View.VISIBLE);
                    rbAutomatico.setVisibility(View.VISIBLE);
                    rbManualImpresora.setVisibility(View.VISIBLE);
                    rbCosechaQr.setVisibility(View.VISIBLE);
                    rbQrAutomatico.setVisibility(View.VISIBLE);
                    rbManualOtraCantidad.setVisibility(View.VISIBLE);
                    rbUnidadManualHoras.setVisibility(View.VISIBLE);
                    rbUnidadManualRestar.setVisibility(View.VISIBLE);
                }else{
                    rbBalanza.setVisibility(View.VISIBLE);
                    rbBalanzaManual.setVisibility(View.VISIBLE);
                    rbBalanzaEspera.setVisibility(View.VISIBLE);
                    rbBalanzaOtraCantidad.setVisibility(View.VISIBLE);
                    rbBalanzaQr.setVisibility(View.VISIBLE);
                    rbBalanzaUnidadManual.setVisibility(View.VISIBLE);
                    rbBalanzaRestar.setVisibility(View.VISIBLE);
                    rbBalanzaWelnolin.setVisibility(View.VISIBLE);
                    rbBalanza2Welnolin.setVisibility(View.VISIBLE);
                }
            }

            /*Validar si Registro de Pagos */
            if (tipoDetalle.equals(getResources().getString(R.string.registro_pagos))) {
                // Registro de pagos: all three panels open, the quantity and unit-value captions
                // are relabelled for people, tipoRegistro becomes 3 and rbManual is checked. For
                // U, rbNfc stays visible and the listed scan, printer and manual variants are
                // hidden; for other profiles every balanza button is hidden.
                layoutPanelSuperior.setVisibility(View.VISIBLE);
                layoutPanelMedio.setVisibility(View.VISIBLE);
                layoutPanelInferior.setVisibility(View.VISIBLE);
                tvTitulo.setText(getResources().getString(R.string.registro_pagos2));
                tvcantidad.setText(getResources().getString(R.string.cantidad_personas));
                tvvalorUnidad.setText(getResources().getString(R.string.valor_x_persona));
                tipoRegistro = 3;
                rbManual.setChecked(true);
                layoutPanelCantidadFija.setVisibility(View.GONE);
                if (tipoPerfil.equals("U")){
                    rbNfc.setVisibility(View.VISIBLE);
                    rbManualImpresora.setVisibility(View.GONE);
                    rbCosechaQr.setVisibility(View.GONE);
                    rbQrAutomatico.setVisibility(View.GONE);
                    rbManualOtraCantidad.setVisibility(View.GONE);
                    rbUnidadManualRestar.setVisibility(View.GONE);
                    rbBalanzaWelnolin.setVisibility(View.GONE);
                    rbUnidadManualHoras.setVisibility(View.GONE);
                    rbBalanza2Welnolin.setVisibility(View.GONE);
                }else{
                    rbBalanza.setVisibility(View.GONE);
                    rbBalanzaManual.setVisibility(View.GONE);
                    rbBalanzaEspera.setVisibility(View.GONE);
                    rbBalanzaOtraCantidad.setVisibility(View.GONE);
                    rbBalanzaQr.setVisibility(View.GONE);
                    rbBalanzaUnidadManual.setVisibility(View.GONE);
                    rbBalanzaRestar.setVisibility(View.GONE);
                    rbBalanzaWelnolin.setVisibility(View.GONE);
                    rbBalanza2Welnolin.setVisibility(View.GONE);
                }
            }
            // Validamos Cuartel
            if (tipoDetalle.equals(getResources().getString(R.string.cuartel))) {
                // Cuartel: the three panels close, the fixed-quantity panel opens with all five
                // rows, tipoRegistro becomes 1 and rbManual is checked. Afterwards NFC and
                // automatic (U) or balanza and balanza manual (other profiles) are made visible.
                layoutPanelSuperior.setVisibility(View.GONE);
                layoutPanelMedio.setVisibility(View.GONE);
                layoutPanelInferior.setVisibility(View.GONE);
                rbUnidadManualRestar.setVisibility(View.GONE);
                rbBalanzaRestar.setVisibility(View.GONE);
                rbBalanzaUnidadManual.setVisibility(View.GONE);
                rbManualOtraCantidad.setVisibility(View.GONE);
                rbBalanzaOtraCantidad.setVisibility(View.GONE);
                rbManualImpresora.setVisibility(View.GONE);
                rbCosechaQr.setVisibility(View.GONE);
                rbQrAutomatico.setVisibility(View.GONE);
                rbBalanzaQr.setVisibility(View.GONE);
                rbBalanzaEspera.setVisibility(View.GONE);
                rbBalanzaHoras.setVisibility(View.GONE);
                rbBalanzaWelnolin.setVisibility(View.GONE);
                rbUnidadManualHoras.setVisibility(View.GONE);
                rbBalanzaWelnolin.setVisibility(View.GONE);
                rbBalanza2Welnolin.setVisibility(View.GONE);
                layoutFila1.setVisibility(View.VISIBLE);
                layoutFila2.setVisibility(View.VISIBLE);
                layoutFila3.setVisibility(View.VISIBLE);
                layoutFila4.setVisibility(View.VISIBLE);
                layoutFila5.setVisibility(View.VISIBLE);
                rbManual.setChecked(true);
                tipoRegistro = 1;
                // Seeds the fixed-quantity field from etCantidad so both show the same value; the
                // focus listener on etCantidadPrincipal copies edits back.
                etCantidadPrincipal.setText(etCantidad.getText().toString());
                layoutPanelCantidadFija.setVisibility(View.VISIBLE);


                if (tipoPerfil.equals("U")){
                    rbNfc.setVisibility(View.VISIBLE);
                    rbAutomatico.setVisibility(View.VISIBLE);

                }else{
                    rbBalanza.setVisibility(View.VISIBLE);
                    rbBalanzaManual.setVisibility(View.VISIBLE);
                }
            }
            // Validamos Monitoreo
            if (tipoDetalle.equals(getResources().getString(R.string.monitoreo))) {
                // Monitoreo: the same layout as the cuartel choice, but tipoRegistro becomes 4 and
                // the fifth row is hidden, leaving four rows.
                layoutPanelSuperior.setVisibility(View.GONE);
                layoutPanelMedio.setVisibility(View.GONE);
                layoutPanelInferior.setVisibility(View.GONE);
                rbUnidadManualRestar.setVisibility(View.GONE);
                rbBalanzaRestar.setVisibility(View.GONE);
                rbBalanzaUnidadManual.setVisibility(View.GONE);
                rbManualOtraCantidad.setVisibility(View.GONE);
                rbBalanzaOtraCantidad.setVisibility(View.GONE);
                rbManualImpresora.setVisibility(View.GONE);
                rbCosechaQr.setVisibility(View.GONE);
                rbQrAutomatico.setVisibility(View.GONE);
                rbBalanzaQr.setVisibility(View.GONE);
                rbBalanzaEspera.setVisibility(View.GONE);
                rbBalanzaHoras.setVisibility(View.GONE);
                rbBalanzaWelnolin.setVisibility(View.GONE);
                rbUnidadManualHoras.setVisibility(View.GONE);
                rbBalanzaWelnolin.setVisibility(View.GONE);
                rbBalanza2Welnolin.setVisibility(View.GONE);
                layoutFila1.setVisibility(View.VISIBLE);
                layoutFila2.setVisibility(View.VISIBLE);
                layoutFila3.setVisibility(View.VISIBLE);
                layoutFila4.setVisibility(View.VISIBLE);
                layoutFila5.setVisibility(View.GONE);
                rbManual.setChecked(true);
                tipoRegistro = 4;
                etCantidadPrincipal.setText(etCantidad.getText().toString());
                layoutPanelCantidadFija.setVisibility(View.VISIBLE);
                if (tipoPerfil.equals("U")){
                    rbNfc.setVisibility(View.VISIBLE);
                    rbAutomatico.setVisibility(View.VISIBLE);
                }else{
                    rbBalanza.setVisibility(View.VISIBLE);
                    rbBalanzaManual.setVisibility(View.VISIBLE);
                }
            }
        });

        // Every change first resets to a base layout: code, welnolin and resta panels hidden,
        // lower panel shown, and the maximum field set from the tope state. The branches below
        // then adjust it and return, so only the first matching label applies.
        radioGroup2.setOnCheckedChangeListener((group, checkedId) -> {
            RadioButton radioButton = findViewById(checkedId);
            String tipoDetalle = radioButton.getText().toString();
            layoutCodigo.setVisibility(View.GONE);
            layoutWelnolin.setVisibility(View.GONE);
            layoutPanelRestar.setVisibility(View.GONE);
            layoutPanelInferior.setVisibility(View.VISIBLE);
            // Example: with topeActivo true and the tope spinner on position 0 the maximum field
            // hides, on any other position it shows. With topeActivo false the field is shown by
            // this reset, and the branches below may still change it.
            if (topeActivo)
            {
                if (spinnerTopeMaximo.getSelectedItemPosition() != 0) {
                    layoutCantidadMaxima.setVisibility(View.VISIBLE);
                } else layoutCantidadMaxima.setVisibility(View.GONE);
            } else {
                layoutCantidadMaxima.setVisibility(View.VISIBLE);
            }
            // Codigo Barras
            if (tipoDetalle.equals(getResources().getString(R.string.codigo_barras))) {
                // Bar code: the code panel replaces the maximum field and takes focus; the
                // codigo_qr label further down does the same.
                layoutCodigo.setVisibility(View.VISIBLE);
                layoutPanelRestar.setVisibility(View.GONE);
                layoutCantidadMaxima.setVisibility(View.GONE);
                layoutCodigo.requestFocus();
                return;
            }
            // NFC
            if (tipoDetalle.equals(getResources().getString(R.string.nfc))) {
                // NFC shows the maximum field whatever the tope check above decided.
                layoutCantidadMaxima.setVisibility(View.VISIBLE);
                return;
            }
            // Welnolin
            if (tipoDetalle.equals(getResources().getString(R.string.balanza_welnolin))) {
                // Welnolin replaces the maximum field with the welnolin panel.
                layoutCantidadMaxima.setVisibility(View.GONE);
                layoutWelnolin.setVisibility(View.VISIBLE);
                return;
            }
            // Automático
            if (tipoDetalle.equals(getResources().getString(R.string.automatico))) {
                // Automático, QR automático and manual impresora also show the maximum field
                // regardless of tope and move focus to it.
                layoutCantidadMaxima.setVisibility(View.VISIBLE);
                layoutCantidadMaxima.requestFocus();
                return;
            }
            if (tipoDetalle.equals(getResources().getString(R.string.qr_automatico))) {
                layoutCantidadMaxima.setVisibility(View.VISIBLE);
                layoutCantidadMaxima.requestFocus();
                return;
            }
            // Manual Impresora
            if (tipoDetalle.equals(getResources().getString(R.string.manual_impresora))) {
                layoutCantidadMaxima.setVisibility(View.VISIBLE);
                layoutCantidadMaxima.requestFocus();
                return;
            }
            if (tipoDetalle.equals(getResources().getString(R.string.codigo_qr))) {
                layoutCodigo.setVisibility(View.VISIBLE);
                layoutPanelRestar.setVisibility(View.GONE);
                layoutCantidadMaxima.setVisibility(View.GONE);
                layoutCodigo.requestFocus();
                return;
            }
            // Automático Restar
            if (tipoDetalle.equals(getResources().getString(R.string.automatico_restar))) {
                // The restar, restar horas and descuento de unidad labels all open the resta panel
                // and keep the maximum field as the tope check left it.
                layoutPanelRestar.setVisibility(View.VISIBLE);
                return;
            }
            // Automático Restar Horas
            if (tipoDetalle.equals(getResources().getString(R.string.automatico_restar_horas))) {
                layoutPanelRestar.setVisibility(View.VISIBLE);
                return;
            }
            // Manual Restar Horas
            if (tipoDetalle.equals(getResources().getString(R.string.manual_restar_horas))) {
                layoutPanelRestar.setVisibility(View.VISIBLE);
                return;
            }
            //Manual Descuento de Unidad
            if (tipoDetalle.equals(getResources().getString(R.string.manual_descuento_unidad))) {
                layoutPanelRestar.setVisibility(View.VISIBLE);
                return;
            }
            //Balanza Descuento de Unidad
            if (tipoDetalle.equals(getResources().getString(R.string.balanza_descuento_unidad))) {
                layoutPanelRestar.setVisibility(View.VISIBLE);
                return;
            }
            if (tipoDetalle.equals(getResources().getString(R.string.balanza_restar))) {
                layoutPanelRestar.setVisibility(View.VISIBLE);
                return;
            }
            // Nómina
            if (tipoDetalle.equals(getResources().getString(R.string.nomina))) {
                // Nómina is the last check, so it needs no return; it also hides the lower panel
                // that the reset had just shown.
                layoutPanelRestar.setVisibility(View.GONE);
                layoutCantidadMaxima.setVisibility(View.GONE);
                layoutPanelInferior.setVisibility(View.GONE);
            }
        });



        // cargarClasificaciones runs while the adapter is built. With no classification rows it
        // hides the classification row and loads every cuartel itself, because the listener below
        // then does nothing.
        spinnerClasificacion.setAdapter(new ArrayAdapter<>(this, R.layout.spinner, cargarClasificaciones()));
        spinnerClasificacion.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

                // Spinners report their initial selection once laid out, so this also runs for
                // position 0 and fills the cuartel spinner with every cuartel of the campo.
                if (listClasificacionesDatos.size() > 0) {

                    // The no-classification choice is recognised by its label text, which sits at
                    // position 0.
                    if (getSpinnerClasificacion(NuevaCosecha.this).getSelectedItem().toString().equals(getResources().getString(R.string.sin_clasificación))) {
                        cargarCuarteles("0");
                        idClasificacion = 0;
                    } else {
                        // Labels carry the placeholder at 0, so position p reads data index p - 1:
                        // position 3 loads cuarteles for the third row of the query ordered by
                        // descripcion. The same id is parsed to int for the id_clasif column.
                        cargarCuarteles(((CatalogItem2) listClasificacionesDatos.get(position - 1)).id);
                        idClasificacion = Integer.parseInt(((CatalogItem2) listClasificacionesDatos.get(position - 1)).id);
                    }
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });


        // etCantidad is the field insertarTrabajo stores and lanzarVentanaCosecha validates, so
        // leaving this field copies its text there. Gaining focus clears a lone 0 so typing
        // replaces it.
        etCantidadPrincipal.setOnFocusChangeListener((view, hasFocus) -> {
            if (!hasFocus) {
                etCantidad.setText(etCantidadPrincipal.getText());
            } else if (etCantidadPrincipal.getText().toString().equals("0")) {
                etCantidadPrincipal.setText("");
            }
        });

        // The nine category fields share this pair of rules: a lone 0 is cleared on focus, and an
        // empty field gets 0 back when focus leaves. insertarTrabajo also turns empty text into 0,
        // which covers a field that never lost focus.
        etCategoria1.setOnFocusChangeListener((view, hasFocus) -> {
            if (hasFocus) {
                if (etCategoria1.getText().toString().equals("0")) {
                    etCategoria1.setText("");
                }
            } else {
                if (etCategoria1.getText().toString().equals("")) {
                    etCategoria1.setText("0");
                }
            }
        });
        etCategoria2.setOnFocusChangeListener((view, hasFocus) -> {
            if (hasFocus) {
                if (etCategoria2.getText().toString().equals("0")) {
                    etCategoria2.setText("");
                }
            } else {
                if (etCategoria2.getText().toString().equals("")) {
                    etCategoria2.setText("0");
                }
            }
        });

        etCategoria3.setOnFocusChangeListener((view, hasFocus) -> {
            if (hasFocus) {
                if (etCategoria3.getText().toString().equals("0")) {
                    etCategoria3.setText("");
                }
            } else {
                if (etCategoria3.getText().toString().equals("")) {
                    etCategoria3.setText("0");
                }
            }
        });
        etCategoria4.setOnFocusChangeListener((view, hasFocus) -> {
            if (hasFocus) {
                if (etCategoria4.getText().toString().equals("0")) {
                    etCategoria4.setText("");
                }
            } else {
                if (etCategoria4.getText().toString().equals("")) {
                    etCategoria4.setText("0");
                }
            }
        });
        etCategoria5.setOnFocusChangeListener((view, hasFocus) -> {
            if (hasFocus) {
                if (etCategoria5.getText().toString().equals("0")) {
                    etCategoria5.setText("");
                }
            } else {
                if (etCategoria5.getText().toString().equals("")) {
                    etCategoria5.setText("0");
                }
            }
        });
        etCategoria6.setOnFocusChangeListener((view, hasFocus) -> {
            if (hasFocus) {
                if (etCategoria6.getText().toString().equals("0")) {
                    etCategoria6.setText("");
                }
            } else {
                if (etCategoria6.getText().toString().equals("")) {
                    etCategoria6.setText("0");
                }
            }
        });

        etCategoria7.setOnFocusChangeListener((view, hasFocus) -> {
            if (hasFocus) {
                if (etCategoria7.getText().toString().equals("0")) {
                    etCategoria7.setText("");
                }
            } else {
                if (etCategoria7.getText().toString().equals("")) {
                    etCategoria7.setText("0");
                }
            }
        });

        etCategoria8.setOnFocusChangeListener((view, hasFocus) -> {
            if (hasFocus) {
                if (etCategoria8.getText().toString().equals("0")) {
                    etCategoria8.setText("");
                }
            } else {
                if (etCategoria8.getText().toString().equals("")) {
                    etCategoria8.setText("0");
                }
            }
        });

        etCategoria9.setOnFocusChangeListener((view, hasFocus) -> {
            if (hasFocus) {
                if (etCategoria9.getText().toString().equals("0")) {
                    etCategoria9.setText("");
                }
            } else {
                if (etCategoria9.getText().toString().equals("")) {
                    etCategoria9.setText("0");
                }
            }
        });


        // cargarLabores fills both labor lists in step while the adapter is built, so the selected
        // position indexes listLaborObjetos directly.
        spinnerLabor.setAdapter(new ArrayAdapter<>(this, R.layout.spinner, cargarLabores()));
        spinnerLabor.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // Once cargarLabores has run the list holds at least its placeholder, so this
                // check passes for every selection.
                if (getListaLaborObjetos(NuevaCosecha.this).size() > 0) {
                    // The labor adapter holds Strings, so the selected item is compared with the
                    // sin labor text directly. A real labor reloads its units by id; the
                    // placeholder loads units for id 0 and sets the quantity to 0.
                    if (!getSpinnerLabor(NuevaCosecha.this).getSelectedItem().equals(getResources().getString(R.string.sin_labor))) {
                        cargarUnidadesTrato(((CatalogItem) getListaLaborObjetos(NuevaCosecha.this).get(getSpinnerLabor(NuevaCosecha.this).getSelectedItemPosition())).getId());
                    } else {
                        // When no labores_del_campo row has labores 0, the unit spinner ends up
                        // with its single empty entry, which the unit listener ignores.
                        cargarUnidadesTrato(0);
                        getEtCantidad(NuevaCosecha.this).setText("0");
                    }
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
            }
        });
        // Replacing the unit adapter in cargarUnidadesTrato leads to a selection here for the
        // first unit. This listener turns the unit name into idLaborCampo and copies that unit's
        // settings into the form and the shared flags.
        spinnerUnidadTrato.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // The empty entry stands for a labor without units and is ignored, so the previous
                // settings stay in place.
                if (!getSpinnerUnidadTrato(NuevaCosecha.this).getSelectedItem().equals("")) {
                    // The lookup also filters by the labor selected at this moment, so the same
                    // unit name under another labor gives a different id.
                    idLaborCampo = obtenerIdLaborCampo(getSpinnerUnidadTrato(NuevaCosecha.this).getSelectedItem().toString());
                    if (idLaborCampo != 0) {
                        // datos holds, in order, valor_trato, estado, valor_maximo, usa_hora,
                        // mostrar_total and usa_hilera, all as text.
                        String[] datos = obtenerDatosLabor(idLaborCampo);
                        getEtCantidad(NuevaCosecha.this).setText(datos[0] == null ? "0" : datos[0]);
                        // Both quantity fields are editable only when estado is the text 1; any
                        // other value leaves the unit's valor_trato fixed.
                        getEtCantidad(NuevaCosecha.this).setEnabled(datos[1] != null && datos[1].equals("1"));
                        etCantidadPrincipal.setEnabled(datos[1] != null && datos[1].equals("1"));
                        etCantidadPrincipal.setText(datos[0] == null ? "0" : datos[0]);
                        etCantidadMaxima.setText(datos[2]);
                        // A valor_maximo of 0 leaves the maximum to the user; any other value
                        // fixes it. Example: 25 puts 25 in the field, disables it, shows its row,
                        // moves the tope spinner to position 2, locks it and sets topeActivo; 0
                        // enables the field, hides the row and returns the spinner to position 0.
                        etCantidadMaxima.setEnabled(Double.parseDouble(datos[2]) == 0);
                        usaHora = Integer.parseInt(datos[3]);
                        usaHilera = Integer.parseInt(datos[5]);
                        layoutCantidadMaxima.setVisibility(Double.parseDouble(datos[2]) == 0 ? View.GONE : View.VISIBLE);
                        mostrarTotal = Integer.parseInt(datos[4]);
                        // When setSelection changes the position, the tope listener also runs for
                        // the new position and sets topeActivo and the maximum row again.
                        if (Double.parseDouble(datos[2]) != 0) {
                            spinnerTopeMaximo.setSelection(2);
                            spinnerTopeMaximo.setEnabled(false);
                            topeActivo = true;
                        } else {
                            topeActivo = false;
                            spinnerTopeMaximo.setSelection(0);
                            spinnerTopeMaximo.setEnabled(true);
                        }
                        // validación
                        if (!getRbManual(NuevaCosecha.this).isChecked() && !tipoPerfil.equals("U")) {
                            // For profiles other than U with a mode other than manual, the resta
                            // panel shows only when the unit has no fixed maximum.
                            layoutPanelRestar.setVisibility(Double.parseDouble(datos[2]) != 0 ? View.GONE : View.VISIBLE);
                        }
                        // Automatic mode hides the maximum row even when the unit carries a fixed
                        // maximum.
                        if (getRbAutomatico(NuevaCosecha.this).isChecked()) {
                            layoutCantidadMaxima.setVisibility(View.GONE);
                        }
                    } else {
                        // No labores_del_campo row for the unit: the quantity becomes a locked 0,
                        // and topeActivo, mostrarTotal and the tope spinner return to their
                        // defaults.
                        getEtCantidad(NuevaCosecha.this).setText("0");
                        getEtCantidad(NuevaCosecha.this).setEnabled(false);
                        topeActivo = false;
                        mostrarTotal = 1;
                        spinnerTopeMaximo.setSelection(0);
                    }
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
            }
        });

        // Options come from the opciones_tope_maximo array, and position 0 means no maximum. The
        // position itself is stored as opc_tope_maximo when topeActivo is set, and
        // lanzarVentanaCosecha sends it as TipoTopeMaximo to several balanza screens.
        spinnerTopeMaximo.setAdapter(new ArrayAdapter<>(this, R.layout.spinner, getResources().getStringArray(R.array.opciones_tope_maximo)));
        spinnerTopeMaximo.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int posicion, long id) {
                // Any non-zero position turns the maximum on and moves focus to its field.
                if (posicion == 0) {
                    layoutCantidadMaxima.setVisibility(View.GONE);
                    topeActivo = false;
                } else {
                    layoutCantidadMaxima.setVisibility(View.VISIBLE);
                    etCantidadMaxima.requestFocus();
                    topeActivo = true;
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
            }
        });

        // Labels and objects come from the same loop in cargarTiposTrato, so spinner position i is
        // listTiposTrato index i with no offset.
        spinnerTipoTrato.setAdapter(new ArrayAdapter<>(this, R.layout.spinner, cargarTiposTrato()));
        spinnerTipoTrato.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int posicion, long id) {
                // With an empty tipos_trato table there is nothing to select, and
                // tratoSeleccionado keeps 1.
                if (getTiposTrato(NuevaCosecha.this).size() > 0) {
                    tratoSeleccionado = ((CatalogItem) getTiposTrato(NuevaCosecha.this).get(posicion)).getId();
                }
            }
            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
            }
        });

        // 0. flujo verificación condiciones iniciales
        resultadoVerificacion = helperRepo.configUsuario(AppSofia.getWritableDb(),usuario,fundo,campo);

        // configUsuario receives the database, user, fundo and campo; when its result asks for GPS
        // control, fine location permission is requested with request code 1. The request is
        // asynchronous, so the check right after it reflects the state before the user answers.
        if (resultadoVerificacion.isControlGps()) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, 1);
            tienePermisoUbicacion();
        }

        // Botón ActionBar
        Objects.requireNonNull(getSupportActionBar()).setDisplayHomeAsUpEnabled(true);
    }

    /**
     * Static accessors used by the anonymous listeners in onCreate; each returns the named field
     * of the instance passed in, with no checks.
     */
    static Spinner getSpinnerUnidadTrato(NuevaCosecha nuevaCosechaActivity) {
        return nuevaCosechaActivity.spinnerUnidadTrato;
    }

    static RadioButton getRbManual(NuevaCosecha nuevaCosechaActivity) {
        return nuevaCosechaActivity.rbManual;
    }

    static RadioButton getRbAutomatico(NuevaCosecha nuevaCosechaActivity) {
        return nuevaCosechaActivity.rbAutomatico;
    }

    static List getTiposTrato(NuevaCosecha nuevaCosechaActivity) {
        return nuevaCosechaActivity.listTiposTrato;
    }

    static List getListaLaborObjetos(NuevaCosecha nuevaCosechaActivity) {
        return nuevaCosechaActivity.listLaborObjetos;
    }

    static Spinner getSpinnerLabor(NuevaCosecha nuevaCosechaActivity) {
        return nuevaCosechaActivity.spinnerLabor;
    }

    static Spinner getSpinnerClasificacion(NuevaCosecha nuevaCosechaActivity) {
        return nuevaCosechaActivity.spinnerClasificacion;
    }

    static EditText getEtCantidad(NuevaCosecha valorUnidad) {return valorUnidad.etCantidad;}

    /**
     * Adds the sin clasificación label first, then one label and one CatalogItem2 per row ordered
     * by descripcion, so the label list is always one longer than the data list. It does not clear
     * either list; onCreate is its only caller here.
     */
    private List cargarClasificaciones() {
        CatalogItem2 objClasificaciones;
        String query = "select id_clasificacion,descripcion  from cuartel_clasificacion ORDER BY descripcion ASC";
        Cursor objetoCursor = AppSofia.getWritableDb().rawQuery(query, null);
        listClasificaciones.add(getResources().getString(R.string.sin_clasificación));
        if (objetoCursor.moveToFirst()) {
            do {
                String nombreClasificaciones = objetoCursor.getString(1);
                listClasificaciones.add(nombreClasificaciones);
                objClasificaciones = new CatalogItem2(objetoCursor.getString(0), objetoCursor.getString(1));
                listClasificacionesDatos.add(objClasificaciones);
            } while (objetoCursor.moveToNext());
        }
        objetoCursor.close();
        // No classification rows: the selector is hidden and all cuarteles load directly, since
        // the spinner listener acts only when data exists.
        if (listClasificacionesDatos.size() == 0) {
            findViewById(R.id.layoutPanelSuperiorClasificacion).setVisibility(View.GONE);
            cargarCuarteles("0");
        }
        return listClasificaciones;
    }

    /**
     * Fills spinnerCuartel for a classification id, or for every cuartel of the campo when the id
     * is the text 0. Results are ordered by nombre_cuartel in both queries. Any exception is
     * printed and not rethrown.
     */
    public void cargarCuarteles(String idClasificacion) {
        Cuartel objCuartel;
        String query;
        try {
            if (idClasificacion.equals("0")) {
                query = "select id_cuartel,nombre_cuartel,cultivo,variedad from cuarteles where campo=?  ORDER BY cuarteles.nombre_cuartel ASC";
            } else {
                query = "select id_cuartel,nombre_cuartel,cultivo,variedad from cuarteles where campo=?" + " and clasificacion =" + idClasificacion + "  ORDER BY cuarteles.nombre_cuartel ASC";
            }
            Cursor objetoCursor = AppSofia.getWritableDb().rawQuery(query, new String[]{String.valueOf(campo)});
            // Both lists are cleared and the placeholder re-added on each call, so spinner
            // position p always maps to listCuartelesDatos index p - 1 and repeated classification
            // changes do not stack rows.
            listCuartelesDatos.clear();
            listCuarteles.clear();
            listCuarteles.add(getResources().getString(R.string.sin_cuartel));
            if (objetoCursor.moveToFirst()) {
                do {
                    String nombreCuartel = objetoCursor.getString(1);
                    listCuarteles.add(nombreCuartel);
                    objCuartel = new Cuartel(objetoCursor.getString(0), objetoCursor.getString(1),objetoCursor.getString(2),objetoCursor.getString(3));
                    listCuartelesDatos.add(objCuartel);
                } while (objetoCursor.moveToNext());
            }
            objetoCursor.close();
            // A new adapter replaces the previous one on each call, so the cuartel selection
            // returns to the placeholder after every classification change.
            ArrayAdapter adapter = new ArrayAdapter(this, R.layout.spinner, listCuarteles);
            spinnerCuartel.setAdapter(adapter);

            // This listener does nothing with the selection; insertarTrabajo reads the spinner
            // position when the row is written.
            spinnerCuartel.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                }

                @Override
                public void onNothingSelected(AdapterView<?> adapterView) {
                }
            });

        }  catch (Exception e) {
            // capturamos la excepción y imprimimos el mensaje de error
            e.printStackTrace();
        }
    }

    /**
     * Loads labors with cosecha 'C' for the campo, ordered by name. The placeholder CatalogItem
     * with id 0 keeps listLaborObjetos aligned with the labels: spinner position 3 is
     * listLaborObjetos.get(3), the third row returned.
     */
    private List cargarLabores() {
        String query = "select labor_agricola,id_labor  from labores where cosecha='C'" +" and campo=?" + " ORDER BY labor_agricola ASC";
        Cursor objetoCursor = AppSofia.getWritableDb().rawQuery(query, new String[]{String.valueOf(campo)});
        listNombresLabores.clear();
        listLaborObjetos.clear();
        listNombresLabores.add(getResources().getString(R.string.sin_labor));
        listLaborObjetos.add(new CatalogItem(0, ""));
        if (objetoCursor.moveToFirst()) {
            do {
                listLaborObjetos.add(new CatalogItem(objetoCursor.getInt(1), objetoCursor.getString(0)));
                String nombreLabor = objetoCursor.getString(0);
                listNombresLabores.add(nombreLabor);
            } while (objetoCursor.moveToNext());
        }
        objetoCursor.close();
        return listNombresLabores;
    }

    /**
     * Lists the unit names of one labor in the campo and rebuilds the unit adapter. With no rows a
     * single empty string is added, so the spinner always has an item and its listener sees the
     * empty entry.
     */
    public void cargarUnidadesTrato(int idLabor) {
        listUnidadesTrato.clear();
        String query = "select unidad_trato from labores_del_campo where labores='" + idLabor + "' and campo =?";
        Cursor objetoCursor = AppSofia.getWritableDb().rawQuery(query, new String[]{String.valueOf(campo)});
        if (objetoCursor.moveToFirst()) {
            do {
                String nombreLabor = objetoCursor.getString(0);
                listUnidadesTrato.add(nombreLabor);
            } while (objetoCursor.moveToNext());
        } else {
            listUnidadesTrato.add("");
        }
        objetoCursor.close();
        spinnerUnidadTrato.setAdapter(new ArrayAdapter(this, R.layout.spinner, listUnidadesTrato));
    }

    /**
     * The labor id comes from the labor spinner's current position, so this pairs the unit with
     * whichever labor is selected when it runs. Returns the first matching id_interno, or 0 when
     * no row matches.
     */
    public int obtenerIdLaborCampo(String unidadTrato) {
        int idLabor;
        String query = "select id_interno from labores_del_campo where unidad_trato=?" + " and labores =" + ((CatalogItem) listLaborObjetos.get(spinnerLabor.getSelectedItemPosition())).getId() + "   and campo =?";
        Cursor objetoCursor = AppSofia.getWritableDb().rawQuery(query, new String[]{String.valueOf(unidadTrato), String.valueOf(campo)});
        if (objetoCursor.moveToFirst()) {
            idLabor = objetoCursor.getInt(0);
        } else {
            idLabor = 0;
        }
        objetoCursor.close();
        return idLabor;
    }

    /**
     * Returns a six-element array in the order the unit listener reads it. SQL NULL columns come
     * back as null from getString. With no row the defaults are the text 0 for every entry except
     * mostrar_total, which is 1, matching the field defaults.
     */
    public String[] obtenerDatosLabor(int idLaborCampo) {
        String[] datos = new String[6];
        String consulta = "select valor_trato,estado,valor_maximo,usa_hora,mostrar_total,usa_hilera from labores_del_campo where id_interno=" + "'" + idLaborCampo + "'" + " and campo =?";
        Cursor c = AppSofia.getWritableDb().rawQuery(consulta, new String[]{String.valueOf(campo)});
        if (c.moveToFirst()) {
            datos[0] = c.getString(0);
            datos[1] = c.getString(1);
            datos[2] = c.getString(2);
            datos[3] = c.getString(3);
            datos[4] = c.getString(4);
            datos[5] = c.getString(5);
        } else {
            datos[0] = "0";
            datos[1] = "0";
            datos[2] = "0";
            datos[3] = "0";
            datos[4] = "1";
            datos[5] = "0";
        }
        c.close();
        return datos;
    }

    /**
     * Función para identificar si hay permiso de ubicación
     **/
    public boolean tienePermisoUbicacion() {
        // Any result other than PERMISSION_GRANTED, including a denial, gives false.
        return checkCallingOrSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * Clears listTiposTrato and returns a fresh label list; tipos_trato rows are matched by
     * id_predio equal to the campo value. Labels and CatalogItem objects are added in the same
     * iteration, so they stay aligned.
     */
    public List cargarTiposTrato(){
        listTiposTrato.clear();
        List retorno = new ArrayList();
        String consulta = "select codigo,descripcion from tipos_trato where id_predio=?";
        Cursor c = AppSofia.getWritableDb().rawQuery(consulta, new String[]{String.valueOf(campo)});
        if (c.moveToFirst()) {
            do {
                retorno.add(c.getString(1));
                listTiposTrato.add(new CatalogItem(c.getInt(0), c.getString(1)));
            } while (c.moveToNext());
        }
        c.close();
        return retorno;
    }

    /**
     * Writes one active row for the current form and returns its key, made of the date, an
     * underscore and the milliseconds; callers pass it on as fecha_inicio. It assumes a real
     * cuartel is selected, because the placeholder at position 0 would give index -1 into
     * listCuartelesDatos; lanzarVentanaCosecha checks the placeholder label before any call.
     */
    public String insertarTrabajo() {
        WorkerUtils utils = new WorkerUtils();
        String fechaInicio = utils.currentDate();
        String horaInicio =utils.currentTime() ;
        String timeStamp =utils.currentTimeMillis() ;
        String idRegistro = fechaInicio + "_" + timeStamp;
        String campo = this.campo;
        // The cuartel column gets the spinner label, while id_cuartel, cultivo and variedad come
        // from the data row at position - 1.
        String cuartel = spinnerCuartel.getSelectedItem().toString();
        int idLabor = ((CatalogItem) listLaborObjetos.get(spinnerLabor.getSelectedItemPosition())).getId();
        String cultivo = ((Cuartel) listCuartelesDatos.get(spinnerCuartel.getSelectedItemPosition() - 1)).getCultivo();
        String idCuartel = ((Cuartel) listCuartelesDatos.get(spinnerCuartel.getSelectedItemPosition() - 1)).getIdCuartel();
        String valorTrato = etCantidad.getText().toString();
        String variedad = ((Cuartel) listCuartelesDatos.get(spinnerCuartel.getSelectedItemPosition() - 1)).getVariedad();
        // Stays 0 unless WorkerUtils.isPositiveNumber accepts the field text; the value then goes
        // into cant_max.
        double cantidadMaxima = 0;
        // Validación de cantidad máxima
        if (utils.isPositiveNumber(etCantidadMaxima.getText().toString())) {
            cantidadMaxima = Double.parseDouble(etCantidadMaxima.getText().toString());
        }
        // Validación nuevos items

        String item_1 = etCategoria1.getText().length() == 0?"0":etCategoria1.getText().toString();
        String item_2 = etCategoria2.getText().length() == 0?"0":etCategoria2.getText().toString();
        String item_3 = etCategoria3.getText().length() == 0?"0":etCategoria3.getText().toString();
        String item_4 = etCategoria4.getText().length() == 0?"0":etCategoria4.getText().toString();

        String item_5 = etCategoria5.getText().length() == 0?"0":etCategoria5.getText().toString();
        String item_6 = etCategoria6.getText().length() == 0?"0":etCategoria6.getText().toString();
        String item_7 = etCategoria7.getText().length() == 0?"0":etCategoria7.getText().toString();
        String item_8 = etCategoria8.getText().length() == 0?"0":etCategoria8.getText().toString();
        String item_9 = etCategoria9.getText().length() == 0?"0":etCategoria9.getText().toString();

        // The mode text stored in registro. Each later if overwrites an earlier one, so if more
        // than one button were checked the last in this order would win. These texts must match,
        // character for character, the ones abrirActividadPendiente compares when resuming.
        String registro = rbManual.isChecked() ? "manual" : "";

        if (rbNfc.isChecked()) {registro = "nfc";}
        if (rbAutomatico.isChecked()) { registro = "automatico";}
        if (rbBalanza.isChecked()) { registro = "balanza";}
        if (rbBalanzaManual.isChecked()) {registro = "balanza manual";}
        if (rbBalanzaEspera.isChecked()) { registro = "balanza espera";}
        if (rbCosechaQr.isChecked()) { registro = "cosecha qr";}
        if (rbQrAutomatico.isChecked()) { registro = "qr automatico";}
        if (rbBalanzaQr.isChecked()) { registro = "balanza qr";}
        if (rbManualImpresora.isChecked()) { registro = "Manual Impresora";}
        if (rbBalanzaUnidadManual.isChecked()) {registro = "balanza unidad manual";}
        if (rbBalanzaOtraCantidad.isChecked()) {registro = "Balanza Otra Cantidad";}
        if (rbManualOtraCantidad.isChecked()) { registro = "Manual Otra Cantidad";}
        // The two horas modes force usaHora to 1 before it is written, whatever the unit's
        // usa_hora was.
        if (rbUnidadManualHoras.isChecked()) { usaHora = 1;registro = "Unidad Manual + Horas";}
        if (rbBalanzaHoras.isChecked()) { usaHora = 1; registro = "Balanza + Horas";}
        if (rbUnidadManualRestar.isChecked()) { registro = "Unidad Manual + Restar";}
        if (rbBalanzaRestar.isChecked()) { registro = "Balanza + Restar";}
        // conWelnolin is "si" only for the two welnolin modes. abrirActividadPendiente routes
        // those two only when it reads "si", and every other mode only when it reads "no".
        String conWelnolin = "no";
        if (rbBalanzaWelnolin.isChecked()) { registro = "Balanza + Welnolin";conWelnolin = "si";}
        if (rbBalanza2Welnolin.isChecked()) { registro = "Balanza2 + Welnolin";conWelnolin = "si";}

        // Empty value fields are stored as the text 0 rather than an empty string.
        String valorCat1 = etValorCat1.getText().toString().length()>0?etValorCat1.getText().toString():"0";
        String valorCat2 = etValorCat2.getText().toString().length()>0?etValorCat2.getText().toString():"0";

        // Written literally into the SQL: the key, date, time, labor id, idLaborCampo, the
        // constants for cosecha, activo, actualizar, pendiente and por_hacer, the mode text,
        // con_welnolin, and the numeric fields from tipoRegistro onward. Example: a unit with
        // fixed maximum 25 gives cant_max 25.0 and, with topeActivo on spinner position 2,
        // opc_tope_maximo 2.
        String query =
                "INSERT INTO " +
                "trabajos_agriclas" +
                " (" + "fecha_hora" + "," +
                "fecha_inicio" + "," +
                "hora_inicio" + "," +
                "campo" + "," +
                "cuartel" + "," +
                "labor" + "," +
                "id_unidad" + "," +
                "cosecha" + "," +
                "user" + "," +
                "activo" + "," +
                "con_welnolin" + "," +
                "valor_trato" + "," +
                "valor_cat1" + "," +
                "valor_cat2" + "," +
                "valor_cat3" + "," +
                "actualizar" + "," +
                "registro" + "," +
                "pendiente" + "," +
                "cultivo" + "," +
                "por_hacer" + "," +
                "variedad" + "," +
                "kg_sistema" + "," +
                "Varios_valores" + "," +
                "tara" + "," +
                "cantidad1" + "," +
                "cantidad2" + "," +
                "cantidad3" + "," +
                "cantidad4" + "," +
                "cantidad5" + "," +
                "valor2" + "," +
                "valor3" + "," +
                "valor4" + "," +
                "valor5" + "," +
                "id_clasif" + "," +
                "cant_max" + "," +
                "opc_tope_maximo" + "," +
                "usa_hora" + "," +
                "id_cuartel" + "," +
                "mostrar_total" + "," +
                "usa_hilera" + "," +
                "tipo_trato" +
                ")" +

                "values(" + "'" + idRegistro + "'" +
                "," + "'" + fechaInicio + "'" +
                "," + "'" + horaInicio + "'" +
                "," + "?" +
                "," + "?" +
                "," + "'" + idLabor + "'" +
                "," + idLaborCampo +
                "," + "'C'" +
                "," + "?" +
                "," + "1" +
                "," + "'" + conWelnolin + "'" +
                "," + "?" +
                "," + "?" +
                "," + "?" +
                "," + "?" +
                "," + "'1'" +
                "," + "'" + registro + "'" +
                "," + "'no'" +
                "," + "?" +
                "," + "'no'" +
                "," + "?" +
                "," + "?" +
                "," + tipoRegistro +
                "," + cantidadManual +
                "," + "?" +
                "," + "?" +
                "," + "?" +
                "," + "?" +
                "," + "?" +
                "," + "?" +
                "," + "?" +
                "," + "?" +
                "," + "?" +
                "," + idClasificacion +
                "," + cantidadMaxima +
                "," + (topeActivo ? spinnerTopeMaximo.getSelectedItemPosition() : 0) +
                "," + usaHora +
                "," + idCuartel +
                "," + mostrarTotal +
                "," + usaHilera +
                "," + tratoSeleccionado +
                ")";


        // Arguments bind by position to the 19 placeholders: campo, cuartel, user, then valorTrato
        // for both valor_trato and valor_cat1, valorCat1 into valor_cat2, valorCat2 into
        // valor_cat3, cultivo, variedad, etRegistro into kg_sistema, items 5 to 9 into cantidad1
        // to cantidad5, and items 1 to 4 into valor2 to valor5. Adding a column means keeping both
        // lists in the same order.
        AppSofia.getWritableDb().execSQL(query, new Object[]{
                String.valueOf(campo),
                cuartel,
                String.valueOf(usuario),
                valorTrato,
                valorTrato,
                valorCat1,
                valorCat2,
                String.valueOf(cultivo),
                String.valueOf(variedad),
                etRegistro.getText().toString(),
                item_5,
                item_6,
                item_7,
                item_8,
                item_9,
                item_1,
                item_2,
                item_3,
                item_4});

        // The same key is stored as fecha_hora, which abrirActividadPendiente reads back when it
        // resumes the job.
        return idRegistro;
    }

    /**
     * Resumes an active harvest job. It reads the first row with cosecha 'C', activo 1 and
     * cosecha_bins 0, starts the screen for that row's registro and con_welnolin, and finishes
     * this one. No row, or a registro that matches no branch, leaves this screen open. Database
     * errors are printed and shown as a toast.
     */
    public void abrirActividadPendiente() {
        // Only the first qualifying row is read; the subselect turns the stored id_unidad back
        // into its unit name, which becomes the labor extra.
        String consulta = "";
        try {
            consulta = "select fecha_hora,cuartel,(select unidad_trato from labores_del_campo where id_interno=id_unidad),fundo,campo,user,con_welnolin,registro,cant_max,opc_tope_maximo,usa_hora,mostrar_total,usa_hilera,tipo_trato  from trabajos_agriclas where cosecha ='C' and activo=1 and cosecha_bins =0";
            Cursor c = AppSofia.getWritableDb().rawQuery(consulta, null);
            // These locals shadow the fields of the same names, so the intents carry the pending
            // row's user, campo and flags, while fundo still comes from the field read from the
            // extras.
            String fechaHora;
            String cuartelActivo;
            String laborActivo;
            String usuario;
            String campo;
            String conWelnolin;
            String registro;
            double cantidadMaxima;
            int tipoTopeMaximo;
            int usaHora;
            int mostrarTotal;
            int usaHilera;
            int tratoSeleccionado;
            if (c.moveToFirst()) {
                fechaHora = c.getString(0);
                cuartelActivo = c.getString(1);
                laborActivo = c.getString(2);
                campo = c.getString(4);
                usuario = c.getString(5);
                conWelnolin = c.getString(6);
                registro = c.getString(7);
                cantidadMaxima = c.getDouble(8);
                tipoTopeMaximo = c.getInt(9);
                usaHora = c.getInt(10);
                mostrarTotal = c.getInt(11);
                usaHilera = c.getInt(12);
                tratoSeleccionado = c.getInt(13);
            } else {
                // Defaults mirror the field defaults; the empty fecha_hora stops the routing
                // below.
                fechaHora = "";
                cuartelActivo = "";
                laborActivo = "";
                usuario = "";
                campo = "";
                conWelnolin = "";
                registro = "";
                cantidadMaxima = 0;
                tipoTopeMaximo = 0;
                usaHora = 0;
                mostrarTotal = 1;
                usaHilera = 0;
                tratoSeleccionado = 1;
            }
            c.close();

            // Routing needs a non-empty fecha_hora. Each branch pairs con_welnolin with one or two
            // exact registro texts, so at most one branch matches a given row.
            if (fechaHora.length() > 0) {
                // Manual
                if (conWelnolin.equals("no") && registro.equals("manual")) {
                    // Branches share the core extras: user, campo, fundo, cuartel, labor, tipo,
                    // fecha_inicio, tipoModulo 1 and the row's maximum, flags and tipo trato; each
                    // then finishes this screen.
                    Intent intent = new Intent(NuevaCosecha.this, ManualLabores.class);
                    intent.putExtra("user", usuario);
                    intent.putExtra("campo", campo);
                    intent.putExtra("fundo", fundo);
                    intent.putExtra("cuartel", cuartelActivo);
                    intent.putExtra("labor", laborActivo);
                    intent.putExtra("tipo", getResources().getString(R.string.hola));
                    intent.putExtra("fecha_inicio", fechaHora);
                    intent.putExtra("tipoModulo", 1);
                    intent.putExtra("cant_max", cantidadMaxima);
                    intent.putExtra("trato", tratoSeleccionado);
                    intent.putExtra("usa_hora", usaHora);
                    intent.putExtra("mostrarTotal", mostrarTotal);
                    intent.putExtra("usa_hilera",usaHilera);
                    startActivity(intent);
                    finish();
                }
                // NFC
                if (conWelnolin.equals("no") && (registro.equals("nfc 2") || registro.equals("nfc"))) {
                    // Accepts both nfc and nfc 2; the automatico, balanza, balanza manual and
                    // balanza espera branches likewise accept a variant ending in 2.
                    Intent intent = new Intent(NuevaCosecha.this, CosechaNFC2.class);
                    intent.putExtra("user", usuario);
                    intent.putExtra("campo", campo);
                    intent.putExtra("fundo", fundo);
                    intent.putExtra("cuartel", cuartelActivo);
                    intent.putExtra("labor", laborActivo);
                    intent.putExtra("tipo", getResources().getString(R.string.hola));
                    intent.putExtra("fecha_inicio", fechaHora);
                    intent.putExtra("tipoModulo", 1);
                    intent.putExtra("cant_max", cantidadMaxima);
                    intent.putExtra("usa_hora", usaHora);
                    intent.putExtra("trato",tratoSeleccionado);
                    intent.putExtra("mostrarTotal", mostrarTotal);
                    intent.putExtra("usa_hilera",usaHilera);
                    startActivity(intent);
                    finish();
                }
                //Automatico
                if (conWelnolin.equals("no") && (registro.equals("automatico 2") || registro.equals("automatico"))) {
                    Intent intent = new Intent(NuevaCosecha.this, AutomaticaNFC.class);
                    intent.putExtra("user", usuario);
                    intent.putExtra("campo", campo);
                    intent.putExtra("fundo", fundo);
                    intent.putExtra("cuartel", cuartelActivo);
                    intent.putExtra("labor", laborActivo);
                    intent.putExtra("tipo", getResources().getString(R.string.hola));
                    intent.putExtra("fecha_inicio", fechaHora);
                    intent.putExtra("tipoModulo", 1);
                    intent.putExtra("cant_max", cantidadMaxima);
                    intent.putExtra("trato",tratoSeleccionado);
                    intent.putExtra("usa_hora", usaHora);
                    intent.putExtra("mostrarTotal", mostrarTotal);
                    intent.putExtra("usa_hilera",usaHilera);
                    startActivity(intent);
                    finish();
                }
                // Balanza Nfc
                if (conWelnolin.equals("no") && (registro.equals("balanza 2") || registro.equals("balanza"))) {
                    // The branches for balanza, balanza manual, balanza espera, balanza qr and
                    // balanza unidad manual also pass the stored opc_tope_maximo as
                    // TipoTopeMaximo.
                    Intent intent = new Intent(NuevaCosecha.this, BalanzaAutoNFC.class);
                    intent.putExtra("user", usuario);
                    intent.putExtra("campo", campo);
                    intent.putExtra("fundo", fundo);
                    intent.putExtra("cuartel", cuartelActivo);
                    intent.putExtra("labor", laborActivo);
                    intent.putExtra("tipo", getResources().getString(R.string.hola));
                    intent.putExtra("fecha_inicio", fechaHora);
                    intent.putExtra("tipoModulo", 1);
                    intent.putExtra("cant_max", cantidadMaxima);
                    intent.putExtra("trato",tratoSeleccionado);
                    intent.putExtra("TipoTopeMaximo", tipoTopeMaximo);
                    intent.putExtra("usa_hora", usaHora);
                    intent.putExtra("mostrarTotal", mostrarTotal);
                    intent.putExtra("usa_hilera",usaHilera);
                    startActivity(intent);
                    finish();
                }
                // Balanza Manual
                if (conWelnolin.equals("no") && (registro.equals("balanza manual 2") || registro.equals("balanza manual"))) {
                    Intent intent = new Intent(NuevaCosecha.this, BalanzaManualNFC.class);
                    intent.putExtra("user", usuario);
                    intent.putExtra("campo", campo);
                    intent.putExtra("fundo", fundo);
                    intent.putExtra("cuartel", cuartelActivo);
                    intent.putExtra("trato",tratoSeleccionado);
                    intent.putExtra("labor", laborActivo);
                    intent.putExtra("tipo", getResources().getString(R.string.hola));
                    intent.putExtra("fecha_inicio", fechaHora);
                    intent.putExtra("tipoModulo", 1);
                    intent.putExtra("cant_max", cantidadMaxima);
                    intent.putExtra("TipoTopeMaximo", tipoTopeMaximo);
                    intent.putExtra("usa_hora", usaHora);
                    intent.putExtra("mostrarTotal", mostrarTotal);
                    intent.putExtra("usa_hilera",usaHilera);
                    startActivity(intent);
                    finish();
                }
                // Balanza Espera
                if (conWelnolin.equals("no") && (registro.equals("balanza espera 2") || registro.equals("balanza espera"))) {
                    Intent intent = new Intent(NuevaCosecha.this, BalanzaEsperaNFC.class);
                    intent.putExtra("user", usuario);
                    intent.putExtra("campo", campo);
                    intent.putExtra("fundo", fundo);
                    intent.putExtra("trato",tratoSeleccionado);
                    intent.putExtra("cuartel", cuartelActivo);
                    intent.putExtra("labor", laborActivo);
                    intent.putExtra("tipo", getResources().getString(R.string.hola));
                    intent.putExtra("fecha_inicio", fechaHora);
                    intent.putExtra("tipoModulo", 1);
                    intent.putExtra("cant_max", cantidadMaxima);
                    intent.putExtra("TipoTopeMaximo", tipoTopeMaximo);
                    intent.putExtra("usa_hora", usaHora);
                    intent.putExtra("mostrarTotal", mostrarTotal);
                    intent.putExtra("usa_hilera",usaHilera);
                    startActivity(intent);
                    finish();
                }
                // Balanza Qr
                if (conWelnolin.equals("no") && registro.equals("balanza qr")) {
                    Intent intent = new Intent(NuevaCosecha.this, BalanzaQR.class);
                    intent.putExtra("user", usuario);
                    intent.putExtra("campo", campo);
                    intent.putExtra("fundo", fundo);
                    intent.putExtra("trato",tratoSeleccionado);
                    intent.putExtra("cuartel", cuartelActivo);
                    intent.putExtra("labor", laborActivo);
                    intent.putExtra("tipo", getResources().getString(R.string.hola));
                    intent.putExtra("fecha_inicio", fechaHora);
                    intent.putExtra("tipoModulo", 1);
                    intent.putExtra("cant_max", cantidadMaxima);
                    intent.putExtra("TipoTopeMaximo", tipoTopeMaximo);
                    intent.putExtra("usa_hora", usaHora);
                    intent.putExtra("mostrarTotal", mostrarTotal);
                    intent.putExtra("usa_hilera",usaHilera);
                    startActivity(intent);
                    finish();
                }
                // manual Impresora
                if (conWelnolin.equals("no") && registro.equals("Manual Impresora")) {
                    // Mode texts here use the capitalisation insertarTrabajo writes, such as
                    // Manual Impresora, because equals is case-sensitive.
                    Intent intent = new Intent(NuevaCosecha.this, CosechaManualImpresora.class);
                    intent.putExtra("user", usuario);
                    intent.putExtra("campo", campo);
                    intent.putExtra("fundo", fundo);
                    intent.putExtra("cuartel", cuartelActivo);
                    intent.putExtra("labor", laborActivo);
                    intent.putExtra("trato",tratoSeleccionado);
                    intent.putExtra("tipo", getResources().getString(R.string.hola));
                    intent.putExtra("fecha_inicio", fechaHora);
                    intent.putExtra("tipoModulo", 1);
                    intent.putExtra("cant_max", cantidadMaxima);
                    intent.putExtra("usa_hora", usaHora);
                    intent.putExtra("mostrarTotal", mostrarTotal);
                    intent.putExtra("usa_hilera",usaHilera);
                    startActivity(intent);
                    finish();
                }
                // Balanza Unidad Manual
                if (conWelnolin.equals("no") && registro.equals("balanza unidad manual")) {
                    Intent intent = new Intent(NuevaCosecha.this, BalanzaUnidadManual.class);
                    intent.putExtra("user", usuario);
                    intent.putExtra("campo", campo);
                    intent.putExtra("fundo", fundo);
                    intent.putExtra("cuartel", cuartelActivo);
                    intent.putExtra("trato",tratoSeleccionado);
                    intent.putExtra("labor", laborActivo);
                    intent.putExtra("tipo", getResources().getString(R.string.hola));
                    intent.putExtra("fecha_inicio", fechaHora);
                    intent.putExtra("tipoModulo", 1);
                    intent.putExtra("cant_max", cantidadMaxima);
                    intent.putExtra("TipoTopeMaximo", tipoTopeMaximo);
                    intent.putExtra("usa_hora", usaHora);
                    intent.putExtra("mostrarTotal", mostrarTotal);
                    intent.putExtra("usa_hilera",usaHilera);
                    startActivity(intent);
                    finish();
                }
                //cosecha codigo barra
                if (conWelnolin.equals("no") && registro.equals("Cosecha Codigo Barra")) {
                    Intent intent = new Intent(NuevaCosecha.this, CosechaCodBarra.class);
                    intent.putExtra("user", usuario);
                    intent.putExtra("campo", campo);
                    intent.putExtra("fundo", fundo);
                    intent.putExtra("cuartel", cuartelActivo);
                    intent.putExtra("labor", laborActivo);
                    intent.putExtra("trato",tratoSeleccionado);
                    intent.putExtra("tipo", getResources().getString(R.string.hola));
                    intent.putExtra("fecha_inicio", fechaHora);
                    intent.putExtra("tipoModulo", 1);
                    intent.putExtra("cant_max", cantidadMaxima);
                    intent.putExtra("usa_hora", usaHora);
                    intent.putExtra("mostrarTotal", mostrarTotal);
                    intent.putExtra("usa_hilera",usaHilera);
                    startActivity(intent);
                    finish();
                }
                // Manual Otra Cantidad
                if (conWelnolin.equals("no") && registro.equals("Manual Otra Cantidad")) {
                    Intent intent = new Intent(NuevaCosecha.this, CosechaManualOtraCantidad.class);
                    intent.putExtra("user", usuario);
                    intent.putExtra("campo", campo);
                    intent.putExtra("fundo", fundo);
                    intent.putExtra("trato",tratoSeleccionado);
                    intent.putExtra("cuartel", cuartelActivo);
                    intent.putExtra("labor", laborActivo);
                    intent.putExtra("tipo", getResources().getString(R.string.hola));
                    intent.putExtra("fecha_inicio", fechaHora);
                    intent.putExtra("tipoModulo", 1);
                    intent.putExtra("cant_max", cantidadMaxima);
                    intent.putExtra("usa_hora", usaHora);
                    intent.putExtra("mostrarTotal", mostrarTotal);
                    intent.putExtra("usa_hilera",usaHilera);
                    startActivity(intent);
                    finish();
                }
                // Balanza Otra Cantidad
                if (conWelnolin.equals("no") && registro.equals("Balanza Otra Cantidad")) {
                    Intent intent = new Intent(NuevaCosecha.this, BalanzaManualOtraCantidad.class);
                    intent.putExtra("user", usuario);
                    intent.putExtra("campo", campo);
                    intent.putExtra("fundo", fundo);
                    intent.putExtra("cuartel", cuartelActivo);
                    intent.putExtra("labor", laborActivo);
                    intent.putExtra("trato",tratoSeleccionado);
                    intent.putExtra("tipo", getResources().getString(R.string.hola));
                    intent.putExtra("fecha_inicio", fechaHora);
                    intent.putExtra("tipoModulo", 1);
                    intent.putExtra("cant_max", cantidadMaxima);
                    intent.putExtra("usa_hora", usaHora);
                    intent.putExtra("mostrarTotal", mostrarTotal);
                    intent.putExtra("usa_hilera",usaHilera);
                    startActivity(intent);
                    finish();
                }
                // Cosecha Qr
                if (conWelnolin.equals("no") && registro.equals("cosecha qr")) {
                    Intent intent = new Intent(NuevaCosecha.this, CosechaQR.class);
                    intent.putExtra("user", usuario);
                    intent.putExtra("campo", campo);
                    intent.putExtra("fundo", fundo);
                    intent.putExtra("trato",tratoSeleccionado);
                    intent.putExtra("cuartel", cuartelActivo);
                    intent.putExtra("labor", laborActivo);
                    intent.putExtra("tipo", getResources().getString(R.string.hola));
                    intent.putExtra("fecha_inicio", fechaHora);
                    intent.putExtra("tipoModulo", 1);
                    intent.putExtra("cant_max", cantidadMaxima);
                    intent.putExtra("usa_hora", usaHora);
                    intent.putExtra("mostrarTotal", mostrarTotal);
                    intent.putExtra("usa_hilera",usaHilera);
                    startActivity(intent);
                    finish();
                }
                // QR Automatica
                if (conWelnolin.equals("no") && registro.equals("qr automatico")) {
                    Intent intent = new Intent(NuevaCosecha.this, AutomaticaQR.class);
                    intent.putExtra("user", usuario);
                    intent.putExtra("campo", campo);
                    intent.putExtra("fundo", fundo);
                    intent.putExtra("cuartel", cuartelActivo);
                    intent.putExtra("labor", laborActivo);
                    intent.putExtra("tipo", getResources().getString(R.string.hola));
                    intent.putExtra("fecha_inicio", fechaHora);
                    intent.putExtra("tipoModulo", 1);
                    intent.putExtra("cant_max", cantidadMaxima);
                    intent.putExtra("trato",tratoSeleccionado);
                    intent.putExtra("usa_hora", usaHora);
                    intent.putExtra("mostrarTotal", mostrarTotal);
                    intent.putExtra("usa_hilera",usaHilera);
                    startActivity(intent);
                    finish();
                }
                //Balanza +Horas
                if (conWelnolin.equals("no") && registro.equals("Balanza + Horas")) {
                    // usaHora here is the stored value, already forced to 1 for the horas modes
                    // when the row was written.
                    Intent intent = new Intent(NuevaCosecha.this, BalanzaUnidadManualHora.class);
                    intent.putExtra("user", usuario);
                    intent.putExtra("campo", campo);
                    intent.putExtra("fundo", fundo);
                    intent.putExtra("trato",tratoSeleccionado);
                    intent.putExtra("cuartel", cuartelActivo);
                    intent.putExtra("labor", laborActivo);
                    intent.putExtra("tipo", getResources().getString(R.string.hola));
                    intent.putExtra("fecha_inicio", fechaHora);
                    intent.putExtra("tipoModulo", 1);
                    intent.putExtra("cant_max", cantidadMaxima);
                    intent.putExtra("usa_hora", usaHora);
                    intent.putExtra("mostrarTotal", mostrarTotal);
                    intent.putExtra("usa_hilera",usaHilera);
                    startActivity(intent);
                    finish();
                }
                //Manual +Horas
                if (conWelnolin.equals("no") && registro.equals("Unidad Manual + Horas")) {
                    Intent intent = new Intent(NuevaCosecha.this, UnidadManualHora.class);
                    intent.putExtra("user", usuario);
                    intent.putExtra("campo", campo);
                    intent.putExtra("fundo", fundo);
                    intent.putExtra("trato",tratoSeleccionado);
                    intent.putExtra("cuartel", cuartelActivo);
                    intent.putExtra("labor", laborActivo);
                    intent.putExtra("tipo", getResources().getString(R.string.hola));
                    intent.putExtra("fecha_inicio", fechaHora);
                    intent.putExtra("tipoModulo", 1);
                    intent.putExtra("cant_max", cantidadMaxima);
                    intent.putExtra("usa_hora", usaHora);
                    intent.putExtra("mostrarTotal", mostrarTotal);
                    intent.putExtra("usa_hilera",usaHilera);
                    startActivity(intent);
                    finish();
                }
                //Manual Restar
                if (conWelnolin.equals("no") && registro.equals("Unidad Manual + Restar")) {
                    Intent intent = new Intent(NuevaCosecha.this, CosechaManualResta.class);
                    intent.putExtra("user", usuario);
                    intent.putExtra("campo", campo);
                    intent.putExtra("fundo", fundo);
                    intent.putExtra("trato",tratoSeleccionado);
                    intent.putExtra("cuartel", cuartelActivo);
                    intent.putExtra("labor", laborActivo);
                    intent.putExtra("tipo", getResources().getString(R.string.hola));
                    intent.putExtra("fecha_inicio", fechaHora);
                    intent.putExtra("tipoModulo", 1);
                    intent.putExtra("cant_max", cantidadMaxima);
                    intent.putExtra("usa_hora", usaHora);
                    intent.putExtra("mostrarTotal", mostrarTotal);
                    intent.putExtra("usa_hilera",usaHilera);
                    startActivity(intent);
                    finish();
                }
                //Balanza Restar
                if (conWelnolin.equals("no") && registro.equals("Balanza + Restar")) {
                    Intent intent = new Intent(NuevaCosecha.this, BalanzaManualResta.class);
                    intent.putExtra("user", usuario);
                    intent.putExtra("campo", campo);
                    intent.putExtra("fundo", fundo);
                    intent.putExtra("cuartel", cuartelActivo);
                    intent.putExtra("labor", laborActivo);
                    intent.putExtra("trato",tratoSeleccionado);
                    intent.putExtra("tipo", getResources().getString(R.string.hola));
                    intent.putExtra("fecha_inicio", fechaHora);
                    intent.putExtra("tipoModulo", 1);
                    intent.putExtra("cant_max", cantidadMaxima);
                    intent.putExtra("usa_hora", usaHora);
                    intent.putExtra("mostrarTotal", mostrarTotal);
                    intent.putExtra("usa_hilera",usaHilera);
                    startActivity(intent);
                    finish();
                }
                // Balanza Welnolin
                if (conWelnolin.equals("si") && registro.equals("Balanza + Welnolin")) {
                    Intent intent = new Intent(NuevaCosecha.this, BalanzaWelnolin.class);
                    intent.putExtra("user", usuario);
                    intent.putExtra("campo", campo);
                    intent.putExtra("fundo", fundo);
                    intent.putExtra("cuartel", cuartelActivo);
                    intent.putExtra("labor", laborActivo);
                    intent.putExtra("tipo", getResources().getString(R.string.hola));
                    intent.putExtra("fecha_inicio", fechaHora);
                    intent.putExtra("tipoModulo", 1);
                    intent.putExtra("cant_max", cantidadMaxima);
                    intent.putExtra("trato",tratoSeleccionado);
                    intent.putExtra("usa_hora", usaHora);
                    intent.putExtra("mostrarTotal", mostrarTotal);
                    intent.putExtra("usa_hilera",usaHilera);
                    startActivity(intent);
                    finish();
                }
                // Balanza2 Welnolin
                if (conWelnolin.equals("si") && registro.equals("Balanza2 + Welnolin")) {
                    Intent intent = new Intent(NuevaCosecha.this, BalanzaAutomaticaWelnolin.class);
                    intent.putExtra("user", usuario);
                    intent.putExtra("trato",tratoSeleccionado);
                    intent.putExtra("campo", campo);
                    intent.putExtra("fundo", fundo);
                    intent.putExtra("cuartel", cuartelActivo);
                    intent.putExtra("labor", laborActivo);
                    intent.putExtra("tipo", getResources().getString(R.string.hola));
                    intent.putExtra("fecha_inicio", fechaHora);
                    intent.putExtra("tipoModulo", 1);
                    intent.putExtra("cant_max", cantidadMaxima);
                    intent.putExtra("usa_hora", usaHora);
                    intent.putExtra("mostrarTotal", mostrarTotal);
                    intent.putExtra("usa_hilera",usaHilera);
                    startActivity(intent);
                    finish();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(this, "Error en la base de datos!", Toast.LENGTH_LONG).show();
        }
    }

    // Balanza Manual NFC
    void abrirBalanzaManualNfc() {
        // Reached only from the balanza manual path after cantidadManual is set, so the inserted
        // row carries that value as tara. The labor extra is the unit label, as in
        // lanzarVentanaCosecha.
        String cuartel = spinnerCuartel.getSelectedItem().toString();
        String labor = spinnerUnidadTrato.getSelectedItem().toString();
        // The row is inserted before the intent is built, and its key is passed as fecha_inicio.
        String fechaInicio = insertarTrabajo();

        Intent intent = new Intent(NuevaCosecha.this, BalanzaManualNFC.class);
        intent.putExtra("user", usuario);
        intent.putExtra("campo", campo);
        intent.putExtra("fundo", fundo);
        intent.putExtra("cuartel", cuartel);
        intent.putExtra("labor", labor);
        intent.putExtra("tipo", getResources().getString(R.string.hola));
        intent.putExtra("fecha_inicio", fechaInicio);
        intent.putExtra("tipoModulo", 1);
        // The ternary mixes a double with the int 0, so numeric promotion makes the extra a double
        // in both cases, 0.0 when isPositiveNumber rejects the text.
        intent.putExtra("cant_max", new WorkerUtils().isPositiveNumber(etCantidadMaxima.getText().toString()) ? Double.parseDouble(etCantidadMaxima.getText().toString()) : 0);
        intent.putExtra("usa_hora", usaHora);
        intent.putExtra("usa_hilera",usaHilera);
        intent.putExtra("trato",tratoSeleccionado);
        intent.putExtra("mostrarTotal", mostrarTotal);
        // FLAG_ACTIVITY_REORDER_TO_FRONT brings an instance of the target already in the task to
        // the front instead of creating another.
        intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        startActivity(intent);
        finish();
    }

    // Botón Atrás ActionBar
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The action bar Up button behaves like Back; any other item goes to the superclass.
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    //Método para lanzar ventana cosecha
    public void lanzarVentanaCosecha(View view) {
        // Validates the selections, then runs independent checks, one per mode. Only a branch
        // whose button is checked and whose quantity passes isDecimalNumber launches; a failing
        // quantity launches nothing. The row is inserted inside the branch, so nothing is written
        // unless that branch's checks pass.
        final WorkerUtils utils = new WorkerUtils();
        String cuartel = spinnerCuartel.getSelectedItem().toString();
        String labor = spinnerLabor.getSelectedItem().toString();
        String unidadTrato = spinnerUnidadTrato.getSelectedItem().toString();
        // Placeholder checks come first because insertarTrabajo indexes the cuartel data at
        // position - 1 and stores the selected labor's id.
        if (cuartel.equals(getResources().getString(R.string.sin_cuartel))) {
            utils.showToast(getResources().getString(R.string.sin_cuartel), 1,this);
            return;
        }
        if (labor.equals(getResources().getString(R.string.sin_labor))) {
            utils.showToast(getResources().getString(R.string.sin_labor), 1,this);
            return;
        }
        // Cosecha Manual
        if (rbManual.isChecked() && utils.isDecimalNumber(etCantidad.getText().toString())) {
            // finish does not return from this method, so the later checks still run after a
            // launch.
            Intent intent = new Intent(NuevaCosecha.this, ManualLabores.class);
            intent.putExtra("user", usuario);
            intent.putExtra("campo", campo);
            intent.putExtra("fundo", fundo);
            intent.putExtra("cuartel", cuartel);
            intent.putExtra("labor", unidadTrato);
            intent.putExtra("tipo", getResources().getString(R.string.hola));
            // insertarTrabajo runs while the extras are added, so the row exists before the
            // activity starts and its key is the fecha_inicio extra.
            intent.putExtra("fecha_inicio", insertarTrabajo());
            intent.putExtra("trato",tratoSeleccionado);
            intent.putExtra("tipoModulo", 1);
            // The maximum is sent as a double: the field's value when isPositiveNumber accepts it,
            // otherwise 0.0.
            intent.putExtra("cant_max", utils.isPositiveNumber(etCantidadMaxima.getText().toString()) ? Double.parseDouble(etCantidadMaxima.getText().toString()) : 0.0);
            intent.putExtra("usa_hora", usaHora);
            intent.putExtra("usa_hilera",usaHilera);
            intent.putExtra("mostrarTotal", mostrarTotal);
            intent.setFlags(Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT);
            startActivity(intent);
            finish();
        }
        // Cosecha NFC
        if (rbNfc.isChecked() && utils.isDecimalNumber(etCantidad.getText().toString())) {
            Intent intent = new Intent(NuevaCosecha.this, CosechaNFC2.class);
            intent.putExtra("user", usuario);
            intent.putExtra("campo", campo);
            intent.putExtra("fundo", fundo);
            intent.putExtra("cuartel", cuartel);
            intent.putExtra("labor", unidadTrato);
            intent.putExtra("tipo", getResources().getString(R.string.hola));
            intent.putExtra("fecha_inicio", insertarTrabajo());
            intent.putExtra("trato",tratoSeleccionado);
            intent.putExtra("tipoModulo", 1);
            intent.putExtra("cant_max", utils.isPositiveNumber(etCantidadMaxima.getText().toString()) ? Double.parseDouble(etCantidadMaxima.getText().toString()) : 0.0);
            intent.putExtra("usa_hora", usaHora);
            intent.putExtra("usa_hilera",usaHilera);
            intent.putExtra("mostrarTotal", mostrarTotal);
            intent.setFlags(Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT);
            startActivity(intent);
            finish();
        }
        // Cosecha Qr
        if (rbCosechaQr.isChecked() && utils.isDecimalNumber(etCantidad.getText().toString())) {
            // Without camera permission the permission is requested and no row is inserted, since
            // insertarTrabajo is called only inside the granted branch.
            if (utils.hasCameraPermission(this)) {
                Intent intent = new Intent(NuevaCosecha.this, CosechaQR.class);
                intent.putExtra("user", usuario);
                intent.putExtra("campo", campo);
                intent.putExtra("fundo", fundo);
                intent.putExtra("cuartel", cuartel);
                intent.putExtra("labor", unidadTrato);
                intent.putExtra("tipo", getResources().getString(R.string.hola));
                intent.putExtra("trato",tratoSeleccionado);
                intent.putExtra("fecha_inicio", insertarTrabajo());
                intent.putExtra("tipoModulo", 1);
                intent.putExtra("cant_max", utils.isPositiveNumber(etCantidadMaxima.getText().toString()) ? Double.parseDouble(etCantidadMaxima.getText().toString()) : 0.0);
                intent.putExtra("usa_hora", usaHora);
                intent.putExtra("usa_hilera",usaHilera);
                intent.putExtra("mostrarTotal", mostrarTotal);
                intent.setFlags(Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT);
                startActivity(intent);
                finish();
            } else {
                utils.requestCameraPermission(this);
            }
        }
        //Automatico NFc
        if (rbAutomatico.isChecked() && utils.isPositiveNumber(etRegistro.getText().toString()) && utils.isDecimalNumber(etCantidad.getText().toString())) {
            // The automatic modes also need etRegistro to pass isPositiveNumber; that text is
            // stored in kg_sistema.
            Intent intent = new Intent(NuevaCosecha.this, AutomaticaNFC.class);
            intent.putExtra("user", usuario);
            intent.putExtra("campo", campo);
            intent.putExtra("fundo", fundo);
            intent.putExtra("trato",tratoSeleccionado);
            intent.putExtra("cuartel", cuartel);
            intent.putExtra("labor", unidadTrato);
            intent.putExtra("tipo", getResources().getString(R.string.hola));
            intent.putExtra("fecha_inicio", insertarTrabajo());
            intent.putExtra("tipoModulo", 1);
            // Here the maximum is parsed whenever the text is non-empty and not a lone dot: 12.5
            // gives 12.5, while empty text or a dot gives 0.0.
            intent.putExtra("cant_max", etCantidadMaxima.getText().toString().length() > 0 && !etCantidadMaxima.getText().toString().equals(".") ? Double.parseDouble(etCantidadMaxima.getText().toString()) : 0.0);
            intent.putExtra("usa_hora", usaHora);
            intent.putExtra("usa_hilera",usaHilera);
            intent.putExtra("mostrarTotal", mostrarTotal);
            intent.setFlags(Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT);
            startActivity(intent);
            finish();
        }
        // QR Automatico
        if (rbQrAutomatico.isChecked() && utils.isPositiveNumber(etRegistro.getText().toString()) && utils.isDecimalNumber(etCantidad.getText().toString())) {
            if (utils.hasCameraPermission(this)) {
                Intent intent = new Intent(NuevaCosecha.this, AutomaticaQR.class);
                intent.putExtra("user", usuario);
                intent.putExtra("campo", campo);
                intent.putExtra("fundo", fundo);
                intent.putExtra("trato",tratoSeleccionado);
                intent.putExtra("cuartel", cuartel);
                intent.putExtra("labor", unidadTrato);
                intent.putExtra("tipo", getResources().getString(R.string.hola));
                intent.putExtra("fecha_inicio", insertarTrabajo());
                intent.putExtra("tipoModulo", 1);
                intent.putExtra("cant_max", etCantidadMaxima.getText().toString().length() > 0 && !etCantidadMaxima.getText().toString().equals(".") ? Double.parseDouble(etCantidadMaxima.getText().toString()) : 0.0);
                intent.putExtra("usa_hora", usaHora);
                intent.putExtra("usa_hilera",usaHilera);
                intent.putExtra("mostrarTotal", mostrarTotal);
                intent.setFlags(Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT);
                startActivity(intent);
                finish();
            } else {
                utils.requestCameraPermission(this);
            }
        }
        // Cosecha Manual Otra Cantidad
        if (rbManualOtraCantidad.isChecked() && utils.isDecimalNumber(etCantidad.getText().toString())) {
            Intent intent = new Intent(NuevaCosecha.this, CosechaManualOtraCantidad.class);
            intent.putExtra("user", usuario);
            intent.putExtra("campo", campo);
            intent.putExtra("fundo", fundo);
            intent.putExtra("cuartel", cuartel);
            intent.putExtra("labor", unidadTrato);
            // The manual other-quantity, horas and restar modes and most balanza modes send the
            // unidad string as tipo, where the others send the hola string.
            intent.putExtra("tipo", getResources().getString(R.string.unidad));
            intent.putExtra("fecha_inicio", insertarTrabajo());
            intent.putExtra("trato",tratoSeleccionado);
            intent.putExtra("tipoModulo", 1);
            intent.putExtra("cant_max", utils.isPositiveNumber(etCantidadMaxima.getText().toString()) ? Double.parseDouble(etCantidadMaxima.getText().toString()) : 0.0);
            intent.putExtra("usa_hora", usaHora);
            intent.putExtra("usa_hilera",usaHilera);
            intent.putExtra("mostrarTotal", mostrarTotal);
            intent.setFlags(Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT);
            startActivity(intent);
            finish();
        }
        // Unidad Manual + Horas
        if (rbUnidadManualHoras.isChecked() && utils.isDecimalNumber(etCantidad.getText().toString())) {
            Intent intent = new Intent(NuevaCosecha.this, UnidadManualHora.class);
            intent.putExtra("user", usuario);
            intent.putExtra("campo", campo);
            intent.putExtra("fundo", fundo);
            intent.putExtra("cuartel", cuartel);
            intent.putExtra("labor", unidadTrato);
            intent.putExtra("tipo", getResources().getString(R.string.unidad));
            intent.putExtra("fecha_inicio", insertarTrabajo());
            intent.putExtra("tipoModulo", 1);
            intent.putExtra("cant_max", utils.isPositiveNumber(etCantidadMaxima.getText().toString()) ? Double.parseDouble(etCantidadMaxima.getText().toString()) : 0.0);
            intent.putExtra("usa_hora", usaHora);
            intent.putExtra("trato",tratoSeleccionado);
            intent.putExtra("usa_hilera",usaHilera);
            intent.putExtra("mostrarTotal", mostrarTotal);
            intent.setFlags(Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT);
            startActivity(intent);
            finish();
        }
        // Cosecha Manual Resta
        if (rbUnidadManualRestar.isChecked() && utils.isDecimalNumber(etCantidad.getText().toString())) {
            Intent intent = new Intent(NuevaCosecha.this, CosechaManualResta.class);
            intent.putExtra("user", usuario);
            intent.putExtra("campo", campo);
            intent.putExtra("fundo", fundo);
            intent.putExtra("trato",tratoSeleccionado);
            intent.putExtra("cuartel", cuartel);
            intent.putExtra("labor", unidadTrato);
            intent.putExtra("tipo", getResources().getString(R.string.unidad));
            intent.putExtra("fecha_inicio", insertarTrabajo());
            intent.putExtra("tipoModulo", 1);
            intent.putExtra("cant_max", utils.isPositiveNumber(etCantidadMaxima.getText().toString()) ? Double.parseDouble(etCantidadMaxima.getText().toString()) : 0.0);
            intent.putExtra("usa_hora", usaHora);
            intent.putExtra("usa_hilera",usaHilera);
            intent.putExtra("mostrarTotal", mostrarTotal);
            intent.setFlags(Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT);
            startActivity(intent);
            finish();
        }

        // Bluetooth permission gates the printer mode and every balanza mode in this block;
        // without it none of them launch, the message is shown and the permission is requested.
        if (utils.hasBluetoothPermission(this)) {
            // Cosecha Manual Impresora
            if (rbManualImpresora.isChecked() && utils.isDecimalNumber(etCantidad.getText().toString())) {
                Intent intent = new Intent(NuevaCosecha.this, CosechaManualImpresora.class);
                intent.putExtra("user", usuario);
                intent.putExtra("campo", campo);
                intent.putExtra("fundo", fundo);
                intent.putExtra("cuartel", cuartel);
                intent.putExtra("labor", unidadTrato);
                intent.putExtra("tipo", getResources().getString(R.string.hola));
                intent.putExtra("trato",tratoSeleccionado);
                intent.putExtra("fecha_inicio", insertarTrabajo());
                intent.putExtra("tipoModulo", 1);
                intent.putExtra("cant_max", utils.isPositiveNumber(etCantidadMaxima.getText().toString()) ? Double.parseDouble(etCantidadMaxima.getText().toString()) : 0.0);
                intent.putExtra("usa_hora", usaHora);
                intent.putExtra("usa_hilera",usaHilera);
                intent.putExtra("mostrarTotal", mostrarTotal);
                intent.setFlags(Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT);
                startActivity(intent);
                finish();
            }
            // Balanza QR
            if (rbBalanzaQr.isChecked() && utils.isDecimalNumber(etCantidad.getText().toString())) {
                // Balanza QR needs camera permission as well as Bluetooth; without the camera
                // permission it requests it and writes nothing.
                if (utils.hasCameraPermission(this)) {
                    Intent intent = new Intent(NuevaCosecha.this, BalanzaQR.class);
                    intent.putExtra("user", usuario);
                    intent.putExtra("campo", campo);
                    intent.putExtra("fundo", fundo);
                    intent.putExtra("trato",tratoSeleccionado);
                    intent.putExtra("cuartel", cuartel);
                    intent.putExtra("labor", unidadTrato);
                    intent.putExtra("tipo", getResources().getString(R.string.hola));
                    intent.putExtra("fecha_inicio", insertarTrabajo());
                    intent.putExtra("tipoModulo", 1);
                    // TipoTopeMaximo is the live spinner position here, while the row stores the
                    // position only when topeActivo is set and 0 otherwise.
                    intent.putExtra("TipoTopeMaximo", spinnerTopeMaximo.getSelectedItemPosition());
                    intent.putExtra("cant_max", utils.isPositiveNumber(etCantidadMaxima.getText().toString()) ? Double.parseDouble(etCantidadMaxima.getText().toString()) : 0.0);
                    intent.putExtra("usa_hora", usaHora);
                    intent.putExtra("usa_hilera",usaHilera);
                    intent.putExtra("mostrarTotal", mostrarTotal);
                    intent.setFlags(Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT);
                    startActivity(intent);
                    finish();
                } else {
                    utils.requestCameraPermission(this);
                }
            }
            // Balanza NFC
            if (rbBalanza.isChecked() && utils.isDecimalNumber(etCantidad.getText().toString())) {
                Intent intent = new Intent(NuevaCosecha.this, BalanzaAutoNFC.class);
                intent.putExtra("user", usuario);
                intent.putExtra("campo", campo);
                intent.putExtra("fundo", fundo);
                intent.putExtra("cuartel", cuartel);
                intent.putExtra("labor", unidadTrato);
                intent.putExtra("tipo", getResources().getString(R.string.hola));
                intent.putExtra("trato",tratoSeleccionado);
                intent.putExtra("fecha_inicio", insertarTrabajo());
                intent.putExtra("tipoModulo", 1);
                intent.putExtra("TipoTopeMaximo", spinnerTopeMaximo.getSelectedItemPosition());
                // Same non-empty and lone-dot check as the automatic modes.
                intent.putExtra("cant_max", etCantidadMaxima.getText().toString().length() > 0 && !etCantidadMaxima.getText().toString().equals(".") ? Double.parseDouble(etCantidadMaxima.getText().toString()) : 0.0);
                intent.putExtra("usa_hora", usaHora);
                intent.putExtra("usa_hilera",usaHilera);
                intent.putExtra("mostrarTotal", mostrarTotal);
                intent.setFlags(Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT);
                startActivity(intent);
                finish();
            }
            // Balanza Espera
            if (rbBalanzaEspera.isChecked() && utils.isDecimalNumber(etCantidad.getText().toString())) {
                Intent intent = new Intent(NuevaCosecha.this, BalanzaEsperaNFC.class);
                intent.putExtra("user", usuario);
                intent.putExtra("campo", campo);
                intent.putExtra("fundo", fundo);
                intent.putExtra("trato",tratoSeleccionado);
                intent.putExtra("cuartel", cuartel);
                intent.putExtra("labor", unidadTrato);
                intent.putExtra("tipo", getResources().getString(R.string.hola));
                intent.putExtra("fecha_inicio", insertarTrabajo());
                intent.putExtra("tipoModulo", 1);
                intent.putExtra("TipoTopeMaximo", spinnerTopeMaximo.getSelectedItemPosition());
                intent.putExtra("cant_max", etCantidadMaxima.getText().toString().length() > 0 && !etCantidadMaxima.getText().toString().equals(".") ? Double.parseDouble(etCantidadMaxima.getText().toString()) : 0.0);
                intent.putExtra("usa_hora", usaHora);
                intent.putExtra("usa_hilera",usaHilera);
                intent.putExtra("mostrarTotal", mostrarTotal);
                intent.setFlags(Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT);
                startActivity(intent);
                finish();
            }
            // Balanza Unidad Manual
            if (rbBalanzaUnidadManual.isChecked() && utils.isDecimalNumber(etCantidad.getText().toString())) {
                Intent intent = new Intent(NuevaCosecha.this, BalanzaUnidadManual.class);
                intent.putExtra("user", usuario);
                intent.putExtra("campo", campo);
                intent.putExtra("fundo", fundo);
                intent.putExtra("cuartel", cuartel);
                intent.putExtra("labor", unidadTrato);
                intent.putExtra("tipo", getResources().getString(R.string.unidad));
                intent.putExtra("fecha_inicio", insertarTrabajo());
                intent.putExtra("tipoModulo", 1);
                intent.putExtra("trato",tratoSeleccionado);
                intent.putExtra("TipoTopeMaximo", spinnerTopeMaximo.getSelectedItemPosition());
                intent.putExtra("cant_max", utils.isPositiveNumber(etCantidadMaxima.getText().toString()) ? Double.parseDouble(etCantidadMaxima.getText().toString()) : 0.0);
                intent.putExtra("usa_hora", usaHora);
                intent.putExtra("usa_hilera",usaHilera);
                intent.putExtra("mostrarTotal", mostrarTotal);
                intent.setFlags(Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT);
                startActivity(intent);
                finish();
            }
            // Balanza Welnolin
            if (rbBalanzaWelnolin.isChecked() && utils.isDecimalNumber(etCantidad.getText().toString())) {
                Intent intent = new Intent(NuevaCosecha.this, BalanzaWelnolin.class);
                intent.putExtra("user", usuario);
                intent.putExtra("campo", campo);
                intent.putExtra("fundo", fundo);
                intent.putExtra("cuartel", cuartel);
                intent.putExtra("labor", unidadTrato);
                intent.putExtra("tipo", getResources().getString(R.string.unidad));
                intent.putExtra("trato",tratoSeleccionado);
                intent.putExtra("fecha_inicio", insertarTrabajo());
                intent.putExtra("tipoModulo", 1);
                intent.putExtra("cant_max", utils.isPositiveNumber(etCantidadMaxima.getText().toString()) ? Double.parseDouble(etCantidadMaxima.getText().toString()) : 0.0);
                intent.putExtra("usa_hora", usaHora);
                intent.putExtra("usa_hilera",usaHilera);
                intent.putExtra("mostrarTotal", mostrarTotal);
                intent.setFlags(Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT);
                startActivity(intent);
                finish();
            }
            // Balanza Automatica Welnolin
            if (rbBalanza2Welnolin.isChecked() && utils.isDecimalNumber(etCantidad.getText().toString())) {
                Intent intent = new Intent(NuevaCosecha.this, BalanzaAutomaticaWelnolin.class);
                intent.putExtra("user", usuario);
                intent.putExtra("campo", campo);
                intent.putExtra("fundo", fundo);
                intent.putExtra("cuartel", cuartel);
                intent.putExtra("labor", unidadTrato);
                intent.putExtra("tipo", getResources().getString(R.string.unidad));
                intent.putExtra("trato",tratoSeleccionado);
                intent.putExtra("fecha_inicio", insertarTrabajo());
                intent.putExtra("tipoModulo", 1);
                intent.putExtra("cant_max", utils.isPositiveNumber(etCantidadMaxima.getText().toString()) ? Double.parseDouble(etCantidadMaxima.getText().toString()) : 0.0);
                intent.putExtra("usa_hora", usaHora);
                intent.putExtra("usa_hilera",usaHilera);
                intent.putExtra("mostrarTotal", mostrarTotal);
                intent.setFlags(Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT);
                startActivity(intent);
                finish();
            }
            // Balanza Otra Cantidad
            if (rbBalanzaOtraCantidad.isChecked() && utils.isDecimalNumber(etCantidad.getText().toString())) {
                Intent intent = new Intent(NuevaCosecha.this, BalanzaManualOtraCantidad.class);
                intent.putExtra("user", usuario);
                intent.putExtra("campo", campo);
                intent.putExtra("fundo", fundo);
                intent.putExtra("cuartel", cuartel);
                intent.putExtra("labor", unidadTrato);
                intent.putExtra("tipo", getResources().getString(R.string.unidad));
                intent.putExtra("trato",tratoSeleccionado);
                intent.putExtra("fecha_inicio", insertarTrabajo());
                intent.putExtra("tipoModulo", 1);
                intent.putExtra("cant_max", utils.isPositiveNumber(etCantidadMaxima.getText().toString()) ? Double.parseDouble(etCantidadMaxima.getText().toString()) : 0.0);
                intent.putExtra("usa_hora", usaHora);
                intent.putExtra("usa_hilera",usaHilera);
                intent.putExtra("mostrarTotal", mostrarTotal);
                intent.setFlags(Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT);
                startActivity(intent);
                finish();
            }
            // Balanza + Horas
            if (rbBalanzaHoras.isChecked() && utils.isDecimalNumber(etCantidad.getText().toString())) {
                Intent intent = new Intent(NuevaCosecha.this, BalanzaUnidadManualHora.class);
                intent.putExtra("user", usuario);
                intent.putExtra("campo", campo);
                intent.putExtra("fundo", fundo);
                intent.putExtra("cuartel", cuartel);
                intent.putExtra("labor", unidadTrato);
                intent.putExtra("tipo", getResources().getString(R.string.unidad));
                intent.putExtra("trato",tratoSeleccionado);
                intent.putExtra("fecha_inicio", insertarTrabajo());
                intent.putExtra("tipoModulo", 1);
                intent.putExtra("cant_max", utils.isPositiveNumber(etCantidadMaxima.getText().toString()) ? Double.parseDouble(etCantidadMaxima.getText().toString()) : 0.0);
                intent.putExtra("usa_hora", usaHora);
                intent.putExtra("usa_hilera",usaHilera);
                intent.putExtra("mostrarTotal", mostrarTotal);
                intent.setFlags(Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT);
                startActivity(intent);
                finish();
            }
            // Balanza + Restar
            if (rbBalanzaRestar.isChecked() && utils.isDecimalNumber(etCantidad.getText().toString())) {
                Intent intent = new Intent(NuevaCosecha.this, BalanzaManualResta.class);
                intent.putExtra("user", usuario);
                intent.putExtra("campo", campo);
                intent.putExtra("fundo", fundo);
                intent.putExtra("cuartel", cuartel);
                intent.putExtra("labor", unidadTrato);
                intent.putExtra("tipo", getResources().getString(R.string.unidad));
                intent.putExtra("fecha_inicio", insertarTrabajo());
                intent.putExtra("tipoModulo", 1);
                intent.putExtra("trato",tratoSeleccionado);
                intent.putExtra("cant_max", utils.isPositiveNumber(etCantidadMaxima.getText().toString()) ? Double.parseDouble(etCantidadMaxima.getText().toString()) : 0.0);
                intent.putExtra("usa_hora", usaHora);
                intent.putExtra("usa_hilera",usaHilera);
                intent.putExtra("mostrarTotal", mostrarTotal);
                intent.setFlags(Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT);
                startActivity(intent);
                finish();
            }
            // Balanza manual needs a second value: etValorManual must pass isPositiveNumber, and
            // it becomes cantidadManual before abrirBalanzaManualNfc inserts the row.
            if (rbBalanzaManual.isChecked() && utils.isDecimalNumber(etCantidad.getText().toString())) {
                if (utils.isPositiveNumber(etValorManual.getText().toString())) {
                    cantidadManual = Double.parseDouble(etValorManual.getText().toString());
                    // Returning right after the launch ends the method here, while the other
                    // branches fall through to the remaining checks.
                    abrirBalanzaManualNfc();
                    return;
                }
                // A manual value that fails the check shows this toast and writes nothing.
                utils.showToast(getResources().getString(R.string.requiere_digitar_un_valor),3,this);
            }
        } else {
            String mensaje = "¡Requiere bluetooth!, debes activarlo manualmente.";
            utils.showToast(mensaje,1, this);
            utils.requestBluetoothPermission(this);
        }
    }

}
