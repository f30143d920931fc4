/*
 * Lists the log_app rows recorded by one user in one campo for one fecha_hora, optionally narrowed
 * to one n_welnolin, and lets the user delete or re-enter the rendimiento and categoria of a
 * welnolin record. A tap on an editable welnolin row may first require a usuario_editar login,
 * then opens a dialog filled from log_app. Deleting runs EditarRegistrosDB, which removes the
 * record's rows and subtracts the old amounts from the labor totals. Editing runs it and then adds
 * the new amount back, split among the workers. Both paths rebuild the adapter from buscarLogs,
 * and the methods share the open database, listaLog and the totalCantidad accumulator.
 */
package cl.reset.guillermo.appsofia.vista.gestion.labore_y_cosecha;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SearchView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.view.MenuItemCompat;

import cl.reset.guillermo.appsofia.R;
import cl.reset.guillermo.appsofia.controlador.general.BD_Sofia;
import cl.reset.guillermo.appsofia.controlador.general.FuncionesGenerales;
import cl.reset.guillermo.appsofia.controlador.general.idioma;
import cl.reset.guillermo.appsofia.modelo.gestion.Item;
import app.data.LogInfo;

import com.google.android.material.textfield.TextInputEditText;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Objects;

/**
 * The activity is itself the ListView's item-click listener, so onItemClick receives taps on the
 * rows supplied by MyAppAdapter.
 */
public class Corregir_bins extends AppCompatActivity implements AdapterView.OnItemClickListener {
    BD_Sofia creaBaseDeDatos;
    /**
     * Opened writable in onCreate before the first buscarLogs call; every query, update and insert
     * in this activity goes through this one handle.
     */
    SQLiteDatabase db;
    private ListView lista;
    /**
     * Filled from the launching intent's extras. campo and user also scope the updates and
     * inserts, and rut "0" means buscarLogs applies no n_welnolin filter.
     */
    private String user = "", campo = "", fecha = "", rut = "";
    /**
     * buscarLogs refills this list in place and hands it to the adapter as its live list. The
     * adapter's filtering therefore changes this same list, which keeps onItemClick positions
     * aligned with the rows on screen.
     */
    private final ArrayList<LogInfo> listaLog = new ArrayList<>();
    private MyAppAdapter myAppAdapter;
    FuncionesGenerales generales;
    /**
     * Running sum of the shares handed out by actualizarRendimiento. CorregirRegistroQR resets it
     * to 0, so each split starts from zero.
     */
    double totalCantidad = 0;
    /**
     * Set once in onCreate by VerificarUsuarioEditar; onItemClick reads it to decide whether a tap
     * asks for credentials first.
     */
    boolean existeUsuarioEditar = false;//si existe un usuario para editar
    String usuarioEditar = "";//si se editan los registros ingresa los datos del usuario

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        new idioma().verificar_idioma(Corregir_bins.this);
        setContentView(R.layout.activity_corregir_bins);
        // The extras supply the list filter: user, campo, rut, and fecha, which buscarLogs matches
        // against the fecha_hora column.
        Bundle extras = getIntent().getExtras();
        // Without extras the four fields keep their empty defaults. buscarLogs then compares rut
        // "" with "0" and takes the n_welnolin-filtered query with an empty rut.
        if (extras != null) {
            user = extras.getString("user");
            campo = extras.getString("campo");
            fecha = extras.getString("fecha");
            rut = extras.getString("rut");
        }

        creaBaseDeDatos = new BD_Sofia(Corregir_bins.this);
        // The database must be open before the adapter is built, since buscarLogs returns an empty
        // list when db is null.
        db = creaBaseDeDatos.getWritableDatabase();
        lista = findViewById(R.id_2.lista);
        //Crear el adaptador
        myAppAdapter = new MyAppAdapter(buscarLogs(fecha, campo, user), Corregir_bins.this);

