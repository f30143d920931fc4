/*
 * Runs one pesticide application order, keyed by the fecha_hora string passed in the intent, over
 * the local SQLite database. On start it loads the order header, the protection and washing
 * checklist, the plots (cuarteles), products, machinery and assigned workers into lists and
 * RecyclerViews. The user can set start and end dates and times, mark plots done, edit product
 * quantities, and add workers from a picker activity or an NFC tag; each change is written
 * straight to the order's rows. Closing or pausing opens a hours or jornada dialog and then
 * ProrrateoFinal, which splits workers' jornada, machine hours and product quantities over the
 * marked plots by their p_valor weight, writing one work record per plot. When GPS control is on
 * for the user, location fixes feed GpsControl and a close event is saved with the last accepted
 * coordinates.
 */
package cl.reset.guillermo.appsofia.vista.gestion.maquinaria;

import android.app.DatePickerDialog;
import android.app.PendingIntent;
import android.app.TimePickerDialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.location.Location;
import android.nfc.NdefMessage;
import android.nfc.NdefRecord;
import android.nfc.NfcAdapter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cl.reset.guillermo.appsofia.R;
import cl.reset.guillermo.appsofia.controlador.general.BD_Sofia;
import cl.reset.guillermo.appsofia.controlador.general.FuncionesGenerales;
import cl.reset.guillermo.appsofia.controlador.general.idioma;
import cl.reset.guillermo.appsofia.controlador.gestion.HeadingView;
import cl.reset.guillermo.appsofia.controlador.gestion.InfoEquipoProtencion;
import cl.reset.guillermo.appsofia.controlador.gestion.InfoLavado;
import cl.reset.guillermo.appsofia.controlador.rastreo.Eventos;
import cl.reset.guillermo.appsofia.controlador.rastreo.Gps;
import cl.reset.guillermo.appsofia.controlador.rastreo.GpsControl;
import cl.reset.guillermo.appsofia.controlador.rastreo.OpcRastreo;
import cl.reset.guillermo.appsofia.controlador.rastreo.OpcRegistro;
import cl.reset.guillermo.appsofia.modelo.gestion.Clasificacion;
import cl.reset.guillermo.appsofia.modelo.gestion.Cuartel;
import cl.reset.guillermo.appsofia.modelo.gestion.EquipoProteccion;
import cl.reset.guillermo.appsofia.modelo.gestion.Feed_EquiposProteccion;
import cl.reset.guillermo.appsofia.modelo.gestion.Feed_Lavado;
import cl.reset.guillermo.appsofia.modelo.gestion.Item_producto;
import cl.reset.guillermo.appsofia.modelo.gestion.Lavado;
import cl.reset.guillermo.appsofia.modelo.gestion.RegistroProducto;
import cl.reset.guillermo.appsofia.modelo.gestion.Tiempo;
import cl.reset.guillermo.appsofia.modelo.gestion.Trabajadores;
import cl.reset.guillermo.appsofia.modelo.gestion.Trabajos_agricolas_rastreo;
import cl.reset.guillermo.appsofia.vista.gestion.trabajadores.lista_trabajadores.ListaDeTrabajadores;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.maps.android.SphericalUtil;
import com.mindorks.placeholderview.ExpandablePlaceHolderView;

import java.io.UnsupportedEncodingException;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Objects;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements Gps.Ubicacion so that the Gps helper created in onCreate delivers location fixes to
 * actual(). Nearly all state lives in package-level fields shared by the loaders, the dialogs and
 * the prorating methods, so their call order matters.
 */
public class OrdenAplicacion extends AppCompatActivity  implements Gps.Ubicacion  {
    /**
     * The three panels below are switched by the bottom navigation listener so that exactly one of
     * them is visible at a time.
     */
    public ConstraintLayout informacion;
    public ConstraintLayout cuartels;
    public ConstraintLayout listatrabajadores;
    String user;
    private TextView mTextMessage;
    TextView fecha1,temp,clima,viento,fecha2,hora1,hora2;
    RecyclerView lists;
    RecyclerView lists2;
    SQLiteDatabase db;
    BD_Sofia creaBaseDeDatos;
    TextView cuartel_listos;
    TextView tct_dosificador;
    TextView fecha_inicio;
    TextView fecha_termino;
    TextView cuarte_por_hacer;
    RecyclerView producto;
    RecyclerView Maquinaria;
    AdatadorProducto adapter;
    AdatadorMaquina adatadorMaquina;
    AdapterTrabajador adapterTrabajador;
    AdapterCuartel adapterCuartel;
    NfcAdapter nfcAdapter;
    String campo;
    String dosificador;
    TextView txt_resposable;
    TextView hora_inicio;
    TextView hora_termino;
    int labor;
    String resposable;
    String cuartel;
    String faena;
    private Context mContext;
    private RecyclerView.LayoutManager mLayoutManager;
    private ExpandablePlaceHolderView mExpandableView;
    Handler handler;
    Calendar calendar;
    List<EquipoProteccion> proteccions = new ArrayList<>();
    List<Lavado> lavados = new ArrayList<>();
    List<Trabajadores> trabajados = new ArrayList<>();
    /**
     * Request code for the worker picker started from the agregar button; onActivityResult only
     * handles results that carry this code.
     */
    int requestTr = 1;
    /**
     * Tells the shared time listener which field to write: 1 is the start time, any other value
     * the end time. verificar_fecha plays the same role for dates.
     */
    int verificar_hora = 0;
    int verificar_fecha = 0;
    private int year = 0;
    private int month = 0;
    private int day = 0;
    private int hora = 0;
    private int min = 0;
    /**
     * Plot counters loaded from the order header and shown as text; the close and pause buttons
     * parse those texts back into ints.
     */
    int cuarteles_por_hacer  =0;
    int cuartel_listo  =0;
    /**
     * Comma-separated ids of plots already turned into work records by earlier closes or pauses;
     * ProrrateoFinal appends to it and cargarCuartel mode 3 marks those plots as listo.
     */
    String cuarteles_subido;
    String fecha_hora;
    String fecha = "";
    int id_clasif =0;
    /**
     * The order's plots in display order: pending first, plots marked done last.
     */
    List<Cuartel> Listacuartels = new ArrayList<>();
    /**
     * AdapterCuartel's constructor points this at the list it displays, so toggles in the plot
     * dialog change the same Cuartel objects that Listacuartels holds.
     */
    List<Cuartel> cuartel_pendiente = new ArrayList<>();
    String lista_cuarteles_listo;
    /**
     * Mode from the intent: 2 runs the machinery close flow, 3 disables editing and reads
     * backed-up data (respaldo 1, workers from trabajadores_en_labor); other values use the worker
     * jornada flow.
     */
    int opc = 0;
    /**
     * Machine meter readings at start and end. maquina_inicio is loaded from maquina_moviento and,
     * during prorating, advanced as each plot's share of hours is recorded.
     */
    double maquina_inicio,maquina_termino =0;
    double maquina_horas =0;
    int maquina_id = 0;
    int equipo_id =0;
    /**
     * Worker jornada share, 1 by default; CerrarTrabajador replaces it with the value entered,
     * which must be above 0 and at most 1.
     */
    double jornadas =1;
    private String fundo;
    /**
     * Value of the respaldo column used for product queries: 0 normally, set to 1 by
     * BuscarProducto when opc is 3, and reused by Pausar.
     */
    int respaldo =0;
    int id_orden =0;
    /**
     * Running total of machine hours handed out by registro_trabajo, used to push the rounding
     * remainder onto the last plot.
     */
    double horasTotal =0;
    double p_valor_total = 0;
    /**
     * Built by ProrrateoFinal: one entry per worker rut (kept in the name field) whose
     * totalCantidad accumulates the jornada given to each plot; productos holds the order's
     * product rows the same way.
     */
    List<Item_producto> trabajadores=  new ArrayList<>();
    List<Item_producto> productos=  new ArrayList<>();
    GpsControl control = new GpsControl();
    /**
     * Last accepted location; 0 in both means no fix has been taken yet, which actual() treats as
     * the first fix.
     */
    double latitud =0;
    double longitud =0;
    OpcRastreo rastreo = new OpcRastreo();
    double distance =0;
    /**
     * Tracking points stored for this order, copied under each new work record key by
     * registro_trabajo.
     */
    private List<Trabajos_agricolas_rastreo> rastreos = new ArrayList<>();
    double sumarPorcentaje= 0;
    /**
     * Timing state returned by GpsControl after each saved coordinate and passed back to it to
     * decide whether the next location may be stored.
     */
    Tiempo tiempo = new Tiempo(0,0,"",false);
    Gps gps;
    /**
     * Only id_viento has an explicit initializer, but as an int field id_clima also starts at 0;
     * both are overwritten from the header in BuscarIncio.
     */
    int id_clima,id_viento = 0;
    String objetivo_general = "";


    /**
     * Each tab sets the title and shows its panel while hiding the other two; unknown item ids
     * return false so the selection is not applied.
     */
    private BottomNavigationView.OnNavigationItemSelectedListener mOnNavigationItemSelectedListener = new BottomNavigationView.OnNavigationItemSelectedListener() {
        @Override
        public boolean onNavigationItemSelected(MenuItem item) {
            switch (item.getItemId()) {
                case R.id.navigation_home:
                    mTextMessage.setText(R.string.Orden_Aplicacion);
                    informacion.setVisibility(View.VISIBLE);
                    cuartels.setVisibility(View.GONE);
                    listatrabajadores.setVisibility(View.GONE);
                    return true;
                case R.id.navigation_dashboard:
                    mTextMessage.setText(R.string.ListaCuartel);
                    cuartels.setVisibility(View.VISIBLE);
                    informacion.setVisibility(View.GONE);
                    listatrabajadores.setVisibility(View.GONE);
                    return true;
                case R.id.navigation_notifications:
                    mTextMessage.setText(R.string.Lista_trabajadores);
                    listatrabajadores.setVisibility(View.VISIBLE);
                    cuartels.setVisibility(View.GONE);
                    informacion.setVisibility(View.GONE);
                    return true;
            }
            return false;
        }
    };

