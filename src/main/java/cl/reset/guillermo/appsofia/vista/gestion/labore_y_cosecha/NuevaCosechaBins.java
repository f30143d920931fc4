/*
 * Lets the user set up a bins harvest job, or resumes one already in progress. onCreate first
 * looks in trabajos_agriclas for an active bins harvest row and, when its registro text matches a
 * known mode, forwards to the screen for that mode and finishes. Otherwise it fills cascading
 * spinners from SQLite: the classification filters the cuarteles, the labor selects its units of
 * trato, and the chosen unit fills the trato value. Listeners store the chosen ids and the radio
 * option in fields that cosecha and insertarTrabajo later read, so the row written and the next
 * screen opened both depend on the latest selections. Starting a job inserts an active row and
 * passes its generated key as "fecha_hora" to the next screen.
 */
package cl.reset.guillermo.appsofia.vista.gestion.labore_y_cosecha;

import app.database.LocaleHelper;
import app.database.WorkerUtils;

import app.data.CatalogItem;
import app.data.WorkMode;
import app.data.CatalogItem2;
import app.data.Cuartel;

import app.logging.DebugLog;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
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

import cl.reset.guillermo.appsofia.R;
import cl.reset.guillermo.appsofia.controlador.general.AppSofia;

import java.util.ArrayList;
import java.util.List;

public class NuevaCosechaBins extends AppCompatActivity {

    /**
     * Set from AppSofia.getWritableDb() in onCreate; some queries call getWritableDb() again
     * instead of using this field.
     */
    SQLiteDatabase database;
    /**
     * Read from the launching intent's extras; without extras they stay null, and String.valueOf
     * then passes the text "null" as the campo query argument.
     */
    String usuario, campo, fundo;

    TextView textoTitulo;

    EditText editValorTrato, editValorCat2, editValorCat3;

    Spinner spinnerLabor, spinnerUnidadTrato, spinnerCuartel,spinnerTrato;

    RadioButton radioSinLista, radioSegundo, radioOtraCantidad;
    RadioGroup radioOpciones;

    /**
     * Parallel to cuartelesDatos: index 0 of both is the placeholder entry, so a cuartel spinner
     * position indexes the data list directly. Both are rebuilt by cargarCuarteles.
     */
    private final List cuartelNombres = new ArrayList<>();
    /**
     * laborNombres and laboresDatos stay aligned the same way, with the lista_labores prompt and
     * CatalogItem(0, "") at index 0.
     */
    private final List laborNombres = new ArrayList<>();
    /**
     * Names shown in the unit-of-trato spinner; refilled by cargarUnidadesTrato on each labor
     * change.
     */
    private final List unidadesTratoNombres = new ArrayList<>();
    private final List laboresDatos = new ArrayList<>();

    /**
     * Written into each inserted row and passed to the next screens; neither is reassigned in this
     * class.
     */
    int tipoTrabajador = 2;
    int tipoMetodoCosecha = 1;

    List cuartelesDatos = new ArrayList<>();

    private Spinner spinnerClasificacion;

    private final List clasificacionNombres = new ArrayList<>();

    List clasificacionesDatos = new ArrayList<>();

    int clasificacionId = 0;


    WorkerUtils utilidades = new WorkerUtils();

    /**
     * Selected radio option: 0 manual, 1 QR, 3 and 4 the two final-QR options, 2 for any other
     * button text. cosecha reads it to pick the next screen and insertarTrabajo to pick the stored
     * mode.
     */
    int opcion = 0;

    /**
     * id_interno of the labores_del_campo row for the selected labor and unit, or 0 when none
     * matches; stored as id_unidad.
     */
    int idInternoLabor = 0;
    /**
     * Trato code; defaults to 1 and is replaced by the trato spinner selection or by the pending
     * row in cargarTrabajoPendiente, then stored as tipo_trato.
     */
    int trato = 1;
    /**
     * Aligned one to one with the trato spinner, with no placeholder entry.
     */
    private final List tratosDatos = new ArrayList<>();

    private List cargarClasificaciones() {
        String consultaClasificaciones = "select id_clasificacion,descripcion  from cuartel_clasificacion ORDER BY descripcion ASC";
        Cursor cuClasficaciones = database.rawQuery(consultaClasificaciones, null);
        clasificacionNombres.add(getResources().getString(R.string.todos));
        if (cuClasficaciones.moveToFirst()) {
            do {
                clasificacionNombres.add(cuClasficaciones.getString(1));
                CatalogItem2 clasificacionCatalogo = new CatalogItem2(cuClasficaciones.getString(0), cuClasficaciones.getString(1));
                clasificacionesDatos.add(clasificacionCatalogo);
            } while (cuClasficaciones.moveToNext());
        }
        cuClasficaciones.close();
        // With no classifications the classification block is hidden and every cuartel of the
        // campo is loaded here, because the spinner listener does nothing while
        // clasificacionesDatos is empty.
        if (clasificacionesDatos.size() == 0) {
            findViewById(R.id.relativeL).setVisibility(View.GONE);
            cargarCuarteles("0");
        }
        return clasificacionNombres;
    }

