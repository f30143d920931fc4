/*
 * Builds and saves a daily work report for a machine, entered through spinners, dialogs and a
 * picker screen, into the local SQLite database opened in onCreate. onCreate loads
 * classifications, labors, deal types and products from that database. The cascade runs
 * classification to cuartel list, then labor to unit to id_unidad. Machine and accessory come back
 * from BuscarMaquinaria through onActivityResult, and product quantities collect in productos
 * through dialogs. Guardar checks the required fields, then cerrarRegistro writes the main row
 * through registro_trabajo and uses its fecha_hora string to tie the movement, product and GPS
 * rows to it.
 */
package cl.reset.guillermo.appsofia.vista.gestion.maquinaria;

import android.Manifest;
import android.app.DatePickerDialog;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.location.Location;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cl.reset.guillermo.appsofia.R;
import cl.reset.guillermo.appsofia.controlador.general.BD_Sofia;
import cl.reset.guillermo.appsofia.controlador.general.FuncionesGenerales;
import cl.reset.guillermo.appsofia.controlador.general.idioma;
import cl.reset.guillermo.appsofia.controlador.rastreo.Eventos;
import cl.reset.guillermo.appsofia.controlador.rastreo.Gps;
import cl.reset.guillermo.appsofia.controlador.rastreo.GpsControl;
import cl.reset.guillermo.appsofia.controlador.rastreo.OpcRastreo;
import cl.reset.guillermo.appsofia.controlador.rastreo.OpcRegistro;
import cl.reset.guillermo.appsofia.modelo.gestion.Clasificacion;
import cl.reset.guillermo.appsofia.modelo.gestion.Cuartel;
import cl.reset.guillermo.appsofia.modelo.gestion.Item;
import cl.reset.guillermo.appsofia.modelo.gestion.Item_producto;
import cl.reset.guillermo.appsofia.modelo.gestion.Producto;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.material.textfield.TextInputEditText;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Objects;

/**
 * Serves as click listener for the machine and accessory pickers and as the Gps.Ubicacion
 * callback, so the last reported position is kept in latitud and longitud.
 */
public class ReporteDiarioMaquina extends AppCompatActivity implements View.OnClickListener, Gps.Ubicacion {
    private String user, campo, fundo;
    /**
     * Picker slot waiting for a result: 0 means the machine field, 1 means the accessory field;
     * onActivityResult reads it to decide where the returned values go.
     */
    private int opcM = 0;
    Spinner faena;
    Spinner labor;
    TextView cuartel,maquimaria,maquinaria2;
    RecyclerView lista;
    /**
     * Request code passed to startActivityForResult in BuscarMaq and checked again in
     * onActivityResult.
     */
    int requestMQ = 2;
    /**
     * Classification id of the current spinner choice, 0 when the header entry is selected; it
     * goes to the picker screen and into the id_clasif column.
     */
    int clasif = 0;
    SQLiteDatabase db;
    BD_Sofia creaBaseDeDatos;
    /**
     * Cuarteles of the current classification, reloaded by CargarCuartels; each Cuartel's opc flag
     * marks whether it is selected for the report.
     */
    List<Cuartel> cuartels = new ArrayList<>();
    /**
     * Set by the AdapterCuater constructor to the same list object as cuartels, so toggles made
     * through it change the objects that registro_trabajo later reads.
     */
    List<Cuartel> cuartels_ = new ArrayList<>();
    /**
     * Products read from bodega_producto in CargarDato; MostrarConbustible lists them by name in
     * the same order, so spinner position maps straight to an index here.
     */
    List<Producto> producto = new ArrayList<>();
    private List<String> listaFaena = new ArrayList<>();
    /**
     * Product lines added to this report, shown in the detail RecyclerView and written out one by
     * one, with stock reduced, when the report is saved.
     */
    private List<Item_producto> productos = new ArrayList<>();
    /**
     * Filled by getTrato in the same order as the deal-type spinner entries, so a spinner position
     * indexes this list directly.
     */
    List<Item> tratoList=new ArrayList<>();
    private List<String> listalabor = new ArrayList<>();
    /**
     * id_interno of the selected labor and unit pair, found by buscarIDUnidad; it stays 0 when no
     * row matches.
     */
    int id_unidad = 0;
    private List<String> listaClasif = new ArrayList<>();
    List<Clasificacion> clasificacions = new ArrayList<>();
    private RecyclerView.LayoutManager mLayoutManager;
    Calendar calendar;
    private int year = 0, month = 0, day = 0;
    TextInputEditText fecha_ejecucion;
    TextInputEditText objetivoGenerales;
    TextInputEditText fecha_conbustible;
    // 1: the picked date goes to fecha_ejecucion, 2: to fecha_conbustible
    int opc_fecha = 1;
    EditText inicio;
    GpsControl control = new GpsControl();
    OpcRastreo rastreo = new OpcRastreo();
    /**
     * Last position from actual(); both stay 0.0 until a location arrives, and those values are
     * what cerrarRegistro stores.
     */
    double latitud, longitud;
    Gps gps;
    String id_maquina;
    String id_equipo_maq;
    private Spinner ListaClasificacion;
    Spinner trato;
    /**
     * Value written to tipo_trato; it stays 1 unless the deal-type list loaded at least one row
     * and the spinner fired.
     */
    int verificar_trato=1;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        new idioma().verificar_idioma(this);
        setContentView(R.layout.activity_reporte_diario_maquina);
        setSupportActionBar((Toolbar) findViewById(R.id.toolbar));
        Bundle extras = getIntent().getExtras();
        // Without extras, user, campo and fundo stay null, and the campo-filtered queries below
        // bind that null.
        if (extras != null) {
            user = extras.getString("user");
            campo = extras.getString("campo");
            fundo = extras.getString("fundo");
        }
        creaBaseDeDatos = new BD_Sofia(this);
        db = creaBaseDeDatos.getWritableDatabase();
        faena = findViewById(R.id.faena);
        labor = findViewById(R.id.labor);
        cuartel = findViewById(R.id.cuartel);
        maquimaria = findViewById(R.id.maquina);
        maquinaria2 = findViewById(R.id.accesorio);
        lista = findViewById(R.id.detalle);
        inicio = findViewById(R.id.inicio);
        objetivoGenerales = findViewById(R.id.objetivoGenerales);
        // Runs after the views above are bound, because CargarDato attaches adapters and listeners
        // to faena and to the classification spinner.
        CargarDato();

