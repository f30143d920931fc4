/*
 * Shows the unfinished machine records from `maquina_vehiculo` (finalizado = 0), newest id first.
 * Each row gets the machine name, operator and helper names and its quarter names resolved from
 * related tables. The adapter reports actions through EdtarMaquina, where opc 2 asks for
 * confirmation and then deletes the record and every row sharing its fecha_hora before reloading.
 * The menu's delete item removes records with estado 0 and tracking rows with subido 0, then
 * closes the screen. One readable database handle opened in onCreate is shared by loading, name
 * lookup and all deletions.
 */
package cl.reset.guillermo.appsofia.vista.gestion.maquinaria;

import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cl.reset.guillermo.appsofia.R;
import cl.reset.guillermo.appsofia.controlador.general.BD_Sofia;
import cl.reset.guillermo.appsofia.controlador.general.FuncionesGenerales;
import cl.reset.guillermo.appsofia.controlador.general.idioma;
import cl.reset.guillermo.appsofia.controlador.gestion.AdatadorMaquinaria;
import cl.reset.guillermo.appsofia.modelo.gestion.ItemMaquinaria;

import java.util.ArrayList;
import java.util.List;

public class HistorialMaquinaria extends AppCompatActivity implements AdatadorMaquinaria.Onclick{
    private RecyclerView lista;
    String usuario, campo;
    AdatadorMaquinaria adapter;
    BD_Sofia creaBaseDeDatos;
    /**
     * Opened once in onCreate. nombreCuartel skips every lookup while it is null.
     */
    SQLiteDatabase db;
    /**
     * Cleared and refilled by each cargarRegistro call.
     */
    private List<ItemMaquinaria> listaPendienteMaquiria = new ArrayList<>();

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        idioma idioma = new idioma();
        idioma.verificar_idioma(this);
        setContentView(R.layout.activity_historial_maquinaria);
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            // Both stay null when the activity is started without extras.
            usuario = extras.getString("user");
            campo = extras.getString("campo");

        }
        lista = (RecyclerView) findViewById(R.id.lista);

        creaBaseDeDatos = new BD_Sofia(this);
        db = creaBaseDeDatos.getReadableDatabase();
        // Must run after db is assigned, because cargarRegistro and nombreCuartel query through
        // it.
        cargarRegistro();


    }

    /*Rescatamos todos los registros de maquinaria no finalizados*/
    public void cargarRegistro() {
        try {

            listaPendienteMaquiria.clear();
            // Column 6 is the brand and model of the machine linked through the maquina_moviento
            // row with the same fecha_hora. operador is the first maquina_trabajadores worker for
            // that fecha_hora (OFFSET 0) and ayudante the second (OFFSET 1), each '' when there is
            // none.
            String consulta_sql = "select  mv.id_maquina_vehiculo,mv.faena,mv.fecha_hora,mv.fecha,mv.hora,mv.cuartel,(select  m.marca||' '||m.modelo FROM  maquina m where m.id_maquinarias = (select mm.id_maquinarias from maquina_moviento mm where mm.fecha_hora = mv.fecha_hora)), estado,rastreo,ifnull((select  m.nombre||' '||m.apellido_paterno FROM  trabajador m where m.rut = (select mm.rut from maquina_trabajadores mm where mm.fecha_hora = mv.fecha_hora LIMIT 1 OFFSET 0)),'') as operador,ifnull((select  m.nombre||' '||m.apellido_paterno FROM  trabajador m where m.rut = (select mm.rut from maquina_trabajadores mm where mm.fecha_hora = mv.fecha_hora LIMIT 1 OFFSET 1)),'') as ayudante from maquina_vehiculo mv where mv.finalizado = 0 ORDER BY mv.id_maquina_vehiculo DESC  ";
            Cursor c = db.rawQuery(consulta_sql, null);
            if (c.moveToFirst()) {
                do {
                    // Arguments follow the column order of the query above. The cuartel column is
                    // turned into names, and rastreo is read as an int.
                    ItemMaquinaria item_ = new ItemMaquinaria(c.getString(0), c.getString(1), c.getString(2), c.getString(3), c.getString(4), nombreCuartel(c.getString(5)), c.getString(6),c.getString(7),c.getInt(8),c.getString(9),c.getString(10));
                    listaPendienteMaquiria.add(item_);

                } while (c.moveToNext());
            }
            c.close();

        } catch (SQLException e) {
            // Rows read before a failure stay in the list, and the adapter below is still
            // installed.
            e.printStackTrace();
        }
        // The adapter is still set afterwards, so an empty result also clears rows left from a
        // previous load.
        if (listaPendienteMaquiria.isEmpty()) {

            String mensaje = getResources().getString(R.string.No_hay_datos);
            new FuncionesGenerales().notificacion(mensaje,3, HistorialMaquinaria.this);

        }

        // Passes this activity as the Onclick receiver, which routes row actions back to
        // EdtarMaquina.
        adapter = new AdatadorMaquinaria(listaPendienteMaquiria, this);
        lista.setLayoutManager(new LinearLayoutManager(this));
        lista.setAdapter(adapter);

    }

    /**
     * Turns a comma-separated list of quarter ids into their names, one per line. For example,
     * "3,,7" looks up 3 and 7, builds "A\nB\n" and returns "A\nB".
     */
    public String nombreCuartel(String cuarteles) {
        StringBuilder nombre_cuartel = new StringBuilder();
        String[] campo = cuarteles.split(",");
        if (db != null) {
            for (String mcampo : campo) {
                // Consecutive or trailing commas yield empty pieces, which are skipped instead of
                // queried.
                if (!mcampo.equals("")) {
                    String consulta_sql = "select nombre_cuartel  from cuarteles where id_cuartel= " + mcampo;
                    Cursor c = db.rawQuery(consulta_sql, null);
                    // An id with no matching quarter adds nothing.
                    if (c.moveToFirst()) {
                        nombre_cuartel.append(c.getString(0)).append("\n");

                    }
                    c.close();
                }
            }
        }

        // Drops the trailing newline. A result of two characters or fewer returns "" instead.
        if (nombre_cuartel.toString().length() > 2) {
            return nombre_cuartel.substring(0, nombre_cuartel.toString().length() - 1);
        } else {
            return "";
        }

    }

    @Override
    public void EdtarMaquina(ItemMaquinaria item, int opc) {

        // Only action 2 is handled, and it leads to the confirmed delete.
        if(opc==2){
            BorrarDatos(item);
        }

    }

    /*Pide confirmacion y borra el registro con sus datos asociados*/
    public void BorrarDatos(ItemMaquinaria item) {
        AlertDialog.Builder alert = new AlertDialog.Builder(HistorialMaquinaria.this);
        View mview = getLayoutInflater().inflate(R.layout.cerrar_registro, null);
        Button cerrar=mview.findViewById(R.id.cerrar);
        Button cancelar=mview.findViewById(R.id.cancelar);
        TextView titulo=mview.findViewById(R.id.titulo);
        cerrar.setText(getResources().getString(R.string.si_));
        titulo.setText(getResources().getString(R.string.Esta_seguro_quiere_borrar2));
        alert.setView(mview);
        final AlertDialog alertDialog = alert.create();


        alertDialog.show();
        cancelar.setOnClickListener(v -> {
            alertDialog.cancel();

        });

        // Finds every fecha_hora of trabajos_agriclas rows tied to this record with registro
        // 'Maquinaria'. For each one, it deletes the rows with that fecha_hora from the six
        // related tables.
        cerrar.setOnClickListener(view -> {
            String consulta_sql = "select fecha_hora from trabajos_agriclas where id=? and registro ='Maquinaria'";
            Cursor icursor = db.rawQuery(consulta_sql, new String[]{String.valueOf(item.getId_maquina_vehiculo())});
            if (icursor.moveToFirst()) {
                do {
                    db.execSQL("delete from trabajadores_en_labor where fecha_hora=? ", new Object[]{icursor.getString(0)});
                    db.execSQL("delete from maquina_moviento where fecha_hora=? ", new Object[]{icursor.getString(0)});
                    db.execSQL("delete from movimiento_producto_bodega where fecha_hora=? ", new Object[]{icursor.getString(0)});
                    db.execSQL("delete from tracking_labores where fecha_hora=? ", new Object[]{icursor.getString(0)});
                    db.execSQL("delete from trabajos_agriclas where fecha_hora =?", new Object[]{icursor.getString(0)});
                    db.execSQL("delete from log_app where fecha_hora =?", new Object[]{icursor.getString(0)});


                } while (icursor.moveToNext());
            }
            icursor.close();
            // The record itself is deleted even when no trabajos_agriclas row matched above.
            db.execSQL("delete from maquina_vehiculo where id_maquina_vehiculo =" + item.getId_maquina_vehiculo());


            // Reloads so the deleted record disappears before the dialog closes.
            cargarRegistro();
            alertDialog.cancel();
        });
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_historial_asesor, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle action bar item clicks here. The action bar will
        // automatically handle clicks on the Home/Up button, so long
        // as you specify a parent activity in AndroidManifest.xml.
        int id = item.getItemId();

        //noinspection SimplifiableIfStatement
        if(id==R.id.borrar){
            // The result of onOptionsItemSelected does not depend on this call; it still defers to
            // the superclass.
            BorrarHistorial();
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * Uses the same confirmation layout as BorrarDatos with a different title. Only the confirm
     * button triggers BorrarSync.
     */
    public void BorrarHistorial(){
        AlertDialog.Builder alert = new AlertDialog.Builder(HistorialMaquinaria.this);
        View mview = getLayoutInflater().inflate(R.layout.cerrar_registro, null);
        Button cerrar=mview.findViewById(R.id.cerrar);
        Button cancelar=mview.findViewById(R.id.cancelar);
        TextView titulo=mview.findViewById(R.id.titulo);
        cerrar.setText(getResources().getString(R.string.si_));
        titulo.setText(getResources().getString(R.string.Esta_seguro_quiere_borrar3));
        alert.setView(mview);
        final AlertDialog alertDialog = alert.create();


        alertDialog.show();
        cancelar.setOnClickListener(v -> {
            alertDialog.cancel();

        });

        cerrar.setOnClickListener(view -> {
            BorrarSync();
            alertDialog.cancel();
        });
    }

    /*Borramos los registros con estado 0 y el tracking no subido*/
    public void BorrarSync(){
        // Nothing is deleted and the activity stays open when db is null. On success it closes
        // rather than reloading the list.
        if(db!=null){
            db.execSQL("delete from maquina_vehiculo  where estado=0");
            db.execSQL("delete from tracking_labores where  subido=0 ");
            finish();
        }
    }

}
