/*
 * Shows one spray-application order stored in the local SQLite database, lets the user fill in its
 * start and end date and time, edit product quantities and the protection and washing flags, and
 * writes everything back to the order. onCreate reads the order keys from the launching intent,
 * loads the order row into fields and shared lists, then builds the product, worker and machinery
 * lists and the expandable protection and washing panels from those lists. Edits made in the
 * panels come back through the Handler and replace the single entry held in proteccions or
 * lavados. The floating button saves the order through guardar or guardar2, depending on the
 * estado extra.
 */
package cl.reset.guillermo.appsofia.vista.gestion.maquinaria;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.InputType;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cl.reset.guillermo.appsofia.R;
import cl.reset.guillermo.appsofia.controlador.general.BD_Sofia;
import cl.reset.guillermo.appsofia.controlador.general.idioma;
import cl.reset.guillermo.appsofia.controlador.gestion.HeadingView;
import cl.reset.guillermo.appsofia.controlador.gestion.InfoEquipoProtencion;
import cl.reset.guillermo.appsofia.controlador.gestion.InfoLavado;
import cl.reset.guillermo.appsofia.modelo.gestion.Clasificacion;
import cl.reset.guillermo.appsofia.modelo.gestion.EquipoProteccion;
import cl.reset.guillermo.appsofia.modelo.gestion.Feed_EquiposProteccion;
import cl.reset.guillermo.appsofia.modelo.gestion.Feed_Lavado;
import cl.reset.guillermo.appsofia.modelo.gestion.Lavado;
import cl.reset.guillermo.appsofia.modelo.gestion.RegistroProducto;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.mindorks.placeholderview.ExpandablePlaceHolderView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Objects;

import org.json.JSONException;
import org.json.JSONObject;

