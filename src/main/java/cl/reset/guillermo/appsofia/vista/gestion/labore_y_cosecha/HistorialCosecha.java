/*
 * Lists finished records from trabajos_agriclas (por_hacer 'no'), either harvest rows (cosecha
 * 'C') or work rows (cosecha 'T'), chosen by the "tipo" extra. The list is rebuilt on every
 * onResume. Each query row becomes a dato_registro in listaCosechaMostrar, which AdapterCosecha
 * renders. A tap opens CosechaDetalle with the record's fields, and the row's delete icon removes
 * that record by fecha_hora from four tables. The menu offers a bulk delete of rows with
 * actualizar '0' for the current campo, or a jump to ReporteDiario. db is opened once in onCreate
 * and shared by every query and delete.
 */
package cl.reset.guillermo.appsofia.vista.gestion.labore_y_cosecha;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;

import cl.reset.guillermo.appsofia.R;
import cl.reset.guillermo.appsofia.controlador.general.BD_Sofia;
import cl.reset.guillermo.appsofia.controlador.general.FuncionesGenerales;
import cl.reset.guillermo.appsofia.controlador.general.idioma;
import cl.reset.guillermo.appsofia.modelo.gestion.dato_registro;
import cl.reset.guillermo.appsofia.vista.gestion.trabajadores.ReporteDiario;

import java.util.ArrayList;
import java.util.List;