        maquimaria.setOnClickListener(this);
        maquinaria2.setOnClickListener(this);
        findViewById(R.id.imageView17).setOnClickListener(this);
        findViewById(R.id.imageView60).setOnClickListener(this);


        labor.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // buscarIDUnidad also reads faena's current selection, so id_unidad always matches
                // the labor and unit pair shown now.
                id_unidad = buscarIDUnidad(labor.getSelectedItem().toString());
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
        trato=findViewById(R.id.tipo_trato);
        // getTrato fills tratoList at the same time as it builds these labels, which keeps adapter
        // position and list index in step.
        ArrayAdapter<String> unidadTrato = new ArrayAdapter<>(this, R.layout.dimension_variedad,getTrato());
        trato.setAdapter(unidadTrato);
        trato.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                if(tratoList.size()>0){
                    verificar_trato=tratoList.get(position).getValor1();
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
        fecha_ejecucion = findViewById(R.id.fecha_ejecucion);
        fecha_ejecucion.setText(new FuncionesGenerales().obtenerFecha());
        View fecha_trato = findViewById(R.id.imageView43);
        // year, month and day are read when the icon is tapped, by which time the Calendar lines
        // below have set them to today.
        fecha_trato.setOnClickListener(view -> {
            DatePickerDialog datePickerDialog = new DatePickerDialog(ReporteDiarioMaquina.this,
                    myDateListener, year, month, day);
            datePickerDialog.show();
            // Setting the flag after show() still works, because the date callback only runs later
            // when the user confirms a date.
            opc_fecha = 1;
        });
        calendar = Calendar.getInstance();
        year = calendar.get(Calendar.YEAR);
        month = calendar.get(Calendar.MONTH);
        day = calendar.get(Calendar.DAY_OF_MONTH);



        // The returned options decide whether location tracking is used at all; they are read
        // again in the lifecycle methods and when saving.
        rastreo = control.ConfigUsuario(db, user, fundo, campo);
        gps = new Gps(this);
        // Location is switched on only when the user's configuration asks for GPS and fine
        // location permission is already granted; no permission request is made here.
        if (rastreo.isControl_gps() && checkLocationPermission()) {
            if (!gps.isEstadoUbicacion()) {
                gps.activarUbicacion();
            }
        }
    }