    /**
     * Loads the harvest labors (cosecha='C') of the current campo in name order. Both lists are
     * cleared first and get the prompt and CatalogItem(0, "") at index 0, so the labor spinner
     * position equals the laboresDatos index.
     */
    private List cargarLabores() {
        String consultaLabores = "select labor_agricola,id_labor  from labores where cosecha='C' and campo=? ORDER BY labor_agricola ASC";
        Cursor cuLabores = AppSofia.getWritableDb().rawQuery(consultaLabores, new String[]{String.valueOf(campo)});
        laborNombres.clear();
        laboresDatos.clear();
        laborNombres.add(getResources().getString(R.string.lista_labores));
        laboresDatos.add(new CatalogItem(0, ""));
        if (cuLabores.moveToFirst()) {
            do {
                laboresDatos.add(new CatalogItem(cuLabores.getInt(1), cuLabores.getString(0)));
                String i = cuLabores.getString(0);
                laborNombres.add(i);
            } while (cuLabores.moveToNext());
        }
        cuLabores.close();
        return laborNombres;
    }


    /**
     * Click handler that validates the form and starts the job. It checks in order that a cuartel
     * is chosen, then a labor, each compared by text against its placeholder, and then that the
     * trato value is a decimal number, showing a toast for the first check that fails. opcion then
     * picks the next screen; each branch calls insertarTrabajo once to write the row and passes
     * the returned key as "fecha_hora".
     */
    public void cosecha(View v) {
        if (!spinnerCuartel.getSelectedItem().toString().equals(getString(R.string.aux_cuartel))) {

            if (!spinnerLabor.getSelectedItem().equals(getString(R.string.lista_labores))) {

                // Only the trato value is checked here; the two category fields are parsed later
                // in insertarTrabajo, so a non-numeric category ends in the catch below as
                // general_error.
                if (new WorkerUtils().isDecimalNumber(editValorTrato.getText().toString())) {
                    DebugLog.Companion.log("opcion: "+opcion+", "+radioOtraCantidad.isChecked());
                    try {
                        // Manual entry: CosechaBinsM gets the cuartel and labor names as shown in
                        // the spinners, and sin_lista 1 when radioSinLista is checked.
                        if (opcion == 0) {
                            Intent laboress = new Intent(this, CosechaBinsM.class);
                            laboress.putExtra("user", usuario);
                            laboress.putExtra("campo", campo);
                            laboress.putExtra("tipo", "C");
                            laboress.putExtra("fundo", fundo);
                            laboress.putExtra("tipo_trabajador", tipoTrabajador);
                            laboress.putExtra("tipo_metodo_cosecha", tipoMetodoCosecha);
                            laboress.putExtra("cuartel", spinnerCuartel.getSelectedItem().toString());
                            laboress.putExtra("fecha_hora", insertarTrabajo());
                            laboress.putExtra("labor", spinnerLabor.getSelectedItem().toString());
                            laboress.putExtra("trato", trato);
                            laboress.putExtra("sin_lista", radioSinLista.isChecked() ? 1 : 0);

                            laboress.setFlags(Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT);
                            startActivity(laboress);
                            finish();

                        } else if (opcion == 1) {
                            // Without camera permission the permission is requested and neither a
                            // row is inserted nor a screen started.
                            if (utilidades.hasCameraPermission(this)) {
                                // With the other-quantity radio checked,
                                // QrBinsOtraCantidadTrabajador is opened with only user, campo,
                                // the key and trato; otherwise CosechaBinsQrM is opened with
                                // otro_cantidad 1.
                                if (radioOtraCantidad.isChecked()) {
                                    Intent cam = new Intent(this, QrBinsOtraCantidadTrabajador.class);
                                    cam.putExtra("user", usuario);
                                    cam.putExtra("campo", campo);
                                    cam.putExtra("fecha_hora", insertarTrabajo());
                                    cam.putExtra("trato", trato);
                                    cam.setFlags(Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT);
                                    startActivity(cam);
                                    finish();
                                } else {
                                    Intent cam2 = new Intent(this, CosechaBinsQrM.class);
                                    cam2.putExtra("user", usuario);
                                    cam2.putExtra("campo", campo);
                                    cam2.putExtra("tipo", "C");
                                    cam2.putExtra("fundo", fundo);
                                    cam2.putExtra("tipo_trabajador", tipoTrabajador);
                                    cam2.putExtra("tipo_metodo_cosecha", tipoMetodoCosecha);
                                    cam2.putExtra("labor", spinnerLabor.getSelectedItem().toString());
                                    cam2.putExtra("cuartel", spinnerCuartel.getSelectedItem().toString());
                                    cam2.putExtra("fecha_hora", insertarTrabajo());
                                    cam2.putExtra("sin_lista", radioSinLista.isChecked() ? 1 : 0);
                                    cam2.putExtra("otro_cantidad", 1);

                                    cam2.setFlags(Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT);
                                    startActivity(cam2);
                                    finish();
                                }
                            } else {
                                utilidades.requestCameraPermission(this);
                            }
                        } else if (opcion == 2) {
                            // Same QR screen and permission handling as opcion 1, but with
                            // otro_cantidad 0.
                            if (utilidades.hasCameraPermission(this)) {
                                Intent cam3 = new Intent(this, CosechaBinsQrM.class);
                                cam3.putExtra("user", usuario);
                                cam3.putExtra("campo", campo);
                                cam3.putExtra("tipo", "C");
                                cam3.putExtra("fundo", fundo);
                                cam3.putExtra("tipo_trabajador", tipoTrabajador);
                                cam3.putExtra("labor", spinnerLabor.getSelectedItem().toString());
                                cam3.putExtra("tipo_metodo_cosecha", tipoMetodoCosecha);
                                cam3.putExtra("cuartel", spinnerCuartel.getSelectedItem().toString());
                                cam3.putExtra("fecha_hora", insertarTrabajo());
                                cam3.putExtra("sin_lista", radioSinLista.isChecked() ? 1 : 0);
                                cam3.putExtra("otro_cantidad", 0);

                                cam3.setFlags(Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT);
                                startActivity(cam3);
                                finish();

                            } else {

                                utilidades.requestCameraPermission(this);
                            }
                        } else if (opcion == 3) {

                            // Options 3 and 4 open WorkView with the new key in the same way and
                            // differ only in the mode insertarTrabajo stores; unlike the other
                            // branches, this activity is not finished here.
                            String registro = insertarTrabajo();
                            WorkView.WorkViewProps props = new WorkView.WorkViewProps(null, registro);
                            WorkView.Companion.start(this, props);

                        } else if (opcion == 4) {
                            String registro = insertarTrabajo();
                            WorkView.WorkViewProps props = new WorkView.WorkViewProps(null, registro);
                            WorkView.Companion.start(this, props);
                        } else if (!utilidades.hasCameraPermission(this)) {
                            utilidades.requestCameraPermission(this);
                        }
                    } catch (Exception e) {
                        DebugLog.Companion.log(e.getMessage());
                        utilidades.showToast(getString(R.string.general_error),Toast.LENGTH_LONG,this);
                    }

                } else {
                    utilidades.showToast(getString(R.string.not_number),Toast.LENGTH_LONG,this);
                }

        } else {
                utilidades.showToast(getString(R.string.lista_labores),Toast.LENGTH_LONG,this);
            }
        } else {
            utilidades.showToast(getString(R.string.aux_cuartel),Toast.LENGTH_LONG,this);
        }
    }

