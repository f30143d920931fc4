/*
 * Shows one machinery work order, found by the fecha_hora extra, and splits its recorded machine
 * hours, worker jornadas and product quantities across the cuarteles the user marks as done.
 * onCreate loads the order from the maquina_vehiculo, maquina_moviento and maquina_trabajadores
 * tables through CargarInfor. Each AdapterCuartel it builds points cuartel_pendiente and
 * cuartel_pendiente_espera at the same list as cuartels, so toggles made in the selection dialog
 * are seen by its save step. Closing or pausing runs CerrarMaquinaria, then ProrrateoFinal, which
 * calls registro_trabajo once per selected cuartel and Pausar when unselected cuarteles remain;
 * the running sums that absorb rounding are fields shared by those calls. When the user's
 * OpcRastreo enables GPS, the activity binds LocationUpdatesService in onStart, takes positions
 * from a local broadcast and copies the order's tracking rows onto each new cuartel record.
 */
package cl.reset.guillermo.appsofia.vista.gestion.maquinaria;

import android.Manifest;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.location.Location;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TableRow;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cl.reset.guillermo.appsofia.R;
import cl.reset.guillermo.appsofia.controlador.general.BD_Sofia;
import cl.reset.guillermo.appsofia.controlador.general.FuncionesGenerales;
import cl.reset.guillermo.appsofia.controlador.general.idioma;
import cl.reset.guillermo.appsofia.controlador.rastreo.Eventos;
import cl.reset.guillermo.appsofia.controlador.rastreo.GpsControl;
import cl.reset.guillermo.appsofia.controlador.rastreo.LocationUpdatesService;
import cl.reset.guillermo.appsofia.controlador.rastreo.OpcRastreo;
import cl.reset.guillermo.appsofia.controlador.rastreo.OpcRegistro;
import cl.reset.guillermo.appsofia.controlador.rastreo.Utils;
import cl.reset.guillermo.appsofia.modelo.gestion.Cuartel;
import cl.reset.guillermo.appsofia.modelo.gestion.Item_producto;
import cl.reset.guillermo.appsofia.modelo.gestion.Trabajos_agricolas_rastreo;
import cl.reset.guillermo.appsofia.vista.gestion.trabajadores.ListaDeTrabajadores;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.material.snackbar.Snackbar;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.List;

public class LaborMaquinaria extends AppCompatActivity implements SharedPreferences.OnSharedPreferenceChangeListener{
    private static final String TAG = "LaborMaquinaria";
    BD_Sofia creaBaseDeDatos;
    SQLiteDatabase db;
    FuncionesGenerales generales;
    /**
     * Key of the work order, taken from the intent extras; the part before "_" is the date reused
     * in the per-cuartel keys built by registro_trabajo.
     */
    String fecha_hora;
    RecyclerView listaCuartel;
    AdapterCuartel adapterCuartel;
    /**
     * Cuarteles of the order in display order; cargarCuartel mode 2 and the save step of
     * MostrarCuartel replace it with a list that puts unselected cuarteles before selected ones.
     */
    List<Cuartel> cuartels = new ArrayList<Cuartel>();
    /**
     * Every AdapterCuartel constructor reassigns both pending lists to the adapter's list, so once
     * an adapter is built they refer to the same object as cuartels.
     */
    List<Cuartel> cuartel_pendiente = new ArrayList<Cuartel>();
    List<Cuartel> cuartel_pendiente_espera = new ArrayList<Cuartel>();
    /**
     * Product movements of the order, filled by ProrrateoFinal; the running total kept on each
     * item across registro_trabajo calls lets the last cuartel take the rounding remainder.
     */
    List<Item_producto> productos = new ArrayList<Item_producto>();
    String campo,user;
    private String fundo;
    String cuarteles_subido;
    TextView fecha,maquinaria,operador,labor,equipo_maq,titulo_ayudante,ayudante,cuartel,cuartel_listo,cuarte_por_hacer, RastreoOpc;
    TableRow unico_cuartel;
    int id_maquina_vehiculo;
    /**
     * Mode from the "opc" extra; 2 is the resynchronisation mode, which hides the pause button,
     * shows the sync icon and skips flagging cuarteles that were already uploaded.
     */
    int opcs = 0;
    /**
     * Start and end meter readings and the hours worked, all set from the close dialog just before
     * ProrrateoFinal reads them.
     */
    double inicio = 0,termino = 0,horas = 0;
    /**
     * Hours already handed out to cuarteles in this close, so the last cuartel can get horas minus
     * this sum.
     */
    double horasTotal = 0;
    /**
     * Request code of the worker picker started by BuscarTrabajador and checked in
     * onActivityResult.
     */
    int requestTr = 1;
    /**
     * 1 while the operator is being chosen and 2 for the helper; saved as the tipo column of
     * maquina_trabajadores.
     */
    int tipoTrabajador = 0;
    double p_valor_total = 0;
    /**
     * id_unidad is read from the labor column; id_maquinaria2 stays 0 unless the order has
     * attached equipment, and only then is a second maquina_moviento row written per cuartel.
     */
    int id_unidad = 0,id_maquinaria = 0,id_maquinaria2 = 0;
    /**
     * Running sum of the percentages over all pending cuarteles handed out by registro_trabajo;
     * Pausar adds the unselected share to it and forces the total to 100.
     */
    double sumarPorcentaje = 0;
    /**
     * Same kind of running sum, but for the hour percentages, which are taken over the selected
     * cuarteles only.
     */
    double sumarTrabajador = 0;
    /**
     * Matched against the respaldo column when Pausar rescales product rows.
     */
    int respaldo = 0;
    /**
     * Operator and helper of the order as loaded by ProrrateoFinal, each jornada held as the
     * quantity to split.
     */
    List<Item_producto> trabajadores = new ArrayList<Item_producto>();
    GpsControl control = new GpsControl();
    /**
     * Last position delivered by MyReceiver; stays 0,0 until a broadcast arrives, and is saved as
     * the closing coordinate.
     */
    double latitud = 0,longitud = 0;
    OpcRastreo rastreo = new OpcRastreo();
    String objetivo_general = "";
    /**
     * Contract type of the order, defaulting to 1, copied into trabajos_agriclas and
     * trabajadores_en_labor rows.
     */
    int verificar_trato = 1;
    /**
     * Tracking points of the order, read once per close and copied under each new cuartel key.
     */
    private List<Trabajos_agricolas_rastreo> rastreos = new ArrayList<>();

    // The BroadcastReceiver used to listen for location broadcasts.
    private MyReceiver myReceiver;

    /**
     * A reference to the service used to get location updates.
     */
    private LocationUpdatesService mService = null;

    /**
     * Tracks the bound state of the service.
     */
    private boolean mBound = false;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The language is applied before the layout is inflated so the inflated views pick up its
        // strings.
        new idioma().verificar_idioma(this);
        setContentView(R.layout.activity_labor_maquinaria);

        myReceiver = new MyReceiver();

        listaCuartel = (RecyclerView) findViewById(R.id.lista);
        fecha = (TextView) findViewById(R.id.txtHoraMostrar);
        labor = (TextView) findViewById(R.id.txtLaborMostrar);
        maquinaria = (TextView) findViewById(R.id.maquinaria);
        equipo_maq = (TextView) findViewById(R.id.equipo);
        cuartel_listo = (TextView) findViewById(R.id.cuartel_listo);
        cuarte_por_hacer = (TextView) findViewById(R.id.cuartel_por_hacer);
        cuartel = (TextView) findViewById(R.id.txtCuartelMostrar);
        unico_cuartel = (TableRow) findViewById(R.id.cuartel_unico);
        operador = (TextView) findViewById(R.id.txtNombre);
        titulo_ayudante = (TextView) findViewById(R.id.titulo_ayudante);
        ayudante = (TextView) findViewById(R.id.ayudante);
        RastreoOpc = (TextView) findViewById(R.id.RastreoOpc);
        // Without extras fecha_hora stays null and the queries in CargarInfor find no order,
        // leaving the screen empty.
        Bundle bundle = this.getIntent().getExtras();
        if (bundle != null) {
            fecha_hora = bundle.getString("fecha_hora");
            campo = bundle.getString("campo");
            user = bundle.getString("user");
            opcs = bundle.getInt("opc");
            fundo = bundle.getString("fundo");
        }