    /**
     * Setup order matters: BuscarIncio must run first because it loads id_orden and the single
     * protection and washing entries, and the handler must exist before BuscarEquiposProtecion and
     * BuscarLavado pass it to their views.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        new idioma().verificar_idioma(this);
        setContentView(R.layout.activity_orden_aplicacion2);
        mTextMessage = (TextView) findViewById(R.id.message);
        informacion = (ConstraintLayout) findViewById(R.id.certificacion);
        cuartels = (ConstraintLayout) findViewById(R.id.lista_cuartels);
        listatrabajadores = (ConstraintLayout) findViewById(R.id.lista_trabajadores);
        BottomNavigationView navView = findViewById(R.id.navigation);
        navView.setOnNavigationItemSelectedListener(mOnNavigationItemSelectedListener);
        fecha_inicio = (TextView) findViewById(R.id.fecha_Inicio);
        fecha_termino = (TextView) findViewById(R.id.fecha_Termino);
        hora_inicio = (TextView) findViewById(R.id.horaInicio);
        hora_termino = (TextView) findViewById(R.id.hora_termino);
        temp = (TextView) findViewById(R.id.temp);
        clima = (TextView) findViewById(R.id.clima);
        viento = (TextView) findViewById(R.id.viento);
        fecha1= (TextView) findViewById(R.id.fecha1);
        fecha2= (TextView) findViewById(R.id.fecha2);
        hora1= (TextView) findViewById(R.id.hora1);
        hora2= (TextView) findViewById(R.id.hora2);

        // Without extras, fecha_hora, campo, user and fundo stay null and opc stays 0 for the rest
        // of the screen.
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            fecha_hora = extras.getString("fecha_hora");
            campo = extras.getString("campo");
            opc = extras.getInt("opc");
            user = extras.getString("user");
            fundo = extras.getString("fundo");
        }
        nfcAdapter = NfcAdapter.getDefaultAdapter(this);
        txt_resposable = (TextView) findViewById(R.id.resposable);
        tct_dosificador= (TextView) findViewById(R.id.dosificador);
        cuartel_listos = (TextView) findViewById(R.id.cuartel_listo);
        cuarte_por_hacer=(TextView) findViewById(R.id.cuartel_por_hacer);
     creaBaseDeDatos = new BD_Sofia(this);
        db = creaBaseDeDatos.getReadableDatabase();
        lists = (RecyclerView)findViewById(R.id.listaCuartel);
        lists2 = (RecyclerView)findViewById(R.id.listaTrabajadores);
        producto = (RecyclerView)findViewById(R.id.lista_producto);
        Maquinaria = (RecyclerView)findViewById(R.id.lista_maquina);
        BuscarIncio();
        mContext = getApplicationContext();
        mExpandableView = (ExpandablePlaceHolderView)findViewById(R.id.expandableView);
        // Receives edits from the protection and washing views. Each message carries a
        // "verificador" text naming the kind and a JSON "dato"; a missing verificador makes
        // requireNonNull throw, while bad JSON is caught and leaves the previous values in place.
        handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                if ( (Objects.requireNonNull(msg.getData().getString("verificador"))).equals("Equipo")){
                    try {
                        JSONObject dato = new JSONObject((Objects.requireNonNull(msg.getData().getString("dato"))));
                         EquipoProteccion equipoProteccion = new  EquipoProteccion(dato.getInt("guante"),dato.getInt("traje_aplicacion"),dato.getInt("respirador"),dato.getInt("protector_facial"),dato.getInt("delantal"),dato.getInt("botas"),dato.getInt("protector_nariz"));
                         // Replaces entry 0, so proteccions must already hold the entry added by
                         // BuscarIncio; every reader of the checklist uses index 0 as well.
                         proteccions.set(0,equipoProteccion);
                         // In mode 3 the change stays in memory only; otherwise the seven
                         // protection flags are written to orden_ckeck for this order.
                         if (opc!=3){
                         ContentValues reg = new ContentValues();
                         reg.put("proteccion_guantes",equipoProteccion.getGuante());
                         reg.put("proteccion_facial",equipoProteccion.getProtector_facial());
                         reg.put("proteccion_nariz_boca",equipoProteccion.getProtector_nariz());
                         reg.put("proteccion_traje",equipoProteccion.getTraje_aplicacion());
                         reg.put("proteccion_delantal",equipoProteccion.getDelantal());
                         reg.put("proteccion_respirador",equipoProteccion.getRespirador());
                         reg.put("proteccion_botas",equipoProteccion.getBotas());
                         db.update("orden_ckeck", reg, "fecha_hora = ?", new String[]{String.valueOf(fecha_hora)});
                     }

                       }catch (JSONException ex){
                    }

                }
                if ( (Objects.requireNonNull(msg.getData().get("verificador"))).equals("Lavado")){
                    try {
                        JSONObject dato = new JSONObject((Objects.requireNonNull(msg.getData().getString("dato"))));
                        Lavado lavado = new  Lavado(dato.getInt("traje1"),dato.getInt("traje2"),dato.getInt("traje3"),dato.getInt("filtro1"),dato.getInt("filtro2"),dato.getInt("filtro3"),dato.getInt("triple"),dato.getInt("excedentes"));
                        // Same pattern for washing: entry 0 is replaced and, unless opc is 3, the
                        // eight washing flags are saved to orden_ckeck.
                        lavados.set(0,lavado);
                        if (opc!=3){
            ContentValues reg = new ContentValues();

            reg.put("lavado_traje_uno",lavado.getTraje1());
            reg.put("lavado_guarda_filtro_uno",lavado.getFiltro1());
            reg.put("lavado_traje_dos",lavado.getTraje2());
            reg.put("lavado_guarda_filtro_dos",lavado.getFiltro2());
            reg.put("lavado_traje_tres",lavado.getTraje3());
            reg.put("lavado_guarda_filtro_tres",lavado.getFiltro3());
            reg.put("lavado_triple",lavado.getTriple());
            reg.put("excedentes",lavado.getExcedentes());
            db.update("orden_ckeck", reg, "fecha_hora = ?", new String[]{String.valueOf(fecha_hora)});
        }




                    }catch (JSONException ex){
                    }

                }
            }
        };
        BuscarProducto();
        BuscarMaquinaria();
        BuscarEquiposProtecion();
        BuscarLavado();
        BuscarTrabajador();




        // The pickers always open at the date and time captured here, not at the last value
        // chosen.
        calendar = Calendar.getInstance();
        year = calendar.get(Calendar.YEAR);
        month = calendar.get(Calendar.MONTH);
        day = calendar.get(Calendar.DAY_OF_MONTH);
        hora = calendar.get(Calendar.HOUR_OF_DAY);
        min = calendar.get(Calendar.MINUTE);

        // Both date fields share myDateListener; verificar_fecha is set just before opening so the
        // listener knows whether to write fecha1 or fecha2.
        fecha_termino.setOnClickListener(view -> {
            verificar_fecha=2;
            new DatePickerDialog(OrdenAplicacion.this, myDateListener, year, month, day).show();
        });
        fecha_inicio.setOnClickListener(view -> {
            verificar_fecha=1;
            new DatePickerDialog(OrdenAplicacion.this, myDateListener, year, month, day).show();
        });
        // Same scheme for times, with 24-hour pickers; verificar_hora picks hora1 or hora2.
        hora_inicio.setOnClickListener(view -> {
            verificar_hora=1;
            new TimePickerDialog(OrdenAplicacion.this, mytimeListener,hora,min,true).show();
            Toast.makeText(getApplicationContext(),"ingrese la Hora inicio",Toast.LENGTH_LONG).show();

        });
        hora_termino.setOnClickListener(view -> {
            verificar_hora=2;
            new TimePickerDialog(OrdenAplicacion.this, mytimeListener,hora,min,true).show();
            Toast.makeText(getApplicationContext(),"ingrese la hora Termino",Toast.LENGTH_LONG).show();

        });

        // Opens the worker list in selection mode (opc 2); the chosen rut comes back in
        // onActivityResult under requestTr.
        findViewById(R.id.agregar).setOnClickListener(view -> {
            Intent intent2 = new Intent(getApplicationContext(), ListaDeTrabajadores.class);
            intent2.putExtra("user",user);
            intent2.putExtra("campo",campo);
            intent2.putExtra("fundo","");
            intent2.putExtra("clasif","");
            intent2.putExtra("opc",2);
            startActivityForResult(intent2,requestTr);
        });
        // Opens the plot dialog with its save button visible (mode 2).
        findViewById(R.id.guardarCuartels).setOnClickListener(view -> {
            MostrarCuartel(2);
        });

        // Close button. It continues only when no plots are left to do, at least one worker is
        // assigned and a start date and time exist; argument 0 gives the dialog its close title
        // rather than the pause title.
        findViewById(R.id.imageView64).setOnClickListener(view -> {
            if(Integer.parseInt(cuarte_por_hacer.getText().toString())==0){
                if (trabajados.size()>0){
                    if (!fecha1.getText().equals("") && !hora1.getText().equals("")){
                        if (opc==2){
                            CerrarMaquinaria(0);

                        }else{
                            CerrarTrabajador(0);
                        }

                    }else{
                        new FuncionesGenerales().notificacion(getResources().getString(R.string.falta_hora)+" y "+getResources().getString(R.string.fecha_inicio),1,getApplicationContext());
                    }

                }else{
                    new FuncionesGenerales().notificacion(getResources().getString(R.string.Seleccione_Trabajador),1,getApplicationContext());
                }

            }else{
                new FuncionesGenerales().notificacion(getResources().getString(R.string.Seleccione_cuartel),1,getApplicationContext());
            }

        });
        // Pause button. It needs at least one plot marked done but fewer than all plots: with 5
        // plots, 2 done pauses, while 5 done or 0 done shows a notice instead. Argument 1 selects
        // the pause title.
        findViewById(R.id.imageView63).setOnClickListener(view -> {
            if(Integer.parseInt(cuartel_listos.getText().toString())>0){
                if(Listacuartels.size()!=Integer.parseInt(cuartel_listos.getText().toString()) ){
                    if (Integer.valueOf(cuartel_listos.getText().toString())<Listacuartels.size()){
                        if (trabajados.size()>0){
                            if (!fecha1.getText().equals("") && !hora1.getText().equals("")){
                                if (opc==2){
                                    CerrarMaquinaria(1);
                                }else{
                                    CerrarTrabajador(1);
                                }

                            }else{
                                new FuncionesGenerales().notificacion(getResources().getString(R.string.falta_hora)+" y "+getResources().getString(R.string.fecha_inicio),1,getApplicationContext());
                            }

                        }else{
                            new FuncionesGenerales().notificacion(getResources().getString(R.string.Seleccione_Trabajador),1,getApplicationContext());
                        }
                    }else{
                        new FuncionesGenerales().notificacion(getResources().getString(R.string.nosepuedaPausar),1,getApplicationContext());
                    }

                }else{
                    new FuncionesGenerales().notificacion(getResources().getString(R.string.nosepuedaPausar),1,getApplicationContext());
                }
            }else{
                new FuncionesGenerales().notificacion(getResources().getString(R.string.Seleccione_cuartel),1,getApplicationContext());
            }

        });

         // In mode 3 every editing entry point is disabled or hidden, matching the handler and
         // product editor, which skip writes in this mode.
         if (opc == 3){
        findViewById(R.id.guardarCuartels).setEnabled(false);
        findViewById(R.id.agregar).setEnabled(false);
        findViewById(R.id.imageView63).setVisibility(View.INVISIBLE);
        findViewById(R.id.imageView64).setVisibility(View.INVISIBLE);
        fecha_termino.setEnabled(false);
        fecha_inicio.setEnabled(false);
        hora_inicio.setEnabled(false);
        hora_termino.setEnabled(false);

        }


        // Loads the user's tracking settings; only when GPS control is enabled is GpsControl
        // rebuilt for this order and location turned on, and only if fine location permission is
        // granted.
        rastreo = control.ConfigUsuario(db , user ,fundo,campo);
        gps = new Gps(this);
        if (rastreo.isControl_gps()){
            control = new GpsControl(OpcRegistro.Aplicacion,fecha_hora,rastreo.getOpc_tiempo_gps(),rastreo.getGps_tiempo(),this);
            if (checkLocationPermission()){
                if (!gps.isEstadoUbicacion())
                    gps.activarUbicacion();
            }   }


    }

    /**
     * In mode 3 workers come from the saved labor rows of id_orden, grouped so each worker appears
     * once; otherwise from orden_trabajadores for this order. Each rut is resolved to a full
     * Trabajadores through CargarTrabajadore.
     */
    public void BuscarTrabajador(){
        Cursor cursor;
        if (opc ==3){
            cursor = db.rawQuery(" Select trabajador from trabajadores_en_labor where id_orden ="+id_orden+" group by trabajador",null);
        }else{
            cursor = db.rawQuery(" Select rut from orden_trabajadores where fecha_hora = ?",new String[]{String.valueOf(fecha_hora)});
        }

        if (cursor.moveToFirst()) {
            do {
                trabajados.add(CargarTrabajadore(cursor.getString(0)));
            } while (cursor.moveToNext());
        }
        adapterTrabajador= new AdapterTrabajador(trabajados);
        lists2.setHasFixedSize(true);
        mLayoutManager = new LinearLayoutManager(this);
        lists2.setLayoutManager(mLayoutManager);
        lists2.setAdapter(adapterTrabajador);
    }
    /**
     * Reads the header row by column position, so the select list and the getX indexes must stay
     * in step; columns 16 and 17 are the weather and wind descriptions looked up from the stored
     * ids.
     */
    public void BuscarIncio(){
        Cursor cursor = db.rawQuery("select fecha_inicio_aplica,hora_inicio_aplica,fecha_termino_aplica,hora_termino_aplica,cuartel,cuartel_listo,cuartel_por_hacer,lista_cuarteles_listo,faena,labor,fecha,resposable,dosificador,clasif,cuartel_subido,id_orden,(select descripcion from clima where id_interno = clima),(select descripcion from viento where id_interno = vientos),temperatura,clima,vientos,objetivo_general from orden_aplicacion_app where  fecha_hora= ? ",new String[]{String.valueOf(fecha_hora)});
        if (cursor.moveToFirst()) {
            fecha1.setText(cursor.getString(0));
            hora1.setText(cursor.getString(1));
            fecha2.setText(cursor.getString(2));
            hora2.setText(cursor.getString(3));
            cuartel = cursor.getString(4);
            // Note the swapped order: column 5 is cuartel_listo and 6 is cuartel_por_hacer, while
            // 7 holds the list of done plot ids.
            cuartel_listo = cursor.getInt(5);
            lista_cuarteles_listo =cursor.getString(7);
            cuarteles_por_hacer = cursor.getInt(6);
            faena = cursor.getString(8);
            labor = cursor.getInt(9);
            fecha = cursor.getString(10);
            resposable = cursor.getString(11);
            dosificador = cursor.getString(12);
            tct_dosificador.setText(BuscarRut(dosificador));
            txt_resposable.setText(BuscarRut(resposable));
            id_clasif = cursor.getInt(13);
            cuarteles_subido =cursor.getString(14);
            id_orden = cursor.getInt(15);
            clima.setText(cursor.getString(16));
            viento.setText(cursor.getString(17));
            temp.setText(cursor.getString(18));
            id_clima= cursor.getInt(19);
            id_viento = cursor.getInt(20);
            objetivo_general= cursor.getString(21);



        }
        // The checklist row yields exactly one EquipoProteccion and one Lavado; the handler and
        // registro_trabajo rely on them sitting at index 0.
        Cursor cursor2 = db.rawQuery("select proteccion_guantes,proteccion_facial,proteccion_nariz_boca,proteccion_traje,proteccion_delantal,proteccion_respirador,proteccion_botas,proteccion_otros,lavado_traje_uno,lavado_guarda_filtro_uno,lavado_traje_dos,lavado_guarda_filtro_dos,lavado_traje_tres,lavado_guarda_filtro_tres,lavado_triple,excedentes from orden_ckeck where  fecha_hora= ? ",new String[]{String.valueOf(fecha_hora)});
        if (cursor2.moveToFirst()) {
            EquipoProteccion equipoProteccion = new EquipoProteccion();
            equipoProteccion.setGuante(cursor2.getInt(0));
            equipoProteccion.setProtector_facial(cursor2.getInt(1));
            equipoProteccion.setProtector_nariz(cursor2.getInt(2));
            equipoProteccion.setTraje_aplicacion(cursor2.getInt(3));
            equipoProteccion.setDelantal(cursor2.getInt(4));
            equipoProteccion.setRespirador(cursor2.getInt(5));
            equipoProteccion.setBotas(cursor2.getInt(6));
            proteccions.add(equipoProteccion);
            Lavado lavado = new Lavado();
            lavado.setTraje1(cursor2.getInt(8));
            lavado.setFiltro1(cursor2.getInt(9));
            lavado.setTraje2(cursor2.getInt(10));
            lavado.setFiltro2(cursor2.getInt(11));
            lavado.setTraje3(cursor2.getInt(12));
            lavado.setFiltro3(cursor2.getInt(13));
            lavado.setTriple(cursor2.getInt(14));
            lavado.setExcedentes(cursor2.getInt(15));
            lavados.add(lavado);
        }
        cuartel_listos.setText(""+cuartel_listo);
        cuarte_por_hacer.setText(""+cuarteles_por_hacer);
        // Builds the plot list from the header's comma-separated ids, then marks done plots (mode
        // 2, moved to the end) and already uploaded plots (mode 3) when those lists exist.
        cargarCuartel(cuartel,1);
        if (lista_cuarteles_listo!=null){
            cargarCuartel(lista_cuarteles_listo,2);
        }
        if (cuarteles_subido!=null){
            cargarCuartel(cuarteles_subido,3);
        }
         // Estado 1 makes the main list read-only; plots are toggled only in the MostrarCuartel
         // dialog.
         adapterCuartel= new AdapterCuartel(Listacuartels,1);
        lists.setHasFixedSize(true);
        mLayoutManager = new LinearLayoutManager(this);
        lists.setLayoutManager(mLayoutManager);
        lists.setAdapter(adapterCuartel);

    }
    /**
     * Returns "nombre apellido_paterno" for the rut, or an empty string when no worker row
     * matches.
     */
    public String BuscarRut(String rut){
        Cursor cursor=db.rawQuery("select nombre,apellido_paterno FROM trabajador  WHERE  rut = ?",new String[]{String.valueOf(rut)});
        String nombre = "";
        if(cursor.moveToFirst()){
            nombre = cursor.getString(0)+" "+cursor.getString(1);
        }
        cursor.close();
        return nombre;
    }
    /**
     * The first list entry is a header row built from resource labels. The machine and, when
     * present, the attached equipment come from this order's maquina_moviento row, whose inicio
     * seeds the meter start reading.
     */
    public void BuscarMaquinaria(){

        List<Clasificacion> questions=new ArrayList<>();
        Clasificacion clasificacion = new Clasificacion();
        clasificacion.setNombre(getResources().getString(R.string.modelo));
        clasificacion.setTipo(getResources().getString(R.string.clasificaci_n));
        questions.add(clasificacion);
        Cursor cursor=db.rawQuery("select id_maquinarias,equipo_maq,inicio FROM maquina_moviento  WHERE  fecha_hora = ?" ,new String[]{String.valueOf(fecha_hora)});
        if(cursor.moveToFirst()){
            maquina_id = Integer.valueOf(cursor.getString(0));

            questions.add(buscarMaquinaria(cursor.getString(0)));
            if (cursor.getString(1) != null){
                equipo_id = Integer.valueOf(cursor.getString(1));
                questions.add(buscarMaquinaria(cursor.getString(1)));
            }

            maquina_inicio= cursor.getDouble(2);

        }
        // More than the header means a machine was found; otherwise the whole machinery block is
        // hidden.
        if (questions.size()>1){
            adatadorMaquina = new AdatadorMaquina(questions);
            RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(this);
            Maquinaria.setHasFixedSize(true);
            Maquinaria.setLayoutManager(mLayoutManager);
            Maquinaria.setAdapter(adatadorMaquina);
        }else{
            findViewById(R.id.contenedor_maquina).setVisibility(View.GONE);
        }


    }
    /**
     * Returns a Clasificacion with the machine type and "marca modelo", or null when the id has no
     * machine row.
     */
    public Clasificacion buscarMaquinaria(String maq){
        Cursor c=db.rawQuery("select id_maquinarias,marca,modelo,tipo  from maquina where id_maquinarias ="+maq,null);
        if(c.moveToFirst()){
            return new Clasificacion(c.getString(3),c.getString(1)+" "+c.getString(2));
        }else {
            return null;
        }
    }
    /**
     * Row 0 is a header with code "0", which AdatadorProducto uses to ignore clicks on it.
     * Quantities are shown with their unit name from UnidadMedidad.
     */
    public void BuscarProducto(){


        List<RegistroProducto> questions=new ArrayList<>();
        RegistroProducto registroProducto = new RegistroProducto();
        registroProducto.setTipo_aplicacion(getResources().getString(R.string.tipo_aplicacion));
        registroProducto.setProducto(getResources().getString(R.string.producto));
        registroProducto.setCantidad_producto(getResources().getString(R.string.cantidad));
        registroProducto.setDosis_ha(getResources().getString(R.string.lts_solucion_has));
        registroProducto.setDosis(getResources().getString(R.string.Dosis_Litros));
        registroProducto.setCodigo_producto("0");
        questions.add(registroProducto);

        // Mode 3 switches the field respaldo to 1, so this and later queries (including Pausar)
        // read the backup product rows.
        if(opc==3){
            respaldo =1;
        }
        String clasificacion= "select p.nombre_producto,p.cantidad,p.dosis_ha,p.mojamiento_ha,p.clasificacion,p.id_movimiento_producto,(select bp.unidad_medidad from bodega_producto bp where bp.id_producto=p.id_producto) FROM movimiento_producto_bodega p WHERE p.respaldo = "+respaldo+" and p.fecha_hora = ?";


        Cursor cursor = db. rawQuery(clasificacion,new String[]{String.valueOf(fecha_hora)});
        if (cursor.moveToFirst()) {
            do {
                RegistroProducto registroProducto2 = new RegistroProducto();
                registroProducto2.setProducto(cursor.getString(0));
                registroProducto2.setCantidad_producto(cursor.getString(1)+" "+UnidadMedidad(cursor.getString(6)));
                registroProducto2.setDosis(cursor.getString(2));
                registroProducto2.setDosis_ha(cursor.getString(3));
                registroProducto2.setTipo_aplicacion(cursor.getString(4));
                registroProducto2.setCodigo_producto(cursor.getString(5));
                questions.add(registroProducto2);

            } while (cursor.moveToNext());
        }

        adapter = new AdatadorProducto(questions);
        producto.setLayoutManager(new LinearLayoutManager(this));
        producto.removeAllViews();
        producto.setAdapter(adapter);

    }