        //Establecer el adaptador en la lista
        lista.setAdapter(myAppAdapter);
        // Taps are routed to onItemClick, which indexes listaLog by the clicked position.
        lista.setOnItemClickListener(this);
        generales = new FuncionesGenerales();
        // Looked up only once, so usuario_editar rows added later are not noticed until the
        // activity is created again.
        existeUsuarioEditar = VerificarUsuarioEditar();//verifica si existe un usuario para editar
    }

    /**
     * Reads log_app rows for this user, campo and fecha_hora, newest hora first, into listaLog and
     * returns that same list object. The rut filter comes from the field, not from a parameter.
     * Callers pass this.fecha, the list's date, rather than a record's fecha.
     */
    public ArrayList<LogInfo> buscarLogs(String fecha, String campo, String user) {
        // Clearing first keeps reloads from duplicating rows. It also empties the adapter built on
        // the previous call, since that adapter holds this same list.
        listaLog.clear();
        // With no database the method returns the emptied list.
        if (db != null) {
            Cursor cu;


            // Any rut other than "0" adds n_welnolin=? to the filter. Both queries select the same
            // 19 columns in the same order, so the index reads below serve either cursor.
            if (!rut.equals("0")) {//muestra los trabajadores del rut del encargado de la welnolin
                cu = db.rawQuery("select trabajador,rendimiento,valor_dia,cant1,precio1,cant2,precio2,cant3,precio3,fecha_hora,user,campo,actualizar,fecha,hora,editado,welnolin,categoria,codigo_qr from log_app where user=? and campo=? and fecha_hora=? and n_welnolin =?" +
                        " order by hora desc", new String[]{user, campo, fecha, rut});
            } else {
                cu = db.rawQuery("select trabajador,rendimiento,valor_dia,cant1,precio1,cant2,precio2,cant3,precio3,fecha_hora,user,campo,actualizar,fecha,hora,editado,welnolin,categoria,codigo_qr from log_app where user=? and campo=? and fecha_hora=?  order by hora desc", new String[]{user, campo, fecha});
            }
            // With no matching row, listaLog stays empty; the cursor is still closed below.
            if (cu.moveToFirst()) {
                String trabajador, rendimiento, valor_dia, cant1, precio1, cant2, precio2, cant3, precio3, fecha_hora, id_usuario, campos, fecha1, hora, editado1, actualizar, welnolin;
                String editado2;
                int categoria;
                String codigo_qr = "";

                do {
                    trabajador = cu.getString(0);
                    rendimiento = cu.getString(1);
                    valor_dia = cu.getString(2);
                    cant1 = cu.getString(3);
                    precio1 = cu.getString(4);
                    cant2 = cu.getString(5);
                    precio2 = cu.getString(6);
                    cant3 = cu.getString(7);
                    precio3 = cu.getString(8);
                    fecha_hora = cu.getString(9);
                    id_usuario = cu.getString(10);
                    campos = cu.getString(11);
                    actualizar = cu.getString(12);
                    fecha1 = cu.getString(13);
                    hora = cu.getString(14);
                    editado1 = cu.getString(15);
                    // Both editado fields of each LogInfo start with the same value read from the
                    // row.
                    editado2 = editado1;//editado para editar
                    welnolin = cu.getString(16);
                    categoria = cu.getInt(17);
                    codigo_qr = cu.getString(18);
                    // The argument order follows the LogInfo constructor, not the column order:
                    // editado1 comes before actualizar, and editado2 comes after it.
                    LogInfo objlogs = new LogInfo(trabajador, rendimiento, valor_dia, cant1, precio1, cant2, precio2, cant3, precio3, fecha_hora, id_usuario, campos, fecha1, hora, editado1, actualizar, editado2, welnolin, categoria, codigo_qr);
                    listaLog.add(objlogs);

                } while (cu.moveToNext());
            }
            cu.close();
        }
        return listaLog;
    }

    /**
     * Opens an editor only for welnolin rows whose editado is null and whose actualizar is "1"; an
     * editable row that is not welnolin does nothing. Synced rows (actualizar "0") and rows with
     * editado set get a toast instead. Example: actualizar "1", editado null and welnolin "si"
     * opens CorregirRegistroQR2 when a usuario_editar password exists, and CorregirRegistroQR
     * directly otherwise.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        //si es que no ha sido editado ni ha sido actualizado
        if (listaLog.get(position).getEditado() == null && listaLog.get(position).getActualizar().equals("1")) {

            if (listaLog.get(position).getWelnolin().equals("si")) {//si es welnolin
                if (existeUsuarioEditar == true) {
                    CorregirRegistroQR2(listaLog.get(position).getFecha_hora(), listaLog.get(position).getFecha(), listaLog.get(position).getHora(), listaLog.get(position).getCodigo_qr());
                } else {
                    CorregirRegistroQR(listaLog.get(position).getFecha_hora(), listaLog.get(position).getFecha(), listaLog.get(position).getHora(), listaLog.get(position).getCodigo_qr());
                }

            }
        } else {//ya fue editado o no se permite editar los datos porque ya esta actualizado en el server
            // The two checks are separate, but at most one message shows, because actualizar
            // cannot be both "0" and "1". Other actualizar values with editado set show nothing.
            if (listaLog.get(position).getActualizar().equals("0")) {

                Toast.makeText(this, getResources().getString(R.string.Rendimiento_sincronizado_no_se_puede_editar), Toast.LENGTH_LONG).show();
            }

            if (listaLog.get(position).getActualizar().equals("1") && listaLog.get(position).getEditado() != null) {

                Toast.makeText(this, getResources().getString(R.string.Rendimiento_eliminado), Toast.LENGTH_LONG).show();
            }

        }

    }

    /**
     * Puts a usuario_editar login in front of CorregirRegistroQR. An empty usuario or password
     * shows Faltan_datos. A wrong pair shows the incorrect-credentials notice and keeps the dialog
     * open for another try. A match closes the dialog, records the name in usuarioEditar and opens
     * the editor with the same record keys.
     */
    private void CorregirRegistroQR2(String fecha_hora, String fecha, String hora, String codigo_qr) {
        AlertDialog.Builder alert = new AlertDialog.Builder(this);
        View mView = getLayoutInflater().inflate(R.layout.permiso_editar, null);
        EditText usuario = mView.findViewById(R.id_2.usuario);
        EditText password = mView.findViewById(R.id_2.password);
        Button ingresar = mView.findViewById(R.id_2.ingresar);
        Button cerrar = mView.findViewById(R.id_2.salir);
        alert.setView(mView);
        AlertDialog alertDialog = alert.create();
        alertDialog.show();
        cerrar.setOnClickListener(view -> {
            alertDialog.cancel();
        });
        ingresar.setOnClickListener(view -> {

            if (!usuario.getText().toString().equals("") && !password.getText().toString().equals("")) {

                if (VerificarUsuario(usuario.getText().toString(), password.getText().toString()) == true) {
                    // The login dialog is closed before the editor opens, so only one dialog
                    // remains on screen.
                    alertDialog.cancel();
                    usuarioEditar = " Usuario: " + usuario.getText().toString();
                    CorregirRegistroQR(fecha_hora, fecha, hora, codigo_qr);
                } else {

                    new FuncionesGenerales().notificacion(getResources().getString(R.string.usuario_contrasena_incorrectos), Toast.LENGTH_LONG, Corregir_bins.this);
                }

            } else {

                new FuncionesGenerales().notificacion(getResources().getString(R.string.Faltan_datos), Toast.LENGTH_LONG, Corregir_bins.this);
            }

        });
        alertDialog.show();
    }

    //verifica si el usuario existe
    private boolean VerificarUsuario(String user, String password) {
        boolean existe_usuario = false;
        Cursor cu;
        cu = db.rawQuery("select * from usuario_editar where password == ? and usuario == ?", new String[]{password, user});
        if (cu.moveToNext()) {
            existe_usuario = true;
        } else {
            existe_usuario = false;
        }
        cu.close();
        return existe_usuario;
    }

    /**
     * Returns six entries in query order: 0 valor_trato, 1 valor_cat2, 2 valor_cat3, 3
     * con_welnolin, 4 cosecha, 5 Varios_valores. All are null when db is null or no labor row
     * matches this fecha_hora and campo.
     */
    public String[] buscarLaborValor(final String fecha_hora) {
        // Entries stay null unless a row is found. A caller that compares with the literal first,
        // as "C".equals(val[4]) does, copes with a missing labor.
        String[] valores = new String[6];
        if (db != null) {
            // Only the first matching row is read. Callers index this array by categoria - 1, so
            // category 1 takes valor_trato, 2 takes valor_cat2 and 3 takes valor_cat3.
            Cursor cursorLabor = db.rawQuery("select valor_trato,valor_cat2,valor_cat3,con_welnolin,cosecha,Varios_valores from trabajos_agriclas where fecha_hora=? and campo=?", new String[]{fecha_hora, campo});
            if (cursorLabor.moveToFirst()) {
                try {
                    valores[0] = cursorLabor.getString(0);
                    valores[1] = cursorLabor.getString(1);
                    valores[2] = cursorLabor.getString(2);
                    valores[3] = cursorLabor.getString(3);
                    valores[4] = cursorLabor.getString(4);
                    valores[5] = cursorLabor.getString(5);
                } catch (NumberFormatException e) {
                }
            }
            cursorLabor.close();
        }
        return valores;
    }

    /**
     * Shows the log rows and filters them in place. parkingList is the list passed in (listaLog in
     * this activity) and is what the ListView displays. arraylist is a copy taken at construction,
     * which filter searches and restores from. A new adapter is built after every delete or edit
     * so that this copy matches the reloaded rows.
     */
    public class MyAppAdapter extends BaseAdapter {
        public List<LogInfo> parkingList;
        public Context context;
        ArrayList<LogInfo> arraylist;

        private MyAppAdapter(List<LogInfo> apps, Context context) {
            this.parkingList = apps;
            this.context = context;
            arraylist = new ArrayList<>();
            // Copying here gives filter a fixed source even after it has cleared parkingList.
            arraylist.addAll(parkingList);
        }

        @Override
        public int getCount() {
            return parkingList.size();
        }

        @Override
        public Object getItem(int position) {

            return position;
        }

        @Override
        public long getItemId(int position) {

            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            final MyAppAdapter.ViewHolder holder;
            // A null convertView means a freshly inflated row. Its holder is stored as the tag so
            // that recycled rows take the else branch and skip the view lookups.
            if (convertView == null) {
                convertView = getLayoutInflater().inflate(R.layout.detalle_log, null);
                holder = new MyAppAdapter.ViewHolder();
                holder.pantalla = (ConstraintLayout) convertView.findViewById(R.id_2.pantalla);
                holder.fecha = (TextView) convertView.findViewById(R.id_2.txtFecha);
                holder.hora = (TextView) convertView.findViewById(R.id_2.txtHora);
                holder.trabajador = (TextView) convertView.findViewById(R.id_2.txtTrabajador);
                holder.nombre = convertView.findViewById(R.id_2.txtNombre);
                holder.rendimiento = (TextView) convertView.findViewById(R.id_2.txtRendimiento);
                holder.categoria = convertView.findViewById(R.id_2.textView69);
                holder.jornada = convertView.findViewById(R.id_2.jornada);
                holder.txt_codigo_qr = convertView.findViewById(R.id_2.txt_codigo_qr);
                holder.codigo_qr = convertView.findViewById(R.id_2.codigo_qr);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            // Each bind runs one trabajos_agriclas query through buscarLaborValor.
            String[] val = buscarLaborValor(parkingList.get(position).getFecha_hora());//valor 0 trato valor 4 si es jugo o exportacion o otros 5 si tiene variantes la labor
            holder.fecha.setText(parkingList.get(position).getFecha() + "");
            holder.hora.setText(parkingList.get(position).getHora() + "");
            holder.trabajador.setText(parkingList.get(position).getTrabajador() + "");
            if (parkingList.get(position).getWelnolin().equals("si")) {//si es welnolin
                holder.pantalla.setBackgroundColor(getResources().getColor(R.color.verdeClaro));
                holder.nombre.setText(getResources().getString(R.string.Welnolin) + " " + parkingList.get(position).getTrabajador());
                holder.trabajador.setVisibility(View.GONE);
                holder.jornada.setText("1");
                holder.txt_codigo_qr.setVisibility(View.VISIBLE);
                holder.codigo_qr.setVisibility(View.VISIBLE);
                holder.codigo_qr.setText(parkingList.get(position).getCodigo_qr());
            } else {

                // Visibility is set in both branches because a recycled view may have come from
                // the other kind of row.
                holder.trabajador.setVisibility(View.VISIBLE);
                holder.nombre.setText(nombreTrabajador(parkingList.get(position).getTrabajador()));
                holder.pantalla.setBackgroundColor(getResources().getColor(R.color.blanco));
                holder.jornada.setText("1");
                holder.codigo_qr.setVisibility(View.GONE);
                holder.txt_codigo_qr.setVisibility(View.GONE);
            }
            holder.rendimiento.setText(parkingList.get(position).getRendimiento());
            // When cosecha is "C", the categoria number picks the label: 1 exportac_on, 2 jugo, 3
            // otro_valor. Any other cosecha labels the row as Labor. Example: cosecha "C" with
            // categoria 2 shows the jugo string.
            if ("C".equals(val[4])) {
                if (parkingList.get(position).getCategoria() == 1) {
                    holder.categoria.setText(getResources().getString(R.string.exportac_on));
                }
                if (parkingList.get(position).getCategoria() == 2) {
                    holder.categoria.setText(getResources().getString(R.string.jugo));
                }
                if (parkingList.get(position).getCategoria() == 3) {
                    holder.categoria.setText(getResources().getString(R.string.otro_valor));
                }
            } else {
                holder.categoria.setText(getResources().getString(R.string.Labor));
            }

            return convertView;
        }


        /**
         * Holds the row's views so getView looks them up only once per inflated row.
         */
        public class ViewHolder {
            ConstraintLayout pantalla;
            TextView fecha, hora, trabajador, nombre, rendimiento, categoria, jornada, codigo_qr, txt_codigo_qr;
        }

        // Filtra la lista por trabajador, fecha, hora o nombre
        public void filter(String charText) {
            // The query and each compared field are lowercased with the default locale, so
            // matching ignores case. Example: "08:" keeps every row whose hora contains that text.
            charText = charText.toLowerCase(Locale.getDefault());
            // parkingList is the activity's listaLog, so clearing and refilling it also changes
            // what onItemClick indexes.
            parkingList.clear();
            // An empty query restores every row from the copy.
            if (charText.length() == 0) {
                parkingList.addAll(arraylist);
                notifyDataSetChanged();
            } else {
                // trabajador, fecha and hora are checked before the name, so the name query runs
                // only for rows not matched earlier. Each row is added at most once.
                for (LogInfo wp : arraylist) {
                    if (wp.getTrabajador().toLowerCase(Locale.getDefault()).contains(charText)) {
                        parkingList.add(wp);
                    } else if (wp.getFecha().toLowerCase(Locale.getDefault()).contains(charText)) {
                        parkingList.add(wp);
                    } else if (wp.getHora().toLowerCase(Locale.getDefault()).contains(charText)) {
                        parkingList.add(wp);
                    } else {
                        if (nombreTrabajador(wp.getTrabajador()).toLowerCase(Locale.getDefault()).contains(charText)) {
                            parkingList.add(wp);
                        }
                    }
                }
                notifyDataSetChanged();
            }
        }


    }

    /**
     * Wires the search action to the adapter. Each text change trims the query and filters the
     * list, so the results update while typing.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.corregir, menu);
        MenuItem item = menu.findItem(R.id_2.action_search);
        SearchView searchView = (SearchView)
                MenuItemCompat.getActionView(item);
        searchView.setQueryHint(getResources().getString(R.string.Buscar_Trabajadores));
        searchView.setOnQueryTextFocusChangeListener((view, b) -> {

        });
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String s) {
                // Returning false leaves submit to the SearchView's default handling; filtering
                // has already happened on each change.
                return false;
            }

            @Override
            public boolean onQueryTextChange(String s) {
                // Uses whichever adapter is current when the text changes, so after a delete or
                // edit replaces myAppAdapter the search runs on the reloaded rows.
                myAppAdapter.filter(s.trim());
                lista.invalidate();
                return true;
            }
        });

        MenuItemCompat.setOnActionExpandListener(item,
                new MenuItemCompat.OnActionExpandListener() {
                    @Override
                    public boolean onMenuItemActionCollapse(MenuItem item) {
                        return true; // Return true to collapse action view
                    }

                    @Override
                    public boolean onMenuItemActionExpand(MenuItem item) {
                        return true; // Return true to expand action view
                    }
                });

        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        return super.onOptionsItemSelected(item);
    }

    /**
     * Looks up the worker by rut within the current campo and joins nombre, apellido_paterno and
     * apellido_materno with single spaces. Returns "" when db is null or no row matches. getView
     * and filter both call it, so each call costs one query.
     */
    public String nombreTrabajador(String rut_trabajadores) {
        String nombre = "";
        if (db != null) {
            Cursor c = db.rawQuery("select nombre,apellido_paterno,apellido_materno from trabajador where rut=? and campo=?", new String[]{rut_trabajadores, campo});
            if (c.moveToFirst()) {
                nombre = c.getString(0) + " " + c.getString(1) + " " + c.getString(2);
            }
            c.close();

        }
        return nombre;
    }

    /**
     * Opens the borrar_editar_welnolin dialog for one welnolin record, identified by fecha_hora,
     * fecha and hora. It loads the welnolin row to prefill n_welnolin, rendimiento and the
     * category radio. It also gathers the workers' rows of the same record, for later subtraction
     * and redistribution. The old category goes in verificarcategoria and the chosen one in
     * categoria_newLog; single-element arrays let the listeners change them.
     */
    public void CorregirRegistroQR(final String fecha_hora, final String fecha, final String hora, String codigo_qr) {

        // Resets the share accumulator that actualizarRendimiento uses to place the rounding
        // remainder on the last worker.
        totalCantidad = 0;
        final AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
        LayoutInflater inflater = Objects.requireNonNull((LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE));
        final View dialogLayout = inflater.inflate(R.layout.borrar_editar_welnolin, null);
        final TextView rut_welnolin = dialogLayout.findViewById(R.id_2.welnolin);
        final TextView categoria = dialogLayout.findViewById(R.id_2.textView518);
        final TextInputEditText rendimiento = dialogLayout.findViewById(R.id_2.rendimiento);
        final ConstraintLayout datos_a_editar = dialogLayout.findViewById(R.id_2.datosEditar);
        final Button salir = dialogLayout.findViewById(R.id_2.salir);
        final Button borrar = dialogLayout.findViewById(R.id_2.borrar);
        final Button editar = dialogLayout.findViewById(R.id_2.editar);
        RadioGroup radioCategoria = dialogLayout.findViewById(R.id_2.categoria);
        final RadioButton Radioexportacion = dialogLayout.findViewById(R.id_2.exportacion);
        final RadioButton Radiojugo = dialogLayout.findViewById(R.id_2.jugo);
        final RadioButton Radiootros = dialogLayout.findViewById(R.id_2.otros);
        // Holds one Item per worker row. The update methods read the rendimiento back through
        // getValor2 and the trabajador through getValor3.
        final List t = new ArrayList();
        final int[] verificarcategoria = new int[1];
        int[] categoria_newLog = new int[1];
        // Keeps the old rendimiento as text; it stays "0" when no welnolin row is found.
        String rendimentos = "0";
        if (db != null) {

            // Only the first welnolin row for this record is read. Without one, the edit area,
            // borrar and editar keep whatever visibility the layout gives them, and no category is
            // checked.
            Cursor cursor = db.rawQuery("select n_welnolin,categoria,rendimiento from log_app where fecha=? and  hora =?  and welnolin ='si' and fecha_hora =?", new String[]{fecha, hora, fecha_hora});
            if (cursor.moveToFirst()) {
                datos_a_editar.setVisibility(View.VISIBLE);
                rut_welnolin.setText(cursor.getString(0));//n_welnolin
                rendimiento.setText(cursor.getString(2));//rendimiento
                rendimentos = cursor.getString(2);
                borrar.setVisibility(View.VISIBLE);
                editar.setVisibility(View.VISIBLE);
                // Both arrays start with the stored category, but only categoria_newLog follows
                // later radio changes. The old amounts are therefore removed at the old price and
                // the new ones added at the new price.
                verificarcategoria[0] = cursor.getInt(1);//categoria
                categoria_newLog[0] = cursor.getInt(1);//categoria

                switch (cursor.getInt(1)) {

                    case 1:
                        Radioexportacion.setChecked(true);
                        break;
                    case 2:
                        Radiojugo.setChecked(true);
                        break;
                    case 3:
                        Radiootros.setChecked(true);
                        break;
                }
            }


            // Rows at the same fecha, hora and fecha_hora that are not welnolin rows are the
            // workers' shares of this record.
            Cursor cursor2 = db.rawQuery("select rendimiento,trabajador from log_app where fecha =? and hora =? and welnolin != 'si' and fecha_hora =?", new String[]{fecha, hora, fecha_hora});
            if (cursor2.moveToFirst()) {
                do {
                    t.add(new Item(0, cursor2.getString(0), cursor2.getString(1)));//cantidad y rut
                } while (cursor2.moveToNext());
            }

            cursor.close();
            cursor2.close();
        }

        // Maps the checked button's text back to a number by comparing it with the string
        // resources: exportac_on gives 1, jugo gives 2, and any other text gives 3.
        radioCategoria.setOnCheckedChangeListener((group, checkedId) -> {

            String texto_= ((RadioButton)dialogLayout.findViewById(checkedId)).getText().toString();
            if (texto_.equals(getResources().getString(R.string.exportac_on))) {
                categoria_newLog[0] = 1;
            } else if (texto_.equals(getResources().getString(R.string.jugo))) {
                categoria_newLog[0] = 2;
            } else {
                categoria_newLog[0] = 3;
            }

        });

        // When Varios_valores is "1", the category picker is hidden and categoria_newLog keeps the
        // stored category.
        if ("1".equals(buscarLaborValor(fecha_hora)[5])) {
            //labor con varios valores: se oculta la categoria
            categoria.setVisibility(View.GONE);
            radioCategoria.setVisibility(View.GONE);
        }

        alertDialogBuilder.setView(dialogLayout);
        // Not cancelable, so the dialog closes only through salir or after a completed delete or
        // edit.
        alertDialogBuilder.setCancelable(false);
        final AlertDialog dialog = alertDialogBuilder.create();
        dialog.show();
        // Copied into a final local so the listeners can capture the old rendimiento.
        final String finalRendimentos = rendimentos;
        salir.setOnClickListener(view -> {
            dialog.cancel();
        });
        // Deleting passes the old category and amount so EditarRegistrosDB can subtract them.
        borrar.setOnClickListener(v -> confirmarEliminacion(fecha, hora, fecha_hora, codigo_qr, verificarcategoria, finalRendimentos, rut_welnolin, t, dialog, v));//OnClick listener del botón borrar

        // Editing also passes the text field and categoria_newLog. Both are read only when the
        // edit is confirmed, so any later changes in the dialog are used.
        editar.setOnClickListener(v -> confirmarEdicion(rendimiento, fecha_hora, fecha, hora, codigo_qr, verificarcategoria, finalRendimentos, rut_welnolin, t, categoria_newLog, dialog, v));
    }

    /**
     * Asks for confirmation before deleting the record, but only if its welnolin row still exists;
     * otherwise nothing is shown. On confirmation it undoes the record through EditarRegistrosDB,
     * then rebuilds the adapter from buscarLogs using the list's own fecha field rather than the
     * record's fecha parameter, and closes both dialogs.
     */
    public void confirmarEliminacion(final String fecha,
                                     final String hora,
                                     final String fecha_hora,
                                     final String codigo_qr,
                                     final int[] verificarcategoria,
                                     final String finalRendentos,
                                     final TextView rut_welnolin,
                                     final List t, final AlertDialog dialog, View view2) {
        Cursor cursor = db.rawQuery("select n_welnolin from log_app where fecha=? and hora =? and welnolin ='si' and fecha_hora =?",
                new String[]{fecha, hora, fecha_hora});
        if (cursor.moveToFirst()) {
            AlertDialog.Builder alert = new AlertDialog.Builder(this);
            View mView = getLayoutInflater().inflate(R.layout.cerrar_registro, null);
            TextView titulo = (TextView)mView.findViewById(R.id_2.titulo);
            Button cerrar = mView.findViewById(R.id_2.cerrar);
            titulo.setText(getResources().getString(R.string.Esta_seguro_quiere_operacion));
            Button cancelar = mView.findViewById(R.id_2.cancelar);
            alert.setView(mView);
            AlertDialog alertDialog = alert.create();
            alertDialog.show();
            cancelar.setOnClickListener(view -> {
                alertDialog.cancel();
            });

            cerrar.setOnClickListener(view -> {
                // Passes the n_welnolin shown in the dialog as the welnolin whose totals are
                // reduced.
                EditarRegistrosDB(fecha_hora, fecha, hora, codigo_qr, verificarcategoria, finalRendentos, rut_welnolin.getText().toString(), t);

                // A new adapter is needed because the old one's copy would still hold the deleted
                // rows for filtering.
                myAppAdapter = new MyAppAdapter(buscarLogs(this.fecha, campo, user), Corregir_bins.this);
                lista.setAdapter(myAppAdapter);
                alertDialog.cancel();
                dialog.cancel();
            });


        }
        // The cursor serves only as an existence test and is closed whether or not the
        // confirmation opened.
        cursor.close();
    }

    /**
     * Rejects an empty value and the literals "0" and ".". Other zero spellings such as "0.0" pass
     * this check.
     */
    public void confirmarEdicion(final TextInputEditText rendimiento,
                                 final String fecha_hora,
                                 final String fecha,
                                 final String hora,
                                 final String codigo_qr,
                                 final int[] verificarcategoria,
                                 final String finalRendimentos,
                                 final TextView rut_welnolin,
                                 final List t, final int[] categoria_newLog,
                                 final AlertDialog dialog, View view2) {

        // Example: "12.5" opens the confirmation, while "0" shows ingresar_un_valor_mayor_a_cero.
        if (rendimiento.getText().toString().length() > 0 && !rendimiento.getText().toString().equals("0") && !rendimiento.getText().toString().equals(".")) {

            AlertDialog.Builder alert = new AlertDialog.Builder(this);

            View mView = getLayoutInflater().inflate(R.layout.cerrar_registro, null);
            TextView titulo = (TextView)mView.findViewById(R.id_2.titulo);
            Button cerrar = mView.findViewById(R.id_2.cerrar);
            titulo.setText(getResources().getString(R.string.Esta_seguro_quiere_operacion2));
            Button cancelar = mView.findViewById(R.id_2.cancelar);
            alert.setView(mView);
            AlertDialog alertDialog = alert.create();
            alertDialog.show();
            cancelar.setOnClickListener(view -> {
                alertDialog.cancel();
            });

            // guardarEdicion receives both dialogs so it can close the editor and this
            // confirmation together.
            cerrar.setOnClickListener(v -> guardarEdicion(fecha_hora, fecha, hora, codigo_qr, verificarcategoria, finalRendimentos, rut_welnolin, t, categoria_newLog, rendimiento, dialog, alertDialog, v));
        } else {
            generales.notificacion(getResources().getString(R.string.ingresar_un_valor_mayor_a_cero), Toast.LENGTH_LONG, Corregir_bins.this);
        }

    }

    /**
     * Replaces the record in three steps whose order matters. EditarRegistrosDB deletes the old
     * log rows and subtracts the old totals. actualizarRendimientoWelnolin then adds the new total
     * for the welnolin and inserts its log row. Finally the loop splits the new rendimiento among
     * the workers collected in t. Running the second step before the first would let the delete
     * remove the newly inserted welnolin row.
     */
    public void guardarEdicion(final String fecha_hora,
                               final String fecha,
                               final String hora,
                               final String codigo_qr,
                               final int[] verificarcategoria,
                               final String finalRendimentos,
                               final TextView rut_welnolin,
                               final List t, final int[] categoria_newLog,
                               final TextInputEditText rendimiento, final AlertDialog dialog, final AlertDialog dialog2, View view2) {
        EditarRegistrosDB(fecha_hora, fecha, hora, codigo_qr, verificarcategoria, finalRendimentos, rut_welnolin.getText().toString(), t);
        // The price comes from the labor row by the new category; for example, categoria_newLog 3
        // reads index 2, which is valor_cat3.
        actualizarRendimientoWelnolin(rut_welnolin.getText().toString(), buscarLaborValor(fecha_hora)[categoria_newLog[0] - 1], rendimiento.getText().toString(), fecha_hora, fecha, hora, categoria_newLog[0], codigo_qr);
        // Passing x + 1 as numero lets actualizarRendimiento recognise the last worker. With no
        // worker rows the loop is skipped and only the welnolin total changes.
        for (int x = 0; x < t.size(); x++) {//actualizar rendimiento a los trabajadores de la welnolin

            actualizarRendimiento(((Item) t.get(x)).getValor3(), x + 1, t.size(), Double.parseDouble(rendimiento.getText().toString()), Double.parseDouble(buscarLaborValor(fecha_hora)[categoria_newLog[0] - 1]), fecha_hora, fecha, hora, rut_welnolin.getText().toString(), categoria_newLog[0], codigo_qr);
        }
        // Reloads with the list's fecha field and builds a new adapter, so the copy used by filter
        // matches the reloaded rows.
        myAppAdapter = new MyAppAdapter(buscarLogs(this.fecha, campo, user), Corregir_bins.this);
        lista.setAdapter(myAppAdapter);
        dialog.cancel();
        dialog2.cancel();

    }


    /**
     * Undoes an existing crew record before it is rewritten or dropped. It removes this labor's
     * log_app rows with this fecha and hora (the crew row and its workers' rows), then subtracts
     * the old amounts from the crew and worker totals. Run it before the new rows are inserted,
     * otherwise this delete would also erase them.
     */
    public void EditarRegistrosDB(String fecha_hora, String fecha, String hora, String codigo_qr, int[] verificarcategoria, String finalRendimentos, String welnolin, List<Item> t) {
        // Unlike the log_app lookups in CorregirRegistroQR, this delete also matches campo and
        // user.
        db.execSQL("delete from log_app where fecha =? and hora =? and fecha_hora =? and campo =? and user =?", new Object[]{fecha, hora, fecha_hora, campo, user});

        String post_act = "";
        Object[] post_args = new Object[0];
        // The telvorix row exists only for records with a QR code, matching the insert in
        // actualizarRendimientoWelnolin.
        if (!codigo_qr.equals("")) {

            db.execSQL("delete from telvorix where codigo_qr =? and welnolin=?", new Object[]{codigo_qr, welnolin});
        }

        // The old category selects which cantN and precioN columns to reduce. Each money reduction
        // is the old rendimiento times that category's price and is built into the SQL text, while
        // the rendimiento itself is bound. Example: old rendimiento 10 with valor_cat2 500 takes
        // 5000 from valor_dia and precio2, and 10 from rendimiento and cant2.
        if (verificarcategoria[0] == 1) {
            post_act = "update trabajadores_en_labor_welnolin set valor_dia=valor_dia-" + Double.parseDouble(finalRendimentos) * Double.parseDouble(buscarLaborValor(fecha_hora)[verificarcategoria[0] - 1]) + ",rendimiento=rendimiento-?,cant1=cant1-?,precio1=precio1-" +
                    Double.parseDouble(finalRendimentos) * Double.parseDouble(buscarLaborValor(fecha_hora)[verificarcategoria[0] - 1]) + " where  trabajador =? and fecha_hora =?";
            post_args = new Object[]{finalRendimentos, finalRendimentos, welnolin, fecha_hora};

        } else if (verificarcategoria[0] == 2) {
            post_act = "update trabajadores_en_labor_welnolin set valor_dia=valor_dia-" + Double.parseDouble(finalRendimentos) * Double.parseDouble(buscarLaborValor(fecha_hora)[verificarcategoria[0] - 1]) + ",rendimiento=rendimiento-?,cant2=cant2-?,precio2=precio2-" +
                    Double.parseDouble(finalRendimentos) * Double.parseDouble(buscarLaborValor(fecha_hora)[verificarcategoria[0] - 1]) + "  where  trabajador =? and fecha_hora =?";
            post_args = new Object[]{finalRendimentos, finalRendimentos, welnolin, fecha_hora};

        } else if (verificarcategoria[0] == 3) {
            post_act = "update trabajadores_en_labor_welnolin set valor_dia=valor_dia-" + Double.parseDouble(finalRendimentos) * Double.parseDouble(buscarLaborValor(fecha_hora)[verificarcategoria[0] - 1]) + ",rendimiento=rendimiento-?,cant3=cant3-?,precio3=precio3-" +
                    Double.parseDouble(finalRendimentos) * Double.parseDouble(buscarLaborValor(fecha_hora)[verificarcategoria[0] - 1]) + "  where  trabajador =? and fecha_hora =?";
            post_args = new Object[]{finalRendimentos, finalRendimentos, welnolin, fecha_hora};

        }

        db.execSQL(post_act, post_args);


        // Each worker loses its own old share at the old price. These updates match only the
        // trabajador from each Item and fecha_hora, not campo or user.
        for (Object aT : t) {
            if (verificarcategoria[0] == 1) {

                db.execSQL("UPDATE trabajadores_en_labor SET valor_dia=valor_dia-" + (Double.parseDouble(((Item) aT).getValor2()) * Double.parseDouble(buscarLaborValor(fecha_hora)[verificarcategoria[0] - 1])) + ", precio1 = precio1-" + (Double.parseDouble(((Item) aT).getValor2()) * Double.parseDouble(buscarLaborValor(fecha_hora)[verificarcategoria[0] - 1])) + " where trabajador=? and fecha_hora=?", new Object[]{((Item) aT).getValor3(), fecha_hora});
                db.execSQL("UPDATE trabajadores_en_labor SET rendimiento = rendimiento-? where trabajador=? and fecha_hora=?", new Object[]{((Item) aT).getValor2(), ((Item) aT).getValor3(), fecha_hora});
                db.execSQL("UPDATE trabajadores_en_labor SET cant1=cant1-? where trabajador=? and fecha_hora=?", new Object[]{((Item) aT).getValor2(), ((Item) aT).getValor3(), fecha_hora});


            }

            if (verificarcategoria[0] == 2) {

                db.execSQL("UPDATE trabajadores_en_labor SET valor_dia=valor_dia-" + (Double.parseDouble(((Item) aT).getValor2()) * Double.parseDouble(buscarLaborValor(fecha_hora)[verificarcategoria[0] - 1])) + ", precio2 = precio2-" + (Double.parseDouble(((Item) aT).getValor2()) * Double.parseDouble(buscarLaborValor(fecha_hora)[verificarcategoria[0] - 1])) + " where trabajador=? and fecha_hora=?", new Object[]{((Item) aT).getValor3(), fecha_hora});
                db.execSQL("UPDATE trabajadores_en_labor SET rendimiento = rendimiento-? where trabajador=? and fecha_hora=?", new Object[]{((Item) aT).getValor2(), ((Item) aT).getValor3(), fecha_hora});
                db.execSQL("UPDATE trabajadores_en_labor SET cant2=cant2-? where trabajador=? and fecha_hora=?", new Object[]{((Item) aT).getValor2(), ((Item) aT).getValor3(), fecha_hora});
            }
            if (verificarcategoria[0] == 3) {

                db.execSQL("UPDATE trabajadores_en_labor SET valor_dia=valor_dia-" + (Double.parseDouble(((Item) aT).getValor2()) * Double.parseDouble(buscarLaborValor(fecha_hora)[verificarcategoria[0] - 1])) + ", precio3 = precio3-" + (Double.parseDouble(((Item) aT).getValor2()) * Double.parseDouble(buscarLaborValor(fecha_hora)[verificarcategoria[0] - 1])) + " where trabajador=? and fecha_hora=?", new Object[]{((Item) aT).getValor3(), fecha_hora});
                db.execSQL("UPDATE trabajadores_en_labor SET rendimiento = rendimiento-? where trabajador=? and fecha_hora=?", new Object[]{((Item) aT).getValor2(), ((Item) aT).getValor3(), fecha_hora});
                db.execSQL("UPDATE trabajadores_en_labor SET cant3=cant3-? where trabajador=? and fecha_hora=?", new Object[]{((Item) aT).getValor2(), ((Item) aT).getValor3(), fecha_hora});
            }
        }

    }

    /**
     * Adds one worker's share of a new welnolin rendimiento. The share is redimiento / total
     * rounded half up to two decimals. The last worker (numero == total) absorbs the difference
     * between the running totalCantidad and redimiento, so the shares add up to the entered
     * amount. The share times the price valor_dia goes into the worker's totals, and a log_app row
     * is inserted with the share and the unit price.
     */
    public void actualizarRendimiento(String rut, int numero, int total, double redimiento, double valor_dia, String fecha_hora, String fecha, String hora, String n_welnolin, int verificarcategoria, String codigo_unico) {
        double cantidad = redimiento / total;
        // new BigDecimal(double) keeps the binary value of the quotient; setScale then rounds it
        // to two places, for example 3.3333 to 3.33.
        BigDecimal cnatidad_final = new BigDecimal(cantidad);
        cnatidad_final = cnatidad_final.setScale(2, RoundingMode.HALF_UP);
        double cantidad2 = cnatidad_final.doubleValue();
        //hay diferencias con los decimales,verificar si el total de cantidades a repartir es menor a lo ingresado
        totalCantidad += cantidad2;

        // Only the last worker is corrected, by redimiento minus the running sum, and that
        // difference may be positive or negative. Example: 10 split three ways sums to 9.99 after
        // the last add, so the last share becomes 3.33 + 0.01 = 3.34.
        if (total == numero) {//es el ultimo de la welnolin



            if (totalCantidad > redimiento) {

                cantidad2 = cantidad2 + (redimiento - totalCantidad);

            } else if (totalCantidad < redimiento) {

                cantidad2 = cantidad2 + (redimiento - totalCantidad);
            }

        }//fin de validacion decimales

        // valor is the money for this share; for example, 3.34 at a price of 500 gives 1670, which
        // is added to the worker's valor_dia and precioN totals.
        double valor = valor_dia * cantidad2;
        // The worker updates match trabajador, fecha_hora, campo and user, in that bind order.
        Object[] filtro = new Object[]{rut, fecha_hora, campo, user};

        if (verificarcategoria == 1) {
            if (db != null) {

                db.execSQL("UPDATE trabajadores_en_labor SET valor_dia=valor_dia+" + valor + ", precio1 = precio1+" + valor + " where trabajador=? and fecha_hora=? and campo=? and user=?", filtro);

                db.execSQL("UPDATE trabajadores_en_labor SET rendimiento = rendimiento+" + cantidad2 + " where trabajador=? and fecha_hora=? and campo=? and user=?", filtro);

                db.execSQL("UPDATE trabajadores_en_labor SET cant1=cant1+" + cantidad2 + " where trabajador=? and fecha_hora=? and campo=? and user=?", filtro);


                // The log row stores the share in rendimiento and cant1, but the unit price, not
                // valor, in valor_dia and precio1. actualizar '1' and the category number are
                // written into the SQL text.
                String post = "INSERT INTO log_app (trabajador,rendimiento,valor_dia , cant1 , precio1, fecha_hora,user,campo,actualizar,fecha,hora,n_welnolin,categoria,codigo_qr)values(?," + cantidad2 + "," + valor_dia + "," + cantidad2 + "," + valor_dia + " ,?,?,?,'1' ,?,?,?," + verificarcategoria + ",?)";
                db.execSQL(post, new Object[]{rut, fecha_hora, user, campo, fecha, hora, n_welnolin, codigo_unico});

            }


        }
        // Categories 2 and 3 make the same additions as category 1 on cant2/precio2 and
        // cant3/precio3, spread over separate statements.
        if (verificarcategoria == 2) {
            if (db != null) {

                db.execSQL("UPDATE trabajadores_en_labor SET rendimiento = rendimiento +" + cantidad2 + " where trabajador=? and fecha_hora=? and campo=? and user=?", filtro);

                db.execSQL("UPDATE trabajadores_en_labor SET valor_dia=valor_dia+" + valor + " where trabajador=? and fecha_hora=? and campo=? and user=?", filtro);

                db.execSQL("UPDATE trabajadores_en_labor SET cant2 = cant2+" + cantidad2 + " where trabajador=? and fecha_hora=? and campo=? and user=?", filtro);


                db.execSQL("UPDATE trabajadores_en_labor SET precio2 = precio2+" + valor + " where trabajador=? and fecha_hora=? and campo=? and user=?", filtro);

                String post = "INSERT INTO log_app (trabajador,rendimiento,valor_dia , cant2 , precio2, fecha_hora,user,campo,actualizar,fecha,hora,n_welnolin,categoria,codigo_qr)values(?," + cantidad2 + "," + valor_dia + "," + cantidad2 + "," + valor_dia + " ,?,?,?,'1' ,?,?,?," + verificarcategoria + ",?)";
                db.execSQL(post, new Object[]{rut, fecha_hora, user, campo, fecha, hora, n_welnolin, codigo_unico});

            }
        }
        if (verificarcategoria == 3) {
            if (db != null) {
                db.execSQL("UPDATE trabajadores_en_labor SET rendimiento=rendimiento+" + cantidad2 + " where trabajador=? and fecha_hora=? and campo=? and user=?", filtro);
                db.execSQL("UPDATE trabajadores_en_labor SET valor_dia=valor_dia+" + valor + " where trabajador=? and fecha_hora=? and campo=? and user=?", filtro);
                db.execSQL("UPDATE trabajadores_en_labor SET cant3 = cant3+" + cantidad2 + " where trabajador=? and fecha_hora=? and campo=? and user=?", filtro);
                db.execSQL("UPDATE trabajadores_en_labor SET precio3 = precio3+" + valor + " where trabajador=? and fecha_hora=? and campo=? and user=?", filtro);
                String post = "INSERT INTO log_app (trabajador,rendimiento,valor_dia , cant3 , precio3, fecha_hora,user,campo,actualizar,fecha,hora,n_welnolin,categoria,codigo_qr)values(?," + cantidad2 + "," + valor_dia + "," + cantidad2 + "," + valor_dia + " ,?,?,?,'1' ,?,?,?," + verificarcategoria + ",?)";
                db.execSQL(post, new Object[]{rut, fecha_hora, user, campo, fecha, hora, n_welnolin, codigo_unico});

            }
        }

    }

    /**
     * Adds the crew's new rendimiento and its value to trabajadores_en_labor_welnolin and writes
     * a new crew row ('si') in log_app with actualizar '1'. If either number fails to parse, the
     * updates and inserts still run with 0 for the unparsed values.
     */
    public void actualizarRendimientoWelnolin(String rut, String valor, String redimiento, String fecha_hora, String fecha, String hora, int verificarcategoria, String codigo_unico) {


        double valors = 0;
        double redimientos = 0;
        double valor_total = 0;
        try {

            valors = Double.parseDouble(valor);
            redimientos = Double.parseDouble(redimiento);

            valor_total = valors * redimientos;
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        // The welnolin totals are matched by the welnolin's own rut as trabajador, plus
        // fecha_hora, campo and user.
        Object[] filtro = new Object[]{rut, fecha_hora, campo, user};
        // Only categories 1 to 3 write anything here; any other value goes straight to the
        // telvorix step.
        if (verificarcategoria == 1) {
            if (db != null) {
                String cate1 = "UPDATE trabajadores_en_labor_welnolin SET rendimiento = rendimiento+" + redimientos + " where trabajador=? and fecha_hora=? and campo=? and user=?";
                db.execSQL(cate1, filtro);

                db.execSQL("UPDATE trabajadores_en_labor_welnolin SET valor_dia=valor_dia+" + valor_total + " where trabajador=? and fecha_hora=? and campo=? and user=?", filtro);

                db.execSQL("UPDATE trabajadores_en_labor_welnolin SET cant1=cant1+" + redimientos + " where trabajador=? and fecha_hora=? and campo=? and user=?", filtro);

                db.execSQL("UPDATE trabajadores_en_labor_welnolin SET precio1 = precio1+" + valor_total + " where trabajador=? and fecha_hora=? and campo=? and user=?", filtro);

                // As in actualizarRendimiento, the log row gets the amount and the unit price
                // valors, while the totals above received valors times the amount. Example: 10 at
                // 500 adds 5000 to valor_dia and precio1 but stores 500 in the log row.
                String post = "INSERT INTO log_app (trabajador,rendimiento,valor_dia , cant1 , precio1, fecha_hora,user,campo,actualizar,fecha,hora,welnolin,n_welnolin,codigo_qr,categoria)values(?," + redimientos + "," + valors + "," + redimientos + "," + valors + " ,?,?,?,'1' ,?,?,'si',?,?," + verificarcategoria + ")";
                // rut is bound twice: once as trabajador and once as n_welnolin, so the crew row
                // names itself as its own crew.
                db.execSQL(post, new Object[]{rut, fecha_hora, user, campo, fecha, hora, rut, codigo_unico});
            }
        }
        if (verificarcategoria == 2) {
            if (db != null) {
                String cate2 = "UPDATE trabajadores_en_labor_welnolin SET rendimiento = rendimiento +" + redimientos + " where trabajador=? and fecha_hora=? and campo=? and user=?";

                db.execSQL(cate2, filtro);


                db.execSQL("UPDATE trabajadores_en_labor_welnolin SET valor_dia=valor_dia+" + valor_total + " where trabajador=? and fecha_hora=? and campo=? and user=?", filtro);


                db.execSQL("UPDATE trabajadores_en_labor_welnolin SET cant2 = cant2+" + redimientos + " where trabajador=? and fecha_hora=? and campo=? and user=?", filtro);

                db.execSQL("UPDATE trabajadores_en_labor_welnolin SET precio2 = precio2+" + valor_total + " where trabajador=? and fecha_hora=? and campo=? and user=?", filtro);

                String post = "INSERT INTO log_app (trabajador,rendimiento,valor_dia , cant2 , precio2, fecha_hora,user,campo,actualizar,fecha,hora,welnolin,n_welnolin,codigo_qr,categoria)values(?," + redimientos + "," + valors + "," + redimientos + "," + valors + " ,?,?,?,'1' ,?,?,'si',?,?," + verificarcategoria + ")";
                db.execSQL(post, new Object[]{rut, fecha_hora, user, campo, fecha, hora, rut, codigo_unico});


            }
        }
        if (verificarcategoria == 3) {
            if (db != null) {
                String cate3 = "UPDATE trabajadores_en_labor_welnolin SET rendimiento=rendimiento+" + redimientos + " where trabajador=? and fecha_hora=? and campo=? and user=?";
                db.execSQL(cate3, filtro);


                db.execSQL("UPDATE trabajadores_en_labor_welnolin SET valor_dia=valor_dia+" + valor_total + " where trabajador=? and fecha_hora=? and campo=? and user=?", filtro);

                db.execSQL("UPDATE trabajadores_en_labor_welnolin SET cant3 = cant3+" + redimientos + " where trabajador=? and fecha_hora=? and campo=? and user=?", filtro);

                db.execSQL("UPDATE trabajadores_en_labor_welnolin SET precio3 = precio3+" + valor_total + " where trabajador=? and fecha_hora=? and campo=? and user=?", filtro);

                String post = "INSERT INTO log_app (trabajador,rendimiento,valor_dia , cant3 , precio3, fecha_hora,user,campo,actualizar,fecha,hora,welnolin,n_welnolin,codigo_qr,categoria)values(?," + redimientos + "," + valors + "," + redimientos + "," + valors + " ,?,?,?,'1' ,?,?,'si',?,?," + verificarcategoria + ")";
                db.execSQL(post, new Object[]{rut, fecha_hora, user, campo, fecha, hora, rut, codigo_unico});
            }
        }

        // An telvorix row is written only when the record carries a QR code. Its cuartel comes from
        // the labor's trabajos_agriclas row, or "0" when that row is missing.
        if (!codigo_unico.equals("")) {

            // cantidad and categoria are written as quoted text, jefe as an empty string and
            // recepcion as '0'. buscarCuartel is called while the argument array is built, before
            // the statement runs.
            String post_telvorix = "INSERT INTO telvorix (fecha_hora,fecha,hora,welnolin,cuartel,cantidad,jefe,campo,user,actualizar,categoria,recepcion,codigo_qr)values(?,?,?,?,?,'" + redimientos + "','',?,?,'1','" + verificarcategoria + "','0',?)";
            db.execSQL(post_telvorix, new Object[]{fecha_hora, fecha, hora, rut, buscarCuartel(fecha_hora), campo, user, codigo_unico});
        }


    }

    /**
     * Reads cuartel and id_clasif from the first trabajos_agriclas row with this fecha_hora,
     * without a campo filter, and passes them with campo to FuncionesGenerales.buscarIDCuartel.
     * Returns "0" when db is null or no row matches.
     */
    public String buscarCuartel(String fecha_hora) {
        String cuartel = "0";
        if (db != null) {

            Cursor cursorCuartel = db.rawQuery("select cuartel,id_clasif  from trabajos_agriclas where fecha_hora =?", new String[]{fecha_hora});
            if (cursorCuartel.moveToNext()) {
                cuartel = generales.buscarIDCuartel(cursorCuartel.getString(0), campo, cursorCuartel.getString(1), Corregir_bins.this);

            }

            cursorCuartel.close();

        }
        return cuartel;
    }

    /**
     * Reports whether usuario_editar has any row with a non-empty password; onItemClick uses the
     * result to decide whether editing needs a login. A row with a NULL password does not count,
     * since NULL != '' is not true in SQL.
     */
    boolean VerificarUsuarioEditar() {
        boolean existe_usuario = false;
        Cursor cu;
        cu = db.rawQuery("select * from usuario_editar where password !=''", null);
        if (cu.moveToNext()) {
            existe_usuario = true;
        } else {
            existe_usuario = false;
        }
        cu.close();
        return existe_usuario;
    }

}