public class HistorialCosecha extends AppCompatActivity implements AdapterView.OnItemClickListener {
    BD_Sofia sofia;
    SQLiteDatabase db;
    private ListView lista;
    AdapterCosecha adapter;
    /**
     * Holds the rows shown in the list. It is cleared and refilled by both loaders, and the
     * adapter is built on this same list.
     */
    public List<dato_registro> listaCosechaMostrar = new ArrayList<>();
    private String user="",campo="";
    /**
     * tipos comes from the launching intent. labor is the "C"/"T" mode forwarded to the detail and
     * report screens, kept in step with tipos whenever the list reloads.
     */
    String tipos="",labor="C";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The language is applied before the layout is inflated so the inflated texts use it.
        new idioma().verificar_idioma(this);
        setContentView(R.layout.activity_historial_cosecha);
        lista = (ListView) findViewById(R.id.lista_cosecha);
        sofia = new BD_Sofia(this);
        db = sofia.getReadableDatabase();
        Bundle bundle = this.getIntent().getExtras();
        // With no extras, tipos stays "", so onResume takes the harvest branch.
        if (bundle != null) {
            user = bundle.getString("user");
            campo = bundle.getString("campo");
            tipos = bundle.getString("tipo");
        }

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_historial_cosecha, menu);

        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int itemId = item.getItemId();
        if (itemId == R.id.borrar) {
            BorrarHistorial();
        } else if (itemId == R.id.RendimientoDia) {
            // Passes the current mode as "esCosecha" and closes this screen, so returning does not
            // land here.
            Intent para = new Intent(HistorialCosecha.this, ReporteDiario.class);
            para.putExtra("user", user);
            para.putExtra("campo", campo);
            para.putExtra("esCosecha",labor);
            startActivity(para);
            /** cerrar esta ventana */
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int posicion, long id) {
        // A null item opens nothing.
        dato_registro dato = adapter.getItem(posicion);
        Intent  mas14 = new Intent(this,CosechaDetalle.class);
        if (dato!=null) {
            mas14.putExtra("fecha", dato.getFecha());
            mas14.putExtra("user", user);
            mas14.putExtra("campo", campo);
            // Sent as "welnolin". The adapter compares this same value with the Trabajador label.
            mas14.putExtra("welnolin", dato.getId_foto());
            mas14.putExtra("cuartel", dato.getCuartel());
            mas14.putExtra("labor", dato.getLabor());
            mas14.putExtra("fecha_inicio", dato.getFecha_inicio());
            mas14.putExtra("hora_inicio", dato.getHora_inicio());
            mas14.putExtra("actualizar", dato.getActualizar());
            mas14.putExtra("valor", dato.getValorTrato());
            // "tipos" carries labor ("C" or "T"), not the tipos field read from the intent.
            mas14.putExtra("tipos", labor);
            mas14.putExtra("unidad", dato.getFaena());
            mas14.putExtra("usaHora", dato.getUsa_hora());
            mas14.putExtra("usaHilera", dato.getUsa_hilera());
            mas14.putExtra("tiposPagos", dato.getVarios_valores());
            startActivity(mas14);
        }
    }

    /**
     * Removes the rows with actualizar '0' for the current campo from five tables.
     * tracking_labores is purged by subido=0 with no campo filter. The activity is then finished
     * and relaunched with its own intent, so the list reloads in a new instance.
     */
    public void BorrarSync() {
        if (db != null) {
            db.execSQL("delete from trabajos_agriclas where actualizar='0' and campo=?", new Object[]{campo});
            db.execSQL("delete from trabajadores_en_labor where actualizar='0' and campo=?", new Object[]{campo});
            db.execSQL("delete from trabajadores_en_labor_welnolin where actualizar='0' and campo=?", new Object[]{campo});
            db.execSQL("delete from log_app where actualizar='0' and campo=?", new Object[]{campo});
            db.execSQL("delete from asistencia_ where actualizar='0' and campo=?", new Object[]{campo});
            db.execSQL("delete from tracking_labores where subido=0 ");
            finish();
            HistorialCosecha.this.startActivity(HistorialCosecha.this.getIntent());
        }
    }

    /**
     * Harvest loader. Columns in order: 0 fecha_hora, 1 cuartel, 2 labor name (falling back to the
     * raw labor value), 3 con_welnolin, 4 fecha_inicio, 5 hora_inicio, 6 actualizar, 7
     * unidad_trato, 8 valor_trato, 9 count of log_app rows with the same fecha_hora, 10 usa_hora,
     * 11 Varios_valores, 12 usa_hilera.
     */
    public void mostrar_cosecha() {
        try {
            listaCosechaMostrar.clear();
            // Any exception during loading is caught and ignored below, so the list view keeps
            // whatever adapter it had before.
            Cursor cursor = db.rawQuery("select t.fecha_hora, t.cuartel, ifnull((select labor_agricola from labores where id_labor =t.labor),t.labor), t.con_welnolin,t.fecha_inicio,t.hora_inicio,t.actualizar,(select l.unidad_trato from labores_del_campo l where l.id_interno = t.id_unidad),t.valor_trato,(select count(*) from log_app l where l.fecha_hora=t.fecha_hora),usa_hora,Varios_valores,usa_hilera from trabajos_agriclas t where  t.por_hacer='no' and t.cosecha='C' ORDER BY t.fecha_hora DESC", null);
            try {
            if (cursor.moveToFirst()) {
                do {
                    String fecha_hora = cursor.getString(0);
                    String cuartel = cursor.getString(1);
                    String labores = cursor.getString(2);
                    String con_welnolin = cursor.getString(3);
                    String fecha_inicio = cursor.getString(4);
                    String hora_inicio = cursor.getString(5);
                    String actualizar = cursor.getString(6);
                    String unidad=cursor.getString(7);
                    // valorTrato_ holds t.valor_trato as text, while valorTrato holds column 9,
                    // the log_app count.
                    String valorTrato_=cursor.getString(8);
                    int valorTrato=cursor.getInt(9);
                    String welnolin = "";
                    // con_welnolin 'si' selects the Welnolin label and any other value the
                    // Trabajador label. The adapter picks its icon by this label.
                    if (con_welnolin.equals("si")) {
                        welnolin = getResources().getString(R.string.Welnolin);
                    } else {
                        welnolin = getResources().getString(R.string.Trabajador);
                    }
                    // Prorrateo is always 0 here, and the log_app count goes in as a double, for
                    // example 4 becomes 4.0.
                    dato_registro cosecha = new dato_registro(cuartel, labores, fecha_hora, welnolin, fecha_inicio, hora_inicio, actualizar,unidad,0,valorTrato_,valorTrato*1.0,cursor.getInt(10),cursor.getInt(11),cursor.getInt(12));
                    listaCosechaMostrar.add(cosecha);
                } while (cursor.moveToNext());
            }
            } finally {
                cursor.close();
            }
            // The empty notice is shown, yet the adapter is still set, so the list appears empty.
            if (listaCosechaMostrar.isEmpty()) {
                new FuncionesGenerales().notificacion(getResources().getString(R.string.No_hay_datos), 3,this);
            }
            adapter = new AdapterCosecha(this, listaCosechaMostrar);
            lista.setAdapter(adapter);
            lista.setOnItemClickListener(this);
        } catch (Exception e) {
        }

    }

    /**
     * Work loader. It does nothing if db is null. Columns 0–7 match the harvest query. Then come 8
     * lista_cuarteles, 9 prorrateo, 10 valor_trato, 11 log_app count (0 if null), 12 usa_hora, 13
     * Varios_valores and 14 usa_hilera.
     */
    public void mostrar_Labores() {
        listaCosechaMostrar.clear();
        if (db != null) {
            Cursor cursor = db.rawQuery("select t.fecha_hora,"+
                    " t.cuartel,"+
                    " ifnull((select labor_agricola from labores where id_labor =t.labor),t.labor),"+
                    " t.con_welnolin,"+
                    " t.fecha_inicio,"+
                    " t.hora_inicio,"+
                    " t.actualizar,"+
                    "ifnull((select l.unidad_trato from labores_del_campo l where l.id_interno = t.id_unidad),''),"+
                    " t.lista_cuarteles,"+
                    " t.prorrateo,"+
                    " t.valor_trato,"+
                    "ifnull((select count(*) from log_app l where l.fecha_hora = t.fecha_hora),0),"+
                    "usa_hora,"+
                    "Varios_valores,"+
                    "usa_hilera "+
                    "from trabajos_agriclas t where  t.por_hacer='no' and t.cosecha='T' ORDER BY t.fecha_hora DESC", null);
            if (cursor.moveToFirst()) {
                do {
                    String fecha_hora = cursor.getString(0);
                    String cuartel = cursor.getString(1);
                    // When prorrateo is nonzero, the single cuartel is replaced by the names of
                    // every cuartel in lista_cuarteles. For example, "3,7" yields two names joined
                    // by a newline.
                    if(cursor.getInt(9) == 0) {
                        cuartel=cursor.getString(1);
                    }else {
                        cuartel=nombreCuartel(cursor.getString(8));
                    }
                    String labores = cursor.getString(2);
                    String con_welnolin = cursor.getString(3);
                    String fecha_inicio = cursor.getString(4);
                    String hora_inicio = cursor.getString(5);
                    String actualizar = cursor.getString(6);
                    String unidad=cursor.getString(7);
                    String valorTrato=cursor.getString(10);
                    int cantidad=cursor.getInt(11);
                    String welnolin = "";
                    if (con_welnolin.equals("si")) {
                        welnolin = getResources().getString(R.string.Welnolin);
                    } else {
                        welnolin = getResources().getString(R.string.Trabajador);
                    }
                    // Here column 9 (prorrateo) is passed through, unlike the harvest loader,
                    // which passes 0.
                    dato_registro cosecha = new dato_registro(cuartel, labores, fecha_hora, welnolin, fecha_inicio, hora_inicio, actualizar,unidad,cursor.getInt(9),valorTrato,cantidad*1.0,cursor.getInt(12),cursor.getInt(13),cursor.getInt(14));
                    listaCosechaMostrar.add(cosecha);
                } while (cursor.moveToNext());
            }
            cursor.close();
            if (listaCosechaMostrar.isEmpty()) {
                new FuncionesGenerales().notificacion(getResources().getString(R.string.No_hay_datos), 3,this);
            }
            adapter = new AdapterCosecha(this, listaCosechaMostrar);
            lista.setAdapter(adapter);
            lista.setOnItemClickListener(this);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // This branch choice is repeated in BorrarDatos so a delete reloads the same kind of rows.
        if (tipos.equals("T")) {
            labor="T";
            mostrar_Labores();
        } else {
            mostrar_cosecha();
            labor="C";
        }
    }

    /**
     * Renders one row per dato_registro. Each call inflates a new row view, and it reads the outer
     * activity's resources and delete dialog.
     */
    class AdapterCosecha extends ArrayAdapter<dato_registro> {
        Activity context;
        List<dato_registro> datos;

        AdapterCosecha(Activity context, List<dato_registro> datos) {
            super(context, R.layout.lista_cosecha, datos);
            this.context = context;
            this.datos = datos;
        }

        public View getView(int position, View convertView, ViewGroup parent) {
            View item = context.getLayoutInflater().inflate(R.layout.lista_cosecha, null);
            ((TextView) item.findViewById(R.id.txtFecha)).setText(datos.get(position).getFecha_inicio() + "   " + datos.get(position).getHora_inicio());
            ((TextView) item.findViewById(R.id.txtCuartel)).setText(datos.get(position).getCuartel());
            ((TextView) item.findViewById(R.id.txtLabor)).setText(datos.get(position).getLabor());
            ImageView imgIcono = item.findViewById(R.id.imgIcono);
            ((TextView) item.findViewById(R.id.text_faena)).setText(datos.get(position).getFaena());
            final ImageView borrar = item.findViewById(R.id.borrar);
            // The delete handler captures this row's fecha_hora as the key for BorrarDatos.
            borrar.setOnClickListener(v->{
                BorrarDatos(datos.get(position).getFecha());
            });
            /** Si welnolin es igual trabajador */
            if (datos.get(position).getId_foto().equals(getResources().getString(R.string.Trabajador))) {
                // actualizar "0" picks the _ok variant of the icon. Any other value picks the
                // plain one.
                if (datos.get(position).getActualizar().equals("0")) {
                    imgIcono.setImageDrawable(getResources().getDrawable(R.drawable.empleado_ok));
                } else {
                    imgIcono.setImageDrawable(getResources().getDrawable(R.drawable.empleado));
                    // The delete icon is made visible only for Trabajador rows whose actualizar is
                    // not "0" and whose getCant_max() is 0 or getProrrateo() is 1.
                    if(datos.get(position).getCant_max()==0 || datos.get(position).getProrrateo()==1)borrar.setVisibility(View.VISIBLE);
                }
            } else {
                if (datos.get(position).getActualizar().equals("0")) {
                    imgIcono.setImageDrawable(getResources().getDrawable(R.drawable.welnolin_ok));
                } else {
                    imgIcono.setImageDrawable(getResources().getDrawable(R.drawable.welnolin));
                }
            }
            // Rows with prorrateo 1 get a distinct background color.
            if(datos.get(position).getProrrateo()==1){
                ConstraintLayout fondo=item.findViewById(R.id.item);
                fondo.setBackgroundColor(getResources().getColor(R.color.fondo_prorrateo));
            }
            return (item);
        }
    }

    /**
     * Asks for confirmation first. Yes closes the dialog and runs BorrarSync, while Cancel only
     * closes it.
     */
    public void BorrarHistorial() {
        AlertDialog.Builder mBuilder = new AlertDialog.Builder(this);
        View mView = getLayoutInflater().inflate(R.layout.cerrar_registro, null);
        Button btnCancelar = (Button) mView.findViewById(R.id.cancelar);
        Button btnEliminar = (Button) mView.findViewById(R.id.cerrar);
        TextView titulo = (TextView) mView.findViewById(R.id.titulo);
        btnEliminar.setText(getResources().getString(R.string.si_));
        titulo.setText(getResources().getString(R.string.Esta_seguro_quiere_borrar3));
        mBuilder.setView(mView);
        AlertDialog dialog = mBuilder.create();
        dialog.show();
        btnCancelar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.cancel();
            }
        });
        btnEliminar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.cancel();
                BorrarSync();
            }
        });
    }

    /**
     * Turns a comma-separated id list into newline-separated cuartel names. Empty segments, such
     * as the one after a trailing comma, are skipped, and ids with no match add nothing. With db
     * null or no matches, it returns "".
     */
    public String nombreCuartel(String cuartel_) {
        StringBuilder nombres = new StringBuilder();
        String cuarteles[] = cuartel_.split(",");
        if (db != null) {
            for (String cuartel : cuarteles) {
                if (!cuartel.equals("")) {
                    // Each id needs its own query, so n ids cost n lookups.
                    Cursor c = db.rawQuery("select nombre_cuartel  from cuarteles where id_cuartel= " + cuartel, null);
                    if (c.moveToFirst()) {
                        nombres.append(c.getString(0)).append("\n");
                    }
                    c.close();
                }
            }
        }
        String nombre = "";
        // Quita el último salto de línea
        if (cuartel_.length() > 0 && nombres.length() > 0) {
            nombre = nombres.toString();
            // Drops the final "\n", for example "A\nB\n" becomes "A\nB".
            nombre = nombres.substring(0, nombre.length() - 1);
        }
        return nombre;
    }

    /**
     * Confirms, then deletes the record from four tables by fecha_hora and reloads the list with
     * the same C/T choice as onResume.
     */
    public void BorrarDatos(String fecha_hora) {
        AlertDialog.Builder mBuilder = new AlertDialog.Builder(this);
        View mView = getLayoutInflater().inflate(R.layout.cerrar_registro, null);
        Button btnCancelar = (Button) mView.findViewById(R.id.cancelar);
        Button btnEliminar = (Button) mView.findViewById(R.id.cerrar);
        TextView titulo = (TextView) mView.findViewById(R.id.titulo);
        btnEliminar.setText(getResources().getString(R.string.si_));
        titulo.setText(getResources().getString(R.string.Esta_seguro_quiere_borrar2));
        mBuilder.setView(mView);
        AlertDialog dialog = mBuilder.create();
        dialog.show();
        btnCancelar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.cancel();
            }
        });
        btnEliminar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Deleting by fecha_hora in every table removes the record together with its
                // tracking and worker rows.
                db.execSQL("delete from trabajos_agriclas where fecha_hora =?", new Object[]{fecha_hora});
                db.execSQL("delete from tracking_labores where  fecha_hora =?", new Object[]{fecha_hora});
                db.execSQL("delete from trabajadores_en_labor where fecha_hora =?", new Object[]{fecha_hora});
                db.execSQL("delete from trabajadores_en_labor_welnolin where fecha_hora =?", new Object[]{fecha_hora});
                if (tipos.equals("T")) {
                    labor = "T";
                    mostrar_Labores();
                } else {
                    mostrar_cosecha();
                    labor = "C";
                }
                // The dialog is closed only after the reload, so an exception in the deletes or
                // the reload leaves it open.
                dialog.cancel();
            }
        });
    }

}