    /**
     * Loads the reference data for the form: classifications into their spinner, harvest labors
     * into faena, and products into producto. Each spinner list starts with a prompt string, so a
     * real row at spinner position p is at index p - 1 in the matching data list.
     */
    public void CargarDato() {
        if (db != null) {
            Cursor c = db.rawQuery("select id_clasificacion,descripcion  from cuartel_clasificacion " +
                    "ORDER BY descripcion ASC", null);
            listaClasif.add(getResources().getString(R.string.Seleccione_clasificacion));
            if (c.moveToFirst()) {
                do {
                    String item2 = c.getString(1);
                    listaClasif.add(item2);
                    Clasificacion p = new Clasificacion(c.getString(0),
                            c.getString(1));
                    clasificacions.add(p);
                } while (c.moveToNext());
            }
            c.close();
            // With no classifications the row is hidden and every cuartel of the campo is loaded,
            // since the spinner would offer only its prompt.
            if (clasificacions.size() == 0) {
                findViewById(R.id.item_clasif).setVisibility(View.GONE);
                CargarCuartels("0");
            }
            String[] items2 = new String[listaClasif.size()];
            listaClasif.toArray(items2);
            ListaClasificacion = findViewById(R.id.clasificacion);
            ArrayAdapter<String> item_Clasif = new ArrayAdapter<>(this, R.layout.dimension_variedad, items2);
            ListaClasificacion.setAdapter(item_Clasif);
            ListaClasificacion.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                    // Matching against the prompt text: for example, picking spinner position 3
                    // uses clasificacions.get(2), while the prompt at position 0 reloads all
                    // cuarteles with clasif 0.
                    if (ListaClasificacion.getSelectedItem().toString().equals(getResources().getString(R.string.Seleccione_clasificacion))) {
                        clasif = 0;
                        CargarCuartels("0");
                    } else {
                        CargarCuartels(clasificacions.get(position - 1).tipo);
                        // The classification id has to be numeric text, because parseInt throws on
                        // anything else.
                        clasif = Integer.parseInt(clasificacions.get(position - 1).getTipo());
                    }
                    // The shown cuartel names are cleared because the list behind them was just
                    // replaced and its selections reset.
                    cuartel.setText("");
                }

                @Override
                public void onNothingSelected(AdapterView<?> parent) {

                }
            });

                // Only labors of this campo whose cosecha column is 'T' are offered.
                c = db.rawQuery("select labor_agricola  from labores where  campo=? " +
                        "and cosecha='T' ORDER BY labor_agricola ASC", new String[]{campo});
                listaFaena.add(getResources().getString(R.string.Seleccione_Labor));
                if (c.moveToFirst()) {
                    do {
                        String item = c.getString(0);
                        listaFaena.add(item);
                    } while (c.moveToNext());
                }
                c.close();
                String[] items = new String[listaFaena.size()];
                listaFaena.toArray(items);
                ArrayAdapter<String> cargarFaena = new ArrayAdapter<>(this, R.layout.dimension_variedad, items);
                faena.setAdapter(cargarFaena);
                faena.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(AdapterView<?> adapterView, View view, int i, long _id) {
                        // The prompt entry is skipped, so the unit spinner keeps its last contents
                        // until a real labor is picked.
                        if (!faena.getSelectedItem().equals(getResources().getString(R.string.Seleccione_Labor))) {
                            int id = buscarIDLabor(faena.getSelectedItem().toString());
                            buscaUnidad(id);
                        }
                    }

                    @Override
                    public void onNothingSelected(AdapterView<?> adapterView) {

                    }
                });


            // Only rows with tipo_producto 'c' are loaded; these are the only products
            // MostrarConbustible can offer.
            c = db.rawQuery("select id_producto,nombre_producto,categoria,stock,stock_min,fecha_vencimiento  from bodega_producto " +
                "WHERE tipo_producto = 'c'", null);
                if (c.moveToFirst()) {
                    do {
                        // Columns map to the constructor in select order; the sixth column,
                        // fecha_vencimiento, is read as an int and later tested against 0 before
                        // the stock check.
                        Producto p = new Producto(c.getInt(0), c.getString(1),
                                 c.getString(2), c.getDouble(3),
                                c.getDouble(4), c.getInt(5));
                        producto.add(p);
                    } while (c.moveToNext());
                }
                c.close();

        }
    }

    /**
     * Fills cuartels from the campo's cuarteles joined with their crop name. "0" means no
     * classification filter; any other value is matched against the clasificacion column. The list
     * is cleared first, so earlier selections are dropped.
     */
    public void CargarCuartels(String id_c) {
        if (db != null) {
            Cursor c;
            cuartels.clear();
            if (id_c.equals("0")) {
                c = db.rawQuery("select c.id_cuartel,c.nombre_cuartel,cu.cultivo,c.variedad  from cuarteles c,cultivos cu " +
                        "where c.campo=?  and c.cultivo=cu.id_cultivo  ORDER BY c.nombre_cuartel ASC", new String[]{campo});
            } else {
                c = db.rawQuery("select c.id_cuartel,c.nombre_cuartel,cu.cultivo,c.variedad  from cuarteles c,cultivos cu " +
                        "where c.campo=? and c.cultivo=cu.id_cultivo and clasificacion=? " +
                        "ORDER BY c.nombre_cuartel ASC", new String[]{campo, id_c});
            }
            if (c.moveToFirst()) {
                do {
                    Cuartel objCuartel = new Cuartel(c.getString(0),
                            c.getString(1),
                            c.getString(2),
                            c.getString(3));
                    cuartels.add(objCuartel);
                } while (c.moveToNext());
            }
            c.close();
        }
    }

    /**
     * Looks up id_interno in labores_del_campo for the given unit, the labor selected now in
     * faena, and the campo; it returns 0 when no row matches.
     */
    public Integer buscarIDUnidad(String unidad) {
        String id = "select id_interno from labores_del_campo where unidad_trato=? " +
                " and labores=" + buscarIDLabor(faena.getSelectedItem().toString()) +
                "  and campo=?";
        if (db != null) {
            Cursor c = db.rawQuery(id, new String[]{unidad, campo});
            int idUnidad = c.moveToFirst() ? c.getInt(0) : 0;
            c.close();
            return idUnidad;
        } else return 0;
    }

    /**
     * Maps a labor name to its id within the campo, or 0 when it is not found.
     */
    public int buscarIDLabor(String name) {
        int idLabor = 0;
        if (db != null) {
            Cursor c = db.rawQuery("select id_labor from labores where labor_agricola=? and campo =?", new String[]{name, campo});
            if (c.moveToFirst()) {
                idLabor = c.getInt(0);
            }
            c.close();
        }
        return idLabor;
    }

    /**
     * Replaces the unit spinner's items with the unidad_trato values for the labor id. When there
     * are none, a single empty string is added so the spinner still has one selectable entry.
     */
    public void buscaUnidad(int id) {
        listalabor.clear();
        if (db != null) {
            Cursor c = db.rawQuery("select unidad_trato from labores_del_campo where labores='" + id + "' and campo=?", new String[]{campo});
            if (c.moveToFirst()) {
                do {
                    String item = c.getString(0);
                    listalabor.add(item);
                } while (c.moveToNext());
            } else listalabor.add("");
            c.close();
        }
        String[] items = new String[listalabor.size()];
        listalabor.toArray(items);
        ArrayAdapter<String> cargarUnidad= new ArrayAdapter<>(this, R.layout.dimension_variedad, items);
        labor.setAdapter(cargarUnidad);
    }
    /**
     * Starts the machinery search screen with opc fixed at 2 and the current classification;
     * tipo_equipamiento is 0 for machine and 1 for accessory, matching opcM.
     */
    public void BuscarMaq(int opc) {
        Intent intent = new Intent(this, BuscarMaquinaria.class);
        intent.putExtra("user", user);
        intent.putExtra("campo", campo);
        intent.putExtra("fundo", "");

        intent.putExtra("clasif", clasif);
        intent.putExtra("opc", 2);
        intent.putExtra("tipo_equipamiento", opc);
        startActivityForResult(intent, requestMQ);
    }

    @Override
    public void onClick(View view) {
        // The text field and its icon of each kind lead to the same action, and opcM is set before
        // launching so the result is routed to the right field.
        switch (view.getId()) {
            case R.id.maquina:
            case R.id.imageView17: {
                opcM = 0;
                BuscarMaq(0);
            }
            break;
            case R.id.accesorio:
            case R.id.imageView60: {
                opcM = 1;
                BuscarMaq(1);
            }
            break;
        }
    }

    @Override
    public void actual(Location location) {
        latitud = location.getLatitude();
        longitud = location.getLongitude();
        Log.e("ubicacion", location.toString());
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        try {
            super.onActivityResult(requestCode, resultCode, data);
            // A cancelled pick that returns no Intent throws here, and the catch below drops it,
            // so the fields stay as they were.
            Bundle b = data.getExtras();
            if (b != null) {
                if (requestCode == requestMQ) {
                    if (opcM == 0) {
                        // valor2 is kept as the id to store, and valor3 plus valor4 are joined
                        // with a space for display.
                        id_maquina = b.getString("valor2");
                        maquimaria.setText(b.getString("valor3") + " " + b.getString("valor4"));
                        // Only the machine pick fills the start meter reading in inicio, from the
                        // horometros extra.
                        inicio.setText(b.getString("horometros"));
                    } else {
                        id_equipo_maq = b.getString("valor2");
                        maquinaria2.setText(b.getString("valor3") + " " + b.getString("valor4"));
                    }
                }
            }
        }catch (Exception e){

        }
    }

    /**
     * Checks in this order: a labor is chosen, at least some cuartel text is shown, and a machine
     * is chosen. The first failure shows its message and stops; only when all three pass does the
     * confirm dialog open.
     */
    public void Guardar(View view) {
        if (!faena.getSelectedItem().toString().equals(getResources().getString(R.string.Seleccione_Labor))) {
            if (cuartel.getText().length() > 0) {
                if (maquimaria.getText().length() > 0) {
                    cerrarRegistro();
                } else
                    new FuncionesGenerales().notificacion(getResources().getString(R.string.Seleccione_Maquinaria), 1, this);
            } else
                new FuncionesGenerales().notificacion(getResources().getString(R.string.Seleccione_cuartel), 1, this);
        } else
            new FuncionesGenerales().notificacion(getResources().getString(R.string.Seleccione_Labor), 1, this);
    }


    /**
     * Inserts the main maquina_vehiculo row and returns its fecha_hora key, the execution date and
     * current time joined by an underscore. The same string links the machine movement, product
     * movement and GPS rows written afterwards. It returns an empty string when there is no
     * database.
     */
    public String registro_trabajo() {

        StringBuilder cuar= new StringBuilder();
        String fecha = Objects.requireNonNull(fecha_ejecucion.getText()).toString();
        String hora = new FuncionesGenerales().obtenerHora();
        String fecha_hora = fecha + "_" + hora;
        String labor_name = faena.getSelectedItem().toString();
        int verificar_c = 0;
        // Selected cuartel ids are joined with a trailing comma each, for example ids 4 and 9 give
        // "4,9,", and verificar_c counts them for cuartel_por_hacer.
        for (Cuartel cu : cuartels) {
            if (cu.isOpc()) {
                cuar.append(cu.getId_cuartel()).append(",");
                verificar_c++;
            }
        }
        if (db != null) {
            String query = "INSERT INTO maquina_vehiculo " +
                    "(fecha_hora,cuartel,faena,labor,hora,fecha" +
                    ",finalizado,estado,cuartel_listo," +
                    "cuartel_por_hacer,id_clasif,objetivo_general,tipo_trato) values " +
                    "(?," +
                    "?," +
                    "?," +
                    "'" + id_unidad + "'," +
                    "?," +
                    "?," +
                    "1,1,0" +
                    "," + verificar_c +
                    "," + clasif + "," +
                    "?,"+verificar_trato+")";
            // Arguments bind the ? marks in order: fecha_hora, cuartel ids, labor name, hora,
            // fecha, then the general objective text.
            db.execSQL(query, new Object[]{fecha_hora, cuar.toString(), labor_name, hora, fecha,
                    objetivoGenerales.getText().toString()});
            return fecha_hora;
        } else return "";
    }
    /**
     * Shows a save confirmation. On confirm it writes the report row, then one machine movement
     * row, then one movement row per product line with the stock update, then a GPS point if
     * tracking is on, and closes the screen.
     */
    public void cerrarRegistro(){

        AlertDialog.Builder dialogo1 = new AlertDialog.Builder(this);
        LayoutInflater inflater =getLayoutInflater();
        View dialogView = inflater.inflate(R.layout.cerrar_registro, null);

        TextView titulo = dialogView.findViewById(R.id.titulo);
        Button cerrar = dialogView.findViewById(R.id.cerrar);
        titulo.setText(getResources().getString(R.string.desea_guardar));
        Button cancelar = dialogView.findViewById(R.id.cancelar);
        cancelar.setText(getResources().getString(R.string.salir));
        cerrar.setText(getResources().getString(R.string.Guardar));
        dialogo1.setView(dialogView);

        AlertDialog alertDialog = dialogo1.create();
        alertDialog.show();
        cancelar.setOnClickListener(view -> alertDialog.cancel());
        cerrar.setOnClickListener(view -> {
            // Must run first, because every later insert uses the key it returns.
            String fecha_hora = registro_trabajo();
            ContentValues rg = new ContentValues();
            rg.put("fecha_hora", fecha_hora);
            rg.put("id_maquinarias", id_maquina);
            rg.put("equipo_maq", id_equipo_maq);
            rg.put("inicio", inicio.getText().toString());
            rg.put("estado", 0);
            db.insert("maquina_moviento", null, rg);
            for(Item_producto item_producto:productos){
                ContentValues rgp = new ContentValues();
                rgp.put("fecha_hora", fecha_hora);
                rgp.put("id_producto", item_producto.getId());
                rgp.put("cantidad", item_producto.getCantidad());
                rgp.put("fecha_ingreso", item_producto.getFecha_hora());
                rgp.put("estado", 0);
                rgp.put("reporte", 0);
                rgp.put("id_maquinaria", id_maquina);
                db.insert("movimiento_producto_bodega", null, rgp);
                // Stock is lowered in the same pass that records each movement, for example stock
                // 50 and a line of 12.5 leaves 37.5.
                String query = "update bodega_producto set stock= stock-"+item_producto.getCantidad()+" "+
                        " where id_producto ="+item_producto.getId();
                db.execSQL(query);
            }
            // The stored point is the last location received, or 0,0 if none arrived while the
            // screen was open.
            if (rastreo.isControl_gps()) {
                control = new GpsControl(OpcRegistro.Maquinaria, fecha_hora, rastreo.getOpc_tiempo_gps()
                        , rastreo.getGps_tiempo(), this);
                control.GuardarCordenada(new LatLng(latitud, longitud)
                        , new FuncionesGenerales().obtenerHora()
                        , new FuncionesGenerales().obtenerFecha(),
                        Eventos.NuevoRegistro.getEvento(),
                        this,
                        false);
            }
            alertDialog.cancel();
            finish();
        });
    }

    @Override
    public boolean onKeyDown(final int keyCode, final KeyEvent event) {
        // Back press asks for confirmation, and returning true stops the default close until the
        // user chooses yes.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            final android.app.AlertDialog.Builder miAlerta = new android.app.AlertDialog.Builder(this);
            miAlerta.setTitle(getResources().getString(R.string.Alerta));
            miAlerta.setMessage(getResources().getString(R.string.quiere_salir));
            miAlerta.setPositiveButton(getResources().getString(R.string.si_), (dialog, which) -> finish());

            miAlerta.setNegativeButton(getResources().getString(R.string.Cancelar), (dialog, which) -> dialog.cancel());
            miAlerta.create().show();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onPause() {
        super.onPause();
    }
    /**
     * Edits or removes the product line at index pos in productos, pre-filled with its name,
     * quantity and date. The date icon points the shared fecha_conbustible field at this dialog's
     * field so the picked date lands here.
     */
    public void IngresarCantidad(String producto,Double cantida,String fecha_hora,final int pos){
        AlertDialog.Builder dialogo1 = new AlertDialog.Builder(this);
        LayoutInflater inflater = this.getLayoutInflater();
        View dialogView = inflater.inflate(R.layout.editar_producto2, null);
        TextView nombre_pro = dialogView.findViewById(R.id.nombre_producto);
        nombre_pro.setText(producto);
        Button guardar = dialogView.findViewById(R.id.guardar);
        Button salir = dialogView.findViewById(R.id.salir);
        Button borrar = dialogView.findViewById(R.id.borrar);
        ImageView meno = dialogView.findViewById(R.id.meno);
        ImageView max = dialogView.findViewById(R.id.max);
        EditText editText = dialogView.findViewById(R.id.cantidad);
        TextInputEditText fecha_conbustible = dialogView.findViewById(R.id.fecha_ejecucion);
        fecha_conbustible.setText(fecha_hora);
        ImageView fecha_trato = dialogView.findViewById(R.id.imageView43);
        fecha_trato.setOnClickListener(view -> {
            // The field is stored on the activity because showDate writes through that field when
            // opc_fecha is 2.
            ReporteDiarioMaquina.this.fecha_conbustible = fecha_conbustible;
            DatePickerDialog datePickerDialog = new DatePickerDialog(ReporteDiarioMaquina.this,
                    myDateListener, year, month, day);
            datePickerDialog.show();
            opc_fecha = 2;
        });
        editText.setText(String.valueOf(cantida));
        dialogo1.setView(dialogView);
        AlertDialog alertDialog = dialogo1.create();
        alertDialog.show();
        meno.setOnClickListener(view -> {
            if(editText.getText().length()>0){
                double canti=Double.parseDouble(editText.getText().toString());
                // Decrease by one never goes below zero: "2.5" becomes "1.5", while "0.5" would
                // become -0.5 and is shown as "0".
                canti-=1;
                if(canti>0){
                    editText.setText(String.valueOf(canti));
                }else{
                    editText.setText("0");
                }
            }else{
                editText.setText("0");
            }
        });
        max.setOnClickListener(view -> {
            if(editText.getText().length()>0){
                double canti=Double.parseDouble(editText.getText().toString());
                editText.setText(String.valueOf(canti+1));
            }else{
                editText.setText("1");
            }
        });
        salir.setOnClickListener(view -> alertDialog.cancel());
        guardar.setOnClickListener(view -> {
            if (editText.getText().length() > 0) {
                // A quantity that is empty or zero falls through to the toast below; text that is
                // not a number makes parseDouble throw.
                if (Double.parseDouble(editText.getText().toString()) > 0) {
                    Producto pr = getProducto(productos.get(pos).getId());
                    // Stock is checked only for products whose fecha_vencimiento is not 0, and the
                    // quantity must be strictly below stock: stock 10 rejects 10 but accepts 9.5.
                    if (pr.getFecha_vencimiento() !=0) {
                        if (!(pr.getStock() > Double.parseDouble(editText.getText().toString()))) {
                            new FuncionesGenerales().notificacion(getResources().getString(R.string.ExcedeCantidad2) + " " + pr.getStock(), 1, this);
                            return;
                        }
                    }
                    Item_producto item_producto=productos.get(pos);
                    item_producto.setCantidad(Double.parseDouble(editText.getText().toString()));
                    item_producto.setFecha_hora(Objects.requireNonNull(fecha_conbustible.getText()).toString());
                    productos.set(pos,item_producto);
                    // The adapter and layout manager are rebuilt rather than notified, so every
                    // row is bound again with its current position.
                    myAppAdapter2 = new MyAppAdapter2(productos);
                    lista.setHasFixedSize(true);
                    mLayoutManager = new LinearLayoutManager(getApplicationContext());
                    lista.setLayoutManager(mLayoutManager);
                    lista.setAdapter(myAppAdapter2);
                    alertDialog.cancel();
                    return;
                }
            }
            Toast.makeText(getApplicationContext(), getResources().getString(R.string.debe_ingresar_cantidad), Toast.LENGTH_LONG).show();
        });
        // Removes the line at pos; the list is rebuilt so the rows that follow get new positions
        // for their later edit dialogs.
        borrar.setOnClickListener(view -> {
            lista.removeAllViews();
            productos.remove(pos);
            myAppAdapter2 = new MyAppAdapter2(productos);
            lista.setHasFixedSize(true);
            mLayoutManager = new LinearLayoutManager(getApplicationContext());
            lista.setLayoutManager(mLayoutManager);
            lista.setAdapter(myAppAdapter2);
            alertDialog.cancel();
        });
    }
    /**
     * Shows the cuartel checklist for the current classification. Toggles change the Cuartel
     * objects directly, and saving writes the names of all selected cuarteles, each followed by a
     * space, into the cuartel field.
     */
    public void MostrarCuartel(View view) {
        adaptors = new AdapterCuater(cuartels);
        AlertDialog.Builder dialogo1 = new AlertDialog.Builder(this);
        LayoutInflater inflater = getLayoutInflater();
        View vi = inflater.inflate(R.layout.contenido_cuatel, null);
        RecyclerView listaCuartel = vi.findViewById(R.id.lista);
        TextView salir = vi.findViewById(R.id.salir);
        TextView guardar = vi.findViewById(R.id.guardar);
        listaCuartel.setHasFixedSize(true);
        listaCuartel.setLayoutManager(mLayoutManager = new LinearLayoutManager(this));
        listaCuartel.setAdapter(adaptors);
        dialogo1.setView(vi);
        AlertDialog alert = dialogo1.create();
        salir.setOnClickListener(view1 -> alert.cancel());
        guardar.setOnClickListener(view12 -> {
            // cuartels_ was made the same list as cuartels by the adapter constructor, so this
            // assignment keeps the same list and the loop sees the toggled flags.
            cuartels = cuartels_;
            StringBuilder text = new StringBuilder();
            for (Cuartel cu : cuartels) {
                if (cu.isOpc()) {
                    text.append(cu.getNombre_cuartel()).append(" ");
                }
            }
            cuartel.setText(text.toString());
            alert.cancel();
        });
        alert.show();
    }

    private MyAppAdapter2 myAppAdapter2;
    /**
     * Adds a product line: the spinner offers producto by name, and saving appends an
     * Item_producto with the chosen product, quantity and date, then refreshes the detail list.
     */
    public void MostrarConbustible(View view) {
        AlertDialog.Builder dialogo1 = new AlertDialog.Builder(this);
        LayoutInflater inflater = getLayoutInflater();
        View vi = inflater.inflate(R.layout.item_maquimaria_producto2, null);
        Spinner producto_ = vi.findViewById(R.id.producto);
        String[] item = new String[producto.size()];
        // Names are copied in list order so the spinner position picked later indexes producto
        // directly.
        for (int i = 0; i < producto.size(); i++) {
            item[i] = producto.get(i).getNombre_producto();
        }
        ArrayAdapter<String> listaP = new ArrayAdapter<>(this, R.layout.dimension_variedad, item);
        producto_.setAdapter(listaP);
        dialogo1.setView(vi);
        AlertDialog alert = dialogo1.create();
        Button guardar = vi.findViewById(R.id.guardar);
        Button salir = vi.findViewById(R.id.salir);
        ImageView meno = vi.findViewById(R.id.meno);
        ImageView max = vi.findViewById(R.id.max);
        EditText editText = vi.findViewById(R.id.cantidad);
        TextInputEditText fecha_conbustible = vi.findViewById(R.id.fecha_ejecucion);
        fecha_conbustible.setText(new FuncionesGenerales().obtenerFecha());
        ImageView fecha_trato = vi.findViewById(R.id.imageView43);
        fecha_trato.setOnClickListener(view1 -> {
            ReporteDiarioMaquina.this.fecha_conbustible = fecha_conbustible;
            DatePickerDialog datePickerDialog = new DatePickerDialog(ReporteDiarioMaquina.this,
                    myDateListener, year, month, day);
            datePickerDialog.show();
            opc_fecha = 2;
        });
        dialogo1.setView(vi);
        alert.show();
        meno.setOnClickListener(view12 -> {
            if(editText.getText().length()>0){
                double canti=Double.parseDouble(editText.getText().toString());
                canti-=1;
                if(canti>0){
                    editText.setText(String.valueOf(canti));
                }else{
                    editText.setText("0");
                }
            }else{
                editText.setText("0");
            }
        });
        max.setOnClickListener(view13 -> {
            if(editText.getText().length()>0){
                double canti=Double.parseDouble(editText.getText().toString());
                editText.setText(String.valueOf(canti+1));
            }else{
                editText.setText("1");
            }
        });
        salir.setOnClickListener(view14 -> alert.cancel());
        guardar.setOnClickListener(view15 -> {
            // With no products loaded the dialog only reports that none are available.
            if(producto.size()>0) {
                if (editText.getText().length() > 0) {
                    if (Double.parseDouble(editText.getText().toString()) > 0) {
                        Producto pr = producto.get(producto_.getSelectedItemPosition());
                        // Same rule as in IngresarCantidad: checked only when fecha_vencimiento is
                        // not 0, and the quantity must be strictly below stock.
                        if (pr.getFecha_vencimiento() !=0) {
                            if (!(pr.getStock() > Double.parseDouble(editText.getText().toString()))) {
                                new FuncionesGenerales().notificacion(getResources().getString(R.string.ExcedeCantidad2) + " " + pr.getStock(), 1, this);
                                return;
                            }
                        }
                        productos.add(new Item_producto(
                                pr.getId_producto(),
                                pr.getNombre_producto(),
                                Double.parseDouble(editText.getText().toString()),
                                Objects.requireNonNull(fecha_conbustible.getText()).toString()));
                        myAppAdapter2 = new MyAppAdapter2(productos);
                        lista.setHasFixedSize(true);
                        mLayoutManager = new LinearLayoutManager(getApplicationContext());
                        lista.setLayoutManager(mLayoutManager);
                        lista.setAdapter(myAppAdapter2);
                        alert.cancel();
                        return;
                    }
                }
                Toast.makeText(getApplicationContext(), getResources().getString(R.string.debe_ingresar_cantidad), Toast.LENGTH_LONG).show();
            }else
                Toast.makeText(getApplicationContext(), getResources().getString(R.string.no_Tiene_combustible), Toast.LENGTH_LONG).show();
        });
    }
    /**
     * Lists cuarteles with a yes/no image per row; tapping the image flips the row's opc flag,
     * which is what MostrarCuartel and registro_trabajo read.
     */
    public class AdapterCuater extends RecyclerView.Adapter<AdapterCuater.ViewHolder> {
        public List<Cuartel> list;

        AdapterCuater(List<Cuartel> datos) {
            list = datos;
            // Points cuartels_ at the activity's current cuartels list object, not at datos,
            // although both are the same list when called from MostrarCuartel.
            cuartels_=cuartels;
        }

        public class ViewHolder extends RecyclerView.ViewHolder {
            public TextView nombre_cuartel;
            public TextView cultivo;
            public ImageView opc;

            public ViewHolder(View v) {
                super(v);
                nombre_cuartel = v.findViewById(R.id.nombre_cuartel);
                cultivo = v.findViewById(R.id.cultivo);
                opc = v.findViewById(R.id.opc);
            }
        }

        @Override
        public AdapterCuater.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View item = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_cuartel, parent,
                    false);
            return new AdapterCuater.ViewHolder(item);
        }

        @Override
        public void onBindViewHolder(final AdapterCuater.ViewHolder holder, final int position) {
            final Cuartel item = list.get(position);
            holder.nombre_cuartel.setText(item.getNombre_cuartel());
            holder.cultivo.setText(item.getCultivo());
            // The image is set on every bind, since recycled holders would otherwise keep the
            // previous row's state.
            if (item.isOpc()) {
                holder.opc.setImageDrawable(getResources().getDrawable(R.drawable.si));
            } else {
                holder.opc.setImageDrawable(getResources().getDrawable(R.drawable.no));
            }
            holder.opc.setOnClickListener(view -> {
                if (!item.isOpc()) {
                    holder.opc.setImageDrawable(getResources().getDrawable(R.drawable.si));
                    item.setOpc(true);
                    // item is already the element at position, so this set stores the same object
                    // back; the flag change itself is done by setOpc.
                    cuartels_.set(position, item);
                } else {
                    holder.opc.setImageDrawable(getResources().getDrawable(R.drawable.no));
                    item.setOpc(false);
                    cuartels_.set(position, item);
                }
            });
        }

        @Override
        public int getItemCount() {
            return list.size();
        }
    }
    /**
     * Shows the report's product lines; tapping a name opens IngresarCantidad for that position.
     * getFilter returns null, so no filtering is available.
     */
    public class MyAppAdapter2 extends RecyclerView.Adapter<MyAppAdapter2.ViewHolder> implements Filterable {
        public List<Item_producto> list;

        MyAppAdapter2(List<Item_producto> datos) {
            list = datos;
        }

        @Override
        public MyAppAdapter2.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View item2 = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_producto3, parent,
                    false);
            return new MyAppAdapter2.ViewHolder(item2);
        }

        @Override
        public void onBindViewHolder(MyAppAdapter2.ViewHolder holder, final int position) {
            final Item_producto item = list.get(position);
            holder.nombre.setText(item.getNombre());
            holder.cantidad.setText("" + item.getCantidad());
            holder.fecha.setText(item.getFecha_hora());

            holder.nombre.setOnClickListener(view -> {
                // position is the one captured at bind time; the adapter is rebuilt after every
                // change, which keeps it current.
                IngresarCantidad(item.getNombre(),item.getCantidad(),item.getFecha_hora(),position);
            });
        }

        @Override
        public int getItemCount() {
            return list.size();
        }

        public class ViewHolder extends RecyclerView.ViewHolder {
            public TextView nombre;
            public TextView cantidad;
            public TextView fecha;

            public ViewHolder(View v) {
                super(v);
                nombre = v.findViewById(R.id.producto);
                cantidad = v.findViewById(R.id.cantidad);
                fecha = v.findViewById(R.id.fecha);
            }
        }

        @Override
        public Filter getFilter() {
            return null;
        }
    }
    AdapterCuater adaptors;

    /**
     * Pads day and month to two digits and writes year-month-day into the field chosen by
     * opc_fecha: 1 for the execution date, otherwise the product date field. For example year Y,
     * month 3, day 5 gives Y-03-05.
     */
    private void showDate(int year, int month, int day) {
        String dia = "" + day;
        String mes = "" + month;
        if (day < 10) {
            dia = "0" + dia;
        }
        if (month < 10) {
            mes = "0" + month;
        }
        if (opc_fecha == 1)
            fecha_ejecucion.setText(year + "-" + mes + "-" + dia);
        else fecha_conbustible.setText(year + "-" + mes + "-" + dia);
    }

    /**
     * The picker's month is zero-based, so one is added before formatting: a picked month index of
     * 2 is shown as 03.
     */
    private final DatePickerDialog.OnDateSetListener myDateListener
            = (arg0, arg1, arg2, arg3) -> showDate(arg1, arg2 + 1, arg3);

    @Override
    protected void onRestart() {
        super.onRestart();
        // Returning to the screen turns location back on under the same GPS and permission
        // conditions as onCreate.
        if (rastreo.isControl_gps() && checkLocationPermission()) {
            if (!gps.isEstadoUbicacion()) {
                gps.activarUbicacion();
            }
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Location updates stop whenever the screen is no longer visible, if tracking was in use.
        if (rastreo.isControl_gps() && checkLocationPermission()) {
            if (gps.isEstadoUbicacion()) {
                gps.detenerUbicacion();
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (rastreo.isControl_gps() && checkLocationPermission()) {
            if (gps.isEstadoUbicacion()) {
                gps.detenerUbicacion();
            }
        }
    }

    /**
     * Checks only for fine location permission; both the lifecycle methods and onCreate depend on
     * it.
     */
    public boolean checkLocationPermission() {
        return checkCallingOrSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * Linear search of producto by id; it returns null when no product matches.
     */
    Producto getProducto(int id) {
        for (Producto item : producto) {
            if (item.getId_producto() == id) {
                return item;
            }
        }
        return null;
    }
    /**
     * Loads deal types for the campo: descriptions become the spinner labels and each row also
     * goes into tratoList as an Item built from its code and description, in the same order. The
     * list is cleared first so calling it again does not duplicate entries.
     */
    public List<String> getTrato() {
        tratoList.clear();
        List<String> unidadTrato=new ArrayList<>();
        String query = "select codigo,descripcion from tipos_trato where id_predio=?";
        if (db != null) {
            Cursor c = db.rawQuery(query, new String[]{campo});
            if (c.moveToFirst()) {
                do {
                    unidadTrato.add(c.getString(1));
                    tratoList.add(new Item(c.getInt(0), c.getString(1)));
                } while (c.moveToNext());
            }
            c.close();
        }
        return unidadTrato;
    }
}