    /**
     * Loads one product row of this order and shows it in a dialog. The spinners get one-element
     * arrays, so product and category are shown but cannot change; only quantity, dose and wetting
     * are editable.
     */
    public void editar( final String id ){
        Item_producto item_producto = new Item_producto();


        Cursor cursor = db. rawQuery("select nombre_producto,cantidad,dosis_ha,mojamiento_ha,clasificacion,id_movimiento_producto FROM movimiento_producto_bodega  WHERE  fecha_hora = ? and id_movimiento_producto ="+id ,new String[]{String.valueOf(fecha_hora)});
        if (cursor.moveToFirst()) {
            do {
                item_producto.setNombre(cursor.getString(0));
                item_producto.setCantidad(cursor.getDouble(1));
                item_producto.setDosis(cursor.getDouble(2));
                item_producto.setMoja(cursor.getDouble(3));
                item_producto.setClasificacion(cursor.getString(4));
                item_producto.setId(cursor.getInt(5));

            } while (cursor.moveToNext());
        }


        AlertDialog.Builder builder2 = new AlertDialog.Builder(this);
        View view = getLayoutInflater().inflate(R.layout.orden_item_producto,null);
        Spinner nombre_producto = (Spinner) view.findViewById(R.id.producto);
        Spinner categoria = (Spinner)view.findViewById(R.id.categoria);
        String arreglo[]={item_producto.getClasificacion()};
        categoria.setAdapter(new ArrayAdapter<>(this, R.layout.dimension_variedad,arreglo));
        String arreglo2[]={item_producto.getNombre()};
        nombre_producto.setAdapter(new ArrayAdapter<>(this, R.layout.dimension_variedad,arreglo2));



        builder2.setView(view);

        final AlertDialog dialog2 = builder2.create();
        Button guardado =(Button) view.findViewById(R.id.guardar);
        Button salir =(Button) view.findViewById(R.id.salir);
        EditText cantidad_producto =(EditText)view.findViewById(R.id.cantidad);
        cantidad_producto.setText(item_producto.getCantidad()+"");
        EditText p_dosis =(EditText)view.findViewById(R.id.dosis);

        p_dosis.setText(item_producto.getDosis()+"");

        EditText moja =(EditText)view.findViewById(R.id.moja);

        moja.setText(item_producto.getMoja()+"");

        builder2.setView(view);

        dialog2.setCancelable(false);
        dialog2.show();
        salir.setOnClickListener(view11 -> {
            dialog2.cancel();
            cargar();
        });
        guardado.setOnClickListener(view1 -> {
            // A lone "." is rejected first because it is not a parsable number; the quantity must
            // also be non-empty and above 0.
            if(cantidad_producto.getText().toString().equals(".")){
                Toast.makeText(getApplicationContext(), getResources().getString(R.string.debe_ingresar_cantidad), Toast.LENGTH_LONG).show();
            }else {
                if (cantidad_producto.getText().length()>0 && Double.valueOf(cantidad_producto.getText().toString())>0){
                    // Empty or "." dose and wetting are stored as "0" rather than rejected, since
                    // only the quantity is required.
                    if (p_dosis.getText().length()==0 ||p_dosis.getText().toString().equals(".")){
                        p_dosis.setText("0");
                    }

                    if (moja.getText().length()==0 ||moja.getText().toString().equals(".")){
                        moja.setText("0");
                    }
                    ContentValues values =new ContentValues();
                    values.put("cantidad", cantidad_producto.getText().toString());
                    values.put("dosis_ha", p_dosis.getText().toString());
                    values.put("mojamiento_ha", moja.getText().toString());
                    // Updates by product movement id within this order, then the dialog closes and
                    // the list reloads through cargar.
                    db.update("movimiento_producto_bodega", values, "id_movimiento_producto = "+item_producto.getId()+" and fecha_hora = ?", new String[]{String.valueOf(fecha_hora)});
                    dialog2.cancel();
                    cargar();
                }else {
                    Toast.makeText(getApplicationContext(), getResources().getString(R.string.debe_ingresar_cantidad), Toast.LENGTH_LONG).show();
                }
            }


        });
    }


