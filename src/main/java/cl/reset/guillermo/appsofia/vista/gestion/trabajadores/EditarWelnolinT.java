/*
 * Lets a user review one crew's workers, drop some, add others chosen from a worker list, and move
 * workers over from another crew, holding every change in memory until the save dialog is
 * confirmed. onCreate loads the crew's detalle_welnolin_cosecha rows into lista through
 * NombreTrabajadores. NombreTrabajadores looks each rut up in trabajador and rebuilds the sorted
 * shown list mostra and its adapter. Each entry's visible value carries its pending action: 1
 * keeps the stored row, 2 marks it for deletion and hides it, and 3 marks it for insert. Workers
 * taken from another crew also go into update, so GuardarWelnolin can delete their old row there.
 * Picking a worker runs through listaTrabajadores and onActivityResult, which may open the move
 * dialog in DesvincularTrabajador.
 */
package cl.reset.guillermo.appsofia.vista.gestion.trabajadores;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import cl.reset.guillermo.appsofia.R;
import cl.reset.guillermo.appsofia.controlador.general.BD_Sofia;
import cl.reset.guillermo.appsofia.controlador.general.FuncionesGenerales;
import cl.reset.guillermo.appsofia.controlador.general.idioma;
import cl.reset.guillermo.appsofia.modelo.gestion.dato_welnolin;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * Edits the members of one crew in memory and writes the changes to detalle_welnolin_cosecha only
 * when GuardarWelnolin is confirmed.
 */