        ImageView guardar = (ImageView) findViewById(R.id.guardar);

        creaBaseDeDatos = new BD_Sofia(this);
        // CargarInfor and every helper query use this handle, so it must be opened before the
        // first load.
        db = creaBaseDeDatos.getReadableDatabase();
        generales = new FuncionesGenerales();
        CargarInfor();

        guardar.setOnClickListener(v -> {
            // In normal mode the close starts only when no cuartel is left to do; in sync mode the
            // same button asks to resend the order instead.
            if(opcs != 2){

                // The counter text is kept current by MostrarCuartel and CargarInfor, so it is
                // compared as the string "0".
                if (cuarte_por_hacer.getText().toString().equals("0")) {
                    CerrarMaquinaria(0);

                } else {
                    new FuncionesGenerales().notificacion(getResources().getString(R.string.Seleccione_cuartel),1,getApplicationContext());
                }
            }else
            {VolverSincronizar();}
        });



        // Pausing is allowed only when at least one cuartel is done and at least one is not: 2 of
        // 5 done opens the pause dialog, 5 of 5 is refused; the first test of the inner condition
        // is implied by the second.
        findViewById(R.id.imageView19).setOnClickListener(view -> {

            if (Integer.parseInt(cuartel_listo.getText().toString()) > 0) {

                if (cuartels.size() != Integer.parseInt(cuartel_listo.getText().toString()) && Integer.parseInt(cuartel_listo.getText().toString()) < cuartels.size() ){

                    CerrarMaquinaria(1);

                } else {

                    new FuncionesGenerales().notificacion(getResources().getString(R.string.nosepuedaPausar),1,getApplicationContext());
                }
            } else {
                new FuncionesGenerales().notificacion(getResources().getString(R.string.Seleccione_cuartel),1,getApplicationContext());
            }
        });


        // Sync mode hides pausing and cuartel editing, leaving only the resend path.
        if(opcs == 2 ){
            findViewById(R.id.imageView19).setVisibility(View.GONE);
            guardar.setImageDrawable(getResources().getDrawable(R.drawable.sync));
            findViewById(R.id.guardar_cuartel).setVisibility(View.INVISIBLE);

        }

        // Loads this user's tracking settings for the fundo and campo; every lifecycle hook below
        // checks isControl_gps on this object.
        rastreo = control.ConfigUsuario(db,user,fundo,campo);

