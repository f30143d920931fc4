/*
 * Screen for entering an application order: the user picks a labour, field blocks, products, a
 * responsible worker, a dosifier, weather data and optionally a machine, then saves everything to
 * the local SQLite database. Spinners cascade from one another, from labour to unit and from store
 * to category, product, unit and treatment, and each step repopulates the next. Machines and
 * workers are chosen in other activities and come back through onActivityResult, keyed by opcM and
 * opcT. Saving writes an order row, then machine, product-movement, stock and check rows, all
 * linked by one fecha_hora string. When tracking is configured, the GPS position is followed
 * across the lifecycle and stored as an event on save.
 */
package cl.reset.guillermo.appsofia.vista.gestion.maquinaria;

import android.Manifest;
import android.annotation.SuppressLint;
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
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;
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
import cl.reset.guillermo.appsofia.vista.gestion.trabajadores.ListaDeTrabajadores;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.material.textfield.TextInputEditText;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Objects;

/**
 * Receives location updates through Gps.Ubicacion via actual(), and routes all clicks on the
 * picker fields through the single onClick switch.
 */
public class NuevaOrdenAplicacion extends AppCompatActivity implements View.OnClickListener, Gps.Ubicacion {
    /**
     * creaBaseDeDatos and db are opened once in onCreate, and every query and insert here goes
     * through db, except CargarCuartels, which opens its own helper.
     */
    BD_Sofia creaBaseDeDatos;
    SQLiteDatabase db;
    /**
     * id_maquina stays null until a main machine is picked; cerrarRegistro writes a machine row
     * only when it is non-empty.
     */
    String user="", campo = "", id_maquina;

    private String fundo;  RecyclerView lista; EditText inicio;