public class MostrasAplicacion extends AppCompatActivity {
    /**
     * Labels for the order header; fecha_inicio, fecha_termino, hora_inicio and hora_termino are
     * the tap targets that open the pickers, while fecha1, fecha2, hora1 and hora2 hold the chosen
     * values that get saved.
     */
    TextView n_orden,cuartel,cultivo,variedad,fecha_emision,observaciones,fecha_inicio,fecha_termino,hora_inicio,hora_termino;
    TextView fecha1,fecha2,hora1,hora2;
    RecyclerView producto,Maquinaria,Trabajadores;
    AdatadorProducto adapter;
    AdatadorMaquina adatadorMaquina;
    BD_Sofia creaBaseDeDatos;
    String id;
    String campo;
    /**
     * Holds exactly one element after BuscarIncio finds the order; the Handler overwrites index 0
     * and the save methods read index 0.
     */
    List<EquipoProteccion> proteccions=new ArrayList<>();
    /**
     * Same single-entry contract as proteccions, for the washing flags of the order.
     */
    List<Lavado> lavados=new ArrayList<>();
    /**
     * Chooses which label the time picker writes to: 1 fills hora1 (start), any other value fills
     * hora2 (end).
     */
    int verificar_hora=0;
    /**
     * Chooses which label the date picker writes to: 1 fills fecha1 (start), any other value fills
     * fecha2 (end).
     */
    int verificar_fecha=0;
    Calendar calendar;
    /**
     * Initial values for the pickers, taken once from the clock in onCreate; each picker opens on
     * these, not on a date or time already chosen.
     */
    private int year = 0, month = 0, day = 0,hora=0,min=0;
    SQLiteDatabase db;
    /**
     * Intent extra that picks the save path: 0 saves through guardar, which needs start date and
     * time; any other value saves through guardar2, which needs end date and time.
     */
    int estado=0;
    //Array lista de trabajadores
    List<String>personal=new ArrayList<>();
    /**
     * Intent extra; the value 3 stops the floating button from saving, the pickers from opening
     * and product names from opening the quantity editor.
     */
    int opc=0;
    int respaldo=0;
    String tituloOrden="";
    /**
     * Receives panel edits as JSON and replaces the stored protection or washing entry; it is
     * passed to every panel row that BuscarEquiposProtecion and BuscarLavado create.
     */
    Handler handler;
    private ExpandablePlaceHolderView mExpandableView;
    private Context mContext;
    /**
     * Order of steps matters: the extras must be read before BuscarIncio because its query binds
     * campo and id, and BuscarIncio must fill personal, proteccions and lavados before the list
     * and panel builders read them. mContext, mExpandableView and handler are also assigned before
     * BuscarEquiposProtecion and BuscarLavado, which add rows to that view and hand them the
     * handler.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs before setContentView so that it takes effect before the layout is inflated.
        new idioma().verificar_idioma(this);
        setContentView(R.layout.activity_mostras_aplicacion);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        creaBaseDeDatos = new BD_Sofia(this);
        // One writable connection is kept for the life of the activity and shared by every query
        // and update below.
        db = creaBaseDeDatos.getWritableDatabase();
        n_orden=(TextView)findViewById(R.id.textView89);
        cuartel=(TextView)findViewById(R.id.textView138);
        cultivo=(TextView)findViewById(R.id.textView144);
        variedad=(TextView)findViewById(R.id.textView241);
        fecha_emision=(TextView)findViewById(R.id.textView97);
        observaciones=(TextView)findViewById(R.id.observaciones);
        fecha_inicio=(TextView)findViewById(R.id.fecha_Inicio);
        fecha_termino=(TextView)findViewById(R.id.fecha_Termino);
        hora_inicio=(TextView)findViewById(R.id.horaInicio);
        hora_termino=(TextView)findViewById(R.id.hora_termino);
        cuartel.setSelected(true);
        cultivo.setSelected(true);
        variedad.setSelected(true);
        fecha1=(TextView)findViewById(R.id.fecha1);
        fecha2=(TextView)findViewById(R.id.fecha2);
        hora1=(TextView)findViewById(R.id.hora1);
        hora2=(TextView)findViewById(R.id.hora2);
        producto=(RecyclerView)findViewById(R.id.lista_producto);
        Maquinaria=(RecyclerView)findViewById(R.id.lista_maquina);
        Trabajadores=(RecyclerView)findViewById(R.id.lista_trabajadores);

        Bundle extras = getIntent().getExtras();
        // With no extras, id and campo stay null and the order lookups below find nothing.
        if (extras != null){
            id = extras.getString("id_aplicacion");
            campo = extras.getString("campo");
            estado=extras.getInt("estado");
            opc=extras.getInt("opc");
        }
        cuartel.setHorizontallyScrolling(true);
        cuartel.setSingleLine(true);
        variedad.setHorizontallyScrolling(true);
        variedad.setSingleLine(true);
        cultivo.setHorizontallyScrolling(true);
        cultivo.setSingleLine(true);
        FloatingActionButton fab = (FloatingActionButton)findViewById(R.id.fab);
        // In mode 3 no click listener is attached, so tapping the button never saves.
        if(opc!=3){
            fab.setOnClickListener(view -> {
                if(estado==0){
                    guardar();
                }else{
                    guardar2();
                }
            });
        }else{
            fab.setEnabled(true);
        }

        BuscarIncio();
        initCollapsingToolbar();
        mContext=getApplicationContext();
        mExpandableView=(ExpandablePlaceHolderView)findViewById(R.id.expandableView);
        handler=new Handler(){
            @Override
            public void handleMessage(Message msg) {
                // Message bundles carry "verificador" naming the target ("Equipo" or "Lavado") and
                // "dato" holding a JSON object with one integer per flag; a missing key makes
                // requireNonNull throw.
                if(Objects.requireNonNull(msg.getData().getString("verificador")).equals("Equipo")){
                try {
                    JSONObject jsonObject = new JSONObject(Objects.requireNonNull(msg.getData().getString("dato")));
                    // Constructor arguments follow the same order as in BuscarIncio: gloves, suit,
                    // respirator, face shield, apron, boots, nose guard.
                    EquipoProteccion item= new EquipoProteccion(jsonObject.getInt("guante"),jsonObject.getInt("traje_aplicacion"),jsonObject.getInt("respirador"),jsonObject.getInt("protector_facial"),jsonObject.getInt("delantal"),jsonObject.getInt("botas"),jsonObject.getInt("protector_nariz"));
                    // set(0, ...) needs the entry added by BuscarIncio; it replaces the flags the
                    // save methods will write.
                    proteccions.set(0,item);
                }catch(JSONException e){}
                }
                if(Objects.requireNonNull(msg.getData().get("verificador")).equals("Lavado")){
                try {
                    JSONObject jsonObject = new JSONObject(Objects.requireNonNull(msg.getData().getString("dato")));
                    // Argument order is suits one to three, filters one to three, triple wash,
                    // surplus, the same order BuscarIncio uses.
                    Lavado item= new Lavado(jsonObject.getInt("traje1"),jsonObject.getInt("traje2"),jsonObject.getInt("traje3"),jsonObject.getInt("filtro1"),jsonObject.getInt("filtro2"),jsonObject.getInt("filtro3"),jsonObject.getInt("triple"),jsonObject.getInt("excedentes"));
                        lavados.set(0,item);
                }catch(JSONException e){}
                 }
            }
        };
        BuscarProducto();
        BuscarTrabajadores();
        BuscarMaquinaria();
        BuscarEquiposProtecion();
        BuscarLavado();
        // Captured once, so every picker opens on the moment the screen was created.
        calendar = Calendar.getInstance();
        year = calendar.get(Calendar.YEAR);
        month = calendar.get(Calendar.MONTH);
        day = calendar.get(Calendar.DAY_OF_MONTH);
        hora= calendar.get(Calendar.HOUR_OF_DAY);
        min= calendar.get(Calendar.MINUTE);


        // Flag 2 routes the picked date to fecha2, the end date.
        fecha_termino.setOnClickListener(view -> {
            if(opc!=3) {
                verificar_fecha=2;
                new DatePickerDialog(this, myDateListener, year, month, day).show();
            }
        });

        // Flag 1 routes the picked date to fecha1, the start date.
        fecha_inicio.setOnClickListener(view -> {
            if(opc!=3) {
                verificar_fecha=1;
                new DatePickerDialog(this, myDateListener, year, month, day).show();
            }
        });
        hora_inicio.setOnClickListener(view -> {
            if(opc!=3) {
                verificar_hora=1;
                new TimePickerDialog(this, mytimeListener, hora, min, true).show();
                Toast.makeText(getApplicationContext(), "ingrese la Hora inicio", Toast.LENGTH_LONG).show();
            }
        });
        hora_termino.setOnClickListener(view -> {
            if(opc!=3) {
                verificar_hora=2;
                new TimePickerDialog(this, mytimeListener, hora, min, true).show();
                Toast.makeText(getApplicationContext(), "ingrese la hora Termino", Toast.LENGTH_LONG).show();
            }
        });
    }
    //funcion pra cambiar titulo toolbar
    private void initCollapsingToolbar() {

        // The title stays blank while the bar is expanded and shows the order title and quarter
        // name only when the bar is fully collapsed.
        final CollapsingToolbarLayout collapsingToolbar =
                (CollapsingToolbarLayout) findViewById(R.id.collapsing_toolbar);
        collapsingToolbar.setTitle(" ");
        AppBarLayout appBarLayout = (AppBarLayout) findViewById(R.id.appbar);
        appBarLayout.setExpanded(true);
        appBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener()
        {
            // isShow records whether the title is currently shown, so the blank title is set only
            // once per expand instead of on every offset change.
            boolean isShow = false;
            int scrollRange = -1;
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset)
            {
                // The scroll range is read on the first callback and cached; -1 marks "not read
                // yet".
                if (scrollRange == -1) {
                    scrollRange = appBarLayout.getTotalScrollRange();
                }
                // The offset is zero when expanded and reaches minus the total range when
                // collapsed, so with a range of 300 an offset of -300 gives 0 and shows the title.
                if (scrollRange + verticalOffset == 0) {
                    // tituloOrden is read at scroll time, so it shows the value BuscarIncio set.
                    collapsingToolbar.setTitle(tituloOrden+" / "+getString(R.string.Cuartel)+": "+cuartel.getText());
                    isShow = true;
                } else if(isShow) {
                    collapsingToolbar.setTitle(" ");
                    isShow = false;
                }
            }
        });
    }
    //funcion para buscar orden de aplicacion
    public void BuscarIncio() {
        // Looks up the order by farm (campo) and internal id and reads only the first row; the
        // column indexes used below follow the select list order, with 13 to 20 being protection,
        // 21 to 28 washing, 29 to 34 the people and 35 the order number.
        Cursor fila = db.rawQuery(
                "select id_interno," +
                             "id_predio," +
                             "id_cuartel," +
                             "id_cultivo," +
                             "id_variedad," +
                             "fecha_inicio," +
                             "observaciones," +
                             "cosecha," +
                             "usuario_cosecha," +
                             "fecha_inicio_aplica," +
                             "hora_inicio_aplica," +
                             "fecha_termino_aplica," +
                             "hora_termino_aplica," +
                             "proteccion_guantes," +
                             "proteccion_facial," +
                             "proteccion_nariz_boca," +
                             "proteccion_traje," +
                             "proteccion_delantal," +
                             "proteccion_respirador," +
                             "proteccion_botas," +
                             "proteccion_otros," +
                             "lavado_traje_uno," +
                             "lavado_guarda_filtro_uno," +
                             "lavado_traje_dos," +
                             "lavado_guarda_filtro_dos," +
                             "lavado_traje_tres," +
                             "lavado_guarda_filtro_tres," +
                             "lavado_triple," +
                             "excedentes," +
                             "jefe_huerto," +
                             "jefe_dosificador," +
                             "jefe_aplicador," +
                             "jefe_aplicador_dos," +
                             "jefe_aplicador_tres," +
                             "jefe_aplicador_cuatro," +
                             "numero_orden " +
                             "from Orden " +
                             "where  " +
                             "id_predio=? and " +
                             "id_interno =?  " +
                             "ORDER BY fecha_inicio DESC", new String[]{String.valueOf(campo), String.valueOf(id)});

        // With no matching row, the lists stay empty, the labels keep their layout text and
        // tituloOrden stays empty.
        if (fila.moveToFirst()) {
            // The order number is appended only when it is neither empty nor the text "NULL"; for
            // example id 12 with number 340 gives the ID label, "12 / ", the order-number label
            // and "340", while an empty number gives only the ID label and "12".
            tituloOrden=getResources().getString(R.string.ID)+" "+fila.getString(0)+((fila.getString(35).equals("")||fila.getString(35).equals("NULL"))?"":" / "+getResources().getString(R.string.N_Orden)+" "+fila.getString(35));
            n_orden.setText(tituloOrden);
            fecha_emision.setText(fila.getString(5));
            cuartel.setText(BuscarCuartel(fila.getString(2)));
            cultivo.setText(BuscarCultivo(fila.getString(3)));
            variedad.setText(BuscarVariedad(fila.getString(4)));
            observaciones.setText(fila.getString(6));
            // Start and end date and time come back as the text "null" when never set, which
            // buscarNull turns into an empty label so the save checks see no value.
            fecha1.setText(buscarNull(fila.getString(9)));
            hora1.setText(buscarNull(fila.getString(10)));
            fecha2.setText(buscarNull(fila.getString(11)));
            hora2.setText(buscarNull(fila.getString(12)));
            // Columns are picked out of select order to match the constructor: guantes 13, traje
            // 16, respirador 18, facial 14, delantal 17, botas 19, nariz_boca 15; proteccion_otros
            // (20) is not used.
            EquipoProteccion proteccion=new EquipoProteccion(fila.getInt(13),fila.getInt(16),fila.getInt(18),fila.getInt(14),fila.getInt(17),fila.getInt(19),fila.getInt(15));
            proteccions.add(proteccion);
            // Washing columns are reordered the same way: the three suits (21, 23, 25), then the
            // three filters (22, 24, 26), then triple (27) and excedentes (28).
            Lavado item=new Lavado(fila.getInt(21),fila.getInt(23),fila.getInt(25),fila.getInt(22),fila.getInt(24),fila.getInt(26),fila.getInt(27),fila.getInt(28));
            lavados.add(item);
            // Exactly six entries are added, in the order huerto, dosificador, aplicador,
            // aplicador dos, tres and cuatro; ArmarTrabajadores reads them by index 0 to 5.
            personal.add(fila.getString(29));
            personal.add(fila.getString(30));
            personal.add(fila.getString(31));
            personal.add(fila.getString(32));
            personal.add(fila.getString(33));
            personal.add(fila.getString(34));
        }
        fila.close();
    }
    //funcion para buscar trabajadores asociado
    public List<Clasificacion> ArmarTrabajadores(List<String>listas){
        // Builds the worker rows: a header row first, then one row per non-empty person id with
        // its role label, then any extra names stored for the order. Index 0 is labelled
        // responsible, index 1 dosificador and indexes 2 to 5 aplicador.
        List<Clasificacion> clasificacions=new ArrayList<>();
        try{
            clasificacions.add(new Clasificacion(getResources().getString(R.string.clasificaci_n),getResources().getString(R.string.Trabajador)));
            // An empty list (order not found) or a null entry throws here; the catch shows a toast
            // and the rows built so far are returned, at least the header.
            if(!listas.get(0).equals("")){
                // For the first four ids, a row is added even when BuscarRut finds no worker, in
                // which case the name is empty.
                clasificacions.add(new Clasificacion(getResources().getString(R.string.resposable),BuscarRut(listas.get(0))));
            }
            if(!listas.get(1).equals("")){
                clasificacions.add(new Clasificacion(getResources().getString(R.string.dosificador),BuscarRut(listas.get(1))));
            }
            if(!listas.get(2).equals("")){
                clasificacions.add(new Clasificacion(getResources().getString(R.string.aplicador),BuscarRut(listas.get(2))));
            }
            if(!listas.get(3).equals("")){
                clasificacions.add(new Clasificacion(getResources().getString(R.string.aplicador),BuscarRut(listas.get(3))));
            }
            if(!listas.get(4).equals("")){
                // For the last two ids, the row is added only when the lookup returns a name, so
                // unknown ids leave no blank row.
                if(!BuscarRut(listas.get(4)).equals(""))
                    clasificacions.add(new Clasificacion(getResources().getString(R.string.aplicador),BuscarRut(listas.get(4))));
            }
            if(!listas.get(5).equals("")){
                if(!BuscarRut(listas.get(5)).equals(""))
                    clasificacions.add(new Clasificacion(getResources().getString(R.string.aplicador),BuscarRut(listas.get(5))));
            }
            // Extra workers stored against the order are appended after the six fixed roles, all
            // labelled as aplicador.
            List<String>lis=BuscarTrabajadorMax();
            if(lis.size()>0)
                for(String Temp:lis){
                    clasificacions.add(new Clasificacion(getResources().getString(R.string.aplicador),Temp));
                }
        }catch (Exception e){
            Toast.makeText(this,"Problema cargar lista trabajadores",Toast.LENGTH_LONG).show();
        }

        return clasificacions;
    }
    //buscar si hay dato nulos
    public String buscarNull(String dato){
        // Maps the literal text "null" to an empty string and returns any other text unchanged.
        return dato.equals("null")?"":dato;
    }
    //Buscar nombre trabajador
    public String BuscarRut(String dato){
        // Returns "nombre apellido_paterno apellido_materno" separated by single spaces for the
        // given rut, or an empty string when no row matches or db is null.
        String rut="";
        if(db!=null){
            Cursor fila = db.rawQuery("select nombre,apellido_paterno,apellido_materno  FROM trabajador  WHERE  rut =?", new String[]{String.valueOf(dato)});
            if (fila.moveToFirst()) {
                rut= fila.getString(0)+" "+fila.getString(1)+" "+fila.getString(2);
            }
            fila.close();
        }
        return rut;
    }
    /**
     * Collects "nombre apellido" for every worker row linked to the current order id, in cursor
     * order; an order with none gives an empty list.
     */
    public List<String> BuscarTrabajadorMax(){
        List<String>lista=new ArrayList<>();
        if(db!=null){
            Cursor fila2 = db.rawQuery("select nombre,apellido  FROM Orden_trabajador  WHERE  id_orden =?", new String[]{String.valueOf(id)});
            if (fila2.moveToFirst()) {
                do{
                    lista.add(fila2.getString(0)+" "+fila2.getString(1));
                }while(fila2.moveToNext());

            }
            fila2.close();
        }
        return lista;
    }
    //funcion para buscar el cuartel
    public String BuscarCuartel(String cuartel) {
        // Returns the quarter name for the id, or an empty string when there is no match; the
        // local campo shadows the field of the same name.
        String campo="";
        if(db!=null){
            Cursor fila = db.rawQuery("select nombre_cuartel  FROM cuarteles  WHERE  id_cuartel =?", new String[]{String.valueOf(cuartel)});
            if (fila.moveToFirst()) {
                campo= fila.getString(0);
            }
            fila.close();
        }
        return campo;
    }
    //buscar el la lista de los cultivo
    public String BuscarCultivo(String cultivo) {
        // Returns the crop name for the id, or an empty string when there is no match.
        String campo="";
        if(db!=null){
            Cursor fila = db.rawQuery("select cultivo  FROM cultivos  WHERE  id_cultivo =?", new String[]{String.valueOf(cultivo)});
            if (fila.moveToFirst()) {
                campo= fila.getString(0);
            }
            fila.close();
        }
        return campo;
    }
    //buscar variedad
    public String BuscarVariedad(String variedad) {
        // Returns the variety name for the id, or an empty string when there is no match.
        String campo="";
        if(db!=null){
            Cursor fila = db.rawQuery("select nombre  FROM variedades  WHERE  id_variedad =?", new String[]{String.valueOf(variedad)});
            if (fila.moveToFirst()) {
                campo= fila.getString(0);
            }
            fila.close();
        }
        return campo;
    }
    //añade al adatador los datos de los trabajadores
    public void BuscarTrabajadores(){
        // Reuses the machinery adapter class for the worker list, since both show a label and a
        // name per row; the field is overwritten again by BuscarMaquinaria.
        adatadorMaquina = new AdatadorMaquina(ArmarTrabajadores(personal));
        Trabajadores.setLayoutManager(new LinearLayoutManager(this));
        Trabajadores.setAdapter(adatadorMaquina);
    }
    //adatador de la lista de productos
    public class AdatadorProducto extends RecyclerView.Adapter<AdatadorProducto.ViewHolder> {
        /**
         * Row 0 of the list is the header built in BuscarProducto, bound like any other row.
         */
        public List<RegistroProducto> list;
        AdatadorProducto(List<RegistroProducto> myDataset) {
            list = myDataset;
        }
        @Override
        public AdatadorProducto.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.feed_item2, parent, false);
            return new AdatadorProducto.ViewHolder(v);
        }

        @Override
        public void onBindViewHolder(AdatadorProducto.ViewHolder holder, final int position) {
            // Each row shows the type, name, quantity, dose and wetting values that BuscarProducto
            // stored in the entry.
            final RegistroProducto datos = list.get(position);
            holder.nombre.setText(datos.getProducto());
            holder.cantidad.setText(datos.getCantidad_producto()+"");
            holder.dosis.setText(datos.getDosis()+"");
            holder.moja.setText(datos.getDosis_ha()+"");
            holder.tipo.setText(datos.getTipo_aplicacion());
            holder.nombre.setOnClickListener(v -> {
                // The header row carries code "0", so tapping its name does nothing; in mode 3 no
                // row opens the editor.
                if(!(datos.getCodigo_producto().equals("0")) && opc!=3){
                    editar(datos.getCodigo_producto());
                }
            });
        }

        @Override
        public int getItemCount() {
            return list.size();
        }

        public class ViewHolder extends RecyclerView.ViewHolder {
            public TextView nombre,cantidad,dosis,moja,tipo;
            public ViewHolder(View v) {
                super(v);
                nombre= (TextView) v.findViewById(R.id.dato2);
                cantidad= (TextView) v.findViewById(R.id.dato3);
                dosis= (TextView) v.findViewById(R.id.dato6);
                moja= (TextView) v.findViewById(R.id.dato5);
                tipo= (TextView) v.findViewById(R.id.dato1);
            }
        }
    }
    //busca lo productos
    public void BuscarProducto() {
        // The header entry is added first so it shows as row 0 and uses code "0", which keeps it
        // from opening the quantity editor.
        List<RegistroProducto>a=new ArrayList<>();
        RegistroProducto encabezado =new RegistroProducto();
        encabezado.setTipo_aplicacion(getResources().getString(R.string.clasificaci_n));
        encabezado.setProducto(getResources().getString(R.string.producto));
        encabezado.setCantidad_producto(getResources().getString(R.string.cantidad));
        // The wetting label goes into Dosis_ha and the dose label into Dosis, matching the row
        // fields below, where dosis_ha is stored with setDosis and mojamiento_ha with setDosis_ha.
        encabezado.setDosis_ha(getResources().getString(R.string.lts_solucion_has));
        encabezado.setDosis(getResources().getString(R.string.Dosis_Litros));
        encabezado.setCodigo_producto("0");
        a.add(encabezado);
        if(opc==3){
            respaldo=1;
        }
        if(db!=null){
            // The subquery returns the unit id of the warehouse product, which UnidadMedidad turns
            // into a unit name; DISTINCT collapses rows that repeat every selected column.
            Cursor fila = db.rawQuery(
                    "select " +
                                "DISTINCT p.nombre_producto," +
                                        "p.cantidad," +
                                        "p.dosis_ha," +
                                        "p.mojamiento_ha," +
                                        "p.clasificacion," +
                                        "p.id_producto_bodega," +
                                        "(select bp.unidad_medidad from bodega_producto bp where bp.id_producto = p.id_producto_bodega) " +
                                "FROM Orden_Producto p " +
                                " WHERE " +
                                " p.id_orden =?", new String[]{String.valueOf(id)});
            if (fila.moveToFirst()) {
                do{
                    RegistroProducto temp=new RegistroProducto();
                    temp.setProducto(fila.getString(0));
                    // Quantity and unit are joined into one label, for example "5" and unit "Lt"
                    // give "5 Lt"; a missing unit leaves a trailing space.
                    temp.setCantidad_producto(fila.getString(1)+" "+UnidadMedidad(fila.getString(6)));
                    temp.setDosis(fila.getString(2));
                    temp.setDosis_ha(fila.getString(3));
                    temp.setTipo_aplicacion(fila.getString(4));
                    temp.setCodigo_producto(fila.getString(5));
                    a.add(temp);
                }while(fila.moveToNext());
            }
            fila.close();
        }
        adapter=new AdatadorProducto(a);
        producto.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        // Existing row views are removed before the new adapter is set, because cargar calls this
        // again after each edit.
        producto.removeAllViews();
        producto.setAdapter(adapter);
      }
    ///CLASES PARA LA MAQUINARIAS
    public class AdatadorMaquina extends RecyclerView.Adapter<AdatadorMaquina.ViewHolder> implements Filterable{
        /**
         * Row 0 of the list is always a header entry built by the caller; the adapter binds it
         * like any other row.
         */
        public List<Clasificacion> list;

        AdatadorMaquina(List<Clasificacion> myDataset) {
            list = myDataset;
        }

        @Override
        public AdatadorMaquina.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.feed_item3, parent, false);
            return new AdatadorMaquina.ViewHolder(v);
        }

        @Override
        public void onBindViewHolder(AdatadorMaquina.ViewHolder holder, final int position) {
            // Each row shows getTipo in the label column and getNombre in the name column.
            final Clasificacion datos = list.get(position);
            holder.tipo.setText(datos.getTipo());
            holder.maquinaria.setText(datos.getNombre()+"");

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
                tipo= (TextView) v.findViewById(R.id.clasificacion);
                maquinaria= (TextView) v.findViewById(R.id.trabajador);

            }
        }
    }
    //funcion para buscar la unidad de media
    public String UnidadMedidad(String unidad) {
        // On a new cursor, moveToNext lands on the first row, so this reads the first match and
        // returns its name, or an empty string when there is none.
        Cursor filas = db.rawQuery("select nombre from unidad_medida where id_unidad_medida =?", new String[]{String.valueOf(unidad)});
        String resultado="";
        if (filas.moveToNext()) {
            resultado = filas.getString(0);
        }
        filas.close();
        return resultado;
    }
    //busca la maquinaria
    public void BuscarMaquinaria() {
        // Builds a header plus one row per distinct model and type pair for the order; the type
        // column is passed first so it lands under the classification header and the model under
        // the model header.
        List<Clasificacion>a=new ArrayList<>();
        Clasificacion encabezado =new Clasificacion();
        encabezado.setNombre(getResources().getString(R.string.modelo));
        encabezado.setTipo(getResources().getString(R.string.clasificaci_n));
        a.add(encabezado);
        if(db!=null){
            Cursor fila2 = db.rawQuery("select DISTINCT modelo,tipo  FROM Orden_maquinaria  WHERE  id_orden =?", new String[]{String.valueOf(id)});
            if (fila2.moveToFirst()) {
                do{
                    a.add(new Clasificacion(fila2.getString(1),fila2.getString(0)));
                }while(fila2.moveToNext());
            }
            fila2.close();
        }
        // Only the header present means no machinery, so the whole container is hidden instead of
        // showing an empty list.
        if(a.size()>1){
            adatadorMaquina = new AdatadorMaquina(a);
            Maquinaria.setLayoutManager(new LinearLayoutManager(this));
            Maquinaria.removeAllViews();
            Maquinaria.setAdapter(adatadorMaquina);
        }else{
            findViewById(R.id.contenedor_maquina).setVisibility(View.GONE);
        }
    }
    //modificar productos
    public void editar(final String id) {

        // The parameter id is the warehouse product id, while this.id is the order id; both are
        // needed to pick out one product line of the order.
        RegistroProducto temp=new RegistroProducto();
        if(db!=null){
            Cursor filas =db.rawQuery(
                    "select " +
                                   "p.nombre_producto," +
                                   "p.cantidad," +
                                   "p.dosis_ha," +
                                   "p.mojamiento_ha," +
                                   "p.clasificacion," +
                                   "p.id_producto_bodega," +
                                   "(select bp.unidad_medidad from bodega_producto bp where p.id_producto_bodega=bp.id_producto)  " +
                            " FROM Orden_Producto p " +
                            " WHERE " +
                                   " p.id_orden =? and " +
                                   " p.id_producto_bodega =?", new String[]{String.valueOf(this.id), String.valueOf(id)});
            // If several rows match, the loop leaves the values of the last one in temp; with no
            // match temp stays empty and the dialog shows blank values.
            if (filas.moveToFirst()) {
                do {
                    temp.setProducto(filas.getString(0));
                    temp.setCantidad_producto(filas.getString(1)+" "+UnidadMedidad(filas.getString(6)));
                    temp.setDosis(filas.getString(2));
                    temp.setDosis_ha(filas.getString(3));
                    temp.setTipo_aplicacion(filas.getString(4));
                    temp.setCodigo_producto(filas.getString(5));
                }while (filas.moveToNext());
            }
            filas.close();
        }
        AlertDialog.Builder alert = new AlertDialog.Builder(this);
        alert.setTitle("    "+getResources().getString(R.string.Editar_Cantidad_Del_Producto)+"  ");
        alert.setMessage(getResources().getString(R.string.nombre)+": " + temp.getProducto()+"\n" +
                getResources().getString(R.string.Cantidad_Anterior)+": " + temp.getCantidad_producto()
        );
        final EditText input = new EditText(this);
        // The keyboard allows digits and a decimal point only, so the value is stored as numeric
        // text.
        input.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        alert.setView(input);
        alert.setCancelable(false);
        alert.setPositiveButton(getResources().getString(R.string.si_),(dialog, whichButton) -> {
            String valor = input.getEditableText().toString();
            // Only an empty entry and the exact text "0" are rejected; any other numeric text
            // updates the quantity.
            if(valor.length()>0&&!valor.equals("0")){
                temp.setCantidad_producto(valor);
                String INSERT_DATA="" +
                                   " update Orden_Producto " +
                                   " SET " +
                                   "cantidad = ?, " +
                                   "estado = 1 " +
                                   "where " +
                                   "id_orden =? and " +
                                   "id_producto_bodega=? ";
                if(db!=null){
                    // Also sets estado to 1 on that product line, marking it as changed; the value
                    // is saved as typed, without the unit.
                    db.execSQL(INSERT_DATA, new Object[]{valor, this.id, id});
                }
                // Rebuilds every list so the new quantity shows at once.
                cargar();
            }else{
                Toast.makeText(getApplication(), getResources().getString(R.string.ingresar_un_valor_mayor_a_cero), Toast.LENGTH_LONG).show();
            }
        });
        alert.setNegativeButton(getResources().getString(R.string.Cancelar),
                (dialog, whichButton) -> {
                    // Cancel also rebuilds the lists, so the screen matches the stored data either
                    // way.
                    cargar();
                    dialog.cancel();
                });

        AlertDialog dia = alert.create();
        dia.show();
    }
    public void cargar(){
        // The expandable view must be cleared first because BuscarEquiposProtecion and
        // BuscarLavado only append, and skipping this would repeat the headings and rows on each
        // reload.
        mExpandableView.removeAllViews();
        BuscarProducto();
        BuscarTrabajadores();
        BuscarMaquinaria();
        BuscarEquiposProtecion();
        BuscarLavado();

    }


    //carga las vistas expandibles del equipo de proteccion
    public void BuscarEquiposProtecion() {
        // Adds a heading and then one row per entry of proteccions, which is one row once the
        // order was found; each row gets the handler so its edits reach the stored flags.
        Feed_EquiposProteccion parent;
        parent = new Feed_EquiposProteccion();
        parent.setHeading(getResources().getString(R.string.Equipo_de_Protecion));
        parent.setInfoList(proteccions);
        mExpandableView.addView(new HeadingView(mContext,parent.getHeading()));
        for (EquipoProteccion child : parent.getInfoList()) {
            mExpandableView.addView(new InfoEquipoProtencion(mContext, child,handler));
        }
    }
    /**
     * Same as BuscarEquiposProtecion for the washing flags: a heading, then one row per entry of
     * lavados, each wired to the handler.
     */
    public void BuscarLavado() {
        Feed_Lavado parent;
        parent = new Feed_Lavado();
        parent.setHeading(getResources().getString(R.string.lavado));
        parent.setInfoList(lavados);
        mExpandableView.addView(new HeadingView(mContext,parent.getHeading()));
        for (Lavado child : parent.getInfoList()) {
            mExpandableView.addView(new InfoLavado(mContext, child,handler));
        }
    }


    /**
     * Forwards the picked time to sacarFecha, which writes it to the start or end label.
     */
    private TimePickerDialog.OnTimeSetListener mytimeListener = (view, hourOfDay, minute) -> sacarFecha(hourOfDay, minute);
    /**
     * Pads hour and minute to two digits, so 9 and 5 give "09:05", then writes to hora1 when
     * verificar_hora is 1 and to hora2 otherwise.
     */
    private void sacarFecha(int hsDia, int minute) {
        String hora=hsDia+"";
        String minuto=minute+"";
        if(hsDia<10){
            hora="0"+hsDia;
        }
        if(minute<10){
            minuto="0"+minute;
        }
        if(verificar_hora==1)
            hora1.setText(hora+":"+minuto );
        else
            hora2.setText(hora+":"+minuto );

    }
    /**
     * The picker reports months starting at 0, so 1 is added here before formatting.
     */
    private DatePickerDialog.OnDateSetListener myDateListener = (view, year, monthOfYear, dayOfMonth) -> showDate(year, monthOfYear+1, dayOfMonth);

    /**
     * Writes the date as year-month-day with two-digit month and day, so month 3 and day 7 give
     * "-03-07" after the year; fecha1 gets it when verificar_fecha is 1, fecha2 otherwise.
     */
    private void showDate(int year, int month, int day) {
        String s_day = day+"";
        String s_month = month+"";
        if(day<10){
            s_day="0"+day;
        }
        if(month<10){
            s_month="0"+month;
        }
        if(verificar_fecha==1)
            fecha1.setText( year + "-" + (s_month) + "-"+ s_day);
        else
            fecha2.setText( year + "-" + (s_month) + "-"+ s_day );
    }
    //Metodo para guarda dato
    public void guardar(){
        // Used when estado is 0; start date and start time must be set, while the end values may
        // be empty and are saved as empty text.
        if(fecha1.getText().length()>0){
            if(hora1.getText().length()>0){
                // Index 0 assumes BuscarIncio found the order and filled both lists.
                Lavado item =lavados.get(0);
                EquipoProteccion proteccion=proteccions.get(0);
                String INSERT_DATA_LIMPIESA="" +
                                            " update Orden  " +
                                            " SET " +
                                                " fecha_inicio_aplica = ?," +
                                                "hora_inicio_aplica =?," +
                                                "fecha_termino_aplica =?," +
                                                "hora_termino_aplica   =?," +
                                                "proteccion_guantes=?," +
                                                "proteccion_facial=?," +
                                                "proteccion_nariz_boca=?," +
                                                "proteccion_traje=?," +
                                                "proteccion_delantal=?," +
                                                "proteccion_respirador=?," +
                                                "proteccion_botas=?," +
                                                "lavado_traje_uno=?," +
                                                "lavado_guarda_filtro_uno=?," +
                                                "lavado_traje_dos=?," +
                                                "lavado_guarda_filtro_dos=?," +
                                                "lavado_traje_tres=?," +
                                                "lavado_guarda_filtro_tres=?," +
                                                "excedentes=?," +
                                                "lavado_triple=?," +
                                                "estado = 1  " +
                                                 " where " +
                                                "id_interno = ? ";
                // Values must stay in the same order as the placeholders above: four date and time
                // values, seven protection flags, six washing flags, then excedentes before
                // lavado_triple, and the order id last.
                Object[] valores=new Object[]{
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
                        String.valueOf(item.getTraje1()),
                        String.valueOf(item.getFiltro1()),
                        String.valueOf(item.getTraje2()),
                        String.valueOf(item.getFiltro2()),
                        String.valueOf(item.getTraje3()),
                        String.valueOf(item.getFiltro3()),
                        String.valueOf(item.getExcedentes()),
                        String.valueOf(item.getTriple()),
                        id};
                if(db!=null){
                    // The update also sets estado to 1 on the order; the screen closes only after
                    // the update runs, so a null db leaves it open.
                    db.execSQL(INSERT_DATA_LIMPIESA, valores);
                    finish();
                }
            }else {
                Toast.makeText(this, getResources().getString(R.string.debe_ingresar_hora_de_inicio), Toast.LENGTH_LONG).show();
            }
        }else {
            Toast.makeText(this, getResources().getString(R.string.debe_ingresar_fecha_de_inicio), Toast.LENGTH_LONG).show();
        }
    }
    /**
     * Used when estado is not 0; end date and end time must be set, and it writes the same columns
     * and values as guardar, so only the required fields and messages differ.
     */
    public void guardar2(){
        if(fecha2.getText().length()>0){
            if(hora2.getText().length()>0){
                Lavado item =lavados.get(0);
                EquipoProteccion proteccion=proteccions.get(0);
                String INSERT_DATA_LIMPIESA="" +
                        " update Orden  " +
                        " SET " +
                        " fecha_inicio_aplica = ?," +
                        "hora_inicio_aplica =?," +
                        "fecha_termino_aplica =?," +
                        "hora_termino_aplica   =?," +
                        "proteccion_guantes=?," +
                        "proteccion_facial=?," +
                        "proteccion_nariz_boca=?," +
                        "proteccion_traje=?," +
                        "proteccion_delantal=?," +
                        "proteccion_respirador=?," +
                        "proteccion_botas=?," +
                        "lavado_traje_uno=?," +
                        "lavado_guarda_filtro_uno=?," +
                        "lavado_traje_dos=?," +
                        "lavado_guarda_filtro_dos=?," +
                        "lavado_traje_tres=?," +
                        "lavado_guarda_filtro_tres=?," +
                        "excedentes=?," +
                        "lavado_triple=?," +
                        "estado = 1  " +
                        " where " +
                        "id_interno = ? ";
                // Placeholder order is the same as in guardar; the two arrays have to be changed
                // together.
                Object[] valores=new Object[]{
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
                        String.valueOf(item.getTraje1()),
                        String.valueOf(item.getFiltro1()),
                        String.valueOf(item.getTraje2()),
                        String.valueOf(item.getFiltro2()),
                        String.valueOf(item.getTraje3()),
                        String.valueOf(item.getFiltro3()),
                        String.valueOf(item.getExcedentes()),
                        String.valueOf(item.getTriple()),
                        id};
                if(db!=null){
                    // Closes the screen after writing, the same as guardar.
                    db.execSQL(INSERT_DATA_LIMPIESA, valores);
                    finish();
                }
            }else {
                Toast.makeText(this, getResources().getString(R.string.debe_ingresar_hora_termino), Toast.LENGTH_LONG).show();
            }
        }else {
            Toast.makeText(this, getResources().getString(R.string.debe_ingresar_fecha_de_termino), Toast.LENGTH_LONG).show();
        }
    }

}