        if(rastreo.isControl_gps()){
             // The configured GpsControl replaces the default one; it is later handed to the
             // service and used to store the closing coordinate.
             control = new GpsControl(OpcRegistro.Maquinaria,fecha_hora,rastreo.getOpc_tiempo_gps(),rastreo.getGps_tiempo(),this);
            findViewById(R.id.rastreo).setVisibility(View.VISIBLE);
             // Permission is asked for only when the stored preference says location updates are
             // being requested.
             if (Utils.requestingLocationUpdates(this)) {
                if (!checkPermissions()) {
                    requestPermissions();
                }
            }

        }


    }

    public void CargarInfor() {
        // Clearing both lists lets the load run again without doubling the cuarteles.
        cuartel_pendiente.clear();
        cuartels.clear();
        fecha.setText(fecha_hora);
        // Columns by index: 0 all cuartel ids, 1 faena shown as the labor, 2 and 3 the pending and
        // done counters, 4 ids marked done, 5 labor kept as id_unidad, 6 ids already uploaded, 7
        // record id, 8 general objective, 9 contract type.
        Cursor locales_r = db.rawQuery("select cuartel,faena,cuartel_por_hacer,cuartel_listo,lista_cuarteles_listo,labor,cuartel_subido,id_maquina_vehiculo,objetivo_general,tipo_trato  from maquina_vehiculo where fecha_hora=?", new String[]{String.valueOf(fecha_hora)});

        if (locales_r.moveToFirst()) {


            labor.setText(locales_r.getString(1));

            // The full list must exist first, since modes 2 and 3 of cargarCuartel only flag
            // cuarteles already present in cuartels.
            cargarCuartel(locales_r.getString(0), 1);
            cuartel_listo.setText(locales_r.getString(3));
            cuarte_por_hacer.setText(locales_r.getString(2));
            id_maquina_vehiculo = locales_r.getInt(7);
            objetivo_general = locales_r.getString(8);
            verificar_trato = locales_r.getInt(9);
            if (locales_r.getString(4) != null) {
                cargarCuartel(locales_r.getString(4), 2);
            }

            cuarteles_subido = locales_r.getString(6);
            id_unidad = locales_r.getInt(5);


        }

        // In sync mode uploaded cuarteles are not flagged listo, so ProrrateoFinal counts every
        // cuartel as pending again.
        if(opcs!= 2){
            if (cuarteles_subido!=null){
                cargarCuartel(cuarteles_subido,3);
            }
        }

        locales_r.close();
        // Main machine, optional attached equipment and the starting meter reading of the order.
        locales_r = db.rawQuery("select id_maquinarias,equipo_maq,inicio from maquina_moviento where fecha_hora=?", new String[]{String.valueOf(fecha_hora)});
        if (locales_r.moveToFirst()) {
            maquinaria.setText(buscarMaquinaria(locales_r.getString(0)));
            id_maquinaria = locales_r.getInt(0);
            // The equipment label and value stay hidden unless the order has a second machine.
            if (locales_r.getString(1) != null) {
                findViewById(R.id.titulo_equipo).setVisibility(View.VISIBLE);
                equipo_maq.setVisibility(View.VISIBLE);
                equipo_maq.setText(buscarMaquinaria(locales_r.getString(1)));
                id_maquinaria2 = locales_r.getInt(1);
            }
            inicio = locales_r.getDouble(2);

        }

        locales_r.close();
        // tipo 1 is the operator and any other tipo is shown as the helper; when several rows
        // share a role, the last row read sets both the label and the stored rut.
        locales_r = db.rawQuery("select rut,tipo from maquina_trabajadores where fecha_hora =?", new String[]{String.valueOf(fecha_hora)});
        if (locales_r.moveToFirst()) do {

            if (locales_r.getInt(1) == 1) {
                operador.setText(NombreTrabajador(locales_r.getString(0)));
                rut_op = locales_r.getString(0);
            } else {
                titulo_ayudante.setVisibility(View.VISIBLE);
                ayudante.setVisibility(View.VISIBLE);
                ayudante.setText(NombreTrabajador(locales_r.getString(0)));
                rut_ay = locales_r.getString(0);
            }
        }
        while (locales_r.moveToNext());
        locales_r.close();

        // true makes the icons read-only; the constructor also points cuartel_pendiente and
        // cuartel_pendiente_espera at cuartels.
        adapterCuartel = new AdapterCuartel(cuartels, true);
        listaCuartel.removeAllViews();
        listaCuartel.setHasFixedSize(true);
        listaCuartel.setLayoutManager(new LinearLayoutManager(this));
        listaCuartel.setAdapter(adapterCuartel);



    }

    /**
     * Parses a comma-separated id list: mode 1 builds cuartels, mode 2 flags opc and reorders, any
     * other mode flags listo. Empty pieces such as the middle one of "4,,7" are skipped, and
     * String.split already drops the trailing empty piece of "4,7,".
     */
    public void cargarCuartel(String datos, int opc) {
        String[] datos_cuartel = datos.split(",");
        int x = 0;
        if (opc == 1) {
            while (x < datos_cuartel.length) {
                if (datos_cuartel[x].length() != 0) {
                    // cuartel(id) returns null when no row matches, and that null is still added
                    // to the list.
                    cuartels.add(cuartel(datos_cuartel[x]));

                }
                x++;
            }
        } else if(opc == 2) {
            List<Cuartel> opc_si = new ArrayList<Cuartel>();
            List<Cuartel> opc_no = new ArrayList<Cuartel>();

            while (x < datos_cuartel.length) {

                if (datos_cuartel[x].length() != 0) {
                    for (Cuartel item : cuartels) {

                        // Ids are compared as exact strings, and the break stops at the first
                        // cuartel with that id.
                        if (datos_cuartel[x].equals(item.getId_cuartel())) {
                            item.setOpc(true);
                            break;
                        }
                    }
                }
                x++;
            }

            // Splits into unselected and selected while keeping each group's order.
            for (Cuartel item : cuartels) {

                if (item.isOpc()) {
                    opc_si.add(item);
                } else {
                    opc_no.add(item);
                }
            }
            // cuartels now refers to opc_no, so appending opc_si to it gives the final order: A,
            // B, C with B flagged becomes A, C, B.
            cuartels = opc_no;
            opc_no.addAll(opc_si);
        }
        else {
            // Cuarteles listed as uploaded are flagged listo; the adapter then locks their icons
            // and ProrrateoFinal leaves them out of the split.
            while (x < datos_cuartel.length) {

                if (datos_cuartel[x].length() != 0) {
                    for (Cuartel item : cuartels) {

                        if (datos_cuartel[x].equals(item.getId_cuartel())) {
                            item.setListo(true);
                            break;
                        }
                    }
                }
                x++;
            }
        }

    }

    /**
     * Builds a Cuartel for display, with the crop name taken from cultivos; returns null when the
     * database is not open or no row matches. The id is placed straight into the SQL, so it must
     * be numeric text.
     */
    public Cuartel cuartel(String id) {
        if (db != null) {
            Cursor locales_r = db.rawQuery("select c.id_cuartel,c.nombre_cuartel,cu.cultivo,c.variedad,p_valor  from cuarteles c,cultivos cu where c.id_cuartel=" + id + "  and c.cultivo=cu.id_cultivo  ORDER BY c.nombre_cuartel ASC", null);
            if (locales_r.moveToFirst()) {
                Cuartel item = new Cuartel(locales_r.getString(0), locales_r.getString(1), locales_r.getString(2), locales_r.getString(3), locales_r.getDouble(4));
                locales_r.close();
                return item;
            } else {
                locales_r.close();
                return null;
            }
        } else {
            return null;
        }


    }

    /**
     * Returns "marca modelo" of the machine, or an empty string when the id has no row.
     */
    public String buscarMaquinaria(String id) {

        Cursor locales_r = db.rawQuery("select id_maquinarias,marca,modelo,tipo  from maquina where id_maquinarias =" + id, null);
        if (locales_r.moveToFirst()) {
            String nombre = locales_r.getString(1) + " " + locales_r.getString(2);
            locales_r.close();
            return nombre;
        } else {
            locales_r.close();
            return "";
        }


    }


    /**
     * Opens the selection dialog over cuartels with clickable icons; opc 1 hides the save button
     * so the list is only viewed. Building the adapter here also rebinds both pending lists to
     * cuartels.
     */
    public void MostrarCuartel(final int opc) {

        adapterCuartel = new AdapterCuartel(cuartels, false);
        AlertDialog.Builder mBuilder = new AlertDialog.Builder(this);
        View mView = getLayoutInflater().inflate(R.layout.contenido_cuatel, null);
        RecyclerView listaDialogo = (RecyclerView) mView.findViewById(R.id.lista);
        TextView salir = (TextView) mView.findViewById(R.id.salir);
        TextView guardar = (TextView) mView.findViewById(R.id.guardar);

        if (opc == 1) {
            guardar.setVisibility(View.GONE);
        }

        listaDialogo.setHasFixedSize(true);
        listaDialogo.setLayoutManager(new LinearLayoutManager(this));
        listaDialogo.setAdapter(adapterCuartel);

        mBuilder.setView(mView);
        final AlertDialog dialog = mBuilder.create();
        // Cancelling only closes the dialog; toggles already written to the shared Cuartel objects
        // stay in place.
        salir.setOnClickListener(v -> dialog.cancel());

        guardar.setOnClickListener(v -> {
            List<Cuartel> opc_si = new ArrayList<Cuartel>();
            List<Cuartel> opc_no = new ArrayList<Cuartel>();
            int cuartel_listo = 0;
            int cuartel_por_hacer;
            // Because of the adapter's aliasing this is the same list as cuartels, whose items
            // carry the toggles.
            cuartel_pendiente = cuartel_pendiente_espera;
            String id_cuartel_subido = "";
            // Example: 5 cuarteles with 2 ticked gives listo 2, por hacer 3 and an id string such
            // as "12,15," ending in a comma.
            for (Cuartel item : cuartel_pendiente) {

                if (item.isOpc()) {
                    cuartel_listo++;
                    opc_si.add(item);
                    id_cuartel_subido += item.getId_cuartel() + ",";
                } else {
                    opc_no.add(item);
                }
            }

            cuartel_por_hacer = cuartel_pendiente.size() - cuartel_listo;
            // Same reordering as cargarCuartel mode 2: unselected first, selected after.
            cuartel_pendiente = opc_no;
            opc_no.addAll(opc_si);

            LaborMaquinaria.this.cuartel_listo.setText("" + cuartel_listo);
            cuarte_por_hacer.setText("" + cuartel_por_hacer);
            dialog.cancel();

            cuartels = cuartel_pendiente;
            ContentValues datos = new ContentValues();
            datos.put("cuartel_listo", cuartel_listo);
            datos.put("cuartel_por_hacer", cuartel_por_hacer);
            datos.put("lista_cuarteles_listo", id_cuartel_subido);

            // Storing counters and ids lets CargarInfor restore the selection the next time the
            // order is opened.
            db.update("maquina_vehiculo", datos, "fecha_hora =?", new String[]{String.valueOf(fecha_hora)});

            // Ticking every cuartel goes straight to the close dialog.
            if(cuartel_por_hacer == 0 ){
                CerrarMaquinaria(0);
            }

            // The main list is rebuilt read-only so it shows the new order.
            listaCuartel.removeAllViews();
            adapterCuartel = new AdapterCuartel(cuartels, true);
            listaCuartel.setAdapter(adapterCuartel);

        });

        dialog.show();
    }



    /**
     * Handles the worker picker result, whose "valor2" extra carries the chosen rut; the
     * request-settings branch only logs. Any exception thrown while handling a result is swallowed
     * so the screen stays open.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        try {

            super.onActivityResult(requestCode, resultCode, intent);

            if (requestCode == requestTr) {
                Bundle extras = intent.getExtras();
                // ExisteTrabajador checks both roles, so the same worker cannot be both operator
                // and helper of one order.
                if (extras != null && !ExisteTrabajador(extras.getString("valor2"))) {

                    CerrarTrabajador(extras.getString("valor2"));
                } else {
                    new FuncionesGenerales().notificacion(getResources().getString(R.string.Trabajador_Registrado), 1, getApplicationContext());
                }
            }
            else if (requestCode==REQUEST_CHECK_SETTINGS) {
                switch (resultCode) {
                    case Activity.RESULT_OK:
                        Log.d(TAG, "User enabled location");

                        break;
                    case Activity.RESULT_CANCELED:
                        Log.d(TAG, "User Cancelled enabling location");

                        break;
                }
            }


        } catch (Exception e) {

        }

    }




    /**
     * Opens ListaDeTrabajadores with tipo "T", opc 2 and an empty fundo; the choice comes back in
     * onActivityResult under requestTr.
     */
    public void BuscarTrabajador() {
        Intent unit = new Intent(this, ListaDeTrabajadores.class);
        unit.putExtra("user", user);
        unit.putExtra("campo", campo);
        unit.putExtra("fundo", "");
        unit.putExtra("tipo", "T");
        unit.putExtra("opc", 2);
        startActivityForResult(unit, requestTr);

    }

    /**
     * tipoTrabajador must be set before the picker opens, because CerrarTrabajador reads it when
     * the result arrives.
     */
    public void SeleccionarOperador(View v) {
        tipoTrabajador = 1;
        BuscarTrabajador();

    }

    public void SeleccionarAyudante(View v) {
        tipoTrabajador = 2;
        BuscarTrabajador();

    }

    /**
     * Opens the selection dialog with its save button, so the done cuarteles can be changed.
     */
    public void GuardarCuartel(View v) {

        MostrarCuartel(2);

    }
    /**
     * Ruts currently stored for operator and helper, used to delete the old row when a role is
     * given to someone else.
     */
    String rut_op,rut_ay;

    /**
     * Inserts one maquina_trabajadores row with estado 1 and the given jornada; does nothing when
     * the database is not open.
     */
    public void GrabarTrabajandor(String rut, int opc,double jornada) {


        if (db != null) {

            ContentValues datos = new ContentValues();
            datos.put("fecha_hora", fecha_hora);
            datos.put("rut", rut);
            datos.put("tipo", opc);
            datos.put("estado", 1);
            datos.put("jornada", jornada);
            db.insert("maquina_trabajadores", null, datos);

        }


    }

    /**
     * True when any row for this rut exists in the current order, whatever its tipo; false when
     * the database is not open.
     */
    public boolean ExisteTrabajador(String id) {


        if (db != null) {

            Cursor cursor = db.rawQuery("Select* from maquina_trabajadores where rut = ? and fecha_hora =?", new String[]{String.valueOf(id), String.valueOf(fecha_hora)});

            if (cursor.moveToFirst()) {

                cursor.close();
                return true;
            } else {

                cursor.close();
                return false;
            }
        } else {
            return false;
        }

    }

    /**
     * Returns first name plus paternal surname of the worker within the current campo, or an empty
     * string when there is no match.
     */
    public String NombreTrabajador(String rut) {


        if (db != null) {

            Cursor locales_r = db.rawQuery("select nombre,apellido_paterno,apellido_materno from trabajador where rut=? and campo=?", new String[]{String.valueOf(rut), String.valueOf(campo)});

            if (locales_r.moveToFirst()) {

                String nombre = locales_r.getString(0) + " " + locales_r.getString(1);
                locales_r.close();
                return nombre;
            } else {
                locales_r.close();
                return "";
            }
        } else {

            return "";
        }
    }


    /**
     * Inserts a worker row under the per-cuartel key plus a matching log_app row stamped with the
     * current date and time. rendimiento is concatenated into both statements as rendimiento and
     * cant1, so it must be a numeric literal; registro_trabajo always passes "0".
     */
    public void nuevoRendimiento(String rendimiento, String rut, String fecha,double jornada) {


        if (db != null) {


            String insertar = "INSERT INTO trabajadores_en_labor (trabajador,rendimiento,valor_dia,cant1,precio1,fecha_hora,user,campo,actualizar,jornada,tipo_trato_trabajador)" + "values(?," + rendimiento + "," + 0.0 + "," + rendimiento + "," + 0.0 + ", ?,?,?,'1',?,"+verificar_trato+")";
            db.execSQL(insertar, new Object[]{String.valueOf(rut), String.valueOf(fecha), String.valueOf(user), String.valueOf(campo), String.valueOf(jornada)});


            String logs = "INSERT INTO log_app(trabajador,rendimiento,valor_dia,cant1,precio1,fecha_hora,user,campo,actualizar,fecha,hora,jornada)" + "values(?," + rendimiento + "," + 0.0 + "," + rendimiento + "," + 0.0 + ", ?,?,?,'1' ,?,?,?)";
            db.execSQL(logs, new Object[]{String.valueOf(rut), String.valueOf(fecha), String.valueOf(user), String.valueOf(campo), new FuncionesGenerales().obtenerFecha(), new FuncionesGenerales().obtenerHora(), String.valueOf(jornada)});

        }

    }

    /**
     * Unlike cuartel(), reads the cultivo column without the join, so getCultivo on this item
     * gives the crop id that registro_trabajo writes into trabajos_agriclas.
     */
    public Cuartel mCuartel(String id) {

        Cursor locales_r = db.rawQuery("select id_cuartel,nombre_cuartel,cultivo,variedad,p_valor from cuarteles where id_cuartel=" + id, null);

        if (locales_r.moveToFirst()) {

            Cuartel item = new Cuartel(locales_r.getString(0), locales_r.getString(1), locales_r.getString(2), locales_r.getString(3), locales_r.getDouble(4));


            locales_r.close();
            return item;
        } else {
            locales_r.close();
            return null;
        }

    }
    /**
     * Entry point after the close dialog: checks weights, loads products, workers and tracking,
     * writes one record per selected cuartel, updates the order rows, rescales what remains when
     * pausing, then closes the screen.
     */
    public void ProrrateoFinal() {
        boolean respuesta = true;
        List<Cuartel> pausar_cuartel = new ArrayList<Cuartel>();
        for (Cuartel item : cuartels) {
            // Cuarteles flagged listo were uploaded by an earlier pause and are kept out of this
            // split.
            if(!item.isListo()){
                pausar_cuartel.add(item);
            }

            // A zero weight on any cuartel, done or not, stops the whole close with an error; the
            // loop stops at the first one found.
            if (item.getP_valor() == 0) {
                respuesta = false;
                break;
            }
        }

        if(respuesta){

            if(rastreo.isControl_gps()) {
                // Stores the last received position as the closing event before any records are
                // written.
                control.GuardarCordenada(new LatLng(latitud, longitud), generales.obtenerHora(), generales.obtenerFecha(), Eventos.CerrarRegistro.getEvento(),this,false);
            }

            // Holds {all pending weight, unselected weight, selected weight}.
            double[] p_valores = p_valor(pausar_cuartel);

            p_valor_total = p_valores[0];
            if (db != null) {
                // Only rows with respaldo 0 are split across cuarteles.
                Cursor locales_r = db.rawQuery("select id_producto,cantidad,dosis_ha,mojamiento_ha,id_maquinaria,fecha_ingreso from movimiento_producto_bodega where fecha_hora =? and respaldo =0", new String[]{String.valueOf(fecha_hora)});
                if (locales_r.moveToFirst()) do {

                    productos.add(new Item_producto(locales_r.getInt(0), locales_r.getDouble(1), locales_r.getDouble(2), locales_r.getDouble(3), locales_r.getString(4), locales_r.getString(5)));

                }
                while (locales_r.moveToNext());


                locales_r.close();
                locales_r = db.rawQuery("select rut,jornada from maquina_trabajadores where fecha_hora =?", new String[]{String.valueOf(fecha_hora)});
                if (locales_r.moveToFirst()) do
                {
                    // The jornada sits in the quantity slot, so registro_trabajo splits it with
                    // the same code it uses for products.
                    Item_producto item = new Item_producto(0, locales_r.getString(0),locales_r.getDouble(1));
                    trabajadores.add(item);

                }
                while (locales_r.moveToNext());

                locales_r.close();
            }

            rastreos = BuscarRastreoLabores(fecha_hora);


            String id_cuartel_subido = "";
            int cuartel_subido = 0;
            // Each selected pending cuartel gets one record; flag 2 is passed only when every
            // pending cuartel is selected and this is the last one, e.g. 3 of 3 selected gives 1,
            // 1, 2 while 2 of 3 gives 1, 1 and Pausar handles the rest.
            for (Cuartel item : pausar_cuartel) {

                if (item.isOpc()) {
                    id_cuartel_subido += item.getId_cuartel() + ",";
                    cuartel_subido++;
                    if(cuartel_subido == pausar_cuartel.size()){
                        registro_trabajo(item.getId_cuartel(), p_valor_total, 2,p_valores[2]);

                    }else {
                        registro_trabajo(item.getId_cuartel(), p_valor_total, 1,p_valores[2]);
                    }
                }
            }


            ContentValues datos = new ContentValues();
            // finalizado is set to 0 only when no pending cuartel was left unselected;
            // cuartel_subido stores the ids sent in this pass.
            if(cuartel_subido == pausar_cuartel.size()) {
                datos.put("finalizado" ,0);
            }
            datos.put("cuartel_subido", id_cuartel_subido);
            db.update("maquina_vehiculo", datos, "fecha_hora=?", new String[]{String.valueOf(fecha_hora)});

            // The order's own machine row keeps the end reading and total hours as typed.
            datos = new ContentValues();
            datos.put("final", termino);
            datos.put("hora", horas);
            db.update("maquina_moviento", datos, "fecha_hora=?", new String[]{String.valueOf(fecha_hora)});

            // Pausar must run after the registro_trabajo calls, since it relies on the percentages
            // they added to sumarPorcentaje.
            if(p_valores[1] >0){
                Pausar(p_valores[0],p_valores[1]);
            }

            // Tracking points are flagged uploaded only after they were copied onto every new
            // cuartel record.
            if(rastreos.size()> 0){
                db.execSQL("UPDATE tracking_labores SET subido=1 where subido=0 and fecha_hora=? ", new Object[]{String.valueOf(fecha_hora)});
            }

            finish();

        }else {
            new FuncionesGenerales().notificacion(getResources().getString(R.string.Error_prorrateo),1,this);
        }

    }
    /**
     * Sums weights of the pending cuarteles: A weight 2 selected and B weight 3 unselected give
     * {5, 3, 2}.
     */
    public double[] p_valor(List<Cuartel> pausar_cuartel){
        double[] datos  = {0,0,0};
        for (Cuartel item : pausar_cuartel) {

            if (item.isOpc()) {
                datos[0] += item.getP_valor();
                datos[2] += item.getP_valor();
            }else {
                datos[0] += item.getP_valor();
                datos[1] += item.getP_valor();
            }
        }
        return datos;
    }
    /**
     * Shrinks the order so only the unselected share stays for a later session. The share is
     * rounded to 2 decimals and then topped up so all shares make 100: two selected thirds at
     * 33.33 each leave 33.33 here, the sum reaches 99.99, and 0.01 is added to give 33.34.
     */
    public void Pausar(double p_valor_total,double p_valor){

        double porcentaje = new BigDecimal(((p_valor * 100) / p_valor_total)).setScale(2, RoundingMode.HALF_UP).doubleValue();
        porcentaje =  porcentaje + (100 - (sumarPorcentaje += porcentaje));

        ContentValues datos = new ContentValues();
        // The next session starts from the reading where this one ended.
        datos.put("inicio", termino);
        db.update("maquina_moviento", datos, "fecha_hora= ?", new String[]{String.valueOf(fecha_hora)});


        List<Item_producto> items = new ArrayList<Item_producto>();
        // All product rows of the order are read, but the update below only changes rows whose
        // respaldo matches the field.
        Cursor locales_r = db.rawQuery("select id_producto,cantidad,dosis_ha,mojamiento_ha,id_maquinaria from movimiento_producto_bodega where fecha_hora =?", new String[]{String.valueOf(fecha_hora)});
        if (locales_r.moveToFirst()) do {
            Item_producto item = new Item_producto(locales_r.getInt(0), locales_r.getDouble(1), locales_r.getDouble(2), locales_r.getDouble(3), locales_r.getString(4),null);
            items.add(item);

        }
        while (locales_r.moveToNext());
        locales_r.close();


        for (Item_producto item : items) {
            datos = new ContentValues();
            datos.put("id_producto", item.getId());

            // Quantity and dose are kept at 2 decimals and wetting at 3; e.g. cantidad 50 at 60
            // percent becomes 30.00.
            double valor = BigDecimal.valueOf((double) ((item.getCantidad() * porcentaje) / 100)).setScale(2, RoundingMode.HALF_UP).doubleValue();
            datos.put("cantidad",valor);
            valor = BigDecimal.valueOf((double) ((item.getDosis() * porcentaje) / 100)).setScale(2, RoundingMode.HALF_UP).doubleValue();
            datos.put("dosis_ha",valor);
            valor = BigDecimal.valueOf((double) ((item.getMoja() * porcentaje) / 100)).setScale(3, RoundingMode.HALF_UP).doubleValue();
            datos.put("mojamiento_ha",valor);
            db.update("movimiento_producto_bodega", datos, "fecha_hora = ? and id_producto = ? and respaldo =" + respaldo, new String[]{String.valueOf(fecha_hora), String.valueOf(item.getId())});


        }

    }

    /**
     * Writes one cuartel's record and its prorated workers, machine hours, products and tracking
     * points under a new key. opc 2 marks the last cuartel, which takes every rounding remainder;
     * v_restante is the weight of the selected cuarteles.
     */
    public void registro_trabajo(String id_cuartel, double p_valor_total, int opc,double v_restante) {

        // The new key joins the order's date, the part before "_", with the current time.
        String[] dividirFecha = fecha_hora.split("_");

        String fecha,hora,fechahora2;
        fecha = dividirFecha[0];
        hora = new FuncionesGenerales().obtenerHora2();
        fechahora2 = fecha + "_" + hora;


        Cuartel item = mCuartel(id_cuartel);

        try {
            // p_valor is the share among selected cuarteles and drives hours; valor is the share
            // among all pending cuarteles and drives jornadas and products. With A 2 and B 3
            // selected and C 5 unselected, total 10 and v_restante 5 give A valor 20 and p_valor
            // 40.
            double p_valor = BigDecimal.valueOf((double) (((double) item.getP_valor() * 100) / (double) v_restante)).setScale(2, RoundingMode.HALF_UP).doubleValue();
            // Rounding mode 4 is BigDecimal.ROUND_HALF_UP, the same mode used on the line above.
            double valor = BigDecimal.valueOf((double) (((double) item.getP_valor() * 100) / (double) p_valor_total)).setScale(2,4).doubleValue();
            sumarPorcentaje += valor;
            sumarTrabajador += p_valor;

            // The last cuartel gets 100 minus what was handed out, so three equal shares of 33.33
            // end with 33.34.
            if (opc == 2) {
                valor = valor + (100 - sumarPorcentaje);
                p_valor = p_valor + (100 - sumarTrabajador);
            }

            if (db != null) {

                // Every cuartel record reuses id_maquina_vehiculo as its id, is tagged with
                // registro 'Maquinaria' and cosecha 'T', and carries the cuartel id concatenated
                // into the statement.
                String insertar = "INSERT INTO trabajos_agriclas (id,fecha_hora,fecha_inicio,hora_inicio,campo,cuartel,labor,id_unidad, cosecha,user,activo,con_welnolin , valor_trato , valor_cat1 , valor_cat2 , valor_cat3 , actualizar,registro,pendiente,cultivo,por_hacer,variedad,kg_sistema,varios_valores,tara,tipo_trato,objetivo_general,id_cuartel)" +
                        "values(?,?,?,?,?,?,?," + id_unidad + ",'T',?,0,'no',0,0,0,0 , '1' , 'Maquinaria','no',?,'no',?,'0',2,0,"+verificar_trato+",?,"+item.getId_cuartel()+")";
                db.execSQL(insertar, new Object[]{String.valueOf(id_maquina_vehiculo), fechahora2, fecha, String.valueOf(hora), String.valueOf(campo), String.valueOf(item.getNombre_cuartel()), labor.getText().toString(), String.valueOf(user), String.valueOf(item.getCultivo()), String.valueOf(item.getVariedad()), String.valueOf(objetivo_general)});


                double total;
                for (Item_producto items : trabajadores
                        ) {
                    // Worker share: jornada 1 at valor 40 gives 0.40; on the last cuartel the
                    // difference between jornada and the running total is added so the parts add
                    // back to the jornada.
                    total = BigDecimal.valueOf((double) (((double) items.getCantidad() * (double) valor) / 100)).setScale(2, RoundingMode.HALF_UP).doubleValue();
                    items.setTotalCantidad(items.getTotalCantidad() + total);
                    if (opc == 2 && items.getTotalCantidad() != items.getCantidad()) {
                        total = new BigDecimal(total + (items.getCantidad() - items.getTotalCantidad())).setScale(2, RoundingMode.HALF_UP).doubleValue();
                    }
                    nuevoRendimiento("0", items.getNombre(), fechahora2,total);
                }

                // Hours share: horas 7.5 at 40 percent gives 3.00 and at 60 percent 4.50, and the
                // last cuartel is topped up to the exact total.
                double hora_cuartel = BigDecimal.valueOf((double) (((double) horas * (double) p_valor) / 100)).setScale(2, RoundingMode.HALF_UP).doubleValue();
                horasTotal +=hora_cuartel;

                if (opc == 2 && horasTotal != horas) {
                    hora_cuartel = new BigDecimal(hora_cuartel + (horas - horasTotal)).setScale(2, RoundingMode.HALF_UP).doubleValue();
                }

                ContentValues datos = new ContentValues();
                datos.put("fecha_hora", fechahora2);
                datos.put("id_maquinarias", id_maquinaria);
                datos.put("inicio", inicio);

                // With a start reading the meter is chained across cuarteles: inicio 100 becomes
                // 103.00 after the first and 107.50 after the second, and the last one is set to
                // termino. The row stores the old inicio, and the field keeps the new value for
                // the next call.
                if(inicio > 0){
                    inicio = new BigDecimal(inicio + hora_cuartel).setScale(2, RoundingMode.HALF_UP).doubleValue();
                    if (opc == 2 && inicio != termino) {
                        inicio = inicio + (termino - inicio);
                    }
                    datos.put("final", inicio);
                }else {
                    datos.put("final",termino);
                }

                datos.put("hora", hora_cuartel);
                datos.put("estado", 1);
                db.insert("maquina_moviento", null, datos);
                Log.e("maquina",datos.toString());

                // Attached equipment gets the same hours but no meter readings.
                if (id_maquinaria2 > 0) {
                    datos = new ContentValues();
                    datos.put("fecha_hora", fechahora2);
                    datos.put("id_maquinarias", id_maquinaria2);
                    datos.put("hora", hora_cuartel);
                    datos.put("estado", 1);
                    db.insert("maquina_moviento", null, datos);

                }
                // Product quantities are split with valor as well, the last cuartel absorbing the
                // remainder, and each row keeps the original fecha_ingreso and machine.
                for (Item_producto items : productos
                        ) {
                    datos = new ContentValues();
                    datos.put("fecha_hora", fechahora2);
                    datos.put("id_producto", items.getId());
                    total = BigDecimal.valueOf((double) (((double) items.getCantidad() * (double) valor) / 100)).setScale(2, RoundingMode.HALF_UP).doubleValue();
                    items.setTotalCantidad(items.getTotalCantidad() + total);
                    if (opc == 2 && items.getTotalCantidad() != items.getCantidad()) {
                        total = new BigDecimal(total + (items.getCantidad() - items.getTotalCantidad())).setScale(2, RoundingMode.HALF_UP).doubleValue();
                    }
                    datos.put("fecha_ingreso", items.getFecha_hora());
                    datos.put("cantidad", total);
                    datos.put("estado", 1);
                    datos.put("reporte", 1);
                    datos.put("id_maquinaria", items.getId_maquimaria());
                    db.insert("movimiento_producto_bodega", null, datos);
                }
            }

            // Each cuartel gets its own copy of every tracking point of the order.
            for (Trabajos_agricolas_rastreo items:rastreos
                 ) {
                if(items!=null){

                    ContentValues datos = new ContentValues();
                    datos.put("fecha_hora", fechahora2);
                    datos.put("registro", items.getRegistro());
                    datos.put("fecha", items.getFecha());
                    datos.put("hora", items.getHora());
                    datos.put("longitud", items.getLongitud());
                    datos.put("latitud", items.getLatitud());
                    datos.put("eventos", items.getEventos());
                    db.insert("tracking_labores", null, datos);
                }
            }



        }catch(ArithmeticException e){
            // On an ArithmeticException the prorating error is shown and the screen closes.
            new FuncionesGenerales().notificacion(getResources().getString(R.string.Error_prorrateo),1,this);
            finish();
        }

    }
    /**
     * Asks for start and end readings and hours; opc 1 only changes the title to pause, and both
     * paths end in ProrrateoFinal, where the selected cuarteles decide whether it pauses or
     * closes.
     */
    public void CerrarMaquinaria(int opc) {
        AlertDialog.Builder mBuilder = new AlertDialog.Builder(this);
        View mView = getLayoutInflater().inflate(R.layout.cerrar_maquinaria, null);
        Button salir = (Button) mView.findViewById(R.id.salir);
        Button guardar = (Button) mView.findViewById(R.id.guardar);
        final EditText inicio_final = (EditText) mView.findViewById(R.id.inicio);
        inicio_final.setText(inicio + "");
        final EditText termino_final = (EditText) mView.findViewById(R.id.finals);
        final EditText hora_final = (EditText) mView.findViewById(R.id.hora);
        TextView titulo = (TextView) mView.findViewById(R.id.titulo);
        if(opc==1){
            titulo.setText(getResources().getText(R.string.pausa_aplicacion));
        }else{
            titulo.setText(getResources().getText(R.string.cerrar_orden));
        }

        // In sync mode the end reading and hours already saved for the order are filled in.
        if(opcs == 2){
            Cursor localr = db.rawQuery("select final,hora from maquina_moviento where fecha_hora =?", new String[]{String.valueOf(fecha_hora)});

            if (localr.moveToFirst()) {
                termino_final.setText(localr.getString(0));
                hora_final.setText(localr.getString(1));
            }
            localr.close();
        }


        // Focusing the hours field fills it with end minus start, e.g. 107.5 and 100 give 7.50;
        // this happens only when the end field is neither empty nor "0".
        hora_final.setOnFocusChangeListener((view, b) -> {
            if (b) {
                if (!termino_final.getText().toString().equals("0") && termino_final.getText().length() != 0) {

                    double valor =Double.parseDouble(((termino_final.getText().length() >0)?termino_final.getText().toString() :"0" )) - Double.parseDouble(((inicio_final.getText().length() >0)?inicio_final.getText().toString() :"0" )) ;
                    hora_final.setText( new BigDecimal(valor).setScale(2, RoundingMode.HALF_UP).toString());
                }
            }
        });


        mBuilder.setView(mView);
        final AlertDialog dialog = mBuilder.create();
        dialog.show();



        salir.setOnClickListener(view -> dialog.cancel());

        guardar.setOnClickListener(view -> {

            // Hours must be positive; an empty or "." start or end reading counts as 0.
            if (hora_final.getText().length() == 0 || hora_final.getText().toString().equals("0")) {
                new FuncionesGenerales().notificacion(getResources().getString(R.string.falta_hora),1,getApplicationContext());

            } else if (Double.parseDouble(hora_final.getText().toString()) > 0) {
                if(termino_final.getText().toString().equals("") || termino_final.getText().toString().equals(".")){
                    termino = 0;
                }else {
                    termino = Double.parseDouble(termino_final.getText().toString());
                }

                if (inicio_final.getText().toString().equals("") || inicio_final.getText().toString().equals(".")){
                    inicio = 0;
                }else {
                    inicio = Double.parseDouble(inicio_final.getText().toString());
                }

                horas = Double.parseDouble( hora_final.getText().toString());
                // The fields are set first because ProrrateoFinal and the methods it calls read
                // them.
                ProrrateoFinal();
                dialog.cancel();

            } else {
                new FuncionesGenerales().notificacion(getResources().getString(R.string.falta_hora2),1,getApplicationContext());
            }

        });



    }

    /**
     * Confirms before resending the order, then opens the same close dialog used in normal mode.
     */
    public void VolverSincronizar() {
        AlertDialog.Builder mBuilder = new AlertDialog.Builder(this);
        View mView = getLayoutInflater().inflate(R.layout.cerrar_registro, null);
        TextView titulo = (TextView) mView.findViewById(R.id.titulo);
        Button cerrar = (Button) mView.findViewById(R.id.cerrar);
        titulo.setText(getResources().getString(R.string.Esta_seguro_quiere_sincronizar_datos));
        Button cancelar = (Button) mView.findViewById(R.id.cancelar);

        mBuilder.setView(mView);
        final AlertDialog dialog = mBuilder.create();
        dialog.show();

        cancelar.setOnClickListener(v -> dialog.cancel());

        cerrar.setOnClickListener(v -> {
            CerrarMaquinaria(0);
            dialog.cancel();

        });

    }
    /**
     * Asks for the chosen worker's jornada, accepted from 0 to 1 inclusive, e.g. 0.5 for half a
     * day, and saves the worker in the role held in tipoTrabajador.
     */
    public void CerrarTrabajador(final String dato) {
        AlertDialog.Builder mBuilder = new AlertDialog.Builder(this);
        View mView = getLayoutInflater().inflate(R.layout.final_orden, null);
        Button salir = (Button) mView.findViewById(R.id.salir);
        Button guardar = (Button) mView.findViewById(R.id.guardar);
        final EditText editText = (EditText) mView.findViewById(R.id.editText);
        TextView titulo = (TextView) mView.findViewById(R.id.titulo);
        titulo.setText(getResources().getString(R.string.debe_ingresar_Jornada));
        mBuilder.setView(mView);
        final AlertDialog dialog = mBuilder.create();
        dialog.show();



        salir.setOnClickListener(view -> dialog.cancel());

        guardar.setOnClickListener(view -> {

            if (editText.getText().length() == 0 || editText.getText().toString().equals(".")) {

                new FuncionesGenerales().notificacion(getResources().getString(R.string.debe_ingresar_Jornada), 1, getApplicationContext());

            } else {

                if(Double.parseDouble(editText.getText().toString()) >=0 && Double.parseDouble(editText.getText().toString()) <=1){

                    double jornada = Double.parseDouble(editText.getText().toString());

                    if(tipoTrabajador ==1){
                        // The previous row for this role is deleted before the insert, so each
                        // role keeps a single row for the order.
                        if (ExisteTrabajador(rut_op)) {
                            db.delete("maquina_trabajadores", "rut=? and fecha_hora =?", new String[]{String.valueOf(rut_op), String.valueOf(fecha_hora)});

                        }

                        operador.setText(NombreTrabajador(dato));
                        GrabarTrabajandor(dato, tipoTrabajador,jornada);
                        rut_op = dato;
                    }else{


                        if (ExisteTrabajador(rut_ay)) {
                            db.delete("maquina_trabajadores", "rut=? and fecha_hora =?", new String[]{String.valueOf(rut_ay), String.valueOf(fecha_hora)});
                        }

                        titulo_ayudante.setVisibility(View.VISIBLE);
                        ayudante.setVisibility(View.VISIBLE);
                        ayudante.setText(NombreTrabajador(dato));
                        GrabarTrabajandor(dato, tipoTrabajador,jornada);
                        rut_ay = dato;

                    }



                    dialog.cancel();

                }else{
                    new FuncionesGenerales().notificacion(getResources().getString(R.string.debe_ingresar_Jornada), 1, getApplicationContext());
                }



            }

        });

    }

    // Monitors the state of the connection to the service.
    private final ServiceConnection mServiceConnection = new ServiceConnection() {

        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            // The service runs in this process, so its LocalBinder hands back the service object
            // itself.
            LocationUpdatesService.LocalBinder binder = (LocationUpdatesService.LocalBinder) service;
            mService = binder.getService();
            mBound = true;
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            mService = null;
            mBound = false;
        }
    };
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Location updates stop with the screen only when tracking is enabled and the service was
        // connected.
        if(rastreo.isControl_gps() && mService != null) {
            mService.removeLocationUpdates();
        }

    }
    /**
     * Receiver for location broadcasts.
     */
    private class MyReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Reads the position carried by the service's broadcast; only the latest one is kept.
            Location location = intent.getParcelableExtra("cl.reset.guillermo.appsofia.location");
            if (location != null) {
                longitud = location.getLongitude();
                latitud = location.getLatitude();

            }
        }
    }

    /**
     * Reads the tracking points of an order in id order, so the copies in registro_trabajo keep
     * the recorded sequence.
     */
    List<Trabajos_agricolas_rastreo> BuscarRastreoLabores(String fecha) {
        List<Trabajos_agricolas_rastreo> rastreos = new ArrayList<>();
        Cursor localr = db.rawQuery("select id_tracking,fecha_hora,fecha,hora,longitud,latitud,registro,eventos  FROM  tracking_labores  WHERE  fecha_hora = ? ORDER BY id_tracking asc ", new String[]{String.valueOf(fecha)});

        if (localr.moveToFirst()) {
            do {

                Trabajos_agricolas_rastreo trabajos_agricolas_detalle = new Trabajos_agricolas_rastreo(localr.getInt(0), localr.getString(1), localr.getString(2), localr.getString(3), localr.getString(4),localr.getString(5),localr.getString(6),localr.getString(7));

                rastreos.add(trabajos_agricolas_detalle);

            } while (localr.moveToNext());

        }

        localr.close();

        return rastreos;
    }

    @Override
    public boolean onKeyDown(final int keyCode, final KeyEvent event) {
        super.onKeyDown(keyCode, event);

        // Back opens a confirmation; only the positive answer closes the screen, and the method
        // returns false in every case.
        if (keyCode == KeyEvent.KEYCODE_BACK) {


            android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(LaborMaquinaria.this);
            builder.setTitle(getResources().getString(R.string.Alerta));
            builder.setMessage(getResources().getString(R.string.quiere_salir));
            builder.setPositiveButton(getResources().getString(R.string.si_), (dialog, whichButton) ->
            {
                dialog.cancel();
                finish();
            });

            builder.setNegativeButton(getResources().getString(R.string.Cancelar), (dialog, whichButton) ->
                    dialog.cancel());

            builder.create().show();
        }
        return false;

    }

    // Code used in requesting runtime permissions.
    private static final int REQUEST_PERMISSIONS_REQUEST_CODE = 34;

    // Used to check if new location settings are satisfied.
    private static final int REQUEST_CHECK_SETTINGS = 0;
    /**
     * Returns the current state of the permissions needed.
     */
    private boolean checkPermissions() {
        // Only fine location is required for tracking.
        return ActivityCompat.checkSelfPermission(this,
                Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED;
    }
    private void requestPermissions() {
        // Shows a rationale snackbar with an accept action when the user has denied the permission
        // before; otherwise asks right away.
        boolean shouldProvideRationale =
                ActivityCompat.shouldShowRequestPermissionRationale(this,
                        Manifest.permission.ACCESS_FINE_LOCATION);

        // Provide an additional rationale to the user when the permission was denied before.
        if (shouldProvideRationale) {
            Log.i(TAG, "Displaying permission rationale to provide additional context.");

            Snackbar.make(
                    findViewById(R.id.lista_cuartels),
                    R.string.permission_rationale,
                    Snackbar.LENGTH_INDEFINITE)
                    .setAction(R.string.si_, view -> {
                        // Request permission
                        ActivityCompat.requestPermissions(LaborMaquinaria.this,
                                new String[]{Manifest.permission.ACCESS_FINE_LOCATION},
                                REQUEST_PERMISSIONS_REQUEST_CODE);
                    })
                    .show();
        } else {
            Log.i(TAG, "Requesting permission");
            // Request permission.
            ActivityCompat.requestPermissions(LaborMaquinaria.this,
                    new String[]{Manifest.permission.ACCESS_FINE_LOCATION},
                    REQUEST_PERMISSIONS_REQUEST_CODE);
        }
    }

    /**
     * Callback received when a permissions request has been completed.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        Log.i(TAG, "onRequestPermissionResult");
        // An empty result means the request was interrupted; a grant starts updates on the bound
        // service, while a denial sets the indicator to off and offers the app settings screen.
        if (requestCode == REQUEST_PERMISSIONS_REQUEST_CODE) {
            if (grantResults.length <= 0) {
                // If user interaction was interrupted, the permission request is cancelled and you
                // receive empty arrays.
                Log.i(TAG, "User interaction was cancelled.");
            } else if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                // Permission was granted.
                mService.requestLocationUpdates();
            } else {
                // Permission denied.
                setButtonsState(false);
                Snackbar.make(
                        findViewById(R.id.lista_cuartels),
                        R.string.permission_denied_explanation,
                        Snackbar.LENGTH_INDEFINITE)
                        .setAction(R.string.Configuración, view -> {
                            // Build intent that displays the App settings screen.
                            Intent intent = new Intent();
                            intent.setAction(
                                    Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                            Uri uri = Uri.fromParts("package",
                                    "cl.reset.nelson.appsofia_v2", null);
                            intent.setData(uri);
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            startActivity(intent);
                        })
                        .show();
            }
        }
    }

    @Override
    public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
        // Update the buttons state depending on whether location updates are being requested.
        if (key.equals("requesting_locaction_updates")) {
            setButtonsState(sharedPreferences.getBoolean("requesting_locaction_updates",
                    false));
        }
    }

    /**
     * Switches the tracking label between active in the success colour and disabled in the danger
     * colour.
     */
    private void setButtonsState(boolean requestingLocationUpdates) {
        if (requestingLocationUpdates) {
            RastreoOpc.setText(getResources().getText(R.string.activo));
            RastreoOpc.setTextColor(getResources().getColor(R.color.bootstrap_brand_success));

        } else {
            RastreoOpc.setText(getResources().getText(R.string.RastreoDesactivado));
            RastreoOpc.setTextColor(getResources().getColor(R.color.bootstrap_brand_danger));

        }
    }

    @Override
    protected void onStart() {
        super.onStart();

        // Listener and binding are created only with tracking enabled, and onStop undoes both
        // under the same condition.
        if(rastreo.isControl_gps()) {
            PreferenceManager.getDefaultSharedPreferences(this).registerOnSharedPreferenceChangeListener(this);
            // Flag 1 is Context.BIND_AUTO_CREATE, so the service is created if it is not yet
            // running.
            bindService(new Intent(this, LocationUpdatesService.class), mServiceConnection, 1);


            // Waits five seconds for the binding; if it has not connected by then, updates are not
            // started in this pass. Otherwise the service gets this screen's GpsControl and
            // tracking settings.
            new Handler().postDelayed(() -> {
                if (!mBound || mService == null) {
                    return;
                }
                mService.requestLocationUpdates();
                mService.setGpsContro(control);
                mService.setRastreo(rastreo);
                setButtonsState(true);

            }, 5000);
        }

    }
    @Override
    protected void onResume() {
        super.onResume();
        if(rastreo.isControl_gps()) {
            // Positions arrive only through LocalBroadcastManager under this action, and the
            // receiver is registered only while the screen is in the foreground.
            LocalBroadcastManager.getInstance(this).registerReceiver(myReceiver,
                    new IntentFilter("cl.reset.guillermo.appsofia.broadcast"));
        }
    }

    @Override
    protected void onPause() {
        // Unregisters in step with the registration in onResume, under the same tracking
        // condition.
        if (rastreo.isControl_gps()) {
            LocalBroadcastManager.getInstance(this).unregisterReceiver(myReceiver);
        }
        super.onPause();
    }

    @Override
    protected void onStop() {
        super.onStop();
        if(rastreo.isControl_gps()) {
            // mBound guards the unbind, so a binding that never connected is not released twice.
            if (mBound) {
                unbindService(mServiceConnection);
                mBound = false;
            }

            PreferenceManager.getDefaultSharedPreferences(this)
                    .unregisterOnSharedPreferenceChangeListener(this);
        }
    }



    /**
     * Lists cuarteles with a selection icon per row; passing enable as true makes every icon
     * unclickable, so the main list is read-only while the dialog list is editable.
     */
    public class AdapterCuartel extends RecyclerView.Adapter<AdapterCuartel.ViewHolder> {
        public List<Cuartel> list;

        public class ViewHolder extends RecyclerView.ViewHolder {
            public TextView nombre_cuartel, cultivo;
            public ImageView opc;

            public ViewHolder(View v) {
                super(v);
                nombre_cuartel = (TextView) v.findViewById(R.id.nombre_cuartel);
                cultivo = (TextView) v.findViewById(R.id.cultivo);
                opc = (ImageView) v.findViewById(R.id.opc);

            }
        }

        boolean enable;

        /**
         * Building an adapter also points both pending lists of the activity at this list, which
         * is how the dialog's save step sees the toggles.
         */
        AdapterCuartel(List<Cuartel> myDataset, boolean enable) {
            this.list = myDataset;
            cuartel_pendiente = myDataset;
            cuartel_pendiente_espera = myDataset;

            this.enable = enable;

        }

        @Override
        public AdapterCuartel.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // CREAR UNA NUEVA VISTA
            View v = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_cuartel, parent, false);

            AdapterCuartel.ViewHolder vh = new AdapterCuartel.ViewHolder(v);
            return vh;

        }

        @Override
        public void onBindViewHolder(final AdapterCuartel.ViewHolder holder, final int position) {


            final Cuartel item = list.get(position);
            holder.nombre_cuartel.setText(item.getNombre_cuartel());
            holder.cultivo.setText(item.getCultivo());

            // Holders are reused, so each bind first re-enables the icon before the rules below
            // decide.
            holder.opc.setEnabled(true);
            if (item.isOpc()) {
                holder.opc.setImageDrawable(getResources().getDrawable(R.drawable.si));
                // A cuartel that is selected and already uploaded cannot be cleared again.
                if (item.isListo()) {
                    holder.opc.setEnabled(false);
                }

            } else {
                holder.opc.setImageDrawable(getResources().getDrawable(R.drawable.no));
            }

            if (enable) {
                holder.opc.setEnabled(false);
            }

            // Toggling changes the Cuartel object and writes it back at the same position, and
            // since the lists are shared the change is visible through cuartels as well.
            holder.opc.setOnClickListener(view -> {

                if (!item.isOpc()) {
                    holder.opc.setImageDrawable(getResources().getDrawable(R.drawable.si));
                    item.setOpc(true);
                    cuartel_pendiente_espera.set(position,item);
                } else {
                    holder.opc.setImageDrawable(getResources().getDrawable(R.drawable.no));
                    item.setOpc(false);
                    cuartel_pendiente_espera.set(position,item);

                }

            });

        }

        @Override
        public int getItemCount() {

            return list.size();
        }
    }


}