    void cargar(){

        BuscarProducto();
    }

    /**
     * Adds a heading and one expandable item per protection entry; each item gets the handler so
     * edits come back through handleMessage.
     */
    public void BuscarEquiposProtecion(){
        Feed_EquiposProteccion infoPhoto = new Feed_EquiposProteccion();
        infoPhoto.setHeading(getResources().getString(R.string.Equipo_de_Protecion));
        infoPhoto.setInfoList(proteccions);
        mExpandableView.addView(new HeadingView(mContext, infoPhoto.getHeading()));

        for (EquipoProteccion info : infoPhoto.getInfoList()) {
            mExpandableView.addView(new InfoEquipoProtencion(mContext, info,handler));
        }



    }

    /**
     * Same layout for the washing checklist, again wired to the shared handler.
     */
    public void BuscarLavado(){
        Feed_Lavado infoPhoto = new Feed_Lavado();
        infoPhoto.setHeading(getResources().getString(R.string.lavado));
        infoPhoto.setInfoList(lavados);
        mExpandableView.addView(new HeadingView(mContext, infoPhoto.getHeading()));

        for (Lavado info : infoPhoto.getInfoList()) {
            mExpandableView.addView(new InfoLavado(mContext, info,handler));
        }



    }

    /**
     * The picker reports months from 0, so 1 is added: picking March gives 2, shown and stored as
     * 03.
     */
    private DatePickerDialog.OnDateSetListener myDateListener = (datePicker, year, month, dayOfMonth) -> showDate(year, month + 1, dayOfMonth);
    private TimePickerDialog.OnTimeSetListener mytimeListener = (timePicker, hourOfDay, minute) -> sacarFecha(hourOfDay,minute);
    /**
     * newHora holds the zero-padded hour and newMin the minute. Example: 7 and 5 give "07:05".
     * verificar_hora 1 writes the start, anything else the end, straight to the database.
     */
    private void sacarFecha(int hora, int min) {
        String newHora=  ""+hora;
        String newMin = ""+min;

        if (hora < 10) {
            newHora = "0" + hora;
        }
        if (min < 10) {
            newMin = "0" + min;
        }
        if (verificar_hora==1){
            hora1.setText(newHora + ":" + newMin);
            db.execSQL("update orden_aplicacion_app Set hora_inicio_aplica= ? where fecha_hora = ? ",
                    new Object[]{hora1.getText().toString(), String.valueOf(fecha_hora)});

        }else {
            hora2.setText(newHora + ":" + newMin);
            db.execSQL("update orden_aplicacion_app Set hora_termino_aplica= ? where fecha_hora = ? ",
                    new Object[]{hora2.getText().toString(), String.valueOf(fecha_hora)});


        }

    }
    /**
     * Formats as year-MM-dd with zero padding (month 3 and day 7 give 03 and 07), then writes the
     * start or end date to the header depending on verificar_fecha.
     */
    private void showDate(int year, int month, int day) {
        String newDia = ""+day;
        String newMes = ""+month;
        if (day < 10) {
            newDia = "0" + day;
        }
        if (month < 10) {
            newMes = "0" + month;
        }
        if (verificar_fecha==1){
            fecha1.setText(year + "-" + newMes + "-" + newDia);
            db.execSQL("update orden_aplicacion_app Set fecha_inicio_aplica= ? where fecha_hora = ? ",
                    new Object[]{fecha1.getText().toString(), String.valueOf(fecha_hora)});

        }else {
            fecha2.setText(year + "-" + newMes + "-" + newDia);
            db.execSQL("update orden_aplicacion_app Set fecha_termino_aplica= ? where fecha_hora = ? ",
                    new Object[]{fecha2.getText().toString(), String.valueOf(fecha_hora)});



        }

    }

   /**
    * The parameter opc shadows the field. Mode 1 appends a plot for each non-empty id; mode 3
    * flags plots whose ids are in the list as listo, meaning already uploaded. Ids with no
    * matching plot are skipped in modes 2 and 3.
    */
   public void cargarCuartel(String cadena, int opc){
       String[] separar = cadena.split(",");
       if (opc == 1) {
           for (String id_insumo : separar) {
               if (id_insumo.length() != 0) {
                   Listacuartels.add(cuartel(id_insumo));
               }
           }
       }else if(opc ==2){
           // marca los cuarteles listos y los deja al final de la lista
           List<Cuartel> cuartels= new ArrayList<>();
           List<Cuartel> nueva_lista= new ArrayList<>();
           for (String lista : separar) {
               if (lista.length() != 0) {
                   for (Cuartel aux : Listacuartels) {
                       if (lista.equals(aux.getId_cuartel())) {
                           aux.setOpc(true);
                           break;
                       }
                   }
               }
           }
           for (Cuartel auxiliar_lista : Listacuartels) {
               if (auxiliar_lista.isOpc()){
                   cuartels.add(auxiliar_lista);
               }else{
                   nueva_lista.add(auxiliar_lista);
               }
           }
           // The field now refers to the pending-only list, and appending the done plots to that
           // same object gives, for [A,B,C] with B done, the order [A,C,B].
           Listacuartels=nueva_lista;
           nueva_lista.addAll(cuartels);






       }else{
           for (String lista : separar) {
               if (lista.length() != 0) {
                   for (Cuartel aux : Listacuartels) {
                       if (lista.equals(aux.getId_cuartel())) {
                           aux.setListo(true);
                           break;
                       }
                   }
               }
           }
       }
   }

    /**
     * Joins cultivos to get the crop name; returns null when the db is missing or the id matches
     * no plot.
     */
    public Cuartel cuartel (String insumo){
        if (db != null) {
            Cursor c = db.rawQuery("select c.id_cuartel,c.nombre_cuartel,cu.cultivo,c.variedad,p_valor  from cuarteles c,cultivos cu where c.id_cuartel="+insumo+"  and c.cultivo=cu.id_cultivo  ORDER BY c.nombre_cuartel ASC", null);
            Cuartel resultado = null;
            if (c.moveToFirst()) {
                resultado = new Cuartel(c.getString(0), c.getString(1), c.getString(2), c.getString(3), c.getDouble(4));
            }
            c.close();
            return resultado;
        } else {
            return null;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        try {
            super.onActivityResult(requestCode, resultCode, data);
            // The picker returns the rut as "valor2". A rut already on this order gives a notice;
            // otherwise it is stored with estado 1 and the worker list is rebuilt. Any exception,
            // for example a null data intent, is caught and ignored.
            if(requestCode==requestTr){ //Valida los resultados obtenidos
                Bundle extras = data.getExtras();//Se obtienen los datos
                if (extras != null) {
                    if (!ExisteTrabajador(extras.getString("valor2"))){
                        ContentValues values = new ContentValues();
                        values.put("rut",extras.getString("valor2"));
                        values.put("fecha_hora",fecha_hora);
                        values.put("estado",1);
                        db.insert("orden_trabajadores", null, values);
                        trabajados.add(CargarTrabajadore(extras.getString("valor2")));
                        lists2.removeAllViews();
                        adapterTrabajador= new AdapterTrabajador(trabajados);
                        lists2.setAdapter(adapterTrabajador);

                    }else{
                        new FuncionesGenerales().notificacion(getResources().getString(R.string.Trabajador_Registrado),1,getApplicationContext());
                    }


                }

            }

        }catch (Exception error){

        }}
    /**
     * True when this rut already has a row for the current order; false when the db is null.
     */
    public boolean ExisteTrabajador(String rut){
        boolean dato ;
        if (db != null) {
            Cursor c = db.rawQuery("Select* from orden_trabajadores where rut = ? and fecha_hora = ?" , new String[]{String.valueOf(rut), String.valueOf(fecha_hora)});
            dato = c.moveToFirst();
            c.close();
        } else {
            dato = false;
        }
        return dato;
    }
    /**
     * After confirmation the worker leaves the in-memory list, the adapter is rebuilt and the
     * orden_trabajadores row for this rut and order is deleted.
     */
    public void EliminarTrabajador(final Trabajadores dato){
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        View view = getLayoutInflater().inflate(R.layout.cerrar_registro,null);
        TextView titulo =(TextView)  view.findViewById(R.id.titulo);
        Button cerrar =(Button) view.findViewById(R.id.cerrar);
        titulo.setText(getResources().getString(R.string.Esta_seguro_quiere_borrar));
        Button salir =(Button) view.findViewById(R.id.cancelar);

        salir.setText(getResources().getString(R.string.salir));
        cerrar.setText(getResources().getString(R.string.Seguro));
        builder.setView(view);
        final AlertDialog dialog = builder.create();
        dialog.show();

        salir.setOnClickListener(view1 -> dialog.cancel());


        cerrar.setOnClickListener(view1 -> {
            trabajados.remove(dato);
            lists2.removeAllViews();
            adapterTrabajador= new AdapterTrabajador(trabajados);
            lists2.setAdapter(adapterTrabajador);
            db.delete("orden_trabajadores", "rut = ? and fecha_hora = ?", new String[]{String.valueOf(dato.getRut()), String.valueOf(fecha_hora)});
            dialog.cancel();
        });
    }


    /**
     * Tapping a worker card opens the delete confirmation for that worker.
     */
    public class AdapterTrabajador extends RecyclerView.Adapter<AdapterTrabajador.ViewHolder> {


        public List<Trabajadores> list;



        AdapterTrabajador(List<Trabajadores> myDataset) {

            this.list = myDataset;

        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
             // create a new view
            View v = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.trabajador, parent, false);

            ViewHolder vh = new ViewHolder(v);
            return vh;

        }


        @Override
        public void onBindViewHolder(ViewHolder holder, int position) {

            final Trabajadores trabajadores2 = list.get(position);
            holder.id.setText(trabajadores2.getId());
            holder.rut.setText(trabajadores2.getRut());
            holder.nombre.setText(trabajadores2.getNombre());
            holder.apellido_p.setText(trabajadores2.getApellidoP()+" "+trabajadores2.getApellidoM());
            holder.opc.setOnClickListener(view -> EliminarTrabajador(trabajadores2));

        }




        @Override
        public int getItemCount() {
            return list.size();
        }

        public class ViewHolder extends RecyclerView.ViewHolder {

            public TextView id,rut,nombre;
            TextView apellido_p;
            public CardView opc;

            public ViewHolder(View v) {

                super(v);

                id= (TextView) v.findViewById(R.id.ID);
                rut= (TextView) v.findViewById(R.id.txtRut);
                nombre= (TextView) v.findViewById(R.id.txtNombre);
                apellido_p= (TextView) v.findViewById(R.id.txtApellidos);
                opc= (CardView) v.findViewById(R.id.item);

            }
        }
    }
    //lista cuartel