    private RecyclerView.LayoutManager mLayoutManager; private MyAppAdapter2 myAppAdapter2;
    AdapterCuartel adaptors;
    /**
     * Each String list feeds a spinner whose position 0 is a prompt, and the paired Item list
     * holds the ids without the prompt, so spinner position p maps to Item index p-1.
     */
    List<String> Tratamiento = new ArrayList<>(); List<Item> Tratamientos = new ArrayList<>();
    List<String> Bodega = new ArrayList<>(); List<Item> LBodega = new ArrayList<>();
    /**
     * opcM records which machine is being picked (0 main, 1 accessory) and opcT which worker (1
     * responsible, 2 dosifier); onActivityResult reads them to decide where the returned data
     * goes. requestTr and requestMQ are the request codes.
     */
    private int opcM = 0,opcT = 1,requestTr=1,requestMQ=2,clasif=0; String id_equipo_maq;
    /**
     * cuartels_ is pointed at the same list as cuartels by the AdapterCuartel constructor, so
     * toggles made in the dialog are visible through both fields.
     */
    List<Cuartel> cuartels = new ArrayList<>();List<Cuartel> cuartels_ = new ArrayList<>();
    /**
     * Products of the current category, in the same order as the names shown in the product
     * spinner, so the spinner position indexes this list directly.
     */
    List<Producto> producto = new ArrayList<>();
    /**
     * productos holds the lines the user has added to the order; Guardar requires at least one,
     * and cerrarRegistro writes one movement pair per element.
     */
    private List<String> listaFaena = new ArrayList<>(); private List<Item_producto> productos = new ArrayList<>();
    private List<String> listaClima = new ArrayList<>();private List<Item> listaClima_ = new ArrayList<>();
    private List<String> listaViento = new ArrayList<>(); private List<Item> listaViento_ = new ArrayList<>();
    private List<String> listalabor = new ArrayList<>(); Spinner faena, labor, clima, viento;
    TextView cuartel, maquimaria, maquinaria2, reponsable,dosificador, Hectaria;
    String rut_resposable,rut_dosificador;  int id_unidad=0;
    private List<String> listaClasif = new ArrayList<>(); private Spinner ListaClasificacion;
    List<Clasificacion> clasificacions = new ArrayList<>();
    private ConstraintLayout item_mojamiento;
    private EditText Mojamiento;TextInputEditText objetivoGenerales;EditText temperatura;
    /**
     * opc is 1 in worker mode and 2 in machine mode, and is stored in the order row. year, month
     * and day are captured once in onCreate and are the date every DatePickerDialog opens on.
     */
    RadioGroup group; int opc = 1; private int year = 0, month = 0, day = 0;
    Calendar calendar; TextInputEditText fecha_;
    Gps gps;
    /**
     * latitud and longitud stay 0.0 until the first location arrives in actual(); that value is
     * what gets saved if no fix was received.
     */
    double latitud,longitud; GpsControl control = new GpsControl(); OpcRastreo rastreo = new OpcRastreo();
    /**
     * hectaria is the sum of p_valor over the selected blocks, recomputed only when the block
     * dialog is confirmed. It multiplies dosage in the quantity suggestion.
     */
    private double hectaria=0.0; String id_unidadMedida = "0";
    /**
     * Set by buscarIDUnidad from labores_del_campo; a value of 1 shows the mojamiento inputs on
     * the main screen and in the product dialog.
     */
    int usa_mojamiento_ha=0;
    /**
     * Reads user, campo and fundo from the launching Intent before any query, because CargarDato
     * and later lookups filter by campo. It then binds views, loads the spinners and wires
     * listeners, and finally starts location updates only when tracking is configured for this
     * user and fine location permission is granted.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        new idioma().verificar_idioma(this);
        setContentView(R.layout.activity_nueva_orden_aplicacion);
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            user = extras.getString("user");
            campo = extras.getString("campo");
            fundo = extras.getString("fundo");
        }
        creaBaseDeDatos = new BD_Sofia(this);
        db = creaBaseDeDatos.getWritableDatabase();

        // The view references are cached in fields because the dialog callbacks and save code read
        // them long after onCreate returns.
        faena =  findViewById(R.id_2.faena);  labor =  findViewById(R.id_2.labor);
        cuartel =  findViewById(R.id_2.cuartel); maquimaria = findViewById(R.id_2.maquina);
        maquinaria2 = findViewById(R.id_2.accesorio); lista = findViewById(R.id_2.detalle);
        inicio = findViewById(R.id_2.inicio2);  reponsable = findViewById(R.id_2.reposable);
        Hectaria = findViewById(R.id_2.hectaria); dosificador = findViewById(R.id_2.dosificador);
        item_mojamiento = findViewById(R.id_2.item_mojamiento);Mojamiento = findViewById(R.id_2.mojamiento);
        objetivoGenerales= findViewById(R.id_2.objetivoGenerales);
        viento= findViewById(R.id_2.viento); clima= findViewById(R.id_2.clima);
        temperatura= findViewById(R.id_2.temp);
        reponsable.setOnClickListener(this);
        dosificador.setOnClickListener(this);
        calendar = Calendar.getInstance();
        year = calendar.get(Calendar.YEAR);
        month = calendar.get(Calendar.MONTH);
        day = calendar.get(Calendar.DAY_OF_MONTH);
        CargarDato();

        maquimaria.setOnClickListener(this); maquinaria2.setOnClickListener(this);
        findViewById(R.id_2.imageView17).setOnClickListener(this);
        findViewById(R.id_2.imageView60).setOnClickListener(this);

        labor.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Changing the unit re-queries its id and also refreshes the mojamiento visibility
                // and clears that field, so this listener must run after faena has a real labour
                // selected.
                id_unidad = buscarIDUnidad(labor.getSelectedItem().toString());
            }
            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
        group = findViewById(R.id_2.radioGroup2);
        // The mode is chosen by comparing the button text with the Trabajador string. Worker mode
        // hides the machine rows and the start-reading field, and any other button shows them and
        // sets opc to 2.
        group.setOnCheckedChangeListener((group, checkedId) -> {
                RadioButton radbutton= findViewById(checkedId);
                if(radbutton.getText().toString().equals(getResources().getString(R.string.Trabajador))){
                    findViewById(R.id_2.txt_titulo).setVisibility(View.GONE);
                    findViewById(R.id_2.txt_inicio).setVisibility(View.GONE);
                    inicio.setVisibility(View.GONE);
                    findViewById(R.id_2.linea_acesorio).setVisibility(View.GONE);
                    findViewById(R.id_2.item_maquina).setVisibility(View.GONE);
                    opc=1;
                }else{
                    findViewById(R.id_2.txt_titulo).setVisibility(View.VISIBLE);
                    findViewById(R.id_2.txt_inicio).setVisibility(View.VISIBLE);
                    inicio.setVisibility(View.VISIBLE);
                    findViewById(R.id_2.linea_acesorio).setVisibility(View.VISIBLE);
                    findViewById(R.id_2.item_maquina).setVisibility(View.VISIBLE);
                    opc=2;
                }
            });
        //** inicio de GPS **
        rastreo = control.ConfigUsuario(db,user,fundo,campo);
        gps =  new Gps(this);
        if(rastreo.isControl_gps() && checkLocationPermission()){
            if(!gps.isEstadoUbicacion()) {gps.activarUbicacion();}
        }
    }
    /**
     * Fills the classification, labour, store, weather and wind spinners from the database, each
     * with a prompt at position 0. Any exception is printed and the remaining spinners are left
     * unloaded. When no classifications exist, the classification row is hidden and all blocks of
     * the campo are loaded at once.
     */
    public void CargarDato(){
        try{
            Cursor dat2 = db.rawQuery("select id_clasificacion,descripcion  from cuartel_clasificacion ORDER BY descripcion ASC", null);
            // The prompt is added before the rows, so classification spinner position i matches
            // clasificacions index i-1.
            listaClasif.add(getResources().getString(R.string.Seleccione_clasificacion));
            if(dat2.moveToFirst()){
                do{
                    String clasi = dat2.getString(1);
                    listaClasif.add(clasi);
                    Clasificacion clasificacion =new Clasificacion(dat2.getString(0),dat2.getString(1));
                    clasificacions.add(clasificacion);
                }while(dat2.moveToNext());
            }
            dat2.close();
            if(clasificacions.size()==0){findViewById(R.id_2.item_clasif).setVisibility(View.GONE);
                CargarCuartels("0");
            }
            String[] clasi = new String[listaClasif.size()];
            listaClasif.toArray(clasi);
            ListaClasificacion = findViewById(R.id_2.clasificacion);
            ArrayAdapter<String> aw2 = new ArrayAdapter<>(this,R.layout.dimension_variedad,clasi);
            ListaClasificacion.setAdapter(aw2);

            ListaClasificacion.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                    // Choosing the prompt loads every block of the campo with the "0" filter.
                    // Choosing position i filters by clasificacions.get(i-1), so position 2 uses
                    // the second row. Either way the displayed block text is cleared because the
                    // Cuartel objects have just been replaced.
                    if(ListaClasificacion.getSelectedItem().toString().equals(getResources().getString(R.string.Seleccione_clasificacion))){
                        clasif=0;
                        CargarCuartels("0");
                    }else {
                        CargarCuartels(clasificacions.get(i - 1).tipo);
                        clasif = Integer.parseInt(clasificacions.get(i - 1).getTipo());
                    }
                    cuartel.setText("");
                }
                @Override
                public void onNothingSelected(AdapterView<?> adapterView) {
                }
            });
            // Only labours of this campo whose cosecha column is 'A' are listed, sorted by name.
            Cursor dat = db.rawQuery("select labor_agricola  from labores where  campo=? and cosecha='A' ORDER BY labor_agricola ASC", new String[]{this.campo});
            listaFaena.add(getResources().getString(R.string.Seleccione_Labor));

            if(dat.moveToFirst()){
                do{
                    String labo = dat.getString(0);
                    listaFaena.add(labo);
                }while(dat.moveToNext());
            }
            dat.close();
            String[] labores = new String[listaFaena.size()];
            listaFaena.toArray(labores);
            ArrayAdapter<String> aw = new ArrayAdapter<>(this,R.layout.dimension_variedad,labores);
            faena.setAdapter(aw);

            faena.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                    // The prompt entry is skipped. A real labour is mapped to its id and then to
                    // its units, which replaces the labor spinner adapter and triggers the unit
                    // listener in turn.
                    if (!faena.getSelectedItem().equals(getResources().getString(R.string.Seleccione_Labor))) {
                        int idlabor = buscarIDLabor(faena.getSelectedItem().toString());
                        buscaUnidad(idlabor);
                    }
                }
                @Override
                public void onNothingSelected(AdapterView<?> parent) {
                }
            });
            // bodega
            Bodega.add(getResources().getString(R.string.seleccione_bodega));
            Cursor datBOdegas = db.rawQuery("select id_bodega,descripcion from tipo_bodegas order BY descripcion asc", null);

            if(datBOdegas.moveToFirst()){
                do{
                    Bodega.add(datBOdegas.getString(1));
                    LBodega.add(new Item(datBOdegas.getInt(0),datBOdegas.getString(1)));
                }while(datBOdegas.moveToNext());
            }
            datBOdegas.close();
            // clima
            listaClima.add(getResources().getString(R.string.Seleccione_clima));

            Cursor datClima = db.rawQuery("select id_interno,descripcion from clima order BY descripcion asc", null);

            if(datClima.moveToFirst()){
                do{
                    listaClima.add(datClima.getString(1));
                    listaClima_.add(new Item(datClima.getInt(0),datClima.getString(1)));
                }while(datClima.moveToNext());
            }
            datClima.close();
            ArrayAdapter<String> awClima = new ArrayAdapter<>(this,R.layout.dimension_variedad,listaClima);
            clima.setAdapter(awClima);
            // viento
            listaViento.add(getResources().getString(R.string.Seleccione_viento));

            Cursor datViento = db.rawQuery("select id_interno,descripcion from viento order BY descripcion asc", null);

            if(datViento.moveToFirst()){
                do{
                    listaViento.add(datViento.getString(1));
                    listaViento_.add(new Item(datViento.getInt(0),datViento.getString(1)));
                }while(datViento.moveToNext());
            }
            datViento.close();
            ArrayAdapter<String> awViento = new ArrayAdapter<>(this,R.layout.dimension_variedad,listaViento);
            viento.setAdapter(awViento);

        }catch (Exception e){e.printStackTrace();}
    }
    /**
     * Empties cuartels and reloads it for the campo, joined with cultivos to get the crop name.
     * "0" means no classification filter, and any other value matches the clasificacion column.
     * New Cuartel objects start unselected, and an exception leaves the list empty or partly
     * filled without any message.
     */
    public void CargarCuartels(String id_c){
        try{   cuartels.clear();
            BD_Sofia db = new BD_Sofia(this);
            SQLiteDatabase sqldatabase = db.getReadableDatabase();

            Cursor tabCuarteles;
            if(id_c.equals("0")){
                 tabCuarteles = sqldatabase.rawQuery("select c.id_cuartel,c.nombre_cuartel,cu.cultivo,c.variedad,p_valor from cuarteles c,cultivos cu where c.campo=?  " +
                        "and c.cultivo=cu.id_cultivo  ORDER BY c.nombre_cuartel ASC", new String[]{this.campo});
            }else {
                 tabCuarteles = sqldatabase.rawQuery("select c.id_cuartel,c.nombre_cuartel,cu.cultivo,c.variedad,p_valor from cuarteles c,cultivos cu where c.campo=? " +
                        "and c.cultivo=cu.id_cultivo and clasificacion=?"+
                        " ORDER BY c.nombre_cuartel ASC", new String[]{this.campo, id_c});
            }
            if (tabCuarteles.moveToFirst())
            {
                do {
                    // The fifth column, p_valor, becomes the block's hectare value that
                    // MostrarCuartel sums.
                    Cuartel temporal = new Cuartel(tabCuarteles.getString(0),tabCuarteles.getString(1),tabCuarteles.getString(2),
                            tabCuarteles.getString(3),tabCuarteles.getDouble(4));
                    cuartels.add(temporal);
                }
                while (tabCuarteles.moveToNext());
            }
            tabCuarteles.close();
        }catch (Exception e){
        }
    }

    /**
     * Looks up the labores_del_campo row for unit C under the labour currently selected in faena,
     * and returns its id_interno. It also stores usa_mojamiento_ha from the same row. With no
     * matching row the result is 0 and usa_mojamiento_ha keeps its previous value. In both cases
     * the mojamiento row visibility is updated and the field is reset to an empty value with hint
     * "0".
     */
    public int buscarIDUnidad(String C){
        String c_="select id_interno,usa_mojamiento_ha from labores_del_campo where unidad_trato=?  and labores="+buscarIDLabor(faena.getSelectedItem().toString())+"  and campo=?";
        Cursor cursor;
        int IDunidad=0;
        SQLiteDatabase ActividadBD = db;
        if (ActividadBD != null){
            cursor = ActividadBD.rawQuery(c_, new String[]{C, this.campo});
            if (cursor.moveToFirst()) {
                IDunidad = cursor.getInt(0);
                usa_mojamiento_ha = cursor.getInt(1);
            }
            cursor.close();
        }
        item_mojamiento.setVisibility(usa_mojamiento_ha == 1 ? View.VISIBLE : View.GONE);
        Mojamiento.setText("");Mojamiento.setHint("0");
        return IDunidad;
    }

    /**
     * Returns the id_labor of the named labour in this campo, or 0 when no row matches or db is
     * null.
     */
    public int  buscarIDLabor(String C) {
        int id = 0;
        SQLiteDatabase ActividadBD = db;
        if (ActividadBD != null){
            Cursor cursor = ActividadBD.rawQuery("select id_labor from labores where labor_agricola=?" +
                    " and campo=?", new String[]{C, this.campo});
            if (cursor.moveToFirst()) {
                id = cursor.getInt(0);
            }
            cursor.close();
        }
        return id;
    }

    /**
     * Replaces the labor spinner contents with the units of the given labour id. When none exist,
     * a single empty string is added, so the spinner still reports a selection and buscarIDUnidad
     * runs with "".
     */
    public void buscaUnidad(int labores){
        listalabor.clear();
        SQLiteDatabase ActividadBD = db;
        if (ActividadBD != null)
        {
            Cursor cursor = ActividadBD.rawQuery("select unidad_trato from labores_del_campo where labores='"+labores+"' and campo=?", new String[]{this.campo});
            if (cursor.moveToFirst())
            {
                do{
                    String labo = cursor.getString(0);
                    listalabor.add(labo);
                }  while (cursor.moveToNext());
            }else{
                listalabor.add("");
            }
            cursor.close();
        }
        String[] labores_ = new String[listalabor.size()];
        listalabor.toArray(labores_);
        ArrayAdapter<String> aw = new ArrayAdapter<>(this,R.layout.dimension_variedad,labores_);
        labor.setAdapter(aw);
    }
    /**
     * Opens the machinery search with opc fixed at 2 and the current classification.
     * tipo_equipamiento is 0 for the main machine and 1 for the accessory. The result returns
     * under requestMQ.
     */
    public void BuscarMaq(int opc){
        Intent i = new Intent(this, BuscarMaquinaria.class);
        i.putExtra("user",user);  i.putExtra("campo",campo);
        i.putExtra("fundo","");   i.putExtra("clasif",clasif);
        i.putExtra("opc",2);
        i.putExtra("tipo_equipamiento",opc);
        startActivityForResult(i,requestMQ);
    }
    /**
     * Opens the worker list. Which field receives the choice depends on opcT, which onClick sets
     * before calling this.
     */
    public void BuscarTrabajador(){
        Intent i = new Intent(this, ListaDeTrabajadores.class);
        i.putExtra("user",user);  i.putExtra("campo",campo);
        i.putExtra("fundo","");   i.putExtra("clasif",clasif);
        i.putExtra("opc",2);
        startActivityForResult(i,requestTr);
    }

    /**
     * The field and its icon share each case. Setting opcM or opcT before launching is what lets
     * onActivityResult place the returned value in the right field.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id_2.accesorio:
            case R.id_2.imageView60:
                opcM=1;
                BuscarMaq(1);
                break;
            case R.id_2.reposable:
            case R.id_2.imageResposable:
                opcT = 1;
                BuscarTrabajador();
                break;
            case R.id_2.dosificador:
            case R.id_2.imageDosificador:
                opcT = 2;
                BuscarTrabajador();
                break;
            case R.id_2.maquina:
            case R.id_2.imageView17:
                opcM=0;
                BuscarMaq(0);
                break;
        }
    }

    /**
     * Keeps only the latest fix; it is read when the order is saved.
     */
    @Override
    public void actual(Location location) {
        latitud = location.getLatitude();
        longitud = location.getLongitude();
    }

    /**
     * resultCode is not examined. Whatever is thrown, for example when no result Intent comes
     * back, is swallowed by the empty catch. Machine results use valor2 as id, valor3 and valor4
     * as the label, and horometros as the start reading, which only the main machine takes.
     */
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {

super.onActivityResult(requestCode, resultCode, data);
        try {
            super.onActivityResult(requestCode, resultCode, data);
            if (requestCode == requestMQ) {
                Bundle extras = data.getExtras();
                if (extras != null) {
                    if(opcM==0) {
                        id_maquina = extras.getString("valor2");
                        maquimaria.setText(extras.getString("valor3")+" "+extras.getString("valor4"));
                        inicio.setText(extras.getString("horometros"));
                    }else{
                        id_equipo_maq = extras.getString("valor2");
                        maquinaria2.setText(extras.getString("valor3")+" "+extras.getString("valor4"));
                    }
                }
            }
            if (requestCode == requestTr) {
                Bundle extras = data.getExtras();
                if (extras != null) {
                    if (opcT == 1) {
                        rut_resposable = extras.getString("valor2");
                        // The field shows the worker's name while the rut is kept separately for
                        // the insert.
                        reponsable.setText(NombreTrabajador(rut_resposable));
                    } else {
                        rut_dosificador = extras.getString("valor2");
                        dosificador.setText(NombreTrabajador(rut_dosificador));
                    }
                }
            }
        }catch (Exception e){
        }
    }


    /**
     * Validates in a fixed order: labour, block text, at least one product line, dosifier, then
     * responsible. The first failure shows its message and stops. Only when all pass is the
     * confirmation dialog opened; nothing is written here.
     */
    public void Guardar(View view) {
        if(!faena.getSelectedItem().toString().equals(getResources().getString(R.string.Seleccione_Labor))){
            if(cuartel.getText().length()>0){
                if(productos.size()>0){
                    if(rut_dosificador!=null && !rut_dosificador.equals("")) {
                        if(rut_resposable!=null && !rut_resposable.equals("")) {cerrarRegistro();}
                        else{new FuncionesGenerales().notificacion(getResources().getString(R.string.falta_Seleccionar_Resposable),1,this);}
                    }else{new FuncionesGenerales().notificacion(getResources().getString(R.string.falta_Seleccionar_Dosificador),1,this);}
                }else{new FuncionesGenerales().notificacion(getResources().getString(R.string.falta_Seleccionar_producto),1,this);}
            }else{new FuncionesGenerales().notificacion(getResources().getString(R.string.Seleccione_cuartel),1,this);}
        }else{new FuncionesGenerales().notificacion(getResources().getString(R.string.Seleccione_Labor),1,this);}

    }
    /**
     * Inserts the order header and returns its key, or "" when db is null. The key is today's date
     * and time joined by "_"; every other row of the order is linked by it.
     */
    public String registro_trabajo() {
        String fecha=  new FuncionesGenerales().obtenerFecha(); String hora=new FuncionesGenerales().obtenerHora();
        String fecha_hora = fecha+"_"+hora; String faenae = faena.getSelectedItem().toString();
        int cuartel_list = 0; StringBuilder id_cuarteles = new StringBuilder();
        // Each selected block id is appended with a trailing comma, so two blocks 12 and 15 give
        // "12,15," and a count of 2, stored as cuartel_por_hacer.
        for (Cuartel c : cuartels){
            if(c.isOpc()) {
                id_cuarteles.append(c.getId_cuartel()).append(",");
                cuartel_list++;
            }
        }
            if (db != null){
                // The labor column receives id_unidad and faena the labour name. finalizado and
                // estado are 1 and cuartel_listo is 0. Weather and wind store 0 for the prompt,
                // otherwise the id from the Item list at position-1. An empty temperature is saved
                // as "0".
                db.execSQL("INSERT INTO orden_aplicacion_app (fecha_hora,cuartel,clasif,faena,labor," +
                        "hora,fecha,finalizado,estado,cuartel_listo,cuartel_por_hacer,resposable,dosificador,opc,clima,vientos,temperatura,objetivo_general)" +
                        "values(?,?,"+clasif+",?,'" +
                        ""+id_unidad+"',?,?,"+1+","+1+","
                        +0+","+cuartel_list+",?,?,"
                        +opc+","+(clima.getSelectedItemPosition()==0?0:listaClima_.get(clima.getSelectedItemPosition()-1).getValor1())+","
                        +(viento.getSelectedItemPosition()==0?0:listaViento_.get(viento.getSelectedItemPosition()-1).getValor1())+"" +
                        ",?,?)", new Object[]{fecha_hora, id_cuarteles.toString(), faenae, hora, fecha,
                        rut_resposable, rut_dosificador,
                        (temperatura.getText().toString().equals("")?"0":temperatura.getText().toString()),
                        objetivoGenerales.getText().toString()});
                return fecha_hora;
            }
            return "";
    }
    /**
     * Asks for confirmation and, on confirm, writes the whole order. Cancelling writes nothing.
     * The header insert must come first because its fecha_hora is the key reused by every later
     * row.
     */
    public void cerrarRegistro(){
        androidx.appcompat.app.AlertDialog.Builder mBuilder = new androidx.appcompat.app.AlertDialog.Builder(this);
        View mView = getLayoutInflater().inflate(R.layout.cerrar_registro, null);
        TextView txt_titulo =  mView.findViewById(R.id_2.titulo); Button btn_cerrar =  mView.findViewById(R.id_2.cerrar);
        txt_titulo.setText(getResources().getString(R.string.Esta_seguro_quiere_guardar));Button btn_cancelar =  mView.findViewById(R.id_2.cancelar);
        btn_cancelar.setText(getResources().getString(R.string.salir)); btn_cerrar.setText(getResources().getString(R.string.Seguro));
        mBuilder.setView(mView); final AlertDialog dialog = mBuilder.create(); dialog.show();
        btn_cancelar.setOnClickListener(view -> dialog.cancel());
        btn_cerrar.setOnClickListener(view -> {
            String fecha_hora =registro_trabajo();
            // A machine movement row, with estado 0 and the start reading, is written only when a
            // main machine was chosen. The accessory id is included as is and may be null.
            if(id_maquina!=null&&!id_maquina.equals("")){
                ContentValues val = new ContentValues();
                val.put("fecha_hora", fecha_hora);
                val.put("id_maquinarias", id_maquina);
                val.put("equipo_maq", id_equipo_maq);
                val.put("inicio", inicio.getText().toString());
                val.put("estado", 0);
                db.insert("maquina_moviento", null, val);
            }
            // Each product line is inserted twice into movimiento_producto_bodega: once plain, and
            // once with respaldo set to 1, reusing the same ContentValues. Its quantity is then
            // subtracted from the stock of that product in bodega_producto.
            for (Item_producto p: productos) {
                ContentValues valss = new ContentValues();
                valss.put("fecha_hora", fecha_hora); valss.put("id_producto", p.getId());
                valss.put("nombre_producto", p.getNombre()); valss.put("cantidad", p.getCantidad());
                valss.put("dosis_ha", p.getDosis());
                valss.put("mojamiento_ha", p.getMoja()); valss.put("clasificacion", p.getClasificacion());
                valss.put("fecha_ingreso", p.getFecha()); valss.put("tipo_producto", p.getTipo_producto());
                valss.put("estado", 0); valss.put("tratamiento", p.getTratamiento());
                db.insert("movimiento_producto_bodega",null,valss);
                valss.put("respaldo",1); Log.e("sql",valss.toString());
                db.insert("movimiento_producto_bodega",null,valss);
                //actualizar stock producto
                db.execSQL("update bodega_producto set stock= stock-"+p.getCantidad()+"  where id_producto ="+p.getId());
            }
            db.execSQL("insert into orden_ckeck(fecha_hora,estado)" +
                    "values(?,"+1+")", new Object[]{fecha_hora});

            //guardar evento
            if(rastreo.isControl_gps()){
                control = new GpsControl(OpcRegistro.Aplicacion,fecha_hora, rastreo.getOpc_tiempo_gps(),rastreo.getGps_tiempo(),this);
                control.GuardarCordenada(new LatLng(latitud,longitud),new FuncionesGenerales().obtenerHora(),new FuncionesGenerales().obtenerFecha(), Eventos.NuevoRegistro.getEvento(),this,false);
            }
            // Closes the dialog and the screen, so the user returns to the caller after a save.
            dialog.cancel(); finish();
        });
    }
    /**
     * Always returns false after delegating to super. For the back key it also shows a dialog
     * whose positive button finishes the activity and whose negative button only dismisses it.
     */
    public boolean onKeyDown(final int keyCode, final KeyEvent event) {
        super.onKeyDown(keyCode, event);
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            android.app.AlertDialog.Builder alertSalir = new android.app.AlertDialog.Builder(this);
            alertSalir.setTitle(getResources().getString(R.string.Alerta));
            alertSalir.setMessage(getResources().getString(R.string.quiere_salir));
            alertSalir.setPositiveButton(getResources().getString(R.string.si_), (dialog, whichButton) -> {
                finish();
            });
            alertSalir.setNegativeButton(getResources().getString(R.string.Cancelar), (dialog, whichButton) -> {
                dialog.cancel();
            });
            alertSalir.create().show();
        }
        return false;
    }
    @Override
    public void onPause() {
        super.onPause();
    }

    /**
     * Shows the blocks of the current list in a dialog with selection toggles. Toggling changes
     * the Cuartel objects directly, so the save button only has to recompute the summary: it sums
     * p_valor of selected blocks into hectaria and lists their names. For example, blocks with 1.5
     * and 2.0 selected give a hectaria of 3.5. Closing with the other button leaves the toggled
     * flags on the objects.
     */
    @SuppressLint("SetTextI18n")
    public void MostrarCuartel(View view) {
        adaptors = new AdapterCuartel(cuartels);
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        View mView = getLayoutInflater().inflate(R.layout.contenido_cuatel, null);
        RecyclerView recyclerView = mView.findViewById(R.id_2.lista);
        Button cerrar = mView.findViewById(R.id_2.salir);
        Button guardar = mView.findViewById(R.id_2.guardar);

        recyclerView.setHasFixedSize(true);
        // use a linear layout manager
        mLayoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(mLayoutManager); recyclerView.setAdapter(adaptors);

        builder.setView(mView); final AlertDialog dialog = builder.create();
        cerrar.setOnClickListener(view2 -> dialog.cancel());
        guardar.setOnClickListener(view2 -> {
            hectaria=0.0;
            // Both fields already refer to the same list after the adapter constructor ran, so
            // this assignment keeps the selection that registro_trabajo later reads.
            cuartels =cuartels_;
            //generar string cuartel
            StringBuilder cuarteles = new StringBuilder();
            for(Cuartel r:cuartels){
                if(r.isOpc()){hectaria+=r.getP_valor();cuarteles.append(r.getNombre_cuartel()).append(" ");}
            }
            cuartel.setText(cuarteles.toString());Hectaria.setText(""+hectaria);

            dialog.cancel();
        });
        dialog.show();
    }

    /**
     * Adapter over the block list. Its constructor also aliases cuartels_ to cuartels, which
     * MostrarCuartel relies on.
     */
    public class AdapterCuartel extends RecyclerView.Adapter<AdapterCuartel.ViewHolder> {
        public List<Cuartel> list;
        // Provide a suitable constructor (depends on the kind of dataset)
        AdapterCuartel(List<Cuartel> myDataset) {
            list = myDataset;
            cuartels_=cuartels;
        }

        public class ViewHolder extends RecyclerView.ViewHolder {
            public TextView nombre_cuartel;
            public TextView cultivo;
            public ImageView opc;
            public ViewHolder(View v) {
                super(v);
                nombre_cuartel =  v.findViewById(R.id_2.nombre_cuartel);
                cultivo =  v.findViewById(R.id_2.cultivo); opc =  v.findViewById(R.id_2.opc);
            }
        }

        @Override
        public AdapterCuartel.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // create a new view
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_cuartel, parent, false);
            AdapterCuartel.ViewHolder vh = new AdapterCuartel.ViewHolder(v);
            return vh;
        }
        @Override
        public void onBindViewHolder(final AdapterCuartel.ViewHolder holder, final int position) {
            // The local named cuartels shadows the field and holds only this row's block.
            final Cuartel cuartels = list.get(position);
            holder.nombre_cuartel.setText(cuartels.getNombre_cuartel());
            holder.cultivo.setText(cuartels.getCultivo());

           if(cuartels.isOpc()) {holder.opc.setImageDrawable(getResources().getDrawable(R.drawable.si));
           }else{holder.opc.setImageDrawable(getResources().getDrawable(R.drawable.no));}

            // Tapping the icon flips the selection flag on the block object and swaps the si/no
            // drawable; the set call stores the same object back at its position.
            holder.opc.setOnClickListener(view -> {
                if(!cuartels.isOpc()){
                    holder.opc.setImageDrawable(getResources().getDrawable(R.drawable.si));
                    cuartels.setOpc(true);
                    cuartels_.set(position, cuartels);
                }else{
                    holder.opc.setImageDrawable(getResources().getDrawable(R.drawable.no));
                    cuartels.setOpc(false);
                    cuartels_.set(position, cuartels);
                }
            });

        }

        @Override
        public int getItemCount() {return list.size();}
    }

    /**
     * Opens the dialog for adding a product line. Selections cascade: store gives categories,
     * category gives products, and product gives its single unit plus the treatments allowed for
     * it. Quantity can be suggested from dosage, mojamiento and hectaria. Adding validates
     * quantity and stock, appends an Item_producto to productos and rebuilds the product list.
     */
    public void MostrarConbustible(View view) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        View mView = getLayoutInflater().inflate(R.layout.orden_item_producto2, null);
        Spinner bodega = mView.findViewById(R.id_2.bodega);
        Spinner producto = mView.findViewById(R.id_2.producto);
        Spinner tratamiento = mView.findViewById(R.id_2.tratamiento);
        Spinner categoria = mView.findViewById(R.id_2.categoria);
        Spinner unidad_unidad= mView.findViewById(R.id_2.unidad_medida);
        ConstraintLayout mojamientos= mView.findViewById(R.id_2.constraintLayout11);


        ArrayAdapter<String> aw3 = new ArrayAdapter<>(this,R.layout.dimension_variedad,Bodega);
        bodega.setAdapter(aw3);
        bodega.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // A real store maps to LBodega at position-1. The prompt loads categories for
                // store id 0 and lists every product of the campo through Producto("").
                if (bodega.getSelectedItemPosition()>0) {
                    ArrayAdapter<String> aw4 = new ArrayAdapter<String>(NuevaOrdenAplicacion.this,
                            R.layout.dimension_variedad, Categoria(LBodega.get(bodega.getSelectedItemPosition() - 1).getValor1()));

                    categoria.setAdapter(aw4);
                } else {
                    ArrayAdapter<String> aw4 = new ArrayAdapter<String>(NuevaOrdenAplicacion.this,
                            R.layout.dimension_variedad, Categoria(0));
                    categoria.setAdapter(aw4);
                    ArrayAdapter<String> aw2 = new ArrayAdapter<String>(getApplicationContext(),
                            R.layout.dimension_variedad, Producto(""));
                    producto.setAdapter(aw2);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        categoria.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {

                // Producto refills the shared producto list each time, keeping it aligned with the
                // new product spinner entries.
                ArrayAdapter<String> aw2 = new ArrayAdapter<String>(getApplicationContext(),
                        R.layout.dimension_variedad,Producto(categoria.getSelectedItem().toString()));
                producto.setAdapter(aw2);
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        producto.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {

                // Unit and treatment ids come from the product at the selected position. With an
                // empty product list both fall back to "0".
                id_unidadMedida=NuevaOrdenAplicacion.this.producto.size()>0?NuevaOrdenAplicacion.this.producto.get(producto.getSelectedItemPosition()).getUnidad():"0";
                String idsTratamientos=NuevaOrdenAplicacion.this.producto.size()>0?NuevaOrdenAplicacion.this.producto.get(producto.getSelectedItemPosition()).getTratamientos():"0";
                // unidades
                String[] opciones_ = {UnidadMedidad(id_unidadMedida)};
                ArrayAdapter<String> aw5 = new ArrayAdapter<>(NuevaOrdenAplicacion.this,R.layout.dimension_variedad,opciones_);
                unidad_unidad.setAdapter(aw5);
                //tratamiento
                Tratamiento.clear();
                Tratamientos.clear();
                Tratamiento.add(getResources().getString(R.string.Seleccione_tratamiento));
                // idsTratamientos is a comma-separated id list placed inside the IN clause.
                // Treatments are rebuilt with a prompt at position 0, so treatment position t maps
                // to Tratamientos index t-1.
                Cursor datVar = db.rawQuery("select id_interno,descripcion from tipos_tratamiento  where id_interno in ("+idsTratamientos+")  order BY descripcion asc", null);
                if(datVar.moveToFirst()){
                    do{
                        Tratamiento.add(datVar.getString(1));
                        Tratamientos.add(new Item(datVar.getInt(0),datVar.getString(1)));
                    }while(datVar.moveToNext());
                }
                datVar.close();
                ArrayAdapter<String> aw4 = new ArrayAdapter<>(NuevaOrdenAplicacion.this,R.layout.dimension_variedad,Tratamiento);
                tratamiento.setAdapter(aw4);
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        builder.setView(mView); final AlertDialog dialog = builder.create();
        Button btnIngresar =  mView.findViewById(R.id_2.guardar);
        Button btnsalir =  mView.findViewById(R.id_2.salir);
        TextInputEditText cantidad = mView.findViewById(R.id_2.cantidad);
        TextInputEditText  dosis = mView.findViewById(R.id_2.dosis);
        // A mojamiento value typed on the main screen is copied into the dialog as a starting
        // value.
        TextInputEditText moja= mView.findViewById(R.id_2.moja);if(Mojamiento.getText().toString().length()>0) {
            moja.setText(Mojamiento.getText());
            moja.setEnabled(true);
        }
        mojamientos.setVisibility(usa_mojamiento_ha==1?View.VISIBLE:View.GONE);
        TextInputEditText fecha_ejecucion= mView.findViewById(R.id_2.fecha_ejecucion);
        fecha_ejecucion.setText(new FuncionesGenerales().obtenerFecha());

        ImageView imageView43= mView.findViewById(R.id_2.imageView43);
        // The picker writes through fecha_, which is pointed at this dialog's date field before
        // the picker opens.
        imageView43.setOnClickListener(view1 -> { fecha_=fecha_ejecucion;new DatePickerDialog(this, myDateListener, year, month, day).show(); });

        builder.setView(mView); dialog.show();
        // Runs when the quantity field gains focus and overwrites its text with a suggestion. With
        // mojamiento present: moja × dosis / 100 × hectaria, so 500, 0.2 and 2.5 ha give 2.5.
        // Without it: dosis × hectaria, so 1.25 and 3.2 ha give 4.0. The result is rounded up to
        // three decimals, so 1.2341 becomes 1.235. Nothing changes unless dosis and hectaria are
        // above 0. Unparsable input is printed and ignored.
        cantidad.setOnFocusChangeListener((view2, b) -> {
            if(b){ try {
                // calcular cantidad
                if(Objects.requireNonNull(moja.getText()).toString().length()>0 && Double.parseDouble(moja.getText().toString())>0){
                    if(Objects.requireNonNull(dosis.getText()).toString().length()>0 && Double.parseDouble(dosis.getText().toString())>0 && hectaria >0){
                        cantidad.setText(String.valueOf(BigDecimal.valueOf(Double.parseDouble(moja.getText().toString()) * Double.parseDouble(dosis.getText().toString())/100*hectaria).setScale(3,BigDecimal.ROUND_UP).doubleValue()));
                    }
                }else{
                    if(Objects.requireNonNull(dosis.getText()).toString().length()>0 && Double.parseDouble(dosis.getText().toString())>0 && hectaria >0){
                        cantidad.setText(String.valueOf(BigDecimal.valueOf(Double.parseDouble(dosis.getText().toString())*hectaria).setScale(3,BigDecimal.ROUND_UP).doubleValue()));
                    }
                }
                } catch (NumberFormatException e) { e.printStackTrace(); }
            }
        });
        btnsalir.setOnClickListener(view1 -> dialog.cancel());
        btnIngresar.setOnClickListener(view1 -> {
            // A lone "." is rejected before parsing. Any other non-empty text must parse to a
            // number above 0 to continue.
            if(Objects.requireNonNull(cantidad.getText()).toString().equals(".")){
                Toast.makeText(getApplicationContext(), getResources().getString(R.string.debe_ingresar_cantidad), Toast.LENGTH_LONG).show();
            }else{
                // ingresar cantidad y funciones....
                if(cantidad.getText().length()>0 && Double.parseDouble(cantidad.getText().toString())>0){
                    if(producto.getSelectedItemPosition()<0){new FuncionesGenerales().notificacion(getResources().getString(R.string.falta_Seleccionar_producto),1,this);return;}
                    Producto id=this.producto.get(producto.getSelectedItemPosition());
                    //stock
                    if(id.getFecha_vencimiento()==0 || id.getStock()>=Double.parseDouble(cantidad.getText().toString())){
                        // Empty or "." dosage and mojamiento become "0" so the parse below
                        // succeeds.
                        if(Objects.requireNonNull(dosis.getText()).length()==0 || dosis.getText().toString().equals(".")){dosis.setText("0");}
                        if(Objects.requireNonNull(moja.getText()).length()==0 || moja.getText().toString().equals(".")){moja.setText("0");}

                        // The treatment id is 0 when the prompt is selected. The store and
                        // treatment are kept by display text, and the unit id comes from the
                        // product.
                        Item_producto item_producto = new Item_producto(id.getId_producto(), id.getNombre_producto(),
                                Double.parseDouble(cantidad.getText().toString()), Double.parseDouble(dosis.getText().toString()),
                                Double.parseDouble(moja.getText().toString()), id.getCategoria(),
                                tratamiento.getSelectedItemPosition()>0?Tratamientos.get(tratamiento.getSelectedItemPosition()-1).getValor1():0,
                                bodega.getSelectedItem().toString(),tratamiento.getSelectedItem().toString(),
                                Objects.requireNonNull(fecha_ejecucion.getText()).toString(),id.getTipo_producto(),id.getUnidad());
                        productos.add(item_producto);
                        // cargar lista
                        myAppAdapter2 = new MyAppAdapter2(productos);
                        lista.setHasFixedSize(true); mLayoutManager = new LinearLayoutManager(getApplicationContext());
                        lista.setLayoutManager(mLayoutManager); lista.setAdapter(myAppAdapter2);
                        dialog.cancel();

                    }else{new FuncionesGenerales().notificacion(getResources().getString(R.string.ExcedeCantidad2)+" "+id.getStock(),1,this);}

                }else{ Toast.makeText(getApplicationContext(), getResources().getString(R.string.debe_ingresar_cantidad), Toast.LENGTH_LONG).show();}
            }
        });

    }
    /**
     * Returns the name of the unit with the given id, or "" when none matches.
     */
    public String UnidadMedidad(String valor){
        String Nombre = "";
        Cursor datProduc = db.rawQuery("select nombre from unidad_medida where id_unidad_medida =?", new String[]{valor});
        if (datProduc.moveToNext()) {
            Nombre = datProduc.getString(0);                }
        datProduc.close();
        return Nombre;
    }

    /**
     * Returns the worker's nombre and apellido_paterno joined by a space, for the given rut within
     * this campo, or "" when not found.
     */
    public String NombreTrabajador(String trabajador){
        String Nombre = "";
        SQLiteDatabase ActividadBD = db;
        if (ActividadBD != null) {
            // consulta trabajador
            String selectQuery = "select nombre,apellido_paterno,apellido_materno from trabajador where rut=? and campo=?";
            Cursor c = ActividadBD.rawQuery(selectQuery, new String[]{trabajador, this.campo});
            if (c.moveToFirst()) {
                Nombre=c.getString(0)+" "+c.getString(1);
            }
            c.close();
        }
        return Nombre;
    }
    /**
     * Reuses the product dialog layout to edit or delete the line at position. Product, category,
     * treatment, store and unit are fixed single-entry spinners. Only date, quantity, dosage and
     * mojamiento can change. The changes are written into the same Item_producto object and stored
     * back at its position. Stock is not checked again here.
     */
    @SuppressLint("SetTextI18n")
    public void Editar(final Item_producto id, final int position){
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        View mView = getLayoutInflater().inflate(R.layout.orden_item_producto2, null);
        Spinner producto = mView.findViewById(R.id_2.producto);
        Spinner categoria = mView.findViewById(R.id_2.categoria);
        Spinner tratam = mView.findViewById(R.id_2.tratamiento);
        Spinner bodega = mView.findViewById(R.id_2.bodega);
        Spinner unidad_medida = mView.findViewById(R.id_2.unidad_medida);

        ArrayAdapter<String> aw4 = new ArrayAdapter<>(this,R.layout.dimension_variedad,new String[]{id.getNombre_Tratamiento()});
        tratam.setAdapter(aw4);
        aw4 = new ArrayAdapter<>(this, R.layout.dimension_variedad, new String[]{id.getBodega()});
        bodega.setAdapter(aw4);

        aw4 = new ArrayAdapter<>(this,R.layout.dimension_variedad,new String[]{id.getClasificacion()});
        categoria.setAdapter(aw4);
        aw4 = new ArrayAdapter<>(this,R.layout.dimension_variedad,new String[]{id.getNombre()});
        producto.setAdapter(aw4);

        aw4 = new ArrayAdapter<>(this,R.layout.dimension_variedad,new String[]{UnidadMedidad(id.getId_unidad())});
        unidad_medida.setAdapter(aw4);

        builder.setView(mView); final AlertDialog dialog = builder.create();
         Button btnIngresar =  mView.findViewById(R.id_2.guardar);btnIngresar.setText(getResources().getText(R.string.editar));
         Button btnsalir =  mView.findViewById(R.id_2.salir);btnsalir.setBackground(getResources().getDrawable(R.drawable.editext2));
         Button btnborrar =  mView.findViewById(R.id_2.borrar);btnborrar.setVisibility(View.VISIBLE);
         TextInputEditText  dosis = mView.findViewById(R.id_2.dosis);dosis.setText(""+id.getDosis());
         TextInputEditText  moja = mView.findViewById(R.id_2.moja);moja.setText(""+id.getMoja());
         TextInputEditText fecha_ejecucion= mView.findViewById(R.id_2.fecha_ejecucion);
         fecha_ejecucion.setText(id.getFecha());
        ImageView imageView43= mView.findViewById(R.id_2.imageView43);
        imageView43.setOnClickListener(view1 -> { fecha_=fecha_ejecucion;new DatePickerDialog(this, myDateListener, year, month, day).show(); });
        final TextInputEditText  cantidad = mView.findViewById(R.id_2.cantidad); cantidad.setText(""+id.getCantidad());
        builder.setView(mView); dialog.show();
        // Same rounded-up formula as in the add dialog, moja × dosis / 100 × hectaria, applied
        // only when mojamiento, dosage and hectaria are all above 0. There is no dosage-only
        // branch here.
        cantidad.setOnFocusChangeListener((view2, b) -> {
            if(b){ try {
                // calcular cantidad
                if(Objects.requireNonNull(moja.getText()).toString().length()>0 && Double.parseDouble(moja.getText().toString())>0 && Objects.requireNonNull(dosis.getText()).toString().length()>0 && Double.parseDouble(dosis.getText().toString())>0 && hectaria >0){
                    cantidad.setText(String.valueOf(BigDecimal.valueOf(Double.parseDouble(moja.getText().toString()) * Double.parseDouble(dosis.getText().toString())/100*hectaria).setScale(3,BigDecimal.ROUND_UP).doubleValue()));
                }
                } catch (NumberFormatException e) { e.printStackTrace(); }
            }
        });

        btnsalir.setOnClickListener(view -> dialog.cancel());
        btnborrar.setOnClickListener(view -> {
            // Removes by the position captured when the row was bound; this stays valid because
            // the adapter is rebuilt after every change.
            productos.remove(position);
            // cargar lista
            myAppAdapter2 = new MyAppAdapter2(productos);
            lista.setHasFixedSize(true);
            mLayoutManager = new LinearLayoutManager(getApplicationContext());
            lista.setLayoutManager(mLayoutManager);
            lista.setAdapter(myAppAdapter2);dialog.cancel();
        });
        btnIngresar.setOnClickListener(view -> {

            if(Objects.requireNonNull(cantidad.getText()).toString().equals(".")){
                Toast.makeText(getApplicationContext(), getResources().getString(R.string.debe_ingresar_cantidad), Toast.LENGTH_LONG).show();
            }else{
                // ingresar cantidad y funciones....
                if(cantidad.getText().length()>0 && Double.parseDouble(cantidad.getText().toString())>0){
                    if(Objects.requireNonNull(dosis.getText()).length()==0 || dosis.getText().toString().equals(".")){dosis.setText("0");}
                    if(Objects.requireNonNull(moja.getText()).length()==0 || moja.getText().toString().equals(".")){moja.setText("0");}
                    id.setFecha(Objects.requireNonNull(fecha_ejecucion.getText()).toString());
                    id.setCantidad(Double.parseDouble(cantidad.getText().toString()));
                    id.setDosis(Double.parseDouble(dosis.getText().toString()));
                    id.setMoja(Double.parseDouble(moja.getText().toString()));
                    productos.set(position,id);
                    // cargar lista
                    myAppAdapter2 = new MyAppAdapter2(productos);
                    lista.setHasFixedSize(true); mLayoutManager = new LinearLayoutManager(getApplicationContext());
                    lista.setLayoutManager(mLayoutManager); lista.setAdapter(myAppAdapter2);
                    dialog.cancel();
                }else{
                    Toast.makeText(getApplicationContext(), getResources().getString(R.string.debe_ingresar_cantidad), Toast.LENGTH_LONG).show();
                }
            }

        });
    }

    /**
     * Returns the distinct categories, grouped by the category column, of products in the given
     * store for this campo. Store id 0 is what the prompt selection passes.
     */
    public List<String> Categoria(int bodega){
        List<String> clasificacions = new ArrayList<>();
        Cursor datInsumos = db.rawQuery("select categoria from bodega_producto where id_bodega ="+bodega+" and campo = ?   GROUP BY categoria ", new String[]{campo});
        if(datInsumos.moveToFirst()){
            do{
                clasificacions.add(datInsumos.getString(0));
            }while(datInsumos.moveToNext());
        }
        datInsumos.close();
        return clasificacions;
    }
    /**
     * Clears and refills the producto field, and returns the product names in the same order, so
     * spinner positions index both. An empty category omits that condition and lists every product
     * of the campo by name.
     */
    public List<String> Producto(String categoria){
        List<String >productos =new ArrayList<>();
        producto.clear();
        Cursor datInsumos = db.rawQuery("select  id_producto,nombre_producto,categoria,stock," +
                "stock_min,id_bodega,tipo_producto,unidad_medidad,fecha_vencimiento,tratamientos  from bodega_producto where "+
                (categoria.equals("")?"":"categoria =? and")+
                "  campo = ? order by nombre_producto asc ",
                categoria.equals("")?new String[]{campo}:new String[]{categoria, campo});
        if(datInsumos.moveToFirst()){
            do{
                Producto id =new Producto(datInsumos.getInt(0),datInsumos.getString(1),datInsumos.getString(2),datInsumos.getDouble(3),
                        datInsumos.getDouble(4),datInsumos.getString(5),datInsumos.getString(6), datInsumos.getString(7),
                        datInsumos.getInt(8),datInsumos.getString(9));
                producto.add(id);
                productos.add(datInsumos.getString(1));
            }while(datInsumos.moveToNext());
        }
        datInsumos.close();
        return productos;
    }

    // recyclerView2
    public class MyAppAdapter2 extends RecyclerView.Adapter<MyAppAdapter2.ViewHolder> implements Filterable {
        /**
         * Holds the order's product lines; rows show quantity with the unit name, dosage,
         * mojamiento and date. Tapping a name opens Editar for that line.
         */
        public List<Item_producto> list;
        // Provide a suitable constructor (depends on the kind of dataset)
        MyAppAdapter2(List<Item_producto> myDataset) {
            list = myDataset;
        }

        public class ViewHolder extends RecyclerView.ViewHolder {
            public TextView nombre,cantidad,dosis,moja,fecha;
            public ViewHolder(View v) {
                super(v);
                nombre =  v.findViewById(R.id_2.producto);
                cantidad =  v.findViewById(R.id_2.cantidad);dosis =  v.findViewById(R.id_2.dosis);
                moja =  v.findViewById(R.id_2.moja);fecha =  v.findViewById(R.id_2.fecha);
            }
        }

        // Create new views (invoked by the layout manager)
        @Override
        public MyAppAdapter2.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // create a new view
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_producto2, parent, false);
            ViewHolder vh = new ViewHolder(v);
            return vh;
        }
        @Override
        public void onBindViewHolder(final MyAppAdapter2.ViewHolder holder, final int position) {
            final Item_producto id = list.get(position);
            holder.nombre.setText(id.getNombre());
            // Each bind runs a unit-name query against db for this row.
            holder.cantidad.setText(id.getCantidad()+" "+UnidadMedidad(id.getId_unidad()));
            holder.dosis.setText(""+id.getDosis());
            holder.moja.setText(""+id.getMoja());
            holder.fecha.setText(id.getFecha());
            holder.nombre.setSelected(true);

            holder.nombre.setOnClickListener(view -> Editar(id, position));

        }

        @Override
        public int getItemCount() {
            return list.size();
        }

        @Override
        public Filter getFilter() {
            return null;
        }
    }


    /**
     * The picker's month is zero-based, so one is added before formatting.
     */
    private DatePickerDialog.OnDateSetListener myDateListener = (view, arg1, arg2, arg3) -> // arg1 = year
            showDate(arg1, arg2 + 1, arg3);

    /**
     * Zero-pads day and month to two digits and writes Y-MM-DD into whichever date field fecha_
     * currently points to. For example, day 5 with picker month index 2 gives "-03-05".
     */
    @SuppressLint("SetTextI18n")
    private void showDate(int year, int month, int day) {
        String dias = day < 10 ? "0" + day : day + "";
        String mesn = month < 10 ? "0" + month : month + "";
        fecha_.setText(year + "-" + mesn + "-" + dias);
    }
    /**
     * Resumes location updates after the screen comes back, only when tracking is enabled and
     * updates are not already running.
     */
    @Override
    protected void onRestart() {
        super.onRestart();
        if(rastreo.isControl_gps() && !gps.isEstadoUbicacion()) {gps.activarUbicacion();}
    }
    /**
     * Stops location updates while the screen is not visible, if tracking is enabled and updates
     * are running.
     */
    @Override
    protected void onStop(){
        super.onStop();
        if(rastreo.isControl_gps()){
            if(gps.isEstadoUbicacion()) {gps.detenerUbicacion();}
        }
    }

    /**
     * Stops location updates as the activity is destroyed, under the same two checks as onStop.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if(rastreo.isControl_gps()){
            if(gps.isEstadoUbicacion()) {gps.detenerUbicacion();}
        }
    }

    /**
     * True only when fine location permission is granted to the app; onCreate uses it to decide
     * whether to start updates.
     */
    public boolean checkLocationPermission()
    {
        String permission = Manifest.permission.ACCESS_FINE_LOCATION;
        int res = this.checkCallingOrSelfPermission(permission);
        return (res == PackageManager.PERMISSION_GRANTED);
    }
}