    /**
     * Sets up the screen. cargarTrabajoPendiente runs right after database and the extras are set
     * and before any view lookup, because it reads both and may redirect; finish() does not end
     * onCreate, so the setup below still runs in that case.
     */
    @SuppressLint({"MissingInflatedId", "SetTextI18n"})
    @Override
    protected void onCreate(Bundle savedInstanceState) {


        super.onCreate(savedInstanceState);
        new LocaleHelper().applyLocale(this);

        setContentView(R.layout.sa_cosechabins_main);
        database = AppSofia.getWritableDb();
        Bundle objetoEnviado = getIntent().getExtras();
        if (objetoEnviado != null) {
            usuario = objetoEnviado.getString("user");
            campo = objetoEnviado.getString("campo");
            fundo = objetoEnviado.getString("fundo");

        }
        cargarTrabajoPendiente();

        textoTitulo = findViewById(R.id.textoTitulo);
        editValorTrato = findViewById(R.id.editValorTrato);
        editValorCat2 = findViewById(R.id.editValorCat2);
        editValorCat3 = findViewById(R.id.editValorCat3);

        spinnerLabor = findViewById(R.id.spinnerLaborCosechaBins);

        spinnerUnidadTrato = findViewById(R.id.spinnerUnidadTrato);

        spinnerCuartel = findViewById(R.id.spinnerCuartelCosechaBins);

        spinnerTrato = findViewById(R.id.spinnerTratoCosechaBins);

        radioOpciones = findViewById(R.id.rg_opciones_v2);

        radioSinLista = findViewById(R.id.radioPersonaCorrecta);
        radioSegundo = findViewById(R.id.radioSegundo);

        radioOtraCantidad = findViewById(R.id.radio_cantidad);

        spinnerClasificacion = findViewById(R.id.spinnerClasificacion);
        // Hidden until the QR option is chosen in the radio listener.
        radioOtraCantidad.setVisibility(View.GONE);
        // Must run after spinnerCuartel is found, since with no classifications
        // cargarClasificaciones sets the cuartel adapter itself.
        ArrayAdapter<CharSequence> adapterCla =new ArrayAdapter(this, R.layout.sa_spinner,cargarClasificaciones());
        spinnerClasificacion.setAdapter(adapterCla);
        spinnerClasificacion.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

                if (clasificacionesDatos.size() > 0) {
                    if (spinnerClasificacion.getSelectedItem().toString().equals(getResources().getString(R.string.todos))) {
                        cargarCuarteles("0");
                        clasificacionId = 0;
                    } else {
                        // the first entry of the spinner is "todos", so the data list is shifted by one
                        cargarCuarteles(((CatalogItem2) clasificacionesDatos.get(position - 1)).id);
                        clasificacionId = Integer.parseInt(((CatalogItem2) clasificacionesDatos.get(position - 1)).id);
                    }
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }

        });
        ArrayAdapter<CharSequence> adapter2 = new ArrayAdapter(this, R.layout.sa_spinner,cargarLabores());
        spinnerLabor.setAdapter(adapter2);

        spinnerLabor.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

                // A real labor loads the units of its id, using the spinner position as the
                // laboresDatos index; the prompt loads units for id 0 and resets the trato value
                // to "0".
                if (laboresDatos.size() > 0){
                    if (!spinnerLabor.getSelectedItem().equals(getResources().getString(R.string.lista_labores))) {

                    cargarUnidadesTrato(((CatalogItem) laboresDatos.get(spinnerLabor.getSelectedItemPosition())).getId());


                }else{
                        cargarUnidadesTrato(0);
                        editValorTrato.setText("0");
                    }
            }

            }

            public void onNothingSelected(AdapterView<?> parent) {
            }

        });

        // Ignored while the labor prompt is selected. Otherwise it resolves the id_interno of the
        // chosen unit for the current labor and campo and shows its valor_trato, editable only
        // when estado is "1". For example, a row with valor_trato "350" and estado "0" shows 350
        // read-only, and no matching row shows 0 read-only.
        spinnerUnidadTrato.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

                if (spinnerLabor.getSelectedItem().toString().equals(getResources().getString(R.string.lista_labores))){
                }else {
                    if (laboresDatos.size() > 0) {

                        idInternoLabor = buscarIdInternoLabor(spinnerUnidadTrato.getSelectedItem().toString());
                        if (idInternoLabor != 0) {
                            String[] valor_trato = obtenerValorTrato(idInternoLabor);
                            editValorTrato.setText(valor_trato[0] != null ? valor_trato[0] : "0");
                            editValorTrato.setEnabled((valor_trato[1] != null && valor_trato[1].equals("1")));

                        } else {
                            editValorTrato.setText("0");
                            editValorTrato.setEnabled(false);
                        }
                    }
                }
            }

            public void onNothingSelected(AdapterView<?> parent) {
            }

        });

        // Trato types have no placeholder, so the position indexes tratosDatos directly; the size
        // check leaves trato unchanged when there are no rows.
        spinnerTrato.setAdapter(new ArrayAdapter(this, R.layout.sa_spinner,cargarTiposTrato()));

        spinnerTrato.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

                if (tratosDatos.size() > 0) {
                    trato = ((CatalogItem) tratosDatos.get(position)).getId();
                }



            }

            public void onNothingSelected(AdapterView<?> parent) {
            }

        });

        // Matches the checked button by its text against string resources, so a button whose text
        // matches none of them becomes opcion 2. Each change first shows both list radios and
        // checks radioSinLista; the final-QR options then hide radioSegundo, leaving only the
        // sin-lista choice visible.
        radioOpciones.setOnCheckedChangeListener((group, idSeleccionado) -> {
            RadioButton opciones = findViewById(idSeleccionado);
            String nombreOpcion = opciones.getText().toString();
            radioSinLista.setVisibility(View.VISIBLE);
            radioSegundo.setVisibility(View.VISIBLE);
            radioSinLista.setChecked(true);
            if (nombreOpcion.equals(getResources().getString(R.string.nueva_cosecha_bins_1))) {//manual
                opcion = 0;
                radioOtraCantidad.setVisibility(View.GONE);
            } else if (nombreOpcion.equals(getResources().getString(R.string.qr))) {
                opcion = 1;
                radioOtraCantidad.setVisibility(View.VISIBLE);
            } else if (nombreOpcion.equals(getResources().getString(R.string.npt_qr_final))) {
                opcion = 3;
                radioSegundo.setVisibility(View.GONE);
                radioSinLista.setChecked(true);
            } else if (nombreOpcion.equals(getString(R.string.npt_qr_final_bins))) {
                opcion = 4;
                radioSegundo.setVisibility(View.GONE);
                radioSinLista.setChecked(true);
            } else {
                opcion = 2;
                radioOtraCantidad.setVisibility(View.GONE);
            }
        });

        // Clears a lone "0" on focus so typing replaces it, and restores "0" when the field is
        // left empty, so validation and valorNumerico get a number instead of empty text. The two
        // category fields below behave the same way.
        editValorTrato.setOnFocusChangeListener((view, hasFocus) -> {
            if (hasFocus) {
                if (editValorTrato.getText().toString().equals("0")) {
                    editValorTrato.setText("");
                }
            } else {
                if (editValorTrato.getText().toString().equals("")) {
                    editValorTrato.setText("0");
                }
            }
        });
        editValorCat2.setOnFocusChangeListener((view, hasFocus) -> {
            if (hasFocus) {
                if (editValorCat2.getText().toString().equals("0")) {
                    editValorCat2.setText("");
                }
            } else {
                if (editValorCat2.getText().toString().equals("")) {
                    editValorCat2.setText("0");
                }
            }
        });

        editValorCat3.setOnFocusChangeListener((view, hasFocus) -> {
            if (hasFocus) {
                if (editValorCat3.getText().toString().equals("0")) {
                    editValorCat3.setText("");
                }
            } else {
                if (editValorCat3.getText().toString().equals("")) {
                    editValorCat3.setText("0");
                }
            }
        });


        // Shows the up arrow that onOptionsItemSelected handles.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }

    /**
     * The action bar's up arrow acts like the back button; any other item goes to the default
     * handling.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        } else {
            return super.onOptionsItemSelected(item);
        }
    }


    /**
     * Loads the unit-of-trato names defined for the labor in the current campo and replaces the
     * spinner adapter. With no rows a single empty entry is added, so the spinner still has a
     * selected item for the unit listener's toString call.
     */
    public void cargarUnidadesTrato(int idLabor) {

        unidadesTratoNombres.clear();
        Cursor cuUnidadesTratos = AppSofia.getWritableDb().rawQuery("select unidad_trato from labores_del_campo where labores=? and campo =?", new String[]{String.valueOf(idLabor), String.valueOf(campo)});

        if (cuUnidadesTratos.moveToFirst()) {
            do {

                String trato = cuUnidadesTratos.getString(0);
                unidadesTratoNombres.add(trato);
            } while (cuUnidadesTratos.moveToNext());

        } else {
            unidadesTratoNombres.add( "");
        }
        cuUnidadesTratos.close();


        spinnerUnidadTrato.setAdapter(new ArrayAdapter(this, R.layout.sa_spinner, unidadesTratoNombres));

    }

    /**
     * Looks up the id_interno for a unit name under the labor currently selected in spinnerLabor
     * and the current campo, returning the first match or 0. The labor id is an int taken from
     * laboresDatos and joined into the SQL, while the unit and campo are bound.
     */
    public int buscarIdInternoLabor(String unidadTrato) {
        String buscarIdInternoLabor = "select id_interno from labores_del_campo where unidad_trato=? and labores =" + ((CatalogItem) laboresDatos.get(spinnerLabor.getSelectedItemPosition())).getId() + "   and campo =?";


        Cursor cuIdInternoLabor = AppSofia.getWritableDb().rawQuery(buscarIdInternoLabor, new String[]{String.valueOf(unidadTrato), String.valueOf(campo)});
        int id = 0;
        if (cuIdInternoLabor.moveToFirst()) {

            id = cuIdInternoLabor.getInt(0);
        }
        cuIdInternoLabor.close();
        return id;
    }

    /**
     * Returns {valor_trato, estado} for the id_interno, or {"0", "0"} when no row matches. If
     * database is null both entries stay null, which the unit listener shows as 0 and read-only.
     */
    public String[] obtenerValorTrato(int idInterno) {
        String[] valorTrato = new String[2];
        if (database != null) {
            String buscarTrato = "select valor_trato,estado from labores_del_campo where id_interno=?";
            Cursor cuTrato = database.rawQuery(buscarTrato, new String[]{String.valueOf(idInterno)});
            if (cuTrato.moveToFirst()) {
                valorTrato[0] = cuTrato.getString(0);
                valorTrato[1] = cuTrato.getString(1);
            } else {
                valorTrato[0] = "0";
                valorTrato[1] = "0";
            }
            cuTrato.close();
        }
        return valorTrato;
    }

    /**
     * Resumes an unfinished job by reading the first active bins harvest row and dispatching on
     * its registro column, which insertarTrabajo fills with the WorkMode text of the chosen
     * option. The "labor" passed on is the unit-of-trato name resolved through id_unidad, "campo"
     * comes from the row's campo column, "fundo" from this activity's field, and "fecha_hora" is
     * the stored key. A registro matching no case leaves the activity open on the setup form.
     */
    public void cargarTrabajoPendiente() {
        String consulta = "select fecha_hora,cuartel,(select unidad_trato from labores_del_campo where id_interno=id_unidad),fundo,campo,user,con_welnolin,registro,tipo_trabajador,tipo_metodo_cosecha, tipo_trato  from trabajos_agriclas where cosecha ='C'and activo=1 and cosecha_bins = 1";
        Cursor cuDatos = database.rawQuery(consulta, null);
        if (cuDatos.moveToFirst()) {
            String fecha_hora_trab = cuDatos.getString(0);
            String cuartel = cuDatos.getString(1);
            String labor = cuDatos.getString(2);

            String fundo1 = cuDatos.getString(4);
            String user = cuDatos.getString(5);
            String registro = cuDatos.getString(7);
            int tipo_trabajador = cuDatos.getInt(8);
            int tipo_metodo_cosecha = cuDatos.getInt(9);
            // Keeps the row's tipo_trato so the resumed screen gets the same trato as when the job
            // started.
            trato = cuDatos.getInt(10);

            // On this path the cursor is closed before any screen is started; the else branch
            // closes it when no row exists.
            cuDatos.close();
            switch (registro) {
                // manual_bins and manual_bins2 both resume CosechaBinsM and differ only in
                // sin_lista, 1 or 0.
                case "manual_bins": {
                    Intent laboress = new Intent(this, CosechaBinsM.class);
                    laboress.putExtra("user", user);
                    laboress.putExtra("campo", fundo1);
                    laboress.putExtra("tipo", "C");
                    laboress.putExtra("fundo", fundo);
                    laboress.putExtra("labor", labor);
                    laboress.putExtra("tipo_trabajador", tipo_trabajador);
                    laboress.putExtra("tipo_metodo_cosecha", tipo_metodo_cosecha);
                    laboress.putExtra("cuartel", cuartel);
                    laboress.putExtra("fecha_hora", fecha_hora_trab);
                    laboress.putExtra("registro", registro);
                    laboress.putExtra("sin_lista", 1);
                    laboress.putExtra("trato", trato);


                    laboress.setFlags(Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT);
                    startActivity(laboress);
                    finish();
                    break;
                }
                case "manual_bins2": {
                    Intent laboress = new Intent(this, CosechaBinsM.class);
                    laboress.putExtra("trato", trato);
                    laboress.putExtra("user", user);
                    laboress.putExtra("campo", fundo1);
                    laboress.putExtra("tipo", "C");
                    laboress.putExtra("fundo", fundo);
                    laboress.putExtra("labor", labor);
                    laboress.putExtra("tipo_trabajador", tipo_trabajador);
                    laboress.putExtra("tipo_metodo_cosecha", tipo_metodo_cosecha);
                    laboress.putExtra("cuartel", cuartel);
                    laboress.putExtra("fecha_hora", fecha_hora_trab);
                    laboress.putExtra("registro", registro);
                    laboress.putExtra("sin_lista", 0);

                    laboress.setFlags(Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT);
                    startActivity(laboress);
                    finish();
                    break;
                }
                case "qr_otros_trabajador": {
                    Intent cam = new Intent(this, QrBinsOtraCantidadTrabajador.class);
                    cam.putExtra("user", user);
                    cam.putExtra("campo", fundo1);
                    cam.putExtra("fecha_hora", fecha_hora_trab);
                    // This path passes the tipo_trato read from the row.
                    cam.putExtra("trato", trato);

                    cam.setFlags(Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT);
                    startActivity(cam);
                    finish();

                    break;
                }
                // Both sensor modes resume WorkView keyed by the stored fecha_hora.
                case "bins_sensor": {
                    WorkView.WorkViewProps props = new WorkView.WorkViewProps(null, fecha_hora_trab);
                    WorkView.Companion.start(this, props);
                    finish();
                    break;
                }
                // manual_qr2 and manual_qr resume CosechaBinsQrM without otro_cantidad, with
                // sin_lista 0 and 1 respectively.
                case "manual_qr2": {
                    Intent laboress = new Intent(this, CosechaBinsQrM.class);
                    laboress.putExtra("user", user);
                    laboress.putExtra("campo", fundo1);
                    laboress.putExtra("tipo", "C");
                    laboress.putExtra("fundo", fundo);
                    laboress.putExtra("labor", labor);
                    laboress.putExtra("tipo_trabajador", tipo_trabajador);
                    laboress.putExtra("tipo_metodo_cosecha", tipo_metodo_cosecha);
                    laboress.putExtra("cuartel", cuartel);
                    laboress.putExtra("fecha_hora", fecha_hora_trab);
                    laboress.putExtra("registro", registro);
                    laboress.putExtra("sin_lista", 0);

                    laboress.setFlags(Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT);
                    startActivity(laboress);
                    finish();

                    break;
                }
                case "manual_qr": {
                    Intent laboress = new Intent(this, CosechaBinsQrM.class);
                    laboress.putExtra("user", user);
                    laboress.putExtra("campo", fundo1);
                    laboress.putExtra("tipo", "C");
                    laboress.putExtra("fundo", fundo);
                    laboress.putExtra("labor", labor);
                    laboress.putExtra("tipo_trabajador", tipo_trabajador);
                    laboress.putExtra("tipo_metodo_cosecha", tipo_metodo_cosecha);
                    laboress.putExtra("cuartel", cuartel);
                    laboress.putExtra("fecha_hora", fecha_hora_trab);
                    laboress.putExtra("registro", registro);
                    laboress.putExtra("sin_lista", 1);


                    laboress.setFlags(Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT);
                    startActivity(laboress);
                    finish();

                    break;
                }
                // qr_otros and qr_otros2 add otro_cantidad 1, with sin_lista 1 and 0 respectively.
                case "qr_otros": {
                    Intent laboress = new Intent(this, CosechaBinsQrM.class);
                    laboress.putExtra("user", user);
                    laboress.putExtra("campo", fundo1);
                    laboress.putExtra("tipo", "C");
                    laboress.putExtra("fundo", fundo);
                    laboress.putExtra("labor", labor);
                    laboress.putExtra("tipo_trabajador", tipo_trabajador);
                    laboress.putExtra("tipo_metodo_cosecha", tipo_metodo_cosecha);
                    laboress.putExtra("cuartel", cuartel);
                    laboress.putExtra("fecha_hora", fecha_hora_trab);
                    laboress.putExtra("registro", registro);
                    laboress.putExtra("sin_lista", 1);
                    laboress.putExtra("otro_cantidad", 1);



                    laboress.setFlags(Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT);
                    startActivity(laboress);
                    finish();

                    break;
                }
                case "qr_otros2": {
                    Intent laboress = new Intent(this, CosechaBinsQrM.class);
                    laboress.putExtra("user", user);
                    laboress.putExtra("campo", fundo1);
                    laboress.putExtra("tipo", "C");
                    laboress.putExtra("fundo", fundo);
                    laboress.putExtra("labor", labor);
                    laboress.putExtra("tipo_trabajador", tipo_trabajador);
                    laboress.putExtra("tipo_metodo_cosecha", tipo_metodo_cosecha);
                    laboress.putExtra("cuartel", cuartel);
                    laboress.putExtra("fecha_hora", fecha_hora_trab);
                    laboress.putExtra("registro", registro);
                    laboress.putExtra("sin_lista", 0);
                    laboress.putExtra("otro_cantidad", 1);


                    laboress.setFlags(Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT);
                    startActivity(laboress);
                    finish();
                    break;
                }
                case "sensor_qrfinal": {
                    WorkView.WorkViewProps props = new WorkView.WorkViewProps(null, fecha_hora_trab);
                    WorkView.Companion.start(this, props);
                    finish();

                    break;
                }
            }
        } else {
            cuDatos.close();
        }

    }


    /**
     * Loads the cuarteles of the current campo, filtered by classification unless the id is "0",
     * and replaces the cuartel spinner adapter. The placeholder Cuartel with id "0" at index 0
     * keeps positions aligned with cuartelNombres.
     */
    public void cargarCuarteles(String clasificacion_id) {

        Cursor cusuarteles;
        if (clasificacion_id.equals("0")) {
            cusuarteles = database.rawQuery("select id_cuartel,nombre_cuartel,cultivo,variedad from cuarteles where campo=?  ORDER BY cuarteles.nombre_cuartel ASC", new String[]{String.valueOf(campo)});

        } else {
            cusuarteles = database.rawQuery("select id_cuartel,nombre_cuartel,cultivo,variedad from cuarteles where campo=? and clasificacion =?  ORDER BY cuarteles.nombre_cuartel ASC", new String[]{String.valueOf(campo), clasificacion_id});

        }
        cuartelesDatos.clear();
        cuartelNombres.clear();
        cuartelNombres.add( getResources().getString(R.string.aux_cuartel));
        cuartelesDatos.add(new Cuartel("0", "", "0", "0",0.0));

        if (cusuarteles.moveToFirst()) {

            do {
                String i = cusuarteles.getString(1);
                cuartelNombres.add(i);
                Cuartel cuartell = new Cuartel(cusuarteles.getString(0), cusuarteles.getString(1), cusuarteles.getString(2), cusuarteles.getString(3));
                cuartelesDatos.add(cuartell);
            } while (cusuarteles.moveToNext());
        }
        cusuarteles.close();


        ArrayAdapter<CharSequence> adapter1 = new ArrayAdapter(this, R.layout.sa_spinner, cuartelNombres);
        spinnerCuartel.setAdapter(adapter1);


    }
    /**
     * Inserts the active bins harvest row for the current selections and returns its key, made of
     * the current date, "_" and the current time in milliseconds. It relies on cosecha having
     * rejected the labor and cuartel placeholders, and on idInternoLabor, clasificacionId and
     * trato set by the listeners. If database is null nothing is inserted, but a key is still
     * returned.
     */
    public String insertarTrabajo() {

        String fecha_inicio_cosecha = new WorkerUtils().currentDate();
        String hora_inicio_cosecha = new WorkerUtils().currentTime();
        String registro_cosecha = fecha_inicio_cosecha + "_" + new WorkerUtils().currentTimeMillis();
        String con_welnolin = "si";

        String campo_cosecha = campo;
        String cuartel_cosecha = spinnerCuartel.getSelectedItem().toString();
        String labor_cosecha = "C";

        // Labor id, cultivo, cuartel id and variedad come from the data lists at the spinner
        // positions, which line up because of the placeholders.
        int labor_cosecha_id = ((CatalogItem) laboresDatos.get(spinnerLabor.getSelectedItemPosition())).getId();
        String cultivo_cosecha = ((Cuartel) cuartelesDatos.get(spinnerCuartel.getSelectedItemPosition())).getCultivo();
        String id_clasi_cosecha = ((Cuartel) cuartelesDatos.get(spinnerCuartel.getSelectedItemPosition())).getIdCuartel();
        String variedad_cosecha = ((Cuartel) cuartelesDatos.get(spinnerCuartel.getSelectedItemPosition())).getVariedad();
        String tipo_manual_cosecha = "";
        // Mode text stored in the registro column, which cargarTrabajoPendiente later dispatches
        // on: opcion 1 uses qr_otros_trabajador with the other-quantity radio, else qr_otros or
        // qr_otros2; opcion 0 uses manual_bins or manual_bins2; 3 uses sensor_qrfinal; 4 uses
        // bins_sensor; any other value uses manual_qr or manual_qr2. In each pair, radioSinLista
        // picks the first.
        if (opcion == 1) {
            if (radioOtraCantidad.isChecked()) {
                tipo_manual_cosecha = WorkMode.qr_otros_trabajador.getValue();
            } else {
                tipo_manual_cosecha = radioSinLista.isChecked() ? WorkMode.qr_otros.getValue() : WorkMode.qr_otros2.getValue();
            }
        } else if (opcion == 0) {
            tipo_manual_cosecha = radioSinLista.isChecked() ? WorkMode.manual_bins.getValue() : WorkMode.manual_bins2.getValue();
        } else if (opcion == 3) {
            tipo_manual_cosecha = WorkMode.sensor_qrfinal.getValue();
        } else if (opcion == 4) {
            tipo_manual_cosecha = WorkMode.bins_sensor.getValue();
        } else {
            tipo_manual_cosecha =  radioSinLista.isChecked() ? WorkMode.manual_qr.getValue() : WorkMode.manual_qr2.getValue();
        }
        // Sixteen placeholders are bound. The fecha_hora column gets the key, labor gets the labor
        // id as text and registro gets the mode, while the numeric ids and types are joined into
        // the SQL text, the cuartel id without quotes.
        if (database != null) {
            String insertarTrabajoCosecha = "INSERT INTO trabajos_agriclas (fecha_hora,fecha_inicio,hora_inicio,campo,cuartel," +
                    "labor,cosecha,user,activo,con_welnolin,valor_trato,valor_cat1,valor_cat2,valor_cat3," +
                    "actualizar,registro,pendiente,cultivo,por_hacer,variedad,kg_sistema,Varios_valores,tipo_manual,tipo_trabajador," +
                    "tipo_metodo_cosecha,cosecha_bins,id_clasif,id_unidad,id_cuartel,tipo_trato)" +
                    "values(?,?,?,?,?,?,?,?,1,?,?,?,?,?,'1',?,'no',?,'no',?,'1',3,1," + tipoTrabajador + "," + tipoMetodoCosecha + ",1,"+clasificacionId+","+idInternoLabor+","+id_clasi_cosecha+","+trato+")";

            // Parsed once and written to both valor_trato and valor_cat1.
            Object valorTratoCosecha = valorNumerico(editValorTrato.getText());
            database.execSQL(insertarTrabajoCosecha, new Object[]{registro_cosecha, fecha_inicio_cosecha, hora_inicio_cosecha,
                    String.valueOf(campo_cosecha), cuartel_cosecha, String.valueOf(labor_cosecha_id), labor_cosecha,
                    String.valueOf(usuario), con_welnolin,
                    valorTratoCosecha, valorTratoCosecha, valorNumerico(editValorCat2.getText()), valorNumerico(editValorCat3.getText()),
                    String.valueOf(tipo_manual_cosecha),
                    String.valueOf(cultivo_cosecha), String.valueOf(variedad_cosecha)});

        }
        return registro_cosecha;
    }

    /**
     * Parses the trimmed text as a Long first so whole numbers stay integers, else as a Double:
     * "350" gives 350L and " 12.5 " gives 12.5. Text that is neither, including empty text, throws
     * NumberFormatException to the caller.
     */
    private static Object valorNumerico(CharSequence texto) {
        String valor = texto.toString().trim();
        try {
            return Long.parseLong(valor);
        } catch (NumberFormatException e) {
            return Double.parseDouble(valor);
        }
    }

    /**
     * Loads the trato types whose id_predio equals the current campo and returns a new names list,
     * clearing and refilling tratosDatos in the same order so positions match.
     */
    public List cargarTiposTrato() {
        tratosDatos.clear();
        List nombre = new ArrayList();
        String consulta = "select codigo,descripcion from tipos_trato where id_predio=?";
        Cursor cuTratos = database.rawQuery(consulta, new String[]{String.valueOf(campo)});
        if (cuTratos.moveToFirst()) {
            do {
                nombre.add(cuTratos.getString(1));
                tratosDatos.add(new CatalogItem(cuTratos.getInt(0), cuTratos.getString(1)));

            } while (cuTratos.moveToNext());
        }
        cuTratos.close();
        return nombre;
    }
}