    public class AdapterCuartel extends RecyclerView.Adapter<AdapterCuartel.ViewHolder> {



        public List<Cuartel> list;
        public int estado ;



        AdapterCuartel(List<Cuartel> myDataset,int estado) {

            this.list = myDataset;
            cuartel_pendiente= myDataset;
            this.estado =estado;

        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // create a new view
            View v = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_cuartel, parent, false);

            ViewHolder vh = new ViewHolder(v);
            return vh;

        }


        @Override
        public void onBindViewHolder(final ViewHolder holder, final int position) {

            final Cuartel p = list.get(position);

            holder.nombre_cuartel.setText(p.getNombre_cuartel());
            holder.cultivo.setText(p.getCultivo());
            // Plots marked done when the row is bound are disabled; a plot marked during this
            // dialog can still be toggled back until it is rebound.
            if (p.isOpc()){
               holder.opc.setImageDrawable(getResources().getDrawable(R.drawable.si));
               holder.opc.setEnabled(false);
            }else{
                holder.opc.setImageDrawable(getResources().getDrawable(R.drawable.no));
                holder.opc.setEnabled(true);
            }

            if (estado == 1 ){
                holder.opc.setEnabled(false);
            }

            holder.opc.setOnClickListener(view -> {
               if(!p.isOpc()){
                   holder.opc.setImageDrawable(getResources().getDrawable(R.drawable.si));
                   p.setOpc(true);
                   // Writes the same object back into the shared pending list, whose slot at this
                   // position already holds p when both lists are the same.
                   cuartel_pendiente.set(position,p);
               }else{
                   holder.opc.setImageDrawable(getResources().getDrawable(R.drawable.no));
                   p.setOpc(false);
                   cuartel_pendiente.set(position,p);
               }
            });




        }




        @Override
        public int getItemCount() {
            return list.size();
        }

        public class ViewHolder extends RecyclerView.ViewHolder {

            public TextView nombre_cuartel,cultivo;
            public ImageView opc;