public class EditarWelnolinT extends AppCompatActivity implements AdapterView.OnItemClickListener {
    /**
     * The database handle is set once in onCreate and serves every query plus the writes in
     * GuardarWelnolin; each lookup method skips its query when db is null.
     */
    BD_Sofia creaBaseDeDatos;
    SQLiteDatabase db;
    /**
     * user is only passed on to the worker picker.
     */
    String user, fecha;
    ListView listView;
    /**
     * Ncuadrilla comes from the n_welnolin extra. It is shown in the header, compared as a string
     * in ExisteTrabajadorOtraWelnolin, and used as n_welnolin for the deletes and inserts in
     * GuardarWelnolin.
     */
    String Ncuadrilla, fundo;
    String campo;
    TextView jefe,welnolin;
    private EditarWelnolinT.MyAppAdapter myAppAdapter;
    /**
     * Every entry of the edit session, including those hidden with visible 2; GuardarWelnolin
     * walks this list to decide what to delete and insert.
     */
    List<dato_welnolin> lista = new ArrayList<>();
    /**
     * The entries of lista whose visible is not 2, sorted by numero. It is rebuilt after each
     * change and handed to the adapter by reference, so the positions passed to onItemClick index
     * into it.
     */
    List<dato_welnolin> mostra  = new ArrayList<>();
    /**
     * Entries moved over from another crew; each is the same object as its entry in lista, and
     * GuardarWelnolin deletes its old row.
     */
    List<dato_welnolin> update  = new ArrayList<>();
    /**
     * Request code for the worker picker; onActivityResult ignores results that carry any other
     * code.
     */
    int REQUEST_CODE = 1;
    /**
     * Filled from the id_detalle extra. It is the welnolin value that selects this crew's rows on
     * load and that new rows receive on insert.
     */
    String id_welnolin = "";
    /**
     * Holds the n_welnolin of the crew the picked worker belongs to, between
     * ExisteTrabajadorOtraWelnolin and the dialog's answer.
     */
    int OtraWelnolin = 0;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        idioma ididoma = new idioma();
        ididoma.verificar_idioma(this);
        setContentView(R.layout.activity_editar_welnolin_t);
        // Without extras these fields stay as initialised, and the queries below then bind
        // String.valueOf of whatever is there.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            campo = bundle.getString("campo");
            user = bundle.getString("user");
            fundo = bundle.getString("fundo");
            Ncuadrilla = bundle.getString("n_welnolin");
            id_welnolin = bundle.getString("id_detalle");


        }
        creaBaseDeDatos = new BD_Sofia(this);
        db = creaBaseDeDatos.getReadableDatabase();



        welnolin = findViewById(cl.reset.nelson.appsofia_v2.R.id.welnolin);
        jefe = findViewById(R.id.jefe);
        listView = findViewById(cl.reset.nelson.appsofia_v2.R.id.lista);
        welnolin.setText(Ncuadrilla);
        listView.setOnItemClickListener(this);
        FuncionesGenerales funcion = new FuncionesGenerales();
        fecha = funcion.obtenerFechaHora();
        // Loading must follow findViewById for listView, because NombreTrabajadores sets the
        // adapter on it once per loaded row.
        CargarWelnolin(id_welnolin);
        jefe.setText(BuscNombreJefe(id_welnolin));
    }


    @Override
    public void onItemClick(AdapterView<?> a, View tv, int position, long id) {
        // position comes from the adapter built over mostra, so Editar reads the same entry the
        // user tapped.
        Editar(position);

    }

    public String BuscNombreJefe(String id_welnolin) {
        String jefe = "";
        if (db != null) {
            // The subquery turns the crew's jefe_welnolin rut into "nombre apellido_paterno". The
            // method returns an empty string when the crew has no row.
            Cursor contain1 = db.rawQuery("select (select  (nombre ||' '||apellido_paterno) from trabajador where rut=jefe_welnolin) from welnolin_de_cosecha where id_welnolin=?", new String[]{String.valueOf(id_welnolin)});
            // Only the first matching crew row is read.
            if (contain1.moveToFirst()) {

                jefe = contain1.getString(0);

                contain1.close();

            }
            contain1.close();
        }
        return jefe;
    }

    /**
     * Adds one lista entry per stored row of the crew. Each NombreTrabajadores call rebuilds
     * mostra and a new adapter, so loading n rows rebuilds the view n times.
     */
    public void CargarWelnolin(String id_welnolin) {


        if (db != null) {
            // Rows are matched by the welnolin column, using the id_detalle extra. Every loaded
            // row gets visible 1.
            Cursor contain = db.rawQuery("select rut,id_detalle,welnolin,n_welnolin,trabajador from detalle_welnolin_cosecha where  welnolin=? ", new String[]{String.valueOf(id_welnolin)});
            if (contain.moveToFirst()) {
                do {
                    // The argument order differs from the select order: column 4 (trabajador) is
                    // the number and column 3 is n_welnolin.
                    NombreTrabajadores(contain.getString(0), contain.getString(1), contain.getString(2), contain.getInt(4), contain.getInt(3), 1, false);
                } while (contain.moveToNext());

            }
            contain.close();
        }
    }

    /**
     * Builds an entry from the trabajador lookup, overlays the detail fields, appends it to lista
     * and refreshes the shown list. visible sets the pending action (1 for stored, 3 for new), and
     * a true OtraWelnolin marks a worker moved from another crew.
     */
    public void NombreTrabajadores(String rut, String id_detalle, String id_welnolin, int Trabajador, int n_welnolin, int visible, boolean OtraWelnolin) {
        dato_welnolin listaDatoTr = BuscarTrabajadore(rut);
        listaDatoTr.setId_detalle(id_detalle);
        listaDatoTr.setId_welnolin(id_welnolin);
        listaDatoTr.setRut(rut);
        listaDatoTr.setN_welnolin(n_welnolin);
        // A Trabajador of 0 keeps the id_trabajador found by BuscarTrabajadore as numero; loaded
        // rows pass their stored trabajador number instead.
        if (Trabajador != 0) {
            listaDatoTr.setNumero(Trabajador);
        }
        listaDatoTr.setVisible(visible);
        lista.add(listaDatoTr);
        // mostra is rebuilt from scratch, so entries with visible 2 never reach the adapter.
        mostra.clear();
        for (dato_welnolin dato_welnolin : lista) {
            if (dato_welnolin.getVisible() != 2) {
                mostra.add(dato_welnolin);
            }

        }

        // The override comes after the add to lista, so lista and update share the object and both
        // see it. It replaces the 0 passed in with the other crew's number held in the
        // OtraWelnolin field.
        if(OtraWelnolin) {
            listaDatoTr.setN_welnolin(this.OtraWelnolin);
            update.add(listaDatoTr);
        }
        Collections.sort(mostra, new CustomComparator());
        myAppAdapter = new MyAppAdapter(mostra, EditarWelnolinT.this);
        listView.setAdapter(myAppAdapter);

    }

    /**
     * Returns an entry filled from the trabajador row for the rut. When no row matches, or db is
     * null, the entry has empty nombre and apellido and no rut, and NombreTrabajadores sets the
     * rut afterwards.
     */
    public dato_welnolin BuscarTrabajadore(String rut) {
        dato_welnolin listaDatoTr = new dato_welnolin();
        if (db != null) {
            Cursor contain = db.rawQuery("select rut,nombre,apellido_paterno,apellido_materno,id_trabajador from trabajador where  rut = ?", new String[]{String.valueOf(rut)});
            if (contain.moveToFirst()) {
                listaDatoTr.setRut(rut);
                listaDatoTr.setNombre(contain.getString(1));
                // Both surnames are joined with one space, so apellido_paterno A and
                // apellido_materno B give "A B".
                listaDatoTr.setApellido(contain.getString(2) + " " + contain.getString(3));
                listaDatoTr.setNumero(contain.getInt(4));

                contain.close();
                return listaDatoTr;

            }
            contain.close();
        }

        listaDatoTr.setNombre("");
        listaDatoTr.setApellido("");
        return listaDatoTr;
    }

    /**
     * Asks for confirmation before hiding the tapped entry. A stored or newly added entry is only
     * marked visible 2, so it leaves mostra and GuardarWelnolin treats it as a delete. An entry
     * moved from another crew is instead removed from update and lista, so its old crew row is
     * left alone.
     */
    public void Editar(final int posicion) {
        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(this);
        LayoutInflater inflater = this.getLayoutInflater();
        final View dialogView = inflater.inflate(R.layout.cerrar_registro, null);

        TextView titulo = (TextView) dialogView.findViewById(cl.reset.nelson.appsofia_v2.R.id.titulo);
        Button cambiar = (Button) dialogView.findViewById(R.id.cerrar);

        titulo.setText(getResources().getString(R.string.Esta_seguro_quiere_borrar));
        Button cancelar = (Button) dialogView.findViewById(R.id.cancelar);


        dialogBuilder.setView(dialogView);

        final AlertDialog alertDialog = dialogBuilder.create();
        alertDialog.show();

        cancelar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.cancel();
            }
        });
        cambiar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // posicion indexes mostra as it stood when the dialog opened. The entry is the
                // same object held in lista, so setting visible 2 marks it there as well.
                dato_welnolin trabajador = mostra.get(posicion);
                trabajador.setVisible(2);
                // Un trabajador traido de otra welnolin se descarta por completo
                Trabajore:
                for (int i = 0; update.size() > i; i++) {
                    // Matching is by rut. After the removal from update, lista entries with that
                    // rut are removed too, and the labelled break ends the outer scan at the first
                    // match.
                    if (update.get(i).getRut().equals(trabajador.getRut())) {
                        update.remove(i);
                        for (int j = 0; lista.size() > j; j++) {
                            if (lista.get(j).getRut().equals(trabajador.getRut())) {
                                lista.remove(j);
                            }
                        }
                        break Trabajore;
                    }
                }

                    mostra.clear();
                    for (dato_welnolin dato_welnolin : lista) {
                        if (dato_welnolin.getVisible() != 2) {
                            mostra.add(dato_welnolin);
                        }

                    }
                    Collections.sort(mostra, new CustomComparator());
                    myAppAdapter = new MyAppAdapter(mostra, getApplicationContext());
                    listView.setAdapter(myAppAdapter);
                    alertDialog.cancel();

            }
        });

    }




    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Verificamos si el evento es para la tecla Atrás
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Only the yes button calls finish, and finish writes nothing, so changes not saved
            // through GuardarWelnolin are dropped.
            android.app.AlertDialog.Builder alertbox = new android.app.AlertDialog.Builder(this);
            alertbox.setTitle(getResources().getString(R.string.Alerta));
            alertbox.setMessage(getResources().getString(R.string.quiere_salir));
            alertbox.setPositiveButton(getResources().getString(R.string.si_),
                    new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface arg0, int arg1) {
                            finish();

                        }
                    });
            alertbox.setNegativeButton(getResources().getString(R.string.Cancelar),
                    new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface arg0, int arg1) {
                            arg0.cancel();
                        }
                    });

            alertbox.create().show();
            return false;
        } else {
            // Para el resto de teclas, devolvemos el valor por defecto
            return super.onKeyDown(keyCode, event);
        }
    }

    /**
     * Opens the worker picker for a result. The picked value comes back as the valor2 extra, which
     * onActivityResult treats as a rut; tipo and opc are passed through unchanged.
     */
    public void listaTrabajadores(View view) {
        Intent siguiente = new Intent(this, ListaDeTrabajadores.class);
        siguiente.putExtra("user", user);
        siguiente.putExtra("campo", campo);
        siguiente.putExtra("fundo", fundo);
        siguiente.putExtra("tipo","T");
        siguiente.putExtra("opc",2);
        siguiente.setFlags(Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT);
        startActivityForResult(siguiente, REQUEST_CODE);

    }


   @Override
   protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any exception in this block is caught and ignored; with null data, the getExtras call
        // throws before any state changes.
        try {
            super.onActivityResult(requestCode, resultCode, data);
            // A picked rut falls into one of three cases: in lista and hidden, in lista and shown,
            // or not in lista.
            if (requestCode == REQUEST_CODE) {
                Bundle bundleDevolucion= data.getExtras();
                int mensaje = 0;
                BuscarRut:
                for(dato_welnolin dato_cuadrillas:lista){
                    if(dato_cuadrillas.getRut().equals(bundleDevolucion.getString("valor2"))){

                        // A hidden entry is brought back. One with an empty id_detalle was never
                        // stored, so it returns to 3 (insert); any other returns to 1 (keep). For
                        // example, a loaded row with id_detalle 12 that is deleted and then picked
                        // again becomes 1, and GuardarWelnolin leaves it untouched.
                        if(dato_cuadrillas.getVisible()==2) {
                            mensaje=2;
                            dato_cuadrillas.setVisible("".equals(dato_cuadrillas.getId_detalle()) ? 3 : 1);
                        }else{
                            // Picking a rut that is already shown only raises a notice.
                            mensaje=1;
                        }
                        break BuscarRut;
                    }
                }

                if(mensaje==1){
                    FuncionesGenerales fgenerales = new FuncionesGenerales();
                    fgenerales.notificacion(getResources().getString(R.string.Trabajador_Registrado), 1,this);
                }else if(mensaje==2){
                    mostra.clear();
                    for (dato_welnolin dato_welnolin : lista) {
                        if (dato_welnolin.getVisible() != 2) {
                            mostra.add(dato_welnolin);
                        }

                    }
                    Collections.sort(mostra, new CustomComparator());
                    myAppAdapter = new MyAppAdapter(mostra, EditarWelnolinT.this);
                    listView.setAdapter(myAppAdapter);
                }else {
                    // When the rut sits in another crew, ExisteTrabajadorOtraWelnolin opens the
                    // move dialog and returns true, so nothing is added here and the dialog adds
                    // it on confirm. Otherwise the rut is added as a new entry with visible 3 and
                    // an empty id_detalle.
                    if (!ExisteTrabajadorOtraWelnolin(bundleDevolucion.getString("valor2"))) {
                        NombreTrabajadores(bundleDevolucion.getString("valor2"), "", "", 0, 0, 3, false);

                    }
                }
            }
        }catch(Exception e){}

    }

    /**
     * Scans every id_detalle in the table, read as int, for the largest and returns it plus one;
     * an empty table yields 1.
     */
    public int id_detalle() {
        int id_detalle = 0;
        if (db != null) {
            Cursor contain1 = db.rawQuery("select id_detalle from detalle_welnolin_cosecha", null);
            if (contain1.moveToFirst()) {
                do {
                    if (contain1.getInt(0) > id_detalle) {
                        id_detalle = contain1.getInt(0);
                    }
                } while (contain1.moveToNext());
                contain1.close();

            }
            contain1.close();
        }
        return id_detalle + 1;

    }


    /**
     * Checks only the first row for the rut. Returns false when the rut has no row or its row
     * already carries this crew's n_welnolin. Otherwise it stores that crew's number, opens the
     * move dialog and returns true before the user answers.
     */
    public boolean ExisteTrabajadorOtraWelnolin(String rut) {
        if (db != null) {
            Cursor contain1 = db.rawQuery("select n_welnolin,id_detalle,welnolin from detalle_welnolin_cosecha where  rut =?", new String[]{String.valueOf(rut)});
            if (contain1.moveToFirst()) {
                // This is a string comparison of the stored n_welnolin with the n_welnolin
                // extra. If they match, the worker is already in this crew and gets no move
                // dialog.
                if(contain1.getString(0).equals(Ncuadrilla)){
                    contain1.close();
                    return false;
                }
                // With a stored n_welnolin of 7 and Ncuadrilla "5", the strings differ, so
                // OtraWelnolin becomes 7.
                OtraWelnolin = contain1.getInt(0);
                DesvincularTrabajador(rut, contain1.getString(1), contain1.getString(2));

                contain1.close();
                return true;
            }
            contain1.close();
        }

        return false;
    }

    /**
     * Confirms moving a worker whose row belongs to another crew; id_detalle and id_welnolin are
     * that old row's values.
     */
    public void DesvincularTrabajador(String rut, String id_detalle, String id_welnolin) {
        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(this);
        LayoutInflater inflater = this.getLayoutInflater();
        final View dialogView = inflater.inflate(R.layout.cerrar_registro, null);

        TextView titulo = (TextView) dialogView.findViewById(cl.reset.nelson.appsofia_v2.R.id.titulo);
        Button cambiar = (Button) dialogView.findViewById(R.id.cerrar);

        titulo.setText(getResources().getString(R.string.Esta_seguro_quiere_cambiar_c));
        Button cancelar = (Button) dialogView.findViewById(R.id.cancelar);


        dialogBuilder.setView(dialogView);

        final AlertDialog alertDialog = dialogBuilder.create();
        alertDialog.show();

        cancelar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.cancel();
                // Cancel resets OtraWelnolin to 0 and adds no entry.
                OtraWelnolin = 0;
            }
        });
        cambiar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The entry keeps the old row's id_detalle and welnolin. It gets visible 3, so it
                // is inserted into this crew, and it goes into update with n_welnolin taken from
                // OtraWelnolin.
                NombreTrabajadores(rut, id_detalle, id_welnolin, 0, 0, 3,true);
                alertDialog.cancel();

            }
        });

    }

    /**
     * After confirmation, applies lista to the table: visible 2 deletes the row, visible 3 inserts
     * a new one, and visible 1 is left as stored. Moved workers are then removed from their old
     * crew, whose rows get estado 2, and finally every row of this crew gets estado 2 before the
     * activity closes.
     */
    public void GuardarWelnolin(View view){
        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(this);
        LayoutInflater inflater = this.getLayoutInflater();
        final View dialogView = inflater.inflate(R.layout.cerrar_registro, null);

        TextView titulo = (TextView) dialogView.findViewById(cl.reset.nelson.appsofia_v2.R.id.titulo);
        Button cambiar = (Button) dialogView.findViewById(R.id.cerrar);

        titulo.setText(getResources().getString(R.string.Esta_seguro_quiere_guardar));
        Button cancelar = (Button) dialogView.findViewById(R.id.cancelar);


        dialogBuilder.setView(dialogView);

        final AlertDialog alertDialog = dialogBuilder.create();
        alertDialog.show();

        cancelar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.cancel();

            }
        });
        cambiar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Inserts for moved workers run before their old rows are deleted, so id_detalle()
                // still counts those old ids.
                alertDialog.cancel();
                for (dato_welnolin dato_cuadrillas:lista){
                    if(dato_cuadrillas.getVisible()==2){
                        // Binding both id_detalle and Ncuadrilla limits the delete to the row in
                        // this crew.
                        db.execSQL("delete from detalle_welnolin_cosecha where id_detalle =? and n_welnolin =?", new Object[]{dato_cuadrillas.getId_detalle(), Ncuadrilla});
                    }else if(dato_cuadrillas.getVisible()==3){
                        String detalles = "INSERT INTO detalle_welnolin_cosecha (" +
                                "id_detalle,welnolin,trabajador,n_welnolin,rut," +
                                "campo,fundo,estado,fecha)" +
                                "values(?,?,?,?,?,?,?,2,?)";
                        // id_detalle() runs once per inserted row, so each insert sees the row
                        // written just before it. With stored ids 4, 9 and 7, two inserts get 10
                        // and then 11. Inside this listener, id_welnolin is the activity field,
                        // so the row joins this crew. Every row is stamped with the fecha taken in
                        // onCreate.
                        db.execSQL(detalles, new Object[]{
                                String.valueOf(id_detalle()),
                                id_welnolin,
                                dato_cuadrillas.getNumero(),
                                Ncuadrilla,
                                dato_cuadrillas.getRut(),
                                campo,
                                fundo,
                                fecha});
                    }
                }

                for (dato_welnolin dato_cuadrillas:update){
                        // getN_welnolin here is the other crew's number, set from OtraWelnolin.
                        // The row removed is the worker's old one in that crew.
                        db.execSQL("delete from detalle_welnolin_cosecha where id_detalle =? and n_welnolin =?", new Object[]{dato_cuadrillas.getId_detalle(), String.valueOf(dato_cuadrillas.getN_welnolin())});
                        // getId_welnolin holds the old crew's welnolin value, so every row of that
                        // crew gets estado 2.
                        db.execSQL("update detalle_welnolin_cosecha set estado = 2 where welnolin =?", new Object[]{dato_cuadrillas.getId_welnolin()});

                }
                // This covers every row with this crew's welnolin, including those just inserted,
                // which already carry estado 2.
                db.execSQL("update detalle_welnolin_cosecha set estado = 2 where welnolin =?", new Object[]{id_welnolin});
                // The activity closes right after the writes and sets no result.
                finish();
            }
        });
    }

    /**
     * Shows each entry of parkingList as a row with numero, rut, nombre and apellido.
     */
    public class MyAppAdapter extends BaseAdapter {

        public class ViewHolder {
            TextView RUT;
            TextView txtTitle;
            TextView txtSubTitle;
            TextView ID;
        }

        public List<dato_welnolin> parkingList;

        public Context context;
        /**
         * arraylist is a copy taken at construction. parkingList is the list passed in, here
         * mostra itself, so later changes to mostra show in getCount and getView.
         */
        ArrayList<dato_welnolin> arraylist;

        private MyAppAdapter(List<dato_welnolin> apps, Context context) {
            this.parkingList = apps;
            this.context = context;
            arraylist = new ArrayList<>();
            arraylist.addAll(parkingList);
        }

        @Override
        public int getCount() {
            return parkingList.size();
        }

        @Override
        public Object getItem(int position) {
            // Returns the position, not the entry.
            return position;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @SuppressLint("SetTextI18n")
        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {

            View rowView = convertView;

            EditarWelnolinT.MyAppAdapter.ViewHolder viewHolderOb;
            // A row is inflated only when no recycled view is offered; the ViewHolder kept in the
            // tag spares the findViewById calls on reuse.
            if (rowView == null) {
                LayoutInflater inflater = getLayoutInflater();
                rowView = inflater.inflate(R.layout.trabajador, null);
                viewHolderOb = new EditarWelnolinT.MyAppAdapter.ViewHolder();
                viewHolderOb.ID = rowView.findViewById(R.id.ID);
                viewHolderOb.RUT = (TextView) rowView.findViewById(cl.reset.nelson.appsofia_v2.R.id.txtRut);
                viewHolderOb.txtTitle = (TextView) rowView.findViewById(cl.reset.nelson.appsofia_v2.R.id.txtNombre);
                viewHolderOb.txtSubTitle = (TextView) rowView.findViewById(R.id.txtApellidos);
                rowView.setTag(viewHolderOb);
            } else {
                viewHolderOb = (EditarWelnolinT.MyAppAdapter.ViewHolder) rowView.getTag();
            }
            // The empty-string prefix makes the int numero display as text instead of being passed
            // to the setText overload that takes a resource id.
            viewHolderOb.ID.setText("" + parkingList.get(position).getNumero());
            viewHolderOb.RUT.setText("" + parkingList.get(position).getRut());
            viewHolderOb.txtTitle.setText("" + parkingList.get(position).getNombre());
            viewHolderOb.txtSubTitle.setText((parkingList.get(position).getApellido()));


            return rowView;
        }
    }

    /**
     * Orders entries by numero ascending; numero 3 against 7 gives -4, so 3 comes first.
     */
    public static class CustomComparator implements Comparator<dato_welnolin> {
        @Override
        public int compare(dato_welnolin o1, dato_welnolin o2) {
            return o1.getNumero() - o2.getNumero();
        }
    }


}