            public ViewHolder(View v) {

                super(v);
                nombre_cuartel = (TextView)v.findViewById(R.id.nombre_cuartel);
                cultivo= (TextView) v.findViewById(R.id.cultivo);
                opc =(ImageView)  v.findViewById(R.id.opc);

            }
        }
    }



    /**
     * The parameter opc hides the save button when it is 1. The dialog uses estado 2 so pending
     * plots can be toggled.
     */
    public void MostrarCuartel(int opc){
         adapterCuartel= new AdapterCuartel(Listacuartels,2);

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        View view = getLayoutInflater().inflate(R.layout.contenido_cuatel,null);

        RecyclerView lista =(RecyclerView)  view.findViewById(R.id.lista);
        TextView salir = (TextView)view.findViewById(R.id.salir);
        TextView guardar = (TextView)view.findViewById(R.id.guardar);

        if (opc==1){
           guardar.setVisibility(View.GONE);
        }

        lista.setHasFixedSize(true);
        mLayoutManager = new LinearLayoutManager(this);
        lista.setLayoutManager(mLayoutManager);
        lista.setAdapter(adapterCuartel);

        builder.setView(view);

        final AlertDialog dialog = builder.create();
        salir.setOnClickListener(view1 -> dialog.cancel());
        guardar.setOnClickListener(view1 -> {

            // Local respaldo counts marked plots and shadows the field of the same name.
            int respaldo =0;
            List<Cuartel> hechos = new ArrayList<>();
            List<Cuartel> restante = new ArrayList<>();
            StringBuilder recuperar= new StringBuilder();
            for (Cuartel auxiliar : cuartel_pendiente){

                if (auxiliar.isOpc()){
                    respaldo++;
                    hechos.add(auxiliar);

                    recuperar.append(auxiliar.getId_cuartel()).append(",");
                }else{
                    restante.add(auxiliar);
                }
            }

            // With 4 plots and 3 marked, listo becomes 3, por hacer 1, and the saved id list is
            // the three marked ids, each followed by a comma.
            int porhacer = cuartel_pendiente.size()-respaldo;
            // Pending plots first, then the marked ones; this list becomes Listacuartels and is
            // shown read-only.
            cuartel_pendiente=restante;
            restante.addAll(hechos);



            cuartel_listos.setText(""+respaldo);
            cuarte_por_hacer.setText(""+porhacer);

            dialog.cancel();
            Listacuartels = cuartel_pendiente;
            ContentValues values =new ContentValues();
            values.put("cuartel_listo", respaldo);
            values.put("cuartel_por_hacer", porhacer);
            values.put("lista_cuarteles_listo", recuperar.toString());
            db.update("orden_aplicacion_app", values, "fecha_hora = ?", new String[]{String.valueOf(fecha_hora)});
            lists.removeAllViews();
            adapterCuartel= new AdapterCuartel(Listacuartels,1);
            lists.setAdapter(adapterCuartel);

            // When nothing is left to do, the same checks as the close button run. Inside the
            // lambda this is the activity, so this.opc reads the mode field, not the dialog
            // parameter.
            if (porhacer == 0){
                if (trabajados.size()>0){
                    if (!fecha1.getText().equals("") && !hora1.getText().equals("")){
                        if (this.opc==2){
                            CerrarMaquinaria(0);

                        }else{
                            CerrarTrabajador(0);
                        }

                    }else{
                        new FuncionesGenerales().notificacion(getResources().getString(R.string.falta_hora)+" y "+getResources().getString(R.string.fecha_inicio),1,getApplicationContext());
                    }

                }else{
                     new FuncionesGenerales().notificacion(getResources().getString(R.string.Seleccione_Trabajador),1,getApplicationContext());
                }

            }
});

        dialog.show();
    }





    /**
     * Machinery close or pause dialog, prefilled with the start reading; the parameter only picks
     * the title.
     */
    public void CerrarMaquinaria(int opc){
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        View view = getLayoutInflater().inflate(R.layout.cerrar_maquinaria,null);
        Button salir =(Button) view.findViewById(R.id.salir);
        Button guardar =(Button) view.findViewById(R.id.guardar);
        EditText inicio = (EditText) view.findViewById(R.id.inicio);
        inicio.setText(maquina_inicio+"");
        EditText finales = (EditText) view.findViewById(R.id.finals);
        EditText hora_final = (EditText) view.findViewById(R.id.hora);
        TextView titulo =(TextView)  view.findViewById(R.id.titulo);


        if  (opc==1){
            titulo.setText(getResources().getText(R.string.pausa_aplicacion));
        }else{
            titulo.setText(getResources().getText(R.string.cerrar_orden));
        }
        // When the hours field gets focus it is filled with end minus start, rounded half-up to
        // two places: 100.1 and 105.3 give 5.20. An empty or "." start counts as 0, and a 0, "."
        // or empty end skips the calculation.
        hora_final.setOnFocusChangeListener((view12, hasFocus) -> {
            if (hasFocus){

                String final_camina = finales.getText().toString();
                String inicio_camina ="0";

                if (!final_camina.equals("0") && !final_camina.equals(".") && finales.getText().length() !=0){

                    if (inicio.getText().length() > 0 && !inicio.getText().toString().equals("."))
                    inicio_camina = inicio.getText().toString();

                    double recuperar = Double.valueOf(inicio_camina);
                    double salida = Double.valueOf(finales.getText().toString()) - recuperar ;
                    BigDecimal redondear = new BigDecimal(salida);
                    redondear =redondear.setScale(2,RoundingMode.HALF_UP);
                    hora_final.setText(redondear.toString());
                }

            }
        });

        builder.setView(view);
        final AlertDialog dialog = builder.create();
        dialog.show();

        salir.setOnClickListener(view1 -> dialog.cancel());
        guardar.setOnClickListener(view1 -> {

            // Hours must be present and not "0"; a value such as "0.0" or a negative passes this
            // check but fails the greater-than-zero test below.
            if (hora_final.getText().length()==0 || hora_final.getText().toString().equals("0")){
                new FuncionesGenerales().notificacion(getResources().getString(R.string.falta_hora),1,getApplicationContext());
            }else{
                if (Double.valueOf(hora_final.getText().toString() ) >0){

                    if (!finales.getText().toString().equals("") && !finales.getText().toString().equals(".")){
                        maquina_termino =Double.valueOf(finales.getText().toString());
                    }else{
                        maquina_termino =0;
                         }

                    if (!inicio.getText().toString().equals("") && !inicio.getText().toString().equals(".")){
                        maquina_inicio =Double.valueOf(inicio.getText().toString());
                    }else{
                        maquina_inicio =0;
                    }

                    // A missing end date or time is filled with the current one so the work
                    // records get a complete period.
                    if (fecha2.getText().equals("")){
                        fecha2.setText(new FuncionesGenerales().obtenerFecha());
                    }
                    if (hora2.getText().equals("")){
                        hora2.setText(new FuncionesGenerales().obtenerHora());
                    }

                    maquina_horas = Double.valueOf(hora_final.getText().toString());
                    if (rastreo.isControl_gps()){
                        control.GuardarCordenada(new LatLng(latitud,longitud),new FuncionesGenerales().obtenerHora(),new FuncionesGenerales().obtenerFecha(), Eventos.CerrarRegistro.getEvento(),OrdenAplicacion.this,false);
                    }
                    // Prorating reads maquina_horas, maquina_inicio and maquina_termino, so they
                    // must be set before this call; the screen closes afterwards.
                    ProrrateoFinal();
                    dialog.cancel();
                    finish();
                }else{
                    new FuncionesGenerales().notificacion(getResources().getString(R.string.falta_hora2),1,getApplicationContext());
                }
            }
        });

    }

    /**
     * Worker close or pause dialog; the jornada must be above 0 and at most 1, so 0.5 is accepted
     * and 1.5 rejected.
     */
    public void CerrarTrabajador(int opc){
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        View view = getLayoutInflater().inflate(R.layout.final_orden,null);
        Button salir =(Button) view.findViewById(R.id.salir);
        Button guardar =(Button) view.findViewById(R.id.guardar);
        EditText jornada = (EditText) view.findViewById(R.id.editText);
        jornada.setText("1");

        TextView titulo =(TextView)  view.findViewById(R.id.titulo);
        if  (opc==1){
            titulo.setText(getResources().getText(R.string.pausa_aplicacion));
        }else{
            titulo.setText(getResources().getText(R.string.cerrar_orden));
        }


        builder.setView(view);
        final AlertDialog dialog = builder.create();
        dialog.show();

        salir.setOnClickListener(view1 -> dialog.cancel());
        guardar.setOnClickListener(view1 -> {
            if (jornada.getText().length()==0 || jornada.getText().toString().equals("0")){
                new FuncionesGenerales().notificacion(getResources().getString(R.string.debe_ingresar_Jornada),1,getApplicationContext());
            }else{
                if (Double.valueOf(jornada.getText().toString() ) >0 && Double.valueOf(jornada.getText().toString() ) <=1){
                    jornadas = Double.valueOf(jornada.getText().toString());
                    if (fecha2.getText().equals("")){
                        fecha2.setText(new FuncionesGenerales().obtenerFecha());
                    }
                    if (hora2.getText().equals("")){
                        hora2.setText(new FuncionesGenerales().obtenerHora());
                    }
                    if (rastreo.isControl_gps()){
                        control.GuardarCordenada(new LatLng(latitud,longitud),new FuncionesGenerales().obtenerHora(),new FuncionesGenerales().obtenerFecha(), Eventos.CerrarRegistro.getEvento(),OrdenAplicacion.this,false);
                    }
                    ProrrateoFinal();
                    dialog.cancel();
                    finish();
                }else{
                    new FuncionesGenerales().notificacion(getResources().getString(R.string.debe_ingresar_Jornada),1,getApplicationContext());
                }
            }
        });


    }

    /**
     * Writes one work record for one plot. The parameter opc is 2 only for the last plot of a full
     * close, which absorbs rounding remainders; v_restante is the p_valor sum of the marked plots.
     */
    public void registro_trabajo(String id_cuartel,double p_valor_total,int opc,double v_restante){
        String fecha = new FuncionesGenerales().obtenerFecha();
        String hora_registro=new FuncionesGenerales().obtenerHora2();
        // The record key is today's date and obtenerHora2's time joined by an underscore; all rows
        // written below share it.
        String regi = fecha+"_"+hora_registro;
        Cuartel c = mCuartel(id_cuartel);

        try {
            // Two shares of the plot's weight: porcentaje against every plot not yet uploaded,
            // porcentaje_real against the marked ones only. With marked weights 2 and 3 and
            // unmarked 5, the plot of weight 2 gets 20 and 40.
            double porcentaje_real = c.getP_valor() *100 / v_restante;
            double porcentaje=c.getP_valor() *100 / p_valor_total;

            if (db != null) {
                EquipoProteccion proteccion = proteccions.get(0);
                Lavado lavado = lavados.get(0);
                // The ? markers must line up with the column list and with the argument array
                // below, in order. labor, id_clasif, id_clima, id_viento and the cuartel id are
                // spliced in as literals and take no argument.
                String insertar = "INSERT INTO trabajos_agriclas " +
                        "(id,fecha_hora,fecha_inicio,hora_inicio,campo,cuartel,labor,id_unidad, cosecha," +
                        "user,activo,con_welnolin , valor_trato , valor_cat1 , valor_cat2 ," +
                        " valor_cat3 , actualizar,registro,pendiente,cultivo,por_hacer," +
                        "variedad,kg_sistema,varios_valores,tara,tipo_trato,id_clasif," +
                        "fecha_inicio_aplica,hora_inicio_aplica,fecha_termino_aplica,hora_termino_aplica," +
                        "proteccion_guantes,proteccion_facial,proteccion_nariz_boca,proteccion_traje,proteccion_delantal,proteccion_respirador,proteccion_botas,proteccion_otros,lavado_traje_uno,lavado_guarda_filtro_uno,lavado_traje_dos,lavado_guarda_filtro_dos,lavado_traje_tres,lavado_guarda_filtro_tres,lavado_triple,excedentes,jefe_huerto,jefe_dosificador,clima,vientos,temperatura,objetivo_general,id_cuartel)" +
                        "values(?," +
                        "?," +
                        "?," +
                        "?," +
                        "?," +
                        "?," +
                        "?," +
                         labor + "," +
                        "'A'," +
                        "?," +
                        "0," +
                        "'no',"+
                        "0,"+
                        "0,"+
                        "0 , " +
                        "0 , " +
                        "'1' , " +
                        "'Aplicacion'," +
                        "'no'," +
                        "?," +
                        "'no',?," +
                        "'0'," +
                        "2," +
                        0.0+","+
                        "3,"+
                        id_clasif+"," +
                        "?," +
                        "?," +
                        "?," +
                        "?," +
                        "?," +
                        "?," +
                        "?," +
                        "?," +
                        "?," +
                        "?," +
                        "?," +
                        "'',"+
                        "?," +
                        "?," +
                        "?," +
                        "?," +
                        "?," +
                        "?," +
                        "?," +
                        "?," +
                        "?,"+
                        "?,"+
                        id_clima+","+
                        id_viento+","+
                        "?,"+
                        "?,"+
                        c.getId_cuartel()+")";

                // Argument order follows the ? markers: order id, key, date, hour, campo, cuartel
                // name, faena, user, cultivo, variedad, the four application date/hour texts,
                // seven protection flags, eight washing flags, responsable, dosificador,
                // temperature, objetivo_general.
                db.execSQL(insertar, new Object[]{
                        String.valueOf(id_orden),
                        String.valueOf(regi),
                        String.valueOf(fecha),
                        String.valueOf(hora_registro),
                        String.valueOf(campo),
                        String.valueOf(c.getNombre_cuartel()),
                        String.valueOf(faena),
                        String.valueOf(user),
                        String.valueOf(c.getCultivo()),
                        String.valueOf(c.getVariedad()),
                        fecha1.getText().toString(),
                        hora1.getText().toString(),
                        fecha2.getText().toString(),
                        hora2.getText().toString(),
                        String.valueOf(proteccion.getGuante()),
                        String.valueOf(proteccion.getProtector_facial()),
                        String.valueOf(proteccion.getProtector_nariz()),
                        String.valueOf(proteccion.getTraje_aplicacion()),
                        String.valueOf(proteccion.getDelantal()),
                        String.valueOf(proteccion.getRespirador()),
                        String.valueOf(proteccion.getBotas()),
                        String.valueOf(lavado.getTraje1()),
                        String.valueOf(lavado.getFiltro1()),
                        String.valueOf(lavado.getTraje2()),
                        String.valueOf(lavado.getFiltro2()),
                        String.valueOf(lavado.getTraje3()),
                        String.valueOf(lavado.getFiltro3()),
                        String.valueOf(lavado.getTriple()),
                        String.valueOf(lavado.getExcedentes()),
                        String.valueOf(resposable),
                        String.valueOf(dosificador),
                        temp.getText().toString(),
                        String.valueOf(objetivo_general)});

                for(Item_producto item_producto : trabajadores){
                    // Each worker gets jornada times the plot share, rounded to 3 places, and the
                    // running total per worker grows by that amount.
                    double ordenar_tra = new BigDecimal(jornadas*porcentaje/100).setScale(3,RoundingMode.HALF_UP).doubleValue();
                    item_producto.setTotalCantidad(item_producto.getTotalCantidad()+ordenar_tra);

                    // On the last plot the remainder is added so the shares sum to the jornada:
                    // with jornada 1 and three equal plots, 0.333, 0.333, then 0.334.
                    if (opc ==2){
                        if (item_producto.getTotalCantidad() != jornadas){
                            double  resta = jornadas -item_producto.getTotalCantidad();
                            ordenar_tra+=resta;
                            ordenar_tra=new BigDecimal(ordenar_tra).setScale(3,RoundingMode.HALF_UP).doubleValue();
                        }

                    }
                    nuevoRendimiento("0",  item_producto.getNombre(),regi, ordenar_tra);

                }

                // Machine hours are handed out only in machinery mode (field opc 2), and by
                // porcentaje_real; horasTotal drives the same last-plot correction as for workers.
                if (this.opc==2){
                    double ordenar_maq = new BigDecimal(maquina_horas*porcentaje_real/100).setScale(3,RoundingMode.HALF_UP).doubleValue();
                    horasTotal +=ordenar_maq;

                    if (opc ==2){
                        if (horasTotal != maquina_horas){
                            double  resta = maquina_horas -horasTotal;
                            ordenar_maq+=resta;
                            ordenar_maq=new BigDecimal(ordenar_maq).setScale(3,RoundingMode.HALF_UP).doubleValue();
                        }

                    }
                    ContentValues reg = new ContentValues();
                    reg.put("fecha_hora", regi);
                    reg.put("id_maquinarias", maquina_id);
                    reg.put("inicio", maquina_inicio);

                    // With a start reading, each row runs from the current reading to that reading
                    // plus its hours, and the field advances: start 100 and 6 hours over two equal
                    // plots give 100 to 103 and 103 to 106. Without a start reading every row gets
                    // the end reading as final.
                    if (maquina_inicio >0){
                        maquina_inicio = new BigDecimal(maquina_inicio+ordenar_maq).setScale(2,RoundingMode.HALF_UP).doubleValue();
                        // On the last plot the advanced reading is snapped to the end reading to
                        // absorb rounding.
                        if (opc == 2){
                            if (maquina_inicio != maquina_termino){
                                double  resta = maquina_termino -maquina_inicio;
                                maquina_inicio+=resta;
                            }

                        }
                        reg.put("final",maquina_inicio);
                    }else{
                        reg.put("final",maquina_termino);
                    }
                    reg.put("hora", ordenar_maq);
                    reg.put("estado", 1);
                    db.insert("maquina_moviento", null, reg);

                    // Attached equipment gets its own movement row with the same hours but no
                    // meter readings.
                    if (equipo_id >0){
                        ContentValues equipo = new ContentValues();
                        equipo.put("fecha_hora", regi);
                        equipo.put("id_maquinarias", equipo_id);
                        equipo.put("hora", ordenar_maq);
                        equipo.put("estado", 1);
                        db.insert("maquina_moviento", null, equipo);
                    }

                }


                for(Item_producto producto : productos){

                    ContentValues reg = new ContentValues();
                    reg.put("fecha_hora", regi);
                    reg.put("id_producto", producto.getId());
                    // Product quantities are split by porcentaje with the same rounding and
                    // last-plot correction; products of type "c" are also tied to the machine.
                    double ordenar = new BigDecimal(producto.getCantidad()*porcentaje/100).setScale(3,RoundingMode.HALF_UP).doubleValue();
                    producto.setTotalCantidad(producto.getTotalCantidad()+ordenar);

                    if (opc ==2){
                        if (producto.getTotalCantidad() != producto.getCantidad()){
                            double  resta = producto.getCantidad() -producto.getTotalCantidad();
                            ordenar+=resta;
                            ordenar=new BigDecimal(ordenar).setScale(3,RoundingMode.HALF_UP).doubleValue();
                        }

                    }



                    if (producto.getTipo_producto()!=null){
                        if (producto.getTipo_producto().equals("c")){
                            reg.put("id_maquinaria" , maquina_id);
                        }
                    }
                    reg.put("fecha_ingreso", producto.getFecha());
                    reg.put("dosis_ha",producto.getDosis());
                    reg.put("mojamiento_ha",producto.getMoja());
                    reg.put("cantidad", ordenar);
                    reg.put("tratamiento", producto.getTratamiento());
                    reg.put("estado", 1);
                    reg.put("reporte",1);
                    db.insert("movimiento_producto_bodega", null, reg);
                }

                // Every tracking point of the order is copied under the new record key, so each
                // plot record carries the full track.
                for (Trabajos_agricolas_rastreo rastreo : rastreos){
                    if (rastreo!= null) {
                        ContentValues tracking = new ContentValues();
                        tracking.put("fecha_hora", regi);
                        tracking.put("registro", rastreo.getRegistro());
                        tracking.put("fecha", rastreo.getFecha());
                        tracking.put("hora", rastreo.getHora());
                        tracking.put("longitud", rastreo.getLongitud());
                        tracking.put("latitud", rastreo.getLatitud());
                        tracking.put("eventos", rastreo.getEventos());
                        db.insert("tracking_labores", null, tracking);
                    }
                }
            }
        }catch (ArithmeticException e){
            // On an ArithmeticException the user is told prorating failed and the screen closes.
            new FuncionesGenerales().notificacion(getResources().getString(R.string.Error_prorrateo),1,this);
            finish();
        }


    }

    /**
     * Inserts the worker's labor row and a matching log_app row; id is spliced in as both
     * rendimiento and cant1 (callers pass "0"), and the log row adds the current date and time.
     */
    public void nuevoRendimiento(String id , String rut,String fecha_registro,double jornada){
        if (db != null) {
            String modificar_rendimiento = "INSERT INTO trabajadores_en_labor ("+
                    "trabajador," +
                    "rendimiento" +
                    ",valor_dia,cant1,precio1," +
                    "fecha_hora,user," +
                    "campo,actualizar,jornada,tipo_trato_trabajador)values" +
                    "(?," +
                            id +
                            "," +
                            0.0 +
                            "," +
                            id +
                            "," +
                            0.0 +
                            ", ?," +
                            "?," +
                            "?," +
                            "'" + "1" + "'," +
                            "?," +
                            3+")";
            db.execSQL(modificar_rendimiento, new Object[]{String.valueOf(rut), String.valueOf(fecha_registro),
                    String.valueOf(user), String.valueOf(campo), String.valueOf(jornada)});
            String log="INSERT INTO log_app"+
                    "(trabajador," +
                    "rendimiento" +
                    ",valor_dia,cant1,precio1," +
                    "fecha_hora,user," +
                    "campo,actualizar,fecha,hora,jornada)"+
                    "values(?," +
                    id +
                    "," +
                    0.0+
                    "," +
                    id +
                    "," +
                    0.0 +
                    ", ?," +
                    "?,"+
                    "?,"+
                    "'" + "1" + "' ," +
                    "?,"+
                    "?,"+
                    "?" +
                    ")";
            db.execSQL(log, new Object[]{String.valueOf(rut), String.valueOf(fecha_registro),
                    String.valueOf(user), String.valueOf(campo),
                    String.valueOf(new FuncionesGenerales().obtenerFecha()),
                    String.valueOf(new FuncionesGenerales().obtenerHora()),
                    String.valueOf(jornada)});
        }

    }

    /**
     * Unlike cuartel(), no join is made, so the cultivo field holds the cultivo column of
     * cuarteles itself.
     */
    public Cuartel mCuartel(String id){
        Cursor c =db. rawQuery("select id_cuartel,nombre_cuartel,cultivo,variedad,p_valor from cuarteles where id_cuartel="+id,null);
        if (c.moveToFirst()) {
            return new Cuartel(c.getString(0),c.getString(1),c.getString(2),c.getString(3),c.getDouble(4));
        }else{
            return null;
        }
    }
    /**
     * Collects plots not yet uploaded and stops with an error notice when a plot has p_valor 0;
     * the check covers every plot in the list, uploaded or not, because the loop breaks on the
     * first zero.
     */
    public void ProrrateoFinal(){
        List<Cuartel>  cuartel_faltante= new ArrayList<>();
        boolean verificar_valor = true;
        for (Cuartel aux: Listacuartels){

            if (!aux.isListo()){
                cuartel_faltante.add(aux);
            }

            if (aux.getP_valor() == 0){
                verificar_valor=false;
                break;
            }


        }
        if (verificar_valor){

            // dato[0] is the weight of all pending plots, dato[1] of the unmarked ones and dato[2]
            // of the marked ones.
            double[] dato= p_valor(cuartel_faltante);
            p_valor_total= dato[0];
            Cursor cursor = db. rawQuery("select rut from orden_trabajadores where fecha_hora = ?",new String[]{String.valueOf(fecha_hora)});
            if (cursor.moveToFirst()) {
                do {
                    trabajadores.add(new Item_producto(0,cursor.getString(0),0));
                } while(cursor.moveToNext());
            }
            cursor.close();

            // Only current product rows (respaldo 0) are prorated, whatever the mode.
            Cursor cursor2 = db. rawQuery("select id_producto,cantidad,dosis_ha,mojamiento_ha,id_maquinaria,fecha_ingreso,tipo_producto,tratamiento from movimiento_producto_bodega where fecha_hora = ? and respaldo =0",new String[]{String.valueOf(fecha_hora)});
            if (cursor2.moveToFirst()) {
                do {
                    productos.add(new Item_producto(cursor2.getInt(0),cursor2.getDouble(1),cursor2.getDouble(2),cursor2.getDouble(3),cursor2.getString(4),cursor2.getString(5),cursor2.getString(6),cursor2.getInt(7)));
                } while(cursor2.moveToNext());
            }
            cursor2.close();

            rastreos=BuscarRastreoLabores(fecha_hora);

            StringBuilder cuartels= new StringBuilder();
            // Local counter that shadows the GpsControl field control within this method.
            int control = 0;
            for (Cuartel aux: cuartel_faltante){
                if (aux.isOpc()){
                    cuartels.append(aux.getId_cuartel()).append(",");
                    control ++;
                    // The last call gets mode 2 only when every pending plot is marked, since only
                    // then does the counter reach the list size.
                    if (control == cuartel_faltante.size()){
                        registro_trabajo(aux.getId_cuartel(),p_valor_total,2, dato[2]);
                    }else{
                        registro_trabajo(aux.getId_cuartel(),p_valor_total,1,dato[2]);
                    }

                }
            }
            ContentValues registro= new ContentValues();
            // Only a full close sets finalizado to 0 and copies the end date and time to the
            // header; a pause leaves them as they were.
            if (control == cuartel_faltante.size()){
                registro.put("finalizado",0);
                registro.put("fecha_termino_aplica",fecha2.getText().toString());
                registro.put("hora_termino_aplica",hora2.getText().toString());
            }
            // Appends the plots just recorded, each followed by a comma, to the uploaded list,
            // treating a null list as empty.
            registro.put("cuartel_subido",(cuarteles_subido==null?"":cuarteles_subido)+cuartels);
            db.update("orden_aplicacion_app", registro, "fecha_hora= ?",new String[]{String.valueOf(fecha_hora)});
            ContentValues equipo_ma = new ContentValues();
            equipo_ma.put("final",maquina_termino );
            equipo_ma.put("hora", maquina_horas );
            db.update("maquina_moviento",equipo_ma, "fecha_hora= ?",new String[]{String.valueOf(fecha_hora)});
            // A positive unmarked weight means this was a pause, so the order's remaining products
            // are scaled down for the plots still to do.
            if (dato[1]>0){
                Pausar(dato[0],dato[1]);

            }
            // Tracking points already copied to the new records are flagged so they are not sent
            // again for this order.
            if (rastreos.size()>0){
                db.execSQL("UPDATE tracking_labores SET subido=1 where subido=0 and fecha_hora= ? ", new Object[]{String.valueOf(fecha_hora)});
            }



        }else{
            new FuncionesGenerales().notificacion(getResources().getString(R.string.Error_prorrateo),1,this);
        }
    }

    /**
     * Returns {all, unmarked, marked} p_valor sums: marked weights 2 and 3 with unmarked 5 give
     * {10, 5, 5}.
     */
    public double[] p_valor(List<Cuartel> lista){
        double [] valor = {0,0,0};
        for (Cuartel aux: lista){
            if (aux.isOpc()){
                valor[0]+= aux.getP_valor();
                valor[2]+= aux.getP_valor();
            }else{
                valor[0]+= aux.getP_valor();
                valor[1]+=aux.getP_valor();
            }

        }
        return valor;
    }
    /**
     * The remaining share is valor_res over valor as a percentage: 5 of 10 gives 50, so each
     * product quantity of the order is halved.
     */
    public void Pausar(double valor,double valor_res){
        double porcentaje = valor_res *100 / valor;

        sumarPorcentaje+= porcentaje;
            // In machinery mode the next session starts from the last end reading, written as the
            // order's new inicio.
            if (opc==2){
                ContentValues equipo_ma = new ContentValues();
                equipo_ma.put("inicio",maquina_termino );
                db.update("maquina_moviento",equipo_ma, "fecha_hora= ?",new String[]{String.valueOf(fecha_hora)});

            }


        List<Item_producto> modificacion = new ArrayList<>();
        Cursor cursor4 = db. rawQuery("select id_producto,cantidad,dosis_ha,mojamiento_ha,tratamiento from movimiento_producto_bodega where fecha_hora = ? and respaldo = ?",new String[]{String.valueOf(fecha_hora), String.valueOf(respaldo)});
        if (cursor4.moveToFirst()) {
            do {
                // Reads the order's product rows of the same respaldo that is updated below.
                modificacion.add(new Item_producto(cursor4.getInt(0),null,cursor4.getDouble(1),cursor4.getDouble(2),cursor4.getDouble(3),cursor4.getInt(4)));
            } while(cursor4.moveToNext());
        }
        for (Item_producto aux: modificacion){
            ContentValues valos = new ContentValues();
            valos.put("id_producto", aux.getId());
            valos.put("cantidad", aux.getCantidad()*porcentaje/100);
            valos.put("dosis_ha",aux.getDosis() );
            valos.put("mojamiento_ha",aux.getMoja() );
            valos.put("tratamiento", aux.getTratamiento());
            db.update("movimiento_producto_bodega",valos, "fecha_hora = ? and respaldo ="+respaldo+" and id_producto = ?",new String[]{String.valueOf(fecha_hora), String.valueOf(aux.getId())});

        }




    }

    /**
     * Tracking is resumed when the screen comes back, if GPS control is on and location is off.
     */
    @Override
    protected void onRestart() {
        super.onRestart();

        if (rastreo.isControl_gps()){
            if (!gps.isEstadoUbicacion())
                gps.activarUbicacion();
        }

    }

    /**
     * NFC foreground dispatch is active only while the screen is in front; onPause turns it off.
     */
    @Override
    protected void onResume() {
        super.onResume();

        if (nfcAdapter != null) {

            enableForegroundDispatchSystem();

        }
    }

    /**
     * Location updates stop when the screen is no longer visible and again on destroy, each time
     * only if they are running.
     */
    @Override
    protected void onStop() {
        super.onStop();


        if (rastreo.isControl_gps()){
            if (gps.isEstadoUbicacion())
                gps.detenerUbicacion();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();


        if (rastreo.isControl_gps()){
            if (gps.isEstadoUbicacion())
                gps.detenerUbicacion();
        }
    }

    @Override
    public void onPause() {
        super.onPause();

        if (nfcAdapter != null) {

            disableForegroundDispatchSystem();

        }
    }

    /**
     * Decodes an NFC Text record: bit 7 of the status byte selects UTF-16 over UTF-8 and its low
     * six bits give the language code length, so the text starts after that many bytes plus the
     * status byte. Returns null if the encoding is unsupported.
     */
    public String getTextFromNdefRecord(NdefRecord ndefRecord) {

        String tagContent = null;
        try {
            byte[] payload = ndefRecord.getPayload();
            String textEncoding = ((payload[0] & 128) == 0) ? "UTF-8" : "UTF-16";
            int languageSize = payload[0] & 63;
            tagContent = new String(payload, languageSize + 1,
                    payload.length - languageSize - 1, textEncoding);
        } catch (UnsupportedEncodingException e) {


        }

        return tagContent;

    }

    /**
     * The single-top flag makes tag reads reach this same instance through onNewIntent instead of
     * starting a new one.
     */
    private void enableForegroundDispatchSystem() {

        Intent intent = new Intent(this, OrdenAplicacion.class).addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        PendingIntent pendingIntent = PendingIntent.getActivity(this, 0, intent, 0);

        IntentFilter[] intentFilters = new IntentFilter[] {};

        nfcAdapter.enableForegroundDispatch(this, pendingIntent, intentFilters, null);
    }
    private void disableForegroundDispatchSystem() {
        nfcAdapter.disableForegroundDispatch(this);
    }

    /**
     * Reads the first record as text split on ";". At least two fields are required and the first
     * is the worker rut; an unknown rut, a short tag or a message without records shows an error
     * toast.
     */
    private void readTextFromMessage(NdefMessage ndefMessage) {

        NdefRecord[] ndefRecords = ndefMessage.getRecords();

        if(ndefRecords != null && ndefRecords.length>0){
            NdefRecord ndefRecord = ndefRecords[0];
            String tagContent = getTextFromNdefRecord(ndefRecord);
            final String[] columns =  tagContent.split(";");
            if (columns.length>=2){
                if (!ExisteTrabajador(columns[0])){
                    Trabajadores nuevo = CargarTrabajadore(columns[0]);
                    if (nuevo != null){
                    ContentValues values = new ContentValues();
                    values.put("rut",columns[0]);
                    values.put("fecha_hora",fecha_hora);
                    values.put("estado",1);
                    db.insert("orden_trabajadores", null, values);
                    trabajados.add(nuevo);
                    adapterTrabajador= new AdapterTrabajador(trabajados);
                    lists2.setAdapter(adapterTrabajador);
                    }else{
                        Toast.makeText(this,"Error Leer Pulsera ",Toast.LENGTH_SHORT).show();
                    }
                }else{
                    new FuncionesGenerales().notificacion(getResources().getString(R.string.Trabajador_Registrado),1,getApplicationContext());
                }

            }else{
                Toast.makeText(this,"Error Leer Pulsera ",Toast.LENGTH_SHORT).show();
            }
        }else{
            Toast.makeText(this,"Error Leer Pulsera ",Toast.LENGTH_SHORT).show();
        }
    }
    /**
     * Only intents carrying a tag are handled, using the first NDEF message when there is one.
     */
    @Override
    protected void onNewIntent(Intent intent) {

        super.onNewIntent(intent);

        if (intent.hasExtra(NfcAdapter.EXTRA_TAG)) {

            Parcelable[] parcelables = intent.getParcelableArrayExtra(NfcAdapter.EXTRA_NDEF_MESSAGES);

            if (parcelables != null && parcelables.length > 0) {
                readTextFromMessage((NdefMessage) parcelables[0]);
            } else {
                Toast.makeText(this,"Error Leer Pulsera ",Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Checks fine location only; coarse location alone counts as not granted.
     */
    public boolean checkLocationPermission(){

        String permission = "android.permission.ACCESS_FINE_LOCATION";
        int res = this.checkCallingOrSelfPermission(permission);
        return (res == PackageManager.PERMISSION_GRANTED);
    }

    /**
     * Returns the worker with id, rut and names, or null when the rut has no trabajador row; the
     * last two constructor fields are left null.
     */
    public Trabajadores CargarTrabajadore(String rut){

        Cursor cursor=db.rawQuery("select id_trabajador,rut,nombre,apellido_paterno,apellido_materno  "
                    + "from trabajador where rut = ?",new String[]{String.valueOf(rut)});
        if(cursor.moveToFirst()){
            String id = cursor.getString(0);
            String ruts = cursor.getString(1);
            String nombre = cursor.getString(2);
            String apellidop = cursor.getString(3);
            String apellidom = cursor.getString(4);
            cursor.close();
            return new Trabajadores(id,ruts,nombre,apellidop,apellidom,null,null);
        }else{
            cursor.close();
            return null;
        }
}

    /**
     * Returns this order's tracking points in insertion order, or an empty list when there are
     * none.
     */
    List<Trabajos_agricolas_rastreo>BuscarRastreoLabores(String new_Date){
        List<Trabajos_agricolas_rastreo> trabajos_agricolas_rastreoList = new ArrayList<>();
        Cursor c =db. rawQuery("select id_tracking,fecha_hora,fecha,hora,longitud,latitud,registro,eventos  FROM  tracking_labores  WHERE  fecha_hora = ? ORDER BY id_tracking asc ",new String[]{String.valueOf(new_Date)});
        if (c.moveToFirst()) {
            do {

                trabajos_agricolas_rastreoList.add(new Trabajos_agricolas_rastreo(
                        c.getInt(0), c.getString(1),c.getString(2)
                        ,c.getString(3),c.getString(4)
                        ,c.getString(5),c.getString(6),c.getString(7)));

            } while (c.moveToNext());
        }
        c.close();
        return trabajos_agricolas_rastreoList;
    }

    /**
     * The first fix only seeds latitud and longitud. Later fixes are stored when they lie at least
     * the configured distance in meters from the last stored point and GpsControl is not waiting,
     * after which the next wait is fetched.
     */
    @Override
    public void actual(Location ubicacion) {
       if (latitud !=0 && longitud != 0){
           LatLng antes= new LatLng(latitud,longitud);
           LatLng despues= new LatLng(ubicacion.getLatitude(),ubicacion.getLongitude());
           distance = SphericalUtil.computeDistanceBetween(antes,despues);
            if (distance >= rastreo.getDistancia()){
                if (!control.SiguenteIngreso2(tiempo).isEspera()) {
                    latitud = ubicacion.getLatitude();
                     longitud = ubicacion.getLongitude();
                    control.GuardarCordenada(new LatLng(latitud,longitud),new FuncionesGenerales().obtenerHora(),
                            new FuncionesGenerales().obtenerFecha(),Eventos.CambioUbicacion.getEvento(),OrdenAplicacion.this,false);
                    tiempo= control.SiguenteIngreso(OrdenAplicacion.this,Eventos.CambioUbicacion);

                }
            }
       }else{
           latitud=ubicacion.getLatitude();
           longitud=ubicacion.getLongitude();
       }
    }
    /**
     * Returns the unit name for the id, or an empty string when no unit matches.
     */
    public String UnidadMedidad(String id){

        Cursor financial=db.rawQuery("select nombre from unidad_medida where id_unidad_medida ="+id, null);
        String p="";
        if(financial.moveToNext()){
            p= financial.getString(0);
        }

        financial.close();
        return p;
    }

    /**
     * Machine list adapter: row 0 is the header, followed by the machine and optional equipment,
     * each showing type and name.
     */
    public class  AdatadorMaquina extends RecyclerView.Adapter<AdatadorMaquina.ViewHolder>
            implements  Filterable{




        public List<Clasificacion> list;




        AdatadorMaquina(List<Clasificacion> myDataset) {

            this.list = myDataset;

        }

        @Override
        public AdatadorMaquina.ViewHolder onCreateViewHolder(final ViewGroup parent, int viewType) {

            // create a new view
            View v = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.feed_item3, parent, false);
            AdatadorMaquina.ViewHolder vh = new AdatadorMaquina.ViewHolder(v);
            return vh;

        }


        @Override
        public void onBindViewHolder(AdatadorMaquina.ViewHolder holder, final int position) {

            final Clasificacion r = list.get(position);
            holder.tipo.setText(r.getTipo());
            holder.maquinaria.setText(r.getNombre());

        }





        @Override
        public int getItemCount() {
            return list.size();
        }



        @Override
        public Filter getFilter() {
            return null;
        }

        public class ViewHolder extends RecyclerView.ViewHolder {
            public TextView tipo,maquinaria;
            public ViewHolder(View v) {
                super(v);
                tipo = (TextView) v.findViewById(R.id.clasificacion);
                maquinaria = (TextView) v.findViewById(R.id.trabajador);

            }}}
    /**
     * Product list adapter. Tapping a row opens editar, except on the header row (code "0") and in
     * mode 3.
     */
    public class  AdatadorProducto extends RecyclerView.Adapter<AdatadorProducto.ViewHolder>
             {




        public List<RegistroProducto> list;




         AdatadorProducto(List<RegistroProducto> myDataset) {

            this.list = myDataset;

        }

        @Override
        public AdatadorProducto.ViewHolder onCreateViewHolder(final ViewGroup parent, int viewType) {

            // create a new view
            View v = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.feed_item2, parent, false);
            AdatadorProducto.ViewHolder vh = new AdatadorProducto.ViewHolder(v);
            return vh;

        }


        @Override
        public void onBindViewHolder(AdatadorProducto.ViewHolder holder, final int position) {

            final RegistroProducto r = list.get(position);
            holder.nombre.setText(r.getProducto());
            holder.cantidad.setText(r.getCantidad_producto());
            holder.dosis.setText(r.getDosis());
            holder.moja.setText(r.getDosis_ha());
            holder.tipo.setText(r.getTipo_aplicacion());
            holder.infor_producto.setOnClickListener(view -> {
                if(!r.getCodigo_producto().equals("0") ){
                    if (opc!=3){
                        editar(r.getCodigo_producto());
                    }
                }
            });

        }





        @Override
        public int getItemCount() {
            return list.size();
        }



         public class ViewHolder extends RecyclerView.ViewHolder {
             public TextView nombre,cantidad,dosis,moja,tipo;
             public LinearLayout infor_producto;
             public ViewHolder(View v) {
                super(v);
                nombre = (TextView) v.findViewById(R.id.dato2);
                cantidad= (TextView) v.findViewById(R.id.dato3);
                dosis= (TextView) v.findViewById(R.id.dato6);
                moja= (TextView) v.findViewById(R.id.dato5);
                tipo= (TextView) v.findViewById(R.id.dato1);
                infor_producto = (LinearLayout) v.findViewById(R.id.infor_producto);
            }}}
}
